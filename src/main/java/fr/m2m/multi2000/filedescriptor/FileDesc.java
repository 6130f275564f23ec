/*
 * Holds the descriptive data of one file as a bean: a name, a short name, a description, a
 * saved-image location, an integer application type and nine boolean flags. The flags are seven
 * panther size flags plus needTFM and needATFM. Plain setters and getters hold the values. equals,
 * setEqualTo, isEqualProperty and createItemProducers each cover the same fourteen properties, so
 * a new field must be added to all four. Data publication follows a fixed order: setDatasAvailable
 * opens a FileDescDataSourceSupport that exposes each property as a data item producer, and
 * revokeDatas must close it before it can be opened again.
 */
package fr.m2m.multi2000.filedescriptor;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.m2m.multi2000.filedescriptorextend.IFileDesc;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
  * java_name : FileDesc
  * file: multi2000/filedescriptor/filedesc_1_0.dtd, element: FileDesc.
  * <div class="desc">class for file descriptor.</div>
  */
public class FileDesc implements IFileDesc, fr.ralbetor.java.lang.DCloneable, DataChangedSupport, fr.ralbetor.xml.dtd2java.XmlEventListener, DataSource {
	
	/** dtd2java version 1.0 */
	static public final String DTD2JAVA_VERSION="1.0";

    
    /**
     * All seven panther_*_Enable flags start true, while needTFM and needATFM start false; the
     * String fields start null and applicationType starts at 0, which is what a fresh instance
     * from the factory carries.
     */
    private boolean panther_32x128_Enable=true;
    
    private boolean panther_64x128_Enable=true;
    
    private boolean panther_64x64_Enable=true;
    
    private String name;
    
    private String description;
    
    private boolean panther_128x128_Enable=true;
    
    private boolean panther_256x256_Enable=true;
    
    private boolean needTFM=false;
    
    private boolean panther_64x256_Enable=true;
    
    private boolean panther_128x256_Enable=true;
    
    private String shortName;
    
    private String imageSavedURL;
    
    /**
     * No range is enforced on this value; it stays 0 until setApplicationType is called.
     */
    private int applicationType;
    
    private boolean needATFM=false;

    
    /** constructeur par defaut */
    public FileDesc() {
        // occNum is static and counts each instance built through this constructor; the
        // pre-increment makes numbering start at 1, so the third FileDesc created gets idNum 3 and
        // a toString ending in @3. Clones do not pass through here and keep the idNum of their
        // source.
        idNum=++occNum;
        // Registers an unnamed DataChangedListener on this object's own PropertyChangeSupport, so
        // it receives events for every property name passed to firePropertyChange or
        // doFirePropertyChange; no reference to it is kept in a field.
        DataChangedListener listener= new DataChangedListener();
        addPropertyChangeListener(listener);
    }

    
    /**
     * Like every setter in this class, it only assigns the field: no property change event is
     * fired and dataChanged is not touched, so callers that need notification must call
     * firePropertyChange themselves.
     */
    public void setPanther_32x128_Enable(boolean b) {
        panther_32x128_Enable=b;
    }

    public boolean getPanther_32x128_Enable() {
        return panther_32x128_Enable;
    }

    
    
    public void setPanther_64x128_Enable(boolean b) {
        panther_64x128_Enable=b;
    }

    public boolean getPanther_64x128_Enable() {
        return panther_64x128_Enable;
    }

    
    
    public void setPanther_64x64_Enable(boolean b) {
        panther_64x64_Enable=b;
    }

    public boolean getPanther_64x64_Enable() {
        return panther_64x64_Enable;
    }

    
    
    /**
     * Null is accepted; equals and setEqualTo treat two null names as equal.
     */
    public void setName(String s) {
        name=s;
    }

    public String getName() {
        return name;
    }

    
    
    public void setDescription(String s) {
        description=s;
    }

    public String getDescription() {
        return description;
    }

    
    
    public void setPanther_128x128_Enable(boolean b) {
        panther_128x128_Enable=b;
    }

    public boolean getPanther_128x128_Enable() {
        return panther_128x128_Enable;
    }

    
    
    public void setPanther_256x256_Enable(boolean b) {
        panther_256x256_Enable=b;
    }

    public boolean getPanther_256x256_Enable() {
        return panther_256x256_Enable;
    }

    
    
    public void setNeedTFM(boolean b) {
        needTFM=b;
    }

    public boolean getNeedTFM() {
        return needTFM;
    }

    
    
    public void setPanther_64x256_Enable(boolean b) {
        panther_64x256_Enable=b;
    }

    public boolean getPanther_64x256_Enable() {
        return panther_64x256_Enable;
    }

    
    
    public void setPanther_128x256_Enable(boolean b) {
        panther_128x256_Enable=b;
    }

    public boolean getPanther_128x256_Enable() {
        return panther_128x256_Enable;
    }

    
    
    public void setShortName(String s) {
        shortName=s;
    }

    public String getShortName() {
        return shortName;
    }

    
    
    public void setImageSavedURL(String s) {
        imageSavedURL=s;
    }

    public String getImageSavedURL() {
        return imageSavedURL;
    }

    
    
    /**
     * Any int is stored without a check; the data item producer exposes it with the same number
     * flavours as the boolean flags.
     */
    public void setApplicationType(int i) {
        applicationType=i;
    }

    public int getApplicationType() {
        return applicationType;
    }

    
    
    public void setNeedATFM(boolean b) {
        needATFM=b;
    }

    public boolean getNeedATFM() {
        return needATFM;
    }

    
	/**
	 * Shared by all instances and never reset, so it only grows for the life of the class.
	 */
	private static int occNum=0 ;
	/**
	 * Transient like both listener supports and dataChanged, so Java serialization skips it; if an
	 * instance is ever deserialized, its idNum reads back as 0.
	 */
	private transient int idNum ;

	
    /**
     * Initialized with the fields, before the constructor body runs, which is why the constructor
     * can already register its listener; this object is the source of every event it sends.
     */
    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
    
    /**
     * The add and remove methods are synchronized on this FileDesc, so they serialize with one
     * another and with hasListeners.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeListeners.addPropertyChangeListener(l);
    }

    public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
        propertyChangeListeners.addPropertyChangeListener(propertyName,l);
    }

    /**
     * A listener that was never added is ignored; removing the constructor's DataChangedListener
     * needs that exact instance, which this class does not keep.
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeListeners.removePropertyChangeListener(l);
    }

    public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
        propertyChangeListeners.removePropertyChangeListener(propertyName, l);
    }

    /**
     * PropertyChangeSupport also counts unnamed listeners here, so because the constructor always
     * adds one, this returns true for any name until that listener is removed.
     */
    public synchronized boolean hasListeners(String propertyName) {
        return propertyChangeListeners.hasListeners(propertyName);
    }

    /**
     * The ready-made event is forwarded unchanged; a listener registered for a specific name
     * receives it only when the event's property name matches.
     */
    public void firePropertyChange(PropertyChangeEvent evt) {
        propertyChangeListeners.firePropertyChange(evt);
    }

    /**
     * PropertyChangeSupport sends nothing when the old and new values are equal, so firing
     * ("needTFM", true, true) reaches no listener.
     */
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    
    protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

    public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
        vetoableChangeListeners.addVetoableChangeListener(l);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
        vetoableChangeListeners.removeVetoableChangeListener(l);
    }

	
	/**
	 * Both ints are boxed and passed to the Object overload; an old 3 and a new 3 compare equal
	 * after boxing, so no event is sent.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
	    doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}

    protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
    }

	/**
	 * All doFirePropertyChange overloads end here and go straight to propertyChangeListeners,
	 * without consulting any vetoable listener first.
	 */
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}


    /**
     * Object.clone copies every field as it is, so the clone shares this object's idNum, and so
     * its toString, and refers to the same PropertyChangeSupport, VetoableChangeSupport and
     * dataSourceSupport instances.
     */
    public Object clone() throws CloneNotSupportedException  {
        try {
            FileDesc leclone= (FileDesc) super.clone();
            return  leclone;
        }
        catch(CloneNotSupportedException ce) {
            // The failure is handed to AppliError for processing, then the same exception is
            // rethrown to the caller.
            new AppliError(ce).processException();
            throw ce;
        }
    }


	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}



	/**
	 * Two instances are equal when all fourteen properties match: the booleans and the int are
	 * compared with ==, and the Strings with equals, where null equals only null. idNum,
	 * listeners, dataChanged and the data source state take no part, so a clone, or a copy made
	 * with setEqualTo, compares equal to its source.
	 */
	public boolean equals(Object obj) {
        if (this==obj) return true;
        // A subclass instance also passes this instanceof test, so it is compared on these same
        // fields.
        if (obj==null || !(obj instanceof FileDesc)) return false;

        //test de l'egalit de la classe de base 
        if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(FileDesc.class.getSuperclass())) {
            if (!super.equals(obj)) {
                return false;
            }
        }

        //test de nos champs
        FileDesc o=(FileDesc)obj;
        
        if (panther_32x128_Enable!=o.panther_32x128_Enable) return false;
        
        if (panther_64x128_Enable!=o.panther_64x128_Enable) return false;
        
        if (panther_64x64_Enable!=o.panther_64x64_Enable) return false;
        
        // For example, a null name against o.name "a" returns false, while both null fall through
        // to the next field.
        if (name==null) {if (o.name!=null) return false;}
        else { if (!name.equals(o.name)) return false;}
        
        if (description==null) {if (o.description!=null) return false;}
        else { if (!description.equals(o.description)) return false;}
        
        if (panther_128x128_Enable!=o.panther_128x128_Enable) return false;
        
        if (panther_256x256_Enable!=o.panther_256x256_Enable) return false;
        
        if (needTFM!=o.needTFM) return false;
        
        if (panther_64x256_Enable!=o.panther_64x256_Enable) return false;
        
        if (panther_128x256_Enable!=o.panther_128x256_Enable) return false;
        
        if (shortName==null) {if (o.shortName!=null) return false;}
        else { if (!shortName.equals(o.shortName)) return false;}
        
        if (imageSavedURL==null) {if (o.imageSavedURL!=null) return false;}
        else { if (!imageSavedURL.equals(o.imageSavedURL)) return false;}
        
        if (applicationType!=o.applicationType) return false;
        
        if (needATFM!=o.needATFM) return false;
        
        // les 2 objets sont semblables
        return true;
	}


	/**
	 * Values are copied through the setters, so a subclass that overrides a setter sees each
	 * assignment, but no property change event results. The argument must be a non-null FileDesc,
	 * otherwise the cast or the first field read throws. The idNum, listeners and data source of
	 * this object are kept.
	 */
	public void setEqualTo(Object objclone) {
        FileDesc o=(FileDesc) objclone;
        
        setPanther_32x128_Enable(o.panther_32x128_Enable);
        
        setPanther_64x128_Enable(o.panther_64x128_Enable);
        
        setPanther_64x64_Enable(o.panther_64x64_Enable);
        
        setName(o.name);
        
        setDescription(o.description);
        
        setPanther_128x128_Enable(o.panther_128x128_Enable);
        
        setPanther_256x256_Enable(o.panther_256x256_Enable);
        
        setNeedTFM(o.needTFM);
        
        setPanther_64x256_Enable(o.panther_64x256_Enable);
        
        setPanther_128x256_Enable(o.panther_128x256_Enable);
        
        setShortName(o.shortName);
        
        setImageSavedURL(o.imageSavedURL);
        
        setApplicationType(o.applicationType);
        
        setNeedATFM(o.needATFM);
        

        // The dirty flag is copied last, so after the call this object reports the same
        // dataChanged as the source rather than a state set by the copy itself.
        setDataChanged(o.isDataChanged());
	}

    /**
     * Returns true exactly for the fourteen property names that equals compares and setEqualTo
     * copies. Matching is case-sensitive, so "Name" returns false, and null or any unknown name
     * also gives false.
     */
    public boolean isEqualProperty(String propertyname) {
        if ("panther_32x128_Enable".equals(propertyname)) return true;
        
        if ("panther_64x128_Enable".equals(propertyname)) return true;
        
        if ("panther_64x64_Enable".equals(propertyname)) return true;
        
        if ("name".equals(propertyname)) return true;
        
        if ("description".equals(propertyname)) return true;
        
        if ("panther_128x128_Enable".equals(propertyname)) return true;
        
        if ("panther_256x256_Enable".equals(propertyname)) return true;
        
        if ("needTFM".equals(propertyname)) return true;
        
        if ("panther_64x256_Enable".equals(propertyname)) return true;
        
        if ("panther_128x256_Enable".equals(propertyname)) return true;
        
        if ("shortName".equals(propertyname)) return true;
        
        if ("imageSavedURL".equals(propertyname)) return true;
        
        if ("applicationType".equals(propertyname)) return true;
        
        if ("needATFM".equals(propertyname)) return true;
        

        return false;
    }


    /**
     * Nothing in this class sets this flag except setDataChanged and setEqualTo, so it stays false
     * until a caller sets it.
     */
    private transient boolean dataChanged;
    public boolean isDataChanged() { return dataChanged; }
    /** alias de isDataChanged */
    public boolean getDataChanged() { return isDataChanged(); }
    public void setDataChanged(boolean b) { dataChanged=b; }

    /* XmlEventListener */
    public void xmlEvent(fr.ralbetor.xml.dtd2java.XmlEvent xev) {
    /* piste pour des notifications d'evenement XML */
    }

    /**
     * Null while no data is published and non-null between setDatasAvailable and revokeDatas;
     * those two methods and isDatasAvailable all test this null or non-null state.
     */
    protected DataSourceSupport dataSourceSupport;

    /** ouvre le flux d'acce aux donnes et met ds la''tat NoRevoked */
    public void setDatasAvailable(DDataProducer prod) throws AppliException {
        // Opening twice without calling revokeDatas in between throws IllegalStateException and
        // leaves the current support in place.
        if (dataSourceSupport!=null) {
            throw new IllegalStateException("revoke non fait");
        }
        // The field is null at this point, so createDataSourceSupport builds a new support. If
        // prod is then refused with an AppliException, the new support stays assigned, and
        // revokeDatas is needed before another attempt.
        dataSourceSupport=createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
    }

    /** met ds l'etat: visible mais revoked */
    public void revokeDatas() throws AppliException {
        // Revoking when nothing is open does nothing, so repeated calls are allowed.
        if (dataSourceSupport==null) return;
        try { dataSourceSupport.revokeDatas(); }
        finally {
            // The finally clears the field even when the support's revokeDatas throws, so the
            // object always returns to the closed state and setDatasAvailable can be called again.
            dataSourceSupport=null;
        }
    }

    /**
     * Subclasses can override this to supply their own DataSourceSupport; by default it reuses a
     * support that is already set, or else builds the inner FileDescDataSourceSupport bound to
     * this instance.
     */
    protected DataSourceSupport createDataSourceSupport() {
        if (dataSourceSupport!=null) return dataSourceSupport;
        return new FileDescDataSourceSupport();
    }

    /**
     * Returns false whenever no support is open; otherwise the support's own state decides.
     */
    public boolean isDatasAvailable() {
        if (dataSourceSupport==null) return false;
        return dataSourceSupport.isDatasAvailable();
    }

	/**
	 * Built from the class name and idNum, not from the field values, for example
	 * fr.m2m.multi2000.filedescriptor.FileDesc@3; a subclass shows its own class name.
	 */
	public String toString() {
		return getClass().getName() + '@' + Integer.toString(idNum);
	}

    /** classe interne pour source de donnees
    peut etr surcharEe pour personnaliser les source de donnees */
    protected class FileDescDataSourceSupport extends DataSourceSupport {
        /**
         * Passes the enclosing FileDesc as the object whose data is published.
         */
        protected FileDescDataSourceSupport() {
            super(FileDesc.this);
        }

        /** cree la liste des producteurs  partir des elements de cet objet */
        protected java.util.ArrayList createItemProducers() {
            // The capacity of 14 matches the fourteen producers added below, one per property, in
            // the order the fields are declared.
            java.util.ArrayList itemlist= new java.util.ArrayList(14);

            itemlist.add(createPanther_32x128_EnableDataItemProducer());
            
            itemlist.add(createPanther_64x128_EnableDataItemProducer());
            
            itemlist.add(createPanther_64x64_EnableDataItemProducer());
            
            itemlist.add(createNameDataItemProducer());
            
            itemlist.add(createDescriptionDataItemProducer());
            
            itemlist.add(createPanther_128x128_EnableDataItemProducer());
            
            itemlist.add(createPanther_256x256_EnableDataItemProducer());
            
            itemlist.add(createNeedTFMDataItemProducer());
            
            itemlist.add(createPanther_64x256_EnableDataItemProducer());
            
            itemlist.add(createPanther_128x256_EnableDataItemProducer());
            
            itemlist.add(createShortNameDataItemProducer());
            
            itemlist.add(createImageSavedURLDataItemProducer());
            
            itemlist.add(createApplicationTypeDataItemProducer());
            
            itemlist.add(createNeedATFMDataItemProducer());
            

            return itemlist;
        }

        /**
         * Each producer binds the enclosing bean to one property name. Boolean and int properties
         * register NumberImmediateDataItem under four flavours, NUMBER_IMMEDIATE_AccessFlavor
         * included, while String properties register DefaultImmediateDataItem under only the null,
         * IMMEDIATE and DIMMEDIATE flavours.
         */
        protected fr.ralbetor.infobus.DataItemProducer createPanther_32x128_EnableDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"panther_32x128_Enable");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createPanther_64x128_EnableDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"panther_64x128_Enable");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createPanther_64x64_EnableDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"panther_64x64_Enable");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        
        /**
         * The property name given here is the same string that isEqualProperty recognises, so a
         * renamed property must be changed in both places as well as in its accessors.
         */
        protected fr.ralbetor.infobus.DataItemProducer createNameDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"name");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createDescriptionDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"description");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createPanther_128x128_EnableDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"panther_128x128_Enable");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createPanther_256x256_EnableDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"panther_256x256_Enable");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createNeedTFMDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"needTFM");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createPanther_64x256_EnableDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"panther_64x256_Enable");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createPanther_128x256_EnableDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"panther_128x256_Enable");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createShortNameDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"shortName");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            return itprod;
            }
        
        protected fr.ralbetor.infobus.DataItemProducer createImageSavedURLDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"imageSavedURL");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
            return itprod;
            }
        
        /**
         * Although applicationType is an int rather than a flag, it is declared with the same four
         * flavours as the boolean flags.
         */
        protected fr.ralbetor.infobus.DataItemProducer createApplicationTypeDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"applicationType");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        
        /**
         * This is the last of the fourteen producers and matches the last add in
         * createItemProducers.
         */
        protected fr.ralbetor.infobus.DataItemProducer createNeedATFMDataItemProducer() {
            fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod=new fr.ralbetor.infobus.DefaultBeanDataItemProducer(FileDesc.this,"needATFM");
            itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
            return itprod;
            }
        


        /** creer les actions generales de cet objet */
        protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales() {
            // FileDesc itself does not implement ObjActionDescriptor, so this returns null unless
            // a subclass does; testing the outer instance lets such a subclass supply its general
            // actions without overriding this inner class.
            if (FileDesc.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor) {
                return ((fr.ralbetor.application.objet.ObjActionDescriptor) FileDesc.this).getActionsGenerales();
            }
            return null;
        }

        
    }


}
