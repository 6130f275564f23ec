package fr.m2m.scenario.comands;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.scenario.IScenarioCommand;

/**
 * Base des commandes de scenario : un identifiant, et le resultat de la derniere execution,
 * que doExecute met a OK quand la commande a ete rejouee.
 */
public abstract class AScenarioCommand implements IScenarioCommand {

	/** Identifiant de la commande */
	protected final String commandId;

	/** Resultat de la derniere execution */
	protected CommandResult status = CommandResult.KO;

	protected AScenarioCommand(String commandId) {
		this.commandId = commandId;
	}

	public String getCommandId() {
		return commandId;
	}

	/**
	 * Rejoue la commande : KO tant que doExecute ne l'a pas mise a OK, et KO si elle echoue.
	 */
	public CommandResult execute(String commandLine) {
		status = CommandResult.KO;
		try {
			doExecute(commandLine);
		} catch (RuntimeException e) {
			new AppliException(e).process();
			status = CommandResult.KO;
		}
		return status;
	}

	public String toString() {
		return commandId;
	}
}
