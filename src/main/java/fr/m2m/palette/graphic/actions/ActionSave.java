/*
 * Asks for a destination file in the configured palette directory and writes the palette there
 * through Catalog.Save, after giving the file name a .pal.xml ending.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.catalog.Catalog;
import fr.m2m.palette.catalog.PaletteChooser;
import fr.m2m.palette.tools.PaletteOptions;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

public class ActionSave extends AbstractAction{

	public ActionSave(){
		super();
	}

	@Override
	public String getDisplayText(){
		return "Save";
	}
	
	@Override
	public ImageIcon getIcon(){
		ClassLoader classloader = getClass().getClassLoader();
		URL url = classloader.getResource("fr/m2m/ressources/icons/Save24.gif");
		return new ImageIcon(url);
	}
	
	@Override
	public void doAction(Palette palette){
		
        PaletteChooser fc = new PaletteChooser();
		fc.setCurrentDirectory(new File(PaletteOptions.getPath()));
        int returnVal = fc.showSaveDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           try {
        	   String path = fc.getSelectedFile().getAbsolutePath();
        	   // Names ending in pal.xml or bin are kept. Otherwise "a.xml" becomes "a.pal.xml",
        	   // and a name with no .xml, such as "a", becomes "a.pal.xml".
        	   if(path.endsWith("pal.xml")||path.endsWith("bin"))
        		   ;
        	   else if(path.endsWith(".xml"))
        		   path = path.replace(".xml", ".pal.xml");
        	   else
        		   path+=".pal.xml";
				// I/O or marshalling errors are printed and reported to the user in a message
				// dialog.
				Catalog.Save(path,palette);
			} catch (JAXBException e) {
				e.printStackTrace();
				// The error dialog is titled with the action label, so the user sees which action
				// failed.
				JOptionPane.showMessageDialog(null, "The palette could not be saved: " + e.getMessage(), getDisplayText(), JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "The palette could not be saved: " + e.getMessage(), getDisplayText(), JOptionPane.ERROR_MESSAGE);
			}
        }
	}	
	
}
