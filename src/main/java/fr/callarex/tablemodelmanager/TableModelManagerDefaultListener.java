/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : TableModelManager.dtd
*	tag XML    : <TableModelManager>
*/
package fr.callarex.tablemodelmanager;




public class TableModelManagerDefaultListener 
		implements TableModelManagerListener
{


/* Déclaration des constructeurs */
	public TableModelManagerDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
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


	public void modeAffichagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeAffichageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudeNbBitsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudeNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacTypeDetectionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacTypeDetectionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacDetailsEditionModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacDetailsEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumDetailsEditionModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumDetailsEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void seqCourDetailleAllPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void seqCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tirCourDetailleAllPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tirCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voieCourDetailleAllPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voieCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void skewCourDetailleAllPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void skewCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void bigleCourDetailleAllPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void bigleCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void seqCourDetailleAllDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void seqCourDetailleAllDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tirCourDetailleAllDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tirCourDetailleAllDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void seqCourDetailleDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void seqCourDetailleDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tirCourDetailleDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tirCourDetailleDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void detailsRetardECurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void detailsRetardECurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void detailsLargeurPulseCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void detailsLargeurPulseCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void detailsRetardRCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void detailsRetardRCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void detailsGainCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void detailsGainCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void detailsGainNumeriqueCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void detailsGainNumeriqueCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacDetailsBeginCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacDetailsBeginCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacDetailsThresholdCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacDetailsThresholdCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelDetailEmissionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelDetailEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelDetailReceptionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelDetailReceptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelParametresDetaillesCfPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelParametresDetaillesCfVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelDacDetailsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelDacDetailsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelDacDetailsNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelDacDetailsNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelTtlTensionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelTtlTensionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
