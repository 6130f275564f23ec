/*
 * Command monitor with clear(), which MCommandProcessor.clear() calls on every registered global
 * monitor.
 */
package fr.m2m.lib.command;

public interface ICommandMonitorGlobal extends ICommandMonitor
{
    void clear();
}
