/*
 * Modal dialog that asks the user to pick one of several radio items, then confirm with ok or
 * cancel. Each item name is used as the resource key for its label and as its action command, so
 * actionPerformed can match a click back to its index. Ok or cancel records the command and
 * disposes the dialog; cancel also sets the item index to -1, and closing the window counts as
 * cancel. Since the dialog is modal, show blocks, and the caller reads getItemId and getCommandId
 * after it returns.
 */
package fr.m2m.tools;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RadioDialog extends JDialog implements ActionListener
{   // resources came from :
    // - the resource of the current locale
    private static DresourceBundle res = DresourceBundle.getBundle(RadioDialog.class) ;

    // constructor
    public RadioDialog(Frame owner, String[] radioItems)
    {   super(owner, true) ; // = modale window

    // the close button has no effect
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE) ;

        // Items must be stored before realize, which reads radioItems.length; a null array would
        // fail there.
        setRadioItems(radioItems) ;

        // realization the deferred
        realize() ;
    } // constructeur

    /**
     * Default row height and the spacing added per row when sizing the dialog.
     */
    private final int ITEM_HEIGHT = 25, hSpace = 5 ;
    private int itemHeightDynamique = ITEM_HEIGHT ;

    // realization
    private void realize()
    {   getContentPane().add(getEditor()) ;
        // No title is set here; the caller sets one afterwards, as main does.
        setTitle((String)null) ;
        // height: room for the command buttons + one row (item height + spacing) per radio item
        setSize(350, 76 + radioItems.length * (itemHeightDynamique + hSpace)) ;
        // Centering runs after setSize because it uses the final width and height. Example: 10
        // items give a height of 76+10*(25+5) = 376, and on a 1920x1080 screen the dialog is
        // placed at ((1920-350)/2, (1080-376)/2) = (785, 352).
        centerInScreen() ;
    } // realization


    // range in center of the screen
    private void centerInScreen()
    {   Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize() ;
        setLocation((int)(0.5 * (screenDim.getWidth() - getWidth())),  (int)(0.5 * (screenDim.getHeight() - getHeight()))     ) ;
    } // centerInScreen

    // editor
    private Component getEditor()
    {   JPanel panel = new JPanel() ;
        panel.setLayout(new BorderLayout()) ;
        panel.add(getRadioPanel(), BorderLayout.CENTER) ;
        panel.add(getCommandPanel(), BorderLayout.SOUTH) ;
        return panel ;
    } // getEditor

    // radio panel
    private Component getRadioPanel()
    {   Box box = Box.createVerticalBox() ;
        ButtonGroup group = new ButtonGroup() ;
        JRadioButton button = null ;
        for (int i = 0 ; i < radioItems.length ; i++)
        {   button = getJRadioButton(radioItems[i]) ;
            // itemHeightDynamique keeps the tallest button height seen; getEditor runs before
            // setSize, so it is in place when the height is computed.
            if (button.getHeight() > itemHeightDynamique)
                itemHeightDynamique = button.getHeight() ;

            box.add(button) ;
            group.add(button) ;
            // The first item starts selected, which matches the initial itemId of 0.
            if (i == 0) button.setSelected(true) ;
        } // for i

        JPanel panel = new JPanel() ;
        panel.add(box) ;
        return panel ;
    } // getRadioPanel

    // command panel
    private Component getCommandPanel()
    {   JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER)) ;
        // Ok comes first, then cancel, in the same order as the COMMAND_OK and COMMAND_CANCEL
        // indexes.
        panel.add(getJButton(commandNames[0])) ;
        panel.add(getJButton(commandNames[1])) ;

        return panel ;
    } // getCommandPanel

    // jradio button
    private JRadioButton getJRadioButton(String actionName)
    {   JRadioButton component = new JRadioButton(res.getString(actionName)) ;
        // The action command is the raw item name and not the translated label, so actionPerformed
        // can compare it with radioItems.
        addAction(component, actionName) ;
        return component ;
    } // getJRadioButton

    // jbutton
    private JButton getJButton(String actionName)
    {   JButton component = new JButton(res.getString(actionName)) ;
        addAction(component, actionName) ;
        return component ;
    } // getJButton

    // add a action
    private void addAction(Component component, String actionName)
    {   if (component instanceof AbstractButton)
        {
            ((AbstractButton)component).setActionCommand(actionName) ;
            ((AbstractButton)component).addActionListener(this) ;
        }
        else
            throw new UnsupportedOperationException("unsupported component class : " +
                component.getClass().getName()) ;
    } // addAction

    // management des actions
    public void actionPerformed(ActionEvent e)
    {   boolean radioItemAction = false ;

        // The first item whose name equals the command wins, so with duplicate names the lower
        // index is recorded.
        for (int i = 0 ; i < radioItems.length ; i++)
        if (e.getActionCommand().equals(radioItems[i]))
        {   setItemId(i) ;
            radioItemAction = true ;
            break ;
        } // if : 1ere boucle for

        // Only commands that match no item are checked against ok and cancel; any other command
        // throws.
        if (! radioItemAction)
            if (e.getActionCommand().equals(commandNames[0]))
                setCommandId(COMMAND_OK) ;
            else
            if (e.getActionCommand().equals(commandNames[1]))
                setCommandId(COMMAND_CANCEL) ;
            else
                throw new AppliRuntimeException("unexpected action : "  + e.getActionCommand()) ;
    } // actionPerformed

    // reading events of the window
    protected void processWindowEvent(WindowEvent e)
    {   super.processWindowEvent(e) ;
        // DO_NOTHING_ON_CLOSE keeps the window open, so closing is handled here by sending a
        // synthetic cancel action, which sets the item to -1 and disposes the dialog.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {   ActionEvent ae = new ActionEvent(e, 0, commandNames[1]) ;
            actionPerformed(ae) ;
        } // if
    } // processWindowEvent

    // test of component
    public static void main(String args[])
    {   String radioItems[] = {"item 0", "item 1", "item 2",
        "item 3", "item 4", "item 5", "item 6", "item 7", "item 8",
        "item 9"} ;



        RadioDialog dialog = new RadioDialog(null, radioItems) ;
        dialog.setTitle("my RadioDialog");
        dialog.show() ;
        // Read after show returns, once the modal dialog has been disposed.
        int choice = dialog.getItemId() ;
        System.out.println("choice : " + choice) ;
    } // main



    // acceso for jbuttons
    public static final int COMMAND_OK = 0 ;
    public static final int COMMAND_CANCEL = 1 ;
    private final String commandNames[] = {"ok", "cancel"} ;

    // access for jradio buttons
    private String radioItems[] ;
    private void setRadioItems(String radioItems[])
    { this.radioItems = radioItems ; }

    // id of choice away of the items available
    private int itemId = 0 ;
    private void setItemId(int itemId)
    { this.itemId = itemId ; }
    public int getItemId()
    { return itemId ; }

    // id of choice away of available order
    private int commandId = COMMAND_OK ;
    /**
     * Ok keeps the last clicked item (0 if none was clicked); cancel overwrites it with -1. Either
     * way the dialog is disposed, which releases the modal show.
     */
    private void setCommandId(int commandId)
    {   this.commandId = commandId ;
        if (commandId == COMMAND_CANCEL)
            setItemId(-1) ;
        dispose() ;
    } // setCommandId
    public int getCommandId()
    { return commandId ; }

} // RadioDialog
