package fr.callarex.acquisitionextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.meca.transformer.TransformerND;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ApplicationActionMulti2000;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probe.ProbeFactory;
import fr.callarex.sourcemanager.SourceManager;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Classe permettant de gerer les acquisitions.
 */
public class ScenarioEx extends Scenario
        implements
        PropertyChangeListener,
        StopEndAuto, IUpdateAcquiViaTrigger{

    public static String REGLAGES_TMP_NAME = "regtmp.xml";
    public static String PARAMETRE_MECA_TMP_NAME = "pmtmp.xml";
    public static String PROBE_TMP_NAME = "probetmp.xml";

    public static final DresourceBundle res = DresourceBundle.getBundle(ScenarioEx.class);

    private TableModelCoderTempsReel tableModelCoderTempsReel;
    private TmCartoPositionsStocked tmCartoPositionsStocked;

    //indicate for each cartographic data which axis to use
    private int[] cartoAxis = null;

    ApplicationAction.ApplyAction actionSaveParamTemp = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.SaveParamInPathTemp.name());


    /**
     * actions a realiser lors d'un evenement
     * @param xev evenement xml (parsing d'un fichier xml)
     */
    @Override
    public void xmlEvent(XmlEvent xev) {
        M2kData data = M2kData.getM2kData(this);
        if (data == null)
            return;
        
        if(data.getConfigurationDeControle() == null)
            return;
        
        ConfigurationDeControle cc = data.getConfigurationDeControle();
        ParametresMecanique pm = cc.getParametresMecanique();
        if(pm == null)
        	return;
        
        Trajectoire[] trajectoires = pm.getTrajectoires();
        
        try {
            switch (xev.getId()) {
                // Element start: reset an out-of-range current ultrasound setting to 0, then
                // listen for mechanical changes and refresh the mechanics.
                case 1: //debut d'element
                    int num = getReglageUsCour ();
                    if (num >= cc.getReglagesUsLength())
                        setReglageUsCour(0);
                    
                    // Listeners registered here are removed at element end (id 4), so registration
                    // and removal must stay paired.
                    cc.addPropertyChangeListener("parametresMecanique", this);

                    pm.addPropertyChangeListener("trajectoires", this);
                    pm.addPropertyChangeListener("defaultTrajectoriesAdded", this);

                    pm.addPropertyChangeListener("robotTransformer", this);

                    if(trajectoires != null)
                    {
                        // Only trajectories present at element start get a name listener.
                        for(int i=0; i<trajectoires.length; i++) {
                            trajectoires[i].addPropertyChangeListener("name", this);
                        }
                    }
                    
                    updateMecanique();
                    break;
                    
                case 4: //fin d'element
                	cc.removePropertyChangeListener(this);

                    pm.removePropertyChangeListener(this);
                    
                	if(trajectoires != null)
                	{
                		for(int i=0; i<trajectoires.length; i++) {
                			trajectoires[i].removePropertyChangeListener(this);
                		}
                	}
                    break;
                    
                default:
                    break;
            } //switch
        } catch (AppliException ae) {
            // Checked exceptions are wrapped because xmlEvent cannot declare them.
            throw new AppliRuntimeException(ae);
		} catch (PropertyVetoException pve) {
            throw new AppliRuntimeException(pve);
		}
    }    
	
    private ParametresMecaniqueEx getParametresMecanique()
	{
		M2kData data = M2kData.getM2kData(this);
		if(data == null)
			return null;
		return (ParametresMecaniqueEx)data.getConfigurationDeControle().getParametresMecanique();
	}

	/**
	 * Find the axis used, for real-time positions display
	 */
	private void findTransformersUsedCartoAxis()
	{
		ParametresMecanique pm = getParametresMecanique();
		Trajectoire[] trajectoires = pm.getTrajectoires();
		cartoAxis = null;
		String[] possibleAxisNames;
		boolean[] usedAxis; 
		int nbCartoUsed = 0;	//total des axes cartographique, sans doublons
		String cartoAxisName;
		
		//pour la fonction du temps
		TransformerND transformer = pm.getTimeTransformer();
		possibleAxisNames = transformer.getDestPossibleAxisNames();
		usedAxis = new boolean[possibleAxisNames.length];

		cartoAxis = new int[possibleAxisNames.length];
		
		// cartoAxis holds transformer output indices of the primary then the secondary carto axis;
		// the time transformer fills slots 0 and 1 directly, so a secondary match without a
		// primary match leaves slot 0 at zero.
		cartoAxisName = trajectoires[getTrajPrimaire()].getAxe();
		for(int i=0; i<possibleAxisNames.length; i++)
		{
			if(cartoAxisName.equals(possibleAxisNames[i]))
			{
				usedAxis[i] = true;
				
				cartoAxis[0] = i;
				nbCartoUsed++;
				
				break;
			}
		}
		
		if(getHasTrajSecondaire())
		{
			cartoAxisName = trajectoires[getTrajSecondaire()].getAxe();
			for(int i=0; i<possibleAxisNames.length; i++)
			{
				if(cartoAxisName.equals(possibleAxisNames[i]))
				{
					usedAxis[i] = true;				
				
					cartoAxis[1] = i;
					nbCartoUsed++;
				
					break;
				}
			}
		}
		
		// The used flags decide which outputs the time transformer produces and therefore the
		// offsets computed later by getTransformerOuputId with usedAxisEnabled.
		transformer.setDestUsedAxis(usedAxis);
		
		
		//pour la fonction de la mecanique
		transformer = pm.getRobotTransformer();
		if(transformer == null)
			return;
		
		possibleAxisNames = transformer.getDestPossibleAxisNames();
		usedAxis = new boolean[possibleAxisNames.length]; 
		//a cause du cas ou les deux axes sont cartographiques
		int tmp[] = cartoAxis;
		cartoAxis = new int[possibleAxisNames.length + nbCartoUsed];
		if(nbCartoUsed > 0)
		{
			for(int i=0; i<nbCartoUsed; i++)
				cartoAxis[i] = tmp[i];	//copy
		}
		
		cartoAxisName = trajectoires[getTrajPrimaire()].getAxe();
		for(int i=0; i<possibleAxisNames.length; i++)
		{
			if(cartoAxisName.equals(possibleAxisNames[i]))
			{
				usedAxis[i] = true;
			
				cartoAxis[nbCartoUsed++] = i;
			
				break;
			}
		}
		
		if(getHasTrajSecondaire())
		{
			cartoAxisName = trajectoires[getTrajSecondaire()].getAxe();
			for(int i=0; i<possibleAxisNames.length; i++)
			{
				if(cartoAxisName.equals(possibleAxisNames[i]))
				{
					usedAxis[i] = true;				
				
					cartoAxis[nbCartoUsed++] = i;
				
					break;
				}
			}
		}
		// Trim to the number of axes actually matched; with one time axis and one robot axis,
		// nbCartoUsed ends at 2 and cartoAxis becomes two entries.
		tmp = cartoAxis;
		cartoAxis = new int[nbCartoUsed];
		for(int i=0; i<cartoAxis.length; i++)
			cartoAxis[i] = tmp[i];//copy
				
		transformer.setDestUsedAxis(usedAxis);
	}
	
	public int getDataOuputId(String cartoAxisName)
	{
		ParametresMecaniqueEx pm = getParametresMecanique();
		// Output layout is kept T1 data, then time transformer outputs, then robot transformer
		// outputs; e.g. 4 kept values and 3 time outputs put robot output 1 at id 4+3+1 = 8.
		int outputId = pm.getT1DataKeptLength();  
		
		int transformerOutputId = -1;
		TransformerND transformer = null;

		if(isAnyAxisTime())
		{
			transformer = pm.getTimeTransformer();
			transformerOutputId = getTransformerOuputId(transformer, cartoAxisName, true);
			if(transformerOutputId != -1)
			{
				outputId += transformerOutputId;
				return outputId;
			}
			// Not found in the time transformer: skip its whole output block so the robot index
			// lands after it.
			outputId += transformer.getOutputLength();	//on garde pour continuer le calcul du outputId si on n'a pas trouve dans le premier
		}
		if(isAnyAxisMeca())
		{
			transformer = pm.getRobotTransformer();
			transformerOutputId = getTransformerOuputId(transformer, cartoAxisName, true) ;
			if(transformerOutputId != -1)
			{
				outputId += transformerOutputId;
				return outputId;
			}
			outputId += transformer.getOutputLength();
		}
		
		// Reached when the axis is in neither transformer's used outputs, or when no axis uses the
		// transformer that holds it.
		throw new AppliRuntimeException ("data ouput id not found for cartographic axis : " + cartoAxisName);
	}

	/**
	 * @return true: the time is one of the axes for generating the time
	 * or generating by the robot
	 */
	public boolean isAnyAxisTime()
	{
		if(isPrimaryAxisTime())
			return true;
		if(getHasTrajSecondaire())
		{
			if(isSecondaryAxisTime())
				return true;
		}
		return false;
	}
	/**
	 * @return true: the mecanic is one of the axes for generating the time
	 * or generating by the robot
	 */
	public boolean isAnyAxisMeca()
	{
		// True as soon as either existing axis is not temporal; both this and isAnyAxisTime can be
		// true at once.
		if(!isPrimaryAxisTime())
			return true;
		if(getHasTrajSecondaire())
		{
			if(!isSecondaryAxisTime())
				return true;
		}
		return false;
	}

	/**
	 * verifie si l'axe primaire video ou non
	 * @return true is the trajectory axis depend on time
	 */
	public boolean isPrimaryAxisTime()
	{
		return isAxisTime(getTrajPrimaire());
	}

	/**
	 * verifie si l'axe secondaire video ou non
	 * @return true is the trajectory axis depend on time
	 */
	public boolean isSecondaryAxisTime()
	{
		return isAxisTime(getTrajSecondaire());
	}

	/**
	 * Without mechanical parameters or trajectories, trajectory 0 is treated as temporal and every
	 * other id as mechanical.
	 */
	private boolean isAxisTime(int trajectoryId)
	{
		ParametresMecanique pm = getParametresMecanique();
		if(pm == null)
		{
			if(trajectoryId == 0)	//par default
				return true;
			return false;
		}
		Trajectoire[] trajectories = pm.getTrajectoires();
		if(trajectories == null)
		{
			if(trajectoryId == 0)	//par default
				return true;
			return false;
		}

		//on va regarder dans le timetrasnformer si le ouput id a une valeur >= 0.
		//si >= 0 alors l'axe est vidéo (timetransformer) sinon il n'est pas.
		String cartoAxisName = trajectories[trajectoryId].getAxe();
		return getTransformerOuputId(pm.getTimeTransformer(), cartoAxisName, false ) >= 0;
	}

	/**
	 * @param cartoAxisName
	 * @param usedAxisEnabled prend ou non en compte getDestUsedAxis
	 * @return indice de sortie de l'axe, -1 si non trouve
	 */
	private int getTransformerOuputId(TransformerND transformer, String cartoAxisName, boolean usedAxisEnabled)
	{
		if(transformer == null)
			return -1;

		String[] possibleAxisNames = transformer.getDestPossibleAxisNames();
		// Starts at -1 so the first used output gets index 0; the result counts only used outputs,
		// not positions in possibleAxisNames.
		int count = -1;
		if(usedAxisEnabled)
		{
			boolean[] usedAxis = transformer.getDestUsedAxis(); 
			// The used flags must line up one to one with the possible axis names.
			if(possibleAxisNames.length != usedAxis.length)
				throw new IllegalStateException();
			
			for(int i=0; i<possibleAxisNames.length; i++)
			{
				if(usedAxis[i])
				{
					count++;
					if(cartoAxisName.equals(possibleAxisNames[i]))
					{
						return count;
					}
				}
			}
		}
		else
		{
			for(int i=0; i<possibleAxisNames.length; i++)
			{
				if(cartoAxisName.equals(possibleAxisNames[i]))
					return i;
	
				//seulement pour le temps, on comparera quelque soit Time ou Temps
				if(cartoAxisName.equals("Time") || cartoAxisName.equals("Temps"))
					if(possibleAxisNames[i].equals("Time") || possibleAxisNames[i].equals("Temps"))
						return i;
			}
		}
		return -1;
	}

	/**
	 * Renvoie le tableau interne contenant la liste des axes cartographiques
	 * (primaire, et secondaire s'il existe).
	 */
    @Override
	public AbstractTableModel getTmCartoPositionsStocked() {
    	if(tmCartoPositionsStocked == null) {
    		tmCartoPositionsStocked = new TmCartoPositionsStocked();
    	}
    	return tmCartoPositionsStocked;
    }
    
    public int getNbCartoPositionsStocked() {
    	return getTmCartoPositionsStocked().getRowCount();
    }
    
    /**
     * Table model listing the cartographic axes of the acquisition
     */
    private class TmCartoPositionsStocked extends AbstractTableModel {
    	
    	private static final int COL_NAME = 0;
    	private static final int COL_DESCRIPTION = 1;
    	private static final int COL_STOCKED = 2;
    	private static final int COL_NB = 3;	//number of columns
    	
    	/**
    	 * @return Number of axes
    	 */
    	@Override
    	public int getRowCount() {
    		// The primary axis always exists; the secondary adds a second row.
    		int nbAxis = 1;
    		if(getHasTrajSecondaire()) {
    			nbAxis++;
    		}
    		return nbAxis;
    	}
    	
    	/**
    	 * @return Number of columns
    	 */
    	@Override
    	public int getColumnCount() {
    		return COL_NB;
    	}
    	
    	@Override
    	public String getColumnName(int column) {
    		switch (column) {
    		case COL_NAME:
    			return res.getString("tmCartoPositionsStockedName");
    		case COL_DESCRIPTION:
    			return res.getString("tmCartoPositionsStockedDescription");
    		case COL_STOCKED:
    			return res.getString("tmCartoPositionsStockedStocked");
    		default:
    			throw new IllegalStateException("unexpected column id : "+column);
    		}
    	}
    	
    	@Override
        @SuppressWarnings("unchecked")
    		public Class getColumnClass(int column) {
    		switch (column) {
    		case COL_NAME:
    		case COL_DESCRIPTION:
    			return String.class;
    		case COL_STOCKED:
    			return Boolean.class;
    		default:
    			throw new IllegalStateException("unexpected column id : "+column);
    		}
    	}
    	
    	@Override
    	public boolean isCellEditable(int row, int column) {
    		switch (column) {
    		case COL_STOCKED:
    			return false;
    		case COL_NAME:
    			return false;
    		case COL_DESCRIPTION:
    			return false;
    		default:
    			throw new IllegalStateException("unexpected column id : "+column);
    		}
    	}
    	
    	@Override
    	public Object getValueAt(int row, int column) {
    		switch (column) {
    		case COL_STOCKED:
    			//axis stocked
    			return Boolean.TRUE;
    		case COL_NAME:
    			//name of the axis
    			return getAxisTrajectory(row).getAxe();
    		case COL_DESCRIPTION:
    			//description of the axis
    			if(row == 0) {
    				return res.getString("primaryAxis");
    			}
    			
    			if(row == 1) {
    				return res.getString("secondaryAxis");
    			}

    			throw new IllegalStateException("unexpected row id : "+row);
    		default:
    			throw new IllegalStateException("unexpected column id : "+column);
    		}
    	}
    }


    /**
     * elabore à partir des items de trajectoire
     * @return scanningDefined si les items existent sinon scanningUnknown
     */
    @Override
    public String getScanningDescription()
	{
		String[] trajItems = getTrajItems(); 
		if (trajItems == null)
			return res.getString("scanningUnknown");
		else
			return res.getString("scanningDefined");
	} 
	
    /**
     * @return triggerTemporal si l'axe primaire est temporel,
     * triggerMechanical sinon
     * ou triggerUnknown si pas d'items de trajectoire
     */
    @Override
    public String getTriggerDescription()
	{
		String[] trajItems = getTrajItems(); 
		if (trajItems == null)
			return res.getString("triggerUnknown");
			
		if(isPrimaryAxisTime())
			return res.getString("triggerTemporal");
		 
		return res.getString("triggerMechanical");
	}

    @Override
    public String getTrajPrimaireAxisName() {
    	Trajectoire trajectory = this.getPrimaryAxisTrajectory();
    	if(trajectory == null)
    		return null;
    	return trajectory.getAxe();
    }
    
    @Override
    public String getTrajSecondaireAxisName() {
    	Trajectoire trajectory = this.getSecondaryAxisTrajectory();
    	if(trajectory == null)
    		return null;
    	return trajectory.getAxe();
    }
    
    /**
     * @return 0 (sans unite), 1 (seconde), 3 (millimetre) ou 2 (degre)
     */
    @Override
    public int getPrimaryAxisType()
    {
    	return getAxisType(getTrajPrimaire());
    }
    
    /**
     * @return 0 (sans unite), 1 (seconde), 3 (millimetre) ou 2 (degre)
     */
    @Override
    public int getSecondaryAxisType()
    {
    	return getAxisType(getTrajSecondaire());
    }
    
    /**
     * @return 0 (sans unite), 1 (seconde), 3 (millimetre) ou 2 (degre)
     */
    private int getAxisType(int trajectoryId)
    {
    	ParametresMecanique pm = getParametresMecanique();
    	TrajectoireEx t = (TrajectoireEx)pm.getTrajectoires(trajectoryId);
        // The unit index selects the unit label; numbering of the returned type is not in label
        // order, millimetre maps to 3 and degree to 2.
        String unitStr = t.getUnitsStr()[t.getUnit()];	     
        if(unitStr.equals(TrajectoireEx.UNIT_STR_LESS))
        	return 0;
        if(unitStr.equals(TrajectoireEx.UNIT_STR_SECOND))
        	return 1;
        if(unitStr.equals(TrajectoireEx.UNIT_STR_MILLIMETER))
        	return 3;
        if(unitStr.equals(TrajectoireEx.UNIT_STR_DEGRE))
        	return 2;
        throw new IllegalStateException("can't evaluate the axis type corresponding to this trajectory unit : "+unitStr);
    }
    
    public int getNbSavedDataMeca() {
        M2kData m2k = M2kData.getM2kData(this);
        ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) m2k.getConfigurationDeControle();		
        ParametresMecaniqueEx pm = (ParametresMecaniqueEx)cdc.getParametresMecanique();
        TransformerND robotTransformer = pm.getRobotTransformer();
        
        // Same layout as getDataOuputId: kept T1 data plus the output count of each transformer
        // that an axis uses.
        int nbSavedData = pm.getT1DataKeptLength();
        if(isAnyAxisTime()) {
            nbSavedData += pm.getTimeTransformer().getOutputLength();
        }
        if(isAnyAxisMeca()) {
            nbSavedData += robotTransformer.getOutputLength();
        }
        
    	return nbSavedData;
    }
    
   
    /**
     * Writes the active settings, mechanical parameters and probe, if any, as XML into
     * tmpDir/saveAcqui, replacing that folder's previous content; returns early with no active
     * settings or when the application is not M2k.
     */
    void saveReglageAcquisitionTmp()
    {
    	try {
    		actionSaveParamTemp.start();
    		M2kData m2k = M2kData.getM2kData(this);
            ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) m2k.getConfigurationDeControle();
            ReglagesUsEx reg = (ReglagesUsEx)cdc.getReglageActif();
            if (reg == null) return;
            
            Application application = ApplicationServeur.getApplication();
    		if (application == null || !(application instanceof M2k)) return;
    		M2k m = (M2k)application;
            String tmpDir = m.getTmpDir();
            String chemin = tmpDir+"/saveAcqui";
            //efface le dossier precedent
            supprimeRepertoireAcquiSaveTmp();
            //creation du nouveau
    		createRepertoireAcquiSaveTmp();
            //enregistrer reglage
    		XmlClassLoader ldr = new XmlClassLoader();
    		// Each object is written against its own DTD, so a separate loader is parsed per file.
    		ldr.parseDtd("-//FR.M2M//DTD multi2000.configurationdecontrole.reglagesus_2_0//FR", "reglagesus_2_0.dtd");
    		XmlWriter x = new XmlWriter(ldr);
    		x.write(reg, chemin+"/"+REGLAGES_TMP_NAME);
            //enregistrer parametereMecanique
            XmlClassLoader ldpm = new XmlClassLoader();
            ldpm.parseDtd("-//FR.MULTI2000//DTD configurationdecontrole.parametresmecanique_1_0//FR","parametresmecanique_1_0.dtd");
    		x = new XmlWriter(ldpm);
    		// Default values are written too, so the mechanical parameters file is complete on its
    		// own.
    		x.setWriteDefaultValues (true);
    		x.write(cdc.getParametresMecanique(), chemin+"/"+PARAMETRE_MECA_TMP_NAME);
            //enregistrer probe
    		if(cdc.getProbe()!=null) {
    			XmlClassLoader ldprob = new XmlClassLoader();
    			ldprob.parseDtd(ProbeFactory.getDtdPublicId(), ProbeFactory.getDtdName());
    			x = new XmlWriter(ldprob);
    			x.write(cdc.getProbe(), chemin+"/"+PROBE_TMP_NAME);
    		}
    		
    	} catch (Exception e) {
    		// Failures are recorded on the action and processed here rather than thrown; finally
    		// always marks the action finished.
    		actionSaveParamTemp.setException(e);
    		new AppliException(e).process();
    		return;
       	} finally {
    		actionSaveParamTemp.finished();
    	}
    }
    
    public static void supprimeRepertoireAcquiSaveTmp() {
    	Application application = ApplicationServeur.getApplication();
		if (application == null || !(application instanceof M2k)) return;
		M2k m = (M2k)application;
        String tmpDir = m.getTmpDir();
        String chemin = tmpDir+"/saveAcqui";
    	DFile f = new DFile(chemin);
    	if (f.exists()) {
    		f.deleteDir ();
    	}
    }
    
    public void createRepertoireAcquiSaveTmp() {
    	Application application = ApplicationServeur.getApplication();
		if (application == null || !(application instanceof M2k)) return;
		M2k m = (M2k)application;
        String tmpDir = m.getTmpDir();
        String chemin = tmpDir+"/saveAcqui";
    	DFile f = new DFile(chemin);
    	if (!f.exists())
    		f.mkdir ();
    }
    
    public static boolean isRepertoireAcquiSaveTmpExist() {
    	Application application = ApplicationServeur.getApplication();
		if (application == null || !(application instanceof M2k)) return false;
		M2k m = (M2k)application;
        String tmpDir = m.getTmpDir();
        String chemin = tmpDir+"/saveAcqui";
    	DFile f = new DFile(chemin);
    	if (f.exists()) {
    		return true;
    	}
    	return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see fr.callarex.acquisition.Scenario#setEnAcquisition(boolean)
     */
    @Override
    public void setEnAcquisition(boolean b) throws PropertyVetoException {
        super.setEnAcquisition(b);
        // When loaded through the API there is no user interface to update, so only the base state
        // changes.
        if(ApplicationProperty.loadedThroughAPI)
        	return;
        //on repercute l'etat d'acquisition sur le SourceManager
        //si l'ihm est active
        M2kIhm ihm = M2k.getIhmStatic();
        if(ihm != null)
        {
            SourceManager sm = ihm.getSourceManager(); 
            sm.setEnAcquisition(b);
        }
        
        // On stop, view offsets are cleared on the Swing thread; invokeAndWait blocks the caller
        // until it is done, and is skipped when already on that thread because invokeAndWait
        // cannot be called from it.
        if(!b) //efface les offsets des vues qd arret d'acquisition
        	try {
        		if(SwingUtilities.isEventDispatchThread()) {
        			displayNoOffsetOnViews();
        		} else {
        			SwingUtilities.invokeAndWait(new Runnable() {
        				@Override
    					public void run() {							// NOSONAR
        					displayNoOffsetOnViews();
        				}
        			});
        		}
        	} catch (Exception e) {
        		new AppliException(e).process();
        	}
    }    
    
    /**
     * efface les offset des valeurs des capteurs et les scrollbars des positions des vues
     */
    private void displayNoOffsetOnViews() {
        if(Acquisition.getAcquisition(this) != null && Acquisition.getAcquisition(this).getResultatAcquisition() != null)
        	((ResultatAcquisitionEx)Acquisition.getAcquisition(this).getResultatAcquisition()).
        		displayOffsetScrollAndPosition(Double.NaN, Double.NaN);
    }

    @Override
    public void setTableModelCoderTempsReel(DCloneableAbstractTableModel tc)
            throws PropertyVetoException {
        // The cached table model is dropped so that getTableModelCoderTempsReel builds a fresh one
        // next time.
        if(tableModelCoderTempsReel!=null)
            tableModelCoderTempsReel = null;
        super.setTableModelCoderTempsReel(tc);
    }

    @Override
    public DCloneableAbstractTableModel getTableModelCoderTempsReel() {
        if(tableModelCoderTempsReel == null) {
            tableModelCoderTempsReel = new TableModelCoderTempsReel();
            // Column name length -1 is set on every newly created model.
            tableModelCoderTempsReel.setColumnNameLength(-1);
        }
        return tableModelCoderTempsReel;
    }
}
