package fr.m2m.lib.application.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the long actions of the application (read or save a configuration, acquisition steps,
 * ...) by name, and the stack of those running now.
 * <ul>
 * <li>an action is got by name with getAction (created the first time), started with start and
 * ended with finished, usually in a finally block; a start while it runs nests, and only the
 * matching last finished ends it;</li>
 * <li>each change of the stack is told to the IActionListenerStackStatusChanged listeners (the
 * debug monitor prints it);</li>
 * <li>a caller that must wait for the end of a running action gives a listener to
 * addListenerForNextFinish.</li>
 * </ul>
 */
public class ApplicationAction
{
	public static enum stateAction
	{
		/** never started */
		Waiting,
		Running,
		/** ended without exception */
		Finished,
		/** ended after setException */
		FinishedWithException
	}

	/**
	 * What changed the stack.
	 */
	public static enum CallingAction
	{
		start, finished, exception
	}

	public static interface IActionListenerStackStatusChanged
	{
		/**
		 * @param source the manager
		 * @param stack the change and the names of the running actions, outermost first, for
		 *            example "start HardAcquisition : [GlobalAcquisition / HardAcquisition]"
		 * @param runAction what was done
		 * @param action the action it was done on
		 */
		public void actionStackPerformed(ApplicationAction source, String stack, CallingAction runAction, ApplyAction action);
	}

	/**
	 * One named action.
	 */
	public static class ApplyAction
	{
		private final String name;
		private stateAction state = stateAction.Waiting;
		private int countStart;
		private Exception exception;
		private final List<ActionListener> listenersNextFinish = new ArrayList<ActionListener>();

		protected ApplyAction(String name)
		{
			this.name = name;
		}

		public stateAction getState()
		{
			synchronized (manager)
			{
				return state;
			}
		}

		public void start()
		{
			boolean first;
			synchronized (manager)
			{
				first = (countStart == 0);
				countStart++;
				if (first)
				{
					state = stateAction.Running;
					exception = null;
					manager.stack.add(this);
				}
			}
			if (first)
				manager.fireStackChanged(CallingAction.start, this);
		}

		/**
		 * Ends the action (the last of nested starts). An end without a running action is only
		 * reported on the error output.
		 */
		public void finished()
		{
			if (!finishInternal())
				System.err.println("ApplicationAction: finished without start : " + name);
		}

		/**
		 * Ends the action if it runs, and does nothing otherwise.
		 */
		public void tryFinish()
		{
			finishInternal();
		}

		private boolean finishInternal()
		{
			List<ActionListener> toCall;
			synchronized (manager)
			{
				if (countStart == 0)
					return false;
				countStart--;
				if (countStart > 0)
					return true;
				state = (exception == null) ? stateAction.Finished : stateAction.FinishedWithException;
				manager.stack.remove(this);
				toCall = new ArrayList<ActionListener>(listenersNextFinish);
				listenersNextFinish.clear();
			}
			manager.fireStackChanged(CallingAction.finished, this);
			for (ActionListener l : toCall)
				l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
			return true;
		}

		/**
		 * Marks the running action as failed; it ends as FinishedWithException.
		 */
		public void setException(Exception e)
		{
			synchronized (manager)
			{
				exception = e;
			}
			manager.fireStackChanged(CallingAction.exception, this);
		}

		/**
		 * The listener is called once, on the thread that ends the action, at its next end.
		 */
		public void addListenerForNextFinish(ActionListener listener)
		{
			synchronized (manager)
			{
				listenersNextFinish.add(listener);
			}
		}

		@Override
		public String toString()
		{
			return name;
		}
	}

	private static final ApplicationAction manager = new ApplicationAction();

	private final HashMap<String, ApplyAction> actions = new HashMap<String, ApplyAction>();
	private final List<ApplyAction> stack = new ArrayList<ApplyAction>();
	private final List<IActionListenerStackStatusChanged> listeners = new CopyOnWriteArrayList<IActionListenerStackStatusChanged>();

	protected ApplicationAction()
	{
	}

	public static ApplicationAction getManagerAction()
	{
		return manager;
	}

	/**
	 * The action of that name, created (not started) the first time.
	 */
	public static ApplyAction getAction(String name)
	{
		synchronized (manager)
		{
			ApplyAction action = manager.actions.get(name);
			if (action == null)
			{
				action = new ApplyAction(name);
				manager.actions.put(name, action);
			}
			return action;
		}
	}

	public static void startAction(String name)
	{
		getAction(name).start();
	}

	public static void finishAction(String name)
	{
		getAction(name).finished();
	}

	public synchronized boolean isInStackAction(ApplyAction action)
	{
		return stack.contains(action);
	}

	public void addListenerStatusChanged(IActionListenerStackStatusChanged listener)
	{
		listeners.add(listener);
	}

	private void fireStackChanged(CallingAction runAction, ApplyAction action)
	{
		String text;
		synchronized (this)
		{
			StringBuilder sb = new StringBuilder();
			for (ApplyAction a : stack)
			{
				if (sb.length() > 0)
					sb.append(" / ");
				sb.append(a.name);
			}
			text = runAction.name() + " " + action.name + " : [" + sb + "]";
		}
		for (IActionListenerStackStatusChanged l : listeners)
			l.actionStackPerformed(this, text, runAction, action);
	}
}
