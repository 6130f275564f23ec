/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <ResultatAcquisition>
*/
package fr.callarex.acquisition;




public class ResultatAcquisitionDefaultListener 
		implements ResultatAcquisitionListener
{


/* Déclaration des constructeurs */
	public ResultatAcquisitionDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void usDiskImagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void usDiskImageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void commentaryPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void commentaryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dimAxeXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dimAxeXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dimAxeYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dimAxeYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbLignePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbColonnePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetLignePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetColonnePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pasLignePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pasLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pasColonnePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pasColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dynamicAmplitudePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dynamicAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isAmplitudePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isDistancePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isDistanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeAffichageBscanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeAffichageBscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeAffichageCscanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeAffichageCscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void porteCscanCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void porteCscanCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void rafaleCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rafaleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tirCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tirCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void rowCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rowCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void colCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void colCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void userActionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void userActionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
