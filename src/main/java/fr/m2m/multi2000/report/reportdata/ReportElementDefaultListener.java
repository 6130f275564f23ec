/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : reportdata_1_0.dtd
*	tag XML    : <ReportElement>
*/
package fr.m2m.multi2000.report.reportdata;




public class ReportElementDefaultListener 
		implements ReportElementListener
{


/* Déclaration des constructeurs */
	public ReportElementDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void elementListsPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void descL1PropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void descL2PropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void descL3PropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void displayPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void displayLastPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void displayOrderPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void mandatoryPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void valuePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void valueTypePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void valueExtendsPropChg(Object source, Object oldValue, Object newValue )
	{ }


}
