/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : diskimage_1_0.dtd
*	tag XML    : <DiskImageImpl>
*/
package fr.callarex.diskimage;




public interface DiskImageImplListener {
	void fileDescsPropChg(Object source, Object oldValue, Object newValue );

	void fileDescsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void fileNamePropChg(Object source, Object oldValue, Object newValue );

	void fileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
