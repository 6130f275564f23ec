/*
 * Shows a file chooser that lists only palette XML files of the same kind as the one being edited,
 * each with a small rendered preview as its icon. The kind is set from the dimension ids passed
 * in: distance when the first id is "D_profondeurNum", amplitude otherwise. Both the filter and
 * the file view parse each XML file into loadedGp. The filter rejects files of the other kind, and
 * the view paints the palette into one shared image used as the icon.
 */
package fr.callarex.paletteeditor;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.swingutil.XmlFileChooserReadWrite;
import fr.callarex.acquisitionviewer.PaletteEditorLocal;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;

public class GradientPaletteFileChooser extends JFileChooser {

	/**
	 * Gives the working directory that the chooser opens under, in its desk/palette subfolder.
	 */
	private transient XmlFileChooserReadWrite  xmlFsrw = XmlFileChooserReadWrite.getInstance();
	private final int TYPE_PALETTE_UNKNOWN    = 0;
	private final int TYPE_PALETTE_DISTANCE  = 1;
	private final int TYPE_PALETTE_AMPLITUDE = 2;
	
    GradientPaletteEx loadedGp;
	PaletteEditorLocal palette = null;
	
	int paletteType = TYPE_PALETTE_UNKNOWN;
	String[] paletteDimensionId = null;
	
	BufferedImage image = null;

	public GradientPaletteFileChooser() {
       super();
       paletteType = getTypePalette(paletteDimensionId);
       xmlFsrw.setWorkingDirectory(null);
       setCurrentDirectory(new File(xmlFsrw.getWorkingDirectory()+"//desk//palette"));
       setFileFilter(new CustomFileFilter());
       setFileView(new CustomFileView());
    }

	public GradientPaletteFileChooser(String[] dimensionId) {
	       super();
	       paletteDimensionId = dimensionId;
	       // The no-argument constructor takes the type of a null array, as here.
	       paletteType = getTypePalette(paletteDimensionId);
	       xmlFsrw.setWorkingDirectory(null);
	       setCurrentDirectory(new File(xmlFsrw.getWorkingDirectory()+"//desk//palette"));
	       setFileFilter(new CustomFileFilter());
	       setFileView(new CustomFileView());
	}

	private int getTypePalette(String[] dimensionId) {
		// Only two types come out: a null or empty array, or any other first id, gives amplitude.
		if (dimensionId!=null && dimensionId.length>0 && dimensionId[0].equals("D_profondeurNum")) {
			return TYPE_PALETTE_DISTANCE;
		}
		return TYPE_PALETTE_AMPLITUDE;
	}
	
	private boolean isXmlFile(File f) {
	    String fileName = f.getName();
        int i = fileName.lastIndexOf('.');
        // i > 0 rejects names starting with the dot, such as ".xml", and the upper bound rejects a
        // trailing dot. "Pal.XML" passes because the extension is lower-cased.
        if (i > 0 &&  i < fileName.length() - 1) {
        	if (fileName.substring(i + 1).toLowerCase().equals("xml")) {
        		return true;
        	}
        }
        return false;
	}
	
    private class CustomFileFilter extends FileFilter {

        public boolean accept(File f) {

            if (f.isDirectory()) {
                return true;
            }
            if (!isXmlFile(f)) {
            	return false;
            }
            
            // Read the gradientPalette
            try {
                XmlClassLoader loader = new XmlClassLoader();
                HashMap publicIdMap = new HashMap();
                // Lets the reader open files that declare the older palettedata public ID by
                // mapping it to the gradientpalette one.
                publicIdMap.put("-//FR.DELI//DTD palette.palettedata.gradientPalette_1_0//FR", "-//FR.DELI//DTD palette.gradientpalette.gradientPalette_1_0//FR");
                loader.setPublicIDToPublicIDMap(publicIdMap);

                XmlReader read = new XmlReader(loader);
                try {
					loadedGp  = (GradientPaletteEx) read.read(f.getAbsolutePath());
				} catch (Exception e) {
					// A file that fails to parse or is not a GradientPaletteEx is hidden without
					// any report.
					return false;
				}
                if (loadedGp==null) {
                	return false;
                }
                // Hides palettes whose dimension ids give a different type from this chooser's,
                // e.g. amplitude files in a distance chooser.
                if (getTypePalette(loadedGp.getDimensionsIds())!=paletteType) {
                	return false;
                }
            } catch (Exception e) {
    			System.out.println("er2: File = "+ f.getPath());
    			AppliException apl = new AppliException(e);
    			apl.process();
                return false;
            }
            return true;
        }

        //The description of this filter
        public String getDescription() {
            return "Palette (*.xml)";
        }
    }
    
    private class CustomFileView extends FileView {
        
        public Icon getIcon(File f) {
        	Icon icon = null;
        	if (f.isDirectory()) {
        		return null;
        	}
            if (!isXmlFile(f)) {
            	return null;
            }
            
            // Read the gradientPalette
            try {
                XmlClassLoader loader = new XmlClassLoader();
                HashMap publicIdMap = new HashMap();
                publicIdMap.put("-//FR.DELI//DTD palette.palettedata.gradientPalette_1_0//FR", "-//FR.DELI//DTD palette.gradientpalette.gradientPalette_1_0//FR");
                loader.setPublicIDToPublicIDMap(publicIdMap);
                XmlReader read = new XmlReader(loader);
                loadedGp  = (GradientPaletteEx) read.read(f.getAbsolutePath());
                if (loadedGp==null) {
                	return null;
                }
                // Sets 64 plages on the loaded palette before it is drawn into the preview.
                loadedGp.setNbPlages(64);
		        boolean inverse = false;
				// One PaletteEditorLocal is kept and re-modelled for each file, so icon requests
				// reuse it rather than building a renderer per file.
				if(palette == null)
					palette = new PaletteEditorLocal(inverse);
				palette.setBorderTop(0);
				palette.setBorderBottom(0);
				palette.setModel(loadedGp.getTableModel());
				palette.setSize(new Dimension(10,40));
            } catch (Exception e) {
                // Returning null lets the look and feel draw its default icon for files that fail
                // to load.
                return null;
            }
			if (image==null) {
				// The image is sized once from the 10x40 palette and then reused for every icon.
				image = new BufferedImage(palette.getSize().width, palette.getSize().height,BufferedImage.TYPE_INT_RGB);
			}
			palette.paint(image.getGraphics());
			icon = new ImageIcon(image);
            return icon;
        } 
    } 
}
