/*
 * Debug dump of a direct ByteBuffer as signed 16-bit values, switched off globally by the static
 * showInfo flag.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

import sun.nio.ch.DirectBuffer;

public class VirtualByteBufferTools {

	static boolean showInfo = true;
	
	/**
	 * Clamps the offset and size to the limit, prints the native address, then prints ten values
	 * per row and finally the largest absolute value with its index. A trailing odd byte is
	 * skipped. The method is synchronized so that concurrent dumps do not interleave their lines.
	 */
	public static synchronized void showI16(String info, ByteBuffer bb, int offsetPreview, int sizePreview) {
		
		if(!showInfo) {
			return;
		}
		
		{
			if(offsetPreview < 0) {
				offsetPreview = 0;
			}
			if(offsetPreview > bb.limit()) {
				offsetPreview = bb.limit();
			}
			if(sizePreview < 0) {
				sizePreview = 0;
			}
			if(offsetPreview + sizePreview > bb.limit()) {
				sizePreview = bb.limit() - offsetPreview;
			}
			long addr = ((DirectBuffer)bb).address();
			
			System.out.println(info + " (addr: "+addr+")");
	
			int index = offsetPreview;
			int size = sizePreview / 2;
			int tpsMax = 0;
			int ampMax = 0;
			for(int i=0; i< size; i++) {
				if((i%10)==0) { System.out.printf("\n[%04d]",i); }
				short v  = bb.getShort(index);
				if(Math.abs(v) > ampMax) {
					ampMax = Math.abs(v); 
					tpsMax = i; 
				}
				System.out.printf("%6d ",v);
				index += 2;
			}
			System.out.println("\n"+info+" (max : "+ampMax+", index : "+tpsMax+")");
		}
	}

	
}
