package fr.m2m.meca.transformer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.meca.robot.Axis;
import fr.m2m.meca.robot.RobotFactory;
import fr.m2m.meca.robotextend.RobotEx;

import org.junit.jupiter.api.Test;

/**
 * Coder positions of a mechanic turned into the positions of the cartographic axes, as the
 * robot description and the scenario set the transformer up.
 */
public class CodersPluggedTransformerTest {

	private static final double EPS = 1e-9;

	/** A neutral robot maps each coder onto the axis of the same name, only the used axes are output. */
	@Test
	void neutralRobotOutputsTheUsedAxesOfItsCoders() throws Exception {
		RobotEx robot = (RobotEx) RobotEx.createNeutralRobot("bench", true);
		Axis x = RobotFactory.createAxis();
		x.setName("X");
		Axis y = RobotFactory.createAxis();
		y.setName("Y");
		robot.setAxis(new Axis[] { x, y });

		CodersPluggedTransformer t = robot.getTransformer();
		assertTrue(robot.isNeutral());
		assertArrayEquals(new String[] { "X", "Y" }, t.getDestPossibleAxisNames());
		assertArrayEquals(new double[] { 12.5, -3 }, t.transform(new double[] { 12.5, -3 }), EPS);

		t.setDestUsedAxis(new boolean[] { false, true });
		assertEquals(1, t.getOutputLength());
		assertArrayEquals(new double[] { -3 }, t.transform(new double[] { 12.5, -3 }), EPS);
		assertArrayEquals(new int[] { 1 }, t.getSrcAxisIds("Y"));
		assertTrue(t.getSrcAxisIds("Z") == null);
	}

	/** Polar mechanic: theta and r read on the coders they are plugged to, turned into X and Y. */
	@Test
	void polarMechanicGivesXYFromThetaAndRadius() {
		CodersPluggedTransformer t = new CodersPluggedTransformer();
		t.setDelegate(new TransformerRTT3_XY());
		t.setProperty("anglesInDegrees", "true", -1);
		// theta on coder 2, r on coder 0, theta3 on coder 1
		t.setCoderInputs(new int[] { 2, 0, 1 });

		double[] xy = t.transform(new double[] { 100, 45, 90 });
		assertArrayEquals(new double[] { 0, 100 }, xy, EPS);
		assertArrayEquals(new int[] { 2, 0 }, t.getSrcAxisIds("X"));
		assertThrows(IllegalArgumentException.class, () -> t.transform(new double[] { 100, 45 }));
	}

	/** Cone laid flat: the angle on the developed sector is theta * coefficient + offset. */
	@Test
	void coneIsDevelopedWithItsThetaCoefficientAndOffset() {
		CodersPluggedTransformer t = new CodersPluggedTransformer();
		t.setDelegate(new TransformerCone_XY());
		t.setProperty("anglesInDegrees", "true", -1);
		t.setProperty("thetaCoefficient", "0.5", -1);
		t.setProperty("thetaOffset", "10", -1);
		assertTrue(t.isConeToXy());
		assertEquals(0.5, Double.parseDouble(t.getProperty("thetaCoefficient")), EPS);

		double[] xy = t.transform(new double[] { 100, 200, 0 });
		double phi = Math.toRadians(100 * 0.5 + 10);
		assertArrayEquals(new double[] { 200 * Math.cos(phi), 200 * Math.sin(phi) }, xy, EPS);
	}

	/** The remote actions answer -1 on an AppliRuntimeException: unknown or bad properties end there. */
	@Test
	void badPropertiesAreRefused() {
		CodersPluggedTransformer t = new CodersPluggedTransformer();
		t.setDelegate(new TransformerCone_XY());
		assertThrows(AppliRuntimeException.class, () -> t.setProperty("radius", "3", -1));
		assertThrows(AppliRuntimeException.class, () -> t.setProperty("thetaOffset", "ten", -1));
		assertEquals("0.0", t.getProperty("thetaOffset"));
		assertThrows(IllegalArgumentException.class, () -> t.setDestUsedAxis(new boolean[] { true }));
	}

	/** The time transformer is linear on its single source axis. */
	@Test
	void linearTransformerAppliesCoefficientAndOffsetPerAxis() {
		TransformerLinear t = new TransformerLinear();
		t.setDestPossibleAxisNames(new String[] { "time" });
		assertThrows(AppliRuntimeException.class, () -> t.setProperty("coefficient", "2", -1));
		t.setProperty("coefficient", "0.001", 0);
		t.setProperty("offset", "2", 0);
		assertArrayEquals(new double[] { 3 }, t.transform(new double[] { 1000 }), EPS);
	}
}
