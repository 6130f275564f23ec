package fr.m2m.graphic3d.vtk.v3d.objects;

/**
 * Bscan en 3D : un ruban tendu le long des trajets ultrasonores d'une salve, texturé par les
 * Ascans des tirs. L'état est la géométrie des trajets : pour chaque trajet, ses abscisses,
 * ordonnées et cotes ({x[], y[], z[]}).
 */
public class V3DM2MTexturedVTK extends AV3DM2MTexturedObjectVTK<double[][][]> {

	private final int textureHeight;
	private float beginMs;
	private float endMs;
	private float periodeMs;

	/**
	 * @param paths géométrie des trajets : pour chaque trajet {x[], y[], z[]}
	 * @param textureHeight nombre de points de la texture le long des trajets
	 */
	public V3DM2MTexturedVTK(double[][][] paths, int textureHeight) {
		super(paths);
		this.textureHeight = textureHeight;
	}

	public int getTextureHeight() {
		return textureHeight;
	}

	/**
	 * Donne la fenêtre de numérisation que couvre la texture le long des trajets.
	 * @param beginMs début
	 * @param endMs fin
	 * @param periodeMs période d'échantillonnage
	 */
	public void setRealBeginEndHeight(float beginMs, float endMs, float periodeMs) {
		this.beginMs = beginMs;
		this.endMs = endMs;
		this.periodeMs = periodeMs;
	}

	public float getBeginMs() {
		return beginMs;
	}

	public float getEndMs() {
		return endMs;
	}

	public float getPeriodeMs() {
		return periodeMs;
	}
}
