package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * <b>Description</b> :<br>
 * This class is dedicated to hold properties of a physical shot.
 * It's also used to get some
 * information relative to the Hawkeye data (like the number of channels,
 * or the scanning laws for a conventional shot for example.
 * <br>
 */
public class PhysicalShot extends Shot
{
   /** the salvo id */
   protected int salvoId;

   // --- Getters and Setters --- //
   public int getSalvoId()                {return salvoId;}
   public void setSalvoId(int salvoId)    {this.salvoId = salvoId;}
   
   /**
    * get NbChannels, that is the number of channels for this Hawkeye acquisition hardware <br>
    * 
    * @return the neutral data (not typed)
    */
   @Deprecated
   public Data getNbChannels() throws AppliException
   {
      // Kept only as an alias: it returns exactly what getTransmissionNbChannels returns, so
      // callers can move to that method with no change in result.
      return(getTransmissionNbChannels());
   }

   /**
    * get TransmissionNbChannels, that is the number of channels for this Hawkeye acquisition hardware <br>
    * 
    * @return the neutral data (not typed)
    */
   public Data getTransmissionNbChannels() throws AppliException
   {
      if (accessor==null)
      {
         // Every data getter below needs the accessor set first; without one, nothing can be
         // fetched, so the call fails here rather than with a cast or null error.
         throw(new AppliException("an accessor must be set to this object !"));
      }
      
      // The accessor is cast to M2kDataAccessorUT, so a Shot given any other accessor type fails
      // here with ClassCastException.
      return(((M2kDataAccessorUT)accessor).get(10813, this));
   }

   /**
    * get ReceptionNbChannels, that is the number of channels for this Hawkeye acquisition hardware <br>
    * 
    * @return the neutral data (not typed)
    */
   public Data getReceptionNbChannels() throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }
      
      // Uses a separate id from the transmission count, so reception and transmission channel
      // counts may differ.
      return(((M2kDataAccessorUT)accessor).get(10815, this));
   }

   /**
    * get the scanning law transmission delay <br>
    * 
    * @param channelId the channel id
    *
    * @return the neutral data (not typed)
    */
   public Data getTransmissionDelay(int channelId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }
      
      // The per-channel getters pass channelId on to the accessor unchecked; its valid range is
      // whatever the accessor accepts.
      return(((M2kDataAccessorUT)accessor).get(11400, this, channelId));
   }
   
   /**
    * get the scanning law transmission pulse width <br>
    * 
    * @param channelId the channel id
    *
    * @return the neutral data (not typed)
    */
   public Data getPulseWidth(int channelId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }

      return(((M2kDataAccessorUT)accessor).get(11401, this, channelId));
   }
   
   /**
    * get the scanning law reception delay <br>
    * 
    * @param channelId the channel id
    *
    * @return the neutral data (not typed)
    */
   public Data getReceptionDelay(int channelId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }

      return(((M2kDataAccessorUT)accessor).get(11402, this, channelId));
   }

   /**
    * get the scanning law reception gain <br>
    * 
    * @param channelId the channel id
    *
    * @return the neutral data (not typed)
    */
   public Data getReceptionGain(int channelId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }
      return(((M2kDataAccessorUT)accessor).get(11403, this, channelId));
   }
   
   /**
    * get the scanning law transmission element index <br>
    * 
    * @param channelId the channel id
    *
    * @return the neutral data (not typed)
    */
   public Data getTransmissionElementIndex(int channelId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }
      return(((M2kDataAccessorUT)accessor).get(11404, this, channelId));
   }

   /**
    * get the scanning law reception element index <br>
    * 
    * @param channelId the channel id
    *
    * @return the neutral data (not typed)
    */
   public Data getReceptionElementIndex(int channelId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }
      return(((M2kDataAccessorUT)accessor).get(11405, this, channelId));
   }

   /**
    * get the scanning law transmission elements <br>
    * 
    * @param channelId the channel id
    *
    * @return the neutral data (not typed)
    */
   public Data getTransmissionEnabled(int channelId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }

      return(((M2kDataAccessorUT)accessor).get(11406, this, channelId));
   }

   /**
    * get the scanning law reception elements <br>
    * 
    * @param channelId the channel id
    *
    * @return the neutral data (not typed)
    */
   public Data getReceptionEnabled(int channelId) throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }

      return(((M2kDataAccessorUT)accessor).get(11407, this, channelId));

   }

   /**
    * get the scanning law number of delay laws
    * 
    * @return the neutral data (not typed)
    */
   public Data getNbDelayLaws() throws AppliException
   {
      if (accessor==null)
      {
         throw(new AppliException("an accessor must be set to this object !"));
      }

      // Same id as RebuiltShot.getNbDelayLaws; the shot passed as this decides which data is read.
      return(((M2kDataAccessorUT)accessor).get(11500,this));
   }

}
