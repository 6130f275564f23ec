package fr.m2m.external.graphic3d;

import fr.pelnenia.math.geom3d.Point3D;
import fr.pelnenia.math.geom3d.Repere3D;
import fr.pelnenia.math.geom3d.Vecteur3D;
import fr.m2m.graphic3d.vtk.V3DTrajectoryState;
import fr.m2m.lib.maths.geom3D.Point3DPolar;
import fr.m2m.maths.PolarCartoUtil;

/**
 * Zone 3D de type disque
 */
public class Zone3DDisque extends Zone3D {

    /**
     * Only the true branch builds points in initZonePoint.
     */
    private boolean scanOrientationTheta = true;

    /** Sens des parcours et incrementation en Y et theta */
    private float sensY=-1.0f, sensTheta=1.0f;

    /** Rayon externe */
    private final double rayonExterne;

    public Zone3DDisque(Viewer3d peer, double rayonExterne)
    {
        super(peer);
        this.rayonExterne = rayonExterne;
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
        // A single circle unless an increment range was set.
        int nbPtInc = 1;

        // Trajectoire avec les 2 coordonnees
        if (hasIncrement) {
			trajType = V3DTrajectoryState.ETrajectoryType.SCANNING_AREA;
			nbPtInc = 100;
        }

        // 100 points en parcours et en incrementation
        int nbPtScan = 100;
        // Points are stored row by row: index i*nbPtScan+j is point j of row i.
        Point3D[] tabPt = new Point3D[nbPtScan*nbPtInc];

        double thetaCour  = 0.0;
        double[] pos = new double[3];

        // Positions courantes en X et en Y
        double xCour = 0.0, yCour = 0.0, zCour = 0.0;

        // Valeur d'incrementation de la position
        double stepScan = (trajScanEnd-trajScanDeb)/(nbPtScan-1);
        double stepInc = 0.0;
        // Only computed with an increment, where nbPtInc is 100; with nbPtInc of 1 the division
        // would be by zero.
        if (hasIncrement) stepInc = (trajIncEnd-trajIncDeb)/(nbPtInc-1);
        if (scanOrientationTheta) {
            // Scan selon la coordonnee Theta
            for (int i=0;i<nbPtInc;i++) {
                // Each circle starts again at the zone origin angle.
                thetaCour = 0.0;

                // Rayon courant
                double posInc = rayonExterne+sensY*(stepInc*i+trajIncDeb);
                for (int j=0;j<nbPtScan;j++) {
                    computePos(pos, thetaCour, posInc);
                    tabPt[i*nbPtScan+j] = new Point3D(pos[0], pos[1], pos[2]);
                    thetaCour += stepScan*sensTheta;
                }
            }
        }

		V3DTrajectoryState state = new V3DTrajectoryState(ref, tabPt,
		        nbPtScan, nbPtInc, trajType);
		return state;
	}

    public void setScanOrientationTheta(boolean scanTheta) // Theta ou Y
    {
        this.scanOrientationTheta = scanTheta;
    }

    public void setSensY(float sens) // direction suivant l'incrementation du rayon
	{
        this.sensY = sens;
	}

    public void setSensTheta(float sens) // direction suivant theta
	{
        this.sensTheta = sens;
	}

    /**
     * Places a point at radius rCour, rotated by thetaCour degrees from the origin angle, and
     * writes its X and Z offsets from the origin into pos; pos[1] is left untouched.
     */
    public void computePos(double[] pos, double thetaCour, double rCour)
    {
        // Origine de la zone
		fr.m2m.lib.maths.geom3D.Point3D origineLocal = new fr.m2m.lib.maths.geom3D.Point3D(origineZone.getX(),
		        origineZone.getY(), origineZone.getZ());

        // Position sur le cercle en coordonnees cartesiennes
        Point3DPolar ptPolar = PolarCartoUtil.cartoToPolarCiva(origineLocal, null);
        // The origin's radius is replaced by rCour while its angle and height are kept.
        ptPolar.setPolar(rCour, ptPolar.getTheta()+thetaCour, ptPolar.getYPolar());
        fr.m2m.lib.maths.geom3D.Point3D result = PolarCartoUtil.polarToCartoCiva(ptPolar, null);

        double thetaRad = Math.toRadians(thetaCour);
		double sinus = Math.sin(thetaRad);
		double cosinus = Math.cos(thetaRad);

        pos[0] = origineZone.getX()*cosinus + origineZone.getZ()*sinus - origineZone.getX();
		pos[2] = -(origineZone.getX()*sinus + -origineZone.getZ()*cosinus) - origineZone.getZ();

        // These values replace the ones just computed above, so only the polar conversion result
        // is kept.
        pos[0] = result.getX() - origineZone.getX();
        pos[2] = result.getZ() - origineZone.getZ();
    }

}
