/*
 * Holds a report's three language labels, a default-language index and an array of ReportGroup
 * children, and publishes every change as a property change event through one
 * PropertyChangeSupport; the constructor registers a DataChangedListener on it. Changes to the
 * group array are mirrored into a DefaultMutableTreeNode tree through TreeNodeSupport.updateTree,
 * with child positions counted by getInsertionIndex. clone, equals and setEqualTo copy or compare
 * the whole tree of groups. Access as a data source is started by setDatasAvailable and must be
 * ended by revokeDatas before it can start again; an inner DataSourceSupport exposes the four
 * scalar properties as item producers.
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

/**
 * Report Data Class<BR>
*/
public class ReportData implements fr.ralbetor.java.lang.DCloneable,DataChangedSupport, DPropertyChangeSupport,TreeNodeElement,XmlEventListener,DataSource,ObjActionDescriptor{


    /**
     * Constantes
     */
    public static final String DTD2JAVA_VERSION = "1.0";

    /**
     * Default Language (Enum) 
     */
    public static final String[] DEFAULTLANGUAGE = {
        "LANGUAGE1",
        "LANGUAGE2",
        "LANGUAGE3",
    };

    //DefaultLanguage: LANGUAGE1
    public static final int DEFAULTLANGUAGE_LANGUAGE1 = 0;
    //DefaultLanguage: LANGUAGE2
    public static final int DEFAULTLANGUAGE_LANGUAGE2 = 1;
    //DefaultLanguage: LANGUAGE3
    public static final int DEFAULTLANGUAGE_LANGUAGE3 = 2;

    /**
     * Noms (propriétés) utilisables comme OBJ
     */
    protected static final String[] OBJDATASOURCENAMES = {
        "reportGroups"
    };


    private String language3;
    private String language2;
    private String language1;
    /**
     * Holds an index into DEFAULTLANGUAGE (0 to 2 by the constants), but setDefaultLanguage stores
     * whatever int it is given.
     */
    private int defaultLanguage = DEFAULTLANGUAGE_LANGUAGE1;
    /**
     * May be null, meaning no groups, and may contain null slots; a null slot has no tree node and
     * is skipped when tree positions are counted.
     */
    private ReportGroup[] reportGroups;
    /**
     * Static counter shared by every instance of this class and its subclasses; each constructor
     * call takes the next value into idNum, which only toString reads. Object.clone copies idNum,
     * so a clone prints the same number as its source.
     */
    private static int occNum = 0;
    private transient int idNum;

    /**
     * Constructeur
     *
     */
    public ReportData() {
        idNum = ++occNum;
        //Utilitaire:DataChangedListener
        DataChangedListener listener=new DataChangedListener();
        // Field initializers run before the constructor body, so propertyChangeListeners already
        // exists here and the listener sees every later property event.
        addPropertyChangeListener(listener);
    }

    public void setLanguage3(String value) {
        String oldlanguage3 = this.language3;
        this.language3 = value;
        doFirePropertyChange("language3",oldlanguage3,value);
    }

    public String getLanguage3() {
        return language3;
    }

    public void setLanguage2(String value) {
        String oldlanguage2 = this.language2;
        this.language2 = value;
        doFirePropertyChange("language2",oldlanguage2,value);
    }

    public String getLanguage2() {
        return language2;
    }

    public void setLanguage1(String value) {
        String oldlanguage1 = this.language1;
        this.language1 = value;
        doFirePropertyChange("language1",oldlanguage1,value);
    }

    public String getLanguage1() {
        return language1;
    }

    public void setDefaultLanguage(int value) {
        int olddefaultLanguage = this.defaultLanguage;
        // Boxed so the Object overload of doFirePropertyChange is used; PropertyChangeSupport
        // fires nothing when old and new are equal and non-null, so setting the same index again
        // sends no event.
        Object olddefaultLanguageObj = new Integer(olddefaultLanguage);
        Object newdefaultLanguageObj = new Integer(value);
        this.defaultLanguage = value;
        doFirePropertyChange("defaultLanguage",olddefaultLanguageObj,newdefaultLanguageObj);
    }

    public int getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setReportGroups(ReportGroup[] groups) {
        ReportGroup[] oldreportGroups = this.reportGroups;
        // For "reportGroups" with index 0, getInsertionIndex counts no slots, so nodeIndex is
        // always 0 here; it is read before the field is replaced.
        int nodeIndex = getInsertionIndex("reportGroups", 0);
        this.reportGroups = groups;
        // Arrays compare by identity, so the event fires whenever a different array object is
        // passed, even with the same contents.
        doFirePropertyChange("reportGroups",oldreportGroups,groups);
        int oldLength=0, newLength=0;
        int nbNodes = 0;
        DefaultMutableTreeNode oldNode, newNode;
        if (oldreportGroups != null)
            oldLength = oldreportGroups.length;
        if (groups != null)
            newLength = groups.length;
        int total = Math.max(oldLength,newLength);
        // A growing or same-size array is walked from slot 0 upward, a shrinking one from its last
        // old slot downward; in both cases every slot of the longer array is visited once.
        int step = (oldLength <= newLength ? 1 : -1);
        int start = (step > 0 ? 0 : total - 1);
        int index = start;
        for (int count = 0; count < total; count++) {
            oldNode = null;
            if (oldreportGroups != null && index < oldLength && oldreportGroups[index] != null) {
                oldNode = oldreportGroups[index].getTreeNode();
            }
            newNode = null;
            if (groups != null && index < newLength && groups[index] != null) {
                newNode = groups[index].getTreeNode();
            }
            // Growing case: the position is nodeIndex plus the non-null new groups already
            // handled. For old [a] and new [a,b]: slot 0 gives pos 0, slot 1 gives pos 1.
            int pos = nodeIndex + nbNodes;
            // Shrinking case: the position counts non-null old groups before this slot. For old
            // [a,b,c] and new [a,c]: slot 2 (c to nothing) at pos 2, slot 1 (b to c) at pos 1,
            // slot 0 (a to a) at pos 0.
            if (step < 0) {
                pos = nodeIndex;
                for (int i = 0; i < index; i++)
                    if (oldreportGroups[i] != null) pos++;
            }
            TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode,
               "reportGroups", pos);
            if (newNode != null) nbNodes++;
            index += step;
        }
    }

    public ReportGroup[] getReportGroups() {
        return reportGroups;
    }

    public void setReportGroupsAt(ReportGroup group, int indx0) {
        // Requires a non-null array and indx0 inside it; otherwise the array access throws before
        // anything changes.
        ReportGroup oldreportGroups = this.reportGroups[indx0];
        int nodeIndex = getInsertionIndex("reportGroups",indx0);
        this.reportGroups[indx0] = group;
        // Unlike setReportGroups, this event carries the single old and new group rather than
        // arrays.
        doFirePropertyChange("reportGroups",oldreportGroups,group);
        DefaultMutableTreeNode oldNode=null, newNode=null;
        if (oldreportGroups != null)
            oldNode = oldreportGroups.getTreeNode();
        if (group != null)
            newNode = group.getTreeNode();
        // nodeIndex counts the non-null groups before indx0, which is where this slot's node sits;
        // replacing with null leaves the slot counted as absent next time.
        TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode,
           "reportGroups",nodeIndex);
    }

    public void addReportGroups(ReportGroup group) {
        // Wraps the one group into an array so the array version does the append; a null group
        // adds a null slot.
        ReportGroup groups[] = {group};
        addReportGroups(groups);
    }

    public int getReportGroupsLength() {
        int ln = 0;
        if (reportGroups != null) {
            ln = reportGroups.length;
        }
        return ln;
    }

    /**
     * groups must not be null. A new array is always built, so setReportGroups receives a fresh
     * reference, fires its event and adds the tree nodes for the appended slots.
     */
    public void addReportGroups(ReportGroup groups[]) {
        ReportGroup[] newreportGroups;
        ReportGroup[] oldreportGroups = this.reportGroups;
        int indxdeb = 0;
        if (oldreportGroups != null) {
            indxdeb = oldreportGroups.length;
            newreportGroups = new ReportGroup[indxdeb + groups.length];
            System.arraycopy(oldreportGroups,0,newreportGroups,0,indxdeb);
            System.arraycopy(groups,0,newreportGroups,indxdeb,groups.length);
        }
        else {
            newreportGroups = new ReportGroup[groups.length];
            System.arraycopy(groups,0,newreportGroups,0,groups.length);
        }
        setReportGroups(newreportGroups);
    }

    /**
     * No null or range check: a null array or bad index throws from the array access.
     */
    public ReportGroup getReportGroups(int indx0) {
        return reportGroups[indx0];
    }

    /**
     * indx counts from 0 while the error message counts from 1. With no groups at all the call
     * just sets null again without error. Example: [a,b,c] with indx 1 copies a, then c, giving
     * [a,c]; removing the last remaining group leaves null, not an empty array.
     */
    public void removeReportGroups(int indx) throws AppliError {
        ReportGroup[] oldreportGroups = this.reportGroups;
        ReportGroup[] newreportGroups = null;
        if (oldreportGroups != null) {
            if (indx >= oldreportGroups.length) {
                throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
            }
            if (oldreportGroups.length > 1) {
                newreportGroups = new ReportGroup[oldreportGroups.length-1];
                if (indx > 0) System.arraycopy(oldreportGroups,0,newreportGroups,0,indx);
                if (indx < oldreportGroups.length-1) System.arraycopy(oldreportGroups,indx+1,newreportGroups,indx,oldreportGroups.length-indx-1);
            }
        }
        setReportGroups(newreportGroups);
    }

    /**
     * --- PropertyChanges ---
     */
        // DPropertyChangeSupport implementation

        protected transient PropertyChangeSupport propertyChangeListeners =
           new PropertyChangeSupport(this);


        public synchronized void addPropertyChangeListener(PropertyChangeListener l)
        {
            propertyChangeListeners.addPropertyChangeListener(l);
        }

        public synchronized void addPropertyChangeListener(String propertyName,
            PropertyChangeListener l) {
            propertyChangeListeners.addPropertyChangeListener(propertyName, l);
        }

        public synchronized void removePropertyChangeListener(
            PropertyChangeListener l) {
            propertyChangeListeners.removePropertyChangeListener(l);
        }

        public synchronized void removePropertyChangeListener(
            String propertyName, PropertyChangeListener l) {
            propertyChangeListeners.removePropertyChangeListener(propertyName,
                                                                 l);
        }

        public synchronized boolean hasListeners(String propertyName) {
            return propertyChangeListeners.hasListeners(propertyName);
        }

        public void firePropertyChange(PropertyChangeEvent evt)
        {
            propertyChangeListeners.firePropertyChange(evt);
        }

        public void firePropertyChange(String propertyName,
            boolean oldValue, boolean newValue)
        {
            propertyChangeListeners.firePropertyChange(propertyName,
                oldValue, newValue);
        }

        public void firePropertyChange(String propertyName,
            int oldValue, int newValue)
        {
            propertyChangeListeners.firePropertyChange(propertyName,
                oldValue, newValue);
        }

        public void firePropertyChange( String propertyName,
            Object oldValue, Object newValue)
        {
            propertyChangeListeners
                .firePropertyChange(propertyName, oldValue, newValue);
        }

        protected transient VetoableChangeSupport vetoableChangeListeners =
            new VetoableChangeSupport(this);

        public synchronized void addVetoableChangeListener(VetoableChangeListener l) {   
            vetoableChangeListeners.addVetoableChangeListener(l);
        }

        public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {   
            vetoableChangeListeners.removeVetoableChangeListener(l);
        }

        protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
        {
            doFirePropertyChange(propertyName,
                   new Integer(oldValue),
                   new Integer(newValue));
        }

        protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
        {
            doFirePropertyChange(propertyName,
                   Boolean.valueOf(oldValue),
                   Boolean.valueOf(newValue));
        }

        /**
         * Every setter in this class ends up here, so all property events go through
         * propertyChangeListeners.
         */
        protected void doFirePropertyChange(String propertyName,
           Object oldValue, Object newValue)
        {
            propertyChangeListeners
                      .firePropertyChange(propertyName, oldValue, newValue);
        }
    /****** Fin - PropertyChanges ******/

    /**
     * --- TreeNodeElement ---
     */
    private transient DefaultMutableTreeNode treeNode
        = new DefaultMutableTreeNode(this,true);

    /**
     * The node's user object is this ReportData; group nodes are attached under it, and clone
     * gives the copy its own node.
     */
    public DefaultMutableTreeNode getTreeNode() {
        return treeNode;
    }

    /**
     * Retourne le ReportData qui contient l'élément
     * @param te un élément d'un arbre ayant un ReportData en racine locale
     */
    public static ReportData getReportData(TreeNodeElement te) {
        // getUserObjectPath lists user objects from the root down to te's node, so scanning from
        // the end returns the nearest ReportData, te itself if it is one, or null when none is
        // above it.
        DefaultMutableTreeNode tn = te.getTreeNode();
        Object[] path = tn.getUserObjectPath();
        for (int i = path.length-1; i >= 0; i--) {
            if (path[i] instanceof ReportData)
                return (ReportData)path[i];
        }
        return null;
    }
    
    /**
     * For "reportGroups" counts non-null groups in slots before indexVar: [a,null,b] with indexVar
     * 2 gives 1. Any other name counts all non-null groups.
     */
    protected int getInsertionIndex(String nomVar, int indexVar) {
        int index = 0;
        if (nomVar.equals("reportGroups")) {
            if (reportGroups != null) {
                for (int i = 0; i < reportGroups.length && i < indexVar; i++) {
                    if (reportGroups[i] != null) index++;
                }
            }
            return index;
        }
        if (reportGroups != null) {
            for (int i = 0; i < reportGroups.length; i++) {
                if (reportGroups[i] != null) index++;
            }
        }
        return index;
    }
    /****** Fin - TreeNodeElement ******/

    /**
     * Clone de l'arbre
     */
    public Object clone() throws CloneNotSupportedException {
        try {
            // super.clone copies the fields by reference. The group array is then deep-cloned so
            // the clone does not share groups with the original. A null element stays null.
            ReportData leclone=(ReportData)super.clone();
            // The copy gets its own listener supports and tree node, so events and tree changes on
            // it never reach the original; the DataChangedListener is added again as the
            // constructor does.
            leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
            leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
            leclone.treeNode = new DefaultMutableTreeNode(leclone,true);
            // The copy starts with no data source, so setDatasAvailable can be called on it even
            // while the original is active.
            leclone.dataSourceSupport = null;
            leclone.addPropertyChangeListener(new DataChangedListener());
            if (reportGroups != null) {
                leclone.reportGroups = new ReportGroup[reportGroups.length];
                for (int i = 0; i < reportGroups.length; i++) {
                    if (reportGroups[i] == null) continue;
                    leclone.reportGroups[i] = (ReportGroup)reportGroups[i].clone();
                    // Each cloned group's node is attached under the copy's node, at the slot
                    // number i.
                    TreeNodeSupport.updateTree(leclone.treeNode, null,
                       leclone.reportGroups[i].getTreeNode(), "reportGroups", i);
                }
            }
            return leclone;
        } catch (CloneNotSupportedException ce) {
            // The failure is reported through AppliError and then rethrown to the caller.
            new AppliError(ce).processException();
            throw ce;
        }
    }

    /**
     * hashcode et equals
     */
    public int hashCode() {
        // hashCode n'est pas défini sur cet objet.
        throw new RuntimeException("hashCode undefined !");
    }
    /**
     * Compares the groups slot by slot and then the three labels and defaultLanguage; listeners,
     * tree nodes, dataChanged and idNum are not compared. hashCode throws, so instances cannot
     * serve as keys in hash-based collections.
     */
    public boolean equals(Object obj) {
        // Iso-Object ?
        if (this == obj) return true;
        // Mauvais paramètre -> non égal
        if (obj == null || !(obj instanceof ReportData)) return false;
        // Si surclasse clonable: comparaison par la surclasse
        if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(ReportData.class.getSuperclass())) {
            // ReportData extends Object directly, so the test above is false and this identity
            // check never runs.
            if (!super.equals(obj)) return false;
        }
        ReportData o = (ReportData) obj;
        if (this.reportGroups == null) {
            if (o.reportGroups != null) return false;
        }
        else {
            if (o.reportGroups == null) return false;
            if (this.reportGroups.length != o.reportGroups.length) return false;
            for (int attr1_i = 0; attr1_i < this.reportGroups.length; attr1_i++) {
                if (this.reportGroups[attr1_i] == null) {
                    if (o.reportGroups[attr1_i] != null) return false;
                }
                else {
                    if (!this.reportGroups[attr1_i].equals(o.reportGroups[attr1_i]))
                        return false;
                }
            }
        }
        if (this.language3 == null) {
            if (o.language3 != null) return false;
        }
        else {
            if (!this.language3.equals(o.language3)) return false;
        }
        if (this.language2 == null) {
            if (o.language2 != null) return false;
        }
        else {
            if (!this.language2.equals(o.language2)) return false;
        }
        if (this.language1 == null) {
            if (o.language1 != null) return false;
        }
        else {
            if (!this.language1.equals(o.language1)) return false;
        }
        if (this.defaultLanguage != o.defaultLanguage) return false;
        return true;
    }
    /**
     * Copies through the setters, so each change fires its event and the tree is rebuilt. Groups
     * are new ReportGroup objects from the factory filled by their own setEqualTo, not shared with
     * o; o must be a ReportData or the cast throws.
     */
    public void setEqualTo(Object objclone) {
        ReportData o = (ReportData) objclone;
        if (o.reportGroups == null) {
            setReportGroups(null);
        }
        else {
            ReportGroup[] newO = new ReportGroup[o.reportGroups.length];
            for (int i = 0; i < o.reportGroups.length; i++) {
                ReportGroup c = ReportdataFactory.createReportGroup();
                c.setEqualTo(o.reportGroups[i]);
                newO[i] = c;
            }
            setReportGroups(newO);        }
        setLanguage3(o.language3);
        setLanguage2(o.language2);
        setLanguage1(o.language1);
        setDefaultLanguage(o.defaultLanguage);
        // Set last, so o's flag overrides any change the setter events above may have made to it.
        setDataChanged(o.isDataChanged());
    }
    /**
     * True exactly for the five properties that equals compares; "dataChanged" and other names
     * give false.
     */
    public boolean isEqualProperty(String propertyname) {
        if ("reportGroups".equals(propertyname)) return true;
        if ("language3".equals(propertyname)) return true;
        if ("language2".equals(propertyname)) return true;
        if ("language1".equals(propertyname)) return true;
        if ("defaultLanguage".equals(propertyname)) return true;
        return false;

    }
    /****** Fin - hashcode et equals ******/

    /**
     * --- DataChangedSupport ---
     */
    private transient boolean dataChanged;
    public boolean isDataChanged() {
        return dataChanged;
    }

    // Rétro-compatibilité
    public boolean getDataChanged() {
        return isDataChanged();
    }

    /**
     * Fires directly on propertyChangeListeners; Boolean.TRUE and Boolean.FALSE compare equal to
     * themselves, so setting the same value sends no event.
     */
    public void setDataChanged(boolean changed) {
        Boolean oldChanged = this.dataChanged ? Boolean.TRUE:Boolean.FALSE;
        this.dataChanged = changed;
        propertyChangeListeners.firePropertyChange("dataChanged", oldChanged, this.dataChanged? Boolean.TRUE:Boolean.FALSE);
    }

    /****** Fin - DataChangedSupport ******/

    /**
     * --- XmlEventListener ---
     */
    public void xmlEvent(XmlEvent xev) {
        // Passes the event down to each non-null group; this object has no other response to it.
        if (reportGroups != null) {
            for (int i = 0; i < reportGroups.length; i++) {
                if (reportGroups[i] != null) reportGroups[i].xmlEvent(xev);
            }
        }
    }
    /****** Fin - XmlEventListener ******/

    /**
     * --- DataSource ---
     */
    // Implémentation au moyen d'un DataSourceSupport standard
    protected DataSourceSupport dataSourceSupport;

    /**
     * setDatasAvailable: Démarrage de la fourniture des données
     * @param prod Le DataProducer associé
     * @throws AppliException Propagation des exceptions éventuelles
     */
    public void setDatasAvailable(DDataProducer prod) throws AppliException {
        // A second start without revokeDatas in between is rejected.
        if (dataSourceSupport != null) throw new IllegalStateException("revoke non fait");
        dataSourceSupport = createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
    }

    /**
     * revokeDatas: Arret de la fourniture des données
     * @throws AppliException Propagation des exceptions éventuelles
     */
    public void revokeDatas() throws AppliException {
        if (dataSourceSupport == null) return;
        try {
            dataSourceSupport.revokeDatas();
        }
        finally {
            // Cleared even if revoking throws, so setDatasAvailable can be called again
            // afterwards.
            dataSourceSupport = null;
        }
    }

    /**
     * createDataSourceSupport: Création du DataSourceSupport utilisé
     * Peut etre surchargée.
     * @return Le DataSourceSupport utilisé
     */
    protected DataSourceSupport createDataSourceSupport() {
        // Reuses an existing support if one is set; from setDatasAvailable the field is always
        // null at this point, so a new one is made.
        if (dataSourceSupport != null) return dataSourceSupport;
        return new ReportDataDataSourceSupport();
    }

    /**
     * isDatasAvailable: Retourne true si les données sont disponibles...
     * Peut etre surchargée.
     * @return true / false
     */
    public boolean isDatasAvailable() {
        if (dataSourceSupport == null) return false;
        return dataSourceSupport.isDatasAvailable();
    }

    // Implémentation du DataSourceSupport
    protected class ReportDataDataSourceSupport extends DataSourceSupport
    {
        protected ReportDataDataSourceSupport()
        {
            // Binds the support to the enclosing ReportData as its source.
            super(ReportData.this);
        }

        protected String[] getObjDataSourceNames()
        {
            return OBJDATASOURCENAMES;
        }

        protected DAbstractAction[] getActionsGenerales()
        {
            // ReportData implements ObjActionDescriptor, so this holds and calls the outer
            // object's getActionsGenerales, which returns null in this class.
            if (ReportData.this instanceof ObjActionDescriptor) {
                return ( (ObjActionDescriptor) ReportData.this).getActionsGenerales();
            }
            return null;
        }

        protected ArrayList createItemProducers()
        {
            // One producer per scalar property, in a fixed order; the groups are named only
            // through OBJDATASOURCENAMES.
            ArrayList itemlist = new ArrayList(4);
            itemlist.add(createLanguage3DataItemProducer());
            itemlist.add(createLanguage2DataItemProducer());
            itemlist.add(createLanguage1DataItemProducer());
            itemlist.add(createDefaultLanguageDataItemProducer());
            return itemlist;
        }

        protected DataItemProducer createLanguage3DataItemProducer()
        {
            // Binds to the bean property "language3" and offers the null, immediate and
            // D-immediate flavors as DefaultImmediateDataItem; the next two producers do the same
            // for language2 and language1.
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ReportData.this, "language3");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
            return itprod;
        }

        protected DataItemProducer createLanguage2DataItemProducer()
        {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ReportData.this, "language2");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
            return itprod;
        }

        protected DataItemProducer createLanguage1DataItemProducer()
        {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ReportData.this, "language1");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
            return itprod;
        }

        protected DataItemProducer createDefaultLanguageDataItemProducer()
        {
            // The int property uses NumberImmediateDataItem for the three common flavors plus the
            // number flavor, and also offers a combo-box-model flavor.
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ReportData.this, "defaultLanguage");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,ComboBoxModelImmDataItem.class);
            return itprod;
        }
    }
    /****** Fin - DataSource ******/

    /**
     * --- ObjActionDescriptor ---
     */
    protected String actionDescriptor;

    /**
     * Both action lists are null here, so this class offers no actions; subclasses may return
     * their own.
     */
    public DAbstractAction[] getActionsIhm() {
        return null;
    }
    public DAbstractAction[] getActionsGenerales() {
        return null;
    }
    /****** Fin - ObjActionDescriptor ******/

    /**
     * toString
     *
     * @return String
     */
    public String toString()
    {
        // Gives the runtime class name and instance number, for example "...ReportDataEx@3" for
        // the third instance created.
        return this.getClass().getName() + '@' + Integer.toString(idNum);
    }
}
