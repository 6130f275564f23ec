/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Reception>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ReceptionDefaultListener 
		implements ReceptionListener
{


/* Déclaration des constructeurs */
	public ReceptionDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void apodisationsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void apodisationsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentGainsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentRetardReceptionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentRetardReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueGainsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueProfsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueProfsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftGainsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftProfsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftProfsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTAvecRebond_LsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTAvecRebond_LsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTAvecRebond_TsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTAvecRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTSansRebond_TsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTSansRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathXAvecRebond_LsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathXAvecRebond_LsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathXAvecRebond_TsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathXAvecRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathXSansRebond_TsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathXSansRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathXsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathYAvecRebond_LsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathYAvecRebond_LsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathYAvecRebond_TsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathYAvecRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathYSansRebond_TsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathYSansRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathYsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathZAvecRebond_LsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathZAvecRebond_LsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathZAvecRebond_TsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathZAvecRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathZSansRebond_TsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathZSansRebond_TsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathZsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathZsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardReceptionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveElemEnablesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveElemEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sommeEnablesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sommeEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voieReceptionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voieReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacSpePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacSpeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reconstructionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reconstructionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajetSondePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajetSondeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void angleDegPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void angleDegVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueDebutPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueFinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueFinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueProfCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueProfCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSeuilPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftDebutPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftGainApresPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftGainApresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftProfCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftProfCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftSeuilPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNumeriquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbVoiesReceptionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbVoiesReceptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void path_origine_LPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void path_origine_LVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveSommeEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveSommeEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueActivePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
