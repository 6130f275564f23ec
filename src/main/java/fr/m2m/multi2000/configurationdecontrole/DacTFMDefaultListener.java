/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacTFM>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class DacTFMDefaultListener 
		implements DacTFMListener
{


/* Déclaration des constructeurs */
	public DacTFMDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void tabGainParColonnesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tabGainParColonnesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tabGainsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tabGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tabProfParColonnesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tabProfParColonnesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tabProfsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tabProfsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void colorRGBPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void colorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void communePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void communeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbPointPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbPointVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void globalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void globaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
