package fr.m2m.m2kapi;

/**
 * <b>Description</b> :<br>
 * This class is dedicated to hold basic properties regarding the
 * reconstruction or the acquisition of a shot. It's also used to get some
 * informations relative to the Hawkeye data.
 * <br>
 */
public class Shot extends M2kNeutralAccessor
{
   /** this shot identifiant... (intrinsic shot id) */
   protected int id;
   /** the shot id corresponding to its row in its associated sequence. */
   protected int sequenceId;
   
   // --- Getters and Setters --- //
   public void setId(int id)                 {this.id = id;}
   public int getId()                        {return id;}
   public void setSequenceId(int sequenceId) {this.sequenceId=sequenceId;}
   public int getSequenceId()                {return(sequenceId);}
}
