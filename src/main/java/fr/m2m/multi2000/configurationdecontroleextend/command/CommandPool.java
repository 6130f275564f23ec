/*
 * Queues commands for one background thread that hands them, one at a time, to MCommandProcessor.
 * putCommand appends under a shared lock and wakes the thread. Before taking the head of the
 * queue, the thread discards each queued command whose id appears again later, so only the newest
 * command per id runs. The first getInstance call creates the instance, and that also starts the
 * thread.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.lib.command.ICommand;
import fr.m2m.lib.command.MCommandProcessor;

import java.util.ArrayList;

public class CommandPool 
{
	private static CommandPool commandPool;
	private final Object lock;
	private final ArrayList<ICommand> listCommand;
	private final Thread commandExecute;
	
	private CommandPool(){
		super();
		lock = new Object();
		listCommand = new ArrayList<ICommand>();
		commandExecute = new Thread(new CommandPoolDaemon());
		commandExecute.setName("Command Pool");
		commandExecute.start();
	}
	
	
	public static CommandPool getInstance()
	{
		if(commandPool==null)
			commandPool= new CommandPool();
		
		return commandPool;
	}
	
	public void putCommand(ICommand command){
		synchronized (lock) {
			listCommand.add(command);
			lock.notifyAll();
		}
	}


	private class CommandPoolDaemon implements Runnable{
		
		@Override
		public void run() {
			while(true){
				try {
				 
					ICommand command = null;
					synchronized (lock) {
						if(listCommand.size()==0){
							lock.wait();
						}
		                // Example: [gain A, prf B, gain C], where A and C share an id, becomes
		                // [prf B, gain C]. So prf B runs next and gain A never runs.
		                packCommandList(0);
						if(listCommand.size()>0){
							command = listCommand.remove(0);
						}
					}
					// Runs outside the lock, so putCommand can keep queueing while a command
					// executes. A null from an empty list is skipped.
					executeCommand(command);
				} catch (Exception e) {
				}
				
			}
		}
		
	    // Drops every queued command superseded by a later one with the same id
	    public void packCommandList(int indexStart){
	    	if(listCommand.size()>indexStart+1){
	    		int size=listCommand.size();
	    		ICommand commandTest=listCommand.get(indexStart);
	    		for(int index=indexStart+1;index<size;index++){
	    		   if(listCommand.get(index).getId().equals(commandTest.getId())){
	    			   listCommand.remove(indexStart);
	    			   packCommandList(indexStart);
	    			   return;
	    		    }
	    		}
	    	    packCommandList(indexStart+1);
	    	}
	    }
		
		private void executeCommand(ICommand command){
			if(command==null)
				return;
			MCommandProcessor.getInstance().executeCommand(command);
		}
		
	}
	
}
