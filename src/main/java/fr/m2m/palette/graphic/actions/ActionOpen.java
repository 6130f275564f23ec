/*
 * Lets the user pick a palette file, starting in the configured palette directory, loads it
 * through Catalog, and copies the loaded palette into the palette of the renderer that opened the
 * popup.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.catalog.Catalog;
import fr.m2m.palette.catalog.PaletteChooser;
import fr.m2m.palette.graphic.PaletteRenderer;
import fr.m2m.palette.graphic.PopupMenu;
import fr.m2m.palette.tools.PaletteOptions;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.xml.bind.JAXBException;

public class ActionOpen extends AbstractAction{

	public ActionOpen(){
		super();
	}
	
	@Override
	public String getDisplayText(){
		return "Open";
	}
	
	@Override
	public ImageIcon getIcon(){
		ClassLoader classloader = getClass().getClassLoader();
		URL url = classloader.getResource("fr/m2m/ressources/icons/Open24.gif");
		return new ImageIcon(url);
	}
	
	Palette temp = null;
	
	@Override
	public void doAction(Palette palette){
		
		// Requires getMenuItem to have run and the popup to be invoked from a PaletteRenderer; the
		// renderer's palette, not the parameter, is updated.
		PopupMenu popupMenu = (PopupMenu) menuItem.getParent();
		PaletteRenderer cb = (PaletteRenderer) popupMenu.getInvoker();

		// forget any palette loaded by a previous call
		temp = null;
        PaletteChooser fc = new PaletteChooser();
		fc.setCurrentDirectory(new File(PaletteOptions.getPath()));
        int returnVal = fc.showOpenDialog(null);
        // Cancelling leaves temp null, so the check below skips the copy.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           try {
				temp = Catalog.Open(fc.getSelectedFile().getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JAXBException e) {
				e.printStackTrace();
			}
        }
        if(temp!=null)
			cb.getRenderer().getPalette().setEqualTo(temp);
	}	
	
}
