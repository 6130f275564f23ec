/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Reception>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ReceptionListener {
	void apodisationsPropChg(Object source, Object oldValue, Object newValue );

	void apodisationsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentGainsPropChg(Object source, Object oldValue, Object newValue );

	void currentGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentRetardReceptionsPropChg(Object source, Object oldValue, Object newValue );

	void currentRetardReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueGainsPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueProfsPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueProfsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftGainsPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftProfsPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftProfsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainsPropChg(Object source, Object oldValue, Object newValue );

	void gainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTAvecRebond_LsPropChg(Object source, Object oldValue, Object newValue );

	void pathTAvecRebond_LsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTAvecRebond_TsPropChg(Object source, Object oldValue, Object newValue );

	void pathTAvecRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTSansRebond_TsPropChg(Object source, Object oldValue, Object newValue );

	void pathTSansRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTsPropChg(Object source, Object oldValue, Object newValue );

	void pathTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathXAvecRebond_LsPropChg(Object source, Object oldValue, Object newValue );

	void pathXAvecRebond_LsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathXAvecRebond_TsPropChg(Object source, Object oldValue, Object newValue );

	void pathXAvecRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathXSansRebond_TsPropChg(Object source, Object oldValue, Object newValue );

	void pathXSansRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathXsPropChg(Object source, Object oldValue, Object newValue );

	void pathXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathYAvecRebond_LsPropChg(Object source, Object oldValue, Object newValue );

	void pathYAvecRebond_LsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathYAvecRebond_TsPropChg(Object source, Object oldValue, Object newValue );

	void pathYAvecRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathYSansRebond_TsPropChg(Object source, Object oldValue, Object newValue );

	void pathYSansRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathYsPropChg(Object source, Object oldValue, Object newValue );

	void pathYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathZAvecRebond_LsPropChg(Object source, Object oldValue, Object newValue );

	void pathZAvecRebond_LsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathZAvecRebond_TsPropChg(Object source, Object oldValue, Object newValue );

	void pathZAvecRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathZSansRebond_TsPropChg(Object source, Object oldValue, Object newValue );

	void pathZSansRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathZsPropChg(Object source, Object oldValue, Object newValue );

	void pathZsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardReceptionsPropChg(Object source, Object oldValue, Object newValue );

	void retardReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveElemEnablesPropChg(Object source, Object oldValue, Object newValue );

	void saveElemEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sommeEnablesPropChg(Object source, Object oldValue, Object newValue );

	void sommeEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voieReceptionsPropChg(Object source, Object oldValue, Object newValue );

	void voieReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacSpePropChg(Object source, Object oldValue, Object newValue );

	void dacSpeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reconstructionPropChg(Object source, Object oldValue, Object newValue );

	void reconstructionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajetSondePropChg(Object source, Object oldValue, Object newValue );

	void trajetSondeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void angleDegPropChg(Object source, Object oldValue, Object newValue );

	void angleDegVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueDebutPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueFinPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueFinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueProfCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueProfCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSeuilPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftDebutPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftGainApresPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftGainApresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftProfCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftProfCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftSeuilPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNumeriquePropChg(Object source, Object oldValue, Object newValue );

	void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexPropChg(Object source, Object oldValue, Object newValue );

	void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbVoiesReceptionPropChg(Object source, Object oldValue, Object newValue );

	void nbVoiesReceptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void path_origine_LPropChg(Object source, Object oldValue, Object newValue );

	void path_origine_LVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveSommeEnablePropChg(Object source, Object oldValue, Object newValue );

	void saveSommeEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueActivePropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
