package fr.m2m.palette.catalog;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre des palettes binaires (*.bin) du sélecteur de palette.
 * La description se termine par l'extension entre parenthèses, lue par PaletteChooser.
 */
public class PaletteBinFileFilter extends FileFilter {

    public static final String EXTENSION = "bin";

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + EXTENSION);
    }

    @Override
    public String getDescription() {
        return "Palette binaire (" + EXTENSION + ")";
    }
}
