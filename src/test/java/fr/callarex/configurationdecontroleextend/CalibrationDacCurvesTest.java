package fr.callarex.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The A-scan of the probe's calibration (calibrationAuto) draws the DAC curves of the
 * calibration setting, whose shots, built by CalibrationSetting, have no digital DAC curve and
 * whose digital DACs are off: the curves have no point to draw.
 */
class CalibrationDacCurvesTest {

	@Test
	void theDacCurvesOfAShotWithoutCurveHaveNoPoint() throws Exception {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		M2kIhmEx savedIhm = M2k.getIhmStatic();
		M2k.setIhmStatic(new M2kIhmEx());
		// built without the application's window, as a setting read from its file
		M2k.lectureFichierEncours = true;
		try {
			// one zone, one salvo, one sequence of one shot, digital DACs off, as CalibrationSetting builds them
			ReglagesUs r = ConfigurationdecontroleFactory.createReglagesUs();
			r.setControle(ConfigurationdecontroleFactory.createControle());
			ControleZone cz = ConfigurationdecontroleFactory.createControleZone();
			r.getControle().addControleZones(cz);
			Rafale raf = ConfigurationdecontroleFactory.createRafale();
			cz.addRafales(raf);
			Sequence seq = ConfigurationdecontroleFactory.createSequence();
			Tir tir = ConfigurationdecontroleFactory.createTir();
			tir.setReception(ConfigurationdecontroleFactory.createReception());
			seq.addTirs(tir);
			raf.addSequences(seq);
			ParametresGeneraux p = ConfigurationdecontroleFactory.createParametresGeneraux();
			p.setDac(ConfigurationdecontroleFactory.createDac());
			raf.setParametresGeneraux(p);
			raf.setDacNumSoft(ConfigurationdecontroleFactory.createDacNumSoft());
			SourceREx source = (SourceREx) SourcemanagerrFactory.createSourceR();

			GCurveNDImplEx dacNum = new GCurveNDImplEx();
			dacNum.setSource(new ModelDacNum(source, r));
			GCurveNDImplEx dacNumSoft = new GCurveNDImplEx();
			dacNumSoft.setSource(new ModelDacNumSoft(source, r));
			assertEquals(0, dacNum.getNbPoints());
			assertEquals(0, dacNumSoft.getNbPoints());
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.setIhmStatic(savedIhm);
		}
	}
}
