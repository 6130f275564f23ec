/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <ShotDescSave>
*/
package fr.m2m.m2kapi.acqaccessor;




public class ShotDescSaveDefaultListener 
		implements ShotDescSaveListener
{


/* Déclaration des constructeurs */
	public ShotDescSaveDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void dataSavePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void aDSavePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void numTirPropChg(Object source, Object oldValue, Object newValue )
	{ }


}
