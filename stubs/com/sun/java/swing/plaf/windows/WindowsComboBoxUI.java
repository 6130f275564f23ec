/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsComboBoxUI, which exists only in a JDK for
 * Windows. It is the plain BasicComboBoxUI: IbJComboBox only overrides the Basic hooks
 * (installComponents, getMinimumSize, rectangleForCurrentValue) and reads comboBox and
 * currentValuePane, which BasicComboBoxUI provides.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {

	public WindowsComboBoxUI() {
		super();
	}
}
