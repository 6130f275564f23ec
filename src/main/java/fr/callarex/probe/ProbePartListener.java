/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : probe_1_0.dtd
*	tag XML    : <ProbePart>
*/
package fr.callarex.probe;




public interface ProbePartListener {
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


	void coherenceTraducteurPropChg(Object source, Object oldValue, Object newValue );

	void coherenceTraducteurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
