/*
 * Holds a boolean old/new pair. execute calls doApply(old, new) and undo calls doApply(new, old),
 * so a subclass that applies only its second argument sets the new value and then restores the old
 * one.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

public abstract class CommandValueBoolean extends AbstractCommand {

	private final boolean oldValue;
	private final boolean newValue;
	
	public CommandValueBoolean(String id, boolean oldVal, boolean newVal) {
		super(id);
		oldValue=oldVal;
		newValue=newVal;
	}

	
	@Override
	public void doExecute() {
		doApply(oldValue,newValue);
	}

	protected abstract void doApply(boolean oldValue, boolean newValue);



	
	public void undo() {
		doApply(newValue, oldValue);
	}

	public boolean isUndoAble() {
		return true;
	}

}
