package fr.m2m.equation;

/**
 * Formule qui peut commencer par une affectation (variable = expression) : le calcul ecrit alors
 * la valeur dans la variable, et la rend comme resultat.
 */
public class Equation extends Formule {

	public Equation() {
		super();
	}

	public Equation(String name, String formule, String help) {
		super(name, formule, help);
	}

	protected boolean isAssignmentAllowed() {
		return true;
	}

	/**
	 * Donne leur valeur aux variables de l'equation nommees names (names[i] recoit values[i]).
	 * Les noms sans variable modifiable de ce nom sont ignores.
	 */
	public void setVariable(String[] names, double[] values) {
		int n = Math.min(names.length, values.length);
		for (int i = 0; i < n; i++) {
			Variable v = findVariable(names[i]);
			if (v instanceof VariableEquation) {
				((VariableEquation) v).setValue(values[i]);
			}
		}
	}
}
