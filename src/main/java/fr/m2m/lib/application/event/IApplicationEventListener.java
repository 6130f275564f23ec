/*
 * Declares the callbacks an application-event listener implements: reading, saving, creating,
 * deleting, changing and renaming configurations and settings, closing the application, the
 * acquisition lifecycle, entering and leaving panels, graph and source actions, and model
 * initialisation and change. Most callbacks receive an ApplyEventStatus, and every one returns an
 * ApplyEventResult; both types are nested in ApplicationEventServer. The interface itself imposes
 * no order between the calls.
 */
package fr.m2m.lib.application.event;

import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventResult;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;

public interface IApplicationEventListener {
	
	/**
	 * The only callback that also receives a file name to read.
	 */
	ApplyEventResult  readConfiguration(ApplyEventStatus status, String filename) ;

	/**
	 * sauve le réglage donné.
	 */
	ApplyEventResult saveConfiguration(ApplyEventStatus unusedInterrupted, String filename,String reglageBytes) ;

	ApplyEventResult newReglage(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult newConfiguration(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult newMultiSalvosSetting(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult deleteReglage(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult deleteConfiguration(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult changeReglage(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult renameReglage(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult closeApplication(ApplyEventStatus unusedInterrupted) ;

	/**
	 * Unlike most callbacks, this one receives no ApplyEventStatus.
	 */
	ApplyEventResult configurationChanged() ;

	/**
	 * The V6 and V7 variants are separate callbacks from the unsuffixed ones, so an implementation
	 * must handle each name it is sent.
	 */
	ApplyEventResult onStartAcquisitonV6(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onInitAcquisiton(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onStartAcquisiton(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onAcquisitonEnded(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onStopAcquisiton(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onRefreshAcquisiton(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onEnteringAcquisitonPanel(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onLeavingAcquisitonPanel(ApplyEventStatus unusedInterrupted) ;

	/**
	 * Paired with the leaving callback below, which is sent when the user picks another top
	 * button.
	 */
	ApplyEventResult onEnteringAcquisitonPanelV7(ApplyEventStatus unusedInterrupted) ;

	/** the user has clicked another Top button than the acquisition panel */
	ApplyEventResult onLeavingAcquisitonPanelV7(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onEnteringSettingPanelV7(ApplyEventStatus unusedInterrupted) ;
	/** the user has clicked another Top button than the setting panel */
	ApplyEventResult onLeavingSettingPanelV7(ApplyEventStatus unusedInterrupted) ;

	/**
	 * The report PDF menu pair receives no status argument.
	 */
	ApplyEventResult onEnteringReportPDFMenu() ;

	ApplyEventResult onLeavingReportPDFMenu() ;

	ApplyEventResult onEnteringSettingPanel(ApplyEventStatus unusedInterrupted) ;
	/** the user has clicked another Top button than SETTING */
	ApplyEventResult  onLeavingSettingPanel(ApplyEventStatus unusedInterrupted) ;

	/**
	 * Takes no status argument and returns a result like the other callbacks.
	 */
	ApplyEventResult  destroyTableModel() ;

	ApplyEventResult  onOpeningGraphAndSourceAction(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onSavingGraphAndSourceAction(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onResetAllSourcesAction(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onInitModel(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onChangedModel(ApplyEventStatus unusedInterrupted) ;
	
 
	/**
	 * As a member of an interface, this nested interface is implicitly public and static; it
	 * declares no methods, so implementing it adds nothing to provide.
	 */
	interface IApplicationEventTaskListener_A_SUPP{
		
	}
	
	 
}
