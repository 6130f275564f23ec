/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsSpinnerUI, which exists only in a JDK for
 * Windows. It is the plain BasicSpinnerUI: IbJSpinnerLight only overrides createNextButton and
 * createPreviousButton, which BasicSpinnerUI declares.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicSpinnerUI;

public class WindowsSpinnerUI extends BasicSpinnerUI {

	public WindowsSpinnerUI() {
		super();
	}
}
