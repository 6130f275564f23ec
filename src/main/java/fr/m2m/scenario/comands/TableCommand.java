package fr.m2m.scenario.comands;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.ibswing.IbJtable;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.table.AbstractTableModel;

/**
 * Commandes liee a une jTable
 */
public class TableCommand extends AScenarioCommand {

	IbJtable table;

	String value;

	private TableCommand(String Id) {
		super(Id);
	}

	/**
	 * Permet de créer une commande sur une table
	 * 
	 * @param ID
	 *            L'id de la commande
	 * @param table
	 *            La table cible.
	 * @return la commande crée
	 */
	public static TableCommand createCommand(String ID, IbJtable table) {
		// Refuses a duplicate ID before the table is hooked up or registered.
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null) {
			throw new AppliRuntimeException("La commande " + ID + " Existe déjà !");
		}
		TableCommand tableC = new TableCommand(ID);
		tableC.setTable(table);
		ScenarioCommandManager.getCommandProvider().addCommand(
				tableC);
		return tableC;
	}

	protected void setTable(IbJtable table) {
		this.table = table;
		table.setActionCommandListener(new TextFieldActionListener());
	}

	public String getCommandAsString() {
		String command;
		command = IScenarioCommand.formatValue("COMMAND", this.commandId) + " ";
		command += IScenarioCommand.formatValue("ACTION", "SET") + " ";

		command += IScenarioCommand.formatValue("VALUE", value);

		return command;
	}

	/**
	 * Lors d'une modification dans la table : memorisation de la valeur et
	 * creation de la commande
	 */
	private class TextFieldActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// The action command carries the row, column and value text written under VALUE.
			value = e.getActionCommand();
			// Traitement de la commande
			ScenarioCommandManager.getLogger()
					.logCommand(TableCommand.this);
		}

	}

	public void doExecute(String commandLine) {
		// On traite la ligne pour la table
		int indexRow;
		int indexC;

		String valueCommand = ScenarioCommandTools.getValue(commandLine, "VALUE");

		// on initialise les rows
		indexRow = valueCommand.indexOf(",");

		// VALUE is expected as "row,col,..."; a missing comma makes indexOf return -1 and
		// substring throw.
		String rowS = valueCommand.substring(0, indexRow).trim();
		int row = Integer.parseInt(rowS);

		// on initialise les col
		indexRow = indexRow + 1;
		indexC = valueCommand.indexOf(",", indexRow);

		String colS = valueCommand.substring(indexRow, indexC).trim();
		int col = Integer.parseInt(colS);

		// on recupere la valeur a mettre

		indexC = indexC + 1;

		// indexC already points past the second comma, and the +1 skips one more character. For
		// "2,3, 42" this gives "42", so a single space after the comma is expected.
		Object value = (Object)valueCommand.substring(indexC + 1);

		// on recherche le type de valeur attendu dans la colonne de la table 
		Class classCol = table.getColumnClass(col);

		// si c'est un entier alors on cree un entier sur la valeur recuperer
		if (Integer.class.isAssignableFrom(classCol)
				|| ArraySelection.class.isAssignableFrom(classCol)) {
			// A column whose class is Integer or ArraySelection receives an int parsed from the
			// text.
			int valInt = Integer.parseInt(value.toString());
			table.setValueAt(valInt, row, col);
		}

		// si c'est une couleur 
		else if (Color.class.isAssignableFrom(classCol)) {
			
				// The text is read as a packed RGB integer.
				Color color = new Color(Integer
						.parseInt(value.toString()));
				table.setValueAt(color, row, col);
		}

		// si c'est une action, on la declenche
		else if (AbstractAction.class.isAssignableFrom(classCol)) {
			// For action columns the stored action is run instead of being replaced by a value.
			AbstractAction aa = (AbstractAction)table.getValueAt(row,col);
			aa.actionPerformed(new ActionEvent(TableCommand.this,0,null));
		} else {
			// sinon on peut mettre directement la valeur recuperee
			table.setValueAt(value, row, col);
		}
		
		// on notifie le modele du changement
		((AbstractTableModel)table.getModel()).fireTableDataChanged();
		status = CommandResult.OK;

	}
}
