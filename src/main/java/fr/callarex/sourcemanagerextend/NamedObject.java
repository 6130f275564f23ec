/*
 * Declares a readable and writable name for implementing objects.
 */
package fr.callarex.sourcemanagerextend;

public interface NamedObject
{
	public abstract String getName();

	public abstract void setName(String nom);
}
