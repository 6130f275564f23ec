/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <Scenario>
*/
package fr.callarex.acquisition;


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


public class Scenario 
		implements fr.ralbetor.application.objet.ObjTextDescriptor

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



/* Déclaration des variables parametres */
	private transient String		titre = "Scénario";
	private transient String		toolTip = "Scénario d'acquisition";
	private int		trajPrimaire = 0;
	private int		trajSecondaire = 1;
	private boolean		hasTrajSecondaire = false;
	private boolean		isTrajPrimaireAllerRetour = false;
	private int		triggerSource = 0;
	private double		triggerStep = 1.0;
	private boolean		hasTriggerStepFast = false;
	private boolean		endAcquiAuto = true;
	private boolean		randomScanning = false;
	private boolean		scanningTypeRaster = true;
	private boolean		useTrajOffset = false;
	private int		reglageUsCour = 0;
	private int		reglageCfCour = 0;
	private double		trajPrimLimitedDeb = 0.0;
	private double		trajPrimLimitedEnd = 0.0;
	private double		trajSecLimitedDeb = 0.0;
	private double		trajSecLimitedEnd = 0.0;
	private int		indexUnitPaletteAmplitude = 0;
	private int		indexUnitPaletteDistance = 0;
	private transient boolean		enAcquisition = false;
	private transient boolean		paused = false;
	private transient String		acqSpace;
	private transient String		triggerUnit;
	private transient boolean		triggerStepEnabled = true;
	private transient boolean		triggerStepVisible = true;
	private transient boolean		triggerStepFastVisible = false;
	private transient boolean		endAcquiAutoEnabled = true;
	private transient boolean		scanningTypeEnabled = true;
	private transient String		scanningDescription;
	private transient String		triggerDescription;
	private transient boolean		trajPrimaireEnabled = true;
	private transient boolean		trajSecondaireEnabled = true;
	private transient String		trajPrimaireAxisName;
	private transient String		trajSecondaireAxisName;
	private transient int		primaryAxisType = 0;
	private transient int		secondaryAxisType = 0;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelCoderTempsReel;
	private transient javax.swing.table.AbstractTableModel		tmCartoPositionsStocked;


/* Déclaration des variables membre */

/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);
	private transient boolean dataChanged;

	protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;	//support interface ObjEditor
	protected Component componentEditor;
	protected SwingPlugger swingPlugger;
	protected String actionDescriptor;


/* Déclaration des constructeurs */
	public Scenario() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitre = titre;

		vetoableChangeListeners.fireVetoableChange("titre", oldtitre, s);

		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.titrePropChg( this, oldtitre, s);
			}
		}
	}
	public String	getTitre( ) {
		return titre;
	}
	public void setToolTip( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtoolTip = toolTip;

		vetoableChangeListeners.fireVetoableChange("toolTip", oldtoolTip, s);

		Vector targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setTrajPrimaire( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtrajPrimaire = trajPrimaire;
		Object oldtrajPrimaireObj = new Integer(oldtrajPrimaire);
		Object newtrajPrimaireObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("trajPrimaire", oldtrajPrimaireObj, newtrajPrimaireObj);

		Vector targets = getClassListeners(oldtrajPrimaireObj, newtrajPrimaireObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimaireVetoChg( this, oldtrajPrimaireObj, newtrajPrimaireObj);
			}
		}

		trajPrimaire = i;

		doFirePropertyChange("trajPrimaire", oldtrajPrimaireObj, newtrajPrimaireObj);
		targets = getClassListeners(oldtrajPrimaireObj, newtrajPrimaireObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimairePropChg( this, oldtrajPrimaireObj, newtrajPrimaireObj);
			}
		}
	}
	public int	getTrajPrimaire( ) {
		return trajPrimaire;
	}
	public void setTrajSecondaire( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtrajSecondaire = trajSecondaire;
		Object oldtrajSecondaireObj = new Integer(oldtrajSecondaire);
		Object newtrajSecondaireObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("trajSecondaire", oldtrajSecondaireObj, newtrajSecondaireObj);

		Vector targets = getClassListeners(oldtrajSecondaireObj, newtrajSecondaireObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecondaireVetoChg( this, oldtrajSecondaireObj, newtrajSecondaireObj);
			}
		}

		trajSecondaire = i;

		doFirePropertyChange("trajSecondaire", oldtrajSecondaireObj, newtrajSecondaireObj);
		targets = getClassListeners(oldtrajSecondaireObj, newtrajSecondaireObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecondairePropChg( this, oldtrajSecondaireObj, newtrajSecondaireObj);
			}
		}
	}
	public int	getTrajSecondaire( ) {
		return trajSecondaire;
	}
	public void setHasTrajSecondaire( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldhasTrajSecondaire = hasTrajSecondaire;
		Object oldhasTrajSecondaireObj = Boolean.valueOf(oldhasTrajSecondaire);
		Object newhasTrajSecondaireObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("hasTrajSecondaire", oldhasTrajSecondaireObj, newhasTrajSecondaireObj);

		Vector targets = getClassListeners(oldhasTrajSecondaireObj, newhasTrajSecondaireObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.hasTrajSecondaireVetoChg( this, oldhasTrajSecondaireObj, newhasTrajSecondaireObj);
			}
		}

		hasTrajSecondaire = b;

		doFirePropertyChange("hasTrajSecondaire", oldhasTrajSecondaireObj, newhasTrajSecondaireObj);
		targets = getClassListeners(oldhasTrajSecondaireObj, newhasTrajSecondaireObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.hasTrajSecondairePropChg( this, oldhasTrajSecondaireObj, newhasTrajSecondaireObj);
			}
		}
	}
	public boolean	getHasTrajSecondaire( ) {
		return hasTrajSecondaire;
	}
	public void setIsTrajPrimaireAllerRetour( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisTrajPrimaireAllerRetour = isTrajPrimaireAllerRetour;
		Object oldisTrajPrimaireAllerRetourObj = Boolean.valueOf(oldisTrajPrimaireAllerRetour);
		Object newisTrajPrimaireAllerRetourObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isTrajPrimaireAllerRetour", oldisTrajPrimaireAllerRetourObj, newisTrajPrimaireAllerRetourObj);

		Vector targets = getClassListeners(oldisTrajPrimaireAllerRetourObj, newisTrajPrimaireAllerRetourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.isTrajPrimaireAllerRetourVetoChg( this, oldisTrajPrimaireAllerRetourObj, newisTrajPrimaireAllerRetourObj);
			}
		}

		isTrajPrimaireAllerRetour = b;

		doFirePropertyChange("isTrajPrimaireAllerRetour", oldisTrajPrimaireAllerRetourObj, newisTrajPrimaireAllerRetourObj);
		targets = getClassListeners(oldisTrajPrimaireAllerRetourObj, newisTrajPrimaireAllerRetourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.isTrajPrimaireAllerRetourPropChg( this, oldisTrajPrimaireAllerRetourObj, newisTrajPrimaireAllerRetourObj);
			}
		}
	}
	public boolean	getIsTrajPrimaireAllerRetour( ) {
		return isTrajPrimaireAllerRetour;
	}
	public void setTriggerSource( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtriggerSource = triggerSource;
		Object oldtriggerSourceObj = new Integer(oldtriggerSource);
		Object newtriggerSourceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("triggerSource", oldtriggerSourceObj, newtriggerSourceObj);

		Vector targets = getClassListeners(oldtriggerSourceObj, newtriggerSourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerSourceVetoChg( this, oldtriggerSourceObj, newtriggerSourceObj);
			}
		}

		triggerSource = i;

		doFirePropertyChange("triggerSource", oldtriggerSourceObj, newtriggerSourceObj);
		targets = getClassListeners(oldtriggerSourceObj, newtriggerSourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerSourcePropChg( this, oldtriggerSourceObj, newtriggerSourceObj);
			}
		}
	}
	public int	getTriggerSource( ) {
		return triggerSource;
	}
	public void setTriggerStep( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtriggerStep = triggerStep;
		Object oldtriggerStepObj = new Double(oldtriggerStep);
		Object newtriggerStepObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("triggerStep", oldtriggerStepObj, newtriggerStepObj);

		Vector targets = getClassListeners(oldtriggerStepObj, newtriggerStepObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerStepVetoChg( this, oldtriggerStepObj, newtriggerStepObj);
			}
		}

		triggerStep = d;

		doFirePropertyChange("triggerStep", oldtriggerStepObj, newtriggerStepObj);
		targets = getClassListeners(oldtriggerStepObj, newtriggerStepObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerStepPropChg( this, oldtriggerStepObj, newtriggerStepObj);
			}
		}
	}
	public double	getTriggerStep( ) {
		return triggerStep;
	}
	public void setHasTriggerStepFast( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldhasTriggerStepFast = hasTriggerStepFast;
		Object oldhasTriggerStepFastObj = Boolean.valueOf(oldhasTriggerStepFast);
		Object newhasTriggerStepFastObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("hasTriggerStepFast", oldhasTriggerStepFastObj, newhasTriggerStepFastObj);

		Vector targets = getClassListeners(oldhasTriggerStepFastObj, newhasTriggerStepFastObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.hasTriggerStepFastVetoChg( this, oldhasTriggerStepFastObj, newhasTriggerStepFastObj);
			}
		}

		hasTriggerStepFast = b;

		doFirePropertyChange("hasTriggerStepFast", oldhasTriggerStepFastObj, newhasTriggerStepFastObj);
		targets = getClassListeners(oldhasTriggerStepFastObj, newhasTriggerStepFastObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.hasTriggerStepFastPropChg( this, oldhasTriggerStepFastObj, newhasTriggerStepFastObj);
			}
		}
	}
	public boolean	getHasTriggerStepFast( ) {
		return hasTriggerStepFast;
	}
	public void setEndAcquiAuto( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldendAcquiAuto = endAcquiAuto;
		Object oldendAcquiAutoObj = Boolean.valueOf(oldendAcquiAuto);
		Object newendAcquiAutoObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("endAcquiAuto", oldendAcquiAutoObj, newendAcquiAutoObj);

		Vector targets = getClassListeners(oldendAcquiAutoObj, newendAcquiAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.endAcquiAutoVetoChg( this, oldendAcquiAutoObj, newendAcquiAutoObj);
			}
		}

		endAcquiAuto = b;

		doFirePropertyChange("endAcquiAuto", oldendAcquiAutoObj, newendAcquiAutoObj);
		targets = getClassListeners(oldendAcquiAutoObj, newendAcquiAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.endAcquiAutoPropChg( this, oldendAcquiAutoObj, newendAcquiAutoObj);
			}
		}
	}
	public boolean	getEndAcquiAuto( ) {
		return endAcquiAuto;
	}
	public void setRandomScanning( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldrandomScanning = randomScanning;
		Object oldrandomScanningObj = Boolean.valueOf(oldrandomScanning);
		Object newrandomScanningObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("randomScanning", oldrandomScanningObj, newrandomScanningObj);

		Vector targets = getClassListeners(oldrandomScanningObj, newrandomScanningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.randomScanningVetoChg( this, oldrandomScanningObj, newrandomScanningObj);
			}
		}

		randomScanning = b;

		doFirePropertyChange("randomScanning", oldrandomScanningObj, newrandomScanningObj);
		targets = getClassListeners(oldrandomScanningObj, newrandomScanningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.randomScanningPropChg( this, oldrandomScanningObj, newrandomScanningObj);
			}
		}
	}
	public boolean	getRandomScanning( ) {
		return randomScanning;
	}
	public void setScanningTypeRaster( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldscanningTypeRaster = scanningTypeRaster;
		Object oldscanningTypeRasterObj = Boolean.valueOf(oldscanningTypeRaster);
		Object newscanningTypeRasterObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("scanningTypeRaster", oldscanningTypeRasterObj, newscanningTypeRasterObj);

		Vector targets = getClassListeners(oldscanningTypeRasterObj, newscanningTypeRasterObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.scanningTypeRasterVetoChg( this, oldscanningTypeRasterObj, newscanningTypeRasterObj);
			}
		}

		scanningTypeRaster = b;

		doFirePropertyChange("scanningTypeRaster", oldscanningTypeRasterObj, newscanningTypeRasterObj);
		targets = getClassListeners(oldscanningTypeRasterObj, newscanningTypeRasterObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.scanningTypeRasterPropChg( this, oldscanningTypeRasterObj, newscanningTypeRasterObj);
			}
		}
	}
	public boolean	getScanningTypeRaster( ) {
		return scanningTypeRaster;
	}
	public void setUseTrajOffset( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olduseTrajOffset = useTrajOffset;
		Object olduseTrajOffsetObj = Boolean.valueOf(olduseTrajOffset);
		Object newuseTrajOffsetObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("useTrajOffset", olduseTrajOffsetObj, newuseTrajOffsetObj);

		Vector targets = getClassListeners(olduseTrajOffsetObj, newuseTrajOffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.useTrajOffsetVetoChg( this, olduseTrajOffsetObj, newuseTrajOffsetObj);
			}
		}

		useTrajOffset = b;

		doFirePropertyChange("useTrajOffset", olduseTrajOffsetObj, newuseTrajOffsetObj);
		targets = getClassListeners(olduseTrajOffsetObj, newuseTrajOffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.useTrajOffsetPropChg( this, olduseTrajOffsetObj, newuseTrajOffsetObj);
			}
		}
	}
	public boolean	getUseTrajOffset( ) {
		return useTrajOffset;
	}
	public void setReglageUsCour( int i )
			throws java.beans.PropertyVetoException
	{
		int oldreglageUsCour = reglageUsCour;
		Object oldreglageUsCourObj = new Integer(oldreglageUsCour);
		Object newreglageUsCourObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("reglageUsCour", oldreglageUsCourObj, newreglageUsCourObj);

		Vector targets = getClassListeners(oldreglageUsCourObj, newreglageUsCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.reglageUsCourVetoChg( this, oldreglageUsCourObj, newreglageUsCourObj);
			}
		}

		reglageUsCour = i;

		doFirePropertyChange("reglageUsCour", oldreglageUsCourObj, newreglageUsCourObj);
		targets = getClassListeners(oldreglageUsCourObj, newreglageUsCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.reglageUsCourPropChg( this, oldreglageUsCourObj, newreglageUsCourObj);
			}
		}
	}
	public int	getReglageUsCour( ) {
		return reglageUsCour;
	}
	public void setReglageCfCour( int i )
			throws java.beans.PropertyVetoException
	{
		int oldreglageCfCour = reglageCfCour;
		Object oldreglageCfCourObj = new Integer(oldreglageCfCour);
		Object newreglageCfCourObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("reglageCfCour", oldreglageCfCourObj, newreglageCfCourObj);

		Vector targets = getClassListeners(oldreglageCfCourObj, newreglageCfCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.reglageCfCourVetoChg( this, oldreglageCfCourObj, newreglageCfCourObj);
			}
		}

		reglageCfCour = i;

		doFirePropertyChange("reglageCfCour", oldreglageCfCourObj, newreglageCfCourObj);
		targets = getClassListeners(oldreglageCfCourObj, newreglageCfCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.reglageCfCourPropChg( this, oldreglageCfCourObj, newreglageCfCourObj);
			}
		}
	}
	public int	getReglageCfCour( ) {
		return reglageCfCour;
	}
	public void setTrajPrimLimitedDeb( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtrajPrimLimitedDeb = trajPrimLimitedDeb;
		Object oldtrajPrimLimitedDebObj = new Double(oldtrajPrimLimitedDeb);
		Object newtrajPrimLimitedDebObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("trajPrimLimitedDeb", oldtrajPrimLimitedDebObj, newtrajPrimLimitedDebObj);

		Vector targets = getClassListeners(oldtrajPrimLimitedDebObj, newtrajPrimLimitedDebObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimLimitedDebVetoChg( this, oldtrajPrimLimitedDebObj, newtrajPrimLimitedDebObj);
			}
		}

		trajPrimLimitedDeb = d;

		doFirePropertyChange("trajPrimLimitedDeb", oldtrajPrimLimitedDebObj, newtrajPrimLimitedDebObj);
		targets = getClassListeners(oldtrajPrimLimitedDebObj, newtrajPrimLimitedDebObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimLimitedDebPropChg( this, oldtrajPrimLimitedDebObj, newtrajPrimLimitedDebObj);
			}
		}
	}
	public double	getTrajPrimLimitedDeb( ) {
		return trajPrimLimitedDeb;
	}
	public void setTrajPrimLimitedEnd( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtrajPrimLimitedEnd = trajPrimLimitedEnd;
		Object oldtrajPrimLimitedEndObj = new Double(oldtrajPrimLimitedEnd);
		Object newtrajPrimLimitedEndObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("trajPrimLimitedEnd", oldtrajPrimLimitedEndObj, newtrajPrimLimitedEndObj);

		Vector targets = getClassListeners(oldtrajPrimLimitedEndObj, newtrajPrimLimitedEndObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimLimitedEndVetoChg( this, oldtrajPrimLimitedEndObj, newtrajPrimLimitedEndObj);
			}
		}

		trajPrimLimitedEnd = d;

		doFirePropertyChange("trajPrimLimitedEnd", oldtrajPrimLimitedEndObj, newtrajPrimLimitedEndObj);
		targets = getClassListeners(oldtrajPrimLimitedEndObj, newtrajPrimLimitedEndObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimLimitedEndPropChg( this, oldtrajPrimLimitedEndObj, newtrajPrimLimitedEndObj);
			}
		}
	}
	public double	getTrajPrimLimitedEnd( ) {
		return trajPrimLimitedEnd;
	}
	public void setTrajSecLimitedDeb( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtrajSecLimitedDeb = trajSecLimitedDeb;
		Object oldtrajSecLimitedDebObj = new Double(oldtrajSecLimitedDeb);
		Object newtrajSecLimitedDebObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("trajSecLimitedDeb", oldtrajSecLimitedDebObj, newtrajSecLimitedDebObj);

		Vector targets = getClassListeners(oldtrajSecLimitedDebObj, newtrajSecLimitedDebObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecLimitedDebVetoChg( this, oldtrajSecLimitedDebObj, newtrajSecLimitedDebObj);
			}
		}

		trajSecLimitedDeb = d;

		doFirePropertyChange("trajSecLimitedDeb", oldtrajSecLimitedDebObj, newtrajSecLimitedDebObj);
		targets = getClassListeners(oldtrajSecLimitedDebObj, newtrajSecLimitedDebObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecLimitedDebPropChg( this, oldtrajSecLimitedDebObj, newtrajSecLimitedDebObj);
			}
		}
	}
	public double	getTrajSecLimitedDeb( ) {
		return trajSecLimitedDeb;
	}
	public void setTrajSecLimitedEnd( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtrajSecLimitedEnd = trajSecLimitedEnd;
		Object oldtrajSecLimitedEndObj = new Double(oldtrajSecLimitedEnd);
		Object newtrajSecLimitedEndObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("trajSecLimitedEnd", oldtrajSecLimitedEndObj, newtrajSecLimitedEndObj);

		Vector targets = getClassListeners(oldtrajSecLimitedEndObj, newtrajSecLimitedEndObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecLimitedEndVetoChg( this, oldtrajSecLimitedEndObj, newtrajSecLimitedEndObj);
			}
		}

		trajSecLimitedEnd = d;

		doFirePropertyChange("trajSecLimitedEnd", oldtrajSecLimitedEndObj, newtrajSecLimitedEndObj);
		targets = getClassListeners(oldtrajSecLimitedEndObj, newtrajSecLimitedEndObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecLimitedEndPropChg( this, oldtrajSecLimitedEndObj, newtrajSecLimitedEndObj);
			}
		}
	}
	public double	getTrajSecLimitedEnd( ) {
		return trajSecLimitedEnd;
	}
	public void setIndexUnitPaletteAmplitude( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindexUnitPaletteAmplitude = indexUnitPaletteAmplitude;
		Object oldindexUnitPaletteAmplitudeObj = new Integer(oldindexUnitPaletteAmplitude);
		Object newindexUnitPaletteAmplitudeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexUnitPaletteAmplitude", oldindexUnitPaletteAmplitudeObj, newindexUnitPaletteAmplitudeObj);

		Vector targets = getClassListeners(oldindexUnitPaletteAmplitudeObj, newindexUnitPaletteAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.indexUnitPaletteAmplitudeVetoChg( this, oldindexUnitPaletteAmplitudeObj, newindexUnitPaletteAmplitudeObj);
			}
		}

		indexUnitPaletteAmplitude = i;

		doFirePropertyChange("indexUnitPaletteAmplitude", oldindexUnitPaletteAmplitudeObj, newindexUnitPaletteAmplitudeObj);
		targets = getClassListeners(oldindexUnitPaletteAmplitudeObj, newindexUnitPaletteAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.indexUnitPaletteAmplitudePropChg( this, oldindexUnitPaletteAmplitudeObj, newindexUnitPaletteAmplitudeObj);
			}
		}
	}
	public int	getIndexUnitPaletteAmplitude( ) {
		return indexUnitPaletteAmplitude;
	}
	public void setIndexUnitPaletteDistance( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindexUnitPaletteDistance = indexUnitPaletteDistance;
		Object oldindexUnitPaletteDistanceObj = new Integer(oldindexUnitPaletteDistance);
		Object newindexUnitPaletteDistanceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexUnitPaletteDistance", oldindexUnitPaletteDistanceObj, newindexUnitPaletteDistanceObj);

		Vector targets = getClassListeners(oldindexUnitPaletteDistanceObj, newindexUnitPaletteDistanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.indexUnitPaletteDistanceVetoChg( this, oldindexUnitPaletteDistanceObj, newindexUnitPaletteDistanceObj);
			}
		}

		indexUnitPaletteDistance = i;

		doFirePropertyChange("indexUnitPaletteDistance", oldindexUnitPaletteDistanceObj, newindexUnitPaletteDistanceObj);
		targets = getClassListeners(oldindexUnitPaletteDistanceObj, newindexUnitPaletteDistanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.indexUnitPaletteDistancePropChg( this, oldindexUnitPaletteDistanceObj, newindexUnitPaletteDistanceObj);
			}
		}
	}
	public int	getIndexUnitPaletteDistance( ) {
		return indexUnitPaletteDistance;
	}
	public void setEnAcquisition( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldenAcquisition = enAcquisition;
		Object oldenAcquisitionObj = Boolean.valueOf(oldenAcquisition);
		Object newenAcquisitionObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("enAcquisition", oldenAcquisitionObj, newenAcquisitionObj);

		Vector targets = getClassListeners(oldenAcquisitionObj, newenAcquisitionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.enAcquisitionVetoChg( this, oldenAcquisitionObj, newenAcquisitionObj);
			}
		}

		enAcquisition = b;

		doFirePropertyChange("enAcquisition", oldenAcquisitionObj, newenAcquisitionObj);
		targets = getClassListeners(oldenAcquisitionObj, newenAcquisitionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.enAcquisitionPropChg( this, oldenAcquisitionObj, newenAcquisitionObj);
			}
		}
	}
	public boolean	getEnAcquisition( ) {
		return enAcquisition;
	}
	public void setPaused( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldpaused = paused;
		Object oldpausedObj = Boolean.valueOf(oldpaused);
		Object newpausedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("paused", oldpausedObj, newpausedObj);

		Vector targets = getClassListeners(oldpausedObj, newpausedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.pausedVetoChg( this, oldpausedObj, newpausedObj);
			}
		}

		paused = b;

		doFirePropertyChange("paused", oldpausedObj, newpausedObj);
		targets = getClassListeners(oldpausedObj, newpausedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.pausedPropChg( this, oldpausedObj, newpausedObj);
			}
		}
	}
	public boolean	getPaused( ) {
		return paused;
	}
	public void setAcqSpace( String s )
			throws java.beans.PropertyVetoException
	{
		String oldacqSpace = acqSpace;

		vetoableChangeListeners.fireVetoableChange("acqSpace", oldacqSpace, s);

		Vector targets = getClassListeners(oldacqSpace, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.acqSpaceVetoChg( this, oldacqSpace, s);
			}
		}

		acqSpace = s;

		doFirePropertyChange("acqSpace", oldacqSpace, s);
		targets = getClassListeners(oldacqSpace, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.acqSpacePropChg( this, oldacqSpace, s);
			}
		}
	}
	public String	getAcqSpace( ) {
		return acqSpace;
	}
	public void setTriggerUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtriggerUnit = triggerUnit;

		vetoableChangeListeners.fireVetoableChange("triggerUnit", oldtriggerUnit, s);

		Vector targets = getClassListeners(oldtriggerUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerUnitVetoChg( this, oldtriggerUnit, s);
			}
		}

		triggerUnit = s;

		doFirePropertyChange("triggerUnit", oldtriggerUnit, s);
		targets = getClassListeners(oldtriggerUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerUnitPropChg( this, oldtriggerUnit, s);
			}
		}
	}
	public String	getTriggerUnit( ) {
		return triggerUnit;
	}
	public void setTriggerStepEnabled( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtriggerStepEnabled = triggerStepEnabled;
		Object oldtriggerStepEnabledObj = Boolean.valueOf(oldtriggerStepEnabled);
		Object newtriggerStepEnabledObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("triggerStepEnabled", oldtriggerStepEnabledObj, newtriggerStepEnabledObj);

		Vector targets = getClassListeners(oldtriggerStepEnabledObj, newtriggerStepEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerStepEnabledVetoChg( this, oldtriggerStepEnabledObj, newtriggerStepEnabledObj);
			}
		}

		triggerStepEnabled = b;

		doFirePropertyChange("triggerStepEnabled", oldtriggerStepEnabledObj, newtriggerStepEnabledObj);
		targets = getClassListeners(oldtriggerStepEnabledObj, newtriggerStepEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerStepEnabledPropChg( this, oldtriggerStepEnabledObj, newtriggerStepEnabledObj);
			}
		}
	}
	public boolean	getTriggerStepEnabled( ) {
		return triggerStepEnabled;
	}
	public void setTriggerStepVisible( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtriggerStepVisible = triggerStepVisible;
		Object oldtriggerStepVisibleObj = Boolean.valueOf(oldtriggerStepVisible);
		Object newtriggerStepVisibleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("triggerStepVisible", oldtriggerStepVisibleObj, newtriggerStepVisibleObj);

		Vector targets = getClassListeners(oldtriggerStepVisibleObj, newtriggerStepVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerStepVisibleVetoChg( this, oldtriggerStepVisibleObj, newtriggerStepVisibleObj);
			}
		}

		triggerStepVisible = b;

		doFirePropertyChange("triggerStepVisible", oldtriggerStepVisibleObj, newtriggerStepVisibleObj);
		targets = getClassListeners(oldtriggerStepVisibleObj, newtriggerStepVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerStepVisiblePropChg( this, oldtriggerStepVisibleObj, newtriggerStepVisibleObj);
			}
		}
	}
	public boolean	getTriggerStepVisible( ) {
		return triggerStepVisible;
	}
	public void setTriggerStepFastVisible( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtriggerStepFastVisible = triggerStepFastVisible;
		Object oldtriggerStepFastVisibleObj = Boolean.valueOf(oldtriggerStepFastVisible);
		Object newtriggerStepFastVisibleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("triggerStepFastVisible", oldtriggerStepFastVisibleObj, newtriggerStepFastVisibleObj);

		Vector targets = getClassListeners(oldtriggerStepFastVisibleObj, newtriggerStepFastVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerStepFastVisibleVetoChg( this, oldtriggerStepFastVisibleObj, newtriggerStepFastVisibleObj);
			}
		}

		triggerStepFastVisible = b;

		doFirePropertyChange("triggerStepFastVisible", oldtriggerStepFastVisibleObj, newtriggerStepFastVisibleObj);
		targets = getClassListeners(oldtriggerStepFastVisibleObj, newtriggerStepFastVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerStepFastVisiblePropChg( this, oldtriggerStepFastVisibleObj, newtriggerStepFastVisibleObj);
			}
		}
	}
	public boolean	getTriggerStepFastVisible( ) {
		return triggerStepFastVisible;
	}
	public void setEndAcquiAutoEnabled( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldendAcquiAutoEnabled = endAcquiAutoEnabled;
		Object oldendAcquiAutoEnabledObj = Boolean.valueOf(oldendAcquiAutoEnabled);
		Object newendAcquiAutoEnabledObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("endAcquiAutoEnabled", oldendAcquiAutoEnabledObj, newendAcquiAutoEnabledObj);

		Vector targets = getClassListeners(oldendAcquiAutoEnabledObj, newendAcquiAutoEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.endAcquiAutoEnabledVetoChg( this, oldendAcquiAutoEnabledObj, newendAcquiAutoEnabledObj);
			}
		}

		endAcquiAutoEnabled = b;

		doFirePropertyChange("endAcquiAutoEnabled", oldendAcquiAutoEnabledObj, newendAcquiAutoEnabledObj);
		targets = getClassListeners(oldendAcquiAutoEnabledObj, newendAcquiAutoEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.endAcquiAutoEnabledPropChg( this, oldendAcquiAutoEnabledObj, newendAcquiAutoEnabledObj);
			}
		}
	}
	public boolean	getEndAcquiAutoEnabled( ) {
		return endAcquiAutoEnabled;
	}
	public void setScanningTypeEnabled( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldscanningTypeEnabled = scanningTypeEnabled;
		Object oldscanningTypeEnabledObj = Boolean.valueOf(oldscanningTypeEnabled);
		Object newscanningTypeEnabledObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("scanningTypeEnabled", oldscanningTypeEnabledObj, newscanningTypeEnabledObj);

		Vector targets = getClassListeners(oldscanningTypeEnabledObj, newscanningTypeEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.scanningTypeEnabledVetoChg( this, oldscanningTypeEnabledObj, newscanningTypeEnabledObj);
			}
		}

		scanningTypeEnabled = b;

		doFirePropertyChange("scanningTypeEnabled", oldscanningTypeEnabledObj, newscanningTypeEnabledObj);
		targets = getClassListeners(oldscanningTypeEnabledObj, newscanningTypeEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.scanningTypeEnabledPropChg( this, oldscanningTypeEnabledObj, newscanningTypeEnabledObj);
			}
		}
	}
	public boolean	getScanningTypeEnabled( ) {
		return scanningTypeEnabled;
	}
	public void setScanningDescription( String s )
			throws java.beans.PropertyVetoException
	{
		String oldscanningDescription = scanningDescription;

		vetoableChangeListeners.fireVetoableChange("scanningDescription", oldscanningDescription, s);

		Vector targets = getClassListeners(oldscanningDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.scanningDescriptionVetoChg( this, oldscanningDescription, s);
			}
		}

		scanningDescription = s;

		doFirePropertyChange("scanningDescription", oldscanningDescription, s);
		targets = getClassListeners(oldscanningDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.scanningDescriptionPropChg( this, oldscanningDescription, s);
			}
		}
	}
	public String	getScanningDescription( ) {
		return scanningDescription;
	}
	public void setTriggerDescription( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtriggerDescription = triggerDescription;

		vetoableChangeListeners.fireVetoableChange("triggerDescription", oldtriggerDescription, s);

		Vector targets = getClassListeners(oldtriggerDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerDescriptionVetoChg( this, oldtriggerDescription, s);
			}
		}

		triggerDescription = s;

		doFirePropertyChange("triggerDescription", oldtriggerDescription, s);
		targets = getClassListeners(oldtriggerDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.triggerDescriptionPropChg( this, oldtriggerDescription, s);
			}
		}
	}
	public String	getTriggerDescription( ) {
		return triggerDescription;
	}
	public void setTrajPrimaireEnabled( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtrajPrimaireEnabled = trajPrimaireEnabled;
		Object oldtrajPrimaireEnabledObj = Boolean.valueOf(oldtrajPrimaireEnabled);
		Object newtrajPrimaireEnabledObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("trajPrimaireEnabled", oldtrajPrimaireEnabledObj, newtrajPrimaireEnabledObj);

		Vector targets = getClassListeners(oldtrajPrimaireEnabledObj, newtrajPrimaireEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimaireEnabledVetoChg( this, oldtrajPrimaireEnabledObj, newtrajPrimaireEnabledObj);
			}
		}

		trajPrimaireEnabled = b;

		doFirePropertyChange("trajPrimaireEnabled", oldtrajPrimaireEnabledObj, newtrajPrimaireEnabledObj);
		targets = getClassListeners(oldtrajPrimaireEnabledObj, newtrajPrimaireEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimaireEnabledPropChg( this, oldtrajPrimaireEnabledObj, newtrajPrimaireEnabledObj);
			}
		}
	}
	public boolean	getTrajPrimaireEnabled( ) {
		return trajPrimaireEnabled;
	}
	public void setTrajSecondaireEnabled( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtrajSecondaireEnabled = trajSecondaireEnabled;
		Object oldtrajSecondaireEnabledObj = Boolean.valueOf(oldtrajSecondaireEnabled);
		Object newtrajSecondaireEnabledObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("trajSecondaireEnabled", oldtrajSecondaireEnabledObj, newtrajSecondaireEnabledObj);

		Vector targets = getClassListeners(oldtrajSecondaireEnabledObj, newtrajSecondaireEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecondaireEnabledVetoChg( this, oldtrajSecondaireEnabledObj, newtrajSecondaireEnabledObj);
			}
		}

		trajSecondaireEnabled = b;

		doFirePropertyChange("trajSecondaireEnabled", oldtrajSecondaireEnabledObj, newtrajSecondaireEnabledObj);
		targets = getClassListeners(oldtrajSecondaireEnabledObj, newtrajSecondaireEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecondaireEnabledPropChg( this, oldtrajSecondaireEnabledObj, newtrajSecondaireEnabledObj);
			}
		}
	}
	public boolean	getTrajSecondaireEnabled( ) {
		return trajSecondaireEnabled;
	}
	public void setTrajPrimaireAxisName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtrajPrimaireAxisName = trajPrimaireAxisName;

		vetoableChangeListeners.fireVetoableChange("trajPrimaireAxisName", oldtrajPrimaireAxisName, s);

		Vector targets = getClassListeners(oldtrajPrimaireAxisName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimaireAxisNameVetoChg( this, oldtrajPrimaireAxisName, s);
			}
		}

		trajPrimaireAxisName = s;

		doFirePropertyChange("trajPrimaireAxisName", oldtrajPrimaireAxisName, s);
		targets = getClassListeners(oldtrajPrimaireAxisName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajPrimaireAxisNamePropChg( this, oldtrajPrimaireAxisName, s);
			}
		}
	}
	public String	getTrajPrimaireAxisName( ) {
		return trajPrimaireAxisName;
	}
	public void setTrajSecondaireAxisName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtrajSecondaireAxisName = trajSecondaireAxisName;

		vetoableChangeListeners.fireVetoableChange("trajSecondaireAxisName", oldtrajSecondaireAxisName, s);

		Vector targets = getClassListeners(oldtrajSecondaireAxisName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecondaireAxisNameVetoChg( this, oldtrajSecondaireAxisName, s);
			}
		}

		trajSecondaireAxisName = s;

		doFirePropertyChange("trajSecondaireAxisName", oldtrajSecondaireAxisName, s);
		targets = getClassListeners(oldtrajSecondaireAxisName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.trajSecondaireAxisNamePropChg( this, oldtrajSecondaireAxisName, s);
			}
		}
	}
	public String	getTrajSecondaireAxisName( ) {
		return trajSecondaireAxisName;
	}
	public void setPrimaryAxisType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprimaryAxisType = primaryAxisType;
		Object oldprimaryAxisTypeObj = new Integer(oldprimaryAxisType);
		Object newprimaryAxisTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("primaryAxisType", oldprimaryAxisTypeObj, newprimaryAxisTypeObj);

		Vector targets = getClassListeners(oldprimaryAxisTypeObj, newprimaryAxisTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.primaryAxisTypeVetoChg( this, oldprimaryAxisTypeObj, newprimaryAxisTypeObj);
			}
		}

		primaryAxisType = i;

		doFirePropertyChange("primaryAxisType", oldprimaryAxisTypeObj, newprimaryAxisTypeObj);
		targets = getClassListeners(oldprimaryAxisTypeObj, newprimaryAxisTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.primaryAxisTypePropChg( this, oldprimaryAxisTypeObj, newprimaryAxisTypeObj);
			}
		}
	}
	public int	getPrimaryAxisType( ) {
		return primaryAxisType;
	}
	public void setSecondaryAxisType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsecondaryAxisType = secondaryAxisType;
		Object oldsecondaryAxisTypeObj = new Integer(oldsecondaryAxisType);
		Object newsecondaryAxisTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("secondaryAxisType", oldsecondaryAxisTypeObj, newsecondaryAxisTypeObj);

		Vector targets = getClassListeners(oldsecondaryAxisTypeObj, newsecondaryAxisTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.secondaryAxisTypeVetoChg( this, oldsecondaryAxisTypeObj, newsecondaryAxisTypeObj);
			}
		}

		secondaryAxisType = i;

		doFirePropertyChange("secondaryAxisType", oldsecondaryAxisTypeObj, newsecondaryAxisTypeObj);
		targets = getClassListeners(oldsecondaryAxisTypeObj, newsecondaryAxisTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.secondaryAxisTypePropChg( this, oldsecondaryAxisTypeObj, newsecondaryAxisTypeObj);
			}
		}
	}
	public int	getSecondaryAxisType( ) {
		return secondaryAxisType;
	}
	public void setTableModelCoderTempsReel( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelCoderTempsReel = tableModelCoderTempsReel;

		vetoableChangeListeners.fireVetoableChange("tableModelCoderTempsReel", oldtableModelCoderTempsReel, f);

		Vector targets = getClassListeners(oldtableModelCoderTempsReel, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.tableModelCoderTempsReelVetoChg( this, oldtableModelCoderTempsReel, f);
			}
		}

		tableModelCoderTempsReel = f;

		doFirePropertyChange("tableModelCoderTempsReel", oldtableModelCoderTempsReel, f);
		targets = getClassListeners(oldtableModelCoderTempsReel, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.tableModelCoderTempsReelPropChg( this, oldtableModelCoderTempsReel, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelCoderTempsReel( ) {
		return tableModelCoderTempsReel;
	}
	public void setTmCartoPositionsStocked( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtmCartoPositionsStocked = tmCartoPositionsStocked;

		vetoableChangeListeners.fireVetoableChange("tmCartoPositionsStocked", oldtmCartoPositionsStocked, j);

		Vector targets = getClassListeners(oldtmCartoPositionsStocked, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.tmCartoPositionsStockedVetoChg( this, oldtmCartoPositionsStocked, j);
			}
		}

		tmCartoPositionsStocked = j;

		doFirePropertyChange("tmCartoPositionsStocked", oldtmCartoPositionsStocked, j);
		targets = getClassListeners(oldtmCartoPositionsStocked, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ScenarioListener target = (ScenarioListener)targets.elementAt(ii);
				target.tmCartoPositionsStockedPropChg( this, oldtmCartoPositionsStocked, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTmCartoPositionsStocked( ) {
		return tmCartoPositionsStocked;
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
	public synchronized void addScenarioListener(ScenarioListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeScenarioListener(ScenarioListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Scenario
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Scenario getScenario( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Scenario )
				return (Scenario)path[i];
		}
		return null;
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
			Scenario leclone = (Scenario)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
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
		if( obj == null || !(obj instanceof Scenario) )
			return false;
		if( DCloneable.class.isAssignableFrom(Scenario.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Scenario o = (Scenario)obj;
		if( trajPrimaire != o.trajPrimaire)
			return false;
		if( trajSecondaire != o.trajSecondaire)
			return false;
		if( hasTrajSecondaire != o.hasTrajSecondaire)
			return false;
		if( isTrajPrimaireAllerRetour != o.isTrajPrimaireAllerRetour)
			return false;
		if( triggerSource != o.triggerSource)
			return false;
		if( triggerStep != o.triggerStep)
			return false;
		if( hasTriggerStepFast != o.hasTriggerStepFast)
			return false;
		if( endAcquiAuto != o.endAcquiAuto)
			return false;
		if( randomScanning != o.randomScanning)
			return false;
		if( scanningTypeRaster != o.scanningTypeRaster)
			return false;
		if( useTrajOffset != o.useTrajOffset)
			return false;
		if( reglageUsCour != o.reglageUsCour)
			return false;
		if( reglageCfCour != o.reglageCfCour)
			return false;
		if( trajPrimLimitedDeb != o.trajPrimLimitedDeb)
			return false;
		if( trajPrimLimitedEnd != o.trajPrimLimitedEnd)
			return false;
		if( trajSecLimitedDeb != o.trajSecLimitedDeb)
			return false;
		if( trajSecLimitedEnd != o.trajSecLimitedEnd)
			return false;
		if( indexUnitPaletteAmplitude != o.indexUnitPaletteAmplitude)
			return false;
		if( indexUnitPaletteDistance != o.indexUnitPaletteDistance)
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
			Scenario o = (Scenario)objclone;
			
			setTrajPrimaire(o.trajPrimaire);
			setTrajSecondaire(o.trajSecondaire);
			setHasTrajSecondaire(o.hasTrajSecondaire);
			setIsTrajPrimaireAllerRetour(o.isTrajPrimaireAllerRetour);
			setTriggerSource(o.triggerSource);
			setTriggerStep(o.triggerStep);
			setHasTriggerStepFast(o.hasTriggerStepFast);
			setEndAcquiAuto(o.endAcquiAuto);
			setRandomScanning(o.randomScanning);
			setScanningTypeRaster(o.scanningTypeRaster);
			setUseTrajOffset(o.useTrajOffset);
			setReglageUsCour(o.reglageUsCour);
			setReglageCfCour(o.reglageCfCour);
			setTrajPrimLimitedDeb(o.trajPrimLimitedDeb);
			setTrajPrimLimitedEnd(o.trajPrimLimitedEnd);
			setTrajSecLimitedDeb(o.trajSecLimitedDeb);
			setTrajSecLimitedEnd(o.trajSecLimitedEnd);
			setIndexUnitPaletteAmplitude(o.indexUnitPaletteAmplitude);
			setIndexUnitPaletteDistance(o.indexUnitPaletteDistance);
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
		if( "trajPrimaire".equals(propertyname) )
			return true;
		if( "trajSecondaire".equals(propertyname) )
			return true;
		if( "hasTrajSecondaire".equals(propertyname) )
			return true;
		if( "isTrajPrimaireAllerRetour".equals(propertyname) )
			return true;
		if( "triggerSource".equals(propertyname) )
			return true;
		if( "triggerStep".equals(propertyname) )
			return true;
		if( "hasTriggerStepFast".equals(propertyname) )
			return true;
		if( "endAcquiAuto".equals(propertyname) )
			return true;
		if( "randomScanning".equals(propertyname) )
			return true;
		if( "scanningTypeRaster".equals(propertyname) )
			return true;
		if( "useTrajOffset".equals(propertyname) )
			return true;
		if( "reglageUsCour".equals(propertyname) )
			return true;
		if( "reglageCfCour".equals(propertyname) )
			return true;
		if( "trajPrimLimitedDeb".equals(propertyname) )
			return true;
		if( "trajPrimLimitedEnd".equals(propertyname) )
			return true;
		if( "trajSecLimitedDeb".equals(propertyname) )
			return true;
		if( "trajSecLimitedEnd".equals(propertyname) )
			return true;
		if( "indexUnitPaletteAmplitude".equals(propertyname) )
			return true;
		if( "indexUnitPaletteDistance".equals(propertyname) )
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
		return new ScenarioDataSourceSupport( );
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


	protected class ScenarioDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ScenarioDataSourceSupport() {
			super(Scenario.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Scenario.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Scenario.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(40);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createTrajPrimaireDataItemProducer());
			itemlist.add(createTrajSecondaireDataItemProducer());
			itemlist.add(createHasTrajSecondaireDataItemProducer());
			itemlist.add(createIsTrajPrimaireAllerRetourDataItemProducer());
			itemlist.add(createTriggerSourceDataItemProducer());
			itemlist.add(createTriggerStepDataItemProducer());
			itemlist.add(createHasTriggerStepFastDataItemProducer());
			itemlist.add(createEndAcquiAutoDataItemProducer());
			itemlist.add(createRandomScanningDataItemProducer());
			itemlist.add(createScanningTypeRasterDataItemProducer());
			itemlist.add(createUseTrajOffsetDataItemProducer());
			itemlist.add(createReglageUsCourDataItemProducer());
			itemlist.add(createReglageCfCourDataItemProducer());
			itemlist.add(createTrajPrimLimitedDebDataItemProducer());
			itemlist.add(createTrajPrimLimitedEndDataItemProducer());
			itemlist.add(createTrajSecLimitedDebDataItemProducer());
			itemlist.add(createTrajSecLimitedEndDataItemProducer());
			itemlist.add(createIndexUnitPaletteAmplitudeDataItemProducer());
			itemlist.add(createIndexUnitPaletteDistanceDataItemProducer());
			itemlist.add(createEnAcquisitionDataItemProducer());
			itemlist.add(createPausedDataItemProducer());
			itemlist.add(createAcqSpaceDataItemProducer());
			itemlist.add(createTriggerUnitDataItemProducer());
			itemlist.add(createTriggerStepEnabledDataItemProducer());
			itemlist.add(createTriggerStepVisibleDataItemProducer());
			itemlist.add(createTriggerStepFastVisibleDataItemProducer());
			itemlist.add(createEndAcquiAutoEnabledDataItemProducer());
			itemlist.add(createScanningTypeEnabledDataItemProducer());
			itemlist.add(createScanningDescriptionDataItemProducer());
			itemlist.add(createTriggerDescriptionDataItemProducer());
			itemlist.add(createTrajPrimaireEnabledDataItemProducer());
			itemlist.add(createTrajSecondaireEnabledDataItemProducer());
			itemlist.add(createTrajPrimaireAxisNameDataItemProducer());
			itemlist.add(createTrajSecondaireAxisNameDataItemProducer());
			itemlist.add(createPrimaryAxisTypeDataItemProducer());
			itemlist.add(createSecondaryAxisTypeDataItemProducer());
			itemlist.add(createTableModelCoderTempsReelDataItemProducer());
			itemlist.add(createTmCartoPositionsStockedDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajPrimaireDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajPrimaire");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajSecondaireDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajSecondaire");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHasTrajSecondaireDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "hasTrajSecondaire");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsTrajPrimaireAllerRetourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "isTrajPrimaireAllerRetour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerSourceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "triggerSource");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerStepDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "triggerStep");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHasTriggerStepFastDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "hasTriggerStepFast");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEndAcquiAutoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "endAcquiAuto");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRandomScanningDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "randomScanning");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createScanningTypeRasterDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "scanningTypeRaster");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createUseTrajOffsetDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "useTrajOffset");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createReglageUsCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "reglageUsCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createReglageCfCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "reglageCfCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajPrimLimitedDebDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajPrimLimitedDeb");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajPrimLimitedEndDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajPrimLimitedEnd");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajSecLimitedDebDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajSecLimitedDeb");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajSecLimitedEndDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajSecLimitedEnd");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexUnitPaletteAmplitudeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "indexUnitPaletteAmplitude");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexUnitPaletteDistanceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "indexUnitPaletteDistance");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnAcquisitionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "enAcquisition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPausedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "paused");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAcqSpaceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "acqSpace");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "triggerUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerStepEnabledDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "triggerStepEnabled");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerStepVisibleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "triggerStepVisible");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerStepFastVisibleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "triggerStepFastVisible");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEndAcquiAutoEnabledDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "endAcquiAutoEnabled");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createScanningTypeEnabledDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "scanningTypeEnabled");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createScanningDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "scanningDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "triggerDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajPrimaireEnabledDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajPrimaireEnabled");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajSecondaireEnabledDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajSecondaireEnabled");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajPrimaireAxisNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajPrimaireAxisName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrajSecondaireAxisNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "trajSecondaireAxisName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPrimaryAxisTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "primaryAxisType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSecondaryAxisTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "secondaryAxisType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelCoderTempsReelDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "tableModelCoderTempsReel");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTmCartoPositionsStockedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Scenario.this, "tmCartoPositionsStocked");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
	}
}
