package fr.m2m.meca.robotextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.MecaAxis;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mechanics of a setting written to a robot file (robot export) identify the mechanics of
 * another setting (robot open, remote SetRobot): its axes and their coders, the time coder kept.
 * The robot's coders are opened on the chassis' coder manager (here the simulated one) with the
 * CMR class of the chassis coder on their input, as the coders of a setting.
 */
class RobotFileTest {

	@Test
	void theMechanicsExportedToARobotFileAreIdentifiedFromIt(@TempDir File dir) throws Exception {
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) ConfigurationdecontroleFactory.createParametresMecanique();
		Coder time = ConfigurationdecontroleFactory.createCoder();
		time.setName("Temps");
		Coder x = ConfigurationdecontroleFactory.createCoder();
		x.setName("X");
		x.setResolution(2.0);
		x.setInputId(1);
		pm.setCoders(new Coder[] {time, x});
		MecaAxis axis = ConfigurationdecontroleFactory.createMecaAxis();
		axis.setName("X");
		axis.setBegin(-10);
		axis.setEnd(250);
		pm.setMecaAxis(new MecaAxis[] {axis});
		File f = new File(dir, "robot.xml");
		pm.exportRobot(f.getAbsolutePath());

		ParametresMecaniqueEx other = (ParametresMecaniqueEx) ConfigurationdecontroleFactory.createParametresMecanique();
		Coder otherTime = ConfigurationdecontroleFactory.createCoder();
		otherTime.setName("Temps");
		CMR cmr = new CMR();
		cmr.openCMR();
		otherTime.setCmr(cmr);
		other.setCoders(new Coder[] {otherTime});
		other.setRobot(f.getAbsolutePath());

		assertEquals(2, other.getCodersLength());
		assertEquals(otherTime, other.getCoders(0));
		assertEquals("X", other.getCoders(1).getName());
		assertEquals(2.0, other.getCoders(1).getResolution());
		assertEquals(x.getCoeff(), other.getCoders(1).getCoeff());
		assertEquals(1, other.getCoders(1).getInputId());
		assertEquals(cmr, other.getCoders(1).getCmr());
		assertEquals("class:devCodInc1", other.getCoders(1).getCmrClassName());
		assertTrue(other.getCoders(1).getHandleDevice() > 0);
		assertEquals(1, other.getMecaAxisLength());
		assertEquals(-10, other.getMecaAxis(0).getBegin());
		assertEquals(250, other.getMecaAxis(0).getEnd());
	}
}
