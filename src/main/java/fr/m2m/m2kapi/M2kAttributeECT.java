/*
 * Adds eddy-current attribute ids on top of M2kAttribute, starting at 20000 so they stay clear of
 * the base ids, the highest of which is 301. Inside that range, the hundreds mark groups: +0 data
 * range, +100 counts, +200 injection per setting, +300 reception, +400 sequencer, +500 per motif.
 * A field suffix made of _salv, _sett, _mgrp and _moti names the indices a value is keyed by, and
 * toString shows these in parentheses. The base constants are inherited, so
 * M2kAttributeECT.apiVersion also resolves.
 */
package fr.m2m.m2kapi;

public class M2kAttributeECT extends M2kAttribute
{
    /**
     * Separate from the base class's private OFFSET; dataRange_xy_Min = 20000 + 0 = 20000 and
     * softwareBalancingY = 20000 + 513 = 20513.
     */
    private static final int OFFSET = 20000;

    //Xmin-Xmax during salvos
    public static final int dataRange_xy_Min = OFFSET+0;
    public static final int dataRange_xy_Max = OFFSET+1;

    public static final int particularValue_xy_NoMeasure = OFFSET+2;
    
    //salvo
    public static final int nbSalvos             = OFFSET+100;
    public static final int nbSettings_salv      = OFFSET+101;
    public static final int nbMotifgroups_salv_sett = OFFSET+102;
    public static final int nbMotifs_salv_sett_mgrp = OFFSET+103;

    //salvo / setting
    public static final int injectionVoltage_salv_sett          = OFFSET+200;
    public static final int injectionFrequency_salv_sett        = OFFSET+201;
    public static final int injectionFrequencyOffset_salv_sett  = OFFSET+202;
    public static final int injectionFrequencyOffsetEnabled_salv_sett = OFFSET+203;
    public static final int injectionPhase_salv_sett            = OFFSET+204;
    /**
     * Reception starts at +300, leaving 205 to 299 free for more per-setting injection ids.
     */
    public static final int receptionIsDirectEntry_salv_sett    = OFFSET+300;
    public static final int receptionAmplifierFirstGain_salv_sett= OFFSET+301;
    public static final int receptionAmplifierGain_salv_sett    = OFFSET+302;
    
    //salvo between settings
    public static final int sequencerFrequency = OFFSET+400;
    
    //salvo / setting / motifgroup / motifAbstract
    public static final int injectionElements_salv_sett_mgrp_moti = OFFSET+500;
    public static final int injectionChannel_salv_sett_mgrp_moti  = OFFSET+501;
    public static final int injectionFrequencyOffsetFactor_salv_sett_mgrp_moti = OFFSET+502;
    public static final int injectionVoltage_salv_sett_mgrp_moti= OFFSET+503;
    public static final int receptionElements_salv_sett_mgrp_moti = OFFSET+504;
    public static final int receptionChannel_salv_sett_mgrp_moti = OFFSET+505;
    public static final int positionX_salv_sett_mgrp_moti        = OFFSET+506;
    public static final int positionY_salv_sett_mgrp_moti        = OFFSET+507;
    public static final int displayNumber_salv_sett_mgrp_moti    = OFFSET+508;
    public static final int displayEnabled_salv_sett_mgrp_moti   = OFFSET+509;
    public static final int displayPhase_salv_sett_mgrp_moti     = OFFSET+510;
    public static final int displayGain_salv_sett_mgrp_moti      = OFFSET+511;
    public static final int softwareBalancingX_salv_sett_mgrp_moti = OFFSET+512;
    public static final int softwareBalancingY_salv_sett_mgrp_moti = OFFSET+513;


    /**
     * A static method hides M2kAttribute.toString rather than overriding it, so the class named at
     * the call site decides the result. A call written as M2kAttribute.toString, as in
     * Launcher.getData, gives 20000 the generic name "M2KAttribute_20000". Case labels here
     * resolve to this class's constants; a subclass id equal to a base id would get the subclass
     * name through this method.
     */
    public static String toString(int attribute)
    {
        switch(attribute)
        {
            case dataRange_xy_Min:
                return "dataRange_xy_Min";
            case dataRange_xy_Max:
                return "dataRange_xy_Max";
            case particularValue_xy_NoMeasure:
                return "particularValue_xy_NoMeasure";
            case nbSalvos:
                return "nbSalvos";
            case nbSettings_salv:
                return "nbSettings(salv)";
            case nbMotifgroups_salv_sett:
                return "nbMotifgroups(salv,sett)";
            case nbMotifs_salv_sett_mgrp:
                return "nbMotifs(salv,sett,mgrp)";
            case injectionVoltage_salv_sett:
                return "injectionVoltage(salv,sett)";
            case injectionFrequency_salv_sett:
                return "injectionFrequency(salv,sett)";
            case injectionFrequencyOffset_salv_sett:
                return "injectionFrequencyOffset(salv,sett)";
            case injectionFrequencyOffsetEnabled_salv_sett:
                return "injectionFrequencyOffsetEnabled(salv,sett)";
            case injectionPhase_salv_sett:
                return "injectionPhase(salv,sett)";
            case receptionIsDirectEntry_salv_sett:
                return "receptionIsDirectEntry(salv,sett)";
            case receptionAmplifierFirstGain_salv_sett:
                return "receptionAmplifierFirstGain(salv,sett)";
            case receptionAmplifierGain_salv_sett:
                return "receptionAmplifierGain(salv,sett)";
                
            case sequencerFrequency:
                return "sequencerFrequency";

            // The field name is plural but the text is singular, "injectionElement(...)"; the same
            // holds for receptionElements below.
            case injectionElements_salv_sett_mgrp_moti:
                return "injectionElement(salv,sett,mgrp,moti)";
            case injectionChannel_salv_sett_mgrp_moti:
                return "injectionChannel(salv,sett,mgrp,moti)";
            case injectionFrequencyOffsetFactor_salv_sett_mgrp_moti:
                return "injectionFrequencyOffsetFactor(salv,sett,mgrp,moti)";
            case injectionVoltage_salv_sett_mgrp_moti:
                return "injectionVoltage(salv,sett,mgrp,moti)";
            case receptionElements_salv_sett_mgrp_moti:
                return "receptionElement(salv,sett,mgrp,moti)";
            case receptionChannel_salv_sett_mgrp_moti:
                return "receptionChannel(salv,sett,mgrp,moti)";
            case positionX_salv_sett_mgrp_moti:
                return "positionX(salv,sett,mgrp,moti)";
            case positionY_salv_sett_mgrp_moti:
                return "positionY(salv,sett,mgrp,moti)";
            case displayNumber_salv_sett_mgrp_moti:
                return "displayNumber(salv,sett,mgrp,moti)";
            case displayEnabled_salv_sett_mgrp_moti:
                return "displayEnabled(salv,sett,mgrp,moti)";
            case displayPhase_salv_sett_mgrp_moti:
                return "displayPhase(salv,sett,mgrp,moti)";
            case displayGain_salv_sett_mgrp_moti:
                return "displayGain(salv,sett,mgrp,moti)";
            case softwareBalancingX_salv_sett_mgrp_moti:
                return "softwareBalancingX(salv,sett,mgrp,moti)";
            case softwareBalancingY_salv_sett_mgrp_moti:
                return "softwareBalancingY(salv,sett,mgrp,moti)";
        }
        // Ids not handled above go to the base mapping: toString(201) gives
        // "cartoOriginRP(cartoAxisId)" and toString(20999) gives "M2KAttribute_20999".
        return M2kAttribute.toString(attribute);
    }

}
