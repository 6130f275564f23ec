/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <ControlDataDescSave>
*/
package fr.m2m.m2kapi.acqaccessor;




public class ControlDataDescSaveDefaultListener 
		implements ControlDataDescSaveListener
{


/* Déclaration des constructeurs */
	public ControlDataDescSaveDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void shotDescSavesPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void nbCartoByShotPropChg(Object source, Object oldValue, Object newValue )
	{ }


}
