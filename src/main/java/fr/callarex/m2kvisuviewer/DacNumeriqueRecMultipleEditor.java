/*
 * Shows one editable table bound to the data item
 * "/$ControleCour/tableModelDacNumeriqueVallourec", built through M2mGeneralPanelDefault and
 * placed in a scroll pane in the center of this BorderLayout panel. getVisitable returns an empty
 * array, so the editor exposes no consumer adapters.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.M2mGeneralPanelDefault;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** Classe servant à configurer les tables DAC mutiple pour la recup du signal externe sur acqui */
public class DacNumeriqueRecMultipleEditor extends M2mJPanel implements ConsumerContainer {
	/** récuperation des textes dans dresourcebundle */
	private static final DresourceBundle res = DresourceBundle.getBundle(DacNumeriqueRecMultipleEditor.class);

	/** IbJtable */
	private transient IbJtableCalibre ibgen;

	/** Constructeur par defaut */
	public DacNumeriqueRecMultipleEditor() {
		setLayout(new BorderLayout());
		add(getParamGenEditor(), BorderLayout.CENTER);

	}

	public Object[] getVisitable() {
		return new Object[0];
	}

	private Component getParamGenEditor() {

		final M2mJPanel panMain = new M2mJPanel(new BorderLayout());

		// ajout de la table
		final DefaultCellEditor[] cellEditor = new DefaultCellEditor[2];
		cellEditor[0] = null;
		cellEditor[1] = null;
		// fenetre des options generales
		final M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		// pan is used only to create the bound table; pan itself is never added to this editor.
		ibgen = pan.addIbJTable(10, 0, "/$ControleCour/tableModelDacNumeriqueVallourec", cellEditor,
		                        null, null, true, false, false, false, false, false, false, new GridBagConstraints());
		ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Column drag-reordering is disabled, so columns keep the order the model gives.
		ibgen.getTableHeader().setReorderingAllowed(false);
		ibgen.setRowHeight(24);
		// The table gets its own scroll pane, so its header is shown and long tables scroll
		// vertically.
		final JScrollPane panTable = new JScrollPane(ibgen);
		panTable.createVerticalScrollBar();
		panMain.add(panTable, BorderLayout.CENTER);

		return panMain;
	}

}
