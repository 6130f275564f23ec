/*
 * Backs the cumulative B-scan menus: it builds the example, edition and management panels for a
 * TableModelCumulPlugger and saves, loads and applies its SettingCumul. Each setSetting… method
 * writes formula text into numbered SettingCumul slots from the plugger's variable names and
 * returns the same object. actionEquationExample applies such a setting, either directly or by
 * writing it as a model file and selecting that file. SourceSelectorModelSetting links the file
 * selector to the plugger: changing or creating a model saves the current setting first.
 * ActionEquation and ActionBoolean open editor panels that write back into the plugger's live
 * formulas and flags.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.dialog.M2mDialogActionFormatterMuli2000;
import fr.m2m.equation.Formule;
import fr.m2m.java.io.FileSelectorModel;
import fr.m2m.java.io.SourceSelectorModelMulti2000;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.lang.Boolref;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvanced;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvancedX;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.CheckBoxActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IComponentListFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeButtonActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeButtonActionListenerAlone;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeLabelActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeTextActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.SeparatorActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.SubTitleLabelActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogActionFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanel;
import fr.callarex.tablemodelmanagerextend.SettingCumul;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TableModelCumulPluggerMenu
{
	/**
	 * File-selector source for setting models: it supplies the file prefix, extension and catalog
	 * folder, and moves SettingCumul data between the plugger and the model files whenever the
	 * selection changes.
	 */
	static public class SourceSelectorModelSetting extends SourceSelectorModelMulti2000
	{
		private final TableModelCumulPlugger plugger;

		public SourceSelectorModelSetting(final TableModelCumulPlugger plugger)
		{
			this.plugger = plugger;
		}

		@Override
		public String getPrefixModelFile()
		{
			return "bscanSetting\\";
		}

		@Override
		public String getExtention()
		{
			return ".settingBscan.bin";
		}

		@Override
		public String getCatalogModelWindowsPath()
		{
			return "C:/M2M/CumulBscanSettingModel/";
		}

		/**
		 * The default model is named "default" and lives in the application catalog path, with the
		 * same prefix and extension as every other model from this source.
		 */
		@Override
		public FileSelectorModel.InfoModel getDefaultModel(FileSelectorModel owner)
		{

			return owner.createInfoModel(this.getCatalogModelApplicationPath(), getPrefixModelFile(), "default", getExtention());
		}

		@Override
		public void actionSelectModel(FileSelectorModel.InfoModel newSelection, FileSelectorModel.InfoModel currentSelection)
		{
			// The model being left is saved first, so edits made while it was selected are kept
			// before the new file is read.
			if (currentSelection != null)
			{
				final SettingCumul sc = plugger.getSetting();
				SettingCumul.writeToFile(currentSelection.getFullPathFile(), sc, true);
			}

			if(newSelection != null)
			{
				final SettingCumul sc = SettingCumul.readFromFile(newSelection.getFullPathFile(), true);

				// If the new file cannot be read as a SettingCumul, the plugger keeps its current
				// formulas and any open formula editor stays open.
				if(sc != null)
				{
					// Any editor panel registered through setPanelFormuleSelect is closed before
					// the loaded setting replaces the formulas.
					plugger.closePanelFormuleSelect();
					plugger.actionEquation(sc);
				}


			}
		}

		@Override
		public void actionCreateModelAndSelect(FileSelectorModel.InfoModel newSelection, FileSelectorModel.InfoModel currentSelection, Runnable runWhenFinished)
		{
			// The setting is read once and written to both files, so a newly created model starts
			// as a copy of the current setting.
			final SettingCumul sc = plugger.getSetting();

			if (currentSelection != null)
			{
				SettingCumul.writeToFile(currentSelection.getFullPathFile(), sc, true);
			}

			if (newSelection != null)
			{
				SettingCumul.writeToFile(newSelection.getFullPathFile(), sc, true);
			}

			// Runs even when both selections are null, because the caller waits for this callback.
			runWhenFinished.run();
		}

	}

	

	/**
	 * Fills slots 0 and 1 with "0.0" and slots 2 and 3 with the bare right and bottom base names.
	 * Cursor X and Y are linked to the corrected salvo entries of the cursor-dimension base: slots
	 * 8 and 9 assign them from x and y, and slots 6 and 7 read them back.
	 */
	static public SettingCumul setSettingOrthogonal(SettingCumul s, TableModelCumulPlugger p)
	{
		s.setName("Orthogonal");
		
		s.runEnable3D.set(true);
		
		s.set(0, "0.0");
		s.set(1, "0.0");
		s.set(2, p.varRightBase.name());
		s.set(3, p.varBottomBase.name());
		
		final String curx = p.varCursorDimensionBase.name() + "[\"D_X_salvoLinearCorrected\"]";
		s.set(8, curx + " = x");
		s.set(6, curx);

		final String cury = p.varCursorDimensionBase.name() + "[\"D_Y_salvoLinearCorrected\"]";
		s.set(9, cury + " = y");
		s.set(7, cury);
		return s;
	}

	/**
	 * Slot 2 shifts each view to the right by its primary view value minus the first primary table
	 * entry. For example, a view value of 30 with table[0] = 10 gives right base + (30 - 10).
	 * Slots 0, 1 and runEnable3D are left as they were in s.
	 */
	static public SettingCumul setSettingColinearHorizontal(SettingCumul s, TableModelCumulPlugger p)
	{
		s.setName("ColinearHorizontal");
		
		s.set(2, p.varRightBase.name() + " + (" + p.varPrimaryCurrentView.name() + " - " + p.varPrimaryTableBase.name() + "[0])");
		s.set(3, p.varBottomBase.name());
		
		// With a zero X term, slot 8 writes x straight into the primary current run, and slot 6
		// reads the run back unchanged.
		final String curx = "(0)";
		s.set(8, p.varPrimaryCurrentRun.name() + " = x - " + curx);
		s.set(6, p.varPrimaryCurrentRun.name() + " + " + curx);

		final String cury = p.varCursorDimensionBase.name() + "[\"D_Y_salvoLinearCorrected\"]";
		s.set(9, cury + " = y");
		s.set(7, cury);
		return s;
	}

	/**
	 * Same layout as setSettingOrthogonal, except slot 2 adds the secondary view value minus the
	 * first secondary table entry. Slots 0 and 1 are not touched here.
	 */
	static public SettingCumul setSettingOrthogonalWithColinearXIncrement(SettingCumul s, TableModelCumulPlugger p)
	{
		s.setName("OrthogonalWithColinearXIncrement");
		
		s.runEnable3D.set(true);
		
		s.set(2, p.varRightBase.name() + " + (" + p.varSecondaryCurrentView.name() + " - " + p.varSecondaryTableBase.name() + "[0])");
		s.set(3, p.varBottomBase.name());
		
		final String curx = p.varCursorDimensionBase.name() + "[\"D_X_salvoLinearCorrected\"]";
		s.set(8, curx + " = x");
		s.set(6, curx);

		final String cury = p.varCursorDimensionBase.name() + "[\"D_Y_salvoLinearCorrected\"]";
		s.set(9, cury + " = y");
		s.set(7, cury);
		return s;
	}

	/**
	 * Starts from the full orthogonal setting, then overwrites the name and the slot 5 condition.
	 */
	static public SettingCumul setSettingOrthogonalInScrollingZone(SettingCumul s, TableModelCumulPlugger p)
	{
		s = setSettingOrthogonal(s, p);

		final String vp = p.varPrimaryCurrentView.name();
		final String vs = p.varPrimaryScrollingStartBase.name();
		final String ve = p.varPrimaryScrollingEndBase.name();

		s.setName("OrthogonalInScrollingZone");
		// Both bounds are strict: a view equal to the scrolling start or the scrolling end fails
		// the condition, for example vp = 5 with vs = 5.
		s.set(5, "(" + vp + " > " + vs + ") && (" + vp + " < " + ve + ")");


		return s;
	}

	/**
	 * s is changed in place by the shared builder, so its return value is not needed. The two
	 * increment variants differ only in runFocusForOneIncrement.
	 */
	static public SettingCumul setSettingOrthogonalWithColinearOnIncrement(SettingCumul s, TableModelCumulPlugger p)
	{
		setSettingOrthogonalWithColinearXIncrement(s, p);

		s.setName("OrthogonalWithColinearOnIncrement");
		s.runFocusForOneIncrement.set(true);
		
		return s;
	}

	static public SettingCumul setSettingOrthogonalWithColinearAllIncrement(SettingCumul s, TableModelCumulPlugger p)
	{
		setSettingOrthogonalWithColinearXIncrement(s, p);

		s.setName("OrthogonalWithColinearAllIncrement");
		s.runFocusForOneIncrement.set(false);
		
		return s;
	}

	/**
	 * Vertical counterpart of setSettingColinearHorizontal: the primary view distance from
	 * table[0] is added to the bottom base instead of the right base.
	 */
	static public SettingCumul setSettingColinearVertical(SettingCumul s, TableModelCumulPlugger p)
	{

		s.setName("ColinearVertical");
		
		s.set(2, p.varRightBase.name());
		s.set(3, p.varBottomBase.name() + " + (" + p.varPrimaryCurrentView.name() + " - " + p.varPrimaryTableBase.name() + "[0])");

		final String curx = p.varCursorDimensionBase.name() + "[\"D_X_salvoLinearCorrected\"]";
		s.set(8, curx + " = x");
		s.set(6, curx);

		// Slots 9 and 7 are inverses. Slot 9 stores y minus this term into the primary current
		// run, and slot 7 adds the term back to recover y.
		final String cury = "((" + p.varBottomBase.name() + ") - (" + p.varPrimaryOffsetBase.name() + " + " + p.varPrimaryTableBase.name() + "[0]))";
		s.set(9, p.varPrimaryCurrentRun.name() + " = y - " + cury);
		s.set(7, p.varPrimaryCurrentRun.name() + " + " + cury);

		return s;
	}

	/**
	 * Places views on a grid nbrCaseX columns wide. With nbrCaseX = 5 and numView = 7, Modulo
	 * gives column 2 (x = 2 * widthView) and Floor gives row 1 (y = 1 * heightView). When nbrCaseX
	 * is 0 or negative, only the name changes.
	 */
	static public SettingCumul setSettingGrille(int nbrCaseX, int nbrCaseY, SettingCumul s, TableModelCumulPlugger p)
	{
		s.setName("Grid");

		if (nbrCaseX > 0)
		{
			s.set(2, "Modulo(numView, " + String.valueOf(nbrCaseX) + ") * widthView");
			s.set(3, "Floor(numView / " + String.valueOf(nbrCaseX) + ") * heightView");
		}
		return s;
	}

	static public SettingCumul setSettingColinearHorizontalFirstLast(SettingCumul s, TableModelCumulPlugger p)
	{

		s = setSettingColinearHorizontal(s, p);
		s.setName("ColinearHorizontalFirstLast");
		s.set(5, "(numView == 0) || (numView == (totalNumView - 1))");
		return s;
	}

	static public SettingCumul setSettingColinearHorizontalOnPrimaryAxis(SettingCumul s, TableModelCumulPlugger p)
	{

		s = setSettingColinearHorizontal(s, p);
		s.setName("ColinearHorizontalOnPrimaryAxis");
		s.set(5, "(" + p.varPrimaryCurrentView.name() + " > 10) && (" + p.varPrimaryCurrentView.name() + " < 15)");
		return s;
	}

	/**
	 * Puts the rotation angle in slot 4 in radians. For 45 the text is "DegToRad(45.0)", because
	 * String.valueOf on a double keeps the decimal. Slots 0 and 1 get "0.5" and slots 2 and 3 get
	 * "0".
	 */
	static public SettingCumul setSettingRotation(double aInDeg, SettingCumul s, TableModelCumulPlugger p)
	{

		s.setName("Rotation");

		s.set(0, "0.5");
		s.set(1, "0.5");
		
		s.set(2, "0");
		s.set(3, "0");
		


		s.set(4, "DegToRad(" + String.valueOf(aInDeg) + ")");



		return s;
	}
	
	/**
	 * Lays views on a circle of radius rayonExtern. For rayonExtern = 125, r is "(125.0)", and a
	 * view whose value is 12.5 past table[0] gets angle c = 10 * 12.5 / 125 = 1 rad. Slot 4
	 * receives that angle plus pi/2.
	 */
	static public SettingCumul setSettingRadius(double rayonIntern, double rayonExtern, SettingCumul s, TableModelCumulPlugger p)
	{
		s.setName("Radius");


		s.set(0, "0.5");
		s.set(1, "0.0");







		final String r = "(" + String.valueOf(rayonExtern) + ")";



		final String v = "(" + p.varPrimaryCurrentView.name() + " - " + p.varPrimaryTableBase.name()  + "[0])";
		final String c = "(((10) * " + v + ") / " + r + ")";
		final String a = "(" + c + ")";
		final String b = "(" + c + " + (pi/2))";
		


		s.set(2, r + " * cos(" + a + ")");
		s.set(3, r + " * sin(" + a + ")");
		s.set(4, b);



		// The cursor mapping uses the same factor 10 and the same added 11.71 as its inverse
		// below, so a round trip through slots 6/7 and 8/9 returns the original run and Y values.
		final String hh = "(10)";
		final String od = "(11.71)";
		final String rr = "((" + r + " - " + p.varCursorDimensionBase.name() + "[\"D_Y_salvoLinearCorrected\"]) + " + od + ")";
		final String vv = "((" + p.varPrimaryCurrentRun.name() + " - " + p.varPrimaryTableBase.name() + "[0]) - " + p.varPrimaryOffsetBase.name() + ")"; 
		final String cc = "(((10) * " + vv + ") / " + r + ")";
		final String aa = "(" + cc + ")";
		final String gx = rr + " * cos(" + aa + ")";
		final String gy = rr + " * sin(" + aa + ")";

		s.set(6, gx);
		s.set(7, gy);

		// Inverts the angle mapping: cc = 10 * (run - table[0] - offset) / r, solved for run,
		// gives run = r * angle / 10 + offset + table[0], with the angle taken from AtanXy(y, x).
		final String sx = "((" + r + " * AtanXy( y, x)) / " + hh + ") + (" + p.varPrimaryOffsetBase.name() + " + " + p.varPrimaryTableBase.name() + "[0])";
		// Inverts rr = (r - cursorY) + 11.71 using the distance sqrt(x² + y²) as rr, which gives
		// cursorY = r - sqrt(x² + y²) + 11.71.
		final String sy = "(" + r + " - sqrt( (x*x) + (y*y) )) + " + od;

		s.set(8, p.varPrimaryCurrentRun.name() + " = " + sx);
		s.set(9, p.varCursorDimensionBase.name() + "[\"D_Y_salvoLinearCorrected\"] = " + sy);
		
		


		// Slot 5 gets the constant expression 1 rather than a condition on the view.
		s.set(5, "1");

		return s;
	}
	
	/**
	 * Menu button that opens a text editor for one plugger Formule. Changes are written straight
	 * into that Formule, and the raster is redrawn only when redraw was requested.
	 */
	public static class ActionEquation extends LargeButtonActionListener
	{
		private final Formule formuleId;
		private final boolean redrawId;
		private final String actionId;
		final private TableModelCumulPlugger plugger;
		final private M2mDialogPanel panelParent;
		private M2mDialogPanel.M2mDialogLinkFollowerPanel panelId;
		
		public ActionEquation(final M2mDialogPanel panelParent, final Boolean redraw, final String actionName, final Formule formule, final TableModelCumulPlugger p)
		{
			super(actionName);
			this.actionId = actionName;
			this.formuleId = formule;
			this.redrawId = redraw;
			this.plugger = p;
			this.panelParent = panelParent;
			setHorizontalAlignment(SwingConstants.LEFT);
			

		}
		
		/**
		 * A null text is ignored, and an empty text becomes "0". For example, Clear sets the
		 * formula to "0". The view is redrawn only when setFormule accepts the text; a rejected
		 * text leaves the old drawing and shows the error through the "?" label.
		 */
		private void actionPerformedLocal(final ActionEvent e, final String txtFormule)
		{
			String f = txtFormule;
			if (f != null)
			{
				if (f.isEmpty())
				{
					f = "0";
				}

				if (this.formuleId.setFormule(f))
				{
					if (this.redrawId)
					{
						this.plugger.clearRaster();
						this.plugger.fireTableStructureChanged();
					}
				}
			}
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			
			// A new panel is built on every click and registered with the plugger. The close
			// listener reports the closing, so closePanelFormuleSelect and the panel's own close
			// stay in step.
			panelId = new M2mDialogPanel.M2mDialogLinkFollowerPanel(panelParent);
			panelId.setResizable(true);
			panelId.setTitle(this.actionId);
			panelId.setPreferredSize(new Dimension(600, 400));
			
			plugger.setPanelFormuleSelect(panelId);

			panelId.addActionOnClose(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					plugger.setPanelFormuleSelectClosed();
				}
			});

			
			// Assigned inside the array initializer. Elements are evaluated in order, so the field
			// must come before the Apply, Ok and Clear buttons that capture it.
			M2mDialogAction.LargeTextActionListener jtextEdition;
			
			panelId.setActionsToButton(new ActionListenerAdvanced[] { 
					new LargeLabelActionListener("Help"),
					new LargeLabelActionListener(this.formuleId.FullHelp(), true, true, true) {
						@Override
						protected JComponent createJComponent()
						{
							final JTextArea ja = new JTextArea();
							final String txt = getTextIhm();
							if(txt != null) ja.setText(txt);
							ja.setFont(new Font("Courier New", Font.PLAIN, 14));
							ja.setAutoscrolls(true);
							ja.setEditable(false);
							ja.setLineWrap(false);
							ja.setWrapStyleWord(true);
							
							return ja;
							
							
							
						}
					}
					,
					new LargeLabelActionListener("?"){

						@Override
						protected void updateActionListener()
						{
							// Shows the last error from the Formule, so after a rejected Apply
							// this label explains why the drawing did not change.
							if (formuleId.getError().length() > 0)
							{
								setTextIhm("Error: " + formuleId.getError());
							}
							else
							{
								setTextIhm("(no error)");
							}
						}
					},
					new SeparatorActionListener(),
					jtextEdition = new LargeTextActionListener(){
						{
							setEditable(true);
						}
						
						@Override
						protected JTextField createJComponent()
						{
							final JTextField jtext = super.createJComponent();
							
							jtext.setFont(new Font("Courier New", Font.PLAIN, 14).deriveFont(Font.BOLD));
							
							return jtext;
						}
						
						@Override
						public void setTextSource(String txt)
						{
							actionPerformedLocal(null, txt);
						}
						
						@Override
						public String getTextSource()
						{
							return formuleId.getFormule();
						}
					}
					, new SeparatorActionListener(), new LargeButtonActionListener("Apply")
					{
						@Override
						public void actionPerformed(ActionEvent e)
						{
							actionPerformedLocal(null, jtextEdition.getTextIhm());
						}
					}
					, new LargeButtonActionListenerAlone("Ok")
					{
						@Override
						public void actionPerformed(ActionEvent e)
						{
							// Ok applies only when the field differs from the current formula,
							// which avoids a needless redraw when nothing was edited.
							if(!jtextEdition.getTextIhm().equals(jtextEdition.getTextSource()))
								actionPerformedLocal(null, jtextEdition.getTextIhm());
						}
					}
					, new LargeButtonActionListener("Clear")
					{
						@Override
						public void actionPerformed(ActionEvent e)
						{
							jtextEdition.setTextIhm("");
							actionPerformedLocal(e, "");
						}
					},
				});

			
			panelId.show();
		}
	}
	
	/**
	 * Menu button that opens a panel with one checkbox bound to a SettingCumul.BoolRef. Each
	 * toggle is written straight into the reference.
	 */
	public static class ActionBoolean extends LargeButtonActionListener
	{
		private final SettingCumul.BoolRef valueSelected;
		private final boolean redrawId;
		private final String actionId;
		final private TableModelCumulPlugger plugger;
		final private M2mDialogPanel panelParent;
		private M2mDialogPanel.M2mDialogLinkFollowerPanel panelId;

		public ActionBoolean(final M2mDialogPanel panelParent, final Boolean redraw, final String actionName, final SettingCumul.BoolRef rvalue, final TableModelCumulPlugger plugger)
		{
			super(actionName);
			this.actionId = actionName;
			this.redrawId = redraw;
			this.valueSelected = rvalue;
			this.plugger = plugger;
			this.panelParent = panelParent;
			setHorizontalAlignment(SwingConstants.LEFT);
		}
		
		/**
		 * Stores the decision even when redraw is off. With redraw on, the raster is cleared and
		 * the table structure is fired on every toggle.
		 */
		private void actionPerformedLocal(final ActionEvent e, final boolean decision)
		{
			valueSelected.set(decision);
			
			if (redrawId)
			{
				plugger.clearRaster();
				plugger.fireTableStructureChanged();
			}
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			panelId = new M2mDialogPanel.M2mDialogLinkFollowerPanel(panelParent);
			panelId.setTitle(this.actionId);
			
			plugger.setPanelFormuleSelect(panelId);

			panelId.addActionOnClose(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					plugger.setPanelFormuleSelectClosed();
				}
			});
			
			panelId.setActionsToButton(new ActionListenerAdvanced[] { 
					new CheckBoxActionListener("", this.actionId) {
						@Override
						protected boolean getValueSource()
						{
							return valueSelected.get();
						}
						
						@Override
						protected void setValueSource(boolean value)
						{
							actionPerformedLocal(null, value);
						}
					}
					
					, new LargeButtonActionListenerAlone("Ok")
				});
			
			panelId.show();
		}
	}
	
	/**
	 * Closes any open editor and clears the selection before applying sc. When createFile is set,
	 * a model file named after sc is written and selected, and the method returns early;
	 * actionEquation is called directly only when no file was requested, the catalog path is null,
	 * createInfoModel gives null or the write fails.
	 */
	static public void actionEquationExample(final SettingCumul sc, final TableModelCumulPlugger plugger, boolean createFile)
	{
		final FileSelectorModel selector = plugger.getSelectorModel();
		final FileSelectorModel.SourceNormalized sourceModel = selector.getSourceNormalised();
		
		selector.setSelectionFullFire(null);
		plugger.closePanelFormuleSelect();

		if (createFile)
		{
			final String path = plugger.getSelectorModel().getSourceNormalised().getCatalogModelApplicationPath();
			if (path != null)
			{
				final FileSelectorModel.InfoModel im = selector.createInfoModel(path, sourceModel.getPrefixModelFile(), sc.getName(), sourceModel.getExtention());

				if ((im != null) && SettingCumul.writeToFile(im.getFullPathFile(), sc, true))
				{
					selector.updateModels();
					selector.setSelectionFullFire(im.getFullPathFile());

					return;
				}
			}
		}
		
		plugger.actionEquation(sc);
	}
	
	/**
	 * saveToFile is shared by the checkbox and every example button, so the file-creation choice
	 * at the moment of the click decides whether an example is saved. Each button builds a fresh
	 * SettingCumul.
	 */
	static public M2mDialogPanel getConfigurationExample(final TableModelCumulPlugger plugger)
	{
		final Boolref saveToFile = new Boolref(false);
		final M2mDialogPanel panel = new M2mDialogPanel();
		panel.setTitle("Generate full exemple");
		panel.setListFormatter(new PluggerFormatter(plugger));

		panel.setPreferredBackgroundColor(M2mDialogActionFormatterMuli2000.getSourceColor(plugger.sourceUS));

		panel.setActionsToButton(new ActionListenerAdvanced[] {
				new SeparatorActionListener(),
				new M2mDialogAction.CheckBoxActionListener("To save example:", "Create File Model") {
					@Override
					protected void setValueSource(boolean value)
					{
						saveToFile.set(value);
					}

					@Override
					protected boolean getValueSource()
					{
						return saveToFile.booleanValue();
					}
				},
				new SeparatorActionListener(),
	
				new LargeButtonActionListener("Example: Orthogonal"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingOrthogonal(new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: Orthogonal in Scrolling Windows"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingOrthogonalInScrollingZone(new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: Orthogonal by increment and colinear on B/Dscan"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingOrthogonalWithColinearOnIncrement(new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: Orthogonal for all increment and colinear on B/Dscan"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingOrthogonalWithColinearAllIncrement(new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: Colinear on horizontal"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingColinearHorizontal(new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: Colinear on vertical"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingColinearVertical(new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: Grille of View (5 x N)"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingGrille(5, 0, new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: Colinear on horizontal : View first and last"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingColinearHorizontalFirstLast(new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: Colinear on horizontal : View between 10 and 15 mm on primary axis"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingColinearHorizontalOnPrimaryAxis(new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: Rotation 45" + "\u00b0"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingRotation(45, new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				new LargeButtonActionListener("Example: View for Tube (Radius = 125)"){
					public void actionPerformed(ActionEvent e) {
						actionEquationExample(setSettingRadius(80, 125, new SettingCumul(), plugger), plugger, saveToFile.get());		
					}
				},
				
				new SeparatorActionListener(),
				new LargeButtonActionListenerAlone("OK")
			});
		
		return panel;
	}
	
	/**
	 * Drawing formulas are created with redraw true, so editing them clears the raster and
	 * refreshes the table. Cursor-position equations use false and take effect without a redraw.
	 */
	static public M2mDialogPanel getConfigurationEdition(final TableModelCumulPlugger plugger)
	{
		final M2mDialogPanel panel = new M2mDialogPanel();
		panel.setTitle("Setting Edition");
		panel.setListFormatter(new PluggerFormatter(plugger));

		panel.setPreferredBackgroundColor(M2mDialogActionFormatterMuli2000.getSourceColor(plugger.sourceUS));

		panel.setActionsToButton(new ActionListenerAdvanced[] {
				new SubTitleLabelActionListener(" Control Cache "),

				new LargeButtonActionListener("Delete all cache (for this view)"){
					public void actionPerformed(ActionEvent e) {
						plugger.clearRaster();
						// The two cache-deletion buttons differ only in the second argument passed
						// to ResetAll: the plugger's external file reference here, an empty string
						// in the next button.
						plugger.cacheId.ResetAll(plugger.getNamePath(), plugger.refFileExterne);
						MJOptionPane.showMessageDialog( ApplicationServeur.getMainComponent(), "All cache deleted");
					}
				},
				new LargeButtonActionListener("Delete all cache (for all views)"){
					public void actionPerformed(ActionEvent e) {
						plugger.clearRaster();
						plugger.cacheId.ResetAll(plugger.getNamePath(), "");
						MJOptionPane.showMessageDialog( ApplicationServeur.getMainComponent(), "All cache deleted");
					}
				},
				
				new SubTitleLabelActionListener(" Modification the drawing formula in use "),
				new ActionEquation(panel, true, "Formula:  Gravity on X", plugger.equViewGravityX, plugger),
				new ActionEquation(panel, true, "Formula:  Gravity on Y", plugger.equViewGravityY, plugger),
				new ActionEquation(panel, true, "Formula:  Offset on X", plugger.equViewOffsetX, plugger),
				new ActionEquation(panel, true, "Formula:  Offset on Y", plugger.equViewOffsetY, plugger),
				new ActionEquation(panel, true, "Formula:  Rotate on XY", plugger.equViewRotateZ, plugger),
				new ActionEquation(panel, true, "Formula:  Valided for Drawing", plugger.equViewEnableDrawing, plugger),
				new SubTitleLabelActionListener(" Modification cursor position formula in use "),
				new ActionEquation(panel, false, "Equation: Set Position on X for view", plugger.equSetPositionX, plugger),
				new ActionEquation(panel, false, "Equation: Set Position on Y for view", plugger.equSetPositionY, plugger),
				new ActionEquation(panel, false, "Equation: Get Position on X from view", plugger.equGetPositionX, plugger),
				new ActionEquation(panel, false, "Equation: Get Position on Y from view", plugger.equGetPositionY, plugger),
				new SubTitleLabelActionListener("Modification attribut view in use:"),
				new ActionBoolean(panel, true, "Formula:  Draw by Increment", plugger.runFocusForOneIncrement, plugger),

				new SeparatorActionListener(),
				
				new LargeButtonActionListenerAlone("OK")
			});
		
		return panel;
	}
	
	/**
	 * Main management panel: template selection, cache control and links to the Example and
	 * Edition sub-panels. When it closes, the current setting is written to the selected model, if
	 * there is one.
	 */
	static public M2mDialogPanel getConfigurationEditor2(final TableModelCumulPlugger plugger)
	{
		final M2mDialogPanel panel = new M2mDialogPanel();
		panel.setTitle("Manage Bscan Cumul");
		panel.setListFormatter(new PluggerFormatter(plugger));
		panel.setResizable(true);
		panel.setPreferredWidth(400);
		panel.setPreferredBackgroundColor(M2mDialogActionFormatterMuli2000.getSourceColor(plugger.sourceUS));

		panel.addActionOnClose(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				FileSelectorModel.InfoModel im = plugger.getSelectorModel().getModelSelected();

				// If no model is selected, nothing is written and the setting stays only in the
				// plugger.
				if (im != null)
				{
					SettingCumul.writeToFile(im.getFullPathFile(), plugger.getSetting(), false);
				}
				else if((im = plugger.getSelectorModel().getModelSelected()) != null)
				{
					SettingCumul.writeToFile(im.getFullPathFile(), plugger.getSetting(), false);
				}
				
			}
		});
		
		panel.setActionsToButton(new ActionListenerAdvanced[] {
				new SeparatorActionListener(),
				new SubTitleLabelActionListener(" Select Template "),
				new SeparatorActionListener(),
				new ActionListenerAdvancedX() {
					@SuppressWarnings("synthetic-access")
					@Override
					protected JComponent createJComponent()
					{
						// Embeds the selector's own editor component, so selecting or creating a
						// template here goes through SourceSelectorModelSetting.
						final JComponent jcomp =  plugger.getSelectorModel().getComponentEditor();
						return jcomp;
					}
				},
				new SeparatorActionListener(),
				new SubTitleLabelActionListener(" Manage View combined "),
				new SeparatorActionListener(),
				new LargeButtonActionListener("Force Repaint (delete all cache for all views)"){
					public void actionPerformed(ActionEvent e) {
						plugger.clearRaster();
						plugger.cacheId.ResetAll(plugger.getNamePath(), "");
						
						// Unlike the Edition cache buttons, this one also fires a structure
						// change, so the table redraws right away.
						plugger.fireTableStructureChanged();
					}
				},
				new SeparatorActionListener(),
				new SubTitleLabelActionListener(" "),
				
				new SeparatorActionListener(),
				new LargeButtonActionListener("Example")
				{
					// The Example sub-panel is linked to this panel and built by
					// getConfigurationExample through getMenu.
					final M2mDialogPanel.M2mDialogLinkFollowerActionListener panelLinker = new M2mDialogPanel.M2mDialogLinkFollowerActionListener(panel)
					{
						@Override
						protected M2mDialogPanel getMenu()
						{
							return getConfigurationExample(plugger);
						}
					};
					
					public void actionPerformed(ActionEvent e)
					{
						panelLinker.actionPerformed(e);
					}
					
					@Override
					protected void updateActionListener()
					{
						ApplicationServer.getInstance().isOptionDefined("menuCumulBscan");
					}					
				},
				new LargeButtonActionListener("Edition")
				{
					final M2mDialogPanel.M2mDialogLinkFollowerActionListener panelLinker = new M2mDialogPanel.M2mDialogLinkFollowerActionListener(panel)
					{
						@Override
						protected M2mDialogPanel getMenu()
						{
							return getConfigurationEdition(plugger);
						}
					};
					
					public void actionPerformed(ActionEvent e)
					{
						panelLinker.actionPerformed(e);
					}
					
					@Override
					protected void updateActionListener()
					{
						ApplicationServer.getInstance().isOptionDefined("menuCumulBscan");
					}					
				}
				,
				new SeparatorActionListener(),
				new LargeButtonActionListenerAlone("OK")
			});
		
		return panel;
	}
	
	/**
	 * Styles every panel in this file: source colour first, then subtitle formatting. Buttons
	 * whose text starts with "Example:", "Formula:" or "Equation:" are left-aligned, and buttons
	 * starting with "OK" become bold and 1.2 times larger.
	 */
	private static class PluggerFormatter implements IComponentListFormatter
	{
		final TableModelCumulPlugger plugger;

		public PluggerFormatter(final TableModelCumulPlugger plugger)
		{
			this.plugger = plugger;
		}

		@Override
		public void format(ActionListenerAdvanced[] actionListeners)
		{
			new M2mDialogActionFormatterMuli2000.ListFormatterSourceColor(plugger.sourceUS, false).format(actionListeners);
			
			for(ActionListenerAdvanced action: actionListeners)
			{
				M2mDialogActionFormatter.subTitleStandardFormatter.format(action);

				if(action instanceof LargeButtonActionListener)
				{
					final LargeButtonActionListener actionAbstract = (LargeButtonActionListener)action;
					
					final JComponent comp = action.getJComponent();
					// Buttons without text are only coloured and subtitle-formatted.
					final String text = actionAbstract.getTextIhm(comp, null);

					if(text != null)
					{
						if( text.startsWith("Example:") || text.startsWith("Formula:") || text.startsWith("Equation:"))
						{
							M2mDialogAction.AbstractActionListenerAdvanced.setHorizontalAlignment(comp, SwingConstants.LEFT);
						}
						
						if( text.startsWith("OK"))
						{
							// Bold is applied first and the size is scaled from the current font,
							// so a 12 pt "OK" becomes 14.4 pt. The check is case-sensitive, so
							// "Ok" is not matched.
							comp.setFont(comp.getFont().deriveFont(Font.BOLD).deriveFont((float)(comp.getFont().getSize2D() * 1.2)));
						}
					}
				}
			}
			
		}
	}
	

}
