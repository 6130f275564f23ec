/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <TableModelSource>
*/
package fr.callarex.sourcemanager;


import fr.m2m.model.ModelNdContainer;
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


public class TableModelSource 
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
	};


/* Déclaration des variables parametres */
	private transient String		titre = "TableModelSource";
	private transient String		toolTip = "TableModelSource";
	private String		name;
	private String		idString;
	private int		type = 0;
	private int		numDataValue = 0;
	private boolean		scrolling = false;
	private boolean		envelope = false;
	private int		replay = 0;
	private String		replayName;
	private String		titreComplet;
	private transient int		idTableModelSource = 0;
	private transient int		nbConsumers = 0;
	private transient String		titleMaskNone;
	private transient String		titleMaskEchoH;
	private transient String		titleMaskEchoV;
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
	private transient fr.callarex.sourcemanager.Source		source;
	private transient fr.ralbetor.javax.swing.table.DimensionedTableModel		tableModel;
	private transient fr.ralbetor.javax.swing.table.DimensionedTableModel		tableModelCurseurWrapper;
	private transient javax.swing.DefaultBoundedRangeModel		progressBar;


/* Déclaration des variables membre */
	private transient TableModelSource[]		tableModelSources;
	private transient ModelNdContainer[]		modelNdContainers;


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
	public TableModelSource() {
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.nameVetoChg( this, oldname, s);
			}
		}

		name = s;

		doFirePropertyChange("name", oldname, s);
		targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.namePropChg( this, oldname, s);
			}
		}
	}
	public String	getName( ) {
		return name;
	}
	public void setIdString( String s )
			throws java.beans.PropertyVetoException
	{
		String oldidString = idString;

		vetoableChangeListeners.fireVetoableChange("idString", oldidString, s);

		Vector targets = getClassListeners(oldidString, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.idStringVetoChg( this, oldidString, s);
			}
		}

		idString = s;

		doFirePropertyChange("idString", oldidString, s);
		targets = getClassListeners(oldidString, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.idStringPropChg( this, oldidString, s);
			}
		}
	}
	public String	getIdString( ) {
		return idString;
	}
	public void setType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtype = type;
		Object oldtypeObj = new Integer(oldtype);
		Object newtypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("type", oldtypeObj, newtypeObj);

		Vector targets = getClassListeners(oldtypeObj, newtypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.typeVetoChg( this, oldtypeObj, newtypeObj);
			}
		}

		type = i;

		doFirePropertyChange("type", oldtypeObj, newtypeObj);
		targets = getClassListeners(oldtypeObj, newtypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.typePropChg( this, oldtypeObj, newtypeObj);
			}
		}
	}
	public int	getType( ) {
		return type;
	}
	public void setNumDataValue( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumDataValue = numDataValue;
		Object oldnumDataValueObj = new Integer(oldnumDataValue);
		Object newnumDataValueObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numDataValue", oldnumDataValueObj, newnumDataValueObj);

		Vector targets = getClassListeners(oldnumDataValueObj, newnumDataValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.numDataValueVetoChg( this, oldnumDataValueObj, newnumDataValueObj);
			}
		}

		numDataValue = i;

		doFirePropertyChange("numDataValue", oldnumDataValueObj, newnumDataValueObj);
		targets = getClassListeners(oldnumDataValueObj, newnumDataValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.numDataValuePropChg( this, oldnumDataValueObj, newnumDataValueObj);
			}
		}
	}
	public int	getNumDataValue( ) {
		return numDataValue;
	}
	public void setScrolling( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldscrolling = scrolling;
		Object oldscrollingObj = Boolean.valueOf(oldscrolling);
		Object newscrollingObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("scrolling", oldscrollingObj, newscrollingObj);

		Vector targets = getClassListeners(oldscrollingObj, newscrollingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.scrollingVetoChg( this, oldscrollingObj, newscrollingObj);
			}
		}

		scrolling = b;

		doFirePropertyChange("scrolling", oldscrollingObj, newscrollingObj);
		targets = getClassListeners(oldscrollingObj, newscrollingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.scrollingPropChg( this, oldscrollingObj, newscrollingObj);
			}
		}
	}
	public boolean	getScrolling( ) {
		return scrolling;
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.envelopeVetoChg( this, oldenvelopeObj, newenvelopeObj);
			}
		}

		envelope = b;

		doFirePropertyChange("envelope", oldenvelopeObj, newenvelopeObj);
		targets = getClassListeners(oldenvelopeObj, newenvelopeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.envelopePropChg( this, oldenvelopeObj, newenvelopeObj);
			}
		}
	}
	public boolean	getEnvelope( ) {
		return envelope;
	}
	public void setReplay( int i )
			throws java.beans.PropertyVetoException
	{
		int oldreplay = replay;
		Object oldreplayObj = new Integer(oldreplay);
		Object newreplayObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("replay", oldreplayObj, newreplayObj);

		Vector targets = getClassListeners(oldreplayObj, newreplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.replayVetoChg( this, oldreplayObj, newreplayObj);
			}
		}

		replay = i;

		doFirePropertyChange("replay", oldreplayObj, newreplayObj);
		targets = getClassListeners(oldreplayObj, newreplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.replayPropChg( this, oldreplayObj, newreplayObj);
			}
		}
	}
	public int	getReplay( ) {
		return replay;
	}
	public void setReplayName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldreplayName = replayName;

		vetoableChangeListeners.fireVetoableChange("replayName", oldreplayName, s);

		Vector targets = getClassListeners(oldreplayName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.replayNameVetoChg( this, oldreplayName, s);
			}
		}

		replayName = s;

		doFirePropertyChange("replayName", oldreplayName, s);
		targets = getClassListeners(oldreplayName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.replayNamePropChg( this, oldreplayName, s);
			}
		}
	}
	public String	getReplayName( ) {
		return replayName;
	}
	public void setTitreComplet( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitreComplet = titreComplet;

		vetoableChangeListeners.fireVetoableChange("titreComplet", oldtitreComplet, s);

		Vector targets = getClassListeners(oldtitreComplet, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.titreCompletVetoChg( this, oldtitreComplet, s);
			}
		}

		titreComplet = s;

		doFirePropertyChange("titreComplet", oldtitreComplet, s);
		targets = getClassListeners(oldtitreComplet, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.titreCompletPropChg( this, oldtitreComplet, s);
			}
		}
	}
	public String	getTitreComplet( ) {
		return titreComplet;
	}
	public void setIdTableModelSource( int i )
			throws java.beans.PropertyVetoException
	{
		int oldidTableModelSource = idTableModelSource;
		Object oldidTableModelSourceObj = new Integer(oldidTableModelSource);
		Object newidTableModelSourceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("idTableModelSource", oldidTableModelSourceObj, newidTableModelSourceObj);

		Vector targets = getClassListeners(oldidTableModelSourceObj, newidTableModelSourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.idTableModelSourceVetoChg( this, oldidTableModelSourceObj, newidTableModelSourceObj);
			}
		}

		idTableModelSource = i;

		doFirePropertyChange("idTableModelSource", oldidTableModelSourceObj, newidTableModelSourceObj);
		targets = getClassListeners(oldidTableModelSourceObj, newidTableModelSourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.idTableModelSourcePropChg( this, oldidTableModelSourceObj, newidTableModelSourceObj);
			}
		}
	}
	public int	getIdTableModelSource( ) {
		return idTableModelSource;
	}
	public void setNbConsumers( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbConsumers = nbConsumers;
		Object oldnbConsumersObj = new Integer(oldnbConsumers);
		Object newnbConsumersObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbConsumers", oldnbConsumersObj, newnbConsumersObj);

		Vector targets = getClassListeners(oldnbConsumersObj, newnbConsumersObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.nbConsumersVetoChg( this, oldnbConsumersObj, newnbConsumersObj);
			}
		}

		nbConsumers = i;

		doFirePropertyChange("nbConsumers", oldnbConsumersObj, newnbConsumersObj);
		targets = getClassListeners(oldnbConsumersObj, newnbConsumersObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.nbConsumersPropChg( this, oldnbConsumersObj, newnbConsumersObj);
			}
		}
	}
	public int	getNbConsumers( ) {
		return nbConsumers;
	}
	public void setTitleMaskNone( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitleMaskNone = titleMaskNone;

		vetoableChangeListeners.fireVetoableChange("titleMaskNone", oldtitleMaskNone, s);

		Vector targets = getClassListeners(oldtitleMaskNone, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.titleMaskNoneVetoChg( this, oldtitleMaskNone, s);
			}
		}

		titleMaskNone = s;

		doFirePropertyChange("titleMaskNone", oldtitleMaskNone, s);
		targets = getClassListeners(oldtitleMaskNone, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.titleMaskNonePropChg( this, oldtitleMaskNone, s);
			}
		}
	}
	public String	getTitleMaskNone( ) {
		return titleMaskNone;
	}
	public void setTitleMaskEchoH( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitleMaskEchoH = titleMaskEchoH;

		vetoableChangeListeners.fireVetoableChange("titleMaskEchoH", oldtitleMaskEchoH, s);

		Vector targets = getClassListeners(oldtitleMaskEchoH, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.titleMaskEchoHVetoChg( this, oldtitleMaskEchoH, s);
			}
		}

		titleMaskEchoH = s;

		doFirePropertyChange("titleMaskEchoH", oldtitleMaskEchoH, s);
		targets = getClassListeners(oldtitleMaskEchoH, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.titleMaskEchoHPropChg( this, oldtitleMaskEchoH, s);
			}
		}
	}
	public String	getTitleMaskEchoH( ) {
		return titleMaskEchoH;
	}
	public void setTitleMaskEchoV( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitleMaskEchoV = titleMaskEchoV;

		vetoableChangeListeners.fireVetoableChange("titleMaskEchoV", oldtitleMaskEchoV, s);

		Vector targets = getClassListeners(oldtitleMaskEchoV, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.titleMaskEchoVVetoChg( this, oldtitleMaskEchoV, s);
			}
		}

		titleMaskEchoV = s;

		doFirePropertyChange("titleMaskEchoV", oldtitleMaskEchoV, s);
		targets = getClassListeners(oldtitleMaskEchoV, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.titleMaskEchoVPropChg( this, oldtitleMaskEchoV, s);
			}
		}
	}
	public String	getTitleMaskEchoV( ) {
		return titleMaskEchoV;
	}
	public void setLabelPositionValeur0( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelPositionValeur0 = labelPositionValeur0;

		vetoableChangeListeners.fireVetoableChange("labelPositionValeur0", oldlabelPositionValeur0, s);

		Vector targets = getClassListeners(oldlabelPositionValeur0, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur0VetoChg( this, oldlabelPositionValeur0, s);
			}
		}

		labelPositionValeur0 = s;

		doFirePropertyChange("labelPositionValeur0", oldlabelPositionValeur0, s);
		targets = getClassListeners(oldlabelPositionValeur0, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur1VetoChg( this, oldlabelPositionValeur1, s);
			}
		}

		labelPositionValeur1 = s;

		doFirePropertyChange("labelPositionValeur1", oldlabelPositionValeur1, s);
		targets = getClassListeners(oldlabelPositionValeur1, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur2VetoChg( this, oldlabelPositionValeur2, s);
			}
		}

		labelPositionValeur2 = s;

		doFirePropertyChange("labelPositionValeur2", oldlabelPositionValeur2, s);
		targets = getClassListeners(oldlabelPositionValeur2, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur3VetoChg( this, oldlabelPositionValeur3, s);
			}
		}

		labelPositionValeur3 = s;

		doFirePropertyChange("labelPositionValeur3", oldlabelPositionValeur3, s);
		targets = getClassListeners(oldlabelPositionValeur3, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur4VetoChg( this, oldlabelPositionValeur4, s);
			}
		}

		labelPositionValeur4 = s;

		doFirePropertyChange("labelPositionValeur4", oldlabelPositionValeur4, s);
		targets = getClassListeners(oldlabelPositionValeur4, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur5VetoChg( this, oldlabelPositionValeur5, s);
			}
		}

		labelPositionValeur5 = s;

		doFirePropertyChange("labelPositionValeur5", oldlabelPositionValeur5, s);
		targets = getClassListeners(oldlabelPositionValeur5, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur6VetoChg( this, oldlabelPositionValeur6, s);
			}
		}

		labelPositionValeur6 = s;

		doFirePropertyChange("labelPositionValeur6", oldlabelPositionValeur6, s);
		targets = getClassListeners(oldlabelPositionValeur6, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur7VetoChg( this, oldlabelPositionValeur7, s);
			}
		}

		labelPositionValeur7 = s;

		doFirePropertyChange("labelPositionValeur7", oldlabelPositionValeur7, s);
		targets = getClassListeners(oldlabelPositionValeur7, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur8VetoChg( this, oldlabelPositionValeur8, s);
			}
		}

		labelPositionValeur8 = s;

		doFirePropertyChange("labelPositionValeur8", oldlabelPositionValeur8, s);
		targets = getClassListeners(oldlabelPositionValeur8, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur9VetoChg( this, oldlabelPositionValeur9, s);
			}
		}

		labelPositionValeur9 = s;

		doFirePropertyChange("labelPositionValeur9", oldlabelPositionValeur9, s);
		targets = getClassListeners(oldlabelPositionValeur9, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur10VetoChg( this, oldlabelPositionValeur10, s);
			}
		}

		labelPositionValeur10 = s;

		doFirePropertyChange("labelPositionValeur10", oldlabelPositionValeur10, s);
		targets = getClassListeners(oldlabelPositionValeur10, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.labelPositionValeur10PropChg( this, oldlabelPositionValeur10, s);
			}
		}
	}
	public String	getLabelPositionValeur10( ) {
		return labelPositionValeur10;
	}
	public void setSource( fr.callarex.sourcemanager.Source f )
			throws java.beans.PropertyVetoException
	{
		fr.callarex.sourcemanager.Source oldsource = source;

		vetoableChangeListeners.fireVetoableChange("source", oldsource, f);

		Vector targets = getClassListeners(oldsource, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.sourceVetoChg( this, oldsource, f);
			}
		}

		source = f;

		doFirePropertyChange("source", oldsource, f);
		targets = getClassListeners(oldsource, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.sourcePropChg( this, oldsource, f);
			}
		}
	}
	public fr.callarex.sourcemanager.Source	getSource( ) {
		return source;
	}
	public void setTableModel( fr.ralbetor.javax.swing.table.DimensionedTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DimensionedTableModel oldtableModel = tableModel;

		vetoableChangeListeners.fireVetoableChange("tableModel", oldtableModel, f);

		Vector targets = getClassListeners(oldtableModel, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.tableModelVetoChg( this, oldtableModel, f);
			}
		}

		tableModel = f;

		doFirePropertyChange("tableModel", oldtableModel, f);
		targets = getClassListeners(oldtableModel, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.tableModelPropChg( this, oldtableModel, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DimensionedTableModel	getTableModel( ) {
		return tableModel;
	}
	public void setTableModelCurseurWrapper( fr.ralbetor.javax.swing.table.DimensionedTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DimensionedTableModel oldtableModelCurseurWrapper = tableModelCurseurWrapper;

		vetoableChangeListeners.fireVetoableChange("tableModelCurseurWrapper", oldtableModelCurseurWrapper, f);

		Vector targets = getClassListeners(oldtableModelCurseurWrapper, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.tableModelCurseurWrapperVetoChg( this, oldtableModelCurseurWrapper, f);
			}
		}

		tableModelCurseurWrapper = f;

		doFirePropertyChange("tableModelCurseurWrapper", oldtableModelCurseurWrapper, f);
		targets = getClassListeners(oldtableModelCurseurWrapper, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.tableModelCurseurWrapperPropChg( this, oldtableModelCurseurWrapper, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DimensionedTableModel	getTableModelCurseurWrapper( ) {
		return tableModelCurseurWrapper;
	}
	public void setProgressBar( javax.swing.DefaultBoundedRangeModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.DefaultBoundedRangeModel oldprogressBar = progressBar;

		vetoableChangeListeners.fireVetoableChange("progressBar", oldprogressBar, j);

		Vector targets = getClassListeners(oldprogressBar, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.progressBarVetoChg( this, oldprogressBar, j);
			}
		}

		progressBar = j;

		doFirePropertyChange("progressBar", oldprogressBar, j);
		targets = getClassListeners(oldprogressBar, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.progressBarPropChg( this, oldprogressBar, j);
			}
		}
	}
	public javax.swing.DefaultBoundedRangeModel	getProgressBar( ) {
		return progressBar;
	}
	public void setTableModelSources( TableModelSource[] t )
			throws java.beans.PropertyVetoException
	{
		TableModelSource[] oldtableModelSources = tableModelSources;

		vetoableChangeListeners.fireVetoableChange("tableModelSources", oldtableModelSources, t);

		Vector targets = getClassListeners(oldtableModelSources, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.tableModelSourcesVetoChg( this, oldtableModelSources, t);
			}
		}

		int nodeIndex = getInsertionIndex("tableModelSources", 0);
		tableModelSources = t;

		doFirePropertyChange("tableModelSources", oldtableModelSources, t);
		targets = getClassListeners(oldtableModelSources, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.tableModelSourcesVetoChg( this, oldtableModelSources, t);
			}
		}

		int nodeIndex = getInsertionIndex("tableModelSources", indx0);
		tableModelSources[indx0] = t;
		doFirePropertyChange("tableModelSources", oldtableModelSources, t);
		targets = getClassListeners(oldtableModelSources, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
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
	public void setModelNdContainers( ModelNdContainer[] m )
			throws java.beans.PropertyVetoException
	{
		ModelNdContainer[] oldmodelNdContainers = modelNdContainers;

		vetoableChangeListeners.fireVetoableChange("modelNdContainers", oldmodelNdContainers, m);

		Vector targets = getClassListeners(oldmodelNdContainers, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.modelNdContainersVetoChg( this, oldmodelNdContainers, m);
			}
		}

		modelNdContainers = m;

		doFirePropertyChange("modelNdContainers", oldmodelNdContainers, m);
		targets = getClassListeners(oldmodelNdContainers, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.modelNdContainersPropChg( this, oldmodelNdContainers, m);
			}
		}
	}
	public ModelNdContainer[]	getModelNdContainers( ) {
		return modelNdContainers;
	}
	public void setModelNdContainersAt( ModelNdContainer m, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ModelNdContainer oldmodelNdContainers = modelNdContainers[indx0];

		vetoableChangeListeners.fireVetoableChange("modelNdContainers", oldmodelNdContainers, m);

		Vector targets = getClassListeners(oldmodelNdContainers, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.modelNdContainersVetoChg( this, oldmodelNdContainers, m);
			}
		}

		modelNdContainers[indx0] = m;
		doFirePropertyChange("modelNdContainers", oldmodelNdContainers, m);
		targets = getClassListeners(oldmodelNdContainers, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TableModelSourceListener target = (TableModelSourceListener)targets.elementAt(ii);
				target.modelNdContainersPropChg( this, oldmodelNdContainers, m);
			}
		}
	}
	public void addModelNdContainers( ModelNdContainer m )
			throws java.beans.PropertyVetoException
	{
		ModelNdContainer[]mtab = new ModelNdContainer[] {m};
		addModelNdContainers(mtab);
	}
	public int getModelNdContainersLength( ) {
		int ln = 0;
		if( modelNdContainers != null )
			ln = modelNdContainers.length;
		return ln;
	}
	public void addModelNdContainers( ModelNdContainer[] m )
			throws java.beans.PropertyVetoException
	{
		ModelNdContainer[] oldmodelNdContainers = modelNdContainers;
		ModelNdContainer[] newmodelNdContainers;
		int indxdeb = 0;
		if( oldmodelNdContainers != null ) {
			indxdeb = oldmodelNdContainers.length;
			newmodelNdContainers = new ModelNdContainer[indxdeb+m.length];
			System.arraycopy(oldmodelNdContainers, 0, newmodelNdContainers, 0, indxdeb);
			System.arraycopy(m,0,newmodelNdContainers, indxdeb, m.length);
		}
		else {
			newmodelNdContainers = new ModelNdContainer[m.length];
			System.arraycopy(m,0,newmodelNdContainers, 0, m.length);
		}

		setModelNdContainers(newmodelNdContainers);
	}
	public ModelNdContainer	getModelNdContainers( int indx0 ) {
		return modelNdContainers[indx0];
	}

	public void removeModelNdContainers( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ModelNdContainer[] oldmodelNdContainers = modelNdContainers;
		ModelNdContainer[] newmodelNdContainers = null;
		if( oldmodelNdContainers != null ) {
			if( indx >= oldmodelNdContainers.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldmodelNdContainers.length > 1 ) {
				newmodelNdContainers = new ModelNdContainer[oldmodelNdContainers.length-1];
				if( indx > 0 )
					System.arraycopy(oldmodelNdContainers,0,newmodelNdContainers,0,indx);
				if( indx < oldmodelNdContainers.length-1 )
					System.arraycopy(oldmodelNdContainers,indx+1,newmodelNdContainers,indx,oldmodelNdContainers.length-indx-1);
			}
		}
		setModelNdContainers(newmodelNdContainers);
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
	public synchronized void addTableModelSourceListener(TableModelSourceListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeTableModelSourceListener(TableModelSourceListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe TableModelSource
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static TableModelSource getTableModelSource( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof TableModelSource )
				return (TableModelSource)path[i];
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
			TableModelSource leclone = (TableModelSource)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.tableModelSources != null ) {
				leclone.tableModelSources = new TableModelSource[tableModelSources.length];
				for( int i = 0; i < tableModelSources.length; i++ )
					leclone.tableModelSources[i] = (TableModelSource)this.tableModelSources[i].clone();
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
		if( obj == null || !(obj instanceof TableModelSource) )
			return false;
		if( DCloneable.class.isAssignableFrom(TableModelSource.class.getSuperclass()) && !super.equals(obj) )
			return false;

		TableModelSource o = (TableModelSource)obj;
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
		}
		if( idString ==  null ) {
			if( o.idString != null)
					return false;
		}
		else {
			if( !idString.equals(o.idString))
				return false;
		}
		if( type != o.type)
			return false;
		if( numDataValue != o.numDataValue)
			return false;
		if( scrolling != o.scrolling)
			return false;
		if( envelope != o.envelope)
			return false;
		if( replay != o.replay)
			return false;
		if( replayName ==  null ) {
			if( o.replayName != null)
					return false;
		}
		else {
			if( !replayName.equals(o.replayName))
				return false;
		}
		if( titreComplet ==  null ) {
			if( o.titreComplet != null)
					return false;
		}
		else {
			if( !titreComplet.equals(o.titreComplet))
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
			TableModelSource o = (TableModelSource)objclone;
			
			setName(o.name);
			setIdString(o.idString);
			setType(o.type);
			setNumDataValue(o.numDataValue);
			setScrolling(o.scrolling);
			setEnvelope(o.envelope);
			setReplay(o.replay);
			setReplayName(o.replayName);
			setTitreComplet(o.titreComplet);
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
		if( "name".equals(propertyname) )
			return true;
		if( "idString".equals(propertyname) )
			return true;
		if( "type".equals(propertyname) )
			return true;
		if( "numDataValue".equals(propertyname) )
			return true;
		if( "scrolling".equals(propertyname) )
			return true;
		if( "envelope".equals(propertyname) )
			return true;
		if( "replay".equals(propertyname) )
			return true;
		if( "replayName".equals(propertyname) )
			return true;
		if( "titreComplet".equals(propertyname) )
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
		return new TableModelSourceDataSourceSupport( );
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


	protected class TableModelSourceDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected TableModelSourceDataSourceSupport() {
			super(TableModelSource.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//création des macros
		protected HashMap getMacrosDefs() {
			HashMap map = (HashMap)super.getMacrosDefs().clone();
			map.put("ID_STRING_MODEL", getIdString());
			return map;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( TableModelSource.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)TableModelSource.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(27);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNameDataItemProducer());
			itemlist.add(createIdStringDataItemProducer());
			itemlist.add(createTypeDataItemProducer());
			itemlist.add(createNumDataValueDataItemProducer());
			itemlist.add(createScrollingDataItemProducer());
			itemlist.add(createEnvelopeDataItemProducer());
			itemlist.add(createReplayDataItemProducer());
			itemlist.add(createReplayNameDataItemProducer());
			itemlist.add(createTitreCompletDataItemProducer());
			itemlist.add(createIdTableModelSourceDataItemProducer());
			itemlist.add(createNbConsumersDataItemProducer());
			itemlist.add(createTitleMaskNoneDataItemProducer());
			itemlist.add(createTitleMaskEchoHDataItemProducer());
			itemlist.add(createTitleMaskEchoVDataItemProducer());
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
				new DefaultBeanDataItemProducer(TableModelSource.this, "titre","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "toolTip","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "name","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIdStringDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "idString","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "type","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumDataValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "numDataValue","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createScrollingDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "scrolling","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnvelopeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "envelope","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createReplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "replay","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createReplayNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "replayName","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTitreCompletDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "titreComplet","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIdTableModelSourceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "idTableModelSource","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbConsumersDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "nbConsumers","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTitleMaskNoneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "titleMaskNone","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTitleMaskEchoHDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "titleMaskEchoH","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTitleMaskEchoVDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "titleMaskEchoV","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur0DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur0","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur1DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur1","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur2","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur3DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur3","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur4DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur4","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur5DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur5","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur6DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur6","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur7DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur7","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur8DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur8","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur9DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur9","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelPositionValeur10DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TableModelSource.this, "labelPositionValeur10","/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
