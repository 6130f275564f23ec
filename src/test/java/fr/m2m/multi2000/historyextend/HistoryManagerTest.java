package fr.m2m.multi2000.historyextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.application.event.IApplicationEventListener;
import fr.m2m.multi2000.history.FileElement;
import fr.m2m.multi2000.wizard.editor.M2kFileListEditor;
import fr.ralbetor.java.io.DFile;

import java.io.File;
import java.net.PasswordAuthentication;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * L'historique des fichiers ouverts d'un utilisateur connecté : chaque lecture ou enregistrement
 * réussi d'une configuration, annoncé par ApplicationEventServer (ButtonOpen, ButtonSaveAll), la
 * place en tête ; la liste est relue du dossier desk/users/&lt;id&gt; à la connexion suivante
 * (M2k.login : HistoryManager.userChanged), celle que montre l'onglet « History » du panneau wizard.
 */
class HistoryManagerTest {

	private String savedInstall;
	private Path home;
	/** les auditeurs laissés par d'autres tests (seul l'historique écoute ici) */
	private IApplicationEventListener[] others;

	@BeforeEach
	void login() throws Exception {
		others = ApplicationEventServer.getListeners();
		for (IApplicationEventListener l : others)
			ApplicationEventServer.removeListener(l);
		System.setProperty("java.awt.headless", "true");
		savedInstall = System.getProperty("fr.ralbetor.application.install.dir");
		home = Files.createTempDirectory("install");
		Files.createDirectories(home.resolve("desk/users"));
		System.setProperty("fr.ralbetor.application.install.dir", home.toString());
		UsersAccountManagerEx.initAndLoad(home.toString());
		UsersAccountManagerEx.getUsersAccountContainer().doSaveAccount(
				new PasswordAuthentication("op", "pw".toCharArray()), home.toString(), UsersAccountContainer.MODE_OPERATEUR);
		UsersAccountManagerEx.setCurrentUser("op");
		UsersAccountManagerEx.setCurrentPassUser("pw");
		HistoryManager.userChanged();
	}

	@AfterEach
	void logout() {
		for (IApplicationEventListener l : others)
			ApplicationEventServer.addListener(l);
		UsersAccountManagerEx.raz();
		if (savedInstall == null)
			System.clearProperty("fr.ralbetor.application.install.dir");
		else
			System.setProperty("fr.ralbetor.application.install.dir", savedInstall);
	}

	private String open(String name) throws Exception {
		Path dir = Files.createDirectories(home.resolve("data").resolve(name + ".acquire_app"));
		ApplicationEventServer.getInstance().readConfiguration(ApplicationEventServer.ApplyEventStatus.eventSuccessfull,
				dir.toString());
		return dir.toString();
	}

	private static String[] names() {
		FileElement[] elements = HistoryManager.getInstance().getElementOrdered();
		String[] names = new String[elements.length];
		for (int i = 0; i < elements.length; i++)
			names[i] = elements[i].getShortName();
		return names;
	}

	@Test
	void openedConfigurationsComeBackNewestFirstAtTheNextLogin() throws Exception {
		String a = open("a");
		String b = open("b");
		open("c");
		assertArrayEquals(new String[] {"c.acquire_app", "b.acquire_app", "a.acquire_app"}, names());
		// une configuration déjà connue repasse en tête sans doublon
		open("a");
		assertArrayEquals(new String[] {"a.acquire_app", "c.acquire_app", "b.acquire_app"}, names());
		assertTrue(new File(home.toFile(), "desk/users/"
				+ UsersAccountManagerEx.getUsersAccountContainer().getUserAccount("op", "pw").getUserId() + "/history.xml").isFile());

		// connexion suivante : relue du fichier, sans les dossiers qui n'existent plus
		Files.delete(Path.of(b));
		HistoryManager.userChanged();
		assertArrayEquals(new String[] {"a.acquire_app", "c.acquire_app"}, names());
		// l'onglet « History » les liste et rouvre le dossier enregistré (M2kFileListEditor.openFile)
		M2kFileListEditor tab = new M2kFileListEditor();
		tab.populate(HistoryManager.getInstance().getElementOrdered());
		assertEquals(2, tab.getList().getModel().getSize());
		assertEquals(new File(a, "M2kConfig.xml").getAbsolutePath(),
				new DFile(tab.getList().getModel().getElementAt(0).getM2kFilePath() + "/M2kConfig.xml").getAbsolutePath());
		// et la liste continue de la même façon
		open("d");
		open("c");
		assertArrayEquals(new String[] {"c.acquire_app", "d.acquire_app", "a.acquire_app"}, names());
	}

	@Test
	void aFullHistoryDropsTheOldest() throws Exception {
		for (int i = 0; i < 12; i++)
			open("f" + i);
		String[] names = names();
		assertEquals(10, names.length);
		assertEquals("f11.acquire_app", names[0]);
		assertEquals("f2.acquire_app", names[9]);
		// rouvrir une configuration de la liste pleine la remet en tête, les autres gardent leur ordre
		open("f5");
		assertArrayEquals(new String[] {"f5.acquire_app", "f11.acquire_app", "f10.acquire_app", "f9.acquire_app",
				"f8.acquire_app", "f7.acquire_app", "f6.acquire_app", "f4.acquire_app", "f3.acquire_app", "f2.acquire_app"},
				names());
	}
}
