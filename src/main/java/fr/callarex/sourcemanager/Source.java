/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <Source>
*/
package fr.callarex.sourcemanager;


import java.util.HashMap;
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


public class Source 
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
		  "tableModelSources"
		, "modelSources"
		, "porteReplays"
		, "measureAreaAcquis"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Source";
	private transient String		toolTip = "Source";
	private String		nameSrc;
	private String		titreAff;
	private int		numRafale = 0;
	private int		numSequence = 0;
	private int		numTir = 0;
	private int		numVoie = 0;
	private int		numPorte = 0;
	private int		numSignal = 0;
	private int		numSequenceRec = 0;
	private int		numSignalRec = 0;
	private int		numSkew = 0;
	private int		numBigle = 0;
	private int		numRow = 0;
	private int		numCol = 0;
	private boolean		linkedR = false;
	private boolean		linkedS = false;
	private boolean		linkedT = false;
	private boolean		linkedC = false;
	private boolean		linkedX = false;
	private boolean		linkedY = false;
	private boolean		linkedSequenceRec = false;
	private boolean		linkedSignalRec = false;
	private boolean		linkedSkew = false;
	private boolean		linkedBigle = false;
	private boolean		combinated = false;
	private boolean		combinatedEnabled = true;
	private boolean		sourceIntegraleAllSalvoes = false;
	private int		viewerBuildingApplicationType = -2;
	private boolean		typeOndeLongitudinal = true;
	private boolean		typeOndeRebond = false;
	private boolean		mirrorCAO = false;
	private boolean		envelope = false;
	private double		brushMm = 0;
	private double		brushMmX = -1;
	private double		brushMmY = -1;
	private int		coveringCriterion = 0;
	private double		amplitudeReference = 0;
	private double		gainReference = 0;
	private boolean[]		salvoDisplayeds;
	private boolean[]		rafalesEchoDyns;
	private boolean[]		tfmMultiRafaleSelections;
	private int		tfmMultiComposition = 0;
	private double		coeffCorrelationMultiMode = 0;
	private double		coeffCorrelationBase = 0;
	private boolean		cursor0LabelVisible = true;
	private boolean		cursor1LabelVisible = true;
	private double		xCour = 0;
	private double		yCour = 0;
	private double		posCoderPrimary = 0;
	private double		posCoderSecondary = 0;
	private double[]		intervalZoom2DMins;
	private double[]		intervalZoom2DMaxs;
	private double		cursorScrollingPosDeb = 0;
	private double		cursorScrollingPosFin = 0;
	private transient double		xCourVirtual = 0;
	private transient double		yCourVirtual = 0;
	private transient double		zCorrected3D = 0;
	private transient double		xCorrected3D = 0;
	private transient double		yCorrected3D = 0;
	private transient double		xSeqCorrected = 0;
	private transient double		ySeqCorrected = 0;
	private transient double		xTirCorrected = 0;
	private transient double		yTirCorrected = 0;
	private transient int		tscanX = 0;
	private transient int		tscanY = 0;
	private transient double		tscanXDoubleValue = 0;
	private transient double		tscanYDoubleValue = 0;
	private transient double		tscanXCorrectedDoubleValue = 0;
	private transient double		tscanYCorrectedDoubleValue = 0;
	private transient int		tscanXProfile = 0;
	private transient int		tscanYProfile = 0;
	private transient double		tscanXProfileDoubleValue = 0;
	private transient double		tscanYProfileDoubleValue = 0;
	private transient double		rafDoubleCour = 0;
	private transient double		seqDoubleCour = 0;
	private transient double		tirDoubleCour = 0;
	private transient double		voieDoubleCour = 0;
	private transient double		seqRecDoubleCour = 0;
	private transient double		sigRecDoubleCour = 0;
	private transient double		profNumCour = 0;
	private transient double		amplitudeCour = 0;
	private transient double		fftFreqCour = 0;
	private transient double		fftGainCour = 0;
	private transient String[]		currentNameAlarmSofts;
	private transient int[]		currentResultAlarmSofts;
	private transient int[]		currentColorAlarmSofts;
	private transient String[]		currentNameAlarmInstrumenteds;
	private transient int[]		currentResultAlarmInstrumenteds;
	private transient int[]		currentColorAlarmInstrumenteds;
	private transient String		labelPositionValeur0;
	private transient String		labelPositionValeur1;
	private transient String		labelPositionValeur2;
	private transient String		labelPositionValeur3;
	private transient String		labelPositionValeur4;
	private transient String		labelPositionValeur5;
	private transient String		labelPositionValeur6;
	private transient String		labelPositionValeur7;
	private transient String		labelPositionValeur8;
	private transient String		labelPositionValeur9;
	private transient String		labelPositionValeur10;
	private transient fr.ralbetor.javax.swing.table.DimensionedTableModel		tableModelCurseur;
	private transient fr.ralbetor.javax.swing.table.DimensionedTableModel		tableModelCurseurDelta;
	private transient fr.ralbetor.dimension.ModelND		modelNDCurseurScrollingDebut;
	private transient fr.ralbetor.dimension.ModelND		modelNDCurseurScrollingFin;
	private transient fr.ralbetor.dimension.ModelND		modelNDIntervalZoom2D;
	private transient java.util.HashMap		dataExtern;


/* Déclaration des variables membre */
	private transient TableModelSource[]		tableModelSources;
	private transient ModelSource[]		modelSources;
	private PorteReplay[]		porteReplays;
	private transient MeasureAreaAcqui[]		measureAreaAcquis;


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
	public Source() {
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setNameSrc( String s )
			throws java.beans.PropertyVetoException
	{
		String oldnameSrc = nameSrc;

		vetoableChangeListeners.fireVetoableChange("nameSrc", oldnameSrc, s);

		Vector targets = getClassListeners(oldnameSrc, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.nameSrcVetoChg( this, oldnameSrc, s);
			}
		}

		nameSrc = s;

		doFirePropertyChange("nameSrc", oldnameSrc, s);
		targets = getClassListeners(oldnameSrc, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.nameSrcPropChg( this, oldnameSrc, s);
			}
		}
	}
	public String	getNameSrc( ) {
		return nameSrc;
	}
	public void setTitreAff( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitreAff = titreAff;

		vetoableChangeListeners.fireVetoableChange("titreAff", oldtitreAff, s);

		Vector targets = getClassListeners(oldtitreAff, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.titreAffVetoChg( this, oldtitreAff, s);
			}
		}

		titreAff = s;

		doFirePropertyChange("titreAff", oldtitreAff, s);
		targets = getClassListeners(oldtitreAff, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.titreAffPropChg( this, oldtitreAff, s);
			}
		}
	}
	public String	getTitreAff( ) {
		return titreAff;
	}
	public void setNumRafale( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumRafale = numRafale;
		Object oldnumRafaleObj = new Integer(oldnumRafale);
		Object newnumRafaleObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numRafale", oldnumRafaleObj, newnumRafaleObj);

		Vector targets = getClassListeners(oldnumRafaleObj, newnumRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numRafaleVetoChg( this, oldnumRafaleObj, newnumRafaleObj);
			}
		}

		numRafale = i;

		doFirePropertyChange("numRafale", oldnumRafaleObj, newnumRafaleObj);
		targets = getClassListeners(oldnumRafaleObj, newnumRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numRafalePropChg( this, oldnumRafaleObj, newnumRafaleObj);
			}
		}
	}
	public int	getNumRafale( ) {
		return numRafale;
	}
	public void setNumSequence( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSequence = numSequence;
		Object oldnumSequenceObj = new Integer(oldnumSequence);
		Object newnumSequenceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSequence", oldnumSequenceObj, newnumSequenceObj);

		Vector targets = getClassListeners(oldnumSequenceObj, newnumSequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSequenceVetoChg( this, oldnumSequenceObj, newnumSequenceObj);
			}
		}

		numSequence = i;

		doFirePropertyChange("numSequence", oldnumSequenceObj, newnumSequenceObj);
		targets = getClassListeners(oldnumSequenceObj, newnumSequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSequencePropChg( this, oldnumSequenceObj, newnumSequenceObj);
			}
		}
	}
	public int	getNumSequence( ) {
		return numSequence;
	}
	public void setNumTir( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumTir = numTir;
		Object oldnumTirObj = new Integer(oldnumTir);
		Object newnumTirObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numTir", oldnumTirObj, newnumTirObj);

		Vector targets = getClassListeners(oldnumTirObj, newnumTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numTirVetoChg( this, oldnumTirObj, newnumTirObj);
			}
		}

		numTir = i;

		doFirePropertyChange("numTir", oldnumTirObj, newnumTirObj);
		targets = getClassListeners(oldnumTirObj, newnumTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numTirPropChg( this, oldnumTirObj, newnumTirObj);
			}
		}
	}
	public int	getNumTir( ) {
		return numTir;
	}
	public void setNumVoie( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumVoie = numVoie;
		Object oldnumVoieObj = new Integer(oldnumVoie);
		Object newnumVoieObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numVoie", oldnumVoieObj, newnumVoieObj);

		Vector targets = getClassListeners(oldnumVoieObj, newnumVoieObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numVoieVetoChg( this, oldnumVoieObj, newnumVoieObj);
			}
		}

		numVoie = i;

		doFirePropertyChange("numVoie", oldnumVoieObj, newnumVoieObj);
		targets = getClassListeners(oldnumVoieObj, newnumVoieObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numVoiePropChg( this, oldnumVoieObj, newnumVoieObj);
			}
		}
	}
	public int	getNumVoie( ) {
		return numVoie;
	}
	public void setNumPorte( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumPorte = numPorte;
		Object oldnumPorteObj = new Integer(oldnumPorte);
		Object newnumPorteObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numPorte", oldnumPorteObj, newnumPorteObj);

		Vector targets = getClassListeners(oldnumPorteObj, newnumPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numPorteVetoChg( this, oldnumPorteObj, newnumPorteObj);
			}
		}

		numPorte = i;

		doFirePropertyChange("numPorte", oldnumPorteObj, newnumPorteObj);
		targets = getClassListeners(oldnumPorteObj, newnumPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numPortePropChg( this, oldnumPorteObj, newnumPorteObj);
			}
		}
	}
	public int	getNumPorte( ) {
		return numPorte;
	}
	public void setNumSignal( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSignal = numSignal;
		Object oldnumSignalObj = new Integer(oldnumSignal);
		Object newnumSignalObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSignal", oldnumSignalObj, newnumSignalObj);

		Vector targets = getClassListeners(oldnumSignalObj, newnumSignalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSignalVetoChg( this, oldnumSignalObj, newnumSignalObj);
			}
		}

		numSignal = i;

		doFirePropertyChange("numSignal", oldnumSignalObj, newnumSignalObj);
		targets = getClassListeners(oldnumSignalObj, newnumSignalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSignalPropChg( this, oldnumSignalObj, newnumSignalObj);
			}
		}
	}
	public int	getNumSignal( ) {
		return numSignal;
	}
	public void setNumSequenceRec( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSequenceRec = numSequenceRec;
		Object oldnumSequenceRecObj = new Integer(oldnumSequenceRec);
		Object newnumSequenceRecObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSequenceRec", oldnumSequenceRecObj, newnumSequenceRecObj);

		Vector targets = getClassListeners(oldnumSequenceRecObj, newnumSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSequenceRecVetoChg( this, oldnumSequenceRecObj, newnumSequenceRecObj);
			}
		}

		numSequenceRec = i;

		doFirePropertyChange("numSequenceRec", oldnumSequenceRecObj, newnumSequenceRecObj);
		targets = getClassListeners(oldnumSequenceRecObj, newnumSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSequenceRecPropChg( this, oldnumSequenceRecObj, newnumSequenceRecObj);
			}
		}
	}
	public int	getNumSequenceRec( ) {
		return numSequenceRec;
	}
	public void setNumSignalRec( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSignalRec = numSignalRec;
		Object oldnumSignalRecObj = new Integer(oldnumSignalRec);
		Object newnumSignalRecObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSignalRec", oldnumSignalRecObj, newnumSignalRecObj);

		Vector targets = getClassListeners(oldnumSignalRecObj, newnumSignalRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSignalRecVetoChg( this, oldnumSignalRecObj, newnumSignalRecObj);
			}
		}

		numSignalRec = i;

		doFirePropertyChange("numSignalRec", oldnumSignalRecObj, newnumSignalRecObj);
		targets = getClassListeners(oldnumSignalRecObj, newnumSignalRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSignalRecPropChg( this, oldnumSignalRecObj, newnumSignalRecObj);
			}
		}
	}
	public int	getNumSignalRec( ) {
		return numSignalRec;
	}
	public void setNumSkew( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumSkew = numSkew;
		Object oldnumSkewObj = new Integer(oldnumSkew);
		Object newnumSkewObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSkew", oldnumSkewObj, newnumSkewObj);

		Vector targets = getClassListeners(oldnumSkewObj, newnumSkewObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSkewVetoChg( this, oldnumSkewObj, newnumSkewObj);
			}
		}

		numSkew = i;

		doFirePropertyChange("numSkew", oldnumSkewObj, newnumSkewObj);
		targets = getClassListeners(oldnumSkewObj, newnumSkewObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numSkewPropChg( this, oldnumSkewObj, newnumSkewObj);
			}
		}
	}
	public int	getNumSkew( ) {
		return numSkew;
	}
	public void setNumBigle( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumBigle = numBigle;
		Object oldnumBigleObj = new Integer(oldnumBigle);
		Object newnumBigleObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numBigle", oldnumBigleObj, newnumBigleObj);

		Vector targets = getClassListeners(oldnumBigleObj, newnumBigleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numBigleVetoChg( this, oldnumBigleObj, newnumBigleObj);
			}
		}

		numBigle = i;

		doFirePropertyChange("numBigle", oldnumBigleObj, newnumBigleObj);
		targets = getClassListeners(oldnumBigleObj, newnumBigleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numBiglePropChg( this, oldnumBigleObj, newnumBigleObj);
			}
		}
	}
	public int	getNumBigle( ) {
		return numBigle;
	}
	public void setNumRow( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumRow = numRow;
		Object oldnumRowObj = new Integer(oldnumRow);
		Object newnumRowObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numRow", oldnumRowObj, newnumRowObj);

		Vector targets = getClassListeners(oldnumRowObj, newnumRowObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numRowVetoChg( this, oldnumRowObj, newnumRowObj);
			}
		}

		numRow = i;

		doFirePropertyChange("numRow", oldnumRowObj, newnumRowObj);
		targets = getClassListeners(oldnumRowObj, newnumRowObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numRowPropChg( this, oldnumRowObj, newnumRowObj);
			}
		}
	}
	public int	getNumRow( ) {
		return numRow;
	}
	public void setNumCol( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumCol = numCol;
		Object oldnumColObj = new Integer(oldnumCol);
		Object newnumColObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numCol", oldnumColObj, newnumColObj);

		Vector targets = getClassListeners(oldnumColObj, newnumColObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numColVetoChg( this, oldnumColObj, newnumColObj);
			}
		}

		numCol = i;

		doFirePropertyChange("numCol", oldnumColObj, newnumColObj);
		targets = getClassListeners(oldnumColObj, newnumColObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.numColPropChg( this, oldnumColObj, newnumColObj);
			}
		}
	}
	public int	getNumCol( ) {
		return numCol;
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedRVetoChg( this, oldlinkedRObj, newlinkedRObj);
			}
		}

		linkedR = b;

		doFirePropertyChange("linkedR", oldlinkedRObj, newlinkedRObj);
		targets = getClassListeners(oldlinkedRObj, newlinkedRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedSVetoChg( this, oldlinkedSObj, newlinkedSObj);
			}
		}

		linkedS = b;

		doFirePropertyChange("linkedS", oldlinkedSObj, newlinkedSObj);
		targets = getClassListeners(oldlinkedSObj, newlinkedSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedTVetoChg( this, oldlinkedTObj, newlinkedTObj);
			}
		}

		linkedT = b;

		doFirePropertyChange("linkedT", oldlinkedTObj, newlinkedTObj);
		targets = getClassListeners(oldlinkedTObj, newlinkedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedCVetoChg( this, oldlinkedCObj, newlinkedCObj);
			}
		}

		linkedC = b;

		doFirePropertyChange("linkedC", oldlinkedCObj, newlinkedCObj);
		targets = getClassListeners(oldlinkedCObj, newlinkedCObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedCPropChg( this, oldlinkedCObj, newlinkedCObj);
			}
		}
	}
	public boolean	getLinkedC( ) {
		return linkedC;
	}
	public void setLinkedX( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedX = linkedX;
		Object oldlinkedXObj = Boolean.valueOf(oldlinkedX);
		Object newlinkedXObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedX", oldlinkedXObj, newlinkedXObj);

		Vector targets = getClassListeners(oldlinkedXObj, newlinkedXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedXVetoChg( this, oldlinkedXObj, newlinkedXObj);
			}
		}

		linkedX = b;

		doFirePropertyChange("linkedX", oldlinkedXObj, newlinkedXObj);
		targets = getClassListeners(oldlinkedXObj, newlinkedXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedXPropChg( this, oldlinkedXObj, newlinkedXObj);
			}
		}
	}
	public boolean	getLinkedX( ) {
		return linkedX;
	}
	public void setLinkedY( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedY = linkedY;
		Object oldlinkedYObj = Boolean.valueOf(oldlinkedY);
		Object newlinkedYObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedY", oldlinkedYObj, newlinkedYObj);

		Vector targets = getClassListeners(oldlinkedYObj, newlinkedYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedYVetoChg( this, oldlinkedYObj, newlinkedYObj);
			}
		}

		linkedY = b;

		doFirePropertyChange("linkedY", oldlinkedYObj, newlinkedYObj);
		targets = getClassListeners(oldlinkedYObj, newlinkedYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedYPropChg( this, oldlinkedYObj, newlinkedYObj);
			}
		}
	}
	public boolean	getLinkedY( ) {
		return linkedY;
	}
	public void setLinkedSequenceRec( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedSequenceRec = linkedSequenceRec;
		Object oldlinkedSequenceRecObj = Boolean.valueOf(oldlinkedSequenceRec);
		Object newlinkedSequenceRecObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedSequenceRec", oldlinkedSequenceRecObj, newlinkedSequenceRecObj);

		Vector targets = getClassListeners(oldlinkedSequenceRecObj, newlinkedSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedSequenceRecVetoChg( this, oldlinkedSequenceRecObj, newlinkedSequenceRecObj);
			}
		}

		linkedSequenceRec = b;

		doFirePropertyChange("linkedSequenceRec", oldlinkedSequenceRecObj, newlinkedSequenceRecObj);
		targets = getClassListeners(oldlinkedSequenceRecObj, newlinkedSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedSequenceRecPropChg( this, oldlinkedSequenceRecObj, newlinkedSequenceRecObj);
			}
		}
	}
	public boolean	getLinkedSequenceRec( ) {
		return linkedSequenceRec;
	}
	public void setLinkedSignalRec( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedSignalRec = linkedSignalRec;
		Object oldlinkedSignalRecObj = Boolean.valueOf(oldlinkedSignalRec);
		Object newlinkedSignalRecObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedSignalRec", oldlinkedSignalRecObj, newlinkedSignalRecObj);

		Vector targets = getClassListeners(oldlinkedSignalRecObj, newlinkedSignalRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedSignalRecVetoChg( this, oldlinkedSignalRecObj, newlinkedSignalRecObj);
			}
		}

		linkedSignalRec = b;

		doFirePropertyChange("linkedSignalRec", oldlinkedSignalRecObj, newlinkedSignalRecObj);
		targets = getClassListeners(oldlinkedSignalRecObj, newlinkedSignalRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedSignalRecPropChg( this, oldlinkedSignalRecObj, newlinkedSignalRecObj);
			}
		}
	}
	public boolean	getLinkedSignalRec( ) {
		return linkedSignalRec;
	}
	public void setLinkedSkew( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedSkew = linkedSkew;
		Object oldlinkedSkewObj = Boolean.valueOf(oldlinkedSkew);
		Object newlinkedSkewObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedSkew", oldlinkedSkewObj, newlinkedSkewObj);

		Vector targets = getClassListeners(oldlinkedSkewObj, newlinkedSkewObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedSkewVetoChg( this, oldlinkedSkewObj, newlinkedSkewObj);
			}
		}

		linkedSkew = b;

		doFirePropertyChange("linkedSkew", oldlinkedSkewObj, newlinkedSkewObj);
		targets = getClassListeners(oldlinkedSkewObj, newlinkedSkewObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedSkewPropChg( this, oldlinkedSkewObj, newlinkedSkewObj);
			}
		}
	}
	public boolean	getLinkedSkew( ) {
		return linkedSkew;
	}
	public void setLinkedBigle( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlinkedBigle = linkedBigle;
		Object oldlinkedBigleObj = Boolean.valueOf(oldlinkedBigle);
		Object newlinkedBigleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("linkedBigle", oldlinkedBigleObj, newlinkedBigleObj);

		Vector targets = getClassListeners(oldlinkedBigleObj, newlinkedBigleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedBigleVetoChg( this, oldlinkedBigleObj, newlinkedBigleObj);
			}
		}

		linkedBigle = b;

		doFirePropertyChange("linkedBigle", oldlinkedBigleObj, newlinkedBigleObj);
		targets = getClassListeners(oldlinkedBigleObj, newlinkedBigleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.linkedBiglePropChg( this, oldlinkedBigleObj, newlinkedBigleObj);
			}
		}
	}
	public boolean	getLinkedBigle( ) {
		return linkedBigle;
	}
	public void setCombinated( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcombinated = combinated;
		Object oldcombinatedObj = Boolean.valueOf(oldcombinated);
		Object newcombinatedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("combinated", oldcombinatedObj, newcombinatedObj);

		Vector targets = getClassListeners(oldcombinatedObj, newcombinatedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.combinatedVetoChg( this, oldcombinatedObj, newcombinatedObj);
			}
		}

		combinated = b;

		doFirePropertyChange("combinated", oldcombinatedObj, newcombinatedObj);
		targets = getClassListeners(oldcombinatedObj, newcombinatedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.combinatedPropChg( this, oldcombinatedObj, newcombinatedObj);
			}
		}
	}
	public boolean	getCombinated( ) {
		return combinated;
	}
	public void setCombinatedEnabled( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcombinatedEnabled = combinatedEnabled;
		Object oldcombinatedEnabledObj = Boolean.valueOf(oldcombinatedEnabled);
		Object newcombinatedEnabledObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("combinatedEnabled", oldcombinatedEnabledObj, newcombinatedEnabledObj);

		Vector targets = getClassListeners(oldcombinatedEnabledObj, newcombinatedEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.combinatedEnabledVetoChg( this, oldcombinatedEnabledObj, newcombinatedEnabledObj);
			}
		}

		combinatedEnabled = b;

		doFirePropertyChange("combinatedEnabled", oldcombinatedEnabledObj, newcombinatedEnabledObj);
		targets = getClassListeners(oldcombinatedEnabledObj, newcombinatedEnabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.combinatedEnabledPropChg( this, oldcombinatedEnabledObj, newcombinatedEnabledObj);
			}
		}
	}
	public boolean	getCombinatedEnabled( ) {
		return combinatedEnabled;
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.sourceIntegraleAllSalvoesVetoChg( this, oldsourceIntegraleAllSalvoesObj, newsourceIntegraleAllSalvoesObj);
			}
		}

		sourceIntegraleAllSalvoes = b;

		doFirePropertyChange("sourceIntegraleAllSalvoes", oldsourceIntegraleAllSalvoesObj, newsourceIntegraleAllSalvoesObj);
		targets = getClassListeners(oldsourceIntegraleAllSalvoesObj, newsourceIntegraleAllSalvoesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.viewerBuildingApplicationTypeVetoChg( this, oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
			}
		}

		viewerBuildingApplicationType = i;

		doFirePropertyChange("viewerBuildingApplicationType", oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
		targets = getClassListeners(oldviewerBuildingApplicationTypeObj, newviewerBuildingApplicationTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.typeOndeLongitudinalVetoChg( this, oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
			}
		}

		typeOndeLongitudinal = b;

		doFirePropertyChange("typeOndeLongitudinal", oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
		targets = getClassListeners(oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.typeOndeRebondVetoChg( this, oldtypeOndeRebondObj, newtypeOndeRebondObj);
			}
		}

		typeOndeRebond = b;

		doFirePropertyChange("typeOndeRebond", oldtypeOndeRebondObj, newtypeOndeRebondObj);
		targets = getClassListeners(oldtypeOndeRebondObj, newtypeOndeRebondObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.mirrorCAOVetoChg( this, oldmirrorCAOObj, newmirrorCAOObj);
			}
		}

		mirrorCAO = b;

		doFirePropertyChange("mirrorCAO", oldmirrorCAOObj, newmirrorCAOObj);
		targets = getClassListeners(oldmirrorCAOObj, newmirrorCAOObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.mirrorCAOPropChg( this, oldmirrorCAOObj, newmirrorCAOObj);
			}
		}
	}
	public boolean	getMirrorCAO( ) {
		return mirrorCAO;
	}
	public void setEnvelope( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldenvelope = envelope;
		Object oldenvelopeObj = Boolean.valueOf(oldenvelope);
		Object newenvelopeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("envelope", oldenvelopeObj, newenvelopeObj);

		Vector targets = getClassListeners(oldenvelopeObj, newenvelopeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.envelopeVetoChg( this, oldenvelopeObj, newenvelopeObj);
			}
		}

		envelope = b;

		doFirePropertyChange("envelope", oldenvelopeObj, newenvelopeObj);
		targets = getClassListeners(oldenvelopeObj, newenvelopeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.envelopePropChg( this, oldenvelopeObj, newenvelopeObj);
			}
		}
	}
	public boolean	getEnvelope( ) {
		return envelope;
	}
	public void setBrushMm( double d )
			throws java.beans.PropertyVetoException
	{
		double oldbrushMm = brushMm;
		Object oldbrushMmObj = new Double(oldbrushMm);
		Object newbrushMmObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("brushMm", oldbrushMmObj, newbrushMmObj);

		Vector targets = getClassListeners(oldbrushMmObj, newbrushMmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.brushMmVetoChg( this, oldbrushMmObj, newbrushMmObj);
			}
		}

		brushMm = d;

		doFirePropertyChange("brushMm", oldbrushMmObj, newbrushMmObj);
		targets = getClassListeners(oldbrushMmObj, newbrushMmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.brushMmPropChg( this, oldbrushMmObj, newbrushMmObj);
			}
		}
	}
	public double	getBrushMm( ) {
		return brushMm;
	}
	public void setBrushMmX( double d )
			throws java.beans.PropertyVetoException
	{
		double oldbrushMmX = brushMmX;
		Object oldbrushMmXObj = new Double(oldbrushMmX);
		Object newbrushMmXObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("brushMmX", oldbrushMmXObj, newbrushMmXObj);

		Vector targets = getClassListeners(oldbrushMmXObj, newbrushMmXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.brushMmXVetoChg( this, oldbrushMmXObj, newbrushMmXObj);
			}
		}

		brushMmX = d;

		doFirePropertyChange("brushMmX", oldbrushMmXObj, newbrushMmXObj);
		targets = getClassListeners(oldbrushMmXObj, newbrushMmXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.brushMmXPropChg( this, oldbrushMmXObj, newbrushMmXObj);
			}
		}
	}
	public double	getBrushMmX( ) {
		return brushMmX;
	}
	public void setBrushMmY( double d )
			throws java.beans.PropertyVetoException
	{
		double oldbrushMmY = brushMmY;
		Object oldbrushMmYObj = new Double(oldbrushMmY);
		Object newbrushMmYObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("brushMmY", oldbrushMmYObj, newbrushMmYObj);

		Vector targets = getClassListeners(oldbrushMmYObj, newbrushMmYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.brushMmYVetoChg( this, oldbrushMmYObj, newbrushMmYObj);
			}
		}

		brushMmY = d;

		doFirePropertyChange("brushMmY", oldbrushMmYObj, newbrushMmYObj);
		targets = getClassListeners(oldbrushMmYObj, newbrushMmYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.brushMmYPropChg( this, oldbrushMmYObj, newbrushMmYObj);
			}
		}
	}
	public double	getBrushMmY( ) {
		return brushMmY;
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.coveringCriterionVetoChg( this, oldcoveringCriterionObj, newcoveringCriterionObj);
			}
		}

		coveringCriterion = i;

		doFirePropertyChange("coveringCriterion", oldcoveringCriterionObj, newcoveringCriterionObj);
		targets = getClassListeners(oldcoveringCriterionObj, newcoveringCriterionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.coveringCriterionPropChg( this, oldcoveringCriterionObj, newcoveringCriterionObj);
			}
		}
	}
	public int	getCoveringCriterion( ) {
		return coveringCriterion;
	}
	public void setAmplitudeReference( double d )
			throws java.beans.PropertyVetoException
	{
		double oldamplitudeReference = amplitudeReference;
		Object oldamplitudeReferenceObj = new Double(oldamplitudeReference);
		Object newamplitudeReferenceObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("amplitudeReference", oldamplitudeReferenceObj, newamplitudeReferenceObj);

		Vector targets = getClassListeners(oldamplitudeReferenceObj, newamplitudeReferenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.amplitudeReferenceVetoChg( this, oldamplitudeReferenceObj, newamplitudeReferenceObj);
			}
		}

		amplitudeReference = d;

		doFirePropertyChange("amplitudeReference", oldamplitudeReferenceObj, newamplitudeReferenceObj);
		targets = getClassListeners(oldamplitudeReferenceObj, newamplitudeReferenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.amplitudeReferencePropChg( this, oldamplitudeReferenceObj, newamplitudeReferenceObj);
			}
		}
	}
	public double	getAmplitudeReference( ) {
		return amplitudeReference;
	}
	public void setGainReference( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainReference = gainReference;
		Object oldgainReferenceObj = new Double(oldgainReference);
		Object newgainReferenceObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainReference", oldgainReferenceObj, newgainReferenceObj);

		Vector targets = getClassListeners(oldgainReferenceObj, newgainReferenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.gainReferenceVetoChg( this, oldgainReferenceObj, newgainReferenceObj);
			}
		}

		gainReference = d;

		doFirePropertyChange("gainReference", oldgainReferenceObj, newgainReferenceObj);
		targets = getClassListeners(oldgainReferenceObj, newgainReferenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.gainReferencePropChg( this, oldgainReferenceObj, newgainReferenceObj);
			}
		}
	}
	public double	getGainReference( ) {
		return gainReference;
	}
	public void setSalvoDisplayeds( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsalvoDisplayeds = salvoDisplayeds;

		vetoableChangeListeners.fireVetoableChange("salvoDisplayeds", oldsalvoDisplayeds, b);

		Vector targets = getClassListeners(oldsalvoDisplayeds, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.salvoDisplayedsVetoChg( this, oldsalvoDisplayeds, b);
			}
		}

		salvoDisplayeds = b;

		doFirePropertyChange("salvoDisplayeds", oldsalvoDisplayeds, b);
		targets = getClassListeners(oldsalvoDisplayeds, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.salvoDisplayedsVetoChg( this, oldsalvoDisplayedsObj, newsalvoDisplayedsObj);
			}
		}

		salvoDisplayeds[indx0] = b;
		doFirePropertyChange("salvoDisplayeds", oldsalvoDisplayedsObj, newsalvoDisplayedsObj);
		targets = getClassListeners(oldsalvoDisplayedsObj, newsalvoDisplayedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
	public void setRafalesEchoDyns( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldrafalesEchoDyns = rafalesEchoDyns;

		vetoableChangeListeners.fireVetoableChange("rafalesEchoDyns", oldrafalesEchoDyns, b);

		Vector targets = getClassListeners(oldrafalesEchoDyns, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.rafalesEchoDynsVetoChg( this, oldrafalesEchoDyns, b);
			}
		}

		rafalesEchoDyns = b;

		doFirePropertyChange("rafalesEchoDyns", oldrafalesEchoDyns, b);
		targets = getClassListeners(oldrafalesEchoDyns, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.rafalesEchoDynsPropChg( this, oldrafalesEchoDyns, b);
			}
		}
	}
	public boolean[]	getRafalesEchoDyns( ) {
		return rafalesEchoDyns;
	}
	public void setRafalesEchoDynsAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldrafalesEchoDyns = rafalesEchoDyns[indx0];
		Object oldrafalesEchoDynsObj = Boolean.valueOf(oldrafalesEchoDyns);
		Object newrafalesEchoDynsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("rafalesEchoDyns", oldrafalesEchoDynsObj, newrafalesEchoDynsObj);

		Vector targets = getClassListeners(oldrafalesEchoDynsObj, newrafalesEchoDynsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.rafalesEchoDynsVetoChg( this, oldrafalesEchoDynsObj, newrafalesEchoDynsObj);
			}
		}

		rafalesEchoDyns[indx0] = b;
		doFirePropertyChange("rafalesEchoDyns", oldrafalesEchoDynsObj, newrafalesEchoDynsObj);
		targets = getClassListeners(oldrafalesEchoDynsObj, newrafalesEchoDynsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.rafalesEchoDynsPropChg( this, oldrafalesEchoDynsObj, newrafalesEchoDynsObj);
			}
		}
	}
	public void addRafalesEchoDyns( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addRafalesEchoDyns(btab);
	}
	public int getRafalesEchoDynsLength( ) {
		int ln = 0;
		if( rafalesEchoDyns != null )
			ln = rafalesEchoDyns.length;
		return ln;
	}
	public void addRafalesEchoDyns( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldrafalesEchoDyns = rafalesEchoDyns;
		boolean[] newrafalesEchoDyns;
		int indxdeb = 0;
		if( oldrafalesEchoDyns != null ) {
			indxdeb = oldrafalesEchoDyns.length;
			newrafalesEchoDyns = new boolean[indxdeb+b.length];
			System.arraycopy(oldrafalesEchoDyns, 0, newrafalesEchoDyns, 0, indxdeb);
			System.arraycopy(b,0,newrafalesEchoDyns, indxdeb, b.length);
		}
		else {
			newrafalesEchoDyns = new boolean[b.length];
			System.arraycopy(b,0,newrafalesEchoDyns, 0, b.length);
		}

		setRafalesEchoDyns(newrafalesEchoDyns);
	}
	public boolean	getRafalesEchoDyns( int indx0 ) {
		return rafalesEchoDyns[indx0];
	}

	public void removeRafalesEchoDyns( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldrafalesEchoDyns = rafalesEchoDyns;
		boolean[] newrafalesEchoDyns = null;
		if( oldrafalesEchoDyns != null ) {
			if( indx >= oldrafalesEchoDyns.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldrafalesEchoDyns.length > 1 ) {
				newrafalesEchoDyns = new boolean[oldrafalesEchoDyns.length-1];
				if( indx > 0 )
					System.arraycopy(oldrafalesEchoDyns,0,newrafalesEchoDyns,0,indx);
				if( indx < oldrafalesEchoDyns.length-1 )
					System.arraycopy(oldrafalesEchoDyns,indx+1,newrafalesEchoDyns,indx,oldrafalesEchoDyns.length-indx-1);
			}
		}
		setRafalesEchoDyns(newrafalesEchoDyns);
	}
	public void setTfmMultiRafaleSelections( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldtfmMultiRafaleSelections = tfmMultiRafaleSelections;

		vetoableChangeListeners.fireVetoableChange("tfmMultiRafaleSelections", oldtfmMultiRafaleSelections, b);

		Vector targets = getClassListeners(oldtfmMultiRafaleSelections, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tfmMultiRafaleSelectionsVetoChg( this, oldtfmMultiRafaleSelections, b);
			}
		}

		tfmMultiRafaleSelections = b;

		doFirePropertyChange("tfmMultiRafaleSelections", oldtfmMultiRafaleSelections, b);
		targets = getClassListeners(oldtfmMultiRafaleSelections, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tfmMultiRafaleSelectionsVetoChg( this, oldtfmMultiRafaleSelectionsObj, newtfmMultiRafaleSelectionsObj);
			}
		}

		tfmMultiRafaleSelections[indx0] = b;
		doFirePropertyChange("tfmMultiRafaleSelections", oldtfmMultiRafaleSelectionsObj, newtfmMultiRafaleSelectionsObj);
		targets = getClassListeners(oldtfmMultiRafaleSelectionsObj, newtfmMultiRafaleSelectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tfmMultiCompositionVetoChg( this, oldtfmMultiCompositionObj, newtfmMultiCompositionObj);
			}
		}

		tfmMultiComposition = i;

		doFirePropertyChange("tfmMultiComposition", oldtfmMultiCompositionObj, newtfmMultiCompositionObj);
		targets = getClassListeners(oldtfmMultiCompositionObj, newtfmMultiCompositionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tfmMultiCompositionPropChg( this, oldtfmMultiCompositionObj, newtfmMultiCompositionObj);
			}
		}
	}
	public int	getTfmMultiComposition( ) {
		return tfmMultiComposition;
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.coeffCorrelationMultiModeVetoChg( this, oldcoeffCorrelationMultiModeObj, newcoeffCorrelationMultiModeObj);
			}
		}

		coeffCorrelationMultiMode = d;

		doFirePropertyChange("coeffCorrelationMultiMode", oldcoeffCorrelationMultiModeObj, newcoeffCorrelationMultiModeObj);
		targets = getClassListeners(oldcoeffCorrelationMultiModeObj, newcoeffCorrelationMultiModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.coeffCorrelationBaseVetoChg( this, oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);
			}
		}

		coeffCorrelationBase = d;

		doFirePropertyChange("coeffCorrelationBase", oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);
		targets = getClassListeners(oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.coeffCorrelationBasePropChg( this, oldcoeffCorrelationBaseObj, newcoeffCorrelationBaseObj);
			}
		}
	}
	public double	getCoeffCorrelationBase( ) {
		return coeffCorrelationBase;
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.cursor0LabelVisibleVetoChg( this, oldcursor0LabelVisibleObj, newcursor0LabelVisibleObj);
			}
		}

		cursor0LabelVisible = b;

		doFirePropertyChange("cursor0LabelVisible", oldcursor0LabelVisibleObj, newcursor0LabelVisibleObj);
		targets = getClassListeners(oldcursor0LabelVisibleObj, newcursor0LabelVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.cursor1LabelVisibleVetoChg( this, oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);
			}
		}

		cursor1LabelVisible = b;

		doFirePropertyChange("cursor1LabelVisible", oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);
		targets = getClassListeners(oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.cursor1LabelVisiblePropChg( this, oldcursor1LabelVisibleObj, newcursor1LabelVisibleObj);
			}
		}
	}
	public boolean	getCursor1LabelVisible( ) {
		return cursor1LabelVisible;
	}
	public void setXCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldxCour = xCour;
		Object oldxCourObj = new Double(oldxCour);
		Object newxCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("xCour", oldxCourObj, newxCourObj);

		Vector targets = getClassListeners(oldxCourObj, newxCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xCourVetoChg( this, oldxCourObj, newxCourObj);
			}
		}

		xCour = d;

		doFirePropertyChange("xCour", oldxCourObj, newxCourObj);
		targets = getClassListeners(oldxCourObj, newxCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xCourPropChg( this, oldxCourObj, newxCourObj);
			}
		}
	}
	public double	getXCour( ) {
		return xCour;
	}
	public void setYCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldyCour = yCour;
		Object oldyCourObj = new Double(oldyCour);
		Object newyCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("yCour", oldyCourObj, newyCourObj);

		Vector targets = getClassListeners(oldyCourObj, newyCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.yCourVetoChg( this, oldyCourObj, newyCourObj);
			}
		}

		yCour = d;

		doFirePropertyChange("yCour", oldyCourObj, newyCourObj);
		targets = getClassListeners(oldyCourObj, newyCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.yCourPropChg( this, oldyCourObj, newyCourObj);
			}
		}
	}
	public double	getYCour( ) {
		return yCour;
	}
	public void setPosCoderPrimary( double d )
			throws java.beans.PropertyVetoException
	{
		double oldposCoderPrimary = posCoderPrimary;
		Object oldposCoderPrimaryObj = new Double(oldposCoderPrimary);
		Object newposCoderPrimaryObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posCoderPrimary", oldposCoderPrimaryObj, newposCoderPrimaryObj);

		Vector targets = getClassListeners(oldposCoderPrimaryObj, newposCoderPrimaryObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.posCoderPrimaryVetoChg( this, oldposCoderPrimaryObj, newposCoderPrimaryObj);
			}
		}

		posCoderPrimary = d;

		doFirePropertyChange("posCoderPrimary", oldposCoderPrimaryObj, newposCoderPrimaryObj);
		targets = getClassListeners(oldposCoderPrimaryObj, newposCoderPrimaryObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.posCoderPrimaryPropChg( this, oldposCoderPrimaryObj, newposCoderPrimaryObj);
			}
		}
	}
	public double	getPosCoderPrimary( ) {
		return posCoderPrimary;
	}
	public void setPosCoderSecondary( double d )
			throws java.beans.PropertyVetoException
	{
		double oldposCoderSecondary = posCoderSecondary;
		Object oldposCoderSecondaryObj = new Double(oldposCoderSecondary);
		Object newposCoderSecondaryObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posCoderSecondary", oldposCoderSecondaryObj, newposCoderSecondaryObj);

		Vector targets = getClassListeners(oldposCoderSecondaryObj, newposCoderSecondaryObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.posCoderSecondaryVetoChg( this, oldposCoderSecondaryObj, newposCoderSecondaryObj);
			}
		}

		posCoderSecondary = d;

		doFirePropertyChange("posCoderSecondary", oldposCoderSecondaryObj, newposCoderSecondaryObj);
		targets = getClassListeners(oldposCoderSecondaryObj, newposCoderSecondaryObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.posCoderSecondaryPropChg( this, oldposCoderSecondaryObj, newposCoderSecondaryObj);
			}
		}
	}
	public double	getPosCoderSecondary( ) {
		return posCoderSecondary;
	}
	public void setIntervalZoom2DMins( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldintervalZoom2DMins = intervalZoom2DMins;

		vetoableChangeListeners.fireVetoableChange("intervalZoom2DMins", oldintervalZoom2DMins, d);

		Vector targets = getClassListeners(oldintervalZoom2DMins, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.intervalZoom2DMinsVetoChg( this, oldintervalZoom2DMins, d);
			}
		}

		intervalZoom2DMins = d;

		doFirePropertyChange("intervalZoom2DMins", oldintervalZoom2DMins, d);
		targets = getClassListeners(oldintervalZoom2DMins, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.intervalZoom2DMinsPropChg( this, oldintervalZoom2DMins, d);
			}
		}
	}
	public double[]	getIntervalZoom2DMins( ) {
		return intervalZoom2DMins;
	}
	public void setIntervalZoom2DMinsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldintervalZoom2DMins = intervalZoom2DMins[indx0];
		Object oldintervalZoom2DMinsObj = new Double(oldintervalZoom2DMins);
		Object newintervalZoom2DMinsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("intervalZoom2DMins", oldintervalZoom2DMinsObj, newintervalZoom2DMinsObj);

		Vector targets = getClassListeners(oldintervalZoom2DMinsObj, newintervalZoom2DMinsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.intervalZoom2DMinsVetoChg( this, oldintervalZoom2DMinsObj, newintervalZoom2DMinsObj);
			}
		}

		intervalZoom2DMins[indx0] = d;
		doFirePropertyChange("intervalZoom2DMins", oldintervalZoom2DMinsObj, newintervalZoom2DMinsObj);
		targets = getClassListeners(oldintervalZoom2DMinsObj, newintervalZoom2DMinsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.intervalZoom2DMinsPropChg( this, oldintervalZoom2DMinsObj, newintervalZoom2DMinsObj);
			}
		}
	}
	public void addIntervalZoom2DMins( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addIntervalZoom2DMins(dtab);
	}
	public int getIntervalZoom2DMinsLength( ) {
		int ln = 0;
		if( intervalZoom2DMins != null )
			ln = intervalZoom2DMins.length;
		return ln;
	}
	public void addIntervalZoom2DMins( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldintervalZoom2DMins = intervalZoom2DMins;
		double[] newintervalZoom2DMins;
		int indxdeb = 0;
		if( oldintervalZoom2DMins != null ) {
			indxdeb = oldintervalZoom2DMins.length;
			newintervalZoom2DMins = new double[indxdeb+d.length];
			System.arraycopy(oldintervalZoom2DMins, 0, newintervalZoom2DMins, 0, indxdeb);
			System.arraycopy(d,0,newintervalZoom2DMins, indxdeb, d.length);
		}
		else {
			newintervalZoom2DMins = new double[d.length];
			System.arraycopy(d,0,newintervalZoom2DMins, 0, d.length);
		}

		setIntervalZoom2DMins(newintervalZoom2DMins);
	}
	public double	getIntervalZoom2DMins( int indx0 ) {
		return intervalZoom2DMins[indx0];
	}

	public void removeIntervalZoom2DMins( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldintervalZoom2DMins = intervalZoom2DMins;
		double[] newintervalZoom2DMins = null;
		if( oldintervalZoom2DMins != null ) {
			if( indx >= oldintervalZoom2DMins.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldintervalZoom2DMins.length > 1 ) {
				newintervalZoom2DMins = new double[oldintervalZoom2DMins.length-1];
				if( indx > 0 )
					System.arraycopy(oldintervalZoom2DMins,0,newintervalZoom2DMins,0,indx);
				if( indx < oldintervalZoom2DMins.length-1 )
					System.arraycopy(oldintervalZoom2DMins,indx+1,newintervalZoom2DMins,indx,oldintervalZoom2DMins.length-indx-1);
			}
		}
		setIntervalZoom2DMins(newintervalZoom2DMins);
	}
	public void setIntervalZoom2DMaxs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldintervalZoom2DMaxs = intervalZoom2DMaxs;

		vetoableChangeListeners.fireVetoableChange("intervalZoom2DMaxs", oldintervalZoom2DMaxs, d);

		Vector targets = getClassListeners(oldintervalZoom2DMaxs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.intervalZoom2DMaxsVetoChg( this, oldintervalZoom2DMaxs, d);
			}
		}

		intervalZoom2DMaxs = d;

		doFirePropertyChange("intervalZoom2DMaxs", oldintervalZoom2DMaxs, d);
		targets = getClassListeners(oldintervalZoom2DMaxs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.intervalZoom2DMaxsPropChg( this, oldintervalZoom2DMaxs, d);
			}
		}
	}
	public double[]	getIntervalZoom2DMaxs( ) {
		return intervalZoom2DMaxs;
	}
	public void setIntervalZoom2DMaxsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldintervalZoom2DMaxs = intervalZoom2DMaxs[indx0];
		Object oldintervalZoom2DMaxsObj = new Double(oldintervalZoom2DMaxs);
		Object newintervalZoom2DMaxsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("intervalZoom2DMaxs", oldintervalZoom2DMaxsObj, newintervalZoom2DMaxsObj);

		Vector targets = getClassListeners(oldintervalZoom2DMaxsObj, newintervalZoom2DMaxsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.intervalZoom2DMaxsVetoChg( this, oldintervalZoom2DMaxsObj, newintervalZoom2DMaxsObj);
			}
		}

		intervalZoom2DMaxs[indx0] = d;
		doFirePropertyChange("intervalZoom2DMaxs", oldintervalZoom2DMaxsObj, newintervalZoom2DMaxsObj);
		targets = getClassListeners(oldintervalZoom2DMaxsObj, newintervalZoom2DMaxsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.intervalZoom2DMaxsPropChg( this, oldintervalZoom2DMaxsObj, newintervalZoom2DMaxsObj);
			}
		}
	}
	public void addIntervalZoom2DMaxs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addIntervalZoom2DMaxs(dtab);
	}
	public int getIntervalZoom2DMaxsLength( ) {
		int ln = 0;
		if( intervalZoom2DMaxs != null )
			ln = intervalZoom2DMaxs.length;
		return ln;
	}
	public void addIntervalZoom2DMaxs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldintervalZoom2DMaxs = intervalZoom2DMaxs;
		double[] newintervalZoom2DMaxs;
		int indxdeb = 0;
		if( oldintervalZoom2DMaxs != null ) {
			indxdeb = oldintervalZoom2DMaxs.length;
			newintervalZoom2DMaxs = new double[indxdeb+d.length];
			System.arraycopy(oldintervalZoom2DMaxs, 0, newintervalZoom2DMaxs, 0, indxdeb);
			System.arraycopy(d,0,newintervalZoom2DMaxs, indxdeb, d.length);
		}
		else {
			newintervalZoom2DMaxs = new double[d.length];
			System.arraycopy(d,0,newintervalZoom2DMaxs, 0, d.length);
		}

		setIntervalZoom2DMaxs(newintervalZoom2DMaxs);
	}
	public double	getIntervalZoom2DMaxs( int indx0 ) {
		return intervalZoom2DMaxs[indx0];
	}

	public void removeIntervalZoom2DMaxs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldintervalZoom2DMaxs = intervalZoom2DMaxs;
		double[] newintervalZoom2DMaxs = null;
		if( oldintervalZoom2DMaxs != null ) {
			if( indx >= oldintervalZoom2DMaxs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldintervalZoom2DMaxs.length > 1 ) {
				newintervalZoom2DMaxs = new double[oldintervalZoom2DMaxs.length-1];
				if( indx > 0 )
					System.arraycopy(oldintervalZoom2DMaxs,0,newintervalZoom2DMaxs,0,indx);
				if( indx < oldintervalZoom2DMaxs.length-1 )
					System.arraycopy(oldintervalZoom2DMaxs,indx+1,newintervalZoom2DMaxs,indx,oldintervalZoom2DMaxs.length-indx-1);
			}
		}
		setIntervalZoom2DMaxs(newintervalZoom2DMaxs);
	}
	public void setCursorScrollingPosDeb( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcursorScrollingPosDeb = cursorScrollingPosDeb;
		Object oldcursorScrollingPosDebObj = new Double(oldcursorScrollingPosDeb);
		Object newcursorScrollingPosDebObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("cursorScrollingPosDeb", oldcursorScrollingPosDebObj, newcursorScrollingPosDebObj);

		Vector targets = getClassListeners(oldcursorScrollingPosDebObj, newcursorScrollingPosDebObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.cursorScrollingPosDebVetoChg( this, oldcursorScrollingPosDebObj, newcursorScrollingPosDebObj);
			}
		}

		cursorScrollingPosDeb = d;

		doFirePropertyChange("cursorScrollingPosDeb", oldcursorScrollingPosDebObj, newcursorScrollingPosDebObj);
		targets = getClassListeners(oldcursorScrollingPosDebObj, newcursorScrollingPosDebObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.cursorScrollingPosDebPropChg( this, oldcursorScrollingPosDebObj, newcursorScrollingPosDebObj);
			}
		}
	}
	public double	getCursorScrollingPosDeb( ) {
		return cursorScrollingPosDeb;
	}
	public void setCursorScrollingPosFin( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcursorScrollingPosFin = cursorScrollingPosFin;
		Object oldcursorScrollingPosFinObj = new Double(oldcursorScrollingPosFin);
		Object newcursorScrollingPosFinObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("cursorScrollingPosFin", oldcursorScrollingPosFinObj, newcursorScrollingPosFinObj);

		Vector targets = getClassListeners(oldcursorScrollingPosFinObj, newcursorScrollingPosFinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.cursorScrollingPosFinVetoChg( this, oldcursorScrollingPosFinObj, newcursorScrollingPosFinObj);
			}
		}

		cursorScrollingPosFin = d;

		doFirePropertyChange("cursorScrollingPosFin", oldcursorScrollingPosFinObj, newcursorScrollingPosFinObj);
		targets = getClassListeners(oldcursorScrollingPosFinObj, newcursorScrollingPosFinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.cursorScrollingPosFinPropChg( this, oldcursorScrollingPosFinObj, newcursorScrollingPosFinObj);
			}
		}
	}
	public double	getCursorScrollingPosFin( ) {
		return cursorScrollingPosFin;
	}
	public void setXCourVirtual( double d )
			throws java.beans.PropertyVetoException
	{
		double oldxCourVirtual = xCourVirtual;
		Object oldxCourVirtualObj = new Double(oldxCourVirtual);
		Object newxCourVirtualObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("xCourVirtual", oldxCourVirtualObj, newxCourVirtualObj);

		Vector targets = getClassListeners(oldxCourVirtualObj, newxCourVirtualObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xCourVirtualVetoChg( this, oldxCourVirtualObj, newxCourVirtualObj);
			}
		}

		xCourVirtual = d;

		doFirePropertyChange("xCourVirtual", oldxCourVirtualObj, newxCourVirtualObj);
		targets = getClassListeners(oldxCourVirtualObj, newxCourVirtualObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xCourVirtualPropChg( this, oldxCourVirtualObj, newxCourVirtualObj);
			}
		}
	}
	public double	getXCourVirtual( ) {
		return xCourVirtual;
	}
	public void setYCourVirtual( double d )
			throws java.beans.PropertyVetoException
	{
		double oldyCourVirtual = yCourVirtual;
		Object oldyCourVirtualObj = new Double(oldyCourVirtual);
		Object newyCourVirtualObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("yCourVirtual", oldyCourVirtualObj, newyCourVirtualObj);

		Vector targets = getClassListeners(oldyCourVirtualObj, newyCourVirtualObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.yCourVirtualVetoChg( this, oldyCourVirtualObj, newyCourVirtualObj);
			}
		}

		yCourVirtual = d;

		doFirePropertyChange("yCourVirtual", oldyCourVirtualObj, newyCourVirtualObj);
		targets = getClassListeners(oldyCourVirtualObj, newyCourVirtualObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.yCourVirtualPropChg( this, oldyCourVirtualObj, newyCourVirtualObj);
			}
		}
	}
	public double	getYCourVirtual( ) {
		return yCourVirtual;
	}
	public void setZCorrected3D( double d )
			throws java.beans.PropertyVetoException
	{
		double oldzCorrected3D = zCorrected3D;
		Object oldzCorrected3DObj = new Double(oldzCorrected3D);
		Object newzCorrected3DObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("zCorrected3D", oldzCorrected3DObj, newzCorrected3DObj);

		Vector targets = getClassListeners(oldzCorrected3DObj, newzCorrected3DObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.zCorrected3DVetoChg( this, oldzCorrected3DObj, newzCorrected3DObj);
			}
		}

		zCorrected3D = d;

		doFirePropertyChange("zCorrected3D", oldzCorrected3DObj, newzCorrected3DObj);
		targets = getClassListeners(oldzCorrected3DObj, newzCorrected3DObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.zCorrected3DPropChg( this, oldzCorrected3DObj, newzCorrected3DObj);
			}
		}
	}
	public double	getZCorrected3D( ) {
		return zCorrected3D;
	}
	public void setXCorrected3D( double d )
			throws java.beans.PropertyVetoException
	{
		double oldxCorrected3D = xCorrected3D;
		Object oldxCorrected3DObj = new Double(oldxCorrected3D);
		Object newxCorrected3DObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("xCorrected3D", oldxCorrected3DObj, newxCorrected3DObj);

		Vector targets = getClassListeners(oldxCorrected3DObj, newxCorrected3DObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xCorrected3DVetoChg( this, oldxCorrected3DObj, newxCorrected3DObj);
			}
		}

		xCorrected3D = d;

		doFirePropertyChange("xCorrected3D", oldxCorrected3DObj, newxCorrected3DObj);
		targets = getClassListeners(oldxCorrected3DObj, newxCorrected3DObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xCorrected3DPropChg( this, oldxCorrected3DObj, newxCorrected3DObj);
			}
		}
	}
	public double	getXCorrected3D( ) {
		return xCorrected3D;
	}
	public void setYCorrected3D( double d )
			throws java.beans.PropertyVetoException
	{
		double oldyCorrected3D = yCorrected3D;
		Object oldyCorrected3DObj = new Double(oldyCorrected3D);
		Object newyCorrected3DObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("yCorrected3D", oldyCorrected3DObj, newyCorrected3DObj);

		Vector targets = getClassListeners(oldyCorrected3DObj, newyCorrected3DObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.yCorrected3DVetoChg( this, oldyCorrected3DObj, newyCorrected3DObj);
			}
		}

		yCorrected3D = d;

		doFirePropertyChange("yCorrected3D", oldyCorrected3DObj, newyCorrected3DObj);
		targets = getClassListeners(oldyCorrected3DObj, newyCorrected3DObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.yCorrected3DPropChg( this, oldyCorrected3DObj, newyCorrected3DObj);
			}
		}
	}
	public double	getYCorrected3D( ) {
		return yCorrected3D;
	}
	public void setXSeqCorrected( double d )
			throws java.beans.PropertyVetoException
	{
		double oldxSeqCorrected = xSeqCorrected;
		Object oldxSeqCorrectedObj = new Double(oldxSeqCorrected);
		Object newxSeqCorrectedObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("xSeqCorrected", oldxSeqCorrectedObj, newxSeqCorrectedObj);

		Vector targets = getClassListeners(oldxSeqCorrectedObj, newxSeqCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xSeqCorrectedVetoChg( this, oldxSeqCorrectedObj, newxSeqCorrectedObj);
			}
		}

		xSeqCorrected = d;

		doFirePropertyChange("xSeqCorrected", oldxSeqCorrectedObj, newxSeqCorrectedObj);
		targets = getClassListeners(oldxSeqCorrectedObj, newxSeqCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xSeqCorrectedPropChg( this, oldxSeqCorrectedObj, newxSeqCorrectedObj);
			}
		}
	}
	public double	getXSeqCorrected( ) {
		return xSeqCorrected;
	}
	public void setYSeqCorrected( double d )
			throws java.beans.PropertyVetoException
	{
		double oldySeqCorrected = ySeqCorrected;
		Object oldySeqCorrectedObj = new Double(oldySeqCorrected);
		Object newySeqCorrectedObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("ySeqCorrected", oldySeqCorrectedObj, newySeqCorrectedObj);

		Vector targets = getClassListeners(oldySeqCorrectedObj, newySeqCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.ySeqCorrectedVetoChg( this, oldySeqCorrectedObj, newySeqCorrectedObj);
			}
		}

		ySeqCorrected = d;

		doFirePropertyChange("ySeqCorrected", oldySeqCorrectedObj, newySeqCorrectedObj);
		targets = getClassListeners(oldySeqCorrectedObj, newySeqCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.ySeqCorrectedPropChg( this, oldySeqCorrectedObj, newySeqCorrectedObj);
			}
		}
	}
	public double	getYSeqCorrected( ) {
		return ySeqCorrected;
	}
	public void setXTirCorrected( double d )
			throws java.beans.PropertyVetoException
	{
		double oldxTirCorrected = xTirCorrected;
		Object oldxTirCorrectedObj = new Double(oldxTirCorrected);
		Object newxTirCorrectedObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("xTirCorrected", oldxTirCorrectedObj, newxTirCorrectedObj);

		Vector targets = getClassListeners(oldxTirCorrectedObj, newxTirCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xTirCorrectedVetoChg( this, oldxTirCorrectedObj, newxTirCorrectedObj);
			}
		}

		xTirCorrected = d;

		doFirePropertyChange("xTirCorrected", oldxTirCorrectedObj, newxTirCorrectedObj);
		targets = getClassListeners(oldxTirCorrectedObj, newxTirCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.xTirCorrectedPropChg( this, oldxTirCorrectedObj, newxTirCorrectedObj);
			}
		}
	}
	public double	getXTirCorrected( ) {
		return xTirCorrected;
	}
	public void setYTirCorrected( double d )
			throws java.beans.PropertyVetoException
	{
		double oldyTirCorrected = yTirCorrected;
		Object oldyTirCorrectedObj = new Double(oldyTirCorrected);
		Object newyTirCorrectedObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("yTirCorrected", oldyTirCorrectedObj, newyTirCorrectedObj);

		Vector targets = getClassListeners(oldyTirCorrectedObj, newyTirCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.yTirCorrectedVetoChg( this, oldyTirCorrectedObj, newyTirCorrectedObj);
			}
		}

		yTirCorrected = d;

		doFirePropertyChange("yTirCorrected", oldyTirCorrectedObj, newyTirCorrectedObj);
		targets = getClassListeners(oldyTirCorrectedObj, newyTirCorrectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.yTirCorrectedPropChg( this, oldyTirCorrectedObj, newyTirCorrectedObj);
			}
		}
	}
	public double	getYTirCorrected( ) {
		return yTirCorrected;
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanXVetoChg( this, oldtscanXObj, newtscanXObj);
			}
		}

		tscanX = i;

		doFirePropertyChange("tscanX", oldtscanXObj, newtscanXObj);
		targets = getClassListeners(oldtscanXObj, newtscanXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanYVetoChg( this, oldtscanYObj, newtscanYObj);
			}
		}

		tscanY = i;

		doFirePropertyChange("tscanY", oldtscanYObj, newtscanYObj);
		targets = getClassListeners(oldtscanYObj, newtscanYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanYPropChg( this, oldtscanYObj, newtscanYObj);
			}
		}
	}
	public int	getTscanY( ) {
		return tscanY;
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanXDoubleValueVetoChg( this, oldtscanXDoubleValueObj, newtscanXDoubleValueObj);
			}
		}

		tscanXDoubleValue = d;

		doFirePropertyChange("tscanXDoubleValue", oldtscanXDoubleValueObj, newtscanXDoubleValueObj);
		targets = getClassListeners(oldtscanXDoubleValueObj, newtscanXDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanYDoubleValueVetoChg( this, oldtscanYDoubleValueObj, newtscanYDoubleValueObj);
			}
		}

		tscanYDoubleValue = d;

		doFirePropertyChange("tscanYDoubleValue", oldtscanYDoubleValueObj, newtscanYDoubleValueObj);
		targets = getClassListeners(oldtscanYDoubleValueObj, newtscanYDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanXCorrectedDoubleValueVetoChg( this, oldtscanXCorrectedDoubleValueObj, newtscanXCorrectedDoubleValueObj);
			}
		}

		tscanXCorrectedDoubleValue = d;

		doFirePropertyChange("tscanXCorrectedDoubleValue", oldtscanXCorrectedDoubleValueObj, newtscanXCorrectedDoubleValueObj);
		targets = getClassListeners(oldtscanXCorrectedDoubleValueObj, newtscanXCorrectedDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanYCorrectedDoubleValueVetoChg( this, oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);
			}
		}

		tscanYCorrectedDoubleValue = d;

		doFirePropertyChange("tscanYCorrectedDoubleValue", oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);
		targets = getClassListeners(oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanYCorrectedDoubleValuePropChg( this, oldtscanYCorrectedDoubleValueObj, newtscanYCorrectedDoubleValueObj);
			}
		}
	}
	public double	getTscanYCorrectedDoubleValue( ) {
		return tscanYCorrectedDoubleValue;
	}
	public void setTscanXProfile( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtscanXProfile = tscanXProfile;
		Object oldtscanXProfileObj = new Integer(oldtscanXProfile);
		Object newtscanXProfileObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tscanXProfile", oldtscanXProfileObj, newtscanXProfileObj);

		Vector targets = getClassListeners(oldtscanXProfileObj, newtscanXProfileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanXProfileVetoChg( this, oldtscanXProfileObj, newtscanXProfileObj);
			}
		}

		tscanXProfile = i;

		doFirePropertyChange("tscanXProfile", oldtscanXProfileObj, newtscanXProfileObj);
		targets = getClassListeners(oldtscanXProfileObj, newtscanXProfileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanXProfilePropChg( this, oldtscanXProfileObj, newtscanXProfileObj);
			}
		}
	}
	public int	getTscanXProfile( ) {
		return tscanXProfile;
	}
	public void setTscanYProfile( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtscanYProfile = tscanYProfile;
		Object oldtscanYProfileObj = new Integer(oldtscanYProfile);
		Object newtscanYProfileObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tscanYProfile", oldtscanYProfileObj, newtscanYProfileObj);

		Vector targets = getClassListeners(oldtscanYProfileObj, newtscanYProfileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanYProfileVetoChg( this, oldtscanYProfileObj, newtscanYProfileObj);
			}
		}

		tscanYProfile = i;

		doFirePropertyChange("tscanYProfile", oldtscanYProfileObj, newtscanYProfileObj);
		targets = getClassListeners(oldtscanYProfileObj, newtscanYProfileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanYProfilePropChg( this, oldtscanYProfileObj, newtscanYProfileObj);
			}
		}
	}
	public int	getTscanYProfile( ) {
		return tscanYProfile;
	}
	public void setTscanXProfileDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtscanXProfileDoubleValue = tscanXProfileDoubleValue;
		Object oldtscanXProfileDoubleValueObj = new Double(oldtscanXProfileDoubleValue);
		Object newtscanXProfileDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tscanXProfileDoubleValue", oldtscanXProfileDoubleValueObj, newtscanXProfileDoubleValueObj);

		Vector targets = getClassListeners(oldtscanXProfileDoubleValueObj, newtscanXProfileDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanXProfileDoubleValueVetoChg( this, oldtscanXProfileDoubleValueObj, newtscanXProfileDoubleValueObj);
			}
		}

		tscanXProfileDoubleValue = d;

		doFirePropertyChange("tscanXProfileDoubleValue", oldtscanXProfileDoubleValueObj, newtscanXProfileDoubleValueObj);
		targets = getClassListeners(oldtscanXProfileDoubleValueObj, newtscanXProfileDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanXProfileDoubleValuePropChg( this, oldtscanXProfileDoubleValueObj, newtscanXProfileDoubleValueObj);
			}
		}
	}
	public double	getTscanXProfileDoubleValue( ) {
		return tscanXProfileDoubleValue;
	}
	public void setTscanYProfileDoubleValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtscanYProfileDoubleValue = tscanYProfileDoubleValue;
		Object oldtscanYProfileDoubleValueObj = new Double(oldtscanYProfileDoubleValue);
		Object newtscanYProfileDoubleValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tscanYProfileDoubleValue", oldtscanYProfileDoubleValueObj, newtscanYProfileDoubleValueObj);

		Vector targets = getClassListeners(oldtscanYProfileDoubleValueObj, newtscanYProfileDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanYProfileDoubleValueVetoChg( this, oldtscanYProfileDoubleValueObj, newtscanYProfileDoubleValueObj);
			}
		}

		tscanYProfileDoubleValue = d;

		doFirePropertyChange("tscanYProfileDoubleValue", oldtscanYProfileDoubleValueObj, newtscanYProfileDoubleValueObj);
		targets = getClassListeners(oldtscanYProfileDoubleValueObj, newtscanYProfileDoubleValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tscanYProfileDoubleValuePropChg( this, oldtscanYProfileDoubleValueObj, newtscanYProfileDoubleValueObj);
			}
		}
	}
	public double	getTscanYProfileDoubleValue( ) {
		return tscanYProfileDoubleValue;
	}
	public void setRafDoubleCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldrafDoubleCour = rafDoubleCour;
		Object oldrafDoubleCourObj = new Double(oldrafDoubleCour);
		Object newrafDoubleCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("rafDoubleCour", oldrafDoubleCourObj, newrafDoubleCourObj);

		Vector targets = getClassListeners(oldrafDoubleCourObj, newrafDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.rafDoubleCourVetoChg( this, oldrafDoubleCourObj, newrafDoubleCourObj);
			}
		}

		rafDoubleCour = d;

		doFirePropertyChange("rafDoubleCour", oldrafDoubleCourObj, newrafDoubleCourObj);
		targets = getClassListeners(oldrafDoubleCourObj, newrafDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.rafDoubleCourPropChg( this, oldrafDoubleCourObj, newrafDoubleCourObj);
			}
		}
	}
	public double	getRafDoubleCour( ) {
		return rafDoubleCour;
	}
	public void setSeqDoubleCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldseqDoubleCour = seqDoubleCour;
		Object oldseqDoubleCourObj = new Double(oldseqDoubleCour);
		Object newseqDoubleCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("seqDoubleCour", oldseqDoubleCourObj, newseqDoubleCourObj);

		Vector targets = getClassListeners(oldseqDoubleCourObj, newseqDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.seqDoubleCourVetoChg( this, oldseqDoubleCourObj, newseqDoubleCourObj);
			}
		}

		seqDoubleCour = d;

		doFirePropertyChange("seqDoubleCour", oldseqDoubleCourObj, newseqDoubleCourObj);
		targets = getClassListeners(oldseqDoubleCourObj, newseqDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.seqDoubleCourPropChg( this, oldseqDoubleCourObj, newseqDoubleCourObj);
			}
		}
	}
	public double	getSeqDoubleCour( ) {
		return seqDoubleCour;
	}
	public void setTirDoubleCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtirDoubleCour = tirDoubleCour;
		Object oldtirDoubleCourObj = new Double(oldtirDoubleCour);
		Object newtirDoubleCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tirDoubleCour", oldtirDoubleCourObj, newtirDoubleCourObj);

		Vector targets = getClassListeners(oldtirDoubleCourObj, newtirDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tirDoubleCourVetoChg( this, oldtirDoubleCourObj, newtirDoubleCourObj);
			}
		}

		tirDoubleCour = d;

		doFirePropertyChange("tirDoubleCour", oldtirDoubleCourObj, newtirDoubleCourObj);
		targets = getClassListeners(oldtirDoubleCourObj, newtirDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tirDoubleCourPropChg( this, oldtirDoubleCourObj, newtirDoubleCourObj);
			}
		}
	}
	public double	getTirDoubleCour( ) {
		return tirDoubleCour;
	}
	public void setVoieDoubleCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldvoieDoubleCour = voieDoubleCour;
		Object oldvoieDoubleCourObj = new Double(oldvoieDoubleCour);
		Object newvoieDoubleCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("voieDoubleCour", oldvoieDoubleCourObj, newvoieDoubleCourObj);

		Vector targets = getClassListeners(oldvoieDoubleCourObj, newvoieDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.voieDoubleCourVetoChg( this, oldvoieDoubleCourObj, newvoieDoubleCourObj);
			}
		}

		voieDoubleCour = d;

		doFirePropertyChange("voieDoubleCour", oldvoieDoubleCourObj, newvoieDoubleCourObj);
		targets = getClassListeners(oldvoieDoubleCourObj, newvoieDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.voieDoubleCourPropChg( this, oldvoieDoubleCourObj, newvoieDoubleCourObj);
			}
		}
	}
	public double	getVoieDoubleCour( ) {
		return voieDoubleCour;
	}
	public void setSeqRecDoubleCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldseqRecDoubleCour = seqRecDoubleCour;
		Object oldseqRecDoubleCourObj = new Double(oldseqRecDoubleCour);
		Object newseqRecDoubleCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("seqRecDoubleCour", oldseqRecDoubleCourObj, newseqRecDoubleCourObj);

		Vector targets = getClassListeners(oldseqRecDoubleCourObj, newseqRecDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.seqRecDoubleCourVetoChg( this, oldseqRecDoubleCourObj, newseqRecDoubleCourObj);
			}
		}

		seqRecDoubleCour = d;

		doFirePropertyChange("seqRecDoubleCour", oldseqRecDoubleCourObj, newseqRecDoubleCourObj);
		targets = getClassListeners(oldseqRecDoubleCourObj, newseqRecDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.seqRecDoubleCourPropChg( this, oldseqRecDoubleCourObj, newseqRecDoubleCourObj);
			}
		}
	}
	public double	getSeqRecDoubleCour( ) {
		return seqRecDoubleCour;
	}
	public void setSigRecDoubleCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsigRecDoubleCour = sigRecDoubleCour;
		Object oldsigRecDoubleCourObj = new Double(oldsigRecDoubleCour);
		Object newsigRecDoubleCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("sigRecDoubleCour", oldsigRecDoubleCourObj, newsigRecDoubleCourObj);

		Vector targets = getClassListeners(oldsigRecDoubleCourObj, newsigRecDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.sigRecDoubleCourVetoChg( this, oldsigRecDoubleCourObj, newsigRecDoubleCourObj);
			}
		}

		sigRecDoubleCour = d;

		doFirePropertyChange("sigRecDoubleCour", oldsigRecDoubleCourObj, newsigRecDoubleCourObj);
		targets = getClassListeners(oldsigRecDoubleCourObj, newsigRecDoubleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.sigRecDoubleCourPropChg( this, oldsigRecDoubleCourObj, newsigRecDoubleCourObj);
			}
		}
	}
	public double	getSigRecDoubleCour( ) {
		return sigRecDoubleCour;
	}
	public void setProfNumCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldprofNumCour = profNumCour;
		Object oldprofNumCourObj = new Double(oldprofNumCour);
		Object newprofNumCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("profNumCour", oldprofNumCourObj, newprofNumCourObj);

		Vector targets = getClassListeners(oldprofNumCourObj, newprofNumCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.profNumCourVetoChg( this, oldprofNumCourObj, newprofNumCourObj);
			}
		}

		profNumCour = d;

		doFirePropertyChange("profNumCour", oldprofNumCourObj, newprofNumCourObj);
		targets = getClassListeners(oldprofNumCourObj, newprofNumCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.profNumCourPropChg( this, oldprofNumCourObj, newprofNumCourObj);
			}
		}
	}
	public double	getProfNumCour( ) {
		return profNumCour;
	}
	public void setAmplitudeCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldamplitudeCour = amplitudeCour;
		Object oldamplitudeCourObj = new Double(oldamplitudeCour);
		Object newamplitudeCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("amplitudeCour", oldamplitudeCourObj, newamplitudeCourObj);

		Vector targets = getClassListeners(oldamplitudeCourObj, newamplitudeCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.amplitudeCourVetoChg( this, oldamplitudeCourObj, newamplitudeCourObj);
			}
		}

		amplitudeCour = d;

		doFirePropertyChange("amplitudeCour", oldamplitudeCourObj, newamplitudeCourObj);
		targets = getClassListeners(oldamplitudeCourObj, newamplitudeCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.amplitudeCourPropChg( this, oldamplitudeCourObj, newamplitudeCourObj);
			}
		}
	}
	public double	getAmplitudeCour( ) {
		return amplitudeCour;
	}
	public void setFftFreqCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldfftFreqCour = fftFreqCour;
		Object oldfftFreqCourObj = new Double(oldfftFreqCour);
		Object newfftFreqCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("fftFreqCour", oldfftFreqCourObj, newfftFreqCourObj);

		Vector targets = getClassListeners(oldfftFreqCourObj, newfftFreqCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.fftFreqCourVetoChg( this, oldfftFreqCourObj, newfftFreqCourObj);
			}
		}

		fftFreqCour = d;

		doFirePropertyChange("fftFreqCour", oldfftFreqCourObj, newfftFreqCourObj);
		targets = getClassListeners(oldfftFreqCourObj, newfftFreqCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.fftFreqCourPropChg( this, oldfftFreqCourObj, newfftFreqCourObj);
			}
		}
	}
	public double	getFftFreqCour( ) {
		return fftFreqCour;
	}
	public void setFftGainCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldfftGainCour = fftGainCour;
		Object oldfftGainCourObj = new Double(oldfftGainCour);
		Object newfftGainCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("fftGainCour", oldfftGainCourObj, newfftGainCourObj);

		Vector targets = getClassListeners(oldfftGainCourObj, newfftGainCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.fftGainCourVetoChg( this, oldfftGainCourObj, newfftGainCourObj);
			}
		}

		fftGainCour = d;

		doFirePropertyChange("fftGainCour", oldfftGainCourObj, newfftGainCourObj);
		targets = getClassListeners(oldfftGainCourObj, newfftGainCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.fftGainCourPropChg( this, oldfftGainCourObj, newfftGainCourObj);
			}
		}
	}
	public double	getFftGainCour( ) {
		return fftGainCour;
	}
	public void setCurrentNameAlarmSofts( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldcurrentNameAlarmSofts = currentNameAlarmSofts;

		vetoableChangeListeners.fireVetoableChange("currentNameAlarmSofts", oldcurrentNameAlarmSofts, s);

		Vector targets = getClassListeners(oldcurrentNameAlarmSofts, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentNameAlarmSoftsVetoChg( this, oldcurrentNameAlarmSofts, s);
			}
		}

		currentNameAlarmSofts = s;

		doFirePropertyChange("currentNameAlarmSofts", oldcurrentNameAlarmSofts, s);
		targets = getClassListeners(oldcurrentNameAlarmSofts, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentNameAlarmSoftsVetoChg( this, oldcurrentNameAlarmSofts, s);
			}
		}

		currentNameAlarmSofts[indx0] = s;
		doFirePropertyChange("currentNameAlarmSofts", oldcurrentNameAlarmSofts, s);
		targets = getClassListeners(oldcurrentNameAlarmSofts, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentResultAlarmSoftsVetoChg( this, oldcurrentResultAlarmSofts, i);
			}
		}

		currentResultAlarmSofts = i;

		doFirePropertyChange("currentResultAlarmSofts", oldcurrentResultAlarmSofts, i);
		targets = getClassListeners(oldcurrentResultAlarmSofts, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentResultAlarmSoftsVetoChg( this, oldcurrentResultAlarmSoftsObj, newcurrentResultAlarmSoftsObj);
			}
		}

		currentResultAlarmSofts[indx0] = i;
		doFirePropertyChange("currentResultAlarmSofts", oldcurrentResultAlarmSoftsObj, newcurrentResultAlarmSoftsObj);
		targets = getClassListeners(oldcurrentResultAlarmSoftsObj, newcurrentResultAlarmSoftsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentColorAlarmSoftsVetoChg( this, oldcurrentColorAlarmSofts, i);
			}
		}

		currentColorAlarmSofts = i;

		doFirePropertyChange("currentColorAlarmSofts", oldcurrentColorAlarmSofts, i);
		targets = getClassListeners(oldcurrentColorAlarmSofts, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentColorAlarmSoftsVetoChg( this, oldcurrentColorAlarmSoftsObj, newcurrentColorAlarmSoftsObj);
			}
		}

		currentColorAlarmSofts[indx0] = i;
		doFirePropertyChange("currentColorAlarmSofts", oldcurrentColorAlarmSoftsObj, newcurrentColorAlarmSoftsObj);
		targets = getClassListeners(oldcurrentColorAlarmSoftsObj, newcurrentColorAlarmSoftsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentNameAlarmInstrumentedsVetoChg( this, oldcurrentNameAlarmInstrumenteds, s);
			}
		}

		currentNameAlarmInstrumenteds = s;

		doFirePropertyChange("currentNameAlarmInstrumenteds", oldcurrentNameAlarmInstrumenteds, s);
		targets = getClassListeners(oldcurrentNameAlarmInstrumenteds, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentNameAlarmInstrumentedsVetoChg( this, oldcurrentNameAlarmInstrumenteds, s);
			}
		}

		currentNameAlarmInstrumenteds[indx0] = s;
		doFirePropertyChange("currentNameAlarmInstrumenteds", oldcurrentNameAlarmInstrumenteds, s);
		targets = getClassListeners(oldcurrentNameAlarmInstrumenteds, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentResultAlarmInstrumentedsVetoChg( this, oldcurrentResultAlarmInstrumenteds, i);
			}
		}

		currentResultAlarmInstrumenteds = i;

		doFirePropertyChange("currentResultAlarmInstrumenteds", oldcurrentResultAlarmInstrumenteds, i);
		targets = getClassListeners(oldcurrentResultAlarmInstrumenteds, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentResultAlarmInstrumentedsVetoChg( this, oldcurrentResultAlarmInstrumentedsObj, newcurrentResultAlarmInstrumentedsObj);
			}
		}

		currentResultAlarmInstrumenteds[indx0] = i;
		doFirePropertyChange("currentResultAlarmInstrumenteds", oldcurrentResultAlarmInstrumentedsObj, newcurrentResultAlarmInstrumentedsObj);
		targets = getClassListeners(oldcurrentResultAlarmInstrumentedsObj, newcurrentResultAlarmInstrumentedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentColorAlarmInstrumentedsVetoChg( this, oldcurrentColorAlarmInstrumenteds, i);
			}
		}

		currentColorAlarmInstrumenteds = i;

		doFirePropertyChange("currentColorAlarmInstrumenteds", oldcurrentColorAlarmInstrumenteds, i);
		targets = getClassListeners(oldcurrentColorAlarmInstrumenteds, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.currentColorAlarmInstrumentedsVetoChg( this, oldcurrentColorAlarmInstrumentedsObj, newcurrentColorAlarmInstrumentedsObj);
			}
		}

		currentColorAlarmInstrumenteds[indx0] = i;
		doFirePropertyChange("currentColorAlarmInstrumenteds", oldcurrentColorAlarmInstrumentedsObj, newcurrentColorAlarmInstrumentedsObj);
		targets = getClassListeners(oldcurrentColorAlarmInstrumentedsObj, newcurrentColorAlarmInstrumentedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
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
	public void setLabelPositionValeur0( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur0 = labelPositionValeur0;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur0", oldlabelPositionValeur0, s);

		Vector targets = getClassListeners(oldlabelPositionValeur0, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur0VetoChg( this, oldlabelPositionValeur0, s);
			}
		}

		labelPositionValeur0 = s;

		doFirePropertyChange("labelPositionValeur0", oldlabelPositionValeur0, s);
		targets = getClassListeners(oldlabelPositionValeur0, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur0PropChg( this, oldlabelPositionValeur0, s);
			}
		}
	}
	public String	getLabelPositionValeur0( ) {
		return labelPositionValeur0;
	}
	public void setLabelPositionValeur1( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur1 = labelPositionValeur1;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur1", oldlabelPositionValeur1, s);

		Vector targets = getClassListeners(oldlabelPositionValeur1, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur1VetoChg( this, oldlabelPositionValeur1, s);
			}
		}

		labelPositionValeur1 = s;

		doFirePropertyChange("labelPositionValeur1", oldlabelPositionValeur1, s);
		targets = getClassListeners(oldlabelPositionValeur1, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur1PropChg( this, oldlabelPositionValeur1, s);
			}
		}
	}
	public String	getLabelPositionValeur1( ) {
		return labelPositionValeur1;
	}
	public void setLabelPositionValeur2( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur2 = labelPositionValeur2;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur2", oldlabelPositionValeur2, s);

		Vector targets = getClassListeners(oldlabelPositionValeur2, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur2VetoChg( this, oldlabelPositionValeur2, s);
			}
		}

		labelPositionValeur2 = s;

		doFirePropertyChange("labelPositionValeur2", oldlabelPositionValeur2, s);
		targets = getClassListeners(oldlabelPositionValeur2, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur2PropChg( this, oldlabelPositionValeur2, s);
			}
		}
	}
	public String	getLabelPositionValeur2( ) {
		return labelPositionValeur2;
	}
	public void setLabelPositionValeur3( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur3 = labelPositionValeur3;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur3", oldlabelPositionValeur3, s);

		Vector targets = getClassListeners(oldlabelPositionValeur3, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur3VetoChg( this, oldlabelPositionValeur3, s);
			}
		}

		labelPositionValeur3 = s;

		doFirePropertyChange("labelPositionValeur3", oldlabelPositionValeur3, s);
		targets = getClassListeners(oldlabelPositionValeur3, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur3PropChg( this, oldlabelPositionValeur3, s);
			}
		}
	}
	public String	getLabelPositionValeur3( ) {
		return labelPositionValeur3;
	}
	public void setLabelPositionValeur4( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur4 = labelPositionValeur4;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur4", oldlabelPositionValeur4, s);

		Vector targets = getClassListeners(oldlabelPositionValeur4, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur4VetoChg( this, oldlabelPositionValeur4, s);
			}
		}

		labelPositionValeur4 = s;

		doFirePropertyChange("labelPositionValeur4", oldlabelPositionValeur4, s);
		targets = getClassListeners(oldlabelPositionValeur4, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur4PropChg( this, oldlabelPositionValeur4, s);
			}
		}
	}
	public String	getLabelPositionValeur4( ) {
		return labelPositionValeur4;
	}
	public void setLabelPositionValeur5( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur5 = labelPositionValeur5;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur5", oldlabelPositionValeur5, s);

		Vector targets = getClassListeners(oldlabelPositionValeur5, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur5VetoChg( this, oldlabelPositionValeur5, s);
			}
		}

		labelPositionValeur5 = s;

		doFirePropertyChange("labelPositionValeur5", oldlabelPositionValeur5, s);
		targets = getClassListeners(oldlabelPositionValeur5, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur5PropChg( this, oldlabelPositionValeur5, s);
			}
		}
	}
	public String	getLabelPositionValeur5( ) {
		return labelPositionValeur5;
	}
	public void setLabelPositionValeur6( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur6 = labelPositionValeur6;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur6", oldlabelPositionValeur6, s);

		Vector targets = getClassListeners(oldlabelPositionValeur6, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur6VetoChg( this, oldlabelPositionValeur6, s);
			}
		}

		labelPositionValeur6 = s;

		doFirePropertyChange("labelPositionValeur6", oldlabelPositionValeur6, s);
		targets = getClassListeners(oldlabelPositionValeur6, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur6PropChg( this, oldlabelPositionValeur6, s);
			}
		}
	}
	public String	getLabelPositionValeur6( ) {
		return labelPositionValeur6;
	}
	public void setLabelPositionValeur7( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur7 = labelPositionValeur7;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur7", oldlabelPositionValeur7, s);

		Vector targets = getClassListeners(oldlabelPositionValeur7, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur7VetoChg( this, oldlabelPositionValeur7, s);
			}
		}

		labelPositionValeur7 = s;

		doFirePropertyChange("labelPositionValeur7", oldlabelPositionValeur7, s);
		targets = getClassListeners(oldlabelPositionValeur7, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur7PropChg( this, oldlabelPositionValeur7, s);
			}
		}
	}
	public String	getLabelPositionValeur7( ) {
		return labelPositionValeur7;
	}
	public void setLabelPositionValeur8( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur8 = labelPositionValeur8;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur8", oldlabelPositionValeur8, s);

		Vector targets = getClassListeners(oldlabelPositionValeur8, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur8VetoChg( this, oldlabelPositionValeur8, s);
			}
		}

		labelPositionValeur8 = s;

		doFirePropertyChange("labelPositionValeur8", oldlabelPositionValeur8, s);
		targets = getClassListeners(oldlabelPositionValeur8, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur8PropChg( this, oldlabelPositionValeur8, s);
			}
		}
	}
	public String	getLabelPositionValeur8( ) {
		return labelPositionValeur8;
	}
	public void setLabelPositionValeur9( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur9 = labelPositionValeur9;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur9", oldlabelPositionValeur9, s);

		Vector targets = getClassListeners(oldlabelPositionValeur9, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur9VetoChg( this, oldlabelPositionValeur9, s);
			}
		}

		labelPositionValeur9 = s;

		doFirePropertyChange("labelPositionValeur9", oldlabelPositionValeur9, s);
		targets = getClassListeners(oldlabelPositionValeur9, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur9PropChg( this, oldlabelPositionValeur9, s);
			}
		}
	}
	public String	getLabelPositionValeur9( ) {
		return labelPositionValeur9;
	}
	public void setLabelPositionValeur10( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur10 = labelPositionValeur10;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur10", oldlabelPositionValeur10, s);

		Vector targets = getClassListeners(oldlabelPositionValeur10, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur10VetoChg( this, oldlabelPositionValeur10, s);
			}
		}

		labelPositionValeur10 = s;

		doFirePropertyChange("labelPositionValeur10", oldlabelPositionValeur10, s);
		targets = getClassListeners(oldlabelPositionValeur10, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.labelPositionValeur10PropChg( this, oldlabelPositionValeur10, s);
			}
		}
	}
	public String	getLabelPositionValeur10( ) {
		return labelPositionValeur10;
	}
	public void setTableModelCurseur( fr.ralbetor.javax.swing.table.DimensionedTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DimensionedTableModel oldtableModelCurseur = tableModelCurseur;

		vetoableChangeListeners.fireVetoableChange("tableModelCurseur", oldtableModelCurseur, f);

		Vector targets = getClassListeners(oldtableModelCurseur, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tableModelCurseurVetoChg( this, oldtableModelCurseur, f);
			}
		}

		tableModelCurseur = f;

		doFirePropertyChange("tableModelCurseur", oldtableModelCurseur, f);
		targets = getClassListeners(oldtableModelCurseur, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tableModelCurseurPropChg( this, oldtableModelCurseur, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DimensionedTableModel	getTableModelCurseur( ) {
		return tableModelCurseur;
	}
	public void setTableModelCurseurDelta( fr.ralbetor.javax.swing.table.DimensionedTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DimensionedTableModel oldtableModelCurseurDelta = tableModelCurseurDelta;

		vetoableChangeListeners.fireVetoableChange("tableModelCurseurDelta", oldtableModelCurseurDelta, f);

		Vector targets = getClassListeners(oldtableModelCurseurDelta, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tableModelCurseurDeltaVetoChg( this, oldtableModelCurseurDelta, f);
			}
		}

		tableModelCurseurDelta = f;

		doFirePropertyChange("tableModelCurseurDelta", oldtableModelCurseurDelta, f);
		targets = getClassListeners(oldtableModelCurseurDelta, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tableModelCurseurDeltaPropChg( this, oldtableModelCurseurDelta, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DimensionedTableModel	getTableModelCurseurDelta( ) {
		return tableModelCurseurDelta;
	}
	public void setModelNDCurseurScrollingDebut( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelNDCurseurScrollingDebut = modelNDCurseurScrollingDebut;

		vetoableChangeListeners.fireVetoableChange("modelNDCurseurScrollingDebut", oldmodelNDCurseurScrollingDebut, f);

		Vector targets = getClassListeners(oldmodelNDCurseurScrollingDebut, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelNDCurseurScrollingDebutVetoChg( this, oldmodelNDCurseurScrollingDebut, f);
			}
		}

		modelNDCurseurScrollingDebut = f;

		doFirePropertyChange("modelNDCurseurScrollingDebut", oldmodelNDCurseurScrollingDebut, f);
		targets = getClassListeners(oldmodelNDCurseurScrollingDebut, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelNDCurseurScrollingDebutPropChg( this, oldmodelNDCurseurScrollingDebut, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelNDCurseurScrollingDebut( ) {
		return modelNDCurseurScrollingDebut;
	}
	public void setModelNDCurseurScrollingFin( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelNDCurseurScrollingFin = modelNDCurseurScrollingFin;

		vetoableChangeListeners.fireVetoableChange("modelNDCurseurScrollingFin", oldmodelNDCurseurScrollingFin, f);

		Vector targets = getClassListeners(oldmodelNDCurseurScrollingFin, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelNDCurseurScrollingFinVetoChg( this, oldmodelNDCurseurScrollingFin, f);
			}
		}

		modelNDCurseurScrollingFin = f;

		doFirePropertyChange("modelNDCurseurScrollingFin", oldmodelNDCurseurScrollingFin, f);
		targets = getClassListeners(oldmodelNDCurseurScrollingFin, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelNDCurseurScrollingFinPropChg( this, oldmodelNDCurseurScrollingFin, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelNDCurseurScrollingFin( ) {
		return modelNDCurseurScrollingFin;
	}
	public void setModelNDIntervalZoom2D( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelNDIntervalZoom2D = modelNDIntervalZoom2D;

		vetoableChangeListeners.fireVetoableChange("modelNDIntervalZoom2D", oldmodelNDIntervalZoom2D, f);

		Vector targets = getClassListeners(oldmodelNDIntervalZoom2D, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelNDIntervalZoom2DVetoChg( this, oldmodelNDIntervalZoom2D, f);
			}
		}

		modelNDIntervalZoom2D = f;

		doFirePropertyChange("modelNDIntervalZoom2D", oldmodelNDIntervalZoom2D, f);
		targets = getClassListeners(oldmodelNDIntervalZoom2D, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelNDIntervalZoom2DPropChg( this, oldmodelNDIntervalZoom2D, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelNDIntervalZoom2D( ) {
		return modelNDIntervalZoom2D;
	}
	public void setDataExtern( java.util.HashMap j )
			throws java.beans.PropertyVetoException
	{
		java.util.HashMap olddataExtern = dataExtern;

		vetoableChangeListeners.fireVetoableChange("dataExtern", olddataExtern, j);

		Vector targets = getClassListeners(olddataExtern, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.dataExternVetoChg( this, olddataExtern, j);
			}
		}

		dataExtern = j;

		doFirePropertyChange("dataExtern", olddataExtern, j);
		targets = getClassListeners(olddataExtern, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.dataExternPropChg( this, olddataExtern, j);
			}
		}
	}
	public java.util.HashMap	getDataExtern( ) {
		return dataExtern;
	}
	public void setTableModelSources( TableModelSource[] t )
			throws java.beans.PropertyVetoException
	{
		TableModelSource[] oldtableModelSources = tableModelSources;

		vetoableChangeListeners.fireVetoableChange("tableModelSources", oldtableModelSources, t);

		Vector targets = getClassListeners(oldtableModelSources, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tableModelSourcesVetoChg( this, oldtableModelSources, t);
			}
		}

		int nodeIndex = getInsertionIndex("tableModelSources", 0);
		tableModelSources = t;

		doFirePropertyChange("tableModelSources", oldtableModelSources, t);
		targets = getClassListeners(oldtableModelSources, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tableModelSourcesPropChg( this, oldtableModelSources, t);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldtableModelSources != null ) oldln = oldtableModelSources.length;
		if( t != null ) newln = t.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldtableModelSources != null && ii < oldln ) oldNode = oldtableModelSources[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(t != null && ii < newln ) newNode = t[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "tableModelSources"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public TableModelSource[]	getTableModelSources( ) {
		return tableModelSources;
	}
	public void setTableModelSourcesAt( TableModelSource t, int indx0 )
			throws java.beans.PropertyVetoException
	{
		TableModelSource oldtableModelSources = tableModelSources[indx0];

		vetoableChangeListeners.fireVetoableChange("tableModelSources", oldtableModelSources, t);

		Vector targets = getClassListeners(oldtableModelSources, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tableModelSourcesVetoChg( this, oldtableModelSources, t);
			}
		}

		int nodeIndex = getInsertionIndex("tableModelSources", indx0);
		tableModelSources[indx0] = t;
		doFirePropertyChange("tableModelSources", oldtableModelSources, t);
		targets = getClassListeners(oldtableModelSources, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.tableModelSourcesPropChg( this, oldtableModelSources, t);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldtableModelSources != null ) oldNode = oldtableModelSources.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(t != null ) newNode = t.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "tableModelSources"
										, nodeIndex
										);
	}
	public void addTableModelSources( TableModelSource t )
			throws java.beans.PropertyVetoException
	{
		TableModelSource[]ttab = new TableModelSource[] {t};
		addTableModelSources(ttab);
	}
	public int getTableModelSourcesLength( ) {
		int ln = 0;
		if( tableModelSources != null )
			ln = tableModelSources.length;
		return ln;
	}
	public void addTableModelSources( TableModelSource[] t )
			throws java.beans.PropertyVetoException
	{
		TableModelSource[] oldtableModelSources = tableModelSources;
		TableModelSource[] newtableModelSources;
		int indxdeb = 0;
		if( oldtableModelSources != null ) {
			indxdeb = oldtableModelSources.length;
			newtableModelSources = new TableModelSource[indxdeb+t.length];
			System.arraycopy(oldtableModelSources, 0, newtableModelSources, 0, indxdeb);
			System.arraycopy(t,0,newtableModelSources, indxdeb, t.length);
		}
		else {
			newtableModelSources = new TableModelSource[t.length];
			System.arraycopy(t,0,newtableModelSources, 0, t.length);
		}

		setTableModelSources(newtableModelSources);
	}
	public TableModelSource	getTableModelSources( int indx0 ) {
		return tableModelSources[indx0];
	}

	public void removeTableModelSources( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		TableModelSource[] oldtableModelSources = tableModelSources;
		TableModelSource[] newtableModelSources = null;
		if( oldtableModelSources != null ) {
			if( indx >= oldtableModelSources.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtableModelSources.length > 1 ) {
				newtableModelSources = new TableModelSource[oldtableModelSources.length-1];
				if( indx > 0 )
					System.arraycopy(oldtableModelSources,0,newtableModelSources,0,indx);
				if( indx < oldtableModelSources.length-1 )
					System.arraycopy(oldtableModelSources,indx+1,newtableModelSources,indx,oldtableModelSources.length-indx-1);
			}
		}
		setTableModelSources(newtableModelSources);
	}
	public void setModelSources( ModelSource[] m )
			throws java.beans.PropertyVetoException
	{
		ModelSource[] oldmodelSources = modelSources;

		vetoableChangeListeners.fireVetoableChange("modelSources", oldmodelSources, m);

		Vector targets = getClassListeners(oldmodelSources, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelSourcesVetoChg( this, oldmodelSources, m);
			}
		}

		int nodeIndex = getInsertionIndex("modelSources", 0);
		modelSources = m;

		doFirePropertyChange("modelSources", oldmodelSources, m);
		targets = getClassListeners(oldmodelSources, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelSourcesPropChg( this, oldmodelSources, m);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldmodelSources != null ) oldln = oldmodelSources.length;
		if( m != null ) newln = m.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldmodelSources != null && ii < oldln ) oldNode = oldmodelSources[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(m != null && ii < newln ) newNode = m[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "modelSources"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ModelSource[]	getModelSources( ) {
		return modelSources;
	}
	public void setModelSourcesAt( ModelSource m, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ModelSource oldmodelSources = modelSources[indx0];

		vetoableChangeListeners.fireVetoableChange("modelSources", oldmodelSources, m);

		Vector targets = getClassListeners(oldmodelSources, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelSourcesVetoChg( this, oldmodelSources, m);
			}
		}

		int nodeIndex = getInsertionIndex("modelSources", indx0);
		modelSources[indx0] = m;
		doFirePropertyChange("modelSources", oldmodelSources, m);
		targets = getClassListeners(oldmodelSources, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.modelSourcesPropChg( this, oldmodelSources, m);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldmodelSources != null ) oldNode = oldmodelSources.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(m != null ) newNode = m.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "modelSources"
										, nodeIndex
										);
	}
	public void addModelSources( ModelSource m )
			throws java.beans.PropertyVetoException
	{
		ModelSource[]mtab = new ModelSource[] {m};
		addModelSources(mtab);
	}
	public int getModelSourcesLength( ) {
		int ln = 0;
		if( modelSources != null )
			ln = modelSources.length;
		return ln;
	}
	public void addModelSources( ModelSource[] m )
			throws java.beans.PropertyVetoException
	{
		ModelSource[] oldmodelSources = modelSources;
		ModelSource[] newmodelSources;
		int indxdeb = 0;
		if( oldmodelSources != null ) {
			indxdeb = oldmodelSources.length;
			newmodelSources = new ModelSource[indxdeb+m.length];
			System.arraycopy(oldmodelSources, 0, newmodelSources, 0, indxdeb);
			System.arraycopy(m,0,newmodelSources, indxdeb, m.length);
		}
		else {
			newmodelSources = new ModelSource[m.length];
			System.arraycopy(m,0,newmodelSources, 0, m.length);
		}

		setModelSources(newmodelSources);
	}
	public ModelSource	getModelSources( int indx0 ) {
		return modelSources[indx0];
	}

	public void removeModelSources( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ModelSource[] oldmodelSources = modelSources;
		ModelSource[] newmodelSources = null;
		if( oldmodelSources != null ) {
			if( indx >= oldmodelSources.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldmodelSources.length > 1 ) {
				newmodelSources = new ModelSource[oldmodelSources.length-1];
				if( indx > 0 )
					System.arraycopy(oldmodelSources,0,newmodelSources,0,indx);
				if( indx < oldmodelSources.length-1 )
					System.arraycopy(oldmodelSources,indx+1,newmodelSources,indx,oldmodelSources.length-indx-1);
			}
		}
		setModelSources(newmodelSources);
	}
	public void setPorteReplays( PorteReplay[] p )
			throws java.beans.PropertyVetoException
	{
		PorteReplay[] oldporteReplays = porteReplays;

		vetoableChangeListeners.fireVetoableChange("porteReplays", oldporteReplays, p);

		Vector targets = getClassListeners(oldporteReplays, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.porteReplaysVetoChg( this, oldporteReplays, p);
			}
		}

		int nodeIndex = getInsertionIndex("porteReplays", 0);
		porteReplays = p;

		doFirePropertyChange("porteReplays", oldporteReplays, p);
		targets = getClassListeners(oldporteReplays, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.porteReplaysPropChg( this, oldporteReplays, p);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldporteReplays != null ) oldln = oldporteReplays.length;
		if( p != null ) newln = p.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldporteReplays != null && ii < oldln ) oldNode = oldporteReplays[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(p != null && ii < newln ) newNode = p[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "porteReplays"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public PorteReplay[]	getPorteReplays( ) {
		return porteReplays;
	}
	public void setPorteReplaysAt( PorteReplay p, int indx0 )
			throws java.beans.PropertyVetoException
	{
		PorteReplay oldporteReplays = porteReplays[indx0];

		vetoableChangeListeners.fireVetoableChange("porteReplays", oldporteReplays, p);

		Vector targets = getClassListeners(oldporteReplays, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.porteReplaysVetoChg( this, oldporteReplays, p);
			}
		}

		int nodeIndex = getInsertionIndex("porteReplays", indx0);
		porteReplays[indx0] = p;
		doFirePropertyChange("porteReplays", oldporteReplays, p);
		targets = getClassListeners(oldporteReplays, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.porteReplaysPropChg( this, oldporteReplays, p);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldporteReplays != null ) oldNode = oldporteReplays.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(p != null ) newNode = p.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "porteReplays"
										, nodeIndex
										);
	}
	public void addPorteReplays( PorteReplay p )
			throws java.beans.PropertyVetoException
	{
		PorteReplay[]ptab = new PorteReplay[] {p};
		addPorteReplays(ptab);
	}
	public int getPorteReplaysLength( ) {
		int ln = 0;
		if( porteReplays != null )
			ln = porteReplays.length;
		return ln;
	}
	public void addPorteReplays( PorteReplay[] p )
			throws java.beans.PropertyVetoException
	{
		PorteReplay[] oldporteReplays = porteReplays;
		PorteReplay[] newporteReplays;
		int indxdeb = 0;
		if( oldporteReplays != null ) {
			indxdeb = oldporteReplays.length;
			newporteReplays = new PorteReplay[indxdeb+p.length];
			System.arraycopy(oldporteReplays, 0, newporteReplays, 0, indxdeb);
			System.arraycopy(p,0,newporteReplays, indxdeb, p.length);
		}
		else {
			newporteReplays = new PorteReplay[p.length];
			System.arraycopy(p,0,newporteReplays, 0, p.length);
		}

		setPorteReplays(newporteReplays);
	}
	public PorteReplay	getPorteReplays( int indx0 ) {
		return porteReplays[indx0];
	}

	public void removePorteReplays( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		PorteReplay[] oldporteReplays = porteReplays;
		PorteReplay[] newporteReplays = null;
		if( oldporteReplays != null ) {
			if( indx >= oldporteReplays.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldporteReplays.length > 1 ) {
				newporteReplays = new PorteReplay[oldporteReplays.length-1];
				if( indx > 0 )
					System.arraycopy(oldporteReplays,0,newporteReplays,0,indx);
				if( indx < oldporteReplays.length-1 )
					System.arraycopy(oldporteReplays,indx+1,newporteReplays,indx,oldporteReplays.length-indx-1);
			}
		}
		setPorteReplays(newporteReplays);
	}
	public void setMeasureAreaAcquis( MeasureAreaAcqui[] m )
			throws java.beans.PropertyVetoException
	{
		MeasureAreaAcqui[] oldmeasureAreaAcquis = measureAreaAcquis;

		vetoableChangeListeners.fireVetoableChange("measureAreaAcquis", oldmeasureAreaAcquis, m);

		Vector targets = getClassListeners(oldmeasureAreaAcquis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.measureAreaAcquisVetoChg( this, oldmeasureAreaAcquis, m);
			}
		}

		measureAreaAcquis = m;

		doFirePropertyChange("measureAreaAcquis", oldmeasureAreaAcquis, m);
		targets = getClassListeners(oldmeasureAreaAcquis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.measureAreaAcquisPropChg( this, oldmeasureAreaAcquis, m);
			}
		}
	}
	public MeasureAreaAcqui[]	getMeasureAreaAcquis( ) {
		return measureAreaAcquis;
	}
	public void setMeasureAreaAcquisAt( MeasureAreaAcqui m, int indx0 )
			throws java.beans.PropertyVetoException
	{
		MeasureAreaAcqui oldmeasureAreaAcquis = measureAreaAcquis[indx0];

		vetoableChangeListeners.fireVetoableChange("measureAreaAcquis", oldmeasureAreaAcquis, m);

		Vector targets = getClassListeners(oldmeasureAreaAcquis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.measureAreaAcquisVetoChg( this, oldmeasureAreaAcquis, m);
			}
		}

		measureAreaAcquis[indx0] = m;
		doFirePropertyChange("measureAreaAcquis", oldmeasureAreaAcquis, m);
		targets = getClassListeners(oldmeasureAreaAcquis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SourceListener target = (SourceListener)targets.elementAt(ii);
				target.measureAreaAcquisPropChg( this, oldmeasureAreaAcquis, m);
			}
		}
	}
	public void addMeasureAreaAcquis( MeasureAreaAcqui m )
			throws java.beans.PropertyVetoException
	{
		MeasureAreaAcqui[]mtab = new MeasureAreaAcqui[] {m};
		addMeasureAreaAcquis(mtab);
	}
	public int getMeasureAreaAcquisLength( ) {
		int ln = 0;
		if( measureAreaAcquis != null )
			ln = measureAreaAcquis.length;
		return ln;
	}
	public void addMeasureAreaAcquis( MeasureAreaAcqui[] m )
			throws java.beans.PropertyVetoException
	{
		MeasureAreaAcqui[] oldmeasureAreaAcquis = measureAreaAcquis;
		MeasureAreaAcqui[] newmeasureAreaAcquis;
		int indxdeb = 0;
		if( oldmeasureAreaAcquis != null ) {
			indxdeb = oldmeasureAreaAcquis.length;
			newmeasureAreaAcquis = new MeasureAreaAcqui[indxdeb+m.length];
			System.arraycopy(oldmeasureAreaAcquis, 0, newmeasureAreaAcquis, 0, indxdeb);
			System.arraycopy(m,0,newmeasureAreaAcquis, indxdeb, m.length);
		}
		else {
			newmeasureAreaAcquis = new MeasureAreaAcqui[m.length];
			System.arraycopy(m,0,newmeasureAreaAcquis, 0, m.length);
		}

		setMeasureAreaAcquis(newmeasureAreaAcquis);
	}
	public MeasureAreaAcqui	getMeasureAreaAcquis( int indx0 ) {
		return measureAreaAcquis[indx0];
	}

	public void removeMeasureAreaAcquis( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		MeasureAreaAcqui[] oldmeasureAreaAcquis = measureAreaAcquis;
		MeasureAreaAcqui[] newmeasureAreaAcquis = null;
		if( oldmeasureAreaAcquis != null ) {
			if( indx >= oldmeasureAreaAcquis.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldmeasureAreaAcquis.length > 1 ) {
				newmeasureAreaAcquis = new MeasureAreaAcqui[oldmeasureAreaAcquis.length-1];
				if( indx > 0 )
					System.arraycopy(oldmeasureAreaAcquis,0,newmeasureAreaAcquis,0,indx);
				if( indx < oldmeasureAreaAcquis.length-1 )
					System.arraycopy(oldmeasureAreaAcquis,indx+1,newmeasureAreaAcquis,indx,oldmeasureAreaAcquis.length-indx-1);
			}
		}
		setMeasureAreaAcquis(newmeasureAreaAcquis);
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
	public synchronized void addSourceListener(SourceListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSourceListener(SourceListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Source
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Source getSource( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Source )
				return (Source)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("tableModelSources")) {
			if(tableModelSources != null) {
				for(int i=0; i<tableModelSources.length && i <indexVar; i++ )
					if(tableModelSources[i] != null) index++;
			}
			return index;
		}
		if(tableModelSources != null) {
			for(int i=0; i<tableModelSources.length; i++ )
				if(tableModelSources[i] != null) index++;
		}
		if( nomVar.equals("modelSources")) {
			if(modelSources != null) {
				for(int i=0; i<modelSources.length && i <indexVar; i++ )
					if(modelSources[i] != null) index++;
			}
			return index;
		}
		if(modelSources != null) {
			for(int i=0; i<modelSources.length; i++ )
				if(modelSources[i] != null) index++;
		}
		if( nomVar.equals("porteReplays")) {
			if(porteReplays != null) {
				for(int i=0; i<porteReplays.length && i <indexVar; i++ )
					if(porteReplays[i] != null) index++;
			}
			return index;
		}
		if(porteReplays != null) {
			for(int i=0; i<porteReplays.length; i++ )
				if(porteReplays[i] != null) index++;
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
			Source leclone = (Source)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.tableModelSources != null ) {
				leclone.tableModelSources = new TableModelSource[tableModelSources.length];
				for( int i = 0; i < tableModelSources.length; i++ )
					leclone.tableModelSources[i] = (TableModelSource)this.tableModelSources[i].clone();
			}
			if( this.modelSources != null ) {
				leclone.modelSources = new ModelSource[modelSources.length];
				for( int i = 0; i < modelSources.length; i++ )
					leclone.modelSources[i] = (ModelSource)this.modelSources[i].clone();
			}
			if( this.porteReplays != null ) {
				leclone.porteReplays = new PorteReplay[porteReplays.length];
				for( int i = 0; i < porteReplays.length; i++ )
					leclone.porteReplays[i] = (PorteReplay)this.porteReplays[i].clone();
			}
			if( this.measureAreaAcquis != null ) {
				leclone.measureAreaAcquis = new MeasureAreaAcqui[measureAreaAcquis.length];
				for( int i = 0; i < measureAreaAcquis.length; i++ )
					leclone.measureAreaAcquis[i] = (MeasureAreaAcqui)this.measureAreaAcquis[i].clone();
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
		if( obj == null || !(obj instanceof Source) )
			return false;
		if( DCloneable.class.isAssignableFrom(Source.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Source o = (Source)obj;
		if( porteReplays == null ) {
			if( o.porteReplays != null )
				return false;
		}
		else if( o.porteReplays == null )
			return false;
		else {
			if( porteReplays.length != o.porteReplays.length )
					return false;
			for( int i = 0; i < porteReplays.length; i++ ) {
				if( porteReplays[i] ==  null ) {
					if( o.porteReplays[i] != null)
						return false;
					continue;
				}
				if( !porteReplays[i].equals(o.porteReplays[i]))
					return false;
			}
		}
		if( nameSrc ==  null ) {
			if( o.nameSrc != null)
					return false;
		}
		else {
			if( !nameSrc.equals(o.nameSrc))
				return false;
		}
		if( titreAff ==  null ) {
			if( o.titreAff != null)
					return false;
		}
		else {
			if( !titreAff.equals(o.titreAff))
				return false;
		}
		if( numRafale != o.numRafale)
			return false;
		if( numSequence != o.numSequence)
			return false;
		if( numTir != o.numTir)
			return false;
		if( numVoie != o.numVoie)
			return false;
		if( numPorte != o.numPorte)
			return false;
		if( numSignal != o.numSignal)
			return false;
		if( numSequenceRec != o.numSequenceRec)
			return false;
		if( numSignalRec != o.numSignalRec)
			return false;
		if( numSkew != o.numSkew)
			return false;
		if( numBigle != o.numBigle)
			return false;
		if( numRow != o.numRow)
			return false;
		if( numCol != o.numCol)
			return false;
		if( linkedR != o.linkedR)
			return false;
		if( linkedS != o.linkedS)
			return false;
		if( linkedT != o.linkedT)
			return false;
		if( linkedC != o.linkedC)
			return false;
		if( linkedX != o.linkedX)
			return false;
		if( linkedY != o.linkedY)
			return false;
		if( linkedSequenceRec != o.linkedSequenceRec)
			return false;
		if( linkedSignalRec != o.linkedSignalRec)
			return false;
		if( linkedSkew != o.linkedSkew)
			return false;
		if( linkedBigle != o.linkedBigle)
			return false;
		if( combinated != o.combinated)
			return false;
		if( combinatedEnabled != o.combinatedEnabled)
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
		if( envelope != o.envelope)
			return false;
		if( brushMm != o.brushMm)
			return false;
		if( brushMmX != o.brushMmX)
			return false;
		if( brushMmY != o.brushMmY)
			return false;
		if( coveringCriterion != o.coveringCriterion)
			return false;
		if( amplitudeReference != o.amplitudeReference)
			return false;
		if( gainReference != o.gainReference)
			return false;
		if( salvoDisplayeds != o.salvoDisplayeds)
			return false;
		if( rafalesEchoDyns != o.rafalesEchoDyns)
			return false;
		if( tfmMultiRafaleSelections != o.tfmMultiRafaleSelections)
			return false;
		if( tfmMultiComposition != o.tfmMultiComposition)
			return false;
		if( coeffCorrelationMultiMode != o.coeffCorrelationMultiMode)
			return false;
		if( coeffCorrelationBase != o.coeffCorrelationBase)
			return false;
		if( cursor0LabelVisible != o.cursor0LabelVisible)
			return false;
		if( cursor1LabelVisible != o.cursor1LabelVisible)
			return false;
		if( xCour != o.xCour)
			return false;
		if( yCour != o.yCour)
			return false;
		if( posCoderPrimary != o.posCoderPrimary)
			return false;
		if( posCoderSecondary != o.posCoderSecondary)
			return false;
		if( intervalZoom2DMins != o.intervalZoom2DMins)
			return false;
		if( intervalZoom2DMaxs != o.intervalZoom2DMaxs)
			return false;
		if( cursorScrollingPosDeb != o.cursorScrollingPosDeb)
			return false;
		if( cursorScrollingPosFin != o.cursorScrollingPosFin)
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
			Source o = (Source)objclone;
			
				if( o.porteReplays == null)
					setPorteReplays( null );
				else {
					PorteReplay[] newO = new PorteReplay[o.porteReplays.length];
					for( int i = 0; i < o.porteReplays.length; i++ ) {
						PorteReplay c = fr.callarex.sourcemanager.SourcemanagerFactory.createPorteReplay();
						c.setEqualTo( o.porteReplays[i]);
						newO[i] = c;
					}
					setPorteReplays(newO);
				}
			setNameSrc(o.nameSrc);
			setTitreAff(o.titreAff);
			setNumRafale(o.numRafale);
			setNumSequence(o.numSequence);
			setNumTir(o.numTir);
			setNumVoie(o.numVoie);
			setNumPorte(o.numPorte);
			setNumSignal(o.numSignal);
			setNumSequenceRec(o.numSequenceRec);
			setNumSignalRec(o.numSignalRec);
			setNumSkew(o.numSkew);
			setNumBigle(o.numBigle);
			setNumRow(o.numRow);
			setNumCol(o.numCol);
			setLinkedR(o.linkedR);
			setLinkedS(o.linkedS);
			setLinkedT(o.linkedT);
			setLinkedC(o.linkedC);
			setLinkedX(o.linkedX);
			setLinkedY(o.linkedY);
			setLinkedSequenceRec(o.linkedSequenceRec);
			setLinkedSignalRec(o.linkedSignalRec);
			setLinkedSkew(o.linkedSkew);
			setLinkedBigle(o.linkedBigle);
			setCombinated(o.combinated);
			setCombinatedEnabled(o.combinatedEnabled);
			setSourceIntegraleAllSalvoes(o.sourceIntegraleAllSalvoes);
			setViewerBuildingApplicationType(o.viewerBuildingApplicationType);
			setTypeOndeLongitudinal(o.typeOndeLongitudinal);
			setTypeOndeRebond(o.typeOndeRebond);
			setMirrorCAO(o.mirrorCAO);
			setEnvelope(o.envelope);
			setBrushMm(o.brushMm);
			setBrushMmX(o.brushMmX);
			setBrushMmY(o.brushMmY);
			setCoveringCriterion(o.coveringCriterion);
			setAmplitudeReference(o.amplitudeReference);
			setGainReference(o.gainReference);
			setSalvoDisplayeds(o.salvoDisplayeds);
			setRafalesEchoDyns(o.rafalesEchoDyns);
			setTfmMultiRafaleSelections(o.tfmMultiRafaleSelections);
			setTfmMultiComposition(o.tfmMultiComposition);
			setCoeffCorrelationMultiMode(o.coeffCorrelationMultiMode);
			setCoeffCorrelationBase(o.coeffCorrelationBase);
			setCursor0LabelVisible(o.cursor0LabelVisible);
			setCursor1LabelVisible(o.cursor1LabelVisible);
			setXCour(o.xCour);
			setYCour(o.yCour);
			setPosCoderPrimary(o.posCoderPrimary);
			setPosCoderSecondary(o.posCoderSecondary);
			setIntervalZoom2DMins(o.intervalZoom2DMins);
			setIntervalZoom2DMaxs(o.intervalZoom2DMaxs);
			setCursorScrollingPosDeb(o.cursorScrollingPosDeb);
			setCursorScrollingPosFin(o.cursorScrollingPosFin);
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
		if( "porteReplays".equals(propertyname) )
			return true;
		if( "nameSrc".equals(propertyname) )
			return true;
		if( "titreAff".equals(propertyname) )
			return true;
		if( "numRafale".equals(propertyname) )
			return true;
		if( "numSequence".equals(propertyname) )
			return true;
		if( "numTir".equals(propertyname) )
			return true;
		if( "numVoie".equals(propertyname) )
			return true;
		if( "numPorte".equals(propertyname) )
			return true;
		if( "numSignal".equals(propertyname) )
			return true;
		if( "numSequenceRec".equals(propertyname) )
			return true;
		if( "numSignalRec".equals(propertyname) )
			return true;
		if( "numSkew".equals(propertyname) )
			return true;
		if( "numBigle".equals(propertyname) )
			return true;
		if( "numRow".equals(propertyname) )
			return true;
		if( "numCol".equals(propertyname) )
			return true;
		if( "linkedR".equals(propertyname) )
			return true;
		if( "linkedS".equals(propertyname) )
			return true;
		if( "linkedT".equals(propertyname) )
			return true;
		if( "linkedC".equals(propertyname) )
			return true;
		if( "linkedX".equals(propertyname) )
			return true;
		if( "linkedY".equals(propertyname) )
			return true;
		if( "linkedSequenceRec".equals(propertyname) )
			return true;
		if( "linkedSignalRec".equals(propertyname) )
			return true;
		if( "linkedSkew".equals(propertyname) )
			return true;
		if( "linkedBigle".equals(propertyname) )
			return true;
		if( "combinated".equals(propertyname) )
			return true;
		if( "combinatedEnabled".equals(propertyname) )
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
		if( "envelope".equals(propertyname) )
			return true;
		if( "brushMm".equals(propertyname) )
			return true;
		if( "brushMmX".equals(propertyname) )
			return true;
		if( "brushMmY".equals(propertyname) )
			return true;
		if( "coveringCriterion".equals(propertyname) )
			return true;
		if( "amplitudeReference".equals(propertyname) )
			return true;
		if( "gainReference".equals(propertyname) )
			return true;
		if( "salvoDisplayeds".equals(propertyname) )
			return true;
		if( "rafalesEchoDyns".equals(propertyname) )
			return true;
		if( "tfmMultiRafaleSelections".equals(propertyname) )
			return true;
		if( "tfmMultiComposition".equals(propertyname) )
			return true;
		if( "coeffCorrelationMultiMode".equals(propertyname) )
			return true;
		if( "coeffCorrelationBase".equals(propertyname) )
			return true;
		if( "cursor0LabelVisible".equals(propertyname) )
			return true;
		if( "cursor1LabelVisible".equals(propertyname) )
			return true;
		if( "xCour".equals(propertyname) )
			return true;
		if( "yCour".equals(propertyname) )
			return true;
		if( "posCoderPrimary".equals(propertyname) )
			return true;
		if( "posCoderSecondary".equals(propertyname) )
			return true;
		if( "intervalZoom2DMins".equals(propertyname) )
			return true;
		if( "intervalZoom2DMaxs".equals(propertyname) )
			return true;
		if( "cursorScrollingPosDeb".equals(propertyname) )
			return true;
		if( "cursorScrollingPosFin".equals(propertyname) )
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
		if( tableModelSources != null ) {
			for( int i = 0; i < tableModelSources.length; i++ ) {
				if( tableModelSources[i] !=  null )
					tableModelSources[i].xmlEvent(xev);
			}
		}
		if( modelSources != null ) {
			for( int i = 0; i < modelSources.length; i++ ) {
				if( modelSources[i] !=  null )
					modelSources[i].xmlEvent(xev);
			}
		}
		if( porteReplays != null ) {
			for( int i = 0; i < porteReplays.length; i++ ) {
				if( porteReplays[i] !=  null )
					porteReplays[i].xmlEvent(xev);
			}
		}
		if( measureAreaAcquis != null ) {
			for( int i = 0; i < measureAreaAcquis.length; i++ ) {
				if( measureAreaAcquis[i] !=  null )
					measureAreaAcquis[i].xmlEvent(xev);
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
		return new SourceDataSourceSupport( );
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


	protected class SourceDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected SourceDataSourceSupport() {
			super(Source.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//création des macros
		protected HashMap getMacrosDefs() {
			HashMap map = (HashMap)super.getMacrosDefs().clone();
			map.put("NAME_SRC", getNameSrc());
			return map;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Source.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Source.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(91);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNameSrcDataItemProducer());
			itemlist.add(createTitreAffDataItemProducer());
			itemlist.add(createNumRafaleDataItemProducer());
			itemlist.add(createNumSequenceDataItemProducer());
			itemlist.add(createNumTirDataItemProducer());
			itemlist.add(createNumVoieDataItemProducer());
			itemlist.add(createNumPorteDataItemProducer());
			itemlist.add(createNumSignalDataItemProducer());
			itemlist.add(createNumSequenceRecDataItemProducer());
			itemlist.add(createNumSignalRecDataItemProducer());
			itemlist.add(createNumSkewDataItemProducer());
			itemlist.add(createNumBigleDataItemProducer());
			itemlist.add(createNumRowDataItemProducer());
			itemlist.add(createNumColDataItemProducer());
			itemlist.add(createLinkedRDataItemProducer());
			itemlist.add(createLinkedSDataItemProducer());
			itemlist.add(createLinkedTDataItemProducer());
			itemlist.add(createLinkedCDataItemProducer());
			itemlist.add(createLinkedXDataItemProducer());
			itemlist.add(createLinkedYDataItemProducer());
			itemlist.add(createLinkedSequenceRecDataItemProducer());
			itemlist.add(createLinkedSignalRecDataItemProducer());
			itemlist.add(createLinkedSkewDataItemProducer());
			itemlist.add(createLinkedBigleDataItemProducer());
			itemlist.add(createCombinatedDataItemProducer());
			itemlist.add(createCombinatedEnabledDataItemProducer());
			itemlist.add(createSourceIntegraleAllSalvoesDataItemProducer());
			itemlist.add(createViewerBuildingApplicationTypeDataItemProducer());
			itemlist.add(createTypeOndeLongitudinalDataItemProducer());
			itemlist.add(createTypeOndeRebondDataItemProducer());
			itemlist.add(createMirrorCAODataItemProducer());
			itemlist.add(createEnvelopeDataItemProducer());
			itemlist.add(createBrushMmDataItemProducer());
			itemlist.add(createBrushMmXDataItemProducer());
			itemlist.add(createBrushMmYDataItemProducer());
			itemlist.add(createCoveringCriterionDataItemProducer());
			itemlist.add(createAmplitudeReferenceDataItemProducer());
			itemlist.add(createGainReferenceDataItemProducer());
			itemlist.add(createTfmMultiCompositionDataItemProducer());
			itemlist.add(createCoeffCorrelationMultiModeDataItemProducer());
			itemlist.add(createCoeffCorrelationBaseDataItemProducer());
			itemlist.add(createCursor0LabelVisibleDataItemProducer());
			itemlist.add(createCursor1LabelVisibleDataItemProducer());
			itemlist.add(createXCourDataItemProducer());
			itemlist.add(createYCourDataItemProducer());
			itemlist.add(createPosCoderPrimaryDataItemProducer());
			itemlist.add(createPosCoderSecondaryDataItemProducer());
			itemlist.add(createCursorScrollingPosDebDataItemProducer());
			itemlist.add(createCursorScrollingPosFinDataItemProducer());
			itemlist.add(createXCourVirtualDataItemProducer());
			itemlist.add(createYCourVirtualDataItemProducer());
			itemlist.add(createZCorrected3DDataItemProducer());
			itemlist.add(createXCorrected3DDataItemProducer());
			itemlist.add(createYCorrected3DDataItemProducer());
			itemlist.add(createXSeqCorrectedDataItemProducer());
			itemlist.add(createYSeqCorrectedDataItemProducer());
			itemlist.add(createXTirCorrectedDataItemProducer());
			itemlist.add(createYTirCorrectedDataItemProducer());
			itemlist.add(createTscanXDataItemProducer());
			itemlist.add(createTscanYDataItemProducer());
			itemlist.add(createTscanXDoubleValueDataItemProducer());
			itemlist.add(createTscanYDoubleValueDataItemProducer());
			itemlist.add(createTscanXCorrectedDoubleValueDataItemProducer());
			itemlist.add(createTscanYCorrectedDoubleValueDataItemProducer());
			itemlist.add(createTscanXProfileDataItemProducer());
			itemlist.add(createTscanYProfileDataItemProducer());
			itemlist.add(createTscanXProfileDoubleValueDataItemProducer());
			itemlist.add(createTscanYProfileDoubleValueDataItemProducer());
			itemlist.add(createRafDoubleCourDataItemProducer());
			itemlist.add(createSeqDoubleCourDataItemProducer());
			itemlist.add(createTirDoubleCourDataItemProducer());
			itemlist.add(createVoieDoubleCourDataItemProducer());
			itemlist.add(createSeqRecDoubleCourDataItemProducer());
			itemlist.add(createSigRecDoubleCourDataItemProducer());
			itemlist.add(createProfNumCourDataItemProducer());
			itemlist.add(createAmplitudeCourDataItemProducer());
			itemlist.add(createFftFreqCourDataItemProducer());
			itemlist.add(createFftGainCourDataItemProducer());
			itemlist.add(createLabelPositionValeur0DataItemProducer());
			itemlist.add(createLabelPositionValeur1DataItemProducer());
			itemlist.add(createLabelPositionValeur2DataItemProducer());
			itemlist.add(createLabelPositionValeur3DataItemProducer());
			itemlist.add(createLabelPositionValeur4DataItemProducer());
			itemlist.add(createLabelPositionValeur5DataItemProducer());
			itemlist.add(createLabelPositionValeur6DataItemProducer());
			itemlist.add(createLabelPositionValeur7DataItemProducer());
			itemlist.add(createLabelPositionValeur8DataItemProducer());
			itemlist.add(createLabelPositionValeur9DataItemProducer());
			itemlist.add(createLabelPositionValeur10DataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "titre","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "toolTip","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNameSrcDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "nameSrc","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTitreAffDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "titreAff","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumRafaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numRafale","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSequenceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numSequence","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumTirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numTir","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumVoieDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numVoie","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numPorte","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSignalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numSignal","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSequenceRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numSequenceRec","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSignalRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numSignalRec","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumSkewDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numSkew","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumBigleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numBigle","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumRowDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numRow","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumColDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "numCol","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedRDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedR","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedS","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedT","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedCDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedC","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedX","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedY","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedSequenceRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedSequenceRec","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedSignalRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedSignalRec","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedSkewDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedSkew","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLinkedBigleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "linkedBigle","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCombinatedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "combinated","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCombinatedEnabledDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "combinatedEnabled","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSourceIntegraleAllSalvoesDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "sourceIntegraleAllSalvoes","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createViewerBuildingApplicationTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "viewerBuildingApplicationType","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeOndeLongitudinalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "typeOndeLongitudinal","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeOndeRebondDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "typeOndeRebond","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMirrorCAODataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "mirrorCAO","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnvelopeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "envelope","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBrushMmDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "brushMm","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBrushMmXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "brushMmX","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBrushMmYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "brushMmY","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoveringCriterionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "coveringCriterion","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplitudeReferenceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "amplitudeReference","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainReferenceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "gainReference","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTfmMultiCompositionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tfmMultiComposition","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoeffCorrelationMultiModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "coeffCorrelationMultiMode","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoeffCorrelationBaseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "coeffCorrelationBase","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCursor0LabelVisibleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "cursor0LabelVisible","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCursor1LabelVisibleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "cursor1LabelVisible","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createXCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "xCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createYCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "yCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPosCoderPrimaryDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "posCoderPrimary","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPosCoderSecondaryDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "posCoderSecondary","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCursorScrollingPosDebDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "cursorScrollingPosDeb","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCursorScrollingPosFinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "cursorScrollingPosFin","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createXCourVirtualDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "xCourVirtual","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createYCourVirtualDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "yCourVirtual","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createZCorrected3DDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "zCorrected3D","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createXCorrected3DDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "xCorrected3D","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createYCorrected3DDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "yCorrected3D","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createXSeqCorrectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "xSeqCorrected","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createYSeqCorrectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "ySeqCorrected","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createXTirCorrectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "xTirCorrected","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createYTirCorrectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "yTirCorrected","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanX","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanY","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanXDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanXDoubleValue","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanYDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanYDoubleValue","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanXCorrectedDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanXCorrectedDoubleValue","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanYCorrectedDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanYCorrectedDoubleValue","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanXProfileDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanXProfile","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanYProfileDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanYProfile","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanXProfileDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanXProfileDoubleValue","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTscanYProfileDoubleValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tscanYProfileDoubleValue","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRafDoubleCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "rafDoubleCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSeqDoubleCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "seqDoubleCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTirDoubleCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "tirDoubleCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createVoieDoubleCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "voieDoubleCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSeqRecDoubleCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "seqRecDoubleCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSigRecDoubleCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "sigRecDoubleCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProfNumCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "profNumCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplitudeCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "amplitudeCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFftFreqCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "fftFreqCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFftGainCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "fftGainCour","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur0DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur0","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur1DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur1","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur2","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur3DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur3","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur4DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur4","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur5DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur5","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur6DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur6","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur7DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur7","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur8DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur8","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur9DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur9","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur10DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Source.this, "labelPositionValeur10","fr.callarex.sourcemanager.Source/$NAME_SRC/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
