/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ReglagesUs>
*/
package fr.callarex.configurationdecontrole;




public class ReglagesUsDefaultListener 
		implements ReglagesUsListener
{


/* Déclaration des constructeurs */
	public ReglagesUsDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void parametresGenerauxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void parametresGenerauxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void controlePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void controleVetoChg(Object source, Object oldValue, Object newValue )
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


	public void actifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceVraiEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceVraiEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceVraiScalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceVraiScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
