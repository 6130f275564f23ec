/*
 * Provides a table dialog over a MonitorDebugFifo that cannot be closed and is iconified instead,
 * and that starts 100 pixels inside the usable area of the screen chosen by
 * MonitorDebugConsolesControl. The constructor decides once whether the console may be shown, and
 * every show variant returns early when it may not. Activating any console window stores it in a
 * static field shared by all consoles.
 */
package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.tools.m2mdialog.M2mDialogTable;
import fr.m2m.lib.tools.m2mdialog.M2mDialogWindows;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

public class MonitorDebugConsole extends M2mDialogTable {
	/**
	 * Shared by every console; stays null until a console window is first activated.
	 */
	private static MonitorDebugConsole lastConsoleFocus;

	public static MonitorDebugConsole getLastConsoleFocus() {
		return lastConsoleFocus;
	}

	private static void setLastConsoleFocus(MonitorDebugConsole lastConsoleFocus) {
		MonitorDebugConsole.lastConsoleFocus = lastConsoleFocus;
	}

	private final MonitorDebugFifo fifoSourceId;

	private final String nameConsole;

	private final boolean isShowAvailable;

	private Rectangle preferredBounds;

	public MonitorDebugConsole(String title, String nameConsole, MonitorDebugFifo source) {
		super(false, source);
		this.nameConsole = nameConsole;
		this.fifoSourceId = source;

		setTitle(title);

		setEnableToClose(false);

		setIconifiedOnClose(true);

		// With the V7 key set and the monitor-debug key unset, only names containing ModelV7 may
		// be shown: a console named ModelV7Trace can be shown, one named Trace cannot.
		if (MonitorDebug.enableKeyVersionCndV7 && !MonitorDebug.enableKeyMonitorDebug) {
			isShowAvailable = (nameConsole.indexOf("ModelV7") != -1);
		} else {
			isShowAvailable = true;
		}

		setLocationDynamic(getPointRef(MonitorDebugConsolesControl.getIndexScreen()));
	}

	protected Point getPointRef(int indexScreen) {
		GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();

		GraphicsDevice defDev;
		// An index outside the device array, such as -1, falls back to the default screen.
		if (indexScreen >= 0 && indexScreen < gEnv.getScreenDevices().length) {
			defDev = gEnv.getScreenDevices()[indexScreen];
		} else {
			defDev = gEnv.getDefaultScreenDevice();
		}
		GraphicsConfiguration gConf = defDev.getDefaultConfiguration();
		Rectangle recSrceen = M2mDialogWindows.getRectangleScreenUsable(gConf);

		// A usable area starting at (1920, 0) yields the point (2020, 100).
		int x = (int) (recSrceen.getMinX() + 100);
		int y = (int) (recSrceen.getMinY() + 100);
		return new Point(x, y);
	}

	public void setPreferredBounds(Rectangle preferredBounds) {
		this.preferredBounds = preferredBounds;
	}

	public String getNameConsole() {
		return nameConsole;
	}

	public Rectangle getPreferredBounds() {
		return preferredBounds;
	}

	protected boolean showAvailable() {
		return isShowAvailable;
	}

	@Override
	public void show() {
		if (!isShowAvailable) {
			return;
		}
		super.show();
	}

	@Override
	public void showIcon() {
		if (!isShowAvailable) {
			return;
		}
		super.showIcon();
	}

	@Override
	public void showIcon(boolean alwaysOnTop) {
		if (!isShowAvailable) {
			return;
		}
		super.showIcon(alwaysOnTop);
	}

	@Override
	public void showNow() {
		if (!isShowAvailable) {
			return;
		}
		super.showNow();
	}

	@Override
	public void windowActivated(WindowEvent e) {
		// Superclass handling runs before this console becomes the last-focused one.
		super.windowActivated(e);
		setLastConsoleFocus(this);
	}
}
