package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

/**
 * Classe définissant une action
 * 
 */
public interface IAction {

  /**
   * Classpath folder of the action icons.
   */
  public static final String ICONS_ROOT = "fr/m2m/ressources/icons/";
	
	/**
	 * Texte de la ligne de menu correspondant l'action
	 */
	public String getDisplayText();

	/**
   * Icône associée à l'action
   */
	public ImageIcon getIcon();
	
	/**
	 * Prétraitement à effectuer pour l'action
	 */
	public void doAction(Palette palette);
	
  /**
   * Builds the menu entry that runs this action on the given palette.
   */
  public AbstractButton getMenuItem(final Palette palette);
	
}
