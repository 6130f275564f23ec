package fr.m2m.scenario;

/**
 * Lecture des champs du texte d'une commande de scenario (voir IScenarioCommand.formatValue).
 */
public final class ScenarioCommandTools {

	private ScenarioCommandTools() {
	}

	/**
	 * @return la valeur du champ key[...] du texte, ou null si le champ n'y est pas
	 */
	public static String getValue(String commandLine, String key) {
		if (commandLine == null || key == null) {
			return null;
		}
		String start = key + "[";
		int from = 0;
		while (true) {
			int i = commandLine.indexOf(start, from);
			if (i < 0) {
				return null;
			}
			// le champ commence le texte ou suit un separateur, pour ne pas prendre la fin d'une
			// autre cle (XVALUE pour VALUE)
			if (i == 0 || !Character.isLetterOrDigit(commandLine.charAt(i - 1))) {
				int begin = i + start.length();
				int depth = 1;
				for (int j = begin; j < commandLine.length(); j++) {
					char c = commandLine.charAt(j);
					if (c == '[') {
						depth++;
					} else if (c == ']') {
						depth--;
						if (depth == 0) {
							return commandLine.substring(begin, j);
						}
					}
				}
				// champ non ferme (texte tronque) : jusqu'a la fin de la ligne
				return commandLine.substring(begin).trim();
			}
			from = i + 1;
		}
	}

	/**
	 * @return l'identifiant de la commande (champ COMMAND), ou null
	 */
	public static String getCommandId(String commandLine) {
		return getValue(commandLine, "COMMAND");
	}
}
