/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : diskimage_1_0.dtd
*	tag XML    : <FileDesc>
*/
package fr.callarex.diskimage;




public class FileDescDefaultListener 
		implements FileDescListener
{


/* Déclaration des constructeurs */
	public FileDescDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void dataDescsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dataDescsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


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


	public void numFilePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numFileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dataUnitsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dataUnitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
