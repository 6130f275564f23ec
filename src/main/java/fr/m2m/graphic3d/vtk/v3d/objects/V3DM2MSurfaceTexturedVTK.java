package fr.m2m.graphic3d.vtk.v3d.objects;

/**
 * Tscan en 3D : une surface de width x height mailles texturée par les données. L'état est la
 * géométrie de la surface : les coins {x[], y[], z[]}.
 */
public class V3DM2MSurfaceTexturedVTK extends AV3DM2MTexturedObjectVTK<double[][]> {

	private final int width;
	private final int height;

	public V3DM2MSurfaceTexturedVTK(double[] x, double[] y, double[] z, int width, int height) {
		super(new double[][] { x, y, z });
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
