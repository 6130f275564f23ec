/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Coder>
*/
package fr.callarex.configurationdecontrole;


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


public class Coder 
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
	private transient String		titre = "Codeur";
	private transient String		toolTip = "Codeur";
	private String		name;
	private boolean		used = false;
	private int		inputId = 0;
	private double		resolution = 10.0;
	private double		coeff = 0.1;
	private double		offset = 0.0;
	private double		modulo = Double.POSITIVE_INFINITY;
	private int		triggerExt = 0;
	private int		triggerIncAuto = 0;
	private String		cmrClassName;
	private transient double		position = 0.0;
	private transient fr.callarex.cmr.CMR		cmr;
	private transient long		handleCoderCMR = (long)0;
	private transient long		handleDevice = (long)0;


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
	public Coder() {
		idNum = ++occNum;
		addVetoableChangeListener( new CoderRangeVetoListener() );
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
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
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
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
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
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.nameVetoChg( this, oldname, s);
			}
		}

		name = s;

		doFirePropertyChange("name", oldname, s);
		targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.namePropChg( this, oldname, s);
			}
		}
	}
	public String	getName( ) {
		return name;
	}
	public DataRange getNameDataRange ( ) throws AppliError {
		 return new StringRange("32");
	}
	public void setUsed( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldused = used;
		Object oldusedObj = Boolean.valueOf(oldused);
		Object newusedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("used", oldusedObj, newusedObj);

		Vector targets = getClassListeners(oldusedObj, newusedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.usedVetoChg( this, oldusedObj, newusedObj);
			}
		}

		used = b;

		doFirePropertyChange("used", oldusedObj, newusedObj);
		targets = getClassListeners(oldusedObj, newusedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.usedPropChg( this, oldusedObj, newusedObj);
			}
		}
	}
	public boolean	getUsed( ) {
		return used;
	}
	public void setInputId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldinputId = inputId;
		Object oldinputIdObj = new Integer(oldinputId);
		Object newinputIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("inputId", oldinputIdObj, newinputIdObj);

		Vector targets = getClassListeners(oldinputIdObj, newinputIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.inputIdVetoChg( this, oldinputIdObj, newinputIdObj);
			}
		}

		inputId = i;

		doFirePropertyChange("inputId", oldinputIdObj, newinputIdObj);
		targets = getClassListeners(oldinputIdObj, newinputIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.inputIdPropChg( this, oldinputIdObj, newinputIdObj);
			}
		}
	}
	public int	getInputId( ) {
		return inputId;
	}
	public void setResolution( double d )
			throws java.beans.PropertyVetoException
	{
		double oldresolution = resolution;
		Object oldresolutionObj = new Double(oldresolution);
		Object newresolutionObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("resolution", oldresolutionObj, newresolutionObj);

		Vector targets = getClassListeners(oldresolutionObj, newresolutionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.resolutionVetoChg( this, oldresolutionObj, newresolutionObj);
			}
		}

		resolution = d;

		doFirePropertyChange("resolution", oldresolutionObj, newresolutionObj);
		targets = getClassListeners(oldresolutionObj, newresolutionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.resolutionPropChg( this, oldresolutionObj, newresolutionObj);
			}
		}
	}
	public double	getResolution( ) {
		return resolution;
	}
	public void setCoeff( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcoeff = coeff;
		Object oldcoeffObj = new Double(oldcoeff);
		Object newcoeffObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("coeff", oldcoeffObj, newcoeffObj);

		Vector targets = getClassListeners(oldcoeffObj, newcoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.coeffVetoChg( this, oldcoeffObj, newcoeffObj);
			}
		}

		coeff = d;

		doFirePropertyChange("coeff", oldcoeffObj, newcoeffObj);
		targets = getClassListeners(oldcoeffObj, newcoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.coeffPropChg( this, oldcoeffObj, newcoeffObj);
			}
		}
	}
	public double	getCoeff( ) {
		return coeff;
	}
	public void setOffset( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffset = offset;
		Object oldoffsetObj = new Double(oldoffset);
		Object newoffsetObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offset", oldoffsetObj, newoffsetObj);

		Vector targets = getClassListeners(oldoffsetObj, newoffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.offsetVetoChg( this, oldoffsetObj, newoffsetObj);
			}
		}

		offset = d;

		doFirePropertyChange("offset", oldoffsetObj, newoffsetObj);
		targets = getClassListeners(oldoffsetObj, newoffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.offsetPropChg( this, oldoffsetObj, newoffsetObj);
			}
		}
	}
	public double	getOffset( ) {
		return offset;
	}
	public void setModulo( double d )
			throws java.beans.PropertyVetoException
	{
		double oldmodulo = modulo;
		Object oldmoduloObj = new Double(oldmodulo);
		Object newmoduloObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("modulo", oldmoduloObj, newmoduloObj);

		Vector targets = getClassListeners(oldmoduloObj, newmoduloObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.moduloVetoChg( this, oldmoduloObj, newmoduloObj);
			}
		}

		modulo = d;

		doFirePropertyChange("modulo", oldmoduloObj, newmoduloObj);
		targets = getClassListeners(oldmoduloObj, newmoduloObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.moduloPropChg( this, oldmoduloObj, newmoduloObj);
			}
		}
	}
	public double	getModulo( ) {
		return modulo;
	}
	public void setTriggerExt( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtriggerExt = triggerExt;
		Object oldtriggerExtObj = new Integer(oldtriggerExt);
		Object newtriggerExtObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("triggerExt", oldtriggerExtObj, newtriggerExtObj);

		Vector targets = getClassListeners(oldtriggerExtObj, newtriggerExtObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.triggerExtVetoChg( this, oldtriggerExtObj, newtriggerExtObj);
			}
		}

		triggerExt = i;

		doFirePropertyChange("triggerExt", oldtriggerExtObj, newtriggerExtObj);
		targets = getClassListeners(oldtriggerExtObj, newtriggerExtObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.triggerExtPropChg( this, oldtriggerExtObj, newtriggerExtObj);
			}
		}
	}
	public int	getTriggerExt( ) {
		return triggerExt;
	}
	public void setTriggerIncAuto( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtriggerIncAuto = triggerIncAuto;
		Object oldtriggerIncAutoObj = new Integer(oldtriggerIncAuto);
		Object newtriggerIncAutoObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("triggerIncAuto", oldtriggerIncAutoObj, newtriggerIncAutoObj);

		Vector targets = getClassListeners(oldtriggerIncAutoObj, newtriggerIncAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.triggerIncAutoVetoChg( this, oldtriggerIncAutoObj, newtriggerIncAutoObj);
			}
		}

		triggerIncAuto = i;

		doFirePropertyChange("triggerIncAuto", oldtriggerIncAutoObj, newtriggerIncAutoObj);
		targets = getClassListeners(oldtriggerIncAutoObj, newtriggerIncAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.triggerIncAutoPropChg( this, oldtriggerIncAutoObj, newtriggerIncAutoObj);
			}
		}
	}
	public int	getTriggerIncAuto( ) {
		return triggerIncAuto;
	}
	public void setCmrClassName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcmrClassName = cmrClassName;

		vetoableChangeListeners.fireVetoableChange("cmrClassName", oldcmrClassName, s);

		Vector targets = getClassListeners(oldcmrClassName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.cmrClassNameVetoChg( this, oldcmrClassName, s);
			}
		}

		cmrClassName = s;

		doFirePropertyChange("cmrClassName", oldcmrClassName, s);
		targets = getClassListeners(oldcmrClassName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.cmrClassNamePropChg( this, oldcmrClassName, s);
			}
		}
	}
	public String	getCmrClassName( ) {
		return cmrClassName;
	}
	public void setPosition( double d )
			throws java.beans.PropertyVetoException
	{
		double oldposition = position;
		Object oldpositionObj = new Double(oldposition);
		Object newpositionObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("position", oldpositionObj, newpositionObj);

		Vector targets = getClassListeners(oldpositionObj, newpositionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.positionVetoChg( this, oldpositionObj, newpositionObj);
			}
		}

		position = d;

		doFirePropertyChange("position", oldpositionObj, newpositionObj);
		targets = getClassListeners(oldpositionObj, newpositionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.positionPropChg( this, oldpositionObj, newpositionObj);
			}
		}
	}
	public double	getPosition( ) {
		return position;
	}
	public void setCmr( fr.callarex.cmr.CMR f )
			throws java.beans.PropertyVetoException
	{
		fr.callarex.cmr.CMR oldcmr = cmr;

		vetoableChangeListeners.fireVetoableChange("cmr", oldcmr, f);

		Vector targets = getClassListeners(oldcmr, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.cmrVetoChg( this, oldcmr, f);
			}
		}

		cmr = f;

		doFirePropertyChange("cmr", oldcmr, f);
		targets = getClassListeners(oldcmr, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.cmrPropChg( this, oldcmr, f);
			}
		}
	}
	public fr.callarex.cmr.CMR	getCmr( ) {
		return cmr;
	}
	public void setHandleCoderCMR( long l )
			throws java.beans.PropertyVetoException
	{
		long oldhandleCoderCMR = handleCoderCMR;
		Object oldhandleCoderCMRObj = new Long(oldhandleCoderCMR);
		Object newhandleCoderCMRObj = new Long(l);

		vetoableChangeListeners.fireVetoableChange("handleCoderCMR", oldhandleCoderCMRObj, newhandleCoderCMRObj);

		Vector targets = getClassListeners(oldhandleCoderCMRObj, newhandleCoderCMRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.handleCoderCMRVetoChg( this, oldhandleCoderCMRObj, newhandleCoderCMRObj);
			}
		}

		handleCoderCMR = l;

		doFirePropertyChange("handleCoderCMR", oldhandleCoderCMRObj, newhandleCoderCMRObj);
		targets = getClassListeners(oldhandleCoderCMRObj, newhandleCoderCMRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.handleCoderCMRPropChg( this, oldhandleCoderCMRObj, newhandleCoderCMRObj);
			}
		}
	}
	public long	getHandleCoderCMR( ) {
		return handleCoderCMR;
	}
	public void setHandleDevice( long l )
			throws java.beans.PropertyVetoException
	{
		long oldhandleDevice = handleDevice;
		Object oldhandleDeviceObj = new Long(oldhandleDevice);
		Object newhandleDeviceObj = new Long(l);

		vetoableChangeListeners.fireVetoableChange("handleDevice", oldhandleDeviceObj, newhandleDeviceObj);

		Vector targets = getClassListeners(oldhandleDeviceObj, newhandleDeviceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.handleDeviceVetoChg( this, oldhandleDeviceObj, newhandleDeviceObj);
			}
		}

		handleDevice = l;

		doFirePropertyChange("handleDevice", oldhandleDeviceObj, newhandleDeviceObj);
		targets = getClassListeners(oldhandleDeviceObj, newhandleDeviceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CoderListener target = (CoderListener)targets.elementAt(ii);
				target.handleDevicePropChg( this, oldhandleDeviceObj, newhandleDeviceObj);
			}
		}
	}
	public long	getHandleDevice( ) {
		return handleDevice;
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
	public synchronized void addCoderListener(CoderListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeCoderListener(CoderListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Coder
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Coder getCoder( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Coder )
				return (Coder)path[i];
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
			Coder leclone = (Coder)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.addVetoableChangeListener( new CoderRangeVetoListener() );
			leclone.myClasseListeners = null;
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
		if( obj == null || !(obj instanceof Coder) )
			return false;
		if( DCloneable.class.isAssignableFrom(Coder.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Coder o = (Coder)obj;
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
		}
		if( used != o.used)
			return false;
		if( inputId != o.inputId)
			return false;
		if( resolution != o.resolution)
			return false;
		if( coeff != o.coeff)
			return false;
		if( offset != o.offset)
			return false;
		if( modulo != o.modulo)
			return false;
		if( triggerExt != o.triggerExt)
			return false;
		if( triggerIncAuto != o.triggerIncAuto)
			return false;
		if( cmrClassName ==  null ) {
			if( o.cmrClassName != null)
					return false;
		}
		else {
			if( !cmrClassName.equals(o.cmrClassName))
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
			Coder o = (Coder)objclone;
			
			setName(o.name);
			setUsed(o.used);
			setInputId(o.inputId);
			setResolution(o.resolution);
			setCoeff(o.coeff);
			setOffset(o.offset);
			setModulo(o.modulo);
			setTriggerExt(o.triggerExt);
			setTriggerIncAuto(o.triggerIncAuto);
			setCmrClassName(o.cmrClassName);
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
		if( "used".equals(propertyname) )
			return true;
		if( "inputId".equals(propertyname) )
			return true;
		if( "resolution".equals(propertyname) )
			return true;
		if( "coeff".equals(propertyname) )
			return true;
		if( "offset".equals(propertyname) )
			return true;
		if( "modulo".equals(propertyname) )
			return true;
		if( "triggerExt".equals(propertyname) )
			return true;
		if( "triggerIncAuto".equals(propertyname) )
			return true;
		if( "cmrClassName".equals(propertyname) )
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
		return new CoderDataSourceSupport( );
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

	public void setTooltip( String s ) throws java.beans.PropertyVetoException {
		setToolTip(s);
	}

	protected class CoderDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected CoderDataSourceSupport() {
			super(Coder.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Coder.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Coder.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(15);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNameDataItemProducer());
			itemlist.add(createUsedDataItemProducer());
			itemlist.add(createInputIdDataItemProducer());
			itemlist.add(createResolutionDataItemProducer());
			itemlist.add(createCoeffDataItemProducer());
			itemlist.add(createOffsetDataItemProducer());
			itemlist.add(createModuloDataItemProducer());
			itemlist.add(createTriggerExtDataItemProducer());
			itemlist.add(createTriggerIncAutoDataItemProducer());
			itemlist.add(createCmrClassNameDataItemProducer());
			itemlist.add(createPositionDataItemProducer());
			itemlist.add(createHandleCoderCMRDataItemProducer());
			itemlist.add(createHandleDeviceDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "name");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createUsedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "used");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createInputIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "inputId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createResolutionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "resolution");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoeffDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "coeff");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "offset");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModuloDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "modulo");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerExtDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "triggerExt");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerIncAutoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "triggerIncAuto");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCmrClassNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "cmrClassName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPositionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "position");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHandleCoderCMRDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "handleCoderCMR");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHandleDeviceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Coder.this, "handleDevice");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
