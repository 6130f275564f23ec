package fr.ralbetor.application.objet;

import fr.ralbetor.javax.swing.DAbstractAction;

/**
 * Objet qui decrit les actions que l'on peut lui appliquer.
 */
public interface ObjActionDescriptor {

	/** @return les actions generales de l'objet (menus, barres d'outils), ou null */
	public DAbstractAction[] getActionsGenerales();

	/** @return les actions proposees par l'interface (menu contextuel de l'objet), ou null */
	public DAbstractAction[] getActionsIhm();
}
