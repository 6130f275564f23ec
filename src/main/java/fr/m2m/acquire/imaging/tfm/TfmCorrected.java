package fr.m2m.acquire.imaging.tfm;

import fr.m2m.maths.Zone2D;
import fr.callarex.deviceinterface.TFMSettings;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Classe posseédant les méthodes permettant de corriger les valeurs d'une image TFM par rotation autour du centre de
 * la zone brute
 */
public class TfmCorrected {
    /** Position pixel de l'image source dans l'image de destination (position d'affichage dans la TFM Corrigée) */
    protected Index[][][] tabIndexImageSrc;
    /** Position d'affichage du point de valeur maximale */
    protected Index[][] tabIndexDisplay;
    /** Modèle source */
    private final ITfmModel modelSource ;

    /**
     * Classe interne servant à stocker une position
     */
    public static class Index {
        final public int row;
        final public int col;

        public Index(final int col, final int row) {
            this.col = col;
            this.row = row;
        }
    }

    /**
     * Constructeur de la correction TFM
     *
     * @param model modèle de la tfm source
     */
    public TfmCorrected(final ITfmModel model) {
         modelSource = model;
    }

    /**
     * Permet d'initialiser les dimensions de la TFM corrigé
     */
    public void initDimensions() {
        final TFMSettings tfmSettings = modelSource.getTFMSettings();
        Zone2D zoneControle = tfmSettings.getZoneMmCorrectedMateriau();
        double[] mins = modelSource.getMins();
        double[] maxs = modelSource.getMaxs();
        final double offsetPlan = modelSource.getOffsetPlanControl();

        // The plane offset shifts only X. The model's mins and maxs arrays are written in place.
        mins[0] = zoneControle.getMinX() + offsetPlan;
        mins[1] = zoneControle.getMinY();
        maxs[0] = zoneControle.getMaxX() + offsetPlan;
        maxs[1] = zoneControle.getMaxY();
        // The cell count is truncated. A 10 mm span with a 0.3 mm step gives 33 cells, so a
        // partial last step is dropped.
        final int widthCorr = (int) ((maxs[0] - mins[0]) / zoneControle.getStepX());
        final int heightCorr = (int) ((maxs[1] - mins[1]) / zoneControle.getStepY());
        final short[][] tfmValues = new short[widthCorr][heightCorr];
        modelSource.setTfmValues(tfmValues);
        // Entries are filled by initIndex. The display table stays null until updateData runs.
        tabIndexImageSrc = new Index[widthCorr][heightCorr][];
        tabIndexDisplay = new Index[widthCorr][heightCorr];
        initIndex();
    }

    /**
     * Initialise les sources de l'image afin de préserver un maximum d'information. Si plusieurs points de la source
     * sont à considérer, celui de valeur de la source maximale sera utilisé comme offset
     */
    private void initIndex() {
        final TFMSettings tfmSettings = modelSource.getTFMSettings();
        final int imageWidthCorr = tabIndexImageSrc.length;
        // This assumes at least one corrected column; an empty zone gives a zero-length array and
        // this access throws.
        final int imageHeightCorr = tabIndexImageSrc[0].length;
        final int imageWidthSrc = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
        final int imageHeightSrc = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
        for (int i = 0; i < imageWidthCorr; i++) {
            for (int j = 0; j < imageHeightCorr; j++) {
                    tabIndexImageSrc[i][j] = null;
            }
        }

        // Marks raw pixels already reached by the backward pass; the forward pass below only
        // projects the raw pixels left unmarked, so no source pixel is dropped when the rotation
        // makes the grids disagree.
        final boolean[][] srcUsed = new boolean[imageWidthSrc][imageHeightSrc];
        final Point2D.Double ptSrc = new Point2D.Double();
        final Point2D.Double ptDst = new Point2D.Double();
        final double zoneMinX = tfmSettings.getZoneMmRawMateriau().getMinX();
        final double zoneMinY = tfmSettings.getZoneMmRawMateriau().getMinY();
        final double zoneMinCorrX = tfmSettings.getZoneMmCorrectedMateriau().getMinX();
        final double zoneMinCorrY = tfmSettings.getZoneMmCorrectedMateriau().getMinY();
        final double stepX = tfmSettings.getZoneMmRawMateriau().getStepX();
        final double stepY = tfmSettings.getZoneMmRawMateriau().getStepY();
        final double stepXCorr = tfmSettings.getZoneMmCorrectedMateriau().getStepX();
        final double stepYCorr = tfmSettings.getZoneMmCorrectedMateriau().getStepY();
        final boolean inverse = modelSource.isDirectionInverse();
        AffineTransform af = createAffineTransform(true);

        // Backward pass: each corrected cell centre is rotated back into the raw zone and rounded
        // to the nearest raw pixel. Cells that land outside the raw image keep a null entry.
        for (int i = 0; i < imageWidthCorr; i++) {
            for (int j = 0; j < imageHeightCorr; j++) {
                ptSrc.x = zoneMinCorrX + i * stepXCorr;
                ptSrc.y = zoneMinCorrY + j * stepYCorr;
                af.transform(ptSrc, ptDst);
                int indiceColSrc = (int) Math.round((ptDst.x - zoneMinX) / stepX);

                if (inverse) {
                    // With an inverted direction, raw columns are stored mirrored. For a raw width
                    // of 100, a computed column of 3 reads column 96.
                    indiceColSrc = imageWidthSrc - 1 - indiceColSrc;
                }
                int indiceRowSrc = (int) Math.round((ptDst.y - zoneMinY) / stepY);
                if (indiceRowSrc >= 0 && indiceRowSrc < imageHeightSrc) {
                    if (indiceColSrc >= 0 && indiceColSrc < imageWidthSrc) {
                        tabIndexImageSrc[i][j] = new Index[]{new Index(indiceColSrc, indiceRowSrc)};
                        srcUsed[indiceColSrc][indiceRowSrc] = true;
                    }
                }
            }
        }

        // Forward pass: raw pixels not yet used are rotated into the corrected zone and added to
        // the cell they round to, so one cell may list several sources.
        af = createAffineTransform(false);
        for (int i = 0; i < imageWidthSrc; i++) {
            for (int j = 0; j < imageHeightSrc; j++) {
                if (!srcUsed[i][j]) {

                    ptSrc.x = zoneMinX + i * stepX;
                    if (inverse) {
                        // The mirrored column is turned back into its position in mm before
                        // rotating, the same way getPosMMInTFMRaw does.
                        ptSrc.x = zoneMinX + (imageWidthSrc - 1 - i) * stepX;
                    }
                    ptSrc.y = zoneMinY + j * stepY;
                    af.transform(ptSrc, ptDst);
                    final int indiceColDst = (int) Math.round((ptDst.x - zoneMinCorrX) / stepXCorr);
                    final int indiceRowDst = (int) Math.round((ptDst.y - zoneMinCorrY) / stepYCorr);
                    if (indiceRowDst >= 0 && indiceRowDst < imageHeightCorr) {
                        if (indiceColDst >= 0 && indiceColDst < imageWidthCorr) {
                            if (tabIndexImageSrc[indiceColDst][indiceRowDst] == null) {
                                tabIndexImageSrc[indiceColDst][indiceRowDst] = new Index[]{new Index(i, j)};
                            } else {
                                final Index[] tabInit = tabIndexImageSrc[indiceColDst][indiceRowDst];
                                // The list grows by one entry for each extra source pixel; the
                                // order of addition is kept but has no effect, because updateData
                                // keeps the largest absolute value.
                                Index[] newTab = new Index[tabInit.length + 1];
                                for (int indexTab = 0; indexTab < tabInit.length; indexTab++) {
                                    newTab[indexTab] = tabInit[indexTab];
                                }
                                newTab[tabInit.length] = new Index(i, j);
                                tabIndexImageSrc[indiceColDst][indiceRowDst] = newTab;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Permet de créer une transform afin de passer d'un espace à un autre
     *
     * @param inverse <code>true</code> si la transformation doit être inversée
     * @return une transformation affine
     */
    public AffineTransform createAffineTransform(final boolean inverse) {

        final TFMSettings tfmSettings = modelSource.getTFMSettings();
        AffineTransform af = new AffineTransform();
        // The rotation is about the centre of the raw zone in mm, both for the corrected-to-raw
        // transform and for the raw-to-corrected one.
        final double xCenter = (tfmSettings.getZoneMmRawMateriau().getMinX() + tfmSettings.getZoneMmRawMateriau().getMaxX()) / 2.0;
        final double yCenter = (tfmSettings.getZoneMmRawMateriau().getMinY() + tfmSettings.getZoneMmRawMateriau().getMaxY()) / 2.0;
        float angle = -tfmSettings.getAngleYDeg();
        if (inverse) {
            // Passing true gives the opposite rotation, corrected to raw. An inverted direction
            // flips the sign again because the columns are mirrored.
            angle = -angle;
        }
        if (modelSource.isDirectionInverse()) {
            angle = -angle;
        }
        af.rotate(Math.toRadians(angle), xCenter, yCenter);

        return af;
    }

    /**
     * Met à jour les valeurs de la tfm corrigée
     *
     * @param  tfmValuesInt pointeur sur les valeurs de la TFM, multipliées ici par le coefficient de normalisation
     * @param tfmValues     pointeur sur les valeurs de la TFM corrigée
     */
    public void updateData(final int[] tfmValuesInt, final short[][] tfmValues) {
        final TFMSettings tfmSettings = modelSource.getTFMSettings();
        final double coeff = tfmSettings.getCoefficientNormalisation();
        final int nbColSrc = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
        final int nbColDst = tfmValues.length;
        final int nbRowDst = tfmValues[0].length;
        int offset, valueMax, ptSrc;
        int value;
        for (int i = 0; i < nbColDst; i++) {
            for (int j = 0; j < nbRowDst; j++) {
                Index[] tabIndex = tabIndexImageSrc[i][j];
                if (tabIndex == null) {
                    // pas de points d'origine
                    tfmValues[i][j] = 1;
                } else {
                    valueMax = 0;
                    for (ptSrc = 0; ptSrc < tabIndex.length; ptSrc++) {
                        // The raw data is stored row by row, using the raw width in points as the
                        // row length.
                        offset = tabIndex[ptSrc].row * nbColSrc + tabIndex[ptSrc].col;
                        value = tfmValuesInt[offset];

                        // The compound assignment truncates the scaled product back to int before
                        // it is clamped to the short range.
                        value *= coeff;
                        if (value > 32767) {
                            value = 32767;
                        }
                        if (value < -32768) {
                            value = -32768;
                        }

                        // les faibles valeurs positives sont ramenées à zéro
                        if (value > 0 && value < 6) {
                            value = 0;
                        }

                        // Only a strictly larger absolute value replaces the current one, so on a
                        // tie the first source in the list wins. If every source is 0, the cell
                        // becomes 0 and its display index is left as it was.
                        if (Math.abs(value) > Math.abs(valueMax)) {
                            valueMax = (short) value;
                            tabIndexDisplay[i][j] = tabIndex[ptSrc];
                        }
                        // This is written on every loop pass, so the cell always ends holding the
                        // winning value.
                        tfmValues[i][j] = (short) valueMax;
                    }
                }
            }
        }
    }

    /**
     * Permet de déterminer les indices pour une position donné dans l'espace corrigé
     *
     * @param posX position En mm sur l'axe X
     * @param posY position En mm sur l'axe Y
     * @return les indices pour une position donné dans l'espace corrigé
     */
    public Index getIndicesTFMFromPosCorrected(final double posX, final double posY) {
        final TFMSettings tfmSettings = modelSource.getTFMSettings();
        final double zoneMinCorrX = tfmSettings.getZoneMmCorrectedMateriau().getMinX();
        final double zoneMinCorrY = tfmSettings.getZoneMmCorrectedMateriau().getMinY();
        final double stepX = tfmSettings.getZoneMmCorrectedMateriau().getStepX();
        final double stepY = tfmSettings.getZoneMmCorrectedMateriau().getStepY();
        // The position is rounded to the nearest corrected cell. The result is null outside the
        // grid, and also for cells whose display index has not yet been set by updateData.
        final int indiceColDst = (int) Math.round((posX - zoneMinCorrX) / stepX);
        final int indiceRowDst = (int) Math.round((posY - zoneMinCorrY) / stepY);
        if (indiceRowDst >= 0 && indiceRowDst < tabIndexDisplay[0].length) {
            if (indiceColDst >= 0 && indiceColDst < tabIndexDisplay.length) {
                return tabIndexDisplay[indiceColDst][indiceRowDst];
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Permet de récupérer la position (en mm) du point corrigée dans le repère de la TFM brute
     *
     * @param posX position X du point corrigés
     * @param posY position Y du pont corrigés
     * @return la position (en mm) du point corrigée dans le repère de la TFM brute
     */
    public Point2D getPosMMInTFMRaw(final double posX, final double posY) {
        final Index index = getIndicesTFMFromPosCorrected(posX, posY);
        if (index == null) {
            return null;
        }
        return getPosMMInTFMRaw(index);
    }

    /**
     * Permet de récupérer la position (en mm) du point dans le repère de la TFM brute
     *
     * @param indexTfm position index du point
     * @return la position (en mm) du point dans le repère de la TFM brute
     */
    public Point2D getPosMMInTFMRaw(final Index indexTfm) {
        final TFMSettings tfmSettings = modelSource.getTFMSettings();
        final double zoneMinX = tfmSettings.getZoneMmRawMateriau().getMinX();
        final double zoneMinY = tfmSettings.getZoneMmRawMateriau().getMinY();
        final double stepX = tfmSettings.getZoneMmRawMateriau().getStepX();
        final double stepY = tfmSettings.getZoneMmRawMateriau().getStepY();
        Point2D.Double point = new Point2D.Double();
        point.x = zoneMinX + indexTfm.col * stepX;
        if (modelSource.isDirectionInverse()) {
            // Mirrors the column back for an inverted direction, so the result is in raw mm
            // coordinates.
            point.x = zoneMinX + (tfmSettings.getTfmParametresMateriau().getTFMWidthPt() - 1 - indexTfm.col) * stepX;
        }
        point.y = zoneMinY + (indexTfm.row) * stepY;

        return point;

    }

/**
     * Permet de récupérer la position corrigée d'un point dans la TFM brute
     *
     * @param ptRaw point dans la TFM brute
     * @return la position corrigée d'un point dans la TFM brute
     */
    public Point2D getPointCorrected(final Point2D ptRaw) {
        // Uses the raw-to-corrected rotation. The point passed in is expected in raw mm.
        AffineTransform af = createAffineTransform(false);
        final Point2D res = new Point2D.Double();
        af.transform(ptRaw, res);
        return res;
    }
}
