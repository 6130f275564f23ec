/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : reporting_1_0.dtd
*	tag XML    : <Reporting>
*/
package fr.callarex.reporting;




public class ReportingDefaultListener 
		implements ReportingListener
{


/* Déclaration des constructeurs */
	public ReportingDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void imageSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void imageSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void treat1SelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void treat1SelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void treat2SelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void treat2SelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void rateSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rateSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void surfaceSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void surfaceSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void lowerPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void lowerVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void threshold1PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void threshold1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void threshold2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void threshold2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void countsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void countsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void peakThicknessPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void peakThicknessVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
