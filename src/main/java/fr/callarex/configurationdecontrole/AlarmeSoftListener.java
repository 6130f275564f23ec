/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <AlarmeSoft>
*/
package fr.callarex.configurationdecontrole;




public interface AlarmeSoftListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomPropChg(Object source, Object oldValue, Object newValue );

	void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gatePropChg(Object source, Object oldValue, Object newValue );

	void gateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seuilPropChg(Object source, Object oldValue, Object newValue );

	void seuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeApparitionPropChg(Object source, Object oldValue, Object newValue );

	void modeApparitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void antiparasiteBasPropChg(Object source, Object oldValue, Object newValue );

	void antiparasiteBasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void antiparasiteHautPropChg(Object source, Object oldValue, Object newValue );

	void antiparasiteHautVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void alternancePropChg(Object source, Object oldValue, Object newValue );

	void alternanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void proximityPropChg(Object source, Object oldValue, Object newValue );

	void proximityVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void inhibWithAcquiPropChg(Object source, Object oldValue, Object newValue );

	void inhibWithAcquiVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieSonorePropChg(Object source, Object oldValue, Object newValue );

	void sortieSonoreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dureeSonPropChg(Object source, Object oldValue, Object newValue );

	void dureeSonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dureeVisuPropChg(Object source, Object oldValue, Object newValue );

	void dureeVisuVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void etatCourantPropChg(Object source, Object oldValue, Object newValue );

	void etatCourantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void etatSortieSonPropChg(Object source, Object oldValue, Object newValue );

	void etatSortieSonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
