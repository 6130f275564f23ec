package fr.m2m.graphic3d.vtk.v3d.objects;

/**
 * Volume de données (voxels) coloré par une palette. L'état est le volume de valeurs, rangé
 * [x][y][z].
 */
public class V3DM2MDataVolumeVTK extends AV3DM2MObjectVTK<short[][][]> {

	private int minPal;
	private int[] paletteColor;

	public V3DM2MDataVolumeVTK(short[][][] data) {
		super(data);
	}

	/**
	 * @param minPal valeur de la première couleur
	 * @param paletteColor couleurs (RGB)
	 */
	public void setPalette(int minPal, int[] paletteColor) {
		this.minPal = minPal;
		this.paletteColor = paletteColor;
	}

	public int getMinPal() {
		return minPal;
	}

	public int[] getPaletteColor() {
		return paletteColor;
	}
}
