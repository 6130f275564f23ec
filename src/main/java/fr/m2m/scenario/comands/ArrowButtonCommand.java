package fr.m2m.scenario.comands;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.javafx.controls.ArrowButton;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Commandes lié a un bouton
 * 
 * 
 */
public class ArrowButtonCommand extends AScenarioCommand {

	private ArrowButton cible;

	private String action = null;

	private ArrowButtonCommand(String ID) {
		super(ID);
	}

	/**
	 * Permet de créer une command sur un bouton fléché.
	 * 
	 * @param ID L'id de la commande
	 * @param button Le bouton cible.
	 * @return la commande crée
	 */
	public static ArrowButtonCommand createButtonCommand(String ID,ArrowButton button) {
		// IDs must be unique in the provider; a duplicate throws before any listener is attached
		// to the button.
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null) {
			throw new AppliRuntimeException("La commande " + ID + " Existe déjà !");
		}
		ArrowButtonCommand buttonC = new ArrowButtonCommand(ID);
		buttonC.setButton(button);
		ScenarioCommandManager.getCommandProvider().addCommand(buttonC);
		return buttonC;
	}

	protected void setButton(ArrowButton button) {
		cible = button;
		// A left click and a click on the extra button each log this command under its own action
		// value.
		button.setClicActionListener(new ButtonActionListener());
		button.setClicButtonSupActionListener(new ButtonActionSuppListener());
		
	}

	public String getCommandAsString() {
		String command;
		command = IScenarioCommand.formatValue("COMMAND", this.commandId) + " ";
		
		
		// The action of the last click (CLIC_L or BUTTON_SUP) is written, and replay performs
		// the click of that action.
		command += IScenarioCommand.formatValue("ACTION", action );

		return command;
	}

	/**
	 * Lors du clic sur le bouton : creation de la command
	 */
	
	private class ButtonActionListener implements ActionListener {

		
		public void actionPerformed(ActionEvent e) {
			//il n'y a pas de répercussion sur le bouton on enregistre juste la commande
			action = "CLIC_L";
			//Traitement de la commande
			ScenarioCommandManager.getLogger().logCommand(ArrowButtonCommand.this);
		}

	}
	
	private class ButtonActionSuppListener implements ActionListener {

		
		public void actionPerformed(ActionEvent e) {
			//il n'y a pas de répercussion sur le bouton on enregistre juste la commande
			action = "BUTTON_SUP";
			//Traitement de la commande
			ScenarioCommandManager.getLogger().logCommand(ArrowButtonCommand.this);
		}

	}

	public void doExecute(String commandLine) {
		if ("BUTTON_SUP".equals(ScenarioCommandTools.getValue(commandLine, "ACTION")))
			cible.doClicActionSupp();
		else
			cible.doClic();
		status = CommandResult.OK;
		

	}

}
