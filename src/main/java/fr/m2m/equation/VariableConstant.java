package fr.m2m.equation;

/**
 * Variable en lecture seule : sa valeur est calculee (Calculate()) a chaque usage et une formule
 * ne peut pas lui affecter de valeur.
 */
public abstract class VariableConstant extends Variable {
}
