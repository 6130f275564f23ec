/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Loi>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class LoiDefaultListener 
		implements LoiListener
{


/* Déclaration des constructeurs */
	public LoiDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void retardReconstructionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardReconstructionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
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


}
