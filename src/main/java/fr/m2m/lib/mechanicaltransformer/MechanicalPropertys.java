/*
 * Holds an ordered array of axis properties; setEqualTo copies each axis from the axis at the same
 * index of a virtual referential.
 */
package fr.m2m.lib.mechanicaltransformer;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualAxisProperty;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualReferentialProperty;

public class MechanicalPropertys implements IMechanicalPropertys{

	protected IVirtualAxisProperty[] listAxis;
	
	
	/**
	 * Keeps the varargs array itself, so an array passed by the caller is shared, not copied.
	 */
	public MechanicalPropertys(IVirtualAxisProperty ...list)
	{
		listAxis =list;
	}
	


	/**
	 * Walks this object's axes by index, so vr must provide getAxisV for every index up to
	 * listAxis.length-1.
	 */
	public IMechanicalPropertys setEqualTo(IVirtualReferentialProperty vr)
	{
		for (int i=0;i<listAxis.length;i++)
			listAxis[i].setEqualTo(vr.getAxisV(i));
		
		return this;
		
	}
	
	
	@Override
	public IVirtualAxisProperty[] getListAxis() {
		return listAxis;
	}
	/**
	 * Reports 0 instead of failing when no axis array is set.
	 */
	public int getDimensionLength()
	{
		if (listAxis != null)
			return listAxis.length;
		else
			return 0;
	}
}
