package fr.m2m.lib.command;

import fr.m2m.lib.tools.ToolThread;

/**
 * Le but principal de cette extension de CommandProcessor est d'assurer que les commandes sont traitées sur le Swing dispatch thread à chaque
 * fois qu'une commande agissant comme une cible de modification de la GUI est envoyée au processeur. Une commande n'est exécutée sur le
 * dispatch thread que si elle l'indique via isSwingExecute() ; les annulations et réexécutions passent toujours par le dispatch thread.
 * <p/>
 * Cette classe est une implémentation de la CommandProcessor qui va fournir l'extension du CommandProcessor au monde Swing.
 */
public class SwingCommandProcessor extends MCommandProcessor
{
    /**
     * Constructeur protégé essentiellement utilisé par le Factory.
     */
    protected SwingCommandProcessor()
    {
    }

    /**
     * Définit le processeur pour agir comme le processeur par défaut de
     * l'application.
     */
    public static void defineAsProcessor()
    {
        // Has an effect only if called before the first MCommandProcessor.getInstance().
        setFactory(new SwingProcessorFactory());
    }

    /**
     * Classe protégée qui crée une instance littérale du processeur de commande
     * Swing.
     */
    protected static class SwingProcessorFactory implements IProcessorFactory
    {
        @Override
        public SwingCommandProcessor createProcessor()
        {
            return new SwingCommandProcessor();
        }
    }

    /**
     * Cette méthode tente de traiter la commande fournie en appelant l'exécution
     * de la commande, sur le dispatch thread si la commande le demande. Si la
     * commande lance une exception, elle n'est pas ajoutée à la pile et
     * l'exception est transmise au moniteur. Si la commande est un succès, elle
     * est mémorisée dans le processeur.
     */
    @Override
    public void executeCommand(final ICommand command, final ICommandMonitor monitor)
    {
        // Checked on the caller's thread before any dispatch, so command must not be null.
        if (command.isSwingExecute())
        {
            // Blocks the caller until the command has run, so the stack is updated when this
            // method returns.
            ToolThread.tryRunAndWait(new Runnable()
            {
            	@Override
            	public void run()
            	{
            		executeAndPushCommand(command, monitor);
            	}
            });
        }
        else executeAndPushCommand(command, monitor);
    }

    /**
     * Cette méthode annule, sur le dispatch thread, la commande au sommet de la pile
     * avant de la pousser dans la pile redo.
     *
     * @param monitor le moniteur pour envoyer les notifications
     */
    @Override
    public void undo(final ICommandMonitor monitor)
    {
        // Unlike execute, undo always runs on the dispatch thread, because which command will be
        // undone is not known until it is popped.
        ToolThread.tryRunAndWait(new Runnable()
        {
        	@Override
        	public void run()
        	{
        		undoAndPopCommand(monitor);
        	}
        });
    }

    /**
     * Cette méthode réexécute, sur le dispatch thread, la commande au sommet de la pile redo
     * avant de la remettre dans la pile des commandes traitées.
     *
     * @param monitor le moniteur pour envoyer les notifications
     */
    @Override
    public void redo(final ICommandMonitor monitor)
    {
        // Same as undo: the command to redo is unknown before the pop, so it always runs on the
        // dispatch thread.
        ToolThread.tryRunAndWait(new Runnable()
        {
        	@Override
        	public void run()
        	{
        		redoCommand(monitor);
        	}
        });
    }
}
