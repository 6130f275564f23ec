/*
 * Overrides the 3D update for a burst: when a translator exists for that burst, it reads shot data
 * from the raw shorts, then moves each non-null B-scan to the first current x and y position at z
 * 0, and builds the 3D surface once if the flag asks for it. The fields used come from Viewer3d.
 */
package fr.m2m.external.graphic3d;

import fr.pelnenia.ceaaccess.model.util.tci.DataSupp;
import fr.m2m.lib.tools.ApplicationServer;

public class Viewer3dConformableExemple extends Viewer3d
{
	private final double[] coteZPistons = null;
	private final double[] coteZPastilles = null;
	private final double[][] rotXYPastilles = null;
	private final boolean firstAffichageErreurTCI = true;

	@Override
	public void update3DViewAWT(final int numRafale, short[] shortExternal, double distanceMs, double speed)
	{
		DataSupp dataSupp = new DataSupp(shortExternal);
		boolean simul = false;
		// Simulation mode is on when the "tciSimul" option is defined.
		if (ApplicationServer.getInstance().isOptionDefined("tciSimul"))
		{
			simul = true;
		}
		// numRafale must be a valid index into traducteur.
		if ((traducteur != null) && (traducteur[numRafale] != null))
		{
			// The loop body runs exactly once, with traducNum 0.
			for (int traducNum = 0; (traducNum < 1); traducNum++)
			{
				int nbTirHard = dataSupp.getNbTirs();
				double[] pointEmergenceX = dataSupp.getPointEmergenceX();
				double[] pointEmergenceY = dataSupp.getPointEmergenceY();
				double[] pointEmergenceZ = dataSupp.getPointEmergenceZ();
				double[] pointFocalX = dataSupp.getPointFocalX();
				double[] pointFocalY = dataSupp.getPointFocalY();
				double[] pointFocalZ = dataSupp.getPointFocalZ();
				if (simul)
				{
					nbTirHard = 0;
					if (bscan != null)
					{
						for (int i = 0; (i < bscan.length); i++)
						{
							for (int j = 0; (j < bscan[i].length); j++)
							{
								if (bscan[i][j] != null);
							}
						}
						// With nbTirHard set to 0, these arrays all have length 0.
						pointEmergenceX = new double[nbTirHard];
						pointEmergenceY = new double[nbTirHard];
						pointEmergenceZ = new double[nbTirHard];
						pointFocalX = new double[nbTirHard];
						pointFocalY = new double[nbTirHard];
						pointFocalZ = new double[nbTirHard];
						for (int i = 0; (i < bscan.length); i++)
						{
							for (int j = 0; (j < bscan[i].length); j++)
							{
								if (bscan[i][j] != null);
							}
						}
					}
				}
			}
			if (bscan != null)
				for (int j = 0; (j < bscan.length); j++)
				{
					for (int i = 0; (i < bscan[j].length); i++)
					{
						if (bscan[j][i] != null)
						{
							// Every B-scan gets the same translation: x and y from index 0, and z
							// fixed at 0.
							zCourBscan = 0;
							bscan[j][i].setTranslation(xCour[0], yCour[0], zCourBscan);
						}
					}
				}
			// The surface is built only while the flag is set and no surface exists yet, so
			// repeated updates build it once.
			if (surfaceGenerated3DFlag && surfaceGenerated3D == null)
				addsurface3D();
		}
	}
}
