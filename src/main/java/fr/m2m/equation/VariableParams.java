package fr.m2m.equation;

import java.util.HashMap;
import java.util.Map;

/**
 * Variable dont la valeur depend de parametres, donnes entre crochets dans la formule :
 * nom["texte"] ou nom[expression], plusieurs parametres separes par des virgules.
 */
public abstract class VariableParams extends Variable {

	/**
	 * @return nombre de parametres attendus
	 */
	public abstract int getNumberParams();

	/**
	 * @return valeur pour ces parametres
	 */
	public abstract double getValue(Expression[] args);

	/**
	 * validation de la valeur rendue par le dernier getValue(args)
	 */
	public boolean Validate(Expression[] args) {
		return Validate();
	}

	/**
	 * Une variable a parametres n'a pas de valeur sans ses parametres.
	 */
	public double Calculate() {
		return Double.NaN;
	}

	/**
	 * Variable a parametres qu'une equation peut aussi ecrire (nom[...] = ...).
	 */
	public static abstract class VariableEquationParams extends VariableParams {

		public abstract void setValue(Expression[] args, double v);

		/**
		 * Variable a parametres qui garde une valeur par jeu de parametres ; un jeu jamais ecrit
		 * vaut 0 et n'est pas valide.
		 */
		public static class VariableEquationParamsNormal extends VariableEquationParams {
			private final String name;
			private final String help;
			private final int numberParams;
			private final Map<String, Double> values = new HashMap<String, Double>();
			private boolean lastValid = false;

			public VariableEquationParamsNormal(String name, String help, int numberParams) {
				this.name = name;
				this.help = help;
				this.numberParams = numberParams;
			}

			public String name() {
				return name;
			}

			public String help() {
				return help;
			}

			public int getNumberParams() {
				return numberParams;
			}

			public boolean Validate() {
				return lastValid;
			}

			public synchronized double getValue(Expression[] args) {
				Double v = values.get(key(args));
				lastValid = (v != null);
				return (v == null) ? 0 : v.doubleValue();
			}

			public synchronized void setValue(Expression[] args, double v) {
				values.put(key(args), Double.valueOf(v));
				lastValid = true;
			}

			private String key(Expression[] args) {
				StringBuilder sb = new StringBuilder();
				for (Expression e : args) {
					if (sb.length() > 0) {
						sb.append(',');
					}
					if (e instanceof VariableString) {
						sb.append(e.toString());
					} else {
						sb.append(e.Calculate());
					}
				}
				return sb.toString();
			}
		}
	}
}
