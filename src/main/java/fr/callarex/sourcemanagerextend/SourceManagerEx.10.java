package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.java.util.AbstractEnumTools;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogActionFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanel;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.CartographiqueAxis;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class SourceManagerEx extends SourceManager implements M2kSourceManager, PropertyChangeListener, ActionListener, AcqAccessorOwner {

	private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);

	private class EditOffsetMecaniqueAction extends DAbstractAction {

		EditOffsetMecaniqueAction() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "mechanicalOffsets.png");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
			this.putValue(DAbstractAction.SMALL_ICON, icone);
			this.putValue(SHORT_DESCRIPTION, res.getString("mechanicalOffsetsToolTip"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			try {

				M2kData mdata = M2k.getIhmStatic().getM2kData();
				ScenarioEx scenario = (ScenarioEx) mdata.getAcquisition().getScenario();

				// c[0] is the current source's control and c[1] the one of the scenario's current
				// setting; c[1] stays null when the configuration has no settings.
				final CartographiqueAxis carto = new CartographiqueAxis(true);
				final ControleEx[] c = new ControleEx[2];

				c[0] = ((ControleEx) SourceManagerEx.this.getReglageUSCour().getControle());

				if (mdata.getConfigurationDeControle().getReglagesUsLength() > 0) {
					int numReg = mdata.getAcquisition().getScenario().getReglageUsCour();
					c[1] = ((ControleEx) mdata.getConfigurationDeControle().getReglagesUs(numReg).getControle());
				}

				// Each rafale takes the displayed title of the first source that uses it; a rafale
				// that no source uses keeps a null name.
				String[] rafaleName = new String[getRafalesLength()];
				for (int i = 0; i < getRafalesLength(); i++) {
					String nameCour = null;

					for (int j = 0; j < getSourcesLength(); j++) {
						if (getSources(j).getNumRafale() == i) {
							nameCour = getSources(j).getTitreAff();
							break;
						}
					}

					rafaleName[i] = nameCour;
				}

				// Positions and table models are rebuilt only when the dialog returns true.
				if (carto.display(c, rafaleName)) {
					try {
						// Redraw is suspended while every source is repositioned, and the finally
						// block always restarts it and redraws once, even if an update throws.
						IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

						for (int i = 0; i < getSourcesLength(); i++) {
							SourceEx s = (SourceEx) getSources(i);
							s.initPosition();
							s.updateAllTableModelsSource();
						}

						notifyMonoSourceStructureChanged(true);
						notifyCombinatedSourceStructureChanged(true);

					} finally {
						IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
					}
				}

			} catch (Exception exc) {
				new AppliException(exc).process();
			}

		}
	}

	private class EditGraphicConfiguration extends DAbstractAction {

		protected EditGraphicConfiguration() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "applyAnalyseSettings.png");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
			this.putValue(DAbstractAction.SMALL_ICON, icone);
			this.putValue(SHORT_DESCRIPTION, res.getString("editGraphicConfigurationToolTip"));
			ApplicationEventServer.addListener(this.listenerEvent);
		}

		private M2mDialogPanel panel;

		/**
		 * Before leaving the acquisition panel or starting an acquisition, the panel is closed and
		 * set to null so the next click rebuilds it.
		 */
		private final ApplicationEventListenerDefault listenerEvent = new ApplicationEventListenerDefault() {

			@Override
			public ApplicationEventServer.ApplyEventResult onLeavingAcquisitonPanel(ApplicationEventServer.ApplyEventStatus state) {
				if (state == ApplicationEventServer.ApplyEventStatus.before) {
					destroyPanel();
				}
				return null;
			}

			@Override
			public ApplicationEventServer.ApplyEventResult onStartAcquisiton(ApplicationEventServer.ApplyEventStatus state) {
				if (state == ApplicationEventServer.ApplyEventStatus.before) {
					destroyPanel();
				}
				return null;
			}

			private synchronized void destroyPanel() {
				if (panel != null) {
					panel.close();
				}
				panel = null;
			}

		};

		/**
		 * Any failure to read the active setting is passed to the monitor and then thrown again
		 * unchecked, so the panel is never built without a setting.
		 */
		ReglagesUsEx getReglageActif() {
			try {
				ReglagesUsEx regUs = (ReglagesUsEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
				return regUs;
			} catch (Exception ex) {
				MonitorException.inspect(ex);
				throw new AppliRuntimeException(ex);
			}
		}

		/**
		 * Redraws, later and off the calling stack, only the table models whose source type is 14,
		 * after an accumulation setting for the A-scan changes.
		 */
		final ActionListener actionBscanMechanicalRedraw = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ToolThread.tryRunLater(new Runnable() {

					@Override
					public void run() {
						Iterable<TableModelDim> list = getListTableModelDim();

						for (TableModelDim tmd : list) {
							if (tmd.getTableModelSource().getType() == 14) {
								ModelViewTools.fireFullTableModel(tmd);
							}
						}
					}
				});
			}
		};

		/**
		 * Redraws, later, every table model that implements IModelBitmapAdvanced, after the peak
		 * accumulation setting changes.
		 */
		final ActionListener actionCscanPeakRedraw = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ToolThread.tryRunLater(new Runnable() {

					@Override
					public void run() {
						Iterable<TableModelDim> list = getListTableModelDim();

						for (TableModelDim tmd : list) {
							if (tmd instanceof IModelBitmapAdvanced) {
								ModelViewTools.fireFullTableModel(tmd);
							}
						}
					}
				});
			}
		};

		@SuppressWarnings("unchecked")
		@Override
		protected void doActionPerformed(ActionEvent e) {

			// A panel that still exists is shown again and its controls refreshed, since settings
			// may have changed while it was hidden.
			if (panel != null) {
				panel.setVisible(true);
				panel.refreshActionListener();
				return;
			}

			panel = new M2mDialogPanel(true);

			// The listener is added again on each build and removed when the panel is closed, so
			// panel events stop reaching it once the dialog goes away.
			ApplicationEventServer.addListener(this.listenerEvent);

			this.panel.setActionOpenClose(null, new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					ApplicationEventServer.removeListener(EditGraphicConfiguration.this.listenerEvent);
				}
			});

			final ReglagesUsEx regUs = getReglageActif();
			AbstractEnumTools.AbstractEnumAccessorMemberString<GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6> typeCumulAscan = regUs.criterionCumulAscan;
			AbstractEnumTools.AbstractEnumAccessorMemberString<ReglagesUsEx.AccumulatorCriterionAscanCoef> coefCumulAscan = regUs.criterionCumulAscanCoef;

			panel.sizeTextButton = 10;
			panel.buttonOrientationHorizontal = false;
			panel.setButtonHorizontalAlignment(SwingConstants.LEFT);
			panel.setTitle(res.getString("editGraphicConfigurationToolTip"));
			panel.setEnableToClose(false);
			panel.setListFormatter(new M2mDialogActionFormatter.GroupToListFormater().add(M2mDialogActionFormatter.subTitleStandardFormatter));
			panel.setActionsToButton(new M2mDialogAction.ActionListenerAdvanced[]{ //
					new M2mDialogAction.SubTitleLabelActionListener(" "+res.getString("editGraphicConfiguration.cumulAscan.subTitle.name")+" ") {

						@Override
						public JComponent createJComponent() {
							JComponent comp = super.createJComponent();
							// The subtitle font is doubled in size, for example 12 pt becomes 24
							// pt.
							comp.setFont(comp.getFont().deriveFont((float) (comp.getFont().getSize2D() * 2)));
							comp.setForeground(Color.blue);
							return comp;
						}
					}, //
					new M2mDialogAction.ComboActionListener("") {

						@Override
						public JComboBox createJComponent() {
							return typeCumulAscan.getJComboBox(actionBscanMechanicalRedraw);
						}

					}, //
					new M2mDialogAction.ComboActionListener(res.getString("editGraphicConfiguration.cumulAscan.coef.comboBox.name") + ":") {

						@Override
						public JComboBox createJComponent() {
							return coefCumulAscan.getJComboBox(actionBscanMechanicalRedraw);
						}

					}, //
					new M2mDialogAction.SubTitleLabelActionListener(res.getString("editGraphicConfiguration.cumulAscan.selectOnePass.subTitle.name") + ":"), //
					new M2mDialogAction.LabelActionListener("", "?") {

						{
							setHelp(regUs.getCriterionCumulAscanSelectionOnePassToolTip());
						}

						@Override
						protected JComponent createJComponent() {
							JComponent jl = super.createJComponent();
							jl.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
							return jl;
						}

						@Override
						protected void updateActionListener() {
							// The pass number can be used only in single-pass mode; the label
							// shows the current selected pass.
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_ONE_PASS);
							setTextIhm(" " + String.valueOf(regUs.getCriterionCumulAscanSelectionOnePass()));
						}
					}, //
					new M2mDialogAction.ButtonActionListener("", res.getString("editGraphicConfiguration.cumulAscan.selectOnePass.setNextPass.button.name")) {
						{
							setHorizontalAlignment(SwingConstants.LEFT);
						}

						@Override
						public void actionPerformed(ActionEvent e) {
							regUs.setCriterionCumulAscanSelectionOnePass(regUs.getCriterionCumulAscanSelectionOnePass() + 1);
							actionBscanMechanicalRedraw.actionPerformed(e);
						};

						@Override
						protected void updateActionListener() {
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_ONE_PASS);
						}
					}, //
					new M2mDialogAction.ButtonActionListener("", res.getString("editGraphicConfiguration.cumulAscan.selectOnePass.setPreviousPass.button.name")) {
						{
							setHorizontalAlignment(SwingConstants.LEFT);
						}

						@Override
						public void actionPerformed(ActionEvent e) {
							// The pass number is not lowered below zero; the previous-pass button
							// does nothing at zero, while the next-pass button has no upper limit
							// here.
							if (regUs.getCriterionCumulAscanSelectionOnePass() > 0) {
								regUs.setCriterionCumulAscanSelectionOnePass(regUs.getCriterionCumulAscanSelectionOnePass() - 1);
								actionBscanMechanicalRedraw.actionPerformed(e);
							}
						};

						@Override
						protected void updateActionListener() {
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_ONE_PASS);
						}
					}, //
					new M2mDialogAction.SubTitleLabelActionListener(res.getString("editGraphicConfiguration.cumulAscan.selectGroupPass.subTitle.name") + ":"), //
					new M2mDialogAction.TextActionListener() {

						{
							setCaption(regUs.getCriterionCumulAscanSelectionMultiPassName() + ":");
							setHelp(regUs.getCriterionCumulAscanSelectionMultiPassToolTip());
						}

						@Override
						public void setTextSource(String txt) {
							regUs.setCriterionCumulAscanSelectionMultiPass(txt);
						}

						@Override
						public String getTextSource() {
							return regUs.getCriterionCumulAscanSelectionMultiPass();
						}

						@Override
						protected void updateActionListener() {
							// The pass-group text and its apply button are enabled only in
							// multi-pass mode.
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_MULTI_PASS);
						}
					}, //
					new M2mDialogAction.ButtonActionListener("", res.getString("editGraphicConfiguration.cumulAscan.selectGroupPass.apply.button.name")) {
						public void actionPerformed(ActionEvent e) {
							actionBscanMechanicalRedraw.actionPerformed(e);
						};

						@Override
						protected void updateActionListener() {
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_MULTI_PASS);
						}
					}, //
					new M2mDialogAction.SeparatorActionListener(), //
					new M2mDialogAction.SubTitleLabelActionListener(" "+res.getString("editGraphicConfiguration.cumulPeak.subTitle.name")+" ") {

						@Override
						public JComponent createJComponent() {
							JComponent comp = super.createJComponent();
							comp.setFont(comp.getFont().deriveFont((float) (comp.getFont().getSize2D() * 2)));
							comp.setForeground(Color.blue);
							return comp;
						}
					}, //
					new M2mDialogAction.CheckBoxActionListener("", res.getString("editGraphicConfiguration.cumulPeak.lastPassForced.checker")) {

						@Override
						protected boolean getValueSource() {
							return regUs.getLastPassForcedCumulPeak();
						}

						@Override
						protected void setValueSource(boolean value) {
							// The redraw runs only if the setter accepted the value; a veto skips
							// it.
							try {
								regUs.setLastPassForcedCumulPeak(value);
								actionCscanPeakRedraw.actionPerformed(null);
							} catch (PropertyVetoException e) {
								e.printStackTrace();
							}
						}
					}, //
					new M2mDialogAction.SeparatorActionListener(), //
					new M2mDialogAction.LargeButtonActionListener("OK") {

						@Override
						public void actionPerformed(ActionEvent e) {
							panel.setVisible(false);
						}
					}, //

			});

			panel.show();
		}

	}

	private class TOFDSettings extends DAbstractAction {

		private ApplicationEventListenerDefault listenerEvent;

		TOFDSettings() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "tofd.jpg");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
			this.putValue(DAbstractAction.SMALL_ICON, icone);
			this.putValue(SHORT_DESCRIPTION, res.getString("tofdsettingstooltip"));

			// Before leaving the acquisition panel or starting an acquisition, the open panel is
			// closed and dropped so the next click builds it again from the settings in force
			// then.
			this.listenerEvent = new ApplicationEventListenerDefault() {

                @Override
                public ApplicationEventServer.ApplyEventResult onLeavingAcquisitonPanel(ApplicationEventServer.ApplyEventStatus state) {
                    if (state == ApplicationEventServer.ApplyEventStatus.before) {
                        destroyPanel();
                    }
                    return null;
                }

                @Override
                public ApplicationEventServer.ApplyEventResult onStartAcquisiton(ApplicationEventServer.ApplyEventStatus state) {
                    if (state == ApplicationEventServer.ApplyEventStatus.before) {
                        destroyPanel();
                    }
                    return null;
                }

                private synchronized void destroyPanel() {
                    if (panel != null) {
                        panel.close();
                    }
                    panel = null;
                }

            };

			ApplicationEventServer.addListener(this.listenerEvent);

		}

		/**
		 * The listener registered in the constructor is removed only when this action is garbage
		 * collected.
		 */
		@Override
		protected void finalize() throws Throwable {
			ApplicationEventServer.removeListener(this.listenerEvent);
			super.finalize();
		}

		private M2mDialogPanel panel;

		abstract class CheckBoxActionListenerRafale extends M2mDialogAction.CheckBoxActionListener {

			final int numRafale;

			public CheckBoxActionListenerRafale(String caption, String text, int ir) {
				super(caption, text);
				this.numRafale = ir;
			}

		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			// The panel is built once and then only hidden by OK; later clicks show it again until
			// the acquisition events drop it.
			if (panel != null) {
				panel.setVisible(true);
				return;
			}

			// A missing current setting or a failure reading the active one both end in the same
			// information message instead of an exception.
			boolean showMessage = false;

			ReglagesUs regUsSource = getReglageUSCour();
			if (regUsSource == null) {
				showMessage = true;
			}

			ReglagesUsEx regUsReglage = null;

			try {
				regUsReglage = (ReglagesUsEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
			} catch (Exception ex) {
				showMessage = true;
			}

			if (showMessage) {
				// The message is posted to the event thread so it is shown after the current
				// action has returned.
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						MJOptionPane.showMessageDialog(null, res.getString("option_impossible"), res.getString("tofdsettingstooltip"), JOptionPane.INFORMATION_MESSAGE);
					}
				});

				return;
			}

			// Only the first control zone is read, and both controls must have one, otherwise
			// getControleZones(0) fails here before any message is shown.
			Rafale[] rafReglage = regUsReglage.getControle().getControleZones(0).getRafales();
			Rafale[] rafSource = regUsSource.getControle().getControleZones(0).getRafales();

			int nbRafaleWithTOFD = 0;

			// A null rafale array or one with no TOFD rafale leaves the count at zero, which ends
			// the action with the same message as a missing setting.
			if (rafSource != null) {

				for (int i = 0; i < rafSource.length; i++) {
					if (rafSource[i] != null && rafSource[i].getTofdSelected()) {
						nbRafaleWithTOFD++;
					}
				}
			}

			if (nbRafaleWithTOFD == 0) {

				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						MJOptionPane.showMessageDialog(null, res.getString("option_impossible"), res.getString("tofdsettingstooltip"), JOptionPane.INFORMATION_MESSAGE);
					}
				});

				return;
			}

			M2mDialogAction.CheckBoxActionListener[] checkBoxActionListener = new M2mDialogAction.CheckBoxActionListener[nbRafaleWithTOFD];

			int nbCheckBox = 0;

			for (int i = 0; i < rafSource.length; i++) {
				final int ir = i;

				if (rafSource[i] != null && rafSource[i].getTofdSelected()) {

					// The caption uses the rafale's index in rafSource, not its position in the
					// panel, so with TOFD on rafales 0 and 2 the boxes read position 0 and
					// position 2.
					checkBoxActionListener[nbCheckBox++] = new CheckBoxActionListenerRafale(res.getString("computeposition") + String.valueOf(i), null, ir) {

						@Override
						protected boolean getValueSource() {
							if (rafSource[numRafale] != null) {
								return rafSource[numRafale].getCompute0MMTofd();
							}
							return false;
						}

						// The flag is written to both the current source's settings and the active
						// setting so the two stay in step; rafReglage is indexed by the same
						// rafale number, which assumes both controls list their rafales in the
						// same order.
						@Override
						protected void setValueSource(boolean value) {
							try {
								if (rafSource[numRafale] != null) {
									rafSource[numRafale].setCompute0MMTofd(value);
								}
								if (rafReglage[numRafale] != null) {
									rafReglage[numRafale].setCompute0MMTofd(value);
								}
							} catch (PropertyVetoException e1) {
								e1.printStackTrace();
							}
						}
					};

				}

			}
			panel = new M2mDialogPanel(true);

			panel.sizeTextButton = 10;
			panel.buttonOrientationHorizontal = false;
			panel.setButtonHorizontalAlignment(SwingConstants.LEFT);
			panel.setTitle(res.getString("title"));
			panel.setEnableToClose(false);

			// One slot per TOFD check box plus a last slot for the OK button.
			M2mDialogAction.ActionListenerAdvanced[] actionListenerAdvanced = new M2mDialogAction.ActionListenerAdvanced[nbRafaleWithTOFD + 1];

			for (int i = 0; i < nbRafaleWithTOFD; i++) {
				actionListenerAdvanced[i] = checkBoxActionListener[i];
			}

			actionListenerAdvanced[actionListenerAdvanced.length - 1] = new M2mDialogAction.LargeButtonActionListener("OK") {

				@Override
				public void actionPerformed(ActionEvent e) {
					panel.setVisible(false);
				}
			};

			panel.setActionsToButton(actionListenerAdvanced);
			panel.show();
		}

	}

}
