/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DelaiTemporelAuto>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface DelaiTemporelAutoListener {
	void delaiTemporelCorrectionsPropChg(Object source, Object oldValue, Object newValue );

	void delaiTemporelCorrectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void delaiTemporelMesuresPropChg(Object source, Object oldValue, Object newValue );

	void delaiTemporelMesuresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void delaiTemporelActifPropChg(Object source, Object oldValue, Object newValue );

	void delaiTemporelActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexModePropChg(Object source, Object oldValue, Object newValue );

	void indexModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexPortePropChg(Object source, Object oldValue, Object newValue );

	void indexPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void profondeurNominalePropChg(Object source, Object oldValue, Object newValue );

	void profondeurNominaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void afficheTempsPropChg(Object source, Object oldValue, Object newValue );

	void afficheTempsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void stopAutoPropChg(Object source, Object oldValue, Object newValue );

	void stopAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
