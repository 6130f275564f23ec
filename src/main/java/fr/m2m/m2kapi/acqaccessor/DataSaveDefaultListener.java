/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <DataSave>
*/
package fr.m2m.m2kapi.acqaccessor;




public class DataSaveDefaultListener 
		implements DataSaveListener
{


/* Déclaration des constructeurs */
	public DataSaveDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void dataDescSavesPropChg(Object source, Object oldValue, Object newValue )
	{ }


}
