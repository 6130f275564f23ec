package fr.m2m.scenario;

/**
 * Commande d'un scenario : une action de l'IHM (clic, saisie...) enregistree sous forme de texte
 * quand l'utilisateur la fait (getCommandAsString), et rejouee a partir de ce texte (execute).
 * Le texte est une suite de champs CLE[valeur] separes par des espaces, le premier etant
 * COMMAND[identifiant de la commande].
 */
public interface IScenarioCommand {

	/** Resultat de l'execution d'une commande. */
	enum CommandResult {
		OK, KO
	}

	/**
	 * @return un champ du texte d'une commande : cle[valeur]
	 */
	static String formatValue(String key, String value) {
		return key + "[" + value + "]";
	}

	/**
	 * @return l'identifiant de la commande
	 */
	String getCommandId();

	/**
	 * @return le texte de la commande telle que l'utilisateur vient de la faire
	 */
	String getCommandAsString();

	/**
	 * Rejoue la commande decrite par ce texte.
	 *
	 * @return OK si la commande a ete rejouee
	 */
	CommandResult execute(String commandLine);

	/**
	 * Rejoue la commande decrite par ce texte ; le resultat est donne par execute.
	 */
	void doExecute(String commandLine);
}
