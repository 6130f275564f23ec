/*
 * Exposes the echo points of a multi-peak gate as a two-dimensional curve that the graphic cannot
 * edit. dataChanged is called on each acquisition update. It finds the FIFO entry whose shot
 * matches the source's absolute shot and copies that data block into valuesCour as interleaved
 * pairs of shorts. getValue then reads those pairs back by echo number. The first DefPortes gate
 * whose mode is 12 or above bounds the echo axis in getMaxValue and picks the unit conversion in
 * convertTo. Freezing makes dataChanged return early, so the last copied values stay on display.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.beans.PropertyVetoException;

import javax.swing.Action;

import ucar.units.ConversionException;

/**
 * Modele pour la porte multi-pic
 */
public class ModelPorteMultiPic extends AbstractCurveND implements GroupedObject, FreezableDelegate, AssynchronousDisplay
{
  /**
   * Source whose salvo, shot and signal indices select both the settings block and the FIFO data
   * read in dataChanged.
   */
  protected SourceREx source = null;
  private final ReglagesUs reglage;
  private ModelSourceREx modelSource = null;
  protected DefPortes defPorte = null;
  private boolean freeze;
  private final boolean visible = true;
  /**
   * Last copied echo data, stored as pairs: entry 2n for dimension 0 and 2n+1 for the other
   * dimension of echo n. Null means there is nothing to show, so isVisible returns false and
   * getValue returns 0.
   */
  private short[] valuesCour = null;

  /*--------------------------------------------------------------------------------------------*/
  public ModelPorteMultiPic(ModelSourceREx s, ReglagesUs reg, DefPortes p, String[] dimId)
  {
    super(dimId);
    modelSource = s;
    // The source is taken from the model once, at construction, and is not refreshed afterwards.
    source = s.getPeerUS();
    defPorte = p;
    this.reglage = reg;
  }


  @Override
  public String getGroupName()
  {
    return source.getIdString() + "_Portes_MP";
  }


  /**
   * Both setters are empty, so dragging the curve in the graphic leaves the gate unchanged.
   */
  public void doSetValue(double[] params, double[] val) throws PropertyVetoException
  {
    // Interdit de changer depuis graphique
  }


  public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException
  {
    // Interdit de changer depuis graphique

  }


  @Override
  public double getMaxValue(int param, double[] fixedParams)
  {
    // Only the first gate with mode 12 or above counts. Its echo count n gives an axis from 0 to n
    // - 1, so 4 echoes give a maximum of 3. Without such a gate the range collapses to 0.
    for (Porte porte : defPorte.getPortes())
    {
      if (porte.getMode() >= 12)
      {
        ParametresGeneraux pgen = this.reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
        int nbEcho = DefPortesEx.getNbEchoMultiPicDraw(porte, pgen);
       return nbEcho - 1;
      }
    }
   
    return 0.0;
  }


  @Override
  public double getMinValue(int param, double[] fixedParams)
  {
    return 0.0;
  }


  public double getValue(double u, int iDim)
  {
    // A value of -1 means the source has no current shot, so nothing is read.
    int tirCour = source.getShotAbsoluId();
    if (tirCour == -1)
    {
      return 0.0;
    }

    return getValue(u, iDim, tirCour, source.getNumSignalDansTir());
  }


  // shotId : Numero cycle global : de 0 à NbCyclesEffectue
  // dataId : numero de fifo global
  public double getValue(double u, int iDim, int shotId, int dataId)
  {
    if (source == null || source.getReglagesUs() == null || valuesCour == null)
    {
      return 0.0;
    }
    // u is rounded to the echo index: u = 2.4 gives echo 2, which reads entry 4 for dimension 0 or
    // entry 5 for any other dimension.
    int numEcho = (int) Math.round(u);
    if (iDim == 0)
    {
      return valuesCour[2 * numEcho];
    }
    else
    {
      return valuesCour[2 * numEcho + 1];
    }
  }


  /**
   * Returns the first gate with mode 12 or above, the same gate that getMaxValue and convertTo
   * look for, or null when there is none.
   */
  public Porte getPorte()
  {
    for (Porte porte : defPorte.getPortes())
    {
      if (porte.getMode() >= 12)
      {
        return porte;
      }
    }

    return null;
  }
  

  public int getNumSignalAbsolu()
  {
    return source.getSignalAbsoluId();
  }


  public int getNumChannel()
  {
    return source.getChannelId();
  }


  public double getOffsetPts()
  {
    ReglagesUs reglage = source.getReglagesUs();
    if(reglage == null)
      return 0;
   
    ParametresGeneraux pgen = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();      
    
    // The digitization delay is applied only when its flag is set; otherwise the offset is 0
    // points. The delay is converted from ms to points, and a conversion failure is reported and
    // also yields 0.
    if (!pgen.getPriseEnCompteRetardNumBalayage())
    {
      return 0.0;
    }
    double decalage = pgen.getRetardNumerisation();
    try
    {
      decalage = ((M2mUnitConverter) pgen).convertMsToPoint0(decalage);
      return decalage;
    }
    catch (ConversionException e)
    {
      new AppliException().process();
    }

    return 0.0;
  }


  public double convertTo(double val, DUnit du) throws ConversionException
  {
    ReglagesUs reglage = source.getReglagesUs();
    M2mUnitConverter con = (M2mUnitConverter) (reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux());
    for (Porte porte : defPorte.getPortes())
    {
      // A synchronized multi-peak gate uses the plain point conversion; otherwise the graphic
      // variant is used. The cast requires gates of mode 12 or above to be PorteEx instances.
      if (porte.getMode() >= 12 && ((PorteEx) porte).isSynchronized())
      {
        return con.convertPt0To(val, du);
      }
    }
    return con.convertPt0ToGraphic(val, du);
  }


  public double convertMsToPt0(double val) throws ConversionException
  {
    ReglagesUs reglage = source.getReglagesUs();
    M2mUnitConverter con = (M2mUnitConverter) (reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux());
    return (con.convertMsToPoint0(val));
  }


  public int getNumRafale()
  {
    return source.getSalvoId();
  }


  public Controle getControle()
  {
    return source.getReglagesUs().getControle();
  }


  // Implémentation de FreezableDelegate //////
  @Override
  public void setFreeze(boolean b)
  {
    // Only sets the flag; dataChanged checks it on the next update.
    freeze = b;
  }


  @Override
  public Action getAction()
  {
    return null;
  }


  public boolean isFreezed()
  {
    return freeze;
  }


  public boolean isDataValid(int channelId)
  {
    return true;
  }


  public boolean isVisible()
  {
    if (valuesCour == null)
    {
      return false;
    }
    return true;
  }


  // Implementation de l'interface AssynchronousDisplay //////
  @Override
  public void dataChanged(FifoOutDesc outDesc)
  {
    // While frozen the update is skipped, so valuesCour keeps the values shown when the freeze
    // began.
    if (freeze)
    {
      return;
    }
    // Absolute shot number, used to find this source's entry among the shots carried by the FIFO.
    int numTirPhysique = reglage.getControle().getAbsolutShot(0, source.getSalvoId(), source.getSequenceId(), source.getShotId());
    int index = source.getNumSignalDansTir();

    int indexTirInFifo = -1;
    // With no AD descriptors there is no data at all, so the curve is hidden.
    if (outDesc.fifoADDesc == null)
    {
      valuesCour = null;
      return;
    }

    for (int i = 0; i < outDesc.fifoADDesc.length; i++)
    {
      if (outDesc.fifoADDesc[i].numTir == numTirPhysique)
      {
        indexTirInFifo = i;
        break;
      }
    }
    // If this shot is not in the FIFO, valuesCour keeps its previous content rather than being
    // cleared.
    if (indexTirInFifo < 0)
    {
      return;
    }

    // Looks up the data block for this signal within the matched shot; a negative index clears the
    // values.
    int numData = outDesc.getIndiceAD(indexTirInFifo, 56, index);
    if (numData >= 0)
    {
      DataDesc dd = outDesc.fifoADDesc[indexTirInFifo].datasDesc[numData];
      // The array is reused when the block size matches and reallocated otherwise. Halving dd.size
      // gives the number of shorts copied from the FIFO buffer, starting at dd.offset.
      if (valuesCour == null || valuesCour.length != dd.size / 2)
      {
        valuesCour = new short[dd.size / 2];
      }
      ByteBufferUtil.get(
          valuesCour,
          0,
          valuesCour.length,
          outDesc.fifoAD.buff, dd.offset);
    }
    else
    {
      valuesCour = null;
    }
  }


  /**
   * Empty; this model's display work consists of refreshing valuesCour in dataChanged.
   */
  @Override
  public void draw()
  {

  }
  ///// Fin de l'implementation de l'interface AssynchronousDisplay
}
