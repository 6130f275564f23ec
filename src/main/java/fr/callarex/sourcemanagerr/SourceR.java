/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <SourceR>
*/
package fr.callarex.sourcemanagerr;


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


public abstract class SourceR 
		implements fr.callarex.sourcemanagerrextend.USModel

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
		  "consumerTypes"
		, "modelSourceRs"
		, "measureAreas"
		, "scrollingSettings"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "SourceR";
	private transient String		toolTip = "SourceR";
	private String		idString;
	private String		name;
	private String		alias;
	private int		salvoId = 0;
	private int		sequenceId = 0;
	private int		shotId = 0;
	private int		channelId = 0;
	private int		sequenceReconsId = 0;
	private int		signalId = 0;
	private int		bigleId = 0;
	private int		skewId = 0;
	private int		columnTfmId = 0;
	private boolean		linkedR = false;
	private boolean		linkedS = false;
	private boolean		linkedT = false;
	private boolean		linkedC = false;
	private boolean		linkedSeqRec = false;
	private boolean		linkedSigRec = false;
	private boolean		sourceIntegraleAllSalvoes = false;
	private int		viewerBuildingApplicationType = 0;
	private boolean		typeOndeLongitudinal = true;
	private boolean		typeOndeRebond = false;
	private boolean		mirrorCAO = false;
	private double		dureeDefile = 10;
	private int		coveringCriterion = 0;
	private double		coeffCorrelationMultiMode = 0;
	private double		coeffCorrelationBase = 0;
	private int		tfmMultiComposition = 0;
	private boolean[]		tfmMultiRafaleSelections;
	private boolean[]		salvoDisplayeds;
	private boolean		cursor0LabelVisible = true;
	private boolean		cursor1LabelVisible = true;
	private transient double		salvoDoubleValue = 0;
	private transient double		sequenceDoubleValue = 0;
	private transient double		shotDoubleValue = 0;
	private transient double		channelDoubleValue = 0;
	private transient double		sequenceRecDoubleValue = 0;
	private transient double		signalDoubleValue = 0;
	private transient double		amplitudeDoubleValue = 0;
	private transient double		depthDoubleValue = 0;
	private transient int		tscanX = 0;
	private transient int		tscanY = 0;
	private transient int		tscanXCorrected = 0;
	private transient int		tscanYCorrected = 0;
	private transient double		tscanXDoubleValue = 0;
	private transient double		tscanYDoubleValue = 0;
	private transient double		tscanXCorrectedDoubleValue = 0;
	private transient double		tscanYCorrectedDoubleValue = 0;
	private transient String		idTreatmentZoneModified;
	private transient double		treatmentZoneModified = 0;
	private transient String[]		currentNameAlarmSofts;
	private transient int[]		currentResultAlarmSofts;
	private transient int[]		currentColorAlarmSofts;
	private transient String[]		currentNameAlarmInstrumenteds;
	private transient int[]		currentResultAlarmInstrumenteds;
	private transient int[]		currentColorAlarmInstrumenteds;


/* Déclaration des variables membre */
	private transient ConsumerType[]		consumerTypes;
	private transient ModelSourceR[]		modelSourceRs;
	private transient MeasureArea[]		measureAreas;
	private transient ScrollingSettings		scrollingSettings;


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
	public SourceR() {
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
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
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
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setIdString( String s )
			throws java.beans.PropertyVetoException
	{
		String oldidString = idString;

		vetoableChangeListeners.fireVetoableChange("idString", oldidString, s);

		Vector targets = getClassListeners(oldidString, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.idStringVetoChg( this, oldidString, s);
			}
		}

		idString = s;

		doFirePropertyChange("idString", oldidString, s);
		targets = getClassListeners(oldidString, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.idStringPropChg( this, oldidString, s);
			}
		}
	}
	public String	getIdString( ) {
		return idString;
	}
	public void setName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldname = name;

		vetoableChangeListeners.fireVetoableChange("name", oldname, s);

		Vector targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.nameVetoChg( this, oldname, s);
			}
		}

		name = s;

		doFirePropertyChange("name", oldname, s);
		targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.namePropChg( this, oldname, s);
			}
		}
	}
	public String	getName( ) {
		return name;
	}
	public void setAlias( String s )
			throws java.beans.PropertyVetoException
	{
		String oldalias = alias;

		vetoableChangeListeners.fireVetoableChange("alias", oldalias, s);

		Vector targets = getClassListeners(oldalias, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.aliasVetoChg( this, oldalias, s);
			}
		}

		alias = s;

		doFirePropertyChange("alias", oldalias, s);
		targets = getClassListeners(oldalias, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.aliasPropChg( this, oldalias, s);
			}
		}
	}
	public String	getAlias( ) {
		return alias;
	}
	public void setSalvoId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsalvoId = salvoId;
		Object oldsalvoIdObj = new Integer(oldsalvoId);
		Object newsalvoIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("salvoId", oldsalvoIdObj, newsalvoIdObj);

		Vector targets = getClassListeners(oldsalvoIdObj, newsalvoIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.salvoIdVetoChg( this, oldsalvoIdObj, newsalvoIdObj);
			}
		}

		salvoId = i;

		doFirePropertyChange("salvoId", oldsalvoIdObj, newsalvoIdObj);
		targets = getClassListeners(oldsalvoIdObj, newsalvoIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.salvoIdPropChg( this, oldsalvoIdObj, newsalvoIdObj);
			}
		}
	}
	public int	getSalvoId( ) {
		return salvoId;
	}
	public void setSequenceId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsequenceId = sequenceId;
		Object oldsequenceIdObj = new Integer(oldsequenceId);
		Object newsequenceIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sequenceId", oldsequenceIdObj, newsequenceIdObj);

		Vector targets = getClassListeners(oldsequenceIdObj, newsequenceIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sequenceIdVetoChg( this, oldsequenceIdObj, newsequenceIdObj);
			}
		}

		sequenceId = i;

		doFirePropertyChange("sequenceId", oldsequenceIdObj, newsequenceIdObj);
		targets = getClassListeners(oldsequenceIdObj, newsequenceIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sequenceIdPropChg( this, oldsequenceIdObj, newsequenceIdObj);
			}
		}
	}
	public int	getSequenceId( ) {
		return sequenceId;
	}
	public void setShotId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldshotId = shotId;
		Object oldshotIdObj = new Integer(oldshotId);
		Object newshotIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("shotId", oldshotIdObj, newshotIdObj);

		Vector targets = getClassListeners(oldshotIdObj, newshotIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.shotIdVetoChg( this, oldshotIdObj, newshotIdObj);
			}
		}

		shotId = i;

		doFirePropertyChange("shotId", oldshotIdObj, newshotIdObj);
		targets = getClassListeners(oldshotIdObj, newshotIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.shotIdPropChg( this, oldshotIdObj, newshotIdObj);
			}
		}
	}
	public int	getShotId( ) {
		return shotId;
	}
	public void setChannelId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldchannelId = channelId;
		Object oldchannelIdObj = new Integer(oldchannelId);
		Object newchannelIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("channelId", oldchannelIdObj, newchannelIdObj);

		Vector targets = getClassListeners(oldchannelIdObj, newchannelIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.channelIdVetoChg( this, oldchannelIdObj, newchannelIdObj);
			}
		}

		channelId = i;

		doFirePropertyChange("channelId", oldchannelIdObj, newchannelIdObj);
		targets = getClassListeners(oldchannelIdObj, newchannelIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.channelIdPropChg( this, oldchannelIdObj, newchannelIdObj);
			}
		}
	}
	public int	getChannelId( ) {
		return channelId;
	}
	public void setSequenceReconsId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsequenceReconsId = sequenceReconsId;
		Object oldsequenceReconsIdObj = new Integer(oldsequenceReconsId);
		Object newsequenceReconsIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sequenceReconsId", oldsequenceReconsIdObj, newsequenceReconsIdObj);

		Vector targets = getClassListeners(oldsequenceReconsIdObj, newsequenceReconsIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sequenceReconsIdVetoChg( this, oldsequenceReconsIdObj, newsequenceReconsIdObj);
			}
		}

		sequenceReconsId = i;

		doFirePropertyChange("sequenceReconsId", oldsequenceReconsIdObj, newsequenceReconsIdObj);
		targets = getClassListeners(oldsequenceReconsIdObj, newsequenceReconsIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sequenceReconsIdPropChg( this, oldsequenceReconsIdObj, newsequenceReconsIdObj);
			}
		}
	}
	public int	getSequenceReconsId( ) {
		return sequenceReconsId;
	}
	public void setSignalId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsignalId = signalId;
		Object oldsignalIdObj = new Integer(oldsignalId);
		Object newsignalIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("signalId", oldsignalIdObj, newsignalIdObj);

		Vector targets = getClassListeners(oldsignalIdObj, newsignalIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.signalIdVetoChg( this, oldsignalIdObj, newsignalIdObj);
			}
		}

		signalId = i;

		doFirePropertyChange("signalId", oldsignalIdObj, newsignalIdObj);
		targets = getClassListeners(oldsignalIdObj, newsignalIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.signalIdPropChg( this, oldsignalIdObj, newsignalIdObj);
			}
		}
	}
	public int	getSignalId( ) {
		return signalId;
	}
	public void setBigleId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldbigleId = bigleId;
		Object oldbigleIdObj = new Integer(oldbigleId);
		Object newbigleIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("bigleId", oldbigleIdObj, newbigleIdObj);

		Vector targets = getClassListeners(oldbigleIdObj, newbigleIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.bigleIdVetoChg( this, oldbigleIdObj, newbigleIdObj);
			}
		}

		bigleId = i;

		doFirePropertyChange("bigleId", oldbigleIdObj, newbigleIdObj);
		targets = getClassListeners(oldbigleIdObj, newbigleIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.bigleIdPropChg( this, oldbigleIdObj, newbigleIdObj);
			}
		}
	}
	public int	getBigleId( ) {
		return bigleId;
	}
	public void setSkewId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldskewId = skewId;
		Object oldskewIdObj = new Integer(oldskewId);
		Object newskewIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("skewId", oldskewIdObj, newskewIdObj);

		Vector targets = getClassListeners(oldskewIdObj, newskewIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.skewIdVetoChg( this, oldskewIdObj, newskewIdObj);
			}
		}

		skewId = i;

		doFirePropertyChange("skewId", oldskewIdObj, newskewIdObj);
		targets = getClassListeners(oldskewIdObj, newskewIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.skewIdPropChg( this, oldskewIdObj, newskewIdObj);
			}
		}
	}
	public int	getSkewId( ) {
		return skewId;
	}
	public void setColumnTfmId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcolumnTfmId = columnTfmId;
		Object oldcolumnTfmIdObj = new Integer(oldcolumnTfmId);
		Object newcolumnTfmIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("columnTfmId", oldcolumnTfmIdObj, newcolumnTfmIdObj);

		Vector targets = getClassListeners(oldcolumnTfmIdObj, newcolumnTfmIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.columnTfmIdVetoChg( this, oldcolumnTfmIdObj, newcolumnTfmIdObj);
			}
		}

		columnTfmId = i;

		doFirePropertyChange("columnTfmId", oldcolumnTfmIdObj, newcolumnTfmIdObj);
		targets = getClassListeners(oldcolumnTfmIdObj, newcolumnTfmIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.columnTfmIdPropChg( this, oldcolumnTfmIdObj, newcolumnTfmIdObj);
			}
		}
	}
	public int	getColumnTfmId( ) {
		return columnTfmId;
	}
	public void setLinkedR( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedR = linkedR;
		Object oldlinkedRObj = Boolean.valueOf(oldlinkedR);
		Object newlinkedRObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedR", oldlinkedRObj, newlinkedRObj);

		Vector targets = getClassListeners(oldlinkedRObj, newlinkedRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedRVetoChg( this, oldlinkedRObj, newlinkedRObj);
			}
		}

		linkedR = b;

		doFirePropertyChange("linkedR", oldlinkedRObj, newlinkedRObj);
		targets = getClassListeners(oldlinkedRObj, newlinkedRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedRPropChg( this, oldlinkedRObj, newlinkedRObj);
			}
		}
	}
	public boolean	getLinkedR( ) {
		return linkedR;
	}
	public void setLinkedS( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedS = linkedS;
		Object oldlinkedSObj = Boolean.valueOf(oldlinkedS);
		Object newlinkedSObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedS", oldlinkedSObj, newlinkedSObj);

		Vector targets = getClassListeners(oldlinkedSObj, newlinkedSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedSVetoChg( this, oldlinkedSObj, newlinkedSObj);
			}
		}

		linkedS = b;

		doFirePropertyChange("linkedS", oldlinkedSObj, newlinkedSObj);
		targets = getClassListeners(oldlinkedSObj, newlinkedSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedSPropChg( this, oldlinkedSObj, newlinkedSObj);
			}
		}
	}
	public boolean	getLinkedS( ) {
		return linkedS;
	}
	public void setLinkedT( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedT = linkedT;
		Object oldlinkedTObj = Boolean.valueOf(oldlinkedT);
		Object newlinkedTObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedT", oldlinkedTObj, newlinkedTObj);

		Vector targets = getClassListeners(oldlinkedTObj, newlinkedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedTVetoChg( this, oldlinkedTObj, newlinkedTObj);
			}
		}

		linkedT = b;

		doFirePropertyChange("linkedT", oldlinkedTObj, newlinkedTObj);
		targets = getClassListeners(oldlinkedTObj, newlinkedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedTPropChg( this, oldlinkedTObj, newlinkedTObj);
			}
		}
	}
	public boolean	getLinkedT( ) {
		return linkedT;
	}
	public void setLinkedC( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedC = linkedC;
		Object oldlinkedCObj = Boolean.valueOf(oldlinkedC);
		Object newlinkedCObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedC", oldlinkedCObj, newlinkedCObj);

		Vector targets = getClassListeners(oldlinkedCObj, newlinkedCObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedCVetoChg( this, oldlinkedCObj, newlinkedCObj);
			}
		}

		linkedC = b;

		doFirePropertyChange("linkedC", oldlinkedCObj, newlinkedCObj);
		targets = getClassListeners(oldlinkedCObj, newlinkedCObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedCPropChg( this, oldlinkedCObj, newlinkedCObj);
			}
		}
	}
	public boolean	getLinkedC( ) {
		return linkedC;
	}
	public void setLinkedSeqRec( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedSeqRec = linkedSeqRec;
		Object oldlinkedSeqRecObj = Boolean.valueOf(oldlinkedSeqRec);
		Object newlinkedSeqRecObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedSeqRec", oldlinkedSeqRecObj, newlinkedSeqRecObj);

		Vector targets = getClassListeners(oldlinkedSeqRecObj, newlinkedSeqRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedSeqRecVetoChg( this, oldlinkedSeqRecObj, newlinkedSeqRecObj);
			}
		}

		linkedSeqRec = b;

		doFirePropertyChange("linkedSeqRec", oldlinkedSeqRecObj, newlinkedSeqRecObj);
		targets = getClassListeners(oldlinkedSeqRecObj, newlinkedSeqRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedSeqRecPropChg( this, oldlinkedSeqRecObj, newlinkedSeqRecObj);
			}
		}
	}
	public boolean	getLinkedSeqRec( ) {
		return linkedSeqRec;
	}
	public void setLinkedSigRec( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedSigRec = linkedSigRec;
		Object oldlinkedSigRecObj = Boolean.valueOf(oldlinkedSigRec);
		Object newlinkedSigRecObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedSigRec", oldlinkedSigRecObj, newlinkedSigRecObj);

		Vector targets = getClassListeners(oldlinkedSigRecObj, newlinkedSigRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedSigRecVetoChg( this, oldlinkedSigRecObj, newlinkedSigRecObj);
			}
		}

		linkedSigRec = b;

		doFirePropertyChange("linkedSigRec", oldlinkedSigRecObj, newlinkedSigRecObj);
		targets = getClassListeners(oldlinkedSigRecObj, newlinkedSigRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.linkedSigRecPropChg( this, oldlinkedSigRecObj, newlinkedSigRecObj);
			}
		}
	}
	public boolean	getLinkedSigRec( ) {
		return linkedSigRec;
	}
	public void setSourceIntegraleAllSalvoes( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsourceIntegraleAllSalvoes = sourceIntegraleAllSalvoes;
		Object oldsourceIntegraleAllSalvoesObj = Boolean.valueOf(oldsourceIntegraleAllSalvoes);
		Object newsourceIntegraleAllSalvoesObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("sourceIntegraleAllSalvoes", oldsourceIntegraleAllSalvoesObj, newsourceIntegraleAllSalvoesObj);

		Vector targets = getClassListeners(oldsourceIntegraleAllSalvoesObj, newsourceIntegraleAllSalvoesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sourceIntegraleAllSalvoesVetoChg( this, oldsourceIntegraleAllSalvoesObj, newsourceIntegraleAllSalvoesObj);
			}
		}

		sourceIntegraleAllSalvoes = b;

		doFirePropertyChange("sourceIntegraleAllSalvoes", oldsourceIntegraleAllSalvoesObj, newsourceIntegraleAllSalvoesObj);
		targets = getClassListeners(oldsourceIntegraleAllSalvoesObj, newsourceIntegraleAllSalvoesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sourceIntegraleAllSalvoesPropChg( this, oldsourceIntegraleAllSalvoesObj, newsourceIntegraleAllSalvoesObj);
			}
		}
	}
	public boolean	getSourceIntegraleAllSalvoes( ) {
		return sourceIntegraleAllSalvoes;
	}
	public void setViewerBuildingApplicationType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldviewerBuildingApplicationType = viewerBuildingApplicationType;
		Object oldviewerBuildingApplicationTypeObj = new Integer(oldviewerBuildingApplicationType);
		Object newviewerBuildingApplicationTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("viewerBuildingApplicationType", oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);

		Vector targets = getClassListeners(oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.viewerBuildingApplicationTypeVetoChg( this, oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
			}
		}

		viewerBuildingApplicationType = i;

		doFirePropertyChange("viewerBuildingApplicationType", oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
		targets = getClassListeners(oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.viewerBuildingApplicationTypePropChg( this, oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
			}
		}
	}
	public int	getViewerBuildingApplicationType( ) {
		return viewerBuildingApplicationType;
	}
	public void setTypeOndeLongitudinal( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtypeOndeLongitudinal = typeOndeLongitudinal;
		Object oldtypeOndeLongitudinalObj = Boolean.valueOf(oldtypeOndeLongitudinal);
		Object newtypeOndeLongitudinalObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("typeOndeLongitudinal", oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);

		Vector targets = getClassListeners(oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.typeOndeLongitudinalVetoChg( this, oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
			}
		}

		typeOndeLongitudinal = b;

		doFirePropertyChange("typeOndeLongitudinal", oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
		targets = getClassListeners(oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.typeOndeLongitudinalPropChg( this, oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
			}
		}
	}
	public boolean	getTypeOndeLongitudinal( ) {
		return typeOndeLongitudinal;
	}
	public void setTypeOndeRebond( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtypeOndeRebond = typeOndeRebond;
		Object oldtypeOndeRebondObj = Boolean.valueOf(oldtypeOndeRebond);
		Object newtypeOndeRebondObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("typeOndeRebond", oldtypeOndeRebondObj, newtypeOndeRebondObj);

		Vector targets = getClassListeners(oldtypeOndeRebondObj, newtypeOndeRebondObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.typeOndeRebondVetoChg( this, oldtypeOndeRebondObj, newtypeOndeRebondObj);
			}
		}

		typeOndeRebond = b;

		doFirePropertyChange("typeOndeRebond", oldtypeOndeRebondObj, newtypeOndeRebondObj);
		targets = getClassListeners(oldtypeOndeRebondObj, newtypeOndeRebondObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.typeOndeRebondPropChg( this, oldtypeOndeRebondObj, newtypeOndeRebondObj);
			}
		}
	}
	public boolean	getTypeOndeRebond( ) {
		return typeOndeRebond;
	}
	public void setMirrorCAO( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmirrorCAO = mirrorCAO;
		Object oldmirrorCAOObj = Boolean.valueOf(oldmirrorCAO);
		Object newmirrorCAOObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("mirrorCAO", oldmirrorCAOObj, newmirrorCAOObj);

		Vector targets = getClassListeners(oldmirrorCAOObj, newmirrorCAOObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.mirrorCAOVetoChg( this, oldmirrorCAOObj, newmirrorCAOObj);
			}
		}

		mirrorCAO = b;

		doFirePropertyChange("mirrorCAO", oldmirrorCAOObj, newmirrorCAOObj);
		targets = getClassListeners(oldmirrorCAOObj, newmirrorCAOObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.mirrorCAOPropChg( this, oldmirrorCAOObj, newmirrorCAOObj);
			}
		}
	}
	public boolean	getMirrorCAO( ) {
		return mirrorCAO;
	}
	public void setDureeDefile( double d )
			throws java.beans.PropertyVetoException
	{
		double olddureeDefile = dureeDefile;
		Object olddureeDefileObj = new Double(olddureeDefile);
		Object newdureeDefileObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dureeDefile", olddureeDefileObj, newdureeDefileObj);

		Vector targets = getClassListeners(olddureeDefileObj, newdureeDefileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.dureeDefileVetoChg( this, olddureeDefileObj, newdureeDefileObj);
			}
		}

		dureeDefile = d;

		doFirePropertyChange("dureeDefile", olddureeDefileObj, newdureeDefileObj);
		targets = getClassListeners(olddureeDefileObj, newdureeDefileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.dureeDefilePropChg( this, olddureeDefileObj, newdureeDefileObj);
			}
		}
	}
	public double	getDureeDefile( ) {
		return dureeDefile;
	}
	public void setCoveringCriterion( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcoveringCriterion = coveringCriterion;
		Object oldcoveringCriterionObj = new Integer(oldcoveringCriterion);
		Object newcoveringCriterionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("coveringCriterion", oldcoveringCriterionObj, newcoveringCriterionObj);

		Vector targets = getClassListeners(oldcoveringCriterionObj, newcoveringCriterionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.coveringCriterionVetoChg( this, oldcoveringCriterionObj, newcoveringCriterionObj);
			}
		}

		coveringCriterion = i;

		doFirePropertyChange("coveringCriterion", oldcoveringCriterionObj, newcoveringCriterionObj);
		targets = getClassListeners(oldcoveringCriterionObj, newcoveringCriterionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.coveringCriterionPropChg( this, oldcoveringCriterionObj, newcoveringCriterionObj);
			}
		}
	}
	public int	getCoveringCriterion( ) {
		return coveringCriterion;
	}
	public void setCoeffCorrelationMultiMode( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcoeffCorrelationMultiMode = coeffCorrelationMultiMode;
		Object oldcoeffCorrelationMultiModeObj = new Double(oldcoeffCorrelationMultiMode);
		Object newcoeffCorrelationMultiModeObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("coeffCorrelationMultiMode", oldcoeffCorrelationMultiModeObj, newcoeffCorrelationMultiModeObj);

		Vector targets = getClassListeners(oldcoeffCorrelationMultiModeObj, newcoeffCorrelationMultiModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.coeffCorrelationMultiModeVetoChg( this, oldcoeffCorrelationMultiModeObj, newcoeffCorrelationMultiModeObj);
			}
		}

		coeffCorrelationMultiMode = d;

		doFirePropertyChange("coeffCorrelationMultiMode", oldcoeffCorrelationMultiModeObj, newcoeffCorrelationMultiModeObj);
		targets = getClassListeners(oldcoeffCorrelationMultiModeObj, newcoeffCorrelationMultiModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.coeffCorrelationMultiModePropChg( this, oldcoeffCorrelationMultiModeObj, newcoeffCorrelationMultiModeObj);
			}
		}
	}
	public double	getCoeffCorrelationMultiMode( ) {
		return coeffCorrelationMultiMode;
	}
	public void setCoeffCorrelationBase( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcoeffCorrelationBase = coeffCorrelationBase;
		Object oldcoeffCorrelationBaseObj = new Double(oldcoeffCorrelationBase);
		Object newcoeffCorrelationBaseObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("coeffCorrelationBase", oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);

		Vector targets = getClassListeners(oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.coeffCorrelationBaseVetoChg( this, oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);
			}
		}

		coeffCorrelationBase = d;

		doFirePropertyChange("coeffCorrelationBase", oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);
		targets = getClassListeners(oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.coeffCorrelationBasePropChg( this, oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);
			}
		}
	}
	public double	getCoeffCorrelationBase( ) {
		return coeffCorrelationBase;
	}
	public void setTfmMultiComposition( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtfmMultiComposition = tfmMultiComposition;
		Object oldtfmMultiCompositionObj = new Integer(oldtfmMultiComposition);
		Object newtfmMultiCompositionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tfmMultiComposition", oldtfmMultiCompositionObj, newtfmMultiCompositionObj);

		Vector targets = getClassListeners(oldtfmMultiCompositionObj, newtfmMultiCompositionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tfmMultiCompositionVetoChg( this, oldtfmMultiCompositionObj, newtfmMultiCompositionObj);
			}
		}

		tfmMultiComposition = i;

		doFirePropertyChange("tfmMultiComposition", oldtfmMultiCompositionObj, newtfmMultiCompositionObj);
		targets = getClassListeners(oldtfmMultiCompositionObj, newtfmMultiCompositionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tfmMultiCompositionPropChg( this, oldtfmMultiCompositionObj, newtfmMultiCompositionObj);
			}
		}
	}
	public int	getTfmMultiComposition( ) {
		return tfmMultiComposition;
	}
	public void setTfmMultiRafaleSelections( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldtfmMultiRafaleSelections = tfmMultiRafaleSelections;

		vetoableChangeListeners.fireVetoableChange("tfmMultiRafaleSelections", oldtfmMultiRafaleSelections, b);

		Vector targets = getClassListeners(oldtfmMultiRafaleSelections, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tfmMultiRafaleSelectionsVetoChg( this, oldtfmMultiRafaleSelections, b);
			}
		}

		tfmMultiRafaleSelections = b;

		doFirePropertyChange("tfmMultiRafaleSelections", oldtfmMultiRafaleSelections, b);
		targets = getClassListeners(oldtfmMultiRafaleSelections, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tfmMultiRafaleSelectionsPropChg( this, oldtfmMultiRafaleSelections, b);
			}
		}
	}
	public boolean[]	getTfmMultiRafaleSelections( ) {
		return tfmMultiRafaleSelections;
	}
	public void setTfmMultiRafaleSelectionsAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldtfmMultiRafaleSelections = tfmMultiRafaleSelections[indx0];
		Object oldtfmMultiRafaleSelectionsObj = Boolean.valueOf(oldtfmMultiRafaleSelections);
		Object newtfmMultiRafaleSelectionsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("tfmMultiRafaleSelections", oldtfmMultiRafaleSelectionsObj, newtfmMultiRafaleSelectionsObj);

		Vector targets = getClassListeners(oldtfmMultiRafaleSelectionsObj, newtfmMultiRafaleSelectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tfmMultiRafaleSelectionsVetoChg( this, oldtfmMultiRafaleSelectionsObj, newtfmMultiRafaleSelectionsObj);
			}
		}

		tfmMultiRafaleSelections[indx0] = b;
		doFirePropertyChange("tfmMultiRafaleSelections", oldtfmMultiRafaleSelectionsObj, newtfmMultiRafaleSelectionsObj);
		targets = getClassListeners(oldtfmMultiRafaleSelectionsObj, newtfmMultiRafaleSelectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tfmMultiRafaleSelectionsPropChg( this, oldtfmMultiRafaleSelectionsObj, newtfmMultiRafaleSelectionsObj);
			}
		}
	}
	public void addTfmMultiRafaleSelections( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addTfmMultiRafaleSelections(btab);
	}
	public int getTfmMultiRafaleSelectionsLength( ) {
		int ln = 0;
		if( tfmMultiRafaleSelections != null )
			ln = tfmMultiRafaleSelections.length;
		return ln;
	}
	public void addTfmMultiRafaleSelections( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldtfmMultiRafaleSelections = tfmMultiRafaleSelections;
		boolean[] newtfmMultiRafaleSelections;
		int indxdeb = 0;
		if( oldtfmMultiRafaleSelections != null ) {
			indxdeb = oldtfmMultiRafaleSelections.length;
			newtfmMultiRafaleSelections = new boolean[indxdeb+b.length];
			System.arraycopy(oldtfmMultiRafaleSelections, 0, newtfmMultiRafaleSelections, 0, indxdeb);
			System.arraycopy(b,0,newtfmMultiRafaleSelections, indxdeb, b.length);
		}
		else {
			newtfmMultiRafaleSelections = new boolean[b.length];
			System.arraycopy(b,0,newtfmMultiRafaleSelections, 0, b.length);
		}

		setTfmMultiRafaleSelections(newtfmMultiRafaleSelections);
	}
	public boolean	getTfmMultiRafaleSelections( int indx0 ) {
		return tfmMultiRafaleSelections[indx0];
	}

	public void removeTfmMultiRafaleSelections( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldtfmMultiRafaleSelections = tfmMultiRafaleSelections;
		boolean[] newtfmMultiRafaleSelections = null;
		if( oldtfmMultiRafaleSelections != null ) {
			if( indx >= oldtfmMultiRafaleSelections.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtfmMultiRafaleSelections.length > 1 ) {
				newtfmMultiRafaleSelections = new boolean[oldtfmMultiRafaleSelections.length-1];
				if( indx > 0 )
					System.arraycopy(oldtfmMultiRafaleSelections,0,newtfmMultiRafaleSelections,0,indx);
				if( indx < oldtfmMultiRafaleSelections.length-1 )
					System.arraycopy(oldtfmMultiRafaleSelections,indx+1,newtfmMultiRafaleSelections,indx,oldtfmMultiRafaleSelections.length-indx-1);
			}
		}
		setTfmMultiRafaleSelections(newtfmMultiRafaleSelections);
	}
	public void setSalvoDisplayeds( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsalvoDisplayeds = salvoDisplayeds;

		vetoableChangeListeners.fireVetoableChange("salvoDisplayeds", oldsalvoDisplayeds, b);

		Vector targets = getClassListeners(oldsalvoDisplayeds, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.salvoDisplayedsVetoChg( this, oldsalvoDisplayeds, b);
			}
		}

		salvoDisplayeds = b;

		doFirePropertyChange("salvoDisplayeds", oldsalvoDisplayeds, b);
		targets = getClassListeners(oldsalvoDisplayeds, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.salvoDisplayedsPropChg( this, oldsalvoDisplayeds, b);
			}
		}
	}
	public boolean[]	getSalvoDisplayeds( ) {
		return salvoDisplayeds;
	}
	public void setSalvoDisplayedsAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldsalvoDisplayeds = salvoDisplayeds[indx0];
		Object oldsalvoDisplayedsObj = Boolean.valueOf(oldsalvoDisplayeds);
		Object newsalvoDisplayedsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("salvoDisplayeds", oldsalvoDisplayedsObj, newsalvoDisplayedsObj);

		Vector targets = getClassListeners(oldsalvoDisplayedsObj, newsalvoDisplayedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.salvoDisplayedsVetoChg( this, oldsalvoDisplayedsObj, newsalvoDisplayedsObj);
			}
		}

		salvoDisplayeds[indx0] = b;
		doFirePropertyChange("salvoDisplayeds", oldsalvoDisplayedsObj, newsalvoDisplayedsObj);
		targets = getClassListeners(oldsalvoDisplayedsObj, newsalvoDisplayedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.salvoDisplayedsPropChg( this, oldsalvoDisplayedsObj, newsalvoDisplayedsObj);
			}
		}
	}
	public void addSalvoDisplayeds( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addSalvoDisplayeds(btab);
	}
	public int getSalvoDisplayedsLength( ) {
		int ln = 0;
		if( salvoDisplayeds != null )
			ln = salvoDisplayeds.length;
		return ln;
	}
	public void addSalvoDisplayeds( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsalvoDisplayeds = salvoDisplayeds;
		boolean[] newsalvoDisplayeds;
		int indxdeb = 0;
		if( oldsalvoDisplayeds != null ) {
			indxdeb = oldsalvoDisplayeds.length;
			newsalvoDisplayeds = new boolean[indxdeb+b.length];
			System.arraycopy(oldsalvoDisplayeds, 0, newsalvoDisplayeds, 0, indxdeb);
			System.arraycopy(b,0,newsalvoDisplayeds, indxdeb, b.length);
		}
		else {
			newsalvoDisplayeds = new boolean[b.length];
			System.arraycopy(b,0,newsalvoDisplayeds, 0, b.length);
		}

		setSalvoDisplayeds(newsalvoDisplayeds);
	}
	public boolean	getSalvoDisplayeds( int indx0 ) {
		return salvoDisplayeds[indx0];
	}

	public void removeSalvoDisplayeds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldsalvoDisplayeds = salvoDisplayeds;
		boolean[] newsalvoDisplayeds = null;
		if( oldsalvoDisplayeds != null ) {
			if( indx >= oldsalvoDisplayeds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsalvoDisplayeds.length > 1 ) {
				newsalvoDisplayeds = new boolean[oldsalvoDisplayeds.length-1];
				if( indx > 0 )
					System.arraycopy(oldsalvoDisplayeds,0,newsalvoDisplayeds,0,indx);
				if( indx < oldsalvoDisplayeds.length-1 )
					System.arraycopy(oldsalvoDisplayeds,indx+1,newsalvoDisplayeds,indx,oldsalvoDisplayeds.length-indx-1);
			}
		}
		setSalvoDisplayeds(newsalvoDisplayeds);
	}
	public void setCursor0LabelVisible( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcursor0LabelVisible = cursor0LabelVisible;
		Object oldcursor0LabelVisibleObj = Boolean.valueOf(oldcursor0LabelVisible);
		Object newcursor0LabelVisibleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("cursor0LabelVisible", oldcursor0LabelVisibleObj, newcursor0LabelVisibleObj);

		Vector targets = getClassListeners(oldcursor0LabelVisibleObj, newcursor0LabelVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.cursor0LabelVisibleVetoChg( this, oldcursor0LabelVisibleObj, newcursor0LabelVisibleObj);
			}
		}

		cursor0LabelVisible = b;

		doFirePropertyChange("cursor0LabelVisible", oldcursor0LabelVisibleObj, newcursor0LabelVisibleObj);
		targets = getClassListeners(oldcursor0LabelVisibleObj, newcursor0LabelVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.cursor0LabelVisiblePropChg( this, oldcursor0LabelVisibleObj, newcursor0LabelVisibleObj);
			}
		}
	}
	public boolean	getCursor0LabelVisible( ) {
		return cursor0LabelVisible;
	}
	public void setCursor1LabelVisible( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcursor1LabelVisible = cursor1LabelVisible;
		Object oldcursor1LabelVisibleObj = Boolean.valueOf(oldcursor1LabelVisible);
		Object newcursor1LabelVisibleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("cursor1LabelVisible", oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);

		Vector targets = getClassListeners(oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.cursor1LabelVisibleVetoChg( this, oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);
			}
		}

		cursor1LabelVisible = b;

		doFirePropertyChange("cursor1LabelVisible", oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);
		targets = getClassListeners(oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.cursor1LabelVisiblePropChg( this, oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);
			}
		}
	}
	public boolean	getCursor1LabelVisible( ) {
		return cursor1LabelVisible;
	}
	public void setSalvoDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsalvoDoubleValue = salvoDoubleValue;
		Object oldsalvoDoubleValueObj = new Double(oldsalvoDoubleValue);
		Object newsalvoDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("salvoDoubleValue", oldsalvoDoubleValueObj, newsalvoDoubleValueObj);

		Vector targets = getClassListeners(oldsalvoDoubleValueObj, newsalvoDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.salvoDoubleValueVetoChg( this, oldsalvoDoubleValueObj, newsalvoDoubleValueObj);
			}
		}

		salvoDoubleValue = d;

		doFirePropertyChange("salvoDoubleValue", oldsalvoDoubleValueObj, newsalvoDoubleValueObj);
		targets = getClassListeners(oldsalvoDoubleValueObj, newsalvoDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.salvoDoubleValuePropChg( this, oldsalvoDoubleValueObj, newsalvoDoubleValueObj);
			}
		}
	}
	public double	getSalvoDoubleValue( ) {
		return salvoDoubleValue;
	}
	public void setSequenceDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsequenceDoubleValue = sequenceDoubleValue;
		Object oldsequenceDoubleValueObj = new Double(oldsequenceDoubleValue);
		Object newsequenceDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("sequenceDoubleValue", oldsequenceDoubleValueObj, newsequenceDoubleValueObj);

		Vector targets = getClassListeners(oldsequenceDoubleValueObj, newsequenceDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sequenceDoubleValueVetoChg( this, oldsequenceDoubleValueObj, newsequenceDoubleValueObj);
			}
		}

		sequenceDoubleValue = d;

		doFirePropertyChange("sequenceDoubleValue", oldsequenceDoubleValueObj, newsequenceDoubleValueObj);
		targets = getClassListeners(oldsequenceDoubleValueObj, newsequenceDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sequenceDoubleValuePropChg( this, oldsequenceDoubleValueObj, newsequenceDoubleValueObj);
			}
		}
	}
	public double	getSequenceDoubleValue( ) {
		return sequenceDoubleValue;
	}
	public void setShotDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldshotDoubleValue = shotDoubleValue;
		Object oldshotDoubleValueObj = new Double(oldshotDoubleValue);
		Object newshotDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("shotDoubleValue", oldshotDoubleValueObj, newshotDoubleValueObj);

		Vector targets = getClassListeners(oldshotDoubleValueObj, newshotDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.shotDoubleValueVetoChg( this, oldshotDoubleValueObj, newshotDoubleValueObj);
			}
		}

		shotDoubleValue = d;

		doFirePropertyChange("shotDoubleValue", oldshotDoubleValueObj, newshotDoubleValueObj);
		targets = getClassListeners(oldshotDoubleValueObj, newshotDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.shotDoubleValuePropChg( this, oldshotDoubleValueObj, newshotDoubleValueObj);
			}
		}
	}
	public double	getShotDoubleValue( ) {
		return shotDoubleValue;
	}
	public void setChannelDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldchannelDoubleValue = channelDoubleValue;
		Object oldchannelDoubleValueObj = new Double(oldchannelDoubleValue);
		Object newchannelDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("channelDoubleValue", oldchannelDoubleValueObj, newchannelDoubleValueObj);

		Vector targets = getClassListeners(oldchannelDoubleValueObj, newchannelDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.channelDoubleValueVetoChg( this, oldchannelDoubleValueObj, newchannelDoubleValueObj);
			}
		}

		channelDoubleValue = d;

		doFirePropertyChange("channelDoubleValue", oldchannelDoubleValueObj, newchannelDoubleValueObj);
		targets = getClassListeners(oldchannelDoubleValueObj, newchannelDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.channelDoubleValuePropChg( this, oldchannelDoubleValueObj, newchannelDoubleValueObj);
			}
		}
	}
	public double	getChannelDoubleValue( ) {
		return channelDoubleValue;
	}
	public void setSequenceRecDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsequenceRecDoubleValue = sequenceRecDoubleValue;
		Object oldsequenceRecDoubleValueObj = new Double(oldsequenceRecDoubleValue);
		Object newsequenceRecDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("sequenceRecDoubleValue", oldsequenceRecDoubleValueObj, newsequenceRecDoubleValueObj);

		Vector targets = getClassListeners(oldsequenceRecDoubleValueObj, newsequenceRecDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sequenceRecDoubleValueVetoChg( this, oldsequenceRecDoubleValueObj, newsequenceRecDoubleValueObj);
			}
		}

		sequenceRecDoubleValue = d;

		doFirePropertyChange("sequenceRecDoubleValue", oldsequenceRecDoubleValueObj, newsequenceRecDoubleValueObj);
		targets = getClassListeners(oldsequenceRecDoubleValueObj, newsequenceRecDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.sequenceRecDoubleValuePropChg( this, oldsequenceRecDoubleValueObj, newsequenceRecDoubleValueObj);
			}
		}
	}
	public double	getSequenceRecDoubleValue( ) {
		return sequenceRecDoubleValue;
	}
	public void setSignalDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsignalDoubleValue = signalDoubleValue;
		Object oldsignalDoubleValueObj = new Double(oldsignalDoubleValue);
		Object newsignalDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("signalDoubleValue", oldsignalDoubleValueObj, newsignalDoubleValueObj);

		Vector targets = getClassListeners(oldsignalDoubleValueObj, newsignalDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.signalDoubleValueVetoChg( this, oldsignalDoubleValueObj, newsignalDoubleValueObj);
			}
		}

		signalDoubleValue = d;

		doFirePropertyChange("signalDoubleValue", oldsignalDoubleValueObj, newsignalDoubleValueObj);
		targets = getClassListeners(oldsignalDoubleValueObj, newsignalDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.signalDoubleValuePropChg( this, oldsignalDoubleValueObj, newsignalDoubleValueObj);
			}
		}
	}
	public double	getSignalDoubleValue( ) {
		return signalDoubleValue;
	}
	public void setAmplitudeDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldamplitudeDoubleValue = amplitudeDoubleValue;
		Object oldamplitudeDoubleValueObj = new Double(oldamplitudeDoubleValue);
		Object newamplitudeDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("amplitudeDoubleValue", oldamplitudeDoubleValueObj, newamplitudeDoubleValueObj);

		Vector targets = getClassListeners(oldamplitudeDoubleValueObj, newamplitudeDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.amplitudeDoubleValueVetoChg( this, oldamplitudeDoubleValueObj, newamplitudeDoubleValueObj);
			}
		}

		amplitudeDoubleValue = d;

		doFirePropertyChange("amplitudeDoubleValue", oldamplitudeDoubleValueObj, newamplitudeDoubleValueObj);
		targets = getClassListeners(oldamplitudeDoubleValueObj, newamplitudeDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.amplitudeDoubleValuePropChg( this, oldamplitudeDoubleValueObj, newamplitudeDoubleValueObj);
			}
		}
	}
	public double	getAmplitudeDoubleValue( ) {
		return amplitudeDoubleValue;
	}
	public void setDepthDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double olddepthDoubleValue = depthDoubleValue;
		Object olddepthDoubleValueObj = new Double(olddepthDoubleValue);
		Object newdepthDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("depthDoubleValue", olddepthDoubleValueObj, newdepthDoubleValueObj);

		Vector targets = getClassListeners(olddepthDoubleValueObj, newdepthDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.depthDoubleValueVetoChg( this, olddepthDoubleValueObj, newdepthDoubleValueObj);
			}
		}

		depthDoubleValue = d;

		doFirePropertyChange("depthDoubleValue", olddepthDoubleValueObj, newdepthDoubleValueObj);
		targets = getClassListeners(olddepthDoubleValueObj, newdepthDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.depthDoubleValuePropChg( this, olddepthDoubleValueObj, newdepthDoubleValueObj);
			}
		}
	}
	public double	getDepthDoubleValue( ) {
		return depthDoubleValue;
	}
	public void setTscanX( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtscanX = tscanX;
		Object oldtscanXObj = new Integer(oldtscanX);
		Object newtscanXObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tscanX", oldtscanXObj, newtscanXObj);

		Vector targets = getClassListeners(oldtscanXObj, newtscanXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanXVetoChg( this, oldtscanXObj, newtscanXObj);
			}
		}

		tscanX = i;

		doFirePropertyChange("tscanX", oldtscanXObj, newtscanXObj);
		targets = getClassListeners(oldtscanXObj, newtscanXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanXPropChg( this, oldtscanXObj, newtscanXObj);
			}
		}
	}
	public int	getTscanX( ) {
		return tscanX;
	}
	public void setTscanY( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtscanY = tscanY;
		Object oldtscanYObj = new Integer(oldtscanY);
		Object newtscanYObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tscanY", oldtscanYObj, newtscanYObj);

		Vector targets = getClassListeners(oldtscanYObj, newtscanYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanYVetoChg( this, oldtscanYObj, newtscanYObj);
			}
		}

		tscanY = i;

		doFirePropertyChange("tscanY", oldtscanYObj, newtscanYObj);
		targets = getClassListeners(oldtscanYObj, newtscanYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanYPropChg( this, oldtscanYObj, newtscanYObj);
			}
		}
	}
	public int	getTscanY( ) {
		return tscanY;
	}
	public void setTscanXCorrected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtscanXCorrected = tscanXCorrected;
		Object oldtscanXCorrectedObj = new Integer(oldtscanXCorrected);
		Object newtscanXCorrectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tscanXCorrected", oldtscanXCorrectedObj, newtscanXCorrectedObj);

		Vector targets = getClassListeners(oldtscanXCorrectedObj, newtscanXCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanXCorrectedVetoChg( this, oldtscanXCorrectedObj, newtscanXCorrectedObj);
			}
		}

		tscanXCorrected = i;

		doFirePropertyChange("tscanXCorrected", oldtscanXCorrectedObj, newtscanXCorrectedObj);
		targets = getClassListeners(oldtscanXCorrectedObj, newtscanXCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanXCorrectedPropChg( this, oldtscanXCorrectedObj, newtscanXCorrectedObj);
			}
		}
	}
	public int	getTscanXCorrected( ) {
		return tscanXCorrected;
	}
	public void setTscanYCorrected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtscanYCorrected = tscanYCorrected;
		Object oldtscanYCorrectedObj = new Integer(oldtscanYCorrected);
		Object newtscanYCorrectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tscanYCorrected", oldtscanYCorrectedObj, newtscanYCorrectedObj);

		Vector targets = getClassListeners(oldtscanYCorrectedObj, newtscanYCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanYCorrectedVetoChg( this, oldtscanYCorrectedObj, newtscanYCorrectedObj);
			}
		}

		tscanYCorrected = i;

		doFirePropertyChange("tscanYCorrected", oldtscanYCorrectedObj, newtscanYCorrectedObj);
		targets = getClassListeners(oldtscanYCorrectedObj, newtscanYCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanYCorrectedPropChg( this, oldtscanYCorrectedObj, newtscanYCorrectedObj);
			}
		}
	}
	public int	getTscanYCorrected( ) {
		return tscanYCorrected;
	}
	public void setTscanXDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtscanXDoubleValue = tscanXDoubleValue;
		Object oldtscanXDoubleValueObj = new Double(oldtscanXDoubleValue);
		Object newtscanXDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tscanXDoubleValue", oldtscanXDoubleValueObj, newtscanXDoubleValueObj);

		Vector targets = getClassListeners(oldtscanXDoubleValueObj, newtscanXDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanXDoubleValueVetoChg( this, oldtscanXDoubleValueObj, newtscanXDoubleValueObj);
			}
		}

		tscanXDoubleValue = d;

		doFirePropertyChange("tscanXDoubleValue", oldtscanXDoubleValueObj, newtscanXDoubleValueObj);
		targets = getClassListeners(oldtscanXDoubleValueObj, newtscanXDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanXDoubleValuePropChg( this, oldtscanXDoubleValueObj, newtscanXDoubleValueObj);
			}
		}
	}
	public double	getTscanXDoubleValue( ) {
		return tscanXDoubleValue;
	}
	public void setTscanYDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtscanYDoubleValue = tscanYDoubleValue;
		Object oldtscanYDoubleValueObj = new Double(oldtscanYDoubleValue);
		Object newtscanYDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tscanYDoubleValue", oldtscanYDoubleValueObj, newtscanYDoubleValueObj);

		Vector targets = getClassListeners(oldtscanYDoubleValueObj, newtscanYDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanYDoubleValueVetoChg( this, oldtscanYDoubleValueObj, newtscanYDoubleValueObj);
			}
		}

		tscanYDoubleValue = d;

		doFirePropertyChange("tscanYDoubleValue", oldtscanYDoubleValueObj, newtscanYDoubleValueObj);
		targets = getClassListeners(oldtscanYDoubleValueObj, newtscanYDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanYDoubleValuePropChg( this, oldtscanYDoubleValueObj, newtscanYDoubleValueObj);
			}
		}
	}
	public double	getTscanYDoubleValue( ) {
		return tscanYDoubleValue;
	}
	public void setTscanXCorrectedDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtscanXCorrectedDoubleValue = tscanXCorrectedDoubleValue;
		Object oldtscanXCorrectedDoubleValueObj = new Double(oldtscanXCorrectedDoubleValue);
		Object newtscanXCorrectedDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tscanXCorrectedDoubleValue", oldtscanXCorrectedDoubleValueObj, newtscanXCorrectedDoubleValueObj);

		Vector targets = getClassListeners(oldtscanXCorrectedDoubleValueObj, newtscanXCorrectedDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanXCorrectedDoubleValueVetoChg( this, oldtscanXCorrectedDoubleValueObj, newtscanXCorrectedDoubleValueObj);
			}
		}

		tscanXCorrectedDoubleValue = d;

		doFirePropertyChange("tscanXCorrectedDoubleValue", oldtscanXCorrectedDoubleValueObj, newtscanXCorrectedDoubleValueObj);
		targets = getClassListeners(oldtscanXCorrectedDoubleValueObj, newtscanXCorrectedDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanXCorrectedDoubleValuePropChg( this, oldtscanXCorrectedDoubleValueObj, newtscanXCorrectedDoubleValueObj);
			}
		}
	}
	public double	getTscanXCorrectedDoubleValue( ) {
		return tscanXCorrectedDoubleValue;
	}
	public void setTscanYCorrectedDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtscanYCorrectedDoubleValue = tscanYCorrectedDoubleValue;
		Object oldtscanYCorrectedDoubleValueObj = new Double(oldtscanYCorrectedDoubleValue);
		Object newtscanYCorrectedDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tscanYCorrectedDoubleValue", oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);

		Vector targets = getClassListeners(oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanYCorrectedDoubleValueVetoChg( this, oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);
			}
		}

		tscanYCorrectedDoubleValue = d;

		doFirePropertyChange("tscanYCorrectedDoubleValue", oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);
		targets = getClassListeners(oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.tscanYCorrectedDoubleValuePropChg( this, oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);
			}
		}
	}
	public double	getTscanYCorrectedDoubleValue( ) {
		return tscanYCorrectedDoubleValue;
	}
	public void setIdTreatmentZoneModified( String s )
			throws java.beans.PropertyVetoException
	{
		String oldidTreatmentZoneModified = idTreatmentZoneModified;

		vetoableChangeListeners.fireVetoableChange("idTreatmentZoneModified", oldidTreatmentZoneModified, s);

		Vector targets = getClassListeners(oldidTreatmentZoneModified, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.idTreatmentZoneModifiedVetoChg( this, oldidTreatmentZoneModified, s);
			}
		}

		idTreatmentZoneModified = s;

		doFirePropertyChange("idTreatmentZoneModified", oldidTreatmentZoneModified, s);
		targets = getClassListeners(oldidTreatmentZoneModified, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.idTreatmentZoneModifiedPropChg( this, oldidTreatmentZoneModified, s);
			}
		}
	}
	public String	getIdTreatmentZoneModified( ) {
		return idTreatmentZoneModified;
	}
	public void setTreatmentZoneModified( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtreatmentZoneModified = treatmentZoneModified;
		Object oldtreatmentZoneModifiedObj = new Double(oldtreatmentZoneModified);
		Object newtreatmentZoneModifiedObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("treatmentZoneModified", oldtreatmentZoneModifiedObj, newtreatmentZoneModifiedObj);

		Vector targets = getClassListeners(oldtreatmentZoneModifiedObj, newtreatmentZoneModifiedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.treatmentZoneModifiedVetoChg( this, oldtreatmentZoneModifiedObj, newtreatmentZoneModifiedObj);
			}
		}

		treatmentZoneModified = d;

		doFirePropertyChange("treatmentZoneModified", oldtreatmentZoneModifiedObj, newtreatmentZoneModifiedObj);
		targets = getClassListeners(oldtreatmentZoneModifiedObj, newtreatmentZoneModifiedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.treatmentZoneModifiedPropChg( this, oldtreatmentZoneModifiedObj, newtreatmentZoneModifiedObj);
			}
		}
	}
	public double	getTreatmentZoneModified( ) {
		return treatmentZoneModified;
	}
	public void setCurrentNameAlarmSofts( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldcurrentNameAlarmSofts = currentNameAlarmSofts;

		vetoableChangeListeners.fireVetoableChange("currentNameAlarmSofts", oldcurrentNameAlarmSofts, s);

		Vector targets = getClassListeners(oldcurrentNameAlarmSofts, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentNameAlarmSoftsVetoChg( this, oldcurrentNameAlarmSofts, s);
			}
		}

		currentNameAlarmSofts = s;

		doFirePropertyChange("currentNameAlarmSofts", oldcurrentNameAlarmSofts, s);
		targets = getClassListeners(oldcurrentNameAlarmSofts, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentNameAlarmSoftsPropChg( this, oldcurrentNameAlarmSofts, s);
			}
		}
	}
	public String[]	getCurrentNameAlarmSofts( ) {
		return currentNameAlarmSofts;
	}
	public void setCurrentNameAlarmSoftsAt( String s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentNameAlarmSofts = currentNameAlarmSofts[indx0];

		vetoableChangeListeners.fireVetoableChange("currentNameAlarmSofts", oldcurrentNameAlarmSofts, s);

		Vector targets = getClassListeners(oldcurrentNameAlarmSofts, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentNameAlarmSoftsVetoChg( this, oldcurrentNameAlarmSofts, s);
			}
		}

		currentNameAlarmSofts[indx0] = s;
		doFirePropertyChange("currentNameAlarmSofts", oldcurrentNameAlarmSofts, s);
		targets = getClassListeners(oldcurrentNameAlarmSofts, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentNameAlarmSoftsPropChg( this, oldcurrentNameAlarmSofts, s);
			}
		}
	}
	public void addCurrentNameAlarmSofts( String s )
			throws java.beans.PropertyVetoException
	{
		String[]stab = new String[] {s};
		addCurrentNameAlarmSofts(stab);
	}
	public int getCurrentNameAlarmSoftsLength( ) {
		int ln = 0;
		if( currentNameAlarmSofts != null )
			ln = currentNameAlarmSofts.length;
		return ln;
	}
	public void addCurrentNameAlarmSofts( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldcurrentNameAlarmSofts = currentNameAlarmSofts;
		String[] newcurrentNameAlarmSofts;
		int indxdeb = 0;
		if( oldcurrentNameAlarmSofts != null ) {
			indxdeb = oldcurrentNameAlarmSofts.length;
			newcurrentNameAlarmSofts = new String[indxdeb+s.length];
			System.arraycopy(oldcurrentNameAlarmSofts, 0, newcurrentNameAlarmSofts, 0, indxdeb);
			System.arraycopy(s,0,newcurrentNameAlarmSofts, indxdeb, s.length);
		}
		else {
			newcurrentNameAlarmSofts = new String[s.length];
			System.arraycopy(s,0,newcurrentNameAlarmSofts, 0, s.length);
		}

		setCurrentNameAlarmSofts(newcurrentNameAlarmSofts);
	}
	public String	getCurrentNameAlarmSofts( int indx0 ) {
		return currentNameAlarmSofts[indx0];
	}

	public void removeCurrentNameAlarmSofts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		String[] oldcurrentNameAlarmSofts = currentNameAlarmSofts;
		String[] newcurrentNameAlarmSofts = null;
		if( oldcurrentNameAlarmSofts != null ) {
			if( indx >= oldcurrentNameAlarmSofts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcurrentNameAlarmSofts.length > 1 ) {
				newcurrentNameAlarmSofts = new String[oldcurrentNameAlarmSofts.length-1];
				if( indx > 0 )
					System.arraycopy(oldcurrentNameAlarmSofts,0,newcurrentNameAlarmSofts,0,indx);
				if( indx < oldcurrentNameAlarmSofts.length-1 )
					System.arraycopy(oldcurrentNameAlarmSofts,indx+1,newcurrentNameAlarmSofts,indx,oldcurrentNameAlarmSofts.length-indx-1);
			}
		}
		setCurrentNameAlarmSofts(newcurrentNameAlarmSofts);
	}
	public void setCurrentResultAlarmSofts( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldcurrentResultAlarmSofts = currentResultAlarmSofts;

		vetoableChangeListeners.fireVetoableChange("currentResultAlarmSofts", oldcurrentResultAlarmSofts, i);

		Vector targets = getClassListeners(oldcurrentResultAlarmSofts, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentResultAlarmSoftsVetoChg( this, oldcurrentResultAlarmSofts, i);
			}
		}

		currentResultAlarmSofts = i;

		doFirePropertyChange("currentResultAlarmSofts", oldcurrentResultAlarmSofts, i);
		targets = getClassListeners(oldcurrentResultAlarmSofts, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentResultAlarmSoftsPropChg( this, oldcurrentResultAlarmSofts, i);
			}
		}
	}
	public int[]	getCurrentResultAlarmSofts( ) {
		return currentResultAlarmSofts;
	}
	public void setCurrentResultAlarmSoftsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentResultAlarmSofts = currentResultAlarmSofts[indx0];
		Object oldcurrentResultAlarmSoftsObj = new Integer(oldcurrentResultAlarmSofts);
		Object newcurrentResultAlarmSoftsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentResultAlarmSofts", oldcurrentResultAlarmSoftsObj, newcurrentResultAlarmSoftsObj);

		Vector targets = getClassListeners(oldcurrentResultAlarmSoftsObj, newcurrentResultAlarmSoftsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentResultAlarmSoftsVetoChg( this, oldcurrentResultAlarmSoftsObj, newcurrentResultAlarmSoftsObj);
			}
		}

		currentResultAlarmSofts[indx0] = i;
		doFirePropertyChange("currentResultAlarmSofts", oldcurrentResultAlarmSoftsObj, newcurrentResultAlarmSoftsObj);
		targets = getClassListeners(oldcurrentResultAlarmSoftsObj, newcurrentResultAlarmSoftsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentResultAlarmSoftsPropChg( this, oldcurrentResultAlarmSoftsObj, newcurrentResultAlarmSoftsObj);
			}
		}
	}
	public void addCurrentResultAlarmSofts( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addCurrentResultAlarmSofts(itab);
	}
	public int getCurrentResultAlarmSoftsLength( ) {
		int ln = 0;
		if( currentResultAlarmSofts != null )
			ln = currentResultAlarmSofts.length;
		return ln;
	}
	public void addCurrentResultAlarmSofts( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldcurrentResultAlarmSofts = currentResultAlarmSofts;
		int[] newcurrentResultAlarmSofts;
		int indxdeb = 0;
		if( oldcurrentResultAlarmSofts != null ) {
			indxdeb = oldcurrentResultAlarmSofts.length;
			newcurrentResultAlarmSofts = new int[indxdeb+i.length];
			System.arraycopy(oldcurrentResultAlarmSofts, 0, newcurrentResultAlarmSofts, 0, indxdeb);
			System.arraycopy(i,0,newcurrentResultAlarmSofts, indxdeb, i.length);
		}
		else {
			newcurrentResultAlarmSofts = new int[i.length];
			System.arraycopy(i,0,newcurrentResultAlarmSofts, 0, i.length);
		}

		setCurrentResultAlarmSofts(newcurrentResultAlarmSofts);
	}
	public int	getCurrentResultAlarmSofts( int indx0 ) {
		return currentResultAlarmSofts[indx0];
	}

	public void removeCurrentResultAlarmSofts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldcurrentResultAlarmSofts = currentResultAlarmSofts;
		int[] newcurrentResultAlarmSofts = null;
		if( oldcurrentResultAlarmSofts != null ) {
			if( indx >= oldcurrentResultAlarmSofts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcurrentResultAlarmSofts.length > 1 ) {
				newcurrentResultAlarmSofts = new int[oldcurrentResultAlarmSofts.length-1];
				if( indx > 0 )
					System.arraycopy(oldcurrentResultAlarmSofts,0,newcurrentResultAlarmSofts,0,indx);
				if( indx < oldcurrentResultAlarmSofts.length-1 )
					System.arraycopy(oldcurrentResultAlarmSofts,indx+1,newcurrentResultAlarmSofts,indx,oldcurrentResultAlarmSofts.length-indx-1);
			}
		}
		setCurrentResultAlarmSofts(newcurrentResultAlarmSofts);
	}
	public void setCurrentColorAlarmSofts( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldcurrentColorAlarmSofts = currentColorAlarmSofts;

		vetoableChangeListeners.fireVetoableChange("currentColorAlarmSofts", oldcurrentColorAlarmSofts, i);

		Vector targets = getClassListeners(oldcurrentColorAlarmSofts, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentColorAlarmSoftsVetoChg( this, oldcurrentColorAlarmSofts, i);
			}
		}

		currentColorAlarmSofts = i;

		doFirePropertyChange("currentColorAlarmSofts", oldcurrentColorAlarmSofts, i);
		targets = getClassListeners(oldcurrentColorAlarmSofts, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentColorAlarmSoftsPropChg( this, oldcurrentColorAlarmSofts, i);
			}
		}
	}
	public int[]	getCurrentColorAlarmSofts( ) {
		return currentColorAlarmSofts;
	}
	public void setCurrentColorAlarmSoftsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentColorAlarmSofts = currentColorAlarmSofts[indx0];
		Object oldcurrentColorAlarmSoftsObj = new Integer(oldcurrentColorAlarmSofts);
		Object newcurrentColorAlarmSoftsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentColorAlarmSofts", oldcurrentColorAlarmSoftsObj, newcurrentColorAlarmSoftsObj);

		Vector targets = getClassListeners(oldcurrentColorAlarmSoftsObj, newcurrentColorAlarmSoftsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentColorAlarmSoftsVetoChg( this, oldcurrentColorAlarmSoftsObj, newcurrentColorAlarmSoftsObj);
			}
		}

		currentColorAlarmSofts[indx0] = i;
		doFirePropertyChange("currentColorAlarmSofts", oldcurrentColorAlarmSoftsObj, newcurrentColorAlarmSoftsObj);
		targets = getClassListeners(oldcurrentColorAlarmSoftsObj, newcurrentColorAlarmSoftsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentColorAlarmSoftsPropChg( this, oldcurrentColorAlarmSoftsObj, newcurrentColorAlarmSoftsObj);
			}
		}
	}
	public void addCurrentColorAlarmSofts( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addCurrentColorAlarmSofts(itab);
	}
	public int getCurrentColorAlarmSoftsLength( ) {
		int ln = 0;
		if( currentColorAlarmSofts != null )
			ln = currentColorAlarmSofts.length;
		return ln;
	}
	public void addCurrentColorAlarmSofts( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldcurrentColorAlarmSofts = currentColorAlarmSofts;
		int[] newcurrentColorAlarmSofts;
		int indxdeb = 0;
		if( oldcurrentColorAlarmSofts != null ) {
			indxdeb = oldcurrentColorAlarmSofts.length;
			newcurrentColorAlarmSofts = new int[indxdeb+i.length];
			System.arraycopy(oldcurrentColorAlarmSofts, 0, newcurrentColorAlarmSofts, 0, indxdeb);
			System.arraycopy(i,0,newcurrentColorAlarmSofts, indxdeb, i.length);
		}
		else {
			newcurrentColorAlarmSofts = new int[i.length];
			System.arraycopy(i,0,newcurrentColorAlarmSofts, 0, i.length);
		}

		setCurrentColorAlarmSofts(newcurrentColorAlarmSofts);
	}
	public int	getCurrentColorAlarmSofts( int indx0 ) {
		return currentColorAlarmSofts[indx0];
	}

	public void removeCurrentColorAlarmSofts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldcurrentColorAlarmSofts = currentColorAlarmSofts;
		int[] newcurrentColorAlarmSofts = null;
		if( oldcurrentColorAlarmSofts != null ) {
			if( indx >= oldcurrentColorAlarmSofts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcurrentColorAlarmSofts.length > 1 ) {
				newcurrentColorAlarmSofts = new int[oldcurrentColorAlarmSofts.length-1];
				if( indx > 0 )
					System.arraycopy(oldcurrentColorAlarmSofts,0,newcurrentColorAlarmSofts,0,indx);
				if( indx < oldcurrentColorAlarmSofts.length-1 )
					System.arraycopy(oldcurrentColorAlarmSofts,indx+1,newcurrentColorAlarmSofts,indx,oldcurrentColorAlarmSofts.length-indx-1);
			}
		}
		setCurrentColorAlarmSofts(newcurrentColorAlarmSofts);
	}
	public void setCurrentNameAlarmInstrumenteds( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldcurrentNameAlarmInstrumenteds = currentNameAlarmInstrumenteds;

		vetoableChangeListeners.fireVetoableChange("currentNameAlarmInstrumenteds", oldcurrentNameAlarmInstrumenteds, s);

		Vector targets = getClassListeners(oldcurrentNameAlarmInstrumenteds, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentNameAlarmInstrumentedsVetoChg( this, oldcurrentNameAlarmInstrumenteds, s);
			}
		}

		currentNameAlarmInstrumenteds = s;

		doFirePropertyChange("currentNameAlarmInstrumenteds", oldcurrentNameAlarmInstrumenteds, s);
		targets = getClassListeners(oldcurrentNameAlarmInstrumenteds, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentNameAlarmInstrumentedsPropChg( this, oldcurrentNameAlarmInstrumenteds, s);
			}
		}
	}
	public String[]	getCurrentNameAlarmInstrumenteds( ) {
		return currentNameAlarmInstrumenteds;
	}
	public void setCurrentNameAlarmInstrumentedsAt( String s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentNameAlarmInstrumenteds = currentNameAlarmInstrumenteds[indx0];

		vetoableChangeListeners.fireVetoableChange("currentNameAlarmInstrumenteds", oldcurrentNameAlarmInstrumenteds, s);

		Vector targets = getClassListeners(oldcurrentNameAlarmInstrumenteds, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentNameAlarmInstrumentedsVetoChg( this, oldcurrentNameAlarmInstrumenteds, s);
			}
		}

		currentNameAlarmInstrumenteds[indx0] = s;
		doFirePropertyChange("currentNameAlarmInstrumenteds", oldcurrentNameAlarmInstrumenteds, s);
		targets = getClassListeners(oldcurrentNameAlarmInstrumenteds, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentNameAlarmInstrumentedsPropChg( this, oldcurrentNameAlarmInstrumenteds, s);
			}
		}
	}
	public void addCurrentNameAlarmInstrumenteds( String s )
			throws java.beans.PropertyVetoException
	{
		String[]stab = new String[] {s};
		addCurrentNameAlarmInstrumenteds(stab);
	}
	public int getCurrentNameAlarmInstrumentedsLength( ) {
		int ln = 0;
		if( currentNameAlarmInstrumenteds != null )
			ln = currentNameAlarmInstrumenteds.length;
		return ln;
	}
	public void addCurrentNameAlarmInstrumenteds( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldcurrentNameAlarmInstrumenteds = currentNameAlarmInstrumenteds;
		String[] newcurrentNameAlarmInstrumenteds;
		int indxdeb = 0;
		if( oldcurrentNameAlarmInstrumenteds != null ) {
			indxdeb = oldcurrentNameAlarmInstrumenteds.length;
			newcurrentNameAlarmInstrumenteds = new String[indxdeb+s.length];
			System.arraycopy(oldcurrentNameAlarmInstrumenteds, 0, newcurrentNameAlarmInstrumenteds, 0, indxdeb);
			System.arraycopy(s,0,newcurrentNameAlarmInstrumenteds, indxdeb, s.length);
		}
		else {
			newcurrentNameAlarmInstrumenteds = new String[s.length];
			System.arraycopy(s,0,newcurrentNameAlarmInstrumenteds, 0, s.length);
		}

		setCurrentNameAlarmInstrumenteds(newcurrentNameAlarmInstrumenteds);
	}
	public String	getCurrentNameAlarmInstrumenteds( int indx0 ) {
		return currentNameAlarmInstrumenteds[indx0];
	}

	public void removeCurrentNameAlarmInstrumenteds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		String[] oldcurrentNameAlarmInstrumenteds = currentNameAlarmInstrumenteds;
		String[] newcurrentNameAlarmInstrumenteds = null;
		if( oldcurrentNameAlarmInstrumenteds != null ) {
			if( indx >= oldcurrentNameAlarmInstrumenteds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcurrentNameAlarmInstrumenteds.length > 1 ) {
				newcurrentNameAlarmInstrumenteds = new String[oldcurrentNameAlarmInstrumenteds.length-1];
				if( indx > 0 )
					System.arraycopy(oldcurrentNameAlarmInstrumenteds,0,newcurrentNameAlarmInstrumenteds,0,indx);
				if( indx < oldcurrentNameAlarmInstrumenteds.length-1 )
					System.arraycopy(oldcurrentNameAlarmInstrumenteds,indx+1,newcurrentNameAlarmInstrumenteds,indx,oldcurrentNameAlarmInstrumenteds.length-indx-1);
			}
		}
		setCurrentNameAlarmInstrumenteds(newcurrentNameAlarmInstrumenteds);
	}
	public void setCurrentResultAlarmInstrumenteds( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldcurrentResultAlarmInstrumenteds = currentResultAlarmInstrumenteds;

		vetoableChangeListeners.fireVetoableChange("currentResultAlarmInstrumenteds", oldcurrentResultAlarmInstrumenteds, i);

		Vector targets = getClassListeners(oldcurrentResultAlarmInstrumenteds, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentResultAlarmInstrumentedsVetoChg( this, oldcurrentResultAlarmInstrumenteds, i);
			}
		}

		currentResultAlarmInstrumenteds = i;

		doFirePropertyChange("currentResultAlarmInstrumenteds", oldcurrentResultAlarmInstrumenteds, i);
		targets = getClassListeners(oldcurrentResultAlarmInstrumenteds, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentResultAlarmInstrumentedsPropChg( this, oldcurrentResultAlarmInstrumenteds, i);
			}
		}
	}
	public int[]	getCurrentResultAlarmInstrumenteds( ) {
		return currentResultAlarmInstrumenteds;
	}
	public void setCurrentResultAlarmInstrumentedsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentResultAlarmInstrumenteds = currentResultAlarmInstrumenteds[indx0];
		Object oldcurrentResultAlarmInstrumentedsObj = new Integer(oldcurrentResultAlarmInstrumenteds);
		Object newcurrentResultAlarmInstrumentedsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentResultAlarmInstrumenteds", oldcurrentResultAlarmInstrumentedsObj, newcurrentResultAlarmInstrumentedsObj);

		Vector targets = getClassListeners(oldcurrentResultAlarmInstrumentedsObj, newcurrentResultAlarmInstrumentedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentResultAlarmInstrumentedsVetoChg( this, oldcurrentResultAlarmInstrumentedsObj, newcurrentResultAlarmInstrumentedsObj);
			}
		}

		currentResultAlarmInstrumenteds[indx0] = i;
		doFirePropertyChange("currentResultAlarmInstrumenteds", oldcurrentResultAlarmInstrumentedsObj, newcurrentResultAlarmInstrumentedsObj);
		targets = getClassListeners(oldcurrentResultAlarmInstrumentedsObj, newcurrentResultAlarmInstrumentedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentResultAlarmInstrumentedsPropChg( this, oldcurrentResultAlarmInstrumentedsObj, newcurrentResultAlarmInstrumentedsObj);
			}
		}
	}
	public void addCurrentResultAlarmInstrumenteds( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addCurrentResultAlarmInstrumenteds(itab);
	}
	public int getCurrentResultAlarmInstrumentedsLength( ) {
		int ln = 0;
		if( currentResultAlarmInstrumenteds != null )
			ln = currentResultAlarmInstrumenteds.length;
		return ln;
	}
	public void addCurrentResultAlarmInstrumenteds( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldcurrentResultAlarmInstrumenteds = currentResultAlarmInstrumenteds;
		int[] newcurrentResultAlarmInstrumenteds;
		int indxdeb = 0;
		if( oldcurrentResultAlarmInstrumenteds != null ) {
			indxdeb = oldcurrentResultAlarmInstrumenteds.length;
			newcurrentResultAlarmInstrumenteds = new int[indxdeb+i.length];
			System.arraycopy(oldcurrentResultAlarmInstrumenteds, 0, newcurrentResultAlarmInstrumenteds, 0, indxdeb);
			System.arraycopy(i,0,newcurrentResultAlarmInstrumenteds, indxdeb, i.length);
		}
		else {
			newcurrentResultAlarmInstrumenteds = new int[i.length];
			System.arraycopy(i,0,newcurrentResultAlarmInstrumenteds, 0, i.length);
		}

		setCurrentResultAlarmInstrumenteds(newcurrentResultAlarmInstrumenteds);
	}
	public int	getCurrentResultAlarmInstrumenteds( int indx0 ) {
		return currentResultAlarmInstrumenteds[indx0];
	}

	public void removeCurrentResultAlarmInstrumenteds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldcurrentResultAlarmInstrumenteds = currentResultAlarmInstrumenteds;
		int[] newcurrentResultAlarmInstrumenteds = null;
		if( oldcurrentResultAlarmInstrumenteds != null ) {
			if( indx >= oldcurrentResultAlarmInstrumenteds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcurrentResultAlarmInstrumenteds.length > 1 ) {
				newcurrentResultAlarmInstrumenteds = new int[oldcurrentResultAlarmInstrumenteds.length-1];
				if( indx > 0 )
					System.arraycopy(oldcurrentResultAlarmInstrumenteds,0,newcurrentResultAlarmInstrumenteds,0,indx);
				if( indx < oldcurrentResultAlarmInstrumenteds.length-1 )
					System.arraycopy(oldcurrentResultAlarmInstrumenteds,indx+1,newcurrentResultAlarmInstrumenteds,indx,oldcurrentResultAlarmInstrumenteds.length-indx-1);
			}
		}
		setCurrentResultAlarmInstrumenteds(newcurrentResultAlarmInstrumenteds);
	}
	public void setCurrentColorAlarmInstrumenteds( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldcurrentColorAlarmInstrumenteds = currentColorAlarmInstrumenteds;

		vetoableChangeListeners.fireVetoableChange("currentColorAlarmInstrumenteds", oldcurrentColorAlarmInstrumenteds, i);

		Vector targets = getClassListeners(oldcurrentColorAlarmInstrumenteds, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentColorAlarmInstrumentedsVetoChg( this, oldcurrentColorAlarmInstrumenteds, i);
			}
		}

		currentColorAlarmInstrumenteds = i;

		doFirePropertyChange("currentColorAlarmInstrumenteds", oldcurrentColorAlarmInstrumenteds, i);
		targets = getClassListeners(oldcurrentColorAlarmInstrumenteds, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentColorAlarmInstrumentedsPropChg( this, oldcurrentColorAlarmInstrumenteds, i);
			}
		}
	}
	public int[]	getCurrentColorAlarmInstrumenteds( ) {
		return currentColorAlarmInstrumenteds;
	}
	public void setCurrentColorAlarmInstrumentedsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentColorAlarmInstrumenteds = currentColorAlarmInstrumenteds[indx0];
		Object oldcurrentColorAlarmInstrumentedsObj = new Integer(oldcurrentColorAlarmInstrumenteds);
		Object newcurrentColorAlarmInstrumentedsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentColorAlarmInstrumenteds", oldcurrentColorAlarmInstrumentedsObj, newcurrentColorAlarmInstrumentedsObj);

		Vector targets = getClassListeners(oldcurrentColorAlarmInstrumentedsObj, newcurrentColorAlarmInstrumentedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentColorAlarmInstrumentedsVetoChg( this, oldcurrentColorAlarmInstrumentedsObj, newcurrentColorAlarmInstrumentedsObj);
			}
		}

		currentColorAlarmInstrumenteds[indx0] = i;
		doFirePropertyChange("currentColorAlarmInstrumenteds", oldcurrentColorAlarmInstrumentedsObj, newcurrentColorAlarmInstrumentedsObj);
		targets = getClassListeners(oldcurrentColorAlarmInstrumentedsObj, newcurrentColorAlarmInstrumentedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.currentColorAlarmInstrumentedsPropChg( this, oldcurrentColorAlarmInstrumentedsObj, newcurrentColorAlarmInstrumentedsObj);
			}
		}
	}
	public void addCurrentColorAlarmInstrumenteds( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addCurrentColorAlarmInstrumenteds(itab);
	}
	public int getCurrentColorAlarmInstrumentedsLength( ) {
		int ln = 0;
		if( currentColorAlarmInstrumenteds != null )
			ln = currentColorAlarmInstrumenteds.length;
		return ln;
	}
	public void addCurrentColorAlarmInstrumenteds( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldcurrentColorAlarmInstrumenteds = currentColorAlarmInstrumenteds;
		int[] newcurrentColorAlarmInstrumenteds;
		int indxdeb = 0;
		if( oldcurrentColorAlarmInstrumenteds != null ) {
			indxdeb = oldcurrentColorAlarmInstrumenteds.length;
			newcurrentColorAlarmInstrumenteds = new int[indxdeb+i.length];
			System.arraycopy(oldcurrentColorAlarmInstrumenteds, 0, newcurrentColorAlarmInstrumenteds, 0, indxdeb);
			System.arraycopy(i,0,newcurrentColorAlarmInstrumenteds, indxdeb, i.length);
		}
		else {
			newcurrentColorAlarmInstrumenteds = new int[i.length];
			System.arraycopy(i,0,newcurrentColorAlarmInstrumenteds, 0, i.length);
		}

		setCurrentColorAlarmInstrumenteds(newcurrentColorAlarmInstrumenteds);
	}
	public int	getCurrentColorAlarmInstrumenteds( int indx0 ) {
		return currentColorAlarmInstrumenteds[indx0];
	}

	public void removeCurrentColorAlarmInstrumenteds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldcurrentColorAlarmInstrumenteds = currentColorAlarmInstrumenteds;
		int[] newcurrentColorAlarmInstrumenteds = null;
		if( oldcurrentColorAlarmInstrumenteds != null ) {
			if( indx >= oldcurrentColorAlarmInstrumenteds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcurrentColorAlarmInstrumenteds.length > 1 ) {
				newcurrentColorAlarmInstrumenteds = new int[oldcurrentColorAlarmInstrumenteds.length-1];
				if( indx > 0 )
					System.arraycopy(oldcurrentColorAlarmInstrumenteds,0,newcurrentColorAlarmInstrumenteds,0,indx);
				if( indx < oldcurrentColorAlarmInstrumenteds.length-1 )
					System.arraycopy(oldcurrentColorAlarmInstrumenteds,indx+1,newcurrentColorAlarmInstrumenteds,indx,oldcurrentColorAlarmInstrumenteds.length-indx-1);
			}
		}
		setCurrentColorAlarmInstrumenteds(newcurrentColorAlarmInstrumenteds);
	}
	public void setConsumerTypes( ConsumerType[] c )
			throws java.beans.PropertyVetoException
	{
		ConsumerType[] oldconsumerTypes = consumerTypes;

		vetoableChangeListeners.fireVetoableChange("consumerTypes", oldconsumerTypes, c);

		Vector targets = getClassListeners(oldconsumerTypes, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.consumerTypesVetoChg( this, oldconsumerTypes, c);
			}
		}

		int nodeIndex = getInsertionIndex("consumerTypes", 0);
		consumerTypes = c;

		doFirePropertyChange("consumerTypes", oldconsumerTypes, c);
		targets = getClassListeners(oldconsumerTypes, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.consumerTypesPropChg( this, oldconsumerTypes, c);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldconsumerTypes != null ) oldln = oldconsumerTypes.length;
		if( c != null ) newln = c.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldconsumerTypes != null && ii < oldln ) oldNode = oldconsumerTypes[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(c != null && ii < newln ) newNode = c[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "consumerTypes"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ConsumerType[]	getConsumerTypes( ) {
		return consumerTypes;
	}
	public void setConsumerTypesAt( ConsumerType c, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ConsumerType oldconsumerTypes = consumerTypes[indx0];

		vetoableChangeListeners.fireVetoableChange("consumerTypes", oldconsumerTypes, c);

		Vector targets = getClassListeners(oldconsumerTypes, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.consumerTypesVetoChg( this, oldconsumerTypes, c);
			}
		}

		int nodeIndex = getInsertionIndex("consumerTypes", indx0);
		consumerTypes[indx0] = c;
		doFirePropertyChange("consumerTypes", oldconsumerTypes, c);
		targets = getClassListeners(oldconsumerTypes, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.consumerTypesPropChg( this, oldconsumerTypes, c);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldconsumerTypes != null ) oldNode = oldconsumerTypes.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(c != null ) newNode = c.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "consumerTypes"
										, nodeIndex
										);
	}
	public void addConsumerTypes( ConsumerType c )
			throws java.beans.PropertyVetoException
	{
		ConsumerType[]ctab = new ConsumerType[] {c};
		addConsumerTypes(ctab);
	}
	public int getConsumerTypesLength( ) {
		int ln = 0;
		if( consumerTypes != null )
			ln = consumerTypes.length;
		return ln;
	}
	public void addConsumerTypes( ConsumerType[] c )
			throws java.beans.PropertyVetoException
	{
		ConsumerType[] oldconsumerTypes = consumerTypes;
		ConsumerType[] newconsumerTypes;
		int indxdeb = 0;
		if( oldconsumerTypes != null ) {
			indxdeb = oldconsumerTypes.length;
			newconsumerTypes = new ConsumerType[indxdeb+c.length];
			System.arraycopy(oldconsumerTypes, 0, newconsumerTypes, 0, indxdeb);
			System.arraycopy(c,0,newconsumerTypes, indxdeb, c.length);
		}
		else {
			newconsumerTypes = new ConsumerType[c.length];
			System.arraycopy(c,0,newconsumerTypes, 0, c.length);
		}

		setConsumerTypes(newconsumerTypes);
	}
	public ConsumerType	getConsumerTypes( int indx0 ) {
		return consumerTypes[indx0];
	}

	public void removeConsumerTypes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ConsumerType[] oldconsumerTypes = consumerTypes;
		ConsumerType[] newconsumerTypes = null;
		if( oldconsumerTypes != null ) {
			if( indx >= oldconsumerTypes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldconsumerTypes.length > 1 ) {
				newconsumerTypes = new ConsumerType[oldconsumerTypes.length-1];
				if( indx > 0 )
					System.arraycopy(oldconsumerTypes,0,newconsumerTypes,0,indx);
				if( indx < oldconsumerTypes.length-1 )
					System.arraycopy(oldconsumerTypes,indx+1,newconsumerTypes,indx,oldconsumerTypes.length-indx-1);
			}
		}
		setConsumerTypes(newconsumerTypes);
	}
	public void setModelSourceRs( ModelSourceR[] m )
			throws java.beans.PropertyVetoException
	{
		ModelSourceR[] oldmodelSourceRs = modelSourceRs;

		vetoableChangeListeners.fireVetoableChange("modelSourceRs", oldmodelSourceRs, m);

		Vector targets = getClassListeners(oldmodelSourceRs, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.modelSourceRsVetoChg( this, oldmodelSourceRs, m);
			}
		}

		int nodeIndex = getInsertionIndex("modelSourceRs", 0);
		modelSourceRs = m;

		doFirePropertyChange("modelSourceRs", oldmodelSourceRs, m);
		targets = getClassListeners(oldmodelSourceRs, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.modelSourceRsPropChg( this, oldmodelSourceRs, m);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldmodelSourceRs != null ) oldln = oldmodelSourceRs.length;
		if( m != null ) newln = m.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldmodelSourceRs != null && ii < oldln ) oldNode = oldmodelSourceRs[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(m != null && ii < newln ) newNode = m[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "modelSourceRs"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ModelSourceR[]	getModelSourceRs( ) {
		return modelSourceRs;
	}
	public void setModelSourceRsAt( ModelSourceR m, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ModelSourceR oldmodelSourceRs = modelSourceRs[indx0];

		vetoableChangeListeners.fireVetoableChange("modelSourceRs", oldmodelSourceRs, m);

		Vector targets = getClassListeners(oldmodelSourceRs, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.modelSourceRsVetoChg( this, oldmodelSourceRs, m);
			}
		}

		int nodeIndex = getInsertionIndex("modelSourceRs", indx0);
		modelSourceRs[indx0] = m;
		doFirePropertyChange("modelSourceRs", oldmodelSourceRs, m);
		targets = getClassListeners(oldmodelSourceRs, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.modelSourceRsPropChg( this, oldmodelSourceRs, m);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldmodelSourceRs != null ) oldNode = oldmodelSourceRs.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(m != null ) newNode = m.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "modelSourceRs"
										, nodeIndex
										);
	}
	public void addModelSourceRs( ModelSourceR m )
			throws java.beans.PropertyVetoException
	{
		ModelSourceR[]mtab = new ModelSourceR[] {m};
		addModelSourceRs(mtab);
	}
	public int getModelSourceRsLength( ) {
		int ln = 0;
		if( modelSourceRs != null )
			ln = modelSourceRs.length;
		return ln;
	}
	public void addModelSourceRs( ModelSourceR[] m )
			throws java.beans.PropertyVetoException
	{
		ModelSourceR[] oldmodelSourceRs = modelSourceRs;
		ModelSourceR[] newmodelSourceRs;
		int indxdeb = 0;
		if( oldmodelSourceRs != null ) {
			indxdeb = oldmodelSourceRs.length;
			newmodelSourceRs = new ModelSourceR[indxdeb+m.length];
			System.arraycopy(oldmodelSourceRs, 0, newmodelSourceRs, 0, indxdeb);
			System.arraycopy(m,0,newmodelSourceRs, indxdeb, m.length);
		}
		else {
			newmodelSourceRs = new ModelSourceR[m.length];
			System.arraycopy(m,0,newmodelSourceRs, 0, m.length);
		}

		setModelSourceRs(newmodelSourceRs);
	}
	public ModelSourceR	getModelSourceRs( int indx0 ) {
		return modelSourceRs[indx0];
	}

	public void removeModelSourceRs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ModelSourceR[] oldmodelSourceRs = modelSourceRs;
		ModelSourceR[] newmodelSourceRs = null;
		if( oldmodelSourceRs != null ) {
			if( indx >= oldmodelSourceRs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldmodelSourceRs.length > 1 ) {
				newmodelSourceRs = new ModelSourceR[oldmodelSourceRs.length-1];
				if( indx > 0 )
					System.arraycopy(oldmodelSourceRs,0,newmodelSourceRs,0,indx);
				if( indx < oldmodelSourceRs.length-1 )
					System.arraycopy(oldmodelSourceRs,indx+1,newmodelSourceRs,indx,oldmodelSourceRs.length-indx-1);
			}
		}
		setModelSourceRs(newmodelSourceRs);
	}
	public void setMeasureAreas( MeasureArea[] m )
			throws java.beans.PropertyVetoException
	{
		MeasureArea[] oldmeasureAreas = measureAreas;

		vetoableChangeListeners.fireVetoableChange("measureAreas", oldmeasureAreas, m);

		Vector targets = getClassListeners(oldmeasureAreas, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.measureAreasVetoChg( this, oldmeasureAreas, m);
			}
		}

		int nodeIndex = getInsertionIndex("measureAreas", 0);
		measureAreas = m;

		doFirePropertyChange("measureAreas", oldmeasureAreas, m);
		targets = getClassListeners(oldmeasureAreas, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.measureAreasPropChg( this, oldmeasureAreas, m);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldmeasureAreas != null ) oldln = oldmeasureAreas.length;
		if( m != null ) newln = m.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldmeasureAreas != null && ii < oldln ) oldNode = oldmeasureAreas[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(m != null && ii < newln ) newNode = m[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "measureAreas"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public MeasureArea[]	getMeasureAreas( ) {
		return measureAreas;
	}
	public void setMeasureAreasAt( MeasureArea m, int indx0 )
			throws java.beans.PropertyVetoException
	{
		MeasureArea oldmeasureAreas = measureAreas[indx0];

		vetoableChangeListeners.fireVetoableChange("measureAreas", oldmeasureAreas, m);

		Vector targets = getClassListeners(oldmeasureAreas, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.measureAreasVetoChg( this, oldmeasureAreas, m);
			}
		}

		int nodeIndex = getInsertionIndex("measureAreas", indx0);
		measureAreas[indx0] = m;
		doFirePropertyChange("measureAreas", oldmeasureAreas, m);
		targets = getClassListeners(oldmeasureAreas, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.measureAreasPropChg( this, oldmeasureAreas, m);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldmeasureAreas != null ) oldNode = oldmeasureAreas.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(m != null ) newNode = m.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "measureAreas"
										, nodeIndex
										);
	}
	public void addMeasureAreas( MeasureArea m )
			throws java.beans.PropertyVetoException
	{
		MeasureArea[]mtab = new MeasureArea[] {m};
		addMeasureAreas(mtab);
	}
	public int getMeasureAreasLength( ) {
		int ln = 0;
		if( measureAreas != null )
			ln = measureAreas.length;
		return ln;
	}
	public void addMeasureAreas( MeasureArea[] m )
			throws java.beans.PropertyVetoException
	{
		MeasureArea[] oldmeasureAreas = measureAreas;
		MeasureArea[] newmeasureAreas;
		int indxdeb = 0;
		if( oldmeasureAreas != null ) {
			indxdeb = oldmeasureAreas.length;
			newmeasureAreas = new MeasureArea[indxdeb+m.length];
			System.arraycopy(oldmeasureAreas, 0, newmeasureAreas, 0, indxdeb);
			System.arraycopy(m,0,newmeasureAreas, indxdeb, m.length);
		}
		else {
			newmeasureAreas = new MeasureArea[m.length];
			System.arraycopy(m,0,newmeasureAreas, 0, m.length);
		}

		setMeasureAreas(newmeasureAreas);
	}
	public MeasureArea	getMeasureAreas( int indx0 ) {
		return measureAreas[indx0];
	}

	public void removeMeasureAreas( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		MeasureArea[] oldmeasureAreas = measureAreas;
		MeasureArea[] newmeasureAreas = null;
		if( oldmeasureAreas != null ) {
			if( indx >= oldmeasureAreas.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldmeasureAreas.length > 1 ) {
				newmeasureAreas = new MeasureArea[oldmeasureAreas.length-1];
				if( indx > 0 )
					System.arraycopy(oldmeasureAreas,0,newmeasureAreas,0,indx);
				if( indx < oldmeasureAreas.length-1 )
					System.arraycopy(oldmeasureAreas,indx+1,newmeasureAreas,indx,oldmeasureAreas.length-indx-1);
			}
		}
		setMeasureAreas(newmeasureAreas);
	}
	public void setScrollingSettings( ScrollingSettings s )
			throws java.beans.PropertyVetoException
	{
		ScrollingSettings oldscrollingSettings = scrollingSettings;

		vetoableChangeListeners.fireVetoableChange("scrollingSettings", oldscrollingSettings, s);

		Vector targets = getClassListeners(oldscrollingSettings, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.scrollingSettingsVetoChg( this, oldscrollingSettings, s);
			}
		}

		int nodeIndex = getInsertionIndex("scrollingSettings", 0);
		scrollingSettings = s;

		doFirePropertyChange("scrollingSettings", oldscrollingSettings, s);
		targets = getClassListeners(oldscrollingSettings, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceRListener target = (SourceRListener)targets.elementAt(ii);
				target.scrollingSettingsPropChg( this, oldscrollingSettings, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldscrollingSettings != null ) oldNode = oldscrollingSettings.getTreeNode();
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "scrollingSettings"
										, nodeIndex
										);
	}
	public ScrollingSettings	getScrollingSettings( ) {
		return scrollingSettings;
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
	public synchronized void addSourceRListener(SourceRListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSourceRListener(SourceRListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe SourceR
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static SourceR getSourceR( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof SourceR )
				return (SourceR)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("consumerTypes")) {
			if(consumerTypes != null) {
				for(int i=0; i<consumerTypes.length && i <indexVar; i++ )
					if(consumerTypes[i] != null) index++;
			}
			return index;
		}
		if(consumerTypes != null) {
			for(int i=0; i<consumerTypes.length; i++ )
				if(consumerTypes[i] != null) index++;
		}
		if( nomVar.equals("modelSourceRs")) {
			if(modelSourceRs != null) {
				for(int i=0; i<modelSourceRs.length && i <indexVar; i++ )
					if(modelSourceRs[i] != null) index++;
			}
			return index;
		}
		if(modelSourceRs != null) {
			for(int i=0; i<modelSourceRs.length; i++ )
				if(modelSourceRs[i] != null) index++;
		}
		if( nomVar.equals("measureAreas")) {
			if(measureAreas != null) {
				for(int i=0; i<measureAreas.length && i <indexVar; i++ )
					if(measureAreas[i] != null) index++;
			}
			return index;
		}
		if(measureAreas != null) {
			for(int i=0; i<measureAreas.length; i++ )
				if(measureAreas[i] != null) index++;
		}
		if( nomVar.equals("scrollingSettings")) return index;
		else if(scrollingSettings!= null ) index++;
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
			SourceR leclone = (SourceR)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.consumerTypes != null ) {
				leclone.consumerTypes = new ConsumerType[consumerTypes.length];
				for( int i = 0; i < consumerTypes.length; i++ )
					leclone.consumerTypes[i] = (ConsumerType)this.consumerTypes[i].clone();
			}
			if( this.modelSourceRs != null ) {
				leclone.modelSourceRs = new ModelSourceR[modelSourceRs.length];
				for( int i = 0; i < modelSourceRs.length; i++ )
					leclone.modelSourceRs[i] = (ModelSourceR)this.modelSourceRs[i].clone();
			}
			if( this.measureAreas != null ) {
				leclone.measureAreas = new MeasureArea[measureAreas.length];
				for( int i = 0; i < measureAreas.length; i++ )
					leclone.measureAreas[i] = (MeasureArea)this.measureAreas[i].clone();
			}
			if( this.scrollingSettings != null ) {
				leclone.scrollingSettings = (ScrollingSettings)this.scrollingSettings.clone();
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
		if( obj == null || !(obj instanceof SourceR) )
			return false;
		if( DCloneable.class.isAssignableFrom(SourceR.class.getSuperclass()) && !super.equals(obj) )
			return false;

		SourceR o = (SourceR)obj;
		if( idString ==  null ) {
			if( o.idString != null)
					return false;
		}
		else {
			if( !idString.equals(o.idString))
				return false;
		}
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
		}
		if( alias ==  null ) {
			if( o.alias != null)
					return false;
		}
		else {
			if( !alias.equals(o.alias))
				return false;
		}
		if( salvoId != o.salvoId)
			return false;
		if( sequenceId != o.sequenceId)
			return false;
		if( shotId != o.shotId)
			return false;
		if( channelId != o.channelId)
			return false;
		if( sequenceReconsId != o.sequenceReconsId)
			return false;
		if( signalId != o.signalId)
			return false;
		if( bigleId != o.bigleId)
			return false;
		if( skewId != o.skewId)
			return false;
		if( columnTfmId != o.columnTfmId)
			return false;
		if( linkedR != o.linkedR)
			return false;
		if( linkedS != o.linkedS)
			return false;
		if( linkedT != o.linkedT)
			return false;
		if( linkedC != o.linkedC)
			return false;
		if( linkedSeqRec != o.linkedSeqRec)
			return false;
		if( linkedSigRec != o.linkedSigRec)
			return false;
		if( sourceIntegraleAllSalvoes != o.sourceIntegraleAllSalvoes)
			return false;
		if( viewerBuildingApplicationType != o.viewerBuildingApplicationType)
			return false;
		if( typeOndeLongitudinal != o.typeOndeLongitudinal)
			return false;
		if( typeOndeRebond != o.typeOndeRebond)
			return false;
		if( mirrorCAO != o.mirrorCAO)
			return false;
		if( dureeDefile != o.dureeDefile)
			return false;
		if( coveringCriterion != o.coveringCriterion)
			return false;
		if( coeffCorrelationMultiMode != o.coeffCorrelationMultiMode)
			return false;
		if( coeffCorrelationBase != o.coeffCorrelationBase)
			return false;
		if( tfmMultiComposition != o.tfmMultiComposition)
			return false;
		if( tfmMultiRafaleSelections != o.tfmMultiRafaleSelections)
			return false;
		if( salvoDisplayeds != o.salvoDisplayeds)
			return false;
		if( cursor0LabelVisible != o.cursor0LabelVisible)
			return false;
		if( cursor1LabelVisible != o.cursor1LabelVisible)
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
			SourceR o = (SourceR)objclone;
			
			setIdString(o.idString);
			setName(o.name);
			setAlias(o.alias);
			setSalvoId(o.salvoId);
			setSequenceId(o.sequenceId);
			setShotId(o.shotId);
			setChannelId(o.channelId);
			setSequenceReconsId(o.sequenceReconsId);
			setSignalId(o.signalId);
			setBigleId(o.bigleId);
			setSkewId(o.skewId);
			setColumnTfmId(o.columnTfmId);
			setLinkedR(o.linkedR);
			setLinkedS(o.linkedS);
			setLinkedT(o.linkedT);
			setLinkedC(o.linkedC);
			setLinkedSeqRec(o.linkedSeqRec);
			setLinkedSigRec(o.linkedSigRec);
			setSourceIntegraleAllSalvoes(o.sourceIntegraleAllSalvoes);
			setViewerBuildingApplicationType(o.viewerBuildingApplicationType);
			setTypeOndeLongitudinal(o.typeOndeLongitudinal);
			setTypeOndeRebond(o.typeOndeRebond);
			setMirrorCAO(o.mirrorCAO);
			setDureeDefile(o.dureeDefile);
			setCoveringCriterion(o.coveringCriterion);
			setCoeffCorrelationMultiMode(o.coeffCorrelationMultiMode);
			setCoeffCorrelationBase(o.coeffCorrelationBase);
			setTfmMultiComposition(o.tfmMultiComposition);
			setTfmMultiRafaleSelections(o.tfmMultiRafaleSelections);
			setSalvoDisplayeds(o.salvoDisplayeds);
			setCursor0LabelVisible(o.cursor0LabelVisible);
			setCursor1LabelVisible(o.cursor1LabelVisible);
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
		if( "idString".equals(propertyname) )
			return true;
		if( "name".equals(propertyname) )
			return true;
		if( "alias".equals(propertyname) )
			return true;
		if( "salvoId".equals(propertyname) )
			return true;
		if( "sequenceId".equals(propertyname) )
			return true;
		if( "shotId".equals(propertyname) )
			return true;
		if( "channelId".equals(propertyname) )
			return true;
		if( "sequenceReconsId".equals(propertyname) )
			return true;
		if( "signalId".equals(propertyname) )
			return true;
		if( "bigleId".equals(propertyname) )
			return true;
		if( "skewId".equals(propertyname) )
			return true;
		if( "columnTfmId".equals(propertyname) )
			return true;
		if( "linkedR".equals(propertyname) )
			return true;
		if( "linkedS".equals(propertyname) )
			return true;
		if( "linkedT".equals(propertyname) )
			return true;
		if( "linkedC".equals(propertyname) )
			return true;
		if( "linkedSeqRec".equals(propertyname) )
			return true;
		if( "linkedSigRec".equals(propertyname) )
			return true;
		if( "sourceIntegraleAllSalvoes".equals(propertyname) )
			return true;
		if( "viewerBuildingApplicationType".equals(propertyname) )
			return true;
		if( "typeOndeLongitudinal".equals(propertyname) )
			return true;
		if( "typeOndeRebond".equals(propertyname) )
			return true;
		if( "mirrorCAO".equals(propertyname) )
			return true;
		if( "dureeDefile".equals(propertyname) )
			return true;
		if( "coveringCriterion".equals(propertyname) )
			return true;
		if( "coeffCorrelationMultiMode".equals(propertyname) )
			return true;
		if( "coeffCorrelationBase".equals(propertyname) )
			return true;
		if( "tfmMultiComposition".equals(propertyname) )
			return true;
		if( "tfmMultiRafaleSelections".equals(propertyname) )
			return true;
		if( "salvoDisplayeds".equals(propertyname) )
			return true;
		if( "cursor0LabelVisible".equals(propertyname) )
			return true;
		if( "cursor1LabelVisible".equals(propertyname) )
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
		if( consumerTypes != null ) {
			for( int i = 0; i < consumerTypes.length; i++ ) {
				if( consumerTypes[i] !=  null )
					consumerTypes[i].xmlEvent(xev);
			}
		}
		if( modelSourceRs != null ) {
			for( int i = 0; i < modelSourceRs.length; i++ ) {
				if( modelSourceRs[i] !=  null )
					modelSourceRs[i].xmlEvent(xev);
			}
		}
		if( measureAreas != null ) {
			for( int i = 0; i < measureAreas.length; i++ ) {
				if( measureAreas[i] !=  null )
					measureAreas[i].xmlEvent(xev);
			}
		}
		if( scrollingSettings != null )
			scrollingSettings.xmlEvent(xev);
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
		return new SourceRDataSourceSupport( );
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


	protected class SourceRDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected SourceRDataSourceSupport() {
			super(SourceR.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//création des macros
		protected HashMap getMacrosDefs() {
			HashMap map = (HashMap)super.getMacrosDefs().clone();
			map.put("ID_STRING", getIdString());
			return map;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( SourceR.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)SourceR.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(50);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIdStringDataItemProducer());
			itemlist.add(createNameDataItemProducer());
			itemlist.add(createAliasDataItemProducer());
			itemlist.add(createSalvoIdDataItemProducer());
			itemlist.add(createSequenceIdDataItemProducer());
			itemlist.add(createShotIdDataItemProducer());
			itemlist.add(createChannelIdDataItemProducer());
			itemlist.add(createSequenceReconsIdDataItemProducer());
			itemlist.add(createSignalIdDataItemProducer());
			itemlist.add(createBigleIdDataItemProducer());
			itemlist.add(createSkewIdDataItemProducer());
			itemlist.add(createColumnTfmIdDataItemProducer());
			itemlist.add(createLinkedRDataItemProducer());
			itemlist.add(createLinkedSDataItemProducer());
			itemlist.add(createLinkedTDataItemProducer());
			itemlist.add(createLinkedCDataItemProducer());
			itemlist.add(createLinkedSeqRecDataItemProducer());
			itemlist.add(createLinkedSigRecDataItemProducer());
			itemlist.add(createSourceIntegraleAllSalvoesDataItemProducer());
			itemlist.add(createViewerBuildingApplicationTypeDataItemProducer());
			itemlist.add(createTypeOndeLongitudinalDataItemProducer());
			itemlist.add(createTypeOndeRebondDataItemProducer());
			itemlist.add(createMirrorCAODataItemProducer());
			itemlist.add(createDureeDefileDataItemProducer());
			itemlist.add(createCoveringCriterionDataItemProducer());
			itemlist.add(createCoeffCorrelationMultiModeDataItemProducer());
			itemlist.add(createCoeffCorrelationBaseDataItemProducer());
			itemlist.add(createTfmMultiCompositionDataItemProducer());
			itemlist.add(createCursor0LabelVisibleDataItemProducer());
			itemlist.add(createCursor1LabelVisibleDataItemProducer());
			itemlist.add(createSalvoDoubleValueDataItemProducer());
			itemlist.add(createSequenceDoubleValueDataItemProducer());
			itemlist.add(createShotDoubleValueDataItemProducer());
			itemlist.add(createChannelDoubleValueDataItemProducer());
			itemlist.add(createSequenceRecDoubleValueDataItemProducer());
			itemlist.add(createSignalDoubleValueDataItemProducer());
			itemlist.add(createAmplitudeDoubleValueDataItemProducer());
			itemlist.add(createDepthDoubleValueDataItemProducer());
			itemlist.add(createTscanXDataItemProducer());
			itemlist.add(createTscanYDataItemProducer());
			itemlist.add(createTscanXCorrectedDataItemProducer());
			itemlist.add(createTscanYCorrectedDataItemProducer());
			itemlist.add(createTscanXDoubleValueDataItemProducer());
			itemlist.add(createTscanYDoubleValueDataItemProducer());
			itemlist.add(createTscanXCorrectedDoubleValueDataItemProducer());
			itemlist.add(createTscanYCorrectedDoubleValueDataItemProducer());
			itemlist.add(createIdTreatmentZoneModifiedDataItemProducer());
			itemlist.add(createTreatmentZoneModifiedDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "titre","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "toolTip","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIdStringDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "idString","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "name","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAliasDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "alias","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSalvoIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "salvoId","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSequenceIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "sequenceId","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createShotIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "shotId","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChannelIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "channelId","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSequenceReconsIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "sequenceReconsId","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSignalIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "signalId","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBigleIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "bigleId","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSkewIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "skewId","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColumnTfmIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "columnTfmId","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedRDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "linkedR","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "linkedS","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "linkedT","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedCDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "linkedC","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedSeqRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "linkedSeqRec","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedSigRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "linkedSigRec","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSourceIntegraleAllSalvoesDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "sourceIntegraleAllSalvoes","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createViewerBuildingApplicationTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "viewerBuildingApplicationType","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeOndeLongitudinalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "typeOndeLongitudinal","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeOndeRebondDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "typeOndeRebond","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMirrorCAODataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "mirrorCAO","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDureeDefileDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "dureeDefile","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoveringCriterionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "coveringCriterion","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoeffCorrelationMultiModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "coeffCorrelationMultiMode","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoeffCorrelationBaseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "coeffCorrelationBase","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTfmMultiCompositionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "tfmMultiComposition","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCursor0LabelVisibleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "cursor0LabelVisible","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCursor1LabelVisibleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "cursor1LabelVisible","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSalvoDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "salvoDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSequenceDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "sequenceDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createShotDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "shotDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChannelDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "channelDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSequenceRecDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "sequenceRecDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSignalDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "signalDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplitudeDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "amplitudeDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDepthDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "depthDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "tscanX","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "tscanY","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanXCorrectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "tscanXCorrected","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanYCorrectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "tscanYCorrected","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanXDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "tscanXDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanYDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "tscanYDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanXCorrectedDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "tscanXCorrectedDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanYCorrectedDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "tscanYCorrectedDoubleValue","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIdTreatmentZoneModifiedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "idTreatmentZoneModified","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTreatmentZoneModifiedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceR.this, "treatmentZoneModified","fr.callarex.sourcemanager.SourceR/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
