/*
 * Toggles the FULLSCREEN option in the palette's options manager and cycles the item label between
 * the two display texts.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.OptionsManager;
import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.OptionMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.AbstractButton;

public class ActionFullScreen extends AbstractAction{

	String[] displayTexts = new String[]{"Standard","Plein Ecran"};
	/**
	 * Index into displayTexts that doAction advances: 0 becomes (0+1)%2 = 1, then (1+1)%2 = 0. The
	 * label is read only when getMenuItem runs, so the new text shows after the next build.
	 */
	int displayIndex = 0;
	public ActionFullScreen(){
		super();
	}
	
	@Override
	public String getDisplayText(){
		return "Affichage: "+ displayTexts[displayIndex];
	}
	
	public void doAction(Palette palette) {
		
		displayIndex = (displayIndex+1)%displayTexts.length;
		Map<String, Boolean> options = palette.getOptionsManager().getOptions();
		// Flips the stored flag; the map must already hold FULLSCREEN, since unboxing a missing
		// entry throws NullPointerException.
		options.put(OptionsManager.FULLSCREEN, !options.get(OptionsManager.FULLSCREEN));
		palette.changedExternal();
		palette.reseted();
		
	}
	
	public AbstractButton getMenuItem(final Palette palette){
		// Uses OptionMenuItem instead of MenuItem; the listener otherwise matches the base class.
		final OptionMenuItem im = new OptionMenuItem(this.getDisplayText());
		im.setIcon(this.getIcon());
		im.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0){
				doAction(palette);
				im.getPalette().changedExternal();
				if(resetAfterAction)
					im.getPalette().reseted();
			}
			
		});
		this.menuItem = im;
		return im;
	}
	
}
