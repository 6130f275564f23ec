package fr.m2m.topology;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Tableau des modules du chassis, une ligne par module. Le premier tableau (indexPan 0) montre
 * l'identite et la synchronisation des modules (et les liaisons fibre si les modules sont relies
 * par fibre), le second (indexPan 1) leurs adresses reseau. Appliquer ecrit les reglages dans
 * les modules puis previent l'ecouteur donne par setApplyListener ; Identifier allume les
 * voyants du module choisi.
 */
public class JPanelTableau extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Colonne du tableau : titre, lecture et, si elle est modifiable, ecriture. */
	private abstract static class Column {
		final String title;
		final boolean editable;

		Column(String title, boolean editable) {
			this.title = title;
			this.editable = editable;
		}

		abstract Object get(IDeviceTopology t);

		void set(IDeviceTopology t, Object value) {
		}
	}

	private IDeviceTopology[] topologies = new IDeviceTopology[0];
	private final List<Column> columns = new ArrayList<Column>();
	private final boolean editable;
	private ActionListener applyListener = null;
	private final TopologyTableModel model = new TopologyTableModel();
	private final JTable table = new JTable(model);

	/**
	 * @param fiberConnected vrai si les modules sont relies par fibre (colonnes des liaisons)
	 * @param indexPan 0 identite et synchronisation, 1 adresses reseau
	 * @param editable vrai si les reglages peuvent etre changes
	 */
	public JPanelTableau(boolean fiberConnected, int indexPan, boolean editable) {
		super(new BorderLayout());
		this.editable = editable;
		if (indexPan == 0) {
			columns.add(new Column("Type", false) {
				Object get(IDeviceTopology t) {
					return t.getType();
				}
			});
			columns.add(new Column("Serial", false) {
				Object get(IDeviceTopology t) {
					return t.getSerial();
				}
			});
			columns.add(new Column("Name", true) {
				Object get(IDeviceTopology t) {
					return t.getName();
				}

				void set(IDeviceTopology t, Object v) {
					t.setName(String.valueOf(v));
				}
			});
			columns.add(new Column("Calibration", false) {
				Object get(IDeviceTopology t) {
					Date d = t.getCalibDate();
					return (d == null) ? "" : DateFormat.getDateInstance().format(d);
				}
			});
			columns.add(new Column("Synchro mode", true) {
				Object get(IDeviceTopology t) {
					return t.getSynchroMode();
				}

				void set(IDeviceTopology t, Object v) {
					t.setSynchroMode(Integer.parseInt(v.toString().trim()));
				}
			});
			columns.add(new Column("Trigger", true) {
				Object get(IDeviceTopology t) {
					return t.getTrigger();
				}

				void set(IDeviceTopology t, Object v) {
					t.setTrigger(Integer.parseInt(v.toString().trim()));
				}
			});
			columns.add(new Column("Master serial", true) {
				Object get(IDeviceTopology t) {
					return t.getSerialMaster();
				}

				void set(IDeviceTopology t, Object v) {
					t.setSerialMaster(Integer.parseInt(v.toString().trim()));
				}
			});
			if (fiberConnected) {
				columns.add(new Column("UFL 1", true) {
					Object get(IDeviceTopology t) {
						return t.getUFL1Connexion();
					}

					void set(IDeviceTopology t, Object v) {
						t.setUFL1Connexion(String.valueOf(v));
					}
				});
				columns.add(new Column("UFL 2", true) {
					Object get(IDeviceTopology t) {
						return t.getUFL2Connexion();
					}

					void set(IDeviceTopology t, Object v) {
						t.setUFL2Connexion(String.valueOf(v));
					}
				});
			}
		} else {
			columns.add(new Column("Serial", false) {
				Object get(IDeviceTopology t) {
					return t.getSerial();
				}
			});
			columns.add(new Column("Name", false) {
				Object get(IDeviceTopology t) {
					return t.getName();
				}
			});
			columns.add(new Column("Module IP", true) {
				Object get(IDeviceTopology t) {
					return t.getModuleIPAdress();
				}

				void set(IDeviceTopology t, Object v) {
					t.setModuleIPAdress(String.valueOf(v).trim());
				}
			});
			columns.add(new Column("Local IP", true) {
				Object get(IDeviceTopology t) {
					return t.getLocalIPAdress();
				}

				void set(IDeviceTopology t, Object v) {
					t.setLocalIPAdress(String.valueOf(v).trim());
				}
			});
			columns.add(new Column("UDP port", true) {
				Object get(IDeviceTopology t) {
					return t.getUDPPort();
				}

				void set(IDeviceTopology t, Object v) {
					t.setUDPPort(Integer.parseInt(v.toString().trim()));
				}
			});
		}

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		final JToggleButton identify = new JToggleButton("Identify");
		identify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				if (row >= 0 && row < topologies.length) {
					topologies[row].setLEDState(identify.isSelected());
				} else {
					identify.setSelected(false);
				}
			}
		});
		buttons.add(identify);
		if (editable) {
			JButton apply = new JButton("Apply");
			apply.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					apply();
				}
			});
			buttons.add(apply);
		}
		add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * Modules montres, une ligne chacun.
	 */
	public void setTopology(IDeviceTopology[] topologies) {
		this.topologies = (topologies == null) ? new IDeviceTopology[0] : topologies;
		model.fireTableDataChanged();
	}

	/**
	 * Ecouteur prevenu apres l'ecriture des reglages dans les modules.
	 */
	public void setApplyListener(ActionListener l) {
		applyListener = l;
	}

	/**
	 * Ecrit les reglages dans les modules, puis previent l'ecouteur.
	 */
	public void apply() {
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		for (IDeviceTopology t : topologies) {
			t.save();
		}
		if (applyListener != null) {
			applyListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "apply"));
		}
	}

	private class TopologyTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return topologies.length;
		}

		public int getColumnCount() {
			return columns.size();
		}

		public String getColumnName(int column) {
			return columns.get(column).title;
		}

		public Object getValueAt(int row, int column) {
			return columns.get(column).get(topologies[row]);
		}

		public boolean isCellEditable(int row, int column) {
			return editable && columns.get(column).editable;
		}

		public void setValueAt(Object value, int row, int column) {
			try {
				columns.get(column).set(topologies[row], value);
			} catch (NumberFormatException e) {
				// valeur non numerique : le reglage ne change pas
			}
			fireTableRowsUpdated(row, row);
		}
	}
}
