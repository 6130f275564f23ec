/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <ModelSourceR>
*/
package fr.callarex.sourcemanagerr;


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


public abstract class ModelSourceR 
		implements fr.callarex.sourcemanagerrextend.DatasRef, fr.callarex.sourcemanagerrextend.USModel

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
	private transient String		titre = "ModelSourceR";
	private transient String		toolTip = "ModelSourceR";
	private String		idString;
	private int		type = 0;
	private boolean		typeOndeLongitudinal = true;
	private boolean		typeOndeRebond = false;
	private transient int		nbConsumers = 0;
	private transient fr.ralbetor.dimension.ModelND		modelND;


/* Déclaration des variables membre */
	private transient ModelNdContainer[]		modelNdContainers;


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
	public ModelSourceR() {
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
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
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
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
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
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.idStringVetoChg( this, oldidString, s);
			}
		}

		idString = s;

		doFirePropertyChange("idString", oldidString, s);
		targets = getClassListeners(oldidString, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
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
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.typeVetoChg( this, oldtypeObj, newtypeObj);
			}
		}

		type = i;

		doFirePropertyChange("type", oldtypeObj, newtypeObj);
		targets = getClassListeners(oldtypeObj, newtypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.typePropChg( this, oldtypeObj, newtypeObj);
			}
		}
	}
	public int	getType( ) {
		return type;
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
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.typeOndeLongitudinalVetoChg( this, oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
			}
		}

		typeOndeLongitudinal = b;

		doFirePropertyChange("typeOndeLongitudinal", oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
		targets = getClassListeners(oldtypeOndeLongitudinalObj, newtypeOndeLongitudinalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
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
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.typeOndeRebondVetoChg( this, oldtypeOndeRebondObj, newtypeOndeRebondObj);
			}
		}

		typeOndeRebond = b;

		doFirePropertyChange("typeOndeRebond", oldtypeOndeRebondObj, newtypeOndeRebondObj);
		targets = getClassListeners(oldtypeOndeRebondObj, newtypeOndeRebondObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.typeOndeRebondPropChg( this, oldtypeOndeRebondObj, newtypeOndeRebondObj);
			}
		}
	}
	public boolean	getTypeOndeRebond( ) {
		return typeOndeRebond;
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
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.nbConsumersVetoChg( this, oldnbConsumersObj, newnbConsumersObj);
			}
		}

		nbConsumers = i;

		doFirePropertyChange("nbConsumers", oldnbConsumersObj, newnbConsumersObj);
		targets = getClassListeners(oldnbConsumersObj, newnbConsumersObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.nbConsumersPropChg( this, oldnbConsumersObj, newnbConsumersObj);
			}
		}
	}
	public int	getNbConsumers( ) {
		return nbConsumers;
	}
	public void setModelND( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelND = modelND;

		vetoableChangeListeners.fireVetoableChange("modelND", oldmodelND, f);

		Vector targets = getClassListeners(oldmodelND, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.modelNDVetoChg( this, oldmodelND, f);
			}
		}

		modelND = f;

		doFirePropertyChange("modelND", oldmodelND, f);
		targets = getClassListeners(oldmodelND, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.modelNDPropChg( this, oldmodelND, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelND( ) {
		return modelND;
	}
	public void setModelNdContainers( ModelNdContainer[] m )
			throws java.beans.PropertyVetoException
	{
		ModelNdContainer[] oldmodelNdContainers = modelNdContainers;

		vetoableChangeListeners.fireVetoableChange("modelNdContainers", oldmodelNdContainers, m);

		Vector targets = getClassListeners(oldmodelNdContainers, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.modelNdContainersVetoChg( this, oldmodelNdContainers, m);
			}
		}

		modelNdContainers = m;

		doFirePropertyChange("modelNdContainers", oldmodelNdContainers, m);
		targets = getClassListeners(oldmodelNdContainers, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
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
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
				target.modelNdContainersVetoChg( this, oldmodelNdContainers, m);
			}
		}

		modelNdContainers[indx0] = m;
		doFirePropertyChange("modelNdContainers", oldmodelNdContainers, m);
		targets = getClassListeners(oldmodelNdContainers, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelSourceRListener target = (ModelSourceRListener)targets.elementAt(ii);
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
	public synchronized void addModelSourceRListener(ModelSourceRListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeModelSourceRListener(ModelSourceRListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ModelSourceR
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ModelSourceR getModelSourceR( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ModelSourceR )
				return (ModelSourceR)path[i];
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
			ModelSourceR leclone = (ModelSourceR)super.clone();
			leclone.idNum = ++occNum;
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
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
		if( obj == null || !(obj instanceof ModelSourceR) )
			return false;
		if( DCloneable.class.isAssignableFrom(ModelSourceR.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ModelSourceR o = (ModelSourceR)obj;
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
		if( typeOndeLongitudinal != o.typeOndeLongitudinal)
			return false;
		if( typeOndeRebond != o.typeOndeRebond)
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
			ModelSourceR o = (ModelSourceR)objclone;
			
			setIdString(o.idString);
			setType(o.type);
			setTypeOndeLongitudinal(o.typeOndeLongitudinal);
			setTypeOndeRebond(o.typeOndeRebond);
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
		if( "type".equals(propertyname) )
			return true;
		if( "typeOndeLongitudinal".equals(propertyname) )
			return true;
		if( "typeOndeRebond".equals(propertyname) )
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
		return new ModelSourceRDataSourceSupport( );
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


	protected class ModelSourceRDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ModelSourceRDataSourceSupport() {
			super(ModelSourceR.this);
		}
		//création des macros
		protected HashMap getMacrosDefs() {
			HashMap map = (HashMap)super.getMacrosDefs().clone();
			map.put("ID_STRING_MODEL", getIdString());
			return map;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ModelSourceR.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ModelSourceR.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(7);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIdStringDataItemProducer());
			itemlist.add(createTypeDataItemProducer());
			itemlist.add(createTypeOndeLongitudinalDataItemProducer());
			itemlist.add(createTypeOndeRebondDataItemProducer());
			itemlist.add(createNbConsumersDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelSourceR.this, "titre","/fr.callarex.sourcemanager.ModelSourceR/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelSourceR.this, "toolTip","/fr.callarex.sourcemanager.ModelSourceR/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIdStringDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelSourceR.this, "idString","/fr.callarex.sourcemanager.ModelSourceR/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelSourceR.this, "type","/fr.callarex.sourcemanager.ModelSourceR/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeOndeLongitudinalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelSourceR.this, "typeOndeLongitudinal","/fr.callarex.sourcemanager.ModelSourceR/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeOndeRebondDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelSourceR.this, "typeOndeRebond","/fr.callarex.sourcemanager.ModelSourceR/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbConsumersDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelSourceR.this, "nbConsumers","/fr.callarex.sourcemanager.ModelSourceR/$ID_STRING_MODEL/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}

	/* Méthode abstraite, implémentée par la classe dérivée */
	/**
	 * @return l'identifiant du modèle, base des noms de groupe de ses objets graphiques
	 */
	public abstract String getModelId();
}
