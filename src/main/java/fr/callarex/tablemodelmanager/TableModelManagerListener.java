/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : TableModelManager.dtd
*	tag XML    : <TableModelManager>
*/
package fr.callarex.tablemodelmanager;




public interface TableModelManagerListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeAffichagePropChg(Object source, Object oldValue, Object newValue );

	void modeAffichageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudeNbBitsPropChg(Object source, Object oldValue, Object newValue );

	void amplitudeNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacTypeDetectionPropChg(Object source, Object oldValue, Object newValue );

	void dacTypeDetectionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacDetailsEditionModePropChg(Object source, Object oldValue, Object newValue );

	void dacDetailsEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumDetailsEditionModePropChg(Object source, Object oldValue, Object newValue );

	void dacNumDetailsEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seqCourDetailleAllPropChg(Object source, Object oldValue, Object newValue );

	void seqCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tirCourDetailleAllPropChg(Object source, Object oldValue, Object newValue );

	void tirCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voieCourDetailleAllPropChg(Object source, Object oldValue, Object newValue );

	void voieCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void skewCourDetailleAllPropChg(Object source, Object oldValue, Object newValue );

	void skewCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void bigleCourDetailleAllPropChg(Object source, Object oldValue, Object newValue );

	void bigleCourDetailleAllVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seqCourDetailleAllDacPropChg(Object source, Object oldValue, Object newValue );

	void seqCourDetailleAllDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tirCourDetailleAllDacPropChg(Object source, Object oldValue, Object newValue );

	void tirCourDetailleAllDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seqCourDetailleDacPropChg(Object source, Object oldValue, Object newValue );

	void seqCourDetailleDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tirCourDetailleDacPropChg(Object source, Object oldValue, Object newValue );

	void tirCourDetailleDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void detailsRetardECurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void detailsRetardECurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void detailsLargeurPulseCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void detailsLargeurPulseCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void detailsRetardRCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void detailsRetardRCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void detailsGainCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void detailsGainCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void detailsGainNumeriqueCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void detailsGainNumeriqueCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacDetailsBeginCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void dacDetailsBeginCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacDetailsThresholdCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void dacDetailsThresholdCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelDetailEmissionPropChg(Object source, Object oldValue, Object newValue );

	void tableModelDetailEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelDetailReceptionPropChg(Object source, Object oldValue, Object newValue );

	void tableModelDetailReceptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelParametresDetaillesCfPropChg(Object source, Object oldValue, Object newValue );

	void tableModelParametresDetaillesCfVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelDacDetailsPropChg(Object source, Object oldValue, Object newValue );

	void tableModelDacDetailsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelDacDetailsNumPropChg(Object source, Object oldValue, Object newValue );

	void tableModelDacDetailsNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelTtlTensionsPropChg(Object source, Object oldValue, Object newValue );

	void tableModelTtlTensionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
