/*
 * Builds a view panel with a title strip along the north edge and the view's content in the center
 * slot of a BorderLayout; the strip holds a title, a progress bar, a move handle and a close
 * button. The title is either bound to a data item or built from a fixed last name plus the
 * selected channel, and propertyChange keeps it current once updateTitleLastName has subscribed
 * the panel to a source manager. setTitleDataItemName derives the source name used for colors and
 * for selecting a source when the move handle or title is pressed, so it must run before
 * setTitleLastName for the fixed title to appear. getVisitable exposes the data consumers and adds
 * the progress consumer once a progress item name is set. destroy unsubscribes from the managers,
 * and the close button then destroys the enclosing DndDivisiblePanel.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.graphic.implextend.ViewsSelectorInteractor;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJProgressBar;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K_3D;
import fr.callarex.application.GradientPaletteUtil;
import fr.callarex.application.M2k;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class PanelView_M2K extends M2mJPanel implements ConsumerContainer, PropertyChangeListener {
    private static final DresourceBundle res = DresourceBundle.getBundle(PanelView_M2K.class);

    /**
     * Static and read in the constructor, so it must be set before a panel is created; when true,
     * the title strip, progress bar, buttons and listener are never built and stay null.
     */
    public static boolean strictMinimum = false;
    protected transient IbJLabel titleInfobus = null;
    protected IbJProgressBar progress = null;
    protected int defaultBorderThickness = 3;
    private transient JLabel titleFixed = new JLabel();
    private ProgressConsumer progressCons = null;
    protected String titleDataItemName;

    protected String progressDataItemName;

    protected String titleLastName;
    protected M2mJPanel panButtons = null;
    /**
     * Consumers handed out by getVisitable; the progress consumer is appended to this array lazily
     * rather than at construction.
     */
    protected Object [] visitable = null;
    protected boolean iconVisible = false;

    protected String labelDataItemName = null;

    protected M2mJPanel panWest = null;
    private JPanelLocal panTitre = null;
    private MyMouseListener mouseListener = null;
    /**
     * Short source name such as "Source_2", cut out of the title data item name; it drives the
     * source color and the source selected on a mouse press.
     */
    protected String nameSourceCour = null;
    protected JLabel labelMove = null;
    protected JButton buttonClose = null;
    protected static Color colorFondPocket = new Color(90,90,90);
    protected static Color colorTextPocket = Color.LIGHT_GRAY;
    private SourceManager sourceManager = null;
    private SourceManagerR sourceManagerR = null;
    /**
     * Last channel received through propertyChange; 0 is shown as the sum channel.
     */
    private int selectedChannel = -1;
    private int borderThickness = defaultBorderThickness;
    private boolean panTitreVisible = true;
    /**
     * Tracks whatever sits in the BorderLayout CENTER slot, because the add overrides record it as
     * well as setComponentCenter.
     */
    private JComponent componentCenter = null;

    JWindow dialogBoutons = null;

    JButton[] tabBigButtonRight;

    public static final int PRESENTATION_0 = 0;
    public static final int PRESENTATION_1 = 1;

    public PanelView_M2K() {
        super(new BorderLayout(0 , 0));
        // The null checks in removeMainActions, setBackgroundColor, setIconVisible and
        // getBackgroundReglages cover the case where this whole block is skipped.
        if (!strictMinimum){
            titleInfobus = new IbJLabel();
            progress = new IbJProgressBar();
            progressCons = new ProgressConsumer();

            panButtons = new M2mJPanel(new FlowLayout(FlowLayout.CENTER , 0 , 0));
            panTitre = new JPanelLocal(new BorderLayout());
            mouseListener = new MyMouseListener();

            // Must run after titleInfobus and panTitre exist, since it sets their alignment, fonts
            // and background.
            loadPresentation(PRESENTATION_1);

            ClassLoader cl = this.getClass().getClassLoader();
            URL urlIconMove = cl.getResource("fr/callarex/images/move.png") ;
            URL urlIconClose = cl.getResource("fr/callarex/images/close.png");

            // panWest contient l'icone de deplacement
            panWest = new M2mJPanel(new FlowLayout(FlowLayout.CENTER , 0 , 0));
            labelMove = new JLabel(new ImageIcon(urlIconMove)) ;
            panWest.add(labelMove);
            panWest.setMinimumSize(new Dimension(1,1));
            panTitre.add(panWest,BorderLayout.WEST);

            // panButtons contient le bouton "close"
            buttonClose = new JButton(new ImageIcon(urlIconClose));
            buttonClose.setMargin(new Insets(0, 0, 0, 0));
            buttonClose.setBorderPainted(false);
            buttonClose.setFocusPainted(false);
            buttonClose.setRolloverEnabled(true);
            buttonClose.setBorder(null);
            // Closing first unregisters this view from the source managers, then walks up the
            // container chain to the nearest DndDivisiblePanel and destroys it; an AppliException
            // from either step is passed to its own process method.
            buttonClose.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        destroy();

                        // fermer le DndDivisiblePanel parent
                        Container parent = getParent();
                        while ((parent != null) && !(parent instanceof DndDivisiblePanel)) {
                            parent = parent.getParent();
                        }
                        if ((parent != null) && (parent instanceof DndDivisiblePanel)) {
                            ((DndDivisiblePanel) parent).destroy();
                        }
                    } catch (AppliException ae) {
                        ae.process();
                    }
                }
            });
            buttonClose.setToolTipText(res.getString("close"));
            panButtons.add(buttonClose);
            panButtons.setMinimumSize(new Dimension(1,1));

            M2mJPanel pan = new M2mJPanel(new BorderLayout());

            pan.add(panButtons,BorderLayout.EAST);
            pan.add(progress,BorderLayout.WEST);
            progress.setVisible(false);
            panTitre.add(pan,BorderLayout.EAST);
            panTitre.setMinimumSize(new Dimension(1,1));

            labelMove.addMouseListener(mouseListener);
            labelMove.setToolTipText(res.getString("dragAndDrop"));
            // Move handle and close button start hidden until setIconVisible(true) is called.
            labelMove.setVisible(iconVisible);
            buttonClose.setVisible(iconVisible);
            add(panTitre,BorderLayout.NORTH);
        }
    }

    // permet d'ajouter un bouton d'action dans le panneau de titre de la vue
    public JButton addMainAction(String iconFileName, String toolTip, ActionListener actionListener, String bigButtonIconFileName) {
        // Delegates with a null action command, so the button's command falls back to Swing's
        // default.
        return addMainAction(iconFileName, toolTip, actionListener, null, bigButtonIconFileName);
    }


    // permet d'ajouter un bouton d'action dans le panneau de titre de la vue
    public JButton addMainAction(String iconFileName, String toolTip, ActionListener actionListener, String actionCommand, String bigButtonIconFileName) {
        // The icon is looked up through the class loader, so iconFileName is a classpath resource
        // path rather than a file path.
        if (iconFileName == null) throw new IllegalArgumentException("iconFileName cannot be null!");
        ClassLoader cl = this.getClass().getClassLoader();
        URL icon = cl.getResource(iconFileName);
        JButton button = new JButton(new ImageIcon(icon));
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
        button.setBorder(null);
        button.setBorderPainted(false);
        button.setActionCommand(actionCommand);
        if (actionListener != null) button.addActionListener(actionListener);
        if (toolTip != null) button.setToolTipText(toolTip);

        // Inserting at index 0 puts each new button leftmost and keeps the close button, added
        // first in the constructor, as the rightmost entry.
        panButtons.add(button, 0);
        return button;
    }

    public JButton addMainAction(Action action, String bigButtonIconFileName) {
        if (action == null) throw new IllegalArgumentException("action cannot be null!");
        ClassLoader cl = this.getClass().getClassLoader();
        // The button takes its icon, tooltip, enabled state and handler from the Action itself.
        JButton button = new JButton(action);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
        button.setBorder(null);
        button.setBorderPainted(false);

        panButtons.add(button, 0);
        return button;
    }

    /**
     * Removes every button except the close button and detaches its listeners first; components
     * that are not buttons, such as those from addComponentPanTitre, are kept.
     */
    public void removeMainActions() {
        if (panButtons == null) return;
        // getComponents returns a snapshot array, so removing buttons inside the loop does not
        // shift the elements still to visit.
        Component[] cs = panButtons.getComponents();
        if ((cs == null)) return;
        for (int i = 0; i < cs.length; i++) {
            Component c = cs[i];
            if ((c == null) || !(c instanceof AbstractButton)) continue;
            AbstractButton button = (AbstractButton) c;
            if (button != buttonClose) {
                ActionListener[] listeners = button.getActionListeners();
                for (int j = 0; j < listeners.length; j++) {
                    button.removeActionListener(listeners[j]);
                }
                panButtons.remove(button);
            }
        }
    }

    protected void destroy() throws AppliException {
        if (sourceManager != null) {
            sourceManager.removePropertyChangeListener(this);
            sourceManager = null;
        }
        if (sourceManagerR != null) {
            sourceManagerR.removePropertyChangeListener(this);
            sourceManagerR = null;
        }
        // The 3D subclass keeps its center children; every other view has its center emptied, and
        // the reference is cleared in both cases.
        if (componentCenter != null && !(this instanceof DPanelView2D_M2K_3D)) componentCenter.removeAll();
        componentCenter = null;
    }

    protected Color getTextColor() {
        return colorTextPocket;
    }

    protected void setTextColor(Color c) {
        // colorTextPocket is static, so this changes the text color for every panel instance.
        colorTextPocket = c;
    }

    /**
     * Puts either the fixed title or the data-bound title in the strip's center, chosen by whether
     * a last name is set, and adds the shared mouse listener so a press on the title also selects
     * the source.
     */
    private void updatePaneTitre(Color background) {
        M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER , 0 , 0));
        pan.setBackground(background);
        if (titleLastName != null) {
            pan.add(titleFixed);
            titleFixed.addMouseListener(mouseListener);
        } else {
            pan.add(titleInfobus);
            titleInfobus.addMouseListener(mouseListener);
        }
        panTitre.add(pan,BorderLayout.CENTER);
        panTitre.validate();
        panTitre.repaint();
    }

    public String getTitle() {
        return titleInfobus.getText();
    }

    public void setVisitable(Object [] v) {
        visitable = v;
    }

    /**
     * With no progress item name, the array is returned as is; with one and no array yet, a fresh
     * one-element array is returned without being stored.
     */
    public Object [] getVisitable() {
        if (progressDataItemName == null)
            return visitable;
        else if (visitable == null)
            return new Object [] {progressCons};

        for (int i = 0; i < visitable.length; i++) {
            if (visitable[i] == progressCons)
                return visitable;
        }

        // Grows the array by one and appends the progress consumer, so later calls find it and
        // return the same array; for example two consumers become three, with the progress
        // consumer at index 2.
        Object [] tmp = visitable;
        visitable = new Object[tmp.length + 1];
        System.arraycopy(tmp, 0, visitable, 0, tmp.length);
        visitable[visitable.length - 1] = progressCons;

        return visitable;
    }

    public void loadPresentation(int presentationId) {
        Font font = null;
        titleInfobus.setHorizontalAlignment(SwingConstants.CENTER);
        panTitre.setBackground(this.getBackground());
        switch (presentationId) {
            case PRESENTATION_1:
                // Presentation 1 uses a 16-point bold title; any other id falls back to 10-point
                // bold.
                font = new Font (null,Font.BOLD,16);
                break;
            default:
                font = new Font (null,Font.BOLD,10);
                break;
        }
        titleInfobus.setFont(font);
        titleFixed.setFont(font);
    }

    public Component getComponentCenter() {
        return componentCenter;
    }

    /**
     * c must not be null, since its minimum size is set immediately.
     */
    public void setComponentCenter(JComponent c) {
        componentCenter = c;
        // A 1x1 minimum lets a split container shrink the view almost to nothing.
        componentCenter.setMinimumSize(new Dimension(1,1));
        add(componentCenter, BorderLayout.CENTER);
    }

    @Override
    public void add(Component comp, Object constraints) {
        // Only a String CENTER constraint updates componentCenter, and comp must then be a
        // JComponent or the cast throws ClassCastException.
        if ((constraints != null) && constraints instanceof String && ((String) constraints).equals(BorderLayout.CENTER)) {
            componentCenter = (JComponent) comp;
        }
        super.add(comp, constraints);
    }

    public void setProgressDataItemName(String progressName){
        // The bar is handed to the consumer before its item name, and setting a name here is what
        // makes getVisitable include the consumer.
        progressCons.setProgress(progress);
        progressDataItemName = progressName;
        progressCons.setDataItemName(progressName);
    }

    public void setTitleDataItemName(String titleDataItemName) {
        this.titleDataItemName = titleDataItemName;
        titleInfobus.setDataItemName(titleDataItemName);
        // The name must contain "Source_" or "SourceCF_" and a later '/', or substring throws. For
        // "/x/Source_2_A/title" the slice is "Source_2_A" and is cut at its second underscore to
        // "Source_2"; "/x/Source_2/title" gives "Source_2" unchanged.
        int indiceDeb = titleDataItemName.indexOf("Source_");
        if (indiceDeb < 0) indiceDeb = titleDataItemName.indexOf("SourceCF_");
        int indiceFin = titleDataItemName.lastIndexOf('/');
        String nameSrc = titleDataItemName.substring(indiceDeb, indiceFin);
        int indiceDebSource = nameSrc.indexOf("_");
        int indiceFinSource = nameSrc.indexOf('_',indiceDebSource+1);
        if (indiceFinSource != -1 && indiceDebSource != indiceFinSource) nameSrc = nameSrc.substring(0, indiceFinSource);
        setNameSourceCour(nameSrc);
        // The derived name is mapped to a source id, whose color paints the view and the rebuilt
        // title strip.
        Color background = SourceManagerEx.getSourceColor(SourceManagerEx.getSourceId(nameSrc));
        setBackgroundColor(background);
        updatePaneTitre(background);
    }

    /**
     * @param sourceIndex au debut 0 puis 1 ....
     */
    public void setBackgroundReglages(int sourceIndex){
        Color background = SourceManagerREx.getSourceColor(sourceIndex);
        setBackgroundColor(background);
    }

    public Color getBackgroundReglages(){
        if(panTitre!=null)
            return panTitre.getBackground();
        else
            return componentCenter.getBackground(); // vue3D avant presentation vue
    }
    /** il faut faire le repaint() apres changement de couleur.
     *
     * @param color
     */
    public void setBackgroundColor(Color color){
        // A null color falls back to the look-and-feel default background read from a fresh
        // JPanel.
        if (color == null)
            color = new JPanel().getBackground();

        if(componentCenter!=null)
            componentCenter.setBackground(color);

        if(panTitre!=null)
            panTitre.setBackground(color);

        if(panButtons!=null) {
            panButtons.setBackground(color);
            // Each child is recolored explicitly because panButtons is a plain panel and does not
            // pass the color down itself.
            for (Component compChild : panButtons.getComponents()) {
                compChild.setBackground(color);
            }
        }
    }

    public String getTitleDataItemName() {
        return titleDataItemName;
    }

    public String getLabelDataItemName() {
        return labelDataItemName;
    }

    public void setLabelDataItemName(String label) {
        labelDataItemName = label;
    }

    private void updateTitleLastName() {
        int selectedCh = -1;
        M2kIhm m2kNew = M2k.getIhmStatic();
        // A title item name containing "SourceR" subscribes to the SourceR manager and reads its
        // current channel; any other name subscribes to the plain SourceManager and reads its
        // selected source names value.
        if(titleDataItemName.indexOf("SourceR")!=-1){
            sourceManagerR = m2kNew.getM2kData().getConfigurationDeControle().getSourceManagerR();
            sourceManagerR.addPropertyChangeListener(this);
            selectedCh = sourceManagerR.getCurrentChannelId();
        } else {
            sourceManager = m2kNew.getSourceManager();
            sourceManager.addPropertyChangeListener(this);
            selectedCh = m2kNew.getSourceManager().getSourcenamesSelected();
        }
        updateTitleLastName(selectedCh);
    }


    private void updateTitleLastName(int selectedChannel) {
        String fixedTitle = null;
        // Channel 0 is shown as a sigma for the sum channel; for example last name "Ascan" and
        // channel 3 give "Ascan " followed by the ChannelAbrev text and "3".
        if (selectedChannel == 0) fixedTitle = titleLastName + " " +res.getString("ChannelAbrev") + "Σ";
        else fixedTitle = titleLastName + " " + res.getString("ChannelAbrev") + selectedChannel;
        if (titleFixed != null) titleFixed.setText(fixedTitle);
    }

    public void setTitleLastName(String title) {
        titleLastName = title;
        // Only when setTitleDataItemName has already supplied a source name does the panel
        // subscribe to a manager and switch the strip to the fixed title.
        if (nameSourceCour != null) {
            Color background = SourceManagerEx.getSourceColor(SourceManagerEx.getSourceId(nameSourceCour));
            updateTitleLastName();
            updatePaneTitre(background);
        }
        // A last name containing "Bscan FFT" adds a 12-pixel gap and an FFT color palette next to
        // the move handle, keyed by the current source name.
        if (titleLastName.indexOf("Bscan FFT")!=-1){
            Component c = createPaletteFft(nameSourceCour);
            panWest.add(Box.createHorizontalStrut(12));
            panWest.add(c);
        }
    }

    public String getTitleLastName() {
        return titleLastName;
    }
    private class MyMouseListener extends MouseAdapter {
        @Override
        public void mousePressed(MouseEvent e) {
            // Presses are ignored while the move handle is disabled.
            if (!labelMove.isEnabled()) return;
            try{
                // Forwards the press to the nearest ancestor that is itself a MouseListener, which
                // is how a drag from the handle reaches the enclosing container.
                Container parent = getParent();
                while ((parent != null) && !(parent instanceof MouseListener)) {
                    parent = parent.getParent();
                }
                if ((parent != null) && (parent instanceof MouseListener)) {
                    ((MouseListener) parent).mousePressed(e);
                }
                if (nameSourceCour == null) return;
                // For "Source_2" the single underscore gives index 2; with two underscores, as in
                // "Source_2_A", the digits between them are parsed.
                int sourceIndex = nameSourceCour.indexOf("_");
                int sourceIndex2 = nameSourceCour.lastIndexOf("_");
                if (sourceIndex2 != sourceIndex) sourceIndex = Integer.parseInt(nameSourceCour.substring(sourceIndex+1, sourceIndex2));
                else sourceIndex = Integer.parseInt(nameSourceCour.substring(sourceIndex+1));
                if (titleDataItemName == null) return;
                // The source whose name suffix after the first underscore equals the parsed index
                // is made current, selected by its position in the array rather than by the number
                // itself.
                if (titleDataItemName.indexOf("SourceR") != -1||titleDataItemName.indexOf("sourcemanagerr") != -1){
                    SourceManagerR smr = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
                    int i = 0;
                    SourceR [] sr = smr.getSourceRs();
                    if (sr != null) {
                        for (i = 0; i < sr.length; i++) {
                            int index = sr[i].getIdString().indexOf("_");
                            String name = sr[i].getIdString().substring(index+1);
                            index = Integer.parseInt(name);
                            if (index == sourceIndex) break;
                        }
                        // If no source matches, the loop ends at sr.length and nothing is
                        // selected.
                        if (i < sr.length) smr.setCurrentSource(i);
                    }
                } else {
                    // SourceManager
                    SourceManager smr = M2k.getIhmStatic().getSourceManager();
                    Source [] srUS = smr.getSources();
                    if (srUS != null) {
                        int i = 0;
                        for (i = 0; i < srUS.length; i++) {
                            int index = srUS[i].getNameSrc().indexOf("_");
                            String name = srUS[i].getNameSrc().substring(index+1);
                            index = Integer.parseInt(name);
                            if (index == sourceIndex) break;
                        }
                        if (i < srUS.length) smr.setSourcenamesSelected(i);
                    }
                }
            } catch (Exception ex) {
                // Any failure, such as a non-numeric suffix in a source name, is wrapped and
                // reported through AppliException instead of reaching the event thread.
                new AppliException(ex).process();
            }
        }
        @Override
        public void mouseEntered(MouseEvent e) {
            if (!labelMove.isEnabled()) return;
        }
        @Override
        public void mouseExited(MouseEvent e) {
            if (!labelMove.isEnabled()) return;
            Color bg = PanelView_M2K.this.getBackground();
            if (componentCenter != null) bg = componentCenter.getBackground();
        }
    }

    /**
     * Panel whose setBackground also recolors its direct children, so the whole title strip
     * follows one color change.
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
            for (int i = 0; i < getComponentCount(); i ++) {
                getComponent(i).setBackground(bg);
            }
        }
    }

    public void setIconVisible(boolean b){
        iconVisible = b;
        if(labelMove!=null){
            labelMove.setVisible(iconVisible);
            buttonClose.setVisible(iconVisible);
        }
    }

    public boolean getIconVisible(){
        return iconVisible;
    }


    /**
     * Builds a 140x16 color bar with no axes, showing the FFT gain dimension against the color
     * dimension plus a per-source FFT dimension, with its menu limited to the source's palette
     * cursor layer and the gradient actions for that source.
     */
    private DPanelView2D createPaletteFft(String sourceIdString) {
        DPanelView2D colorMap = null;
        colorMap = new DPanelView2D();
        colorMap.setDataItemName(new String[] {"/graphicBag"});
        colorMap.setAxesPresent(false);
        colorMap.setPreferredSize(new Dimension(140, 16));
        colorMap.setNbDigitAxeX(0);
        colorMap.setNbDigitAxeY(0);
        colorMap.setAxisInsets(new Insets(1,1,1,1));
        colorMap.setPositionOrigine(1);
        colorMap.getMenuInteractor().setAffichageIsometrique(false);
        DataDimension[] dims = new DataDimension[3];
        dims[1] = DimensionManager.getDimensionById("D_color");
        dims[0] = DimensionManager.getDimensionById("D_gainFft");
        dims[2] = DimensionManager.getDimensionById(getCurrentSourceColorMapDimStrFFT(sourceIdString));
        colorMap.setDimensions(dims);
        String layerName = getCurrentSourceColorMapCursorsLayerNameFFT(sourceIdString);
        colorMap.removeSelectedLayers();
        colorMap.addSelectedLayer("Images");
        colorMap.addSelectedLayer(layerName);
        colorMap.getMenuInteractor().removeLayerChangeables();
        colorMap.getMenuInteractor().addLayerChangeable(new  String[] { layerName });
        GradientPaletteUtil provider = ((M2k) ApplicationServeur.getApplication()).getGradientPaletteUtil();
        GradientPaletteUtil.ColorMapActionsManager manager = provider.createColorMapActionsManager(sourceIdString, false, false, "_R_FFT");
        DAbstractAction[] actions = manager.getActions();
        colorMap.getMenuInteractor().setActions(actions);
        return colorMap;
    }
    private String getCurrentSourceColorMapDimStrFFT(String sourceIdString) {
        // For source "Source_2" this yields "Dim_Source_2_R_FFT".
        String str = "Dim_" + sourceIdString + "_R";
        str += "_FFT";
        return str;
    }
    private String getCurrentSourceColorMapCursorsLayerNameFFT(String sourceIdString) {
        // The layer name is the palette cursor layer constant, a space, and the source name with
        // "_R_FFT" appended, for example "Source_2_R_FFT".
        String str = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE + " " + sourceIdString + "_R";
        str += "_FFT";
        return str;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        // Both managers report the selection under different property names; the new value must be
        // an Integer for the cast to succeed.
        if (("currentChannelId".compareTo(propertyName) == 0) || ("sourcenamesSelected".compareTo(propertyName) == 0)) {
            selectedChannel = ((Integer) evt.getNewValue()).intValue();
            updateTitleLastName(selectedChannel);
        }
    }
    public void setNameSourceCour(String sourceName) {
        nameSourceCour = sourceName;
    }
    public String getNameSourceCour() {
        return nameSourceCour;
    }
    public void addComponentPanTitre(JComponent comp) {
        // Inserted at index 0 like main action buttons, so removeMainActions keeps it when it is
        // not a button.
        panButtons.add(comp, 0);
        panButtons.validate();
        panButtons.repaint();
    }
    public Vector getVisitable(String subStrDataItemName) {
        // Returns null only when no consumers are set; otherwise a possibly empty Vector of
        // adapters whose data item name contains the given substring.
        if (visitable == null) return null;
        Vector v = new Vector();
        IbImmConsumerAdapter ibca = null;
        for (int i = 0; i < visitable.length; i++) {
            if (visitable[i] instanceof IbImmConsumerAdapter) {
                ibca = (IbImmConsumerAdapter)visitable[i];
                if (ibca.getDataItemName().indexOf(subStrDataItemName) != -1) v.addElement(ibca);
            }
        }
        return v;
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
        updateBorder();
    }

    public int getBorderThickness() {
        return borderThickness;
    }

    public void setPanTitreVisible(boolean b) {
        panTitreVisible = b;
        panTitre.setVisible(panTitreVisible);
    }

    public boolean getPanTitreVisible() {
        return panTitreVisible;
    }

    protected void updateBorder() {
        Color bg = this.getBackground();
        if (componentCenter != null) bg = componentCenter.getBackground();
        // Thickness 0 removes this panel's own border; any other value only repaints and clears
        // the title strip's border.
        if (borderThickness == 0) {
            setBorder(null);

            panTitre.repaint();
        }
        else {
            repaint();
            panTitre.setBorder(null);
        }
    }

    public String getProgressDataItemName() {
        return progressDataItemName;
    }

    /**
     * Hides the given window once a mouse move or drag lands more than 10 pixels outside its
     * bounds; for a window at x 100 and width 200, x 311 hides it while x 310 does not.
     */
    private class ExitMouseListener implements AWTEventListener {
        Window fenetre = null;
        public ExitMouseListener(Window fenetre) {
            this.fenetre = fenetre;
        }

        @Override
        public void eventDispatched(AWTEvent event) {
            if ((event instanceof MouseEvent) && ((((MouseEvent)event).getID() == MouseEvent.MOUSE_DRAGGED) || (((MouseEvent)event).getID() == MouseEvent.MOUSE_MOVED))) {
                // The window is queried only while visible, because its screen location can only
                // be read when it is showing.
                if (!fenetre.isVisible()) return;
                MouseEvent e = (MouseEvent) event;
                Point pt = fenetre.getLocationOnScreen();
                int x = e.getXOnScreen();
                int y = e.getYOnScreen();
                if ((x < pt.x - 10) || (x > pt.x + fenetre.getWidth() + 10) || (y < pt.y - 10) || (y > pt.y + fenetre.getHeight() + 10)) {
                    fenetre.setVisible(false);
                }
            }
        }
    }

    /**
     * Both colors are static and therefore shared by every panel.
     */
    public static void setColors(Color backgroundColor, Color textColor) {
        colorFondPocket = backgroundColor;
        colorTextPocket = textColor;
    }

    public Component getPanTitre() {
        return panTitre;
    }

    public ViewsSelectorInteractor getViewsSelectorInteractor() {
        return null;
    }

    public void closePanel() {
        // Runs the same path as a user click: unsubscribe, then destroy the enclosing
        // DndDivisiblePanel; with the strip not built it does nothing.
        if (buttonClose != null) buttonClose.doClick();
    }

    /**
     * Chosen over add(Component, Object) whenever the argument's static type is JPanel; a null
     * constraint skips the add entirely, and a CENTER panel also becomes componentCenter.
     */
    @Deprecated
    public void add(JPanel pan, Object constraints) {
        if (constraints == null) return;
        if (constraints.equals(BorderLayout.CENTER)) componentCenter = pan;
        super.add(pan, constraints);
    }

    @Deprecated
    public void add(JLabel label, Object constraints) {
        // A null constraint skips the add, and a label never becomes componentCenter, even at
        // CENTER.
        if (constraints == null) return;
        super.add(label, constraints);
    }
}
