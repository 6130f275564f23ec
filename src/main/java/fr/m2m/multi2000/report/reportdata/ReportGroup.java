/*
 * Holds one report group: a table orientation and position, three title strings, an array of
 * display flags and an array of child ReportElement objects. Every setter records the old value,
 * stores the new one and fires a bound property event, which reaches the DataChangedListener
 * registered at construction. Changes to the element array are mirrored into a Swing tree: each
 * non-null element's tree node becomes a child of this group's node, at a position that skips null
 * entries. A DataSourceSupport is created by setDatasAvailable and dropped by revokeDatas; while
 * it exists it exposes the five scalar properties as data item producers. clone and setEqualTo
 * give deep copies of the element list.
 */
package fr.m2m.multi2000.report.reportdata;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem;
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
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/* Ajoute clone(), hashCode() et equals(Object obj) */
public class ReportGroup implements fr.ralbetor.java.lang.DCloneable,
                                   DataChangedSupport,
                                   DPropertyChangeSupport,
                                   TreeNodeElement,
                                   XmlEventListener,
                                   DataSource,
                                   ObjActionDescriptor
{ 
  public static final String DTD2JAVA_VERSION = "1.0"; 
  /**
   * Display names of the orientation choices, indexed by the TABLEORIENTATION_ constants, so index
   * 0 names one row per element.
   */
  public static final String[] TABLEORIENTATION = {"ONE_ROW_PER_ELEMENT",
                                                   "ONE_COL_PER_ELEMENT"};
  public static final int TABLEORIENTATION_ONE_ROW_PER_ELEMENT = 0;
  public static final int TABLEORIENTATION_ONE_COL_PER_ELEMENT = 1;
  /**
   * Display names of the position choices, indexed by TABLEPOSITION_HEADING and
   * TABLEPOSITION_ENDING.
   */
  public static final String[] TABLEPOSITION = {"HEADING",
                                                "ENDING"};
  public static final int TABLEPOSITION_HEADING = 0;
  public static final int TABLEPOSITION_ENDING = 1;
  /**
   * Child data source names returned by the inner DataSourceSupport; only the element list is
   * named here.
   */
  protected static final String[] OBJDATASOURCENAMES = {
	  "reportElements"
  };
  /**
   * Null until set or first added to; getDisplayExtendsLength reports 0 in that case.
   */
  private boolean[] displayExtends;
  /**
   * Zero matches TABLEORIENTATION_ONE_ROW_PER_ELEMENT, and the zero below matches
   * TABLEPOSITION_HEADING; neither setter checks the range.
   */
  private int tableOrientation = 0;
  private int tablePosition = 0;
  private String groupTitleNameL3 = "GroupTitle";
  private String groupTitleNameL2 = "GroupTitle";
  private String groupTitleNameL1 = "GroupTitle";
  /**
   * May be null and may hold null entries; a null entry has no child node in treeNode.
   */
  private ReportElement[] reportElements;
  /**
   * Shared by all instances; each constructor increments it, and the result becomes idNum, which
   * only toString reads.
   */
  private static int occNum = 0;
  private transient int idNum ;
  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
  /**
   * Its user object is this group, so getReportGroup can find the group from any node below it.
   */
  private transient DefaultMutableTreeNode treeNode=new DefaultMutableTreeNode(this,true);
  private transient boolean dataChanged  ;
  /**
   * Null while no data is published; setDatasAvailable fills it and revokeDatas clears it.
   */
  protected DataSourceSupport  dataSourceSupport ;
   protected String actionDescriptor; 
    /**
     * The listener is registered for every property, so every event fired by the setters below
     * reaches it.
     */
    public ReportGroup()
    {
    	idNum = ++occNum;
        DataChangedListener dataChangedListener = new DataChangedListener();
        addPropertyChangeListener(dataChangedListener);
    }
  /**
   * Stores the caller's array itself. PropertyChangeSupport compares arrays by reference, so
   * passing the same array again fires no event.
   */
  public void setDisplayExtends(boolean[] b)
  {
    boolean[] olddisplayExtends=displayExtends;
    
  
  displayExtends = b;
    
      doFirePropertyChange("displayExtends", olddisplayExtends, b);
  }
  public boolean[] getDisplayExtends()
  {
      return displayExtends;
  }
  /**
   * Throws if the array is null or indx0 is out of range. The boxed values let
   * PropertyChangeSupport skip the event when b equals the current flag.
   */
  public void setDisplayExtendsAt(boolean b,int indx0)
  {
      boolean olddisplayExtends = displayExtends[indx0];
      Object olddisplayExtendsObj = Boolean.valueOf(olddisplayExtends);
      Object newdisplayExtendsObj = Boolean.valueOf(b);
      
  
  displayExtends[indx0] = b;
    
      doFirePropertyChange("displayExtends", olddisplayExtendsObj, newdisplayExtendsObj);
  }
  public void addDisplayExtends(boolean b)
  {
      boolean[] btab = new boolean[]{b};
      addDisplayExtends(btab);
  }
  public int getDisplayExtendsLength()
  {
      int ln = 0;
      if (displayExtends != null)
         ln = displayExtends.length;
      return ln;
  }
      
  /**
   * Builds a new array and passes it through setDisplayExtends, so one event is fired for the
   * whole addition. Example: two existing flags plus b of length 3 gives length 5, with b at
   * indexes 2 to 4. b must not be null.
   */
  public void addDisplayExtends(boolean[] b)
  {
    boolean[] olddisplayExtends=displayExtends;
    int indxdeb=0;
    boolean[] newdisplayExtends;
    if(olddisplayExtends!=null)
    {
      indxdeb=olddisplayExtends.length;
      newdisplayExtends=new boolean[indxdeb+(b.length)];
      
      System.arraycopy(olddisplayExtends,0,newdisplayExtends,0,indxdeb);
      System.arraycopy(b,0,newdisplayExtends,indxdeb,b.length);
      
    }
    else
    {    
      newdisplayExtends=new boolean[b.length];
      
      System.arraycopy(b,0,newdisplayExtends,0,b.length);
      
    }
    setDisplayExtends(newdisplayExtends);
  }
  /**
   * Throws if the array is null or the index is out of range.
   */
  public boolean getDisplayExtends(int indx0)
  {
    return displayExtends[indx0];
    
  }
  /**
   * Example: removing index 1 from [x, y, z] gives [x, z]. Removing the only flag leaves null, not
   * an empty array. An index past the end throws AppliError, whose message gives the 1-based
   * position.
   */
  public void removeDisplayExtends(int indx) throws AppliError
  {
    boolean[] olddisplayExtends=displayExtends;
    boolean[] newdisplayExtends=null;
    if(olddisplayExtends!=null)
    {
      if(indx>=olddisplayExtends.length)
      {
        throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
      }
      
      if(olddisplayExtends.length>1)
      {
        newdisplayExtends=new boolean[olddisplayExtends.length-1];
        
        if(indx>0) System.arraycopy(olddisplayExtends,0,newdisplayExtends,0,indx);
        
        if(indx<olddisplayExtends.length-1) System.arraycopy(olddisplayExtends,indx+1,newdisplayExtends,indx,olddisplayExtends.length-indx-1);
      }
      
    }
    setDisplayExtends(newdisplayExtends);
  }
  
  /**
   * Boxing both values lets PropertyChangeSupport skip the event when the orientation is
   * unchanged; the same holds for setTablePosition.
   */
  public void setTableOrientation(int i)
  {
      int oldtableOrientation = tableOrientation;
      Object oldtableOrientationObj = new Integer(oldtableOrientation);
      Object newtableOrientationObj = new Integer(i);
      
  
  tableOrientation = i;
    
      doFirePropertyChange("tableOrientation", oldtableOrientationObj, newtableOrientationObj);
  }
  public int getTableOrientation()
  {
      return tableOrientation;
  }
  public void setTablePosition(int i)
  {
      int oldtablePosition = tablePosition;
      Object oldtablePositionObj = new Integer(oldtablePosition);
      Object newtablePositionObj = new Integer(i);
      
  
  tablePosition = i;
    
      doFirePropertyChange("tablePosition", oldtablePositionObj, newtablePositionObj);
  }
  public int getTablePosition()
  {
      return tablePosition;
  }
  /**
   * The three title setters fire only when the new string differs from the old one according to
   * equals.
   */
  public void setGroupTitleNameL3(String s)
  {
      String oldgroupTitleNameL3 = groupTitleNameL3;
      
  
  groupTitleNameL3 = s;
    
      doFirePropertyChange("groupTitleNameL3", oldgroupTitleNameL3, s);
  }
  public String getGroupTitleNameL3()
  {
      return groupTitleNameL3;
  }
  public void setGroupTitleNameL2(String s)
  {
      String oldgroupTitleNameL2 = groupTitleNameL2;
      
  
  groupTitleNameL2 = s;
    
      doFirePropertyChange("groupTitleNameL2", oldgroupTitleNameL2, s);
  }
  public String getGroupTitleNameL2()
  {
      return groupTitleNameL2;
  }
  public void setGroupTitleNameL1(String s)
  {
      String oldgroupTitleNameL1 = groupTitleNameL1;
      
  
  groupTitleNameL1 = s;
    
      doFirePropertyChange("groupTitleNameL1", oldgroupTitleNameL1, s);
  }
  public String getGroupTitleNameL1()
  {
      return groupTitleNameL1;
  }
  public void setReportElements(ReportElement[] r)
  {
    ReportElement[] oldreportElements=reportElements;
    // With index 0 no entry precedes it, so nodeIndex is always 0 here.
    int nodeIndex = getInsertionIndex("reportElements", 0);
    
  
  reportElements = r;
    
      // The event is fired before the tree is updated, so listeners see the new array while the
      // tree still holds the old children.
      doFirePropertyChange("reportElements", oldreportElements, r);
    int oldln = 0;
    int newln = 0;
    int nbNodes = 0;
    if (oldreportElements != null)
       oldln = oldreportElements.length;
    if (r != null)
       newln = r.length;
    // Slots are walked upward when the array grows or keeps its size, and downward when it
    // shrinks, so trailing slots are handled first and the positions of earlier children still
    // match the old array.
    int nb = Math.max(oldln, newln);
    int inc = oldln <= newln ? 1 : -1;
    int deb = inc > 0 ? 0 : nb - 1;
    int ii = deb;
    // Shrink example: old [a, b, c], new [a, c]. ii=2 passes old c and no new node at pos 2; ii=1
    // passes b and c at pos 1; ii=0 passes a and a at pos 0. Grow example: old [a], new [a, b]:
    // pos 0 for a, then pos 1 with no old node and b.
    for(int ct=0; ct < nb; ct++)
     {
        DefaultMutableTreeNode oldNode = null;
        if (oldreportElements != null
              && ii < oldln && oldreportElements[ii] != null)
           oldNode = oldreportElements[ii].getTreeNode();
        DefaultMutableTreeNode newNode = null;
        if (r != null && ii < newln && r[ii] != null)
           newNode = r[ii].getTreeNode();
        
        // The child index counts only the new elements met so far, so null entries in the new
        // array take no slot in the tree. When the array shrinks, the slots below ii still hold
        // the old nodes, so the index counts the old non-null elements before ii instead.
        int pos = nodeIndex + nbNodes;
        if (inc < 0) {
           pos = nodeIndex;
           for (int i = 0; i < ii; i++)
              if (oldreportElements[i] != null) pos++;
        }
        TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "reportElements", pos);
        if (newNode != null)
           nbNodes++;
        ii += inc;
     }
  }
  public ReportElement[] getReportElements()
  {
      return reportElements;
  }
  public void setReportElementsAt(ReportElement r,int indx0)
  {
      // Throws if the array is null or indx0 is out of range; no tree update happens then.
      ReportElement oldreportElements = reportElements[indx0];
      // Counted before the assignment, so it is the child position of the old element. Example:
      // with [a, null, c] and indx0 = 2, nodeIndex is 1.
      int nodeIndex = getInsertionIndex("reportElements", indx0);
      
  
  reportElements[indx0] = r;
    
      doFirePropertyChange("reportElements", oldreportElements, r);
    DefaultMutableTreeNode oldNode = null;
    if (oldreportElements != null)
       oldNode = oldreportElements.getTreeNode();
    DefaultMutableTreeNode newNode = null;
    if (r != null)
       newNode = r.getTreeNode();
    
    TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "reportElements", nodeIndex);
  }
  /**
   * Wraps the element in a one-entry array; a null element is appended as a null entry and gets no
   * tree node.
   */
  public void addReportElements(ReportElement r)
  {
      ReportElement[] rtab = new ReportElement[]{r};
      addReportElements(rtab);
  }
  public int getReportElementsLength()
  {
      int ln = 0;
      if (reportElements != null)
         ln = reportElements.length;
      return ln;
  }
      
  /**
   * The whole new array goes through setReportElements, so every slot is walked again and the new
   * entries are added after the existing children. r must not be null.
   */
  public void addReportElements(ReportElement[] r)
  {
    ReportElement[] oldreportElements=reportElements;
    int indxdeb=0;
    ReportElement[] newreportElements;
    if(oldreportElements!=null)
    {
      indxdeb=oldreportElements.length;
      newreportElements=new ReportElement[indxdeb+(r.length)];
      
      System.arraycopy(oldreportElements,0,newreportElements,0,indxdeb);
      System.arraycopy(r,0,newreportElements,indxdeb,r.length);
      
    }
    else
    {    
      newreportElements=new ReportElement[r.length];
      
      System.arraycopy(r,0,newreportElements,0,r.length);
      
    }
    setReportElements(newreportElements);
  }
  public ReportElement getReportElements(int indx0)
  {
    return reportElements[indx0];
    
  }
  /**
   * Same copying rules as removeDisplayExtends; the tree is then rebuilt through
   * setReportElements, which walks downward because the array shrinks.
   */
  public void removeReportElements(int indx) throws AppliError
  {
    ReportElement[] oldreportElements=reportElements;
    ReportElement[] newreportElements=null;
    if(oldreportElements!=null)
    {
      if(indx>=oldreportElements.length)
      {
        throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
      }
      
      if(oldreportElements.length>1)
      {
        newreportElements=new ReportElement[oldreportElements.length-1];
        
        if(indx>0) System.arraycopy(oldreportElements,0,newreportElements,0,indx);
        
        if(indx<oldreportElements.length-1) System.arraycopy(oldreportElements,indx+1,newreportElements,indx,oldreportElements.length-indx-1);
      }
      
    }
    setReportElements(newreportElements);
  }
  
/**
 * The registration methods lock on this group; the fire methods below do not.
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener l)
    {
      propertyChangeListeners.addPropertyChangeListener(l);
    }
public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
{
    propertyChangeListeners.addPropertyChangeListener(propertyName, l);
}
public synchronized void removePropertyChangeListener(PropertyChangeListener l)
{
      propertyChangeListeners.removePropertyChangeListener(l);
}
public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
{
    propertyChangeListeners.removePropertyChangeListener(propertyName, l);
}
public synchronized boolean hasListeners(String propertyName)
{
    return propertyChangeListeners.hasListeners(propertyName);
}
/**
 * Public fire methods send events straight to the registered listeners, just as
 * doFirePropertyChange does.
 */
public void firePropertyChange(PropertyChangeEvent evt)
{
  propertyChangeListeners.firePropertyChange(evt);
}
public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
{
  propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
public void firePropertyChange(String propertyName, int oldValue, int newValue)
{
  propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
{
  propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
public synchronized void addVetoableChangeListener(VetoableChangeListener l)
{
      vetoableChangeListeners.addVetoableChangeListener(l);
}
public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
{
      vetoableChangeListeners.removeVetoableChangeListener(l);
}
/**
 * The int and boolean overloads box their values and go through the Object overload; the setters
 * in this class call the Object overload directly.
 */
protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
{
  doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
}
protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
{
  doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
}
protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
{
  propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
public DefaultMutableTreeNode getTreeNode()
{
  return treeNode;
}
/**
 * Walks the user-object path from the element's node up toward the root and returns the nearest
 * ReportGroup. Example: for the path [root, group, element] it returns group. If te is itself a
 * ReportGroup it is returned, and null is returned when no group is found.
 */
public static ReportGroup getReportGroup(TreeNodeElement te)
{
  DefaultMutableTreeNode tn=te.getTreeNode();
  Object[] path=tn.getUserObjectPath();
  int i;
  for(i=path.length-1;i>=0;i--)
  {
    if(path[i] instanceof ReportGroup)
    {
      return (ReportGroup)path[i];
    }
  }
  return null;
}
    /**
     * For "reportElements" it counts the non-null entries before indexVar, which gives the child
     * position of that slot. Example: [a, null, c] with indexVar 2 gives 1. For any other name it
     * counts every non-null entry, which places the new child after all element nodes.
     */
    protected int getInsertionIndex(String nomVar, int indexVar)
    {
        int index = 0;
        if (nomVar.equals("reportElements"))
        {

            if (reportElements != null)
        for (int i = 0; i < reportElements.length && i < indexVar; i++) 
        {
        if (reportElements[i] != null)
            index++;
        }    
        
            return index;
        }
        if (reportElements != null)        
        for (int i = 0; i < reportElements.length; i++) 
        {
        if (reportElements[i] != null)
            index++;
        }    
        
        return index;
    }
    

    

    /** Création d'une copie de cet objet, en clonant chaque élément ou liste d'éléments */
    public Object clone() throws CloneNotSupportedException
    {
        try{
        // super.clone copies fields as they are, so the listener supports, tree node and data
        // source support are replaced below, keeping the clone from sharing them with the
        // original. The title strings, the displayExtends reference and idNum are copied as they
        // are.
        ReportGroup leclone=(ReportGroup)super.clone();
        leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
        leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
        leclone.treeNode = new DefaultMutableTreeNode(leclone,true);
        leclone.dataSourceSupport = null;
        // Mirrors the constructor, so the clone's setters reach a listener of their own.
        leclone.addPropertyChangeListener(new DataChangedListener());
        
        
        if(reportElements!=null)
        {
          leclone.reportElements=new ReportElement[reportElements.length];
          int i;
          for(i=0;i<reportElements.length;i++)
          {
            if(reportElements[i]!=null)
            {
              // Each non-null element is cloned, and its new node is attached under the clone's
              // tree node.
              leclone.reportElements[i]=(ReportElement)reportElements[i].clone();
              TreeNodeSupport.updateTree(leclone.treeNode, null,
                 leclone.reportElements[i].getTreeNode(), "reportElements", i);
            }
            
          }
        }
        
        
        
        return leclone;
        }
        catch(CloneNotSupportedException ce)
         {
          // The error is reported through AppliError before the original exception is thrown again
          // to the caller.
          new AppliError(ce).processException();
          throw(ce);
           
         }
        
    }
    public int hashCode()
    {
      // Always throws, so a ReportGroup cannot be used as a key in hash-based collections.
      throw new RuntimeException("hashCode undefined !");
    }
    public boolean equals(Object obj)
    {
      if(this==obj) return true;
      
      if(obj==null||(!(obj instanceof ReportGroup))) return false;
      
      // The superclass is Object, which does not implement DCloneable, so the super.equals branch
      // is skipped.
      if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(ReportGroup.class.getSuperclass()))
      {
        if(!super.equals(obj)) return false;
      }
      
      ReportGroup o=(ReportGroup)obj;
      // Elements are compared pair by pair with their own equals. Arrays of different lengths, or
      // a null entry matched against a non-null entry, make the groups unequal.
      if(reportElements==null)
      {
      if(o.reportElements != null)
      {
      return false;
      }
      }
      else
      {
      if(o.reportElements==null) return false ;
      
      
      if(reportElements.length!=o.reportElements.length) return false ;
      
      int i;
      for(i=0;i<reportElements.length;i++)
      {
      if(reportElements[i]==null)
      {
      if(o.reportElements[i] != null)
      {
      return false;
      }
      }
      else
      {
      if(!(reportElements[i].equals(o.reportElements[i])))
      {
      return false;
      }
      }
      
      }
      }
      
      
      if(displayExtends!=o.displayExtends) return false ;
      
      if(tableOrientation!=o.tableOrientation) return false ;
      
      if(tablePosition!=o.tablePosition) return false ;
      // The titles are compared null-safely. dataChanged, idNum and the listeners play no part in
      // equality.
      if(groupTitleNameL3==null)
      {
      if(o.groupTitleNameL3 != null)
      {
      return false;
      }
      }
      else
      {
      if(!(groupTitleNameL3.equals(o.groupTitleNameL3)))
      {
      return false;
      }
      }
      if(groupTitleNameL2==null)
      {
      if(o.groupTitleNameL2 != null)
      {
      return false;
      }
      }
      else
      {
      if(!(groupTitleNameL2.equals(o.groupTitleNameL2)))
      {
      return false;
      }
      }
      if(groupTitleNameL1==null)
      {
      if(o.groupTitleNameL1 != null)
      {
      return false;
      }
      }
      else
      {
      if(!(groupTitleNameL1.equals(o.groupTitleNameL1)))
      {
      return false;
      }
      }
      
      return true;
    }
    /**
     * Copies go through the setters, so each one fires its event and the element copy also
     * rebuilds the tree. Each element is a fresh factory instance filled by setEqualTo, so the two
     * groups share no element objects.
     */
    public void setEqualTo(Object objclone)
    {
      ReportGroup o=(ReportGroup)objclone;
      
      
      if(o.reportElements==null)
      {
        setReportElements(null);
      }
      else
      {
        ReportElement[] newO=new ReportElement[o.reportElements.length];
        int i;
        for(i=0;i<o.reportElements.length;i++)
        {
          ReportElement c=ReportdataFactory.createReportElement();
          c.setEqualTo(o.reportElements[i]);
          newO[i]=c;
        }
        
        setReportElements(newO);
      }
      
      
      
      setDisplayExtends(o.displayExtends);
      
      setTableOrientation(o.tableOrientation);
      
      setTablePosition(o.tablePosition);
      
      setGroupTitleNameL3(o.groupTitleNameL3);
      
      setGroupTitleNameL2(o.groupTitleNameL2);
      
      setGroupTitleNameL1(o.groupTitleNameL1);
      
      
      // Set last so that the copied flag is the final value, whatever the earlier setter events
      // may have done to it.
      setDataChanged(o.isDataChanged());
    }
    /**
     * Names the seven properties that equals and setEqualTo handle; any other name, including
     * dataChanged, gives false.
     */
    public boolean isEqualProperty(String propertyname)
    {
      if("reportElements".equals(propertyname)) return true;
       
      if("displayExtends".equals(propertyname)) return true;
       
      if("tableOrientation".equals(propertyname)) return true;
       
      if("tablePosition".equals(propertyname)) return true;
       
      if("groupTitleNameL3".equals(propertyname)) return true;
       
      if("groupTitleNameL2".equals(propertyname)) return true;
       
      if("groupTitleNameL1".equals(propertyname)) return true;
       return false;
    }
    public boolean isDataChanged()
    {
        return dataChanged; 
    }
    public boolean getDataChanged()
    {
        return isDataChanged(); 
    }
    /**
     * The event goes straight to the listener support, so it also reaches the DataChangedListener
     * registered in the constructor.
     */
    public void setDataChanged(boolean b)
    {
        Boolean oldb = Boolean.valueOf(dataChanged);
        dataChanged = b;
        
        propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
    }
/**
 * Forwards the event to each non-null element; the group itself takes no other action.
 */
public void xmlEvent(fr.ralbetor.xml.dtd2java.XmlEvent xev)
{
  if(reportElements!=null)
  {
    int i;
    for(i=0;i<reportElements.length;i++)
    {
      if(reportElements[i]!=null) reportElements[i].xmlEvent(xev);
      
    }
  }
  
}
  
	/**
	 * Only one publication can exist at a time: calling this again before revokeDatas throws
	 * IllegalStateException. Because the field is null at this point, createDataSourceSupport
	 * always builds a new support.
	 */
	public void setDatasAvailable(DDataProducer prod)
	throws AppliException
	{
		if(dataSourceSupport != null) throw new IllegalStateException("revoke non fait");
		
		dataSourceSupport = createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}
	/**
	 * Does nothing when no data is published. The finally block clears the field even if the
	 * revoke throws, so setDatasAvailable can be called again afterwards.
	 */
	public void revokeDatas()
	throws AppliException
	{
		if(dataSourceSupport == null) return ;
                try{
		dataSourceSupport.revokeDatas();
                }
                finally {
                  dataSourceSupport = null;
                }
	}
	/**
	 * Returns the existing support if there is one; otherwise it builds an inner support bound to
	 * this group.
	 */
	protected DataSourceSupport createDataSourceSupport()
	{
		if(dataSourceSupport != null) return dataSourceSupport;
		
		return new ReportGroupDataSourceSupport();
	}
	public boolean isDatasAvailable()
	{
    	if(dataSourceSupport == null) return false;
		
		return dataSourceSupport.isDatasAvailable();
	}

       /**
        * Both action lists are null, so this group offers no actions.
        */
       public fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
       {
       	  return null;
       }
       public fr.ralbetor.javax.swing.DAbstractAction[] getActionsIhm()
       {
         return null;
       }

    
    /**
     * Inner class bound to its enclosing group, whose properties it exposes as data items.
     */
    protected class ReportGroupDataSourceSupport extends DataSourceSupport
    {
    	protected ReportGroupDataSourceSupport()
    	{
    		super(ReportGroup.this);
    	}
        protected String[] getObjDataSourceNames()
        {
          return OBJDATASOURCENAMES;
        }
        
        protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
        {
            // ReportGroup implements ObjActionDescriptor, so this branch is always taken and
            // yields the group's null action list.
            if(ReportGroup.this instanceof ObjActionDescriptor)
            {
                return ((ObjActionDescriptor)ReportGroup.this).getActionsGenerales();
            }
            
            return null;
        }
            
   	/**
   	 * One producer for each scalar property, in field order. displayExtends and the element list
   	 * get no item producer; the element list is named through OBJDATASOURCENAMES.
   	 */
   	protected ArrayList createItemProducers()
   	{
       	ArrayList itemlist = new ArrayList(5);
        	itemlist.add(createTableOrientationDataItemProducer());
       	itemlist.add(createTablePositionDataItemProducer());
       	itemlist.add(createGroupTitleNameL3DataItemProducer());
       	itemlist.add(createGroupTitleNameL2DataItemProducer());
       	itemlist.add(createGroupTitleNameL1DataItemProducer());
            return itemlist;
        }
        
        /**
         * Orientation and position are offered as numbers and also as a combo box model; the title
         * producers below offer only the immediate flavours.
         */
        protected DataItemProducer createTableOrientationDataItemProducer()
        {
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ReportGroup.this, "tableOrientation");
          itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor, ComboBoxModelImmDataItem.class);
              return itprod;
        }
        protected DataItemProducer createTablePositionDataItemProducer()
        {
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ReportGroup.this, "tablePosition");
          itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor, ComboBoxModelImmDataItem.class);
              return itprod;
        }
        protected DataItemProducer createGroupTitleNameL3DataItemProducer()
        {
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ReportGroup.this, "groupTitleNameL3");
          itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
              return itprod;
        }
        protected DataItemProducer createGroupTitleNameL2DataItemProducer()
        {
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ReportGroup.this, "groupTitleNameL2");
          itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
              return itprod;
        }
        protected DataItemProducer createGroupTitleNameL1DataItemProducer()
        {
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ReportGroup.this, "groupTitleNameL1");
          itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
              return itprod;
        }
    }
    
	  /** idem Object.toString() mais affiche l'index */
	 public String toString() 
	 {
      // The instance number from the constructor takes the place of the hash code, which this
      // class does not supply.
      return getClass().getName() + '@' + Integer.toString(idNum);
	 }
}
