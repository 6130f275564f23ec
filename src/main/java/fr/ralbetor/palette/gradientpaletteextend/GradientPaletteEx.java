package fr.ralbetor.palette.gradientpaletteextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpalette.GradientSegmentXml;
import fr.ralbetor.palette.gradientpalette.GradientpaletteFactory;
import fr.ralbetor.palette.gradientpalette.ParticularValuesXml;
import fr.ralbetor.palette.support.PaletteDataInterface;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

/**
 * Gradient palette with its colour table: the description read from XML (thresholds, segments,
 * particular values) is turned by initialize into bands of colour that the images and the
 * colour maps use. Palettes can be linked, so that a copy made into one is handed on to the
 * others.
 */
public class GradientPaletteEx extends GradientPalette {

	/**
	 * Told of each initialize ("initialize" command, the palette as source) when set.
	 */
	public static ActionListener debugPalette = null;

	/**
	 * Colour given in threshold mode to the values under the threshold of origin.
	 */
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	/**
	 * Palettes this one is linked to, resolved from the names of the links property.
	 */
	private transient ArrayList<GradientPaletteEx> linked = new ArrayList<GradientPaletteEx>();

	/**
	 * Set while a copy runs through this palette, so a copy handed on along a loop of links stops.
	 */
	private transient boolean inCopy = false;

	public GradientPaletteEx() {
		super();
	}

	/**
	 * The table is built on first use.
	 */
	public PaletteDataInterface getTableModel() {
		if (tableModel == null) {
			initialize();
		}
		return tableModel;
	}

	/**
	 * Builds the colour table again from the description; the listeners of the table are told.
	 */
	public void initialize() {
		PaletteTableModel tm;
		synchronized (this) {
			if (tableModel == null) {
				tableModel = new PaletteTableModel(this);
			}
			tm = (PaletteTableModel) tableModel;
			tm.build();
		}
		tm.fireTableDataChanged();
		if (debugPalette != null) {
			debugPalette.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "initialize"));
		}
	}

	/**
	 * Builds the colour table again from the description, for this palette and for the palettes
	 * linked to it, directly or through other palettes.
	 */
	public void initializeFull() {
		initialize();
		GradientPaletteEx[] links = getLinked(true);
		for (int i = 0; i < links.length; i++) {
			links[i].initialize();
		}
	}

	/**
	 * @return the lowest data value shown by the palette (the bound of its data range).
	 */
	public int getRangeAffichageMin() {
		return getRangeMin();
	}

	/**
	 * Sets the lowest data value shown by the palette; the thresholds are kept. The table is built
	 * again by initialize.
	 */
	public void setRangeAffichageMin(int min) throws PropertyVetoException {
		setRangeMin(min);
	}

	/**
	 * @return the highest data value shown by the palette (the bound of its data range).
	 */
	public int getRangeAffichageMax() {
		return getRangeMax();
	}

	/**
	 * Sets the highest data value shown by the palette; the thresholds are kept. The table is built
	 * again by initialize.
	 */
	public void setRangeAffichageMax(int max) throws PropertyVetoException {
		setRangeMax(max);
	}

	/**
	 * Colour of the gradient at a fraction of its span: the colour of the segment holding the
	 * fraction, interpolated between its two end colours. Out of every segment, the colour of the
	 * nearest segment end is given. With no segment the gradient is black.
	 * @param f the fraction, 0 at the threshold of origin and 1 at the maximum.
	 * @return the colour.
	 */
	public Color getGradientColor(double f) {
		GradientSegmentXml[] segs = getGradientSegmentXmls();
		if (segs == null || segs.length == 0) {
			return Color.black;
		}
		GradientSegmentXml nearest = null;
		double nearestSeuil = 0;
		double nearestDist = Double.MAX_VALUE;
		for (int i = 0; i < segs.length; i++) {
			GradientSegmentXml s = segs[i];
			if (s == null) {
				continue;
			}
			double s1 = s.getSeuil1();
			double s2 = s.getSeuil2();
			if (f >= Math.min(s1, s2) && f <= Math.max(s1, s2)) {
				if (s1 == s2) {
					return s.getColor1();
				}
				return interpolate(s.getColor1(), s.getColor2(), (f - s1) / (s2 - s1));
			}
			if (Math.abs(f - s1) < nearestDist) {
				nearestDist = Math.abs(f - s1);
				nearest = s;
				nearestSeuil = s1;
			}
			if (Math.abs(f - s2) < nearestDist) {
				nearestDist = Math.abs(f - s2);
				nearest = s;
				nearestSeuil = s2;
			}
		}
		if (nearest == null) {
			return Color.black;
		}
		return (nearestSeuil == nearest.getSeuil1()) ? nearest.getColor1() : nearest.getColor2();
	}

	private static Color interpolate(Color c1, Color c2, double r) {
		if (c1 == null) {
			c1 = Color.black;
		}
		if (c2 == null) {
			c2 = c1;
		}
		int red = (int) Math.round(c1.getRed() + (c2.getRed() - c1.getRed()) * r);
		int green = (int) Math.round(c1.getGreen() + (c2.getGreen() - c1.getGreen()) * r);
		int blue = (int) Math.round(c1.getBlue() + (c2.getBlue() - c1.getBlue()) * r);
		int alpha = (int) Math.round(c1.getAlpha() + (c2.getAlpha() - c1.getAlpha()) * r);
		return new Color(red, green, blue, alpha);
	}

	/**
	 * Sets a dB linear (attenuation) palette back to its rules: neither symmetric nor logarithmic,
	 * thresholds within the range.
	 * @throws PropertyVetoException
	 */
	public void checkParamAtt() throws PropertyVetoException {
		setSymetrique(false);
		setLogarithmic(false);
		double min = getRangeMin();
		double max = getRangeMax();
		if (getSeuilOrigine() < min || getSeuilOrigine() > max) {
			setSeuilOrigine(min);
		}
		if (getSeuilMax() > max || getSeuilMax() < min) {
			setSeuilMax(max);
		}
		if (getSeuilMax() < getSeuilOrigine()) {
			setSeuilOrigine(min);
			setSeuilMax(max);
		}
	}

	/**
	 * @return true when every colour of the segments is a grey.
	 */
	public boolean isGraysColorMap() {
		GradientSegmentXml[] segs = getGradientSegmentXmls();
		if (segs == null) {
			return false;
		}
		for (int i = 0; i < segs.length; i++) {
			if (!isGray(segs[i].getColor1()) || !isGray(segs[i].getColor2())) {
				return false;
			}
		}
		return true;
	}

	private static boolean isGray(Color c) {
		return c != null && c.getRed() == c.getGreen() && c.getGreen() == c.getBlue();
	}

	/**
	 * @return true when the values are spread linearly over the bands.
	 */
	public boolean isLinearColorMap() {
		return !getLogarithmic();
	}

	/**
	 * Copies the look of another palette into this one (segments, particular values, symmetric,
	 * logarithmic and threshold modes, number of bands), and its thresholds when asked. The table
	 * is built again and the copy is handed on to the palettes linked to this one.
	 * @param src the palette to copy.
	 * @param withThresholds true to copy the thresholds of origin and maximum too.
	 */
	public void copyFrom(GradientPaletteEx src, boolean withThresholds) {
		if (inCopy || src == null || src == this) {
			return;
		}
		inCopy = true;
		try {
			GradientSegmentXml[] segs = src.getGradientSegmentXmls();
			if (segs == null) {
				setGradientSegmentXmls(null);
			} else {
				GradientSegmentXml[] newSegs = new GradientSegmentXml[segs.length];
				for (int i = 0; i < segs.length; i++) {
					newSegs[i] = GradientpaletteFactory.createGradientSegmentXml();
					newSegs[i].setEqualTo(segs[i]);
				}
				setGradientSegmentXmls(newSegs);
			}
			ParticularValuesXml[] values = src.getParticularValuesXmls();
			if (values == null) {
				setParticularValuesXmls(null);
			} else {
				ParticularValuesXml[] newValues = new ParticularValuesXml[values.length];
				for (int i = 0; i < values.length; i++) {
					newValues[i] = GradientpaletteFactory.createParticularValuesXml();
					newValues[i].setEqualTo(values[i]);
				}
				setParticularValuesXmls(newValues);
			}
			setSymetrique(src.getSymetrique());
			setLogarithmic(src.getLogarithmic());
			setModeSeuil(src.getModeSeuil());
			setNbPlages(src.getNbPlages());
			if (withThresholds) {
				setSeuilOrigine(src.getSeuilOrigine());
				setSeuilMax(src.getSeuilMax());
			}
			initialize();
			GradientPaletteEx[] links = getLinked(false);
			for (int i = 0; i < links.length; i++) {
				if (links[i] != src) {
					links[i].copyFrom(this, withThresholds);
				}
			}
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		} finally {
			inCopy = false;
		}
	}

	/**
	 * Links this palette to another one.
	 * @param other the palette to link to.
	 * @param both true to link the other palette to this one too.
	 */
	public void linkTo(GradientPaletteEx other, boolean both) {
		if (other == null || other == this) {
			return;
		}
		if (!linked.contains(other)) {
			linked.add(other);
			updateLinksData();
		}
		if (both) {
			other.linkTo(this, false);
		}
	}

	/**
	 * @param indirect true to give also the palettes linked through other palettes.
	 * @return the palettes linked to this one, this one left out.
	 */
	public GradientPaletteEx[] getLinked(boolean indirect) {
		if (!indirect) {
			return linked.toArray(new GradientPaletteEx[linked.size()]);
		}
		ArrayList<GradientPaletteEx> all = new ArrayList<GradientPaletteEx>();
		ArrayList<GradientPaletteEx> toVisit = new ArrayList<GradientPaletteEx>(linked);
		while (!toVisit.isEmpty()) {
			GradientPaletteEx p = toVisit.remove(0);
			if (p == this || all.contains(p)) {
				continue;
			}
			all.add(p);
			toVisit.addAll(p.linked);
		}
		return all.toArray(new GradientPaletteEx[all.size()]);
	}

	/**
	 * Removes every link of this palette, in both directions.
	 */
	public void clearLinks() {
		GradientPaletteEx[] links = getLinked(false);
		for (int i = 0; i < links.length; i++) {
			if (links[i].linked.remove(this)) {
				links[i].updateLinksData();
			}
		}
		linked.clear();
		updateLinksData();
	}

	/**
	 * Resolves the links read from XML (names of palettes) among the given palettes.
	 * @param palettes the palettes the links may point to.
	 */
	public void loadLinksFromData(GradientPaletteEx[] palettes) {
		linked.clear();
		String[] names = getLinks();
		if (names == null || palettes == null) {
			return;
		}
		for (int i = 0; i < names.length; i++) {
			for (int j = 0; j < palettes.length; j++) {
				if (palettes[j] != null && palettes[j] != this && names[i] != null && names[i].equals(palettes[j].getNom())
						&& !linked.contains(palettes[j])) {
					linked.add(palettes[j]);
				}
			}
		}
	}

	/**
	 * Writes the names of the linked palettes into the links property, which is saved.
	 */
	private void updateLinksData() {
		String[] names = null;
		if (!linked.isEmpty()) {
			names = new String[linked.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = linked.get(i).getNom();
			}
		}
		try {
			setLinks(names);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	/**
	 * The clone has its own colour table and no link.
	 */
	public Object clone() throws CloneNotSupportedException {
		GradientPaletteEx leclone = (GradientPaletteEx) super.clone();
		leclone.tableModel = null;
		leclone.linked = new ArrayList<GradientPaletteEx>();
		leclone.inCopy = false;
		return leclone;
	}

	/**
	 * @param newName the name of the copy.
	 * @return a full copy of this palette under another name, without its links.
	 * @throws CloneNotSupportedException
	 * @throws PropertyVetoException
	 */
	public GradientPaletteEx cloneFull(String newName) throws CloneNotSupportedException, PropertyVetoException {
		GradientPaletteEx gp = (GradientPaletteEx) clone();
		gp.setNom(newName);
		gp.setLinks(null);
		return gp;
	}

	/**
	 * Colour table of a gradient palette (see PaletteDataInterface). The rows are the data range
	 * bounds around the thresholds that cut the span between the threshold of origin and the
	 * maximum into nbPlages bands; a symmetric palette has the same rows mirrored under zero.
	 */
	public static class PaletteTableModel extends AbstractTableModel implements PaletteDataInterface {

		private final GradientPaletteEx palette;
		private double[] values = new double[0];
		private Color[] colors = new Color[0];
		/** colours of the bands, from the threshold of origin to the maximum */
		private Color[] bandColors = new Color[] { Color.black };
		private double origin;
		private double max;
		private boolean foldNegative;
		private boolean logarithmic;
		private boolean modeSeuil;
		private boolean symetrique;
		private HashMap<Integer, Color> particular = new HashMap<Integer, Color>();
		private int[] pendingIndices;
		/** true once setIndiceColorSpecial has given the indices (maybe none) of setColorSpecial */
		private boolean indicesGiven;

		public PaletteTableModel(GradientPaletteEx palette) {
			this.palette = palette;
		}

		/**
		 * Computes the bands and the rows from the palette description.
		 */
		synchronized void build() {
			origin = palette.getSeuilOrigine();
			max = palette.getSeuilMax();
			double rangeMin = palette.getRangeMin();
			double rangeMax = palette.getRangeMax();
			if (rangeMin == 0 && rangeMax == 0) {
				rangeMin = Short.MIN_VALUE;
				rangeMax = Short.MAX_VALUE;
			}
			symetrique = palette.getSymetrique();
			foldNegative = symetrique || palette.getRedresse();
			if (origin == 0 && max == 0) {
				// no threshold: the gradient spans the whole range
				origin = foldNegative ? 0 : rangeMin;
				max = rangeMax;
			}
			logarithmic = palette.getLogarithmic();
			modeSeuil = palette.getModeSeuil();

			int n = Math.max(1, palette.getNbPlages());
			bandColors = new Color[n];
			for (int k = 0; k < n; k++) {
				bandColors[k] = palette.getGradientColor(n > 1 ? (double) k / (n - 1) : 0);
			}
			Color under = modeSeuil ? TRANSPARENT : bandColors[0];
			Color over = bandColors[n - 1];

			double[] thr = new double[n + 1];
			for (int m = 0; m <= n; m++) {
				thr[m] = thresholdValue((double) m / n);
			}
			if (symetrique && !palette.getRedresse()) {
				double r = Math.max(Math.max(Math.abs(rangeMin), Math.abs(rangeMax)), max);
				values = new double[2 * n + 4];
				colors = new Color[2 * n + 4];
				values[0] = -r;
				colors[0] = over;
				for (int j = 1; j <= n + 1; j++) {
					values[j] = -thr[n + 1 - j];
					colors[j] = (j == 1) ? over : bandColors[n + 1 - j];
				}
				for (int p = 0; p <= n + 1; p++) {
					int j = n + 2 + p;
					values[j] = (p <= n) ? thr[p] : r;
					colors[j] = (p == 0) ? under : (p <= n ? bandColors[p - 1] : over);
				}
			} else {
				values = new double[n + 3];
				colors = new Color[n + 3];
				values[0] = Math.min(rangeMin, origin);
				colors[0] = under;
				for (int i = 1; i <= n + 1; i++) {
					values[i] = thr[i - 1];
					colors[i] = (i == 1) ? under : bandColors[i - 2];
				}
				values[n + 2] = Math.max(rangeMax, max);
				colors[n + 2] = over;
			}

			particular.clear();
			ParticularValuesXml[] pv = palette.getParticularValuesXmls();
			if (pv != null) {
				for (int i = 0; i < pv.length; i++) {
					if (pv[i] != null) {
						particular.put(Integer.valueOf(pv[i].getIndice()), pv[i].getColor());
					}
				}
			}
		}

		/**
		 * @param u a fraction 0..1 of the bands.
		 * @return the value at which that fraction of the bands is reached.
		 */
		private double thresholdValue(double u) {
			if (logarithmic) {
				u = (Math.pow(10, u) - 1) / 9;
			}
			return origin + u * (max - origin);
		}

		/**
		 * @return the colour of a value, particular values left out.
		 */
		public synchronized Color getGradientColorFromValue(double value) {
			double a = foldNegative ? Math.abs(value) : value;
			if (a < origin) {
				return modeSeuil ? TRANSPARENT : bandColors[0];
			}
			if (a >= max || max <= origin) {
				return bandColors[bandColors.length - 1];
			}
			double t = (a - origin) / (max - origin);
			if (logarithmic) {
				t = Math.log10(1 + 9 * t);
			}
			int k = (int) (t * bandColors.length);
			if (k >= bandColors.length) {
				k = bandColors.length - 1;
			}
			return bandColors[k];
		}

		public synchronized Color getColorFromValue(int value) {
			Color c = particular.get(Integer.valueOf(value));
			if (c != null) {
				return c;
			}
			return getGradientColorFromValue(value);
		}

		public synchronized boolean isParticularValue(int value) {
			return particular.containsKey(Integer.valueOf(value));
		}

		public synchronized int getRowCount() {
			return values.length;
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int column) {
			return column == 0 ? "Seuil" : "Couleur";
		}

		public Class<?> getColumnClass(int column) {
			return column == 0 ? Double.class : Color.class;
		}

		public synchronized Object getValueAt(int row, int column) {
			if (column == 0) {
				return Double.valueOf(values[row]);
			}
			return colors[row];
		}

		public boolean getSymetrique() {
			return palette.getSymetrique();
		}

		public boolean getModeSeuil() {
			return palette.getModeSeuil();
		}

		public Object getSource() {
			return palette;
		}

		public int[] getIndiceColorSpecial() {
			ParticularValuesXml[] pv = palette.getParticularValuesXmls();
			if (pv == null) {
				return null;
			}
			int[] indices = new int[pv.length];
			for (int i = 0; i < pv.length; i++) {
				indices[i] = pv[i].getIndice();
			}
			return indices;
		}

		public void setIndiceColorSpecial(int[] indices) {
			pendingIndices = indices;
			indicesGiven = true;
		}

		/**
		 * Writes the particular values into the palette, once their indices are known. No
		 * indices or no colours leave the palette without particular value.
		 */
		public void setColorSpecial(Color[] c) {
			int[] indices = indicesGiven ? pendingIndices : getIndiceColorSpecial();
			try {
				int n = (indices == null || c == null) ? 0 : Math.min(indices.length, c.length);
				ParticularValuesXml[] pv = new ParticularValuesXml[n];
				for (int i = 0; i < pv.length; i++) {
					pv[i] = GradientpaletteFactory.createParticularValuesXml();
					pv[i].setIndice(indices[i]);
					pv[i].setColor(c[i]);
				}
				palette.setParticularValuesXmls(pv);
				pendingIndices = null;
				indicesGiven = false;
			} catch (PropertyVetoException pve) {
				new AppliError(pve).processException();
			}
		}
	}
}
