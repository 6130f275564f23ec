/*
 * Callback contract for command completion. AbstractCommand fills BasicCommandResult's public
 * fields with itself and the outcome.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.lib.command.ICommand;

public interface ICommandListener {

	public void commandFinished(CommandResult result);
	
	public enum ECommandResult{
		/**
		 * AbstractCommand.execute sets only Success or Failed.
		 */
		Success,Failed,Canceled;
	}
	
	public class BasicCommandResult implements CommandResult{

		public ECommandResult result;
		
		public ICommand command;
		
		public ECommandResult getResult() {
			return result;
		}

		public ICommand getSource() {
			return command;
		}
	}
	
	
	public interface CommandResult{
		public ECommandResult getResult();
		
		public ICommand getSource();
	}
}
