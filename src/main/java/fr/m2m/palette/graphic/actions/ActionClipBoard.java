/*
 * Replaces the palette of the renderer that opened the popup with a Palette taken from the system
 * clipboard. getMenuItem is overridden with its own listener, so the base class's doAction,
 * changedExternal call and resetAfterAction are not used, and this.menuItem is not set.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.MenuItem;
import fr.m2m.palette.graphic.PaletteRenderer;
import fr.m2m.palette.graphic.PopupMenu;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JMenuItem;

public class ActionClipBoard extends AbstractAction implements ClipboardOwner{

	public ActionClipBoard(){
		super();
	}
	
	@Override
	public String getDisplayText(){
		return "Presse papier";
	}
	
	public void lostOwnership(Clipboard clipboard, Transferable contents){
		
	}
	
	
	public JMenuItem getMenuItem(Palette palette){
		final MenuItem im = new MenuItem(this.getDisplayText());
		im.setIcon(this.getIcon());
		im.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0){
				Clipboard systemClipboard = Toolkit.getDefaultToolkit ().getSystemClipboard();
				// The clipboard is read on each click, so the latest content is used.
				Transferable transfert = systemClipboard.getContents(this);
				try {
					// Flavor built from the Palette class; content not offered in it raises
					// UnsupportedFlavorException, which is printed and leaves the palette
					// unchanged.
					DataFlavor dataFlavor = new DataFlavor(Palette.class,"Palette Object");
					if(transfert.getTransferData(dataFlavor) instanceof Palette){
						// The item's parent must be the PopupMenu and its invoker a
						// PaletteRenderer, or these casts throw; the target is the renderer's
						// current palette, not the one passed to getMenuItem.
						PopupMenu popupMenu = (PopupMenu) im.getParent();
						PaletteRenderer cb = (PaletteRenderer) popupMenu.getInvoker();
						cb.getRenderer().getPalette().setEqualTo((Palette) transfert.getTransferData(dataFlavor));
					}
				} catch (UnsupportedFlavorException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			
		});
		return im;
	}
	
}
