/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Rafale>
*/
package fr.callarex.configurationdecontrole;




public class RafaleDefaultListener 
		implements RafaleListener
{


/* Déclaration des constructeurs */
	public RafaleDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void sequencesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequencesVetoChg(Object source, Object oldValue, Object newValue )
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


}
