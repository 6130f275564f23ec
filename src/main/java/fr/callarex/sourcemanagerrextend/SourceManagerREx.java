/*
 * Keeps a list of display sources in step with the active ReglagesUs setting: normally one source
 * per Rafale of the first ControleZone, and optionally one extra source flagged as covering all
 * salvoes. The manager's own cursor (salvo, sequence, shot, channel, reconstruction sequence,
 * signal, bigle, skew) is mirrored onto the current source, and source property events flow back
 * into the manager and across linked sources. Structural changes (adding, removing or reloading
 * sources, changing the current source or salvo) stop the data download adapter and graphic redraw
 * first and restart them in a finally block, so acquisition resumes even after a failure. It also
 * supplies the toolbar actions, index data ranges, gate and DAC-zone creation, the Rafale
 * gain-group dialog and the gate-quad editing table. Most index accessors check whether the tree
 * node has a parent: without one they fall back to the superclass's stored value, and with one
 * they read or write the current source object.
 */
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
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.units.DataRange;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.MainEditorManager;
import fr.callarex.application.status.SalvoStatusBar;
import fr.callarex.chassis.Chassis;
import fr.callarex.m2kihm.M2kIhm;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.tree.DDefaultTreeModel;
import fr.ralbetor.xml.dtd2java.Table;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import java.awt.Color;
import java.util.Vector;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.report.reportdataextend.ReportDataEditor;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import java.io.File;
import javax.swing.JComponent;
import javax.swing.JDialog;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.pluginsinterfaces.EpaisseurSocketPlugin;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.graphic.Freezable;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.porte.PorteFactory;
import fr.callarex.porteextend.PorteEx;
import ucar.units.ConversionException;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.application.EditorFactory;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.configurationdecontroleextend.ModelGateQuad;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.porte.Porte;
import java.awt.Frame;
import javax.swing.AbstractAction;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.support.SurfaceArray3D;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.callarex.dacnumeriquezones.DacnumeriquezonesFactory;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import java.util.Arrays;

/**
 * Registered as property listener on every source passed to setSourceRs, so source cursor changes
 * arrive in propertyChange; as ActionListener it handles the "GATE_QUAD_EDITION" and
 * "GRAPHIC_EFFECT_AC_boundsCAO2D" commands; as GateQuadEditableDelegate it owns the gate-quad
 * table model and dialog.
 */
public class SourceManagerREx extends SourceManagerR implements M2kSourceManager, PropertyChangeListener,
		ActionListener, GateQuadEditableDelegate {

	private static final String NAME_PREFIX = "Manager_";

	/**
	 * Localized strings for tooltips, dialog texts and default source aliases, loaded once per
	 * class and shared by the inner actions.
	 */
	private final static DresourceBundle res = DresourceBundle.getBundle(SourceManagerREx.class);

	/**
	 * Static counter shared by all managers: the constructor increments it, and setName raises it
	 * to the numeric suffix of a "Manager_" name or increments it for any other name.
	 */
	private static int numOcc = 0;

	/**
	 * Localized source word plus one trailing space; addNewSource builds names from it and
	 * getSourceId(String) parses the number that follows it, so both must keep using the same
	 * prefix.
	 */
	private static final String sourceKeyWord = res.getString("Source") + " ";

	/**
	 * Static, shared by every manager; rewritten after each addNewSource with the lowest free
	 * occurrence number, and after an XML load with the highest occurrence number plus one.
	 */
	private static int sourceOccNum = 0;

	private static int sourceCFOccNum = 0;

	/**
	 * When true, setSourceRs applies a non-null array even while the main component is not
	 * visible; otherwise such calls return without changing anything.
	 */
	public static boolean obligeSetSource = false;

	/**
	 * While true, updateLinkedSources returns at once and setCurrentSalvoId skips verifyCurrent,
	 * so bulk updates pushed by setReglagesUs do not ripple through linked sources one property at
	 * a time.
	 */
	private boolean updateEncours = false;

	/**
	 * Created on the first getEditorReglage3d call and reused afterwards; each call empties and
	 * refills it.
	 */
	private M2mJPanel v3DReglageEditor = null;

	/**
	 * Salvo selector shown in that panel; discarded when its item count no longer matches the
	 * Rafale count, and only rebuilt when there is more than one Rafale.
	 */
	private JComboBox comboReglageEditor = null;

	/**
	 * Slider model bound to the scroll duration: the constructor reads the manager's value and
	 * every later setValue writes it back through setCurrentDureeDefile.
	 */
	private class SliderDureeDefilementModel extends DefaultBoundedRangeModel {

		public SliderDureeDefilementModel() {
			super();
			try {
				// Fixed bounds 4..120; the current duration is clamped into them, so 150 shows as
				// 120 and 2 as 4, and the clamped value is written back to the manager through the
				// overridden setValue.
				int min = 4;
				int max = 120;
				setMinimum(min);
				setMaximum(max);

				int val = (int) getCurrentDureeDefile();
				val = Math.min(max, val);
				val = Math.max(min, val);
				setValue(val);

			} catch (Exception e) {
				new AppliException(e).process();
			}
		}

		/**
		 * Every slider move goes through setCurrentDureeDefile, which copies the value onto each
		 * source; a failure there is reported, but the slider keeps the value it already took.
		 */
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

	/**
	 * Same pattern as the duration slider, but the bounds come from getCurrentRemanenceSDataRange,
	 * which must be an IntegerRange; a failing cast is caught and reported, leaving the default
	 * model bounds.
	 */
	private class SliderRemanenceModel extends DefaultBoundedRangeModel {

		public SliderRemanenceModel() {
			super();
			try {
				IntegerRange dr = (IntegerRange) getCurrentRemanenceSDataRange();

				int min = dr.getMin();
				int max = dr.getMax();
				setMinimum(min);
				setMaximum(max);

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

	/**
	 * Steps the current source forward one position and wraps to the first; always enabled.
	 */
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

				// With three sources and current index 2 the next id is 3, which is beyond the
				// last index, so it wraps to 0; when no current source object exists the id is
				// passed on without wrapping and setCurrentSource ignores it if out of range.
				int id = getCurrentSource();
				id++;

				if (getCurrentSourceObject() != null && id > getSourceRsLength() - 1) {
					id = 0;
				}

				setCurrentSource(id);

			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			} finally {
				// The application-type toggle is enabled only for a non-integral current source,
				// so its state is refreshed after every switch, even a vetoed one.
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

	/**
	 * Removes the current source, and with it the matching Rafale when the setting has several.
	 */
	private class RemoveSourceAction extends DAbstractAction {

		RemoveSourceAction() {

			loadIcons();
			putValue(Action.SMALL_ICON, removeIcon);
			putValue(Action.SHORT_DESCRIPTION, res.getString("removeSource"));
			putValue(Action.ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
		}

		@Override
		public boolean isEnabled() {

			// Enabled when the active setting has more than one Rafale or there is more than one
			// source; with no active setting getRafalesLength gives 0, so only the source count
			// matters.
			if (getRafalesLength() > 1) {
				return true;
			}
			return (getSourceRsLength() > 1);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			int id = getCurrentSource();

			// When several sources exist and the current one is the all-salvoes source, removal is
			// refused with a warning and nothing else changes.
			if (getSourceRsLength() > 1 && getCurrentSourceObject().getSourceIntegraleAllSalvoes()) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res
						.getString("noSuppressIntegraleMessage"), res.getString("noSuppressIntegraleTitle"),
						JOptionPane.WARNING_MESSAGE);
				return;
			}

			removeSalvo(id, true);

		}
	}

	/**
	 * Removes the source at salvoIndex; in the multi-Rafale case it also removes the Rafale at the
	 * same index and shifts the later Rafales, temp files, probe parts and source salvo ids down
	 * by one. Acquisition and redraw are suspended for the whole operation, and the finally block
	 * refreshes the actions, restarts redraw and restarts acquisition only if it was running when
	 * the method was entered.
	 */
	public void removeSalvo(int salvoIndex, boolean message) {

		// Nothing happens when salvoIndex is beyond the last entry of the source list.
		if (salvoIndex >= getSourceRsLength()) {
			return;
		}

		// Captured before anything is stopped, so the finally block restarts the adapter only if
		// it was running when the method was entered.
		final boolean started = DataDownloadAdapter.getInstance().isStarted();
		try {
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			if (started) {
				DataDownloadAdapter.getInstance().stop();
			}

			// With a single source nothing is removed; the method still reaches the tree-node
			// notification and the finally block.
			if (getSourceRsLength() > 1) {

				int nbRaf = getRafalesLength();

				// The confirmation text uses the Rafale message when several Rafales exist; with
				// YES_NO_OPTION a Yes answer equals JOptionPane.OK_OPTION, so any other answer
				// (No, or closing the dialog) aborts before any change.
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

				// The neighbour is selected before removal: removing index 2 selects 1, removing
				// index 0 keeps 0, which after removal points at the source that was at index 1.
				int idCour = salvoIndex;
				if (idCour != 0) {
					idCour--;
				}

				setCurrentSource(idCour);

				// The cast assumes the active setting is a ReglagesUsEx; in the single-Rafale
				// branch this value may be null, and that branch checks for it.
				ReglagesUsEx ractifUS = (ReglagesUsEx) getReglagesUsActif();

				if (nbRaf > 1) {

					ParametresGEditor pUS = null;

					// The editor is always held by Rafale 0's ParametresGenerauxEx, whatever
					// Rafale is being removed.
					Rafale rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);

					pUS = ((ParametresGenerauxEx) rafCour.getParametresGeneraux()).getCurrentComponentEditor();

					// The editor is unplugged before the structure changes and plugged in again
					// later, so it does not receive infobus traffic while the Rafale list is being
					// rebuilt.
					pUS.unplugInfobus();

					// Only the first ControleZone is used throughout this class; the Rafale at
					// salvoIndex is removed from it here.
					ractifUS.getControle().getControleZones(0).removeRafales(salvoIndex);

					((ControleZoneEx) ractifUS.getControle().getControleZones(0)).resetShotBuildGroupGlobal();

					// The chassis listeners are detached from the whole setting before it is
					// rebuilt by initParametresUS.
					ractifUS.removeVetoableChangeListenerRecursif((ChassisEx) M2k.getIhmStatic().getChassis());

					ractifUS.removeFrequenceListener((ChassisEx) M2k.getIhmStatic().getChassis());

					// Fetched after the removal, so tabRaf[i] is the Rafale that used to be at
					// i+1; with four Rafales and salvoIndex 1, the loop runs for i = 1 and 2 and
					// renames the temp and RPC files 2→1 and 3→2.
					Rafale[] tabRaf = ractifUS.getControle().getControleZones(0).getRafales();

					for (int i = salvoIndex; i < nbRaf - 1; i++) {
						((ParametresGenerauxEx) tabRaf[i].getParametresGeneraux()).resetIndexRafale();
						CivaConfigurationManager.getInstance().renomerFichierCsTmpRafale(i + 1, i);
						ManagerRPC.renameRPCInTmp(ractifUS.getName(), i + 1, i);
					}

					// Gives the remaining sources consecutive salvo ids while skipping the removed
					// one: with sources 0..3 and salvoIndex 1, sources 0 and 2 get ids 0 and 1,
					// and the last list entry keeps the salvo id it had.
					SourceR[] tabSource = getSourceRs();
					int newIndexRaf = 0;
					for (int i = 0; i < tabSource.length - 1; i++) {
						if (i == salvoIndex) {
							continue;
						}
						tabSource[i].setSalvoId(newIndexRaf);
						newIndexRaf++;
					}

					// The overridden removeSourceRs destroys the source object before the
					// superclass drops it from the list.
					removeSourceRs(salvoIndex);

					((ProbeEx) ConfigurationDeControle.getConfigurationDeControle(ractifUS).getProbe())
							.removeSalvoProbePart(salvoIndex);

					// Rebuilds the US parameters of the modified setting before the editor is
					// plugged back in.
					ractifUS.initParametresUS(-1);

					// Fired with a null old value so that listeners always refresh the combo, even
					// though the model instance is the same one.
					firePropertyChange("currentSourceModel", null, getCurrentSourceComboBoxModel());

					// Rafale 0 is fetched again because the earlier reference may have been the
					// removed Rafale; the static editor is reattached to it before being plugged
					// in.
					rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);
					((ParametresGenerauxEx) rafCour.getParametresGeneraux())
							.setCurrentComponentEditor(ParametresGenerauxEx.getComponentEditorStatic());

					pUS = ((ParametresGenerauxEx) rafCour.getParametresGeneraux()).getCurrentComponentEditor();

					pUS.plugInfobus();

					// Selecting the same index again after the renumbering lets the manager pick
					// up the corrected salvo id of the newly current source.
					setCurrentSource(idCour);

					// The changed setting is handed to the adapter and updated while it is still
					// stopped; the finally block restarts it if needed.
					DataDownloadAdapter.getInstance().setReglage(ractifUS);
					DataDownloadAdapter.getInstance().update();

				} else {

					// Single-Rafale case: only the source is removed, and the editor is unplugged
					// and plugged again so that it rebinds.
					removeSourceRs(salvoIndex);

					firePropertyChange("currentSourceModel", null, getCurrentSourceComboBoxModel());

					ParametresGEditor pUS = null;
					if (ractifUS != null) {
						Rafale rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);
						pUS = ((ParametresGenerauxEx) rafCour.getParametresGeneraux()).getCurrentComponentEditor();
						pUS.unplugInfobus();
						pUS.plugInfobus();
					}
				}

			}

			// The tree node is notified in both branches and also when nothing was removed.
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

	/**
	 * Adds a source; disabled when the active setting has more than one Rafale, where the sources
	 * follow the Rafales instead.
	 */
	private class AddSourceAction extends DAbstractAction {

		AddSourceAction() {

			loadIcons();
			putValue(Action.SMALL_ICON, addIcon);
			putValue(Action.SHORT_DESCRIPTION, res.getString("addSource"));
			putValue(Action.ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
		}

		@Override
		public boolean isEnabled() {

			if (getRafalesLength() > 1) {
				return false;
			}

			return true;
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			// The adapter is stopped here, so the nested addNewSourceAction sees it as not started
			// and leaves the restart to this method's finally block.
			final boolean started = DataDownloadAdapter.getInstance().isStarted();
			try {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

				if (started) {
					DataDownloadAdapter.getInstance().stop();
				}

				// Passing null lets addNewSource build the default alias from the first free
				// occurrence number.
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

	/**
	 * Returns the new source, or null when the list is empty or the creation failed; exceptions
	 * are reported, not thrown. A source is added only when at least one source already exists.
	 */
	public Object addNewSourceAction(String name) {

		final boolean started = DataDownloadAdapter.getInstance().isStarted();
		try {
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

			if (started) {
				DataDownloadAdapter.getInstance().stop();
			}

			// With an empty list nothing is added and null is returned; resetSources calls
			// addNewSource directly to handle that case.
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

	/**
	 * Asks the current source to show its available viewers; if there is no current source the
	 * resulting exception is caught and reported.
	 */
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

	/**
	 * Declared before actionsGenerales, so Java's textual field initialization order guarantees
	 * these actions exist when that array is built.
	 */
	private final AddSourceAction addSourceAction = new AddSourceAction();

	private final SelectNextSource selectNextSource = new SelectNextSource();

	private final ShowAvailableViewers showAvailableViewers = new ShowAvailableViewers();

	private final SelectViewerBuildingApplicationType selectViewerBuildingApplicationType = new SelectViewerBuildingApplicationType();

	private final RemoveSourceAction removeSourceAction = new RemoveSourceAction();

	private final ResetAction resetAction = new ResetAction();

	/**
	 * The icon fields are filled by loadIcons on the first construction of an action that needs
	 * them; any whose resource is missing stays null.
	 */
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

	/**
	 * Reads isEnabled and passes it to setEnabled so the action fires an enabled-state change to
	 * its buttons.
	 */
	private void updateApplicationTypeAction() {

		selectViewerBuildingApplicationType.setEnabled(selectViewerBuildingApplicationType.isEnabled());
	}

	/**
	 * Enabled states are recomputed on every call, so the returned actions reflect the current
	 * source and Rafale counts.
	 */
	@Override
	public DAbstractAction[] getActionsGenerales() {

		updateActions();
		return actionsGenerales;
	}

	/**
	 * Set by setSourcePropertyChangedByCursor and reset to false when an index setter receives a
	 * different value or the current source changes.
	 */
	private boolean sourcePropertyChangedByCursor;

	/**
	 * Each action's isEnabled override computes its state; passing it to setEnabled pushes that
	 * state to the bound buttons.
	 */
	private void updateActions() {

		DAbstractAction action = null;
		for (int i = 0; i < actionsGenerales.length; i++) {
			action = actionsGenerales[i];
			action.setEnabled(action.isEnabled());
		}

	}

	/**
	 * Set through setModelInEdition; must hold a model before the "GATE_QUAD_EDITION" command or
	 * TableModelGateQuad.init runs, since both read its source and type.
	 */
	private M2kModel modelGateQuadInEdition;

	/**
	 * One dialog per edition; closeModelQuadDialog disposes it and clears this field.
	 */
	private ModelGateQuadDialog modelGateQuadDialog;

	/**
	 * Value handed to the freezable models by FreezeAction before it is flipped; also selects the
	 * freeze icon.
	 */
	private boolean freeze = false;

	/**
	 * Static and shared by all managers: one lazily created 3D viewer per source index, with 1024
	 * slots.
	 */
	private static Viewer3d[] viewer3d = new Viewer3d[1024];

	/**
	 * Returns null when the index is 1024 or more, and also when the slot is empty and creation is
	 * not allowed.
	 */
	public Viewer3d getViewer3d(int numSource) {

		if (viewer3d == null || viewer3d.length <= numSource) {
			return null;
		}

		// A viewer is created only for an empty slot, outside the API-loaded mode, and when the
		// "nocea" server option is not defined.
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

		// Only models whose ModelND is a ModelVscan3DCorrected are updated; other model types are
		// skipped.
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
	 * Identity search; an unknown source yields 0, the same as the first source, whereas
	 * getSourceId(SourceR) returns -1.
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

		// The scan restarts from the first source each time idxFree is found taken, so the list
		// order does not matter: with occurrence numbers {0, 2, 1} the result is 3, with {0, 2} it
		// is 1.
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

	/**
	 * Builds and registers a new source from the lowest free occurrence number, makes it current
	 * and checks its indices; the finally block recomputes sourceOccNum and the action states even
	 * when an exception escapes.
	 */
	private SourceR addNewSource(String name) throws PropertyVetoException, AppliError {

		try {
			SourceR source = SourcemanagerrFactory.createSourceR();
			int idx = getSourceIndexFree();
			// The alias is 1-based and the name and id are 0-based: with free number 2 the alias
			// is the source word followed by 3, the name is the source word followed by 2, and the
			// id string is "Source_2".
			if (name == null) {
				source.setAlias(sourceKeyWord + (idx + 1));
			} else {
				source.setAlias(name);
			}
			source.setName(sourceKeyWord + idx);
			source.setIdString("Source_" + idx);

			// The source is added to the list before updateFromSetting, which is called on the new
			// source right after the superclass stores it.
			addSourceRs(source);
			((SourceREx) source).updateFromSetting();

			firePropertyChange("currentSourceModel", null, getCurrentSourceComboBoxModel());
			SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(this, "treeNode", null, getTreeNode());

			// The new source is the last entry, so it becomes the current source; verifyCurrent
			// then clamps the manager's and each source's indices to the active setting.
			setCurrentSource(getSourceRsLength() - 1);
			verifyCurrent();

			return source;
		} finally {
			// Runs even after a failure, so the occurrence counter matches the sources that are
			// actually in the list.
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

	/**
	 * A single table model reused for every gate-quad edition; init fills it again each time.
	 */
	private final TableModelGateQuad tableModelGateQuad = new TableModelGateQuad();

	/**
	 * Set once the edit dialog has been shown and cleared by closeGateQuadEdition; while set,
	 * further "GATE_QUAD_EDITION" commands return at once.
	 */
	private boolean gateQuadEditionProcessing;

	/**
	 * Cleared under the lockedTab monitor by updateDataNames.
	 */
	private int[][][] indexData;

	/**
	 * Monitor used by updateDataNames when clearing indexData.
	 */
	protected Object lockedTab = new Object();

	/**
	 * Created on demand by getSliderDureeDefilementModel and kept for later calls.
	 */
	SliderDureeDefilementModel sliderDureeDefilementModel = null;

	SliderRemanenceModel sliderRemanenceModel = null;

  // Appliquer le zoom à toutes les salves.
  private boolean applyZoomToAllSalvoes;

	/**
	 * Order of the general toolbar actions; updateActions walks this array to refresh their
	 * enabled state.
	 */
	private final DAbstractAction[] actionsGenerales = { addSourceAction, removeSourceAction, resetAction,
			openGraphAndSourceAction, saveGraphAndSourceAction, fullScreenAction, showHideBannerAction,
			customTableAction, showCursorsAction, gainsGestionAction, gainsGestionActionMini, freezeAction,
			showAvailableViewers, selectViewerBuildingApplicationType, selectNextSource, synchroZoomAction,
			zoomCoveringAction };

	/**
	 * The two alarm managers are built on demand and set back to null by setReglagesUs, so the
	 * next getter call binds a new one to the new control.
	 */
	private AlarmSoftStateManager alarmSoftStateManager;

	private AlarmInstrumentedStateManager alarmInstrumentedStateManager;

	private EpaisseurResultManager epaisseurResultManager;

	private DefautAdoucisResultManager defautAdoucisResultManager;

	private TTLOutputManager ttlOutputManager;

  /**
   * Rebuilds the source list from the active setting after a confirmation; disabled when the
   * setting has more than one Rafale.
   */
  private final class ResetAction extends DAbstractAction {
    ResetAction() {
      loadIcons();

      putValue(SMALL_ICON, resetIcon);
      putValue(SHORT_DESCRIPTION, res.getString("resetAction"));

      putValue(ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
    }

    @Override
    public boolean isEnabled() {
      // Same rule as AddSourceAction: with several Rafales the sources follow the Rafales and
      // cannot be reset here.
      if (getRafalesLength() > 1)
        return false;

      return true;
    }

    @Override
    protected void doActionPerformed(ActionEvent e) {
      try {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

        // demander la confirmation
        Object[] options = {
            res.getString("yes"),
            res.getString("no")
        };
        // The first option ("yes") returns 0; any other value, including closing the dialog,
        // leaves everything unchanged.
        int result = DJOptionPane.showOptionDialog(ApplicationServeur.getMainComponent(),
            res.getString("resetActionMessage"),
            res.getString("resetActionConfirmation"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE, null,
            options, options[0]);

        // abandon si non confirmé
        if (result != 0)
          return;

        // reset de l'éditeur des paramètres
        if (getReglagesUsActif() != null) {
          ParametresGenerauxEx pgEx = (ParametresGenerauxEx) getReglagesUsActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
          ParametresGEditor p = pgEx.getCurrentComponentEditor();
          p.getDndDivisiblePanel().destroy();
        }

        // initialiser notre objet
        initialize(M2k.getIhmStatic().getChassis());

        // on verifie le range de donnees
        verifyDataRange(SourceManagerREx.this);
      } catch (Exception dException) {
        new AppliException(dException).process();
      } finally {
        updateActions();
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
      }
    }
  }

  /**
   * Resets every salvo id to 0 and drops all sources not flagged as covering all salvoes, then,
   * when the chassis has devices, adds one source per Rafale of the active setting (salvo i for
   * the i-th added) or a single source when no Rafale count is known.
   */
  public void initialize(Chassis aChassis) throws Exception {

    //RAZ
    for (int i = 0; i < getSourceRsLength(); i++) {
      // All salvo ids go to 0 first, so a kept all-salvoes source starts on the first salvo.
      getSourceRs(i).setSalvoId(0);
    }

    // fermer les occ qui ne couvrent pas toutes les rafales
    for (int i = getSourceRsLength() - 1; i >= 0; i--) {
      // Walking backwards keeps the not-yet-visited indices valid while entries are removed.
      if (!getSourceRs(i).getSourceIntegraleAllSalvoes()) {
        removeSourceRs(i);
      }
    }
    // ---------------------------
    if (aChassis.getAbstractUsMDevicesLength() > 0) {
      // Without any device on the chassis, no source is added and the list keeps only the
      // all-salvoes sources.
      updateComboSource();
      sourceOccNum = 0;
      // numOcc already holds this value, so setName leaves the counter unchanged here.
      setName("Manager_" + numOcc);

      // nombre de rafale
      int nbRaf = 0;
      // rafale du reglage actif , sinon on ne set pas le nombre de salvo
      M2kData mdata = M2k.getIhmStatic().getM2kData();
      // The Rafale count is taken only when application data and an active setting exist;
      // otherwise it stays 0 and a single source is created.
      if (mdata != null && mdata.getConfigurationDeControle().getReglageActif() != null)
        nbRaf = mdata.getConfigurationDeControle().getReglageActif().getControle().getControleZones(0).getRafalesLength();
      if (nbRaf > 0) {
        // ajout de toutes les occs pour afficher un occ par reglage
        for (int i = 0; i < nbRaf; i++) {
          // The source just added is the last entry, so it receives salvo i; with three Rafales
          // the new sources get salvoes 0, 1 and 2.
          addNewSource(null);
          getSourceRs(getSourceRsLength() - 1).setSalvoId(i);
        }
        setCurrentSource(0);
      } else
        addNewSource(null);
    }
  }

  /**
   * Each manager raises the shared numOcc counter.
   */
  public SourceManagerREx() {
    super();
    numOcc++;
  }

  /**
   * Pushes each Rafale's digitization length, delay, frequency and amplitude range to the sources
   * on that salvo, then the shared channel length and display offset to all sources; nothing is
   * sent when there is no current salvo or no active setting.
   */
  public void dataDownloadStart() {
    ReglagesUs raUS = null;
    int indiceRafCour = getCurrentSalvoId();
    if (indiceRafCour >= 0)
      raUS = getReglagesUsActif();
    if (raUS != null) {
      sendAllLongueur(raUS);
      sendAllRetardNum(raUS);
      sendAllFreqNum(raUS);
      sendAllMinMaxAmplitudeValues(raUS);
      sendMaxChannelLength();
      sendOffsetDisplayAscan();
    }
  }

  /**
   * Detaches this manager from the two parameter properties of the current Rafale; returns
   * silently when there is no active setting or the current salvo index is negative or beyond the
   * Rafale list.
   */
  public void dataDownloadStop() {
    ReglagesUs r = getReglagesUsActif();
    if (r != null) {
      //-------------
      int indiceRafCour = getCurrentSalvoId();
      if (indiceRafCour < 0)
        return;

      Rafale[] raf = ((r).getControle().getControleZones(0).getRafales());
      if (indiceRafCour >= raf.length)
        return;

      ParametresGenerauxEx pgEx = (ParametresGenerauxEx) raf[indiceRafCour].getParametresGeneraux();
      pgEx.removePropertyChangeListener("longueurNumerisation", this);
      pgEx.removePropertyChangeListener("modeRedresse", this);
      //-------------
    }
  }

  public DataRange getCurrentShotIdDataRange() throws AppliError {
    return getCurrentShotIdDataRange(getCurrentSalvoId(), getCurrentSequenceId());
  }

  /**
   * Shot count divided by the bigle count and the skew count when those are available, minus one:
   * 24 shots with 3 bigles and 2 skews gives 24/3 = 8, 8/2 = 4, range [0 3]. Salvo or sequence
   * indices out of range give [0 0].
   */
  public DataRange getCurrentShotIdDataRange(int numRaf, int numSeq) throws AppliError {
    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentShotIdDataRange();

    int max = 0;
    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      RafaleEx rafCour = (RafaleEx) reg.getControle().getControleZones(0).getRafales(numRaf);
      if (numSeq < rafCour.getSequencesLength()) {
        max = rafCour.getSequences(numSeq).getTirsLength();
        // Integer division truncates, so 25 shots with 3 bigles gives 8 per bigle.
        if (rafCour.getBigleAvailable())
          max /= rafCour.getBigleNb();
        if (rafCour.getSkewAvailable())
          max /= rafCour.getSkewNb();
        max -= 1;
      }
    }
    return new IntegerRange("[0 " + max + "]");
  }

  public DataRange getCurrentSequenceIdDataRange() throws AppliError {
    return getCurrentSequenceIdDataRange(getCurrentSalvoId());
  }

  /**
   * Range [0 n-1] over the sequences of the given salvo; a salvo beyond the Rafale list gives [0
   * 0], and a Rafale with no sequence gives [0 -1].
   */
  public DataRange getCurrentSequenceIdDataRange(int numRaf) throws AppliError {
    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentSequenceIdDataRange();

    int max = 0;
    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      Rafale rafCour = reg.getControle().getControleZones(0).getRafales(numRaf);
      max = rafCour.getSequencesLength();
      max -= 1;
    }
    return new IntegerRange("[0 " + max + "]");
  }

  /**
   * Range [0 n-1] over the Rafales of the first ControleZone; without an active setting the
   * superclass range is used.
   */
  public DataRange getCurrentSalvoIdDataRange() throws AppliError {
    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentSalvoIdDataRange();

    int max = reg.getControle().getControleZones(0).getRafalesLength();
    max -= 1;
    return new IntegerRange("[0 " + max + "]");
  }

  /**
   * The per-salvo computation is used only when the chassis has at least one device.
   */
  public DataRange getCurrentChannelIdDataRange() throws AppliError {
    if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
      return getCurrentChannelIdDataRange(getCurrentSalvoId(), getCurrentSequenceId(), getCurrentShotId());
    }
    return super.getCurrentChannelIdDataRange();
  }

  /**
   * The upper bound is the reception channel count itself, not count minus one: 16 channels give
   * [0 16]. Without a usable salvo, sequence or shot the range stays [0 0].
   */
  public DataRange getCurrentChannelIdDataRange(int numRaf, int numSeq, int numTir) throws AppliError {
    ReglagesUs reg;
    reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentChannelIdDataRange();

    int max = 0;
    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      Rafale rafCour;
      rafCour = reg.getControle().getControleZones(0).getRafales(numRaf);

      //-----------------------------
      boolean channelsAvailableWithProcessing = false;
      // Asks the current source whether elementary channels remain available after post-build
      // processing; with no current source this stays false.
      if (getCurrentSourceObject() != null)
        channelsAvailableWithProcessing = getCurrentSourceObject().isElementaryChannelsAvailablePostBuild(
            false);

      ParametresGeneraux pgen = rafCour.getParametresGeneraux();
      // The channel count is taken when reconstruction is not multiple; the next test can still
      // set it when elementary channels survive processing.
      if (pgen == null || !pgen.getIsReconstructionMultiple()) {
        if (numSeq < rafCour.getSequencesLength() && numTir < rafCour.getSequences(numSeq).getTirsLength())
          max = rafCour.getSequences(numSeq).getTirs(numTir).getReception().getNbVoiesReception();
      }
      // Missing general parameters also take this branch; the value read is the same as above, so
      // either test is enough to leave the [0 0] default.
      if (pgen == null || channelsAvailableWithProcessing) {
        if (numSeq < rafCour.getSequencesLength() && numTir < rafCour.getSequences(numSeq).getTirsLength())
          max = rafCour.getSequences(numSeq).getTirs(numTir).getReception().getNbVoiesReception();
      }
      //-----------------------------
    }
    return new IntegerRange("[0 " + max + "]");
  }

  public DataRange getCurrentSequenceReconsIdDataRange() throws AppliError {
    return getCurrentSequenceReconsIdDataRange(getCurrentSalvoId(), getCurrentSequenceId(), getCurrentShotId());
  }

  /**
   * Collapses to [-3 -3], the value verifyCurrent writes when reconstruction is not multiple;
   * otherwise [0 n-1] over the reconstruction sequences of the given shot, or [0 0] when the
   * sequence or shot index is out of range.
   */
  public DataRange getCurrentSequenceReconsIdDataRange(int numRaf, int numSeq, int numTir) throws AppliError {
    int min = -3;
    int max = -3;

    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentSequenceReconsIdDataRange();

    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      Rafale rafCour = reg.getControle().getControleZones(0).getRafales(numRaf);
      if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
        min = 0;
        max = 0;
        if (numSeq < rafCour.getSequencesLength() && numTir < rafCour.getSequences(numSeq).getTirsLength()) {
          Tir tir = rafCour.getSequences(numSeq).getTirs(numTir);
          // Reconstruction data is read from the given shot's reception, not from shot 0.
          max = tir.getReception().getReconstruction().getSequenceReconstructionsLength() - 1;
        }
      }
    }
    DataRange dr = new IntegerRange("[" + min + " " + max + "]");
    return dr;
  }

  public DataRange getCurrentSignalIdDataRange() throws AppliError {
    return getCurrentSignalIdDataRange(getCurrentSalvoId(), getCurrentSequenceId(),
        getCurrentShotId(), getCurrentSequenceReconsId());
  }

  /**
   * Same [-3 -3] fallback as the reconstruction sequence range; when reconstruction is multiple
   * the bound is the signal count of the given reconstruction sequence minus one.
   */
  public DataRange getCurrentSignalIdDataRange(int numRaf, int numSeq, int numTir, int numSeqRec) throws AppliError {
    int min = -3;
    int max = -3;

    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentSignalIdDataRange();

    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      Rafale rafCour = reg.getControle().getControleZones(0).getRafales(numRaf);
      if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
        min = 0;
        max = 0;
        if (numSeq < rafCour.getSequencesLength() && numTir < rafCour.getSequences(numSeq).getTirsLength()) {
          Tir tir = rafCour.getSequences(numSeq).getTirs(numTir);
          // A reconstruction index of -3 or any out-of-range value falls back to the first
          // reconstruction sequence, so the signal range is still computed.
          int seqUse = numSeqRec;
          // sequence de reconstruction hors bornes : on prend la premiere
          if (seqUse >= tir.getReception().getReconstruction().getSequenceReconstructionsLength() || seqUse < 0)
            seqUse = 0;
          max = tir.getReception().getReconstruction().getSequenceReconstructions(seqUse).getSignalsLength() - 1;
        }
      }
    }
    return new IntegerRange("[" + min + " " + max + "]");
  }

  /**
   * With a French locale the superclass text is kept; any other language uses the bundle key. The
   * three following description getters use the same rule.
   */
  public String getCurrentSalvoDisplayShortDescription() {
    if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
      return super.getCurrentSalvoDisplayShortDescription();
    else
      return res.getString("currentSalvoIdShortDescription");
  }

  public String getCurrentSequenceDisplayShortDescription() {
    if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
      return super.getCurrentSequenceDisplayShortDescription();
    else
      return res.getString("currentSequenceIdShortDescription");
  }

  public String getCurrentShotDisplayShortDescription() {
    if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
      return super.getCurrentShotDisplayShortDescription();
    else
      return res.getString("currentShotIdShortDescription");
  }

  public String getCurrentChannelIdShortDescription() {
    if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
      return super.getCurrentChannelIdShortDescription();
    else
      return res.getString("currentChannelIdShortDescription");
  }

  /**
   * Found through ConfigurationDeControle from this manager, cast to the extended type; returns
   * null when no configuration is reachable.
   */
  public ReglagesUs getReglagesUsActif() {
    ConfigurationDeControleEx c = (ConfigurationDeControleEx) ConfigurationDeControle.getConfigurationDeControle(this);
    if (c == null)
      return null;
    return c.getReglageActif();
  }

  /**
   * Display values are 1-based: salvo id 0 is shown as 1, and setCurrentSalvoDisplay subtracts one
   * before storing.
   */
  public int getCurrentSalvoDisplay() {
    return getCurrentSalvoId()+1;
  }
  public void setCurrentSalvoDisplay(int i) throws PropertyVetoException {
    setCurrentSalvoId(i-1);
  }

  /**
   * Without a parent tree node the superclass value is used; otherwise the current source's salvo,
   * or -1 when there is no current source.
   */
  public int getCurrentSalvoId() {
    if (getTreeNode().getParent() == null) {
      return super.getCurrentSalvoId();
    }
    if (getCurrentSourceObject() != null)
      return getCurrentSourceObject().getSalvoId();
    return -1;
  }

  /**
   * Unattached, sets the superclass salvo and the current source to the same index. Attached,
   * pauses acquisition, stores the salvo on the manager and the current source, restores the old
   * value on a veto, refreshes the gate and DAC tables and the status bar, and finally restarts
   * acquisition and fires "currentSalvoDisplay".
   */
  public void setCurrentSalvoId(int i) throws PropertyVetoException {
    DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
    boolean doStart = false;
    try {
      try {
        // Unattached managers treat the salvo index as a source index as well.
        if (getTreeNode().getParent() == null) {
          super.setCurrentSalvoId(i);
          super.setCurrentSource(i);
        } else {
          // Acquisition is paused only when it was running, and doStart records that so the outer
          // finally restarts it.
          if (ddla != null && ddla.isStarted()) {
            ddla.stop();
            doStart = true;
          }
          // Read from the current source before the change, so a veto can restore it.
          int old = getCurrentSalvoId();
          try {
            super.setCurrentSalvoId(i);
            if (!updateEncours) verifyCurrent();
            if (getCurrentSourceObject() != null)
              getCurrentSourceObject().setSalvoId(i);
          } catch (PropertyVetoException e) {
            // On a veto both the superclass value and the source return to the old salvo; the
            // exception is not thrown further.
            super.setCurrentSalvoId(old);
            if (getCurrentSourceObject() != null)
              getCurrentSourceObject().setSalvoId(old);
          } finally {
            // The table refresh runs after success and after a veto, so the tables show the salvo
            // that finally stands.
            ReglagesUs r = getReglagesUsActif();
            if (r != null) {
              r.getControle().getTableModelEditionPorte().fireTableStructureChanged();
              r.getControle().getCurrentTableModelEditionDac().fireTableStructureChanged();
              if(M2kIhm.getM2kIhm(this) != null)
              M2kIhm.getM2kIhm(this).getTableModelManager().getTableModelDacDetails().fireTableStructureChanged();
              ((ControleEx) r.getControle()).updateCurrentValue();
            }
          }
          // Reasserts the flag derived from the new Rafale so listeners of the superclass property
          // see its value for this salvo.
          boolean b = getIsReconstructionMultiple();
          setIsReconstructionMultiple(b);

          // mise a jour de la barre d'etat avec le reglage us actif
          M2k m = (M2k) ApplicationServeur.getApplication();
          // The status bar may not exist yet; then only the bar update is skipped.
          if(m.getStatusBar() != null)
            ((SalvoStatusBar)m.getStatusBar()).getController().updateBar(getReglagesUsActif(),this ,MainEditorManager.MainEditorList.PARAMETERS) ;
        }
      } finally {
        // Runs even when the salvo change failed, so the viewer type matches whatever salvo is
        // current.
        updateViewerBuildingApplicationType();
      }
    } catch (AppliException ae) {
      ae.process();
    } finally {
      try {
        // update() before start() so the adapter restarts with the setting of the new salvo.
        if (doStart) {
          ddla.update();
          ddla.start();
        }
      } catch (AppliException ae) { ae.process(); }
      // Fired with a null old value, so listeners are notified even when the salvo did not change.
      firePropertyChange("currentSalvoDisplay", null, new Integer(getCurrentSalvoDisplay()));
    }
  }
  /**
   * Index selected in the 3D setting combo, or 0 when no combo exists (one Rafale or no setting).
   */
  public int getCurrentSalvoIdReglage3d() {
    if(comboReglageEditor != null)
      return comboReglageEditor.getSelectedIndex();
    //--
    return 0;
  }
  /**
   * Rebuilds the panel on each call: an optional salvo combo on the west side and, in the centre,
   * the 3D setting editor of the selected Rafale (Rafale 0 when there is no combo).
   */
  public M2mJPanel getEditorReglage3d() {
    if(v3DReglageEditor == null)
      v3DReglageEditor = new M2mJPanel(new BorderLayout(20,5));
    // Emptied on every call so repeated rebuilds never stack components.
    v3DReglageEditor.removeAll();    
    //---
    ReglagesUs reg = getReglagesUsActif();
    if(reg != null) {
      // With no active setting the panel is returned empty.
      Rafale[] raf = reg.getControle().getControleZones(0).getRafales();
      //---
      if(comboReglageEditor != null && raf.length != comboReglageEditor.getItemCount())
        comboReglageEditor = null;
      //---
      if(comboReglageEditor == null && raf.length > 1) {
        // Item labels are the bundle text followed by the 0-based Rafale index.
        String[] sNameRafale = new String[raf.length];
        //---
        for(int i = 0; i < raf.length; i++) {
          sNameRafale[i] = res.getString("nameRafNum")+i;
        }
        //---
        comboReglageEditor = new JComboBox(sNameRafale);
        // Choosing another salvo rebuilds the same panel through getEditorReglage3d and lays it
        // out again.
        comboReglageEditor.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            try {
              getEditorReglage3d();
              v3DReglageEditor.doLayout();
              v3DReglageEditor.repaint();
            } catch(Exception ex) {
              new AppliException(ex).process();
            }
          }
        });
        //---
        comboReglageEditor.setPreferredSize(new Dimension(90,
              (int)comboReglageEditor.getPreferredSize().getHeight()));
        comboReglageEditor.setMinimumSize(new Dimension(90,
            (int)comboReglageEditor.getMinimumSize().getHeight()));
      }
      
      //---
      if(comboReglageEditor != null) {
        M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        pan.add(comboReglageEditor);
        v3DReglageEditor.add(pan, BorderLayout.WEST);
      }
      
      //---
      int indiceRaf = 0;
      // Without a combo the first Rafale is shown; a selection outside the Rafale list shows no
      // editor.
      if(comboReglageEditor != null)
        indiceRaf = comboReglageEditor.getSelectedIndex();
      if(indiceRaf >= 0 && indiceRaf < raf.length) {
        Container c = ((RafaleEx)raf[indiceRaf]).getV3DReglageEdition();
        v3DReglageEditor.add(c, BorderLayout.CENTER);
      }
    }
    
    return v3DReglageEditor;
  }

  public int getCurrentSequenceId() {
    if (getTreeNode().getParent() == null) {
      return super.getCurrentSequenceId();
    }
    if (getCurrentSourceObject() == null) {
      return -1;
    }
    return getCurrentSourceObject().getSequenceId();
  }

  public int getCurrentSequenceDisplay() {
    return getCurrentSequenceId() + 1;
  }

  public void setCurrentSequenceDisplay(int i) throws PropertyVetoException {
    setCurrentSequenceId(i - 1);
  }

  /**
   * Unattached, only the superclass value changes. Attached, the cursor flag is reset on a real
   * change, the value is written to the manager and the current source, a veto restores the old
   * value, and the finally block refreshes the control's values and fires
   * "currentSequenceDisplay".
   */
  public void setCurrentSequenceId(int i) throws PropertyVetoException {
    if (getTreeNode().getParent() == null) {
      super.setCurrentSequenceId(i);
    } else {
      int old = getCurrentSequenceId();
      try {
        // A different value means the change no longer comes from a cursor drag, so the flag is
        // cleared before the update.
        if(i!= old)
          sourcePropertyChangedByCursor = false;
        super.setCurrentSequenceId(i);
        getCurrentSourceObject().setSequenceId(i);
      } catch (PropertyVetoException e) {
        // The veto is absorbed here after restoring both copies; callers do not see it.
        super.setCurrentSequenceId(old);
        getCurrentSourceObject().setSequenceId(old);
      } finally {
        // The refresh and notification run whether or not the change was vetoed.
        ReglagesUs r = getReglagesUsActif();
        if (r != null)
          ((ControleEx) r.getControle()).updateCurrentValueSeqShotChannel();
        firePropertyChange("currentSequenceDisplay", null, new Integer(getCurrentSequenceDisplay()));
      }
    }
  }
  
  public int getCurrentBigleId() {
    if (getTreeNode().getParent() == null) {
      return super.getCurrentBigleId();
    }
    if (getCurrentSourceObject() == null) {
      return -1;
    }
    return getCurrentSourceObject().getBigleId();
  }

  /**
   * [0 0] when there is no setting or the salvo has no bigle, else [0 n-1] over its bigles;
   * numSalvo must be a valid Rafale index.
   */
  public DataRange getCurrentBigleIdDataRange(int numSalvo) throws AppliError {
    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return new IntegerRange("[0 0]");

    RafaleEx raf = (RafaleEx) getReglagesUsActif().getControle().getControleZones(0).getRafales(numSalvo);
    if (!raf.getBigleAvailable())
      return new IntegerRange("[0 0]");

    // Three bigles give the range [0 2].
    int max = raf.getBigleNb() - 1;
    return new IntegerRange("[0 " + max + "]");
  }
  
  /**
   * Uses the superclass's stored salvo rather than the current source's, and requires an active
   * setting.
   */
  public boolean getCurrentBigleAvailable() {
    RafaleEx raf = (RafaleEx) getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
    if (raf.getBigleAvailable() )
      return true;
    return false;
  }

    public boolean getCurrentBigleDisplayEnabled() {
            RafaleEx raf=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            if (raf.getBigleAvailable()) {
                return true;
            }
            else {
                return false;
            }
    }

    /**
     * Converts the current bigle index into the Rafale's bigle value; 0 when the Rafale has no
     * bigle.
     */
    public float getCurrentBigleDisplay(){
            if (getReglagesUsActif()==null) return super.getCurrentBigleDisplay();
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            if (!r.getBigleAvailable()) return 0;
            return r.getBigleValue(getCurrentBigleId());
    }

    /**
     * Clamps the value into the Rafale's bigle start..stop interval, in either order, then stores
     * the index that getBigleIndex gives for it.
     */
    public void setCurrentBigleDisplay(float i) throws PropertyVetoException {
            if (getReglagesUsActif()==null){
                    super.setCurrentBigleDisplay(i);
                    return;
            }
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            float min=  r.getBigleStart();
            float max=  r.getBigleStop();
            // With start 10 and stop -10, a request of 15 becomes 10.
            i=rangeValue(i,min,max);
            setCurrentBigleId(r.getBigleIndex(i));
    }

    protected float getCurrentBigleDisplayIncrementalStep(){
            if (getReglagesUsActif()==null) return super.getCurrentBigleDisplayIncrementalStep();
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            return r.getBigleStep();
    }

    /**
     * Same store-restore-notify pattern as the sequence setter, applied to the bigle index; the
     * notification carries the bigle value, not the index.
     */
    public void setCurrentBigleId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null){
                    super.setCurrentBigleId(i);
                    return;
            }

            // Read before the change so the catch block can restore both copies.
            int old=getCurrentBigleId(); // keep old value for exception case use
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    super.setCurrentBigleId(i);
                    getCurrentSourceObject().setBigleId(i);
            } catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentBigleId(old);
                    getCurrentSourceObject().setBigleId(old);
            }
            finally                 {
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        ControleEx c=(ControleEx)r.getControle();
                        c.updateCurrentValueSeqShotChannel();
                    }
                    this.firePropertyChange("currentBigleDisplay", null, new Float(this.getCurrentBigleDisplay()));
            }
    }

    public int getCurrentSkewId() {
            if (getTreeNode().getParent()==null) return super.getCurrentSkewId();
            if ( getCurrentSourceObject() == null ) return -1;
            return getCurrentSourceObject().getSkewId();
    }

    /**
     * Same rule as the bigle range: [0 0] without a setting or skew, else [0 n-1] over the skews
     * of the given salvo.
     */
    public DataRange getCurrentSkewIdDataRange(int numSalvo) throws AppliError{
        ReglagesUs reg=getReglagesUsActif();
        if (reg==null) return new IntegerRange("[0 0]");
        RafaleEx raf=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(numSalvo);
        if (!raf.getSkewAvailable()) return new IntegerRange("[0 0]");
        int max=raf.getSkewNb()-1;
        return new IntegerRange("[0 "+max+"]");
    }

    public boolean getCurrentSkewDisplayEnabled() {
            RafaleEx raf=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            if (raf.getSkewAvailable()) return true;
            else return false;
    }

    public boolean getCurrentSkewAvailable() {
            RafaleEx raf=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            if (raf.getSkewAvailable()) return true;
            else return false;
    }

    public float getCurrentSkewDisplay(){
            if (getReglagesUsActif()==null) return super.getCurrentSkewDisplay();
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            if (!r.getSkewAvailable()) return 0;
            return r.getSkewValue(getCurrentSkewId());
    }

    /**
     * Clamps into the skew start..stop interval and stores the matching skew index, as the bigle
     * setter does.
     */
    public void setCurrentSkewDisplay(float i) throws PropertyVetoException {
            if (getReglagesUsActif()==null){
                    super.setCurrentSkewDisplay(i);
                    return;
            }
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            float min=  r.getSkewStart();
            float max=  r.getSkewStop();
            i=rangeValue(i,min,max);
            setCurrentSkewId(r.getSkewIndex(i));
    }

    /**
     * Swaps reversed bounds before clamping: rangeValue(15, 10, -10) returns 10 and
     * rangeValue(-12, 10, -10) returns -10.
     */
    protected float rangeValue(float val, float min, float max)
    {
            if (min > max ) {
                    float t=min;
                    min=max;
                    max=t;
            }
        if (val > max)
            val= max;
        if (val < min)
            val = min;
            return val;
      }

    protected float getCurrentSkewDisplayIncrementalStep(){
            if (getReglagesUsActif()==null) return super.getCurrentSkewDisplayIncrementalStep();
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            return r.getSkewStep();
    }

    public void setCurrentSkewId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null){
                    super.setCurrentSkewId(i);
                    return;
            }

            int old=getCurrentSkewId(); // keep old value for exception case use
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    super.setCurrentSkewId(i);
                    getCurrentSourceObject().setSkewId(i);
            } catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentSkewId(old);
                    getCurrentSourceObject().setSkewId(old);

            }
            finally                 {
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        ControleEx c=(ControleEx)r.getControle();
                        c.updateCurrentValueSeqShotChannel();
                    }
                    this.firePropertyChange("currentSkewDisplay", null, new Float(this.getCurrentSkewDisplay()));
            }
    }

    /**
     * 1-based display of the reconstruction sequence; the -3 value appears as -2.
     */
    public int getCurrentSequenceReconsDisplay() {
            return getCurrentSequenceReconsId()+1;
    }

    public void setCurrentSequenceReconsDisplay(int i) throws PropertyVetoException {
            setCurrentSequenceReconsId(i-1);
    }

    public int getCurrentSequenceReconsId() {
            if (getTreeNode().getParent()==null) return super.getCurrentSequenceReconsId();
            if (getCurrentSourceObject()==null) return -1;
            return getCurrentSourceObject().getSequenceReconsId();
    }

    /**
     * Same store-restore pattern for the reconstruction sequence; the DAC numeric table is rebuilt
     * only when no global setting load is in progress.
     */
    public void setCurrentSequenceReconsId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentSequenceReconsId(i);
                    return;
            }

            int old=getCurrentSequenceReconsId(); // keep old value for exception case use
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    super.setCurrentSequenceReconsId(i);
                    getCurrentSourceObject().setSequenceReconsId(i);
            } catch(PropertyVetoException e)                {
                    super.setCurrentSequenceReconsId(old);
                    getCurrentSourceObject().setSequenceReconsId(old);
            }
            finally {
                    // Fired before the table refresh, so listeners see the new index first.
                    firePropertyChange("currentSequenceReconsDisplay", null, new Integer(getCurrentSequenceReconsDisplay()));
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null && !M2k.reglageEncours)
                            r.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
            }
    }

    public int getCurrentSignalDisplay() {
            return getCurrentSignalId()+1;
    }

    public void setCurrentSignalDisplay(int i) throws PropertyVetoException {
            setCurrentSignalId(i-1);
    }

    public int getCurrentSignalId() {
            if (getTreeNode().getParent()==null) return super.getCurrentSignalId();
            if (getCurrentSourceObject()==null) return -1;
            return getCurrentSourceObject().getSignalId();
    }

    /**
     * Same pattern for the signal index; the notification fires after the DAC numeric table
     * refresh.
     */
    public void setCurrentSignalId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentSignalId(i);
                    return;
            }

            int old=getCurrentSignalId(); // keep old value for exception case use
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    super.setCurrentSignalId(i);
                    getCurrentSourceObject().setSignalId( i );
            }catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentSignalId(old);
                    getCurrentSourceObject().setSignalId(old);
            }
            finally {
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        if (!M2k.reglageEncours)
                            r.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
                    }
                    firePropertyChange("currentSignalDisplay", null, new Integer(getCurrentSignalDisplay()));
            }
    }

    public int getCurrentShotDisplay() {
            return getCurrentShotId()+1;
    }

    public void setCurrentShotDisplay(int i) throws PropertyVetoException {
            setCurrentShotId(i-1);
    }

    public int getCurrentShotId() {
            if (getTreeNode().getParent()==null) return super.getCurrentShotId();
            if (getCurrentSourceObject()==null) return -1;
            return getCurrentSourceObject().getShotId();
    }

    /**
     * The source is updated before the superclass, so a veto from the superclass is undone in the
     * catch block by restoring both to the old shot.
     */
    public void setCurrentShotId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentShotId(i);
                    return;
            }
            int old=getCurrentShotId();
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    // If the source rejects the shot, the superclass value is not changed by this
                    // call.
                    getCurrentSourceObject().setShotId(i);
                    super.setCurrentShotId(i);
            }catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentShotId(old);
                    getCurrentSourceObject().setShotId(old);
            }
            finally                 {
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        ControleEx c=(ControleEx)r.getControle();
                        c.updateCurrentValueSeqShotChannel();
                    }
                    this.firePropertyChange("currentShotDisplay", null, new Integer(this.getCurrentShotDisplay()));
            }
    }

    public int getCurrentColumnTfmId() {
            if (getTreeNode().getParent()==null) return super.getCurrentColumnTfmId();
            if (getCurrentSourceObject()==null) return -1;
            return getCurrentSourceObject().getColumnTfmId();
    }

    /**
     * Same order as the shot setter, but without table refresh or notification afterwards.
     */
    public void setCurrentColumnTfmId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentColumnTfmId(i);
                    return;
            }
            int old=getCurrentColumnTfmId();
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    getCurrentSourceObject().setColumnTfmId(i);
                    super.setCurrentColumnTfmId(i);
            }catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentColumnTfmId(old);
                    getCurrentSourceObject().setColumnTfmId(old);
            }
    }

    public int getCurrentChannelId() {
            if (getTreeNode().getParent()==null) return super.getCurrentChannelId();
            if (getCurrentSourceObject()!=null)
                    return getCurrentSourceObject().getChannelId();
            else return -1;
    }

    public boolean getCurrentRemanenceSEnable(){
        return true;
    }

    public int getCurrentRemanenceS() {
            if (getTreeNode().getParent()==null) return 0;
            else return 0;
    }

    /**
     * Attached managers store the value in the superclass and fire "currentRemanenceS" with the
     * value returned by getCurrentRemanenceS.
     */
    public void setCurrentRemanenceS(int rem) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentRemanenceS(rem);
                    return;
            }

            int old=getCurrentRemanenceS(); // keep old value for exception case use
            try {
                    super.setCurrentRemanenceS(rem);
            }catch(PropertyVetoException e)                 {
                    // restore the previous value
                    super.setCurrentRemanenceS(old);
            }
            finally                 {
                    this.firePropertyChange("currentRemanenceS", null, new Integer(this.getCurrentRemanenceS()));
            }
    }

    /**
     * Attached managers report the first source's duration, since the setter writes the same value
     * to every source; 0 without a source or parent.
     */
    public double getCurrentDureeDefile(){
        if (getTreeNode().getParent()==null) return 0;
        else {
                if (getSourceRsLength()>0 && getSourceRs(0)!=null){
                        return getSourceRs(0).getDureeDefile();
                }
                else return 0;
        }
    }

    /**
     * Copies the duration to every source; a veto restores only the superclass value, and the
     * notification is fired in any case.
     */
    public void setCurrentDureeDefile(double rem) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentDureeDefile(rem);
                    return;
            }

            double old=getCurrentDureeDefile(); // keep old value for exception case use
            try {
                    super.setCurrentDureeDefile(rem);
                    // Sources are updated after the superclass accepts the value, so a superclass
                    // veto leaves the sources unchanged.
                    for (int i=0;i<getSourceRsLength();i++) getSourceRs(i).setDureeDefile(rem);
            }catch(PropertyVetoException e)                 {
                    // restore the previous value
                    super.setCurrentDureeDefile(old);
            }
            finally                 {
                    this.firePropertyChange("currentDureeDefile", null, new Double(this.getCurrentDureeDefile()));
            }
    }

    /**
     * Substitutes the requested channel before storing it: in a TFM Rafale a channel below 1
     * becomes 1, and when channel access is unavailable the channel becomes 0, overriding the TFM
     * rule.
     */
    public void setCurrentChannelId(int numChannel) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentChannelId(numChannel);
                    return;
            }

            int old=getCurrentChannelId(); // keep old value for exception case use
            try {
                    if (numChannel!=old) sourcePropertyChangedByCursor=false;
                    // Example: channel 0 requested on a TFM Rafale without averaging is stored as
                    // 1.
                    if ( ! isChannelAccesAvailableTfm( numChannel ) ) numChannel = 1;
                    // Averaging, a missing setting or a negative salvo make access unavailable, so
                    // any request is stored as 0.
                    if ( ! isChannelAccesAvailable() ) numChannel = 0;
                    super.setCurrentChannelId(numChannel);

                    if (getCurrentSourceObject()!=null) getCurrentSourceObject().setChannelId(numChannel);
            }catch(PropertyVetoException e)                 {
                    // restore the previous value
                    super.setCurrentChannelId(old);
                    if (getCurrentSourceObject()!=null) getCurrentSourceObject().setChannelId(old);
            }
            finally                 {
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        ControleEx c=(ControleEx)r.getControle();
                        c.updateCurrentValueSeqShotChannel();
                    }
                    this.firePropertyChange("currentChannelId", null, new Integer(this.getCurrentChannelId()));
            }
    }

    /**
     * False when there is no current salvo, no active setting, or the salvo's parameters have
     * averaging active.
     */
    private boolean isChannelAccesAvailable()
    {
        int indiceRafCour = getCurrentSalvoId();
        if (indiceRafCour < 0) return false;
        ReglagesUs reglageCour =  getReglagesUsActif();
        if ( reglageCour == null) return false;

        ParametresGenerauxEx pgEx = ( ParametresGenerauxEx )reglageCour.getControle().getControleZones( 0 ).getRafales( indiceRafCour ).getParametresGeneraux();
        if ( pgEx.getMoyennageActif()) return false;
        else  return true;
    }

    /**
     * Channels 1 and above are always accessible; channel 0 is refused in TFM mode and when no
     * salvo or setting is available.
     */
    private boolean isChannelAccesAvailableTfm( int numChannel )
    {
            if ( numChannel >= 1 ) return true;

            int indiceRafCour = getCurrentSalvoId();
            if (indiceRafCour < 0) return false;
            ReglagesUs reglageCour =  getReglagesUsActif();
            if ( reglageCour == null) return false;

            ParametresGenerauxEx pgEx= ( ParametresGenerauxEx )reglageCour.getControle().getControleZones( 0 ).getRafales( indiceRafCour ).getParametresGeneraux();
            if ( pgEx.getIsTfm()) return false;
            else  return true;
    }


    /**
     * Stores the salvo link flag on the current source and the superclass; when a link is switched
     * on, the source copies salvo, salvo value, amplitude and depth from the first other source
     * already linked on salvo, so it joins that group's position.
     */
    public void setCurrentLinkR( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkR( b );
                    return;
            }

            // Requires a current source when attached.
            getCurrentSourceObject().setLinkedR( b );
            super.setCurrentLinkR( b );
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedR() )
                            {
                                    source = tabS[ i ];
                                    break;
                            }
                    }
                    // Without another linked source the values stay as they are; the first found
                    // source wins when several are linked.
                    if ( source != null )
                    {
                            sourceToLink.setSalvoId( source.getSalvoId() );
                            sourceToLink.setSalvoDoubleValue(source.getSalvoDoubleValue() );
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue( source.getDepthDoubleValue() );
                    }
            }
    }

    /**
     * Sequence link: on enabling, copies sequence value and index, amplitude and depth from the
     * first other source linked on sequence.
     */
    public void setCurrentLinkS( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkS( b );
                    return;
            }

            getCurrentSourceObject().setLinkedS( b );
            super.setCurrentLinkS( b );
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedS() )
                            {
                                    source = tabS[ i ];
                                    break;
                            }
                    }
                    // The double value is copied before the index, unlike the salvo case.
                    if ( source != null )
                    {
                            sourceToLink.setSequenceDoubleValue(source.getSequenceDoubleValue());
                            sourceToLink.setSequenceId(      source.getSequenceId()       );
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue( source.getDepthDoubleValue() );
                    }
            }
    }

    /**
     * Reconstruction-sequence link: on enabling, copies that value and index plus amplitude and
     * depth from the first other source linked the same way.
     */
    public void setCurrentLinkSeqRec( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkSeqRec( b );
                    return;
            }

            getCurrentSourceObject().setLinkedSeqRec( b );
            super.setCurrentLinkSeqRec( b );
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedSeqRec() )
                            {
                                    source = tabS[ i ];
                                    break;
                            }
                    }
                    if ( source != null )
                    {
                            sourceToLink.setSequenceRecDoubleValue(source.getSequenceRecDoubleValue());
                            sourceToLink.setSequenceReconsId(source.getSequenceReconsId());
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue( source.getDepthDoubleValue() );
                    }
            }
    }

    /**
     * Shot link: on enabling, copies shot index and value plus amplitude and depth from the first
     * other shot-linked source.
     */
    public void setCurrentLinkT( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkT( b );
                    return;
            }

            getCurrentSourceObject().setLinkedT( b );
            super.setCurrentLinkT( b );
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedT() )
                            {
                                    source = tabS[ i ];
                                    break;
                            }
                    }
                    if ( source != null )
                    {
                            sourceToLink.setShotId(source.getShotId());
                            sourceToLink.setShotDoubleValue(source.getShotDoubleValue() );
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue(source.getDepthDoubleValue() );
                    }
            }
    }

    /**
     * Signal link: on enabling, copies signal index and value plus amplitude and depth from the
     * first other signal-linked source.
     */
    public void setCurrentLinkSigRec( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkSigRec( b );
                    return;
            }

            getCurrentSourceObject().setLinkedSigRec( b );
            super.setCurrentLinkSigRec( b );
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedSigRec() )
                            {
                                    source = tabS[ i ];
                                    break;
                            }
                    }
                    if ( source != null )
                    {
                            sourceToLink.setSignalId( source.getSignalId() );
                            sourceToLink.setSignalDoubleValue(source.getSignalDoubleValue() );
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue( source.getDepthDoubleValue() );
                    }
            }
    }


    /**
     * Channel link: same mechanism, copying channel index and value plus amplitude and depth from
     * the first other channel-linked source.
     */
    public void setCurrentLinkC(boolean b) throws PropertyVetoException
    {
        if(getTreeNode().getParent()==null)
        {
            super.setCurrentLinkC(b);
            return;
        }

        getCurrentSourceObject().setLinkedC(b);

        super.setCurrentLinkC(b);

        if(b)
        {
            SourceR sourceT = null;
            SourceR sourceCour = (SourceR) getCurrentSourceObject();

            SourceR tabS[] = getSourceRs();

            // take the values of the first other source already linked
            for(int i = 0; i < tabS.length; i++)
            {
                if(tabS[i] == sourceCour)continue;

                if(tabS[i].getLinkedC())
                {
                    sourceT = tabS[i];
                    break;
                }
            }
            // Amplitude and depth are shared by all link kinds, so enabling any link aligns them
            // with the chosen source.
            if(sourceT != null)
            {
                sourceCour.setChannelId(sourceT.getChannelId());
                sourceCour.setChannelDoubleValue(sourceT.getChannelDoubleValue());
                sourceCour.setAmplitudeDoubleValue(sourceT.getAmplitudeDoubleValue());
                sourceCour.setDepthDoubleValue(sourceT.getDepthDoubleValue());
            }
        }
    }

    public void setCurrentAllReglagesDisplayCF(boolean b) throws PropertyVetoException
    {
        if(getTreeNode().getParent()==null)
        {
            super.setCurrentAllReglagesDisplayCF(b);
            return;
        }

        boolean started = DataDownloadAdapter.getInstance().isStarted();
        try
        {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            if(started) DataDownloadAdapter.getInstance().stop();
        }
        catch(Exception exc)
        {
            new AppliException(exc).process();
        }
        finally
        {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
            try
            {
                if(started) DataDownloadAdapter.getInstance().start();
            }
            catch(Exception ez)
            {
                new AppliException(ez).process();
            }
        }
    }

    /**
     * An unattached manager reports false for every link; an attached one without a current source
     * falls back to the superclass value.
     */
    public boolean getCurrentLinkS()
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkS();

        return getCurrentSourceObject().getLinkedS();
    }

    public boolean getCurrentLinkR()
    {
        if(getTreeNode().getParent()==null)return false;

        if(getCurrentSourceObject() == null)return super.getCurrentLinkR();

        return getCurrentSourceObject().getLinkedR();
    }

    public boolean getCurrentLinkSeqRec()
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkSeqRec();

        return getCurrentSourceObject().getLinkedSeqRec();
    }

    public boolean getCurrentLinkT()
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkT();

        return getCurrentSourceObject().getLinkedT();
    }

    public boolean getCurrentLinkSigRec()
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkSigRec();

        return getCurrentSourceObject().getLinkedSigRec();
    }

    public boolean getCurrentLinkC() 
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkC();

        return getCurrentSourceObject().getLinkedC();
    }

    /**
     * Returns null whenever the current index is outside the list, so callers must check it; the
     * cast expects every entry to be a SourceREx.
     */
    public SourceREx getCurrentSourceObject()
    {
        int id = getCurrentSource();

        // An empty list or a current index of -1 both give null.
        if(id >= 0 && id < getSourceRsLength())
        {
            return (SourceREx) getSourceRs(id);
        }

        return null;
    }

    public char getCurrentChannelIdParticularValueSymbol()
    {
        if(getSourceRsLength() > 0) return 'Σ';

        return 'Σ';
    }

    /**
     * Obtained once from the superclass and refilled in place by updateComboSource, so bound
     * combos keep the same model instance.
     */
    private DDefaultComboBoxModel currentSourceModel = null;

    /**
     * Each call refills the model, so the returned items always match the current aliases.
     */
    public DDefaultComboBoxModel getCurrentSourceComboBoxModel() throws AppliError
    {
        if(currentSourceModel == null)
        {
            currentSourceModel = super.getCurrentSourceComboBoxModel();
        }

        // Runs on every call, not only the first.
        updateComboSource();

        return currentSourceModel;
    }

    /**
     * Rebuilds the combo model and the shared "M2kListDataSource" table from the source aliases;
     * with aliases A and B the table rows are [val0, A] and [val1, B]. Does nothing until the
     * model exists, and leaves both empty when there is no source.
     */
    private void updateComboSource()
    {
        if(currentSourceModel == null)return;

        currentSourceModel.removeAllElements();

        if(getSourceRsLength() < 1)return;

        try
        {
            // The table's second column holds the alias; setCurrentSourceComboValue searches that
            // column.
            Table table = (Table) Tables.get("M2kListDataSource");

            Vector vec = new Vector(10);

            Vector elem = null;
            String itemValue = null;

            for(int i = 0; i < getSourceRsLength(); i++)
            {
                itemValue = getSourceRs(i).getAlias();

                elem = new Vector(1);
                elem.addElement("val" + i);
                elem.addElement(itemValue);

                elem.trimToSize();

                vec.addElement(elem);

                currentSourceModel.addElement(itemValue);
            }

            // Failures are rethrown as runtime exceptions after the combo model has already been
            // cleared.
            table.setElements(vec);
        }
        catch (Exception e)
        {
            throw new AppliRuntimeException(e);
        }
    }

    /**
     * Makes source i current and re-pushes its cursor into the manager. The call is ignored when
     * the main component is hidden, the list is empty or i is out of range; otherwise redraw and
     * acquisition are paused and the finally block refreshes the gate and DAC tables before
     * restarting both.
     */
    public void setCurrentSource(int i) throws PropertyVetoException
    {
        // Hidden main component: nothing changes.
        if(!M2k.getVisibleMainComponent())return;

        if(getSourceRsLength() == 0)
        {
            return;
        }
        else if(getSourceRsLength() != 0 && (i < 0 || i > getSourceRsLength() - 1))
        {
            return;
        }

        DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
        boolean doStart = false;

        try
        {
            // Redraw is suspended before acquisition is stopped and restarted after it resumes.
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

            if((ddla != null) && (ddla.isStarted()))
            {
                ddla.stop();
                doStart = true;
            }

            super.setCurrentSource(i);

            String idString = null;

            if(getCurrentSourceObject() != null) idString = getCurrentSourceObject().getIdString();

            // The id string is null when the index did not lead to a source.
            setCurrentSourceIdString(idString);

            // Copies all cursor indices of the new source into the superclass properties.
            updateCurrentSource();
        }
        catch(AppliException ae)
        {
            ae.process();
        }
        finally
        {
            updateApplicationTypeAction();

            // A source switch is not a cursor move, so the flag is cleared.
            sourcePropertyChangedByCursor = false;

            ReglagesUs r = getReglagesUsActif();
            if(r != null)
            {
                r.getControle().getTableModelEditionPorte().fireTableStructureChanged();

                // The same table model is fired once per Rafale; the second loop does the same for
                // the software DAC table.
                for(int nr = 0; nr < r.getControle().getControleZones(0).getRafalesLength(); nr++)
                {
                    r.getControle().getCurrentTableModelEditionDac().fireTableStructureChanged();
                }
                
                for(int nr = 0; nr < r.getControle().getControleZones(0).getRafalesLength(); nr++)
                {
                    r.getControle().getCurrentTableModelEditionDacNumSoft().fireTableStructureChanged();
                }

                if(M2kIhm.getM2kIhm(this) != null)
                    M2kIhm.getM2kIhm(this).getTableModelManager().getTableModelDacDetails().fireTableStructureChanged();

                ((ControleEx)r.getControle()).updateCurrentValue();
            }

            try
            {
                // update() before start() so the adapter resumes with the new source's setting.
                if(doStart)
                {
                    ddla.update();
                    ddla.start();
                }

                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
            }
            catch(AppliException ae)
            {
                ae.process();
            }
        }
    }

    /**
     * Selects the source whose alias equals val; if none matches, val becomes the new alias of the
     * current source. The finally block switches source only when the resulting index differs, and
     * always fires "currentSource".
     */
    public void setCurrentSourceComboValue(Object val) throws PropertyVetoException
    {
        Table table;
        Vector elements;
        Vector element;
        String str1;
        int currentSel;
        int id = -1;

        currentSel = -1;

        try
        {
            // The search starts at the current source, so the nearest match from there wins over
            // earlier ones.
            id = getCurrentSource();

            table = (Table) Tables.get("M2kListDataSource");

            elements = (Vector) table.getElements();

            element = null;
            str1 = null;

            // With three entries, current index 2 and val equal to entry 0, index goes 2 (no
            // match), then 3, which wraps to 0 (match), giving 0.
            int index = id;

            boolean found = false;

            // search the list starting at the current source, wrapping around
            for(int i = 0; i < elements.size(); i++)
            {
                if(index > elements.size() - 1)
                {
                    index = 0;
                }

                element = (Vector) elements.get(index);
                str1 = (String) element.get(1);

                if(str1.equals(val))
                {
                    found = true;
                    break;
                }

                index++;
            }

            // A missing alias is sent to the catch block as an exception, which switches to
            // renaming.
            if(!found)
            {
                throw new AppliException("source item not found!");
            }

            currentSel = index;
        }
        catch(Exception e)
        {
            // unknown value: use it as the new alias of the current source
            try
            {
                // The rename applies to the current source.
                id = getCurrentSource();

                String str = (String) val;
                // Capitalizes the first letter before checking for blanks; an empty result keeps
                // the existing alias.
                str = StringUtil.firstCharUpperCase(str, true, true);

                if((str == null) || (str.trim().length() <= 0))
                {
                    str = getSourceRs(id).getAlias();
                }

                // Table, combo model and source are updated together so the three stay consistent.
                table = (Table) Tables.get("M2kListDataSource");

                elements = (Vector) table.getElements();
                element = (Vector) elements.get(id);
                element.set(1, str);

                currentSourceModel.removeElementAt(id);
                currentSourceModel.insertElementAt(str, id);
                getSourceRs(id).setAlias(str);

                // Looks the new alias up again in the table to get the index to select.
                currentSel = Tables.getIndex("M2kListDataSource", "valStr", str, false);
            }
            catch(AppliException e2)
            {
                e2.process();
            }
        }
        finally
        {
            // When the search or rename leaves the index unchanged, no source switch happens.
            if(currentSel != id)
            {
                setCurrentSource(currentSel);
            }

            firePropertyChange("currentSource", null, new Integer(getCurrentSource()));
        }
    }

    /**
     * Copies the current source's indices into the superclass properties and display values so
     * bound widgets show the new source's position; -3 reconstruction indices become 0 when the
     * Rafale reconstructs multiply. Then, when the chassis has devices, re-applies link flags and
     * calls each index setter again for indices above 0, and recomputes the viewer application
     * type.
     */
    private void updateCurrentSource() throws PropertyVetoException
    {
        if(getTreeNode().getParent()!=null)
        {
            ReglagesUs reg = getReglagesUsActif();

            if(reg != null)
            {
                // The superclass value is set directly first, then the display setter goes through
                // the full setter logic, vetoes and notifications.
                super.setCurrentSalvoId(getCurrentSalvoId());
                setCurrentSalvoDisplay(getCurrentSalvoDisplay());

                super.setCurrentSequenceId(getCurrentSequenceId());
                setCurrentSequenceDisplay(getCurrentSequenceDisplay());

                super.setCurrentShotId(getCurrentShotId());
                setCurrentShotDisplay(getCurrentShotDisplay());

                // -3 is replaced by 0 only when the current Rafale reconstructs multiply;
                // otherwise the -3 value is kept.
                int seqRec = getCurrentSequenceReconsId();
                if(seqRec == - 3 && reg!=null)
                {
                    Rafale rafCour = reg.getControle().getControleZones(0).getRafales(getCurrentSalvoId());
                    if(rafCour.getParametresGeneraux().getIsReconstructionMultiple())
                    {
                        seqRec = 0;
                    }
                }
                super.setCurrentSequenceReconsId(seqRec);
                setCurrentSequenceReconsDisplay(getCurrentSequenceReconsDisplay());

                int sigRec = getCurrentSignalId();
                if(sigRec == - 3 && reg!=null)
                {
                    Rafale rafCour = reg.getControle().getControleZones(0).getRafales(getCurrentSalvoId());
                    if(rafCour.getParametresGeneraux().getIsReconstructionMultiple())
                    {
                        sigRec = 0;
                    }
                }
                super.setCurrentSignalId(sigRec);
                setCurrentSignalDisplay(getCurrentSignalDisplay());

                // The channel is copied directly without running the channel substitution rules.
                super.setCurrentChannelId(getCurrentChannelId());

                // The occurrence number is parsed from the source's name; -1 when there is no
                // current source.
                super.setCurrentSourceOccNumber(getCurrentSourceOccNumber());
                super.setCurrentDureeDefile(getCurrentDureeDefile());
                // The enabled flags are fired before the values are reapplied so widgets can show
                // or hide the controls first.
                firePropertyChange("currentSkewDisplayEnabled" ,null ,Boolean.valueOf(getCurrentSkewDisplayEnabled()));
                firePropertyChange("currentBigleDisplayEnabled"  ,null ,Boolean.valueOf(getCurrentBigleDisplayEnabled()));

                // The display values go through the clamping display setters, which store the
                // matching index again.
                setCurrentSkewDisplay(getCurrentSkewDisplay());
                setCurrentBigleDisplay(getCurrentBigleDisplay());

                firePropertyChange("isIntegrale" ,null ,Boolean.valueOf(getIsIntegrale()));
            }
        }

        // Re-applying the link flags makes a newly linked source copy its group's values.
        if(M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength()>0)
        {
            // The link setters are called with the values just read, so a set link triggers the
            // copy from the first other linked source.
            setCurrentLinkR(getCurrentLinkR());
            setCurrentLinkS(getCurrentLinkS());
            setCurrentLinkT(getCurrentLinkT());
            setCurrentLinkC(getCurrentLinkC());
            setCurrentLinkSeqRec(getCurrentLinkSeqRec());
            setCurrentLinkSigRec(getCurrentLinkSigRec());

            // Only indices above 0 are re-applied; 0 and negative values are left as they are.
            if(getCurrentSalvoId() > 0) setCurrentSalvoId(getCurrentSalvoId());
            if(getCurrentSequenceId() > 0) setCurrentSequenceId(getCurrentSequenceId());
            if(getCurrentShotId() > 0) setCurrentShotId(getCurrentShotId());
            if(getCurrentSequenceReconsId() > 0) setCurrentSequenceReconsId(getCurrentSequenceReconsId());
            if(getCurrentSignalId() > 0) setCurrentSignalId(getCurrentSignalId());
            if(getCurrentChannelId() > 0) setCurrentChannelId(getCurrentChannelId());
            if(getCurrentSkewId() > 0) setCurrentSkewId(getCurrentSkewId());
            if(getCurrentBigleId() > 0) setCurrentBigleId(getCurrentBigleId());
        }

        // Runs whether or not the chassis has devices.
        updateViewerBuildingApplicationType();
    }

    /**
     * Handles the superclass XML event and, for event id 1, rebuilds the default sources if none
     * were loaded, resets the occurrence counter, makes aliases unique and selects the first
     * source. Any failure is rethrown as a runtime exception.
     */
    public void xmlEvent(XmlEvent xev)
    {
        try
        {
            super.xmlEvent(xev);
            switch(xev.getId())
            {
            case 1:

                // A file without sources gets the default list built from the active setting.
                if(getSourceRsLength() == 0)
                {
                    initialize(M2k.getIhmStatic().getChassis());
                }

                // After loading, new sources start numbering after the highest number found.
                SourceManagerREx.sourceOccNum = getMaxSourcesOccNum() + 1;

                // make duplicate aliases unique by numbering them
                int numCour;
                // Case-insensitive: aliases A, a, A become A, A (2), A (3); the first occurrence
                // keeps its alias.
                int j;
                String aliasCour;
                String aliasSuivantCour;
                for(int i = 0; i < getSourceRsLength(); i++)
                {
                    aliasCour = getSourceRs(i).getAlias();
                    numCour = 2;

                    for(j = i+1; j < getSourceRsLength(); j++)
                    {
                        aliasSuivantCour = getSourceRs(j).getAlias();
                        if(aliasSuivantCour.equalsIgnoreCase(aliasCour))
                        {
                            getSourceRs(j).setAlias(aliasCour + " (" + numCour + ")") ;
                            numCour++;
                        }
                    }
                }
                // Called for its side effect of refilling the combo from the deduplicated aliases.
                getCurrentSourceComboBoxModel();
                setCurrentSource(0);
                break;

            default :

            }
        }
        catch(PropertyVetoException pve)
        {
            throw new AppliRuntimeException(pve);
        }
        catch(Exception e)
        {
            throw new AppliRuntimeException(e);
        }
    }

    /**
     * A new tree model wrapping this manager on every call.
     */
    public DDefaultTreeModel getTreeModel()
    {
        return new DDefaultTreeModel(this);
    }

    public String getTitre()
    {
        return res.getString("sources");
    }

    public static Color getSourceColor(int sourceId)
    {
        return SourceManagerEx.getSourceColor(sourceId);
    }

    /**
     * For each Rafale, gives the digitization length in points, rounded to the nearest integer
     * (511.6 becomes 512), to every source on that salvo; sources whose salvo id matches no Rafale
     * get nothing.
     */
    private void sendAllLongueur(ReglagesUs ra)
    {
        Rafale raf[] = ra.getControle().getControleZones(0).getRafales();

        int nbR = ra.getControle().getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];
        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();
            int longueurPt = Math.round(pg.getLongueurNumerisationPt());

            tabS = getSourceRs();
            for(int numSource=0;numSource<tabS.length;numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)tabS[numSource].setLongueurNum(longueurPt);
            }
        }
    }

    /**
     * For each Rafale, gives the real digitization frequency, rounded, to every source on that
     * salvo, divided by the compression size when compression is active.
     */
    private void sendAllFreqNum(ReglagesUs ra)
    {
        Rafale raf[] = ra.getControle().getControleZones(0).getRafales();

        int nbR = ra.getControle().getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];

        int freqNum;
        int compressionVal;

        boolean compressionActif;

        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();

            freqNum = (int)Math.round(pg.getFrequenceNumReelle());
            compressionActif     = pg.getCompressionActif();
            compressionVal       = pg.getTauxRedresse();
            // The raw rate is mapped by getTaille before use, so the divisor is that size, not the
            // stored rate.
            compressionVal       = ParametresGenerauxEx.getTaille(compressionVal);

            // freqNum and compressionVal are ints, so the division truncates before rounding: 100
            // divided by 8 gives 12.
            if(compressionActif) freqNum = Math.round(freqNum/compressionVal);

            tabS = getSourceRs();
            for(int numSource=0;numSource<tabS.length;numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)tabS[numSource].setFreqNum(freqNum);
            }
        }
    }

    /**
     * Gives each Rafale's digitization delay to every source on that salvo.
     */
    private void sendAllRetardNum(ReglagesUs ra)
    {
        Rafale raf[] = ra.getControle().getControleZones(0).getRafales();

        int nbR = ra.getControle().getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];

        double retard;

        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();
            retard = pg.getRetardNumerisation();

            tabS = getSourceRs();
            for(int numSource=0;numSource<tabS.length;numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)tabS[numSource].setRetardNumerisationBalayage(retard);
            }
        }
    }

    /**
     * Same walk as the delay push, but for any Controle and through the sources' offset-aware
     * update.
     */
    public void updateRetardNumWithOffset(Controle controle)
    {
        Rafale raf[] = controle.getControleZones(0).getRafales();

        int nbR = controle.getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];

        double retard;

        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();
            retard = pg.getRetardNumerisation();

            tabS = getSourceRs();
            for(int numSource=0;numSource<tabS.length;numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)((SourceREx)tabS[numSource]).updateRetardNumWithOffset(retard);
            }
        }
    }

    /**
     * Pushes each Rafale's amplitude range to the sources on that salvo, then aligns the palettes
     * unless a file is being read.
     */
    public void sendAllMinMaxAmplitudeValues(ReglagesUs raUS)
    {
        if(raUS == null)return;

        Rafale raf[] = raUS.getControle().getControleZones(0).getRafales();

        int nbR = raUS.getControle().getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];

        int min,max;

        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();
            min = pg.getMinAmplitudeValue();
            max = pg.getMaxAmplitudeValue();
            tabS = getSourceRs();
            for(int numSource=0;numSource<getSourceRsLength();numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)tabS[numSource].setAmplitudeRange(min,max);
            }
        }
        // Palette updates are skipped while a file is being read.
        if(!M2k.lectureFichierEncours)updatePalettes(raUS);
    }
 


	/**
	 * The same maximum channel length of the active setting goes to every source, whatever its
	 * salvo.
	 */
	private void sendMaxChannelLength(){
		if (getReglagesUsActif() == null)
			return;
		int size = getReglagesUsActif().getMaxChannelLength();
		SourceR[] tabS = getSourceRs();
		if (tabS==null)
			return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			tabS[numSource].setMaxChannelLength(size); 
		}
	}
	/**
	 * Sends each source a "OffsetDisplayAscan" event with null old and new values, as a signal to
	 * recompute that offset.
	 */
	private void sendOffsetDisplayAscan(){
		if (getReglagesUsActif() == null)
			return;
		SourceR[] tabS = getSourceRs();
		if (tabS==null)
			return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			PropertyChangeEvent evt = new PropertyChangeEvent(this,"OffsetDisplayAscan",null,null);
			tabS[numSource].propertyChange(evt);
		}
	}
	
	
    /**
     * Only events whose source is a SourceR are handled: first copied to linked sources, then
     * mirrored into the manager's cursor, then the software DAC gain is reapplied. Other events
     * are ignored; failures become runtime exceptions.
     */
    public void propertyChange(PropertyChangeEvent evt) {

    try {	 
	if(evt.getSource() instanceof SourceR) {
		updateLinkedSources(evt);
	    updateComboValues(evt);
	    udateDacNumSoftGainApres(evt);
		return;
	}
    }
    catch (Exception e){
    		throw new AppliRuntimeException(e);
    	}
    } 

    /**
     * Only for index changes of the current source: reads the control's current post-processing
     * DAC gain and sets it back, so the setter runs again for the new position.
     */
    private void udateDacNumSoftGainApres(PropertyChangeEvent evt) throws PropertyVetoException{
    	SourceR current = getCurrentSourceObject();
    	if (evt.getSource() == current) {
    		String name = evt.getPropertyName();
    		if(name.equals("shotId")||
    				name.equals("sequenceId")||
    				name.equals("sequenceReconsId")||
						name.equals("signalId")||
    				name.equals("channelId")){
				ReglagesUs r = getReglagesUsActif();
				if (r != null) {
    			float g = ((ControleEx)r.getControle()).getCurrentDacNumSoftGainApres();
    			((ControleEx)r.getControle()).setCurrentDacNumSoftGainApres(g);
				}
    		}
    	}
    }


    /**
     * Mirrors index changes of the current source into the manager through the full setters. An
     * event whose old value is not a Number, null included, leaves both values at -1 and is
     * ignored.
     */
    private void updateComboValues(PropertyChangeEvent evt) throws PropertyVetoException{
    	SourceR current = getCurrentSourceObject();
    	if (evt.getSource() == current) {
    		int oldValue = -1;
    		int newValue = -1;
    		if (evt.getOldValue() instanceof Number) {
				if (evt.getOldValue() != null) {
					oldValue = ((Number) evt.getOldValue()).intValue();
				}
				newValue = ((Number) evt.getNewValue()).intValue();
			}
    		// Only shot, sequence, reconstruction sequence, signal and channel are mirrored; salvo
    		// and the double values are not.
    		String name = evt.getPropertyName();
            if (name.equals("shotId")) {
                if (newValue != oldValue) { 
                	setCurrentShotId(newValue);      	
                }
            }
            else if (name.equals("sequenceId")) {
                if (newValue != oldValue) { 
                	setCurrentSequenceId(newValue);
                }
            }   
            else if (name.equals("sequenceReconsId")) {
                if (newValue != oldValue) { 
                	setCurrentSequenceReconsId(newValue);
                }
            }   
            else if (name.equals("signalId")) {
                if (newValue != oldValue) { 
                	setCurrentSignalId(newValue);
                }
            }   
            else if (name.equals("channelId")) {
                if (newValue != oldValue) { 
                	setCurrentChannelId(newValue);
                }
            }
    	}
    }

    /**
     * Copies a change of one source to the other sources that share the matching link. Does
     * nothing during bulk updates or without an active setting, and a source that is not linked
     * for the property changed spreads nothing.
     */
    private void updateLinkedSources(PropertyChangeEvent evt) throws PropertyVetoException{
	SourceR source = (SourceR) evt.getSource();
	String name = evt.getPropertyName();
	
	SourceR tabS[] = getSourceRs();
	
	// During setReglagesUs the sources are updated one by one, so propagation is muted here.
	if(updateEncours)
		return;
	
	//si pas de reglages US actifs ne rien faire :
	if(getReglagesUsActif()==null)
		return;
	
	// Index properties follow one rule: negative values are ignored; a value in the target's range
	// and different from its own is applied; a value out of range or equal to its own is passed to
	// the target's cursor model as the event.
	if(name.equals("shotId")) {
	    if(!source.getLinkedT()) return;
	    for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedT()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				// The new value must be a Number; each target checks it against its own shot
				// count.
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					if( ivalue< tsrc.getShotsLength()) {
						if (ivalue != tsrc.getShotId())
							tsrc.setShotId(ivalue);  
						else
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else{
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("shotDoubleValue")) {
		// Double-valued positions are copied to linked targets without any range check.
		if(!source.getLinkedT()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedT())
				tabS[numSource].setShotDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("signalId")) {
		if(!source.getLinkedSigRec()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedSigRec()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					if( ivalue < tsrc.getShotsRecLength()) {
						if (ivalue != tsrc.getSignalId())
							tsrc.setSignalId(ivalue);
						else
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else{
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("signalDoubleValue")) {
		if(!source.getLinkedSigRec()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedSigRec())
				tabS[numSource].setSignalDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	}
	else if(name.equals("sequenceId")) {
		if(!source.getLinkedS()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedS()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					if( ivalue < tsrc.getSequencesLength()) {
						if (ivalue != tsrc.getSequenceId())
							tsrc.setSequenceId(ivalue);
						else 
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else {
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("sequenceDoubleValue")) {
		if(!source.getLinkedS()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedS())
				tabS[numSource].setSequenceDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("sequenceReconsId")) {
		if(!source.getLinkedSeqRec()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedSeqRec()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					if( ivalue < tsrc.getSequencesRecLength()) {
						if (ivalue != tsrc.getSequenceReconsId())
							tsrc.setSequenceReconsId(ivalue);
						else 
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else {
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("sequenceRecDoubleValue")) {
		if(!source.getLinkedSeqRec()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedSeqRec())
				tabS[numSource].setSequenceRecDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("channelId")) {
		if(!source.getLinkedC()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedC()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					if( ivalue < tsrc.getChannelsLength()) {
						if (ivalue != tsrc.getChannelId())
							tsrc.setChannelId(ivalue);  
						else
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else{
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("channelDoubleValue")) {
		if(!source.getLinkedC()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedC())
				tabS[numSource].setChannelDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	}
	else if(name.equals("salvoId")) {
		if(!source.getLinkedR()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if(tabS[numSource].getLinkedR() && (tabS[numSource]!=source))
				tabS[numSource].setSalvoId(((Number)evt.getNewValue()).intValue());
		}
	} 
	else if(name.equals("salvoDoubleValue")) {
		if(!source.getLinkedR()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if(tabS[numSource].getLinkedR() && (tabS[numSource]!=source))
				tabS[numSource].setSalvoDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("amplitudeDoubleValue")) {
		// Amplitude and depth spread between sources linked on sequence, shot or channel; salvo
		// and reconstruction links do not share them.
		if((!source.getLinkedS()) && (!source.getLinkedT()) && (!source.getLinkedC())) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if(((tabS[numSource].getLinkedS()) || (tabS[numSource].getLinkedT()) || (tabS[numSource].getLinkedC())) && (tabS[numSource]!=source))
				tabS[numSource].setAmplitudeDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("depthDoubleValue")) {
		if((!source.getLinkedS()) && (!source.getLinkedT()) && (!source.getLinkedC())) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if(((tabS[numSource].getLinkedS()) || (tabS[numSource].getLinkedT()) || (tabS[numSource].getLinkedC())) && (tabS[numSource]!=source))
				tabS[numSource].setDepthDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	}      
    }  
    
        
    /**
     * Keeps numOcc at least as high as any "Manager_" suffix seen: "Manager_7" with numOcc 3 sets
     * it to 7, and any other name increments it.
     */
    @Override
	public void setName(String n) throws PropertyVetoException{
	    if( n!=null && (n.startsWith("Manager_")) ) {
			// A "Manager_" name with a non-numeric suffix throws NumberFormatException before the
			// name is stored.
			int numO = Integer.parseInt(n.substring("Manager_".length()));
			if(numO>numOcc) numOcc = numO;
	    }   
	    else
			numOcc++;
		super.setName(n);
    }

    /**
     * Identity search; -1 when the source is not in the list.
     */
    private int getSourceId(SourceR s) {
    	for (int i=0; i<getSourceRsLength(); i++) {
    		if (getSourceRs(i) == s)
    			return i;
    	}
    	return -1;
    }

    /**
     * Parses the integer after the first occurrence of the source word: the word followed by 12
     * gives 12; a missing word or a non-numeric tail gives -1.
     */
    public static int getSourceId (String str) {
		int indexOf = str.indexOf(sourceKeyWord);
		if (indexOf < 0) 
			return -1;
		String s = str.substring(indexOf+sourceKeyWord.length());
		try {
			int id = Integer.parseInt(s);
			return id;
		}
		catch (NumberFormatException e) {
			return -1;
		}
    }

    /**
     * Replaces the source list, moving this listener from the old sources to the new ones and
     * dropping any all-salvoes source that is not last. The call is ignored while a data file is
     * read, and while the main component is hidden unless s is null or obligeSetSource is set.
     */
    public void setSourceRs(SourceR s[]) throws PropertyVetoException
    {
		try{
	    if (M2k.lectureFichierDataEncours) {
	    	return;
	    }
	    
    // Under the API-loaded mode the array is stored as given, with no listener or filtering work.
    if (ApplicationProperty.loadedThroughAPI) {
		super.setSourceRs(s);
		return;
    }

    	if (!M2k.getVisibleMainComponent() && s!=null && !obligeSetSource) 
	    	return;

	// Listeners are removed from the old array before the new one is processed, so replaced
	// sources stop reporting.
	SourceR [] oldS = getSourceRs();
	if (oldS != null) {
	    for(int i=0; i<oldS.length; i++) {
                oldS[i].removePropertyChangeListener(this);
	    }
	}
    // Sources are initialized only when an active setting exists to initialize from.
    if(s!=null){
    	if(getReglagesUsActif()!=null){
    		for(int i=0; i<s.length; i++)
    			((SourceREx)s[i]).init();
    	}
    }
    if (s!=null) {	
    	for(int i=0;i<s.length;i++){
    		s[i].addPropertyChangeListener(this);
    	}
    }

    ArrayList list= null;
    if (s!=null) {
	    list=new ArrayList();
	    for(int i=0;i<s.length;i++){
	    	if(!(i<s.length-1 && s[i].getSourceIntegraleAllSalvoes())){
	    		list.add(s[i]);
	    	}
	    }
    }
    // The superclass setter is skipped when the same array instance is already stored.
    if (list!=null && list.size() !=s.length) {
    	SourceR[] newSrcs = new SourceR[list.size()];
    	newSrcs=(SourceR[])list.toArray(newSrcs);
		super.setSourceRs(newSrcs);
    }
    else if (getSourceRs() != s) {
    	super.setSourceRs(s);
    }
    
    // A current index at or beyond the new length falls back to 0.
    if(getSourceRsLength() <= getCurrentSource())
    	setCurrentSource(0);
    else if(getSourceRsLength()==0)
    	setCurrentSource(-1);
	} catch (AppliException ae){
		throw new AppliRuntimeException(ae);
	}
    }	
    
    /**
     * Runs once per manager; the check on addIcon means a missing add icon makes each later call
     * try again.
     */
    private void loadIcons() {
    	if (addIcon != null)
    		return;
		URL url;
		ClassLoader cl = (this.getClass()).getClassLoader();
    	String resourcePath = "fr/callarex/images/";

		url = cl.getResource(resourcePath+"srcAdd.gif");
		if(url != null) {addIcon = new ImageIcon(url);}		    
		url = cl.getResource(resourcePath+"srcRemove.gif");
		if(url != null) {removeIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"removeViewer.gif");
		if(url != null) {resetIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"viewers2.png");
		if(url != null) {viewersIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"applicationTypeLinear.png");
		if(url != null) {applicationTypeLinearIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"applicationTypeAngular.png");
		if(url != null) {applicationTypeAngularIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"applicationTypeLinearImposed.png");
		if(url != null) {applicationTypeLinearImposedIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"applicationTypeAngularImposed.png");
		if(url != null) {applicationTypeAngularImposedIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"feu_bleu.gif");
		if(url != null) {centrageCfIconBleu = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"feu_rouge.gif");
		if(url != null) {centrageCfIconRouge = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"redball.gif");
		if(url != null) {zoomCfIconRouge = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"greenball.gif");
		if(url != null) {zoomCfIconVert = new ImageIcon(url);}
    }
    
    /**
     * Number parsed from the current source's name, or -1 when there is no current source or the
     * name does not parse.
     */
    public int getCurrentSourceOccNumber() {
    	SourceR s = getCurrentSourceObject();
    	if (s != null)
    		return getSourceId(s.getName());
    	return -1;
    }

	/**
	 * Returns -1 when there is no current source object, even if the list is not empty; otherwise
	 * the highest occurrence number.
	 */
	private int getMaxSourcesOccNum() {
		int maxNum = -1;
		int srcNum = -1;
    	SourceR s = getCurrentSourceObject();
    	if (s != null) {
			for (int i=0; i<getSourceRsLength(); i++) {
				srcNum = ((SourceREx)getSourceRs(i)).getOccNum();
				maxNum = Math.max(maxNum,srcNum);
			}
    	}
    	return maxNum;
    }
    
    /**
     * Sets the shared counter one above the highest occurrence number, or to 0 when
     * getMaxSourcesOccNum gives -1.
     */
    public void updateSourceOccNum() {
		int maxCour = getMaxSourcesOccNum();
    	sourceOccNum = maxCour + 1;
    }
    
    /**
     * Lets every source reload from the active setting with linked propagation muted, clamps the
     * indices, recomputes the viewer type and drops the alarm managers so they rebind to the new
     * control.
     */
    public void setReglagesUs()throws PropertyVetoException {
	
		int nbSource = getSourceRsLength();
		SourceR [] tabS = getSourceRs();
		updateEncours=true;
		for(int source = 0; source < nbSource; source ++) {
		    ((SourceREx)tabS[source]).setReglagesUs();
		}
		updateEncours=true;
		// verifyCurrent runs while updateEncours is still true; it is cleared only afterwards.
		verifyCurrent();
		updateEncours=false;
		updateViewerBuildingApplicationType();
		// The thickness, defect and TTL managers are kept; only the two alarm managers are dropped
		// here.
		alarmSoftStateManager = null;
		alarmInstrumentedStateManager = null;
    }

  /**
   * Brings the manager's indices and every source's indices back inside the active setting. Does
   * nothing when the main component is hidden or no setting is active.
   */
  public void verifyCurrent() throws PropertyVetoException {
    if(M2k.getVisibleMainComponent()==false) return;
    ReglagesUs reglage = this.getReglagesUsActif();
    if(reglage==null) return;

    int nbSource = this.getSourceRsLength();
    int nbRaf = reglage.getControle().getControleZones(0).getRafalesLength();
    // Clamping follows the hierarchy salvo, sequence, shot, channel; each level is read after the
    // previous one may have been reset, so the next lookups stay in range.
    if(super.getCurrentSalvoId() >= nbRaf)
      setCurrentSalvoId(0);
      
    Rafale r = reglage.getControle().getControleZones(0).getRafales(
        super.getCurrentSalvoId());

    if(super.getCurrentSequenceId() >= r.getSequencesLength())
      setCurrentSequenceId(0);

    Sequence seq = r.getSequences(super.getCurrentSequenceId());
    
    if(super.getCurrentShotId() >= seq.getTirsLength())
      setCurrentShotId(0);

    Tir t = seq.getTirs(super.getCurrentShotId());
    // The check uses greater-than, so a channel equal to the pulse width count is kept: with 4
    // entries channel 4 stays and 5 goes to 0.
    if(super.getCurrentChannelId() > t.getEmission().getLargeurPulsesLength()){
      setCurrentChannelId(0);
    }
    
    // Applied after the range check, so a channel reset to 0 on a TFM Rafale ends up as 1.
    if((((RafaleEx)r).isTFM() == true) && (getCurrentChannelId() == 0))
    {
        // En mode TFM, la voie courante ne peut pas etre la voie 0.
        setCurrentChannelId(1);
    }
    

    // With multiple reconstruction, out-of-range or negative reconstruction indices go to 0;
    // otherwise both are forced to -3 through the superclass, without side effects.
    if(r.getParametresGeneraux().getIsReconstructionMultiple() == true) {
      if((super.getCurrentSequenceReconsId() >= t.getReception().getReconstruction()
          .getSequenceReconstructionsLength())
          || (super.getCurrentSequenceReconsId() <0))
        setCurrentSequenceReconsId(0);

      if((super.getCurrentSignalId() >= t.getReception().getReconstruction()
          .getSequenceReconstructions(super.getCurrentSequenceReconsId())
          .getSignalsLength())
          || (super.getCurrentSignalId() <0))
        setCurrentSignalId(0);
    }
    else {
      // Only written when different, avoiding needless property events.
      if(super.getCurrentSequenceReconsId() != -3)
        super.setCurrentSequenceReconsId(-3);
      if(super.getCurrentSignalId() != -3)
        super.setCurrentSignalId(-3);
    }
    
    // Each source is clamped against its own salvo, which itself is clamped to the last Rafale
    // rather than to 0: with three Rafales, salvo 5 becomes 2.
    for(int source=0; source<nbSource; source++) {
      SourceR s = getSourceRs(source);
      int  numR = s.getSalvoId();
      if(numR >= nbRaf) {
        numR = nbRaf - 1;
        s.setSalvoId(numR);
      }
      r = reglage.getControle().getControleZones(0).getRafales(numR);

      if(s.getSequenceId() >= r.getSequencesLength())
        s.setSequenceId(0);
      
      seq = r.getSequences(s.getSequenceId());
      if(s.getShotId() >= seq.getTirsLength())
        s.setShotId(0);
      
      t = seq.getTirs(s.getShotId());
      // Same greater-than rule as for the manager's channel; sources get no TFM substitution here.
      if(s.getChannelId() > t.getEmission().getLargeurPulsesLength())
        s.setChannelId(0);
      
      // The manager's negative indices also reset the source's reconstruction values to 0.
      if(r.getParametresGeneraux().getIsReconstructionMultiple() == true) {
        if((s.getSequenceReconsId() >= t.getReception().getReconstruction()
            .getSequenceReconstructionsLength())
            || (super.getCurrentSequenceReconsId() <0)
            || (s.getSequenceReconsId() <0))
          s.setSequenceReconsId(0);
        
        if((s.getSignalId() >= t.getReception().getReconstruction()
            .getSequenceReconstructions(s.getSequenceReconsId()).getSignalsLength())
            || (super.getCurrentSignalId() <0)
            || (s.getSignalId() <0))
          s.setSignalId(0);
      }
      else {
        if(s.getSequenceReconsId() != -3)
          s.setSequenceReconsId(-3);
        if(s.getSignalId() != -3)
          s.setSignalId(-3);
      }
      
      // parcourir les modeles source pour mettre à jour le numero de model 
      int nbModelSource = s.getModelSourceRsLength();
      // The salvo is looked up again per model so each model sees the salvo just clamped.
      for (int modelSource = 0; modelSource < nbModelSource; modelSource++) {
        ModelSourceREx m = (ModelSourceREx)s.getModelSourceRs(modelSource);
        r = reglage.getControle().getControleZones(0).getRafales(s.getSalvoId());
        boolean recMul = r.getParametresGeneraux().getIsReconstructionMultiple();
        boolean postBuildMixed = ((SourceREx)s).isPostbuildMixed();
        m.updateModelIfReconstruction(recMul,postBuildMixed);
      }
    }
  }

  /**
   * Obtenir l'action pour ouvrir source et graphe.
   * @return l'action pour ouvrir source et graphe.
   */
  public DAbstractAction getOpenGraphAndSourceAction() {
    // Returns a fresh action each time, separate from the one held in openGraphAndSourceAction.
    return new OpenGraphAndSourceAction();
  }

  ///////////////////////////////////////////////////////////////////////
  /**
   * Action pour ouvrir source et graphe.
   */
  private class OpenGraphAndSourceAction extends DAbstractAction {

    /**
     * Constructeur.
     */
    OpenGraphAndSourceAction() {

      // To have icon defined by image
      ClassLoader cl = this.getClass().getClassLoader();
      // Icon only; the action has no tooltip text.
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "Open24.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      putValue(Action.SMALL_ICON, icone);

    }

    /**
     * Executer action.
     */
    protected void doActionPerformed(ActionEvent e) {
      
      // Savoir si acquisition en cours
      boolean started = DataDownloadAdapter.getInstance().isStarted();
      // Asks for a view file under the data directory's desk/settingViews folder, loads the
      // sources saved next to it, replaces the current list, then restores the palettes and the
      // view layout; acquisition and redraw resume in the finally block.
      try {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        if(started) DataDownloadAdapter.getInstance().stop();
        
        // Loops until an existing file is chosen; cancelling the chooser or declining the retry
        // returns, and the finally block still restarts acquisition.
        boolean continuer=true;
        DFile file = null;
        while(continuer) {
          continuer=false;
          M2k m;
           m = (M2k) ApplicationServeur.getApplication();
          
          // Both folders are created when missing so the chooser opens at a valid location.
          String dataDir = m.getDataDir() + "/desk";
          file = new DFile(dataDir);
          if(!file.exists()){
            file.mkdir();
          }
          dataDir = dataDir + "/settingViews";
          file = new DFile(dataDir);
          if(!file.exists()){
            file.mkdir();
          }
          DJFileChooser.directoryShowFlag = true;
          String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir,
                                                                                  "xml",
                                                                                  "m2m",
                                                                                  res.getString("open"),
                                                                                  null,
                                                                                  null,
                                                                                  null,
                                                                                  res.getString("open"),
                                                                                  false);
          // A null path means the chooser was cancelled.
          if(xmlFileFullPath==null) return;
          // A missing .xml extension is added: choosing "view1" opens "view1.xml".
          xmlFileFullPath = DFile.addExtension(xmlFileFullPath,"xml");
          file = new DFile(xmlFileFullPath);
          // On a missing file, OK shows the chooser again and anything else returns.
          if(!file.exists()){
            int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(),
                                                    res.getString("fileNotFound"),
                                                    "Question",
                                                    JOptionPane.OK_CANCEL_OPTION);
            if(ok == JOptionPane.OK_OPTION) continuer=true;
            else return;
          }

        }
        
        // Reception des sources	
        SourceManagerR s = openSourceManagerFromFile(file);

        // The editor belongs to Rafale 0's parameters; without an active setting it stays null and
        // the view layout is not reopened.
        ReglagesUs ractifUS = getReglagesUsActif();
        ParametresGEditor pUS = null;
        if(ractifUS != null) {
          Rafale rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);
          pUS = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).getCurrentComponentEditor();
        }
        // A null result (no companion folder or file) skips the source replacement, but the
        // palette and layout steps still run.
        if(s!=null){
          try {
            if(pUS != null) {
              pUS.unplugInfobus();
            }
            
            // Clamps the loaded sources' indices to the active setting before they are installed.
            verifyDataRange(s);
            
            SourceR[] srUS = s.getSourceRs();
            
            if(srUS != null) {
              // Clearing first detaches this listener from the old sources, so the new array is
              // installed through the full path.
              setSourceRs(null);
              setSourceRs(srUS);
              // The new sources reload from the active setting with propagation muted.
              setReglagesUs();
            }
            
            firePropertyChange("currentSourceModel", null, getCurrentSourceComboBoxModel());
            SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(SourceManagerREx.this,
                                                                       "treeNode",
                                                                       null,
                                                                       getTreeNode());
            // The first loaded source becomes current.
            setCurrentSource(0);

          }
          finally {
            // Actions are refreshed and the editor plugged back in even when the replacement
            // fails.
            updateActions();
            if(pUS != null) {
              pUS.plugInfobus();
            }
          }
          
        }
        
        // Fichier gradientPalette.xml
        String dir = file.getParent();
        // For ".../settingViews/view1.xml" the palette file is
        // ".../settingViews/view1_files/gradientPalette.xml"; it is applied only when present.
        String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
        dir = dir + "/" + sousDir + "_files";
        String gradienPaletteXml = dir + "/gradientPalette.xml";
        File gpFile = new File(gradienPaletteXml);
        if(gpFile.exists()==true){
          ManagerGradientPaletteEx.setSettingColorMapsFromXml(gradienPaletteXml,false);
        }
        
        // Affichage des vues
        if(pUS!=null) pUS.openDisplayFileXml(file);

      }
      catch(Exception exc) {
        new AppliException(exc).process();
      }
      finally {        
        try {
          // update() before start() so acquisition resumes with the reloaded setting.
          if(started) {
            DataDownloadAdapter.getInstance().update();
            DataDownloadAdapter.getInstance().start();
          }
        }
        catch(Exception ez) {
          new AppliException(ez).process();
        }
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
      }
    }
  }
  
  /**
   * Reads a SourceManagerR from the folder saved next to a view file: "view1.xml" maps to
   * "view1_files/view1.xml" in the same directory. Returns null when the folder or the file is
   * missing.
   */
  public static SourceManagerR openSourceManagerFromFile(File file) throws AppliError{
    SourceManagerR s = null;
    // Répertoire d'enregistrement
    String dir = file.getParent();
    String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
    dir = dir + "/" + sousDir + "_files";

    // The parameter is reused for the folder and then the inner file.
    file = new DFile(dir);
    if(file.exists()) {
      dir = dir + "/" + sousDir + ".xml";
      file = new DFile(dir);
      if(file.exists()) {
        // A fresh class loader and reader per call; the document's root must be a SourceManagerR
        // or the cast fails.
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader read = new XmlReader(classLoader);
        s = (SourceManagerR)read.read(file.getAbsolutePath());
      }
    }
    return s;
  }

  /**
   * Obtenir l'action pour enregistrer source et graphe.
   * @return l'action pour enregistrer source et graphe.
   */
  public DAbstractAction getSaveGraphAndSourceAction() {
    return new SaveGraphAndSourceAction();
  }

  ///////////////////////////////////////////////////////////////////////
  /**
   * Action pour Enregistrer source et graphe.
   */
  private class SaveGraphAndSourceAction extends DAbstractAction {

    /**
     * Constructeur.
     */
    SaveGraphAndSourceAction() {

      // To have icon defined by image
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "Save24.gif");
      ImageIcon icone = null;

      icone = new ImageIcon(url);
      putValue(Action.SMALL_ICON, icone);
    }

    /**
     * Executer action.
     */
    protected void doActionPerformed(ActionEvent e) {
      // Savoir si acquisition en cours
      boolean started = DataDownloadAdapter.getInstance().isStarted();
      // Pauses redraw and acquisition around saveDeskAndSource, asking for the file through the
      // chooser; failures are reported.
      try {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        if(started) DataDownloadAdapter.getInstance().stop();
        // null makes saveDeskAndSource show the file chooser.
        saveDeskAndSource(null);
      }
      catch(Exception exc) {
        new AppliException(exc).process();
      }
      finally {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
        try {
          if(started) DataDownloadAdapter.getInstance().start();
        }
        catch(Exception ez) {
          new AppliException(ez).process();
        }
      }
    }
  }

  /**
   * Toggles the margins of every 2D view in the editor's split panels; the icon and tooltip show
   * the next action, so with margins visible the "off" icon is shown.
   */
  private class FullScreenAction extends DAbstractAction{
    /** Visibilite des marges. */
    private boolean margins = true;
    
    /**
     * The icon is set from the initial state, margins visible.
     */
    public FullScreenAction(){
      update();
    }
    
    /**
     * Execution de l'action.
     */
    protected void doActionPerformed(ActionEvent e) {
      try{
        // Without an active setting the click changes nothing, and the finally block still
        // refreshes the icon.
        if(getReglagesUsActif()==null) return;
        Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0)
          .getRafales(0);
        ParametresGEditor p = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).
                              getCurrentComponentEditor();
        if(p!=null){
          DndDivisiblePanel d = p.getDndDivisiblePanel();
          // The flag changes only when an editor exists, so icon and views stay in agreement.
          margins = !margins;
          setMarge(d, margins);
        }
      }
      catch(Exception exc){
        new AppliException(exc).process();
      }
      finally{
        update();
      }
    }
  
    /**
     * Positionner la visibilite des marges.
     * @param d divisible panel.
     * @param marge true si marge visible.
     */
    private void setMarge(DndDivisiblePanel d, boolean marge) {
      // Recurses into both halves of each split, reaching every nested 2D view.
      if(d.getPanelLeftOrTop()!=null) setMarge(d.getPanelLeftOrTop(), marge);
      if(d.getPanelRightOrBottom()!=null) setMarge(d.getPanelRightOrBottom(), marge);
      if(d.getComponentCenter()!=null && 
         d.getComponentCenter() instanceof DPanelView2D_M2K){
        DPanelView2D_M2K panel = (DPanelView2D_M2K)d.getComponentCenter();
        panel.setMargins(marge);
      }
    }

    /**
     * Metre a jour.
     */
    private void update() {
      String icon = null;
      String toolTipKey = null;
      // Shows the action a click will perform: visible margins show the "off" icon.
      if(margins == true) {
        icon = "toolsMarginsOff.png";
        toolTipKey = "toolsMarginsOffToolTip";
      }
      else {
        icon = "toolsMarginsOn.png";
        toolTipKey = "toolsMarginsOnToolTip";
      }
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + icon);
      putValue(Action.SMALL_ICON, new ImageIcon(url));
      putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
    }
    
  }

  /**
   * Saves the view layout, the palettes and the source list. With null, a chooser picks the file
   * and overwriting needs confirmation; with a directory, "viewersR.xml" is written inside it. The
   * palette and source files go into a folder named after the view file plus "_files".
   */
  public void saveDeskAndSource(File file) throws Exception{
    boolean save=true;
    // Chooser path; a cancelled chooser returns without writing.
    if(file == null) {
      M2k m;
      m = (M2k) ApplicationServeur.getApplication();
      
      String dataDir = m.getDataDir() + "/desk";
      file = new DFile(dataDir);
      if(!file.exists()){
        file.mkdir();
      }
      dataDir = dataDir + "/settingViews";
      file = new DFile(dataDir);
      if(!file.exists()){
        file.mkdir();
      }
      // Sets the chooser's shared static flag before opening it.
      DJFileChooser.directoryShowFlag = true;
      String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir,
                                                                              "xml",
                                                                              "m2m",
                                                                              res.getString("enregistrer_sous"),
                                                                              null,
                                                                              null,
                                                                              null,
                                                                              res.getString("enregistrer_sous"),
                                                                              false);
      if(xmlFileFullPath==null) return;
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath,"xml");
      file = new DFile(xmlFileFullPath);
      // Declining the overwrite only clears the save flag; nothing is written.
      if(file.exists()){
        int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(),
                                                res.getString("confirmation_save"),
                                                "Confirmation",
                                                JOptionPane.OK_CANCEL_OPTION);
        if(ok == JOptionPane.OK_OPTION) save = true;
        else save = false;
      }
    }
    else{
      // Nom du fichier
      String dir = file.getAbsolutePath();
      // For "/tmp/x", the view file is "/tmp/x/viewersR.xml" and the folder is
      // "/tmp/x/viewersR_files".
      dir = dir + "/viewersR.xml";
      file = new File(dir);
    }
    // The view layout is saved only when an active setting and an editor exist; the palette and
    // source files are written regardless.
    if(save) {
      // enregistrer le setting des vues
      if(getReglagesUsActif()!=null){
        Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0)
        .getRafales(0);
        ParametresGEditor p = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).
                              getCurrentComponentEditor();
        if(p!=null){
          p.saveDisplayFileXml(file);
        }
      }
      // Répertoire d'enregistrement
      String dir = file.getParent();
      String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
      dir = dir + "/" + sousDir + "_files";
      file = new DFile(dir);
      // The companion folder is created when missing.
      if(file.exists() == false) {
        file.mkdir();
      }
      // Enregistrer la gradient palette
      ManagerGradientPaletteEx.saveRootManagerGradientPalette(dir+"/gradientPalette.xml");
      // The palette is written before the source list.
      Trace.logDetail("fichier GradientPalette enregistr\u00e9");
      // enregistrer le setting des sources (dans le répertoire)
      dir = dir + "/" + sousDir + ".xml";
      // The source list file shares the view file's base name: "view1.xml" gets
      // "view1_files/view1.xml".
      file = new DFile(dir);
      XmlClassLoader classLoader = new XmlClassLoader();
      // The DTD is parsed so the writer can map this manager to XML.
      classLoader.parseDtd(SourcemanagerrFactory.getDtdPublicId(), SourcemanagerrFactory.getDtdName());
      XmlWriter writer = new XmlWriter(classLoader);
      writer.write(this, file.getAbsolutePath());
    }
  }

  /**
   * Destroys the source before the superclass removes it from the list.
   */
  public void removeSourceRs(int indx) throws AppliError, PropertyVetoException {
    SourceREx sourceR = (SourceREx)getSourceRs(indx);
    // Runs before removal, while the source is still in the list.
    sourceR.destroy();
    super.removeSourceRs(indx);
  }

  /**
   * Opens the report data editor and hides the dialog the triggering component sits in; enabled
   * when the custom-table save option is set and a custom table path exists.
   */
  public class CustomTableAction extends DAbstractAction{

    /**
     * Constructeur
     */
    CustomTableAction() {
      // Only the icon and command key are set; there is no tooltip.
      update();
    }

    /**
     * Update action
     */
    private void update() {
        // To have icon defined by image
        ClassLoader cl = this.getClass().getClassLoader();
        String resourcePath = "fr/callarex/images/";
        URL url = cl.getResource(resourcePath+"custom_table.png");
        putValue(Action.SMALL_ICON, new ImageIcon(url));
        putValue(Action.ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
    }

    /**
     * Execution de l'action
     */
    protected void doActionPerformed(ActionEvent e) {
      // Relies on the application data being an M2kDataEx.
      M2kDataEx data = (M2kDataEx) M2kData.getM2kData(SourceManagerREx.this);
      // Masquer la boite de dialogue contenant le composant source
      Container source;
      // Walks up from the clicked component to the first JDialog; when none is found nothing is
      // hidden.
      source = (JComponent) e.getSource();
      while(!(source instanceof JDialog) && source != null){
        source = source.getParent();
      }
      if(source != null){
        source.setVisible(false);
      }
      // With report data the editor is shown after refreshing it; otherwise an error dialog is
      // shown.
      if(data.getReportData() != null){
        data.getReportData().update();
        ReportDataEditor.showEditor(data.getReportData(),null);
      }else{
        MJOptionPane.showMessageDialog(null, res.getString("no_file_select"),res.getString("Error"),JOptionPane.ERROR_MESSAGE);
      }
      
    }
    
    public void updateEnable(){
      setEnabled(isEnabled());
    }
    
    /**
     * Both the option and a non-null path are required.
     */
    public boolean isEnabled() {
      return(M2k.getOptions().getIhmOptions().getSaveAcquiWithCustomTable() &&
             M2k.getOptions().getPaths().getCustomTablePath()!=null);
    }

    
  }

  /**
   * Toggles the title banner of every view in the editor's split panels; the icon and tooltip show
   * what the next click does.
   */
  private class ShowHideBannerAction extends DAbstractAction {
    /** Visibilite de la banniere. */
    boolean show = true;

    /**
     * Constructeur
     */
    ShowHideBannerAction() {
      // Initial state shows the banner, so the "off" icon is used.
      update();
    }

    /**
     * Update action
     */
    private void update() {
      String icon = null;
      String toolTipKey = null;
      // A visible banner shows the "off" icon and tooltip.
      if(show == true) {
        icon = "bannerOff.png";
        toolTipKey = "bannerOffToolTip";
      }
      else {
        icon = "bannerOn.png";
        toolTipKey = "bannerOnToolTip";
      }
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + icon);
      putValue(Action.SMALL_ICON, new ImageIcon(url));
      putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
    }

    /**
     * Execution de l'action
     */
    protected void doActionPerformed(ActionEvent e) {
      // Without an active setting or editor the state stays the same; the icon is refreshed in any
      // case.
      try {
        if(getReglagesUsActif() == null) return;
        Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0)
                         .getRafales(0);
        ParametresGEditor p = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).
                              getCurrentComponentEditor();
        if(p != null) {
          DndDivisiblePanel panel = p.getDndDivisiblePanel();
          // The flag flips only when an editor exists to apply it.
          show = !show;
          setBannerVisible(panel, show);
        }
      }
      catch(Exception exc) {
        new AppliException(exc).process();
      }
      finally {
        update();
      }
    }

    /**
     * Rendre la banniere visible.
     * @param panel divisible panel.
     * @param b visible ou non.
     */
    private void setBannerVisible(DndDivisiblePanel panel, boolean b) {
      // Recurses into both halves; only PanelView_M2K centres react.
      if(panel.getPanelLeftOrTop() != null){
        setBannerVisible(panel.getPanelLeftOrTop(), b);
      }
      if(panel.getPanelRightOrBottom() != null) {
        setBannerVisible(panel.getPanelRightOrBottom(), b);
      }
      if((panel.getComponentCenter() != null) &&
          (panel.getComponentCenter() instanceof PanelView_M2K)) {
        PanelView_M2K cc = (PanelView_M2K)panel.getComponentCenter();
        cc.setPanTitreVisible(b);
      }
    }
  }

  /**
   * Switches the viewer build type between the two values for the current source, but only while
   * the active control imposes no type for the salvo.
   */
  private class SelectViewerBuildingApplicationType extends DAbstractAction
  {
    SelectViewerBuildingApplicationType()
    {
      loadIcons();
      putValue("ShortDescription", res.getString("selectViewerBuildingApplicationTypeToolTip"));
      putValue("ActionCommandKey", SourceManagerREx.this.toString());
    }

    /**
     * Disabled when there is no current source or the current one is the all-salvoes source.
     */
    public boolean isEnabled()
    {
      SourceREx source = getCurrentSourceObject();
      if (source != null && !source.getSourceIntegraleAllSalvoes())
        return true;
      else
        return false;
    }

    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        // Requires an active setting; the control's type for the current salvo decides whether the
        // user may choose.
        ReglagesUs r = getReglagesUsActif();
        int applicationType = ((ControleEx) r.getControle()).getApplicationType(getCurrentSalvoId());
        // Any value other than -1 means the control imposes a type, so the click does nothing.
        if (applicationType != -1)
          return;
        // Types other than 0 and 1 raise an IllegalStateException.
        int type = getViewerBuildingApplicationType();
        // 0 : linéaire, 1 : angulaire
        if (type == 0)
        {
          setViewerBuildingApplicationType(1);
        }
        else if (type == 1)
        {
          setViewerBuildingApplicationType(0);
        }
        else
          throw new IllegalStateException("unexpected viewer building application type : " + type);
      }
      catch (PropertyVetoException pve)
      {
        new AppliException(pve).process();
      }
    }

    /**
     * Picks the plain icon when the user may choose and the "imposed" variant when the control
     * fixes the type; unexpected types throw.
     */
    private void updateIcon()
    {
      int type = getViewerBuildingApplicationType();

      ReglagesUs r = getReglagesUsActif();
      int applicationType = ((ControleEx) r.getControle()).getApplicationType(getCurrentSalvoId());

      // -1 from the control means the user may choose.
      if (applicationType == -1)
      {
        if (type == 0)
          putValue("SmallIcon", applicationTypeLinearIcon);
        else if (type == 1)
          putValue("SmallIcon", applicationTypeAngularIcon);
        else
          throw new IllegalStateException("unexpected viewer building application type : " + type);
      }
      else
      {
        if (type == 0)
          putValue("SmallIcon", applicationTypeLinearImposedIcon);
        else if (type == 1)
          putValue("SmallIcon", applicationTypeAngularImposedIcon);
        else
          throw new IllegalStateException("unexpected viewer building application type : " + type);
      }
    }
  }

  /**
   * Decides the viewer build type of the current source: its own stored type first, then the
   * control's type for the salvo, and otherwise a guess from the acquisition shape. Returns
   * without change when there is no setting or no current salvo.
   */
  private void updateViewerBuildingApplicationType() throws PropertyVetoException
  {
    ReglagesUs r = getReglagesUsActif();
    if (r == null)
      return;
    int salv = getCurrentSalvoId();
    if (salv < 0)
      return;

    // A current source must exist when the salvo is valid; its stored type takes priority.
    SourceR s = getCurrentSourceObject();
    int applicationType = s.getViewerBuildingApplicationType();

    // A negative stored type means the source has none, so the control's type is tried next.
    if (applicationType < 0)
      applicationType = ((ControleEx) r.getControle()).getApplicationType(getCurrentSalvoId());

    // With neither set, the type is derived from shot and sequence counts of the current Rafale.
    if (applicationType < 0)
    {
      Rafale raf = ((ControleEx) r.getControle()).getControleZones(0).getRafales(getCurrentSalvoId());
      int nbSequences = raf.getSequencesLength();
      int nbTirs = raf.getSequences(0).getTirsLength();
      // With multiple reconstruction, the larger of the acquired and reconstructed counts is used
      // for each dimension.
      if(raf.getParametresGeneraux().getIsReconstructionMultiple())
      {
        Reconstruction rec = raf.getSequences(0).getTirs(0).getReception().getReconstruction();
        int nbSequencesRec = rec.getSequenceReconstructionsLength();
        int nbTirsRec = rec.getSequenceReconstructions(0).getSignalsLength();
        if (nbSequencesRec > nbSequences)
          nbSequences = nbSequencesRec;
        if (nbTirsRec > nbTirs)
          nbTirs = nbTirsRec;
      }
      // Plus de 5 tirs par séquence : angulaire, sinon linéaire.
      if (nbTirs / nbSequences > 5)
        applicationType = 1;
      else
        applicationType = 0;
    }
    // setViewerBuildingApplicationType also stores the result on the source and refreshes the
    // toggle's icon.
    setViewerBuildingApplicationType(applicationType);
  }

  /**
   * Resolves a negative type to the source's stored type, or to 0, then writes it on the source
   * when different and on the superclass; the toggle icon is refreshed only for an attached
   * manager.
   */
  public void setViewerBuildingApplicationType(int type) throws PropertyVetoException
  {
    SourceR s = getCurrentSourceObject();
    if(s == null)
    {
      if (type < 0)
        type = 0;
    }
    else
    {
      // The source is written only when its value differs, avoiding redundant events.
      int srcApplicationType = s.getViewerBuildingApplicationType();
      if (type < 0)
      {
        if (srcApplicationType < 0)
          type = 0;
        else
          type = srcApplicationType;
      }
      if (srcApplicationType != type)
        s.setViewerBuildingApplicationType(type);
    }
    // The superclass always receives the resolved value, even without a current source.
    super.setViewerBuildingApplicationType(type);
    if (getTreeNode().getParent() != null)
      selectViewerBuildingApplicationType.updateIcon();
  }

  /**
   * Applies a zoom event to all 2D views of the editor's panels; with the "all salvoes" option on,
   * the salvo is replaced by -1 before dispatch.
   */
  public void applyZoom(int salvoId, PropertyChangeEvent evt)
  {
    try
    {
      if (getReglagesUsActif() == null)
        return;
      // The editor lives on Rafale 0's parameters whichever salvo is zoomed.
      Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0).getRafales(0);
      ParametresGEditor p = ((ParametresGenerauxEx) rafCour.getParametresGeneraux()).getCurrentComponentEditor();
      if (p != null)
      {
        DndDivisiblePanel d = p.getDndDivisiblePanel();
        // Appliquer le zoom à toutes les salves.
        if(applyZoomToAllSalvoes)
          salvoId = -1;
        applyZoom(d, salvoId, evt);
      }
    }
    catch (AppliException e)
    {
      e.process();
    }
  }

  /**
   * Adds a gate to Rafale numRaf with acquisition paused; false when no setting is active, the
   * index is out of range or the gate limit is reached. The gate table is refreshed even when
   * nothing was added.
   */
  public boolean addNewPorteInRafale(int numRaf, int mode, int synchroGate) throws Exception
  {
    ReglagesUs reglageCour = getReglagesUsActif();
    if (reglageCour == null)
      return false;

    // Negative or too-large indices return false before acquisition is touched.
    int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
    if (numRaf < 0 || numRaf >= nbRaf)
      return false;

    Rafale[] raf = reglageCour.getControle().getControleZones(0).getRafales();
    boolean started = DataDownloadAdapter.getInstance().isStarted();
    boolean added = false;
    try
    {
      // Only acquisition is paused here, not redraw.
      if (started)
        DataDownloadAdapter.getInstance().stop();
      added = addPorteInRafale(raf[numRaf], mode, synchroGate);
    }
    finally
    {
      if (started)
        DataDownloadAdapter.getInstance().start();
    }

    // Runs whether or not a gate was added.
    reglageCour.getControle().getTableModelEditionPorte().fireTableDataChanged();
    return added;
  }

  /**
   * Builds a gate sized from the Rafale's digitization length and adds it; gives false when the
   * Rafale already has 20 gates. A requested synchronization gate is checked and dropped when it
   * does not qualify.
   */
  public boolean addPorteInRafale(Rafale raf, int mode, int synchroGate) throws PropertyVetoException
  {
    DefPortesEx porte = (DefPortesEx) raf.getParametresGeneraux().getDefPortes();
    int nbTirs = raf.getNbSignauxTotal();

    // Twenty gates is the cap per Rafale.
    if (porte.getPortesLength() >= 20)
    {
      return false;
    }
    try
    {
      // Calculate default gate width.
      ParametresGenerauxEx pgen = (ParametresGenerauxEx) raf.getParametresGeneraux();
      // Both widths are half the current digitization length: a length of 1024 points gives 512.
      double gateDefaultWidthMs = pgen.getLongueurNumerisation();
      gateDefaultWidthMs = gateDefaultWidthMs / 2; // default gate width is 50% of current digitization length.

      double gateDefaultWidthPt = pgen.getLongueurNumerisationPt();
      gateDefaultWidthPt = gateDefaultWidthPt / 2; // default gate width is 50% of current digitization length.

      // The gate name and colour use the highest occurrence so far, so names keep increasing after
      // deletions; the next gate is named with occ + 1.
      int occ = porte.getOccurenceMaxCour();
      String nom = res.getString("porte") + " " + (occ + 1);
      int index = porte.getPortesLength();
      //Couleur des portes.
      Color c = getGateColor(occ);
      if (c == null)
        c = Color.WHITE;

      // Starts at 0 with height 20 and storage condition 2; the coefficient converts 1.0 ms into
      // points.
      PorteEx p = createNewPorte(nbTirs, 0, 20, gateDefaultWidthMs, gateDefaultWidthPt, nom, index, c,
                                 2, pgen.convertMsToPoint0(1.0));

      // Id built from the gate count and the Rafale index: third gate on Rafale 1 is "Porte2_R1".
      p.setId("Porte" + porte.getPortesLength() + "_R" + raf.getIndex());

      // Initialisation du delta t.
      initDeltaT(raf, p);

      // The gate copies the Rafale's rectification mode.
      p.setRedresseResultHard(raf.getParametresGeneraux().getModeRedresse());

      // A negative mode keeps the default mode set by createNewPorte.
      if (mode >= 0)
        p.setMode(mode);

      // Check the synchronisation gate
      if (synchroGate >= 0)
      {
        // synchroGate is 1-based: with 3 gates, 4 is dropped and 3 refers to the gate at index 2.
        if (porte.getPortesLength() < synchroGate)
          synchroGate = 0;

        // A gate cannot synchronize on the gate given as its own synchro end.
        if (synchroGate != 0 && synchroGate == p.getSynchroEnd())
          synchroGate = 0;

        // For modes below 12, a target gate shown on the A-scan is rejected.
        if (synchroGate != 0 && p.getMode() < 12
          && porte.getPortes(synchroGate - 1).getVisuAscan())
          synchroGate = 0;

        // For modes 12 and above, the target must be the first gate whose mode minus 12 equals 1;
        // any other target is dropped.
        if (synchroGate != 0 && p.getMode() >= 12)
        {
          int numFirst = -1;
          for (int indx = 0; indx < porte.getPortesLength(); indx++)
          {
            if ((porte.getPortes(indx).getMode() - 12) == 1)
            {
              numFirst = indx;
              break;
            }
          }

          if ((synchroGate - 1) != numFirst)
            synchroGate = 0;
        }

        // Synchronization is applied only when the target gate's state is set; otherwise the new
        // gate stays unsynchronized.
        if (synchroGate != 0
          && porte.getPortes(synchroGate - 1).getEtat())
        {
          p.setSynchroStartAndSettingMode(synchroGate);
        }

      }

      // The occurrence counter rises only after a successful add.
      porte.addPortes(p);
      occ++;
      porte.setOccurenceMaxCour(occ);

      return true;
    }
    catch (ConversionException ce)
    {
      throw new RuntimeException(ce);
    }
  }

  /**
   * Reads the colour of gate gateId from a system property holding "r.g.b"; "255.128.0" gives
   * Color(255, 128, 0). Returns null for a negative id, a missing property or non-numeric parts.
   */
  private Color getGateColor(int gateId)
  {
    if (gateId < 0)
      return null;
    String key = "fr.callarex.configurationdecontroleextend.DefPorteEx.gate_" + gateId + ".color";
    String val = System.getProperty(key);
    if (val == null)
      return null;
    char separator = '.';
    int red;
    int green;
    int blue;
    try
    {
      // The green part starts after the first dot and blue after the second.
      int redIndex = 0;
      int greenIndex = val.indexOf(separator, redIndex) + 1;
      int blueIndex = val.indexOf(separator, greenIndex) + 1;
      red = Integer.parseInt(val.substring(redIndex, greenIndex - 1));
      green = Integer.parseInt(val.substring(greenIndex, blueIndex - 1));
      blue = Integer.parseInt(val.substring(blueIndex, val.length()));
    }
    catch (NumberFormatException e)
    {
      return null;
    }
    return new Color(red, green, blue);
  }

  /**
   * Creates a gate whose per-shot arrays all hold the given start, height, width and storage
   * condition, with zeroed echo arrays sized by the gate's echo count, then sets name, index,
   * colour and mode 8.
   */
  public PorteEx createNewPorte(int nbTirs, double debut, double hauteur, double gateDefaultWidthMs, double gateDefaultWidthPt, String nom, int index,
    Color color, int conditionStockage, double coeffMsToPt)

    throws PropertyVetoException
  {
    PorteEx p = (PorteEx) PorteFactory.createPorte();

    // One entry per shot; nbTirs 0 gives empty arrays.
    double[] params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = debut;

    p.setDebuts(params);

    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = hauteur;

    p.setHauteurs(params);

    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = gateDefaultWidthMs;

    // The conversion coefficient is set before the widths are stored.
    p.setCoeffMicroSecToPt(coeffMsToPt);
    p.setLargeurs(params);

    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = debut;

    p.setDebutCours(params);

    int[] val = new int[nbTirs];
    for (int i = 0; i < val.length; i++)
      val[i] = conditionStockage;

    p.setConditionStockages(val);
    p.setPorteSeuilCondition(conditionStockage);

    // Current heights are filled with 20 whatever height was passed in.
    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = 20;

    p.setHauteurCours(params);

    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = gateDefaultWidthPt;

    p.setLargeurCours(params);

    // The echo arrays are nbTirs by echo count and start at 0.
    double[][] params2 = new double[nbTirs][p.getNbEcho()];
    p.setAmplitudeCourNews(params2);

    params2 = new double[nbTirs][p.getNbEcho()];
    p.setDistanceCourNews(params2);

    params2 = new double[nbTirs][p.getNbEcho()];
    p.setDistanceHDCourNews(params2);

    p.setNom(nom);
    p.setIndex(index);
    // Callers may replace this mode afterwards, as addPorteInRafale does for a non-negative mode.
    p.setMode(8); // default mode
    p.setColor(color);
    return p;
  }

  /**
   * Central frequency from the dynamic-view probe model, or -1 when the "nocea" option is defined.
   */
  public static double getFrequenceCentraleProbe()
  {
    double fC = -1;
    // Without that option, the dynamic view's probe model is read.
    if (!M2k.isOptionNoCeaDefined())
    {
      fC = VueDynamique.getModelUs().getFrequenceCentrale();
    }
    return fC;
  }

  /**
   * Sets each shot's delta t of the gate from, in increasing priority, the pulse width divided by
   * 1000, half the period of the probe's central frequency, or 70% of the thickness reported by
   * the first thickness plugin converted to microseconds.
   */
  public void initDeltaT(Rafale r, PorteEx p) throws PropertyVetoException
  {
    // One delta t per shot of the Rafale.
    int nbTirs = r.getNbSignauxTotal();
    double fC = getFrequenceCentraleProbe();
    // Frequency 5 becomes 1/(2·5) = 0.1.
    if (fC > 0)
    {
      // Demi-période de la fréquence centrale.
      fC *= 2;
      fC = 1 / fC;
    }

    double[] params = new double[nbTirs];

    // Tenter de partir de la largeur de l'impulsion. Générateur.
    double val = r.getParametresGeneraux().getLargeurPulse() / 1000; // imposer en microsecondes...
    // A positive central frequency replaces the pulse-width value.
    if (fC > 0)
      val = fC;

    // A thickness plugin overrides both earlier values; only the first registered plugin is used.
    GenericPlugin[] tabPlugin =
      ApplicationServeur.getAppliPluginsSupport().getService(EpaisseurSocketPlugin.class);

    if (tabPlugin != null)
    {
      try
      {
        // Thickness in millimetres; 10 mm gives 7 mm to convert.
        double ep =
          ((EpaisseurSocketPlugin) tabPlugin[0]).getEpaisseurMm();

        DUnit ums =
          UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_microsecond");
        DUnit umm =
          UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit(
          "U_millimeter");
        // The millimetre unit is given the Rafale's sound path converters so the conversion uses
        // that Rafale's wave speed.
        umm.setUnitsConverters(
          ((ParametresGenerauxEx) r.getParametresGeneraux()).getParcoursSonoreUnitConvertTab());

        // 70 % de l'épaisseur.
        ep = 0.7 * ep;

        // A failed conversion is reported and the previous value is kept.
        val = umm.convertTo(ep, ums);
      }
      catch (ConversionException ce)
      {
        new AppliException(ce).process();
      }
    }

    // The same value is used for every shot.
    for (int i = 0; i < params.length; i++)
      params[i] = val;

    p.setDeltaTs(params);

  }

  /**
   * False without a current salvo or active setting; otherwise the current Rafale's
   * multiple-reconstruction flag.
   */
  public boolean getIsReconstructionMultiple()
  {
    int indiceRafCour = getCurrentSalvoId();
    if (indiceRafCour < 0)
      return false;

    ReglagesUs reglageCour = getReglagesUsActif();
    if (reglageCour == null)
      return false;
    ParametresGenerauxEx pgEx =
      (ParametresGenerauxEx) reglageCour.getControle().getControleZones(0).getRafales(indiceRafCour)
      .getParametresGeneraux();

    return pgEx.getIsReconstructionMultiple();
  }

  public void setSourcePropertyChangedByCursor(boolean sourcePropertyChangedByCursor)
  {
    this.sourcePropertyChangedByCursor = sourcePropertyChangedByCursor;
  }

  public boolean getSourcePropertyChangedByCursor()
  {
    return sourcePropertyChangedByCursor;
  }

  /**
   * Rafale count of the active setting, 0 without one.
   */
  public int getNbRafales()
  {
    int nb = 0;
    ReglagesUs r = getReglagesUsActif();
    if(r!=null)
      nb = r.getControle().getControleZones(0).getRafalesLength();
    return nb;
  }

  /**
   * Cycles the cursor display of every 2D view in the editor through three states; the icon shows
   * the state just applied.
   */
  private class ShowCursorsAction extends DAbstractAction
  {
    // Etat d'affichage des curseurs, parcourt 0, 1, 2.
    int etat = 0;

    /**
     * Icon for state 0 at construction.
     */
    ShowCursorsAction()
    {
      update();
    }

    /**
     * Each state has its own icon; the tooltip stays the same.
     */
    private void update()
    {
      String resourceName = null;
      switch (etat)
      {
        case 0:
          resourceName = "fr/callarex/images/toolsCursors.png";
          break;
        case 1:
          resourceName = "fr/callarex/images/tools2Cursors.png";
          break;
        case 2:
          resourceName = "fr/callarex/images/toolsNoCursors.png";
          break;
      }
      ClassLoader cl = getClass().getClassLoader();
      URL url = cl.getResource(resourceName);
      putValue("SmallIcon", new ImageIcon(url));
      putValue("ShortDescription", res.getString("showCursors"));
    }

    /**
     * The state advances before it is applied, so the first click applies state 1; after state 2
     * it wraps to 0.
     */
    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        // The state advances even when no editor exists to receive it.
        etat++;
        if (etat > 2)
          etat = 0;
        if (getReglagesUsActif() != null)
        {
          Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0).getRafales(0);
          ParametresGEditor p = ((ParametresGenerauxEx) rafCour.getParametresGeneraux())
                                .getCurrentComponentEditor();
          if (p != null)
          {
            DndDivisiblePanel panel = p.getDndDivisiblePanel();
            setCursorState(panel, etat);
          }
        }
      }
      catch (Exception exc)
      {
        new AppliException(exc).process();
        return;
      }
      finally
      {
        update();
      }
    }

    /**
     * Recurses into both halves of each split; only DPanelView2D_M2K centres receive the state.
     */
    private void setCursorState(DndDivisiblePanel panel, int etat)
    {
      if (panel.getPanelLeftOrTop() != null)
        setCursorState(panel.getPanelLeftOrTop(), etat);
      if (panel.getPanelRightOrBottom() != null)
        setCursorState(panel.getPanelRightOrBottom(), etat);

      if (panel.getComponentCenter() != null &&
          panel.getComponentCenter() instanceof DPanelView2D_M2K)
      {
        DPanelView2D_M2K cc = (DPanelView2D_M2K)panel.getComponentCenter();
        cc.setCursorState(etat);
      }
    }
  }

  /**
   * Sends the current freeze flag to every freezable model of every source and runs each model's
   * freeze action with the same event, then flips the flag; the icon reflects the flag after the
   * flip.
   */
  private class FreezeAction extends DAbstractAction
  {
    public FreezeAction()
    {
      update();
    }

    /**
     * A set flag shows the "on" icon and tooltip.
     */
    private void update()
    {
      String icon = null;
      String toolTipKey = null;
      if (freeze)
      {
        icon = "toolsFreezeOn.png";
        toolTipKey = "freezeOnToolTip";
      }
      else
      {
        icon = "toolsFreezeOff.png";
        toolTipKey = "freezeOffToolTip";
      }
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + icon);
      putValue("SmallIcon", new ImageIcon(url));
      putValue("ShortDescription", res.getString(toolTipKey));
    }

    /**
     * Walks every source, every model source and every contained ModelND.
     */
    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        ModelSourceR modelSrc = null;
        for (int i = 0; i < getSourceRsLength(); i++)
        {
          SourceR src = null;
          src = getSourceRs(i);
          for (int j = 0; j < src.getModelSourceRsLength(); j++)
          {
            modelSrc = src.getModelSourceRs(j);
            // A model source that is Freezable passes the flag through its delegate when one
            // exists.
            if (modelSrc instanceof Freezable)
            {
              Object delegate = ( (Freezable) modelSrc).getFreezableDelegate();
              if (delegate != null)
              {
                ( (FreezableDelegate) delegate).setFreeze(freeze);
                ( (FreezableDelegate) delegate).getAction().actionPerformed(e);
              }
            }
            // Contained ModelNDs are checked as well, independently of the model source itself.
            for (int k = 0; k < modelSrc.getModelNdContainersLength(); k++)
            {
              ModelND m = modelSrc.getModelNdContainers(k).getModelND();
              if (m != null && m instanceof FreezableDelegate)
              {
                ( (FreezableDelegate) m).setFreeze(freeze);
                ( (FreezableDelegate) m).getAction().actionPerformed(e);
              }
            }
          }
        }
        // Flipped after all models received the previous value.
        freeze = !freeze;
      }
      catch (Exception exc)
      {
        new AppliException(exc).process();
        return;
      }
      finally
      {
        update();
      }
    }
  }
	
	/**
	 * Aliases of the first n sources, where n is the Rafale count of the active setting or,
	 * without one, of the configuration's first setting; expects at least that many sources.
	 */
	public String[] getRafalesName()
	{
		int nbRaf=0;

		if (this.getReglagesUsActif()!=null)
		{
			nbRaf = this.getReglagesUsActif().getControle().getControleZones(0).getRafalesLength();
		}
		else
		{
			// Fallback to the configuration's first setting when none is active.
			ReglagesUs reg = ConfigurationDeControle.getConfigurationDeControle(this).getReglagesUs(0);
			nbRaf=reg.getControle().getControleZones(0).getRafalesLength();
		}
			
		String[] name = new String[nbRaf];
		
		for (int i=0;i<nbRaf;i++)
			name[i]=this.getSourceRs(i).getAlias();

		return name;
	}		
	

	/**
	 * Same sizing rule as getRafalesName, returning the sources' id strings.
	 */
	public String[] getRafalesId()
	{
		int nbRaf=0;
	
			if (this.getReglagesUsActif()!=null)
			{
				nbRaf = this.getReglagesUsActif().getControle().getControleZones(0).getRafalesLength();
			}
			else
			{
				ReglagesUs reg = ConfigurationDeControle.getConfigurationDeControle(this).getReglagesUs(0);
				nbRaf=reg.getControle().getControleZones(0).getRafalesLength();
			}
			
			String[] tabId = new String[nbRaf];
			
			for (int i=0;i<nbRaf;i++)
				tabId[i]=this.getSourceRs(i).getIdString();
	
		return tabId;
	}		


	/**
	 * Opens a dialog to group Rafales and then aligns the complementary gains inside each group;
	 * needs at least two Rafales.
	 */
	private class GainsGestionAction extends DAbstractAction{
		
		GainsGestionAction()
		{
		    String 		icon=null, toolTipKey = null;
		    icon = "gaingestion24.gif";
		    toolTipKey = "gestionGainTip";

		    ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
		    URL url=cl.getResource(resourcePath+icon);
		    putValue(SMALL_ICON, new ImageIcon(url));
			putValue(SHORT_DESCRIPTION, res.getString(toolTipKey));
		}


		
		public boolean isEnabled()
		{
			return true;
		}
	
		/**
		 * After the dialog closes, ungrouped Rafales get a complementary gain of 0 and each
		 * group's complementary gains are set so that every member shows the same displayed gain.
		 */
		protected void doActionPerformed(final ActionEvent e)
		{
			try{
				ReglagesUs r=getReglagesUsActif();
				if (r==null) return;
				
				// With one Rafale or fewer a message explains why the dialog is not opened.
				if (r.getControle().getControleZones(0).getRafalesLength()<=1)
				{
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
			    		res.getString("notEnoughtRafale"));
					return;
				}
			
				// The group combo is shared by the tree, both lists and the buttons.
				JComboBox comboGroup= new JComboBox(); 
				
				comboGroup.setPreferredSize(new Dimension(90, (int)comboGroup.getPreferredSize().getHeight()));
				comboGroup.setMinimumSize  (new Dimension(90, (int)comboGroup.getMinimumSize().getHeight()));
				// Fills the combo with one entry per used group plus an empty one.
				ComboBoxModelGroupe comboBoxModelGroupe=new ComboBoxModelGroupe(comboGroup);
				comboGroup.setModel(comboBoxModelGroupe);
				comboBoxModelGroupe.update();
				
				// Summary tree of groups and their Rafales, rebuilt after each change.
				DefaultMutableTreeNodeResume rootResume =new DefaultMutableTreeNodeResume("resume",comboGroup);
				JTree tree =new JTree();
				
				M2mJPanel panelRafaleGroupeCourant = new M2mJPanel(new BorderLayout());
				JTable listRafaleCourante=new JTable();
				// Mode 1 lists the selected group's Rafales; mode 0 lists ungrouped ones.
				GeneratedListModel listModelRafaleCourante=new GeneratedListModel(1,comboGroup, listRafaleCourante);
				listRafaleCourante.setModel(listModelRafaleCourante);
				listModelRafaleCourante.update();

				JScrollPane scroll =new JScrollPane(listRafaleCourante); 
				scroll.setPreferredSize(new Dimension(125, 240));
				panelRafaleGroupeCourant.add(new JLabel(res.getString("rafalesCourantes")),BorderLayout.NORTH);
				panelRafaleGroupeCourant.add(scroll,BorderLayout.CENTER);

				M2mJPanel panelRafaleDisponible = new M2mJPanel(new BorderLayout());
				JTable listRafaleDisponible=new JTable();
				GeneratedListModel listModelRafaleDisponible=new GeneratedListModel(0,comboGroup, listRafaleDisponible);
				listRafaleDisponible.setModel(listModelRafaleDisponible);
				listModelRafaleDisponible.update();

				scroll =new JScrollPane(listRafaleDisponible); 
				scroll.setPreferredSize(new Dimension(125, 240));
				panelRafaleDisponible.add(new JLabel(res.getString("rafalesDisponibles")),BorderLayout.NORTH);
				panelRafaleDisponible.add(scroll,BorderLayout.CENTER);

				// Changing the selected group refreshes only the group list.
				comboGroup.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						listModelRafaleCourante.update();
					}
				});

				JButton butAddRaf=new JButton("-->"); 
				JButton butDelRaf=new JButton("<--"); 
				// Moves the selected available Rafales into the selected group.
				butAddRaf.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						int numGroupe = comboGroup.getSelectedIndex();
						if (numGroupe < 0) return;
						try{
							int[] selected=listRafaleDisponible.getSelectedRows();
							if(selected!=null)
							{
								for (int i=0;i<selected.length;i++)
								{	
									// Rows hold Rafale indices, so the table row is mapped back to
									// the Rafale.
									int numRaf=((Integer)listModelRafaleDisponible.getIdSalvoValueAt(selected[i] ,0)).intValue();
									ReglagesUs r=getReglagesUsActif();
									r.getControle().getControleZones(0).getRafales(numRaf).setNumeroGroupe(numGroupe);
								}
							}
						}
						catch(Exception ex){
							new AppliException(ex).process();

						}						
						listModelRafaleCourante.update();
						listModelRafaleDisponible.update();
						comboBoxModelGroupe.update();
						rootResume.update(tree);
					}
				});

				// Removes the selected Rafales from the group, giving them -1.
				butDelRaf.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						int numGroupe = comboGroup.getSelectedIndex();
						if (numGroupe < 0) return;
						ReglagesUs r=getReglagesUsActif();
						Rafale[] raf=r.getControle().getControleZones(0).getRafales();
						if (raf==null)return;
							
						try{
							int[] selected=listRafaleCourante.getSelectedRows();
							if(selected!=null)
							{
								for (int i=0;i<selected.length;i++)
								{	
									int numRaf=((Integer)listModelRafaleCourante.getIdSalvoValueAt(selected[i] ,0)).intValue();
	
									raf[numRaf].setNumeroGroupe(-1);
								}
							}
							
							// When the group became empty, groups numbered above it move down one:
							// with groups 0, 1, 2, emptying group 1 makes group 2 the new group 1.
							boolean present = false;
							for (int i=0;i<raf.length;i++)
							{
								if (raf[i].getNumeroGroupe()==numGroupe)
								{
									present=true;
									break;
								}
							}
							
							// the group became empty: shift the following groups down
							if (!present)
							{
								for (int i=0;i<raf.length;i++)
								{
									int numCur = raf[i].getNumeroGroupe();
									if (numCur>=0)
									{
										if (numCur>numGroupe)
											raf[i].setNumeroGroupe((numCur-1));
									}
								}
								
							}
						}
						catch(Exception ex){
							new AppliException(ex).process();

						}						
						listModelRafaleCourante.update();
						listModelRafaleDisponible.update();
						comboBoxModelGroupe.update();
						rootResume.update(tree);
					}
				});
					
				M2mJPanel panBut = new M2mJPanel(new BorderLayout());
				panBut.add(butAddRaf,BorderLayout.CENTER);
				panBut.add(butDelRaf,BorderLayout.SOUTH);
				M2mJPanel pan2 = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
				pan2.add(panBut);

				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints contr = new GridBagConstraints();
				contr.fill = GridBagConstraints.CENTER;
				contr.weighty = 1.0;
				contr.weightx = 1.0;
				gridbag.setConstraints(pan2,contr);
				
				panBut= new M2mJPanel(gridbag);
				panBut.add(pan2);
				
				M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
				pan.add(panelRafaleDisponible);
				pan.add(panBut);
				pan.add(panelRafaleGroupeCourant);
			
				
				M2mJPanel panelMain1 = new M2mJPanel (new BorderLayout());
				panelMain1.add(pan,BorderLayout.CENTER);
			
				M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			    panel.add(comboGroup);
			    panelMain1.add(panel,BorderLayout.NORTH);
				    
			    M2mJPanel panelMain2 = new M2mJPanel(new BorderLayout());
				panel = new M2mJPanel(new BorderLayout());
	
				rootResume.update(tree);
				tree.setRootVisible(false);
				JScrollPane sp=new JScrollPane();
				sp.setPreferredSize(new Dimension(180, 140));
				sp.getViewport().add(tree);
			    
				panelMain2.add(new JLabel(res.getString("rafalesTree")),BorderLayout.NORTH);
				panelMain2.add(sp,BorderLayout.CENTER);
			
				M2mJPanel panelMain = new M2mJPanel(new BorderLayout(80,55));
				panelMain.add(panelMain1,BorderLayout.CENTER);
				panelMain.add(panelMain2,BorderLayout.EAST);
				panelMain.add(new JLabel(""),BorderLayout.SOUTH);
				// Message type 3 is passed straight to the dialog; it returns only when the dialog
				// is closed.
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		    		panelMain,res.getString("gainGestionGroupeTitle"),3);
				
				// The gain work is done after the dialog closes, using the final grouping.
				Rafale[] raf=r.getControle().getControleZones(0).getRafales();
				for (int i=0;i<raf.length;i++)
				{
					// Ungrouped Rafales lose any complementary gain.
					if (raf[i].getNumeroGroupe()<0)
					{
						raf[i].getParametresGeneraux().setGainComplementaire(0.0);
					}
				}
				
				// Includes the extra empty entry, whose loop finds no member and changes nothing.
				int nbGroupe = comboGroup.getItemCount();
				for(int numGroupe2 = 0; numGroupe2 < nbGroupe; numGroupe2++)
				{
					// Lowest displayed gain (scan gain minus complementary gain) in the group.
					double minGainAffiche = Double.POSITIVE_INFINITY;
					for (int i=0;i<raf.length;i++)
					{
						if (raf[i].getNumeroGroupe()==numGroupe2)
						{
							double gainBalayage 	 = raf[i].getParametresGeneraux().getGainBalayage();
							double gainComplementaire= raf[i].getParametresGeneraux().getGainComplementaire();
							if (gainBalayage-gainComplementaire < minGainAffiche) minGainAffiche=gainBalayage-gainComplementaire;
						}
					}
					for (int i=0;i<raf.length;i++)
					{
						if (raf[i].getNumeroGroupe()==numGroupe2)
						{
							double gainBalayage 	 = raf[i].getParametresGeneraux().getGainBalayage();
							// Example: scan gains 40 and 46 with no complementary gain give a
							// minimum of 40, so complements become 0 and 6 and both display 40.
							raf[i].getParametresGeneraux().setGainComplementaire((gainBalayage-minGainAffiche));
						}
					}
				}
				
				((ControleEx)r.getControle()).updateCurrentValue();
				
				
			  	}
			catch(Exception exc){
				new AppliException(exc).process();
			}			
			
		}
	}
	
	/**
	 * For each Rafale, the alias of the first source on that salvo, or null when none; the whole
	 * result is null if anything fails, such as a missing active setting.
	 */
	private String[] getNamesSalvos()
	{
		String[] rafNames = null;
		
		try{
			ReglagesUs r=	getReglagesUsActif();
			Rafale[] raf=r.getControle().getControleZones(0).getRafales();
			rafNames = new String[raf.length];
			for (int i=0; i<raf.length;i++)
			{
				String name = null;
				// The first source found in list order supplies the name.
				for(int j=0;j<getSourceRsLength();j++)
				{
					if (getSourceRs(j).getSalvoId()==i)
					{
						name= getSourceRs(j).getAlias();
						break;
					}
				}
				rafNames[i]=name;
			}
		}
		catch(Exception e)
		{
			rafNames=null;
		}
		return rafNames;
	}
	
	
	/**
	 * Root of the summary tree: one child per group, each listing its Rafales by index and name.
	 */
	private class DefaultMutableTreeNodeResume extends DefaultMutableTreeNode
	{
		JComboBox comboGroup=null;
		
		public DefaultMutableTreeNodeResume(String s,JComboBox comboGroup)
		{
			super(s);
			this.comboGroup=comboGroup;
		}
	
		
		/**
		 * Rebuilds the children and installs a new tree model, then expands the rows.
		 */
		private void update(JTree tree)
		{	
			// Children are cleared before refilling so repeated updates do not duplicate nodes.
			this.removeAllChildren();
			
			ReglagesUs r=getReglagesUsActif();
			Rafale[] raf=r.getControle().getControleZones(0).getRafales();
			if (raf==null)
			{
				return;
			}

			String[] rafNames = getNamesSalvos();
			
			// the last combo entry is the new, still empty group
			for (int i=0;i<comboGroup.getItemCount()-1;i++)
			{
				// Groups are shown 1-based: group 0 is labelled with the bundle text followed by
				// 1.
				DefaultMutableTreeNode g0=new DefaultMutableTreeNode(res.getString("nameGroupNum")+(i+1));
				
				for (int j=0;j<raf.length;j++)
				{
	
					if (raf[j].getNumeroGroupe()==i)
					{
						// Labels read "index : alias", with the alias possibly null.
						g0.add(new DefaultMutableTreeNode(res.getString("nameRafNum")+j+" : "+rafNames[j]));
					}
						
				}
				this.add(g0);
			}

			// Rows are expanded one by one; expanding a row adds rows below it, and the loop
			// re-reads the count each time.
			tree.setModel(new DefaultTreeModel(this, false)); 
			for (int i=0;i<tree.getRowCount();i++)
			{
				tree.expandRow(i);
			}
		}
	}
	

	
	/**
	 * Single-column table of Rafale indices, shown as "index : alias".
	 */
	private class GeneratedListModel extends AbstractTableModel 
	{
		public	Vector vector = new Vector();
		int 	mode;
		JComboBox comboGroup = null;
		JTable tableRafale = null;
		
		
		public GeneratedListModel (int mode,JComboBox comboGroup, JTable tableRafale)
		{
			this.mode=mode;
			this.comboGroup = comboGroup;
			this.tableRafale = tableRafale;
		}
		
		/**
		 * Refills the rows from the active setting and keeps the first selected row when possible.
		 */
		private void update()
		{	
			// Cleared before refilling; a missing Rafale array leaves the table empty.
			vector.removeAllElements();
			ReglagesUs r=getReglagesUsActif();
			Rafale[] raf=r.getControle().getControleZones(0).getRafales();


			if (raf==null)
			{
				return;
			}
			
			// mode 0: salvos without group, otherwise salvos of the selected group
			if (mode==0)
			{	
				for (int i=0;i<raf.length;i++)
				{
					if(raf[i].getNumeroGroupe()<0)
					{
						vector.addElement(new Integer(i));
					}
				}
				
			}
			else
			{
				int numGroupe = comboGroup.getSelectedIndex();
				if (numGroupe < 0) return;
				for (int i=0;i<raf.length;i++)
				{
					if(raf[i].getNumeroGroupe()==numGroupe)
					{
						vector.addElement(new Integer(i));
					}
				}
			}
			// The selection is read before the data change event clears it.
			int selected[]=tableRafale.getSelectedRows();
			this.fireTableDataChanged();
			if (selected!=null&&selected.length>0)
			{
				tableRafale.clearSelection();
				// Example: row 3 was selected and 2 rows remain, so row 1 is selected.
				if (selected[0]>=vector.size())
				{
					tableRafale.getSelectionModel().setSelectionInterval(vector.size()-1 ,vector.size()-1);
				}
				else
				{
					tableRafale.getSelectionModel().setSelectionInterval(selected[0] ,selected[0]);
				}
			}
		}
	
	
	    public Class getColumnClass(int columnIndex)
	    {
	        return String.class;
	    }
	    public String getColumnName(int column)
	    {
	        return res.getString("nameRafNum");
	    }
	    public int getColumnCount()
	    {
	       return 1;
	    }
	    public int getRowCount()
	    {
	       return vector.size();
	    }
	    /**
	     * The name array is rebuilt for every cell; when it is null the raw Integer is shown.
	     */
	    public Object getValueAt(int rowIndex, int columnIndex)
	    {
			String[] nameRafale = getNamesSalvos();
			
			if (nameRafale==null)
			{
				return (vector.get(rowIndex));
			}
			int salvoId = ((Integer)vector.get(rowIndex)).intValue();
			return salvoId +" : "+nameRafale[salvoId];
	    }
	    /**
	     * Returns the stored Rafale index, regardless of the column.
	     */
	    public Object getIdSalvoValueAt(int rowIndex, int columnIndex)
	    {
			return (vector.get(rowIndex));
	    }
	}
	
	/**
	 * Group combo model: one entry per group from 0 to the highest used number, plus one extra.
	 */
	public class ComboBoxModelGroupe extends DefaultComboBoxModel
	{
		private JComboBox comboGroup=null;
		
		public ComboBoxModelGroupe(JComboBox comboGroup)
		{
			super();
			this.comboGroup=comboGroup;
		}
		
		/**
		 * Rebuilds the entries while keeping the selection index if it still exists.
		 */
		public void update()
		{
			// Read before removeAllElements, which changes the selection.
			int selected =comboGroup.getSelectedIndex();

			this.removeAllElements();
			
			ReglagesUs r=getReglagesUsActif();
			Rafale[] raf=r.getControle().getControleZones(0).getRafales();
			int numGroupeMax=-1;
			if (raf!=null)
			{
				for (int i=0; i<raf.length;i++)
				{
					int numGroup = raf[i].getNumeroGroupe();
					if (numGroup>=0&&numGroup>numGroupeMax)
					{
						numGroupeMax=numGroup;
					}
				}
			}
			// one extra entry for a new group
			numGroupeMax++;
            // Groups {0, 2} give highest 2, then 3 after the increment, so four entries; with no
            // group, one entry.
            for (int i=0;i<=numGroupeMax;i++)
            {
            	this.addElement(res.getString("nameGroupNum")+(i+1));
       		
            }
            
            // A selection beyond the new size is not restored.
            if (selected>=0&&selected<this.getSize()) comboGroup.setSelectedIndex(selected);
		}
	}

    
	/**
	 * Group number of the current Rafale, or -1 without a setting or when the current salvo is
	 * outside the Rafale list.
	 */
	public int getNumeroGroupeRafaleCourante()
	{
		
		ReglagesUs r=getReglagesUsActif();
		if (r==null)return -1;

		Rafale[] raf=r.getControle().getControleZones(0).getRafales();

		// A negative current salvo also gives -1.
		if (raf==null||raf.length<=this.getCurrentSalvoId()||this.getCurrentSalvoId()<0)
		{
			return -1;
		}
		return raf[this.getCurrentSalvoId()].getNumeroGroupe();
	}
	

    
	/**
	 * A new array each call, all entries being the shared action instances.
	 */
	public DAbstractAction[] getActionsMainToolBar(){
		return new DAbstractAction[]{   	fullScreenAction,
											showHideBannerAction,
											showCursorsAction,
											freezeAction,
											synchroZoomAction,
											zoomCoveringAction };  								
	}

	/**
	 * Matches on id string from the end of the list, so the last matching source is returned; null
	 * when none.
	 */
	public M2kSource getSourceByName(String nameSrc){
		SourceR src=null;
		int i=getSourceRsLength();
		while(--i>=0){
			src = getSourceRs(i);
			if(src.getIdString().equals(nameSrc)){
				return (M2kSource)src;
			}
		}
		return null;
	}

	
	/**
	 * Clamps every source of s, in cascade, to the ranges of this manager's active setting: salvo,
	 * sequence, shot, channel, reconstruction sequence and signal, each out-of-range value going
	 * to its range minimum. Does nothing without an editor on Rafale 0.
	 */
	public void verifyDataRange(SourceManagerR s) throws PropertyVetoException, AppliError{
		
		ReglagesUs ractifUS = getReglagesUsActif();
		ParametresGEditor pUS = null;
		if (ractifUS != null)
		{
			Rafale rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);
			pUS = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).getCurrentComponentEditor();
		}
		
		SourceR[] srUS = s.getSourceRs();
		// Both a source array and an editor are needed; without an active setting there is no
		// editor.
		if (srUS != null && pUS != null)
		{
			for(int i=0;i<srUS.length;i++) {	             
					((SourceREx)srUS[i]).updateFromSetting();

			     // A salvo outside [0 n-1] becomes 0.
			     IntegerRange dr = (IntegerRange) this.getCurrentSalvoIdDataRange();
			     if (!(dr.isInRange(new Integer(srUS[i].getSalvoId())))){
			     	int min = dr.getMin();
			     	srUS[i].setSalvoId(min);	        		
			     }
			     
	             int numRaf = srUS[i].getSalvoId();
	             
	             // The sequence range uses the salvo just clamped; sequence 5 on a Rafale with
	             // three sequences becomes 0.
	             dr = (IntegerRange) this.getCurrentSequenceIdDataRange(numRaf);
	             if(!(dr.isInRange(new Integer(srUS[i].getSequenceId())))){
	             	int min = dr.getMin();
	             	srUS[i].setSequenceId(min);	        		
	             }
	             int seqCour = srUS[i].getSequenceId();
	             
	             // Each later range uses the values fixed above, so the clamps stay consistent.
	             dr = (IntegerRange) this.getCurrentShotIdDataRange(numRaf, seqCour);
	             if(!(dr.isInRange(new Integer(srUS[i].getShotId())))){
	             	int min = dr.getMin();
	             	srUS[i].setShotId(min);    		
	             }
	             int tirCour = srUS[i].getShotId();
	             
	             // Channels use the inclusive [0 count] range.
	             dr = (IntegerRange) this.getCurrentChannelIdDataRange(numRaf, seqCour, tirCour);
	             if(!(dr.isInRange(new Integer(srUS[i].getChannelId())))){
	            	int min = dr.getMin();
	             	srUS[i].setChannelId(min);
	             }
	             
	             // Without multiple reconstruction the range is [-3 -3], so any other value
	             // becomes -3.
	             dr = (IntegerRange) this.getCurrentSequenceReconsIdDataRange(numRaf, seqCour, tirCour);
	             if(!(dr.isInRange(new Integer(srUS[i].getSequenceReconsId())))){
	            	int min = dr.getMin();
	             	srUS[i].setSequenceReconsId(min);
	             }
	             int seqRecCour = srUS[i].getSequenceReconsId();
	             
	             // The signal range uses the reconstruction sequence just clamped.
	             dr = (IntegerRange) this.getCurrentSignalIdDataRange(numRaf, seqCour, tirCour,seqRecCour);
	             if(!(dr.isInRange(new Integer(srUS[i].getSignalId())))){
	            	int min = dr.getMin();
	             	srUS[i].setSignalId(min);
	             }

	        }
		}
	}


  /**
   * Handles the two graphic commands; any other command raises IllegalStateException, and
   * AppliExceptions become runtime exceptions.
   */
  public void actionPerformed(final ActionEvent e) {
    try {
      final String actionCommand = e.getActionCommand();
      // Opens the gate-quad editor for the model set by setModelInEdition; ignored while an
      // edition is already open.
      if (actionCommand.equals("GATE_QUAD_EDITION")) {
        if (gateQuadEditionProcessing) {
          return;
        }
        // The salvo comes from the edited model's source, not from the manager's current source.
        final SourceREx source = ((SourceREx)modelGateQuadInEdition.getM2kSource());
        final int salvoId = source.getSalvoId();
        final ReglagesUs reg = getReglagesUsActif();
        final Rafale rafCour = reg.getControle().getControleZones(0).getRafales(salvoId);

        final Porte[] portes = rafCour.getParametresGeneraux().getDefPortes().getPortes();

        // A Rafale without gates shows a message and no editor.
        if (portes == null) {
          final Object[] options = {
            res.getString("ok")
          };
          
          DJOptionPane.showOptionDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            res.getString("noGateMessage"),
            res.getString("noGateTitle"),
            0,
            2,
            null,
            options,
            options[0]);

          return;
        }

        // Fills the table for the non-synchronized gates before the dialog is built.
        this.tableModelGateQuad.init(portes);

        // The dialog is built on Rafale 0's parameters, as the other editors in this class are.
        final ParametresGenerauxEx pgEx = (ParametresGenerauxEx)this.getReglagesUsActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
        this.modelGateQuadDialog = new ModelGateQuadDialog((Frame)ApplicationServeur.getMainComponent(), pgEx, this);

        // The colour comes from the number parsed from the source's name.
        final Color sourceColor = getSourceColor(getSourceId(source.getName()));
        this.modelGateQuadDialog.setSourceColor(sourceColor);

        this.modelGateQuadDialog.setVisible(true);
        this.tableModelGateQuad.showQuads();
        // Set after the dialog is shown; closeGateQuadEdition clears it.
        this.gateQuadEditionProcessing = true;
      } else if (actionCommand.equals("GRAPHIC_EFFECT_AC_boundsCAO2D")) {
          try {
          IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
          // Corrected areas of all sources are reset before the CAO2D bounds are applied.
          resetAllCorrectedAreaDisplayed();
          ControleZone cz = getReglagesUsActif().getControle().getControleZones(0);
          int nbRaf = cz.getRafalesLength();
          // Every Rafale with a CAO2D model applies its bounds; others are skipped.
          for(int numRaf = 0; numRaf < nbRaf; ++numRaf) {
            ParametresGenerauxEx pgEx = (ParametresGenerauxEx)cz.getRafales(numRaf).getParametresGeneraux();
              if (pgEx.getModelCAO2D() != null) {
                  ((ModelCAO2DEx)(pgEx.getModelCAO2D())).boundsCAO2D();
              }
          }
        } finally {
          // Redraw restarts even when the bounds step fails.
          IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
        }
      } else
        throw new IllegalStateException("unexpected graphic action command : " + actionCommand);
    }
    catch (final AppliException ae) {
      throw new AppliRuntimeException(ae);
    }
  }

  private void resetAllCorrectedAreaDisplayed() {
      for (int i = 0; i < getSourceRsLength(); i++) {
        ((SourceREx)getSourceRs(i)).resetAllCorrectedAreaDisplayed();
      }
  }

  // Walks the split panels recursively and applies the zoom to every 2D view found
  private void applyZoom(final DndDivisiblePanel d, final int salvoId, final PropertyChangeEvent evt) throws AppliException {
    if (d.getPanelLeftOrTop() != null) {
      applyZoom(d.getPanelLeftOrTop(), salvoId, evt);
    }
    if (d.getPanelRightOrBottom() != null) {
      applyZoom(d.getPanelRightOrBottom(), salvoId, evt);
    }
    if (d.getComponentCenter() != null) {
      if (d.getComponentCenter() instanceof DPanelView2D_M2K) {
        final DPanelView2D_M2K panel = (DPanelView2D_M2K)d.getComponentCenter();
        panel.applyZoom(salvoId, evt);
      }
    }
  }

  /**
   * Switches zoom synchronization on in every 2D view of the editor; it sets true each time rather
   * than toggling.
   */
  private class SynchroZoomAction extends DAbstractAction {
    public SynchroZoomAction() {
      final ClassLoader cl = this.getClass().getClassLoader();

      final String resourcePath = "fr/callarex/images/";
      final URL url = cl.getResource(resourcePath + "toolsSynchroZoom.png");
      putValue(SMALL_ICON, new ImageIcon(url));
      putValue(SHORT_DESCRIPTION, res.getString("toolsSynchroZoomToolTip"));
    }

    /**
     * Without an active setting or editor nothing happens.
     */
    protected void doActionPerformed(final ActionEvent e) {
      try {
        if (getReglagesUsActif() == null)
          return;

        final Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0).getRafales(0);
        final ParametresGEditor p = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).getCurrentComponentEditor();
        if (p != null) {
          final DndDivisiblePanel d = p.getDndDivisiblePanel();
          setZoomSynchro(d, true);
        }
      }
      catch (final PropertyVetoException pve) {
        new AppliException(pve).process();
      }
    }

    private void setZoomSynchro(final DndDivisiblePanel d, final boolean b) throws PropertyVetoException {
      if (d.getPanelLeftOrTop() != null) {
        setZoomSynchro(d.getPanelLeftOrTop(), b);
      }
      if (d.getPanelRightOrBottom() != null) {
        setZoomSynchro(d.getPanelRightOrBottom(), b);
      }
      if (d.getComponentCenter() != null) {
        if (d.getComponentCenter() instanceof DPanelView2D_M2K) {
          final DPanelView2D_M2K panel = (DPanelView2D_M2K)d.getComponentCenter();
          panel.setZoomSynchro(b);
        }
      }
    }
  }

  /**
   * Toggles whether applyZoom targets every salvo; icon and tooltip follow the new value.
   */
  private class ZoomCoveringAction extends DAbstractAction {
    public ZoomCoveringAction() {
      update();
    }

    /**
     * The flag flips first and the icon is refreshed in the finally block.
     */
    protected void doActionPerformed(final ActionEvent e) {
      try {
        applyZoomToAllSalvoes = !applyZoomToAllSalvoes;
      } catch (final Exception exc) {
        new AppliException(exc).process();
      } finally {
        update();
      }
    }

    /**
     * The "true" icon means zoom currently applies to all salvoes.
     */
    private void update() {
      String icon = null;
      String toolTipKey = null;
      if (applyZoomToAllSalvoes) {
        icon = "zoomAppliedToAll_true.png";
        toolTipKey = "zoomAppliedToAllTrueToolTip";
      } else {
        icon = "zoomAppliedToAll_false.png";
        toolTipKey = "zoomAppliedToAllFalseToolTip";
      }
      final ClassLoader cl = this.getClass().getClassLoader();
      final String resourcePath = "fr/callarex/images/";
      final URL url = cl.getResource(resourcePath + icon);
      putValue(SMALL_ICON, new ImageIcon(url));
      putValue(SHORT_DESCRIPTION, res.getString(toolTipKey));
    }
  }

  public AssynchronousDisplay getAllValueDisplay() {
    return null;
  }

  /**
   * Cleared under lockedTab so readers holding the same lock see a consistent value.
   */
  public void updateDataNames(){
    synchronized(lockedTab){
      indexData = null;
    }
  }

  /**
   * Created on first use; construction clamps the current duration and writes it back.
   */
  public DefaultBoundedRangeModel getSliderDureeDefilementModel() {
    if (sliderDureeDefilementModel == null)
      sliderDureeDefilementModel = new SliderDureeDefilementModel();

    return sliderDureeDefilementModel;
  }

  /**
   * Created on first use with bounds from the remanence data range.
   */
  public DefaultBoundedRangeModel getSliderRemanenceModel() {
    if (this.sliderRemanenceModel == null) {
      this.sliderRemanenceModel = new SliderRemanenceModel();
    }
    return this.sliderRemanenceModel;
  }

  /**
   * Gate-quad editing table: one row per non-synchronized gate; the colour, resize and apply
   * columns are always present, and up to three option columns are added depending on the Rafale's
   * layout. colDisplayToAbsolu maps visible column numbers to the COL_ constants.
   */
  private class TableModelGateQuad extends DCloneableAbstractTableModel {
    private static final int COL_NAMED_COLOR = 0;
    private static final int COL_RESIZE_TO_UT = 1;
    private static final int COL_APPLY = 2;
    private static final int COL_SEQ = 3;
    private static final int COL_SHOT = 4;
    private static final int COL_SERIE = 5;

    /**
     * Reset to 3 by init, then increased for each optional column.
     */
    private int nbCol = 3;

    /**
     * Reset to false by init before the optional columns are decided.
     */
    private boolean displaySeq = false;
    private boolean displayShot = false;
    private boolean displaySerie = false;

    private String allSerieName = null;

    /**
     * Six slots, enough for the three fixed and three optional columns.
     */
    private final int[] colDisplayToAbsolu = new int[6];

    private ModelGateQuad[] mqs;
    private NamedColor[] names;
    private DefaultTableCellRenderer gateTableCellRenderer;

    /**
     * One wrapper per row, rebuilt by init.
     */
    ActionSwingUpdate[] resetAction;

    /**
     * Wraps a gate model's resize action and fires a table data change after running it, so the
     * table shows the model's new state.
     */
    private class ActionSwingUpdate extends DAbstractAction {
      DAbstractAction cible;

      /**
       * Copies the name of the wrapped action so the cell shows it.
       */
      public void setAction(final DAbstractAction da) {
        final String name = (String)da.getValue(NAME);
        putValue(NAME, name);
        this.cible = da;
      }

      /**
       * The wrapped action runs first, then the table is notified.
       */
      public void doActionPerformed(final ActionEvent ae) {
        this.cible.actionPerformed(ae);
        TableModelGateQuad.this.fireTableDataChanged();
      }
    }

    public Object clone() throws CloneNotSupportedException {
      return null;
    }

    public void setEqualTo(final Object objclone) {

    }

    public int getColumnCount() {
      return nbCol;
    }

    /**
     * Fills the rows from the non-synchronized gates of the edited source and picks the optional
     * columns from that source's salvo.
     */
    private void init(final Porte[] portes){
      PorteEx porte = null;

      int ln = 0;
      // First pass counts rows so the arrays can be sized.
      for (int i=0; i<portes.length; i++) {
        porte = (PorteEx)portes[i];
        if (!porte.isSynchronized())
          ln ++;
      }

      // Rows are compact: with gates [A synchronized, B, C], rows 0 and 1 are B and C.
      this.mqs = new ModelGateQuad[ln];
      this.names = new NamedColor[ln];

      this.resetAction = new ActionSwingUpdate[ln];

      final SourceREx source = (SourceREx)modelGateQuadInEdition.getM2kSource();
      final int modelSourceType = modelGateQuadInEdition.getType();

      int id=-1;
      // Second pass fills the arrays using a row counter separate from the gate index.
      for (int i=0; i<portes.length; i++) {
        porte = (PorteEx)portes[i];
        if (!porte.isSynchronized()) {
          id++;
          this.mqs[id] = source.getModelGateQuad(porte, modelSourceType);
          this.names[id] = new NamedColor(porte.getColor(), porte.getNom());
            this.resetAction[id] = new ActionSwingUpdate();
        }
      }

      // Fixed columns 0 to 2 map to themselves.
      this.displaySeq = this.displayShot = this.displaySerie = false;
      this.nbCol = 3;
      this.colDisplayToAbsolu[0] = 0;
      this.colDisplayToAbsolu[1] = 1;
      this.colDisplayToAbsolu[2] = 2;

      // Uses the edited source's salvo, not the manager's current one.
      final Rafale raf = SourceManagerREx.this.getReglagesUsActif().getControle().getControleZones(0).getRafales(source.getSalvoId());

      // Type 0 with more than one shot in the first sequence appends the COL_SEQ column.
      if ((source.getViewerBuildingApplicationType() == 0) &&
          (raf.getSequences(0).getTirsLength() > 1)) {
        this.displayShot = true;
        this.colDisplayToAbsolu[this.nbCol] = TableModelGateQuad.COL_SEQ;
        this.nbCol ++;
      }

      // Type 1 with more than one sequence appends the COL_SHOT column.
      if ((source.getViewerBuildingApplicationType() == 1) &&
          (raf.getSequencesLength() > 1)) {
        this.displaySeq = true;
        this.colDisplayToAbsolu[this.nbCol] = TableModelGateQuad.COL_SHOT;
        this.nbCol ++;
      }

      // Bigle or skew availability appends the series column; its header names bigle when bigle is
      // available, skew otherwise.
      if (raf.getBigleAvailable() || raf.getSkewAvailable()) {
        this.displaySerie = true;
        this.colDisplayToAbsolu[this.nbCol] = TableModelGateQuad.COL_SERIE;
        this.nbCol ++;

        // Example: type 0, eight shots and bigle available gives visible columns [0, 1, 2, 3, 5]
        // and nbCol 5.
        if (raf.getBigleAvailable())
          this.allSerieName = res.getString("allBigle");
        else
          this.allSerieName = res.getString("allSkew");
      }

      // The renderer paints NamedColor cells with the gate colour and a contrasting text colour,
      // and leaves other values to the default rendering.
      this.gateTableCellRenderer = new DefaultTableCellRenderer() {
        public void setValue(final Object value) {
          if (value instanceof NamedColor) {
            final NamedColor c = (NamedColor)value;
            setBackground(c);
            setForeground(c.getTextColor());
            setText(c.toString());
          } else {
            super.setValue(value);
          }
        }
      };
    }

    /**
     * 0 rows before the first init.
     */
    public int getRowCount() {
      if (this.mqs == null) return 0;

      return this.mqs.length;
    }

    /**
     * Visible column number to COL_ constant.
     */
    private int getColAbsolue(final int colId) {
      return this.colDisplayToAbsolu[colId];
    }

    /**
     * Unknown logical columns raise IllegalStateException.
     */
    public Class getColumnClass(int colId) {
      colId = getColAbsolue(colId);
      switch (colId) {
      case TableModelGateQuad.COL_NAMED_COLOR:
        return NamedColor.class;
      case TableModelGateQuad.COL_RESIZE_TO_UT:
      case TableModelGateQuad.COL_APPLY:
        return AbstractAction.class;
      case TableModelGateQuad.COL_SEQ:
      case TableModelGateQuad.COL_SHOT:
      case TableModelGateQuad.COL_SERIE:
        return Boolean.class;
      default:
        throw new IllegalStateException("unexpected colId : " + colId);
      }
    }

    /**
     * Returns the gate's colour label, the resize wrapper, the apply action or one of the three
     * option flags.
     */
    public Object getValueAt(final int rowId, int colId) {
      final ModelGateQuad mq = this.mqs[rowId];
      colId = getColAbsolue(colId);

      switch (colId) {
      case TableModelGateQuad.COL_NAMED_COLOR:
        return this.names[rowId];
      case TableModelGateQuad.COL_RESIZE_TO_UT:
        // The wrapper is rebound to the model's current resize action on every read.
        this.resetAction[rowId].setAction(mq.getResizeToUTAction());
        return this.resetAction[rowId];
      case TableModelGateQuad.COL_APPLY:
        return mq.getComputeGateSettingAction();
      case TableModelGateQuad.COL_SEQ:
        return Boolean.valueOf(mq.isApplyToAllSequence());
      case TableModelGateQuad.COL_SHOT:
        return Boolean.valueOf(mq.isApplyToAllShot());
      case TableModelGateQuad.COL_SERIE:
        return Boolean.valueOf(mq.isApplyToAllSerie());
      default:
        throw new IllegalStateException("unexpected colId : " + colId);
      }
    }

    public String getColumnName(int colId) {
      colId = getColAbsolue(colId);
      switch (colId) {
      case TableModelGateQuad.COL_NAMED_COLOR:
        return res.getString("gateNamedColor");
      case TableModelGateQuad.COL_RESIZE_TO_UT:
        return res.getString("resizeToUT");
      case TableModelGateQuad.COL_APPLY:
        return res.getString("applyToGate");
      case TableModelGateQuad.COL_SEQ:
        return res.getString("allSeq");
      case TableModelGateQuad.COL_SHOT:
        return res.getString("allShot");
      case TableModelGateQuad.COL_SERIE:
        return this.allSerieName;
      default:
        throw new IllegalStateException("unexpected colId : " + colId);
      }
    }

    /**
     * Everything but the colour label is editable.
     */
    public boolean isCellEditable(final int rowId, int colId) {
      colId = getColAbsolue(colId);
      switch (colId) {
      case TableModelGateQuad.COL_NAMED_COLOR:
        return false;
      case TableModelGateQuad.COL_RESIZE_TO_UT:
      case TableModelGateQuad.COL_APPLY:
      case TableModelGateQuad.COL_SEQ:
      case TableModelGateQuad.COL_SHOT:
      case TableModelGateQuad.COL_SERIE:
        return true;
      default:
        throw new IllegalStateException("unexpected colId : " + colId);
      }
    }

    /**
     * Action columns go to the superclass; the option columns set the matching flag on the gate
     * model.
     */
    public void setValueAt(final Object aValue, final int rowIndex, int columnIndex) {
      columnIndex = getColAbsolue(columnIndex);

      final ModelGateQuad mq = this.mqs[rowIndex];

      switch (columnIndex) {
      case TableModelGateQuad.COL_APPLY:
      case TableModelGateQuad.COL_RESIZE_TO_UT:
        // The action columns are handed to the superclass setter unchanged.
        super.setValueAt(aValue, rowIndex, columnIndex);
        return;
      case TableModelGateQuad.COL_SEQ:
        {
          final boolean val = ((Boolean)aValue).booleanValue();
          mq.setApplyToAllSequence(val);
        }
        break;
      case TableModelGateQuad.COL_SHOT:
        {
          final boolean val = ((Boolean)aValue).booleanValue();
          mq.setApplyToAllShot(val);
        }
        break;
      case TableModelGateQuad.COL_SERIE:
        {
          final boolean val = ((Boolean)aValue).booleanValue();
          mq.setApplyToAllSerie(val);
        }
        break;
      default:
        throw new IllegalStateException("unexpected colId : " + columnIndex);
      }
    }

    /**
     * Hides every quad; safe to call before any init since it checks for an empty table.
     */
    public void hideQuads() {
      if (this.mqs == null)
        return;

      for (int i=0; i<this.mqs.length; i++) {
        this.mqs[i].display(false);
      }
    }

    /**
     * Resizes only quads that follow gates shot by shot; a veto becomes an AppliException.
     */
    public void showQuads() throws AppliException {
      try {
        if (this.mqs == null)
          return;

        ModelGateQuad mq= null;
        for (int i=0; i<this.mqs.length; i++) {
          mq = this.mqs[i];
          // Other quads keep their current size.
          if (mq.isGateByShot()) {
            mq.resizeToGate();
          }
        }
      }
      catch (final PropertyVetoException e) {
        throw new AppliException(e);
      }
    }

    /**
     * Colour subclass that also carries the gate name, shown through toString.
     */
    private class NamedColor extends Color {
      String name;
      public NamedColor(final Color color, final String name) {
        super(color.getRGB());
        this.name = name;
      }

      /**
       * White text when red and green are both at most 240, black otherwise; blue is not
       * considered: (10, 10, 250) gives white, (250, 10, 10) black.
       */
      public Color getTextColor() {
        final int r = getRed();
        final int g = getGreen();
        getBlue();

        if ((r <= 240) && (g <= 240)) {
          return Color.white;
        } else {
          return Color.black;
        }
      }

      public String toString() {
        return this.name;
      }
    }

    private TableCellRenderer getGateTableCellRenderer() {
      return this.gateTableCellRenderer;
    }
  }

  // GateQuadEditableDelegate implementation
  public void setModelInEdition(final M2kModel model) {
    modelGateQuadInEdition = model;
  }

  /**
   * Hides the quads and allows a new edition to start.
   */
  public void closeGateQuadEdition() {
    tableModelGateQuad.hideQuads();
    gateQuadEditionProcessing = false;
  }

  /**
   * Renderer created by the last init, or null before any.
   */
  public TableCellRenderer getGateTableCellRenderer() {
    return tableModelGateQuad.getGateTableCellRenderer();
  }

  /**
   * Closing the setting closes the quad dialog.
   */
  public void notifySettingClosed() {
    closeModelQuadDialog();
  }

  /**
   * Disposes the dialog and clears the field; harmless when none is open.
   */
  public void closeModelQuadDialog(){
    if (modelGateQuadDialog != null) {
      modelGateQuadDialog.dispose();
      modelGateQuadDialog = null;
    }
  }

  public DCloneableAbstractTableModel getTableModelQuadGate() {
    return tableModelGateQuad;
  }

  /**
   * Returns without calling the superclass when the value is unchanged.
   */
  public void setEditionTrajectoiresSelected(final boolean b) throws PropertyVetoException {
    if (b == getEditionTrajectoiresSelected())
      return;

    super.setEditionTrajectoiresSelected(b);
  }

  /**
   * Lets callers mute linked propagation and verifyCurrent around their own bulk updates.
   */
  public void setUpdateEncours(final boolean b) {
    updateEncours=b;
  }

  public void updateOffsetViewer3d(boolean withReset) {
    
  }

  /**
   * The salvo display can be edited only with a single Rafale.
   */
  public boolean getCurrentSalvoDisplayEnabled() {
    if (getRafalesLength() > 1)
      return false;
    return true;
  }

  /**
   * Same rule for the salvo link option.
   */
  public boolean getCurrentLinkREnabled() {
    if (getRafalesLength() > 1)
      return false;
    return true;
  }

  /**
   * 0 without an active setting, otherwise the Rafale count of the first ControleZone.
   */
  public int getRafalesLength(){
    final ReglagesUs r = getReglagesUsActif();
    if (r == null){
      return 0;
    }

    return r.getControle().getControleZones(0).getRafalesLength();
  }

    /**
     * Created on first use and bound to the control only if a setting is active then;
     * setReglagesUs drops it so the next call rebinds.
     */
    public AssynchronousDisplay getAlarmeSoftViewerManager() {
        if (this.alarmSoftStateManager == null) {
            this.alarmSoftStateManager = new AlarmSoftStateManager();
            this.alarmSoftStateManager.setSourceManagerR(this);
            if (getReglagesUsActif() != null) {
                this.alarmSoftStateManager.setControle(getReglagesUsActif().getControle());
            }
        }
        return this.alarmSoftStateManager;
    }

    /**
     * Same lifecycle as the soft alarm manager.
     */
    public AssynchronousDisplay getAlarmeInstrumentedViewerManager() {
        if (this.alarmInstrumentedStateManager == null) {
            this.alarmInstrumentedStateManager = new AlarmInstrumentedStateManager();
            this.alarmInstrumentedStateManager.setSourceManagerR(this);
            if (getReglagesUsActif() != null) {
                this.alarmInstrumentedStateManager.setControle(getReglagesUsActif().getControle());
            }
        }
        return this.alarmInstrumentedStateManager;
    }


    /**
     * Factory from the current source for viewer id 168, masked with the mask derived from the
     * same id; needs a current source.
     */
    public EditorFactory getAlarmEditorFactory() {
        EditorFactory factory = getCurrentSourceObject().getEditorFactory(168, 0, 0, 0, 0, 0);
        factory.setMask(ViewersReferencesManager.getMaskIdFromUniversalViewerId(168));
        return factory;
    }
	

	/**
	 * Same as the alarm editor factory, with viewer id 178.
	 */
	@Override
	public fr.m2m.application.EditorFactory getAlarmInstrumentedEditorFactory()
	{
		fr.m2m.application.EditorFactory factory = getCurrentSourceObject().getEditorFactory(178,0,0,0,0,0);
		
		factory.setMask(ViewersReferencesManager.getMaskIdFromUniversalViewerId(178));
		
		return factory;
	}
	

	/**
	 * Created once and bound to the control active at that moment; setReglagesUs leaves it in
	 * place.
	 */
	public AssynchronousDisplay getEpaisseurResultManager()
	{
		if (epaisseurResultManager==null)
		{
			epaisseurResultManager = new EpaisseurResultManager();
			if (getReglagesUsActif()!=null)
				epaisseurResultManager.setControle(getReglagesUsActif().getControle());
		}
		
		return epaisseurResultManager;
	}
	
	/**
	 * Same lifecycle as the thickness manager.
	 */
	public AssynchronousDisplay getDefautAdoucisResultManager()
	{
		if (defautAdoucisResultManager==null)
		{
			defautAdoucisResultManager = new DefautAdoucisResultManager();
			if (getReglagesUsActif()!=null)
				defautAdoucisResultManager.setControle(getReglagesUsActif().getControle());
		}
		
		return defautAdoucisResultManager;
	}	
	
	/**
	 * Same lifecycle as the thickness manager.
	 */
	public AssynchronousDisplay getTTLOutputManager()
	{
		if (ttlOutputManager==null)
		{
			ttlOutputManager = new TTLOutputManager();
			if (getReglagesUsActif()!=null)
				ttlOutputManager.setControle(getReglagesUsActif().getControle());
		}
		
		return ttlOutputManager;
	}		
	

	/**
	 * Sets the rectification flag on the current source's "_R_A" and "_R_FFT" palettes and
	 * reinitializes them; for id "Source_1" these are "Source_1_R_A" and "Source_1_R_FFT". Missing
	 * palettes are skipped; failures are printed.
	 */
	public void updatePaletteRedresse(boolean redresse)
	{
		
		try
		{
			GradientPalette g = null;
			
			// Palette names are built from the current source's id string.
			String nameSource = getCurrentSourceIdString();
			String nameGradientR = nameSource + "_R_A";
			
			g = ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
			if (g!=null)
			{
				g.setRedresse(redresse);
				((fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx)g).initialize();	
			}
			
			nameGradientR = nameSource + "_R_FFT";
			g = ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
			if (g!=null)
			{
				g.setRedresse(redresse);
				((fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx)g).initialize();				
			}	
			
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (AppliException e) {
			e.printStackTrace();
		}
	}	
	

	
	/**
	 * For each Rafale, aligns the "_R_A" and "_R_FFT" palettes of the sources on that salvo with
	 * the Rafale's amplitude range, reinitializing a palette only when a bound changed.
	 */
	public void updatePalettes(ReglagesUs raUS)
	{
		try
		{
			GradientPaletteEx g = null;
			
			Rafale[] raf = raUS.getControle().getControleZones(0).getRafales();
			int nbR = raUS.getControle().getControleZones(0).getRafalesLength();
			
			
			// Sources on a salvo that matches no Rafale are not touched.
			for (int i=0; i<nbR; ++i)
			{
				ParametresGenerauxEx pg = (ParametresGenerauxEx)raf[i].getParametresGeneraux();
				
				int min = pg.getMinAmplitudeValue();
				int max = pg.getMaxAmplitudeValue();
				
				SourceR[] tabS = getSourceRs();
				
				for (int numSource=0;  numSource<getSourceRsLength(); ++numSource)
				{
					if (tabS[numSource].getSalvoId() == i)
					{
						String id = tabS[numSource].getIdString();
						String nameGradientR = id + "_R_A";
						
						g = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
						
						if (g!=null)
						{
							// init records whether either bound changed, so unchanged palettes are
							// not reinitialized.
							boolean init = false;
							
							int old = g.getRangeAffichageMin();
							if (old!=min)
							{
								g.setRangeAffichageMin(min);
								init=true;
							}
								
							old =  g.getRangeAffichageMax();
							if (old!=max)
							{
								g.setRangeAffichageMax(max);
								init=true;
							}
							if (init)
							{
								g.initialize();
							}
						}
						
						// The FFT palette gets the same bounds as the amplitude palette.
						nameGradientR = id + "_R_FFT";
						g = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
						if (g!=null)
						{
							boolean init = false;
							
							int old = g.getRangeAffichageMin();
							if (old!=min)
							{
								g.setRangeAffichageMin(min);
								init=true;
							}
								
							old =  g.getRangeAffichageMax();
							if (old!=max)
							{
								g.setRangeAffichageMax(max);
								init=true;
							}
							if (init)
							{
								g.initialize();
							}							
						}
					}
				}
			}
			
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (AppliException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The first source flagged for all salvoes, or null when there is none or the list is empty.
	 */
	public SourceREx getSourceIntegraleAllSalvoes()
	{
		int nbSources = getSourceRsLength();
		
		if (nbSources<1)
			return null;
		
		SourceREx source = null;
		for (int i=0; i<nbSources; ++i)
		{
			source = (SourceREx)getSourceRs(i);
			
			if (source.getSourceIntegraleAllSalvoes())
			{
				return source;
			}
		}
		return null;
	}
	

	// getSourceMono : retourne la source non integrale correspondant au salvo salvoId
	//   null si non trouve
	
	
	public SourceR getSourceMono(int salvoId) {
		// The first index in list order wins.
		int[] sourceIds = getSourceIds(salvoId);
		
		if (sourceIds==null)
			return null;
		
		return getSourceRs(sourceIds[0]);
	}
	


	/**
	 * List indices of the non-integral sources on salvoId, in list order; null when the list is
	 * empty or none match.
	 */
	public int[] getSourceIds(int salvoId)
	{
		int sourcesLn = getSourceRsLength();
		
		if (sourcesLn<1)
			return null;
		
		ArrayList list = new ArrayList();
		
		SourceR source = null;
		
		for (int i = 0;i<sourcesLn;i++) {
			source = getSourceRs(i);
			if (   !source.getSourceIntegraleAllSalvoes()
				&&  source.getSalvoId()==salvoId)
					list.add(new Integer(i));
		}
		// An empty match gives null rather than an empty array.
		int size = list.size();
		if (size<1)
			return null;
		
		int[] ids = new int[size];
		for (int i=0; i<size; ++i)
		{
			ids[i] =  ((Integer)list.get(i)).intValue();
		}
		return ids;
	}
	


	/**
	 * The superclass flag is set first, then the 3D trajectory display is added or removed.
	 */
	@Override
	public void setEditionLoiSelected(boolean b) throws PropertyVetoException
	{
		super.setEditionLoiSelected(b);	
		
		addOrRemoveEditionLoiEditor(b);
	}
	
	
	/**
	 * Probe-position display flag of memoSourceToRestore, saved before it is forced on so it can
	 * be put back.
	 */
	boolean probeAtPositionCiva = false;
	/**
	 * Source whose probe-position display was forced on when the editor was added.
	 */
	SourceREx memoSourceToRestore = null;

    
    /**
     * When b is true, adds the CAO trajectories of the current salvo (or of every salvo for the
     * all-salvoes source) to the current source's 3D viewer and forces the probe-position display
     * on, saving its old value; when false, removes all of them and restores that value.
     */
    public void addOrRemoveEditionLoiEditor(boolean b)
	{
		
		
		// No current source or no viewer: nothing happens.
		int numSource = getCurrentSource();
		
		if (numSource < 0)
		{ return; }
		
		Viewer3d viewer3d = getViewer3d(numSource);
		
	
		if (viewer3d==null) { return; }
		
		// Requires an active setting when enabling.
		if (b) {
			
			ReglagesUs r = getReglagesUsActif();
			Rafale[] raf = r.getControle().getControleZones(0).getRafales();
			
			// The all-salvoes source covers every Rafale; others cover only the current salvo.
			boolean integral = getSourceRs(numSource).getSourceIntegraleAllSalvoes();
			
			int nbRaf = raf.length;
			int endRaf = nbRaf-1;
			int firstRaf = 0;
			
			if (!integral)
			{
				firstRaf = getCurrentSalvoId();
				endRaf = firstRaf;
			}
			
			for (int numRaf=firstRaf; numRaf<=endRaf; ++numRaf)
			{
				RafaleEx rafex = (RafaleEx)raf[numRaf];
				
				try
				{
					// A failure on one Rafale is reported and the loop continues with the next.
					viewer3d.addTrajetsCao(numRaf, rafex.getV3DTrajets(numRaf,false,false));
					viewer3d.setTrajetCaoVisible(true);
				}
				catch(Exception e)
				{
					new AppliException(e).process();
				}						
			}
			
			// For a single salvo, the source saved is the one at the list index equal to that
			// salvo.
			if (!integral) {
				memoSourceToRestore = ((SourceREx)getSourceRs(firstRaf));
			}
			else
				memoSourceToRestore = getSourceIntegraleAllSalvoes();
			// With nothing to save, disabling leaves the flag untouched.
			if (memoSourceToRestore!=null)
			{
				probeAtPositionCiva = memoSourceToRestore.getDisplay3DProbeAtPositionCiva();
				memoSourceToRestore.setDisplay3DProbeAtPositionCiva(true);
			}
		}
		else
		{
			// All settings are removed from the viewer, not only those added here.
			viewer3d.removeAllReglage();
			if (memoSourceToRestore!=null)
				memoSourceToRestore.setDisplay3DProbeAtPositionCiva(probeAtPositionCiva);
		}
	}
	
	@Override
	public boolean isBscanCorrectionApplyable() {
		return false;
	}
	

	/**
	 * Adds a source named from the bundle, then flags the last source as covering all salvoes,
	 * puts it on salvo 0 and selects the first source; needs at least one source already present.
	 */
	public void addSourceIntegrale() throws PropertyVetoException
	{
		// addNewSourceAction adds nothing to an empty list, so the following steps would flag
		// whatever source is last.
		addNewSourceAction(res.getString("integraleSalvoes"));
		getSourceRs(getSourceRsLength()-1).setSourceIntegraleAllSalvoes(true);
		getSourceRs(getSourceRsLength()-1).setSalvoId(0);
		setCurrentSource(0);
	}
	
	
	/**
	 * Default 10, or 1.5 times the probe's central frequency truncated to two decimals: 5 gives
	 * 7.5, 4.333 gives 6.49.
	 */
	public static  double getFrequenceCoupurePasseBasAuto()
	{
		double fC = 10.0;
		
		if (   !M2k.isOptionNoCeaDefined() 
			&&  VueDynamique.getModelUs()!=null)
		{
			fC=3.0*VueDynamique.getModelUs().getFrequenceCentrale()/2.0;
			// Flooring after scaling by 100 truncates rather than rounds.
			fC=Math.floor(fC*100.0)/100.0;
		}
		return fC;
	}
	
	/**
	 * Default 10, or half the central frequency truncated to two decimals: 5 gives 2.5.
	 */
	public static  double getFrequenceCoupureBasPasseBandeAuto()
	{
		double fC = 10.0;
		
		if (   !M2k.isOptionNoCeaDefined() 
			&&  VueDynamique.getModelUs()!=null)
		{
			fC=VueDynamique.getModelUs().getFrequenceCentrale()/2.0;
			fC=Math.floor(fC*100.0)/100.0;
		}
		return fC;
	}
	
	/**
	 * Default 20, or 1.5 times the central frequency truncated: same formula as the low-pass
	 * cutoff.
	 */
	public static  double getFrequenceCoupureHautPasseBandeAuto()
	{
		double fC = 20.0;
		if (   !M2k.isOptionNoCeaDefined() 
			&&  VueDynamique.getModelUs()!=null) {
			fC=3.0*VueDynamique.getModelUs().getFrequenceCentrale()/2.0;
			fC=Math.floor(fC*100.0)/100.0;
		}
		return fC;
	}
	
	/**
	 * Default 5, or the central frequency itself truncated to two decimals.
	 */
	public static  double getFrequenceEnveloppeAuto()
	{
		double fC = 5.0;
		if (   !M2k.isOptionNoCeaDefined() 
			&&  VueDynamique.getModelUs()!=null) {
			fC=VueDynamique.getModelUs().getFrequenceCentrale();
			fC=Math.floor(fC*100.0)/100.0;
		}
		return fC;
	}
	
	/**
	 * Clears the list and adds one default source; addNewSource is called directly, so this works
	 * on an empty list.
	 */
	public void resetSources() throws AppliException
	{
		try
		{			
			setSourceRs(null);
			// A veto is wrapped as an AppliException for the caller.
			addNewSource(null);
		}
		catch (PropertyVetoException pve)
		{
			throw new fr.ralbetor.application.errtrace.AppliException(pve);
		}
	}
	
	/**
	 * Accepts only SourceR instances, otherwise throws IllegalArgumentException; returns -1 when
	 * the source is not in the list.
	 */
	@Override
	public int getSourceIndex(M2kSource source)
	{
		if (!(   (source instanceof fr.callarex.sourcemanagerr.SourceR)  
		       ))
			throw new IllegalArgumentException("the source should be instanceof fr.callarex.sourcemanagerr.SourceR !");
		
		return getSourceId((SourceR)source);
	}
		
	
	/**
	 * Destroys every source deeply and then clears the list through setSourceRs, which also
	 * removes this listener.
	 */
	public void destroyAll() throws PropertyVetoException 
	{
		if (getSourceRs()!=null)
			for (fr.callarex.sourcemanagerr.SourceR s : getSourceRs())
				((SourceREx)s).destroyAll();		
		
		
		setSourceRs(null);
	}
	
	
	/**
	 * Tells callers whether a bulk update is in progress.
	 */
	public boolean getUpdateEnCours()
	{
		return updateEncours;
	}
	
	

	/**
	 * Same pattern as the alarm factories, with viewer id 180.
	 */
	@Override
	public EditorFactory getSaulEditorFactory()
	{
		fr.m2m.application.EditorFactory factory = getCurrentSourceObject().getEditorFactory(180,0,0,0,0,0);
		
		factory.setMask(ViewersReferencesManager.getMaskIdFromUniversalViewerId(180));
		
		return factory;
	}	
	
	
	public CustomTableAction getCustomTableAction()
	{
		return customTableAction;
	}
	



	/**
	 * Colours cycle every seven zones starting at index 1: index 1 and index 8 both get (153, 153,
	 * 153); index 0 gives a remainder of -1 and falls to black.
	 */
	private int getZoneColor(int index)
	{
		int val = (index-1)%7;
		
		switch(val)
		{
			case 0: 
				return  new Color(153,153,153).getRGB();
				
	
			case 1: 
				return  new Color(51,255,51).getRGB();
	
				
			case 2: 
				return  new Color(255,0,0).getRGB();

				
			case 3: 
				return  new Color(0,255,255).getRGB();

				
			case 4: 
				return  new Color(255,204,0).getRGB();
				
			case 5: 
				return  new Color(255,255,0).getRGB();
				
			case 6: 
				return  new Color(255,255,255).getRGB();				
				
			default:
				return Color.BLACK.getRGB();
		}

	}
	
	/**
	 * Adds a numeric DAC zone to Rafale numRaf, creating the zone container on first use; false
	 * when no setting is active or the index is out of range.
	 */
	public boolean addDacNumeriqueZoneInRafale(int numRaf) throws PropertyVetoException
	{
		
		ReglagesUs reglageCour = getReglagesUsActif();
		
		if (reglageCour == null) { return false; }
		
		int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
		
		if (numRaf<0 || numRaf>=nbRaf) { return false; }
		
		Rafale raf = reglageCour.getControle().getControleZones(0).getRafales(numRaf);
		
		if (raf.getParametresGeneraux().getDac().getDacNumeriqueZones() == null)
			raf.getParametresGeneraux().getDac().setDacNumeriqueZones(ConfigurationdecontroleFactory.createDacNumeriqueZones());		
				
		return addDacZoneInRafale(raf.getParametresGeneraux().getDac().getDacNumeriqueZones());
	}
	
	
	/**
	 * Removes zone numZone of Rafale numRaf's numeric DAC and renames the rest; false on a bad
	 * Rafale index or a removal error.
	 */
	public boolean supDacNumeriqueZoneInRafale(int numRaf, int numZone) throws PropertyVetoException
	{
		ReglagesUs reglageCour = getReglagesUsActif();
		
		if (reglageCour == null) { return false; }
		
		int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
		
		if (numRaf<0 || numRaf>=nbRaf) { return false; }
		
		Rafale raf = reglageCour.getControle().getControleZones(0).getRafales(numRaf);
		
		return supZoneInRafale(raf.getParametresGeneraux().getDac().getDacNumeriqueZones(), numZone);
	}
	
	/**
	 * Same as the numeric DAC version, but on the Rafale's TFM parameters' zone container.
	 */
	public boolean addDacTfmZoneInRafale(int numRaf) throws PropertyVetoException
	{
		
		ReglagesUs reglageCour = getReglagesUsActif();
		
		if (reglageCour == null) { return false; }
		
		int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
		
		if (numRaf<0 || numRaf>=nbRaf) { return false; }
		
		Rafale raf = reglageCour.getControle().getControleZones(0).getRafales(numRaf);
		
		if (raf.getTFMParam().getDacNumeriqueZones() == null)
			raf.getTFMParam().setDacNumeriqueZones(ConfigurationdecontroleFactory.createDacNumeriqueZones());		
				
		return addDacZoneInRafale(raf.getTFMParam().getDacNumeriqueZones());
	}
	
	/**
	 * TFM counterpart of supDacNumeriqueZoneInRafale.
	 */
	public boolean supDacTfmZoneInRafale(int numRaf, int numZone) throws PropertyVetoException
	{
		ReglagesUs reglageCour = getReglagesUsActif();
		
		if (reglageCour == null) { return false; }
		
		int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
		
		if (numRaf<0 || numRaf>=nbRaf) { return false; }
		
		Rafale raf = reglageCour.getControle().getControleZones(0).getRafales(numRaf);
		
		return supZoneInRafale(raf.getTFMParam().getDacNumeriqueZones(), numZone);
	}	
	
	/**
	 * The new zone's 1-based index is the current count plus one, used for its placement and
	 * colour before it is added; all zones are then renamed by position. Redraw is paused around
	 * the change.
	 */
	private boolean addDacZoneInRafale(DacNumeriqueZones dacNumZones) throws PropertyVetoException
	{
		ZoneTcgCalib zone = DacnumeriquezonesFactory.createZoneTcgCalib();
		
		// With two zones the new one gets index 3.
		int idx = dacNumZones.getZoneTcgCalibsLength()+1;
		
		initZone(zone, idx);
		
		// Redraw is paused only around the addition and renaming, not around initZone.
		IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
		dacNumZones.addZoneTcgCalibs(zone);
		
		renameZones(dacNumZones);
		
		IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
		
		return true;
	}
	
	/**
	 * A removal that raises AppliError yields false and the names are left as they were.
	 */
	private boolean supZoneInRafale(DacNumeriqueZones dacNumZones, int numZone) throws PropertyVetoException
	{
		try
		{
			dacNumZones.removeZoneTcgCalibs(numZone);
			
			renameZones(dacNumZones);
			
			return true;
		}
		catch(AppliError e)
		{}
		
		return false;
	}
	

	/**
	 * Names follow list position, "Zone 1" to "Zone n", so removal closes gaps.
	 */
	private void renameZones(DacNumeriqueZones dacNumZones) throws PropertyVetoException
	{
		for (int i=0; i<dacNumZones.getZoneTcgCalibsLength(); ++i)
		{
			dacNumZones.getZoneTcgCalibs(i).setNom("Zone " + (i+1));
		}
	}
	

	/**
	 * Names the zone and places it inside the bounds of a model of the current source: type 3, or
	 * type 6 when the viewer build type is 0, with type 21 as fallback. Each higher index shifts
	 * the zone further and shrinks it; without a matching model only the name is set.
	 */
	public void initZone(ZoneTcgCalib zone, int idx)  throws PropertyVetoException
	{
		zone.setNom("Zone " + idx);

		IntervalND inter = null;
		
		ModelSourceR[] tabModel = getSourceRs(getCurrentSource()).getModelSourceRs();
		
		ModelND model = null;
		// The chosen model must be a SurfaceArray3D for its bounds to be read.
		int modelType = 3;
		
		if (getViewerBuildingApplicationType()==0)
		{
			modelType = 6;
		}
		
		for (int i=0; i< tabModel.length; ++i)
		{
			if (tabModel[i].getType() == modelType)
			{
				model = tabModel[i].getModelND();
				break;
			}
		}

		// fall back on model type 21 when the preferred model is absent
		if (model == null)
		{
			// Fallback model type when the preferred one is absent.
			modelType = 21;
			for (int i=0; i< tabModel.length; ++i)
			{
				if (tabModel[i].getType() == modelType)
				{
					model = tabModel[i].getModelND();
					break;
				}
			}			
			
			if (model!=null)
			inter = ((SurfaceArray3D)model).getBounds();					
		}
		else
			inter = ((SurfaceArray3D)model).getBounds();
		
		// No bounds: the zone keeps its name but gets no geometry or colour.
		if (inter == null) { return; }
		
		double[] mins = inter.getMins();
		double[] maxs = inter.getMaxs();
		

		// Position starts a quarter into the range and moves one twentieth per index: X range
		// 0..120 with index 1 gives 30 + 6 = 36.
		zone.setPosX(mins[0] + ((maxs[0]-mins[0])/4.0) + idx*(maxs[0]-mins[0])/20.0);
		zone.setPosY(mins[1] + ((maxs[1]-mins[1])/4.0) + idx*(maxs[1]-mins[1])/20.0);
		
		// Length is half the range minus one thirtieth per index: range 120, index 1 gives 60 - 4
		// = 56.
		zone.setLngX((maxs[0]-mins[0])/2.0  - idx*(maxs[0]-mins[0])/30.0);
		zone.setLngY((maxs[1]-mins[1])/2.0 - idx*(maxs[1]-mins[1])/30.0);
		
	
		// The centre depth is half a length below the Y position.
		zone.setProfCentre(zone.getPosY() + zone.getLngY()/2.0);
		
		// The colour follows the cycle in getZoneColor.
		zone.setColor(getZoneColor(idx));
	}
	
	/**
	 * With no Rafale the superclass decides; with one it is false; with several it is true when
	 * the current source index equals the Rafale count: with three Rafales and sources [S0, S1,
	 * S2, I], index 3 gives true.
	 */
	@Override
	public boolean getIsIntegrale()
	{
		int nbRaf = getRafalesLength();
		
		if (nbRaf == 0)
			return super.getIsIntegrale();
		
		if (nbRaf == 1)
			return false;
		
		// the integral source follows the per-salvo sources
		if (getCurrentSource() == nbRaf)
			return true;
		
		return false;
	}
	
	/**
	 * Default fusion coefficient: 32767 times the number of selected Rafales that have TFM
	 * parameters, or 1 when none; reads the selection from the last source, resetting it to all
	 * true when its length does not match.
	 */
	public double computeCoeffFusionDefault()
	{
		// The last source is expected to be the all-salvoes one, so the Rafale count is the source
		// count minus one.
		int nbRaf = getSourceRsLength()-1;
		
		Rafale[] tabR = getReglagesUsActif().getControle().getControleZones(0).getRafales();
		
		boolean[] rafSelect = getSourceRs(getSourceRsLength()-1).getTfmMultiRafaleSelections();
		
		try
		{
			// A missing or mis-sized selection is replaced by all true and stored on the last
			// source.
			if (rafSelect == null || rafSelect.length != nbRaf)
			{
				rafSelect = new boolean[nbRaf];
				Arrays.fill(rafSelect, true);
				getSourceRs(getSourceRsLength()-1).setTfmMultiRafaleSelections(rafSelect);
			}
			
			int nbRafSelect = 0;
			// A Rafale without TFM parameters is deselected in the array and not counted.
			for (int i=0; i<nbRaf; ++i)
			{
				if (tabR[i].getTFMParam() == null)
					rafSelect[i] = false;
				else if (rafSelect[i])
					nbRafSelect++;
			}
			
			// Three selected Rafales give 98301.
			double coeffDefault = nbRafSelect * 32767;
			if (coeffDefault == 0.0)
				coeffDefault = 1.0;
			
			return coeffDefault;
		}
		catch (PropertyVetoException pve)
		{
			throw new AppliRuntimeException(pve);
		}
	}
	
	/**
	 * Gain of the current multi-mode coefficient relative to the base coefficient, in dB, read
	 * from the last source. A negative base is replaced by the computed default and stored; a
	 * negative current value gives 0.
	 */
	public double getCoeffFusionMultiModedB()
	{
		try
		{
			SourceR source = getSourceRs(getSourceRsLength()-1);
			
			// A negative base is treated as unset and replaced by the default, which is stored
			// back.
			double coeffBase = source.getCoeffCorrelationBase();
			if (coeffBase < 0.0)
			{
				coeffBase = computeCoeffFusionDefault();
				source.setCoeffCorrelationBase(coeffBase);
			}
			
			// A negative current value gives 0 dB without any logarithm.
			double coeffCour = source.getCoeffCorrelationMultiMode();
			if (coeffCour < 0.0)
				return 0.0;
			
			// 20·log10(current/base): current 9830.1 with base 98301 gives -20 dB.
			double valdB = Math.log10(coeffCour/coeffBase)*20.0;
			return valdB;
		}
		catch (PropertyVetoException pve)
		{
			throw new AppliRuntimeException(pve);
		}
	}
}
