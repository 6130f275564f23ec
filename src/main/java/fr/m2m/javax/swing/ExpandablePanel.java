/*
 * Builds a panel whose content is shown or hidden through a small grip button placed on one of its
 * four borders, optionally with a keep button that freezes the current state. The caller
 * configures the instance through the setters and then calls create, which reads those settings to
 * build the icons, the wrapper around the content and the mouse listeners, and returns the
 * assembled panel. After that, isExpanded and isKept are the shared state: mouse events, the keep
 * button and setExpanded flip them, change visibility, notify the optional action listener and
 * then refresh the arrow through updateDirection.
 */
package fr.m2m.javax.swing;

import fr.ralbetor.panels.JPanelDefault;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ExpandablePanel {

    private GripIcon icon, rolloverIcon;
    /**
     * Wrapper built by createExpandableContent around expandableContent; it also holds the keep
     * button when no external support container is given.
     */
    private Component expandableContentIn = null;

    /**
     * Values for setMode: without the keep button the grip toggles on click and on hover, with it
     * the grip toggles on hover only and only while the panel is not kept.
     */
    public final static int MODE_WITHOUT_POINCON = 0;
    public final static int MODE_WITH_POINCON = 1;

    private int mode = MODE_WITHOUT_POINCON;
    public void setMode (int mode) { this.mode = mode; }

    private JButton expandButton;

    private Component expandableContent; // le panel lui-meme
    public void setExpandableContent (Component expandableContent) {
        this.expandableContent = expandableContent;
    }

    /**
     * In the first mode, true stops a hover from collapsing an open panel; in the second mode,
     * opening the panel also presses the keep button so it stays open.
     */
    private boolean keptWhenExpanded;
    public void setKeptWhenExpanded (boolean keptWhenExpanded) {
        this.keptWhenExpanded = keptWhenExpanded;
    }

    // positions : 1 = nord, 2 = ouest, 3 = sud, 4 = est
    private int expandButtonPosition = 2;
    /**
     * Must be 1 to 4 before create runs; any other value makes create and updateDirection throw
     * IllegalStateException.
     */
    public void setExpandButtonPosition(int expandButtonPosition) { 
        this.expandButtonPosition = expandButtonPosition;
    }

    /**
     * Same 1 to 4 numbering as the grip, mapped by getBorderLayoutPosition to the side where the
     * keep button is added.
     */
    private int keepButtonPosition = 1;
    private Container keepButtonSupport;
    public void setKeepButtonPosition(int keepButtonPosition) {
        this.keepButtonPosition = keepButtonPosition;
    }
    /**
     * If set before create, the keep button is added to this container instead of the wrapper, at
     * the BorderLayout side chosen by keepButtonPosition.
     */
    public void setKeepButtonSupport(Container keepButtonSupport) {
        this.keepButtonSupport = keepButtonSupport;
    }

    /**
     * Receives actionPerformed with a null event after every toggle, so the listener gets no event
     * object to read.
     */
    private ActionListener actionListener; // une fois le panel realise et visible
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private boolean isExpanded;
    public boolean getIsExpanded() { return isExpanded; }

    /**
     * Only read in the first mode: when false, hovering only sets the rollover icon and expanding
     * needs a click.
     */
    private boolean actionOnMouseEnteredEvent = true;
    public void setActionOnMouseEnteredEvent(boolean actionOnMouseEnteredEvent) {
        this.actionOnMouseEnteredEvent = actionOnMouseEnteredEvent;
    }

    /**
     * When false, updateDirection passes -1 to both icons instead of a SwingConstants direction.
     */
    private boolean directionDisplayed = true;
    public void setDirectionDisplayed(boolean directionDisplayed) {
        this.directionDisplayed = directionDisplayed;
    }

    private JButton keepButton;
    private boolean isKept;
    private Icon iconNotKept, iconKept;

    /**
     * Reads every setting, so the setters must be called first; the returned panel puts the
     * content in the BorderLayout center and the grip on the chosen side.
     */
    public Component create (
        Component container,
        boolean isExpandedDefault,
        boolean isKeptDefault
        ) {
        isExpanded = isExpandedDefault;
        isKept = isKeptDefault;

        // icon
        int orientation = -1;
        // North and south grips get orientation 0, west and east get 1; both icons use the same
        // value.
        switch (expandButtonPosition) {
            case 1: // nord
            case 3: // sud
                orientation = 0; break;
            case 2: // ouest
            case 4: // est
                orientation = 1; break;
            default: throw new IllegalStateException("unexpected expand button position");
        }        
        icon = new GripIcon(
            orientation,
            container,
            M2mJPanel.backgroundColor
            );
        // Same orientation and container as the normal icon, differing only in color; it is
        // installed as the rollover icon on hover.
        rolloverIcon = new GripIcon(
            orientation,
            container,
            new Color(0xFF, 0xD7, 0x9E) // mediumOrange
            // (darkMauve 0xE3, 0xC4, 0xFF dans le Crimson)
            );

        // expandButton
        expandButton = new JButton(icon);
        // Margin, border, focus ring and fill are removed so the 12 by 12 button shows only the
        // grip icon.
        expandButton.setMargin(new Insets(0, 0, 0, 0));
        expandButton.setBorderPainted(false);
        expandButton.setFocusPainted(false);
        expandButton.setContentAreaFilled(false);

        // expandableContentIn
        expandableContentIn = createExpandableContent();
        expandableContentIn.setVisible(isExpanded); // initialisation correcte cas en cours de route
        updateDirection(); // premiere fois

        // expandButton.mouseListener
        switch (mode) {
            case MODE_WITHOUT_POINCON :
                expandButton.addMouseListener(new MouseAdapter() {
                    public void mouseClicked (MouseEvent e) { 
                        try { realize(); }
                        finally { updateDirection(); }
                    }
                    public void mouseEntered (MouseEvent e) {
                        try {
                            ((JButton)e.getSource()).setRolloverIcon(rolloverIcon); // a l'air de marcher (basculer rollover de Crimson en accord avec isKept)
                            if (actionOnMouseEnteredEvent) {
                                // Example with keptWhenExpanded true: a collapsed panel opens on
                                // hover, an open one stays open and closes only by click; with
                                // false, every hover toggles.
                                if (!isExpanded || !keptWhenExpanded) {
                                    realize();
                                    updateDirection();
                                }
                            }
                        }
                        finally { updateDirection(); }
                    }
                });
                break;
            case MODE_WITH_POINCON :
                expandButton.addMouseListener(new MouseAdapter() {
                    public void mouseEntered (MouseEvent e) {
                        try {
                            // A kept panel ignores hovering and gets no rollover highlight.
                            if (isKept)
                                ((JButton)e.getSource()).setRolloverIcon(null);
                            else {
                                ((JButton)e.getSource()).setRolloverIcon(rolloverIcon);
                                // Only the wrapper's visibility changes here, unlike realize,
                                // which also sets the content's own visibility and informs an
                                // M2mJPanel.
                                isExpanded = !isExpanded;
                                expandableContentIn.setVisible(isExpanded);
                                // doClick runs the keep button listener, which sets isKept to
                                // true, so later hovers leave the panel open until the keep button
                                // is clicked again.
                                if (isExpanded && keptWhenExpanded)
                                    keepButton.doClick();
                                if (actionListener != null)
                                    actionListener.actionPerformed(null);
                            }
                        }
                        finally { updateDirection(); }
                    }
                });
                break;
            default :
                throw new IllegalStateException("unexpected mode : " + mode);
        }
        
        // expandablePanel
        JPanel panel = new JPanel (new BorderLayout());
        panel.add (expandableContentIn);
        expandButton.setPreferredSize(new Dimension(12, 12));
        panel.add (expandButton, getBorderLayoutPosition(expandButtonPosition));
        return panel;
    }

    /**
     * le contenu du panneau expandable
     *
     * @return le panel (initialement fixe?) qui sera visible ou non a la demande
     */
    private Component createExpandableContent () {
        // BorderLayout lets the content fill the center while the keep button sits on a side.
        JPanel panel = new JPanel(new BorderLayout()); // pour le keepButton
        panel.add (expandableContent);
        if (mode == MODE_WITH_POINCON) {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/m2m/images/";
            // A missing image leaves that icon field null, and the keep button then shows no icon
            // for that state.
            URL url = cl.getResource (resourcePath + "poincon0.gif");
            if (url != null)
                iconNotKept = new ImageIcon(url);
            url = cl.getResource (resourcePath + "poincon1.gif");
            if (url != null)
                iconKept = new ImageIcon(url);

            keepButton = new JButton();
            keepButton.setBorderPainted(false);
            keepButton.setFocusPainted(false);
            if (isKept)
                keepButton.setIcon(iconKept);
            else
                keepButton.setIcon(iconNotKept);
            // Each click flips isKept and swaps the icon; the hover handler built in create reads
            // isKept to decide whether to toggle.
            keepButton.addActionListener(new ActionListener() {
                public void actionPerformed (ActionEvent e) {
                    isKept = !isKept;
                    if (isKept)
                        keepButton.setIcon(iconKept);
                    else
                        keepButton.setIcon(iconNotKept);
                }
            });
            if (keepButtonSupport != null)
                keepButtonSupport.add(keepButton, getBorderLayoutPosition(keepButtonPosition));
            else
                panel.add(keepButton, getBorderLayoutPosition(keepButtonPosition));
        }
        return panel;
    }

    /**
     * Shared by grip and keep button placement: 1 north, 2 west, 3 south, 4 east, and any other
     * value throws.
     */
    private String getBorderLayoutPosition(int swingConstantsPosition) {
        switch (swingConstantsPosition) {
            case 1: return BorderLayout.NORTH;
            case 2: return BorderLayout.WEST;
            case 3: return BorderLayout.SOUTH;
            case 4: return  BorderLayout.EAST;
            default: throw new IllegalStateException("unexpected expand button position");
        }
    }

    /**
     * Toggles both the wrapper and the content, tells an M2mJPanel content its new visibility,
     * then calls the listener; callers refresh the arrow afterwards.
     */
    private void realize () {
        // This toggles the content itself and the wrapper set up by create.
        isExpanded = !isExpanded;
        expandableContentIn.setVisible(isExpanded);
        expandableContent.setVisible(isExpanded);
        if (expandableContent instanceof M2mJPanel)
            ((M2mJPanel)expandableContent).setM2mVisible(isExpanded);
        if (actionListener != null)
            actionListener.actionPerformed(null);
    }

    /**
     * Does nothing when already in the requested state, so the listener hears only real changes;
     * it uses the wrapper and icons that create builds.
     */
    public void setExpanded (boolean expanded) {
        if (expanded == isExpanded) return;
        realize();
        updateDirection();
    }

    private void updateDirection () {
        int direction = -1;
        if (directionDisplayed) {
            // The arrow flips with the state: for a west grip (2), expanded gives EAST and
            // collapsed gives WEST, and each side points to its opposite when expanded.
            switch (expandButtonPosition) {
                case 1: // nord
                    if (isExpanded)
                        direction = SwingConstants.SOUTH;
                    else
                        direction = SwingConstants.NORTH;
                    break;
                case 2: // ouest
                    if (isExpanded)
                        direction = SwingConstants.EAST;
                    else
                        direction = SwingConstants.WEST;
                    break;
                case 3: // sud
                    if (isExpanded)
                        direction = SwingConstants.NORTH;
                    else
                        direction = SwingConstants.SOUTH;
                    break;
                case 4: // est
                    if (isExpanded)
                        direction = SwingConstants.WEST;
                    else
                        direction = SwingConstants.EAST;
                    break;
                default: throw new IllegalStateException("unexpected expand button position");
            }
        }
        icon.setTriangleDirection(direction);
        rolloverIcon.setTriangleDirection(direction);
    }

    /**
     * Only acts once content is set; validate and repaint lay out and redraw the content at once,
     * even while the panel is collapsed.
     */
    public void setPreferredSizeWhenOpened (Dimension preferredSize) {
        if (expandableContent != null) {
            expandableContent.setPreferredSize(preferredSize);
            expandableContent.validate();
            expandableContent.repaint();
        }
    }

    /**
     * Builds four configurations in one main panel: hover-kept without keep button in the south,
     * keep button mode in the east and west, and plain hover toggling in the north.
     */
    public static void main(String[] args) {
        // 1. sans bouton, appel sur enter
        JPanel panel0 = new JPanel();
        panel0.add(new JLabel("without keepButton (kept on enter)"), 0);
        ExpandablePanel epanel0 = new ExpandablePanel();
        epanel0.setKeptWhenExpanded(true); // si sorti, alors il reste la sortie
                                  // si entre, alors il sort
        epanel0.setExpandableContent(panel0);
        epanel0.setExpandButtonPosition(1);
        epanel0.setActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                System.out.println("action event received");
            }
        });

        // 2. avec bouton, kept
        JPanel panel1 = new JPanel();
        panel1.add(new JLabel("panel kept on enter"));
        ExpandablePanel epanel1 = new ExpandablePanel();
        epanel1.setMode(ExpandablePanel.MODE_WITH_POINCON);
        epanel1.setKeptWhenExpanded(true); // si sorti, alors il reste la sortie
                                  // si entre, alors il sort si !keptDefault
        epanel1.setExpandableContent(panel1);

        // 3. avec bouton, unkept
        JPanel panel2 = new JPanel();
        panel2.add(new JLabel("panel unkept on enter"));
        ExpandablePanel epanel2 = new ExpandablePanel();
        epanel2.setMode(ExpandablePanel.MODE_WITH_POINCON);
        epanel2.setExpandableContent(panel2);
        epanel2.setExpandButtonPosition(4);

        // 4. sans bouton, unkept
        JPanel panel3 = new JPanel();
        panel3.add(new JLabel("without keepButton (unkept on enter)"), 0);
        ExpandablePanel epanel3 = new ExpandablePanel();
        epanel3.setExpandableContent(panel3);
        epanel3.setExpandButtonPosition(3);

        // 5. sample
        JPanel mainPanel = new JPanel (new BorderLayout());
        JPanelDefault.mainPanelDefault(mainPanel);
        mainPanel.add(new JLabel("Exandable panel sample"));
        // epanel0 and epanel3 start expanded and kept, epanel1 and epanel2 start collapsed and
        // unkept.
        mainPanel.add(epanel0.create(mainPanel, true, true), BorderLayout.SOUTH);
        mainPanel.add(epanel1.create(mainPanel, false, false), BorderLayout.EAST);
        mainPanel.add(epanel2.create(mainPanel, false, false), BorderLayout.WEST);
        mainPanel.add(epanel3.create(mainPanel, true, true), BorderLayout.NORTH);
        mainPanel.validate();
    }

}
