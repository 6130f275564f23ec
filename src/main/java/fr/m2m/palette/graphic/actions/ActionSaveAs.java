/*
 * Saves the on-screen look of the component that opened this action's popup menu as a BMP file.
 * The user picks a destination in a save dialog, and ".bmp" is added when the name lacks it. An
 * existing file is replaced only after the user confirms. The component is then printed into an
 * off-screen image, which ImageIO writes out.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.catalog.PaletteImageFileFilter;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class ActionSaveAs extends AbstractAction {

	@Override
	public String getDisplayText() {
		return "Enregistrer en tant qu'image";
	}

	@Override
	public void doAction(Palette palette) {
		JFileChooser dialog=new JFileChooser();
    dialog.setAcceptAllFileFilterUsed(false);
    // With the accept-all filter turned off, PaletteImageFileFilter is the only filter the dialog
    // offers.
    dialog.addChoosableFileFilter(new PaletteImageFileFilter());
		int result=dialog.showSaveDialog(null);
		if(result==JFileChooser.APPROVE_OPTION){
			File outputfile=null;
			// Any path ending in "bmp" is kept as typed, so "scale.bmp" stays as is while "scale"
			// becomes "scale.bmp".
			if(!dialog.getSelectedFile().getAbsolutePath().endsWith("bmp")){
				outputfile=new File(dialog.getSelectedFile().getAbsolutePath()+".bmp");
			}else{
				outputfile=new File(dialog.getSelectedFile().getAbsolutePath());
			}
			if(outputfile.exists()){
				int confirmDialog = JOptionPane.showConfirmDialog(menuItem, "Remplacer le fichier existant?");
				// Only an explicit yes goes on; no, cancel or closing the dialog leaves the
				// existing file untouched.
				if(confirmDialog!=JOptionPane.YES_OPTION){
					return;
				}
			}
			// The component to capture is the one on which the popup holding this menu item was
			// opened.
			Component component=((JPopupMenu)menuItem.getParent()).getInvoker();
      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice gd = ge.getDefaultScreenDevice();
      GraphicsConfiguration gc = gd.getDefaultConfiguration();
      // The image matches the component's current size, in the pixel layout of the default screen.
      BufferedImage image = gc.createCompatibleImage(component.getWidth(), component.getHeight());
      
			Graphics2D g=image.createGraphics();
			component.print(g);
			g.dispose();
			try {
				ImageIO.write(image, "bmp", outputfile);
			} catch (IOException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(menuItem, "Impossible d'enregistrer l'image : " + e.getMessage(), getDisplayText(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
