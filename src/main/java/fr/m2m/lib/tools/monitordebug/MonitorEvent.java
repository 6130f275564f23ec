/*
 * Counts property-change events and logs them to a "DebugEvent" monitor, along with event rate and
 * memory use. inspect counts every event; when eventWatching is set it also logs the old and new
 * values. A daemon thread samples the count each second while eventRunning is set, and prints a
 * rate line once more than 1000 new events have arrived. The singleton also listens for
 * application action stack changes and logs each stack, running a garbage collection first when
 * that flag is on. The last sampled count and time live in one GroupWatcher, and every read or
 * update of it is done while synchronized on that object.
 */
package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.m2mdialog.M2mDialogProgress;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

public class MonitorEvent implements ApplicationAction.IActionListenerStackStatusChanged {
	/**
	 * Incremented by every inspect call, even when nothing is logged; printWatch subtracts the
	 * last sampled value from it to get an event rate.
	 */
	private static int countEvent;
	/**
	 * Counts failures caught while formatting or logging an event, so one bad toString does not
	 * stop event handling.
	 */
	private static int countException;


	private static MonitorEvent monitor;
	private static MonitorDebug debugX;

	/**
	 * Created lazily and only when MonitorDebug.getEnableAll() is true, and it starts with
	 * setEnable(false); otherwise it stays null, and inspect and start return without doing
	 * anything.
	 */
	public static MonitorDebug getDebug() {
		if (debugX== null && MonitorDebug.getEnableAll()) {
			debugX=MonitorDebug.getInstanceMonitor("DebugEvent").setEnable(false);
		}
		return debugX;
	}
	
	private static void inspectEvent(PropertyChangeEvent evt){
		String name=evt.getPropertyName();
		Object source=evt.getSource();
		Object oldObj=evt.getOldValue();
		Object newObj=evt.getNewValue();
		
		// An event whose old and new values are both null is skipped before any formatting.
		if (oldObj==null && newObj==null ) return;
	
		
		String srcTxt="(null)";
		String oldTxt="(null)";
		String newTxt="(null)";
		String par="(?)"; 
		try {
			// Each conversion has its own try, so a failing source toString still lets the values
			// be formatted; any text that fails keeps its "(null)" placeholder.
			try { srcTxt=source!=null? source.toString() : "(null)"; } catch (Exception e) { countException++; } 
			try {oldTxt=oldObj!=null? oldObj.toString() : "(null)"; newTxt=newObj!=null? newObj.toString() : "(null)";} catch (Exception e) { countException++; } 
			// Builds, for example, "\"a\" -> \"b\"" for old value a and new value b.
			par="\""+oldTxt+"\" -> \""+newTxt+"\"";
			MonitorEvent.getDebug().Info(name,6).param(par);
		}catch(Exception e){
			countException++;
		}		
	}
	/**
	 * The counter goes up before the null check, so the rate sampler sees every event even when no
	 * debug monitor exists.
	 */
	public static void inspect(PropertyChangeEvent evt){
		countEvent++;
		if (getDebug()==null) return;
		if ( MonitorObservatorLibM2m.eventWatching==true ){ inspectEvent(evt); }
	}
	
	/**
	 * Only creates the singleton, and with it the sampler thread and the action listener, when a
	 * debug monitor exists.
	 */
	public static synchronized void start(){
		if(getDebug()!=null) {
			getInstance();
		}
	}
	
	public static synchronized MonitorEvent getInstance() {
		if (monitor == null) {
			monitor = new MonitorEvent();
		}
		return monitor;
	}

	
	/**
	 * Sampling state: count and time are the last sampled event count and nanoTime, and timeMem is
	 * the earliest nanoTime at which the sampler prints memory again. nanof and nanol both hold
	 * 10^9, the number of nanoseconds in a second.
	 */
	class GroupWatcher {
		Runtime runtime = Runtime.getRuntime();
		long count = countEvent;

		long time = System.nanoTime();
		long timeMem = time;
		
		double nanof = Math.pow(10, 9);
		long nanol = (long) (Math.pow(10, 9));
	}
		
		private final GroupWatcher watchCurrent=new GroupWatcher();
	
		private MonitorEvent() {
			// Wakes about once per second and ignores interrupts; as a daemon thread, its endless
			// loop does not keep the JVM alive.
			threadWatching=new Thread(){
				
				@Override public void run() {
					MonitorEvent.getDebug().Info("Monitor events started ...");
					while(true){
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {}
						if ( MonitorObservatorLibM2m.eventRunning==true ){
							GroupWatcher watch = watchCurrent;
							long time = System.nanoTime();
							synchronized (watch) {
								// Prints only after more than 1000 new events; for example, a
								// count of 5000 against a sampled 3900 prints a line.
								if ( countEvent - watch.count > 1000 ){
									printWatch(watchCurrent, time, null, true);
								}
							}
						}
					}
				}
				
			};
			threadWatching.setName("MonitorEvent");
			threadWatching.setDaemon(true);
			threadWatching.start();
			//addListener
			ApplicationAction.getManagerAction().addListenerStatusChanged(this);
		}
	private  final Thread threadWatching;
	public void setMark(String text) {
		getDebug().Info(text).color(Color.black, Color.green);
	}
	/**
	 * Passes checkNextTime false, so memory is always included, whatever timeMem says.
	 */
	public MonitorDebugEvent setWatch(String text) {
			GroupWatcher watch = watchCurrent;
			long time = System.nanoTime();
		MonitorDebugEvent event=null;
		synchronized (watch) {
			event=printWatch(watch, time, text, false);
		}
		return event;
	}
	
	/**
	 * Returns without waiting; the console line may be written before the collection has finished.
	 */
	public void runGarbageCollector(final String name, boolean printInConsole) {
		try {
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					M2mDialogProgress mdmp = new M2mDialogProgress("Garbage Collector", null, "running (" + name + ")");
					try {
						mdmp.show();
						ThreadTools.runGarbageCollector();
					} finally {
						mdmp.close();
					}
				}
			});
			th.start();
			if (printInConsole) {
				setWatch("Garbage Collector Run : " + name).color(Color.black, Color.yellow);
			}
		} catch (Exception e) {
			getDebug().exception(e);
		}
	}

	/**
	 * The caller blocks on join until the collection and its progress dialog are done; the
	 * finished line is linked to the started line through startBy.
	 */
	public void runGarbageCollectorAndWait(final String name, boolean printInConsole) {
		try {
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					MonitorDebugEvent start = null;
					M2mDialogProgress mdmp = new M2mDialogProgress("Garbage Collector", null, "running (" + name + ")");
					if (printInConsole) {
						start = setWatch("Garbage Collector Run (started!) : " + name).color(Color.black, Color.yellow);
					}
					try {
						mdmp.show();
						ThreadTools.runGarbageCollector();
					} finally {
						mdmp.close();
						if (printInConsole) {
							setWatch("Garbage Collector Run (finished) : " + name).color(Color.black, Color.yellow).startBy(start);
						}
					}
				}
			});
			th.start();
			th.join();
		} catch (Exception e) {
			getDebug().exception(e);
		}
	}

	@Override
	public void actionStackPerformed(ApplicationAction source, String stack, ApplicationAction.CallingAction runAction, ApplicationAction.ApplyAction action) {
		try {
		if ( MonitorObservatorLibM2m.applicationActionRunning==true ) {
			if (MonitorObservatorLibM2m.applicationForceGarbageCollector){
				String name="Thread Garbage Collector ";
				// Waits for the collection before logging the stack, so the memory figure logged
				// with it comes after the collection.
				runGarbageCollectorAndWait(name, false);
			}
			setWatch(stack);
		}	
		}catch(Exception e) { getDebug().exception(e);}
	}


	
	/**
	 * Rate example: dc 2000 events over dt 2e9 ns gives ts 2.0 s and rt 1000.0 ev/s. The sampled
	 * count and time move forward only when both differences are positive. Memory is shown when
	 * checkNextTime is false, or once time passes timeMem, which is then pushed 10 s ahead; the
	 * sampler therefore prints memory at most every 10 s. If no line is produced, it returns
	 * MonitorDebug.freeEvent() instead of null.
	 */
	protected MonitorDebugEvent printWatch(GroupWatcher watch, long time, String task, boolean checkNextTime) {
		synchronized(watch) {
		String txt=null;
		long count=countEvent; // voir actif que si event actif...
		long dc=count-watch.count;
		long dt=time-watch.time;
		if(dc>0 && dt>0) {
			double ts=dt/watch.nanof;
			double rt=dc/ts;
			txt=String.format("Event: %9.0f (%8.1f ev/s)", (double) count, rt); 
			watch.count=count;
			watch.time=time;
		}
		if (!checkNextTime || time>watch.timeMem) {
		watch.timeMem=time+10*watch.nanol;
		double mo=1024.0*1024.0;
		double mf=watch.runtime.freeMemory()/mo;
		double mt=watch.runtime.totalMemory()/mo;
		double mm=watch.runtime.maxMemory()/mo;
		// Used memory is total minus free, shown against the maximum heap, both in MB.
		String mem=String.format("Memory: %6.1f / %3.1f MB", mt-mf, mm);
		if (task!=null) {
			if(txt!=null) {
				mem+=" "+txt;
			}
			return getDebug().Info(task).param(mem);
		}
		if(txt!=null) {
			return getDebug().Info(txt).param(mem);
		}} else {
			if (txt!=null) {
				return getDebug().Info(txt);
			}
		}
		return MonitorDebug.freeEvent();
		}
	}



}
