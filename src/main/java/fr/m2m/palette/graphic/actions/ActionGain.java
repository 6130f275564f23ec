/*
 * Menu item with an embedded text field for the palette gain in dB. Releasing Enter in the field
 * or activating the item parses the text, sets the gain, and notifies and resets the palette.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.MenuItem;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

public class ActionGain  extends AbstractAction{

	public ActionGain(){
		super();
		resetAfterAction = true;
	}
	@Override
	public String getDisplayText(){
		return "Gain (dB)";
	}
	
	@Override
	public void doAction(Palette palette) {
		// Relies on the gain field being the item's first child, as added in getMenuItem.
		JTextField value  = (JTextField) menuItem.getComponent(0);
		// Text that is not a float, such as "abc", makes parseFloat throw NumberFormatException
		// and the gain is left unchanged.
		palette.setGain(Float.parseFloat(value.getText()));
		palette.changedExternal();
		palette.reseted();
	}
	
	JTextField gain;
	public JMenuItem getMenuItem(final Palette palette){
		final MenuItem im = new MenuItem(this.getDisplayText());
		im.setIcon(this.getIcon());
		im.setLayout(new FlowLayout(FlowLayout.RIGHT,5,5));
		// The field shows the gain at build time and is refreshed only when the item is built
		// again.
		gain = new JTextField(new Float(palette.getGain()).toString());
		gain.setMargin(new Insets(0,20,0,20));
		gain.addKeyListener(new KeyAdapter(){

			public void keyReleased(KeyEvent arg0){
				// Key code 10 is VK_ENTER, so the gain is applied only when Enter is released.
				if(arg0.getKeyCode()==10){
					doAction(palette);
				}
			}
			
		});
		im.add(gain);
		im.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0){
				doAction(palette);
			}
			
		});
		this.menuItem = im;
		return im;
	}


}
