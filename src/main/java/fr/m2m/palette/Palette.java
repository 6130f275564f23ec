/*
 * Holds a display palette: the value range, the dynamic range, the end colours, the gain, the
 * options and a change counter. It also builds the transformers that turn data arrays into RGB.
 * Setters that alter the range or the colours call changed, which bumps idChange, drops the cached
 * particular-values lookup, notifies PaletteChangeListeners and then refreshes the converter.
 * Range setters call reseted first. Palettes link both ways, and the listeners registered in the
 * constructor copy this palette into each linked one through setEqualTo. The static linkHandling
 * flag stops those copies from echoing back.
 */
package fr.m2m.palette;

import fr.m2m.palette.catalog.adapters.ColorAdapter;
import fr.m2m.palette.converter.AbstractRGBTableConverter;
import fr.m2m.palette.converter.BaseRGBTableIndexConverter;
import fr.m2m.palette.converter.IRGBTableConverter;
import fr.m2m.palette.extended.particularvalues.ParticularValuesManager;
import fr.m2m.palette.transformer.ITransformer;
import fr.m2m.palette.transformer.RGB.R32_0DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.oneD.I16_1DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.oneD.I32_1DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.oneD.I64_1DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.oneD.I8_1DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.oneD.R32_1DtoRGBTransformer;
import fr.m2m.palette.transformer.RGB.oneD.R64_1DtoRGBTransformer;
import fr.m2m.palette.transformer.RGB.twoD.I16_2DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.twoD.I32_2DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.twoD.I64_2DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.twoD.I8_2DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.twoD.R32_2DToRGBTransformer;
import fr.m2m.palette.transformer.RGB.twoD.R64_2DToRGBTransformer;
import fr.m2m.palette.transformer.TransformerDescriptor;
import fr.m2m.palette.transformer.gain.R32_0DGainTransformer;
import fr.m2m.palette.transformer.gain.oneD.I16_1DGainTransformer;
import fr.m2m.palette.transformer.gain.oneD.I32_1DGainTransformer;
import fr.m2m.palette.transformer.gain.oneD.I64_1DGainTransformer;
import fr.m2m.palette.transformer.gain.oneD.I8_1DGainTransformer;
import fr.m2m.palette.transformer.gain.oneD.R32_1DGainTransformer;
import fr.m2m.palette.transformer.gain.oneD.R64_1DGainTransformer;
import fr.m2m.palette.transformer.gain.twoD.I16_2DGainTransformer;
import fr.m2m.palette.transformer.gain.twoD.I32_2DGainTransformer;
import fr.m2m.palette.transformer.gain.twoD.I64_2DGainTransformer;
import fr.m2m.palette.transformer.gain.twoD.I8_2DGainTransformer;
import fr.m2m.palette.transformer.gain.twoD.R32_2DGainTransformer;
import fr.m2m.palette.transformer.gain.twoD.R64_2DGainTransformer;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Palette stocke le seuillage et les couleurs d'affichage des valeurs
 */
@SuppressWarnings("serial")
public class Palette implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * setOptionsManager replaces this object, while setEqualTo copies entries into the existing
	 * one.
	 */
	protected OptionsManager optionsManager = new OptionsManager();

	/**
	 * valeur min de la palette utilisee.
	 */
	protected double dynamicMin;

	/**
	 * valeur max de la palette utilisee.
	 */
	protected double dynamicMax;

	/**
	 * Bounds returned by getBounds; their setters fire events only when the value actually
	 * differs.
	 */
	protected double min;

	protected double max;

	protected Color first;

	protected Color last;

	/**
	 * setGain fires no event, and setEqualTo does not copy the gain.
	 */
	private float gain = 1.0f;

	private final EventListenerList listenerListChange = new EventListenerList();

	private final EventListenerList listenerListReset = new EventListenerList();

	/**
	 * Incremented by each changed call; PaletteChangeEvent records the current value so that
	 * listeners can tell changes apart.
	 */
	private int idChange = 0;

	/**
	 * Transient; getConverter rebuilds it when it is null, as after deserialization.
	 */
	private transient AbstractRGBTableConverter converter;

	/**
	 * Cached lookup of particular values, cleared by changed and rebuilt on the next
	 * getParticularValuesTransformer call.
	 */
	private transient ParticularValuesTransformer particularValuesTransformer;

	/**
	 * Copied by setEqualTo; nothing else in this class reads it.
	 */
	protected boolean lockTransformerDatas = false;

	private String name;

	/**
	 * Registers the link listeners on this palette itself, so its own changes and resets propagate
	 * to linked palettes.
	 */
	public Palette() {
		this.converter = new BaseRGBTableIndexConverter(this);
		addPaletteChangeListener(linkpaletteChangeListener);
		addResetListener(linkChangeListener);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMax(double max) {
		final double oldMax = this.max;
		this.max = max;
		// Setting the same max fires nothing; otherwise reset listeners run before change
		// listeners.
		if (max != oldMax){
			reseted();
			changed();
		}
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	public void setMin(double min) {
		final double oldMin = this.min;
		this.min = min;
		// With the symmetric option on, min is raised to the centre of the dynamic range: dynamic
		// 0..10 gives centre 5, so setMin(2) stores 5.
		if (getOptionsManager().getOptions().size() > 0 && getOptionsManager().getOptions().get(OptionsManager.SYMMETRIC)) {
			if (this.min < getCenter()) {
				this.min = getCenter();
			}
		}
		// The test uses the argument, not the stored field, so with an old min of 5, setMin(2)
		// stores 5 yet still fires because 2 differs from 5.
		if (min != oldMin){
			reseted();
			changed();
		}
	}

	public synchronized void addPaletteChangeListener(PaletteChangeListener l) {
		listenerListChange.add(PaletteChangeListener.class, l);
	}

	public synchronized void removePaletteChangeListener(PaletteChangeListener l) {
		listenerListChange.remove(PaletteChangeListener.class, l);
	}

	public void addResetListener(ChangeListener l) {
		listenerListReset.add(ChangeListener.class, l);
	}

	public void removeResetListener(ChangeListener l) {
		listenerListReset.remove(ChangeListener.class, l);
	}

	/** Notifie les listeners que la palette a ete modifie. */
	protected synchronized void changed() {

		// Incremented before the event is built, so the event carries the new id.
		idChange++;
		// Dropped so the next lookup reads the current particular values.
		particularValuesTransformer = null;

		final PaletteChangeEvent event = new PaletteChangeEvent(this);
		// EventListenerList stores class and listener pairs, with each listener right after its
		// class entry.
		final Object[] oListeners = listenerListChange.getListenerList();
		// Notifying those that are interested in this event
		for (int i = 0; i < oListeners.length; i++) {
			if (oListeners[i] == PaletteChangeListener.class) {
				((PaletteChangeListener) oListeners[i + 1]).paletteChanged(event);
			}
		}
		// Runs after the listeners; skipped while the converter is null, until getConverter
		// creates one.
		if (converter != null) {
			converter.changed();
		}
	}

	public static class PaletteChangeEvent extends ChangeEvent {

		public static final int ID_CHANGE_UNKNOWN = -1;
		public final int idChange;

		public PaletteChangeEvent(Palette source) {
			super(source);
			this.idChange = source.idChange;
		}

		@Override
		public Palette getSource() {
			return (Palette) super.getSource();
		}
	}

	public interface PaletteChangeListener extends EventListener {

		void paletteChanged(PaletteChangeEvent e);
	}

	public void changedExternal() {
		changed();
	}

	/**
	 * Notifies reset listeners with a plain ChangeEvent; unlike changed, it neither bumps idChange
	 * nor touches the converter.
	 */
	public synchronized void reseted() {

		final ChangeEvent event = new ChangeEvent(this);
		final Object[] oListeners = listenerListReset.getListenerList();
		// Notifying those that are interested in this event
		for (int i = 0; i < oListeners.length - 1; i += 2) {
			if (oListeners[i] == ChangeListener.class) {
				((ChangeListener) oListeners[i + 1]).stateChanged(event);
			}
		}
	}

	/**
	 * Lists only the options manager, and getManager searches this list.
	 */
	public ArrayList<ModelManager> getModel() {
		final ArrayList<ModelManager> res = new ArrayList<ModelManager>();
		res.add(getOptionsManager());

		return res;
	}

	public ModelManager getManager(Class<?> manager) {
		for (final ModelManager iManager : getModel()) {
			// Needs an exact class match, so a subclass of the requested class is not returned.
			if (iManager != null && iManager.getClass() == manager) {
				return iManager;
			}
		}
		return null;
	}

	/**
	 * @return the bounds
	 */
	public double[] getBounds() {
		return new double[] { getMin(), getMax() };
	}

	public void setFirst(Color first) {
		final Color color = this.first;
		this.first = first;
		// Fires only when the new colour differs from the old one by equals.
		if (!first.equals(color)) {
			changed();
		}
	}

	public void setLast(Color last) {
		final Color color = this.last;
		this.last = last;
		if (!last.equals(color)) {
			changed();
		}
	}

	@XmlJavaTypeAdapter(ColorAdapter.class)
	public Color getFirst() {
		return first;
	}

	@XmlJavaTypeAdapter(ColorAdapter.class)
	public Color getLast() {
		return last;
	}

	public void createConverter() {
		// Builds a new converter bound to this palette and primes it with changed.
		this.converter = new BaseRGBTableIndexConverter(this);
		converter.changed();
	}

	/**
	 * @return the converter
	 */
	public synchronized IRGBTableConverter getConverter() {
		// Synchronized, so concurrent first callers create a single converter.
		if (converter == null) {
			createConverter();
		}
		return converter;
	}

	/**
	 * Pairs a gain transformer around an RGB transformer, chosen by data dimension and element
	 * type: dimension 2 with INT elements gives I32_2DGainTransformer around
	 * I32_2DToRGBTransformer. Any other dimension or type leaves the result null.
	 */
	public ITransformer createTransformer(Object datas) {
		ITransformer transformer = null;
		TransformerDescriptor descriptor = TransformerDescriptor.fromDatas(datas);

		if (descriptor == null) {
			// Data the descriptor cannot describe throw here, whereas an unhandled dimension or
			// type returns null.
			throw new IllegalArgumentException();
		}

		switch (descriptor.datasDimention) {
		case 0:
			// Dimension 0 always gets the R32 pair, whatever the element type.
			transformer = new R32_0DGainTransformer(this, new R32_0DToRGBTransformer(this));
			break;
		case 1:
			switch (descriptor.inType) {
			case BYTE:
				transformer = new I8_1DGainTransformer(this, new I8_1DToRGBTransformer(this));
				break;
			case SHORT:
				transformer = new I16_1DGainTransformer(this, new I16_1DToRGBTransformer(this));
				break;
			case INT:
				transformer = new I32_1DGainTransformer(this, new I32_1DToRGBTransformer(this));
				break;
			case LONG:
				transformer = new I64_1DGainTransformer(this, new I64_1DToRGBTransformer(this));
				break;
			case FLOAT:
				transformer = new R32_1DGainTransformer(this, new R32_1DtoRGBTransformer(this));
				break;
			case DOUBLE:
				transformer = new R64_1DGainTransformer(this, new R64_1DtoRGBTransformer(this));
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (descriptor.inType) {
			case BYTE:
				transformer = new I8_2DGainTransformer(this, new I8_2DToRGBTransformer(this));
				break;
			case SHORT:
				transformer = new I16_2DGainTransformer(this, new I16_2DToRGBTransformer(this));
				break;
			case INT:
				transformer = new I32_2DGainTransformer(this, new I32_2DToRGBTransformer(this));
				break;
			case LONG:
				transformer = new I64_2DGainTransformer(this, new I64_2DToRGBTransformer(this));
				break;
			case FLOAT:
				transformer = new R32_2DGainTransformer(this, new R32_2DToRGBTransformer(this));
				break;
			case DOUBLE:
				transformer = new R64_2DGainTransformer(this, new R64_2DToRGBTransformer(this));
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		return transformer;
	}

	public void setEqualTo(Palette palette) {
		// Copies these fields under this palette's lock; name, gain and links are not copied.
		synchronized (this) {
			this.min = palette.min;
			this.max = palette.max;
			this.first = palette.first;
			this.last = palette.last;
			this.dynamicMin = palette.dynamicMin;
			this.dynamicMax = palette.dynamicMax;
			this.lockTransformerDatas = palette.lockTransformerDatas;
			this.optionsManager.getOptions().clear();
			// Filled from a clone of the source's options, so this palette keeps its own map.
			this.optionsManager.getOptions().putAll(((OptionsManager) palette.optionsManager.clone()).getOptions());
		}
		// Fires outside the lock; on a linked palette these events reach its link listeners, which
		// linkHandling keeps from copying back.
		reseted();
		changed();
	}

	@Override
	public Palette clone() {
		// The copy starts with no links, so the events fired by setEqualTo go only to its own
		// listeners.
		final Palette palette = new Palette();
		palette.setEqualTo(this);
		return palette;
	}

	/**
	 * valeur min de la palette.
	 *
	 * @return the dynamicMin
	 */
	public double getDynamicMin() {
		return dynamicMin;
	}

	/**
	 * valeur min de la palette.
	 *
	 * @param dynamicMin
	 *            the dynamicMin to set
	 */
	public void setDynamicMin(double dynamicMin) {
		if (this.dynamicMin != dynamicMin) {
			this.dynamicMin = dynamicMin;
			changed();
		}
	}

	/**
	 * valeur max de la palette.
	 *
	 * @return the dynamicMax
	 */
	public double getDynamicMax() {
		return dynamicMax;
	}

	/**
	 * valeur max de la palette.
	 *
	 * @param dynamicMax
	 *            the dynamicMax to set
	 */
	public void setDynamicMax(double dynamicMax) {
		if (this.dynamicMax != dynamicMax) {
			this.dynamicMax = dynamicMax;
			changed();
		}
	}

	public double getCenter() {
		// Midpoint of the dynamic range, so 2 and 8 give 5; setMin uses it as the lower bound in
		// symmetric mode.
		return (dynamicMax + dynamicMin) / 2;
	}

	/**
	 * Transient; initAfterDeserialisation creates and registers a new one.
	 */
	transient PaletteChangeListener linkpaletteChangeListener = new PaletteChangeListenerA();

	private class PaletteChangeListenerA implements PaletteChangeListener {

		@Override
		public void paletteChanged(PaletteChangeEvent e) {
			// The flag is checked again under the static lock. Because linkHandling is static,
			// while any palette propagates, changes in every palette skip propagation: when A
			// copies into B, B's events do not copy B back into A or onward.
			if (!linkHandling) {
				synchronized (linkHandlingSyncObject) {
					if (!linkHandling) {
						linkHandling = true;
						for (final Palette p : listLink) {
							p.setEqualTo(Palette.this);
						}
						linkHandling = false;
					}
				}
			}
		}

	}

	transient ChangeListener linkChangeListener = new ChangeListenerA();

	/**
	 * Same propagation as PaletteChangeListenerA, triggered by reset events instead.
	 */
	private class ChangeListenerA implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent e) {
			if (!linkHandling) {
				synchronized (linkHandlingSyncObject) {
					if (!linkHandling) {
						linkHandling = true;
						for (final Palette p : listLink) {
							p.setEqualTo(Palette.this);
						}
						linkHandling = false;
					}
				}
			}
		}

	}

	/**
	 * Transient, so links are not serialized; initAfterDeserialisation starts again with an empty
	 * list.
	 */
	private transient List<Palette> listLink = new ArrayList<Palette>();

	public Palette[] getLink() {
		Palette[] palettes;
		synchronized (linkSyncObject) {
			palettes = listLink.toArray(new Palette[listLink.size()]);
		}
		return palettes;
	}

	public void setLink(Palette link) {
		// Checked first without the lock and again under it. The call back on the other palette
		// makes the link two-way and ends because that palette then finds this one already listed.
		if (link != null && link != this && !listLink.contains(link)) {
			synchronized (linkSyncObject) {
				if (!listLink.contains(link)) {
					listLink.add(link);
					link.setLink(this);
				}
			}

		}
	}

	private transient Object linkSyncObject = new Object();
	public static transient Object linkHandlingSyncObject = new Object();
	public static transient boolean linkHandling = false;

	public void removeLinkTo(Palette link) {
		if (link != null && link != this && listLink.contains(link)) {
			synchronized (linkSyncObject) {
				if (listLink.contains(link)) {
					listLink.remove(link);
					// Mirrors setLink: the other side removes this palette, and its call back ends
					// since this side no longer lists it.
					link.removeLinkTo(this);
				}
			}

		}
	}

	public void removeLink() {
		Palette nextPalette = null;
		// Takes the first link under the lock and removes it outside the lock, repeating until
		// none remain, because removeLinkTo changes the list.
		do {
			nextPalette = null;
			synchronized (linkSyncObject) {
				if (listLink.size() > 0) {
					nextPalette = listLink.get(0);
				}
			}
			if (nextPalette != null) {
				removeLinkTo(nextPalette);
			}
		} while (nextPalette != null);
	}

	public int getIdChange() {
		return idChange;
	}

	public float getGain() {
		return gain;
	}

	public void setGain(float gain) {
		this.gain = gain;
	}

	/**
	 *
	 * classe optimisée qui converti si possible une donnée en une couleur
	 *
	 */
	public class ParticularValuesTransformer {

		/**
		 * Colour table indexed by value minus errorDynMin; init sets it only for contiguous
		 * values, and then partValues is null.
		 */
		private int error[] = null;
		private int errorDynMin = 0;
		private int errorDynMax = 0;
		/**
		 * Maps each value to its colour when the values have gaps.
		 */
		HashMap<Integer, Integer> partValues = new HashMap<Integer, Integer>();

		public boolean fillParticularValue(int value, int dest[], int indexDest) {
			boolean isParticularValue = false;
			// Valeurs particulieres contigues : acces direct par index
			if (error != null) {
				if (value >= errorDynMin && value <= errorDynMax) {
					// Values 3, 4 and 5 give errorDynMin 3, so value 4 reads error[1].
					dest[indexDest] = error[value - errorDynMin];
					isParticularValue = true;
				}
			} else if (partValues != null) {
				final Integer pv = partValues.get(value);
				if (pv != null) {
					dest[indexDest] = pv.intValue();
					isParticularValue = true;
				}

			}
			return isParticularValue;
		}

		public boolean isParticularValue(float value) {
			boolean isParticularValue = false;
			// Valeurs particulieres contigues : test sur l'intervalle
			if (error != null) {
				// A float is tested against the whole range, so 4.5 counts as particular when the
				// values are 3..5.
				if (value >= errorDynMin && value <= errorDynMax) {
					isParticularValue = true;
				}
			} else if (partValues != null) {
				// Les cles sont entieres : seule une valeur entiere peut correspondre
				final Number pv = value == (int) value ? partValues.get((int) value) : null;
				if (pv != null) {
					isParticularValue = true;
				}

			}
			return isParticularValue;
		}

		public void init() {
			// With no manager or no values, error stays null and partValues stays empty, so no
			// value matches.
			final ParticularValuesManager manager = (ParticularValuesManager) getManager(ParticularValuesManager.class);

			if (manager != null && manager.getParticularValues().size() > 0) {
				int vmax, vmin;
				// Values are cast to int before use, so 2.7 becomes 2; a repeated value keeps the
				// colour of its last entry in the map.
				vmin = vmax = (int) manager.getParticularValue(0).getValue();
				for (int j = 0; j < manager.getParticularValues().size(); j++) {
					final int v = (int) manager.getParticularValue(j).getValue();
					partValues.put(v, manager.getParticularValue(j).getColor());
					if (vmin > v) {
						vmin = v;
					}
					if (vmax < v) {
						vmax = v;
					}
				}
				// Valeurs contigues : remplacement de la map par un tableau indexe
				if (vmax - vmin + 1 == manager.getParticularValues().size()) {
					// Switches to the table when the range width equals the count: values 3, 4 and
					// 5 give 5 - 3 + 1 = 3.
					errorDynMin = vmin;
					errorDynMax = vmax;
					error = new int[manager.getParticularValues().size()];
					for (int j = 0; j < manager.getParticularValues().size(); j++) {
						int v = (int) manager.getParticularValue(j).getValue();
						v -= errorDynMin;
						error[v] = manager.getParticularValue(j).getColor();
					}
					// Dropping the map sends every lookup through the table.
					partValues = null;
				}
			}

		}
	}

	/**
	 * Built and filled on first use after each changed call, which clears it.
	 */
	public ParticularValuesTransformer getParticularValuesTransformer() {
		if (particularValuesTransformer == null) {
			particularValuesTransformer = new ParticularValuesTransformer();
			particularValuesTransformer.init();
		}
		return particularValuesTransformer;
	}

	/**
	 * @return the optionsManager
	 */
	public OptionsManager getOptionsManager() {
		return optionsManager;
	}

	/**
	 * @param optionsManager
	 *            the optionsManager to set
	 */
	public void setOptionsManager(OptionsManager optionsManager) {
		this.optionsManager = optionsManager;
	}

	/**
	 * Rebuilds the transient state that is null after deserialization: registers fresh link
	 * listeners, creates a new lock and starts an empty link list. The converter and the lookup
	 * are rebuilt on demand.
	 */
	public void initAfterDeserialisation() {
		addPaletteChangeListener(linkpaletteChangeListener = new PaletteChangeListenerA());
		addResetListener(linkChangeListener = new ChangeListenerA());
		linkSyncObject = new Object();
		listLink = new ArrayList<Palette>();
	}

}
