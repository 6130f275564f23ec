/*
 * Modal Swing dialog that lists NetItem objects as coloured checkboxes with captions and lets the
 * user pick some of them. The constructor loads the button labels from editor.properties. It then
 * calls initialise, which builds the OK/Cancel row, the optional custom panel, the select all/none
 * buttons and a scrollable checkbox list, and packs the dialog with its height clamped to
 * maxHeight. A HashMap ties each checkbox to its item, and user actions (box click, label click,
 * select all/none) write the new state back to the NetItem and call selectionChanged. Callers read
 * getSelectedItems once the dialog closes, and subclasses can react through onOkButton.
 */
package fr.m2m.palette.tools.net;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class ItemSelectorDialog extends JDialog
{
    private static final long serialVersionUID = 1L;
    
    protected Properties properties;
    /**
     * If true, the OK button stays enabled even when no item is selected.
     */
    private boolean allowSelectNone = false;
    
    /**
     * Maps each checkbox to the item it shows. Its key set is what getSelectedItems, select all
     * and select none walk, so a box not put here is invisible to them.
     */
    private final HashMap<JCheckBox, NetItem> checkboxBindings = new HashMap<JCheckBox, NetItem>();
    /**
     * Items shown, in list order. Its size is the ceiling selectionChanged compares against, and
     * checkbox indices in initialise follow this order.
     */
    private final ArrayList<NetItem> items;
    
    /**
     * Gathers the items whose checkbox is ticked, reading box state rather than
     * NetItem.isSelected. The order follows HashMap iteration, not the items list, and the result
     * is empty when nothing is ticked or the list is empty.
     */
    public ArrayList<NetItem> getSelectedItems()
    {
        ArrayList<NetItem> res = new ArrayList<NetItem>();
        
        for (JCheckBox checkbox : this.checkboxBindings.keySet())
        {
            if (checkbox.isSelected())
            {
                res.add(this.checkboxBindings.get(checkbox));
            }
        }
        
        return res;
    }
    
    private JButton okButton = null;
    private JButton cancelButton = null;
    private JButton selectAll = null;
    private JButton selectNone = null;
    private JPanel itemsPanel = null;
    /**
     * Tells which list indices start ticked; initialise replaces a null one with a retriever that
     * answers false for every index.
     */
    private ISourceSelectionRetriever sourceSelectionRetriever;
    
    public ItemSelectorDialog(String title)
    {
        // Shows whatever Net.getInstance().getItems() returns at construction time, with the
        // defaults of the next constructor.
        this(title, Net.getInstance().getItems());
    }
    
    /**
     * @param title
     * @param list
     *            items shown in the dialog
     */
    public ItemSelectorDialog(String title, ArrayList<NetItem> list)
    {
        // Defaults: a 300-pixel height cap, no preselection retriever, OK allowed with nothing
        // ticked, and no custom panel.
        this(list, title, 300, null, true, null);
    }
    
    /**
     * @param items
     * @param title
     * @param maxHeight
     * @param sourceSelectionRetriever
     * @param allowSelectNone
     *            If true, the OK button stays enabled even when no item is selected.
     * @param customPanel
     */
    public ItemSelectorDialog(ArrayList<NetItem> items, String title, Integer maxHeight,
                              ISourceSelectionRetriever sourceSelectionRetriever, boolean allowSelectNone,
                              JPanel customPanel)
    {
        this.properties = new Properties();
        try
        {
            // Button and title labels come from this resource. An IOException is only printed,
            // leaving the properties empty, so each getProperty call below returns null.
            this.properties.load(ClassLoader.getSystemResourceAsStream("fr/m2m/ressources/editor.properties"));
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        okButton = new JButton(this.properties.getProperty("ItemSelectorDialog.ok"));
        cancelButton = new JButton(this.properties.getProperty("ItemSelectorDialog.cancel"));
        this.sourceSelectionRetriever = sourceSelectionRetriever;
        // Must be set before initialise, which iterates these items and compares against their
        // count.
        this.items = items;
        this.initialise(title, maxHeight, allowSelectNone, customPanel);
    }
    
    /**
     * Hook run by the OK listener after the dialog is hidden and disposed. It is empty here so
     * subclasses can override it to act on getSelectedItems; Cancel never calls it.
     */
    protected void onOkButton()
    {
    }
    
    /**
     * @param title
     * @param maxHeight
     * @param allowSelectNone
     *            If true, the OK button stays enabled even when no item is selected.
     * @param customPanel
     */
    private void initialise(String title, Integer maxHeight, boolean allowSelectNone, JPanel customPanel)
    {
        this.allowSelectNone = allowSelectNone;
        
        // The title property is only a fallback for a null title argument.
        this.setTitle(this.properties.getProperty("title"));
        if (title != null)
        {
            this.setTitle(title);
        }
        
        this.getContentPane().setLayout(new BorderLayout());
        this.okButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Hiding the dialog ends the modal wait of whoever called setVisible(true);
                // onOkButton runs last, once the dialog is closed.
                ItemSelectorDialog.this.setVisible(false);
                ItemSelectorDialog.this.dispose();
                ItemSelectorDialog.this.onOkButton();
            }
        });
        this.cancelButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                ItemSelectorDialog.this.setVisible(false);
                ItemSelectorDialog.this.dispose();
            }
        });
        
        JPanel panelButtons = new JPanel(new BorderLayout());
        JPanel panelButtons2 = new JPanel(new GridLayout(0, 2, 5, 5));
        panelButtons2.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panelButtons2.add(this.okButton);
        panelButtons2.add(this.cancelButton);
        
        panelButtons.add(panelButtons2, BorderLayout.PAGE_END);
        if (customPanel != null)
        {
            panelButtons.add(customPanel, BorderLayout.CENTER);
        }
        
        this.getContentPane().add(panelButtons, BorderLayout.PAGE_END);
        
        // This first pack only measures the buttons area, so maxHeight is checked again after the
        // second pack below.
        this.pack();
        
        if (maxHeight != null && this.getSize().height > maxHeight)
        {
            this.setSize(this.getSize().width, maxHeight);
        }
        
        this.setResizable(false);
        
        // Application modal: setVisible(true) blocks the caller until OK or Cancel hides the
        // dialog, and the application's other windows take no input meanwhile.
        this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        
        this.setLocationRelativeTo(null);
        
        this.itemsPanel = new JPanel();
        
        this.selectAll = new JButton(this.properties.getProperty("ItemSelectorPanel.selectall"));
        this.selectNone = new JButton(this.properties.getProperty("ItemSelectorPanel.selectnone"));
        
        // True when no retriever was given, so no item is preselected by default.
        if (this.sourceSelectionRetriever == null)
        {
            this.sourceSelectionRetriever = new ISourceSelectionRetriever()
            {
                
                @Override
                public boolean isSelected(int sourceIndex)
                {
                    return false;
                }
            };
        }
        
        this.itemsPanel.setLayout(new BoxLayout(this.itemsPanel, BoxLayout.Y_AXIS));
        
        GridLayout buttonLayout = new GridLayout(1, 2, 5, 5);
        JPanel buttonPanel = new JPanel(buttonLayout);
        buttonPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
        this.selectAll.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Sets both the box and its NetItem, because setSelected on a checkbox fires no
                // action event, so the per-box listener would not sync the item. selectionChanged
                // is then called once for the whole batch.
                for (JCheckBox checkbox : checkboxBindings.keySet())
                {
                    checkbox.setSelected(true);
                    checkboxBindings.get(checkbox).setSelected(true);
                }
                
                ItemSelectorDialog.this.selectionChanged();
            }
        });
        this.selectNone.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Mirror of select all: clears every box and every bound item, then refreshes the
                // buttons once.
                for (JCheckBox checkbox : checkboxBindings.keySet())
                {
                    checkbox.setSelected(false);
                    checkboxBindings.get(checkbox).setSelected(false);
                }
                
                ItemSelectorDialog.this.selectionChanged();
            }
        });
        
        buttonPanel.add(this.selectAll);
        buttonPanel.add(this.selectNone);
        
        this.itemsPanel.add(buttonPanel, BorderLayout.NORTH);
        
        JPanel innerPanel = new JPanel();
        innerPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        BoxLayout layoutManager = new BoxLayout(innerPanel, BoxLayout.PAGE_AXIS);
        innerPanel.setLayout(layoutManager);
        
        final ArrayList<JCheckBox> checkboxes = new ArrayList<JCheckBox>();
        // Builds one row per item in list order, so checkboxes.get(i) matches items.get(i) for the
        // preselection loop below.
        for (final NetItem item : this.items)
        {
            final JCheckBox checkbox = new JCheckBox();
            checkbox.setBackground(item.getColor());
            // The initial tick comes from the item's own state; the retriever can add ticks later
            // but never removes them.
            checkbox.setSelected(item.isSelected());
            
            checkbox.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Runs when the user clicks the box itself. Swing has already toggled it, so
                    // its new state is copied to the bound item.
                    ItemSelectorDialog.this.selectionChanged();
                    NetItem netItem = checkboxBindings.get(checkbox);
                    netItem.setSelected(checkbox.isSelected());
                }
            });
            
            checkboxes.add(checkbox);
            
            this.checkboxBindings.put(checkbox, item);
            
            JPanel labeledCheckBox = new JPanel();
            labeledCheckBox.setLayout(new BoxLayout(labeledCheckBox, BoxLayout.X_AXIS));
            labeledCheckBox.setBackground(Color.white);
            labeledCheckBox.add(checkbox);
            
            JLabel label = new JLabel(item.getCaption());
            label.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 5));
            labeledCheckBox.add(label);
            
            // clicking the label toggles its checkbox
            label.addMouseListener(new MouseAdapter()
            {
                @Override
                public void mouseClicked(MouseEvent e)
                {
                    // Only the primary button toggles. The label is not a checkbox, so this
                    // handler does the toggle, the item update and the selectionChanged call
                    // itself.
                    if (e.getButton() == MouseEvent.BUTTON1)
                    {
                        checkbox.setSelected(!checkbox.isSelected());
                        NetItem netItem = checkboxBindings.get(checkbox);
                        netItem.setSelected(checkbox.isSelected());
                        
                        ItemSelectorDialog.this.selectionChanged();
                    }
                }
            });
            
            JPanel trimLabel = new JPanel();
            trimLabel.setBackground(Color.white);
            labeledCheckBox.add(trimLabel);
            
            innerPanel.add(labeledCheckBox);
        }
        
        JScrollPane scrollPane = new JScrollPane(innerPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
        
        this.itemsPanel.add(scrollPane, BorderLayout.PAGE_END);
        
        //preselect those in the source selection
        for (int sourceIndex = 0; sourceIndex < checkboxes.size(); sourceIndex++)
        {
            if (this.sourceSelectionRetriever.isSelected(sourceIndex))
            {
                checkboxes.get(sourceIndex).setSelected(true);
            }
        }
        
        this.getContentPane().add(this.itemsPanel, BorderLayout.CENTER);
        this.pack();
        // With the default cap of 300, a packed height of 450 becomes 300 and the packed width is
        // kept. A shorter dialog keeps its packed height, and a null cap disables the clamp.
        if (maxHeight != null && this.getSize().height > maxHeight)
        {
            this.setSize(this.getSize().width, maxHeight);
        }
        
        // Sets the initial enabled state of select all, select none and OK from the final box
        // states, preselected ones included.
        this.selectionChanged();
        
        this.updateOKEnabled();
    }
    
    private void selectionChanged()
    {
        // Example with 3 items: 1 ticked enables both buttons, 3 ticked disables select all, and 0
        // ticked disables select none.
        this.selectAll.setEnabled(this.getSelectedItems().size() < this.items.size());
        this.selectNone.setEnabled(this.getSelectedItems().size() > 0);
        this.updateOKEnabled();
    }
    
    private void updateOKEnabled()
    {
        // OK is disabled only when allowSelectNone is false and no box is ticked.
        this.okButton.setEnabled(this.allowSelectNone || this.getSelectedItems().size() > 0);
    }
    
    /**
     * Simple interface used to check availability an object in another component
     */
    public interface ISourceSelectionRetriever
    {
    
        /**
         * Asked once per list index while the dialog is built; true ticks that row's checkbox.
         */
        public boolean isSelected(int sourceIndex);
    }
    
    /**
     * Simple interface used to allow for involving code anytime the selection changes.
     */
    public interface ISelectionChangedHandler
    {
    
        public void selectionChanged();
    }
}
