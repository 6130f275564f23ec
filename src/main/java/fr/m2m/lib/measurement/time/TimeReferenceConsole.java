/*
 * Builds a periodic text-and-colour report of time statistics on a MonitorDebug console. When the
 * controller is enabled, the singleton's constructor registers a task with ApplicationServer that
 * calls tryShow every 1000 ms. show reads the statistics from TimeReferenceControler and fills a
 * ShowTimeReferenceInfo with one row per console line, each row holding two texts plus foreground
 * and background colours, through the make* helpers, each of which returns the next free row
 * index. It then hands rendering to ThreadTools.tryRunLater, which clears the console and writes
 * every row. The verbosity level held by TimeReferenceControler decides how many rows each
 * statistic gets.
 */
package fr.m2m.lib.measurement.time;

import fr.m2m.lib.java.m2m.exception.MRuntimeException;
import fr.m2m.lib.java.util.NumberTools;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.awt.Color;

/** Manage a simple monitor of time.
 * 
 * This monitor is display on the console (MonitorDebug).
 *
 */
public class TimeReferenceConsole
{

	public final static MonitorDebug debug = MonitorDebug.getInstanceMonitor("[TimeReferenceControl]");

	private static TimeReferenceConsole console ;
	
	/**
	 * Synchronized so only one console is created and only one periodic task is registered;
	 * "Started ..." is logged just on that first creation.
	 */
	public synchronized static TimeReferenceConsole getInstance()
	{
		if (console == null)
		{
			console = new TimeReferenceConsole();
			debug.Info("Started ...");
		}
		return console;
	}	
	
	private TimeReferenceConsole()
	{
		// When disabled, the instance still exists but no periodic task is registered, so show
		// runs only if called directly.
		if (!TimeReferenceControler.isEnableTimeReferenceControler())
			return;
		ApplicationServer.ListRunnableMultiTime.addRunMultiple(new ApplicationServer.RunnableProcessus()
		{

			@Override
			public void run() {
				tryShow();
			}

			@Override
			public boolean isRunning() {
				return true;
			}

			@Override
			public String getName() {
				return "TimeReferenceControl";
			}

			@Override
			public long getIntervalRunningMilliseconde() {
				return 1000;
			}

		});
		
	}

	/**
	 * Catches any Exception from show and prints it to MSystem.err, so a failing report does not
	 * escape the periodic task.
	 */
	public synchronized void tryShow()
	{
		try {
			show();
		} catch (Exception e) {
			e.printStackTrace(fr.m2m.lib.java.lang.MSystem.err);
		}
	}
	
	/**
	 * Row buffer: index i is one console line, listStatus1 is its main text and listStatus2 is
	 * passed as its param.
	 */
	class ShowTimeReferenceInfo
	{
		final String [] listStatus1; 
		final String [] listStatus2; 
		final Color [] listColorF;
		final Color [] listColorB;

		
		public ShowTimeReferenceInfo(int nbLine)
		{
			listStatus1 = new String[nbLine];
			listStatus2 = new String[nbLine];

			listColorF = new Color[nbLine];
			listColorB= new Color[nbLine];

			// Every row starts as "?" / "??" with light grey (240,240,240) as both colours; rows
			// no helper writes, such as the separator row after each statistic, keep this.
			int v = 240;
			Color bg = new Color(v,v,v);
			
			for (int i=0;i<nbLine;i++)
			{
				listStatus1[i] = "?";
				listStatus2[i] = "??";
				listColorF[i] = bg;
				listColorB[i] = bg;
			}
		}

	};
	
	
	/**
	 * Writes the title row and returns i+1. Level 0 is white on black; sub-measures are yellow on
	 * blue, red on blue for latency types, or white on gray for TimmingPonctual.
	 */
	private int makeTimeTitle(int i,TimeReferenceStatistic statx,MeasureReferenceStatistic s,ShowTimeReferenceInfo info )
	{
		
		if (statx.getLevelSubMeasure() == 0)
		{
			info.listColorF[i]= Color.white;
			info.listColorB[i]= Color.black;
		}
		else
		{
			info.listColorF[i]= Color.yellow;
			info.listColorB[i]= Color.blue;

			if (statx.getTypeTime().isLatency())
			{
				info.listColorF[i]= Color.red;
				info.listColorB[i]= Color.blue;
			}
			else if (statx.getTypeTime() == TimeReferenceMonitor.TypeTimeReferenceMonitor.TimmingPonctual)
			{
				info.listColorF[i]= Color.white;
				info.listColorB[i]= Color.gray;
			}
		}

		info.listStatus1[i] = statx.getName()+" (counter: "+statx.counterStatistic+")";
		info.listStatus2[i] = NumberTools.getSizeUnitedFormated("Size : %5.1f ","B",statx.averageSize);
		i++;

		return i;
	}
	
	/**
	 * Colours row i only and returns i unchanged. Only TimmingInDeviceControler types are checked
	 * against the enabled absolute bounds. With an absolute maximum of 50 and a value of 60 at
	 * level 0 and type 0, the foreground turns orange on blue; with type 1 the row becomes black
	 * on pink. A value of 0 keeps the base colour.
	 */
	private int makeColorConsign(int i,TimeReferenceStatistic statx,MeasureReferenceStatistic s,double value,ShowTimeReferenceInfo info,int type)
	{
		boolean good = true;
		boolean cons = false;
		final Color errType1;
		if (statx.getLevelSubMeasure() == 0)
		{
			info.listColorF[i]= Color.white; 
			info.listColorB[i]= Color.blue;
			errType1 = Color.orange;
		}
		else
		{
			info.listColorF[i]= Color.black;
			info.listColorB[i]= Color.cyan; 
			errType1 = Color.red;
		}
		if (value == 0)
			return i;
			
		if (statx.getTypeTime() == TimeReferenceMonitor.TypeTimeReferenceMonitor.TimmingInDeviceControler)
		{
			if (s.consign.absolueMaximum.isEnable())
			{
				cons = true;
				if (value > s.consign.absolueMaximum.getValue())
				{
					good = false;
					info.listColorF[i] = errType1;
					if (type == 1)
					{
						info.listColorF[i]= Color.black;
						info.listColorB[i]= Color.pink;
					}
				}
			}
			if (s.consign.absolueMinimum.isEnable())
			{
				cons = true;
				if (value < s.consign.absolueMinimum.getValue())
				{
					good = false;
					info.listColorF[i] = errType1;
					if (type == 1)
					{
						info.listColorF[i]= Color.black;
						info.listColorB[i]= Color.pink;
					}
				}
			}
		}
		return i;
	}

	/**
	 * Colours row i by comparing value with the average scaled by the ratio bounds; for example,
	 * average 10, ratioMaximum 2 and value 25 (above 20) gives black on pink. It returns i
	 * unchanged.
	 */
	private int makeColorRatio(int i,TimeReferenceStatistic statx,MeasureReferenceStatistic s,double value,double average,ShowTimeReferenceInfo info,int type)
	{
		info.listColorF[i] = Color.black;
		info.listColorB[i] = Color.white;
		if (statx.getLevelSubMeasure() == 0)
		{
			info.listColorF[i]= Color.white; 
			info.listColorB[i]= Color.blue;
		}
		else
		{
			info.listColorF[i]= Color.black; 
			info.listColorB[i]= Color.cyan;
		}

		if (s.consign.ratioMaximum.isEnable())
		{
			if (value > (average*s.consign.ratioMaximum.getValue()))
			{
				info.listColorF[i] = Color.black;
				info.listColorB[i] = Color.pink;
			}
		}

		if (s.consign.ratioMinimum.isEnable())
		{
			if (value < (average*s.consign.ratioMinimum.getValue()))
			{
				info.listColorF[i] = Color.black;
				info.listColorB[i] = Color.pink;
			}
		}
		return i;
	}
	
	/**
	 * Writes the average row, then the minimum and maximum rows when verbosity allows, so it
	 * advances i by 1 or 3.
	 */
	private int makeTimeInfo(int i,TimeReferenceStatistic statx,MeasureReferenceStatistic s,ShowTimeReferenceInfo info, int type1,int type2)
	{
		
		makeColorConsign(i, statx, s, s.average, info, type1);
		// Frequency is 1000 divided by the average, e.g. an average of 20 gives 50.0 Hz; it is 0
		// when the average is not positive.
		double f2 = (s.average > 0)? (1000d/s.average) : 0;
		// For any nonzero average this is the average divided by itself, so the average row shows
		// 100 %.
		double r2 = (s.average != 0)?((s.average/s.average)*100.):0;
		String na = String.format("%-13s",s.getName());
		info.listStatus1[i]  = na;
		
		info.listStatus1[i]  +=  String.format(" (average) : %6.1f %s",s.average,s.getUnit());
		info.listStatus1[i]  +=  String.format("  (%8.1f  %%)",r2);
		// The frequency is appended only for types whose isTimming is true.
		info.listStatus1[i]  +=  statx.getTypeTime().isTimming()?String.format("  [frequency: %8.1f Hz]",f2):"";
		info.listStatus2[i] = "";
		i++;
		
		if (!isShowMinMax())
			return i;
		
		makeColorRatio(i, statx, s, s.minimum, s.average,info,type2);
		// Minimum as a percentage of the average, e.g. a minimum of 8 against an average of 10
		// gives 80.0 %.
		double r1 = (s.average != 0)?((s.minimum/s.average)*100.):0;
		info.listStatus1[i]  =  na+String.format(" [minimum] : %6.1f %s",s.minimum,s.getUnit());
		info.listStatus1[i]  +=  String.format("  (%8.1f  %%)",r1);

		info.listStatus2[i] = "";		
		i++;

		makeColorRatio(i, statx, s, s.maximum, s.average,info,type2);
		double r3 = (s.average != 0)?((s.maximum/s.average)*100.):0;
		info.listStatus1[i]  =  na+String.format(" [maximum] : %6.1f %s",s.maximum,s.getUnit());
		info.listStatus1[i]  +=  String.format("  (%8.1f  %%)",r3);

		info.listStatus2[i] = "";		
		i++;

		
		
		return i; 
	}


	/**
	 * Adds no rows below ShowOperatorSubFlux; otherwise it uses the same layout as makeTimeInfo,
	 * with values formatted in the statistic's size unit.
	 */
	private int makeFluxInfo(int i,TimeReferenceStatistic statx,MeasureReferenceStatistic s,ShowTimeReferenceInfo info, int type1,int type2)
	{
		if (!isShowFluxInfo())
			return i;

		
		makeColorConsign(i, statx, s, s.average, info, type1);
		String na = String.format("%-13s",s.getName());
		info.listStatus1[i]  =  na;
		info.listStatus1[i]  +=  NumberTools.getSizeUnitedFormated(" (average) : %6.1f ",s.getUnit(),s.average);
		info.listStatus2[i] = "";
		i++;

		if (!isShowMinMax())
			return i;

		makeColorRatio(i, statx, s, s.minimum, s.average,info,type2);
		double r1 = (s.average != 0)?((s.minimum/s.average)*100.):0;
		info.listStatus1[i]  =  na;
		info.listStatus1[i]  +=  NumberTools.getSizeUnitedFormated(" [minimum] : %6.1f ",s.getUnit(),s.minimum); 
		info.listStatus1[i]  +=  String.format(" (%6.1f  %%)",r1); 
		info.listStatus2[i] = "";
		i++;

		makeColorRatio(i, statx, s, s.maximum, s.average,info,type2);
		double r2 = (s.average != 0)?((s.maximum/s.average)*100.):0;
		info.listStatus1[i]  =  na; 
		info.listStatus1[i]  +=  NumberTools.getSizeUnitedFormated(" [maximum] : %6.1f ",s.getUnit(),s.maximum);
		info.listStatus1[i]  +=  String.format(" (%6.1f  %%)",r2);
		info.listStatus2[i] = "";
		i++;
		return i;
	}
	
	final String formatName = "%-13s";
	

	/**
	 * These checks compare ordinals, so each level includes every level declared before it; they
	 * depend on the enum order in TimeReferenceControler.
	 */
	public boolean isShowSub() {return TimeReferenceControler.verboseTimming().ordinal()>=TimeReferenceControler.TypeVerboseTimming.ShowOperatorSub.ordinal();};
	public boolean isShowFluxInfo() {return TimeReferenceControler.verboseTimming().ordinal()>=TimeReferenceControler.TypeVerboseTimming.ShowOperatorSubFlux.ordinal();};
	public boolean isShowMinMax() {return TimeReferenceControler.verboseTimming().ordinal()>=TimeReferenceControler.TypeVerboseTimming.ShowOperatorSubFluxMinMax.ordinal();};
	
	
	long lastTime;
	public synchronized void show()
	{
		TimeReferenceControler controler = TimeReferenceControler.getInstance();
		int nbrLine;
		// Rows per statistic must match what the helpers write. ShowOperator gives title 1 +
		// interval 1 + duration 1 + separator 1 = 4. ShowOperatorSubFlux adds one flux row for 5.
		// ShowOperatorSubFluxMinMax gives 1 + 3 + 3 + 3 + 1 = 11.
		switch (TimeReferenceControler.verboseTimming())
		{
		case Nothing:
				return;
			
		case ShowOperator:
			nbrLine = 4;
			break;
		case ShowOperatorSub:
			nbrLine = 4;
			break;
		case ShowOperatorSubFlux:
			nbrLine = 5;
			break;
		case ShowOperatorSubFluxMinMax:
			nbrLine = 11;
			break;	
		default:
			throw new MRuntimeException();
		}
		TimeReferenceStatistic[] liste = controler.getListTimeReferenceStatisticAndReset();
		final ShowTimeReferenceInfo info = new ShowTimeReferenceInfo(liste.length*nbrLine);
		int i = 0;
		for (TimeReferenceStatistic stat : liste)
		{
			i = makeTimeTitle(i, stat,stat.timeInterval,info);
			// The interval row uses type1 0, so its absolute bounds only change the foreground;
			// the duration and flux rows use 1 and turn pink.
			i = makeTimeInfo(i, stat,stat.timeInterval,info,0,1);
			i = makeTimeInfo(i, stat,stat.timeDuration,info,1,1);
			i = makeFluxInfo(i, stat,stat.fluxDuration,info,1,1);
			
			// Skips one row, which keeps its placeholder and acts as a separator between
			// statistics.
			i++;
		}
		
		// The rows are built on the calling thread under this object's lock, while writing to the
		// console is deferred; info is final so the Runnable can capture it.
		ThreadTools.tryRunLater( new Runnable()
		{

			@Override
			public void run() {
				// The console is cleared first so each report replaces the previous one.
				debug.clear();
				for (int i=0;i<info.listStatus1.length;i++)
				{					
					debug.Info(info.listStatus1[i]).param(info.listStatus2[i]).color(info.listColorF[i], info.listColorB[i]);
				}
			}
			
		});
	}


}
