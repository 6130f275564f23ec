/*
 * Keeps an area-memory region in step with the job plug as the strategy sets, resets or translates
 * it, while updateAreaMemory does nothing. Setting a plug enables it after the base handling,
 * resetting disables it first, and translating disables, translates and then enables again;
 * finalize also disables. Enabling stores the plug's inclusive window and the factory's area, and
 * disabling restores the empty 0 to -1 window and clears the factory.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IAreaMemoryIoSetTry;
import fr.m2m.lib.java.io.declare.IVBBJobPlug;

//****************************************************************
//*************************** OVERRIDE ***************************
//****************************************************************

public abstract class VBBAccessorPlugUnsafe extends VBBAccessorPlug{

	/**
	 * These bounds are inclusive; a maximum below the minimum means no window is in use.
	 */
	protected long mapJobPositionMinAbs = 0,mapJobPositionMaxAbs = -1;
	/**
	 * Field initializers run after the base constructor returns, so this reads the factory's area
	 * as the base setup left it.
	 */
	protected IAreaMemoryIoSetTry areaMem=areaMemoryIoFactory.getCurrentArea();
	
	protected VBBAccessorPlugUnsafe(VBBStrategy strategy){
		super(strategy);
	}

	@Override 
	protected void updateAreaMemory() {
	}
	
	private VBBJobPlug enableUnsafe(IVBBJobPlug ijobPlug) {
		VBBJobPlug jobPlug = (VBBJobPlug)ijobPlug;
		if (jobPlug.isPlugLocked) {
			mapJobPositionMinAbs = jobPlug.mapPlugPositionAbsMin;
			mapJobPositionMaxAbs = jobPlug.mapPlugPositionAbsMax_exclus-1;
			jobPlug.countJobRun++;
			areaMem=areaMemoryIoFactory.createOrUpdate(
				jobPlug.buffersPlug, 
				mapJobPositionMinAbs - jobPlug.positionVBBBasePlug, 
				mapJobPositionMaxAbs - jobPlug.positionVBBBasePlug, 
				jobPlug.positionVBBBasePlug
			);
		}else{
			throw new RuntimeException("no locked");
		}
		return jobPlug;
	}
	
	private void disableUnsafe() {
		mapJobPositionMinAbs = 0;
		mapJobPositionMaxAbs = -1;
		areaMemoryIoFactory.clear();
		areaMem=null;
	}
	
	//initializeInternal
	@Override protected void initializeInternal() {
		super.initializeInternal();
	}
		
	//finalizeInternal
	@Override protected void finalizeInternal() {
		super.finalizeInternal();
	}
	
	//override finalize
	@Override @SuppressWarnings({"deprecation", "removal"}) 
	protected void finalize() throws Throwable {
		super.finalize();
		disableUnsafe();
	}
	
	public class VBBRuntimeException extends RuntimeException{
		public VBBRuntimeException(VBBJobPlug job) { } 
	}
	
	//override setJobPlugFromStrategy
	@Override protected void setJobPlugFromStrategy(IVBBJobPlug ijobPlug) {
		super.setJobPlugFromStrategy(ijobPlug);
		enableUnsafe(ijobPlug);
	}

	//override resetJobPlugFromStrategy
	@Override protected void resetJobPlugFromStrategy(IVBBJobPlug ijobPlug) {
		disableUnsafe();
		super.resetJobPlugFromStrategy(ijobPlug);
	}
	
	//override translateJobPlugFromStrategy
	@Override protected void translateJobPlugFromStrategy(IVBBJobPlug ijobPlug,long mapStrategyPositionAbsMin,long mapStrategyPositionAbsMax,	long positionVBBBaseStrategy) {
		// The saved area is put back before enableUnsafe runs. If that call throws for an unlocked
		// plug, areaMem keeps the area from before the translation; otherwise the new factory
		// result replaces it.
		IAreaMemoryIoSetTry areaMemo=areaMem;
		areaMem=null;
		disableUnsafe();
		super.translateJobPlugFromStrategy(ijobPlug, mapStrategyPositionAbsMin, mapStrategyPositionAbsMax, positionVBBBaseStrategy);
		areaMem=areaMemo;
		enableUnsafe(ijobPlug);
	}
	
}
