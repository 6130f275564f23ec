package fr.m2m.scenario.comands;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Commande liee a un bouton : un clic de l'utilisateur est enregistre, et rejoue par un clic
 * sur le bouton.
 */
public class ButtonCommand extends AScenarioCommand {

	private AbstractButton cible;

	private ButtonCommand(String ID) {
		super(ID);
	}

	/**
	 * Permet de creer une commande sur un bouton.
	 *
	 * @param ID L'id de la commande
	 * @param button Le bouton cible.
	 * @return la commande creee
	 */
	public static ButtonCommand createButtonCommand(String ID, AbstractButton button) {
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null) {
			throw new AppliRuntimeException("La commande " + ID + " Existe déjà !");
		}
		ButtonCommand buttonC = new ButtonCommand(ID);
		buttonC.setButton(button);
		ScenarioCommandManager.getCommandProvider().addCommand(buttonC);
		return buttonC;
	}

	protected void setButton(AbstractButton button) {
		cible = button;
		button.addActionListener(new ButtonActionListener());
	}

	public String getCommandAsString() {
		String command = IScenarioCommand.formatValue("COMMAND", this.commandId) + " ";
		command += IScenarioCommand.formatValue("ACTION", "CLIC_L");
		return command;
	}

	/**
	 * Lors du clic sur le bouton : enregistrement de la commande
	 */
	private class ButtonActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ScenarioCommandManager.getLogger().logCommand(ButtonCommand.this);
		}
	}

	public void doExecute(String commandLine) {
		cible.doClick();
		status = CommandResult.OK;
	}
}
