/*
 * A colour palette bean that holds parallel arrays of thresholds, special-colour flags, colours
 * and per-colour texts, along with naming strings and a node name. Every setter first fires a
 * vetoable change, so a veto throws before the field is touched. It then stores the value and goes
 * through doFirePropertyChange, which notifies listeners and, for "nom", fires again as "titre" so
 * the tree node is refreshed. Add and remove methods build a new array and pass it to the
 * whole-array setter. The editor side lazily creates a PaletteEditorSupport, which lists the
 * editable items and builds a PaletteEditor.
 */
package fr.callarex.palette;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.ibviewer.IbImmBoolDataItem;
import fr.ralbetor.ibviewer.IbImmNumberDataItem;
import fr.ralbetor.ibviewer.IbImmTableModelDataItem;
import fr.ralbetor.ibviewer.IbImmediateDataItem;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.paletteeditor.PaletteEditor;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Palette de couleurs par defaut
 * -> generé par dtd2java (version 1.0)
 */
public class Palette implements fr.ralbetor.java.lang.DCloneable,
	// Classes de l'archi DeLi
	DataChangedSupport, DPropertyChangeSupport, TreeNodeElement, XmlEventListener
	// Interfaces pour dialogues -> editeurs
	, ObjTextDescriptor, ObjEditor, ObjDataProducer
	// Interfaces pour l'evt
	, ObjActionDescriptor { 

	public static final String DTD2JAVA_VERSION = "1.0";


	public static final String TOOLTIP = "Palette de couleurs par défaut";

	/**
	 * Copied into editorSupport; createEditorSupport builds PaletteEditorSupport directly and does
	 * not read this string.
	 */
	public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

	/**
	 * PaletteEditorSupport.getDataItemList returns this list for every data source. Each spec
	 * pairs a property name with the data-item class that shows it in the editor.
	 */
	protected static final DefaultGetComponentSupport.ItemSpec[] PALETTEeditorItemList = {
		new DefaultGetComponentSupport.ItemSpec("nom", IbImmediateDataItem.class), // Visualisation du titre et du nom
		new DefaultGetComponentSupport.ItemSpec("couleur", IbImmBoolDataItem.class), // Spécifie si ce noeud est une couleur name
		new DefaultGetComponentSupport.ItemSpec("nbSeuils", IbImmNumberDataItem.class), // Nombre de valeurs entières de couleur à définir
		new DefaultGetComponentSupport.ItemSpec("seuilsName", IbImmediateDataItem.class), // Nom de l'objet seuils (Double, Integer ...)
		new DefaultGetComponentSupport.ItemSpec("colorsName", IbImmediateDataItem.class), // Nom de l'objet couleurs
		new DefaultGetComponentSupport.ItemSpec("specialColorName", IbImmediateDataItem.class), // Nom de la variable booléenne pour savoir si la couleur doit être traitée différemment (comme pour masked ou undefined...)
		new DefaultGetComponentSupport.ItemSpec("stringInfoName", IbImmediateDataItem.class), // Texte associé à chaque couleur
		new DefaultGetComponentSupport.ItemSpec("tableModelPalette", IbImmTableModelDataItem.class), // DisplayTables et DataTables
		
	};

	/**
	 * Null means no producer names; getObjDataProducerNames returns it unchanged.
	 */
	protected static final String[] PALETTEObjDataProducerNames = null;
	private String colorsName = "Color";
	/**
	 * Null until set or added to; the length getter reports 0 for null rather than throwing.
	 */
	private double[] seuils;
	private String specialColorName = "Boolean";
	/**
	 * Defaults to 256 and is a separate number: setNbSeuils resizes none of the arrays.
	 */
	private int nbSeuils = 256;
	private boolean[] specialColors;
	private String stringInfoName = "stringInfo";
	private String seuilsName = "Double";
	private boolean couleur = false;
	/** colors */
	private Color[] colors;
	/** valeur du texte associé à chaque couleur */
	private String[] stringInfos;
	/** nom du noeud */
	private String nom = "Palette par défaut";
	/**
	 * Counter shared by every instance, bumped once per constructor call to number the palettes.
	 */
	private static int occNum = 0;
	/**
	 * Used only by toString. clone copies it through super.clone without calling the constructor,
	 * so a clone shows the same number as its source.
	 */
	private transient int idNum;

	/** support des listeners */
	protected transient PropertyChangeSupport propertyChangeListeners = 
		new PropertyChangeSupport(this);
	/**
	 * Consulted before every setter assignment. Both supports are transient, and clone replaces
	 * them so a clone shares no listeners with its source.
	 */
	protected transient VetoableChangeSupport vetoableChangeListeners = 
		new VetoableChangeSupport(this);

	// Implémentation de TreeNodeElement
	/** noeud de l'arbre */ 
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this,false);

	/** modifié ? */
	private transient boolean dataChanged;


	protected String toolTip = TOOLTIP;

	protected String editorSupport = EDITORSUPPORT;

	/**
	 * Null until getComponentEditor or setDatasAvailable creates it; release, revoke, isReleasable
	 * and isDatasAvailable each handle the null case.
	 */
	protected DefaultGetComponentSupport componentEditorSupport;


	protected String actionDescriptor;

	/** constructeur */
	public Palette() {
		// The first palette built gets 1, the second 2, and so on.
		idNum = ++occNum;

		// Ajout du listener pour gérer le dataChanged

		DataChangedListener listener = new DataChangedListener();
		// Registered on the property support so every event fired through propertyChangeListeners
		// reaches it; clone repeats this on its fresh support.
		addPropertyChangeListener(listener);

	}

	// ---------- Accesseur ----------

	public void setColorsName(String value) throws PropertyVetoException {
		String oldcolorsName = this.colorsName;
		// The veto comes before the assignment: if a listener vetoes, PropertyVetoException
		// propagates and the field keeps its old value. Both supports skip notification when old
		// and new are equal and non-null, so setting a name to its current value notifies nobody.
		vetoableChangeListeners.fireVetoableChange("colorsName", oldcolorsName, value);
		this.colorsName = value;
		doFirePropertyChange("colorsName", oldcolorsName, value);
	}
	public String getColorsName() { return colorsName; }


	public void setSeuils(double[] value) throws PropertyVetoException {
		double[] oldseuils = this.seuils;
		vetoableChangeListeners.fireVetoableChange("seuils", oldseuils, value);
		// The caller's array reference is stored as is. Later writes into that array change the
		// palette without any event. Arrays compare by identity, so passing a new array with the
		// same contents still fires.
		this.seuils = value;
		doFirePropertyChange("seuils", oldseuils, value);
	}
	public double[] getSeuils() { return seuils; }
	public void setSeuilsAt(double value, int index) throws PropertyVetoException {
		// A bad index, or a null seuils, throws before any event. Boxing makes equal values
		// compare equal, so writing 0.5 over 0.5 fires no event.
		Object oldseuils = new Double(this.seuils[index]);
		Object newseuils = new Double(value);
		vetoableChangeListeners.fireVetoableChange("seuils", oldseuils, newseuils);
		// Written in place, so an array reference a listener kept from an earlier "seuils" event
		// also sees the change.
		this.seuils[index] = value;
		doFirePropertyChange("seuils", oldseuils, newseuils);
	}
	public void addSeuils(double value) throws PropertyVetoException {
		// Wraps the single value in a one-element array and reuses the array version.
		double[] values = { value };
		addSeuils(values);
	}
	public int getSeuilsLength() { 
		int length = 0;
		if (seuils != null) { length = seuils.length; }
		return length;
	}
	public void addSeuils(double[] value) throws PropertyVetoException {
		double[] oldseuils = this.seuils;
		int oldLength = 0;
		double[] newseuils;

		// Appends after the current contents. For example, [1.0, 2.0] plus [3.0] gives a new array
		// of length 3, [1.0, 2.0, 3.0]. With no array yet, the result is a copy of value.
		if (oldseuils != null) {
			oldLength = oldseuils.length;
			newseuils = new double[oldLength+value.length];
			System.arraycopy(oldseuils, 0, newseuils, 0, oldLength);
			System.arraycopy(value, 0, newseuils, oldLength, value.length);
		} else {
			newseuils = new double[value.length];
			System.arraycopy(value, 0, newseuils, 0, value.length);
		}

		// Going through setSeuils makes the append vetoable and fires one "seuils" event with the
		// old and new arrays; the new array is always a distinct object, so the event is never
		// skipped as equal.
		setSeuils(newseuils);
	}
	public double getSeuils(int index) { return seuils[index]; }
	public void removeSeuils(int index) throws AppliError, PropertyVetoException {
		double[] oldseuils = this.seuils;
		double[] newseuils = null;

		// With no array there is nothing to check: newseuils stays null and setSeuils(null)
		// notifies no one, because old and new are both null.
		if (oldseuils != null) {
			// Only an index at or beyond the length raises AppliError, and the message counts from
			// 1, so index 3 is reported as element 4.
			if (index >= oldseuils.length) 
				throw new AppliError("l'élément n° " + (index+1) + " n'existe pas");

			// Removing the only element leaves seuils null rather than empty, and getSeuilsLength
			// then returns 0.
			if (oldseuils.length > 1) {
				newseuils = new double[oldseuils.length-1];
				// Copies the part before index, then shifts the part after it down by one. For [a,
				// b, c, d] and index 1, this copies [a], then c and d into slots 1 and 2, giving
				// [a, c, d]. Index 0 skips the first copy and the last index skips the second.
				if (index > 0) 
					System.arraycopy(oldseuils, 0, newseuils, 0, index);
				if (index < (oldseuils.length-1)) 
					System.arraycopy(oldseuils, index+1, newseuils, index, oldseuils.length-index-1);
			} 
		}
		setSeuils(newseuils);
	}


	public void setSpecialColorName(String value) throws PropertyVetoException {
		String oldspecialColorName = this.specialColorName;
		vetoableChangeListeners.fireVetoableChange("specialColorName", oldspecialColorName, value);
		this.specialColorName = value;
		doFirePropertyChange("specialColorName", oldspecialColorName, value);
	}
	public String getSpecialColorName() { return specialColorName; }


	public void setNbSeuils(int value) throws PropertyVetoException {
		int oldnbSeuils = this.nbSeuils;
		Object oldnbSeuilsObj = new Integer(oldnbSeuils);
		Object newnbSeuilsObj = new Integer(value);
		// The int is boxed so both supports can compare Integer values; setting the same count
		// fires neither a veto check nor an event.
		vetoableChangeListeners.fireVetoableChange("nbSeuils", oldnbSeuilsObj, newnbSeuilsObj);
		this.nbSeuils = value;
		doFirePropertyChange("nbSeuils", oldnbSeuilsObj, newnbSeuilsObj);
	}
	public int getNbSeuils() { return nbSeuils; }


	public void setSpecialColors(boolean[] value) throws PropertyVetoException {
		boolean[] oldspecialColors = this.specialColors;
		// Same pattern as setSeuils: the array is stored by reference and identity decides whether
		// the event fires.
		vetoableChangeListeners.fireVetoableChange("specialColors", oldspecialColors, value);
		this.specialColors = value;
		doFirePropertyChange("specialColors", oldspecialColors, value);
	}
	public boolean[] getSpecialColors() { return specialColors; }
	public void setSpecialColorsAt(boolean value, int index) throws PropertyVetoException {
		// Reads the old flag before the veto, so a bad index or a null array throws before any
		// listener is called.
		boolean oldspecialColors = this.specialColors[index];
		Object oldspecialColorsObj = oldspecialColors;
		Object newspecialColorsObj = value;
		vetoableChangeListeners.fireVetoableChange("specialColors", oldspecialColorsObj, newspecialColorsObj);
		this.specialColors[index] = value;
		doFirePropertyChange("specialColors", oldspecialColorsObj, newspecialColorsObj);
	}
	public void addSpecialColors(boolean value) throws PropertyVetoException {
		boolean[] values = { value };
		addSpecialColors(values);
	}
	public int getSpecialColorsLength() { 
		int length = 0;
		if (specialColors != null) { length = specialColors.length; }
		return length;
	}
	public void addSpecialColors(boolean[] value) throws PropertyVetoException {
		boolean[] oldspecialColors = this.specialColors;
		int oldLength = 0;
		boolean[] newspecialColors;

		if (oldspecialColors != null) {
			oldLength = oldspecialColors.length;
			newspecialColors = new boolean[oldLength+value.length];
			System.arraycopy(oldspecialColors, 0, newspecialColors, 0, oldLength);
			System.arraycopy(value, 0, newspecialColors, oldLength, value.length);
		} else {
			newspecialColors = new boolean[value.length];
			System.arraycopy(value, 0, newspecialColors, 0, value.length);
		}

		// Like addSeuils, one vetoable "specialColors" event carries the whole appended array.
		setSpecialColors(newspecialColors);
	}
	public boolean getSpecialColors(int index) { return specialColors[index]; }
	public void removeSpecialColors(int index) throws AppliError, PropertyVetoException {
		boolean[] oldspecialColors = this.specialColors;
		boolean[] newspecialColors = null;

		if (oldspecialColors != null) {
			if (index >= oldspecialColors.length) 
				throw new AppliError("l'élément n° " + (index+1) + " n'existe pas");

			// Removing the single remaining flag leaves the field null, as in removeSeuils.
			if (oldspecialColors.length > 1) {
				newspecialColors = new boolean[oldspecialColors.length-1];
				if (index > 0) 
					System.arraycopy(oldspecialColors, 0, newspecialColors, 0, index);
				if (index < (oldspecialColors.length-1)) 
					System.arraycopy(oldspecialColors, index+1, newspecialColors, index, oldspecialColors.length-index-1);
			} 
		}
		setSpecialColors(newspecialColors);
	}


	public void setStringInfoName(String value) throws PropertyVetoException {
		String oldstringInfoName = this.stringInfoName;
		vetoableChangeListeners.fireVetoableChange("stringInfoName", oldstringInfoName, value);
		this.stringInfoName = value;
		doFirePropertyChange("stringInfoName", oldstringInfoName, value);
	}
	public String getStringInfoName() { return stringInfoName; }


	public void setSeuilsName(String value) throws PropertyVetoException {
		String oldseuilsName = this.seuilsName;
		vetoableChangeListeners.fireVetoableChange("seuilsName", oldseuilsName, value);
		this.seuilsName = value;
		doFirePropertyChange("seuilsName", oldseuilsName, value);
	}
	public String getSeuilsName() { return seuilsName; }


	public void setCouleur(boolean value) throws PropertyVetoException {
		boolean oldcouleur = this.couleur;
		// Autoboxed to Boolean so unchanged values are filtered out by both supports.
		Object oldcouleurObj = oldcouleur;
		Object newcouleurObj = value;
		vetoableChangeListeners.fireVetoableChange("couleur", oldcouleurObj, newcouleurObj);
		this.couleur = value;
		doFirePropertyChange("couleur", oldcouleurObj, newcouleurObj);
	}
	public boolean getCouleur() { return couleur; }


	/** colors */
	public void setColors(Color[] value) throws PropertyVetoException {
		Color[] oldcolors = this.colors;
		vetoableChangeListeners.fireVetoableChange("colors", oldcolors, value);
		this.colors = value;
		doFirePropertyChange("colors", oldcolors, value);
	}
	public Color[] getColors() { return colors; }
	/** colors */
	public void setColorsAt(Color value, int index) throws PropertyVetoException {
		// A null array or an index out of range throws before the veto; Color.equals lets an
		// identical colour pass without an event.
		Color oldcolors = this.colors[index];
		vetoableChangeListeners.fireVetoableChange("colors", oldcolors, value);
		this.colors[index] = value;
		doFirePropertyChange("colors", oldcolors, value);
	}
	public void addColors(Color value) throws PropertyVetoException {
		Color[] values = { value };
		addColors(values);
	}
	/** colors */
	public int getColorsLength() { 
		int length = 0;
		if (colors != null) { length = colors.length; }
		return length;
	}
	public void addColors(Color[] value) throws PropertyVetoException {
		Color[] oldcolors = this.colors;
		int oldLength = 0;
		Color[] newcolors;

		if (oldcolors != null) {
			oldLength = oldcolors.length;
			newcolors = new Color[oldLength+value.length];
			System.arraycopy(oldcolors, 0, newcolors, 0, oldLength);
			System.arraycopy(value, 0, newcolors, oldLength, value.length);
		} else {
			newcolors = new Color[value.length];
			System.arraycopy(value, 0, newcolors, 0, value.length);
		}

		// The whole-array setter makes the append vetoable and fires a single "colors" event.
		setColors(newcolors);
	}
	/** colors */
	public Color getColors(int index) { return colors[index]; }
	/** colors */
	public void removeColors(int index) throws AppliError, PropertyVetoException {
		Color[] oldcolors = this.colors;
		Color[] newcolors = null;

		if (oldcolors != null) {
			if (index >= oldcolors.length) 
				throw new AppliError("l'élément n° " + (index+1) + " n'existe pas");

			// Same removal scheme as removeSeuils; removing the last colour leaves colors null.
			if (oldcolors.length > 1) {
				newcolors = new Color[oldcolors.length-1];
				if (index > 0) 
					System.arraycopy(oldcolors, 0, newcolors, 0, index);
				if (index < (oldcolors.length-1)) 
					System.arraycopy(oldcolors, index+1, newcolors, index, oldcolors.length-index-1);
			} 
		}
		setColors(newcolors);
	}


	/** valeur du texte associé à chaque couleur */
	public void setStringInfos(String[] value) throws PropertyVetoException {
		String[] oldstringInfos = this.stringInfos;
		vetoableChangeListeners.fireVetoableChange("stringInfos", oldstringInfos, value);
		this.stringInfos = value;
		doFirePropertyChange("stringInfos", oldstringInfos, value);
	}
	public String[] getStringInfos() { return stringInfos; }
	/** valeur du texte associé à chaque couleur */
	public void setStringInfosAt(String value, int index) throws PropertyVetoException {
		// Old text is read first, so a bad index fails before any listener runs.
		String oldstringInfos = this.stringInfos[index];
		vetoableChangeListeners.fireVetoableChange("stringInfos", oldstringInfos, value);
		this.stringInfos[index] = value;
		doFirePropertyChange("stringInfos", oldstringInfos, value);
	}
	public void addStringInfos(String value) throws PropertyVetoException {
		String[] values = { value };
		addStringInfos(values);
	}
	/** valeur du texte associé à chaque couleur */
	public int getStringInfosLength() { 
		int length = 0;
		if (stringInfos != null) { length = stringInfos.length; }
		return length;
	}
	public void addStringInfos(String[] value) throws PropertyVetoException {
		String[] oldstringInfos = this.stringInfos;
		int oldLength = 0;
		String[] newstringInfos;

		if (oldstringInfos != null) {
			oldLength = oldstringInfos.length;
			newstringInfos = new String[oldLength+value.length];
			System.arraycopy(oldstringInfos, 0, newstringInfos, 0, oldLength);
			System.arraycopy(value, 0, newstringInfos, oldLength, value.length);
		} else {
			newstringInfos = new String[value.length];
			System.arraycopy(value, 0, newstringInfos, 0, value.length);
		}

		// Appends via setStringInfos, so a veto leaves the existing texts untouched.
		setStringInfos(newstringInfos);
	}
	/** valeur du texte associé à chaque couleur */
	public String getStringInfos(int index) { return stringInfos[index]; }
	/** valeur du texte associé à chaque couleur */
	public void removeStringInfos(int index) throws AppliError, PropertyVetoException {
		String[] oldstringInfos = this.stringInfos;
		String[] newstringInfos = null;

		if (oldstringInfos != null) {
			if (index >= oldstringInfos.length) 
				throw new AppliError("l'élément n° " + (index+1) + " n'existe pas");

			// Removing the only text leaves stringInfos null, as for the other arrays.
			if (oldstringInfos.length > 1) {
				newstringInfos = new String[oldstringInfos.length-1];
				if (index > 0) 
					System.arraycopy(oldstringInfos, 0, newstringInfos, 0, index);
				if (index < (oldstringInfos.length-1)) 
					System.arraycopy(oldstringInfos, index+1, newstringInfos, index, oldstringInfos.length-index-1);
			} 
		}
		setStringInfos(newstringInfos);
	}


	/** nom du noeud */
	public void setNom(String value) throws PropertyVetoException {
		String oldnom = this.nom;
		vetoableChangeListeners.fireVetoableChange("nom", oldnom, value);
		this.nom = value;
		// doFirePropertyChange fires "nom", then "titre" with the same values, which refreshes the
		// tree node.
		doFirePropertyChange("nom", oldnom, value);
	}
	public String getNom() { return nom; }


	// ---------- implémentation de DPropertyChangeSupport ----------

	/** Ajoute un listener sur les changements de propriétés */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}
	/** Ajoute un listener sur un changement de propriété */
	public synchronized void addPropertyChangeListener(String propertyName, 
	PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}
	/** Supprime un listener sur les changements de propriétés */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	/** Supprime un listener sur un changement de propriété */
	public synchronized void removePropertyChangeListener(String propertyName,
	PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	/** Vérifie s'il y a des listeners sur les changements de propriétés */
	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}
	/**
	 * These public fire methods go straight to the support and bypass doFirePropertyChange, so
	 * firing "nom" through them neither fires "titre" nor updates the tree node.
	 */
	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	public void firePropertyChange(String propertyName, int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	// ---------- implémentation de vetoableChangeSupport ----------

	/** Ajoute un listener sur les changements de propriétés */
	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}
	/** Supprime un listener sur les changements de propriétés */
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	protected void doFirePropertyChange(String propertyName,
	int oldValue, int newValue) {
		// Boxes and delegates to the Object overload; the setters above box their primitives
		// themselves and call that overload directly.
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}

	protected void doFirePropertyChange(String propertyName,
	boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, (oldValue) ? Boolean.TRUE : Boolean.FALSE, 
				(newValue) ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Central notification path for the setters. It fires to listeners first, then handles tree
	 * updates. A "nom" change fires "titre" with the same old and new values through this same
	 * method. The "titre" call then reaches the second test and updates the node. So one setNom
	 * produces two events, "nom" then "titre", and one node update.
	 */
	protected void doFirePropertyChange(String propertyName,
			Object oldValue, Object newValue) {
		// Notification des listeners
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);

		// cas du nom --> mise à jour des noeuds ET de l'arbre 
		if ("nom".equals(propertyName)) {
			// Modification du nom du noeud
			doFirePropertyChange("titre", oldValue, newValue);
		}
		// Cas du titre --> mise à jour du noeud et de l'arbre
		if ("titre".equals(propertyName)) {
			// Only "titre" reaches this update. Direct "titre" events from elsewhere also refresh
			// the node.
			TreeNodeSupport.updateNode(this.getTreeNode());
		}
	}

	// ---------- Implémentation des méthodes de TreeNodeElement ----------

	/** Retourne le  TreeNode de la Palette. */
	public DefaultMutableTreeNode getTreeNode() { 
		return treeNode; 
	}

	/** Fonction statique retournant la Palette associée à un noeud quelconque */
	public static Palette getPalette(TreeNodeElement element) {
		// getUserObjectPath runs from the root down to this node, so the loop walks upward from
		// the element itself. It returns the nearest Palette, which is the element when it is one,
		// or null when no user object on the path is a Palette.
		DefaultMutableTreeNode tn = element.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		// Recherche parmi cet objet et tous ses parents celui qui est du bon type
		for (int i = path.length-1 ; i >= 0 ; i--) {
			if (path[i] instanceof Palette) {
				return (Palette) path[i];
			}
		}
		return null;
	}

	// ---------- Implémentation des méthodes de DCloneable ----------

	/** Retourne un clone de cet objet */
	public Object clone() throws CloneNotSupportedException {
		try {
			// super.clone copies every field, so arrays and componentEditorSupport stay shared
			// with the source. A fresh clone therefore passes the reference checks in equals.
			Palette leclone = (Palette) super.clone();
			// New supports and a new node keep the clone's listeners and tree position separate
			// from the source. The node is built with children disallowed, as in the field
			// initialiser.
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			leclone.addPropertyChangeListener(new DataChangedListener());
			return leclone;
		} catch (CloneNotSupportedException ce) {
			// Reports the failure through AppliError, then rethrows it so the caller still sees
			// it.
			new AppliError(ce).processException();
			throw ce;
		}
	}

	/** Non défini : lance une RuntimeException. */
	public int hashCode() {
		// Any use of a Palette as a key in a hash-based collection, such as HashMap or HashSet,
		// throws here.
		throw new RuntimeException("hashCode undefined !");
	}
	/** Egalité des valeurs de tous les paramètres sauf en ce qui concerne le noeud de l'arbre.*/
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if ((obj == null) || !(obj instanceof Palette))
			return false;
		// Palette's superclass is Object, which is not DCloneable, so super.equals is never called
		// from here.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(
			Palette.class.getSuperclass())) {
			if (!super.equals(obj)) return false;
		}
		Palette o = (Palette) obj;

		if (colorsName == null) { 
			if (o.colorsName != null) return false;
		} else if (!colorsName.equals(o.colorsName)) 
			return false;

		// seuils and specialColors are compared by reference, while colors and stringInfos are
		// compared element by element. Two palettes with equal but distinct seuils arrays are
		// therefore unequal.
		if (seuils != o.seuils) 
			return false;

		if (specialColorName == null) { 
			if (o.specialColorName != null) return false;
		} else if (!specialColorName.equals(o.specialColorName)) 
			return false;

		if (nbSeuils != o.nbSeuils) 
			return false;

		if (specialColors != o.specialColors) 
			return false;

		if (stringInfoName == null) { 
			if (o.stringInfoName != null) return false;
		} else if (!stringInfoName.equals(o.stringInfoName)) 
			return false;

		if (seuilsName == null) { 
			if (o.seuilsName != null) return false;
		} else if (!seuilsName.equals(o.seuilsName)) 
			return false;

		if (couleur != o.couleur) 
			return false;

		// A null array only matches null. Otherwise lengths must agree, and each slot must match
		// via Color.equals, with null slots matching only null.
		if (colors == null) { 
			if (o.colors != null) return false;
		} else {
			if (o.colors == null) return false;
			if (colors.length != o.colors.length) return false;
			for (int i=0 ; i<colors.length ; i++) {
				if (colors[i] == null) { 
					if (o.colors[i] != null) return false;
				} else if (!colors[i].equals(o.colors[i])) 
					return false;
			}
		}

		if (stringInfos == null) { 
			if (o.stringInfos != null) return false;
		} else {
			if (o.stringInfos == null) return false;
			if (stringInfos.length != o.stringInfos.length) return false;
			for (int i=0 ; i<stringInfos.length ; i++) {
				if (stringInfos[i] == null) { 
					if (o.stringInfos[i] != null) return false;
				} else if (!stringInfos[i].equals(o.stringInfos[i])) 
					return false;
			}
		}

		if (nom == null) { 
			if (o.nom != null) return false;
		} else if (!nom.equals(o.nom)) 
			return false;
		return true;
	}
	
	/** setEqualTo de tous les paramètres. Génère des exceptionTraces si pb... 
	 * mais n'est pas lancé. *
	 */
	public void setEqualTo(Object objclone) {
		// The cast throws ClassCastException for a non-Palette, and that exception is not caught
		// here.
		try {
			Palette o = (Palette) objclone;

			// Each property goes through its setter, so every copy is vetoable and fires its own
			// event; arrays are shared by reference. The first veto stops the sequence: earlier
			// properties are already copied, later ones and dataChanged are not.
			setColorsName(o.colorsName);
			setSeuils(o.seuils);
			setSpecialColorName(o.specialColorName);
			setNbSeuils(o.nbSeuils);
			setSpecialColors(o.specialColors);
			setStringInfoName(o.stringInfoName);
			setSeuilsName(o.seuilsName);
			setCouleur(o.couleur);
			setColors(o.colors);
			setStringInfos(o.stringInfos);
			setNom(o.nom);

			// Set last so the flag ends as the source's value, whatever the property events before
			// it did.
			setDataChanged(o.isDataChanged());

		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}
	/** Retourne true si la property correspond à un attribut qui influe sur le equals et le setEqualTo.
	 */
	public boolean isEqualProperty(String propertyname) {

		// Names exactly the eleven properties that equals compares and setEqualTo copies. Names
		// such as "titre" and "dataChanged" return false.
		if ("colorsName".equals(propertyname)) {
			return true;
		}

		if ("seuils".equals(propertyname)) {
			return true;
		}

		if ("specialColorName".equals(propertyname)) {
			return true;
		}

		if ("nbSeuils".equals(propertyname)) {
			return true;
		}

		if ("specialColors".equals(propertyname)) {
			return true;
		}

		if ("stringInfoName".equals(propertyname)) {
			return true;
		}

		if ("seuilsName".equals(propertyname)) {
			return true;
		}

		if ("couleur".equals(propertyname)) {
			return true;
		}

		if ("colors".equals(propertyname)) {
			return true;
		}

		if ("stringInfos".equals(propertyname)) {
			return true;
		}

		if ("nom".equals(propertyname)) {
			return true;
		}
		return false;
	}

	// ---------- Implémentation des méthodes de dataChangedSupport ----------

	/** retourne si modifié ou pas. */
	public boolean isDataChanged() {
		return dataChanged;
	}
	/** Cf isDataChanged */
	public boolean getDataChanged() { return isDataChanged(); }
	/** Cf isDataChanged */
	public void setDataChanged(boolean value) {
		// Fires directly on the support, with no veto and no tree update; setting the current
		// value fires nothing because the two Booleans are equal.
		Boolean oldb = dataChanged? Boolean.TRUE: Boolean.FALSE;
		dataChanged = value;
		propertyChangeListeners.firePropertyChange("dataChanged", oldb, 
			dataChanged? Boolean.TRUE: Boolean.FALSE);
	}

	/**
	 * XML events are ignored.
	 */
	public void xmlEvent(XmlEvent e) {
	}
	public void setTitre(String value) {
		// Maps the title onto nom, so both "nom" and "titre" fire. A veto is reported through
		// AppliError and swallowed, leaving the name unchanged.
		try {
			setNom(value);
		} catch (PropertyVetoException ve) {
			new AppliError(ve).processException();
		}
	}
	/**
	 * No event is fired for the tooltip.
	 */
	public void setTooltip(String value) { this.toolTip = value; }

	/** Libère la ressource editorComponent. Methode d'ObjEditor. */
	public void releaseComponentEditor(Component c) {
		if (componentEditorSupport != null)
			componentEditorSupport.releaseComponentEditor(c);
	}
	public void setDatasAvailable() throws AppliError {
		// Creates the support lazily, then marks its items as available with this palette as the
		// data source.
		if (componentEditorSupport == null)
			componentEditorSupport = createEditorSupport();
		componentEditorSupport.setItemAvailable(this, true);
	}
	/** Revocation de la provision des données de l'objet aux DataItem 
	 * de l'editeur.
	 */
	public void revokeDatas() throws AppliError {
		// Nothing to revoke when no editor support was ever created.
		if (componentEditorSupport == null)
			return;
		componentEditorSupport.revokeItems();
	}
	public String getTitre() { return getNom(); }
	public String getToolTip() { return toolTip; }
	/**
	 * getComponentEditor and setDatasAvailable both build their support through this method, so a
	 * subclass can supply another support here.
	 */
	protected DefaultGetComponentSupport createEditorSupport() {
		return new PaletteEditorSupport();
	}

	// ---------- Implémentation des méthodes d'ObjEditor ----------
	/** Crée ou réutilise l'editeur associé à cet objet */
	public Component getComponentEditor() {
		// Lazily creates the support and asks it for an editor bound to this palette.
		if (componentEditorSupport == null)
			componentEditorSupport = createEditorSupport();
		return componentEditorSupport.getComponentEditor(this);
	}
	/** Retourne s'il faut désallouer ou pas l'editeur... 
	 */
	public boolean isReleasableComponentEditor(Component c) {
		// With no support yet there is no editor to hold, so the answer is true; isDatasAvailable
		// likewise answers false.
		if (componentEditorSupport == null) return true;
		return componentEditorSupport.isReleasableComponentEditor(c);
	}
	public boolean isDatasAvailable() {
		if (componentEditorSupport == null) return false;
		return componentEditorSupport.isItemsAvailable();
	}

	// ---------- Implémentation des méthodes d'ObjActionDescriptor ----------
	public DAbstractAction[] getActionsGenerales() { return null; }
	/**
	 * Both action lists are null rather than empty arrays.
	 */
	public DAbstractAction[] getActionsIhm() { return null; }

	/** Implémentation arbitraire de la méthode toString. */
	public String toString() {
		// The third palette constructed prints as "fr.callarex.palette.Palette@3"; clones print
		// their source's number.
		return getClass().getName()+'@'+Integer.toString(idNum);
	}

	/**
	 * A static nested class, so it holds no palette reference. It ignores dataSrc when returning
	 * the item list and producer names, and builds a new PaletteEditor each time getEditor is
	 * called.
	 */
	public static class PaletteEditorSupport extends DefaultGetComponentSupport {
		protected ItemSpec[] getDataItemList(Object dataSrc) {
			return PALETTEeditorItemList;
		}
		protected String[] getObjDataProducerNames(Object dataSrc) {
			return PALETTEObjDataProducerNames;
		}
		protected Component getEditor(Object dataSrc) {
			return new PaletteEditor();
		}
	}
}
