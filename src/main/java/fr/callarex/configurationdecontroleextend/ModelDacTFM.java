/*
 * Presents the TFM DAC of the current salvo as an editable two-dimensional curve indexed by point
 * number. Dimension 0 is a depth on the D_Y_Tscan axis, read and written without conversion, and
 * dimension 1 an amplitude in memory units. When the DAC is common, one table of depths and gains
 * serves every column; otherwise the source's TFM column id picks that column's tables. Edits go
 * through DacTFMEx setters, after which the current TFM DAC edition table model is refreshed.
 * Gains are held in dB, 48 dB being shown as maxPercent.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.ColoredSource;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.DacTFMEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * <b>Description : propose le modèle permettant d'afficher la courbe de DAC sur un FrameND.
 */
 public class
       ModelDacTFM
       extends AbstractCurveND
       implements GroupedObject, ColoredSource {
    public static final int NO_SYNCH = 99999999;
    /**
     * Cast from the given SourceR; supplies the salvo id and, for a non-common DAC, the TFM column
     * id.
     */
    SourceREx source = null;
    /**
      * la référence indispensable.
      */
    protected ReglagesUs reg;
    private static String[] dimId = new String[] {
          "D_Y_Tscan",
          "D_amplitude"};
    float[] val = new float[ 1 ];

    public float getCurrentStartValue() {
       return 0f;
    }

    /**
      * constructeur.
      */
    public ModelDacTFM(SourceR s, ReglagesUs r) {
       super(dimId);
       source = (SourceREx)s;
       reg = r;
    }

    /**
     * permet de donner le nom de la courbe.
     */
    public String getGroupName() {
       // Curve name is the source's id string plus _DacTFM.
       return source.getIdString()+"_DacTFM";
    }

    public void doSetValue(double[] params, double[] val) throws PropertyVetoException {
    }

    /**
       * permet de modifier un point de la DAC.
       * @param params
       * @param dim
       */
    public void doSetValue(double[] params, int dim, double val) throws PropertyVetoException {
       // params[0] is rounded to the point index. A depth is stored as given, while a gain goes
       // from memory units to percent and then to dB, so 37.5 percent becomes 24 dB. If that
       // conversion fails, the error is only printed and val is stored as the earlier steps left
       // it. Either way the table model is refreshed afterwards.
       int u = (int)Math.round(params[ 0 ]);
       RafaleEx rafCour = getRafaleCour();
       DacTFMEx dac = (DacTFMEx)rafCour.getTFMParam().getDacTFM();
       //si dim=0 on change une profondeur, sinon c'est le gain
       if (dim == 0) {
          if (dac.getCommune()) {
             dac.setProfondeur(u, val);
          } else {
             dac.setProfondeurColonne(u, val, source.getColumnTfmId());
          }
       } else {
          // cas de l'amplitude'
          try {
             val = getRafaleCour().getParametresGeneraux().convertAmplitudeMemToPercent(val);
             val = val * 48. / maxPercent;
          } catch (ConversionException ce) {
             ce.printStackTrace();
          }
          if (dac.getCommune()) {
             dac.setGain(u, val);
          } else {
             dac.setGainColonne(u, val, source.getColumnTfmId());
          }
       }
       reg.getControle().getCurrentTableModelEditionDacTFM().fireTableDataChanged();
    }

    /**
      * permet d'obtenir la valeur minimale du paramètre decrivant l'abscisse: sa valeur est 0 par definition.
      * @param param
      * @param fixedParams
      * @return
      */
    public double getMinValue(int param, double[] fixedParams) {
       return 0;
    }

    /**
      * permet d'obtenir la valeur maximale du paramètre definit
      * @param param
      * @return
      */
    public double getMaxValue(int param, double[] fixedParams) {
       // Returns 0 without TFM parameters or when the DAC is inactive. Otherwise it returns the
       // point count itself, not count minus one, so getValue is also asked for the index just
       // past the last point, e.g. index 4 for four points.
       if (getRafaleCour().getTFMParam() == null) {
          return 0;
       }
       DacTFM dac = getRafaleCour().getTFMParam().getDacTFM();
       boolean actif = dac.getActif();
       if (!actif) {
          return 0;
       }
       if (dac.getCommune()) {
          return getRafaleCour().getTFMParam().getDacTFM().getNbPoint();
       } else {
          double[][] tabProf = dac.getTabProfParColonnes();
          int col = source.getColumnTfmId();
          return tabProf[ col ].length;
       }
    }

    /**permet d'obtenir la rafale courante
     * @return Rafale
     */
    private RafaleEx getRafaleCour() {
       // Control zone 0, with the salvo picked by the source's salvo id.
       RafaleEx r = (RafaleEx)reg.getControle().getControleZones(0).getRafales(source.getSalvoId());
       return r;
    }

    /**
     * Percent shown for 48 dB; gains scale linearly between the two in both directions.
     */
    double maxPercent = 75.;

    /**
      * permet d'obtenir une valeur particulière du modèle.
      * @param u une valeur de x
      * @param dim 0 pour les x, et, 1 pour les y
      */
    public double getValue(double u, int dim) {
       Rafale rafCour = getRafaleCour();
       DacTFMEx dac = (DacTFMEx)rafCour.getTFMParam().getDacTFM();
       int idx = (int)Math.round(u);
       if (dim == 0) {
          double prof = 0.;
          if (dac.getCommune()) {
             double tabProf[] = null;
             tabProf = rafCour.getTFMParam().getDacTFM().getTabProfs();
             // The extra index past the table is placed 20 beyond the zone's maximum Y, so the
             // curve runs off the end of the zone.
             if (idx < tabProf.length) {
                prof = tabProf[ idx ];
             } else {
                prof = rafCour.getTFMParam().getZoneMaxY() + 20.;
             }
          } else {
             double[][] tabProf = null;
             tabProf = rafCour.getTFMParam().getDacTFM().getTabProfParColonnes();
             int col = source.getColumnTfmId();
             if (idx < tabProf[ col ].length) {
                prof = tabProf[ col ][ idx ];
             } else {
                prof = rafCour.getTFMParam().getZoneMaxY() + 20.;
             }
          }
          return prof;
       } else {
                   // cas de l'amplitude'
          double gain = 0.;
          if (dac.getCommune()) {
             double tabGains[] = rafCour.getTFMParam().getDacTFM().getTabGains();
             // The extra index reuses the last gain, e.g. four gains and index 4 give tabGains[3],
             // keeping the curve flat to the end.
             if (idx == tabGains.length) {
                idx = tabGains.length - 1;
             }
             gain = tabGains[ idx ];
          } else {
             double[][] tabGains = rafCour.getTFMParam().getDacTFM().getTabGainParColonnes();
             int col = source.getColumnTfmId();
             if (idx == tabGains[ col ].length) {
                idx = tabGains[ col ].length - 1;
             }
             gain = tabGains[ col ][ idx ];
          }
          try {
             gain = gain * maxPercent / 48.;
             gain = getRafaleCour().getParametresGeneraux().convertAmplitudePercentToMem(gain);
          } catch (ConversionException ce) {
             ce.printStackTrace();
          }
          return gain;
       }
    }

    public int getColor() {
       // The colour is kept on the salvo's DacTFM, so all models of one salvo share it.
       return getRafaleCour().getTFMParam().getDacTFM().getColorRGB();
    }

    public void setColor(int colorRGB) {
       try {
          getRafaleCour().getTFMParam().getDacTFM().setColorRGB(colorRGB);
       } catch (PropertyVetoException pve) {
          new AppliException(pve).process();
       }
    }
 }
