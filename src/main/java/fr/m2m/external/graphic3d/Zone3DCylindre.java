package fr.m2m.external.graphic3d;

import fr.pelnenia.math.geom3d.Point3D;
import fr.pelnenia.math.geom3d.Repere3D;
import fr.pelnenia.math.geom3d.Vecteur3D;
import fr.m2m.graphic3d.vtk.V3DTrajectoryState;
import fr.m2m.lib.maths.geom3D.Point3DPolar;
import fr.m2m.maths.PolarCartoUtil;

/**
 * Zone 3D de type cylindre
 */
public class Zone3DCylindre extends Zone3D {

    /**
     * True scans along theta with rows stepped in Y; false scans along Y with rows stepped in
     * theta.
     */
    private boolean scanOrientationTheta = true;

    /** Sens des parcours et incrementation en Y et theta */
    private float sensY=1.0f, sensTheta=1.0f;

    /** Rayon externe */
    private final double rayonExterne;

    public Zone3DCylindre(Viewer3d peer, double rayonExterne)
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
        // A single row unless an increment range was set.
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
        // Only computed with an increment, where nbPtInc is 100; with nbPtInc of 1 the division
        // would be by zero.
        double stepInc = 0.0;
        if (hasIncrement) stepInc = (trajIncEnd-trajIncDeb)/(nbPtInc-1);
        // stepScan spreads the range over 99 intervals so the last point lands on trajScanEnd,
        // e.g. 0 to 90 gives a step of about 0.909 and points at 0 and 90.
        if (scanOrientationTheta) {
            // Scan selon la coordonnee Theta
            for (int i=0;i<nbPtInc;i++) {
                // Each row restarts at the zone origin angle.
                thetaCour = 0.0;
                for (int j=0;j<nbPtScan;j++) {
                    computePos(pos, thetaCour);
                    tabPt[i*nbPtScan+j] = new Point3D(pos[0], pos[1], pos[2]);
                    thetaCour += stepScan*sensTheta;
                }
                // computePos writes only pos[0] and pos[2], so pos[1] carries over and accumulates
                // one increment per row.
                pos[1] += sensY*stepInc;
            }
        }else{
            // Scan selon la coordonnee Y
            thetaCour = 0.0;
            for (int i=0;i<nbPtInc;i++) {
                // Calcul de la position du centre
                computePos(pos, thetaCour);
                // Each row starts again from Y zero, while X and Z come from the current angle.
                pos[1] = 0.0;  // Remise a zero
                for (int j=0;j<nbPtScan;j++) {
                    tabPt[i*nbPtScan+j] = new Point3D(pos[0], pos[1], pos[2]);
                    pos[1] += stepScan*sensY;
                }
                // The angle advances once per row, so every row is a line along Y at a new angle.
                thetaCour += stepInc*sensTheta;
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

    public void setSensY(float sens) // direction suivant Y
	{
        this.sensY = sens;
	}

    public void setSensTheta(float sens) // direction suivant theta
	{
        this.sensTheta = sens;
	}

    /**
     * Rotates the zone origin by thetaCour degrees about the polar axis at constant radius and
     * writes the X and Z offsets from the origin into pos; pos[1] is left untouched.
     */
    public void computePos(double[] pos, double thetaCour)
    {
        // Origine de la zone
		fr.m2m.lib.maths.geom3D.Point3D origineLocal = new fr.m2m.lib.maths.geom3D.Point3D(origineZone.getX(),
		        origineZone.getY(), origineZone.getZ());

        // Position sur le cercle en coordonnees cartesiennes
        Point3DPolar ptPolar = PolarCartoUtil.cartoToPolarCiva(origineLocal, null);
        // thetaCour is added to the origin's own angle, so an angle of zero gives offsets of zero.
        ptPolar.setPolar(ptPolar.getR(), ptPolar.getTheta()+thetaCour, ptPolar.getYPolar());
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
