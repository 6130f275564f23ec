/*
 * Holds an array of gradient palettes and announces each change through three channels: vetoable
 * listeners, class-specific listeners with veto and change callbacks, and generic property-change
 * listeners. Each setter runs the vetoes first, then assigns the field, then notifies. Add and
 * remove build a new array and pass it through setGradientPalettes, so every change goes through
 * the same sequence. The class also offers a deep clone, element-wise equality, copying from
 * another instance, and an editor support object that is created on first use.
 */
package fr.callarex.managergradientpalette;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpalette.GradientpaletteFactory;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

public class GradientPaletteSourceAcqui implements DCloneable , DPropertyChangeSupport , XmlEventListener , ObjTextDescriptor , ObjEditor , ObjDataProducer , ObjActionDescriptor {

	//Constantes diverses

	public static final String 					DTD2JAVA_VERSION						= "1.0";
	public static final String 					TITRE									= "Manager de palette";
	public static final String 					TOOLTIP									= "Palette gradient";
	public static final String					EDITORSUPPORT							= "fr.ralbetor.ibviewer.DefaultGetComponentSupport";


	/**
	 * The editor item list is empty, so the support built by createEditorSupport gets no data
	 * items from this class.
	 */
	protected static final DefaultGetComponentSupport.ItemSpec[]			     GRADIENTPALETTESOURCEACQUIeditorItemList	= new DefaultGetComponentSupport.ItemSpec[] {
         };

	
	
	/**
	 * Null, so no data-producer names are supplied to the editor support.
	 */
	protected static final String[] GRADIENTPALETTESOURCEACQUIObjDataProducerNames= null;

	/**
	 * Stored by reference: setGradientPalettes keeps the caller's array without copying. The field
	 * may be null, which getGradientPalettesLength reports as zero.
	 */
	private   GradientPalette[]            	 gradientPalettes;


	/**
	 * Counts instances made by the constructor. Each one takes the incremented value as idNum, so
	 * the first instance gets 1.
	 */
	private static int			occNum = 0;
	private transient int		idNum;

	protected transient PropertyChangeSupport	propertyChangeListeners	= new PropertyChangeSupport(this);

	/**
	 * Class-specific listeners. The Vector is created on the first add, and dispatch works on a
	 * copy taken under the object lock.
	 */
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport	vetoableChangeListeners	= new VetoableChangeSupport(this);
	
	protected String 	titre 			= GradientPaletteSourceAcqui.TITRE;
	protected String 	toolTip 			= GradientPaletteSourceAcqui.TOOLTIP;
	protected String 	editorSupport	= GradientPaletteSourceAcqui.EDITORSUPPORT;
	
	protected DefaultGetComponentSupport 	componentEditorSupport;
	protected String								actionDescriptor;


	/**
	 * Registers one DataChangedListener for generic property changes. It is also registered as a
	 * class listener when it implements that interface.
	 */
	public GradientPaletteSourceAcqui () {
		super();
		idNum = ++occNum;
		
		DataChangedListener listener0 = new DataChangedListener();
		if (listener0 instanceof GradientPaletteSourceAcquiListener) { addGradientPaletteSourceAcquiListener  ((GradientPaletteSourceAcquiListener  ) listener0); }
		this.addPropertyChangeListener(listener0);
	
	}
	/**
	 * Order matters. Vetoable listeners run first, then each class listener's veto callback, all
	 * before the field changes, so a PropertyVetoException from either leaves the old array in
	 * place. Only after assignment are the property-change listeners told, and then the class
	 * change callbacks.
	 */
	public void setGradientPalettes(GradientPalette[] g) throws PropertyVetoException {
		
		GradientPalette[] oldgradientPalettes = this.gradientPalettes;

		vetoableChangeListeners.fireVetoableChange("gradientPalettes", oldgradientPalettes, g);
		
		// Null when old and new are equal non-null values. For arrays, equals is identity, so
		// setting the same array again skips the class callbacks.
		Vector targets = getClassListeners(oldgradientPalettes, g);
		if(targets != null) {
			for (int ii=0;ii<targets.size();ii++) {
				GradientPaletteSourceAcquiListener	target = (GradientPaletteSourceAcquiListener)targets.elementAt(ii);
				target.gradientPalettesVetoChg(this,oldgradientPalettes,g);
			}		}
		this.gradientPalettes = g;
		this.doFirePropertyChange("gradientPalettes", oldgradientPalettes, g);
		
		// The snapshot is taken again, so listeners added or removed during the property-change
		// dispatch are reflected here.
		targets = getClassListeners(oldgradientPalettes, g);
		if(targets != null) {
			for (int ii=0;ii<targets.size();ii++) {
				GradientPaletteSourceAcquiListener	target = (GradientPaletteSourceAcquiListener)targets.elementAt(ii);
				target.gradientPalettesPropChg(this,oldgradientPalettes,g);
			}		}
	}
	
	public  GradientPalette[] getGradientPalettes() {
		return gradientPalettes;
	}
	
	/**
	 * Replaces one slot in place. The events carry the single old and new elements under the same
	 * property name, not whole arrays. The array must be non-null and indx0 in range.
	 */
	public  void setGradientPalettesAt(GradientPalette g,int indx0) throws PropertyVetoException {
		GradientPalette oldgradientPalettes = this.gradientPalettes[indx0];

		vetoableChangeListeners.fireVetoableChange("gradientPalettes", oldgradientPalettes, g);
		Vector targets = getClassListeners(oldgradientPalettes, g);
		if(targets != null) {
			for (int ii=0;ii<targets.size();ii++) {
				GradientPaletteSourceAcquiListener	target = (GradientPaletteSourceAcquiListener)targets.elementAt(ii);
				target.gradientPalettesVetoChg(this,oldgradientPalettes,g);
			}		}
		this.gradientPalettes[indx0] = g;
		this.doFirePropertyChange("gradientPalettes", oldgradientPalettes, g);
		targets = getClassListeners(oldgradientPalettes, g);
		if(targets != null) {
			for (int ii=0;ii<targets.size();ii++) {
				GradientPaletteSourceAcquiListener	target = (GradientPaletteSourceAcquiListener)targets.elementAt(ii);
				target.gradientPalettesPropChg(this,oldgradientPalettes,g);
			}		}
	}
	
	/**
	 * Wraps the palette in a one-element array and appends it through the array overload.
	 */
	public  void addGradientPalettes(GradientPalette g) throws PropertyVetoException {
		GradientPalette[] gtab = new GradientPalette[1];
		gtab[0] = g;
		this.addGradientPalettes(gtab);
	}
	
	public  int getGradientPalettesLength() {
		
		int ln = 0;
		
		if(this.gradientPalettes!=null){ln = this.gradientPalettes.length;}
		return ln;
		
	}
	
	/**
	 * Builds a new array rather than filling the old one, so listeners see old and new as distinct
	 * arrays. Example: 2 existing plus 3 given gives length 5, with the old ones at 0-1 and the
	 * new ones at 2-4. g must not be null.
	 */
	public  void addGradientPalettes(GradientPalette[] g) throws PropertyVetoException {
		GradientPalette[] oldgradientPalettes = this.gradientPalettes;
		int indxdeb = 0;
		GradientPalette[] newgradientPalettes;
		
		if(oldgradientPalettes!=null) {
			indxdeb = oldgradientPalettes.length;
			newgradientPalettes = new GradientPalette[indxdeb + g.length];
			System.arraycopy(oldgradientPalettes,0,newgradientPalettes,0,indxdeb);
			System.arraycopy(g,0,newgradientPalettes,indxdeb,g.length);
		}
		else{
			newgradientPalettes = new GradientPalette[g.length];
			System.arraycopy(g,0,newgradientPalettes,0,g.length);
		}
		
		this.setGradientPalettes(newgradientPalettes);
	}
	
	public GradientPalette getGradientPalettes(int indx0) {
		return gradientPalettes[indx0];
	}
	
	/**
	 * An index at or past the end throws AppliError with a 1-based number: index 3 on a 3-element
	 * array reports element 4.
	 */
	public void removeGradientPalettes(int indx) throws AppliError , PropertyVetoException {
		GradientPalette[] oldgradientPalettes = this.gradientPalettes;
		GradientPalette[] newgradientPalettes = null;
		
		// When the array is null or holds one element, newgradientPalettes stays null. Removing
		// the only element therefore leaves the property null, not an empty array.
		if(oldgradientPalettes!=null) {
			if(indx>=oldgradientPalettes.length) {
				throw new AppliError("l'élément n° " + (indx + 1)  + " n'existe pas") ;
			}
			else if(oldgradientPalettes.length >1) {
			
				// Example: with length 4 and indx 1, slot 0 is copied, then slots 2-3 move into
				// 1-2.
				newgradientPalettes = new GradientPalette[oldgradientPalettes.length-1];

				if(indx>0){System.arraycopy(oldgradientPalettes, 0, newgradientPalettes, 0, indx); }
				if(indx<oldgradientPalettes.length-1){ System.arraycopy(oldgradientPalettes, indx+1, newgradientPalettes, indx, oldgradientPalettes.length-indx-1); }
			}
		}
		this.setGradientPalettes(newgradientPalettes);
	}	
	public synchronized void addPropertyChangeListener (PropertyChangeListener l) {

		propertyChangeListeners.addPropertyChangeListener(l);
	
	}
	
	public synchronized void addPropertyChangeListener (String propertyName, PropertyChangeListener l) {

		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
		
	}
	
	public synchronized void removePropertyChangeListener (PropertyChangeListener l) {

		propertyChangeListeners.removePropertyChangeListener(l);
	}
	
	public synchronized void removePropertyChangeListener (String propertyName, PropertyChangeListener l) {
		
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	
	public synchronized boolean	hasListeners(String propertyName) {
		
		return propertyChangeListeners.hasListeners(propertyName);
		
	}
	
	/**
	 * These public firing methods reach only the PropertyChangeSupport listeners; class listeners
	 * are not called.
	 */
	public void	firePropertyChange(PropertyChangeEvent evt)	{
		
		propertyChangeListeners.firePropertyChange(evt);
	
	}
	
	public void	firePropertyChange(String propertyName, boolean	oldValue, boolean newValue)	{
		
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	
	}
	
	public void	firePropertyChange(String propertyName, int oldValue, int newValue) {
		
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	
	}
	
	public void	firePropertyChange(String propertyName, Object oldValue, Object	newValue) {
		
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	
	}
	/**
	 * Duplicates are kept, so a listener added twice is called twice per change. Removal drops
	 * only the first occurrence.
	 */
	public synchronized void addGradientPaletteSourceAcquiListener (GradientPaletteSourceAcquiListener l) {

		if (myClasseListeners == null) {
			myClasseListeners = new Vector();
		}
		myClasseListeners.addElement(l);
	}
	
	public synchronized void removeGradientPaletteSourceAcquiListener (GradientPaletteSourceAcquiListener l) {

		if (myClasseListeners == null) {
			return;
		}
		myClasseListeners.removeElement(l);
	}
	
	public synchronized void addVetoableChangeListener (VetoableChangeListener l) {
		
		vetoableChangeListeners.addVetoableChangeListener(l);
		
	}
	
	public synchronized void removeVetoableChangeListener (VetoableChangeListener l) {
		
		vetoableChangeListeners.removeVetoableChangeListener(l);
		
	}
	
	/**
	 * Returns a copy of the class listeners, or null when none are registered or the values are
	 * equal; null tells callers to skip dispatch. The copy lets listeners change the list while
	 * they are being called.
	 */
	private Vector getClassListeners (Object oldValue, Object newValue) {

		if( (oldValue != null) && (newValue != null) && (oldValue.equals(newValue)) ) {
			return	null;
		} else {
			Vector	targets	= null;
			synchronized(this) {
			if (myClasseListeners != null) {
				targets = (Vector)myClasseListeners.clone();
			}
		}
		return targets;
		}
	}
	
	/**
	 * Boxes the primitives and delegates to the Object form. PropertyChangeSupport does not fire
	 * when old and new are equal and non-null.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {

		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	
	}
	
	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {

		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	
	}
	
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {

		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
		
	}
	
	/**
	 * Deep copy: each palette is cloned, so a null element throws NullPointerException. The
	 * clone gets its own listener supports, with only its own data-changed listener registered.
	 */
	public Object clone() throws CloneNotSupportedException {

		try {
			GradientPaletteSourceAcqui leclone = (GradientPaletteSourceAcqui) super.clone();
			// Fresh supports and a cleared class list keep the clone from notifying the original's
			// listeners.
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			DataChangedListener listener0 = new DataChangedListener();
			if (listener0 instanceof GradientPaletteSourceAcquiListener) { leclone.addGradientPaletteSourceAcquiListener  ((GradientPaletteSourceAcquiListener  ) listener0); }
			leclone.addPropertyChangeListener(listener0);
			if(this.gradientPalettes!=null) {
				leclone.gradientPalettes = new GradientPalette[this.gradientPalettes.length];
				for ( int i=0 ; i<this.gradientPalettes.length; i++ ) {
					// Each element is cloned, so the two objects share no palette.
					leclone.gradientPalettes[i] = (GradientPalette) this.gradientPalettes[i].clone();
				}
			}
			return leclone;
		} catch(CloneNotSupportedException ce) {
			// Reported through AppliError, then rethrown to the caller.
			new AppliError(ce).processException();
			throw ce;
		}
	}
	
	public int hashCode() {

		throw new RuntimeException("hashCode undefined !");
		
	}
	
	/**
	 * Compares the palette arrays element by element using the palettes' own equals. Listeners,
	 * title, tooltip and editor support are ignored.
	 */
	public boolean equals(Object obj) {

		if(this == obj) {
			return true;
		}
		
		if((obj == null) || !(obj instanceof GradientPaletteSourceAcqui)) {
			return false;
		}
		
		// super.equals is consulted only when the superclass itself implements DCloneable.
		if( DCloneable.class.isAssignableFrom(GradientPaletteSourceAcqui.class.getSuperclass()) ) {
			if(!super.equals(obj))
				return false;
		}


		GradientPaletteSourceAcqui o = (GradientPaletteSourceAcqui ) obj;
		
		if(this.gradientPalettes == null) {
			if(o.gradientPalettes != null) {
				return false;
			}
		} else {
			if(o.gradientPalettes == null)
				return false;
			else {
				if(this.gradientPalettes.length != o.gradientPalettes.length)
					return false;
				for ( int i=0; i<this.gradientPalettes.length; i++ ) {
					if(this.gradientPalettes[i] == null) {
						if(o.gradientPalettes[i] != null) {
							return false;
						}
					} else {
						if(!this.gradientPalettes[i].equals(o.gradientPalettes[i])) {
							return false;
						}
					}
				}
			}	
		}
		
		return true;
		
	}
	
	/**
	 * Builds fresh palettes from the factory, each copying itself from the matching source
	 * element, then assigns them through setGradientPalettes so veto and change listeners run. A
	 * veto is reported through AppliError and leaves the current array unchanged. The argument
	 * must be of this class.
	 */
	public void setEqualTo(Object objclone) {

		try {
			GradientPaletteSourceAcqui o = (GradientPaletteSourceAcqui ) objclone;
			if(o.gradientPalettes == null) {
				this.setGradientPalettes(null); 
			} else {
				GradientPalette c;
				GradientPalette[] newO = new GradientPalette[o.gradientPalettes.length];
				for ( int i=0; i<o.gradientPalettes.length; i++ ) {
					c= GradientpaletteFactory.createGradientPalette();
					c.setEqualTo(o.gradientPalettes[i]);
					newO[i] = c;
				}
				this.setGradientPalettes(newO);
			}
		} catch(PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
		
	}
	
	/**
	 * Only gradientPalettes is reported as a property compared by equality.
	 */
	public boolean isEqualProperty(String propertyname) {

		if("gradientPalettes".equals(propertyname))
			return true;
		else
			return false;
		
	}
	
	
	/**
	 * XML events are ignored.
	 */
	public void xmlEvent(XmlEvent xev)  {
	}
	
	public void setTitre(String t) { titre = t; }
	
	public void setTooltip(String t) { toolTip = t; }

	public void releaseComponentEditor(Component c) {

		if(componentEditorSupport!= null) { componentEditorSupport.releaseComponentEditor(c);}
		
	}
	
	/**
	 * Creates the editor support on first use, then marks this object's items as available.
	 */
	public void setDatasAvailable() throws AppliError {
		
		if(componentEditorSupport == null) { componentEditorSupport = this.createEditorSupport(); }
		componentEditorSupport.setItemAvailable(this, true);
		
	}
	
	/**
	 * Without an editor support nothing was made available, so there is nothing to revoke.
	 */
	public void revokeDatas() throws AppliError {
		
		if(componentEditorSupport == null) { return; }
		componentEditorSupport.revokeItems();
		
	}
	
	public String getTitre() { return titre; }

	public String getToolTip() { return toolTip; }

	protected DefaultGetComponentSupport createEditorSupport() {
		return new GradientPaletteSourceAcquiEditorSupport();
	}
	
	/**
	 * The support is created through createEditorSupport, which subclasses can override.
	 */
	public Component getComponentEditor() {
		
		if(componentEditorSupport == null) {componentEditorSupport = createEditorSupport(); }
		return componentEditorSupport.getComponentEditor(this);
		
	}
	
	/**
	 * A null support means no editor was handed out, so any component counts as releasable.
	 */
	public boolean isReleasableComponentEditor(Component c) {

		if(componentEditorSupport == null) { return true; }
		return componentEditorSupport.isReleasableComponentEditor(c);
		
	}
	
	public boolean isDatasAvailable() {		
		if(componentEditorSupport == null) { return false; }
		return componentEditorSupport.isItemsAvailable();		
	}

	/**
	 * No actions are offered: callers get null, not an empty array.
	 */
	public DAbstractAction[] getActionsGenerales() {
		return null;
	}
	
	public DAbstractAction[] getActionsIhm() {
		return null;
	}
		
	/**
	 * super.clone copies idNum, so a clone prints the same number as its original.
	 */
	public String toString() {
		return this.getClass().getName() + '@' + Integer.toString(idNum);
	}
	


	/**
	 * Editor support that has no editor component, uses the empty item list and supplies no
	 * producer names.
	 */
	public static class GradientPaletteSourceAcquiEditorSupport extends DefaultGetComponentSupport {
	
	    protected ItemSpec[] getDataItemList(Object dataSrc) {
	    	return GradientPaletteSourceAcqui.GRADIENTPALETTESOURCEACQUIeditorItemList;
	    }
	    protected java.awt.Component getEditor(Object dataSrc) {return null;}
	    protected String[] getObjDataProducerNames(Object dataSrc) {
	    	return GradientPaletteSourceAcqui.GRADIENTPALETTESOURCEACQUIObjDataProducerNames;
	    }
	}
}
