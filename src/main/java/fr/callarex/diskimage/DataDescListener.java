/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : diskimage_1_0.dtd
*	tag XML    : <DataDesc>
*/
package fr.callarex.diskimage;




public interface DataDescListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void classTypePropChg(Object source, Object oldValue, Object newValue );

	void classTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbValuesPropChg(Object source, Object oldValue, Object newValue );

	void nbValuesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbBytesByValuePropChg(Object source, Object oldValue, Object newValue );

	void nbBytesByValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
