/*
 * Shows a modal dialog that edits the parameter groups of one control zone: a table of groups on
 * the left, a table of rafales with checkboxes in the middle, and a tree of parameter flags on the
 * right. On open, the zone's groups are rebuilt as new objects in groupParamContainer, and all
 * edits act on those objects. Choosing a group row sets currentGroup, which the rafale model, the
 * tree renderer and the tree editor all read. OK writes the edited array and the sampling checkbox
 * back to the zone, pausing the data download while it does so. Cancel only clears the state.
 */
package fr.callarex.m2kvisuviewer;

import fr.pelnenia.common.ui.tree.TreeCellRenderer;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.GroupParameter;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.callarex.application.M2k;
import fr.callarex.hardwareadapter.DataDownloadAdapter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellEditor;

public class GroupParamEditor
{
	/**
	 * The control zone being edited. It is read when the dialog is built and written only by the
	 * OK button; close() sets it to null.
	 */
	ControleZone peer;
	
	/**
	 * Display names of the rafales, one row each in the rafale table. It must be index-aligned
	 * with rafaleId and at least as long, because row i reads both arrays.
	 */
	String rafaleName[];
	
	/**
	 * Rafale ids, parallel to rafaleName. New links always store the id.
	 */
	String rafaleId[];

	JDialog frame;
	
	/**
	 * Holds the working group array that the group table, the rafale table and the OK button all
	 * share.
	 */
	GroupParamContainer groupParamContainer = new GroupParamContainer();
	
	/**
	 * The group chosen in the group table, or null. The parameter tree reads and writes this
	 * group, and removing a group resets it to null.
	 */
	GroupParameter currentGroup;
	
	ListGroupTableModel listGroup; 
	
	JTable tableGroup; 	
	
	ListRafaleTableModel listRafale;

	JTable tableRafale; 

	JTree treeParam;
	
	/**
	 * Starts from the zone's sampling-by-device flag. Its state reaches the zone and the hardware
	 * options only when OK is pressed.
	 */
	JCheckBox cbFreqNumByDevice;
	
	/**
	 * Localized strings. The ParamEnum constant names are also used as keys here.
	 */
	public final static DresourceBundle res = DresourceBundle.getBundle(GroupParamEditor.class);
		
	/**
	 * Entry point. The container is filled before showFrame() because createEditor() builds table
	 * models that read it at once. Because the dialog is modal, this call returns only after OK or
	 * Cancel hides it.
	 */
	public static void show(ControleZone cz, String rafaleName[], String rafaleId[])
	{
		GroupParamEditor gpEditor = new GroupParamEditor();
		gpEditor.groupParamContainer.setGroupParametersSource(cz.getGroupParameters());
		gpEditor.peer = cz;
		gpEditor.rafaleName = rafaleName;
		gpEditor.rafaleId = rafaleId;
		gpEditor.showFrame();
	}

	/**
	 * The dialog is modal and ignores the window close button, so close() is only reached through
	 * the OK and Cancel buttons. setVisible(true) blocks until the dialog is hidden.
	 */
	private void showFrame()
	{
		frame = new JDialog((JFrame)ApplicationServeur.getMainComponent());
		frame.getContentPane().add(createEditor());
		frame.setModal(true);
		frame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		frame.setTitle(res.getString("GroupParameterTitle"));		
		frame.pack();
		frame.setLocation(-frame.getWidth()/2, -frame.getHeight()/2);
		// This call sets the final position, placing the dialog relative to the main application
		// component.
		frame.setLocationRelativeTo(ApplicationServeur.getMainComponent());		
		frame.setVisible(true);
	}

	/**
	 * The build order matters. createRafaleList() adds a listener to tableGroup, so
	 * createGroupList() must run first. That listener also uses treeParam, which createParamTree()
	 * creates after it; this works because the listener only fires on user selection, once
	 * everything exists.
	 */
	private JPanel createEditor()
	{
		int spaceWithin = 10;
		M2mJPanel panelMain = new M2mJPanel(new BorderLayout());
		M2mJPanel panelCenter = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		
		panelCenter.add(createGroupList());
		panelCenter.add(Box.createHorizontalStrut(spaceWithin));
		panelCenter.add(createRafaleList());
		panelCenter.add(Box.createHorizontalStrut(spaceWithin));
		panelCenter.add(createParamTree());
		
		M2mJPanel panFreq = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		cbFreqNumByDevice = new JCheckBox(res.getString("AutorizeFreqNumByDevice"));
		panFreq.add(cbFreqNumByDevice);
		cbFreqNumByDevice.setSelected(peer.getSamplingFreqByDevice());
		M2mJPanel panCenterEx = new M2mJPanel(new BorderLayout());
		panCenterEx.add(panelCenter, BorderLayout.CENTER);
		panCenterEx.add(panFreq, BorderLayout.SOUTH);

		panelMain.add(panCenterEx);
		
		panelMain.add(createPanelBouton(), BorderLayout.SOUTH);
		
		return panelMain;
	}

	/**
	 * Builds the group table with its + and - buttons. Row i of the table is index i of
	 * groupParamContainer.groupParam, since no sorter is installed.
	 */
	private JPanel createGroupList()
	{
		M2mJPanel panelMain = new M2mJPanel(new BorderLayout());
		panelMain.setBorder(BorderFactory.createTitledBorder(res.getString("Groupe_lien")));
		listGroup = new ListGroupTableModel();
		tableGroup = new JTable(listGroup); 
		tableGroup.setSelectionMode(ListSelectionModel.SINGLE_SELECTION );
		tableGroup.setTableHeader(null);
		
		// The table is then wrapped in a JScrollPane, which becomes its parent. The scroll pane is
		// what ends up in the panel's centre.
		panelMain.add(tableGroup); 
		JScrollPane scroll = new JScrollPane(tableGroup);
		scroll.setPreferredSize(new Dimension(125, 240));
		panelMain.add(scroll, BorderLayout.CENTER);

		M2mJPanel panelButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		JButton buttonAdd = new JButton("+");
		JButton buttonRemove = new JButton("-");
		panelButton.add(buttonAdd);
		panelButton.add(buttonRemove);
		panelMain.add(panelButton, BorderLayout.SOUTH);
		
		buttonAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try {
					addGroupParam();
					// A structure change is fired so the table queries the new row count after the
					// array has grown.
					listGroup.fireTableStructureChanged();
				} catch (PropertyVetoException pve) {
					new AppliException(pve).process();
				}
			}
		});

		buttonRemove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// -1 means no row is selected, so nothing is removed. The selected row is used
				// directly as the array index.
				if (tableGroup.getSelectedRow() >= 0) {
					groupParamContainer.removeGroup(tableGroup.getSelectedRow());
					listGroup.fireTableStructureChanged();
				}
			}
		});
		
		return panelMain;
	}	
	/**
	 * Builds the rafale table and links it to the group table's selection. Picking a group makes
	 * it the target of both the checkbox column and the parameter tree.
	 */
	private JPanel createRafaleList()
	{
		M2mJPanel panelMain = new M2mJPanel(new BorderLayout());
		panelMain.setBorder(BorderFactory.createTitledBorder(res.getString("Rafale_select")));
		listRafale = new ListRafaleTableModel();
		tableRafale = new JTable(listRafale); 
		
		panelMain.add(tableRafale); 
		JScrollPane scroll = new JScrollPane(tableRafale);
		scroll.setPreferredSize(new Dimension(150, 272));
		panelMain.add(scroll, BorderLayout.CENTER);
		tableGroup.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				int idGroup = tableGroup.getSelectedRow();
				// Selection can become empty, for example when the structure-change event after a
				// removal clears it. Returning here keeps the previous group in the rafale model.
				if (idGroup < 0) return;
				
				listRafale.setGroup(groupParamContainer.groupParam[idGroup]);
				currentGroup = groupParamContainer.groupParam[idGroup];
				// The rafale checkboxes are recomputed for the new group, and the tree is
				// repainted so its renderer reads the new currentGroup.
				listRafale.fireTableDataChanged();
				treeParam.repaint();
			}
		});
		return panelMain;
	}

	/**
	 * Builds the parameter tree. The custom editor makes a click on a node toggle its flag in
	 * currentGroup, and the renderer shows each node's stored state.
	 */
	private JPanel createParamTree()
	{
		M2mJPanel panelMain = new M2mJPanel(new BorderLayout());
		panelMain.setBorder(BorderFactory.createTitledBorder(res.getString("Param_select")));
		MutableTreeNode tree = createTree();

		treeParam = new JTree(tree);
		treeParam.setCellRenderer(new ParamCheckBoxRenderer());
		treeParam.setCellEditor(new ParamCheckBoxEditor());
		// Without editing enabled, the tree would never call ParamCheckBoxEditor, and the
		// checkboxes could not be toggled.
		treeParam.setEditable(true);		

		JScrollPane scroll = new JScrollPane(treeParam);
		scroll.setPreferredSize(new Dimension(200, 272));
		panelMain.add(scroll, BorderLayout.CENTER);

		return panelMain;
	}
	
	/**
	 * Picks the lowest free name of the form "Groupe N", starting at N = 1. For example, with
	 * "Groupe 1" and "Groupe 3" present, N = 1 is taken, N = 2 is free, so the new group is
	 * "Groupe 2". The new group is appended to the end of the working array.
	 */
	private void addGroupParam() throws PropertyVetoException
	{
		int indexCour = 0;
		boolean badName = true;
		String nameCour = null;
		while (badName) {
			badName = false;
			// indexCour is incremented after each try, so the candidate of the next pass is one
			// higher.
			nameCour = "Groupe " + (indexCour+1);
			if (groupParamContainer.groupParam != null)
				for (GroupParameter group : groupParamContainer.groupParam)
				if (group.getName().equals(nameCour)) {
					badName = true;
					break;
				}
			indexCour++;
		}
		GroupParameter newGroup = ConfigurationdecontroleFactory.createGroupParameter();
		newGroup.setName(nameCour);
		groupParamContainer.addGroup(newGroup);
	}

		

	/**
	 * One-column model of the group names. It supports renaming in place, which writes straight to
	 * the working GroupParameter.
	 */
	private class ListGroupTableModel extends AbstractTableModel
	{  
		public ListGroupTableModel()
		{
		} 
		public int getRowCount() 
		{
			// A null array stands for zero groups. The container uses null rather than an empty
			// array once the last group is removed.
			if (groupParamContainer.groupParam == null) return 0;
			return groupParamContainer.groupParam.length;  
		} 
		public int getColumnCount() 
		{  
			return 1;  
		}
		public Class<?> getColumnClass(int columnIndex)
		{
			return String.class;  
		}
		public Object getValueAt(int rowIndex, int columnIndex)
		{  
			// Guards against a row index past the end, which can happen while the table repaints
			// after the array has shrunk.
			if (rowIndex >= groupParamContainer.groupParam.length) return null;
			return groupParamContainer.groupParam[rowIndex].getName();  
		} 
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{  
			return true;  
		}  
		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
		{  
			try {
				// A vetoed rename is reported through AppliException, and the group keeps its old
				// name.
				groupParamContainer.groupParam[rowIndex].setName((String)aValue);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}
	} 

	/**
	 * Two-column model: a checkbox telling whether the current group contains the rafale, then its
	 * name. The row count comes from rafaleName alone.
	 */
	private class ListRafaleTableModel extends AbstractTableModel
	{
		private final static int COLUMN_SELECT = 0;
		private final static int COLUMN_NAME = 1;
		GroupParameter group;
		public ListRafaleTableModel()
		{
		}  
		public void setGroup(GroupParameter gp)
		{
			this.group = gp;
		}
		public int getRowCount()
		{  
			return rafaleName.length;  
		}
		public String getColumnName(int column)
		{  
			switch (column) {
				case COLUMN_SELECT:
					return "Select";
				case COLUMN_NAME:
					return "Rafale_Name";
				default:
			}
			return null;  
		} 
		public int getColumnCount()
		{  
			return 2;  
		}
		public Object getValueAt(int rowIndex, int columnIndex)
		{  
			if (columnIndex == 0) {
				// No group has been chosen yet, so every box shows unchecked.
				if (group == null) return false;
				// A burst counts as selected if the group stores either its id or its name. Additions
				// in setValueAt always use the id.
				boolean select = hasRafale(group, rafaleId[rowIndex]); 
				if (!select)
					select = hasRafale(group, rafaleName[rowIndex]);
				
				return select; 
			} else if (columnIndex == 1) {
				return rafaleName[rowIndex];
			}
			return null;  
		} 
		public Class<?> getColumnClass(int columnIndex)
		{
			if (columnIndex == 0) 
				return Boolean.class;
			return String.class;  
		}
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			if (columnIndex == 0)
				return true;
			return false;  
		}  
		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
		{  
			if (columnIndex > 0) return;
			// Ticking a box before choosing a group shows a warning, and nothing is stored.
			if (group == null) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
						res.getString("Selection_group"), res.getString("Erreur"), JOptionPane.WARNING_MESSAGE);
				return;
			}
			try {
				int index = rowIndex;
				if ((Boolean)aValue) {					
					// Adding stores only the id. addRafale skips it if the id is already present.
					addRafale(group, rafaleId[index]);  
				} else {
					// Both the id and the name form are removed, so unticking clears whichever
					// form the group held, as getValueAt accepts either.
					removeRafale(group, rafaleId[index]);
					removeRafale(group, rafaleName[index]);
				}
			} catch (PropertyVetoException e) {
			}
		}
	} 
	
	/**
	 * Linear scan of the group's stored rafale strings. It returns false when the group has none,
	 * that is, a null array.
	 */
	public boolean hasRafale(GroupParameter group, String rafal)
	{
		boolean res = false;
		String rafName[] = group.getRafaleNames();
		if (rafName != null) {
			for (String name : rafName) {
				if (name.equals(rafal)) {
					res = true;
					break;
				}
			}
		}
		return res;
	}
	/**
	 * Adds rafal only if an equal string is not already stored, so repeated ticks create no
	 * duplicates.
	 */
	public void addRafale(GroupParameter group, String rafal) throws PropertyVetoException
	{
		String rafName[] = group.getRafaleNames();
		boolean add = true;
		if (rafName != null) {
			for (String name : rafName) {
				if (name.equals(rafal)) {
					add = false;
					break;
				}
			}
		}
		if (add)
			group.addRafaleNames(rafal);
	}
	/**
	 * Removes the first stored entry equal to rafal, by index, and does nothing if it is absent.
	 * An AppliException from the group is rethrown as PropertyVetoException, so callers handle a
	 * single checked type.
	 */
	public void removeRafale(GroupParameter group, String rafal) throws PropertyVetoException
	{
		String rafName[] = group.getRafaleNames();
		int index = -1;	
		if (rafName != null) {
			for (int i = 0; i < rafName.length; i++) {
				if (rafName[i].equals(rafal)) {
					index = i;
					break;
				}
			}
		}
		try 
		{
			if (index >= 0) group.removeRafaleNames(index);
		} 
		catch (AppliException ae) 
		{
			throw new PropertyVetoException(ae.getLocalizedMessage(), null); 
		}
	}

	/**
	 * Owns the working array of groups. Growing and shrinking always make a new array, and an
	 * empty set of groups is held as null.
	 */
	private class GroupParamContainer
	{
		public GroupParameter[] groupParam;
		
		public GroupParamContainer() {}
		
		public void addGroup(GroupParameter group)
		{
			// The first addition creates a one-element array. Later additions copy into an array
			// one longer and put the new group last.
			if (groupParam == null) {
				groupParam = new GroupParameter[1];
				groupParam[0] = group;
			} else {
				GroupParameter tmp[] = new GroupParameter[groupParam.length+1];
				System.arraycopy(groupParam, 0, tmp, 0, groupParam.length);
				tmp[groupParam.length] = group;
				groupParam = tmp;
			}
		}
		
		/**
		 * Rebuilds the array without the given index; removing the only group leaves null. For
		 * example, removing index 1 from [A, B, C] gives [A, C]. currentGroup is then reset, so
		 * the tree cannot keep writing to the removed group.
		 */
		public void removeGroup(int index)
		{
			// A null array here would throw. The remove button is only active in effect when a row
			// exists to be selected.
			if (groupParam.length == 1) {
				groupParam = null;
			} else {
				GroupParameter tmp[] = new GroupParameter[groupParam.length-1];
				int indexTmp = 0;
				for (int i = 0; i < groupParam.length; i++) {
					if (i != index) {
						tmp[indexTmp] = groupParam[i];
						indexTmp++;
					}
				}
				groupParam = tmp;
			}
			currentGroup = null;
		}
		
		/**
		 * Each source group becomes a new factory object set equal to it, so the dialog edits
		 * these objects. The zone receives them only when OK calls setGroupParameters, and Cancel
		 * leaves it untouched.
		 */
		public void setGroupParametersSource(GroupParameter[] source)
		{
			if (source != null) {
				groupParam = new GroupParameter[source.length];
				for (int i = 0; i < source.length; i++) {
					groupParam[i] = ConfigurationdecontroleFactory.createGroupParameter();
					groupParam[i].setEqualTo(source[i]);
				}
			} else {
				groupParam = null;
			}
		}
	}
	
	
	/**
	 * Identifies each node of the parameter tree. The *_ROOT constants stand for a whole section,
	 * and each other constant for one flag of GroupParameter.
	 */
	enum ParamEnum
	{
		PARAM_ALL_ROOT,
		PARAM_GEN_ROOT,
		PARAM_GEN_GAIN_ANA,
		PARAM_GEN_GAIN_NUM,
		PARAM_GEN_LONGUEUR_NUM,
		PARAM_GEN_RETARD_NUM,
		PARAM_GEN_LARGEUR_PULSE,
		PARAM_GEN_MODE_REDRESSE,
		PARAM_GEN_FREQUENCE_TIR,
		
		PARAM_FILTRES_ROOT,
		PARAM_FILTRES_COMPRESSION,
		PARAM_FILTRES_FILTRES_FIR,
		
		PARAM_GATE_ROOT,
		PARAM_GATE_ADDING,
		PARAM_GATE_WIDTH,
		PARAM_GATE_START,
		PARAM_GATE_MODE,
		PARAM_GATE_SYNCHRO_START,
		PARAM_GATE_SYNCHRO_END,
		PARAM_GATE_HEIGHT,
		PARAM_GATE_SAVE,
		PARAM_GATE_NB_ECHO,
		PARAM_GATE_DELTA_T,
		PARAM_GATE_BY_SHOT,
		PARAM_GATE_NAME,
		
		PARAM_DAC_GATE;
		
		/**
		 * The constant's name() is the resource key, so renaming a constant also requires renaming
		 * its key in the bundle.
		 */
		public String getLocalizedName()
		{
			return res.getString(name());
		}
	}
	
	/**
	 * Builds a three-level tree: an all-parameters root, three section nodes and a DAC leaf
	 * directly under the root. Sibling order here sets the display order, which differs from the
	 * enum order. PARAM_GATE_BY_SHOT has no node of its own and is only reached through the gate
	 * section in the switch statements below.
	 */
	protected MutableTreeNode createTree()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(ParamEnum.PARAM_ALL_ROOT);		
		DefaultMutableTreeNode paramUT = new DefaultMutableTreeNode(ParamEnum.PARAM_GEN_ROOT);
		root.add(paramUT);
		
		DefaultMutableTreeNode paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GEN_GAIN_ANA);
		paramUT.add(paramNode);

		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GEN_GAIN_NUM);
		paramUT.add(paramNode);

		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GEN_LARGEUR_PULSE);
		paramUT.add(paramNode);

		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GEN_MODE_REDRESSE);
		paramUT.add(paramNode);

		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GEN_RETARD_NUM);
		paramUT.add(paramNode);

		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GEN_LONGUEUR_NUM);
		paramUT.add(paramNode);

		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GEN_FREQUENCE_TIR);
		paramUT.add(paramNode);

		DefaultMutableTreeNode paramFiltre = new DefaultMutableTreeNode(ParamEnum.PARAM_FILTRES_ROOT);
		root.add(paramFiltre);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_FILTRES_COMPRESSION);
		paramFiltre.add(paramNode);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_FILTRES_FILTRES_FIR);
		paramFiltre.add(paramNode);		
		
		DefaultMutableTreeNode paramPorte = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_ROOT);
		root.add(paramPorte);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_ADDING);
		paramPorte.add(paramNode);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_NAME);
		paramPorte.add(paramNode);		
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_START);
		paramPorte.add(paramNode);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_WIDTH);
		paramPorte.add(paramNode);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_HEIGHT);
		paramPorte.add(paramNode);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_MODE);
		paramPorte.add(paramNode);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_SYNCHRO_START);
		paramPorte.add(paramNode);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_SYNCHRO_END);
		paramPorte.add(paramNode);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_SAVE);
		paramPorte.add(paramNode);		
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_NB_ECHO);
		paramPorte.add(paramNode);
		paramNode = new DefaultMutableTreeNode(ParamEnum.PARAM_GATE_DELTA_T);
		paramPorte.add(paramNode);
		
		DefaultMutableTreeNode paramDACGate = new DefaultMutableTreeNode(ParamEnum.PARAM_DAC_GATE);
		root.add(paramDACGate);
		return root;
	}

	/**
	 * One JCheckBox is reused for every row, so each call must set its text, state and colours
	 * again. Values that are not ParamEnum nodes get the box as it was left by the previous row.
	 */
	private class ParamCheckBoxRenderer extends TreeCellRenderer
	{
		private final JCheckBox checkBox = new JCheckBox();
		
		public ParamCheckBoxRenderer() {}
		
		/**
		 * The colours are read from the look and feel once, when the renderer is created.
		 */
		Color selectionForeground = UIManager.getColor("Tree.selectionForeground");
	    
		Color selectionBackground = UIManager.getColor("Tree.selectionBackground");
	    
		Color textForeground = UIManager.getColor("Tree.textForeground");
	    
		Color textBackground = UIManager.getColor("Tree.textBackground");
	    
	    @Override
		public Component getTreeCellRendererComponent(
	            JTree tree,
	            Object value,
	            boolean isSelected,
	            boolean expanded,
	            boolean leaf,
	            int row,
	            boolean hasFocus) {
	    	
	    	if (value instanceof DefaultMutableTreeNode) {
	    		Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
	    		if (userObject instanceof ParamEnum) {
	    			ParamEnum param = (ParamEnum)userObject;
	    			checkBox.setText(param.getLocalizedName());
	    			// The checked state comes from currentGroup at paint time, which is why group
	    			// changes and toggles are followed by treeParam.repaint().
	    			checkBox.setSelected(isParamSeltected(param));
	    			
	    			if (isSelected)
	                {
	    				checkBox.setForeground(selectionForeground);
	    				checkBox.setBackground(selectionBackground);
	                }
	                else
	                {
	                	checkBox.setForeground(textForeground);
	                	checkBox.setBackground(textBackground);
	                }
	    		}
	    	}
	    	return checkBox;
		}
	}
	
	/**
	 * Edits a node by reusing a private renderer, so the editing checkbox is a separate component
	 * from the one that paints the tree. The new value is applied by an ActionListener on the
	 * checkbox, not through getCellEditorValue, which always returns null.
	 */
	private class ParamCheckBoxEditor extends AbstractCellEditor
	implements TreeCellEditor
	{		
		ParamCheckBoxRenderer renderer = new ParamCheckBoxRenderer();
		ActionListenerParam actionListenr;
		public Object getCellEditorValue()
		{
			return null;
		}
		
		public Component getTreeCellEditorComponent(
				JTree tree,
				Object value,
				boolean isSelected,
				boolean expanded,
				boolean leaf,
				int row)
		{
			JCheckBox editor =
			(JCheckBox)renderer.getTreeCellRendererComponent(
			tree, value, isSelected, expanded, leaf, row, true);

			// The same checkbox is handed out for every edited node. Removing the previous
			// listener first means a click acts only on the node being edited now.
			if (actionListenr != null) editor.removeActionListener(actionListenr);
			actionListenr = new ActionListenerParam((DefaultMutableTreeNode)value);
			editor.addActionListener(actionListenr);
			return editor;
		}
		
		/**
		 * Any event starts editing, so one click on a node reaches the checkbox.
		 */
		public boolean isCellEditable(EventObject e)
		{			
			return true;
		}
	}
	
	/**
	 * Applies a checkbox click to the node it was created for.
	 */
	private class ActionListenerParam implements ActionListener
	{
		final DefaultMutableTreeNode node;
		public ActionListenerParam(DefaultMutableTreeNode node)
		{
			this.node = node;
		}

		public void actionPerformed(ActionEvent e)
		{
			// With no group chosen, a warning is shown. The repaint redraws the box from the
			// stored state, which is unchecked when there is no group.
			if (currentGroup == null) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
						res.getString("Selection_group"), res.getString("Erreur"), JOptionPane.WARNING_MESSAGE);
				treeParam.repaint();
				return;
			}
			boolean selected = ((JCheckBox)e.getSource()).isSelected(); 
			// Root and section nodes set many flags, so the whole tree is repainted to refresh
			// parents and children.
			setParamSelected(node, selected);
			treeParam.repaint();
		}
	} 

	/**
	 * Writes value into currentGroup for one node, relying on switch fall-through. A leaf case
	 * sets its flag and breaks, because its section flag is false. A section case sets its flag,
	 * falls through all of its leaves, and stops at the last one, which tests setAllParam.
	 * PARAM_ALL_ROOT sets every flag and runs through every case down to PARAM_DAC_GATE. For
	 * example, PARAM_GEN_ROOT sets the seven general flags from GAIN_ANA to RETARD_NUM, then
	 * breaks because setAllParam is false.
	 */
	private void setParamSelected(DefaultMutableTreeNode node, boolean value)
	{
		boolean setAllUTParam = false;
		boolean setAllGateParam = false;
		boolean setAllParam = false;
		boolean setAllFiltresParam = false;
		
		try {
				
			ParamEnum param = (ParamEnum)node.getUserObject();
			if (currentGroup != null) {				
				switch (param) {
					
					case PARAM_ALL_ROOT:
						setAllParam = true;
						setAllUTParam = true;
						setAllGateParam = true;
						setAllFiltresParam = true;
					
					case PARAM_GEN_ROOT:
						setAllUTParam = true;

					case PARAM_GEN_GAIN_ANA:
					{
						currentGroup.setGainBalayage(value);
						if (!setAllUTParam) break;
					}
					case PARAM_GEN_GAIN_NUM:
					{
						currentGroup.setGainNumerique(value);
						if (!setAllUTParam) break;
					}
					case PARAM_GEN_LARGEUR_PULSE:
					{
						currentGroup.setLargeurPulse(value);
						if (!setAllUTParam) break;
					}					
					case PARAM_GEN_MODE_REDRESSE:
					{
						// The rectify-mode node also sets the envelope-mode flag with the same
						// value.
						currentGroup.setModeRedresse(value);
						currentGroup.setModeEnveloppe(value);
						if (!setAllUTParam) break;
					}
					case PARAM_GEN_LONGUEUR_NUM:
					{
						currentGroup.setLongueurNumerisation(value);
						if (!setAllUTParam) break;
					}					
					case PARAM_GEN_FREQUENCE_TIR:
					{
						currentGroup.setFrequenceTir(value);
						if (!setAllUTParam) break;
					}					
					// RETARD_NUM ends the general section. Only a whole-tree toggle continues from
					// here into the filter cases.
					case PARAM_GEN_RETARD_NUM:
					{
						currentGroup.setRetardNumerisation(value);
						if (!setAllParam) break;
					}

					case PARAM_FILTRES_ROOT:
						setAllFiltresParam = true;
						
					case PARAM_FILTRES_COMPRESSION:
					{
						currentGroup.setCompression(value);
						if (!setAllFiltresParam) break;
					}
					case PARAM_FILTRES_FILTRES_FIR:
					{
						currentGroup.setFiltresFIR(value);
						if (!setAllParam) break;
					}
					
					case PARAM_GATE_ROOT:
						setAllGateParam = true;
						
					case PARAM_GATE_WIDTH:
					{
						currentGroup.setGateWidth(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_HEIGHT:
					{
						currentGroup.setGateHeight(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_MODE:
					{
						currentGroup.setGateMode(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_START:
					{
						currentGroup.setGateStart(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_SYNCHRO_START:
					{
						currentGroup.setGateSynchroStart(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_SYNCHRO_END:
					{
						currentGroup.setGateSynchroEnd(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_NAME:
					{
						currentGroup.setGateName(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_SAVE:
					{
						currentGroup.setGateSave(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_NB_ECHO:
					{
						currentGroup.setGateNbEcho(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_DELTA_T:
					{
						currentGroup.setGateDeltaT(value);
						if (!setAllGateParam) break;
					}
					// The gate section also sets the by-shot flag, which has no tree node, as it
					// falls through to GATE_ADDING.
					case PARAM_GATE_BY_SHOT:
					{
						currentGroup.setGateByShot(value);
						if (!setAllGateParam) break;
					}
					case PARAM_GATE_ADDING:
					{
						currentGroup.setGateAdding(value);
						if (!setAllParam) break;
					}

					case PARAM_DAC_GATE:
					{
						currentGroup.setDacNumSoftPorte(value);
						break;
					}
					
					default:
				} 
			} 
		} catch (PropertyVetoException pve) {
			// A veto from the group is rethrown unchecked, because this is called from a Swing
			// listener that cannot declare checked exceptions.
			throw new AppliRuntimeException(pve);
		}
	}
	/**
	 * Reports whether a node should show as checked. It uses the same fall-through layout as
	 * setParamSelected, but ANDs the flags together, so a section or the root shows checked only
	 * when every flag it covers is true. Both a missing group and a constant not listed in the
	 * switch give false. Only getModeRedresse is read for the rectify node.
	 */
	private boolean isParamSeltected(ParamEnum param)
	{
		boolean selected = true;
		boolean setAllUTParam = false;
		boolean setAllGateParam = false;
		boolean setAllParam = false;
		boolean setAllFiltresParam = false;
		if (currentGroup != null) {				
			switch (param) {
				
				case PARAM_ALL_ROOT:
					setAllParam = true;
				
				
				case PARAM_GEN_ROOT:
					setAllUTParam = true;

				case PARAM_GEN_GAIN_ANA:
				{
					selected &= currentGroup.getGainBalayage();
					if (!setAllUTParam) break;
				}
				case PARAM_GEN_GAIN_NUM:
				{
					selected &= currentGroup.getGainNumerique();
					if (!setAllUTParam) break;
				}
				case PARAM_GEN_LARGEUR_PULSE:
				{
					selected &= currentGroup.getLargeurPulse();
					if (!setAllUTParam) break;
				}					
				case PARAM_GEN_MODE_REDRESSE:
				{
					selected &= currentGroup.getModeRedresse();
					if (!setAllUTParam) break;
				}
				case PARAM_GEN_LONGUEUR_NUM:
				{
					selected &= currentGroup.getLongueurNumerisation();
					if (!setAllUTParam) break;
				}					
				case PARAM_GEN_FREQUENCE_TIR:
				{
					selected &= currentGroup.getFrequenceTir();
					if (!setAllUTParam) break;
				}					
				case PARAM_GEN_RETARD_NUM:
				{
					selected &= currentGroup.getRetardNumerisation();
					if (!setAllParam) break;
				}

				case PARAM_FILTRES_ROOT:
					setAllFiltresParam = true;
					
				case PARAM_FILTRES_COMPRESSION:
				{
					selected &= currentGroup.getCompression();
					if (!setAllFiltresParam) break;
				}
				case PARAM_FILTRES_FILTRES_FIR:
				{
					selected &= currentGroup.getFiltresFIR();
					if (!setAllParam) break;
				}
				
				case PARAM_GATE_ROOT:
					setAllGateParam = true;
					
				case PARAM_GATE_WIDTH:
				{
					selected &= currentGroup.getGateWidth();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_HEIGHT:
				{
					selected &= currentGroup.getGateHeight();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_MODE:
				{
					selected &= currentGroup.getGateMode();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_START:
				{
					selected &= currentGroup.getGateStart();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_SYNCHRO_START:
				{
					selected &= currentGroup.getGateSynchroStart();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_SYNCHRO_END:
				{
					selected &= currentGroup.getGateSynchroEnd();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_NAME:
				{
					selected &= currentGroup.getGateName();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_ADDING:
				{
					selected &= currentGroup.getGateAdding();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_SAVE:
				{
					selected &= currentGroup.getGateSave();
					if (!setAllGateParam) break;
				}				
				case PARAM_GATE_NB_ECHO:
				{
					selected &= currentGroup.getGateNbEcho();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_DELTA_T:
				{
					selected &= currentGroup.getGateDeltaT();
					if (!setAllGateParam) break;
				}
				case PARAM_GATE_BY_SHOT:
				{
					selected &= currentGroup.getGateByShot();
					if (!setAllParam) break;
				}

				case PARAM_DAC_GATE:
				{
					selected &= currentGroup.getDacNumSoftPorte();
					break;
				}

				default:
					selected = false;
			} 
		} 
		else
			selected = false;
		return selected;
	}

	/**
	 * Clears the working state and hides the dialog, which releases the blocking setVisible call
	 * in showFrame.
	 */
	protected void close()
	{
		groupParamContainer.groupParam = null;
		currentGroup = null;
		peer = null;
		frame.setVisible(false);
	}

	/**
	 * Builds the OK and Cancel buttons. Both end in close(), even when saving fails.
	 */
	private JPanel createPanelBouton()
	{
		M2mJPanel panelMain = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		JButton buttOk = new JButton(res.getString("OK"));
		buttOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The download state is recorded before any change, so the finally block restarts
				// the download only if it was running at the start.
				boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
				try 
				{
					// The groups are given to the zone before the download is stopped and the
					// options are changed. All steps are in one try block, so a failure reports
					// the error and skips the remaining steps.
					peer.setGroupParameters(groupParamContainer.groupParam);
					if(isStarted) DataDownloadAdapter.getInstance().stop();
					M2k.getOptions().getHardOptions().setSamplingByDevice(cbFreqNumByDevice.isSelected());
					// The zone must be a ControleZoneEx for the rafale update that follows. Any
					// other type fails the cast, and that failure is reported by the catch below.
					peer.setSamplingFreqByDevice(cbFreqNumByDevice.isSelected());
					((ControleZoneEx)peer).updateRafaleFromGroupParam();
				} 
				catch (Exception exc) 
				{
					new AppliException(exc).process();
				}
				finally 
				{
					try 
					{
						// A failure to restart is only printed. The dialog still closes.
						if(isStarted) DataDownloadAdapter.getInstance().start();
					}
					catch (Exception exc) 
					{
						exc.printStackTrace();
					}
				}
				close();
			}
		});
		panelMain.add(buttOk);
		panelMain.add(Box.createHorizontalStrut(20));

		JButton buttCancel = new JButton(res.getString("Annuler"));
		buttCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Nothing is written back, because all edits were made on the container's group
				// objects and the zone is not touched.
				close();
			}
		});

		panelMain.add(buttCancel);

		return panelMain;
	} 
}
