/*
 * Declares a public class with no fields or methods of its own.
 */
package fr.m2m.lib.tools.monitordebug;

public class MonitorConsole {
}
