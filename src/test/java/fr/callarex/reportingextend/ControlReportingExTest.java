package fr.callarex.reportingextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.reporting.ControlReporting;
import fr.callarex.reporting.ReportingFactory;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.tools.IReportPdf;
import fr.callarex.tools.ReportPdf;
import fr.callarex.tools.ReportPdfModules;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.java.lang.Boolref;
import fr.m2m.lib.tools.m2mdialog.M2mDialogProgress;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJTabbedPaneWithPopupMenu;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Collections;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.reflect.ReflectionFactory;

/**
 * The report settings of a control (ControlReportingEx) head the PDF report, written with the
 * options of the report model, and give the path of the configuration saved after an acquisition.
 * The PDF dialog's fields are joined to the report settings of the active setting; the report of an
 * acquisition holds its date, its setting and the report tab of the results screen captured at its
 * steps.
 */
class ControlReportingExTest {

	@TempDir
	Path dir;

	@Test
	void thePdfReportIsWrittenWithTheReportSettings() throws Exception {
		ControlReportingEx c = (ControlReportingEx) ReportingFactory.createControlReporting();
		c.setFileNamePdf("rapport");
		c.setTitleReport("Rapport de controle");
		c.setSpecimenId("PIECE-42");
		c.setControlerName("Durand");
		c.getGroupOptions().displayPDF = false;
		ReportPdf.PdfOptions options = c.getGroupOptions().optPdfOptions;
		options.pathOutputPdf = dir.toString();
		options.pathIcon = System.getProperty("basedir") + "/install/constant/reportmodel/logo.jpg";

		new ReportPdf(options, c).exec(null, new Boolref(false));

		PdfReader pdf = new PdfReader(new File(dir.toFile(), "rapport.pdf").getPath());
		String page = PdfTextExtractor.getTextFromPage(pdf, 1);
		pdf.close();
		assertTrue(page.contains("Rapport de controle"), page);
		assertTrue(page.contains("PIECE-42"), page);
		assertTrue(page.contains("Durand"), page);
	}

	@Test
	void theAutoSavePathKeepsItsFolder() throws Exception {
		ControlReporting c = ReportingFactory.createControlReporting();
		File config = new File(dir.toFile(), "auto/config.xml");
		c.setAutoSaveConfigAbsolutePath(config.getAbsolutePath().replace(File.separatorChar, '/'));
		// the acquisition creates this folder before saving the configuration in it
		assertEquals(config.getParentFile(), new File(c.getAutoSaveConfigAbsolutePath()).getParentFile());
	}

	@Test
	void theDialogFieldsReachTheReportWhoseTabAndDatesAreThoseOfTheAcquisition() throws Exception {
		SwingPlugger plugger = new SwingPlugger();
		try (AcquiredWizard acquired = new AcquiredWizard(dir.toFile(), 0.05)) {
			ControlReportingEx c = (ControlReportingEx) acquired.data.getConfigurationDeControle().getReglageActif().getControle().getControlReporting();
			String date = acquired.data.getDateAcquis();
			assertNotNull(date, "date of the acquisition");

			// two fields of ReportPDFDialogNew, under the macro ResultatAcquisitionEx gives them
			IbJtextField name = new IbJtextField();
			name.setDataItemName("$CONTROL_REPORTING/fileNamePdf");
			IbJtextField dateAcquis = new IbJtextField();
			dateAcquis.setDataItemName("$CONTROL_REPORTING/dateAcquis");
			JPanel fields = new JPanel();
			fields.add(name);
			fields.add(dateAcquis);
			plugger.pushMacrosDefs(Collections.singletonMap("CONTROL_REPORTING", "/" + c));
			plugger.traverse(fields);
			plugger.start();
			assertEquals(date, dateAcquis.getText());
			name.setText("rapport");
			name.postActionEvent();
			assertEquals("rapport", c.getFileNamePdf());

			// the report tab ControlReportingActions adds to the screens (titled by nameTab), here
			// without views: its capture gives the report its page
			ReportPdfModules.ScrollViews views = null;
			for (IReportPdf.IReportPdfModule m : c.getListReportModule())
				if (m.getType().equals("ScrollViews"))
					views = (ReportPdfModules.ScrollViews) m;
			views.init(new ReportPdf(c.getGroupOptions().optPdfOptions, c), dir + "/", null, null);
			DJTabbedPaneWithPopupMenu screens = new DJTabbedPaneWithPopupMenu();
			JPanel tab = new JPanel();
			screens.addTab(DresourceBundle.getBundle(ControlReportingEx.class).getString("nameTab"), tab);
			ModelViewTools.ScrollingTools scrolling = new ModelViewTools.ScrollingTools();
			scrolling.updateSrollingTools(new ModelViewTools.ReferencePanelToModel(), new ModelViewTools.RangeMinMax(0, 10), false);
			views.saveComponent(0, tab, screens, scrolling.getScrollingPosition());
			assertEquals(1, views.getPageNumber());

			// the modules that write the acquisition's information, generated as
			// ControlReportingActions does it (the zone selection, the sources table and the captures
			// of the screens need the results screen)
			c.getGroupOptions().displayPDF = false;
			c.getGroupOptions().optPdfOptions.pathOutputPdf = dir.toString();
			c.getGroupOptions().optPdfOptions.pathIcon = System.getProperty("basedir") + "/install/constant/reportmodel/logo.jpg";
			// the parameters of its salvo, extracted as ControlReportingActions does it for the setting
			// of the results screen's source manager (without the simulation model)
			SourceManagerEx sm = (SourceManagerEx) SourcemanagerFactory.createSourceManager();
			ApplicationProperty.loadedThroughAPI = false;
			acquired.ihm.setSourceManager(sm);
			ApplicationProperty.loadedThroughAPI = true;
			sm.setReglageCour(acquired.data.getConfigurationDeControle().getReglageActif());
			ManagerRPC.getInstance().setShowFrameWait(false);
			ManagerRPC.getInstance().initRpc(ManagerRPC.TypeRPC.acquisitionRPC, null, null);
			ManagerRPC.getInstance().setShowFrameWait(true);
			ReportPdf report = new ReportPdf(c.getGroupOptions().optPdfOptions, c);
			for (IReportPdf.IReportPdfModule m : c.getListReportModule())
				if (!m.getType().matches("SelectionZone|ScrollViews|SourcesInformations"))
					report.addModule(m);
			M2mDialogProgress progress = new M2mDialogProgress();
			for (IReportPdf.IReportPdfModule m : report.getModules())
				m.init(report, dir + "/", null, progress);
			report.exec(progress, new Boolref(false));

			PdfReader pdf = new PdfReader(new File(dir.toFile(), "rapport.pdf").getPath());
			String text = PdfTextExtractor.getTextFromPage(pdf, 1).replace("\n", " ");
			String parameters = PdfTextExtractor.getTextFromPage(pdf, pdf.getNumberOfPages());
			pdf.close();
			// the date of the acquisition (its day and its time, on two lines of the header) and the
			// source of the setting
			for (String part : date.split(" "))
				assertTrue(text.contains(part), text);
			assertTrue(text.contains("Source 1"), text);
			// the values the salvo holds: emission voltage, sampling frequency, digitisation length
			for (String value : new String[] { "100.0 V", "100.0 MHz", "20.0 \u00b5s" })
				assertTrue(parameters.contains(value), parameters);
		} finally {
			plugger.stop();
		}
	}

	@Test
	void theAcquisitionDateFieldOfThePdfDialogIsEditableOnlyWhenTheReportSettingsAllowIt() throws Exception {
		SwingPlugger plugger = new SwingPlugger();
		try (AcquiredWizard acquired = new AcquiredWizard(dir.toFile(), 0.05)) {
			ControlReportingEx c = (ControlReportingEx) acquired.data.getConfigurationDeControle().getReglageActif().getControle().getControlReporting();
			// a Swing window is not built without a screen: the dialog is made without its
			// constructors, then given the file selector of the report settings and its date consumer
			ReportPDFDialogNew dialog = (ReportPDFDialogNew) ReflectionFactory.getReflectionFactory()
					.newConstructorForSerialization(ReportPDFDialogNew.class, Object.class.getDeclaredConstructor()).newInstance();
			Field selector = ReportPDFDialogNew.class.getDeclaredField("fileSelectorModel");
			selector.setAccessible(true);
			selector.set(dialog, c.getSelectorModel());
			Constructor<?> consumer = Class.forName(ReportPDFDialogNew.class.getName() + "$DateCA").getDeclaredConstructor(ReportPDFDialogNew.class);
			consumer.setAccessible(true);
			Field dateCA = ReportPDFDialogNew.class.getDeclaredField("dateCA");
			dateCA.setAccessible(true);
			dateCA.set(dialog, consumer.newInstance(dialog));
			Method head = ReportPDFDialogNew.class.getDeclaredMethod("getHeadPanelReporting");
			head.setAccessible(true);

			// its head panel and its consumers, plugged as realize plugs the dialog
			class Editor extends JPanel implements ConsumerContainer {
				public Object[] getVisitable() {
					return dialog.getVisitable();
				}
			}
			Editor editor = new Editor();
			editor.add((Component) head.invoke(dialog));
			plugger.pushMacrosDefs(Collections.singletonMap("CONTROL_REPORTING", "/" + c));
			plugger.traverse(editor);
			plugger.start();
			Field date = ReportPDFDialogNew.class.getDeclaredField("dateAcquis");
			date.setAccessible(true);
			// the acquisition date is the acquisition's: the report settings do not let it be edited
			assertFalse(((IbJtextField) date.get(dialog)).isEditable());
		} finally {
			plugger.stop();
		}
	}
}
