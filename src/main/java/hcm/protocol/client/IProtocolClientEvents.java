/*
 * Callbacks for AC power changes, battery level, voltage and state text, battery thresholds, and
 * finished touch-screen actions.
 */
package hcm.protocol.client;

public interface IProtocolClientEvents {
    void onBatteryACPowerStatus(final EACPowerStatus ac);
    void onBatteryLevel(
            final int level,
            final int voltage,
            final String state
    );
    void onBatteryFull();
    void onBatteryWarning();
    void onBatteryCritical();
    void onTouchScreenActionEnded();
}
