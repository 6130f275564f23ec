/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ReglagesUs>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ReglagesUsDefaultListener 
		implements ReglagesUsListener
{


/* Déclaration des constructeurs */
	public ReglagesUsDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void controlePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void controleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void actifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void counterModificationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void counterModificationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void criterionCumulAscanSelectionMultiPassPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void criterionCumulAscanSelectionMultiPassVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void criterionCumulAscanSelectionOnePassPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void criterionCumulAscanSelectionOnePassVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void lastPassForcedCumulPeakPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void lastPassForcedCumulPeakVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void maxChannelLengthPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void maxChannelLengthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceVraiEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceVraiEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceVraiScalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceVraiScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sommeMoyennePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sommeMoyenneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void criterionCumulAscanTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void criterionCumulAscanTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void criterionCumulAscanCoefPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void criterionCumulAscanCoefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
