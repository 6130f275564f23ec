/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <Dedoublure>
*/
package fr.m2m.multi2000.mesureepaisseur;




public interface DedoublureListener {
	void rafaleSelectionsPropChg(Object source, Object oldValue, Object newValue );

	void rafaleSelectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void actifPropChg(Object source, Object oldValue, Object newValue );

	void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
