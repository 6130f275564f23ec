package fr.m2m.equation;

/**
 * Variable tableau : une formule en lit une case par son indice (nom[i]).
 */
public abstract class VariableTable extends Variable {

	/**
	 * @return nombre de cases
	 */
	public abstract int getLength();

	/**
	 * @return valeur de la case index
	 * @throws IndexOutOfBoundsException hors du tableau
	 */
	public abstract double getValue(int index);

	/**
	 * Sans indice, la premiere case (NaN pour un tableau vide).
	 */
	public double Calculate() {
		return getLength() > 0 ? getValue(0) : Double.NaN;
	}

	/**
	 * Tableau dont une equation peut aussi ecrire les cases (nom[i] = ...).
	 */
	public static abstract class VariableEquationTable extends VariableTable {

		public abstract void setValue(int index, double v);

		/**
		 * Remplace toutes les valeurs du tableau.
		 */
		public abstract void setValues(double[] values);
	}

	/**
	 * Tableau qui garde simplement ses valeurs (un tableau null est vu vide).
	 */
	public static class VariableEquationTableNormal extends VariableEquationTable {
		private final String name;
		private final String help;
		private double[] values;

		public VariableEquationTableNormal(String name, double[] values, String help) {
			this.name = name;
			this.help = help;
			setValues(values);
		}

		public String name() {
			return name;
		}

		public String help() {
			return help;
		}

		public boolean Validate() {
			return values.length > 0;
		}

		public synchronized int getLength() {
			return values.length;
		}

		public synchronized double getValue(int index) {
			return values[index];
		}

		public synchronized void setValue(int index, double v) {
			values[index] = v;
		}

		public synchronized void setValues(double[] values) {
			this.values = (values == null) ? new double[0] : values.clone();
		}
	}
}
