/*
 * Takes the sequencer's output FIFO descriptors and, at most once every 20 ms, reads the first
 * float of the first type-36 data block in each shot. It sets the largest value as the current
 * nominal slope on the DefautAdoucis of the current Controle, so setControle must be called before
 * any data arrives.
 */
package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.mesureepaisseur.DefautAdoucis;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;

import java.beans.PropertyVetoException;
import java.text.NumberFormat;

public class DefautAdoucisResultManager implements AssynchronousDisplay
{
  /**
   * Holds one element, so at most the first float of a block is read. A block shorter than 4 bytes
   * reads nothing and leaves the previous value in place.
   */
  float[]                        tabCour         = new float[1];
  Controle                       controleCour;
  long lastTime = 0;
  
  public void dataChanged(FifoOutDesc outDesc)
  {    
    int nbShot = outDesc.fifoDataDesc.length;  
 
    long time = System.currentTimeMillis();
    // lastTime is updated only after processing, so skipped calls do not extend the 20 ms window.
    if (time - lastTime < 20)
      return;
    
    try
    {
      // Starting from 0 means that negative readings, or shots with no type-36 block, give a slope
      // of 0.
      double max = 0;
      DefautAdoucis ad = controleCour.getManagerEpaisseur().getDefautAdoucis(); 
      for (int numShot = 0; numShot < nbShot; numShot++)
      {
        int numData = outDesc.getIndiceFirstData(numShot, 36);
        if (numData >= 0)
        {
          DataDesc dd = outDesc.fifoDataDesc[numShot].datasDesc[numData];
          ByteBufferUtil.get(tabCour, 0, Math.min(tabCour.length, dd.size / 4),outDesc.fifoData.buff, dd.offset);
          if (tabCour[0] > max)
          {
            max = tabCour[0];
          }
        }
      }
      ad.setPenteNominaleCourante(max);
      
    }
    catch (PropertyVetoException pve)
    {
      new AppliException(pve).process();
    }
    
    lastTime = time;
  }

  
  /**
   * Formats a value with exactly two decimals, but returns "NO GATE" for -1.
   */
  private String getValTxt(float val)
  {
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMinimumFractionDigits(2);
    nf.setMaximumFractionDigits(2);
    String result = nf.format(val);
    if (val == -1)
    {
      result = "NO GATE";
    }
    return result;
  }

  public void draw()
  {
  }
    

  public void setControle(Controle c)
  {
    controleCour = c;
  }
}
