/*
 * Reduces a full TFM image to a per-column profile for a C-Scan table, recording for every image
 * column the row of the largest absolute amplitude and that amplitude. initZone must run first,
 * because both extraction paths read the image width and height from the coupling-medium
 * parameters it takes from the current burst's TFM settings. getEchoDynRelecture reads the image
 * from a replay buffer at a given offset. getEchoDynAcqui reads it from the acquisition FIFO entry
 * chosen by the shot and data indexes. Both reuse the tabTFMFull scratch image between calls.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.sequencer.FifoOutDesc;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Construction d'une table 2D avec indexation C-Scan pour l'affichage PROFILE d'un TFM
 */
public class TableModelCscanTfmProfile extends TableModelCscanTfm {
    /**
     * Scratch copy of the whole TFM image in row-major order (index = width*y + x), kept across
     * calls and reallocated only when the needed length changes.
     */
    int[] tabTFMFull;

    public TableModelCscanTfmProfile(String[] dims, TableModelSourceEx tableModelSourceEx, Object src, GradientPalette gradientPalette, double offsetLigne, double offsetColonne, double pasLigne, double pasColonne, int nbLigne, int nbColonne, int debPorte) {
        super(dims, tableModelSourceEx, src, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
    }

    @Override
    protected void initZone() {
        tfmSettings = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getTFMSettings();
        parametresMilieu = tfmSettings.getTfmParametresCouplant();
        zone2DMilieu = tfmSettings.getZoneMmRawCouplant();
    }

    @Override
    protected int getDataDescType() {
        return 53;
    }

    @Override
    protected int[] getEchoDynRelecture(ByteBuffer buff, int offsetInBuff, int[] tabValue) {

        int imageW, imageH, size;
        imageW = parametresMilieu.getTFMWidthPt();
        imageH = parametresMilieu.getTFMHeightPt();
        size = imageW * imageH;

        // Allouer tabTFMFull si besoin
        if (tabTFMFull == null || tabTFMFull.length != size) {
            tabTFMFull = new int[size];
        }

        // A caller-supplied array is zeroed and reused, so it must hold 2*width entries, one
        // (depth, amplitude) pair per column.
        if (tabValue == null) {
            tabValue = new int[imageW * 2];
        } else {
            Arrays.fill(tabValue, 0);
        }

        // Lecture de l'image TFM complète
        ByteBufferUtil.get(tabTFMFull, 0, size, buff, offsetInBuff);

        int valAmpl;

        // Pour chaque colonne : profondeur et amplitude du maximum
        for (int y = 0; y < imageH; y++) {
            int offset = imageW * y;
            for (int x = 0; x < imageW; x++) {
                valAmpl = Math.abs(tabTFMFull[offset + x]);
                if (valAmpl > tabValue[2 * x + 1]) {
                    tabValue[2 * x] = y;
                    tabValue[2 * x + 1] = valAmpl;
                }
            }
        }

        return tabValue;
    }

    @Override
    protected int getSizeDataRelecture() {
        // Twice the TFM pixel count, built from the same width and height that the replay path
        // reads.
        int size = parametresMilieu.getTFMWidthPt() * parametresMilieu.getTFMHeightPt() * 2;
        return size;
    }

    @Override
    protected int[] getEchoDynAcqui(FifoOutDesc outDesc, int[] shotDrawLocal, int numD) {
        int imageW, imageH, size;
        imageW = parametresMilieu.getTFMWidthPt();
        imageH = parametresMilieu.getTFMHeightPt();
        DataDesc tfmDesc = outDesc.fifoDataDesc[shotDrawLocal[numD]].datasDesc[dataIndexerCscan.numDataToDrawAmplitude[numD]];
        // The image length comes from the descriptor, with size divided by 4 to count int values,
        // while the loop below walks width*height entries.
        size = tfmDesc.size / 4;

        // Allouer tabTFMFull si besoin
        if (tabTFMFull == null || tabTFMFull.length != size) {
            tabTFMFull = new int[size];
        }

        // On récupère l'image TFM de la donnée indiquée par dataIndexerCscan.numDataToDrawAmplitude
        ByteBufferUtil.get(tabTFMFull, 0, size, outDesc.fifoData.buff, tfmDesc.offset);

        // tabVal is an inherited field, zeroed and reused when its length already matches 2*width,
        // so the returned array is shared between acquisition calls.
        if (tabVal != null && tabVal.length == imageW * 2) {
            Arrays.fill(tabVal, 0);
        } else {
            tabVal = new int[imageW * 2];
        }

        int valAmpl;
        // Pour chaque colonne : profondeur et amplitude du maximum
        for (int y = 0; y < imageH; y++) {
            int offset = imageW * y;
            for (int x = 0; x < imageW; x++) {
                valAmpl = Math.abs(tabTFMFull[offset + x]);
                if (valAmpl > tabVal[2 * x + 1]) {
                    tabVal[2 * x] = y;
                    tabVal[2 * x + 1] = valAmpl;
                }
            }
        }
        return tabVal;
    }
}
