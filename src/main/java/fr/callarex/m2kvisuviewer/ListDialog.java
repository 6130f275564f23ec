/*
 * Builds a dialog that shows a ListModel in a scrollable JList and reports selection changes to a
 * caller's listener. The constructor only sets the owner. realize must be called before the dialog
 * is shown: it adds the list panel, sets an optional title, forces a minimum size and centers the
 * dialog on the screen.
 */
package fr.callarex.m2kvisuviewer;

import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionListener;

public class ListDialog extends JDialog {

	public ListDialog(Frame owner) {
		super(owner);
	}

	/**
	 * A null model or listener is rejected with IllegalArgumentException; a null title just keeps
	 * the default title.
	 */
	public void realize(String title, ListModel listModel, ListSelectionListener listener) {
		if (listModel == null)
			throw new IllegalArgumentException("listModel required !");
		if (listener == null)
			throw new IllegalArgumentException("listener required !");
		this.getContentPane().add(getPanel(listModel, listener));
		if (title != null)
			this.setTitle(title);
		// Setting the minimum size also enlarges a smaller window to 200x200, so centerInScreen
		// below works on at least that size.
		this.setMinimumSize(new Dimension(200, 200));
		centerInScreen();
	}

	private void centerInScreen() {
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920x1080 screen, a 200x200 dialog lands at (860, 440).
		this.setLocation((int) (0.5 * (screenDim.getWidth() - getWidth())), (int) (0.5 * (screenDim.getHeight() - getHeight())));
	}

	private Component getPanel(ListModel listModel, ListSelectionListener listener) {		
		JList list = new JList<>(listModel);
		list.addListSelectionListener(listener);
		JScrollPane sp = new JScrollPane(list);
		
		M2mJPanel panel = new M2mJPanel();
		panel.setLayout(new BorderLayout());
		panel.add(sp);
		return panel;
	}
}
