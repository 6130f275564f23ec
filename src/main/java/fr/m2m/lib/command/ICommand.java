package fr.m2m.lib.command;

/**
 * Cette interface doit être mise en œuvre par la commande pouvant être exécutée par un processeur de commande. Une commande doit pouvoir être
 * facilement identifiée à l'aide d'un nom ou d'une chaîne d'identification unique.
 */
public interface ICommand
{
    /**
     * Obtient le nom de la commande à utiliser pour le rapportage.
     *
     * @return Le nom de la commande
     */
    String getName();

    /**
     * Obtient l'identifiant de la commande.
     *
     * @return l'identifiant de la commande.
     */
    String getId();

    /**
     * Methode declaree lors executeCommand d'un processeur
     */
    void execute();

    /**
     * Informe le processeur si une commande peut être annulée par un processeur lors de l'enregistrement dans la pile des commandes exécutées.
     *
     * @return Une commande altérant les données doit renvoyer true afin que le processeur appelle undo(). Si une commande agit
     *         simplement comme déclencheur ou requêteur, alors renvoyez false.
     */
    boolean isUndoAble();

    /**
     * Cette méthode doit être appelée uniquement si isUndoAble() renvoie true. Il annule la commande et définit l'état interne de sorte que
     * l'appel suivant à la méthode execute() soit efficace.
     */
    void undo();

    /**
     * Not consulted by the processors shown here; every successful execute is pushed on the stack
     * whatever this returns.
     */
    boolean isStackable();

    /**
     * @return true si la commande doit être exécutée sur le thread Swing.
     */
    boolean isSwingExecute();
}
