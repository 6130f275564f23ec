package fr.ralbetor.graphic.implextend;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Shows on a view whether its data are being computed: a running view gets a mark in its top
 * right corner.
 */
public class ViewsStatusIteractor {

	/**
	 * States of a view.
	 */
	public enum Status {
		/** nothing under way */
		Nothing,
		/** the data of the view are being computed */
		Running
	}

	private final JComponent view;
	private Status state = Status.Nothing;

	public ViewsStatusIteractor(JComponent view) {
		this.view = view;
	}

	public Status getStateViewer() {
		return state;
	}

	public void setStateViewer(Status s) {
		if (s != state) {
			state = s;
			view.repaint();
		}
	}

	/**
	 * Draws the mark of the state on the view.
	 */
	public void paint(Graphics g) {
		if (state == Status.Running) {
			Color old = g.getColor();
			g.setColor(Color.orange);
			g.fillOval(view.getWidth() - 12, 4, 8, 8);
			g.setColor(old);
		}
	}
}
