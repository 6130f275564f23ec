/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ParametresMecanique>
*/
package fr.callarex.configurationdecontrole;




public interface ParametresMecaniqueListener {
	void codersPropChg(Object source, Object oldValue, Object newValue );

	void codersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void mecaAxisPropChg(Object source, Object oldValue, Object newValue );

	void mecaAxisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void mecaTransformerPropertiesPropChg(Object source, Object oldValue, Object newValue );

	void mecaTransformerPropertiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajectoiresPropChg(Object source, Object oldValue, Object newValue );

	void trajectoiresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void robotFileNamePropChg(Object source, Object oldValue, Object newValue );

	void robotFileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void robotDescriptionPropChg(Object source, Object oldValue, Object newValue );

	void robotDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void robotImageFileNamePropChg(Object source, Object oldValue, Object newValue );

	void robotImageFileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void robotTransformerClassNamePropChg(Object source, Object oldValue, Object newValue );

	void robotTransformerClassNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void mecaPositionsStockedsPropChg(Object source, Object oldValue, Object newValue );

	void mecaPositionsStockedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void timePositionStockedPropChg(Object source, Object oldValue, Object newValue );

	void timePositionStockedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeConfigurationCoderPropChg(Object source, Object oldValue, Object newValue );

	void modeConfigurationCoderVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeConfigurationIncrementPropChg(Object source, Object oldValue, Object newValue );

	void modeConfigurationIncrementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sourceRazCoder8PropChg(Object source, Object oldValue, Object newValue );

	void sourceRazCoder8VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeDetectionRAZPropChg(Object source, Object oldValue, Object newValue );

	void typeDetectionRAZVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void razCodeurPantherEnablePropChg(Object source, Object oldValue, Object newValue );

	void razCodeurPantherEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeScannerPropChg(Object source, Object oldValue, Object newValue );

	void typeScannerVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isModeConfigurationAvailablePropChg(Object source, Object oldValue, Object newValue );

	void isModeConfigurationAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isRazCoder8OnTriggerAvailablePropChg(Object source, Object oldValue, Object newValue );

	void isRazCoder8OnTriggerAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void razCodeurPantherAvailablePropChg(Object source, Object oldValue, Object newValue );

	void razCodeurPantherAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelCoderAdvancedPropChg(Object source, Object oldValue, Object newValue );

	void tableModelCoderAdvancedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelCoderLimitedPropChg(Object source, Object oldValue, Object newValue );

	void tableModelCoderLimitedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelTrajectoirePropChg(Object source, Object oldValue, Object newValue );

	void tableModelTrajectoireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tmMecaPositionsStockedPropChg(Object source, Object oldValue, Object newValue );

	void tmMecaPositionsStockedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void robotTransformerPropChg(Object source, Object oldValue, Object newValue );

	void robotTransformerVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void timeTransformerPropChg(Object source, Object oldValue, Object newValue );

	void timeTransformerVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
