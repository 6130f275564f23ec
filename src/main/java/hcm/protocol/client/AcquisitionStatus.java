/*
 * Pairs a boolean outcome, passed to ProtocolStatus, with an acquisition state that
 * getSendAcqStatus returns unchanged.
 */
package hcm.protocol.client;

public class AcquisitionStatus extends ProtocolStatus {
    private final EAcquisitionStatus acqStatus;

    public AcquisitionStatus(boolean status, EAcquisitionStatus acqStatus) {

        super(status);

        this.acqStatus = acqStatus;
    }

    public final EAcquisitionStatus getSendAcqStatus() {
        return this.acqStatus;
    }
}
