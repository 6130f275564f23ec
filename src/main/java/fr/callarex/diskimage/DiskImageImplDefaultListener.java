/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : diskimage_1_0.dtd
*	tag XML    : <DiskImageImpl>
*/
package fr.callarex.diskimage;




public class DiskImageImplDefaultListener 
		implements DiskImageImplListener
{


/* Déclaration des constructeurs */
	public DiskImageImplDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void fileDescsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void fileDescsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void fileNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void fileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
