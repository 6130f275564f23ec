/*
 * Base action for the popup menu: it loads the editor properties, gives a default label and icon,
 * and wraps doAction in a menu item bound to a Palette. Subclasses override getDisplayText,
 * getIcon and doAction, and those needing their own widget or listener also override getMenuItem.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class AbstractAction implements IAction {

	/**
	 * Loaded in the constructor from the system class loader; on an IOException the error is
	 * printed and the properties stay empty.
	 */
	protected Properties properties = new Properties();
	/**
	 * Last item made by getMenuItem; null until then, so subclasses that read it in doAction need
	 * getMenuItem to have run first.
	 */
	protected JMenuItem menuItem;
	/**
	 * When true, the listener also calls reseted() on the item's palette after changedExternal().
	 */
	protected boolean resetAfterAction;
	public AbstractAction(){
		try {
			properties.load(ClassLoader.getSystemResourceAsStream("fr/m2m/ressources/editor.properties"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String getDisplayText(){
		return "";
	}
	
	public ImageIcon getIcon(){
		ClassLoader classloader = getClass().getClassLoader();
		URL url = classloader.getResource("fr/m2m/ressources/icons/default.png");
		return new ImageIcon(url);
	}
	
	public void doAction(Palette palette){
		// Default for actions with no behaviour of their own: activating their item throws.
		throw new RuntimeException("code not writen");
	}
	
	public AbstractButton getMenuItem(final Palette palette){
		final MenuItem im = new MenuItem(getDisplayText());
		im.setIcon(this.getIcon());
		im.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0){
				doAction(palette);
				// After doAction, the palette held by the MenuItem is told of the external change.
				im.getPalette().changedExternal();
				if(resetAfterAction)
					im.getPalette().reseted();
			}
			
		});
		this.menuItem = im;
		return im;
	}
	
}
