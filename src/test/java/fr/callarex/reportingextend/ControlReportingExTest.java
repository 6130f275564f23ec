package fr.callarex.reportingextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.reporting.ControlReporting;
import fr.callarex.reporting.ReportingFactory;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.tools.IReportPdf;
import fr.callarex.tools.ReportPdf;
import fr.callarex.tools.ReportPdfModules;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.java.lang.Boolref;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJTabbedPaneWithPopupMenu;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The report settings of a control (ControlReportingEx) head the PDF report, written with the
 * options of the report model, and give the path of the configuration saved after an acquisition.
 * The PDF dialog's fields are joined to the report settings of the active setting, and the report
 * tab of the results screen is captured on its own page.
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
	void theDialogFieldsReachTheReportAndItsTabGivesItsPages() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		boolean savedApi = ApplicationProperty.loadedThroughAPI;
		boolean relecture = M2k.isRelecture;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		SwingPlugger plugger = new SwingPlugger();
		M2kData data = null;
		try {
			// the wizard opened and published as the program does it (OpenedDocumentCodersTest)
			String wizard = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
			M2k.isRelecture = false;
			M2k.lectureFichierEncours = true;
			M2k.lectureFichierDataEncours = true;
			data = ihm.createFromXmlFile(wizard, wizard + "/" + M2k.M2KCONFIGFILE);
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(data);
			ihm.openAndInitHard(data);
			M2k.lectureFichierEncours = false;
			data.setDatasAvailable(null);
			ControlReportingEx c = (ControlReportingEx) data.getConfigurationDeControle().getReglageActif().getControle().getControlReporting();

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
			assertEquals(c.getDateAcquis(), dateAcquis.getText());
			name.setText("rapport");
			name.postActionEvent();
			assertEquals("rapport", c.getFileNamePdf());

			// the report tab ControlReportingActions adds to the screens, which holds no view yet:
			// its capture gives the report its pages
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
		} finally {
			plugger.stop();
			M2k.isRelecture = relecture;
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			if (data != null)
				data.revokeDatas();
			ihm.setM2kData(null);
			chassis.deconnect();
			ApplicationProperty.loadedThroughAPI = savedApi;
		}
	}
}
