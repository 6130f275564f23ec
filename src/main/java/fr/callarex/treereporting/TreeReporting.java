/*
 * Models a node of a report tree as a bean: label, id and selected are vetoable properties, and
 * treeReportings holds child nodes of the same type. Each setter fires a vetoable change first,
 * then stores the value, then fires a property change, which reaches a DataChangedListener
 * registered in the constructor and in clone. Changes to the child array are passed to
 * TreeNodeSupport with the old and new Swing tree nodes, so the node hierarchy follows the array.
 * setDatasAvailable and revokeDatas must alternate; between them an inner DataSourceSupport
 * publishes label, id and selected as data items.
 */
package fr.callarex.treereporting;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjIconDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class TreeReporting
       implements fr.ralbetor.java.lang.DCloneable, DataChangedSupport
       , DPropertyChangeSupport, TreeNodeElement, XmlEventListener
       , ObjTextDescriptor, DataSource, ObjIconDescriptor, ObjActionDescriptor {
  public static final String DTD2JAVA_VERSION = "1.0";
  public static final String TITRE = "mainTree";
  public static final String TOOLTIP = "mainTreeToolTip";
  /**
   * Single data source name, returned by the inner support's getObjDataSourceNames.
   */
  protected static final String[] OBJDATASOURCENAMES = { "treeReportings" };
  private String label="";
  private String id="";
  private boolean selected;
  private TreeReporting[] treeReportings;
  /**
   * Shared by all instances and incremented in the constructor; it gives each constructed object
   * its idNum, which only toString reads.
   */
  private static int occNum=0;
  private transient int idNum;
  // Listeners
  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
  /**
   * Created with this object as its user object and allowing children, so getTreeReporting can
   * find the owning TreeReporting by walking a node's user-object path.
   */
  private transient DefaultMutableTreeNode treeNode=new DefaultMutableTreeNode(this,true);
  private transient boolean dataChanged;
  protected String titre=TITRE;
  protected String toolTip=TOOLTIP;
  /**
   * Null while no data is published; set by setDatasAvailable and cleared by revokeDatas.
   */
  protected DataSourceSupport dataSourceSupport;
  protected URL iconFileName;
  protected String actionDescriptor;

  public TreeReporting() {
    // Pre-increment, so the first instance built gets 1.
    idNum=++occNum;
    // autoetat
    DataChangedListener dcl=new DataChangedListener();
    // Registered before any setter can run, so every later property change reaches it.
    addPropertyChangeListener(dcl);
  }

  public void setLabel(String newLabel) throws java.beans.PropertyVetoException {
    String oldlabel=label;
    // The veto check comes before the assignment: a PropertyVetoException leaves label unchanged
    // and fires no property change. The other setters follow the same order.
    vetoableChangeListeners.fireVetoableChange("label", oldlabel, newLabel);
    this.label = newLabel;
    this.doFirePropertyChange("label", oldlabel, newLabel);
  }

  public String getLabel() {
    return label;
  }

  public void setId(String newId) throws java.beans.PropertyVetoException {
    String oldid=id;
    vetoableChangeListeners.fireVetoableChange("id", oldid, newId);
    this.id = newId;
    this.doFirePropertyChange("id", oldid, newId);
  }

  public String getId() {
    return id;
  }

  public void setSelected(boolean newSelected) throws java.beans.PropertyVetoException {
    boolean oldselected=selected;
    // The booleans are boxed once so the same objects go to both the veto and the change event.
    Object oldselectedObj=Boolean.valueOf(oldselected);
    Object newselectedObj=Boolean.valueOf(newSelected);
    vetoableChangeListeners.fireVetoableChange("selected", oldselectedObj, newselectedObj);
    this.selected = newSelected;
    this.doFirePropertyChange("selected", oldselectedObj, newselectedObj);
  }

  public boolean getSelected() {
    return selected;
  }

  public void setTreeReportings(TreeReporting[] newTreeReportings) throws java.beans.PropertyVetoException {
    TreeReporting[] oldtreeReportings=treeReportings;
    vetoableChangeListeners.fireVetoableChange("treeReportings", oldtreeReportings, newTreeReportings);
    // With index 0, getInsertionIndex counts no children, so nodeIndex is 0 here; it is read
    // before the array is replaced.
    int nodeIndex=getInsertionIndex("treeReportings",0);
    this.treeReportings = newTreeReportings;
    this.doFirePropertyChange("treeReportings", oldtreeReportings, newTreeReportings);
    int oldln=0;
    int newln=0;
    int nbNodes=0;
    if(oldtreeReportings!=null)
      oldln=oldtreeReportings.length;
    if(newTreeReportings!=null)
      newln=newTreeReportings.length;
    // The loop covers every slot of the longer array: when the array shrinks it walks from the
    // last slot down, otherwise from slot 0 up. Example: old length 3 and new length 1 give nb=3,
    // inc=-1, deb=2, so ii runs 2, 1, 0.
    int nb=Math.max(oldln,newln);
    int inc=oldln<=newln?1:-1;
    int deb=inc>0?0:nb-1;
    int ii=deb;
    for(int ct=0;ct<nb;ct++){
      DefaultMutableTreeNode oldNode=null;
      // A slot past the end of an array, or holding null, yields a null node, so updateTree can be
      // told that one side is missing.
      if(oldtreeReportings!=null&&ii<oldln&&oldtreeReportings[ii]!=null)
        oldNode=oldtreeReportings[ii].getTreeNode();
      DefaultMutableTreeNode newNode=null;
      if(newTreeReportings!=null&&ii<newln&&newTreeReportings[ii]!=null)
        newNode=newTreeReportings[ii].getTreeNode();
      // The position passed is nodeIndex plus the number of non-null new nodes already visited in
      // this loop.
      TreeNodeSupport.updateTree(getTreeNode(),oldNode,newNode,"treeReportings",nodeIndex+nbNodes);
      if(newNode!=null)
        nbNodes++;
      ii+=inc;
    }
  }

  public TreeReporting[] getTreeReportings() {
    return treeReportings;
  }

  public void setTreeReportingsAt(TreeReporting newTreeReporting, int indx0) throws java.beans.PropertyVetoException {
    // treeReportings must be non-null and indx0 within its bounds; otherwise the array access
    // throws before any event fires.
    TreeReporting oldtreeReportings=treeReportings[indx0];
    vetoableChangeListeners.fireVetoableChange("treeReportings", oldtreeReportings, newTreeReporting);
    // Counts the non-null children before indx0, read before the slot is overwritten; for example
    // [a, null, b] with indx0 2 gives 1.
    int nodeIndex=getInsertionIndex("treeReportings",indx0);
    treeReportings[indx0] = newTreeReporting;
    this.doFirePropertyChange("treeReportings", oldtreeReportings, newTreeReporting);
    DefaultMutableTreeNode oldNode=null;
    if(oldtreeReportings!=null)
      oldNode=oldtreeReportings.getTreeNode();
    DefaultMutableTreeNode newNode=null;
    if(newTreeReporting!=null)
      newNode=newTreeReporting.getTreeNode();
    TreeNodeSupport.updateTree(getTreeNode(),oldNode,newNode,"treeReportings",nodeIndex);
  }

  public void addTreeReportings(TreeReporting added) throws java.beans.PropertyVetoException {
    // Wraps the single child so both add forms go through the array version and fire the same
    // events.
    TreeReporting []ttab=new TreeReporting[] {added};
    addTreeReportings(ttab);
  }

  public int getTreeReportingsLength() {
    int ln=0;
    if(treeReportings!=null)
      ln=treeReportings.length;
    return ln;
  }

  public void addTreeReportings(TreeReporting[] added) throws java.beans.PropertyVetoException {
    TreeReporting[] oldtreeReportings=treeReportings;
    TreeReporting[] newtreeReportings=null;
    int indxdeb=0;
    if(oldtreeReportings!=null){
      indxdeb=oldtreeReportings.length;
      // Appends after the existing children; added must not be null, since its length is read. The
      // result goes through setTreeReportings, so vetoes, events and tree updates match a full
      // replacement.
      newtreeReportings=new TreeReporting[indxdeb+added.length];
      System.arraycopy(oldtreeReportings,0,newtreeReportings,0,indxdeb);
      System.arraycopy(added,0,newtreeReportings,indxdeb,added.length);
    }
    else {
      newtreeReportings=new TreeReporting[added.length];
      System.arraycopy(added,0,newtreeReportings,0,added.length);
    }
    setTreeReportings(newtreeReportings);
  }

  public TreeReporting getTreeReportings(int indx0) {
    return treeReportings[indx0];
  }

  public void removeTreeReportings(int indx) throws AppliError, java.beans.PropertyVetoException {
    TreeReporting[] oldtreeReportings=treeReportings;
    TreeReporting[] newtreeReportings=null;
    if(oldtreeReportings!=null){
      // Only an index past the end is checked here; the message shows it one-based.
      if(indx>=(oldtreeReportings.length))
        throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
      if(oldtreeReportings.length>1){
        // Example: with length 3 and indx 1, slot 0 is copied first, then slot 2 goes into slot 1.
        newtreeReportings=new TreeReporting[oldtreeReportings.length-1];
        if(indx>0)
          System.arraycopy(oldtreeReportings,0,newtreeReportings,0,indx);
        if(indx<(oldtreeReportings.length-1))
          System.arraycopy(oldtreeReportings,indx+1,newtreeReportings,indx,oldtreeReportings.length-indx-1);
      }
    }
    // When the old array is null or has length 1, this sets the array to null rather than to an
    // empty array; it goes through the same setter as any replacement.
    setTreeReportings(newtreeReportings);
  }

  @Override
  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(l);
  }

  @Override
  public synchronized void addPropertyChangeListener(String propertyName,
      PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(propertyName, l);
  }

  @Override
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(l);
  }

  @Override
  public synchronized void removePropertyChangeListener(String propertyName,
      PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(propertyName, l);
  }

  public synchronized boolean hasListeners(String propertyName) {
    return propertyChangeListeners.hasListeners(propertyName);
  }

  public void firePropertyChange(PropertyChangeEvent evt) {
    propertyChangeListeners.firePropertyChange(evt);
  }

  public void firePropertyChange(String propertyName, boolean oldValue,
      boolean newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void firePropertyChange(String propertyName, int oldValue, int newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void firePropertyChange(String propertyName, Object oldValue,
      Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Enregistre un auditeur de changements susceptibles de veto
   */
  public synchronized void addVetoableChangeListener(
      VetoableChangeListener l) {
    vetoableChangeListeners.addVetoableChangeListener(l);
  }

  /**
   * Supprime un auditeur de changements susceptibles de veto
   */
  public synchronized void removeVetoableChangeListener(
      VetoableChangeListener l) {
    vetoableChangeListeners.removeVetoableChangeListener(l);
  }

  /**
   * Boxes the primitive values so that every notification goes through the Object version below.
   */
  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
    doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
  }
  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
  }
  /**
   * Every setter ends here; besides notifying listeners, it refreshes the tree node only when the
   * property name is "titre".
   */
  protected void doFirePropertyChange(String propertyName, Object oldValue,
      Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    if("titre".equals(propertyName)){
      TreeNodeSupport.updateNode(getTreeNode());
    }
  }

  @Override
  public DefaultMutableTreeNode getTreeNode(){
    return treeNode;
  }

  /**
   * Walks the user-object path from the element's own node back to the root and returns the
   * nearest TreeReporting, or null if there is none. The element itself counts if its node's user
   * object is a TreeReporting.
   */
  public static TreeReporting getTreeReporting(TreeNodeElement te){
    DefaultMutableTreeNode tn=te.getTreeNode();
    Object []path=tn.getUserObjectPath();
    for(int i=path.length-1;i>=0;i--)
      if(path[i] instanceof TreeReporting)
        return (TreeReporting)path[i];
    return null;
  }

  /**
   * For "treeReportings" it returns the number of non-null children before indexVar; for any other
   * name it returns the count of all non-null children, a position after them.
   */
  protected int getInsertionIndex(String nomVar,int indexVar){
    int index = 0;
    if(nomVar.equals("treeReportings")){
      if(treeReportings!=null)
        for(int i=0;i<treeReportings.length && i<indexVar;i++)
          if(treeReportings[i]!=null)
            index++;
      return index;
    }
    if(treeReportings!=null)
      for(int i=0;i<treeReportings.length;i++)
        if(treeReportings[i]!=null)
          index++;
    return index;
  }

  /**
   * Children are cloned one by one, so the clone owns its own child array. The clone gets its own
   * listener supports and tree node, holding the children's nodes, and no data source support;
   * other fields come from Object.clone and are copied as references.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    try {
      TreeReporting leclone;
      leclone = (TreeReporting) super.clone();
      // Fresh supports are made because the copy from super.clone would share the source's
      // listener lists; DataChangedListener is registered again because the new support starts
      // empty.
      leclone.propertyChangeListeners=new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners=new VetoableChangeSupport(leclone);
      leclone.treeNode=new DefaultMutableTreeNode(leclone,true);
      leclone.dataSourceSupport=null;
      leclone.addPropertyChangeListener(new DataChangedListener());
      if(treeReportings!=null){
        leclone.treeReportings=new TreeReporting[treeReportings.length];
        for(int i=0;i<treeReportings.length;i++)
          if(treeReportings[i]!=null){
            leclone.treeReportings[i]=(TreeReporting)treeReportings[i].clone();
            // Child nodes are attached directly rather than through setTreeReportings, so no veto
            // or change events fire while cloning.
            leclone.treeNode.add(leclone.treeReportings[i].getTreeNode());
          }
      }
      return leclone;
    }
    catch(CloneNotSupportedException ce) {
      (new AppliError(ce)).processException();
      throw ce;
    }
  }

  @Override
  public int hashCode() {
    throw new RuntimeException("hashCode undefined !");
  }

  @Override
  public boolean equals(Object obj) {
    // Compares children slot by slot and recursively, then label, id and selected; titre, toolTip,
    // dataChanged and the icon are not compared.
    if(this==obj)
      return true;
    if(obj==null||!(obj instanceof TreeReporting))
      return false;
    if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(TreeReporting.class.getSuperclass())) {
      if(!super.equals(obj))
        return false;
    }
    TreeReporting o = (TreeReporting) obj;
    if(treeReportings==null){
      if(o.treeReportings!=null)
        return false;
    }
    else {
      if(o.treeReportings==null)
        return false;
      if(treeReportings.length!=o.treeReportings.length)
        return false;
      for(int i=0;i<treeReportings.length;i++){
        if(treeReportings[i]==null){
          if(o.treeReportings[i]!=null)
            return false;
        }
        else if(!treeReportings[i].equals(o.treeReportings[i]))
          return false;
      }
    }
    if(label==null) {
      if(o.label!=null)
        return false;
    }
    else if(!label.equals(o.label))
      return false;
    if(id==null) {
      if(o.id!=null)
        return false;
    }
    else if(!id.equals(o.id))
      return false;
    if(selected!=o.selected)
      return false;
    return true;
  }

  /**
   * Copies the source into this object through the setters, so vetoes and events fire as they do
   * for ordinary edits. Children are rebuilt as new factory-made instances copied recursively, so
   * no child object is shared with the source; null slots stay null.
   */
  public void setEqualTo(Object objclone) {
    try {
      // objclone must be a TreeReporting, or the cast throws. A veto at any later step skips the
      // remaining copies and is reported through AppliError instead of being thrown.
      TreeReporting o=(TreeReporting)objclone;
      if(o.treeReportings==null)
        setTreeReportings(null);
      else {
        TreeReporting[] newO =new TreeReporting[o.treeReportings.length];
        for(int i=0;i<o.treeReportings.length;i++){
          if(o.treeReportings[i]==null)
            continue;
          TreeReporting c=TreereportingFactory.createTreeReporting();
          c.setEqualTo(o.treeReportings[i]);
          newO[i]=c;
        }
        setTreeReportings(newO);
      }
      setLabel(o.label); 
      setId(o.id); 
      setSelected(o.selected); 
      // dataChanged is copied last, after the setters above have fired their events, so it ends
      // with the source's value.
      setDataChanged(o.isDataChanged()); 
    }
    catch(java.beans.PropertyVetoException pe){
      (new AppliError(pe)).processException();
    }
  }

  /**
   * Names the same four properties that equals compares.
   */
  public boolean isEqualProperty(String propertyname) {
    if("treeReportings".equals(propertyname))
      return true;
    if("label".equals(propertyname))
      return true;
    if("id".equals(propertyname))
      return true;
    if("selected".equals(propertyname))
      return true;
    return false;
  }

  public boolean isDataChanged() {
    return dataChanged;
  }

  public boolean getDataChanged() {
    return isDataChanged();
  }

  /**
   * Fires directly through the support, not through doFirePropertyChange, and with no veto step;
   * PropertyChangeSupport drops the event when the old and new values are equal.
   */
  public void setDataChanged(boolean newDataChanged) {
    Boolean oldb=Boolean.valueOf(dataChanged);
    dataChanged=newDataChanged;
    propertyChangeListeners.firePropertyChange("dataChanged",oldb,
        Boolean.valueOf(dataChanged));
  }

  @Override
  public void xmlEvent(XmlEvent xev) {
    // Does nothing with the event at this level; it only forwards it depth-first to every non-null
    // child.
    if(treeReportings!=null){
      for(int i=0;i<treeReportings.length;i++){
        if(treeReportings[i]!=null)
          treeReportings[i].xmlEvent(xev);
      }
    }
  }

  /**
   * Changes titre without firing any event, so doFirePropertyChange's node refresh does not run
   * here.
   */
  public void setTitre(String newTitre) {
    titre=newTitre;
  }

  public void setTooltip(String newToolTip) {
    toolTip=newToolTip;
  }

  public void setDatasAvailable(DDataProducer prod) throws AppliException {
    // A second call without revokeDatas in between throws IllegalStateException.
    if( dataSourceSupport != null )
      throw new IllegalStateException("revoke non fait");
    dataSourceSupport = createDataSourceSupport();
    dataSourceSupport.setDatasAvailable(prod);
  }

  public void revokeDatas() throws AppliException {
    if(dataSourceSupport==null)
      return;
    try {
      dataSourceSupport.revokeDatas();
    }
    finally {
      // The reference is cleared even when revoking throws, so setDatasAvailable can be called
      // again afterward.
      dataSourceSupport = null;
    }
  }

  @Override
  public String getTitre() {
    return titre;
  }

  public String getToolTip() {
    return toolTip;
  }

  /**
   * Returns the current support if one exists; setDatasAvailable calls this only when none exists,
   * so a new inner support is created there.
   */
  protected DataSourceSupport createDataSourceSupport() {
    if(dataSourceSupport!=null)
      return dataSourceSupport;
    return new TreeReportingDataSourceSupport();
  }

  public boolean isDatasAvailable() {
    if(dataSourceSupport==null)
      return false;
    return dataSourceSupport.isDatasAvailable();
  }

  public ImageIcon getImageIcon() {
    // Builds a new ImageIcon from the URL on each call; returns null when no icon URL is set.
    if(iconFileName!=null)
      return new ImageIcon(iconFileName);
    return null;
  }

  @Override
  public DAbstractAction[] getActionsGenerales() {
    // No general actions; the inner support forwards this null.
    return null;
  }

  @Override
  public DAbstractAction[] getActionsIhm() {
    return null;
  }

  @Override
  public String toString(){
    // A clone keeps its source's idNum, because clone does not reassign it, so both print the same
    // text.
    return getClass().getName()+'@'+Integer.toString(idNum);
  }

  /**
   * Publishes this object's label, id and selected as data items under the name treeReportings;
   * child nodes are not published.
   */
  protected class TreeReportingDataSourceSupport
      extends DataSourceSupport {
    protected TreeReportingDataSourceSupport() {
      super(TreeReporting.this);
    }
    protected String[] getObjDataSourceNames() {
      return OBJDATASOURCENAMES;
    }
    protected DAbstractAction[] getActionsGenerales() {
      // This test is true for TreeReporting, so the outer object's actions are returned.
      if(TreeReporting.this instanceof ObjActionDescriptor)
        return ((ObjActionDescriptor)TreeReporting.this).getActionsGenerales();
      return null;
    }
    protected ArrayList createItemProducers() {
      // Three producers, in a fixed order: label, id, selected.
      ArrayList itemlist = new ArrayList(3);
      // label
      itemlist.add(createLabelDataItemProducer());
      // id
      itemlist.add(createIdDataItemProducer());
      // selected
      itemlist.add(createSelectedDataItemProducer());
      return itemlist;
    }
    protected DataItemProducer createLabelDataItemProducer() {
      // Binds the label property and offers it as a DefaultImmediateDataItem under the null,
      // immediate and DIMMEDIATE flavors; createIdDataItemProducer does the same for id.
      DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(
          TreeReporting.this, "label");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
      return itprod;
    }
    protected DataItemProducer createIdDataItemProducer() {
      DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(
          TreeReporting.this, "id");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
      return itprod;
    }
    protected DataItemProducer createSelectedDataItemProducer() {
      DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(
          TreeReporting.this, "selected");
      // selected uses NumberImmediateDataItem and adds the number-immediate flavor, unlike the two
      // string properties.
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
      return itprod;
    }
  }
}
