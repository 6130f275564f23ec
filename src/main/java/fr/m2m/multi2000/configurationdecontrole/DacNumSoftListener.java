/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacNumSoft>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface DacNumSoftListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void dacNumSoftActifPropChg(Object source, Object oldValue, Object newValue );

	void dacNumSoftActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSoftColorRGBPropChg(Object source, Object oldValue, Object newValue );

	void dacNumSoftColorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSoftCommonPropChg(Object source, Object oldValue, Object newValue );

	void dacNumSoftCommonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSoftGainApresPropChg(Object source, Object oldValue, Object newValue );

	void dacNumSoftGainApresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSoftPorteSynchroPropChg(Object source, Object oldValue, Object newValue );

	void dacNumSoftPorteSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSoftEtatPropChg(Object source, Object oldValue, Object newValue );

	void dacNumSoftEtatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
