package fr.m2m.equation;

/**
 * Texte entre guillemets dans une formule ("..."), passe tel quel en parametre a une variable a
 * parametres. Un texte n'a pas de valeur numerique.
 */
public class VariableString extends Expression {

	private final String text;

	public VariableString(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public double Calculate() {
		return Double.NaN;
	}

	public boolean Validate() {
		return false;
	}

	public String toString() {
		return "\"" + text + "\"";
	}
}
