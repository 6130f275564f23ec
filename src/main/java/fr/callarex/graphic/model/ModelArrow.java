/*
 * Holds the settings of an arrow drawn over a source's data: its dimensions, layer name, TOFD mode
 * flag, delta cursor table and acquisition-running flag. Colour and size fall back to class-wide
 * defaults, and the static setters change those defaults for every instance without its own value.
 */
package fr.callarex.graphic.model;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.TableModelCurseur;

import java.awt.Color;

public class ModelArrow extends IntervalNDImplEx {

	/**
	 * Default colour that getColor returns while an instance's own colour is null.
	 */
	public static Color colorArrow = Color.green;

	public static int sizeArrow = 2;

	private String nameLayer;
	private boolean modeTofd;

	private TableModelCurseur tableModelCurseur;
	private boolean isRunning;

	/**
	 * Constructor of the class.
	 * 
	 * The constructor takes as parameter the source whose dimensions are used.
	 * 
	 * @param source
	 *            the source associated with the arrow.
	 */
	public ModelArrow(Source source) {
		super();

		// Any exception in this block, such as a source that is not a SourceEx or a dimension list
		// shorter than 15 entries, is printed and swallowed, so fields set after the failing step
		// keep their defaults.
		try {
			this.nameLayer = ((SourceEx) source).getNameSrc() + "TOFD Tools";
			modeTofd = true;

			String[] dims = TableModelCurseur.getDimensions(source);

			// Example: a source named S gives the suffix "_S_A", so index 13 becomes
			// "D_frequency_S_A".
			String srcSuffixe = "_" + ((SourceEx) source).getNameSrc() + "_A";
			// spectrale
			dims[13] = "D_frequency" + srcSuffixe;
			dims[14] = "D_gainFft";

			DataDimension[] tabDim = new DataDimension[dims.length];

			// Ids are resolved in order, so tabDim keeps the indices of dims.
			for (int i = 0; i < dims.length; i++)
				tabDim[i] = DimensionManager.getDimensionById(dims[i]);
			setDataDimensions(tabDim);

			// Ajoute le curseur delta
			setCurseurDelta((TableModelCurseur) source.getTableModelCurseurDelta());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setCurseurDelta(TableModelCurseur tableModelCurseurDelta) {
		this.tableModelCurseur = tableModelCurseurDelta;
	}

	public TableModelCurseur getCurseurDelta() {
		return this.tableModelCurseur;
	}

	public String getNameLayer() {
		return nameLayer;
	}

	public void setNameLayer(String nameLayer) {
		this.nameLayer = nameLayer;
	}

	public boolean isModeTofd() {
		return modeTofd;
	}

	public void setModeTofd(boolean modeTofd) {
		this.modeTofd = modeTofd;
	}

	private Color color;

	public Color getColor() {
		if (color != null) {
			return color;
		}
		return colorArrow;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * -1 means unset: getTaille then returns sizeArrow, and setTaille(-1) restores that fallback.
	 */
	private int taille = -1;

	public int getTaille() {
		if (taille != -1) {
			return taille;
		}
		return sizeArrow;
	}

	public void setTaille(int taille) {
		this.taille = taille;
	}

	public void setAcquiRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	public boolean isAcquiRunning() {
		return isRunning;
	}

	public static void setColorArrow(Color colorArrow) {
		ModelArrow.colorArrow = colorArrow;
	}

	public static void setSizeArrow(int sizeArrow) {
		ModelArrow.sizeArrow = sizeArrow;
	}

}
