/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : m2kdata_1_0.dtd
*	tag XML    : <Parametre>
*/
package fr.callarex.m2kdata;




public class ParametreDefaultListener 
		implements ParametreListener
{


/* Déclaration des constructeurs */
	public ParametreDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void m2kUnitsGroupsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void m2kUnitsGroupsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void settingPanelGenExpandedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void settingPanelGenExpandedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void settingPanelSourceExpandedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void settingPanelSourceExpandedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void acquisitionPanelSourceExpandedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void acquisitionPanelSourceExpandedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void unitTableModelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void unitTableModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
