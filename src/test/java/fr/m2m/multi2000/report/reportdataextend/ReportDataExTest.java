package fr.m2m.multi2000.report.reportdataextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.multi2000.report.reportdata.ElementList;
import fr.m2m.multi2000.report.reportdata.ReportElement;
import fr.m2m.multi2000.report.reportdata.ReportGroup;
import fr.m2m.multi2000.report.reportdata.ReportdataFactory;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * La table de rapport d'une configuration, enregistrée dans son dossier (report/reportdata.xml,
 * comme ReportDataEx.saveTable) puis relue à l'ouverture de la configuration
 * (ReportDataTools.loadFileFromM2k).
 */
public class ReportDataExTest {

	@Test
	void reportTableSavedInAConfigurationIsFoundWhenItIsOpened() throws Exception {
		ReportDataEx table = (ReportDataEx) ReportdataFactory.createReportData();
		ReportGroup group = ReportdataFactory.createReportGroup();
		group.setGroupTitleNameL1("Piece");
		ReportElement element = ReportdataFactory.createReportElement();
		element.setDescL1("Operator");
		element.setValue("J. Doe");
		element.setMandatory(true);
		group.setReportElements(new ReportElement[] { element });
		table.setReportGroups(new ReportGroup[] { group });

		File config = Files.createTempDirectory("config").toFile();
		table.saveToFile(config.getAbsolutePath() + ReportDataTools.REPORT_NAME_IN_PROJECT);

		ReportDataEx back = ReportDataTools.loadFileFromM2k(new File(config, "M2kConfig.xml").getAbsolutePath());
		assertEquals(1, back.getReportGroupsLength());
		ReportGroup readGroup = back.getReportGroups(0);
		assertTrue(readGroup instanceof ReportGroupEx);
		assertEquals("Piece", readGroup.getGroupTitleNameL1());
		ReportElement readElement = readGroup.getReportElements(0);
		assertEquals("Operator", readElement.getDescL1());
		assertEquals("J. Doe", readElement.getValue());
		assertTrue(readElement.getMandatory());
	}

	@Test
	void exportingAListFieldLeftEmptyGivesNotSelected() throws Exception {
		ReportDataEx table = (ReportDataEx) ReportdataFactory.createReportData();
		ReportElementEx element = (ReportElementEx) ReportdataFactory.createReportElement();
		element.setValueType("#LIST");
		element.setElementLists(new ElementList[] { ReportdataFactory.createElementList() });
		element.setValue("");

		assertEquals(ReportGroupEx.res.getString("Not_selected"), element.getValueExport(table));
	}

	@Test
	void reopeningTheEditorKeepsConfirmedEntriesAndClearsTheOthers() {
		ReportElementEx element = (ReportElementEx) ReportdataFactory.createReportElement();
		element.setValueType("#USER");
		element.setValueExtends(new String[] { "J. Doe", "A. Martin" });
		element.validDisplayLast(0);

		element.resetDisplayLast();

		assertEquals("J. Doe", element.getValueExtends(0));
		assertEquals("", element.getValueExtends(1));
	}
}
