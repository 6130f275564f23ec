/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : reportdata_1_0.dtd
*	tag XML    : <ReportElement>
*/
package fr.m2m.multi2000.report.reportdata;




public interface ReportElementListener {
	void elementListsPropChg(Object source, Object oldValue, Object newValue );

	void elementListsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void descL1PropChg(Object source, Object oldValue, Object newValue );

	void descL1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void descL2PropChg(Object source, Object oldValue, Object newValue );

	void descL2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void descL3PropChg(Object source, Object oldValue, Object newValue );

	void descL3VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void displayPropChg(Object source, Object oldValue, Object newValue );

	void displayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void displayLastPropChg(Object source, Object oldValue, Object newValue );

	void displayLastVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void displayOrderPropChg(Object source, Object oldValue, Object newValue );

	void displayOrderVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void mandatoryPropChg(Object source, Object oldValue, Object newValue );

	void mandatoryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void valuePropChg(Object source, Object oldValue, Object newValue );

	void valueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void valueTypePropChg(Object source, Object oldValue, Object newValue );

	void valueTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void valueExtendsPropChg(Object source, Object oldValue, Object newValue );

	void valueExtendsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
