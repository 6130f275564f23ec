/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <ControlDataDescSave>
*/
package fr.m2m.m2kapi.acqaccessor;




public interface ControlDataDescSaveListener {
	void shotDescSavesPropChg(Object source, Object oldValue, Object newValue );


	void nbCartoByShotPropChg(Object source, Object oldValue, Object newValue );


}
