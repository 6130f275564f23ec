/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <RepereSonde>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface RepereSondeListener {
	void positionCentreSondesPropChg(Object source, Object oldValue, Object newValue );

	void positionCentreSondesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void offsetIncrementRefPropChg(Object source, Object oldValue, Object newValue );

	void offsetIncrementRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetScanningRefPropChg(Object source, Object oldValue, Object newValue );

	void offsetScanningRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetZRefPropChg(Object source, Object oldValue, Object newValue );

	void offsetZRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void rotationPropChg(Object source, Object oldValue, Object newValue );

	void rotationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sondeEncercleePropChg(Object source, Object oldValue, Object newValue );

	void sondeEncercleeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typePlanControlePropChg(Object source, Object oldValue, Object newValue );

	void typePlanControleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void thetaAZeroPropChg(Object source, Object oldValue, Object newValue );

	void thetaAZeroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
