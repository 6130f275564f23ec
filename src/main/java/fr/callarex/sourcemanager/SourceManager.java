/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <SourceManager>
*/
package fr.callarex.sourcemanager;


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


public class SourceManager 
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
		  "sources"
		, "modelCAO2DAcquis"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "SourceManager";
	private transient String		toolTip = "SourceManager";
	private transient String		titreSelected;
	private transient int		indexSelected = -1;
	private transient int		sourcenamesSelected = 0;
	private transient int		idTableModelSourceSelected = -1;
	private transient int		numPorteSelected = 0;
	private transient int		numVoieSelected = 0;
	private transient int		numTirSelected = 0;
	private transient int		numTirDisplay = 1;
	private transient int		numSequenceSelected = 0;
	private transient int		numSequenceDisplay = 1;
	private transient int		numRafaleSelected = 0;
	private transient int		numRafaleDisplay = 1;
	private transient int		numSequenceRecSelected = 0;
	private transient int		numSequenceRecDisplay = 1;
	private transient int		numSignalRecSelected = 0;
	private transient int		numSignalRecDisplay = 1;
	private transient int		numSkewSelected = 0;
	private transient float		numSkewDisplay = 0;
	private transient int		numBigleSelected = 0;
	private transient float		numBigleDisplay = 0;
	private transient boolean		currentSkewAvailable = false;
	private transient boolean		currentBigleAvailable = false;
	private transient boolean		currentCombinated = false;
	private transient boolean		currentSourceHasUTPath = false;
	private transient boolean		currentLinkR = false;
	private transient boolean		currentLinkS = false;
	private transient boolean		currentLinkT = false;
	private transient boolean		currentLinkC = false;
	private transient boolean		currentLinkX = false;
	private transient boolean		currentLinkY = false;
	private transient boolean		currentLinkSequenceRec = false;
	private transient boolean		currentLinkSignalRec = false;
	private transient boolean		currentLinkSkew = false;
	private transient boolean		currentLinkBigle = false;
	private transient int		currentDynamiqueRead = 0;
	private transient double		posX = 0;
	private transient double		posY = 0;
	private transient boolean		enAcquisition = false;
	private transient boolean		enPause = false;
	private transient boolean		integraleAllSalvoesSelected = false;
	private transient boolean		isPostBuilt = false;
	private transient int		typeRafale = 0;
	private transient int		typeViewDefault = 0;
	private transient int		viewerBuildingApplicationType = 0;


/* Déclaration des variables membre */
	private Source[]		sources;
	private transient ModelCAO2DAcqui[]		modelCAO2DAcquis;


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
	public SourceManager() {
		idNum = ++occNum;
		addVetoableChangeListener( new SourceManagerRangeVetoListener() );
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
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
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
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setTitreSelected( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitreSelected = titreSelected;

		vetoableChangeListeners.fireVetoableChange("titreSelected", oldtitreSelected, s);

		Vector targets = getClassListeners(oldtitreSelected, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.titreSelectedVetoChg( this, oldtitreSelected, s);
			}
		}

		titreSelected = s;

		doFirePropertyChange("titreSelected", oldtitreSelected, s);
		targets = getClassListeners(oldtitreSelected, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.titreSelectedPropChg( this, oldtitreSelected, s);
			}
		}
	}
	public String	getTitreSelected( ) {
		return titreSelected;
	}
	public void setIndexSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindexSelected = indexSelected;
		Object oldindexSelectedObj = new Integer(oldindexSelected);
		Object newindexSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexSelected", oldindexSelectedObj, newindexSelectedObj);

		Vector targets = getClassListeners(oldindexSelectedObj, newindexSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.indexSelectedVetoChg( this, oldindexSelectedObj, newindexSelectedObj);
			}
		}

		indexSelected = i;

		doFirePropertyChange("indexSelected", oldindexSelectedObj, newindexSelectedObj);
		targets = getClassListeners(oldindexSelectedObj, newindexSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.indexSelectedPropChg( this, oldindexSelectedObj, newindexSelectedObj);
			}
		}
	}
	public int	getIndexSelected( ) {
		return indexSelected;
	}
	public void setSourcenamesSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsourcenamesSelected = sourcenamesSelected;
		Object oldsourcenamesSelectedObj = new Integer(oldsourcenamesSelected);
		Object newsourcenamesSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sourcenamesSelected", oldsourcenamesSelectedObj, newsourcenamesSelectedObj);

		Vector targets = getClassListeners(oldsourcenamesSelectedObj, newsourcenamesSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.sourcenamesSelectedVetoChg( this, oldsourcenamesSelectedObj, newsourcenamesSelectedObj);
			}
		}

		sourcenamesSelected = i;

		doFirePropertyChange("sourcenamesSelected", oldsourcenamesSelectedObj, newsourcenamesSelectedObj);
		targets = getClassListeners(oldsourcenamesSelectedObj, newsourcenamesSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.sourcenamesSelectedPropChg( this, oldsourcenamesSelectedObj, newsourcenamesSelectedObj);
			}
		}
	}
	public int	getSourcenamesSelected( ) {
		return sourcenamesSelected;
	}
	public void setIdTableModelSourceSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldidTableModelSourceSelected = idTableModelSourceSelected;
		Object oldidTableModelSourceSelectedObj = new Integer(oldidTableModelSourceSelected);
		Object newidTableModelSourceSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("idTableModelSourceSelected", oldidTableModelSourceSelectedObj, newidTableModelSourceSelectedObj);

		Vector targets = getClassListeners(oldidTableModelSourceSelectedObj, newidTableModelSourceSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.idTableModelSourceSelectedVetoChg( this, oldidTableModelSourceSelectedObj, newidTableModelSourceSelectedObj);
			}
		}

		idTableModelSourceSelected = i;

		doFirePropertyChange("idTableModelSourceSelected", oldidTableModelSourceSelectedObj, newidTableModelSourceSelectedObj);
		targets = getClassListeners(oldidTableModelSourceSelectedObj, newidTableModelSourceSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.idTableModelSourceSelectedPropChg( this, oldidTableModelSourceSelectedObj, newidTableModelSourceSelectedObj);
			}
		}
	}
	public int	getIdTableModelSourceSelected( ) {
		return idTableModelSourceSelected;
	}
	public void setNumPorteSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumPorteSelected = numPorteSelected;
		Object oldnumPorteSelectedObj = new Integer(oldnumPorteSelected);
		Object newnumPorteSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numPorteSelected", oldnumPorteSelectedObj, newnumPorteSelectedObj);

		Vector targets = getClassListeners(oldnumPorteSelectedObj, newnumPorteSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numPorteSelectedVetoChg( this, oldnumPorteSelectedObj, newnumPorteSelectedObj);
			}
		}

		numPorteSelected = i;

		doFirePropertyChange("numPorteSelected", oldnumPorteSelectedObj, newnumPorteSelectedObj);
		targets = getClassListeners(oldnumPorteSelectedObj, newnumPorteSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numPorteSelectedPropChg( this, oldnumPorteSelectedObj, newnumPorteSelectedObj);
			}
		}
	}
	public int	getNumPorteSelected( ) {
		return numPorteSelected;
	}
	public void setNumVoieSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumVoieSelected = numVoieSelected;
		Object oldnumVoieSelectedObj = new Integer(oldnumVoieSelected);
		Object newnumVoieSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numVoieSelected", oldnumVoieSelectedObj, newnumVoieSelectedObj);

		Vector targets = getClassListeners(oldnumVoieSelectedObj, newnumVoieSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numVoieSelectedVetoChg( this, oldnumVoieSelectedObj, newnumVoieSelectedObj);
			}
		}

		numVoieSelected = i;

		doFirePropertyChange("numVoieSelected", oldnumVoieSelectedObj, newnumVoieSelectedObj);
		targets = getClassListeners(oldnumVoieSelectedObj, newnumVoieSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numVoieSelectedPropChg( this, oldnumVoieSelectedObj, newnumVoieSelectedObj);
			}
		}
	}
	public int	getNumVoieSelected( ) {
		return numVoieSelected;
	}
	public DataRange getNumVoieSelectedDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setNumTirSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumTirSelected = numTirSelected;
		Object oldnumTirSelectedObj = new Integer(oldnumTirSelected);
		Object newnumTirSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numTirSelected", oldnumTirSelectedObj, newnumTirSelectedObj);

		Vector targets = getClassListeners(oldnumTirSelectedObj, newnumTirSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numTirSelectedVetoChg( this, oldnumTirSelectedObj, newnumTirSelectedObj);
			}
		}

		numTirSelected = i;

		doFirePropertyChange("numTirSelected", oldnumTirSelectedObj, newnumTirSelectedObj);
		targets = getClassListeners(oldnumTirSelectedObj, newnumTirSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numTirSelectedPropChg( this, oldnumTirSelectedObj, newnumTirSelectedObj);
			}
		}
	}
	public int	getNumTirSelected( ) {
		return numTirSelected;
	}
	public DataRange getNumTirSelectedDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setNumTirDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumTirDisplay = numTirDisplay;
		Object oldnumTirDisplayObj = new Integer(oldnumTirDisplay);
		Object newnumTirDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numTirDisplay", oldnumTirDisplayObj, newnumTirDisplayObj);

		Vector targets = getClassListeners(oldnumTirDisplayObj, newnumTirDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numTirDisplayVetoChg( this, oldnumTirDisplayObj, newnumTirDisplayObj);
			}
		}

		numTirDisplay = i;

		doFirePropertyChange("numTirDisplay", oldnumTirDisplayObj, newnumTirDisplayObj);
		targets = getClassListeners(oldnumTirDisplayObj, newnumTirDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numTirDisplayPropChg( this, oldnumTirDisplayObj, newnumTirDisplayObj);
			}
		}
	}
	public int	getNumTirDisplay( ) {
		return numTirDisplay;
	}
	public void setNumSequenceSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSequenceSelected = numSequenceSelected;
		Object oldnumSequenceSelectedObj = new Integer(oldnumSequenceSelected);
		Object newnumSequenceSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSequenceSelected", oldnumSequenceSelectedObj, newnumSequenceSelectedObj);

		Vector targets = getClassListeners(oldnumSequenceSelectedObj, newnumSequenceSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSequenceSelectedVetoChg( this, oldnumSequenceSelectedObj, newnumSequenceSelectedObj);
			}
		}

		numSequenceSelected = i;

		doFirePropertyChange("numSequenceSelected", oldnumSequenceSelectedObj, newnumSequenceSelectedObj);
		targets = getClassListeners(oldnumSequenceSelectedObj, newnumSequenceSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSequenceSelectedPropChg( this, oldnumSequenceSelectedObj, newnumSequenceSelectedObj);
			}
		}
	}
	public int	getNumSequenceSelected( ) {
		return numSequenceSelected;
	}
	public DataRange getNumSequenceSelectedDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setNumSequenceDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSequenceDisplay = numSequenceDisplay;
		Object oldnumSequenceDisplayObj = new Integer(oldnumSequenceDisplay);
		Object newnumSequenceDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSequenceDisplay", oldnumSequenceDisplayObj, newnumSequenceDisplayObj);

		Vector targets = getClassListeners(oldnumSequenceDisplayObj, newnumSequenceDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSequenceDisplayVetoChg( this, oldnumSequenceDisplayObj, newnumSequenceDisplayObj);
			}
		}

		numSequenceDisplay = i;

		doFirePropertyChange("numSequenceDisplay", oldnumSequenceDisplayObj, newnumSequenceDisplayObj);
		targets = getClassListeners(oldnumSequenceDisplayObj, newnumSequenceDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSequenceDisplayPropChg( this, oldnumSequenceDisplayObj, newnumSequenceDisplayObj);
			}
		}
	}
	public int	getNumSequenceDisplay( ) {
		return numSequenceDisplay;
	}
	public void setNumRafaleSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumRafaleSelected = numRafaleSelected;
		Object oldnumRafaleSelectedObj = new Integer(oldnumRafaleSelected);
		Object newnumRafaleSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numRafaleSelected", oldnumRafaleSelectedObj, newnumRafaleSelectedObj);

		Vector targets = getClassListeners(oldnumRafaleSelectedObj, newnumRafaleSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numRafaleSelectedVetoChg( this, oldnumRafaleSelectedObj, newnumRafaleSelectedObj);
			}
		}

		numRafaleSelected = i;

		doFirePropertyChange("numRafaleSelected", oldnumRafaleSelectedObj, newnumRafaleSelectedObj);
		targets = getClassListeners(oldnumRafaleSelectedObj, newnumRafaleSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numRafaleSelectedPropChg( this, oldnumRafaleSelectedObj, newnumRafaleSelectedObj);
			}
		}
	}
	public int	getNumRafaleSelected( ) {
		return numRafaleSelected;
	}
	public DataRange getNumRafaleSelectedDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setNumRafaleDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumRafaleDisplay = numRafaleDisplay;
		Object oldnumRafaleDisplayObj = new Integer(oldnumRafaleDisplay);
		Object newnumRafaleDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numRafaleDisplay", oldnumRafaleDisplayObj, newnumRafaleDisplayObj);

		Vector targets = getClassListeners(oldnumRafaleDisplayObj, newnumRafaleDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numRafaleDisplayVetoChg( this, oldnumRafaleDisplayObj, newnumRafaleDisplayObj);
			}
		}

		numRafaleDisplay = i;

		doFirePropertyChange("numRafaleDisplay", oldnumRafaleDisplayObj, newnumRafaleDisplayObj);
		targets = getClassListeners(oldnumRafaleDisplayObj, newnumRafaleDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numRafaleDisplayPropChg( this, oldnumRafaleDisplayObj, newnumRafaleDisplayObj);
			}
		}
	}
	public int	getNumRafaleDisplay( ) {
		return numRafaleDisplay;
	}
	public void setNumSequenceRecSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSequenceRecSelected = numSequenceRecSelected;
		Object oldnumSequenceRecSelectedObj = new Integer(oldnumSequenceRecSelected);
		Object newnumSequenceRecSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSequenceRecSelected", oldnumSequenceRecSelectedObj, newnumSequenceRecSelectedObj);

		Vector targets = getClassListeners(oldnumSequenceRecSelectedObj, newnumSequenceRecSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSequenceRecSelectedVetoChg( this, oldnumSequenceRecSelectedObj, newnumSequenceRecSelectedObj);
			}
		}

		numSequenceRecSelected = i;

		doFirePropertyChange("numSequenceRecSelected", oldnumSequenceRecSelectedObj, newnumSequenceRecSelectedObj);
		targets = getClassListeners(oldnumSequenceRecSelectedObj, newnumSequenceRecSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSequenceRecSelectedPropChg( this, oldnumSequenceRecSelectedObj, newnumSequenceRecSelectedObj);
			}
		}
	}
	public int	getNumSequenceRecSelected( ) {
		return numSequenceRecSelected;
	}
	public DataRange getNumSequenceRecSelectedDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setNumSequenceRecDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSequenceRecDisplay = numSequenceRecDisplay;
		Object oldnumSequenceRecDisplayObj = new Integer(oldnumSequenceRecDisplay);
		Object newnumSequenceRecDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSequenceRecDisplay", oldnumSequenceRecDisplayObj, newnumSequenceRecDisplayObj);

		Vector targets = getClassListeners(oldnumSequenceRecDisplayObj, newnumSequenceRecDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSequenceRecDisplayVetoChg( this, oldnumSequenceRecDisplayObj, newnumSequenceRecDisplayObj);
			}
		}

		numSequenceRecDisplay = i;

		doFirePropertyChange("numSequenceRecDisplay", oldnumSequenceRecDisplayObj, newnumSequenceRecDisplayObj);
		targets = getClassListeners(oldnumSequenceRecDisplayObj, newnumSequenceRecDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSequenceRecDisplayPropChg( this, oldnumSequenceRecDisplayObj, newnumSequenceRecDisplayObj);
			}
		}
	}
	public int	getNumSequenceRecDisplay( ) {
		return numSequenceRecDisplay;
	}
	public void setNumSignalRecSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSignalRecSelected = numSignalRecSelected;
		Object oldnumSignalRecSelectedObj = new Integer(oldnumSignalRecSelected);
		Object newnumSignalRecSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSignalRecSelected", oldnumSignalRecSelectedObj, newnumSignalRecSelectedObj);

		Vector targets = getClassListeners(oldnumSignalRecSelectedObj, newnumSignalRecSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSignalRecSelectedVetoChg( this, oldnumSignalRecSelectedObj, newnumSignalRecSelectedObj);
			}
		}

		numSignalRecSelected = i;

		doFirePropertyChange("numSignalRecSelected", oldnumSignalRecSelectedObj, newnumSignalRecSelectedObj);
		targets = getClassListeners(oldnumSignalRecSelectedObj, newnumSignalRecSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSignalRecSelectedPropChg( this, oldnumSignalRecSelectedObj, newnumSignalRecSelectedObj);
			}
		}
	}
	public int	getNumSignalRecSelected( ) {
		return numSignalRecSelected;
	}
	public DataRange getNumSignalRecSelectedDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setNumSignalRecDisplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSignalRecDisplay = numSignalRecDisplay;
		Object oldnumSignalRecDisplayObj = new Integer(oldnumSignalRecDisplay);
		Object newnumSignalRecDisplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSignalRecDisplay", oldnumSignalRecDisplayObj, newnumSignalRecDisplayObj);

		Vector targets = getClassListeners(oldnumSignalRecDisplayObj, newnumSignalRecDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSignalRecDisplayVetoChg( this, oldnumSignalRecDisplayObj, newnumSignalRecDisplayObj);
			}
		}

		numSignalRecDisplay = i;

		doFirePropertyChange("numSignalRecDisplay", oldnumSignalRecDisplayObj, newnumSignalRecDisplayObj);
		targets = getClassListeners(oldnumSignalRecDisplayObj, newnumSignalRecDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSignalRecDisplayPropChg( this, oldnumSignalRecDisplayObj, newnumSignalRecDisplayObj);
			}
		}
	}
	public int	getNumSignalRecDisplay( ) {
		return numSignalRecDisplay;
	}
	public void setNumSkewSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSkewSelected = numSkewSelected;
		Object oldnumSkewSelectedObj = new Integer(oldnumSkewSelected);
		Object newnumSkewSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSkewSelected", oldnumSkewSelectedObj, newnumSkewSelectedObj);

		Vector targets = getClassListeners(oldnumSkewSelectedObj, newnumSkewSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSkewSelectedVetoChg( this, oldnumSkewSelectedObj, newnumSkewSelectedObj);
			}
		}

		numSkewSelected = i;

		doFirePropertyChange("numSkewSelected", oldnumSkewSelectedObj, newnumSkewSelectedObj);
		targets = getClassListeners(oldnumSkewSelectedObj, newnumSkewSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSkewSelectedPropChg( this, oldnumSkewSelectedObj, newnumSkewSelectedObj);
			}
		}
	}
	public int	getNumSkewSelected( ) {
		return numSkewSelected;
	}
	public void setNumSkewDisplay( float f )
			throws java.beans.PropertyVetoException
	{
		float oldnumSkewDisplay = numSkewDisplay;
		Object oldnumSkewDisplayObj = new Float(oldnumSkewDisplay);
		Object newnumSkewDisplayObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("numSkewDisplay", oldnumSkewDisplayObj, newnumSkewDisplayObj);

		Vector targets = getClassListeners(oldnumSkewDisplayObj, newnumSkewDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSkewDisplayVetoChg( this, oldnumSkewDisplayObj, newnumSkewDisplayObj);
			}
		}

		numSkewDisplay = f;

		doFirePropertyChange("numSkewDisplay", oldnumSkewDisplayObj, newnumSkewDisplayObj);
		targets = getClassListeners(oldnumSkewDisplayObj, newnumSkewDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numSkewDisplayPropChg( this, oldnumSkewDisplayObj, newnumSkewDisplayObj);
			}
		}
	}
	public float	getNumSkewDisplay( ) {
		return numSkewDisplay;
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getNumSkewDisplayPreviousValue ( ) {
		float cour = getNumSkewDisplay();
		float next = computeNumSkewDisplayIncrementalValue( cour, false);
		return new Float(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getNumSkewDisplayNextValue ( ) {
		float cour = getNumSkewDisplay();
		float next = computeNumSkewDisplayIncrementalValue( cour, true);
		return new Float(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected float getNumSkewDisplayIncrementalStep() {
		return 1;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected float computeNumSkewDisplayIncrementalValue(float cour, boolean plus) {
		float step = getNumSkewDisplayIncrementalStep();
		float next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public void setNumBigleSelected( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumBigleSelected = numBigleSelected;
		Object oldnumBigleSelectedObj = new Integer(oldnumBigleSelected);
		Object newnumBigleSelectedObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numBigleSelected", oldnumBigleSelectedObj, newnumBigleSelectedObj);

		Vector targets = getClassListeners(oldnumBigleSelectedObj, newnumBigleSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numBigleSelectedVetoChg( this, oldnumBigleSelectedObj, newnumBigleSelectedObj);
			}
		}

		numBigleSelected = i;

		doFirePropertyChange("numBigleSelected", oldnumBigleSelectedObj, newnumBigleSelectedObj);
		targets = getClassListeners(oldnumBigleSelectedObj, newnumBigleSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numBigleSelectedPropChg( this, oldnumBigleSelectedObj, newnumBigleSelectedObj);
			}
		}
	}
	public int	getNumBigleSelected( ) {
		return numBigleSelected;
	}
	public void setNumBigleDisplay( float f )
			throws java.beans.PropertyVetoException
	{
		float oldnumBigleDisplay = numBigleDisplay;
		Object oldnumBigleDisplayObj = new Float(oldnumBigleDisplay);
		Object newnumBigleDisplayObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("numBigleDisplay", oldnumBigleDisplayObj, newnumBigleDisplayObj);

		Vector targets = getClassListeners(oldnumBigleDisplayObj, newnumBigleDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numBigleDisplayVetoChg( this, oldnumBigleDisplayObj, newnumBigleDisplayObj);
			}
		}

		numBigleDisplay = f;

		doFirePropertyChange("numBigleDisplay", oldnumBigleDisplayObj, newnumBigleDisplayObj);
		targets = getClassListeners(oldnumBigleDisplayObj, newnumBigleDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.numBigleDisplayPropChg( this, oldnumBigleDisplayObj, newnumBigleDisplayObj);
			}
		}
	}
	public float	getNumBigleDisplay( ) {
		return numBigleDisplay;
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getNumBigleDisplayPreviousValue ( ) {
		float cour = getNumBigleDisplay();
		float next = computeNumBigleDisplayIncrementalValue( cour, false);
		return new Float(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getNumBigleDisplayNextValue ( ) {
		float cour = getNumBigleDisplay();
		float next = computeNumBigleDisplayIncrementalValue( cour, true);
		return new Float(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected float getNumBigleDisplayIncrementalStep() {
		return 1;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected float computeNumBigleDisplayIncrementalValue(float cour, boolean plus) {
		float step = getNumBigleDisplayIncrementalStep();
		float next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public void setCurrentSkewAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentSkewAvailable = currentSkewAvailable;
		Object oldcurrentSkewAvailableObj = Boolean.valueOf(oldcurrentSkewAvailable);
		Object newcurrentSkewAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentSkewAvailable", oldcurrentSkewAvailableObj, newcurrentSkewAvailableObj);

		Vector targets = getClassListeners(oldcurrentSkewAvailableObj, newcurrentSkewAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentSkewAvailableVetoChg( this, oldcurrentSkewAvailableObj, newcurrentSkewAvailableObj);
			}
		}

		currentSkewAvailable = b;

		doFirePropertyChange("currentSkewAvailable", oldcurrentSkewAvailableObj, newcurrentSkewAvailableObj);
		targets = getClassListeners(oldcurrentSkewAvailableObj, newcurrentSkewAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentSkewAvailablePropChg( this, oldcurrentSkewAvailableObj, newcurrentSkewAvailableObj);
			}
		}
	}
	public boolean	getCurrentSkewAvailable( ) {
		return currentSkewAvailable;
	}
	public void setCurrentBigleAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentBigleAvailable = currentBigleAvailable;
		Object oldcurrentBigleAvailableObj = Boolean.valueOf(oldcurrentBigleAvailable);
		Object newcurrentBigleAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentBigleAvailable", oldcurrentBigleAvailableObj, newcurrentBigleAvailableObj);

		Vector targets = getClassListeners(oldcurrentBigleAvailableObj, newcurrentBigleAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentBigleAvailableVetoChg( this, oldcurrentBigleAvailableObj, newcurrentBigleAvailableObj);
			}
		}

		currentBigleAvailable = b;

		doFirePropertyChange("currentBigleAvailable", oldcurrentBigleAvailableObj, newcurrentBigleAvailableObj);
		targets = getClassListeners(oldcurrentBigleAvailableObj, newcurrentBigleAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentBigleAvailablePropChg( this, oldcurrentBigleAvailableObj, newcurrentBigleAvailableObj);
			}
		}
	}
	public boolean	getCurrentBigleAvailable( ) {
		return currentBigleAvailable;
	}
	public void setCurrentCombinated( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentCombinated = currentCombinated;
		Object oldcurrentCombinatedObj = Boolean.valueOf(oldcurrentCombinated);
		Object newcurrentCombinatedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentCombinated", oldcurrentCombinatedObj, newcurrentCombinatedObj);

		Vector targets = getClassListeners(oldcurrentCombinatedObj, newcurrentCombinatedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentCombinatedVetoChg( this, oldcurrentCombinatedObj, newcurrentCombinatedObj);
			}
		}

		currentCombinated = b;

		doFirePropertyChange("currentCombinated", oldcurrentCombinatedObj, newcurrentCombinatedObj);
		targets = getClassListeners(oldcurrentCombinatedObj, newcurrentCombinatedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentCombinatedPropChg( this, oldcurrentCombinatedObj, newcurrentCombinatedObj);
			}
		}
	}
	public boolean	getCurrentCombinated( ) {
		return currentCombinated;
	}
	public void setCurrentSourceHasUTPath( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentSourceHasUTPath = currentSourceHasUTPath;
		Object oldcurrentSourceHasUTPathObj = Boolean.valueOf(oldcurrentSourceHasUTPath);
		Object newcurrentSourceHasUTPathObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentSourceHasUTPath", oldcurrentSourceHasUTPathObj, newcurrentSourceHasUTPathObj);

		Vector targets = getClassListeners(oldcurrentSourceHasUTPathObj, newcurrentSourceHasUTPathObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentSourceHasUTPathVetoChg( this, oldcurrentSourceHasUTPathObj, newcurrentSourceHasUTPathObj);
			}
		}

		currentSourceHasUTPath = b;

		doFirePropertyChange("currentSourceHasUTPath", oldcurrentSourceHasUTPathObj, newcurrentSourceHasUTPathObj);
		targets = getClassListeners(oldcurrentSourceHasUTPathObj, newcurrentSourceHasUTPathObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentSourceHasUTPathPropChg( this, oldcurrentSourceHasUTPathObj, newcurrentSourceHasUTPathObj);
			}
		}
	}
	public boolean	getCurrentSourceHasUTPath( ) {
		return currentSourceHasUTPath;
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
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkRVetoChg( this, oldcurrentLinkRObj, newcurrentLinkRObj);
			}
		}

		currentLinkR = b;

		doFirePropertyChange("currentLinkR", oldcurrentLinkRObj, newcurrentLinkRObj);
		targets = getClassListeners(oldcurrentLinkRObj, newcurrentLinkRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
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
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkSVetoChg( this, oldcurrentLinkSObj, newcurrentLinkSObj);
			}
		}

		currentLinkS = b;

		doFirePropertyChange("currentLinkS", oldcurrentLinkSObj, newcurrentLinkSObj);
		targets = getClassListeners(oldcurrentLinkSObj, newcurrentLinkSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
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
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkTVetoChg( this, oldcurrentLinkTObj, newcurrentLinkTObj);
			}
		}

		currentLinkT = b;

		doFirePropertyChange("currentLinkT", oldcurrentLinkTObj, newcurrentLinkTObj);
		targets = getClassListeners(oldcurrentLinkTObj, newcurrentLinkTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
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
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkCVetoChg( this, oldcurrentLinkCObj, newcurrentLinkCObj);
			}
		}

		currentLinkC = b;

		doFirePropertyChange("currentLinkC", oldcurrentLinkCObj, newcurrentLinkCObj);
		targets = getClassListeners(oldcurrentLinkCObj, newcurrentLinkCObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkCPropChg( this, oldcurrentLinkCObj, newcurrentLinkCObj);
			}
		}
	}
	public boolean	getCurrentLinkC( ) {
		return currentLinkC;
	}
	public void setCurrentLinkX( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkX = currentLinkX;
		Object oldcurrentLinkXObj = Boolean.valueOf(oldcurrentLinkX);
		Object newcurrentLinkXObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkX", oldcurrentLinkXObj, newcurrentLinkXObj);

		Vector targets = getClassListeners(oldcurrentLinkXObj, newcurrentLinkXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkXVetoChg( this, oldcurrentLinkXObj, newcurrentLinkXObj);
			}
		}

		currentLinkX = b;

		doFirePropertyChange("currentLinkX", oldcurrentLinkXObj, newcurrentLinkXObj);
		targets = getClassListeners(oldcurrentLinkXObj, newcurrentLinkXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkXPropChg( this, oldcurrentLinkXObj, newcurrentLinkXObj);
			}
		}
	}
	public boolean	getCurrentLinkX( ) {
		return currentLinkX;
	}
	public void setCurrentLinkY( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkY = currentLinkY;
		Object oldcurrentLinkYObj = Boolean.valueOf(oldcurrentLinkY);
		Object newcurrentLinkYObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkY", oldcurrentLinkYObj, newcurrentLinkYObj);

		Vector targets = getClassListeners(oldcurrentLinkYObj, newcurrentLinkYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkYVetoChg( this, oldcurrentLinkYObj, newcurrentLinkYObj);
			}
		}

		currentLinkY = b;

		doFirePropertyChange("currentLinkY", oldcurrentLinkYObj, newcurrentLinkYObj);
		targets = getClassListeners(oldcurrentLinkYObj, newcurrentLinkYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkYPropChg( this, oldcurrentLinkYObj, newcurrentLinkYObj);
			}
		}
	}
	public boolean	getCurrentLinkY( ) {
		return currentLinkY;
	}
	public void setCurrentLinkSequenceRec( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkSequenceRec = currentLinkSequenceRec;
		Object oldcurrentLinkSequenceRecObj = Boolean.valueOf(oldcurrentLinkSequenceRec);
		Object newcurrentLinkSequenceRecObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkSequenceRec", oldcurrentLinkSequenceRecObj, newcurrentLinkSequenceRecObj);

		Vector targets = getClassListeners(oldcurrentLinkSequenceRecObj, newcurrentLinkSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkSequenceRecVetoChg( this, oldcurrentLinkSequenceRecObj, newcurrentLinkSequenceRecObj);
			}
		}

		currentLinkSequenceRec = b;

		doFirePropertyChange("currentLinkSequenceRec", oldcurrentLinkSequenceRecObj, newcurrentLinkSequenceRecObj);
		targets = getClassListeners(oldcurrentLinkSequenceRecObj, newcurrentLinkSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkSequenceRecPropChg( this, oldcurrentLinkSequenceRecObj, newcurrentLinkSequenceRecObj);
			}
		}
	}
	public boolean	getCurrentLinkSequenceRec( ) {
		return currentLinkSequenceRec;
	}
	public void setCurrentLinkSignalRec( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkSignalRec = currentLinkSignalRec;
		Object oldcurrentLinkSignalRecObj = Boolean.valueOf(oldcurrentLinkSignalRec);
		Object newcurrentLinkSignalRecObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkSignalRec", oldcurrentLinkSignalRecObj, newcurrentLinkSignalRecObj);

		Vector targets = getClassListeners(oldcurrentLinkSignalRecObj, newcurrentLinkSignalRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkSignalRecVetoChg( this, oldcurrentLinkSignalRecObj, newcurrentLinkSignalRecObj);
			}
		}

		currentLinkSignalRec = b;

		doFirePropertyChange("currentLinkSignalRec", oldcurrentLinkSignalRecObj, newcurrentLinkSignalRecObj);
		targets = getClassListeners(oldcurrentLinkSignalRecObj, newcurrentLinkSignalRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkSignalRecPropChg( this, oldcurrentLinkSignalRecObj, newcurrentLinkSignalRecObj);
			}
		}
	}
	public boolean	getCurrentLinkSignalRec( ) {
		return currentLinkSignalRec;
	}
	public void setCurrentLinkSkew( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkSkew = currentLinkSkew;
		Object oldcurrentLinkSkewObj = Boolean.valueOf(oldcurrentLinkSkew);
		Object newcurrentLinkSkewObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkSkew", oldcurrentLinkSkewObj, newcurrentLinkSkewObj);

		Vector targets = getClassListeners(oldcurrentLinkSkewObj, newcurrentLinkSkewObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkSkewVetoChg( this, oldcurrentLinkSkewObj, newcurrentLinkSkewObj);
			}
		}

		currentLinkSkew = b;

		doFirePropertyChange("currentLinkSkew", oldcurrentLinkSkewObj, newcurrentLinkSkewObj);
		targets = getClassListeners(oldcurrentLinkSkewObj, newcurrentLinkSkewObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkSkewPropChg( this, oldcurrentLinkSkewObj, newcurrentLinkSkewObj);
			}
		}
	}
	public boolean	getCurrentLinkSkew( ) {
		return currentLinkSkew;
	}
	public void setCurrentLinkBigle( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLinkBigle = currentLinkBigle;
		Object oldcurrentLinkBigleObj = Boolean.valueOf(oldcurrentLinkBigle);
		Object newcurrentLinkBigleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLinkBigle", oldcurrentLinkBigleObj, newcurrentLinkBigleObj);

		Vector targets = getClassListeners(oldcurrentLinkBigleObj, newcurrentLinkBigleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkBigleVetoChg( this, oldcurrentLinkBigleObj, newcurrentLinkBigleObj);
			}
		}

		currentLinkBigle = b;

		doFirePropertyChange("currentLinkBigle", oldcurrentLinkBigleObj, newcurrentLinkBigleObj);
		targets = getClassListeners(oldcurrentLinkBigleObj, newcurrentLinkBigleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentLinkBiglePropChg( this, oldcurrentLinkBigleObj, newcurrentLinkBigleObj);
			}
		}
	}
	public boolean	getCurrentLinkBigle( ) {
		return currentLinkBigle;
	}
	public void setCurrentDynamiqueRead( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDynamiqueRead = currentDynamiqueRead;
		Object oldcurrentDynamiqueReadObj = new Integer(oldcurrentDynamiqueRead);
		Object newcurrentDynamiqueReadObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDynamiqueRead", oldcurrentDynamiqueReadObj, newcurrentDynamiqueReadObj);

		Vector targets = getClassListeners(oldcurrentDynamiqueReadObj, newcurrentDynamiqueReadObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentDynamiqueReadVetoChg( this, oldcurrentDynamiqueReadObj, newcurrentDynamiqueReadObj);
			}
		}

		currentDynamiqueRead = i;

		doFirePropertyChange("currentDynamiqueRead", oldcurrentDynamiqueReadObj, newcurrentDynamiqueReadObj);
		targets = getClassListeners(oldcurrentDynamiqueReadObj, newcurrentDynamiqueReadObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.currentDynamiqueReadPropChg( this, oldcurrentDynamiqueReadObj, newcurrentDynamiqueReadObj);
			}
		}
	}
	public int	getCurrentDynamiqueRead( ) {
		return currentDynamiqueRead;
	}
	public void setPosX( double d )
			throws java.beans.PropertyVetoException
	{
		double oldposX = posX;
		Object oldposXObj = new Double(oldposX);
		Object newposXObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posX", oldposXObj, newposXObj);

		Vector targets = getClassListeners(oldposXObj, newposXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.posXVetoChg( this, oldposXObj, newposXObj);
			}
		}

		posX = d;

		doFirePropertyChange("posX", oldposXObj, newposXObj);
		targets = getClassListeners(oldposXObj, newposXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.posXPropChg( this, oldposXObj, newposXObj);
			}
		}
	}
	public double	getPosX( ) {
		return posX;
	}

		private fr.ralbetor.javax.units.DUnit _posXUnit; //mémo unit pour support convertisseur

	public fr.ralbetor.javax.units.DUnit getPosXUnit ( ) {
		if(_posXUnit != null )
			return _posXUnit;
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_pointDec");
		if(u == null )
			return null;
		_posXUnit = u.clone(u.getUnitName(),"posX");
		_posXUnit.setUnitsConverters(getPositionUnitsConverters());
		return _posXUnit;
	}
	public void setPosY( double d )
			throws java.beans.PropertyVetoException
	{
		double oldposY = posY;
		Object oldposYObj = new Double(oldposY);
		Object newposYObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posY", oldposYObj, newposYObj);

		Vector targets = getClassListeners(oldposYObj, newposYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.posYVetoChg( this, oldposYObj, newposYObj);
			}
		}

		posY = d;

		doFirePropertyChange("posY", oldposYObj, newposYObj);
		targets = getClassListeners(oldposYObj, newposYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.posYPropChg( this, oldposYObj, newposYObj);
			}
		}
	}
	public double	getPosY( ) {
		return posY;
	}

		private fr.ralbetor.javax.units.DUnit _posYUnit; //mémo unit pour support convertisseur

	public fr.ralbetor.javax.units.DUnit getPosYUnit ( ) {
		if(_posYUnit != null )
			return _posYUnit;
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_pointDec");
		if(u == null )
			return null;
		_posYUnit = u.clone(u.getUnitName(),"posY");
		_posYUnit.setUnitsConverters(getPositionUnitsConverters());
		return _posYUnit;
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
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.enAcquisitionVetoChg( this, oldenAcquisitionObj, newenAcquisitionObj);
			}
		}

		enAcquisition = b;

		doFirePropertyChange("enAcquisition", oldenAcquisitionObj, newenAcquisitionObj);
		targets = getClassListeners(oldenAcquisitionObj, newenAcquisitionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.enAcquisitionPropChg( this, oldenAcquisitionObj, newenAcquisitionObj);
			}
		}
	}
	public boolean	getEnAcquisition( ) {
		return enAcquisition;
	}
	public void setEnPause( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldenPause = enPause;
		Object oldenPauseObj = Boolean.valueOf(oldenPause);
		Object newenPauseObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("enPause", oldenPauseObj, newenPauseObj);

		Vector targets = getClassListeners(oldenPauseObj, newenPauseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.enPauseVetoChg( this, oldenPauseObj, newenPauseObj);
			}
		}

		enPause = b;

		doFirePropertyChange("enPause", oldenPauseObj, newenPauseObj);
		targets = getClassListeners(oldenPauseObj, newenPauseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.enPausePropChg( this, oldenPauseObj, newenPauseObj);
			}
		}
	}
	public boolean	getEnPause( ) {
		return enPause;
	}
	public void setIntegraleAllSalvoesSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldintegraleAllSalvoesSelected = integraleAllSalvoesSelected;
		Object oldintegraleAllSalvoesSelectedObj = Boolean.valueOf(oldintegraleAllSalvoesSelected);
		Object newintegraleAllSalvoesSelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("integraleAllSalvoesSelected", oldintegraleAllSalvoesSelectedObj, newintegraleAllSalvoesSelectedObj);

		Vector targets = getClassListeners(oldintegraleAllSalvoesSelectedObj, newintegraleAllSalvoesSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.integraleAllSalvoesSelectedVetoChg( this, oldintegraleAllSalvoesSelectedObj, newintegraleAllSalvoesSelectedObj);
			}
		}

		integraleAllSalvoesSelected = b;

		doFirePropertyChange("integraleAllSalvoesSelected", oldintegraleAllSalvoesSelectedObj, newintegraleAllSalvoesSelectedObj);
		targets = getClassListeners(oldintegraleAllSalvoesSelectedObj, newintegraleAllSalvoesSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.integraleAllSalvoesSelectedPropChg( this, oldintegraleAllSalvoesSelectedObj, newintegraleAllSalvoesSelectedObj);
			}
		}
	}
	public boolean	getIntegraleAllSalvoesSelected( ) {
		return integraleAllSalvoesSelected;
	}
	public void setIsPostBuilt( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisPostBuilt = isPostBuilt;
		Object oldisPostBuiltObj = Boolean.valueOf(oldisPostBuilt);
		Object newisPostBuiltObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isPostBuilt", oldisPostBuiltObj, newisPostBuiltObj);

		Vector targets = getClassListeners(oldisPostBuiltObj, newisPostBuiltObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.isPostBuiltVetoChg( this, oldisPostBuiltObj, newisPostBuiltObj);
			}
		}

		isPostBuilt = b;

		doFirePropertyChange("isPostBuilt", oldisPostBuiltObj, newisPostBuiltObj);
		targets = getClassListeners(oldisPostBuiltObj, newisPostBuiltObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.isPostBuiltPropChg( this, oldisPostBuiltObj, newisPostBuiltObj);
			}
		}
	}
	public boolean	getIsPostBuilt( ) {
		return isPostBuilt;
	}
	public void setTypeRafale( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeRafale = typeRafale;
		Object oldtypeRafaleObj = new Integer(oldtypeRafale);
		Object newtypeRafaleObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeRafale", oldtypeRafaleObj, newtypeRafaleObj);

		Vector targets = getClassListeners(oldtypeRafaleObj, newtypeRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.typeRafaleVetoChg( this, oldtypeRafaleObj, newtypeRafaleObj);
			}
		}

		typeRafale = i;

		doFirePropertyChange("typeRafale", oldtypeRafaleObj, newtypeRafaleObj);
		targets = getClassListeners(oldtypeRafaleObj, newtypeRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.typeRafalePropChg( this, oldtypeRafaleObj, newtypeRafaleObj);
			}
		}
	}
	public int	getTypeRafale( ) {
		return typeRafale;
	}
	public void setTypeViewDefault( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeViewDefault = typeViewDefault;
		Object oldtypeViewDefaultObj = new Integer(oldtypeViewDefault);
		Object newtypeViewDefaultObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeViewDefault", oldtypeViewDefaultObj, newtypeViewDefaultObj);

		Vector targets = getClassListeners(oldtypeViewDefaultObj, newtypeViewDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.typeViewDefaultVetoChg( this, oldtypeViewDefaultObj, newtypeViewDefaultObj);
			}
		}

		typeViewDefault = i;

		doFirePropertyChange("typeViewDefault", oldtypeViewDefaultObj, newtypeViewDefaultObj);
		targets = getClassListeners(oldtypeViewDefaultObj, newtypeViewDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.typeViewDefaultPropChg( this, oldtypeViewDefaultObj, newtypeViewDefaultObj);
			}
		}
	}
	public int	getTypeViewDefault( ) {
		return typeViewDefault;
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
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.viewerBuildingApplicationTypeVetoChg( this, oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
			}
		}

		viewerBuildingApplicationType = i;

		doFirePropertyChange("viewerBuildingApplicationType", oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
		targets = getClassListeners(oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.viewerBuildingApplicationTypePropChg( this, oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
			}
		}
	}
	public int	getViewerBuildingApplicationType( ) {
		return viewerBuildingApplicationType;
	}
	public void setSources( Source[] s )
			throws java.beans.PropertyVetoException
	{
		Source[] oldsources = sources;

		vetoableChangeListeners.fireVetoableChange("sources", oldsources, s);

		Vector targets = getClassListeners(oldsources, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.sourcesVetoChg( this, oldsources, s);
			}
		}

		int nodeIndex = getInsertionIndex("sources", 0);
		sources = s;

		doFirePropertyChange("sources", oldsources, s);
		targets = getClassListeners(oldsources, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.sourcesPropChg( this, oldsources, s);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldsources != null ) oldln = oldsources.length;
		if( s != null ) newln = s.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldsources != null && ii < oldln ) oldNode = oldsources[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(s != null && ii < newln ) newNode = s[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sources"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public Source[]	getSources( ) {
		return sources;
	}
	public void setSourcesAt( Source s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		Source oldsources = sources[indx0];

		vetoableChangeListeners.fireVetoableChange("sources", oldsources, s);

		Vector targets = getClassListeners(oldsources, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.sourcesVetoChg( this, oldsources, s);
			}
		}

		int nodeIndex = getInsertionIndex("sources", indx0);
		sources[indx0] = s;
		doFirePropertyChange("sources", oldsources, s);
		targets = getClassListeners(oldsources, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.sourcesPropChg( this, oldsources, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldsources != null ) oldNode = oldsources.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sources"
										, nodeIndex
										);
	}
	public void addSources( Source s )
			throws java.beans.PropertyVetoException
	{
		Source[]stab = new Source[] {s};
		addSources(stab);
	}
	public int getSourcesLength( ) {
		int ln = 0;
		if( sources != null )
			ln = sources.length;
		return ln;
	}
	public void addSources( Source[] s )
			throws java.beans.PropertyVetoException
	{
		Source[] oldsources = sources;
		Source[] newsources;
		int indxdeb = 0;
		if( oldsources != null ) {
			indxdeb = oldsources.length;
			newsources = new Source[indxdeb+s.length];
			System.arraycopy(oldsources, 0, newsources, 0, indxdeb);
			System.arraycopy(s,0,newsources, indxdeb, s.length);
		}
		else {
			newsources = new Source[s.length];
			System.arraycopy(s,0,newsources, 0, s.length);
		}

		setSources(newsources);
	}
	public Source	getSources( int indx0 ) {
		return sources[indx0];
	}

	public void removeSources( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		Source[] oldsources = sources;
		Source[] newsources = null;
		if( oldsources != null ) {
			if( indx >= oldsources.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsources.length > 1 ) {
				newsources = new Source[oldsources.length-1];
				if( indx > 0 )
					System.arraycopy(oldsources,0,newsources,0,indx);
				if( indx < oldsources.length-1 )
					System.arraycopy(oldsources,indx+1,newsources,indx,oldsources.length-indx-1);
			}
		}
		setSources(newsources);
	}
	public void setModelCAO2DAcquis( ModelCAO2DAcqui[] m )
			throws java.beans.PropertyVetoException
	{
		ModelCAO2DAcqui[] oldmodelCAO2DAcquis = modelCAO2DAcquis;

		vetoableChangeListeners.fireVetoableChange("modelCAO2DAcquis", oldmodelCAO2DAcquis, m);

		Vector targets = getClassListeners(oldmodelCAO2DAcquis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.modelCAO2DAcquisVetoChg( this, oldmodelCAO2DAcquis, m);
			}
		}

		int nodeIndex = getInsertionIndex("modelCAO2DAcquis", 0);
		modelCAO2DAcquis = m;

		doFirePropertyChange("modelCAO2DAcquis", oldmodelCAO2DAcquis, m);
		targets = getClassListeners(oldmodelCAO2DAcquis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.modelCAO2DAcquisPropChg( this, oldmodelCAO2DAcquis, m);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldmodelCAO2DAcquis != null ) oldln = oldmodelCAO2DAcquis.length;
		if( m != null ) newln = m.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldmodelCAO2DAcquis != null && ii < oldln ) oldNode = oldmodelCAO2DAcquis[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(m != null && ii < newln ) newNode = m[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "modelCAO2DAcquis"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ModelCAO2DAcqui[]	getModelCAO2DAcquis( ) {
		return modelCAO2DAcquis;
	}
	public void setModelCAO2DAcquisAt( ModelCAO2DAcqui m, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ModelCAO2DAcqui oldmodelCAO2DAcquis = modelCAO2DAcquis[indx0];

		vetoableChangeListeners.fireVetoableChange("modelCAO2DAcquis", oldmodelCAO2DAcquis, m);

		Vector targets = getClassListeners(oldmodelCAO2DAcquis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.modelCAO2DAcquisVetoChg( this, oldmodelCAO2DAcquis, m);
			}
		}

		int nodeIndex = getInsertionIndex("modelCAO2DAcquis", indx0);
		modelCAO2DAcquis[indx0] = m;
		doFirePropertyChange("modelCAO2DAcquis", oldmodelCAO2DAcquis, m);
		targets = getClassListeners(oldmodelCAO2DAcquis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceManagerListener target = (SourceManagerListener)targets.elementAt(ii);
				target.modelCAO2DAcquisPropChg( this, oldmodelCAO2DAcquis, m);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldmodelCAO2DAcquis != null ) oldNode = oldmodelCAO2DAcquis.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(m != null ) newNode = m.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "modelCAO2DAcquis"
										, nodeIndex
										);
	}
	public void addModelCAO2DAcquis( ModelCAO2DAcqui m )
			throws java.beans.PropertyVetoException
	{
		ModelCAO2DAcqui[]mtab = new ModelCAO2DAcqui[] {m};
		addModelCAO2DAcquis(mtab);
	}
	public int getModelCAO2DAcquisLength( ) {
		int ln = 0;
		if( modelCAO2DAcquis != null )
			ln = modelCAO2DAcquis.length;
		return ln;
	}
	public void addModelCAO2DAcquis( ModelCAO2DAcqui[] m )
			throws java.beans.PropertyVetoException
	{
		ModelCAO2DAcqui[] oldmodelCAO2DAcquis = modelCAO2DAcquis;
		ModelCAO2DAcqui[] newmodelCAO2DAcquis;
		int indxdeb = 0;
		if( oldmodelCAO2DAcquis != null ) {
			indxdeb = oldmodelCAO2DAcquis.length;
			newmodelCAO2DAcquis = new ModelCAO2DAcqui[indxdeb+m.length];
			System.arraycopy(oldmodelCAO2DAcquis, 0, newmodelCAO2DAcquis, 0, indxdeb);
			System.arraycopy(m,0,newmodelCAO2DAcquis, indxdeb, m.length);
		}
		else {
			newmodelCAO2DAcquis = new ModelCAO2DAcqui[m.length];
			System.arraycopy(m,0,newmodelCAO2DAcquis, 0, m.length);
		}

		setModelCAO2DAcquis(newmodelCAO2DAcquis);
	}
	public ModelCAO2DAcqui	getModelCAO2DAcquis( int indx0 ) {
		return modelCAO2DAcquis[indx0];
	}

	public void removeModelCAO2DAcquis( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ModelCAO2DAcqui[] oldmodelCAO2DAcquis = modelCAO2DAcquis;
		ModelCAO2DAcqui[] newmodelCAO2DAcquis = null;
		if( oldmodelCAO2DAcquis != null ) {
			if( indx >= oldmodelCAO2DAcquis.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldmodelCAO2DAcquis.length > 1 ) {
				newmodelCAO2DAcquis = new ModelCAO2DAcqui[oldmodelCAO2DAcquis.length-1];
				if( indx > 0 )
					System.arraycopy(oldmodelCAO2DAcquis,0,newmodelCAO2DAcquis,0,indx);
				if( indx < oldmodelCAO2DAcquis.length-1 )
					System.arraycopy(oldmodelCAO2DAcquis,indx+1,newmodelCAO2DAcquis,indx,oldmodelCAO2DAcquis.length-indx-1);
			}
		}
		setModelCAO2DAcquis(newmodelCAO2DAcquis);
	}


/* Déclaration des méthodes liées aux convertisseurs d'unités */
	protected fr.ralbetor.javax.units.converter.UnitsConverter[] getPositionUnitsConverters ( ) {
		return null;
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
	public synchronized void addSourceManagerListener(SourceManagerListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSourceManagerListener(SourceManagerListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe SourceManager
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static SourceManager getSourceManager( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof SourceManager )
				return (SourceManager)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("sources")) {
			if(sources != null) {
				for(int i=0; i<sources.length && i <indexVar; i++ )
					if(sources[i] != null) index++;
			}
			return index;
		}
		if(sources != null) {
			for(int i=0; i<sources.length; i++ )
				if(sources[i] != null) index++;
		}
		if( nomVar.equals("modelCAO2DAcquis")) {
			if(modelCAO2DAcquis != null) {
				for(int i=0; i<modelCAO2DAcquis.length && i <indexVar; i++ )
					if(modelCAO2DAcquis[i] != null) index++;
			}
			return index;
		}
		if(modelCAO2DAcquis != null) {
			for(int i=0; i<modelCAO2DAcquis.length; i++ )
				if(modelCAO2DAcquis[i] != null) index++;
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
			SourceManager leclone = (SourceManager)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.sources != null ) {
				leclone.sources = new Source[sources.length];
				for( int i = 0; i < sources.length; i++ )
					leclone.sources[i] = (Source)this.sources[i].clone();
			}
			if( this.modelCAO2DAcquis != null ) {
				leclone.modelCAO2DAcquis = new ModelCAO2DAcqui[modelCAO2DAcquis.length];
				for( int i = 0; i < modelCAO2DAcquis.length; i++ )
					leclone.modelCAO2DAcquis[i] = (ModelCAO2DAcqui)this.modelCAO2DAcquis[i].clone();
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
		if( obj == null || !(obj instanceof SourceManager) )
			return false;
		if( DCloneable.class.isAssignableFrom(SourceManager.class.getSuperclass()) && !super.equals(obj) )
			return false;

		SourceManager o = (SourceManager)obj;
		if( sources == null ) {
			if( o.sources != null )
				return false;
		}
		else if( o.sources == null )
			return false;
		else {
			if( sources.length != o.sources.length )
					return false;
			for( int i = 0; i < sources.length; i++ ) {
				if( sources[i] ==  null ) {
					if( o.sources[i] != null)
						return false;
					continue;
				}
				if( !sources[i].equals(o.sources[i]))
					return false;
			}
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
			SourceManager o = (SourceManager)objclone;
			
				if( o.sources == null)
					setSources( null );
				else {
					Source[] newO = new Source[o.sources.length];
					for( int i = 0; i < o.sources.length; i++ ) {
						Source c = fr.callarex.sourcemanager.SourcemanagerFactory.createSource();
						c.setEqualTo( o.sources[i]);
						newO[i] = c;
					}
					setSources(newO);
				}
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
		if( "sources".equals(propertyname) )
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
		if( sources != null ) {
			for( int i = 0; i < sources.length; i++ ) {
				if( sources[i] !=  null )
					sources[i].xmlEvent(xev);
			}
		}
		if( modelCAO2DAcquis != null ) {
			for( int i = 0; i < modelCAO2DAcquis.length; i++ ) {
				if( modelCAO2DAcquis[i] !=  null )
					modelCAO2DAcquis[i].xmlEvent(xev);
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
		return new SourceManagerDataSourceSupport( );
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


	protected class SourceManagerDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected SourceManagerDataSourceSupport() {
			super(SourceManager.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( SourceManager.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)SourceManager.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(46);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createTitreSelectedDataItemProducer());
			itemlist.add(createIndexSelectedDataItemProducer());
			itemlist.add(createSourcenamesSelectedDataItemProducer());
			itemlist.add(createIdTableModelSourceSelectedDataItemProducer());
			itemlist.add(createNumPorteSelectedDataItemProducer());
			itemlist.add(createNumVoieSelectedDataItemProducer());
			itemlist.add(createNumTirSelectedDataItemProducer());
			itemlist.add(createNumTirDisplayDataItemProducer());
			itemlist.add(createNumSequenceSelectedDataItemProducer());
			itemlist.add(createNumSequenceDisplayDataItemProducer());
			itemlist.add(createNumRafaleSelectedDataItemProducer());
			itemlist.add(createNumRafaleDisplayDataItemProducer());
			itemlist.add(createNumSequenceRecSelectedDataItemProducer());
			itemlist.add(createNumSequenceRecDisplayDataItemProducer());
			itemlist.add(createNumSignalRecSelectedDataItemProducer());
			itemlist.add(createNumSignalRecDisplayDataItemProducer());
			itemlist.add(createNumSkewSelectedDataItemProducer());
			itemlist.add(createNumSkewDisplayDataItemProducer());
			itemlist.add(createNumBigleSelectedDataItemProducer());
			itemlist.add(createNumBigleDisplayDataItemProducer());
			itemlist.add(createCurrentSkewAvailableDataItemProducer());
			itemlist.add(createCurrentBigleAvailableDataItemProducer());
			itemlist.add(createCurrentCombinatedDataItemProducer());
			itemlist.add(createCurrentSourceHasUTPathDataItemProducer());
			itemlist.add(createCurrentLinkRDataItemProducer());
			itemlist.add(createCurrentLinkSDataItemProducer());
			itemlist.add(createCurrentLinkTDataItemProducer());
			itemlist.add(createCurrentLinkCDataItemProducer());
			itemlist.add(createCurrentLinkXDataItemProducer());
			itemlist.add(createCurrentLinkYDataItemProducer());
			itemlist.add(createCurrentLinkSequenceRecDataItemProducer());
			itemlist.add(createCurrentLinkSignalRecDataItemProducer());
			itemlist.add(createCurrentLinkSkewDataItemProducer());
			itemlist.add(createCurrentLinkBigleDataItemProducer());
			itemlist.add(createCurrentDynamiqueReadDataItemProducer());
			itemlist.add(createPosXDataItemProducer());
			itemlist.add(createPosYDataItemProducer());
			itemlist.add(createEnAcquisitionDataItemProducer());
			itemlist.add(createEnPauseDataItemProducer());
			itemlist.add(createIntegraleAllSalvoesSelectedDataItemProducer());
			itemlist.add(createIsPostBuiltDataItemProducer());
			itemlist.add(createTypeRafaleDataItemProducer());
			itemlist.add(createTypeViewDefaultDataItemProducer());
			itemlist.add(createViewerBuildingApplicationTypeDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTitreSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "titreSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "indexSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSourcenamesSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "sourcenamesSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIdTableModelSourceSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "idTableModelSourceSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumPorteSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numPorteSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumVoieSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numVoieSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumTirSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numTirSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumTirDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numTirDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSequenceSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numSequenceSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSequenceDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numSequenceDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumRafaleSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numRafaleSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumRafaleDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numRafaleDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSequenceRecSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numSequenceRecSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSequenceRecDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numSequenceRecDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSignalRecSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numSignalRecSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSignalRecDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numSignalRecDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSkewSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numSkewSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSkewDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numSkewDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumBigleSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numBigleSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumBigleDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "numBigleDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSkewAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentSkewAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentBigleAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentBigleAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentCombinatedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentCombinated");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSourceHasUTPathDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentSourceHasUTPath");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkRDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkR");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkS");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkCDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkC");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkY");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkSequenceRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkSequenceRec");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkSignalRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkSignalRec");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkSkewDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkSkew");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLinkBigleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentLinkBigle");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDynamiqueReadDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "currentDynamiqueRead");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPosXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "posX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPosYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "posY");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnAcquisitionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "enAcquisition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnPauseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "enPause");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIntegraleAllSalvoesSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "integraleAllSalvoesSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsPostBuiltDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "isPostBuilt");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeRafaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "typeRafale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeViewDefaultDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "typeViewDefault");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createViewerBuildingApplicationTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SourceManager.this, "viewerBuildingApplicationType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
