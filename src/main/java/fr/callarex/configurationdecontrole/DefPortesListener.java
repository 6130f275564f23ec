/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <DefPortes>
*/
package fr.callarex.configurationdecontrole;




public interface DefPortesListener {
	void portesPropChg(Object source, Object oldValue, Object newValue );

	void portesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void versionGatePropChg(Object source, Object oldValue, Object newValue );

	void versionGateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
