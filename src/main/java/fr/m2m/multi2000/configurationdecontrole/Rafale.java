/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Rafale>
*/
package fr.m2m.multi2000.configurationdecontrole;


import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.callarex.reporting.Reporting;
import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;

import java.util.ArrayList;
import java.util.HashMap;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.infobus.*;

//support interface ObjEditor
import java.awt.Component;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.infobus.SwingPlugger;

import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.application.objet.ObjActionDescriptor;


public abstract class Rafale 
		implements fr.ralbetor.application.objet.ObjTextDescriptor, fr.ralbetor.application.objet.ObjIconDescriptor

					, DCloneable
					, DataChangedSupport
					, DPropertyChangeSupport
					, TreeNodeElement
					, XmlEventListener
					, DataSource, ObjEditor
					, ObjActionDescriptor
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";

	protected static final String[] OBJDATASOURCENAMES = {
		  "parametresGeneraux"
		, "sequences"
		, "dacNumSoft"
		, "tFMParam"
		, "repereSonde"
		, "shotBuildGroups"
		, "reporting"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Rafale";
	private transient String		toolTip = "Rafale de tirs";
	private double		ancrageProbeX;
	private double		ancrageProbeY;
	private transient boolean		bigleAvailable;
	private float		bigleStart;
	private float		bigleStep;
	private float		bigleStop;
	private int		calibration;
	private boolean		compute0MMTofd;
	private String		deviceName;
	private int		index;
	private int		indexPhysical;
	private int		indiceMechanicalElectronicScanning;
	private boolean		isMatricielScan;
	private boolean		isTCI;
	private transient int		nbSignauxTotal;
	private transient int		nbTirsTotal;
	private int		numeroGroupe;
	private float		offsetCartoColonne = 0.0f;
	private float		offsetCartoLigne;
	private float		offsetDisplayAscan;
	private int		offsetFirstPastilleEmissionDual;
	private int		offsetFirstPastilleReceptionDual;
	private int		probePositionOutside;
	private float		probePositionRCylindrical;
	private float		probePositionTetaCylindrical;
	private int		probePositionTypeCoord;
	private float		probePositionX;
	private float		probePositionY;
	private float		probePositionYCylindrical;
	private float		probePositionZ;
	private int		probeType;
	private boolean		sequenceVraiEnable;
	private double		sequenceVraiScale = 1.0;
	private transient boolean		skewAvailable;
	private float		skewStart;
	private float		skewStep;
	private float		skewStop;
	private double		tofdDelay;
	private boolean		tofdDynamicGainActive;
	private double		tofdDynamicGainDefault;
	private double		tofdDynamicGainTargetAmplitude;
	private double		tofdPieceThickness;
	private double		tofdProbesSpacing;
	private double		tofdProbesSpacingTheorical;
	private boolean		tofdSelected;
	private boolean		tofdSelectedEnable;
	private double		tofdTofw;
	private boolean		lockSalvo = false;


/* Déclaration des variables membre */
	private ParametresGeneraux		parametresGeneraux;
	private Sequence[]		sequences;
	private DacNumSoft		dacNumSoft;
	private TFMParam		tFMParam;
	private ATFMParam		aTFMParam;
	private RepereSonde		repereSonde;
	private ShotBuildGroup[]		shotBuildGroups;
	private AdaptiveProcessing		adaptiveProcessing;
	private Reporting		reporting;
	private transient int[]		nbSignauxAvant;
	private double[]		posSequencesXOnProbes;
	private double[]		posSequencesXs;
	private double[]		posSequencesYOnProbes;
	private double[]		posSequencesYs;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, true);
	private transient boolean dataChanged;

	protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;	//support interface ObjEditor
	protected Component componentEditor;
	protected SwingPlugger swingPlugger;
	protected String actionDescriptor;


/* Déclaration des constructeurs */
	public Rafale() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s ) {
		String oldtitre = titre;
		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.titrePropChg( this, oldtitre, s);
			}
		}
	}
	public String	getTitre( ) {
		return titre;
	}
	public void setToolTip( String s ) {
		String oldtoolTip = toolTip;
		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		Vector targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setAncrageProbeX( double d )
			throws java.beans.PropertyVetoException
	{
		double oldancrageProbeX = ancrageProbeX;
		Object oldancrageProbeXObj = new Double(oldancrageProbeX);
		Object newancrageProbeXObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("ancrageProbeX", oldancrageProbeXObj, newancrageProbeXObj);

		Vector targets = getClassListeners(oldancrageProbeXObj, newancrageProbeXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.ancrageProbeXVetoChg( this, oldancrageProbeXObj, newancrageProbeXObj);
			}
		}

		ancrageProbeX = d;

		doFirePropertyChange("ancrageProbeX", oldancrageProbeXObj, newancrageProbeXObj);
		targets = getClassListeners(oldancrageProbeXObj, newancrageProbeXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.ancrageProbeXPropChg( this, oldancrageProbeXObj, newancrageProbeXObj);
			}
		}
	}
	public double	getAncrageProbeX( ) {
		return ancrageProbeX;
	}
	public void setAncrageProbeY( double d )
			throws java.beans.PropertyVetoException
	{
		double oldancrageProbeY = ancrageProbeY;
		Object oldancrageProbeYObj = new Double(oldancrageProbeY);
		Object newancrageProbeYObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("ancrageProbeY", oldancrageProbeYObj, newancrageProbeYObj);

		Vector targets = getClassListeners(oldancrageProbeYObj, newancrageProbeYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.ancrageProbeYVetoChg( this, oldancrageProbeYObj, newancrageProbeYObj);
			}
		}

		ancrageProbeY = d;

		doFirePropertyChange("ancrageProbeY", oldancrageProbeYObj, newancrageProbeYObj);
		targets = getClassListeners(oldancrageProbeYObj, newancrageProbeYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.ancrageProbeYPropChg( this, oldancrageProbeYObj, newancrageProbeYObj);
			}
		}
	}
	public double	getAncrageProbeY( ) {
		return ancrageProbeY;
	}
	public void setBigleAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldbigleAvailable = bigleAvailable;
		Object oldbigleAvailableObj = Boolean.valueOf(oldbigleAvailable);
		Object newbigleAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("bigleAvailable", oldbigleAvailableObj, newbigleAvailableObj);

		Vector targets = getClassListeners(oldbigleAvailableObj, newbigleAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.bigleAvailableVetoChg( this, oldbigleAvailableObj, newbigleAvailableObj);
			}
		}

		bigleAvailable = b;

		doFirePropertyChange("bigleAvailable", oldbigleAvailableObj, newbigleAvailableObj);
		targets = getClassListeners(oldbigleAvailableObj, newbigleAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.bigleAvailablePropChg( this, oldbigleAvailableObj, newbigleAvailableObj);
			}
		}
	}
	public boolean	getBigleAvailable( ) {
		return bigleAvailable;
	}
	public void setBigleStart( float f )
			throws java.beans.PropertyVetoException
	{
		float oldbigleStart = bigleStart;
		Object oldbigleStartObj = new Float(oldbigleStart);
		Object newbigleStartObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("bigleStart", oldbigleStartObj, newbigleStartObj);

		Vector targets = getClassListeners(oldbigleStartObj, newbigleStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.bigleStartVetoChg( this, oldbigleStartObj, newbigleStartObj);
			}
		}

		bigleStart = f;

		doFirePropertyChange("bigleStart", oldbigleStartObj, newbigleStartObj);
		targets = getClassListeners(oldbigleStartObj, newbigleStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.bigleStartPropChg( this, oldbigleStartObj, newbigleStartObj);
			}
		}
	}
	public float	getBigleStart( ) {
		return bigleStart;
	}
	public void setBigleStep( float f )
			throws java.beans.PropertyVetoException
	{
		float oldbigleStep = bigleStep;
		Object oldbigleStepObj = new Float(oldbigleStep);
		Object newbigleStepObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("bigleStep", oldbigleStepObj, newbigleStepObj);

		Vector targets = getClassListeners(oldbigleStepObj, newbigleStepObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.bigleStepVetoChg( this, oldbigleStepObj, newbigleStepObj);
			}
		}

		bigleStep = f;

		doFirePropertyChange("bigleStep", oldbigleStepObj, newbigleStepObj);
		targets = getClassListeners(oldbigleStepObj, newbigleStepObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.bigleStepPropChg( this, oldbigleStepObj, newbigleStepObj);
			}
		}
	}
	public float	getBigleStep( ) {
		return bigleStep;
	}
	public void setBigleStop( float f )
			throws java.beans.PropertyVetoException
	{
		float oldbigleStop = bigleStop;
		Object oldbigleStopObj = new Float(oldbigleStop);
		Object newbigleStopObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("bigleStop", oldbigleStopObj, newbigleStopObj);

		Vector targets = getClassListeners(oldbigleStopObj, newbigleStopObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.bigleStopVetoChg( this, oldbigleStopObj, newbigleStopObj);
			}
		}

		bigleStop = f;

		doFirePropertyChange("bigleStop", oldbigleStopObj, newbigleStopObj);
		targets = getClassListeners(oldbigleStopObj, newbigleStopObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.bigleStopPropChg( this, oldbigleStopObj, newbigleStopObj);
			}
		}
	}
	public float	getBigleStop( ) {
		return bigleStop;
	}
	public void setCalibration( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcalibration = calibration;
		Object oldcalibrationObj = new Integer(oldcalibration);
		Object newcalibrationObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("calibration", oldcalibrationObj, newcalibrationObj);

		Vector targets = getClassListeners(oldcalibrationObj, newcalibrationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.calibrationVetoChg( this, oldcalibrationObj, newcalibrationObj);
			}
		}

		calibration = i;

		doFirePropertyChange("calibration", oldcalibrationObj, newcalibrationObj);
		targets = getClassListeners(oldcalibrationObj, newcalibrationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.calibrationPropChg( this, oldcalibrationObj, newcalibrationObj);
			}
		}
	}
	public int	getCalibration( ) {
		return calibration;
	}
	public void setCompute0MMTofd( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcompute0MMTofd = compute0MMTofd;
		Object oldcompute0MMTofdObj = Boolean.valueOf(oldcompute0MMTofd);
		Object newcompute0MMTofdObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("compute0MMTofd", oldcompute0MMTofdObj, newcompute0MMTofdObj);

		Vector targets = getClassListeners(oldcompute0MMTofdObj, newcompute0MMTofdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.compute0MMTofdVetoChg( this, oldcompute0MMTofdObj, newcompute0MMTofdObj);
			}
		}

		compute0MMTofd = b;

		doFirePropertyChange("compute0MMTofd", oldcompute0MMTofdObj, newcompute0MMTofdObj);
		targets = getClassListeners(oldcompute0MMTofdObj, newcompute0MMTofdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.compute0MMTofdPropChg( this, oldcompute0MMTofdObj, newcompute0MMTofdObj);
			}
		}
	}
	public boolean	getCompute0MMTofd( ) {
		return compute0MMTofd;
	}
	public void setDeviceName( String s )
			throws java.beans.PropertyVetoException
	{
		String olddeviceName = deviceName;

		vetoableChangeListeners.fireVetoableChange("deviceName", olddeviceName, s);

		Vector targets = getClassListeners(olddeviceName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.deviceNameVetoChg( this, olddeviceName, s);
			}
		}

		deviceName = s;

		doFirePropertyChange("deviceName", olddeviceName, s);
		targets = getClassListeners(olddeviceName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.deviceNamePropChg( this, olddeviceName, s);
			}
		}
	}
	public String	getDeviceName( ) {
		return deviceName;
	}
	public void setIndex( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindex = index;
		Object oldindexObj = new Integer(oldindex);
		Object newindexObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("index", oldindexObj, newindexObj);

		Vector targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.indexVetoChg( this, oldindexObj, newindexObj);
			}
		}

		index = i;

		doFirePropertyChange("index", oldindexObj, newindexObj);
		targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.indexPropChg( this, oldindexObj, newindexObj);
			}
		}
	}
	public int	getIndex( ) {
		return index;
	}
	public void setIndexPhysical( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindexPhysical = indexPhysical;
		Object oldindexPhysicalObj = new Integer(oldindexPhysical);
		Object newindexPhysicalObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexPhysical", oldindexPhysicalObj, newindexPhysicalObj);

		Vector targets = getClassListeners(oldindexPhysicalObj, newindexPhysicalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.indexPhysicalVetoChg( this, oldindexPhysicalObj, newindexPhysicalObj);
			}
		}

		indexPhysical = i;

		doFirePropertyChange("indexPhysical", oldindexPhysicalObj, newindexPhysicalObj);
		targets = getClassListeners(oldindexPhysicalObj, newindexPhysicalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.indexPhysicalPropChg( this, oldindexPhysicalObj, newindexPhysicalObj);
			}
		}
	}
	public int	getIndexPhysical( ) {
		return indexPhysical;
	}
	public void setIndiceMechanicalElectronicScanning( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindiceMechanicalElectronicScanning = indiceMechanicalElectronicScanning;
		Object oldindiceMechanicalElectronicScanningObj = new Integer(oldindiceMechanicalElectronicScanning);
		Object newindiceMechanicalElectronicScanningObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indiceMechanicalElectronicScanning", oldindiceMechanicalElectronicScanningObj, newindiceMechanicalElectronicScanningObj);

		Vector targets = getClassListeners(oldindiceMechanicalElectronicScanningObj, newindiceMechanicalElectronicScanningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.indiceMechanicalElectronicScanningVetoChg( this, oldindiceMechanicalElectronicScanningObj, newindiceMechanicalElectronicScanningObj);
			}
		}

		indiceMechanicalElectronicScanning = i;

		doFirePropertyChange("indiceMechanicalElectronicScanning", oldindiceMechanicalElectronicScanningObj, newindiceMechanicalElectronicScanningObj);
		targets = getClassListeners(oldindiceMechanicalElectronicScanningObj, newindiceMechanicalElectronicScanningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.indiceMechanicalElectronicScanningPropChg( this, oldindiceMechanicalElectronicScanningObj, newindiceMechanicalElectronicScanningObj);
			}
		}
	}
	public int	getIndiceMechanicalElectronicScanning( ) {
		return indiceMechanicalElectronicScanning;
	}
	public void setIsMatricielScan( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisMatricielScan = isMatricielScan;
		Object oldisMatricielScanObj = Boolean.valueOf(oldisMatricielScan);
		Object newisMatricielScanObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isMatricielScan", oldisMatricielScanObj, newisMatricielScanObj);

		Vector targets = getClassListeners(oldisMatricielScanObj, newisMatricielScanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.isMatricielScanVetoChg( this, oldisMatricielScanObj, newisMatricielScanObj);
			}
		}

		isMatricielScan = b;

		doFirePropertyChange("isMatricielScan", oldisMatricielScanObj, newisMatricielScanObj);
		targets = getClassListeners(oldisMatricielScanObj, newisMatricielScanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.isMatricielScanPropChg( this, oldisMatricielScanObj, newisMatricielScanObj);
			}
		}
	}
	public boolean	getIsMatricielScan( ) {
		return isMatricielScan;
	}
	public void setIsTCI( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisTCI = isTCI;
		Object oldisTCIObj = Boolean.valueOf(oldisTCI);
		Object newisTCIObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isTCI", oldisTCIObj, newisTCIObj);

		Vector targets = getClassListeners(oldisTCIObj, newisTCIObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.isTCIVetoChg( this, oldisTCIObj, newisTCIObj);
			}
		}

		isTCI = b;

		doFirePropertyChange("isTCI", oldisTCIObj, newisTCIObj);
		targets = getClassListeners(oldisTCIObj, newisTCIObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.isTCIPropChg( this, oldisTCIObj, newisTCIObj);
			}
		}
	}
	public boolean	getIsTCI( ) {
		return isTCI;
	}
	public void setNbSignauxTotal( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbSignauxTotal = nbSignauxTotal;
		Object oldnbSignauxTotalObj = new Integer(oldnbSignauxTotal);
		Object newnbSignauxTotalObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbSignauxTotal", oldnbSignauxTotalObj, newnbSignauxTotalObj);

		Vector targets = getClassListeners(oldnbSignauxTotalObj, newnbSignauxTotalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.nbSignauxTotalVetoChg( this, oldnbSignauxTotalObj, newnbSignauxTotalObj);
			}
		}

		nbSignauxTotal = i;

		doFirePropertyChange("nbSignauxTotal", oldnbSignauxTotalObj, newnbSignauxTotalObj);
		targets = getClassListeners(oldnbSignauxTotalObj, newnbSignauxTotalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.nbSignauxTotalPropChg( this, oldnbSignauxTotalObj, newnbSignauxTotalObj);
			}
		}
	}
	public int	getNbSignauxTotal( ) {
		return nbSignauxTotal;
	}
	public void setNbTirsTotal( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbTirsTotal = nbTirsTotal;
		Object oldnbTirsTotalObj = new Integer(oldnbTirsTotal);
		Object newnbTirsTotalObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbTirsTotal", oldnbTirsTotalObj, newnbTirsTotalObj);

		Vector targets = getClassListeners(oldnbTirsTotalObj, newnbTirsTotalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.nbTirsTotalVetoChg( this, oldnbTirsTotalObj, newnbTirsTotalObj);
			}
		}

		nbTirsTotal = i;

		doFirePropertyChange("nbTirsTotal", oldnbTirsTotalObj, newnbTirsTotalObj);
		targets = getClassListeners(oldnbTirsTotalObj, newnbTirsTotalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.nbTirsTotalPropChg( this, oldnbTirsTotalObj, newnbTirsTotalObj);
			}
		}
	}
	public int	getNbTirsTotal( ) {
		return nbTirsTotal;
	}
	public void setNumeroGroupe( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumeroGroupe = numeroGroupe;
		Object oldnumeroGroupeObj = new Integer(oldnumeroGroupe);
		Object newnumeroGroupeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numeroGroupe", oldnumeroGroupeObj, newnumeroGroupeObj);

		Vector targets = getClassListeners(oldnumeroGroupeObj, newnumeroGroupeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.numeroGroupeVetoChg( this, oldnumeroGroupeObj, newnumeroGroupeObj);
			}
		}

		numeroGroupe = i;

		doFirePropertyChange("numeroGroupe", oldnumeroGroupeObj, newnumeroGroupeObj);
		targets = getClassListeners(oldnumeroGroupeObj, newnumeroGroupeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.numeroGroupePropChg( this, oldnumeroGroupeObj, newnumeroGroupeObj);
			}
		}
	}
	public int	getNumeroGroupe( ) {
		return numeroGroupe;
	}
	public void setOffsetCartoColonne( float f )
			throws java.beans.PropertyVetoException
	{
		float oldoffsetCartoColonne = offsetCartoColonne;
		Object oldoffsetCartoColonneObj = new Float(oldoffsetCartoColonne);
		Object newoffsetCartoColonneObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("offsetCartoColonne", oldoffsetCartoColonneObj, newoffsetCartoColonneObj);

		Vector targets = getClassListeners(oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetCartoColonneVetoChg( this, oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
			}
		}

		offsetCartoColonne = f;

		doFirePropertyChange("offsetCartoColonne", oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
		targets = getClassListeners(oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetCartoColonnePropChg( this, oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
			}
		}
	}
	public float	getOffsetCartoColonne( ) {
		return offsetCartoColonne;
	}
	public void setOffsetCartoLigne( float f )
			throws java.beans.PropertyVetoException
	{
		float oldoffsetCartoLigne = offsetCartoLigne;
		Object oldoffsetCartoLigneObj = new Float(oldoffsetCartoLigne);
		Object newoffsetCartoLigneObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("offsetCartoLigne", oldoffsetCartoLigneObj, newoffsetCartoLigneObj);

		Vector targets = getClassListeners(oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetCartoLigneVetoChg( this, oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
			}
		}

		offsetCartoLigne = f;

		doFirePropertyChange("offsetCartoLigne", oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
		targets = getClassListeners(oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetCartoLignePropChg( this, oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
			}
		}
	}
	public float	getOffsetCartoLigne( ) {
		return offsetCartoLigne;
	}
	public void setOffsetDisplayAscan( float f )
			throws java.beans.PropertyVetoException
	{
		float oldoffsetDisplayAscan = offsetDisplayAscan;
		Object oldoffsetDisplayAscanObj = new Float(oldoffsetDisplayAscan);
		Object newoffsetDisplayAscanObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("offsetDisplayAscan", oldoffsetDisplayAscanObj, newoffsetDisplayAscanObj);

		Vector targets = getClassListeners(oldoffsetDisplayAscanObj, newoffsetDisplayAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetDisplayAscanVetoChg( this, oldoffsetDisplayAscanObj, newoffsetDisplayAscanObj);
			}
		}

		offsetDisplayAscan = f;

		doFirePropertyChange("offsetDisplayAscan", oldoffsetDisplayAscanObj, newoffsetDisplayAscanObj);
		targets = getClassListeners(oldoffsetDisplayAscanObj, newoffsetDisplayAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetDisplayAscanPropChg( this, oldoffsetDisplayAscanObj, newoffsetDisplayAscanObj);
			}
		}
	}
	public float	getOffsetDisplayAscan( ) {
		return offsetDisplayAscan;
	}
	public void setOffsetFirstPastilleEmissionDual( int i )
			throws java.beans.PropertyVetoException
	{
		int oldoffsetFirstPastilleEmissionDual = offsetFirstPastilleEmissionDual;
		Object oldoffsetFirstPastilleEmissionDualObj = new Integer(oldoffsetFirstPastilleEmissionDual);
		Object newoffsetFirstPastilleEmissionDualObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("offsetFirstPastilleEmissionDual", oldoffsetFirstPastilleEmissionDualObj, newoffsetFirstPastilleEmissionDualObj);

		Vector targets = getClassListeners(oldoffsetFirstPastilleEmissionDualObj, newoffsetFirstPastilleEmissionDualObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetFirstPastilleEmissionDualVetoChg( this, oldoffsetFirstPastilleEmissionDualObj, newoffsetFirstPastilleEmissionDualObj);
			}
		}

		offsetFirstPastilleEmissionDual = i;

		doFirePropertyChange("offsetFirstPastilleEmissionDual", oldoffsetFirstPastilleEmissionDualObj, newoffsetFirstPastilleEmissionDualObj);
		targets = getClassListeners(oldoffsetFirstPastilleEmissionDualObj, newoffsetFirstPastilleEmissionDualObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetFirstPastilleEmissionDualPropChg( this, oldoffsetFirstPastilleEmissionDualObj, newoffsetFirstPastilleEmissionDualObj);
			}
		}
	}
	public int	getOffsetFirstPastilleEmissionDual( ) {
		return offsetFirstPastilleEmissionDual;
	}
	public void setOffsetFirstPastilleReceptionDual( int i )
			throws java.beans.PropertyVetoException
	{
		int oldoffsetFirstPastilleReceptionDual = offsetFirstPastilleReceptionDual;
		Object oldoffsetFirstPastilleReceptionDualObj = new Integer(oldoffsetFirstPastilleReceptionDual);
		Object newoffsetFirstPastilleReceptionDualObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("offsetFirstPastilleReceptionDual", oldoffsetFirstPastilleReceptionDualObj, newoffsetFirstPastilleReceptionDualObj);

		Vector targets = getClassListeners(oldoffsetFirstPastilleReceptionDualObj, newoffsetFirstPastilleReceptionDualObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetFirstPastilleReceptionDualVetoChg( this, oldoffsetFirstPastilleReceptionDualObj, newoffsetFirstPastilleReceptionDualObj);
			}
		}

		offsetFirstPastilleReceptionDual = i;

		doFirePropertyChange("offsetFirstPastilleReceptionDual", oldoffsetFirstPastilleReceptionDualObj, newoffsetFirstPastilleReceptionDualObj);
		targets = getClassListeners(oldoffsetFirstPastilleReceptionDualObj, newoffsetFirstPastilleReceptionDualObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.offsetFirstPastilleReceptionDualPropChg( this, oldoffsetFirstPastilleReceptionDualObj, newoffsetFirstPastilleReceptionDualObj);
			}
		}
	}
	public int	getOffsetFirstPastilleReceptionDual( ) {
		return offsetFirstPastilleReceptionDual;
	}
	public void setProbePositionOutside( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprobePositionOutside = probePositionOutside;
		Object oldprobePositionOutsideObj = new Integer(oldprobePositionOutside);
		Object newprobePositionOutsideObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("probePositionOutside", oldprobePositionOutsideObj, newprobePositionOutsideObj);

		Vector targets = getClassListeners(oldprobePositionOutsideObj, newprobePositionOutsideObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionOutsideVetoChg( this, oldprobePositionOutsideObj, newprobePositionOutsideObj);
			}
		}

		probePositionOutside = i;

		doFirePropertyChange("probePositionOutside", oldprobePositionOutsideObj, newprobePositionOutsideObj);
		targets = getClassListeners(oldprobePositionOutsideObj, newprobePositionOutsideObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionOutsidePropChg( this, oldprobePositionOutsideObj, newprobePositionOutsideObj);
			}
		}
	}
	public int	getProbePositionOutside( ) {
		return probePositionOutside;
	}
	public void setProbePositionRCylindrical( float f )
			throws java.beans.PropertyVetoException
	{
		float oldprobePositionRCylindrical = probePositionRCylindrical;
		Object oldprobePositionRCylindricalObj = new Float(oldprobePositionRCylindrical);
		Object newprobePositionRCylindricalObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("probePositionRCylindrical", oldprobePositionRCylindricalObj, newprobePositionRCylindricalObj);

		Vector targets = getClassListeners(oldprobePositionRCylindricalObj, newprobePositionRCylindricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionRCylindricalVetoChg( this, oldprobePositionRCylindricalObj, newprobePositionRCylindricalObj);
			}
		}

		probePositionRCylindrical = f;

		doFirePropertyChange("probePositionRCylindrical", oldprobePositionRCylindricalObj, newprobePositionRCylindricalObj);
		targets = getClassListeners(oldprobePositionRCylindricalObj, newprobePositionRCylindricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionRCylindricalPropChg( this, oldprobePositionRCylindricalObj, newprobePositionRCylindricalObj);
			}
		}
	}
	public float	getProbePositionRCylindrical( ) {
		return probePositionRCylindrical;
	}
	public void setProbePositionTetaCylindrical( float f )
			throws java.beans.PropertyVetoException
	{
		float oldprobePositionTetaCylindrical = probePositionTetaCylindrical;
		Object oldprobePositionTetaCylindricalObj = new Float(oldprobePositionTetaCylindrical);
		Object newprobePositionTetaCylindricalObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("probePositionTetaCylindrical", oldprobePositionTetaCylindricalObj, newprobePositionTetaCylindricalObj);

		Vector targets = getClassListeners(oldprobePositionTetaCylindricalObj, newprobePositionTetaCylindricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionTetaCylindricalVetoChg( this, oldprobePositionTetaCylindricalObj, newprobePositionTetaCylindricalObj);
			}
		}

		probePositionTetaCylindrical = f;

		doFirePropertyChange("probePositionTetaCylindrical", oldprobePositionTetaCylindricalObj, newprobePositionTetaCylindricalObj);
		targets = getClassListeners(oldprobePositionTetaCylindricalObj, newprobePositionTetaCylindricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionTetaCylindricalPropChg( this, oldprobePositionTetaCylindricalObj, newprobePositionTetaCylindricalObj);
			}
		}
	}
	public float	getProbePositionTetaCylindrical( ) {
		return probePositionTetaCylindrical;
	}
	public void setProbePositionTypeCoord( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprobePositionTypeCoord = probePositionTypeCoord;
		Object oldprobePositionTypeCoordObj = new Integer(oldprobePositionTypeCoord);
		Object newprobePositionTypeCoordObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("probePositionTypeCoord", oldprobePositionTypeCoordObj, newprobePositionTypeCoordObj);

		Vector targets = getClassListeners(oldprobePositionTypeCoordObj, newprobePositionTypeCoordObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionTypeCoordVetoChg( this, oldprobePositionTypeCoordObj, newprobePositionTypeCoordObj);
			}
		}

		probePositionTypeCoord = i;

		doFirePropertyChange("probePositionTypeCoord", oldprobePositionTypeCoordObj, newprobePositionTypeCoordObj);
		targets = getClassListeners(oldprobePositionTypeCoordObj, newprobePositionTypeCoordObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionTypeCoordPropChg( this, oldprobePositionTypeCoordObj, newprobePositionTypeCoordObj);
			}
		}
	}
	public int	getProbePositionTypeCoord( ) {
		return probePositionTypeCoord;
	}
	public void setProbePositionX( float f )
			throws java.beans.PropertyVetoException
	{
		float oldprobePositionX = probePositionX;
		Object oldprobePositionXObj = new Float(oldprobePositionX);
		Object newprobePositionXObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("probePositionX", oldprobePositionXObj, newprobePositionXObj);

		Vector targets = getClassListeners(oldprobePositionXObj, newprobePositionXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionXVetoChg( this, oldprobePositionXObj, newprobePositionXObj);
			}
		}

		probePositionX = f;

		doFirePropertyChange("probePositionX", oldprobePositionXObj, newprobePositionXObj);
		targets = getClassListeners(oldprobePositionXObj, newprobePositionXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionXPropChg( this, oldprobePositionXObj, newprobePositionXObj);
			}
		}
	}
	public float	getProbePositionX( ) {
		return probePositionX;
	}
	public void setProbePositionY( float f )
			throws java.beans.PropertyVetoException
	{
		float oldprobePositionY = probePositionY;
		Object oldprobePositionYObj = new Float(oldprobePositionY);
		Object newprobePositionYObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("probePositionY", oldprobePositionYObj, newprobePositionYObj);

		Vector targets = getClassListeners(oldprobePositionYObj, newprobePositionYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionYVetoChg( this, oldprobePositionYObj, newprobePositionYObj);
			}
		}

		probePositionY = f;

		doFirePropertyChange("probePositionY", oldprobePositionYObj, newprobePositionYObj);
		targets = getClassListeners(oldprobePositionYObj, newprobePositionYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionYPropChg( this, oldprobePositionYObj, newprobePositionYObj);
			}
		}
	}
	public float	getProbePositionY( ) {
		return probePositionY;
	}
	public void setProbePositionYCylindrical( float f )
			throws java.beans.PropertyVetoException
	{
		float oldprobePositionYCylindrical = probePositionYCylindrical;
		Object oldprobePositionYCylindricalObj = new Float(oldprobePositionYCylindrical);
		Object newprobePositionYCylindricalObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("probePositionYCylindrical", oldprobePositionYCylindricalObj, newprobePositionYCylindricalObj);

		Vector targets = getClassListeners(oldprobePositionYCylindricalObj, newprobePositionYCylindricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionYCylindricalVetoChg( this, oldprobePositionYCylindricalObj, newprobePositionYCylindricalObj);
			}
		}

		probePositionYCylindrical = f;

		doFirePropertyChange("probePositionYCylindrical", oldprobePositionYCylindricalObj, newprobePositionYCylindricalObj);
		targets = getClassListeners(oldprobePositionYCylindricalObj, newprobePositionYCylindricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionYCylindricalPropChg( this, oldprobePositionYCylindricalObj, newprobePositionYCylindricalObj);
			}
		}
	}
	public float	getProbePositionYCylindrical( ) {
		return probePositionYCylindrical;
	}
	public void setProbePositionZ( float f )
			throws java.beans.PropertyVetoException
	{
		float oldprobePositionZ = probePositionZ;
		Object oldprobePositionZObj = new Float(oldprobePositionZ);
		Object newprobePositionZObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("probePositionZ", oldprobePositionZObj, newprobePositionZObj);

		Vector targets = getClassListeners(oldprobePositionZObj, newprobePositionZObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionZVetoChg( this, oldprobePositionZObj, newprobePositionZObj);
			}
		}

		probePositionZ = f;

		doFirePropertyChange("probePositionZ", oldprobePositionZObj, newprobePositionZObj);
		targets = getClassListeners(oldprobePositionZObj, newprobePositionZObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probePositionZPropChg( this, oldprobePositionZObj, newprobePositionZObj);
			}
		}
	}
	public float	getProbePositionZ( ) {
		return probePositionZ;
	}
	public void setProbeType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprobeType = probeType;
		Object oldprobeTypeObj = new Integer(oldprobeType);
		Object newprobeTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("probeType", oldprobeTypeObj, newprobeTypeObj);

		Vector targets = getClassListeners(oldprobeTypeObj, newprobeTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probeTypeVetoChg( this, oldprobeTypeObj, newprobeTypeObj);
			}
		}

		probeType = i;

		doFirePropertyChange("probeType", oldprobeTypeObj, newprobeTypeObj);
		targets = getClassListeners(oldprobeTypeObj, newprobeTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.probeTypePropChg( this, oldprobeTypeObj, newprobeTypeObj);
			}
		}
	}
	public int	getProbeType( ) {
		return probeType;
	}
	public void setSequenceVraiEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsequenceVraiEnable = sequenceVraiEnable;
		Object oldsequenceVraiEnableObj = Boolean.valueOf(oldsequenceVraiEnable);
		Object newsequenceVraiEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("sequenceVraiEnable", oldsequenceVraiEnableObj, newsequenceVraiEnableObj);

		Vector targets = getClassListeners(oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.sequenceVraiEnableVetoChg( this, oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
			}
		}

		sequenceVraiEnable = b;

		doFirePropertyChange("sequenceVraiEnable", oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
		targets = getClassListeners(oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.sequenceVraiEnablePropChg( this, oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
			}
		}
	}
	public boolean	getSequenceVraiEnable( ) {
		return sequenceVraiEnable;
	}
	public void setSequenceVraiScale( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsequenceVraiScale = sequenceVraiScale;
		Object oldsequenceVraiScaleObj = new Double(oldsequenceVraiScale);
		Object newsequenceVraiScaleObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("sequenceVraiScale", oldsequenceVraiScaleObj, newsequenceVraiScaleObj);

		Vector targets = getClassListeners(oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.sequenceVraiScaleVetoChg( this, oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
			}
		}

		sequenceVraiScale = d;

		doFirePropertyChange("sequenceVraiScale", oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
		targets = getClassListeners(oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.sequenceVraiScalePropChg( this, oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
			}
		}
	}
	public double	getSequenceVraiScale( ) {
		return sequenceVraiScale;
	}
	public void setSkewAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldskewAvailable = skewAvailable;
		Object oldskewAvailableObj = Boolean.valueOf(oldskewAvailable);
		Object newskewAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("skewAvailable", oldskewAvailableObj, newskewAvailableObj);

		Vector targets = getClassListeners(oldskewAvailableObj, newskewAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.skewAvailableVetoChg( this, oldskewAvailableObj, newskewAvailableObj);
			}
		}

		skewAvailable = b;

		doFirePropertyChange("skewAvailable", oldskewAvailableObj, newskewAvailableObj);
		targets = getClassListeners(oldskewAvailableObj, newskewAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.skewAvailablePropChg( this, oldskewAvailableObj, newskewAvailableObj);
			}
		}
	}
	public boolean	getSkewAvailable( ) {
		return skewAvailable;
	}
	public void setSkewStart( float f )
			throws java.beans.PropertyVetoException
	{
		float oldskewStart = skewStart;
		Object oldskewStartObj = new Float(oldskewStart);
		Object newskewStartObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("skewStart", oldskewStartObj, newskewStartObj);

		Vector targets = getClassListeners(oldskewStartObj, newskewStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.skewStartVetoChg( this, oldskewStartObj, newskewStartObj);
			}
		}

		skewStart = f;

		doFirePropertyChange("skewStart", oldskewStartObj, newskewStartObj);
		targets = getClassListeners(oldskewStartObj, newskewStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.skewStartPropChg( this, oldskewStartObj, newskewStartObj);
			}
		}
	}
	public float	getSkewStart( ) {
		return skewStart;
	}
	public void setSkewStep( float f )
			throws java.beans.PropertyVetoException
	{
		float oldskewStep = skewStep;
		Object oldskewStepObj = new Float(oldskewStep);
		Object newskewStepObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("skewStep", oldskewStepObj, newskewStepObj);

		Vector targets = getClassListeners(oldskewStepObj, newskewStepObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.skewStepVetoChg( this, oldskewStepObj, newskewStepObj);
			}
		}

		skewStep = f;

		doFirePropertyChange("skewStep", oldskewStepObj, newskewStepObj);
		targets = getClassListeners(oldskewStepObj, newskewStepObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.skewStepPropChg( this, oldskewStepObj, newskewStepObj);
			}
		}
	}
	public float	getSkewStep( ) {
		return skewStep;
	}
	public void setSkewStop( float f )
			throws java.beans.PropertyVetoException
	{
		float oldskewStop = skewStop;
		Object oldskewStopObj = new Float(oldskewStop);
		Object newskewStopObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("skewStop", oldskewStopObj, newskewStopObj);

		Vector targets = getClassListeners(oldskewStopObj, newskewStopObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.skewStopVetoChg( this, oldskewStopObj, newskewStopObj);
			}
		}

		skewStop = f;

		doFirePropertyChange("skewStop", oldskewStopObj, newskewStopObj);
		targets = getClassListeners(oldskewStopObj, newskewStopObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.skewStopPropChg( this, oldskewStopObj, newskewStopObj);
			}
		}
	}
	public float	getSkewStop( ) {
		return skewStop;
	}
	public void setTofdDelay( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdDelay = tofdDelay;
		Object oldtofdDelayObj = new Double(oldtofdDelay);
		Object newtofdDelayObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdDelay", oldtofdDelayObj, newtofdDelayObj);

		Vector targets = getClassListeners(oldtofdDelayObj, newtofdDelayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdDelayVetoChg( this, oldtofdDelayObj, newtofdDelayObj);
			}
		}

		tofdDelay = d;

		doFirePropertyChange("tofdDelay", oldtofdDelayObj, newtofdDelayObj);
		targets = getClassListeners(oldtofdDelayObj, newtofdDelayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdDelayPropChg( this, oldtofdDelayObj, newtofdDelayObj);
			}
		}
	}
	public double	getTofdDelay( ) {
		return tofdDelay;
	}
	public void setTofdDynamicGainActive( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtofdDynamicGainActive = tofdDynamicGainActive;
		Object oldtofdDynamicGainActiveObj = Boolean.valueOf(oldtofdDynamicGainActive);
		Object newtofdDynamicGainActiveObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("tofdDynamicGainActive", oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);

		Vector targets = getClassListeners(oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdDynamicGainActiveVetoChg( this, oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
			}
		}

		tofdDynamicGainActive = b;

		doFirePropertyChange("tofdDynamicGainActive", oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
		targets = getClassListeners(oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdDynamicGainActivePropChg( this, oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
			}
		}
	}
	public boolean	getTofdDynamicGainActive( ) {
		return tofdDynamicGainActive;
	}
	public void setTofdDynamicGainDefault( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdDynamicGainDefault = tofdDynamicGainDefault;
		Object oldtofdDynamicGainDefaultObj = new Double(oldtofdDynamicGainDefault);
		Object newtofdDynamicGainDefaultObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdDynamicGainDefault", oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);

		Vector targets = getClassListeners(oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdDynamicGainDefaultVetoChg( this, oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
			}
		}

		tofdDynamicGainDefault = d;

		doFirePropertyChange("tofdDynamicGainDefault", oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
		targets = getClassListeners(oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdDynamicGainDefaultPropChg( this, oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
			}
		}
	}
	public double	getTofdDynamicGainDefault( ) {
		return tofdDynamicGainDefault;
	}
	public void setTofdDynamicGainTargetAmplitude( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdDynamicGainTargetAmplitude = tofdDynamicGainTargetAmplitude;
		Object oldtofdDynamicGainTargetAmplitudeObj = new Double(oldtofdDynamicGainTargetAmplitude);
		Object newtofdDynamicGainTargetAmplitudeObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdDynamicGainTargetAmplitude", oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);

		Vector targets = getClassListeners(oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdDynamicGainTargetAmplitudeVetoChg( this, oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
			}
		}

		tofdDynamicGainTargetAmplitude = d;

		doFirePropertyChange("tofdDynamicGainTargetAmplitude", oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
		targets = getClassListeners(oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdDynamicGainTargetAmplitudePropChg( this, oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
			}
		}
	}
	public double	getTofdDynamicGainTargetAmplitude( ) {
		return tofdDynamicGainTargetAmplitude;
	}
	public void setTofdPieceThickness( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdPieceThickness = tofdPieceThickness;
		Object oldtofdPieceThicknessObj = new Double(oldtofdPieceThickness);
		Object newtofdPieceThicknessObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdPieceThickness", oldtofdPieceThicknessObj, newtofdPieceThicknessObj);

		Vector targets = getClassListeners(oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdPieceThicknessVetoChg( this, oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
			}
		}

		tofdPieceThickness = d;

		doFirePropertyChange("tofdPieceThickness", oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
		targets = getClassListeners(oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdPieceThicknessPropChg( this, oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
			}
		}
	}
	public double	getTofdPieceThickness( ) {
		return tofdPieceThickness;
	}
	public void setTofdProbesSpacing( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdProbesSpacing = tofdProbesSpacing;
		Object oldtofdProbesSpacingObj = new Double(oldtofdProbesSpacing);
		Object newtofdProbesSpacingObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdProbesSpacing", oldtofdProbesSpacingObj, newtofdProbesSpacingObj);

		Vector targets = getClassListeners(oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdProbesSpacingVetoChg( this, oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
			}
		}

		tofdProbesSpacing = d;

		doFirePropertyChange("tofdProbesSpacing", oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
		targets = getClassListeners(oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdProbesSpacingPropChg( this, oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
			}
		}
	}
	public double	getTofdProbesSpacing( ) {
		return tofdProbesSpacing;
	}
	public void setTofdProbesSpacingTheorical( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdProbesSpacingTheorical = tofdProbesSpacingTheorical;
		Object oldtofdProbesSpacingTheoricalObj = new Double(oldtofdProbesSpacingTheorical);
		Object newtofdProbesSpacingTheoricalObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdProbesSpacingTheorical", oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);

		Vector targets = getClassListeners(oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdProbesSpacingTheoricalVetoChg( this, oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
			}
		}

		tofdProbesSpacingTheorical = d;

		doFirePropertyChange("tofdProbesSpacingTheorical", oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
		targets = getClassListeners(oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdProbesSpacingTheoricalPropChg( this, oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
			}
		}
	}
	public double	getTofdProbesSpacingTheorical( ) {
		return tofdProbesSpacingTheorical;
	}
	public void setTofdSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtofdSelected = tofdSelected;
		Object oldtofdSelectedObj = Boolean.valueOf(oldtofdSelected);
		Object newtofdSelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("tofdSelected", oldtofdSelectedObj, newtofdSelectedObj);

		Vector targets = getClassListeners(oldtofdSelectedObj, newtofdSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdSelectedVetoChg( this, oldtofdSelectedObj, newtofdSelectedObj);
			}
		}

		tofdSelected = b;

		doFirePropertyChange("tofdSelected", oldtofdSelectedObj, newtofdSelectedObj);
		targets = getClassListeners(oldtofdSelectedObj, newtofdSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdSelectedPropChg( this, oldtofdSelectedObj, newtofdSelectedObj);
			}
		}
	}
	public boolean	getTofdSelected( ) {
		return tofdSelected;
	}
	public void setTofdSelectedEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtofdSelectedEnable = tofdSelectedEnable;
		Object oldtofdSelectedEnableObj = Boolean.valueOf(oldtofdSelectedEnable);
		Object newtofdSelectedEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("tofdSelectedEnable", oldtofdSelectedEnableObj, newtofdSelectedEnableObj);

		Vector targets = getClassListeners(oldtofdSelectedEnableObj, newtofdSelectedEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdSelectedEnableVetoChg( this, oldtofdSelectedEnableObj, newtofdSelectedEnableObj);
			}
		}

		tofdSelectedEnable = b;

		doFirePropertyChange("tofdSelectedEnable", oldtofdSelectedEnableObj, newtofdSelectedEnableObj);
		targets = getClassListeners(oldtofdSelectedEnableObj, newtofdSelectedEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdSelectedEnablePropChg( this, oldtofdSelectedEnableObj, newtofdSelectedEnableObj);
			}
		}
	}
	public boolean	getTofdSelectedEnable( ) {
		return tofdSelectedEnable;
	}
	public void setTofdTofw( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdTofw = tofdTofw;
		Object oldtofdTofwObj = new Double(oldtofdTofw);
		Object newtofdTofwObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdTofw", oldtofdTofwObj, newtofdTofwObj);

		Vector targets = getClassListeners(oldtofdTofwObj, newtofdTofwObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdTofwVetoChg( this, oldtofdTofwObj, newtofdTofwObj);
			}
		}

		tofdTofw = d;

		doFirePropertyChange("tofdTofw", oldtofdTofwObj, newtofdTofwObj);
		targets = getClassListeners(oldtofdTofwObj, newtofdTofwObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tofdTofwPropChg( this, oldtofdTofwObj, newtofdTofwObj);
			}
		}
	}
	public double	getTofdTofw( ) {
		return tofdTofw;
	}
	public void setLockSalvo( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlockSalvo = lockSalvo;
		Object oldlockSalvoObj = Boolean.valueOf(oldlockSalvo);
		Object newlockSalvoObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("lockSalvo", oldlockSalvoObj, newlockSalvoObj);

		Vector targets = getClassListeners(oldlockSalvoObj, newlockSalvoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.lockSalvoVetoChg( this, oldlockSalvoObj, newlockSalvoObj);
			}
		}

		lockSalvo = b;

		doFirePropertyChange("lockSalvo", oldlockSalvoObj, newlockSalvoObj);
		targets = getClassListeners(oldlockSalvoObj, newlockSalvoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.lockSalvoPropChg( this, oldlockSalvoObj, newlockSalvoObj);
			}
		}
	}
	public boolean	getLockSalvo( ) {
		return lockSalvo;
	}
	public void setParametresGeneraux( ParametresGeneraux p )
			throws java.beans.PropertyVetoException
	{
		ParametresGeneraux oldparametresGeneraux = parametresGeneraux;

		vetoableChangeListeners.fireVetoableChange("parametresGeneraux", oldparametresGeneraux, p);

		Vector targets = getClassListeners(oldparametresGeneraux, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.parametresGenerauxVetoChg( this, oldparametresGeneraux, p);
			}
		}

		int nodeIndex = getInsertionIndex("parametresGeneraux", 0);
		parametresGeneraux = p;

		doFirePropertyChange("parametresGeneraux", oldparametresGeneraux, p);
		targets = getClassListeners(oldparametresGeneraux, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.parametresGenerauxPropChg( this, oldparametresGeneraux, p);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldparametresGeneraux != null ) oldNode = oldparametresGeneraux.getTreeNode();
		if(p != null ) newNode = p.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "parametresGeneraux"
										, nodeIndex
										);
	}
	public ParametresGeneraux	getParametresGeneraux( ) {
		return parametresGeneraux;
	}
	public void setSequences( Sequence[] s )
			throws java.beans.PropertyVetoException
	{
		Sequence[] oldsequences = sequences;

		vetoableChangeListeners.fireVetoableChange("sequences", oldsequences, s);

		Vector targets = getClassListeners(oldsequences, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.sequencesVetoChg( this, oldsequences, s);
			}
		}

		int nodeIndex = getInsertionIndex("sequences", 0);
		sequences = s;

		doFirePropertyChange("sequences", oldsequences, s);
		targets = getClassListeners(oldsequences, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.sequencesPropChg( this, oldsequences, s);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldsequences != null ) oldln = oldsequences.length;
		if( s != null ) newln = s.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldsequences != null && ii < oldln ) oldNode = oldsequences[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(s != null && ii < newln ) newNode = s[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sequences"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public Sequence[]	getSequences( ) {
		return sequences;
	}
	public void setSequencesAt( Sequence s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		Sequence oldsequences = sequences[indx0];

		vetoableChangeListeners.fireVetoableChange("sequences", oldsequences, s);

		Vector targets = getClassListeners(oldsequences, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.sequencesVetoChg( this, oldsequences, s);
			}
		}

		int nodeIndex = getInsertionIndex("sequences", indx0);
		sequences[indx0] = s;
		doFirePropertyChange("sequences", oldsequences, s);
		targets = getClassListeners(oldsequences, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.sequencesPropChg( this, oldsequences, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldsequences != null ) oldNode = oldsequences.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sequences"
										, nodeIndex
										);
	}
	public void addSequences( Sequence s )
			throws java.beans.PropertyVetoException
	{
		Sequence[]stab = new Sequence[] {s};
		addSequences(stab);
	}
	public int getSequencesLength( ) {
		int ln = 0;
		if( sequences != null )
			ln = sequences.length;
		return ln;
	}
	public void addSequences( Sequence[] s )
			throws java.beans.PropertyVetoException
	{
		Sequence[] oldsequences = sequences;
		Sequence[] newsequences;
		int indxdeb = 0;
		if( oldsequences != null ) {
			indxdeb = oldsequences.length;
			newsequences = new Sequence[indxdeb+s.length];
			System.arraycopy(oldsequences, 0, newsequences, 0, indxdeb);
			System.arraycopy(s,0,newsequences, indxdeb, s.length);
		}
		else {
			newsequences = new Sequence[s.length];
			System.arraycopy(s,0,newsequences, 0, s.length);
		}

		setSequences(newsequences);
	}
	public Sequence	getSequences( int indx0 ) {
		return sequences[indx0];
	}

	public void removeSequences( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		Sequence[] oldsequences = sequences;
		Sequence[] newsequences = null;
		if( oldsequences != null ) {
			if( indx >= oldsequences.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsequences.length > 1 ) {
				newsequences = new Sequence[oldsequences.length-1];
				if( indx > 0 )
					System.arraycopy(oldsequences,0,newsequences,0,indx);
				if( indx < oldsequences.length-1 )
					System.arraycopy(oldsequences,indx+1,newsequences,indx,oldsequences.length-indx-1);
			}
		}
		setSequences(newsequences);
	}
	public void setDacNumSoft( DacNumSoft d )
			throws java.beans.PropertyVetoException
	{
		DacNumSoft olddacNumSoft = dacNumSoft;

		vetoableChangeListeners.fireVetoableChange("dacNumSoft", olddacNumSoft, d);

		Vector targets = getClassListeners(olddacNumSoft, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.dacNumSoftVetoChg( this, olddacNumSoft, d);
			}
		}

		int nodeIndex = getInsertionIndex("dacNumSoft", 0);
		dacNumSoft = d;

		doFirePropertyChange("dacNumSoft", olddacNumSoft, d);
		targets = getClassListeners(olddacNumSoft, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.dacNumSoftPropChg( this, olddacNumSoft, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddacNumSoft != null ) oldNode = olddacNumSoft.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "dacNumSoft"
										, nodeIndex
										);
	}
	public DacNumSoft	getDacNumSoft( ) {
		return dacNumSoft;
	}
	public void setTFMParam( TFMParam t )
			throws java.beans.PropertyVetoException
	{
		TFMParam oldtFMParam = tFMParam;

		vetoableChangeListeners.fireVetoableChange("tFMParam", oldtFMParam, t);

		Vector targets = getClassListeners(oldtFMParam, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tFMParamVetoChg( this, oldtFMParam, t);
			}
		}

		int nodeIndex = getInsertionIndex("tFMParam", 0);
		tFMParam = t;

		doFirePropertyChange("tFMParam", oldtFMParam, t);
		targets = getClassListeners(oldtFMParam, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.tFMParamPropChg( this, oldtFMParam, t);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldtFMParam != null ) oldNode = oldtFMParam.getTreeNode();
		if(t != null ) newNode = t.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "tFMParam"
										, nodeIndex
										);
	}
	public TFMParam	getTFMParam( ) {
		return tFMParam;
	}
	public void setATFMParam( ATFMParam a )
			throws java.beans.PropertyVetoException
	{
		ATFMParam oldaTFMParam = aTFMParam;

		vetoableChangeListeners.fireVetoableChange("aTFMParam", oldaTFMParam, a);

		Vector targets = getClassListeners(oldaTFMParam, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.aTFMParamVetoChg( this, oldaTFMParam, a);
			}
		}

		int nodeIndex = getInsertionIndex("aTFMParam", 0);
		aTFMParam = a;

		doFirePropertyChange("aTFMParam", oldaTFMParam, a);
		targets = getClassListeners(oldaTFMParam, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.aTFMParamPropChg( this, oldaTFMParam, a);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldaTFMParam != null ) oldNode = oldaTFMParam.getTreeNode();
		if(a != null ) newNode = a.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "aTFMParam"
										, nodeIndex
										);
	}
	public ATFMParam	getATFMParam( ) {
		return aTFMParam;
	}
	public void setRepereSonde( RepereSonde r )
			throws java.beans.PropertyVetoException
	{
		RepereSonde oldrepereSonde = repereSonde;

		vetoableChangeListeners.fireVetoableChange("repereSonde", oldrepereSonde, r);

		Vector targets = getClassListeners(oldrepereSonde, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.repereSondeVetoChg( this, oldrepereSonde, r);
			}
		}

		int nodeIndex = getInsertionIndex("repereSonde", 0);
		repereSonde = r;

		doFirePropertyChange("repereSonde", oldrepereSonde, r);
		targets = getClassListeners(oldrepereSonde, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.repereSondePropChg( this, oldrepereSonde, r);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldrepereSonde != null ) oldNode = oldrepereSonde.getTreeNode();
		if(r != null ) newNode = r.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "repereSonde"
										, nodeIndex
										);
	}
	public RepereSonde	getRepereSonde( ) {
		return repereSonde;
	}
	public void setShotBuildGroups( ShotBuildGroup[] s )
			throws java.beans.PropertyVetoException
	{
		ShotBuildGroup[] oldshotBuildGroups = shotBuildGroups;

		vetoableChangeListeners.fireVetoableChange("shotBuildGroups", oldshotBuildGroups, s);

		Vector targets = getClassListeners(oldshotBuildGroups, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.shotBuildGroupsVetoChg( this, oldshotBuildGroups, s);
			}
		}

		int nodeIndex = getInsertionIndex("shotBuildGroups", 0);
		shotBuildGroups = s;

		doFirePropertyChange("shotBuildGroups", oldshotBuildGroups, s);
		targets = getClassListeners(oldshotBuildGroups, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.shotBuildGroupsPropChg( this, oldshotBuildGroups, s);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldshotBuildGroups != null ) oldln = oldshotBuildGroups.length;
		if( s != null ) newln = s.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldshotBuildGroups != null && ii < oldln ) oldNode = oldshotBuildGroups[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(s != null && ii < newln ) newNode = s[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "shotBuildGroups"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ShotBuildGroup[]	getShotBuildGroups( ) {
		return shotBuildGroups;
	}
	public void setShotBuildGroupsAt( ShotBuildGroup s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ShotBuildGroup oldshotBuildGroups = shotBuildGroups[indx0];

		vetoableChangeListeners.fireVetoableChange("shotBuildGroups", oldshotBuildGroups, s);

		Vector targets = getClassListeners(oldshotBuildGroups, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.shotBuildGroupsVetoChg( this, oldshotBuildGroups, s);
			}
		}

		int nodeIndex = getInsertionIndex("shotBuildGroups", indx0);
		shotBuildGroups[indx0] = s;
		doFirePropertyChange("shotBuildGroups", oldshotBuildGroups, s);
		targets = getClassListeners(oldshotBuildGroups, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.shotBuildGroupsPropChg( this, oldshotBuildGroups, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldshotBuildGroups != null ) oldNode = oldshotBuildGroups.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "shotBuildGroups"
										, nodeIndex
										);
	}
	public void addShotBuildGroups( ShotBuildGroup s )
			throws java.beans.PropertyVetoException
	{
		ShotBuildGroup[]stab = new ShotBuildGroup[] {s};
		addShotBuildGroups(stab);
	}
	public int getShotBuildGroupsLength( ) {
		int ln = 0;
		if( shotBuildGroups != null )
			ln = shotBuildGroups.length;
		return ln;
	}
	public void addShotBuildGroups( ShotBuildGroup[] s )
			throws java.beans.PropertyVetoException
	{
		ShotBuildGroup[] oldshotBuildGroups = shotBuildGroups;
		ShotBuildGroup[] newshotBuildGroups;
		int indxdeb = 0;
		if( oldshotBuildGroups != null ) {
			indxdeb = oldshotBuildGroups.length;
			newshotBuildGroups = new ShotBuildGroup[indxdeb+s.length];
			System.arraycopy(oldshotBuildGroups, 0, newshotBuildGroups, 0, indxdeb);
			System.arraycopy(s,0,newshotBuildGroups, indxdeb, s.length);
		}
		else {
			newshotBuildGroups = new ShotBuildGroup[s.length];
			System.arraycopy(s,0,newshotBuildGroups, 0, s.length);
		}

		setShotBuildGroups(newshotBuildGroups);
	}
	public ShotBuildGroup	getShotBuildGroups( int indx0 ) {
		return shotBuildGroups[indx0];
	}

	public void removeShotBuildGroups( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ShotBuildGroup[] oldshotBuildGroups = shotBuildGroups;
		ShotBuildGroup[] newshotBuildGroups = null;
		if( oldshotBuildGroups != null ) {
			if( indx >= oldshotBuildGroups.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldshotBuildGroups.length > 1 ) {
				newshotBuildGroups = new ShotBuildGroup[oldshotBuildGroups.length-1];
				if( indx > 0 )
					System.arraycopy(oldshotBuildGroups,0,newshotBuildGroups,0,indx);
				if( indx < oldshotBuildGroups.length-1 )
					System.arraycopy(oldshotBuildGroups,indx+1,newshotBuildGroups,indx,oldshotBuildGroups.length-indx-1);
			}
		}
		setShotBuildGroups(newshotBuildGroups);
	}
	public void setAdaptiveProcessing( AdaptiveProcessing a )
			throws java.beans.PropertyVetoException
	{
		AdaptiveProcessing oldadaptiveProcessing = adaptiveProcessing;

		vetoableChangeListeners.fireVetoableChange("adaptiveProcessing", oldadaptiveProcessing, a);

		Vector targets = getClassListeners(oldadaptiveProcessing, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.adaptiveProcessingVetoChg( this, oldadaptiveProcessing, a);
			}
		}

		int nodeIndex = getInsertionIndex("adaptiveProcessing", 0);
		adaptiveProcessing = a;

		doFirePropertyChange("adaptiveProcessing", oldadaptiveProcessing, a);
		targets = getClassListeners(oldadaptiveProcessing, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.adaptiveProcessingPropChg( this, oldadaptiveProcessing, a);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldadaptiveProcessing != null ) oldNode = oldadaptiveProcessing.getTreeNode();
		if(a != null ) newNode = a.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "adaptiveProcessing"
										, nodeIndex
										);
	}
	public AdaptiveProcessing	getAdaptiveProcessing( ) {
		return adaptiveProcessing;
	}
	public void setReporting( Reporting r )
			throws java.beans.PropertyVetoException
	{
		Reporting oldreporting = reporting;

		vetoableChangeListeners.fireVetoableChange("reporting", oldreporting, r);

		Vector targets = getClassListeners(oldreporting, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.reportingVetoChg( this, oldreporting, r);
			}
		}

		int nodeIndex = getInsertionIndex("reporting", 0);
		reporting = r;

		doFirePropertyChange("reporting", oldreporting, r);
		targets = getClassListeners(oldreporting, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.reportingPropChg( this, oldreporting, r);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldreporting != null ) oldNode = oldreporting.getTreeNode();
		if(r != null ) newNode = r.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "reporting"
										, nodeIndex
										);
	}
	public Reporting	getReporting( ) {
		return reporting;
	}
	public void setNbSignauxAvant( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldnbSignauxAvant = nbSignauxAvant;

		vetoableChangeListeners.fireVetoableChange("nbSignauxAvant", oldnbSignauxAvant, i);

		Vector targets = getClassListeners(oldnbSignauxAvant, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.nbSignauxAvantVetoChg( this, oldnbSignauxAvant, i);
			}
		}

		nbSignauxAvant = i;

		doFirePropertyChange("nbSignauxAvant", oldnbSignauxAvant, i);
		targets = getClassListeners(oldnbSignauxAvant, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.nbSignauxAvantPropChg( this, oldnbSignauxAvant, i);
			}
		}
	}
	public int[]	getNbSignauxAvant( ) {
		return nbSignauxAvant;
	}
	public void setNbSignauxAvantAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldnbSignauxAvant = nbSignauxAvant[indx0];
		Object oldnbSignauxAvantObj = new Integer(oldnbSignauxAvant);
		Object newnbSignauxAvantObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbSignauxAvant", oldnbSignauxAvantObj, newnbSignauxAvantObj);

		Vector targets = getClassListeners(oldnbSignauxAvantObj, newnbSignauxAvantObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.nbSignauxAvantVetoChg( this, oldnbSignauxAvantObj, newnbSignauxAvantObj);
			}
		}

		nbSignauxAvant[indx0] = i;
		doFirePropertyChange("nbSignauxAvant", oldnbSignauxAvantObj, newnbSignauxAvantObj);
		targets = getClassListeners(oldnbSignauxAvantObj, newnbSignauxAvantObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.nbSignauxAvantPropChg( this, oldnbSignauxAvantObj, newnbSignauxAvantObj);
			}
		}
	}
	public void addNbSignauxAvant( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addNbSignauxAvant(itab);
	}
	public int getNbSignauxAvantLength( ) {
		int ln = 0;
		if( nbSignauxAvant != null )
			ln = nbSignauxAvant.length;
		return ln;
	}
	public void addNbSignauxAvant( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldnbSignauxAvant = nbSignauxAvant;
		int[] newnbSignauxAvant;
		int indxdeb = 0;
		if( oldnbSignauxAvant != null ) {
			indxdeb = oldnbSignauxAvant.length;
			newnbSignauxAvant = new int[indxdeb+i.length];
			System.arraycopy(oldnbSignauxAvant, 0, newnbSignauxAvant, 0, indxdeb);
			System.arraycopy(i,0,newnbSignauxAvant, indxdeb, i.length);
		}
		else {
			newnbSignauxAvant = new int[i.length];
			System.arraycopy(i,0,newnbSignauxAvant, 0, i.length);
		}

		setNbSignauxAvant(newnbSignauxAvant);
	}
	public int	getNbSignauxAvant( int indx0 ) {
		return nbSignauxAvant[indx0];
	}

	public void removeNbSignauxAvant( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldnbSignauxAvant = nbSignauxAvant;
		int[] newnbSignauxAvant = null;
		if( oldnbSignauxAvant != null ) {
			if( indx >= oldnbSignauxAvant.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldnbSignauxAvant.length > 1 ) {
				newnbSignauxAvant = new int[oldnbSignauxAvant.length-1];
				if( indx > 0 )
					System.arraycopy(oldnbSignauxAvant,0,newnbSignauxAvant,0,indx);
				if( indx < oldnbSignauxAvant.length-1 )
					System.arraycopy(oldnbSignauxAvant,indx+1,newnbSignauxAvant,indx,oldnbSignauxAvant.length-indx-1);
			}
		}
		setNbSignauxAvant(newnbSignauxAvant);
	}
	public void setPosSequencesXOnProbes( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposSequencesXOnProbes = posSequencesXOnProbes;

		vetoableChangeListeners.fireVetoableChange("posSequencesXOnProbes", oldposSequencesXOnProbes, d);

		Vector targets = getClassListeners(oldposSequencesXOnProbes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesXOnProbesVetoChg( this, oldposSequencesXOnProbes, d);
			}
		}

		posSequencesXOnProbes = d;

		doFirePropertyChange("posSequencesXOnProbes", oldposSequencesXOnProbes, d);
		targets = getClassListeners(oldposSequencesXOnProbes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesXOnProbesPropChg( this, oldposSequencesXOnProbes, d);
			}
		}
	}
	public double[]	getPosSequencesXOnProbes( ) {
		return posSequencesXOnProbes;
	}
	public void setPosSequencesXOnProbesAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldposSequencesXOnProbes = posSequencesXOnProbes[indx0];
		Object oldposSequencesXOnProbesObj = new Double(oldposSequencesXOnProbes);
		Object newposSequencesXOnProbesObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posSequencesXOnProbes", oldposSequencesXOnProbesObj, newposSequencesXOnProbesObj);

		Vector targets = getClassListeners(oldposSequencesXOnProbesObj, newposSequencesXOnProbesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesXOnProbesVetoChg( this, oldposSequencesXOnProbesObj, newposSequencesXOnProbesObj);
			}
		}

		posSequencesXOnProbes[indx0] = d;
		doFirePropertyChange("posSequencesXOnProbes", oldposSequencesXOnProbesObj, newposSequencesXOnProbesObj);
		targets = getClassListeners(oldposSequencesXOnProbesObj, newposSequencesXOnProbesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesXOnProbesPropChg( this, oldposSequencesXOnProbesObj, newposSequencesXOnProbesObj);
			}
		}
	}
	public void addPosSequencesXOnProbes( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPosSequencesXOnProbes(dtab);
	}
	public int getPosSequencesXOnProbesLength( ) {
		int ln = 0;
		if( posSequencesXOnProbes != null )
			ln = posSequencesXOnProbes.length;
		return ln;
	}
	public void addPosSequencesXOnProbes( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposSequencesXOnProbes = posSequencesXOnProbes;
		double[] newposSequencesXOnProbes;
		int indxdeb = 0;
		if( oldposSequencesXOnProbes != null ) {
			indxdeb = oldposSequencesXOnProbes.length;
			newposSequencesXOnProbes = new double[indxdeb+d.length];
			System.arraycopy(oldposSequencesXOnProbes, 0, newposSequencesXOnProbes, 0, indxdeb);
			System.arraycopy(d,0,newposSequencesXOnProbes, indxdeb, d.length);
		}
		else {
			newposSequencesXOnProbes = new double[d.length];
			System.arraycopy(d,0,newposSequencesXOnProbes, 0, d.length);
		}

		setPosSequencesXOnProbes(newposSequencesXOnProbes);
	}
	public double	getPosSequencesXOnProbes( int indx0 ) {
		return posSequencesXOnProbes[indx0];
	}

	public void removePosSequencesXOnProbes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldposSequencesXOnProbes = posSequencesXOnProbes;
		double[] newposSequencesXOnProbes = null;
		if( oldposSequencesXOnProbes != null ) {
			if( indx >= oldposSequencesXOnProbes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldposSequencesXOnProbes.length > 1 ) {
				newposSequencesXOnProbes = new double[oldposSequencesXOnProbes.length-1];
				if( indx > 0 )
					System.arraycopy(oldposSequencesXOnProbes,0,newposSequencesXOnProbes,0,indx);
				if( indx < oldposSequencesXOnProbes.length-1 )
					System.arraycopy(oldposSequencesXOnProbes,indx+1,newposSequencesXOnProbes,indx,oldposSequencesXOnProbes.length-indx-1);
			}
		}
		setPosSequencesXOnProbes(newposSequencesXOnProbes);
	}
	public void setPosSequencesXs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposSequencesXs = posSequencesXs;

		vetoableChangeListeners.fireVetoableChange("posSequencesXs", oldposSequencesXs, d);

		Vector targets = getClassListeners(oldposSequencesXs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesXsVetoChg( this, oldposSequencesXs, d);
			}
		}

		posSequencesXs = d;

		doFirePropertyChange("posSequencesXs", oldposSequencesXs, d);
		targets = getClassListeners(oldposSequencesXs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesXsPropChg( this, oldposSequencesXs, d);
			}
		}
	}
	public double[]	getPosSequencesXs( ) {
		return posSequencesXs;
	}
	public void setPosSequencesXsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldposSequencesXs = posSequencesXs[indx0];
		Object oldposSequencesXsObj = new Double(oldposSequencesXs);
		Object newposSequencesXsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posSequencesXs", oldposSequencesXsObj, newposSequencesXsObj);

		Vector targets = getClassListeners(oldposSequencesXsObj, newposSequencesXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesXsVetoChg( this, oldposSequencesXsObj, newposSequencesXsObj);
			}
		}

		posSequencesXs[indx0] = d;
		doFirePropertyChange("posSequencesXs", oldposSequencesXsObj, newposSequencesXsObj);
		targets = getClassListeners(oldposSequencesXsObj, newposSequencesXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesXsPropChg( this, oldposSequencesXsObj, newposSequencesXsObj);
			}
		}
	}
	public void addPosSequencesXs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPosSequencesXs(dtab);
	}
	public int getPosSequencesXsLength( ) {
		int ln = 0;
		if( posSequencesXs != null )
			ln = posSequencesXs.length;
		return ln;
	}
	public void addPosSequencesXs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposSequencesXs = posSequencesXs;
		double[] newposSequencesXs;
		int indxdeb = 0;
		if( oldposSequencesXs != null ) {
			indxdeb = oldposSequencesXs.length;
			newposSequencesXs = new double[indxdeb+d.length];
			System.arraycopy(oldposSequencesXs, 0, newposSequencesXs, 0, indxdeb);
			System.arraycopy(d,0,newposSequencesXs, indxdeb, d.length);
		}
		else {
			newposSequencesXs = new double[d.length];
			System.arraycopy(d,0,newposSequencesXs, 0, d.length);
		}

		setPosSequencesXs(newposSequencesXs);
	}
	public double	getPosSequencesXs( int indx0 ) {
		return posSequencesXs[indx0];
	}

	public void removePosSequencesXs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldposSequencesXs = posSequencesXs;
		double[] newposSequencesXs = null;
		if( oldposSequencesXs != null ) {
			if( indx >= oldposSequencesXs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldposSequencesXs.length > 1 ) {
				newposSequencesXs = new double[oldposSequencesXs.length-1];
				if( indx > 0 )
					System.arraycopy(oldposSequencesXs,0,newposSequencesXs,0,indx);
				if( indx < oldposSequencesXs.length-1 )
					System.arraycopy(oldposSequencesXs,indx+1,newposSequencesXs,indx,oldposSequencesXs.length-indx-1);
			}
		}
		setPosSequencesXs(newposSequencesXs);
	}
	public void setPosSequencesYOnProbes( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposSequencesYOnProbes = posSequencesYOnProbes;

		vetoableChangeListeners.fireVetoableChange("posSequencesYOnProbes", oldposSequencesYOnProbes, d);

		Vector targets = getClassListeners(oldposSequencesYOnProbes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesYOnProbesVetoChg( this, oldposSequencesYOnProbes, d);
			}
		}

		posSequencesYOnProbes = d;

		doFirePropertyChange("posSequencesYOnProbes", oldposSequencesYOnProbes, d);
		targets = getClassListeners(oldposSequencesYOnProbes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesYOnProbesPropChg( this, oldposSequencesYOnProbes, d);
			}
		}
	}
	public double[]	getPosSequencesYOnProbes( ) {
		return posSequencesYOnProbes;
	}
	public void setPosSequencesYOnProbesAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldposSequencesYOnProbes = posSequencesYOnProbes[indx0];
		Object oldposSequencesYOnProbesObj = new Double(oldposSequencesYOnProbes);
		Object newposSequencesYOnProbesObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posSequencesYOnProbes", oldposSequencesYOnProbesObj, newposSequencesYOnProbesObj);

		Vector targets = getClassListeners(oldposSequencesYOnProbesObj, newposSequencesYOnProbesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesYOnProbesVetoChg( this, oldposSequencesYOnProbesObj, newposSequencesYOnProbesObj);
			}
		}

		posSequencesYOnProbes[indx0] = d;
		doFirePropertyChange("posSequencesYOnProbes", oldposSequencesYOnProbesObj, newposSequencesYOnProbesObj);
		targets = getClassListeners(oldposSequencesYOnProbesObj, newposSequencesYOnProbesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesYOnProbesPropChg( this, oldposSequencesYOnProbesObj, newposSequencesYOnProbesObj);
			}
		}
	}
	public void addPosSequencesYOnProbes( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPosSequencesYOnProbes(dtab);
	}
	public int getPosSequencesYOnProbesLength( ) {
		int ln = 0;
		if( posSequencesYOnProbes != null )
			ln = posSequencesYOnProbes.length;
		return ln;
	}
	public void addPosSequencesYOnProbes( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposSequencesYOnProbes = posSequencesYOnProbes;
		double[] newposSequencesYOnProbes;
		int indxdeb = 0;
		if( oldposSequencesYOnProbes != null ) {
			indxdeb = oldposSequencesYOnProbes.length;
			newposSequencesYOnProbes = new double[indxdeb+d.length];
			System.arraycopy(oldposSequencesYOnProbes, 0, newposSequencesYOnProbes, 0, indxdeb);
			System.arraycopy(d,0,newposSequencesYOnProbes, indxdeb, d.length);
		}
		else {
			newposSequencesYOnProbes = new double[d.length];
			System.arraycopy(d,0,newposSequencesYOnProbes, 0, d.length);
		}

		setPosSequencesYOnProbes(newposSequencesYOnProbes);
	}
	public double	getPosSequencesYOnProbes( int indx0 ) {
		return posSequencesYOnProbes[indx0];
	}

	public void removePosSequencesYOnProbes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldposSequencesYOnProbes = posSequencesYOnProbes;
		double[] newposSequencesYOnProbes = null;
		if( oldposSequencesYOnProbes != null ) {
			if( indx >= oldposSequencesYOnProbes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldposSequencesYOnProbes.length > 1 ) {
				newposSequencesYOnProbes = new double[oldposSequencesYOnProbes.length-1];
				if( indx > 0 )
					System.arraycopy(oldposSequencesYOnProbes,0,newposSequencesYOnProbes,0,indx);
				if( indx < oldposSequencesYOnProbes.length-1 )
					System.arraycopy(oldposSequencesYOnProbes,indx+1,newposSequencesYOnProbes,indx,oldposSequencesYOnProbes.length-indx-1);
			}
		}
		setPosSequencesYOnProbes(newposSequencesYOnProbes);
	}
	public void setPosSequencesYs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposSequencesYs = posSequencesYs;

		vetoableChangeListeners.fireVetoableChange("posSequencesYs", oldposSequencesYs, d);

		Vector targets = getClassListeners(oldposSequencesYs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesYsVetoChg( this, oldposSequencesYs, d);
			}
		}

		posSequencesYs = d;

		doFirePropertyChange("posSequencesYs", oldposSequencesYs, d);
		targets = getClassListeners(oldposSequencesYs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesYsPropChg( this, oldposSequencesYs, d);
			}
		}
	}
	public double[]	getPosSequencesYs( ) {
		return posSequencesYs;
	}
	public void setPosSequencesYsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldposSequencesYs = posSequencesYs[indx0];
		Object oldposSequencesYsObj = new Double(oldposSequencesYs);
		Object newposSequencesYsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posSequencesYs", oldposSequencesYsObj, newposSequencesYsObj);

		Vector targets = getClassListeners(oldposSequencesYsObj, newposSequencesYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesYsVetoChg( this, oldposSequencesYsObj, newposSequencesYsObj);
			}
		}

		posSequencesYs[indx0] = d;
		doFirePropertyChange("posSequencesYs", oldposSequencesYsObj, newposSequencesYsObj);
		targets = getClassListeners(oldposSequencesYsObj, newposSequencesYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RafaleListener target = (RafaleListener)targets.elementAt(ii);
				target.posSequencesYsPropChg( this, oldposSequencesYsObj, newposSequencesYsObj);
			}
		}
	}
	public void addPosSequencesYs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPosSequencesYs(dtab);
	}
	public int getPosSequencesYsLength( ) {
		int ln = 0;
		if( posSequencesYs != null )
			ln = posSequencesYs.length;
		return ln;
	}
	public void addPosSequencesYs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposSequencesYs = posSequencesYs;
		double[] newposSequencesYs;
		int indxdeb = 0;
		if( oldposSequencesYs != null ) {
			indxdeb = oldposSequencesYs.length;
			newposSequencesYs = new double[indxdeb+d.length];
			System.arraycopy(oldposSequencesYs, 0, newposSequencesYs, 0, indxdeb);
			System.arraycopy(d,0,newposSequencesYs, indxdeb, d.length);
		}
		else {
			newposSequencesYs = new double[d.length];
			System.arraycopy(d,0,newposSequencesYs, 0, d.length);
		}

		setPosSequencesYs(newposSequencesYs);
	}
	public double	getPosSequencesYs( int indx0 ) {
		return posSequencesYs[indx0];
	}

	public void removePosSequencesYs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldposSequencesYs = posSequencesYs;
		double[] newposSequencesYs = null;
		if( oldposSequencesYs != null ) {
			if( indx >= oldposSequencesYs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldposSequencesYs.length > 1 ) {
				newposSequencesYs = new double[oldposSequencesYs.length-1];
				if( indx > 0 )
					System.arraycopy(oldposSequencesYs,0,newposSequencesYs,0,indx);
				if( indx < oldposSequencesYs.length-1 )
					System.arraycopy(oldposSequencesYs,indx+1,newposSequencesYs,indx,oldposSequencesYs.length-indx-1);
			}
		}
		setPosSequencesYs(newposSequencesYs);
	}


/* Déclaration des méthodes d'implémentation */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	public synchronized boolean hasListeners(String propertyName) {
		 return propertyChangeListeners.hasListeners(propertyName);
	}
	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public synchronized void addRafaleListener(RafaleListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeRafaleListener(RafaleListener l) {
		if (myClasseListeners == null) {
			return;
		}
		myClasseListeners.removeElement(l);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	private Vector getClassListeners( Object oldValue, Object newValue) {
		if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
			return null;
		}
		java.util.Vector targets = null;
		synchronized (this) {
			if (myClasseListeners != null) {
				targets = (java.util.Vector) myClasseListeners.clone();
			}
		}
		return targets;
	}


	protected void doFirePropertyChange(String propertyName,int oldValue, int newValue) {
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}
	protected void doFirePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	/**
	 * gère l'envoi de l'ev. PropertyChange pour toutes les propriétés
	 * de la classe
	 */
	protected void doFirePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	//support treenode
	public DefaultMutableTreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * utilitaire de navigation : rend le noeud de la classe Rafale
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Rafale getRafale( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Rafale )
				return (Rafale)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("parametresGeneraux")) return index;
		else if(parametresGeneraux!= null ) index++;
		if( nomVar.equals("sequences")) {
			if(sequences != null) {
				for(int i=0; i<sequences.length && i <indexVar; i++ )
					if(sequences[i] != null) index++;
			}
			return index;
		}
		if(sequences != null) {
			for(int i=0; i<sequences.length; i++ )
				if(sequences[i] != null) index++;
		}
		if( nomVar.equals("dacNumSoft")) return index;
		else if(dacNumSoft!= null ) index++;
		if( nomVar.equals("tFMParam")) return index;
		else if(tFMParam!= null ) index++;
		if( nomVar.equals("aTFMParam")) return index;
		else if(aTFMParam!= null ) index++;
		if( nomVar.equals("repereSonde")) return index;
		else if(repereSonde!= null ) index++;
		if( nomVar.equals("shotBuildGroups")) {
			if(shotBuildGroups != null) {
				for(int i=0; i<shotBuildGroups.length && i <indexVar; i++ )
					if(shotBuildGroups[i] != null) index++;
			}
			return index;
		}
		if(shotBuildGroups != null) {
			for(int i=0; i<shotBuildGroups.length; i++ )
				if(shotBuildGroups[i] != null) index++;
		}
		if( nomVar.equals("adaptiveProcessing")) return index;
		else if(adaptiveProcessing!= null ) index++;
		if( nomVar.equals("reporting")) return index;
		else if(reporting!= null ) index++;
		return index;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			Rafale leclone = (Rafale)super.clone();
			if( this.parametresGeneraux != null ) {
				leclone.parametresGeneraux = (ParametresGeneraux)this.parametresGeneraux.clone();
			}
			if( this.sequences != null ) {
				leclone.sequences = new Sequence[sequences.length];
				for( int i = 0; i < sequences.length; i++ )
					leclone.sequences[i] = (Sequence)this.sequences[i].clone();
			}
			if( this.dacNumSoft != null ) {
				leclone.dacNumSoft = (DacNumSoft)this.dacNumSoft.clone();
			}
			if( this.tFMParam != null ) {
				leclone.tFMParam = (TFMParam)this.tFMParam.clone();
			}
			if( this.aTFMParam != null ) {
				leclone.aTFMParam = (ATFMParam)this.aTFMParam.clone();
			}
			if( this.repereSonde != null ) {
				leclone.repereSonde = (RepereSonde)this.repereSonde.clone();
			}
			if( this.shotBuildGroups != null ) {
				leclone.shotBuildGroups = new ShotBuildGroup[shotBuildGroups.length];
				for( int i = 0; i < shotBuildGroups.length; i++ )
					leclone.shotBuildGroups[i] = (ShotBuildGroup)this.shotBuildGroups[i].clone();
			}
			if( this.adaptiveProcessing != null ) {
				leclone.adaptiveProcessing = (AdaptiveProcessing)this.adaptiveProcessing.clone();
			}
			if( this.reporting != null ) {
				leclone.reporting = (Reporting)this.reporting.clone();
			}
			return leclone;
		}
		catch( CloneNotSupportedException ce ) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}
	/*equals : remplacement de Object.equals()
	* NB compare uniquement les variables (non transient) décrites dans le DTD
	* ATTENTION : non consistant avec hashcode()
	*             ne pas utiliser l'objet comme clé d'une Hashtable*/
	public boolean equals(Object obj) {
		if( this == obj )
			return true;
		if( obj == null || !(obj instanceof Rafale) )
			return false;
		if( DCloneable.class.isAssignableFrom(Rafale.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Rafale o = (Rafale)obj;
		if( parametresGeneraux ==  null ) {
			if( o.parametresGeneraux != null)
					return false;
		}
		else {
			if( !parametresGeneraux.equals(o.parametresGeneraux))
				return false;
		}
		if( sequences == null ) {
			if( o.sequences != null )
				return false;
		}
		else if( o.sequences == null )
			return false;
		else {
			if( sequences.length != o.sequences.length )
					return false;
			for( int i = 0; i < sequences.length; i++ ) {
				if( sequences[i] ==  null ) {
					if( o.sequences[i] != null)
						return false;
					continue;
				}
				if( !sequences[i].equals(o.sequences[i]))
					return false;
			}
		}
		if( dacNumSoft ==  null ) {
			if( o.dacNumSoft != null)
					return false;
		}
		else {
			if( !dacNumSoft.equals(o.dacNumSoft))
				return false;
		}
		if( tFMParam ==  null ) {
			if( o.tFMParam != null)
					return false;
		}
		else {
			if( !tFMParam.equals(o.tFMParam))
				return false;
		}
		if( aTFMParam ==  null ) {
			if( o.aTFMParam != null)
					return false;
		}
		else {
			if( !aTFMParam.equals(o.aTFMParam))
				return false;
		}
		if( repereSonde ==  null ) {
			if( o.repereSonde != null)
					return false;
		}
		else {
			if( !repereSonde.equals(o.repereSonde))
				return false;
		}
		if( shotBuildGroups == null ) {
			if( o.shotBuildGroups != null )
				return false;
		}
		else if( o.shotBuildGroups == null )
			return false;
		else {
			if( shotBuildGroups.length != o.shotBuildGroups.length )
					return false;
			for( int i = 0; i < shotBuildGroups.length; i++ ) {
				if( shotBuildGroups[i] ==  null ) {
					if( o.shotBuildGroups[i] != null)
						return false;
					continue;
				}
				if( !shotBuildGroups[i].equals(o.shotBuildGroups[i]))
					return false;
			}
		}
		if( adaptiveProcessing ==  null ) {
			if( o.adaptiveProcessing != null)
					return false;
		}
		else {
			if( !adaptiveProcessing.equals(o.adaptiveProcessing))
				return false;
		}
		if( reporting ==  null ) {
			if( o.reporting != null)
					return false;
		}
		else {
			if( !reporting.equals(o.reporting))
				return false;
		}
		if( posSequencesXOnProbes != o.posSequencesXOnProbes)
			return false;
		if( posSequencesXs != o.posSequencesXs)
			return false;
		if( posSequencesYOnProbes != o.posSequencesYOnProbes)
			return false;
		if( posSequencesYs != o.posSequencesYs)
			return false;
		if( ancrageProbeX != o.ancrageProbeX)
			return false;
		if( ancrageProbeY != o.ancrageProbeY)
			return false;
		if( bigleStart != o.bigleStart)
			return false;
		if( bigleStep != o.bigleStep)
			return false;
		if( bigleStop != o.bigleStop)
			return false;
		if( calibration != o.calibration)
			return false;
		if( compute0MMTofd != o.compute0MMTofd)
			return false;
		if( deviceName ==  null ) {
			if( o.deviceName != null)
					return false;
		}
		else {
			if( !deviceName.equals(o.deviceName))
				return false;
		}
		if( index != o.index)
			return false;
		if( indexPhysical != o.indexPhysical)
			return false;
		if( indiceMechanicalElectronicScanning != o.indiceMechanicalElectronicScanning)
			return false;
		if( isMatricielScan != o.isMatricielScan)
			return false;
		if( isTCI != o.isTCI)
			return false;
		if( numeroGroupe != o.numeroGroupe)
			return false;
		if( offsetCartoColonne != o.offsetCartoColonne)
			return false;
		if( offsetCartoLigne != o.offsetCartoLigne)
			return false;
		if( offsetDisplayAscan != o.offsetDisplayAscan)
			return false;
		if( offsetFirstPastilleEmissionDual != o.offsetFirstPastilleEmissionDual)
			return false;
		if( offsetFirstPastilleReceptionDual != o.offsetFirstPastilleReceptionDual)
			return false;
		if( probePositionOutside != o.probePositionOutside)
			return false;
		if( probePositionRCylindrical != o.probePositionRCylindrical)
			return false;
		if( probePositionTetaCylindrical != o.probePositionTetaCylindrical)
			return false;
		if( probePositionTypeCoord != o.probePositionTypeCoord)
			return false;
		if( probePositionX != o.probePositionX)
			return false;
		if( probePositionY != o.probePositionY)
			return false;
		if( probePositionYCylindrical != o.probePositionYCylindrical)
			return false;
		if( probePositionZ != o.probePositionZ)
			return false;
		if( probeType != o.probeType)
			return false;
		if( sequenceVraiEnable != o.sequenceVraiEnable)
			return false;
		if( sequenceVraiScale != o.sequenceVraiScale)
			return false;
		if( skewStart != o.skewStart)
			return false;
		if( skewStep != o.skewStep)
			return false;
		if( skewStop != o.skewStop)
			return false;
		if( tofdDelay != o.tofdDelay)
			return false;
		if( tofdDynamicGainActive != o.tofdDynamicGainActive)
			return false;
		if( tofdDynamicGainDefault != o.tofdDynamicGainDefault)
			return false;
		if( tofdDynamicGainTargetAmplitude != o.tofdDynamicGainTargetAmplitude)
			return false;
		if( tofdPieceThickness != o.tofdPieceThickness)
			return false;
		if( tofdProbesSpacing != o.tofdProbesSpacing)
			return false;
		if( tofdProbesSpacingTheorical != o.tofdProbesSpacingTheorical)
			return false;
		if( tofdSelected != o.tofdSelected)
			return false;
		if( tofdSelectedEnable != o.tofdSelectedEnable)
			return false;
		if( tofdTofw != o.tofdTofw)
			return false;
		if( lockSalvo != o.lockSalvo)
			return false;

		return true; //ok
	}
	/** setEqualTo : affecte l'objet courant avec celui fourni
	 * NB affecte uniquement les variables (non transient) décrites dans le DTD
	 * après cette opération equals() rend vrai
	 * si DataChanged support, copie aussi variable dataChanged
	 * ATTENTION l'affectation est directe pour les variables non DCloneable et IDREF
	 * LIMITATION ne fonctione pas si la superclasse est DCloneable
	 * et qu'elle n'est pas définie dans ce DTD*/
	public void setEqualTo( Object objclone ) {
		try {
			Rafale o = (Rafale)objclone;
			
				if(parametresGeneraux == null) {
					if(o.parametresGeneraux != null) {
						ParametresGeneraux c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createParametresGeneraux();
						c.setEqualTo( o.parametresGeneraux);
						setParametresGeneraux( c );
					}
				}
				else {
					if(o.parametresGeneraux == null)
						setParametresGeneraux( null );
					else
						parametresGeneraux.setEqualTo(o.parametresGeneraux);
				}
				if( o.sequences == null)
					setSequences( null );
				else {
					Sequence[] newO = new Sequence[o.sequences.length];
					for( int i = 0; i < o.sequences.length; i++ ) {
						Sequence c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createSequence();
						c.setEqualTo( o.sequences[i]);
						newO[i] = c;
					}
					setSequences(newO);
				}
				if(dacNumSoft == null) {
					if(o.dacNumSoft != null) {
						DacNumSoft c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDacNumSoft();
						c.setEqualTo( o.dacNumSoft);
						setDacNumSoft( c );
					}
				}
				else {
					if(o.dacNumSoft == null)
						setDacNumSoft( null );
					else
						dacNumSoft.setEqualTo(o.dacNumSoft);
				}
				if(tFMParam == null) {
					if(o.tFMParam != null) {
						TFMParam c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createTFMParam();
						c.setEqualTo( o.tFMParam);
						setTFMParam( c );
					}
				}
				else {
					if(o.tFMParam == null)
						setTFMParam( null );
					else
						tFMParam.setEqualTo(o.tFMParam);
				}
				if(aTFMParam == null) {
					if(o.aTFMParam != null) {
						ATFMParam c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createATFMParam();
						c.setEqualTo( o.aTFMParam);
						setATFMParam( c );
					}
				}
				else {
					if(o.aTFMParam == null)
						setATFMParam( null );
					else
						aTFMParam.setEqualTo(o.aTFMParam);
				}
				if(repereSonde == null) {
					if(o.repereSonde != null) {
						RepereSonde c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createRepereSonde();
						c.setEqualTo( o.repereSonde);
						setRepereSonde( c );
					}
				}
				else {
					if(o.repereSonde == null)
						setRepereSonde( null );
					else
						repereSonde.setEqualTo(o.repereSonde);
				}
				if( o.shotBuildGroups == null)
					setShotBuildGroups( null );
				else {
					ShotBuildGroup[] newO = new ShotBuildGroup[o.shotBuildGroups.length];
					for( int i = 0; i < o.shotBuildGroups.length; i++ ) {
						ShotBuildGroup c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createShotBuildGroup();
						c.setEqualTo( o.shotBuildGroups[i]);
						newO[i] = c;
					}
					setShotBuildGroups(newO);
				}
				if(adaptiveProcessing == null) {
					if(o.adaptiveProcessing != null) {
						AdaptiveProcessing c = fr.m2m.multi2000.adaptiveprocessing.AdaptiveprocessingFactory.createAdaptiveProcessing();
						c.setEqualTo( o.adaptiveProcessing);
						setAdaptiveProcessing( c );
					}
				}
				else {
					if(o.adaptiveProcessing == null)
						setAdaptiveProcessing( null );
					else
						adaptiveProcessing.setEqualTo(o.adaptiveProcessing);
				}
				if(reporting == null) {
					if(o.reporting != null) {
						Reporting c = fr.callarex.reporting.ReportingFactory.createReporting();
						c.setEqualTo( o.reporting);
						setReporting( c );
					}
				}
				else {
					if(o.reporting == null)
						setReporting( null );
					else
						reporting.setEqualTo(o.reporting);
				}
			setPosSequencesXOnProbes(o.posSequencesXOnProbes);
			setPosSequencesXs(o.posSequencesXs);
			setPosSequencesYOnProbes(o.posSequencesYOnProbes);
			setPosSequencesYs(o.posSequencesYs);
			setAncrageProbeX(o.ancrageProbeX);
			setAncrageProbeY(o.ancrageProbeY);
			setBigleStart(o.bigleStart);
			setBigleStep(o.bigleStep);
			setBigleStop(o.bigleStop);
			setCalibration(o.calibration);
			setCompute0MMTofd(o.compute0MMTofd);
			setDeviceName(o.deviceName);
			setIndex(o.index);
			setIndexPhysical(o.indexPhysical);
			setIndiceMechanicalElectronicScanning(o.indiceMechanicalElectronicScanning);
			setIsMatricielScan(o.isMatricielScan);
			setIsTCI(o.isTCI);
			setNumeroGroupe(o.numeroGroupe);
			setOffsetCartoColonne(o.offsetCartoColonne);
			setOffsetCartoLigne(o.offsetCartoLigne);
			setOffsetDisplayAscan(o.offsetDisplayAscan);
			setOffsetFirstPastilleEmissionDual(o.offsetFirstPastilleEmissionDual);
			setOffsetFirstPastilleReceptionDual(o.offsetFirstPastilleReceptionDual);
			setProbePositionOutside(o.probePositionOutside);
			setProbePositionRCylindrical(o.probePositionRCylindrical);
			setProbePositionTetaCylindrical(o.probePositionTetaCylindrical);
			setProbePositionTypeCoord(o.probePositionTypeCoord);
			setProbePositionX(o.probePositionX);
			setProbePositionY(o.probePositionY);
			setProbePositionYCylindrical(o.probePositionYCylindrical);
			setProbePositionZ(o.probePositionZ);
			setProbeType(o.probeType);
			setSequenceVraiEnable(o.sequenceVraiEnable);
			setSequenceVraiScale(o.sequenceVraiScale);
			setSkewStart(o.skewStart);
			setSkewStep(o.skewStep);
			setSkewStop(o.skewStop);
			setTofdDelay(o.tofdDelay);
			setTofdDynamicGainActive(o.tofdDynamicGainActive);
			setTofdDynamicGainDefault(o.tofdDynamicGainDefault);
			setTofdDynamicGainTargetAmplitude(o.tofdDynamicGainTargetAmplitude);
			setTofdPieceThickness(o.tofdPieceThickness);
			setTofdProbesSpacing(o.tofdProbesSpacing);
			setTofdProbesSpacingTheorical(o.tofdProbesSpacingTheorical);
			setTofdSelected(o.tofdSelected);
			setTofdSelectedEnable(o.tofdSelectedEnable);
			setTofdTofw(o.tofdTofw);
			setLockSalvo(o.lockSalvo);
			setDataChanged ( o.isDataChanged() );
		}
		catch( PropertyVetoException pe ) {
			new AppliError(pe).processException();
		}
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "parametresGeneraux".equals(propertyname) )
			return true;
		if( "sequences".equals(propertyname) )
			return true;
		if( "dacNumSoft".equals(propertyname) )
			return true;
		if( "tFMParam".equals(propertyname) )
			return true;
		if( "aTFMParam".equals(propertyname) )
			return true;
		if( "repereSonde".equals(propertyname) )
			return true;
		if( "shotBuildGroups".equals(propertyname) )
			return true;
		if( "adaptiveProcessing".equals(propertyname) )
			return true;
		if( "reporting".equals(propertyname) )
			return true;
		if( "posSequencesXOnProbes".equals(propertyname) )
			return true;
		if( "posSequencesXs".equals(propertyname) )
			return true;
		if( "posSequencesYOnProbes".equals(propertyname) )
			return true;
		if( "posSequencesYs".equals(propertyname) )
			return true;
		if( "ancrageProbeX".equals(propertyname) )
			return true;
		if( "ancrageProbeY".equals(propertyname) )
			return true;
		if( "bigleStart".equals(propertyname) )
			return true;
		if( "bigleStep".equals(propertyname) )
			return true;
		if( "bigleStop".equals(propertyname) )
			return true;
		if( "calibration".equals(propertyname) )
			return true;
		if( "compute0MMTofd".equals(propertyname) )
			return true;
		if( "deviceName".equals(propertyname) )
			return true;
		if( "index".equals(propertyname) )
			return true;
		if( "indexPhysical".equals(propertyname) )
			return true;
		if( "indiceMechanicalElectronicScanning".equals(propertyname) )
			return true;
		if( "isMatricielScan".equals(propertyname) )
			return true;
		if( "isTCI".equals(propertyname) )
			return true;
		if( "numeroGroupe".equals(propertyname) )
			return true;
		if( "offsetCartoColonne".equals(propertyname) )
			return true;
		if( "offsetCartoLigne".equals(propertyname) )
			return true;
		if( "offsetDisplayAscan".equals(propertyname) )
			return true;
		if( "offsetFirstPastilleEmissionDual".equals(propertyname) )
			return true;
		if( "offsetFirstPastilleReceptionDual".equals(propertyname) )
			return true;
		if( "probePositionOutside".equals(propertyname) )
			return true;
		if( "probePositionRCylindrical".equals(propertyname) )
			return true;
		if( "probePositionTetaCylindrical".equals(propertyname) )
			return true;
		if( "probePositionTypeCoord".equals(propertyname) )
			return true;
		if( "probePositionX".equals(propertyname) )
			return true;
		if( "probePositionY".equals(propertyname) )
			return true;
		if( "probePositionYCylindrical".equals(propertyname) )
			return true;
		if( "probePositionZ".equals(propertyname) )
			return true;
		if( "probeType".equals(propertyname) )
			return true;
		if( "sequenceVraiEnable".equals(propertyname) )
			return true;
		if( "sequenceVraiScale".equals(propertyname) )
			return true;
		if( "skewStart".equals(propertyname) )
			return true;
		if( "skewStep".equals(propertyname) )
			return true;
		if( "skewStop".equals(propertyname) )
			return true;
		if( "tofdDelay".equals(propertyname) )
			return true;
		if( "tofdDynamicGainActive".equals(propertyname) )
			return true;
		if( "tofdDynamicGainDefault".equals(propertyname) )
			return true;
		if( "tofdDynamicGainTargetAmplitude".equals(propertyname) )
			return true;
		if( "tofdPieceThickness".equals(propertyname) )
			return true;
		if( "tofdProbesSpacing".equals(propertyname) )
			return true;
		if( "tofdProbesSpacingTheorical".equals(propertyname) )
			return true;
		if( "tofdSelected".equals(propertyname) )
			return true;
		if( "tofdSelectedEnable".equals(propertyname) )
			return true;
		if( "tofdTofw".equals(propertyname) )
			return true;
		if( "lockSalvo".equals(propertyname) )
			return true;
		return false;
	}

	/* Interface DataChangedSupport */

	/*isDataChanged : rend vrai si dataChanged=true
	*/
	public boolean isDataChanged( ) {
		return dataChanged;
	}
	/*getDataChanged : idem isDataChanged()
	*/
	public boolean getDataChanged( ) {
		return isDataChanged();
	}
	/*setDataChanged : affecte la variable dataChanged avec la valeur
	* NB émet un évennement property change si la classe a ce support
	*/
	public void setDataChanged( boolean b ) {
		Boolean oldb =  Boolean.valueOf(dataChanged);

		dataChanged = b;

		propertyChangeListeners.firePropertyChange("dataChanged", oldb,  Boolean.valueOf(dataChanged));
	}


	/**
	 * support récursif Interface XmlEventListener
	 * propage l'évènement sur toutes les variable membres
	 * correspondant à un élément inclus qui supportent l'interface
	 *
	 * @param xev evenement xml à propager
	 */
	public void xmlEvent( XmlEvent xev) {
		if( parametresGeneraux != null )
			parametresGeneraux.xmlEvent(xev);
		if( sequences != null ) {
			for( int i = 0; i < sequences.length; i++ ) {
				if( sequences[i] !=  null )
					sequences[i].xmlEvent(xev);
			}
		}
		if( dacNumSoft != null )
			dacNumSoft.xmlEvent(xev);
		if( tFMParam != null )
			tFMParam.xmlEvent(xev);
		if( aTFMParam != null )
			aTFMParam.xmlEvent(xev);
		if( repereSonde != null )
			repereSonde.xmlEvent(xev);
		if( shotBuildGroups != null ) {
			for( int i = 0; i < shotBuildGroups.length; i++ ) {
				if( shotBuildGroups[i] !=  null )
					shotBuildGroups[i].xmlEvent(xev);
			}
		}
		if( adaptiveProcessing != null )
			adaptiveProcessing.xmlEvent(xev);
		if( reporting != null )
			reporting.xmlEvent(xev);
	}

	//support interface ObjEditor
	public void releaseComponentEditor( Component c) {
		if( swingPlugger != null ) {
			try {
				swingPlugger.stop();
			}
			catch( fr.ralbetor.application.errtrace.AppliException ae ) {
				throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
			}
			swingPlugger = null;
		}
	}
	public void setDatasAvailable( DDataProducer prod ) throws AppliException {
		if( dataSourceSupport != null )
			throw new IllegalStateException("revoke non fait");
		dataSourceSupport = createDataSourceSupport( );
		dataSourceSupport.setDatasAvailable(prod);
	}
	public void revokeDatas( ) throws AppliException {
		if( dataSourceSupport == null )
			return;
		try {
			dataSourceSupport.revokeDatas();
		}
		finally {
			dataSourceSupport = null;
		}
	}
	protected fr.ralbetor.infobus.DataSourceSupport createDataSourceSupport() {
		if( dataSourceSupport != null )
			return dataSourceSupport;
		return new RafaleDataSourceSupport( );
	}
	public boolean isDatasAvailable( ) {
		if( dataSourceSupport == null )
			return false;
		return dataSourceSupport.isDatasAvailable();
	}


	//support interface ObjEditor
	protected Component createComponentEditor() {
			return null;
	}
	//support interface ObjEditor
	protected HashMap getMacrosDefs() {
			return null;
	}
	//support interface ObjEditor
	public Component getComponentEditor() {
		if( componentEditor == null )
			componentEditor = createComponentEditor();
		if( componentEditor == null )
			return null;
		swingPlugger = new SwingPlugger();
		swingPlugger.setRelativeItemBasePath("/"+this.toString());
		swingPlugger.pushMacrosDefs(getMacrosDefs());
		swingPlugger.traverse(componentEditor);
		try {
			swingPlugger.start();
		}
		catch( fr.ralbetor.application.errtrace.AppliException ae ) {
			throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
		}
		return componentEditor;
	}
	//support interface ObjEditor
	public boolean isReleasableComponentEditor(Component c) {
		return true;
	}

	public DAbstractAction[] getActionsGenerales() {
		return null;
	}
	public DAbstractAction[] getActionsIhm() {
		return null;
	}
	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}



/* Complément écrit hors DTD */

	//support interface ObjIconDescriptor
	protected java.net.URL iconFileName;
	public javax.swing.ImageIcon getImageIcon() {
		if( iconFileName != null )
			return new javax.swing.ImageIcon(iconFileName);
		return null;
	}

	/**
	 * initialise les parametres ultrasonores de la rafale pour l'appareil
	 */
	public abstract void initUsParameters(MS8UsMDevice appareil) throws AppliException;

	protected class RafaleDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected RafaleDataSourceSupport() {
			super(Rafale.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Rafale.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Rafale.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(50);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createAncrageProbeXDataItemProducer());
			itemlist.add(createAncrageProbeYDataItemProducer());
			itemlist.add(createBigleAvailableDataItemProducer());
			itemlist.add(createBigleStartDataItemProducer());
			itemlist.add(createBigleStepDataItemProducer());
			itemlist.add(createBigleStopDataItemProducer());
			itemlist.add(createCalibrationDataItemProducer());
			itemlist.add(createCompute0MMTofdDataItemProducer());
			itemlist.add(createDeviceNameDataItemProducer());
			itemlist.add(createIndexDataItemProducer());
			itemlist.add(createIndexPhysicalDataItemProducer());
			itemlist.add(createIndiceMechanicalElectronicScanningDataItemProducer());
			itemlist.add(createIsMatricielScanDataItemProducer());
			itemlist.add(createIsTCIDataItemProducer());
			itemlist.add(createNbSignauxTotalDataItemProducer());
			itemlist.add(createNbTirsTotalDataItemProducer());
			itemlist.add(createNumeroGroupeDataItemProducer());
			itemlist.add(createOffsetCartoColonneDataItemProducer());
			itemlist.add(createOffsetCartoLigneDataItemProducer());
			itemlist.add(createOffsetDisplayAscanDataItemProducer());
			itemlist.add(createOffsetFirstPastilleEmissionDualDataItemProducer());
			itemlist.add(createOffsetFirstPastilleReceptionDualDataItemProducer());
			itemlist.add(createProbePositionOutsideDataItemProducer());
			itemlist.add(createProbePositionRCylindricalDataItemProducer());
			itemlist.add(createProbePositionTetaCylindricalDataItemProducer());
			itemlist.add(createProbePositionTypeCoordDataItemProducer());
			itemlist.add(createProbePositionXDataItemProducer());
			itemlist.add(createProbePositionYDataItemProducer());
			itemlist.add(createProbePositionYCylindricalDataItemProducer());
			itemlist.add(createProbePositionZDataItemProducer());
			itemlist.add(createProbeTypeDataItemProducer());
			itemlist.add(createSequenceVraiEnableDataItemProducer());
			itemlist.add(createSequenceVraiScaleDataItemProducer());
			itemlist.add(createSkewAvailableDataItemProducer());
			itemlist.add(createSkewStartDataItemProducer());
			itemlist.add(createSkewStepDataItemProducer());
			itemlist.add(createSkewStopDataItemProducer());
			itemlist.add(createTofdDelayDataItemProducer());
			itemlist.add(createTofdDynamicGainActiveDataItemProducer());
			itemlist.add(createTofdDynamicGainDefaultDataItemProducer());
			itemlist.add(createTofdDynamicGainTargetAmplitudeDataItemProducer());
			itemlist.add(createTofdPieceThicknessDataItemProducer());
			itemlist.add(createTofdProbesSpacingDataItemProducer());
			itemlist.add(createTofdProbesSpacingTheoricalDataItemProducer());
			itemlist.add(createTofdSelectedDataItemProducer());
			itemlist.add(createTofdSelectedEnableDataItemProducer());
			itemlist.add(createTofdTofwDataItemProducer());
			itemlist.add(createLockSalvoDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAncrageProbeXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "ancrageProbeX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAncrageProbeYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "ancrageProbeY");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBigleAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "bigleAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBigleStartDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "bigleStart");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBigleStepDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "bigleStep");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBigleStopDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "bigleStop");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCalibrationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "calibration");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCompute0MMTofdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "compute0MMTofd");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeviceNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "deviceName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "index");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexPhysicalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "indexPhysical");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndiceMechanicalElectronicScanningDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "indiceMechanicalElectronicScanning");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsMatricielScanDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "isMatricielScan");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsTCIDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "isTCI");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbSignauxTotalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "nbSignauxTotal");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbTirsTotalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "nbTirsTotal");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumeroGroupeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "numeroGroupe");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetCartoColonneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "offsetCartoColonne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetCartoLigneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "offsetCartoLigne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetDisplayAscanDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "offsetDisplayAscan");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetFirstPastilleEmissionDualDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "offsetFirstPastilleEmissionDual");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetFirstPastilleReceptionDualDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "offsetFirstPastilleReceptionDual");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbePositionOutsideDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "probePositionOutside");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbePositionRCylindricalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "probePositionRCylindrical");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbePositionTetaCylindricalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "probePositionTetaCylindrical");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbePositionTypeCoordDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "probePositionTypeCoord");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbePositionXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "probePositionX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbePositionYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "probePositionY");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbePositionYCylindricalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "probePositionYCylindrical");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbePositionZDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "probePositionZ");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbeTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "probeType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSequenceVraiEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "sequenceVraiEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSequenceVraiScaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "sequenceVraiScale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSkewAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "skewAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSkewStartDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "skewStart");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSkewStepDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "skewStep");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSkewStopDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "skewStop");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdDelayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdDelay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdDynamicGainActiveDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdDynamicGainActive");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdDynamicGainDefaultDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdDynamicGainDefault");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdDynamicGainTargetAmplitudeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdDynamicGainTargetAmplitude");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdPieceThicknessDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdPieceThickness");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdProbesSpacingDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdProbesSpacing");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdProbesSpacingTheoricalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdProbesSpacingTheorical");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdSelectedEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdSelectedEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdTofwDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "tofdTofw");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLockSalvoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Rafale.this, "lockSalvo");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
