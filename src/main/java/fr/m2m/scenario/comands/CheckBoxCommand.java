package fr.m2m.scenario.comands;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Commandes lié a une checked box : creation et execution
 * 
 * 
 */
public class CheckBoxCommand extends AScenarioCommand {

	private IbJCheckBox cible;

	private boolean cibleSelectedState;

	private CheckBoxCommand(String ID) {
		super(ID);
	}

	/**
	 * Permet de créer une command sur une checkBox
	 * 
	 * @param ID L'id de la commande
	 * @param button La checkBox cible.
	 * @return la commande crée
	 */
	public static CheckBoxCommand createCommand(String ID,IbJCheckBox button) {
		// Refuses a duplicate ID before the checkbox is hooked up or registered.
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null) {
			throw new AppliRuntimeException("La commande " + ID + " Existe déjà !");
		}
		CheckBoxCommand buttonC = new CheckBoxCommand(ID);
		buttonC.setCheckBox(button);
		ScenarioCommandManager.getCommandProvider().addCommand(buttonC);
		return buttonC;
	}

	protected void setCheckBox(IbJCheckBox button) {
		cible = button;
		button.setActionCommandListener(new CheckBoxActionListener());
		
	}

	public String getCommandAsString() {
		String command;
		//on met l'id de la commande et l'état de la checkbox
		command = IScenarioCommand.formatValue("COMMAND", this.commandId) + " ";
		
		
		// Records the state after the click. Replay calls doClick, which toggles the box, so the
		// result only matches when the box starts in the opposite state.
		command += IScenarioCommand.formatValue("SET", Boolean.toString(cibleSelectedState) );

		return command;
	}

	/**
	 * Lors du clic sur le bouton : changement de l'état de la checkbox et creation de la commande
	 */
	private class CheckBoxActionListener implements ActionListener {

		
		public void actionPerformed(ActionEvent e) {
			//la checkBox a pris un état qui va être colporté
			cibleSelectedState = cible.isSelected();
			//Traitement de la commande
			ScenarioCommandManager.getLogger().logCommand(CheckBoxCommand.this);
		}

	}

	public void doExecute(String commandLine) {
		// The SET value in the command line is not read here; replay only toggles the box.
		cible.doClick();
		status = CommandResult.OK;
		

	}

}
