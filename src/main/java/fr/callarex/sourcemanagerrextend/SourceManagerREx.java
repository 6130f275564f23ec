package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.beans.SwingFreePropertyChangeSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.external.graphic3d.Viewer3dFactory;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmInstrumentedStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmSoftStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.configurationdecontroleextend.TTLOutputManager;
import fr.m2m.multi2000.mesureepaisseurextend.DefautAdoucisResultManager;
import fr.m2m.multi2000.mesureepaisseurextend.EpaisseurResultManager;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kvisuviewer.ModelGateQuadDialog;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.reportingextend.ManagerRPC;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.Action;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class SourceManagerREx extends SourceManagerR implements M2kSourceManager, PropertyChangeListener,
		ActionListener, GateQuadEditableDelegate {

	private static final String NAME_PREFIX = "Manager_";

	private final static DresourceBundle res = DresourceBundle.getBundle(SourceManagerREx.class);

	private static int numOcc = 0;

	private static final String sourceKeyWord = res.getString("Source") + " ";

	private static int sourceOccNum = 0;

	private static int sourceCFOccNum = 0;

	public static boolean obligeSetSource = false;

	private boolean updateEncours = false;

	private M2mJPanel v3DReglageEditor = null;

	private JComboBox comboReglageEditor = null;

	private class SliderDureeDefilementModel extends DefaultBoundedRangeModel {

		public SliderDureeDefilementModel() {
			super();
			try {
				int min = 4;
				int max = 120;
				setMinimum(min);
				setMaximum(max);

				// The stored scrolling duration is clamped to 4..120 before use. For example, a
				// stored value of 200 gives 120 and 1 gives 4.
				int val = (int) getCurrentDureeDefile();
				val = Math.min(max, val);
				val = Math.max(min, val);
				setValue(val);

			} catch (Exception e) {
				new AppliException(e).process();
			}
		}

		@Override
		public void setValue(int n) {

			super.setValue(n);
			try {
				setCurrentDureeDefile(n);
			} catch (Exception e) {
				new AppliException(e).process();
			}
		}

	}

	private class SliderRemanenceModel extends DefaultBoundedRangeModel {

		public SliderRemanenceModel() {
			super();
			try {
				IntegerRange dr = (IntegerRange) getCurrentRemanenceSDataRange();

				int min = dr.getMin();
				int max = dr.getMax();
				setMinimum(min);
				setMaximum(max);

				// The current remanence is clamped into its data range before it is shown.
				int val = getCurrentRemanenceS();
				val = Math.min(max, val);
				val = Math.max(min, val);
				setValue(val);

			} catch (Exception e) {
				new AppliException(e).process();
			}
		}

		@Override
		public void setValue(int n) {

			super.setValue(n);
			try {
				setCurrentRemanenceS(n);
			} catch (Exception e) {
				new AppliException(e).process();
			}
		}

	}

	private class SelectNextSource extends DAbstractAction {

		SelectNextSource() {

			putValue(Action.SHORT_DESCRIPTION, res.getString("choiceSource"));
			putValue(Action.ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
		}

		@Override
		public boolean isEnabled() {

			return true;
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			try {

				int id = getCurrentSource();
				id++;

				// The selection wraps to 0 after the last source, but only when a current source
				// object exists; otherwise the incremented id is passed on unchanged.
				if (getCurrentSourceObject() != null && id > getSourceRsLength() - 1) {
					id = 0;
				}

				setCurrentSource(id);

			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			} finally {
				// The application type action is refreshed even when the source change was vetoed.
				updateApplicationTypeAction();
			}

		}

	}

	private class GainsGestionActionMini extends DAbstractAction {

		GainsGestionActionMini() {

			String icon = null;

			icon = "gaingestion.gif";

			ClassLoader cl = (this.getClass()).getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + icon);

			putValue(Action.SMALL_ICON, new ImageIcon(url));

		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

		}

	}

	private class RemoveSourceAction extends DAbstractAction {

		RemoveSourceAction() {

			loadIcons();
			putValue(Action.SMALL_ICON, removeIcon);
			putValue(Action.SHORT_DESCRIPTION, res.getString("removeSource"));
			putValue(Action.ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
		}

		@Override
		public boolean isEnabled() {

			// Removal is allowed when there are several salvos, or else when there is more than
			// one source.
			if (getRafalesLength() > 1) {
				return true;
			}
			return (getSourceRsLength() > 1);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			int id = getCurrentSource();

			// A source that integrates all salvoes cannot be removed while other sources exist; a
			// warning is shown and nothing changes.
			if (getSourceRsLength() > 1 && getCurrentSourceObject().getSourceIntegraleAllSalvoes()) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res
						.getString("noSuppressIntegraleMessage"), res.getString("noSuppressIntegraleTitle"),
						JOptionPane.WARNING_MESSAGE);
				return;
			}

			removeSalvo(id, true);

		}
	}

	public void removeSalvo(int salvoIndex, boolean message) {

		// Nothing happens when salvoIndex is the last index or beyond, so the last entry in the
		// source list can never be removed here. With three sources, only indexes 0 and 1 go on to
		// the removal steps.
		if (salvoIndex >= getSourceRsLength() - 1) {
			return;
		}

		// The download state is read before stopping so that the finally block restarts
		// acquisition only if it was running on entry. Redraw is also stopped here and is always
		// restarted in finally, even on an early return.
		final boolean started = DataDownloadAdapter.getInstance().isStarted();
		try {
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			if (started) {
				DataDownloadAdapter.getInstance().stop();
			}

			if (getSourceRsLength() > 1) {

				int nbRaf = getRafalesLength();

				if (message) {

					String name = getSourceRs(salvoIndex).getAlias();

					String mess = res.getString("confirm_supress_source");

					if (nbRaf > 1) {
						mess = res.getString("confirm_supress_rafale");
					}

					int confirm = JOptionPane.showConfirmDialog(null, mess + name + "  ?", "Confirmation",
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

					if (confirm != JOptionPane.OK_OPTION) {
						return;
					}

				}

				// The selection moves to the previous source, or stays at 0 when the first one is
				// removed. For example, removing index 2 selects 1, and removing 0 keeps 0.
				int idCour = salvoIndex;
				if (idCour != 0) {
					idCour--;
				}

				// The current source is switched before any salvo or source is removed, so the
				// active settings never point at the entry being deleted.
				setCurrentSource(idCour);

				ReglagesUsEx ractifUS = (ReglagesUsEx) getReglagesUsActif();

				// With several salvos, each source is tied to a salvo, so the salvo, its temporary
				// files, its probe part and the salvo ids of the remaining sources all have to be
				// renumbered together.
				if (nbRaf > 1) {

					ParametresGEditor pUS = null;

					Rafale rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);

					pUS = ((ParametresGenerauxEx) rafCour.getParametresGeneraux()).getCurrentComponentEditor();

					// The editor is unplugged from the infobus before the salvo list changes and
					// is plugged in again only after the first salvo's editor is reset below.
					pUS.unplugInfobus();

					ractifUS.getControle().getControleZones(0).removeRafales(salvoIndex);

					((ControleZoneEx) ractifUS.getControle().getControleZones(0)).resetShotBuildGroupGlobal();

					ractifUS.removeVetoableChangeListenerRecursif((ChassisEx) M2k.getIhmStatic().getChassis());

					ractifUS.removeFrequenceListener((ChassisEx) M2k.getIhmStatic().getChassis());

					Rafale[] tabRaf = ractifUS.getControle().getControleZones(0).getRafales();

					// Each salvo after the removed one moves down one slot. Its temporary CS file
					// and RPC are renamed from i+1 to i. For example, with 4 salvos and salvoIndex
					// 1, the renames are 2->1 and 3->2.
					for (int i = salvoIndex; i < nbRaf - 1; i++) {
						((ParametresGenerauxEx) tabRaf[i].getParametresGeneraux()).resetIndexRafale();
						CivaConfigurationManager.getInstance().renomerFichierCsTmpRafale(i + 1, i);
						ManagerRPC.renameRPCInTmp(ractifUS.getName(), i + 1, i);
					}

					// The last entry is left out of the loop, and the removed index is skipped.
					// The others get consecutive salvo ids starting at 0, and this runs before
					// removeSourceRs shifts the array.
					SourceR[] tabSource = getSourceRs();
					int newIndexRaf = 0;
					for (int i = 0; i < tabSource.length - 1; i++) {
						if (i == salvoIndex) {
							continue;
						}
						tabSource[i].setSalvoId(newIndexRaf);
						newIndexRaf++;
					}

					removeSourceRs(salvoIndex);

					((ProbeEx) ConfigurationDeControle.getConfigurationDeControle(ractifUS).getProbe())
							.removeSalvoProbePart(salvoIndex);

					ractifUS.initParametresUS(-1);

					firePropertyChange("currentSourceModel", null, getCurrentSourceComboBoxModel());

					rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);
					((ParametresGenerauxEx) rafCour.getParametresGeneraux())
							.setCurrentComponentEditor(ParametresGenerauxEx.getComponentEditorStatic());

					pUS = ((ParametresGenerauxEx) rafCour.getParametresGeneraux()).getCurrentComponentEditor();

					pUS.plugInfobus();

					// The current source is set again because the source list and the editor have
					// been rebuilt since the first call.
					setCurrentSource(idCour);

					// The download adapter is given the reshaped settings before the finally block
					// may restart it.
					DataDownloadAdapter.getInstance().setReglage(ractifUS);
					DataDownloadAdapter.getInstance().update();

				} else {

					removeSourceRs(salvoIndex);

					firePropertyChange("currentSourceModel", null, getCurrentSourceComboBoxModel());

					ParametresGEditor pUS = null;
					// Unplugging and replugging the first salvo's editor refreshes its infobus
					// links after a plain source removal.
					if (ractifUS != null) {
						Rafale rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);
						pUS = ((ParametresGenerauxEx) rafCour.getParametresGeneraux()).getCurrentComponentEditor();
						pUS.unplugInfobus();
						pUS.plugInfobus();
					}
				}

			}

			SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(this, "treeNode", null, getTreeNode());

		} catch (Exception exc) {
			new AppliException(exc).process();
		} finally {
			updateActions();
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
			try {
				if (started) {
					DataDownloadAdapter.getInstance().start();
				}
			} catch (Exception ez) {
				new AppliException(ez).process();
			}

		}
	}

	private class AddSourceAction extends DAbstractAction {

		AddSourceAction() {

			loadIcons();
			putValue(Action.SMALL_ICON, addIcon);
			putValue(Action.SHORT_DESCRIPTION, res.getString("addSource"));
			putValue(Action.ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
		}

		@Override
		public boolean isEnabled() {

			// Adding a source is disabled when there are several salvos.
			if (getRafalesLength() > 1) {
				return false;
			}

			return true;
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			final boolean started = DataDownloadAdapter.getInstance().isStarted();
			try {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

				if (started) {
					DataDownloadAdapter.getInstance().stop();
				}

				addNewSourceAction(null);

				ReglagesUs ractifUS = getReglagesUsActif();
				if (ractifUS != null) {

					{
						Rafale rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);
						ParametresGEditor pUS = ((ParametresGenerauxEx) rafCour.getParametresGeneraux())
								.getCurrentComponentEditor();
						try {
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
							pUS.unplugInfobus();
							pUS.plugInfobus();
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
						} catch (Exception exc) {
							new AppliException(exc).process();
						}
					}
				}

			} catch (Exception exc) {
				new AppliException(exc).process();
			} finally {
				try {
					if (started) {
						DataDownloadAdapter.getInstance().start();
					}
				} catch (Exception ez) {
					new AppliException(ez).process();
				}
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
			}

		} 

	}

	public Object addNewSourceAction(String name) {

		final boolean started = DataDownloadAdapter.getInstance().isStarted();
		try {
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

			if (started) {
				DataDownloadAdapter.getInstance().stop();
			}

			// A source is added only when at least one already exists; otherwise this returns
			// null. Exceptions are reported and also lead to null.
			if (getSourceRsLength() > 0) {
				return addNewSource(name);
			}

		} catch (Exception exc) {
			new AppliException(exc).process();
		} finally {
			try {
				if (started) {
					DataDownloadAdapter.getInstance().start();
				}
			} catch (Exception ez) {
				new AppliException(ez).process();
			}
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
		}
		return null;
	}

	private class ShowAvailableViewers extends DAbstractAction {

		ShowAvailableViewers() {

			loadIcons();
			putValue(Action.SMALL_ICON, viewersIcon);
			putValue(Action.SHORT_DESCRIPTION, res.getString("showAvailableViewersToolTip"));
			putValue(Action.ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			try {
				M2kSource source = getCurrentSourceObject();

				source.showAvailableViewers(e);

			} catch (Exception ext) {
				new AppliException(ext).process();
			}

		}
	}

	private final AddSourceAction addSourceAction = new AddSourceAction();

	private final SelectNextSource selectNextSource = new SelectNextSource();

	private final ShowAvailableViewers showAvailableViewers = new ShowAvailableViewers();

	private final SelectViewerBuildingApplicationType selectViewerBuildingApplicationType = new SelectViewerBuildingApplicationType();

	private final RemoveSourceAction removeSourceAction = new RemoveSourceAction();

	private final ResetAction resetAction = new ResetAction();

	private ImageIcon centrageCfIconBleu;

	private ImageIcon centrageCfIconRouge;

	private ImageIcon zoomCfIconVert;

	private ImageIcon zoomCfIconRouge;

	private ImageIcon addIcon;

	private ImageIcon removeIcon;

	private ImageIcon resetIcon;

	private ImageIcon viewersIcon;

	private ImageIcon applicationTypeLinearIcon;

	private ImageIcon applicationTypeLinearImposedIcon;

	private ImageIcon applicationTypeAngularIcon;

	private ImageIcon applicationTypeAngularImposedIcon;

	private void updateApplicationTypeAction() {

		selectViewerBuildingApplicationType.setEnabled(selectViewerBuildingApplicationType.isEnabled());
	}

	@Override
	public DAbstractAction[] getActionsGenerales() {

		updateActions();
		return actionsGenerales;
	}

	private boolean sourcePropertyChangedByCursor;

	private void updateActions() {

		DAbstractAction action = null;
		// setEnabled is passed the result of the action's own isEnabled override, so listeners see
		// state computed from the current source and salvo counts.
		for (int i = 0; i < actionsGenerales.length; i++) {
			action = actionsGenerales[i];
			action.setEnabled(action.isEnabled());
		}

	}

	private M2kModel modelGateQuadInEdition;

	private ModelGateQuadDialog modelGateQuadDialog;

	private boolean freeze = false;

	private static Viewer3d[] viewer3d = new Viewer3d[1024];

	/**
	 * Returns null for an index outside the 1024-entry table. A viewer is created lazily unless
	 * the application was loaded through the API or the "nocea" option is set, and in those cases
	 * it stays null.
	 */
	public Viewer3d getViewer3d(int numSource) {

		if (viewer3d == null || viewer3d.length <= numSource) {
			return null;
		}

		if (viewer3d[numSource] == null && !ApplicationProperty.loadedThroughAPI
				&& !ApplicationServer.getInstance().isOptionDefined("nocea")) {

			viewer3d[numSource] = Viewer3dFactory.createViewer3d();
		}

		return viewer3d[numSource];
	}

	/**
	 * MAJ des informations relatives a chaque traducteur.
	 */
	public void updateAllTraducteurs() {

		for (SourceR source: getSourceRs()) {
			for (ModelSourceR modele: source.getModelSourceRs()) {
				ModelND model = modele.getModelND();
				if (model instanceof ModelVscan3DCorrected) {
					((ModelVscan3DCorrected) model).updateTraducteur();
				}
			}
		}
	}

	/**
	 * Sources are compared by identity. An unknown source gives 0, the same result as the first
	 * source.
	 */
	public int getNumSource(SourceR s) {

		for (int i = 0; i < getSourceRsLength(); i++) {
			if (getSourceRs(i) == s) {
				return i;
			}
		}
		return 0;
	}

	// Plus petit numero d'occurrence non utilise par une source.
	private int getSourceIndexFree() {

		int idxFree = 0;
		for (int i = 0; i < getSourceRsLength(); i++) {
			int srcNum = ((SourceREx) getSourceRs(i)).getOccNum();
			if (srcNum == idxFree) {
				idxFree++;
				i = -1;
			}
		}
		return idxFree;
	}

	private SourceR addNewSource(String name) throws PropertyVetoException, AppliError {

		try {
			SourceR source = SourcemanagerrFactory.createSourceR();
			int idx = getSourceIndexFree();
			if (name == null) {
				// The default alias is one-based and the name and id are zero-based on the same
				// free index. With idx 2, the alias is "<Source> 3", the name is "<Source> 2" and
				// the id is "Source_2".
				source.setAlias(sourceKeyWord + (idx + 1));
			} else {
				source.setAlias(name);
			}
			source.setName(sourceKeyWord + idx);
			source.setIdString("Source_" + idx);

			addSourceRs(source);
			((SourceREx) source).updateFromSetting();

			firePropertyChange("currentSourceModel", null, getCurrentSourceComboBoxModel());
			SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(this, "treeNode", null, getTreeNode());

			// The new source is appended, so the last index selects it.
			setCurrentSource(getSourceRsLength() - 1);
			verifyCurrent();

			return source;
		} finally {
			// This runs in finally, so the shared counter is brought up to date even if adding
			// failed partway.
			sourceOccNum = getSourceIndexFree();
			updateActions();
		}
	}

	private final SaveGraphAndSourceAction saveGraphAndSourceAction = new SaveGraphAndSourceAction();

	private final OpenGraphAndSourceAction openGraphAndSourceAction = new OpenGraphAndSourceAction();

	private final FullScreenAction fullScreenAction = new FullScreenAction();

	private final ShowHideBannerAction showHideBannerAction = new ShowHideBannerAction();

	private final CustomTableAction customTableAction = new CustomTableAction();

	private final ShowCursorsAction showCursorsAction = new ShowCursorsAction();

	GainsGestionAction gainsGestionAction = new GainsGestionAction();

	GainsGestionActionMini gainsGestionActionMini = new GainsGestionActionMini();

	private final FreezeAction freezeAction = new FreezeAction();

	private final SynchroZoomAction synchroZoomAction = new SynchroZoomAction();

	private final ZoomCoveringAction zoomCoveringAction = new ZoomCoveringAction();

	private final TableModelGateQuad tableModelGateQuad = new TableModelGateQuad();

	private boolean gateQuadEditionProcessing;

	private int[][][] indexData;

	protected Object lockedTab = new Object();

	SliderDureeDefilementModel sliderDureeDefilementModel = null;

	SliderRemanenceModel sliderRemanenceModel = null;

	private boolean applyZoomToAllSalvoes;

	/**
	 * This array is built after the action fields above it are initialised, since field
	 * initialisers run in declaration order.
	 */
	private final DAbstractAction[] actionsGenerales = { addSourceAction, removeSourceAction, resetAction,
			openGraphAndSourceAction, saveGraphAndSourceAction, fullScreenAction, showHideBannerAction,
			customTableAction, showCursorsAction, gainsGestionAction, gainsGestionActionMini, freezeAction,
			showAvailableViewers, selectViewerBuildingApplicationType, selectNextSource, synchroZoomAction,
			zoomCoveringAction };

	private AlarmSoftStateManager alarmSoftStateManager;

	private AlarmInstrumentedStateManager alarmInstrumentedStateManager;

	private EpaisseurResultManager epaisseurResultManager;

	private DefautAdoucisResultManager defautAdoucisResultManager;

	private TTLOutputManager ttlOutputManager;

}
