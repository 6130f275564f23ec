package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualReferentialProperty;
import fr.m2m.lib.mechanicaltransformer.dimension.declare.IInterval3DM2M;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalInterval3D;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalPoint3D;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatus;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

/**
 * un rectangle 3D Mechanique
 * 
 */
public class MechanicalInterval3D extends MechanicalStatus3D implements IMechanicalInterval3D {

	/**
	 * les bornes
	 */
	public final MechanicalPoint3D posMini = new MechanicalPoint3D(this.status);

	/**
	 * les bornes
	 */
	public final MechanicalPoint3D posMaxi = new MechanicalPoint3D(this.status);

	/**
	 * contructeur par defaut
	 */
	public MechanicalInterval3D() {
		// A fresh status is created per instance; posMini and posMaxi are built with this.status,
		// so both points share the interval's status object.
		super(new MechanicalStatus());
	}
	
	  /**
     * contructeur avec etat initial
     */
    public MechanicalInterval3D(boolean initialized, boolean enable) {
        // Delegating first guarantees the status exists before its flags are overwritten.
        this();
        this.status.initialized = initialized;
        this.status.enable = enable;
    }

	/**
	 * recopie la configuration des ranges
	 * 
	 */
	@Override
	public IMechanicalInterval3D setEqualTo(IMechanicalPropertys range3DRef) {
		// Only the three spatial axes are copied; the list must hold at least indexes 0 to 2.
		axeVx.setEqualTo(range3DRef.getListAxis()[IVirtualReferentialProperty.TypeDim.DimX.ordinal()]);
		axeVy.setEqualTo(range3DRef.getListAxis()[IVirtualReferentialProperty.TypeDim.DimY.ordinal()]);
		axeVz.setEqualTo(range3DRef.getListAxis()[IVirtualReferentialProperty.TypeDim.DimZ.ordinal()]);
		return this;
	}

	/**
	 * recopie les donnees d'un interval 3D
	 * 
	 */
	@Override
	public MechanicalInterval3D setEqualTo(IMechanicalInterval3D refx) {

		// Status is copied first; the bound points share this status object.
		this.status.setEqualTo(refx.getStatus());

		posMaxi.setEqualTo(refx.getPosMaxi());
		posMini.setEqualTo(refx.getPosMini());

		axeVx.setEqualTo(refx.getAxeVx());
		axeVy.setEqualTo(refx.getAxeVy());
		axeVz.setEqualTo(refx.getAxeVz());

		return this;
	}

	/**
	 * recopie les valeur d'un interval 3D
	 * 
	 */
	@Override
	public IMechanicalInterval3D setEqualTo(IInterval3DM2M it3d) {

		// Any interval copied from an IInterval3DM2M is marked usable, whatever its values.
		this.status.enable = true;
		this.status.initialized = true;

		axeVx.setId(it3d.getNameDims(IVirtualReferentialProperty.indexDimX));
		axeVy.setId(it3d.getNameDims(IVirtualReferentialProperty.indexDimY));
		axeVz.setId(it3d.getNameDims(IVirtualReferentialProperty.indexDimZ));

		// Double bounds are narrowed to float, so precision beyond float is lost (e.g. 0.1 becomes
		// 0.100000001).
		posMini.x = (float) it3d.getMins(IVirtualReferentialProperty.indexDimX);
		posMini.y = (float) it3d.getMins(IVirtualReferentialProperty.indexDimY);
		posMini.z = (float) it3d.getMins(IVirtualReferentialProperty.indexDimZ);

		posMaxi.x = (float) it3d.getMaxs(IVirtualReferentialProperty.indexDimX);
		posMaxi.y = (float) it3d.getMaxs(IVirtualReferentialProperty.indexDimY);
		posMaxi.z = (float) it3d.getMaxs(IVirtualReferentialProperty.indexDimZ);

		return this;
	}

	/**
	 * applique un miroir sur une dimension puis remet les bornes dans l'ordre
	 */
	@Override
	public IMechanicalInterval3D mirrorValueVv(final int indexDim, float min, float max) {

		// Mirroring each bound can invert their order, e.g. mirror of [2,5] in [0,10] gives 8 and
		// 5, so the swap below restores mini <= maxi.
		this.posMini.mirrorValueVv(indexDim, min, max);
		this.posMaxi.mirrorValueVv(indexDim, min, max);

		if (indexDim == 0) {
			if (this.posMini.x > this.posMaxi.x) {
				float x = this.posMini.x;
				this.posMini.x = this.posMaxi.x;
				this.posMaxi.x = x;
			}
		} else if (indexDim == 1) {
			if (this.posMini.y > this.posMaxi.y) {
				float y = this.posMini.y;
				this.posMini.y = this.posMaxi.y;
				this.posMaxi.y = y;
			}
		} else if (indexDim == 2) {
			if (this.posMini.z > this.posMaxi.z) {
				float z = this.posMini.z;
				this.posMini.z = this.posMaxi.z;
				this.posMaxi.z = z;
			}
		} else {
			// Only dimensions 0 to 2 are accepted, matching X, Y, Z.
			throw new IndexOutOfBoundsException("index : " + indexDim);
		}
		return this;
	}

	/**
	 * clone, recopie la configuration des ranges
	 * 
	 */
	@Override
	public IMechanicalInterval3D clone() {

		// The copy gets its own status and points; nothing is shared with this interval.
		return new MechanicalInterval3D().setEqualTo(this);
	}

	/**
	 * @return the posMaxi
	 */
	@Override
	public MechanicalPoint3D getPosMaxi() {
		return posMaxi;
	}
	

	
	/**
	 * @return the posMini
	 */
	@Override
	public IMechanicalPoint3D getPosMini() {
		return posMini;
	}

	/**
	 * renvoie posMaxi - posMini
	 * 
	 * @return
	 */
	@Override
	public IMechanicalPoint3D getDelta() {

		// The result has its own status, copied from this interval rather than shared.
		MechanicalPoint3D p3d = new MechanicalPoint3D();

		p3d.x = this.posMaxi.x - this.posMini.x;
		p3d.y = this.posMaxi.y - this.posMini.y;
		p3d.z = this.posMaxi.z - this.posMini.z;
		p3d.status.setEqualTo(this.status);
		return p3d;
	}

	/**
	 * @param pt
	 */
	@Override
	public void setPoint(IMechanicalPoint3D pt) {

		// A single point gives a zero-size interval with mini == maxi.
		this.posMaxi.set(pt);
		this.posMini.set(pt);
		this.status.initialized = true;
		this.status.enable = pt.getStatus().isEnable();
	}

	/**
	 * Definie les corrdonnee des points
	 * 
	 * @param ptPosMini
	 * @param ptPosMaxi
	 */
	@Override
	public void setInterval(IMechanicalPoint3D ptPosMini, IMechanicalPoint3D ptPosMaxi) {

		this.posMaxi.set(ptPosMaxi);
		this.posMini.set(ptPosMini);
		// Status is combined from both bound points' statuses.
		this.status.setEqualTo(ptPosMaxi.getStatus(), ptPosMini.getStatus());
	}

	/**
	 * etend l'intervalle pour qu'il contienne le point
	 * 
	 * @param pt
	 */
	@Override
	public void addPoint(IMechanicalPoint3D pt) {

		// The first point initializes the interval instead of being compared against default
		// coordinates.
		if (!this.status.initialized) {
			setPoint(pt);
		} else {

			// The else is valid only while mini <= maxi holds: a value below mini cannot also
			// exceed maxi.
			if (this.posMini.x > pt.getX()) {
				this.posMini.x = pt.getX();
			} else {
				if (this.posMaxi.x < pt.getX()) {
					this.posMaxi.x = pt.getX();
				}
			}

			if (this.posMini.y > pt.getY()) {
				this.posMini.y = pt.getY();
			} else {
				if (this.posMaxi.y < pt.getY()) {
					this.posMaxi.y = pt.getY();
				}
			}

			if (this.posMini.z > pt.getZ()) {
				this.posMini.z = pt.getZ();
			} else {
				if (this.posMaxi.z < pt.getZ()) {
					this.posMaxi.z = pt.getZ();
				}
			}
		}
	}

	/**
	 * ajoute un interval
	 * 
	 * @param it
	 */
	@Override
	public void addInterval(IMechanicalInterval3D it) {

		// Adding both corners is enough to cover the whole box because the extension is per axis.
		addPoint(it.getPosMini());
		addPoint(it.getPosMaxi());
	}

	/**
	 * Ajoute un couple de point Mini, Maxi sur l'axe X
	 * 
	 * @param vxMini
	 * @param vxMaxi
	 */
	@Override
	public void addPointX(float vxMini, float vxMaxi) {

		// The first axis given initializes the interval; the other axes are left undefined so
		// that their own first range replaces them instead of being merged with a default.
		if (!this.status.initialized) {
			this.posMini.x = vxMini;
			this.posMaxi.x = vxMaxi;
			this.posMini.y = this.posMaxi.y = POSITION_UNDEFINED;
			this.posMini.z = this.posMaxi.z = POSITION_UNDEFINED;
			this.status.initialized = true;
		} else {

			if (this.posMini.x > vxMini || this.posMini.x == POSITION_UNDEFINED) {
				this.posMini.x = vxMini;
			}
			if (this.posMaxi.x < vxMaxi || this.posMaxi.x == POSITION_UNDEFINED) {
				this.posMaxi.x = vxMaxi;
			}
		}
	}

	/**
	 * Ajoute un couple de point Mini, Maxi sur l'axe Y
	 * 
	 * @param vyMini
	 * @param vyMaxi
	 */
	@Override
	public void addPointY(float vyMini, float vyMaxi) {

		if (!this.status.initialized) {
			this.posMini.y = vyMini;
			this.posMaxi.y = vyMaxi;
			this.posMini.x = this.posMaxi.x = POSITION_UNDEFINED;
			this.posMini.z = this.posMaxi.z = POSITION_UNDEFINED;
			this.status.initialized = true;
		} else {

			if (this.posMini.y > vyMini || this.posMini.y == POSITION_UNDEFINED) {
				this.posMini.y = vyMini;
			}
			if (this.posMaxi.y < vyMaxi || this.posMaxi.y == POSITION_UNDEFINED) {
				this.posMaxi.y = vyMaxi;
			}
		}
	}

	/**
	 * Ajoute un couple de point Mini, Maxi sur l'axe Z
	 * 
	 * @param vzMini
	 * @param vzMaxi
	 */
	@Override
	public void addPointZ(float vzMini, float vzMaxi) {

		if (!this.status.initialized) {
			this.posMini.z = vzMini;
			this.posMaxi.z = vzMaxi;
			this.posMini.x = this.posMaxi.x = POSITION_UNDEFINED;
			this.posMini.y = this.posMaxi.y = POSITION_UNDEFINED;
			this.status.initialized = true;
		} else {

			if (this.posMini.z > vzMini || this.posMini.z == POSITION_UNDEFINED) {
				this.posMini.z = vzMini;
			}
			if (this.posMaxi.z < vzMaxi || this.posMaxi.z == POSITION_UNDEFINED) {
				this.posMaxi.z = vzMaxi;
			}
		}
	}

	/**
	 * Ajoute un couple de point Mini, Maxi sur l'axe X
	 * 
	 * @param vxMini
	 * @param vxMaxi
	 */
	@Override
	public void addPointX(double vxMini, double vxMaxi) {
		// Narrowed to float before the update, as the bounds are stored in float.
		addPointX((float) vxMini, (float) vxMaxi);
	}

	/**
	 * Ajoute un couple de point Mini, Maxi sur l'axe Y
	 * 
	 * @param vyMini
	 * @param vyMaxi
	 */
	@Override
	public void addPointY(double vyMini, double vyMaxi) {
		addPointY((float) vyMini, (float) vyMaxi);
	}

	/**
	 * Ajoute un couple de point Mini, Maxi sur l'axe Z
	 * 
	 * @param vzMini
	 * @param vzMaxi
	 */
	@Override
	public void addPointZ(double vzMini, double vzMaxi) {
		addPointZ((float) vzMini, (float) vzMaxi);
	}

	/**
	 * Translate l'intervalle de la valeur donnee
	 * 
	 * @param refx
	 */
	@Override
	public void transalte(IMechanicalPoint3D refx) {

		posMini.transalte(refx);
		posMaxi.transalte(refx);

	}

	/**
	 * echance les valeur Vx & Vy
	 */
	@Override
	public void inverseValueVxVy() {

		// Swaps X and Y on both corners; ordering per axis is kept since each axis moves as a
		// whole.
		float t = posMaxi.x;
		posMaxi.x = posMaxi.y;
		posMaxi.y = t;

		t = posMini.x;
		posMini.x = posMini.y;
		posMini.y = t;
	}

	/**
	 * Fait subir a l'interval 3D une rotation
	 */
	@Override
	public void rotateValueVxVy(final float sinRotate, final float cosRotate) {

		// After rotating corners separately, the box may come out reversed on X or Y; the swaps
		// restore mini <= maxi, but the result is not the bounding box of the rotated shape.
		this.posMaxi.rotateValueVxVy(sinRotate, cosRotate);
		this.posMini.rotateValueVxVy(sinRotate, cosRotate);

		// pas toujours vrai, si sinRotate !=0, ni cosRotate != 1
		if (posMaxi.x < posMini.x) {
			float t = posMaxi.x;
			posMaxi.x = posMini.x;
			posMini.x = t;
		}
		if (posMaxi.y < posMini.y) {
			float t = posMaxi.y;
			posMaxi.y = posMini.y;
			posMini.y = t;
		}
	}

	/**
	 * Applique une rotation par quart de tour dans le plan XY
	 * 
	 * @param rotate
	 * @return
	 */
	@Override
	public IMechanicalInterval3D rotateXYValues(final IMechanicalStatus.DimXYRotate rotate) {

		// Originals are saved first so the swap is not affected by the earlier assignments.
		final float miniX = posMini.x;
		final float miniY = posMini.y;
		final float maxiX = posMaxi.x;
		final float maxiY = posMaxi.y;

		// Execution d'une rotation par transposition
		switch (rotate) {
		case ROTATE_000:
			// Pas de rotation
			break;

		case ROTATE_090:
			// - Swap posX,posY
			posMini.x = miniY;
			posMini.y = miniX;
			posMaxi.x = maxiY;
			posMaxi.y = maxiX;
			break;

		// A half turn keeps the same X and Y assignment, so no value changes.
		case ROTATE_180:
			break;

		// Same transposition as a quarter turn; orientation is not applied to the values.
		case ROTATE_270:
			// - Swap posX,posY
			posMini.x = miniY;
			posMini.y = miniX;
			posMaxi.x = maxiY;
			posMaxi.y = maxiX;
			break;

		default:
			// Reached only for an enum constant added without a case here.
			throw new RuntimeException();
		}

		return this;
	}

	/**
	 * affiche les bornes de chaque axe
	 */
	public void info(MonitorDebug bug, String[] prefixByLines) {

		// Fewer than three prefixes falls back to default labels, so indexing 0 to 2 cannot fail.
		if ((prefixByLines == null) || (prefixByLines.length < 3)) {
			prefixByLines = new String[] { "<0>", "<1>", "<2>" };
		}

		MechanicalIntervalFD.info(bug, prefixByLines[0], axeVx, "X", this.posMini.x, this.posMaxi.x);
		MechanicalIntervalFD.info(bug, prefixByLines[1], axeVy, "Y", this.posMini.y, this.posMaxi.y);
		MechanicalIntervalFD.info(bug, prefixByLines[2], axeVz, "Z", this.posMini.z, this.posMaxi.z);
	}
}
