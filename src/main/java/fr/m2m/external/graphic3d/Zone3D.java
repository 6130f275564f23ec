package fr.m2m.external.graphic3d;

import fr.pelnenia.ceaaccess.iv3d.IV3DFactory;
import fr.pelnenia.ceaaccess.iv3d.IV3DObjectWrapper;
import fr.pelnenia.ceaaccess.iv3d.V3DFactory;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import fr.m2m.graphic3d.vtk.V3DTrajectoryState;
import fr.m2m.graphic3d.vtk.V3DTrajectoryVTK;
import fr.m2m.lib.maths.geom3D.Point3D;

/**
 * Zone 3D dans laquelle on peut ajouter des objets 3D
 */
public abstract class Zone3D {

    /**
     * Origine de la zone
     */
    protected Point3D origineZone;

    /**
	 * Trajectoire de scanning : debut et fin du parcourt
	 * NaN s'il n'y a pas la parametre.
	 */
    protected double trajScanDeb=Double.NaN, trajScanEnd=Double.NaN;

    /**
	 * Trajectoire d'incrementation ?
	 */
    protected boolean hasIncrement;

    /**
	 * Trajectoire d'incrementation : debut et fin du parcourt
	 */
	protected double trajIncDeb, trajIncEnd;

    /**
     * Trajectoire
     */
    protected V3DTrajectoryVTK trajectory;

    /**
     * Wrapper possedant la trajectoire
     */
    IV3DObjectWrapper trajWrapper;

    /** Parent */
    Viewer3d peer;

    /**
     * The parent viewer is used by init to register the trajectory with its 3D scene.
     */
    public Zone3D(Viewer3d parent)
    {
        this.peer = parent;
    }

    /**
     * The Point3D is created once and then updated in place, so later calls keep the same
     * instance.
     */
    public void setOrigine(double x, double y, double z)
    {
        if (this.origineZone == null) {
			this.origineZone = new Point3D(x, y, z);
        }else{
        	this.origineZone.set(x, y, z);
        }
    }

    /**
     * Until this is called trajScanDeb stays NaN and init does nothing.
     */
    public void setScanning(double deb, double end)
    {
        this.trajScanDeb = deb;
        this.trajScanEnd = end;
    }

    /**
     * Marks the zone as two-dimensional; subclasses then build several rows instead of one.
     */
    public void setIncrement(double deb, double end)
    {
        this.trajIncDeb = deb;
        this.trajIncEnd = end;
        this.hasIncrement = true;
    }

    /**
     * @return etat de la trajectoire associee a la zone 3D
     */
    protected abstract V3DTrajectoryState initZonePoint();

    /**
     * Ajout de la trajectoire a la vue
     */
    public void init()
	{
        // Pas de correction, il n'y a pas les parametres de scanner
        if (Double.isNaN(trajScanDeb)) return;

        // Creation de la trajectoire
        V3DTrajectoryState state = initZonePoint();
        // The wrapper is created and added to the viewer only on the first call; later calls just
        // replace the state, so the object is never added twice.
        if (this.trajectory == null) {
            this.trajectory = new V3DTrajectoryVTK(state);
            IV3DFactory factory = V3DFactory.getInstance();
            this.trajWrapper = factory.createWrapper((IV3DObjectVTK) this.trajectory);
            peer.getCEA3D().addV3dObject(this.trajWrapper);
        }else{
            this.trajectory.setState(state);
        }
	}

}
