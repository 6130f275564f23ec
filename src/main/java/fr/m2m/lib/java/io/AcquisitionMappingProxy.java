/*
 * Static entry points for launching, creating a viewer and pushing data; as shown, they do
 * nothing, and createViewer returns null.
 */
package fr.m2m.lib.java.io;

public class AcquisitionMappingProxy {

	public static class HandleMapping {
		
	}
	
	public static void launch() {
		
	}
	
	public static HandleMapping createViewer() {
		return null;
	}

	public static void pushData(HandleMapping handle, int sizeXdata, int sizeYdata, int[] rawDatas) {
		
	}

}
