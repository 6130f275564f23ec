/*
 * Keeps a registry of named debug monitors and records timed start, stop, info, warning, error and
 * exception events into each monitor's queue and console. Recording is switched on once, from the
 * launch options "monitorDebug" or "versionCndV7". When it is off, every lookup returns the global
 * monitor and every event helper returns a shared placeholder event. Registry changes run through
 * ThreadTools.tryRunAndWait, while readers scan a snapshot array that is rebuilt after each
 * addition. Each recorded event goes to the global monitor's queue and then to its own, and may
 * ask for the console to be shown on the Swing thread.
 */
package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.java.lang.MSystem;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.CacheString;
import fr.m2m.lib.tools.HashTools;
import fr.m2m.lib.tools.RunnableWithResult;
import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent.MonitorAction;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * One monitor: a named queue of events with an optional console, a per-monitor enable switch, a
 * Start-color cycle and an object-to-name reference table.
 */
public class MonitorDebug
{
	/**
	 * Lazy handle on a monitor name, resolved through getInstanceMonitor on the first get() and
	 * reused after that.
	 */
	public static class MonitorDebugStatic
	{
		final String name;
		MonitorDebug debug;

		public MonitorDebugStatic( final String name )
		{
			this.name = name;
		}

		public MonitorDebug get()
		{
			// Not synchronized, so concurrent first calls may each resolve the name; both go
			// through getInstanceMonitor.
			if ( debug == null )
			{
				debug = MonitorDebug.getInstanceMonitor( name );
			}
			return debug;
		}

		/**
		 * Only wraps the name; no monitor is looked up or built until get() is called.
		 */
		public static MonitorDebugStatic getInstanceMonitor( final String name )
		{
			return new MonitorDebugStatic( name );
		}
	}

	// ---------------------------------------------------------
	// Gestion des monitors defini comme une liste (name, fifo)
	private static boolean makeTest = true;
	/**
	 * Incremented each time getEnableAll actually reads the launch options.
	 */
	private static int countInit = 0;
	/**
	 * Origin for event times: ev.time is nanoseconds since this class was initialized.
	 */
	private static final long timeStartGlobal = System.nanoTime();
	/**
	 * Id counter shared by every monitor; each recorded event takes the next value as idGlobal.
	 */
	private static int counterIdGlobal = 0;

	/**
	 * monitorGlobal and monitorSingleton are created together on the first createInstanceMonitor
	 * call and are the first two registry entries.
	 */
	private static MonitorDebug monitorGlobal = null;
	private static MonitorDebug monitorSingleton = null;

	/**
	 * Array copy of listMonitor, null until first built and rebuilt after every addition, so
	 * readers can iterate it without a lock.
	 */
	private static MonitorDebug[] listMonitorCache = null;
	/**
	 * Thread names pass through this cache before being stored on events.
	 */
	private static final CacheString listString = new CacheString();
	/**
	 * Master registry, changed only inside runnables run by ThreadTools.tryRunAndWait.
	 */
	private static final ArrayList<MonitorDebug> listMonitor = new ArrayList<MonitorDebug>();

	// ---------------------------------------------------------
	// Acces statics
	public static void init()
	{
		// Reads the options first so enableGlobal is valid; makeTest then makes only the first
		// enabled call schedule showCheck.
		MonitorDebug.getEnableAll();
		if ( enableGlobal && makeTest )
		{
			makeTest = false;
			ApplicationServer.ListRunnableOnceLater.addRunLater( new Runnable()
			{
				public void run()
				{
					showCheck();
				}
			} );
		}
	}

	public static void initForced()
	{
		// Clearing the flag makes getEnableAll re-read the options; unlike init, nothing is
		// scheduled.
		enableAllChecked = false;
		MonitorDebug.getEnableAll();
	}

	/**
	 * Indique si le systeme de debugging/monitoring est globalement active <br>
	 * les options "monitorDebug" et "versionCndV7" permettent cette activation<br>
	 */
	private static boolean enableGlobal = false;
	/**
	 * Set only after the three values below, so a caller that later takes the lock sees them
	 * already assigned.
	 */
	private static boolean enableAllChecked = false;
	public static boolean enableKeyMonitorDebug = false;
	public static boolean enableKeyVersionCndV7 = false;
	/**
	 * Double-checked under the class lock: the options are read once and later calls return the
	 * cached result without locking. Example: only "versionCndV7" defined gives
	 * enableKeyMonitorDebug false, enableKeyVersionCndV7 true, enableGlobal true.
	 */
	public static boolean getEnableAll()
	{
		if ( ! enableAllChecked )
		{
			synchronized( MonitorDebug.class ){
				if ( ! enableAllChecked )
				{
					countInit++;
					//--------------------------------------------------------------------------------------------------------
					// Chargement des options de lancement
					enableKeyMonitorDebug = ApplicationServer.getInstance().isOptionDefined( "monitorDebug" );
					enableKeyVersionCndV7 = ApplicationServer.getInstance().isOptionDefined( "versionCndV7" );
					enableGlobal = enableKeyMonitorDebug || enableKeyVersionCndV7;

					enableAllChecked = true;
				}
			}
		}
		return enableGlobal;
	}

	/**
	 * Fast path returns the current snapshot; when none exists it is built inside tryRunAndWait
	 * and handed back through set().
	 */
	private static MonitorDebug[] getListMonitor()
	{
		MonitorDebug[] cache = listMonitorCache;
		if ( cache == null )
		{
			// Re-checked inside the runnable because another caller may have built the snapshot in
			// the meantime.
			cache = ThreadTools.tryRunAndWait( new RunnableWithResult<MonitorDebug[]>()
			{
				public void run()
				{
					if ( listMonitorCache == null ) listMonitorCache = listMonitor.toArray( new MonitorDebug[listMonitor.size()] );
					set( listMonitorCache );
				}
			} );
		}
		return cache;
	}

	/**
	 * Either path yields the "[Default]" monitor, since createInstanceMonitor(null) creates it
	 * (and the global one) on first use.
	 */
	private static MonitorDebug getMonitorSingleton()
	{
		MonitorDebug debug = null;
		if ( monitorSingleton != null )
		{
			debug = monitorSingleton;
		}
		else
		{
			debug = createInstanceMonitor( null );
		}

		return debug;
	}

	/**
	 * createInstanceMonitor maps "[Global]" straight to monitorGlobal, creating both fixed
	 * monitors if needed.
	 */
	private static MonitorDebug getMonitorGlobal()
	{
		MonitorDebug debug = null;
		if ( monitorGlobal != null )
		{
			debug = monitorGlobal;
		}
		else
		{
			debug = createInstanceMonitor( "[Global]" );
		}

		return debug;
	}

	/**
	 * Gives the "[Default]" monitor when recording is on and the global monitor when it is off.
	 */
	public static MonitorDebug getDefault()
	{
		return MonitorDebug.getInstanceMonitor( null );
	}

	/**
	 * Runs inside tryRunAndWait. It first makes sure "[Default]" and "[Global]" exist, then maps
	 * null and "[Global]" to them. Otherwise it searches the registry by name and creates and
	 * registers a new monitor only when none matches. The snapshot is rebuilt whenever anything
	 * was added.
	 */
	private static MonitorDebug createInstanceMonitor( final String reference )
	{
		return ThreadTools.tryRunAndWait( new RunnableWithResult<MonitorDebug>()
		{
			public void run()
			{
				//----------------------------------------------------------------------------------------------
				// [A optimiser !!!] Reecrire avec sync uniquement durant cette phase (pour MonitorGlobal  et Singleton)
				boolean makeCache = false;
				MonitorDebug cmd = null;
				try
				{
					//----------------------------------------------------------------------------------------------
					// Singleton et  Global monitor toujours banalise et prioritaire
					if ( monitorSingleton == null )
					{
						makeCache = true;
						monitorSingleton = new MonitorDebug( "[Default]" );
						listMonitor.add( monitorSingleton );
					}
					if ( monitorGlobal == null )
					{
						makeCache = true;
						monitorGlobal = new MonitorDebug( "[Global]" );
						listMonitor.add( monitorGlobal );
					}

					//----------------------------------------------------------------------------------------------
					// Alias directs
					if ( reference == null ) cmd = monitorSingleton;
					else if ( reference.equals( "[Global]" ) ) cmd = monitorGlobal;

					//----------------------------------------------------------------------------------------------
					// Recherche 
					if ( cmd == null )
					{
						// Linear search catches a monitor that another caller created after the
						// lock-free snapshot scan in getInstanceMonitor missed it; a name equal to
						// "[Default]" matches the singleton.
						for ( MonitorDebug md : listMonitor )
						{
							if ( md.nameId.equals( reference ) )
							{
								cmd = md;
								break;
							}
						}
					}
					//----------------------------------------------------------------------------------------------
					// Creation finale si null
					if ( cmd == null )
					{
						MSystem.outDev.println( "create monitorDebug : " + reference );
						makeCache = true;
						cmd = new MonitorDebug( reference );
						listMonitor.add( cmd );
					}
					// Rebuilt here, too, when no snapshot exists yet, so getListMonitor's fast
					// path sees it.
					if ( makeCache || listMonitorCache == null ) listMonitorCache = listMonitor.toArray( new MonitorDebug[listMonitor.size()] );
				}
				catch ( Exception e )
				{
					e.printStackTrace( System.err );
					// Printed to stderr and rethrown, so set(cmd) is skipped for the failed call.
					throw e;
				}
				set( cmd );
			}
		} );
	}

	/**
	 * Off: every name resolves to the global monitor. On: null gives "[Default]", a known name is
	 * found in the snapshot, and an unknown one is created. Example: the first call with "net"
	 * creates and registers "net"; the second call finds it in the snapshot.
	 */
	public static MonitorDebug getInstanceMonitor( final String reference )
	{
		// Refreshed from the cached check so the constructor and event helpers see the current
		// switch.
		enableGlobal = getEnableAll();
		if ( ! enableGlobal )
		{
			return getMonitorGlobal();
		}
		else
		{
			if ( reference == null ) return getMonitorSingleton();

			//------------------------------------------------------------------
			// Optimisation svt ce cas pendant le lancement avec concurrency
			MonitorDebug[] cache = getListMonitor();
			// A miss here is not final: createInstanceMonitor searches the master list again
			// before creating, so a name is not registered twice.
			for ( MonitorDebug md : cache )
			{
				if ( md.nameId.equals( reference ) ) return md;
			}

			//------------------------------------------------------------------
			// Creation
			return createInstanceMonitor( reference );
		}
	}

	/**
	 * Returns the shared snapshot array itself.
	 */
	public static MonitorDebug[] getInstances()
	{
		MonitorDebug[] listBase = getListMonitor();
		return listBase;
	}

	/**
	 * Keeps monitors whose name contains filter, e.g. "Glob" matches "[Global]"; the result is a
	 * new array.
	 */
	public static MonitorDebug[] getInstances( String filter )
	{
		MonitorDebug[] listBase = getInstances();
		List<MonitorDebug> list = new ArrayList<MonitorDebug>();
		// Solution brutale a optimiser
		for ( MonitorDebug m : listBase )
		{
			if ( m.nameId.indexOf( filter ) != - 1 ) list.add( m );
		}
		return list.toArray( new MonitorDebug[list.size()] );
	}


	// ---------------------------------------------------------
	// Tests

	public static void showCheck()
	{
		// Only runs when recording is on. invokeLater keeps order, so the test events are recorded
		// on the default monitor before the consoles control starts showing.
		if ( ! enableGlobal ) return;

		try
		{
			Runnable goMenu = new Runnable()
			{
				public void run()
				{
				}
			};
			Runnable goTest = new Runnable()
			{
				public void run()
				{
					// Fixed sequence covering both ways of linking to a start: startBy on an
					// existing event, and passing the start to Stop.
					final MonitorDebug debug = MonitorDebug.getDefault();
					debug.Info( "test0" );
					final MonitorDebugEvent start = debug.Start( "test start" );
					debug.Info( "test1" );
					debug.Info( "test2" );
					final MonitorDebugEvent event = debug.Info( "test3 (with start)" );
					event.startBy( start );
					debug.Info( "test4" );
					final MonitorDebugEvent stop = debug.Stop( null, "test5" );
					stop.startBy( start );
					debug.Stop( start, "test6" );
				}
			};
			Runnable goDebug = new Runnable()
			{
				public void run()
				{
					MonitorDebugConsolesControl.getInstance().startShow();
				}
			};

			SwingUtilities.invokeLater( goTest );
			SwingUtilities.invokeLater( goMenu );
			SwingUtilities.invokeLater( goDebug );
		}
		catch ( Exception e )
		{
			MonitorException.inspectInterne( e );
		}
	}

	private static String monitorDebugPath = null;
	private static boolean monitorDebugPathSet = false;
	private static final Object monitorDebugPathSyncObject = new Object();

	/**
	 * Computed once under its own lock. The value is the last argument starting with
	 * "monitorDebugPath=" (case ignored), followed by "\logs_" and the current time formatted
	 * yyyy-MM-dd_HH-mm-ss-SSS. Any missing folders on that path are created. Without the argument
	 * the result stays null and log files get no preferred name.
	 */
	private static String getMonitorDebugPath()
	{
		if ( ! monitorDebugPathSet )
		{
			synchronized( monitorDebugPathSyncObject )
			{
				if ( ! monitorDebugPathSet )
				{
					String fifoLogPathOptionName = "monitorDebugPath=";
					for ( String arg : ApplicationServer.getInstance().getArgsServer() )
					{
						// Only the prefix match ignores case; the path keeps its own case, e.g.
						// "MONITORDEBUGPATH=D:\x" yields "D:\x".
						if ( arg.toLowerCase().startsWith( fifoLogPathOptionName.toLowerCase() ) ) monitorDebugPath = arg.substring( fifoLogPathOptionName.length() );
					}
					if ( monitorDebugPath != null )
					{
						SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd_HH-mm-ss-SSS" );
						monitorDebugPath += "\\logs_" + dateFormat.format( new Date() );
						File monitorDebugFolder = new File( monitorDebugPath );

						//------------------------------------------------------------------------
						// verification de disponibilite de l'arbre de fichiers
						ArrayList<File> toCreate = new ArrayList<File>();
						// Collects each missing folder from the leaf up to the first one that
						// exists.
						while ( monitorDebugFolder != null && ! monitorDebugFolder.exists() )
						{
							toCreate.add( monitorDebugFolder );
							monitorDebugFolder = monitorDebugFolder.getParentFile();
						}

						// ------------------------------------------------------------------
						// creation des dossiers manquants, du parent vers l'enfant
						int createCounter = toCreate.size() - 1;
						while ( createCounter >= 0 )
						{
							toCreate.get( createCounter ).mkdir();
							createCounter--;
						}

					}
					// Set even when no argument matched, so a null result is cached and the
					// arguments are not scanned again.
					monitorDebugPathSet = true;
				}
			}
		}

		return monitorDebugPath;
	}

	// ---------------------------------------------------------
	// Donnees des instance (monitorDebug)
	public boolean enableLocal = true;

	/**
	 * Next local id; equals the number of events this monitor has accepted.
	 */
	private int counterIdLocalId = 0;

	/**
	 * Stays null for monitors built while recording was off.
	 */
	private MonitorDebugFifo fifoId = null;
	private String nameId = "?";

	/**
	 * Built on the first getConsole call.
	 */
	protected MonitorDebugConsole console = null;

	// ---------------------------------------------------------
	// Constructeur

	private final HashTools<Object, MonitorDebugEvent> tableReferenceId = new HashTools<Object, MonitorDebugEvent>();

	/**
	 * When recording is off it returns at once, leaving name "?", no queue and no registration
	 * with the consoles control. Otherwise it builds the preferred file name as log path + "\log "
	 * + ref, the color list, a 1000-line queue with ".rtf" extension, and registers the monitor.
	 */
	private MonitorDebug( String ref )
	{
		if ( ! enableGlobal ) return;
		//----------------------------------------------------------------------------------
		// Creation de l'environnement et initalisation de celui ci
		String fifoPreferredFileNameNoExt = null;
		String fifoLogPath = MonitorDebug.getMonitorDebugPath();
		// Without a log path the queue gets a null preferred file name.
		if ( fifoLogPath != null ) fifoPreferredFileNameNoExt = MFile.fileNormalized( fifoLogPath + "\\log " + ref );

		//----------------------------------------------------------------------------------
		// Table de couleurs standard
		initColor();
		// Foreground colors first, then background: entry i is pair i's foreground and entry i + 8
		// its background.
		Color[] allColors = new Color[tableForgColor.length + tableBackColor.length];
		for ( int allColorIndex = 0; allColorIndex < tableForgColor.length; allColorIndex++ )
		{
			allColors[allColorIndex] = tableForgColor[allColorIndex];
		}
		for ( int allColorIndex = 0; allColorIndex < tableBackColor.length; allColorIndex++ )
		{
			allColors[allColorIndex + tableForgColor.length] = tableBackColor[allColorIndex];
		}

		//----------------------------------------------------------------------------------
		// Creation de la fifo + register auprès du controleur
		int lines = 1000;
		this.nameId = ref;
		this.fifoId = new MonitorDebugFifo( lines, fifoPreferredFileNameNoExt, ".rtf", allColors );
		MonitorDebugConsolesControl.getInstance().reccordMonitor( this );
	}

	public String getName()
	{
		return nameId;
	}

	public MonitorDebug setEnable( final boolean enable )
	{
		this.enableLocal = enable;
		return this;
	}

	/**
	 * Built from the monitor's name and queue; showConsole calls it both before posting and on the
	 * Swing thread.
	 */
	public MonitorDebugConsole getConsole()
	{
		if ( console == null )
		{
			this.console = new MonitorDebugConsole( nameId + " (console)", this.nameId, this.fifoId );
		}
		return console;
	}

	// ---------------------------------------------------------
	// Methodes internes

	private void initColor()
	{
		//----------------------------------------------------------------------------------
		// Table de couleurs standard
		tableForgColor = new Color[8];
		tableBackColor = new Color[8];
		tableForgColor[0] = Color.yellow;
		tableBackColor[0] = Color.black;

		tableForgColor[1] = Color.black;
		tableBackColor[1] = Color.green;

		tableForgColor[2] = Color.black;
		tableBackColor[2] = Color.cyan;

		tableForgColor[3] = Color.black;
		tableBackColor[3] = Color.magenta;

		tableForgColor[4] = Color.white;
		tableBackColor[4] = Color.darkGray;

		tableForgColor[5] = Color.black;
		tableBackColor[5] = Color.orange;

		tableForgColor[6] = Color.black;
		tableBackColor[6] = Color.pink;

		tableForgColor[7] = Color.black;
		tableBackColor[7] = Color.gray;
	}

	/**
	 * Incremented once per recorded Start event and taken modulo the table length.
	 */
	private int indexColor = 0;
	private Color[] tableForgColor = null;
	private Color[] tableBackColor = null;

	/**
	 * True while a show request is queued on the Swing thread; it stops further requests from
	 * queuing another one.
	 */
	volatile boolean actionRunning = false;
	/**
	 * 1 asks for the icon form, 0 for the full console.
	 */
	volatile int lastExtendWanted = - 1; // -1 si rien n'a ete fait

	/**
	 * Returns if the console is already visible. The wanted form comes from the console mode:
	 * IconOnEvent gives the icon, anything else the full console. Only the first caller posts a
	 * runnable; later callers just update lastExtendWanted, which the pending runnable reads when
	 * it runs.
	 */
	private void showConsole()
	{
		if ( getConsole().isVisible() ) return;

		if ( MonitorObservatorLibM2m.statusWindow.getEnum() == MonitorObservatorLibM2m.EnumConsoleMode.IconOnEvent )
		{
			lastExtendWanted = 1;
		}
		else
			lastExtendWanted = 0;

		synchronized( this )
		{
			if ( actionRunning ) return;
			actionRunning = true;

			SwingUtilities.invokeLater( new Runnable()
			{
				public void run()
				{
					if ( ! getConsole().isVisible() )
					{
						switch ( lastExtendWanted )
						{
							case 0:
								getConsole().show();
							break;
							case 1:
								getConsole().showIcon();
							break;
						}
					}
					// Cleared only after the show step, so the next event can post a new request.
					actionRunning = false;
				}
			} );
		}
	}

	// ---------------------------------------------------------
	// Methodes de reference (donne les noms associes aux adresses)

	public void addReference( final Object obj, final String name, final String help, final int index, final boolean monitorEnable, final Object parent )
	{
		// Off unless both the global and local switches are on.
		if ( ! ( enableLocal & enableGlobal ) ) return;
		// Also needs MonitorObservatorLibM2m.enableMemoReference.
		if ( ! MonitorObservatorLibM2m.enableMemoReference.get() ) return;

		// Stores the name, help, index and monitoring flag for obj as an event in
		// tableReferenceId. obj must not be null since its toString is used. Example: name null,
		// help "sock", parent p gives name "?" and help "sock [obj] from [p]".
		MonitorDebugEvent ev = new MonitorDebugEvent( this );

		String name2 = name;
		String help2 = help;
		if ( name2 == null ) name2 = "?";
		if ( help == null ) help2 = "";
		help2 += " [" + obj.toString() + "]";
		if ( parent != null ) help2 += " from [" + parent.toString() + "]";

		ev.objUsedName = name2;
		ev.objUsedHelp = help2;
		ev.objUsedIndex = index;
		ev.objUsedMonitoring = monitorEnable;

		boolean ok = false;
		int size1 = tableReferenceId.size();
		synchronized( this )
		{
			try
			{
				tableReferenceId.put( obj, ev );
				ok = tableReferenceId.get( obj ) == ev;
			}
			catch ( Exception e )
			{
				MonitorException.inspectInterne( e );
			}
		}
		int size2 = tableReferenceId.size();
		if ( size1 == size2 ) ok = false;
	}

	public MonitorDebugEvent getReference( Object objUsed )
	{
		// Null when recording is off or objUsed is null; otherwise looked up under this monitor's
		// lock.
		if ( ! ( enableLocal & enableGlobal ) ) return null;

		MonitorDebugEvent ref = null;
		tableReferenceId.size();

		if ( objUsed != null )
		{
			synchronized( this )
			{
				try
				{
					ref = tableReferenceId.get( objUsed );
				}
				catch ( Exception e )
				{
					MonitorException.inspectInterne( e );
				}
			}
		}

		return ref;
	}

	// ---------------------------------------------------------
	// Ajout d'un evenement dans le monitorDebug

	protected boolean isWanted( MonitorDebugEvent ev )
	{
		// Events whose objUsedMonitoring flag is false are handed back by add without ids and
		// without being queued.
		if ( ! ev.objUsedMonitoring ) return false;

		return true;
	}

	// ---------------------------------------------------------
	// Effacement du fifo
	public void clear()
	{
		// No-op when recording is off, which also keeps it away from the null queue of a disabled
		// monitor.
		if ( ! ( enableLocal & enableGlobal ) ) return;

		fifoId.clear();
	}

	public int getCounterEvent()
	{
		return counterIdLocalId;
	}

	/**
	 * Under the lock it assigns local and global ids and a color pair for Start events. Outside
	 * the lock it adds thread name, monitor name, time and two caller frames. The event then goes
	 * to the global monitor's queue and this monitor's queue, and the console may be shown.
	 */
	protected MonitorDebugEvent add( MonitorDebugEvent ev, int indexStack )
	{
		if ( ! isWanted( ev ) ) return ev;

		int idxColor = - 1;
		synchronized( this )
		{
			ev.idLocal = counterIdLocalId++;
			ev.idGlobal = counterIdGlobal++;
			if ( tableForgColor != null )
				if ( ev.action == MonitorAction.Start )
				{
					// Example: the third Start gets index 2, black on cyan; the ninth gets 8 % 8 =
					// 0, yellow on black.
					idxColor = indexColor++ % tableForgColor.length;
				}
		}

		String t = Thread.currentThread().getName();
		ev.thread = listString.get( t );

		ev.debug = nameId;
		ev.time = System.nanoTime() - timeStartGlobal;
		// couleurs de depart
		if ( idxColor != - 1 )
		{
			ev.colorForgStart = tableForgColor[idxColor];
			ev.colorBackStart = tableBackColor[idxColor];
		}
		// With the usual frame layout, 0 is getStackTrace, 1 add, 2 create and 3 the public
		// helper, so +4 reaches the helper's caller. call2 is one frame further, and indexStack
		// lets wrappers skip their own frames.
		StackTraceElement[] s = Thread.currentThread().getStackTrace();
		if ( s != null )
		{
			indexStack += 4;
			if ( s.length > indexStack )
			{
				ev.call1 = "";
				ev.call1 += s[indexStack].getMethodName();
				ev.call1 += "( " + String.valueOf( s[indexStack].getLineNumber() ) + " )";
			}
			indexStack++;
			if ( s.length > indexStack )
			{
				ev.call2 = "";
				ev.call2 += s[indexStack].getMethodName();
				ev.call2 += "( " + String.valueOf( s[indexStack].getLineNumber() ) + " )";
			}
		}


		//-----------------------------------------------------------------
		boolean show = false;
		// Every accepted event from any monitor also lands in the global monitor's queue.
		if ( monitorGlobal != null )
			if ( monitorGlobal.fifoId != null ) monitorGlobal.fifoId.add( ev );

		if ( fifoId != null )
			if ( fifoId.add( ev ) == 1 ) if ( MonitorObservatorLibM2m.statusWindow.getEnum() != MonitorObservatorLibM2m.EnumConsoleMode.Nothing ) show = true;

		// A show is requested for every accepted event unless the console mode is Nothing.
		if ( MonitorObservatorLibM2m.statusWindow.getEnum() != MonitorObservatorLibM2m.EnumConsoleMode.Nothing ) show = true;

		if ( show ) showConsole();

		return ev;
	}


	// ---------------------------------------------------------
	// Facilites pour les evenements
	private static MonitorDebugEvent orderFreeStaticIdz = new MonitorDebugEvent( null );
	/**
	 * Shared placeholders returned while recording is off, so the helpers never return null.
	 */
	private static MonitorDebugEventInterval interFreeStaticIdz = new MonitorDebugEventInterval( null );

	protected static MonitorDebugEvent freeEvent()
	{
		return orderFreeStaticIdz;
	}

	protected static MonitorDebugEventInterval freeEventInterval()
	{
		return interFreeStaticIdz;
	}

	/**
	 * Checks the global switch, the monitor and its local switch, then passes a new event through
	 * add, which may still drop it through isWanted.
	 */
	private static MonitorDebugEvent create( MonitorDebug monitor, MonitorAction act, String txt, MonitorDebugEvent refStart, int indexStack )
	{
		if ( ! enableGlobal ) return freeEvent();
		if ( monitor == null ) return freeEvent();
		if ( ! monitor.enableLocal ) return freeEvent();
		MonitorDebugEvent ev = new MonitorDebugEvent( monitor, act, txt, refStart );
		return monitor.add( ev, indexStack );
	}
	/**
	 * Same as the text variant, with the value written in decimal as the text.
	 */
	private static MonitorDebugEvent create( MonitorDebug monitor, MonitorAction act, int value, MonitorDebugEvent refStart, int indexStack )
	{
		if ( ! enableGlobal ) return freeEvent();
		if ( monitor == null ) return freeEvent();
		if ( ! monitor.enableLocal ) return freeEvent();
		MonitorDebugEvent ev = new MonitorDebugEvent( monitor, act, String.valueOf( value ), refStart );
		return monitor.add( ev, indexStack );
	}


	/**
	 * The interval event is built but not passed through add, so it gets no ids, time or queue
	 * entry here.
	 */
	private static MonitorDebugEventInterval createInterval( MonitorDebug monitor, MonitorAction act, String txt, MonitorDebugEvent refStart, int indexStack )
	{
		if ( ! enableGlobal ) return freeEventInterval();
		if ( monitor == null ) return freeEventInterval();
		if ( ! monitor.enableLocal ) return freeEventInterval();
		MonitorDebugEventInterval ev = new MonitorDebugEventInterval( monitor, act, txt, refStart );
		return ev;
	}

	// Static
	public static MonitorDebugEvent Start( MonitorDebug monitor )
	{
		return create( monitor, MonitorAction.Start, null, null, 0 );
	}

	public static MonitorDebugEvent Start( MonitorDebug monitor, String txt )
	{
		return create( monitor, MonitorAction.Start, txt, null, 0 );
	}

	// External
	public MonitorDebugEvent Start()
	{
		return create( this, MonitorAction.Start, null, null, 0 );
	}

	public MonitorDebugEvent Start( String txt )
	{
		return create( this, MonitorAction.Start, txt, null, 0 );
	}


	public static MonitorDebugEvent Error( MonitorDebug monitor )
	{
		return create( monitor, MonitorAction.Error, null, null, 0 );
	}

	public static MonitorDebugEvent Error( MonitorDebug monitor, String txt )
	{
		return create( monitor, MonitorAction.Error, txt, null, 0 );
	}

	// External
	public MonitorDebugEvent Error()
	{
		return create( this, MonitorAction.Error, null, null, 0 );
	}

	public MonitorDebugEvent Error( String txt )
	{
		return create( this, MonitorAction.Error, txt, null, 0 );
	}

	public static MonitorDebugEvent Warning( MonitorDebug monitor )
	{
		return create( monitor, MonitorAction.Warning, null, null, 0 );
	}

	public static MonitorDebugEvent Warning( MonitorDebug monitor, String txt )
	{
		return create( monitor, MonitorAction.Warning, txt, null, 0 );
	}

	// External
	public MonitorDebugEvent Warning()
	{
		return create( this, MonitorAction.Warning, null, null, 0 );
	}

	public MonitorDebugEvent Warning( String txt )
	{
		return create( this, MonitorAction.Warning, txt, null, 0 );
	}

	public static MonitorDebugEvent Info( MonitorDebug monitor )
	{
		return create( monitor, MonitorAction.Normal, null, null, 0 );
	}

	public static MonitorDebugEvent Info( MonitorDebug monitor, String txt )
	{
		return create( monitor, MonitorAction.Normal, txt, null, 0 );
	}

	public static MonitorDebugEvent Info( MonitorDebug monitor, int value )
	{
		return create( monitor, MonitorAction.Normal, value, null, 0 );
	}

	// External
	public MonitorDebugEvent Info()
	{
		return create( this, MonitorAction.Normal, null, null, 0 );
	}

	public MonitorDebugEvent Info( String txt )
	{
		return create( this, MonitorAction.Normal, txt, null, 0 );
	}

	public MonitorDebugEvent Info( int value )
	{
		return create( this, MonitorAction.Normal, value, null, 0 );
	}

	// External
	public MonitorDebugEvent Info( String txt, int indexStack )
	{
		return create( this, MonitorAction.Normal, txt, null, indexStack );
	}


	/**
	 * A null argument starts a new interval; an existing one has checkTime called and is returned
	 * as is.
	 */
	public MonitorDebugEventInterval Interval( MonitorDebugEventInterval refStart )
	{
		if ( refStart == null ) return createInterval( this, MonitorAction.Interval, null, refStart, 0 );
		refStart.checkTime();
		return refStart;
	}

	/**
	 * refStart links the stop to the start event it closes.
	 */
	public static MonitorDebugEvent Stop( MonitorDebug monitor, MonitorDebugEvent refStart )
	{
		return create( monitor, MonitorAction.Stop, null, refStart, 0 );
	}

	public static MonitorDebugEvent Stop( MonitorDebug monitor, MonitorDebugEvent refStart, String txt )
	{
		return create( monitor, MonitorAction.Stop, txt, refStart, 0 );
	}

	public MonitorDebugEvent Stop( MonitorDebugEvent refStart )
	{
		return create( this, MonitorAction.Stop, null, refStart, 0 );
	}

	public MonitorDebugEvent Stop( MonitorDebugEvent refStart, String txt )
	{
		return create( this, MonitorAction.Stop, txt, refStart, 0 );
	}

	/**
	 * Appends " : " and the exception message, so null text with message "boom" gives " : boom".
	 * indexStack + 1 skips this extra frame. With recording off the stack trace is printed
	 * instead.
	 */
	private static MonitorDebugEvent create( MonitorDebug monitor, MonitorAction act, String txt, MonitorDebugEvent refStart, int indexStack, Exception e )
	{
		if ( enableGlobal && ( monitor != null ) && monitor.enableLocal )
		{
			if ( txt == null ) txt = "";
			txt += " : " + e.getMessage();
			return create( monitor, act, txt, refStart, indexStack + 1 );
		}
		else
		{
			e.printStackTrace();
			return freeEvent();
		}
	}

	/**
	 * Exceptions are recorded with the Stop action and no start reference.
	 */
	public static MonitorDebugEvent exception( MonitorDebug monitor, Exception e )
	{
		return create( monitor, MonitorAction.Stop, null, null, 0, e );
	}

	public static MonitorDebugEvent exception( MonitorDebug monitor, Exception e, String txt )
	{
		return create( monitor, MonitorAction.Stop, txt, null, 0, e );
	}

	public MonitorDebugEvent exception( Exception e )
	{
		return create( this, MonitorAction.Stop, null, null, 0, e );
	}

	public MonitorDebugEvent exception( Exception e, String txt )
	{
		return create( this, MonitorAction.Stop, txt, null, 0, e );
	}

	/**
	 * Same as the Exception variant, for Error throwables.
	 */
	private static MonitorDebugEvent create( MonitorDebug monitor, MonitorAction act, String txt, MonitorDebugEvent refStart, int indexStack, Error e )
	{
		if ( enableGlobal && ( monitor != null ) && monitor.enableLocal )
		{
			if ( txt == null ) txt = "";
			txt += " : " + e.getMessage();
			return create( monitor, act, txt, refStart, indexStack + 1 );
		}
		else
		{
			e.printStackTrace();
			return freeEvent();
		}
	}

	/**
	 * Errors, like exceptions, are recorded as Stop events.
	 */
	public static MonitorDebugEvent error( MonitorDebug monitor, Error e )
	{
		return create( monitor, MonitorAction.Stop, null, null, 0, e );
	}

	public static MonitorDebugEvent error( MonitorDebug monitor, Error e, String txt )
	{
		return create( monitor, MonitorAction.Stop, txt, null, 0, e );
	}

	public MonitorDebugEvent error( Error e )
	{
		return create( this, MonitorAction.Stop, null, null, 0, e );
	}

	public MonitorDebugEvent error( Error e, String txt )
	{
		return create( this, MonitorAction.Stop, txt, null, 0, e );
	}

	/**
	 * Pads the label with spaces to 12 characters, then adds the value in decimal (width 5) and in
	 * upper-case hex. Example: ("count", 255) gives "count" + 7 spaces + "  255 0xFF". A null
	 * label gives no padding.
	 */
	public static String getText( String label, int value )
	{
		String txt = "";
		if ( label != null )
		{
			txt = label;
			while ( txt.length() < 12 )
			{
				txt = txt + " ";
			}
		}
		txt = txt + String.format( "%5d 0x%X", value, value );
		return txt;
	}

	/**
	 * Same layout for long values; negative values show in 64-bit hex, e.g. -1 gives
	 * 0xFFFFFFFFFFFFFFFF.
	 */
	public static String getText( String label, long value )
	{
		String txt = "";
		if ( label != null )
		{
			txt = label;
			while ( txt.length() < 12 )
			{
				txt = txt + " ";
			}
		}
		txt = txt + String.format( "%5d 0x%X", value, value );
		return txt;
	}
}
