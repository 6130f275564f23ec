package fr.ralbetor.ibviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The adapters the editors give through ConsumerContainer.getVisitable: they hear of their item
 * and write to it.
 */
public class IbImmConsumerAdapterTest {

	/** Source with one String property. */
	public static class Source implements DataSource {
		private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
		private String current = "S1";
		private DataSourceSupport support;

		public String getCurrent() {
			return current;
		}

		public void setCurrent(String value) {
			String old = current;
			current = value;
			pcs.firePropertyChange("current", old, value);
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
					DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Source.this, "current");
					itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
					itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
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
			return "Source";
		}
	}

	/** Records what it hears, as the editors' adapters do. */
	static class RecordingCA extends IbImmConsumerAdapter {
		final StringBuffer heard = new StringBuffer();

		public void itemAvailable(Object itemCour, Object lastItem) {
			heard.append("available:" + ((DefaultImmediateDataItem)itemCour).getValueAsObject() + " ");
		}

		public void itemChanged(Object itemCour) {
			heard.append("changed:" + getDataItemValue() + " ");
		}

		public void itemRevoked(Object lastItem) {
			heard.append("revoked");
		}
	}

	/** An editor panel giving its adapter. */
	static class Editor extends JPanel implements ConsumerContainer {
		final RecordingCA currentCA = new RecordingCA();

		Editor() {
			currentCA.setDataItemName("current");
		}

		public Object[] getVisitable() {
			return new Object[] {currentCA};
		}
	}

	/** Follows changes only, as the results editor's adapters of the default screen do. */
	static class ChangesOnlyCA extends IbImmConsumerAdapter {
		Object value;

		public void itemChanged(Object itemCour) {
			value = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
		}
	}

	@Test
	void anAdapterFollowingChangesOnlyTakesTheValueOnArrival() throws Exception {
		DDataProducer producer = new DDataProducer("IbImmConsumerAdapterTestArrival");
		producer.joinInfoBus();
		Source source = new Source();
		source.setDatasAvailable(producer);
		final ChangesOnlyCA ca = new ChangesOnlyCA();
		ca.setDataItemName("current");
		JPanel editor = new Editor() {
			public Object[] getVisitable() {
				return new Object[] {ca};
			}
		};
		SwingPlugger plugger = new SwingPlugger(producer.getInfoBusName());
		plugger.setRelativeItemBasePath("/" + source);
		plugger.traverse(editor);
		plugger.start();

		assertEquals("S1", ca.value);
		plugger.stop();
		source.revokeDatas();
		producer.leaveInfoBus();
	}

	@Test
	void adapterHearsItsItemAndWritesToIt() throws Exception {
		DDataProducer producer = new DDataProducer("IbImmConsumerAdapterTest");
		producer.joinInfoBus();
		Source source = new Source();
		source.setDatasAvailable(producer);

		Editor editor = new Editor();
		SwingPlugger plugger = new SwingPlugger(producer.getInfoBusName());
		plugger.setRelativeItemBasePath("/" + source);
		plugger.traverse(editor);
		plugger.start();

		source.setCurrent("S2");
		editor.currentCA.dataItemSetValue("S3");
		assertEquals("S3", source.getCurrent());

		source.revokeDatas();
		assertEquals("available:S1 changed:S2 changed:S3 revoked", editor.currentCA.heard.toString());
		plugger.stop();
		producer.leaveInfoBus();
	}
}
