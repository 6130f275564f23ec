/*
 * Declares the server side of application events. Each method here that returns an
 * ApplyEventResult has a listener method with the same name and parameters. The listener's init,
 * start and ended acquisition callbacks and configurationChanged have no such twin here. Instead,
 * the boolean methods that take a Runnable cover initialising, starting, stopping, ending and
 * refreshing acquisition, reading a configuration and creating a new setting. Those methods take a
 * completion callback rather than a status.
 */
package fr.m2m.lib.application.event;

import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventResult;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;

public interface IApplicationEventServer {

	/**
	 * Receives the configuration file name together with the callback meant to run at the end.
	 */
	boolean runReaderConfiguration(String unusedFilename, Runnable onEnd) ;

	boolean runInitAcquisition(Runnable onEnd) ;

	boolean runStartAcquisition(Runnable onEnd) ;

	boolean runStopAcquisition(Runnable onEnd) ;

	boolean runAcquisitionEnded(Runnable onEnd) ;

	boolean runRefreshAcquisiton(Runnable onEnd) ;

	/**
	 * Overloads newReglage(ApplyEventStatus) below; a call with a bare null argument is ambiguous
	 * at compile time, because neither parameter type is more specific.
	 */
	boolean newReglage(Runnable onEnd) ;

	ApplyEventResult readConfiguration(ApplyEventStatus unusedInterrupted, String unusedFilename) ;

	/**
	 * sauve le réglage donné.
	 */
	ApplyEventResult saveConfiguration(ApplyEventStatus unusedInterrupted, String unusedFilename,String reglageBytes) ;

	ApplyEventResult newReglage(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult newConfiguration(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult newMultiSalvosSetting(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onEnteringAcquisitonPanelV7(ApplyEventStatus unusedInterrupted) ;

	/** the user has clicked another Top button than the acquisition panel */
	ApplyEventResult onLeavingAcquisitonPanelV7(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onEnteringSettingPanelV7(ApplyEventStatus unusedInterrupted) ;
	/** the user has clicked another Top button than the setting panel */
	ApplyEventResult onLeavingSettingPanelV7(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult changeReglage(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult deleteReglage(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult deleteConfiguration(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult renameReglage(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult closeApplication(ApplyEventStatus unusedInterrupted) ;

	/**
	 * The V6 start is the only start-acquisition method here that returns an ApplyEventResult; the
	 * plain start goes through runStartAcquisition.
	 */
	ApplyEventResult onStartAcquisitonV6(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onStopAcquisiton(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onRefreshAcquisiton(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onEnteringAcquisitonPanel(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onLeavingAcquisitonPanel(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onEnteringSettingPanel(ApplyEventStatus unusedInterrupted) ;
	/** the user has clicked another Top button than SETTING */
	ApplyEventResult  onLeavingSettingPanel(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onEnteringReportPDFMenu() ;

	ApplyEventResult onLeavingReportPDFMenu() ;

	ApplyEventResult  destroyTableModel() ;

	ApplyEventResult  onOpeningGraphAndSourceAction(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult  onSavingGraphAndSourceAction(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onResetAllSourcesAction(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onInitModel(ApplyEventStatus unusedInterrupted) ;

	ApplyEventResult onChangedModel(ApplyEventStatus unusedInterrupted) ;
 

	/**
	 * An interface member class is implicitly public and static; this one is abstract and declares
	 * no members.
	 */
	abstract class ApplicationEventTaskServer_A_SUPP {

	}
	
}
