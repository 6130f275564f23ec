/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <GroundControlAcqui>
*/
package fr.callarex.acquisition;




public class GroundControlAcquiDefaultListener 
		implements GroundControlAcquiListener
{


/* Déclaration des constructeurs */
	public GroundControlAcquiDefaultListener( ) {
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


	public void currentSourcePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSliderPropertyPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSliderPropertyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void propertyStringPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void propertyStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tabNomSourcesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tabNomSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
