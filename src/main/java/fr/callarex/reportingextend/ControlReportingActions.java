/*
 * Runs the reporting workflow as a state machine over StateReporting, where each requested change
 * runs on its own worker thread. The worker first leaves the current state (OUT phase) and then
 * enters the target state (IN phase). Screen layouts move between the report tab, two XML files in
 * a temporary directory (the full "base" layout and the filtered "preview" layout) and the preview
 * bytes kept in the owner's group options. Swing changes are sent to the event thread with
 * ToolThread.tryRunAndWait. PDF generation selects each tab in turn, scrolls through its positions
 * and hands every captured component to the report modules.
 */
package fr.callarex.reportingextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.ViewsSelectorInteractor;
import fr.ralbetor.java.beans.DXMLDecoder;
import fr.ralbetor.java.beans.DXMLEncoder;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJTabbedPaneWithPopupMenu;
import fr.m2m.java.io.FileSelectorModel;
import fr.m2m.java.io.FileSelectorModel.InfoModel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.java.lang.Boolref;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.lib.tools.m2mdialog.M2mDialogProgress;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.multi2000.remote.ReportAction;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.sourcemanagerextend.TableModelDim;
import fr.callarex.tools.IReportPdf;
import fr.callarex.tools.ReportPdf;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ControlReportingActions {

	/**
	 * Static because the enum constants' toString labels use it; keys are looked up in the
	 * ControlReportingEx bundle, not one for this class.
	 */
	final private static fr.ralbetor.java.util.DresourceBundle res = fr.ralbetor.java.util.DresourceBundle.getBundle(ControlReportingEx.class);
	/**
	 * Times each action and records exceptions swallowed by the worker thread.
	 */
	final protected fr.m2m.lib.tools.monitordebug.MonitorDebug debug = fr.m2m.lib.tools.monitordebug.MonitorDebug.getInstanceMonitor("Reporting");

	/**
	 * Set to the target only after a successful IN phase, and reset to Nothing when any phase
	 * throws; the worker reads it fresh before each phase.
	 */
	private StateReporting stateInProgress = StateReporting.Nothing;

	/**
	 * Cached views and models of the selected tab, refreshed by actionUpdateReferencePanelToModel;
	 * actionShowViewSelector, actionShowCursors and actionDeleteAllViewsNotSelected read it, so it
	 * must be refreshed after every tab swap.
	 */
	private final ModelViewTools.ReferencePanelToModel referencePanelToModel = new ModelViewTools.ReferencePanelToModel();
	/**
	 * Snapshot of the view selection taken when entering Selection; leaving Selection compares
	 * against it to decide whether the stored preview is discarded.
	 */
	private final ControlReportingTools.ReplicatorView replicatorViewSelected = new ControlReportingTools.ReplicatorView();

	/**
	 * Used only during PDF generation to step each tab through its scroll positions.
	 */
	private final ModelViewTools.ScrollingTools scrollingTools = new ModelViewTools.ScrollingTools();

	private final ControlReportingEx controlReportingEx;
	/**
	 * Supplies the temporary reporting directory that holds both XML layout files.
	 */
	private final ControlReportingTools.ToolsView toolsView = new ControlReportingTools.ToolsView();

	/**
	 * Taken from the owner at construction; each generation adds these modules to the report and
	 * sums their step counts.
	 */
	private final List<IReportPdf.IReportPdfModule> listReportModule;

	public ControlReportingActions(final ControlReportingEx controlReportingEx) {
		this.controlReportingEx = controlReportingEx;
		this.listReportModule = controlReportingEx.getListReportModule();
	}

	/**
	 * toString gives the localized label shown in the progress dialog while that state is being
	 * reached.
	 */
	public static enum StateReporting {
		Nothing {
			@Override
			public String toString() {
				return res.getString("");
			}
		},
		EnterMenu {
			@Override
			public String toString() {
				return res.getString("enterMenu");
			}
		},
		Selection {
			@Override
			public String toString() {
				return res.getString("choixVues");
			}
		},
		Preview {
			@Override
			public String toString() {
				return res.getString("preview");
			}
		},
		Generate {
			@Override
			public String toString() {
				return res.getString("generateReport");
			}
		},
		ExitMenu {
			@Override
			public String toString() {
				return res.getString("exitMenu");
			}
		},;
	}

	/**
	 * OUT runs the handler of the state being left, IN runs the handler of the state being
	 * entered.
	 */
	public static enum StateIO {
		IN, OUT,
	}

	/**
	 * Last worker started; action joins it before starting another, so transitions run one after
	 * the other in call order.
	 */
	Thread threadAction;

	/**
	 * The debug timing covers only launching the worker, because action returns as soon as the
	 * thread starts.
	 */
	public void newAction(final StateReporting stateToDo) {
		final MonitorDebugEvent start = this.debug.Start();
		this.action(stateToDo, null);
		this.debug.Stop(start);
	}

	/**
	 * runAfterAction runs on the worker thread, and only when the transition actually reached
	 * stateToDo.
	 */
	public void newAction(final StateReporting stateToDo, final Runnable runAfterAction) {
		final MonitorDebugEvent start = this.debug.Start();
		this.action(stateToDo, runAfterAction);
		this.debug.Stop(start);
	}

	/**
	 * Synchronized and joining the previous worker, so a second request blocks its caller until
	 * the earlier transition finishes; for example, asking for Preview while Selection is still
	 * being entered waits for it.
	 */
	private synchronized void action(final StateReporting stateToDo, final Runnable runAfterAction) {
		if (this.threadAction != null && this.threadAction.isAlive()) {
			ToolThread.join(this.threadAction);
			this.threadAction = null;
		}
		// start and finished bracket the whole worker run, the latter in finally so it is reached
		// even on failure.
		final ApplicationAction.ApplyAction actionReportPDF = ApplicationAction.getAction("actionReportPDF");
		this.threadAction = new Thread() {
			@Override
			public void run() {
				final MonitorDebugEvent start = ControlReportingActions.this.debug.Start().param("Action: " + stateToDo.name());
				actionReportPDF.start();
				// Indeterminate and without a cancel button, because a transition has no step
				// count and cannot be interrupted midway.
				final M2mDialogProgress mdmp = new M2mDialogProgress(res.getString("generateTitle"), null, stateToDo.toString());
				mdmp.setIndeterminate(true);
				mdmp.setButtonCancel(false);
				try {
					mdmp.show();
					// OUT never changes stateInProgress, so the IN call on the next line sees the
					// same current state, unless OUT failed and reset it to Nothing.
					ControlReportingActions.this.actionNotInAWT(StateIO.OUT, ControlReportingActions.this.stateInProgress, stateToDo);
					ControlReportingActions.this.actionNotInAWT(StateIO.IN, ControlReportingActions.this.stateInProgress, stateToDo);
					// actionNotInAWT catches its own exceptions and resets the state to Nothing,
					// so this equality is how a failed transition is noticed and its callback
					// skipped.
					if (ControlReportingActions.this.stateInProgress == stateToDo && runAfterAction != null) {
						runAfterAction.run();
					}
				} catch (final Exception e) {
					// The return still passes through finally, so the dialog is closed and the
					// action marked finished.
					ControlReportingActions.this.debug.exception(e);
					return;
				} finally {
					mdmp.close();
					ControlReportingActions.this.debug.Stop(start);
					actionReportPDF.finished();
				}
			}
		};
		this.threadAction.start();
	}

	/**
	 * Picks the handler by phase: OUT uses the current state, IN the target. After the switch, IN
	 * commits the target state and OUT refreshes the cached reference because the tab content may
	 * have been replaced. Any exception restores the base layout if its file exists, resets the
	 * state to Nothing and clears the owner's current action.
	 */
	private void actionNotInAWT(final StateIO stateIO, final StateReporting stateCurrentx, final StateReporting stateToDox) {
		try {
			// The default branch is never taken because both StateIO values are handled.
			StateReporting state = StateReporting.Nothing;
			switch (stateIO) {
				case IN:
					state = stateToDox;
					break;
				case OUT:
					state = stateCurrentx;
					break;
				default:
					break;
			}
			this.debug.Info("State: " + state.name() + ", Action: " + stateIO.name());
			switch (state) {
				case EnterMenu:
					if (stateIO == StateIO.IN) {
						// Wiping the temporary directory first stops base or preview files left by
						// an earlier session from being reloaded.
						this.actionDeletePathTmp();
						DndDivisiblePanel dnd = this.getComponent(res.getString("nameTab"));
						if (dnd == null) {
							// Saved while the user's tab is still selected, so the base file holds
							// that layout; the report tab added next then receives a decoded copy
							// of it.
							this.actionSavePanelBase();
							ToolThread.tryRunAndWait(new Runnable() {
								@Override public void run() {
									ControlReportingActions.this.addReportTab();
									// addReportTab appends, so the last index is the new tab.
									ControlReportingActions.this.getScreenPane().setSelectedIndex(ControlReportingActions.this.getScreenPane().getTabCount() - 1);
								}
							});
							FileSelectorModel.InfoModel infoModel = this.controlReportingEx.getSelectorModel().getModelSelected();
							if (infoModel != null) {
								String f = infoModel.getFullPathFile();
								try {
									// Cleared before reading so a previous model's options do not
									// survive; a read failure is only printed and leaves the
									// options empty.
									this.controlReportingEx.getGroupOptions().clear();
									this.controlReportingEx.getGroupOptions().readOptionFile(f);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// A stored preview is written back to the preview file and decoded
							// into the report tab; without one the tab gets a copy of the base
							// layout.
							if (this.controlReportingEx.getGroupOptions().optFillPreview != null) {
								if (MFile.isExist(this.getNamePanelPreview())) {
									MFile.delete(this.getNamePanelPreview());
								}
								MFile.writeTabByteInFile(this.getNamePanelPreview(), this.controlReportingEx.getGroupOptions().optFillPreview);
								if (MFile.isExist(this.getNamePanelPreview())) {
									this.actionReloadPanelPreview();
								}
							} else {
								this.actionReloadPanelBase();
							}
						} else {
							// The report tab already exists, so it is only brought to front and
							// nothing is reloaded.
							ToolThread.tryRunAndWait(new Runnable() {
								@Override public void run() {
									int index = ControlReportingActions.this.getComponentIndex(res.getString("nameTab"));
									ControlReportingActions.this.getScreenPane().setSelectedIndex(index);
								}
							});
						}
					}
					// Leaving towards anything but Generate captures the report tab's layout: it
					// is saved to the preview file, moved into optFillPreview and the file
					// deleted, so the layout lives only in memory between states.
					if (stateIO == StateIO.OUT && stateToDox != StateReporting.Generate) {
						this.actionSelectedTabReport();
						this.actionSavePanelPreview();
						if (MFile.isExist(this.getNamePanelPreview())) {
							this.controlReportingEx.getGroupOptions().optFillPreview = MFile.readTabByteFromFile(this.getNamePanelPreview());
							MFile.delete(this.getNamePanelPreview());
						}
					}
					break;
				// Nothing has no IN work; leaving it captures the report tab's preview the same
				// way as leaving EnterMenu.
				case Nothing:
					if (stateIO == StateIO.OUT) {
						this.actionSelectedTabReport();
						this.actionSavePanelPreview();
						if (MFile.isExist(this.getNamePanelPreview())) {
							this.controlReportingEx.getGroupOptions().optFillPreview = MFile.readTabByteFromFile(this.getNamePanelPreview());
							MFile.delete(this.getNamePanelPreview());
						}
					}
					break;
				// Entering ExitMenu deletes and rewrites the selected model's option file, records
				// that model in the current configuration, clears the options and removes the
				// report tab.
				case ExitMenu:
					if (stateIO == StateIO.IN) {
						FileSelectorModel.InfoModel infoModel = this.controlReportingEx.getSelectorModel().getModelSelected();
						if (infoModel != null) {
							String f = infoModel.getFullPathFile();
							try {
								MFile.delete(f);
								this.controlReportingEx.getGroupOptions().writeOptionFile(f);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						this.controlReportingEx.getSelectorModel().writeNameModelInCurrentConfig(this.controlReportingEx.getSelectorModel().getModelSelected());
						this.controlReportingEx.getGroupOptions().clear();
						ToolThread.tryRunAndWait(new Runnable() {
							@Override public void run() {
								ControlReportingActions.this.removeReportTab();
							}
						});
					}
					// Runs in both phases, so temporary files are gone whether ExitMenu is entered
					// or left.
					this.actionDeletePathTmp();
					break;
				case Selection:
					// Returning here also skips the state commit and the reference refresh after
					// the switch.
					if (stateCurrentx == stateToDox) {
						return;
					}
					if (stateIO == StateIO.IN) {
						// Enables the selection checkboxes, then restores the saved selection:
						// every view is unchecked, then each view whose source model name is
						// listed in optSelectedViews is checked again.
						ControlReportingActions.this.actionShowViewSelector(true);
						// A fresh reference over the selected tab; its views and models arrays are
						// indexed in parallel, so model i belongs to view i.
						ModelViewTools.ReferencePanelToModel model = new ModelViewTools.ReferencePanelToModel(this.getSelectedComponent());
						if (this.controlReportingEx.getGroupOptions().optSelectedViews != null) {
							PanelView_M2K[] view2dM2Ks = model.getViews();
							for (PanelView_M2K v : view2dM2Ks) {
								ViewsSelectorInteractor interactor = v.getViewsSelectorInteractor();
								if (interactor != null) {
									interactor.setViewerSelected(false);
								}
							}
							TableModelDim[] dims = model.getModels();
							for (int i = 0; i < dims.length; i++) {
								if (dims[i] != null) {
									String name = dims[i].getTableModelSource().getName();
									for (String s : this.controlReportingEx.getGroupOptions().optSelectedViews) {
										if (s.equals(name)) {
											ViewsSelectorInteractor interactor = view2dM2Ks[i].getViewsSelectorInteractor();
											if (interactor != null) {
												interactor.setViewerSelected(true);
											}
										}
									}
								}
							}
						}
						// The snapshot also covers the case with no saved names, where it reflects
						// the checkboxes as they stand.
						model.makeSelection(this.replicatorViewSelected);
						model = null;
						this.controlReportingEx.getGroupOptions().optSelectedViews = this.replicatorViewSelected.getNames();
					} else if (stateIO == StateIO.OUT) {
						// Leaving Selection disables the checkboxes and takes a new snapshot; if
						// it differs from the one taken on entry, the stored preview bytes and
						// file are dropped so the next Preview rebuilds from the new selection.
						ControlReportingActions.this.actionShowViewSelector(false);
						ControlReportingTools.ReplicatorView replicatorView = new ControlReportingTools.ReplicatorView();
						ModelViewTools.ReferencePanelToModel model = new ModelViewTools.ReferencePanelToModel(this.getSelectedComponent());
						model.makeSelection(replicatorView);
						if (!ControlReportingActions.this.replicatorViewSelected.equals(replicatorView)) {
							this.controlReportingEx.getGroupOptions().optFillPreview = null;
							if (MFile.isExist(this.getNamePanelPreview())) {
								MFile.delete(this.getNamePanelPreview());
							}
						}
						this.controlReportingEx.getGroupOptions().optSelectedViews = replicatorView.getNames();
					}
					break;
				case Preview:
					// car pas de changement
					if (stateCurrentx == stateToDox && ControlReportingActions.this.dndSpecific == null) {
						return;
					}
					if (stateIO == StateIO.IN) {
						// Coming back from Generate, the report tab still shows the preview
						// (leaving Generate towards Preview does not restore the base), so nothing
						// is reloaded.
						if (stateCurrentx == StateReporting.Generate && ControlReportingActions.this.dndSpecific == null) {
							break;
						}
						// A specific panel replaces any stored preview. The base is saved first
						// unless coming from Generate or Preview, where the base file already
						// holds the unfiltered layout. The field is then cleared so the panel is
						// used only once.
						if (ControlReportingActions.this.dndSpecific != null) {
							if (stateCurrentx != StateReporting.Generate && stateCurrentx != StateReporting.Preview) {
								this.actionSavePanelBase();
							}
							if (MFile.isExist(this.getNamePanelPreview())) {
								MFile.delete(this.getNamePanelPreview());
							}
							this.controlReportingEx.getGroupOptions().optFillPreview = null;
							this.actionLoadSpecificPreview(ControlReportingActions.this.dndSpecific);
							this.actionSavePanelPreview();
							this.actionShowViewSelector(false);
							ControlReportingActions.this.dndSpecific = null;
							break;
						}
						// Otherwise stored bytes go back into the preview file, and the current,
						// unfiltered layout is saved as base. The stored preview is then shown,
						// or, if none exists, unselected views are closed and the result saved as
						// the new preview.
						if (this.controlReportingEx.getGroupOptions().optFillPreview != null) {
							if (MFile.isExist(this.getNamePanelPreview())) {
								MFile.delete(this.getNamePanelPreview());
							}
							MFile.writeTabByteInFile(this.getNamePanelPreview(), this.controlReportingEx.getGroupOptions().optFillPreview);
						}
						this.actionSavePanelBase();
						if (MFile.isExist(this.getNamePanelPreview())) {
							this.actionReloadPanelPreview();
						} else {
							this.actionDeleteAllViewsNotSelected();
							this.actionSavePanelPreview();
						}

					} else if (stateIO == StateIO.OUT) {
						// Leaving for a state other than Generate or Preview saves the preview and
						// restores the full base layout in the tab; in every case the preview file
						// is then moved into optFillPreview.
						if (stateToDox != StateReporting.Generate && stateToDox != StateReporting.Preview) {
							this.actionSavePanelPreview();
							this.actionReloadPanelBase();
						}
						if (MFile.isExist(this.getNamePanelPreview())) {
							this.controlReportingEx.getGroupOptions().optFillPreview = MFile.readTabByteFromFile(this.getNamePanelPreview());
							MFile.delete(this.getNamePanelPreview());
						}
					}
					break;
				case Generate:
					// Entering Generate only focuses the report tab; the PDF itself is produced by
					// actionGenerateRapportNew, not by this transition.
					if (stateIO == StateIO.IN) {
						this.actionSelectedTabReport();
					} else if (stateIO == StateIO.OUT) {
						if (stateToDox != StateReporting.Generate) {
							this.actionSelectedTabReport();
							this.actionSavePanelPreview();
						}
						if (MFile.isExist(this.getNamePanelPreview())) {
							this.controlReportingEx.getGroupOptions().optFillPreview = MFile.readTabByteFromFile(this.getNamePanelPreview());
							MFile.delete(this.getNamePanelPreview());
						}
					}
					break;
				default:
					throw new RuntimeException("invalid state: " + state.name());
			}
			if (stateIO == StateIO.IN) {
				this.stateInProgress = stateToDox;
			} else if (stateIO == StateIO.OUT) {
				this.actionUpdateReferencePanelToModel();
			}
		} catch (Exception e) {
			// Recovery puts the full base layout back into the selected tab and deletes its file;
			// a failure here is only printed so the state reset below still runs.
			try {
				if (MFile.isExist(this.getNamePanelBase())) {
					this.actionReloadPanelBase();
					MFile.delete(this.getNamePanelBase());
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			this.stateInProgress = StateReporting.Nothing;
			// -1 is the same value actionNothing passes to the owner before returning to Nothing.
			this.controlReportingEx.trySetCurrentAction(-1);
			this.debug.exception(e);
			e.printStackTrace();
		}
	}

	/**
	 * Clears the owner's current action, then starts the transition to Nothing with runnable as
	 * its callback.
	 */
	protected void actionNothing(Runnable runnable) {
		this.controlReportingEx.trySetCurrentAction(-1);
		this.newAction(StateReporting.Nothing, runnable);
	}

	/**
	 * Reloads the stored preview into the selected tab when one exists; with no stored bytes it
	 * does nothing.
	 */
	protected void actionOnSelectorModel() {
		if (this.controlReportingEx.getGroupOptions().optFillPreview != null) {
			if (MFile.isExist(this.getNamePanelPreview())) {
				MFile.delete(this.getNamePanelPreview());
			}
			MFile.writeTabByteInFile(this.getNamePanelPreview(), this.controlReportingEx.getGroupOptions().optFillPreview);
			if (MFile.isExist(this.getNamePanelPreview())) {
				this.actionReloadPanelPreview();
			}
		}
	}

	private void actionUpdateReferencePanelToModel() {
		this.referencePanelToModel.updateListPanel(this.getSelectedComponent());
	}

	/**
	 * Acts on the cached reference, so it affects the views of whatever tab was last registered
	 * there.
	 */
	private void actionShowViewSelector(final boolean visible) {
		PanelView_M2K[] view2dM2Ks = this.referencePanelToModel.getViews();
		for (PanelView_M2K v : view2dM2Ks) {
			ViewsSelectorInteractor interactor = v.getViewsSelectorInteractor();
			if (interactor != null) {
				interactor.setEnableViewerSelection(visible);
			}
		}
	}

	/**
	 * Only 2D views have cursors; other views are skipped.
	 */
	private void actionShowCursors(final boolean visible) {
		final PanelView_M2K[] view2dM2Ks = this.referencePanelToModel.getViews();
		for (PanelView_M2K v : view2dM2Ks) {
			if (v instanceof DPanelView2D_M2K) {
				((DPanelView2D_M2K) v).setCursorVisible(visible);
			}
		}
	}

	/**
	 * Posted without waiting, so the worker thread is not blocked; nothing happens if the owner
	 * has no dialog.
	 */
	private void actionShowDialogReportPDFNew(final boolean visible) {
		ToolThread.tryRunLater(new Runnable() {
			@Override public void run() {
				if (ControlReportingActions.this.controlReportingEx.getReportPDFDialogNew() != null) {
					ControlReportingActions.this.controlReportingEx.getReportPDFDialogNew().setVisible(visible);
				}
			}
		});
	}

	/**
	 * Serializes the selected tab to the base file on the event thread and waits; encoding
	 * failures are only printed, which can leave no base file.
	 */
	private void actionSavePanelBase() {
		ToolThread.tryRunAndWait(new Runnable() {
			@Override public void run() {
				try {
					File file = new File(ControlReportingActions.this.getNamePanelBase());
					DXMLEncoder.createXMLFromObject(file, ControlReportingActions.this.getSelectedComponent());
				} catch (final AppliException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Decodes a new panel from the base file and swaps it into the selected tab's index; the file
	 * is kept for later reloads.
	 */
	private void actionReloadPanelBase() {
		ToolThread.tryRunAndWait(new Runnable() {
			@Override public void run() {
				try {
					final File file = new File(ControlReportingActions.this.getNamePanelBase());
					final DndDivisiblePanel divisiblePanel = (DndDivisiblePanel) DXMLDecoder.createObjectFromXMLFile(file);
					ControlReportingActions.this.replaceSelectedComponent(divisiblePanel);
					ControlReportingActions.this.actionUpdateReferencePanelToModel();
				} catch (final AppliException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Same as actionSavePanelBase but writes the preview file.
	 */
	private void actionSavePanelPreview() {
		ToolThread.tryRunAndWait(new Runnable() {
			@Override public void run() {
				try {
					File file = new File(ControlReportingActions.this.getNamePanelPreview());
					DXMLEncoder.createXMLFromObject(file, ControlReportingActions.this.getSelectedComponent());
				} catch (final AppliException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same as actionReloadPanelBase but reads the preview file.
	 */
	private void actionReloadPanelPreview() {
		ToolThread.tryRunAndWait(new Runnable() {
			@Override public void run() {
				try {
					final File file = new File(ControlReportingActions.this.getNamePanelPreview());
					final DndDivisiblePanel divisiblePanel = (DndDivisiblePanel) DXMLDecoder.createObjectFromXMLFile(file);
					ControlReportingActions.this.replaceSelectedComponent(divisiblePanel);
					ControlReportingActions.this.actionUpdateReferencePanelToModel();
				} catch (final AppliException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Shows the given panel object itself in the selected tab, with no XML round trip.
	 */
	private void actionLoadSpecificPreview(final DndDivisiblePanel divisiblePanel) {
		ToolThread.tryRunAndWait(new Runnable() {
			@Override public void run() {
				ControlReportingActions.this.replaceSelectedComponent(divisiblePanel);
				ControlReportingActions.this.actionUpdateReferencePanelToModel();
			}
		});

	}

	private void actionDeleteAllViewsNotSelected() {
		// Picks the views to close: those whose checkbox is unchecked and those with no selection
		// interactor. With one checked, one unchecked and one interactor-less view, two are
		// closed.
		PanelView_M2K[] views = this.referencePanelToModel.getViews(new ModelViewTools.ReferencePanelToModel.ISelectorView() {
			@Override
			public boolean isSelected(ModelViewTools.ReferencePanelToModel ref, int i) {
				if (ref.getViews()[i].getViewsSelectorInteractor() != null) {
					return !ref.getViews()[i].getViewsSelectorInteractor().isViewerSelected();
				} else {
					return true;
				}
			}
		});
		if (views.length == 0) {
			return;
		}
		// A separate reference is refreshed after each close and waited on until drawing ends
		// (limit 30.0), with AWT events flushed around it so each close is settled before the
		// next.
		final ModelViewTools.ReferencePanelToModel rtm = new ModelViewTools.ReferencePanelToModel(this.getSelectedComponent());

		for (PanelView_M2K dp : views) {
			dp.closePanel();
			ToolThread.flushAWTEvents();
			rtm.updateListPanel(this.getSelectedComponent());
			ModelViewTools.waitEndDrawing(rtm, 30.0);
			ToolThread.flushAWTEvents();
		}
		this.actionUpdateReferencePanelToModel();
	}

	/**
	 * Removes the whole temporary directory, including both XML layout files.
	 */
	private void actionDeletePathTmp() {
		String path = this.toolsView.getPathReportingTmp();
		new MFile(path).deleteFileDir();
	}

	/**
	 * Builds a ReportPdf from the options and modules, then selects each tab, steps it through
	 * every scroll position and lets each module save the component at each position. The PDF is
	 * produced only if no stop was requested. The finally block restores the dialog, cursors,
	 * scrolling and generation flag even on failure.
	 */
	protected void actionGenerateRapportNew() {
		ManagerRPC.getInstance().initRpc(ManagerRPC.TypeRPC.acquisitionRPC, null, null);
		this.actionShowDialogReportPDFNew(false);
		M2mDialogProgress mdmp = new M2mDialogProgress(res.getString("generateTitle"), null, res.getString("generateProgress"));
		final Boolref stopWanted = mdmp.getStopWanted();
		mdmp.show();
		mdmp.setButtonCancel(false);
		mdmp.setActionOnCancel(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("abortGenerate"), res.getString("abortGenerateTitle"), JOptionPane.INFORMATION_MESSAGE);
			}
		});
		try {
			this.controlReportingEx.getGroupOptions().updateOptionsModules();
			this.actionShowCursors(this.controlReportingEx.getGroupOptions().infShowCursors);
			ReportPdf report = new ReportPdf(this.controlReportingEx.getGroupOptions().optPdfOptions, this.controlReportingEx);
			for (IReportPdf.IReportPdfModule m : this.listReportModule) {
				report.addModule(m);
			}
			// The step total starts as the sum of the modules' own steps and grows by each tab's
			// scroll count; with modules totalling 5 and tabs of 3 and 4 scrolls, the progress
			// maximum becomes 8 and then 12.
			int nbStep = 0;
			for (IReportPdf.IReportPdfModule m : this.listReportModule) {
				nbStep += m.getStepNumber();
			}
			// permet d'avoir une reference sur ScrollViewsSalvos et ScrollViews
			IReportPdf.IReportPdfModule scrollViewsSalvos = null;
			IReportPdf.IReportPdfModule scrollViews = null;
			for (IReportPdf.IReportPdfModule m : report.getModules()) {
				if (m.getType().equals("ScrollViewsSalvos")) {
					scrollViewsSalvos = m;
				}
				if (m.getType().equals("ScrollViews")) {
					scrollViews = m;
				}
			}
			// ScrollViewsSalvos reprend les options de ScrollViews
			scrollViewsSalvos.setOption(scrollViews.getOptions());
			// initialisation des modules
			for (IReportPdf.IReportPdfModule m : report.getModules()) {
				// Each module gets the report, the temporary directory and the progress dialog
				// before any component is captured.
				m.init(report, this.toolsView.getPathReportingTmp(), null, mdmp);
			}
			final int currentStep = nbStep;
			for (int i = 0; i < this.getScreenPane().getTabCount(); i++) {
				if (i == 0) {
					nbStep = currentStep;
				}
				final int indexScreen = i;
				ToolThread.tryRunAndWait(new Runnable() {
					@Override
					public void run() {
						ControlReportingActions.this.getScreenPane().setSelectedIndex(indexScreen);
					}
				});
				// The cached reference is re-pointed at each tab so scrolling works on that tab's
				// views.
				DndDivisiblePanel mainComponent = (DndDivisiblePanel) this.getScreenPane().getSelectedComponent();
				this.referencePanelToModel.updateListPanel(mainComponent);
				this.scrollingTools.updateSrollingTools(this.referencePanelToModel, this.controlReportingEx.getGroupOptions().infRangeMinMax, this.controlReportingEx.getGroupOptions().infAdjust);
				nbStep += this.scrollingTools.getNbScroll();
				mdmp.setStepValue(nbStep);
				this.scrollingTools.startScrolling();
				// The loop also ends early once stopWanted is set.
				for (int s = 0; s < this.scrollingTools.getNbScroll() && !stopWanted.get(); s++) {
					this.scrollingTools.readyToScrolling(s);
					this.scrollingTools.execScrolling();
					// Waits for scrolling to settle, with 600.0 as the limit, or until a stop is
					// requested.
					this.scrollingTools.waitEndScrolling(600.0, stopWanted);
					for (IReportPdf.IReportPdfModule m : report.getModules()) {
						// The scroll index and position let each module tell apart the captures of
						// one tab.
						m.saveComponent(s, mainComponent, this.getScreenPane(), this.scrollingTools.getScrollingPosition());
					}
					mdmp.nextStep();
				}
			}

			if (!stopWanted.get()) {
				report.exec(mdmp, stopWanted);
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
			return;
		} finally {
			mdmp.close();
			this.actionShowDialogReportPDFNew(true);
			this.actionShowCursors(true);
			this.scrollingTools.stopScrolling();
			if (ReportAction.generationReport) {
				ReportAction.generationReport = false;
			}
		}
	}

	/**
	 * Resolved again on every call from the current acquisition result's editor; null when there
	 * is no result or no editor, which the getters below pass on as null or -1.
	 */
	private DJTabbedPaneWithPopupMenu getScreenPane() {
		ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
		if (rex == null) {
			return null;
		}
		ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
		if (editor == null) {
			return null;
		}
		return editor.getScreenPanes();
	}

	private DndDivisiblePanel getSelectedComponent() {
		if (this.getScreenPane() == null) {
			return null;
		}
		return (DndDivisiblePanel) this.getScreenPane().getSelectedComponent();
	}

	private int getSelectedComponentIndex() {
		if (this.getScreenPane() == null) {
			return -1;
		}
		return this.getScreenPane().getSelectedIndex();
	}

	/**
	 * First tab whose title equals name, returned only if the component at that index is a
	 * DndDivisiblePanel.
	 */
	private DndDivisiblePanel getComponent(final String name) {
		if (this.getScreenPane() == null) {
			return null;
		}
		for (int i = 0; i < this.getScreenPane().getTabCount(); i++) {
			if (this.getScreenPane().getTitleAt(i).equals(name)) {
				Component c = this.getScreenPane().getComponent(i);
				if (c instanceof DndDivisiblePanel) {
					return (DndDivisiblePanel) c;
				}
			}
		}
		return null;
	}

	/**
	 * Index of the first tab titled name, or -1 when absent or no pane exists.
	 */
	private int getComponentIndex(final String name) {
		if (this.getScreenPane() == null) {
			return -1;
		}
		for (int i = 0; i < this.getScreenPane().getTabCount(); i++) {
			if (this.getScreenPane().getTitleAt(i).equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private String getNamePanelBase() {
		// The file name is appended to the temporary path with no separator added.
		return this.toolsView.getPathReportingTmp() + "viewer_base.xml";
	}

	protected String getNamePanelPreview() {
		return this.toolsView.getPathReportingTmp() + "viewer_preview.xml";
	}

	/**
	 * No-op when no tab is selected; the cached reference is refreshed because the old panel's
	 * views are gone.
	 */
	private void replaceSelectedComponent(final DndDivisiblePanel divisiblePanelNew) {
		final int index = this.getSelectedComponentIndex();
		if (index == -1) {
			return;
		}
		this.getScreenPane().substituteComponent(index, divisiblePanelNew);
		this.actionUpdateReferencePanelToModel();

	}

	private void addReportTab() {
		// The new tab starts empty; its layout is filled in later by a base or preview reload.
		this.getScreenPane().addTab(res.getString("nameTab"), new DndDivisiblePanel(), new ControlReportingTools.DPopupMenuForPaneExtend());

	}

	private void removeReportTab() {
		int index = this.getComponentIndex(res.getString("nameTab"));
		// The bound check guards against the tab count changing after the index was found.
		if (index != -1 && index < this.getScreenPane().getTabCount()) {
			this.getScreenPane().remove(index);
		}
	}

	/**
	 * Brings the report tab to front and refreshes the cached reference, directly when already on
	 * the event thread and otherwise waiting on it; does nothing if the tab is absent or already
	 * selected.
	 */
	private void actionSelectedTabReport() {
		final int indx = this.getComponentIndex(res.getString("nameTab"));
		int indxx = this.getSelectedComponentIndex();
		if (indx == -1) {
			return;
		}
		if (indxx != indx) {
			if (SwingUtilities.isEventDispatchThread()) {
				this.getScreenPane().setSelectedIndex(indx);
				this.actionUpdateReferencePanelToModel();
			} else {
				ToolThread.tryRunAndWait(new Runnable() {
					@Override
					public void run() {
						ControlReportingActions.this.getScreenPane().setSelectedIndex(indx);
						ControlReportingActions.this.actionUpdateReferencePanelToModel();
					}
				});
			}
		}
	}

	/**
	 * One-shot panel consumed and cleared by the next Preview IN phase.
	 */
	private DndDivisiblePanel dndSpecific;

	/**
	 * @param dndSpecific panel used for the next preview
	 */
	public void setSpecificDndForPreview(DndDivisiblePanel dndSpecific) {
		this.dndSpecific = dndSpecific;
	}
}
