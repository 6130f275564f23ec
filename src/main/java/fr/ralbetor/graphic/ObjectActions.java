package fr.ralbetor.graphic;

import fr.ralbetor.javax.swing.DAbstractAction;

/**
 * A graphic object offering actions in the menu of a view.
 */
public interface ObjectActions {

	/**
	 * @param pv the view the menu is shown in.
	 * @return the actions, or null.
	 */
	public DAbstractAction[] getObjectActions(PanelView pv);
}
