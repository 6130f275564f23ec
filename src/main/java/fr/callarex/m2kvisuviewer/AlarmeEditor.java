/*
 * Builds a Swing panel for editing alarms and watching debug outputs, fed by info-bus data items.
 * The constructor builds the hard-alarm table, the pp table, the soft and instrumented editors and
 * a type chooser, then binds each consumer adapter to its data item name. AlarmeTypeCA passes each
 * new /$ControleCour/typeAlarme value to updateEditorSwitchTypeAlarm, which rebuilds the layout
 * for soft (0), hard (1) or instrumented (2) alarms. That rebuild reads the flags set by the two
 * enable adapters and the panelAlarmHard reference that DeviceTypeCA swaps for device types 12 and
 * 13. The TTL and analog adapters update the diode and label arrays built in getButton, and
 * right-clicking a diode opens a wiring-test menu that forces that output.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.AlarmesEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.text.NumberFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class AlarmeEditor extends M2mJPanel implements ConsumerContainer
{
	public static final DresourceBundle res = DresourceBundle.getBundle(AlarmeEditor.class);
	
	
	/**
	 * Hard-alarm table, set by getPanel from the constructor; the remove button uses it for every
	 * device type except 12 and 13.
	 */
	private transient IbJtableCalibre ibeditionalarme = null;
	private final static transient String editorFileName = "AlarmeEditor";
	
    /**
     * Alarm editor for device types 12 and 13; the remove button and DeviceTypeCA use it instead
     * of the plain table.
     */
    private final AlarmEditorpp editorAlarmpp = new AlarmEditorpp ();
    
    
    //panneau de sortie TTL
    private final static int NB_SORTIES_TTL = 8;
    private final OutputTTLDebugCA outputTTLDebugCA = new OutputTTLDebugCA();
    private final OutputAdapter outputAdapter = new OutputAdapter(); //false ou true active checkbox
    /**
     * Created in getButton with 32 entries and null before that, which is why OutputAdapter and
     * OutputNbAdapter test for null.
     */
    private JButtonDiode[] ttlButton;
    private final OutputNbAdapter outputNbAdapter = new OutputNbAdapter();//nb de voyants à afficher
    //Panneau de sortie analogiques
    private final static int NB_SORTIES_ANALOGIQUES = 8;
    private final OutputAnalogDebugCA outputAnalogDebugCA = new OutputAnalogDebugCA();
    /**
     * Sixteen labels created in getButton; OutputAnalogDebugCA writes one voltage per label and
     * hides the labels it has no value for.
     */
    private JLabel[] labelAnalog;
    
    private final boolean afficheAlarmes = true;
    
    //-------------------------------------------------------------------------- 
    private transient M2mJPanel panButtons;
    private transient String panButtonsId = "panButtons";
    private final M2mJPanel panelChoixTypeAlarme; // combo de choix du type d'alarme
    private final AlarmSoftEditor panelAlarmSoft; // panneaux pour alarme Soft
    private final AlarmInstrumentedEditor panelAlarmInstrumented;// panneaux pour Instrumented (TCI)
    private final AlarmeTypeCA alarmeTypeCA = new AlarmeTypeCA(); // $ControleCour/typeAlarme = 0 pour soft, 1 pour hard, 2 pour Instrumented
    private final AlarmHardEnableCA alarmHardEnableCA = new AlarmHardEnableCA(); 
    private final AlarmInstrumentedEnableCA alarmInstrumentedEnableCA = new AlarmInstrumentedEnableCA();
    /**
     * Not final because DeviceTypeCA replaces it with panelAlarmHardPP for device types 12 and 13,
     * so case 1 of updateEditorSwitchTypeAlarm then shows the pp table.
     */
    private JScrollPane panelAlarmHard;
    private final JScrollPane panelAlarmHardPP;
    private final JPanel panelBoutonsAlarmHard;
    /**
     * Both flags start true, so until the enable adapters report, the chooser is kept and the hard
     * and instrumented panels are offered.
     */
    private boolean hasAlarmHard = true;
    private boolean hasAlarmInstrumented = true;	
    private final DeviceTypeCA  deviceTypeCA = new DeviceTypeCA();
    //-------------------------------------------------------------------------- 
    
    IbJCheckBox debugOutput;
    
    /**
     * Several components are added to the same BorderLayout region, and the last add to a region
     * takes it: WEST ends up showing the type chooser rather than the soft editor.
     * updateEditorSwitchTypeAlarm later clears everything and lays out only the parts for the
     * chosen type.
     */
    public AlarmeEditor ()
    {
        panelId = editorFileName;
        setLayout(new BorderLayout());

		//---Panel Alarmes Hard:
        panelAlarmHard = new JScrollPane(getPanel());
        panelAlarmHard.setBorder(null);
		add(panelAlarmHard, BorderLayout.CENTER);
		panelBoutonsAlarmHard = getButton();
		add(panelBoutonsAlarmHard, BorderLayout.SOUTH);

        panelAlarmHardPP = new JScrollPane(editorAlarmpp.getPanelpp());
        add(panelAlarmHardPP, BorderLayout.NORTH);
        
        //---Panel Alarmes Soft: 
		panelAlarmSoft = new AlarmSoftEditor();
		add(panelAlarmSoft, BorderLayout.WEST);        
		
		//---Panel Alarmes TCI: 
		panelAlarmInstrumented = new AlarmInstrumentedEditor();
		add(panelAlarmInstrumented, BorderLayout.EAST);        
				
		//-------------------------------------------------------------------------- 
		panelChoixTypeAlarme = new M2mJPanel(new BorderLayout());
		M2mJPanel panel = new M2mJPanel();
		panel.setBorder(BorderFactory.createTitledBorder(res.getString("type_alarme")));
		IbJComboBox combo = new IbJComboBox();
		combo.setPreferredSize(new Dimension(80, 20));
		// Bound to the same data item name as alarmeTypeCA, so the combo and the panel switch
		// follow one value.
		combo.setDataItemName("/$ControleCour/typeAlarme");
		panel.add(combo);
			
		panelChoixTypeAlarme.add(panel, BorderLayout.NORTH);
		add(panelChoixTypeAlarme, BorderLayout.WEST);


		//-------------------------------------------------------------------------- 
		
       outputTTLDebugCA.setDataItemName("/$Alarmes0/sortiesTTLDebugs");
       outputAnalogDebugCA.setDataItemName("/$Alarmes0/sortiesAnDebugs");
       
	   alarmeTypeCA.setDataItemName("/$ControleCour/typeAlarme");
	   alarmHardEnableCA.setDataItemName("/$ControleCour/alarmHardEnable");
       alarmInstrumentedEnableCA.setDataItemName("/$ControleCour/alarmInstrumentedEnable");
 
       outputAdapter.setDataItemName("/$ControleCour/debugOutput");
       outputNbAdapter.setDataItemName("/$CHASSIS/nbOutputs");
       
       deviceTypeCA.setDataItemName("/$ControleCour/deviceType");
    }


    /**
     * Lists the adapters bound in the constructor; an adapter added later has to be put in this
     * array too if it must be reached through getVisitable.
     */
    public Object[] getVisitable()
    {
        Object[]obj={outputTTLDebugCA,outputAnalogDebugCA,this.alarmeTypeCA,
        		this.alarmHardEnableCA, this.alarmInstrumentedEnableCA, outputAdapter,outputNbAdapter,deviceTypeCA};

        return obj;
    }

	/**
	 * Button action labelled "load" that sends a "loadPico" parameter to device 0 of the chassis;
	 * getButton only adds it when the "debugPico" application option is defined.
	 */
	private static class Act extends DAbstractAction
	{
		public Act()
		{
			super("load");
		}

		protected void doActionPerformed(ActionEvent ev)
		{
			try
			{
				System.out.println ("chargement du pico");
				M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)
					.setParam(new MS8UsMDeviceParamEx ("loadPico", null));
			}
			catch (Exception exc)
			{
			}
		}
	}
	
	/**
	 * Builds the bottom bar: 16 analog labels, the add and remove buttons, 32 TTL diodes and, for
	 * device types 12 and 13, the debugOutput checkbox. panButtons and debugOutput are created
	 * once and reused, but each call creates new labelAnalog and ttlButton arrays, and the
	 * adapters then update those new arrays.
	 */
	public JPanel getButton()
	{
		if (panButtons == null)
		{
			panButtons = new M2mJPanel();
			panButtons.addPropertiesEditor();
		}
		
		M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		pan.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		M2mJPanel panSorties = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        panSorties.setBorder(BorderFactory.createTitledBorder(res.getString("analogicOutputs")));	 
		labelAnalog = new JLabel[16];
		for (int i = 0; i < 16; i++)
		{
			labelAnalog[i] = new JLabel(""+i);
			labelAnalog[i].setPreferredSize(new Dimension(50, 18));
			panSorties.add(labelAnalog[i]);
		}
        
		pan.add(panSorties);
		
		M2mIbJButton addButton = new M2mIbJButton();
		addButton.setDataItemName("/fr.callarex.configurationdecontroleextend.AlarmesEx.AjouterAlarmeDefAction.$Alarmes");
		//boutons Ajouter d'un ApliViewer
		panButtons.add(addButton);
		
		if (ApplicationServer.getInstance().isOptionDefined("debugPico"))
			panButtons.add(new JButton(new Act()));
		
		URL url = getClass().getClassLoader().getResource("fr/callarex/images/srcRemove.gif");
		JButton removeButton = new JButton(new ImageIcon(url));
		removeButton.setToolTipText(res.getString("removeToolTip"));
		removeButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent ev)
					{
		    			// Device types 12 and 13 use the pp table and its model; every other type
		    			// uses ibeditionalarme. The same test is repeated below for removal and
		    			// for clearing the selection.
		    			int type = M2k.getIhmStatic().getM2kData().getTypeAppareil();
		    			int[] rowSel; 
		    			if (type==12 || type==13)
		    			{
		    				rowSel=editorAlarmpp.getEditorpp().getSelectedRows();
		
		    			}
		    			else 
		    			{
		    				rowSel=ibeditionalarme.getSelectedRows();
		
		    			}
		    			
						// With no row selected, a warning is shown and nothing is removed.
						if (rowSel == null || rowSel.length == 0)
						{
							MJOptionPane.showMessageDialog(null, res.getString("Option_impossible"),
									res.getString("Suppression"), JOptionPane.WARNING_MESSAGE);
						}
						else
						{
							if (MJOptionPane.showConfirmDialog(null, 
									res.getString("Etes_vous_s_r_de"),
									res .getString("Confirmation"), 
									JOptionPane.OK_CANCEL_OPTION ) == JOptionPane.OK_OPTION)
							{
								if (type==12 || type==13)
								{
									  TableModel tm = editorAlarmpp.getEditorpp().getModel();
										AlarmesEx.TableModelAlarmespp model = null;
										// The selected rows are view indices. When the table model
										// is a TableSorter, getRowsModelFromModelSorter converts
										// them and the wrapped model receives the converted rows.
										// Otherwise the pp model is taken from the source of the
										// transformed-unit model and the rows are passed
										// unchanged.
										if (tm instanceof TableSorter)
										{
											TableSorter ts = (TableSorter)tm;
											model = (AlarmesEx.TableModelAlarmespp)ts.getModel();
											rowSel = ts.getRowsModelFromModelSorter(rowSel);
										}
										else
											model = (AlarmesEx.TableModelAlarmespp)((DefaultTransformedUnitTableModel)tm).getSourceTableModel();
										
										try
										{
											model.removeRow(rowSel);
										}
										catch (Exception exc)
										{
											new AppliException(exc).process();
										}
								}
								else
								{
									// For the plain table, the source of the transformed model is
									// taken first, and a sorter found there is then unwrapped in
									// the same way as for the pp table.
									TableModel tm = ibeditionalarme.getTransformedTableModel().getSourceTableModel();
									AlarmesEx.TableModelAlarmes model = null;
									if (tm instanceof TableSorter)
									{
										TableSorter ts = (TableSorter)tm;
										model = (AlarmesEx.TableModelAlarmes)ts.getModel();
										rowSel = ts.getRowsModelFromModelSorter(rowSel);
									}
									else
										model = (AlarmesEx.TableModelAlarmes)tm;
									
									try
									{
										model.removeRow(rowSel);
									}
									catch (Exception exc)
									{
										new AppliException(exc).process();
									}
								}
								// Clears the selection after removal so the old row indices, which
								// may no longer exist, are not reused by the next click.
								if (type==12 || type==13)
								{
								editorAlarmpp.getEditorpp().clearSelection();
								}
								else
									ibeditionalarme.clearSelection();
							}
						}
					}
				});
		panButtons.add(removeButton);
		pan.add(panButtons);

		M2mJPanel panSorties1 = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panSorties1.setBorder(BorderFactory.createTitledBorder(res.getString("ttlOutputs")));	 
		// Each diode starts disabled and so shows the grey icon until OutputAdapter or
		// OutputTTLDebugCA enables it.
		ttlButton = new  JButtonDiode[32];
		for (int i = 0; i < ttlButton.length; i++)
		{
			ttlButton[i] = new JButtonDiode(i); 
			ttlButton[i].setDiodeEnabled(false);
			ttlButton[i].setPreferredSize(new Dimension(20, 18));
			panSorties1.add(ttlButton[i]);
		}
		pan.add(panSorties1);
		
		// The type here comes from chassis device 0, while the remove button reads M2kData's
		// device type when it is clicked.
		int type = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType();
		if (type==12 || type==13)
		{
			// Created once and bound to /$ControleCour/debugOutput, the item OutputAdapter also
			// watches. Both diode popup listeners return early unless this box exists and is
			// checked, so for other device types the diode menus never open.
			if (debugOutput == null)
			{
				debugOutput = new IbJCheckBox(res.getString("active_output"));
				debugOutput.setDataItemName("/$ControleCour/debugOutput");
			}
			pan.add(debugOutput);
		}

		return pan;
	}

	public String getEditorName()
	{
		return res.getString("editorName");
	}

	public AlarmEditorpp getAlarmEditorpp()
	{
		return editorAlarmpp;
	}

	/**
	 * Construit la table d'édition des alarmes hard, avec un renderer et un éditeur
	 * affichant les cellules de type action sous forme de boutons.
	 */
	 public Component getPanel()		
	{
		M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		pan.setReorderingAllowed(false);
		
		DefaultCellEditor[] cellEditor = new DefaultCellEditor[2];
		cellEditor[0] = null;
		cellEditor[1] = null;
		// Table bound to /$Alarmes/tableModel, with both entries of the cell editor array left
		// null.
		ibeditionalarme = pan.addIbJTable(5,0,"/$Alarmes/tableModel",cellEditor,
			null,null,false,false,false,false,false,false,false,new GridBagConstraints());
		ibeditionalarme.setUseColor();
		// setIncrementButton is set to false and then to true, so the table ends with the
		// increment button on.
		ibeditionalarme.setIncrementButton(false);
		ibeditionalarme.setCellSelectionEnabled(false);
		ibeditionalarme.setRowSelectionAllowed(true);
		ibeditionalarme.setIncrementButton(true);
		// A 24-pixel row height leaves room for the button-styled action cells set up below.
		ibeditionalarme.setRowHeight(24);
		ActionRendererValid actionRendererValid = new ActionRendererValid();
		// Columns whose class is AbstractAction are drawn and edited as flat buttons over the
		// cell's Action.
		ibeditionalarme.setDefaultRenderer(AbstractAction.class,actionRendererValid);
		ActionEditorAlarme actionEditorAlarme = new ActionEditorAlarme();
		ibeditionalarme.setDefaultEditor(AbstractAction.class,actionEditorAlarme);

		return pan;
	}

	/**
	 * Loads attention.gif from the class path again on each call.
	 */
	public Icon getIcon()
	{
		ClassLoader cl = getClass().getClassLoader();
		String resourcePath =  "fr/callarex/images/";
		URL url = cl.getResource(resourcePath+"attention.gif");
		ImageIcon icon = new ImageIcon(url);
		return icon;
	}
	
	/**
	 * Shows the TTL debug array on the diodes: for each entry, 1 enables the diode and sets state
	 * 2 (green), 0 enables it and sets state 1 (blue), and any other value disables it (grey).
	 */
	private class OutputTTLDebugCA extends IbImmConsumerAdapter
	{
		public void itemAvailable(Object itemCour, Object lastItem)
		{
			// The first value is handled exactly like a later change.
			itemChanged(itemCour);
		}
		
		public void itemChanged(Object itemCour)
		{
    		Object t = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
  
    		// The value must be an int[] or null; null leaves the diodes as they are. Entries past
    		// index 31 are ignored, and diodes past the array's length keep their previous look.
    		// For example, {1, 0, -1} makes diode 0 green, diode 1 blue and diode 2 grey.
    		int[] tabTTL = (int[])t;
			
			if (tabTTL != null)
			{
				for (int i = 0; i < tabTTL.length; i ++)
				{
					if (i < ttlButton.length)
					{
						if (tabTTL[i] == 1)
						{
							// The diode is enabled before setState is called, because setState
							// shows grey and drops the state while the diode is disabled.
							ttlButton[i].setDiodeEnabled (true);
							ttlButton[i].setState(2);
						}
						else if (tabTTL[i] == 0)
						{
					    	ttlButton[i].setDiodeEnabled (true);
							ttlButton[i].setState(1);
						}
						else
					    	ttlButton[i].setDiodeEnabled(false);
					}
				}					
			}
		}
	}
	
	/**
	 * Shows each raw analog value as volts: raw * 5 / ANALOG_RANGE, with exactly two decimals in
	 * the default locale's format. A raw value equal to ANALOG_RANGE shows 5.00, and half of it
	 * shows 2.50.
	 */
	private class OutputAnalogDebugCA extends IbImmConsumerAdapter
	{
		public void itemAvailable(Object itemCour, Object lastItem)
		{
			itemChanged(itemCour);
		}
		
		public void itemChanged(Object itemCour)
		{
    		Object t = ((DefaultImmediateDataItem)itemCour).getValueAsObject();

    		int[] tabAnalog = (int[])t;
			
			if (tabAnalog != null)
			{
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(2);
				nf.setMinimumFractionDigits(2);
				boolean updateSizeAndVisible = false;
				for (int i = 0; i < tabAnalog.length; i++)
				{
					if (i < labelAnalog.length)
					{
						labelAnalog[i].setText(nf.format(tabAnalog[i]*5./MS8UsMDeviceEx.ANALOG_RANGE));
						if (!labelAnalog[i].isVisible())
							updateSizeAndVisible = true;
					}
				}
				// With the flag forced to true, visibility and size are reapplied on every
				// message, whatever the loop above found.
				updateSizeAndVisible = true;// mise à jour de la visibilité et de la taille à chaque réception
				if (updateSizeAndVisible)
				{
					int nbSortie = tabAnalog.length;
					// Only labels that have a value stay visible. When there are more than 8
					// values, the visible labels shrink to 30 pixels wide. Nothing in this class
					// widens them back to 50, so after one long array a shorter one keeps the
					// narrow labels.
					for (int i = 0; i < 16; i++)
					{
						if (i < tabAnalog.length)
						{
							labelAnalog[i].setVisible(true);
							if (nbSortie > 8) // labels réduits au-delà de 8 sorties
							{
								labelAnalog[i].setPreferredSize(new Dimension(30, 18));
							}
						}
						else
							labelAnalog[i].setVisible(false);
					}
				}
			}
		}
	}
	
	
	/**
	 *	$ControleCour/alarmHardEnable vaut true si l'alarme Hard peut être activée. */
	private class AlarmHardEnableCA extends IbImmConsumerAdapter
	{
		/**
		 * The value must be a Boolean. False removes the type chooser at once. The next call to
		 * updateEditorSwitchTypeAlarm adds the chooser back only if hasAlarmInstrumented is true,
		 * and case 1 then shows a message in place of the hard table.
		 */
		public void itemAvailable(Object itemCour, Object lastItem)
		{
			itemChanged(itemCour);
		}
		
		public void itemChanged(Object itemCour)
		{    		
			hasAlarmHard = ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
			if (!hasAlarmHard)
			{
				remove(panelChoixTypeAlarme);
			}
		}		
	}
	
	
	
	/**
	 *	$ControleCour/alarmInstrumentedEnable vaut true si l'alarme TCI peut être activée. */
	private class AlarmInstrumentedEnableCA extends IbImmConsumerAdapter
	{
		/**
		 * Only records the Boolean. The change shows on the next call to
		 * updateEditorSwitchTypeAlarm, where it decides the chooser's presence and what case 2
		 * displays.
		 */
		public void itemAvailable(Object itemCour, Object lastItem)
		{
			itemChanged(itemCour);
		}
		
		public void itemChanged(Object itemCour)
		{
 			hasAlarmInstrumented = ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
		}		
	}

	
	/**
	 * Loads the button bar's own settings under the id "panButtons" after the panel's settings.
	 * panButtons always exists here because the constructor calls getButton. A RuntimeException is
	 * reported through AppliException and the method returns false.
	 */
	public boolean load()
	{
        super.load();
        
        try
        {
            panButtons.setPanelId(panButtonsId);
            panButtons.load();

            return true;
        }
        catch (RuntimeException exc)
        {
            new AppliException(exc).process();
            return false;
        }
	}
	
	/**
	 * Saves the button bar under the same "panButtons" id that load reads back.
	 */
	public boolean save()
	{
        super.save();
        
        try
        {
            if (panButtons != null)
            {
                panButtons.setPanelId(panButtonsId);
                panButtons.save();
            }

            return true;
        }
        catch (RuntimeException exc)
        {
            new AppliException(exc).process();
            return false;
        }
	}
	
	/**
	 * Returns null for any value that is not an Action. Otherwise each paint builds a new flat
	 * JButton from the Action, so the cell shows that action's text and icon. This renderer
	 * object, although a JButton, is never returned itself.
	 */
	protected static class ActionRendererValid extends JButton implements TableCellRenderer 
	{
	    public ActionRendererValid() 
	    {
	    }
	    public Component getTableCellRendererComponent(
	       JTable table, Object action, boolean isSelected, boolean hasFocus, int row, int column) 
	    {
	    	if (!(action instanceof Action))
	    		return null;
	    	
	    	JButton b = new JButton((Action)action);
	    	
	    	b.setBorder(null);
	    	b.setContentAreaFilled(false);
	    	b.setMargin(new Insets(0,0,0,0));
	    	b.setBorderPainted(false);
	    	b.setFocusPainted(false);
	    	return b;
	    }
	}

	/**
	 * The JComboBox only satisfies DefaultCellEditor's constructor. Editing starts on one click,
	 * and the editor component is a flat button over the cell's Action, so that click reaches the
	 * button.
	 */
	protected static class ActionEditorAlarme extends DefaultCellEditor 
	{
		public ActionEditorAlarme()
		{
			super(new JComboBox());
			setClickCountToStart(1);
		}
		protected void fireEditingStopped()
		{
			super.fireEditingStopped();
		}
		
		/**
		 * Returns null, so when editing stops the table hands null to the model's setValueAt for
		 * that cell.
		 */
		public Object getCellEditorValue()
		{
			return null;
		}
		
		public Component getTableCellEditorComponent(JTable table,
				Object value,
				boolean isSelected,
				int row,
				int column) 
		{
			// The value must be an Action or null; any other type throws a ClassCastException.
			JButton b = new JButton((Action)value);		
			
			b.setBorder(null);
			b.setContentAreaFilled(false);
			b.setMargin(new Insets(0,0,0,0));
			b.setBorderPainted(false);
			b.setFocusPainted(false);
			
			return b;
		}
	}	
	
	/**
	 * Classe à l'écoute de $ControleCour/typeAlarme. Se comporte en ConsumerAdapter.
	 * Conserve la valeur à jour de la source et s'occupe de changer le panneau affiché pour alarme soft, hard ou instrumentée, en fonction de la valeur reçue sur le dataitem. 
	 */
	private class AlarmeTypeCA extends IbImmConsumerAdapter
	{
		/**
		 * Last alarm type received. DeviceTypeCA reads it through getIntValue to rebuild the
		 * layout, and it stays 0 until a first change arrives.
		 */
		int type;
		public void itemChanged(Object itemCour)
		{
			// The value is unboxed from an Integer, and the layout is then rebuilt for it.
			type = (Integer)((NumberImmediateDataItem)itemCour).getValueAsObject();
			updateEditorSwitchTypeAlarm (type);
		}
		
		/**
		 * Permet d'obtenir la valeur (int) en cours de la source. 
		 * @return	Valeur (int) actuelle de la source.
		 */
		public int getIntValue ()
		{
			return type;
		}
	}

//------------------------------------------------------------------------------------------	
	
	private M2mGeneralPanelDefault emptyPanel(String msgText)
	{
		// The label is put in a scroll pane and then added to pan. Because a component has only
		// one parent, pan.add moves it out of the scroll pane, and only pan is returned.
		JLabel msg = new JLabel(msgText);
		M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		JScrollPane empty = new JScrollPane(pan);
		empty.add(msg);
		pan.add(msg); 
		return pan;
	}
	
	/**
	 * removeAll also takes out the NORTH pp scroll pane, the SOUTH button bar and the type
	 * chooser. After this the panel holds the chooser (if either flag is true), one CENTER panel,
	 * and the button bar for a compatible hard type. A type other than 0, 1 or 2 leaves only the
	 * chooser.
	 */
	private void updateEditorSwitchTypeAlarm (int type)
	{		
		removeAll();
		if (hasAlarmHard || hasAlarmInstrumented)
			add(panelChoixTypeAlarme, BorderLayout.WEST);
		switch (type)
		{	
		case 0:	//ajout du panel de visualisation/saisie (Soft)		
			add(panelAlarmSoft, BorderLayout.CENTER);
			break;
			
		case 1: //ajout du panel de visualisation/saisie (Hard), si plugin compatible
			if (hasAlarmHard)
			{
				add(panelAlarmHard, BorderLayout.CENTER);
				add(panelBoutonsAlarmHard, BorderLayout.SOUTH);
			}
			else
				add(emptyPanel("Hardware Alarm not compatible with embedded plugin."), BorderLayout.CENTER);
			break;
			
		case 2: //ajout du panel de visualisation/saisie (Instrumented), si disponible
			if (hasAlarmInstrumented)
			{
				//---Regard sur raf actuelle
				int currentSalvo = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
				// Finds the first TCI salvo of zone 0. Its display name is the alias of the source
				// at the same index when that index exists, otherwise its 1-based number. With no
				// TCI salvo, firstTCI stays -1 and name stays "?".
				Rafale[] raf = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle().getControleZones(0).getRafales();
				String name = "?";
				int firstTCI = -1;
				for (int i = 0; i < raf.length; i++)
				{
					if (raf[i].getIsTCI())
					{
						if (i < M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRsLength())
							name = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs()[i].getAlias();
						else
							name = String.valueOf(i+1);
						firstTCI = i;
						break;
					}
				}
				// currentSalvo must be a valid index into raf. For example, with raf = [not TCI,
				// TCI, TCI] and current salvo 2, firstTCI is 1; if raf[2].getIndex() returns 2,
				// the message pointing to salvo 1's name is shown instead of the editor.
				if (raf[currentSalvo].getIsTCI()) // si salvo actuel est TCI, on affiche le panel de tuning, eventuellement avec le message indiquant que les réglages sont communs à tous les salvos.
				{	
					if (raf[currentSalvo].getIndex() == firstTCI)
					{
							add(panelAlarmInstrumented, BorderLayout.CENTER);
					}
					else
					{
						add(emptyPanel("Instrumented Alarm is the same for all salvos (see salvo " + name + ")."), BorderLayout.CENTER);
					}
				}
				else
					add(emptyPanel("This salvo is not a TCI salvo."), BorderLayout.CENTER);
			}
			else
				add(emptyPanel("No embedded plugin loaded or instrumented probe not found."), BorderLayout.CENTER);
			break;
		}
		// The children have changed after the panel was displayed, so it is validated and
		// repainted to lay out and show the new panels.
		validate();
		repaint();
	}
	
	
	/**
	 * Passes the color only to the soft and instrumented editors; the hard table is not affected.
	 */
	public void setSourceColor(Color c)
	{
		panelAlarmSoft.setSourceColor(c);
		panelAlarmInstrumented.setSourceColor(c);
	}
	
	
	
	//classe pour construire des boutons à 3 états. 
	private class JButtonDiode extends M2mJPanel
	{
		/**
		 * enabled starts false and the constructor never calls setState, so the button has no icon
		 * until setDiodeEnabled is first called; getButton does that right away.
		 */
		int state = 0; // 2 : actif (vert), sinon bleu ; gris si la diode est désactivée
		int numOutput;
		ImageIcon iconeDisabled = null;
		ImageIcon iconeUnselected = null;
		ImageIcon iconeSelected = null;
		JButton buttonVisu ;
		boolean enabled;
		
		
		
		public JButtonDiode(int numOutput)
		{             
			this.numOutput = numOutput;
	        final ClassLoader cl = this.getClass().getClassLoader();
	        URL url = null;        
	        final String resourcePath =  "fr/callarex/images/";
	         
	        //chargement des 3 icones d'affichage des 3 etats
	        url = cl.getResource(resourcePath+"feu_bleu.gif");
	        iconeUnselected = new ImageIcon (url);
	        url = cl.getResource(resourcePath+"feu_vert.gif");
	        iconeSelected = new ImageIcon (url);	        
	        url = cl.getResource(resourcePath+"feu_gris.gif");
	        iconeDisabled = new ImageIcon (url);
	         	        		 
			buttonVisu = new JButton();

			setBorder(null);
			
			setLayout(new BorderLayout(0,0));
			add(buttonVisu,"Center");
	        buttonVisu.setBorder(null);
	        buttonVisu.setContentAreaFilled(false);
	        buttonVisu.setMargin(new Insets(0,0,0,0));
	        buttonVisu.setBorderPainted(false);
	        buttonVisu.setFocusPainted(false);
			
			// Right-clicks on the button open the wiring-test menu of JPopupMenuForAlarm1.
			buttonVisu.addMouseListener(new JPopupMenuForAlarm1(this));
		}
		
		
		//permet de recuperer l'état actuel de la diode
		public int getState()
		{
			return state;
		}
		//permet de definir l'état actuel de la diode (adapter les données et l'icone correspondante)
		public void setState(int s)
		{    	
			// While disabled, the requested state is dropped and the last enabled state is kept.
			// For example, state 2, then disable (grey), then enable makes setState(2) show green
			// again.
			if (!enabled)
			{
				buttonVisu.setIcon(iconeDisabled);
				return;
			}		
			
			state = s;
			
			if (state == 2)
			{		buttonVisu.setIcon(iconeSelected);	}
			else
			{	buttonVisu.setIcon(iconeUnselected);	}
		}
		
		//active ou désactive un bouton en fonction du boolean b=true, ou b=false
		public void setDiodeEnabled(boolean b)
		{
			enabled = b;
			// Reapplies the stored state so the icon follows the new enabled flag.
			setState(state); // mise à jour de l'image associée au bouton
		}
		
		public boolean getDiodeEnabled()
		{
			return enabled;
		}
		
		//retourne le num de la sortie associée au bouton
		public int getNumOutput()
		{
			return numOutput;
		}
		
	}
	
	/**
	 * Menu contextuel de forçage d'une sortie TTL (ON, OFF ou libre).
	 */     
	private class JPopupMenuForAlarm implements MouseListener
	{

		JButtonDiode source;
		public JPopupMenuForAlarm(JButtonDiode src)
		{
			source = src;
		}
		public void mouseClicked(MouseEvent e){
			//Si click droit
		    if (e.getButton()!=3)	   
		    {
		    	return;
		    }
		    
			if (debugOutput == null)
				return;
			
		    if (!debugOutput.isSelected())
		    	return;
		    
			
		    final JPopupMenu popup = new JPopupMenu("Menu");
		    
		    final JCheckBoxMenuItem menuItemOn = new JCheckBoxMenuItem("set to ON", source.getState() == 2);
		    final JCheckBoxMenuItem menuItemOff = new JCheckBoxMenuItem("set to OFF", source.getState() == 1);
		    final JCheckBoxMenuItem menuItemLibre = new JCheckBoxMenuItem("Free", source.getState() == 0);
		    popup.add(menuItemOn);
		    popup.add(menuItemOff);
		    popup.add(menuItemLibre);
		    
		    menuItemOn.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
		    	try
		    	{
		    		int state = 2;
		    		source.setDiodeEnabled(true);
		    		M2k.getIhmStatic().setOutputValue(source.getNumOutput(), state);
		    	}
		    	catch (Exception ex)
		    	{
		    		new AppliException(ex).process();
		    	}
		    	finally
		    	{	
		        	popup.setVisible(false);
		    	}
		    }});
		    
		    menuItemOff.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
		    	try
		    	{
		    		int state = 1;
		    		M2k.getIhmStatic().setOutputValue(source.getNumOutput(), state);
		    	}
		    	catch (Exception ex)
		    	{
		    		new AppliException(ex).process();
		    	}
		    	finally
		    	{	
		        	popup.setVisible(false);
		    	}
		    }});
		    
		    menuItemLibre.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
		    	try
		    	{
		    		int state = 0;
		    		M2k.getIhmStatic().setOutputValue(source.getNumOutput(), state);
		    	}
		    	catch (Exception ex)
		    	{
		    		new AppliException(ex).process();
		    	}
		    	finally
		    	{	
		        	popup.setVisible(false);
		    	}
		    }});
		    
		    Component c = (Component)e.getSource();
		    Point p = c.getLocationOnScreen();
            popup.setLocation(p.x, p.y - 70);
            popup.setVisible(true);
		}
		public void mouseEntered(MouseEvent e){}
		
		public void mouseExited(MouseEvent e)
		{
		}
		public void mousePressed(MouseEvent e){}
		public void mouseReleased(MouseEvent e){}
	}
	
	//inner class
	/**
	 * popup d'un bouton en mode test de câblage
	 * i.e. 2 radio boutons (ON, OFF) et un item Exit
	 * SPEC:
	 * 		si ON: sortie forcée à ON
	 * 		si OFF: sortie forcée à OFF
	 *      si Exit ou annulation : sortie passée à OFF puis rendue libre
	 */	 	 	 	 	
	private class JPopupMenuForAlarm1 implements MouseListener
	{
		/**
		 * The popup and its radio group are built on the first right-click and reused after that,
		 * so the ON/OFF selection carries over between openings until exit clears it.
		 */
		JPopupMenu popup = null;
		ButtonGroup group = null;
		JButtonDiode source = null;
		
		public JPopupMenuForAlarm1(JButtonDiode src)
		{	source= src;	}
		
		private void createPopup(MouseEvent e)
		{
			if (debugOutput == null)
				return;
			
		    if (!debugOutput.isSelected())
		    	return;

			// An existing popup is simply shown again, 160 pixels above the clicked button.
			if (popup != null)
			{	 
				Component c = (Component)e.getSource();
				popup.show(c, 0, -160 );
				return;
			}
			
		    popup = new JPopupMenu();
		    group = new ButtonGroup();
		    
		    popup.add(new JMenuItem("WIRING TEST"));
		    popup.add(new JMenuItem("(the output must not be assigned)"));
		    popup.addSeparator();
		    JRadioButtonMenuItem[] items = new JRadioButtonMenuItem[2]; //0 :  ON/1:OFF
		    items[0]= new JRadioButtonMenuItem ("set to ON"); 
		    items[0].setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		    items[1]= new JRadioButtonMenuItem ("set to OFF");
		    items[1].setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		    
		    popup.add(items[0]); 
		    popup.add(items[1]);
		 		    
		    group.add(items[0]);
		    group.add(items[1]);
		    
		    popup.addSeparator();
		  
		    JMenuItem exit = new JMenuItem("Exit");		    
		    popup.add(exit);
		    exit.setHorizontalAlignment(SwingConstants.CENTER);
		    
		    //callbacks sur menus
		    items[0].addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e) {
		    	try
		    	{
		    		// Shows the popup again after the pick, so ON and OFF can be switched without
		    		// another right-click.
		    		popup.setVisible(true);
		    		int state = 2;
		    		M2k.getIhmStatic().setOutputValue(source.getNumOutput(), state);
		    	}
		    	catch (Exception ex)
		    	{
		    		new AppliException(ex).process();
		    	}}
		    });
		    
		    items[1].addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e) {
		    	try
		    	{
		    		popup.setVisible(true);
		    		int state = 1;
		    		M2k.getIhmStatic().setOutputValue(source.getNumOutput(), state);
		    	}
		    	catch (Exception ex)
		    	{
		    		new AppliException(ex).process();
		    	}}
		    });

		    exit.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e) {
		    	exit();
		    }});

		    // Cancelling the popup goes through exit, the same as the Exit item, so the output is
		    // not left forced when the menu is dismissed.
		    popup.addPopupMenuListener(new PopupMenuListener(){
	            public void popupMenuWillBecomeVisible(PopupMenuEvent e){}
	            public void popupMenuWillBecomeInvisible(PopupMenuEvent e){}
	            public void popupMenuCanceled(PopupMenuEvent e) {
	            	exit();
	            }
		    });

		    Component c = (Component)e.getSource();
		    popup.show(c, 0, -160);
		}

		/**
		 * Writes OFF (1), pauses 100 ms in the calling thread, then writes free (0). If the first
		 * write throws, the second is skipped, but the radio selection is still cleared so the
		 * next opening shows neither ON nor OFF.
		 */
		private void exit()
		{
			int state ;
			try
			{
				state = 1 ;
				M2k.getIhmStatic().setOutputValue(source.getNumOutput(), state);
				Thread.sleep(100);
				state = 0 ;
				M2k.getIhmStatic().setOutputValue(source.getNumOutput(), state);
			}
			catch (Exception ex)
			{
				new AppliException(ex).process();
			}
			
			group.clearSelection();
		}
		
		public void mouseClicked(MouseEvent e)
		{	
			if (e.getButton()==3)//bouton droit
		    {
				createPopup(e);
		    }
		}
		
		public void mouseEntered(MouseEvent e){}
		public void mouseExited(MouseEvent e){}		 
		public void mousePressed(MouseEvent e){}
		public void mouseReleased(MouseEvent e){}
	}
	
	/**
	 * The value must be a Boolean. It enables or disables all diodes at once, and OutputTTLDebugCA
	 * can then change single diodes again, so the last message received decides each diode's look.
	 */
	private class OutputAdapter extends IbImmConsumerAdapter
	{			
		boolean activeOutput = false;
		
		public void itemChanged(Object itemCour) 
		{
			activeOutput = ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
			if (ttlButton != null)
			{
				for (int i = 0; i < ttlButton.length ; i++ )
				{
					ttlButton[i].setDiodeEnabled(activeOutput);
				}
			}
		}
	}
	
	/**
	 * Shows only the first nbOutputs diodes. For example, 8 keeps diodes 0 to 7 visible and hides
	 * 8 to 31, and 0 or less hides them all.
	 */
	private class OutputNbAdapter extends IbImmConsumerAdapter
	{			
		int nbOutput ;
		
		public void itemChanged(Object itemCour) 
		{
			nbOutput = ((Integer)((DefaultImmediateDataItem)itemCour).getValueAsObject()).intValue();
			if (ttlButton != null)
			{
				for (int i = 0; i < ttlButton.length ; i++ )
				{
					if (i >= nbOutput)
						ttlButton[i].setVisible(false);
					else
						ttlButton[i].setVisible(true);
				}
			}
		}
	}
	
	private class DeviceTypeCA extends IbImmConsumerAdapter
	{
		int type = 0;

		/**
		 * Device types 12 and 13 point panelAlarmHard at the pp scroll pane and rebuild the layout
		 * for the current alarm type. Any other type leaves the current hard panel in place and
		 * does not rebuild the layout.
		 */
		public void itemChanged(Object itemCour)
		{
			type = (Integer)((NumberImmediateDataItem)itemCour).getValueAsObject();
			if (type == 12 || type == 13)
			{
				panelAlarmHard = panelAlarmHardPP;
				updateEditorSwitchTypeAlarm (alarmeTypeCA.getIntValue());
			}
		}

		public int getIntValue ()
		{
			return type;
		}
	}
}
