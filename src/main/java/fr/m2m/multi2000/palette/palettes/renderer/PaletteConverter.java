/*
 * Converts a gradient palette description into a PaletteEx and copies its bounds, end colours and
 * segmentations onto an existing palette. convertPalette builds a new PaletteEx: it chooses the
 * dynamic range and thresholds, copies the symmetric and log flags, forces fullscreen off, and
 * adds the threshold mode only for GradientPaletteEx input. It also turns each gradient segment
 * and particular value into its PaletteEx counterpart. importPalette calls convertPalette, then
 * copies the six bounds and colours, plus the segmentation list when the target is itself a
 * PaletteEx. Options and particular values are not copied onto the target.
 */
package fr.m2m.multi2000.palette.palettes.renderer;

import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpalette.GradientSegmentXml;
import fr.ralbetor.palette.gradientpalette.ParticularValuesXml;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.m2m.palette.OptionsManager;
import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.extended.particularvalues.ParticularValue;
import fr.m2m.palette.extended.segmentation.ValueSegmentation;

import java.awt.Color;

public class PaletteConverter {

    static void importPalette(GradientPaletteEx gradientPaletteEx, Palette target) {

        PaletteEx pal = PaletteConverter.convertPalette(gradientPaletteEx);

        target.setDynamicMin(pal.getDynamicMin());
        target.setDynamicMax(pal.getDynamicMax());
        target.setMin(pal.getMin());
        target.setMax(pal.getMax());
        target.setFirst(pal.getFirst());
        target.setLast(pal.getLast());

        // The segmentation manager is reached through PaletteEx, so a plain Palette target
        // receives only the bounds and the end colours.
        if (target instanceof PaletteEx) {
            ((PaletteEx) target).getSegmentationManager().setSegmentations(
                    pal.getSegmentationManager().getSegmentations());
        }
    }

    public static PaletteEx convertPalette(GradientPalette gradientPalette) {
        PaletteEx pal = new PaletteEx();

        // A range of 0..0 is treated as unset and replaced by the full signed 16-bit range,
        // -32768..32767.
        if (gradientPalette.getRangeMin() == 0 && gradientPalette.getRangeMax() == 0) {
            pal.setDynamicMin(-32768);
            pal.setDynamicMax(32767);
        }
        else {
            pal.setDynamicMax(gradientPalette.getRangeMax());
            pal.setDynamicMin(gradientPalette.getRangeMin());
        }

        // With both thresholds at 0, the display bounds follow the dynamic range set just above,
        // so that range must be chosen first. Otherwise max comes from getSeuilMax and min is set
        // to 0 whatever getSeuilOrigine holds.
        if (gradientPalette.getSeuilOrigine() == 0 && gradientPalette.getSeuilMax() == 0) {
            pal.setMax(pal.getDynamicMax());
            pal.setMin(pal.getDynamicMin());
        }
        else {
            pal.setMax(gradientPalette.getSeuilMax());
            pal.setMin(0);
        }

        pal.getOptionsManager().getOptions().put(OptionsManager.SYMMETRIC, gradientPalette.getSymetrique());
        pal.getOptionsManager().getOptions().put(OptionsManager.LOG, gradientPalette.getLogarithmic());

        pal.getOptionsManager().getOptions().put(OptionsManager.FULLSCREEN, false);

        // Only GradientPaletteEx carries a threshold mode, so other inputs get no THRESHOLD entry.
        if (gradientPalette instanceof GradientPaletteEx) {
            GradientPaletteEx gradientPaletteEx = (GradientPaletteEx) gradientPalette;
            pal.getOptionsManager().getOptions().put(OptionsManager.THRESHOLD, gradientPaletteEx.getModeSeuil());
        }

        // Each segment adds one ValueSegmentation at its seuil1 with its color1. The first colour
        // is the first segment's color1 and the last colour is the last segment's color2. For
        // example, three segments give three segmentations, and the final color2 is kept only as
        // the last colour.
        if (gradientPalette.getGradientSegmentXmlsLength() > 0) {
            pal.setFirst(gradientPalette.getGradientSegmentXmls()[0].getColor1());

            // Cleared first so that the list holds exactly the imported segments, whatever the new
            // PaletteEx started with.
            pal.getSegmentationManager().getSegmentations().clear();
            for (GradientSegmentXml segment : gradientPalette.getGradientSegmentXmls()) {
                ValueSegmentation segmentation = new ValueSegmentation((float) segment.getSeuil1(), segment.getColor1());
                pal.getSegmentationManager().addSegmentation(segmentation);

            }
            pal.setLast(gradientPalette.getGradientSegmentXmls()[gradientPalette.getGradientSegmentXmlsLength() - 1]
                        .getColor2());
        }
        else {
            // Without segments both end colours fall back to black, and the segmentation list
            // stays as the new PaletteEx created it.
            pal.setFirst(Color.black);
            pal.setLast(Color.black);
        }

        // Particular values are replaced only when the source has some. Each one takes the index
        // as its value, the colour as an RGB int, and the index's decimal text as its third
        // argument, so index 7 gives "7".
        if (gradientPalette.getParticularValuesXmlsLength() > 0) {
            pal.getParticularValuesManager().getParticularValues().clear();

            for (ParticularValuesXml value : gradientPalette.getParticularValuesXmls()) {
                ParticularValue partValue = new ParticularValue(value.getIndice(), value.getColor().getRGB(),
                            Integer.toString(value.getIndice()));
                pal.getParticularValuesManager().getParticularValues().add(partValue);

            }
        }

        return pal;
    }
}
