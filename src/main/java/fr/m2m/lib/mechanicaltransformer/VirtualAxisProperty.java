/*
 * Describes one axis: a data type, an origin and a direction sign, on top of the id and name of
 * VirtualIdProperty. The check methods throw a RuntimeException on mismatch and treat
 * NotSignificant on either side as a wildcard. isCompatible returns false instead, and there
 * NotSignificant matches only NotSignificant and the signs must be equal. info writes one
 * formatted line to a MonitorDebug.
 */
package fr.m2m.lib.mechanicaltransformer;

import fr.m2m.lib.mechanicaltransformer.declare.IVirtualAxisProperty;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualIdProperty;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

public class VirtualAxisProperty extends VirtualIdProperty implements IVirtualAxisProperty {

	protected TypeDataVirtualAxis   typeData;
	protected OrigineDataVirtualAxis originData;
	protected int sensData;
	
	
	/**
	 * Type and origin start null here; info and the error text of check call name() on them, so
	 * set both first.
	 */
	public VirtualAxisProperty(String name)
	{ 
		super(name);
		
		
		sensData=1;
		
	}
	
	
	public VirtualAxisProperty(String name,TypeDataVirtualAxis typedata,OrigineDataVirtualAxis origindata)
	{
		super(name);
		typeData=typedata;
		originData=origindata;
		sensData=1;
	}
	
	@Override
	public void setOriginData(OrigineDataVirtualAxis origin)
	{
		originData=origin;
	}

	@Override
	public void setTypeData(TypeDataVirtualAxis type)	{ typeData=type;	}
	@Override
	public void setSensData(int sensData) { this.sensData = sensData;}
	/**
	 * Flips the sign, e.g. 1 becomes -1 and back.
	 */
	public void inverseSensData()  { sensData*=-1;}

	/**
	 * Both values become wildcards for check and only match NotSignificant in isCompatible.
	 */
	@Override
	public void setNotSignificant() {
		originData=OrigineDataVirtualAxis.NotSignificant;
		typeData=TypeDataVirtualAxis.NotSignificant;
	}
	
	
	@Override	public OrigineDataVirtualAxis getOriginData() {		return originData;	}
	@Override	public TypeDataVirtualAxis getTypeData() {		return typeData;	}
	@Override	public int  getSensData() {		return sensData;	}


	/**
	 * Names must match; id, origin, type and sign are copied, the name is kept.
	 */
	@Override
	public void setEqualTo(IVirtualAxisProperty axis) {
		
		if (name.equals(axis.getName())==false)
			throw new RuntimeException("imcompatible dimension : "+name+" - "+axis.getName());

		id=axis.getId();
		originData=axis.getOriginData();
		typeData=axis.getTypeData();
		sensData=axis.getSensData();
	}
	
	/**
	 * Same copy without the name check, for pairing axes of different dimensions.
	 */
	public void setEqualToInterDimension(IVirtualAxisProperty axis)
	{
		id=axis.getId();
		originData=axis.getOriginData();
		typeData=axis.getTypeData();
		sensData=axis.getSensData();
	}
	/**
	 * Anything that is not a VirtualAxisProperty throws ClassCastException at the cast.
	 */
	public void setEqualTo(IVirtualIdProperty axis) {
		setEqualTo((VirtualAxisProperty)axis);
	}

	/**
	 * A null txtError becomes empty; e.g. "error : <txt padded to 20> : dim = <name padded to 20>
	 * : A <-> B".
	 */
	protected String getError(String label,String s1,String s2,String txtError)
	{
		String txt="";
		if (txtError!=null) txt=txtError;
		txt="error : " +String.format("%-20s", txt);
		txt+=" : dim = " +String.format("%-20s", getName());
		txt+=" : "+s1+" <-> "+s2;
		return txt;
	}
	
	/**
	 * Only the type is compared; origin and sign are ignored.
	 */
	@Override
	public void check(TypeDataVirtualAxis typedata,String txtError)
	{
		if (typeData==TypeDataVirtualAxis.NotSignificant) return;
		if (typedata==TypeDataVirtualAxis.NotSignificant) return;

		if (typeData!=typedata)
			throw new RuntimeException(getError("Type data", typeData.name(), typedata.name(), txtError));
		
	}	
	/**
	 * The type is checked before the origin, so a type mismatch is reported even when the origins
	 * also differ; the sign is not checked.
	 */
	@Override
	public void check(TypeDataVirtualAxis typedata,OrigineDataVirtualAxis origindata,String txtError)
	{
		if (typeData!=TypeDataVirtualAxis.NotSignificant)
		{
			if (typedata!=TypeDataVirtualAxis.NotSignificant)
			{
				if (typeData!=typedata)
					throw new RuntimeException(getError("Type data", typeData.name(), typedata.name(), txtError));
			}
		}
		
		if (originData!=OrigineDataVirtualAxis.NotSignificant)
		{
			if (origindata!=OrigineDataVirtualAxis.NotSignificant)
			{
				if (originData!=origindata)
					throw new RuntimeException(getError("Origin data", originData.name(), origindata.name(), txtError));
			}
		}
		

	}
	@Override
	public void check(IVirtualAxisProperty axis,String txtError)
	{
		check(axis.getTypeData(),axis.getOriginData(),txtError);
	}
	/**
	 * Stricter than check: e.g. NotSignificant against a real type returns false, as do signs 1
	 * and -1.
	 */
	@Override
	public boolean isCompatible(IVirtualAxisProperty axis)
	{

		if ((typeData==TypeDataVirtualAxis.NotSignificant)&&(axis.getTypeData()==TypeDataVirtualAxis.NotSignificant))
		{
			
		}else if (typeData!=axis.getTypeData())
			return false;
		
		if ((originData==OrigineDataVirtualAxis.NotSignificant)&&(axis.getOriginData()==OrigineDataVirtualAxis.NotSignificant))
		{
			
		}else if (originData!=axis.getOriginData())
			return false;
		
		if (sensData!=axis.getSensData())
			return false;
		
		return true;
	}
	
	/**
	 * Prefix, id padded to 30, then type, origin and sign each padded to 23 behind " - ", then the
	 * axis name.
	 */
	public void info(MonitorDebug bug,String prefixByLine)
	{
		String s=prefixByLine;
		s+=String.format("Id: %-30s",this.getId());
		s+=String.format("%-23s"," - "+this.getTypeData().name());
		s+=String.format("%-23s"," - "+this.getOriginData().name());
		s+=String.format("%-23s"," - "+String.valueOf(this.getSensData()));
		s+=String.format("%s"," - (Axis: "+this.getName()+")");
		bug.Info(s);
		
	}


}
