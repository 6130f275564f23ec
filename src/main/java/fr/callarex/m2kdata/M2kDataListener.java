/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : m2kdata_1_0.dtd
*	tag XML    : <M2kData>
*/
package fr.callarex.m2kdata;




public interface M2kDataListener {
	void configurationDeControlePropChg(Object source, Object oldValue, Object newValue );

	void configurationDeControleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void acquisitionPropChg(Object source, Object oldValue, Object newValue );

	void acquisitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void visuPropChg(Object source, Object oldValue, Object newValue );

	void visuVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void parametrePropChg(Object source, Object oldValue, Object newValue );

	void parametreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numJetonPropChg(Object source, Object oldValue, Object newValue );

	void numJetonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void versionPropChg(Object source, Object oldValue, Object newValue );

	void versionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomOngletConfigCoursPropChg(Object source, Object oldValue, Object newValue );

	void nomOngletConfigCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeAppareilPropChg(Object source, Object oldValue, Object newValue );

	void typeAppareilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void realVersionPropChg(Object source, Object oldValue, Object newValue );

	void realVersionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void m2kDataFullFilePathPropChg(Object source, Object oldValue, Object newValue );

	void m2kDataFullFilePathVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void m2kDataBaseFileNamePropChg(Object source, Object oldValue, Object newValue );

	void m2kDataBaseFileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
