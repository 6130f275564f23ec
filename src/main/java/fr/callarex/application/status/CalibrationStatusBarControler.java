/*
 * Refreshes the calibration status bar. updateBar adds a new transparent, left-aligned flow panel
 * with 1 px horizontal and 5 px vertical gaps to the view under the CENTER constraint, then
 * validates and repaints. The panel is added empty, and each call adds another one.
 */
package fr.callarex.application.status;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.application.MainEditorManager;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class CalibrationStatusBarControler {

	private final CalibrationStatusBar view;
	
	private static final DresourceBundle res = DresourceBundle.getBundle(CalibrationStatusBarControler.class);


	public CalibrationStatusBarControler(final CalibrationStatusBar sBar) {
		view = sBar;
	}

	public void updateBar(final ReglagesUs reglage, final SourceManagerREx sm, final MainEditorManager.MainEditorList editor) {
		
		JPanel panelCenter = new JPanel(new FlowLayout(FlowLayout.LEFT,1,5));
		panelCenter.setOpaque(false);
		
		view.add(panelCenter, BorderLayout.CENTER);
		
		
		panelCenter.validate();
		view.validate();
        view.repaint();
 
	}
}
