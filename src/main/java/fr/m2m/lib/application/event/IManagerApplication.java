/*
 * Declares no members, so implementing it adds no methods to provide.
 */
package fr.m2m.lib.application.event;

public  interface IManagerApplication  {
	 
	
}
