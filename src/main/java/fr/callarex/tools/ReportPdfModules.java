/*
 * Builds the optional sections of a PDF report as PdfModule objects that the report drives: init
 * hands each module the ReportPdf, a temporary folder and the scrolling positions, saveComponent
 * lets it capture screen images while views scroll, getPageNumber estimates its pages and
 * writeReport adds paragraphs, tables and images. Each module keeps its settings in an option
 * object, swapped by setOption and edited through the controls from getOptionsEditorAdvanced or a
 * Swing panel. SelectionZone only holds a scanning range and writes nothing. CivaParameters writes
 * one block per salvo and calls the salvo-aware methods of AreaMeasInformations and
 * ScrollViewsSalvos, whose plain writeReport does nothing.
 */
package fr.callarex.tools;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJTabbedPaneWithPopupMenu;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvanced;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.CheckBoxActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeTreeActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.SpinnerActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogProgress;
import fr.m2m.multi2000.analyseextend.AnalyseEx;
import fr.m2m.multi2000.analyseextend.AnalyseResultat;
import fr.m2m.multi2000.analyseextend.AnalyseResultat.ILocalResult;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseDatas;
import fr.m2m.multi2000.analysemanager.AnalyseManager;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.analyseoperateur.AnalyseTraitement;
import fr.callarex.application.M2k;
import fr.callarex.reportingextend.ManagerRPC;
import fr.callarex.reportingextend.ManagerRPC.TypeRPC;
import fr.callarex.reportingextend.NodeReporting;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.sourcemanagerextend.ModelViewTools.CursorScanningAction;
import fr.callarex.sourcemanagerextend.ModelViewTools.RangeMinMax;
import fr.callarex.sourcemanagerextend.ModelViewTools.ScrollingPosition;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tools.IReportPdf.IReportPdfModule;
import fr.callarex.tools.IReportPdf.IReportPdfModuleAnnexe;
import fr.callarex.tools.IReportPdf.IReportPdfModuleOption;
import fr.callarex.tools.ReportPdf.TableParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

public class ReportPdfModules
{

	/**
	 * Localized texts for the panels, check boxes and selection states of this class; report
	 * headings such as step and source names come from ReportPdf.res instead.
	 */
	private static final DresourceBundle res = DresourceBundle.getBundle(ReportPdfModules.class);

	/**
	 * Base of every module here: it stores what init receives and gives neutral defaults (no
	 * option editor, an empty advanced editor list, zero pages and steps, no screen capture), so
	 * subclasses override only what they use.
	 */
	public static abstract class PdfModule implements IReportPdfModule
	{
		/**
		 * Report being built; set by init and used by the writeReport of subclasses, so init must
		 * run before any writing.
		 */
		protected ReportPdf reportPdf;
		protected String pathTmp;
		/**
		 * Scroll steps of the main view; ScrollViews reads the step count and per-step bounds from
		 * it, and ScrollViewsSalvos replaces it with the position saved for the salvo being
		 * written.
		 */
		protected ScrollingPosition scrollPosition;

		/**
		 * Empty option type for modules without settings, so getOptions never returns null.
		 */
		static class PdfOptionTemp implements IReportPdfModuleOption
		{

		}

		private PdfOptionTemp optionTemp = new PdfOptionTemp();

		@Override
		public abstract String getType();

		@Override
		public abstract String getName();

		@Override
		public abstract void writeReport(M2mDialogProgress dialogProgress) throws Exception;

		/**
		 * Only stores the three values; dialogProgress is not kept.
		 */
		@Override
		public void init(ReportPdf report, String pathTmp, ScrollingPosition scrollingPosition, M2mDialogProgress dialogProgress)
		{
			this.reportPdf = report;
			this.pathTmp = pathTmp;
			this.scrollPosition = scrollingPosition;
		}

		@Override
		public Component getOptionsEditor()
		{
			return null;
		}

		@Override
		public ActionListenerAdvanced[] getOptionsEditorAdvanced()
		{
			return new ActionListenerAdvanced[0];
		}

		@Override
		public IReportPdfModuleOption getOptions()
		{
			return optionTemp;
		}

		@Override
		public void setOption(IReportPdfModuleOption cons)
		{
			// Any other option type, including null, is replaced by a fresh empty option rather
			// than kept; the other modules follow the same rule with their own option types.
			if (cons instanceof PdfOptionTemp)
			{
				optionTemp = (PdfOptionTemp) cons;
			}
			else
			{
				optionTemp = new PdfOptionTemp();
			}
		}

		@Override
		public int getPageNumber()
		{
			return 0;
		}

		@Override
		public int getStepNumber()
		{
			return 0;
		}

		@Override
		public void saveComponent(int scroll, Component mainComponent, DJTabbedPaneWithPopupMenu tabbedPaneWithPopupMenu,
				ScrollingPosition scrollingPosition)
		{

		}
	}

	/**
	 * States of the chosen range against the full scanning range, each with the text and the color
	 * shown on the state label and on the borders of both bound fields.
	 */
	public enum InfoSelection
	{
		FullScanningZone(res.getString("selectionWide"), Color.GREEN), ZoomScanningZone(res.getString("selectionZoom"), Color.ORANGE), OutsideScanningZone(
				res.getString("selectionOutside"), Color.RED);

		private final String txt;
		private final Color color;

		private InfoSelection(String txt, Color color)
		{
			this.txt = txt;
			this.color = color;
		}

		public String getTxt()
		{
			return txt;
		}

		public Color getColor()
		{
			return color;
		}
	}

	/**
	 * Holds a minimum and maximum on the scanning axis chosen in its panel; writeReport adds
	 * nothing, and the range is offered through getRangeMinMax and getEditorDirect.
	 */
	public static class SelectionZone extends PdfModule
	{

		static class SelectionZoneOptions implements IReportPdfModuleOption
		{
			/**
			 * Marker for a bound not yet set; init and getRangeMinMax compare minRange to it with
			 * ==.
			 */
			final transient double UNDEFINED = Double.MIN_VALUE;

			double minRange = UNDEFINED;
			double maxRange = UNDEFINED;
		}

		/**
		 * Replaced by setOption; the panel and getRangeMinMax read this field at each use, so they
		 * follow the replacement.
		 */
		protected SelectionZoneOptions options = new SelectionZoneOptions();

		/**
		 * Built when the module is created; it must stay declared after options because its
		 * constructor formats options.minRange and options.maxRange, and field initializers run in
		 * declaration order.
		 */
		private final SelectionZonePanel selectionZonePanel = new SelectionZonePanel();

		private CursorScanningAction scanningAction;

		public Component getEditorDirect()
		{
			return selectionZonePanel;
		}

		public RangeMinMax getRangeMinMax()
		{
			// Returns null while minRange still holds the marker, that is before init or before a
			// setOption that brings stored bounds; only minRange is tested.
			if (options.minRange == options.UNDEFINED)
			{
				return null;
			}
			return new RangeMinMax(options.minRange, options.maxRange);
		}

		@Override
		public String getName()
		{
			return "N0";
		}

		@Override
		public String getType()
		{
			return "SelectionZone";
		}

		@Override
		public IReportPdfModuleOption getOptions()
		{
			return options;
		}

		@Override
		public int getPageNumber()
		{
			return 0;
		}

		@Override
		public void init(ReportPdf report, String pathTmp, ScrollingPosition scrollingPosition, M2mDialogProgress dialogProgress)
		{
			super.init(report, pathTmp, scrollingPosition, dialogProgress);
			// A new cursor helper is made on each init from the current source manager; the
			// panel's pick buttons read the cursor through it, so they need init to have run.
			scanningAction = new CursorScanningAction(M2k.getIhmStatic().getSourceManager());
			// Bounds left unset, as after a fresh option, start at the full scanning range; stored
			// bounds are kept as they are.
			if (options.minRange == options.UNDEFINED)
			{
				RangeMinMax rangeMinMax = ModelViewTools.computeRangeMinMaxScanningAxis();
				options.minRange = rangeMinMax.min;
				options.maxRange = rangeMinMax.max;
			}
			// Refreshes both fields and the state label so the panel shows the bounds set above.
			selectionZonePanel.updatePanel();
		}

		@Override
		public void setOption(IReportPdfModuleOption opt)
		{
			if (opt instanceof SelectionZoneOptions)
			{
				options = (SelectionZoneOptions) opt;
			}
			else
			{
				options = new SelectionZoneOptions();
			}
			// Keeps the panel in step with the new option object, whether it was given or freshly
			// made.
			selectionZonePanel.updatePanel();
		}

		@Override
		public void writeReport(M2mDialogProgress dialogProgress) throws Exception
		{

		}

		/**
		 * Editor for the two bounds: each bound has a text field, confirmed with Enter, and a
		 * button that takes the current scanning cursor position; a reset button restores the full
		 * range, and a colored label tells how the range relates to the scanning zone.
		 */
		private class SelectionZonePanel extends M2mJPanel implements ActionListener
		{
			/**
			 * Formatting in the US locale keeps a dot as decimal separator, which Double.valueOf
			 * in getValue can read back.
			 */
			private final Locale local = new Locale("en", "US");
			private JTextField fieldMin;
			private JButton buttonMin;
			private JTextField fieldMax;
			private JButton buttonMax;
			private JButton buttonReset;
			private JLabel labelInfo;

			public SelectionZonePanel()
			{
				initEditor();
			}

			private void initEditor()
			{
				setBorder(new TitledBorder(res.getString("zoneSelection")));
				java.lang.ClassLoader cl = this.getClass().getClassLoader();
				String resourcePath = "fr/callarex/images/";

				// Icon shared by the min and max pick buttons, loaded from the class path.
				URL url = cl.getResource(resourcePath + "donneesASauvegarder.gif");
				ImageIcon icone = null;
				icone = new ImageIcon(url);

				M2mJPanel panel = new M2mJPanel(new BorderLayout());

				M2mJPanel panelSaisie = new M2mJPanel(new BorderLayout());
				javax.swing.Box box = Box.createVerticalBox();
				panelSaisie.add(box);

				M2mJPanel panelMin = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
				box.add(panelMin);
				Dimension dim = new Dimension(60, 25);
				// The field and its button both carry ACTION_MIN; actionPerformed then tells them
				// apart by event source.
				fieldMin = new JTextField(formatTwoDecimals(options.minRange));
				fieldMin.setPreferredSize(dim);
				fieldMin.setActionCommand(ACTION_MIN);
				fieldMin.addActionListener(this);
				buttonMin = new JButton(icone);
				buttonMin.setActionCommand(ACTION_MIN);
				buttonMin.setToolTipText(res.getString("minToolTip"));
				buttonMin.addActionListener(this);
				panelMin.add(new JLabel(res.getString("rangeMin")));
				panelMin.add(fieldMin);
				panelMin.add(buttonMin);

				M2mJPanel panelMax = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				box.add(panelMax);
				fieldMax = new JTextField(formatTwoDecimals(options.maxRange));
				fieldMax.setPreferredSize(dim);
				fieldMax.setActionCommand(ACTION_MAX);
				fieldMax.addActionListener(this);
				buttonMax = new JButton(icone);
				buttonMax.setActionCommand(ACTION_MAX);
				buttonMax.setToolTipText(res.getString("maxToolTip"));
				buttonMax.addActionListener(this);
				panelMax.add(new JLabel(res.getString("rangeMax")));
				panelMax.add(fieldMax);
				panelMax.add(buttonMax);

				M2mJPanel panelReset = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
				// No action command is set, so actionPerformed recognises this button by its
				// source, in the branch after the min and max tests.
				buttonReset = new JButton(res.getString("reset"));
				buttonReset.addActionListener(this);
				panelReset.add(buttonReset);

				M2mJPanel panelinfo = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
				// Starts in the full-zone state; checkSelection sets the real state on the first
				// updatePanel.
				labelInfo = new JLabel(InfoSelection.FullScanningZone.getTxt());
				labelInfo.setForeground(InfoSelection.FullScanningZone.getColor());
				panelinfo.add(labelInfo);

				panel.add(panelSaisie, BorderLayout.NORTH);
				panel.add(panelReset, BorderLayout.CENTER);
				panel.add(panelinfo, BorderLayout.SOUTH);

				add(panel);

			}

			/**
			 * Commands shared by a field and its button; field initializers run before the
			 * constructor body, so they are set when initEditor uses them.
			 */
			private final String ACTION_MIN = "fillMinValue";
			private final String ACTION_MAX = "fillMaxValue";

			/**
			 * Called after init and setOption to show the current option bounds and recompute the
			 * state.
			 */
			public void updatePanel()
			{
				fieldMin.setText(formatTwoDecimals(options.minRange));
				fieldMax.setText(formatTwoDecimals(options.maxRange));
				checkSelection();
			}

			/**
			 * A new bound is checked against the other bound before being stored; a value that
			 * would put min above max is refused, the field shows the stored value again and an
			 * error dialog opens. Example with min 10 and max 50: typing 60 in the min field gives
			 * checkPosition(60, 50) false, so the field reverts to " 10.00" and minRange stays 10.
			 */
			public void actionPerformed(ActionEvent e)
			{
				if (e.getActionCommand().equals(ACTION_MIN))
				{
					double posMin = 0;
					if (e.getSource() == buttonMin)
					{
						// Takes the scanning cursor position at the time of the click.
						posMin = scanningAction.getPositionCursorScanning();
					}
					else if (e.getSource() == fieldMin)
					{
						// Text that is not a number leaves the bound at its stored value.
						posMin = getValue(fieldMin.getText(), options.minRange);
					}
					if (!checkPosition(posMin, options.maxRange))
					{
						fieldMin.setText(formatTwoDecimals(options.minRange));
						showErrorSelection();
						return;
					}
					fieldMin.setText(formatTwoDecimals(posMin));
					options.minRange = posMin;
				}
				else if (e.getActionCommand().equals(ACTION_MAX))
				{
					double posMax = 0;
					if (e.getSource() == buttonMax)
					{
						posMax = scanningAction.getPositionCursorScanning();
					}
					else if (e.getSource() == fieldMax)
					{
						posMax = getValue(fieldMax.getText(), options.maxRange);
					}
					if (!checkPosition(options.minRange, posMax))
					{
						fieldMax.setText(formatTwoDecimals(options.maxRange));
						showErrorSelection();
						return;
					}
					fieldMax.setText(formatTwoDecimals(posMax));
					options.maxRange = posMax;

				}
				else if (e.getSource() == buttonReset)
				{
					// Reset recomputes the full range each time, so it follows the current
					// scanning axis rather than the range taken at init.
					RangeMinMax rangeMinMax = ModelViewTools.computeRangeMinMaxScanningAxis();
					fieldMin.setText(formatTwoDecimals(rangeMinMax.min));
					fieldMax.setText(formatTwoDecimals(rangeMinMax.max));
					options.minRange = rangeMinMax.min;
					options.maxRange = rangeMinMax.max;
				}
				// Runs after every accepted change and after reset, but not after a refused value,
				// which returns earlier.
				checkSelection();
			}

			/**
			 * Parses with Double.valueOf, which ignores the leading spaces written by
			 * formatTwoDecimals; on any parse failure, such as "abc" or an empty field, it returns
			 * oldValue.
			 */
			private double getValue(String txt, double oldValue)
			{
				double value = oldValue;
				try
				{
					value = Double.valueOf(txt);
				}
				catch (Exception e)
				{
					value = oldValue;
				}
				return value;
			}

			/**
			 * Equal bounds pass; only a min above the max fails.
			 */
			private boolean checkPosition(double posMin, double posMax)
			{
				boolean isValide = true;
				if (posMin > posMax)
				{
					isValide = false;
				}
				return isValide;
			}

			private void showErrorSelection()
			{
				MJOptionPane.showMessageDialog(this, res.getString("selection_error"), res.getString("selection_title"), 0);
			}

			/**
			 * Width 6 with two decimals pads short numbers with spaces, so 3.5 becomes "  3.50",
			 * while longer ones are not cut: 12345.678 gives "12345.68".
			 */
			private String formatTwoDecimals(double d)
			{
				return String.format(local, "%6.2f", d);
			}

			/**
			 * Compares the bounds with the full scanning range computed now: equal on both ends
			 * gives the full state, either bound beyond it gives outside, anything else gives
			 * zoom. With a full range of 0 to 100, bounds 0 and 100 give full, -5 and 80 give
			 * outside, and 10 and 80 give zoom. The equality test is exact on doubles.
			 */
			private void checkSelection()
			{

				InfoSelection infoSelection = InfoSelection.FullScanningZone;

				RangeMinMax rangeMinMax = ModelViewTools.computeRangeMinMaxScanningAxis();
				if (options.minRange == rangeMinMax.min && options.maxRange == rangeMinMax.max)
				{
					infoSelection = InfoSelection.FullScanningZone;
				}
				else if (options.minRange < rangeMinMax.min || options.maxRange > rangeMinMax.max)
				{
					infoSelection = InfoSelection.OutsideScanningZone;
				}
				else
				{
					infoSelection = InfoSelection.ZoomScanningZone;
				}
				labelInfo.setText(infoSelection.getTxt());
				labelInfo.setForeground(infoSelection.getColor());
				// Colors both field borders like the label, so the state also shows next to the
				// values.
				fieldMin.setBorder(BorderFactory.createLineBorder(infoSelection.getColor()));
				fieldMax.setBorder(BorderFactory.createLineBorder(infoSelection.getColor()));

				this.repaint();
				this.validate();
			}

		}
	}

	/**
	 * Puts one page per scroll step into the report, each with a step heading showing that step's
	 * bounds and the screen image captured for it. Images are written by saveComponent into the
	 * module's own temporary folder and read back by writeReport, so the captures for all steps
	 * must exist before the report is written.
	 */
	public static class ScrollViews extends PdfModule
	{

		/**
		 * Points taken from the printable height on top of the document's top and bottom margins
		 * when sizing the image cell.
		 */
		static float MARGIN_OFFSET = 12;
		/** hauteur du paragraphe de l'etape : une ligne vide, le texte, deux lignes vides */
		static float PARAGRAPH_OFFSET = 70;

		/**
		 * Defaults: images are turned by 90 degrees, cursors and last-scroll adjustment are off,
		 * and rounded, kept between 0 and 2 by the spinner, goes to roundedDecimals when step
		 * bounds are printed.
		 */
		static class ScrollViewsOption implements IReportPdfModuleOption
		{
			boolean rotate90degrees = true;
			boolean showCursors = false;
			boolean adjustLastScroll = false;
			int rounded = 0;
		}

		ScrollViewsOption options = new ScrollViewsOption();

		/**
		 * Appends /ScrollViews/N0/ for this class, or the type and name of a subclass, to the
		 * normalized base folder and creates the folders, so each module type gets its own image
		 * folder.
		 */
		protected String getNamePath(String path)
		{
			path = MFile.pathNormalized(path) + "/" + getType() + "/" + getName() + "/";
			new MFile(path).mkdirs();
			return path;
		}

		public boolean adjustLastScroll()
		{
			return options.adjustLastScroll;
		}

		public boolean showCursors()
		{
			return options.showCursors;
		}

		/**
		 * Each control reads and writes the current options field when called, so after setOption
		 * it acts on the new option object.
		 */
		@Override
		public ActionListenerAdvanced[] getOptionsEditorAdvanced()
		{
			return new ActionListenerAdvanced[] { new CheckBoxActionListener("", res.getString("rotation"))
			{

				@Override
				protected boolean getValueSource()
				{
					return options.rotate90degrees;
				}

				@Override
				protected void setValueSource(boolean value)
				{
					options.rotate90degrees = value;
				}
			}, new CheckBoxActionListener("", res.getString("cursor"))
			{

				@Override
				protected boolean getValueSource()
				{
					return options.showCursors;
				}

				@Override
				protected void setValueSource(boolean value)
				{
					options.showCursors = value;
				}
			}, new CheckBoxActionListener("", res.getString("adjustLastScroll"))
			{

				@Override
				protected boolean getValueSource()
				{
					return options.adjustLastScroll;
				}

				@Override
				protected void setValueSource(boolean value)
				{
					options.adjustLastScroll = value;
				}
			}, new SpinnerActionListener(new SpinnerNumberModel(0, 0, 2, 1), res.getString("rounded"), "")
			{

				@Override
				protected Object getValueSource()
				{
					return Integer.valueOf(options.rounded);
				}

				@Override
				protected void setValueSource(Object value)
				{
					Integer i = (Integer) value;
					options.rounded = i;
				}
			} };
		}

		@Override
		public IReportPdfModuleOption getOptions()
		{
			return options;
		}

		@Override
		public void setOption(IReportPdfModuleOption opt)
		{
			if (opt instanceof ScrollViewsOption)
			{
				options = (ScrollViewsOption) opt;
			}
			else
			{
				options = new ScrollViewsOption();
			}
		}

		public String getType()
		{
			return "ScrollViews";
		}

		public String getName()
		{
			return "N0";
		}

		/**
		 * One image per scroll step, named by its index in the module folder, so the third step
		 * gives reportView_2.jpg; pathTmp already ends with a slash after init.
		 */
		protected String getNameFile(int index)
		{
			String path = pathTmp + "reportView_" + index + ".jpg";
			return path;
		}

		@Override
		public void init(ReportPdf report, String pathTemp, ScrollingPosition scrollingPosition, M2mDialogProgress dialogProgress)
		{
			super.init(report, pathTemp, scrollingPosition, dialogProgress);
			// super.init first stores the raw folder, then pathTmp is replaced by the module
			// subfolder, so getNameFile and later captures use the subfolder.
			this.pathTmp = getNamePath(pathTemp);
			new MFile(this.pathTmp).deleteFileDir();
		}

		/**
		 * Captures only when the component is in no tab or sits in a tab titled "Report"; a
		 * component in any other tab is skipped. The position passed in replaces the one from
		 * init, so getPageNumber and writeReport use the steps of the latest capture.
		 */
		public void saveComponent(final int scroll, final Component component, DJTabbedPaneWithPopupMenu tabbedPaneWithPopupMenu,
				ScrollingPosition scrollingPosition)
		{
			for (int i = 0; i < tabbedPaneWithPopupMenu.getTabCount(); i++)
			{
				if (tabbedPaneWithPopupMenu.getComponent(i) == component)
				{
					if (!tabbedPaneWithPopupMenu.getTitleAt(i).equals("Report"))
					{
						return;
					}
				}
			}

			this.scrollPosition = scrollingPosition;
			final String f = getNameFile(scroll);

			// The image is written inside a Runnable given to ToolThread.tryRunAndWait; an
			// IOException there is only printed, so the caller is not told of a failed capture.
			ToolThread.tryRunAndWait(new Runnable()
			{
				public void run()
				{
					try
					{
						ModelViewTools.saveComponent(component, f);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * Returns at once when a stop was asked; otherwise each step gets a new page followed by
		 * its heading and image, so the page count matches getPageNumber. The stop flag is read
		 * only once, before the first page.
		 */
		public void writeReport(M2mDialogProgress dialogProgress) throws Exception
		{

			if (dialogProgress.isStopWanted())
			{
				return;
			}
			for (int i = 0; i < this.scrollPosition.getNbScroll(); i++)
			{
				reportPdf.newPage(false);

				this.createTabView(i);
			}
		}

		private void createTabView(int numScroll) throws MalformedURLException, IOException, DocumentException
		{
			PdfPTable table = new PdfPTable(1);
			PdfPCell pdfCell = new PdfPCell();

			// Height left for the image: A4 height minus the document margins and MARGIN_OFFSET,
			// then minus the header and the step paragraph. With margins of 36 points each, 842 -
			// 36 - 36 - 12 = 758, and a 100-point header leaves 758 - 100 - 70 = 588 points for
			// the cell.
			float displayableHeight = PageSize.A4.getHeight() - reportPdf.getDocument().topMargin() - reportPdf.getDocument().bottomMargin()
					- MARGIN_OFFSET;
			// The modulo keeps the header part below one printable height: with 758 points
			// available, a header of 800 points counts as 42.
			float headerHeight = reportPdf.getHeaderHeight() % displayableHeight;
			pdfCell.setFixedHeight(displayableHeight - headerHeight - PARAGRAPH_OFFSET);

			table.setWidthPercentage(100f);

			StringBuffer buffer = new StringBuffer();
			// Heading made of the localized step word, the step number counted from 1 over the
			// step count, and that step's two bounds with the primary trajectory unit in brackets;
			// for the second of five steps it reads the step word, then 2/5, then the bounds.
			buffer.append(ReportPdf.res.getString("step") + " " + (numScroll + 1) + "/" + this.scrollPosition.getNbScroll());
			buffer.append(' ');
			buffer.append("[");
			buffer.append(reportPdf.roundedDecimals(this.scrollPosition.posMin[numScroll], options.rounded) + " "
					+ reportPdf.getUnitPrimaryTrajectory());
			buffer.append(" : ");
			buffer.append(reportPdf.roundedDecimals(this.scrollPosition.posMax[numScroll], options.rounded) + " "
					+ reportPdf.getUnitPrimaryTrajectory());
			buffer.append("]");
			reportPdf.addParagraph(buffer.toString(), 1, 2, 0);

			String resourcePath = getNameFile(numScroll);

			// Reads back the file saveComponent wrote for this step; a missing file makes
			// Image.getInstance throw, which ends writeReport.
			Image image = Image.getInstance(resourcePath);
			if (options.rotate90degrees)
			{
				image.setRotationDegrees(90);
			}
			// The image goes into a single-column, full-width table whose one cell has the fixed
			// height computed above.
			pdfCell.setImage(image);
			table.addCell(pdfCell);
			reportPdf.getDocument().add(table);

		}

		/**
		 * One page per step of the stored scrolling position; it needs init or saveComponent to
		 * have set that position.
		 */
		@Override
		public int getPageNumber()
		{
			return this.scrollPosition.getNbScroll();
		}

	}

	/**
	 * Writes, for each salvo, the salvo name, the acquisition parameters picked in the reporting
	 * tree, then through its two annexe modules the area measurement table and the screen images
	 * of that salvo. Its option editor also holds the display check boxes of those two modules.
	 */
	public static class CivaParameters extends PdfModule
	{

		static class CivaParametersOptions implements IReportPdfModuleOption
		{

			/**
			 * Starts from the default tree from CivaSourceReporting; the selection state of its
			 * nodes decides which parameter groups and values are printed.
			 */
			private NodeReporting nodeReporting = CivaSourceReporting.createDefault();

			public CivaParametersOptions()
			{

			}

			public NodeReporting getNodeReporting()
			{
				return nodeReporting;
			}

			public void setNodeReporting(NodeReporting nodeReporting)
			{
				this.nodeReporting = nodeReporting;
			}

		}

		protected CivaParametersOptions options = new CivaParametersOptions();

		/**
		 * Annexe modules given at construction and used for every salvo in writeReport and
		 * saveComponent; their display options are edited from here.
		 */
		private final AreaMeasInformations infos;
		private final ScrollViewsSalvos svs;

		/**
		 * The tree editor comes from the current reporting tree; the two check boxes read and
		 * write the option objects of the annexe modules, so toggling them here changes what those
		 * modules write.
		 */
		@Override
		public ActionListenerAdvanced[] getOptionsEditorAdvanced()
		{
			return new ActionListenerAdvanced[] { new LargeTreeActionListener()
			{

				@Override
				protected JTree createJComponent()
				{
					return options.getNodeReporting().getTreeEditor();
				}

			}, new CheckBoxActionListener("", res.getString("displayAreaMeas"))
			{

				@Override
				protected boolean getValueSource()
				{
					return infos.options.displayAreaMeas;
				}

				@Override
				protected void setValueSource(boolean value)
				{
					infos.options.displayAreaMeas = value;
				}
			}, new CheckBoxActionListener("", res.getString("displayScreen"))
			{

				@Override
				protected boolean getValueSource()
				{
					return svs.options.display;
				}

				@Override
				protected void setValueSource(boolean value)
				{
					svs.options.display = value;
				}
			} };
		}

		public CivaParameters(AreaMeasInformations infos, ScrollViewsSalvos svs)
		{
			this.infos = infos;
			this.svs = svs;
		}

		public IReportPdfModuleOption getOptions()
		{
			return options;
		}

		@Override
		public void setOption(IReportPdfModuleOption opt)
		{
			if (opt instanceof CivaParametersOptions)
			{
				options = (CivaParametersOptions) opt;
			}
			else
			{
				options = new CivaParametersOptions();
			}
		}

		public String getType()
		{
			return "CivaParameters";
		}

		public String getName()
		{
			return "N0";
		}

		@Override
		public void init(ReportPdf report, String pathTemp, ScrollingPosition scrollingPosition, M2mDialogProgress dialogProgress)
		{
			super.init(report, pathTemp, scrollingPosition, dialogProgress);
		}

		/**
		 * Does nothing unless hasToAddRafales holds; otherwise each salvo index goes to the screen
		 * module, which decides from its own options whether this component is captured for that
		 * salvo.
		 */
		@Override
		public void saveComponent(final int scroll, final Component mainComponent, DJTabbedPaneWithPopupMenu tabbedPaneWithPopupMenu,
				ScrollingPosition scrollingPosition)
		{
			if (!hasToAddRafales())
			{
				return;
			}

			for (int i = 0; i < getNbSalvos(); i++)
			{
				svs.saveComponent(scroll, mainComponent, tabbedPaneWithPopupMenu, i, scrollingPosition);
			}
		}

		/**
		 * Asks the control configuration for the salvo names; if that fails in any way, including
		 * a cast failure, it falls back to Salvo_0, Salvo_1 and so on, one per salvo of the first
		 * control zone.
		 */
		private static String[] getNamesSalvos()
		{
			try
			{
				SourceManagerREx smr = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
				return smr.getRafalesName();
			}
			catch (final Exception e)
			{

			}
			String[] names = new String[getNbSalvos()];
			for (int i = 0; i < names.length; i++)
			{
				names[i] = "Salvo_" + i;
			}
			return names;
		}

		/**
		 * For each salvo: name paragraph, parameter tables, area table, screen images, then a page
		 * break except after the last, which gives the getNbSalvos() - 1 extra pages counted by
		 * getPageNumber. The stop flag is checked only once, before the first salvo.
		 */
		@Override
		public void writeReport(M2mDialogProgress dialogProgress) throws Exception
		{
			if (dialogProgress.isStopWanted())
			{
				return;
			}
			if (!hasToAddRafales())
			{
				return;
			}

			String[] namesSalvo = getNamesSalvos();
			for (int i = 0; i < getNbSalvos(); i++)
			{
				reportPdf.addParagraph(namesSalvo[i], 1, 0, 1);
				this.fillTree(options.getNodeReporting(), i);
				infos.writeReport(dialogProgress, i);
				svs.writeReport(dialogProgress, i);
				if (i < getNbSalvos() - 1)
				{
					this.reportPdf.newPage(false);
				}
			}
		}

		/**
		 * True only when the tree root is selected and at least one of its direct children is
		 * selected; a null tree means nothing to print.
		 */
		private boolean hasToAddRafales()
		{
			if (options.getNodeReporting() == null)
			{
				return false;
			}
			if (!options.getNodeReporting().isSelected())
			{
				return false;
			}
			boolean childSelected = false;
			for (int i = 0; i < options.getNodeReporting().getNodes().length; i++)
			{
				if (((NodeReporting) options.getNodeReporting().getNodes()[i]).isSelected())
				{
					childSelected = true;
				}
			}
			if (!childSelected)
			{
				return false;
			}
			return true;
		}

		/**
		 * Walks the tree depth first. The root itself is never printed; any other node that has
		 * children and is selected gets its label as a heading and a parameter table. The walk
		 * also enters the children of unselected nodes, so a selected group under an unselected
		 * one is still printed.
		 */
		private void fillTree(NodeReporting node, int numRafale) throws DocumentException, PropertyVetoException
		{

			if (node != options.getNodeReporting())
			{
				if (node.getNodes().length > 0 && node.isSelected())
				{
					reportPdf.addParagraph(node.getLabel(), 1, 2, 0);
					this.creatTableParameter(node, numRafale);
				}
			}
			for (int i = 0; i < node.getNodes().length; i++)
			{
				this.fillTree((NodeReporting) node.getNodes()[i], numRafale);
			}
		}

		/**
		 * Builds a table with one column per selected child: the first row holds the child labels,
		 * the second the values for this salvo in the same order. Example: with children A, B and
		 * C where A and C are selected, the table has 2 columns, labels A and C, then their
		 * values. A node with no selected child adds nothing.
		 */
		private void creatTableParameter(NodeReporting tr, int numRafale) throws PropertyVetoException, DocumentException
		{

			int nbSelected = 0;
			TableParameters table = null;
			String parameter = null;

			// comme ReportingWorker : "Undefined" tant que les parametres de la rafale sont absents
			CivaSourceReporting civaSourceReporting = ManagerRPC.getInstance().getRafaleParametersCiva(TypeRPC.acquisitionRPC) == null ? null
					: ManagerRPC.getInstance().getRafaleParametersCiva(TypeRPC.acquisitionRPC).getCivaSourceReporting(numRafale);
			for (int i = 0; i < tr.getNodes().length; i++)
			{
				if (((NodeReporting) tr.getNodes()[i]).isSelected())
				{
					nbSelected++;
				}
			}
			if (nbSelected == 0)
			{
				return;
			}

			table = new TableParameters(nbSelected, 0, ReportPdf.cellPara);
			for (int i = 0; i < tr.getNodes().length; i++)
			{
				if (((NodeReporting) tr.getNodes()[i]).isSelected())
				{
					table.addElement(tr.getNodes()[i].getLabel());
				}
			}
			for (int i = 0; i < tr.getNodes().length; i++)
			{
				if (((NodeReporting) tr.getNodes()[i]).isSelected())
				{
					// Each value is looked up by the child node id in the salvo's parameter set.
					parameter = civaSourceReporting == null ? "Undefined" : civaSourceReporting.getParameter(tr.getNodes()[i].getId());
					table.addElement(parameter);
				}
			}
			table.addDocument(reportPdf.getDocument());
		}

		/**
		 * Salvo count of the first control zone of the active setting; the salvo loops of this
		 * class and the fallback names all use it.
		 */
		private static int getNbSalvos()
		{
			return M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle().getControleZones(0)
					.getRafalesLength();
		}

		/**
		 * Counts only the page breaks between salvos: 3 salvos give 2 pages, and nothing is
		 * counted when hasToAddRafales is false.
		 */
		@Override
		public int getPageNumber()
		{
			if (hasToAddRafales())
			{
				return getNbSalvos() - 1;
			}
			else
			{
				return 0;
			}
		}
	}

	/**
	 * Writes three lines, device type, device id from the configuration and version, and counts as
	 * one page.
	 */
	public static class GeneralsInformations extends PdfModule
	{

		/**
		 * Device type names indexed by the code from getTypeAppareil; entry 0 is empty, and the
		 * code must lie between 0 and 20 to stay inside the array.
		 */
		final protected String[] typeElec = { "", "PCI LECOEUR", "PCI VDATA", "MultiX 64", "Multi2000", "Pocket 8x32", "MultiX 128",
				"MultiX BF", "Pocket 16x64", "MultiX CF", "MultiX BF", "MultiX Pocket", "MultiX++", "MultiX++", "MultiX CF", "MultiX WM",
				"MultiX WM", "Pocket 8x32", "MultiX EMAT", "Panther", "Panther Mux" };

		public String getName()
		{
			return "N0";
		}

		public String getType()
		{
			return "GeneralsInformations";
		}

		@Override
		public void saveComponent(int scroll, Component mainComponent, DJTabbedPaneWithPopupMenu tabbedPaneWithPopupMenu,
				ScrollingPosition scrollingPosition)
		{

		}

		public void writeReport(M2mDialogProgress dialogProgress) throws Exception
		{
			if (dialogProgress.isStopWanted())
			{
				return;
			}

			M2kData m2kData = M2k.getIhmStatic().getM2kData();

			this.reportPdf.addParagraph(ReportPdf.res.getString("typeApp") + ": " + this.typeElec[m2kData.getTypeAppareil()], 1, 1, 0);

			// The data object is cast to M2kDataEx to reach the device id stored in the
			// configuration.
			this.reportPdf.addParagraph(ReportPdf.res.getString("sn") + ": " + ((M2kDataEx) m2kData).getDeviceIdFromConfig(), 1, 1, 0);

			this.reportPdf.addParagraph(ReportPdf.res.getString("version") + ": " + m2kData.getVersionStr(), 1, 1, 0);
		}

		@Override
		public int getPageNumber()
		{
			return 1;
		}

	}

	/**
	 * Opens a new page and writes a table with a heading column plus one column per source, in
	 * three rows: source titles, names from getPorte and salvo numbers.
	 */
	public static class SourcesInformations extends PdfModule
	{

		static class SourcesInformationsOptions implements IReportPdfModuleOption
		{
			/**
			 * When false, the last source is left out of the table if it is the integral source of
			 * all salvoes.
			 */
			boolean displayIntegralSource = false;
		}

		SourcesInformationsOptions options = new SourcesInformationsOptions();

		public IReportPdfModuleOption getOptions()
		{
			return options;
		}

		@Override
		public void setOption(IReportPdfModuleOption opt)
		{
			if (opt instanceof SourcesInformationsOptions)
			{
				options = (SourcesInformationsOptions) opt;
			}
			else
			{
				options = new SourcesInformationsOptions();
			}
		}

		@Override
		public ActionListenerAdvanced[] getOptionsEditorAdvanced()
		{
			return new ActionListenerAdvanced[] { new CheckBoxActionListener("", res.getString("displayIntegral"))
			{

				@Override
				protected boolean getValueSource()
				{
					return options.displayIntegralSource;
				}

				@Override
				protected void setValueSource(boolean value)
				{
					options.displayIntegralSource = value;
				}
			} };
		}

		public String getName()
		{
			return "N0";
		}

		public String getType()
		{
			return "SourcesInformations";
		}

		@Override
		public void saveComponent(int scroll, Component mainComponent, DJTabbedPaneWithPopupMenu tabbedPaneWithPopupMenu,
				ScrollingPosition scrollingPosition)
		{

		}

		public void writeReport(M2mDialogProgress dialogProgress) throws Exception
		{
			// The page size is set to A4 again once the table is written, for the pages that
			// follow.
			this.reportPdf.newPage(true);

			Source[] source = M2k.getIhmStatic().getSourceManager().getSources();

			// One column more than the number of sources, for the column of row headers. When the
			// integral source is not shown, the last source, the integral one of a multi-salvo
			// setting, is left out. Example: 4 sources give 5 columns, or 4 without the integral
			// source.
			int length = source.length + 1;
			// Reading source[source.length - 1] needs at least one source.
			if (!options.displayIntegralSource && source[source.length - 1].getSourceIntegraleAllSalvoes())
			{
				length--;
			}
			TableParameters table = new TableParameters(length, 0, ReportPdf.cellSource);
			this.reportPdf.addParagraph(ReportPdf.res.getString("sources"), 2, 4, 0);
			// Each of the three loops adds one full row: the heading cell at index 0, then source
			// i - 1 for column i. With 3 sources shown, length is 4 and each row is heading,
			// source 0, source 1, source 2.
			for (int i = 0; i < length; i++)
			{
				if (i == 0)
				{
					table.addElement(ReportPdf.res.getString("sources"));
				}
				else
				{
					table.addElement(source[i - 1].getTitreAff());
				}
			}
			for (int i = 0; i < length; i++)
			{
				if (i == 0)
				{
					table.addElement(ReportPdf.res.getString("porte"));
				}
				else
				{
					// Sources are cast to SourceEx to reach getPorte and getSalvoId.
					table.addElement(((SourceEx) source[i - 1]).getPorte().getNom());
				}
			}
			for (int i = 0; i < length; i++)
			{
				if (i == 0)
				{
					table.addElement(ReportPdf.res.getString("salvo"));
				}
				else
				{
					table.addElement((ReportPdf.res.getString("numSalvo") + ((SourceEx) source[i - 1]).getSalvoId()));
				}
			}
			table.addDocument(reportPdf.getDocument());
			reportPdf.getDocument().setPageSize(PageSize.A4);
		}

		@Override
		public int getPageNumber()
		{
			return 1;
		}
	}

	/**
	 * Per-salvo form of ScrollViews: for each salvo one screen tab is chosen, and only captures of
	 * the component in that tab are kept, with a scrolling position per salvo. It reaches the
	 * report only through CivaParameters, which calls the salvo-aware saveComponent and
	 * writeReport; the plain forms do nothing here. Rotation and rounding still come from the
	 * options field of ScrollViews, which this class's own options field hides.
	 */
	public static class ScrollViewsSalvos extends ScrollViews implements IReportPdfModuleAnnexe
	{
		/**
		 * Title stored for a salvo with no screen chosen; it is also the first entry of the screen
		 * combo.
		 */
		public static final String NO_SELECTION = "None";

		static class ScrollViewsSalvosOption implements IReportPdfModuleOption
		{
			public boolean display; // tous les salvos
			/**
			 * Salvo index to the chosen screen tab title; a missing entry or NO_SELECTION means no
			 * images for that salvo.
			 */
			public HashMap<Integer, String> strings = new HashMap<>();
		}

		ScrollViewsSalvosOption options = new ScrollViewsSalvosOption();
		/**
		 * Scrolling position captured for each salvo index, filled by saveComponent and emptied by
		 * init; getPageNumber and writeReport read it.
		 */
		final HashMap<Integer, ScrollingPosition> mapScollingPosition = new HashMap<Integer, ScrollingPosition>();

		/**
		 * Salvo whose files are being named; set before each getNameFile call so saving and
		 * writing build the same file names.
		 */
		transient int salvoId;

		transient ScrollingScreenPanel scrollingScreenPanel;

		/**
		 * Salvo and step in the name keep images of different salvos apart: salvo 1, step 0 gives
		 * reportViewSalvo_1_0.jpg.
		 */
		protected String getNameFile(int index)
		{
			String path = pathTmp + "reportViewSalvo_" + salvoId + "_" + index + ".jpg";
			return path;
		}

		@Override
		public void init(ReportPdf report, String pathTemp, ScrollingPosition scrollingPosition, M2mDialogProgress dialogProgress)
		{
			super.init(report, pathTemp, scrollingPosition, dialogProgress);
			// Forgets the positions of an earlier run, so salvos not captured again produce no
			// pages.
			mapScollingPosition.clear();
		}

		@Override
		public void setOption(IReportPdfModuleOption opt)
		{
			// Accepts three kinds: its own option replaces the salvo choices, a ScrollViews option
			// goes to the hidden parent field used for image layout, and anything else resets the
			// salvo choices. An open panel is then refreshed to the new choices.
			if (opt instanceof ScrollViewsSalvosOption)
			{
				options = (ScrollViewsSalvosOption) opt;
			}
			else if (opt instanceof ScrollViewsOption)
			{
				super.setOption(opt);
			}
			else
			{
				options = new ScrollViewsSalvosOption();
			}
			if (scrollingScreenPanel != null)
			{
				scrollingScreenPanel.update();
			}
		}

		protected void setSalvoId(int salvoId)
		{
			this.salvoId = salvoId;
		}

		@Override
		public IReportPdfModuleOption getOptions()
		{
			return options;
		}

		@Override
		public String getType()
		{
			return "ScrollViewsSalvos";
		}

		/**
		 * Left empty so the parent's capture of the "Report" tab does not run for this module.
		 */
		@Override
		public void saveComponent(int scroll, Component component, DJTabbedPaneWithPopupMenu tabbedPaneWithPopupMenu,
				ScrollingPosition scrollingPosition)
		{
		}

		/**
		 * Empty, so the parent's rotation, cursor, last-scroll and rounding controls are not
		 * offered for this module.
		 */
		@Override
		public ActionListenerAdvanced[] getOptionsEditorAdvanced()
		{
			return new ActionListenerAdvanced[] {};
		}

		/**
		 * Order matters: salvoId is set before getNameFile builds the file name, and the tab test
		 * keeps only a component that sits in the tab chosen for this salvo, while a component in
		 * no tab passes. Each accepted capture replaces the salvo's stored position with the one
		 * passed in.
		 */
		@Override
		public void saveComponent(final int scroll, final Component mainComponent, final DJTabbedPaneWithPopupMenu tabbedPaneWithPopupMenu,
				int salvoId, ScrollingPosition scrollingPosition)
		{
			if (!options.display)
			{
				return;
			}
			setSalvoId(salvoId);

			if (getItemTab(salvoId).equals(ScrollViewsSalvos.NO_SELECTION))
			{
				return;
			}

			for (int i = 0; i < tabbedPaneWithPopupMenu.getTabCount(); i++)
			{
				if (tabbedPaneWithPopupMenu.getComponent(i) == mainComponent)
				{
					if (!tabbedPaneWithPopupMenu.getTitleAt(i).equals(getItemTab(salvoId)))
					{
						return;
					}
				}
			}

			mapScollingPosition.put(salvoId, scrollingPosition);

			final String f = getNameFile(scroll);
			ToolThread.tryRunAndWait(new Runnable()
			{
				public void run()
				{
					try
					{
						ModelViewTools.saveComponent(mainComponent, f);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * Sets salvoId so the inherited step loop reads this salvo's files, swaps in the position
		 * saved for the salvo and runs ScrollViews.writeReport; nothing is written when display is
		 * off, no tab is chosen or the salvo was never captured.
		 */
		@Override
		public void writeReport(M2mDialogProgress dialogProgress, int salvoId) throws Exception
		{
			if (!options.display)
			{
				return;
			}
			setSalvoId(salvoId);
			String title = getItemTab(salvoId);
			if (title.equals(ScrollViewsSalvos.NO_SELECTION))
			{
				return;
			}
			this.scrollPosition = mapScollingPosition.get(salvoId);
			if (this.scrollPosition == null)
			{
				return;
			}
			super.writeReport(dialogProgress);
		}

		@Override
		public void writeReport(M2mDialogProgress dialogProgress) throws Exception
		{

		}

		private static int getNbSalvos()
		{
			return M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle().getControleZones(0)
					.getRafalesLength();
		}

		/**
		 * Adds the step counts of the captured salvos that have a tab chosen. Example: salvo 0
		 * captured with 3 steps and salvo 1 set to None give 3 pages.
		 */
		@Override
		public int getPageNumber()
		{
			int pages = 0;
			if (options.display)
			{
				for (final Integer sc : mapScollingPosition.keySet())
				{
					if (getItemTab(sc).equals(ScrollViewsSalvos.NO_SELECTION))
					{
						continue;
					}
					final ScrollingPosition position = mapScollingPosition.get(sc);
					pages += position.getNbScroll();
				}
			}
			return pages;
		}

		@Override
		public Component getOptionsEditor()
		{
			// A new panel on each call, kept so setOption can refresh the one last handed out.
			return scrollingScreenPanel = new ScrollingScreenPanel();
		}

		/**
		 * Gives the screen tab title chosen for the salvo. It is "None" when no entry exists.
		 */
		private String getItemTab(int salvoId)
		{
			String tab = options.strings.get(salvoId);
			return tab == null ? ScrollViewsSalvos.NO_SELECTION : tab;
		}

		private static String[] getNamesSalvos()
		{
			try
			{
				SourceManagerREx smr = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
				return smr.getRafalesName();
			}
			catch (final Exception e)
			{

			}
			String[] names = new String[getNbSalvos()];
			for (int i = 0; i < names.length; i++)
			{
				names[i] = "Salvo_" + i;
			}
			return names;
		}

		/**
		 * Follows the current acquisition result to its editor and returns that editor's screen
		 * tabs, or null when either is missing.
		 */
		private DJTabbedPaneWithPopupMenu getScreenPane()
		{
			ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
			if (rex == null)
			{
				return null;
			}
			ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
			if (editor == null)
			{
				return null;
			}

			return editor.getScreenPanes();
		}

		/**
		 * Two combo boxes: the first picks a salvo, the second the screen tab title used for it.
		 * Choices go straight into options.strings keyed by the salvo combo index, so the combo
		 * order must match the salvo indices.
		 */
		private class ScrollingScreenPanel extends M2mJPanel
		{
			private static final long serialVersionUID = 1L;
			private JComboBox<String> comboBoxSalvos;
			private JComboBox<String> comboBoxScreens;
			String[] titles;
			String[] salvos;

			public ScrollingScreenPanel()
			{
				initEditor();
			}

			/**
			 * Makes each salvo's stored title one of the titles read when the panel was built,
			 * replacing missing or unknown ones with None, then selects the first salvo. The title
			 * list is not read again, so tabs opened later are not offered.
			 */
			protected void update()
			{
				for (int i = 0; i < getNbSalvos(); i++)
				{
					if (!options.strings.containsKey(i))
					{
						options.strings.put(i, titles[0]);
					}
					else
					{
						String val = options.strings.get(i);
						boolean find = false;
						for (int j = 0; j < titles.length; j++)
						{
							if (val.equals(titles[j]))
							{
								find = true;
							}
						}
						if (!find)
						{
							options.strings.put(i, titles[0]);
						}
					}
				}

				comboBoxSalvos.setSelectedIndex(0);

				this.validate();
				this.repaint();
			}

			private void initEditor()
			{
				salvos = getNamesSalvos();
				// Entry 0 is the "None" choice, so the tab titles start at index 1. getScreenPane
				// may return null when no acquisition editor is open, and then only "None" is offered.
				DJTabbedPaneWithPopupMenu screenPane = getScreenPane();
				int tabCount = screenPane == null ? 0 : screenPane.getTabCount();
				titles = new String[tabCount + 1];
				titles[0] = ScrollViewsSalvos.NO_SELECTION;
				for (int i = 0; i < tabCount; i++)
				{
					titles[i + 1] = screenPane.getTitleAt(i);
				}
				// Same normalization as update: each salvo ends with a title from the list, None
				// when the stored one is missing or no longer a tab.
				for (int i = 0; i < getNbSalvos(); i++)
				{
					if (!options.strings.containsKey(i))
					{
						options.strings.put(i, titles[0]);
					}
					else
					{
						String val = options.strings.get(i);
						boolean find = false;
						for (int j = 0; j < titles.length; j++)
						{
							if (val.equals(titles[j]))
							{
								find = true;
							}
						}
						if (!find)
						{
							options.strings.put(i, titles[0]);
						}
					}
				}

				setBorder(new TitledBorder(res.getString("screensSelection")));

				M2mJPanel panel = new M2mJPanel(new BorderLayout());

				Box box = Box.createVerticalBox();
				panel.add(box);

				M2mJPanel panelSavlos = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				box.add(panelSavlos);
				Dimension dim = new Dimension(120, 25);
				comboBoxSalvos = new JComboBox<>(salvos);
				comboBoxSalvos.setPreferredSize(dim);
				// Selected before the listener is added, while comboBoxScreens does not exist yet,
				// so the listener cannot run against a null combo.
				comboBoxSalvos.setSelectedIndex(0);
				comboBoxSalvos.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						// Shows the stored title of the chosen salvo in the screen combo, or
						// stores and shows None when that title is not in the list.
						int index = comboBoxSalvos.getSelectedIndex();
						if (options.strings.containsKey(index))
						{
							String val = options.strings.get(index);
							boolean find = false;
							for (int i = 0; i < titles.length; i++)
							{
								if (val.equals(titles[i]))
								{
									find = true;
								}
							}
							if (find)
							{
								comboBoxScreens.setSelectedItem(val);
							}
							else
							{
								options.strings.put(index, titles[0]);
								comboBoxScreens.setSelectedItem(titles[0]);
							}
						}
					}
				});
				panelSavlos.add(new JLabel(res.getString("salvoChoice")));
				panelSavlos.add(comboBoxSalvos);

				M2mJPanel panelScreens = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				box.add(panelScreens);

				comboBoxScreens = new JComboBox<>(titles);
				// Starts on the title of salvo 0, matching the salvo combo set to index 0 above.
				comboBoxScreens.setSelectedItem(options.strings.get(0));
				comboBoxScreens.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// Stores the chosen title under the salvo now selected, mapping the combo
						// index back through titles.
						int salvoId = comboBoxSalvos.getSelectedIndex();
						options.strings.put(salvoId, titles[comboBoxScreens.getSelectedIndex()]);
					}
				});
				comboBoxScreens.setPreferredSize(dim);
				panelScreens.add(new JLabel(res.getString("screenChoice")));
				panelScreens.add(comboBoxScreens);

				add(panel);
			}

		}

	}

	/**
	 * Writes, for one salvo, a table of the area measurements whose source belongs to that salvo,
	 * one column per ColAreas entry. It writes only through the salvo-aware writeReport that
	 * CivaParameters calls, and only when displayAreaMeas is on.
	 */
	public static class AreaMeasInformations extends PdfModule implements IReportPdfModuleAnnexe
	{

		public static class AreaMeasOptions implements IReportPdfModuleOption
		{
			public boolean displayAreaMeas = false;
		}

		AreaMeasOptions options = new AreaMeasOptions();

		public IReportPdfModuleOption getOptions()
		{
			return options;
		}

		@Override
		public void setOption(IReportPdfModuleOption opt)
		{
			if (opt instanceof AreaMeasOptions)
			{
				options = (AreaMeasOptions) opt;
			}
			else
			{
				options = new AreaMeasOptions();
			}
		}

		@Override
		public ActionListenerAdvanced[] getOptionsEditorAdvanced()
		{
			return new ActionListenerAdvanced[] {

			};
		}

		public String getName()
		{
			return "N0";
		}

		public String getType()
		{
			return "AreaMeasInformations";
		}

		@Override
		public void saveComponent(int scroll, Component mainComponent, DJTabbedPaneWithPopupMenu tabbedPaneWithPopupMenu, int salvoId,
				ScrollingPosition scrollingPosition)
		{

		}

		/**
		 * Up to two decimals with no trailing zeros, in the default locale's separator: 3.14159
		 * gives 3.14 and 2.0 gives 2.
		 */
		static DecimalFormat DF = new DecimalFormat("0.##");

		/**
		 * Columns of the table in declaration order: toString gives the heading and fillValue adds
		 * the cell for one measurement. Adding an entry adds a column, since writeReport sizes the
		 * table from values().length.
		 */
		public enum ColAreas
		{
			Source
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("sources");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(analyseDatas.getAnalyseNameSource());
				}
			},
			Id
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.Id");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(analyseDatas.getAnalyseNameZoneMesure());
				}
			},
			View
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.View");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(analyseDatas.getAnalyseNameVue());
				}
			},
			Xmin
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.xMin");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(DF.format(localResult.getXMin()) + " " + localResult.getXUnit());
				}
			},
			Xmax
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.xMax");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(DF.format(localResult.getXMax()) + " " + localResult.getXUnit());
				}
			},
			Ymin
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.yMin");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(DF.format(localResult.getYMin()) + " " + localResult.getYUnit());
				}
			},
			Ymax
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.yMax");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(DF.format(localResult.getYMax()) + " " + localResult.getYUnit());
				}
			},
			/**
			 * The axis bound columns above go through DF with the axis unit; this and the
			 * following value columns print the result values as returned, followed by the value
			 * unit.
			 */
			Min
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.Min");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(localResult.getMin() + " " + localResult.getUnit());
				}
			},
			Max
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.Max");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(localResult.getMax() + " " + localResult.getUnit());
				}
			},
			Moyenne
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.Moyenne");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(localResult.getMoyenne() + " " + localResult.getUnit());
				}
			},
			EcartType
			{
				@Override
				public String toString()
				{
					return ReportPdf.res.getString("areaMeas.EcartType");
				}

				@Override
				public void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas)
				{
					parameters.addElement(localResult.getEcartType() + " " + localResult.getUnit());
				}
			},;

			public abstract void fillValue(TableParameters parameters, ILocalResult localResult, IAnalyseDatas analyseDatas);
		}

		/**
		 * Returns the salvo of the first source whose display title equals the given name, or -1
		 * when none matches, so such measurements belong to no salvo.
		 */
		private int getSalvoFromSource(String title)
		{
			SourceManager sm = M2k.getIhmStatic().getSourceManager();
			for (Source s : sm.getSources())
			{
				if (s.getTitreAff().equals(title))
				{
					return s.getNumRafale();
				}
			}

			return -1;
		}

		/**
		 * Header row first, then one row per measurement of this salvo. When no measurement
		 * matches, the table still goes into the document with only its header row.
		 */
		@Override
		public void writeReport(M2mDialogProgress dialogProgress, int salvoId) throws Exception
		{
			AnalyseEx analyseModel = AnalyseManager.getDefault().getAnalyseModel();
			if (!analyseModel.hasAnalyseDatas())
			{
				return;
			}
			if (!options.displayAreaMeas)
			{
				return;
			}

			ColAreas[] colAreas = ColAreas.values();

			final int countCol = ColAreas.values().length;
			TableParameters table = new TableParameters(countCol, 0, ReportPdf.cellPara);
			this.reportPdf.addParagraph(ReportPdf.res.getString("areaMeas"), 1, 2, 0);

			for (int i = 0; i < countCol; i++)
			{
				table.addElement(colAreas[i].toString());
			}

			for (IAnalyseDatas datas : analyseModel.getAnalyseDatas())
			{
				if (this.getSalvoFromSource(datas.getAnalyseNameSource()) == salvoId)
				{
					// A treatment whose data are still null is computed here, so the local result
					// below has values to read.
					if (datas.getAnalyseDatas() == null && datas instanceof AnalyseTraitement)
					{
						AnalyseTraitement traitement = (AnalyseTraitement) datas;
						traitement.compute();
					}
					AnalyseResultat analyseResultat = new AnalyseResultat(datas, analyseModel);
					ILocalResult localResult = analyseResultat.computeLocal();
					for (int i = 0; i < countCol; i++)
					{
						colAreas[i].fillValue(table, localResult, datas);
					}
				}
			}

			table.addDocument(reportPdf.getDocument());
		}

		@Override
		public void writeReport(M2mDialogProgress dialogProgress) throws Exception
		{

		}

		private int getNbSalvos()
		{
			return M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle().getControleZones(0)
					.getRafalesLength();
		}

		@Override
		public int getPageNumber()
		{
			if (!options.displayAreaMeas)
			{
				return 0;
			}
			// Salvo 0 adds a page only above 3 rows, other salvos above 8; each further 26 rows
			// count as one more page, rounded to nearest. Example: 20 rows for salvo 0 give 1 +
			// round(17/26) = 2, and 40 rows for salvo 1 give 1 + round(32/26) = 2.
			int countPages = computeCountPagesForSalvo0();
			for (int i = 1; i < getNbSalvos(); i++)
			{
				countPages += computeCountPagesForSalvo(i);
			}

			return countPages;
		}

		private int computeCountPagesForSalvo(int salovId)
		{
			AnalyseEx analyseModel = AnalyseManager.getDefault().getAnalyseModel();

			int count = 0;
			int found = 0;
			for (IAnalyseDatas datas : analyseModel.getAnalyseDatas())
			{
				if (this.getSalvoFromSource(datas.getAnalyseNameSource()) == salovId)
				{
					found++;
				}
			}
			if (found > 8)
			{
				count += 1;
			}
			else
			{
				return count;
			}
			int stay = found - 8;
			// Adding 0.5 before the cast rounds to nearest: 13 remaining rows give 1 and 12 give
			// 0.
			int val = (int) ((stay / 26.0) + 0.5);
			count += val;
			return count;
		}

		private int computeCountPagesForSalvo0()
		{
			AnalyseEx analyseModel = AnalyseManager.getDefault().getAnalyseModel();

			int count = 0;
			int found = 0;
			for (IAnalyseDatas datas : analyseModel.getAnalyseDatas())
			{
				if (this.getSalvoFromSource(datas.getAnalyseNameSource()) == 0)
				{
					found++;
				}
			}
			// Same count as computeCountPagesForSalvo, with a threshold of 3 rows instead of 8.
			if (found > 3)
			{
				count += 1;
			}
			else
			{
				return count;
			}
			int stay = found - 3;
			int val = (int) ((stay / 26.0) + 0.5);
			count += val;
			return count;
		}

	}

}
