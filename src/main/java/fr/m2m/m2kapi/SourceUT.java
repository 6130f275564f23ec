/*
 * Describes one UT data source as a set of integer ids (gate, salvo, sequence, shot, rebuilt
 * sequence, rebuilt shot, echo, channel and tfm), where -1 means all and -2 marks an unused id.
 * Static factories fill instances obtained from Factory, and check(dataTypeId) validates the
 * combination of ids for a data type. getSource_M2kContext converts the ids into a sourcemanager
 * Source using the encoding from getId_M2kContext. equals and hashCode cover all nine ids, and log
 * and usage write readable text through Tracer.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.sourcemanager.SourcemanagerFactory;

import java.beans.PropertyVetoException;

public class SourceUT implements Source {

    /**
     * Every "all" sentinel has the value -1, so a test against any one of them matches all of
     * them. CHANNEL_SUM is 0, so elementary channels are numbered from 1, as the usage table
     * lists.
     */
    public static final int ALL_SEQUENCES = -1;
    public static final int ALL_SHOTS = -1;
    public static final int ALL_ECHOES = -1;
    public static final int CHANNEL_SUM = 0;
    public static final int ALL_ELEMENTARY_CHANNELS = -1;

    public static final int ALL_TFM = -1;

    /**
     * Fields are plain ints, so on a new instance every id except the two rebuilt ones holds 0.
     * The rebuilt ids start at -2, the unused marker that check and
     * isDefinedForMultipleReconstruction test for.
     */
    private int gateId;
    private int echoId;
    private int channelId;
    private int salvoId;
    private int tfmId;
    private int sequenceId;
    private int shotId;
    private int sequenceRebuiltId = -2; // -2 = unused by default
    private int shotRebuiltId = -2; // -2 = unused by default

    public void setGateId(int gateId){this.gateId = gateId;}

    public int getGateId(){return gateId;}
    
     public int getTfmId() {
        return this.tfmId;
    }

    public void setTfmId(int tfmId) {
        this.tfmId = tfmId;
    }

   /**
     * Creates an UT source without multiple reconstruction
     * (rebuilt sequence and rebuilt shot are UNUSED: -2)
     * @param  gateId : the gate id
     * @param  salvoId : the salvo id (from 0)
     * @param  sequenceId: the sequence (of the salvo)
     *            (from 0 or ALL_SEQUENCES)
     * @param  shotId: the shot (of the sequence)
     *            (from 0 or ALL_SHOTS);
     * @param  echoId: the echo (of the shot)
     *            (from 0 or ALL_ECHOES)
     * @param  channelId: the computed or elementary channel
     *           (CHANNEL_SUM or ALL_ELEMENTARY_CHANNELS or channel id from 1)
     */
    public static SourceUT createSource(

            int gateId,
            int salvoId, int sequenceId, int shotId,
            int echoId, int channelId) {

        // Delegates with -2 for both rebuilt ids. Neither overload sets tfmId, so it keeps
        // whatever value the instance from Factory.createSource holds.
        SourceUT source = createSource(
                 gateId, salvoId, sequenceId, shotId,-2,-2,
                echoId, channelId);
        
        return source;

    }

    public static SourceUT createSource(
       
            int gateId,
            int salvoId, int sequenceId, int shotId,int sequenceRebuiltId, int shotRebuiltId,
            int echoId, int channelId) {

        // The argument order differs from the setter order: the rebuilt ids sit between shotId and
        // echoId. Values are stored without validation, and check(dataTypeId) is where bad
        // combinations are rejected.
        SourceUT source = Factory.createSource();

        source.setGateId(gateId);
        source.setEchoId(echoId);
        source.setChannelId(channelId);
        source.setSalvoId(salvoId);
        source.setSequenceId(sequenceId);
        source.setShotId(shotId);
        source.setSequenceRebuiltId(sequenceRebuiltId);
        source.setShotRebuiltId(shotRebuiltId);

        return source;

    }
    

    /**
     * Builds a source for the last shot of the last sequence of a salvo, with gate, echo and
     * channel set to 0 and the rebuilt ids unused. For example, 4 sequences with 10 shots in
     * sequence 3 give sequenceId 3 and shotId 9. A count of 0 gives -1, which is the value of
     * ALL_SEQUENCES and ALL_SHOTS. Any AppliException from the two reads makes the method return
     * null.
     */
    public static SourceUT createSourceTFM(M2kDataAccessor accessor,
             int salvoId) {

        try {
            // nb sequences
            Data data = accessor.get(
                    10801,
                    salvoId);
            int nbSeq = data.getValueAsInt();

            // nb shots for last sequence
            data = accessor.get(
                    10803,
                    salvoId, nbSeq - 1);
            int nbShot = data.getValueAsInt();

            SourceUT source = Factory.createSource();

            source.setGateId(0);
            source.setEchoId(0);
            source.setChannelId(0);
            source.setSalvoId(salvoId);
            source.setSequenceId(nbSeq - 1);
            source.setShotId(nbShot - 1);

            //multiple reconstruction unused mode
            source.setSequenceRebuiltId(-2);
            source.setShotRebuiltId(-2);

            return source;

        } catch (AppliException ae) {

            return null;
        }

    }

    @Override
    public boolean equals(Object obj) {

        // Returns false unless obj is a SourceUT; tfmId is compared here, while gateId is compared
        // like the other ids.
        if (!(obj instanceof SourceUT)) {
            return false;
        }
        SourceUT s = (SourceUT) obj;

        return (gateId == s.getGateId())
                && (echoId == s.getEchoId())
                && (channelId == s.getChannelId())
                && (salvoId == s.getSalvoId())
                && (sequenceId == s.getSequenceId())
                && (shotId == s.getShotId())
                && (sequenceRebuiltId == s.getSequenceRebuiltId())
                && (shotRebuiltId == s.getShotRebuiltId())
                && tfmId == s.getTfmId();
    }

    @Override
    public int hashCode() {
        // Folds the same nine ids that equals compares, using multiplier 31, so equal sources get
        // equal hashes. For example, with every id at 0 except tfmId at 2, the result is 2.
        int h = gateId;
        h = 31 * h + echoId;
        h = 31 * h + channelId;
        h = 31 * h + salvoId;
        h = 31 * h + sequenceId;
        h = 31 * h + shotId;
        h = 31 * h + sequenceRebuiltId;
        h = 31 * h + shotRebuiltId;
        h = 31 * h + tfmId;
        return h;
    }

    @Override
    public void log() {

        StringBuffer buffer = new StringBuffer();

        buffer.append("salvo.............:");
        buffer.append(salvoId);

        buffer.append("\nsequence..........:");
        buffer.append(sequenceId);

        if (sequenceId == ALL_SEQUENCES) {
            buffer.append(" (all sequences)");
        }

        buffer.append("\nshot..............:");
        buffer.append(shotId);

        if (shotId == ALL_SHOTS) {
            buffer.append(" (all shots)");
        }

        buffer.append("\nchannel...........:");
        buffer.append(channelId);

        // Every channel other than 0 and -1 is labelled elementary, including values below -1.
        if (channelId == CHANNEL_SUM) {
            buffer.append(" (channel sum)");
        } else if (channelId == ALL_ELEMENTARY_CHANNELS) {
            buffer.append(" (all elementary channels)");
        } else {
            buffer.append(" (elementary channel)");
        }

        //--------------------------- multiple reconstruction
        buffer.append("\nrebuilt sequence..:");
        buffer.append(sequenceRebuiltId);

        // The -2 test comes before the -1 test, so an unused rebuilt id is reported separately
        // from "all".
        if (sequenceRebuiltId == -2) {
            buffer.append(" (unused)");
        } else if (sequenceRebuiltId == ALL_SEQUENCES) {
            buffer.append(" (all rebuilt sequences)");
        }

        buffer.append("\nrebuilt shot......:");
        buffer.append(shotRebuiltId);

        if (shotRebuiltId == -2) {
            buffer.append(" (unused)");
        } else if (shotRebuiltId == ALL_SHOTS) {
            buffer.append(" (all rebuilt shots)");
        }
        //---------------------------
        buffer.append("\ngate..............:");
        buffer.append(gateId);
 
        buffer.append("\necho..............:");
        buffer.append(echoId);

        if (echoId == ALL_ECHOES) {
            buffer.append(" (all echoes)");
        }
        
        buffer.append("\ntfm...............:");
        buffer.append(tfmId);

        if (tfmId == ALL_TFM) {
            buffer.append(" (all tfms)");
        }

        Tracer.logInformation(buffer.toString());
    }

    @Override
    public int getSalvoId() {
        return salvoId;
    }

    @Override
     public void setSalvoId(int id) {
        salvoId = id;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int id) {
        sequenceId = id;
    }

    public int getShotId() {
        return shotId;
    }

    public void setShotId(int id) {
        shotId = id;
    }

    /**
     * Returns the sequence rebuilt (in case of multiple reconstruction)
     * @return a positive value or a special value
     *     <ul>
     *          <li >-1 means all rebuilt sequences</li>
     *          <li >-2 means unused (for the other renconstructions)</li>
     *     </ul>
     */
    public int getSequenceRebuiltId() {
        return sequenceRebuiltId;
    }

    public void setSequenceRebuiltId(int id) {
        sequenceRebuiltId = id;
    }

    /**
     * Returns the shot rebuilt (in case of multiple reconstruction)
     * @return a positive value or a special value
     *     <ul>
     *          <li >-1 means all rebuilt shots</li>
     *          <li >-2 means unused (for the other renconstructions)</li>
     *     </ul>
     */
    public int getShotRebuiltId() {
        return shotRebuiltId;
    }

    public void setShotRebuiltId(int id) {
        shotRebuiltId = id;
    }

    public int getEchoId() {
        return echoId;
    }

    public void setEchoId(int i) {
        echoId = i;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int i) {
        channelId = i;
    }

    public static void usage() {

        // The table is fixed text. check(dataTypeId) applies its own rules independently, so
        // editing the table does not change what is accepted.
        StringBuffer sb = new StringBuffer(
                "\nCorrect UT source definitions :");

        sb.append("\n-------------------------------");

        sb.append("\n - [0 : id from 0");
        sb.append("\n - [1 : id from 1");
        sb.append("\n - *  : all");
        sb.append("\n - u  : unused "
                + "(the salvo does not support multiple reconstruction)");
        sb.append("\n - s  : sum");
        sb.append("\n");

        sb.append("\n(warning : cases may be missing)");
        sb.append("\n");

        sb.append("\n |  gate   |  salvo  | sequence|   shot  |  seqreb |"
                + " shotreb |   echo  | channel |");
        sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");
        sb.append("\n"
                + " |   [0    |    [0   |    *    |    *    |    u    |"
                + "    u    |    *    |    s    |");
 sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");
        sb.append("\n"
                + " |   [0    |    [0   |    [0   |    *    |    u    |"
                + "    u    |    *    |    s    |");
 sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");
        sb.append("\n"
                + " |   [0    |    [0   |    [0   |    [0   |    u    |"
                + "    u    |    *    |    s    |");
 sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");
        sb.append("\n"
                + " |   [0    |    [0   |    [0   |    [0   |    u    |"
                + "    u    |    *    |   [1    |");
sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");
        sb.append("\n"
                + " |   [0    |    [0   |    [0   |    [0   |    u    |"
                + "    u    |    *    |    s    |");

 sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");
        sb.append("\n"
                + " |   [0    |    [0   |    [0   |    [0   |    u    |"
                + "    u    |    [0   |    s    |");
        
    sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");
        sb.append("\n"
                + " |   [0    |    [0   |    [0   |    [0   |    [0   |"
                + "    *    |    *    |    s    |");

   sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");
        sb.append("\n"
                + " |   [0    |    [0   |    [0   |    [0   |    [0   |"
                + "    [0   |    *    |    s    |");

     sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");
        sb.append("\n"
                + " |   [0    |    [0   |    [0   |    [0   |    [0   |"
                + "    [0   |    *    |   [1    |");

     sb.append("\n +---------+---------+---------+---------+---------+"
                + "---------+---------+---------+");

        sb.append("\n");

        Tracer.logInformation(sb.toString());
    }

    @Override
    public int getSalvoId_M2kContext() {
        return getId_M2kContext(getSalvoId());
    }

    /**
     * Each _M2kContext getter passes one id through getId_M2kContext. There is no echo variant,
     * and getSource_M2kContext uses all of these getters except the tfm one.
     */
    public int getSequenceId_M2kContext() {
        return getId_M2kContext(getSequenceId());
    }

    public int getShotId_M2kContext() {
        return getId_M2kContext(getShotId());
    }

    public int getChannelId_M2kContext() {
        return getId_M2kContext(getChannelId());
    }

    public int getSequenceRebuiltId_M2kContext() {
        return getId_M2kContext(getSequenceRebuiltId());
    }

    public int getShotRebuiltId_M2kContext() {
        return getId_M2kContext(getShotRebuiltId());
    }

    public int getTfmId_M2kContext() {
        return getId_M2kContext(getTfmId());
    }

    @Override
    public int getId_M2kContext(int id) {
        // "all" ids map to -2, unused (-2) maps to -3, other ids are kept
        if (id == ALL_SEQUENCES
                || id == SourceUT.ALL_SHOTS
                || id == SourceUT.ALL_ECHOES
                || id == SourceUT.ALL_ELEMENTARY_CHANNELS
                || id == ALL_TFM) {
            return -2;
        } else if (id == -2) {
            return -3;
        } else {
            return id;
        }
    }

    @Override
    public void check(int dataTypeId) throws AppliException {

        //--------------------------------------------
        // basic checks
        //--------------------------------------------	
        if (salvoId == -2) {
            // Only the unused marker -2 is rejected for salvo, sequence and shot. Any other value,
            // including -1, passes these first checks.
            throw new IllegalStateException("a salvo id must be specified!");
        }

        if (sequenceId == -2) {
            throw new IllegalStateException("a sequence id must be specified!");
        }

        if (shotId == -2) {
            throw new IllegalStateException("a shot id must be specified!");
        }

        //--------------------------------------------
        // channel checks
        //--------------------------------------------	
        if (dataTypeId == 3
                || dataTypeId == 8
                || dataTypeId == 10) {
            // For data types 3, 8 and 10 the channel must be exactly CHANNEL_SUM, so
            // ALL_ELEMENTARY_CHANNELS is refused as well.
            if (channelId != CHANNEL_SUM) {
                throw new IllegalStateException(
                        "Source.channelId should be equal to CHANNEL_SUM (0) for type "
                        + AnyDataAccessor.getDataTypeIdStr(dataTypeId) + "!");
            }
        } else if (dataTypeId == 4) {
            // For type 4, -1 and any id from 1 pass, while 0 and anything below -1 fail; for
            // example, channelId -3 fails the first test. Other data types get no channel check.
            if (channelId < ALL_ELEMENTARY_CHANNELS || channelId == CHANNEL_SUM) {
                throw new IllegalStateException(
                        "an elementaty channel id (from 1) must be specified for type "
                        + AnyDataAccessor.getDataTypeIdStr(dataTypeId)
                        + " (or ALL_ELEMENTARY_CHANNELS) !");
            }
        }
        //---------------------------------
        // multiple reconstruction
        //---------------------------------

        String msg1 = "multiple reconstruction : ";
        String msg2 = " not yet supported for ";
        String msg3 = ", specify an id from 0 instead";

        // Requests for all rebuilt sequences or all rebuilt shots are refused before the pairing
        // test, so the value -1 never reaches it.
        if (sequenceRebuiltId == ALL_SEQUENCES) {
            throw new UnsupportedOperationException(
                    msg1 + "ALL_SEQUENCES"
                    + msg2 + "rebuilt sequence" + msg3);
        }

        if (shotRebuiltId == ALL_SHOTS) {
            throw new UnsupportedOperationException(
                    msg1 + "ALL_SHOTS"
                    + msg2 + "rebuilt shot" + msg3);
        }

        String message
                = "both multiple reconstruction ids "
                + "(sequenceRebuiltId, shotRebuiltId) "
                + "must be UNUSED or not";

        // Both rebuilt ids must be -2, or neither may be. For example, sequenceRebuiltId 0 with
        // shotRebuiltId -2 fails here.
        if ((sequenceRebuiltId == -2 && shotRebuiltId != -2)
                || (sequenceRebuiltId != -2 && shotRebuiltId == -2)) {
            throw new AppliException(message);
        }

        // Once both rebuilt ids are set, the physical sequence and shot must also be single ids
        // rather than -1.
        if (isDefinedForMultipleReconstruction()) {
            if (sequenceId == ALL_SEQUENCES) {
                throw new UnsupportedOperationException(
                        msg1 + "ALL_SEQUENCES"
                        + msg2 + "physical sequence" + msg3);
            }

            if (shotId == ALL_SHOTS) {
                throw new UnsupportedOperationException(
                        msg1 + "ALL_SHOTS"
                        + msg2 + "physical shot" + msg3);
            }
        }
    }

    protected boolean isDefinedForMultipleReconstruction() {
        // Returns true only when neither rebuilt id is -2. Once check has passed, this means both
        // rebuilt ids are set.
        if (sequenceRebuiltId != -2
                && shotRebuiltId != -2) {
            return true;
        }

        return false;
    }

    @Override
    public Object getSource_M2kContext() throws AppliException {

        try {

            fr.callarex.sourcemanager.Source m2kSource
                    = SourcemanagerFactory.createSource();

        //0 : gate
            m2kSource.setNumPorte(getGateId());       
            m2kSource.setNumRafale(getSalvoId_M2kContext());
            m2kSource.setNumSequence(getSequenceId_M2kContext());
            m2kSource.setNumTir(getShotId_M2kContext());
            m2kSource.setNumSequenceRec(getSequenceRebuiltId_M2kContext());
            m2kSource.setNumSignalRec(getShotRebuiltId_M2kContext());
            m2kSource.setNumVoie(getChannelId_M2kContext());

            return m2kSource;

        } catch (PropertyVetoException e) {

            throw new AppliException(e);
        }
    }

    /**
     * Fixed type flags: this class reports UT as true and ECT as false.
     */
    @Override
    public boolean isUT() {
        return true;
    }

    @Override
    public boolean isECT() {
        return false;
    }
}
