/*
 * Implements IApplicationEventListener with no behaviour: each method ignores its arguments and
 * returns eventIgnored. A listener can extend it and override only the events it handles, leaving
 * the rest inert. Nothing is stored in fields, so the methods keep no state between calls and need
 * no call order.
 */
package fr.m2m.lib.application.event;

import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventResult;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;

/**
 *  Implementation par defaut ; aucune action sur les evenements
 */
public class ApplicationEventListenerDefault implements IApplicationEventListener {
    
    public static abstract class ApplicationEventTaskListenerDefault_A_SUPP {
    }
    
    /**
     * eventIgnored is a value separate from eventFailed and eventSuccessfull, so a caller can tell
     * that this listener did no work, rather than that the work succeeded.
     */
    public ApplyEventResult newConfiguration(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }
    
    /**
     * Neither the status nor the path is read, so a null path passes through without error.
     */
    public ApplyEventResult readConfiguration(ApplyEventStatus state, String pathConfigRead) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult saveConfiguration(ApplyEventStatus state, String pathConfigSave, String pathConfigCurrent) {
        return ApplyEventResult.eventIgnored;
    }

    /**
     * Takes no ApplyEventStatus argument, so an override cannot tell a before phase from an after
     * phase for this event.
     */
    public ApplyEventResult configurationChanged() {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult newReglage(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult deleteConfiguration(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult deleteReglage(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    /**
     * Overrides must spell the name exactly as Acquisiton here; any other spelling declares a new
     * method that is never called through the interface.
     */
    public ApplyEventResult onInitAcquisiton(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onStartAcquisiton(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    /**
     * The V6 and V7 variants are separate methods, so overriding onStartAcquisiton does not cover
     * onStartAcquisitonV6.
     */
    public ApplyEventResult onStartAcquisitonV6(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onAcquisitonEnded(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }
    
    public ApplyEventResult onStopAcquisiton(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onEnteringReportPDFMenu() {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onLeavingReportPDFMenu() {
        return ApplyEventResult.eventIgnored;
    }

    /**
     * Returns eventIgnored for every status value, from before through after alike.
     */
    public ApplyEventResult closeApplication(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }
    
    public ApplyEventResult changeReglage(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }
    
    public ApplyEventResult renameReglage(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }
    public ApplyEventResult newMultiSalvosSetting(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onRefreshAcquisiton(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    /**
     * Takes no status either, like configurationChanged and the report menu callbacks.
     */
    public ApplyEventResult destroyTableModel() {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onEnteringAcquisitonPanel(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onLeavingAcquisitonPanel(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }
    
    public ApplyEventResult onEnteringAcquisitonPanelV7(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onLeavingAcquisitonPanelV7(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onEnteringSettingPanel(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onLeavingSettingPanel(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onOpeningGraphAndSourceAction(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onSavingGraphAndSourceAction(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onResetAllSourcesAction(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onEnteringSettingPanelV7(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    public ApplyEventResult onLeavingSettingPanelV7(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    @Override
    public ApplyEventResult onChangedModel(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }

    @Override
    public ApplyEventResult onInitModel(ApplyEventStatus state) {
        return ApplyEventResult.eventIgnored;
    }
}
