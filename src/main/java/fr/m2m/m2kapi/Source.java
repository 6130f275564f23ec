package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * A source of data that may be UT or ECT; isUT and isECT tell which.
 */
public interface Source
{
   /**
    * Marker value for an id slot that is not in use.
    */
   public static final int UNUSED = -2;
   
   /**
    * Redeclared so implementations state their equality; the Object contract still applies,
    * including matching hashCode.
    */
   @Override
   boolean equals(Object obj);

   /**
    * Log this source.
    */
   public void log();

   
   /** get the salvo id */
   public int getSalvoId();
   
   /** set the salvo id */
   public void setSalvoId(int salvoId);
   
   /**
    * get the salvo id in the M2K context
    */
   public int getSalvoId_M2kContext();

   
   /**
    * depending on source's derived context, source can manage one or many affiliations
    */
   public int getId_M2kContext(int affiliationId);

   
   /**
    * check if this source is correct
    * 
    * @param affiliationId  the affiliation, can be used to check the affiliation UT or ECT
    */
   public void check(int affiliationId) throws AppliException;

   /**
    * get this source object
    */
   public Object getSource_M2kContext() throws AppliException;

   
   /**
    * Check if this source is UT
    * @return true if this source is UT
    */
   boolean isUT();

   /**
    * Check if this source is ECT
    * @return true if this source is ECT
    */
   boolean isECT();
}
