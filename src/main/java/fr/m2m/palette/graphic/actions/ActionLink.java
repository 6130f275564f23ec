/*
 * Rebuilds the links between palettes of network items chosen in a dialog. On OK, every palette of
 * every Net item first loses its links; then each palette of each selected item is linked to every
 * palette of every selected item, itself included.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.tools.net.ItemSelectorDialog;
import fr.m2m.palette.tools.net.Net;
import fr.m2m.palette.tools.net.NetItem;

import java.util.ArrayList;
import java.util.Iterator;

public class ActionLink extends AbstractAction{

	public ActionLink(){
		super();
	}
	
	@Override
	public String getDisplayText(){
		return "Link palette";
	}

	public void doAction(Palette palette) {
		final boolean[] validated = {false};
		// onOkButton records the confirmation in a one-element array, because the anonymous class
		// cannot assign a local boolean.
		ItemSelectorDialog dlg = new ItemSelectorDialog(properties.getProperty("GradientPaletteUtil.linkpalettetitle")){
			@Override
			protected void onOkButton(){
				validated[0] = true;
			}
		};
		dlg.setVisible(true);
		// Cancelled or closed: the existing links are kept.
		if(!validated[0])
			return;
	    ArrayList<NetItem> itemlist = Net.getInstance().getItems();
		Palette p2;
		if(itemlist != null)
			for(NetItem i:itemlist)
				for(Iterator<Palette> it = java.util.Arrays.asList(i.getPalettes()).iterator();it.hasNext();){
					p2 = it.next();
					p2.removeLink();
				}
		
		// A null selection after OK leaves every palette unlinked.
		ArrayList<NetItem> list = dlg.getSelectedItems();
		if(list == null)
			return;
		
		// With items A and B holding one palette each, setLink is called for A-A, A-B, B-A and
		// B-B.
		for(NetItem i1:list)
			for(NetItem i2:list){
				for(Iterator<Palette> it = java.util.Arrays.asList(i1.getPalettes()).iterator();it.hasNext();){
					palette = it.next();
					for(Iterator<Palette> it2 = java.util.Arrays.asList(i2.getPalettes()).iterator();it2.hasNext();){
						p2 = it2.next();
						palette.setLink(p2);
					}
				}
			}
		
	}
	
}
