/*
 * Declares the name, introduction text and documentation visibility of an action group.
 */
package fr.m2m.multi2000.remote;

public interface IRemoteGroup {
	
	String getGroupName();
	
	String getDocIntroduction();
	
	boolean isGroupInDoc();
}
