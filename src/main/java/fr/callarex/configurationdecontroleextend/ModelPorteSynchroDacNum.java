/*
 * Exposes the synchronisation gate of the digital DAC as a two-dimensional curve: the gate start
 * and the amplitude threshold are read from and written to the current salvo, which is selected
 * through the source's ids. getRafaleCour resolves the salvo from the settings on each call, and
 * getSignalCour or getReceptionCour supplies the stored values depending on whether multiple
 * reconstruction is active. Edits go through doSetValue, which updates the salvo, refreshes the
 * digital DAC table, then hands hardware programming to a background ThreadWrite. doSetValue and
 * that thread share the lock, the running flag and the pending counter, so a burst of edits queues
 * at most one extra write behind the one in progress.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.ColoredSource;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.sourcemanagerrextend.USModel;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Porte de synchronisation du DAC numerique.
 */
public class ModelPorteSynchroDacNum extends AbstractCurveND implements GroupedObject, ColoredSource, USModel
{
    /** La source m2kIhm qui declenche la mise a jour. */
    protected SourceREx source = null;

    /** Le reglage US. */
    protected ReglagesUs reglage = null;

    /**
     * Default dimension names; getValue and doSetValue treat iDim 0 as the gate abscissa and any
     * other index as the threshold.
     */
    private static String[] dimId = { "D_profondeurNum", "D_amplitude" };

    private static int seuilMin = -32768;
    private static int seuilMax = 32768;

    /** Le verou utilise pour la gestion de la fin du thread d'ecriture. */
    protected final Object lockFinThreadWrite = new Object();

    /** FLAG d'etat du thread d'ecriture. */
    protected boolean threadWriteEncours = false;

    /** Nombre de demandes d'ecriture a traiter. */
    protected volatile int ecritureTodo = 0;

    /**
     * The source must be a SourceREx or the cast throws ClassCastException; the settings may be
     * null, which getRafaleCour and isEnabled tolerate.
     */
    public ModelPorteSynchroDacNum(SourceR s, ReglagesUs r)
    {
        super(dimId);
        source = (SourceREx) s;
        reglage = r;
    }

    /**
     * Same as above but with caller-supplied dimension names, which subclasses use to give the
     * abscissa their own name.
     */
    public ModelPorteSynchroDacNum(String[] dimNames, SourceR s, ReglagesUs r)
    {
        super(dimNames);
        source = (SourceREx) s;
        reglage = r;
    }

    /**
     * Remplace le reglage par un autre.
     */
    public void setReglagesUs(ReglagesUs r)
    {
        reglage = r;
    }

    @Override
    public String getGroupName()
    {
        // Models built on the same source share this group name, formed from the source id plus
        // the _Dac suffix.
        return source.getIdString() + "_Dac";
    }

    public void doSetValue(double[] params, double[] val) throws PropertyVetoException
    {

    }

    public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException
    {
        // Rounded params[0] selects the gate point: 0 is the start, and any other value leaves the
        // abscissa unchanged in this class.
        int u = (int) Math.round(params[0]);
        RafaleEx rafCour = getRafaleCour();
        // rafCour is dereferenced without a null check, so a salvo must resolve for this source
        // before editing.
        RafaleEx.DacNumParam param = rafCour.getCurrentDacNumParam(source, true);

        try
        {
            if (iDim == 0)
            {
                // Conversion des coordonnees numeriques a la fois
                // en points et ms.
                if (u == 0)
                {
                    // Converts the point coordinate to ms, then removes the scan digitization
                    // delay that getValue adds back, clamping at 0; for example 5 ms with a 2 ms
                    // delay stores 3, while 1 ms stores 0.
                    double deb = ((M2mUnitConverter) rafCour.getParametresGeneraux()).convertPoint0ToMs(val);
                    deb = deb - getRetardNumBal(); // ATTENTION: soustraction du retard numerisation du balayage.
                    if (deb < 0)
                        deb = 0;
                    rafCour.setDacNumSynchroDebut(param, deb);
                }               
            }
            else
            {
                // On fixe la valeur du seuil.
                ParametresGenerauxEx pg = rafCour.getParametresGeneraux();
                try
                {
                    // The threshold goes through a memory-to-percent then percent-to-memory round
                    // trip, as in getValue; if a step throws, its stack trace is printed and the
                    // value from before that step is kept, and the final cast to int truncates, so
                    // 12.7 is stored as 12.
                    val = pg.convertAmplitudeMemToPercent(val);
                }
                catch (ucar.units.ConversionException ce)
                {
                    ce.printStackTrace();
                }                        
                try
                {
                    val = pg.convertAmplitudePercentToMem(val);
                }
                catch (ucar.units.ConversionException ce)
                {
                    ce.printStackTrace();
                }

                // Fixe la valeur...
                rafCour.setDacNumSynchroSeuil(param, (int) val);
            }
            // Rafraichit la table du DAC numerique.
            ((TableModelManagerEx) M2kIhm.getM2kIhm(reglage).getTableModelManager()).tableModelDacDetailsNum
                    .fireTableDataChanged();
        }

        catch (AppliException ae)
        {
            // Application errors raised while editing are processed here, and the write thread is
            // still triggered afterwards.
            ae.process();
        }

        // Lancement asynchrone de l'ecriture.
        if (!threadWriteEncours)
            startThread();
        else
        {
            // The check above reads the flag without the lock; this locked re-check covers a
            // thread that has just finished, in which case a new one is started instead of
            // incrementing a counter no thread would read again.
            synchronized (lockFinThreadWrite)
            {
                if (!threadWriteEncours)
                    startThread();
                else
                    ecritureTodo = ecritureTodo + 1;
            }
        }
    }

    /** Lance le thread d'ecriture! */
    protected void startThread()
    {
        // Flag and counter are set before the thread starts, so concurrent callers see a write in
        // progress with one request pending.
        threadWriteEncours = true;
        ecritureTodo = 1;
        ThreadWrite th = new ThreadWrite();
        th.start();
    }

    /** Classe interne representant le thread qui ecrit. */
    private class ThreadWrite extends Thread
    {
        /**
         * Programs the digital DAC of the current salvo; any exception is discarded, so run still
         * goes on to decrement the counter.
         */
        private void ecrit()
        {
            try
            {
                getRafaleCour().programmerDacNumerique(false);
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Does one write per pass, then decrements the counter under the lock and, if requests
         * remain, resets it to 1 so that any number of edits made during a write yield a single
         * extra write; for example a counter of 4 becomes 3, is clamped to 1, one more write runs,
         * then 0 clears the flag and ends the thread.
         */
        public void run()
        {
            boolean continuer = true;
            while (continuer)
            {
                ecrit();

                synchronized (lockFinThreadWrite)
                {
                    ecritureTodo = ecritureTodo - 1;
                    if (ecritureTodo > 0)
                        ecritureTodo = 1;
                    else
                    {
                        threadWriteEncours = false;
                        continuer = false;
                    }
                }
            }
        }
    }

    @Override
    public double getMaxValue(int param, double[] fixedParams)
    {
        // The curve parameter runs from 0 to this value: 1 (start and end points) when the digital
        // DAC is active and synchronised, 0 when it is not or when no salvo resolves.
        if (getRafaleCour() == null)
            return 0;
        Dac dac = getRafaleCour().getParametresGeneraux().getDac();
        if (dac.getDacNumActif() && dac.getDacNumSynchro())
            return 1;
        else
            return 0;
    }

    @Override
    public double getMinValue(int param, double[] fixedParams)
    {
        return 0;
    }

    /**
     * For iDim 0 returns the gate start when u is 0, or the end of the digitization window
     * otherwise, in points; for other iDim returns the threshold; stored values come from the
     * signal under multiple reconstruction, else from the reception.
     */
    public double getValue(double u, int iDim)
    {
        try
        {
            ParametresGenerauxEx pg = getRafaleCour().getParametresGeneraux();
            boolean recMul = pg.getIsReconstructionMultiple();
            if (iDim == 0)
            {
                if (u == 0)
                {
                    double deb = 0;
                    if (recMul)
                        deb = getSignalCour().getDacNumeriqueDebut();
                    else
                        deb = getReceptionCour().getDacNumeriqueDebut();
                    // The stored start excludes the scan digitization delay, so the delay is added
                    // before converting ms to points.
                    deb = deb + getRetardNumBal();
                    deb = ((M2mUnitConverter)pg).convertMsToPoint0(deb);
                    return deb;
                }
                else
                {
                    // The end is not stored: it is the digitization delay plus the digitization
                    // length, converted to points.
                    return ((M2mUnitConverter)pg).convertMsToPoint0(pg.getRetardNumerisation() + pg.getLongueurNumerisation());
                }
            }
            else
            {
                double seuil = 0;
                if (recMul)
                    seuil = getSignalCour().getDacNumeriqueSeuil();
                else
                    seuil = getReceptionCour().getDacNumeriqueSeuil();
                
                try
                {
                    // Same memory/percent round trip as doSetValue; if either step throws, the raw
                    // stored threshold is returned.
                    double valuePct = pg.convertAmplitudeMemToPercent(seuil);
                    seuil = pg.convertAmplitudePercentToMem(valuePct);
                }
                catch (ucar.units.ConversionException ce)
                {
                    ce.printStackTrace();
                }
                
                return seuil;
            }
        }
        catch (AppliException ae)
        {
            // On AppliException the error is processed and the method falls through to return 0.
            ae.process();
        }
        return 0;
    }

    public int getNumShotAbsolu()
    {
        return source.getSignalAbsoluId();
    }

    @Override
    public void setColor(int rgb)
    {
        try
        {
            getRafaleCour().getParametresGeneraux().getDac().setDacNumColorRGB(rgb);
        }
        catch (PropertyVetoException pve)
        {
            // A vetoed colour change is wrapped in an AppliException and processed here instead of
            // being propagated.
            new AppliException(pve).process();
        }
    }

    public boolean isEnabled()
    {
        // Without settings the model reports disabled; otherwise the flag comes from the salvo's
        // DAC parameters.
        if (reglage == null)
            return false;
        return getRafaleCour().getParametresGeneraux().getDac().getEnabled();
    }

    @Override
    public int getColor()
    {
        return getRafaleCour().getParametresGeneraux().getDac().getDacNumColorRGB();
    }

    /**
     * The USModel setters below do nothing; ranges, delay and length are read from the salvo on
     * each getValue call instead.
     */
    @Override
    public void setAmplitudeRange(int min, int max)
    {

    }

    @Override
    public void setLongueurNum(int longueur)
    {

    }

    @Override
    public void setFreqNum(int val)
    {

    }

    @Override
    public void setRetardNumerisationBalayage(double val)
    {

    }

    @Override
    public void setMaxChannelLength(int size)
    {
        // nothing to do
    }

    public boolean getDacSelected()
    {
        return getRafaleCour().getParametresGeneraux().getDac().getSelected();
    }

    /** Renvoie la rafale active. */
    public RafaleEx getRafaleCour()
    {
        // Returns null when the source or settings are missing, when any step of the control, zone
        // 0 and salvo chain is null, or when the salvo id is not below the salvo count;
        // getMaxValue is the only method here that tests the result for null.
        Rafale r = null;
        if (source != null)
        {
            int numRaf = source.getSalvoId();
            if ((reglage != null) && (reglage.getControle() != null)
                    && (reglage.getControle().getControleZones(0) != null)
                    && (reglage.getControle().getControleZones(0).getRafales() != null))
            {
                if (numRaf < reglage.getControle().getControleZones(0).getRafalesLength())
                    r = reglage.getControle().getControleZones(0).getRafales(numRaf);
            }
        }
        return (RafaleEx) r;
    }

    /** Renvoie le signal courant. */
    protected Signal getSignalCour()
    {
        // Walks sequence, shot, reception, reconstruction, sequence reconstruction and signal
        // using the matching ids held by the source; used when multiple reconstruction is active.
        return getRafaleCour().getSequences(source.getSequenceId()).getTirs(source.getShotInSequenceId())
                .getReception().getReconstruction().getSequenceReconstructions(source.getSequenceReconsId())
                .getSignals(source.getSignalId());
    }

    protected Reception getReceptionCour()
    {
        // Stops at the shot's reception; used when multiple reconstruction is off.
        return getRafaleCour().getSequences(source.getSequenceId()).getTirs(source.getShotInSequenceId())
                .getReception();
    }

    /** Renvoie le retard de numerisation du balayage. */
    protected double getRetardNumBal()
    {
        double retard = 0;
        if (reglage == null)
            return retard;

        // Reads the salvo straight from the settings by the source's salvo id and returns its
        // digitization delay only when the salvo asks for the scan delay to be taken into account,
        // otherwise 0.
        ParametresGeneraux pgen = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId())
                .getParametresGeneraux();
        if (pgen.getPriseEnCompteRetardNumBalayage())
        {
            retard = pgen.getRetardNumerisation();
        }
        return retard;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {        
    }

}
