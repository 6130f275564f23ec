package fr.callarex.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.SwingPlugger;

import java.util.Collections;

import javax.swing.JPanel;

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

	@Test
	void theEditorsButtonsFindTheActionsOfTheMechanicsTheyAskFor() throws Exception {
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) ConfigurationdecontroleFactory.createParametresMecanique();
		pm.setCoders(new Coder[] { coder("Temps", true), coder("X", true) });
		pm.setTrajectoires(new Trajectoire[0]);
		DDataProducer producer = new DDataProducer("ParametresMecaniqueExTest");
		producer.joinInfoBus();
		pm.setDatasAvailable(producer);
		// as TrajectoireEditor asks for its add button (macro of ParametresGenerauxEx), and as
		// MechanismEditor asks for the robot close button
		IbJButton add = new IbJButton();
		add.setDataItemName("/fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx.AjouterTrajectoireAction.$PARAMETRESMECANIQUE");
		IbJButton close = new IbJButton();
		close.setDataItemName("/fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx.RobotClose");
		JPanel editor = new JPanel();
		editor.add(add);
		editor.add(close);
		SwingPlugger plugger = new SwingPlugger(producer.getInfoBusName());
		plugger.pushMacrosDefs(Collections.singletonMap("PARAMETRESMECANIQUE", pm.toString()));
		plugger.traverse(editor);
		plugger.start();
		try {
			add.doClick();
			assertEquals(1, pm.getTrajectoiresLength());
			assertEquals("X", pm.getTrajectoires(0).getAxe());
			pm.setRobotFileName("robot.xml");
			close.doClick();
			assertNull(pm.getRobotFileName());
		} finally {
			plugger.stop();
			pm.revokeDatas();
			producer.leaveInfoBus();
		}
	}
}
