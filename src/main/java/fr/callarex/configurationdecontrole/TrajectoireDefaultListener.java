/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Trajectoire>
*/
package fr.callarex.configurationdecontrole;




public class TrajectoireDefaultListener 
		implements TrajectoireListener
{


/* Déclaration des constructeurs */
	public TrajectoireDefaultListener( ) {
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


	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void axePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void axeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void debutPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void debutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void finPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void finVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pasPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void unitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void unitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void imageAxisPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void imageAxisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
