package fr.m2m.scenario.comands;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.ibswing.M2mIbJcomboBox;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Commandes liee a une combobox
 * 
 *
 */
public class ComboBoxCommand extends AScenarioCommand {

	M2mIbJcomboBox combo;
	
	int indexSelected;
	
	
	private ComboBoxCommand(String Id) {
		super(Id);
	}
	
	
	

	/**
	 * Permet de créer une command sur une comboBox
	 * 
	 * @param ID L'id de la commande
	 * @param spinner La comboBox cible.
	 * @return la commande crée
	 */
	public static ComboBoxCommand createCommand(String ID, M2mIbJcomboBox spinner) {
		// Refuses a duplicate ID before the combo box is hooked up or registered.
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null) {
			throw new AppliRuntimeException("La commande "+ ID+ " Existe déjà !");
		}
		ComboBoxCommand spinnerC = new ComboBoxCommand(ID);
		spinnerC.setComboBox(spinner);
		ScenarioCommandManager.getCommandProvider().addCommand(spinnerC);
		return spinnerC;
	}

	protected void setComboBox(M2mIbJcomboBox spinner) {
		combo = spinner;
		spinner.setActionCommandListener(new ComboBoxActionListener());
	}

	public String getCommandAsString() {
		String command;
		command = IScenarioCommand.formatValue("COMMAND", this.commandId) + " ";
		command += IScenarioCommand.formatValue("ACTION", "SET") + " ";
		
		// Stores the selected index, not the item, so replay needs the same list order. An empty
		// selection records -1.
		command += IScenarioCommand.formatValue("VALUE", Integer.toString(indexSelected));
		
		return command;
	}

	/**
	 * Lors d'une selection dans la combobox : memorisation de l'index et
	 * creation de la commande
	 */
	private class ComboBoxActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			//la combobox a pris un état qui va être colporté
			
			indexSelected = combo.getSelectedIndex();
			// Traitement de la commande
			ScenarioCommandManager.getLogger().logCommand(
					ComboBoxCommand.this);
		}

	}

	public void doExecute(String commandLine) {
		String value = ScenarioCommandTools.getValue(commandLine, "VALUE");
		// Throws NumberFormatException if VALUE is missing or not an integer.
		int index = Integer.parseInt(value);
		combo.setSelectedIndex(index);
		status = CommandResult.OK;

	}
}
