/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : diskimage_1_0.dtd
*	tag XML    : <FileDesc>
*/
package fr.callarex.diskimage;




public interface FileDescListener {
	void dataDescsPropChg(Object source, Object oldValue, Object newValue );

	void dataDescsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numFilePropChg(Object source, Object oldValue, Object newValue );

	void numFileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dataUnitsPropChg(Object source, Object oldValue, Object newValue );

	void dataUnitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
