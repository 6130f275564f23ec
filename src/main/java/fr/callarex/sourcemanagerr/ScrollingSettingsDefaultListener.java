/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <ScrollingSettings>
*/
package fr.callarex.sourcemanagerr;




public class ScrollingSettingsDefaultListener 
		implements ScrollingSettingsListener
{


/* Déclaration des constructeurs */
	public ScrollingSettingsDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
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


	public void idStringPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void idStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void maxTimePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void maxTimeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void timeStepPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void timeStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void stopScrollingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void stopScrollingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void scrolllingAmplPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scrolllingAmplVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void scrolllingDistPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scrolllingDistVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void scrolllingAscanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scrolllingAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelParamPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelParamVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
