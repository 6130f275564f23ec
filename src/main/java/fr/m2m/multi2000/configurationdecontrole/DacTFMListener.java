/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacTFM>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface DacTFMListener {
	void tabGainParColonnesPropChg(Object source, Object oldValue, Object newValue );

	void tabGainParColonnesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tabGainsPropChg(Object source, Object oldValue, Object newValue );

	void tabGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tabProfParColonnesPropChg(Object source, Object oldValue, Object newValue );

	void tabProfParColonnesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tabProfsPropChg(Object source, Object oldValue, Object newValue );

	void tabProfsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void actifPropChg(Object source, Object oldValue, Object newValue );

	void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void colorRGBPropChg(Object source, Object oldValue, Object newValue );

	void colorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void communePropChg(Object source, Object oldValue, Object newValue );

	void communeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbPointPropChg(Object source, Object oldValue, Object newValue );

	void nbPointVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void globalePropChg(Object source, Object oldValue, Object newValue );

	void globaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
