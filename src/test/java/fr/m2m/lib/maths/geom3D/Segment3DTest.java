package fr.m2m.lib.maths.geom3D;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The longest segment of a list of points.
 */
public class Segment3DTest {

	@Test
	void aNearerPointAfterAFarOneKeepsTheLongestSegment() {
		Point3D p0 = new Point3D(0, 0, 0);
		Point3D p10 = new Point3D(10, 0, 0);
		Segment3D s = Segment3D.creeSegmentPlusLong(new Point3D[] {p0, new Point3D(1, 0, 0), p10, new Point3D(3, 0, 0)});
		assertEquals(new Segment3D(p0, p10), s);
	}
}
