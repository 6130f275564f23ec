package fr.m2m.lib.command;

/**
 * Observateur pour capturer les informations d'un processeur de commande.
 */
public interface ICommandMonitor
{

    /**
     * Le traitement vient de commencer laissant l'opportunité à tout écouteur pour répondre. Une commande est le message à la base des
     * opérations lancées par l'utilisateur via la CommandProcessor.
     *
     * @param command commande notifiée
     */
    void executeStarted(ICommand command);

    /**
     * Le traitement est maintenant terminé, le résultat d'exécution est envoyé au moniteur.
     *
     * @param command
     * @param result
     */
    void executeFinished(ICommand command, CommandResult result);

    /**
     * Le résultat de traitement de cette commande
     */
    public enum CommandResultState
    {
        /**
         * Set only by the processor when the step completes without throwing; an exception from
         * the monitor's executeStarted also yields Failure.
         */
        Successfull,
        Failure
    }

    /**
     * Le type d'exécution lancer sur la commande
     */
    public enum CommandExecutionType
    {
        /**
         * Tells the monitor which processor path produced the result, since one monitor may
         * receive all three kinds.
         */
        Execute,
        Undo,
        Redo,
    }

    /**
     * L'état de la commande
     */
    public static class CommandResult
    {
        /**
         * Fields are package-private and the setters are not public, so only processor code in
         * this package can fill in a result.
         */
        CommandExecutionType type;
        CommandResultState state;
        /**
         * Holds the exception caught during the step; stays null on success.
         */
        Exception exc;

        /**
         * Leaves type unset; the processor always uses the typed constructor.
         */
        public CommandResult()
        {

        }

        public CommandResult(CommandExecutionType type)
        {
            this.type = type;
        }

        public CommandResultState getState()
        {
            return this.state;
        }

        void setState(CommandResultState state)
        {
            this.state = state;
        }

        public Exception getException()
        {
            return exc;
        }

        void setException(Exception exc)
        {
            this.exc = exc;
        }

        void setType(CommandExecutionType type)
        {
            this.type = type;
        }
    }
}
