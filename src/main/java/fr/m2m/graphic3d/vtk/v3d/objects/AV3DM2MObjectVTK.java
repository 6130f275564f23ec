package fr.m2m.graphic3d.vtk.v3d.objects;

import fr.pelnenia.v3d.base.objects.vtk.AV3DObjectVTK;
import fr.pelnenia.v3d.base.properties.V3DPropertiesWithColor;
import fr.pelnenia.v3d.util.V3DColorRGB;

import vtk.vtkActor;
import vtk.vtkProp3D;

/**
 * Objet 3D de l'application dessiné par un acteur VTK : nom, position (translation puis rotation
 * autour d'un axe passant par un point) et opacité.
 * @param <S> état de l'objet (sa géométrie)
 */
public abstract class AV3DM2MObjectVTK<S> extends AV3DObjectVTK<S, V3DPropertiesWithColor> {

	private final vtkActor actor = new vtkActor();
	private String name = "";
	private final double[] translation = new double[3];
	/** axe (vx, vy, vz), point de l'axe (x, y, z), angle en degrés */
	private final double[] rotation = { 0, 0, 1, 0, 0, 0, 0 };

	protected AV3DM2MObjectVTK(S state) {
		super(state, new V3DPropertiesWithColor(1f, new V3DColorRGB(1.0, 1.0, 1.0)));
	}

	public vtkProp3D getVtkProp3D() {
		return actor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Place l'objet, décalé de (x, y, z) de sa position d'origine. */
	public void setTranslation(double x, double y, double z) {
		translation[0] = x;
		translation[1] = y;
		translation[2] = z;
	}

	public double[] getTranslation() {
		return translation.clone();
	}

	/**
	 * Tourne l'objet autour de l'axe de direction (vx, vy, vz) passant par (x, y, z).
	 * @param angle angle en degrés
	 */
	public void setRotation(double vx, double vy, double vz, double x, double y, double z, double angle) {
		rotation[0] = vx;
		rotation[1] = vy;
		rotation[2] = vz;
		rotation[3] = x;
		rotation[4] = y;
		rotation[5] = z;
		rotation[6] = angle;
	}

	/** @return axe (vx, vy, vz), point de l'axe (x, y, z) et angle en degrés */
	public double[] getRotation() {
		return rotation.clone();
	}

	/** @param opacity de 0 (transparent) à 1 (opaque) */
	public void setOpacity(double opacity) {
		getProperties().setOpacity((float) opacity);
	}
}
