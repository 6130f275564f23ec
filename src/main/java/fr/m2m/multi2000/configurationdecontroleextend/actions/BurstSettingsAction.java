/*
 * Opens a popup editor for the burst settings of a ControleEx, but only when the device of its
 * first zone's first rafale is a Panther type. The editor offers a pulse pattern toggle pair,
 * shown only with the tester option, and a pulse count text field; a SwingPlugger binds both to
 * data items under the control's display path. Each opening first unregisters the scenario
 * commands kept from the previous opening, then keeps the new close, pulse type and text field
 * commands in the static listCommand so scenario recording and replay can drive the editor. Toggle
 * clicks write through PulseTypeConsumer, whose change notifications decide which toggle looks
 * pressed.
 */
package fr.m2m.multi2000.configurationdecontroleextend.actions;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.M2mIbJtextField;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;
import fr.m2m.scenario.comands.AScenarioCommand;
import fr.m2m.scenario.comands.TextFieldCommand;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.deviceinterface.MS8UsMDevice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BurstSettingsAction extends DAbstractAction
{

    ImageIcon icon;
    ControleEx controle;

    PulseTypeConsumer pulseConsumer;
    PulseTypeCommand pulseTypeCommand;
    BurstEditCloseCommand closeframeCommand;
    /**
     * Static, so shared by all instances: it holds the commands of the last opened editor so the
     * next opening can remove them from the command provider.
     */
    private static ArrayList<IScenarioCommand> listCommand = new ArrayList<IScenarioCommand>();

    /**
     * Panel that behaves as a toggle button: pressed shows a lowered bevel and darker background,
     * released a raised bevel and lighter background.
     */
    private class JTogglePanel extends JPanel implements MouseListener
    {

        private boolean isSelected = false;
        private final Color colClair = new Color(210, 210, 210);
        private final Color colFonce = new Color(134, 134, 134);
        private final int id;

        public JTogglePanel(int id)
        {
            super();
            this.id = id;
            setBorder(BorderFactory.createRaisedBevelBorder());
            setBackground(colClair);
            addMouseListener(this);
        }

        @Override
        public Component add(Component c)
        {
            // Child components forward their mouse events here, so releasing the mouse over the
            // icon label also selects the toggle.
            c.addMouseListener(this);
            return super.add(c);
        }

        public void setSelected(boolean b)
        {
            try
            {
                // Acts only on a real state change, which also stops itemChanged from writing the
                // same value back in a loop.
                if (b != isSelected)
                {
                    if (b)
                    {
                        setBorder(BorderFactory.createLoweredBevelBorder());
                        setBackground(colFonce);
                    }
                    else
                    {
                        setBorder(BorderFactory.createRaisedBevelBorder());
                        setBackground(colClair);
                    }
                    isSelected = b;
                    if (b)
                    {
                        // Only selection writes a value; deselection is purely visual and comes
                        // from itemChanged when the other toggle's id arrives.
                        pulseConsumer.setIntValue(id);
                    }
                    validate();
                    repaint();
                }
            }
            catch (AppliException ae)
            {
                ae.process();
            }
        }

        public void mouseClicked(MouseEvent e)
        {
        }

        public void mousePressed(MouseEvent e)
        {
        }

        public void mouseReleased(MouseEvent e)
        {
            // Selection happens on release; the other toggle is cleared later when the data item
            // reports the new value.
            setSelected(true);
        }

        public void mouseEntered(MouseEvent e)
        {
        }

        public void mouseExited(MouseEvent e)
        {
        }
    }

    /**
     * Exposes pulseConsumer as a visitable object so the plugger's traversal in plug reaches it
     * even though it is not a Swing component.
     */
    private class PanelConsumer extends M2mJPanel implements ConsumerContainer
    {

        public Object[] getVisitable()
        {
            return new Object[]{pulseConsumer};
        }
    }

    /**
     * These values serve both as indexes into tabToggle and as the pulse type written to the data
     * item.
     */
    public static final int PULSE_NEG_POS = 0;
    public static final int PULSE_POS_NEG = 1;

    public BurstSettingsAction(ControleEx controle)
    {
        this.controle = controle;
        ClassLoader classLoader = getClass().getClassLoader();
        String ressourcePath = "fr/callarex/images/";
        URL url = classLoader.getResource(ressourcePath + "tension_settings.PNG");

        icon = new ImageIcon(url);
        putValue(SMALL_ICON, icon);
        putValue(ACTION_COMMAND_KEY, controle.toString());
    }

    @Override
    protected void doActionPerformed(ActionEvent e)
    {
        // Old commands are removed before new ones are created, so repeated openings do not leave
        // duplicates in the command provider.
        removeExistingCommand();

        MS8UsMDevice app = ((RafaleEx) controle.getControleZones(0).getRafales(0)).getAppareil();
        // For any other device type the action does nothing.
        if (!ChassisServerEx.isDeviceTypePanther(app.getType()))
        {
            return;
        }
        Component editor = getEditor();
        plug(editor);
        final JFrame frame = new JFrame();
        frame.getContentPane().add(editor);
        frame.pack();

        // The event source must be a JButton; moving the point up by the frame height places the
        // frame just above that button.
        JButton source = (JButton) e.getSource();
        Point pt = source.getLocationOnScreen();
        pt.y -= frame.getHeight();
        closeframeCommand = new BurstEditCloseCommand(CommandList.BurstEditionClose.getID(), frame);
        ScenarioCommandManager.getCommandProvider().addCommand(closeframeCommand);
        listCommand.add(closeframeCommand);
        frame.setLocation(pt);
        // Focus loss both releases the plugger and disposes the frame; closing also releases,
        // which is harmless because release does nothing once the plugger is null.
        frame.addWindowFocusListener(new WindowAdapter()
        {

            @Override
            public void windowLostFocus(WindowEvent e)
            {
                // Losing focus disposes the frame and releases the plugger.
                release();
                frame.dispose();
            }
        });
        frame.addWindowListener(new WindowAdapter()
        {

            @Override
            public void windowClosing(WindowEvent e)
            {
                // Logging the close lets a recorded scenario replay it through
                // BurstEditCloseCommand.
                ScenarioCommandManager.getLogger().logCommand(closeframeCommand);
                release();
            }
        });
        frame.setVisible(true);
    }

    private void removeExistingCommand()
    {
        for (IScenarioCommand command : listCommand)
        {
            ScenarioCommandManager.getCommandProvider().removeCommand(command);
        }
        listCommand.clear();
    }

    /**
     * Each call builds a new consumer and replaces the pulseConsumer field, and pulseTypeCommand
     * is created bound to this new consumer.
     */
    protected Component getEditor()
    {
        M2mJPanel pan = new PanelConsumer();
        pan.setLayout(new BorderLayout());

        Box box = Box.createVerticalBox();

        ClassLoader classLoader = getClass().getClassLoader();
        String ressourcePath = "fr/callarex/images/";

        pulseConsumer = new PulseTypeConsumer();
        // $DISPLAY is resolved through the DISPLAY macro defined in getMacrosDefs and pushed into
        // the plugger.
        pulseConsumer.setDataItemName("/$DISPLAY/currentPulseType");

        pulseTypeCommand = new PulseTypeCommand(CommandList.PulseType.getID(), pulseConsumer);
        ScenarioCommandManager.getCommandProvider().addCommand(pulseTypeCommand);
        listCommand.add(pulseTypeCommand);
        JPanel pan1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pan1.add(new JLabel("Pulse Pattern : "));

        pan1 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

        JTogglePanel button1 = new JTogglePanel(PULSE_NEG_POS);
        ImageIcon iconNegPos;
        URL url = classLoader.getResource(ressourcePath + "pulse_neg_pos.png");
        iconNegPos = new ImageIcon(url);
        button1.add(new JLabel(iconNegPos));
        pan1.add(button1);

        JTogglePanel button2 = new JTogglePanel(PULSE_POS_NEG);

        ImageIcon iconPosNeg;
        url = classLoader.getResource(ressourcePath + "pulse_pos_neg.png");
        iconPosNeg = new ImageIcon(url);
        button2.add(new JLabel(iconPosNeg));
        pan1.add(button2);

        // Indexed by the pulse constants, so the value reported in itemChanged selects the toggle
        // whose id equals it.
        JTogglePanel[] tabToggle = new JTogglePanel[2];
        tabToggle[PULSE_NEG_POS] = button1;
        tabToggle[PULSE_POS_NEG] = button2;
        pulseConsumer.tabComponent = tabToggle;
        // The toggles are shown only with the tester option; the consumer is bound either way.
        if (ApplicationServeur.isOptionDefined("tester"))
        {
            box.add(pan1);
        }

        pan1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pan1.add(new JLabel("Number of pulse per Burst : "));
        box.add(pan1);

        pan1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        url = classLoader.getResource(ressourcePath + "multi_creneau.png");
        ImageIcon iconMulti = new ImageIcon(url);
        JLabel labelIcon = new JLabel(iconMulti);
        pan1.add(labelIcon);

        M2mIbJtextField text = new M2mIbJtextField();
        text.setColumns(4);
        text.setDataItemName("/$DISPLAY/currentBurstNb");
        // The text field command is kept in listCommand so the next opening removes it.
        listCommand.add(TextFieldCommand.createCommand(CommandList.PulseNb.getID(), text));
        pan1.add(text);
        box.add(pan1);

        pan.add(box);
        return pan;
    }

    protected void plug(Component editor)
    {
        // Order matters: base path and macros must be set before traverse binds the editor's
        // components, and start comes last; a start failure is rethrown unchecked.
        swingPlugger = new SwingPlugger();

        swingPlugger.setRelativeItemBasePath("/" + getBasePathObject().toString());

        swingPlugger.pushMacrosDefs(getMacrosDefs());

        swingPlugger.traverse(editor);

        try
        {
            swingPlugger.start();
        }
        catch (AppliException ae)
        {
            throw new AppliRuntimeException(ae);
        }
    }

    protected Object getBasePathObject()
    {
        return controle;
    }

    private class PulseTypeConsumer extends IbImmConsumerAdapter
    {

        JTogglePanel[] tabComponent = null;
        int currentSel = -1;

        /**
         * Selects only the toggle whose index equals the new value and deselects the rest; a value
         * outside 0 to 1 leaves both unselected.
         */
        public void itemChanged(Object itemCour)
        {
            if (itemCour instanceof NumberImmediateDataItem)
            {
                int currentSel = (((Number) ((NumberImmediateDataItem) itemCour).getValueAsObject()).intValue());
                for (int i = 0; i < tabComponent.length; i++)
                {
                    boolean selected = false;
                    if (i == currentSel)
                    {
                        selected = true;
                    }
                    tabComponent[i].setSelected(selected);
                }
            }
        }

        /**
         * Writes the value to the data item and logs pulseTypeCommand so a recording captures the
         * choice; an invalid value is rethrown as AppliException.
         */
        public void setIntValue(int i) throws AppliException
        {
            Integer v = new Integer(i);
            if (v.intValue() == currentSel)
            {
                return;
            }
            try
            {
                this.dataItemSetValue(v);
                ScenarioCommandManager.getLogger().logCommand(pulseTypeCommand);
            }
            catch (InvalidDataException ide)
            {
                throw new AppliException(ide);
            }

        }

        /**
         * Index of the first pressed toggle, or -1 when none is; this is the value a recorded
         * command carries.
         */
        public int getValue()
        {
            for (int i = 0; i < tabComponent.length; i++)
            {
                if (tabComponent[i].isSelected)
                {
                    return i;
                }
            }
            return -1;
        }
    }

    protected HashMap getMacrosDefs()
    {
        HashMap hash = new HashMap();
        // Supplies the display's string form as the value of the DISPLAY macro used in data item
        // names.
        hash.put("DISPLAY", controle.getControleDisplay().toString());
        return hash;
    }

    SwingPlugger swingPlugger;

    /**
     * Stops and drops the plugger so a second call does nothing; if stop fails the exception
     * escapes before the field is cleared.
     */
    public void release()
    {
        if (swingPlugger != null)
        {
            try
            {
                swingPlugger.stop();
            }
            catch (AppliException ae)
            {
                throw new AppliRuntimeException(ae);
            }
            swingPlugger = null;
        }
    }

    /**
     * Records and replays pulse pattern choices through the consumer.
     */
    private class PulseTypeCommand extends AScenarioCommand
    {

        PulseTypeConsumer consumer;
        boolean first = true;

        public PulseTypeCommand(String Id, PulseTypeConsumer consumer)
        {
            super(Id);
            this.consumer = consumer;
        }

        @Override
        public String getCommandAsString()
        {
            // The first request yields null instead of a command line; later ones give COMMAND,
            // ACTION SET and VALUE with the selected toggle index.
            if (first)
            {
                first = false;
                return null;
            }
            String command = IScenarioCommand.formatValue("COMMAND", commandId) + " ";
            command += IScenarioCommand.formatValue("ACTION", "SET") + " ";
            command += IScenarioCommand.formatValue("VALUE", Integer.toString(consumer.getValue()));
            return command;
        }

        @Override
        public void doExecute(String commandLine)
        {
            try
            {
                // Replay reads VALUE and pushes it through the consumer as a click would; a
                // non-numeric VALUE makes parseInt throw.
                String value = ScenarioCommandTools.getValue(commandLine, "VALUE");
                int intValue = Integer.parseInt(value);
                consumer.setIntValue(intValue);
            }
            catch (fr.ralbetor.application.errtrace.AppliException ae)
            {
                ae.printStackTrace();
            }
        }
    }

    /**
     * Replays a recorded close by hiding the frame and marking the command OK; it hides the frame
     * and does not dispose it.
     */
    private class BurstEditCloseCommand extends AScenarioCommand
    {

        JFrame frame;

        public BurstEditCloseCommand(String Id, JFrame frame)
        {
            super(Id);
            this.frame = frame;
        }

        @Override
        public String getCommandAsString()
        {
            // The close line carries only COMMAND and the CLIC_L action, with no VALUE.
            String command = IScenarioCommand.formatValue("COMMAND", commandId) + " ";
            command += IScenarioCommand.formatValue("ACTION", "CLIC_L") + " ";
            return command;
        }

        @Override
        public void doExecute(String commandLine)
        {
            frame.setVisible(false);
            status = IScenarioCommand.CommandResult.OK;
        }
    }
}
