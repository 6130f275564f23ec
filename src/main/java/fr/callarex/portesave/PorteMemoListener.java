/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : portesave_1_0.dtd
*	tag XML    : <PorteMemo>
*/
package fr.callarex.portesave;




public interface PorteMemoListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomPropChg(Object source, Object oldValue, Object newValue );

	void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void debutPropChg(Object source, Object oldValue, Object newValue );

	void debutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurPropChg(Object source, Object oldValue, Object newValue );

	void largeurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hauteurPropChg(Object source, Object oldValue, Object newValue );

	void hauteurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deltaTPropChg(Object source, Object oldValue, Object newValue );

	void deltaTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void conditionStockagePropChg(Object source, Object oldValue, Object newValue );

	void conditionStockageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modePropChg(Object source, Object oldValue, Object newValue );

	void modeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbEchoPropChg(Object source, Object oldValue, Object newValue );

	void nbEchoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void etatPropChg(Object source, Object oldValue, Object newValue );

	void etatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroStartPropChg(Object source, Object oldValue, Object newValue );

	void synchroStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroEndPropChg(Object source, Object oldValue, Object newValue );

	void synchroEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroHautPropChg(Object source, Object oldValue, Object newValue );

	void synchroHautVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveADPropChg(Object source, Object oldValue, Object newValue );

	void saveADVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveAscanPropChg(Object source, Object oldValue, Object newValue );

	void saveAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveVoiesElemPropChg(Object source, Object oldValue, Object newValue );

	void saveVoiesElemVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void visuAscanPropChg(Object source, Object oldValue, Object newValue );

	void visuAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void porteSeuilPropChg(Object source, Object oldValue, Object newValue );

	void porteSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void porteSeuilConditionPropChg(Object source, Object oldValue, Object newValue );

	void porteSeuilConditionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void colorRPropChg(Object source, Object oldValue, Object newValue );

	void colorRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void colorGPropChg(Object source, Object oldValue, Object newValue );

	void colorGVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void colorBPropChg(Object source, Object oldValue, Object newValue );

	void colorBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
