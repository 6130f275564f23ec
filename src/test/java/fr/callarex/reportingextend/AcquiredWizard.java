package fr.callarex.reportingextend;

import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerr.SourceR;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.lang.reflect.Proxy;

/**
 * Le réglage du wizard ouvert sur le châssis simulé (comme ButtonOpen) puis acquis comme le
 * scénario le lance : les fichiers acq_*.bin vont dans le répertoire temporaire donné, que
 * l'application rend par getTmpDir.
 */
public class AcquiredWizard implements AutoCloseable {

	public final M2kIhmEx ihm;
	public final ChassisEx chassis;
	public final M2kData data;
	private final boolean savedApi = ApplicationProperty.loadedThroughAPI;
	private final boolean relecture = M2k.isRelecture;
	private final Application previous = ApplicationServeur.getApplication();

	public AcquiredWizard(File tmp, double seconds) throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		M2k.isRelecture = false;
		String wizard = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		try {
			data = ihm.createFromXmlFile(wizard, wizard + "/" + M2k.M2KCONFIGFILE);
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(data);
			ihm.openAndInitHard(data);
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
		}
		data.setDatasAvailable(null);
		// le gestionnaire des sources du réglage que l'écran des réglages crée (ReglageM2KEx), sa source
		ApplicationProperty.loadedThroughAPI = false;
		data.getConfigurationDeControle().setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
		ApplicationProperty.loadedThroughAPI = true;
		SourceR source = SourcemanagerrFactory.createSourceR();
		source.setAlias("Source 1");
		data.getConfigurationDeControle().getSourceManagerR().addSourceRs(source);
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) data.getConfigurationDeControle().getParametresMecanique();
		pm.getTrajectoires(0).setFin(seconds);
		ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		chassis.getChassisManager().setTimeTransformer(pm.getTimeTransformer());
		engine.setCartoAxis(new int[] { 0 });
		engine.setGridAxis(scenario.getAcqGridAxis());
		engine.setEndAuto(scenario.getEndAcquiAuto(), null);
		ApplicationServeur.setApplication((Application) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { Application.class }, (proxy, method, args) -> "getTmpDir".equals(method.getName())
						? tmp.getAbsolutePath() : method.getReturnType() == boolean.class ? Boolean.FALSE : null));
		ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.before);
		MS8UsMDeviceEx device = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(0);
		device.setParam(new UsMDeviceParamEx("initSequencerAcqui", null));
		device.setParam(new UsMDeviceParamEx("startSequencerAcqui", null));
		long end = System.currentTimeMillis() + 10000;
		while (engine.isAlive() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		device.setParam(new UsMDeviceParamEx("stopSequencer", null));
	}

	@Override
	public void close() throws Exception {
		ApplicationServeur.setApplication(previous);
		M2k.isRelecture = relecture;
		data.revokeDatas();
		ihm.setM2kData(null);
		chassis.deconnect();
		ApplicationProperty.loadedThroughAPI = savedApi;
	}
}
