package fr.m2m.scenario.comands;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.ibswing.M2mIbJtextField;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Records each action on a text field as a SET command, and replays such a command by setting the
 * field's text.
 */
public class TextFieldCommand extends AScenarioCommand {
	
	/** Le champ texte que pilote la classe */
	M2mIbJtextField textField;

	/** La valeur courante du champ texte */
	String value;

	/**
	 * Create a command associated with the text field
	 * 
	 * @param ID
	 *            the id of the command
	 * @param spinner
	 *            the text field associated with the command
	 * @return the created command associated with the text field
	 */
	public static TextFieldCommand createCommand (String ID,
			M2mIbJtextField spinner) {
		// controle si l'id de la commande n'existe pas
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null)
			throw new AppliRuntimeException("La commande " + ID + " Existe déjà !");
		TextFieldCommand textFieldC = new TextFieldCommand(ID);
		textFieldC.setTextField(spinner);
		// The command is registered only after the field is linked. An id already in the provider
		// is rejected above, so ids stay unique.
		ScenarioCommandManager.getCommandProvider().addCommand(textFieldC);
		return textFieldC;
	}

	/**
	 * constructor
	 * 
	 * @param Id
	 *            the command Id
	 */
	private TextFieldCommand(String Id) {
		super(Id);
	}

	/**
	 * link the command with the text field
	 * 
	 * @param spinner
	 *            the text field to drive
	 */
	protected void setTextField(M2mIbJtextField spinner) {
		this.textField = spinner;    
		// From now on, every action on the field updates value and logs this command.
		spinner.setActionCommandListener(new TextFieldActionListener());
	}

	/**
	 * @see IScenarioCommand#getCommandAsString()
	 */
	public String getCommandAsString() {
		String command = IScenarioCommand.formatValue("COMMAND", commandId)
				+ " ";
		command += IScenarioCommand.formatValue("ACTION", "SET") + " ";
		command += IScenarioCommand.formatValue("VALUE", value);
		return command;
	}

	/** The actionListener on the text field */
	private class TextFieldActionListener implements ActionListener {

		/**
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// This must come before the log call, because getCommandAsString takes its VALUE from
			// this field.
			value = e.getActionCommand();
			ScenarioCommandManager.getLogger().logCommand(TextFieldCommand.this);
		}
	}
	
		
	/**
	 * @see IScenarioCommand#doExecute(java.lang.String)
	 */
	public void doExecute (String commandLine) {
		// This local hides the field, so replaying sets the text but leaves value unchanged.
		String value = ScenarioCommandTools.getValue(commandLine, "VALUE");
		textField.setTextAndData(value);
		status = IScenarioCommand.CommandResult.OK;
	}	
}
