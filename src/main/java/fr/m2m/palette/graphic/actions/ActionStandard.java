/*
 * Menu action that leaves full-screen display. It turns the "Fullscreen" option off on the palette
 * shown by the renderer that opened the menu, then resets that palette.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.OptionMenuItem;
import fr.m2m.palette.graphic.PaletteRenderer;
import fr.m2m.palette.graphic.PopupMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;

public class ActionStandard extends AbstractAction {
	@Override
	public String getDisplayText() {
		return "Standard";
	}

	@Override
	public void doAction(Palette palette) {
		
		// The palette argument is ignored. The renderer is reached by walking up from this item's
		// popup to the enclosing PopupMenu, whose invoker must be a PaletteRenderer or the casts
		// fail.
		PopupMenu menu=(PopupMenu)((JPopupMenu)menuItem.getParent()).getInvoker().getParent();
		PaletteRenderer renderer=(PaletteRenderer)menu.getInvoker();
		palette=renderer.getRenderer().getPalette();
		menuItem.setSelected(!menuItem.isSelected());
		palette.getOptionsManager().getOptions().put("Fullscreen", false);
		palette.reseted();
	}
	
	@Override
  public AbstractButton getMenuItem(final Palette palette){
    OptionMenuItem menuItem=new OptionMenuItem(getDisplayText());
    menuItem.setIcon(getIcon());
    menuItem.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e) {
        doAction(palette);
        menuItem.getPalette().changedExternal();
        if(resetAfterAction){
        	menuItem.getPalette().reseted();
        }
      }});
    this.menuItem=menuItem;
    return menuItem;
	}

}
