/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Coder>
*/
package fr.callarex.configurationdecontrole;




public interface CoderListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void usedPropChg(Object source, Object oldValue, Object newValue );

	void usedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void inputIdPropChg(Object source, Object oldValue, Object newValue );

	void inputIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void resolutionPropChg(Object source, Object oldValue, Object newValue );

	void resolutionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coeffPropChg(Object source, Object oldValue, Object newValue );

	void coeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetPropChg(Object source, Object oldValue, Object newValue );

	void offsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void moduloPropChg(Object source, Object oldValue, Object newValue );

	void moduloVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerExtPropChg(Object source, Object oldValue, Object newValue );

	void triggerExtVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerIncAutoPropChg(Object source, Object oldValue, Object newValue );

	void triggerIncAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void cmrClassNamePropChg(Object source, Object oldValue, Object newValue );

	void cmrClassNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void positionPropChg(Object source, Object oldValue, Object newValue );

	void positionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void cmrPropChg(Object source, Object oldValue, Object newValue );

	void cmrVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void handleCoderCMRPropChg(Object source, Object oldValue, Object newValue );

	void handleCoderCMRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void handleDevicePropChg(Object source, Object oldValue, Object newValue );

	void handleDeviceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
