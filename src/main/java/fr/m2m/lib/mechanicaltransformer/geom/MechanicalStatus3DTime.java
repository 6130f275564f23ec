/*
 * Same structure as the 3D status holder, with a fourth axis Vt for time that starts with the DimT
 * name as its id. The axes wrap a MechanicalStatus passed in by the caller, and the initialized
 * and enabled checks are delegated to it. The status property view lists Vx, Vy, Vz and Vt in that
 * order, the same order used by getIds and by setId indexes 0 to 3. The view holds the same axis
 * objects, so a change made through one path shows through the other.
 */
package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.VirtualAxisProperty;
import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalStatus3DTime;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualAxisProperty;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualReferentialProperty;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatus;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatusPropertys;

/**
 * Retourne le status des axes (Vx,Vy,Vz,vt)
 * Une instance IMechanicalStatus est partagé par plusieurs définition 2D
 * 
 */
public class MechanicalStatus3DTime implements IMechanicalStatus3DTime {

	// Valeur de position utilisé comme valeur par defaut 
	public static final float POSITION_UNDEFINED = IMechanicalStatus.POSITION_UNDEFINED;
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
	 * The time axis, which is fourth in every index-based access.
	 */
	public final VirtualAxisProperty axeVt = new VirtualAxisProperty(IVirtualReferentialProperty.TypeDim.DimT.name(),
			IVirtualAxisProperty.TypeDataVirtualAxis.NotSignificant,
			IVirtualAxisProperty.OrigineDataVirtualAxis.NotSignificant);
	public final MechanicalStatus status;
	public final IMechanicalStatusPropertys statusProperty;
	
	/**
	 * Instance du status
	 */
	protected MechanicalStatus3DTime(MechanicalStatus status) {
		super();
		// Assigned before the view is built, because the view's initializer copies it.
		this.status = status;
		statusProperty = new MechanicalStatusPropertys() {
			{
				// This order makes index 3 the time axis for anything that walks the axis list.
				listAxis = new VirtualAxisProperty[]{axeVx, axeVy, axeVz, axeVt};
				// The left side is the view's inherited field and the right side is the outer one.
				this.status = MechanicalStatus3DTime.this.status;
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
		// Returns a new array on each call, so editing it does not rename any axis; use setId for
		// that.
		return new String[]{ axeVx.getId(), 
						     axeVy.getId(), 
						     axeVz.getId(), 
						     axeVt.getId() 
						   };
	}

	@Override
	public IVirtualAxisProperty getAxeVx() { return axeVx; }

	@Override
	public IVirtualAxisProperty getAxeVy() { return axeVy; }

	@Override
	public IVirtualAxisProperty getAxeVz() { return axeVz; }

	@Override
	public IVirtualAxisProperty getAxeVt() { return axeVt; }

	@Override
	public void setId(int index, String id) 
	{
		// Valid indexes are 0 to 3, and any other value throws IndexOutOfBoundsException.
		if (index==0) this.axeVx.setId(id);
		else if (index==1) this.axeVy.setId(id);
		else if (index==2) this.axeVz.setId(id);
		else if (index==3) this.axeVt.setId(id);
		else throw new IndexOutOfBoundsException();
	}
		

	
	// =====================================================

} // end of class
