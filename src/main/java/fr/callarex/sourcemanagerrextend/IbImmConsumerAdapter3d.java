/*
 * Swaps the centre of a 2D view for a 3D editor when an item is selected, and takes it down again
 * when the item is revoked. itemChanged works out whether the view's source is on the acquisition
 * side or the setting side, fetches the matching viewer3d and registers this object on that
 * source's palette. It then starts a thread that shows a small loading window and, under a shared
 * static lock on the event thread, adds each salvo's probe wrapper to the viewer. itemRevoked
 * removes the listener, shows a placeholder, closes the viewer and clears the fields, and
 * tableChanged passes palette changes to the 3D models. setView must be called first, because both
 * item methods use the view field without a null check.
 */
package fr.callarex.sourcemanagerrextend;

import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.implextend.PaletteAdapterImplEx;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.palette.support.PaletteDataInterface;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.tools.ToolBar;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelBscanCorrected3D;
import fr.callarex.sourcemanagerextend.TableModelTscan3D;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Consumer for the click on a portion of M2kViewerS.
 *
 * This strategy is applied if there is a 3D visualization.
 *
 */
public class IbImmConsumerAdapter3d extends IbImmConsumerAdapter implements TableModelListener {
	public static DresourceBundle res = DresourceBundle.getBundle(IbImmConsumerAdapter3d.class);
	/**
	 * True means the selection is an acquisition Source, whose palette name ends in "_A_A"; false
	 * means a SourceR, whose palette name ends in "_R_A". itemChanged sets it, and itemRevoked,
	 * tableChanged and the loading task read it.
	 */
	boolean acquisition = true;
	SourceManagerEx smEx = null;
	SourceManagerREx smREx = null;
	private DPanelView2D_M2K view = null;
	private Viewer3d viewer3d = null;
	private SourceR sourceR = null;
	private Source sourceA = null;
	private int numSource = 0;
	/**
	 * Static, so loads started by any instance of this class run one after another.
	 */
	private static Object lockLoad = new Object();

	/**
	 * Returns early when the "nocea" option is set or the viewer is null or not opened; the fields
	 * are cleared at the end, so a second revoke does nothing.
	 */
	@Override
	public void itemRevoked(Object lastItem) {
		super.itemRevoked(lastItem);
		if (ApplicationServer.getInstance().isOptionDefined("nocea")) { //$NON-NLS-1$
			return;
		}
		if (viewer3d == null) {
			return;
		}
		if (!viewer3d.isOpened()) {
			return;
		}
		IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
		// The palette name is built exactly as in itemChanged, so the listener removed is the same
		// one that was added.
		if (acquisition) {
			if (sourceA != null) {
				PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(
						sourceA.getNameSrc() + "_A_A"); //$NON-NLS-1$
				if (pal != null) {
					PaletteDataInterface palD = pal.getPaletteSource();
					palD.removeTableModelListener(this);
				}
			}
		} else {
			if (sourceR != null) {
				PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(
						sourceR.getIdString() + "_R_A"); //$NON-NLS-1$
				if (pal != null) {
					PaletteDataInterface palD = pal.getPaletteSource();
					palD.removeTableModelListener(this);
				}
			}
		}

		// The active reglage is read here, before smEx and smREx are set to null below.
		ReglagesUs reg = null;
		if (acquisition) {
			reg = smEx.getReglageUSCour();
		} else {
			reg = smREx.getReglagesUsActif();
		}
		// The 3D editor is taken out and a placeholder panel is shown before the viewer is closed.
		view.remove(viewer3d.getCEA3D().getEditor3d());
		JPanel panelEmpty = new JPanel();
		panelEmpty.add(new JLabel("View unavailable."));
		view.setComponentCenter(panelEmpty);
		view.doLayout();
		view.invalidate();
		if (viewer3d != null) {
			viewer3d.close();
		}

		// Clears both probe wrappers on transducer 0 of each salvo in control zone 0.
		if (reg != null) {
			Rafale[] raf = reg.getControle().getControleZones(0).getRafales();
			int nbRaf = raf.length;
			for (int i = 0; i < nbRaf; i++) {
				((RafaleEx) raf[i]).getTraduteur3d(0).setListProbesWrapper(null);
				((RafaleEx) raf[i]).getTraduteur3d(0).setListProbesWrapperMultiRaf(null);
			}
		}
		smEx = null;
		smREx = null;
		// A load task still waiting finds viewer3d null or changed and then skips its work.
		viewer3d = null;
	}

	/**
	 * Does nothing when "nocea" is set or a configuration load is in progress.
	 */
	@Override
	public void itemChanged(Object itemCour) {
		super.itemChanged(itemCour);
		if (ApplicationServer.getInstance().isOptionDefined("nocea")) { //$NON-NLS-1$
			return;
		}
		if (CivaConfigurationManager.getInstance().getChargementEncours()) {
			return;
		}
		// The side is chosen from the runtime type of the view's source; SourceR is tested first,
		// and any other type throws.
		acquisition = false;
		M2kUSSource src = view.getSource();
		if (src instanceof SourceR) {
			acquisition = false;
		} else if (src instanceof Source) {
			acquisition = true;
		} else {
			throw new IllegalStateException("should be a source of setting or acquisition side !"); //$NON-NLS-1$
		}
		M2kSourceManager srcManager = src.getM2kSourceManager();
		boolean integral = false;
		int numRafaleSelected = 0;
		ReglagesUs reg = null;
		ConfigurationDeControleEx co = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData()
				.getConfigurationDeControle();
		smEx = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
		smREx = (SourceManagerREx) co.getSourceManagerR();
		// The source's index in its own manager picks the viewer from the acquisition or setting
		// manager.
		numSource = srcManager.getSourceIndex(src);
		if (acquisition) {
			viewer3d = smEx.getViewer3d(numSource);
		} else {
			viewer3d = smREx.getViewer3d(numSource);
		}
		// If setting the workpiece fails, the error is reported and the load goes on.
		try {
			viewer3d.setPieceCao(VueDynamique.getV3DPiece());
		} catch (Exception e) {
			new AppliException(e).process();
		}
		if (acquisition) {
			sourceA = (Source) src;
			reg = smEx.getReglageUSCour();
			integral = sourceA.getSourceIntegraleAllSalvoes();
			numRafaleSelected = sourceA.getNumRafale();
			IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
			PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(
					sourceA.getNameSrc() + "_A_A"); //$NON-NLS-1$
			// Removing the listener before adding it keeps a single registration when the same
			// source is selected again.
			PaletteDataInterface palD = pal.getPaletteSource();
			palD.removeTableModelListener(this);
			palD.addTableModelListener(this);

		} else {
			sourceR = (SourceR) src;
			reg = smREx.getReglagesUsActif();
			integral = sourceR.getSourceIntegraleAllSalvoes();
			numRafaleSelected = sourceR.getSalvoId();
			IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
			PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(
					sourceR.getIdString() + "_R_A"); //$NON-NLS-1$
			PaletteDataInterface palD = pal.getPaletteSource();
			palD.removeTableModelListener(this);
			palD.addTableModelListener(this);

		}
		// The salvo range depends on the integral flag. Example: with 4 salvos and salvo 2
		// selected, integral false gives 2..2 and integral true gives 0..3.
		Rafale[] raf = reg.getControle().getControleZones(0).getRafales();
		int firstRaf = 0;
		int nbRaf = raf.length;
		int endRaf = nbRaf - 1;
		if (!integral) {
			firstRaf = numRafaleSelected;
			endRaf = firstRaf;
		}
		// Copies for the anonymous classes. viewer3dFinal and acquisitionFinal are later compared
		// with the live fields to find out whether the selection has changed.
		Rafale[] rafFinal = raf;
		int endRafFinal = endRaf;
		boolean multiRaf = integral;
		int firstRafFinal = firstRaf;
		int numSourceFinal = numSource;
		Viewer3d viewer3dFinal = viewer3d;
		boolean acquisitionFinal = acquisition;
		// The caller returns at once; this thread shows the loading window and passes the viewer
		// work to the event thread with invokeAndWait.
		Thread t = new Thread(new Runnable() {

			public void run() {
				try {
					int sizeH = 80;
					int sizeW = 230;
					Frame frameMain = (Frame) ApplicationServeur.getMainComponent();
					int frameLocationX = frameMain.getLocation().x;
					int frameLocationY = frameMain.getLocation().y;

					final ToolBar frame = new ToolBar(frameMain, false, sizeW, sizeH);
					frame.setUndecorated(true);
					frame.setResizable(false);
					// Centres the window on the main frame. Example: frame x=100 and width 1000
					// give 100+500-115=485.
					int locationX = frameLocationX + frameMain.getWidth() / 2 - sizeW / 2;
					int locationY = frameLocationY + frameMain.getHeight() / 2 - sizeH / 2;
					frame.setLocation(locationX, locationY);
					frame.getContentPane().removeAll();
					frame.getContentPane().setLayout(new BorderLayout());
					JPanel panelResult;

					panelResult = new JPanel(new BorderLayout());
					panelResult.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray,
							Color.gray));
					JLabel label = new JLabel("  " + res.getString("chargementEnCours")); //$NON-NLS-1$
					panelResult.add(label);
					frame.getContentPane().add(panelResult);
					frame.setBackground(new Color(200, 0, 0));
					frame.getContentPane().setBackground(new Color(200, 0, 0));
					long time = System.currentTimeMillis();
					// Waits until the loading window is visible before the load starts.
					SwingUtilities.invokeAndWait(new Runnable() {

						public void run() {
							frame.setVisible(true);
							frame.toFront();

						}
					});

					synchronized (lockLoad) {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								try {
									// Checked again here, because a configuration load may have
									// started after this task was scheduled.
									if (CivaConfigurationManager.getInstance().getChargementEncours()) {
										return;
									}
									// The item may have been revoked or replaced since the load
									// was scheduled.
									if (viewer3d == null || viewer3d != viewer3dFinal || acquisition != acquisitionFinal) {
										return;
									}
									// For each salvo in the range: the gate number comes from the
									// acquisition source, and is 0 on the setting side.
									for (int numRaf = firstRafFinal; numRaf <= endRafFinal; numRaf++) {
										RafaleEx rafex = (RafaleEx) rafFinal[numRaf];
										int numPorte = 0;
										if (acquisition) {
											numPorte = smEx.getSources(numSourceFinal).getNumPorte();
										}
										IV3DListOfProbesWrapper l = rafex.getTraduteur3d(numPorte).getV3DTraducteur(
												numRaf, acquisition, true, multiRaf);
										// The reference position is asked for with index -1 and
										// the centre position with index 0.
										Controle controle = Controle.getControle(raf[numRaf]);
										double[] posVue3dRef = ReferenceManager.getCartesianPosSondeWithMeca(controle,
												raf[numRaf].getRepereSonde(), -1);
										// point of referencement of the
										// viewer3d (center of the workpiece
										// defined by viewer3d)
										double[] posVue3dCenter = ReferenceManager.getCartesianPosSondeWithMeca(
												controle, raf[numRaf].getRepereSonde(), 0);

										// the offset that is added to all
										// positions give to viewer3d (inverse
										// of viewer3d)
										double origineX = posVue3dCenter[0] - posVue3dRef[0];
										double origineY = posVue3dCenter[1] - posVue3dRef[1];
										double origineZ = posVue3dCenter[2] - posVue3dRef[2];
										// The viewer3d field is used here; the identity check
										// above makes it the same object as viewer3dFinal.
										viewer3d.addTraducteurCao(numRaf, l, origineX, origineY, origineZ);
										// The view's centre component is replaced only once, on
										// the first salvo of the range.
										if (numRaf == firstRafFinal) {
											JComponent vue = viewer3d.getCEA3D().getEditor3d();
											Component cc = view.getComponentCenter();
											if (cc != null) {
												view.remove(cc);
											}
											view.setComponentCenter(vue);
										}
										// On the acquisition side, the 3D position is updated and
										// the view is laid out again after each salvo.
										if (acquisition) {
											((SourceEx) smEx.getSources(numSourceFinal)).updatePosition3D();
											view.validate();
											view.getParent().doLayout();
										}
									}
								} catch (Exception e) {
									new AppliException(e).process();
								} finally {
									// Hides the loading window even after an early return or an
									// exception.
									frame.setVisible(false);
								}

							}

						});
					}

				} catch (Exception e) {
				}
			}

		});
		t.start();

	}

	/**
	 * Must be called before itemChanged or itemRevoked, which use the view.
	 */
	public void setView(DPanelView2D_M2K v) {
		view = v;
	}

	/**
	 * this method is launched when palette A changes
	 */
	public void tableChanged(TableModelEvent e) {
		// Works on sourceA or sourceR as set by the last itemChanged. Null entries are skipped,
		// and each 3D B-scan/T-scan table model (acquisition side) or V-scan/T-scan ND model
		// (setting side) is marked as having a changed palette.
		if (acquisition) {// A controled
			for (int i = 0; i < sourceA.getTableModelSourcesLength(); i++) {
				TableModelSource tms = sourceA.getTableModelSources(i);
				if (tms != null) {
					TableModel tm = tms.getTableModel();
					if (tm != null) {
						if (tm instanceof TableModelBscanCorrected3D) {
							((TableModelBscanCorrected3D) tm).setPaletteChanged();
						}
						if (tm instanceof TableModelTscan3D) {
							((TableModelTscan3D) tm).setPaletteChanged();
						}
					}
				}
			}
		} else {// R controled
			for (int i = 0; i < sourceR.getModelSourceRsLength(); i++) {
				ModelSourceR ms = sourceR.getModelSourceRs(i);
				if (ms != null) {
					ModelND m = ms.getModelND();
					if (m != null) {
						if (m instanceof ModelVscan3DCorrected) {
							((ModelVscan3DCorrected) m).setPaletteChanged();
						}
						if (m instanceof ModelTscan3D) {
							((ModelTscan3D) m).setPaletteChanged();
						}
					}
				}
			}
		}
	}
}
