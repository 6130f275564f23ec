package fr.m2m.scenario.comands;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.application.main.ButtonImage;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Commandes lié a un bouton
 * 
 * 
 */
public class ButtonImageCommand extends AScenarioCommand {

	private ButtonImage cible;

	private String action = null;

	private ButtonImageCommand(String ID) {
		super(ID);
	}

	/**
	 * Permet de créer une command sur un bouton image.
	 * 
	 * @param ID L'id de la commande
	 * @param button Le bouton cible.
	 * @return la commande crée
	 */
	public static ButtonImageCommand createButtonCommand(String ID,ButtonImage button) {
		// Refuses a duplicate ID before the listener is attached, so the first command registered
		// keeps that ID.
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null) {
			throw new AppliRuntimeException("La commande " + ID + " Existe déjà !");
		}
		ButtonImageCommand buttonC = new ButtonImageCommand(ID);
		buttonC.setButton(button);
		ScenarioCommandManager.getCommandProvider().addCommand(buttonC);
		return buttonC;
	}

	protected void setButton(ButtonImage button) {
		cible = button;
		button.setActionListener(new ButtonActionListener());
		
	}

	public String getCommandAsString() {
		String command;
		command = IScenarioCommand.formatValue("COMMAND", this.commandId) + " ";
		
		
		// The text always records a left click, which is what doExecute replays with
		// doMouseClicked.
		command += IScenarioCommand.formatValue("ACTION", "CLIC_L" );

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
			ScenarioCommandManager.getLogger().logCommand(ButtonImageCommand.this);
		}

	}

	public void doExecute(String commandLine) {
		cible.doMouseClicked();
		status = CommandResult.OK;
		

	}

}
