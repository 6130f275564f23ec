/*
 * Double version of the value command. execute calls doApply(old, new) and undo swaps the two, so
 * a subclass applying its second argument sets the new value, then restores the old.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

public abstract class CommandValueDouble extends AbstractCommand {

	private final double oldValue;
	private final double newValue;
	
	public CommandValueDouble(String id, double oldVal, double newVal) {
		super(id);
		oldValue=oldVal;
		newValue=newVal;
	}

	
	@Override
	public void doExecute() {
		doApply(oldValue,newValue);
	}

	protected abstract void doApply(double oldValue, double newValue);

	
	public void undo() {
		doApply(newValue, oldValue);
	}

	public boolean isUndoAble() {
		return true;
	}

}
