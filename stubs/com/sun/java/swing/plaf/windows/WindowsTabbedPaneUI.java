/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI, which exists only in a JDK
 * for Windows. It is the plain BasicTabbedPaneUI: the project's tab pane UIs (TabbedPaneM2KUI,
 * TabbedPaneBasicM2KUI, ButtonAide, WizardMainEditor) only override the Basic painting hooks
 * (getTabInsets, paintTabBackground, paintTabBorder, paintFocusIndicator, paintContentBorder,
 * layoutLabel), so they paint the same on every platform.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class WindowsTabbedPaneUI extends BasicTabbedPaneUI {

	public WindowsTabbedPaneUI() {
		super();
	}
}
