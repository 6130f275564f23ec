/*
 * Builds the probe calibration panel. A titled two-column block holds, on the left, text fields
 * for the first element and element count, a red info label and action buttons, and on the right a
 * gain table; a second framed table shows external calibration files. Widgets are bound to data
 * items by name, so this class only creates, places and names them. A right click on the gain
 * table passes the clicked column and the selected rows, mapped through the sorter, to the gain
 * model's column operation. updateSourceColor paints this panel and the gain table panel in the
 * colour of a given source number.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJtableAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputAdapter;

public class ProbeEditor extends M2mJPanel implements ConsumerContainer
{
	static DresourceBundle res = DresourceBundle.getBundle(ProbeEditor.class);
	private IbJtableCalibre table = null;
	
	M2mJPanel panelComboRafale;
	M2mJPanel panelLinkDevice;
	M2mGeneralPanelDefault panelTable;
    
	public ProbeEditor()
	{
		setLayout(new BorderLayout());
        // The panel id is set before the child components are built.
        panelId="ProbeEditor";
		add(getPanel());

	}
	
	/**
	 * No components are exposed to visitors.
	 */
	public Object[] getVisitable()
	{
		return new Object[0];
	}

	public Component getPanel()
	{
		M2mJPanel pan = new M2mJPanel();

		// One row, two equal columns: the left control block and the gain table.
		M2mJPanel pan2 = new M2mJPanel(new GridLayout(1,2));
		pan2.setBorder(BorderFactory.createTitledBorder(res.getString("calibration")));

		M2mJPanel panLeft = new M2mJPanel(new BorderLayout());

		M2mJPanel panAction = new M2mJPanel(new FlowLayout());

		M2mIbJButton butt = new M2mIbJButton();
		butt.setDataItemName("/fr.callarex.probeextend.ProbeEx.PoubelliseAction");
		panAction.add(butt);

		butt = new M2mIbJButton();
		// Same font face and style, 5 points larger, to make the automatic calibration button
		// stand out.
		butt.setFont(new Font(butt.getFont().getName(), butt.getFont().getStyle(), butt.getFont().getSize()+5));
		butt.setDataItemName("/fr.callarex.probeextend.ProbeEx.CalibrationAuto");
		panAction.add(butt);
        
        M2mIbJButton saveButton = new M2mIbJButton();
        saveButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx.EnregistrerProbe");
        panAction.add(saveButton);
        
        M2mIbJButton openButton = new M2mIbJButton();
        openButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx.OuvrirProbe");
        panAction.add(openButton);

		M2mJPanel panHaut = new M2mJPanel(new BorderLayout());
		
		M2mJPanel panText = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));

		panText.add(new JLabel(res.getString("firstpastille")));

		IbJtextField textF = new IbJtextField();
		textF.setDataItemName("/fr.callarex.probe.PROBE/currentFirstElementAff");
		textF.setColumns(6);

		panText.add(textF);

		panHaut.add(panText, BorderLayout.CENTER);

		panText = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));

		panText.add(new JLabel(res.getString("nbpastilles")));

		textF = new IbJtextField();
		textF.setDataItemName("/fr.callarex.probe.PROBE/currentNbElement");
		textF.setColumns(6);

		panText.add(textF);

		panHaut.add(panText, BorderLayout.SOUTH);

		panLeft.add(panHaut, BorderLayout.NORTH);

		panLeft.add(panAction, BorderLayout.SOUTH);
        
        M2mJPanel panInfo = new M2mJPanel();
        IbJLabel labelInfo = new IbJLabel();
        labelInfo.setDataItemName("/fr.callarex.probe.PROBE/infoModified");
        labelInfo.setForeground(Color.RED);
        panInfo.add(labelInfo);
        panLeft.add(panInfo, BorderLayout.CENTER);
        

		pan2.add(panLeft);
		
		// Column 0 gets no combo editor; column 1 uses a gain unit combo box.
		DefaultCellEditor cellEditor[] = new DefaultCellEditor[2];
		cellEditor[0] = null;
		IbUaJComboBox ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_gain");
        ucombo.setDataItemName("/fr.callarex.probe.PROBE/gainCompensationCurrentUnit");
		cellEditor[1] = new DefaultCellEditor(ucombo);

		panelTable = new M2mGeneralPanelDefault();
		table = panelTable.addIbJTable(10,GridBagConstraints.NONE,"/fr.callarex.probe.PROBE/tableModel", cellEditor,null,null,false,false,false,false,false,false, false, new GridBagConstraints() );

		table.addMouseListener(new ActionMouseListenerGeneral());

		pan2.add(panelTable);

		pan.add(pan2);

		pan.add(createPanelExternalFile());
		return pan;
	}

	/**
	 * Table bound to the current control's calibration model, with an increment button, framed and
	 * given a preferred size of 440 by 205.
	 */
	protected M2mJPanel createPanelExternalFile() 
	{	
		M2mJPanel panelFile = new M2mJPanel(new BorderLayout(10,10));
	
		M2mIbJtableAction ibt = new M2mIbJtableAction();
		ibt.setIncrementButton(true);
		ibt.setDataItemName("/$ControleCour/tableModelCalibration");
	
		JScrollPane spTableRe = new JScrollPane(ibt);
		spTableRe.createVerticalScrollBar();

		panelFile.add(spTableRe);
		panelFile.setBorder(BorderFactory.createTitledBorder(res.getString("fich_ext_title")));
		panelFile.setPreferredSize(new Dimension(440,205));
	
		return panelFile;
	}
		
	private class ActionMouseListenerGeneral extends MouseInputAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			// Only right clicks act; the column must be valid, but an empty row selection is still
			// passed on.
			if (e.getButton() == MouseEvent.BUTTON3)
			{
				//Recuperation de la colonne cliquee
				int column =table.columnAtPoint(e.getPoint());

				if (column == -1) return;
				//Recuperation du model de donnees de la table
				TableSorter ts = (TableSorter)table.getTransformedTableModel().getSourceTableModel();
				((ProbeEx.TableModelGain) ts.getModel()).doOperationOnColumn(e.getButton(),column, ts.getRowsModelFromModelSorter(table.getSelectedRows()));
				
			}
		}
	}
	
	private class ComboRafaleCA extends IbImmConsumerAdapter 
	{		
		public void itemAvailable(Object itemCour, Object lastItem)
		{
			itemChanged(itemCour);
		}
		
		public void itemChanged(Object itemCour)
		{
			Object o = ((NumberImmediateDataItem)itemCour).getValueAsObject();
			
			boolean visible = ((Boolean) o).booleanValue();
			
			panelComboRafale.setVisible(visible);
		}		
	}
	
	private class LinkWithDeviceCA extends IbImmConsumerAdapter 
	{		
		public void itemAvailable(Object itemCour, Object lastItem)
		{
			itemChanged(itemCour);
		}
		
		public void itemChanged(Object itemCour)
		{
			Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			
			boolean visible = ((Boolean ) o).booleanValue();
			
			panelLinkDevice.setVisible(visible);		
		}
	}
	
	private class CurrentSalvoCA extends IbImmConsumerAdapter 
	{
		public void itemAvailable(Object itemCour, Object lastItem)
		{
			itemChanged(itemCour);
		}
		
		public void itemChanged(Object itemCour)
		{
			Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			
			int currentSource = ((Number) o).intValue();

			updateSourceColor(currentSource);
		}
	}
	
    /**
     * Colours both this panel and panelTable, which getPanel creates during construction, so it
     * works on any constructed instance.
     */
    public void updateSourceColor(int numS)
    {    
        Color sourceColor = SourceManagerREx.getSourceColor(numS);
        setBackground(sourceColor);
        panelTable.setBackground(sourceColor);
    }
}
