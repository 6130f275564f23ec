package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.diskimage.UsDiskImageImpl;
import fr.callarex.diskimageextend.DiskImageImplEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.m2kvisuviewer.SalvoTreatmentDialog;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.FileNotFoundException;
import java.net.URL;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SourceManagerEx extends SourceManager
implements M2kSourceManager, PropertyChangeListener, ActionListener, AcqAccessorOwner {
	private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);

	private ImageIcon zoomCfIconVert;
	private ImageIcon zoomCfIconRouge;

	private final SelectViewerBuildingApplicationType selectViewerBuildingApplicationType = new SelectViewerBuildingApplicationType();

	private boolean[] seqRealEnable = null;
	private double[] sequenceVraiScale = null;
	private double[][] posSequencesXs = null;
	private double[][] posSequencesYs = null;

	private ImageIcon applicationTypeLinearIcon;
	private ImageIcon applicationTypeLinearImposedIcon;
	private ImageIcon applicationTypeAngularIcon;
	private ImageIcon applicationTypeAngularImposedIcon;

	private ReglagesUs reglageUSCour = null;
	private int resetView = 0;
	private AcqAccessor acqAccessor;
	private boolean updateDataFromReglage = true;

	private int[] nbPorteN = null;
	private boolean[] isPostBuild = null;
	private boolean[] isPostBuildMixed = null;
	private boolean[] isTfm = null;
	private boolean[] isTfmOriented = null;
	private boolean[] isATfm = null;

	private SalvoTreatmentDialog salvoTreatmentDialog;
	private boolean applyZoomToAllSalvoes;

	/**
	 * The dialog shows the salvo, display title and colour of the given source. The colour is
	 * looked up through the source's id.
	 */
	private void updateSalvoTreatmentDialog(SourceEx currentSource) {
		int salvoId = currentSource.getNumRafale();
		salvoTreatmentDialog.setSalvoId(salvoId);
		salvoTreatmentDialog.setSalvoSourceName(currentSource.getTitreAff());
		Color sourceColor = getSourceColor(getSourceId(currentSource.getName()));
		salvoTreatmentDialog.setSourceColor(sourceColor);
	}

	private static class ShowHideBannerAction extends DAbstractAction {
		private boolean show = true;

		protected ShowHideBannerAction() {
			updateShowHide();
		}

		private void updateShowHide() {
			String icon = null;
			String toolTipKey = null;
			// The icon shows the action that a click will perform: while the banner is shown, the
			// icon offers to turn it off.
			if (show) {
				icon = "bannerOff.png";
				toolTipKey = "bannerOffToolTip";
			} else {
				icon = "bannerOn.png";
				toolTipKey = "bannerOnToolTip";
			}
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + icon);
			putValue(Action.SMALL_ICON, new ImageIcon(url));
			putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {
			try {
				ResultatAcquisitionEx rex = (ResultatAcquisitionEx) 
						M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
				ResultatAcquisitionEditor editor
						= (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
				// The flag is flipped before the panels are updated. If the update fails part way,
				// the finally block still makes the icon and tooltip match the new flag.
				show = !show;
				Component panel = null;
				for (int i = 0; i < editor.getScreenPanes().getTabCount(); i++) {
					panel = editor.getScreenPanes().getComponentAt(i);
					if (panel instanceof DndDivisiblePanel) {
						setBannerVisible((DndDivisiblePanel) panel, show);
					}
				}
			} catch (Exception exc) {
				new AppliException(exc).process();
			} finally {
				updateShowHide();
			}
		}

		/**
		 * Walks the split-panel tree depth first, so views nested at any depth get the banner
		 * change. Only PanelView_M2K leaves are affected.
		 */
		private void setBannerVisible(DndDivisiblePanel panel, boolean visible) {
			if (panel.getPanelLeftOrTop() != null) {
				setBannerVisible(panel.getPanelLeftOrTop(), visible);
			}
			if (panel.getPanelRightOrBottom() != null) {
				setBannerVisible(panel.getPanelRightOrBottom(), visible);
			}
			if (panel.getComponentCenter() != null) {
				if (panel.getComponentCenter() instanceof PanelView_M2K) {
					PanelView_M2K panelView = (PanelView_M2K) panel.getComponentCenter();
					panelView.setPanTitreVisible(visible);
				}
			}
		}
	}

	private class RebuildSourcesAction extends DAbstractAction {
		protected RebuildSourcesAction() {
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "rebuildSources.png");
			putValue(Action.SMALL_ICON, new ImageIcon(url));
			putValue(Action.SHORT_DESCRIPTION, res.getString("rebuildSourcesToolTip"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {
			try {
				Component mainComponent = ApplicationServeur.getMainComponent();
				int choice = MJOptionPane.showConfirmDialog(mainComponent,
						res.getString("rebuildSourcesMessage"),
						res.getString("rebuildSourcesTitle"), 2);
				// Any answer other than 0 cancels the rebuild, including closing the dialog.
				if (choice != 0) return;
				M2kIhm ihm = M2kIhm.getM2kIhm(SourceManagerEx.this);
				SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
				// The accessor is closed before the sources are rebuilt, so the next
				// getAcqAccessor call opens a fresh one that matches the rebuilt sources.
				sm.closeAcqAccessor();
				resetSources();
				// Records the reset kind for the view before the default view type is reapplied.
				resetView = 2;
				setTypeViewDefault(getTypeViewDefault());

				ScenarioEx scenarioEx = getScenarioCour();
				// The scenario is reinitialised after the sources are reset, so it runs against
				// the new sources.
				scenarioEx.doInit(false, true, false, false);
				MJOptionPane.showMessageDialog(mainComponent,
						res.getString("rebuildSourcesDone"),
						res.getString("rebuildSourcesTitle"), 1);
			} catch (AppliException ae) {
				ae.process();
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	}

	public void resetSources() throws AppliException {
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		ReglagesUs rActifUs = (ReglagesUs) cdc.getReglageActif();
		createSources(rActifUs, false);
	}


	public void resetSourcesMultisalvoesUT() throws AppliException {
		try {
			// Does nothing when the main window is not visible, when there is no active setting,
			// when there are fewer than two salvoes in zone 0, or when the main gate property has
			// not changed.
			if (!M2k.getVisibleMainComponent())
				return;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			ReglagesUs reglage = (ReglagesUs) cdc.getReglageActif();
			if (reglage == null)
				return;
			ControleEx controle = (ControleEx) reglage.getControle();
			ControleZone controleZone = (ControleZone) reglage.getControle().getControleZones(0);
			int nbRaf = controleZone.getRafalesLength();
			if (nbRaf < 2)	return;

			if (controle.isGateMainPropertyChanged() == false) {
				return;
			}

			// The sources are rebuilt before listeners are told about the new name model.
			// Selection then goes back to the first source, because old indexes may no longer
			// exist.
			createOneSourcePerSalvoPerGate(reglage);

			firePropertyChange("sourcenamesSelectedComboBoxModel", null, getSourcenamesSelectedComboBoxModel());
			setIndexSelected(0);

			// remise à zero
			controle.setGateMainPropertyChanged(false);
		} catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	private class SelectViewerBuildingApplicationType extends DAbstractAction {
		SelectViewerBuildingApplicationType() {
			loadIcons();

			putValue(Action.SHORT_DESCRIPTION, res.getString("selectViewerBuildingApplicationTypeToolTip"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {

			try {
				ReglagesUs reglage = (ReglagesUs) reglageUSCour;
				int applicationType = ((ControleEx) reglage.getControle()).getApplicationType(getNumRafaleSelected());
				// the type can only be toggled when the control does not impose one
				if (applicationType != -1) {
					return;
				}

				int type = getViewerBuildingApplicationType();
				// Only types 0 and 1 are valid. The toggle swaps between them, and any other value
				// is rejected.
				if (type == 0) {
					setViewerBuildingApplicationType(1);
				} else if (type == 1) {
					setViewerBuildingApplicationType(0);
				}
				else {
					throw new IllegalStateException("unexpected viewer building application type : " +type);
				}
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}

		/**
		 * The icon reflects both the current type and whether the control imposes it, giving four
		 * icons in all. Requires reglageUSCour to be set.
		 */
		private void updateIcon() {
			int type = getViewerBuildingApplicationType();

			ReglagesUs reglage = (ReglagesUs) reglageUSCour;
			int applicationType = ((ControleEx) reglage.getControle()).getApplicationType(getNumRafaleSelected());
			if (applicationType == -1) {
				if (type == 0) {
					putValue(Action.SMALL_ICON, applicationTypeLinearIcon);
				} else if (type == 1) {
					putValue(Action.SMALL_ICON, applicationTypeAngularIcon);
				}
				else {
					throw new IllegalStateException("unexpected viewer building application type : " +type);
				}
			} else {
				if (type == 0) {
					putValue(Action.SMALL_ICON, applicationTypeLinearImposedIcon);
				} else if (type == 1) {
					putValue(Action.SMALL_ICON, applicationTypeAngularImposedIcon);
				}
				else {
					throw new IllegalStateException("unexpected viewer building application type : " +type);
				}
			}
		}
	}

	private void updateViewerBuildingApplicationType() throws PropertyVetoException {
		if (reglageUSCour == null) return;
		int applicationType = ((ControleEx) reglageUSCour.getControle()).getApplicationType(getNumRafaleSelected());
		setViewerBuildingApplicationType(applicationType);
	}

	/**
	 * A negative argument means "use the type imposed by the control for the selected salvo", and
	 * that value may itself be -1.
	 */
	private void updateViewerBuildingApplicationType(int applicationType) throws PropertyVetoException {
		if (reglageUSCour == null) return;
		if (applicationType < 0) {
			applicationType = ((ControleEx) reglageUSCour.getControle()).getApplicationType(getNumRafaleSelected());
		}
		setViewerBuildingApplicationType(applicationType);
	}

	@Override
	public void setViewerBuildingApplicationType(int viewerBuildingApplicationType) throws PropertyVetoException {
		// Ignored until this manager is attached under a parent tree node.
		if (getTreeNode().getParent() == null) return;

		Source source = getCurrentSource();
		if (source == null) {
			// A negative type falls back to the current source's own type, then to 0. For example,
			// -1 with a source whose type is 1 gives 1, and -1 with a source whose type is -1
			// gives 0.
			if (viewerBuildingApplicationType < 0) {
				viewerBuildingApplicationType = 0;
			}
		} else {
			int srcApplicationType = source.getViewerBuildingApplicationType();
			if (viewerBuildingApplicationType < 0) {
				if (srcApplicationType < 0) {
					viewerBuildingApplicationType = 0;
				} else {
					viewerBuildingApplicationType = srcApplicationType;
				}
			}
			// The source is written only when its value differs, so no change events fire
			// needlessly.
			if (srcApplicationType != viewerBuildingApplicationType) {
				source.setViewerBuildingApplicationType(viewerBuildingApplicationType);
			}
		}
		super.setViewerBuildingApplicationType(viewerBuildingApplicationType);
		// The icon is refreshed last, after both the source and the manager hold the new type.
		selectViewerBuildingApplicationType.updateIcon();
	}

	@Override
	public void applyZoom(int salvoId, PropertyChangeEvent evt) {
		try {
			M2kData m2kData = M2k.getIhmStatic().getM2kData();
			if (m2kData == null) {
				return;
			}

			ResultatAcquisitionEx rex = (ResultatAcquisitionEx)
					m2kData.getAcquisition().getResultatAcquisition();
			if (rex == null) {
				return;
			}

			ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor)
					rex.getCurrentComponentEditor();
			if (editor == null) {
				return;
			}

			DndDivisiblePanel dndPanel = editor.getCurrentDndDivisiblePanel();
			// A salvo id of -1 applies the zoom to every salvo.
			if (applyZoomToAllSalvoes) {
				salvoId = -1;
			}
			applyZoom(dndPanel, salvoId, evt);
		} catch (AppliException e) {
			e.process();
		}
	}

	/**
	 * Loads the icons only once; the linear icon is used as the marker that loading has happened.
	 * A missing image leaves its icon null instead of failing.
	 */
	private void loadIcons() {
		if (applicationTypeLinearIcon != null) {
			return;
		}

		ClassLoader cl = getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";

		URL url = cl.getResource(resourcePath + "applicationTypeLinear.png");
		if (url != null) {
			applicationTypeLinearIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "applicationTypeAngular.png");
		if (url != null) {
			applicationTypeAngularIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "applicationTypeLinearImposed.png");
		if (url != null) {
			applicationTypeLinearImposedIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "applicationTypeAngularImposed.png");
		if (url != null) {
			applicationTypeAngularImposedIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "redball.gif");
		if (url != null) {
			zoomCfIconRouge = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "greenball.gif");
		if (url != null) {
			zoomCfIconVert = new ImageIcon(url);
		}
	}

	public boolean[] getSeqRealEnable() {
		return seqRealEnable;
	}

	public double[] getSequenceVraiScale() {
		return sequenceVraiScale;
	}


	public double[][] getPosSequencesXs() {
		return posSequencesXs;
	}

	public double[][] getPosSequencesYs() {
		return posSequencesYs;
	}

	/**
	 * Returns the accessor to the acquisition data: built from the acquisition
	 * config string when there is one, otherwise from the disk image of an
	 * acquisition older than 4.2.
	 *
	 * @return the accessor, or null if no acquisition data is available
	 */
	@Override
	public synchronized AcqAccessor getAcqAccessor() throws AppliException {
		// Synchronized because the accessor field is shared and replaced on each call: two callers
		// must not each build and open their own accessor.
		try {
			M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(this);
			M2kDataEx m2kData = (M2kDataEx) ihm.getM2kData();
			String configStr = ihm.getAcquiFiles();
			// With no config string, an accessor is built only for acquisition files older than
			// 4.2, and not when those files are read from the temporary directory.
			if (configStr == null) {
				if ((m2kData == null) || !m2kData.hasAcquiFilesOlder42()
						|| (m2kData.hasAcquiFilesOlder42() && ihm.getLireFichierDansTmp())) {
					return null;
				}
				Acquisition acquisition = m2kData.getAcquisition();
				ScenarioEx scenario = (ScenarioEx) acquisition.getScenario();

				ResultatAcquisition resultatAcquisition = acquisition.getResultatAcquisition();
				if (resultatAcquisition == null) {
					return null;
				}
				UsDiskImageImpl usDiskImage = resultatAcquisition.getUsDiskImage();
				if (usDiskImage == null) {
					return null;
				}

				// The old-format accessor is reused across calls, but it is re-initialised and
				// fully reconfigured on every call, so changes in the scenario, gates or cell
				// sizes are picked up.
				if (acqAccessor == null) {
					acqAccessor = new AcqAccessorImplOld();
				}
				acqAccessor.initialize(2);
				acqAccessor.setGridAxisTab(scenario.getAcqGridAxis());
				((AcqAccessorImplOld) acqAccessor).setDiskImage((DiskImageImplEx) resultatAcquisition.getUsDiskImage().getDiskImage());
				((AcqAccessorImplOld) acqAccessor).setRasterScan(scenario.isRasterScan());
				((AcqAccessorImplOld) acqAccessor).setNbGates(nbPorteN[0]);
				((AcqAccessorImplOld) acqAccessor).setGatesBeginsPts(getAllGatesBeginPt(0));

				// Requires reglageUSCour to be set; the cell sizes come from the current settings,
				// not from the acquisition.
				int[][] cellSizes = ((ControleEx) reglageUSCour.getControle()).getCellSizesOlder42();
				((AcqAccessorImplOld) acqAccessor).setCellSizes(cellSizes);
			}
			else {
				// The current accessor is kept while its config string matches the requested one.
				// Otherwise it is closed before being replaced, so the old one is never left open.
				if (acqAccessor != null) {
					String accessorConfigStr = acqAccessor.getConfigStr();
					if (configStr.equals(accessorConfigStr)) {
						return acqAccessor;
					}
					closeAcqAccessor();
				}
				acqAccessor = new AcqAccessorImpl42(configStr);
				acqAccessor.initialize(0);
			}

		} catch (FileNotFoundException e) {
			return null;
		}
		return acqAccessor;
	}

	public void closeAcqAccessor() throws AppliException {
		if (acqAccessor != null) {
			acqAccessor.close();
			acqAccessor = null;
		}
	}

	/**
	 * A full reset also forgets the current setting. Every reset closes the accessor and marks the
	 * data to be reloaded from the setting.
	 */
	public void reset(boolean full) throws AppliException {
		if (full) reglageUSCour = null;
		closeAcqAccessor();
		updateDataFromReglage = true;
	}

	/**
	 * Returns false when the flags are not built yet or when the salvo index is past the end.
	 */
	public boolean isPostbuild(int numRaf) {
		if (isPostBuild == null) return false;
		if (numRaf >= isPostBuild.length) return false;
		return isPostBuild[numRaf];
	}

	public boolean isPostbuildMixed(int numRaf) {
		if (isPostBuildMixed == null) return false;
		return isPostBuildMixed[numRaf];
	}

	public boolean isTfm(int numRaf) {
		if (isTfm == null) return false;
		return isTfm[numRaf];
	}

	public boolean isATfm(int numRaf) {
		if (isATfm == null) return false;
		return isATfm[numRaf];
	}

	public boolean isTfmOriented(int numRaf) {
		if (isTfmOriented == null) return false;
		return isTfmOriented[numRaf];
	}

	private class SelectNextSource extends DAbstractAction {
		SelectNextSource() {
			putValue(Action.SHORT_DESCRIPTION, res.getString("choiceSource"));
		}

		@Override
		public boolean isEnabled() {
			return true;
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {
			try {
				int id = getIndexSelected();
				id = id + 1;
				// Moves to the next source and wraps from the last one back to 0. With no sources,
				// the index simply moves forward by one.
				if ((getSourcesLength() > 0) && (id > getSourcesLength() - 1)) {
					id = 0;
				}
				setIndexSelected(id);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			} finally {
				updateActions();
			}
		}
	}
	
	private class NextSourceMono extends DAbstractAction {
		NextSourceMono() {
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "nextSource.gif");
			putValue(Action.SMALL_ICON, new ImageIcon(url));
			putValue(Action.SHORT_DESCRIPTION, res.getString("nextSourceToolTip"));
		}

		@Override
		public boolean isEnabled() {
			// Enabled only with at least two mono sources. This guarantees that the skip loop
			// finds another source and ends.
			return getNbSourceMonos() > 1;
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {
			try {
				int id = getIndexSelected();
				// skip the sources that integrate all salvoes
				do {
					id = id + 1;
					// Wraps from the last source back to 0, so cycling never leaves the list.
					if ((id > getSourcesLength() - 1)) {
						id = 0;
					}
				} while (getSources(id).getSourceIntegraleAllSalvoes());
				setIndexSelected(id);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			} finally {
				updateActions();
			}
		}
	}

	private class PreviousSourceMono extends DAbstractAction {
		PreviousSourceMono() {
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "previousSource.gif");
			putValue(Action.SMALL_ICON, new ImageIcon(url));
			putValue(Action.SHORT_DESCRIPTION, res.getString("previousSourceToolTip"));
		}

		@Override
		public boolean isEnabled() {
			return getNbSourceMonos() > 1;
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {
			try {
				int id = getIndexSelected();
				// skip the sources that integrate all salvoes
				do {
					id = id - 1;
					// Wraps from 0 to the last source.
					if (id < 0) id = getSourcesLength() - 1;
				} while (getSources(id).getSourceIntegraleAllSalvoes());
				setIndexSelected(id);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			} finally {
				updateActions();
			}
		}
	}

}
