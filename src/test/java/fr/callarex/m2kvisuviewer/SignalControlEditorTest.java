package fr.callarex.m2kvisuviewer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.javax.swing.M2mJPanel;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * The signal editor's gain panels, driven through its two TOFD adapters (TOFD selected and TOFD
 * dynamic gain active) as the bus notifies them; its whole panel needs the help window.
 */
class SignalControlEditorTest {

	@Test
	void theGainsAreEditableAgainOnceTheTofdDynamicGainIsDeactivated() throws Exception {
		System.setProperty("java.awt.headless", "true");
		SignalControlEditor editor = new SignalControlEditor();
		M2mJPanel gains = new M2mJPanel();
		for (String name : new String[] { "panelGainElementaire", "panelGainComplementaire", "panelGainNumerique" })
			field(name).set(editor, gains);
		IbImmConsumerAdapter tofd = (IbImmConsumerAdapter) field("dynamicGainTofdSelectedAdapter").get(editor);
		IbImmConsumerAdapter dynamic = (IbImmConsumerAdapter) field("dynamicGainTofdDynamicGainActiveAdapter").get(editor);

		tofd.itemChanged(item(true));
		dynamic.itemChanged(item(true));
		assertFalse(gains.isEnabled());
		dynamic.itemChanged(item(false));
		assertTrue(gains.isEnabled());
	}

	private static NumberImmediateDataItem item(boolean value) {
		NumberImmediateDataItem item = new NumberImmediateDataItem();
		item.setItemDataSource(Boolean.valueOf(value));
		return item;
	}

	private static Field field(String name) throws Exception {
		Field field = SignalControlEditor.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
