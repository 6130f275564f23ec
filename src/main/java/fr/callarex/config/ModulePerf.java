/*
 * Holds two throughputs, a serial number and two paths as a JavaBean whose setters first ask
 * vetoable listeners and then notify property listeners, and each instance subscribes a
 * DataChangedListener when built. Equality compares exactly those five fields, setEqualTo copies
 * them through the setters, and isEqualProperty names them. The same values can be published as
 * data items: setDatasAvailable builds an inner DataSourceSupport that exposes one bean-backed
 * producer per field. revokeDatas must run before the values are published again.
 */
package fr.callarex.config;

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
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;


public class ModulePerf implements fr.ralbetor.java.lang.DCloneable, DataChangedSupport, DPropertyChangeSupport, XmlEventListener, DataSource {
    public static final String DTD2JAVA_VERSION = "1.0";
    /**
     * Throughputs and serial start at 0 and the paths at null until a setter or setEqualTo assigns
     * them.
     */
    private double debitUsb;
    private int serial;
    private double debitFibre;
    private String fibrePath;
    private String usbPath;



    /**
     * Each new instance takes the next value of the shared occNum counter as idNum, so the first
     * one built gets 1 and the second 2. A DataChangedListener is then subscribed to every
     * property.
     */
    public ModulePerf() {
        super();
        idNum = ++occNum;

        DataChangedListener listener0 = new DataChangedListener();
        addPropertyChangeListener(listener0);
    }

    /**
     * Setters share one order: the vetoable event fires with the boxed old and new values before
     * the field is assigned, so a PropertyVetoException leaves the field and the property
     * listeners untouched. Both supports skip firing when old and new are equal and non-null, so
     * setDebitUsb(2.5) on a value already 2.5 sends no event.
     */
    public void setDebitUsb(final double thisval)
                    throws PropertyVetoException {
        double olddebitUsb = debitUsb;
        Object olddebitUsbObj = new Double(olddebitUsb);
        Object newdebitUsbObj = new Double(thisval);
        vetoableChangeListeners.fireVetoableChange("debitUsb",
            olddebitUsbObj, newdebitUsbObj);
        debitUsb = thisval;
        doFirePropertyChange("debitUsb", olddebitUsbObj, newdebitUsbObj);
    }

    public double getDebitUsb() {
        return debitUsb;
    }

    /**
     * Serial is boxed as Integer so it follows the same Object-based veto and change path as the
     * doubles.
     */
    public void setSerial(final int thisval) throws PropertyVetoException {
        int oldserial = serial;
        Object oldserialObj = new Integer(oldserial);
        Object newserialObj = new Integer(thisval);
        vetoableChangeListeners.fireVetoableChange("serial", oldserialObj,
            newserialObj);
        serial = thisval;
        doFirePropertyChange("serial", oldserialObj, newserialObj);
    }

    public int getSerial() {
        return serial;
    }

    public void setDebitFibre(final double thisval)
                       throws PropertyVetoException {
        double olddebitFibre = debitFibre;
        Object olddebitFibreObj = new Double(olddebitFibre);
        Object newdebitFibreObj = new Double(thisval);
        vetoableChangeListeners.fireVetoableChange("debitFibre",
            olddebitFibreObj, newdebitFibreObj);
        debitFibre = thisval;
        doFirePropertyChange("debitFibre", olddebitFibreObj, newdebitFibreObj);
    }

    public double getDebitFibre() {
        return debitFibre;
    }

    /**
     * String paths pass straight through and null is allowed; null to null still fires both
     * events, because the supports only suppress a pair that is non-null and equal.
     */
    public void setFibrePath(final String thisval)
                      throws PropertyVetoException {
        String oldfibrePath = fibrePath;
        vetoableChangeListeners.fireVetoableChange("fibrePath", oldfibrePath,
            thisval);
        fibrePath = thisval;
        doFirePropertyChange("fibrePath", oldfibrePath, thisval);
    }

    public String getFibrePath() {
        return fibrePath;
    }

    public void setUsbPath(final String thisval)
                    throws PropertyVetoException {
        String oldusbPath = usbPath;
        vetoableChangeListeners.fireVetoableChange("usbPath", oldusbPath,
            thisval);
        usbPath = thisval;
        doFirePropertyChange("usbPath", oldusbPath, thisval);
    }

    public String getUsbPath() {
        return usbPath;
    }




    /**
     * Marked transient; its event source is this instance, which is why clone replaces it rather
     * than sharing the original's.
     */
    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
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
        propertyChangeListeners.removePropertyChangeListener(propertyName, l);
    }

    /**
     * Also counts listeners registered for all properties; since the constructor adds one, this is
     * true for any name on an instance built through the constructor.
     */
    public synchronized boolean hasListeners(String propertyName) {
        return propertyChangeListeners.hasListeners(propertyName);
    }

    /**
     * These public overloads pass straight to the support; with the boolean and int forms the
     * support boxes and compares the values, so equal old and new values send nothing.
     */
    public void firePropertyChange(PropertyChangeEvent evt) {
        propertyChangeListeners.firePropertyChange(evt);
    }

    public void firePropertyChange(String propertyName, boolean oldValue,
        boolean newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue,
            newValue);
    }

    public void firePropertyChange(String propertyName, int oldValue,
        int newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue,
            newValue);
    }

    public void firePropertyChange(String propertyName, Object oldValue,
        Object newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue,
            newValue);
    }



    /**
     * Consulted by every setter before it writes; a listener that throws PropertyVetoException
     * cancels the write and the change event.
     */
    protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

    public synchronized void addVetoableChangeListener(
        VetoableChangeListener l) {
        vetoableChangeListeners.addVetoableChangeListener(l);
    }

    public synchronized void removeVetoableChangeListener(
        VetoableChangeListener l) {
        vetoableChangeListeners.removeVetoableChangeListener(l);
    }


    /**
     * Boxes the int and routes it to the Object overload, which the setters call directly.
     */
    protected void doFirePropertyChange(final String propertyName,
        final int oldValue, final int newValue) {
        doFirePropertyChange(propertyName, new Integer(oldValue),
            new Integer(newValue));
    }

    protected void doFirePropertyChange(final String propertyName,
        final boolean oldValue, final boolean newValue) {
        doFirePropertyChange(propertyName, Boolean.valueOf(oldValue),
            Boolean.valueOf(newValue));
    }

    protected void doFirePropertyChange(final String propertyName,
        final Object oldValue, final Object newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue,
            newValue);
    }



    /**
     * super.clone() makes a shallow copy; the clone then gets its own listener support objects,
     * with itself as event source, and no dataSourceSupport. It keeps the same idNum.
     * The error is reported, then rethrown to the caller.
     */
    public Object clone() throws CloneNotSupportedException {
        try {
            final ModulePerf leclone = (ModulePerf) super.clone();
            leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
            leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
            leclone.dataSourceSupport = null;
            // The fresh support has no listeners, so the DataChangedListener that the constructor
            // would add is attached here by hand.
            leclone.addPropertyChangeListener(new DataChangedListener());

            return leclone;
        } catch (CloneNotSupportedException exc) {
            new AppliError(exc).processException();
            throw exc;
        }

    }

    public int hashCode() {
        throw new RuntimeException("hashCode undefined !");

    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || !(obj instanceof ModulePerf)) {
            return false;
        }

        // ModulePerf extends Object, which is not DCloneable, so this test is false and Object's
        // identity equals never rejects a distinct instance with equal fields.
        if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(
                    ModulePerf.class.getSuperclass()) && !super.equals(obj)) {
            return false;
        }

        final ModulePerf o = (ModulePerf) obj;

        // Doubles are compared with ==, so two NaN values differ while 0.0 and -0.0 match.
        if (!(debitUsb == o.debitUsb)) {
            return false;
        }

        if (!(serial == o.serial)) {
            return false;
        }

        if (!(debitFibre == o.debitFibre)) {
            return false;
        }

        // Paths compare by content, with null equal only to null.
        if (fibrePath == null) {
            if (o.fibrePath != null) {
                return false;
            }
        } else if (!fibrePath.equals(o.fibrePath)) {
            return false;
        }

        if (usbPath == null) {
            if (o.usbPath != null) {
                return false;
            }
        } else if (!usbPath.equals(o.usbPath)) {
            return false;
        }

        return true;
    }

    /**
     * Copies through the setters, so vetoable listeners may refuse and each change fires events;
     * fields go in declaration order, then dataChanged. A veto stops at that setter, leaving
     * earlier fields already copied, and is reported rather than rethrown. An argument that is not
     * a ModulePerf raises ClassCastException, which is not caught.
     */
    public void setEqualTo(Object objclone) {
        try {
            final ModulePerf o = (ModulePerf) objclone;

            this.setDebitUsb(o.debitUsb);
            this.setSerial(o.serial);
            this.setDebitFibre(o.debitFibre);
            this.setFibrePath(o.fibrePath);
            this.setUsbPath(o.usbPath);
            this.setDataChanged(o.isDataChanged());
        } catch (PropertyVetoException exc) {
            new AppliError(exc).processException();
        }
    }

    /**
     * True for exactly the five names that equals compares; dataChanged and any other name,
     * including null, give false.
     */
    public boolean isEqualProperty(String propertyname) {
        if ("debitUsb".equals(propertyname)) {
            return true;
        } else if ("serial".equals(propertyname)) {
            return true;
        } else if ("debitFibre".equals(propertyname)) {
            return true;
        } else if ("fibrePath".equals(propertyname)) {
            return true;
        } else if ("usbPath".equals(propertyname)) {
            return true;
        } else {
            return false;
        }
    }

    
    /**
     * Transient flag kept apart from the compared fields: equals ignores it, but setEqualTo copies
     * it.
     */
    private transient boolean dataChanged;
    public boolean isDataChanged() {
        return dataChanged;
    }
    public boolean getDataChanged() {
        return isDataChanged();
    }
    public void setDataChanged(boolean value) {
        // The old value is boxed so the support can compare it with the new one; setting the same
        // value twice fires nothing the second time.
        Boolean oldb = this.dataChanged;
        this.dataChanged = value;
        this.propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
    }
    
    
    /**
     * Static counter shared by all instances; idNum keeps its value at construction and only
     * toString reads it.
     */
    private static int occNum = 0;
    private transient int idNum;

    public void xmlEvent(XmlEvent xev) {
    }


    protected DataSourceSupport dataSourceSupport;

    /**
     * Publishing twice without revokeDatas in between throws IllegalStateException; otherwise a
     * new support is created and handed the producer.
     */
    public void setDatasAvailable(DDataProducer prod) throws AppliException {
        if (dataSourceSupport != null) {
            throw new IllegalStateException("revoke non fait");
        }

        dataSourceSupport = createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
    }

    /**
     * Does nothing when not published; otherwise the support is revoked and the field cleared even
     * if revoking throws, so setDatasAvailable can be called again afterwards.
     */
    public void revokeDatas() throws AppliException {
        if (dataSourceSupport == null) {
            return;
        }

        try {
            dataSourceSupport.revokeDatas();
        } finally {
            dataSourceSupport = null;
        }
    }

    /**
     * Reuses an existing support, but setDatasAvailable only calls this once the field is null, so
     * that path builds a new inner support each time.
     */
    protected DataSourceSupport createDataSourceSupport() {

        if (dataSourceSupport != null) {
            return dataSourceSupport;
        }

        return new ModulePerfDataSourceSupport();
    }

    /**
     * False both before publishing and after revokeDatas, since both leave the field null.
     */
    public boolean isDatasAvailable() {
        if (dataSourceSupport == null) {
            return false;
        }

        return dataSourceSupport.isDatasAvailable();
    }

    /**
     * Shows the class name and construction counter, e.g. fr.callarex.config.ModulePerf@3 for the
     * third instance; a clone prints the same number as its source.
     */
    public String toString() {
        return getClass().getName() + '@' + Integer.toString(idNum);
    }


    /**
     * Inner class, so each producer it creates reads and writes the enclosing instance's
     * properties by name.
     */
    protected class ModulePerfDataSourceSupport extends DataSourceSupport {
        protected ModulePerfDataSourceSupport() {
            super(ModulePerf.this);
        }

        /**
         * ModulePerf itself does not implement ObjActionDescriptor, so this returns null unless a
         * subclass does.
         */
        protected DAbstractAction[] getActionsGenerales() {
            if (ModulePerf.this instanceof ObjActionDescriptor) {
                return ((ObjActionDescriptor) ModulePerf.this).getActionsGenerales();
            }

            return null;
        }

        /**
         * Five producers, one per property, in the same order as the fields; the initial capacity
         * of 5 matches that count.
         */
        protected ArrayList createItemProducers() {
            ArrayList itemlist = new ArrayList(5);
            itemlist.add(createDebitUsbDataItemProducer());
            itemlist.add(createSerialDataItemProducer());
            itemlist.add(createDebitFibreDataItemProducer());
            itemlist.add(createFibrePathDataItemProducer());
            itemlist.add(createUsbPathDataItemProducer());

            return itemlist;
        }

        /**
         * Numeric properties map the null flavor and three access flavors, including the
         * number-specific one, to NumberImmediateDataItem.
         */
        protected DataItemProducer createDebitUsbDataItemProducer() {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ModulePerf.this,
                    "debitUsb");

            itprod.addFlavor(DDataFlavor.NULL_FLAVOR,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);

            return itprod;
        }

        protected DataItemProducer createSerialDataItemProducer() {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ModulePerf.this,
                    "serial");

            itprod.addFlavor(DDataFlavor.NULL_FLAVOR,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);

            return itprod;
        }

        protected DataItemProducer createDebitFibreDataItemProducer() {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ModulePerf.this,
                    "debitFibre");

            itprod.addFlavor(DDataFlavor.NULL_FLAVOR,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);

            return itprod;
        }

        /**
         * Path properties get only three flavors, without the number flavor, and use
         * DefaultImmediateDataItem.
         */
        protected DataItemProducer createFibrePathDataItemProducer() {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ModulePerf.this,
                    "fibrePath");

            itprod.addFlavor(DDataFlavor.NULL_FLAVOR,
                fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);

            return itprod;
        }

        protected DataItemProducer createUsbPathDataItemProducer() {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ModulePerf.this,
                    "usbPath");

            itprod.addFlavor(DDataFlavor.NULL_FLAVOR,
                fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
                fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);

            return itprod;
        }


    }
}
