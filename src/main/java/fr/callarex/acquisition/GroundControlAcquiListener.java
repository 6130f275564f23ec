/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <GroundControlAcqui>
*/
package fr.callarex.acquisition;




public interface GroundControlAcquiListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSourcePropChg(Object source, Object oldValue, Object newValue );

	void currentSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSliderPropertyPropChg(Object source, Object oldValue, Object newValue );

	void currentSliderPropertyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void propertyStringPropChg(Object source, Object oldValue, Object newValue );

	void propertyStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tabNomSourcesPropChg(Object source, Object oldValue, Object newValue );

	void tabNomSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
