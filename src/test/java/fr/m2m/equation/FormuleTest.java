package fr.m2m.equation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Formulas as the cumulated B-scan plugger wires them: view formulas over variables, the
 * drawing condition, and the get/set equations with x, y, a table and a cursor with parameters.
 */
class FormuleTest {

	@Test
	void viewFormulaAndDrawingCondition() {
		VariableEquation.VariableEquationNormal numView = new VariableEquation.VariableEquationNormal("numView", 0, "");
		VariableEquation.VariableEquationNormal total = new VariableEquation.VariableEquationNormal("totalNumView", 3, "");
		VariableEquation.VariableEquationNormal width = new VariableEquation.VariableEquationNormal("widthView", 10, "");
		Formule offset = new Formule("Offset on X ", "0", "");
		Formule enable = new Formule("Enable to Draw View", "1", "");
		for (Formule f : new Formule[] {offset, enable}) {
			f.AddVariable(numView);
			f.AddVariable(total);
			f.AddVariable(width);
		}
		assertTrue(offset.setFormule("Modulo(numView, 2) * widthView + 2^3 - -1"));
		assertTrue(enable.setFormule("(numView == 0) || (numView == (totalNumView - 1))"));

		numView.setValue(1);
		assertEquals(19.0, offset.Calculate(), 1e-12);
		enable.Calculate();
		assertFalse(enable.getValid());
		numView.setValue(2);
		enable.Calculate();
		assertTrue(enable.getValid());
		assertEquals(8.0 + 1, new Formule("", "DegToRad(180) / pi * 8 + 1", "").Calculate(), 1e-12);
	}

	@Test
	void rejectedTextKeepsFormulaAndReportsError() {
		Formule f = new Formule();
		assertTrue(f.setFormule("2*3"));
		assertFalse(f.setFormule("2*unknown"));
		assertTrue(f.getError().contains("unknown"));
		assertEquals("2*3", f.getFormule());
		assertEquals(6.0, f.Calculate(), 0);
		assertFalse(f.setFormule("x = 3"), "a plain formula takes no assignment");
		assertFalse(f.setFormule("(1 + 2"));
		assertFalse(new Formule().setFormule("cos(1, 2)"));
		assertTrue(Double.isNaN(new Formule().Calculate()));
	}

	@Test
	void setAndGetEquationsRoundTrip() {
		VariableParams.VariableEquationParams.VariableEquationParamsNormal cur =
				new VariableParams.VariableEquationParams.VariableEquationParamsNormal("cursor", "", 1);
		VariableTable.VariableEquationTableNormal table =
				new VariableTable.VariableEquationTableNormal("PrimaryAxisTable", new double[] {5, 7}, "");
		Equation set = new Equation("Set", "0", "");
		Equation get = new Equation("Get", "0", "");
		for (Equation e : new Equation[] {set, get}) {
			e.AddVariable(new VariableEquation.VariableEquationNormal("x", 0, ""));
			e.AddVariable(cur);
			e.AddVariable(table);
		}
		assertTrue(set.setFormule("cursor[\"D_X\"] = x - PrimaryAxisTable[1]"));
		assertTrue(get.setFormule("cursor[\"D_X\"] + PrimaryAxisTable[1]"));

		set.setVariable(new String[] {"x", "y"}, new double[] {12, 99});
		set.Calculate();
		assertEquals(5.0, set.getResult(), 0);
		assertEquals(12.0, get.Calculate(), 0);
		assertTrue(get.getValid());

		assertTrue(get.setFormule("PrimaryAxisTable[2]"));
		assertTrue(Double.isNaN(get.Calculate()));
		assertTrue(get.getError().contains("out of table"));
		assertFalse(get.setFormule("cursor"), "a cursor needs its parameters");
		assertFalse(set.setFormule("PrimaryAxisTable[0] + 1 = x"));
		assertFalse(set.setFormule("PrimaryAxisTable = x"), "a table is assigned one cell at a time");
	}
}
