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

	public void elementListsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void descL1PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void descL1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void descL2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void descL2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void descL3PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void descL3VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void displayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void displayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void displayLastPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void displayLastVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void displayOrderPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void displayOrderVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void mandatoryPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void mandatoryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void valuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void valueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void valueTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void valueTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void valueExtendsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void valueExtendsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
