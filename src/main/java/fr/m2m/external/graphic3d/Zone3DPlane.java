package fr.m2m.external.graphic3d;

import fr.pelnenia.math.geom3d.Point3D;
import fr.pelnenia.math.geom3d.Repere3D;
import fr.pelnenia.math.geom3d.Vecteur3D;
import fr.m2m.graphic3d.vtk.V3DTrajectoryState;

/**
 * Zone 3D de type plan
 */
public class Zone3DPlane extends Zone3D {

    /**
     * True scans along X with rows stepped in Y; false scans along Y with rows stepped in X.
     */
    private boolean scanOrientationX = true;

    /** Sens des parcours et incrementation en X et en Y */
    private float sensY=1.0f, sensX=1.0f;

    public Zone3DPlane(Viewer3d peer) {
        super(peer);
    }

    /**
     * @return etat de la trajectoire associee a la zone 3D
     */
    @Override
    protected V3DTrajectoryState initZonePoint()
	{
        // Creation de la trajectoire
		Point3D origine = new Point3D(origineZone.getX(), origineZone.getY(), origineZone.getZ());
        Vecteur3D vX = new Vecteur3D(1.0, 0.0, 0.0);
        Vecteur3D vY = new Vecteur3D(0.0, 1.0, 0.0);
        Vecteur3D vZ = new Vecteur3D(0.0, 0.0, 1.0);
        Repere3D ref = new Repere3D(origine, vX, vY, vZ);

        // Trajectoire simple
        V3DTrajectoryState.ETrajectoryType trajType = V3DTrajectoryState.ETrajectoryType.SIMPLE_SCANNING;
        // A single row unless an increment range was set.
        int nbPtInc = 1;

        // Trajectoire avec les 2 coordonnees
        if (hasIncrement) {
			trajType = V3DTrajectoryState.ETrajectoryType.SCANNING_AREA;
			nbPtInc = 10;
        }

        // 10 points en X et en Y
        int nbPtScan = 10;
        // Points are stored row by row: index i*nbPtScan+j is point j of row i.
        Point3D[] tabPt = new Point3D[nbPtScan*nbPtInc];

        // Positions courantes en X et en Y
        double xCour = 0.0, yCour = 0.0, zCour = 0.0;

        // Valeur d'incrementation de la position
        double stepScan = (trajScanEnd-trajScanDeb)/(nbPtScan-1);
        // stepScan spreads the range over 9 intervals, e.g. 0 to 90 gives a step of 10 with points
        // at 0 and 90.
        double stepInc = 0.0;
        // Only computed with an increment, where nbPtInc is 10; with nbPtInc of 1 the division
        // would be by zero.
        if (hasIncrement) stepInc = (trajIncEnd-trajIncDeb)/(nbPtInc-1);
        if (scanOrientationX) {
            // Scan selon la coordonnee X
            for (int i=0;i<nbPtInc;i++) {
                // Points are relative to the origin of the frame, so each row restarts at X zero.
                xCour = 0.0;
                for (int j=0;j<nbPtScan;j++) {
                    tabPt[i*nbPtScan+j] = new Point3D(xCour, yCour, 0.0);
                    xCour += stepScan*sensX;
                }
                // Y is not reset, so each row sits one increment further along Y.
                yCour += sensY*stepInc;
            }
        }else{
            // Scan selon la coordonnee Y
            for (int i=0;i<nbPtInc;i++) {
                // Each row restarts at Y zero; X carries over and advances once per row.
                yCour = 0.0; // Position initiale en Y
                for (int j=0;j<nbPtScan;j++) {
                    tabPt[i*nbPtScan+j] = new Point3D(xCour, yCour, 0.0);
                    yCour += stepScan*sensY;
                }
                xCour += stepInc*sensX;
            }
        }

		V3DTrajectoryState state = new V3DTrajectoryState(ref, tabPt,
		        nbPtScan, nbPtInc, trajType);
		return state;
	}

    public void setScanOrientationX(boolean scanX) // X ou Y
    {
        this.scanOrientationX = scanX;
    }

    public void setSensY(float sens) // direction suivant Y
	{
        this.sensY = sens;
	}

    public void setSensX(float sens) // direction suivant X
	{
        this.sensX = sens;
	}

}
