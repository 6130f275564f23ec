package fr.m2m.palette.catalog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;

/**
 * Sélecteur de palette.
 * Les palettes XML et les palettes binaires proposées à la sélection sont visualisables à leur chargement.
 *
 */
public class PaletteChooser extends JFileChooser {
    
    /*----------------------
     * Constantes
     ---------------------*/
    
    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -4968511919024784855L;
    
    /*----------------------
     * Attributs
     ---------------------*/
    
    /**
     * Liste des vues de palettes associées par types
     */
    private final HashMap<String,FileView> paletteViewers = new HashMap<String,FileView>();
    
    /*----------------------
     * Constructeur
     ---------------------*/
    
    /**
     * Construction de base d'un PaletteChooser
     */
    public PaletteChooser() {
        super();
        // Without the accept-all filter, only the binary and XML palette filters can be chosen.
        this.setAcceptAllFileFilterUsed(false);
        this.addChoosableFileFilter(new PaletteBinFileFilter());
        this.addChoosableFileFilter(new PaletteXmlFileFilter());
        // This view lasts only until the filter changes; after that the view comes from
        // paletteViewers.
        this.setFileView(new PaletteFileView());
        
        // filterListener is already set here, because field initializers run after super() and
        // before the rest of the constructor.
        this.addPropertyChangeListener("fileFilterChanged", filterListener);
    } 
    
    /*----------------------
     * Accesseurs
     ---------------------*/
    
    /**
     * Accesseur en lecture à l'attribut "paletteViewers"
     * @return liste des vues de palettes associées par types
     */
    public HashMap<String, FileView> getPaletteViewers() {
        return paletteViewers;
    }

    
    /*----------------------
     * Listeners
     ---------------------*/
    
    /**
     * Lanceur d'évènement lors du choix d'un filtre
     */
    PropertyChangeListener filterListener =  new  PropertyChangeListener () {
        public void propertyChange(PropertyChangeEvent evt) {
            // Takes the text between the first "(" and the next ")" of the description; e.g.
            // "Palettes (bin)" gives "bin", the key looked up in paletteViewers. The description
            // must contain "(", or the second nextElement throws.
            FileFilter fileFilter = (FileFilter)evt.getNewValue();
            String description = fileFilter.getDescription();
            StringTokenizer tokenizer = new StringTokenizer(description,"(");
            
            
            if(tokenizer.hasMoreElements()) {
                description = (String)tokenizer.nextElement();
                description = (String)tokenizer.nextElement();
            }
            
            tokenizer = new StringTokenizer(description,")");
            String extension = null;
            if(tokenizer.hasMoreElements()) {
                extension = (String)tokenizer.nextElement();
            }
            
            // A key with no entry gives a null view; the map starts empty and is filled through
            // getPaletteViewers.
            PaletteChooser.this.setFileView(paletteViewers.get(extension));
            PaletteChooser.this.repaint();
        }
    };   
    
}
