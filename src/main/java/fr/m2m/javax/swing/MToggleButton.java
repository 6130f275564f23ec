/*
 * Shows a combo box's String items as one row of adjacent segments, index 0 leftmost, and paints
 * them itself instead of showing a drop-down. Segment widths are measured from the font into
 * labelWidth when the model is set, and again when getPreferredSize sees that the item count has
 * changed. Painting, sizing and mouse hit-testing all walk that same array from left to right. The
 * installed UI has no arrow button, and its popup never opens.
 */
package fr.m2m.javax.swing;

import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.ibswing.M2mIbJcomboBox;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 *
 * Combo affiché comme une rangée de boutons : l'élément 0 est à gauche, le dernier tout à droite
 */
public class MToggleButton extends M2mIbJcomboBox {

	private final Color buttonColor = new Color(255, 255, 255);
	private final Color activeSwitch = AcquireColors.orange;
	private final Color unactiveSwitch = new Color(128, 128, 128);
	private final int switchSize = 25;
	private final int marge = 10;
	/**
	 * Pixel width of each item's segment, in model order; segment i starts at the sum of the
	 * widths before it.
	 */
	private int labelWidth[];
	final RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	public MToggleButton() {
		super();
		this.setVisible(true);
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent evt) {
				int x = evt.getX();
				int posCour = 0;
				// Sélectionne l'élément sous le clic
				for (int i = 0; i < labelWidth.length; i++) {
					// Walks the cumulative widths: with widths 40, 50 and 45, a press at x=60
					// fails for segment 0 (60 < 40 is false), then 60-40=20 < 50 selects index 1;
					// a press past the last segment selects nothing.
					if (x - posCour < labelWidth[i]) {
						MToggleButton.this.setSelectedIndex(i);
						break;
					}
					posCour += labelWidth[i];
				}
			}
		});
		this.setMinimumSize(new Dimension(50, 25));
		setFont(getFont().deriveFont(Font.BOLD, getFont().getSize() + 2));
	}

	@Override
	public Dimension getPreferredSize() {
		int width = 50;
		if (this.getModel() != null) {
			width = 0;
			if (labelWidth == null || labelWidth.length != this.getModel().getSize()) {
				updateLabelWidths();
			}
			for (int i = 0; i < this.getModel().getSize(); i++) {
				width += labelWidth[i];
			}
		}
		return new Dimension(width, 25);
	}

	private void updateLabelWidths() {
		labelWidth = new int[this.getModel().getSize()];
		for (int i = 0; i < labelWidth.length; i++) {
			String text = (String) this.getModel().getElementAt(i);
			// Text width plus 20 leaves 10 pixels on each side, matching the x offset of 10 used
			// in paint; each element must be a String, or the cast throws.
			labelWidth[i] = getFontMetrics(getFont()).stringWidth(text) + 20;
		}
	}

	@Override
	public void setModel(ComboBoxModel aModel) {
		super.setModel(aModel);
		if (this.getModel() != null) {
			updateLabelWidths();
		}
	}

	@Override
	public void paint(Graphics gr) {
		Graphics2D g2d = (Graphics2D) gr;
		int selected = this.getSelectedIndex();

		Color back = getBackground();
		// Fills with the parent's background so the area outside the rounded ends matches the
		// surrounding container.
		Container cont = getParent();
		if (cont != null)
			back = cont.getBackground();
		// Draw the back
		g2d.setColor(back);
		g2d.fillRect(0, 0, getWidth(), getHeight());

		g2d.setRenderingHints(rh);

		int posXCour = 0;
		for (int i = 0; i < labelWidth.length; i++) {
			String text = (String) this.getModel().getElementAt(i);
			if (selected == i)
				g2d.setColor(activeSwitch);
			else
				g2d.setColor(unactiveSwitch);
			// Segment 0 gets a rounded left end: a circle as tall as the component plus a
			// rectangle from its center onward; a one-item model uses only this branch.
			if (i == 0) {
				g2d.fillRoundRect(posXCour, 0, getHeight(), getHeight(), 25, 25);
				g2d.fillRect(posXCour + getHeight() / 2, 0, labelWidth[i] - getHeight() / 2, getHeight());
			} else if (i == labelWidth.length - 1) {
				g2d.fillRoundRect(posXCour + labelWidth[i] - getHeight(), 0, getHeight(), getHeight(), 25, 25);
				g2d.fillRect(posXCour, 0, labelWidth[i] - getHeight() / 2, getHeight());
			} else {
				g2d.fillRect(posXCour, 0, labelWidth[i], getHeight());
				g2d.setColor(Color.LIGHT_GRAY);
				g2d.drawLine(posXCour, 5, posXCour, getHeight() - 5);
				g2d.drawLine(posXCour + labelWidth[i] - 1, 5, posXCour + labelWidth[i] - 1, getHeight() - 5);
			}
			if (selected == i)
				g2d.setColor(Color.WHITE);
			else
				g2d.setColor(Color.BLACK);
			g2d.setFont(getFont());
			// A baseline at half the height plus half the ascent centers the text vertically.
			g2d.drawString(text, posXCour + 10,
					this.getHeight() / 2 + getFontMetrics(this.getFont()).getAscent() / 2 - 1);
			g2d.setColor(buttonColor);
			posXCour += labelWidth[i];
		}
	}

	/**
	 * TEST MAIN
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		MToggleButton mySwitch = new MToggleButton();
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>(new String[] { "Max", "Moy", "Sum" });
		mySwitch.setModel(model);
		mySwitch.setSelectedIndex(0);
		JPanel pan = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pan.add(mySwitch);
		frame.getContentPane().add(pan);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void setUI(ComboBoxUI ui) {
		// Ignores the passed UI, so any look-and-feel update still installs the toggle UI.
		super.setUI(new ToggleComboBoxUI());
	}
	
	private class ToggleComboBoxUI extends BasicComboBoxUI {
		@Override 
		protected ComboPopup createPopup() {
			return new TogglePopup(comboBox);
		}
		@Override 
		protected JButton createArrowButton() {
			return null ;
		}
	}
	
	private class TogglePopup extends BasicComboPopup {
		public TogglePopup(JComboBox combo) {
			super(combo);
		}
		@Override
        protected void togglePopup() {}
	}
}
