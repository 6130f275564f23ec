/*
 * Shows a small non-resizable dialog that holds a centred row of flat icon buttons and other
 * components. The public addExternalAction overloads all end in one private builder. It loads the
 * icon through the class loader, styles a ToolBarJButton, attaches the listeners and appends the
 * button to the shared panButtons panel. Separate listener lists run with a null event just after
 * the dialog is shown and just before it is hidden. removeAllActions runs the hide listeners,
 * empties both lists and rebuilds the content, so buttons added earlier are dropped.
 */
package fr.m2m.tools;

import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ToolBar extends JDialog
{
  private static final DresourceBundle res = DresourceBundle.getBundle(ToolBar.class);
  /**
   * Row that every added button or component goes into; getEditor replaces it, so it always points
   * at the panel currently displayed.
   */
  private JPanel panButtons;
  /**
   * Caller-defined payload kept only for callers to read back through getUser.
   */
  private Object user;
  private final ArrayList<ActionListener> listActionOnShow = new ArrayList<ActionListener>();
  private final ArrayList<ActionListener> listActionOnHide = new ArrayList<ActionListener>();

  /**
   * A null title falls back to the bundle's default text, and line breaks become spaces, so "a\nb"
   * is shown as "a b".
   */
  public void setTitle(String title)
  {
    if (title == null)
      super.setTitle(res.getString("defaultComment"));
    else
      super.setTitle(title.replace('\n', ' '));
  }

  public ToolBar(Frame f, boolean modal) {
    super(f, modal);
    // The editor must be built here, before any addExternalAction call, because the builders add
    // to panButtons.
    getContentPane().add(getEditor());
    initSizeAndLocation(300, 100);
  }

  public ToolBar(Frame f, boolean modal, int width, int height) {
    super(f, modal);
    getContentPane().add(getEditor());
    initSizeAndLocation(width, height);
  }

  private void initSizeAndLocation(int width, int height) {
    setSize(width, height);
    setResizable(false);
    centerInScreen();
  }

  /**
   * Centres on the primary screen, e.g. a 300x100 dialog on a 1920x1080 screen is placed at (810,
   * 490); it must run after setSize since it reads the current width and height.
   */
  private void centerInScreen()
  {
    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((int)(0.5D * (screenDim.getWidth() - getWidth())), 
      (int)(0.5D * (screenDim.getHeight() - getHeight())));
  }

  private Component getEditor() {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    this.panButtons = getButtonsPanel();
    panel.add(this.panButtons);
    return panel;
  }

  private JPanel getButtonsPanel() {
    JPanel panel = new JPanel();
    // Alignment 1 is FlowLayout.CENTER, so buttons are centred and wrap when the row is too
    // narrow.
    panel.setLayout(new FlowLayout(1));
    return panel;
  }

  /**
   * Sample toolbar used by main with one plain button and one two-state toggle button.
   */
  private static class Demo
  {
    private final ToolBar toolBar = new ToolBar(null, false);
    private transient JButton button2;
    private boolean button2State = false;

    private void addExternalActions() {
      this.toolBar.addExternalAction("fr/m2m/images/dndCenter.gif", res.getString("dndCenterToolTip"), 
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ae) {
            System.out.println("implement the action content here!");
          }
        }
      , -1);
      this.button2 = this.toolBar.addExternalAction("fr/m2m/images/poincon0.gif", 
        res.getString("poincon0ToolTip"), 
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ae) {
            // The listener flips the state first, then picks the icon and tooltip matching the new
            // state, so the first click shows the poincon1 variant.
            ToolBar.Demo.this.button2State = (!ToolBar.Demo.this.button2State);
            if (ToolBar.Demo.this.button2State)
              System.out.println("démo : button ON"); else {
              System.out.println("démo : button OFF");
            }

            ClassLoader cl = getClass().getClassLoader();
            if (ToolBar.Demo.this.button2State) {
              ToolBar.Demo.this.button2.setIcon(new ImageIcon(cl.getResource("fr/m2m/images/poincon1.gif")));
              ToolBar.Demo.this.button2.setToolTipText(ToolBar.res.getString("poincon1ToolTip"));
            }
            else {
              ToolBar.Demo.this.button2.setIcon(new ImageIcon(cl.getResource("fr/m2m/images/poincon0.gif")));
              ToolBar.Demo.this.button2.setToolTipText(ToolBar.res.getString("poincon0ToolTip"));
            }
          }
        }
      , -1);
    }
  }

  public void addExternalActionOnShow(ActionListener actionOnShow)
  {
    this.listActionOnShow.add(actionOnShow);
  }

  public void addExternalActionOnHide(ActionListener actionOnHide)
  {
    this.listActionOnHide.add(actionOnHide);
  }

  /**
   * Convenience overloads that pass a null action command and/or a null PanelView down to the
   * private builders.
   */
  public JButton addExternalAction(String iconFileName, String toolTip, ActionListener actionListener, int idAction) {
    return addExternalAction(iconFileName, toolTip, actionListener, null, idAction);
  }

  public JButton addExternalAction(String iconFileName, String toolTip, ActionListener actionListener, String actionCommand, int idAction) {
    return addExternalAction(iconFileName, toolTip, actionListener, actionCommand, null, idAction);
  }

  public JButton addExternalAction(String iconFileName, String toolTip, ActionListener[] actionListeners, String actionCommand, int idAction) {
    return addExternalAction(iconFileName, toolTip, actionListeners, actionCommand, null, idAction);
  }

  /**
   * Wraps the single listener in a one-element array; a null listener is then skipped by the loop
   * in the array builder.
   */
  private JButton addExternalAction(String iconFileName, String toolTip, ActionListener actionListener, String actionCommand, PanelView panelView, int idAction)
  {
    return addExternalAction(iconFileName, toolTip, new ActionListener[] { actionListener }, actionCommand, panelView, idAction);
  }

  private JButton addExternalAction(String iconFileName, String toolTip, ActionListener[] actionListeners, String actionCommand, PanelView panelView, int idAction)
  {
    // The tooltip and action command may be null, but the icon path and listener array may not.
    if ((iconFileName == null) || (actionListeners == null)) {
      throw new IllegalArgumentException("argument can't be null!");
    }
    ClassLoader cl = getClass().getClassLoader();
    // The icon path is a class-path resource name such as "fr/m2m/images/dndCenter.gif", resolved
    // by this class's loader, not a file-system path.
    URL externalActionIcon = cl.getResource(iconFileName);
    ToolBar.ToolBarJButton button = new ToolBar.ToolBarJButton(new ImageIcon(externalActionIcon));
    button.setPanelView(panelView);
    
    // The id is only stored on the button for callers to read back; the demo passes -1.
    button.setActionId(idAction);
    // Zero margin with no border or content fill leaves just the icon visible, giving the flat
    // toolbar look.
    button.setMargin(new Insets(0, 0, 0, 0));
    button.setContentAreaFilled(false);
    button.setBorderPainted(false);
    button.setRolloverEnabled(true);
    for (int i = 0; i < actionListeners.length; i++) {
      if (actionListeners[i] != null) {
        button.addActionListener(actionListeners[i]);
      }
    }
    button.setActionCommand(actionCommand);
    if (toolTip != null) {
      button.setToolTipText(toolTip);
    }
    this.panButtons.add(button);
    return button;
  }

  /**
   * Text, icon, tooltip and enabled state come from the Action itself; only the flat styling is
   * applied here.
   */
  public JButton addExternalAction(Action action)
  {
    if (action == null) {
      throw new IllegalArgumentException("action cannot be null!");
    }
    ToolBar.ToolBarJButton button = new ToolBar.ToolBarJButton(action);
    button.setMargin(new Insets(0, 0, 0, 0));
    button.setContentAreaFilled(false);
    button.setRolloverEnabled(true);
    button.setBorderPainted(false);
    this.panButtons.add(button);
    return button;
  }

  /**
   * JButton that also carries an optional PanelView and an integer action id so listeners can tell
   * buttons apart.
   */
  public static class ToolBarJButton extends JButton {
    private PanelView panelView;
    private int actionId;

    public ToolBarJButton(Icon icon) {
      super(null, icon);
    }

    public ToolBarJButton(Action action) {
      super(action);
    }

    public ToolBarJButton(String text) {
      super(text);
    }

    public PanelView getPanelView() {
      return this.panelView;
    }

    public void setPanelView(PanelView panelView) {
      this.panelView = panelView;
    }

    public void setActionId(int id) {
      this.actionId = id;
    }

    public int getActionId() {
      return this.actionId;
    }
  }

  /**
   * Hide listeners run before the dialog disappears and receive a null ActionEvent, so they must
   * not read the event.
   */
  public void hide()
  {
    Iterator<ActionListener> iter = this.listActionOnHide.iterator();
    while (iter.hasNext()) {
      iter.next().actionPerformed(null);
    }
    super.hide();
  }

  public void show()
  {
    // The dialog is displayed first, so show listeners see it already on screen; they also get a
    // null event.
    super.show();
    Iterator<ActionListener> iter = this.listActionOnShow.iterator();
    while (iter.hasNext())
      iter.next().actionPerformed(null);
  }

  /**
   * Hide listeners are fired as if hiding, then both listener lists are cleared and a fresh empty
   * button panel replaces the old one.
   */
  public void removeAllActions()
  {
    Iterator<ActionListener> iter = this.listActionOnHide.iterator();
    while (iter.hasNext()) {
      iter.next().actionPerformed(null);
    }
    this.listActionOnHide.clear();
    this.listActionOnShow.clear();
    // Clearing the content pane also discards any component given to addExternalComponent.
    getContentPane().removeAll();
    getContentPane().add(getEditor());
  }

  public void setBackground(Color bg)
  {
    super.setBackground(bg);
    // Also pushes the colour down to every nested component, since the panels otherwise keep their
    // own backgrounds.
    setBackground(bg, this);
  }

  private static void setBackground(Color bg, Container container) {
    Component[] cs = container.getComponents();
    Component c = null;
    if (cs != null) {
      for (int i = 0; i < cs.length; i++) {
        c = cs[i];
        // Children are handled depth-first before the component itself; only Swing components get
        // the colour.
        if ((c instanceof Container)) {
          setBackground(bg, (Container)c);
        }
        if ((c instanceof JComponent))
          ((JComponent)c).setBackground(bg);
      }
    }
  }

  public void setUser(Object user) {
    this.user = user;
  }

  public Object getUser() {
    return this.user;
  }

  /**
   * A null component is silently ignored; anything else joins the same row as the buttons.
   */
  public void addExternalComponent(Component component)
  {
    if (component == null) {
      return;
    }
    this.panButtons.add(component);
  }

  /**
   * The tooltip arguments are bundle keys, not texts, and the icon paths are resolved through
   * objSrc's class loader.
   */
  public static void updateButton(Object objSrc, AbstractButton button, boolean stateOn, String imageIconUrlStrOn, String imageIconUrlStrOff, String toolTipTextOn, String toolTipTextOff)
  {
    ClassLoader cl = objSrc.getClass().getClassLoader();

    if (stateOn) {
      button.setIcon(new ImageIcon(cl.getResource(imageIconUrlStrOn)));
      button.setToolTipText(res.getString(toolTipTextOn));
    } else {
      button.setIcon(new ImageIcon(cl.getResource(imageIconUrlStrOff)));
      button.setToolTipText(res.getString(toolTipTextOff));
    }
  }

  public static void main(String[] args)
  {
    ToolBar.Demo demo = new ToolBar.Demo();
    demo.addExternalActions();
    demo.toolBar.setTitle("My toolbar");
    demo.toolBar.setSize(200, 80);
    demo.toolBar.setBackground(Color.CYAN);
    demo.toolBar.setVisible(true);
  }

  public void setVisible(boolean b)
  {
    if (b) {
      // bring the dialog back on screen if it lies horizontally outside of it
      Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
      Point location = getLocation();

      // If the left edge sits at or past the screen's right edge, the right edge is aligned with
      // the screen instead, e.g. a 300-wide dialog at x 2000 on a 1920 screen moves to x 1620.
      if (location.getX() >= screenDim.getWidth() - 1.0D) {
        setLocation((int)(screenDim.getWidth() - getWidth()), (int)location.getY());
      }

      // A dialog lying wholly left of the screen is moved to x 0; the vertical position is left
      // unchanged in both cases.
      if (location.getX() + getWidth() <= 0.0D) {
        setLocation(0, (int)location.getY());
      }
    }
    super.setVisible(b);
  }

  /**
   * Returns whatever components the current panel holds, in insertion order, including ones added
   * through addExternalComponent.
   */
  public Component[] getTabActions()
  {
    return this.panButtons.getComponents();
  }
}
