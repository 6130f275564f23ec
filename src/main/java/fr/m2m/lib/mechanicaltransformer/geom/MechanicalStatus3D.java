/*
 * Holds the three axis descriptors X, Y and Z of a 3D definition around a MechanicalStatus given
 * by the caller, and asks that status object whether it is initialized or enabled. Each axis
 * starts with its dimension name as id and with NotSignificant type and origin. The status
 * property view holds these same axis objects in the order Vx, Vy, Vz, so indexes 0 to 2 in setId,
 * getIds and mirrorAxisVv address the same axis, and a change made through one path shows through
 * the others. rotateXYAxis and mirrorAxisVv change the axes in place and never touch Vz's id.
 */
package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.VirtualAxisProperty;
import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalStatus3D;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualAxisProperty;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualReferentialProperty;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatus;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatusPropertys;

/**
 * Retourne Le status des axes (Vx,Vy,Vz)/
 * Une instance IMechanicalStatus est partagé par plusieurs définition 2D
 * 
 */
public class MechanicalStatus3D implements IMechanicalStatus3D {

	// Valeur de position utilisé comme valeur par defaut 
	public static final float POSITION_UNDEFINED = IMechanicalStatus.POSITION_UNDEFINED;
	/**
	 * Field initializers run before the constructor body, so all three axes already exist when the
	 * status property view captures them.
	 */
	public final VirtualAxisProperty axeVx = new VirtualAxisProperty(IVirtualReferentialProperty.TypeDim.DimX.name(),
			IVirtualAxisProperty.TypeDataVirtualAxis.NotSignificant,
			IVirtualAxisProperty.OrigineDataVirtualAxis.NotSignificant);
	public final VirtualAxisProperty axeVy = new VirtualAxisProperty(IVirtualReferentialProperty.TypeDim.DimY.name(),
			IVirtualAxisProperty.TypeDataVirtualAxis.NotSignificant,
			IVirtualAxisProperty.OrigineDataVirtualAxis.NotSignificant);
	public final VirtualAxisProperty axeVz = new VirtualAxisProperty(IVirtualReferentialProperty.TypeDim.DimZ.name(),
			IVirtualAxisProperty.TypeDataVirtualAxis.NotSignificant,
			IVirtualAxisProperty.OrigineDataVirtualAxis.NotSignificant);
	/**
	 * Stored as given, so any change to this status is seen by every holder of the same instance.
	 */
	public final MechanicalStatus status;
	public final MechanicalStatusPropertys statusProperty;
	
	/**
	 * Instance du status 
	 */
	protected MechanicalStatus3D(MechanicalStatus status) {
		super();
		// Must be assigned before the view below is built, because the view's initializer reads it
		// through MechanicalStatus3D.this.
		this.status = status;
		statusProperty = new MechanicalStatusPropertys() {
			{
				// This array order gives the index meaning used by mirrorAxisVv.
				listAxis = new VirtualAxisProperty[]{axeVx, axeVy, axeVz};
				// The left side is the view's own inherited field, and it receives the outer
				// status.
				this.status = MechanicalStatus3D.this.status;
			} 
		};
	}

	@Override
	public boolean isInitialized() { return status.isInitialized(); }

	@Override
	public boolean isEnable() { return status.isEnable(); }

	@Override
	public MechanicalStatus getStatus() { return status; }

	@Override
	public IMechanicalStatusPropertys getStatusProperty() { return statusProperty; }

	@Override
	public String[] getIds() 
	{
		// Returns a new array on each call, in the same index order 0 to 2 that setId accepts.
		return new String[]{ axeVx.getId(), 
						     axeVy.getId(), 
						     axeVz.getId() 
						   };
	}

	@Override
	public IVirtualAxisProperty getAxeVx() { return axeVx; }

	@Override
	public IVirtualAxisProperty getAxeVy() { return axeVy; }

	@Override
	public IVirtualAxisProperty getAxeVz() { return axeVz; }

	@Override
	public void setId(int index, String id) 
	{
		// Only 0, 1 and 2 are accepted, and any other index, negative ones included, throws.
		if (index==0) this.axeVx.setId(id);
		else if (index==1) this.axeVy.setId(id);
		else if (index==2) this.axeVz.setId(id);
		else throw new IndexOutOfBoundsException();
	}
		
	/**
	 * Inverse le sens de l'axe de la dimension. <br>
	 *  - Utilisé lors de l'inversion du sens X/Y d'un référetiel initial <br>
	 *  - Utilisé pour inverser le sens d'un axe
	 */
	public MechanicalStatus3D mirrorAxisVv(int indexDim) 
	{
		// The index selects from the view's axis array, so 0 is Vx, 1 is Vy and 2 is Vz. Only that
		// axis's sign is flipped and its id is kept.
		this.statusProperty.getListAxis()[indexDim].inverseSensData();
		return this;
	}
	
	/** rotation des axes 
	 * **/
	public void rotateXYAxis(IMechanicalStatus.DimXYRotate rotate) {
		// -----------------------------------------------------
		String idx = this.axeVx.getId();
		// Both ids and signs are read before any write, because each case overwrites values the
		// other axis still needs.
		String idy = this.axeVy.getId();
		int ssx = this.axeVx.getSensData();
		int ssy = this.axeVy.getSensData();
		// rotation
		switch (rotate) 
		{
			case ROTATE_000 : 
				// -----------------------------------------------------
			    return; 
			// Example with ssx=1 and ssy=1: Vx takes Vy's id with sign 1, and Vy takes Vx's id
			// with sign -1.
			case ROTATE_090 :
				// -----------------------------------------------------
				this.axeVx.setId(idy);
				this.axeVy.setId(idx);
				this.axeVx.setSensData( 1*ssy);
				this.axeVy.setSensData(-1*ssx);
				break;
			// The ids stay in place and both signs flip, so 1,1 becomes -1,-1.
			case ROTATE_180 : 
				// -----------------------------------------------------
				this.axeVx.setId(idx);
				this.axeVy.setId(idy);
				this.axeVx.setSensData(-1*ssx);
				this.axeVy.setSensData(-1*ssy);
				break;
			// Same id swap as the 90 case but with opposite signs: from 1,1, Vx gets -1 and Vy
			// gets 1.
			case ROTATE_270 : 
				// -----------------------------------------------------
				this.axeVx.setId(idy);
				this.axeVy.setId(idx);
				this.axeVx.setSensData(-1*ssy);
				this.axeVy.setSensData( 1*ssx);
				break;
			default : throw new RuntimeException();
		}
	}
	// =====================================================

} // end of class
