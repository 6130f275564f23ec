package fr.m2m.palette.catalog;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre des images de palette (*.bmp), format dans lequel la palette est enregistrée en image.
 */
public class PaletteImageFileFilter extends FileFilter {

    public static final String EXTENSION = "bmp";

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + EXTENSION);
    }

    @Override
    public String getDescription() {
        return "Image (" + EXTENSION + ")";
    }
}
