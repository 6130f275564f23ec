package fr.m2m.graphic3d.vtk.v3d.objects;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.exportation.ExportDXF;
import fr.m2m.graphic3d.vtk.VtkGraphicObject3dSurface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;

/**
 * Surface générée de la vue 3D ("Surface 3D"), dont les points s'exportent en texte ou en profil
 * DXF vers un fichier choisi par l'utilisateur.
 */
public class V3DM2MSurfaceVTK extends VtkGraphicObject3dSurface {

	public static final String NAME = "Surface 3D";

	public V3DM2MSurfaceVTK(int nbLigne, int axeLigne, double departLigne, double arriveeLigne, int nbColonne,
			int axeColonne, double departColonne, double arriveeColonne) {
		super(nbLigne, axeLigne, departLigne, arriveeLigne, nbColonne, axeColonne, departColonne, arriveeColonne);
		setName(NAME);
	}

	/** @return le fichier choisi par l'utilisateur, null s'il renonce */
	private static File chooseFile(String extension) {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
			return null;
		File f = chooser.getSelectedFile();
		if (!f.getName().toLowerCase().endsWith("." + extension))
			f = new File(f.getPath() + "." + extension);
		return f;
	}

	/** Ecrit les points de la surface, "x y z" un par ligne, dans un fichier choisi par l'utilisateur. */
	public void exportPointToText() throws AppliException {
		File file = chooseFile("txt");
		if (file != null)
			exportPointToText(file);
	}

	/** Ecrit les points de la surface, "x y z" un par ligne. */
	public void exportPointToText(File file) throws AppliException {
		try {
			PrintWriter out = new PrintWriter(new FileWriter(file));
			try {
				synchronized (getPointsSynchro()) {
					int n = getPointsSurface().GetNumberOfPoints();
					for (int i = 0; i < n; i++) {
						double[] p = getPointsSurface().GetPoint(i);
						out.println(p[0] + " " + p[1] + " " + p[2]);
					}
				}
			} finally {
				out.close();
			}
			if (out.checkError())
				throw new IOException("write error");
		} catch (IOException e) {
			throw new AppliException(e, "export des points vers " + file);
		}
	}

	/** Ecrit le profil de la surface en DXF dans un fichier choisi par l'utilisateur. */
	public void exportProfileToDXF() {
		File file = chooseFile("dxf");
		if (file == null)
			return;
		try {
			new ExportDXF(file).exportProfileToDXF(file, this);
		} catch (IOException e) {
			new AppliException(e, "export DXF vers " + file).process();
		}
	}
}
