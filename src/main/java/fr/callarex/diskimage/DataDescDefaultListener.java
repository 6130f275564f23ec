/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : diskimage_1_0.dtd
*	tag XML    : <DataDesc>
*/
package fr.callarex.diskimage;




public class DataDescDefaultListener 
		implements DataDescListener
{


/* Déclaration des constructeurs */
	public DataDescDefaultListener( ) {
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


	public void classTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void classTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbValuesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbValuesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbBytesByValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbBytesByValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
