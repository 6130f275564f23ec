/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <Acquisition>
*/
package fr.callarex.acquisition;




public interface AcquisitionListener {
	void scenarioPropChg(Object source, Object oldValue, Object newValue );

	void scenarioVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void resultatAcquisitionPropChg(Object source, Object oldValue, Object newValue );

	void resultatAcquisitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void groundControlAcquiPropChg(Object source, Object oldValue, Object newValue );

	void groundControlAcquiVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deviceTypePropChg(Object source, Object oldValue, Object newValue );

	void deviceTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deviceSerialPropChg(Object source, Object oldValue, Object newValue );

	void deviceSerialVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deviceNbVoiesPropChg(Object source, Object oldValue, Object newValue );

	void deviceNbVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
