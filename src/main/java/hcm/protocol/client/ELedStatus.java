package hcm.protocol.client;

public enum ELedStatus {
    ON,
    OFF;

    //region Overridden methods
    @Override
    public String toString() {
        // Constants are already uppercase, so this returns the same text as name().
        return super.toString().toUpperCase();
    }
    //endregion
}
