package fr.callarex.acquisitionviewer;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.application.M2k;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.DAbstractPopupMenuForPane;
import fr.ralbetor.javax.swing.DJTabbedPaneWithPopupMenu;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import sun.reflect.ReflectionFactory;

/**
 * The screen tabs of the results screen.
 */
class ResultatAcquisitionEditorTest {

	@Test
	void aSubstitutedScreenIsShownInItsTab() throws Exception {
		Class<?> c = Class.forName(ResultatAcquisitionEditor.class.getName() + "$DJTabbedPaneWithPopupMenuRes");
		Constructor<?> constructor = c.getDeclaredConstructor(int.class, byte.class, DAbstractPopupMenuForPane.class);
		constructor.setAccessible(true);
		JTabbedPane panes = (JTabbedPane) constructor.newInstance(JTabbedPane.TOP, DJTabbedPaneWithPopupMenu.MENU_BY_TAB, null);
		panes.addTab("screen", new JPanel());
		Method substitute = c.getDeclaredMethod("doSubstituteComponent", int.class, Component.class);
		substitute.setAccessible(true);

		// the panel read from a single-screen file takes the place of the first tab's
		JPanel read = new JPanel();
		substitute.invoke(panes, 0, read);
		assertSame(read, panes.getComponentAt(0));
	}

	/** A tab menu that notes the file it is asked to open. */
	static class NotingMenu extends ResultatAcquisitionEditor.DPopupMenuForPane {
		File opened;

		@Override
		public void open(File file) {
			opened = file;
		}
	}

	/** The screen tabs, with the application the tab menus need (a window made without its constructors). */
	private static DJTabbedPaneWithPopupMenu newScreenPanes() throws Exception {
		ApplicationServeur.setApplication((Application) ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(M2k.class, Object.class.getDeclaredConstructor()).newInstance());
		Class<?> c = Class.forName(ResultatAcquisitionEditor.class.getName() + "$DJTabbedPaneWithPopupMenuRes");
		Constructor<?> constructor = c.getDeclaredConstructor(int.class, byte.class, DAbstractPopupMenuForPane.class);
		constructor.setAccessible(true);
		return (DJTabbedPaneWithPopupMenu) constructor.newInstance(JTabbedPane.TOP, DJTabbedPaneWithPopupMenu.MENU_BY_TAB, null);
	}

	@Test
	void aLoadedScreenFileGoesToTheMenuOfTheTabItIsLoadedIn() throws Exception {
		Application previous = ApplicationServeur.getApplication();
		try {
			File file = new File("screen.xml");
			DJTabbedPaneWithPopupMenu panes = newScreenPanes();
			ResultatAcquisitionEditor.class.getField("screenPanesToUpdate").set(null, panes);
			NotingMenu first = new NotingMenu();
			panes.addTab("screen 1", new JPanel(), first);

			// added as a new screen: the new tab, not the first one, takes the file
			ResultatAcquisitionEditor.loadScreen(file, "screen 2", true, false);
			assertNull(first.opened);

			// the others removed while the last is selected: the first one, which stays, takes it
			NotingMenu last = new NotingMenu();
			panes.addTab("screen 3", new JPanel(), last);
			panes.setSelectedIndex(2);
			ResultatAcquisitionEditor.loadScreen(file, null, false, true);
			assertNull(last.opened);
			assertSame(file, first.opened);
		} finally {
			ResultatAcquisitionEditor.class.getField("screenPanesToUpdate").set(null, null);
			ApplicationServeur.setApplication(previous);
		}
	}

	@Test
	void aTabKeepsItsMenuOnceItsScreenIsSubstituted() throws Exception {
		Application previous = ApplicationServeur.getApplication();
		try {
			DJTabbedPaneWithPopupMenu panes = newScreenPanes();
			NotingMenu first = new NotingMenu();
			NotingMenu second = new NotingMenu();
			panes.addTab("screen 1", new JPanel(), first);
			panes.addTab("report", new JPanel(), second);

			// a screen file opened in the first tab
			panes.substituteComponent(0, new JPanel());
			assertSame(first, panes.getPopupMenuAt(0));
			assertSame(second, panes.getPopupMenuAt(1));
		} finally {
			ApplicationServeur.setApplication(previous);
		}
	}
}
