package fr.ralbetor.xml.dtd2java;

import static org.junit.jupiter.api.Assertions.*;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.xml.data.DefaultTable;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** A table read from its text answers the indexed lookups of the generated combos. */
class TablesTest {

	@Test
	void looksUpRowsByColumnHeaders() throws Exception {
		DefaultTable table = new DefaultTable();
		table.setId("TablesTest.filtres");
		MaquetteVariable elements = new MaquetteVariable(new XmlClassLoader());
		elements.setTagName("elements");
		elements.setXmlType(MaquetteVariable.XMLTYPE_PCDATA);
		table.setElements(new TableConverter().valueOf(new StringBuffer("\ncle;typeStr\npb;Passe bas\nph;Passe haut\n"),
			elements, table, new String[] {TableConverter.class.getName()}));
		Tables.put(table);

		assertEquals(Arrays.asList("Passe bas", "Passe haut"), Arrays.asList((Object[]) Tables.getColumn("TablesTest.filtres", "typeStr")));
		assertEquals(1, Tables.getIndex("TablesTest.filtres", "typeStr", "Passe haut", false));
		assertEquals("Passe bas", Tables.getValForIndex("TablesTest.filtres", "typeStr", "cle", "pb", false));
		assertEquals("ph", Tables.getValForIndex("TablesTest.filtres", "cle", 1, false));
		// an edited value is not in the table
		assertEquals(-1, Tables.getIndex("TablesTest.filtres", "typeStr", "libre", true));
		assertEquals("libre", Tables.getValForIndex("TablesTest.filtres", "typeStr", "cle", "libre", true));
		assertThrows(AppliError.class, () -> Tables.getIndex("TablesTest.filtres", "typeStr", "libre", false));
		assertThrows(AppliError.class, () -> Tables.getColumn("TablesTest.filtres", "inconnue"));
		assertThrows(AppliError.class, () -> Tables.getColumn("TablesTest.absente", "cle"));
	}
}
