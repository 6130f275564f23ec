package fr.callarex.application;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.autotestschassis.AutotestsChassis;
import fr.m2m.multi2000.autotestschassis.AutotestschassisFactory;
import fr.m2m.multi2000.autotestschassis.SimpleTest;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.chassisextend.AutotestsChassisEditor;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class for the controller application of the chassis.
 */
public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable
{
	// Last value of the charge.
	private static double lastValueForCharge=0.0;

	// Scenario server :
	private static ScenarioServer scServer = null;

	// Writes the autotests possibilities of each card and loads its full and boot autotests; a card without its own file gets the first card's ones.
	public static void setAutotestsChassis(ChassisEx chassis)
	{
		int nbApp=chassis.getAbstractUsMDevicesLength();
		AutotestsChassis autoTestFirstApp=null;
		AutotestsChassis autoTestBootFirstApp=null;
		for(int i=0; i<nbApp; i++)
		{
			MS8UsMDeviceEx app=(MS8UsMDeviceEx)chassis.getAbstractUsMDevices(i);
			if(app.hasAutoTests())
			{
				// The possibilities file is rewritten on every call, with default values written
				// out and no backup of the previous file; the index in the name is 1-based, so
				// card 0 writes autotests_possibilities_1.xml.
				String f=ApplicationServeur.getAppliInstallDir()+"/constant/autotests_possibilities_"+(i+1)+".xml";
				XmlClassLoader classLoader = new XmlClassLoader();
				try {
					// The DTD must be parsed before the writer and reader use this loader; a parse
					// failure aborts the whole chassis setup as an unchecked exception.
					classLoader.parseDtd(AutotestschassisFactory.getDtdPublicId(),AutotestschassisFactory.getDtdName());
				} catch (AppliError e) {
					throw new RuntimeException(e);
				}
				XmlWriter xmlW = new XmlWriter(classLoader);
				xmlW.setWriteDefaultValues(true);
				xmlW.setBackupOldFiles(false);
				try {
					xmlW.write(app.getAutotestsPossibilities(), f);
				} catch (AppliError e) {
					throw new RuntimeException(e);
				}

				// A card without its own selfDiag file falls back to the first card's full
				// autotests; only card 0's file becomes that fallback, so if card 0 has none,
				// later cards without a file get null.
				f=ApplicationServeur.getAppliInstallDir()+"/constant/selfDiag_"+(i+1)+".xml";
				XmlReader xmlR = new XmlReader(classLoader);
				DFile df=new DFile(f);
				AutotestsChassis test=autoTestFirstApp;
				if(df.exists())
				{
					try {
						test=(AutotestsChassis)xmlR.read(df.toURL());
						if(i==0) autoTestFirstApp=test;
					} catch (AppliError | MalformedURLException e) {
						throw new RuntimeException(e);
					}
				}
				app.setAutotestsFull(test);

				// Same fallback rule as the full autotests, kept separately for boot autotests;
				// the same reader and DTD loader are reused.
				test=autoTestBootFirstApp;
				f=ApplicationServeur.getAppliInstallDir()+"/constant/selfDiagBoot_"+(i+1)+".xml";
				df=new DFile(f);
				if(df.exists())
				{
					try{
						test=(AutotestsChassis)xmlR.read(df.toURL());
						if(i==0) autoTestBootFirstApp=test;
					} catch (AppliError | MalformedURLException e) {
						throw new RuntimeException(e);
					}
				}
				app.setAutotestsBoot(test);
			}
		}
	}


	// Writes a self-diagnostic report file per card into the tmp directory. //
	private static void writeLogAutotestsChassis(ChassisEx chassis, boolean autotestsBoot)
	{
		String prefix="";
		if(autotestsBoot) prefix="Boot";

		int nbApp=chassis.getAbstractUsMDevicesLength();
		for(int i=0; i<nbApp; i++)
		{
			MS8UsMDeviceEx app=(MS8UsMDeviceEx)chassis.getAbstractUsMDevices(i);
			if(app.hasAutoTests())
			{
				DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date dateobj = new Date();
				String date=df.format(dateobj);
				// Slashes and colons are stripped so the timestamp can sit in a file name, e.g.
				// 2024/03/05 14:07:09 gives 20240305 140709.
				String datef=date.replace("/","");
				datef=datef.replace(":","");
				String logName=ApplicationServeur.getAppliInstallDir()+"/tmp/";
				// The name holds a space between the card number and the timestamp; two reports
				// for the same card within one second overwrite each other.
				logName=logName+"SelfDiag"+prefix+"Report_"+(i+1)+" "+datef+".log";
				File log=new File(logName);

				String result="";
				if(autotestsBoot)
				{
					result=app.getAutotestsBootResults();				}
				else
				{
					result=app.getAutotestsFullResults();				}

				StringBuilder sb = new StringBuilder("Acme Instruments\n\n");
				sb.append("\tHorodatage fichier: ");
				sb.append(date);
				sb.append("\n");
				sb.append("\tVersion logiciel  : ");
				sb.append(getAppliName());
				sb.append("\n");
				String type;
				// Type codes 20 and 21 both print as Panther Mux; any other code prints as a
				// question mark.
				switch(app.getType())
				{
					case 19:
						type="Panther"; break;
					case 20:
						type="Panther Mux"; break;
					case 21:
						type="Panther Mux"; break;
					default:
						type="?";
				}
				sb.append("\tType appareil     : ");
				sb.append(type);
				sb.append("\n");
				sb.append("\tN/S appareil      : ");
				sb.append("?");
				sb.append("\n");

				try
				{
					BufferedWriter bw = new BufferedWriter(new FileWriter(log));
					bw.write(sb.toString());
					bw.write(result);
					bw.close();
				}
				catch(IOException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
	}


	// Execute the autotests on each card (full or boot), write the log and report the errors found. //
	public static void executeAutotestsChassis(ChassisEx chassis, boolean autotestsBoot, boolean errorDisplay)
	{
		boolean error=false;
		boolean fatalError=false;

		int nbApp=chassis.getAbstractUsMDevicesLength();

		for(int i=0; i<nbApp; i++)
		{
			MS8UsMDeviceEx app=(MS8UsMDeviceEx)chassis.getAbstractUsMDevices(i);
			if(app.hasAutoTests())
			{
				AutotestsChassis l;
				if(autotestsBoot)
				{
					app.executeAutotestsBoot();
					l=app.getAutotestsBoot();				}
				else
				{
					app.executeAutotestsFull();
					l=app.getAutotestsFull();				}

				// Only tests that are enabled, were run and failed count; a failing blocking test
				// makes the error fatal, any other failure is a plain error.
				if(l.getSimpleTestsLength()!=0)
				{
					for(SimpleTest s:l.getSimpleTests())
					{
						if(s.getEnable() && s.getDone() && s.getResult()==false)
						{
							if(s.getBlocking()==true)
							{
								fatalError=true;
							}
							else
							{
								error=true;
							}
						}
					}
				}
			}
		}

		// The logs are written for every card with autotests before any dialog, so they exist when
		// the editor opens them.
		writeLogAutotestsChassis(chassis, autotestsBoot);

		// A fatal error hides the plain-error dialog, so at most one message is shown; the log
		// editor opens only when errorDisplay is set.
		if(fatalError==true)
		{
			MJOptionPane.showMessageDialog(null, "Erreur fatale détectée durant les autotests.", "Fatal error", 0);
			if(errorDisplay==true) displayLogAutotestsChassis(autotestsBoot);
		}
		else
		{
			if(error==true)
			{
				MJOptionPane.showMessageDialog(null, "Erreur(s) détectée(s) durant les autotests.", "Error", 0);
				if(errorDisplay==true) displayLogAutotestsChassis(autotestsBoot);
			}
		}
	}


	// Open the chassis autotests log editor window. //
	public static void displayLogAutotestsChassis(boolean autotestsBoot)
	{
		new AutotestsChassisEditor(autotestsBoot);
	}


	public void updateBoutonsMenu() throws AppliException
	{
		// Buttons are cleared before the menu is rebuilt so no previous button stays behind.
		removeAllBoutonMenu();
		setMenu(true);
		updatePanelMenu();
	}


	public static double getLastValueForCharge()
	{
		return lastValueForCharge;
	}


	public static void resetLastValueForCharge()
	{
		lastValueForCharge = 0;
	}


	@Override
	public void close()
	{
		// Closing through this interface always passes false.
		close(false);
	}


	public static ScenarioServer getScenarioServer()
	{
		return scServer;
	}

	public static boolean isRemoteControlConnected()
	{
		PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
		if (pluginsSupport != null)
		{
			GenericPlugin listPlugin[] = pluginsSupport.getService(AcquisitionControlePlugin.class);
			if(listPlugin != null)
			{
				// Only the first registered acquisition plugin is queried; returns false when no
				// plugin support or plugin list is available.
				return ((AcquisitionControlePlugin)listPlugin[0]).hasOneConnection();
			}
		}
		return false;
	}
}
