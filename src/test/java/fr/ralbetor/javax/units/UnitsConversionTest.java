package fr.ralbetor.javax.units;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.units.LinearMultiConverter;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.LogarithmicConverter;
import fr.ralbetor.javax.units.converter.TofdTimeDistanceConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.ralbetor.javax.units.unitsmanagerimpl.DBaseUnit;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ucar.units.ConversionException;

/**
 * Unit conversions as the screens use them, with the unit manager read from the shipped
 * install/constant/unitsManager.xml.
 */
public class UnitsConversionTest {

	@BeforeAll
	static void useShippedUnitsFile() throws Exception {
		File xml = new File(System.getProperty("basedir"), "install/constant/unitsManager.xml");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", xml.toURI().toURL().toString());
	}

	private static DUnit unit(String name) {
		return UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit(name);
	}

	/** The amplitude dimension with the memory-to-percent and memory-to-decibel converters. */
	private static DataDimension amplitude(LinearConverter toPercent, LogarithmicConverter toDb) {
		DataDimension dim = DimensionFactory.getInstance().createDataDimension("D_amplitude", "amplitude", "U_mem", false);
		dim.setUnitsConverters(new UnitsConverter[] { toPercent, toDb });
		return dim;
	}

	@Test
	void unitsFileHoldsTheUnitsAndGroupsTheCodeLooksUp() throws Exception {
		UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
		String[] units = { "U_voie", "U_tir", "U_tirReconstruction", "U_mem", "U_percent", "U_decibel", "U_millimeter",
				"U_microsecond", "U_nanosecond", "U_second", "U_meter", "U_inch", "U_point", "U_point0", "U_pointDec",
				"U_sequence", "U_sequenceReconstruction", "U_megaHertz", "U_kiloHertz", "U_degree", "U_volt",
				"U_millimeter_prof_palette" };
		for (int i = 0; i < units.length; i++)
			assertTrue(um.getObject(units[i]) instanceof DBaseUnit, units[i]);
		String[] groups = { "G_parcoursSonore", "G_amplitude", "G_distances", "G_sequence", "G_gain", "G_frequency",
				"G_gainFft", "G_dac", "G_temps", "G_pulse", "G_distanceCorrigee", "G_profondeurPalette" };
		for (int i = 0; i < groups.length; i++)
			assertNotNull(um.getCurrentUnitSet().getUnitsGroup(groups[i]).getCurrentUnit().getUnit(), groups[i]);
		UnitsGroup ps = um.getUnitsGroup("G_parcoursSonore");
		assertEquals("U_millimeter", ps.getUnitAlias("UA_psMillimeter").getUnit().getUnitName());
		assertTrue(um.getObject("UA_psInch") instanceof UnitAlias);
	}

	@Test
	void linearConverterOfADimensionConvertsBothWays() throws Exception {
		LinearConverter toPercent = UnitsConverterFactory.createLinearConverter("U_mem", "U_percent", 100 / 32767.0, 0);
		DataDimension dim = amplitude(toPercent,
				UnitsConverterFactory.createLogarithmicConverter("U_mem", "U_decibel", 20.0));

		assertEquals(50.0, dim.getUnit().convertTo(16383.5, unit("U_percent")), 1e-9);
		// The reverse direction runs the converter of the target unit backwards.
		assertEquals(16383.5, unit("U_percent").convertTo(50.0, dim.getUnit()), 1e-9);
		// Integer values keep their type, rounded.
		assertEquals(Integer.valueOf(50), dim.getUnit().convertTo(Integer.valueOf(16384), unit("U_percent")));
		// Two units of the same quantity convert by their factors, without converters.
		assertEquals(1.0, unit("U_millimeter").convertTo(25.4, unit("U_inch")), 1e-12);
	}

	@Test
	void multiConverterStartsItsFirstSegmentAtItsFirstTime() {
		// 0 mm at point 100, 50 mm at point 300, 80 mm at point 400
		LinearMultiConverter c = new LinearMultiConverter("U_point0", "U_millimeter", new double[] { 0, 50, 80 },
				new double[] { 100, 300, 400 });
		assertEquals(25.0, c.convertTo(200), 1e-9);
		assertEquals(200.0, c.convertFrom(25), 1e-9);
	}

	@Test
	void logarithmicConverterGivesDecibelsAndChainsThroughMemory() throws Exception {
		LogarithmicConverter toDb = UnitsConverterFactory.createLogarithmicConverter("U_mem", "U_decibel", 20.0);
		toDb.setA0(32767.5);
		DataDimension dim = amplitude(UnitsConverterFactory.createLinearConverter("U_mem", "U_percent", 100 / 32767.5, 0),
				toDb);

		assertEquals(-20.0, dim.getUnit().convertTo(3276.75, unit("U_decibel")), 1e-9);
		assertEquals(3276.75, unit("U_decibel").convertTo(-20.0, dim.getUnit()), 1e-9);
		// Percent to decibel with the converters on the decibel unit, as the DAC table does:
		// percent -> memory -> decibel.
		DUnit db = withConverters(unit("U_decibel"), dim.getUnit().getUnitsConverters());
		assertEquals(20 * Math.log10(0.5), unit("U_percent").convertTo(50.0, db), 1e-9);
	}

	@Test
	void tofdTimeBeforeTheLateralWaveGivesDepthZero() {
		// Probes 40 mm apart in steel (5.9 mm/µs), lateral wave measured at 20 µs.
		TofdTimeDistanceConverter tofd = new TofdTimeDistanceConverter();
		tofd.setC(5.9);
		tofd.setD(40);
		tofd.setTofw(20);
		assertEquals(0.0, tofd.convertTo(20.0), 1e-9);
		assertEquals(15.0, tofd.convertTo(20 + 10 / 5.9), 1e-9);
		assertEquals(0.0, tofd.convertTo(0.0), 1e-9);
	}

	private static DUnit withConverters(DUnit u, UnitsConverter[] converters) {
		DUnit c = u.clone(u.getUnitName(), "test");
		c.setUnitsConverters(converters);
		return c;
	}

	@Test
	void unitsWithoutConversionPathThrowConversionException() {
		DataDimension dim = amplitude(UnitsConverterFactory.createLinearConverter("U_mem", "U_percent", 1, 0),
				UnitsConverterFactory.createLogarithmicConverter("U_mem", "U_decibel", 20.0));
		DUnit mm = unit("U_millimeter");

		assertFalse(dim.getUnit().isCompatible(mm));
		ConversionException ce = assertThrows(ConversionException.class, () -> dim.getUnit().convertTo(10.0, mm));
		// Callers that only catch AppliException handle it too.
		assertTrue(ce instanceof AppliException);
		// Bare units (a loaded setting may have given the shared ones converters): no path.
		UnitsConverter[] none = new UnitsConverter[0];
		assertThrows(ConversionException.class,
				() -> withConverters(unit("U_mem"), none).convertTo(10.0, withConverters(unit("U_percent"), none)));
	}
}
