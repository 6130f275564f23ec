/*
 * Opens a modal editor on the palette and, when the user confirms with OK, copies the edited
 * palette into the palette of the renderer that opened the popup.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.PaletteRenderer;
import fr.m2m.palette.graphic.PopupMenu;
import fr.m2m.palette.graphic.editor.Editor;
import fr.m2m.palette.graphic.editor.ExtendedEditor;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class ActionEdit extends AbstractAction{

	public ActionEdit(){
		super();
	}
	
	@Override
	public String getDisplayText(){
		return "Editer la palette";
	}
	
	@Override
	public ImageIcon getIcon(){
		ClassLoader classloader = getClass().getClassLoader();
		URL url = classloader.getResource("fr/m2m/ressources/icons/palette2.png");
		return new ImageIcon(url);
	}
	
	Palette temp = null;
	
	@Override
	public void doAction(Palette palette){
		
		// Requires getMenuItem to have run and the item to sit in a PopupMenu invoked from a
		// PaletteRenderer.
		PopupMenu popupMenu = (PopupMenu) menuItem.getParent();
		renderer = (PaletteRenderer) popupMenu.getInvoker();

		JDialog dlg = new ExtendedEditor(palette);
		dlg.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		// Modal, so setVisible blocks until the dialog is hidden and the result can be read right
		// after.
		dlg.setModal(true);
		dlg.setLocationRelativeTo(null);
		dlg.setVisible(true);
		// Any result other than OK leaves the renderer's palette untouched.
		switch(((Editor)dlg).getResult()){
			case OK :
				temp = ((Editor)dlg).getPalette();
				renderer.getRenderer().getPalette().setEqualTo(temp);
				break;
			default:
				break;
		}
		// The dialog only hides on close, so it is disposed here once its result has been read.
		dlg.dispose();
		dlg=null;
	}	
	
	PaletteRenderer renderer = null;
}
