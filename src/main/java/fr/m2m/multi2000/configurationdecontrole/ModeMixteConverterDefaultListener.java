/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ModeMixteConverter>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ModeMixteConverterDefaultListener 
		implements ModeMixteConverterListener
{


/* Déclaration des constructeurs */
	public ModeMixteConverterDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void indexFirstVoieSoftsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexFirstVoieSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexReconstructionLocalRealsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexReconstructionLocalRealsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexTirRealsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexTirRealsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbChannelByShotSequencialsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbChannelByShotSequencialsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void isModePBGPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isModePBGVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isPingPongPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isPingPongVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isRealModeMixtePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isRealModeMixteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isComputeAutoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isComputeAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
