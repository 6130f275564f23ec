/*
 * Opens a fixed-size dialog for editing a quad gate table bound to
 * "/$SourceManagerR/tableModelQuadGate". The constructor builds the components, plugs their tree
 * into the given producer through a SwingPlugger, and then installs the delegate's renderer on
 * column 0. This order is required: plugging needs ibroot and the renderer needs ibjtable, and
 * both are created while building. The close button and the window's close box both lead to
 * setCommandId, which disposes the dialog. dispose tells the delegate, stops the plugger and
 * clears the held components.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.ibswing.M2mIbJtableAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.graphic.GateQuadEditableDelegate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

public class ModelGateQuadDialog extends JDialog implements ActionListener {

    // resources
    private static DresourceBundle res =
            DresourceBundle.getBundle(ModelGateQuadDialog.class);

    /**
     * Non-null only between plugContainer and unplugContainer; plugContainer checks it so the tree
     * is never plugged twice.
     */
    private SwingPlugger swingPlugger;

    private Component ibroot;

    private Component commandPanel;

    private GateQuadEditableDelegate delegate;

    private M2mIbJtableAction ibjtable;

    // liste des commandes
    public static final int COMMAND_CLOSE = 0;
    /**
     * Indexed by the COMMAND_ constants; each string is both the button's action command and its
     * resource key for the label.
     */
    private final String[] commandNames = {"close",};
    private int commandId = COMMAND_CLOSE;

    /**
     * Recording the command also closes the dialog, so getCommandId tells the caller which command
     * ended it.
     */
    private void setCommandId(int commandId) {
        this.commandId = commandId;
        dispose();
    }

    public int getCommandId() {
        return commandId;
    }

    public ModelGateQuadDialog(Frame owner,
                               Object ibProducer,
                               GateQuadEditableDelegate delegate) {
        super(owner);
        try {
            this.delegate = delegate;
            // With DO_NOTHING_ON_CLOSE, the close box does not close the dialog itself;
            // processWindowEvent sends it through the same close action as the button.
            this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            realize();
            plugContainer(ibProducer);
            // ibjtable exists only because realize ran first; column 0 gets the delegate's gate
            // renderer.
            TableColumn colorColumn = ibjtable.getColumnModel().getColumn(0);
            colorColumn.setCellRenderer(delegate.getGateTableCellRenderer());
        }
        catch (Exception e) {
            // Any failure while building, plugging or setting the renderer comes out of the
            // constructor as an unchecked AppliRuntimeException.
            throw new AppliRuntimeException(e);
        }
    }

    private void realize() {
        this.getContentPane().add(getEditor());
        setTitle(res.getString("gateEditionByShot"));
        setSize(350, 140);
        setResizable(false);
        // Centering runs after setSize, so it uses 350x140: on a 1920x1080 screen the dialog lands
        // at (785, 470).
        centerInScreen();
    }

    private void centerInScreen() {
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((int) (0.5 * (screenDim.getWidth() - getWidth())),
                         (int) (0.5 * (screenDim.getHeight() - getHeight())));
    }

    private Component getEditor() {
        M2mJPanel panel = new M2mJPanel();
        panel.setLayout(new BorderLayout());
        ibroot = getEditionPanel();
        panel.add(ibroot, BorderLayout.CENTER);
        commandPanel = getCommandPanel();
        panel.add(commandPanel, BorderLayout.SOUTH);
        return panel;
    }

    private Component getEditionPanel() {
        ibjtable = new M2mIbJtableAction();
        ibjtable.getTableHeader().setReorderingAllowed(false);
        ibjtable.setDataItemName("/$SourceManagerR/tableModelQuadGate");
        ibjtable.setNbLigneMax(9);
        JScrollPane sp = new JScrollPane(ibjtable);
        sp.createVerticalScrollBar();

        M2mJPanel panel = new M2mJPanel(new BorderLayout());
        panel.add(sp);

        return panel;
    }

    private Component getCommandPanel() {
        M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        panel.add(getJButton(commandNames[COMMAND_CLOSE]));
        return panel;
    }

    private JButton getJButton(String actionName) {
        JButton component = new JButton(res.getString(actionName));
        addAction(component, actionName);
        return component;
    }

    /**
     * Only AbstractButton subclasses can take an action command; any other component throws
     * UnsupportedOperationException.
     */
    private void addAction(Component component, String actionName) {
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setActionCommand(actionName);
            ((AbstractButton) component).addActionListener(this);
        } else {
            throw new UnsupportedOperationException("unsupported component class : "
                                                            + component.getClass().getName());
        }
    }

    /**
     * Only the close command is known; any other command string throws AppliRuntimeException.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals(commandNames[COMMAND_CLOSE]))
            setCommandId(COMMAND_CLOSE);
        else
            throw new AppliRuntimeException("unexpected action : "
                                                    + e.getActionCommand());
    }

    /**
     * The superclass handles the event first. WINDOW_CLOSING is then turned into an ActionEvent
     * with the close command, whose source is the WindowEvent.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // appelle de la mthode qui gre l'action associ au bouton
            ActionEvent ae = new ActionEvent(e, 0, commandNames[COMMAND_CLOSE]);
            actionPerformed(ae);
        }
    }

    /**
     * Items are read relative to "/" plus ibProducer.toString(). The producer must be a
     * ParametresGenerauxEx, or the cast throws ClassCastException. Its macros are pushed only
     * while the tree is traversed and popped before the plugger starts.
     */
    private void plugContainer(Object ibProducer) throws AppliException {
        if (swingPlugger != null)
            return;
        if (ibroot == null)
            throw new IllegalStateException("ibroot to plug is null !");
        swingPlugger = new SwingPlugger();
        final String RELATIVE_PATH = "/" + ibProducer.toString();
        swingPlugger.setRelativeItemBasePath(RELATIVE_PATH);
        swingPlugger.pushMacrosDefs(((ParametresGenerauxEx) ibProducer).getMacrosDefs());
        swingPlugger.traverse(ibroot);
        swingPlugger.popMacrosDefs();
        swingPlugger.start();
    }

    /**
     * Stops the plugger only if one is running, and always leaves the field null, so plugContainer
     * could plug again later.
     */
    private void unplugContainer() throws AppliException {
        if (swingPlugger != null)
            swingPlugger.stop();
        swingPlugger = null;
    }

    /**
     * The delegate is told first and is then set to null, so a later dispose does not tell it
     * again. If unplugging throws, the error is wrapped and super.dispose is skipped.
     */
    public void dispose() {
        try {
            if (delegate != null)
                delegate.closeGateQuadEdition();
            unplugContainer();
            ibroot = null;
            commandPanel = null;
            delegate = null;
            ibjtable = null;
            super.dispose();
        }
        catch (AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }

    /**
     * Valid only before dispose, which sets commandPanel to null.
     */
    public void setSourceColor(Color color) {
        commandPanel.setBackground(color);
    }
}
