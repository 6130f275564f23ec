package fr.callarex.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;

import org.junit.jupiter.api.Test;

/**
 * The mechanical axes follow the coders in use (coder table of the mechanical editor), and the
 * stored positions follow the axes by name (acquisition file layout).
 */
class ParametresMecaniqueExTest {

	private static Coder coder(String name, boolean used) throws Exception {
		Coder c = ConfigurationdecontroleFactory.createCoder();
		c.setName(name);
		c.setUsed(used);
		return c;
	}

	@Test
	void axesFollowTheCodersInUseAndKeepTheirStorageByName() throws Exception {
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) ConfigurationdecontroleFactory.createParametresMecanique();
		Coder x = coder("X", true);
		Coder y = coder("Y", true);
		pm.setCoders(new Coder[] { coder("Temps", false), x, y, coder("Z", false) });

		pm.updateMecaAxis();
		assertArrayEquals(new String[] { "X", "Y" }, pm.getMecaAxisNames());
		pm.setMecaPositionsStockeds(new boolean[] { false, true });
		pm.setTimePositionStocked(true);
		assertEquals(2, pm.getNbMecaPositionsStocked());

		x.setUsed(false);
		pm.updateMecaAxis();

		assertArrayEquals(new String[] { "Y" }, pm.getMecaAxisNames());
		assertArrayEquals(new boolean[] { true }, pm.getMecaPositionsStockeds());
		// the time coder always counts as used
		assertEquals(2, pm.getNbCodersUsed());
		assertSame(y, pm.getCoderUsed(1));
		assertNull(pm.getCoderUsed(2));
	}
}
