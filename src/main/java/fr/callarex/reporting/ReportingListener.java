/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : reporting_1_0.dtd
*	tag XML    : <Reporting>
*/
package fr.callarex.reporting;




public interface ReportingListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void imageSelectedPropChg(Object source, Object oldValue, Object newValue );

	void imageSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void treat1SelectedPropChg(Object source, Object oldValue, Object newValue );

	void treat1SelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void treat2SelectedPropChg(Object source, Object oldValue, Object newValue );

	void treat2SelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void rateSelectedPropChg(Object source, Object oldValue, Object newValue );

	void rateSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void surfaceSelectedPropChg(Object source, Object oldValue, Object newValue );

	void surfaceSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void lowerPropChg(Object source, Object oldValue, Object newValue );

	void lowerVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void threshold1PropChg(Object source, Object oldValue, Object newValue );

	void threshold1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void threshold2PropChg(Object source, Object oldValue, Object newValue );

	void threshold2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void countsPropChg(Object source, Object oldValue, Object newValue );

	void countsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void peakThicknessPropChg(Object source, Object oldValue, Object newValue );

	void peakThicknessVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
