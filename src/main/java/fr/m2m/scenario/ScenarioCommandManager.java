package fr.m2m.scenario;

import fr.ralbetor.application.errtrace.Trace;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acces aux commandes de scenario de l'application : le fournisseur ou chaque commande est
 * inscrite sous son identifiant, et le journal ou sont ecrites les commandes faites par
 * l'utilisateur.
 */
public final class ScenarioCommandManager {

	/**
	 * Commandes inscrites, par identifiant.
	 */
	public static class CommandProvider {
		private final Map<String, IScenarioCommand> commands = new LinkedHashMap<String, IScenarioCommand>();

		/**
		 * @return la commande de cet identifiant, ou null
		 */
		public synchronized IScenarioCommand getCommand(String id) {
			if (id == null) {
				return null;
			}
			return commands.get(id);
		}

		/**
		 * Inscrit la commande sous son identifiant (remplace celle qui l'avait).
		 */
		public synchronized void addCommand(IScenarioCommand command) {
			if (command != null) {
				commands.put(command.getCommandId(), command);
			}
		}

		/**
		 * Retire la commande, si c'est bien elle qui est inscrite sous son identifiant.
		 */
		public synchronized void removeCommand(IScenarioCommand command) {
			if (command != null && commands.get(command.getCommandId()) == command) {
				commands.remove(command.getCommandId());
			}
		}
	}

	/**
	 * Journal des commandes faites par l'utilisateur : chaque commande y est ecrite sous forme de
	 * texte, dans les traces de l'application.
	 */
	public static class CommandLogger {
		private String lastCommand = null;

		public void logCommand(IScenarioCommand command) {
			if (command == null) {
				return;
			}
			String line = command.getCommandAsString();
			synchronized (this) {
				lastCommand = line;
			}
			Trace.logDetail("SCENARIO " + line);
		}

		/**
		 * @return le texte de la derniere commande ecrite, ou null
		 */
		public synchronized String getLastCommand() {
			return lastCommand;
		}
	}

	private static final CommandProvider provider = new CommandProvider();
	private static final CommandLogger logger = new CommandLogger();

	private ScenarioCommandManager() {
	}

	public static CommandProvider getCommandProvider() {
		return provider;
	}

	public static CommandLogger getLogger() {
		return logger;
	}
}
