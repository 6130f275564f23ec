package fr.callarex.paletteeditor;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

/**
 * A color picker button.
 */
class ColorButton extends JLabel {
	
	static DresourceBundle res = DresourceBundle.getBundle(ColorButton.class);

	String description = null;

	JColorChooser colorChooser = null;

	/**
	 * Create a new color button.
	 * @param desc the description to append to the dialog title.
	 */
	public ColorButton(String desc) {
		this.description = desc;
		initButton();
	}

	/**
	 * Create a new color button.
	 */
	public ColorButton() {
		initButton();
	}

	/**
	 * Init the button (be sure to call this one in the constructor).
	 */
	private void initButton() {
		// The etched border uses the label's initial background, read before setColor below turns
		// it white.
		setBorder(BorderFactory.createEtchedBorder(Color.BLACK,this.getBackground()));
		setColor(Color.white);
		setOpaque(true);

		setPreferredSize(new Dimension(35, 13));
		// super.setText is needed because this class overrides setText to do nothing.
		super.setText("color");

		// Dragging exports the "background" property, which is where the color is stored, so a
		// drop carries the color.
		setTransferHandler(new TransferHandler("background"));

		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				JComponent c = (JComponent) e.getSource();
				TransferHandler handler = c.getTransferHandler();
				handler.exportAsDrag(c, e, TransferHandler.COPY);
			}
		});

		addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				showDialog();
			}

			public void mouseEntered(MouseEvent e) {
			}
			public void mouseExited(MouseEvent e) {
			}
			public void mousePressed(MouseEvent e) {
			}
			public void mouseReleased(MouseEvent e) {
			}
		});
	}

	/**
	 * Shows the modale color chooser dialog.
	 */
	public void showDialog() {
		if (colorChooser==null) {
			colorChooser = new JColorChooser();
		}
		ActionListener okListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setColor(colorChooser.getColor());
			}
		};

		String title = res.getString("PickaColor");
		if (description!=null) {
			title += " : "+description;
		}
		JDialog dialog = JColorChooser.createDialog(ApplicationServeur.getMainComponent(),
				title, true,
				colorChooser,okListener,null);
		// The chooser is reused between calls, so it is reset to the current color before each
		// opening.
		colorChooser.setColor(getColor());
		dialog.show();
	}

	// To prevent anyone calling setText
	public void setText(String s) {}

	/**
	 * The background is the only place the color is kept.
	 */
	public Color getColor() {
		return getBackground();
	}

	/**
	 * Set the color to an new one.
	 * @param c the new color.
	 */
	public void setColor(Color c) {
		Color oldColor = getBackground();
		setBackground(c);
		// Foreground equals background, so the "color" text is never visible.
		setForeground(c);
		// Listeners observe the "color" property; nothing fires when the old and new colors are
		// equal.
		firePropertyChange("color", oldColor, c);
	}
}
