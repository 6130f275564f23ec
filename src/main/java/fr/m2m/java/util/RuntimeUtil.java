package fr.m2m.java.util;

/**
 * Runtime utility class.
 */
public final class RuntimeUtil {

   private RuntimeUtil() {
      // not used
   }


   /**
    * Gets the available memory in bytes.
    * @param gc - a boolean to invoke garbage collector. - true: gc=true, false: gc=false.
    * @return <code>long</code> the available memory in Bytes.
    */
   public static long getAvailableMemoryBytes(boolean gc) {

      Runtime runtime = Runtime.getRuntime();
      // gc() is only a request to the JVM, so the figure may still include garbage that has not
      // been collected.
      if(gc)
      {
    	  // Run a garbage collector.
    	  runtime.gc();
      }

      // Returns the maximum amount of memory that is available for a JVM.
      // Returns the total amount of memory available in the current JVM.
      // Returns the unused memory remaining in the current JVM.
      return (runtime.maxMemory() + runtime.freeMemory() - runtime.totalMemory());
   }


   public static void main(String[] args) {

      final double KILO = 1024;

      double availableRam = RuntimeUtil.getAvailableMemoryBytes(true);
      System.out.println("available RAM (Bytes)== " + availableRam);
      availableRam = availableRam / KILO;
      System.out.println("available RAM (Ko)== " + availableRam);
      availableRam = availableRam / KILO;
      System.out.println("available RAM (Mo)== " + availableRam);
   }

}
