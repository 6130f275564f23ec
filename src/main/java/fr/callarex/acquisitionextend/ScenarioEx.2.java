package fr.callarex.acquisitionextend;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.ndt.sequencer.sequencersupport.AbstractTrigger;
import fr.m2m.meca.transformer.TransformerND;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.MecaAxisEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MultixPocket;
import fr.callarex.deviceextend.Pocket_16x64;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.optionsextend.PersonalisationEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.SwingUtilities;

public class ScenarioEx extends Scenario implements PropertyChangeListener, StopEndAuto, IUpdateAcquiViaTrigger
{    
	public static final DresourceBundle res  = DresourceBundle.getBundle(ScenarioEx.class);
	
    /** Libellé indiquant qu'aucune trajectoire sélectionné	 * */
	private final String noTrajDef = res.getString("Aucune_trajectoire_d");

	/** Handle du déclencheur primaire.	 * */
	private long handleTrigPrim = -1; 	
	/** Handle du déclencheur secondaire.	 * */
	private long handleTrigSec = -1;	
	
    /** Modèle de la table des codeurs, mis à disposition de la vue	 * */
    private TableModelCoderTempsReel tableModelCoderTempsReel;
    /*** Modèle de la combobox des trajectoires primaires, mis à disposition de la vue	 * */
	private DDefaultComboBoxModel trajPrimaireComboBoxModel;
    /** * Modèle de la combobox des trajectoires secondaires, mis à disposition de la vue	 * */
	private DDefaultComboBoxModel trajSecondaireComboBoxModel;
    /** * Modèle de la combobox de la source de déclenchement de l'acquisition, mis à disposition de la vue	 * */
	private DDefaultComboBoxModel triggerSourceComboBoxModel;
	/** Liste des codeurs sources de déclenchement, sous forme de tableau   * */
	private Coder[] coderSourceItems = null; 
	/** Liste des noms des codeurs sources de déclenchement, sous forme de tableau de chaîne de caractères   * */
	private String[] triggerSourceItems = null; 
	/** Etat d'utilisation des codeurs au lancement du mode esclave   * */
	private boolean[] codersStates;
	
    private final DAbstractAction[] supportActionList = {startPauseRepriseAction, stopAction, refreshAction, postAcqAnalyserPluginAction, postAcqAnalyserCalPluginAction, postAcqAnalyserCtrlPluginAction, calibrationPluginAction, civaAction};
    
  	private void majActions()
  	{
  		if (SwingUtilities.isEventDispatchThread()) {
  			for (int i = 0; i < supportActionList.length; i++)
  			{
  	          supportActionList[i].setEnabled(supportActionList[i].isEnabled());
  			}

  			if (tableModelCoderTempsReel != null)
  	          tableModelCoderTempsReel.fireTableDataChanged();
  			}
		else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {

					public void run() {
						try {
				  			for (int i = 0; i < supportActionList.length; i++)
				  			{
				  	          supportActionList[i].setEnabled(supportActionList[i].isEnabled());
				  			}
				  			

				  			if (tableModelCoderTempsReel != null)
				  	          tableModelCoderTempsReel.fireTableDataChanged();
						}
						catch (Exception e) {
							new AppliException(e).process();
						}
					}});
			} catch (Exception e) {
				new AppliException(e).process();
			}
		}
  	}
  	
	public DDefaultComboBoxModel getTrajPrimaireComboBoxModel() throws AppliError
	{
		String[] items = getTrajPrimaireItems();
		String selectedItem = null;
		if(items == null)
		{
			items = new String[]{noTrajDef};
		}

        // getTrajPrimaire() must be a valid index into items. With no trajectory it must be 0,
        // because items then holds only the placeholder label.
        selectedItem = items[getTrajPrimaire()];
	
		// The model is created once and then refilled in place, so a view already bound to it sees
		// the new items.
		if(trajPrimaireComboBoxModel == null)
		{
			trajPrimaireComboBoxModel = new DDefaultComboBoxModel(items);
		}
		else
		{
			trajPrimaireComboBoxModel.removeAllElements();
			
			for(int i = 0; i < items.length; i++)
			{
				trajPrimaireComboBoxModel.addElement(items[i]);				
			}
		}
        trajPrimaireComboBoxModel.setSelectedItem(selectedItem);
        
        return trajPrimaireComboBoxModel;
	}
	
	public String[] getTrajPrimaireItems()
	{
		return getTrajItems();
	}
    
    public DDefaultComboBoxModel getTrajSecondaireComboBoxModel() throws AppliError
	{
		String[] items = getTrajSecondaireItems();
		String selectedItem = null;
		if(items == null)
		{
			items = new String[]{noTrajDef};
		}

        // Same index rule as the primary combo, using getTrajSecondaire().
        selectedItem = items[getTrajSecondaire()];
	
		if(trajSecondaireComboBoxModel == null)
		{
			trajSecondaireComboBoxModel = new DDefaultComboBoxModel(items);
		}
		else
		{
			trajSecondaireComboBoxModel.removeAllElements();
			
			for(int i = 0; i < items.length; i++)
			{
				trajSecondaireComboBoxModel.addElement(items[i]);				
			}
		}
        trajSecondaireComboBoxModel.setSelectedItem(selectedItem);
        
        return trajSecondaireComboBoxModel;
	}
    
	public String[] getTrajSecondaireItems()
	{
		return getTrajItems();
	}
	
	/**
	 * Returns one name per trajectory, in configuration order, so a combo index equals a
	 * trajectory index. It returns null when the data, the control configuration or the
	 * trajectories are missing.
	 */
	private String[] getTrajItems()
	{
		M2kData m  = M2kData.getM2kData(this);
		
		if(m == null || m.getConfigurationDeControle() == null || m.getConfigurationDeControle().getParametresMecanique().getTrajectoires() == null)
			return null;
		
		Trajectoire[] tabTraj = m.getConfigurationDeControle().getParametresMecanique().getTrajectoires();
		if(tabTraj == null)
		{
			return null;
		}
		String[] items = new String[tabTraj.length];
		for(int i = 0; i < items.length; i++)
		{
				items[i] = tabTraj[i].getName();
		}
		return items;
	}
	
	public Object getTrajPrimaireComboValue()
	{
		Object res = null;

		try
		{
			Trajectoire[] tabTraj = M2kData.getM2kData(this).getConfigurationDeControle().getParametresMecanique().getTrajectoires();
            
			if  (tabTraj != null) {
				int numTrajPrim = getTrajPrimaire();
			    // Clamps an index left out of range after the trajectory list shrank. Example:
			    // with 3 trajectories, index 5 becomes 2. An empty array would give -1 and fail on
			    // the read below.
			    if (numTrajPrim >= tabTraj.length) {
		         setTrajPrimaire(tabTraj.length -1);
		         numTrajPrim = getTrajPrimaire();
			    }
				
                res = tabTraj[numTrajPrim].getName();
 			}
			else {
                res = noTrajDef;
			}
		}
        catch(PropertyVetoException pve)
        {
            new AppliException(pve).process();
        }

		return res;
	}
	
	public void setTrajPrimaireComboValue(Object val) throws PropertyVetoException
	{
		int currentSel = -1;
		
		Trajectoire[] tabTraj = M2kData.getM2kData(this).getConfigurationDeControle().getParametresMecanique().getTrajectoires();
		if(tabTraj == null)
		{
			return;
		}
		for(int i = 0; i < tabTraj.length; i++)
		{
			if(tabTraj[i].getName().compareTo((String)val) == 0)
			{
				currentSel = i;
				break;
			}
		}
		// When no name matches, -1 is passed on as it is. The secondary setter skips this case
		// instead.
		setTrajPrimaire(currentSel);
	}
	
	public Object getTrajSecondaireComboValue()
	{
		Object res = null;

		try
		{
			Trajectoire[] tabTraj = M2kData.getM2kData(this).getConfigurationDeControle().getParametresMecanique().getTrajectoires();
            
			if  (tabTraj != null) {
				int numTrajSec = getTrajSecondaire();
			    if (numTrajSec >= tabTraj.length) {
			    	setTrajSecondaire(tabTraj.length -1);
			    	numTrajSec = getTrajSecondaire();
			    }
				
                res = tabTraj[numTrajSec].getName();
 			}
			else {
                res = noTrajDef;
			}
		}
        catch(PropertyVetoException pve)
        {
            new AppliException(pve).process();
        }

		return res;
	}
	
	public void setTrajSecondaireComboValue(Object val) throws PropertyVetoException
	{
		int currentSel = -1;
		
		Trajectoire[] tabTraj = M2kData.getM2kData(this).getConfigurationDeControle().getParametresMecanique().getTrajectoires();
		if(tabTraj == null)
		{
			return;
		}
		for(int i = 0; i < tabTraj.length; i++)
		{
			if(tabTraj[i].getName().compareTo((String)val) == 0)
			{
				currentSel = i;
				break;
			}
		}
		
		// An unknown name leaves the secondary trajectory unchanged.
		if(currentSel >= 0)
			setTrajSecondaire(currentSel);
	}

    /**
     * Rebuilds triggerSourceItems and coderSourceItems from the current configuration and the
     * first device. It returns early and leaves the previous arrays in place when the data, the
     * devices or the coders are null.
     */
    public void updateTriggerSourceItems()
    {
    	M2kData data = M2kData.getM2kData(this);
    	
    	if (data == null)
    		return;
    	
		AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
		
		if (devicesUS == null)
			return;
		
        boolean addMeca = true;
        boolean addTrigExt = false;
        boolean addTrigExtCarte = false;
        
		if (devicesUS != null) {	
	        // Only the first ultrasound device decides which trigger sources are offered. The cast
	        // assumes it is an MS8UsMDevice.
	        MS8UsMDevice device = (MS8UsMDevice) devicesUS[0];
			if (device != null) {
				if (!device.hasTriggerCoder())
					addMeca = false;
				if (device.hasTriggerExt())
					addTrigExt = true;
				if (device.getTriggerExtCarteRevision() > 0)
					addTrigExtCarte = true;
			}

		}
		if (isPrimaryAxisTime())
			addMeca = false;

		Coder[] tabC = data.getConfigurationDeControle().getParametresMecanique().getCoders();
		
		if (tabC == null)
			return;
		
		// Counts the entries the combo will hold: used coders not tied to an external trigger,
		// plus each external trigger that is both available and not already taken by the start
		// button.
		int nbCodeurs = 0;
		
		for (int i = 0; i < tabC.length; i++) {
			if (tabC[i].getUsed() && tabC[i].getTriggerExt() == 0)
				nbCodeurs++;
		}
		
		boolean addTrigExt1 = true;
        boolean addTrigExt2 = true;
        PersonalisationEx.InfosTriggerExt infosTriggerExt = null;
		// An external trigger already assigned to the start button is not offered again as an
		// acquisition source.
		if (((PersonalisationEx) M2k.getOptions().getPersonalisation()).isButtonStartUsedTriggerExt()) {
			 infosTriggerExt = ((PersonalisationEx) M2k.getOptions().getPersonalisation()).getInfosTriggerExt();
			 if (infosTriggerExt != null && infosTriggerExt.triggerExterneUsed)
				 addTrigExt = false;
			 if (infosTriggerExt != null && infosTriggerExt.triggerExterne1Used)
				 addTrigExt1 = false;
			 if (infosTriggerExt != null && infosTriggerExt.triggerExterne2Used)
				 addTrigExt2 = false;
		}	
			
		if (addTrigExt)
			nbCodeurs++;
		if (addTrigExtCarte) {
			if (addTrigExt1)
			  nbCodeurs++;
			if (addTrigExt2)
			  nbCodeurs++;
		}
		// A time primary axis or a device without a trigger coder leaves exactly one source.
		if (!addMeca)
			nbCodeurs = 1;

		// Both arrays are sized by nbCodeurs, so the count above must match the entries written
		// below. When the mechanical sources are off, the count is forced to 1 and only the first
		// used coder with getTriggerExt() == 0 is stored. If no coder qualifies, that single slot
		// stays null.
		triggerSourceItems = new String[nbCodeurs];
		coderSourceItems = new Coder[nbCodeurs];
		
		int indx = 0;
		
		for (int i = 0; i < tabC.length; i++) {
	
			if (tabC[i].getUsed() && tabC[i].getTriggerExt() == 0)
			{
				coderSourceItems[indx] = tabC[i];
				triggerSourceItems[indx] = tabC[i].getName();
				indx++;
			}
			// Stops once the array is full, which matters when nbCodeurs was forced to 1.
			if (indx >= nbCodeurs)
				break;
		}
		
		// Trigger entries follow the coder entries in a fixed order: external trigger, then
		// external 1, then external 2. majTriggerExtRafale, updateTriggerStep and
		// modeEsclaveInitThreadSafe recognise these entries by their exact label text, so the
		// labels and suffixes must not change.
		if (addMeca) {
			if (addTrigExt) {
		        String triggExt = res.getString("trigger");
		        MS8UsMDevice device = (MS8UsMDevice) devicesUS[0];
		        // The suffix depends on the device type, either " (C4)" for Pocket_16x64 and
		        // MultixPocket or " (C8)" otherwise. Every later label comparison checks both
		        // suffixes.
		        if (device instanceof Pocket_16x64 || device instanceof MultixPocket) {
		        	   triggExt = triggExt + " (C4)";
		        } else {
		        	   triggExt = triggExt + " (C8)";
		        } 
				triggerSourceItems[indx] = triggExt;
				indx++;
			}
			if (addTrigExtCarte) {
				if (addTrigExt1) {
					triggerSourceItems[indx] = res.getString("trigger_ext_1");
					indx++;
				}
				if (addTrigExt2)
					triggerSourceItems[indx] = res.getString("trigger_ext_2");
			}
				
		}
    }
    
    public String[] getTriggerSourceItems()
    {
    	return triggerSourceItems;
    }
    
    public DDefaultComboBoxModel getTriggerSourceComboBoxModel() throws AppliError
    {
        M2kData data = M2kData.getM2kData(this);
    
        String selectedItem = null;
		
		// The source list is rebuilt before selecting, so the selection index is checked against
		// the fresh list.
		updateTriggerSourceItems();
		
		if(triggerSourceItems == null)
		{
			return null;
		}

		// Falls back to the first source when the stored index is beyond the rebuilt list.
		if(getTriggerSource() >= triggerSourceItems.length)
		{
            try
            {
			    setTriggerSource(0);
            }
            catch (PropertyVetoException pve)
            {
                new AppliException(pve).process();
            }
		}
        
        selectedItem = triggerSourceItems[getTriggerSource()];	
		
		if(triggerSourceComboBoxModel == null)
		{
			triggerSourceComboBoxModel = new DDefaultComboBoxModel(triggerSourceItems);
		}
		else
		{
			triggerSourceComboBoxModel.removeAllElements();
			
			for(int i = 0; i < triggerSourceItems.length; i++)
			{
				triggerSourceComboBoxModel.addElement(triggerSourceItems[i]);				
			}
		}
        
        triggerSourceComboBoxModel.setSelectedItem(selectedItem);
        
        // Pushes the selected source to the device. It runs after the selection so it reads the
        // new value.
        majTriggerExtRafale(data);
        
        return triggerSourceComboBoxModel;
    
    }
	
	/**
	 * Requires triggerSourceItems to be built. An out-of-range index returns the first entry
	 * instead of failing.
	 */
	public Object getTriggerSourceComboValue()
	{
		int i  = getTriggerSource();
		if (i < triggerSourceItems.length)
	   	 return triggerSourceItems[i];
		else
		 return triggerSourceItems[0];
		
    }
	
	public void setTriggerSourceComboValue(Object val) throws PropertyVetoException
	{
		// The loop does not break, so with duplicate labels the last match wins.
		for (int i = 0; i < triggerSourceItems.length; i++) {
			if (triggerSourceItems[i] != null && (triggerSourceItems[i].equals(val))) {
				setTriggerSource(i);
    	        updateTriggerStep();
			}
	    }
		
		
    }
	
    public void updateTriggerStep() throws PropertyVetoException
    {
        M2kData data  = M2kData.getM2kData(this);
        
        if(data != null)
        {
            int triggerCoder = getTriggerSource();
            // Le champ pas n'est visible que hors carte pocket, lorsque la source de
            // déclenchement n'est ni l'axe primaire ni un trigger externe
            
            boolean visible = false;
                    
            boolean carteUSpocket = M2kIhmEx.isDevicePocket_8_32();
            // The step field shows only off the pocket card, and only when the source is neither
            // the primary trajectory index nor an external trigger.
            if(!carteUSpocket && triggerCoder != getTrajPrimaire() && !getTriggerSourceComboValue().equals(res.getString("trigger") + " (C8)") && !getTriggerSourceComboValue().equals(res.getString("trigger") + " (C4)") && !getTriggerSourceComboValue().equals(res.getString("trigger_ext_1")) && !getTriggerSourceComboValue().equals(res.getString("trigger_ext_2")))
               visible = true;
            
            setTriggerStepVisible(visible);
            
            majTriggerExtRafale(data);
            
            String triggerUnit = "s";
            ParametresMecanique pm = data.getConfigurationDeControle().getParametresMecanique();
            // Source 0 is taken as time, unit "s". Source n > 0 maps to mechanical axis n-1 when
            // that axis exists.
            if(pm.getMecaAxis() != null && triggerCoder > 0 && triggerCoder - 1 < pm.getMecaAxisLength())
            {
            	triggerUnit = ((MecaAxisEx) pm.getMecaAxis(triggerCoder - 1)).getUnitSymbol();
            }
            setTriggerUnit(triggerUnit);
                       
            firePropertyChange("triggerStepFastVisible", null, Boolean.valueOf(getTriggerStepFastVisible()));
			firePropertyChange("triggerStepEnabled", null, Boolean.valueOf(getTriggerStepEnabled()));    
       }
    }
	
	private void majTriggerExtRafale(M2kData data) 
	{		
		AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
		
		if (devicesUS == null)
			return;
		
        // Maps the source label to a device trigger input: 3 for the main external trigger, 4 and
        // 5 for the card triggers. Any other source turns the external trigger off.
        if  (getTriggerSourceComboValue().equals(res.getString("trigger") + " (C4)") || getTriggerSourceComboValue().equals(res.getString("trigger") + " (C8)")) {
			 ((MS8UsMDeviceEx) devicesUS[0]).setTriggerExterne(true, 3);
		} else if (getTriggerSourceComboValue().equals(res.getString("trigger_ext_1"))) {
			 ((MS8UsMDeviceEx) devicesUS[0]).setTriggerExterne(true, 4);
		} else if  (getTriggerSourceComboValue().equals(res.getString("trigger_ext_2"))){
			 ((MS8UsMDeviceEx) devicesUS[0]).setTriggerExterne(true, 5);
		} else {
			 ((MS8UsMDeviceEx) devicesUS[0]).setTriggerExterne(false, 0);
		}
	}
	
	public boolean getTriggerSourceEnabled()
	{
		boolean b = true;
		
		boolean carteUSpocket = M2kIhmEx.isDevicePocket_8_32();
	
		if (carteUSpocket) {
			   b = false;
		}
		   
		return b;
	}

/**
	 * Initialise l'acquisition en mode esclave.
	 * 
	 * @param full Indique si l'on fait une mise à jour complète ou légère.
	 * 
	 * @throws AppliException
	 */
	private void modeEsclaveInitThreadSafe(boolean full) throws AppliException {

		boolean hasTrajSecondaire = getHasTrajSecondaire();

		try
		{
			M2kIhm ihm  = M2kIhm.getM2kIhm(this);
			M2kDataEx m2k  = (M2kDataEx)M2kData.getM2kData(this);
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx)m2k.getConfigurationDeControle();
			ReglagesUsEx regUS = (ReglagesUsEx)cdc.getReglageActif();
			CMR cmr = ((ChassisEx)(ihm.getChassis())).getCmr();
			ParametresMecaniqueEx pm = (ParametresMecaniqueEx)cdc.getParametresMecanique();
			TransformerND robotTransformer = pm.getRobotTransformer();
	
			Trajectoire traj1 = pm.getTrajectoires(getTrajPrimaire());
			Trajectoire traj2 = pm.getTrajectoires(getTrajSecondaire());
			String cartoAxis1 = traj1.getAxe();
			String cartoAxis2 = traj2.getAxe();

			//***************************************
			// Mémorise l'état d'utilisation des codeurs
			Coder[] tabC = pm.getCoders();
			// Records each coder's use flag at slave-mode start, before the setup below runs.
			codersStates = new boolean[tabC.length];
			for (int i = 0; i < tabC.length; i++)
			{
				codersStates[i] = ((CoderEx) tabC[i]).getUsed();
			}

			//***************************************
			// Désactive la calibration et met à jour le jeton de la config.
			ReglagesUs[] tabRUS = m2k.getConfigurationDeControle().getReglagesUs();
			// Every settings set is deactivated first, and only the active one is turned back on
			// after the token increment.
			if (tabRUS != null) {
				for (int i = 0; i < tabRUS.length; i++)
					tabRUS[i].setActif(false);
			}
			if (cmr != null) cmr.setModeReglage(false);

			setUseTrajOffset(true);
			// The token is incremented while all settings are inactive.
			m2k.setNumJeton(m2k.getNumJeton() + 1);
	
			if (regUS != null) {
				regUS.setActif(true);
			}
			checkDiskFreeSpace();
	
			//***************************************
			// Paramétrage des déclencheurs
			boolean flagIsPrimaryAxisTime  = isPrimaryAxisTime();
			int indiceCodBal  = getDataOuputId(cartoAxis1);
			
			AbstractTrigger at;
	
			// axe primaire
			at = new AbstractTrigger();
			at.setBeginValue(traj1.getDebut());
			at.setEndValue(traj1.getFin());
			at.setStep(traj1.getPas());
	
			int indiceCodInc;
			if (hasTrajSecondaire) {
				indiceCodInc = getDataOuputId(cartoAxis2);
	
				// Both trajectories must use different coders. Otherwise the setup stops with an
				// IllegalStateException.
				if (indiceCodBal == indiceCodInc) // ne devraient correspondre
					// à des coder distincts
					throw new IllegalStateException(res.getString("cartoAxisMustBeDifferent")); // Les deux cartosAxisName doivent correspondre à des codeurs différents
	
				// axe secondaire
				at = new AbstractTrigger();
				at.setBeginValue(traj2.getDebut());
				at.setEndValue(traj2.getFin());
				at.setStep(traj2.getPas());
		
			}
			
			if (cmr != null) {
				    if (flagIsPrimaryAxisTime) {
					  handleTrigPrim = cmr.createTrigger(traj1.getDebut(),traj1.getFin(),traj1.getPas(),"class:triggerMxTime");

					  Coder coder = pm.getCoder(cartoAxis1);
					  long hCod = cmr.getHandleAttributeObject(handleTrigPrim,"triggerMxTime:timer");
				      cmr.setMember(hCod,"coder:offset",coder.getOffset());
				      cmr.setMember(hCod,"coder:scale",coder.getCoeff());
				    }
					else { 
						
						if (robotTransformer == null)
							throw new IllegalStateException();
						
						boolean time = false;				 
						// When the source is the primary trajectory or an external trigger, the
						// trigger follows the primary trajectory's bounds and step.
						if ((getTriggerSource() == getTrajPrimaire()) || getTriggerSourceComboValue().equals(res.getString("trigger") + " (C4)") || getTriggerSourceComboValue().equals(res.getString("trigger") + " (C8)") || getTriggerSourceComboValue().equals(res.getString("trigger_ext_1")) || getTriggerSourceComboValue().equals(res.getString("trigger_ext_2"))) {
							handleTrigPrim = cmr.createTrigger(traj1.getDebut(),traj1.getFin(),traj1.getPas(),"class:triggerMxCoderReturn");
						} else
						{
							double pas = getTriggerStep();	
							if (getTriggerSource() == 0) {
							// An end of -1 with a begin of 0 is passed for triggers driven by the
							// step value. Source 0 makes it a timer trigger.
							handleTrigPrim = cmr.createTrigger(0.,-1,pas ,"class:triggerMxTime");
							time = true;
							} else							
							handleTrigPrim = cmr.createTrigger(0.,-1,pas ,"class:triggerMxCoderReturn");							    
							
							 // For a coder source, the axis of the trajectory at that index
							 // replaces the primary axis for the coder binding below.
							 cartoAxis1 = pm.getTrajectoires(getTriggerSource()).getAxe();
						}
						
						// A timer trigger has no coder, so offset and scale are set only for coder
						// triggers.
						if (!time) {
						  Coder coder  = pm.getCoder(cartoAxis1);
 					      cmr.apiCallMethodObject(handleTrigPrim,"SetClassCoderTriggerMxCoder",new Object[]{coder.getCmrClassName()});
					      long hCod  = cmr.getHandleAttributeObject(handleTrigPrim,"triggerMxCoder:coder");
					      cmr.setMember(hCod,"coder:offset",coder.getOffset());
					      cmr.setMember(hCod,"coder:scale",coder.getCoeff());
			            }
	
					}
				    
					   
					  // The secondary handle is always a count trigger with fixed values, whatever
					  // the secondary trajectory is.
					  handleTrigSec = cmr.createTrigger(0.,1.,1.,"class:triggerMxCount");	  
					  
		    }						
			if (regUS != null)
				this.setReglageUsCour(cdc.getIndiceReglagesActif());
			SourceManagerEx smEx = (SourceManagerEx)ihm.getSourceManager();
			((SourceManagerEx)smEx).updateClone(cdc.getReglageActif(), this, cdc.getParametresMecanique(), full);
			
			((SourceManagerEx)smEx).resetAlarmes();
				
			Application application = ApplicationServeur.getApplication();
	        M2k m = (M2k)application;
	        m.updateSousTitre();
	  
		}
        
		catch(PropertyVetoException pve)
		{
            // Any failure resets both handles to -1 so that no partly created trigger is reused.
            handleTrigPrim = -1;
            handleTrigSec = -1;
			Trace.logDetail(pve.getMessage());
			throw new AppliException(pve);
		}
        catch(Exception e)
		{
            handleTrigPrim = -1;
            handleTrigSec = -1;
			Trace.logDetail(e.getMessage());
			throw new AppliException(e);
		}		
		
	}

}
