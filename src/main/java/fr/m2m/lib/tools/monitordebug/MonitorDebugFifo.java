package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.m2mdialog.AbstractTableModelAdvanced;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;

/*
	Description: 
	
		Gère les événement Monitor : récupère ceux générés et en assure la pérénité donc il peuvent être
		  affichés par la table associée.
*/

public class MonitorDebugFifo extends AbstractTableModelAdvanced
{	

	/**
	 * Total number of events ever added since the last clear, not a slot index. The slot is
	 * counterId modulo the buffer length, so once it passes the buffer size the oldest entries are
	 * overwritten.
	 */
	private volatile int counterId; // compteur d'évenement affichés de manière croissante
	
	private volatile DoFireRunnable fireRun;

	private final MonitorDebugEvent tableEventId[]; // bufferisation des derniers évenements
	
	enum displayCol{
		ID_GLOBAL,
		ID_LOCAL,
		TIME,
		ACTION,
		DELTA_TIME,
		DEBUG,
		NAME,
		THREAD,
		CALL2,
		CALL1,
		LENGHT_TIME,
		TEXT,
		PARAM,
		HELP,
		MAXIMUM
	}
	
	private final CacheEvent cacheId = new CacheEvent();
	
	// Pour la table affichage
	private final long maxTime = 100000000000L;//ns 100 secondes
	                            
	private final String maxTimeStr = "> 100 s";
	
	private final String tableTitle[] = new String[displayCol.MAXIMUM.ordinal()];
	private final int    tableVerticalAlignment[] = new int   [displayCol.MAXIMUM.ordinal()];
	private final int    tableHorizontalAlignment[] = new int   [displayCol.MAXIMUM.ordinal()];
	private final Color  tableForeground[] = new Color[displayCol.MAXIMUM.ordinal()];
	private final Color  tableBackground[] = new Color[displayCol.MAXIMUM.ordinal()];

	/**
	 * A fixed locale keeps the decimal separator a point, so it cannot clash with the comma field
	 * separator.
	 */
	private final Locale local = new Locale("en","US"); // en US pour que le % en virgule / point soit traité
	
	private final ITableModelSaver tableModelSaver;
	private final String saveFileName;
	private boolean saveFileHeaderCreated = false;
	private boolean saveFileFooterCreated = false;
	private long saveFileFooterSize = 0; // taille du footer
	private int firstUnsavedCounter = counterId;
	
	private final Object saveTableSyncObject = new Object();

	/**
	 * Static so that all instances share a single lock while choosing file names.
	 */
	private static final Object saveFileSyncObject = new Object(); // "synchro" obj statique => pour ne pas interférer entre threads + 
	                                                               //                 => pour ne pas avoir les 2 mêmes fichers avec même nom.
	
	private static HashMap<String,String> getTableModelSaverEscapes()
	{
		HashMap<String,String> output = new HashMap<>();
		// key initiale,  value appliqué lorsque l'on faire les escapes
		output.put(",", ";");
		// Record separator and field separator inside cell text are replaced, keeping each event
		// on one CSV line with the expected column count.
		output.put("\r\n", " ");
		return output;
	}
	
	// à true - le footer est réappliqué aprés un ajout de données => le fichier est lisible en temps réel
	private final boolean applyFileFooterContinually = true;
	
	private String getNewSaveFileName(String preferredFileNameNoExt, String fileExt)
	{
		int fileNameCounter = 0;
		String fileName = preferredFileNameNoExt + fileExt;
		synchronized(saveFileSyncObject)
		{ // tant que le fichier existe => on teste un autre nom de fichier
			// Tries name, then name0, name1, and so on until a free name is found. The check and
			// the reservation run under a static lock, so two instances in this JVM cannot pick
			// the same name.
			while(new File(fileName).exists())
			{
				fileName = preferredFileNameNoExt + Integer.toString(fileNameCounter++) + fileExt;
			}
			// le nom de fichier est pris => on le met de coté (en le touchant)
			try {
				// Creates an empty file to reserve the name before the lock is released. A failure
				// is only printed, and the name is still returned.
				new File(fileName).createNewFile();
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}

		}
		return fileName;
	}
	
	private class DoFireRunnable implements Runnable
	{
		private final int counterLocalId;
		
		public DoFireRunnable(int counter)
		{
			counterLocalId = counter;
		}
		
		@Override
		public void run() 
		{
			// Cleared before firing, so a changed() call arriving during this run schedules a new
			// runnable instead of being dropped.
			fireRun = null;
			fireTableDataChanged();
			// additionally save to file, when filename was defined
	        if(saveFileName!=null)
	        {
				synchronized(saveTableSyncObject)
				{
					boolean includeHeader = !saveFileHeaderCreated;
					boolean includeFooter = applyFileFooterContinually;
					SaveTableResult result = saveTable(saveFileName, saveFileFooterSize, includeHeader, includeFooter);
					if (result.getResultType().contains(SaveTableResultType.HEADER_CREATED))
					{
						saveFileHeaderCreated = true;
					}
					if (result.getResultType().contains(SaveTableResultType.FOOTER_CREATED))
					{
						saveFileFooterCreated = true;
					}
					saveFileFooterSize = result.getFooterSize();
				}
	        }			
			// If events arrived after this runnable was scheduled, schedule another pass so they
			// are displayed and saved too.
			if (counterLocalId != counterId)
			{ // present counter values changed from started value => one or more data arrived while processing
				// => new tryRun call needed:
				changed(); // call do local run again
			}
		}
		
		public void tryRun()
		{
			ThreadTools.tryRunLater(this);
		}
	}
	
	private static class SaveTableResult
	{
		private final long footerSize;
		private final EnumSet<SaveTableResultType> resultType;
		
		public long getFooterSize()
		{
			return footerSize;
		}
		public EnumSet<SaveTableResultType> getResultType()
		{
			return resultType;
		}

		public SaveTableResult(EnumSet<SaveTableResultType> resultType, long footerSize)
		{
			this.resultType = resultType;
			this.footerSize = footerSize;
		}
		
	}
	
	private enum SaveTableResultType
	{
		HEADER_CREATED,
		FOOTER_CREATED;
	}
	
	private SaveTableResult saveTable(String fileName, long existingFooterSize, boolean includeHeader, boolean includeFooter)
	{
		final EnumSet<SaveTableResultType> typeResult = EnumSet.noneOf(SaveTableResultType.class);
		// Saves every event added since the previous save, up to the current counter. This assumes
		// no more than tableEventId.length events arrived in between; older slots have already
		// been overwritten.
		int saveToCounter = counterId - 1;
		// Size 0 when nothing new has arrived; the save then writes no rows. clear() resets
		// counterId and firstUnsavedCounter together.
		int rowsToSave[] = new int[1+saveToCounter-firstUnsavedCounter];
		long footerSize = 0;
		for( int rowCounter = firstUnsavedCounter; rowCounter <= saveToCounter ;rowCounter++) // each unsaved counter value => its row in the table
		{
			int rowArrayIndex = rowCounter - firstUnsavedCounter;
			int rowPosition = rowCounter - Math.max(0, saveToCounter + 1 - tableEventId.length);
			rowsToSave[rowArrayIndex] = rowPosition; // rows to save, in array sequence
		}
        try
        {  	
            FileOutputStream fileStream;
            
            // The footer from the previous save is cut off so new rows follow the last row. The
            // footer is then written again at the end.
            if (existingFooterSize>0)
            {
            	RandomAccessFile fileWithoutFooter = new RandomAccessFile(fileName, "rw");
            	
            	// determine position to remain before footer
            	long streamPosition = fileWithoutFooter.length()-existingFooterSize;
            	// remove existing footer: place AFTER last existing row: exactly existing footer size removed
            	fileWithoutFooter.setLength(streamPosition);
            	// get stream behind existing rows
            	fileWithoutFooter.seek(fileWithoutFooter.length());
            	// get fileStream of file without footer => to allow appending additional rows
            	fileStream = new FileOutputStream(fileWithoutFooter.getFD());
            }
            else
            {	
            	// no footer to remove: append to existing file
            	fileStream = new FileOutputStream(fileName,true); // "true" appends to the existing content
            }
            
			tableModelSaver.save(
					this,
	        		includeHeader, // when not done before
	        		false, // no footer yet (later below!)
	        		rowsToSave,
	        		fileStream);
			
			if (includeFooter)
			{
				// Writing zero bytes forces the stream to open its channel so that position()
				// reads the current end before the footer is written.
				fileStream.write(new byte[0]);
				final long stadte1 = fileStream.getChannel().position();
				tableModelSaver.save(this, false, true, new int[] {}, fileStream);
				final long stadte2 = fileStream.getChannel().position();
				// Footer byte count, measured by channel position before and after the write. It
				// is stored so the next save can truncate exactly this many bytes.
				footerSize = stadte2-stadte1;
			}
			
			fileStream.close();
				
			if (includeHeader)
			{
				typeResult.add(SaveTableResultType.HEADER_CREATED);
			}
			if (includeFooter)
			{
				typeResult.add(SaveTableResultType.FOOTER_CREATED);
			}
		}
		catch(java.io.FileNotFoundException e)
		{	
			MonitorException.inspectInterne(e);
		}
		catch(java.io.IOException e)
		{
			MonitorException.inspectInterne(e);
		}
		
		// Advanced even when the write failed, so rows from a failed save are never retried.
		firstUnsavedCounter=saveToCounter+1;
		
		return new SaveTableResult(typeResult, footerSize);
	}
	
	/**
	 * Caches the event for one row and the event before it. A renderer asks for value, foreground
	 * and background of the same row in turn, so the lookup is done once per row.
	 */
	private class CacheEvent
	{
	// pour ne pas effectuer 3x la recherche de la classe
	//  . ceci sert aussi pour avoir 2 vars (null et actuel) et ainsi évaluer
	//    le delta t si besoin
	int indexAbsolutMemo = -1;
	MonitorDebugEvent event1; // évennement occurré juste avant
	MonitorDebugEvent event2; // évenement
	
	private void findIt(int indexAbsolut)
	{
		synchronized(tableEventId)
		{
			event1 = getEvent(indexAbsolut-1);
			event2 = getEvent(indexAbsolut+0);
			indexAbsolutMemo = indexAbsolut;
		}

		// agir pour qu'ils soient marqués comme "checké"
		if (event1!=null && !event1.checked ) event1.check();   
		if (event2!=null && !event2.checked ) event2.check();
	}
	
	public MonitorDebugEvent getEventBefore(int indexAbsolut)
	{
		// Cache hits are keyed on the row only. After new events shift the row mapping, the same
		// row number returns the stale pair until a different row is asked for.
		if (indexAbsolutMemo!=indexAbsolut) findIt(indexAbsolut); 
		return event1;
	}
	public MonitorDebugEvent getEventDirect(int indexAbsolut)
	{
		if (indexAbsolutMemo!=indexAbsolut) findIt(indexAbsolut); 
		return event2;
	}  
	}  	// fin cache
	
	/**
	 * Constructor
	 * 
	 * @param size number of latest events occurred from Objects and methods * to be kept *
	 * @param preferredFileNameNoExt preferred name of the save file - without extension (null: no file)
	 */
	public MonitorDebugFifo(int size, String preferredFileNameNoExt, String fileExt, Color[] saveColors)
	{
		if(preferredFileNameNoExt!=null)
		{
			// Registers a hook so the footer is written when the JVM shuts down, even if
			// finishFile is never called.
			shutdownHookManager.ensureShutdownHook(this);
			TableModelSaver.IColorLookup colorLookup = new TableModelSaver.IColorLookup() {

				@Override
				public Color getForeColor(int row, int column) {
					return getForegroundAt(row, column);
				}

				@Override
				public Color getBackColor(int row, int column) {
					return getBackgroundAt(row, column);
				}

				@Override
				public Color[] getAllPossibleColors() {
					return saveColors;
				}};
			tableModelSaver = new TableModelSaver(",", "\r\n", getTableModelSaverEscapes(), colorLookup);
			saveFileName = getNewSaveFileName(preferredFileNameNoExt,fileExt);
		}
		else
		{
			tableModelSaver = null;
			saveFileName = null;
		}
		// init only fills the display arrays, so it may run before the buffer is allocated.
		init();
		tableEventId = new MonitorDebugEvent[size];
	}

	private static ShutdownHookManager<MonitorDebugFifo> shutdownHookManager = new ShutdownHookManager<>(new ShutdownHookManager.IShutdownAction<MonitorDebugFifo>() {

		@Override
		public void shutdown(MonitorDebugFifo instance) {
			instance.finishFile();
		}});
	
	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			finishFile();
			shutdownHookManager.removeShutdownHook(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	public boolean finishFile()
	{
		boolean output = true;
		if(saveFileName != null)
		{
			synchronized(saveTableSyncObject)
			{
				// Acts only when rows exist without a footer. When the footer is already present,
				// or nothing was written, true is returned unchanged.
				if(saveFileHeaderCreated && !saveFileFooterCreated)
				{
					output = false;
					// create footer because not yet created
					boolean createHeader = !saveFileHeaderCreated;
					boolean createFooter = !saveFileFooterCreated;
					SaveTableResult result = saveTable(saveFileName, saveFileFooterSize, createHeader, createFooter);					
					if (result.getResultType().contains(SaveTableResultType.FOOTER_CREATED))
					{
						saveFileFooterCreated = true;
						output = true;
					}
					saveFileFooterSize = result.getFooterSize();
				}
			}
		}
		return output;
	}
	
	protected void init()
	{			
		// Each column without a title below shows "?".
		for(int i=0;i<tableTitle.length;i++) tableTitle[i]="?"; // initialisation
		
		tableTitle[displayCol.ID_GLOBAL         .ordinal()] = "IdG"        ;
		tableTitle[displayCol.ID_LOCAL          .ordinal()] = "IdL"        ;
		tableTitle[displayCol.TIME              .ordinal()] = "Time (s)"   ;
		tableTitle[displayCol.DELTA_TIME        .ordinal()] = "dT (ms)"    ;
		tableTitle[displayCol.LENGHT_TIME       .ordinal()] = "len (ms)"   ;
		tableTitle[displayCol.DEBUG             .ordinal()] = "Debug"      ;
		tableTitle[displayCol.THREAD            .ordinal()] = "Thread"     ;
		tableTitle[displayCol.ACTION            .ordinal()] = "Action"     ;
		tableTitle[displayCol.NAME              .ordinal()] = "Name"       ;
		tableTitle[displayCol.HELP              .ordinal()] = "Help"       ;
		tableTitle[displayCol.TEXT              .ordinal()] = "Text"       ;
		tableTitle[displayCol.PARAM             .ordinal()] = "Param"      ;
		tableTitle[displayCol.CALL1             .ordinal()] = "Call(1)"    ;
		tableTitle[displayCol.CALL2             .ordinal()] = "Call(2)"    ;
		
		for(int i=0;i<tableVerticalAlignment.length;i++) tableVerticalAlignment[i]=0;  // par défaut
		for(int i=0;i<tableHorizontalAlignment.length;i++) tableHorizontalAlignment[i]=2; // par défaut
		
		tableHorizontalAlignment[displayCol.ID_GLOBAL     .ordinal()] = 4;
		tableHorizontalAlignment[displayCol.ID_LOCAL      .ordinal()] = 4;
		tableHorizontalAlignment[displayCol.TIME          .ordinal()] = 4;
		tableHorizontalAlignment[displayCol.DELTA_TIME    .ordinal()] = 4;
		tableHorizontalAlignment[displayCol.LENGHT_TIME   .ordinal()] = 4;
		tableHorizontalAlignment[displayCol.DEBUG         .ordinal()] = 0;
		tableHorizontalAlignment[displayCol.THREAD        .ordinal()] = 0;
		tableHorizontalAlignment[displayCol.ACTION        .ordinal()] = 4;
		
		for(int i=0;i<tableForeground.length;i++) tableForeground[i]=Color.black;
		for(int i=0;i<tableBackground.length;i++) tableBackground[i]=Color.white;		
	}
	
	public void clear()
	{
		synchronized(saveTableSyncObject)
		{
			synchronized(tableEventId)
			{
				// Only the counters are reset; old slots keep their references but fall outside the row
				// count.
				counterId=0;
				firstUnsavedCounter=0;
			}
		}
		changed();
	}
	
	
	/**
	 * Ajoute à la déclaration des données à afficher - Cette méthode est blindée contre les thread
	 */
	public int add(MonitorDebugEvent ev)
	{
		synchronized(tableEventId)
		{ // synchronise et sécurise contre les accés simultanés 
			// Post-increment reserves the slot and advances the counter in one step under the
			// lock. With size 4 and counterId 5, the event goes to slot 1 and counterId becomes 6.
			int i = counterId++ % tableEventId.length;
			tableEventId[i]=ev;
		}
		changed();
		// Read after the lock is released, so another thread may already have advanced the
		// counter. The value returned can be larger than this event's own count.
		return counterId; // on retourne la valeur du compteur
	}
	
	/**
	 * Appellé en interne par la classe lorsque le contenu de la FIFO a changé.
	 * Si besoin (ie. local instance is not yet "fired")
	 *   => will fire one change (in correct thread) -
	 */
	protected void changed()
	{		
		// Unlocked fast path. The check is repeated under the lock so that two concurrent calls
		// create only one pending runnable.
		if(fireRun==null) // avant d'être manipulé par le tryRun => teste si fiRun a été supprimé
		{
			// mise à jour de la table uniquement si plus aucune exécution n'est en attente
			synchronized(tableEventId)
			{
				if(fireRun==null) // seconde sécurité car si 2 appels viennent ensemble l'action est faite une seule fois.
				{
					// The runnable captures the counter at scheduling time. When it runs, it
					// compares that value with the current counter to detect events added in
					// between.
					fireRun = new DoFireRunnable(counterId);
					fireRun.tryRun(); // => call run (in correct thread) => but "Run;" possibly occurs later
				}
			}
		}
	}
	
	public MonitorDebugEvent getEventStartFromStop(MonitorDebugEvent evStop)
	{
		return evStop.eventStart;
	}
	
	protected int getIndex(int indexAbsolut)
	{
		int counter = this.counterId; // lu une seule fois => valeur fixée pour ce calcul
		// (le compteur peut avancer pendant ce calcul)
		int i=indexAbsolut;
		if(counter>=tableEventId.length)
		{	// fifo => uniquement les (tableEventId.length) derniers peuvent être lu
			// Once the buffer has wrapped, row 0 must be the oldest event, which sits at counter %
			// length. With length 4 and counter 6, row 0 maps to slot 2 and row 3 maps to slot 1.
			i = (counter + indexAbsolut) % tableEventId.length;
		}
		
		return i;
	}

	/**
	 * Retourne par indexAbsolut (commande en entrée) un MonitorDebugEvent
	 */
	protected MonitorDebugEvent getEvent(int indexAbsolut)
	{
		int i = getIndex(indexAbsolut);
		// Only the row -1 asked for by getEventBefore on the first row can be negative here, and
		// it yields no previous event. Once the buffer has wrapped, row -1 becomes a valid slot
		// (counter - 1) % length, which is the newest event.
		if(i<0) return null;
		return tableEventId[i];
	}

		
	// ***************************************************************
	//         update de table
	// ***************************************************************	

	@Override
	public String getColumnName(int col)
	{
		return tableTitle[col];
	}

	@Override
	public int getColumnCount()
	{
		return tableTitle.length;
	}

	@Override
	public int getRowCount() 
	{
		// Row count is capped at the buffer size once it has wrapped.
		if (counterId>tableEventId.length) return tableEventId.length;
		return counterId;
	}
	@Override
	public int getVerticalAlignment(int row, int col) 
	{
		return tableVerticalAlignment[col];
		
	}

	@Override
	public int getHorizontalAlignment(int row, int col) 
	{
		return tableHorizontalAlignment[col];
		
	}

	@Override
	public Color getForegroundAt(int row, int col) 
	{
		Color r = tableForeground[col];
		
		MonitorDebugEvent ev1 = cacheId.getEventBefore(row); // évennement occurré juste avant l'autre
		MonitorDebugEvent ev2 = cacheId.getEventDirect(row); // évenement ou l'on calcul la couleur
		
		if(ev2==null) return r;
		
		if(col==displayCol.CALL1.ordinal() && ev2.colorForgStart!=null)
		{
			return ev2.colorForgStart;
		}
		
		if(col==displayCol.LENGHT_TIME.ordinal() && ev2.colorForgTimeLenght!=null)
		{
			return ev2.colorForgTimeLenght;
		}
		
		if(ev2.action==MonitorDebugEvent.MonitorAction.Error)
		{ // cas erreur
			return Color.yellow;
		}
		
		if(ev2.action==MonitorDebugEvent.MonitorAction.Warning)
		{ // cas avertissement
			return Color.blue;
		}
		
		// The first row has no previous event, so the thread and debug change highlights cannot
		// apply.
		if(ev1!=null) // à tester car pour la première ligne il n'y a pas d'évenement précédent
		{
			if(col==displayCol.THREAD.ordinal() && !ev2.thread.equals(ev1.thread)) return Color.yellow;
			if(col==displayCol.DEBUG.ordinal() && ev2.debug!=ev1.debug) return Color.yellow;
			
			long dt = ev2.time - ev1.time;
			// A gap over 100 s from the previous event is marked with a white foreground. The
			// background method uses gray for the same gap, but only when the event has no default
			// background.
			if(dt>maxTime)
			{
				return Color.white;
			}
		}
	
		r = ev2.colorForgDefault;
		if(r!=null)
		{
			return r;
		}
		else
		{
			return tableForeground[col];
		}
	}

	@Override
	public Color getBackgroundAt(int row, int col) 
	{
		Color r = tableBackground[col];
		
		MonitorDebugEvent ev1 = cacheId.getEventBefore(row); // évennement occurré juste avant l'autre
		MonitorDebugEvent ev2 = cacheId.getEventDirect(row); // évenement ou l'on calcul la couleur
		
		if(ev2==null) return r;
		
		if(col==displayCol.CALL1.ordinal() && ev2.colorBackStart!=null)
		{
			return ev2.colorBackStart;
		}
		
		if(col==displayCol.LENGHT_TIME.ordinal() && ev2.colorBackTimeLenght!=null)
		{
			return ev2.colorBackTimeLenght;
		}

		if(ev2.action==MonitorDebugEvent.MonitorAction.Error)
		{ // cas erreur
			return Color.red;
		}
		
		if(ev2.action==MonitorDebugEvent.MonitorAction.Warning)
		{ // cas avertissement
			return Color.yellow;
		}
		
		if(ev1!=null)
		{
			if(col==displayCol.THREAD.ordinal() && !ev2.thread.equals(ev1.thread)) return Color.blue;
			if(col==displayCol.DEBUG.ordinal() && ev2.debug!=ev1.debug) return Color.blue;
		}
	
		r = ev2.colorBackDefault;
		if(r!=null)
		{
			return r;
		}
		else
		{
			if (ev1!=null)
			{
				long dt = ev2.time - ev1.time;
				if(dt>maxTime)
				{
					return Color.gray;
				}
			}
			return tableBackground[col];
		}
	}
	
	String getTimeDelta(long nano)
	{
		if (nano>maxTime)
			return maxTimeStr;
		else
		{	final long seconde=1000000000L;
			// Above 10 s one decimal is shown, above 1 s three decimals, both with an "s" suffix.
			// Below that, milliseconds are shown without a unit. For example 2500000000 ns gives
			// "2.500 s" and 1500000 ns gives "1.500".
			if (nano>10*seconde) // > 10 s
				return nano==0 ? "" : String.format(local, "%6.1f s", (nano/1e6)/1000);
			else if (nano>1*seconde) // > 1 s
				return nano==0 ? "" : String.format(local, "%6.3f s", (nano/1e6)/1000);
			else // < 1 s
				return nano==0 ? "" : String.format(local, "%6.3f", (nano/1e6));		
		}
	}
	
	String getTimeAbs(long nano) 
	{
		// Nanoseconds shown as seconds with one decimal. Zero shows as empty.
		return nano==0 ? "" : String.format(local, "%6.1f", (nano/1e9));
	}
	
	String getText(String txt) 
	{
		return txt==null ? "" : txt;
	}


	@Override
	public Object getValueAt(int row, int col) 
	{
		long dtime = 0;
		
		MonitorDebugEvent ev1 = cacheId.getEventBefore(row); // évennement occurré juste avant l'autre
		MonitorDebugEvent ev2 = cacheId.getEventDirect(row); // évenement dont on retourne la valeur
		if (ev2==null) return "(null)";
		
		// The delta stays 0, and so shows empty, for the first row or when time did not increase.
		if (ev1!=null && ev2.time>ev1.time) dtime = ev2.time - ev1.time;
		
		if(col==displayCol.DEBUG.ordinal()) return getText(ev2.debug);
		if(col==displayCol.NAME.ordinal()) return getText(ev2.objUsedName);
		if(col==displayCol.TEXT.ordinal()) return  getText(ev2.texte);
		if(col==displayCol.PARAM.ordinal()) return getText(ev2.param);
		if(col==displayCol.HELP.ordinal()) return getText(ev2.objUsedHelp);
		if(col==displayCol.ID_GLOBAL.ordinal()) return ev2.idGlobal;
		if(col==displayCol.ID_LOCAL.ordinal()) return ev2.idLocal;
		if(col==displayCol.TIME.ordinal()) return getTimeAbs(ev2.time);
		if(col==displayCol.DELTA_TIME.ordinal()) return getTimeDelta(dtime);
		if(col==displayCol.LENGHT_TIME.ordinal()) return getTimeDelta(ev2.timeLenght);
		if(col==displayCol.THREAD.ordinal()) return getText(ev2.thread);
		if(col==displayCol.CALL1.ordinal()) return getText(ev2.call1);
		if(col==displayCol.CALL2.ordinal()) return getText(ev2.call2);
		if(col==displayCol.ACTION.ordinal()) 
		{
			if(ev2.action==MonitorDebugEvent.MonitorAction.Start) return ">>>";
			if(ev2.action==MonitorDebugEvent.MonitorAction.Stop) return ">";
			return "";
		}

		return  "???";
	}

}
