/*
 * Reads raw amplitude values from a buffer given through setBuffer and logs statistics on them.
 * analyze picks the evaluation from the data type; only type 1 is evaluated. evalAmplitudes counts
 * each particular value by its offset above the lower bound and tracks the minimum, maximum and
 * largest absolute value of the remaining values. setBuffer must come before analyze for type 1.
 */
package fr.m2m.m2kapi;

import java.nio.ByteBuffer;

/**
 * <b>Description</b> : <br> This class is used to implement multiple methods dedicated to evaluate data that have been hold in its buffer. !!<br>
 *
 */
public class Scanner
{
   private ByteBuffer buffer;
   
   public void setBuffer(ByteBuffer buffer)
   {
      this.buffer = buffer;
   }
   
   /**
    * Other data types only log a warning; nothing is thrown.
    */
   public void analyze(DataDesc desc)
   {
      int type = desc.getDataTypeId();
      
      switch (type)
      {
         // amplitude data
         case 1:
         {
            evalAmplitudes(desc);
            break;
         }
         default:
            Tracer.logWarning("evaluations not yet supported for this data type : " + type);
      }
      
   }
   
   private void evalAmplitudes(DataDesc desc)
   {
      int nbPvs = M2kDataAccessor.getNbAmplitudeParticularValues();
      int [] pvs = new int[nbPvs];
      int capacity = buffer.capacity();
      int size = desc.getSize();
      // Integer division drops a trailing partial element, matching the loop bound: capacity 10,
      // size 4 gives 2 values. A size of 0 throws ArithmeticException.
      int nbValues = capacity/size;
      int index = 0;

      // Absolute reads are checked against the limit, so the limit is reset to capacity before
      // reading.
      buffer.clear();
      short value = 0;
      short lower = M2kDataAccessor.getAmplitudeParticularValuesLower();
      
      // If every value is particular, these starting values are what gets logged.
      short minValue = Short.MAX_VALUE;
      short maxValue = Short.MIN_VALUE;
      short maxValueAbs = Short.MIN_VALUE;
      
      // Steps by size bytes and reads one value at the start of each element; one-byte elements
      // are read as a single byte.
      for ( int i=0; i+size<=capacity; i+=size )      
      {
         value = (size == 1) ? buffer.get(i) : buffer.getShort(i);
         if (M2kDataAccessor.isAmplitudeParticularValue(value))
         {
            // if lower = -100, 
            // value = -99 => index 0
            // value = -98 => index 1
            index = value-lower-1;
            pvs[index]++;
         }
         else
         {
            if (value<minValue)
            {
               minValue = value;
            }
            
            if (value>maxValue)
            {
               maxValue = value;
            }
            
            if (Math.abs(value)>maxValueAbs)
            {
               maxValueAbs = (short)Math.abs(value);
            }
         }  
      }
      
      buffer.clear();
      
      Tracer.logInformation("Scanning amplitudes :");
      Tracer.logInformation("- Total nb values : "+nbValues);

      
      int totalNbPvs = 0;

      double rate = 0;
      
      for ( int i=0; i<pvs.length; i++)
      {
         // With nbValues 0 (capacity below size) each rate is NaN.
         rate = pvs[i]/(double)nbValues;
         // The label shows the offset above lower, so index 0 is logged as 1.
         Tracer.logInformation("- Particular values equal to "+(i+1)+" : nb == "+pvs[i]+", % == "+(rate*100));
         totalNbPvs+=pvs[i];
      }
      
      rate = totalNbPvs/(double)nbValues;
      Tracer.logInformation("- Total particular values : nb == "+totalNbPvs+", % == "+(rate*100));
      
      // Share of ordinary values, the complement of the particular share.
      rate = 1-rate;
      Tracer.logInformation("- Total not particular values : nb == "+(nbValues-totalNbPvs)+", % == "+(rate*100));
      Tracer.logInformation("- Min value (not particular) : "+minValue);
      Tracer.logInformation("- Max value (not particular) : "+maxValue);
      Tracer.logInformation("- Max absolute value (not particular) : "+maxValueAbs);
   }
   
}
