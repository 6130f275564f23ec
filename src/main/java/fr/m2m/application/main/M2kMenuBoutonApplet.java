/*
 * Builds an applet whose top bar and optional vertical tool bar are made of composite buttons
 * generated from two trees of M2kButtonTreeNode, and swaps the editor shown in the centre whenever
 * a menu action is clicked. Nodes are added through addAction, addActionWithIcon or
 * addToolsBarAction; updatePanelMenu and updateToolsBar then turn them into ButtonMenu widgets
 * collected in vectorButton, which every lookup by action scans. A click goes through
 * ButtonListener to doActionPerformed, which releases the previous ActionEditor, installs the new
 * editor and then runs the action. Button state changes are written back into the nodes and fire
 * "m2m" property changes, on which propertyChange saves the tree for the current user; load
 * restores it, possibly merged with a default tree.
 */
package fr.m2m.application.main;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.DefaultTraceListenerDialog;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.errtrace.TraceListener;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.MenuBoutonApplet;
import fr.ralbetor.application.main.XMLApplet;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.ActionEditorPersistant;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJTextArea;
import fr.ralbetor.javax.swing.DJTextAreaTraceListener;
import fr.ralbetor.panels.Intro;
import fr.ralbetor.panels.JPanelOnglet;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.javax.swing.ActionEditorEvolue;
import fr.m2m.javax.swing.ExpandablePanel;
import fr.m2m.javax.swing.M2mBasicArrowButton;
import fr.m2m.javax.swing.M2mJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.java.util.M2mSerializer;
import fr.m2m.panels.DndDivisiblePanel;
import fr.m2m.security.Loggable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.security.auth.login.LoginException;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.text.View;

import sun.swing.SwingUtilities2;

/**
 * Implements an applet with a center main panel with a menu of buttons
 * displayed fom the <I>application.xml</I> file, and with a bar of buttons displayed fom the <I>application.xml</I> file
 */

public class M2kMenuBoutonApplet extends XMLApplet implements Loggable, M2kMenuTreeNodeApplet, PropertyChangeListener {
    /**
     * Created lazily by load or save and reused afterwards; transient, so it is not serialized
     * with the applet.
     */
    protected transient M2mSerializer m2mSerialiser = null;
    /**
     * Static and shared by every instance; initBundle replaces it with the MenuBoutonApplet
     * bundle.
     */
    protected static DresourceBundle res = DresourceBundle.getBundle(M2kMenuBoutonApplet.class);
    /**
     * Bundle for menu labels, set through setResMenu and handed to M2kButtonTreeNode.setResource
     * at the start of load.
     */
    protected static DresourceBundle resMenu = null;
    /**
     * Base name of the per-user saved menu file and of the default menu file looked up in the
     * application config directory.
     */
    private final static String menuNameForSaving = "PanelMenu";
    /**
     * Created by createPanelGeneralMessages; its tab 0 is replaced by any Intro editor in
     * updateEditor and in the persistent branch of doActionPerformed, so those paths need it to
     * exist.
     */
    protected JPanelOnglet jPanelOnglet = null; // Onglet pour les message généraux
    /**
     * Registered with Trace in initSwing and handed out by getTraceListenerDialog.
     */
    protected DefaultTraceListenerDialog tlD = null;
    /**
     * Shown in the centre by updateEditor when it is asked to display no component.
     */
    private final JPanel panelVide = new JPanel();
    /**
     * Root panel of the applet: panEditor sits in its centre and the menu bar, possibly wrapped in
     * an ExpandablePanel, sits in its north slot.
     */
    protected JPanel panCentre;
    /**
     * Points to the most recently built menu bar; updatePanelMenu replaces it on each rebuild and
     * sets it to null when the tree is dropped.
     */
    protected JComponent panHaut;
    protected JToolBar toolsBar;
    /**
     * Vertical box inside toolsBar that actually holds the tool buttons; emptied on every rebuild
     * or removal.
     */
    protected Box boxToolsBar = null;
    protected JPanel panEditor;
    /**
     * Component that doActionPerformed removes from panEditor before installing the next editor;
     * set by updateEditor and setcurrentActionEditor.
     */
    protected Component currentPane;
    /**
     * Editor component of a persistent ActionEditorPersistant; it stays added to panEditor and is
     * only hidden or shown on later switches.
     */
    protected Component panPersistant;
    /**
     * Root of the menu tree; only its direct children that have no children of their own become
     * buttons in updatePanelMenu.
     */
    protected M2kButtonTreeNode boutons = new M2kButtonTreeNode("root", null, null, null, null);
    /**
     * Root of the tool tree, created by addToolsBar and set back to null by removeToolsBar, so
     * addToolsBarAction needs addToolsBar to have run first.
     */
    protected M2kButtonTreeNode tools = null;
    /**
     * Action whose editor is currently displayed; doActionPerformed compares clicks against it by
     * identity to skip re-installing the same editor.
     */
    protected Action actionCourante = null;
    /**
     * Every ButtonMenu of the menu bar followed by those of the tool bar; lookups by action walk
     * it in order and compare actions by identity, so the first match wins.
     */
    protected final Vector vectorButton = new Vector();
    /**
     * Tool-bar widgets kept apart so they can be taken out of vectorButton before the tool bar is
     * rebuilt or removed.
     */
    protected final Vector vectorTools = new Vector();
    protected JLabel labelIcon = null;
    public static Dimension HGAP15 = new Dimension(15, 1);
    /**
     * HTML colour name passed to setNewTextColor when a button is enabled; colorTextGrise is used
     * when disabled.
     */
    protected String colorTextPrincipale = "blue";

    protected final String colorTextGrise = "gray";
    protected final String colorTextBlack = "black";
    /**
     * Left panel of the current menu bar, kept so addPang can append labels to it; a new panel
     * replaces it on every rebuild.
     */
    protected JPanel newPanG = null;
    /**
     * When true, updatePanelMenu wraps the menu bar in a new ExpandablePanel on each rebuild.
     */
    protected boolean menuMasquerEnable = false;
    protected ExpandablePanel expandableMenu;
    /**
     * Applied to the menu bar on each rebuild only, so setMenuVisible takes effect at the next
     * updatePanelMenu.
     */
    protected boolean visibleStatePanHaut = true;
    /**
     * Last ActionEditor that doActionPerformed switched to, replayed by activateLastMenu.
     */
    protected Action lastActiveMenu;

    /**
     * Returns the first <I>ActionEdtor</I> displayed after the launch of the applet
     * 
     * @return the first <I>ActionEdtor</I>
     */

    public ActionEditor getPremierEcranAuLancement() {
        // Returning null makes finInit store a null editor, and setcurrentActionEditor then
        // changes nothing on screen; subclasses return the editor to show first.
        return null;
    }

    /**
     * Returns the general panel showing information messages
     *
     * @return the general panel showing information messages
     */

    protected JPanelOnglet getPanelGeneralMessages() {
        return this.jPanelOnglet;
    }

    /**
     * Creates the general panel of information messages
     */

    private void createPanelGeneralMessages() {
        // Each call builds a new tab panel and registers one more trace listener with Trace, so
        // calling it twice leaves the first text area still receiving messages.
        this.jPanelOnglet = new JPanelOnglet();
        final DJTextArea traceArea = new DJTextArea();
        final JScrollPane sp = new JScrollPane(traceArea);
        // Creates scroll bar objects on the scroll pane; whether they show is still governed by
        // the pane's scroll bar policies.
        sp.createHorizontalScrollBar();
        sp.createVerticalScrollBar();
        this.jPanelOnglet.addOngletStatique(res.getString("MessagesGeneraux"), sp);
        final DJTextAreaTraceListener tlM = new DJTextAreaTraceListener();
        tlM.setTextArea(traceArea);
        // From here on, messages sent through Trace are appended to traceArea in the
        // "MessagesGeneraux" tab.
        Trace.addTraceListener(tlM);
    }

    /**
     * Initializes the applet graphical interfaces from {@link XMLApplet}
     * 
     */

    protected void initSwing() {
        // Order matters: panCentre must exist before updatePanelMenu adds the menu to its north
        // slot, and the general messages tab is created last, so an Intro editor cannot be shown
        // before this method returns.
        this.tlD = new DefaultTraceListenerDialog();
        Trace.addTraceListener(this.tlD);
        this.panEditor = new JPanelWhite(new BorderLayout());
        this.panCentre = new JPanelWhite(new BorderLayout());
        this.panCentre.add(this.panEditor, BorderLayout.CENTER);
        updatePanelMenu();
        getContentPane().add(this.panCentre);
        createPanelGeneralMessages();
    }

    /**
     * Adds the tool bar with its content anchored at the north
     */

    protected void addToolsBar() {
        // Delegates with a north anchor, the only anchor that leaves the tool bar floatable.
        addToolsBar(GridBagConstraints.NORTH);
    }

    /**
     * Adds a tool bar with the specified location
     * 
     * @param cons The position of the tool bar
     */

    protected void addToolsBar(final int cons) {
        // The tool tree and the tool bar are each created only once; later calls only reapply the
        // floatable, rollover and cursor settings and add the bar to the west slot again.
        if (this.tools == null) {
            this.tools = new M2kButtonTreeNode("toolsRoot", null, null, null, null);
        }
        if (this.toolsBar == null) {
            this.toolsBar = new JToolBar("tools", SwingConstants.VERTICAL);
            // The box is placed at column 1, row 2, spanning two columns, with a 5 pixel top
            // inset, and weighty 1.0 gives it the spare vertical space so the anchor decides where
            // it sits.
            final GridBagConstraints ccToolsBar = new GridBagConstraints();
            ccToolsBar.ipady = 0;
            ccToolsBar.weighty = 1.0;
            ccToolsBar.anchor = cons;
            ccToolsBar.insets = new Insets(5, 0, 0, 0);
            ccToolsBar.gridx = 1;
            ccToolsBar.gridwidth = 2;
            ccToolsBar.gridy = 2;
            final GridBagLayout cl = new GridBagLayout();
            this.toolsBar.setLayout(cl);
            this.boxToolsBar = Box.createVerticalBox();
            cl.setConstraints(this.boxToolsBar, ccToolsBar);
            this.toolsBar.add(this.boxToolsBar);
        }
        // Nothing sets floatable back to true, so once a non-north anchor was used the bar stays
        // fixed even if addToolsBar() is called later.
        if (cons != GridBagConstraints.NORTH) {
            this.toolsBar.setFloatable(false);
        }
        this.toolsBar.setRollover(true);
        this.toolsBar.setCursor(new Cursor(12));
        // BorderLayout keeps one component per region, so this takes the west slot over from
        // whatever held it before.
        getContentPane().add(this.toolsBar, BorderLayout.WEST);
        getContentPane().validate();
        getContentPane().repaint();
        this.toolsBar.validate();
        this.toolsBar.repaint();
    }

    /**
     * @param s the colorTextPrincipale to set
     */
    public void setColorTextPrincipale(final String s) {
        this.colorTextPrincipale = s;
    }

    /**
     * Removes all elements from the tool bar
     */

    protected void removeToolsBarChildren() {
        if (this.tools != null) {
            this.tools.removeAllChildren();
        }
    }

    /**
     * Removes the tool bar
     */

    protected void removeToolsBar() {
        // Nothing to do if addToolsBar was never called.
        if (this.toolsBar == null) {
            return;
        }
        this.boxToolsBar.removeAll();
        if (this.tools != null) {
            // The tool widgets must leave the shared vectorButton before the tree is dropped,
            // otherwise lookups by action could still find buttons no longer on screen.
            detachToolButtons();
            this.vectorButton.trimToSize();
            this.vectorTools.trimToSize();
            this.tools.removeAllChildren();
            // With tools null, addToolsBarAction cannot add nodes until addToolsBar creates a new
            // tool root.
            this.tools = null;
        }
        // A bar dragged out of the applet has another parent, so the floating window holding it,
        // reached through its focus cycle root ancestor, is hidden instead of the bar itself.
        if (!getContentPane().equals(this.toolsBar.getParent())) {
            this.toolsBar.getFocusCycleRootAncestor().setVisible(false);
        } else {
            this.toolsBar.setVisible(false);
        }
        this.toolsBar.validate();
        this.toolsBar.repaint();
        getContentPane().validate();
        getContentPane().repaint();
    }

    /**
     * Removes the tool buttons from vectorButton, then empties vectorTools.
     */
    private void detachToolButtons() {
        // Removes the first occurrence of each tool widget from vectorButton, leaving the menu-bar
        // widgets in place, then forgets the tool widgets.
        for (int i = 0; i < this.vectorTools.size(); i++) {
            this.vectorButton.removeElement(this.vectorTools.get(i));
        }
        this.vectorTools.clear();
    }

    protected void finInit() {
        // Shows the editor chosen by getPremierEcranAuLancement once initialisation is done.
        final ActionEditor c = this.getPremierEcranAuLancement();
        this.setcurrentActionEditor(c);
    }

    /**
     * Sets the current <I>ActionEditor</I>
     * 
     * @param ca The current <I>ActionEditor</I>
     */

    public void setcurrentActionEditor(final ActionEditor ca) {
        // The field is stored even when null, but only a non-null editor swaps panEditor's
        // content; the previous editor is not released here and nothing is revalidated.
        this.currentActionEditor = ca;
        if (this.currentActionEditor != null) {
            final Component c = this.currentActionEditor.getEditor();
            this.panEditor.removeAll();
            if (c != null) {
                this.panEditor.add(c, BorderLayout.CENTER);
            }
            this.currentPane = c;
            this.actionCourante = this.currentActionEditor;
        }
    }

    /**
     * Does nothing; can be implemented in child classes
     */

    protected void doDestroy() {
    }

    /**
     * Does nothing; can be implemented in child classes
     */

    public void addStatus() {
    }

    /**
     * Does nothing; can be implemented in child classes
     */

    protected void finLectureXml() throws AppliException {

    }

    /**
     * Does nothing; can be implemented in child classes
     */

    protected void doUnloadXml() {
    }

    /**
     * Reads the strings within the <I>ressources</I> directory, attached to {@link MenuBoutonApplet}
     * 
     * @see Dresourcebundle
     */

    @Override
    public void initBundle() {
        // Because res is static, this switches the messages bundle for every instance of the
        // class.
        super.initBundle();
        res = DresourceBundle.getBundle(MenuBoutonApplet.class);
    }

    /**
     * Removes from the menu bar the button associated whith the <I>String</I> text defined in the file
     * <I>application.xml</I>
     * 
     * @param boutonId The name of the button to remove files defined by the text in the <I>application.xml </I> file
     */

    protected void removeBoutonMenu(final String boutonId) {
        // Looks the node up by name with getChild; an unknown id leaves the tree unchanged, yet
        // the bar is still rebuilt.
        final M2kButtonTreeNode n = this.boutons.getChild(boutonId);
        if (n != null) {
            n.removeFromParent();
        }
        this.updatePanelMenu();
    }

    /**
     * Removes from the main menu bar the specified button
     * 
     * @param i The index of the button among the children of the menu root
     */

    protected void removeBoutonMenu(final int i) {
        // i indexes the direct children of the menu root, the same order updatePanelMenu walks.
        final M2kButtonTreeNode n = (M2kButtonTreeNode) this.boutons.getChildAt(i);
        n.removeFromParent();
        this.updatePanelMenu();
    }

    /**
     * Removes from the main menu bar all of the buttons
     */

    protected void removeAllBoutonMenu() {
        if (this.boutons == null) {
            return;
        }
        final int nb = this.boutons.getChildCount();
        // Walking from the last child down keeps the indexes of children not yet visited from
        // shifting as nodes are removed.
        for (int i = nb - 1; i >= 0; i--) {
            final M2kButtonTreeNode n = (M2kButtonTreeNode) this.boutons.getChildAt(i);
            n.removeFromParent();
        }
        // A null root makes the next updatePanelMenu remove the bar entirely; addActionWithIcon
        // creates a fresh root when new nodes are added.
        this.boutons = null;
    }

    /**
     * Refreshes the top menu panel
     */
    public void updatePanelMenu() {
        // Tool-bar widgets are dropped from vectorButton too and only come back at the next
        // updateToolsBar, which appends vectorTools again.
        this.vectorButton.clear();
        this.vectorButton.trimToSize();
        if (this.boutons != null && this.boutons.getChildCount() > 0) {
            // The first build creates a placeholder and adds it north; later builds empty the old
            // bar, whose slot removeMenuNorth clears below anyway.
            if (this.panHaut == null) {
                this.panHaut = new JPanelWhite(new BorderLayout());
                this.panCentre.add(this.panHaut, BorderLayout.NORTH);
            } else {
                this.panHaut.removeAll();
            }
            // Three flow panels with 14 pixel horizontal and 2 pixel vertical gaps form the left,
            // centre and right groups of the bar.
            final JPanelWhite newPan = new JPanelWhite(new BorderLayout());
            this.newPanG = new JPanelWhite(new FlowLayout(FlowLayout.CENTER, 14, 2));
            final JPanel newPanC = new JPanelWhite(new FlowLayout(FlowLayout.CENTER, 14, 2));
            final JPanel newPanD = new JPanelWhite(new FlowLayout(FlowLayout.CENTER, 14, 2));
            newPan.add(this.newPanG, BorderLayout.WEST);
            newPan.add(newPanC, BorderLayout.CENTER);
            newPan.add(newPanD, BorderLayout.EAST);
            M2kButtonTreeNode n;
            final int nbC = this.boutons.getChildCount();
            for (int i = 0; i < nbC; i++) {
                n = (M2kButtonTreeNode) this.boutons.getChildAt(i);
                // Nodes that have children of their own get no button; only leaf children of the
                // root appear in the bar.
                if (n.getChildCount() == 0) {
                    final ButtonMenu b = new ButtonMenu(n);
                    // A rollover icon is applied only when the node also has a main icon.
                    if (n.getIcon() != null) {
                        b.setIcon(n.getIcon());
                        if (n.getIconRollOver() != null) {
                            b.setRolloverIcon(n.getIconRollOver());
                        }
                    }
                    // The listener routes clicks to doActionPerformed; ButtonMenu also registers
                    // its own listener that handles the selected look.
                    b.addActionListener(new ButtonListener(n.getAction()));
                    // Shows the drop-down arrow only when the action offers more than one combo
                    // action.
                    b.updateMenuArrowButton();
                    this.vectorButton.addElement(b);
                    // position 2: left panel, 4: right panel, otherwise centre panel
                    if (n.getPosition() == 2) {
                        this.newPanG.add(b);
                    } else if (n.getPosition() == 4) {
                        newPanD.add(b);
                    } else {
                        newPanC.add(b);
                    }
                    // Each part combines its own flag with the node-wide flag; the main button's
                    // setter writes its value back into the node's overall enable flag, so the
                    // later sup and arrow lines read that updated value. Example: a node with
                    // isEnable true but isButtonPrincEnable false disables the main button, sets
                    // isEnable false, and the sup and arrow parts come out disabled as well.
                    b.setM2MButtonEnable(n.isButtonPrincEnable() && n.isEnable());
                    b.setM2MButtonVisible(n.isButtonPrincVisible() && n.isVisible());
                    b.setM2MButtonSupEnable(n.isButtonSupEnable() && n.isEnable());
                    b.setM2MButtonSupVisible(n.isButtonSupVisible() && n.isVisible());
                    b.setM2MButtonArrowEnable(n.isButtonArrowEnable() && n.isEnable());
                    b.setM2MButtonArrowVisible(n.isButtonArrowVisible() && n.isVisible());
                }
            }
            // panHaut is never null at this point; whatever occupies the north slot, possibly the
            // previous ExpandablePanel wrapper, is removed before the new bar goes in.
            if (this.panHaut != null) {
                this.removeMenuNorth();
            }
            // With an icon label, the label sits at the east of a wrapper panel and the button
            // groups fill its centre.
            if (this.labelIcon != null) {
                final JPanelWhite newPan2 = new JPanelWhite(new BorderLayout());
                newPan2.add(this.labelIcon, BorderLayout.EAST);
                newPan2.add(newPan, BorderLayout.CENTER);
                this.panHaut = newPan2;
            } else {
                this.panHaut = newPan;
            }
            this.panHaut.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));

            if (this.menuMasquerEnable) {
                // A new ExpandablePanel is built on each rebuild, so setMenuExpanded acts on the
                // wrapper of the latest bar only.
                this.expandableMenu = new ExpandablePanel();
                this.expandableMenu.setExpandableContent(this.panHaut);
                this.expandableMenu.setExpandButtonPosition(1);
                this.expandableMenu.setKeptWhenExpanded(false);
                final Component papan = this.expandableMenu.create(this.panCentre, true, true);
                this.panCentre.add(papan, BorderLayout.NORTH);
            } else {
                this.panCentre.add(this.panHaut, BorderLayout.NORTH);
            }
            this.panHaut.setVisible(this.visibleStatePanHaut);
        }
        // A null root removes the bar, whereas a root with no children skips both branches and
        // leaves the previous bar on screen.
        if (this.boutons == null) {
            if (this.panHaut != null) {
                this.removeMenuNorth();
            }
            this.panHaut = null;
        }
        if (this.panCentre != null) {
            this.panCentre.validate();
            this.panCentre.repaint();
        }
    }

    private void removeMenuNorth() {
        // Asks the BorderLayout for whatever is in the north slot, because that may be the
        // ExpandablePanel wrapper rather than panHaut.
        final Component north = ((BorderLayout) this.panCentre.getLayout()).getLayoutComponent(BorderLayout.NORTH);
        if (north != null) {
            this.panCentre.remove(north);
        }
    }

    /**
     * @param b the visibleStatePanHaut to set
     */
    public void setMenuVisible(final boolean b) {
        // Stored only; the bar's visibility changes at the next updatePanelMenu.
        this.visibleStatePanHaut = b;
    }

    /**
     * Rebuilds the buttons of the tool bar
     */

    public void updateToolsBar() {
        M2kButtonTreeNode n;
        this.vectorButton.trimToSize();
        this.vectorTools.trimToSize();
        // Old tool widgets are removed from the box and, through detachToolButtons, from
        // vectorButton before new ones are built.
        if (this.toolsBar != null && this.boxToolsBar.getComponentCount() != 0) {
            this.boxToolsBar.removeAll();
        }
        detachToolButtons();
        // When either the tool tree or the bar is missing, nothing is rebuilt and the bar is left
        // empty.
        if (this.tools != null && this.toolsBar != null) {
            final int nbC = this.tools.getChildCount();
            for (int i = 0; i < nbC; i++) {
                n = (M2kButtonTreeNode) this.tools.getChildAt(i);
                // As in the menu bar, only tool nodes without children become buttons.
                if (n.getChildCount() == 0) {
                    final ButtonMenu b = new ButtonMenu(n);
                    if (n.getIcon() != null) {
                        b.setIcon(n.getIcon());
                    }
                    b.addActionListener(new ButtonListener(n.getAction()));
                    this.vectorTools.addElement(b);
                    this.boxToolsBar.add(b);
                    b.setM2mEnabled(n.isEnable());
                    b.setM2mVisible(n.isVisible());
                }

            }
        }
        this.vectorTools.trimToSize();
        // Tool widgets are appended after the menu widgets, so an action present in both is found
        // on the menu bar first by the lookup methods.
        for (int i = 0; i < this.vectorTools.size(); i++) {
            this.vectorButton.addElement(this.vectorTools.get(i));
        }

        this.vectorButton.trimToSize();
        if (this.toolsBar != null) {
            // Mirrors removeToolsBar: a floating bar's window is shown again, otherwise the bar
            // itself.
            if (!getContentPane().equals(this.toolsBar.getParent())) {
                this.toolsBar.getFocusCycleRootAncestor().setVisible(true);
            } else {
                this.toolsBar.setVisible(true);
            }
            this.toolsBar.revalidate();
            this.toolsBar.repaint();
        }
        getContentPane().validate();
        getContentPane().repaint();
    }

    /**
     * Adds an <I>Action</I> to the main button of the menu bar
     * 
     * @param pere The name of the parent button; if it is <I>null</I>, the button is added to the root
     * @param titre The title of the button
     * @param sousTitre The sub-title of the button
     * @param tooltipTitre The title for the information box of the button
     * @param tooltipSousTitre The sub-title for the information box of the button
     * @param act The <I>Action</I> associated with the button
     */
    public void addAction(final String pere, final String titre, final String sousTitre, final String tooltipTitre,
            final String tooltipSousTitre, final Action act) {
        // A null action is ignored; the call adds no icon and position 0, which updatePanelMenu
        // places in the centre group.
        if (act == null) {
            return;
        }
        this.addActionWithIcon(pere, titre, sousTitre, tooltipTitre, tooltipSousTitre, act, (URL) null, null, 0);
    }

    /**
     * Adds an <I>Action</I> to the main button of the menu bar
     * 
     * @param pere The name of the parent button; if it is <I>null</I>, the button is added to the root
     * @param titre The title of the button
     * @param sousTitre The sub-title of the button
     * @param tooltipTitre The title for the information box of the button
     * @param tooltipSousTitre The sub-title for the information box of the button
     * @param act The <I>Action</I> associated with the button
     */
    public void addAction(final String pere, final String titre, final String sousTitre, final String tooltipTitre,
            final String tooltipSousTitre, final Action act, final int position) {
        // Same as the previous overload but with the group position: 2 for left, 4 for right,
        // anything else centre.
        if (act == null) {
            return;
        }
        this.addActionWithIcon(pere, titre, sousTitre, tooltipTitre, tooltipSousTitre, act, (URL) null, null, position);
    }

    /**
     * Adds an <I>Action</I> to the main button of the menu bar
     * 
     * @param pere The name of the parent button; if it is <I>null</I>, the button is added to the root
     * @param titre The title of the button
     * @param sousTitre The sub-title of the button
     * @param tooltipTitre The title for the information box of the button
     * @param tooltipSousTitre The sub-title for the information box of the button
     * @param act The <I>Action</I> associated with the button
     * @param url The icon associated with the button
     * @param urlRollOver The icon of the action when the mouse is over the action
     */

    public void addActionWithIcon(final String pere, final String titre, final String sousTitre,
            final String tooltipTitre, final String tooltipSousTitre, final Action act, final URL url,
            final URL urlRollOver, final int position) {
        // Nodes are only added to the tree here; nothing appears until updatePanelMenu runs. A
        // non-null parent name that getChild cannot find drops the new node.
        if (act == null) {
            return;
        }
        if (this.boutons == null) {
            this.boutons = new M2kButtonTreeNode("root", null, null, null, null);
        }
        if (pere == null) {
            final M2kButtonTreeNode n = new M2kButtonTreeNode(titre, sousTitre, tooltipTitre, tooltipSousTitre, act);
            n.setPosition(position);
            if (url != null) {
                n.setIconUrl(url);
            }
            if (urlRollOver != null) {
                n.setIconRollOverURL(urlRollOver);
            }
            this.boutons.add(n);
        } else {
            final M2kButtonTreeNode noeudPere = this.boutons.getChild(pere);
            if (noeudPere != null) {
                final M2kButtonTreeNode n = new M2kButtonTreeNode(titre, sousTitre, tooltipTitre, tooltipSousTitre, act);
                n.setPosition(position);
                if (url != null) {
                    n.setIconUrl(url);
                }
                if (urlRollOver != null) {
                    n.setIconRollOverURL(urlRollOver);
                }
                noeudPere.add(n);
            }
        }
    }

    /**
     * Adds an <I>Action</I> to the main button of the menu bar
     * 
     * @param pere The name of the parent button; if it is <I>null</I>, the button is added to the root
     * @param titre The title of the button
     * @param sousTitre The sub-title of the button
     * @param tooltipTitre The title for the information box of the button
     * @param tooltipSousTitre The sub-title for the information box of the button
     * @param act The <I>Action</I> associated with the button
     * @param iconRessource The ressource of the icon associated with the button
     * @param iconRolloverRessource The ressource of the icon associated with the button when the mouse is on the button
     */

    public void addActionWithIcon(final String pere, final String titreResBundle, final String sousTitreResBundle,
            final String tooltipTitreResBundle, final String tooltipSousTitreResBundle, final Action act,
            final String iconRessource, final String iconRolloverRessource, final int position) {
        if (act == null) {
            return;
        }
        if (this.boutons == null) {
            this.boutons = new M2kButtonTreeNode("root", null, null, null, null);
        }
        // Icon names are resolved to URLs through ApplicationServeur's class loader, and the raw
        // name is also kept on the node with setIconUrlStr, even when it is null.
        final ClassLoader cl = ApplicationServeur.getClassLoader();
        if (pere == null) {
            final M2kButtonTreeNode n = new M2kButtonTreeNode(titreResBundle, sousTitreResBundle, tooltipTitreResBundle,
                    tooltipSousTitreResBundle, act);
            n.setPosition(position);
            if (iconRessource != null) {
                n.setIconUrl(cl.getResource(iconRessource));
            }
            n.setIconUrlStr(iconRessource);

            if (iconRolloverRessource != null) {
                n.setIconRollOverURL(cl.getResource(iconRolloverRessource));
            }
            this.boutons.add(n);
        } else {
            final M2kButtonTreeNode noeudPere = this.boutons.getChild(pere);
            if (noeudPere != null) {
                final M2kButtonTreeNode n = new M2kButtonTreeNode(titreResBundle, sousTitreResBundle,
                        tooltipTitreResBundle, tooltipSousTitreResBundle, act);
                n.setPosition(position);
                if (iconRessource != null) {
                    n.setIconUrl(cl.getResource(iconRessource));
                }
                n.setIconUrlStr(iconRessource);
                if (iconRolloverRessource != null) {
                    n.setIconRollOverURL(cl.getResource(iconRolloverRessource));
                }
                noeudPere.add(n);
            }
        }
    }

    public void addToolsBarAction(final String titre, final String sousTitre, final String tooltipTitre,
            final String tooltipSousTitre, final Action act) {
        if (act == null) {
            return;
        }
        final M2kButtonTreeNode n = new M2kButtonTreeNode(titre, sousTitre, tooltipTitre, tooltipSousTitre, act);
        // tools exists only after addToolsBar; the new node shows up at the next updateToolsBar.
        this.tools.add(n);

    }

    public void addToolsBarAction(final String titre, final String sousTitre, final String tooltipTitre,
            final String tooltipSousTitre, final Action act, final URL iconUrl) {
        if (act == null) {
            return;
        }
        final M2kButtonTreeNode n = new M2kButtonTreeNode(titre, sousTitre, tooltipTitre, tooltipSousTitre, act);
        // The icon URL is set even when it is null.
        n.setIconUrl(iconUrl);
        this.tools.add(n);
    }

    /**
     * Adds an icon label to the top menu bar
     * 
     * @param label The label holding the icon
     */
    public void addLabel(final JLabel label) {
        // Takes effect at the next updatePanelMenu, which places the label at the east of the bar.
        this.labelIcon = label;
    }

    /**
     * Activates the button menu associated with the selected action
     * 
     * @param act The selected action
     */

    public void setMenuActif(final AbstractAction act) {
        // The first widget in vectorButton whose action is the same object gets focus and a
        // programmatic click, which fires its selection listener and its ButtonListener, so the
        // editor switch runs exactly as for a user click; no match does nothing.
        if (act != null) {
            ButtonMenu b;
            for (int i = 0; i < this.vectorButton.size(); i++) {
                b = (ButtonMenu) this.vectorButton.get(i);
                if (b.getActionCour() == act) {
                    b.requestFocus();
                    b.doClick();
                    return;
                }
            }
        }
    }

    /**
     * Returns the button associated with the selected action
     * 
     * @param act The selected action
     */

    public JButton getButtonFromAction(final AbstractAction act) {
        // Returns the inner main button of the first matching widget, or null when the action is
        // null or not found.
        if (act != null) {
            ButtonMenu b;
            for (int i = 0; i < this.vectorButton.size(); i++) {
                b = (ButtonMenu) this.vectorButton.get(i);
                if (b.getActionCour() == act) {
                    return b.getButton();
                }
            }
        }
        return null;
    }

    /**
     * Returns the button menu associated with the selected action
     * 
     * @param act The selected action
     */

    public ButtonMenu getButtonMenuFromAction(final AbstractAction act) {
        if (act != null) {
            ButtonMenu b;
            for (int i = 0; i < this.vectorButton.size(); i++) {
                b = (ButtonMenu) this.vectorButton.get(i);
                if (b.getActionCour() == act) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Sets the icon of the button menu associated with the action
     * 
     * @param act The action
     * @param im The icon
     */
    public void setIconMenu(final AbstractAction act, final ImageIcon im) {
        // Only the first matching widget's main button receives the icon.
        if (act != null) {
            for (int i = 0; i < this.vectorButton.size(); i++) {
                final ButtonMenu b = (ButtonMenu) this.vectorButton.get(i);
                if (b.getActionCour() == act) {
                    b.setIcon(im);
                    return;
                }
            }
        }
    }

    /**
     * Sets the icon of the sup button of the first matching widget; widgets without a sup button
     * are left unchanged.
     */
    public void setIconEvolueMenu(final AbstractAction act, final ImageIcon im) {
        if (act != null) {
            for (int i = 0; i < this.vectorButton.size(); i++) {
                final ButtonMenu b = (ButtonMenu) this.vectorButton.get(i);
                if (b.getActionCour() == act) {
                    b.setIconEvolue(im);
                    return;
                }
            }
        }
    }

    /**
     * The Action objects themselves are enabled or disabled too, which affects every other
     * component bound to them, and each button's text is re-rendered through setNewTextColor.
     */
    public void setAllMenuEnabled(final boolean enabled) {
        String color = null;
        if (!enabled) {
            color = this.colorTextGrise;
        } else {
            color = this.colorTextPrincipale;
        }
        for (int i = 0; i < this.vectorButton.size(); i++) {
            final ButtonMenu b = (ButtonMenu) this.vectorButton.get(i);
            b.getActionCour().setEnabled(enabled);
            b.setEnabled(enabled);
            b.setNewTextColor(color);
        }
    }

    public void setMenuEnabled(final String menu, final boolean enabled) {
        // The node is found by name with getChild, then the widget is matched by its action; only
        // the first matching widget is changed.
        final M2kButtonTreeNode n = this.boutons.getChild(menu);
        final Action act = n.getAction();
        for (int i = 0; i < this.vectorButton.size(); i++) {
            final ButtonMenu b = (ButtonMenu) this.vectorButton.get(i);
            if (b.getActionCour() == act) {
                b.getActionCour().setEnabled(enabled);
                b.setEnabled(enabled);
                if (!enabled) {
                    b.setNewTextColor(this.colorTextGrise);
                } else {
                    b.setNewTextColor(this.colorTextPrincipale);
                }
                break;
            }
        }
    }

    /**
     * Same as the name-based variant but matches the given action directly against each widget's
     * action.
     */
    public void setMenuEnabled(final AbstractAction act, final boolean enabled) {
        for (int i = 0; i < this.vectorButton.size(); i++) {
            final ButtonMenu b = (ButtonMenu) this.vectorButton.get(i);
            if (b.getActionCour() == act) {
                b.getActionCour().setEnabled(enabled);
                b.setEnabled(enabled);
                if (!enabled) {
                    b.setNewTextColor(this.colorTextGrise);
                } else {
                    b.setNewTextColor(this.colorTextPrincipale);
                }
                break;
            }
        }
    }

    /**
     * Activates the button menu associated with the named menu
     * 
     * @param menu The name of the menu
     */

    public void setMenuActif(final String menu) {
        if (menu != null) {
            // Resolves the name to a node and its action, then clicks the first widget bound to
            // that action, after asking for focus within the window.
            final M2kButtonTreeNode n = this.boutons.getChild(menu);
            final Action act = n.getAction();
            ButtonMenu b;
            for (int i = 0; i < this.vectorButton.size(); i++) {
                b = (ButtonMenu) this.vectorButton.get(i);
                if (b.getActionCour() == act) {
                    b.requestFocusInWindow();
                    b.doClick();
                    return;
                }
            }
        }
    }

    /**
     * Releases the current action's editor and clears the active action
     */
    public void releaseMenuActif() {
        // Persistent editors are not released so their panel survives; the displayed component
        // itself stays in panEditor, which removePanEditor handles through updateEditor.
        if (this.actionCourante != null) {
            if (this.actionCourante instanceof ActionEditor) {
                if (!(this.actionCourante instanceof ActionEditorPersistant)) {
                    ((ActionEditor) this.actionCourante).releaseEditor();
                }
            }
        }
        this.actionCourante = null;
    }

    /**
     * Returns the active action
     * 
     * @return The active action
     */
    public Action getMenuActif() {
        return this.actionCourante;
    }

    /**
     * Changes the subtitle of the menu at the given index
     * 
     * @param sousTitre The requested subtitle
     * @param numButton The button menu's index in the vector
     */
    public void setSousTitre(final String sousTitre, final int numButton) {
        // numButton indexes vectorButton, menu widgets first then tool widgets; an out-of-range
        // index or another runtime failure is swallowed and nothing changes.
        ButtonMenu b = null;
        try {
            b = (ButtonMenu) this.vectorButton.get(numButton);
            b.setSousTitre(sousTitre);
        } catch (final RuntimeException e) {
        }
    }

    /**
     * Captures the node's action when the bar is built, so replacing a node's action later needs a
     * rebuild to take effect.
     */
    private class ButtonListener implements ActionListener {
        Action act;

        public ButtonListener(final Action a) {
            this.act = a;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            M2kMenuBoutonApplet.this.doActionPerformed(this.act, e);
        }
    }

    /**
     * Performs the task associated with the <I>Action</I> act. A dispatch is done between the different types of
     * <I>Action</I> supplied by java.
     * 
     * @param act The <I>Action</I> to be processed
     * @see AbstractAction
     * @see DAbstractAction
     */

    protected void doActionPerformed(final Action act, final ActionEvent event) {
        try {
            // A disabled action switches nothing; an ActionEditorEvolue is told about the click
            // through actionPerformedWhileDisabled.
            if (act.isEnabled() == false) {
                if (act instanceof ActionEditorEvolue) {
                    ((ActionEditorEvolue) act).actionPerformedWhileDisabled();
                }
                return;
            }
            // Only an ActionEditor different from the current one switches editors; clicking the
            // current editor's button or any other kind of action just revalidates and then runs
            // the action.
            if (act instanceof ActionEditor && act != this.actionCourante) {
                Component c = null;
                // The old component leaves panEditor before the new one is installed; c is reused
                // below for the new editor.
                if (this.currentPane != null) {
                    c = this.currentPane;
                    this.panEditor.remove(this.currentPane);
                    this.currentPane = null;
                }
                // The outgoing editor is released unless it is persistent, whose panel must
                // survive to be shown again.
                if (this.actionCourante != null) {
                    if (this.actionCourante instanceof ActionEditor) {
                        if (!(this.actionCourante instanceof ActionEditorPersistant)) {
                            ((ActionEditor) this.actionCourante).releaseEditor();
                        }
                    }
                }
                // Recorded before the persistent check so activateLastMenu can replay both kinds
                // of editor.
                this.setLastActiveMenu(act);

                final ActionEditor ae = (ActionEditor) act;
                c = ae.getEditor();
                // A persistent editor is added to the north slot only when it differs from the
                // stored one, is made visible and becomes current; this branch returns before
                // act.actionPerformed, so the action itself is not run on such a switch.
                if (act instanceof ActionEditorPersistant)
                {
                    final ActionEditorPersistant aep = (ActionEditorPersistant) act;
                    if (aep.isPersistant()) {
                        if (this.panPersistant != c) {
                            // ce panel ne doit avoir qu'une seule fois containement de la part de ce Main
                            this.panPersistant = c;
                            // An Intro panel goes into tab 0 of the general messages tabs, and
                            // that tab panel is what gets added to panEditor.
                            if (this.panPersistant instanceof Intro) {
                                this.jPanelOnglet.removeComponentEditor();
                                this.panEditor.removeAll();
                                this.jPanelOnglet.tabbedPane.setComponentAt(0, this.panPersistant);
                                if (this.panPersistant != null) {
                                    this.panEditor.add(this.jPanelOnglet, BorderLayout.NORTH);
                                }
                            } else {
                                if (this.panPersistant != null) {
                                    this.panEditor.add(this.panPersistant, BorderLayout.NORTH);
                                }
                            }
                        }
                        // A previous updateEditor call may have hidden it, so it is shown again on
                        // each switch back.
                        if (this.panPersistant != null) {
                            this.panPersistant.setVisible(true);
                        }

                        this.panEditor.getParent().validate();
                        this.panEditor.getParent().repaint();
                        this.actionCourante = act;
                        return;
                    }
                }

                // Reached for plain ActionEditors and for persistent ones whose isPersistant is
                // false.
                this.updateEditor(c, act);
            } else {
                this.panEditor.getParent().validate();
                this.panEditor.getParent().repaint();
            }

            // Runs after the new editor is in place, so the action can act on the displayed
            // editor.
            act.actionPerformed(event);
        } catch (final AppliException ae) {
            // AppliException is checked and ActionListener.actionPerformed cannot throw it, so it
            // is wrapped in AppliRuntimeException.
            throw new AppliRuntimeException(ae);
        }
    }

    /**
     * Callers remove the previous component first, except the Intro path, which empties panEditor
     * itself. A null component shows the empty placeholder and clears the current action, and the
     * persistent panel is hidden on every call so only the new editor is visible.
     */
    void updateEditor(final Component c, final Action act) {
        if (c != null) {
            if (c instanceof Intro) {
                this.jPanelOnglet.removeComponentEditor();
                this.panEditor.removeAll();
                // The Intro panel takes tab 0 and the whole tab panel becomes currentPane, so the
                // next switch removes the tabs rather than the Intro panel alone.
                this.jPanelOnglet.tabbedPane.setComponentAt(0, c);
                this.panEditor.add(this.jPanelOnglet, BorderLayout.CENTER);
                this.currentPane = this.jPanelOnglet;
            } else {
                this.panEditor.add(c, BorderLayout.CENTER);
                this.currentPane = c;
            }
            this.actionCourante = act;
        } else {
            this.panEditor.add(this.panelVide, BorderLayout.CENTER);
            this.currentPane = this.panelVide;
            this.actionCourante = null;
        }
        if (this.panPersistant != null) {
            this.panPersistant.setVisible(false);
            if (this.panPersistant.getParent() != null) {
                this.panPersistant.getParent().validate();
                this.panPersistant.getParent().repaint();
            }
        }
        if (this.panEditor.getParent() != null) {
            this.panEditor.getParent().validate();
            this.panEditor.getParent().repaint();

        }
        return;
    }

    public ArrayList<DndDivisiblePanel> getDndDivisiblePanels() {
        final ArrayList<DndDivisiblePanel> output = new ArrayList<DndDivisiblePanel>();
        // Walks the whole component tree under panEditor, so the result reflects whichever editor
        // is displayed at call time.
        spiderDndDivisiblePanels(this.panEditor, output);
        return output;
    }

    private void spiderDndDivisiblePanels(final Container container, final ArrayList<DndDivisiblePanel> output) {
        if (container != null) {
            // Depth-first and parent before children; recursion continues into a matching panel,
            // so DndDivisiblePanels nested in one another are all listed.
            for (final Component component : container.getComponents()) {
                if (component instanceof DndDivisiblePanel) {
                    output.add((DndDivisiblePanel) component);
                }

                if (component instanceof Container) {
                    spiderDndDivisiblePanels((Container) component, output);
                }
            }
        }
    }

    /**
     * Drop-down arrow of a ButtonMenu: its enable and visible changes are recorded in the node's
     * arrow flags, and its peer is the main button whose selected state InnerButtonUI paints on
     * the arrow.
     */
    public static class M2kArrowJButton extends M2mBasicArrowButton
    {
        private transient M2kButtonTreeNode noeud = null;
        private M2kInnerJButton peer = null;

        public M2kArrowJButton(final int direction) {
            super(direction);
            setRolloverEnabled(true);
        }

        public void setNoeud(final M2kButtonTreeNode noeud) {
            this.noeud = noeud;
        }

        @Override
        public void setM2mEnabled(final boolean enabled) {
            if (this.noeud != null) {
                this.noeud.setButtonArrowEnable(enabled);
            }
            super.setM2mEnabled(enabled);
        }

        @Override
        public void setM2mVisible(final boolean visible) {
            if (this.noeud != null) {
                this.noeud.setButtonArrowVisible(visible);
            }
            super.setM2mVisible(visible);
        }

        public void setButtonPeer(final M2kInnerJButton peer) {
            this.peer = peer;
        }

        public M2kInnerJButton getButtonPeer() {
            return this.peer;
        }
    }

    /**
     * Main or sup part of a ButtonMenu; isButtonSup decides which node flags its setters write,
     * and drawBordureAlways makes InnerButtonUI paint the rounded background even when the button
     * has an icon.
     */
    public static class M2kInnerJButton extends M2mJButton {
        private transient M2kButtonTreeNode noeud = null;
        private boolean isButtonSup = false;
        boolean drawBordureAlways = false;

        public M2kInnerJButton(final boolean butSup) {
            super();
            this.isButtonSup = butSup;
            init();
        }

        public M2kInnerJButton(final String text) {
            super(text);
            init();
        }

        public M2kInnerJButton(final Action a, final boolean butSup) {
            super(a);
            this.isButtonSup = butSup;
            init();
        }

        public M2kInnerJButton(final Icon icon) {
            super(icon);
            init();
        }

        public M2kInnerJButton(final String text, final Icon icon) {
            super(text, icon);
            init();
        }

        private void init() {
            setBackground(backGroundGeneral);
            final ButtonUI bui = new InnerButtonUI();
            // The custom UI is installed after the background so the rounded, gradient painting
            // replaces the look-and-feel one.
            setUI(bui);
            setRolloverEnabled(true);
        }

        public M2kButtonTreeNode getNoeud() {
            return this.noeud;
        }

        public void setNoeud(final M2kButtonTreeNode noeud) {
            this.noeud = noeud;
        }

        @Override
        public void setM2mEnabled(boolean enabled) {
            // a plain action drives the enabled state of the button
            if (this.noeud != null && this.noeud.getAction() != null) {
                // For an action that is not an ActionEditor, the action's own enabled state
                // overrides the value passed in, and a listener keeps node and button in step with
                // later changes; every call registers one more such listener on the action.
                if (!(this.noeud.getAction() instanceof ActionEditor)) {
                    enabled = this.noeud.getAction().isEnabled();
                    this.noeud.getAction().addPropertyChangeListener(new PropertyChangeListener() {

                        @Override
                        public void propertyChange(final PropertyChangeEvent evt) {
                            // Reacts only to the standard "enabled" property, whose new value is a
                            // Boolean, updating the node's overall flag and the button.
                            if (evt.getPropertyName().equals("enabled")) {
                                final boolean val = (Boolean) evt.getNewValue();
                                M2kInnerJButton.this.noeud.setEnable(val);
                                setEnabled(val);
                                M2kInnerJButton.this.setEnabled(val);

                            }
                        }
                    });
                }
            }
            if (this.noeud != null) {
                // Both kinds of part also write the node's overall enable flag, so the last part
                // updated decides it.
                if (this.isButtonSup) {
                    this.noeud.setButtonSupEnable(enabled);
                    this.noeud.setEnable(enabled);
                } else {
                    this.noeud.setButtonPrincEnable(enabled);
                    this.noeud.setEnable(enabled);
                }
            }
            super.setM2mEnabled(enabled);
        }

        @Override
        public void setM2mVisible(final boolean visible) {
            // As with enabling, the node's overall visible flag receives the value of whichever
            // part was set last.
            if (this.noeud != null) {
                if (this.isButtonSup) {
                    this.noeud.setButtonSupVisible(visible);
                    this.noeud.setVisible(visible);
                } else {
                    this.noeud.setButtonPrincVisible(visible);
                    this.noeud.setVisible(visible);
                }
            }
            super.setM2mVisible(visible);
        }
    }

    /**
     * Composite menu entry: main button in the centre, an optional drop-down arrow to the east
     * listing combo actions, and an optional sup button to the west. The applet listens to each
     * part's property changes, so any "m2m" property change saves the menu tree.
     */
    public class ButtonMenu extends JPanelWhite implements M2kButtonTreeNodeElement {

        private String colorTextName = M2kMenuBoutonApplet.this.colorTextBlack;
        private String titre;
        private String sousTitre;
        private String toolTipTitre;
        private String toolTipSousTitre;
        private Action actionCour;
        private M2kInnerJButton but = null;
        private M2kArrowJButton basicArrowButton = null;
        private M2kInnerJButton butEvolue = null;
        private ActionEditorEvolue actionEditorEvolue = null;
        private final JPopupMenu menuBar = new JPopupMenu();
        private transient M2kButtonTreeNode noeud = null;
        private final Color background = M2kMenuBoutonApplet.backGroundGeneral;
        private final Color foreground = Color.BLACK;
        private final Color selectedForeground = Color.BLACK;

        public ButtonMenu() {
            super();
        }

        public ButtonMenu(final M2kButtonTreeNode noeud) {
            super();
            // Built with realizeAction false, so the inner button is not bound to the action and
            // the caller must add this widget to vectorButton itself.
            init(noeud, false);
            setBackground(this.background);
        }

        public ButtonMenu(final M2kButtonTreeNode noeud, final boolean realizeAction) {
            super();
            init(noeud, realizeAction);
        }

        public void init(final M2kButtonTreeNode noeud, final boolean realizeAction) {
            this.noeud = noeud;
            this.titre = noeud.getNom();
            this.sousTitre = noeud.getSousNom();
            this.toolTipTitre = noeud.getTooltipTitre();
            this.toolTipSousTitre = noeud.getTooltipSousTitre();
            this.actionCour = noeud.getAction();
            boolean firstTime = false;
            // A widget being re-initialised already has its main button, so a second init call
            // only refreshes texts, tooltip and colour instead of adding parts again.
            if (this.but == null) {
                firstTime = true;
            }
            if (realizeAction) {
                if (firstTime) {
                    // Binding the action to the JButton makes clicks fire it directly, and the
                    // widget registers itself in vectorButton only in this mode.
                    this.but = new M2kInnerJButton(this.actionCour, false);
                    M2kMenuBoutonApplet.this.vectorButton.addElement(this);
                    setLayout(new BorderLayout(3, 0));
                }
            } else {

                if (firstTime) {
                    this.but = new M2kInnerJButton(false);
                    setLayout(new BorderLayout(3, 0));
                }
            }
            if (firstTime) {
                this.but.setNoeud(noeud);
            }
            this.but.setMargin(new Insets(0, 0, 0, 0));
            this.but.setText(getTextCour());
            this.but.setToolTipText(getToolTipCour());
            setNewTextColor(M2kMenuBoutonApplet.this.colorTextPrincipale);
            if (firstTime) {
                this.but.addPropertiesEditor();
                this.but.addPropertyChangeListener(M2kMenuBoutonApplet.this);
                // Deselects every widget in vectorButton and then selects this one, so only one
                // entry of the bar shows the active colour.
                this.but.addActionListener(new ActionListener() {

                    Color c = ButtonMenu.this.getBackground();

                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        for (int i = 0; i < M2kMenuBoutonApplet.this.vectorButton.size(); i++) {
                            final ButtonMenu b = (ButtonMenu) M2kMenuBoutonApplet.this.vectorButton.get(i);
                            b.setSelected(false);
                        }
                        setSelected(true);
                    }
                });
                add(this.but, BorderLayout.CENTER);
            }
            // The arrow exists only when the ActionEditorEvolue allows combo actions; it is added
            // to the east slot and wired to displayMenuBar on the first init only.
            if (this.actionCour instanceof ActionEditorEvolue) {
                if (((ActionEditorEvolue) this.actionCour).getAutorizeActionsComboSup()) {
                    this.actionEditorEvolue = (ActionEditorEvolue) this.actionCour;
                    this.basicArrowButton = new M2kArrowJButton(SwingConstants.SOUTH);
                    this.basicArrowButton.setUI(new InnerButtonUI());
                    if ((this.titre != null) && (this.titre.length() != 0)) {

                    }
                    if (firstTime) {
                        add(this.basicArrowButton, BorderLayout.EAST);
                        this.basicArrowButton.setNoeud(noeud);
                        this.basicArrowButton.setButtonPeer(this.but);
                        this.basicArrowButton.addPropertiesEditor();
                        this.basicArrowButton.addPropertyChangeListener(M2kMenuBoutonApplet.this);
                        this.basicArrowButton.addActionListener(new ActionListener() {

                            @Override
                            public void actionPerformed(final ActionEvent e) {
                                displayMenuBar();
                            }
                        });
                    }
                }
            }
            // The sup button, placed west, exists only when the ActionEditorEvolue allows sup
            // actions and is built on the first init only.
            if (this.actionCour instanceof ActionEditorEvolue) {
                if (((ActionEditorEvolue) this.actionCour).getAutorizeActionsButtonSup()) {
                    if (firstTime) {
                        this.actionEditorEvolue = (ActionEditorEvolue) this.actionCour;
                        final JPanel boxButton = new JPanel(new BorderLayout());
                        final DAbstractAction[] d = ((ActionEditorEvolue) this.actionCour).getActionsButtonSup();
                        // only the first non-separator action gets a button
                        for (int i = 0; i < d.length; i++) {
                            if (d[i].isSeparator()) {
                                continue;
                            }
                            this.butEvolue = new M2kInnerJButton(d[i], true);
                            this.butEvolue.setUI(new InnerButtonUI());
                            this.butEvolue.drawBordureAlways = true;
                            this.butEvolue.addPropertyChangeListener(M2kMenuBoutonApplet.this);
                            this.butEvolue.addPropertiesEditor();
                            this.butEvolue.setNoeud(noeud);
                            this.butEvolue.setMargin(new Insets(0, 0, 0, 0));
                            boxButton.add(this.butEvolue);
                            break;
                        }
                        add(boxButton, BorderLayout.WEST);
                    }
                }
            }
        }

        public void setSelected(final boolean selected) {
            // The panel's colours are reset first; the inner button's selected flag is what
            // InnerButtonUI reads to choose the solid active fill.
            setBackground(this.background);
            setForeground(this.foreground);
            if (this.but != null) {
                this.but.setSelected(selected);
                if (selected) {
                    this.but.setForeground(this.selectedForeground);
                } else {
                    this.but.setForeground(this.foreground);
                }
            }
        }

        @Override
        public M2kButtonTreeNode getTreeNodeElement() {
            return this.noeud;
        }

        private void displayMenuBar() {
            // The popup is rebuilt from the current combo actions on every opening; a null array
            // leaves it empty and unopened.
            this.menuBar.removeAll();
            {
                final DAbstractAction[] d = this.actionEditorEvolue.getActionsComboSup();
                if (d == null) {
                    return;
                }
                for (int i = 0; i < d.length; i++) {

                    if (d[i].isSeparator()) {
                        this.menuBar.add(new JSeparator());
                    } else {
                        final JCheckBoxMenuItem menuItemToutDev = new JCheckBoxMenuItem(d[i]);
                        // The selected index counts separators too; with a separator at index 0
                        // and actions at 1 and 2, a selected index of 2 checks the second action
                        // entry.
                        if (this.actionEditorEvolue.getActionsSelected() == i) {
                            menuItemToutDev.setSelected(true);
                        }
                        this.menuBar.add(menuItemToutDev);
                    }
                }
                // show the popup just below this button menu
                int x = 0;
                // The popup opens just under this widget in its parent's coordinates: a widget at
                // (100, 4) and 40 pixels high opens it at (100, 44).
                int y = getSize().height;
                final Point p = getLocation();
                x = (int) p.getX();
                y += (int) p.getY();
                this.menuBar.show(this.getParent(), x, y);
                M2kMenuBoutonApplet.this.getMainComponent().repaint();
            }
        }

        @Override
        public void paint(final Graphics g) {
            super.paint(g);
        }

        @Override
        public void setBackground(final Color c) {
            // JPanelWhite's constructor calls this before the part fields are assigned, hence the
            // null checks; afterwards the colour is pushed to every part.
            super.setBackground(c);
            if (this.but != null) {
                this.but.setBackground(c);
            }
            if (this.basicArrowButton != null) {
                this.basicArrowButton.setBackground(c);
            }
            if (this.butEvolue != null) {
                this.butEvolue.setBackground(c);
            }
        }

        @Override
        public void setForeground(final Color c) {
            // Pushes the colour to every existing part so the whole widget keeps one text colour.
            super.setForeground(c);
            if (this.but != null) {
                this.but.setForeground(c);
            }
            if (this.basicArrowButton != null) {
                this.basicArrowButton.setForeground(c);
            }
            if (this.butEvolue != null) {
                this.butEvolue.setForeground(c);
            }
        }

        @Override
        public void setBorder(final Border b) {
            super.setBorder(b);
        }

        /**
         * @param i
         */
        public void setIcon(final Icon i) {
            // Only the main button takes the icon; with an icon set, InnerButtonUI skips the
            // rounded background unless drawBordureAlways is set.
            if (this.but != null) {
                this.but.setIcon(i);
            }
        }

        /**
         * @param i
         */
        public void setRolloverIcon(final Icon i) {
            // Rollover is turned on explicitly so the rollover icon is used.
            if (this.but != null) {
                this.but.setRolloverIcon(i);
                this.but.setRolloverEnabled(true);
            }
        }

        public JButton getButton() {
            return this.but;
        }

        /**
         * @param i
         */
        public void setIconEvolue(final Icon i) {
            if (this.butEvolue != null) {
                this.butEvolue.setIcon(i);
            }
        }

        public void addActionListener(final ActionListener a) {
            // Listeners go to the main button only, so clicks on the arrow or sup button do not
            // reach them.
            if (this.but != null) {
                this.but.addActionListener(a);
            }
        }

        public void doClick() {
            if (this.but != null) {
                this.but.doClick();
            }
        }

        public Action getActionCour() {
            return this.actionCour;
        }

        public String getToolTipCour() {
            // No title means no tooltip, even if a subtitle is set; otherwise the title is bold
            // and larger, followed by the subtitle after two paragraph breaks.
            if (this.toolTipTitre == null) {
                return null;
            }
            String s = null;
            s = "<html>";
            s = s + "<font size=4 color=#F2732E><b>";
            s = s + this.toolTipTitre;
            s = s + "</b></font>";
            if (this.toolTipSousTitre != null) {
                s = s + "<p>";
                s = s + "<p>";
                s = s + "<font>";
                s = s + this.toolTipSousTitre;
                s = s + "</font>";
            }
            s = s + "</html>";
            return s;
        }

        public String getTextCour() {
            // Bold centred title over a smaller centred subtitle; a null subtitle is shown as "?".
            String s = null;
            s = "<html>";
            s = s + "<font size=4 face=\"Arial\"><b>";
            s = s + "<center>&nbsp;" + this.titre + "&nbsp;</center>";
            s = s + "</b></font>";
            s = s + "<p>";
            s = s + "<font size=2 color=#000000>";
            if (this.sousTitre != null) {
                s = s + "<center>&nbsp;&nbsp;" + this.sousTitre + "&nbsp;&nbsp;</center>";
            } else {
                s = s + "?";
            }
            s = s + "</font>";
            s = s + "</html>";
            return s;
        }

        public void setNewTextColor(final String color) {
            // Stores the colour name and re-renders the button's text, then refreshes the layout.
            this.colorTextName = color;
            if (this.but != null) {
                this.but.setText(getTextCour());
            }
            validate();
            repaint();
        }

        public void setSousTitre(final String sousTitre) {
            this.sousTitre = sousTitre;
            // The text is refreshed only while the main button is flagged visible; otherwise the
            // new subtitle shows at the next text refresh.
            if ((this.but != null) && this.but.isM2mVisible()) {
                this.but.setText(getTextCour());
            }
            validate();
        }

        public void setM2MButtonEnable(final boolean enable) {
            if (this.but != null) {
                this.but.setM2mEnabled(enable);
            }
        }

        /**
         * The M2m flag is always updated; only in operator mode does the Swing visibility follow
         * it as well.
         */
        public void setM2MButtonVisible(final boolean visible) {
            if (this.but != null) {
                this.but.setM2mVisible(visible);
                if (UsersAccountManagerEx.isModeOperateur()) {
                    this.but.setVisible(visible);
                }
            }
        }

        /**
         * No-op for widgets without a sup button.
         */
        public void setM2MButtonSupEnable(final boolean enable) {
            if (this.butEvolue != null) {
                this.butEvolue.setM2mEnabled(enable);
            }
        }

        public void setM2MButtonSupVisible(final boolean visible) {
            if (this.butEvolue != null) {
                this.butEvolue.setM2mVisible(visible);
                if (UsersAccountManagerEx.isModeOperateur()) {
                    this.butEvolue.setVisible(visible);
                }
            }
        }

        /**
         * No-op for widgets without an arrow.
         */
        public void setM2MButtonArrowEnable(final boolean enable) {
            if (this.basicArrowButton != null) {
                this.basicArrowButton.setM2mEnabled(enable);
            }
        }

        public void setM2MButtonArrowVisible(final boolean visible) {
            if (this.basicArrowButton != null) {
                this.basicArrowButton.setM2mVisible(visible);
                if (UsersAccountManagerEx.isModeOperateur()) {
                    this.basicArrowButton.setVisible(visible);
                }
            }
        }

        private void updateMenuArrowButton() {
            // The arrow is shown and enabled only with more than one combo entry, separators
            // included: one entry hides it, two show it.
            if ((this.actionEditorEvolue != null) && (this.basicArrowButton != null)) {
                final DAbstractAction[] d = this.actionEditorEvolue.getActionsComboSup();
                boolean state = false;
                if ((d != null) && (d.length > 1)) {
                    state = true;
                }
                this.basicArrowButton.setVisible(state);
                this.basicArrowButton.setEnabled(state);
            }
        }
    }

    ////////////////////////////////////////////////////////////////
    //// //
    //// ActionEditor au premier lancement //
    //// //
    ////////////////////////////////////////////////////////////////

    private ActionEditor currentActionEditor;

    /**
     * Replaces the displayed panel at the center of the applet ONLY if the new panel is different from the current
     * panel
     * 
     * @param actionEditor The new <I>ActionEditor</I> which is displayed
     */

    public void replacePanEditor(final ActionEditor actionEditor) {
        // Editors are compared by identity; the current one is removed and released only when it
        // has a component, persistent or not. The new editor must not be null. currentPane and
        // actionCourante are left untouched, so this path is separate from menu clicks.
        if (actionEditor == this.currentActionEditor) {
            return;
        }

        final Component currentEditor = this.currentActionEditor == null ? null : this.currentActionEditor.getEditor();

        if (currentEditor != null) {
            this.panEditor.removeAll();
            this.currentActionEditor.releaseEditor();
        }

        this.currentActionEditor = actionEditor;
        this.panEditor.add(this.currentActionEditor.getEditor(), BorderLayout.CENTER);
        this.panEditor.getParent().validate();
        this.panEditor.getParent().repaint();

    }

    /**
     * Removes the panel of the current <I>ActionEditor</I>
     */

    public void removePanEditor() {
        // Releases the current editor unless persistent, then shows the empty placeholder and
        // clears the current action.
        this.releaseMenuActif();
        this.updateEditor(null, null);
    }

    ////////////////////////////////////////////////////////////////
    //// //
    //// Login / Logout //
    //// //
    ////////////////////////////////////////////////////////////////

    @Override
    public void login() throws LoginException {
    }

    @Override
    public void logout() throws LoginException {

    }

    ////////////////////////////////////////////////////////////////
    //// //
    //// Gestion Menus //
    //// //
    ////////////////////////////////////////////////////////////////
    @Override
    public M2kButtonTreeNode getTreeNodeMenu() {
        // Returns the live tree, so changes made through it appear at the next updatePanelMenu.
        return this.boutons;
    }

    public void setTreeNodeMenu(final M2kButtonTreeNode noeud) {
        // Only replaces the tree; the bar is rebuilt by the next updatePanelMenu.
        this.boutons = noeud;
    }

    @Override
    public boolean load() {
        // The menu bundle is installed on M2kButtonTreeNode before any tree is read.
        M2kButtonTreeNode.setResource(resMenu);
        final long currentUserId = UsersAccountManagerEx.getCurrentUserId();
        // The current user's saved tree is read first, when the file exists.
        final DFile menuFile = UsersAccountManagerEx.getUserScreenFile(true, M2kMenuBoutonApplet.menuNameForSaving,
                currentUserId, false);
        M2kButtonTreeNode loaded = null;
        if (menuFile != null) {
            if (menuFile.exists()) {
                if (this.m2mSerialiser == null) {
                    this.m2mSerialiser = new M2mSerializer();
                }
                loaded = (M2kButtonTreeNode) this.m2mSerialiser.doLoad(menuFile);
            }
        }

        final Application application = ApplicationServeur.getApplication();
        final String appliConfigDir = application.getConfigDir();
        if (appliConfigDir != null) {
            // The default tree is read from a file named after menuNameForSaving with an xml
            // extension inside the application config directory.
            String defaultMenuFileName = DFile.addPath(appliConfigDir, M2kMenuBoutonApplet.menuNameForSaving);
            defaultMenuFileName = DFile.addExtension(defaultMenuFileName, "xml");
            final DFile defaultMenuFile = new DFile(defaultMenuFileName);

            if (defaultMenuFile.exists()) {
                if (this.m2mSerialiser == null) {
                    this.m2mSerialiser = new M2mSerializer();
                }
                final M2kButtonTreeNode defautLoaded = (M2kButtonTreeNode) this.m2mSerialiser
                        .doLoad(defaultMenuFile);
                // The default tree is used only when the user has no saved one.
                if (loaded == null) {
                    loaded = defautLoaded;
                }

                // in operator mode the user menu is combined with the default menu
                if (UsersAccountManagerEx.isModeOperateur() && (loaded != defautLoaded)) {
                    loaded.doAnd(defautLoaded);
                }
            }
        }
        // Returns true when a tree was installed; the bar itself is rebuilt only by a later
        // updatePanelMenu.
        if (loaded != null) {
            M2kMenuBoutonApplet.this.setTreeNodeMenu(loaded);
            return true;
        }
        return false;
    }

    @Override
    public boolean save() {
        try {
            if (this.m2mSerialiser == null) {
                this.m2mSerialiser = new M2mSerializer();
            }
            // Writes the whole tree to the user's temporary screen file; a runtime failure is
            // printed and reported as false.
            this.m2mSerialiser.doSerialize(this.boutons,
                    UsersAccountManagerEx.getUserScreenTmpFile(M2kMenuBoutonApplet.menuNameForSaving, true));

            return true;
        } catch (final RuntimeException e) {
            e.printStackTrace();
            return false;

        }

    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        final String propertyName = evt.getPropertyName();
        // Any property whose name contains "m2m" triggers a full save, so each state change on a
        // button part is persisted at once.
        if (propertyName.indexOf("m2m") != -1) {
            save();
        }
    }

    public static void setResMenu(final DresourceBundle resMenu) {
        M2kMenuBoutonApplet.resMenu = resMenu;
    }

    public void setMenuMasquerEnable(final boolean b) {
        // Read by updatePanelMenu, so it must be set before the bar is built.
        this.menuMasquerEnable = b;

    }

    /**
     * @param b whether the hideable menu is expanded
     */
    public void setMenuExpanded(final boolean b) {
        // Acts on the wrapper built by the last updatePanelMenu; does nothing when the hideable
        // menu is off.
        if (this.menuMasquerEnable) {
            this.expandableMenu.setExpanded(b);
        }
    }

    public void addPang(final String lab) {
        // Ignored before the first bar is built; the label is lost at the next updatePanelMenu,
        // which creates a new left panel.
        if (this.newPanG == null) {
            return;
        }
        try {
            final JLabel jj = new JLabel(lab);
            final Font f = jj.getFont();
            // The label uses the default font at twice its size; any failure is swallowed.
            jj.setFont(new Font(f.getName(), f.getStyle(), 2 * f.getSize()));
            this.newPanG.add(jj);
        } catch (final Exception e) {

        }
    }

    public void updateMenuArrowButton(final AbstractAction action) {
        // Useful after an action's combo list changes size; actions without a widget are ignored.
        final ButtonMenu button = getButtonMenuFromAction(action);
        if (button == null) {
            return;
        }
        button.updateMenuArrowButton();
    }

    /**
     * Reactivates the last active menu, if any
     */
    public void activateLastMenu() {
        if (this.lastActiveMenu != null) {
            // Replays the switch through a programmatic click on the matching widget; the stored
            // action must be an AbstractAction.
            setMenuActif((AbstractAction) this.lastActiveMenu);
        }
    }

    protected void setLastActiveMenu(final Action action) {
        this.lastActiveMenu = action;
    }

    /**
     * Paints the menu buttons with rounded, gradient-filled backgrounds
     */
    private static class InnerButtonUI extends BasicButtonUI {
        /**
         * Constructs an InnerButtonUI.
         */
        public InnerButtonUI() {
        }

        @Override
        public void paint(final Graphics g, final JComponent c) {
            // Fills the whole button with the general background, then draws a rounded shape when
            // there is no icon or drawBordureAlways is set: solid active colour when selected,
            // otherwise a vertical gradient from white to the normal or rollover colour with a
            // light border. Text of icon-less buttons is painted here, and buttons with an icon
            // are handed to BasicButtonUI.
            boolean selected = false;
            boolean survol = false;
            boolean drawBordureAlways = false;
            final JButton button = (JButton) c;
            selected = button.isSelected();
            if (button instanceof M2kInnerJButton) {
                drawBordureAlways = ((M2kInnerJButton) button).drawBordureAlways;
            }
            if (button instanceof M2kArrowJButton) {
                // The arrow takes its selected state from its peer main button so both light up
                // together; the peer must have been set.
                selected = ((M2kArrowJButton) button).getButtonPeer().isSelected();
            }
            final ButtonModel bm = button.getModel();
            if (bm.isRollover()) {
                survol = true;
            }
            final Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(M2kMenuBoutonApplet.backGroundGeneral);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());

            if (drawBordureAlways || button.getIcon() == null) {
                if (selected) {
                    g.setColor(actifColor);
                    g.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, 15, 10);
                } else {

                    Paint gradient;
                    if (survol) {
                        // The gradient runs from the top centre to the bottom centre, white at
                        // fraction 0 and the chosen colour at fraction 1.
                        gradient = new LinearGradientPaint(c.getWidth() / 2, 0f, c.getWidth() / 2, c.getHeight(),
                                this.fraction, new Color[] { Color.WHITE, (survolColor) });
                    } else {
                        gradient = new LinearGradientPaint(c.getWidth() / 2, 0f, c.getWidth() / 2, c.getHeight(),
                                this.fraction, new Color[] { Color.WHITE, (normalColor) });
                    }
                    final Paint oldPaint = g2d.getPaint();
                    g2d.setPaint(gradient);
                    g2d.scale(1.0, 1.0);
                    g2d.fillRoundRect(0, 0, c.getWidth(), c.getHeight(), 15, 10);

                    g2d.setPaint(oldPaint);

                    g.setColor(bordure);
                    g.drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, 15, 10);
                }
            }
            if (button.getIcon() == null) {
                // For HTML text Swing keeps a rendered View in this client property; it is painted
                // into the text rectangle computed by layout.
                final View v = (View) c.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);
                final String text = layout(button, SwingUtilities2.getFontMetrics(button, g), button.getWidth(),
                        button.getHeight());
                if (v != null) {
                    v.paint(g, InnerButtonUI.textRectM);
                } else {
                    paintText(g2d, button, InnerButtonUI.textRectM, text);
                }
            } else {
                // With an icon, painting is left to BasicButtonUI, which draws the icon and text
                // in the usual way over the background drawn above.
                super.paint(g, c);

            }
        }

        private static final Color bordure = new Color(225, 225, 225);// assez clair
        private static final Color normalColor = new Color(240, 240, 240);
        private static final Color survolColor = new Color(255, 215, 158);
        private static final Color actifColor = new Color(234, 131, 37);
        /**
         * These rectangles are static, shared by every InnerButtonUI instance and reset by layout
         * before each use.
         */
        private static Rectangle viewRectM = new Rectangle();
        private static Rectangle textRectM = new Rectangle();
        private static Rectangle iconRectM = new Rectangle();
        /**
         * Two gradient stops: start and end of the vertical gradient.
         */
        private final float[] fraction = new float[] { 0, 1 };

        private String layout(final AbstractButton b, final FontMetrics fm, final int width, final int height) {
            // The view rectangle is the button minus its insets: a 120x40 button with 2 pixel
            // insets on every side gives (2, 2, 116, 36); layoutCompoundLabel then fills the text
            // and icon rectangles and returns the text, clipped if needed, with no icon gap when
            // there is no text.
            final Insets i = b.getInsets();

            viewRectM.x = i.left;
            viewRectM.y = i.top;
            viewRectM.width = width - (i.right + viewRectM.x);
            viewRectM.height = height - (i.bottom + viewRectM.y);

            textRectM.x = textRectM.y = textRectM.width = textRectM.height = 0;
            iconRectM.x = iconRectM.y = iconRectM.width = iconRectM.height = 0;

            return SwingUtilities.layoutCompoundLabel(b, fm, b.getText(), b.getIcon(), b.getVerticalAlignment(),
                    b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(), viewRectM,
                    iconRectM, textRectM, (b.getText() == null ? 0 : b.getIconTextGap()));
        }
    }

    /**
     * Panel whose every constructor sets the general background colour through initBackGround.
     */
    protected class JPanelWhite extends M2mJPanel {
        public JPanelWhite() {
            initBackGround();
        }

        public JPanelWhite(final boolean isDoubleBuffered) {
            super(isDoubleBuffered);
            initBackGround();
        }

        public JPanelWhite(final LayoutManager layout) {
            super(layout);
            initBackGround();
        }

        public JPanelWhite(final LayoutManager layout, final boolean isDoubleBuffered) {
            super(layout, isDoubleBuffered);
            initBackGround();
        }

        @Override
        public void initBackGround() {
            setBackground(M2kMenuBoutonApplet.backGroundGeneral);

        }
    }

    /**
     * Exposes the dialog trace listener registered in initSwing; null before initSwing runs.
     */
    public TraceListener getTraceListenerDialog() {
        return this.tlD;
    }

}
