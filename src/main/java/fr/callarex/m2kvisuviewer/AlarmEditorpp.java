/*
 * Builds a three-step alarm editor. Step one sets the name, active bursts, control gate,
 * alternance and per-sequence flag. Step two sets the threshold mode, anti-noise counts and low
 * threshold, and step three the outputs, duration, detection mode and inversion. Each step can run
 * alone as a modal OK/Cancel dialog reset by its show method, or AlarmDetail fills all three
 * panels from a stored alarm definition and shows them side by side. Step one drives the others
 * through one shared ControleZoneEx: the selected bursts decide the offered gates, the sequence
 * count used for multi-output rows, and which outputs step three still offers. Output label arrays
 * keep a none entry at index 0, so output value n sits at index n+1, and the class also builds the
 * alarm table bound to a data item.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;
import fr.m2m.ibswing.M2mIbJtableAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The output label arrays are static yet rebuilt by every constructor, so creating a new instance
 * rewrites the lists that every instance reads.
 */
public class AlarmEditorpp extends M2mJPanel
{	
	/**
	 * Source of every label text; the static option lists below read it when the class is
	 * initialised.
	 */
	public static final DresourceBundle res = DresourceBundle.getBundle(AlarmEditorpp.class);
	
	/**
	 * Position matters: the selected index, 0 for signed and 1 for unsigned, is what getAlternance
	 * returns and setAlternance expects.
	 */
	public static final String[] ALTERNANCE = new String[]
		{
			res.getString("signe"),
			res.getString("non_signe")			
		};
	/**
	 * Single none entry shown until setGate replaces the items with the gates common to the chosen
	 * bursts.
	 */
	public static final String[] INIT_GATE = new String[]
		{
			res.getString("aucune"),		
		};
	/**
	 * Index 0 is single-threshold mode and index 1 double mode; PanelEtape2 maps a stored
	 * threshold of exactly 0 to index 0.
	 */
	public static final String[] MODE_SEUIL_DETEC = new String[]
		{
			res.getString("mode_simple"),	
			res.getString("mode_double"),
		};
	/**
	 * Index 0 means alarm on appearance and index 1 on disappearance, as read and written by
	 * getModeDetection and setModeDetection.
	 */
	public static final String[] MODE_DETECTION = new String[]
		{
			res.getString("mode_apparition"),
			res.getString("mode_disparition")
		};
	/**
	 * Filled by the constructor with 9 labels: none, then analog 1 to 8.
	 */
	public static String[] SORTIE_ANALOGIQUE = null;	
	/**
	 * Reduced copies built by UpdateOutputAnalogicNumeric, holding only the labels the selected
	 * burst does not already use.
	 */
	public String[] SORTIE_ANALOGIQUE_SUB = null ;
	public String[] SORTIE_NUMERIQUE_SUB = null ;
	/**
	 * Filled by the constructor with 17 labels; the constructor loop gives the index layout.
	 */
	public static String[] SORTIE_NUMERIQUE = null;
	public static final String SEUIL_BAS="0";
	public static final String DUREE_ALARME="10";
	/**
	 * Output value meaning no output; adding 1 turns an output value into its label index, so -1
	 * lands on the none entry at 0.
	 */
	public static final int AUCUNE_SORTIE=-1;
	public static final int NBR_SORTIE_ANALOG=8;
	public static final int NBR_SORTIE_TTL=4;
	public static final int NBR_SORTIE_RELAIS=2;
	public static final int NBR_SORTIE_COLLECT=2;
	public static final int NBR_SORTIE_NUM=8;
	/**
	 * Total digital outputs, 16, computed per instance in the constructor.
	 */
	public int NBR_SORTIE_NUMERIC;

	/**
	 * Alarm table created by getPanelpp; it is null until then, and getSelectedRow depends on it.
	 */
	private transient M2mIbJtableAction ibeditionalarmepp = null;
	
	/**
	 * Single source for bursts, gates, sequence counts and used outputs; all three steps query it
	 * through getControleZone.
	 */
	private final ControleZoneEx controleZone = new ControleZoneEx();	
	
	protected PanelEtape1 etapeEditor1 = null;
	protected PanelEtape2 etapeEditor2 = null;
	protected PanelEtape3 etapeEditor3 = null;
	
	protected AlarmDetail alarmDetail = null;
	
	public AlarmEditorpp()
	{ 
		etapeEditor1 = new PanelEtape1();
		etapeEditor2 = new PanelEtape2();
		etapeEditor3 = new PanelEtape3();
		
		// 8 numeric + 4 TTL + 2 relay + 2 open collector = 16.
		NBR_SORTIE_NUMERIC=	NBR_SORTIE_NUM+NBR_SORTIE_TTL+NBR_SORTIE_RELAIS+NBR_SORTIE_COLLECT;
		// One extra slot for the none entry at index 0.
		SORTIE_ANALOGIQUE = new String [NBR_SORTIE_ANALOG+1];

		// Example: i = 3 yields the analog 3 label, which is the label for output value 2.
		for(int i=0;i<NBR_SORTIE_ANALOG+1;i++)
		{
			if(i==0)
				SORTIE_ANALOGIQUE[i]=res.getString("aucune");
			else 
				SORTIE_ANALOGIQUE[i] = res.getString("analogique") + " " + i;
		}
			// Index layout: 0 none, 1-4 TTL 1-4, 5-6 open collector 1-2, 7-8 relay 1-2, 9-16
			// numeric 1-8; the subtractions restart each group's numbering at 1.
			SORTIE_NUMERIQUE = new String [NBR_SORTIE_NUMERIC+1];
			
		for(int i=0;i<NBR_SORTIE_NUMERIC+1;i++)
		{
			// Example: i = 7 gives relay 7-4-2 = 1 and i = 9 gives numeric 9-4-2-2 = 1; the group
			// limits 4, 6, 8 and 16 are written as literals, not derived from the count constants.
			if(i==0)
				SORTIE_NUMERIQUE[i]=res.getString("aucune");
			else if(i<=4)
				SORTIE_NUMERIQUE[i] = res.getString("sortie_ttl") + " " + i;
			else if(i<=6)
				SORTIE_NUMERIQUE[i] = res.getString("sortie_collecteur_ouvert")+ " " + (i-4);
			else if(i<=8)
				SORTIE_NUMERIQUE[i] = res.getString("sortie_relais")+ " " + (i-4-NBR_SORTIE_RELAIS);
			else if(i<=16)
				SORTIE_NUMERIQUE[i] = res.getString("sortie_numerique")+ " " + (i-4-NBR_SORTIE_RELAIS-NBR_SORTIE_COLLECT);
		}
	}
	
	public PanelEtape1 getPanelEtape1()
	{
		return etapeEditor1;
	}
	public PanelEtape2 getPanelEtape2()
	{
		return etapeEditor2;
	}
	public PanelEtape3 getPanelEtape3()
	{
		return etapeEditor3;
	}
	
	public AlarmDetail getAlarmDetail()
	{
		// fenetre creee a la demande : les Alarmes d'un reglage se lisent aussi sans ecran (API)
		if (alarmDetail == null)
			alarmDetail = new AlarmDetail();
		return alarmDetail;
	}
	
	/**
	 * 
	 *  Panel 1 menu creation
	 *
	 */
	
	public class PanelEtape1  extends M2mJPanel
	{
		/**
		 * Bursts compatible with the last selected burst; it sizes getRafaleSelec, picks the burst
		 * for getNumberSeq and enables menu items, and stays null until setSourceManager runs.
		 */
		private boolean [] commonRafale;
		/**
		 * Drop-down of check items, one per burst, held by brafaleActive, which sits in the form
		 * grid.
		 */
		private final JMenu rafaleActive = new JMenu(res.getString("sel_raf"));
		private final JTextField alarmName = new JTextField();
		private final JMenuBar brafaleActive = new JMenuBar();
		private final JComboBox porteActive = new JComboBox(INIT_GATE);
		private final JComboBox alternance = new JComboBox(ALTERNANCE);		
		private final JCheckBox parSequence = new JCheckBox();
		/**
		 * Form shown by showEtape1 and also moved into the AlarmDetail frame.
		 */
		private final Container panel1 = new Container(); 

		/**
		 * Labels and inputs are added in matching order, each after a strut, so row n on the left
		 * lines up with row n on the right.
		 */
		private final M2mJPanel panelLabel = new M2mJPanel(new GridLayout(10, 1));
		private final M2mJPanel panelSaisie = new M2mJPanel(new GridLayout(10, 1));
	
		public PanelEtape1()
		{
			brafaleActive.add(rafaleActive);

			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("nom_alarme")));
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("rafale_active")));
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("porte_controle")));
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("alternance")));		
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("par_seq")));		
			
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(alarmName);
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(brafaleActive);
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(porteActive);
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(alternance);
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(parSequence);
			
			panel1.setLayout(new BorderLayout(15,15));
			panel1.add(panelLabel,BorderLayout.WEST);
			panel1.add(panelSaisie,BorderLayout.EAST);
		}
		
		/**
		 * Rebuilds the burst menu with one check item per burst, labelled by the alias of the
		 * source at the same index, so tabSourceRS must be at least as long as tabRafale. All
		 * items start selected and commonRafale all true. Clicking any item recomputes
		 * compatibility, refreshes the gates and disables incompatible items; the final loop does
		 * the same once for the starting state.
		 */
		public void	setSourceManager(SourceR [] tabSourceRS,Rafale [] tabRafale)
		{
			commonRafale = new boolean[tabRafale.length];
			
			rafaleActive.removeAll();
			for(int i=0;i<tabRafale.length;i++)							
			{
				final JCheckBoxMenuItem rbRafaleActive = new JCheckBoxMenuItem(tabSourceRS[i].getAlias());
				rbRafaleActive.setSelected(true);				
				rbRafaleActive.setMnemonic(KeyEvent.VK_K);
				rafaleActive.add(rbRafaleActive);
				
				// Resets every entry to true, so the array stays all true until a compatibility
				// result replaces it.
				for(int l=0;l<tabRafale.length;l++)				
					commonRafale[l]=true;
				
				// tabRafale is captured by the listener, so each later click is checked against
				// the bursts given to this call.
				rbRafaleActive.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// Each selected item overwrites the result, so the last selected item
						// decides; with none selected the previous result stays.
						for(int j=0;j<rafaleActive.getItemCount();j++)						
						{												
							if(rafaleActive.getItem(j).isSelected())							
								commonRafale = getControleZone().GetCommonRafale(j,tabRafale);									
						}																					
						etapeEditor1.setGate(commonRafale);
						// Needs commonRafale to have an entry for every menu item.
						for(int k=0;k<rafaleActive.getItemCount();k++)							
							rafaleActive.getItem(k).setEnabled(commonRafale[k]);
					}
				});
			
			}	

			// Same rule as the listener applied to the all-selected start, so the highest burst
			// index decides the first gate list.
			for (int j=0;j<rafaleActive.getItemCount();j++)			
			{				
				if (rafaleActive.getItem(j).isSelected())				
					commonRafale = getControleZone().GetCommonRafale( j, tabRafale);										
			}
			
			etapeEditor1.setGate(commonRafale);
		}
		 		
		/**
		 * Refills the gate combo: index 0 is always none and gate i of the common list lands at
		 * index i+1, which is why the stored gate value is a combo index. An empty array skips the
		 * query and leaves only none.
		 */
		public void 	setGate(boolean [] tabRafale) 
		{		
			String []gate=null;
			porteActive.removeAllItems();		
			
				if(tabRafale.length!=0)
					gate = getControleZone().GetCommunGate(tabRafale);
				
				if (gate == null)
					porteActive.addItem (res.getString("aucune"));
				else
				{					
					porteActive.addItem(res.getString("aucune"));
					for (int i=0;i<gate.length;i++)				
						porteActive.addItem(gate[i]);	
				}
		}
		
		/**
		 * Reads the check state of the first tabRaf.length menu items, so the menu must hold at
		 * least that many, refreshes the gate list from that selection, which drops the current
		 * gate choice, and returns it. Example: three bursts with the second unchecked give {true,
		 * false, true}.
		 */
		public boolean[] getRafaleActive(Rafale [] tabRaf)
		{
			Vector<Boolean> vecRafActive = new Vector<Boolean>();
			int i=0;
			for(i=0;i<=tabRaf.length-1;i++)			
				vecRafActive.addElement(rafaleActive.getItem(i).isSelected());

			boolean[] tabRafActive = new boolean[vecRafActive.size()];
			for(int j=0;j<=vecRafActive.size()-1;j++)
				tabRafActive[j] = vecRafActive.get(j).booleanValue();

			etapeEditor1.setGate(tabRafActive);
			return tabRafActive;
		}
		
		/**
		 * Fills step three's single-output combos for the first selected burst only: starting from
		 * the full lists, it removes the label of each output value the burst already uses, at
		 * index value+1, skipping -1. Example: used analog outputs {0, 2, -1} remove analog 1 and
		 * analog 3. With no burst selected the combos keep their items.
		 */
		public void UpdateOutputAnalogicNumeric()
		{
			int [] outputAnalog	= null;	
			int [] outputNumeric = null;	
			Vector<String> sAnalog = new Vector<String>();
			Vector<String> sNumeric = new Vector<String>();
			
				for(int j=0;j<rafaleActive.getItemCount();j++)
				{							
					if(rafaleActive.getItem(j).isSelected())					
					{							
						outputAnalog = getControleZone().UpdateAnalogOutput(j);
						outputNumeric = getControleZone().UpdateNumericOutput(j);	

						for (int k=0;k<SORTIE_ANALOGIQUE.length;k++)
							sAnalog.addElement(SORTIE_ANALOGIQUE[k]);
						
						for (int k=0;k<SORTIE_NUMERIQUE.length;k++)
							sNumeric.addElement(SORTIE_NUMERIQUE[k]);
						
						if(outputAnalog!=null)
						{
							for(int k=0;k<outputAnalog.length;k++)
							{
								// Vector.remove drops one matching label, so a value repeated in
								// the array removes nothing more.
								if(outputAnalog[k]!=AUCUNE_SORTIE)
									sAnalog.remove(SORTIE_ANALOGIQUE[outputAnalog[k]+1]);
							}
						}
						if(outputNumeric!=null)
						{
							for(int k=0;k<outputNumeric.length;k++)
							{
								if(outputNumeric[k]!=AUCUNE_SORTIE)
									sNumeric.remove(SORTIE_NUMERIQUE[outputNumeric[k]+1]);
							}
						}
						SORTIE_ANALOGIQUE_SUB = new String[sAnalog.size()];
						sAnalog.toArray(SORTIE_ANALOGIQUE_SUB);
						etapeEditor3.sortieAnalogique.removeAllItems();
						for (int k=0;k<SORTIE_ANALOGIQUE_SUB.length;k++)
							etapeEditor3.sortieAnalogique.addItem(SORTIE_ANALOGIQUE_SUB[k]);
												
						SORTIE_NUMERIQUE_SUB = new String[sNumeric.size()];
						sNumeric.toArray(SORTIE_NUMERIQUE_SUB);
						etapeEditor3.sortieNumerique.removeAllItems();
						for (int k=0;k<SORTIE_NUMERIQUE_SUB.length;k++)
							etapeEditor3.sortieNumerique.addItem(SORTIE_NUMERIQUE_SUB[k]);
						// Ends the loop after the first selected burst.
						j = rafaleActive.getItemCount();
					}
				}						
		}
		
		public String getAlarmName()
		{
			return alarmName.getText();
		}
		
		public void setAlarmName(String nameAlarme) 
		{
			alarmName.setText(nameAlarme);		
		} 
		
		/**
		 * Returns the gate label text, while igetPorteControleActive returns the index that is
		 * stored.
		 */
		public String getPorteControleActive()
		{
			return (String)porteActive.getSelectedItem();
		}
		
		public int  igetPorteControleActive()
		{
			return porteActive.getSelectedIndex();
		}
		
		/**
		 * Rebuilds the gates for the given bursts first, since the stored index only has meaning
		 * against that list, then selects it; the index must fall within the rebuilt list.
		 */
		public void  isetPorteControleActive(boolean [] rafaleActive, int index) 
		{
			etapeEditor1.setGate(rafaleActive);
			porteActive.setSelectedIndex(index);
		}
		
		public int getAlternance() 
		{
			return alternance.getSelectedIndex();
		}
		
		public void setAlternance(int index)
		{
			alternance.setSelectedIndex(index); 		
		}
		
		/**
		 * Maps the checkbox to 1 when checked and 0 otherwise.
		 */
		public int getParSequence()	
		{
			int parSeq=0;
			
			if(!parSequence.isSelected())
				parSeq=0;
			else 
				parSeq=1;	
	
			return parSeq;
		}
		
		/**
		 * Any nonzero value checks the box.
		 */
		public void setParSequence(int parSeq)
		{
			if(parSeq==0)
				parSequence.setSelected(false);
			else 
				parSequence.setSelected(true);	
		}
		
		/**
		 * Takes the highest index whose commonRafale entry is true, or 0 when none is, and asks
		 * the control zone for that burst's sequence count. Example: {false, true, true} uses
		 * burst 2. Requires setSourceManager to have run.
		 */
		public int getNumberSeq()
		{
			int rafCurrent=0;
			for(int j=0;j<commonRafale.length;j++)
			{
				if(commonRafale[j]==true)
					rafCurrent=j;
			}
			return getControleZone().GetNumberSeqRaf(rafCurrent);	
		}
		
		/**
		 * Array length follows commonRafale while entries follow the menu check marks, so the menu
		 * needs at least that many items.
		 */
		public boolean[] getRafaleSelec()
		{
			boolean[] rafaleSelect = new boolean[commonRafale.length];
				for (int i = 0; i <= commonRafale.length-1; i++) 
				{					
					if(rafaleActive.getItem(i).isSelected()) 
						rafaleSelect[i]=true;			
				}
				return rafaleSelect;
		}
		
		/**
		 * Sets only as many items as the array holds, leaving extra items as they were; the menu
		 * must hold at least as many items as the array.
		 */
		public void setRafaleSelec(boolean[] rafActive) 
		{
			for (int i = 0; i < rafActive.length; i++)			
				rafaleActive.getItem(i).setSelected(rafActive[i]);		
		}
		
		/**
		 * The size comes from the menu's item count, and every entry is false, so the step
		 * opens with no burst selected.
		 */
		public boolean[] initRafaleActive() 
		{
			boolean[] initTab=new boolean[rafaleActive.getItemCount()];		
				for (int i = 0; i < initTab.length; i++) 		
					initTab[i] = false;
			return initTab;
		}
		
		/**
		 * Resets name, burst checks, alternance and per-sequence flag, then blocks in a modal
		 * OK/Cancel dialog and returns JOptionPane's choice; the caller reads the entered values
		 * from the panel afterwards.
		 */
		public int showEtape1()
		{
			etapeEditor1.setAlarmName("");
			etapeEditor1.setRafaleSelec(etapeEditor1.initRafaleActive());
			etapeEditor1.setAlternance(0);
			etapeEditor1.setParSequence(0);
			return JOptionPane.showConfirmDialog(null,panel1,res.getString("edition_alarme"),JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);			
		}
		
	    public JPanel getPanelLabelEditor1() 
	    {
		    return panelLabel;
		}
	    
	    public JPanel getPanelSaisieEditor1() 
	    {
		    return panelSaisie;
		}
	}

	/**
	 * 
	 *  Panel 2 menu creation
	 *
	 */
	
	public class PanelEtape2 extends M2mJPanel 
	{
		private final JComboBox modeSeuil = new JComboBox(MODE_SEUIL_DETEC);		
		private final JSpinner nbDetectAlarmH;
		private final JSpinner nbDetectAlarmB;	
		private final JSpinner seuilB;
		private final JLabel lSeuilBas = new JLabel(res.getString("seuil_bas"));
		private final JLabel lNbDetectAlarmB = new JLabel(res.getString("nb_cout_alarme_basse"));
		/**
		 * Form shown by showEtape2 and also moved into the AlarmDetail frame.
		 */
		private final Container panel2 = new Container();
		
		private final M2mJPanel panelLabel = new M2mJPanel(new GridLayout(8, 1));
		private final M2mJPanel panelSaisie = new M2mJPanel(new GridLayout(8, 1));
		/**
		 * Anti-noise counts start at 1 and accept 0 to 1024 in steps of 1.
		 */
		private final SpinnerNumberModel spinAlarmH = new SpinnerNumberModel(1, 0, 1024, 1);
		private final SpinnerNumberModel spinAlarmB = new SpinnerNumberModel(1, 0, 1024, 1);
		/**
		 * Low threshold, -6.0 by default within -40.0 to 40.0 in steps of 0.01, hidden in single
		 * mode.
		 */
		private final SpinnerNumberModel spinSeuil = new SpinnerNumberModel(-6.0, -40.0, 40.0, 0.01);	
		
		public PanelEtape2()
		{
			nbDetectAlarmH = new JSpinner(spinAlarmH);
			nbDetectAlarmB = new JSpinner(spinAlarmB);	
			seuilB = new JSpinner(spinSeuil);	
			
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("mode_seuil")));
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("nb_cout_alarme_haute")));
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(lNbDetectAlarmB);	
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(lSeuilBas);	
			
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(modeSeuil);	
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(nbDetectAlarmH);	
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(nbDetectAlarmB);	
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(seuilB);
			
			// Starts in single mode, so the low threshold row is hidden.
			modeSeuil.setSelectedItem(res.getString("mode_simple"));
			lSeuilBas.setVisible(false);
			seuilB.setVisible(false);

			panel2.setLayout(new BorderLayout(15,15));
			panel2.add(panelLabel,BorderLayout.WEST);
			panel2.add(panelSaisie,BorderLayout.CENTER);
 			
			// Single mode hides the low threshold and sets it to 0.0; double mode shows it and
			// resets it to -6.0.
			modeSeuil.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if(modeSeuil.getSelectedItem()==res.getString("mode_simple"))
					{
						lSeuilBas.setVisible(false);
						seuilB.setVisible(false);
						spinSeuil.setValue(0.0);
					}
					if(modeSeuil.getSelectedItem()==res.getString("mode_double"))
					{
						lSeuilBas.setVisible(true);
						seuilB.setVisible(true);
						spinSeuil.setValue(-6.0);
					}
				}
			});
		}
		public int getModeSeuil()
		{
			return modeSeuil.getSelectedIndex();			
		}
		
		/**
		 * A threshold of exactly 0 selects single mode; anything else selects double mode and
		 * loads the value, e.g. -3.5 gives index 1 with -3.5 in the spinner. The value is written
		 * after the index so that any reset made by the mode listener does not replace it.
		 */
		public void setModeSeuil(double seuil)
		{
			if (seuil==0) 
				modeSeuil.setSelectedIndex(0);
			else
			{
				modeSeuil.setSelectedIndex(1);
				spinSeuil.setValue(seuil);
			}
		}

		public int  getNbDetecAlarmH()
		{
			return (Integer)spinAlarmH.getValue();
		}
		
		public void setNbDetecAlarmH(int value)
		{
			spinAlarmH.setValue(value);
		}

		public int  getNbDetecAlarmB()
		{
			return (Integer)spinAlarmB.getValue();
		}
		
		public void setNbDetecAlarmB(int value)
		{
			spinAlarmB.setValue(value);	
		}
		/**
		 * The model is built from doubles and only double values are written to it, so the cast
		 * holds.
		 */
		public double getSeuilBas()
		{
			return (Double) spinSeuil.getValue();
		}
		
		/**
		 * Resets only the threshold mode to single; the anti-noise counts keep their previous
		 * values.
		 */
		public int showEtape2()	
		{
			etapeEditor2.setModeSeuil(0);
			return JOptionPane.showConfirmDialog(null,panel2,res.getString("edition_alarme"),JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);			
		}
		
	    public JPanel getPanelLabelEditor2() 
	    {
		    return panelLabel;
		}
	    
	    public JPanel getPanelSaisieEditor2() 
	    {
		    return panelSaisie;
		}
	}
	
	/**
	 * 
	 *  Panel 3 menu creation
	 *
	 */
	public class PanelEtape3 extends M2mJPanel
	{		
		private final JComboBox modeDetection = new JComboBox(MODE_DETECTION);
		private final JLabel lSortieAnalogique = new JLabel(res.getString("sortie_analogique"));
		private final JLabel lSortieNumerique= new JLabel(res.getString("sortie_numerique"));
		/**
		 * Alarm duration, 10.0 by default within 0.0 to 5000.0 in steps of 0.01.
		 */
		private final SpinnerNumberModel spinDureeAlarme = new SpinnerNumberModel(10.0, 0.0,5000.0, 0.01);
		private final JSpinner dureeAlarme;
		private final JCheckBox sortieMultiple = new JCheckBox();
		private final JCheckBox sortieInversee= new JCheckBox();
		/**
		 * Recreated each time the multiple-output box is checked.
		 */
		public PanelsortieMultiple confSortieMultiple = null;
		public Container panel3 = new Container();
		/**
		 * Result arrays filled by the table readers, sized to the sequence count when the box is
		 * checked.
		 */
		public int []sortieMultipleAnalog;
		public int []sortieMultipleNumeric;
		/**
		 * Single-output combos; their items come from setOutput as full lists or from
		 * UpdateOutputAnalogicNumeric as reduced lists.
		 */
		public JComboBox sortieAnalogique = new JComboBox();
		public JComboBox sortieNumerique = new JComboBox();

		private final M2mJPanel panelLabel = new M2mJPanel(new GridLayout(12, 1));
		private final M2mJPanel panelSaisie = new M2mJPanel(new GridLayout(12, 1));
			
		public PanelEtape3()
		{
			dureeAlarme = new JSpinner(spinDureeAlarme);
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("sortie_multi")));
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("logic_neg")));
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(lSortieAnalogique);
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(lSortieNumerique);
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("dure_alarme")));
			panelLabel.add(Box.createHorizontalStrut(5));
			panelLabel.add(new JLabel(res.getString("mode_detect")));			
			
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(sortieMultiple);

			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(sortieInversee);
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(sortieAnalogique);
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(sortieNumerique);		
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(dureeAlarme);	
			panelSaisie.add(Box.createHorizontalStrut(5));
			panelSaisie.add(modeDetection);
					
			panel3.setLayout(new BorderLayout(15,15));
			panel3.add(panelLabel,BorderLayout.WEST);
			panel3.add(panelSaisie,BorderLayout.CENTER);
			
			// Checking the box builds a new table with one row per sequence of the current burst,
			// hides the single-output rows, sizes the result arrays to that count and shows the
			// table in a dialog; unchecking brings the single-output rows back.
			sortieMultiple.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if(sortieMultiple.isSelected())
					{				
						confSortieMultiple = new PanelsortieMultiple();
						sortieAnalogique.setVisible(false);
						sortieNumerique.setVisible(false);					
						lSortieAnalogique.setVisible(false);
						lSortieNumerique.setVisible(false);	
						confSortieMultiple.SetSortieMultiple();
						sortieMultipleAnalog = new int [etapeEditor1.getNumberSeq()];
						sortieMultipleNumeric = new int [etapeEditor1.getNumberSeq()];
						MJOptionPane.showMessageDialog(null,confSortieMultiple.panel4,res.getString("edition_alarme"),JOptionPane.INFORMATION_MESSAGE);
					}
					if(!sortieMultiple.isSelected())					
					{						
						sortieAnalogique.setVisible(true);
						sortieNumerique.setVisible(true);					
						lSortieAnalogique.setVisible(true);
						lSortieNumerique.setVisible(true);	
					}
				}
			});
		}
		
		public String sGetSortieAnalogique()
		{
			return (String)sortieAnalogique.getSelectedItem();
		}
		
		public String sGetSortieNumerique()
		{
			return (String)sortieNumerique.getSelectedItem();
		}
		
		/**
		 * Maps the selected label back to its index in the full numeric list, since the combo may
		 * hold a reduced list. Example: relay 1 gives 7. A label not found gives 0, and the combo
		 * must have a selection.
		 */
		public int iGetSortieNumerique()
		{
			int index=0;
			for (int i = 0; i < SORTIE_NUMERIQUE.length; i++)			
			 {
				if(((String)sortieNumerique.getSelectedItem()).compareTo(SORTIE_NUMERIQUE[i])==0) 
					index = i;
			} 
			return index;				
		}
		
		/**
		 * Same lookup over the full analog list, e.g. analog 3 gives 3 and none gives 0.
		 */
		public int iGetSortieAnalogique()
		{
			int index=0;
			for (int i = 0; i < SORTIE_ANALOGIQUE.length; i++)			
			{
				if(((String)sortieAnalogique.getSelectedItem()).compareTo(SORTIE_ANALOGIQUE[i])==0) 
					index = i;
			}
			return index;
		}

		public boolean getSortieMultiple()
		{
			return sortieMultiple.isSelected();
		}

		/**
		 * -2 in outputAnalog marks multiple outputs: the box is checked and the combos hidden.
		 * Otherwise each combo selects output value + 1, e.g. -1 selects none at 0 and 2 selects
		 * analog 3, which matches the full lists loaded by setOutput.
		 */
		public void setSortieMultiple(int outputAnalog,int outputNumeric)
		{		
			if (outputAnalog==-2)
			{
				sortieMultiple.setSelected(true);	
				sortieAnalogique.setVisible(false);
				sortieNumerique.setVisible(false);	
			}
			else 
			{
				sortieMultiple.setSelected(false);	
				sortieAnalogique.setVisible(true);
				sortieNumerique.setVisible(true);
				sortieNumerique.setSelectedIndex(outputNumeric-AUCUNE_SORTIE);
				sortieAnalogique.setSelectedIndex(outputAnalog-AUCUNE_SORTIE);
			}
		}
		
		/**
		 * Maps the inverted-logic checkbox to 1 when checked and 0 otherwise.
		 */
		public int getSortieInversee()	
		{
			int inverseSortie=0;
			
			if(!sortieInversee.isSelected())
				inverseSortie = 0;
			else 
				inverseSortie = 1;	

			return inverseSortie;
		}
		
		public void setSortieInversee(int value)
		{
			if(value == 0)
				sortieInversee.setSelected(false);
			else
				sortieInversee.setSelected(true);			
		}
		
		public double  getDureeAlarme()
		{
			return (Double) spinDureeAlarme.getValue();
		}
		
		public void setDureeAlarme(double value)
		{
			spinDureeAlarme.setValue(value);
		}
		
		public int getModeDetection()
		{
			return modeDetection.getSelectedIndex();
		}
		
		public void setModeDetection(int value) 
		{
			modeDetection.setSelectedIndex(value);		
		}
		
		/**
		 * Loads the full label lists, so a combo index equals output value + 1.
		 */
		public void setOutput()
		{
			sortieAnalogique.removeAllItems();
			for (int k=0;k<SORTIE_ANALOGIQUE.length;k++)
				sortieAnalogique.addItem(SORTIE_ANALOGIQUE[k]);
			sortieNumerique.removeAllItems();
			for (int k=0;k<SORTIE_NUMERIQUE.length;k++)
				sortieNumerique.addItem(SORTIE_NUMERIQUE[k]);			
		}	
		
		/**
		 * Reloads full output lists, replacing any reduced lists, clears multiple and inverted
		 * output, sets duration 10.0 and detection to appearance, then shows the modal dialog and
		 * returns JOptionPane's choice.
		 */
		public int showEtape3()
		{	
			etapeEditor3.setOutput();
			etapeEditor3.setSortieMultiple(AUCUNE_SORTIE,AUCUNE_SORTIE);
			etapeEditor3.setSortieInversee(0);
			etapeEditor3.setDureeAlarme(10.0);
			etapeEditor3.setModeDetection(0);
			return JOptionPane.showConfirmDialog(null,panel3,res.getString("edition_alarme"),JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);			
		}
		
	    public JPanel getPanelLabelEditor3() 
	    {
		    return panelLabel;
		}
	    
	    public JPanel getPanelSaisieEditor3() 
	    {
		    return panelSaisie;
		}
	    
		/**
		 * Table with one row per sequence: column 0 holds the sequence name, column 1 a digital
		 * output picked from the full numeric list, column 2 an analog output from the full analog
		 * list.
		 */
		public class PanelsortieMultiple extends M2mJPanel
		{
			private final DefaultTableModel modelSortieMultiple;
			private final JComboBox sortieNumerique = new JComboBox(SORTIE_NUMERIQUE);
			private final JComboBox sortieAnalogique = new JComboBox(SORTIE_ANALOGIQUE);
			private final JTable sortieMultiple; 
			private final TableColumn sortieAlarmeTTL ;
			private final TableColumn sortieAlarmeAnalogique ; 
			private final Container panel4 = new Container();
			
			public PanelsortieMultiple()
			{	
				sortieNumerique.setSelectedItem(res.getString("aucune"));
				sortieAnalogique.setSelectedItem(res.getString("aucune"));
				// Row count is fixed here from getNumberSeq, while SetSortieMultiple and the
				// getters loop on getNumberSeq again, so the burst selection must not change while
				// the table is in use.
				modelSortieMultiple = new DefaultTableModel(etapeEditor1.getNumberSeq(), 3);
				sortieMultiple= new JTable(modelSortieMultiple);  
				sortieAlarmeTTL=sortieMultiple.getColumnModel().getColumn(1);
				sortieAlarmeTTL.setCellEditor( new  DefaultCellEditor(sortieNumerique));
				sortieAlarmeAnalogique =sortieMultiple.getColumnModel().getColumn(2); 
				sortieAlarmeAnalogique.setCellEditor(new  DefaultCellEditor(sortieAnalogique));	

				panel4.setLayout(new BorderLayout(10,10));
				panel4.add(sortieMultiple,BorderLayout.CENTER);
			}

			public void SetSortieMultiple()
			{
				for (int i=0; i<etapeEditor1.getNumberSeq(); i++)			
				{
					modelSortieMultiple.setValueAt("Sequence " + Integer.toString(i+1), i, 0);					
					modelSortieMultiple.setValueAt(res.getString("aucune"), i,  1);
					modelSortieMultiple.setValueAt(res.getString("aucune"), i,  2);
				}	
			}
				
			/**
			 * For each row, maps the label in column 2 to output value index-1, so none gives -1
			 * and analog 3 gives 2; an empty cell gives -1. Writes into sortieMultipleAnalog,
			 * which the checkbox listener must have allocated, and an unmatched label leaves its
			 * entry unchanged.
			 */
			public int [] GetSortieMultipleAnalogique()
			{
				Object sAnalog;
				
				for (int i=0;i<etapeEditor1.getNumberSeq(); i++)
				{
					sAnalog = sortieMultiple.getValueAt(i, 2);
					if(sAnalog==null)
						sortieMultipleAnalog[i] = AUCUNE_SORTIE;
					else
					{
						for (int j=0;j<SORTIE_ANALOGIQUE.length;j++)	
						{
							if(sAnalog.toString().compareTo(SORTIE_ANALOGIQUE[j])== 0) 
								sortieMultipleAnalog[i] = j-1;	
						}
					}
				}
				return sortieMultipleAnalog;
			}
				
			/**
			 * Same mapping for column 1 over the numeric list, e.g. relay 1 at index 7 gives 6.
			 */
			public int [] GetSortieMultipleNumeric()
			{
				Object sNumeric;
				for (int i=0;i<=etapeEditor1.getNumberSeq()-1;i++)
				{
					sNumeric = sortieMultiple.getValueAt(i, 1);
					if(sNumeric==null)
						sortieMultipleNumeric[i] = AUCUNE_SORTIE;
					else
					{
						for (int j=0;j<SORTIE_NUMERIQUE.length;j++)	
						{
							if(sNumeric.toString().compareTo(SORTIE_NUMERIQUE[j])== 0) 
								sortieMultipleNumeric[i] = j-1;				
						}
					}					
				}
				return sortieMultipleNumeric;
			}
		}
	}
	
	/**
	 * Detail view that shows a stored alarm with the three step panels side by side.
	 */
	public class AlarmDetail extends JFrame
	{
		private final JButton valid = new JButton();	
		
		/**
		 * The action runs when the validation button at the bottom of the detail window is
		 * pressed.
		 */
		public void setAction(DAbstractAction action)
		{
			valid.setAction(action);
		}
		
		/**
		 * Loads alarm nAlarm of the first burst of the first control zone of the active setting
		 * into the three panels, then opens a new window holding them; nAlarm must be a valid
		 * index in that list. A Swing component has a single parent, so the shared panels and
		 * button move into the newest window on each call.
		 */
		public void showPanelDetail(int nAlarm)
		{	
			ReglagesUs rus = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
			AlarmeDef[] al = rus.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes().getAlarmeDefs();
			
			etapeEditor1.setAlarmName(al[nAlarm].getNom());
			// The gate list is rebuilt from the alarm's validated bursts before the stored gate
			// index is selected.
			etapeEditor1.isetPorteControleActive(al[nAlarm].getValidationRafales(), al[nAlarm].getGate());
			etapeEditor1.setRafaleSelec(al[nAlarm].getValidationRafales());		
			etapeEditor1.setAlternance(al[nAlarm].getAlternance());
			etapeEditor1.setParSequence(al[nAlarm].getParSequence());
			
			etapeEditor2.setModeSeuil(al[nAlarm].getSeuil());
			etapeEditor2.setNbDetecAlarmH(al[nAlarm].getAntiparasiteHaut());
			etapeEditor2.setNbDetecAlarmB(al[nAlarm].getAntiparasiteBas());
			
			// The proportional output feeds the analog combo and the TTL output the digital combo;
			// -2 in the proportional value shows multiple outputs.
			etapeEditor3.setSortieMultiple(al[nAlarm].getSortieProportionnelle(),al[nAlarm].getSortieTtl());
			etapeEditor3.setDureeAlarme(al[nAlarm].getDuree());
			etapeEditor3.setModeDetection(al[nAlarm].getModeApparition());
			etapeEditor3.setSortieInversee(al[nAlarm].getSortieInversee());
			
			// A fresh frame on each call; the AlarmDetail frame itself is not the one displayed.
			final JFrame alarmeDetail = new JFrame(res.getString("edition_alarme"));
			alarmeDetail.setLocation(640, 480);		
			alarmeDetail.setLayout(new BorderLayout());		
			alarmeDetail.getContentPane().add(etapeEditor1.panel1, BorderLayout.WEST);
			alarmeDetail.getContentPane().add(etapeEditor2.panel2, BorderLayout.CENTER);
			alarmeDetail.getContentPane().add(etapeEditor3.panel3, BorderLayout.EAST);				
			alarmeDetail.getContentPane().add(valid, BorderLayout.SOUTH);
			alarmeDetail.pack();
			alarmeDetail.setVisible(true);
		}	

	}

	/**
	 * 
	 * Get alarm edition table
	 *
	 */
	
	public M2mIbJtableAction getEditorpp() 	
	{	
		// Null until getPanelpp has run; each later getPanelpp call replaces it.
		return ibeditionalarmepp;	
	}

	/**
	 * Needs getPanelpp to have run first, since the table is created there.
	 */
	public int[] getSelectedRow()
	 {
		return ibeditionalarmepp.getSelectedRows();
	 }
	
	/**
	 * Builds a new alarm table bound to the data item /$Alarmes/tableModelpp with at most 5 rows,
	 * whole-row selection, text cells edited by TextButtonEditor, a unit-transforming model,
	 * 24-pixel rows and centred String and Double cells, wrapped in a scrolling panel. Each call
	 * replaces the table kept in ibeditionalarmepp.
	 */
	public Component getPanelpp()
	{		
		JPanel panReturn = new M2mJPanel(new BorderLayout());
			
			ibeditionalarmepp = new M2mIbJtableAction();
			JPanel pan = this.createTablePanel(ibeditionalarmepp, "/$Alarmes/tableModelpp", 5);
			ibeditionalarmepp.setUseColor();
			ibeditionalarmepp.setIncrementButton(false);
			ibeditionalarmepp.setCellSelectionEnabled(false);
			ibeditionalarmepp.setRowSelectionAllowed(true);
			ibeditionalarmepp.setIncrementButton(true);
			
			TextButtonEditor editor = new TextButtonEditor();
			ibeditionalarmepp.setDefaultEditor(String.class, editor);
	
			DefaultTransformedUnitTableModel umodel = new DefaultTransformedUnitTableModel();
			ibeditionalarmepp.setTransformedTableModel(umodel);
			ibeditionalarmepp.setRowHeight(24);
	
			DefaultTableCellRenderer renderCenter = new DefaultTableCellRenderer();
			renderCenter.setHorizontalAlignment(SwingConstants.CENTER);
			ibeditionalarmepp.setDefaultRenderer(String.class, renderCenter);
			ibeditionalarmepp.setDefaultRenderer(Double.class, renderCenter);		
	
			panReturn.add(pan);			
		
		return panReturn;
	}
	
	
	private void cellClick()
	{		
		
	}
	
	/**
	 * Disables column reordering, binds the table to its data item, caps its rows and wraps it in
	 * a scroll pane inside a border-layout panel. A null table is replaced by a new one reachable
	 * only through the returned panel.
	 */
	private JPanel createTablePanel(M2mIbJtableAction ib, String dataItemName, int nbRows)
	{
		if(ib == null)
			ib = new M2mIbJtableAction();
		ib.getTableHeader().setReorderingAllowed(false);	 		
		ib.setDataItemName(dataItemName);
		ib.setNbLigneMax(nbRows);
		JScrollPane sp = new JScrollPane(ib);
		sp.createVerticalScrollBar();
		JPanel panel = new M2mJPanel( new BorderLayout());
		panel.add(sp);
		return panel;
	}
	
	/**
	 * Returns the same instance for the whole life of the editor, so every step shares one
	 * control-zone state.
	 */
	public ControleZoneEx getControleZone()	
	{	
		return controleZone;	
	}
}
