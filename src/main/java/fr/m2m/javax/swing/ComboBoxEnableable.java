package fr.m2m.javax.swing;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Cette classe permet le traitement des items repr&eacute;sent&eacute;s par
 * une instance de la classe ConditionalItem, qui renferme une cha&icirc;ne
 * de caract&egrave;res et un bool&eacute;en. Si le bool&eacute;en associ&eacute;
 * est fixe &agrave; true, l'item peut &ecirc;tre s&eacute;lectionn&eacute;. Si le
 * bool&eacute;en est fixe &agrave; false, l'item n'est pas s&eacute;lectionnable
 * par l'utilisateur (apparition en gris).
 *
 */
public class ComboBoxEnableable extends JComboBox<Object> {
	private static final long serialVersionUID = 6975854742812751380L;
	ActionListener listener;
	
    // Bloc main - affiche un "combo bo&icirc;te" test 
    public static void main(String args[]) throws Exception {

        /* Test de la classe ComboBoxEnableable */
        ConditionalItem[] arr = {new ConditionalItem("Item 0", false), 
        						 new ConditionalItem("Item 1", false),
        						 new ConditionalItem("Item 2"),
        						 new ConditionalItem("Item 3", false),
        						 new ConditionalItem("Item 4", true)};
        // The array constructor is the only one that installs the selection listener; the
        // no-argument constructor leaves listener null.
        ComboBoxEnableable combo = new ComboBoxEnableable(arr);
        combo.addItem("Item 5");
        combo.addItem("Item 6", false);
        combo.addItem("Item 7", true);
        JPanel panel = new JPanel(new FlowLayout());
        panel.add(new JLabel("Test:"));
        panel.add(combo);
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(panel);
        frame.pack();
        frame.setVisible(true);
        Thread.sleep(2000);
        // After two seconds, item 2 becomes disabled and the selection moves to the first enabled
        // item, item 4.
        combo.setItem("Item 2", false);
        Thread.sleep(2000);
        // No item is named "Item 8", so this call only prints the warning and changes nothing.
        combo.setItem("Item 8", false);

    }	

    /**
     * On utilise un tableau vide par d&eacute;faut. 
     */
    public ComboBoxEnableable() {
    	super();
    	this.setRenderer(new ConditionalComboBoxRenderer());
    }
    
    /**
     * Constructeur d'une combo bo&icirc;te de la classe ComboBoxEnableable
     *
     * @param items le tableau de la liste d'items
     */
    public ComboBoxEnableable(ConditionalItem[] items) {
    	super();
    	for (ConditionalItem item: items) 
    		this.addItem(item);
    	this.setRenderer(new ConditionalComboBoxRenderer());
    	// The listener is kept in a field so that setItem can detach and reattach this exact
    	// instance.
    	this.listener = new ConditionalComboBoxListener(this);
        this.addActionListener(listener);
    }

    /**
     * Ajoute un objet repr&eacute;sentant un nouvel &eacute;l&eacute;ment dans
     * la liste d'items
     * 
     * @param name le nom de l'&eacute;l&eacute;ment &agrave; ajouter &agrave; la liste
     */
    public void addItem(String name) {
    	this.addItem(new ConditionalItem(name, true));
    }

    /**
     * Ajoute un objet repr&eacute;sentant un nouvel &eacute;l&eacute;ment dans
     * la liste d'items
     * 
     * @param name le nom de l'&eacute;l&eacute;ment &agrave; ajouter &agrave; la liste
     * @param enabled bool&eacute;en indiquant si l'&eacute;l&eacute;ment sera s&eacute;lectionnable
     */
    public void addItem(String name, boolean enabled) {
    	this.addItem(new ConditionalItem(name, enabled));
    }

    /**
     * Ajoute un composant &agrave; la liste de la combo bo&icirc;te
     * 
     * @param component le composant &agrave; ajouter
     */
    public void addItem(Component component) {
    	// The component goes into the item model, and the listener kept in the field is replaced
    	// so that only one is attached and setItem can detach it.
    	super.addItem(component);
    	this.setRenderer(new ConditionalComboBoxRenderer());
    	this.removeActionListener(listener);
    	this.listener = new ConditionalComboBoxListener(this);
    	this.addActionListener(listener);
    }

     /** Sp&eacute;cifie sous quel nom l'&eacute;l&eacute;ment sera
     * s&eacute;lectionnable ou non par l'utilisateur.
     * <p>
     * Note : si l'&eacute;l&eacute;ment s&eacute;lectionn&eacute; par d&eacute;faut devient
     * non-s&eacute;lectionnable, la combo bo&icirc;te cherche alors le premier
     * &eacute;l&eacute;ment qui lui, est s&eacute;lectionnable, pour de ce fait, changer
     * la s&eacute;lection &agrave; cet &eacute;l&eacute;ment (voir ConditionalComboBoxeListener).
     *
     * @param name l'&eacute;l&eacute;ment &agrave; modifier
     * @param enabled indique si l'&eacute;l&eacute;ment est s&eacute;lectionnable ou non
     */
    public void setItem(String name, boolean enabled) {
        // Items are matched by their toString text; only the first match is replaced, and the
        // method then returns.
        int count = this.getItemCount();
        for (int i = 0; i < count; i++) 
             if (getItemAt(i).toString().equals(name)) {
                 // The listener is detached so that removing, inserting and reselecting fire no
                 // action events to it.
                 this.removeActionListener(listener);
                 this.removeItemAt(i);
                 this.insertItemAt(new ConditionalItem(name, enabled), i);
                 // if default selected item has changed, select the first
                 // true item
                 int index = firstTrueItem();
                 // With no enabled item left, index 0 is selected even though it is disabled.
                 if (index < 0) index = 0;
                 this.setSelectedIndex(index);
                 this.addActionListener(listener);
                 return;
             }
        // An unknown name is reported on standard error and otherwise ignored.
        System.err.println("Warning: item " + name +
        					 " is not a member of this combobox: ignoring it...");
    }

	/** 
     * Retourne la liste des items de la combo bo&icirc;te
     */
    public Object[] getItems() {
        // The snapshot holds the model items in their current order.
        int count = this.getItemCount();
        Object[] items = new Object[count];
        for (int i = 0; i < count; i++)
        	items[i] = this.getItemAt(i);
        return items;
    }

    /** 
     * Trouve l'index du premier &eacute;l&eacute;ment s&eacute;lectionnable de 
     * la liste d'items
     */
    int firstTrueItem() {
    	// Every item is cast to ConditionalItem, so a plain item added through the inherited
    	// Object overload makes this throw ClassCastException.
    	int i = 0;
    	for (Object item: this.getItems()) {
    		if (((ConditionalItem)item).isEnabled()) return i;
    		i++;
    	}
    	// A result of -1 means no item is enabled, including when the list is empty.
    	return -1;
    }
    
}
