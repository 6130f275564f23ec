/*
 * Watchdog contract of two calls, start and stop, neither returning anything.
 */
package hcm.protocol.client;

public interface IProtocolWatchdog {
    void start();
    void stop();
}
