package fr.callarex.m2kvisu;

import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

public class VisuTrajectoire implements 
    fr.ralbetor.java.lang.DCloneable, 
    fr.ralbetor.application.etat.DataChangedSupport,
    fr.ralbetor.javax.swing.tree.TreeNodeElement, 
    fr.ralbetor.xml.dtd2java.XmlEventListener 
,
    fr.ralbetor.application.objet.ObjTextDescriptor
    ,fr.ralbetor.infobus.DataSource
    ,fr.ralbetor.application.objet.ObjEditor

{
    // numero generation code dtd2java
    public static final String DTD2JAVA_VERSION = "1.0";
    public static final String TITRE = "Editeur Trajectoires";
    public static final String TOOLTIP = "Editeur pour les trajectoires";
    // compteur linstance 
    private static int occNum = 0;
    // numero linstance si debug
    private transient int idNum;
    // protected pour acces rapide
    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
    protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);


    // par defaut on cree le TreeNodeElement
    private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);
    // describe si les donnes ont ete modifiees 
    private transient boolean dataChanged;
    // titre de l' objet 
    
    protected String titre = VisuTrajectoire.TITRE;
    
    // tooltip de laide objet 
    
    protected String toolTip = VisuTrajectoire.TOOLTIP;
    
    // support de source de donnee
    protected DataSourceSupport dataSourceSupport;
    // l editeur de cet objet 
    protected Component componentEditor;
    // plugger pour editeur 
    protected SwingPlugger swingPlugger;
    
    // constructeur 
    public VisuTrajectoire() {
        // Each instance takes the next value of a static counter, so the first one gets 1;
        // toString shows it. The counter is not synchronized, so instances built on several
        // threads at once may share a number.
        idNum = ++VisuTrajectoire.occNum;
        
		// Every instance listens to its own property changes through a DataChangedListener, so the
		// data changed state follows the events fired here without wiring by the caller.
		DataChangedListener dcl = new DataChangedListener();
        addPropertyChangeListener(dcl);
    }
    /** adds a PropertyChangeListener to the listener list. 
    * @param l The listener to add.
    */
    public synchronized void addPropertyChangeListener (PropertyChangeListener l) {
        propertyChangeListeners.addPropertyChangeListener (l);
    }

    /** adds a PropertyChangeListener for a specific property. The listener
    * will be invoked only when a call on firePropertyChange names that
    * specific property.
    * @param propertyName The name of the property to listen on.
    * @param l The listener to add.
    */
    public synchronized void addPropertyChangeListener (String propertyName, PropertyChangeListener l) {
        propertyChangeListeners.addPropertyChangeListener (propertyName, l);
    }

    /** removes a PropertyChangeListener from the listener list.
    * @param l The listener to remove.
    */
    public synchronized void removePropertyChangeListener (PropertyChangeListener l) {
        propertyChangeListeners.removePropertyChangeListener (l);
    }

    /** removes a PropertyChangeListener for a specific property.
    * @param propertyName The name of the property that was listened on.
    * @param l The listener to remove.
    */
    public synchronized void removePropertyChangeListener (String propertyName, PropertyChangeListener l) {
        propertyChangeListeners.removePropertyChangeListener (propertyName, l);
    }
    
     /** returns whether listeners are configured for this
     */                            
    public synchronized boolean hasListeners (String propertyName) {
        return propertyChangeListeners.hasListeners (propertyName);
    }

    // Methodes de generation des Events.
/** fires a property change event to listeners.
    * by calling it's propertyChange method.
    */
    public void firePropertyChange (java.beans.PropertyChangeEvent evt) {
        propertyChangeListeners.firePropertyChange (evt);
    }

    public void firePropertyChange (String propertyName, boolean oldValue, boolean newValue) {
        propertyChangeListeners.firePropertyChange (propertyName, oldValue, newValue);
    }

    public void firePropertyChange (String propertyName, int oldValue, int newValue) {
        propertyChangeListeners.firePropertyChange (propertyName, oldValue, newValue);
    }

    public void firePropertyChange (String propertyName, Object oldValue, Object newValue) {
        propertyChangeListeners.firePropertyChange (propertyName, oldValue, newValue);
    }

    /**adds a VetoableChangeListener to the listener list.
    *@param l The listener to add.
    */
    public synchronized void addVetoableChangeListener (VetoableChangeListener l) {
        vetoableChangeListeners.addVetoableChangeListener(l);
    }
    /** removes a VetoableChangeListener from the listener list.
    * @param l The listener to remove.
    */
    public synchronized void removeVetoableChangeListener (VetoableChangeListener l) {
        vetoableChangeListeners.removeVetoableChangeListener(l);
    }
    
    
   protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
        // Wraps the ints so that every doFirePropertyChange overload ends in the Object version,
        // which also handles the "titre" tree refresh.
        doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}
    protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// Fire a property change event to handle data changed.

        // Assume that all events are related to datas.

        propertyChangeListeners.firePropertyChange (propertyName, oldValue, newValue);
    	
    	// Only a "titre" change refreshes the tree node, since the node shows this object; other
    	// properties leave the tree as it is.
    	if ("titre".equals(propertyName)) {
    	    TreeNodeSupport.updateNode(getTreeNode());
		}
    }

    // pour recupere le TreeNodeElement
    public DefaultMutableTreeNode getTreeNode() {
        return treeNode;
    }
    
    // retourne le Trajectoire le plus proche dans le chemin du treeNode donne
    public static VisuTrajectoire getVisuTrajectoire(fr.ralbetor.javax.swing.tree.TreeNodeElement otne) {
        // The local variable shadows the class name inside this method, so static members must not
        // be reached through the bare name here.
        VisuTrajectoire VisuTrajectoire = null;
        DefaultMutableTreeNode otn = otne.getTreeNode();
        Object [] path = otn.getUserObjectPath();
        // Walks from the leaf toward the root, so the nearest enclosing VisuTrajectoire wins,
        // which may be the element itself. Returns null when no node on the path holds one.
        for(int i = path.length-1; i >= 0; i--) {
            if ( path[i] instanceof VisuTrajectoire) {
                VisuTrajectoire = (VisuTrajectoire)path[i];
                break;
            }
        }
        return VisuTrajectoire;
    }

        
    /** Returns a clone of this object.
    * @return A clone of this object.
    */
    public Object clone() throws CloneNotSupportedException 
    {
        
        try
        {
            
            
            // Shallow copy: the clone gets its own listener supports and tree node, shares the
            // data source support and editor with the original, and keeps the same idNum.
            VisuTrajectoire leclone = (VisuTrajectoire)super.clone();
            leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
            leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
            leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
            leclone.addPropertyChangeListener(new DataChangedListener());

            return leclone;
        } catch(CloneNotSupportedException ce) {
            // The error is reported through AppliError and then rethrown, so callers still see the
            // failure.
            new fr.ralbetor.application.errtrace.AppliError(ce).processException();
            throw ce;
        }
    }

    /* @see java.lang.Object#hashCode 
     * force le developpeur a le definir 
     */
    public int hashCode() {
        // Any use as a key in a hash based collection throws, so instances must not be put in a
        // HashMap or HashSet as keys.
        throw new RuntimeException("hashCode undefined !");
    }
    
        
    /**
    * Value for comparing objects.
    */
    public boolean equals(Object obj) {
        if (this == obj) return true; // speed hack
        // With no fields compared, any two VisuTrajectoire instances are equal unless the
        // superclass check below says otherwise.
        if ((obj == null) || !(obj instanceof VisuTrajectoire )) return false;
        
        
        // The superclass equals is only consulted when the superclass itself is DCloneable; for
        // Object it would reduce equality to identity.
        if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(VisuTrajectoire.class.getSuperclass()))
                  if (!super.equals(obj)) return false;

        return true;
    }
    
        
    /** Sets this object so that it gets a "value equal" to objclone.
    * 
    */
    public void setEqualTo(Object objclone) {
    }
    
    /** Return a flag to indicate if a property is equal in this object and in 
    * the argument.
    *
    * @param propertyname The name of the property to test.
    * @return true The property is equal in this object and in obj, false in 
    * other case.
    */
    public boolean isEqualProperty(String propertyname) {
        return false;
    }
    
    	/** returns if the data has been modified.
	 */
	public boolean isDataChanged() {
		return dataChanged;
	}

	/** accessor for data changed property.
	 */
	public boolean getDataChanged() {
		return isDataChanged();
	}

	/** set if data has been modified.
	 * fires data changed property.
	 */
	public void setDataChanged(boolean b) {
				// Autoboxes the old value, so the event always carries Booleans;
				// PropertyChangeSupport sends nothing when the old and new values are equal.
				Boolean oldb = dataChanged;
				dataChanged = b;
		propertyChangeListeners.firePropertyChange ("dataChanged", oldb, Boolean.valueOf(dataChanged));
	}
    
    /** Called to notify the listener what a  programation
    * event occued.
    * @param xev The occuring XmlEvent.
    */
    public void xmlEvent(fr.ralbetor.xml.dtd2java.XmlEvent xev)
    {
    }
    
    public String getTitre()
    {
        return titre;
    }
    
    /**
     * Sets the field directly without firing "titre", so the tree node is not refreshed by this
     * setter.
     */
    public void setTitre(String t) {
        titre = t;
    }
    
    public String getToolTip()
    {
        return toolTip;
    }
    
    public void setTooltip(String t) {
        toolTip = t;
    }
    
    
    /** Returns true, if an Editor previously created by this editable object
    * could be released, or false otherwise.
    *
    * @param editor The respective Editor.
    * @return Yes or no.
    */
    public boolean isReleasableComponentEditor(Component editor) 
    {
        return true;
    }
    
    /** Release a Editor previously created by this editable object,
    *
    * @param editor The respective Editor.
    */
    public void releaseComponentEditor(Component editor)
    {
        // Stops and drops the plugger that getComponentEditor started. The editor component itself
        // is kept and reused by the next getComponentEditor.
        if(swingPlugger != null)
        {
            try
            {
                swingPlugger.stop();
            } catch (fr.ralbetor.application.errtrace.AppliException ae)
            {
                // Wrapped as a runtime exception because this method declares no checked
                // exceptions; swingPlugger then stays set.
                throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
            }
            swingPlugger = null;
        }
    }
    
    
     
    /**
    * Specifies the available datas.
    *
    * @param prod The producers.
    * @throws fr.ralbetor.application.errtrace.AppliException An error occured while preparing datas available.
    */
    public void setDatasAvailable(fr.ralbetor.infobus.DDataProducer prod) throws fr.ralbetor.application.errtrace.AppliException {
        // setDatasAvailable and revokeDatas must alternate; a second call before revokeDatas
        // throws IllegalStateException.
        if(dataSourceSupport != null)
        {
            // les donnees precedentes n'ont pas ete revoquees
            throw new IllegalStateException("revoke non fait");
        }
        dataSourceSupport = createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
    }

    /** Revoke previous available datas.
    *
    * @throws fr.ralbetor.application.errtrace.AppliException An error occured while revoking all datas.
    */
    public void revokeDatas() throws fr.ralbetor.application.errtrace.AppliException {
        if(dataSourceSupport == null)
        {
            return;
        }
        try
        {
            // The finally clears the support even when revocation fails, so a new
            // setDatasAvailable is allowed after an error.
            dataSourceSupport.revokeDatas();
        } finally
        {
            dataSourceSupport = null;
        }
    }
    
    /** Creates a data source support. May be redefined by subclasses.
    * @return a new DataSourceInfoSupport. 
    */
    protected DataSourceSupport createDataSourceSupport()
    {
        // Returns the current support when one exists; setDatasAvailable only calls this when the
        // field is null, so it then always builds a new one.
        if(dataSourceSupport != null)
            return dataSourceSupport;
        return new VisuTrajectoireDataSourceSupport();
    }
    
    public boolean isDatasAvailable() {
        if(dataSourceSupport == null) return false;
        return dataSourceSupport.isDatasAvailable();
    }
    
    /** Creates an editor for this editable object. Should be redefined by subclasses.
    * @return a new editor object or null, if there is no default editor for this object.
    */
    protected Component createComponentEditor()
    {
        return null;
    }
     
    /**
    * Returns the macro definitions pushed to the plugger, none by default.
    */
    protected HashMap getMacrosDefs()
    {
        return null;    
    }
    
    /** Returns an editor for this editable object and starts a
     * <code>SwingPlugger</code> on it.
    * @return a new editor object.
    */
    public Component getComponentEditor()
    {
        // The editor is built once and cached, but each call creates and starts a new
        // SwingPlugger, replacing any earlier one without stopping it.
        if(componentEditor==null)
        {
            componentEditor = createComponentEditor();
        }
        // No editor means no plugger is created and null is returned.
        if(componentEditor == null)
            return null;
        swingPlugger = new SwingPlugger();
		// The plugger base path comes from toString, so it holds the class name and idNum, for
		// example "/fr.callarex.m2kvisu.VisuTrajectoire@3".
		swingPlugger.setRelativeItemBasePath("/" + toString());
        swingPlugger.pushMacrosDefs(getMacrosDefs());
        // The component tree is traversed before start so the plugger knows every data item to
        // bind when it starts.
        swingPlugger.traverse(componentEditor);
        try
        {
            swingPlugger.start();
        } catch (fr.ralbetor.application.errtrace.AppliException ae)
        {
            throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
        }
        return componentEditor;
    }
    
    /** Returns the descriptive String for this object.
     *  Used for viewers, search.
     */
	public String toString() {
		return getClass().getName() + '@' + Integer.toString(idNum);
	}

	/**
	 * Data source support of this object.
	 */
	protected class VisuTrajectoireDataSourceSupport extends DataSourceSupport
	{
        protected VisuTrajectoireDataSourceSupport()
        {
            super(VisuTrajectoire.this);
        }
        
        protected DAbstractAction[] getActionsGenerales()
        {
            // General actions only exist when a subclass also implements ObjActionDescriptor;
            // otherwise null is returned.
            if(VisuTrajectoire.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor)
            {
	            return ((fr.ralbetor.application.objet.ObjActionDescriptor)VisuTrajectoire.this).getActionsGenerales();
            }
            return null;
        }
        
		/**
		 * Creates the producer items.
		 * 
		 * @return The list of producer items.
		 */
		protected ArrayList createItemProducers()
		{
		    return null; 
        }
	}
}
