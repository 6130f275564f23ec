/*
 * Builds a recurring, colour-coded text table of per-thread status on a debug monitor. The
 * singleton's constructor registers a task that runs tryShow every 4000 ms, but only when the time
 * reference controller is enabled at that moment. Each run refreshes the shared groupIt through
 * ThreadManagedTools.updateInfoThreads, then fills a ShowTimeThreadInfo with parallel arrays, one
 * row each. The rows are one per live thread, then a blank row, a running-threads summary and a
 * heap summary. The finished rows go to ThreadTools.tryRunLater, which clears the monitor and
 * writes them.
 */
package fr.m2m.lib.measurement.time;

import fr.m2m.lib.java.util.NumberTools;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ThreadManagedTools;
import fr.m2m.lib.tools.ThreadManagedTools.MThreadInfo;
import fr.m2m.lib.tools.ThreadManagedTools.MThreadInfoGroup;
import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.awt.Color;

public class TimeThreadConsole {
	
	public final static MonitorDebug debug=MonitorDebug.getInstanceMonitor("[TimeThreadControl]");
	
	/**
	 * Synchronized lazy creation, so concurrent first calls still build only one console.
	 */
	public static synchronized TimeThreadConsole getInstance()
	{
		if (console==null)
			console=new TimeThreadConsole();
		return console;
	}
	private TimeThreadConsole()
	{
		// The enable flag is read once, here; enabling it later never registers the periodic task
		// for an existing instance.
		if (TimeReferenceControler.isEnableTimeReferenceControler()==false)
			return;

		ApplicationServer.ListRunnableMultiTime.addRunMultiple(new ApplicationServer.RunnableProcessus() {

			public void run() {
				tryShow();
			}

			public boolean isRunning() {
				return true;
			}

			public String getName() {
				return "TimeThreadControl";
			}

			public long getIntervalRunningMilliseconde() {
				return 4000;
			}

		});
	}
	/**
	 * Any Exception from show is caught and dropped, so none reaches the periodic caller.
	 */
	public synchronized void tryShow()
	{
		try {
			show();
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Four arrays indexed by row; a slot that no helper writes keeps a null status and is skipped
	 * when displayed.
	 */
	class ShowTimeThreadInfo
	{
		final String[] listStatus1;
		final String[] listStatus2;
		final Color[] listColorF;
		final Color[] listColorB;
		public ShowTimeThreadInfo(int nbLine)
		{
			listStatus1=new String[nbLine];
			listStatus2=new String[nbLine];
			listColorF=new Color[nbLine];
			listColorB=new Color[nbLine];
		}
	}
	/**
	 * Returns i unchanged; the caller advances past this row itself.
	 */
	private int makeColorBlank(int i,ShowTimeThreadInfo info)
	{
		info.listColorF[i]=Color.lightGray;
		info.listColorB[i]=Color.lightGray;
		info.listStatus1[i]="";
		info.listStatus2[i]="";
		return i;
	}
	/**
	 * Sets only colours; the text of this row comes from the makeTimeInfo call that follows at the
	 * same index.
	 */
	private int makeColorTitle(int i,ShowTimeThreadInfo info)
	{
		info.listColorF[i]=Color.yellow;
		info.listColorB[i]=Color.blue;
		return i;		
	}

	/**
	 * Later checks override earlier ones: green when running late, else gray. Priority above 5
	 * blends orange toward white by priority/10; e.g. priority 8 turns (255,200,0) into
	 * (255,244,204). Over 1 GiB allocated or CPU above 0.8 gives yellow on red.
	 */
	private int makeColorRatio(int i,MThreadInfo it,ShowTimeThreadInfo info)
	{
		if (it.isRunningLate())
		{
			info.listColorF[i]=Color.black;
			info.listColorB[i]=Color.green;
		}
		else
		{
			info.listColorF[i]=Color.black;
			info.listColorB[i]=Color.gray;
		}
		if (it.getPriority()>5)
		{
			Color f=Color.orange;
			
			int r=f.getRed();
			int v=f.getGreen();
			int b=f.getBlue();
			double p=((double)it.getPriority())/10.0;
			r=(int)((255-r)*p+r);
			v=(int)((255-v)*p+v);
			b=(int)((255-b)*p+b);
			if (r>255) r=255;
			if (v>255) v=255;
			if (b>255) b=255;
			info.listColorF[i]=Color.black;
			info.listColorB[i]=new Color(r,v,b);
		}
		long maxi=1024l*1024l*1024l;
		if (it.getAllocatedBytes()>1024l*1024l*1024l)
		{
			info.listColorF[i]=Color.yellow;
			info.listColorB[i]=Color.red;
		}
		if (it.getCpuuRunning()>0.8)
		{
			info.listColorF[i]=Color.yellow;
			info.listColorB[i]=Color.red;
		}		
		
		return i;		
	}
	/**
	 * Row text holds state, priority out of Thread.MAX_PRIORITY, a daemon mark, allocated size,
	 * CPU share, name and id. The first column is a 20-character bar of the CPU ratio. Only the
	 * text builders advance i.
	 */
	private int makeTimeInfo(int i,MThreadInfo it,ShowTimeThreadInfo info)
	{
		
		String t1="";
		String t2="";
		t2+=String.format("[%-14s] ", it.getState().name());
		t2+=String.format("P:%02d/%02d ",it.getPriority(),Thread.MAX_PRIORITY);
		t2+=(it.isDaemon()? "(D)":"( )");
		t2+=NumberTools.getSizeUnitedFormated(" - Alloc: %6.1f ", "B - ",it.getAllocatedBytes());
		// The CPU percentage appears only for threads running late; other rows show a dotted
		// placeholder.
		if (it.isRunningLate())
			t2+=String.format("Cpu : %5.1f %%",it.getCpuuRunning()*100.0);
		else
			t2+=String.format("Cpu : .....  ",it.getCpuuRunning()*100.0);
		t2+=String.format(", thread: %-42s ",it.getName());
		t2+=String.format("(%d)",it.getId());
		
		t1=NumberTools.createBarGraph(it.getCpuuRunning(), 20, '.');
		info.listStatus1[i]=t1;
		info.listStatus2[i]=t2;
		
		i++;
		return i;
	}
	/**
	 * The blank bracket prefix lines the heap and non-heap totals up under the thread columns.
	 * This overload sets its own yellow-on-blue colours.
	 */
	private int makeTimeInfo(int i,MThreadInfoGroup groupIt,ShowTimeThreadInfo info)
	{
		info.listColorF[i]=Color.yellow;
		info.listColorB[i]=Color.blue;
		String t2="[              ]             - ";
		t2+=NumberTools.getSizeUnitedFormated("Heap:  %6.1f ", "B - ",groupIt.getAllocatedBytesHeap());
		t2+=NumberTools.getSizeUnitedFormated("NonHeap: %6.1f ", "B ",groupIt.getAllocatedBytesNonHeap());
		info.listStatus1[i]="";
		info.listStatus2[i]=t2;
		i++;
		return i;
	}
	
	/**
	 * Reused and updated in place on each call; show is synchronized because of this shared state.
	 */
	final MThreadInfoGroup groupIt=new MThreadInfoGroup();
	public synchronized void show()
	{

		if (TimeThreadControler.isEnableTimeThreadControler()==false)
			return;
		
		if (ThreadManagedTools.updateInfoThreads(groupIt))
		{
			
			// Thread rows plus blank, running summary and heap summary need size+3 slots. Skipped
			// threads and the spare slots stay null.
			ShowTimeThreadInfo info=new ShowTimeThreadInfo(groupIt.getMapThreadInfo().size()+5);
			
			
			int i=0;
			for (MThreadInfo it:groupIt.getMapThreadInfo().values())
			{
				// Unusable or terminated threads get no row, so the next thread reuses the index.
				if ((it.isUsable()==false)||(it.getState()==Thread.State.TERMINATED))
					continue;

				i=makeColorRatio(i,it,info);
				i=makeTimeInfo(i,it,info);
			}
			
			i=makeColorBlank(i,info);
			
			// Steps past the blank row so the summaries follow it.
			i++;
			i=makeColorTitle(i, info);
			i=makeTimeInfo(i,groupIt.getAllItRunning(),info);

			i=makeColorTitle(i, info);
			i=makeTimeInfo(i,groupIt,info);

		
			// Display is deferred; clearing first makes each refresh replace the previous table
			// rather than append to it.
			ThreadTools.tryRunLater(new Runnable() {
				@Override
				public void run() {
					debug.clear();
					
					for (int i=0;i<info.listStatus1.length;i++) {
						if (info.listStatus1[i]==null) continue;
						debug.Info(info.listStatus1[i]).param(info.listStatus2[i])
							 .color(info.listColorF[i],info.listColorB[i])
							 ;
					}
				}
			});
		}

	}

	/**
	 * Holder for the singleton created by getInstance.
	 */
	private static TimeThreadConsole console;
}
