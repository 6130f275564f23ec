package fr.ralbetor.infobus.producers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * A combo of an editor bound to a choice property whose bean makes the model itself (as the
 * source and gate combos of the results screen, SourceManagerEx): the combo shows the bean's
 * model, and a choice in it is written back through the bean's set...ComboValue.
 */
class ComboBoxModelImmDataItemTest {

	/** Bean with an index property "selected" and its own combo model, as SourceManagerEx. */
	public static class Bean implements DataSource {
		private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
		private final DDefaultComboBoxModel model = new DDefaultComboBoxModel(new String[] {"Source 1", "Source 2"});
		private int selected;
		private DataSourceSupport support;

		public int getSelected() {
			return selected;
		}

		public void setSelected(int i) {
			int old = selected;
			selected = i;
			pcs.firePropertyChange("selected", old, i);
		}

		public DDefaultComboBoxModel getSelectedComboBoxModel() {
			model.setSelectedItem(model.getElementAt(selected));
			return model;
		}

		public void setSelectedComboValue(Object val) {
			setSelected(model.getIndexOf(val));
		}

		public void addPropertyChangeListener(PropertyChangeListener l) {
			pcs.addPropertyChangeListener(l);
		}

		public void removePropertyChangeListener(PropertyChangeListener l) {
			pcs.removePropertyChangeListener(l);
		}

		public void setDatasAvailable(DDataProducer prod) throws AppliException {
			support = new DataSourceSupport(this) {
				protected ArrayList createItemProducers() {
					DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Bean.this, "selected");
					itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
					itprod.addFlavor(InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor, ComboBoxModelImmDataItem.class);
					ArrayList l = new ArrayList();
					l.add(itprod);
					return l;
				}
			};
			support.setDatasAvailable(prod);
		}

		public void revokeDatas() throws AppliException {
			support.revokeDatas();
		}

		public boolean isDatasAvailable() {
			return support != null && support.isDatasAvailable();
		}

		public String toString() {
			return "Bean";
		}
	}

	@Test
	void theComboShowsTheModelOfTheBeanAndWritesTheChoiceBack() throws Exception {
		DDataProducer producer = new DDataProducer("ComboBoxModelImmDataItemTest");
		producer.joinInfoBus();
		Bean bean = new Bean();
		bean.setDatasAvailable(producer);
		IbJComboBox combo = new IbJComboBox();
		combo.setDataItemName("selected");
		JPanel editor = new JPanel();
		editor.add(combo);
		SwingPlugger plugger = new SwingPlugger(producer.getInfoBusName());
		plugger.setRelativeItemBasePath("/" + bean);
		plugger.traverse(editor);
		plugger.start();

		assertSame(bean.getSelectedComboBoxModel(), combo.getModel());
		assertEquals("Source 1", combo.getSelectedItem());
		combo.setSelectedItem("Source 2");
		assertEquals(1, bean.getSelected());

		plugger.stop();
		bean.revokeDatas();
		producer.leaveInfoBus();
	}
}
