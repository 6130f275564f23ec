package fr.m2m.lib.command;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Implémentation d'un processeur de commande.
 *
 */
public class MCommandProcessor implements ICommandProcessor
{
    /**
     * Instance unique
     */
    private static MCommandProcessor singleton = null;

    /**
     * factory
     */
    private static IProcessorFactory factory = new DefaultProcessorFactory();

    /**
     * La liste des commandes traités
     */
    private final Stack<ICommand> commandStack = new Stack<ICommand>();

    /**
     * La liste des commandes annulées
     */
    private final Stack<ICommand> redoStack = new Stack<ICommand>();

    /**
     * La liste des moniteurs global
     */
    private final ArrayList<ICommandMonitorGlobal> listMonitorGlobal = new ArrayList<ICommandMonitorGlobal>();

    /**
     * Constructeur protégé de la classe pour la création d'un nouvel objet.
     */
    protected MCommandProcessor()
    {
    }

    @Override
    public void executeCommand(ICommand command, ICommandMonitor monitor)
    {
        // The monitor may be null; every notification is guarded.
        executeAndPushCommand(command, monitor);
    }

    @Override
    public void undo(ICommandMonitor monitor)
    {
        undoAndPopCommand(monitor);
    }

    @Override
    public void redo(ICommandMonitor monitor)
    {
        redoCommand(monitor);
    }

    @Override
    public void executeCommand(ICommand command)
    {
        // Without a monitor there is no way to learn that the command failed: the exception is
        // caught and dropped.
        this.executeCommand(command, null);
    }

    @Override
    public void undo()
    {
        this.undo(null);
    }

    @Override
    public void redo()
    {
        this.redo(null);
    }

    @Override
    public void clear()
    {
    	// The stacks are emptied before the global monitors run, so a monitor sees an empty
    	// history.
    	commandStack.clear();
    	redoStack.clear();
        // Global monitors receive only clear(); they are not passed to execute, undo or redo.
        for (ICommandMonitorGlobal monitor : this.listMonitorGlobal)
        {
            monitor.clear();
        }
    }

    /**
     * Renvoie l'instance du processeur de commande, créée par la factory au premier appel.
     *
     * @return L'instance courante du processeur de commande.
     */
    public static ICommandProcessor getInstance()
    {
        // Lazy and unsynchronized. The factory is read only on this first call, so setFactory must
        // run before any getInstance call or it has no effect.
        if (singleton == null) singleton = factory.createProcessor();

        return singleton;
    }

    /**
     * Cette méthode est appelée pour remplacer la clase par défaut par une classe
     * dérivée. Le modèle de la Factory est utilisé seulement lors de la création
     * pour permettre une solution minimaliste au lieu d'autoriser les clients à
     * être informés des implémentations dérivées pour utiliser le modèle de
     * Factory correctement lors de la création des processeurs de commandes.
     *
     * @param factory custom instance for derived processors.
     */
    public static void setFactory(IProcessorFactory factory)
    {
        // Replaces the factory for later creations only; an existing singleton is kept.
        MCommandProcessor.factory = factory;
    }

    /**
     * Classe de base par défaut qui met en œuvre une interface IProcessorFactory
     * pour créer une instance de MCommandProcessor.
     */
    protected static class DefaultProcessorFactory implements IProcessorFactory
    {
        @Override
        public MCommandProcessor createProcessor()
        {
            return new MCommandProcessor();
        }
    }

    /**
     * Interface utilisée pour définir une méthode pour une Factory. Elle seule est
     * utilisée par le processeur pour permettre d'autres implémentations de
     * CommandProcessor.
     */
    public interface IProcessorFactory
    {
        /**
         * Crée un processeur de commande.
         *
         * @return L'instance du processeur de commande.
         */
        public MCommandProcessor createProcessor();
    }

    /**
     * Cette méthode tente de traiter la commande fournie en appelant l'exécution
     * de la commande. Si la commande lance une exception, elle n'est pas ajoutée
     * à la pile et l'exception est transmise au moniteur dans le résultat. Si la
     * commande est un succès, elle est mémorisée dans le processeur et la pile
     * redo est vidée.
     *
     * @param command L'objet commande qui contient l'opération qui doit être exécutée.
     * @param monitor Le moniteur pour envoyer les notifications (peut être null).
     */
    protected void executeAndPushCommand(ICommand command, ICommandMonitor monitor)
    {
        // The result is created before the try so the finally block can always report it, even on
        // failure.
        ICommandMonitor.CommandResult result = new ICommandMonitor.CommandResult(ICommandMonitor.CommandExecutionType.Execute);

        try
        {
            // Notification happens inside the try, so an exception thrown by the monitor is
            // reported as the command's Failure.
            if (monitor != null) monitor.executeStarted(command);

            command.execute();
            // Pushed only after execute returns normally; a throwing command never enters the
            // history.
            commandStack.push(command); 
            // A new command invalidates every undone command, so redo is no longer possible after
            // a fresh execute.
            redoStack.clear();
            result.setState(ICommandMonitor.CommandResultState.Successfull);
        }
        catch (Exception exc)
        {
            result.setState(ICommandMonitor.CommandResultState.Failure);
            result.setException(exc);
        }
        finally
        { 	
            // Runs on success and on failure, always with the same result object.
            if (monitor != null) monitor.executeFinished(command, result);
        }
    }

    /**
     * Cette méthode retire de la pile la commande au sommet (en sautant les commandes
     * non annulables), l'annule puis la pousse dans la pile redo. Si la commande
     * lance une exception, elle n'est pas poussée dans la pile redo et l'exception
     * est transmise au moniteur dans le résultat.
     *
     * @param monitor Le moniteur pour envoyer les notifications (peut être null).
     */
    protected void undoAndPopCommand(ICommandMonitor monitor)
    {
        ICommandMonitor.CommandResult result = new ICommandMonitor.CommandResult(ICommandMonitor.CommandExecutionType.Undo);
        ICommand command = null;

        try
        {
            // Pops until an undoable command is found. Non-undoable commands popped on the way are
            // discarded for good. If the stack empties without one, nothing is undone.
            do
            {
                // Stack.pop throws EmptyStackException on an empty stack. It is caught below, so
                // undo with no history reports Failure with a null command.
                command = commandStack.pop();
            }
            while ((command != null) && !command.isUndoAble() && !commandStack.isEmpty());

            if ((command == null) || !command.isUndoAble()) return;

            if (monitor != null) monitor.executeStarted(command);

            // If undo throws, the command has already left commandStack and is not put on
            // redoStack, so it leaves both histories.
            command.undo();

            result.setState(ICommandMonitor.CommandResultState.Successfull);

            // Pushed only after undo succeeds, so redo replays only commands that were really
            // undone.
            redoStack.push(command);
        }
        catch (Exception exc)
        {
            result.setState(ICommandMonitor.CommandResultState.Failure);
            result.setException(exc);
        }
        finally
        {
            // The command is null here when the pop itself threw.
            if (monitor != null) monitor.executeFinished(command, result);
        }
    }

    /**
     * Cette méthode retire la commande au sommet de la pile redo, l'exécute de
     * nouveau puis la pousse dans la pile des commandes traitées.
     * Si la commande lance une exception, elle n'est pas remise dans la pile et l'exception est transmise au moniteur dans le résultat.
     *
     * @param monitor Le moniteur pour envoyer les notifications (peut être null).
     */
    protected void redoCommand(ICommandMonitor monitor)
    {
        ICommandMonitor.CommandResult result = new ICommandMonitor.CommandResult(ICommandMonitor.CommandExecutionType.Redo);
        ICommand command = null;

        try
        {
            do
            {
                // Stack.pop throws on an empty redo stack; this is caught and reported as Failure
                // with a null command.
                command = redoStack.pop();
            }
            while ((command != null) && !command.isUndoAble() && !commandStack.isEmpty());

            if (command == null) return;

            if (monitor != null) monitor.executeStarted(command);

            // Redo calls execute again. The ICommand contract expects undo to leave the command
            // ready for this.
            command.execute();

            // Unlike executeAndPushCommand, redoStack is not cleared, so the remaining undone
            // commands can still be redone in order.
            commandStack.push(command);

            result.setState(ICommandMonitor.CommandResultState.Successfull);
        }
        catch (Exception exc)
        {
            result.setState(ICommandMonitor.CommandResultState.Failure);
            result.setException(exc);
        }
        finally
        {
            if (monitor != null) monitor.executeFinished(command, result);
        }
    }

    public void addMonitorGlobal(ICommandMonitorGlobal monitor)
    {
        // Duplicates are allowed; a monitor added twice gets clear() twice.
        this.listMonitorGlobal.add(monitor);
    }

    public void removeMonitorGlobal(ICommandMonitorGlobal monitor)
    {
        // Removes one occurrence, using equals.
        this.listMonitorGlobal.remove(monitor);
    }
}
