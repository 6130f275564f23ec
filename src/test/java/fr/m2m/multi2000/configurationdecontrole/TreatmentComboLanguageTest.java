package fr.m2m.multi2000.configurationdecontrole;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.data.DefaultTable;
import fr.ralbetor.xml.dtd2java.MaquetteVariable;
import fr.ralbetor.xml.dtd2java.TableConverter;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;

import java.io.File;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Outside French the treatment combo of the general parameters shows and takes the English names
 * of M2kListTreatment (column typeStrUS), as the DAC type combo does.
 */
class TreatmentComboLanguageTest {

	@Test
	void theTreatmentComboUsesTheEnglishNamesUnderUs() throws Exception {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		// la table de install/constant/m2kihm_1_0.xml
		DefaultTable table = new DefaultTable();
		table.setId("M2kListTreatment");
		MaquetteVariable elements = new MaquetteVariable(new XmlClassLoader());
		elements.setTagName("elements");
		elements.setXmlType(MaquetteVariable.XMLTYPE_PCDATA);
		table.setElements(new TableConverter().valueOf(new StringBuffer("\ncle;typeStr;typeStrUS\n0;Aucun;None\n1;Somme synchrone;Synchronous sum\n"),
			elements, table, new String[] {TableConverter.class.getName()}));
		Tables.put(table);
		Locale locale = DresourceBundle.getLocaleStatic();
		DresourceBundle.setLocale(Locale.US);
		M2k.lectureFichierEncours = true;
		try {
			ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();
			assertEquals("None", pg.getTreatmentDisplayedIdComboBoxModel().getSelectedItem());

			pg.setTreatmentDisplayedIdComboValue("Synchronous sum");
			assertEquals(1, pg.getTreatmentDisplayedId());
		} finally {
			M2k.lectureFichierEncours = false;
			DresourceBundle.setLocale(locale);
		}
	}
}
