package fr.callarex.acquisitionviewer;

import static org.junit.jupiter.api.Assertions.*;

import fr.ralbetor.javax.swing.DAbstractPopupMenuForPane;
import fr.ralbetor.javax.swing.DJTabbedPaneWithPopupMenu;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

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
}
