/*
 * Panel that holds one ParametresElementairesEditor, created as a field and added in the
 * constructor.
 */
package fr.callarex.configurationdecontroleviewer;

import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.m2kvisuviewer.ParametresElementairesEditor;

public class ControleEditor extends M2mJPanel {
	
	ParametresElementairesEditor pEl = new ParametresElementairesEditor();
	
	public ControleEditor() {
		add(pEl);
	}

}
