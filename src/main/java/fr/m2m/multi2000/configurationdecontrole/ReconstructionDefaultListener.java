/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Reconstruction>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ReconstructionDefaultListener 
		implements ReconstructionListener
{


/* Déclaration des constructeurs */
	public ReconstructionDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void sequenceReconstructionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceReconstructionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void nbSignauxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbSignauxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
