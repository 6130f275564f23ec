package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * <b>Description</b> :<br>
 * This class is dedicated to hold properties regarding the
 * reconstruction of a shot. It's also used to get some
 * information relative to the Hawkeye data (like the delay laws,
 * for example.
 * <br>
 */
public class RebuiltShot extends Shot
{
   
   /**
    * Link to the acquisition shot this reconstruction derives from; never read in this class.
    */
   private PhysicalShot physicalShot;
   
   // --- Getters and Setters --- //
   public void setPhysicalShot(PhysicalShot physicalShot)    {this.physicalShot = physicalShot;}
   public PhysicalShot getPhysicalShot()                     {return physicalShot;}

   
   /**
    * get the reconstruction law number of delay laws
    * 
    * @return the neutral data (not typed)
    */
   public Data getNbDelayLaws() throws AppliException
   {
      // Same guard as PhysicalShot: the delay-law getters need an accessor first, and it must be
      // an M2kDataAccessorUT for the cast below.
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }

      return(((M2kDataAccessorUT)accessor).get(11500,this));
   }
   
   

   /**
    * get the reconstruction law delay law begin <br>
    * 
    * @param delayLawId the delay law id
    *
    * @return the neutral data (not typed)
    */
   public Data getDelayLawBegin(int delayLawId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }

      // delayLawId is passed on unchecked; its range is whatever the accessor accepts.
      return(((M2kDataAccessorUT)accessor).get(11501, this, delayLawId));
   }

   /**
    * get the reconstruction law delay law end <br>
    * 
    * @param delayLawId the delay law id
    *
    * @return the neutral data (not typed)
    */
   public Data getDelayLawEnd(int delayLawId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }

      return(((M2kDataAccessorUT)accessor).get(11502, this, delayLawId));
   }
   /**
    * get the reconstruction law delay law delays <br>
    * 
    * @param delayLawId the delay law id
    *
    * @return the neutral data (not typed)
    */
   public Data getDelayLawDelays(int delayLawId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }

      return(((M2kDataAccessorUT)accessor).get(11503, this, delayLawId));
   }
}
