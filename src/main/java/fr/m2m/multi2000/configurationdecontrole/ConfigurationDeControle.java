/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ConfigurationDeControle>
*/
package fr.m2m.multi2000.configurationdecontrole;


import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.probe.Probe;
import fr.callarex.sourcemanagerr.SourceManagerR;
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


public class ConfigurationDeControle 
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
		  "parametresMecanique"
		, "probe"
		, "sourceManagerR"
		, "traducteurM2K"
		, "pieceM2K"
		, "controleM2K"
		, "definitionDuCalculM2K"
		, "simulationM2K"
		, "reglagesUs"
		, "reglageM2K"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Configuration de contrôle";
	private transient String		toolTip = "Configuration de contrôle";


/* Déclaration des variables membre */
	private ParametresMecanique		parametresMecanique;
	private Probe		probe;
	private SourceManagerR		sourceManagerR;
	private TraducteurM2K		traducteurM2K;
	private PieceM2K		pieceM2K;
	private ControleM2K		controleM2K;
	private DefinitionDuCalculM2K		definitionDuCalculM2K;
	private SimulationM2K		simulationM2K;
	private ReglagesUs[]		reglagesUs;
	private ReglageM2K		reglageM2K;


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
	public ConfigurationDeControle() {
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
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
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
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setParametresMecanique( ParametresMecanique p )
			throws java.beans.PropertyVetoException
	{
		ParametresMecanique oldparametresMecanique = parametresMecanique;

		vetoableChangeListeners.fireVetoableChange("parametresMecanique", oldparametresMecanique, p);

		Vector targets = getClassListeners(oldparametresMecanique, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.parametresMecaniqueVetoChg( this, oldparametresMecanique, p);
			}
		}

		int nodeIndex = getInsertionIndex("parametresMecanique", 0);
		parametresMecanique = p;

		doFirePropertyChange("parametresMecanique", oldparametresMecanique, p);
		targets = getClassListeners(oldparametresMecanique, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.parametresMecaniquePropChg( this, oldparametresMecanique, p);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldparametresMecanique != null ) oldNode = oldparametresMecanique.getTreeNode();
		if(p != null ) newNode = p.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "parametresMecanique"
										, nodeIndex
										);
	}
	public ParametresMecanique	getParametresMecanique( ) {
		return parametresMecanique;
	}
	public void setProbe( Probe p )
			throws java.beans.PropertyVetoException
	{
		Probe oldprobe = probe;

		vetoableChangeListeners.fireVetoableChange("probe", oldprobe, p);

		Vector targets = getClassListeners(oldprobe, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.probeVetoChg( this, oldprobe, p);
			}
		}

		int nodeIndex = getInsertionIndex("probe", 0);
		probe = p;

		doFirePropertyChange("probe", oldprobe, p);
		targets = getClassListeners(oldprobe, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.probePropChg( this, oldprobe, p);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldprobe != null ) oldNode = oldprobe.getTreeNode();
		if(p != null ) newNode = p.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "probe"
										, nodeIndex
										);
	}
	public Probe	getProbe( ) {
		return probe;
	}
	public void setSourceManagerR( SourceManagerR s )
			throws java.beans.PropertyVetoException
	{
		SourceManagerR oldsourceManagerR = sourceManagerR;

		vetoableChangeListeners.fireVetoableChange("sourceManagerR", oldsourceManagerR, s);

		Vector targets = getClassListeners(oldsourceManagerR, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.sourceManagerRVetoChg( this, oldsourceManagerR, s);
			}
		}

		int nodeIndex = getInsertionIndex("sourceManagerR", 0);
		sourceManagerR = s;

		doFirePropertyChange("sourceManagerR", oldsourceManagerR, s);
		targets = getClassListeners(oldsourceManagerR, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.sourceManagerRPropChg( this, oldsourceManagerR, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldsourceManagerR != null ) oldNode = oldsourceManagerR.getTreeNode();
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sourceManagerR"
										, nodeIndex
										);
	}
	public SourceManagerR	getSourceManagerR( ) {
		return sourceManagerR;
	}
	public void setTraducteurM2K( TraducteurM2K t )
			throws java.beans.PropertyVetoException
	{
		TraducteurM2K oldtraducteurM2K = traducteurM2K;

		vetoableChangeListeners.fireVetoableChange("traducteurM2K", oldtraducteurM2K, t);

		Vector targets = getClassListeners(oldtraducteurM2K, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.traducteurM2KVetoChg( this, oldtraducteurM2K, t);
			}
		}

		int nodeIndex = getInsertionIndex("traducteurM2K", 0);
		traducteurM2K = t;

		doFirePropertyChange("traducteurM2K", oldtraducteurM2K, t);
		targets = getClassListeners(oldtraducteurM2K, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.traducteurM2KPropChg( this, oldtraducteurM2K, t);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldtraducteurM2K != null ) oldNode = oldtraducteurM2K.getTreeNode();
		if(t != null ) newNode = t.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "traducteurM2K"
										, nodeIndex
										);
	}
	public TraducteurM2K	getTraducteurM2K( ) {
		return traducteurM2K;
	}
	public void setPieceM2K( PieceM2K p )
			throws java.beans.PropertyVetoException
	{
		PieceM2K oldpieceM2K = pieceM2K;

		vetoableChangeListeners.fireVetoableChange("pieceM2K", oldpieceM2K, p);

		Vector targets = getClassListeners(oldpieceM2K, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.pieceM2KVetoChg( this, oldpieceM2K, p);
			}
		}

		int nodeIndex = getInsertionIndex("pieceM2K", 0);
		pieceM2K = p;

		doFirePropertyChange("pieceM2K", oldpieceM2K, p);
		targets = getClassListeners(oldpieceM2K, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.pieceM2KPropChg( this, oldpieceM2K, p);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldpieceM2K != null ) oldNode = oldpieceM2K.getTreeNode();
		if(p != null ) newNode = p.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "pieceM2K"
										, nodeIndex
										);
	}
	public PieceM2K	getPieceM2K( ) {
		return pieceM2K;
	}
	public void setControleM2K( ControleM2K c )
			throws java.beans.PropertyVetoException
	{
		ControleM2K oldcontroleM2K = controleM2K;

		vetoableChangeListeners.fireVetoableChange("controleM2K", oldcontroleM2K, c);

		Vector targets = getClassListeners(oldcontroleM2K, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.controleM2KVetoChg( this, oldcontroleM2K, c);
			}
		}

		int nodeIndex = getInsertionIndex("controleM2K", 0);
		controleM2K = c;

		doFirePropertyChange("controleM2K", oldcontroleM2K, c);
		targets = getClassListeners(oldcontroleM2K, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.controleM2KPropChg( this, oldcontroleM2K, c);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldcontroleM2K != null ) oldNode = oldcontroleM2K.getTreeNode();
		if(c != null ) newNode = c.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "controleM2K"
										, nodeIndex
										);
	}
	public ControleM2K	getControleM2K( ) {
		return controleM2K;
	}
	public void setDefinitionDuCalculM2K( DefinitionDuCalculM2K d )
			throws java.beans.PropertyVetoException
	{
		DefinitionDuCalculM2K olddefinitionDuCalculM2K = definitionDuCalculM2K;

		vetoableChangeListeners.fireVetoableChange("definitionDuCalculM2K", olddefinitionDuCalculM2K, d);

		Vector targets = getClassListeners(olddefinitionDuCalculM2K, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.definitionDuCalculM2KVetoChg( this, olddefinitionDuCalculM2K, d);
			}
		}

		int nodeIndex = getInsertionIndex("definitionDuCalculM2K", 0);
		definitionDuCalculM2K = d;

		doFirePropertyChange("definitionDuCalculM2K", olddefinitionDuCalculM2K, d);
		targets = getClassListeners(olddefinitionDuCalculM2K, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.definitionDuCalculM2KPropChg( this, olddefinitionDuCalculM2K, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddefinitionDuCalculM2K != null ) oldNode = olddefinitionDuCalculM2K.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "definitionDuCalculM2K"
										, nodeIndex
										);
	}
	public DefinitionDuCalculM2K	getDefinitionDuCalculM2K( ) {
		return definitionDuCalculM2K;
	}
	public void setSimulationM2K( SimulationM2K s )
			throws java.beans.PropertyVetoException
	{
		SimulationM2K oldsimulationM2K = simulationM2K;

		vetoableChangeListeners.fireVetoableChange("simulationM2K", oldsimulationM2K, s);

		Vector targets = getClassListeners(oldsimulationM2K, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.simulationM2KVetoChg( this, oldsimulationM2K, s);
			}
		}

		int nodeIndex = getInsertionIndex("simulationM2K", 0);
		simulationM2K = s;

		doFirePropertyChange("simulationM2K", oldsimulationM2K, s);
		targets = getClassListeners(oldsimulationM2K, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.simulationM2KPropChg( this, oldsimulationM2K, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldsimulationM2K != null ) oldNode = oldsimulationM2K.getTreeNode();
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "simulationM2K"
										, nodeIndex
										);
	}
	public SimulationM2K	getSimulationM2K( ) {
		return simulationM2K;
	}
	public void setReglagesUs( ReglagesUs[] r )
			throws java.beans.PropertyVetoException
	{
		ReglagesUs[] oldreglagesUs = reglagesUs;

		vetoableChangeListeners.fireVetoableChange("reglagesUs", oldreglagesUs, r);

		Vector targets = getClassListeners(oldreglagesUs, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.reglagesUsVetoChg( this, oldreglagesUs, r);
			}
		}

		int nodeIndex = getInsertionIndex("reglagesUs", 0);
		reglagesUs = r;

		doFirePropertyChange("reglagesUs", oldreglagesUs, r);
		targets = getClassListeners(oldreglagesUs, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.reglagesUsPropChg( this, oldreglagesUs, r);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldreglagesUs != null ) oldln = oldreglagesUs.length;
		if( r != null ) newln = r.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldreglagesUs != null && ii < oldln ) oldNode = oldreglagesUs[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(r != null && ii < newln ) newNode = r[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "reglagesUs"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ReglagesUs[]	getReglagesUs( ) {
		return reglagesUs;
	}
	public void setReglagesUsAt( ReglagesUs r, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ReglagesUs oldreglagesUs = reglagesUs[indx0];

		vetoableChangeListeners.fireVetoableChange("reglagesUs", oldreglagesUs, r);

		Vector targets = getClassListeners(oldreglagesUs, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.reglagesUsVetoChg( this, oldreglagesUs, r);
			}
		}

		int nodeIndex = getInsertionIndex("reglagesUs", indx0);
		reglagesUs[indx0] = r;
		doFirePropertyChange("reglagesUs", oldreglagesUs, r);
		targets = getClassListeners(oldreglagesUs, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.reglagesUsPropChg( this, oldreglagesUs, r);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldreglagesUs != null ) oldNode = oldreglagesUs.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(r != null ) newNode = r.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "reglagesUs"
										, nodeIndex
										);
	}
	public void addReglagesUs( ReglagesUs r )
			throws java.beans.PropertyVetoException
	{
		ReglagesUs[]rtab = new ReglagesUs[] {r};
		addReglagesUs(rtab);
	}
	public int getReglagesUsLength( ) {
		int ln = 0;
		if( reglagesUs != null )
			ln = reglagesUs.length;
		return ln;
	}
	public void addReglagesUs( ReglagesUs[] r )
			throws java.beans.PropertyVetoException
	{
		ReglagesUs[] oldreglagesUs = reglagesUs;
		ReglagesUs[] newreglagesUs;
		int indxdeb = 0;
		if( oldreglagesUs != null ) {
			indxdeb = oldreglagesUs.length;
			newreglagesUs = new ReglagesUs[indxdeb+r.length];
			System.arraycopy(oldreglagesUs, 0, newreglagesUs, 0, indxdeb);
			System.arraycopy(r,0,newreglagesUs, indxdeb, r.length);
		}
		else {
			newreglagesUs = new ReglagesUs[r.length];
			System.arraycopy(r,0,newreglagesUs, 0, r.length);
		}

		setReglagesUs(newreglagesUs);
	}
	public ReglagesUs	getReglagesUs( int indx0 ) {
		return reglagesUs[indx0];
	}

	public void removeReglagesUs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ReglagesUs[] oldreglagesUs = reglagesUs;
		ReglagesUs[] newreglagesUs = null;
		if( oldreglagesUs != null ) {
			if( indx >= oldreglagesUs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldreglagesUs.length > 1 ) {
				newreglagesUs = new ReglagesUs[oldreglagesUs.length-1];
				if( indx > 0 )
					System.arraycopy(oldreglagesUs,0,newreglagesUs,0,indx);
				if( indx < oldreglagesUs.length-1 )
					System.arraycopy(oldreglagesUs,indx+1,newreglagesUs,indx,oldreglagesUs.length-indx-1);
			}
		}
		setReglagesUs(newreglagesUs);
	}
	public void setReglageM2K( ReglageM2K r )
			throws java.beans.PropertyVetoException
	{
		ReglageM2K oldreglageM2K = reglageM2K;

		vetoableChangeListeners.fireVetoableChange("reglageM2K", oldreglageM2K, r);

		Vector targets = getClassListeners(oldreglageM2K, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.reglageM2KVetoChg( this, oldreglageM2K, r);
			}
		}

		int nodeIndex = getInsertionIndex("reglageM2K", 0);
		reglageM2K = r;

		doFirePropertyChange("reglageM2K", oldreglageM2K, r);
		targets = getClassListeners(oldreglageM2K, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.reglageM2KPropChg( this, oldreglageM2K, r);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldreglageM2K != null ) oldNode = oldreglageM2K.getTreeNode();
		if(r != null ) newNode = r.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "reglageM2K"
										, nodeIndex
										);
	}
	public ReglageM2K	getReglageM2K( ) {
		return reglageM2K;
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
	public synchronized void addConfigurationDeControleListener(ConfigurationDeControleListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeConfigurationDeControleListener(ConfigurationDeControleListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ConfigurationDeControle
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ConfigurationDeControle getConfigurationDeControle( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ConfigurationDeControle )
				return (ConfigurationDeControle)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("parametresMecanique")) return index;
		else if(parametresMecanique!= null ) index++;
		if( nomVar.equals("probe")) return index;
		else if(probe!= null ) index++;
		if( nomVar.equals("sourceManagerR")) return index;
		else if(sourceManagerR!= null ) index++;
		if( nomVar.equals("traducteurM2K")) return index;
		else if(traducteurM2K!= null ) index++;
		if( nomVar.equals("pieceM2K")) return index;
		else if(pieceM2K!= null ) index++;
		if( nomVar.equals("controleM2K")) return index;
		else if(controleM2K!= null ) index++;
		if( nomVar.equals("definitionDuCalculM2K")) return index;
		else if(definitionDuCalculM2K!= null ) index++;
		if( nomVar.equals("simulationM2K")) return index;
		else if(simulationM2K!= null ) index++;
		if( nomVar.equals("reglagesUs")) {
			if(reglagesUs != null) {
				for(int i=0; i<reglagesUs.length && i <indexVar; i++ )
					if(reglagesUs[i] != null) index++;
			}
			return index;
		}
		if(reglagesUs != null) {
			for(int i=0; i<reglagesUs.length; i++ )
				if(reglagesUs[i] != null) index++;
		}
		if( nomVar.equals("reglageM2K")) return index;
		else if(reglageM2K!= null ) index++;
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
			ConfigurationDeControle leclone = (ConfigurationDeControle)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.parametresMecanique != null ) {
				leclone.parametresMecanique = (ParametresMecanique)this.parametresMecanique.clone();
			}
			if( this.probe != null ) {
				leclone.probe = (Probe)this.probe.clone();
			}
			if( this.sourceManagerR != null ) {
				leclone.sourceManagerR = (SourceManagerR)this.sourceManagerR.clone();
			}
			if( this.traducteurM2K != null ) {
				leclone.traducteurM2K = (TraducteurM2K)this.traducteurM2K.clone();
			}
			if( this.pieceM2K != null ) {
				leclone.pieceM2K = (PieceM2K)this.pieceM2K.clone();
			}
			if( this.controleM2K != null ) {
				leclone.controleM2K = (ControleM2K)this.controleM2K.clone();
			}
			if( this.definitionDuCalculM2K != null ) {
				leclone.definitionDuCalculM2K = (DefinitionDuCalculM2K)this.definitionDuCalculM2K.clone();
			}
			if( this.simulationM2K != null ) {
				leclone.simulationM2K = (SimulationM2K)this.simulationM2K.clone();
			}
			if( this.reglagesUs != null ) {
				leclone.reglagesUs = new ReglagesUs[reglagesUs.length];
				for( int i = 0; i < reglagesUs.length; i++ )
					leclone.reglagesUs[i] = (ReglagesUs)this.reglagesUs[i].clone();
			}
			if( this.reglageM2K != null ) {
				leclone.reglageM2K = (ReglageM2K)this.reglageM2K.clone();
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
		if( obj == null || !(obj instanceof ConfigurationDeControle) )
			return false;
		if( DCloneable.class.isAssignableFrom(ConfigurationDeControle.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ConfigurationDeControle o = (ConfigurationDeControle)obj;
		if( parametresMecanique ==  null ) {
			if( o.parametresMecanique != null)
					return false;
		}
		else {
			if( !parametresMecanique.equals(o.parametresMecanique))
				return false;
		}
		if( probe ==  null ) {
			if( o.probe != null)
					return false;
		}
		else {
			if( !probe.equals(o.probe))
				return false;
		}
		if( sourceManagerR ==  null ) {
			if( o.sourceManagerR != null)
					return false;
		}
		else {
			if( !sourceManagerR.equals(o.sourceManagerR))
				return false;
		}
		if( traducteurM2K ==  null ) {
			if( o.traducteurM2K != null)
					return false;
		}
		else {
			if( !traducteurM2K.equals(o.traducteurM2K))
				return false;
		}
		if( pieceM2K ==  null ) {
			if( o.pieceM2K != null)
					return false;
		}
		else {
			if( !pieceM2K.equals(o.pieceM2K))
				return false;
		}
		if( controleM2K ==  null ) {
			if( o.controleM2K != null)
					return false;
		}
		else {
			if( !controleM2K.equals(o.controleM2K))
				return false;
		}
		if( definitionDuCalculM2K ==  null ) {
			if( o.definitionDuCalculM2K != null)
					return false;
		}
		else {
			if( !definitionDuCalculM2K.equals(o.definitionDuCalculM2K))
				return false;
		}
		if( simulationM2K ==  null ) {
			if( o.simulationM2K != null)
					return false;
		}
		else {
			if( !simulationM2K.equals(o.simulationM2K))
				return false;
		}
		if( reglagesUs == null ) {
			if( o.reglagesUs != null )
				return false;
		}
		else if( o.reglagesUs == null )
			return false;
		else {
			if( reglagesUs.length != o.reglagesUs.length )
					return false;
			for( int i = 0; i < reglagesUs.length; i++ ) {
				if( reglagesUs[i] ==  null ) {
					if( o.reglagesUs[i] != null)
						return false;
					continue;
				}
				if( !reglagesUs[i].equals(o.reglagesUs[i]))
					return false;
			}
		}
		if( reglageM2K ==  null ) {
			if( o.reglageM2K != null)
					return false;
		}
		else {
			if( !reglageM2K.equals(o.reglageM2K))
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
			ConfigurationDeControle o = (ConfigurationDeControle)objclone;
			
				if(parametresMecanique == null) {
					if(o.parametresMecanique != null) {
						ParametresMecanique c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createParametresMecanique();
						c.setEqualTo( o.parametresMecanique);
						setParametresMecanique( c );
					}
				}
				else {
					if(o.parametresMecanique == null)
						setParametresMecanique( null );
					else
						parametresMecanique.setEqualTo(o.parametresMecanique);
				}
				if(probe == null) {
					if(o.probe != null) {
						Probe c = fr.callarex.probe.ProbeFactory.createProbe();
						c.setEqualTo( o.probe);
						setProbe( c );
					}
				}
				else {
					if(o.probe == null)
						setProbe( null );
					else
						probe.setEqualTo(o.probe);
				}
				if(sourceManagerR == null) {
					if(o.sourceManagerR != null) {
						SourceManagerR c = fr.callarex.sourcemanagerr.SourcemanagerrFactory.createSourceManagerR();
						c.setEqualTo( o.sourceManagerR);
						setSourceManagerR( c );
					}
				}
				else {
					if(o.sourceManagerR == null)
						setSourceManagerR( null );
					else
						sourceManagerR.setEqualTo(o.sourceManagerR);
				}
				if(traducteurM2K == null) {
					if(o.traducteurM2K != null) {
						TraducteurM2K c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createTraducteurM2K();
						c.setEqualTo( o.traducteurM2K);
						setTraducteurM2K( c );
					}
				}
				else {
					if(o.traducteurM2K == null)
						setTraducteurM2K( null );
					else
						traducteurM2K.setEqualTo(o.traducteurM2K);
				}
				if(pieceM2K == null) {
					if(o.pieceM2K != null) {
						PieceM2K c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createPieceM2K();
						c.setEqualTo( o.pieceM2K);
						setPieceM2K( c );
					}
				}
				else {
					if(o.pieceM2K == null)
						setPieceM2K( null );
					else
						pieceM2K.setEqualTo(o.pieceM2K);
				}
				if(controleM2K == null) {
					if(o.controleM2K != null) {
						ControleM2K c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createControleM2K();
						c.setEqualTo( o.controleM2K);
						setControleM2K( c );
					}
				}
				else {
					if(o.controleM2K == null)
						setControleM2K( null );
					else
						controleM2K.setEqualTo(o.controleM2K);
				}
				if(definitionDuCalculM2K == null) {
					if(o.definitionDuCalculM2K != null) {
						DefinitionDuCalculM2K c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDefinitionDuCalculM2K();
						c.setEqualTo( o.definitionDuCalculM2K);
						setDefinitionDuCalculM2K( c );
					}
				}
				else {
					if(o.definitionDuCalculM2K == null)
						setDefinitionDuCalculM2K( null );
					else
						definitionDuCalculM2K.setEqualTo(o.definitionDuCalculM2K);
				}
				if(simulationM2K == null) {
					if(o.simulationM2K != null) {
						SimulationM2K c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createSimulationM2K();
						c.setEqualTo( o.simulationM2K);
						setSimulationM2K( c );
					}
				}
				else {
					if(o.simulationM2K == null)
						setSimulationM2K( null );
					else
						simulationM2K.setEqualTo(o.simulationM2K);
				}
				if( o.reglagesUs == null)
					setReglagesUs( null );
				else {
					ReglagesUs[] newO = new ReglagesUs[o.reglagesUs.length];
					for( int i = 0; i < o.reglagesUs.length; i++ ) {
						ReglagesUs c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createReglagesUs();
						c.setEqualTo( o.reglagesUs[i]);
						newO[i] = c;
					}
					setReglagesUs(newO);
				}
				if(reglageM2K == null) {
					if(o.reglageM2K != null) {
						ReglageM2K c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createReglageM2K();
						c.setEqualTo( o.reglageM2K);
						setReglageM2K( c );
					}
				}
				else {
					if(o.reglageM2K == null)
						setReglageM2K( null );
					else
						reglageM2K.setEqualTo(o.reglageM2K);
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
		if( "parametresMecanique".equals(propertyname) )
			return true;
		if( "probe".equals(propertyname) )
			return true;
		if( "sourceManagerR".equals(propertyname) )
			return true;
		if( "traducteurM2K".equals(propertyname) )
			return true;
		if( "pieceM2K".equals(propertyname) )
			return true;
		if( "controleM2K".equals(propertyname) )
			return true;
		if( "definitionDuCalculM2K".equals(propertyname) )
			return true;
		if( "simulationM2K".equals(propertyname) )
			return true;
		if( "reglagesUs".equals(propertyname) )
			return true;
		if( "reglageM2K".equals(propertyname) )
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
		if( parametresMecanique != null )
			parametresMecanique.xmlEvent(xev);
		if( probe != null )
			probe.xmlEvent(xev);
		if( sourceManagerR != null )
			sourceManagerR.xmlEvent(xev);
		if( traducteurM2K != null )
			traducteurM2K.xmlEvent(xev);
		if( pieceM2K != null )
			pieceM2K.xmlEvent(xev);
		if( controleM2K != null )
			controleM2K.xmlEvent(xev);
		if( definitionDuCalculM2K != null )
			definitionDuCalculM2K.xmlEvent(xev);
		if( simulationM2K != null )
			simulationM2K.xmlEvent(xev);
		if( reglagesUs != null ) {
			for( int i = 0; i < reglagesUs.length; i++ ) {
				if( reglagesUs[i] !=  null )
					reglagesUs[i].xmlEvent(xev);
			}
		}
		if( reglageM2K != null )
			reglageM2K.xmlEvent(xev);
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
		return new ConfigurationDeControleDataSourceSupport( );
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
	 * rend le reglage US actif (le premier dont l'attribut actif est vrai), null si aucun
	 */
	public ReglagesUs getReglageActif() {
		if( reglagesUs == null )
			return null;
		for( int i = 0; i < reglagesUs.length; i++ ) {
			if( reglagesUs[i] != null && reglagesUs[i].getActif() )
				return reglagesUs[i];
		}
		return null;
	}

	protected class ConfigurationDeControleDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ConfigurationDeControleDataSourceSupport() {
			super(ConfigurationDeControle.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ConfigurationDeControle.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ConfigurationDeControle.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(2);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ConfigurationDeControle.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ConfigurationDeControle.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
