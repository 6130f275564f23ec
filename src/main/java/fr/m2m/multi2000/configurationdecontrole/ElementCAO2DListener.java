/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ElementCAO2D>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ElementCAO2DListener {
	void tabXsPropChg(Object source, Object oldValue, Object newValue );

	void tabXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tabYsPropChg(Object source, Object oldValue, Object newValue );

	void tabYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void sourcePropChg(Object source, Object oldValue, Object newValue );

	void sourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
