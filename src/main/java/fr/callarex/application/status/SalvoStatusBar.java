/*
 * Status bar holding the salvo controls: a fixed multi-salvo button on the left, and a center area
 * that is rebuilt by the SalvoStatusBarController created in initBar. Both constructors run
 * initBar, which reads the running application as M2k and binds the button to that application's
 * ModeMultiRafale action.
 */
package fr.callarex.application.status;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.callarex.application.M2k;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SalvoStatusBar extends StatusBar {

	SalvoStatusBarController controller;
	private JPanel panelLeft;

	
	public SalvoStatusBar() {
		initBar();	
	}	

	public SalvoStatusBar(final boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initBar();
	}

	public SalvoStatusBarController getController() {
		return controller;
	}


	private void initBar() {
		controller = new SalvoStatusBarController(this);
		
		JButton button = new JButton();

		// Icon image
		ClassLoader cl = this.getClass().getClassLoader();
		M2k m2k = (M2k) ApplicationServeur.getApplication();
		button.setAction(m2k.getButtonParamUS().new ModeMultiRafale());
		// The icon is set after setAction so it replaces any icon the action configures on the
		// button.
		button.setIcon(new ImageIcon(cl.getResource("fr/callarex/images/acquire/multi_salvo.png")));
		
		// Margin around the button.
		button.setText(null);
		// The text cleared above and the zero margins leave the button showing only its icon.
		button.setMargin(new Insets(0,0,0,0));
		
		// Painted icons
		button.setBorderPainted(true);
		button.setVerticalAlignment(SwingConstants.CENTER);
		
		// Background
		button.setBackground(new Color(0,0,0,0));

		// Rollover
		button.setRolloverEnabled(false);
		
		this.setLayout(new BorderLayout(0, 0));
		panelLeft = new JPanel();
		panelLeft.setLayout(new FlowLayout(FlowLayout.LEADING,5,2));
		panelLeft.setOpaque(false);
		panelLeft.add(button);
		this.add(panelLeft, BorderLayout.WEST);
		
	}

	public void removeAllButtonCenter() {
		// Drops every child, including any center panel, then restores only the left panel so the
		// controller can add a fresh center.
		this.removeAll();
		this.add(panelLeft, BorderLayout.WEST);
	}
	
}
