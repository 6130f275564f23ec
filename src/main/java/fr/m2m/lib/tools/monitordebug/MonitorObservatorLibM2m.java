/*
 * Holds the global switches and settings for the debug monitors, and builds two control panels for
 * them. init sets up MonitorDebug, then queues a one-time task that opens the consoles control if
 * the application option monitorDebug is defined. The public static booleans are read by
 * MonitorEvent and written by the check boxes of the deprecated panel. Each EnumBool or
 * EnumValueDefault setting fills its label array by ordinal and supplies a combo box, and
 * enableMemoReference also copies its value into MonitorDebugEvent.enableMemoObjectUsed. Both
 * panels are lazily created singletons, and show builds each panel once.
 */
package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.java.util.AbstractEnumTools.BoolEnum;
import fr.m2m.lib.java.util.AbstractEnumTools.EnumBool;
import fr.m2m.lib.java.util.AbstractEnumTools.EnumValueDefault;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvanced;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ButtonActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.CheckBoxActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ComboActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeButtonActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.SubTitleLabelActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanelControl;
import fr.m2m.lib.tools.m2mdialog.M2mDialogWindows;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

/**
 *
 * Gestion de l'image de MonitorDebug
 *
 */
public class MonitorObservatorLibM2m {
    public static void init() {
        // MonitorDebug.init runs right away, while the option check is deferred to
        // ApplicationServer's run-later list, so it happens when that list runs, not during init.
        MonitorDebug.init();

        ApplicationServer.ListRunnableOnceLater.addRunLater(new Runnable() {
            @Override
            public void run() {
                // -monitorDebug
                if (ApplicationServer.getInstance().isOptionDefined("monitorDebug")) {
                    MonitorDebugConsolesControl.getInstance().startShow();
                }
            }
        });

    }

    /**
     * The ordinals of these constants index the label array below.
     */
    public enum EnumConsoleMode { Nothing, IconOnEvent, ShowOnEvent }

    	/**
    	 * Defaults to Nothing; the instance initializer overwrites the label at each constant's
    	 * ordinal.
    	 */
    	public static final EnumValueDefault<EnumConsoleMode> statusWindow = new EnumValueDefault<EnumConsoleMode>(EnumConsoleMode.Nothing, "MonitorControl.StatusWindows", null, null) {

    	{
			String[] label =getResourceTexts();
			label[EnumConsoleMode.Nothing.ordinal()]="(disable)";
			label[EnumConsoleMode.IconOnEvent.ordinal()]="Iconified on event";
			label[EnumConsoleMode.ShowOnEvent.ordinal()]="Show on event";
		}
    };

	/**
	 * The override copies the new value to MonitorDebugEvent.enableMemoObjectUsed on every set,
	 * keeping the two in step.
	 */
	public static final EnumBool enableMemoReference = new EnumBool(BoolEnum.False, "MonitorControl.Reference.Enable", null, null) {
		{
			String[] label =getResourceTexts();
			label[BoolEnum.False.ordinal()]="Disable";
			label[BoolEnum.True.ordinal()]="Actived (memorisation)";
		}
		@Override protected void setValueAccessor(BoolEnum v) {
			super.setValueAccessor(v);
			MonitorDebugEvent.enableMemoObjectUsed=get();
		}

	};

	/**
	 * Only labels and a combo box are defined here; nothing is pushed elsewhere when it changes.
	 */
	public static final EnumBool enableDrawReference = new EnumBool(BoolEnum.False, "MonitorControl.Reference.Enable", null, null) {
		{
			String[] label =getResourceTexts();
			label[BoolEnum.False.ordinal()]="Disable";
			label[BoolEnum.True.ordinal()]="Actived (only if memorisation)";
		}
	};

	/**
	 * Console event toggle; in this file it appears only as a combo in the deprecated panel.
	 */
	public static final EnumBool enableConsoleEvent = new EnumBool(BoolEnum.False, "MonitorControl.ConsoleEvent.Enable", null, null) {
		{
			String[] label =getResourceTexts();
			label[BoolEnum.False.ordinal()]="Disable";
			label[BoolEnum.True.ordinal()]="Actived";
		}
    };

	/**
	 * Garbage collector toggle; its combo is labelled as running every 10 seconds.
	 */
	public static final EnumBool enableConsoleGC = new EnumBool(BoolEnum.False, "MonitorControl.ConsoleGC.Enable", null, null) {
		{
			String[] label =getResourceTexts();
			label[BoolEnum.False.ordinal()]="Disable";
			label[BoolEnum.True.ordinal()]="Actived";
		}
    };

	/**
	 * When true, the MonitorEvent sampler thread checks the event count each second.
	 */
	public static boolean eventRunning=false;
    /**
     * When true, MonitorEvent.inspect logs each event's old and new values.
     */
    public static boolean eventWatching=false;
    /**
     * Defaults to true, so action stack changes are logged as soon as the MonitorEvent singleton
     * is listening.
     */
    public static boolean applicationActionRunning=true;
	/**
	 * When true, each action stack change waits for a garbage collection before it is logged.
	 */
	public static boolean applicationForceGarbageCollector=false;
	/**
	 * Both counters are pre-incremented at each press, so the first garbage collection is named
	 * "Thread Garbage Collector [1]".
	 */
	private static int countGarbageCollector=0;
	private static int countActionMark=0;

	@Deprecated
	public static class MonitorControlSofware_deprecated {
		private static MonitorControlSofware_deprecated monitorControlStatic;
		public static synchronized MonitorControlSofware_deprecated getInstance() {
			if (monitorControlStatic==null) {
				monitorControlStatic=new MonitorControlSofware_deprecated();
			}
			return monitorControlStatic;
		}
        private M2mDialogPanelControl panel;
        private MonitorControlSofware_deprecated() {}

        protected M2mDialogPanelControl getPanel() {
			return panel;
		}
		/**
		 * A second call returns at once because panel is already set. The panel cannot be closed;
		 * closing iconifies it, and it starts iconified and always on top.
		 */
		protected void show() {
	        if (panel!=null) return;
	        panel=new M2mDialogPanelControl(false);
	        panel.sizeTextButton=10.0f;
	        panel.buttonOrientationHorizontal=false;
	        panel.setButtonHorizontalAlignment(SwingConstants.LEFT);
	        panel.setTitle("Debug: Control Monitors");
	        panel.setEnableToClose(false);
	        panel.setIconifiedOnClose(true);
	        // The order of this array is the order of the controls in the panel.
	        panel.setActionsToButton(new ActionListenerAdvanced[]{
		        		new SubTitleLabelActionListener("Panel Console"),
		        		new ComboActionListener("By Default:"){
		        		       @Override public JComboBox  createJComponent() {
		        		           return statusWindow.getJComboBox();
		        		       	}
		        			}
		        		,
		        		new LargeButtonActionListener("Iconified all console"){
							@Override public void actionPerformed(ActionEvent e) {
								MonitorDebug[] tab=MonitorDebug.getInstances();
								// Null checks cover a null result from getInstances and monitors
								// without a console.
								if(tab!=null) {for(MonitorDebug t:tab) {if(t.getConsole()!=null) t.getConsole().showIcon();}}
							}
		        		}
		        		,
		        		new LargeButtonActionListener("Show all console"){
							@Override public void actionPerformed(ActionEvent e) {
								MonitorDebug[] tab=MonitorDebug.getInstances();
								if(tab!=null) {for(MonitorDebug t:tab) {if(t.getConsole()!=null) t.getConsole().show();}}
							}
		        		}
		        		,
		        		new LargeButtonActionListener("Clear all console"){
							@Override public void actionPerformed(ActionEvent e) {
								MonitorDebug[] tab=MonitorDebug.getInstances();
								// Clears every monitor, whether or not it has a console.
								if(tab!=null) {for(MonitorDebug t:tab) {t.clear();}}
							}
		        		}
		        		,
		        		new LargeButtonActionListener("Maximized active console"){
							@Override public void actionPerformed(ActionEvent e) {
								MonitorDebug[] tab=MonitorDebug.getInstances();
								// Only consoles that are currently visible are maximized.
								if(tab!=null) {for(MonitorDebug t:tab) {if(t.getConsole()!=null && t.getConsole().isVisible()) maximizeOnApplicationFrame(t);}}
							}
		        		}
		        		,
		        		new LargeButtonActionListener("Next Screen(s)"){
							@Override public void actionPerformed(ActionEvent e) {
								MonitorDebug[] tab=MonitorDebug.getInstances();
								if(tab!=null) {for(MonitorDebug t:tab) {if(t.getConsole()!=null) M2mDialogWindows.setNextScreen(t.getConsole().getWindow());}}
							}
		        		}
		        		,
		        		new LargeButtonActionListener("Hide all console"){
							 @Override public void actionPerformed(ActionEvent e) {
								MonitorDebug[] tab=MonitorDebug.getInstances();
								if(tab!=null) {for(MonitorDebug t:tab) {if(t.getConsole()!=null) t.getConsole().hide();}}
							}
		        		}
		        		,
		        		new SubTitleLabelActionListener("Console Event"),
		        		new ComboActionListener("Count Event:"){
		        		       @Override public JComboBox  createJComponent() {
		        		           return enableConsoleEvent.getJComboBox();
		        		       	}
		        			}
		        		,
		        		new ComboActionListener("Garbage Collector (run each 10 sec):"){
		        		       @Override public JComboBox  createJComponent() {
		        		           return enableConsoleGC.getJComboBox();
		        		       	}
		        			}
		        		,
		        		new SubTitleLabelActionListener("Reference"),
		        		new ComboActionListener("Memorisation reference:"){
		        		       @Override public JComboBox  createJComponent() {
		        		           return enableMemoReference.getJComboBox();
		        		       	}
		        			}
		        		,
		        		new ComboActionListener("Console use reference:"){
		        		       @Override public JComboBox  createJComponent() {
		        		           return enableDrawReference.getJComboBox();
		        		       }
		        		}
		        		,
		        		new SubTitleLabelActionListener("Memory/Event"),
		        		new CheckBoxActionListener("","Watch Events Flow (by sec)") {
		        				@Override protected boolean getValueSource(){
		        					return eventRunning;
		        				}
		        				@Override protected void setValueSource(boolean value){
		        					eventRunning=value;
		        				}
		        		}
		        		,
		        		new CheckBoxActionListener("","Watch Events (All)") {
		    				@Override protected boolean getValueSource(){
		    					return eventWatching;
		    				}
		    				@Override protected void setValueSource(boolean value){
		    					eventWatching=value;
		    				}
		    			}
		        		,

		        		new CheckBoxActionListener("","Watch ApplicationAction") {
		    				@Override protected boolean getValueSource(){
		    					return applicationActionRunning;
		    				}
		    				@Override protected void setValueSource(boolean value){
		    					applicationActionRunning=value;
		    				}
		    			}
		        		,
		        		new CheckBoxActionListener("","Run GC by ApplicationAction") {
		    				@Override protected boolean getValueSource(){
		    					return applicationForceGarbageCollector;
		    				}
		    				@Override protected void setValueSource(boolean value){
		    					applicationForceGarbageCollector=value;
		    				}
		    			}
		        		,
		        		new ButtonActionListener("","Run Garbage Collector (Now !)") {
							@Override public void actionPerformed(ActionEvent e) {
								String name="Thread Garbage Collector ["+(++countGarbageCollector)+"]";
                                // Blocks this action handler until the collection finishes,
                                // because runGarbageCollectorAndWait joins its thread.
                                MonitorEvent.getInstance().runGarbageCollectorAndWait(name, true);
							}
		    			}
		        		,
		        		new ButtonActionListener("","Trace Mark") {
							@Override public void actionPerformed(ActionEvent e) {
								String text="Start Action User ["+(++countActionMark)+"] ...";
								// Writes a numbered black-on-green mark into the event console, so
								// later lines can be seen as coming after a user action.
								MonitorEvent.getInstance().setMark(text);
							}
		    			}

	        });
	        panel.showIcon();
	    	Window win=panel.getWindow();
			win.setAlwaysOnTop(true);
		}
	}
	/**
	 * Fits the monitor's console window to the application frame; the monitor must have a console.
	 */
	public static void maximizeOnApplicationFrame(MonitorDebug monitor) {
		M2mDialogWindows.maximizeOnApplicationFrame(monitor.getConsole().getWindow());
	}

	/**
	 * Hides every monitor's console inside ThreadTools.tryRunAndWait; each instance is assumed to
	 * have a console.
	 */
	public static void hideAllConsoles() {
		ThreadTools.tryRunAndWait(new Runnable() {
			@Override
			public void run() {
				for(MonitorDebug t:MonitorDebug.getInstances()) {
					t.getConsole().hide();
				}
			}
		});
	}

	/**
	 * Lazily created singleton panel that controls only the monitors returned by
	 * MonitorDebug.getInstances("ModelV7").
	 */
	public static class MonitorImagingV7 {
		private static MonitorImagingV7 monitorObservatorStatic;
		public static synchronized MonitorImagingV7 getInstance() {
			if (monitorObservatorStatic==null) {
				monitorObservatorStatic=new MonitorImagingV7();
			}
			return monitorObservatorStatic;
		}
        private M2mDialogPanelControl panel;
        private MonitorImagingV7() {}

		public DetailLevel getDetailLevel() {
			return detailLevel.getEnum();
		}

		public enum DetailLevel { Disable, Minimum, Normal, Maximum, MaximumAnalysed }
		/**
		 * Defaults to Maximum and has an empty resource key; labels are set by ordinal, as for the
		 * other settings.
		 */
		public final EnumValueDefault<DetailLevel> detailLevel = new EnumValueDefault<MonitorImagingV7.DetailLevel>(DetailLevel.Maximum, "", null, null) {
        	{
    			String[] label =getResourceTexts();
    			label[DetailLevel.Disable.ordinal()]="D\u00e9sactiv\u00e9 (aucun d\u00e9tails)";
    			label[DetailLevel.Minimum.ordinal()]="Minimum";
    			label[DetailLevel.Normal.ordinal()]="Standard";
    			label[DetailLevel.Maximum.ordinal()]="Complet";
    			label[DetailLevel.MaximumAnalysed.ordinal()]="Complet avec analyse";
    		}
        };
		public void show() {
	        if (panel!=null) return;
	        panel=new M2mDialogPanelControl(false);
	        panel.sizeTextButton=10.0f;
	        panel.buttonOrientationHorizontal=false;
	        panel.setButtonHorizontalAlignment(SwingConstants.LEFT);
	        panel.setTitle("Debug: Control Imaging V7");
	        panel.setEnableToClose(false);
	        panel.setIconifiedOnClose(true);
	        panel.setActionsToButton(new ActionListenerAdvanced[]{
		        		new SubTitleLabelActionListener("Console Debug"),
		        		new ButtonActionListener("","Maximize") {
							@Override public void actionPerformed(ActionEvent e) {
					        	// Hides every console, pauses 100 ms, then maximizes each ModelV7
					        	// console and packs its table.
					        	MonitorDebug[] dgs_show=MonitorDebug.getInstances("ModelV7");
					        	for(MonitorDebug t:MonitorDebug.getInstances()) {
									t.getConsole().hide();
								}
					        	ThreadTools.sleep(100);
					        	for(MonitorDebug dg:dgs_show) {
					        		MonitorObservatorLibM2m.maximizeOnApplicationFrame(dg);
					        		dg.getConsole().packTable();
					        	}
							}
		        		}
		        		,
		        		new ButtonActionListener("","Auto Resize") {
							@Override public void actionPerformed(ActionEvent e) {
					        	MonitorDebug[] dgs_show=MonitorDebug.getInstances("ModelV7");
					        	for(MonitorDebug dg:dgs_show) {
					        		dg.getConsole().packTable();
					        	}
							}
		        		}
		        		,
		        		new ButtonActionListener("","Clear") {
							@Override public void actionPerformed(ActionEvent e) {
								MonitorDebug[] dgs_clear=MonitorDebug.getInstances("ModelV7");
								for(MonitorDebug dg:dgs_clear) {dg.clear();}
							}
		        		}
		        		,
		        		new ButtonActionListener("","Next Screen(s)") {
							@Override public void actionPerformed(ActionEvent e) {
							       MonitorDebug[] dgs_next=MonitorDebug.getInstances("ModelV7");
							        for(MonitorDebug dg:dgs_next) {
							        	M2mDialogWindows.setNextScreen(dg.getConsole().getWindow());
							        }
							}
		        		}
		        		,
		        		new ComboActionListener("Details:"){
		        		       @Override public JComboBox createJComponent() {
		        		           return detailLevel.getJComboBox();
		        		       	}
		        		       // Overridden with an empty body, so the base class's version of
		        		       // this hook does not run for this combo.
		        		       @Override  protected void updateActionListener() {
		        		       }

		        			}

	        });
	        // Like the deprecated panel, it starts iconified and stays on top of other windows.
	        panel.showIcon();
	    	Window win=panel.getWindow();
			win.setAlwaysOnTop(true);
		}
	}
}
