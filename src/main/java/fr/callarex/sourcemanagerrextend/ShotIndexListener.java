package fr.callarex.sourcemanagerrextend;

import java.beans.PropertyChangeListener;

/**
 * Property names that ModelVscan subclasses compare in propertyChange to decide when to refresh
 * accessors, names and buffers.
 */
public interface ShotIndexListener extends PropertyChangeListener {
    // ---------attribut de la classe --------------------
    /** modification du salvoId */
    String Source_RAF = "salvoId";

    /** modification du shotId */
    String Source_TIR = "shotId";

    /** modification du sequenceId */
    String Source_SEQ = "sequenceId";

    /** modification du bigleId */
    String Source_BIGLE = "bigleId";

    /** modification du skewId */
    String Source_SKEW = "skewId";

    /** modification du sequenceReconsId */
    String Source_SEQ_REC = "sequenceReconsId";

    /** modification du signalId */
    String Source_SIG = "signalId";

    /** modification du channelId */
    String Source_VOIE = "channelId";

    /** modification du reglageId */
    String Source_REGLAGE = "reglageId";
}
