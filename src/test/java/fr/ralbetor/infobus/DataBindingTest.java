package fr.ralbetor.infobus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.infobus.InvalidDataException;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The binding the settings screens rest on: a bean published by its DataSourceSupport on a bus,
 * and an editor panel whose IbJtextField is plugged by a SwingPlugger.
 */
public class DataBindingTest {

	/** Settings bean as the generated ones: a vetoed range, a sub-property, change events. */
	public static class Settings implements DataSource {
		private static int occNum = 0;
		private final int idNum = ++occNum;
		private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
		private double gain = 12.5;
		private boolean gainEnabled = true;
		private DataSourceSupport dataSourceSupport;

		public double getGain() {
			return gain;
		}

		public void setGain(double value) throws PropertyVetoException {
			if (value > 100)
				throw new PropertyVetoException("gain > 100", null);
			double old = gain;
			gain = value;
			pcs.firePropertyChange("gain", Double.valueOf(old), Double.valueOf(value));
		}

		public boolean getGainEnabled() {
			return gainEnabled;
		}

		public void setGainEnabled(boolean value) {
			boolean old = gainEnabled;
			gainEnabled = value;
			pcs.firePropertyChange("gainEnabled", old, value);
		}

		public void addPropertyChangeListener(PropertyChangeListener l) {
			pcs.addPropertyChangeListener(l);
		}

		public void removePropertyChangeListener(PropertyChangeListener l) {
			pcs.removePropertyChangeListener(l);
		}

		public void setDatasAvailable(DDataProducer prod) throws AppliException {
			if (dataSourceSupport != null)
				throw new IllegalStateException("revoke non fait");
			dataSourceSupport = new SettingsDataSourceSupport();
			dataSourceSupport.setDatasAvailable(prod);
		}

		public void revokeDatas() throws AppliException {
			if (dataSourceSupport == null)
				return;
			try {
				dataSourceSupport.revokeDatas();
			} finally {
				dataSourceSupport = null;
			}
		}

		public boolean isDatasAvailable() {
			return dataSourceSupport != null && dataSourceSupport.isDatasAvailable();
		}

		public String toString() {
			return getClass().getName() + '@' + idNum;
		}

		class SettingsDataSourceSupport extends DataSourceSupport {
			SettingsDataSourceSupport() {
				super(Settings.this);
			}

			protected ArrayList createItemProducers() {
				DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Settings.this, "gain");
				itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				ArrayList l = new ArrayList();
				l.add(itprod);
				return l;
			}
		}
	}

	private static int busNum = 0;

	private DDataProducer producer;
	private Settings settings;
	private SwingPlugger plugger;
	private IbJtextField field;

	@BeforeEach
	void plug() throws Exception {
		String bus = "DataBindingTest" + (++busNum);
		producer = new DDataProducer(bus);
		producer.joinInfoBus();
		settings = new Settings();
		settings.setDatasAvailable(producer);

		// The editor as getComponentEditor builds it: names relative to the object.
		JPanel editor = new JPanel();
		field = new IbJtextField(8);
		field.setDataItemName("gain");
		editor.add(field);
		plugger = new SwingPlugger(bus);
		plugger.setRelativeItemBasePath("/" + settings.toString());
		plugger.traverse(editor);
		plugger.start();
	}

	@AfterEach
	void unplug() throws Exception {
		plugger.stop();
		settings.revokeDatas();
		producer.leaveInfoBus();
	}

	private DataItemConsumer consumer() {
		return field.getDataItemConsumers()[0];
	}

	@Test
	void valueSetOnProducerReachesFieldAndEditFlowsBack() throws Exception {
		assertEquals("12.5", field.getText());

		settings.setGain(42.0);
		assertEquals("42.0", field.getText());

		field.setText("30");
		field.postActionEvent();
		assertEquals(30.0, settings.getGain());
		assertEquals("30.0", field.getText());
	}

	@Test
	void badValueIsRefusedWithInvalidDataException() throws Exception {
		DImmediateAccess item = (DImmediateAccess)consumer().getDataItem();

		assertThrows(InvalidDataException.class, () -> item.setPresentationString("abc", null));
		InvalidDataException veto = assertThrows(InvalidDataException.class, () -> item.setPresentationString("150", null));
		assertTrue(veto.getCause() instanceof PropertyVetoException);
		assertEquals(12.5, settings.getGain());

		// Through the field: the refused text is replaced by the value kept.
		field.setText("150");
		field.postActionEvent();
		assertEquals(12.5, settings.getGain());
		assertEquals("12.5", field.getText());
	}

	@Test
	void subPropertyChangeReachesFieldAndRevokeReleasesItem() throws Exception {
		settings.setGainEnabled(false);
		assertFalse(field.isEnabled());

		settings.revokeDatas();
		assertNull(consumer().getDataItem());
		assertEquals("", field.getText());

		// Published again, the same field is bound again.
		settings.setDatasAvailable(producer);
		assertEquals("12.5", field.getText());
	}

	@Test
	void macroNamesResolveToThePublishedItem() throws Exception {
		JPanel editor = new JPanel();
		IbJtextField other = new IbJtextField(8);
		other.setDataItemName("/$SETTINGS/gain");
		editor.add(other);
		HashMap macros = new HashMap();
		macros.put("SETTINGS", settings.toString());
		SwingPlugger p = new SwingPlugger(producer.getInfoBusName());
		p.pushMacrosDefs(macros);
		p.traverse(editor);
		p.popMacrosDefs();
		p.start();
		try {
			assertEquals("12.5", other.getText());
			settings.setGain(7.0);
			assertEquals("7.0", other.getText());
			assertEquals("7.0", field.getText());
		} finally {
			p.stop();
		}
	}
}
