/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <PositionCentreSonde>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface PositionCentreSondeListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void posIncrementPropChg(Object source, Object oldValue, Object newValue );

	void posIncrementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posScanningPropChg(Object source, Object oldValue, Object newValue );

	void posScanningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deltaOrientationPropChg(Object source, Object oldValue, Object newValue );

	void deltaOrientationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posZPropChg(Object source, Object oldValue, Object newValue );

	void posZVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
