/*
 * Rounded panel with a dark grey background and a title label at the top, which can optionally
 * drag a frame. setFrameForMove() registers the panel as its own mouse listener. A press records
 * the pointer position in panel coordinates, and each drag moves the frame by the pointer's offset
 * from that point.
 */
package fr.callarex.application.Calibration.component;

import fr.m2m.acquire.ui.AcquireColors;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

public class TitlePanel extends RoundedPanel implements MouseListener, MouseMotionListener {

	private JFrame parent;
	int posInitX, posInitY;

	public TitlePanel(String title) {
		super();
		this.setLayout(new BorderLayout());

		this.setBackground(AcquireColors.acquireDarkGrey);
		this.setBorder(BorderFactory.createEmptyBorder(5, 1, 15, 1));

		this.add(Frame.createTitleLabel(" " + title, SwingConstants.LEFT), BorderLayout.PAGE_START);
	}

	/**
	 * Dragging works only after this call; until then no listeners are registered, so mouseDragged
	 * never runs with a null parent.
	 */
	public void setFrameForMove(JFrame parent) {
		this.parent = parent;
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Stores the point in panel coordinates; it stays the anchor for the whole drag.
		this.posInitX = e.getX();
		this.posInitY = e.getY();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * The panel moves with the frame, so event coordinates stay relative to the original press
	 * point. A press at (10,5) and a drag to (14,8) move the frame by (4,3), and the pointer is
	 * back at (10,5) in the panel.
	 */
	@Override
	public void mouseDragged(MouseEvent e) {
		int frameX = this.parent.getLocation().x;
		int frameY = this.parent.getLocation().y;
		int deltaX = e.getX() - posInitX;
		int deltaY = e.getY() - posInitY;
		int newX = frameX + deltaX;
		int newY = frameY + deltaY;

		this.parent.setLocation(newX, newY);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

}
