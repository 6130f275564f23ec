/*
 * Holds the settings of a cross marker at a point of a source's data: dimensions, two label
 * strings, layer name, TOFD mode, a selectable flag, an acquisition-running flag, and colour, size
 * and thickness. Colour, size and thickness fall back to class-wide defaults while unset, and the
 * static setters change those defaults for every instance that has no value of its own.
 */
package fr.callarex.graphic.model;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.TableModelCurseur;

import java.awt.Color;

public class ModelCroix extends PointNDImplEx {

	public static Color colorCroix = Color.green;

	public static int tailleCroix = 10;

	public static int epaisseurCroix = 1;

	private String drawString1;
	private String drawString2;

	private Color color;
	private boolean selectable = false; // Representant selectionnable
	private String nameLayer;
	private boolean modeTofd;

	/**
	 * Leaves the dimensions unset, nameLayer null and modeTofd false; only the source constructor
	 * fills them.
	 */
	public ModelCroix() {
		super();
	}

	/**
	 * Constructor of the class.
	 * 
	 * The constructor takes as parameter the source whose dimensions are used.
	 * 
	 * @param source
	 *            the source associated with the point.
	 */
	public ModelCroix(Object source) {
		super();

		// A source that is not a SourceEx, or a dimension list shorter than 15 entries, throws
		// here; the exception is printed and swallowed, leaving later fields at their defaults.
		try {
			this.nameLayer = ((SourceEx) source).getNameSrc() + "TOFD Tools";
			modeTofd = true;

			String[] dims = TableModelCurseur.getDimensions(source);

			// Example: a source named S gives the suffix "_S_A", so index 13 becomes
			// "D_frequency_S_A" while index 14 gets the gain id with no suffix.
			String srcSuffixe = "_" + ((SourceEx) source).getNameSrc() + "_A";

			// spectrale
			dims[13] = "D_frequency" + srcSuffixe;
			dims[14] = "D_gainFft";

			DataDimension[] tabDim = new DataDimension[dims.length];

			// Ids are resolved in order, so tabDim keeps the indices of dims.
			for (int i = 0; i < dims.length; i++)
				tabDim[i] = DimensionManager.getDimensionById(dims[i]);
			setDimensions(tabDim);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public String getDrawString1() {
		return drawString1;
	}

	public void setDrawString1(String drawString1) {
		this.drawString1 = drawString1;
	}

	public String getDrawString2() {
		return drawString2;
	}

	public void setDrawString2(String drawString2) {
		this.drawString2 = drawString2;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		if (color != null) {
			return color;
		}
		return colorCroix;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean getSelectable() {
		return selectable;
	}

	public void setNameLayer(String nameLayer) {
		this.nameLayer = nameLayer;
	}

	public String getNameLayer() {
		return nameLayer;
	}

	public void setModeTofd(boolean modeTofd) {
		this.modeTofd = modeTofd;
	}

	public boolean getModeTofd() {
		return modeTofd;
	}

	/**
	 * -1 means unset, so getTaille returns the static tailleCroix (10 unless changed);
	 * setTaille(-1) restores that fallback.
	 */
	private int taille = -1;

	public int getTaille() {
		if (taille != -1) {
			return taille;
		}
		return tailleCroix;
	}

	public void setTaille(int taille) {
		this.taille = taille;
	}

	/**
	 * Same -1 rule: getEpaisseur returns epaisseurCroix (1 unless changed) until another value is
	 * set.
	 */
	private int epaisseur = -1;

	public int getEpaisseur() {
		if (epaisseur != -1) {
			return epaisseur;
		}
		return epaisseurCroix;
	}

	public void setEpaisseur(int epaisseur) {
		this.epaisseur = epaisseur;
	}

	private boolean isRunning;

	public void setAcquiRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	public boolean isAcquiRunning() {
		return isRunning;
	}

	public static void setColorCroix(Color colorCroix) {
		ModelCroix.colorCroix = colorCroix;
	}

	public static void setTailleCroix(int tailleCroix) {
		ModelCroix.tailleCroix = tailleCroix;
	}

	public static void setEpaisseurCroix(int epaisseurCroix) {
		ModelCroix.epaisseurCroix = epaisseurCroix;
	}

}
