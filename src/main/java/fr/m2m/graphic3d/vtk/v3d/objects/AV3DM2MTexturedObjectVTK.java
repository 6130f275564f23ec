package fr.m2m.graphic3d.vtk.v3d.objects;

/**
 * Objet 3D texturé par une image de données (amplitudes) colorée par une palette.
 * @param <S> état de l'objet (sa géométrie)
 */
public abstract class AV3DM2MTexturedObjectVTK<S> extends AV3DM2MObjectVTK<S> {

	private short[][] data;
	private int[] startOffsets;

	private int minPal;
	private int[] paletteColor;
	private double minCurseur;
	private double maxCurseur;
	private boolean symetrique;
	private boolean modeSeuil;
	private boolean useSpecial;

	protected AV3DM2MTexturedObjectVTK(S state) {
		super(state);
	}

	/**
	 * Donne la palette de la texture.
	 * @param minPal valeur de la première couleur
	 * @param paletteColor couleurs (RGB)
	 * @param minCurseur début de la plage affichée
	 * @param maxCurseur fin de la plage affichée
	 * @param symetrique palette symétrique autour de 0
	 * @param modeSeuil valeurs sous le seuil transparentes
	 * @param useSpecial couleurs propres des valeurs particulières
	 */
	public void setPalette(int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique,
			boolean modeSeuil, boolean useSpecial) {
		this.minPal = minPal;
		this.paletteColor = paletteColor;
		this.minCurseur = minCurseur;
		this.maxCurseur = maxCurseur;
		this.symetrique = symetrique;
		this.modeSeuil = modeSeuil;
		this.useSpecial = useSpecial;
	}

	/**
	 * Remplace les données de la texture.
	 * @param data une colonne de valeurs par tir
	 * @param startOffsets décalage du début de chaque colonne, en points ; null : aucun décalage
	 */
	public void updateDataTexture(short[][] data, int[] startOffsets) {
		this.data = data;
		this.startOffsets = startOffsets;
	}

	public short[][] getDataTexture() {
		return data;
	}

	public int[] getStartOffsets() {
		return startOffsets;
	}

	public int getMinPal() {
		return minPal;
	}

	public int[] getPaletteColor() {
		return paletteColor;
	}

	public double getMinCurseur() {
		return minCurseur;
	}

	public double getMaxCurseur() {
		return maxCurseur;
	}

	public boolean isSymetrique() {
		return symetrique;
	}

	public boolean isModeSeuil() {
		return modeSeuil;
	}

	public boolean isUseSpecial() {
		return useSpecial;
	}
}
