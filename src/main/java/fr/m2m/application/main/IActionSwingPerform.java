/*
 * Callback through which a clicked control passes its Swing action and listener to be run.
 */
package fr.m2m.application.main;

import fr.m2m.javafx.controls.ArrowButton;

import java.awt.event.ActionListener;

import javax.swing.Action;

public interface IActionSwingPerform {
	void actionPerformInSwing(Object source, ArrowButton button,Action action,ActionListener actL);
}
