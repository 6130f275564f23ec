package fr.m2m.equation;

/**
 * Variable qu'une equation peut lire et ecrire (x = ...).
 */
public abstract class VariableEquation extends Variable {

	public abstract double getValue();

	public abstract void setValue(double v);

	/**
	 * Variable qui garde simplement sa valeur.
	 */
	public static class VariableEquationNormal extends VariableEquation {
		private final String name;
		private final String help;
		private double value;

		public VariableEquationNormal(String name, double value, String help) {
			this.name = name;
			this.value = value;
			this.help = help;
		}

		public String name() {
			return name;
		}

		public String help() {
			return help;
		}

		public boolean Validate() {
			return true;
		}

		public double Calculate() {
			return getValue();
		}

		public double getValue() {
			return value;
		}

		public void setValue(double v) {
			value = v;
		}
	}
}
