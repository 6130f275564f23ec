package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Disposition des rafales d'un controle : pour chaque rafale, son appareil, son index physique
 * (les rafales d'un meme appareil de meme index physique sont jouees en parallele) et l'emploi de
 * son convertisseur de mode mixte. La disposition est appliquee par ControleEx.ordonneRafales a
 * la validation ; la boite reste ouverte si elle est refusee.
 */
public class SalvoesLayout
{
	static final DresourceBundle res = DresourceBundle.getBundle(SalvoesLayout.class);

	private static final int COL_NAME = 0;
	private static final int COL_DEVICE = 1;
	private static final int COL_INDEX = 2;
	private static final int COL_CONVERTER = 3;

	private ControleEx controle;
	/** disposition editee (copie de celle donnee) */
	private ReglagesUsEx.RafaleIndexer[] indexers;
	private final SalvoesTableModel tableModel = new SalvoesTableModel();
	/** resultat de la derniere application (0 : appliquee) */
	private int result = 1;

	/**
	 * @param controle controle dont les rafales sont disposees
	 * @param tabRafaleIndexer disposition courante des rafales de la premiere zone
	 */
	public void init(ControleEx controle, ReglagesUsEx.RafaleIndexer[] tabRafaleIndexer)
	{
		this.controle = controle;
		indexers = new ReglagesUsEx.RafaleIndexer[tabRafaleIndexer.length];
		for (int i = 0; i < tabRafaleIndexer.length; i++)
			indexers[i] = tabRafaleIndexer[i].clone();
		tableModel.fireTableDataChanged();
	}

	/**
	 * Applique la disposition editee.
	 * @return 0 si elle est appliquee, le code d'erreur de ControleEx.ordonneRafales sinon
	 */
	int apply() throws Exception
	{
		result = controle.ordonneRafales(indexers);
		if (result <= -100)
		{
			int i = -100 - result;
			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
					res.getString("modeMixteInvalide") + " " + indexers[i].rafaleName, res.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
		}
		return result;
	}

	/** montre la boite de disposition des rafales (modale) */
	public void showDialog()
	{
		Component main = ApplicationServeur.getMainComponent();
		Window owner = main == null ? null : SwingUtilities.getWindowAncestor(main);
		final JDialog dialog = new JDialog(owner, res.getString("salvoesLayout"), JDialog.ModalityType.APPLICATION_MODAL);
		JTable table = new JTable(tableModel);
		table.setUI(new TableM2KUI());
		dialog.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(res.getString("OK"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					if (apply() == 0)
						dialog.dispose();
				}
				catch (Exception exc)
				{
					new AppliException(exc).process();
				}
			}
		});
		JButton cancel = new JButton(res.getString("Cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				dialog.dispose();
			}
		});
		buttons.add(ok);
		buttons.add(cancel);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(main);
		dialog.setVisible(true);
	}

	/** les rafales et leur disposition */
	private class SalvoesTableModel extends AbstractTableModel
	{
		private static final long serialVersionUID = 1L;

		public int getRowCount()
		{
			return indexers == null ? 0 : indexers.length;
		}

		public int getColumnCount()
		{
			return 4;
		}

		public String getColumnName(int column)
		{
			switch (column)
			{
			case COL_NAME: return res.getString("salvo");
			case COL_DEVICE: return res.getString("device");
			case COL_INDEX: return res.getString("physicalIndex");
			default: return res.getString("modeMixteConverter");
			}
		}

		public Class<?> getColumnClass(int column)
		{
			switch (column)
			{
			case COL_INDEX: return Integer.class;
			case COL_CONVERTER: return Boolean.class;
			default: return String.class;
			}
		}

		public boolean isCellEditable(int row, int column)
		{
			if (column == COL_INDEX)
				return indexers.length > 1;
			// seul un convertisseur existant peut etre employe ou non
			return column == COL_CONVERTER && indexers[row].modeMixteConverter != null;
		}

		public Object getValueAt(int row, int column)
		{
			ReglagesUsEx.RafaleIndexer ri = indexers[row];
			switch (column)
			{
			case COL_NAME: return ri.rafaleName;
			case COL_DEVICE: return ri.deviceName;
			case COL_INDEX: return Integer.valueOf(ri.indexPhysique);
			default: return Boolean.valueOf(ri.useModeMixteConverter);
			}
		}

		public void setValueAt(Object value, int row, int column)
		{
			ReglagesUsEx.RafaleIndexer ri = indexers[row];
			if (column == COL_INDEX && value instanceof Integer && ((Integer) value).intValue() >= 0)
			{
				ri.indexPhysique = ((Integer) value).intValue();
			}
			else if (column == COL_CONVERTER && value instanceof Boolean)
			{
				ri.useModeMixteConverter = ((Boolean) value).booleanValue();
				ri.modeMixteConverterModified = true;
			}
			fireTableCellUpdated(row, column);
		}
	}
}
