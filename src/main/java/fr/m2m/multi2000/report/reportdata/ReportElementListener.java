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


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void descL1PropChg(Object source, Object oldValue, Object newValue );


	void descL2PropChg(Object source, Object oldValue, Object newValue );


	void descL3PropChg(Object source, Object oldValue, Object newValue );


	void displayPropChg(Object source, Object oldValue, Object newValue );


	void displayLastPropChg(Object source, Object oldValue, Object newValue );


	void displayOrderPropChg(Object source, Object oldValue, Object newValue );


	void mandatoryPropChg(Object source, Object oldValue, Object newValue );


	void valuePropChg(Object source, Object oldValue, Object newValue );


	void valueTypePropChg(Object source, Object oldValue, Object newValue );


	void valueExtendsPropChg(Object source, Object oldValue, Object newValue );


}
