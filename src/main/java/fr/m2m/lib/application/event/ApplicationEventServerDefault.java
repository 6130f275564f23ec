/*
 * Relays application lifecycle notifications to the listeners returned by
 * ApplicationEventServer.getListeners(), in array order, and folds their answers into one
 * ApplyEventResult. Each dispatcher starts from eventIgnored and overwrites it with each
 * listener's answer. It stops at the first eventFailed, so the caller sees either that failure or
 * the last listener's answer. The configuration dispatchers also broadcast configurationChanged
 * when an after phase succeeds. The run* methods use the inner IRunServer class to wrap a Runnable
 * in a before, outcome and after sequence of one dispatcher, and report success as a boolean.
 */
package fr.m2m.lib.application.event;

import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventResult;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;

/**
 * Has no fields of its own; every dispatch reads the listener array again through getListeners(),
 * so nothing is kept between calls.
 */
public class ApplicationEventServerDefault implements IApplicationEventServer {

	/**
	 * Every dispatcher reads its listeners through this one method, which delegates to the static
	 * ApplicationEventServer.getListeners(). The order of that array is the order in which
	 * listeners are notified.
	 */
	IApplicationEventListener[] getListeners() {
		return ApplicationEventServer.getListeners();
	}
	/**
	 * Calls configurationChanged on each listener in order, with no early stop and no result. Only
	 * newConfiguration, readConfiguration, newReglage, deleteConfiguration and deleteReglage call
	 * it, and only after a successful after phase.
	 */
	void configurationChanged() {
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			listener.configurationChanged();
		}
	}

	/** Notification de nouvelles configuration
	 * @param state
	 * @return
	 */
	public ApplyEventResult newConfiguration(ApplyEventStatus state) {
		// With an empty listener array the loop body never runs, and eventIgnored is returned
		// unchanged.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			// Each answer replaces the previous one rather than being combined. For example, if
			// listeners answer eventSuccessfull then eventIgnored, the method returns
			// eventIgnored.
			result_ = listener.newConfiguration(state);
			// A failure stops dispatch, so listeners after the failing one are not called for this
			// phase.
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		// Only the after phase counts as a completed change; before, eventFailed and
		// eventSuccessfull never trigger configurationChanged, and an after phase that a listener
		// fails suppresses it.
		if (state == ApplyEventStatus.after && result_ != ApplyEventResult.eventFailed) {
			configurationChanged();
		}
		return result_;
	}

	/** Notification de lecture de configuration
	 * @param state
	 * @return
	 */
	public ApplyEventResult readConfiguration(ApplyEventStatus state, String pathConfigRead) {
		// pathConfigRead is passed unchanged to every listener; runReaderConfiguration drives this
		// method through each phase of one read.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.readConfiguration(state, pathConfigRead);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		if (state == ApplyEventStatus.after && result_ != ApplyEventResult.eventFailed) {
			configurationChanged();
		}
		return result_;
	}

	@Override
	public ApplyEventResult newReglage(ApplyEventStatus state) {
		// This status-taking overload is the dispatcher. The Runnable overload further down wraps
		// it in IRunServer, so its after phase can also trigger configurationChanged.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.newReglage(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		if (state == ApplyEventStatus.after && result_ != ApplyEventResult.eventFailed) {
			configurationChanged();
		}
		return result_;
	}

	@Override
	public ApplyEventResult newMultiSalvosSetting(ApplyEventStatus state) {
		// Unlike newReglage, a successful after phase here is not followed by
		// configurationChanged.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.newMultiSalvosSetting(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

		@Override
		public ApplyEventResult changeReglage(ApplyEventStatus state) {
			// Same loop as the other dispatchers, and, like renameReglage and saveConfiguration,
			// it has no configurationChanged follow-up.
			ApplyEventResult result_ = ApplyEventResult.eventIgnored;
			IApplicationEventListener[] listeners = getListeners();
			for (IApplicationEventListener listener : listeners) {
				result_ = listener.changeReglage(state);
				if (result_ == ApplyEventResult.eventFailed) {
					break;
				}
			}
			return result_;
		}
		

	@Override
	public ApplyEventResult renameReglage(ApplyEventStatus state) {
		// Listeners receive only the phase; no old or new name is passed through this method.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.renameReglage(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

		/** Notification de sauvegarde de configurations
		 * @param state
		 * @return
		 */
		public ApplyEventResult saveConfiguration(ApplyEventStatus state, String pathConfigSave, String pathConfigCurrent) {
			// Both paths reach each listener unchanged. Saving does not fire configurationChanged,
			// even on a successful after phase.
			ApplyEventResult result_ = ApplyEventResult.eventIgnored;
			IApplicationEventListener[] listeners = getListeners();
			for (IApplicationEventListener listener : listeners) {
				result_ = listener.saveConfiguration(state, pathConfigSave, pathConfigCurrent);
				if (result_ == ApplyEventResult.eventFailed) {
					break;
				}
			}
			return result_;
		}
	

	/** Notification de suppression de fichier de configuration
	 * @param state
	 * @return
	 */
	public ApplyEventResult deleteConfiguration(ApplyEventStatus state) {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.deleteConfiguration(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		// Deleting a configuration file counts as a change: a successful after phase is followed
		// by configurationChanged on all listeners.
		if (state == ApplyEventStatus.after && result_ != ApplyEventResult.eventFailed) {
			configurationChanged();
		}
		return result_;
	}

	
	/** Notification de suppression de reglage
	 * @param state
	 * @return
	 */
	public ApplyEventResult deleteReglage(ApplyEventStatus state) {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.deleteReglage(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		// Same rule as deleteConfiguration: the broadcast follows only an after phase that no
		// listener failed.
		if (state == ApplyEventStatus.after && result_ != ApplyEventResult.eventFailed) {
			configurationChanged();
		}
		return result_;
	}

	/** Notification de fermeture de l'application
	 * @param state
	 * @return
	 */
	public ApplyEventResult closeApplication(ApplyEventStatus state) {
		// Stops at the first eventFailed, so listeners later in the array are not told of that
		// phase of the close.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.closeApplication(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification de passage de l'onglet acquisition
	 * @param state
	 * @return
	 */
	public ApplyEventResult onEnteringAcquisitonPanel(ApplyEventStatus state) {
		// The panel entry and exit events have no configurationChanged follow-up and no run*
		// wrapper, so the caller chooses which phase to send.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onEnteringAcquisitonPanel(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification de desactivation onglet acquisition
	 * @param state
	 * @return
	 */
	public ApplyEventResult onLeavingAcquisitonPanel(ApplyEventStatus state) {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onLeavingAcquisitonPanel(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification de passage de l'onglet acquisition (V7)
	 * @param state
	 * @return
	 */
	public ApplyEventResult onEnteringAcquisitonPanelV7(ApplyEventStatus state) {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			// Listeners receive this through their own onEnteringAcquisitonPanelV7 method, so it
			// is a separate event from onEnteringAcquisitonPanel, not an alias.
			result_ = listener.onEnteringAcquisitonPanelV7(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification de desactivation onglet acquisition (V7)
	 * @param state
	 * @return
	 */
    public ApplyEventResult onLeavingAcquisitonPanelV7(ApplyEventStatus state) {
	    ApplyEventResult result_ = ApplyEventResult.eventIgnored;
	    IApplicationEventListener[] listeners = getListeners();
	    for (IApplicationEventListener listener : listeners) {
		    result_ = listener.onLeavingAcquisitonPanelV7(state);
		    if (result_ == ApplyEventResult.eventFailed) {
			    break;
		    }
	    }
	    return result_;
    }

	/** Notification de passage de l'onglet parametre (V7)
	 * @param state
	 * @return
	 */
	public ApplyEventResult onEnteringSettingPanelV7(ApplyEventStatus state) {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			// Delivered through the listener's V7 setting-panel method; the non-V7
			// onEnteringSettingPanel further down reaches a different listener method.
			result_ = listener.onEnteringSettingPanelV7(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification de desactivation onglet parametre (V7)
	 * @param state
	 * @return
	 */
    public ApplyEventResult onLeavingSettingPanelV7(ApplyEventStatus state) {
	    ApplyEventResult result_ = ApplyEventResult.eventIgnored;
	    IApplicationEventListener[] listeners = getListeners();
	    for (IApplicationEventListener listener : listeners) {
		    result_ = listener.onLeavingSettingPanelV7(state);
		    if (result_ == ApplyEventResult.eventFailed) {
			    break;
		    }
	    }
	    return result_;
    }

	/** Notification de passage de l'onglet reglage
	 * @param state
	 * @return
	 */
	public ApplyEventResult onEnteringSettingPanel(ApplyEventStatus state) {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onEnteringSettingPanel(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification de desactivation onglet reglage
	 * @param state
	 * @return
	 */
	public ApplyEventResult onLeavingSettingPanel(ApplyEventStatus state) {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onLeavingSettingPanel(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification initialisation d'une instance
	 * @param state
	 * @return
	 */
	protected ApplyEventResult onInitAcquisiton(ApplyEventStatus state) {
		// Within this class, runInitAcquisition drives this method, sending before, then the
		// outcome phase, then after around the supplied Runnable.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onInitAcquisiton(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification debut d'une instance
	 * @param state
	 * @return
	 */
	protected ApplyEventResult onStartAcquisiton(ApplyEventStatus state) {
		// Reached here through runStartAcquisition. The V6 variant below is public and no run*
		// method wraps it.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onStartAcquisiton(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification debut d'une instance (V6)
	 * @param state
	 * @return
	 */
	public ApplyEventResult onStartAcquisitonV6(ApplyEventStatus state) {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onStartAcquisitonV6(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification de fin de d'une instance
	 * @param state
	 * @return ApplyEventResult.eventIgnored si aucune action
	 */
	protected ApplyEventResult onAcquisitonEnded(ApplyEventStatus state) {
		// Reached here through runAcquisitionEnded; the loop returns eventIgnored only when no
		// listener was called or the last one answered that.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onAcquisitonEnded(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification de rafraichissement de l'instance
	 * @param state
	 * @return
	 */
	public ApplyEventResult onRefreshAcquisiton(ApplyEventStatus state) {
		// Public, and also wrapped by runRefreshAcquisiton for callers that want the full phase
		// sequence around a Runnable.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onRefreshAcquisiton(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification d'arret d'une instance
	 * @param state
	 * @return
	 */
	public ApplyEventResult onStopAcquisiton(ApplyEventStatus state) {
		// Wrapped by runStopAcquisition; a direct call sends only the one phase given.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onStopAcquisiton(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification entree dans le menu de multireport
	 * @return
	 */
	public ApplyEventResult onEnteringReportPDFMenu() {
		// Takes no status, so listeners get a single notification rather than a before/after pair.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onEnteringReportPDFMenu();
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification sortie du menu de multireport
	 * @return
	 */
	public ApplyEventResult onLeavingReportPDFMenu() {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onLeavingReportPDFMenu();
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification suppression de la table des mesures
	 * @return
	 */
	public ApplyEventResult destroyTableModel() {
		// Like the report menu events, this has no phase argument; the first failing listener
		// stops delivery to the rest.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.destroyTableModel();
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification d'ouverture des courbes et des sources
	 * @param state
	 * @return
	 */
	public ApplyEventResult onOpeningGraphAndSourceAction(ApplyEventStatus state) {
		// A single phase per call; the caller is responsible for sending before, the outcome and
		// after in order.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onOpeningGraphAndSourceAction(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification d'enregistrement des courbes et des sources
	 * @param state
	 * @return
	 */
	public ApplyEventResult onSavingGraphAndSourceAction(ApplyEventStatus state) {
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onSavingGraphAndSourceAction(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/** Notification de reinitialisation de toutes les sources
	 * @param state
	 * @return
	 */
	public ApplyEventResult onResetAllSourcesAction(ApplyEventStatus state) {
		// Same first-failure-stops rule as every other dispatcher here.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onResetAllSourcesAction(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}

	/**
	 * A non-static inner class, so each anonymous subclass below can call this instance's
	 * dispatchers from runAction. A subclass maps each phase to one dispatcher, and runInfo
	 * sequences the phases around runMain.
	 */
	abstract class IRunServer {
		/**
		 * The work run between the before and after phases; a constructor assigns it once.
		 */
		final Runnable runMain ;
		abstract ApplyEventResult runAction(ApplyEventStatus state);

		public IRunServer() {
			// Leaves runMain null; every subclass in this file uses the Runnable constructor
			// instead.
			runMain = null;
		}
		public IRunServer(Runnable runMain) {
			this.runMain = runMain;
		}
		/**
		 * The phase order is before, then eventSuccessfull or eventFailed depending on whether
		 * runMain threw, then after. Only the answer to before is checked. Answers to the later
		 * phases are discarded, so the result depends only on before and on runMain.
		 */
		ApplyEventResult runInfo() {
			// Starts as a failure so both early exits return eventFailed.
			ApplyEventResult ret = ApplyEventResult.eventFailed;
			// If a listener fails before, runMain is skipped and no phase is sent after it, not
			// even after.
			if (runAction(ApplyEventStatus.before) == ApplyEventResult.eventFailed) { // Debut d'evenement
				return ret;
			}
			// Only Exception subclasses are caught. An Error from runMain, or an exception thrown
			// by a listener in any phase, leaves runInfo without sending the remaining phases.
			try {
				runMain.run();
			} catch (Exception e) {
				// The caught exception is neither rethrown nor passed on; listeners see only the
				// eventFailed phase, and the caller sees false.
				runAction(ApplyEventStatus.eventFailed); // Evenement invalide
				runAction(ApplyEventStatus.after); // Fin d'evenement
				return ret;
			}
			// Reached only when runMain returned normally.
			runAction(ApplyEventStatus.eventSuccessfull); // Evenement valide
			runAction(ApplyEventStatus.after); // Fin d'evenement
			return ApplyEventResult.eventSuccessfull;
		}
		/**
		 * The boolean view used by the run* methods: true only for eventSuccessfull, and both
		 * failure paths give false.
		 */
		boolean run() {
			return runInfo() == ApplyEventResult.eventSuccessfull;
		}
	}
	
	
	@Override
	public boolean runReaderConfiguration(String pathConfigRead, Runnable runMain) {
		// Every phase goes to readConfiguration with the same path. For example, if before answers
		// eventIgnored and runMain returns normally, eventSuccessfull and after are sent, after
		// may fire configurationChanged, and true is returned.
		return new IRunServer(runMain) {
			@Override
			ApplyEventResult runAction(ApplyEventStatus state) {
				return readConfiguration(state, pathConfigRead);
			}
		}.run();
	}
	@Override
	public boolean runInitAcquisition(Runnable runMain) {
		// Routes every phase to the protected onInitAcquisiton, so callers outside the hierarchy
		// get the full sequence only through this method.
		return new IRunServer(runMain) {
			@Override
			ApplyEventResult runAction(ApplyEventStatus state) {
				return onInitAcquisiton(state);
			}
		}.run();
	}  
	
	@Override
	public boolean runStartAcquisition(Runnable runMain) {
		// Same wrapper around onStartAcquisiton; a failed before means runMain never starts.
		return new IRunServer(runMain) {
			@Override
			ApplyEventResult runAction(ApplyEventStatus state) {
				return onStartAcquisiton(state);
			}
		}.run();
	}  
	
	@Override
	public boolean runAcquisitionEnded(Runnable runMain) {
		// Same wrapper around onAcquisitonEnded, with the same phase order.
		return new IRunServer(runMain) {
			@Override
			ApplyEventResult runAction(ApplyEventStatus state) {
				return onAcquisitonEnded(state);
			}
		}.run();
	}  
	
	@Override
	public boolean runRefreshAcquisiton(Runnable runMain) {
		// Same wrapper around onRefreshAcquisiton.
		return new IRunServer(runMain) {
			@Override
			ApplyEventResult runAction(ApplyEventStatus state) {
				return onRefreshAcquisiton(state);
			}
		}.run();
	}  
	
	@Override
	public boolean runStopAcquisition(Runnable runMain) {
		// Same wrapper around onStopAcquisiton.
		return new IRunServer(runMain) {
			@Override
			ApplyEventResult runAction(ApplyEventStatus state) {
				return onStopAcquisiton(state);
			}
		}.run();
	}  

	@Override
	public boolean newReglage(Runnable runMain) {
		return new IRunServer(runMain) {
			@Override
			ApplyEventResult runAction(ApplyEventStatus state) {
				// The qualified call with an ApplyEventStatus argument selects the outer
				// instance's dispatcher overload, not this Runnable overload, so listeners get
				// newReglage for each phase.
				return ApplicationEventServerDefault.this.newReglage(state);
			}
		}.run();
	}
	/** Notification d'initialisation du TableModel
	 * @param state
	 * @return
	 */
	public ApplyEventResult onInitModel(ApplyEventStatus state) {
		// No run* method here wraps this, so callers send each phase themselves.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onInitModel(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}
	public ApplyEventResult onChangedModel(ApplyEventStatus state) {
		// Same loop as onInitModel, delivered to each listener's onChangedModel, with no
		// configurationChanged follow-up.
		ApplyEventResult result_ = ApplyEventResult.eventIgnored;
		IApplicationEventListener[] listeners = getListeners();
		for (IApplicationEventListener listener : listeners) {
			result_ = listener.onChangedModel(state);
			if (result_ == ApplyEventResult.eventFailed) {
				break;
			}
		}
		return result_;
	}
}
