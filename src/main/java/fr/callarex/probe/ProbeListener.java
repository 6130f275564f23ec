/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : probe_1_0.dtd
*	tag XML    : <Probe>
*/
package fr.callarex.probe;




public interface ProbeListener {
	void probePartsPropChg(Object source, Object oldValue, Object newValue );

	void probePartsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deviceNamePropChg(Object source, Object oldValue, Object newValue );

	void deviceNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void firstElementPropChg(Object source, Object oldValue, Object newValue );

	void firstElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbElementPropChg(Object source, Object oldValue, Object newValue );

	void nbElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void externalFileUsedPropChg(Object source, Object oldValue, Object newValue );

	void externalFileUsedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void externalFileNamePropChg(Object source, Object oldValue, Object newValue );

	void externalFileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainCompensationsPropChg(Object source, Object oldValue, Object newValue );

	void gainCompensationsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionCompensationsPropChg(Object source, Object oldValue, Object newValue );

	void tensionCompensationsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pastilleSelectedsPropChg(Object source, Object oldValue, Object newValue );

	void pastilleSelectedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pastilleMortesPropChg(Object source, Object oldValue, Object newValue );

	void pastilleMortesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void interElementPropChg(Object source, Object oldValue, Object newValue );

	void interElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurElementPropChg(Object source, Object oldValue, Object newValue );

	void largeurElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ptAncrageXmmPropChg(Object source, Object oldValue, Object newValue );

	void ptAncrageXmmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ptAncrageYmmPropChg(Object source, Object oldValue, Object newValue );

	void ptAncrageYmmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void salvoNamesPropChg(Object source, Object oldValue, Object newValue );

	void salvoNamesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainCompensationOverflowsPropChg(Object source, Object oldValue, Object newValue );

	void gainCompensationOverflowsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSalvoPropChg(Object source, Object oldValue, Object newValue );

	void currentSalvoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentNbElementPropChg(Object source, Object oldValue, Object newValue );

	void currentNbElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentFirstElementAffPropChg(Object source, Object oldValue, Object newValue );

	void currentFirstElementAffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void infoModifiedPropChg(Object source, Object oldValue, Object newValue );

	void infoModifiedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainCompensationCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void gainCompensationCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelPropChg(Object source, Object oldValue, Object newValue );

	void tableModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
