package fr.m2m.m2kapi;

/**
 * <b>Description</b> : The Probe class has only probes' properties (like the pitch for example).
 * <br>
 */

public class Probe
{
   /** patterns id */
   public static final int PATTERN_UNDEFINED=0;
   /**
    * PATTERN_LINEAR is the only pattern traceProperties handles.
    */
   public static final int PATTERN_LINEAR=1;

   /** the probe pattern id */
   private int patternId;

   /** linear probe properties */
   private double elementWidth, pitchWidth;
   
   /** set the probe pattern id */
   public void setPatternId(int id)
   {
      patternId=id;
   }

   /** get the probe pattern id */
   public int getPatternId()
   {
      return(patternId);
   }

   /** get the probe elementWidth */
   public double getElementWidth()
   {
      return(elementWidth);
   }

   /** set the probe elementWidth */
   public void setElementWidth(double elementWidth)
   {
      this.elementWidth=elementWidth;
   }

   /** get the probe pitchWidth */
   public double getPitchWidth()
   {
      return(pitchWidth);
   }

   /** set the probe pitchWidth */
   public void setPitchWidth(double pitchWidth)
   {
      this.pitchWidth=pitchWidth;
   }
   

   /**
    * Logs the linear properties; any other pattern id, including PATTERN_UNDEFINED, throws
    * UnsupportedOperationException.
    */
   public void traceProperties()
   {
      switch(getPatternId())
      {
         case Probe.PATTERN_LINEAR:
         {
            Tracer.logInformation("pattern : PATTERN_LINEAR");
            Tracer.logInformation("elementWidth : "+getElementWidth()+" (mm)");
            Tracer.logInformation("pitchWidth : "+getPitchWidth()+" (mm)");
         }
         break;
         
         default:
         {
            throw(new UnsupportedOperationException("probe pattern not yet supported by the API : "+ patternId));
         }
      }
   }
  
}
