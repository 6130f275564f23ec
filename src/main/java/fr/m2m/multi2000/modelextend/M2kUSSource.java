package fr.m2m.multi2000.modelextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.application.EditorFactory;

public interface M2kUSSource extends M2kSource
{
    /**
     * Return the source manager.
     * 
     * @return SourceManager
     */
    M2kSourceManager getM2kSourceManager();

    /**
     * Return one of view 2d builder associated with this source
     * with given parameters.
     * 
     * @param <code>expression</code>: expression description.
     *        <code>type</code>: view 2d builder type as specified in view builders.
     *        <code>mediumId</code>: medium id (if any).
     *        <code>targetId</code>: target id (if any).
     *        <code>componentId</code>: component id (if any).
     *        <code>channelId</code>: channel id (if any).
     * @return EditorFactory
     */
    EditorFactory getEditorFactory(int expression, int type, int mediumId, int targetId, int componentId, int channelId);

    /**
     * The is/has queries below report which viewers and features this source supports.
     */
    boolean isPostbuild();
    
    boolean isTfm();
    
    boolean isTfmOriented();
    
    boolean isATfm();
    
    boolean isSaul();
    
    boolean isPostbuildMixed();
    
    boolean isSumChannelAvailable();
    
    boolean isCumulSumsAvailable();
    
    /**
     * The flag chooses whether oblique channels count when checking elementary channel
     * availability.
     */
    boolean isElementaryChannelsAvailable(boolean withCobliques);
    
    boolean isADAvailable();
    
    boolean isMecaViewersAvailable();
    
    boolean isCscanMecaCcatAvailable();
    
    boolean isCscanMecaMultiRafalesCcatAvailable();
    
    boolean isPrimaryTrajInfinite();
    
    void addMeasure() throws AppliException;

    void removeMeasures() throws AppliException;

    int getCurrentGateNbEchoes();

    boolean isMultiPeakEnable();

    /**
     * @return UtPath configuration [0] : direct enabled [1] : oblique enabled
     */
    boolean[] isUTPathReceptionAvailable(int utPathIndex);

    /**
     * Summary form of isUTPathReceptionAvailable for the same path index.
     */
    boolean hasUTPathReceptionAvailable(int utPathIndex);

    /**
     * Alternative amplitude-distance model selected by index; the Scrolling variant gives the
     * scrolling counterpart.
     */
    M2kModel getAmplitudeDistanceAlternativeM2kModel(int modelIndex);

    String[] getReplayName();

    M2kModel getModelSourceByType(int modelType);
    
    /**
     * Scrolling counterpart of getModelSourceByType for the same type code.
     */
    M2kModel getModelSourceByTypeScrolling(int modelType);

    boolean getSourceIntegraleAllSalvoes();
    
    boolean hasVisuGate();
    
    M2kModel getAmplitudeDistanceAlternativeM2kModelScrolling(int modelIndex);    

    boolean hasShotGroup();
    
    boolean hasInstrumentedProbe();
    
    boolean hasTrajSecondaire();
    
    boolean hasAlarm();
    
    boolean isCylindrical();

    boolean isPiquage();
    
    boolean isMono();
}
