/*
 * Shows a list of IListItem objects as a single-selection Swing list, draws each row with a check
 * icon, and copies the list selection back into each item's selected flag. initList must run
 * first. It loads the icons, wraps every external item in a RenderItem inside a fresh model,
 * replaces the panel content with a new JList, and installs the renderer and the selection
 * listener. updateList then refills that same model. setSelectedIndex and getSelectedIndex go
 * through the JList, so both depend on initList having been called.
 */
package fr.callarex.application.Calibration.component;

import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JPanelList extends M2mJPanel  {
    // La liste des éléments à afficher
    private JList<RenderItem> listItem;
    // Les icones utiles pour le rendu
    ImageIcon iconCheckInvisible;
    ImageIcon iconCheck;

    // Le model de la liste
    DefaultListModel<RenderItem> listModel;

    /**
     * Minimal IListItem holding a name and a selected flag; the no-argument constructor keeps the
     * default name "Test", which the demo in main relies on.
     */
    public static class BasicListItem implements IListItem{
        String name = "Test";
        boolean selected;

        public BasicListItem() {
        }

        public BasicListItem(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setName(String name) {
            this.name = name;
        }

        @Override
        public boolean getSelected() {
            return selected;
        }

        @Override
        public void setSelected(boolean b) {
            this.selected = b;

        }
    }
    // Le model d'une ligne
    private static class RenderItem {
        // L'objet
        IListItem item;

        /**
         * Keeps a reference to the caller's item rather than a copy, so the selection listener
         * writes straight into the caller's objects.
         */
        public RenderItem(IListItem item) {
            this.item = item;
        }

        /**
         * DefaultListCellRenderer draws the value's toString, so each row shows the item's current
         * name.
         */
        @Override
        public String toString() {
            return this.item.getName();
        }
    }

    /**
     * Box that paints a one-pixel line along its bottom edge after normal painting, giving a
     * separator under every row.
     */
    private class ItemBox extends Box {

        public ItemBox(int axis){
            super(axis);
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setColor(AcquireColors.acquireLightGreyGradient1);
            g.drawLine(0,this.getHeight()-1,this.getWidth()-1,this.getHeight()-1);
        }
    }

    // Le rendu de chaque element de la liste
    private class ItemListCellRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The default renderer builds and colours a label from the value. It is then placed in
            // an ItemBox after a 20-pixel gap, the check icon and a 10-pixel gap, and the box, not
            // the label, is the returned row component.
            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            Box bb = new ItemBox(BoxLayout.X_AXIS);
            bb.add(Box.createHorizontalStrut(20));

            // Both icons take the same space, so labels stay aligned whether or not the row is
            // selected.
            if(isSelected) bb.add(new JLabel(iconCheck));
            else bb.add(new JLabel(iconCheckInvisible));

            bb.add(Box.createHorizontalStrut(10));
            bb.add(c);
            ((JLabel)c).setBorder(null);
            bb.setOpaque(true);
            // Label and box get the same colour so the whole row is uniform: white normally, dark
            // grey when selected, overriding the default selection colours.
            Color cc = Color.WHITE;
            if(isSelected) {
                cc = new Color(83,87,88); // gris plombé
            }
            c.setBackground(cc);
            bb.setBackground(cc);
            return bb;
        }
    }


    /**
     * Loads both icons from the class path once; later calls find iconCheck already set and skip
     * the loading.
     */
    private void initIcon(){
        if (iconCheck==null){
            iconCheck = new ImageIcon(getClass().getClassLoader().getResource("fr/callarex/images/check_ok.png"));
            iconCheckInvisible = new ImageIcon(getClass().getClassLoader().getResource("fr/callarex/images/check_vide_invisible.png"));
        }
    }

    public void initList(ArrayList<IListItem> listExterne) {
        // Initialise les icones utilisees pour le rendu
        initIcon();

        // A new model is built on every call, and updateList afterwards fills this latest one.
        listModel = new DefaultListModel<>();
        for(int i = 0; i < listExterne.size(); i++) {
            listModel.addElement(new RenderItem(listExterne.get(i)));
        }
        // Clears any earlier JList so repeated calls leave a single list in the panel.
        this.removeAll();
        this.setLayout(new BorderLayout());

        listItem = new JList<>(listModel);
        listItem.setCellRenderer(new ItemListCellRenderer());
        // A fixed height of 50 pixels gives every row the same size whatever the renderer returns.
        listItem.setFixedCellHeight(50);
        listItem.setFont(listItem.getFont().deriveFont(18f));
        listItem.setBackground(new Color(217,217,217));
        listItem.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listItem.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Clears the selected flag of every item, then sets it on the one now selected, so
                // at most one item reports selected; with nothing selected all end up false.
                // Example: with two items and index 1 chosen, item 0 becomes false and item 1
                // true.
                int i = listItem.getSelectedIndex();
                int size = listItem.getModel().getSize();

                for (int y = 0; y < size; y++) {
                    listItem.getModel().getElementAt(y).item.setSelected(false);
                }
                if(listItem.getSelectedValue() != null) {
                    listItem.getSelectedValue().item.setSelected(true);
                }
            }
        });
        this.add(listItem);
        this.revalidate();
        this.repaint();
    }

    /**
     * Refills the model built by initList with new wrappers and keeps the JList and renderer; it
     * depends on initList having run so that listModel exists.
     */
    public void updateList(ArrayList<IListItem> listExterne) {
        listModel.removeAllElements();
        for(int i = 0; i < listExterne.size(); i++) {
            listModel.addElement(new RenderItem(listExterne.get(i)));
        }
    }

    /**
     * Demo showing two default items named "Test" in a packed frame.
     */
    public static void main(String[] args){
        JPanelList pan = new JPanelList();
        ArrayList<IListItem> listExemple = new ArrayList<>();
        listExemple.add(new BasicListItem());
        listExemple.add(new BasicListItem());

        pan.initList(listExemple);

        JFrame frame = new JFrame();
        frame.getContentPane().add(pan);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Selecting through the JList fires the selection listener, so the items' flags follow this
     * index as well.
     */
    public void setSelectedIndex(int i) {
        listItem.setSelectedIndex(i);
    }

    public int getSelectedIndex() {
        return listItem.getSelectedIndex();
    }

    /**
     * Contract for listed items: a name read when rendering and a selected flag written by the
     * selection listener.
     */
    public interface IListItem{
        public String getName();
        public void setName(String name);
        public boolean getSelected();
        public void setSelected(boolean b);
    }

}
