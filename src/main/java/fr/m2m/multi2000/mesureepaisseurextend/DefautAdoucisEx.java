/*
 * Keeps a smoothed-defect configuration in step with a thickness-measurement device reached
 * through an IThicknessManager. Each property setter lets the superclass store the value. When the
 * value really changes, the setter calls initActiveParameters. That method pauses the data
 * download if it is running, writes every setting to the device with hardware updates suspended,
 * then applies them in one update and restarts the download. A toolbar action opens a modal dialog
 * that chooses the active rafales. init builds the analog-output, digital-output and gate combo
 * models, and the gate model also fills the per-gate offsets that initActiveParameters sends.
 * Nothing reaches the device until setHardManager has supplied a manager.
 */
package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.mesureepaisseur.DefautAdoucis;
import fr.m2m.thickness.IThicknessManager;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class DefautAdoucisEx extends DefautAdoucis
{
  /** Interface to communicate with the MollyWhooper*/
  IThicknessManager	          hardManager;
  public final static double   PRECISION_RATIO_DEFAUT_ADOUCIS = 10000;
  public final static double   PRECISION_DB_DEFAUT_ADOUCIS = 100;
  
  /** Flag to know if we want to send the values to the hardware or not*/
  public boolean              sendValuesToHardware;

  /**
   * Shared by all instances and keyed on EpaisseurEx. It supplies the dialog titles, the warning
   * text and the localized combo labels.
   */
  private static DresourceBundle res = DresourceBundle.getBundle(EpaisseurEx.class);

  ChoixRafaleAction choixRafaleAction = new ChoixRafaleAction();
  /**
   * The single action returned by getActionsGenerales.
   */
  DAbstractAction[] actions = {choixRafaleAction};
  
  DDefaultComboBoxModel sortieAnalogique;
  DDefaultComboBoxModel sortieNumerique;
  DDefaultComboBoxModel comboPorte;

  /**
   * Stays null until updateComboIndicePorte runs. Entry k holds the data offset of the gate shown
   * at gate-combo position k+1.
   */
  int[]                 offsetGate      = null;
  
	public DAbstractAction[] getActionsGenerales() {
		return actions;
	}

  public void setHardManager(IThicknessManager tm)
  {
    hardManager = tm;
  }
  
	/**
	 * Each setter reads the old value before calling the superclass, so the device is reprogrammed
	 * only on a real change. A veto thrown by the superclass leaves before any push.
	 */
	public void setMoyenneGlissante(int i)	throws PropertyVetoException {
		int old = getMoyenneGlissante();
		super.setMoyenneGlissante(i);
		if (i != old)
			initActiveParameters();
	}

  public void setSortieAnalogique(int i) throws PropertyVetoException
  {
    int old = getSortieAnalogique();
    super.setSortieAnalogique(i);
    if (i != old)
      initActiveParameters();
  }
		
  public void setSortieNumerique(int i) throws PropertyVetoException
  {
    int old = getSortieNumerique();
    super.setSortieNumerique(i);
    if (i != old)
      initActiveParameters();
  }
					
  public void setNbrDepassement(int i) throws PropertyVetoException
  {
    int old = getNbrDepassement();
    super.setNbrDepassement(i);
    if (i != old)
      initActiveParameters();
  }
					
  public void setSeuilDepassement(double d) throws PropertyVetoException
  {
    double old = getSeuilDepassement();
    super.setSeuilDepassement(d);
    if (d != old)
      initActiveParameters();
  }

  /** seuil de depassement (dB) */
  public void setSeuil(float seuilDb) throws PropertyVetoException
  {
    // The float is widened to double and passed through setSeuilDepassement, so the same change
    // check and push apply.
    setSeuilDepassement(seuilDb);
  }
					
  public void setNumPorte(int i) throws PropertyVetoException
  {
    int old = getNumPorte();
    super.setNumPorte(i);
    if (old != i)
    {
      // The download is paused around the push here. The nested initActiveParameters then sees it
      // stopped and does not restart it, so this method does the single restart.
      boolean started = DataDownloadAdapter.getInstance().isStarted();
      try
      {
        if (started) 
          DataDownloadAdapter.getInstance().stop();
        
        initActiveParameters();
        
        if (started) 
          DataDownloadAdapter.getInstance().start();
      }
      catch (AppliException ae)
      {
        // Failures to stop or start the download are handled here and not passed to the caller.
        ae.process();
      }
    }
  }
  
  public void setTempsMaintient(int i) throws PropertyVetoException
  {
    int old = getTempsMaintient();
    super.setTempsMaintient(i);
    if (i != old)
      initActiveParameters();
  }
  
  public void setActif(boolean b) throws PropertyVetoException
  {
    boolean old = getActif();
    super.setActif(b);
    if (old != b)
      initActiveParameters();
  }
  
  public void setSeuil0V(double d) throws PropertyVetoException
  {
    double old = getSeuil0V();
    super.setSeuil0V(d);
    if (d != old)
      initActiveParameters();
  }
  
  public void setSeuil5V(double d) throws PropertyVetoException
  {
    double old = getSeuil5V();
    super.setSeuil5V(d);
    if (d != old)
      initActiveParameters();
  }
  
  public void setSendValueToHardware(boolean b)
  {
    sendValuesToHardware = b;
  }
  
  public void sendValueToHardware() throws PropertyVetoException
  {
    // Pushes the settings even when no property changed. The flag is forced to true only for this
    // one call and then restored.
    boolean oldVal = sendValuesToHardware;
    sendValuesToHardware = true;
    initActiveParameters();
    sendValuesToHardware = oldVal;
  }
  

	/**
	 * Conversion dB ---> Ratio
	 * @param  dB gain en db
	 * @return pc gain en ratio
	 * @throws AppliException
	 */	
	public static double convertDbToRatio(double dB) throws AppliException	{
		// Computes 10^(dB/20). For example, 20 dB gives 10 and 6 dB gives about 1.995.
		double pc=Math.exp(dB/20*Math.log(10));
		return pc;
	}

	/**
	 * Conversion ratio ---> dB.
	 * @param  ratio gain en ratio
	 * @return gain en db
	 */	
	public static double convertRatioToDb(double ratio)	{
		// Inverse of convertDbToRatio, computing 20·log10(ratio). A ratio of 10 gives 20 dB, a
		// ratio of 0 gives negative infinity and a negative ratio gives NaN.
		double db=20*Math.log(ratio)/Math.log(10);
		return db;
	}
	

  /**
   * Toolbar action that shows a check box for each rafale of zone 0 and writes the checked indices
   * back as the rafale selections.
   */
  private class ChoixRafaleAction extends DAbstractAction
  {
    JDialog dialog;
    JCheckBox[] tabCheck = null;
    
    public ChoixRafaleAction()
    {
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "tools2.png");
      ImageIcon icon = new ImageIcon(url);
      putValue(SMALL_ICON, icon);
            
      // The owning object's toString becomes the action command, which ties each action to its own
      // DefautAdoucisEx.
      putValue(ACTION_COMMAND_KEY, DefautAdoucisEx.this.toString());
    }
    
    protected void doActionPerformed(ActionEvent e)
    {
      dialog = new JDialog();
      dialog.setTitle(res.getString("choix_rafale_titre"));
      
      // Check-box labels come from the R sources by rafale index, so tabR must hold at least as
      // many entries as zone 0 has rafales.
      SourceR[] tabR = ConfigurationDeControle.getConfigurationDeControle(DefautAdoucisEx.this).getSourceManagerR().getSourceRs();
      int nbRaf = Controle.getControle(DefautAdoucisEx.this).getControleZones(0).getRafalesLength();
      tabCheck = new JCheckBox[nbRaf];
      
      M2mJPanel panChoix = new M2mJPanel();
      panChoix.setBorder(BorderFactory.createTitledBorder(res.getString("choix_rafale")));
      
      Box box = Box.createVerticalBox();
      panChoix.add(box);
      
      box.add(Box.createVerticalStrut(10));
      for (int i = 0; i < nbRaf; i++)
      {
        tabCheck[i] = new JCheckBox();
        tabCheck[i].setText(tabR[i].getAlias());
        tabCheck[i].setHorizontalAlignment(JCheckBox.LEFT);
  
        M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        pan.add(Box.createHorizontalStrut(80));
        pan.add(tabCheck[i]);
        pan.add(Box.createHorizontalStrut(80));
        box.add(pan);
      }
      box.add(Box.createVerticalStrut(10));
      
      // Pre-checks the current selections. Each stored index must be below nbRaf.
      int[] rafSelect = getRafaleSelections();
      for (int i = 0; i < rafSelect.length; i++)
        tabCheck[rafSelect[i]].setSelected(true);
            
      M2mJPanel panelButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      JButton button = new JButton("OK");
      button.addActionListener(new ActionListener()
                               {
                                 public void actionPerformed(ActionEvent ae)
                                 {
                                   try
                                   {
                                     // A selection of zero rafales is refused with a warning. The
                                     // dialog stays open so the user can correct it.
                                     int nbRaf = 0;
                                     for (int i = 0; i < tabCheck.length; i++)
                                     {
                                       if (tabCheck[i].isSelected())
                                         nbRaf++;
                                     }
                                     if (nbRaf == 0)
                                     {
                                       MJOptionPane.showMessageDialog(null, res.getString("une_raf_min"), res.getString("choix_rafale_titre"), JOptionPane.WARNING_MESSAGE);
                                       return;
                                     }
                                     
                                     int[] rafSel = getRafaleSelections();
                                     // If the count matches, the array returned by
                                     // getRafaleSelections is overwritten. Otherwise a new array
                                     // of nbRaf entries is set first. It is then filled in
                                     // ascending order, so checking boxes 0 and 2 gives [0, 2].
                                     if (nbRaf != getRafaleSelectionsLength())
                                     {
                                       rafSel = new int[nbRaf];
                                       setRafaleSelections(rafSel);
                                     }
                                     
                                     nbRaf = 0;
                                     for (int i = 0; i < tabCheck.length; i++)
                                     {
                                       if (tabCheck[i].isSelected())
                                         rafSel[nbRaf++] = i;
                                     }
                                     
                                     // Pushes the new selection to the device.
                                     initActiveParameters();
                                   }
                                   catch (Exception e)
                                   {
                                   }
                                   // Reached both after success and after any exception. Only the
                                   // zero-selection case returns early.
                                   dialog.setVisible(false);
                                   dialog = null;
                                 }
                               }
                               );
      panelButton.add(button);
      
      button = new JButton(res.getString("Cancel"));
      button.addActionListener(new ActionListener()
                               {
                                 public void actionPerformed(ActionEvent ae)
                                 {
                                   dialog.setVisible(false);
                                   dialog = null;
                                 }
                               }
                               );
      panelButton.add(button);
              
      M2mJPanel panHaut = new M2mJPanel();
      M2mJPanel panG = new M2mJPanel();
      M2mJPanel panD = new M2mJPanel();
      
      // The empty north, east and west panels, together with the 20-pixel layout gaps, give
      // margins around the choice panel.
      dialog.getContentPane().setLayout(new BorderLayout(20, 20));
      dialog.getContentPane().add(panChoix, BorderLayout.CENTER);
      dialog.getContentPane().add(panelButton, BorderLayout.SOUTH);
      dialog.getContentPane().add(panHaut, BorderLayout.NORTH);
      dialog.getContentPane().add(panG, BorderLayout.EAST);
      dialog.getContentPane().add(panD, BorderLayout.WEST);
         
      dialog.pack();
      dialog.setLocationRelativeTo(null);
      // The dialog is application-modal, so setVisible blocks until OK or Cancel hides it.
      dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
      dialog.setVisible(true);
    }
    
  }
  
  /**
   * Returns without effect when there is no manager or when the manager reports no device. The
   * running state of the download is captured once and decides the restart in the finally block.
   */
  void initActiveParameters() throws PropertyVetoException
  {
    if (hardManager == null)
      return;
    
    if (hardManager.getMollyWhooperState() == IThicknessManager.MOLLY_WHOOPER_STATE.NO_MOLLY_WHOOPER)
      return;
      
    DataDownloadAdapter dda = DataDownloadAdapter.getInstance();

    boolean isStarted = dda.isStarted();
    try
    {
      if (isStarted)
        dda.stop();
          
      // Suspends updates so the setters below are buffered and then applied together by the single
      // updateHardware call.
      hardManager.getMollyWhooper().setUpdateHardware(false);
  
      hardManager.getMollyWhooper().setActif(getActif());
      
      // An active configuration with no selection defaults to rafale 0, because new int[1] holds a
      // zero.
      if (getActif() && getRafaleSelections() == null)
      {
        int[] tab = new int[1];
        setRafaleSelections(tab);
      }
      
      hardManager.getMollyWhooper().setActivePlages(getRafaleSelections());
          
      hardManager.getMollyWhooper().setMoyGlissante(getMoyenneGlissante());
  
      hardManager.getMollyWhooper().setNbrDepassement(getNbrDepassement());
    
      int numRaf = 0;
      if (getRafaleSelectionsLength() > 0)
        numRaf = getRafaleSelections(0);
      // The gate number is a combo index, where 0 means none. It is decremented to index
      // offsetGate, so combo entry 2 uses offsetGate[1].
      int idGate = getNumPorte();
      // The firing frequency is read from the first selected rafale only when a gate is chosen.
      // Otherwise the hold time is scaled by this default.
      int freq = 2000;
      if (idGate > 0)
      {
        idGate--;
        numRaf = 0;
        if (getRafaleSelectionsLength() > 0)
          numRaf = getRafaleSelections(0);
        DefPortesEx dp = (DefPortesEx)Controle.getControle(this).getControleZones(0).getRafales(numRaf).getParametresGeneraux().getDefPortes();
        // Maps the listed gate index to the absolute gate number used to read its echo count.
        int numP = dp.getNumPorteAbsolu(idGate);
        hardManager.getMollyWhooper().setNbEcho(dp.getPortes(numP).getNbEcho());   
        freq = Controle.getControle(this).getControleZones(0).getRafales(numRaf).getParametresGeneraux().getFrequenceTir(); 
        hardManager.getMollyWhooper().setOffsetPorte(offsetGate[idGate]);   
        hardManager.getMollyWhooper().setSeuilDepassement(getSeuilDepassement());       
      }
      else
      {
        // The overshoot threshold is not sent in this branch.
        hardManager.getMollyWhooper().setOffsetPorte(65536);
      }
      
      // Both output combos put "aucune" at index 0, so the device receives -1 for none and 0 for
      // the first output.
      hardManager.getMollyWhooper().setSortieAnalogique(getSortieAnalogique() - 1);
      hardManager.getMollyWhooper().setSortieNum(getSortieNumerique() - 1);
      hardManager.getMollyWhooper().setSeuill0V(getSeuil0V());
      hardManager.getMollyWhooper().setSeuill5V(getSeuil5V());
      double duree = getTempsMaintient();
      
      // The hold time is scaled by freq/1000 and rounded up. For example, 3 at 2000 gives 6, and 1
      // at 1500 gives 1.5, which becomes 2.
      duree = duree * freq / 1000.;
      hardManager.getMollyWhooper().setTpsMaintient((int)Math.ceil(duree));
      hardManager.getMollyWhooper().setMoyGlissante(getMoyenneGlissante());
  
      // Re-enables updates, then flushes every buffered value in one update.
      hardManager.getMollyWhooper().setUpdateHardware(true);
      hardManager.getMollyWhooper().updateHardware();
    }
    catch (AppliException ae)
    {
      ae.process();
    }
    finally
    {
      // Restarts the download only if it was running on entry, even when the push failed.
      try
      {
        if (isStarted)
          dda.start();
      }
      catch (AppliException ae)
      {
        ae.process();
      }
    }
  }
 
  /**
   * Defaults the selection to rafale 0 before building the combos, because updateComboIndicePorte
   * iterates over the selections. The combo getters return null until this has run.
   */
  public void init()
  {
    try
    {
		  if (getRafaleSelections() == null)
		  {
		    int[] tab = new int[1];
		    setRafaleSelections(tab);
		  }
	    initCombos();
    }
    catch (PropertyVetoException pve)
    {
      new AppliException(pve).process();
    }
  }
  
	private void initCombos()
	{
    initComboSortieAnalogique();
    initComboSortieNumerique();
    updateComboIndicePorte();		
	}

  public DDefaultComboBoxModel getSortieAnalogiqueComboBoxModel() throws AppliError {
    return sortieAnalogique;
  }

  public Object getSortieAnalogiqueComboValue() {
    // Combos store only the selected index. The getter looks the element up by index, and the
    // setter stores the index of the element it is given.
    return sortieAnalogique.getElementAt(getSortieAnalogique());
  }

  public void setSortieAnalogiqueComboValue(Object val) throws PropertyVetoException {
    setSortieAnalogique(sortieAnalogique.getIndexOf(val)); 
  }

  private void initComboSortieAnalogique()
  {
     sortieAnalogique = new DDefaultComboBoxModel();
     sortieAnalogique.addElement(res.getString("aucune"));
     // Gives 17 entries: "aucune" followed by Analog°1 to Analog°16.
     for (int i = 0; i < 16; i++)
       sortieAnalogique.addElement("Analog°" + (i + 1));  
     sortieAnalogique.setSelectedItem(sortieAnalogique.getElementAt(getSortieAnalogique()));
  }

  public DDefaultComboBoxModel getSortieNumeriqueComboBoxModel() throws AppliError {
    
    return sortieNumerique;
  }

  public Object getSortieNumeriqueComboValue() {

    return sortieNumerique.getElementAt(getSortieNumerique());
  }

  public void setSortieNumeriqueComboValue(Object val) throws PropertyVetoException {
    setSortieNumerique(sortieNumerique.getIndexOf(val));    
  }

  private void initComboSortieNumerique()
  {
     sortieNumerique = new DDefaultComboBoxModel();
     sortieNumerique.addElement(res.getString("aucune"));
     // Gives 9 entries: "aucune", TTL 1 to 4, relays 1 and 2, then open collectors 1 and 2. Index
     // 5 is therefore relay 1.
     for (int i = 0; i < 4; i++)
       sortieNumerique.addElement("TTL N°" + (i + 1));  
     sortieNumerique.addElement(res.getString("relais") + " 1");
     sortieNumerique.addElement(res.getString("relais") + " 2");
     sortieNumerique.addElement(res.getString("collecteur_ouvert") + " 1");
     sortieNumerique.addElement(res.getString("collecteur_ouvert") + " 2");  
     sortieNumerique.setSelectedItem(sortieNumerique.getElementAt(getSortieNumerique()));
  }
    
  public DDefaultComboBoxModel getNumPorteComboBoxModel() throws AppliError {
    return comboPorte;
  }
    
  public Object getNumPorteComboValue() {
    return comboPorte.getElementAt(getNumPorte());
  }
    
  public void setNumPorteComboValue(Object val) throws PropertyVetoException {
    setNumPorte(comboPorte.getIndexOf(val));

  }
   
  /**
   * Rebuilds the gate list from the selected rafales of zone 0. It lists only gates whose mode is
   * 12 or more in every selected rafale, and records where each listed gate's data starts.
   */
  public void updateComboIndicePorte()
  {
    try
    {

      // The model object is kept and refilled, so views already bound to it see the new entries.
      if (comboPorte == null)
        comboPorte = new DDefaultComboBoxModel();

      comboPorte.removeAllElements();
      String name = res.getString("aucune");
      comboPorte.addElement(name);
  
      int nbZ = Controle.getControle(this).getControleZonesLength();
      // With no zones, only "aucune" is offered.
      if (nbZ == 0)
        return;
                  

      
      Rafale[] tabRaf = Controle.getControle(this).getControleZones(0).getRafales();

      int[] rafSelected = getRafaleSelections();
      int[] mode = null;
      // Merges gate modes across the selected rafales: -1 means not yet seen and -2 means the
      // rafales disagree. A gate with mode 12 in one rafale and 13 in another becomes -2 and is
      // not listed.
      for (int i = 0; i < rafSelected.length; i++)
      {

          
        Porte[] tabPorte = tabRaf[rafSelected[i]].getParametresGeneraux().getDefPortes().getPortes();      
              
        if (tabPorte == null)
          return;
  
        // The array grows to the longest gate list seen, and new slots start at -1 so the next
        // rafale's modes are taken as they are.
        if (mode == null || mode.length < tabPorte.length)
        {
          int[] old = mode;
          mode = new int[tabPorte.length];
          
          if (old != null)
          {
            int k = 0;
            for (k = 0; k < old.length; k++)
              mode[k] = old[k];
            for (; k < mode.length; k++)
              mode[k] = -1;
          }
          else
          {
            for (int k = 0; k < mode.length; k++)
              mode[k] = -1;           
          }
        }
        
        for (int numPorte = 0; numPorte < tabPorte.length; numPorte++)
        {
          if (mode[numPorte] == -1)
            mode[numPorte] = tabPorte[numPorte].getMode();
          else
          {
            if (mode[numPorte] != tabPorte[numPorte].getMode())
              mode[numPorte] = -2;
          }
        }

      }

      if (mode != null)
      {
        // Gate names and echo counts come from the last selected rafale. Its gate count bounds the
        // loop, and mode is at least that long.
        Porte[] tabPorte = tabRaf[rafSelected[rafSelected.length - 1]].getParametresGeneraux().getDefPortes().getPortes();
        offsetGate = new int[mode.length];
        int offset = 0;
        int idPorte = 0;
        // Offsets accumulate over the listed gates. For modes 12, 14 (with 3 echoes) and 13, the
        // offsets are 0, 8 and 24, because the sizes are 8, then 3·4+4=16, then 16.
        for (int i = 0; i < tabPorte.length; i++)
        {
          // Only gates with a mode of 12 or more are offered; the remainder sets the data size
          if (mode[i] >= 12)
          {
            comboPorte.addElement(tabPorte[i].getNom());
            mode[i] -= 12;
            offsetGate[idPorte] = offset;
            if (mode[i] == 0)
              offset += 8;
            else if (mode[i] == 2)
              offset += tabPorte[i].getNbEcho() * 4 + 4;
            else
              offset += 16;
            idPorte++;
          }
        }
      }
        
      // A stored gate index past the new list is reset to none. setNumPorte then pushes that
      // change to the device.
      if (getNumPorte() >= comboPorte.getSize())
      {
        setNumPorte(0);
      }
      comboPorte.setSelectedItem(comboPorte.getElementAt(getNumPorte()));
    }
    catch (PropertyVetoException pve)
    {
      // On a veto, the gate list is left empty.
      comboPorte.removeAllElements();
    }
  }

}
