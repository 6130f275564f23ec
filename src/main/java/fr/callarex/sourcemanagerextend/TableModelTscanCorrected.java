/*
 * Table model for a TFM image with geometric correction. A TfmCorrected delegate, given this
 * model, turns raw integer values into the amplitude grid and maps positions between corrected and
 * raw TFM coordinates. This class supplies the zone bounds, the direction flag and the
 * control-plane offset.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.acquire.imaging.tfm.ITfmModel;
import fr.m2m.acquire.imaging.tfm.TfmCorrected;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.reference.ReferenceManager;

import java.awt.geom.Point2D;

public class TableModelTscanCorrected extends TableModelTscan implements ITfmModel {
    private TfmCorrected correctionDelegate;

    public TableModelTscanCorrected(String[] dims,
                                    TableModelSourceEx tableModelSourceEx,
                                    Object s,
                                    GradientPalette gradientPalette,
                                    double pasLigne) {
        super(dims, tableModelSourceEx, s, gradientPalette, pasLigne);
    }

    /**
     * The bounds come from the raw material zone, with X shifted by the control-plane offset; e.g.
     * a zone from -10 to 10 mm with an offset of 5 gives X bounds of -5 to 15.
     */
    @Override
    protected void initZone() {
        double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
        ParametresGenerauxEx pg = getRafale().getParametresGeneraux();
        tfmSettings    = pg.getTFMSettings();
        parametresMilieu = tfmSettings.getTfmParametresMateriau();
        zone2DMilieu = tfmSettings.getZoneMmRawMateriau();
        mins[0] = zone2DMilieu.getMinX() + offsetSonde;
        mins[1] = zone2DMilieu.getMinY();
        maxs[0] = zone2DMilieu.getMaxX() + offsetSonde;
        maxs[1] = zone2DMilieu.getMaxY();
        directionInverse = pg.getConfigurationSensCS() == 1;
        // directionInverse is set beforehand, so it already holds the current CS direction if the
        // delegate reads it through isDirectionInverse.
        correctionDelegate = new TfmCorrected(this);
        correctionDelegate.initDimensions();
        // Flat buffer of width*height ints for the material image.
        tfmValuesInt = new int[tfmSettings.getTfmParametresMateriau().getTFMWidthPt() * tfmSettings.getTfmParametresMateriau().getTFMHeightPt()];
    }

    @Override
    protected void fillTfmValues(final int[] tfmValuesInt, final short[][] tfmValues) {
        // The conversion is done entirely by the delegate.
        correctionDelegate.updateData(tfmValuesInt, tfmValues);
    }

    /**
     * This and the position conversions below forward to the delegate.
     */
    public TfmCorrected.Index getIndicesTFMFromPosCorrected(double posX, double posY) {
        return correctionDelegate.getIndicesTFMFromPosCorrected(posX, posY);
    }

    public Point2D getPosMMInTFMRaw(double posX, double posY) {
        return correctionDelegate.getPosMMInTFMRaw(posX, posY);
    }

    public Point2D getPosMMInTFMRaw(TfmCorrected.Index indexTfm) {
        return correctionDelegate.getPosMMInTFMRaw(indexTfm);
    }

    public Point2D getPointCorrected(Point2D pSrc) {
        return correctionDelegate.getPointCorrected(pSrc);
    }

    @Override
    public boolean isDirectionInverse() {
        return directionInverse;
    }

    @Override
    public double getOffsetPlanControl() {
        return ReferenceManager.getOffsetPlanControle(sourceUS);
    }
}
