package fr.m2m.javax.swing;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.accountextend.UsersAccountManagerEx;

import java.awt.Component;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/*
 * The popup menu is shown if a tab is added not using functions :
 * supporteds : 
 *   - addTab(String title, Component component);
 *   - insertTab(String title, Icon icon, Component component, String tip, int index) ;
 *   - addTab(String title, Icon icon, Component component, String tip)
 *   - addTab(String title, Icon icon, Component component);
 *   - removeTabAt(int index).
 *   
 * Unsupported functions :
 *   - setComponentAt(int index, Component component);
 *   - removeAll();
 *   - add(Component component, int index);
 *   - add(String title, Component component); 
 *   - add(Component component, Object constraints);
 *   - add(Component component); 
 *   - add(Component component, Object constraints, int index);
 */

public class M2mJTabbedPane extends M2mJTabbedPaneWithPopupMenu implements Serializable {

	private static final DresourceBundle res = DresourceBundle.getBundle(M2mJTabbedPane.class);
	
	public M2mJTabbedPane() {
		super();
	}
	
	/**
	 * 
	 * @param pMenuType is the type of PopMenu
	 * @param pMenuModel is a popmenu instance model
	 */
	public M2mJTabbedPane(byte pMenuType, M2mAbstractPopupMenuForPane pMenuModel) {
		super(pMenuType, pMenuModel);
	}
	
	/**
	 * 
	 * @param pMenuType is the type of PopMenu
	 * @param pMenuModel is a popmenu instance model
	 */
	public M2mJTabbedPane(int tabPlacement, byte pMenuType, M2mAbstractPopupMenuForPane pMenuModel) {
		super(tabPlacement, pMenuType, pMenuModel);
	}

	/**
	 * 
	 * @param pMenuType is the type of PopMenu
	 * @param pMenuModel is a popmenu instance model
	 */
	public M2mJTabbedPane(int tabPlacement, int tabLayoutPolicy, byte pMenuType, M2mAbstractPopupMenuForPane pMenuModel) {
		super(tabPlacement, tabLayoutPolicy, pMenuType, pMenuModel);
	}

	/**
	 * Add a tab
	 * @param title
	 * @param component 
	 * @param menu
	 */
	public void addTab(String title, Component component, M2mAbstractPopupMenuForPane menu) {
		// A menuType of 0 is only logged; the tab is still added.
		if (menuType == 0) {
			Trace.logErr(res.getString("badUse"));
		}
		// With a null menu or component the error is logged and the tab is added without any popup
		// menu.
		if (menu == null || component == null) {
			Trace.logErr(res.getString("badArguments"));
		}
		else {
			// When there is no menu map, this returns early and the tab is not added at all.
			if (multipleMenus == null) return;
			multipleMenus.put(component, menu);
			menu.setTabbedPaneRef(this, true);		
		}	
		super.addTab(title, component);
		
	}

	/**
	 * Add a tab to the end of this JTabbedPane with a given title.
	 * If the component supports M2mJPopupMenu ?
	 * @see addTab(String, Component, M2mAbstractPopupMenuForPane)
	 */
	public void addTab(String title, Component component) {
		// In preparer mode every JComponent tab gets a properties-editing popup menu.
		if (component instanceof JComponent && UsersAccountManagerEx.isModePreparateur()) {
			EditingMenu editingMenu = new EditingMenu(res);
			editingMenu.setSourceComponent((JComponent)component);
			addTab(title, component, editingMenu);			
		}
		else {
			super.addTab(title, component);
		}
	}
	
	
	//menu for editing purpose
	private static class EditingMenu extends M2mAbstractPopupMenuForPane {

		private JComponent sourceComponent = null;
		
		protected EditingMenu(DresourceBundle pIhmRes) {
			super(pIhmRes);
		}

		public JPopupMenu getPopupMenu() {
			if (sourceComponent == null) return null;
			//only one PopupMenu for the moment (different popup menus for each tab of the JTabbedPane ?
			JPopupMenu popupMenu = new JPopupMenu();
			popupMenu.setBorderPainted(false);
			M2mPropertiesInspector m2mPropertiesInspector = new M2mPropertiesInspector();
			Component propertiesEditor = m2mPropertiesInspector.getPropertiesEditor(sourceComponent);
			if (propertiesEditor == null) return null;
			popupMenu.add(propertiesEditor);
			return popupMenu; 
		}
		
		public void setSourceComponent(JComponent component) {
			sourceComponent = component;
		}
		
	}

	/**
	 * Inserts a component, which represents the tab for the index
	 */
	public void insertTab(String title, Icon icon, Component component, String tip,
			int index) {
		// These overloads register an editing menu only when the menu map exists, which differs
		// from addTab(String, Component), which always goes through the three-argument addTab.
		if (multipleMenus != null && component instanceof JComponent && UsersAccountManagerEx.isModePreparateur()) {
			EditingMenu editingMenu = new EditingMenu(res);
			editingMenu.setSourceComponent((JComponent)component);
			multipleMenus.put(component, editingMenu);
			editingMenu.setTabbedPaneRef(this, true);		
		}
		super.insertTab(title, icon, component, tip, index);
		
		
	}
	
	public void addTab(String title, Icon icon, Component component, String tip) {
		if (multipleMenus != null && component instanceof JComponent && UsersAccountManagerEx.isModePreparateur()) {
			EditingMenu editingMenu = new EditingMenu(res);
			editingMenu.setSourceComponent((JComponent)component);
			multipleMenus.put(component, editingMenu);
			editingMenu.setTabbedPaneRef(this, true);		
		}
		super.addTab(title, icon, component, tip);
		
	}

	public void addTab(String title, Icon icon, Component component) {
		if (multipleMenus != null && component instanceof JComponent && UsersAccountManagerEx.isModePreparateur()) {
			EditingMenu editingMenu = new EditingMenu(res);
			editingMenu.setSourceComponent((JComponent)component);
			multipleMenus.put(component, editingMenu);
			editingMenu.setTabbedPaneRef(this, true);		
		}
		super.addTab(title, icon, component);
		
	}

	
	/**
	 * Removes the tab and its associated popup menu.
	 */
	public void removeTabAt(int index) {
		if (multipleMenus != null) {
			// Drops the popup-menu mapping before the tab itself is removed, so the component no
			// longer holds a menu entry.
			Component c = this.getComponentAt(index);
			if (multipleMenus.get(c) != null) {
				multipleMenus.remove(c);
			}
		}
		super.removeTabAt(index);
	}

}
