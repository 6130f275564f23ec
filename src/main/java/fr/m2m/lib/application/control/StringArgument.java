package fr.m2m.lib.application.control;

import java.io.PrintStream;

/**
 * 
 * Option Nom argument
 */
public class StringArgument extends AbstractArgument {

	/**
	 * 
	 * Constructor
	 * 
	 * @param id_
	 * @param text_
	 */
	public StringArgument(String id_, String text_) {
		super(id_, text_);
	}
	
	/**
	 * 
	 * Constructor
	 * 
	 * @param id_
	 * @param text_
	 */
	public StringArgument(String id_, String text_, ArgumentVisibility visibility_) {
		super(id_, text_);
	}	

	/**
	 * {@inheritDoc}
	 */
	public boolean visit(String arg) {
		// Exact match after trimming the id, so "-v" does not accept "-v=1".
		return id.trim().equals(arg);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean parse(String arg) {
		if (id.trim().equals(arg)) {
			active = true;
		}
		// Stays active until reset, so this returns true for any string once matched.
		return isActive();
	}

	/**
	 * {@inheritDoc}
	 */
	public void display(PrintStream printStream) {
		System.out.println(id + ": " + text);
	}

}
