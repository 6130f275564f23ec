/*
 * Holds a reporting node that carries a title and tooltip, sits in a Swing tree as the user object
 * of its own node, and reports changes through property-change and vetoable-change supports.
 * Changes routed through doFirePropertyChange reach the listeners, and a change to "titre" also
 * refreshes the tree node. Data-source handling follows a strict order: setDatasAvailable creates
 * the inner support once, and revokeDatas must run before it can be called again. Cloning rebuilds
 * the listener supports, tree node and data-source state so the copy shares none of them with the
 * original.
 */
package fr.callarex.reporting;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

public class  ReportingHeadPdf implements fr.ralbetor.java.lang.DCloneable, DataChangedSupport, TreeNodeElement, XmlEventListener, ObjTextDescriptor, DataSource,  ObjActionDescriptor  {
  public static final String DTD2JAVA_VERSION="1.0";
  // texte d'identification
  public static final String TITRE="reporting";
  public static final String TOOLTIP="reportingToolTip";
  // initialise les compteurs d'instance
  private static int occNum=0;

  private transient int idNum;

  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

  /**
   * The node's user object is this instance, and allowsChildren is false.
   */
  private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this,false);


  protected  String  titre=TITRE;
  protected  String  toolTip=TOOLTIP;

  private transient boolean dataChanged;

    public ReportingHeadPdf () {
    idNum=++occNum;
    // met en place les listeners locaux
    DataChangedListener listener=new DataChangedListener();
    addPropertyChangeListener(listener);



  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(l);
  }

  public synchronized void addPropertyChangeListener(String prop,PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(prop,l);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(l);
  }

  public synchronized void removePropertyChangeListener(String prop,PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(prop,l);
  }

  public synchronized boolean hasListeners(String prop) {
    return propertyChangeListeners.hasListeners(prop);
  }

  /** Lance le signal firePropertyChange à tous les listeners prévus*/
  public void firePropertyChange(PropertyChangeEvent ev) {
    propertyChangeListeners.firePropertyChange(ev);
  }

  /** Lance le signal firePropertyChange à tous les listeners prévus*/
  public void firePropertyChange(String prop,boolean oldv,boolean newv) {
    propertyChangeListeners.firePropertyChange(prop,oldv,newv);
  }

  /** Lance le signal firePropertyChange à tous les listeners prévus*/
  public void firePropertyChange(String prop,int oldv,int newv) {
    propertyChangeListeners.firePropertyChange(prop,oldv,newv);
  }

  /** Lance le signal firePropertyChange à tous les listeners prévus*/
  public void  firePropertyChange(String prop,Object oldv,Object newv) {
    propertyChangeListeners.firePropertyChange(prop,oldv,newv);
  }

  /** Ajoute un vetoable change listener */
  public synchronized void addVetoableChangeListener(VetoableChangeListener lis) {
    vetoableChangeListeners.addVetoableChangeListener(lis);
  }

  /** supprime un vetoable change listener */
  public synchronized void removeVetoableChangeListener(VetoableChangeListener lis) {
    vetoableChangeListeners.removeVetoableChangeListener(lis);
  }

  /** lance effectivement la gestion de modification (appel à firePropertyChange) */
  protected void doFirePropertyChange(String prop,int oldv,int newv) {
    // Boxes the ints and goes through the Object overload so the "titre" check below still
    // applies.
    doFirePropertyChange(prop,new Integer(oldv),new Integer(newv));
  }

  /** lance effectivement la gestion de modification (appel à firePropertyChange) */
  protected void doFirePropertyChange(String prop,boolean oldv,boolean newv) {
    doFirePropertyChange(prop,Boolean.valueOf(oldv),Boolean.valueOf(newv));
  }

  /** lance effectivement la gestion de modification (appel à firePropertyChange) */
  protected void doFirePropertyChange(String prop,Object oldv,Object newv) {
    // PropertyChangeSupport sends nothing when old and new values are equal and non-null, but the
    // tree update below still runs for "titre".
    propertyChangeListeners.firePropertyChange(prop,oldv,newv);

    if ("titre".equals(prop)) {
      TreeNodeSupport.updateNode (getTreeNode());

    }


  }

    /* (non-Javadoc)
     * @see fr.ralbetor.javax.swing.tree.TreeNodeElement#getTreeNode()
     */
    public DefaultMutableTreeNode getTreeNode() {
        return treeNode;
    }

  /**
   * Walks the user-object path from te's own node (last index) up to the root and returns the
   * nearest ReportingHeadPdf, te itself included; for a path [root, report, child] it checks child
   * first, then returns report. Returns null when no node on the path holds one.
   */
  public static ReportingHeadPdf getReportingHeadPdf(TreeNodeElement te) {
  // cherche le ReportingHeadPdf parent
  DefaultMutableTreeNode tn=te.getTreeNode();

  Object[] path=tn.getUserObjectPath();

  for (int i=path.length-1;i>=0;--i)
   if (path[i] instanceof ReportingHeadPdf) return (ReportingHeadPdf)path[i];

  return null;
  }




  @Override
  public Object clone() throws CloneNotSupportedException {
  //rend public l'operation systeme
  try {
   // super.clone() is shallow, so the clone gets its own treeNode and listener supports,
   // and no dataSourceSupport.
   ReportingHeadPdf leclone=(ReportingHeadPdf)super.clone();
   // The new supports take leclone as event source, so the clone's events do not name the
   // original.
   leclone.propertyChangeListeners=new PropertyChangeSupport(leclone);
   leclone.vetoableChangeListeners=new VetoableChangeSupport(leclone);
   // Matches the constructor's listener setup; idNum and dataChanged are copied by super.clone, so
   // the clone prints the same id in toString.
   leclone.addPropertyChangeListener(new DataChangedListener());
   leclone.treeNode=new DefaultMutableTreeNode(leclone,false);
   // Clearing this lets the clone's own setDatasAvailable pass its "revoke non fait" check.
   leclone.dataSourceSupport=null;
    
  return leclone;
  } catch (CloneNotSupportedException ce)
  {
  // The error is reported through AppliError and then rethrown to the caller unchanged.
  new AppliError(ce).processException();
  throw ce;

  }
  }


  @Override
    public int hashCode() {
      // Every call throws, so placing an instance in any hash-based collection fails at the first
      // hash lookup.
      throw new RuntimeException("hashCode undefined !");
    }

  @Override
    public boolean equals(Object obj) {
    if (this==obj) return true;

    if (obj == null || !(obj instanceof ReportingHeadPdf))   return false;

    // The superclass is Object, which does not implement DCloneable, so super.equals is never
    // consulted and any two ReportingHeadPdf instances compare equal.
    if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(ReportingHeadPdf.class.getSuperclass()) && !super.equals(obj)) return false;

    return true;
    }

     /* (non-Javadoc)
     * @see fr.ralbetor.java.lang.DCloneable#setEqualTo(java.lang.Object)
     */
    public void setEqualTo(Object objclone) {
    }

     /* (non-Javadoc)
     * @see fr.ralbetor.java.lang.DCloneable#isEqualProperty(java.lang.String)
     */
    public boolean isEqualProperty(String propertyname) {

      // No property is ever reported as equal.
      return false;
    }

  public boolean isDataChanged() {
  	return dataChanged;
  }

  public boolean getDataChanged() {
  	return isDataChanged();
  }

  public void setDataChanged(boolean b) {
  	boolean oldb=dataChanged;
  	dataChanged=b;
  	// Uses the boolean overload directly, so no event is sent when the flag keeps its value and no
  	// tree update happens.
  	propertyChangeListeners.firePropertyChange("dataChanged",oldb,dataChanged);
  }


  public void  xmlEvent(XmlEvent xev) {
  }

  // gestion des objets textes

  public void setTitre(String t) {
    titre=t;
  }
  public void setTooltip(String t) {
    toolTip=t;
  }

  /** implementation partielle de l'interface {@link fr.ralbetor.infobus.DataSource DataSource } */


  public void setDatasAvailable(DDataProducer prod) throws AppliException {
  // Precondition: any earlier data source must have been revoked; a second call without
  // revokeDatas throws.
  if (dataSourceSupport!=null) throw new IllegalStateException("revoke non fait");

  // The field is null at this point, so this always builds a new inner
  // ReportingHeadPdfDataSourceSupport.
  dataSourceSupport=createDataSourceSupport();

  dataSourceSupport.setDatasAvailable(prod);

  }

  public void revokeDatas() throws AppliException {
  // Revoking with nothing available is a no-op.
  if (dataSourceSupport==null) return;

  try {
  dataSourceSupport.revokeDatas();
  } finally {
  // Cleared even when revokeDatas throws, so a later setDatasAvailable is not blocked by a failed
  // revoke.
  dataSourceSupport=null;
  }
  }

  /* (non-Javadoc)
   * @see fr.ralbetor.application.objet.ObjTextDescriptor#getTitre()
   */
  public String getTitre() {
    return titre;
  }

  /* (non-Javadoc)
   * @see fr.ralbetor.application.objet.ObjTextDescriptor#getToolTip()
   */
  public String getToolTip() {
    return toolTip;
  }


  protected DataSourceSupport dataSourceSupport;

  protected String actionDescriptor ;

  protected DataSourceSupport createDataSourceSupport() {

  // Returns the current support when one exists instead of building a second one.
  if (dataSourceSupport!=null) return dataSourceSupport;

  return new ReportingHeadPdfDataSourceSupport ();
  }

  /* (non-Javadoc)
   * @see fr.ralbetor.infobus.DataSource#isDatasAvailable()
   */
  public boolean isDatasAvailable() {
    // False whenever no data source is set, before or after revocation.
    if (dataSourceSupport==null) return false;
    return dataSourceSupport.isDatasAvailable();
  }



   /** implementation '{@link fr.ralbetor.application.objet.ObjActionDescriptor  ObjActionDescriptor} */

  public DAbstractAction[] getActionsGenerales() {
  return null;
  }

  public DAbstractAction[] getActionsIhm() {
  return null;
  }


  @Override
   public String toString() {
   // Identifies the instance by its counter, e.g. "fr.callarex.reporting.ReportingHeadPdf@3" for
   // the third one built.
   return getClass().getName() + '@' +Integer.toString(idNum);
  }

  // classe servant à définir le modèle pour le support de datasource
  protected class ReportingHeadPdfDataSourceSupport extends DataSourceSupport {
  protected ReportingHeadPdfDataSourceSupport() {
  // Binds the support to the enclosing ReportingHeadPdf instance.
  super(ReportingHeadPdf.this);
  }

     /* (non-Javadoc)
     * @see fr.ralbetor.infobus.DataSourceSupport#getActionsGenerales()
     */
    protected DAbstractAction[] getActionsGenerales() {
      // The outer class implements ObjActionDescriptor, so the check always holds and this returns
      // the outer getActionsGenerales, currently null.
      if (ReportingHeadPdf.this instanceof ObjActionDescriptor) return ((ObjActionDescriptor)ReportingHeadPdf.this).getActionsGenerales();
      return null;
    }

  //// differents producers
  protected ArrayList createItemProducers() {

  return null;

  }




  }

}
