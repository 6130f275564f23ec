package fr.m2m.acquire.editor.frame;

import fr.m2m.acquire.ui.AcquireColors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Fenêtre sans décoration qui s'affiche comme un menu surgissant : elle se cache dès qu'elle perd
 * le focus.
 */
public class AcquireFramePopup extends JFrame {

	private static final long serialVersionUID = 1L;

	private final JPanel content = new JPanel(new BorderLayout());

	public AcquireFramePopup() {
		setUndecorated(true);
		content.setBorder(BorderFactory.createLineBorder(AcquireColors.acquireDarkGrey, 1));
		setContentPane(content);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowDeactivated(WindowEvent e) {
				setVisible(false);
				dispose();
			}
		});
	}

	public void setComponentCenter(Component c) {
		content.removeAll();
		if (c != null)
			content.add(c, BorderLayout.CENTER);
		content.revalidate();
	}
}
