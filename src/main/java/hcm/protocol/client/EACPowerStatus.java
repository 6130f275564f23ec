/*
 * Two AC power states, reported through onBatteryACPowerStatus callbacks.
 */
package hcm.protocol.client;

public enum EACPowerStatus {
    Offline,
    Online
}
