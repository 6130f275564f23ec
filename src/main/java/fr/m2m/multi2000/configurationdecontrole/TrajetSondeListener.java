/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <TrajetSonde>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface TrajetSondeListener {
	void pathLTRebondsPropChg(Object source, Object oldValue, Object newValue );

	void pathLTRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathLTsPropChg(Object source, Object oldValue, Object newValue );

	void pathLTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathLXRebondsPropChg(Object source, Object oldValue, Object newValue );

	void pathLXRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathLXsPropChg(Object source, Object oldValue, Object newValue );

	void pathLXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathLYRebondsPropChg(Object source, Object oldValue, Object newValue );

	void pathLYRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathLYsPropChg(Object source, Object oldValue, Object newValue );

	void pathLYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathLZRebondsPropChg(Object source, Object oldValue, Object newValue );

	void pathLZRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathLZsPropChg(Object source, Object oldValue, Object newValue );

	void pathLZsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTTRebondsPropChg(Object source, Object oldValue, Object newValue );

	void pathTTRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTTsPropChg(Object source, Object oldValue, Object newValue );

	void pathTTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTXRebondsPropChg(Object source, Object oldValue, Object newValue );

	void pathTXRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTXsPropChg(Object source, Object oldValue, Object newValue );

	void pathTXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTYRebondsPropChg(Object source, Object oldValue, Object newValue );

	void pathTYRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTYsPropChg(Object source, Object oldValue, Object newValue );

	void pathTYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTZRebondsPropChg(Object source, Object oldValue, Object newValue );

	void pathTZRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTZsPropChg(Object source, Object oldValue, Object newValue );

	void pathTZsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


}
