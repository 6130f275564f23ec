/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/adaptiveprocessing/adaptiveprocessing_1_0.dtd
*	tag XML    : <AdaptiveProcessing>
*/
package fr.m2m.multi2000.adaptiveprocessing;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.units.*;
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


public class AdaptiveProcessing 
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
	private transient String		titre = "Traitement adaptatif";
	private transient String		toolTip = "Traitement adaptatif";
	private boolean		isGateDisplay = false;
	private boolean		isGateReferenceDisplay = false;
	private boolean		isProcessRunning = false;
	private String		nameProcessing;
	private boolean		processingAdvanced = false;
	private boolean		processingAutoPositioning = false;
	private boolean		processingExclusion = false;
	private boolean		processingFast = false;
	private int		processingIteration = 1;
	private String		processingMode;
	private boolean		processingModeAbsolu = false;
	private String		processingPreset;
	private int		processingResetCardsCount = 1;
	private int		processingResetChannelsCount = 1;
	private boolean		processingResetLaws = false;
	private int		processingSaulThreshold = 1;
	private boolean		processingSave = false;
	private boolean		processingSaveGateSaul = false;
	private boolean		processingSaveTof = false;


/* Déclaration des variables membre */
	private fr.callarex.porte.Porte[]		portes;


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
	public AdaptiveProcessing() {
		idNum = ++occNum;
		addVetoableChangeListener( new AdaptiveProcessingRangeVetoListener() );
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s ) {
		String oldtitre = titre;
		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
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
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setIsGateDisplay( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisGateDisplay = isGateDisplay;
		Object oldisGateDisplayObj = Boolean.valueOf(oldisGateDisplay);
		Object newisGateDisplayObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isGateDisplay", oldisGateDisplayObj, newisGateDisplayObj);

		Vector targets = getClassListeners(oldisGateDisplayObj, newisGateDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.isGateDisplayVetoChg( this, oldisGateDisplayObj, newisGateDisplayObj);
			}
		}

		isGateDisplay = b;

		doFirePropertyChange("isGateDisplay", oldisGateDisplayObj, newisGateDisplayObj);
		targets = getClassListeners(oldisGateDisplayObj, newisGateDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.isGateDisplayPropChg( this, oldisGateDisplayObj, newisGateDisplayObj);
			}
		}
	}
	public boolean	getIsGateDisplay( ) {
		return isGateDisplay;
	}
	public void setIsGateReferenceDisplay( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisGateReferenceDisplay = isGateReferenceDisplay;
		Object oldisGateReferenceDisplayObj = Boolean.valueOf(oldisGateReferenceDisplay);
		Object newisGateReferenceDisplayObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isGateReferenceDisplay", oldisGateReferenceDisplayObj, newisGateReferenceDisplayObj);

		Vector targets = getClassListeners(oldisGateReferenceDisplayObj, newisGateReferenceDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.isGateReferenceDisplayVetoChg( this, oldisGateReferenceDisplayObj, newisGateReferenceDisplayObj);
			}
		}

		isGateReferenceDisplay = b;

		doFirePropertyChange("isGateReferenceDisplay", oldisGateReferenceDisplayObj, newisGateReferenceDisplayObj);
		targets = getClassListeners(oldisGateReferenceDisplayObj, newisGateReferenceDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.isGateReferenceDisplayPropChg( this, oldisGateReferenceDisplayObj, newisGateReferenceDisplayObj);
			}
		}
	}
	public boolean	getIsGateReferenceDisplay( ) {
		return isGateReferenceDisplay;
	}
	public void setIsProcessRunning( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisProcessRunning = isProcessRunning;
		Object oldisProcessRunningObj = Boolean.valueOf(oldisProcessRunning);
		Object newisProcessRunningObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isProcessRunning", oldisProcessRunningObj, newisProcessRunningObj);

		Vector targets = getClassListeners(oldisProcessRunningObj, newisProcessRunningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.isProcessRunningVetoChg( this, oldisProcessRunningObj, newisProcessRunningObj);
			}
		}

		isProcessRunning = b;

		doFirePropertyChange("isProcessRunning", oldisProcessRunningObj, newisProcessRunningObj);
		targets = getClassListeners(oldisProcessRunningObj, newisProcessRunningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.isProcessRunningPropChg( this, oldisProcessRunningObj, newisProcessRunningObj);
			}
		}
	}
	public boolean	getIsProcessRunning( ) {
		return isProcessRunning;
	}
	public void setNameProcessing( String s )
			throws java.beans.PropertyVetoException
	{
		String oldnameProcessing = nameProcessing;

		vetoableChangeListeners.fireVetoableChange("nameProcessing", oldnameProcessing, s);

		Vector targets = getClassListeners(oldnameProcessing, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.nameProcessingVetoChg( this, oldnameProcessing, s);
			}
		}

		nameProcessing = s;

		doFirePropertyChange("nameProcessing", oldnameProcessing, s);
		targets = getClassListeners(oldnameProcessing, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.nameProcessingPropChg( this, oldnameProcessing, s);
			}
		}
	}
	public String	getNameProcessing( ) {
		return nameProcessing;
	}
	public void setProcessingAdvanced( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldprocessingAdvanced = processingAdvanced;
		Object oldprocessingAdvancedObj = Boolean.valueOf(oldprocessingAdvanced);
		Object newprocessingAdvancedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("processingAdvanced", oldprocessingAdvancedObj, newprocessingAdvancedObj);

		Vector targets = getClassListeners(oldprocessingAdvancedObj, newprocessingAdvancedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingAdvancedVetoChg( this, oldprocessingAdvancedObj, newprocessingAdvancedObj);
			}
		}

		processingAdvanced = b;

		doFirePropertyChange("processingAdvanced", oldprocessingAdvancedObj, newprocessingAdvancedObj);
		targets = getClassListeners(oldprocessingAdvancedObj, newprocessingAdvancedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingAdvancedPropChg( this, oldprocessingAdvancedObj, newprocessingAdvancedObj);
			}
		}
	}
	public boolean	getProcessingAdvanced( ) {
		return processingAdvanced;
	}
	public void setProcessingAutoPositioning( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldprocessingAutoPositioning = processingAutoPositioning;
		Object oldprocessingAutoPositioningObj = Boolean.valueOf(oldprocessingAutoPositioning);
		Object newprocessingAutoPositioningObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("processingAutoPositioning", oldprocessingAutoPositioningObj, newprocessingAutoPositioningObj);

		Vector targets = getClassListeners(oldprocessingAutoPositioningObj, newprocessingAutoPositioningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingAutoPositioningVetoChg( this, oldprocessingAutoPositioningObj, newprocessingAutoPositioningObj);
			}
		}

		processingAutoPositioning = b;

		doFirePropertyChange("processingAutoPositioning", oldprocessingAutoPositioningObj, newprocessingAutoPositioningObj);
		targets = getClassListeners(oldprocessingAutoPositioningObj, newprocessingAutoPositioningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingAutoPositioningPropChg( this, oldprocessingAutoPositioningObj, newprocessingAutoPositioningObj);
			}
		}
	}
	public boolean	getProcessingAutoPositioning( ) {
		return processingAutoPositioning;
	}
	public void setProcessingExclusion( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldprocessingExclusion = processingExclusion;
		Object oldprocessingExclusionObj = Boolean.valueOf(oldprocessingExclusion);
		Object newprocessingExclusionObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("processingExclusion", oldprocessingExclusionObj, newprocessingExclusionObj);

		Vector targets = getClassListeners(oldprocessingExclusionObj, newprocessingExclusionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingExclusionVetoChg( this, oldprocessingExclusionObj, newprocessingExclusionObj);
			}
		}

		processingExclusion = b;

		doFirePropertyChange("processingExclusion", oldprocessingExclusionObj, newprocessingExclusionObj);
		targets = getClassListeners(oldprocessingExclusionObj, newprocessingExclusionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingExclusionPropChg( this, oldprocessingExclusionObj, newprocessingExclusionObj);
			}
		}
	}
	public boolean	getProcessingExclusion( ) {
		return processingExclusion;
	}
	public void setProcessingFast( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldprocessingFast = processingFast;
		Object oldprocessingFastObj = Boolean.valueOf(oldprocessingFast);
		Object newprocessingFastObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("processingFast", oldprocessingFastObj, newprocessingFastObj);

		Vector targets = getClassListeners(oldprocessingFastObj, newprocessingFastObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingFastVetoChg( this, oldprocessingFastObj, newprocessingFastObj);
			}
		}

		processingFast = b;

		doFirePropertyChange("processingFast", oldprocessingFastObj, newprocessingFastObj);
		targets = getClassListeners(oldprocessingFastObj, newprocessingFastObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingFastPropChg( this, oldprocessingFastObj, newprocessingFastObj);
			}
		}
	}
	public boolean	getProcessingFast( ) {
		return processingFast;
	}
	public void setProcessingIteration( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprocessingIteration = processingIteration;
		Object oldprocessingIterationObj = new Integer(oldprocessingIteration);
		Object newprocessingIterationObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("processingIteration", oldprocessingIterationObj, newprocessingIterationObj);

		Vector targets = getClassListeners(oldprocessingIterationObj, newprocessingIterationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingIterationVetoChg( this, oldprocessingIterationObj, newprocessingIterationObj);
			}
		}

		processingIteration = i;

		doFirePropertyChange("processingIteration", oldprocessingIterationObj, newprocessingIterationObj);
		targets = getClassListeners(oldprocessingIterationObj, newprocessingIterationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingIterationPropChg( this, oldprocessingIterationObj, newprocessingIterationObj);
			}
		}
	}
	public int	getProcessingIteration( ) {
		return processingIteration;
	}
	public void setProcessingMode( String s )
			throws java.beans.PropertyVetoException
	{
		String oldprocessingMode = processingMode;

		vetoableChangeListeners.fireVetoableChange("processingMode", oldprocessingMode, s);

		Vector targets = getClassListeners(oldprocessingMode, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingModeVetoChg( this, oldprocessingMode, s);
			}
		}

		processingMode = s;

		doFirePropertyChange("processingMode", oldprocessingMode, s);
		targets = getClassListeners(oldprocessingMode, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingModePropChg( this, oldprocessingMode, s);
			}
		}
	}
	public String	getProcessingMode( ) {
		return processingMode;
	}
	public void setProcessingModeAbsolu( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldprocessingModeAbsolu = processingModeAbsolu;
		Object oldprocessingModeAbsoluObj = Boolean.valueOf(oldprocessingModeAbsolu);
		Object newprocessingModeAbsoluObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("processingModeAbsolu", oldprocessingModeAbsoluObj, newprocessingModeAbsoluObj);

		Vector targets = getClassListeners(oldprocessingModeAbsoluObj, newprocessingModeAbsoluObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingModeAbsoluVetoChg( this, oldprocessingModeAbsoluObj, newprocessingModeAbsoluObj);
			}
		}

		processingModeAbsolu = b;

		doFirePropertyChange("processingModeAbsolu", oldprocessingModeAbsoluObj, newprocessingModeAbsoluObj);
		targets = getClassListeners(oldprocessingModeAbsoluObj, newprocessingModeAbsoluObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingModeAbsoluPropChg( this, oldprocessingModeAbsoluObj, newprocessingModeAbsoluObj);
			}
		}
	}
	public boolean	getProcessingModeAbsolu( ) {
		return processingModeAbsolu;
	}
	public void setProcessingPreset( String s )
			throws java.beans.PropertyVetoException
	{
		String oldprocessingPreset = processingPreset;

		vetoableChangeListeners.fireVetoableChange("processingPreset", oldprocessingPreset, s);

		Vector targets = getClassListeners(oldprocessingPreset, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingPresetVetoChg( this, oldprocessingPreset, s);
			}
		}

		processingPreset = s;

		doFirePropertyChange("processingPreset", oldprocessingPreset, s);
		targets = getClassListeners(oldprocessingPreset, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingPresetPropChg( this, oldprocessingPreset, s);
			}
		}
	}
	public String	getProcessingPreset( ) {
		return processingPreset;
	}
	public void setProcessingResetCardsCount( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprocessingResetCardsCount = processingResetCardsCount;
		Object oldprocessingResetCardsCountObj = new Integer(oldprocessingResetCardsCount);
		Object newprocessingResetCardsCountObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("processingResetCardsCount", oldprocessingResetCardsCountObj, newprocessingResetCardsCountObj);

		Vector targets = getClassListeners(oldprocessingResetCardsCountObj, newprocessingResetCardsCountObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingResetCardsCountVetoChg( this, oldprocessingResetCardsCountObj, newprocessingResetCardsCountObj);
			}
		}

		processingResetCardsCount = i;

		doFirePropertyChange("processingResetCardsCount", oldprocessingResetCardsCountObj, newprocessingResetCardsCountObj);
		targets = getClassListeners(oldprocessingResetCardsCountObj, newprocessingResetCardsCountObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingResetCardsCountPropChg( this, oldprocessingResetCardsCountObj, newprocessingResetCardsCountObj);
			}
		}
	}
	public int	getProcessingResetCardsCount( ) {
		return processingResetCardsCount;
	}
	public DataRange getProcessingResetCardsCountDataRange ( ) throws AppliError {
		 return new IntegerRange("[1 256]");
	}
	public void setProcessingResetChannelsCount( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprocessingResetChannelsCount = processingResetChannelsCount;
		Object oldprocessingResetChannelsCountObj = new Integer(oldprocessingResetChannelsCount);
		Object newprocessingResetChannelsCountObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("processingResetChannelsCount", oldprocessingResetChannelsCountObj, newprocessingResetChannelsCountObj);

		Vector targets = getClassListeners(oldprocessingResetChannelsCountObj, newprocessingResetChannelsCountObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingResetChannelsCountVetoChg( this, oldprocessingResetChannelsCountObj, newprocessingResetChannelsCountObj);
			}
		}

		processingResetChannelsCount = i;

		doFirePropertyChange("processingResetChannelsCount", oldprocessingResetChannelsCountObj, newprocessingResetChannelsCountObj);
		targets = getClassListeners(oldprocessingResetChannelsCountObj, newprocessingResetChannelsCountObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingResetChannelsCountPropChg( this, oldprocessingResetChannelsCountObj, newprocessingResetChannelsCountObj);
			}
		}
	}
	public int	getProcessingResetChannelsCount( ) {
		return processingResetChannelsCount;
	}
	public DataRange getProcessingResetChannelsCountDataRange ( ) throws AppliError {
		 return new IntegerRange("[1 256]");
	}
	public void setProcessingResetLaws( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldprocessingResetLaws = processingResetLaws;
		Object oldprocessingResetLawsObj = Boolean.valueOf(oldprocessingResetLaws);
		Object newprocessingResetLawsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("processingResetLaws", oldprocessingResetLawsObj, newprocessingResetLawsObj);

		Vector targets = getClassListeners(oldprocessingResetLawsObj, newprocessingResetLawsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingResetLawsVetoChg( this, oldprocessingResetLawsObj, newprocessingResetLawsObj);
			}
		}

		processingResetLaws = b;

		doFirePropertyChange("processingResetLaws", oldprocessingResetLawsObj, newprocessingResetLawsObj);
		targets = getClassListeners(oldprocessingResetLawsObj, newprocessingResetLawsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingResetLawsPropChg( this, oldprocessingResetLawsObj, newprocessingResetLawsObj);
			}
		}
	}
	public boolean	getProcessingResetLaws( ) {
		return processingResetLaws;
	}
	public void setProcessingSaulThreshold( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprocessingSaulThreshold = processingSaulThreshold;
		Object oldprocessingSaulThresholdObj = new Integer(oldprocessingSaulThreshold);
		Object newprocessingSaulThresholdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("processingSaulThreshold", oldprocessingSaulThresholdObj, newprocessingSaulThresholdObj);

		Vector targets = getClassListeners(oldprocessingSaulThresholdObj, newprocessingSaulThresholdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingSaulThresholdVetoChg( this, oldprocessingSaulThresholdObj, newprocessingSaulThresholdObj);
			}
		}

		processingSaulThreshold = i;

		doFirePropertyChange("processingSaulThreshold", oldprocessingSaulThresholdObj, newprocessingSaulThresholdObj);
		targets = getClassListeners(oldprocessingSaulThresholdObj, newprocessingSaulThresholdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingSaulThresholdPropChg( this, oldprocessingSaulThresholdObj, newprocessingSaulThresholdObj);
			}
		}
	}
	public int	getProcessingSaulThreshold( ) {
		return processingSaulThreshold;
	}
	public void setProcessingSave( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldprocessingSave = processingSave;
		Object oldprocessingSaveObj = Boolean.valueOf(oldprocessingSave);
		Object newprocessingSaveObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("processingSave", oldprocessingSaveObj, newprocessingSaveObj);

		Vector targets = getClassListeners(oldprocessingSaveObj, newprocessingSaveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingSaveVetoChg( this, oldprocessingSaveObj, newprocessingSaveObj);
			}
		}

		processingSave = b;

		doFirePropertyChange("processingSave", oldprocessingSaveObj, newprocessingSaveObj);
		targets = getClassListeners(oldprocessingSaveObj, newprocessingSaveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingSavePropChg( this, oldprocessingSaveObj, newprocessingSaveObj);
			}
		}
	}
	public boolean	getProcessingSave( ) {
		return processingSave;
	}
	public void setProcessingSaveGateSaul( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldprocessingSaveGateSaul = processingSaveGateSaul;
		Object oldprocessingSaveGateSaulObj = Boolean.valueOf(oldprocessingSaveGateSaul);
		Object newprocessingSaveGateSaulObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("processingSaveGateSaul", oldprocessingSaveGateSaulObj, newprocessingSaveGateSaulObj);

		Vector targets = getClassListeners(oldprocessingSaveGateSaulObj, newprocessingSaveGateSaulObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingSaveGateSaulVetoChg( this, oldprocessingSaveGateSaulObj, newprocessingSaveGateSaulObj);
			}
		}

		processingSaveGateSaul = b;

		doFirePropertyChange("processingSaveGateSaul", oldprocessingSaveGateSaulObj, newprocessingSaveGateSaulObj);
		targets = getClassListeners(oldprocessingSaveGateSaulObj, newprocessingSaveGateSaulObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingSaveGateSaulPropChg( this, oldprocessingSaveGateSaulObj, newprocessingSaveGateSaulObj);
			}
		}
	}
	public boolean	getProcessingSaveGateSaul( ) {
		return processingSaveGateSaul;
	}
	public void setProcessingSaveTof( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldprocessingSaveTof = processingSaveTof;
		Object oldprocessingSaveTofObj = Boolean.valueOf(oldprocessingSaveTof);
		Object newprocessingSaveTofObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("processingSaveTof", oldprocessingSaveTofObj, newprocessingSaveTofObj);

		Vector targets = getClassListeners(oldprocessingSaveTofObj, newprocessingSaveTofObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingSaveTofVetoChg( this, oldprocessingSaveTofObj, newprocessingSaveTofObj);
			}
		}

		processingSaveTof = b;

		doFirePropertyChange("processingSaveTof", oldprocessingSaveTofObj, newprocessingSaveTofObj);
		targets = getClassListeners(oldprocessingSaveTofObj, newprocessingSaveTofObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.processingSaveTofPropChg( this, oldprocessingSaveTofObj, newprocessingSaveTofObj);
			}
		}
	}
	public boolean	getProcessingSaveTof( ) {
		return processingSaveTof;
	}
	public void setPortes( fr.callarex.porte.Porte[] f )
			throws java.beans.PropertyVetoException
	{
		fr.callarex.porte.Porte[] oldportes = portes;

		vetoableChangeListeners.fireVetoableChange("portes", oldportes, f);

		Vector targets = getClassListeners(oldportes, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.portesVetoChg( this, oldportes, f);
			}
		}

		portes = f;

		doFirePropertyChange("portes", oldportes, f);
		targets = getClassListeners(oldportes, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.portesPropChg( this, oldportes, f);
			}
		}
	}
	public fr.callarex.porte.Porte[]	getPortes( ) {
		return portes;
	}
	public void setPortesAt( fr.callarex.porte.Porte f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		fr.callarex.porte.Porte oldportes = portes[indx0];

		vetoableChangeListeners.fireVetoableChange("portes", oldportes, f);

		Vector targets = getClassListeners(oldportes, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.portesVetoChg( this, oldportes, f);
			}
		}

		portes[indx0] = f;
		doFirePropertyChange("portes", oldportes, f);
		targets = getClassListeners(oldportes, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AdaptiveProcessingListener target = (AdaptiveProcessingListener)targets.elementAt(ii);
				target.portesPropChg( this, oldportes, f);
			}
		}
	}
	public void addPortes( fr.callarex.porte.Porte f )
			throws java.beans.PropertyVetoException
	{
		fr.callarex.porte.Porte[]ftab = new fr.callarex.porte.Porte[] {f};
		addPortes(ftab);
	}
	public int getPortesLength( ) {
		int ln = 0;
		if( portes != null )
			ln = portes.length;
		return ln;
	}
	public void addPortes( fr.callarex.porte.Porte[] f )
			throws java.beans.PropertyVetoException
	{
		fr.callarex.porte.Porte[] oldportes = portes;
		fr.callarex.porte.Porte[] newportes;
		int indxdeb = 0;
		if( oldportes != null ) {
			indxdeb = oldportes.length;
			newportes = new fr.callarex.porte.Porte[indxdeb+f.length];
			System.arraycopy(oldportes, 0, newportes, 0, indxdeb);
			System.arraycopy(f,0,newportes, indxdeb, f.length);
		}
		else {
			newportes = new fr.callarex.porte.Porte[f.length];
			System.arraycopy(f,0,newportes, 0, f.length);
		}

		setPortes(newportes);
	}
	public fr.callarex.porte.Porte	getPortes( int indx0 ) {
		return portes[indx0];
	}

	public void removePortes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		fr.callarex.porte.Porte[] oldportes = portes;
		fr.callarex.porte.Porte[] newportes = null;
		if( oldportes != null ) {
			if( indx >= oldportes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldportes.length > 1 ) {
				newportes = new fr.callarex.porte.Porte[oldportes.length-1];
				if( indx > 0 )
					System.arraycopy(oldportes,0,newportes,0,indx);
				if( indx < oldportes.length-1 )
					System.arraycopy(oldportes,indx+1,newportes,indx,oldportes.length-indx-1);
			}
		}
		setPortes(newportes);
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
	public synchronized void addAdaptiveProcessingListener(AdaptiveProcessingListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeAdaptiveProcessingListener(AdaptiveProcessingListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe AdaptiveProcessing
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static AdaptiveProcessing getAdaptiveProcessing( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof AdaptiveProcessing )
				return (AdaptiveProcessing)path[i];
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
			AdaptiveProcessing leclone = (AdaptiveProcessing)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.addVetoableChangeListener( new AdaptiveProcessingRangeVetoListener() );
			leclone.myClasseListeners = null;
			leclone.dataSourceSupport = null;
			if( portes != null )
				leclone.portes = portes.clone();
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
		if( obj == null || !(obj instanceof AdaptiveProcessing) )
			return false;
		if( DCloneable.class.isAssignableFrom(AdaptiveProcessing.class.getSuperclass()) && !super.equals(obj) )
			return false;

		AdaptiveProcessing o = (AdaptiveProcessing)obj;
		if( portes == null ) {
			if( o.portes != null )
				return false;
		}
		else if( o.portes == null )
			return false;
		else {
			if( portes.length != o.portes.length )
					return false;
			for( int i = 0; i < portes.length; i++ ) {
				if( portes[i] ==  null ) {
					if( o.portes[i] != null)
						return false;
					continue;
				}
				if( !portes[i].equals(o.portes[i]))
					return false;
			}
		}
		if( isGateDisplay != o.isGateDisplay)
			return false;
		if( isGateReferenceDisplay != o.isGateReferenceDisplay)
			return false;
		if( isProcessRunning != o.isProcessRunning)
			return false;
		if( nameProcessing ==  null ) {
			if( o.nameProcessing != null)
					return false;
		}
		else {
			if( !nameProcessing.equals(o.nameProcessing))
				return false;
		}
		if( processingAdvanced != o.processingAdvanced)
			return false;
		if( processingAutoPositioning != o.processingAutoPositioning)
			return false;
		if( processingExclusion != o.processingExclusion)
			return false;
		if( processingFast != o.processingFast)
			return false;
		if( processingIteration != o.processingIteration)
			return false;
		if( processingMode ==  null ) {
			if( o.processingMode != null)
					return false;
		}
		else {
			if( !processingMode.equals(o.processingMode))
				return false;
		}
		if( processingModeAbsolu != o.processingModeAbsolu)
			return false;
		if( processingPreset ==  null ) {
			if( o.processingPreset != null)
					return false;
		}
		else {
			if( !processingPreset.equals(o.processingPreset))
				return false;
		}
		if( processingResetCardsCount != o.processingResetCardsCount)
			return false;
		if( processingResetChannelsCount != o.processingResetChannelsCount)
			return false;
		if( processingResetLaws != o.processingResetLaws)
			return false;
		if( processingSaulThreshold != o.processingSaulThreshold)
			return false;
		if( processingSave != o.processingSave)
			return false;
		if( processingSaveGateSaul != o.processingSaveGateSaul)
			return false;
		if( processingSaveTof != o.processingSaveTof)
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
			AdaptiveProcessing o = (AdaptiveProcessing)objclone;
			
			setPortes(o.portes);
			setIsGateDisplay(o.isGateDisplay);
			setIsGateReferenceDisplay(o.isGateReferenceDisplay);
			setIsProcessRunning(o.isProcessRunning);
			setNameProcessing(o.nameProcessing);
			setProcessingAdvanced(o.processingAdvanced);
			setProcessingAutoPositioning(o.processingAutoPositioning);
			setProcessingExclusion(o.processingExclusion);
			setProcessingFast(o.processingFast);
			setProcessingIteration(o.processingIteration);
			setProcessingMode(o.processingMode);
			setProcessingModeAbsolu(o.processingModeAbsolu);
			setProcessingPreset(o.processingPreset);
			setProcessingResetCardsCount(o.processingResetCardsCount);
			setProcessingResetChannelsCount(o.processingResetChannelsCount);
			setProcessingResetLaws(o.processingResetLaws);
			setProcessingSaulThreshold(o.processingSaulThreshold);
			setProcessingSave(o.processingSave);
			setProcessingSaveGateSaul(o.processingSaveGateSaul);
			setProcessingSaveTof(o.processingSaveTof);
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
		if( "portes".equals(propertyname) )
			return true;
		if( "isGateDisplay".equals(propertyname) )
			return true;
		if( "isGateReferenceDisplay".equals(propertyname) )
			return true;
		if( "isProcessRunning".equals(propertyname) )
			return true;
		if( "nameProcessing".equals(propertyname) )
			return true;
		if( "processingAdvanced".equals(propertyname) )
			return true;
		if( "processingAutoPositioning".equals(propertyname) )
			return true;
		if( "processingExclusion".equals(propertyname) )
			return true;
		if( "processingFast".equals(propertyname) )
			return true;
		if( "processingIteration".equals(propertyname) )
			return true;
		if( "processingMode".equals(propertyname) )
			return true;
		if( "processingModeAbsolu".equals(propertyname) )
			return true;
		if( "processingPreset".equals(propertyname) )
			return true;
		if( "processingResetCardsCount".equals(propertyname) )
			return true;
		if( "processingResetChannelsCount".equals(propertyname) )
			return true;
		if( "processingResetLaws".equals(propertyname) )
			return true;
		if( "processingSaulThreshold".equals(propertyname) )
			return true;
		if( "processingSave".equals(propertyname) )
			return true;
		if( "processingSaveGateSaul".equals(propertyname) )
			return true;
		if( "processingSaveTof".equals(propertyname) )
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
		return new AdaptiveProcessingDataSourceSupport( );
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


	protected class AdaptiveProcessingDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected AdaptiveProcessingDataSourceSupport() {
			super(AdaptiveProcessing.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( AdaptiveProcessing.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)AdaptiveProcessing.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(21);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIsGateDisplayDataItemProducer());
			itemlist.add(createIsGateReferenceDisplayDataItemProducer());
			itemlist.add(createIsProcessRunningDataItemProducer());
			itemlist.add(createNameProcessingDataItemProducer());
			itemlist.add(createProcessingAdvancedDataItemProducer());
			itemlist.add(createProcessingAutoPositioningDataItemProducer());
			itemlist.add(createProcessingExclusionDataItemProducer());
			itemlist.add(createProcessingFastDataItemProducer());
			itemlist.add(createProcessingIterationDataItemProducer());
			itemlist.add(createProcessingModeDataItemProducer());
			itemlist.add(createProcessingModeAbsoluDataItemProducer());
			itemlist.add(createProcessingPresetDataItemProducer());
			itemlist.add(createProcessingResetCardsCountDataItemProducer());
			itemlist.add(createProcessingResetChannelsCountDataItemProducer());
			itemlist.add(createProcessingResetLawsDataItemProducer());
			itemlist.add(createProcessingSaulThresholdDataItemProducer());
			itemlist.add(createProcessingSaveDataItemProducer());
			itemlist.add(createProcessingSaveGateSaulDataItemProducer());
			itemlist.add(createProcessingSaveTofDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsGateDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "isGateDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsGateReferenceDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "isGateReferenceDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsProcessRunningDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "isProcessRunning");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNameProcessingDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "nameProcessing");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingAdvancedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingAdvanced");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingAutoPositioningDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingAutoPositioning");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingExclusionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingExclusion");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingFastDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingFast");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingIterationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingIteration");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingModeAbsoluDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingModeAbsolu");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingPresetDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingPreset");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingResetCardsCountDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingResetCardsCount");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingResetChannelsCountDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingResetChannelsCount");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingResetLawsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingResetLaws");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingSaulThresholdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingSaulThreshold");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingSaveDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingSave");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingSaveGateSaulDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingSaveGateSaul");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProcessingSaveTofDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AdaptiveProcessing.this, "processingSaveTof");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
