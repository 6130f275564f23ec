/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ConfigurationDeControle>
*/
package fr.callarex.configurationdecontrole;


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

	protected static final String[] OBJDATASOURCENAMES = {
		  "parametresMecanique"
		, "reglagesUs"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Configuration de contrôle";
	private transient String		toolTip = "Configuration de contrôle (ancien format)";


/* Déclaration des variables membre */
	private ParametresMecanique		parametresMecanique;
	private Probe		probe;
	private SourceManagerR		sourceManagerR;
	private ReglagesUs[]		reglagesUs;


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
	public void setTitre( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitre = titre;

		vetoableChangeListeners.fireVetoableChange("titre", oldtitre, s);

		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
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
	public void setToolTip( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtoolTip = toolTip;

		vetoableChangeListeners.fireVetoableChange("toolTip", oldtoolTip, s);

		Vector targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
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

		probe = p;

		doFirePropertyChange("probe", oldprobe, p);
		targets = getClassListeners(oldprobe, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.probePropChg( this, oldprobe, p);
			}
		}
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

		sourceManagerR = s;

		doFirePropertyChange("sourceManagerR", oldsourceManagerR, s);
		targets = getClassListeners(oldsourceManagerR, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConfigurationDeControleListener target = (ConfigurationDeControleListener)targets.elementAt(ii);
				target.sourceManagerRPropChg( this, oldsourceManagerR, s);
			}
		}
	}
	public SourceManagerR	getSourceManagerR( ) {
		return sourceManagerR;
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
				leclone.treeNode.add(leclone.parametresMecanique.getTreeNode());
			}
			if( this.reglagesUs != null ) {
				leclone.reglagesUs = new ReglagesUs[reglagesUs.length];
				for( int i = 0; i < reglagesUs.length; i++ ) {
					leclone.reglagesUs[i] = (ReglagesUs)this.reglagesUs[i].clone();
					leclone.treeNode.add(leclone.reglagesUs[i].getTreeNode());
				}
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
			setProbe(o.probe);
			setSourceManagerR(o.sourceManagerR);
				if( o.reglagesUs == null)
					setReglagesUs( null );
				else {
					ReglagesUs[] newO = new ReglagesUs[o.reglagesUs.length];
					for( int i = 0; i < o.reglagesUs.length; i++ ) {
						ReglagesUs c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createReglagesUs();
						c.setEqualTo( o.reglagesUs[i]);
						newO[i] = c;
					}
					setReglagesUs(newO);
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
		if( "reglagesUs".equals(propertyname) )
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
		if( reglagesUs != null ) {
			for( int i = 0; i < reglagesUs.length; i++ ) {
				if( reglagesUs[i] !=  null )
					reglagesUs[i].xmlEvent(xev);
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
