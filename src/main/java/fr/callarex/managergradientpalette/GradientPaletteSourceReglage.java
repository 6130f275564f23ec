package fr.callarex.managergradientpalette;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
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

/**
 * Palettes servant de base à la création d'autres palettes<br>
 *
 * DTD2Java version 1.0<br>
 *
 * Représente l'élément <code>gradientPaletteSourceReglage</code>.
 *
 */
public class GradientPaletteSourceReglage
        implements
        fr.ralbetor.java.lang.DCloneable, DPropertyChangeSupport, XmlEventListener, 
        	ObjTextDescriptor, 
            ObjEditor, 
            ObjDataProducer, 
            ObjActionDescriptor 
       
{
	/** Version de DTD Mise en oeuvre */
	public static final String DTD2JAVA_VERSION = "1.0";
	
	protected static final DefaultGetComponentSupport.ItemSpec[] GRADIENTPALETTESOURCEREGLAGEeditorItemList = new  DefaultGetComponentSupport.ItemSpec[]{
  };
	protected static final String[] GRADIENTPALETTESOURCEREGLAGEObjDataProducerNames = null;

	private GradientPalette[] gradientPalettes;
    private static int occNum = 0;
    private transient int idNum;
    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
    protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this) ;

	/** Titre associé à cet objet utilisé dans ObjTextDescriptor  */
	public static final String TITRE  = "Manager de palette";
	/** Tooltip associé à cet objet utilisé dans ObjTextDescriptor. */
	public static final String TOOLTIP  = "Palette gradient";
	/** EditorSupport associé à cet objet utilisé dans
	 * ObjEditor. Par défaut =
	 * fr.ralbetor.ibviewer.DefaultGetComponentSupport.  */
	public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";
	/** Titre associé à cet objet utilisé dans ObjTextDescriptor  */
	protected String titre = TITRE;
	/** Tooltip associé à cet objet utilisé dans ObjTextDescriptor. Par défaut = TOOLTIP */
	protected String toolTip = TOOLTIP;
	/** EditorSupport associé à cet objet utilisé dans
	 * ObjEditor. Par défaut =
	 * fr.ralbetor.ibviewer.DefaultGetComponentSupport.  */
	protected String editorSupport = EDITORSUPPORT;
	/** Classe d'Actions associée à cet objet utilisée par  ObjActionDescriptor */
	protected String actionDescriptor;
	/** Défini le fonctionnement de l'objet DefaultGetComponentSupport dans l'application. */
	protected DefaultGetComponentSupport componentEditorSupport;

	/** Mise à jour de la propriété gradientPalettes.
	 *	@param g Nouvelle valeur de la propriété gradientPalettes
	 *	@exception PropertyVetoException si la modification est interdite par un 
	 * <code>VetoableChangeListener</code>
	 *	@see #getGradientPalettes
	 *	@see #addGradientPalettes(GradientPalette)
	 *	@see #addGradientPalettes(GradientPalette[])
	 *	@see #removeGradientPalettes
	 */
	public void setGradientPalettes(GradientPalette[] g) throws PropertyVetoException 
	{
		// Two-phase update: vetoable listeners run before the field changes, property listeners
		// after, so a veto leaves gradientPalettes untouched.
		GradientPalette[] oldgradientPalettes = gradientPalettes;

	    // A PropertyVetoException thrown here or by a class listener below aborts the call before
	    // the assignment, so no property-change event is fired for a refused value.
	    vetoableChangeListeners.fireVetoableChange("gradientPalettes",
				       oldgradientPalettes, g);
		// Class listeners are skipped (null) when old and new are both non-null and equal; a null
		// on either side always notifies them.
		Vector targets = getClassListeners(oldgradientPalettes, g);
		if (targets != null) {
		    for (int ii=0; ii<targets.size(); ii++) {
		    	GradientPaletteSourceReglageListener target =
			((GradientPaletteSourceReglageListener)targets.elementAt(ii));
				target.gradientPalettesVetoChg(this, oldgradientPalettes, g);
		    }
		}
		// The array is stored as given, not copied, so later writes by the caller to g show
		// through this property without any event.
		gradientPalettes = g;

		// PropertyChangeSupport itself drops the event when old and new are equal and non-null;
		// for arrays that means only the same array reference.
		doFirePropertyChange("gradientPalettes", oldgradientPalettes, g);
		targets = getClassListeners(oldgradientPalettes, g);
		if (targets != null) {
		    for (int ii=0; ii<targets.size(); ii++) {
		    	GradientPaletteSourceReglageListener target =
				((GradientPaletteSourceReglageListener)targets.elementAt(ii));
				target.gradientPalettesPropChg(this, oldgradientPalettes, g);
		    }
		}
	   
	}

	/** Valeur de la propriété gradientPalettes.
	 *	@return : Valeur de la propriété gradientPalettes
	 *	@see #setGradientPalettes
	 *	@see #addGradientPalettes(GradientPalette)
	 *	@see #addGradientPalettes(GradientPalette[])
	 *	@see #removeGradientPalettes
	 */
	public GradientPalette[] getGradientPalettes() 
	{
		return gradientPalettes;  
	}

	/** Mise à jour d'une génération de la propriété gradientPalettes.
	 *	@param g Valeur de la génération de la propriété gradientPalettes
	 *	@param indx0 Indice de la génération dans le tableau (premier indice = 0). 
	 *	@exception PropertyVetoException si la modification est interdite par un 
	 * <code>VetoableChangeListener</code>
	 *	@see #getGradientPalettes 
	 */
	public void setGradientPalettesAt(GradientPalette g, int indx0) throws PropertyVetoException 
	{
		// Throws NullPointerException if the array is null and ArrayIndexOutOfBoundsException if
		// indx0 is outside 0..length-1; nothing is fired in either case.
		GradientPalette oldgradientPalettes = gradientPalettes[indx0];

	    vetoableChangeListeners.fireVetoableChange("gradientPalettes",
				       oldgradientPalettes, g);
		Vector targets = getClassListeners(oldgradientPalettes, g);
		if (targets != null) {
		    for (int ii=0; ii<targets.size(); ii++) {
		    	GradientPaletteSourceReglageListener target =
			((GradientPaletteSourceReglageListener)targets.elementAt(ii));
				target.gradientPalettesVetoChg(this, oldgradientPalettes, g);
		    }
		}
		// Writes into the current array in place, so anyone holding the array from
		// getGradientPalettes sees the change, and listeners receive single elements rather than
		// arrays.
		gradientPalettes[indx0] = g;

		doFirePropertyChange("gradientPalettes", oldgradientPalettes, g);
		targets = getClassListeners(oldgradientPalettes, g);
		if (targets != null) {
		    for (int ii=0; ii<targets.size(); ii++) {
		    	GradientPaletteSourceReglageListener target =
				((GradientPaletteSourceReglageListener)targets.elementAt(ii));
				target.gradientPalettesPropChg(this, oldgradientPalettes, g);
		    }
		}
	   
	}

	/** Ajout de la génération de la propriété gradientPalettes.
	 *	@param g Valeur de la génération de la propriété gradientPalettes.
	 *	@exception PropertyVetoException si la modification est interdite par un 
	 * <code>VetoableChangeListener</code>
	 *	@see #setGradientPalettes(GradientPalette[])
	 *	@see #addGradientPalettes(GradientPalette[])
	 *	@see #removeGradientPalettes
	 */
	public void addGradientPalettes(GradientPalette g) throws PropertyVetoException 
	{
		// Wraps the single value so it goes through the same copy, veto and notify path as the
		// array form.
		GradientPalette[] gtab = new GradientPalette[1];
		gtab[0] = g;
		this.addGradientPalettes(gtab);
	}

	/** Nombre d'éléments de la propriété gradientPalettes.
	 * @see #getGradientPalettes
	 * @see #removeGradientPalettes
	 */
	public int getGradientPalettesLength()
	{
		int ln = 0;
		if (gradientPalettes!=null) ln = gradientPalettes.length;
		return ln;
	}
	/** Ajout des générations de la propriété gradientPalettes.
	 *	Si le tableau de la propriété gradientPalettes
	 * est à null, il est créé.
	 *	@param g Tableau des valeurs à ajouter à
	 * la propriété gradientPalettes.
	 *	@exception PropertyVetoException si la modification est interdite par un 
	 * <code>VetoableChangeListener</code>
	 *	@see #setGradientPalettes
	 * 	@see #addGradientPalettes(GradientPalette)
	 *	@see #addGradientPalettes(GradientPalette[])
	 *	@see #removeGradientPalettes
	 */
	public void addGradientPalettes(GradientPalette[] g) throws PropertyVetoException  
	{
		// Builds a new array and never grows the old one, so the old value handed to listeners
		// stays intact. Example: 3 existing plus 2 added gives length 5, new items at indices 3
		// and 4.
		GradientPalette[] oldgradientPalettes = gradientPalettes;
		GradientPalette[] newgradientPalettes;
		int indxdeb = 0;
		if (oldgradientPalettes != null){
			indxdeb = oldgradientPalettes.length;
			// g must not be null, since g.length is read; an empty g still produces a new array of
			// the same content and fires a change.
			newgradientPalettes = new GradientPalette[indxdeb + g.length];
			System.arraycopy(oldgradientPalettes, 0, newgradientPalettes, 0, indxdeb);
			System.arraycopy(g, 0, newgradientPalettes, indxdeb , g.length);
		} else {
			newgradientPalettes = new GradientPalette[g.length];
			System.arraycopy(g, 0, newgradientPalettes, 0 , g.length);
		}
		this.setGradientPalettes(newgradientPalettes);
	}

	/** Valeur de la génération d'indice indx0 de la propriété gradientPalettes.
	 *	@param indx0 Indice de la génération à renvoyer (premier indice = 0)
	 *	@return : Valeur de la propriété gradientPalettes.
	 *	@see #getGradientPalettes
	 */
	public GradientPalette getGradientPalettes(int indx0) 
	{
		return gradientPalettes[indx0];  
	}

	/** Suppression de la n ieme  génération de la propriété gradientPalettes.
	 * <p>
	 *	@param indx indice de l'élément à supprimer
	 *	@exception L'erreur AppliError sera levée si l'élément n'existe pas.
	 *	@exception PropertyVetoException si la modification est interdite par un 
	 * <code>VetoableChangeListener</code>
	 *	@see #getGradientPalettes
	 */
	public void removeGradientPalettes(int indx) throws AppliError,PropertyVetoException  
	{    
		// Removing the last remaining element gives null rather than an empty array, and on a null
		// array any index leads to setGradientPalettes(null).
		GradientPalette[] oldgradientPalettes = gradientPalettes;
		GradientPalette[] newgradientPalettes = null;
		if (oldgradientPalettes != null){
			// A negative indx is not caught here; it fails in System.arraycopy or array creation
			// instead of raising AppliError.
			if (indx>=oldgradientPalettes.length) {
				throw new AppliError("l'élément n° " + (indx +1) +" n'existe pas");
			}
			else if (oldgradientPalettes.length>1) {
				// Example: length 4, indx 1 copies element 0, then elements 2..3 into positions
				// 1..2.
				newgradientPalettes = new GradientPalette[oldgradientPalettes.length-1];
				if (indx>0) System.arraycopy(oldgradientPalettes, 0, newgradientPalettes, 0 , indx);
				if (indx<oldgradientPalettes.length - 1) System.arraycopy(oldgradientPalettes, indx+1, newgradientPalettes, indx , oldgradientPalettes.length - indx - 1);
			}
		}
		this.setGradientPalettes(newgradientPalettes);
	}


	/** Ajout d'une instance de PropertyChangeListener à l'objet.
	 * @param l  Listener à ajouter
	 * @see #removePropertyChangeListener
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
	    propertyChangeListeners.addPropertyChangeListener(l);
	}
	/** Ajout d'une instance de PropertyChangeListener à l'objet.
	 * Le listener ne sera averti que des changements concernant 
	 * la propriété <code>propertyName</code>.
	 * @param l  Listener à ajouter
	 * @param propertyName  nom de la propriété à écouter
	 * @see #removePropertyChangeListener
	 */
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
	    propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}
	/** Suppression d'un PropertyChangeListener de l'objet.
	 * @param l  Listener à supprimer
	 * @see #addPropertyChangeListener
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
	    propertyChangeListeners.removePropertyChangeListener(l);
	}
	/** Suppression de PropertyChangeListener. Le listener ne trouvé sera le
	 * premier ayant la même propriété spécifiée et le même objet Listener. 
	 * @param l  Listener à supprimer
	 * @param propertyName  nom de la propriété fournie par le listener
	 * @see #addPropertyChangeListener
	 */
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	/** Indique si au moins un listener de la propriété a été enregistré
	 * avec le nom de propriété spécifique
	 * @param propertyName  Nom de la propriété 
	 */
	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}
	/** Levée d'un PropertyChangeEvent pour l'objet.
	 * @param evt The PropertyChangeEvent to be fired.
	 */
	public void firePropertyChange(PropertyChangeEvent evt) {
	    propertyChangeListeners.firePropertyChange(evt);
	}
	/** Levée d'un PropertyChangeEvent pour l'objet.
	 * @param propertyName sur le nom de la propriété changée ou listener 
	 * de changement de propriété.
	 * @param ancienneValeur de la propriété.
	 * @param nouvelleValeur de la propriété.
	 */
	public void firePropertyChange(String propertyName,
				       boolean ancienneValeur, boolean nouvelleValeur) {
	    propertyChangeListeners.firePropertyChange(propertyName,ancienneValeur, nouvelleValeur);
	}
	/** Levée d'un PropertyChangeEvent pour l'objet.
	 * @param propertyName sur le nom de la propriété changée ou listener 
	 * de changement de propriété.
	 * @param ancienneValeur de la propriété.
	 * @param nouvelleValeur de la propriété.
	 */
	public void firePropertyChange(String propertyName,
				       int ancienneValeur, int nouvelleValeur) {
	    propertyChangeListeners.firePropertyChange(propertyName,ancienneValeur, nouvelleValeur);
	}
	/** Levée d'un PropertyChangeEvent pour l'objet.
	 * @param propertyName sur le nom de la propriété changée ou listener 
	 * de changement de propriété.
	 * @param ancienneValeur de la propriété.
	 * @param nouvelleValeur de la propriété.
	 */
	public void firePropertyChange(String propertyName,
				       Object ancienneValeur, Object nouvelleValeur) {
	    propertyChangeListeners.firePropertyChange(propertyName,ancienneValeur, nouvelleValeur);
	}
	/**
	 * The same listener may be added twice and is then called twice per change; removeElement
	 * takes out one occurrence only.
	 */
	public synchronized void addGradientPaletteSourceReglageListener(GradientPaletteSourceReglageListener l){
		if (myClasseListeners == null) {
			myClasseListeners = new Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeGradientPaletteSourceReglageListener(GradientPaletteSourceReglageListener l){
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
	/**
	 * Returns a copy taken under the lock, so listeners may add or remove themselves during
	 * dispatch without disturbing the loop.
	 */
	private Vector getClassListeners(Object oldValue, Object newValue) {
	    if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
		return null;
	    }
	    Vector targets = null;
	    synchronized (this) {
				if (myClasseListeners != null) {
			    targets = (Vector)myClasseListeners.clone();
			}
	    }
		return targets;
	}
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
		// The int and boolean overloads box the values so every change goes through the single
		// Object path.
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
		}
	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
		}
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
		}


	/**
	 * Constructeur.
     * <p>
     * Ajout d'un <code>GradientPaletteSourceReglageListener</code> à cette instance :
     * les valeurs des propriétés ne sont pas modifiées.
     * <p>
	 * Ajout dans cette même instance d'un objet DataChangeListener.
     * Cet objet DataChangeListener coordonne les actions en fonction des
     * opérations effectuées sur l'instance de GradientPaletteSourceReglage.
     * <p>
     *	Incrémente également le compteur d'instances de la classe.
	 * <p>
	 */
	public GradientPaletteSourceReglage(){
		// The static counter is not synchronized, so instances created concurrently may share an
		// idNum; it only feeds toString.
		idNum = ++occNum;
		DataChangedListener listener = null;
		listener = new DataChangedListener();
		// The DataChangedListener is registered as a class listener only if it implements the
		// interface; it is always registered as a property-change listener.
		if (listener instanceof GradientPaletteSourceReglageListener) {
			this.addGradientPaletteSourceReglageListener((GradientPaletteSourceReglageListener) listener);
		}
		this.addPropertyChangeListener(listener);
	}

	/**
	 * Clone de l'objet.
	 * <P>Les propriétés sont clonées à partir de celles de l'objet original.
	 * La valeur de retour doit donc être caster dans la classe correspond.
	 * <P>
	 */
	public Object clone() throws CloneNotSupportedException{
		try{
			// The clone gets its own listener supports, with a fresh data-changed listener as in
			// the constructor.
			GradientPaletteSourceReglage leclone = (GradientPaletteSourceReglage)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			DataChangedListener listener = new DataChangedListener();
			if (listener instanceof GradientPaletteSourceReglageListener) {
				leclone.addGradientPaletteSourceReglageListener((GradientPaletteSourceReglageListener) listener);
			}
			leclone.addPropertyChangeListener(listener);
			if (this.gradientPalettes != null) {
				leclone.gradientPalettes = new GradientPalette[this.gradientPalettes.length];
				for (int i = 0; i < this.gradientPalettes.length;i++) {
					// Each element is cloned deeply; a null element in the array throws
					// NullPointerException here.
					leclone.gradientPalettes[i] = (GradientPalette)this.gradientPalettes[i].clone();
				}
			}
			return leclone;
		} catch (CloneNotSupportedException ce) {
			 AppliError apper = new AppliError(ce);
			 apper.processException();
			 throw ce;
		}
	}

	public int hashCode() {
		// Always throws, so instances cannot be keys in hash-based collections even though equals
		// is overridden.
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ( ! (obj != null && obj instanceof GradientPaletteSourceReglage)) {
			return false;
		}
		// The superclass is Object, which does not implement DCloneable, so super.equals
		// (identity) is skipped and equality rests on the array contents only.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(GradientPaletteSourceReglage.class.getSuperclass())) {
			if (!super.equals(obj)) return false;
		}
		GradientPaletteSourceReglage o = (GradientPaletteSourceReglage) obj;
		if (this.gradientPalettes == null) {
			if (o.gradientPalettes != null) {
				return false;
			}
		} else {
			if (o.gradientPalettes == null) {
				return false;
			}
			if (this.gradientPalettes.length != o.gradientPalettes.length) {
				return false;
			}
			for (int i = 0; i < this.gradientPalettes.length;i++) {
				if (this.gradientPalettes[i] == null) {
					if (o.gradientPalettes[i] != null) {
						return false;
					}
				} else if (!this.gradientPalettes[i].equals(o.gradientPalettes[i])) {
						return false;
				}
			}
		}
		return true;
	}

	public void setEqualTo(Object objclone) {
		try {
			// A non-GradientPaletteSourceReglage argument throws ClassCastException, which is not
			// caught.
			GradientPaletteSourceReglage o = (GradientPaletteSourceReglage) objclone;
			if (o.gradientPalettes == null) {
				this.setGradientPalettes(null);
			} else {
				GradientPalette[] newO = new GradientPalette[o.gradientPalettes.length];
				for (int i = 0; i < o.gradientPalettes.length;i++) {
					// Copies go through the factory and setEqualTo rather than clone, so this
					// object never shares palette instances with the source.
					GradientPalette c = GradientpaletteFactory.createGradientPalette();
					c.setEqualTo(o.gradientPalettes[i]);
					newO[i] = c;
				}
				this.setGradientPalettes(newO);
			}
		} catch (PropertyVetoException pe) {
			AppliError appe = new AppliError(pe);
			appe.processException();
		}
	}

	public boolean isEqualProperty(String propertyname) {
		// gradientPalettes is the only property reported as part of equality.
		if ("gradientPalettes".equals(propertyname)) return true;
		return false;
	}


    public void xmlEvent( XmlEvent xev )
    {
        // Pas de travail en particulier pour DTD2Java
    }

    /** Positionne le titre associé à cet
     * objet utilisé dans ObjTextDescriptor.
     * Par défaut = TITRE. 
     */
    public void setTitre(String t) {
    	titre = t;
    }

    /** Positionne le texte associé à l'objet principal dans la fenêtre ToolTip
     * Par défaut = TOOLTIP.
     */
    public void setTooltip(String t) {
    	toolTip = t;
    }

    /**
     * Libère un composant de l'éditeur de cet objet ({@link fr.ralbetor.application.objet.ObjEditor ObjEditor}).
     * Cette méthode sera appelée quand
     * {@link fr.ralbetor.ibviewer.ContainerManager ContainerManager} détermine
     * que le composant ne peut plus être utilisé.
     * @param c : composant à libérer de l'éditeur.
     */
    public void releaseComponentEditor(Component c) {
        if (componentEditorSupport != null) {
        	componentEditorSupport.releaseComponentEditor(c);
        }
    }

    /** Indique que les données sont disponibles pour la portion d'arbre démarrant à la dernière
     * applications.
     * @exception AppliError est levée si les données sont déjà disponibles.
     */
    public void setDatasAvailable() throws AppliError {
        // The editor support is created lazily here or in getComponentEditor, whichever is called
        // first.
        if (componentEditorSupport == null) {
            componentEditorSupport = createEditorSupport();
        }
        componentEditorSupport.setItemAvailable(this, true);
    }

    /**
     * Remet à null les propriétés d'itérations des sous-objets de l'objet
     * @exception AppliError est lancée si les données ne sont
     * pas disponibles.
     */
    public void revokeDatas() throws AppliError {
        // Without editor support there is nothing to revoke, so this returns quietly instead of
        // raising AppliError.
        if (componentEditorSupport == null)
            return;
        componentEditorSupport.revokeItems();
    }

    /** Titre associé à cet objet utilisé dans
     * ObjTextDescriptor.
     * Peut être surchargé par une propriété.
     */
    public String getTitre() {
        return titre;
    }

    /** Tooltip associé à cet objet utilisé dans
     * ObjTextDescriptor.
     * Peut être surchargé par une propriété.
     */
    public String getToolTip() {
        return toolTip;
    }

    /** Renvoie l'EditorSupport pour cet objet.
     * Cette méthode est appelée quand aucun EditorSupport
     * n'a encore été créé.
     */
    protected DefaultGetComponentSupport createEditorSupport() {
        return new GradientPaletteSourceReglageEditorSupport();
    }

    /**
     * Recherche le composant de l'éditeur de cet objet ({@link fr.ralbetor.application.objet.ObjEditor ObjEditor}).
     * @return : composant de l'éditeur.
     */
    public Component getComponentEditor() {
        if (componentEditorSupport == null) {
        	componentEditorSupport = createEditorSupport();
        }
        return componentEditorSupport.getComponentEditor(this);
    }

    /** Indique si le composant peut être libéré 
     * ({@link fr.ralbetor.application.objet.ObjEditor ObjEditor}).
     * Sans support d'édition, le composant est toujours libérable.
     */
    public boolean isReleasableComponentEditor(Component c) {
        if (componentEditorSupport == null) {
            return true;
        } else {
            return componentEditorSupport.isReleasableComponentEditor(c);
        }
    }

    /** Indique si les données liées à cet objet
     * sont disponibles
     */
    public boolean isDatasAvailable() {
        if (componentEditorSupport == null) {
            return false;
        } else {
            return componentEditorSupport.isItemsAvailable();
        }
    }

    /**
     * Actions générales associées à cet objet : aucune.
     */
    public DAbstractAction[] getActionsGenerales() {
        return null;
    }

    public DAbstractAction[] getActionsIhm() {
        return null;
    }

    /**
     *  Nom de la classe suivi du numéro d'instance.
     */
    public String toString() {
        // Uses the instance number, not the identity hash, because hashCode always throws.
        return this.getClass().getName() + '@' + Integer.toString(idNum);
    }

    /** Default editor support for the 
     * {@link fr.callarex.managergradientpalette.GradientPaletteSourceReglage GradientPaletteSourceReglage}
     */
    public static class GradientPaletteSourceReglageEditorSupport
            extends DefaultGetComponentSupport {
        /**
        * Cree des objets ItemSpec pour tous les items pouvant être canalisé par cet
        * éditeur associé à l'objet.
        * @param dataSrc - Clé pour trouver l'objet
        * @return Tableau des objets ItemSpec (non trié)
        */
        protected ItemSpec[] getDataItemList(Object dataSrc) {
            // The item list is empty, so this editor exposes no data items.
            return GRADIENTPALETTESOURCEREGLAGEeditorItemList;
        }
        protected Component getEditor(Object dataSrc) {
            return null;
        }

        protected String[] getObjDataProducerNames(Object dataSrc) {
        	return GRADIENTPALETTESOURCEREGLAGEObjDataProducerNames;
        }
    } // GradientPaletteSourceReglageEditorSupport


}
