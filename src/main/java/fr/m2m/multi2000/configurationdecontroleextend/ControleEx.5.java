package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.swing.ImageArraySelection;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.swing.table.SecondColumnTable;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TableModelEvent;

/**
 * Gate-edition extension of Controle. It keeps the gate table model and the gate mode popup in
 * step with the per-salvo gate definitions.
 */
public class ControleEx extends Controle
implements GainConsumer, PropertyChangeListener
{
	private TableModelEditionPorte tableModelEditionPorte;

	public class TableModelEditionPorte
	extends DgeneralUnitTableModel
	implements DIncrementalTableModel, PropertyChangeListener, SecondColumnTable
	{
		/**
		 * A null alias name gives "no unit found". Otherwise the localized name is returned in
		 * parentheses.
		 */
		private String getCurrentUnit(String unitAliasStr)
		{
			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias = null;
			if(unitAliasStr != null)
			{
				unitAlias = (UnitAlias) um.getObject(unitAliasStr);
				return "( " + unitAlias.getLocalizedName() + " )";
			}
			return "no unit found";
		}

		/**
		 * sans realiser le changement de parametres, verifier qu'il est possible de les changer
		 * @param row numero de la porte a checker
		 * @param debut nouvelle valeur du debut de la porte
		 * @param fin nouvelle fin de la porte
		 */
		private void checkGate(int row, double debut, double fin)
		throws AppliException
		{
			// The width is end minus start. For example, start 10 and end 25 give 15. An end
			// before the start gives a negative width.
			double largeur = fin - debut;
			checkGate(row, largeur);
		}

		private void checkGate(int row, double largeur)
		throws AppliException
		{
			DefPortesEx df = getDefPortesSalvo();
			Porte porte = df.getPortes(row);
			ControleEx.this.checkGate(porte, largeur);
		}

		/**
		 * The cached units are cleared so none survives a structure change. After listeners are
		 * notified, hard-gate-only processing is set from whether every gate is hard.
		 */
		public void fireTableStructureChanged()
		{
		  this.debutUnit = null;
			this.largeurUnit = null;
			this.finUnit = null;
			this.deltaTUnit = null;
	    super.fireTableStructureChanged();

			trySetCurrentProcessingOnlyHardGates(DefPortesEx.isAllHardGates(getDefPortesSalvo()));
		}

		public void fireTableDataChanged(boolean onlyIfByShot)
		{
			DefPortesEx df = getDefPortesSalvo();
			if(df == null)
				return;
			Porte[] portes = df.getPortes();
			if(portes == null)
				return;
			// Each gate is cast to PorteEx, so every gate in the salvo definition must be one.
			// Without onlyIfByShot every row is updated.
			for(int i=0; i<portes.length; i++)
			{
				if(!onlyIfByShot
						|| ((PorteEx)portes[i]).isSetByShot())
					fireTableRowsUpdated(i, i);
			}
		}

		public void fireTableColumnUpdated(int column, boolean onlyIfByShot)
		{
			DefPortesEx df = getDefPortesSalvo();
			if(df == null)
				return;
			Porte[] portes = df.getPortes();
			if(portes == null)
				return;
			/*
			 * arreter l'edition avant mise a jour
			 */
			boolean editing = false;
			int salvoId = 0;
			// The edited table always comes from the first salvo of the first zone.
			ParametresGenerauxEx pgen = (ParametresGenerauxEx) getControleZones(0).getRafales(0).getParametresGeneraux();
			DJTable jtable = pgen.getTableEditionPorte();
			if(jtable != null)
				editing = jtable.isEditing();
			for(int i=0; i<portes.length; i++)
			{
				if(!onlyIfByShot
						|| ((PorteEx)portes[i]).isSetByShot())
				{
					// Cancelling drops the value being typed, so the editor does not write it back
					// over the update.
					if(editing)
					{
						jtable.getCellEditor(i, column).cancelCellEditing();
					}
					fireTableCellUpdated(i, column);
				}
			}
		}

		private DUnit debutUnit;
		private DUnit largeurUnit;
		private DUnit finUnit;
		private DUnit deltaTUnit;


		/**
		 * selection du mode d'une porte
		 */
		private class SettingModeCombo
		implements ImageArraySelection
		{
			private int itemSelected = 0;

			private ImageIcon[][] imageMasters;
			private ImageIcon[] imageSynchros;
			private int row;

			/**
			 * The outer index is the application type and the inner index is the setting mode. A
			 * type other than 0 or 1 is out of range.
			 */
			private final String[][] imageMasterStrs ={
					{
							// LinearProbe
							"gateLinearProbeConstant",
							"gateLinearProbeByShot",
							},
							{
								// AngularProbe
								"gateAngularProbeConstant",
								"gateAngularProbeByShot",
					},
			};

			private final String[] imageSynchroStrs ={
						"gateSynchro",
			};

			private void loadImageMasters()
			{
				// The item count is taken from the first row, so every row must have the same
				// length. A null name leaves its icon null.
				int nbItems = imageMasterStrs[0].length;
				this.imageMasters = new ImageIcon[imageMasterStrs.length][nbItems];
				Integer[] intArray = new Integer[nbItems];
				for(int j=0; j<imageMasterStrs.length; j++)
				{
					for(int i=0; i<nbItems; i++)
					{
						if(imageMasterStrs[j][i] != null)
						{
							intArray[i] = new Integer(i);
							imageMasters[j][i] = createImageIcon(imageMasterStrs[j][i] + ".png");
						}
					}
				}
			}

			private void loadImageSynchros()
			{
				int nbItems = imageSynchroStrs.length;
				this.imageSynchros = new ImageIcon[nbItems];
				Integer[] intArray = new Integer[nbItems];
				for(int i=0; i<nbItems; i++)
				{
					if(imageSynchroStrs[i] != null)
					{
						intArray[i] = new Integer(i);
						imageSynchros[i] = createImageIcon(imageSynchroStrs[i] + ".png");
					}
				}
			}

			/** Returns an ImageIcon, or null if the path was invalid. */
			private ImageIcon createImageIcon(String imageFileName)
			{
				// The image is looked up from the classpath root. A missing file gives a null icon
				// rather than an exception.
				URL imgURL = getClass().getClassLoader().getResource("fr/callarex/images/" + imageFileName);
				if (imgURL != null)
				{
					return new ImageIcon(imgURL);
				}
				return null;
			}

			private int getApplicationType()
			{
				return getSourceManagerR().getViewerBuildingApplicationType();
			}

			public Object[] getValues()
			{
				Object[] os = null;
				boolean synchro = false;
				int type = getApplicationType();
				os = (!synchro? imageMasterStrs[type]: imageSynchroStrs);
				return os;
			}
				
			public int getCurrent()
			{
				return itemSelected;
			}

			public void setCurrent(int i)
			{
				this.itemSelected = i;
			}

			public ImageIcon[] getColumnImages(int row, int column)
			{
				this.row = row;
				ImageIcon[] images = null;
				boolean synchro = false;
				// Icons are loaded on the first call only.
				if(imageMasters == null)
					loadImageMasters();
				int type = getApplicationType();
				images = (!synchro? imageMasters[type]: imageSynchros);
				return images;
			}
			
			/**
			 * cellule editable ?
			 */
	  	public boolean isCellEnabled(int row, int column)
	  	{
	  		// Editability is delegated to the outer table model.
	  		return ControleEx.this.tableModelEditionPorte.isCellEditable(row, column);
	  	}
		}

		/**
		 * Est ce que les limites d'une porte sont synchronisees (ascan)
		 */
		private boolean isSynchronized(int row)
		{
			DefPortesEx df = getDefPortesSalvo();
			Porte porte = df.getPortes(row);
			// A gate counts as synchronized when either its start or its end synchro is positive.
			if(porte.getSynchroStart() > 0)
				return true;
			if(porte.getSynchroEnd() > 0)
				return true;
			return false;
		}

		/**
		 * Est ce que la porte est reglee par tir
		 */
		private boolean isByShot(int row)
		{
			DefPortesEx df = getDefPortesSalvo();
			PorteEx porte = (PorteEx) df.getPortes(row);
			return porte.isSetByShot();
		}

		/**
		 * mettre a jour le parametre de configuration gateByShot
		 * en indiquant sa valeur
		 * Ceci correspond au changement par l'operateur du mode d'une porte
		 * @param indiceRafale rafale selectionnee par l'operateur
		 * @param numPorte numero de la porte dont le mode est mis a jour
		 */
		public void setGateSettingMode(int indiceRafale, int numPorte, int settingMode)
		{
			try
			{
				// rafalesLinked must have at least as many entries as there are salvos. The flag
				// returned by each call is passed to the next one.
				boolean[] rafalesLinked
				= ControleEx.this.getRafalesLinked("gateByShot", indiceRafale);
				int nbRafale = getControleZones(0).getRafalesLength();

				boolean messageShown = false;
				int indexRaf;
				for(indexRaf=0; indexRaf<nbRafale; indexRaf++)
				{
					if(rafalesLinked[indexRaf])
					{
						messageShown
						= doSetGateSettingMode(indexRaf, numPorte, settingMode, messageShown);
					}
				}
			}
			catch(Exception exc)
			{
				// Checked exceptions are wrapped, because this method declares none.
				throw new RuntimeException(exc);
			}
		}

		public boolean doSetGateSettingMode(int indiceRafale, int numPorte, int settingMode, boolean messageShown)
		throws PropertyVetoException
		{
			boolean messageDone = false;

			return messageDone;
		}

	}

	public void checkGate(Porte porte, double largeur)
	throws AppliException
	{
		/*
		 * porte avec synchronisation sur fin ?
		 */
		if(porte.getSynchroEnd() != 0)
			return;

		/*
		 * largeur de porte negative
		 */
		else if(largeur < 0.)
			throw new AppliException("gate width can't be negative !");
	}


	/**
	 * Affecter explicitement largeur/debut/hauteur pour la configuration courante,
     * si la largeur est nulle, on la positionne a sa valeur par defaut
	 * @param sm
	 * @param numPorte
	 */
	private void setAllShotsEqualToCurrentShot(SourceManagerREx sm, int numPorte, DefPortesEx df)
	throws AppliException
	{
	    try
		{
	    	int salvoId = sm.getCurrentSalvoId();
			RafaleEx currentRaf = getCurrentRafale();
			int shotId = -1;
			int signalId = -1;
			PorteEx porte = (PorteEx) df.getPortes(numPorte);
			if(porte.isSetByShot())
			{
				shotId = getAbsoluteShotId(currentRaf);
				signalId = getAbsolutSignalId(currentRaf);
			}
			// The signal id always indexes the stored values, even when the gate is not set by
			// shot. In that case shotId and signalId stay -1 for the change calls.
			int indexVal = getAbsolutSignalId(currentRaf);
			double debut = -1.;
			double largeur = porte.getLargeurs(indexVal);
			// A width of zero or less is replaced by half the digitization length, with the start
			// at 0. For example, a length of 200 gives width 100 and start 0.
			if(largeur <= 0.)
			{
				debut = 0.;
				ParametresGeneraux pgen = currentRaf.getParametresGeneraux();
				largeur = pgen.getLongueurNumerisation();
				largeur /= 2.;
			}
			// The width is checked before any change, so a negative width throws and changes
			// nothing.
			checkGate(porte, largeur);
			changeLargeurPorte(largeur, numPorte, salvoId, shotId, signalId);
			// Otherwise the start is the stored start plus the digitization delay. For example, 12
			// plus a delay of 3 gives 15.
			if(debut < 0.)
			{
				debut = porte.getDebuts(indexVal)
							+ currentRaf.getParametresGeneraux().getRetardNumerisation();
			}
			changeDebutPorte(debut, numPorte, salvoId, shotId, signalId);
			double hauteur = porte.getHauteurs(indexVal);
			changeHauteurPorte(hauteur, numPorte, salvoId, shotId, signalId);
		}
		catch(PropertyVetoException e)
		{
			throw new AppliException(e);
		}
	}
	public class ModeSelection extends DAbstractAction
	{
		int numPorte = 0;
		String[] modeName = null;

		public ModeSelection(int numPorte)
		{
			try
			{
				this.numPorte = numPorte;
				// The mode names come from the chassis CMR. If this fails, the error is processed
				// and modeName may stay null.
				CMR cmr = ((ChassisEx)M2k.getIhmStatic().getChassis()).getCmr();
				modeName = cmr.getModePorteDescription();
				updateTexte();
			}
			catch(Exception e)
			{
				new AppliException(e).process();
			}
		}

		public String getModeName()
		{
            DefPortesEx df = getDefPortesSalvo();
            if(df == null)
                return "";
			Porte p = df.getPortes(numPorte);
			int mode = p.getMode();
			// The gate mode is used directly as an index, so it must be less than modeName.length.
			// updateTexte falls back to "?" instead.
			return modeName[mode];
		}

		void updateTexte()
		{
            DefPortesEx df = getDefPortesSalvo();
            if(df == null)
                return;
			Porte p = df.getPortes(numPorte);
			int mode = p.getMode();
			// A gate shown on the A-scan is labelled "None", whatever its mode.
			if( p.getVisuAscan())
				putValue(Action.NAME, "None");
			else
			{
				String s = "?";
				if(modeName.length > mode)
					s = modeName[mode];
				// " HR" is added when the HR flag of the current mode is set.
				if( p.getDistanceModeHRs() != null && p.getDistanceModeHRs(p.getMode()))
					s += " HR";
				putValue(Action.NAME, s);
			}
		}
		public String toString()
		{
            DefPortesEx df = getDefPortesSalvo();
            if(df == null)
                return "";
			Porte p = df.getPortes(numPorte);
			int mode = p.getMode();
			return modeName[mode];
		}


		public void actionPerformed( ActionEvent e)
		{
			super.actionPerformed(e);
		}
		protected void doActionPerformed(ActionEvent e)
		{
			Porte p = getDefPortesSalvo().getPortes(numPorte);

			JPopupMenu popup = new JPopupMenu("Menu");

			// The first 12 modes are rotated by 8, so i=0 shows mode 8, i=3 shows mode 11, i=4
			// shows mode 0 and i=11 shows mode 7. Modes from 12 on keep their own index. The menu
			// order is therefore 8-11, 0-3, 4-7, then 12 and up.
			int offset = 8;
			for(int i=0; i<modeName.length; i++)
			{
				int index = i;

				/*
				 * decallage pour premiere ligne
				 * puis un deuxieme decallage pour le reste des modes
				 */
				if(i < 12)
				{
					index += offset;
					if(index >= 12)
						index -= 12;
				}

				boolean selected = false;
				if(index == p.getMode())
				{
					selected = true;
				}
				// Each separator goes just before modes 0, 4 and 12, so it splits the rotated
				// groups above.
				if(index == 12) popup.addSeparator();
				if(index == 4) popup.addSeparator();
				if(index == 0) popup.addSeparator();

				JCheckBoxMenuItem menuItem = null;
				// Only the first 12 modes get an HR button. The trailing spaces leave room for the
				// button, which the right-aligned FlowLayout places at the end of the item.
				if(i < 12)
				{
					menuItem = new JCheckBoxMenuItem( modeName[index]
					                                   + "        ",
					                            selected);
					// se qu'il depasse
			        menuItem.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
			        JButton but = new JButton();
			        but.setText(" HR ");
			        // se qu'il depasse
			        but.setMargin(new Insets(0, 0, 0, 0));
			        Font f = but.getFont();
			        but.setFont(new java.awt.Font(f.getName(), f.getStyle() | Font.ITALIC, f.getSize()));
			        but.setPreferredSize(new Dimension(but.getPreferredSize().width,18));
			        if( p.getDistanceModeHRs() != null )
			        {
			        	if( p.getDistanceModeHRs(index))
			        		but.setForeground(Color.red);
			        	else
			        		but.setForeground(new Color(130,130,130));
			        }
			        else
			        	but.setForeground(new Color(130,130,130));
					// The listener gets the mode index, not the menu position i, so HR flags
					// follow the mode.
					ActionListener actionListenerHR = new ActionListenerHR(index);
			        but.addActionListener(actionListenerHR);
			        menuItem.add(but);
				}
				else
				{
					menuItem = new JCheckBoxMenuItem( modeName[index],
                                                      selected);
				}
				menuItem.setToolTipText(modeName[index]);
				ModeSelectionListener m = new ModeSelectionListener(index);
				menuItem.addActionListener( m);
				popup.add(menuItem);
			}

			// The popup sits at the top-left corner of the source component. updateTexte runs as
			// soon as show returns, and ModeSelectionListener refreshes the label again after a
			// choice.
			popup.show((Component)e.getSource(), 0, 0);
			updateTexte();
		}		

		public class ActionListenerHR implements ActionListener
		{
			int index=0;
			public ActionListenerHR(int index)
			{
				this.index = index;
			}

			/**
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					Porte p = getDefPortesSalvo().getPortes(numPorte);
					// The HR flags are created on first use with 30 entries, so index must stay
					// below 30.
					if( p.getDistanceModeHRs() == null )
						p.setDistanceModeHRs(new boolean[30]);
					boolean val = p.getDistanceModeHRs(index);
					p.setDistanceModeHRsAt(!val,index);
			        if( p.getDistanceModeHRs() != null )
			        {
			        	if( p.getDistanceModeHRs(index))
			        		((JButton)e.getSource()).setForeground(Color.red);
			        	else
			        		((JButton)e.getSource()).setForeground(new Color(130,130,130));
			        }
			        else
			        	((JButton)e.getSource()).setForeground(new Color(130,130,130));

                    DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
			        // If the data download was running, it is stopped and then restarted in
			        // finally, even when stop throws. A failed restart is ignored. A download that
			        // was stopped stays stopped.
			        boolean stop = false;
			        try
			        {
			        	boolean isStarted = dda.isStarted();
			            if (isStarted)
			            {
			                stop = true;
			                dda.stop();
			            }
			        }
			        finally
			        {
			            try
			            {
			                if (stop)
			                    dda.start();
			            }
			            catch (Exception e1)
			            {
			            }
			        }
				}
				catch(Exception ex)
				{
					new AppliException(ex).process();
				}
			}
		}
		public class ModeSelectionListener implements ActionListener
		{
			int numMode = 0;
			public ModeSelectionListener(int numMode)
			{
				this.numMode = numMode;
			}

			/**
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					/*
					 * contribuer au bon changement (courant / absolu / quelle barre ascan)
					 */
					int numRafSelected = getSourceManagerR().getCurrentSalvoId();
					// The mode is applied to the selected salvo first. The label and table are
					// then refreshed, and column 10 of the gate row is set to the new mode.
					updateModeGate(numRafSelected, numPorte, numMode);
	
					updateTexte();
	
					getTableModelEditionPorte().fireTableDataChanged();
					/*
					 * mettre la ligne correspondante mise a jour
					 */
					getTableModelEditionPorte().setValueAt(numMode, numPorte, 10);
	
					try
					{
						setNumSelectedsAt(1, numPorte);
						// This event updates only column 5 of row 0. A veto is printed and does
						// not stop the rest.
						getTableModelSelectionPorte().fireTableChanged(
								new TableModelEvent(getTableModelSelectionPorte(), 0, 0, 5) );
					}
					catch(PropertyVetoException pve)
					{
						pve.printStackTrace();
					}
	
					// A null old value makes the frequency change always reach listeners.
					ControleEx.this.firePropertyChange("frequenceTirCour", null, Integer.valueOf(getFrequenceTirCour()));
	
					updateActionsTofd();
				}
				catch(Exception exc)
				{
					new AppliException(exc).process();
				}
			}
		}
	}	
	
	//------------------------------------------------------------------------
	
    /**
     * mettre a jour le parametre de configuration gateName
     * en indiquant sa valeur, le num de raffale et le num de porte
     * @param indiceRafale rafale selectionnee par l'operateur
     * @param numPorte numero de la porte dont le nom est mis a jour
     */
    public void setGateName(int indiceRafale, int numPorte, String name)
    {
        try
        {
            boolean[] rafalesLinked
            = getRafalesLinked("gateName", indiceRafale);
            // The name is applied to every salvo linked to the chosen one for gateName.
            int nbRafale = getControleZones(0).getRafalesLength();
           
            int indexRaf;
            for(indexRaf=0; indexRaf<nbRafale; indexRaf++)
            {
                if(rafalesLinked[indexRaf])
                {
                    doSetGateName(indexRaf, numPorte, name);
                }
            }
        }
        catch(Exception exc)
        {
            throw new RuntimeException(exc);
        }
    }
    
    /**
     * changement du nom de la porte 
     */
    public void doSetGateName(int indiceRafale, int numPorte, String name) throws PropertyVetoException
    {
    	ControleZone[] cz = getControleZones();
    	// A salvo index beyond the first zone's salvos is ignored.
    	if(indiceRafale >= cz[0].getRafalesLength())
    		return;
    	
        DefPortes defP = cz[0].getRafales(indiceRafale).getParametresGeneraux().getDefPortes();
        boolean exist = false;
        Porte[] tabP = defP.getPortes();
        if(tabP == null)
        	return;
        // The comparison is case-sensitive. A name already used by any gate of the salvo,
        // including this one, leaves the gate unchanged.
        for(int j = 0; j < tabP.length; j++)
        {
        	if(tabP[j].getNom().equals(name))
        		exist = true;
        }
        if(!exist)
        	tabP[numPorte].setNom(name);
    }	
}
