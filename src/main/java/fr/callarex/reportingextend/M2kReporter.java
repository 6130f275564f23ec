/*
 * Runs the C-scan threshold analyses configured for each salvo of the active control settings and
 * turns their results into an HTML report, an export line list and a text summary. report() asks
 * for confirmation, finds the acquisition and report directories, recreates the report folder,
 * optionally captures the screen, then starts a ReportProcess worker while a modal progress
 * monitor is shown. The worker walks the salvos, calls CscanAnalyser, and has the inner M2kReport
 * append one template section per step to report.html. At the end it either displays the report or
 * shows a summary dialog, and a runnable on the event thread joins the worker and closes the
 * monitor. setM2kData must be called before report(), because the control settings are read from
 * that data.
 */
package fr.callarex.reportingextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.report.Reportable;
import fr.m2m.exportation.ScreenShooter;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.M2mModalProgressMonitor;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.report.HtmlFillReport;
import fr.m2m.report.M2mReporter;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.porte.Porte;
import fr.callarex.reporting.ControlReporting;
import fr.callarex.reporting.Reporting;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/*
 * Cette classe permet de faire un rapport html (ascii+images) d'une acquisition multi2000
 */
public class M2kReporter {

	/**
	 * Result codes combined by getDefectStatus. When two results are merged, ACQ_NOT_VALID wins
	 * over DEFECT_FOUND, which wins over NO_DEFECT_FOUND. UNDEFINED marks that no earlier result
	 * exists yet.
	 */
	public static final int DEFECT_STATUS_UNDEFINED = - 1;
	public static final int DEFECT_STATUS_NO_DEFECT_FOUND = 0;
	public static final int DEFECT_STATUS_DEFECT_FOUND = 1;
	public static final int DEFECT_STATUS_ACQ_NOT_VALID = 2;

	/**
	 * Localized texts for dialogs, export lines and template placeholders, looked up by key.
	 */
	private static DresourceBundle res = DresourceBundle.getBundle(M2kReporter.class);

	/**
	 * Written into the report directory by doAcqScreenShot and referenced relatively by
	 * fillReportAcqScreenShot, so both methods rely on this one name.
	 */
	private static final String ACQ_SCREEN_SHOT_FILE_NAME = "acq_screen_shot.jpg";

	/**
	 * HTML numeric character references for the less-than and greater-than signs. Rate labels use
	 * them so that the comparison signs are not read as markup.
	 */
	private static final String HTML_LOWER ="&#60";
	private static final String HTML_LOWER_EQ ="&#60=";
	private static final String HTML_UPPER ="&#62";
	private static final String HTML_UPPER_EQ ="&#62=";


	/**
	 * Set by the worker thread and read in joinReportProcess after join(), which makes the write
	 * visible to the event thread.
	 */
	private Exception exception;
	private ControlReporting controlReporting;
	/**
	 * Non-null from report() until joinReportProcess has waited for the thread and cleared it.
	 */
	private ReportProcess reportProcess;
	private M2kDataEx m2kData;
	/**
	 * Kept across runs. It holds the results of the latest analysis, which the fill methods and
	 * getCscanDefectStatus read, so each report section must be filled right after its own
	 * analysis.
	 */
	private final CscanAnalyser cscanAnalyser = new CscanAnalyser();
	private final M2kReport m2kReport = new M2kReport();
	/**
	 * Alternates salvo titles and treatment conclusions. It is recreated at the start of every
	 * run.
	 */
	private ArrayList resultsSummary;
	private boolean confirmationRequired;
	/**
	 * One-decimal formatter for percentages and surfaces. For example, 0.1234 * 100 is written as
	 * "12.3" in an English locale.
	 */
	private final NumberFormat pf;
	private MyModalProgressMonitor mpm;
	/**
	 * Numbers the cscan_N/colormap_N image files within one run. It is reset to 0 per run and
	 * advanced only after an image section has been written.
	 */
	private int imageId;
	/**
	 * Index of the only salvo to process. A negative value selects every salvo. The default of 0
	 * limits a run to the first salvo until a setter changes it.
	 */
	private int targetSalvoId = 0;
	/**
	 * When non-null, M2kReport.close moves the generated files into this folder and deletes the
	 * report directory.
	 */
	private String moveToPathDest;
	/**
	 * HTML fragments that mirror the report content, exposed through getExportDataList. The list
	 * is recreated every run.
	 */
	private ArrayList exportDataList;
	private String titleAdditionnalData;
	private String[] headerAdditionnalData;
	private String externalFileName;
	private String dateStr;
	/**
	 * These three flags are copied from ControlReporting at each report() call.
	 */
	private boolean fillReport;
	private boolean showReport;
	private boolean acqScreenShot;
	/**
	 * Folder holding the acquisition files. CscanAnalyser opens it, and its parent can become the
	 * configuration folder.
	 */
	private String acqDir;
	/**
	 * Folder under which the "report" directory is created.
	 */
	private String configM2K;
	
    /**
     * Fixes pf to exactly one fraction digit, so whole values still show a decimal, for example
     * "5.0".
     */
    public M2kReporter() {
        pf = NumberFormat.getInstance();
        pf.setMaximumFractionDigits(1);
        pf.setMinimumFractionDigits(1);
    }

    /**
     * Runs on the event thread after the worker ends. It clears mpm so the next run starts with a
     * fresh monitor, while the worker's own close() leaves the field set.
     */
    private void restoreFromReport() {
        if (mpm != null) {
            mpm.close();
            mpm = null;
        }
    }

    /**
     * Worker started by report(). It clears the previous exception, runs treatSalvos and keeps any
     * exception for joinReportProcess. Its finally block always closes the monitor and posts
     * restoreFromReportRunnable to the event thread, so that join there returns as soon as run()
     * finishes.
     */
    private class ReportProcess extends Thread {
        @Override
        public void run() {
            exception = null;
            try {
                treatSalvos();
            } catch (Exception ex) {
                exception = ex;
            } finally {
                if (mpm != null) {mpm.close();}
				SwingUtilities.invokeLater(new restoreFromReportRunnable());
            }
        }

        /**
         * Only control zone 0 is used. The HTML header is written before the salvo loop, then each
         * salvo in the chosen range gets its sections and analyses, and the HTML is closed before
         * the report or summary is shown.
         */
        private void treatSalvos() throws AppliException {
            M2kIhmEx ihm = M2k.getIhmStatic();
            SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
            Source source;
            Rafale[] salvos = null;
            Controle controle = getControle();
            salvos = controle.getControleZones(0).getRafales();
  			if (salvos == null) {throw new IllegalStateException("no salvo found !");}
			Reporting r = null;
			int[] shots;
			int salvoId;
			// The monitor's step count must be set before the first stepDone, since each stepDone
			// divides by it.
			mpm.setSteps(getProgressNbSteps(salvos));
			// The header creates htmlFillReport and the file that every later section is appended
			// to, so it has to come first.
			if (fillReport) {m2kReport.fillReportHeader(); mpm.stepDone();}
			resultsSummary = new ArrayList();
			exportDataList = new ArrayList();
			// The analyser stays open for the whole loop and is closed once after it.
			cscanAnalyser.open(acqDir);
			// Only the HTML section referencing the capture is written here; the image itself was
			// taken in report() before the worker started.
			if (fillReport && acqScreenShot) {m2kReport.fillReportAcqScreenShot();}
			boolean analyseDone = false, analyseSalvoDone = false;
			source = null;
			imageId = 0;
			int salvoBegin = 0, salvoEnd = salvos.length - 1;
			// For example, with targetSalvoId = 2 only salvo 2 is processed, and with -1 the range
			// covers 0 to salvos.length - 1.
			if (targetSalvoId > -1) {salvoBegin = salvoEnd = targetSalvoId;}
			for (int salvoIndex = salvoBegin; salvoIndex <= salvoEnd; salvoIndex++) {
				Rafale rafale = salvos[salvoIndex];
				r = rafale.getReporting();
				// A missing Reporting aborts the whole run. run() stores the exception and
				// joinReportProcess reports it.
				if (r == null) {throw new IllegalStateException("no reporting data found for salvo " + salvoIndex + " !");}
				analyseSalvoDone = false;
				source = sm.getSource(salvoIndex, 0);
				salvoId = salvoIndex;
				// The source's absolute physical shot ids restrict the analysis to this salvo's
				// data.
				shots = ((ControleZoneEx) controle.getControleZones(0)).getAbsolutePhysicalShotsIds(source);
				if (fillReport) {
					// Export list separator between salvos, never placed before the first one.
					if (salvoIndex > salvoBegin) {m2kReport.addDataListHR();}
					m2kReport.fillReportSalvo(salvoIndex, rafale);
					if (r.getImageSelected()) {m2kReport.fillReportCscanImage(salvoId, source);}
				}
				if (r.getTreat1Selected()) {
					cscanAnalyser.analyseCscanSingleThreshold(null, shots, r);
					mpm.stepDone();
					// The title is added once per salvo. analyseDone, still false for the first
					// analysed salvo, controls whether the title starts with a newline.
					if (! analyseSalvoDone) {
						fillResultsSummaryTitle(salvoIndex, analyseDone, analyseSalvoDone);
					}
					analyseSalvoDone = analyseDone = true;
					// The conclusion is read from the analyser state just produced by
					// analyseCscanSingleThreshold.
					fillResultsSummaryBody("treat1_name", analyseSalvoDone, r);
					if (fillReport) {
						m2kReport.fillReportCscanSingleThreshold(salvoIndex, rafale); mpm.stepDone();
						if (r.getRateSelected()) {
							m2kReport.fillReportCscanSingleThresholdRates(rafale); mpm.stepDone();
						}
						if (r.getSurfaceSelected()) {
							// Surface analysis runs only when the report is filled, and it
							// refreshes the analyser's surfaces just before the surface section
							// reads them.
							cscanAnalyser.analyseCscanSurfaceThreshold(null, salvoIndex, shots, r); mpm.stepDone();
							m2kReport.fillReportCscanSingleThresholdSurfaces(salvoIndex, rafale, r); mpm.stepDone();
						}
						m2kReport.fillReportCscanSingleThresholdConclusion(salvoIndex, rafale); mpm.stepDone();
					}
				}
				// The double-threshold analysis replaces the analyser results left by the
				// single-threshold branch. Its report sections therefore follow it immediately.
				if (r.getTreat2Selected()) {
					cscanAnalyser.analyseCscanDoubleThreshold(null, shots, r);
					mpm.stepDone();
					if (! analyseSalvoDone) {
						fillResultsSummaryTitle(salvoIndex, analyseDone, analyseSalvoDone);
					}
					analyseSalvoDone = analyseDone =  true;
					fillResultsSummaryBody("treat2_name", analyseSalvoDone, r);
					if (fillReport) {
						m2kReport.fillReportCscanDoubleThreshold(salvoIndex, rafale); mpm.stepDone();
						if (r.getRateSelected()) {
							m2kReport.fillReportCscanDoubleThresholdRates(); mpm.stepDone();
						}
						if (r.getSurfaceSelected()) {
							cscanAnalyser.analyseCscanSurfaceThreshold(null, salvoIndex, shots, r); mpm.stepDone();
							m2kReport.fillReportCscanDoubleThresholdSurfaces(salvoIndex, rafale, r); mpm.stepDone();
						}
						m2kReport.fillReportCscanDoubleThresholdConclusion(salvoIndex, rafale); mpm.stepDone();
					}
				}
				// A salvo with no treatment selected produces a warning dialog naming its index,
				// and the loop continues.
				if (! analyseSalvoDone) {
					// 2 : message d'avertissement
					MJOptionPane.showMessageDialog(res.getString("noneTreatmentSalvoMessage") + " " + salvoIndex, res.getString("noneTreatmentSalvoTitle"), 2);
				}
			}
			cscanAnalyser.close();
			// The HTML file is closed, and moved when a destination was set, before the check
			// below. A run without analyses therefore still leaves the closed file.
			if (fillReport) {m2kReport.close();}
			if (! analyseDone) {return;} // traitement possible et fini si au moins une des salves des sources selectionnées
			// Either the finished file is displayed through M2kReport.doReport, or a text summary
			// dialog is shown when no plugin drives the reporting.
			if (showReport) {
				m2kReport.doReport();
			} else {
                if (! controlReporting.getDrivedByPlugin()) {//plugin ne montre pas le résumé
                    String message = getResultsSummaryStr();
                    // getResultsSummaryStr returns null when nothing was recorded, so a generic
                    // "analysis done" text is used instead.
                    if (message == null) {message = res.getString("analyseDone");}
                    // 1 : message d'information
                    MJOptionPane.showMessageDialog(message, res.getString("summaryTitle"), 1);
                }
			}
        } //end of treatSalvos

        /**
         * Builds a title such as "\n" + localized "salvo" + " 1 : " for salvo 1 when an earlier
         * salvo was already analysed.
         */
        private void fillResultsSummaryTitle(int salvoId, boolean analyseDone, boolean analyseSalvoDone) {
			String summary = "";
			if (analyseDone) {summary = "\n";}
			summary += res.getString("salvo") + " " + salvoId + " : ";
			resultsSummary.add(summary);
        }
        /**
         * Both callers in treatSalvos pass true, so in this file the entry is the localized
         * treatment name followed by the analyser's summary conclusion.
         */
        private void fillResultsSummaryBody(String treatKey, boolean analyseSalvoDone, Reporting r) {
			String str = null;
			if (analyseSalvoDone) {
				str = res.getString(treatKey) + " : ";
				str += cscanAnalyser.getSummaryConclusion();
			} else {
				str = res.getString("noneTreatmentSelected");
			}
			resultsSummary.add(str);
        }

        /**
         * Adds one step per salvo that has either treatment selected. When fillReport is set, it
         * also adds one for the main section, one for rates, two for surfaces and one for the
         * conclusion. For example, fillReport with one salvo having rates and surfaces gives 1 + 1
         * + 1 + 1 + 2 + 1 = 7.
         */
        private int getProgressNbSteps(Rafale[] salvos) {
            Reporting r = null;
            int steps = 0;
            // Counts the header step, which is filled when fillReport is set.
            if (fillReport) {steps ++;}
            int salvoBegin = 0, salvoEnd = salvos.length - 1;
            if (targetSalvoId > - 1) {salvoBegin = salvoEnd = targetSalvoId;}
            for (int i = salvoBegin;  i <= salvoEnd; i++) {
            	Rafale rafale = salvos[i];
            	r = rafale.getReporting();
            	// Fails on the same missing-Reporting condition as treatSalvos, before any
            	// progress is shown.
            	if (r == null) {throw new IllegalStateException("no reporting data found for salvo " + i + " !");}
            	if (r.getTreat1Selected() || r.getTreat2Selected()) {
            	    steps ++;
                    if (fillReport) {
                    	steps ++;
                    	if (r.getRateSelected()) {steps ++;}
                    	if (r.getSurfaceSelected()) {
                    		steps ++;
                    		steps ++;
                    	}
                    	steps ++;
                    }
            	}
            }
            return steps;
        }
    }	//end of class ReportProcess

    /**
     * Posted to the event thread by ReportProcess.run. It waits for the worker, surfaces its
     * exception and releases the monitor, in that order.
     */
    private class restoreFromReportRunnable implements Runnable {
		public void run() {
			joinReportProcess();
			restoreFromReport();
		}    	
    }

	/**
	 * Standalone frame with a single Report button that calls report() with confirmation. Closing
	 * the frame ends the JVM.
	 */
	public static void main(String[] args) {
		final M2kReporter reporter = new M2kReporter();
		JFrame frame = new JFrame();
		M2mJPanel pane = new M2mJPanel(new BorderLayout());
        JButton reportButton = new JButton("Report");
        
        reportButton.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
			    try {
			         reporter.setConfirmationRequired(true);
	                 reporter.report();
	            } catch (AppliException ex) {
	                ex.printStackTrace();
	            }
	        }
	    });
        pane.add(reportButton);
		frame.getContentPane().add(pane);
		frame.pack();//Arrange the components in a window
	    frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {System.exit(0);}
			public void windowClosing(WindowEvent e) {System.exit(0);}
	    });
	    frame.setVisible(true);
	}

	/**
	 * Asks for confirmation when required, resolves the acquisition and configuration folders,
	 * prepares the report directory and screen capture, and then hands the work to a new
	 * ReportProcess. Any exception raised while preparing is wrapped and processed rather than
	 * thrown.
	 */
	public void report() throws AppliException {
		if (confirmationRequired) {
            // The dialog title depends on whether a single salvo is targeted.
            String titleKey = (targetSalvoId < 0) ? "analyse" : "analyseCurrentSource";
            Object[] options = {res.getString("yes"), res.getString("no")};
            // options oui/non (0), message de question (3)
            int n = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
                    res.getString("restartAnalyseConfirmation"),
                    res.getString(titleKey),
                    0,
                    3,
                    null,
                    options,
                    options[0]);
            // Only the first option, "yes", at index 0 continues. "No" or closing the dialog ends
            // the call.
            if (n != 0) {return;}
		}

        // controlReporting must be read before the flags are copied below. It requires m2kData to
        // be set.
        Controle controle = getControle();
        controlReporting = controle.getControlReporting();

        M2k app = (M2k) ApplicationServeur.getApplication();
		M2kIhmEx ihm = M2k.getIhmStatic();
		
		acqDir = app.getTmpDir();
		Component application = (Component) ApplicationServeur.getApplication();
		DFile file = new DFile(DFile.addPath(acqDir, "acq_desc.xml"));
		// The temporary folder is used only when it holds acq_desc.xml. Otherwise the interface is
		// switched off temp reading and asked for the acquisition files, and a null answer ends
		// the call with an information dialog.
		if (! file.exists()) {
			ihm.setLireFichierDansTmp(false);
			acqDir = ihm.getAcquiFiles();
			if (acqDir == null) {
				MJOptionPane.showMessageDialog(application, res.getString("noAcquisitionFilesFoundMessage"), res.getString("noAcquisitionFilesFoundTitle"), 1);
				return;
			}
		}
        //le nom du répertoire de la configuration m2k
        String path = ihm.getM2kData().getM2kDataFullFilePath();
        // Uses the folder of the m2k data file. If path is null, the value kept from an earlier
        // call is tested instead. When that is missing or does not end with ".acquire_data", the
        // parent of acqDir is used.
        if (path != null) {configM2K = new DFile(path).getParent();}
        if (configM2K == null || (! configM2K.endsWith(".acquire_data"))) {configM2K = new DFile(acqDir).getParent();}//sinon, répertoire parent des fichiers d'acquisition
        try {
            // While an earlier worker is still alive, a dialog is shown again after each dismissal
            // until that worker has ended.
            while ((reportProcess != null) && reportProcess.isAlive()) {
				MJOptionPane.showMessageDialog(application, res.getString("closePreviousReport"));//$NON-NLS-1$
            }

            fillReport = controlReporting.getFillReport();
            showReport = controlReporting.getReportWhenOver();
            acqScreenShot = controlReporting.getAcqScreenShot();
            // Deletes and recreates the report folder, so it must run before the screen capture
            // writes into it.
            m2kReport.open();
            // The capture is taken before the progress monitor is created, waiting for the shot to
            // end.
            if (fillReport  && acqScreenShot) {m2kReport.doAcqScreenShot(true);}
 			// The monitor works in percent. MyModalProgressMonitor.stepDone converts the step
 			// count into this 0–100 range.
 			final int min = 0;
 			final int max = 100;
 			mpm = new MyModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(),
 			    res.getString("modalProgressMonitorTitle"), "", res.getString("modalProgressMonitorMessage"), min, max);
 			// The monitor pops up after about 10 ms and offers no cancel button, so a run cannot
 			// be stopped from it.
 			mpm.setMillisToDecideToPopup(10);
 			mpm.setMillisToPopup(10);
 			mpm.setIndeterminate(false);
 			mpm.setButtonCancel(false);
 			mpm.setProgress(0);//la fenêtre popup ici
 			// The worker is started before startWait. The worker's finally block is what closes
 			// the monitor.
 			reportProcess = new ReportProcess();
 			reportProcess.start();
            mpm.startWait();//recouvre la fenêtre d'analyse
        } catch (Exception ex) {
            new AppliException(ex).process();
        }
	}

	/**
	 * Must be set before report(), because getControle and fillReportHeader read the acquisition
	 * data from it.
	 */
	public void setM2kData(M2kDataEx m2kData) {
		this.m2kData = m2kData;
	}

	/*
	 * Classe interne de génération du rapport
	 */
	public class M2kReport implements Reportable {

		private static final String unitPercent = " %";
		private static final String unitDistance = " mm";
		private static final String unitSurface = " mm2";
		/**
		 * Used only to display the finished file through doReport.
		 */
		private final M2mReporter reporter = new M2mReporter();
		/**
		 * Maps placeholders written between "/-" and "-/" to their values.
		 */
		private final HashMap signetValeurs = new HashMap();
		private HtmlFillReport htmlFillReport;
		private DFile htmlFile;
		private final String reportmodelDir = ApplicationServeur.getAppliConstDir() + "/reportmodel";

		public M2kReport() {
		}

		/**
		 * Registers this object as the Reportable before asking the reporter to display it.
		 * buildReport hands over the file that has already been written.
		 */
		public void doReport() {
			reporter.setReportable(this);
			reporter.doReport();
		}

	    /**
	     * Needs htmlFillReport, which only fillReportHeader creates.
	     */
	    public void addLines(String[] lines) throws IOException {
	    	for (int i = 0; i < lines.length; i++) {
	            htmlFillReport.addLine(lines[i]);
	    	}
	    }

		/**
		 * Always configM2K + "/report". Every image and HTML file of a run goes there.
		 */
		private String getReportDirStr() {
			String reportDirStr = DFile.addPath(configM2K, "report");
			return reportDirStr;			
		}

		// cree le repertoire du rapport
		private void open() {
			String reportDirStr = getReportDirStr();
			DFile reportDir = new DFile(reportDirStr);
			if (reportDir.exists()) {reportDir.deleteDir();}
			reportDir.mkdirs();
		}

		/**
		 * Creates report.html, copies logo.jpg next to it and fills the header placeholders. It
		 * then writes the header template with the two-argument buildHtml, while every later
		 * section passes true to append. IOExceptions are rethrown as AppliException.
		 */
		private void fillReportHeader() throws AppliException {
			try {
				String reportDirStr = getReportDirStr();
				htmlFile = new DFile(DFile.addPath(reportDirStr, "report.html"));
				String logoFileName = "logo.jpg";
				String logoFullFileName = reportmodelDir + "/" + logoFileName;
				DFile destFile = new DFile(DFile.addPath(reportDirStr, logoFileName)); // destination dans le repertoire de sortie des rapports
				DFile.xcopy(new DFile(logoFullFileName), destFile, false);
				// récupère le nom du modèle du rapport (ressource)					
				String reportModel = getReportModelName("Header");
				//cree le fichier rapport html	
				htmlFile.createNewFile();
				htmlFillReport = new HtmlFillReport();
				signetValeurs.put("/-fr.m2m.specimenId-/", controlReporting.getSpecimenId());
				String dateValue = null;
				// dateStr overrides the date. Otherwise the current date and time are formatted
				// with the default locale formats and joined by a space.
				if (dateStr != null) {dateValue = dateStr;} else {
					Date date = new Date();
					DateFormat dateFormat = DateFormat.getDateInstance();
					DateFormat hourFormat = DateFormat.getTimeInstance();
					dateValue = dateFormat.format(date) + " " + hourFormat.format(date);
				}
				signetValeurs.put("/-fr.m2m.date-/", dateValue);
				signetValeurs.put("/-fr.m2m.operator-/", controlReporting.getControlerName());
				// The absolute configuration folder is shown unless externalFileName replaces it.
				String fileName = new DFile(configM2K).getAbsolutePath();
				if (externalFileName != null) {fileName = externalFileName;}
				signetValeurs.put("/-fr.m2m.filename-/", fileName);
				ScenarioEx scenario = (ScenarioEx) m2kData.getAcquisition().getScenario();
			    // One axis, plus one if the scenario has a secondary trajectory. The value 1 or 2
			    // selects the localized label.
			    int nbMechanicalAxis = 1;
			    if (scenario.getHasTrajSecondaire()) {nbMechanicalAxis++;}
			    String mechanicalScanning = null;
			    if (nbMechanicalAxis == 1) {
			    	mechanicalScanning = res.getString("mechanicalScanning1Axis");
			    } else if (nbMechanicalAxis == 2) {
			    	mechanicalScanning = res.getString("mechanicalScanning2Axis");			    	
			    } else {throw new IllegalStateException("unexpected number of mechanical axis !" + nbMechanicalAxis);}
				signetValeurs.put("/-fr.m2m.mechanicalScanning-/", mechanicalScanning); 
				String line = "";
				// An empty string, rather than null, is stored so the placeholder is replaced by
				// nothing.
				if (titleAdditionnalData != null) {line = titleAdditionnalData;}
				signetValeurs.put("/-fr.m2m.titleAdditionnalData-/", line);
				line = "";
				// For example, {"a", "b"} becomes "a<BR>b<BR>".
				if (headerAdditionnalData != null) {line = getHtmlDataLine(headerAdditionnalData);}
				signetValeurs.put("/-fr.m2m.headerAdditionnalData-/", line);
				htmlFillReport.setSignets(signetValeurs);
				// créé le rapport html dans le repertoire du rapport
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile);				
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}

		
		/**
		 * Bold wraps underline, so ("X", true, true) adds "<B><U>X</U></B>".
		 */
		private void addDataList(String text, boolean bold, boolean underline) {
			String line = "";
			if (bold) {line += "<B>";}
			if (underline) {line += "<U>";}
			line += text;
			if (underline) {line += "</U>";}
			if (bold) {line += "</B>";}
			exportDataList.add(line);
		}
		private void addDataListBR() {
			exportDataList.add("<BR>");
		}
		private void addDataListHR() {
			exportDataList.add("<HR>");
		}
		
		/**
		 * Records the source title, salvo index, gain with its unit and the first gate's height,
		 * both as placeholders and as export lines, then appends the salvo template.
		 */
		private void fillReportSalvo(int salvoId, Rafale rafale) throws AppliException {
			try {
				String reportModel = getReportModelName("Salvo");
				addDataList(res.getString("SALVO"), true, true);
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				M2kIhmEx ihm = M2k.getIhmStatic();
				SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
				signetValeurs.put("/-fr.m2m.sourceTitreAff-/", sm.getSources()[salvoId].getTitreAff());
				addDataList(res.getString("source") + " : " + sm.getSources()[salvoId].getTitreAff(), false, false);
				signetValeurs.put("/-fr.m2m.salvoId-/", salvoId);
				addDataList(res.getString("salvo") + " : " + salvoId, false, false);
				// Uses the unit's localized name and falls back to its symbol. For example, a gain
				// of 12.34 is written "12.3" followed by the unit text.
				String currentUnit = rafale.getParametresGeneraux().getGainBalayageCurrentUnit();
				UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
				UnitAlias unitAlias = (UnitAlias) um.getObject(currentUnit);
				String unitStr = unitAlias.getLocalizedName();
				if (unitStr == null) {unitStr = unitAlias.getLocalizedSymbol();}
				NumberFormat df = NumberFormat.getInstance();
				df.setMaximumFractionDigits(1);
				df.setMinimumFractionDigits(1);	
				String gainStr = df.format(rafale.getParametresGeneraux().getGainBalayage()) + " " + unitStr;
				signetValeurs.put("/-fr.m2m.gain-/", gainStr);	
				addDataList(res.getString("Gain") + " : " + gainStr, false, false);
				Porte[] tabPorte = (rafale.getParametresGeneraux().getDefPortes()).getPortes();
				// The salvo's absolute shot id selects which height of gate 0 is reported as the
				// threshold, for example "25.0 %".
				int shotAbsoluId = sm.getShotAbsoluId(salvoId);
				String seuilStr = df.format(tabPorte[0].getHauteurs(shotAbsoluId)) + " %";
				signetValeurs.put("/-fr.m2m.seuil-/", seuilStr);	
				addDataList(res.getString("gateHeight") + " : " + seuilStr, false, false);
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				addDataListBR();
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}

		//capture graphique de l'IHM, doit être appelé à partir de l'E.D.T
		private void doAcqScreenShot(boolean waitEnd) throws AppliException {
			String reportDirStr = getReportDirStr();
			ScreenShooter shooter = new ScreenShooter();
			shooter.init();
			shooter.setInvisibleMode(true);// capture tous les niveaux
			String target = reportDirStr + "/" + ACQ_SCREEN_SHOT_FILE_NAME;
			shooter.setTargetAbsoluteFileName(target);
			shooter.shoot(null, waitEnd);
		}
		private void fillReportAcqScreenShot() throws AppliException {
			try {
				// Relative "./" path, so the HTML still finds the image after close() has moved
				// the folder's files.
				signetValeurs.put("/-fr.m2m.acqScreenShot-/", "." + "/" + ACQ_SCREEN_SHOT_FILE_NAME);
				String reportModel = getReportModelName("AcqScreenShot");
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}
		/**
		 * Hides the other visible windows while the source's C-scan view is exported as
		 * cscan_N.jpg. It prefers the corrected peak amplitude view and falls back to the plain
		 * amplitude view. For the selected source it also exports the palette as colormap_N.jpg.
		 * The finally block restores the windows on every exit.
		 */
		private void fillReportCscanImage(int salvoId, Source source) throws AppliException {
			Window[] ws = null;
			try {
				final String reportDirStr = getReportDirStr();
				Container c = (Container) ApplicationServeur.getMainComponent();
				ws = getFrameVisible((Window)c);
				setFrameVisible(ws, false);
				PanelView panelView = getPanelView(c, source.getTitreAff(), ViewersReferencesManager.res.getString("descriptionCscanElecCorrectedPeakAmpl"));
				if (panelView == null) {panelView = getPanelView(c, source.getTitreAff(), ViewersReferencesManager.res.getString("descriptionCscanElecAmpl"));}
				// Without a matching view no section is written and imageId stays unchanged. The
				// finally block still shows the windows again.
				if (panelView == null) {return;}
				String imageFileName = "/cscan_" + imageId + ".jpg";
				String target = reportDirStr + imageFileName;
				panelView.copyToFile(target, false, false);
				signetValeurs.put("/-fr.m2m.cscan-/", "." + imageFileName);
				//dans le cas de la source selectionnée, dessine la palette
				M2kIhmEx ihm = M2k.getIhmStatic();
				SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
				// Only the salvo whose index equals the selected source gets a palette image.
				// Other salvos keep whatever colormap value is already in the map.
				if (sm.getSourcenamesSelected() == salvoId) {
					panelView = getAmplitudeMap(c);
					imageFileName = "/colormap_" + imageId + ".jpg";
					target = reportDirStr + imageFileName;
					panelView.copyToFile(target, false, false);
					signetValeurs.put("/-fr.m2m.colormap-/", "." + imageFileName);				
				}
				String reportModel = getReportModelName("CscanImage");
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				// Advanced only after the section is written, so file names stay unique within one
				// run.
				imageId++;				
			} catch (IOException e) {
				throw new AppliException(e);
			} finally {
			    if (ws != null) {setFrameVisible(ws, true);}
			}
		}
		/**
		 * The threshold text combines direction and value. For example, lower with threshold1 = 40
		 * gives the localized "lower than" text, then " 40 %".
		 */
		private void fillReportCscanSingleThreshold(int salvoId, Rafale rafale) throws AppliException {
			try {
				String treatName = "CscanSingleThreshold";
				String reportModel = getReportModelName(treatName);
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				signetValeurs.put("/-fr.m2m.treatName-/", res.getString(treatName));
				addDataList(res.getString(treatName), true, true);
				Reporting r = rafale.getReporting();
				boolean lower = r.getLower();
				String threshold = lower ? res.getString("lowerThan") : res.getString("upperThan");
				threshold += " ";
				threshold += r.getThreshold1();
				threshold += unitPercent;
				signetValeurs.put("/-fr.m2m.thresholdDiscard-/", threshold);
				addDataList(res.getString("discardingThreshold") + " :" + threshold, false, false);
				signetValeurs.put("/-fr.m2m.hits-/", r.getCounts());
				addDataList(res.getString("hitsNumberForValidation") + " :" + r.getCounts(), false, false);
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				addDataListBR();
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}
		/**
		 * Reads the conclusion produced by the latest analysis, so it must follow the
		 * single-threshold analysis of the same salvo.
		 */
		private void fillReportCscanSingleThresholdConclusion(int salvoId, Rafale rafale) throws AppliException {
			try {
				Reporting reporting = rafale.getReporting();
				String treatName = "CscanSingleThresholdConclusion";
				String reportModel = getReportModelName(treatName);
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				addDataList(res.getString("conclusion") + " :", true, false);
				signetValeurs.put("/-fr.m2m.percentConclusion-/", cscanAnalyser.getCscanThresholdConclusion());
				addDataList(cscanAnalyser.getCscanThresholdConclusion(), false, false);
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				addDataListBR();
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}

		/**
		 * percents[0] holds particular values, and [1] and [2] the values on each side of the
		 * threshold. lower puts equality on the first side (<=, >), otherwise on the second (<,
		 * >=). For example, percents[1] = 0.256 gives "25.6 %".
		 */
		private void fillReportCscanSingleThresholdRates(Rafale rafale) throws AppliException {
			try {
				String treatName = "CscanSingleThresholdRates";
				String reportModel = getReportModelName(treatName);
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				addDataList(res.getString("rates") + " :", true, false);
				String condition1 = null, condition2 = null;
				Reporting reporting = rafale.getReporting();
				boolean lower = reporting.getLower();
				if (lower) {
					condition1 = HTML_LOWER_EQ; condition2 = HTML_UPPER;
				} else {
					condition1 = HTML_LOWER; condition2 = HTML_UPPER_EQ;
				}
				double[] percents = cscanAnalyser.getPercents();
				signetValeurs.put("/-fr.m2m.condition1-/", condition1);
				signetValeurs.put("/-fr.m2m.condition2-/", condition2);
				signetValeurs.put("/-fr.m2m.percentPV-/", pf.format(percents[0]* 100d) + unitPercent);
				addDataList("% " + res.getString("particularValues") + " : " + pf.format(percents[0]* 100d) + unitPercent, false, false);
				signetValeurs.put("/-fr.m2m.percentInMinThreshold-/", pf.format(percents[1]* 100d) + unitPercent);
				addDataList("% " + res.getString("values") + " " + condition1 + " " + res.getString("discard") + " : " + pf.format(percents[1]* 100d) + unitPercent, false, false);
				signetValeurs.put("/-fr.m2m.percentInThresholdMax-/", pf.format(percents[2]* 100d) + unitPercent);
				addDataList("% " + res.getString("values") + " " + condition2 + " " + res.getString("discard") + " : " + pf.format(percents[2]* 100d) + unitPercent, false, false);
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				addDataListBR();
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}

		/**
		 * threshold1 is reported as the warning level and threshold2 as the discard level, both
		 * followed by " %".
		 */
		private void fillReportCscanDoubleThreshold(int salvoId, Rafale rafale) throws AppliException {
			try {
				Reporting reporting = rafale.getReporting();
				String treatName = "CscanDoubleThreshold";
				String reportModel = getReportModelName(treatName);
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				signetValeurs.put("/-fr.m2m.treatName-/", res.getString(treatName));
				addDataList(res.getString(treatName), true, true);
				signetValeurs.put("/-fr.m2m.thresholdWarning-/", reporting.getThreshold1() + unitPercent);
				addDataList(res.getString("warningThreshold") + " : " + reporting.getThreshold1() + unitPercent, false, false);
				signetValeurs.put("/-fr.m2m.thresholdDiscard-/", reporting.getThreshold2() + unitPercent);
				addDataList(res.getString("discardingThreshold") + " : " + reporting.getThreshold2() + unitPercent, false, false);
				signetValeurs.put("/-fr.m2m.hits-/", reporting.getCounts());
				addDataList(res.getString("hitsNumberForValidation") + " : " + reporting.getCounts(), false, false);
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				addDataListBR();
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}
		/**
		 * Same role as the single-threshold conclusion, reading the conclusion left by the
		 * double-threshold analysis.
		 */
		private void fillReportCscanDoubleThresholdConclusion(int salvoId, Rafale rafale) throws AppliException {
			try {
				Reporting reporting = rafale.getReporting();
				String treatName = "CscanDoubleThresholdConclusion";
				String reportModel = getReportModelName(treatName);
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				signetValeurs.put("/-fr.m2m.percentConclusion-/", cscanAnalyser.getCscanThresholdConclusion());
				addDataList(res.getString("conclusion") + " :", true, false);
				addDataList(cscanAnalyser.getCscanThresholdConclusion(), false, false);
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				addDataListBR();
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}

		/**
		 * The four bins are: particular values, below warning, from warning up to but excluding
		 * discard, and at or above discard. The export labels are fixed text, while the HTML
		 * template follows the locale.
		 */
		private void fillReportCscanDoubleThresholdRates() throws AppliException {
			try {
				String treatName = "CscanDoubleThresholdRates";
				String reportModel = getReportModelName(treatName);
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				addDataList("Pourcentages :", true, false);
				double[] percents = cscanAnalyser.getPercents();
				signetValeurs.put("/-fr.m2m.percentPV-/", pf.format(percents[0]* 100d) + unitPercent);
				addDataList("% Valeurs particulières : " + pf.format(percents[0]* 100d) + unitPercent, false, false);
				signetValeurs.put("/-fr.m2m.percentInMinWarning-/", pf.format(percents[1]* 100d) + unitPercent);
				addDataList("% Valeurs &#60 Avertissement : " + pf.format(percents[1]* 100d) + unitPercent, false, false);
				signetValeurs.put("/-fr.m2m.percentInWarningDiscard-/", pf.format(percents[2]* 100d) + unitPercent);
				addDataList("% Avertissement &#60= Valeurs &#60 Rebut : " + pf.format(percents[2]* 100d) + unitPercent, false, false);
				signetValeurs.put("/-fr.m2m.percentInDiscardMax-/", pf.format(percents[3]* 100d) + unitPercent);
				addDataList("% Valeurs &#62= Rebut : " + pf.format(percents[3]* 100d) + unitPercent, false, false);
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				addDataListBR();
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}

		/**
		 * Only surfaces[1], the area over the discard threshold, is reported, together with the
		 * peak thickness in mm.
		 */
		private void fillReportCscanSingleThresholdSurfaces(int salvoId, Rafale rafale, Reporting reporting) throws AppliException {
			try {
				String treatName = "CscanSingleThresholdSurfaces";
				String reportModel = getReportModelName(treatName);
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				addDataList("Surfaces :", true, false);
				double[] surfaces = cscanAnalyser.getSurfaces();
				signetValeurs.put("/-fr.m2m.peakThickness-/", pf.format(reporting.getPeakThickness()) + unitDistance);
				addDataList("Epaisseur de pic sur axe élec. (mm) :" + pf.format(reporting.getPeakThickness()) + unitDistance, false, false);
				signetValeurs.put("/-fr.m2m.surfaceOverUpperThreshold-/", pf.format(surfaces[1]) + unitSurface);
				addDataList("Surface &#62 Rebut (mm2) :" + pf.format(surfaces[1]) + unitSurface, false, false);
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				addDataListBR();
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}
		/**
		 * The in-between area is derived as surfaces[0] minus surfaces[1]. For example, 150.0 over
		 * warning and 40.0 over discard give "110.0 mm2".
		 */
		private void fillReportCscanDoubleThresholdSurfaces(int salvoId, Rafale rafale, Reporting reporting) throws AppliException {
			try {
				String treatName = "CscanDoubleThresholdSurfaces";
				String reportModel = getReportModelName(treatName);
				DFile htmlModelFile = new DFile(DFile.addPath(reportmodelDir, reportModel));
				addDataList("Surfaces :", true, false);
				double[] surfaces = cscanAnalyser.getSurfaces();
				signetValeurs.put("/-fr.m2m.peakThickness-/", pf.format(reporting.getPeakThickness()) + unitDistance);
				addDataList("Epaisseur de pic sur axe élec. (mm) :" + pf.format(reporting.getPeakThickness()) + unitDistance, false, false);
				signetValeurs.put("/-fr.m2m.surfaceOverLowerThreshold-/", pf.format(surfaces[0]) + unitSurface);
				addDataList("Surface &#62 Avertissement (mm2) :" + pf.format(surfaces[0]) + unitSurface, false, false);
				signetValeurs.put("/-fr.m2m.surfaceOverUpperThreshold-/", pf.format(surfaces[1]) + unitSurface);
				addDataList("Surface &#62 Rebut (mm2) :" + pf.format(surfaces[1]) + unitSurface, false, false);
				signetValeurs.put("/-fr.m2m.surfaceInThresholdsRange-/", pf.format(surfaces[0] -  surfaces[1]) + unitSurface);
				addDataList("Surface in ]Avertissement, Rebut[ (mm2) :" + pf.format(surfaces[0] -  surfaces[1]) + unitSurface, false, false);
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlModelFile.toURI().toURL(), htmlFile, true);
				addDataListBR();
			} catch (IOException e) {
				throw new AppliException(e);
			}
		}

		// a la fin du traitement des rafales sélectionnées: déplacement de tous les fichiers dans le repertoire de sortie du rapport
		private void close() throws AppliException {
		    try {
                htmlFillReport.close();
                if (moveToPathDest != null) {
                    //création du répertoire de destination du rapport
                    String targetFolderStr = moveToPathDest;
                    DFile targetFolderDir = new DFile(targetFolderStr);
                    targetFolderDir.mkdirs();
                    //répertoire source du rapport
                    String sourceFolderStr = getReportDirStr();
                    DFile sourceFolderDir = new DFile(sourceFolderStr);
                    if (! sourceFolderDir.exists()) {throw new AppliException("sourceFolderDir should exist !");}
                    File[] files = sourceFolderDir.listFiles();
                    if (files != null) {
                        File srcFile = null, targetFile = null;
                        for (int i = 0; i < files.length; i++) {
                            srcFile = new DFile(files[i]);
                            //construction du nom du fichier de destination
                            targetFile = new File(targetFolderStr + "/" + srcFile.getName());
                            if (targetFile.exists()) {targetFile.delete();}
                            //déplacement
                            boolean succeed = srcFile.renameTo(targetFile);
                            if (! succeed) {throw new AppliException("cannot apply 'renameTo()' to this destination ! : " + targetFile);}
                        }
                    }
                    sourceFolderDir.deleteDir();  
                }
		    } catch (IOException e) {
                throw new AppliException(e);
		    }
		}

 		//implémentation de Reportable
		@Override
		public DFile buildReport() throws AppliException {
			return htmlFile;
		}

		public String getReportProcessor() throws AppliException {
			return null;//nous n'utilisons pas reporter
		}

		/**
		 * For example, "Salvo" in a French locale gives "report_Salvo_fr.html". Every other
		 * language gets the "_en" template.
		 */
		private String getReportModelName(String controleName) {
		    if (controleName == null) {throw new IllegalArgumentException("controleName required !");}
		    String reportModel = "report_" + controleName;
	        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
	            reportModel += "_fr";
	        } else {
	             reportModel += "_en";  
	        }
	        reportModel += ".html";
			return reportModel;
		}
	} // end of class M2kReport

	//retourne la liste des fenetres visibles hors la fenêtre spécifiée
	private Window[] getFrameVisible(Window windowToExclude) {
		ArrayList<Window> wins = new ArrayList<>();
		Window[] ws = Window.getWindows();
		if (ws != null) {
			for (Window w : ws) {
				if (w.isVisible() && w != windowToExclude) {wins.add(w);}
			}
		}
        return wins.toArray(new Window[wins.size()]);
	}
	//affiche/cache la liste des fenêtres fournie
	private void setFrameVisible(final Window[] ws, final boolean visible) {
		invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : ws) {
					if (w != null) {w.setVisible(visible);}		
				}
				try {Thread.sleep(50);} catch (InterruptedException e) {}//le setVisible n'est pas immédiat
			}
		});
		try {Thread.sleep(250);} catch (InterruptedException e) {}	// pour avoir le temps de fermer les fenêtres	
	}
	/**
	 * Depth-first search for the first DPanelView2D_M2K whose short description contains "title :"
	 * and the view description. A DPanelView2D_M2K that does not match is not searched inside.
	 * Returns null when nothing matches.
	 */
	private PanelView getPanelView(Container container, String srcTitreAff, String viewDescription) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			Component c = components[i];
			if (c instanceof DPanelView2D_M2K) {
				String str = ((DPanelView2D_M2K) c).getTitleShortDescription();
			    if (str != null) {
			    	if (str.indexOf(srcTitreAff + " :") != - 1 && str.indexOf(viewDescription) != -1) {
			    		return ((DPanelView2D_M2K) c).getPanelView2D();//on récupère le panelview2d
			    	}
			    }
			} else if (c instanceof Container) {
			    PanelView view = getPanelView((Container) c, srcTitreAff, viewDescription);
			    if (view != null) {return view;}
			}			
		}
		return null;
	}	

	/**
	 * Same depth-first walk, returning the view of the first DPanelView2D recognised as the
	 * amplitude palette.
	 */
	private PanelView getAmplitudeMap(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			Component c = components[i];
			if (c instanceof DPanelView2D) {
				if (isPaletteAmplitude((DPanelView2D) c)) {
					return ((DPanelView2D) c).getVue();//on récupère la vue de la palette
				}
			} else if (c instanceof Container) {
			    PanelView view = getAmplitudeMap((Container) c);
			    if (view != null) {return view;}
			}
		}
		return null;
	}

	/**
	 * Requires exactly three matches among the dimension ids: "D_color", "D_amplitude", and one
	 * containing "Dim_Source" and ending with "A_A". An extra matching dimension makes the count
	 * 4, and the panel is rejected.
	 */
	private boolean isPaletteAmplitude(DPanelView2D dd) {	
		DataDimension[] dim = dd.getDimensions();
		int nbOk = 0;
		for (int i = 0; i < dim.length; i++) {
			if (dim[i].getId().equals("D_color")) {nbOk++;}//Amplitude Color
			if (dim[i].getId().equals("D_amplitude")) {nbOk++;}//valeurs Amplitudes
			if (dim[i].getId().contains("Dim_Source") && dim[i].getId().endsWith("A_A")) {nbOk++;}
		}
		if (nbOk == 3) {return true;}		
		return false;
	}

	//pour affichage du résumé à la séquence
	private String getResultsSummaryStr() {
		if (resultsSummary == null || resultsSummary.size() < 1) {return null;}
		int size = resultsSummary.size();
		String summary = "";
		for (int i = 0; i < size; i++) {
			if (i > 0) {summary += "\n";}
			summary += resultsSummary.get(i);
		}
		return summary;
	}

	public void setConfirmationRequired( boolean confirmationRequired) {
		this.confirmationRequired = confirmationRequired;
	}

	/**
	 * Runs the task directly when already on the event thread, where SwingUtilities.invokeAndWait
	 * cannot be used. Exceptions are returned instead of thrown.
	 */
	private Exception invokeAndWait(Runnable r) {
		Exception er = null;
        if (SwingUtilities.isEventDispatchThread()) {
        	try {r.run();} catch (Exception e) {er = e;}
        } else {
        	try {SwingUtilities.invokeAndWait(r);} catch (Exception e) {er = e;}
        }	
        return er;
	}
	/**
	 * On the event thread the task runs at once instead of being queued.
	 */
	private Exception invokeLater(Runnable r) {
		Exception er = null;
        if (SwingUtilities.isEventDispatchThread()) {
        	try {r.run();} catch (Exception e) {er = e;}
        } else {
        	try {SwingUtilities.invokeLater(r);} catch (Exception e) {er = e;}
        }	
        return er;
	}

	/**
	 * Converts a number of completed steps into the monitor's 0–100 scale.
	 */
	private class MyModalProgressMonitor extends M2mModalProgressMonitor {
		private int stepsDone;
		private int steps;
		
		public MyModalProgressMonitor(Component parentComponent,
				String title, Object message, String note, int min, int max) {	
			super(parentComponent, title, message, note, min, max);
		}
		
		/**
		 * Resets the completed count, so every run starts at 0 %.
		 */
		public void setSteps(int steps){
			this.steps = steps;
			stepsDone = 0;
		}
		
		public void stepDone() {
			// Integer percentage computed from the step count: with steps = 4, successive calls
			// give 25, 50, 75, 100. steps is 0 only when no step is done at all.
			super.setProgress(++stepsDone * 100 / steps);
		}

	}
	/**
	 * A negative value processes every salvo; otherwise only this index is processed.
	 */
	public void setTargetSalvoId(int targetSalvoId) {
		this.targetSalvoId = targetSalvoId;
	}
	/**
	 * The control comes from the active settings of the acquisition data, so m2kData must already
	 * be set.
	 */
	private Controle getControle() {
		ReglagesUs reg = m2kData.getConfigurationDeControle().getReglageActif();
		return reg.getControle();
	}

	/**
	 * Displays the report produced by the last run again.
	 */
	public void doReport() {
		if (m2kReport != null) {m2kReport.doReport();}
	}

	public void setMoveToPathDest(String moveToPathDest) {
		this.moveToPathDest = moveToPathDest;
	}
	/**
	 * Null until a run has started.
	 */
	public ArrayList getExportDataList() {
		return exportDataList;
	}
	/**
	 * Waits for the worker, clears the reference and processes any exception the worker stored. An
	 * interrupted wait is ignored.
	 */
	public void joinReportProcess() {
		if (reportProcess == null) {return;}//pas possible mais...
		try {reportProcess.join();} catch (InterruptedException e) {}
		reportProcess = null;
        if (exception != null) {new AppliException(exception).process();}		
	}
	public void setTitleAdditionalData(String titleAdditionalData) {
		this.titleAdditionnalData = titleAdditionalData;
	}
	public void setHeaderAdditionalData(String[] headerAdditionalData) {
		this.headerAdditionnalData = headerAdditionalData;
	}
	private String getHtmlDataLine(String[] htmlLines) {
		if (htmlLines == null) {return null;}
		String htmlData = "";
		for (int i = 0; i < htmlLines.length; i++) {
			htmlData += htmlLines[i];
			htmlData += "<BR>";
		}
		return htmlData;
	}
	/**
	 * fillReportHeader assigns htmlFile itself at the start of each run, so a value set here is
	 * replaced when a run fills the header.
	 */
	public void setReportHtmlFile(DFile htmlFile) {
		m2kReport.htmlFile = htmlFile;
	}
	//signet compris entre les caractères /- et -/
	//exemple  ajouter l'attribut src="myimage.jpg" dans le header
	public void setSignetValeur(String signet, String valeur) {
		m2kReport.signetValeurs.put(signet, valeur);
	}
	public void setExternalFileName(String externalFileName) {
		this.externalFileName = externalFileName;
	}

	/**
	 * Reflects only the latest analysis run by the analyser.
	 */
	public int getCscanDefectStatus() {
		return cscanAnalyser.getDefectStatus();
	}
	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}
	//uniquement si les traitements sont exécutés
	public CscanAnalyser getCscanAnalyser() {
		return cscanAnalyser;
	}
	//pour utiliser la sortie d'un résultat d'analyse
	public static int getDefectStatus(int firstStatus, int secondStatus) {
		if (firstStatus == DEFECT_STATUS_UNDEFINED) {return secondStatus;}
		int defectStatus = DEFECT_STATUS_UNDEFINED;
		if (firstStatus == DEFECT_STATUS_ACQ_NOT_VALID || secondStatus == DEFECT_STATUS_ACQ_NOT_VALID) {
			defectStatus = DEFECT_STATUS_ACQ_NOT_VALID;
		} else if (firstStatus == DEFECT_STATUS_DEFECT_FOUND || secondStatus == DEFECT_STATUS_DEFECT_FOUND) {
			defectStatus = DEFECT_STATUS_DEFECT_FOUND;
		} else {
			defectStatus = DEFECT_STATUS_NO_DEFECT_FOUND;
		}	
		return defectStatus;
	}
	

}
