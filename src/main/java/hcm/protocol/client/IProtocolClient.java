/*
 * Client side of a device control protocol: connect and isConnected manage the link, and each
 * request method returns a ProtocolStatus or a subclass of it. The setter methods take the enum
 * states or an int chosen by the caller.
 */
package hcm.protocol.client;

public interface IProtocolClient {
    //region Management
    boolean connect();
    boolean isConnected();
    //endregion

    //region Request methods
    ProtocolStatus ready();
    ProtocolStatus failure();
    ProtocolStatus shutdown();
    ProtocolStatus reboot();
    ProtocolStatus alive();
    /**
     * Returns an IntegerRequestStatus, so the integer reply travels together with the success
     * flag.
     */
    IntegerRequestStatus alivePeriod();
    ProtocolStatus startWatchdog();
    ProtocolStatus stopWatchdog();
    void disconnect();
    ProtocolStatus setAcquisitionStatus(
            final EAcquisitionStatus acqStatus
    );
    ProtocolStatus setAlarmStatus(
            final ELedStatus alarm
    );
    ProtocolStatus setBacklightBtnStatus(
            final ELedStatus backlightBtnStatus
    );
    ProtocolStatus touchScreenDrawTest();
    ProtocolStatus touchScreenCalibration();
    ProtocolStatus touchScreenLinearization();
    ProtocolStatus batteryRequestStatus();
    IntegerRequestStatus screenBacklightRequestStatus();
    ProtocolStatus setBacklightScreen(final int value);
    //endregion
}
