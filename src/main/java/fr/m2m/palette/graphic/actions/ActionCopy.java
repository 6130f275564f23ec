/*
 * Copies the given palette onto the palettes of the network items the user picks in a dialog whose
 * title comes from the editor properties.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.tools.net.ItemSelectorDialog;
import fr.m2m.palette.tools.net.NetItem;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Iterator;

public class ActionCopy extends AbstractAction implements ClipboardOwner{

	public ActionCopy(){
		super();
	}
	
	@Override
	public String getDisplayText(){
		return "Copier la palette";
	}

	@Override
	public void doAction(Palette palette) {
		ItemSelectorDialog dlg = new ItemSelectorDialog(properties.getProperty("ItemSelectorDialog.copypalettetitle"));
		dlg.setVisible(true);
		ArrayList<NetItem> list = dlg.getSelectedItems();
		
		// A null selection copies nothing.
		if(list == null)
			return;
		
		Palette p;
		
		for(NetItem i:list)
			for(Iterator<Palette> it = java.util.Arrays.asList(i.getPalettes()).iterator();it.hasNext();){
				p = it.next();
				// Skips the source by identity so it is not copied onto itself; every other
				// palette of each chosen item receives setEqualTo(palette).
				if(p != palette)
					p.setEqualTo(palette); 
			}
		
	}
	
	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
		
	}
	
}
