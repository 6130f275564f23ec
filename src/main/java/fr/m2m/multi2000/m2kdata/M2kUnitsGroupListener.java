/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : m2kdata_2_0.dtd
*	tag XML    : <M2kUnitsGroup>
*/
package fr.m2m.multi2000.m2kdata;




public interface M2kUnitsGroupListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentUnitAliasPropChg(Object source, Object oldValue, Object newValue );

	void currentUnitAliasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
