package fr.m2m.lib.application.control;

/**
 * Error sink; per its comments, exceptions are passed here only for API calls.
 */
public interface IApplicationControler {
	
	/**
	 * 
	 * Manage Exception from arg0 
	 * it's only called for API call 
	 * 
	 * @param arg0 
	 */
	public void manageException(Throwable arg0);

	/**
	 * 
	 * Display message as fatal  
	 * if it's API we have generate an exception 
	 * 
	 * @param arg0
	 */
	public void manageFatalError(String arg0);
}
