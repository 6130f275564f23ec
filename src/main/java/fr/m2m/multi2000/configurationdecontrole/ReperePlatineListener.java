/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ReperePlatine>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ReperePlatineListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void offsetIncrementPropChg(Object source, Object oldValue, Object newValue );

	void offsetIncrementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetScanningPropChg(Object source, Object oldValue, Object newValue );

	void offsetScanningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
