/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <MeasureArea>
*/
package fr.callarex.sourcemanagerr;




public class MeasureAreaDefaultListener 
		implements MeasureAreaListener
{


/* Déclaration des constructeurs */
	public MeasureAreaDefaultListener( ) {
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


	public void posMinsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posMinsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posMaxsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posMaxsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
