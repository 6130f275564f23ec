/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <DataDescSave>
*/
package fr.m2m.m2kapi.acqaccessor;




public interface DataDescSaveListener {
	void typePropChg(Object source, Object oldValue, Object newValue );


	void classTypePropChg(Object source, Object oldValue, Object newValue );


	void isArrayPropChg(Object source, Object oldValue, Object newValue );


	void indicePropChg(Object source, Object oldValue, Object newValue );


	void identifiantPropChg(Object source, Object oldValue, Object newValue );


	void sizePropChg(Object source, Object oldValue, Object newValue );


}
