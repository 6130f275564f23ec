/*
 * Shows a row or column of alarm indicators, each a circle label with an on/off icon and a name
 * beneath it, fed by three consumers that read the name, colour and state arrays from the data
 * items named from sourceIdString. A change in array length makes the matching consumer rebuild
 * the whole panel through updatePanelBoutons. A same-length state update goes through
 * updateAlarmes, which changes only the icons, circle colours and texts that differ. paint picks
 * horizontal or vertical layout from the panel's shape, and a size button switches between large
 * and small icons. createEditor must run after sourceIdString is set and before any consumer
 * delivers data.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.beans.XMLSerialization;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PersistenceDelegate;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AlarmInstrumentedViewer extends PanelView_M2K implements ConsumerContainer, XMLSerialization {
  /**
   * Last state applied to each indicator; entries start at -1 after a reallocation so every one
   * counts as changed on the next pass.
   */
  private int[] tabAlarmes;

  /**
   * Latest states received, allocated together with tabAlarmes so both always have the same
   * length.
   */
  private int[] newAlarmes;

  /**
   * Packed RGB values, turned into colours with new Color(int).
   */
  private int[] tabAlarmeColor;

  /**
   * Set by paint from the panel's shape; chooses the box axis and where the size, close and move
   * controls go.
   */
  private boolean horizontal;

  private boolean smallIconEnable;

  private JPanel panelBoutons;


  /**
   * While false, updateAlarmes reapplies the icon of every entry even if its state is unchanged;
   * cleared on each rebuild and when the state item is revoked.
   */
  private boolean firstRepaintDone = false;

  private String sourceIdString;


  private String[] tabAlarmeName;

  private Color backGround;

  private JLabel[] tabLabelText;

  private JLabelCercle[] tabLabelBouton;

  private ImageIcon iconOn;

  private ImageIcon iconOff;

  private ImageIcon iconOnSmall;

  private ImageIcon iconOffSmall;

  private ImageIcon margeOn;

  private ImageIcon margeOff;

  private TabNameConsumer nameConsumer;

  private TabColorConsumer colorConsumer;

  private TabIntConsumer resultConsumer;

  /**
   * The three data item names come from sourceIdString, e.g. "S1" gives
   * "S1/currentNameAlarmInstrumenteds", so it must be set first; panelBoutons is created here
   * before any consumer can trigger a rebuild.
   */
  public void createEditor() {
    nameConsumer = new TabNameConsumer();
    nameConsumer.setDataItemName(sourceIdString + "/currentNameAlarmInstrumenteds");
    colorConsumer = new TabColorConsumer();
    colorConsumer.setDataItemName(sourceIdString + "/currentColorAlarmInstrumenteds");
    resultConsumer = new TabIntConsumer();
    resultConsumer.setDataItemName(sourceIdString + "/currentResultAlarmInstrumenteds");

    panelBoutons = new JPanel();
    panelBoutons.setBackground(backGround);
    setBorder(null);
    add(panelBoutons);
    setLayout(new BorderLayout(0, 0));
    createIcons();
    updatePanelBoutons();
  }

  private void createIcons() {
    ClassLoader cl = getClass().getClassLoader();
    URL url = cl.getResource("fr/callarex/images/red.gif");
    iconOn = new ImageIcon(url);
    url = cl.getResource("fr/callarex/images/blue.png");
    iconOff = new ImageIcon(url);

    url = cl.getResource("fr/callarex/images/red_small.gif");
    iconOnSmall = new ImageIcon(url);
    url = cl.getResource("fr/callarex/images/blue_small.png");
    iconOffSmall = new ImageIcon(url);

    url = cl.getResource("fr/callarex/images/toolsMarginsOn.png");
    margeOn = new ImageIcon(url);
    url = cl.getResource("fr/callarex/images/toolsMarginsOff.png");
    margeOff = new ImageIcon(url);
  }

  /**
   * Rebuilds all content from the current arrays; synchronized on this like updateAlarmes, so a
   * rebuild and a state pass never interleave.
   */
  public synchronized void updatePanelBoutons() {
    // Clears everything, including buttonClose and labelMove, which are added again below.
    removeAll();
    firstRepaintDone = false;
    panelBoutons.removeAll();
    Box boxAlarmes;
    if (horizontal)
      boxAlarmes = Box.createHorizontalBox();
    else
      boxAlarmes = Box.createVerticalBox();
    // The loop runs to tabAlarmes.length; colour and name entries beyond the end of their arrays
    // are left unset until a later update.
    if (tabAlarmes != null && tabAlarmeColor != null && tabAlarmeName != null) {
      tabLabelBouton = new JLabelCercle[tabAlarmes.length];
      tabLabelText = new JLabel[tabAlarmes.length];
      for (int i = 0; i < tabAlarmes.length; i++) {
        JPanel panelAlarme = new JPanel(new BorderLayout());

        tabLabelBouton[i] = new JLabelCercle();
        // Preferred label size is the icon size plus 8: 72 px for large icons, 40 px for small
        // ones.
        int size = 64;
        if (smallIconEnable) size = 32;
        tabLabelBouton[i].setPreferredSize(new Dimension(size + 8, size + 8));
        if (!smallIconEnable)
          tabLabelBouton[i].setIcon(iconOff);
        else
          tabLabelBouton[i].setIcon(iconOffSmall);
        tabLabelBouton[i].setHorizontalAlignment(JLabel.CENTER);

        if (i < tabAlarmeColor.length)
          tabLabelBouton[i].setCircleColor(new Color(tabAlarmeColor[i]));

        panelAlarme.add(tabLabelBouton[i], BorderLayout.CENTER);
        tabLabelText[i] = new JLabel(i < tabAlarmeName.length ? tabAlarmeName[i] : "");
        tabLabelText[i].setHorizontalAlignment(JLabel.CENTER);
        panelAlarme.add(tabLabelText[i], BorderLayout.SOUTH);
        boxAlarmes.add(panelAlarme);
      }
      // New labels start with the off icon, so the current states are applied to them again here.
      updateAlarmes();
    }

    boxAlarmes.setBackground(backGround);
    panelBoutons.add(boxAlarmes);
    // Added with no constraint, so BorderLayout puts the alarm panel in the centre.
    add(panelBoutons);
    // Local panel holding the size/close buttons, distinct from the alarm panel field
    JPanel panelBoutons = new JPanel(new BorderLayout());

    panelBoutons.setBackground(backGround);
    buttonClose.setVisible(true);
    labelMove.setVisible(true);
    JPanel panelClose = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 1));
    JButton buttonSize;
    if (smallIconEnable) {
      buttonSize = new JButton(margeOff);
    } else {
      buttonSize = new JButton(margeOn);
    }
    // Flips the icon size and rebuilds; the button shows margeOff while small icons are on and
    // margeOn otherwise.
    buttonSize.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        smallIconEnable = !smallIconEnable;
        updatePanelBoutons();
        validate();
        repaint();
      }
    });
    buttonSize.setBorder(null);
    buttonSize.setFocusPainted(false);
    buttonSize.setBorderPainted(false);
    buttonSize.setRolloverEnabled(true);
    buttonSize.setMargin(new Insets(0, 0, 0, 0));
    panelClose.add(buttonSize);
    panelClose.add(buttonClose);
    // Horizontal: controls on the east, move handle on the west; vertical: both in one strip
    // across the top.
    if (horizontal) {
      panelBoutons.add(panelClose, BorderLayout.NORTH);
      add(panelBoutons, BorderLayout.EAST);
      JPanel panelMove = new JPanel(new BorderLayout());
      panelMove.add(labelMove, BorderLayout.NORTH);
      add(panelMove, BorderLayout.WEST);
    } else {
      panelBoutons.add(panelClose, BorderLayout.EAST);
      panelBoutons.add(labelMove, BorderLayout.WEST);
      add(panelBoutons, BorderLayout.NORTH);
    }

  }

  /**
   * Orientation is recomputed on each paint: e.g. 300x100 gives horizontal, while 100x300 or a
   * square gives vertical. The rebuild runs only when the orientation flips, so the repaint it
   * requests finds the same state and stops there.
   */
  public void paint(Graphics g) {
    super.paint(g);
    // Rebuild the layout when the orientation of the panel changes
    if (getWidth() > getHeight()) {
      if (!horizontal) {
        horizontal = true;
        updatePanelBoutons();
        validate();
        repaint();
      }
    } else if (horizontal) {
      horizontal = false;
      updatePanelBoutons();
      validate();
      repaint();
    }

  }

  /**
   * Runs three passes (states, colours, names) and requests one repaint only if any of them
   * changed something.
   */
  private synchronized void updateAlarmes() {
    boolean repaint = false;
    if (tabAlarmes != null) {
      for (int i = 0; i < tabAlarmes.length; i++) {
        if (tabAlarmes[i] != newAlarmes[i] || !firstRepaintDone) {
          repaint = true;
          // State 1: alarm off, state 2: alarm on
          if (newAlarmes[i] == 1) {
            if (smallIconEnable)
              tabLabelBouton[i].setIcon(iconOffSmall);
            else
              tabLabelBouton[i].setIcon(iconOff);
          }
          if (newAlarmes[i] == 2) {
            if (smallIconEnable)
              tabLabelBouton[i].setIcon(iconOnSmall);
            else
              tabLabelBouton[i].setIcon(iconOn);
          }
          
          tabAlarmes[i] = newAlarmes[i];
        }
      }
      // Set after the loop so that every entry is refreshed during the first pass.
      firstRepaintDone = true;
    }

    if (tabAlarmeColor != null) {
      for(int i=0; i<tabAlarmeColor.length && i<tabLabelBouton.length; i++) {
        // The stored colour is compared with the label's background RGB, and the circle colour is
        // set again whenever they differ.
        if (tabAlarmeColor[i] != tabLabelBouton[i].getBackground().getRGB()) {
          repaint = true;
          tabLabelBouton[i].setCircleColor(new Color(tabAlarmeColor[i]));
        }
      }
    }

    if (tabAlarmeName != null) {
      for (int i = 0; i < tabAlarmeName.length && i < tabLabelText.length; i++) {
        // A null name is skipped, so the label keeps its previous text.
        if (tabAlarmeName[i] != null) {
          if (!tabAlarmeName[i].equals(tabLabelText[i].getText())) {
            repaint = true;
            tabLabelText[i].setText(tabAlarmeName[i]);
          }
        }
      }
    }
    if (repaint) repaint();

  }

  /**
   * Receives the state array. The same length as before, with names and labels present, only
   * copies the values and diffs them. Any other case reallocates both state arrays and rebuilds.
   * E.g. four indicators and then a five-element array gives a rebuild with five cells.
   */
  private class TabIntConsumer extends IbImmConsumerAdapter {
    public void itemChanged(Object itemCour) {
      
   int[] currentVal = (int[]) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
   
      if (currentVal != null) {
        if (tabAlarmeName != null && tabLabelText != null && tabAlarmes != null &&tabAlarmes.length == currentVal.length) {
          for (int i = 0; i < currentVal.length; i++) {
            newAlarmes[i] = currentVal[i];
          }
          updateAlarmes();
        } else {
          tabAlarmes = new int[currentVal.length];
          newAlarmes = new int[currentVal.length];
          for (int i = 0; i < currentVal.length; i++) {
            newAlarmes[i] = currentVal[i];
            // -1 is neither state, so every entry differs from its new value and is applied on the
            // first pass.
            tabAlarmes[i] = -1;
          }
          updatePanelBoutons();
          validate();
          repaint();
        }
      }
    }

    /**
     * Forces the next state update to refresh every icon.
     */
    public void itemRevoked(Object lastItem) {
      super.itemRevoked(lastItem);
      firstRepaintDone = false;
    }

  }

  /**
   * Receives the colour array. A same-length array is only copied and takes effect at the next
   * updateAlarmes pass. A new length reallocates it and rebuilds only when no indicator labels
   * exist yet.
   */
  private class TabColorConsumer extends IbImmConsumerAdapter {
    public void itemChanged(Object itemCour) {
      int[] currentVal = (int[]) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
      if (currentVal != null) {
        if (tabAlarmeColor != null && tabAlarmeColor.length == currentVal.length && tabLabelBouton != null) {
          for (int i = 0; i < currentVal.length; i++) {
              tabAlarmeColor[i]=currentVal[i];
          }
        } else {
          tabAlarmeColor = new int[currentVal.length];
          for (int i = 0; i < currentVal.length; i++) {
            tabAlarmeColor[i]=currentVal[i];
          }
          if (tabLabelBouton == null) {
            updatePanelBoutons();
            validate();
            repaint();
          }
        }
      }
    }
  }

  /**
   * Receives the name array, on the same rules as the colour consumer: copy in place for the same
   * length, reallocate for a new one, and rebuild only if the labels are not yet built.
   */
  private class TabNameConsumer extends IbImmConsumerAdapter {
    public void itemChanged(Object itemCour) {
      String[] currentVal = (String[]) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
      if (currentVal != null) {
        if (tabAlarmeName != null && tabAlarmeName.length == currentVal.length) {
          for (int i = 0; i < currentVal.length; i++) {
            tabAlarmeName[i] = currentVal[i];
          }
        } else {
          tabAlarmeName = new String[currentVal.length];
          for (int i = 0; i < currentVal.length; i++) {
            tabAlarmeName[i] = currentVal[i];
          }
          if (tabLabelBouton == null) {
            updatePanelBoutons();
            validate();
            repaint();
          }
        }
      }
    }
  }

  /**
   * Exposes the three consumers, in the order state, colour, name.
   */
  public Object[] getVisitable() {
    return new Object[] { resultConsumer, colorConsumer, nameConsumer };
  }

  public void setSourceIdString(String sourceId) {
    sourceIdString = sourceId;
  }

  public String getSourceIdString() {
    return sourceIdString;
  }

  /**
   * Draws a grey ring and a disc in the given colour behind the label's own icon; with no colour
   * set, only the normal label is painted.
   */
  public class JLabelCercle extends JLabel {
    Color circleColor = null;

    public void paint(Graphics g) {
      if (circleColor != null) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.GRAY);
        int decal = 0;
        // Labels wider than 60 px, i.e. the 72-px large size, get one extra pixel: width 72 gives
        // a ring 69 px wide, while width 40 gives 36.
        if (getWidth() > 60) decal = 1;
        g.drawArc(1, 1, getWidth() - 4 + decal, getHeight() - 3, 0, 360);
        g.setColor(circleColor);
        g.fillArc(2, 2, getWidth() - 5 + decal, getHeight() - 4, 0, 360);
      }
      super.paint(g);
    }

    public void setCircleColor(Color color) {
      circleColor = color;
    }
  }

  public PersistenceDelegate getPersistenceDelegate() {
    return null;
  }

  /**
   * Rebuilds consumers, icons and layout from the restored sourceIdString and smallIconEnable.
   */
  public void updateAfterSerialization() {
    createEditor();
  }

  /**
   * Only stores the flag; the icons change at the next rebuild.
   */
  public void setSmallIconEnable(boolean enable) {
    smallIconEnable = enable;
  }

  public boolean getSmallIconEnable() {
    return smallIconEnable;
  }
}
