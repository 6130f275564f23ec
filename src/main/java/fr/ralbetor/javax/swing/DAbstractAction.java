package fr.ralbetor.javax.swing;

import fr.ralbetor.application.errtrace.AppliException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Swing action that ignores triggers while it is a separator, inhibited or disabled, and routes
 * any failure of the concrete work to AppliException.process instead of letting it reach the event
 * thread.
 */
public abstract class DAbstractAction extends AbstractAction implements DAction {
	protected boolean inhibited = false;
	protected boolean separator = false;

	// plugged buttons and the listener that keeps each of them in sync
	protected Hashtable<AbstractButton,PropertyChangeListener> listenerRegistry = null;

	public DAbstractAction() {
		super();
	}

	public DAbstractAction(String name) {
		super(name);
	}

	public DAbstractAction(String name, Icon icon) {
		super(name, icon);
	}

	/**
 	 * Inhibits or releases this action.
 	 * @param newValue  <code>true</code> if this action should be inhibited
 	 *		<code>false</code> otherwise
 	 * @see #isInhibited
 	 */
	public synchronized void setInhibited(boolean newValue) {
		boolean oldValue;

		oldValue = inhibited;
		inhibited = newValue;

		// Listeners receive the old and new values even when they are equal; firePropertyChange
		// decides whether to forward an unchanged value.
		firePropertyChange("inhibited", new Boolean(oldValue),
				new Boolean(newValue));
	}

	/**
	 * Returns true if this action is inhibited.
	 * @return true if the action is inhibited
	 * @see #setInhibited
	 */
	public boolean isInhibited() {
		return inhibited;
	}

	/**
 	 * Marks or unmarks this action as a separator.
 	 * @param newValue  <code>true</code> if this action is a separator
 	 *		<code>false</code> otherwise
 	 * @see #isSeparator
 	 */
	public synchronized void setSeparator(boolean newValue) {
		separator = newValue;
	}

	/**
	 * Returns true if this action is a separator.
	 * @return true if the action is a separator
	 * @see #setSeparator
	 */
	public boolean isSeparator() {
		return separator;
	}

	/**
	 * Invoked when an action occurs.
	 *
	 * @param e  the event that triggered the action
	 */
	public void actionPerformed(ActionEvent e) {
  		try {
			e.getSource();
			// A separator, inhibited or disabled action returns silently, so doActionPerformed
			// runs only when all three allow it.
			if(separator || inhibited || !isEnabled())
				return;

			doActionPerformed(e);
		 } catch (Exception ex) {
			  // An AppliException is processed as is; any other exception is wrapped first so that
			  // both go through the same handler.
			  if(ex instanceof AppliException)
				  ((AppliException)ex).process();
			  else
			  	new AppliException(ex).process();
		  } catch (Throwable t) { // broader net
			  new AppliException(t).process();
			  // Only VirtualMachineError is rethrown after processing; every other Throwable stops
			  // here.
			  if(t instanceof VirtualMachineError) {
			  	throw new RuntimeException(t);
			  }
		  }
	}

	/**
	 * Does the concrete work; it is reached only after the separator, inhibited and enabled checks
	 * pass.
	 */
	protected abstract void doActionPerformed(ActionEvent e);

	/**
	 * Connects the button to this action: the button takes the action's
	 * name when it has no text, its icon when it has none, and its enabled
	 * state, and is kept in sync afterwards.
	 *
	 * @param b the button to connect
	 */
	public synchronized void plug(AbstractButton b) {
		String t = b.getText();

		// Null and empty text both count as missing, so only a button with visible text keeps it.
		boolean setText = t == null;
		if(!setText) {
			setText = t.length() == 0;
		}
		if(setText) {
			b.setText((String)getValue(Action.NAME));
		}
		if(b.getIcon() == null)
			b.setIcon((Icon)getValue(Action.SMALL_ICON));
		b.setEnabled(isEnabled());
		b.addActionListener(this);
		PropertyChangeListener actionPropertyChangeListener = createActionChangeListener(b);
		// The registry is created lazily on the first plug and reset to null when the last button
		// leaves.
		if(listenerRegistry == null)
			listenerRegistry = new Hashtable<AbstractButton,PropertyChangeListener>();
		// Plugging the same button twice replaces its registry entry, while the earlier listener
		// stays registered on the action.
		listenerRegistry.put(b, actionPropertyChangeListener);
		addPropertyChangeListener(actionPropertyChangeListener);
	}

	public synchronized void unplug(AbstractButton b) {
		if(listenerRegistry != null) {
			// The stored listener is cast to ActionChangedListener, so a
			// createActionChangeListener override returning another type fails here.
			ActionChangedListener p = (ActionChangedListener)listenerRegistry.remove(b);
			b.removeActionListener(this);
			removePropertyChangeListener(p);
			// Clearing the target detaches the listener from the button, so it no longer holds on
			// to it.
			p.setTarget(null);
			if(listenerRegistry.isEmpty())
				listenerRegistry = null;
		}
	}

	/**
	 * Unplugs every connected button lying inside the given component.
	 */
	public synchronized void unplugContainer(Component c) {
		// Buttons are gathered first and unplugged afterwards, because unplug removes registry
		// entries and may null the registry during the pass.
		Vector<AbstractButton> btnConnected = new Vector<AbstractButton>();
		// collect candidates
		if(listenerRegistry != null) {
			Enumeration<AbstractButton> effaced = listenerRegistry.keys();
			while(effaced.hasMoreElements()) {
				AbstractButton b = effaced.nextElement();
				if(!SwingUtilities.isDescendingFrom(b, c)) continue;
				btnConnected.add(b);
			}
			effaced = btnConnected.elements();
			while(effaced.hasMoreElements()) {
				AbstractButton b = effaced.nextElement();
				unplug(b);
			}
		}
	}

	/**
	 * Unplugs every connected button.
	 */
	public synchronized void unplugAll() {
		if(listenerRegistry != null) {
			// Hashtable key enumerations do not fail fast, so removing entries while walking them
			// is tolerated; the registry is dropped at the end anyway.
			Enumeration<AbstractButton> bt = listenerRegistry.keys();
			while(bt.hasMoreElements()) {
				AbstractButton b = bt.nextElement();
				ActionChangedListener p = (ActionChangedListener)listenerRegistry.remove(b);
				b.removeActionListener(this);
				removePropertyChangeListener(p);
				p.setTarget(null);
			}
			listenerRegistry = null;
		}
	}

	/**
	 * Creates and returns an instance of <code>ActionChangedListener</code>.
	 *
	 * @param b the button to forward the event to.
	 * @return an instance of <code>ActionChangedListener</code>
	 */
	protected PropertyChangeListener createActionChangeListener(AbstractButton b) {
		return new ActionChangedListener(b);
	}

	/**
	 * Updates the component whenever the <code>Action</code>
	 * changes state.
	 */
	private class ActionChangedListener implements PropertyChangeListener {
	  private AbstractButton ab;

	  ActionChangedListener(AbstractButton b) {
	  	super();
	  	setTarget(b);
	  }

	  public synchronized void propertyChange(PropertyChangeEvent e) {
	  	String propertyName = e.getPropertyName();

	  	// Forwards only name, enabled and small icon changes from the action to the button; other
	  	// properties are ignored.
	  	if(e.getPropertyName().equals(Action.NAME)) {
	  		String text = (String) e.getNewValue();
	  		ab.setText(text);
	  	}
	  	else if (propertyName.equals("enabled")) {
	  		Boolean enabledState = (Boolean) e.getNewValue();
	  		if(enabledState != null) {
	  			ab.setEnabled(enabledState);
	  		} else {
	  			// A null enabled value leaves the button disabled.
	  			ab.setEnabled(false);
	  		}
	  	}
	  	else if (e.getPropertyName().equals(Action.SMALL_ICON)) {
	  		Icon icon = (Icon) e.getNewValue();
	  		ab.setIcon(icon);
	  		ab.invalidate();
	  		ab.repaint();
	  	}
	  }

	  public synchronized void setTarget(AbstractButton b) {
	  	ab = b;
	  }
	}
}
