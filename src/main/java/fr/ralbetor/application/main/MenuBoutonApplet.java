package fr.ralbetor.application.main;

import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.javax.swing.DAbstractAction;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Applet XML avec un menu de boutons en haut et un panneau d'edition au centre.<br>
 * Les boutons sont les actions generales de la racine (ObjActionDescriptor) ; le panneau
 * d'edition presente l'editeur de la racine (ObjEditor).
 */
public class MenuBoutonApplet extends XMLApplet {

	protected JToolBar menuBoutons;
	protected JPanel panEditor;

	protected void initSwing() {
		Object root = getRoot();
		menuBoutons = new JToolBar();
		menuBoutons.setFloatable(false);
		if (root instanceof ObjActionDescriptor) {
			DAbstractAction[] actions = ((ObjActionDescriptor) root).getActionsGenerales();
			if (actions != null) {
				for (int i = 0; i < actions.length; i++) {
					if (actions[i] == null)
						menuBoutons.addSeparator();
					else
						menuBoutons.add(actions[i]);
				}
			}
		}
		panEditor = new JPanel(new BorderLayout());
		if (root instanceof ObjEditor) {
			Component c = ((ObjEditor) root).getComponentEditor();
			if (c != null)
				panEditor.add(c, BorderLayout.CENTER);
		}
		getContentPane().add(menuBoutons, BorderLayout.NORTH);
		getContentPane().add(panEditor, BorderLayout.CENTER);
	}
}
