/*
 * Measures resources left behind by code run between startTest and stopTest: each call takes a
 * statistics snapshot and records the buffer, accessor and native capacity totals, and the getters
 * return stop minus start.
 */
package fr.m2m.lib.java.io;

public class VBBProbe {
	
	private long bbiCount0, naiCount0, naiCapacityTotal0;
	private long bbiCount1, naiCount1, naiCapacityTotal1;
	
	public VBBProbe(){
		// Initialises the library before any snapshot is taken.
		VirtualByteBufferFactory.initialisationLib();
	}
	
	public void startTest(){
		FastManagement.createStatisticSnapshot();
		bbiCount0 = FastManagement.getBBICount();
		naiCount0 = FastManagement.getNAICount(); 
		naiCapacityTotal0 = FastManagement.getNAICapacityTotal();
	}
	
	public void stopTest(){
		FastManagement.createStatisticSnapshot();
		bbiCount1 = FastManagement.getBBICount();
		naiCount1 = FastManagement.getNAICount(); 
		naiCapacityTotal1 = FastManagement.getNAICapacityTotal();
	}
	
	public long getBBICountDelta(){
		return bbiCount1 - bbiCount0;
	}

	public long getNativeAccessorInfoCountDelta(){
		return naiCount1 - naiCount0;
	}

	public long getMemoryUsedByVBBDelta(){
		return naiCapacityTotal1 - naiCapacityTotal0;
	}

	public String getStringResumeOfTest(){
		// Success is judged on the accessor count alone; the byte buffer and memory deltas are
		// reported only when accessors remain.
		if(getNativeAccessorInfoCountDelta() == 0){
			return "VBBInfo: All VBB fast are correctly freed";
		}
		String resume = "VBBInfo: All resources are not freed: " + "\n" +
				  "\t" + "VBB Accessor count     : " + getNativeAccessorInfoCountDelta() + "\n" +
				  "\t" + "BB count               : " + getBBICountDelta() +
				  "\t" + "Memory size not freed  : ";
		long deltaMem = getMemoryUsedByVBBDelta();
		// The unit is chosen by size: 2048 bytes prints as 2.0 kiB.
		if(deltaMem < 1024){
			resume += deltaMem + " bytes";
		}else if(deltaMem < 1024 * 1024){
			resume += (((float)deltaMem) / 1024) + " kiB";
		}else{
			resume += (((float)deltaMem) / 1024 / 1024) + " MiB";
		}
		return resume;
	}
}
