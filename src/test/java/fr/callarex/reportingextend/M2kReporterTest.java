package fr.callarex.reportingextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.reporting.ControlReporting;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.callarex.reporting.ReportingFactory;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HTML report of an acquisition is built, section after section, from the report models of
 * install/constant/reportmodel, in the report folder beside the acquisition.
 */
class M2kReporterTest {

	@TempDir
	Path dir;

	@Test
	void theReportIsFilledFromTheReportModels() throws Exception {
		String basedir = System.getProperty("basedir");
		System.setProperty("fr.ralbetor.application.const.dir", basedir + "/install/constant");
		boolean api = ApplicationProperty.loadedThroughAPI;
		ApplicationProperty.loadedThroughAPI = true;
		try {
			M2kData data = (M2kData) new XmlReader(new XmlClassLoader()).read(new File(basedir, "install/constant/m2kdata_2_0.xml").toURI().toURL());
			// a configuration with its mechanical parameters (one scanning axis)
			data.getConfigurationDeControle().setParametresMecanique(ConfigurationdecontroleFactory.createParametresMecanique());
			ControlReporting control = ReportingFactory.createControlReporting();
			control.setSpecimenId("PIECE-42");
			control.setControlerName("Durand");

			M2kReporter reporter = new M2kReporter();
			set(reporter, "configM2K", dir.toString());
			set(reporter, "controlReporting", control);
			set(reporter, "m2kData", data);
			set(reporter, "dateStr", "12/12/2026 10:00");
			Object report = get(reporter, "m2kReport");
			call(report, "open");
			call(report, "fillReportHeader");
			call(report, "fillReportAcqScreenShot");
			call(report, "close");

			File folder = new File(dir.toFile(), "report");
			assertTrue(new File(folder, "logo.jpg").isFile());
			String html = new String(Files.readAllBytes(new File(folder, "report.html").toPath()), Charset.defaultCharset());
			assertTrue(html.contains("PIECE-42"));
			assertTrue(html.contains("Durand"));
			assertTrue(html.contains("12/12/2026 10:00"));
			assertTrue(html.contains("./acq_screen_shot.jpg"));
			assertFalse(html.contains("/-fr.m2m."), html);
		} finally {
			ApplicationProperty.loadedThroughAPI = api;
		}
	}

	@Test
	void aFilledReportWithoutTreatmentCountsItsHeaderStep() throws Exception {
		ControlReporting control = ReportingFactory.createControlReporting();
		control.setFillReport(true);
		control.setReportWhenOver(false);
		Rafale salvo = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createRafale();
		salvo.setReporting(ReportingFactory.createReporting()); // aucun traitement choisi

		M2kReporter reporter = new M2kReporter();
		set(reporter, "controlReporting", control);
		set(reporter, "fillReport", true);
		Class<?> processClass = Class.forName(M2kReporter.class.getName() + "$ReportProcess");
		Constructor<?> constructor = processClass.getDeclaredConstructor(M2kReporter.class);
		constructor.setAccessible(true);
		Object process = constructor.newInstance(reporter);
		Method steps = processClass.getDeclaredMethod("getProgressNbSteps", Rafale[].class);
		steps.setAccessible(true);

		// the header is filled, then counted as one step of the progress bar
		assertEquals(1, steps.invoke(process, (Object) new Rafale[] { salvo }));
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static void set(Object o, String name, Object value) throws Exception {
		field(o.getClass(), name).set(o, value);
	}

	private static Object get(Object o, String name) throws Exception {
		return field(o.getClass(), name).get(o);
	}

	private static void call(Object o, String name) throws Exception {
		Method m = o.getClass().getDeclaredMethod(name);
		m.setAccessible(true);
		m.invoke(o);
	}
}
