/*
 * Extends the digital DAC synchronisation gate so that both ends can be edited: abscissa point 0
 * is the stored start and any other point is the stored end, each read from the signal or the
 * reception, like the threshold. getValue converts stored ms values to points after adding the
 * scan digitization delay, and doSetValue reverses that before writing. After each edit it
 * refreshes the table and triggers the inherited write thread, as the parent does.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Porte de synchronisation du DAC numerique.
 */
public class ModelPorteSynchroDacNumDebutFin extends ModelPorteSynchroDacNum
{
    public ModelPorteSynchroDacNumDebutFin(SourceR s, ReglagesUs r)
    {
        super(s, r);
    }

    public ModelPorteSynchroDacNumDebutFin(String[] dimId, SourceR s, ReglagesUs r)
    {
        super(dimId, s, r);
    }

    @Override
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
                    deb = deb + getRetardNumBal();
                    deb = ((M2mUnitConverter)pg).convertMsToPoint0(deb);
                    return deb;
                }
                else
                {
                    double fin;
                    if (recMul)
                        fin = getSignalCour().getDacNumeriqueFin();
                    else
                        fin = getReceptionCour().getDacNumeriqueFin();
                    // Unlike the parent, the end comes from the stored value, with the same delay
                    // added back as for the start.
                    fin = fin + getRetardNumBal();
                    fin = ((M2mUnitConverter)pg).convertMsToPoint0(fin);
                    return fin;
                }
            }
            else
            {
                double seuil = 0;
                if (recMul)
                    seuil = getSignalCour().getDacNumeriqueSeuil();
                else
                    seuil = getReceptionCour().getDacNumeriqueSeuil();
                // Same round trip as the parent; if either step throws, the raw stored threshold
                // is returned.
                try
                {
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
            ae.process();
        }
        return 0;

    }

    @Override
    public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException
    {
        // Rounded params[0] selects which end is edited: 0 the start, anything else the end.
        int u = (int) Math.round(params[0]);
        RafaleEx rafCour = getRafaleCour();
        RafaleEx.DacNumParam param = rafCour.getCurrentDacNumParam(source, true);

        try
        {
            ParametresGenerauxEx pg = getRafaleCour().getParametresGeneraux();
            if (iDim == 0)
            {
                // On determine en fonction de l'abscisse, l'enregistrement de
                // la porte modifie.
                // Si la reconstruction multiple n'est pas active, les limites
                // viennent de la reception.
                boolean recMul = pg.getIsReconstructionMultiple();
                double limit = 0;
                // Conversion des coordonnees numeriques a la fois en points et ms.
                val = ((M2mUnitConverter) rafCour.getParametresGeneraux()).convertPoint0ToMs(val);

                if (u == 0)
                {
                    // The start is written only if it stays strictly below the current end, read
                    // from the same place as the getter, otherwise the edit is dropped; with an
                    // end of 10 ms and a delay of 2 ms, an input of 13 ms gives 11 and nothing is
                    // stored, while 7 ms gives 5 and is stored.
                    if (recMul)
                        limit = getSignalCour().getDacNumeriqueFin();
                    else
                        limit = getReceptionCour().getDacNumeriqueFin();

                    val = val - getRetardNumBal(); // ATTENTION: soustraction du retard numerisation du balayage.
                    // Only the start is clamped at 0 after removing the delay; the end has no such
                    // clamp.
                    if (val < 0)
                        val = 0;
                    if (val < limit)
                        rafCour.setDacNumSynchroDebut(param, val);
                }
                else
                {
                    // The end is written only if it lies strictly above the current start, so this
                    // method never makes the two ends meet or cross.
                    if (recMul)
                        limit = getSignalCour().getDacNumeriqueDebut();
                    else
                        limit = getReceptionCour().getDacNumeriqueDebut();

                    val = val - getRetardNumBal(); // ATTENTION: soustraction du retard numerisation du balayage.
                    if (val > limit)
                        rafCour.setDacNumSynchroFin(param, val);
                }
            }
            else
            {
                // On fixe la valeur du seuil.
                try
                {
                    // The threshold is converted from memory to percent and back; if the first
                    // step throws, the input is kept, and the result is truncated to int before
                    // storing.
                    val = pg.convertAmplitudeMemToPercent(val);
                }
                catch (ucar.units.ConversionException ce)
                {
                    ce.printStackTrace();
                }                
                val = pg.convertAmplitudePercentToMem(val);

                // Fixe la valeur...
                rafCour.setDacNumSynchroSeuil(param, (int) val);
            }
            // Rafraichit la table du DAC numerique.
            ((TableModelManagerEx) M2kIhm.getM2kIhm(reglage).getTableModelManager()).tableModelDacDetailsNum
                    .fireTableDataChanged();
        }

        catch (AppliException ae)
        {
            // Errors are processed here, and the write thread below is triggered even when no
            // value was stored.
            ae.process();
        }

        // Lancement asynchrone de l'ecriture.
        if (!threadWriteEncours)
            startThread();
        else
        {
            // Same double-checked launch as the parent: while a thread is running, only its
            // pending counter is incremented.
            synchronized (lockFinThreadWrite)
            {
                if (!threadWriteEncours)
                    startThread();
                else
                    ecritureTodo = ecritureTodo + 1;
            }
        }
    }

}
