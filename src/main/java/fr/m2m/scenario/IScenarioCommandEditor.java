package fr.m2m.scenario;

/**
 * Editeur qui cree des commandes de scenario : il les retire du fournisseur de commandes quand
 * il n'est plus affiche et les y remet quand il l'est de nouveau.
 */
public interface IScenarioCommandEditor {

	void removeAllCommands();

	void addAllCommands();
}
