package fr.callarex.application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probe.ProbeFactory;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import sun.reflect.ReflectionFactory;

/**
 * Le titre de la fenetre principale (M2k.majTitleEtoile) nomme chaque reglage ultrasonore et
 * marque d'une etoile ceux qui ont change.
 */
class M2kTitleTest {

	/** Une fenetre sans ecran : elle ne garde que son titre. */
	static class TitleFrame extends JFrame {
		String titre;

		@Override
		public void setTitle(String s) {
			titre = s;
		}
	}

	/** La fenetre principale, dont le titre est pose sur une TitleFrame. */
	static class MainWindow extends M2k {
		TitleFrame frame;

		MainWindow() {
			super("us");
		}

		@Override
		public Component getMainComponent() {
			return frame;
		}
	}

	private static <T> T withoutConstructor(Class<T> c) throws Exception {
		return c.cast(ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(c, Object.class.getDeclaredConstructor()).newInstance());
	}

	@Test
	void theTitleNamesEachOfFourSettings() throws Exception {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		M2kIhmEx savedIhm = M2k.getIhmStatic();
		M2kIhmEx ihm = new M2kIhmEx();
		M2k.setIhmStatic(ihm);
		M2k.lectureFichierEncours = true;
		try {
			// quatre reglages, lus comme d'un fichier
			ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
			cdc.setProbe(ProbeFactory.createProbe());
			M2kDataEx data = new M2kDataEx();
			data.setConfigurationDeControle(cdc);
			ReglagesUs[] regs = new ReglagesUs[4];
			for (int i = 0; i < regs.length; i++) {
				regs[i] = ConfigurationdecontroleFactory.createReglagesUs();
				regs[i].setName("R" + (i + 1));
			}
			cdc.setReglagesUs(regs);
			Acquisition acq = AcquisitionFactory.createAcquisition();
			acq.setScenario(AcquisitionFactory.createScenario());
			acq.getScenario().setReglageUsCour(0);
			data.setAcquisition(acq);
			ihm.setM2kData(data);

			// la fenetre faite sans ses constructeurs a les compteurs que son constructeur lui donne
			MainWindow window = withoutConstructor(MainWindow.class);
			window.frame = withoutConstructor(TitleFrame.class);
			window.dataChangedDuringReglage = new int[3];
			window.dataChangedDuringReglageAbs = new int[3];
			Field nameTitle = M2k.class.getDeclaredField("nameTitle");
			nameTitle.setAccessible(true);
			nameTitle.set(window, "M2k");

			window.majTitleEtoile();
			assertEquals("M2k - R1(a), R2, R3, R4", window.frame.titre);
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.setIhmStatic(savedIhm);
		}
	}
}
