/*
 * Shows the self-diagnostic results of every chassis device in a modal window, as a four-column
 * table of tests that are enabled and already done. State is held in static fields, so each new
 * editor overwrites the chassis and mode used by the previous one. The constructor fills the table
 * before building the panels, because the report panel wraps the existing table in a scroll pane.
 * In full mode an Execute button reruns the diagnostics and refills the same table; in boot mode
 * only the report is shown.
 */
package fr.callarex.chassisextend;

import fr.m2m.acquire.editor.frame.AcquireModalFrame;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.autotestschassis.AutotestsChassis;
import fr.m2m.multi2000.autotestschassis.SimpleTest;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MS8UsMDeviceEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class AutotestsChassisEditor {

	/**
	 * Created once on first use and reused by later editors. On reuse its rows are cleared and
	 * refilled instead of building a new model.
	 */
	private static JTable table;
	private static final String[] nameColumns = { "Device", "Name", "Passed", "Blocking" };
	private static ChassisEx chassis;
	/**
	 * True selects each device's boot test list and hides the Execute panel. False selects the
	 * full list.
	 */
	private static boolean autotestsBoot;

	public AutotestsChassisEditor(boolean autotestsBoot) {
		AutotestsChassisEditor.autotestsBoot = autotestsBoot;
		chassis = (ChassisEx) M2k.getIhmStatic().getChassis();
		AcquireModalFrame frame = new AcquireModalFrame(null, "Self Diagnostic", 2);
		populateTable();
		frame.setComponentCenter(getPanels());
		frame.setVisible(true);
		frame.setSize(1400, 900);
		frame.setLocationRelativeTo(null);
	}

	/**
	 * Has zero insets and paints nothing. The report and command panels set it as the inner border
	 * of their titled border, so only the title text is drawn.
	 */
	static final Border borderLess = new Border() {
		public boolean isBorderOpaque() {
			return false;
		}

		public Insets getBorderInsets(Component c) {
			return new Insets(0, 0, 0, 0);
		}

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		}
	};

	private static JComponent getPanels() {
		M2mJPanel p = new M2mJPanel(new BorderLayout());
		p.add(getPanelReport(), BorderLayout.CENTER);
		if (!autotestsBoot)
			p.add(getPanelCommand(), BorderLayout.SOUTH);
		return p;
	}

	private static void populateTable() {
		DefaultTableModel model;
		if (table == null) {
			model = new DefaultTableModel();
			model.setColumnIdentifiers(nameColumns);
			table = new JTable(model);
		} else {
			model = (DefaultTableModel) table.getModel();
			// Removes rows from the last one down, so the indices still to be removed are not
			// shifted by each deletion.
			for (int i = model.getRowCount() - 1; i >= 0; i--) {
				model.removeRow(i);
			}
		}
		int nbApp = chassis.getAbstractUsMDevicesLength();
		for (int i = 0; i < nbApp; i++) {
			MS8UsMDeviceEx app = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(i);
			// Devices without self-tests add no rows. Each device is cast to MS8UsMDeviceEx, so
			// every device in the chassis must be of that type.
			if (app.hasAutoTests()) {
				AutotestsChassis l = autotestsBoot ? app.getAutotestsBoot() : app.getAutotestsFull();
				if (l.getSimpleTests() != null) {
					for (SimpleTest s : l.getSimpleTests()) {
						// Tests that are disabled or not yet run are left out. Values follow the
						// nameColumns order: device, name, result, blocking.
						if (s.getEnable() && s.getDone()) {
							model.addRow(
									new Object[] { app.deviceName, s.getName(), s.getResult(), s.getBlocking() });
						}
					}
				}
			}
		}
		table.setVisible(true);
		table.repaint();
	}

	private static Component getPanelReport() {
		JPanel report = new M2mJPanel(new GridLayout(1, 1));
		report.setName("Report of the last run");
		TitledBorder bd = BorderFactory.createTitledBorder(report.getName());
		// The outer border wraps bd. Giving bd the empty border afterwards removes its line but
		// keeps its title.
		report.setBorder(BorderFactory.createTitledBorder(bd));
		bd.setBorder(borderLess);
		JScrollPane paneTable = new JScrollPane(table);
		report.add(paneTable);
		return report;
	}

	private static Component getPanelCommand() {
		JPanel command = new M2mJPanel(new GridLayout(1, 1));
		command.setName("Self diagnostic");
		TitledBorder bd = BorderFactory.createTitledBorder(command.getName());
		command.setBorder(BorderFactory.createTitledBorder(bd));
		bd.setBorder(borderLess);
		JButton exec = new JButton("Execute");
		exec.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// Runs the full diagnostics on the chassis captured by the last constructor,
					// then rebuilds the rows from the new results. Any exception is printed and
					// reported in a dialog parented to the button.
					M2k.setAutotestsChassis(AutotestsChassisEditor.chassis);
					M2k.executeAutotestsChassis(AutotestsChassisEditor.chassis, false, false);
					AutotestsChassisEditor.populateTable();
				} catch (Exception e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog((Component) e.getSource(), "Self diagnostic failed: " + e1,
							"Self Diagnostic", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		command.add(exec);
		return command;
	}
}
