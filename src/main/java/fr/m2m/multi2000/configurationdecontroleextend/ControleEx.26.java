package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.maths.Range;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.systemconfig.SystemConfig;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JOptionPane;

public class ControleEx extends Controle implements GainConsumer,PropertyChangeListener
{
  protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);
  
  
  private final PauseRepriseAction pauseRepriseAction = new PauseRepriseAction();
  
  
  private boolean updateFilterInProgress = false;
  
  
  /**
   * 
   * Verifie que pour chaque appareil mix, les rafales soient compatible.
   * c'est a dire que l'on ne peux avoir deux rafale en reception classique en parallele sur un meme appareil.
   */
  protected boolean checkRafaleCompatibles (ReglagesUsEx.RafaleIndexer[] tabRafaleIndexer)
  	{
  	for (int i=0;i<tabRafaleIndexer.length;i++)
  		{
  		int numApp = tabRafaleIndexer[i].indexAppareil;
  		RafaleEx.RafaleType rType = tabRafaleIndexer[i].rafaleRef.getRafaleType(tabRafaleIndexer[i].modeMixteConverter);
  		for (int j=i+1;j<tabRafaleIndexer.length;j++)
  			{
  			if (tabRafaleIndexer[j].indexAppareil == numApp)
  				{
  				RafaleEx.RafaleType rType2 = tabRafaleIndexer[j].rafaleRef.getRafaleType(tabRafaleIndexer[j].modeMixteConverter);
  				if (!rType.isCompatible(rType2))
  					return false;
  				}
  			}
  		}
  	return true;
  	}
  
  /**
   * Builds one flat vector of per-slot salvo lists, device after device. Each device gets
   * indexMax+1 slots, one per physical index. If device 0 has a highest physical index of 2, it
   * uses slots 0..2 and the next device starts at slot 3.
   */
  private Vector<ArrayList<RafaleEx>> getListRafaleParIndexEtAppareil (ReglagesUsEx.RafaleIndexer[] tabRafaleIndexer)
  	{
  	/*
  	 * searching an index max, by separation of rafale by their index
  	 */
  	int[] indexApp = ReglagesUsEx.RafaleIndexer.getAppIndex(tabRafaleIndexer);
  	int indexFirst = 0;
  	/*
  	 * init the storing vector
  	 */
  	Vector<ArrayList<RafaleEx>> listRafaleParIndex = new Vector<ArrayList<RafaleEx>>(indexApp.length);
  	/*
  	 * save the ref of rafale to allow model interrogation
  	 */
  	Rafale[] tabRafale =  getControleZones(0).getRafales();
  	
  	for (int idxApp=0;idxApp<indexApp.length;idxApp++)
  		{
	  	int numApp = indexApp[idxApp];
	  	int indexMax = ReglagesUsEx.RafaleIndexer.getIndexPhysicalMax(tabRafaleIndexer, numApp);
	  	for (int i=0;i<=indexMax;i++)
	  		{
	  		listRafaleParIndex.add(new ArrayList<RafaleEx>());
	  		}
  		for (int i=0;i<tabRafaleIndexer.length;i++)
					{
					if (tabRafaleIndexer[i].indexAppareil == numApp)
						{
						// Offsets the physical index by the slots already taken by earlier
						// devices.
						int indexVector = tabRafaleIndexer[i].indexPhysique + indexFirst;
						ArrayList<RafaleEx> listRafale = listRafaleParIndex.get(indexVector);
						// indexAbsolut indexes the salvoes of control zone 0. Every salvo there is
						// expected to be a RafaleEx.
						listRafale.add((RafaleEx)tabRafale[tabRafaleIndexer[i].indexAbsolut]);
						}
					}
  		indexFirst = listRafaleParIndex.size();
  		}
  	return listRafaleParIndex;
  	}
  
  
  /**
   * check if Rafale in same salvoIndex and same Appareil are parallel
   */
  protected boolean checkOrdreRafale (Vector<ArrayList<RafaleEx>> listRafaleParIndex)
  	{
  	int nbIndex = listRafaleParIndex.size();
  	for (int i=0;i<nbIndex; i++)
  		{
  		ArrayList<RafaleEx> rafaleList = listRafaleParIndex.get(i);
  		if (!validRafaleParallel(rafaleList))
  				return false;
  		}
  	return true;
  	}
  
  /**
   * Two salvoes in the same slot are valid only if no two emission ranges intersect and no two
   * reception ranges intersect. An empty slot is invalid and a single salvo is always valid.
   */
  protected boolean validRafaleParallel (ArrayList<RafaleEx> rafaleList)
  	{
  	int nbRafale = rafaleList.size();
  	if (nbRafale==0)return false;
  	if (nbRafale==1)return true;
  	boolean valid = true;
  	Range[] tabRangeEm = new Range[nbRafale];
  	Range[] tabRangeRe = new Range[nbRafale];
  	for(int i=0;i<nbRafale;i++)
  		{
  		tabRangeEm[i] = (rafaleList.get(i)).getRangeFullEmission();
  		tabRangeRe[i] = (rafaleList.get(i)).getRangeFullReception();
  		}
  	for (int i=0;i<nbRafale;i++)
  		{
  		Range rCour=tabRangeEm[i];
  		for (int j=i+1;j<nbRafale;j++)
  			{
  			if (rCour.intersect(tabRangeEm[j]))return false;
  			}
  		rCour=tabRangeRe[i];
  		for (int j=i+1;j<nbRafale;j++)
  			{
  			if (rCour.intersect(tabRangeRe[j]))return false;
  			}
  		}
  	return true;
  	}
  
  
  /**
   * Salvo changes require a device with mixed mode and a settings type other than 3.
   */
  public boolean isSalvoesModificationEnable ()
  	{
  	if (getAppareil().hasModeMixte() == false)
  		return false;
  	
  	// type de reglage 3 : modification des rafales interdite
  	if (getControleZones(0).getRafales(0).getParametresGeneraux().getTypeReglage() == 3)
  		return false;
  	
  	return true;
  	}

  /**
   * Ping-pong requires device authorisation and, as for salvoes, a settings type other than 3.
   */
  public boolean isModePingPongEnable ()
		{
		if (((MS8UsMDeviceEx)getAppareil()).isPingPongAuthorize() == false)
			return false;
		
		if (getControleZones(0).getRafales(0).getParametresGeneraux().getTypeReglage() == 3)
			return false;
		
		return true;
		}
  
  @Override
  public Object getCalibrationComboValue()
  	{
  	String columnName;
		// The French label column is used only for a French locale. Every other language uses the
		// US column.
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			columnName = "typeStr";
		else
			columnName = "typeStrUS";
		
		try
			{
			Object[] colCombo = (Object[])Tables.getColumn ("ControleCalibration", columnName);
			// The calibration value indexes directly into the label column.
			return colCombo[getCalibration()];
			}
		catch (AppliError ae)
			{
			ae.processException();
			return null;
			}
  	}
  
  @Override
  public void setCalibrationComboValue (Object val) throws PropertyVetoException
  	{
  	String columnName;
  	if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) 
  		columnName = "typeStr"; 
  	else 
  		columnName = "typeStrUS";
  	int currentSel = -1;
  	try 
  		{ 
  		currentSel = Tables.getIndex("ControleCalibration", columnName, val, false);
  		} 
  	catch (AppliError ae) 
  		{ 
  		ae.processException();
  		}
  	
  	// If the lookup failed, -1 is passed on to setCalibration.
  	setCalibration(currentSel);
  	}
  
  @Override
  public DDefaultComboBoxModel getCalibrationComboBoxModel () throws AppliError
		{
		final String columnName;
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) 
			columnName = "typeStr"; 
		else 
			columnName = "typeStrUS";
		
		Object[] colCombo = (Object[])Tables.getColumn ("ControleCalibration", columnName);
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
		combomod.setSelectedItem(getCalibrationComboValue());
		
		return combomod;
		}
  
  /**
   * This getter also forces the delay flag to true when TOFD is selected. The control is then
   * disabled, so the user cannot turn it off.
   */
  public boolean getPriseEnCompteRetardNumBalayageCourEnabled()
		{
		try
			{
			updatePriseEnCompteRetardNumBalayageCour();
			if (getTofdSelected() == false)
				{
				return true;
				}
			return false;
			}
		catch (PropertyVetoException pve)
			{
			throw new AppliRuntimeException(pve);
			}
		}
  
  private void updatePriseEnCompteRetardNumBalayageCour() throws PropertyVetoException
		{
		if ((getTofdSelected()==true)&&(!getPriseEnCompteRetardNumBalayageCour()))
			{
			setPriseEnCompteRetardNumBalayageCour(true);
			}
		}

  public void updateActionPauseLecture()
		{
		if (pauseRepriseAction != null)
			{
			pauseRepriseAction.updateAction();
			}
		}
  
  
  String[] deviceList = null;
  /**
   * Built once from the chassis and then reused, so devices added later are not listed.
   */
  private String[] getDeviceList () throws AppliException
  	{
  	if (deviceList == null)
  		{
  		SystemConfig cfg = M2k.getSystemConfig();
  		ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
  		
  		deviceList = new String[ch.getAbstractUsMDevicesLength()];
  		
  		for (int i=0 ; i<deviceList.length ; i++)
  			deviceList[i] = ChassisEx.getNameFromSerial(cfg, ch.getAbstractUsMDevices(i).getSerialNumber());
  			
  		}
  	return deviceList;
  	}
  
  public DDefaultComboBoxModel getDeviceNameComboBoxModel() throws AppliError
  	{
  	try
  		{
  		deviceList = getDeviceList();
  		}
  	catch (AppliException ae)
  		{
  		ae.process();
  		}
  		
  	DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(deviceList);
  	combomod.setSelectedItem(getDeviceNameComboValue());
  	
  	return combomod;
  	}
  
  @Override
  public int getDeviceName()
		{
		try
			{
			ControleZone[] cz = getControleZones();
			// Before the control is attached to its zones and root, the plain stored value is
			// used.
			if (cz == null || getRoot() == null) return super.getDeviceName();
			
			// In replay mode the first device is always reported.
			if (M2k.isRelecture) return 0;
			
			ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
			SystemConfig cfg = M2k.getSystemConfig();
			return ch.getIndexFromName(cfg, getCurrentRafale().getDeviceName());
			}
		catch (AppliException ae)
			{
			ae.process();
			return super.getDeviceName();
			}
		}

  /**
   * The device choice is disabled while a remote client is connected. Having no plugin service
   * means no remote connection.
   */
  public boolean getDeviceNameEnabled()
  	{
  	boolean remoteConnected = false;
  	if (ApplicationServeur.getAppliPluginsSupport() != null)
  		{
  		GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
  		if (listPlugin != null)
  			{
  			// Exactly one acquisition plugin is allowed. Any other count is a programming error.
  			if (listPlugin.length != 1)
  				{
  				throw new AppliRuntimeException("Erreur prog: un seul plugin Server autoris\u00e9.");
  				}
  			AcquisitionControlePlugin acquisitionControlePlugin = (AcquisitionControlePlugin) listPlugin[0];
  			remoteConnected = acquisitionControlePlugin.hasOneConnection();
  			}
  		// Pas de plugin signifie pas de connexion distante
  		}
  	return !remoteConnected;
  	}
  
  @Override
  public void setDeviceName(int i) throws PropertyVetoException
  	{	
  	try
  		{
  		// While this flag is set, the index is stored directly, with no compatibility checks and
  		// no hardware reconfiguration.
  		if (updateFilterInProgress)
  			{
  			super.setDeviceName(i);
  			}
  		else
  			{
  			ControleZone[] cz = getControleZones();
  			if (cz == null || getRoot() == null)
  				{
  				super.setDeviceName(i);
  				return;
  				}
  			
  			ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
  			SystemConfig cfg = M2k.getSystemConfig();
  			
  			int oldI = super.getDeviceName();
  			if (i != oldI)
  				{
  				
  				String newName = ch.getNameFromIndex(cfg, i);
  				
  				/* Test de comptatibilite */
  				Rafale[] tabRaf = getControleZones(0).getRafales();
  				String[] deviceName = new String[tabRaf.length];
  				RafaleEx currentRaf = getCurrentRafale();
  				// Builds the names as they would be after the change, using the new name for the
  				// current salvo, so that validName checks the proposed layout.
  				for (int numRaf=0; numRaf<tabRaf.length; numRaf++)
  					{
  					if (tabRaf[numRaf] != currentRaf)
  						deviceName[numRaf] = tabRaf[numRaf].getDeviceName();
  					else
  						deviceName[numRaf] = newName;
  					}
  				
  				if (validName(deviceName) == false)
  					{
  						MJOptionPane.showMessageDialog(null, res.getString("continuous_salvo"), res.getString("warning"), JOptionPane.INFORMATION_MESSAGE);
  						// The veto comes after the user has seen the dialog.
  						// setDeviceNameComboValue catches it and refreshes the combo.
  						throw new PropertyVetoException("Erreur interne non visible", null);
  					}
  				
  				boolean applyAvailable = currentRaf.checkIfPossibleOnDevice(ch.getNameFromIndex(cfg, i));
  				
  				if (applyAvailable == false)
  					{
  						MJOptionPane.showMessageDialog(null, res.getString("device_not_possible"), res.getString("warning"), JOptionPane.INFORMATION_MESSAGE);
  						throw new PropertyVetoException("Erreur interne non visible", null);
  					}
  				
  				// Acquisition is stopped before the salvo changes device and the hardware is
  				// reinitialised. It is restarted only if it was running.
  				boolean started = DataDownloadAdapter.getInstance().isStarted();
  				if (started)
  					DataDownloadAdapter.getInstance().stop();
  				
  				getCurrentRafale().setDeviceName(ch.getNameFromIndex(cfg, i));
  				
  /*
  				 * Test de compatibilite calibration
  				 */
  				ProbeEx probe = (ProbeEx) ConfigurationDeControle.getConfigurationDeControle(this).getProbe();
		    	// A calibration mismatch only warns the user. It does not veto the change.
		    	if (probe.updateDeviceNames(getControleZones(0)) == false)
		    		{
		    		MJOptionPane.showMessageDialog(null, res.getString("calib_not_compatible"), res.getString("warning"), JOptionPane.INFORMATION_MESSAGE);
		    		}
  				// ReConfigure Reglage des US
  				ReglagesUsEx reg = (ReglagesUsEx) ReglagesUs.getReglagesUs(this);
  				
  				reg.initHard(-1, false);
  				
  				DataDownloadAdapter.getInstance().update();
  				if (started)
  					DataDownloadAdapter.getInstance().start();
  				// The stored index is updated last, after the salvo and the hardware have been
  				// reconfigured.
  				super.setDeviceName(i);
  				}
  			
  			}
  		}
  	catch (AppliException ae)
  		{
  		ae.process();
  		}
  	}

	  /**
	   * Accepts the list only if every name's occurrences are consecutive, so salvoes on one
	   * device form a single run. ["A","A","B"] passes, while ["A","B","A"] fails because a
	   * different name sits between the two "A". An array of zero or one name passes.
	   */
	  private boolean validName(String [] tabName)
	  	{ 
	  	boolean ok=true;
	  	boolean[] tested = new boolean[tabName.length];
	  	int nameIndex = 0;
	  	while ((nameIndex<tabName.length-1)&&(ok))
	  		{
	  		if(tested[nameIndex])
	  			{
	  			nameIndex++;
	  			}
	  		else
	  			{
	  			String nameTested = tabName[nameIndex];
	  			boolean endCurrentName = false;
	  			for (int i=nameIndex+1;i<tabName.length;i++)
	  				{
	  				if (! (tabName[i].equals(nameTested)))
						{
	  					endCurrentName=true;
						}
	  				else  
	  					{
	    					// A later match is marked so the outer loop skips it. Seeing it after
	    					// a different name means the run was broken.
	    					tested[i]=true;
	    					if (endCurrentName)ok=false;	
	  					}
	  				}
	  			tested[nameIndex]=true;
	  			++nameIndex;
	  			}
	  		}
	  	return ok;     	
	  	}
  
  public Object getDeviceNameComboValue()
  	{
  	int currentSel = getDeviceName();
  	
  	// A negative index is shown as the first device.
  	if(currentSel < 0)
  		currentSel = 0;
  	
  	try
  		{
  		deviceList = getDeviceList();
  		if (deviceList.length == 0)
  			return null;
  		}
  	catch (AppliException ae)
  		{
  		ae.process();
  		}
  	
  	return deviceList[currentSel];
  	}
  
  public void setDeviceNameComboValue(Object val) throws PropertyVetoException
  	{
  	int currentSel = -1;
  	getDeviceNameComboValue();
  	
  	try
  		{
  		deviceList = getDeviceList();
  		}
  	catch (AppliException ae)
  		{
  		ae.process();
  		}
  	
  	// If val matches no device, -1 is passed to setDeviceName.
  	for (int i=0; i<deviceList.length; i++)
  		{
  		if (deviceList[i].equals(val))
  			{
  			currentSel = i;
  			break;
  			}
  		}
  	try
			{
			setDeviceName(currentSel);
			}
  	catch (PropertyVetoException pve)
			{
  		/*
  		 * Une intervention de l'utilisateur 
  		 * entraine la remise en coherence de
  		 * la combo avec le modele de données.
  		 */
			firePropertyChange("deviceName", null,  new Integer(getDeviceName()));
			}
  	}
  
  
  
  /**
   * @return Returns the signalEmissionCommun.
   */
  @Override
  public boolean getSignalEmissionCommun()
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null) return super.getSignalEmissionCommun();

	// Without an emission signal on the current salvo, the stored value is returned.
	if (getCurrentRafale().getParametresGeneraux().getSignalEmission() != null)
		return getCurrentRafale().getParametresGeneraux().getSignalEmission().getSignalCommun();
	return super.getSignalEmissionCommun();
	}
  
  
  @Override
  public void setSignalEmissionCommun(boolean b) throws PropertyVetoException
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null)
		{
		super.setSignalEmissionCommun(b);
		return;
		}
	
	// Without a source manager nothing is changed, not even the stored value.
	if (getSourceManagerR() == null) return;
	
	boolean isStarted = false;
	try
		{
		Rafale[] tabR = getControleZones(0).getRafales();
		for (int numRaf=0; numRaf<tabR.length; numRaf++)
			tabR[numRaf].getParametresGeneraux().getSignalEmission().setSignalCommun(b);
		
		// Switching to a common signal re-applies the current salvo's frequency and damping.
		// Because the common flag is already set on every salvo, the setters copy these values to
		// all salvoes.
		if (b == true)
			{
			isStarted = DataDownloadAdapter.getInstance().isStarted();
			// Stops acquisition once for the whole update. The nested setters then see it as not
			// started, so they do not restart it; the finally block restarts it.
			DataDownloadAdapter.getInstance().stop();
			
			setCurrentFrequenceSignalEmission(getCurrentFrequenceSignalEmission());
			setCurrentAmortissementSignalEmission(getCurrentAmortissementSignalEmission());
			}
		super.setSignalEmissionCommun(b);
		}
	catch (AppliException ae)
		{
		ae.process();
		}
	finally{
		try
			{
			if (isStarted)
				DataDownloadAdapter.getInstance().start();
			}
		catch (AppliException ae)
			{
			ae.process();
			}
		}
	}


  /**
   * @return Returns the currentFrequenceSignalEmission.
   */
  @Override
  public double getCurrentFrequenceSignalEmission()
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null || getCurrentRafale() == null
			|| getCurrentRafale().getParametresGeneraux().getSignalEmission() == null) return super.getCurrentFrequenceSignalEmission();
	return getCurrentRafale().getParametresGeneraux().getSignalEmission().getFrequence();
	}
  
  
  
  
  /**
   * @param f The currentFrequenceSignalEmission to set.
   */
  @Override
  public void setCurrentFrequenceSignalEmission(double f) throws PropertyVetoException
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null)
		{
		super.setCurrentFrequenceSignalEmission(f);
		return;
		}
	
	if (getSourceManagerR() == null) return;
	
	boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
	try
		{
		if (isStarted)
			DataDownloadAdapter.getInstance().stop();
		
		boolean commun = getCurrentRafale().getParametresGeneraux().getSignalEmission().getSignalCommun();
		// In common mode the value goes to every salvo of zone 0, otherwise only to the current
		// salvo.
		if (commun == true)
			{
			Rafale[] tabR = getControleZones(0).getRafales();
			for (int numRaf=0; numRaf<tabR.length; numRaf++)
				tabR[numRaf].getParametresGeneraux().getSignalEmission().setFrequence(f);
			}
		else
			getCurrentRafale().getParametresGeneraux().getSignalEmission().setFrequence(f);
		
		// On informe le gestionnaire des signaux d'émission
		int numSeq = getSourceManagerR().getCurrentSequenceId();
		int numTir = getSourceManagerR().getCurrentShotId();
		// The channel id is 1-based and the amplitude lookup takes a 0-based channel.
		int numVoie = getSourceManagerR().getCurrentChannelId() - 1;
		
		// on demande explicitement à l'IGE de se mettre à jour.
		if (getCurrentRafale().getParametresGeneraux().getSignalEmission() != null)
			{
			setSignalCours(((SignalEmissionEx)getCurrentRafale().getParametresGeneraux().getSignalEmission()).getAmplitudesCour(numSeq, numTir, numVoie));
			}
		
		super.setCurrentFrequenceSignalEmission(f);
		}
	catch (AppliException ae)
		{
		ae.process();
		}
	finally{
		try
			{
			if (isStarted)
				DataDownloadAdapter.getInstance().start();
			}
		catch (AppliException ae)
			{
			ae.process();
			}
		}
	}
  
  /**
   * @return Returns the currentAmortissementSignalEmission.
   */
  @Override
  public double getCurrentAmortissementSignalEmission()
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null || getCurrentRafale() == null
			|| getCurrentRafale().getParametresGeneraux().getSignalEmission() == null) return super.getCurrentAmortissementSignalEmission();
	return getCurrentRafale().getParametresGeneraux().getSignalEmission().getAmortissement();
	}
  
  
  /**
   * @param am The currentAmortissementSignalEmission to set.
   */
  @Override
  public void setCurrentAmortissementSignalEmission(double am) throws PropertyVetoException
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null)
		{
		super.setCurrentAmortissementSignalEmission(am);
		return;
		}
	
	if (getSourceManagerR() == null) return;
	
	boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
	try
		{
		if (isStarted)
			DataDownloadAdapter.getInstance().stop();
		
		// Same rule as for frequency: common mode writes every salvo of zone 0, otherwise only the
		// current salvo.
		boolean commun = getCurrentRafale().getParametresGeneraux().getSignalEmission().getSignalCommun();
		if (commun == true)
			{
			Rafale[] tabR = getControleZones(0).getRafales();
			for (int numRaf=0; numRaf<tabR.length; numRaf++)
				tabR[numRaf].getParametresGeneraux().getSignalEmission().setAmortissement(am);
			}
		else
			getCurrentRafale().getParametresGeneraux().getSignalEmission().setAmortissement(am);
		
		// On informe le gestionnaire des signaux d'émission
		int numSeq = getSourceManagerR().getCurrentSequenceId();
		int numTir = getSourceManagerR().getCurrentShotId();
		// Channel id converted from 1-based to 0-based, as for frequency.
		int numVoie = getSourceManagerR().getCurrentChannelId() - 1;
		
		// on demande explicitement à l'IGE de se mettre à jour.
		if (getCurrentRafale().getParametresGeneraux().getSignalEmission() != null)
			{
			setSignalCours(((SignalEmissionEx)getCurrentRafale().getParametresGeneraux().getSignalEmission()).getAmplitudesCour(numSeq, numTir, numVoie));
			}
		
		super.setCurrentAmortissementSignalEmission(am);
		}
	catch (AppliException ae)
		{
		ae.process();
		}
	finally{
		try
			{
			if (isStarted)
				DataDownloadAdapter.getInstance().start();
			}
		catch (AppliException ae)
			{
			ae.process();
			}
		}
	}

/**
 * Delegates to setCurrentTauxRedresse.
 */
@Override
public void setCurrentValFiltreRedresse(int i)
	{
		// A veto is printed and swallowed, so callers never see it.
		try {
			setCurrentTauxRedresse(i);
		} catch (PropertyVetoException e) {
			
			e.printStackTrace();
		}
	}

@Override
public int getCurrentValFiltreRedresse() {
	int val = getCurrentTauxRedresse();
	return val;
}
}
