/*
 * Reacts to acquisition FIFO output by finding the rafale of control zone 0 for the salvo the
 * source manager reports as current, and the FIFO data descriptors of that salvo's first shot.
 * init must run before dataChanged, because dataChanged reads both the source manager and the
 * controle that init stores.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerr.SourceManagerR;

public class AlarmHardManager implements AssynchronousDisplay
{
	
   SourceManagerR sourceManager;
   Controle controle;
   
	
	public void init(Controle controle)
	{
		sourceManager = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
		this.controle = controle;
		
	}
	
	public void dataChanged(FifoOutDesc outDesc)
   {
			
	   int numRaf = sourceManager.getCurrentSalvoId();	   
	   RafaleEx r = (RafaleEx) controle.getControleZones(0).getRafales(numRaf);
	   controle.getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes(); 
	   
	   
	   // The count of shots in the preceding rafales is the index into the FIFO shot descriptors,
	   // so the descriptors read are those of this rafale's first shot.
	   int numTir =  r.getNbTirRafalesPrecedentes();
	   DataDesc[] tabDesc = outDesc.fifoDataDesc[numTir].datasDesc; 
	   DataDesc dd; 
	   
	   for(int numData=0; numData < tabDesc.length; numData++)
	   {
	      dd =  tabDesc[numData] ;
	      if(dd.dataType == ( 25 ))
	      {
	         break;
	      }
	   }
	   
	
	}
	
	
	public void draw()
	{
	}
	
}
