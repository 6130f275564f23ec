/*
 * Reads a palette's range and name so that values can be mapped from a 0 to 1 fraction into that
 * range and back to a 0 to 100 percentage, and records whether the name marks it with the _ATT
 * suffix.
 */
package fr.callarex.paletteeditor;

import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;

class PaletteDbLinearOptions {

    private final GradientPaletteEx gradientPaletteEx;
    private double rangeMin;
    private double rangeMax;
    private boolean isDbLinear;

    public PaletteDbLinearOptions(final GradientPaletteEx gradientPaletteEx) {
        this.gradientPaletteEx = gradientPaletteEx;
        initOptions();
    }

    private void initOptions() {
        if (gradientPaletteEx == null) {
            return;
        }
        // Stored range values are scaled by 100 / 32767, so 32767 gives 100 and 16383.5 gives 50.
        rangeMin = gradientPaletteEx.getRangeMin() * 100.0 / 32767.0;
        rangeMax = gradientPaletteEx.getRangeMax() * 100.0 / 32767.0;
        final String name = gradientPaletteEx.getNom();
        if (name != null && name.lastIndexOf("_") >= 0) {
            final String value = name.substring(name.lastIndexOf("_"), name.length());
            // Only a name ending in _ATT after its last underscore sets the flag; a null palette
            // leaves both range values at zero and the flag false.
            if (value.equals("_ATT")) {
                isDbLinear = true;
            }
        }
    }

    public double convert(final double val /* 0-1 */) {
        final double tmp = ((rangeMax - rangeMin) * val) + rangeMin;
        return tmp;

    }

    public double convertInv(final double val /* 0-100 */) {
        // With a range of 20 to 60, convertInv(40) gives 0.5 and then 50, and convert(0.5) gives
        // back 40.
        double pct = (val - rangeMin) / (rangeMax - rangeMin);
        pct *= 100;
        return pct;
    }

    public boolean isDbLinear() {
        return isDbLinear;
    }
}
