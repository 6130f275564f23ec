package fr.m2m.lib.java.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The spinner model of M2mJPanelTools follows the direction of the mouse wheel.
 */
class M2mJPanelToolsTest {

	@Test
	void aFastUpwardWheelRaisesTheValue() {
		M2mJPanelTools.M2MSpinnerNumberModel model = new M2mJPanelTools.M2MSpinnerNumberModel(20, 15, 50, 2);
		model.mouseWheelMoved(new MouseWheelEvent(new JPanel(), MouseEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -2));
		assertEquals(22, model.getValue());
	}
}
