/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ParametresMecanique>
*/
package fr.callarex.configurationdecontrole;




public class ParametresMecaniqueDefaultListener 
		implements ParametresMecaniqueListener
{


/* Déclaration des constructeurs */
	public ParametresMecaniqueDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void codersPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void codersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void mecaAxisPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void mecaAxisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void mecaTransformerPropertiesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void mecaTransformerPropertiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajectoiresPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajectoiresVetoChg(Object source, Object oldValue, Object newValue )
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


	public void robotFileNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void robotFileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void robotDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void robotDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void robotImageFileNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void robotImageFileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void robotTransformerClassNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void robotTransformerClassNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void mecaPositionsStockedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void mecaPositionsStockedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void timePositionStockedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void timePositionStockedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeConfigurationCoderPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeConfigurationCoderVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeConfigurationIncrementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeConfigurationIncrementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sourceRazCoder8PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sourceRazCoder8VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeDetectionRAZPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeDetectionRAZVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void razCodeurPantherEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void razCodeurPantherEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeScannerPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeScannerVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isModeConfigurationAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isModeConfigurationAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isRazCoder8OnTriggerAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isRazCoder8OnTriggerAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void razCodeurPantherAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void razCodeurPantherAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelCoderAdvancedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelCoderAdvancedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelCoderLimitedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelCoderLimitedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelTrajectoirePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelTrajectoireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tmMecaPositionsStockedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tmMecaPositionsStockedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void robotTransformerPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void robotTransformerVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void timeTransformerPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void timeTransformerVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
