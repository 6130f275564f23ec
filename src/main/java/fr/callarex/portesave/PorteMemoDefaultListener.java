/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : portesave_1_0.dtd
*	tag XML    : <PorteMemo>
*/
package fr.callarex.portesave;




public class PorteMemoDefaultListener 
		implements PorteMemoListener
{


/* Déclaration des constructeurs */
	public PorteMemoDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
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


	public void nomPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void debutPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void debutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hauteurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hauteurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deltaTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deltaTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void conditionStockagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void conditionStockageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbEchoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbEchoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void etatPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void etatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroStartPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroEndPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroHautPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroHautVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveADPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveADVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveAscanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveVoiesElemPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveVoiesElemVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void visuAscanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void visuAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void porteSeuilPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void porteSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void porteSeuilConditionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void porteSeuilConditionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void colorRPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void colorRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void colorGPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void colorGVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void colorBPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void colorBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
