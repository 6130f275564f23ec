/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <GroupParameter>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class GroupParameterDefaultListener 
		implements GroupParameterListener
{


/* Déclaration des constructeurs */
	public GroupParameterDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void rafaleNamesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rafaleNamesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void compressionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void compressionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSoftPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSoftPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void filtresFIRPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void filtresFIRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void frequenceTirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void frequenceTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNumeriquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateAddingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateAddingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateByShotPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateByShotVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateDeltaTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateDeltaTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateHeightPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateHeightVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateNbEchoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateNbEchoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateSavePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateSaveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateStartPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateSynchroEndPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateSynchroEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateSynchroStartPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateSynchroStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gateWidthPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateWidthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurPulsePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurPulseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeRedressePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardNumerisationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeEnveloppePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeEnveloppeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
