/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <ResultatAcquisition>
*/
package fr.callarex.acquisition;




public interface ResultatAcquisitionListener {
	void usDiskImagePropChg(Object source, Object oldValue, Object newValue );

	void usDiskImageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void commentaryPropChg(Object source, Object oldValue, Object newValue );

	void commentaryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dimAxeXPropChg(Object source, Object oldValue, Object newValue );

	void dimAxeXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dimAxeYPropChg(Object source, Object oldValue, Object newValue );

	void dimAxeYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbLignePropChg(Object source, Object oldValue, Object newValue );

	void nbLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbColonnePropChg(Object source, Object oldValue, Object newValue );

	void nbColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetLignePropChg(Object source, Object oldValue, Object newValue );

	void offsetLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetColonnePropChg(Object source, Object oldValue, Object newValue );

	void offsetColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pasLignePropChg(Object source, Object oldValue, Object newValue );

	void pasLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pasColonnePropChg(Object source, Object oldValue, Object newValue );

	void pasColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dynamicAmplitudePropChg(Object source, Object oldValue, Object newValue );

	void dynamicAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isAmplitudePropChg(Object source, Object oldValue, Object newValue );

	void isAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isDistancePropChg(Object source, Object oldValue, Object newValue );

	void isDistanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeAffichageBscanPropChg(Object source, Object oldValue, Object newValue );

	void modeAffichageBscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeAffichageCscanPropChg(Object source, Object oldValue, Object newValue );

	void modeAffichageCscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void porteCscanCourPropChg(Object source, Object oldValue, Object newValue );

	void porteCscanCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void rafaleCourPropChg(Object source, Object oldValue, Object newValue );

	void rafaleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceCourPropChg(Object source, Object oldValue, Object newValue );

	void sequenceCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tirCourPropChg(Object source, Object oldValue, Object newValue );

	void tirCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void rowCourPropChg(Object source, Object oldValue, Object newValue );

	void rowCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void colCourPropChg(Object source, Object oldValue, Object newValue );

	void colCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void userActionsPropChg(Object source, Object oldValue, Object newValue );

	void userActionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
