package fr.ralbetor.palette.gradientpalette;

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
import fr.ralbetor.palette.support.PaletteDataInterface;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Bean describing a gradient palette: the value range it colours, its thresholds, its colour
 * segments and its particular values. Read from and written to XML by fr.ralbetor.xml.
 */
public class GradientPalette
					implements DCloneable, DPropertyChangeSupport, XmlEventListener, ObjTextDescriptor, ObjEditor, ObjDataProducer, ObjActionDescriptor {

	public static final String DTD2JAVA_VERSION = "1.0";

	static protected final DefaultGetComponentSupport.ItemSpec GRADIENTPALETTEeditorItemList[] = {
		new DefaultGetComponentSupport.ItemSpec("nom", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("rangeMin", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("rangeMax", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("seuilOrigine", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("seuilMax", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("nbPlages", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("inputRange", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("logarithmic", fr.ralbetor.ibviewer.IbImmBoolDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("symetrique", fr.ralbetor.ibviewer.IbImmBoolDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("modeSeuil", fr.ralbetor.ibviewer.IbImmBoolDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("redresse", fr.ralbetor.ibviewer.IbImmBoolDataItem.class),
	};
	static protected final String GRADIENTPALETTEObjDataProducerNames[] = { "gradientSegmentXmls", "particularValuesXmls" };

	/**
	 * Name of the palette; the graphic bag registers the palette under this name.
	 */
	private String nom;
	/**
	 * Ids of the dimensions the palette applies to; the first one is the dimension of the values.
	 */
	private String[] dimensionsIds;
	/**
	 * Lowest value of the data the palette colours.
	 */
	private int rangeMin;
	/**
	 * Highest value of the data the palette colours.
	 */
	private int rangeMax;
	/**
	 * Value at which the gradient starts (threshold of origin).
	 */
	private double seuilOrigine;
	/**
	 * Value at which the gradient ends.
	 */
	private double seuilMax;
	/**
	 * Number of colour bands the gradient is cut into.
	 */
	private int nbPlages = 64;
	/**
	 * Kind of input range the palette was built for (3: signed 16 bit values, 6: dB linear).
	 */
	private int inputRange = 3;
	/**
	 * The values are spread over the bands on a logarithmic scale.
	 */
	private boolean logarithmic;
	/**
	 * Negative values take the colour of their absolute value.
	 */
	private boolean symetrique;
	/**
	 * Values under the threshold of origin are transparent.
	 */
	private boolean modeSeuil;
	/**
	 * The data is rectified: negative values take the colour of their absolute value.
	 */
	private boolean redresse;
	/**
	 * Names of the palettes this one is linked to.
	 */
	private String[] links;
	/**
	 * Segments of the gradient, as fractions 0..1 of the span between the thresholds.
	 */
	private GradientSegmentXml[] gradientSegmentXmls;
	/**
	 * Particular values that take a fixed colour.
	 */
	private ParticularValuesXml[] particularValuesXmls;

	/**
	 * Shared counter across all instances, used only to number instances for toString.
	 */
	static private int occNum = 0;
	private transient int idNum;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	public static final String TITRE = "Palette gradient";
	public static final String TOOLTIP = "Palette de couleurs en dégradé";
	public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

	protected String titre = TITRE;
	protected String toolTip = TOOLTIP;
	protected String editorSupport = EDITORSUPPORT;

	protected DefaultGetComponentSupport componentEditorSupport;
	protected String actionDescriptor;

	public GradientPalette() {
		idNum = ++occNum;

		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);
	}

	public void setNom(String value) throws PropertyVetoException {
		String oldnom = this.nom;
		vetoableChangeListeners.fireVetoableChange("nom", oldnom, value);
		this.nom = value;
		doFirePropertyChange("nom", oldnom, value);
	}

	public String getNom() {
		return nom;
	}

	public void setDimensionsIds(String[] value) throws PropertyVetoException {
		String[] olddimensionsIds = this.dimensionsIds;
		vetoableChangeListeners.fireVetoableChange("dimensionsIds", olddimensionsIds, value);
		this.dimensionsIds = value;
		doFirePropertyChange("dimensionsIds", olddimensionsIds, value);
	}

	public String[] getDimensionsIds() {
		return dimensionsIds;
	}

	/**
	 * The index must lie within the current array; the element is replaced in place.
	 */
	public void setDimensionsIdsAt(String value, int indx0) throws PropertyVetoException {
		String olddimensionsIds = this.dimensionsIds[indx0];
		vetoableChangeListeners.fireVetoableChange("dimensionsIds", olddimensionsIds, value);
		this.dimensionsIds[indx0] = value;
		doFirePropertyChange("dimensionsIds", olddimensionsIds, value);
	}

	public void addDimensionsIds(String value) throws PropertyVetoException {
		String[] tab = {value};
		addDimensionsIds(tab);
	}

	public int getDimensionsIdsLength() {
		int ln = 0;
		if (dimensionsIds != null) {
			ln = dimensionsIds.length;
		}
		return ln;
	}

	/**
	 * Builds a new array with the added items at its end, so listeners get distinct old and new
	 * arrays.
	 */
	public void addDimensionsIds(String[] value) throws PropertyVetoException {
		String[] olddimensionsIds = this.dimensionsIds;
		String[] newdimensionsIds;
		if (olddimensionsIds != null) {
			int indxdeb = olddimensionsIds.length;
			newdimensionsIds = new String[indxdeb + value.length];
			System.arraycopy(olddimensionsIds, 0, newdimensionsIds, 0, indxdeb);
			System.arraycopy(value, 0, newdimensionsIds, indxdeb, value.length);
		} else {
			newdimensionsIds = new String[value.length];
			System.arraycopy(value, 0, newdimensionsIds, 0, value.length);
		}
		setDimensionsIds(newdimensionsIds);
	}

	public String getDimensionsIds(int indx0) {
		return dimensionsIds[indx0];
	}

	/**
	 * Removing the last remaining element sets the array to null rather than to an empty array.
	 */
	public void removeDimensionsIds(int indx) throws AppliError, PropertyVetoException {
		String[] olddimensionsIds = this.dimensionsIds;
		String[] newdimensionsIds = null;
		if (olddimensionsIds != null) {
			if (indx >= olddimensionsIds.length) {
				throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
			} else if (olddimensionsIds.length > 1) {
				newdimensionsIds = new String[olddimensionsIds.length - 1];
				if (indx > 0) {
					System.arraycopy(olddimensionsIds, 0, newdimensionsIds, 0, indx);
				}
				if (indx < olddimensionsIds.length - 1) {
					System.arraycopy(olddimensionsIds, indx + 1, newdimensionsIds, indx, olddimensionsIds.length - indx - 1);
				}
			}
		}
		setDimensionsIds(newdimensionsIds);
	}

	public void setRangeMin(int value) throws PropertyVetoException {
		int oldrangeMin = this.rangeMin;
		vetoableChangeListeners.fireVetoableChange("rangeMin", Integer.valueOf(oldrangeMin), Integer.valueOf(value));
		this.rangeMin = value;
		doFirePropertyChange("rangeMin", oldrangeMin, value);
	}

	public int getRangeMin() {
		return rangeMin;
	}

	public void setRangeMax(int value) throws PropertyVetoException {
		int oldrangeMax = this.rangeMax;
		vetoableChangeListeners.fireVetoableChange("rangeMax", Integer.valueOf(oldrangeMax), Integer.valueOf(value));
		this.rangeMax = value;
		doFirePropertyChange("rangeMax", oldrangeMax, value);
	}

	public int getRangeMax() {
		return rangeMax;
	}

	public void setSeuilOrigine(double value) throws PropertyVetoException {
		double oldseuilOrigine = this.seuilOrigine;
		vetoableChangeListeners.fireVetoableChange("seuilOrigine", Double.valueOf(oldseuilOrigine), Double.valueOf(value));
		this.seuilOrigine = value;
		doFirePropertyChange("seuilOrigine", oldseuilOrigine, value);
	}

	public double getSeuilOrigine() {
		return seuilOrigine;
	}

	public void setSeuilMax(double value) throws PropertyVetoException {
		double oldseuilMax = this.seuilMax;
		vetoableChangeListeners.fireVetoableChange("seuilMax", Double.valueOf(oldseuilMax), Double.valueOf(value));
		this.seuilMax = value;
		doFirePropertyChange("seuilMax", oldseuilMax, value);
	}

	public double getSeuilMax() {
		return seuilMax;
	}

	public void setNbPlages(int value) throws PropertyVetoException {
		int oldnbPlages = this.nbPlages;
		vetoableChangeListeners.fireVetoableChange("nbPlages", Integer.valueOf(oldnbPlages), Integer.valueOf(value));
		this.nbPlages = value;
		doFirePropertyChange("nbPlages", oldnbPlages, value);
	}

	public int getNbPlages() {
		return nbPlages;
	}

	public void setInputRange(int value) throws PropertyVetoException {
		int oldinputRange = this.inputRange;
		vetoableChangeListeners.fireVetoableChange("inputRange", Integer.valueOf(oldinputRange), Integer.valueOf(value));
		this.inputRange = value;
		doFirePropertyChange("inputRange", oldinputRange, value);
	}

	public int getInputRange() {
		return inputRange;
	}

	public void setLogarithmic(boolean value) throws PropertyVetoException {
		boolean oldlogarithmic = this.logarithmic;
		vetoableChangeListeners.fireVetoableChange("logarithmic", Boolean.valueOf(oldlogarithmic), Boolean.valueOf(value));
		this.logarithmic = value;
		doFirePropertyChange("logarithmic", oldlogarithmic, value);
	}

	public boolean getLogarithmic() {
		return logarithmic;
	}

	public void setSymetrique(boolean value) throws PropertyVetoException {
		boolean oldsymetrique = this.symetrique;
		vetoableChangeListeners.fireVetoableChange("symetrique", Boolean.valueOf(oldsymetrique), Boolean.valueOf(value));
		this.symetrique = value;
		doFirePropertyChange("symetrique", oldsymetrique, value);
	}

	public boolean getSymetrique() {
		return symetrique;
	}

	public void setModeSeuil(boolean value) throws PropertyVetoException {
		boolean oldmodeSeuil = this.modeSeuil;
		vetoableChangeListeners.fireVetoableChange("modeSeuil", Boolean.valueOf(oldmodeSeuil), Boolean.valueOf(value));
		this.modeSeuil = value;
		doFirePropertyChange("modeSeuil", oldmodeSeuil, value);
	}

	public boolean getModeSeuil() {
		return modeSeuil;
	}

	public void setRedresse(boolean value) throws PropertyVetoException {
		boolean oldredresse = this.redresse;
		vetoableChangeListeners.fireVetoableChange("redresse", Boolean.valueOf(oldredresse), Boolean.valueOf(value));
		this.redresse = value;
		doFirePropertyChange("redresse", oldredresse, value);
	}

	public boolean getRedresse() {
		return redresse;
	}

	public void setLinks(String[] value) throws PropertyVetoException {
		String[] oldlinks = this.links;
		vetoableChangeListeners.fireVetoableChange("links", oldlinks, value);
		this.links = value;
		doFirePropertyChange("links", oldlinks, value);
	}

	public String[] getLinks() {
		return links;
	}

	/**
	 * The index must lie within the current array; the element is replaced in place.
	 */
	public void setLinksAt(String value, int indx0) throws PropertyVetoException {
		String oldlinks = this.links[indx0];
		vetoableChangeListeners.fireVetoableChange("links", oldlinks, value);
		this.links[indx0] = value;
		doFirePropertyChange("links", oldlinks, value);
	}

	public void addLinks(String value) throws PropertyVetoException {
		String[] tab = {value};
		addLinks(tab);
	}

	public int getLinksLength() {
		int ln = 0;
		if (links != null) {
			ln = links.length;
		}
		return ln;
	}

	/**
	 * Builds a new array with the added items at its end, so listeners get distinct old and new
	 * arrays.
	 */
	public void addLinks(String[] value) throws PropertyVetoException {
		String[] oldlinks = this.links;
		String[] newlinks;
		if (oldlinks != null) {
			int indxdeb = oldlinks.length;
			newlinks = new String[indxdeb + value.length];
			System.arraycopy(oldlinks, 0, newlinks, 0, indxdeb);
			System.arraycopy(value, 0, newlinks, indxdeb, value.length);
		} else {
			newlinks = new String[value.length];
			System.arraycopy(value, 0, newlinks, 0, value.length);
		}
		setLinks(newlinks);
	}

	public String getLinks(int indx0) {
		return links[indx0];
	}

	/**
	 * Removing the last remaining element sets the array to null rather than to an empty array.
	 */
	public void removeLinks(int indx) throws AppliError, PropertyVetoException {
		String[] oldlinks = this.links;
		String[] newlinks = null;
		if (oldlinks != null) {
			if (indx >= oldlinks.length) {
				throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
			} else if (oldlinks.length > 1) {
				newlinks = new String[oldlinks.length - 1];
				if (indx > 0) {
					System.arraycopy(oldlinks, 0, newlinks, 0, indx);
				}
				if (indx < oldlinks.length - 1) {
					System.arraycopy(oldlinks, indx + 1, newlinks, indx, oldlinks.length - indx - 1);
				}
			}
		}
		setLinks(newlinks);
	}

	public void setGradientSegmentXmls(GradientSegmentXml[] value) throws PropertyVetoException {
		GradientSegmentXml[] oldgradientSegmentXmls = this.gradientSegmentXmls;
		vetoableChangeListeners.fireVetoableChange("gradientSegmentXmls", oldgradientSegmentXmls, value);
		this.gradientSegmentXmls = value;
		doFirePropertyChange("gradientSegmentXmls", oldgradientSegmentXmls, value);
	}

	public GradientSegmentXml[] getGradientSegmentXmls() {
		return gradientSegmentXmls;
	}

	/**
	 * The index must lie within the current array; the element is replaced in place.
	 */
	public void setGradientSegmentXmlsAt(GradientSegmentXml value, int indx0) throws PropertyVetoException {
		GradientSegmentXml oldgradientSegmentXmls = this.gradientSegmentXmls[indx0];
		vetoableChangeListeners.fireVetoableChange("gradientSegmentXmls", oldgradientSegmentXmls, value);
		this.gradientSegmentXmls[indx0] = value;
		doFirePropertyChange("gradientSegmentXmls", oldgradientSegmentXmls, value);
	}

	public void addGradientSegmentXmls(GradientSegmentXml value) throws PropertyVetoException {
		GradientSegmentXml[] tab = {value};
		addGradientSegmentXmls(tab);
	}

	public int getGradientSegmentXmlsLength() {
		int ln = 0;
		if (gradientSegmentXmls != null) {
			ln = gradientSegmentXmls.length;
		}
		return ln;
	}

	/**
	 * Builds a new array with the added items at its end, so listeners get distinct old and new
	 * arrays.
	 */
	public void addGradientSegmentXmls(GradientSegmentXml[] value) throws PropertyVetoException {
		GradientSegmentXml[] oldgradientSegmentXmls = this.gradientSegmentXmls;
		GradientSegmentXml[] newgradientSegmentXmls;
		if (oldgradientSegmentXmls != null) {
			int indxdeb = oldgradientSegmentXmls.length;
			newgradientSegmentXmls = new GradientSegmentXml[indxdeb + value.length];
			System.arraycopy(oldgradientSegmentXmls, 0, newgradientSegmentXmls, 0, indxdeb);
			System.arraycopy(value, 0, newgradientSegmentXmls, indxdeb, value.length);
		} else {
			newgradientSegmentXmls = new GradientSegmentXml[value.length];
			System.arraycopy(value, 0, newgradientSegmentXmls, 0, value.length);
		}
		setGradientSegmentXmls(newgradientSegmentXmls);
	}

	public GradientSegmentXml getGradientSegmentXmls(int indx0) {
		return gradientSegmentXmls[indx0];
	}

	/**
	 * Removing the last remaining element sets the array to null rather than to an empty array.
	 */
	public void removeGradientSegmentXmls(int indx) throws AppliError, PropertyVetoException {
		GradientSegmentXml[] oldgradientSegmentXmls = this.gradientSegmentXmls;
		GradientSegmentXml[] newgradientSegmentXmls = null;
		if (oldgradientSegmentXmls != null) {
			if (indx >= oldgradientSegmentXmls.length) {
				throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
			} else if (oldgradientSegmentXmls.length > 1) {
				newgradientSegmentXmls = new GradientSegmentXml[oldgradientSegmentXmls.length - 1];
				if (indx > 0) {
					System.arraycopy(oldgradientSegmentXmls, 0, newgradientSegmentXmls, 0, indx);
				}
				if (indx < oldgradientSegmentXmls.length - 1) {
					System.arraycopy(oldgradientSegmentXmls, indx + 1, newgradientSegmentXmls, indx, oldgradientSegmentXmls.length - indx - 1);
				}
			}
		}
		setGradientSegmentXmls(newgradientSegmentXmls);
	}

	public void setParticularValuesXmls(ParticularValuesXml[] value) throws PropertyVetoException {
		ParticularValuesXml[] oldparticularValuesXmls = this.particularValuesXmls;
		vetoableChangeListeners.fireVetoableChange("particularValuesXmls", oldparticularValuesXmls, value);
		this.particularValuesXmls = value;
		doFirePropertyChange("particularValuesXmls", oldparticularValuesXmls, value);
	}

	public ParticularValuesXml[] getParticularValuesXmls() {
		return particularValuesXmls;
	}

	/**
	 * The index must lie within the current array; the element is replaced in place.
	 */
	public void setParticularValuesXmlsAt(ParticularValuesXml value, int indx0) throws PropertyVetoException {
		ParticularValuesXml oldparticularValuesXmls = this.particularValuesXmls[indx0];
		vetoableChangeListeners.fireVetoableChange("particularValuesXmls", oldparticularValuesXmls, value);
		this.particularValuesXmls[indx0] = value;
		doFirePropertyChange("particularValuesXmls", oldparticularValuesXmls, value);
	}

	public void addParticularValuesXmls(ParticularValuesXml value) throws PropertyVetoException {
		ParticularValuesXml[] tab = {value};
		addParticularValuesXmls(tab);
	}

	public int getParticularValuesXmlsLength() {
		int ln = 0;
		if (particularValuesXmls != null) {
			ln = particularValuesXmls.length;
		}
		return ln;
	}

	/**
	 * Builds a new array with the added items at its end, so listeners get distinct old and new
	 * arrays.
	 */
	public void addParticularValuesXmls(ParticularValuesXml[] value) throws PropertyVetoException {
		ParticularValuesXml[] oldparticularValuesXmls = this.particularValuesXmls;
		ParticularValuesXml[] newparticularValuesXmls;
		if (oldparticularValuesXmls != null) {
			int indxdeb = oldparticularValuesXmls.length;
			newparticularValuesXmls = new ParticularValuesXml[indxdeb + value.length];
			System.arraycopy(oldparticularValuesXmls, 0, newparticularValuesXmls, 0, indxdeb);
			System.arraycopy(value, 0, newparticularValuesXmls, indxdeb, value.length);
		} else {
			newparticularValuesXmls = new ParticularValuesXml[value.length];
			System.arraycopy(value, 0, newparticularValuesXmls, 0, value.length);
		}
		setParticularValuesXmls(newparticularValuesXmls);
	}

	public ParticularValuesXml getParticularValuesXmls(int indx0) {
		return particularValuesXmls[indx0];
	}

	/**
	 * Removing the last remaining element sets the array to null rather than to an empty array.
	 */
	public void removeParticularValuesXmls(int indx) throws AppliError, PropertyVetoException {
		ParticularValuesXml[] oldparticularValuesXmls = this.particularValuesXmls;
		ParticularValuesXml[] newparticularValuesXmls = null;
		if (oldparticularValuesXmls != null) {
			if (indx >= oldparticularValuesXmls.length) {
				throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
			} else if (oldparticularValuesXmls.length > 1) {
				newparticularValuesXmls = new ParticularValuesXml[oldparticularValuesXmls.length - 1];
				if (indx > 0) {
					System.arraycopy(oldparticularValuesXmls, 0, newparticularValuesXmls, 0, indx);
				}
				if (indx < oldparticularValuesXmls.length - 1) {
					System.arraycopy(oldparticularValuesXmls, indx + 1, newparticularValuesXmls, indx, oldparticularValuesXmls.length - indx - 1);
				}
			}
		}
		setParticularValuesXmls(newparticularValuesXmls);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}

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

	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
		doFirePropertyChange(propertyName, Integer.valueOf(oldValue), Integer.valueOf(newValue));
	}

	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Deep copy: arrays are copied and each child element is cloned, so the clone shares no
	 * child with the source. The listener supports of the clone are new ones.
	 */
	public Object clone() throws CloneNotSupportedException {
		try {
			GradientPalette leclone = (GradientPalette)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.componentEditorSupport = null;
			if (dimensionsIds != null) {
				leclone.dimensionsIds = dimensionsIds.clone();
			}
			if (links != null) {
				leclone.links = links.clone();
			}
			if (gradientSegmentXmls != null) {
				leclone.gradientSegmentXmls = new GradientSegmentXml[gradientSegmentXmls.length];
				for (int i = 0; i < gradientSegmentXmls.length; i++) {
					leclone.gradientSegmentXmls[i] = (GradientSegmentXml)gradientSegmentXmls[i].clone();
				}
			}
			if (particularValuesXmls != null) {
				leclone.particularValuesXmls = new ParticularValuesXml[particularValuesXmls.length];
				for (int i = 0; i < particularValuesXmls.length; i++) {
					leclone.particularValuesXmls[i] = (ParticularValuesXml)particularValuesXmls[i].clone();
				}
			}
			return leclone;
		} catch (CloneNotSupportedException ce) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (!(obj instanceof GradientPalette))) {
			return false;
		}
		GradientPalette o = (GradientPalette)obj;

		if (nom == null) {
			if (o.nom != null) {
				return false;
			}
		} else if (!nom.equals(o.nom)) {
			return false;
		}
		if (!java.util.Arrays.equals(dimensionsIds, o.dimensionsIds)) {
			return false;
		}
		if (rangeMin != o.rangeMin) {
			return false;
		}
		if (rangeMax != o.rangeMax) {
			return false;
		}
		if (seuilOrigine != o.seuilOrigine) {
			return false;
		}
		if (seuilMax != o.seuilMax) {
			return false;
		}
		if (nbPlages != o.nbPlages) {
			return false;
		}
		if (inputRange != o.inputRange) {
			return false;
		}
		if (logarithmic != o.logarithmic) {
			return false;
		}
		if (symetrique != o.symetrique) {
			return false;
		}
		if (modeSeuil != o.modeSeuil) {
			return false;
		}
		if (redresse != o.redresse) {
			return false;
		}
		if (!java.util.Arrays.equals(links, o.links)) {
			return false;
		}
		if (!java.util.Arrays.equals(gradientSegmentXmls, o.gradientSegmentXmls)) {
			return false;
		}
		if (!java.util.Arrays.equals(particularValuesXmls, o.particularValuesXmls)) {
			return false;
		}
		return true;
	}

	/**
	 * Copies the content of another instance; child elements are copied into fresh objects made
	 * by the factory, so none is shared with the source. A veto is logged.
	 */
	public void setEqualTo(Object objclone) {
		try {
			GradientPalette o = (GradientPalette)objclone;
			setNom(o.nom);
			setDimensionsIds(o.dimensionsIds == null ? null : o.dimensionsIds.clone());
			setRangeMin(o.rangeMin);
			setRangeMax(o.rangeMax);
			setSeuilOrigine(o.seuilOrigine);
			setSeuilMax(o.seuilMax);
			setNbPlages(o.nbPlages);
			setInputRange(o.inputRange);
			setLogarithmic(o.logarithmic);
			setSymetrique(o.symetrique);
			setModeSeuil(o.modeSeuil);
			setRedresse(o.redresse);
			setLinks(o.links == null ? null : o.links.clone());
			if (o.gradientSegmentXmls == null) {
				setGradientSegmentXmls(null);
			} else {
				GradientSegmentXml[] newO = new GradientSegmentXml[o.gradientSegmentXmls.length];
				for (int i = 0; i < o.gradientSegmentXmls.length; i++) {
					GradientSegmentXml c = GradientpaletteFactory.createGradientSegmentXml();
					c.setEqualTo(o.gradientSegmentXmls[i]);
					newO[i] = c;
				}
				setGradientSegmentXmls(newO);
			}
			if (o.particularValuesXmls == null) {
				setParticularValuesXmls(null);
			} else {
				ParticularValuesXml[] newO = new ParticularValuesXml[o.particularValuesXmls.length];
				for (int i = 0; i < o.particularValuesXmls.length; i++) {
					ParticularValuesXml c = GradientpaletteFactory.createParticularValuesXml();
					c.setEqualTo(o.particularValuesXmls[i]);
					newO[i] = c;
				}
				setParticularValuesXmls(newO);
			}
		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}

	public boolean isEqualProperty(String propertyname) {
		if ("nom".equals(propertyname)) {
			return true;
		}
		if ("dimensionsIds".equals(propertyname)) {
			return true;
		}
		if ("rangeMin".equals(propertyname)) {
			return true;
		}
		if ("rangeMax".equals(propertyname)) {
			return true;
		}
		if ("seuilOrigine".equals(propertyname)) {
			return true;
		}
		if ("seuilMax".equals(propertyname)) {
			return true;
		}
		if ("nbPlages".equals(propertyname)) {
			return true;
		}
		if ("inputRange".equals(propertyname)) {
			return true;
		}
		if ("logarithmic".equals(propertyname)) {
			return true;
		}
		if ("symetrique".equals(propertyname)) {
			return true;
		}
		if ("modeSeuil".equals(propertyname)) {
			return true;
		}
		if ("redresse".equals(propertyname)) {
			return true;
		}
		if ("links".equals(propertyname)) {
			return true;
		}
		if ("gradientSegmentXmls".equals(propertyname)) {
			return true;
		}
		if ("particularValuesXmls".equals(propertyname)) {
			return true;
		}
		return false;
	}

	/**
	 * Sent once the XML tree is read; it is handed on to the child elements.
	 */
	public void xmlEvent(XmlEvent xev) {
		if (gradientSegmentXmls != null) {
			for (int i = 0; i < gradientSegmentXmls.length; i++) {
				if (gradientSegmentXmls[i] != null) {
					gradientSegmentXmls[i].xmlEvent(xev);
				}
			}
		}
		if (particularValuesXmls != null) {
			for (int i = 0; i < particularValuesXmls.length; i++) {
				if (particularValuesXmls[i] != null) {
					particularValuesXmls[i].xmlEvent(xev);
				}
			}
		}
	}

	public void setTitre(String t) {
		titre = t;
	}

	public void setTooltip(String t) {
		toolTip = t;
	}

	public String getTitre() {
		return titre;
	}

	public String getToolTip() {
		return toolTip;
	}

	public void releaseComponentEditor(Component c) {
		if (componentEditorSupport != null) {
			componentEditorSupport.releaseComponentEditor(c);
		}
	}

	/**
	 * The editor support is created lazily on first use; it is shared with getComponentEditor.
	 */
	public void setDatasAvailable() throws AppliError {
		if (componentEditorSupport == null) {
			componentEditorSupport = createEditorSupport();
		}
		componentEditorSupport.setItemAvailable(this, true);
	}

	public void revokeDatas() throws AppliError {
		if (componentEditorSupport == null) {
			return;
		}
		componentEditorSupport.revokeItems();
	}

	protected DefaultGetComponentSupport createEditorSupport() {
		return new GradientPaletteEditorSupport();
	}

	public Component getComponentEditor() {
		if (componentEditorSupport == null) {
			componentEditorSupport = createEditorSupport();
		}
		return componentEditorSupport.getComponentEditor(this);
	}

	public boolean isReleasableComponentEditor(Component c) {
		if (componentEditorSupport == null) {
			return true;
		}
		return componentEditorSupport.isReleasableComponentEditor(c);
	}

	public boolean isDatasAvailable() {
		if (componentEditorSupport == null) {
			return false;
		}
		return componentEditorSupport.isItemsAvailable();
	}

	public DAbstractAction[] getActionsGenerales() {
		return null;
	}

	public DAbstractAction[] getActionsIhm() {
		return null;
	}

	/**
	 * The colour table built from this description (see GradientPaletteEx.initialize).
	 */
	protected transient PaletteDataInterface tableModel;

	public PaletteDataInterface getTableModel() {
		return tableModel;
	}

	public String toString() {
		return getClass().getName() + '@' + Integer.toString(idNum);
	}

	public static class GradientPaletteEditorSupport extends DefaultGetComponentSupport {

		protected DefaultGetComponentSupport.ItemSpec[] getDataItemList(Object dataSrc) {
			return GradientPalette.GRADIENTPALETTEeditorItemList;
		}

		protected Component getEditor(Object dataSrc) {
			return null;
		}

		protected String[] getObjDataProducerNames(Object dataSrc) {
			return GRADIENTPALETTEObjDataProducerNames;
		}
	}
}
