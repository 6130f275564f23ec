/*
 * Closes the current project and reports the step to the application event server as a
 * configuration deletion. The server gets "before" first, then "success" or "failure", and "after"
 * in every case. If goOnAfterSave returns false it stops there. Otherwise it becomes the toolbar
 * user, closes the project, disables save-all and forces the acquisition button to unplug. If the
 * close is not done, the last menu is reactivated.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.callarex.application.M2k;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ButtonFermer extends AbstractAction implements ActionEditor {
	
	public void actionPerformed(ActionEvent ae) {
		try {
			
			ApplicationEventServer.getInstance().deleteConfiguration(ApplicationEventServer.ApplyEventStatus.before);
			M2k m2k = (M2k) ApplicationServeur.getApplication();
			
			// Returning here still sends "after" from the finally block, but neither "success" nor
			// "failure".
			if (!m2k.goOnAfterSave() )
				return;
			
			m2k.setToolBarMainUser(this);
	
			boolean done = m2k.doCloseProject(true);
			
			ButtonSaveAll saveAction = (ButtonSaveAll) m2k.getButtonSaveAll();
			saveAction.setEnableAction(false);
			((ButtonVisuResultats) m2k.getButtonAcqui()).forceUnplugAndDestroy();
			
			if(!done)
				m2k.activateLastMenu();
			
			ApplicationEventServer.getInstance().deleteConfiguration(ApplicationEventServer.ApplyEventStatus.eventSuccessfull);
		} catch (Exception e) {
			ApplicationEventServer.getInstance().deleteConfiguration(ApplicationEventServer.ApplyEventStatus.eventFailed);
			new AppliException(e).process();
		} finally {
			ApplicationEventServer.getInstance().deleteConfiguration(ApplicationEventServer.ApplyEventStatus.after);
		}
	}

	public Component getEditor() {
		return new M2mJPanel();
	}

	public void releaseEditor() {
		M2k m2k = (M2k) ApplicationServeur.getApplication();
		m2k.setToolBarMainUser(null);
	}
}
