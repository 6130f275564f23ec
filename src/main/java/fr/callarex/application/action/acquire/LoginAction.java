/*
 * Builds the login editor component on demand. getEditor creates one login module the first time
 * and reuses it afterwards. On each call it sets the module's config file name and the open
 * directory of the static IHM. It then initializes the module with a new Subject, the module's own
 * callback handler, an empty shared map and an options map whose "passwdFile" entry is the users
 * file path under the install directory. Finally it marks LOGIN as the current main editor.
 * releaseEditor and refresh delegate to the module.
 */
package fr.callarex.application.action.acquire;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.security.LoginModuleApp;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.swing.AbstractAction;

public class LoginAction extends AbstractAction implements ActionEditor {
	private transient LoginModuleApp loginModule = null;
	private transient Component loginEditor = null;
	
    @Override
    public void actionPerformed(ActionEvent e) {
    }
    
    @Override
    public Component getEditor() {
    	final M2kIhm ihmstatic=M2k.getIhmStatic();
    	if(loginModule==null) {
    		loginModule = new LoginModuleApp();
    	}
		loginModule.setDefaultConfigBaseName(M2k.M2KCONFIGFILE);
		// Casts the static IHM to M2kIhmEx to read its open directory, so getEditor needs that
		// subtype to be installed.
		loginModule.setDefaultConfigDir((((M2kIhmEx)ihmstatic).getDirOpen()));
		
		final Map<String,String> sharedMap = new HashMap<>();
		final Map<String,String> optionsMap = new HashMap<>();
    	final String installDir = ApplicationServeur.getAppliInstallDir();
    	final DFile usersFile = UsersAccountManagerEx.getUsersFile(installDir);
    	optionsMap.put("passwdFile", usersFile.getAbsolutePath());
    	
		// Runs on every getEditor call, so a reused module is re-initialized each time with a new
		// Subject and fresh maps.
		loginModule.initialize(new Subject(), loginModule.getCallbackHandler(), sharedMap, optionsMap);
		loginEditor = loginModule.getEditor();  
		loginEditor.requestFocusInWindow();
		
        MainEditorManager.getInstance().setCurrentEditor(MainEditorManager.MainEditorList.LOGIN);
		return loginEditor;
    }
    
    @Override
    public void releaseEditor() {
    	if(loginModule != null) {
    		loginModule.release();
    	}
    }
    
    /**
     * Exceptions from the module's refresh are swallowed, including the NullPointerException
     * raised when getEditor has not yet created the module.
     */
    public void refresh() {
    	try {
			loginModule.refresh();
		} catch (Exception e) {
			// Ignore
		}
    }
}
