/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <SourceManagerR>
*/
package fr.callarex.sourcemanagerr;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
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


public class SourceManagerR 
		implements	  DCloneable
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
		  "sourceRs"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "SourceManagerR";
	private transient String		toolTip = "SourceManagerR";
	private String		name;
	private transient int		currentSource = 0;
	private transient String		currentSourceIdString;
	private transient int		currentSourceOccNumber = 0;
	private transient int		currentSalvoId = 0;
	private transient int		currentSalvoDisplay = 1;
	private transient int		currentSequenceId = 0;
	private transient int		currentSequenceDisplay = 1;
	private transient int		currentShotId = 0;
	private transient int		currentShotDisplay = 1;
	private transient int		currentChannelId = 0;
	private transient int		currentSequenceReconsId = 0;
	private transient int		currentSequenceReconsDisplay = 1;
	private transient int		currentSignalId = 0;
	private transient int		currentSignalDisplay = 1;
	private transient int		currentBigleId = 0;
	private transient float		currentBigleDisplay = 0;
	private transient int		currentSkewId = 0;
	private transient float		currentSkewDisplay = 0;
	private transient int		currentColumnTfmId = 0;
	private transient int		currentRemanenceS = 0;
	private transient double		currentDureeDefile = 10;
	private transient boolean		currentLinkR = false;
	private transient boolean		currentLinkS = false;
	private transient boolean		currentLinkT = false;
	private transient boolean		currentLinkC = false;
	private transient boolean		currentLinkSeqRec = false;
	private transient boolean		currentLinkSigRec = false;
	private transient boolean		currentAllReglagesDisplayCF = false;
	private transient boolean		editionLoiSelected = false;
	private transient boolean		editionTrajectoiresSelected = false;
	private transient boolean		isIntegrale = false;
	private transient boolean		isReconstructionMultiple = false;
	private transient int		viewerBuildingApplicationType = 0;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelQuadGate;
	private transient fr.m2m.application.EditorFactory		saulEditorFactory;
	private transient fr.m2m.application.EditorFactory		alarmEditorFactory;
	private transient fr.m2m.application.EditorFactory		alarmInstrumentedEditorFactory;


/* Déclaration des variables membre */
	private SourceR[]		sourceRs;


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
	public SourceManagerR() {
		idNum = ++occNum;
		addVetoableChangeListener( new SourceManagerRRangeVetoListener() );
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
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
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
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldname = name;

		vetoableChangeListeners.fireVetoableChange("name", oldname, s);

		Vector targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.nameVetoChg( this, oldname, s);
			}
		}

		name = s;

		doFirePropertyChange("name", oldname, s);
		targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.namePropChg( this, oldname, s);
			}
		}
	}
	public String	getName( ) {
		return name;
	}
	public void setCurrentSource( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSource = currentSource;
		Object oldcurrentSourceObj = new Integer(oldcurrentSource);
		Object newcurrentSourceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSource", oldcurrentSourceObj, newcurrentSourceObj);

		Vector targets = getClassListeners(oldcurrentSourceObj, newcurrentSourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSourceVetoChg( this, oldcurrentSourceObj, newcurrentSourceObj);
			}
		}

		currentSource = i;

		doFirePropertyChange("currentSource", oldcurrentSourceObj, newcurrentSourceObj);
		targets = getClassListeners(oldcurrentSourceObj, newcurrentSourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSourcePropChg( this, oldcurrentSourceObj, newcurrentSourceObj);
			}
		}
	}
	public int	getCurrentSource( ) {
		return currentSource;
	}
	public DDefaultComboBoxModel	getCurrentSourceComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListDataSource","valStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCurrentSourceComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCurrentSourceComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListDataSource","valStr");
			int currentSel = getCurrentSource();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCurrentSourceComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListDataSource","valStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCurrentSource( currentSel );
	}

	public void setCurrentSourceIdString( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentSourceIdString = currentSourceIdString;

		vetoableChangeListeners.fireVetoableChange("currentSourceIdString", oldcurrentSourceIdString, s);

		Vector targets = getClassListeners(oldcurrentSourceIdString, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSourceIdStringVetoChg( this, oldcurrentSourceIdString, s);
			}
		}

		currentSourceIdString = s;

		doFirePropertyChange("currentSourceIdString", oldcurrentSourceIdString, s);
		targets = getClassListeners(oldcurrentSourceIdString, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSourceIdStringPropChg( this, oldcurrentSourceIdString, s);
			}
		}
	}
	public String	getCurrentSourceIdString( ) {
		return currentSourceIdString;
	}
	public void setCurrentSourceOccNumber( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSourceOccNumber = currentSourceOccNumber;
		Object oldcurrentSourceOccNumberObj = new Integer(oldcurrentSourceOccNumber);
		Object newcurrentSourceOccNumberObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSourceOccNumber", oldcurrentSourceOccNumberObj, newcurrentSourceOccNumberObj);

		Vector targets = getClassListeners(oldcurrentSourceOccNumberObj, newcurrentSourceOccNumberObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSourceOccNumberVetoChg( this, oldcurrentSourceOccNumberObj, newcurrentSourceOccNumberObj);
			}
		}

		currentSourceOccNumber = i;

		doFirePropertyChange("currentSourceOccNumber", oldcurrentSourceOccNumberObj, newcurrentSourceOccNumberObj);
		targets = getClassListeners(oldcurrentSourceOccNumberObj, newcurrentSourceOccNumberObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSourceOccNumberPropChg( this, oldcurrentSourceOccNumberObj, newcurrentSourceOccNumberObj);
			}
		}
	}
	public int	getCurrentSourceOccNumber( ) {
		return currentSourceOccNumber;
	}
	public void setCurrentSalvoId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSalvoId = currentSalvoId;
		Object oldcurrentSalvoIdObj = new Integer(oldcurrentSalvoId);
		Object newcurrentSalvoIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSalvoId", oldcurrentSalvoIdObj, newcurrentSalvoIdObj);

		Vector targets = getClassListeners(oldcurrentSalvoIdObj, newcurrentSalvoIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSalvoIdVetoChg( this, oldcurrentSalvoIdObj, newcurrentSalvoIdObj);
			}
		}

		currentSalvoId = i;

		doFirePropertyChange("currentSalvoId", oldcurrentSalvoIdObj, newcurrentSalvoIdObj);
		targets = getClassListeners(oldcurrentSalvoIdObj, newcurrentSalvoIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSalvoIdPropChg( this, oldcurrentSalvoIdObj, newcurrentSalvoIdObj);
			}
		}
	}
	public int	getCurrentSalvoId( ) {
		return currentSalvoId;
	}
	public DataRange getCurrentSalvoIdDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setCurrentSalvoDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSalvoDisplay = currentSalvoDisplay;
		Object oldcurrentSalvoDisplayObj = new Integer(oldcurrentSalvoDisplay);
		Object newcurrentSalvoDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSalvoDisplay", oldcurrentSalvoDisplayObj, newcurrentSalvoDisplayObj);

		Vector targets = getClassListeners(oldcurrentSalvoDisplayObj, newcurrentSalvoDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSalvoDisplayVetoChg( this, oldcurrentSalvoDisplayObj, newcurrentSalvoDisplayObj);
			}
		}

		currentSalvoDisplay = i;

		doFirePropertyChange("currentSalvoDisplay", oldcurrentSalvoDisplayObj, newcurrentSalvoDisplayObj);
		targets = getClassListeners(oldcurrentSalvoDisplayObj, newcurrentSalvoDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSalvoDisplayPropChg( this, oldcurrentSalvoDisplayObj, newcurrentSalvoDisplayObj);
			}
		}
	}
	public int	getCurrentSalvoDisplay( ) {
		return currentSalvoDisplay;
	}
	public String	getCurrentSalvoDisplayShortDescription( ) {
		return "Rafale";
	}

	public void setCurrentSequenceId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSequenceId = currentSequenceId;
		Object oldcurrentSequenceIdObj = new Integer(oldcurrentSequenceId);
		Object newcurrentSequenceIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSequenceId", oldcurrentSequenceIdObj, newcurrentSequenceIdObj);

		Vector targets = getClassListeners(oldcurrentSequenceIdObj, newcurrentSequenceIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSequenceIdVetoChg( this, oldcurrentSequenceIdObj, newcurrentSequenceIdObj);
			}
		}

		currentSequenceId = i;

		doFirePropertyChange("currentSequenceId", oldcurrentSequenceIdObj, newcurrentSequenceIdObj);
		targets = getClassListeners(oldcurrentSequenceIdObj, newcurrentSequenceIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSequenceIdPropChg( this, oldcurrentSequenceIdObj, newcurrentSequenceIdObj);
			}
		}
	}
	public int	getCurrentSequenceId( ) {
		return currentSequenceId;
	}
	public DataRange getCurrentSequenceIdDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setCurrentSequenceDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSequenceDisplay = currentSequenceDisplay;
		Object oldcurrentSequenceDisplayObj = new Integer(oldcurrentSequenceDisplay);
		Object newcurrentSequenceDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSequenceDisplay", oldcurrentSequenceDisplayObj, newcurrentSequenceDisplayObj);

		Vector targets = getClassListeners(oldcurrentSequenceDisplayObj, newcurrentSequenceDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSequenceDisplayVetoChg( this, oldcurrentSequenceDisplayObj, newcurrentSequenceDisplayObj);
			}
		}

		currentSequenceDisplay = i;

		doFirePropertyChange("currentSequenceDisplay", oldcurrentSequenceDisplayObj, newcurrentSequenceDisplayObj);
		targets = getClassListeners(oldcurrentSequenceDisplayObj, newcurrentSequenceDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSequenceDisplayPropChg( this, oldcurrentSequenceDisplayObj, newcurrentSequenceDisplayObj);
			}
		}
	}
	public int	getCurrentSequenceDisplay( ) {
		return currentSequenceDisplay;
	}
	public String	getCurrentSequenceDisplayShortDescription( ) {
		return "Séquence";
	}

	public void setCurrentShotId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentShotId = currentShotId;
		Object oldcurrentShotIdObj = new Integer(oldcurrentShotId);
		Object newcurrentShotIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentShotId", oldcurrentShotIdObj, newcurrentShotIdObj);

		Vector targets = getClassListeners(oldcurrentShotIdObj, newcurrentShotIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentShotIdVetoChg( this, oldcurrentShotIdObj, newcurrentShotIdObj);
			}
		}

		currentShotId = i;

		doFirePropertyChange("currentShotId", oldcurrentShotIdObj, newcurrentShotIdObj);
		targets = getClassListeners(oldcurrentShotIdObj, newcurrentShotIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentShotIdPropChg( this, oldcurrentShotIdObj, newcurrentShotIdObj);
			}
		}
	}
	public int	getCurrentShotId( ) {
		return currentShotId;
	}
	public DataRange getCurrentShotIdDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setCurrentShotDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentShotDisplay = currentShotDisplay;
		Object oldcurrentShotDisplayObj = new Integer(oldcurrentShotDisplay);
		Object newcurrentShotDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentShotDisplay", oldcurrentShotDisplayObj, newcurrentShotDisplayObj);

		Vector targets = getClassListeners(oldcurrentShotDisplayObj, newcurrentShotDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentShotDisplayVetoChg( this, oldcurrentShotDisplayObj, newcurrentShotDisplayObj);
			}
		}

		currentShotDisplay = i;

		doFirePropertyChange("currentShotDisplay", oldcurrentShotDisplayObj, newcurrentShotDisplayObj);
		targets = getClassListeners(oldcurrentShotDisplayObj, newcurrentShotDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentShotDisplayPropChg( this, oldcurrentShotDisplayObj, newcurrentShotDisplayObj);
			}
		}
	}
	public int	getCurrentShotDisplay( ) {
		return currentShotDisplay;
	}
	public String	getCurrentShotDisplayShortDescription( ) {
		return "Tir";
	}

	public void setCurrentChannelId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentChannelId = currentChannelId;
		Object oldcurrentChannelIdObj = new Integer(oldcurrentChannelId);
		Object newcurrentChannelIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentChannelId", oldcurrentChannelIdObj, newcurrentChannelIdObj);

		Vector targets = getClassListeners(oldcurrentChannelIdObj, newcurrentChannelIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentChannelIdVetoChg( this, oldcurrentChannelIdObj, newcurrentChannelIdObj);
			}
		}

		currentChannelId = i;

		doFirePropertyChange("currentChannelId", oldcurrentChannelIdObj, newcurrentChannelIdObj);
		targets = getClassListeners(oldcurrentChannelIdObj, newcurrentChannelIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentChannelIdPropChg( this, oldcurrentChannelIdObj, newcurrentChannelIdObj);
			}
		}
	}
	public int	getCurrentChannelId( ) {
		return currentChannelId;
	}
	public String	getCurrentChannelIdShortDescription( ) {
		return "Voie";
	}

	public DataRange getCurrentChannelIdDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setCurrentSequenceReconsId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSequenceReconsId = currentSequenceReconsId;
		Object oldcurrentSequenceReconsIdObj = new Integer(oldcurrentSequenceReconsId);
		Object newcurrentSequenceReconsIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSequenceReconsId", oldcurrentSequenceReconsIdObj, newcurrentSequenceReconsIdObj);

		Vector targets = getClassListeners(oldcurrentSequenceReconsIdObj, newcurrentSequenceReconsIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSequenceReconsIdVetoChg( this, oldcurrentSequenceReconsIdObj, newcurrentSequenceReconsIdObj);
			}
		}

		currentSequenceReconsId = i;

		doFirePropertyChange("currentSequenceReconsId", oldcurrentSequenceReconsIdObj, newcurrentSequenceReconsIdObj);
		targets = getClassListeners(oldcurrentSequenceReconsIdObj, newcurrentSequenceReconsIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSequenceReconsIdPropChg( this, oldcurrentSequenceReconsIdObj, newcurrentSequenceReconsIdObj);
			}
		}
	}
	public int	getCurrentSequenceReconsId( ) {
		return currentSequenceReconsId;
	}
	public DataRange getCurrentSequenceReconsIdDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setCurrentSequenceReconsDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSequenceReconsDisplay = currentSequenceReconsDisplay;
		Object oldcurrentSequenceReconsDisplayObj = new Integer(oldcurrentSequenceReconsDisplay);
		Object newcurrentSequenceReconsDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSequenceReconsDisplay", oldcurrentSequenceReconsDisplayObj, newcurrentSequenceReconsDisplayObj);

		Vector targets = getClassListeners(oldcurrentSequenceReconsDisplayObj, newcurrentSequenceReconsDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSequenceReconsDisplayVetoChg( this, oldcurrentSequenceReconsDisplayObj, newcurrentSequenceReconsDisplayObj);
			}
		}

		currentSequenceReconsDisplay = i;

		doFirePropertyChange("currentSequenceReconsDisplay", oldcurrentSequenceReconsDisplayObj, newcurrentSequenceReconsDisplayObj);
		targets = getClassListeners(oldcurrentSequenceReconsDisplayObj, newcurrentSequenceReconsDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSequenceReconsDisplayPropChg( this, oldcurrentSequenceReconsDisplayObj, newcurrentSequenceReconsDisplayObj);
			}
		}
	}
	public int	getCurrentSequenceReconsDisplay( ) {
		return currentSequenceReconsDisplay;
	}
	public void setCurrentSignalId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSignalId = currentSignalId;
		Object oldcurrentSignalIdObj = new Integer(oldcurrentSignalId);
		Object newcurrentSignalIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSignalId", oldcurrentSignalIdObj, newcurrentSignalIdObj);

		Vector targets = getClassListeners(oldcurrentSignalIdObj, newcurrentSignalIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSignalIdVetoChg( this, oldcurrentSignalIdObj, newcurrentSignalIdObj);
			}
		}

		currentSignalId = i;

		doFirePropertyChange("currentSignalId", oldcurrentSignalIdObj, newcurrentSignalIdObj);
		targets = getClassListeners(oldcurrentSignalIdObj, newcurrentSignalIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSignalIdPropChg( this, oldcurrentSignalIdObj, newcurrentSignalIdObj);
			}
		}
	}
	public int	getCurrentSignalId( ) {
		return currentSignalId;
	}
	public DataRange getCurrentSignalIdDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setCurrentSignalDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSignalDisplay = currentSignalDisplay;
		Object oldcurrentSignalDisplayObj = new Integer(oldcurrentSignalDisplay);
		Object newcurrentSignalDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSignalDisplay", oldcurrentSignalDisplayObj, newcurrentSignalDisplayObj);

		Vector targets = getClassListeners(oldcurrentSignalDisplayObj, newcurrentSignalDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSignalDisplayVetoChg( this, oldcurrentSignalDisplayObj, newcurrentSignalDisplayObj);
			}
		}

		currentSignalDisplay = i;

		doFirePropertyChange("currentSignalDisplay", oldcurrentSignalDisplayObj, newcurrentSignalDisplayObj);
		targets = getClassListeners(oldcurrentSignalDisplayObj, newcurrentSignalDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSignalDisplayPropChg( this, oldcurrentSignalDisplayObj, newcurrentSignalDisplayObj);
			}
		}
	}
	public int	getCurrentSignalDisplay( ) {
		return currentSignalDisplay;
	}
	public void setCurrentBigleId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentBigleId = currentBigleId;
		Object oldcurrentBigleIdObj = new Integer(oldcurrentBigleId);
		Object newcurrentBigleIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentBigleId", oldcurrentBigleIdObj, newcurrentBigleIdObj);

		Vector targets = getClassListeners(oldcurrentBigleIdObj, newcurrentBigleIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentBigleIdVetoChg( this, oldcurrentBigleIdObj, newcurrentBigleIdObj);
			}
		}

		currentBigleId = i;

		doFirePropertyChange("currentBigleId", oldcurrentBigleIdObj, newcurrentBigleIdObj);
		targets = getClassListeners(oldcurrentBigleIdObj, newcurrentBigleIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentBigleIdPropChg( this, oldcurrentBigleIdObj, newcurrentBigleIdObj);
			}
		}
	}
	public int	getCurrentBigleId( ) {
		return currentBigleId;
	}
	public void setCurrentBigleDisplay( float f )
			throws java.beans.PropertyVetoException
	{
		float oldcurrentBigleDisplay = currentBigleDisplay;
		Object oldcurrentBigleDisplayObj = new Float(oldcurrentBigleDisplay);
		Object newcurrentBigleDisplayObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("currentBigleDisplay", oldcurrentBigleDisplayObj, newcurrentBigleDisplayObj);

		Vector targets = getClassListeners(oldcurrentBigleDisplayObj, newcurrentBigleDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentBigleDisplayVetoChg( this, oldcurrentBigleDisplayObj, newcurrentBigleDisplayObj);
			}
		}

		currentBigleDisplay = f;

		doFirePropertyChange("currentBigleDisplay", oldcurrentBigleDisplayObj, newcurrentBigleDisplayObj);
		targets = getClassListeners(oldcurrentBigleDisplayObj, newcurrentBigleDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentBigleDisplayPropChg( this, oldcurrentBigleDisplayObj, newcurrentBigleDisplayObj);
			}
		}
	}
	public float	getCurrentBigleDisplay( ) {
		return currentBigleDisplay;
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getCurrentBigleDisplayPreviousValue ( ) {
		float cour = getCurrentBigleDisplay();
		float next = computeCurrentBigleDisplayIncrementalValue( cour, false);
		return new Float(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getCurrentBigleDisplayNextValue ( ) {
		float cour = getCurrentBigleDisplay();
		float next = computeCurrentBigleDisplayIncrementalValue( cour, true);
		return new Float(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected float getCurrentBigleDisplayIncrementalStep() {
		return 1;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected float computeCurrentBigleDisplayIncrementalValue(float cour, boolean plus) {
		float step = getCurrentBigleDisplayIncrementalStep();
		float next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public void setCurrentSkewId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSkewId = currentSkewId;
		Object oldcurrentSkewIdObj = new Integer(oldcurrentSkewId);
		Object newcurrentSkewIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSkewId", oldcurrentSkewIdObj, newcurrentSkewIdObj);

		Vector targets = getClassListeners(oldcurrentSkewIdObj, newcurrentSkewIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSkewIdVetoChg( this, oldcurrentSkewIdObj, newcurrentSkewIdObj);
			}
		}

		currentSkewId = i;

		doFirePropertyChange("currentSkewId", oldcurrentSkewIdObj, newcurrentSkewIdObj);
		targets = getClassListeners(oldcurrentSkewIdObj, newcurrentSkewIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSkewIdPropChg( this, oldcurrentSkewIdObj, newcurrentSkewIdObj);
			}
		}
	}
	public int	getCurrentSkewId( ) {
		return currentSkewId;
	}
	public void setCurrentSkewDisplay( float f )
			throws java.beans.PropertyVetoException
	{
		float oldcurrentSkewDisplay = currentSkewDisplay;
		Object oldcurrentSkewDisplayObj = new Float(oldcurrentSkewDisplay);
		Object newcurrentSkewDisplayObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("currentSkewDisplay", oldcurrentSkewDisplayObj, newcurrentSkewDisplayObj);

		Vector targets = getClassListeners(oldcurrentSkewDisplayObj, newcurrentSkewDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSkewDisplayVetoChg( this, oldcurrentSkewDisplayObj, newcurrentSkewDisplayObj);
			}
		}

		currentSkewDisplay = f;

		doFirePropertyChange("currentSkewDisplay", oldcurrentSkewDisplayObj, newcurrentSkewDisplayObj);
		targets = getClassListeners(oldcurrentSkewDisplayObj, newcurrentSkewDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentSkewDisplayPropChg( this, oldcurrentSkewDisplayObj, newcurrentSkewDisplayObj);
			}
		}
	}
	public float	getCurrentSkewDisplay( ) {
		return currentSkewDisplay;
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getCurrentSkewDisplayPreviousValue ( ) {
		float cour = getCurrentSkewDisplay();
		float next = computeCurrentSkewDisplayIncrementalValue( cour, false);
		return new Float(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getCurrentSkewDisplayNextValue ( ) {
		float cour = getCurrentSkewDisplay();
		float next = computeCurrentSkewDisplayIncrementalValue( cour, true);
		return new Float(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected float getCurrentSkewDisplayIncrementalStep() {
		return 1;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected float computeCurrentSkewDisplayIncrementalValue(float cour, boolean plus) {
		float step = getCurrentSkewDisplayIncrementalStep();
		float next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public void setCurrentColumnTfmId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentColumnTfmId = currentColumnTfmId;
		Object oldcurrentColumnTfmIdObj = new Integer(oldcurrentColumnTfmId);
		Object newcurrentColumnTfmIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentColumnTfmId", oldcurrentColumnTfmIdObj, newcurrentColumnTfmIdObj);

		Vector targets = getClassListeners(oldcurrentColumnTfmIdObj, newcurrentColumnTfmIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentColumnTfmIdVetoChg( this, oldcurrentColumnTfmIdObj, newcurrentColumnTfmIdObj);
			}
		}

		currentColumnTfmId = i;

		doFirePropertyChange("currentColumnTfmId", oldcurrentColumnTfmIdObj, newcurrentColumnTfmIdObj);
		targets = getClassListeners(oldcurrentColumnTfmIdObj, newcurrentColumnTfmIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentColumnTfmIdPropChg( this, oldcurrentColumnTfmIdObj, newcurrentColumnTfmIdObj);
			}
		}
	}
	public int	getCurrentColumnTfmId( ) {
		return currentColumnTfmId;
	}
	public void setCurrentRemanenceS( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentRemanenceS = currentRemanenceS;
		Object oldcurrentRemanenceSObj = new Integer(oldcurrentRemanenceS);
		Object newcurrentRemanenceSObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentRemanenceS", oldcurrentRemanenceSObj, newcurrentRemanenceSObj);

		Vector targets = getClassListeners(oldcurrentRemanenceSObj, newcurrentRemanenceSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentRemanenceSVetoChg( this, oldcurrentRemanenceSObj, newcurrentRemanenceSObj);
			}
		}

		currentRemanenceS = i;

		doFirePropertyChange("currentRemanenceS", oldcurrentRemanenceSObj, newcurrentRemanenceSObj);
		targets = getClassListeners(oldcurrentRemanenceSObj, newcurrentRemanenceSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentRemanenceSPropChg( this, oldcurrentRemanenceSObj, newcurrentRemanenceSObj);
			}
		}
	}
	public int	getCurrentRemanenceS( ) {
		return currentRemanenceS;
	}
	public DataRange getCurrentRemanenceSDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 20]");
	}
	public void setCurrentDureeDefile( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentDureeDefile = currentDureeDefile;
		Object oldcurrentDureeDefileObj = new Double(oldcurrentDureeDefile);
		Object newcurrentDureeDefileObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentDureeDefile", oldcurrentDureeDefileObj, newcurrentDureeDefileObj);

		Vector targets = getClassListeners(oldcurrentDureeDefileObj, newcurrentDureeDefileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentDureeDefileVetoChg( this, oldcurrentDureeDefileObj, newcurrentDureeDefileObj);
			}
		}

		currentDureeDefile = d;

		doFirePropertyChange("currentDureeDefile", oldcurrentDureeDefileObj, newcurrentDureeDefileObj);
		targets = getClassListeners(oldcurrentDureeDefileObj, newcurrentDureeDefileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentDureeDefilePropChg( this, oldcurrentDureeDefileObj, newcurrentDureeDefileObj);
			}
		}
	}
	public double	getCurrentDureeDefile( ) {
		return currentDureeDefile;
	}
	public void setCurrentLinkR( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkR = currentLinkR;
		Object oldcurrentLinkRObj = Boolean.valueOf(oldcurrentLinkR);
		Object newcurrentLinkRObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkR", oldcurrentLinkRObj, newcurrentLinkRObj);

		Vector targets = getClassListeners(oldcurrentLinkRObj, newcurrentLinkRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkRVetoChg( this, oldcurrentLinkRObj, newcurrentLinkRObj);
			}
		}

		currentLinkR = b;

		doFirePropertyChange("currentLinkR", oldcurrentLinkRObj, newcurrentLinkRObj);
		targets = getClassListeners(oldcurrentLinkRObj, newcurrentLinkRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkRPropChg( this, oldcurrentLinkRObj, newcurrentLinkRObj);
			}
		}
	}
	public boolean	getCurrentLinkR( ) {
		return currentLinkR;
	}
	public void setCurrentLinkS( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkS = currentLinkS;
		Object oldcurrentLinkSObj = Boolean.valueOf(oldcurrentLinkS);
		Object newcurrentLinkSObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkS", oldcurrentLinkSObj, newcurrentLinkSObj);

		Vector targets = getClassListeners(oldcurrentLinkSObj, newcurrentLinkSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkSVetoChg( this, oldcurrentLinkSObj, newcurrentLinkSObj);
			}
		}

		currentLinkS = b;

		doFirePropertyChange("currentLinkS", oldcurrentLinkSObj, newcurrentLinkSObj);
		targets = getClassListeners(oldcurrentLinkSObj, newcurrentLinkSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkSPropChg( this, oldcurrentLinkSObj, newcurrentLinkSObj);
			}
		}
	}
	public boolean	getCurrentLinkS( ) {
		return currentLinkS;
	}
	public void setCurrentLinkT( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkT = currentLinkT;
		Object oldcurrentLinkTObj = Boolean.valueOf(oldcurrentLinkT);
		Object newcurrentLinkTObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkT", oldcurrentLinkTObj, newcurrentLinkTObj);

		Vector targets = getClassListeners(oldcurrentLinkTObj, newcurrentLinkTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkTVetoChg( this, oldcurrentLinkTObj, newcurrentLinkTObj);
			}
		}

		currentLinkT = b;

		doFirePropertyChange("currentLinkT", oldcurrentLinkTObj, newcurrentLinkTObj);
		targets = getClassListeners(oldcurrentLinkTObj, newcurrentLinkTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkTPropChg( this, oldcurrentLinkTObj, newcurrentLinkTObj);
			}
		}
	}
	public boolean	getCurrentLinkT( ) {
		return currentLinkT;
	}
	public void setCurrentLinkC( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkC = currentLinkC;
		Object oldcurrentLinkCObj = Boolean.valueOf(oldcurrentLinkC);
		Object newcurrentLinkCObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkC", oldcurrentLinkCObj, newcurrentLinkCObj);

		Vector targets = getClassListeners(oldcurrentLinkCObj, newcurrentLinkCObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkCVetoChg( this, oldcurrentLinkCObj, newcurrentLinkCObj);
			}
		}

		currentLinkC = b;

		doFirePropertyChange("currentLinkC", oldcurrentLinkCObj, newcurrentLinkCObj);
		targets = getClassListeners(oldcurrentLinkCObj, newcurrentLinkCObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkCPropChg( this, oldcurrentLinkCObj, newcurrentLinkCObj);
			}
		}
	}
	public boolean	getCurrentLinkC( ) {
		return currentLinkC;
	}
	public void setCurrentLinkSeqRec( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkSeqRec = currentLinkSeqRec;
		Object oldcurrentLinkSeqRecObj = Boolean.valueOf(oldcurrentLinkSeqRec);
		Object newcurrentLinkSeqRecObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkSeqRec", oldcurrentLinkSeqRecObj, newcurrentLinkSeqRecObj);

		Vector targets = getClassListeners(oldcurrentLinkSeqRecObj, newcurrentLinkSeqRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkSeqRecVetoChg( this, oldcurrentLinkSeqRecObj, newcurrentLinkSeqRecObj);
			}
		}

		currentLinkSeqRec = b;

		doFirePropertyChange("currentLinkSeqRec", oldcurrentLinkSeqRecObj, newcurrentLinkSeqRecObj);
		targets = getClassListeners(oldcurrentLinkSeqRecObj, newcurrentLinkSeqRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkSeqRecPropChg( this, oldcurrentLinkSeqRecObj, newcurrentLinkSeqRecObj);
			}
		}
	}
	public boolean	getCurrentLinkSeqRec( ) {
		return currentLinkSeqRec;
	}
	public void setCurrentLinkSigRec( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkSigRec = currentLinkSigRec;
		Object oldcurrentLinkSigRecObj = Boolean.valueOf(oldcurrentLinkSigRec);
		Object newcurrentLinkSigRecObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkSigRec", oldcurrentLinkSigRecObj, newcurrentLinkSigRecObj);

		Vector targets = getClassListeners(oldcurrentLinkSigRecObj, newcurrentLinkSigRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkSigRecVetoChg( this, oldcurrentLinkSigRecObj, newcurrentLinkSigRecObj);
			}
		}

		currentLinkSigRec = b;

		doFirePropertyChange("currentLinkSigRec", oldcurrentLinkSigRecObj, newcurrentLinkSigRecObj);
		targets = getClassListeners(oldcurrentLinkSigRecObj, newcurrentLinkSigRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentLinkSigRecPropChg( this, oldcurrentLinkSigRecObj, newcurrentLinkSigRecObj);
			}
		}
	}
	public boolean	getCurrentLinkSigRec( ) {
		return currentLinkSigRec;
	}
	public void setCurrentAllReglagesDisplayCF( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentAllReglagesDisplayCF = currentAllReglagesDisplayCF;
		Object oldcurrentAllReglagesDisplayCFObj = Boolean.valueOf(oldcurrentAllReglagesDisplayCF);
		Object newcurrentAllReglagesDisplayCFObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentAllReglagesDisplayCF", oldcurrentAllReglagesDisplayCFObj, newcurrentAllReglagesDisplayCFObj);

		Vector targets = getClassListeners(oldcurrentAllReglagesDisplayCFObj, newcurrentAllReglagesDisplayCFObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentAllReglagesDisplayCFVetoChg( this, oldcurrentAllReglagesDisplayCFObj, newcurrentAllReglagesDisplayCFObj);
			}
		}

		currentAllReglagesDisplayCF = b;

		doFirePropertyChange("currentAllReglagesDisplayCF", oldcurrentAllReglagesDisplayCFObj, newcurrentAllReglagesDisplayCFObj);
		targets = getClassListeners(oldcurrentAllReglagesDisplayCFObj, newcurrentAllReglagesDisplayCFObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.currentAllReglagesDisplayCFPropChg( this, oldcurrentAllReglagesDisplayCFObj, newcurrentAllReglagesDisplayCFObj);
			}
		}
	}
	public boolean	getCurrentAllReglagesDisplayCF( ) {
		return currentAllReglagesDisplayCF;
	}
	public void setEditionLoiSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldeditionLoiSelected = editionLoiSelected;
		Object oldeditionLoiSelectedObj = Boolean.valueOf(oldeditionLoiSelected);
		Object neweditionLoiSelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("editionLoiSelected", oldeditionLoiSelectedObj, neweditionLoiSelectedObj);

		Vector targets = getClassListeners(oldeditionLoiSelectedObj, neweditionLoiSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.editionLoiSelectedVetoChg( this, oldeditionLoiSelectedObj, neweditionLoiSelectedObj);
			}
		}

		editionLoiSelected = b;

		doFirePropertyChange("editionLoiSelected", oldeditionLoiSelectedObj, neweditionLoiSelectedObj);
		targets = getClassListeners(oldeditionLoiSelectedObj, neweditionLoiSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.editionLoiSelectedPropChg( this, oldeditionLoiSelectedObj, neweditionLoiSelectedObj);
			}
		}
	}
	public boolean	getEditionLoiSelected( ) {
		return editionLoiSelected;
	}
	public void setEditionTrajectoiresSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldeditionTrajectoiresSelected = editionTrajectoiresSelected;
		Object oldeditionTrajectoiresSelectedObj = Boolean.valueOf(oldeditionTrajectoiresSelected);
		Object neweditionTrajectoiresSelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("editionTrajectoiresSelected", oldeditionTrajectoiresSelectedObj, neweditionTrajectoiresSelectedObj);

		Vector targets = getClassListeners(oldeditionTrajectoiresSelectedObj, neweditionTrajectoiresSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.editionTrajectoiresSelectedVetoChg( this, oldeditionTrajectoiresSelectedObj, neweditionTrajectoiresSelectedObj);
			}
		}

		editionTrajectoiresSelected = b;

		doFirePropertyChange("editionTrajectoiresSelected", oldeditionTrajectoiresSelectedObj, neweditionTrajectoiresSelectedObj);
		targets = getClassListeners(oldeditionTrajectoiresSelectedObj, neweditionTrajectoiresSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.editionTrajectoiresSelectedPropChg( this, oldeditionTrajectoiresSelectedObj, neweditionTrajectoiresSelectedObj);
			}
		}
	}
	public boolean	getEditionTrajectoiresSelected( ) {
		return editionTrajectoiresSelected;
	}
	public void setIsIntegrale( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisIntegrale = isIntegrale;
		Object oldisIntegraleObj = Boolean.valueOf(oldisIntegrale);
		Object newisIntegraleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isIntegrale", oldisIntegraleObj, newisIntegraleObj);

		Vector targets = getClassListeners(oldisIntegraleObj, newisIntegraleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.isIntegraleVetoChg( this, oldisIntegraleObj, newisIntegraleObj);
			}
		}

		isIntegrale = b;

		doFirePropertyChange("isIntegrale", oldisIntegraleObj, newisIntegraleObj);
		targets = getClassListeners(oldisIntegraleObj, newisIntegraleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.isIntegralePropChg( this, oldisIntegraleObj, newisIntegraleObj);
			}
		}
	}
	public boolean	getIsIntegrale( ) {
		return isIntegrale;
	}
	public void setIsReconstructionMultiple( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisReconstructionMultiple = isReconstructionMultiple;
		Object oldisReconstructionMultipleObj = Boolean.valueOf(oldisReconstructionMultiple);
		Object newisReconstructionMultipleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isReconstructionMultiple", oldisReconstructionMultipleObj, newisReconstructionMultipleObj);

		Vector targets = getClassListeners(oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.isReconstructionMultipleVetoChg( this, oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
			}
		}

		isReconstructionMultiple = b;

		doFirePropertyChange("isReconstructionMultiple", oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
		targets = getClassListeners(oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.isReconstructionMultiplePropChg( this, oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
			}
		}
	}
	public boolean	getIsReconstructionMultiple( ) {
		return isReconstructionMultiple;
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
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.viewerBuildingApplicationTypeVetoChg( this, oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
			}
		}

		viewerBuildingApplicationType = i;

		doFirePropertyChange("viewerBuildingApplicationType", oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
		targets = getClassListeners(oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.viewerBuildingApplicationTypePropChg( this, oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
			}
		}
	}
	public int	getViewerBuildingApplicationType( ) {
		return viewerBuildingApplicationType;
	}
	public void setTableModelQuadGate( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelQuadGate = tableModelQuadGate;

		vetoableChangeListeners.fireVetoableChange("tableModelQuadGate", oldtableModelQuadGate, f);

		Vector targets = getClassListeners(oldtableModelQuadGate, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.tableModelQuadGateVetoChg( this, oldtableModelQuadGate, f);
			}
		}

		tableModelQuadGate = f;

		doFirePropertyChange("tableModelQuadGate", oldtableModelQuadGate, f);
		targets = getClassListeners(oldtableModelQuadGate, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.tableModelQuadGatePropChg( this, oldtableModelQuadGate, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelQuadGate( ) {
		return tableModelQuadGate;
	}
	public void setSaulEditorFactory( fr.m2m.application.EditorFactory f )
			throws java.beans.PropertyVetoException
	{
		fr.m2m.application.EditorFactory oldsaulEditorFactory = saulEditorFactory;

		vetoableChangeListeners.fireVetoableChange("saulEditorFactory", oldsaulEditorFactory, f);

		Vector targets = getClassListeners(oldsaulEditorFactory, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.saulEditorFactoryVetoChg( this, oldsaulEditorFactory, f);
			}
		}

		saulEditorFactory = f;

		doFirePropertyChange("saulEditorFactory", oldsaulEditorFactory, f);
		targets = getClassListeners(oldsaulEditorFactory, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.saulEditorFactoryPropChg( this, oldsaulEditorFactory, f);
			}
		}
	}
	public fr.m2m.application.EditorFactory	getSaulEditorFactory( ) {
		return saulEditorFactory;
	}
	public void setAlarmEditorFactory( fr.m2m.application.EditorFactory f )
			throws java.beans.PropertyVetoException
	{
		fr.m2m.application.EditorFactory oldalarmEditorFactory = alarmEditorFactory;

		vetoableChangeListeners.fireVetoableChange("alarmEditorFactory", oldalarmEditorFactory, f);

		Vector targets = getClassListeners(oldalarmEditorFactory, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.alarmEditorFactoryVetoChg( this, oldalarmEditorFactory, f);
			}
		}

		alarmEditorFactory = f;

		doFirePropertyChange("alarmEditorFactory", oldalarmEditorFactory, f);
		targets = getClassListeners(oldalarmEditorFactory, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.alarmEditorFactoryPropChg( this, oldalarmEditorFactory, f);
			}
		}
	}
	public fr.m2m.application.EditorFactory	getAlarmEditorFactory( ) {
		return alarmEditorFactory;
	}
	public void setAlarmInstrumentedEditorFactory( fr.m2m.application.EditorFactory f )
			throws java.beans.PropertyVetoException
	{
		fr.m2m.application.EditorFactory oldalarmInstrumentedEditorFactory = alarmInstrumentedEditorFactory;

		vetoableChangeListeners.fireVetoableChange("alarmInstrumentedEditorFactory", oldalarmInstrumentedEditorFactory, f);

		Vector targets = getClassListeners(oldalarmInstrumentedEditorFactory, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.alarmInstrumentedEditorFactoryVetoChg( this, oldalarmInstrumentedEditorFactory, f);
			}
		}

		alarmInstrumentedEditorFactory = f;

		doFirePropertyChange("alarmInstrumentedEditorFactory", oldalarmInstrumentedEditorFactory, f);
		targets = getClassListeners(oldalarmInstrumentedEditorFactory, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.alarmInstrumentedEditorFactoryPropChg( this, oldalarmInstrumentedEditorFactory, f);
			}
		}
	}
	public fr.m2m.application.EditorFactory	getAlarmInstrumentedEditorFactory( ) {
		return alarmInstrumentedEditorFactory;
	}
	public void setSourceRs( SourceR[] s )
			throws java.beans.PropertyVetoException
	{
		SourceR[] oldsourceRs = sourceRs;

		vetoableChangeListeners.fireVetoableChange("sourceRs", oldsourceRs, s);

		Vector targets = getClassListeners(oldsourceRs, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.sourceRsVetoChg( this, oldsourceRs, s);
			}
		}

		int nodeIndex = getInsertionIndex("sourceRs", 0);
		sourceRs = s;

		doFirePropertyChange("sourceRs", oldsourceRs, s);
		targets = getClassListeners(oldsourceRs, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.sourceRsPropChg( this, oldsourceRs, s);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldsourceRs != null ) oldln = oldsourceRs.length;
		if( s != null ) newln = s.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldsourceRs != null && ii < oldln ) oldNode = oldsourceRs[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(s != null && ii < newln ) newNode = s[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sourceRs"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public SourceR[]	getSourceRs( ) {
		return sourceRs;
	}
	public void setSourceRsAt( SourceR s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		SourceR oldsourceRs = sourceRs[indx0];

		vetoableChangeListeners.fireVetoableChange("sourceRs", oldsourceRs, s);

		Vector targets = getClassListeners(oldsourceRs, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.sourceRsVetoChg( this, oldsourceRs, s);
			}
		}

		int nodeIndex = getInsertionIndex("sourceRs", indx0);
		sourceRs[indx0] = s;
		doFirePropertyChange("sourceRs", oldsourceRs, s);
		targets = getClassListeners(oldsourceRs, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerRListener target = (SourceManagerRListener)targets.elementAt(ii);
				target.sourceRsPropChg( this, oldsourceRs, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldsourceRs != null ) oldNode = oldsourceRs.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sourceRs"
										, nodeIndex
										);
	}
	public void addSourceRs( SourceR s )
			throws java.beans.PropertyVetoException
	{
		SourceR[]stab = new SourceR[] {s};
		addSourceRs(stab);
	}
	public int getSourceRsLength( ) {
		int ln = 0;
		if( sourceRs != null )
			ln = sourceRs.length;
		return ln;
	}
	public void addSourceRs( SourceR[] s )
			throws java.beans.PropertyVetoException
	{
		SourceR[] oldsourceRs = sourceRs;
		SourceR[] newsourceRs;
		int indxdeb = 0;
		if( oldsourceRs != null ) {
			indxdeb = oldsourceRs.length;
			newsourceRs = new SourceR[indxdeb+s.length];
			System.arraycopy(oldsourceRs, 0, newsourceRs, 0, indxdeb);
			System.arraycopy(s,0,newsourceRs, indxdeb, s.length);
		}
		else {
			newsourceRs = new SourceR[s.length];
			System.arraycopy(s,0,newsourceRs, 0, s.length);
		}

		setSourceRs(newsourceRs);
	}
	public SourceR	getSourceRs( int indx0 ) {
		return sourceRs[indx0];
	}

	public void removeSourceRs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		SourceR[] oldsourceRs = sourceRs;
		SourceR[] newsourceRs = null;
		if( oldsourceRs != null ) {
			if( indx >= oldsourceRs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsourceRs.length > 1 ) {
				newsourceRs = new SourceR[oldsourceRs.length-1];
				if( indx > 0 )
					System.arraycopy(oldsourceRs,0,newsourceRs,0,indx);
				if( indx < oldsourceRs.length-1 )
					System.arraycopy(oldsourceRs,indx+1,newsourceRs,indx,oldsourceRs.length-indx-1);
			}
		}
		setSourceRs(newsourceRs);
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
	public synchronized void addSourceManagerRListener(SourceManagerRListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSourceManagerRListener(SourceManagerRListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe SourceManagerR
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static SourceManagerR getSourceManagerR( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof SourceManagerR )
				return (SourceManagerR)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("sourceRs")) {
			if(sourceRs != null) {
				for(int i=0; i<sourceRs.length && i <indexVar; i++ )
					if(sourceRs[i] != null) index++;
			}
			return index;
		}
		if(sourceRs != null) {
			for(int i=0; i<sourceRs.length; i++ )
				if(sourceRs[i] != null) index++;
		}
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
			SourceManagerR leclone = (SourceManagerR)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.sourceRs != null ) {
				leclone.sourceRs = new SourceR[sourceRs.length];
				for( int i = 0; i < sourceRs.length; i++ )
					leclone.sourceRs[i] = (SourceR)this.sourceRs[i].clone();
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
		if( obj == null || !(obj instanceof SourceManagerR) )
			return false;
		if( DCloneable.class.isAssignableFrom(SourceManagerR.class.getSuperclass()) && !super.equals(obj) )
			return false;

		SourceManagerR o = (SourceManagerR)obj;
		if( sourceRs == null ) {
			if( o.sourceRs != null )
				return false;
		}
		else if( o.sourceRs == null )
			return false;
		else {
			if( sourceRs.length != o.sourceRs.length )
					return false;
			for( int i = 0; i < sourceRs.length; i++ ) {
				if( sourceRs[i] ==  null ) {
					if( o.sourceRs[i] != null)
						return false;
					continue;
				}
				if( !sourceRs[i].equals(o.sourceRs[i]))
					return false;
			}
		}
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
		}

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
			SourceManagerR o = (SourceManagerR)objclone;
			
				if( o.sourceRs == null)
					setSourceRs( null );
				else {
					SourceR[] newO = new SourceR[o.sourceRs.length];
					for( int i = 0; i < o.sourceRs.length; i++ ) {
						SourceR c = fr.callarex.sourcemanagerr.SourcemanagerrFactory.createSourceR();
						c.setEqualTo( o.sourceRs[i]);
						newO[i] = c;
					}
					setSourceRs(newO);
				}
			setName(o.name);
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
		if( "sourceRs".equals(propertyname) )
			return true;
		if( "name".equals(propertyname) )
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
		if( sourceRs != null ) {
			for( int i = 0; i < sourceRs.length; i++ ) {
				if( sourceRs[i] !=  null )
					sourceRs[i].xmlEvent(xev);
			}
		}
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
		return new SourceManagerRDataSourceSupport( );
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


	protected class SourceManagerRDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected SourceManagerRDataSourceSupport() {
			super(SourceManagerR.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( SourceManagerR.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)SourceManagerR.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(40);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNameDataItemProducer());
			itemlist.add(createCurrentSourceDataItemProducer());
			itemlist.add(createCurrentSourceIdStringDataItemProducer());
			itemlist.add(createCurrentSourceOccNumberDataItemProducer());
			itemlist.add(createCurrentSalvoIdDataItemProducer());
			itemlist.add(createCurrentSalvoDisplayDataItemProducer());
			itemlist.add(createCurrentSequenceIdDataItemProducer());
			itemlist.add(createCurrentSequenceDisplayDataItemProducer());
			itemlist.add(createCurrentShotIdDataItemProducer());
			itemlist.add(createCurrentShotDisplayDataItemProducer());
			itemlist.add(createCurrentChannelIdDataItemProducer());
			itemlist.add(createCurrentSequenceReconsIdDataItemProducer());
			itemlist.add(createCurrentSequenceReconsDisplayDataItemProducer());
			itemlist.add(createCurrentSignalIdDataItemProducer());
			itemlist.add(createCurrentSignalDisplayDataItemProducer());
			itemlist.add(createCurrentBigleIdDataItemProducer());
			itemlist.add(createCurrentBigleDisplayDataItemProducer());
			itemlist.add(createCurrentSkewIdDataItemProducer());
			itemlist.add(createCurrentSkewDisplayDataItemProducer());
			itemlist.add(createCurrentColumnTfmIdDataItemProducer());
			itemlist.add(createCurrentRemanenceSDataItemProducer());
			itemlist.add(createCurrentDureeDefileDataItemProducer());
			itemlist.add(createCurrentLinkRDataItemProducer());
			itemlist.add(createCurrentLinkSDataItemProducer());
			itemlist.add(createCurrentLinkTDataItemProducer());
			itemlist.add(createCurrentLinkCDataItemProducer());
			itemlist.add(createCurrentLinkSeqRecDataItemProducer());
			itemlist.add(createCurrentLinkSigRecDataItemProducer());
			itemlist.add(createCurrentAllReglagesDisplayCFDataItemProducer());
			itemlist.add(createEditionLoiSelectedDataItemProducer());
			itemlist.add(createEditionTrajectoiresSelectedDataItemProducer());
			itemlist.add(createIsIntegraleDataItemProducer());
			itemlist.add(createIsReconstructionMultipleDataItemProducer());
			itemlist.add(createViewerBuildingApplicationTypeDataItemProducer());
			itemlist.add(createTableModelQuadGateDataItemProducer());
			itemlist.add(createSaulEditorFactoryDataItemProducer());
			itemlist.add(createAlarmEditorFactoryDataItemProducer());
			itemlist.add(createAlarmInstrumentedEditorFactoryDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "name");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSourceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSource");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSourceIdStringDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSourceIdString");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSourceOccNumberDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSourceOccNumber");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSalvoIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSalvoId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSalvoDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSalvoDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSequenceIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSequenceId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSequenceDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSequenceDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentShotIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentShotId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentShotDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentShotDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentChannelIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentChannelId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSequenceReconsIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSequenceReconsId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSequenceReconsDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSequenceReconsDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSignalIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSignalId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSignalDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSignalDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentBigleIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentBigleId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentBigleDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentBigleDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSkewIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSkewId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSkewDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentSkewDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentColumnTfmIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentColumnTfmId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentRemanenceSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentRemanenceS");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDureeDefileDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentDureeDefile");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkRDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentLinkR");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentLinkS");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentLinkT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkCDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentLinkC");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkSeqRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentLinkSeqRec");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkSigRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentLinkSigRec");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentAllReglagesDisplayCFDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "currentAllReglagesDisplayCF");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEditionLoiSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "editionLoiSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEditionTrajectoiresSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "editionTrajectoiresSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsIntegraleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "isIntegrale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsReconstructionMultipleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "isReconstructionMultiple");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createViewerBuildingApplicationTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "viewerBuildingApplicationType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelQuadGateDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "tableModelQuadGate");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaulEditorFactoryDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "saulEditorFactory");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAlarmEditorFactoryDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "alarmEditorFactory");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAlarmInstrumentedEditorFactoryDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManagerR.this, "alarmInstrumentedEditorFactory");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
	}
}
