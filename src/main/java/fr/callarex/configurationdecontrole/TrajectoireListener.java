/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Trajectoire>
*/
package fr.callarex.configurationdecontrole;




public interface TrajectoireListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void axePropChg(Object source, Object oldValue, Object newValue );

	void axeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void debutPropChg(Object source, Object oldValue, Object newValue );

	void debutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void finPropChg(Object source, Object oldValue, Object newValue );

	void finVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pasPropChg(Object source, Object oldValue, Object newValue );

	void pasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void unitPropChg(Object source, Object oldValue, Object newValue );

	void unitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void imageAxisPropChg(Object source, Object oldValue, Object newValue );

	void imageAxisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedPropChg(Object source, Object oldValue, Object newValue );

	void speedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
