/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <ManagerEpaisseur>
*/
package fr.m2m.multi2000.mesureepaisseur;




public interface ManagerEpaisseurListener {
	void epaisseurPropChg(Object source, Object oldValue, Object newValue );

	void epaisseurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dedoublurePropChg(Object source, Object oldValue, Object newValue );

	void dedoublureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void couplagePropChg(Object source, Object oldValue, Object newValue );

	void couplageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void defautAdoucisPropChg(Object source, Object oldValue, Object newValue );

	void defautAdoucisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void diametrePropChg(Object source, Object oldValue, Object newValue );

	void diametreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


}
