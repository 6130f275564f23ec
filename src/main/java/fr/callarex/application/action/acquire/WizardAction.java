/*
 * Supplies the wizard editor. getEditor builds a WizardMainEditor rooted at the wizard
 * subdirectory of the application constant directory, records WIZARD as the current main editor
 * and returns that editor. actionPerformed and releaseEditor do nothing.
 */
package fr.callarex.application.action.acquire;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.m2m.multi2000.wizard.editor.WizardMainEditor;
import fr.callarex.application.MainEditorManager;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class WizardAction extends AbstractAction implements ActionEditor {
	
	WizardMainEditor editor;
	
    @Override
    public void actionPerformed(ActionEvent e) {
    }
    
    @Override
    public Component getEditor() {

        // With a constant directory of /opt/app the editor path becomes /opt/app/wizard.
        String path = ApplicationServeur.getAppliConstDir(); 
        path += "/wizard" ;
        if(editor == null) editor = new WizardMainEditor(path);
        editor = new WizardMainEditor(path);

        MainEditorManager.getInstance().setCurrentEditor(MainEditorManager.MainEditorList.WIZARD);
        
        return editor;
    }
    
    @Override
    public void releaseEditor() {
    	
    }
}
