package fr.callarex.reportingextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.reporting.ControlReporting;
import fr.callarex.reporting.ReportingFactory;
import fr.callarex.tools.ReportPdf;
import fr.m2m.lib.java.lang.Boolref;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The report settings of a control (ControlReportingEx) head the PDF report, written with the
 * options of the report model, and give the path of the configuration saved after an acquisition.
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
}
