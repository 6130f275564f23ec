/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : m2kdata_1_0.dtd
*	tag XML    : <Parametre>
*/
package fr.callarex.m2kdata;




public interface ParametreListener {
	void m2kUnitsGroupsPropChg(Object source, Object oldValue, Object newValue );

	void m2kUnitsGroupsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void settingPanelGenExpandedPropChg(Object source, Object oldValue, Object newValue );

	void settingPanelGenExpandedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void settingPanelSourceExpandedPropChg(Object source, Object oldValue, Object newValue );

	void settingPanelSourceExpandedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void acquisitionPanelSourceExpandedPropChg(Object source, Object oldValue, Object newValue );

	void acquisitionPanelSourceExpandedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void unitTableModelPropChg(Object source, Object oldValue, Object newValue );

	void unitTableModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
