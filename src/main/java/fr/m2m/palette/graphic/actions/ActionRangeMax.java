/*
 * Menu item with a text field for the palette's upper bound, shown in the selected unit. The field
 * is filled by converting the palette max, and releasing Enter or activating the item converts the
 * typed value back and sets it.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.IPaletteMenuItem;
import fr.m2m.palette.graphic.MenuItem;
import fr.m2m.palette.graphic.unit.AbstractUnit;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

public class ActionRangeMax extends AbstractAction{

	/**
	 * Unit fixed at construction; its converter maps between stored palette values and the values
	 * shown.
	 */
	AbstractUnit unit;
	
	public ActionRangeMax(AbstractUnit selectedUnit){
		super();
		this.unit = selectedUnit;
		resetAfterAction = true;
	}
	@Override
	public String getDisplayText(){
		return "Seuil Max";
	}
	
	JTextField max;
	@Override
	public void doAction(Palette palette) {
		// Takes the item's first child, the field added in getMenuItem.
		JTextField min  = (JTextField) menuItem.getComponent(0);
		// The text is parsed as a double, so input such as "1,5" throws NumberFormatException;
		// revert must return a Double for the cast to succeed.
		palette.setMax((Double) unit.getConverter().revert(new Double(Double.parseDouble(min.getText()))));
		((IPaletteMenuItem) menuItem).getPalette().reseted();
	}
	
	public JMenuItem getMenuItem(final Palette palette){
		final MenuItem im = new MenuItem(this.getDisplayText());
		im.setIcon(this.getIcon());
		im.setLayout(new FlowLayout(FlowLayout.RIGHT,5,5));
		// The field shows the max at build time and is refreshed only when the item is built
		// again.
		max = new JTextField(unit.getConverter().convert(new Double(palette.getMax())).toString());
		max.setMargin(new Insets(0,20,0,20));
		max.addKeyListener(new KeyAdapter(){

			public void keyReleased(KeyEvent arg0){
				// 10 is the Enter key code.
				if(arg0.getKeyCode()==10){
					doAction(palette);
				}
			}
			
		});
		im.add(max);
		im.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0){
				doAction(palette);
			}
			
		});
		this.menuItem = im;
		return im;
	}

	
}
