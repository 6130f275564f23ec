/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : m2kdata_1_0.dtd
*	tag XML    : <M2kData>
*/
package fr.callarex.m2kdata;




public class M2kDataDefaultListener 
		implements M2kDataListener
{


/* Déclaration des constructeurs */
	public M2kDataDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void configurationDeControlePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void configurationDeControleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void acquisitionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void acquisitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void visuPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void visuVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void parametrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void parametreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numJetonPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numJetonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void versionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void versionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nomOngletConfigCoursPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nomOngletConfigCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeAppareilPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeAppareilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void realVersionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void realVersionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void m2kDataFullFilePathPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void m2kDataFullFilePathVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void m2kDataBaseFileNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void m2kDataBaseFileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
