package fr.m2m.scenario.comands;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Commandes liee a une spinner
 * 
 *
 */
public class SpinnerCommand extends AScenarioCommand {

	IbJSpinnerLight spinner;
	
	String value;
	
	
	private SpinnerCommand(String Id) {
		super(Id);
	}
	
	
	

	/**
	 * Permet de créer une command sur une spinner
	 * 
	 * @param ID L'id de la commande
	 * @param spinner La spinner cible.
	 * @return la commande crée
	 */
	public static SpinnerCommand createCommand(String ID, IbJSpinnerLight spinner) {
		// Refuses a duplicate ID before the spinner is hooked up or registered.
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null) {
			throw new AppliRuntimeException("La commande "+ ID+ " Existe déjà !");
		}
		SpinnerCommand spinnerC = new SpinnerCommand(ID);
		spinnerC.setSpinner(spinner);
		ScenarioCommandManager.getCommandProvider().addCommand(spinnerC);
		return spinnerC;
	}

	protected void setSpinner(IbJSpinnerLight spinner) {
		this.spinner = spinner;
		spinner.setActionCommandListener(new SpinnerActionListener());
	}

	public String getCommandAsString() {
		String command;
		command = IScenarioCommand.formatValue("COMMAND", this.commandId) + " ";
		command += IScenarioCommand.formatValue("ACTION", "SET") + " ";
		
		command += IScenarioCommand.formatValue("VALUE", value);
		
		return command;
	}

	/**
	 * Lors d'un changement de valeur de la spinner : memorisation de la
	 * valeur et creation de la commande
	 */
	private class SpinnerActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			//la spinner a pris un état qui va être colporté
			
			value = Double.toString(spinner.getValueSet());
			// Traitement de la commande
			ScenarioCommandManager.getLogger().logCommand(
					SpinnerCommand.this);
		}

	}

	public void doExecute(String commandLine) {
		String value = ScenarioCommandTools.getValue(commandLine, "VALUE");
		spinner.setValue(value);
		status = CommandResult.OK;

	}
}
