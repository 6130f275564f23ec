package fr.m2m.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The login screen (LoginAction shows the editor of the login module) closes the session of the
 * user who is logged in: the application is told (Loggable.logout), as M2k rebuilds its menus.
 */
class LoginModuleAppTest {

	@AfterEach
	void logout() {
		UsersAccountManagerEx.raz();
		UsersAccountManagerEx.setLoggable(null);
	}

	private static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	void theLoggedInUserLogsOutFromTheLoginScreen() throws Exception {
		String home = Files.createTempDirectory("home").toString();
		UsersAccountManagerEx.initAndLoad(home);
		UsersAccountManagerEx.getUsersAccountContainer().doSaveAccount(home, UsersAccountContainer.MODE_PREPARATEUR);
		final int[] logouts = {0};
		UsersAccountManagerEx.setLoggable(new Loggable() {
			public void login() {
			}

			public void logout() {
				logouts[0]++;
				UsersAccountManagerEx.raz();
			}
		});
		Map<String, String> options = new HashMap<>();
		options.put("passwdFile", UsersAccountManagerEx.getUsersFile(home).getAbsolutePath());

		// as LoginAction.getEditor, no user logged in yet
		LoginModuleApp module = new LoginModuleApp();
		module.initialize(new Subject(), module.getCallbackHandler(), new HashMap<>(), options);
		AbstractButton logout = button((Container) module.getEditor(), "Logout");
		assertFalse(logout.isEnabled());

		// the preparer logs in with the login button, then comes back to the login screen
		button((Container) module.getEditor(), "Login").doClick();
		assertTrue(UsersAccountManagerEx.isModePreparateur());
		assertTrue(logout.isEnabled());
		module.initialize(new Subject(), module.getCallbackHandler(), new HashMap<>(), options);
		assertTrue(logout.isEnabled());

		logout.doClick();
		assertEquals(1, logouts[0]);
		assertEquals(-1, UsersAccountManagerEx.getCurrentUserId());
		assertNull(UsersAccountManagerEx.getCurrentUser());
		assertFalse(logout.isEnabled());
	}
}
