/*
 * Builds the start screen: a tabbed pane with a Wizards tab and a History tab, an arrow-shaped
 * Start button, and the application name along the bottom. Each tab pairs an M2kFileListEditor
 * with its own FileDetailViewer. The wizard list runs in wizard mode over wizardPath, while the
 * history list shows HistoryManager's ordered elements and opens files in place. Selecting a tab
 * hides the other tab's panel and points Start at that tab's list, so a mouse release on Start
 * opens the selected row of the visible list. A custom UI gives the tab pane rounded tabs, no
 * content border and no focus ring.
 */
package fr.m2m.multi2000.wizard.editor;

import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import fr.ralbetor.graphic.support.StrokeFactory;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.javax.swing.JPanelHachure;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.M2mJTabbedPane;
import fr.m2m.multi2000.historyextend.HistoryManager;
import fr.callarex.application.M2k;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.View;

public class WizardMainEditor extends M2mJPanel {
    private static final Color colorBack = AcquireColors.colorBackground;
    /**
     * Created with the editor so that WizardJTabbedPane can retarget it from setSelectedIndex. It
     * has no list until a tab is selected.
     */
    private final StartButton start = new StartButton();

    private M2kFileListEditor listWizard;
    private M2kFileListEditor listHistory;

    public WizardMainEditor(String wizardPath) {
	setLayout(new BorderLayout());
	setBackground(colorBack);
	createEditor(wizardPath);
    }

    private void createEditor(String wizardPath) {
	// Both lists and both viewers are sized 700 by 700 pixels.
	int widthEditor = 700;
	int heightEditor = 700;

	// panel englobant la barre en bas de la fenetre
	JPanelHachure panelMain = new JPanelHachure(new BorderLayout(0,0));
	panelMain.setSizeHachure(200);

	// panel de bordure
	JPanel panelBord = new JPanel();
	panelBord.setOpaque(false);

	JPanel panelFlow = new JPanel();
	panelFlow.setOpaque(false);

	// The 80-pixel vertical gap pushes the tabbed pane down from the top of the centre area.
	FlowLayout layoutF = new FlowLayout(FlowLayout.CENTER, 5, 80);
	BorderLayout layoutB = new BorderLayout(5, 5);

	panelBord.setLayout(layoutB);
	panelFlow.setLayout(layoutF);

	// =========================================================================================================================================
	// JTabbedPane
	// =========================================================================================================================================
	WizardJTabbedPane tabbedPane = new WizardJTabbedPane(JTabbedPane.TOP);

	// on ajoute le JTabbedPane au centre du panel
	panelFlow.add(tabbedPane, BorderLayout.CENTER);

       // =====================================================================================================================================
       // partie wizard du panneau "nouveau"
       // =====================================================================================================================================
       M2mJPanel panelWizard = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
       listWizard = new M2kFileListEditor();
       // Wizard mode is set before populate, so this list registers the wizard load command and
       // copies each entry before opening it.
       listWizard.setWizardMode(true);
       listWizard.setPreferredSize(new Dimension(widthEditor, heightEditor));
       listWizard.populate(wizardPath);
       listWizard.setBackground(WizardTabbedPaneUI.backGround);

       panelWizard.add(listWizard);

       // panel de separation
       JPanel panelSpace = new JPanel();
       panelSpace.setPreferredSize(new Dimension(10, 10));
       panelSpace.setOpaque(false);
       panelWizard.add(panelSpace);

       // on ajoute le composant de visualisation
       FileDetailViewer detailViewer = new FileDetailViewer();
       detailViewer.setPreferredSize(new Dimension(widthEditor, heightEditor));
       panelWizard.add(detailViewer);

       // Linked after populate, because setFileDetailViewer reads the list's selection.
       listWizard.setFileDetailViewer(detailViewer);

       // =========================================================================================================================================
       // BOUTON START
       // =========================================================================================================================================
    	start.setPreferredSize(new Dimension(150, 80));
    	start.setText("Start");

	JPanel panStart = new JPanel(new BorderLayout());
	JPanel panPos = new JPanel();
	panPos.setOpaque(false);
	panStart.add(panPos, BorderLayout.CENTER);

	JPanel panStartBas = new JPanel(new FlowLayout(FlowLayout.LEFT));
	panStartBas.setOpaque(false);
	panPos = new JPanel();
	panPos.setPreferredSize(new Dimension(100,10));
	panPos.setOpaque(false);
	panStartBas.add(start);
	panStartBas.add(panPos);
	panStart.setOpaque(false);
	panStart.add(panStartBas, BorderLayout.SOUTH);

       panelBord.add(panStart, BorderLayout.EAST);

       panelBord.add(panelFlow, BorderLayout.CENTER);
       panelWizard.setOpaque(false);
       // Adding the first tab makes JTabbedPane select index 0. That runs the overridden
       // setSelectedIndex, which points Start at listWizard, already assigned by this point.
       tabbedPane.addTab("Wizards", panelWizard);

       // =====================================================================================================================================
       // partie history du panneau "history"
       // =====================================================================================================================================
       HistoryManager.getInstance();
       M2mJPanel panelHistory = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
       listHistory = new M2kFileListEditor();
       listHistory.setPreferredSize(new Dimension(widthEditor, heightEditor));
       // The history list is filled before setWizardMode(false), which only stores the flag, so
       // its entries open directly from their recorded paths.
       listHistory.populate(HistoryManager.getInstance().getElementOrdered());
       listHistory.setBackground(WizardTabbedPaneUI.backGround);
       listHistory.setWizardMode(false);
       panelHistory.add(listHistory);

       // panel de separation
       panelSpace = new JPanel();
       panelSpace.setPreferredSize(new Dimension(10, 10));
       panelSpace.setOpaque(false);
       panelHistory.add(panelSpace);

       // on ajoute le composant de visualisation
       FileDetailViewer detailViewerHistory = new FileDetailViewer();
       panelHistory.add(detailViewerHistory);
       listHistory.setFileDetailViewer(detailViewerHistory);

       detailViewerHistory.setPreferredSize(new Dimension(widthEditor, heightEditor));

	panelHistory.setOpaque(false);
	tabbedPane.addTab("History", panelHistory);

	// The application name is shown in bold at 18 points in the bottom strip.
	JPanel panelVersion = new JPanel(new FlowLayout(FlowLayout.LEFT, 40, 60));
	panelVersion.setOpaque(false);
	JLabel labelVersion = new JLabel(M2k.getAppliName());
	labelVersion.setFont(labelVersion.getFont().deriveFont(Font.BOLD, 18.0F));
	labelVersion.setForeground(AcquireColors.acquireDarkGrey);
	panelVersion.add(labelVersion);

	panelMain.add(panelVersion,BorderLayout.SOUTH);
	panelMain.add(panelBord,BorderLayout.CENTER);

	add(panelMain, BorderLayout.CENTER);
    }

    /**
     * Transparent panel that paints an orange arrow with centred text. On mouse release it opens
     * the selected row of its current list.
     */
    private class StartButton extends JPanel {
	String text;
	M2kFileListEditor list;

	private class StartMouseListener extends MouseAdapter {
	    @Override
	    public void mouseReleased(MouseEvent e) {
		// A release with no list or no selection does nothing. A release anywhere on the panel
		// counts, not only inside the arrow.
		if(list != null) {
		    int index = list.getList().getSelectedIndex();
		    if (index >= 0) {
			list.openFile(index);
		    }
		}
	    }
	}

	public StartButton() {
	    super();
	    setOpaque(false);
	    addMouseListener(new StartMouseListener());
	}

	public void setList(M2kFileListEditor list) {
	    this.list = list;
	}

	public void setText(String text) {
	    this.text = text;
	}

	@Override
	public void paint(Graphics g) {
	    // The arrow is drawn after the normal panel painting, so it sits on top of it.
	    super.paint(g);

	    final int marge = 5;
	    final int h = getHeight();
	    // Ten pixels are held back from the width so the tip, at marge plus w, stays 5 pixels
	    // inside the right edge.
	    final int w = getWidth()-10;

	    Graphics2D g2d = (Graphics2D)g;
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

	    GradientPaint gp = new GradientPaint(0, 0, AcquireColors.orange, 0, h, AcquireColors.darkOrange);
	    g2d.setPaint(gp);


	    // creation de la forme polygonale a dessiner (poly)
	    final int nbPoint = 5;
	    int[] x = new int[nbPoint];
	    int[] y = new int[nbPoint];

	    // With the 150 by 80 preferred size, h is 80, w is 140 and sizeArrow is 30. That gives the
	    // points (5,5), (115,5), (145,40), (115,75) and (5,75).
	    int sizeArrow = h/2-10;

	    // les points de la fleche, la pointe etant a droite a mi-hauteur
	    x[0] = marge;
	    y[0] = marge;
	    x[1] = marge+w-sizeArrow;
	    y[1] = marge;
	    x[2] = marge+w;
	    y[2] = h/2;
	    x[3] = marge+w-sizeArrow;
	    y[3] = h-marge;
	    x[4] = marge;
	    y[4] = h-marge;

	    g2d.fillPolygon(x, y, nbPoint);

	    // The same polygon is then outlined in light grey over the gradient fill.
	    g2d.setColor(AcquireColors.acquireLightGreyGradient1);
	    g2d.setStroke(StrokeFactory.createStroke(0, 4));
	    g2d.drawPolygon(x, y, nbPoint);

	    // ecriture du texte en blanc
	    g2d.setColor(Color.WHITE);
	    Font ff = g2d.getFont().deriveFont(Font.BOLD, 24.0f);
	    g2d.setFont(ff);
	    // text must be set before the first paint, since its width is measured here.
	    int width = g2d.getFontMetrics().stringWidth(text);

	    // The text is centred left of the tip by half an arrow length. With w 140 and sizeArrow
	    // 30, its centre lands at 5 + 62 = 67.
	    int xText = marge + (w-sizeArrow/2)/2 - width/2;
	    int yText = h/2 + g2d.getFontMetrics().getDescent();
	    g2d.drawString(text, xText, yText);
	}
    }

    // ==================================================================================================================================================
    // JTabbedPane pour gerer les 2 onglets de wizard et history
    // ==================================================================================================================================================
    private class WizardJTabbedPane extends M2mJTabbedPane {
    	public WizardJTabbedPane() {
	    super();
	    init();
	}

	public WizardJTabbedPane(int tabPlacement) {
	    super();
	    setTabPlacement(tabPlacement);
	    init();
        }

	/**
	 * Installs the custom tab UI and the shared grey background, with 22-point bold tab titles.
	 */
	private void init() {
	    // generation d'un objet UI pour gerer l'affichage des onglets
            final WizardTabbedPaneUI ui = new WizardTabbedPaneUI();
            setUI(ui);
            setBackground(WizardTabbedPaneUI.backGround);
            setFont(getFont().deriveFont(Font.BOLD, 22.f));
            setForeground(AcquireColors.acquireDarkGrey);
	}

	// rend invisibles les composants des onglets non selectionnes
	private void forceInvisibleOthers(int selectedIndex) {
	    // Hides every child of the pane except the one at selectedIndex.
	    final int nbComponents = getComponentCount();
	    for(int i = 0 ; i < nbComponents ; i++) {
		if(i != selectedIndex) getComponent(i).setVisible(false);
	    }
	}

	/**
	 * Hides the other tabs' panels, shows the chosen one, then lets JTabbedPane select it. Index 0
	 * gives Start the wizard list, and any other index gives it the history list.
	 */
	@Override
	public void setSelectedIndex(int index) {
	    // force invisible the others
	    forceInvisibleOthers(index);

	    // force visible the JList
	    getComponent(index).setVisible(true);
	    super.setSelectedIndex(index);

	    if(index == 0) {
		start.setList(listWizard);
	    }
	    else {
		start.setList(listHistory);
	    }
	}
    }

    // ==================================================================================================================================================
    //
    // class permettant de creer une gestion graphique du JTabbedPane
    //
    // ==================================================================================================================================================
    private static class WizardTabbedPaneUI extends WindowsTabbedPaneUI {
	/**
	 * Every tab gets the same padding, whatever its placement or index.
	 */
	Insets insetLocal = new Insets(12, 24, 13, 24);
	/**
	 * margin narrows the TOP tab shapes by twice its value and shifts the labels left by it, so
	 * the text stays centred in the narrowed shape. For example, a 120-pixel tab gets a 108-pixel
	 * shape with its text moved 6 pixels left.
	 */
	int margin = 6;
	Color selectedColor;
        /**
         * Shared grey used for the selected tab, the pane background and the background of both
         * list panels.
         */
        public static final Color backGround = new Color(217,217,217);

	@Override
	protected Insets getTabInsets(int tabPlacement, int tabIndex) {
	    return insetLocal;
	}

	/**
	 * A selected tab is filled with the plain background grey, and any other tab with a vertical
	 * grey gradient spanning the tab height h.
	 */
	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
	    // en cas d'onglet selectionne, on utilise la couleur de fond
	    selectedColor = backGround;

	    if (isSelected) {
		g.setColor(selectedColor);
	    }
	    else {
		GradientPaint gp = new GradientPaint(0,0, new Color(157,157,157), 0,h, new Color(128,128,128));
                ((Graphics2D)g).setPaint(gp);
	    }

	    switch(tabPlacement) {
		case LEFT: {
		    g.fillRoundRect(x+1, y+1, w-1, h-3, 10, 10);
		    break;
		}
		case BOTTOM: {
		    g.fillRoundRect(x+1, y, w-3, h-1, 10, 10);
		    break;
		}
		case RIGHT: {
		    g.fillRoundRect(x+1, y+1, w-3, h-3, 10, 10);
		    break;
		}
		case TOP:
		default: {
		    // On TOP, a selected tab extends 3 pixels below its bounds and an unselected one stops
		    // 5 pixels short, so the selected tab merges with the area below. With h at 50, the
		    // fill heights are 53 and 45.
		    int margeBas = 5;
                    if(isSelected) margeBas = -3;
		    g.fillRoundRect(x, y+1, w-2*margin, h-margeBas, 10, 10);
		}
	    }
	}

	@Override
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
	    g.setColor(new Color(157,157,157));

	    switch(tabPlacement) {
		case LEFT: {
		    g.drawRoundRect(x+1, y+1, w-1, h-3, 10, 10);
		    break;
		}
		case BOTTOM: {
		    g.drawRoundRect(x+1, y, w-3, h-1, 10, 10);
		    break;
		}
		case RIGHT: {
		    g.drawRoundRect(x+1, y+h-2, x+w-3, y+h-2, 10, 10);
		    break;
		}
		case TOP:
		default: {
		    // Only unselected TOP tabs get an outline, which matches their fill height of h minus
		    // 5.
		    if(!isSelected) g.drawRoundRect(x, y+1, w-2*margin, h-5, 10, 10);
		}
	    }
	}

	/**
	 * Leaving this and paintFocusIndicator empty removes the frame around the content and the
	 * focus rectangle on the selected tab.
	 */
	@Override
	protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) {
	    // ne rien dessiner
	}

	@Override
	protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
	    // ne pas afficher le rectangle de selection
	}

	/**
	 * Centres the icon and text in the tab rectangle with the text trailing the icon. It then
	 * applies the usual per-tab label shift, plus an extra left shift of margin to the text only.
	 */
	@Override
	protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title, Icon icon,
			    Rectangle tabRect, Rectangle iconRect, Rectangle textRect, boolean isSelected) {

    	    textRect.x = textRect.y = iconRect.x = iconRect.y = 0;

            View view = getTextViewForTab(tabIndex);
            if (view != null) {
                // An HTML title's View is exposed through the html client property only while
                // layoutCompoundLabel measures it, and it is removed right after.
                tabPane.putClientProperty("html", view);
            }
            SwingUtilities.layoutCompoundLabel(tabPane, metrics, title, icon, SwingConstants.CENTER,
                                                  SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.TRAILING, tabRect,
                                                  iconRect, textRect, textIconGap);

            tabPane.putClientProperty("html", null);

            int xNudge = getTabLabelShiftX(tabPlacement, tabIndex, isSelected);
            int yNudge = getTabLabelShiftY(tabPlacement, tabIndex, isSelected);
            iconRect.x += xNudge;
            iconRect.y += yNudge;
            textRect.x += xNudge-margin;
            textRect.y += yNudge;// position du text des boutons
	}
    }
}
