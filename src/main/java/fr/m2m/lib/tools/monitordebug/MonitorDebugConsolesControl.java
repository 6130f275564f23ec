/*
 * Singleton, non-modal control dialog holding a grid of buttons: three rows of eight monitor
 * buttons above one row of eight action buttons. Monitors registered before the first show are
 * queued, then bound to buttons when beforeFirstShow builds them. beforeFirstShow also sizes the
 * window and places it on the screen chosen by the indexScreenDebug argument. It then starts a
 * one-second Swing timer that enables each monitor button from its monitor's state.
 * fillWindowsFrame lays the built buttons into the frame, so the buttons must exist before the
 * window is filled.
 */
package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.application.control.ArgumentManager;
import fr.m2m.lib.application.control.ValueNumberArgument;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.m2mdialog.M2mDialog;
import fr.m2m.lib.tools.m2mdialog.M2mDialogWindows;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.Timer;

public class MonitorDebugConsolesControl extends M2mDialog {
	/**
	 * Numeric argument "indexScreenDebug"; getIndexScreen resolves it once and caches it.
	 */
	public static class IndexScreenArgument extends ValueNumberArgument {
		public IndexScreenArgument() {
			super("indexScreenDebug", "Permet de permuter les informations des consoles de debuggage vers un écran particulier");
		}
	}
	
	final int column = 8;
	final int lineMonitor = 3;
	final int lineAction = 1;
	/**
	 * 8 columns × 3 rows = 24 monitor buttons.
	 */
	final int maxMonitor = column * lineMonitor;
	/**
	 * 8 × 1 = 8 action buttons.
	 */
	final int maxAction = column * lineAction;
	/**
	 * 8 × (3 + 1) = 32 cells, matching the GridLayout built in createFrameAWT.
	 */
	final int gridLength = column * (lineMonitor + lineAction);
	/**
	 * Cached by getIndexScreen after its first lookup; null until then.
	 */
	private static IndexScreenArgument argIndexScreen; 

	class JButtonRef extends JButton {
		public JButtonRef(String label) {
			super(label);
			Dimension sizeWin = getSizeRef(getIndexScreen());
			// Per-cell share of the reference window: for a 1920-pixel-wide usable area, the
			// height is 150 / 4 = 37 and the width is 1920 / 8 = 240.
			sizeWin.height /= lineMonitor + lineAction;
			sizeWin.width /= column;
		}
		
	}
	
	/**
	 * The monitor field stays null while the slot is free, and the button then keeps its "..."
	 * label.
	 */
	class JButtonMonitor extends JButtonRef {
		protected MonitorDebug monitor;
		public JButtonMonitor(String label) {
			super(label);
		}
	}
	
	private static String title = "Debug: Consoles Monitors";
	private static MonitorDebugConsolesControl staticMonitorDebugControl;
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized MonitorDebugConsolesControl getInstance() {
		if (staticMonitorDebugControl == null) {
			staticMonitorDebugControl = new MonitorDebugConsolesControl();
		}
		return staticMonitorDebugControl;	
	}
	
	public static String getTitleSofware() {
		return title;
	}
	/**
	 * Only affects the window if called before beforeFirstShow, which is the only place setTitle
	 * reads the title.
	 */
	public static void addToTitleSofware(String t) {
		title += t;
	}

	/**
	 * @return l'index de l'ecran des consoles (-1 : ecran par defaut)
	 */
	public static int getIndexScreen() {
		if (argIndexScreen == null) {
			argIndexScreen = ArgumentManager.getInstance().getObligatory(IndexScreenArgument.class);
			// When the argument was not given, -1 makes getSizeRef and getPointRef fall back to
			// the default screen.
			if (!argIndexScreen.isActive()) {
				argIndexScreen.setValue(-1.0);	// Par defaut ecran sans consoles
			}
		}
		return argIndexScreen.getValueInt();
	}
	
	/**
	 * Taille de la fenetre : toute la largeur utilisable de l'ecran, 150 pixels de haut.
	 */
	protected static Dimension getSizeRef(int indexScreen) {
		GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice defDev = null;
		// Any index outside the device array, including -1, selects the default device. For
		// example, with two screens, index 2 falls back to the default.
		if ((indexScreen >= 0) && (indexScreen < gEnv.getScreenDevices().length)) {
			defDev = gEnv.getScreenDevices()[indexScreen];
		} else {
			defDev = gEnv.getDefaultScreenDevice();
		}
		GraphicsConfiguration gConf= defDev.getDefaultConfiguration();
		Rectangle sizeScreen = M2mDialogWindows.getRectangleScreenUsable(gConf);

		// Full usable width (the ×1.0 leaves it unchanged) with a fixed height of 150 pixels.
		Dimension sizeWin = new Dimension((int)(sizeScreen.getWidth()*1.0), 150);
		return sizeWin;
	}
	
	/**
	 * Position de la fenetre : centree en bas de la zone utilisable de l'ecran.
	 */
	protected static Point getPointRef(int indexScreen) {
		GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice defDev = null;
		if ((indexScreen >= 0) && (indexScreen < gEnv.getScreenDevices().length)) {
			defDev = gEnv.getScreenDevices()[indexScreen];
		} else {
			defDev = gEnv.getDefaultScreenDevice();
		}
		GraphicsConfiguration gConf= defDev.getDefaultConfiguration();
		Rectangle recSrceen = M2mDialogWindows.getRectangleScreenUsable(gConf);

		Dimension sizeWin = getSizeRef(indexScreen);
		// Worked example: a usable area with x=0, width=1920 and maxY=1040 gives x = 0 + (1920 -
		// 1920) / 2 = 0 and y = 1040 - 150 = 890.
		int x = recSrceen.x+ (recSrceen.width - sizeWin.width) / 2;
		int y = (int)(recSrceen.getMaxY() - sizeWin.height);
		return new Point(x, y);
	}
	
	/**
	 * Both arrays are filled by createListButton, and createFrameAWT adds their elements, so they
	 * must be filled before the frame is built.
	 */
	final JButtonMonitor[] listButton = new JButtonMonitor[maxMonitor];
	final JButtonRef[] listAction = new JButtonRef[maxAction];
	/**
	 * Next free index in listAction, advanced by createAndAddJButtonRef. createListButton adds
	 * seven actions, leaving index 7 for a filler.
	 */
	int JButtonRefCounter = 0;	// pour les bouttons ajoute au main
	
	// ignore les Monitor si plus de place.
	final List<MonitorDebug> listMonitorBeforeShow = new ArrayList<MonitorDebug>();
	/**
	 * Non-null once the buttons are built; beforeFirstShow and reccordMonitor both branch on it.
	 */
	Timer timer;
	JFrame windowsFrame;

	private MonitorDebugConsolesControl() {
		super(false);
	}

	/**
	 * The timer check makes the setup run once: the first call returns true and later calls return
	 * false. The timer refreshes the buttons every 1000 ms, but only while the window is visible.
	 */
	protected boolean beforeFirstShow() {
		if (timer == null) {
			Dimension sizeWin = getSizeRef(getIndexScreen());
			setTitle(getTitleSofware());	// titre
			setResizable(true);
			setPreferredSize(sizeWin);
			setEnableToClose(false);
			setIconifiedOnClose(true);
			setLocationDynamic(getPointRef(getIndexScreen()));
			createListButton(); 
			
			timer = new Timer(1000, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if ((getWindow() != null) && getWindow().isVisible()) {
						MonitorDebugConsolesControl.this.updateListButton();
					}
				}
			});
			timer.start();
			return true;
		} else {
			return false;
		}
	}

	public void startShow() {
		show();
		// Unless the "monitorDebugControl" option is defined, the dialog is shown and then
		// immediately iconified.
		if (!ApplicationServer.getInstance().isOptionDefined("monitorDebugControl")) {
			setExtendedState(Frame.ICONIFIED);// n'auto creer que si activé
		}

	}
	/**
	 * @see fr.m2m.lib.tools.m2mdialog.M2mDialog#show()
	 */
	public void show() {
		// Must run before super.show so the buttons exist when the frame is filled.
		beforeFirstShow();
		super.show();
		if (getWindow() != null) {
			getWindow().setAlwaysOnTop(true);
		}
	}
	/**
	 * @param title
	 */
	protected JButtonRef createAndAddJButtonRef(String title) {
		JButtonRef b = new JButtonRef(title); 
		// Adding more than maxAction (8) action buttons overflows the array and throws
		// ArrayIndexOutOfBoundsException.
		listAction[JButtonRefCounter++] = b;
		return b;
	}

	/**
	 * Hides the control panel, restores the main frame, and fits it to the usable area of the
	 * screen this dialog is on, cut off at the dialog's top edge. For example, usable y=0,
	 * height=1040 with the dialog at y=890 gives the frame a height of 890. It assumes the main
	 * component is a Frame and that this dialog's window exists.
	 */
	public void resizeMainComponentForFunctionnalTest() {
		MonitorObservatorLibM2m.MonitorControlSofware_deprecated cont = MonitorObservatorLibM2m.MonitorControlSofware_deprecated.getInstance();
		if (cont.getPanel() != null) {
			cont.getPanel().hide();
		}
		
		Frame frameBase = (Frame)ApplicationServer.getInstance().getMainComponent();
		if (frameBase.isVisible()) {
			if (frameBase.getExtendedState() != Frame.NORMAL) {
				frameBase.setExtendedState(Frame.NORMAL);
			}
			int idxSrcBase = M2mDialogWindows.getIndexScreen(getWindow());
			Rectangle recBase = M2mDialogWindows.getRectangleScreenUsable(idxSrcBase);
			Rectangle recCont = getWindow().getBounds();
			if (recCont.y >  recBase.y) {
				recBase.height = recCont.y - recBase.y;
			} 
			frameBase.setBounds(recBase);
		}
	}

	protected synchronized void createListButton() {
		for (int i = 0; i< listButton.length; i++) {
			JButtonMonitor b = new JButtonMonitor("...");

			// Only the first 24 queued monitors get a button.
			if (i < listMonitorBeforeShow.size()) {
				b.monitor = listMonitorBeforeShow.get(i);
				b.setText(b.monitor.getName());
			}
			b.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// b.monitor is read at click time, so monitors bound later by reccordMonitor
					// also work.
					if (b.monitor != null) {
						Window lastFocus = null;
						// The last focused console window, if any, is passed to the flip alongside
						// the clicked monitor.
						if (MonitorDebugConsole.getLastConsoleFocus() != null) {
							lastFocus = MonitorDebugConsole.getLastConsoleFocus().getWindow();
						}
						M2mDialogWindows.flipWindowsMonitorDebugMain(b.monitor, lastFocus);
						b.monitor.getConsole().packTable();
					}
				}
			});
			listButton[i] = b;
		}

		JButtonRef b = createAndAddJButtonRef("(init)");
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MonitorDebugConsolesControl.this.resizeMainComponentForFunctionnalTest();
			}
		});
		
		b = createAndAddJButtonRef("Maximize all console");
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MonitorDebug tab[] = MonitorDebug.getInstances();
				if (tab != null) {
					for (MonitorDebug t:tab) {
						M2mDialogWindows.maximizeOnApplicationFrame(t.getConsole().getWindow());
					}
				}
			}
		});

		b = createAndAddJButtonRef("Hide all console");
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MonitorDebug tab[] = MonitorDebug.getInstances();
				if (tab != null) {
					for (MonitorDebug t:tab) {
						t.getConsole().hide();
					}
				}
			}
		});
		
		b = createAndAddJButtonRef("Clear all console");
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MonitorDebug tab[] = MonitorDebug.getInstances();
				if (tab != null) {
					for (MonitorDebug t:tab) {
						t.clear();
					}
				}
			}
		});

		b = createAndAddJButtonRef("Next Screen(s)");
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MonitorDebug tab[] = MonitorDebug.getInstances();
				if (tab != null) {
					for (MonitorDebug t:tab) {
						M2mDialogWindows.setNextScreen(t.getConsole().getWindow());
					}
				}
			}
		});
		
		b = createAndAddJButtonRef("Auto Resize");
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MonitorDebug tab[] = MonitorDebug.getInstances();
				if (tab != null) {
					for (MonitorDebug t:tab) {
						// Only locally enabled monitors are repacked.
						if (t.enableLocal) {
							t.getConsole().packTable();
						}
					}
				}
			}
		});
		
		b = createAndAddJButtonRef("(Control Monitor)");
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Toggles the control panel: shows it if it does not exist yet or is hidden, hides
				// it if it is visible. Does nothing unless enableKeyMonitorDebug is set.
				if (MonitorDebug.enableKeyMonitorDebug) {
					if (MonitorObservatorLibM2m.MonitorControlSofware_deprecated.getInstance().getPanel() == null) {
						MonitorObservatorLibM2m.MonitorControlSofware_deprecated.getInstance().show();
					} else if (!MonitorObservatorLibM2m.MonitorControlSofware_deprecated.getInstance().getPanel().isVisible()) {
						MonitorObservatorLibM2m.MonitorControlSofware_deprecated.getInstance().getPanel().show();
					} else {
						MonitorObservatorLibM2m.MonitorControlSofware_deprecated.getInstance().getPanel().hide();
					}
				}
			}
		});

		// Pads the remaining action slots with ".." buttons so every cell of the grid is filled;
		// with seven actions, only index 7 is padded.
		for (int actionIndex = JButtonRefCounter; actionIndex< listAction.length; actionIndex++) {
			b = new JButtonRef("..");
			listAction[actionIndex] = b;
		}
	}

	protected void updateListButton() {
		for (int i = 0; i< listButton.length; i++) {
			JButtonMonitor b = listButton[i];
			if (b.monitor != null) {
				// Enabled only when the monitor is locally enabled and has counted at least one
				// event. Buttons with no monitor keep their current state.
				boolean enable = b.monitor.enableLocal && (b.monitor.getCounterEvent() > 0);
				b.setEnabled(enable);
			}
		}
	}
	
	/**
	 * @param monitor
	 */
	public synchronized void reccordMonitor(MonitorDebug monitor) {
		// Before the buttons exist, monitors are only queued, with no duplicate check. Afterwards,
		// the first free slot takes the monitor, a monitor already bound is ignored, and when all
		// 24 slots are taken the monitor is dropped.
		if (timer == null) {
			listMonitorBeforeShow.add(monitor);
		} else {
			for (int i = 0; i< maxMonitor; i++) {
				if (listButton[i].monitor == null) {
					listButton[i].monitor = monitor;
					listButton[i].setText(monitor.getName());
					// Relayout is requested only while the frame is visible.
					if ((windowsFrame != null) && windowsFrame.isVisible()) {
						windowsFrame.invalidate();	// Pour reafichage 
					}
					updateListButton();
					return;

				} else if (listButton[i].monitor == monitor) {
					return;	//--> le test controle monitor present.
				}
			}
		}
	}
	/**
	 * @see fr.m2m.lib.tools.m2mdialog.M2mDialog#fillWindowsFrame(javax.swing.JFrame, java.awt.Component)
	 */
	protected synchronized JFrame fillWindowsFrame(JFrame wFrame, Component message) {
		createFrameAWT(wFrame);
		// Kept so reccordMonitor can invalidate the frame when a monitor is bound later.
		windowsFrame = wFrame;
		return wFrame;
	}

	/**
	 * @see fr.m2m.lib.tools.m2mdialog.M2mDialog#getMessage()
	 */
	protected Component getMessage() {
		// No message component: the frame's content is the button grid built in createFrameAWT.
		return null;
	}

	/**
	 * @param wFrame
	 */
	protected void createFrameAWT(JFrame wFrame) {
		// 4 rows × 8 columns: the 24 monitor buttons, added first, fill rows 0 to 2, and the 8
		// action buttons fill the last row.
		wFrame.setLayout(new GridLayout(lineMonitor+lineAction, column));
		Container c = wFrame.getContentPane();
		for (int i = 0; i< listButton.length; i++) {
			c.add(listButton[i]);
		} 
		for (int actionIndex = 0; actionIndex< listAction.length; actionIndex++) {
			// Action buttons use a bold font 2 points larger than the default so they stand out
			// from the monitor buttons.
			listAction[actionIndex].setFont(listAction[actionIndex].getFont().deriveFont(Font.BOLD, listAction[actionIndex].getFont().getSize2D()+2));
			c.add(listAction[actionIndex]);
		}
		
	}
}
