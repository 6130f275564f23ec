package fr.m2m.equation;

/**
 * Element d'une formule qui donne une valeur : nombre, texte, variable ou operation.
 */
public abstract class Expression {

	/**
	 * calcul la valeur de l'expression
	 *
	 * @return valeur (double)
	 */
	public abstract double Calculate();

	/**
	 * validation de l'expression : vrai si la valeur rendue par le dernier calcul est utilisable
	 */
	public abstract boolean Validate();
}
