package fr.callarex.m2kvisuviewer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import sun.awt.AppContext;
import sun.swing.SwingUtilities2;

/**
 * GUI d'un JButton M2K
 */
public class ButtonM2KUI extends BasicButtonUI {
	/** couleur bordure */
	private final static Color bordure = new java.awt.Color(225, 225, 225);

	/** couleur arriere plan */
	private final static Color normalColor = new java.awt.Color(240, 240, 240);

	/** couleur survol */
	private final static Color survolColor = new java.awt.Color(255, 215, 158);

	/** les 2 fractions pour le dégradé du fond de bouton */
	private final float[] fraction = new float[] { 0.0f, 1.0f };

	/** Cle AppContext */
	private static final Object M2K_BUTTON_UI_KEY = new Object();

	/** rectangle de la vue (hors insets) */
	private static Rectangle viewRectM = new Rectangle();

	/** rectangle du texte (calcul en meme temp que l'icone) */
	private static Rectangle textRectM = new Rectangle();

	/** rectangle de l'icone (calcul en meme temp que le texte) */
	private static Rectangle iconRectM = new Rectangle();

	/**
	 * retourne une instance de création unique Autorise le rollover
	 * 
	 * @param c JComponent
	 * @return ButtonM2KUI l'instance
	 */
	public static ComponentUI createUI(final JComponent c) {
		// One instance is shared per AppContext, so every button in that context paints through
		// the same object and its shared static rectangles.
		final AppContext appContext = AppContext.getAppContext();
		ButtonM2KUI buttonUI = (ButtonM2KUI) appContext.get(M2K_BUTTON_UI_KEY);
		if (buttonUI == null) {
			buttonUI = new ButtonM2KUI();
			appContext.put(M2K_BUTTON_UI_KEY, buttonUI);
		}
		// Rollover must be enabled or the model never reports isRollover and the hover gradient is
		// never drawn.
		if (c instanceof JButton) {
			((JButton) c).setRolloverEnabled(true);
		}
		return buttonUI;
	}

	/**
	 * Paint M2K
	 * 
	 * @param g Graphics
	 * @param c JComponent
	 */
	public void paint(final Graphics g, final JComponent c) {
		final JButton button = (JButton) c;
		boolean survol = false;
		final Graphics2D g2d = (Graphics2D) g;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final int arcSize = 10;

		// Background, gradient and border are drawn only when the button paints its border;
		// otherwise only the icon or text is painted.
		if (button.isBorderPainted()) {
			g.setColor(button.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
			final ButtonModel bm = button.getModel();
			if (bm.isRollover()) {
				survol = true;
			}
			LinearGradientPaint gradient;
			if (survol) {
				// Vertical gradient along the horizontal centre: white at the top edge fading to
				// the hover colour at the bottom.
				gradient = new LinearGradientPaint(c.getWidth() / 2, 0, c.getWidth() / 2, c.getHeight(), fraction, //
						new java.awt.Color[] { Color.WHITE, survolColor });
			} else {
				gradient = new LinearGradientPaint(c.getWidth() / 2, 0, c.getWidth() / 2, c.getHeight(), fraction, //
						new java.awt.Color[] { Color.WHITE, normalColor });
			}

			// The previous paint is restored so later drawing on this Graphics is not filled with
			// the gradient.
			final Paint oldPaint = g2d.getPaint();
			g2d.setPaint(gradient);
			g2d.scale(1.0, 1.0);
			g2d.fillRoundRect(0, 0, c.getWidth(), c.getHeight(), arcSize, arcSize);
			g2d.setPaint(oldPaint);
			g.setColor(bordure);
			// Width and height minus one keep the one-pixel outline inside the component bounds.
			g.drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, arcSize, arcSize);
		}
		// With an icon the basic UI paints both icon and text; the custom path below handles text
		// or HTML only.
		if (button.getIcon() != null) {
			super.paint(g, c);
		} else {
			final View v = (View) c.getClientProperty(BasicHTML.propertyKey);
			if (v != null) {
				// le html
				v.paint(g, new Rectangle(2, 2, c.getWidth() - 4, c.getHeight() - 4));
			} else {
				// layout fills the shared textRectM, which paintText reads next, so the two calls
				// must stay in this order.
				final String text = layout(button, SwingUtilities2.getFontMetrics(button, g), button.getWidth(),
						button.getHeight());
				paintText(g2d, button, textRectM, text);
			}
		}
	}

	/**
	 * Calcule la disposition de l'icone et du texte du bouton.
	 * 
	 * @param b boutton
	 * @param fm FontMetrics
	 * @param width int
	 * @param height int
	 * @return String
	 */
	private String layout(final AbstractButton b, final FontMetrics fm, final int width, final int height) {

		final Insets i = b.getInsets();

		viewRectM.x = i.left;
		viewRectM.y = i.top;
		// The view rectangle is the component size minus its insets, e.g. width 100 with left 5
		// and right 5 gives x 5, width 90.
		viewRectM.width = width - (i.right + viewRectM.x);
		viewRectM.height = height - (i.bottom + viewRectM.y);

		// The rectangles are reused between calls, so they are reset before layoutCompoundLabel
		// writes into them.
		textRectM.x = textRectM.y = textRectM.width = textRectM.height = 0;
		iconRectM.x = iconRectM.y = iconRectM.width = iconRectM.height = 0;

		// The icon-text gap is 0 when there is no text.
		return SwingUtilities.layoutCompoundLabel(b, fm, b.getText(), b.getIcon(), b.getVerticalAlignment(), b
				.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(), viewRectM,
				iconRectM, textRectM, b.getText() == null ? 0 : b.getIconTextGap());
	}
}
