/*
 * Empty deprecated class with no members, holding no data or behavior.
 */
package fr.m2m.lib.electronicmanager;

@Deprecated
public class TriggerDesc
{
	
}
