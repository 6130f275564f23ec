/*
 * Builds the right-click menu of a palette view. The constructor takes the Palette from the
 * renderer and fills the action list, and build() turns each IAction into a menu item bound to
 * that Palette. Actions are created once per menu, while build() clears the menu and recreates
 * every item, so it can be called again to refresh values shown in the items. Each action keeps
 * the item it last produced, and several actions use it in doAction to reach their popup, its
 * invoker or their own text field.
 */
package fr.m2m.palette.graphic;

import fr.m2m.palette.Palette;
import fr.m2m.palette.exemples.ActionBW;
import fr.m2m.palette.graphic.actions.ActionClipBoard;
import fr.m2m.palette.graphic.actions.ActionCopy;
import fr.m2m.palette.graphic.actions.ActionEdit;
import fr.m2m.palette.graphic.actions.ActionFullScreen;
import fr.m2m.palette.graphic.actions.ActionLink;
import fr.m2m.palette.graphic.actions.ActionOpen;
import fr.m2m.palette.graphic.actions.ActionRangeMax;
import fr.m2m.palette.graphic.actions.ActionRangeMin;
import fr.m2m.palette.graphic.actions.ActionRemoveLinks;
import fr.m2m.palette.graphic.actions.ActionReset;
import fr.m2m.palette.graphic.actions.ActionSave;
import fr.m2m.palette.graphic.actions.ActionSaveAs;
import fr.m2m.palette.graphic.actions.ActionStandard;
import fr.m2m.palette.graphic.actions.ActionSymetric;
import fr.m2m.palette.graphic.actions.ActionThreshold;
import fr.m2m.palette.graphic.actions.IAction;

import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * Menu affiché lors de l'appel au PopupMenu
 */
public class PopupMenu extends JPopupMenu{

	private static final long serialVersionUID = 3098350378937466510L;

	/**
	 * Actions in menu order; build() walks this list, so a list given to setActions takes effect
	 * on the next build.
	 */
	protected ArrayList<IAction> actions = new ArrayList<IAction>();
	
	/**
	 * @return the actions
	 */
	public ArrayList<IAction> getActions() {
		return actions;
	}

	/**
	 * @param actions the actions to set
	 */
	public void setActions(ArrayList<IAction> actions) {
		this.actions = actions;
	}

	/**
	 * Palette of the renderer at construction time; every item made by build() is bound to this
	 * instance.
	 */
	private final Palette palette;

	public PopupMenu(PaletteRenderer renderer){
		palette = renderer.getRenderer().getPalette();
		addActions(renderer);
	}

	/**
	 * Adds the actions in display order. The two range actions keep the unit selected when the
	 * menu is created, so they do not see a later change of unit.
	 */
	protected void addActions(PaletteRenderer renderer){
		actions.add(new ActionRangeMin(renderer.getUnitManager().getSelectedUnit()));
		actions.add(new ActionRangeMax(renderer.getUnitManager().getSelectedUnit()));
		actions.add(new ActionReset());
		actions.add(new ActionFullScreen());
		actions.add(new ActionClipBoard());
		actions.add(new ActionSaveAs());
		actions.add(new ActionBW());
		actions.add(new ActionSymetric());
		actions.add(new ActionThreshold());
		actions.add(new ActionOpen());
		actions.add(new ActionSave());
		actions.add(new ActionEdit());
		actions.add(new ActionCopy());
		actions.add(new ActionLink());
		actions.add(new ActionRemoveLinks());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void build(){

		// Clears the previous items so repeated builds do not stack duplicates.
		removeAll();
		for (IAction action : actions) {
			AbstractButton item = action.getMenuItem(palette);
			// Each item gets a fresh DefaultButtonModel in place of the model it was created with.
			item.setModel(new DefaultButtonModel());
			this.add(item);
		}
		
		// Submenu with the standard and full-screen display modes as radio items; the ButtonGroup
		// lets only one be selected at a time.
		JMenu menuItem = new JMenu("affichage");
		
		ClassLoader classloader = getClass().getClassLoader();
		URL url = classloader.getResource("fr/m2m/ressources/icons/default.png");
		menuItem.setIcon(new ImageIcon(url));
		
		ButtonGroup group = new ButtonGroup();
		// The cast requires that the action's getMenuItem return a JRadioButtonMenuItem; any other
		// type throws ClassCastException here.
		JRadioButtonMenuItem item = (JRadioButtonMenuItem)new ActionStandard().getMenuItem(palette);
		item.setMnemonic('C');
		group.add(item);
		menuItem.add(item);

        item = (JRadioButtonMenuItem)new ActionFullScreen().getMenuItem(palette);
        group.add(item);
        menuItem.add(item);
        
        this.add(new TextMenuItem("Test"));
		

	}
}
