package fr.m2m.multi2000.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.errtrace.TraceListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The general parameters of a setting being created (calibration, conversion of an old file)
 * have no digitising frequency yet: the digitising delay then counts no point and no error is
 * reported.
 */
class ParametresGenerauxExTest {

	@Test
	void newParametersWithoutADigitisingFrequencyReportNoError() throws Exception {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		List<String> errors = new ArrayList<>();
		TraceListener listener = new TraceListener() {
			public void log(String mess, int type) {
				errors.add(mess);
			}

			public int getLogMask() {
				return Trace.LOGMASK_ERR;
			}
		};
		Trace.addTraceListener(listener);
		// as while a file is read and converted (M2kIhmEx.convertFile)
		M2k.lectureFichierEncours = true;
		try {
			ParametresGenerauxEx pg = (ParametresGenerauxEx) ConfigurationdecontroleFactory.createParametresGeneraux();
			assertEquals(0, pg.getRetardNumerisationBalayagePts());
			assertEquals(List.of(), errors);
		} finally {
			M2k.lectureFichierEncours = false;
			Trace.removeTraceListener(listener);
		}
	}
}
