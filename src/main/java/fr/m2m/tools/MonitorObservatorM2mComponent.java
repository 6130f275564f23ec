/*
 * Builds a set of debug tool windows on top of the M2mDialogPanel library, each inside a nested
 * class reached through a lazily created singleton. CursorProperties shows three on/off toggles
 * and a read-only text area that can be filled from any thread. KeyBoardObservator registers once
 * with KeyBoard and tracks whether Ctrl is held. CrashJvm offers one button that forwards to a
 * listener set from outside. MonitorControlConsoleMonitorDebug drives every MonitorDebug console
 * and exposes event and garbage-collector flags. init() first initialises the library monitors,
 * then queues a task that opens the cursor and imaging windows only when their application options
 * are defined.
 */
package fr.m2m.tools;

import fr.m2m.lib.java.util.AbstractEnumTools.BoolEnum;
import fr.m2m.lib.java.util.AbstractEnumTools.EnumBool;
import fr.m2m.lib.java.util.AbstractEnumTools.EnumValueDefault;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvanced;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ButtonActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.CheckBoxActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ComboActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeButtonActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeTextAloneAreaActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeTextAreaActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.SubTitleLabelActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanel;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanelControl;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorEvent;
import fr.m2m.lib.tools.monitordebug.MonitorObservatorLibM2m;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class MonitorObservatorM2mComponent
{
    public static class CursorProperties
    {
        /**
         * Shared instance, created on first call by the synchronized getInstance so concurrent
         * first callers still get the same object.
         */
        private static CursorProperties monitorObservatorStatic;
        public static synchronized CursorProperties getInstance()
        {
            if (monitorObservatorStatic == null)
                monitorObservatorStatic = new CursorProperties();
            return monitorObservatorStatic;
        }

        public enum EnumProperties
        { General, Mechanical, US; };

        /**
         * Starts at False under its resource key; the instance initializer fills the label slot of
         * each BoolEnum value by its ordinal, so the combo box shows a sentence rather than the
         * raw value.
         */
        public final EnumBool enableGeneralProperty = new EnumBool(BoolEnum.False, "CursorProperties.General.Enable", null, null)
        {
            { String[] label = getResourceTexts();
            label[BoolEnum.False.ordinal()] = "Désactive l'affichage des propriétés générales";
            label[BoolEnum.True.ordinal()] = "Active l'affichage des propriétés générales"; };
        };

        public final EnumBool enableMechanicalProperty = new EnumBool(BoolEnum.False, "CursorProperties.Mechanical.Enable", null, null)
        {
            { String[] label = getResourceTexts();
            label[BoolEnum.False.ordinal()] = "Désactive l'affichage des propriétés mécaniques";
            label[BoolEnum.True.ordinal()] = "Active l'affichage des propriétés mécaniques"; };
        };

        public final EnumBool enableUSProperty = new EnumBool(BoolEnum.False, "CursorProperties.Us.Enable", null, null)
        {
            { String[] label = getResourceTexts();
            label[BoolEnum.False.ordinal()] = "Désactive l'affichage des propriétés US";
            label[BoolEnum.True.ordinal()] = "Active l'affichage des propriétés US"; };
        };

        private M2mDialogPanel panel;
        /**
         * Field initializers have already run when this body executes, so all three toggles end up
         * True although each was declared with False.
         */
        private CursorProperties()
        {   enableGeneralProperty.set(true);
            enableMechanicalProperty.set(true);
            enableUSProperty.set(true); }

        /**
         * Swing components may only be changed on the event dispatch thread: on that thread the
         * text is set at once, otherwise it is queued with invokeLater, which is why description
         * is final for the anonymous Runnable.
         */
        public synchronized void setCursorProperties(final String description)
        {
            if (SwingUtilities.isEventDispatchThread())
                largeTextAreaActionListener.setTextIhm(description);
            else
                SwingUtilities.invokeLater(new Runnable() { public void run()
                    { largeTextAreaActionListener.setTextIhm(description); } } );
        }
        /**
         * Read-only text area; this same instance is placed in the panel by show, so
         * setCursorProperties writes into the visible window once it exists.
         */
        private final LargeTextAreaActionListener largeTextAreaActionListener = new LargeTextAloneAreaActionListener()
        { { setEditable(false); } };

        /**
         * The null check makes a second call a no-op, so only one window is ever built; close is
         * disabled and closing iconifies it instead, so it stays reachable.
         */
        protected void show()
        {
            if (panel != null) return;
            panel = new M2mDialogPanel(false);
            panel.sizeTextButton = 14.0f;
            panel.buttonOrientationHorizontal = false;
            panel.autoAdjustListActionsOnPanel = false;
            panel.autoAdjustComponentsOnScreen = false;
            panel.setButtonHorizontalAlignment(JLabel.LEFT);
            panel.setTitle("Debug: Cursor Properties");
            panel.setEnableToClose(false);
            panel.setIconifiedOnClose(true);
            panel.setResizable(true);
            // The array order is the on-screen order. Each combo returns the toggle's own
            // JComboBox, so a selection changes the shared EnumBool fields directly.
            panel.setActionsToButton(new ActionListenerAdvanced[] {
                    new SubTitleLabelActionListener("Cursor Properties") { { setHorizontalAlignment(JLabel.LEFT); } }
                    , new ComboActionListener("General Property :") { public JComboBox createJComponent() { return enableGeneralProperty.getJComboBox(); } }
                    , new ComboActionListener("Mechanical Property :") { public JComboBox createJComponent() { return enableMechanicalProperty.getJComboBox(); } }
                    , new ComboActionListener("US Property :") { public JComboBox createJComponent() { return enableUSProperty.getJComboBox(); } }
                    , new SubTitleLabelActionListener("Cursor Description") { { setHorizontalAlignment(JLabel.LEFT); } }
                    , largeTextAreaActionListener });
            // The window starts iconified and is then kept above other windows.
            panel.showIcon();
            Window win = panel.getWindow();
            win.setAlwaysOnTop(true);
        }
    }

    /**
     * Keeps the state of the Ctrl key from the key events that KeyBoard passes to keyBoardEvent.
     */
    public static class KeyBoardObservator implements IKeyBoard
    {
        private static KeyBoardObservator monitorObservatorStatic;
        public static synchronized KeyBoardObservator getInstance()
        {
            if (monitorObservatorStatic == null)
                monitorObservatorStatic = new KeyBoardObservator();
            return monitorObservatorStatic;
        }

        private boolean key_Ctrl;
        private KeyBoardObservator() { }

        private boolean listenerEnable;
        /**
         * synchronized together with the listenerEnable flag means repeated calls register this
         * listener only once.
         */
        protected synchronized void run()
        {
            if (listenerEnable) return;
            listenerEnable = true;
            // monitor enable dispatch event keyboard
            KeyBoard.getInstance().addKeyEventListener(this);
        }

        @Override
        public boolean keyBoardEvent(KeyEvent event)
        {
            boolean noFurtherAction = false;
            try
            {
                int keyCode = event.getKeyCode();
                int keyId = event.getID();
                boolean pressed = keyId == KeyEvent.KEY_PRESSED;
                boolean release = keyId == KeyEvent.KEY_RELEASED;
                switch (keyCode)
                {
                // Press sets the flag, release clears it, and other event ids such as KEY_TYPED
                // leave it as it is. Example: KEY_PRESSED gives false|true = true, then
                // KEY_RELEASED gives true&!true = false.
                case KeyEvent.VK_CONTROL:
                    key_Ctrl |= pressed;
                    key_Ctrl &= ! release;
                    break;
                default:
                }
                noFurtherAction = true;
                noFurtherAction = false;
            }
            catch (Exception e) { }
            // Exceptions are swallowed, and the value returned is false on every path.
            return noFurtherAction;
        }
    }

    /**
     * Shows one large button whose click is forwarded to actionCrash when that listener has been
     * set.
     */
    public static class CrashJvm
    {
        private static CrashJvm monitorObservatorStatic;
        public static synchronized CrashJvm getInstance()
        {
            if (monitorObservatorStatic == null)
                monitorObservatorStatic = new CrashJvm();
            return monitorObservatorStatic;
        }

        private M2mDialogPanelControl panel;
        private CrashJvm() { }

        public void show()
        {
            if (panel != null) return;
            final M2mDialogPanel panel = new M2mDialogPanelControl();
            panel.setTitle("Crash soft");
            panel.sizeTextEdition = 14.0F;
            panel.sizeTextDocument = 14.0F;
            panel.setActionsToButton(new ActionListenerAdvanced[] {
                    new LargeButtonActionListener("Crash (Jvm)")
                    {
                        public boolean closeMenuWanted() { return true; }
                        @Override
                        public void actionPerformed(ActionEvent e)
                        { if (actionCrash != null) actionCrash.actionPerformed(e); }
                    }
                    });
            panel.show();
            panel.getWindow().setAlwaysOnTop(true);
        }

        private ActionListener actionCrash;
        public void setActionCrash(ActionListener action) { this.actionCrash = action; }
    }

    public static class MonitorControlConsoleMonitorDebug
    {
        private static MonitorControlConsoleMonitorDebug monitorObservatorStatic;
        public static synchronized MonitorControlConsoleMonitorDebug getInstance()
        {   if (monitorObservatorStatic == null)
                monitorObservatorStatic = new MonitorControlConsoleMonitorDebug();
            return monitorObservatorStatic; }

        // id control console
        public enum EnumConsoleMode { Nothing, IconOnEvent, ShowOnEvent }
        /**
         * Default console mode is IconOnEvent; labels are stored by enum ordinal, one for each of
         * the three modes.
         */
        public final EnumValueDefault<EnumConsoleMode> statusWindow = new EnumValueDefault<EnumConsoleMode>(EnumConsoleMode.IconOnEvent, "MonitorControl.StatusWindows", null, null)
        {
            { String[] label = getResourceTexts();
            label[EnumConsoleMode.Nothing.ordinal()] = "(disable)";
            label[EnumConsoleMode.IconOnEvent.ordinal()] = "Iconified on event";
            label[EnumConsoleMode.ShowOnEvent.ordinal()] = "Show on event"; };
        };

        /**
         * Toggle offered as "Memorisation reference" in the panel; its True label reads as
         * memorisation being active.
         */
        public final EnumBool enableMemoReference = new EnumBool(BoolEnum.False, "MonitorControl.Reference.Enable", null, null)
        {
            { String[] label = getResourceTexts();
            label[BoolEnum.False.ordinal()] = "Disable";
            label[BoolEnum.True.ordinal()] = "Actived (memorisation)"; };
        };

        /**
         * Toggle shown as "Console use reference"; its True label says it applies only when
         * memorisation is on.
         */
        public final EnumBool enableDrawReference = new EnumBool(BoolEnum.False, "MonitorControl.Reference.Enable", null, null)
        {
            { String[] label = getResourceTexts();
            label[BoolEnum.False.ordinal()] = "Disable";
            label[BoolEnum.True.ordinal()] = "Actived (only if memorisation)"; };
        };

        // control Console
        public LargeButtonActionListener actionHideAllConsol;

        // panel Control Console
        private M2mDialogPanelControl panel;
        private MonitorControlConsoleMonitorDebug() { }

        /**
         * Same single-build guard as CursorProperties: a second call returns at once, and close
         * iconifies the window instead.
         */
        protected void show()
        {   if (panel != null) return;
            panel = new M2mDialogPanelControl(false);
            panel.sizeTextButton = 10.0f;
            panel.buttonOrientationHorizontal = false;
            panel.setButtonHorizontalAlignment(JLabel.LEFT);
            panel.setTitle("Debug: Control Monitors");
            panel.setEnableToClose(false);
            panel.setIconifiedOnClose(true);

            panel.setActionsToButton(new ActionListenerAdvanced[] {
                    new SubTitleLabelActionListener("Panel Console")
                    , new ComboActionListener("By Default:") { public JComboBox createJComponent() { return statusWindow.getJComboBox(); } }
                    , new LargeButtonActionListener("Iconified all console") { @Override public void actionPerformed(ActionEvent e) {
                            // getInstances may return null, so the loop runs only on a real array;
                            // every console is iconified.
                            MonitorDebug[] tab = MonitorDebug.getInstances();
                            if (tab != null) for (MonitorDebug t : tab) t.getConsole().showIcon();
                    } }
                    , new LargeButtonActionListener("Show all console") { @Override public void actionPerformed(ActionEvent e) {
                        MonitorDebug[] tab = MonitorDebug.getInstances();
                        if (tab != null) for (MonitorDebug t : tab) t.getConsole().show();
                    } }
                    , new LargeButtonActionListener("Maximized active console") { @Override public void actionPerformed(ActionEvent e) {
                        // Only consoles that are currently visible are maximized, and each then
                        // repacks its table.
                        MonitorDebug[] tab = MonitorDebug.getInstances();
                        if (tab != null) for (MonitorDebug t : tab)
                            if (t.getConsole().isVisible())
                            {   t.getConsole().setExtendedState(Frame.MAXIMIZED_BOTH);
                                t.getConsole().packTable();
                            }
                    } }
                    , actionHideAllConsol = new LargeButtonActionListener("Hide all console") { @Override
                            public void actionPerformed(ActionEvent e) {
                            // This listener is also stored in actionHideAllConsol by the
                            // assignment inside the array, so that field stays null until show has
                            // run.
                            MonitorDebug[] tab = MonitorDebug.getInstances();
                            if (tab != null) for (MonitorDebug t : tab) t.getConsole().hide();
                        } }
                    , new SubTitleLabelActionListener("Reference")
                    , new ComboActionListener("Memorisation reference:") { public JComboBox createJComponent() { return enableMemoReference.getJComboBox(); } }
                    , new ComboActionListener("Console use reference:") { public JComboBox createJComponent() { return enableDrawReference.getJComboBox(); } }
                    , new SubTitleLabelActionListener("Memory/Event")
                    , new CheckBoxActionListener("", "Watch Events Flow (by sec)") { @Override
                            protected boolean getValueSource() { return eventRunning; }
                            // The check box reads and writes the public eventRunning field, so the
                            // box and the field always hold the same value.
                            @Override
                            protected void setValueSource(boolean value) { eventRunning = value; } }
                    , new CheckBoxActionListener("", "Watch Events (All)") { @Override
                            protected boolean getValueSource() { return eventWatching; }
                            // Bound to eventWatching in the same way.
                            @Override
                            protected void setValueSource(boolean value) { eventWatching = value; } }
                    , new CheckBoxActionListener("", "Watch ApplicationAction") { @Override
                            protected boolean getValueSource() { return applicationActionRunning; }
                            // Bound to applicationActionRunning, which starts true, so this box
                            // starts checked.
                            @Override
                            protected void setValueSource(boolean value) { applicationActionRunning = value; } }
                    , new CheckBoxActionListener("", "Run GC by ApplicationAction") { @Override
                            protected boolean getValueSource() { return applicationForceGarbageCollector; }
                            // Bound to applicationForceGarbageCollector, which starts false.
                            @Override
                            protected void setValueSource(boolean value) { applicationForceGarbageCollector = value; } }
                    , new ButtonActionListener("", "Run Garbage Collector (Now !)")
                    {
                        @Override
                        public void actionPerformed(ActionEvent e)
                        {
                            // Pre-increment numbers the runs from 1: the first click gives "Thread
                            // Garbage Collector [1]".
                            String name = "Thread Garbage Collector [" + ++countGarbageCollector + "]";
                            MonitorEvent.getInstance().runGarbageCollectorAndWait(name, true);
                        }
                    }
                    , new ButtonActionListener("", "Trace Mark")
                    {
                        @Override
                        public void actionPerformed(ActionEvent e)
                        {
                            // Same numbering for marks: the first click gives "Start Action User
                            // [1] ...".
                            String text = "Start Action User [" + ++countActionMark + "] ...";
                            // The numbered text is handed to MonitorEvent as a mark.
                            MonitorEvent.getInstance().setMark(text);
                        }
                    }
            });

            panel.showIcon();
            Window win = panel.getWindow();
            win.setAlwaysOnTop(true);
        }


        /**
         * Public flags written by the check boxes of the panel above; these are their starting
         * values.
         */
        public boolean eventRunning = false;
        public boolean eventWatching = false;
        public boolean applicationActionRunning = true;
        public boolean applicationForceGarbageCollector = false;
        /**
         * Click counters start at 0 and only increase, one per button press.
         */
        private int countGarbageCollector;
        private int countActionMark;
    }

    /**
     * The library monitors are initialised right away; the option checks are queued through
     * addRunLater and are not run at this point.
     */
    public static void init()
    {   MonitorObservatorLibM2m.init();
        ApplicationServer.ListRunnableOnceLater.addRunLater(new Runnable() { public void run()
            {
                // The cursor properties window opens only when the "cursorProperties" option is
                // defined.
                if (ApplicationServer.getInstance().isOptionDefined("cursorProperties"))
                    CursorProperties.getInstance().show();
                if (ApplicationServer.getInstance().isOptionDefined("versionCndV7"))
                    MonitorObservatorLibM2m.MonitorImagingV7.getInstance().show();
            } } );

    }
}
