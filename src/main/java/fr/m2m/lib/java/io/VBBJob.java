/*
 * Empty abstract base type for job objects, extended by VBBJobPlug.
 */
package fr.m2m.lib.java.io;

public abstract class VBBJob
{
}
