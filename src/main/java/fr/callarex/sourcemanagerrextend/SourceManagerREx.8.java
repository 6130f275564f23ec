package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class SourceManagerREx extends SourceManagerR
								implements M2kSourceManager, PropertyChangeListener, ActionListener, GateQuadEditableDelegate
{
	static private final DresourceBundle res = DresourceBundle.getBundle(SourceManagerREx.class);
	
	/**
	 * The count comes from the salvos of zone 0 in the active settings, or in the first settings
	 * of the configuration when none is active. Sources are read by the same index, so there must
	 * be at least as many sources as salvos.
	 */
	public String[] getRafalesName()
	{
		int nbRaf=0;

		if (this.getReglagesUsActif()!=null)
		{
			nbRaf = this.getReglagesUsActif().getControle().getControleZones(0).getRafalesLength();
		}
		else
		{
			ReglagesUs reg = ConfigurationDeControle.getConfigurationDeControle(this).getReglagesUs(0);
			nbRaf=reg.getControle().getControleZones(0).getRafalesLength();
		}
			
		String[] name = new String[nbRaf];
		
		for (int i=0;i<nbRaf;i++)
			name[i]=this.getSourceRs(i).getAlias();

		return name;
	}		
	

	public String[] getRafalesId()
	{
		int nbRaf=0;
	
			if (this.getReglagesUsActif()!=null)
			{
				nbRaf = this.getReglagesUsActif().getControle().getControleZones(0).getRafalesLength();
			}
			else
			{
				ReglagesUs reg = ConfigurationDeControle.getConfigurationDeControle(this).getReglagesUs(0);
				nbRaf=reg.getControle().getControleZones(0).getRafalesLength();
			}
			
			String[] tabId = new String[nbRaf];
			
			for (int i=0;i<nbRaf;i++)
				tabId[i]=this.getSourceRs(i).getIdString();
	
		return tabId;
	}		
	
	
	private class GainsGestionActionMini extends DAbstractAction{
		
		GainsGestionActionMini()
		{
		    String icon=null;
		    icon="gaingestion.gif";
		    ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
		    URL url=cl.getResource(resourcePath+icon);
		    putValue(SMALL_ICON, new ImageIcon(url));
		}
		
		protected void doActionPerformed(ActionEvent e)
		{
		}
		
	}


	private class GainsGestionAction extends DAbstractAction{
		
		GainsGestionAction()
		{
		    String 		icon=null, toolTipKey = null;
		    icon = "gaingestion24.gif";
		    toolTipKey = "gestionGainTip";

		    ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
		    URL url=cl.getResource(resourcePath+icon);
		    putValue(SMALL_ICON, new ImageIcon(url));
			putValue(SHORT_DESCRIPTION, res.getString(toolTipKey));
		}


		
		public boolean isEnabled()
		{
			return true;
		}
	
		protected void doActionPerformed(final ActionEvent e)
		{
			try{
				ReglagesUs r=getReglagesUsActif();
				if (r==null) return;
				
				// At least two salvos are needed before the grouping dialog opens.
				if (r.getControle().getControleZones(0).getRafalesLength()<=1)
				{
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
			    		res.getString("notEnoughtRafale"));
					return;
				}
			
				JComboBox comboGroup= new JComboBox(); 
				
				// The width is fixed at 90 and the height is kept from the look and feel.
				comboGroup.setPreferredSize(new Dimension(90, (int)comboGroup.getPreferredSize().getHeight()));
				comboGroup.setMinimumSize  (new Dimension(90, (int)comboGroup.getMinimumSize().getHeight()));
				ComboBoxModelGroupe comboBoxModelGroupe=new ComboBoxModelGroupe(comboGroup);
				comboGroup.setModel(comboBoxModelGroupe);
				// The combo model must be filled before the list models, because mode 1 reads the
				// selected combo index.
				comboBoxModelGroupe.update();
				
				DefaultMutableTreeNodeResume rootResume =new DefaultMutableTreeNodeResume("resume",comboGroup);
				JTree tree =new JTree();
				
				M2mJPanel panelRafaleGroupeCourant = new M2mJPanel(new BorderLayout());
				JTable listRafaleCourante=new JTable();
				// Mode 1 lists the salvos of the selected group, and mode 0 lists the salvos that
				// have no group.
				GeneratedListModel listModelRafaleCourante=new GeneratedListModel(1,comboGroup, listRafaleCourante);
				listRafaleCourante.setModel(listModelRafaleCourante);
				listModelRafaleCourante.update();

				JScrollPane scroll =new JScrollPane(listRafaleCourante); 
				scroll.setPreferredSize(new Dimension(125, 240));
				panelRafaleGroupeCourant.add(new JLabel(res.getString("rafalesCourantes")),BorderLayout.NORTH);
				panelRafaleGroupeCourant.add(scroll,BorderLayout.CENTER);

				M2mJPanel panelRafaleDisponible = new M2mJPanel(new BorderLayout());
				JTable listRafaleDisponible=new JTable();
				GeneratedListModel listModelRafaleDisponible=new GeneratedListModel(0,comboGroup, listRafaleDisponible);
				listRafaleDisponible.setModel(listModelRafaleDisponible);
				listModelRafaleDisponible.update();

				scroll =new JScrollPane(listRafaleDisponible); 
				scroll.setPreferredSize(new Dimension(125, 240));
				panelRafaleDisponible.add(new JLabel(res.getString("rafalesDisponibles")),BorderLayout.NORTH);
				panelRafaleDisponible.add(scroll,BorderLayout.CENTER);

				// Picking another group only changes the current-group list.
				comboGroup.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						listModelRafaleCourante.update();
					}
				});

				JButton butAddRaf=new JButton("-->"); 
				JButton butDelRaf=new JButton("<--"); 
				butAddRaf.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// The combo index is used directly as the group number, and the last entry
						// creates a new group.
						int numGroupe = comboGroup.getSelectedIndex();
						if (numGroupe < 0) return;
						try{
							int[] selected=listRafaleDisponible.getSelectedRows();
							if(selected!=null)
							{
								for (int i=0;i<selected.length;i++)
								{	
									int numRaf=((Integer)listModelRafaleDisponible.getIdSalvoValueAt(selected[i] ,0)).intValue();
									ReglagesUs r=getReglagesUsActif();
									// The selected rows hold salvo indexes taken from the model's
									// vector, not table rows.
									r.getControle().getControleZones(0).getRafales(numRaf).setNumeroGroupe(numGroupe);
								}
							}
						}
						catch(Exception ex){
							new AppliException(ex).process();

						}						
						// Both lists, the combo and the tree are refreshed after every change, so
						// their group numbering stays in step. The combo gains a new trailing
						// entry once its last group receives a salvo.
						listModelRafaleCourante.update();
						listModelRafaleDisponible.update();
						comboBoxModelGroupe.update();
						rootResume.update(tree);
					}
				});

				butDelRaf.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						int numGroupe = comboGroup.getSelectedIndex();
						if (numGroupe < 0) return;
						ReglagesUs r=getReglagesUsActif();
						Rafale[] raf=r.getControle().getControleZones(0).getRafales();
						if (raf==null)return;
							
						try{
							int[] selected=listRafaleCourante.getSelectedRows();
							if(selected!=null)
							{
								for (int i=0;i<selected.length;i++)
								{	
									int numRaf=((Integer)listModelRafaleCourante.getIdSalvoValueAt(selected[i] ,0)).intValue();
	
									// The value -1 marks a salvo as having no group, which moves
									// it back to the available list.
									raf[numRaf].setNumeroGroupe(-1);
								}
							}
							
							boolean present = false;
							for (int i=0;i<raf.length;i++)
							{
								if (raf[i].getNumeroGroupe()==numGroupe)
								{
									present=true;
									break;
								}
							}
							
							// the group became empty: shift the following groups down
							if (!present)
							{
								for (int i=0;i<raf.length;i++)
								{
									int numCur = raf[i].getNumeroGroupe();
									// -1 means no group, and it must not be shifted.
									if (numCur>=0)
									{
										if (numCur>numGroupe)
											raf[i].setNumeroGroupe((numCur-1));
									}
								}
								
							}
						}
						catch(Exception ex){
							new AppliException(ex).process();

						}						
						listModelRafaleCourante.update();
						listModelRafaleDisponible.update();
						comboBoxModelGroupe.update();
						rootResume.update(tree);
					}
				});
					
				M2mJPanel panBut = new M2mJPanel(new BorderLayout());
				panBut.add(butAddRaf,BorderLayout.CENTER);
				panBut.add(butDelRaf,BorderLayout.SOUTH);
				M2mJPanel pan2 = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
				pan2.add(panBut);

				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints contr = new GridBagConstraints();
				contr.fill = GridBagConstraints.CENTER;
				contr.weighty = 1.0;
				contr.weightx = 1.0;
				gridbag.setConstraints(pan2,contr);
				
				panBut= new M2mJPanel(gridbag);
				panBut.add(pan2);
				
				M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
				pan.add(panelRafaleDisponible);
				pan.add(panBut);
				pan.add(panelRafaleGroupeCourant);
			
				
				M2mJPanel panelMain1 = new M2mJPanel (new BorderLayout());
				panelMain1.add(pan,BorderLayout.CENTER);
			
				M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			    panel.add(comboGroup);
			    panelMain1.add(panel,BorderLayout.NORTH);
				    
			    M2mJPanel panelMain2 = new M2mJPanel(new BorderLayout());
				panel = new M2mJPanel(new BorderLayout());
	
				// The tree's children are built from the combo item count, so the combo must
				// already be filled.
				rootResume.update(tree);
				tree.setRootVisible(false);
				JScrollPane sp=new JScrollPane();
				sp.setPreferredSize(new Dimension(180, 140));
				sp.getViewport().add(tree);
			    
				panelMain2.add(new JLabel(res.getString("rafalesTree")),BorderLayout.NORTH);
				panelMain2.add(sp,BorderLayout.CENTER);
			
				M2mJPanel panelMain = new M2mJPanel(new BorderLayout(80,55));
				panelMain.add(panelMain1,BorderLayout.CENTER);
				panelMain.add(panelMain2,BorderLayout.EAST);
				panelMain.add(new JLabel(""),BorderLayout.SOUTH);
				// The dialog is modal, and every change is applied to the salvos live while it is
				// open.
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		    		panelMain,res.getString("gainGestionGroupeTitle"),3);
				
				// This runs after the modal dialog closes, so it sees the group numbers as the
				// user left them.
				Rafale[] raf=r.getControle().getControleZones(0).getRafales();
				for (int i=0;i<raf.length;i++)
				{
					// A salvo with no group (negative number) gets its complementary gain reset to
					// 0.
					if (raf[i].getNumeroGroupe()<0)
					{
						raf[i].getParametresGeneraux().setGainComplementaire(0.0);
					}
				}
				
				// This counts the trailing combo entry for a new group as well, but that group has
				// no salvos, so its pass changes nothing.
				int nbGroupe = comboGroup.getItemCount();
				for(int numGroupe2 = 0; numGroupe2 < nbGroupe; numGroupe2++)
				{
					// This stays at positive infinity only when no salvo belongs to the group, and
					// then the second loop writes nothing.
					double minGainAffiche = Double.POSITIVE_INFINITY;
					for (int i=0;i<raf.length;i++)
					{
						if (raf[i].getNumeroGroupe()==numGroupe2)
						{
							double gainBalayage 	 = raf[i].getParametresGeneraux().getGainBalayage();
							double gainComplementaire= raf[i].getParametresGeneraux().getGainComplementaire();
							// A group's minimum of gainBalayage - gainComplementaire becomes its
							// reference. Example: balayage 40 and 46 with complement 0 give min
							// 40, so the complements become 0 and 6.
							if (gainBalayage-gainComplementaire < minGainAffiche) minGainAffiche=gainBalayage-gainComplementaire;
						}
					}
					for (int i=0;i<raf.length;i++)
					{
						if (raf[i].getNumeroGroupe()==numGroupe2)
						{
							double gainBalayage 	 = raf[i].getParametresGeneraux().getGainBalayage();
							// After this pass every salvo of the group shares the same
							// gainBalayage - gainComplementaire, equal to the group minimum.
							raf[i].getParametresGeneraux().setGainComplementaire((gainBalayage-minGainAffiche));
						}
					}
				}
				
				((ControleEx)r.getControle()).updateCurrentValue();
				
				
			  	}
			catch(Exception exc){
				new AppliException(exc).process();
			}			
			
		}
	}
	
	/**
	 * The array is indexed by salvo number, and each entry holds the alias of the first source
	 * showing that salvo, or null if none does. The method returns null if any step throws, for
	 * example when there are no active settings.
	 */
	private String[] getNamesSalvos()
	{
		String[] rafNames = null;
		
		try{
			ReglagesUs r=	getReglagesUsActif();
			Rafale[] raf=r.getControle().getControleZones(0).getRafales();
			rafNames = new String[raf.length];
			for (int i=0; i<raf.length;i++)
			{
				String name = null;
				for(int j=0;j<getSourceRsLength();j++)
				{
					if (getSourceRs(j).getSalvoId()==i)
					{
						name= getSourceRs(j).getAlias();
						break;
					}
				}
				rafNames[i]=name;
			}
		}
		catch(Exception e)
		{
			rafNames=null;
		}
		return rafNames;
	}
	
	
	private class DefaultMutableTreeNodeResume extends DefaultMutableTreeNode
	{
		JComboBox comboGroup=null;
		
		public DefaultMutableTreeNodeResume(String s,JComboBox comboGroup)
		{
			super(s);
			this.comboGroup=comboGroup;
		}
	
		
		private void update(JTree tree)
		{	
			// The tree is rebuilt from scratch each time and handed to a new model, then every row
			// is expanded.
			this.removeAllChildren();
			
			ReglagesUs r=getReglagesUsActif();
			Rafale[] raf=r.getControle().getControleZones(0).getRafales();
			if (raf==null)
			{
				return;
			}

			String[] rafNames = getNamesSalvos();
			
			// the last combo entry is the new, still empty group
			for (int i=0;i<comboGroup.getItemCount()-1;i++)
			{
				DefaultMutableTreeNode g0=new DefaultMutableTreeNode(res.getString("nameGroupNum")+(i+1));
				
				for (int j=0;j<raf.length;j++)
				{
	
					if (raf[j].getNumeroGroupe()==i)
					{
						// The name is null when no source shows salvo j.
						g0.add(new DefaultMutableTreeNode(res.getString("nameRafNum")+j+" : "+rafNames[j]));
					}
						
				}
				this.add(g0);
			}

			tree.setModel(new DefaultTreeModel(this, false)); 
			// getRowCount grows as rows expand, so the loop also reaches nested rows.
			for (int i=0;i<tree.getRowCount();i++)
			{
				tree.expandRow(i);
			}
		}
	}
	

	
	private class GeneratedListModel extends AbstractTableModel 
	{
		public	Vector vector = new Vector();
		int 	mode;
		JComboBox comboGroup = null;
		JTable tableRafale = null;
		
		
		public GeneratedListModel (int mode,JComboBox comboGroup, JTable tableRafale)
		{
			this.mode=mode;
			this.comboGroup = comboGroup;
			this.tableRafale = tableRafale;
		}
		
		private void update()
		{	
			vector.removeAllElements();
			ReglagesUs r=getReglagesUsActif();
			Rafale[] raf=r.getControle().getControleZones(0).getRafales();


			if (raf==null)
			{
				return;
			}
			
			// mode 0: salvos without group, otherwise salvos of the selected group
			if (mode==0)
			{	
				for (int i=0;i<raf.length;i++)
				{
					if(raf[i].getNumeroGroupe()<0)
					{
						vector.addElement(new Integer(i));
					}
				}
				
			}
			else
			{
				int numGroupe = comboGroup.getSelectedIndex();
				if (numGroupe < 0) return;
				for (int i=0;i<raf.length;i++)
				{
					if(raf[i].getNumeroGroupe()==numGroupe)
					{
						vector.addElement(new Integer(i));
					}
				}
			}
			// The first selected row is remembered across the refresh so the selection survives
			// the change. It is clamped to the last row when the list got shorter.
			int selected[]=tableRafale.getSelectedRows();
			this.fireTableDataChanged();
			if (selected!=null&&selected.length>0)
			{
				tableRafale.clearSelection();
				if (selected[0]>=vector.size())
				{
					tableRafale.getSelectionModel().setSelectionInterval(vector.size()-1 ,vector.size()-1);
				}
				else
				{
					tableRafale.getSelectionModel().setSelectionInterval(selected[0] ,selected[0]);
				}
			}
		}
	
	
	    public Class getColumnClass(int columnIndex)
	    {
	        return String.class;
	    }
	    public String getColumnName(int column)
	    {
	        return res.getString("nameRafNum");
	    }
	    public int getColumnCount()
	    {
	       return 1;
	    }
	    public int getRowCount()
	    {
	       return vector.size();
	    }
	    public Object getValueAt(int rowIndex, int columnIndex)
	    {
			// The names are looked up again for each cell. When they are unavailable, the raw
			// salvo index is shown instead.
			String[] nameRafale = getNamesSalvos();
			
			if (nameRafale==null)
			{
				return (vector.get(rowIndex));
			}
			int salvoId = ((Integer)vector.get(rowIndex)).intValue();
			return salvoId +" : "+nameRafale[salvoId];
	    }
	    /**
	     * This returns the salvo index as an Integer whatever the column. Callers use it to get
	     * from a table row to a salvo.
	     */
	    public Object getIdSalvoValueAt(int rowIndex, int columnIndex)
	    {
			return (vector.get(rowIndex));
	    }
	}
	
	public class ComboBoxModelGroupe extends DefaultComboBoxModel
	{
		private JComboBox comboGroup=null;
		
		public ComboBoxModelGroupe(JComboBox comboGroup)
		{
			super();
			this.comboGroup=comboGroup;
		}
		
		public void update()
		{
			// The selection is captured before the list is rebuilt and restored only when that
			// index still exists.
			int selected =comboGroup.getSelectedIndex();

			this.removeAllElements();
			
			ReglagesUs r=getReglagesUsActif();
			Rafale[] raf=r.getControle().getControleZones(0).getRafales();
			int numGroupeMax=-1;
			if (raf!=null)
			{
				for (int i=0; i<raf.length;i++)
				{
					int numGroup = raf[i].getNumeroGroupe();
					// The highest group number in use decides how many combo entries there are.
					if (numGroup>=0&&numGroup>numGroupeMax)
					{
						numGroupeMax=numGroup;
					}
				}
			}
			// one extra entry for a new group
			numGroupeMax++;
            for (int i=0;i<=numGroupeMax;i++)
            {
            	this.addElement(res.getString("nameGroupNum")+(i+1));
       		
            }
            
            if (selected>=0&&selected<this.getSize()) comboGroup.setSelectedIndex(selected);
		}
	}

    
	/**
	 * This returns -1 when there are no active settings, no salvos, or the current salvo id is out
	 * of range.
	 */
	public int getNumeroGroupeRafaleCourante()
	{
		int num=-1;
		
		ReglagesUs r=getReglagesUsActif();
		if (r==null)return -1;

		Rafale[] raf=r.getControle().getControleZones(0).getRafales();

		if (raf==null||raf.length<=this.getCurrentSalvoId()||this.getCurrentSalvoId()<0)
		{
			return -1;
		}
		return raf[this.getCurrentSalvoId()].getNumeroGroupe();
	}
	

    
	public DAbstractAction[] getActionsMainToolBar(){
		return new DAbstractAction[]{   	fullScreenAction,
											showHideBannerAction,
											showCursorsAction,
											freezeAction,
											synchroZoomAction,
											zoomCoveringAction };  								
	}

	public M2kSource getSourceByName(String nameSrc){
		SourceR src=null;
		int i=getSourceRsLength();
		// The loop scans from the last source down and returns the first one whose id string
		// matches exactly. It returns null if none matches.
		while(--i>=0){
			src = getSourceRs(i);
			if(((SourceR)src).getIdString().equals(nameSrc)){
				return (M2kSource)src;
			}
		}
		return null;
	}
    
    

    
	private final FullScreenAction fullScreenAction = new FullScreenAction();

	private final ShowHideBannerAction showHideBannerAction = new ShowHideBannerAction();
	
	private final ShowCursorsAction showCursorsAction = new ShowCursorsAction();

	private final FreezeAction freezeAction = new FreezeAction();

	private final SynchroZoomAction synchroZoomAction = new SynchroZoomAction();

	private final ZoomCoveringAction zoomCoveringAction = new ZoomCoveringAction();

	
	/**
	 * Each source's ids are clamped in dependency order: salvo, sequence, shot, channel,
	 * reconstruction sequence, then signal. Each range depends on the ids already fixed, so an
	 * out-of-range value falls back to the minimum of its range. Nothing is done without active
	 * settings or an editor for salvo 0.
	 */
	public void verifyDataRange(SourceManagerR s) throws PropertyVetoException, AppliError{
		
		ReglagesUs ractifUS = getReglagesUsActif();
		ParametresGEditor pUS = null;
		if (ractifUS != null)
		{
			Rafale rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);
			pUS = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).getCurrentComponentEditor();
		}
		
		SourceR[] srUS = s.getSourceRs();
		if (srUS != null && pUS != null)
		{
			for(int i=0;i<srUS.length;i++) {	             
					((SourceREx)srUS[i]).updateFromSetting();

			     IntegerRange dr = (IntegerRange) this.getCurrentSalvoIdDataRange();
			     if (!(dr.isInRange(new Integer(srUS[i].getSalvoId())))){
			     	int min = dr.getMin();
			     	srUS[i].setSalvoId(min);	        		
			     }
			     
	             int numRaf = srUS[i].getSalvoId();
	             
	             dr = (IntegerRange) this.getCurrentSequenceIdDataRange(numRaf);
	             if(!(dr.isInRange(new Integer(srUS[i].getSequenceId())))){
	             	int min = dr.getMin();
	             	srUS[i].setSequenceId(min);	        		
	             }
	             int seqCour = srUS[i].getSequenceId();
	             
	             dr = (IntegerRange) this.getCurrentShotIdDataRange(numRaf, seqCour);
	             if(!(dr.isInRange(new Integer(srUS[i].getShotId())))){
	             	int min = dr.getMin();
	             	srUS[i].setShotId(min);    		
	             }
	             int tirCour = srUS[i].getShotId();
	             
	             dr = (IntegerRange) this.getCurrentChannelIdDataRange(numRaf, seqCour, tirCour);
	             if(!(dr.isInRange(new Integer(srUS[i].getChannelId())))){
	            	int min = dr.getMin();
	             	srUS[i].setChannelId(min);
	             }
	             
	             dr = (IntegerRange) this.getCurrentSequenceReconsIdDataRange(numRaf, seqCour, tirCour);
	             if(!(dr.isInRange(new Integer(srUS[i].getSequenceReconsId())))){
	            	int min = dr.getMin();
	             	srUS[i].setSequenceReconsId(min);
	             }
	             int seqRecCour = srUS[i].getSequenceReconsId();
	             
	             dr = (IntegerRange) this.getCurrentSignalIdDataRange(numRaf, seqCour, tirCour,seqRecCour);
	             if(!(dr.isInRange(new Integer(srUS[i].getSignalId())))){
	            	int min = dr.getMin();
	             	srUS[i].setSignalId(min);
	             }

	        }
		}
	}
}
