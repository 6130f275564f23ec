/*
 * Builds a framed view panel with a title bar at the top (title label plus a close button strip)
 * and an optional centre component. Closing calls destroy and then destroys the parent when that
 * parent is a DndDivisiblePanel. Pressing the title forwards the event to a parent that is a
 * MouseListener, and hovering the title recolours the frame. Background colours come from
 * SourceManagerREx per source index and are applied to the centre, the title bar, the buttons and
 * the border together.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BasicPanelView_M2K extends M2mJPanel {

    private static final DresourceBundle res = DresourceBundle.getBundle(BasicPanelView_M2K.class);
    private String titleStr = "defaultTitle";
    // GUI
    private final JLabel titleLabel = new JLabel(titleStr);
    /**
     * Thickness used by updateBorder and by the title-bar border when borderThickness is 0.
     */
    protected final int defaultBorderThickness = 3;
    private final M2mJPanel panButtons = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    private final JPanelLocal panTitre = new JPanelLocal(new BorderLayout());
    private final MyMouseListener myMouseListener = new MyMouseListener();
    protected JButton buttonClose = null;
    private int borderThickness = 3;

    public static final int PRESENTATION_0 = 0;
    public static final int PRESENTATION_1 = 1;

    public BasicPanelView_M2K() {
        super(new BorderLayout(0, 0));
        // The initial border matches the background, so it shows only when it is recoloured on
        // hover.
        setBorder(BorderFactory.createLineBorder(getBackground(), borderThickness));

        // Sets the 16-point bold title font and copies the background into the title bar.
        loadPresentation(PRESENTATION_1);

        ClassLoader cl = getClass().getClassLoader();
        URL urlIconClose = cl.getResource("fr/callarex/images/close.png");
        buttonClose = new JButton(new ImageIcon(urlIconClose));
        buttonClose.setMargin(new Insets(0, 0, 0, 0));
        buttonClose.setBorderPainted(false);
        buttonClose.setFocusPainted(false);
        buttonClose.setContentAreaFilled(false);
        buttonClose.setRolloverEnabled(true);
        buttonClose.setBorder(null);
        buttonClose.setBorderPainted(false);
        buttonClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // The panel cleans up first, then its divisible container. A checked
                    // AppliException is rethrown unchecked because actionPerformed cannot declare
                    // it.
                    BasicPanelView_M2K.this.destroy();
                    Container parent = BasicPanelView_M2K.this.getParent();
                    if ((parent != null) && (parent instanceof DndDivisiblePanel)) {
                        ((DndDivisiblePanel) parent).destroy();
                    }
                } catch (AppliException ae) {
                    throw new AppliRuntimeException(ae);
                }
            }
        });
        buttonClose.setToolTipText(res.getString("close"));

        panButtons.add(buttonClose);
        // A 1x1 minimum lets containers shrink the title bar and buttons almost to nothing without
        // layout limits.
        panButtons.setMinimumSize(new Dimension(1, 1));

        JPanel pan = new JPanel(new BorderLayout());
        pan.add(panButtons, BorderLayout.EAST);
        pan.add(titleLabel, BorderLayout.CENTER);
        panTitre.add(pan, BorderLayout.CENTER);
        panTitre.setMinimumSize(new Dimension(1, 1));
        titleLabel.addMouseListener(myMouseListener);
        titleLabel.setToolTipText(res.getString("dragAndDrop"));

        add(panTitre, BorderLayout.NORTH);
    }



    protected void destroy() throws AppliException {
        titleLabel.removeMouseListener(myMouseListener);
    }

    /**
     * Any id other than PRESENTATION_1 falls back to the 10-point bold font.
     */
    public void loadPresentation(int presentationId) {
        Font font = null;
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        panTitre.setBackground(getBackground());
        switch (presentationId) {
        case PRESENTATION_1:
            font = new Font(null, Font.BOLD, 16);
            break;
        case PRESENTATION_0:
        default:
            font = new Font(null, Font.BOLD, 10);
            break;
        }
        titleLabel.setFont(font);
    }

    public Component getComponentCenter() {
        return componentCenter;
    }
    /**
     * Null until setComponentCenter; the border and hover methods then fall back to this panel's
     * own background.
     */
    private JComponent componentCenter = null;

    /**
     * The component must not be null, because its minimum size is set before it is added to the
     * centre.
     */
    public void setComponentCenter(JComponent component) {
        componentCenter = component;
        componentCenter.setMinimumSize(new Dimension(1, 1));
        add(componentCenter, BorderLayout.CENTER);
    }

    /**
     * A null colour from SourceManagerREx is ignored by setBackgroundColor, which leaves the
     * current colours in place.
     */
    public void setBackgroundReglages(int sourceIndex) {
        Color background = SourceManagerREx.getSourceColor(sourceIndex);
        setBackgroundColor(background);
    }

    /**
     * The title bar's background is the colour last applied by setBackgroundColor or
     * loadPresentation.
     */
    public Color getBackgroundReglages() {
        return panTitre.getBackground();
    }

    private void setBackgroundColor(Color color) {
        if (color == null)
            return;
        if (componentCenter != null) {
            componentCenter.setBackground(color);
        }
        panTitre.setBackground(color);
        panButtons.setBackground(color);
        setBorder(BorderFactory.createLineBorder(color, borderThickness));
    }

    private class MyMouseListener extends MouseAdapter {

        @Override
        public void mousePressed(MouseEvent e) {
            // Exceptions are reported through AppliException.process instead of escaping the event
            // handler.
            try {
                // on propage l'evenement au parent (le drop container) qui va
                // rendre la main au drag & drop
                Container parent = BasicPanelView_M2K.this.getParent();
                if ((parent != null) && (parent instanceof MouseListener)) {
                    ((MouseListener) parent).mousePressed(e);
                }
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            // When the outer border is off (thickness 0), the highlight goes around the title bar
            // at the default thickness instead.
            if (borderThickness > 0) {
                setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), borderThickness));
            } else {
                panTitre.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), defaultBorderThickness));
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            // The border colour is restored to the centre component's background when there is
            // one, since setBackgroundColor gives it the source colour.
            Color bg = getBackground();
            if (componentCenter != null) {
                bg = componentCenter.getBackground();
            }
            if (borderThickness > 0) {
                setBorder(BorderFactory.createLineBorder(bg, borderThickness));
            } else {
                panTitre.setBorder(BorderFactory.createLineBorder(bg, defaultBorderThickness));
            }
        }
    }

    /**
     * Propagates a background change to direct children only, so the inner title panel follows the
     * title bar's colour.
     */
    private static class JPanelLocal extends M2mJPanel {

        public JPanelLocal(BorderLayout layout) {
            super(layout);
        }

        public JPanelLocal(FlowLayout layout) {
            super(layout);
        }

        @Override
        public void setBackground(Color bg) {
            super.setBackground(bg);
            for (int i = 0; i < getComponentCount(); i++) {
                getComponent(i).setBackground(bg);
            }
        }
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
        updateBorder();
    }

    public int getBorderThickness() {
        return borderThickness;
    }

    public void setPanTitreVisible(boolean visible) {
        panTitre.setVisible(visible);
    }

    /**
     * With a thickness of 0 the outer border is removed and the title bar gets the frame. Any
     * other value gives an outer border of defaultBorderThickness; for example,
     * setBorderThickness(5) draws 3 pixels, while mouseEntered then uses 5.
     */
    protected void updateBorder() {
        Color bg = getBackground();
        if (componentCenter != null) {
            bg = componentCenter.getBackground();
        }
        if (borderThickness == 0) {
            setBorder(null);
            panTitre.setBorder(BorderFactory.createLineBorder(bg, defaultBorderThickness));
            panTitre.repaint();
        } else {
            setBorder(BorderFactory.createLineBorder(bg, defaultBorderThickness));
            repaint();
            panTitre.setBorder(null);
        }
    }

    public void setTitleToolTip(String toolTip) {
        titleLabel.setToolTipText(toolTip);
    }

    public String getTitleStr() {
        return titleStr;
    }

    /**
     * Updates both the stored title and the visible label text.
     */
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        titleLabel.setText(titleStr);
    }
}
