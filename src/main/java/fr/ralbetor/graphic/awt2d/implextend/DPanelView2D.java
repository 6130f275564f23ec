package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;
import fr.ralbetor.graphic.impl.ImplFactory;
import fr.ralbetor.graphic.impl.Quadrillage;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.implextend.MenuInteractor;
import fr.ralbetor.graphic.implextend.ViewsSelectorInteractor;
import fr.ralbetor.graphic.implextend.ViewsStatusIteractor;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.converter.UnitsConverter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.Transient;
import java.io.IOException;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ucar.units.ConversionException;

/**
 * A 2D view: the drawing area (getVue) with its graduated axes, left and bottom, and a unit combo
 * for each axis that has a unit group; the graduations are written in the unit chosen. The view
 * draws the graphic bags named by its data items (IbGraphicBagEx), on its dimensions, the first
 * along the bottom axis when it is not turned. Each zoom is told to the listeners of the view
 * ("zoom" and "unzoom" properties).
 */
public class DPanelView2D extends JPanel implements PanelView {

	/**
	 * While true, the axis insets given are not applied.
	 */
	public static boolean inhibeAxisInset = false;

	private static boolean noRepaintOnUnitChange = false;

	/** margin locations: top, right, bottom, left */
	public static final int MARGIN_TOP = 1;
	public static final int MARGIN_RIGHT = 3;
	public static final int MARGIN_BOTTOM = 5;
	public static final int MARGIN_LEFT = 7;

	private static final Insets STANDARD_INSETS = new Insets(10, 60, 30, 10);

	private final PanelViewImpl2DEx vue;
	private final JPanelGraduation panelGraduationVertical;
	private final JPanelGraduation panelGraduationHorizontal;
	private final JPanel panelUnits = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
	private final IbJLabel labelPosition = new IbJLabel();

	private DataDimension[] dimensions;
	private String[] dimensionsId;
	private String[] dataItemNames;
	private String labelDataItemName;
	private int positionOrigine = 0;
	private int nbRotationsPiSur2 = 0;
	private boolean isometrique = false;
	private boolean autoSizeSquare = false;
	private boolean attenuation = false;
	private boolean fillAxisColor = true;
	private boolean labelsAllowed = true;
	private boolean axesGauchePresent = true;
	private boolean axesBasPresent = true;
	private Insets axisInsets = (Insets) STANDARD_INSETS.clone();
	private final boolean[] margins = { true, true, true, true, true, true, true, true, true };
	private int nbDigitAxeX = -1;
	private int nbDigitAxeY = -1;
	private int[] displayModeEnable = null;
	private int unitMouseSensibilityH = 1;
	private Color textColor = Color.black;

	private String[] unitGroups;
	private IbUaJComboBox[] unitCombos = new IbUaJComboBox[0];
	private int[] initialUnitIndex;
	private ConvertersProvider unitsConvertersProvider;

	private double offsetGraduationH = 0;
	private double offsetGraduationV = 0;
	private double positionGraduationH = Double.NaN;
	private double positionGraduationV = Double.NaN;

	public DPanelView2D() {
		super(new BorderLayout());
		vue = new PanelViewImpl2DEx(this);
		panelGraduationVertical = new JPanelGraduation(this, true);
		panelGraduationHorizontal = new JPanelGraduation(this, false);
		add(vue, BorderLayout.CENTER);
		add(panelGraduationVertical, BorderLayout.WEST);
		JPanel south = new JPanel(new BorderLayout());
		south.setOpaque(false);
		south.add(panelGraduationHorizontal, BorderLayout.CENTER);
		// sous l'axe : les valeurs a la position du curseur (item labelDataItemName), puis les unites
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.setOpaque(false);
		labelPosition.setFont(new Font("Dialog", Font.PLAIN, 10));
		bottom.add(labelPosition, BorderLayout.CENTER);
		bottom.add(panelUnits, BorderLayout.EAST);
		south.add(bottom, BorderLayout.SOUTH);
		panelUnits.setOpaque(false);
		add(south, BorderLayout.SOUTH);
		updateInsets();
	}

	// ---------------------------------------------------------------- parts

	/**
	 * @return the drawing area.
	 */
	public PanelViewImpl2DEx getVue() {
		return vue;
	}

	public JPanelGraduation getPanelGraduationVertical() {
		return panelGraduationVertical;
	}

	public JPanelGraduation getPanelGraduationHorizontal() {
		return panelGraduationHorizontal;
	}

	public MenuInteractor getMenuInteractor() {
		return vue.getMenuInteractor();
	}

	public ViewsSelectorInteractor getViewsSelectorInteractor() {
		return vue.getViewsSelectorInteractor();
	}

	public ViewsStatusIteractor getViewsStatusIteractor() {
		return vue.getViewsStatusIteractor();
	}

	public Iterator getViews() {
		return vue.getViews();
	}

	public void copyToFile(String fileName, boolean withAxes, boolean withTitle) throws IOException {
		PanelViewImpl2DEx.writeImage(withAxes || withTitle ? this : vue, fileName);
	}

	// ---------------------------------------------------------------- data

	/**
	 * @param names the data item names of the bags drawn ("/graphicBag" for the main bag).
	 */
	public void setDataItemName(String[] names) {
		dataItemNames = names;
		ArrayList<GraphicBag> list = new ArrayList<GraphicBag>();
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				GraphicBag b = IbGraphicBagEx.getGraphicBag(names[i]);
				if (b == null && IbGraphicBagEx.DATA_ITEM_NAME.equals(names[i])) {
					b = IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
				}
				if (b != null) {
					list.add(b);
				}
			}
		}
		vue.setGraphicBags(list.toArray(new GraphicBag[list.size()]));
		addGrid();
	}

	public String[] getDataItemName() {
		return dataItemNames;
	}

	public String getLabelDataItemName() {
		return labelDataItemName;
	}

	public void setLabelDataItemName(String name) {
		labelDataItemName = name;
		labelPosition.setDataItemName(name);
	}

	/**
	 * Shows these dimensions; the first one along the bottom axis when the view is not turned.
	 */
	public void setDimensions(DataDimension[] dims) {
		dimensions = dims;
		vue.setDimensions(dims);
		putDefaultUnitGroups();
		addGrid();
		repaintAxes();
	}

	/**
	 * Gives the bags drawn the grid of the two first dimensions of the view, in the layer
	 * "Quadrillage".
	 */
	private void addGrid() {
		if (dimensions == null || dimensions.length < 2 || dimensions[0] == null || dimensions[1] == null) {
			return;
		}
		String name = GraphicConstructorImplEx.LAYER_QUADRILLAGE + " " + dimensions[0].getId() + " " + dimensions[1].getId();
		GraphicBagImplEx[] bags = vue.getGenericBags();
		for (int i = 0; i < bags.length; i++) {
			if (bags[i].getGraphicObject(name) != null || !(dimensions[0] instanceof DataDimensionImpl)
					|| !(dimensions[1] instanceof DataDimensionImpl)) {
				continue;
			}
			try {
				Quadrillage q = ImplFactory.createQuadrillage();
				q.setName(name);
				q.setColor(Color.darkGray);
				q.setDataDimensions(new DataDimensionImpl[] { (DataDimensionImpl) dimensions[0], (DataDimensionImpl) dimensions[1] });
				bags[i].add(q, GraphicConstructorImplEx.LAYER_QUADRILLAGE);
			} catch (PropertyVetoException pve) {
				new fr.ralbetor.application.errtrace.AppliException(pve).process();
			}
		}
	}

	/**
	 * Not saved with the view: its file keeps the ids of its dimensions, which give the view the
	 * dimensions of the application again once read (DPanelView2D_M2K.updateAfterSerialization).
	 */
	@Transient
	public DataDimension[] getDimensions() {
		return dimensions;
	}

	/**
	 * @return the ids of the dimensions shown; those read with the view while it has no dimensions.
	 */
	public String[] getDimensionsId() {
		return dimensions == null ? dimensionsId : vue.getDimensionsId();
	}

	public void setDimensionsId(String[] ids) {
		dimensionsId = ids;
	}

	/**
	 * @param direction 0 for the horizontal axis of the screen, 1 for the vertical one.
	 * @return the dimension shown along it, or null.
	 */
	public DataDimension getDimensionByDirection(int direction) {
		if (dimensions == null || dimensions.length < 2) {
			return null;
		}
		int k = (nbRotationsPiSur2 & 1) == 0 ? direction : 1 - direction;
		return dimensions[k];
	}

	/**
	 * @return the direction in which a dimension grows on the screen, in quarter turns
	 * counterclockwise from the right (0 right, 1 up, 2 left, 3 down); -1 for a dimension not
	 * shown.
	 */
	public int getDimensionOrientation(String dimId) {
		TransformerND t = vue.getTransformer();
		int k = GraphicObjectImpl.indexOfDimension(dimensions, dimId);
		if (t == null || k < 0 || k > 1) {
			return -1;
		}
		double[] a = new double[dimensions.length];
		double[] b = new double[dimensions.length];
		b[k] = 1;
		t.transform(dimensions, a);
		t.transform(dimensions, b);
		double dx = b[0] - a[0];
		double dy = b[1] - a[1];
		if (Math.abs(dx) >= Math.abs(dy)) {
			return dx >= 0 ? 0 : 2;
		}
		return dy < 0 ? 1 : 3;
	}

	// ---------------------------------------------------------------- layers

	public void addSelectedLayer(String layerName) {
		vue.addSelectedLayer(layerName);
	}

	public void removeSelectedLayer(String layerName) {
		vue.removeSelectedLayer(layerName);
	}

	public void removeSelectedLayers() {
		vue.removeSelectedLayers();
	}

	public ArrayList getSelectedLayers() {
		return vue.getSelectedLayers();
	}

	/**
	 * Selects these layers only; with getSelectedLayers, the selection is a property that a
	 * saved screen layout keeps (a view without its "Quadrillage" layer has neither its plot
	 * background nor its grid).
	 */
	public void setSelectedLayers(ArrayList layers) {
		vue.removeSelectedLayers();
		for (int i = 0; layers != null && i < layers.size(); i++) {
			vue.addSelectedLayer((String) layers.get(i));
		}
	}

	/**
	 * @return the selected layers of the bag i, in drawing order.
	 */
	public Iterator getSelectedLayers(int i) {
		return vue.getSelectedLayers(i);
	}

	public void setLayersUsedForInterval(String[] layers) {
		vue.setLayersUsedForInterval(layers);
		repaintAxes();
	}

	/**
	 * @return the layers used for the interval of the bag i (the same for every bag).
	 */
	public String[] getLayersUsedForInterval(int i) {
		return vue.getLayersUsedForInterval();
	}

	/**
	 * @return the layers used for the interval, kept by a saved screen layout.
	 */
	public String[] getLayersUsedForInterval() {
		return vue.getLayersUsedForInterval();
	}

	// ---------------------------------------------------------------- orientation

	/**
	 * @param position the corner of the lowest values: 0 bottom left, 1 bottom right, 2 top left,
	 * 3 top right.
	 */
	public void setPositionOrigine(int position) {
		positionOrigine = position;
		vue.repaint();
		repaintAxes();
	}

	public int getPositionOrigine() {
		return positionOrigine;
	}

	public int getNbRotationsPiSur2() {
		return nbRotationsPiSur2;
	}

	/**
	 * Turns the picture by a quarter turn.
	 * @param trigo true counterclockwise, false clockwise.
	 */
	public void rotate(boolean trigo) {
		nbRotationsPiSur2 = (nbRotationsPiSur2 + (trigo ? 3 : 1)) % 4;
		vue.repaint();
		repaintAxes();
	}

	/**
	 * Turns the picture over.
	 */
	public void mirror() {
		vue.setMirrored(!vue.getMirrored());
		repaintAxes();
	}

	public void setIsometrique(boolean b) throws PropertyVetoException {
		isometrique = b;
		vue.repaint();
		repaintAxes();
	}

	public boolean getIsometrique() {
		return isometrique;
	}

	/**
	 * @param b true to keep the drawing area square.
	 */
	public void setAutoSizeSquare(boolean b) {
		autoSizeSquare = b;
		revalidate();
	}

	public void doLayout() {
		super.doLayout();
		if (autoSizeSquare) {
			int side = Math.min(vue.getWidth(), vue.getHeight());
			vue.setSize(side, side);
		}
	}

	/**
	 * @return true when the scale of the axis follows the data (no zoom).
	 */
	public boolean isScaleRecompute(int axis) {
		return vue.getZoomInterval() == null;
	}

	public void setDisplayModeEnable(int[] modes) {
		displayModeEnable = modes;
	}

	public int[] getDisplayModeEnable() {
		return displayModeEnable;
	}

	public void setAttenuation(boolean b) {
		attenuation = b;
	}

	public boolean getAttenuation() {
		return attenuation;
	}

	/**
	 * Tells the listeners of a zoom of the view.
	 */
	void fireZoom(String property, IntervalND interval) {
		firePropertyChange(property, null, interval);
	}

	// ---------------------------------------------------------------- axes

	public void setAxisInsets(Insets insets) {
		if (inhibeAxisInset || insets == null) {
			return;
		}
		axisInsets = (Insets) insets.clone();
		updateInsets();
	}

	public Insets getAxisInsets() {
		return (Insets) axisInsets.clone();
	}

	public void setAxesGauchePresent(boolean b) {
		axesGauchePresent = b;
		updateInsets();
	}

	public void setAxesBasPresent(boolean b) {
		axesBasPresent = b;
		updateInsets();
	}

	public void setAxesPresent(boolean b) {
		axesGauchePresent = b;
		axesBasPresent = b;
		updateInsets();
	}

	/**
	 * Shows or hides a margin of the view.
	 * @param displayed true to show it.
	 * @param location 1 top, 3 right, 5 bottom, 7 left.
	 * @param repaint true to lay the view out again now.
	 */
	public void setMargin(boolean displayed, int location, boolean repaint) {
		if (location >= 0 && location < margins.length) {
			margins[location] = displayed;
		}
		if (repaint) {
			updateInsets();
		}
	}

	public boolean isMarginDisplayed(int location, boolean withAxis) {
		boolean m = location >= 0 && location < margins.length && margins[location];
		if (withAxis) {
			if (location == MARGIN_LEFT) {
				m &= axesGauchePresent;
			} else if (location == MARGIN_BOTTOM) {
				m &= axesBasPresent;
			}
		}
		return m;
	}

	public void setMargins(boolean displayed) {
		for (int i = 0; i < margins.length; i++) {
			margins[i] = displayed;
		}
		updateInsets();
	}

	public void restoreStandardMargins() {
		setMargins(true);
	}

	public void setFillAxisColor(boolean b) {
		fillAxisColor = b;
		repaintAxes();
	}

	/**
	 * @param b true to write the graduations and the unit combos.
	 */
	public void autoriseLabels(boolean b) {
		labelsAllowed = b;
		panelUnits.setVisible(b);
		repaintAxes();
	}

	public void setNbDigitAxeX(int n) {
		nbDigitAxeX = n;
		repaintAxes();
	}

	public void setNbDigitAxeY(int n) {
		nbDigitAxeY = n;
		repaintAxes();
	}

	public Color getTextColor() {
		return textColor;
	}

	public void setTextColor(Color c) {
		textColor = c;
		repaintAxes();
	}

	public void setUnitMouseSensibilityH(int n) {
		unitMouseSensibilityH = n;
	}

	public int getUnitMouseSensibilityH() {
		return unitMouseSensibilityH;
	}

	private void updateInsets() {
		int left = (axesGauchePresent && margins[MARGIN_LEFT]) ? axisInsets.left : 0;
		int bottom = (axesBasPresent && margins[MARGIN_BOTTOM]) ? axisInsets.bottom : 0;
		int top = margins[MARGIN_TOP] ? axisInsets.top : 0;
		int right = margins[MARGIN_RIGHT] ? axisInsets.right : 0;
		panelGraduationVertical.setPreferredSize(new Dimension(left, 0));
		panelGraduationHorizontal.setPreferredSize(new Dimension(0, bottom));
		setBorder(javax.swing.BorderFactory.createEmptyBorder(top, 0, 0, right));
		revalidate();
		repaintAxes();
	}

	/**
	 * Draws the axes again.
	 */
	public void repaintAxes() {
		if (panelGraduationVertical != null) {
			panelGraduationVertical.repaint();
			panelGraduationHorizontal.repaint();
		}
	}

	public void displayOffsetPermanentDisplayGraduationH(double offset, boolean repaint) {
		offsetGraduationH = offset;
		positionGraduationH = Double.NaN;
		repaintAxes();
	}

	public void displayOffsetPermanentDisplayGraduationV(double offset, boolean repaint) {
		offsetGraduationV = offset;
		positionGraduationV = Double.NaN;
		repaintAxes();
	}

	/**
	 * Adds an offset to the values written on the horizontal axis, and marks a position on it.
	 * @param position the position marked, NaN for none.
	 */
	public void displayOffsetDisplayGraduationAndPositionH(double offset, double position) {
		offsetGraduationH = offset;
		positionGraduationH = position;
		repaintAxes();
	}

	public void displayOffsetDisplayGraduationAndPositionV(double offset, double position) {
		offsetGraduationV = offset;
		positionGraduationV = position;
		repaintAxes();
	}

	// ---------------------------------------------------------------- units

	/**
	 * Gives each axis the default unit group of its dimension.
	 */
	public void putDefaultUnitGroups() {
		if (dimensions == null) {
			setUnitGroups(null);
			return;
		}
		String[] groups = new String[dimensions.length];
		for (int i = 0; i < groups.length; i++) {
			groups[i] = dimensions[i] == null ? null : dimensions[i].getDefaultUnitsGroupName();
		}
		setUnitGroups(groups);
	}

	/**
	 * Builds a unit combo for each dimension that has a unit group (null: none).
	 */
	public void setUnitGroups(String[] groups) {
		unitGroups = groups;
		panelUnits.removeAll();
		int n = groups == null ? 0 : groups.length;
		unitCombos = new IbUaJComboBox[n];
		for (int i = 0; i < n; i++) {
			if (groups[i] == null) {
				continue;
			}
			final int axis = i;
			IbUaJComboBox combo = new IbUaJComboBox();
			combo.setUnitGroup(groups[i]);
			combo.getDataItemConsumers();
			if (initialUnitIndex != null && i < initialUnitIndex.length && initialUnitIndex[i] >= 0
					&& initialUnitIndex[i] < combo.getItemCount()) {
				combo.setSelectedIndex(initialUnitIndex[i]);
			}
			combo.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						firePropertyChange("unitAxe" + axis, null, Integer.valueOf(combo.getSelectedIndex()));
						if (!noRepaintOnUnitChange) {
							repaintAxes();
							vue.repaint();
						}
					}
				}
			});
			unitCombos[i] = combo;
			panelUnits.add(combo);
		}
		panelUnits.revalidate();
		repaintAxes();
	}

	public String[] getUnitGroups() {
		return unitGroups;
	}

	/**
	 * Selects the unit of index unitIndex in the combo of a dimension.
	 */
	public void setInitialUnitIndex(int dimIndex, int unitIndex) {
		if (initialUnitIndex == null || initialUnitIndex.length <= dimIndex) {
			int[] t = new int[dimIndex + 1];
			java.util.Arrays.fill(t, -1);
			if (initialUnitIndex != null) {
				System.arraycopy(initialUnitIndex, 0, t, 0, initialUnitIndex.length);
			}
			initialUnitIndex = t;
		}
		initialUnitIndex[dimIndex] = unitIndex;
		if (dimIndex < unitCombos.length && unitCombos[dimIndex] != null && unitIndex >= 0
				&& unitIndex < unitCombos[dimIndex].getItemCount()) {
			unitCombos[dimIndex].setSelectedIndex(unitIndex);
		}
	}

	public IbUaJComboBox[] getUnitComboTab() {
		return unitCombos;
	}

	/**
	 * @return the unit combo of the axis of this unit group, or null.
	 */
	public IbUaJComboBox getUnitComboByUnitGroupName(String unitGroupName) {
		if (unitGroups == null || unitGroupName == null) {
			return null;
		}
		for (int i = 0; i < unitGroups.length && i < unitCombos.length; i++) {
			if (unitGroupName.equals(unitGroups[i])) {
				return unitCombos[i];
			}
		}
		return null;
	}

	/**
	 * The listener is told of the index of the unit chosen on an axis ("unitAxe0", "unitAxe1"...).
	 */
	public void addUnitPropertyChangeListener(String property, PropertyChangeListener l) {
		addPropertyChangeListener(property, l);
	}

	public void setUnitsConvertersProvider(ConvertersProvider cp) {
		unitsConvertersProvider = cp;
		repaintAxes();
	}

	public ConvertersProvider getUnitsConvertersProvider() {
		return unitsConvertersProvider;
	}

	/**
	 * @param b true while a change of unit must not draw the view again.
	 */
	public static void setNoRepaintOnUnitChange(boolean b) {
		noRepaintOnUnitChange = b;
	}

	/**
	 * @return the unit chosen for a dimension of the view, or null.
	 */
	public UnitAlias getUnitAlias(int dimIndex) {
		if (dimIndex < 0 || dimIndex >= unitCombos.length || unitCombos[dimIndex] == null) {
			return null;
		}
		Object o = unitCombos[dimIndex].getSelectedItem();
		return (o instanceof UnitAlias) ? (UnitAlias) o : null;
	}

	/**
	 * @return a value of a dimension of the view in the unit chosen for it: through the unit of the
	 * dimension, else through the converters of the view; the value as it is when neither
	 * converts.
	 */
	public double convertToDisplayUnit(int dimIndex, double value) {
		UnitAlias alias = getUnitAlias(dimIndex);
		if (alias == null || dimensions == null || dimIndex >= dimensions.length || dimensions[dimIndex] == null) {
			return value;
		}
		DUnit unit = dimensions[dimIndex].getUnit();
		DUnit target = alias.getUnit();
		if (unit == null || target == null) {
			return value;
		}
		try {
			return unit.convertTo(value, target);
		} catch (ConversionException ce) {
			if (unitsConvertersProvider != null) {
				UnitsConverter[] convs = unitsConvertersProvider.getUnitsConverters(dimensions[dimIndex].getId());
				for (int i = 0; convs != null && i < convs.length; i++) {
					try {
						if (convs[i] == null || convs[i].getUnitSrc() == null || convs[i].getUnitTarget() == null) {
							continue;
						}
						double v = unit.convertTo(value, convs[i].getUnitSrc());
						v = convs[i].convertTo(v);
						return convs[i].getUnitTarget().convertTo(v, target);
					} catch (ConversionException ce2) {
						// next converter
					}
				}
			}
			return value;
		}
	}

	/**
	 * @return a value of a dimension of the view written in the unit chosen for it.
	 */
	public String formatDisplayValue(int dimIndex, double value, boolean withSymbol) {
		UnitAlias alias = getUnitAlias(dimIndex);
		Format f = alias == null ? null : alias.getFormat();
		String s;
		if (f != null) {
			s = f.format(Double.valueOf(value));
		} else {
			NumberFormat nf = NumberFormat.getNumberInstance();
			int digits = dimIndex == 0 ? nbDigitAxeX : nbDigitAxeY;
			nf.setMaximumFractionDigits(digits >= 0 ? digits : 3);
			nf.setGroupingUsed(false);
			s = nf.format(value);
		}
		if (withSymbol && alias != null && alias.getLocalizedSymbol() != null) {
			s = s + " " + alias.getLocalizedSymbol();
		}
		return s;
	}

	// ---------------------------------------------------------------- graduations

	/**
	 * Graduated axis of a view, beside its drawing area: the values of the dimension along it, in
	 * the unit chosen, with the offset given added.
	 */
	public static class JPanelGraduation extends JPanel {

		private final DPanelView2D view;
		private final boolean vertical;

		public JPanelGraduation(DPanelView2D view, boolean vertical) {
			this.view = view;
			this.vertical = vertical;
			setFont(new Font("Dialog", Font.PLAIN, 10));
		}

		protected void paintComponent(Graphics g) {
			if (view.fillAxisColor || isOpaque()) {
				g.setColor(view.getBackground());
				g.fillRect(0, 0, getWidth(), getHeight());
			}
			if (!view.labelsAllowed || view.dimensions == null || view.dimensions.length < 2) {
				return;
			}
			PanelViewImpl2DEx vue = view.vue;
			TransformerND t = vue.getTransformer();
			if (t == null) {
				return;
			}
			int direction = vertical ? 1 : 0;
			int k = (view.nbRotationsPiSur2 & 1) == 0 ? direction : 1 - direction;
			double[][] r = vue.getDisplayedRanges();
			double min = r[0][k];
			double max = r[1][k];
			int pixels = vertical ? vue.getHeight() : vue.getWidth();
			double offset = vertical ? view.offsetGraduationV : view.offsetGraduationH;
			if (Double.isNaN(offset)) {
				// NaN : aucun decalage affiche
				offset = 0;
			}
			double dMin = view.convertToDisplayUnit(k, min) + offset;
			double dMax = view.convertToDisplayUnit(k, max) + offset;
			double step = Quadrillage2D.getGraduationStep(dMin, dMax, pixels, Quadrillage2D.MIN_SPACING);
			double[] grads = Quadrillage2D.getGraduations(dMin, dMax, step);
			g.setColor(view.getTextColor());
			FontMetrics fm = g.getFontMetrics();
			double[] a = new double[view.dimensions.length];
			for (int i = 0; i < grads.length; i++) {
				// position of the graduation: linear between the two ends of the axis
				double f = dMax == dMin ? 0 : (grads[i] - dMin) / (dMax - dMin);
				a[0] = r[0][0];
				a[1] = r[0][1];
				a[k] = min + f * (max - min);
				double[] p = a.clone();
				t.transform(view.dimensions, p);
				String s = view.formatDisplayValue(k, grads[i], false);
				if (vertical) {
					int y = (int) Math.round(p[1]) + vue.getY() - getY();
					g.drawLine(getWidth() - 4, y, getWidth(), y);
					g.drawString(s, Math.max(0, getWidth() - 6 - fm.stringWidth(s)), y + fm.getAscent() / 2);
				} else {
					int x = (int) Math.round(p[0]) + vue.getX();
					g.drawLine(x, 0, x, 4);
					g.drawString(s, x - fm.stringWidth(s) / 2, 4 + fm.getAscent());
				}
			}
		}
	}
}
