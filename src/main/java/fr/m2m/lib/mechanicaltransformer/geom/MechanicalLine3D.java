package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualReferentialProperty;
import fr.m2m.lib.mechanicaltransformer.dimension.declare.IInterval3DM2M;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalLine3D;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalPoint3D;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

/**
 * une ligne 3D Mecanique
 * 
 */
public class MechanicalLine3D extends MechanicalStatus3D implements IMechanicalLine3D {

	/**
	 * la position de départ
	 */
	public final MechanicalPoint3D posStart = new MechanicalPoint3D(this.status);

	/**
	 * la position d'arrivée
	 */
	public final MechanicalPoint3D posEnd = new MechanicalPoint3D(this.status);

	/**
	 * contructeur par defaut
	 */
	public MechanicalLine3D() {
		// Own status for each line; posStart and posEnd share it.
		super(new MechanicalStatus());
	}

	/**
	 * contructeur avec etat initial
	 */
	public MechanicalLine3D(boolean initialized, boolean enable) {
		this();
		this.status.initialized = initialized;
		this.status.enable = enable;
	}

	/**
	 * recopie la configuration des ranges
	 * 
	 */
	@Override
	public IMechanicalLine3D setEqualTo(IMechanicalPropertys range3DRef) {
		// Only the X, Y, Z axes are copied from the list, by TypeDim ordinal.
		axeVx.setEqualTo(range3DRef.getListAxis()[IVirtualReferentialProperty.TypeDim.DimX.ordinal()]);
		axeVy.setEqualTo(range3DRef.getListAxis()[IVirtualReferentialProperty.TypeDim.DimY.ordinal()]);
		axeVz.setEqualTo(range3DRef.getListAxis()[IVirtualReferentialProperty.TypeDim.DimZ.ordinal()]);
		return this;
	}

	/**
	 * recopie les donnees d'une ligne 3D
	 * 
	 */
	@Override
	public IMechanicalLine3D setEqualTo(IMechanicalLine3D refx) {

		// Status is copied first; both end points share this status object.
		this.status.setEqualTo(refx.getStatus());

		posEnd.setEqualTo(refx.getPosEnd());
		posStart.setEqualTo(refx.getPosStart());

		axeVx.setEqualTo(refx.getAxeVx());
		axeVy.setEqualTo(refx.getAxeVy());
		axeVz.setEqualTo(refx.getAxeVz());

		return this;
	}

	/**
	 * recpie les element d'un interval 3D
	 * 
	 */
	@Override
	public IMechanicalLine3D setEqualTo(IInterval3DM2M it3d) {

		// Mapping from an interval: start takes the minimums and end the maximums.
		this.status.enable = true;
		this.status.initialized = true;

		axeVx.setId(it3d.getNameDims(IVirtualReferentialProperty.indexDimX));
		axeVy.setId(it3d.getNameDims(IVirtualReferentialProperty.indexDimY));
		axeVz.setId(it3d.getNameDims(IVirtualReferentialProperty.indexDimZ));

		// Double to float narrowing, so precision beyond float is lost.
		posStart.x = (float) it3d.getMins(IVirtualReferentialProperty.indexDimX);
		posStart.y = (float) it3d.getMins(IVirtualReferentialProperty.indexDimY);
		posStart.z = (float) it3d.getMins(IVirtualReferentialProperty.indexDimZ);

		posEnd.x = (float) it3d.getMaxs(IVirtualReferentialProperty.indexDimX);
		posEnd.y = (float) it3d.getMaxs(IVirtualReferentialProperty.indexDimY);
		posEnd.z = (float) it3d.getMaxs(IVirtualReferentialProperty.indexDimZ);

		return this;
	}

	/**
	 * clone, recopie la configuration des ranges
	 * 
	 */
	@Override
	public IMechanicalLine3D clone() {

		// Deep copy through setEqualTo; the clone has its own points and status.
		return new MechanicalLine3D().setEqualTo(this);
	}

	/**
	 * @return the posEnd
	 */
	@Override
	public IMechanicalPoint3D getPosEnd() {
		return posEnd;
	}

	/**
	 * @return the posStart
	 */
	@Override
	public IMechanicalPoint3D getPosStart() {
		return posStart;
	}

	/**
	 * renvoie posEnd - posStart
	 * 
	 * @return
	 */
	@Override
	public IMechanicalPoint3D getDelta() {

		// Direction vector with its own status copied from the line's status.
		MechanicalPoint3D p3d = new MechanicalPoint3D();

		p3d.x = this.posEnd.x - this.posStart.x;
		p3d.y = this.posEnd.y - this.posStart.y;
		p3d.z = this.posEnd.z - this.posStart.z;
		p3d.status.setEqualTo(this.status);
		return p3d;
	}

	/**
	 * Definie les corrdonnee des points
	 * 
	 * @param ptStart
	 * @param ptEnd
	 */
	@Override
	public void setLine(IMechanicalPoint3D ptStart, IMechanicalPoint3D ptEnd) {

		this.posEnd.set(ptEnd);
		this.posStart.set(ptStart);
		// Line status is combined from the statuses of both end points.
		this.status.setEqualTo(ptEnd.getStatus(), ptStart.getStatus());
	}

	/**
	 * Translate la ligne de la valeur donnee
	 * 
	 * @param refx
	 */
	@Override
	public void transalte(IMechanicalPoint3D refx) {

		posStart.transalte(refx);
		posEnd.transalte(refx);
	}

	/**
	 * echance les valeur Vx & Vy
	 */
	@Override
	public void inverseValueVxVy() {

		float t = posEnd.x;
		posEnd.x = posEnd.y;
		posEnd.y = t;

		t = posStart.x;
		posStart.x = posStart.y;
		posStart.y = t;
	}

	/**
	 * Fait subir a la ligne 3D une rotation
	 * 
	 * @param sinRotate
	 * @param cosRotate
	 */
	@Override
	public void rotateValueVxVy(final float sinRotate, final float cosRotate) {

		// After rotation, the swaps below reorder start and end per axis, so a line's direction on
		// X or Y is not kept.
		this.posEnd.rotateValueVxVy(sinRotate, cosRotate);
		this.posStart.rotateValueVxVy(sinRotate, cosRotate);

		// pas toujours vrai, si sinRotate !=0, ni cosRotate != 1
		if (posEnd.x < posStart.x) {
			float t = posEnd.x;
			posEnd.x = posStart.x;
			posStart.x = t;
		}
		if (posEnd.y < posStart.y) {
			float t = posEnd.y;
			posEnd.y = posStart.y;
			posStart.y = t;
		}
	}

	/**
	 * affiche les extremites sur chaque axe
	 */
	public void info(MonitorDebug bug, String[] prefixByLines) {

		// Fewer than three prefixes falls back to default labels, so indexes 0 to 2 are always
		// valid.
		if ((prefixByLines == null) || (prefixByLines.length < 3)) {
			prefixByLines = new String[] { "<0>", "<1>", "<2>" };
		}

		MechanicalIntervalFD.info(bug, prefixByLines[0], axeVx, "X", this.posStart.x, this.posEnd.x);
		MechanicalIntervalFD.info(bug, prefixByLines[1], axeVy, "Y", this.posStart.y, this.posEnd.y);
		MechanicalIntervalFD.info(bug, prefixByLines[2], axeVz, "Z", this.posStart.z, this.posEnd.z);
	}
}
