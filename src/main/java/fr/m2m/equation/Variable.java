package fr.m2m.equation;

/**
 * Variable nommee d'une formule : la formule la designe par son nom (name()), son aide (help())
 * est listee dans l'aide de la formule.
 */
public abstract class Variable extends Expression {

	/**
	 * retourne le nom de la variable
	 */
	public abstract String name();

	/**
	 * retourne le commentaire de la variable
	 */
	public abstract String help();

	public String toString() {
		return name();
	}
}
