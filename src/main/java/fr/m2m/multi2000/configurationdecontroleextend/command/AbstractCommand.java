/*
 * Base class for commands identified by a string id. execute runs the subclass's doExecute and
 * records Success, or Failed if it threw. It then hands that one result object to each registered
 * listener, in the order they were added. Subclasses set the stackable and Swing flags in their
 * constructors; undo support is off by default.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.lib.command.ICommand;

import java.util.ArrayList;

public abstract class AbstractCommand implements ICommand 
{

	protected String name;
	protected final String id;
	protected boolean stackable=false;
	protected boolean isSwing=true;
	/**
	 * Listeners notified after each execute. Adding the same listener twice notifies it twice, and
	 * remove drops only its first occurrence.
	 */
	private final ArrayList<ICommandListener> cListeners;
	
	public AbstractCommand(String id)
	{
		super();
		cListeners=new ArrayList<ICommandListener>();
		this.id=id;
	}
	
	public void addCommandListener(ICommandListener listener){
		cListeners.add(listener);
	}
	
	public void removeCommandListener(ICommandListener listener){
		cListeners.remove(listener);
	}
	
	
	public void execute() {

		final ICommandListener.BasicCommandResult result = new ICommandListener.BasicCommandResult();
		result.command=this;
		
		try {
			result.result=ICommandListener.ECommandResult.Success;
			doExecute();
		} catch (Exception exc) {
			result.result=ICommandListener.ECommandResult.Failed;
		}
		for (ICommandListener cList:cListeners){
			cList.commandFinished(result);
		}
	}
	
	protected abstract void doExecute();
	
	
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public boolean isUndoAble() {
		return false;
	}
	
	public boolean isStackable() {
		return stackable;
	}
	

	public void setStackable(boolean b){
		stackable=b;
	}

	public boolean isSwingExecute() {
		return isSwing;
	};
	

	public void setIsSwing(boolean isSwing) {
		this.isSwing = isSwing;
	}
	

}
