/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : reporting_1_0.dtd
*	tag XML    : <Reporting>
*/
package fr.callarex.reporting;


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


public class Reporting 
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
	private transient String		titre = "Rapport";
	private transient String		toolTip = "Rapport de la rafale";
	private boolean		imageSelected = true;
	private boolean		treat1Selected = false;
	private boolean		treat2Selected = false;
	private boolean		rateSelected = false;
	private boolean		surfaceSelected = false;
	private boolean		lower = false;
	private double		threshold1 = 50.0;
	private double		threshold2 = 80.0;
	private int		counts = 1;
	private double		peakThickness = 0.0;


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
	public Reporting() {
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
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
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
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setImageSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldimageSelected = imageSelected;
		Object oldimageSelectedObj = Boolean.valueOf(oldimageSelected);
		Object newimageSelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("imageSelected", oldimageSelectedObj, newimageSelectedObj);

		Vector targets = getClassListeners(oldimageSelectedObj, newimageSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.imageSelectedVetoChg( this, oldimageSelectedObj, newimageSelectedObj);
			}
		}

		imageSelected = b;

		doFirePropertyChange("imageSelected", oldimageSelectedObj, newimageSelectedObj);
		targets = getClassListeners(oldimageSelectedObj, newimageSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.imageSelectedPropChg( this, oldimageSelectedObj, newimageSelectedObj);
			}
		}
	}
	public boolean	getImageSelected( ) {
		return imageSelected;
	}
	public void setTreat1Selected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtreat1Selected = treat1Selected;
		Object oldtreat1SelectedObj = Boolean.valueOf(oldtreat1Selected);
		Object newtreat1SelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("treat1Selected", oldtreat1SelectedObj, newtreat1SelectedObj);

		Vector targets = getClassListeners(oldtreat1SelectedObj, newtreat1SelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.treat1SelectedVetoChg( this, oldtreat1SelectedObj, newtreat1SelectedObj);
			}
		}

		treat1Selected = b;

		doFirePropertyChange("treat1Selected", oldtreat1SelectedObj, newtreat1SelectedObj);
		targets = getClassListeners(oldtreat1SelectedObj, newtreat1SelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.treat1SelectedPropChg( this, oldtreat1SelectedObj, newtreat1SelectedObj);
			}
		}
	}
	public boolean	getTreat1Selected( ) {
		return treat1Selected;
	}
	public void setTreat2Selected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtreat2Selected = treat2Selected;
		Object oldtreat2SelectedObj = Boolean.valueOf(oldtreat2Selected);
		Object newtreat2SelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("treat2Selected", oldtreat2SelectedObj, newtreat2SelectedObj);

		Vector targets = getClassListeners(oldtreat2SelectedObj, newtreat2SelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.treat2SelectedVetoChg( this, oldtreat2SelectedObj, newtreat2SelectedObj);
			}
		}

		treat2Selected = b;

		doFirePropertyChange("treat2Selected", oldtreat2SelectedObj, newtreat2SelectedObj);
		targets = getClassListeners(oldtreat2SelectedObj, newtreat2SelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.treat2SelectedPropChg( this, oldtreat2SelectedObj, newtreat2SelectedObj);
			}
		}
	}
	public boolean	getTreat2Selected( ) {
		return treat2Selected;
	}
	public void setRateSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldrateSelected = rateSelected;
		Object oldrateSelectedObj = Boolean.valueOf(oldrateSelected);
		Object newrateSelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("rateSelected", oldrateSelectedObj, newrateSelectedObj);

		Vector targets = getClassListeners(oldrateSelectedObj, newrateSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.rateSelectedVetoChg( this, oldrateSelectedObj, newrateSelectedObj);
			}
		}

		rateSelected = b;

		doFirePropertyChange("rateSelected", oldrateSelectedObj, newrateSelectedObj);
		targets = getClassListeners(oldrateSelectedObj, newrateSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.rateSelectedPropChg( this, oldrateSelectedObj, newrateSelectedObj);
			}
		}
	}
	public boolean	getRateSelected( ) {
		return rateSelected;
	}
	public void setSurfaceSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsurfaceSelected = surfaceSelected;
		Object oldsurfaceSelectedObj = Boolean.valueOf(oldsurfaceSelected);
		Object newsurfaceSelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("surfaceSelected", oldsurfaceSelectedObj, newsurfaceSelectedObj);

		Vector targets = getClassListeners(oldsurfaceSelectedObj, newsurfaceSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.surfaceSelectedVetoChg( this, oldsurfaceSelectedObj, newsurfaceSelectedObj);
			}
		}

		surfaceSelected = b;

		doFirePropertyChange("surfaceSelected", oldsurfaceSelectedObj, newsurfaceSelectedObj);
		targets = getClassListeners(oldsurfaceSelectedObj, newsurfaceSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.surfaceSelectedPropChg( this, oldsurfaceSelectedObj, newsurfaceSelectedObj);
			}
		}
	}
	public boolean	getSurfaceSelected( ) {
		return surfaceSelected;
	}
	public void setLower( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlower = lower;
		Object oldlowerObj = Boolean.valueOf(oldlower);
		Object newlowerObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("lower", oldlowerObj, newlowerObj);

		Vector targets = getClassListeners(oldlowerObj, newlowerObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.lowerVetoChg( this, oldlowerObj, newlowerObj);
			}
		}

		lower = b;

		doFirePropertyChange("lower", oldlowerObj, newlowerObj);
		targets = getClassListeners(oldlowerObj, newlowerObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.lowerPropChg( this, oldlowerObj, newlowerObj);
			}
		}
	}
	public boolean	getLower( ) {
		return lower;
	}
	public void setThreshold1( double d )
			throws java.beans.PropertyVetoException
	{
		double oldthreshold1 = threshold1;
		Object oldthreshold1Obj = new Double(oldthreshold1);
		Object newthreshold1Obj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("threshold1", oldthreshold1Obj, newthreshold1Obj);

		Vector targets = getClassListeners(oldthreshold1Obj, newthreshold1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.threshold1VetoChg( this, oldthreshold1Obj, newthreshold1Obj);
			}
		}

		threshold1 = d;

		doFirePropertyChange("threshold1", oldthreshold1Obj, newthreshold1Obj);
		targets = getClassListeners(oldthreshold1Obj, newthreshold1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.threshold1PropChg( this, oldthreshold1Obj, newthreshold1Obj);
			}
		}
	}
	public double	getThreshold1( ) {
		return threshold1;
	}
	public void setThreshold2( double d )
			throws java.beans.PropertyVetoException
	{
		double oldthreshold2 = threshold2;
		Object oldthreshold2Obj = new Double(oldthreshold2);
		Object newthreshold2Obj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("threshold2", oldthreshold2Obj, newthreshold2Obj);

		Vector targets = getClassListeners(oldthreshold2Obj, newthreshold2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.threshold2VetoChg( this, oldthreshold2Obj, newthreshold2Obj);
			}
		}

		threshold2 = d;

		doFirePropertyChange("threshold2", oldthreshold2Obj, newthreshold2Obj);
		targets = getClassListeners(oldthreshold2Obj, newthreshold2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.threshold2PropChg( this, oldthreshold2Obj, newthreshold2Obj);
			}
		}
	}
	public double	getThreshold2( ) {
		return threshold2;
	}
	public void setCounts( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcounts = counts;
		Object oldcountsObj = new Integer(oldcounts);
		Object newcountsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("counts", oldcountsObj, newcountsObj);

		Vector targets = getClassListeners(oldcountsObj, newcountsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.countsVetoChg( this, oldcountsObj, newcountsObj);
			}
		}

		counts = i;

		doFirePropertyChange("counts", oldcountsObj, newcountsObj);
		targets = getClassListeners(oldcountsObj, newcountsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.countsPropChg( this, oldcountsObj, newcountsObj);
			}
		}
	}
	public int	getCounts( ) {
		return counts;
	}
	public void setPeakThickness( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpeakThickness = peakThickness;
		Object oldpeakThicknessObj = new Double(oldpeakThickness);
		Object newpeakThicknessObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("peakThickness", oldpeakThicknessObj, newpeakThicknessObj);

		Vector targets = getClassListeners(oldpeakThicknessObj, newpeakThicknessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.peakThicknessVetoChg( this, oldpeakThicknessObj, newpeakThicknessObj);
			}
		}

		peakThickness = d;

		doFirePropertyChange("peakThickness", oldpeakThicknessObj, newpeakThicknessObj);
		targets = getClassListeners(oldpeakThicknessObj, newpeakThicknessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportingListener target = (ReportingListener)targets.elementAt(ii);
				target.peakThicknessPropChg( this, oldpeakThicknessObj, newpeakThicknessObj);
			}
		}
	}
	public double	getPeakThickness( ) {
		return peakThickness;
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
	public synchronized void addReportingListener(ReportingListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeReportingListener(ReportingListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Reporting
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Reporting getReporting( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Reporting )
				return (Reporting)path[i];
		}
		return null;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface
	* (supports d'écouteurs et noeud d'arbre sont propres au clone) */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			Reporting leclone = (Reporting)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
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
		if( obj == null || !(obj instanceof Reporting) )
			return false;
		if( DCloneable.class.isAssignableFrom(Reporting.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Reporting o = (Reporting)obj;
		if( imageSelected != o.imageSelected)
			return false;
		if( treat1Selected != o.treat1Selected)
			return false;
		if( treat2Selected != o.treat2Selected)
			return false;
		if( rateSelected != o.rateSelected)
			return false;
		if( surfaceSelected != o.surfaceSelected)
			return false;
		if( lower != o.lower)
			return false;
		if( threshold1 != o.threshold1)
			return false;
		if( threshold2 != o.threshold2)
			return false;
		if( counts != o.counts)
			return false;
		if( peakThickness != o.peakThickness)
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
			Reporting o = (Reporting)objclone;
			
			setImageSelected(o.imageSelected);
			setTreat1Selected(o.treat1Selected);
			setTreat2Selected(o.treat2Selected);
			setRateSelected(o.rateSelected);
			setSurfaceSelected(o.surfaceSelected);
			setLower(o.lower);
			setThreshold1(o.threshold1);
			setThreshold2(o.threshold2);
			setCounts(o.counts);
			setPeakThickness(o.peakThickness);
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
		if( "imageSelected".equals(propertyname) )
			return true;
		if( "treat1Selected".equals(propertyname) )
			return true;
		if( "treat2Selected".equals(propertyname) )
			return true;
		if( "rateSelected".equals(propertyname) )
			return true;
		if( "surfaceSelected".equals(propertyname) )
			return true;
		if( "lower".equals(propertyname) )
			return true;
		if( "threshold1".equals(propertyname) )
			return true;
		if( "threshold2".equals(propertyname) )
			return true;
		if( "counts".equals(propertyname) )
			return true;
		if( "peakThickness".equals(propertyname) )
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
		return new ReportingDataSourceSupport( );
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


	protected class ReportingDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ReportingDataSourceSupport() {
			super(Reporting.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Reporting.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Reporting.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(12);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createImageSelectedDataItemProducer());
			itemlist.add(createTreat1SelectedDataItemProducer());
			itemlist.add(createTreat2SelectedDataItemProducer());
			itemlist.add(createRateSelectedDataItemProducer());
			itemlist.add(createSurfaceSelectedDataItemProducer());
			itemlist.add(createLowerDataItemProducer());
			itemlist.add(createThreshold1DataItemProducer());
			itemlist.add(createThreshold2DataItemProducer());
			itemlist.add(createCountsDataItemProducer());
			itemlist.add(createPeakThicknessDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createImageSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "imageSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTreat1SelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "treat1Selected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTreat2SelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "treat2Selected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRateSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "rateSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSurfaceSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "surfaceSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLowerDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "lower");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createThreshold1DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "threshold1");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createThreshold2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "threshold2");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCountsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "counts");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPeakThicknessDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reporting.this, "peakThickness");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
