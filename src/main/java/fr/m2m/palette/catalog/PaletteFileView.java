package fr.m2m.palette.catalog;

import fr.m2m.palette.Palette;

import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;
import javax.xml.bind.JAXBException;

/**
 * Vue de création de l'icône représentative d'une palette dans le sélecteur de palette
 *
 */
public class PaletteFileView extends FileView {
    
    public PaletteFileView() {
        super();
    }
    
    /**
     * Retourne l'icône associée à un fichier en construisant la palette et en appelant Catalog.createIcon
     * @see Catalog#createIcon
     */
    public Icon getIcon(File f) {
        // Directories keep the chooser's default icon.
        if(f.isDirectory()) {
            return null;
        }
        
        String name = f.getName();    
        // With no dot, pos is -1 and ext is the whole name, so a file named "bin" is accepted too.
        int pos = name.lastIndexOf('.');
        
        String ext = name.substring(pos+1);
        if(!(ext.equals("bin")) && !(name.endsWith(".pal.xml")))  {
            return null;
        }
        
        // The file is read on every icon request; a failed load leaves palette null, and
        // createIcon then returns null.
        Palette palette = null;
        try {
            palette = Catalog.Open(f.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JAXBException e) {
            e.printStackTrace();
        }
        return Catalog.createIcon(palette);
    }
}
