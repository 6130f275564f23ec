/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ReglagesUs>
*/
package fr.callarex.configurationdecontrole;




public interface ReglagesUsListener {
	void parametresGenerauxPropChg(Object source, Object oldValue, Object newValue );

	void parametresGenerauxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void controlePropChg(Object source, Object oldValue, Object newValue );

	void controleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void actifPropChg(Object source, Object oldValue, Object newValue );

	void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceVraiEnablePropChg(Object source, Object oldValue, Object newValue );

	void sequenceVraiEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceVraiScalePropChg(Object source, Object oldValue, Object newValue );

	void sequenceVraiScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
