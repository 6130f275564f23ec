/*
 * Paints a button with a vertical two-colour gradient: orange by default, grey when selected, with
 * the two colours swapped while the mouse hovers. createUI shares one instance per AppContext and
 * restyles each JButton it is installed on. paint fills the background only when the border is
 * painted. It then draws the content: icon buttons go through BasicButtonUI, HTML text through its
 * View, and plain text through layout and then paintText. Because the instance is shared, the
 * three layout rectangles are overwritten on every plain-text paint.
 */
package fr.callarex.application.status;

import fr.ralbetor.graphic.support.StrokeFactory;
import fr.m2m.acquire.ui.AcquireColors;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.text.View;

import sun.awt.AppContext;
import sun.swing.SwingUtilities2;

public class StatusButtonUI extends BasicButtonUI
{
  /**
   * Gradient stops: the first colour at the top edge, the second at the bottom.
   */
  private final float[] fraction = {0.0f, 1.0f};

  /**
   * Key under which the single shared instance is stored in the AppContext.
   */
  protected static final Object M2K_BUTTON_UI_KEY = new Object();

  /**
   * Scratch rectangles reused across paints; layout fills textRectM, which paintText then reads.
   */
  private final Rectangle viewRectM = new Rectangle();
  private final Rectangle textRectM = new Rectangle();
  private final Rectangle iconRectM = new Rectangle();

  protected Color normalColor1 = AcquireColors.orange;
  protected Color normalColor2 = AcquireColors.darkOrange;
  protected Color selectedColor1 = AcquireColors.acquireLightGreyGradient2;
  protected Color selectedColor2 = AcquireColors.acquireLightGreyGradient1;

  protected boolean selected = false;

  /**
   * Protected so that instances come from createUI; initColor runs after the field initializers,
   * so an override can replace these default colours.
   */
  protected StatusButtonUI()
  {
    initColor();
  }

  /**
   * The first call in an AppContext creates and stores the instance, and later calls return it.
   * Components that are not JButtons get the shared UI without customizeButton.
   */
  public static ButtonUI createUI(final JComponent c)
  {
    final AppContext appContext = AppContext.getAppContext();

    StatusButtonUI buttonUI = (StatusButtonUI) appContext.get(M2K_BUTTON_UI_KEY);

    if (buttonUI == null)
    {
      buttonUI = new StatusButtonUI();
      appContext.put(M2K_BUTTON_UI_KEY, buttonUI);
    }

    if (c instanceof JButton)
    {
      buttonUI.customizeButton((JButton) c);
    }

    return buttonUI;
  }

  protected void customizeButton(final JButton button)
  {
    button.setRolloverEnabled(true);

    button.setMargin(new Insets(5, 5, 5, 5));
    button.setVerticalAlignment(SwingConstants.CENTER);

    button.setOpaque(true);
    button.setForeground(Color.WHITE);
    button.setFont(button.getFont().deriveFont(14F));
  }

  protected void initColor()
  {
  }

  @Override
  public void paint(final Graphics g, final JComponent c)
  {
    // On recupere le bouton
    final JButton button = (JButton) c;
    boolean survol = false;

    final Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    if (button.isBorderPainted())
    {
      if (button.getParent().isOpaque())
      {
        g.setColor(button.getBackground());
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
      }

      final ButtonModel bm = button.getModel();
      if (bm.isRollover())
      {
        survol = true;
      }

      Color col1 = this.normalColor1;
      Color col2 = this.normalColor2;

      // Selected buttons use selectedColor2 on top and selectedColor1 at the bottom.
      if (button.isSelected())
      {
        col1 = this.selectedColor2;
        col2 = this.selectedColor1;
      }

      // Hover inverts the gradient, for example orange over darkOrange becomes darkOrange over
      // orange.
      if (survol)
      {
        final Color tmp = col1;
        col1 = col2;
        col2 = tmp;
      }

      // The gradient runs from top centre to bottom centre, so colour varies only vertically.
      final LinearGradientPaint gradient = new LinearGradientPaint(c.getWidth() / 2, 0, c.getWidth() / 2,
          c.getHeight(), this.fraction, new Color[]
              {col1, col2});

      // Restoring the previous paint keeps the gradient from leaking into the text and line
      // drawing that follows.
      final Paint oldPaint = g2d.getPaint();
      g2d.setPaint(gradient);
      g2d.scale(1, 1);
      g2d.fillRect(0, 0, c.getWidth(), c.getHeight());
      g2d.setPaint(oldPaint);

      // A dark line along the top and left and a light line along the bottom and right give the
      // selected button a pressed-in edge.
      if (button.isSelected())
      {
        g2d.setColor(AcquireColors.acquireDarkGrey);
        g2d.setStroke(StrokeFactory.createStroke(0, 2));
        g2d.drawLine(0, 0, button.getWidth(), 0);
        g2d.drawLine(1, 0, 1, button.getHeight());

        g2d.setColor(AcquireColors.acquireLightGreyGradient2);
        g2d.setStroke(StrokeFactory.createStroke(0, 2));
        g2d.drawLine(0, button.getHeight() - 1, button.getWidth(), button.getHeight() - 1);
        g2d.drawLine(button.getWidth() - 1, 0, button.getWidth() - 1, button.getHeight());
      }

    }

    if (button.getIcon() != null)
    {
      super.paint(g, c);
    }
    else
    {
      // HTML text is painted by its View in the component bounds inset by 2 pixels on each side.
      final View v = (View) c.getClientProperty("html");
      if (v != null)
      {
        v.paint(g, new Rectangle(2, 2, c.getWidth() - 4, c.getHeight() - 4));
      }
      else
      {

        final String text = layout(button, SwingUtilities2.getFontMetrics(button, g), button.getWidth(),
            button.getHeight());

        paintText(g2d, button, this.textRectM, text);
      }
    }

  }

  /**
   * The view rectangle is the size minus the insets: a width of 100 with left and right insets of
   * 5 gives x 5 and width 90. The icon and text rectangles are zeroed first so values from the
   * previous paint are not carried over.
   */
  private String layout(final AbstractButton b, final FontMetrics fm, final int width, final int height)
  {
    final Insets i = b.getInsets();
    this.viewRectM.x = i.left;
    this.viewRectM.y = i.top;
    this.viewRectM.width = width - (i.right + this.viewRectM.x);
    this.viewRectM.height = height - (i.bottom + this.viewRectM.y);

    this.textRectM.x = this.textRectM.y = this.textRectM.width = this.textRectM.height = 0;
    this.iconRectM.x = this.iconRectM.y = this.iconRectM.width = this.iconRectM.height = 0;

    // layout the text and icon
    return SwingUtilities.layoutCompoundLabel(b, fm, b.getText(), b.getIcon(), b.getVerticalAlignment(),
        b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(), this.viewRectM,
        this.iconRectM, this.textRectM, b.getText() == null ? 0 : b.getIconTextGap());
  }

}
