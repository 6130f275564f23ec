package fr.ralbetor.infobus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.javax.swing.DAbstractAction;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What a DataSourceSupport publishes besides plain properties: the actions of its source, the
 * sources held by its properties, and the first and last consumer of an item.
 */
public class DataSourceSupportTest {

	/** A source with a name, children sources, and actions. */
	public static class Node implements DataSource {
		private static int occNum = 0;
		private final int idNum = ++occNum;
		private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
		private String name;
		private Node[] children = new Node[0];
		private DataSourceSupport dataSourceSupport;
		final Run run = new Run();
		int firstConsumers;
		int noMoreConsumers;

		Node(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setName(String value) {
			String old = name;
			name = value;
			pcs.firePropertyChange("name", old, value);
		}

		public Node[] getChildren() {
			return children;
		}

		public void setChildren(Node[] value) {
			Node[] old = children;
			children = value;
			pcs.firePropertyChange("children", old, value);
		}

		public void addPropertyChangeListener(PropertyChangeListener l) {
			pcs.addPropertyChangeListener(l);
		}

		public void removePropertyChangeListener(PropertyChangeListener l) {
			pcs.removePropertyChangeListener(l);
		}

		public void setDatasAvailable(DDataProducer prod) throws AppliException {
			dataSourceSupport = new NodeDataSourceSupport();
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
			return "Node@" + idNum;
		}

		class Run extends DAbstractAction {
			Run() {
				putValue(Action.ACTION_COMMAND_KEY, Node.this.toString());
			}

			protected void doActionPerformed(ActionEvent e) {
			}
		}

		class NodeDataSourceSupport extends DataSourceSupport {
			NodeDataSourceSupport() {
				super(Node.this);
			}

			protected String[] getObjDataSourceNames() {
				return new String[] {"children"};
			}

			protected DAbstractAction[] getActionsGenerales() {
				return new DAbstractAction[] {run};
			}

			protected ArrayList createItemProducers() {
				DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Node.this, "name") {
					protected void firstConsumerEvent() {
						firstConsumers++;
					}

					protected void noMoreConsumerEvent() {
						noMoreConsumers++;
					}
				};
				itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
				ArrayList l = new ArrayList();
				l.add(itprod);
				return l;
			}
		}
	}

	private static int busNum = 0;
	private DDataProducer producer;
	private Node root;
	private final ArrayList pluggers = new ArrayList();

	@BeforeEach
	void publish() throws Exception {
		producer = new DDataProducer("DataSourceSupportTest" + (++busNum));
		producer.joinInfoBus();
		root = new Node("root");
		root.setDatasAvailable(producer);
	}

	@AfterEach
	void revoke() throws Exception {
		for (int i = 0; i < pluggers.size(); i++)
			((SwingPlugger)pluggers.get(i)).stop();
		root.revokeDatas();
		producer.leaveInfoBus();
	}

	private IbJtextField plugField(String itemName) throws AppliException {
		JPanel editor = new JPanel();
		IbJtextField field = new IbJtextField(8);
		field.setDataItemName(itemName);
		editor.add(field);
		SwingPlugger plugger = new SwingPlugger(producer.getInfoBusName());
		plugger.traverse(editor);
		plugger.start();
		pluggers.add(plugger);
		return field;
	}

	@Test
	void actionIsPublishedForButtons() throws Exception {
		JPanel editor = new JPanel();
		IbJButton button = new IbJButton();
		button.setDataItemName("/" + Node.Run.class.getName().replace('$', '.') + "." + root);
		editor.add(button);
		SwingPlugger plugger = new SwingPlugger(producer.getInfoBusName());
		plugger.traverse(editor);
		plugger.start();
		pluggers.add(plugger);

		assertSame(root.run, button.getAction());
	}

	@Test
	void childSourcesFollowTheirProperty() throws Exception {
		Node a = new Node("a");
		root.setChildren(new Node[] {a});
		assertTrue(a.isDatasAvailable());
		assertEquals("a", plugField("/" + a + "/name").getText());

		Node b = new Node("b");
		root.setChildren(new Node[] {b});
		assertFalse(a.isDatasAvailable());
		assertTrue(b.isDatasAvailable());

		root.revokeDatas();
		assertFalse(b.isDatasAvailable());
		root.setDatasAvailable(producer);
	}

	@Test
	void firstAndLastConsumerAreSignalled() throws Exception {
		IbJtextField f1 = plugField("/" + root + "/name");
		IbJtextField f2 = plugField("/" + root + "/name");
		assertEquals("root", f2.getText());
		assertEquals(1, root.firstConsumers);

		SwingPlugger p1 = (SwingPlugger)pluggers.remove(0);
		p1.stop();
		assertEquals(0, root.noMoreConsumers);
		SwingPlugger p2 = (SwingPlugger)pluggers.remove(0);
		p2.stop();
		assertEquals(1, root.noMoreConsumers);
		assertNull(f1.getDataItemConsumers()[0].getDataItem());
	}
}
