/*
 * Holds one process-wide ApplicationServer that answers option, argument, temp-directory and
 * install-directory queries. It asks a pluggable IApplicationServerInitializer first and falls
 * back to the stored arguments and JVM system properties. Callers set it up through init or its
 * static wrappers, which store the initializer, register the package list with ArgumentManager,
 * parse the arguments and then mark the server initialized. Marking it initialized starts a
 * two-second timer that hands the runnables queued in ListRunnableOnceLater to ThreadTools. The
 * nested Utility class parses "key=value" argument arrays, and ListRunnableMultiTime runs
 * registered RunnableProcessus jobs periodically on a daemon thread.
 */
package fr.m2m.lib.tools;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.application.control.ArgumentManager;
import fr.m2m.lib.application.control.IApplicationServer;
import fr.m2m.lib.application.control.IApplicationServerInitializer;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.java.util.MListSynchronized;
import fr.m2m.lib.java.util.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * This class is the point of access to get informations on Process J2SE. Like
 * options type "-prop=value". It is possible to get options even if Webstart
 * has swallowed parameters.<br/>
 * In casse of Webstart jnlp, you can define any property in the tag <j2se
 * version="1.6.0" java-vm-args="..."/> For example you can define a property
 * "machinePublisher"=true. In java, with this call :
 * ApplicationServer.getInstance().isOptionDefined("machinePublisher"); will
 * return you true.<br/>
 * 
 */
public class ApplicationServer implements IApplicationServer {
	// singleton

	private static ApplicationServer instance;

	/**
	 * References to System.out and System.err captured when the class initializes, so later
	 * System.setOut or System.setErr calls do not redirect this class's own messages.
	 */
	private static PrintStream System_out = System.out;
	private static PrintStream System_err = System.err;

	/**
	 * Gates the default initializer's logDetail output to the captured standard output.
	 */
	private static boolean debugServer = false;

	/**
	 * Lazily creates the single instance; synchronized so two threads calling it first cannot
	 * create two instances.
	 */
	public static synchronized ApplicationServer getInstance() {
		if (instance == null) {

			instance = new ApplicationServer();
		}
		return instance;
	}

	/**
	 * Reports false until getInstance has created the instance and setInitialized has run;
	 * ListRunnableOnceLater uses it to choose between queuing and dispatching.
	 */
	public static boolean isInitializedStatic() {
		if (instance != null) {

			return instance.initialized;
		}
		return false;
	}

	public static void setApplicationInitialized() {
		// Marks the instance initialized only when it exists, has an initializer, and has non-null
		// argument and package arrays; otherwise it prints an error and leaves the flag unchanged.
		// The arrays start empty, so only an explicit null assignment fails that part of the
		// check.
		if (instance == null || instance.applicationInitializer == null || instance.argsServer == null || instance.packagesServer == null) {
			System_err.println("in setApplicationInitialized( ), ApplicationServer is not correct initialized !");
		} else {
			instance.setInitialized();
		}
	}

	public static String[] displayClasspath() {
		String classpath = System.getProperty("java.class.path");

		// Uses the platform path separator, e.g. "a.jar:b.jar" gives two entries on Unix-like
		// systems; each entry is printed on its own line and returned.
		String[] classpathEntries = classpath.split(File.pathSeparator);

		for (int i = 0; i < classpathEntries.length; i++) {
			System_out.println(classpathEntries[i]);
		}
		return classpathEntries;
	}

	/**
	 * Raw arguments last given to setArgs; getArgs returns them only when no initializer is set,
	 * and the default initializer reads them.
	 */
	private String[] argsServer = {};

	/**
	 * Package list last given to setPackage or setPackageSilently.
	 */
	private String[] packagesServer = {};

	private boolean multiDeviceAllowed;

	/**
	 * Private so instances come only from getInstance.
	 */
	private ApplicationServer() {

	}

	public static synchronized void initApplication() {

		// Installs an initializer that forwards each query to ApplicationServeur, Trace and
		// ApplicationProperty; it goes through setApplicationInitializer, so it has no effect once
		// a final initializer is set.
		ApplicationServer.getInstance().setApplicationInitializer(new IApplicationServerInitializer() {

			public boolean isOptionDefined(String option) {
				return ApplicationServeur.isOptionDefined(option);
			}

			public Component getMainComponent() {
				return ApplicationServeur.getMainComponent();
			}

			public String[] getArgs() {
				return ApplicationServeur.getArgs();
			}

			public String getTmpDir() {
				return ApplicationServeur.getApplication().getTmpDir();
			}

			public boolean isLoadedThroughAPI() {
				return ApplicationProperty.loadedThroughAPI;
			}

			public void logDetail(String mess) {
				Trace.logDetail(mess);
			}

			public String getInstallDir() {
				// Reads installdir from this initializer's own args; Utility.getInstallDir shows a
				// dialog and exits the process when the keyword is absent.
				return Utility.getInstallDir(getArgs());
			}

		});
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Set by setInitialized and never reset by this class.
	 */
	private boolean initialized;

	/**
	 * Initializer consulted by the delegating getters; most fall back to local defaults while it
	 * is null, but getMainComponent and getInstallDir call it without that check.
	 */
	private IApplicationServerInitializer applicationInitializer;

	/**
	 * Once non-null, it locks applicationInitializer: later calls to either setter leave both
	 * fields unchanged.
	 */
	private IApplicationServerInitializer applicationInitializerFinal;

	public void setApplicationInitializer(IApplicationServerInitializer applicationInitializer) {

		// Replaces the initializer only while no final one exists, so calling initApplication or a
		// plain init after a final init does not change delegation.
		if (applicationInitializerFinal == null) {

			this.applicationInitializer = applicationInitializer;
		}
	}

	public void setApplicationInitializerFinal(IApplicationServerInitializer applicationInitializerFinal) {
		// The first non-null value wins: it sets both fields, and any later call finds
		// applicationInitializerFinal set and returns. Passing null leaves the lock open.
		if (this.applicationInitializerFinal == null) {

			this.applicationInitializer = applicationInitializerFinal;
			this.applicationInitializerFinal = applicationInitializerFinal;
		}
	}

	public IApplicationServerInitializer getApplicationInitializer() {
		return applicationInitializer;
	}

	/**
	 * Marks the server as initialized and, two seconds later, releases the
	 * runnables queued in {@link ListRunnableOnceLater}.
	 */
	protected void setInitialized() {

		// doit être unique !
		if (!initialized) {
			// Later calls find the flag set and skip scheduling another release.
			initialized = true;

			// The default Timer constructor creates a non-daemon thread that runs the task after
			// 2000 ms. During those two seconds addRunLater already sees the flag set, so new
			// runnables go straight to ThreadTools while older queued ones wait for this release.
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					System_out.println("ApplicationServer.ListRunnable.release( )");
					ListRunnableOnceLater.release();
				}
			}, 2000);
		}

	}

	public void init(String[] pack, String[] args, IApplicationServerInitializer applicationInitializer, boolean initialiserFinal,
			boolean setPackageSilently) {
		// Order matters: the initializer is stored first, then the package list, which creates the
		// ArgumentManager instance that setArgs parses into; setInitialized comes last so queued
		// runnables are released only after the arguments are stored. initialiserFinal selects the
		// locking setter, and setPackageSilently selects createInstanceNothing instead of
		// createInstance(pack).
		if (initialiserFinal) {

			setApplicationInitializerFinal(applicationInitializer);
		} else {
			setApplicationInitializer(applicationInitializer);
		}

		if (setPackageSilently) {
			setPackageSilently(pack);
		} else {
			setPackage(pack);
		}
		setArgs(args);

		setInitialized();
	}

	public void init(String[] pack, String[] args, IApplicationServerInitializer applicationInitializer) {
		// Non-final initializer and non-silent package registration.
		init(pack, args, applicationInitializer, false, false);
	}

	public static void initStatic(String[] pack, String[] args, IApplicationServerInitializer applicationInitializer) {
		getInstance().init(pack, args, applicationInitializer);
	}

	public static void initStatic(String[] pack, String[] args, IApplicationServerInitializer applicationInitializer,
			boolean initialiserFinal, boolean setPackageSilently) {

		getInstance().init(pack, args, applicationInitializer, initialiserFinal, setPackageSilently);
	}

	public static void initDefaultStatic(String[] args) {
		// Uses appInitDefault and an empty package list, so options and directories are derived
		// from args alone.
		getInstance().init(new String[0], args, appInitDefault);
	}

	boolean checkApplicationInitializer(String infoError) {
		// True when an initializer is set; each caller uses the result to choose between
		// delegating and its own fallback.
		if (applicationInitializer == null) {
			return false;
		}
		return true;
	}

	public Component getMainComponent() {
		// Delegates without the null check used by the other getters, so an initializer must be
		// set first.
		return applicationInitializer.getMainComponent();
	}

	public String[] getArgs() {
		// With an initializer, its args win even if setArgs stored different ones; getArgsServer
		// always returns the stored array.
		if (checkApplicationInitializer("force args( ) => args from server (static)")) {
			return applicationInitializer.getArgs();
		}
		return argsServer;
	}

	public String[] getArgsServer() {
		return argsServer;
	}

	public String[] getPackagesServer() {
		return packagesServer;
	}

	public String getTmpDir() {
		if (checkApplicationInitializer("force getTmpDir( ) => C:/M2M/Temp/ (?)")) {
			return applicationInitializer.getTmpDir();
		}
		// Fallback is a fixed absolute directory, passed to MFile.checkPath before it is returned.
		String path = "C:/M2M/Temp/";
		MFile.checkPath(path);
		return path;
	}

	public boolean isLoadedThroughAPI() {
		if (checkApplicationInitializer("force isLoadedThroughAPI( ) => false")) {

			return applicationInitializer.isLoadedThroughAPI();
		}
		// Without an initializer this falls back to the static ApplicationProperty flag, not to
		// false.
		return ApplicationProperty.loadedThroughAPI;
	}

	public void logDetail(String mess) {

		// Drops the message when no initializer is set.
		if (checkApplicationInitializer("force logDetail( ) => make nothing !")) {

			applicationInitializer.logDetail(mess);
		}

	}

	public String getInstallDir() {
		// Also unchecked; both initializers defined here resolve it through Utility.getInstallDir,
		// which may end the process.
		return applicationInitializer.getInstallDir();
	}

	/**
	 * @param pkg
	 */
	public void setPackage(String[] pkg) {
		// Stores the list and creates the ArgumentManager instance from it, which setArgs then
		// parses into.
		packagesServer = pkg;
		ArgumentManager.createInstance(pkg);
	}

	/**
	 * Avoid to display error message is keyword can't be checked
	 * 
	 * @param pkg
	 */
	public void setPackageSilently(String[] pkg) {
		packagesServer = pkg;
		ArgumentManager.createInstanceNothing();
	}

	/**
	 * @param args
	 */
	public void setArgs(String[] args) {
		// Stored before parsing, so getArgsServer returns it even if parse throws.
		argsServer = args;
		ArgumentManager.getInstance().parse(args);
	}

	public void setMultiDeviceAllowed(boolean multiDeviceAllowed) {
		this.multiDeviceAllowed = multiDeviceAllowed;
	}

	public boolean isMultiDeviceAllowed() {
		return multiDeviceAllowed;
	}

	/**
	 * @param opt
	 * @return
	 */
	public boolean isOptionDefined(String opt) {
		// An initializer can only turn an option on: when it answers false, the JVM system
		// property is checked next.
		if (checkApplicationInitializer("force isOptionDefined( ) => (by passed)")) {
			if (applicationInitializer.isOptionDefined(opt)) {
				return true;
			}
		}
		if (System.getProperty(opt) != null) {
			String property = System.getProperty(opt);

			// Examples: -Dfoo=1 parses to Double 1.0, non-zero, so true; -Dfoo=0 or -Dfoo=FALSE
			// gives false; -Dfoo=yes stays a String, matches neither branch, so false; -Dfoo=1x
			// throws RuntimeException.
			Object active = Utility.tryParseOptionDefined(property);
			if (active instanceof Boolean) {
				return ((Boolean) active);
			}
			if (active instanceof Double) {
				return ((Double) active) != 0;
			}
		}
		return false;
	}

	public static class Utility {

		public static boolean isOptionDefined(String[] args, String keyword) {
			// Compares only the text before the first '=', exactly and case-sensitively: "debug"
			// matches "debug" and "debug=on" but not "debugMode".
			for (String s : args) {
				String[] opt = s.split("=");
				if (opt.length > 0) {
					if (opt[0].equals(keyword)) {
						return true;
					}
				}
			}
			return false;
		}

		public static String getInstallDir(String[] arg) {
			// Needs an entry of exactly the form installdir=value: "installdir=" and
			// "installdir=a=b" both yield null, which shows a modal message and calls
			// System.exit(0), so callers never receive null from here.
			String installDir = ApplicationServer.Utility.getValueWord(arg, "installdir", "=");

			if (installDir == null) {
				JOptionPane.showMessageDialog(null, "Le mot-clef 'installdir' n'est pas présent (ou bien renseigné)");
				System.exit(0);
			}
			return installDir;
		}

		public static Object tryParseOptionDefined(String opt) {
			// Gives Boolean false for null or empty input, a Boolean for "true" or "false" in any
			// case, a Double when the first character is a digit, and otherwise the lower-cased
			// String. A digit-led value that does not parse, such as "1abc", throws
			// RuntimeException; "-1" starts with a sign, so it comes back as a String.
			if (opt == null) {
				return false;
			}
			if (opt.length() == 0) {
				return false;
			}
			opt = opt.toLowerCase();
			if (opt.equals("true")) {
				return new Boolean(true);
			}
			if (opt.equals("false")) {
				return new Boolean(false);
			}
			char first = opt.charAt(0);
			if (first >= '0' && first <= '9') {
				// on essai sous forme de nombre
				try {
					Double v = Double.parseDouble(opt);
					return v;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			return opt;
		}

		public static String[] appendKeyWord(String[] args, String newWord) {

			// Returns the same array when newWord is already present, otherwise a copy one element
			// longer with newWord last; the input array is not modified.
			for (int i = 0; i < args.length; i++) {
				if (args[i].equals(newWord))
					return args;
			}
			String[] nargs = new String[args.length + 1];
			for (int i = 0; i < args.length; i++) {
				nargs[i] = args[i];

			}
			nargs[nargs.length - 1] = newWord;

			return nargs;
		}

		public static String[] removeKeyWord(String[] args, String delWord) {
			// Counts survivors first; when nothing matches it returns the input array itself,
			// otherwise a new array without any equal element, e.g. [a, b, a] minus a gives [b].
			int len = 0;
			for (int i = 0; i < args.length; i++) {
				if (!args[i].equals(delWord))
					len++;
			}
			if (len == args.length)
				return args;
			String[] nargs = new String[len];
			int r = 0;
			for (int i = 0; i < args.length; i++) {
				if (!args[i].equals(delWord)) {
					nargs[r++] = args[i];
				}
			}
			return nargs;
		}

		public static String getValueWord(String[] args, String keyword, String egal) {
			// egal is a regular expression for String.split, so "." or "|" act as patterns. Only
			// entries that split into exactly two parts count, and the first matching key wins.
			if (egal == null) {
				egal = "=";
			}
			for (String s : args) {
				String[] opt = s.split(egal);

				if (opt.length == 2) {
					if (opt[0].equals(keyword)) {
						return opt[1];
					}
				}
			}
			return null;
		}

		/**
		 * Retourne toutes les valeurs
		 * 
		 * @param args
		 * @param keyword
		 * @return
		 */
		public static String[] getValuesWord(String[] args, String keyword) {
			// replace removes every occurrence of keyword, not only the prefix: keyword "-D" on
			// "-Dx-D" yields "x".
			List<String> col = new ArrayList<String>();
			for (String s : args) {
				if (s.startsWith(keyword)) {
					s = s.replace(keyword, "");
					col.add(s);
				}
			}
			return col.toArray(new String[col.size()]);
		}

		public static String[] getValuesWord(String[] args, String keyword, String splitter) {
			// Stops at the first entry starting with keyword, drops one leading splitter (matched
			// by replaceFirst as a regular expression) and returns StringUtil.split of the rest;
			// returns null when no entry matches.
			for (String s : args) {
				if (s.startsWith(keyword)) {
					s = s.replace(keyword, "");
					if (s.startsWith(splitter)) {

						s = s.replaceFirst(splitter, "");
					}
					String[] opt = StringUtil.split(s, splitter, 1);
					return opt;
				}
			}
			return null;
		}

		public static String[] getKeyValueWord(String[] args, String keyword) {
			// Returns the whole split array of the first matching entry, so "k=a=b" gives [k, a,
			// b], while a bare "k" does not match.
			for (String s : args) {
				String[] opt = s.split("=");

				if (opt.length > 1) {
					if (opt[0].equals(keyword)) {
						return opt;
					}
				}
			}
			return null;
		}

		public static boolean getKeyWordStarting(String[] args, String keyword) {
			for (String s : args) {
				// Prefix test only, so "dbg" matches "dbgLevel=3".
				if (s.startsWith(keyword))
					return true;
			}
			return false;
		}

		public static boolean getKeyWord(String[] args, String keyword) {
			// Same test as isOptionDefined.
			for (String s : args) {
				String[] opt = s.split("=");
				if (opt.length > 0) {
					if (opt[0].equals(keyword)) {
						return true;
					}
				}
			}
			return false;
		}

		public static boolean getKeyWordLowerCase(String[] args, String keyword) {
			// Case-insensitive variant: "Debug=1" matches keyword "DEBUG".
			for (String s : args) {
				String[] opt = s.split("=");
				if (opt.length > 0) {
					if (opt[0].toLowerCase().equals(keyword.toLowerCase())) {
						return true;
					}
				}
			}
			return false;
		}

		public static Window getMainWindows(Component comp) {
			// Returns comp itself when it is a Frame or a JDialog, otherwise null, including for a
			// null comp.
			Window win = null;
			Window[] wins = Window.getWindows();

			// trouver la fenêtre parent
			if (comp != null) {
				// on commence par la frame graphique principale de
				// l'application
				if (comp instanceof Frame) {
					Frame f = (Frame) comp;
					win = f;
				}
				// puis seulement ensuite les dialogues transients
				else if (comp instanceof JDialog) {
					JDialog f = (JDialog) comp;
					win = f;
				}

				else {
					win = null;
				}
			} else {
				win = null;
			}
			return win;

		}

		public static void print(Color color, String txt) {
			// A null color throws NullPointerException before anything is printed; txt goes to
			// System.err without a newline.
			int r = color.getRed();
			int b = color.getBlue();
			int g = color.getGreen();

			System.err.print(txt);

		}

		public static void setLookAndFeelAwtM2k() {

			// Runs through ThreadTools.tryRunAndWait; any failure is swallowed and the current
			// look and feel stays.
			ThreadTools.tryRunAndWait(new Runnable() {

				public void run() {
					try {

						// Set the system look and feel
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (Exception e) {
					}

				}
			});

		}

	}

	/**
	 * Fallback initializer for initDefaultStatic: it answers from the stored argument array and
	 * caches the temp directory and a placeholder frame on first use.
	 */
	static IApplicationServerInitializer appInitDefault = new IApplicationServerInitializer() {

		public void logDetail(String mess) {
			if (debugServer) {
				System_out.println(mess);
			}
		}

		public boolean isOptionDefined(String option) {
			return ApplicationServer.Utility.isOptionDefined(ApplicationServer.getInstance().getArgsServer(), option);
		}

		public boolean isLoadedThroughAPI() {
			return false;
		}

		public String getInstallDir() {
			return ApplicationServer.Utility.getInstallDir(ApplicationServer.getInstance().getArgsServer());

		}

		private String pathTmp;

		public synchronized String getTmpDir() {
			// Computed once under the lock: the installdir value plus "/tmp/", normalized and
			// checked. The fixed directory applies only if getInstallDir returns null.
			if (pathTmp == null) {
				pathTmp = ApplicationServer.Utility.getInstallDir(ApplicationServer.getInstance().getArgsServer());

				if (pathTmp == null) {
					pathTmp = "c:/M2M/";
				}
				pathTmp = MFile.pathNormalized(pathTmp + "/tmp/");
				MFile.checkPath(pathTmp);
			}
			return pathTmp;
		}

		private Component mainComponent;

		public synchronized Component getMainComponent() {
			// Creates and shows a small placeholder Frame on the first call and returns that same
			// frame afterwards; synchronized so concurrent first calls create one frame.
			if (mainComponent == null) {

				Frame mainFrame = new Frame();
				mainFrame.setBounds(100, 100, 300, 100);
				mainFrame.setResizable(true);
				mainFrame.setName("Application ?");
				mainFrame.setTitle("Application ?");
				mainFrame.setExtendedState(Frame.NORMAL);
				mainFrame.setVisible(true);
				mainComponent = mainFrame;

			}
			return mainComponent;
		}

		public String[] getArgs() {
			return ApplicationServer.getInstance().getArgsServer();
		}

	};

	/**
	 * Base for jobs driven by ListRunnableMultiTime: the scheduler reads nextTimeToRun and
	 * counterToRun directly, removes the job once isRunning returns false, and runs it on its
	 * interval or when the counter is above zero.
	 */
	public abstract static class RunnableProcessus implements Runnable {

		/**
		 * Absolute time in milliseconds of the next scheduled run; its initial 0 makes the first
		 * check fire at once.
		 */
		protected long nextTimeToRun;
		/**
		 * Incremente si on veux un lancement forcé
		 */
		protected AtomicInteger counterToRun = new AtomicInteger(0);

		abstract public String getName();

		abstract public long getIntervalRunningMilliseconde();

		abstract public boolean isRunning();

		/**
		 * Requests a run at the next scheduler pass regardless of the interval; several increments
		 * before that pass still give one run, because the counter is reset to 0.
		 */
		public void incrementCounterToTrun() {
			counterToRun.incrementAndGet();
		}

	}

	public static class ListRunnableMultiTime {

		private static MListSynchronized<RunnableProcessus> listRun;

		static {
			// Loading the class starts one daemon scheduler thread; it waits 10 s, then scans the
			// list every 200 ms.
			listRun = new MListSynchronized<RunnableProcessus>(RunnableProcessus.class);
			Thread th = new Thread(new Runnable() {

				public void run() {
					// attendre
					ThreadTools.sleepUnmonitored(10000);
					while (true) {
						// Works on a snapshot array so jobs can be added or removed while the loop
						// iterates.
						RunnableProcessus[] list = listRun.getArray();

						long time = System.currentTimeMillis();
						for (RunnableProcessus process : list) {
							if (!process.isRunning()) {
								listRun.remove(process);
							} else {
								boolean go = false;
								long intervalTime = process.getIntervalRunningMilliseconde();
								// Missed ticks are skipped, not replayed: with interval 1000 and
								// nextTimeToRun 6000, a pass at 8000 runs once and sets 9000
								// instead of 7000. A non-positive interval leaves only the counter
								// as a trigger.
								if (intervalTime > 0) {
									go = (time > process.nextTimeToRun);
									if (go) {
										process.nextTimeToRun += intervalTime;
										if (time > process.nextTimeToRun) {
											process.nextTimeToRun = time + intervalTime;
										}
									}
								}
								if (process.counterToRun.get() > 0) {
									go = true;
								}
								if (go) {
									// Cleared before the run, so a request made during run
									// triggers another pass.
									process.counterToRun.set(0);
									// Only RuntimeException is caught; the job stays in the list
									// and the loop continues.
									try {
										process.run();
									} catch (RuntimeException e) {
										e.printStackTrace(System_err);
									}
								}

							}

						}
						ThreadTools.sleepUnmonitored(200);

					}
				}
			});
			th.setName("ApplicationServer:ListRunnable");
			th.setDaemon(true);
			th.start();
		}


		public static void addRunMultiple(RunnableProcessus e) {

			// Adding a job loads the class and starts the scheduler thread if not already running.
			listRun.add(e);
		}

	}

	public static class ListRunnableOnceLater {

		/**
		 * A Stack, so release pops in reverse order: the last runnable added is handed to
		 * ThreadTools first.
		 */
		final static Stack<Runnable> fifoRunnable = new Stack<Runnable>();

		public static void addRunLater(Runnable r) {
			// Once the flag is set, runnables go straight to ThreadTools.tryRunLater, possibly
			// before the queued ones are released.
			if (isInitializedStatic()) {
				ThreadTools.tryRunLater(r);
			} else {
				synchronized (fifoRunnable) {
					fifoRunnable.push(r);
				}
			}
		}

		protected static void release() {

			// Drains the whole stack while holding its lock, so concurrent pushes wait until the
			// drain ends.
			synchronized (fifoRunnable) {
				while (fifoRunnable.size() > 0) {
					ThreadTools.tryRunLater(fifoRunnable.pop());
				}

			}
		}

	}


}
