/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <DataDescSave>
*/
package fr.m2m.m2kapi.acqaccessor;




public class DataDescSaveDefaultListener 
		implements DataDescSaveListener
{


/* Déclaration des constructeurs */
	public DataDescSaveDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void typePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void classTypePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void isArrayPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void indicePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void identifiantPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void sizePropChg(Object source, Object oldValue, Object newValue )
	{ }


}
