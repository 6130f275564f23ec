/*
 * Reads ultrasonic (UT) acquisition configurations through the M2K accessor API and writes what it
 * finds to the tracer and the console. main picks either a fixed config path or, on the first
 * call, a directory chosen in a file dialog, and hands over to API_Reading_6_9. That method
 * initializes the Launcher and parses the workspace= and calls= arguments. Then, for each call and
 * each readable UT config, it logs metadata, gates, DAC, salvo, shot and axis data, reads a block
 * of binary samples into a buffer and tries the palettes. The static exitAtEnd flag links that
 * method to its finally block: branches that start a TFM, ATFM or APWI example clear it and
 * return, so System.exit is not called on those paths.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Locale;

import javax.swing.JFileChooser;

public class ClientApplicationUT
{
	/**
	 * Cleared only by the branches that start a TFM, ATFM or APWI example and then return. While
	 * it stays true, the finally block of API_Reading_6_9 ends the JVM with System.exit even after
	 * a normal run. Being static and never set back to true, it stays false for any later call in
	 * the same JVM.
	 */
	private static boolean exitAtEnd = true;

	/**
	 * Private so the class, which has only static members, cannot be instantiated.
	 */
	private ClientApplicationUT ()
	{
	}

	/**
	 * Entry point. The second argument decides where configs come from: with "fileDebug" in
	 * args[1] the fixed path is read; otherwise configs is null and API_Reading_6_9 asks for a
	 * directory with a dialog. All args are forwarded unchanged, so the launcher and the
	 * workspace=/calls= parsing see them too.
	 */
	public static void main(String[] args)
	{
		String[] configs = null;
		// Only used when args[1] is "fileDebug".
		configs = new String[] { "D:\\1_M2k_Plane_Imm_Mono_IB.m2k" };
		// Sets the English locale on DresourceBundle before any other call of the run.
		DresourceBundle.setLocale(new Locale("en"));

		// The length check comes first, so a run with zero or one argument never indexes args[1];
		// e.g. args {"workspace=D:/ws"} takes the dialog path.
		if ((args.length > 1) && args[1].equals("fileDebug"))
		{
			API_Reading_6_9(args, configs);
		}
		else
		{
			API_Reading_6_9(args, null);
		}
		return;
	}

	/**
	 * Runs the whole reading scenario: for each of calls repetitions it reads every config in
	 * configs and logs its data, asking for one directory with a file dialog when configs is null.
	 * It ends the JVM from the finally block unless an example branch has cleared exitAtEnd.
	 * Failures are caught once, at the outer level, and turned into exit code 1 for
	 * AppliException, 2 for any other Exception and 3 for an Error.
	 */
	@SuppressWarnings("unused")
	public static void API_Reading_6_9(String[] args, String[] configs)
	{
		// Stays 0 only if no exception reaches the outer catch blocks; the finally block uses it
		// both for the final message and for deciding on System.exit.
		int exitCode = 0;
		// Each holds a start time from System.currentTimeMillis and is later overwritten by the
		// elapsed milliseconds: t0 for the whole run, t1 for one call, t2 for reading the binary
		// data of one config.
		long t0 = 0, t1 = 0, t2 = 0;

		// Logged in place of the inspection, direction and orientation ids when the accessor
		// reports no Champson data.
		final String msgCsDataNotAvailable = "CS data not available";

		Tracer.debug = false; // no debug traces
		// Passed to the launcher through setChampsonsDataEnabled after init.
		boolean csDataEnabled = false; // some champson's data are available by CS module request
		boolean metaEnabled = true; // meta data examples
		// Passed to launcher.init. It also chooses where the timing lines go: the tracer when
		// true, standard output when false.
		boolean tracerEnabled = true; // getting all logs, in the tracer (even if "debug" property is disabled)
		// When true, SourceUT.usage() is called before the source is built.
		boolean sourceUsageEnabled = false; // show table usage of data sources
		// This flag and the two output flags below are passed to Utilities.traceData, which only
		// runs when calls is 1.
		boolean scannerEnabled = true; // all data in 1 globale trace
		boolean outputConsoleEnabled = true;
		boolean outputDiskEnabled = true;

		try
		{
			t0 = System.currentTimeMillis();

			System.out.println("UT ClientApplication started");

			// The launcher comes from a static getter. setRegionalParametersModificationEnabled is
			// applied to it before init is called with the arguments, the tracer flag and the
			// constant XML resource path.
			Launcher launcher = Launcher.getLauncher();
			launcher.setRegionalParametersModificationEnabled(false);

			launcher.init(args, tracerEnabled, "/constant/m2kihm_1_0.xml");

			// homeDir is the default workspace when no workspace= argument is given; tmpDir is
			// handed to Utilities.traceData.
			String homeDir = launcher.getHomeDir();
			String tmpDir = launcher.getTmpDir();

			launcher.setChampsonsDataEnabled(csDataEnabled);
			Data data = null;

			// trace informations about data :
			Tracer.logInformation("\n---------- launcher informations :");
			// Three launcher data items are read, and each is logged through its toString.
			data = launcher.get(3);
			Tracer.logInformation(data.toString());
			data = launcher.get(9);
			Tracer.logInformation(data.toString());
			data = launcher.get(4);
			Tracer.logInformation(data.toString());

			String callsKeyWord = "calls=";
			int calls = 1;
			String workspaceKeyWord = "workspace=";
			String workspace = homeDir;
			// Scans every argument for the two keywords and takes the text after the keyword
			// length, so "workspace=D:/ws" gives "D:/ws" and "calls=3" gives 3. A later matching
			// argument overrides an earlier one. A non-numeric calls value makes Integer.parseInt
			// throw NumberFormatException, which ends the run with exit code 2.
			for (int i = 0; i < args.length; i++)
			{
				if (args[i].indexOf(workspaceKeyWord) != -1)
					workspace = args[i].substring(workspaceKeyWord.length());
				if (args[i].indexOf(callsKeyWord) != -1)
					calls = Integer.parseInt(args[i].substring(callsKeyWord.length()));
				// The check runs inside the loop after each argument, so a value such as "calls=0"
				// is rejected as soon as it is parsed, before the workspace is checked.
				if (calls < 1)
					throw new AppliRuntimeException("Number of calls (" + calls + ") should be > 0 (arg \""
							+ callsKeyWord + "\" on ne command line) !");
			}

			// Only existence is tested; a path to a plain file also passes this check.
			java.io.File file = new java.io.File(workspace);
			// Check workspace validity
			if (!file.exists())
			{
				throw new AppliRuntimeException("Workspace directory does not exist ! : " + workspace);
			}

			// Calls are numbered from 1, so for calls=3 the banners read "CALL 1/3", "CALL 2/3"
			// and "CALL 3/3".
			for (int c = 1; c <= calls; c++)
			{
				t1 = System.currentTimeMillis();

				System.out.println("\n====================================");
				System.out.println("CALL " + c + "/" + calls);
				System.out.println("====================================");

				// Rebuilt on each call from the workspace. It is both the start folder of the
				// dialog and the folder of the color palette XML read later.
				String cfgsDirRoot = workspace + "/dataInOut";

				// configs is assigned below on the first call, so the dialog opens at most once
				// and later calls reuse the chosen directory.
				if (configs == null)
				{

					// Open a JFileChooser on the dataInOut directory of the workspace
					JFileChooser fileC = new JFileChooser(cfgsDirRoot);

					// The user can choose only directory
					fileC.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					// The return value is ignored. If the dialog is closed with no selection,
					// getSelectedFile can give null; the call on it then throws, which ends the
					// run with exit code 2.
					fileC.showOpenDialog(null);

					// Get the choosen directory
					String filePath = fileC.getSelectedFile().getAbsolutePath();
					// The single selected directory becomes the only config, so nbConfigs is 1 in
					// dialog mode.
					configs = new String[] { filePath };
				}

				// acquisition status of the first config
				EAcquireAcqStatus status = M2kDataAccessor.getAcquisitionsStatus(workspace,
																																	configs[0]);
				if (status == EAcquireAcqStatus.VALID)
				{
					new AppliException("Bad file status : " + status.name());
				}

				// one accessor per config
				M2kDataAccessor[] accessors = M2kDataAccessor.readConfigs(configs);
				// salvoId stays 0 throughout. It is the salvo given to the physical shot and to
				// the data source built for the binary read.
				int salvoId = 0;

				// nbConfigs is declared at this level because the per-call timing line after the
				// loop reports it.
				int cfgId = 0, nbConfigs = configs.length;

				for (cfgId = 0; cfgId < nbConfigs; cfgId++)
				{
					M2kDataAccessor accessor = accessors[cfgId];
					if (accessor == null)
						continue; // M2K config cannot be read

					// The accessor must report exactly the path it was built from. Any mismatch,
					// null included, throws IllegalStateException, which stops the whole run with
					// exit code 2 rather than skipping the config.
					String m2kConfigFileName = accessor.getDataDirectoryStr();
					if (m2kConfigFileName == null || !m2kConfigFileName.equals(configs[cfgId]))
						throw new IllegalStateException("error on M2K config file name linked to accessors[" + cfgId + "]");

					Tracer.logInformation("\n================================================================================");
					Tracer.logInformation("Get data from config (" + (cfgId + 1) + "/" + nbConfigs + ") : "
							+ m2kConfigFileName);
					Tracer.logInformation("================================================================================");
					// Configs that are not UT are logged as ignored, and the loop moves on to the
					// next config.
					if (!accessor.isUT())
					{
						Tracer.logWarning("config ignored! (this is not an Ultrasonic config, but Eddy current)");
						continue;
					}

					// meta examples
					boolean csDataAvailable = accessor.getChampsonsDataAvailable();

					// main informations :
					Tracer.logInformation("\n---------- data main informations :");
					// Each item is fetched into the shared data variable and logged at once. data
					// is overwritten by every later get, so a value lasts only until the next
					// fetch unless it is copied into a local.
					data = accessor.get(0);
					Tracer.logInformation(data.toString());
					data = accessor.get(8);
					Tracer.logInformation(data.toString());
					data = accessor.get(7);
					Tracer.logInformation(data.toString());
					data = accessor.get(1);
					// The integer value is also turned into a readable name by AnyDataAccessor and
					// appended in parentheses.
					Tracer.logInformation(data.toString() + " ("
							+ AnyDataAccessor.getDeviceTechnologyStr(data.getValueAsInt()) + ")");

					data = accessor.get(2);
					Tracer.logInformation(data.toString() + " ("
							+ AnyDataAccessor.getDeviceTypeStr(data.getValueAsInt()) + ")");

					// A null value is replaced by the fixed text "no date available" instead of
					// printing null.
					data = accessor.get(5);
					Tracer.logInformation("file saving date : "
							+ ((data.getValue() == null) ? "no date available" : data.getValue()));
					data = accessor.get(6);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- mechanical properties for acquisition :");
					// Logs one of two fixed lines, depending on isBrasSinusConfiguration.
					Tracer.logInformation(accessor.isBrasSinusConfiguration() ? "\"Bras Sinus\" Configuration"
							: "Not a \"Bras Sinus\" Configuration");

					Tracer.logInformation("\n---------- constant fields, data ranges :");
					// Ids 10000 to 10009 are read in order, with no extra index.
					data = accessor.get(10000);
					Tracer.logInformation(data.toString());
					data = accessor.get(10001);
					Tracer.logInformation(data.toString());
					data = accessor.get(10002);
					Tracer.logInformation(data.toString());
					data = accessor.get(10003);
					Tracer.logInformation(data.toString());
					data = accessor.get(10004);
					Tracer.logInformation(data.toString());
					data = accessor.get(10005);
					Tracer.logInformation(data.toString());
					data = accessor.get(10006);
					Tracer.logInformation(data.toString());
					data = accessor.get(10007);
					Tracer.logInformation(data.toString());
					data = accessor.get(10008);
					Tracer.logInformation(data.toString());
					data = accessor.get(10009);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- constant fields, amplitude particular values :");
					data = accessor.get(10010);
					Tracer.logInformation(data.toString());
					data = accessor.get(10011);
					Tracer.logInformation(data.toString());
					data = accessor.get(10012);
					Tracer.logInformation(data.toString());
					data = accessor.get(10013);
					Tracer.logInformation(data.toString());
					// 10018 is logged with the amplitude values and 10019 further down with the
					// distance values, so the ids are not read in numeric order.
					data = accessor.get(10018);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- constant fields, distance particular values :");
					data = accessor.get(10014);
					Tracer.logInformation(data.toString());
					data = accessor.get(10015);
					Tracer.logInformation(data.toString());
					data = accessor.get(10016);
					Tracer.logInformation(data.toString());
					data = accessor.get(10017);
					Tracer.logInformation(data.toString());
					data = accessor.get(10019);
					Tracer.logInformation(data.toString());

					data = accessor.get(10307, 0); // 0 = salvo index
					Tracer.logInformation(data.toString());
					data = accessor.get(10308);
					Tracer.logInformation(data.toString());
					data = accessor.get(10309);
					Tracer.logInformation(data.toString());
					data = accessor.get(10310, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10312, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10311, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10313, 0);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- materials properties set in M2K :");
					data = accessor.get(10905, 0); // 0 = salvo index
					Tracer.logInformation(data.toString());
					data = accessor.get(10906, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10908, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10907, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10909, 0);
					Tracer.logInformation(data.toString());

					// salvos information
					Tracer.logInformation("\n---------- Salvos Informations");
					data = accessor.get(10314, 0);
					float[][] f = data.getValueAsFloat2D();
					int l = f.length;
					data = accessor.get(10307, 0);
					// The integer at 10800 serves as the salvo count: one name line is logged per
					// salvo index from 0 to count - 1. The same id gives nbSalvos further down.
					data = accessor.get(10800);
					Tracer.logInformation(data.toString());
					accessor.getMecaAxisNames();
					for(int i = 0 ; i<data.getValueAsInt();i++)
						Tracer.logInformation("Salvo id "+i+" name :"+accessor.getSalvoName(i));

					Tracer.logInformation("\n---------- Data Sources Informations");
					// Source indices run from 0 to countDataSources - 1; with a count of 0, only
					// the count line is logged.
					int countDataSources = accessor.getDataSourceLength();
					Tracer.logInformation("Data Sources Count : " + countDataSources);
					SourceManagerTools.DataSourceInfo dataSourceInfo = SourceManagerTools.DataSourceInfo
							.createDataSourceInfo();
					for (int i = 0; i < countDataSources; i++)
					{
						dataSourceInfo = accessor.getDataSourceInfo(i, dataSourceInfo); // the same object is reused
																														// for each source
						Tracer.logInformation(dataSourceInfo.toString());
					}

					Control control = accessor.getControl();
					Piece piece = null;

					Tracer.logInformation("\n---------- piece properties :");
					// getPiece can be null, and then only "not available" is logged. Otherwise the
					// piece properties are traced, followed by each of its materials at indices 0
					// to ln - 1.
					piece = control.getPiece();
					if (piece == null)
					{
						Tracer.logInformation("not available");
					} else
					{
						piece.traceProperties();
						Tracer.logInformation("\n---------- piece's materials properties set in Champson module :");

						int ln = piece.getMaterialsLength();
						Tracer.logInformation("number of materials : " + ln);
						for (int i = 0; i < ln; i++)
							piece.getMaterials(i).traceProperties();
					}

					Tracer.logInformation("\n---------- probe properties :");
					// Same null handling as for the piece.
					Probe probe = control.getProbe();
					if (probe == null)
					{
						Tracer.logInformation("not available");
					} else
					{
						probe.traceProperties();
					}

					data = accessor.get(11102, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(205);
					Tracer.logInformation(data.toString());
					data = accessor.get(206);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\nnumber of applications : " + control.getApplicationsLength());
					// The length is read again on each pass. Each application logs its type and
					// focusing type names, then the fields chosen by its typeId.
					for (int i = 0; i < control.getApplicationsLength(); i++)
					{
						// different behaviors, and field ids according to each application typeId
						try
						{
							// The try sits inside the loop, so an unsupported typeId only prints a
							// stack trace for that application and the loop goes on with the next
							// one. The exception never reaches the outer catch blocks and does not
							// change exitCode.
							int typeId = control.getApplications(i).getTypeId();
							Tracer.logInformation("applications[" + i + "].typeId : "
									+ AnyDataAccessor.getApplicationTypeIdStr(typeId));
							int focusingTypeId = control.getApplications(i).getFocusingTypeId();
							Tracer.logInformation("applications[" + i + "].focusingTypeId : "
									+ AnyDataAccessor.getApplicationFocusingTypeIdStr(focusingTypeId));
							switch (typeId) // sample code, no key constants are used...
							{
								case 0 :
									// nothing yet
									break;

								case 1 :
									// For typeId 1, the field is read only for focusing types 4, 6
									// and 7; any other focusing type logs the "angle not
									// available" line.
									if ((focusingTypeId == 6)
											|| (focusingTypeId == 7)
											|| (focusingTypeId == 4))
									{
										data = accessor.get(10100);
										Tracer.logInformation(data.toString());
									} else
										Tracer.logInformation("angle not available for this application focusing type");
									break;

								// typeId 2 reads three fields with no condition on the focusing
								// type. Any typeId other than 0, 1 or 2 goes to the default and
								// throws.
								case 2 :
									data = accessor.get(10101);
									Tracer.logInformation(data.toString());
									data = accessor.get(10102);
									Tracer.logInformation(data.toString());
									data = accessor.get(10103);
									Tracer.logInformation(data.toString());
									break;

								default :
									throw new UnsupportedOperationException("unexpected application typeId : " + typeId);
							}
						} catch (UnsupportedOperationException e)
						{
							e.printStackTrace();
						}
					}

					Tracer.logInformation("\n---------- transmission properties :");
					data = accessor.get(10203, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10205, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10204, 0);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- digitizing properties :");
					data = accessor.get(10304, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10306, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10305, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10303, 0);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- signal properties :");
					data = accessor.get(10401, 0);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- gain properties :");
					data = accessor.get(10501, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(10502, 0);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- TOFD properties :");
					// A fresh TOFDInformations object is passed to getTofdInformations with index
					// 0; the returned object is assigned back, and that one is logged.
					M2kDataAccessor.TOFDInformations informations = M2kDataAccessor.TOFDInformations.createTofdInformations();
					informations = accessor.getTofdInformations(0, informations);
					Tracer.logInformation(informations.toString());

					Tracer.logInformation("\n---------- gates properties :");
					// The -1 index goes with the " (for all salvos)" label. The value is logged
					// through the overload taking false, and the label follows as its own log
					// call, the same pattern used for the " (for salvoId 0)" suffixes below.
					data = accessor.get(10601, -1);
					Tracer.logInformation(data.toString(), false);
					Tracer.logInformation(" (for all salvos)");
					// Takes the first application and logs its theoretical scanning position for
					// each column index from 0 to columnsTest - 1.
					Application applicationTest = control.getApplications(0);
					int columnsTest = applicationTest.getNbColumns();

					Tracer.logInformation("number of columns (scanning axis) : " + columnsTest);
					for (int ccc = 0; ccc < columnsTest; ccc++)
					{
						double dvalue = applicationTest.getScanningPositionCarto(ccc);
						Tracer.logInformation(
								"theoretical cartographic position on the scanning axis : " + dvalue);
					}

					// Both offsets are printed in millimetres on standard output, not through the
					// tracer.
					double offsetPlatineScanning = accessor.getScanningOffsetPlatine();
					double offsetPlatineOverlapping = accessor.getIncrementalOffsetPlatine();

					System.out.println("Platine scanning offset  \t: " + offsetPlatineScanning + " mm");
					System.out.println("platine incremental offset\t: " + offsetPlatineOverlapping + " mm");

					data = accessor.get(11023, 0); // only using info of 1st salvo
					Tracer.logInformation(data.toString(), false);
					Tracer.logInformation(" (for salvoId 0)");
					// When this boolean of salvo 0 is true, every path through the branch ends the
					// method with a return. Types 3 and 4 start their own example; types 1, 2 and
					// any other value fall through to the TFMExample below. None of the remaining
					// steps for this config run on that path.
					if (data.getValueAsBoolean())
					{
						data = accessor.get(10601, 0);
						Tracer.logInformation(data.toString(), false);
						Tracer.logInformation(" (for salvoId 0)");
						// The gate count of salvo 0 bounds the loop; for each gate the index i is
						// passed first and 0 second.
						final int nbGates = data.getValueAsInt();

						for (int i = 0; i < nbGates; i++)
						{
							Tracer.logInformation("\n---------- gate " + i + " :");
							data = accessor.get(10721, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10722, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10723, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10724, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10752, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10725, i, 0);
							Tracer.logInformation(data.toString());
						}

						data = accessor.get(11024, 0);
						Tracer.logInformation(data.toString(), false);
						Tracer.logInformation(" (for salvoId 0)");
						// Only values 1 to 4 have named cases; any other value logs "PA standard".
						// Values 1 and 2 and the default only log their label, then continue to
						// the TFM example.
						switch (data.getValueAsInt()) // sample code
						{
							case 1 :
								Tracer.logInformation("TFM");
								
								break;
		
							case 2 :
								Tracer.logInformation("PWI");
								break;
		
							case 3 :
							{
								Tracer.logInformation("ATFM");
								data = accessor.get(11805, 0);
								Tracer.logInformation(data.toString(), false);
								data = accessor.get(11804, 0);
								Tracer.logInformation(data.toString(), false);
								
								ATFMExemple atfmExample = new ATFMExemple(accessor, 0);
								atfmExample.start();
								// Returns from the whole method, so later configs and later calls
								// are never read; exitAtEnd is cleared here, so the finally
								// block does not call System.exit while the ATFM example is
								// still running.
								exitAtEnd = false;
								return;
							}
								
							case 4 :
							{
								Tracer.logInformation("APWI");
								data = accessor.get(11801, 0);
								Tracer.logInformation(data.toString(), false);
								data = accessor.get(11800, 0);
								Tracer.logInformation(data.toString(), false);
								// Ends the same way as the ATFM case: the APWI example is started
								// on this accessor with 0, exitAtEnd is cleared and the method
								// returns. The finally block then logs a normal exit without
								// calling System.exit.
								APWIExemple apwiExample = new APWIExemple(accessor, 0);
								apwiExample.start();
								exitAtEnd = false;
								return;
							}

							default :
								Tracer.logInformation("PA standard");
								break;
						}
						
						// Reached for type values 1, 2 and any value other than 3 or 4. The TFM
						// example is started, exitAtEnd is cleared and the method returns, with
						// the same effect as the cases above.
						TFMExample tfmExample = new TFMExample(accessor, 0);
						tfmExample.start();
						exitAtEnd = false;
						
						return;
					} else
					{
						// In this branch each gate is read with a longer set of fields. The last
						// boolean fetched for the gate, setByShot, chooses between per-shot values
						// and one value per gate.
						data = accessor.get(10601, 0);
						Tracer.logInformation(data.toString(), false);
						Tracer.logInformation(" (for salvoId 0)");
						final int nbGates = data.getValueAsInt();
						
						for (int i = 0; i < nbGates; i++)
						{
							Tracer.logInformation("\n---------- gate " + i + " :");
							data = accessor.get(10721, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10722, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10723, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10724, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10752, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10725, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10726, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10727, i, 0, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10738, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10739, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10740, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10741, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10742, i, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10743, i, 0);
							Tracer.logInformation(data.toString());
							// setByShot comes from the 10743 fetch just above, since data always
							// holds the most recent result.
							boolean setByShot = data.getValueAsBoolean();
							if (setByShot)
							{
								data = accessor.get(10802, 0);
								// Shot count of salvo 0, the salvo these gates are read for; one
								// line of six values is logged per shot.
								int salvoNbShots = data.getValueAsInt();
								final boolean onlyValue = true;
								
								// First each quantity is fetched for all shots in a single call,
								// as the log line states, and logged with its unit symbol and its
								// toString(true) form.
								Tracer.logInformation("\nsee below gate values got in one call : ");
								data = accessor.get(10744, i, 0);
								Tracer.logInformation(
										"begins (" + data.getDesc().getUnitSymbol() + ") : "
												+ data.toString(true));
								data = accessor.get(10745, i, 0);
								Tracer.logInformation(
										"begins (" + data.getDesc().getUnitSymbol() + ") : "
												+ data.toString(true));
								data = accessor.get(10746, i, 0);
								Tracer.logInformation(
										"widths (" + data.getDesc().getUnitSymbol() + ") : "
												+ data.toString(true));
								data = accessor.get(10747, i, 0);
								Tracer.logInformation(
										"widths (" + data.getDesc().getUnitSymbol() + ") : "
												+ data.toString(true));
								data = accessor.get(10748, i, 0);
								Tracer.logInformation(
										"heights (" + data.getDesc().getUnitSymbol() + ") : "
												+ data.toString(true));
								data = accessor.get(10750, i, 0);
								Tracer.logInformation(
										"delta times (" + data.getDesc().getUnitSymbol() + ") : "
												+ data.toString(true));
								
								Tracer.logInformation(
										"\nsee below gate values got looping on shots : begin, width, width(pt), end, eight");
								// Then the same gate is read shot by shot, and six values per shot
								// are joined with ", " into one line. For 3 shots, three lines
								// follow, labelled "gate i shot 0", "shot 1" and "shot 2". The
								// StringBuffer is new for each shot, so lines do not accumulate.
								for (int s = 0; s < salvoNbShots; s++)
								{
									StringBuffer sb = new StringBuffer();
									
									Tracer.logInformation("gate " + i + " shot " + s + "\t: ", false);
									
									data = accessor.get(10729, i, 0, s);
									sb.append(data.toString(true));
									
									data = accessor.get(10731, i, 0, s);
									sb.append(", ");
									sb.append(data.toString(true));
									
									data = accessor.get(10735, i, 0, s);
									sb.append(", ");
									sb.append(data.toString(true));
									
									data = accessor.get(10733, i, 0, s);
									sb.append(", ");
									sb.append(data.toString(true));
									
									data = accessor.get(10737, i, 0, s);
									sb.append(", ");
									sb.append(data.toString(true));
									
									data = accessor.get(10751, i, 0, s);
									sb.append(", ");
									sb.append(data.toString(true));
									
									Tracer.logInformation(sb.toString());
								}
							} else
							{
								// Without per-shot setting, six single values are read for the
								// gate.
								data = accessor.get(10728, i, 0);
								Tracer.logInformation(data.toString());
								data = accessor.get(10730, i, 0);
								Tracer.logInformation(data.toString());
								data = accessor.get(10734, i, 0);
								Tracer.logInformation(data.toString());
								data = accessor.get(10732, i, 0);
								Tracer.logInformation(data.toString());
								data = accessor.get(10736, i, 0);
								Tracer.logInformation(data.toString());
								data = accessor.get(10749, i, 0);
								Tracer.logInformation(data.toString());
							}
						}
					}

					Tracer.logInformation("\n---------- synchro sum gate :");
					// The remaining synchro sum gate fields are read only when this flag of salvo
					// 0 is true.
					data = accessor.get(11600, 0);
					Tracer.logInformation(data.toString());
					boolean activated = data.getValueAsBoolean();
					if (activated)
					{
						data = accessor.get(11601, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11602, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11603, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11604, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11606, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11605, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11607, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11608, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11609, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11610, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11611, 0);
						Tracer.logInformation(data.toString());
					}

					Tracer.logInformation("\n---------- Adaptive Processing properties :");
					// Same pattern: the twelve adaptive processing fields from 11701 to 11712
					// follow only when this boolean is true.
					data = accessor.get(11700, 0);
					Tracer.logInformation(data.toString());
					if (data.getValueAsBoolean())
					{
						data = accessor.get(11701, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11702, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11703, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11704, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11705, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11707, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11706, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11708, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11709, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11710, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11711, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(11712, 0);
						Tracer.logInformation(data.toString());
					}

					Tracer.logInformation("\n---------- DAC properties :");
					data = accessor.get(11009, 0);
					Tracer.logInformation(data.toString());
					
					data = accessor.get(11011, 0);
					Tracer.logInformation(data.toString());
					// ivalue, the integer from 11011, decides whether DAC points are read; at 0 or
					// below, the position and amplitude arrays are not fetched. Either array may
					// be null, and then one "not available" line replaces the per-point lines.
					int ivalue = data.getValueAsInt();
					if (ivalue > 0)
					{
						data = accessor.get(11012, 0);
						double[] positions = data.getValueAsDouble1D();
						if (positions == null)
							Tracer.logInformation("DAC points positions are not available");
						else
							for (int i = 0; i < positions.length; i++)
								Tracer.logInformation("DAC pts[" + i + "].position : " + positions[i]);
						data = accessor.get(11013, 0);
						double[] amplitudes = data.getValueAsDouble1D();
						if (amplitudes == null)
							Tracer.logInformation("DAC points amplitudes are not available");
						else
							for (int i = 0; i < amplitudes.length; i++)
								Tracer.logInformation("DAC pts[" + i + "].amplitude : " + amplitudes[i]);
					}

					Tracer.logInformation("\n---------- DAC synchronization :");
					data = accessor.get(11010, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11014, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11006, 0, 0, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11007, 0, 0, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11008, 0, 0, 0);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- Digital DAC properties :");

					data = accessor.get(11015, 0);
					Tracer.logInformation(data.toString());

					boolean b = data.getValueAsBoolean();
					data = accessor.get(11016, 0);
					Tracer.logInformation(data.toString());

					// The three auto arrays are logged only when not null. A null array logs
					// nothing at all, unlike the DAC point arrays above.
					data = accessor.get(11020, 0);
					double depth[] = data.getValueAsDouble1D();

					if (depth != null)
						for (int i = 0; i < depth.length; i++)
							Tracer.logInformation("Digital DAC auto Depth[" + i + "]= : " + depth[i]);

					data = accessor.get(11021, 0, 0, 0);
					double posAuto[] = data.getValueAsDouble1D();

					if (posAuto != null)
						for (int i = 0; i < posAuto.length; i++)
							Tracer.logInformation("Digital DAC auto Position[" + i + "]= : " + posAuto[i]);

					data = accessor.get(11022, 0, 0, 0);
					double ampAuto[] = data.getValueAsDouble1D();

					if (ampAuto != null)
						for (int i = 0; i < ampAuto.length; i++)
							Tracer.logInformation("Digital DAC auto Amplitude[" + i + "]= : " + ampAuto[i]);

					data = accessor.get(11017, 0, 0, 0);
					Tracer.logInformation(data.toString());

					// ivalue is reused: it now holds the integer read just above and gates the
					// digital DAC points in the same way as the DAC points.
					ivalue = data.getValueAsInt();
					if (ivalue > 0)
					{
						data = accessor.get(11018, 0, 0, 0);
						double[] positions = data.getValueAsDouble1D();
						if (positions == null)
							Tracer.logInformation("Digital DAC points positions are not available");
						else
							for (int i = 0; i < positions.length; i++)
								Tracer.logInformation(
										"Digital DAC pts[" + i + "].position : " + positions[i]);
						data = accessor.get(11019, 0, 0, 0);
						double[] amplitudes = data.getValueAsDouble1D();
						if (amplitudes == null)
							Tracer.logInformation("Digital DAC points amplitudes are not available");
						else
							for (int i = 0; i < amplitudes.length; i++)
								Tracer.logInformation(
										"Digital DAC pts[" + i + "].amplitude : " + amplitudes[i]);
					}

					Tracer.logInformation("\n---------- Gate DAC properties :");
					data = accessor.get(11025, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11031, 0);
					Tracer.logInformation(data.toString());

					data = accessor.get(11027, 0);
					Tracer.logInformation(data.toString());

					data = accessor.get(11032, 0);
					Tracer.logInformation(data.toString());
					// When the gain array is not null, it is logged twice: once whole through
					// toString and once element by element.
					ivalue = data.getValueAsInt();
					if (ivalue > 0)
					{
						data = accessor.get(11033, 0);
						float[] gains = data.getValueAsFloat1D();
						Tracer.logInformation(data.toString());
						if (gains == null)
							Tracer.logInformation("Gate DAC gains after are not available");
						else
							for (int i = 0; i < gains.length; i++)
								Tracer.logInformation("Gate DAC gainsAfter[" + i + "]: " + gains[i]);
					}

					data = accessor.get(11026, 0);
					Tracer.logInformation(data.toString());

					data = accessor.get(11028, 0, 0, 0);
					Tracer.logInformation(data.toString());

					// Gate DAC points use the same count-then-arrays pattern as the DAC and
					// digital DAC points.
					ivalue = data.getValueAsInt();
					if (ivalue > 0)
					{
						data = accessor.get(11029, 0, 0, 0);
						double[] positions = data.getValueAsDouble1D();
						if (positions == null)
							Tracer.logInformation("Gate DAC points positions are not available");
						else
							for (int i = 0; i < positions.length; i++)
								Tracer.logInformation(
										"Gate DAC pts[" + i + "].position : " + positions[i]);
						data = accessor.get(11030, 0, 0, 0);
						double[] amplitudes = data.getValueAsDouble1D();
						if (amplitudes == null)
							Tracer.logInformation("Gate DAC points amplitudes are not available");
						else
							for (int i = 0; i < amplitudes.length; i++)
								Tracer.logInformation(
										"Gate DAC pts[" + i + "].amplitude : " + amplitudes[i]);
					}

					Tracer.logInformation("\n---------- detailed parameters :");
					// The detailed parameters are all read with four zero indices.
					data = accessor.get(11200, 0, 0, 0, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11201, 0, 0, 0, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11202, 0, 0, 0, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11203, 0, 0, 0, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11204, 0, 0, 0, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11205, 0, 0, 0, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11206, 0, 0, 0, 0);
					Tracer.logInformation(data.toString());
					data = accessor.get(11207, 0, 0, 0, 0);
					Tracer.logInformation(data.toString());

					Tracer.logInformation("\n---------- probe properties :");
					data = accessor.get(100);
					Tracer.logInformation(data.toString());
					// When the integer from 100 is positive, the array from 101 is logged one
					// element per line with the descriptor's unit symbol. For values {1.5, 2.0},
					// the lines are "probe.element[0].compensation gain : 1.5" and
					// "probe.element[1].compensation gain : 2.0", each followed by the unit in
					// parentheses.
					ivalue = data.getValueAsInt();
					if (ivalue > 0)
					{
						data = accessor.get(101);
						String unit = data.getDesc().getUnitSymbol();
						double[] gains = data.getValueAsDouble1D();
						for (int i = 0; i < gains.length; i++)
							Tracer.logInformation(
									"probe.element[" + i + "].compensation gain : " + gains[i] + " (" + unit + ")");
					}

					Tracer.logInformation("\n---------- control properties :");
					b = control.isRasterScan();
					Tracer.logInformation("rasterScan : " + b);
					// The three ids and their names are logged only when the accessor reported
					// Champson data at the start of this config; otherwise the fixed message is
					// logged for each.
					if (csDataAvailable)
					{
						int id = control.getInspectionId();

						Tracer.logInformation("inspectionId : " + id + ", " + control.getInspectionIdStr());
						id = control.getDirectionId();
						Tracer.logInformation("directionId : " + id + ", " + control.getDirectionIdStr());
						id = control.getOrientationId();
						Tracer.logInformation("orientationId : " + id + ", " + control.getOrientationIdStr());
					}
					else
					{
						Tracer.logInformation("inspectionId : " + msgCsDataNotAvailable);
						Tracer.logInformation("directionId : " + msgCsDataNotAvailable);
						Tracer.logInformation("orientationId : " + msgCsDataNotAvailable);
					}

					// salvos :
					data = accessor.get(10800);
					Tracer.logInformation(data.toString());
					// nbSalvos bounds both the per-salvo detail loop and the two coordinate loops
					// below.
					int nbSalvos = data.getValueAsInt();
					// channelId 0 is the channel queried on the physical shot, and it is set to 0
					// again before the source is built.
					int channelId = 0;

					boolean testReport = false;

					/* transmission parameters */
					for (int i = 0; i < nbSalvos; i++)
					{
						// For each salvo i the fields take i as index; three more are read only
						// when the rebuilt flag of that salvo is true.
						Tracer.logInformation("\nsalvo[" + i + "] :");
						data = accessor.get(10811, i);
						Tracer.logInformation(data.toString());
						data = accessor.get(10801, i);
						Tracer.logInformation(data.toString());
						data = accessor.get(10803, i, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(10802, i);
						Tracer.logInformation(data.toString());
						data = accessor.get(10812, i, 0, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(10814, i, 0, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(10805, i);
						Tracer.logInformation(data.toString());
						data = accessor.get(300, i);
						Tracer.logInformation(data.toString());
						data = accessor.get(301, i);
						Tracer.logInformation(data.toString());
						data = accessor.get(10806, i);
						Tracer.logInformation(data.toString());
						boolean isRebuilt = data.getValueAsBoolean();
						if (isRebuilt)
						{
							data = accessor.get(10807, i, 0, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10808, i, 0,
																	0, 0);
							Tracer.logInformation(data.toString());
							data = accessor.get(10809, i);
							Tracer.logInformation(data.toString());
						}
					
						// A new physical shot is bound to this accessor and to salvo salvoId,
						// sequence 0 and shot 0. Its getters below read channel channelId of that
						// shot.
						PhysicalShot physicalShot = Factory.createPhysicalShot();
						physicalShot.setAccessor(accessor);
						physicalShot.setSalvoId(salvoId);
						physicalShot.setSequenceId(0);
						physicalShot.setId(0);
						data = ((M2kDataAccessorUT)accessor).get(10813, physicalShot);
						Tracer.logInformation(data.toString());

						data = physicalShot.getTransmissionNbChannels();
						Tracer.logInformation(data.toString());
						data = physicalShot.getTransmissionDelay(channelId);
						Tracer.logInformation(data.toString());
						data = physicalShot.getTransmissionElementIndex(channelId);
						Tracer.logInformation(data.toString());
						data = physicalShot.getTransmissionEnabled(channelId);
						Tracer.logInformation(data.toString());
						data = physicalShot.getReceptionNbChannels();
						Tracer.logInformation(data.toString());
						data = physicalShot.getReceptionDelay(channelId);
						Tracer.logInformation(data.toString());
						data = physicalShot.getReceptionGain(channelId);
						Tracer.logInformation(data.toString());
						data = physicalShot.getReceptionElementIndex(channelId);
						Tracer.logInformation(data.toString());
						data = physicalShot.getReceptionEnabled(channelId);
						Tracer.logInformation(data.toString());
						data = physicalShot.getPulseWidth(channelId);
						Tracer.logInformation(data.toString());

						if (isRebuilt)
						{
							// The rebuilt shot is linked to the physical shot just built and set
							// to sequence 0, shot 0. Delay law 0 is the one whose begin, end and
							// delays are logged.
							RebuiltShot rebuiltShot = Factory.createRebuiltShot();
							rebuiltShot.setAccessor(accessor);
							rebuiltShot.setPhysicalShot(physicalShot);

							rebuiltShot.setSequenceId(0);
							rebuiltShot.setId(0);
							data = rebuiltShot.getNbDelayLaws();
							Tracer.logInformation(data.toString());

							int lawId = 0;

							data = rebuiltShot.getDelayLawBegin(0);
							Tracer.logInformation(data.toString());
							data = rebuiltShot.getDelayLawEnd(0);
							Tracer.logInformation(data.toString());
							data = rebuiltShot.getDelayLawDelays(0);
							
							Tracer.logInformation(data.toString());
						}
						Tracer.logInformation("\n---------- Essentials Parameters :");
						// Logs the essential parameters of salvo i, or a single line when the
						// config has none.
						showEssentialParameters(accessor, i);
					}

					/* cartographic scanning positions */
					Application application = control.getApplications(0);
					// The first application is used for the grid, the data descriptors and the
					// binary read below; null cells are set to be skipped before any data is
					// filled.
					application.setSkipNullCellData(true);

					Tracer.logInformation("\n---------- axis :");
					// A null axis name logs the "no scanning axis found" line instead of the axis
					// fields; the secondary axis below follows the same rule.
					String name = accessor.getMecaScanningAxisName();
					String label = "cartographic primary axis name (the scanning axis) : ";
					if (name != null)
					{
						int movementId = accessor.getMecaAxisMovement(name);
						Tracer.logInformation(label + name + " : " + AnyDataAccessor.getMovementStr(movementId));
						int cartoAxisId = 0; // 0 : primary
						// The second argument is 0 here and 1 for the incremental axis, matching
						// the primary and secondary cartographic axes.
						data = accessor.get(200, 0);
						Tracer.logInformation(data.toString());
						data = accessor.get(204);
						Tracer.logInformation(data.toString());
						data = accessor.get(205);
						Tracer.logInformation(data.toString());
						data = accessor.get(201, 0);
						Tracer.logInformation(data.toString());
					} else
						Tracer.logInformation(label + "no scanning axis found");
					name = accessor.getMecaIncrementalAxisName();
					label = "cartographic secondary axis name (the incremental axis) : ";
					if (name != null)
					{
						Tracer.logInformation(label + name);
						int cartoAxisId = 1; // 1 : secondary
						data = accessor.get(200, 1);
						Tracer.logInformation(data.toString());
						data = accessor.get(201, 1);
						Tracer.logInformation(data.toString());
					} else
						Tracer.logInformation(label + "not found");

					Tracer.logInformation("\nsalvo coordinates in cartographic referential (RC) :");
					for (int i = 0; i < nbSalvos; i++)
					{
						data = accessor.get(202, i);
						Tracer.logInformation(data.toString());
					}

					Tracer.logInformation("\nsalvo coordinates in piece referential (RP) :");
					for (int i = 0; i < nbSalvos; i++)
					{
						data = accessor.get(203, i);
						Tracer.logInformation(data.toString());
					}

					// A probe position in the piece referential is the cartographic position plus
					// the axis offset. For example, 12.5 mm on the scanning axis with an offset of
					// 100.0 mm prints 112.5 mm.
					double offsetScanning = accessor.getOffsetOnScanningAxis();
					double offsetOverlapping = accessor.getOffsetOnOverlappingAxis();
					for (int i = 0; i < nbSalvos; i++)
					{
						double probePositionScanning = accessor.getProbePositionOnScanningAxis(i);
						double probePositionOverlaping = accessor.getProbePositionOnOverlappingAxis(i);

						System.out.println("Probe Position on Scanning axis in cartographic referential  \t: "
								+ probePositionScanning + " mm");
						System.out.println("Probe Position on Overlapping axis in cartographic referential\t: "
								+ probePositionOverlaping + " mm");
						System.out.println("Probe Position on Scanning axis in piece referential\t: " + (probePositionScanning + offsetScanning) + " mm");
						System.out.println("Probe Position on Overlapping axis in piece referential\t: " + (probePositionOverlaping + offsetOverlapping) + " mm");
					}

					String[] names = accessor.getMecaAxisNames();
					// A null name array counts as zero axes, so only the count line is logged.
					int ln = (names == null) ? 0 : names.length;
					Tracer.logInformation(
							"\nnumber of mechanical axis with position storage : " + ln);
					name = null;
					int movementId = 0;
					for (int i = 0; i < ln; i++)
					{
						name = names[i];
						movementId = accessor.getMecaAxisMovement(name);
						Tracer.logInformation(name + " : " + AnyDataAccessor.getMovementStr(movementId));
					}

					Tracer.logInformation("\n---------- control area (grid) :");
					// As the log text states, cells is rows times columns; 200 columns and 3 rows
					// give 600.
					int columns = application.getNbColumns();
					Tracer.logInformation("number of columns (scanning axis) : " + columns);
					int rows = application.getNbRows();
					Tracer.logInformation("number of rows (incremental axis) : " + rows);
					int cells = application.getNbCells();
					Tracer.logInformation("number of cells (rows*columns) : " + cells);

					Tracer.logInformation("\n---------- cartographic positions :");
					// Index 1 is the second column. The incremental position is read only when
					// there are at least two rows, so index 1 exists there too.
					double dvalue = application.getScanningPositionCarto(1);
					Tracer.logInformation(
							"theoretical cartographic position on the scanning axis : " + dvalue);
					if (rows > 1)
					{
						dvalue = application.getIncrementalPositionCarto(1);
						Tracer.logInformation("theoretical cartographic position on the incremental axis : "
								+ dvalue);
					}

					// READING CONFIG
					t2 = System.currentTimeMillis();
					// These ids, together with salvoId, select the data source. They are passed to
					// SourceUT.createSource in a fixed order that differs from the order declared
					// here.
					int gateId = 0, echoId = -1;
					channelId = 0;
					int sequenceId = -1, shotId = 0,
							sequenceRebuiltId = -2,
							shotRebuiltId = -2;
					if (sourceUsageEnabled)
						SourceUT.usage();

					SourceUT source = SourceUT.createSource(salvoId, gateId, echoId, shotId, sequenceRebuiltId,
							shotRebuiltId, sequenceId, channelId);
					Tracer.logInformation("\n---------- Source settings :");
					source.log();

					DataDesc desc = null;
					// A null descriptor skips the binary read, its timing line and the palette
					// steps for this config; the "configuration read aborted" line is logged
					// instead.
					desc = application.getDataDesc(6, source);
					if (desc == null)
					{
						Tracer.logInformation(
								"\n---------- configuration read aborted : data descriptor not found !");
					}
					else
					{
						// The request carries the descriptor and one window per cartographic axis:
						// the whole scanning window, plus a sub-window of the incremental axis
						// built with row 0 when that axis exists.
						final Request request = Factory.createRequest();
						request.setDataDesc(desc);

						boolean oneRequestPerRow = false;
						boolean subControlArea = true;
						Window[] windows = null;
						Window windowAxisScanning = application
								.getWindow(AnyDataAccessor.AXIS_scanning);
						Tracer.logInformation("Scanning begin : " + windowAxisScanning.getBegin() + " "
								+ AnyDataAccessor.getUnitSymbol(windowAxisScanning.getUnitId()));
						int col = 2;
						Window subWindowAxisScanning = windowAxisScanning;

						Window windowAxisIncremental = application
								.getWindow(AnyDataAccessor.AXIS_incremental);

						// Without an incremental window, the request has a single window.
						if (windowAxisIncremental == null)
						{
							windows = new Window[1];
							windows[0] = subWindowAxisScanning;
						} else
						{
							Tracer.logInformation("Increment begin : " + windowAxisIncremental.getBegin()
									+ " " + AnyDataAccessor.getUnitSymbol(windowAxisIncremental.getUnitId()));
							final int row = 0;
							Window subWindowAxisIncremental = windowAxisIncremental
									.getSubWindow(0, row);

							windows = new Window[2];
							windows[0] = subWindowAxisScanning;
							windows[1] = subWindowAxisIncremental;
						}
						request.setWindows(windows);

						Window windowAxisScanning2 = application.getWindow(AnyDataAccessor.AXIS_scanning);
						Window windowAxisIncremental2 = application.getWindow(AnyDataAccessor.AXIS_incremental);

						windowAxisScanning2.getBegin();
						windowAxisScanning2.getEnd();
						windowAxisScanning2.getStep();
						if (windowAxisIncremental2 != null)
						{
							windowAxisIncremental2.getBegin();
							windowAxisIncremental2.getEnd();
							windowAxisIncremental2.getStep();
						}

						Tracer.logInformation("\n---------- request area (grid) :");
						request.log();

						// The buffer is sized by the accessor from the application and the
						// request; fillData then writes the samples into it.
						ByteBuffer buffer = accessor.allocate(application, request);
						int capacity = buffer.capacity();
						Tracer.logInformation("\n---------- buffer allocation :");
						Tracer.logInformation("allocation done (bytes) : " + capacity);
						if (buffer.isDirect())
							Tracer.logInformation("the byte buffer is direct");
						else
							Tracer.logInformation("the byte buffer is not direct");

						application.fillData(request, buffer);

						// The buffer is read as 4-byte floats, so 4096 bytes give 1024 values;
						// bytes past the last multiple of 4 are not copied.
						float[] tab = new float[capacity / 4];
						ByteBufferUtil.get(tab, 0, tab.length, buffer, 0);

						// Prints every 72nd value with i / 72 as its number: values at 0, 72 and
						// 144 are printed as numbers 0, 1 and 2.
						for(int i = 0; i<tab.length; i+=72)
							System.out.println("Balayage : "+(i/72)+" : "+tab[i]);

						// The full trace of the data runs only in single-call mode, so repeated
						// calls skip it.
						if (calls == 1)
							Utilities.traceData(scannerEnabled, outputConsoleEnabled, outputDiskEnabled, tmpDir, accessor,
																	application, request, buffer, desc);

						long tfinal = System.currentTimeMillis();
						// t2 becomes the time from the start of the source setup through the fill
						// and trace. It is reported with the 1-based config number.
						t2 = tfinal - t2;
						String str = "t2 : (" + t2 + " ms), for reading binary data of config " + (cfgId + 1);
						if (tracerEnabled)
							Tracer.logInformation(str);
						else
							System.out.println(str);

						// simple usage example of palette
						desc = application.getDataDesc(1, source);
						// Descriptor 1 gives the amplitude palette and descriptor 2 the distance
						// palette; either may be null and is then not printed.
						Palette paletteAmp = accessor.getPalette(desc);
						desc = application.getDataDesc(2, source);
						Palette paletteDist = accessor.getPalette(desc);
						
						if(paletteAmp != null){
							System.out.println("Amplitude palette: "+paletteAmp.getMin()+"=>"+paletteAmp.getMax()+"; "+paletteAmp.getFirst()+"=>"+paletteAmp.getLast());
						}
						if(paletteDist != null){
							System.out.println("Distance palette: "+paletteDist.getMin()+"=>"+paletteDist.getMax()+"; "+paletteDist.getFirst()+"=>"+paletteDist.getLast());
						}

						// palette direct load from it's xml file
						Palette paletteColor = M2kDataAccessor.loadPalette(cfgsDirRoot + "/linearColorsMapSYM.xml");
						
						// Loaded from linearColorsMapSYM.xml in the dataInOut folder; a null
						// result skips both the print and the transform.
						if(paletteColor != null){
							System.out.println("Color palette: "+paletteColor.getMin()+"=>"+paletteColor.getMax()+"; "+paletteColor.getFirst()+"=>"+paletteColor.getLast());
						}

						// transformation test
						if (paletteColor != null)
						{
							// The transform changes the palette's limits, so the second print
							// shows 0.0=>63.0 for its minimum and maximum.
							createColorSetPackedFromPalette(paletteColor);

							System.out.println("Color palette after : "+paletteColor.getMin()+"=>"+paletteColor.getMax()+"; "+paletteColor.getFirst()+"=>"+paletteColor.getLast());
						}
						System.out.println("====================================");
					}
				}

				// t1 covers the whole call, including the dialog, the status check and every
				// config. The line reads, for example, "for reading 2 configs, call 1".
				long tfinal = System.currentTimeMillis();
				t1 = tfinal - t1;
				String str = "\nt1 : (" + t1 + " ms), for reading " + nbConfigs + " config";
				if (nbConfigs > 1)
					str += "s";
				str += ", call " + c;
				if (tracerEnabled)
					Tracer.logInformation(str);
				else
					System.out.println(str);
			}
		} catch (AppliException ae)
		{
			// AppliException gives exit code 1, other exceptions 2 and errors 3. A return from an
			// example branch passes none of these and leaves exitCode at 0.
			ae.printStackTrace();
			exitCode = 1;
		} catch (Exception e)
		{
			e.printStackTrace();
			exitCode = 2;
		} catch (Error er)
		{
			er.printStackTrace();
			exitCode = 3;
		} finally
		{
			// Runs after a normal end, an exception or a return from an example branch. With
			// exitCode 0 the total time t0 is logged; otherwise only the error code is.
			String message = null;
			if (exitCode == 0)
			{
				long tfinal = System.currentTimeMillis();
				t0 = tfinal - t0;
				message = "UT ClientApplication exited normally";
				String str = "t0 : (" + t0 + " ms), whole API execution";
				if (tracerEnabled)
				{
					Tracer.logInformation("\n---------- " + message);
					Tracer.logInformation(str);
				} else
				{
					System.out.println(message);
					System.out.println(str);
				}
			} else
			{
				message = "UT ClientApplication exited with error : " + exitCode;
				if (tracerEnabled)
					Tracer.logInformation("\n---------- " + message);
				else
					System.out.println(message);
			}

			// A non-zero exitCode always ends the JVM. A normal end does so only while exitAtEnd
			// is still true, so after the example branches no System.exit call is made.
			if (exitAtEnd || (exitCode != 0))
			{
				System.exit(exitCode);
			}
		}
		return;
	}

	/**
	 * Fetches the essential parameters of one salvo and logs five groups in a fixed order: probe,
	 * focal law, UT, equipment and acquisition. A null result logs one line instead.
	 */
	private static void showEssentialParameters(M2kDataAccessor accessor, int salvoId)
	{
		IEssentialParameters param = accessor.getEssentialParameters(salvoId);
		if (param != null)
		{
			showEssentialParameters(param, IEssentialParameters.ProbeParameters.getList());
			showEssentialParameters(param, IEssentialParameters.FocalLawParameters.getList());
			showEssentialParameters(param, IEssentialParameters.UTParameters.getList());
			showEssentialParameters(param, IEssentialParameters.EquipmentParameter.getList());
			showEssentialParameters(param, IEssentialParameters.AcquisitionParameters.getList());
		} else
			Tracer.logInformation("No essential parameter in configuration");
	}

	/**
	 * Logs every table of the report: a header with name, type and position, a line with the row
	 * and column counts, then one line per row in which each value is followed by ", ". A row with
	 * values a and b reads "ROW 0 : a, b, ".
	 */
	private static void showTableReport(ITableReportArray tables)
	{
		int nbTables = tables.getNbTables();
		for (int i = 0; i < nbTables; i++)
		{
			ITableReport table = tables.getTable(i);
			Tracer.logInformation("TABLE : " + table.getTableName() + ", Type : " + table.getTableType().name()
					+ ", Position : " + table.getTablePosition().name());
			Tracer.logInformation("TABLE Info : nbLignes : " + table.getRowCount() + ", nbColonnes : " + table.getColumnCount());
			for (int row = 0; row < table.getRowCount(); row++)
			{
				String line = "ROW " + row + " : ";
				for (int col = 0; col < table.getColumnCount(); col++)
					line += table.getValue(row, col) + ", ";
				Tracer.logInformation(line);
			}
		}
	}

	/**
	 * Logs each parameter of the given list as its localized id, " = " and the value returned by
	 * getParameter, in the iteration order of the list.
	 */
	private static void showEssentialParameters(IEssentialParameters param,
																							Iterable<IEssentialParameters.EssentialParametersEnum> it)
	{
		for (IEssentialParameters.EssentialParametersEnum eParam : it)
		{
			String value = param.getParameter(eParam);
			Tracer.logInformation(param.getParameterIdLocalized(eParam) + " = " + value);
		}
	}

	public static void API_Reading_8_0_Access_Direct(String[] args, String[] configs)
	{
	}

	// transforms a reversed set of 64 color indices with the palette and prints the resulting colors
	private static void createColorSetPackedFromPalette(final Palette paletteRef)
	{
		// With 64 colors, the palette range becomes 0 to 63, one unit per color index.
		final int COUNT_OF_COLORS = 64;

		// The option is set on the passed palette itself, as are the limits below, so the caller's
		// palette keeps these changes after the method returns.
		paletteRef.getOptionsManager().getOptions().put("Palette symétrique", false);

		// simplifying paletteRef value
		paletteRef.setMin(0.0);
		paletteRef.setMax(COUNT_OF_COLORS - 1.0);

		paletteRef.setDynamicMin(0.0);
		paletteRef.setDynamicMax((double) COUNT_OF_COLORS - 1.0);

		// new Palette transformer
		final DataProcessingParameters transformerData = new DataProcessingParameters();

		// color indices, in reverse order
		final int[] palDataInt = new int[COUNT_OF_COLORS];

		// i rises while j falls, so palDataInt is {63, 62, ..., 0}: palDataInt[0] = 63 and
		// palDataInt[63] = 0.
		for (int i = 0, j = palDataInt.length - 1; i < palDataInt.length; i++, j--)
		{
			palDataInt[i] = j;
		}

		// creation of the transformer with the previous set of 64 colors
		transformerData.datas = palDataInt;
		// coeff is the color count, 64, and the range comes from the dynamic limits just set, 0.0
		// and 63.0.
		transformerData.coeff = (COUNT_OF_COLORS);
		transformerData.RangeMin = paletteRef.getDynamicMin();
		transformerData.RangeMax = paletteRef.getDynamicMax();

		// The transformer is created from the palette for the index array. transformDatas then
		// receives the parameters and null as second argument, and each entry of the returned
		// array is printed with its index.
		final ITransformer transformer = paletteRef.createTransformer(transformerData.datas);

		final int[] imgData = transformer.transformDatas(transformerData, null);

		for (int i = 0; i < imgData.length; i++)
		{
			System.out.println("color[" + i + "]= " + imgData[i]);
		}
	}
}
