/*
 * Declares how an implementer supplies Swing components for an intro editor, for parameter editors
 * and for a display editor, each with names, and how the caller releases them. It also supplies
 * main-menu actions with their properties, the standard actions to inhibit, and a 3D viewer.
 */
package fr.m2m.pluginsinterfaces;

import fr.m2m.external.graphic3d.Viewer3d;

import java.awt.Component;

import javax.swing.AbstractAction;

public interface EditorExtendPlugin {
	public Component getEditorIntro();
	public void releaseEditorIntro(Component comp);
	public String getEditorIntroName();

	public Component[] getEditorsParameters();
	public String[] getEditorsParametersNames();
	public void releaseEditorsParameters(Component[] comp);

	public boolean isEditorDisplay();

	public Component getEditorDisplay();
	public String getEditorDisplayName();

	public AbstractAction[] getMainMenuActions();

	public String[][] getMainMenuActionsProperties();
	public String[] getMainMenuStandardActionsToInhibit();

	public Viewer3d createViewer3D();

}
