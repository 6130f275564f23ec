/*
 * Wraps one Swing window, either a JFrame or an owned MJDialog, behind an open, show, hide and
 * close lifecycle, with subclasses supplying the content through getMessage. Public methods pass
 * their work to ThreadTools, which reaches the ...InternalAWT methods. Those methods create the
 * window lazily, register this object as its WindowListener and fire the show, hide and close
 * callbacks. Window events feed back into the same path: a closing request may be accepted, turned
 * into iconify or hide, or ignored, and a closed window runs its close callbacks and is disposed.
 * Settings and callbacks are stored in fields first, so a window created later still picks them
 * up, and all instances share one cascading start position.
 */
package fr.m2m.lib.tools.m2mdialog;

import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;


public abstract class M2mDialog implements WindowListener {
	
	/**
	 * Chosen once in the constructor; decides in createFrameAWT whether an MJDialog or a JFrame is
	 * built.
	 */
	private boolean makeWindowsDialog = false;
	/**
	 * When true the window uses DISPOSE_ON_CLOSE; when false it uses DO_NOTHING_ON_CLOSE, and
	 * windowClosing decides what happens.
	 */
	private boolean enableToClose = false;
	private boolean iconifiedOnClose = false;
	private boolean resizeable = false;
	/**
	 * Reset to false each time a window is created, so executeSetProperties runs once per created
	 * window, on its first show.
	 */
	private boolean windowsShowed;
	
	/**
	 * The window actually shown; it is the same object as windowsFrame or windowsDialog, and all
	 * three are cleared together in closeInternalAWT.
	 */
	private Window windowsView;
	private JFrame windowsFrame;	
	private MJDialog windowsDialog;
	protected String titleId = "";

	private ActionListener actionsOnShow;
	private ActionListener actionsOnHide;
	/**
	 * One-shot: run on the first windowOpened event and then dropped.
	 */
	private ActionListener actionsOnOpen;
	/**
	 * One-shot: executeActionListener returns null, and that null is stored back here after the
	 * listener runs.
	 */
	private ActionListener actionsOnClose;
	private M2mDialogAction.ActionListenerOnClosing actionsOnClosing;

	private List<ActionListener> listActionsOnClose;
	private List<ActionListener> listActionsOnShow;
	private List<ActionListener> listActionsOnHide;

	/**
	 * Shared by every instance and changed by each window created without a dynamic location,
	 * giving the cascade of new windows.
	 */
	private static Point locationStatic = new Point(50, 50);
	/**
	 * When set, it overrides the cascade. showOnTop stores its computed point here, so a recreated
	 * window reopens at that spot.
	 */
	private Point locationDynamic;
	private Dimension preferredSize;
	private Integer preferredWidth;
	private Integer preferredHeight;
	private Color preferredForgroundColor;
	private Color preferredBackgroundColor;

	/**
	 * Called once per window creation; the returned component is added to the content pane by
	 * fillWindowsDialog or fillWindowsFrame.
	 */
	protected abstract Component getMessage();
	
	public enum TypeState {NeverShow, Showing, Closed};
	/**
	 * Moves from NeverShow to Showing on windowOpened, and to Closed on windowClosed.
	 */
	protected TypeState StatusId = TypeState.NeverShow;
	
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	
	/**
	 * Runs the open listener only once, because it is nulled after the first call.
	 */
	public void windowOpened(WindowEvent e) {
		StatusId = TypeState.Showing;
		if(actionsOnOpen != null) {
			actionsOnOpen.actionPerformed(null);
			actionsOnOpen = null;
		}
	} 

	/**
	 * A closing listener that accepts the request closes the window outright. Otherwise, with
	 * closing disabled and iconify-on-close set, the window is iconified, or hidden if it is
	 * already iconified. In every other case nothing is done here, and the default close operation
	 * applies.
	 */
	public void windowClosing(WindowEvent e) {
		if(actionsOnClosing != null) {
			if(actionsOnClosing.closeWindowsWanted(new ActionEvent(this, 0, titleId))) {
				closeInternalAWT();
				return;
			}
		}
		if(!enableToClose && iconifiedOnClose) {
			if(windowsFrame != null && windowsFrame.getExtendedState() != JFrame.ICONIFIED) {
				ThreadTools.runNowOrLater(new Runnable() {
					public void run() {
						windowsFrame.setExtendedState(JFrame.ICONIFIED);
					}
				});
				return;
			}
			// For a dialog this reaches MJDialog.setExtendedState, which turns ICONIFIED into a
			// hide.
			if(windowsDialog != null && windowsDialog.getExtendedState() != JFrame.ICONIFIED) {
				ThreadTools.runNowOrLater(new Runnable() {
					public void run() {
						windowsDialog.setExtendedState(JFrame.ICONIFIED);
					}
				});
				return;
			}
			if(windowsView != null)
				windowsView.setVisible(false);
		}
	} 
	
	/**
	 * Reached when DISPOSE_ON_CLOSE disposes the window. The close callbacks are cleared right
	 * after running, so the later closeInternalAWT call does not run them again.
	 */
	public void windowClosed(WindowEvent e) {
		StatusId = TypeState.Closed;
		synchronized(this) {
			actionsOnClose = executeActionListener(actionsOnClose, null);
			listActionsOnClose = executeListActionListener(listActionsOnClose, null);
		}
		closeInternalAWT();
	}

	public void windowDeiconified(WindowEvent e) {} 
	public void windowIconified(WindowEvent e) {} 
	
	/**
	 * The EDT and the thread named "main" are accepted; any other thread is logged as an error.
	 */
	protected void checkAWT() {
		if(!SwingUtilities.isEventDispatchThread() && !Thread.currentThread().getName().equals("main"))
			MonitorDebug.getDefault().Error("run on bad thread !");
	}
	
	/**
	 * Same thread test as checkAWT, but only a warning, since the public entry points may be
	 * called from any thread before handing work off.
	 */
	protected void noCheckAWT() {
		if(!SwingUtilities.isEventDispatchThread() && !Thread.currentThread().getName().equals("main"))
			MonitorDebug.getDefault().Warning("call by bad thread !");
	}

	/**
	 * Always returns null so that callers can write the result back and make the listener
	 * one-shot. Callers that discard the result keep the listener for later events.
	 */
	protected ActionListener executeActionListener(ActionListener listener, ActionEvent e) {
		if(listener != null) listener.actionPerformed(e);
		return null;
	}

	protected List<ActionListener> executeListActionListener(List<ActionListener> list, ActionEvent e) {
		if(list != null) {
			// Iterates over an array copy, so a listener that adds or removes entries from the
			// list during the call does not disturb this loop.
			ActionListener[] table = list.toArray(new ActionListener[list.size()]);
			for(ActionListener al : table) al.actionPerformed(e);
		}
		return null;
	}

	/**
	 * Applied before pack, so the preferred size feeds the packed layout. Width and height alone
	 * are left for executeSetProperties.
	 */
	private void executeSetPreferedProperties() {
		if(windowsView != null) {
			if(preferredSize != null) 
				windowsView.setPreferredSize(preferredSize);
			if(preferredBackgroundColor != null) 
				windowsView.setBackground(preferredBackgroundColor);
			if(preferredForgroundColor != null) 
				windowsView.setForeground(preferredForgroundColor);
		}
	}

	/**
	 * Applied after the first show. Width and height override one part of the size each: a
	 * preferred size of 400x300 with a preferred width of 500 gives 500x300.
	 */
	public void executeSetProperties() {
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				if(windowsView != null) {
					if(preferredSize != null) 
						windowsView.setSize(preferredSize);
					if(preferredWidth != null) {
						Dimension d = windowsView.getSize();
						d.width = preferredWidth;
						windowsView.setSize(d);
					}
					if(preferredHeight != null) {
						Dimension d = windowsView.getSize();
						d.height = preferredHeight;
						windowsView.setSize(d);
					}
					if(preferredBackgroundColor != null) 
						windowsView.setBackground(preferredBackgroundColor);
					if(preferredForgroundColor != null) 
						windowsView.setForeground(preferredForgroundColor);
				}
			}
		});
	}

	/**
	 * Hook for subclasses. The returned dialog replaces the one passed in, and the base version
	 * ignores jframeBase.
	 */
	protected synchronized MJDialog fillWindowsDialog(MJDialog windowsDialog, Component message, Frame jframeBase) {
		windowsDialog.getContentPane().add(message);
		return windowsDialog;
	}

	protected synchronized JFrame fillWindowsFrame(JFrame windowsFrame, Component message) {
		windowsFrame.getContentPane().add(message);
		return windowsFrame;
	}

	protected synchronized void createFrameAWT() {
		Frame frameBase = null;
		// Uses the application's main component as owner, and a new JFrame when there is none; the
		// cast fails if the main component is not a Frame.
		frameBase = (Frame) ApplicationServer.getInstance().getMainComponent();
		if(frameBase == null) frameBase = new JFrame();
		windowsShowed = false;
		if(makeWindowsDialog) {
			windowsDialog = new MJDialog(frameBase);
			windowsDialog = fillWindowsDialog(windowsDialog, getMessage(), frameBase);
			windowsDialog.setResizable(resizeable);
			windowsDialog.setTitle(titleId);
			if(enableToClose)
				windowsDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			else
				windowsDialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

			windowsView = windowsDialog;
		}
		else {
			windowsFrame = new JFrame();
			windowsFrame = fillWindowsFrame(windowsFrame, getMessage());
			windowsFrame.setResizable(resizeable);
			windowsFrame.setTitle(titleId);
			if(enableToClose)
				windowsFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			else
				windowsFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

			windowsView = windowsFrame;
		}
		if(locationDynamic != null)
			windowsView.setLocation(locationDynamic);
		else {
			// Cascade: each window takes the shared point, which then moves 24 pixels down and
			// right. Each axis wraps to 50 on its own once it passes the screen size minus 200. On
			// a 1080-pixel-high screen, y goes 50, 74, … 866, then 890 exceeds 880, so it wraps to
			// 50.
			windowsView.setLocation(locationStatic);
			Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
			int heightMax = (int)tailleEcran.getHeight() - 200;
			int widthMax = (int)tailleEcran.getWidth() - 200;
			locationStatic.x += 24;
			locationStatic.y += 24;
			if(locationStatic.x > widthMax) locationStatic.x = 50;
			if(locationStatic.y > heightMax) locationStatic.y = 50;
		}
		executeSetPreferedProperties();
		// Packing after setting the preferred properties sizes the window from its content and
		// preferred size before it is shown.
		windowsView.pack();			
	}
	
	/**
	 * Creates the window only if none exists, so repeated open or show calls reuse the same window
	 * until close clears it.
	 */
	protected synchronized void openInternalAWT() {
		checkAWT();
		if(windowsView == null) {
			createFrameAWT();
			windowsView.addWindowListener(this);
		}
	}

	protected void showInternalAWT(final boolean modal) {
		checkAWT();
		openInternalAWT();

		if(windowsView != null) {
			// Modality applies only to a dialog. A modal dialog's setVisible(true) blocks until it
			// is hidden, which delays the show callbacks below.
			if(windowsDialog != null) windowsDialog.setModal(modal);
			try{	
				windowsView.setVisible(true);
			}
			catch(Exception ex) {
				MonitorException.inspect(ex);
			}
			
			// Set before executeSetProperties so later shows of the same window keep whatever size
			// the user gave it.
			if(!windowsShowed) {
				windowsShowed = true;
				executeSetProperties();
			}
			// The show callbacks stay registered and run on every show.
			synchronized(this) {
				executeActionListener(actionsOnShow, null);
				executeListActionListener(listActionsOnShow, null);
			}
		}
	}

	protected void hideInternalAWT() {
		checkAWT();
		if(windowsView != null) {
			synchronized(this) {
				executeActionListener(actionsOnHide, null);
				executeListActionListener(listActionsOnHide, null);
			}
			// The hide callbacks run before the window becomes invisible, while its state can
			// still be read.
			windowsView.setVisible(false);
		}
	}
	
	/**
	 * Safe to call with no window; it then only clears the fields. The nested synchronized blocks
	 * re-enter the same monitor this method already holds.
	 */
	protected synchronized void closeInternalAWT() {
		checkAWT();
		if(windowsView != null) {
			hideInternalAWT();
			// Removing this listener before dispose keeps the resulting windowClosed event from
			// running windowClosed and re-entering this method.
			if(windowsView != null) windowsView.removeWindowListener(this);
			synchronized(this) {
				actionsOnClose = executeActionListener(actionsOnClose, null);
				listActionsOnClose = executeListActionListener(listActionsOnClose, null);
			}
			windowsView.dispose();
		}
		windowsView = null;
		windowsFrame = null;
		windowsDialog = null;
	}
	
	/**
	 * True builds an MJDialog owned by the main frame; false builds a standalone JFrame.
	 */
	public M2mDialog(boolean makeJDialog) {
		makeWindowsDialog = makeJDialog;
	}
	
	public void open() {
		noCheckAWT();
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				openInternalAWT();
			}
		});
	}
	/**
	 * After showing, it restores an iconified window to normal and keeps it above other windows.
	 */
	public void show() {
		noCheckAWT();
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				showInternalAWT(false);
				if(windowsFrame != null && windowsFrame.getExtendedState() == JFrame.ICONIFIED)
					windowsFrame.setExtendedState(JFrame.NORMAL);

				if(windowsDialog != null && windowsDialog.getExtendedState() == JFrame.ICONIFIED)
					windowsDialog.setExtendedState(JFrame.NORMAL);

				Window win = getWindow();				
				win.setAlwaysOnTop(true);
				win.validate();
			}
		});	
	}

	/**
	 * actEvent's source must be a Component. The window opens just below it, shifted left by half
	 * the component's width and down by twice its height. It is kept on screen: a source at x
	 * 1800, 100 wide, gives x 1750; with a 300-wide window on a 1920 screen, 2050 overflows, so x
	 * becomes 1600.
	 */
	public void showOnTop(final ActionEvent actEvent) {

		noCheckAWT();
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				showInternalAWT(false);
				if(windowsFrame != null && windowsFrame.getExtendedState() == JFrame.ICONIFIED)
					windowsFrame.setExtendedState(JFrame.NORMAL);

				if(windowsDialog != null && windowsDialog.getExtendedState() == JFrame.ICONIFIED)
					windowsDialog.setExtendedState(JFrame.NORMAL);

				Window win = getWindow();
				win.setAlwaysOnTop(true);
				win.pack();

				Component cc = (Component) actEvent.getSource();			
				Point pointInit = cc.getLocationOnScreen();
				pointInit.x -= cc.getWidth()/2;
				pointInit.y += cc.getHeight()*2;
				int width = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
				if (pointInit.x + win.getWidth() > width) {
					pointInit.x = width - win.getWidth() - 20;
				}
				if (pointInit.x <= 0) {
					pointInit.x = 10;
				}
				// Stored so that a later recreation of the window opens at the same spot, instead
				// of the cascade position.
				setLocationDynamic(pointInit);
				win.setLocation(pointInit);
				win.setVisible(true);
				win.validate();
				win.repaint();			}
		});	
	}

	
	/**
	 * The inner show itself goes through ThreadTools.runNowOrLater.
	 */
	public void showNow() {
		noCheckAWT();
		ThreadTools.tryRunAndWait(new Runnable() {
			public void run() {
				show();
			}
		});
	}
	public void showIcon() {
		showIcon(false);
	}
	/**
	 * Shows the window and then iconifies it. For a dialog, iconify means the MJDialog hides it
	 * again.
	 */
	public void showIcon(final boolean alwaysOnTop) {
		noCheckAWT();
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				showInternalAWT(false);
				if(windowsFrame != null && windowsFrame.getExtendedState() != JFrame.ICONIFIED)
					windowsFrame.setExtendedState(JFrame.ICONIFIED);

				if(windowsDialog != null && windowsDialog.getExtendedState() != JFrame.ICONIFIED)
					windowsDialog.setExtendedState(JFrame.ICONIFIED);

				Window win = getWindow();
				win.setAlwaysOnTop(alwaysOnTop);	
			}
		});	
	}
	public void hide() {
		noCheckAWT();
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				hideInternalAWT();
			}
		});	
	}
	public void close() {
		noCheckAWT();
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				closeInternalAWT();
			}
		});	
	}

	/**
	 * The state is checked before scheduling, and the null check is repeated inside because the
	 * window may be closed before the task runs.
	 */
	public void setExtendedState(final int extendWanted) {
		if(windowsFrame != null && windowsFrame.getExtendedState() != extendWanted)
			ThreadTools.runNowOrLater(new Runnable() {
				public void run() {
					if(windowsFrame != null) 
						windowsFrame.setExtendedState(extendWanted);
				}
			});

		if(windowsDialog != null && windowsDialog.getExtendedState() != extendWanted)
			ThreadTools.runNowOrLater(new Runnable() {
				public void run() {
					if(windowsDialog != null)
						windowsDialog.setExtendedState(extendWanted);
				}
			});
	}

	public void setVisible(final boolean b) {
		noCheckAWT();
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				if(b) {
					showInternalAWT(false);
				}
				else
					hideInternalAWT();
			}
		});
	}
	
	/**
	 * Stored first so that a window created later uses the value, and applied to the current
	 * window when one exists.
	 */
	public void setResizable(final boolean b) {
		resizeable = b;
		noCheckAWT();
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				if(windowsView != null) {
					if(windowsView instanceof JFrame)
						((JFrame)windowsView).setResizable(resizeable);
					else if(windowsView instanceof JDialog)
						((JDialog)windowsView).setResizable(resizeable);
				}
			}
		});
	}
	
	/**
	 * Stored first for the same reason as setResizable.
	 */
	public void setTitle(final String t) {
		titleId = t;
		noCheckAWT();
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				if(windowsView != null) {
					if(windowsView instanceof JFrame)
						((JFrame)windowsView).setTitle(titleId);
					else if(windowsView instanceof JDialog)
						((JDialog)windowsView).setTitle(titleId);
				}
			}
		});
	}

	/**
	 * Null before the first open and after close, and show and showOnTop dereference the result.
	 */
	public Window getWindow() {
		return windowsView;
	}
	
	public boolean isVisible() {
		if(windowsView != null)
			return windowsView.isVisible();
		else
			return false;
	}

	public boolean isResizeable() { 
		return resizeable; 
     }

	/**
	 * Returns NORMAL when no window exists.
	 */
	public int getExtendedState() {
		if(windowsFrame != null)
			return windowsFrame.getExtendedState();
		if(windowsDialog != null)
			return windowsDialog.getExtendedState();
		else
			return JFrame.NORMAL;
	}
	
	public void setActionClosing(M2mDialogAction.ActionListenerOnClosing onClosing) {
		actionsOnClosing = onClosing;
	}

	/**
	 * Either listener may be null, and both are one-shot.
	 */
	public void setActionOpenClose(ActionListener onOpen, ActionListener onClose) {
		actionsOnOpen = onOpen;
		actionsOnClose = onClose;
	}
	
	public void setActionShowHide(ActionListener onShow, ActionListener onHide) {
		actionsOnShow = onShow;
		actionsOnHide = onHide;
	}

	public void addActionOnShow(ActionListener onShow) {
		synchronized(this) {
			if(listActionsOnShow == null) listActionsOnShow = new ArrayList<ActionListener>();
			listActionsOnShow.add(onShow);
		}	
	}

	public void addActionOnHide(ActionListener onHide) {
		synchronized(this) {
			if(listActionsOnHide == null) listActionsOnHide = new ArrayList<ActionListener>();
			listActionsOnHide.add(onHide);
		}	
	}

	/**
	 * The added listener runs once at close and is then dropped together with the whole list.
	 */
	public void addActionOnClose(ActionListener onClose) {
		synchronized(this) {
			if(listActionsOnClose == null) {
					listActionsOnClose = new ArrayList<ActionListener>();
			}
			listActionsOnClose.add(onClose);
		}	
	}

	public void removeActionOnShow(ActionListener onShow) {
		synchronized(this){
			if(listActionsOnShow != null)
				listActionsOnShow.remove(onShow);
		}
	}

	public void removeActionOnHide(ActionListener onHide) {
		synchronized(this){
			if(listActionsOnHide != null)
				listActionsOnHide.remove(onHide);
		}
	}


	public void removeActionOnClose(ActionListener onClose) {
		synchronized(this){
			if(listActionsOnClose != null)
				listActionsOnClose.remove(onClose);
		}
	}
	
	public void setEnableToClose(boolean f) {
		enableToClose = f;
	}
	
	public void setIconifiedOnClose(boolean iconifiedOnClose) {
		this.iconifiedOnClose = iconifiedOnClose;
	}

	public void setLocationDynamic(Point locationDynamic) {
		this.locationDynamic = locationDynamic;
	}

	public void setPreferredSize(Dimension preferredSize) {
		this.preferredSize = preferredSize;
	}

	public void setPreferredHeight(Integer preferredHeight) {
		this.preferredHeight = preferredHeight;
	}

	public void setPreferredWidth(Integer preferredWidth) {
		this.preferredWidth = preferredWidth;
	}
	
	public void setPreferredForgroundColor(Color preferredForgroundColor) {
		this.preferredForgroundColor = preferredForgroundColor;
	}
	
	public void setPreferredBackgroundColor(Color preferredBackgroundColor) {
		this.preferredBackgroundColor = preferredBackgroundColor;
	}

	/**
	 * Returns early when the text is already equal, and txt must be non-null for that comparison.
	 * Unsupported component types throw before anything is scheduled.
	 */
	public static void setTextToJComponent(final JComponent jcomp, final String txt) {	
		if(jcomp != null) {
			String t = getTextFromJComponent(jcomp, null);
			if(txt.equals(t)) return;
			if(!(jcomp instanceof JLabel) 
				&& !(jcomp instanceof JTextArea)
				&& !(jcomp instanceof JTextField)
				&& !(jcomp instanceof JCheckBox)
				&& !(jcomp instanceof JButton))
				throw new RuntimeException("type JComponent not supported : " + jcomp.getClass());
			ThreadTools.runNowOrLater(new Runnable() {
					public void run() {
						if(jcomp instanceof JLabel) ((JLabel)jcomp).setText(txt);
						else if(jcomp instanceof JTextArea) ((JTextArea)jcomp).setText(txt);
						else if(jcomp instanceof JTextField) ((JTextField)jcomp).setText(txt);
						else if(jcomp instanceof JCheckBox) ((JCheckBox)jcomp).setText(txt);
						else if(jcomp instanceof JButton) ((JButton)jcomp).setText(txt);
						else if(jcomp instanceof JRadioButton) ((JRadioButton)jcomp).setText(txt);
					}
			});
		}
	}

	/**
	 * Returns textDefault only when jcomp is null; supported types return their own text, and
	 * other types throw.
	 */
	public static String getTextFromJComponent(JComponent jcomp, String textDefault) {	
		if(jcomp != null) {
			if(!(jcomp instanceof JLabel) 
				&& !(jcomp instanceof JTextArea)
				&& !(jcomp instanceof JTextField)
				&& !(jcomp instanceof JCheckBox)
				&& !(jcomp instanceof JButton))
				throw new RuntimeException("type JComponent not supported : " + jcomp.getClass());
			if(jcomp instanceof JLabel) 
				return ((JLabel)jcomp).getText();
			else if(jcomp instanceof JTextArea) 
				return ((JTextArea)jcomp).getText();
			else if(jcomp instanceof JTextField) 
				return ((JTextField)jcomp).getText();
			else if(jcomp instanceof JCheckBox) 
				return ((JCheckBox)jcomp).getText();
			else if(jcomp instanceof JButton) 
				return ((JButton)jcomp).getText();
			else if(jcomp instanceof JRadioButton) 
				((JRadioButton)jcomp).getText();
		}
		return textDefault;
	}

	/**
	 * The alignment is checked before the null test, so a bad value throws even for a null
	 * component. Components other than the four handled types are left unchanged.
	 */
	public static void setHorizontalAlignment(final JComponent jcomp, final int alignHorizontal) {
		if(alignHorizontal != JLabel.LEFT && alignHorizontal != JLabel.CENTER
		   && alignHorizontal != JLabel.RIGHT && alignHorizontal != JLabel.LEADING
		   && alignHorizontal != JLabel.TRAILING) 
			throw new IllegalArgumentException();
		if(jcomp != null) {
			ThreadTools.runNowOrLater(	new Runnable() {
					public void run() {
						if(jcomp instanceof JLabel) 
							((JLabel)jcomp).setHorizontalAlignment(alignHorizontal);
						else if(jcomp instanceof JTextField) 
							((JTextField)jcomp).setHorizontalAlignment(alignHorizontal);
						else if(jcomp instanceof JCheckBox) 
							((JCheckBox)jcomp).setHorizontalAlignment(alignHorizontal);
						else if(jcomp instanceof JButton) 
							((JButton)jcomp).setHorizontalAlignment(alignHorizontal);
					}
			});
		}
	}

	/**
	 * Accepts only TOP, CENTER or BOTTOM, and ignores components other than labels, check boxes
	 * and buttons.
	 */
	public static void setVerticalAlignment(final JComponent jcomp, final int alignVertical) {
		if(alignVertical != JLabel.TOP && alignVertical != JLabel.CENTER
		   && alignVertical != JLabel.BOTTOM) 
			throw new IllegalArgumentException();
		if(jcomp != null) {
			ThreadTools.runNowOrLater(	new Runnable() {
					public void run() {
						if(jcomp instanceof JLabel) 
							((JLabel)jcomp).setVerticalAlignment(alignVertical);
						else if(jcomp instanceof JCheckBox) 
							((JCheckBox)jcomp).setVerticalAlignment(alignVertical);
						else if(jcomp instanceof JButton) 
							((JButton)jcomp).setVerticalAlignment(alignVertical);
						}
			});
		}
	}


	// Dialog that emulates the extended state (iconified / normal / maximized) of a frame
	class MJDialog extends JDialog {
		private static final long serialVersionUID = 1L;
		/**
		 * A JDialog has no extended state of its own, so this field records it, starting from
		 * NORMAL.
		 */
		private int state = JFrame.NORMAL;
		private Point location;
		private Dimension size;
		/**
		 * Index of the screen the dialog was on when it was maximized, used to restore it.
		 */
		private int screen;

		public MJDialog(Frame frameBase) {
			super(frameBase);
		}

		/**
		 * Leaving MAXIMIZED_BOTH restores the saved location and size, then steps through screens
		 * until the dialog is back on the screen where it was maximized. The new state is stored
		 * before calling the outer hide or show. Those methods read this state, and storing it
		 * first stops show from asking for NORMAL again.
		 */
		public void setExtendedState(int newState) {
			if(state != newState) {
				if(state == JFrame.MAXIMIZED_BOTH) {
					int nscreen = M2mDialogWindows.getIndexScreen(this);
					setLocation(location);
					setSize(size);
					if(screen != nscreen) {
						// The loop runs at most once per screen, so it ends even if the target
						// screen is never matched.
						for(int i=0; i < M2mDialogWindows.getScreenLength(); i++) {
							M2mDialogWindows.setNextScreen(this);
							if(nscreen == M2mDialogWindows.getIndexScreen(this))
								break;
						}

					}
				}
				state = newState;
				if(newState == JFrame.ICONIFIED)
					M2mDialog.this.hide();
				if(newState == JFrame.NORMAL)
					M2mDialog.this.show();
				// The dialog must be visible before its screen, location and size are read and
				// saved for the later restore.
				if(newState == JFrame.MAXIMIZED_BOTH) {
					if(!MJDialog.this.isVisible())
						setVisible(true);
					screen = M2mDialogWindows.getIndexScreen(this);
					location = getLocation();
					size = getSize();
					M2mDialogWindows.maximizeOnScreen(this);
				}	    
			}
		}
		public int getExtendedState() { return state; }
	}
}
