/*
 * Three acquisition states; toString upper-cases the constant name, so Pause prints PAUSE.
 */
package hcm.protocol.client;

public enum EAcquisitionStatus {
    Start,
    Pause,
    Stop;

    //region Overridden methods
    @Override
    public String toString() {
        return super.toString().toUpperCase();
    }
    //endregion

}
