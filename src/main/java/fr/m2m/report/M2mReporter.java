package fr.m2m.report;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.report.Reportable;
import fr.m2m.javax.swing.MJOptionPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Holds one Reportable and runs at most one report thread at a time; the Report action is disabled
 * while that thread is alive.
 */
public class M2mReporter {
	/**
	 * Ressources.
	 */
	static DresourceBundle res = DresourceBundle.getBundle(M2mReporter.class);

	/**
	 * Exception, le cas échéant.
	 */
	private Exception exception = null;

	/**
	 * Action d'impression.
	 */
	private final Report report = new Report();

	/**
	 * Processus d'impression, le cas échéant.
	 */
	private ReportProcess reportProcess;

	/**
	 * {@link Reportable} de l'application.
	 */
	private Reportable reportable;

	public Report getReport() {
		return report;
	}

	/**
	 * Constructeur de base.
	 */
	public M2mReporter() {
		super();
	}

	/**
	 * @param reportable
	 *            {@link Reportable} de l'application.
	 */
	public void setReportable(Reportable reportable) {
		this.reportable = reportable;
	}

	/**
	 * Supports d'impression.
	 */
	public final static int REPORTING_SUPPORT_NAVIGATOR = 0;

	public final static int REPORTING_SUPPORT_WORD = 1;

	/**
	 * Actions GENERALES impression (modèle).
	 */
	private final DAbstractAction[] actionList = { report };

	/**
	 * @return les actions GENERALES.
	 */
	public DAbstractAction[] getActionsGenerales() {
		return actionList;
	}

	/**
	 * @return vrai si un processus d'impression est lancé.
	 */
	public boolean isReportProcessAlive() {
		// Returns false when no thread was ever started or the last one has already been cleared
		// on the event thread.
		if (reportProcess == null)
			return (false);

		return (reportProcess.isAlive());
	}

	/**
	 * Construction du document d'impression.
	 */
	public void doReport() {
		// Does nothing until setReportable has been called, because the report thread calls
		// buildReport on the reportable.
		if (reportable != null)
			report.doActionPerformed(null);
	}

	/**
	 * Impression du document.
	 */
	protected class Report extends DAbstractAction {
		Report() {
			super(res.getString("report"));
		}

		/**
		 * Ouverture writer.
		 * 
		 * @param e
		 *            {@link ActionEvent}.
		 */
		protected void doActionPerformed(ActionEvent e) {
			// The application may be null, so the wait cursor is only set when there is a
			// component to set it on.
			final Component app = (Component)ApplicationServeur.getApplication();
			Cursor curseurCourant = null;

			if (app != null) {
				curseurCourant = app.getCursor();
				app.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			}

			try {
				// The loop shows the message again for as long as the earlier thread is alive, so
				// a new thread starts only once the previous one has ended.
				while (reportProcess != null && reportProcess.isAlive()) {
					MJOptionPane.showMessageDialog(app,res.getString("CloseBefore"));
				}

				/* Démarrage du processus d'impression. */
				reportProcess = new ReportProcess();
				// Enabling is refreshed right after start, so the action stays disabled while the
				// thread runs.
				reportProcess.start();
				/* Sauvegarde du nouvel état des actions */
				rafraichirActionReport();
				/*
				 * Si l'impression vient d'être terminée (cela va très vite
				 * parfois ...).
				 */
				if (!reportProcess.isAlive())
					restoreFromReport();
			} catch (Exception ex) {
				// Any failure while starting is reported here, and the finally block still puts
				// back the saved cursor.
				new AppliException(ex).process();
			} finally {
				if (app != null)
					app.setCursor(curseurCourant);
			}
		}
	}

	/**
	 * Restauration suite à une impression.
	 */
	private void restoreFromReport() {
		rafraichirActionReport();
	}

	/**
	 * Rafraichir l'état des actions d'impressions (activées ou non).
	 */
	public void rafraichirActionReport() {
		// The action is enabled when no thread exists or the thread has finished.
		boolean etat = true;
		if (reportProcess != null && reportProcess.isAlive())
			etat = false;
		report.setEnabled(etat);
	}

	/**
	 * Processus d'impression.
	 */
	private class ReportProcess extends Thread {
		/**
		 * Ouverture writer.
		 */
		public void run() {
			// The error from the previous run is cleared so that only this run's failure gets
			// reported.
			exception = null;
			try {

				DFile report;
				
				// The file that is built is opened through cmd /K with its absolute path, so the
				// file's own type decides which program shows it; cmd is Windows', elsewhere the
				// desktop opens it by its type as well.
				report = reportable.buildReport();
					
				/* Ouverture du document construit. */
				if (System.getProperty("os.name").toLowerCase().startsWith("windows"))
					Runtime.getRuntime().exec(
						new String[] { "cmd", "/K",
								report.getAbsolutePath() });
				else
					java.awt.Desktop.getDesktop().open(report);
			} catch (AppliException ae) {
				exception = ae;
			} catch (Exception ex) {
				exception = ex;
			} finally {
				// Cleanup always runs on the event thread, whether the build succeeded or failed,
				// so the Swing action and the shared fields are only changed there.
				SwingUtilities.invokeLater(new restoreFromReportRunnable());
			}
		}
	}

	/**
	 * Arret du processus d'impression.
	 */
	private class restoreFromReportRunnable implements Runnable {
		private final Thread process = Thread.currentThread();

		public void run() {
			try {
				// Waits for the report thread to end before clearing it; an interrupt is ignored
				// and the cleanup goes on.
				process.join();
				
			} catch (InterruptedException e) {
			}
			if (reportProcess == process)
				reportProcess = null;
			Trace.logDbg(res.getString("reportProcess_killed"));
			// Errors from the worker thread are only shown here, on the event thread.
			if (exception != null)
				new AppliException(exception).process();

			restoreFromReport();
		}
	}
	
	//======MAIN POUR TEST===============
	public static void main(String[] args) {
		
		final M2mReporter reporter = new M2mReporter();
		reporter.setReportable(new Reportable() {
			/**
			 * Construit un document d'impression.
			 * 
			 * @return {@link DFile} textuel représentant le rapport.
			 * @throws AppliException
			 *             en cas d'erreur.
			 */
			public DFile buildReport() throws AppliException {
				// The template file is created empty if it is missing, so buildHtml always gets an
				// existing URL.
				DFile htmlFile = new DFile("C:/multi2000/constant/reportmodel/htmlfile.doc");
				DFile htmlDestFile = new DFile("C:/multi2000/constant/reportmodel/htmlDestfile.doc");
				try {
				if (!htmlFile.exists()) {
					htmlFile.createNewFile();
				}
			
				HtmlFillReport htmlFillReport = new HtmlFillReport();
				
				HashMap signetValeurs = new HashMap();
				// The key is the bookmark text to replace in the template; its value is the
				// current date.
				signetValeurs.put("/-fr.m2m.date-/",new Date());				
				
				htmlFillReport.setSignets(signetValeurs);
				htmlFillReport.buildHtml(htmlFile.toURL(),htmlDestFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return htmlDestFile;
			}

			/**
			 * Choisit le programme d'impression à appeler.
			 * 
			 * @return Programme d'impression.
			 * @throws AppliException
			 *             en cas d'erreur.
			 */
			public String getReportProcessor() throws AppliException {
				return "C:\\Program Files\\OpenOffice.org1.1.1\\program\\soffice.exe";
			}

		});
		
		JFrame frame = new JFrame();
		JPanel pane = new JPanel(new BorderLayout());
		JButton reportButton = new JButton("Report");
		reportButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reporter.doReport();
			}
		});
		
		pane.add(reportButton);
		frame.getContentPane().add(pane);
		frame.pack();

		frame.addWindowListener(new WindowAdapter() {

			public void windowClosed(WindowEvent e) {
				// Closing the window ends the JVM, which also stops any report thread still
				// running.
				System.exit(0);
			}

			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}

		});
		frame.setVisible(true);
	}

	
}
