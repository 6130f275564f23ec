/*
 * Holds one enable flag and one visibility flag for each editor or sub-panel of the signal control
 * panel, grouped as transmission, gain and four further editors. Every flag starts true, so a new
 * instance enables and shows everything until a setter clears a flag. Each flag is read and
 * written only through its own is/set pair, with no coupling between flags and no change
 * notification. All fields are primitive booleans, so default Java serialization writes every flag
 * as it stands.
 */
package fr.callarex.m2kvisuviewer;

import java.io.Serializable;

/**
 * Classe contenant l'ensemble des proprietes a definir sur les editeurs du
 * panneau de controle du signal.
 */
public class SignalControlProperties implements Serializable
{

    // Niveau transmission
    private boolean transmissionEditorEnable    = true ; 
    /**
     * Digitalization has two separate flags, one per editor, so each can be enabled or disabled
     * alone.
     */
    private boolean digitalizationEditor1Enable = true ; 
    private boolean digitalizationEditor2Enable = true ;
    private boolean signalEditorEnable          = true ;
    // Niveau gain
    private boolean gainEditorEnable            = true ;
    /**
     * The numeric gain editor and the five pan-prefixed panels each have their own flag; disabling
     * one has no effect on the others.
     */
    private boolean gainNumEditorEnable         = true ;
    private boolean panButEnable                = true ;
    private boolean panLoadEnable               = true ;
    private boolean panSaveEnable               = true ;
    private boolean panGainGroupeEnable         = true ;
    private boolean panParamParRafaleEnable     = true ;
   
    /**
     * These four flags sit outside the two labelled groups but follow the same default of true.
     */
    private boolean gainPreampliEditorEnable    = true ;
    private boolean impedanceEditorEnable       = true ;
    private boolean freqPulseEditorEnable       = true ;
    private boolean startStopEditorEnable       = true ;
    
    // Attribut de visibilite

    // Niveau transmission
    private boolean transmissionEditorVisible    = true ; 
    /**
     * The visibility flags mirror the enable flags one for one; nothing ties them together, so an
     * editor can be visible but disabled, or hidden while still enabled.
     */
    private boolean digitalizationEditor1Visible = true ; 
    private boolean digitalizationEditor2Visible = true ; 
    private boolean signalEditorVisible          = true ;
    
    // Niveau gain
    private boolean gainEditorVisible = true;
    private boolean gainNumEditorVisible = true;
    private boolean panButVisible = true;
    private boolean panLoadVisible = true;
    private boolean panSaveVisible = true;
    private boolean panGainGroupeVisible = true;
    private boolean panParamParRafaleVisible = true;
    
    /**
     * Visibility counterparts of the four ungrouped enable flags, also true by default.
     */
    private boolean gainPreampliEditorVisible = true ; 
    private boolean impedanceEditorVisible    = true ;  
    private boolean freqPulseEditorVisible    = true ;
    private boolean startStopEditorVisible    = true ;

    /**
     * Getters return the stored field directly, so each returns the last value set or true if no
     * setter has been called.
     */
    public boolean isDigitalizationEditor1Enable()
    {
        return digitalizationEditor1Enable;
    }

    public boolean isDigitalizationEditor2Enable()
    {
        return digitalizationEditor2Enable;
    }

    public boolean isDigitalizationEditor1Visible()
    {
        return digitalizationEditor1Visible;
    }

    public boolean isDigitalizationEditor2Visible()
    {
        return digitalizationEditor2Visible;
    }

    public boolean isGainEditorEnable()
    {
        return gainEditorEnable;
    }

    public boolean isGainEditorVisible()
    {
        return gainEditorVisible;
    }

    public boolean isSignalEditorEnable()
    {
        return signalEditorEnable;
    }

    public boolean isStartStopEditorEnable()
    {
        return startStopEditorEnable;
    }

    public boolean isSignalEditorVisible()
    {
        return signalEditorVisible;
    }

    public boolean isStartStopEditorVisible()
    {
        return startStopEditorVisible;
    }

    public boolean isTransmissionEditorEnable()
    {
        return transmissionEditorEnable;
    }

    public boolean isTransmissionEditorVisible()
    {
        return transmissionEditorVisible;
    }

    /**
     * Setters overwrite the field without checks, and no event is fired, so a reader only sees a
     * new value when it next calls the getter.
     */
    public void setDigitalizationEditor1Enable(boolean enable)
    {
        digitalizationEditor1Enable = enable;
    }

    public void setDigitalizationEditor2Enable(boolean enable)
    {
        digitalizationEditor2Enable = enable;
    }

    public void setDigitalizationEditor1Visible(boolean visible)
    {
        digitalizationEditor1Visible = visible;
    }

    public void setDigitalizationEditor2Visible(boolean visible)
    {
        digitalizationEditor2Visible = visible;
    }

    public void setGainEditorEnable(boolean enable)
    {
        gainEditorEnable = enable;
    }

    public void setGainEditorVisible(boolean visible)
    {
        gainEditorVisible = visible;
    }

    public void setSignalEditorEnable(boolean enable)
    {
        signalEditorEnable = enable;
    }
    /**
     * This setter is the pair of isStartStopEditorEnable; both read or write
     * startStopEditorEnable.
     */
    public void setStarStopEditorEnable(boolean enable) {
        startStopEditorEnable = enable;
    }

    public void setSignalEditorVisible(boolean visible)
    {
        signalEditorVisible = visible;
    }

    /**
     * Visibility setter for the same start/stop editor whose enable flag is written by
     * setStarStopEditorEnable.
     */
    public void setStartStopEditorVisible(boolean visible) {
        startStopEditorVisible = visible;
    }

    public void setTransmissionEditorEnable(boolean enable)
    {
        transmissionEditorEnable = enable;
    }

    public void setTransmissionEditorVisible(boolean visible)
    {
        transmissionEditorVisible = visible;
    }

    /**
     * Each pan-prefixed panel has separate enable and visible fields, each with its own getter and
     * setter.
     */
    public boolean isPanButEnable() {
        return panButEnable;
    }
    public void setPanButEnable(boolean enable) {
        panButEnable = enable;
    }

    public boolean isPanButVisible() {
        return panButVisible;
    }

    public void setPanButVisible(boolean visible) {
        panButVisible = visible;
    }
    
    public boolean isPanLoadEnable() {
        return panLoadEnable;
    }
    public void setPanLoadEnable(boolean enable) {
        panLoadEnable = enable;
    }

    public boolean isPanLoadVisible() {
        return panLoadVisible;
    }

    public void setPanLoadVisible(boolean visible) {
        panLoadVisible = visible;
    }
    
    public boolean isPanSaveEnable() {
        return panSaveEnable;
    }
    public void setPanSaveEnable(boolean enable) {
        panSaveEnable = enable;
    }

    public boolean isPanSaveVisible() {
        return panSaveVisible;
    }

    public void setPanSaveVisible(boolean visible) {
        panSaveVisible = visible;
    }
    
    public boolean isPanParamParRafaleEnable() {
        return panParamParRafaleEnable;
    }
    /**
     * The this. qualifier changes nothing here; the parameter name differs from the field.
     */
    public void setPanParamParRafaleEnable(boolean enable) {
        this.panParamParRafaleEnable = enable;
    }

    public boolean isPanParamParRafaleVisible() {
        return panParamParRafaleVisible;
    }

    public void setPanParamParRafaleVisible(boolean visible) {
        this.panParamParRafaleVisible = visible;
    }
    
    public boolean isPanGainGroupeEnable() {
        return panGainGroupeEnable;
    }
    public void setPanGainGroupeEnable(boolean enable) {
        panGainGroupeEnable = enable;
    }

    public boolean isPanGainGroupeVisible() {
        return panGainGroupeVisible;
    }

    public void setPanGainGroupeVisible(boolean visible) {
        panGainGroupeVisible = visible;
    }

    /**
     * @return the gainNumEditorVisible
     */
    public boolean isGainNumEditorVisible()
    {
        return gainNumEditorVisible;
    }

    /**
     * @param gainNumEditorVisible the gainNumEditorVisible to set
     */
    public void setGainNumEditorVisible(boolean gainNumEditorVisible)
    {
        this.gainNumEditorVisible = gainNumEditorVisible;
    }

    /**
     * @return the gainNumEditorEnable
     */
    public boolean isGainNumEditorEnable()
    {
        return gainNumEditorEnable;
    }

    /**
     * @param gainNumEditorEnable the gainNumEditorEnable to set
     */
    public void setGainNumEditorEnable(boolean gainNumEditorEnable)
    {
        this.gainNumEditorEnable = gainNumEditorEnable;
    }
    
    /**
     * The pulse frequency, impedance and preamplifier gain editors follow the same pattern:
     * independent enable and visible flags, each true until set otherwise.
     */
    public boolean isFreqPulseEditorVisible() {        
        return freqPulseEditorVisible;
    }

    public void setFreqPulseEditorVisible(boolean visible) {
        freqPulseEditorVisible = visible;
    }

    
    public boolean isFreqPulseEditorEnable() {        
        return freqPulseEditorEnable;
    }

    public void setFreqPulseEditorEnable(boolean enable) {
        freqPulseEditorEnable = enable;
    }
    
    public boolean isImpedanceEditorVisible() {        
        return impedanceEditorVisible;
    }

    public void setImpedanceEditorVisible(boolean visible) {
        impedanceEditorVisible = visible;
    }
    
    public boolean isImpedanceEditorEnable() {        
        return impedanceEditorEnable;
    }

    public void setImpedanceEditorEnable(boolean enable) {
        impedanceEditorEnable = enable;
    }
    
    
    public boolean isGainPreampliEditorVisible() {        
        return gainPreampliEditorVisible;
    }

    public void setGainPreampliEditorVisible(boolean visible) {
        gainPreampliEditorVisible = visible;
    }
    
    public boolean isGainPreampliEditorEnable() {        
        return gainPreampliEditorEnable;
    }

    public void setGainPreampliEditorEnable(boolean enable) {
        gainPreampliEditorEnable = enable;
    }
    
    
    
}
