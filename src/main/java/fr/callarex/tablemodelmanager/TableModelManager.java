/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : TableModelManager.dtd
*	tag XML    : <TableModelManager>
*/
package fr.callarex.tablemodelmanager;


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


public class TableModelManager 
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



/* Déclaration des variables parametres */
	private transient String		titre = "TableModelManager";
	private transient String		toolTip = "TableModelManager";
	private int		modeAffichage = 0;
	private int		amplitudeNbBits = 12;
	private boolean		dacTypeDetection = false;
	private int		dacDetailsEditionMode = 0;
	private int		dacNumDetailsEditionMode = 0;
	private transient boolean		seqCourDetailleAll = false;
	private transient boolean		tirCourDetailleAll = false;
	private transient boolean		voieCourDetailleAll = false;
	private transient boolean		skewCourDetailleAll = false;
	private transient boolean		bigleCourDetailleAll = false;
	private transient boolean		seqCourDetailleAllDac = false;
	private transient boolean		tirCourDetailleAllDac = false;
	private transient int		seqCourDetailleDac = 0;
	private transient int		tirCourDetailleDac = 0;
	private transient String		detailsRetardECurrentUnit;
	private transient String		detailsLargeurPulseCurrentUnit = "UA_pulse_ns";
	private transient String		detailsRetardRCurrentUnit;
	private transient String		detailsGainCurrentUnit = "UA_gain_dB";
	private transient String		detailsGainNumeriqueCurrentUnit = "UA_gain_dB";
	private transient String		dacDetailsBeginCurrentUnit = "UA_psMicrosecond";
	private transient String		dacDetailsThresholdCurrentUnit = "UA_amplitudeMem";
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelDetailEmission;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelDetailReception;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelParametresDetaillesCf;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelDacDetails;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelDacDetailsNum;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelTtlTensions;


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
	public TableModelManager() {
		idNum = ++occNum;
		addVetoableChangeListener( new TableModelManagerRangeVetoListener() );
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
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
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
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setModeAffichage( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeAffichage = modeAffichage;
		Object oldmodeAffichageObj = new Integer(oldmodeAffichage);
		Object newmodeAffichageObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeAffichage", oldmodeAffichageObj, newmodeAffichageObj);

		Vector targets = getClassListeners(oldmodeAffichageObj, newmodeAffichageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.modeAffichageVetoChg( this, oldmodeAffichageObj, newmodeAffichageObj);
			}
		}

		modeAffichage = i;

		doFirePropertyChange("modeAffichage", oldmodeAffichageObj, newmodeAffichageObj);
		targets = getClassListeners(oldmodeAffichageObj, newmodeAffichageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.modeAffichagePropChg( this, oldmodeAffichageObj, newmodeAffichageObj);
			}
		}
	}
	public int	getModeAffichage( ) {
		return modeAffichage;
	}
	public void setAmplitudeNbBits( int i )
			throws java.beans.PropertyVetoException
	{
		int oldamplitudeNbBits = amplitudeNbBits;
		Object oldamplitudeNbBitsObj = new Integer(oldamplitudeNbBits);
		Object newamplitudeNbBitsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("amplitudeNbBits", oldamplitudeNbBitsObj, newamplitudeNbBitsObj);

		Vector targets = getClassListeners(oldamplitudeNbBitsObj, newamplitudeNbBitsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.amplitudeNbBitsVetoChg( this, oldamplitudeNbBitsObj, newamplitudeNbBitsObj);
			}
		}

		amplitudeNbBits = i;

		doFirePropertyChange("amplitudeNbBits", oldamplitudeNbBitsObj, newamplitudeNbBitsObj);
		targets = getClassListeners(oldamplitudeNbBitsObj, newamplitudeNbBitsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.amplitudeNbBitsPropChg( this, oldamplitudeNbBitsObj, newamplitudeNbBitsObj);
			}
		}
	}
	public int	getAmplitudeNbBits( ) {
		return amplitudeNbBits;
	}
	public void setDacTypeDetection( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacTypeDetection = dacTypeDetection;
		Object olddacTypeDetectionObj = Boolean.valueOf(olddacTypeDetection);
		Object newdacTypeDetectionObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacTypeDetection", olddacTypeDetectionObj, newdacTypeDetectionObj);

		Vector targets = getClassListeners(olddacTypeDetectionObj, newdacTypeDetectionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacTypeDetectionVetoChg( this, olddacTypeDetectionObj, newdacTypeDetectionObj);
			}
		}

		dacTypeDetection = b;

		doFirePropertyChange("dacTypeDetection", olddacTypeDetectionObj, newdacTypeDetectionObj);
		targets = getClassListeners(olddacTypeDetectionObj, newdacTypeDetectionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacTypeDetectionPropChg( this, olddacTypeDetectionObj, newdacTypeDetectionObj);
			}
		}
	}
	public boolean	getDacTypeDetection( ) {
		return dacTypeDetection;
	}
	public void setDacDetailsEditionMode( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacDetailsEditionMode = dacDetailsEditionMode;
		Object olddacDetailsEditionModeObj = new Integer(olddacDetailsEditionMode);
		Object newdacDetailsEditionModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacDetailsEditionMode", olddacDetailsEditionModeObj, newdacDetailsEditionModeObj);

		Vector targets = getClassListeners(olddacDetailsEditionModeObj, newdacDetailsEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacDetailsEditionModeVetoChg( this, olddacDetailsEditionModeObj, newdacDetailsEditionModeObj);
			}
		}

		dacDetailsEditionMode = i;

		doFirePropertyChange("dacDetailsEditionMode", olddacDetailsEditionModeObj, newdacDetailsEditionModeObj);
		targets = getClassListeners(olddacDetailsEditionModeObj, newdacDetailsEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacDetailsEditionModePropChg( this, olddacDetailsEditionModeObj, newdacDetailsEditionModeObj);
			}
		}
	}
	public int	getDacDetailsEditionMode( ) {
		return dacDetailsEditionMode;
	}
	public void setDacNumDetailsEditionMode( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacNumDetailsEditionMode = dacNumDetailsEditionMode;
		Object olddacNumDetailsEditionModeObj = new Integer(olddacNumDetailsEditionMode);
		Object newdacNumDetailsEditionModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacNumDetailsEditionMode", olddacNumDetailsEditionModeObj, newdacNumDetailsEditionModeObj);

		Vector targets = getClassListeners(olddacNumDetailsEditionModeObj, newdacNumDetailsEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacNumDetailsEditionModeVetoChg( this, olddacNumDetailsEditionModeObj, newdacNumDetailsEditionModeObj);
			}
		}

		dacNumDetailsEditionMode = i;

		doFirePropertyChange("dacNumDetailsEditionMode", olddacNumDetailsEditionModeObj, newdacNumDetailsEditionModeObj);
		targets = getClassListeners(olddacNumDetailsEditionModeObj, newdacNumDetailsEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacNumDetailsEditionModePropChg( this, olddacNumDetailsEditionModeObj, newdacNumDetailsEditionModeObj);
			}
		}
	}
	public int	getDacNumDetailsEditionMode( ) {
		return dacNumDetailsEditionMode;
	}
	public void setSeqCourDetailleAll( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldseqCourDetailleAll = seqCourDetailleAll;
		Object oldseqCourDetailleAllObj = Boolean.valueOf(oldseqCourDetailleAll);
		Object newseqCourDetailleAllObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("seqCourDetailleAll", oldseqCourDetailleAllObj, newseqCourDetailleAllObj);

		Vector targets = getClassListeners(oldseqCourDetailleAllObj, newseqCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.seqCourDetailleAllVetoChg( this, oldseqCourDetailleAllObj, newseqCourDetailleAllObj);
			}
		}

		seqCourDetailleAll = b;

		doFirePropertyChange("seqCourDetailleAll", oldseqCourDetailleAllObj, newseqCourDetailleAllObj);
		targets = getClassListeners(oldseqCourDetailleAllObj, newseqCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.seqCourDetailleAllPropChg( this, oldseqCourDetailleAllObj, newseqCourDetailleAllObj);
			}
		}
	}
	public boolean	getSeqCourDetailleAll( ) {
		return seqCourDetailleAll;
	}
	public void setTirCourDetailleAll( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtirCourDetailleAll = tirCourDetailleAll;
		Object oldtirCourDetailleAllObj = Boolean.valueOf(oldtirCourDetailleAll);
		Object newtirCourDetailleAllObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("tirCourDetailleAll", oldtirCourDetailleAllObj, newtirCourDetailleAllObj);

		Vector targets = getClassListeners(oldtirCourDetailleAllObj, newtirCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tirCourDetailleAllVetoChg( this, oldtirCourDetailleAllObj, newtirCourDetailleAllObj);
			}
		}

		tirCourDetailleAll = b;

		doFirePropertyChange("tirCourDetailleAll", oldtirCourDetailleAllObj, newtirCourDetailleAllObj);
		targets = getClassListeners(oldtirCourDetailleAllObj, newtirCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tirCourDetailleAllPropChg( this, oldtirCourDetailleAllObj, newtirCourDetailleAllObj);
			}
		}
	}
	public boolean	getTirCourDetailleAll( ) {
		return tirCourDetailleAll;
	}
	public void setVoieCourDetailleAll( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldvoieCourDetailleAll = voieCourDetailleAll;
		Object oldvoieCourDetailleAllObj = Boolean.valueOf(oldvoieCourDetailleAll);
		Object newvoieCourDetailleAllObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("voieCourDetailleAll", oldvoieCourDetailleAllObj, newvoieCourDetailleAllObj);

		Vector targets = getClassListeners(oldvoieCourDetailleAllObj, newvoieCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.voieCourDetailleAllVetoChg( this, oldvoieCourDetailleAllObj, newvoieCourDetailleAllObj);
			}
		}

		voieCourDetailleAll = b;

		doFirePropertyChange("voieCourDetailleAll", oldvoieCourDetailleAllObj, newvoieCourDetailleAllObj);
		targets = getClassListeners(oldvoieCourDetailleAllObj, newvoieCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.voieCourDetailleAllPropChg( this, oldvoieCourDetailleAllObj, newvoieCourDetailleAllObj);
			}
		}
	}
	public boolean	getVoieCourDetailleAll( ) {
		return voieCourDetailleAll;
	}
	public void setSkewCourDetailleAll( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldskewCourDetailleAll = skewCourDetailleAll;
		Object oldskewCourDetailleAllObj = Boolean.valueOf(oldskewCourDetailleAll);
		Object newskewCourDetailleAllObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("skewCourDetailleAll", oldskewCourDetailleAllObj, newskewCourDetailleAllObj);

		Vector targets = getClassListeners(oldskewCourDetailleAllObj, newskewCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.skewCourDetailleAllVetoChg( this, oldskewCourDetailleAllObj, newskewCourDetailleAllObj);
			}
		}

		skewCourDetailleAll = b;

		doFirePropertyChange("skewCourDetailleAll", oldskewCourDetailleAllObj, newskewCourDetailleAllObj);
		targets = getClassListeners(oldskewCourDetailleAllObj, newskewCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.skewCourDetailleAllPropChg( this, oldskewCourDetailleAllObj, newskewCourDetailleAllObj);
			}
		}
	}
	public boolean	getSkewCourDetailleAll( ) {
		return skewCourDetailleAll;
	}
	public void setBigleCourDetailleAll( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldbigleCourDetailleAll = bigleCourDetailleAll;
		Object oldbigleCourDetailleAllObj = Boolean.valueOf(oldbigleCourDetailleAll);
		Object newbigleCourDetailleAllObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("bigleCourDetailleAll", oldbigleCourDetailleAllObj, newbigleCourDetailleAllObj);

		Vector targets = getClassListeners(oldbigleCourDetailleAllObj, newbigleCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.bigleCourDetailleAllVetoChg( this, oldbigleCourDetailleAllObj, newbigleCourDetailleAllObj);
			}
		}

		bigleCourDetailleAll = b;

		doFirePropertyChange("bigleCourDetailleAll", oldbigleCourDetailleAllObj, newbigleCourDetailleAllObj);
		targets = getClassListeners(oldbigleCourDetailleAllObj, newbigleCourDetailleAllObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.bigleCourDetailleAllPropChg( this, oldbigleCourDetailleAllObj, newbigleCourDetailleAllObj);
			}
		}
	}
	public boolean	getBigleCourDetailleAll( ) {
		return bigleCourDetailleAll;
	}
	public void setSeqCourDetailleAllDac( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldseqCourDetailleAllDac = seqCourDetailleAllDac;
		Object oldseqCourDetailleAllDacObj = Boolean.valueOf(oldseqCourDetailleAllDac);
		Object newseqCourDetailleAllDacObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("seqCourDetailleAllDac", oldseqCourDetailleAllDacObj, newseqCourDetailleAllDacObj);

		Vector targets = getClassListeners(oldseqCourDetailleAllDacObj, newseqCourDetailleAllDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.seqCourDetailleAllDacVetoChg( this, oldseqCourDetailleAllDacObj, newseqCourDetailleAllDacObj);
			}
		}

		seqCourDetailleAllDac = b;

		doFirePropertyChange("seqCourDetailleAllDac", oldseqCourDetailleAllDacObj, newseqCourDetailleAllDacObj);
		targets = getClassListeners(oldseqCourDetailleAllDacObj, newseqCourDetailleAllDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.seqCourDetailleAllDacPropChg( this, oldseqCourDetailleAllDacObj, newseqCourDetailleAllDacObj);
			}
		}
	}
	public boolean	getSeqCourDetailleAllDac( ) {
		return seqCourDetailleAllDac;
	}
	public void setTirCourDetailleAllDac( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtirCourDetailleAllDac = tirCourDetailleAllDac;
		Object oldtirCourDetailleAllDacObj = Boolean.valueOf(oldtirCourDetailleAllDac);
		Object newtirCourDetailleAllDacObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("tirCourDetailleAllDac", oldtirCourDetailleAllDacObj, newtirCourDetailleAllDacObj);

		Vector targets = getClassListeners(oldtirCourDetailleAllDacObj, newtirCourDetailleAllDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tirCourDetailleAllDacVetoChg( this, oldtirCourDetailleAllDacObj, newtirCourDetailleAllDacObj);
			}
		}

		tirCourDetailleAllDac = b;

		doFirePropertyChange("tirCourDetailleAllDac", oldtirCourDetailleAllDacObj, newtirCourDetailleAllDacObj);
		targets = getClassListeners(oldtirCourDetailleAllDacObj, newtirCourDetailleAllDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tirCourDetailleAllDacPropChg( this, oldtirCourDetailleAllDacObj, newtirCourDetailleAllDacObj);
			}
		}
	}
	public boolean	getTirCourDetailleAllDac( ) {
		return tirCourDetailleAllDac;
	}
	public void setSeqCourDetailleDac( int i )
			throws java.beans.PropertyVetoException
	{
		int oldseqCourDetailleDac = seqCourDetailleDac;
		Object oldseqCourDetailleDacObj = new Integer(oldseqCourDetailleDac);
		Object newseqCourDetailleDacObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("seqCourDetailleDac", oldseqCourDetailleDacObj, newseqCourDetailleDacObj);

		Vector targets = getClassListeners(oldseqCourDetailleDacObj, newseqCourDetailleDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.seqCourDetailleDacVetoChg( this, oldseqCourDetailleDacObj, newseqCourDetailleDacObj);
			}
		}

		seqCourDetailleDac = i;

		doFirePropertyChange("seqCourDetailleDac", oldseqCourDetailleDacObj, newseqCourDetailleDacObj);
		targets = getClassListeners(oldseqCourDetailleDacObj, newseqCourDetailleDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.seqCourDetailleDacPropChg( this, oldseqCourDetailleDacObj, newseqCourDetailleDacObj);
			}
		}
	}
	public int	getSeqCourDetailleDac( ) {
		return seqCourDetailleDac;
	}
	public DataRange getSeqCourDetailleDacDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setTirCourDetailleDac( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtirCourDetailleDac = tirCourDetailleDac;
		Object oldtirCourDetailleDacObj = new Integer(oldtirCourDetailleDac);
		Object newtirCourDetailleDacObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tirCourDetailleDac", oldtirCourDetailleDacObj, newtirCourDetailleDacObj);

		Vector targets = getClassListeners(oldtirCourDetailleDacObj, newtirCourDetailleDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tirCourDetailleDacVetoChg( this, oldtirCourDetailleDacObj, newtirCourDetailleDacObj);
			}
		}

		tirCourDetailleDac = i;

		doFirePropertyChange("tirCourDetailleDac", oldtirCourDetailleDacObj, newtirCourDetailleDacObj);
		targets = getClassListeners(oldtirCourDetailleDacObj, newtirCourDetailleDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tirCourDetailleDacPropChg( this, oldtirCourDetailleDacObj, newtirCourDetailleDacObj);
			}
		}
	}
	public int	getTirCourDetailleDac( ) {
		return tirCourDetailleDac;
	}
	public DataRange getTirCourDetailleDacDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity[");
	}
	public void setDetailsRetardECurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddetailsRetardECurrentUnit = detailsRetardECurrentUnit;

		vetoableChangeListeners.fireVetoableChange("detailsRetardECurrentUnit", olddetailsRetardECurrentUnit, s);

		Vector targets = getClassListeners(olddetailsRetardECurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsRetardECurrentUnitVetoChg( this, olddetailsRetardECurrentUnit, s);
			}
		}

		detailsRetardECurrentUnit = s;

		doFirePropertyChange("detailsRetardECurrentUnit", olddetailsRetardECurrentUnit, s);
		targets = getClassListeners(olddetailsRetardECurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsRetardECurrentUnitPropChg( this, olddetailsRetardECurrentUnit, s);
			}
		}
	}
	public String	getDetailsRetardECurrentUnit( ) {
		return detailsRetardECurrentUnit;
	}
	public void setDetailsLargeurPulseCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddetailsLargeurPulseCurrentUnit = detailsLargeurPulseCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("detailsLargeurPulseCurrentUnit", olddetailsLargeurPulseCurrentUnit, s);

		Vector targets = getClassListeners(olddetailsLargeurPulseCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsLargeurPulseCurrentUnitVetoChg( this, olddetailsLargeurPulseCurrentUnit, s);
			}
		}

		detailsLargeurPulseCurrentUnit = s;

		doFirePropertyChange("detailsLargeurPulseCurrentUnit", olddetailsLargeurPulseCurrentUnit, s);
		targets = getClassListeners(olddetailsLargeurPulseCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsLargeurPulseCurrentUnitPropChg( this, olddetailsLargeurPulseCurrentUnit, s);
			}
		}
	}
	public String	getDetailsLargeurPulseCurrentUnit( ) {
		return detailsLargeurPulseCurrentUnit;
	}
	public void setDetailsRetardRCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddetailsRetardRCurrentUnit = detailsRetardRCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("detailsRetardRCurrentUnit", olddetailsRetardRCurrentUnit, s);

		Vector targets = getClassListeners(olddetailsRetardRCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsRetardRCurrentUnitVetoChg( this, olddetailsRetardRCurrentUnit, s);
			}
		}

		detailsRetardRCurrentUnit = s;

		doFirePropertyChange("detailsRetardRCurrentUnit", olddetailsRetardRCurrentUnit, s);
		targets = getClassListeners(olddetailsRetardRCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsRetardRCurrentUnitPropChg( this, olddetailsRetardRCurrentUnit, s);
			}
		}
	}
	public String	getDetailsRetardRCurrentUnit( ) {
		return detailsRetardRCurrentUnit;
	}
	public void setDetailsGainCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddetailsGainCurrentUnit = detailsGainCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("detailsGainCurrentUnit", olddetailsGainCurrentUnit, s);

		Vector targets = getClassListeners(olddetailsGainCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsGainCurrentUnitVetoChg( this, olddetailsGainCurrentUnit, s);
			}
		}

		detailsGainCurrentUnit = s;

		doFirePropertyChange("detailsGainCurrentUnit", olddetailsGainCurrentUnit, s);
		targets = getClassListeners(olddetailsGainCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsGainCurrentUnitPropChg( this, olddetailsGainCurrentUnit, s);
			}
		}
	}
	public String	getDetailsGainCurrentUnit( ) {
		return detailsGainCurrentUnit;
	}
	public void setDetailsGainNumeriqueCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddetailsGainNumeriqueCurrentUnit = detailsGainNumeriqueCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("detailsGainNumeriqueCurrentUnit", olddetailsGainNumeriqueCurrentUnit, s);

		Vector targets = getClassListeners(olddetailsGainNumeriqueCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsGainNumeriqueCurrentUnitVetoChg( this, olddetailsGainNumeriqueCurrentUnit, s);
			}
		}

		detailsGainNumeriqueCurrentUnit = s;

		doFirePropertyChange("detailsGainNumeriqueCurrentUnit", olddetailsGainNumeriqueCurrentUnit, s);
		targets = getClassListeners(olddetailsGainNumeriqueCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.detailsGainNumeriqueCurrentUnitPropChg( this, olddetailsGainNumeriqueCurrentUnit, s);
			}
		}
	}
	public String	getDetailsGainNumeriqueCurrentUnit( ) {
		return detailsGainNumeriqueCurrentUnit;
	}
	public void setDacDetailsBeginCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddacDetailsBeginCurrentUnit = dacDetailsBeginCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("dacDetailsBeginCurrentUnit", olddacDetailsBeginCurrentUnit, s);

		Vector targets = getClassListeners(olddacDetailsBeginCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacDetailsBeginCurrentUnitVetoChg( this, olddacDetailsBeginCurrentUnit, s);
			}
		}

		dacDetailsBeginCurrentUnit = s;

		doFirePropertyChange("dacDetailsBeginCurrentUnit", olddacDetailsBeginCurrentUnit, s);
		targets = getClassListeners(olddacDetailsBeginCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacDetailsBeginCurrentUnitPropChg( this, olddacDetailsBeginCurrentUnit, s);
			}
		}
	}
	public String	getDacDetailsBeginCurrentUnit( ) {
		return dacDetailsBeginCurrentUnit;
	}
	public void setDacDetailsThresholdCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddacDetailsThresholdCurrentUnit = dacDetailsThresholdCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("dacDetailsThresholdCurrentUnit", olddacDetailsThresholdCurrentUnit, s);

		Vector targets = getClassListeners(olddacDetailsThresholdCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacDetailsThresholdCurrentUnitVetoChg( this, olddacDetailsThresholdCurrentUnit, s);
			}
		}

		dacDetailsThresholdCurrentUnit = s;

		doFirePropertyChange("dacDetailsThresholdCurrentUnit", olddacDetailsThresholdCurrentUnit, s);
		targets = getClassListeners(olddacDetailsThresholdCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.dacDetailsThresholdCurrentUnitPropChg( this, olddacDetailsThresholdCurrentUnit, s);
			}
		}
	}
	public String	getDacDetailsThresholdCurrentUnit( ) {
		return dacDetailsThresholdCurrentUnit;
	}
	public void setTableModelDetailEmission( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelDetailEmission = tableModelDetailEmission;

		vetoableChangeListeners.fireVetoableChange("tableModelDetailEmission", oldtableModelDetailEmission, f);

		Vector targets = getClassListeners(oldtableModelDetailEmission, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelDetailEmissionVetoChg( this, oldtableModelDetailEmission, f);
			}
		}

		tableModelDetailEmission = f;

		doFirePropertyChange("tableModelDetailEmission", oldtableModelDetailEmission, f);
		targets = getClassListeners(oldtableModelDetailEmission, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelDetailEmissionPropChg( this, oldtableModelDetailEmission, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelDetailEmission( ) {
		return tableModelDetailEmission;
	}
	public void setTableModelDetailReception( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelDetailReception = tableModelDetailReception;

		vetoableChangeListeners.fireVetoableChange("tableModelDetailReception", oldtableModelDetailReception, f);

		Vector targets = getClassListeners(oldtableModelDetailReception, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelDetailReceptionVetoChg( this, oldtableModelDetailReception, f);
			}
		}

		tableModelDetailReception = f;

		doFirePropertyChange("tableModelDetailReception", oldtableModelDetailReception, f);
		targets = getClassListeners(oldtableModelDetailReception, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelDetailReceptionPropChg( this, oldtableModelDetailReception, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelDetailReception( ) {
		return tableModelDetailReception;
	}
	public void setTableModelParametresDetaillesCf( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelParametresDetaillesCf = tableModelParametresDetaillesCf;

		vetoableChangeListeners.fireVetoableChange("tableModelParametresDetaillesCf", oldtableModelParametresDetaillesCf, f);

		Vector targets = getClassListeners(oldtableModelParametresDetaillesCf, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelParametresDetaillesCfVetoChg( this, oldtableModelParametresDetaillesCf, f);
			}
		}

		tableModelParametresDetaillesCf = f;

		doFirePropertyChange("tableModelParametresDetaillesCf", oldtableModelParametresDetaillesCf, f);
		targets = getClassListeners(oldtableModelParametresDetaillesCf, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelParametresDetaillesCfPropChg( this, oldtableModelParametresDetaillesCf, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelParametresDetaillesCf( ) {
		return tableModelParametresDetaillesCf;
	}
	public void setTableModelDacDetails( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelDacDetails = tableModelDacDetails;

		vetoableChangeListeners.fireVetoableChange("tableModelDacDetails", oldtableModelDacDetails, f);

		Vector targets = getClassListeners(oldtableModelDacDetails, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelDacDetailsVetoChg( this, oldtableModelDacDetails, f);
			}
		}

		tableModelDacDetails = f;

		doFirePropertyChange("tableModelDacDetails", oldtableModelDacDetails, f);
		targets = getClassListeners(oldtableModelDacDetails, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelDacDetailsPropChg( this, oldtableModelDacDetails, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelDacDetails( ) {
		return tableModelDacDetails;
	}
	public void setTableModelDacDetailsNum( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelDacDetailsNum = tableModelDacDetailsNum;

		vetoableChangeListeners.fireVetoableChange("tableModelDacDetailsNum", oldtableModelDacDetailsNum, f);

		Vector targets = getClassListeners(oldtableModelDacDetailsNum, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelDacDetailsNumVetoChg( this, oldtableModelDacDetailsNum, f);
			}
		}

		tableModelDacDetailsNum = f;

		doFirePropertyChange("tableModelDacDetailsNum", oldtableModelDacDetailsNum, f);
		targets = getClassListeners(oldtableModelDacDetailsNum, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelDacDetailsNumPropChg( this, oldtableModelDacDetailsNum, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelDacDetailsNum( ) {
		return tableModelDacDetailsNum;
	}
	public void setTableModelTtlTensions( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelTtlTensions = tableModelTtlTensions;

		vetoableChangeListeners.fireVetoableChange("tableModelTtlTensions", oldtableModelTtlTensions, f);

		Vector targets = getClassListeners(oldtableModelTtlTensions, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelTtlTensionsVetoChg( this, oldtableModelTtlTensions, f);
			}
		}

		tableModelTtlTensions = f;

		doFirePropertyChange("tableModelTtlTensions", oldtableModelTtlTensions, f);
		targets = getClassListeners(oldtableModelTtlTensions, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelManagerListener target = (TableModelManagerListener)targets.elementAt(ii);
				target.tableModelTtlTensionsPropChg( this, oldtableModelTtlTensions, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelTtlTensions( ) {
		return tableModelTtlTensions;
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
	public synchronized void addTableModelManagerListener(TableModelManagerListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeTableModelManagerListener(TableModelManagerListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe TableModelManager
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static TableModelManager getTableModelManager( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof TableModelManager )
				return (TableModelManager)path[i];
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
			TableModelManager leclone = (TableModelManager)super.clone();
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
		if( obj == null || !(obj instanceof TableModelManager) )
			return false;
		if( DCloneable.class.isAssignableFrom(TableModelManager.class.getSuperclass()) && !super.equals(obj) )
			return false;

		TableModelManager o = (TableModelManager)obj;
		if( modeAffichage != o.modeAffichage)
			return false;
		if( amplitudeNbBits != o.amplitudeNbBits)
			return false;
		if( dacTypeDetection != o.dacTypeDetection)
			return false;
		if( dacDetailsEditionMode != o.dacDetailsEditionMode)
			return false;
		if( dacNumDetailsEditionMode != o.dacNumDetailsEditionMode)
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
			TableModelManager o = (TableModelManager)objclone;
			
			setModeAffichage(o.modeAffichage);
			setAmplitudeNbBits(o.amplitudeNbBits);
			setDacTypeDetection(o.dacTypeDetection);
			setDacDetailsEditionMode(o.dacDetailsEditionMode);
			setDacNumDetailsEditionMode(o.dacNumDetailsEditionMode);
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
		if( "modeAffichage".equals(propertyname) )
			return true;
		if( "amplitudeNbBits".equals(propertyname) )
			return true;
		if( "dacTypeDetection".equals(propertyname) )
			return true;
		if( "dacDetailsEditionMode".equals(propertyname) )
			return true;
		if( "dacNumDetailsEditionMode".equals(propertyname) )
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
		return new TableModelManagerDataSourceSupport( );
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


	protected class TableModelManagerDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected TableModelManagerDataSourceSupport() {
			super(TableModelManager.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( TableModelManager.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)TableModelManager.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(29);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createModeAffichageDataItemProducer());
			itemlist.add(createAmplitudeNbBitsDataItemProducer());
			itemlist.add(createDacTypeDetectionDataItemProducer());
			itemlist.add(createDacDetailsEditionModeDataItemProducer());
			itemlist.add(createDacNumDetailsEditionModeDataItemProducer());
			itemlist.add(createSeqCourDetailleAllDataItemProducer());
			itemlist.add(createTirCourDetailleAllDataItemProducer());
			itemlist.add(createVoieCourDetailleAllDataItemProducer());
			itemlist.add(createSkewCourDetailleAllDataItemProducer());
			itemlist.add(createBigleCourDetailleAllDataItemProducer());
			itemlist.add(createSeqCourDetailleAllDacDataItemProducer());
			itemlist.add(createTirCourDetailleAllDacDataItemProducer());
			itemlist.add(createSeqCourDetailleDacDataItemProducer());
			itemlist.add(createTirCourDetailleDacDataItemProducer());
			itemlist.add(createDetailsRetardECurrentUnitDataItemProducer());
			itemlist.add(createDetailsLargeurPulseCurrentUnitDataItemProducer());
			itemlist.add(createDetailsRetardRCurrentUnitDataItemProducer());
			itemlist.add(createDetailsGainCurrentUnitDataItemProducer());
			itemlist.add(createDetailsGainNumeriqueCurrentUnitDataItemProducer());
			itemlist.add(createDacDetailsBeginCurrentUnitDataItemProducer());
			itemlist.add(createDacDetailsThresholdCurrentUnitDataItemProducer());
			itemlist.add(createTableModelDetailEmissionDataItemProducer());
			itemlist.add(createTableModelDetailReceptionDataItemProducer());
			itemlist.add(createTableModelParametresDetaillesCfDataItemProducer());
			itemlist.add(createTableModelDacDetailsDataItemProducer());
			itemlist.add(createTableModelDacDetailsNumDataItemProducer());
			itemlist.add(createTableModelTtlTensionsDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeAffichageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "modeAffichage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplitudeNbBitsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "amplitudeNbBits");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacTypeDetectionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "dacTypeDetection");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacDetailsEditionModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "dacDetailsEditionMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumDetailsEditionModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "dacNumDetailsEditionMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSeqCourDetailleAllDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "seqCourDetailleAll");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTirCourDetailleAllDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "tirCourDetailleAll");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createVoieCourDetailleAllDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "voieCourDetailleAll");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSkewCourDetailleAllDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "skewCourDetailleAll");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBigleCourDetailleAllDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "bigleCourDetailleAll");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSeqCourDetailleAllDacDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "seqCourDetailleAllDac");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTirCourDetailleAllDacDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "tirCourDetailleAllDac");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSeqCourDetailleDacDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "seqCourDetailleDac");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTirCourDetailleDacDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "tirCourDetailleDac");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDetailsRetardECurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "detailsRetardECurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDetailsLargeurPulseCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "detailsLargeurPulseCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDetailsRetardRCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "detailsRetardRCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDetailsGainCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "detailsGainCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDetailsGainNumeriqueCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "detailsGainNumeriqueCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacDetailsBeginCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "dacDetailsBeginCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacDetailsThresholdCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "dacDetailsThresholdCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelDetailEmissionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "tableModelDetailEmission");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelDetailReceptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "tableModelDetailReception");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelParametresDetaillesCfDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "tableModelParametresDetaillesCf");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelDacDetailsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "tableModelDacDetails");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelDacDetailsNumDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "tableModelDacDetailsNum");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelTtlTensionsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelManager.this, "tableModelTtlTensions");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
	}
}
