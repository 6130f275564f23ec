/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ParametresGeneraux>
*/
package fr.callarex.configurationdecontrole;




public class ParametresGenerauxDefaultListener 
		implements ParametresGenerauxListener
{


/* Déclaration des constructeurs */
	public ParametresGenerauxDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void alarmesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void usSpeedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void usSpeedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void defPortesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void defPortesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacVetoChg(Object source, Object oldValue, Object newValue )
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


	public void indexPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeReglagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeReglageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void freqNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void freqNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void frequenceTirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void frequenceTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplRefPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void changeDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void changeDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardNumerisationBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardNumerisationBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionEmmissionBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionEmmissionBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionDynPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionDynVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionMaxVPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionMaxVVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionNbBitsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainDynPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainDynVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNbBitsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNumeriquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeRedressePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseScalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurPulseBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurPulseBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelSaturationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelSaturationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voiesCsEmsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voiesCsEmsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voiesCsResPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voiesCsResVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
