package fr.m2m.accountextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.security.Loggable;
import fr.m2m.security.LoginModuleApp;

import java.io.File;
import java.net.PasswordAuthentication;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Session opening as M2k does it: accounts read from the home, a default preparer created when
 * none exists, then a login through the login module that sets the user's rights.
 */
class UsersAccountManagerExTest {

	@AfterEach
	void logout() {
		UsersAccountManagerEx.raz();
		UsersAccountManagerEx.setLoggable(null);
	}

	private static CallbackHandler typed(final String user, final String pass) {
		return (Callback[] callbacks) -> {
			for (Callback c : callbacks) {
				if (c instanceof NameCallback) {
					((NameCallback) c).setName(user);
				} else {
					((PasswordCallback) c).setPassword(pass.toCharArray());
				}
			}
		};
	}

	@Test
	void loginGivesTheRightsOfTheAccount() throws Exception {
		String home = Files.createTempDirectory("home").toString();
		UsersAccountManagerEx.initAndLoad(home);
		UsersAccountContainer accounts = UsersAccountManagerEx.getUsersAccountContainer();
		assertFalse(accounts.isPreparerFound());
		accounts.doSaveAccount(home, UsersAccountContainer.MODE_PREPARATEUR);
		accounts.doSaveAccount(new PasswordAuthentication("op", "secret".toCharArray()), home,
				UsersAccountContainer.MODE_OPERATEUR);

		// a new session reads the same accounts back
		UsersAccountManagerEx.initAndLoad(home);
		assertTrue(UsersAccountManagerEx.getUsersAccountContainer().isPreparerFound());

		final int[] logins = {0};
		UsersAccountManagerEx.setLoggable(new Loggable() {
			public void login() {
				logins[0]++;
			}

			public void logout() {
				UsersAccountManagerEx.raz();
			}
		});
		Map<String, String> options = new HashMap<>();
		options.put("passwdFile", UsersAccountManagerEx.getUsersFile(home).getAbsolutePath());

		LoginModuleApp module = new LoginModuleApp();
		module.initialize(new Subject(), typed("op", "wrong"), new HashMap<>(), options);
		assertThrows(FailedLoginException.class, module::login);
		assertFalse(module.commit());
		assertEquals(-1, UsersAccountManagerEx.getCurrentUserId());
		assertFalse(UsersAccountManagerEx.isModeOperateur() || UsersAccountManagerEx.isModePreparateur());

		module.initialize(new Subject(), typed("op", "secret"), new HashMap<>(), options);
		assertTrue(module.login());
		assertTrue(module.commit());
		assertEquals(1, logins[0]);
		assertEquals("op", UsersAccountManagerEx.getCurrentUser());
		assertTrue(UsersAccountManagerEx.isModeOperateur());
		assertFalse(UsersAccountManagerEx.isModePreparateur());

		module.logout();
		assertNull(UsersAccountManagerEx.getCurrentUser());

		module.initialize(new Subject(), typed(UsersAccountContainer.DEFAULT_PREPARER_NAME, ""), new HashMap<>(), options);
		module.login();
		module.commit();
		assertTrue(UsersAccountManagerEx.isModePreparateur());
	}

	@Test
	void userScreensAreReadFromTheSessionFirst() throws Exception {
		String home = Files.createTempDirectory("home").toString();
		UsersAccountManagerEx.initAndLoad(home);
		UsersAccountManagerEx.setCurrentUserId(3);
		File saved = UsersAccountManagerEx.getUserScreenFile(true, "PanelMenu", 3, true);
		assertFalse(saved.exists());
		File tmp = UsersAccountManagerEx.getUserScreenTmpFile("PanelMenu", true);
		Files.writeString(tmp.toPath(), "x");
		assertEquals(tmp.getAbsoluteFile(), UsersAccountManagerEx.getUserScreenFile(true, "PanelMenu", 3, false).getAbsoluteFile());
		assertEquals(saved.getAbsoluteFile(), UsersAccountManagerEx.getUserScreenFile(false, "PanelMenu", 3, false).getAbsoluteFile());
		UsersAccountManagerEx.deleteTmpUserScreenDir();
		assertFalse(tmp.exists());
	}

	@Test
	void aNewPasswordKeepsTheAccountOfTheUser() throws Exception {
		String home = Files.createTempDirectory("home").toString();
		UsersAccountManagerEx.initAndLoad(home);
		UsersAccountContainer accounts = UsersAccountManagerEx.getUsersAccountContainer();
		accounts.doSaveAccount(home, UsersAccountContainer.MODE_PREPARATEUR);
		UserAccount op = accounts.doSaveAccount(new PasswordAuthentication("op", "old".toCharArray()), home,
				UsersAccountContainer.MODE_OPERATEUR);
		op.setConfigFullFilePath("/data/config");

		// the password is changed (login screen): same account, its screens and history stay its own
		UserAccount changed = accounts.doSaveAccount(new PasswordAuthentication("op", "new".toCharArray()), home,
				UsersAccountContainer.MODE_OPERATEUR);
		assertEquals(op.getUserId(), changed.getUserId());
		UsersAccountManagerEx.initAndLoad(home);
		accounts = UsersAccountManagerEx.getUsersAccountContainer();
		assertEquals(2, accounts.getUsersAccountTab().length);
		assertNull(accounts.getUserAccount("op", "old"));
		assertEquals(op.getUserId(), accounts.getUserAccount("op", "new").getUserId());
		assertEquals("/data/config", accounts.getUserAccount("op", "new").getConfigFullFilePath());
	}

	@Test
	void theUsersFileKeepsNoPlainPassword() throws Exception {
		String home = Files.createTempDirectory("home").toString();
		UsersAccountManagerEx.initAndLoad(home);
		UsersAccountContainer accounts = UsersAccountManagerEx.getUsersAccountContainer();
		accounts.doSaveAccount(home, UsersAccountContainer.MODE_PREPARATEUR);
		accounts.doSaveAccount(new PasswordAuthentication("op", "Secret42".toCharArray()), home,
				UsersAccountContainer.MODE_OPERATEUR);

		String file = new String(Files.readAllBytes(UsersAccountManagerEx.getUsersFile(home).toPath()), "ISO-8859-1");
		assertFalse(file.contains("Secret42"));
		// the accounts read back still log in with the typed passwords
		UsersAccountManagerEx.initAndLoad(home);
		accounts = UsersAccountManagerEx.getUsersAccountContainer();
		assertNotNull(accounts.getUserAccount("op", "Secret42"));
		assertNull(accounts.getUserAccount("op", "secret42"));
		assertNotNull(accounts.getUserAccount(UsersAccountContainer.DEFAULT_PREPARER_NAME, ""));
	}

	@Test
	void loginWithoutHandlerFails() {
		LoginModuleApp module = new LoginModuleApp();
		module.initialize(new Subject(), null, new HashMap<>(), new HashMap<>());
		assertThrows(LoginException.class, module::login);
	}
}
