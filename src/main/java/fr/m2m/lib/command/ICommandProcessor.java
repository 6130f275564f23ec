package fr.m2m.lib.command;

/**
 * Interface principale du processeur de commande.
 */
public interface ICommandProcessor
{
    /**
     * Traite la commande fournie, l'enregistre en interne afin qu'elle puisse
     * être réexécutée.
     *
     * @param command commande à exécuter.
     */
    void executeCommand(ICommand command);

    /**
     * Annule l'opération demandée. Le processeur extraira la commande au sommet
     * de la pile et l'annulera. Cette méthode doit tenir compte du fait qu'une
     * action ne peut être annulée et obtenir la prochaine action dans la pile.
     */
    void undo();

    /**
     * Refait une action qui a été précédemment annulée. Le processeur tentera de
     * restaurer la commande annulée de la pile redo et de procéder à son
     * exécution. Le processeur ne devrait contenir que les commandes susceptibles
     * d'être efficacement annulées.
     */
    void redo();

    /**
     * Traite la commande fournie, l'enregistre en interne afin qu'elle puisse être
     * réexécutée.
     *
     * @param command commande à exécuter.
     * @param monitor Moniteur utilisé pour surveiller l'exécution de la commande.
     */
    void executeCommand(ICommand command, ICommandMonitor monitor);

    /**
     * Annule l'opération demandée. Le processeur extraira la commande au sommet
     * de la pile et l'annulera.
     * Cette méthode doit tenir compte du fait qu'une action ne peut être annulée et obtenir la prochaine action dans la pile.
     *
     * @param monitor Le moniteur est utilisé pour surveiller l'execution de la
     *            commande.
     */
    void undo(ICommandMonitor monitor);

    /**
     * Refait une action qui a été précédemment annulée. Le processeur tentera de
     * restaurer la commande annulée de la pile redo et procéder à son exécution.
     * Le processeur ne devrait contenir que les commandes susceptibles d'être
     * efficacement annulées.
     *
     * @param monitor Le moniteur est utilisé pour surveiller l'execution de la
     *            commande.
     */
    void redo(ICommandMonitor monitor);

    /**
     * Drops the whole undo and redo history and notifies every global monitor; no command is
     * undone.
     */
    void clear();
}
