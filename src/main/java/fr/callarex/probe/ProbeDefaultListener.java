/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : probe_1_0.dtd
*	tag XML    : <Probe>
*/
package fr.callarex.probe;




public class ProbeDefaultListener 
		implements ProbeListener
{


/* Déclaration des constructeurs */
	public ProbeDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void probePartsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePartsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void deviceNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deviceNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void firstElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void firstElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void externalFileUsedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void externalFileUsedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void externalFileNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void externalFileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainCompensationsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainCompensationsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionCompensationsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionCompensationsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pastilleSelectedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pastilleSelectedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pastilleMortesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pastilleMortesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void interElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void interElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void ptAncrageXmmPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ptAncrageXmmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void ptAncrageYmmPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ptAncrageYmmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void salvoNamesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void salvoNamesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainCompensationOverflowsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainCompensationOverflowsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSalvoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSalvoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentNbElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentNbElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentFirstElementAffPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentFirstElementAffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void infoModifiedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void infoModifiedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainCompensationCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainCompensationCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
