package fr.callarex.application.Calibration.component;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The zone list of the TCG calibration, filled again by initList while it is shown.
 */
class JPanelListTest {

	@Test
	void initListAgainAsksForLayoutAndRepaint() throws Exception {
		List<JComponent> invalid = new ArrayList<>();
		List<JComponent> dirty = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			JPanelList pan = new JPanelList();
			new JPanel(new BorderLayout()).add(pan);
			ArrayList<JPanelList.IListItem> items = new ArrayList<>();
			items.add(new JPanelList.BasicListItem("Zone 1"));
			pan.initList(items);
			RepaintManager old = RepaintManager.currentManager(pan);
			RepaintManager.setCurrentManager(new RepaintManager() {
				@Override
				public void addInvalidComponent(JComponent c) {
					invalid.add(c);
				}

				@Override
				public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
					dirty.add(c);
				}
			});
			try {
				pan.initList(items);
			} finally {
				RepaintManager.setCurrentManager(old);
			}
			assertTrue(invalid.contains(pan), "new list not laid out");
			assertTrue(dirty.contains(pan), "old list not repainted");
		});
	}
}
