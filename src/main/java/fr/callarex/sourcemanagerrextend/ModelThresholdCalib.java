/*
 * Supplies the point model for dynamic TCG calibration: the current calibration threshold, an 80 %
 * reference amplitude and a 5 % delta. Each value is converted to memory units by reading the
 * peer's active settings at control zone 0, salvo 0.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;

/**
 * gere le mode calibration dynamique du TCG
 */

public class ModelThresholdCalib extends PointNDImplEx
    implements GroupedObject {
    protected final static DresourceBundle res = DresourceBundle.getBundle(ModelThresholdCalib.class);
    ModelSourceREx modelSource=null;


    /** Constructeur
     */
    public ModelThresholdCalib (ModelSourceREx source,String [] dimIds) {
	modelSource=source;
        // Dimensions are looked up by id in order; a setDimensions failure is processed, not
        // rethrown.
        DataDimension[]dd=new DataDimension[dimIds.length];
		for(int dimIndex=0;dimIndex<dimIds.length;dimIndex++){
			dd[dimIndex]=DimensionManager.getDimensionById(dimIds[dimIndex]);
		}
		try { 
			setDimensions(dd);
		} catch (Exception e) {
			new AppliException(e).process();
		}
    }

    /* GroupedObject*/
    public String getGroupName(){
        return modelSource.getModelId()+"_ThresholdCalib";

    }

    public int getCurrentThresholdBin() {
        try {
            // Takes the thresholds from the DAC calibration zones and falls back to the TFM zones
            // when those are null. The last selected zone wins, zone 0 is used when none is
            // selected, and -5.0 is used when there are no zones. Any exception, including one
            // from an empty zone array, prints a trace and gives 0.
            Rafale raf=modelSource.getPeerUS().getReglagesUsActif().getControle().getControleZones(0).getRafales(0);
            ParametresGenerauxEx pg = (ParametresGenerauxEx) raf.getParametresGeneraux();
            ZoneTcgCalib[] tcg = pg.getDac().getDacNumeriqueZones().getZoneTcgCalibs();
            double seuil=-5.0;
            if (tcg==null && (raf.getTFMParam()!=null)) {
                tcg=raf.getTFMParam().getDacNumeriqueZones().getZoneTcgCalibs();
            }
            if (tcg!=null) {
                seuil=tcg[0].getThreshold();
                for(int i=0;i<tcg.length;i++) {
                    if (tcg[i].getSelected()) {
                        seuil=tcg[i].getThreshold();
                    }
                }
            }

            return pg.convertAmplitudePercentToMem(seuil);
        } catch (Exception exc) {
            exc.printStackTrace();
            return 0;
        }
    }
    /**
     * amplitude de reference (80 %) en unites memoire
     */

    public double getAmplitudeRef() {
         // The settings lookup is outside the try, so failures there propagate; only the
         // conversion gives 0 on error.
         Rafale raf=modelSource.getPeerUS().getReglagesUsActif().getControle().getControleZones(0).getRafales(0);
         ParametresGenerauxEx pg = (ParametresGenerauxEx)raf.getParametresGeneraux();
         try {
	    return pg.convertAmplitudePercentToMem(80.0);
	} catch (Exception exc) {
	    exc.printStackTrace();
	    return 0.0;
	}
    }

      public double getAmplitudeRefDelta() {
         // Same lookup as getAmplitudeRef, but converts 5 % instead of 80 %.
         Rafale raf=modelSource.getPeerUS().getReglagesUsActif().getControle().getControleZones(0).getRafales(0);
         ParametresGenerauxEx pg = (ParametresGenerauxEx)raf.getParametresGeneraux();
         try {
	    return pg.convertAmplitudePercentToMem(5.0);
	} catch (Exception exc) {
	    exc.printStackTrace();
	    return 0.0;
	}
    }

}
