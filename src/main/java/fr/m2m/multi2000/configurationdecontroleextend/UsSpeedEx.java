/*
 * Extends the generated ultrasonic speed bean so that it keeps a map of materials keyed by type,
 * selects one as current and mirrors its L and T wave speeds into the bean's own properties. Speed
 * and wave setters write back into the current material and, when the selected wave is affected,
 * re-fire the digitisation length and delay of every first-zone burst that points at this
 * instance. A second group of members drives a calibration panel. They clamp the first calibration
 * element and element count to the device, rewrite the first burst's channel masks, measure a
 * speed from two gates, and push the result into the model or save it to the material's file.
 * updateMaterialsList and updateCouplantWedgeSpeed pull values from the dynamic model while view
 * refreshes are switched off through the shared doUpdate flag.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.material.materialmodels.SimpleIsotropicED;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Emission;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.m2m.pluginsinterfaces.EpaisseurSocketPlugin;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontroleextend.CalibrationSetting;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.materials.Material;
import fr.callarex.materials.MaterialsXmlLoader;
import fr.callarex.porteextend.PorteEx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import ucar.units.ConversionException;

public class UsSpeedEx extends UsSpeed
{
    /**
     * Bundle for this class, used for dialog text, calibration status messages, action labels, the
     * specified material's name and the non-French short descriptions.
     */
    private static DresourceBundle res = DresourceBundle.getBundle(UsSpeedEx.class);

    /**
     * Loader singleton; it supplies the default material type and the copy of standard materials
     * at construction, and SaveAction writes materials back through it.
     */
    private final MaterialsXmlLoader mapMaterial;
	/**
	 * Material objects keyed by their type string; put is the usual way in and keeps the file name
	 * of any entry it replaces.
	 */
	private final HashMap materials;

    /**
     * Key into materials; setCurrentMaterialType refuses any key that is not already in the map,
     * but the constructor's initial default is not checked.
     */
    private String currentMaterialType = null;
    /**
     * Set in the constructor when the plugin support returns a non-null EpaisseurSocketPlugin
     * array; from then on getCurrentMaterial returns the specified entry whatever
     * currentMaterialType holds.
     */
    private boolean useSpecifiedMaterial = false;
    private String specifiedMaterialType = null;
    
    /**
     * Static, so shared by every instance; while false, setMaterialTypeComboValue warns the user
     * about a change to a different type, and updateMaterialsList raises it around its own call so
     * no dialog appears for a model-driven change.
     */
    public static boolean flagModifMaterialVolontaire = false;

    /**
     * While false, updateViews returns at once; updateMaterialsList and updateCouplantWedgeSpeed
     * clear it while they run setters.
     */
    private boolean doUpdate = true;
    /**
     * False until setMaterialTypeComboValue has completed once; while false, that method's early
     * return for an unchanged value is skipped, which is how updateMaterialsList forces a reapply.
     */
    private boolean isInit = false;
    /**
     * Each action is created once per bean and returned by getActionsGenerales in a fixed order.
     */
    private final RefreshAction refreshAction = new RefreshAction();
    private final ResetAction resetAction = new ResetAction();
    private final MesureAction mesureAction = new MesureAction();
    private final ValideAction valideAction = new ValideAction();
    private final SaveAction saveAction = new SaveAction();

    public UsSpeedEx()
    {
        super();
        mapMaterial = MaterialsXmlLoader.getInstance();
        currentMaterialType = mapMaterial.getDefaultMaterial();
        materials = new HashMap();

        // Entries are added in this order: the specified plugin material if any, then the blank
        // new material, then the standard copy via putAll; putAll overwrites same-type entries
        // directly, without the file-name carry-over that put performs.
        PluginsSupport support = ApplicationServeur.getAppliPluginsSupport();
        if (support != null)
        {
    		GenericPlugin[] tabPlugin = support.getService(EpaisseurSocketPlugin.class);
    		if (tabPlugin != null)
            {
                // The same resource string serves as both type and name, so it is also the map key
                // that getCurrentMaterial looks up in specified mode.
                specifiedMaterialType = res.getString("epaisseur");
                put(Material.createNewMaterial(specifiedMaterialType, specifiedMaterialType));
                useSpecifiedMaterial = true;
            }
        }

        // Because this put always runs, the map holds at least one entry after construction, which
        // getMaterialTypeComboBoxModel relies on for colCombo[0].
        put(Material.createNewMaterial(null, null));
        HashMap stdMap = mapMaterial.getMaterialsCopy();
        if (stdMap != null)
            materials.putAll(mapMaterial.getMaterialsCopy());
    }

    /**
     * Selecting T always sets L to the opposite value, so the two flags stay exclusive; for
     * example setWaveSelectedT(true) leaves L false and T true, then fires both events and
     * refreshes the views.
     */
    public void setWaveSelectedT(boolean b) throws PropertyVetoException
    {
        super.setWaveSelectedL(!b);
        super.setWaveSelectedT(b);
        updateWaveSelected();
        updateViews();
    }

    public void setWaveSelectedL(boolean b) throws PropertyVetoException
    {
        super.setWaveSelectedL(b);
        super.setWaveSelectedT(!b);
        updateWaveSelected();
        updateViews();
    }

    /**
     * The old value passed is always the negation of the new one, so listeners get an event for
     * both flags even when a flag did not actually change; a boolean event whose old and new
     * values are equal would not be delivered.
     */
    private void updateWaveSelected()
    {
        boolean state = getWaveSelectedL();
        firePropertyChange("waveSelectedL", !state, state);
        state = getWaveSelectedT();
        firePropertyChange("waveSelectedT", !state, state);
    }

    public boolean getMaterialNameEditable()
    {
        return true;
    }

    public boolean getSpeedLEditable()
    {
        return getSpeedEditable();
    }

    public boolean getSpeedTEditable()
    {
        return getSpeedEditable();
    }

    /**
     * Only the new (blank) material lets the user edit speeds; a null material and every other
     * material give false.
     */
    private boolean getSpeedEditable()
    {
        Material material = getCurrentMaterial();
        if (material == null)
            return false;
        if (material.isNew())
            return true;
        if (useSpecifiedMaterial)
            return false;
        return false;
    }

    /**
     * The wave choice is locked when the current material's T speed equals
     * getSpeedTParticularValue; in that case updateWaveTEditable also forces L to be selected. L
     * editability simply mirrors this.
     */
    public boolean getWaveSelectedTEditable()
    {
        Material material = getCurrentMaterial();
        if (material == null)
            return false;
        if (material.getSpeedT() == getSpeedTParticularValue())
            return false;
        return true;
    }

    public boolean getWaveSelectedLEditable()
    {
        return getWaveSelectedTEditable();
    }

    /**
     * Lists every material type in HashMap iteration order, which is unspecified, and preselects
     * whichever comes first; the map is never empty after construction, so index 0 exists.
     */
    public DDefaultComboBoxModel getMaterialTypeComboBoxModel() throws AppliError
    {
        Object[] colCombo = new Object[materials.size()];
         Iterator iterator = materials.values().iterator();
        int i = 0;
        while(iterator.hasNext())
            colCombo[i++] = ((Material)iterator.next()).getType();

        DDefaultComboBoxModel ctrlTypeCombomodel = new DDefaultComboBoxModel(colCombo);
        ctrlTypeCombomodel.setSelectedItem(colCombo[0]);
        return ctrlTypeCombomodel;
    }

	/**
	 * The superclass handles the event first so this bean's fields are filled before they are read
	 * back.
	 */
	public void xmlEvent(XmlEvent xev)
	{
        super.xmlEvent(xev);

        try
        {
            switch(xev.getId())
            {
                // For event id 1, a Material is built from this bean's current values; unless it
                // is new, its name is replaced by its type, then it is stored (keeping any
                // existing file name for that type) and made current.
                case 1 :
                {
                    Material material = Material.createMaterial(this);
                    if (!material.isNew())
                        material.setName(material.getType());
                    put(material);
                    setCurrentMaterialType(material.getType());
                }
                break;

                default :
            };
        }
        catch(Exception e)
        {
            // Any failure, including an unknown type from setCurrentMaterialType, is rethrown
            // unchecked with the original exception as cause.
            throw new AppliRuntimeException(e);
        }

	}

    /**
     * A null value is ignored. Otherwise the warning dialog comes before the equality check, so it
     * can appear even when nothing is then changed. In specified mode the requested value is
     * ignored and the specified material is always applied.
     */
    public void setMaterialTypeComboValue(Object val) throws PropertyVetoException
    {
        try
        {
    
            if (val == null)
                return;
    
            if (flagModifMaterialVolontaire == false && !(((String)val).equals(currentMaterialType)))
                MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("material_changed"),
                                        res.getString("material_title"), JOptionPane.WARNING_MESSAGE);

            // getMaterialTypeComboValue gives the current material's type, which in specified mode
            // is the specified type; so after initialisation, choosing a value equal to that type
            // returns without reapplying.
            if (isInit != false && getMaterialTypeComboValue().equals(val))
                return;
         
            if (useSpecifiedMaterial)
                setCurrentMaterialType(specifiedMaterialType);
            else
                setCurrentMaterialType((String)val);
            // setEqualTo goes through the overriding speed setters, which write the same values
            // back into the material and may trigger updateViews and the T-wave lock check.
            setEqualTo(getCurrentMaterial());
            updateWaveSelected();
    
            isInit = true;
        }
        catch(AppliException e)
        {
            // The unknown-type AppliException is replaced by an AppliRuntimeException without its
            // cause.
            throw new AppliRuntimeException();
        }
    }
    
    /**
     * setSpeedT runs last so that updateWaveTEditable sees the material's final T speed and can
     * force the L wave if needed.
     */
    private void setEqualTo(Material material) throws PropertyVetoException
    {
        setMaterialName(material.getName());
        setMaterialTypeStr(material.getType());
        setSpeedL(material.getSpeedL());
        setSpeedT(material.getSpeedT());
    }

    public Object getMaterialTypeComboValue()
    {
        Material material = getCurrentMaterial();
        if (material == null)
            return null;
        return material.getType();
    }

    /**
     * When the T speed equals the particular value, setWaveSelectedT(false) also sets L true, so
     * the L wave becomes the selected one.
     */
    private void updateWaveTEditable() throws PropertyVetoException
    {
        Material material = getCurrentMaterial();
        if (material == null)
            return;
        if (material.getSpeedT() == getSpeedTParticularValue())
            setWaveSelectedT(false);
    }

    /**
     * Returns the L speed when the L wave is selected and the T speed otherwise, including when
     * neither flag is set.
     */
    public double getCurrentSpeed()
    {
        if (getWaveSelectedL())
            return getSpeedL();
        return getSpeedT();
    }

    /**
     * The value is stored both in the bean and in the current map entry, so the material tracks
     * edits; views are refreshed only when L is the selected wave.
     */
    public void setSpeedL(double d) throws PropertyVetoException
    {
        super.setSpeedL(d);
        Material material = getCurrentMaterial();
        if (material != null)
            material.setSpeedL(d);
        if (getWaveSelectedL())
            updateViews();
    }

    /**
     * Same write-through as setSpeedL, plus a recheck of the T-wave lock before deciding whether
     * the selected wave changed.
     */
    public void setSpeedT(double d) throws PropertyVetoException
    {
        super.setSpeedT(d);
        Material material = getCurrentMaterial();
        if (material != null)
            material.setSpeedT(d);
        updateWaveTEditable();
        if (getWaveSelectedT())
            updateViews();
    }

    /**
     * Only bursts of the first control zone of the active settings are scanned. The match is by
     * object identity with this bean, and the two properties are re-fired with a null old value so
     * listeners always receive them and recompute with the new speed.
     */
    private void updateViews()
    {
         if (doUpdate != true)
            return;

        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm.getM2kData()!=null)
        {
            ConfigurationDeControleEx c = (ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle();
            if (c!=null)
            {
                ReglagesUsEx r = (ReglagesUsEx)c.getReglageActif();
                if (r!=null)
                {
                    int nb = r.getControle().getControleZones(0).getRafalesLength();
                    Rafale[] raf = r.getControle().getControleZones(0).getRafales();
                    for(int j=0;j<nb;j++)
                    {
                        ParametresGeneraux pg = raf[j].getParametresGeneraux();
                        if (pg.getUsSpeed() == this)
                        {
                            double d = pg.getLongueurNumerisation();
                            pg.firePropertyChange("longueurNumerisation", null, new Double(d));
                            d = pg.getRetardNumerisation();
                            pg.firePropertyChange("retardNumerisation", null, new Double(d));
                        }
                    }
                 }
            }
        }
    }

    /**
     * French locale keeps the inherited description; any other language takes the bundle's text.
     */
    public String getSpeedLShortDescription()
    {
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
            return super.getSpeedLShortDescription();

        return res.getString("speedLShortDescription");
    }

    public String getSpeedTShortDescription()
    {
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
            return super.getSpeedTShortDescription();

        return res.getString("speedTShortDescription");
    }

    /**
     * Builds a fresh factory UsSpeed and copies eight properties from a UsSpeed of the callarex
     * package in the order shown; any vetoed setter aborts with PropertyVetoException.
     */
    public static UsSpeed createUsSpeed(fr.callarex.configurationdecontrole.UsSpeed oldObj) throws PropertyVetoException
    {
		UsSpeed newObj = ConfigurationdecontroleFactory.createUsSpeed();

		newObj.setSpeedL(oldObj.getSpeedL());
		newObj.setWaveSelectedL(oldObj.getWaveSelectedL());
		newObj.setMaterialTypeStr(oldObj.getMaterialTypeStr());
		newObj.setSpeedT(oldObj.getSpeedT());
		newObj.setMaterialName(oldObj.getMaterialName());
		newObj.setWaveSelectedT(oldObj.getWaveSelectedT());
		newObj.setSpeedTShortDescription(oldObj.getSpeedTShortDescription());
		newObj.setSpeedLShortDescription(oldObj.getSpeedLShortDescription());

        return newObj;
    }

    public void updateMaterialsList() throws AppliException, PropertyVetoException
    {
        // With the no-CEA option nothing is read from the model and the flags are left untouched.
        if (M2k.isOptionNoCeaDefined())
            return;
        // doUpdate is turned off so the speed setters called during the material switch do not
        // refresh the views. It is turned back on at normal completion and on the early return for
        // a null name.
        doUpdate = false;
        String isotropicName = null;
        double isotropicWaveSpeedL = -1;
        double isotropicWaveSpeedT = -1;
        IModelUS mod = VueDynamique.getModelUs();
        isotropicWaveSpeedL = mod.getVitessePieceOndeL();
        isotropicWaveSpeedT = mod.getVitessePieceOndeT();
        isotropicName = mod.getNomMateriauPiece();
        if (isotropicName==null)
        {
            doUpdate = true;
            return;
        }

        // The model's material name serves as both type and name, so it becomes the map key; an
        // entry of the same type is replaced but keeps its file name through put.
        Material material = Material.createMaterial();
        material.setType(isotropicName);
        material.setName(isotropicName);
        material.setSpeedL(isotropicWaveSpeedL);
        material.setSpeedT(isotropicWaveSpeedT);
        put(material);

        // Resetting isInit makes the next call apply the material even when its type already
        // equals the current one, for example when the model reports the same name with new
        // speeds.
        isInit = false;
        flagModifMaterialVolontaire = true;
        setMaterialTypeComboValue(isotropicName);
        flagModifMaterialVolontaire = false;
        doUpdate = true;
    }

    /**
     * Copies the couplant speed and the wedge L and T speeds from the dynamic model with view
     * refreshes suppressed; it does nothing when the no-CEA option is set.
     */
    public void updateCouplantWedgeSpeed() throws AppliException, PropertyVetoException
    {
        if (M2k.isOptionNoCeaDefined())
            return;
        doUpdate = false;
        IModelUS mod =VueDynamique.getModelUs();
        setSpeedCouplant(mod.getCouplantVelocity());
        setSpeedLWedge(VueDynamique.getSabotVitesseL());
        setSpeedTWedge(VueDynamique.getSabotVitesseT());
        doUpdate = true;
    }

    /**
     * On an unknown key it throws and leaves the current type unchanged.
     */
    private void setCurrentMaterialType(String currentMaterialType) throws AppliException
    {
        if (!materials.containsKey(currentMaterialType))
            throw new AppliException("material type not contained in materials list! : " + currentMaterialType);
        this.currentMaterialType = currentMaterialType;
    }

    /**
     * Null when no type is current; in specified mode the specified entry is returned, or null if
     * that key is absent.
     */
    private Material getCurrentMaterial()
    {
        if (materials == null || currentMaterialType == null)
            return null;
        if (useSpecifiedMaterial)
            return (Material)materials.get(specifiedMaterialType);
        return (Material)materials.get(currentMaterialType);
    }

    /**
     * Carrying over the replaced entry's file name keeps a rebuilt material linked to its file,
     * which SaveAction requires. The previous mapping is returned.
     */
    private Object put(Material material)
    {
        Material mat = (Material)materials.get(material.getType());
        if (mat != null)
            material.setFileName(mat.getFileName());
        return materials.put(material.getType(), material);
    }

	public void updateReglageCalib(Rafale rafCalib,boolean send) throws PropertyVetoException, AppliException
	{
		// Converts the 1-based first element and the count into a 0-based inclusive channel range;
		// for example first 3 and count 4 give channels 2 to 5.
		int firstVoie = this.getFirstElementCalib() - 1;
		int lastVoie = firstVoie+this.getNbElementCalib() - 1;
		Reception recep = rafCalib.getSequences(0).getTirs(0).getReception();
		Emission emiss = rafCalib.getSequences(0).getTirs(0).getEmission();
		// When sending, parameter transmission is opened on the burst's device before the arrays
		// are read and closed after they are written.
		if (send)
			((RafaleEx)rafCalib).getAppareil().startSendParam();
		
		int nbVoiesFull = recep.getNbVoiesReception();
		
		int voiesEm[] = emiss.getVoieEmissions();
		int voiesRe[] =recep.getVoieReceptions();
		boolean pulse[] = emiss.getPulseEnables();
		boolean sumEnable[] = recep.getSommeEnables();
		// Every reception channel is mapped to itself, and pulse and sum flags are true only
		// inside the range; the arrays must be at least nbVoiesReception long.
		for (int numVoie =0;numVoie < nbVoiesFull;numVoie++)
		{
			voiesEm[numVoie] = numVoie;
			voiesRe[numVoie] = numVoie;
			if (numVoie >= firstVoie && numVoie <= lastVoie)
			{
				pulse[numVoie] = true;
				sumEnable[numVoie] = true;
			}
			else
			{
				pulse[numVoie] = false;
				sumEnable[numVoie] = false;
			}
		}
		if (send)
		{
			// Data download is stopped while the new arrays are applied and restarted afterwards
			// only if it had been running.
			boolean started = DataDownloadAdapter.getInstance().isStarted();
			if (started)
				DataDownloadAdapter.getInstance().stop();
			emiss.setVoieEmissions(voiesEm);
            // The flag arrays are copied so each setter receives a new array object rather than
            // the one it was read from.
            boolean newPulse[] = new boolean[pulse.length];
            System.arraycopy(pulse,0,newPulse,0,pulse.length);
			emiss.setPulseEnables(newPulse);
			recep.setVoieReceptions(voiesRe);
            boolean newSum[] = new boolean[sumEnable.length];
            System.arraycopy(sumEnable,0,newSum,0,sumEnable.length);
			recep.setSommeEnables(newSum);
			((RafaleEx)rafCalib).getAppareil().stopSendParam();
			if (started)
				DataDownloadAdapter.getInstance().start();
		}
		
		return;
	}

    public void setNbElementCalib(int nb) throws PropertyVetoException
    {
        // The value is stored first, then clamped against the device; any exception during the
        // checks puts back the value held before the call.
        int old = getNbElementCalib();
        super.setNbElementCalib(nb);
        try
        {
            // The checks are skipped while a file is being read or when no data is loaded, so the
            // raw value stays.
            if (M2k.lectureFichierEncours==false && M2k.getIhmStatic().getM2kData()!=null)
            {
                ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                ReglagesUs r = c.getReglageActif();
                if (r!=null)
                {
                    // Count is clamped to at least 1, at most the chassis channel count, and so
                    // that first plus count fits the sensor aperture; for example aperture 64,
                    // first element 60 (index 59) and count 10 give 69, so count becomes 5.
                    if (nb<1)
                    {
                        nb = 1;
                        super.setNbElementCalib(nb); 
                    }
                    Rafale raf = r.getControle().getControleZones(0).getRafales(0);
                    int nbVoiesChassis = ((MS8UsMDeviceEx)((RafaleEx)raf).getAppareil()).getNbVoies();
                    int ouvertureCapteur = ((MS8UsMDeviceEx)((RafaleEx)raf).getAppareil()).getOuvertureCapteur();
                    int first = getFirstElementCalib() - 1;
                    if (nb>nbVoiesChassis)
                    {
                        nb = nbVoiesChassis;
                        super.setNbElementCalib(nb); 
                    }
                    if (first+nb>ouvertureCapteur)
                    {
                        nb=ouvertureCapteur - first;
                        super.setNbElementCalib(nb); 
                    }
                    // Channel masks are rewritten and sent only when the first burst's setting
                    // type is 5.
                    if (raf.getParametresGeneraux().getTypeReglage()==5)
    					updateReglageCalib(raf,true);
                }
            } 
        }
        catch(Exception exc)
        {
            super.setNbElementCalib(old); // on remet l'ancienne valeur
        }
    }
    
    /**
     * Same store, clamp and rollback pattern as setNbElementCalib, applied to the first element.
     */
    public void setFirstElementCalib(int first) throws PropertyVetoException
    {
        int old = getFirstElementCalib();
        super.setFirstElementCalib(first);
        try
        {
            if (M2k.lectureFichierEncours==false && M2k.getIhmStatic().getM2kData()!=null)
            {
                ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                ReglagesUs r = c.getReglageActif();
                if (r!=null)
                {
                    // The first element is raised to at least 1 and lowered so the block ends
                    // inside the limit read from getOuvertureCapteur; for example limit 64, count
                    // 8 and first 60 give 67, so first becomes 57 and the block ends at 64.
                    if (first<1)
                    {
                        first = 1;
                        super.setFirstElementCalib(first); 
                    }
                    Rafale raf = r.getControle().getControleZones(0).getRafales(0);
                    int nbVoiesChassis = ((MS8UsMDeviceEx)((RafaleEx)raf).getAppareil()).getOuvertureCapteur();
                    int nb = getNbElementCalib();
                    if (first+nb-1>nbVoiesChassis)
                    {
                        first=nbVoiesChassis-nb+1;
                        super.setFirstElementCalib(first); 
                    }
                    if (raf.getParametresGeneraux().getTypeReglage()==5)
    					updateReglageCalib(raf,true);
                }
            } 
        }
        catch(Exception exc)
        {
            super.setFirstElementCalib(old); // on remet l'ancienne valeur
        }
    }

    /**
     * Returns the shared action instances in a fixed order: refresh, reset, measure, validate,
     * save.
     */
    public DAbstractAction[] getActionsGenerales()
    {
        return new DAbstractAction[]{refreshAction, resetAction, mesureAction, valideAction, saveAction};
    }

    /**
     * Reloads the speed parameters from the active settings through CalibrationSetting and reports
     * success in green; failures are passed to the application's error processing.
     */
    private class RefreshAction extends DAbstractAction
    {
        RefreshAction()
        {
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Refresh24.gif");
            ImageIcon startImage = new ImageIcon(url);
		    putValue(Action.SMALL_ICON, startImage);
            // Each action carries the owning bean's toString() as its command key.
            putValue(Action.ACTION_COMMAND_KEY, UsSpeedEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e)
        {
		    try
            {
                ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                ReglagesUs r = c.getReglageActif();
                CalibrationSetting.fillSpeedParameters(UsSpeedEx.this, r); 
                setCalibMessage(res.getString("Refresh_ok"));
                setCalibMessageColor(Color.GREEN.getRGB());
            }
            catch(PropertyVetoException pve)
            {
                new AppliException(pve).process();
            }
            catch(AppliException ae)
            {
            	ae.process();
            }
		}
    }

    /**
     * Clears both calibration speeds; because ValideAction only pushes positive values, a reset
     * leaves the model's speeds as they are.
     */
    private class ResetAction extends DAbstractAction
    {
        ResetAction()
        {
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Refresh24.gif");
            ImageIcon startImage = new ImageIcon(url);
		    putValue(Action.SMALL_ICON, startImage);
            putValue(Action.ACTION_COMMAND_KEY, UsSpeedEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e)
        {
		    try
            {
                setSpeedCalibrationL(0);
                setSpeedCalibrationT(0);
                setCalibMessage(res.getString("Reset_ok"));
                setCalibMessageColor(Color.GREEN.getRGB());
            }
            catch(PropertyVetoException pve)
            {
                new AppliException(pve).process();
            }
        }
    }

    /**
     * The measurement runs on a new thread so the action returns at once while the loop waits on
     * data changes.
     */
    private class MesureAction extends DAbstractAction
    {
        MesureAction()
        {
            super(res.getString("mesure"));
            putValue(Action.ACTION_COMMAND_KEY, UsSpeedEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e)
        {
            Thread th = new Thread(new Runnable()
            {
                public void run()
                {
                    doCalibration();
                }
            });
            th.start();
        }

        /**
         * Reads ten distance samples from each of the first two gates of the first burst, waiting
         * for fresh data between samples, then turns the averages into a speed.
         */
        private void doCalibration()
        {
            boolean measureOK = false;
            try
            {
                int nbMesure = 10;
                double[] valPorte_1 = new double[nbMesure];
                double[] valPorte_2 = new double[nbMesure];

                ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                c.getReglageActif();
                ParametresGenerauxEx pg = (ParametresGenerauxEx)c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
                PorteEx p1 = (PorteEx)pg.getDefPortes().getPortes(0);
                PorteEx p2 = (PorteEx)pg.getDefPortes().getPortes(1);
                // The wait cursor is set here and restored in finally, so it is restored even on
                // the early returns from the catch blocks.
                ApplicationServeur.setWaitCursor();
                for(int numMesure=0; numMesure<nbMesure; numMesure++)
                {
                    // The first sample takes whatever data is current; each later one waits until
                    // the next data change has been processed.
                    if (numMesure>0)
                    {
                        ((DefPortesEx)pg.getDefPortes()).waitNextDataChangedTerminated();
                    }
                    double[][] dist = p1.getDistanceCourNews();
                    valPorte_1[numMesure] = dist[0][0];
                    dist = p2.getDistanceCourNews();
                    valPorte_2[numMesure] = dist[0][0];
                }
                double dist1 = 0;
                double dist2 = 0;
                int nbMesure1 = 0;
                int nbMesure2 = 0;
                for(int numMesure=0; numMesure<nbMesure; numMesure++)
                {
                    // Readings at or above 32762 are left out of the average, so a gate can end
                    // with zero usable samples.
                    if (valPorte_1[numMesure] < 32762)
                    {
                        dist1 += valPorte_1[numMesure];
                        nbMesure1 = nbMesure1 + 1;
                    }
                    if (valPorte_2[numMesure] < 32762)
                    {
                        dist2 += valPorte_2[numMesure];
                        nbMesure2 = nbMesure2 + 1;
                    }
                }
                if (nbMesure1 > 0)
                {
                    dist1 /= nbMesure1;
                    dist1 = pg.convertPointToMs(dist1);
                    if (nbMesure2>0)
                    {
                        dist2 /= nbMesure2;
                        dist2 = pg.convertPointToMs(dist2);
                        // Speed is 2 times 1000 times the calibration distance gap over the time
                        // gap; for example distances 10 and 30 with times 6.8 and 13.6 give
                        // 1000*20/6.8 = 2941.18, doubled to 5882.35, stored as L or T according to
                        // getCalibOndeL.
                        double vitesse = ((1000 * (getDistanceCalib2() - getDistanceCalib1()))/(dist2 - dist1));
                        vitesse *= 2;
                        if (getCalibOndeL()==true)
                            setSpeedCalibrationL(vitesse);
                        else
                            setSpeedCalibrationT(vitesse);
                    }
                    else
                    {
                        // With no usable reading on the second gate, the user is told and the
                        // speed uses the first gate alone: 2 times 1000 times distance 1 over its
                        // time.
                        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),res.getString("calib_1_porte"));
                        double vitesse = ((1000 * getDistanceCalib1()) / (dist1));
                        vitesse *= 2;
                        if (getCalibOndeL()==true)
                            setSpeedCalibrationL(vitesse);
                        else
                            setSpeedCalibrationT(vitesse);
                    }
                    // measureOK stays false when the first gate has no usable reading, so the
                    // finally block shows the failure message.
                    measureOK = true;
                }
            }
            catch(PropertyVetoException pve)
            {
                new AppliException(pve).process();
                return;
            }
            catch(ConversionException ce)
            {
                new AppliException(ce).process();
                return;
            }
            finally
            {
                try
                {
                    if (measureOK==true)
                    {
                        setCalibMessage(res.getString("Measure_ok"));
                        setCalibMessageColor(Color.GREEN.getRGB());
                    }
                    else
                    {
                        setCalibMessage(res.getString("Measure_ko"));
                        setCalibMessageColor(Color.RED.getRGB());
                    }
                }
                catch(PropertyVetoException pve)
                {
                    pve.printStackTrace();
                }
                ApplicationServeur.restoreCursor();
            }
        }
    }
    
    /**
     * Validation is refused when any settings entry has more than one burst in its first zone.
     */
    private class ValideAction extends DAbstractAction
    {
        ValideAction()
        {
            super(res.getString("valider"));
            putValue(Action.ACTION_COMMAND_KEY, UsSpeedEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e)
        {
            if (M2k.isOptionNoCeaDefined())
                return;
            try
            {
                ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                ReglagesUs[] tabReg = c.getReglagesUs();
                for (ReglagesUs reg:tabReg)
                    if (reg.getControle().getControleZones(0).getRafalesLength()>1)
                    {
                        setCalibMessage(res.getString("Valid_impossible"));
                        setCalibMessageColor(Color.RED.getRGB());
                        return;
                    }
            }
            catch(PropertyVetoException pve)
            {
                pve.printStackTrace();
            }

		    boolean erreur = false;
            if (VueDynamique.getModelUs()!=null)
            {
                IModelUS model = VueDynamique.getModelUs();
                // Calibration speeds are written to the model only when the piece has exactly one
                // volume, and only values above zero.
                if (model.getChampsonsEx().getPiece().getVolumesLength()==1)
                {
				    try
                    {
					    fr.pelnenia.material.materialmodels.Material mat = model.getChampsonsEx().getPiece().getVolumes(0).getMaterial();
                        SimpleIsotropicED iso = mat.getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED();
                        double civaL = iso.getLWaveVelocity_ms();
                        // The write order depends on whether the new T speed exceeds the current L
                        // speed; for example current L 5900 and calibrated T 6000 write L first,
                        // otherwise T is written first.
                        if (getSpeedCalibrationT()>civaL)
                        {
                            if (getSpeedCalibrationL()>0)
                                iso.setLWaveVelocity_ms(getSpeedCalibrationL());
                            if (getSpeedCalibrationT()>0)
                                iso.setTWaveVelocity_ms(getSpeedCalibrationT());
                        }
                        else
                        {
                            if (getSpeedCalibrationT()>0)
                                iso.setTWaveVelocity_ms(getSpeedCalibrationT());
                            if (getSpeedCalibrationL()>0)
                                iso.setLWaveVelocity_ms(getSpeedCalibrationL());
                        }
                    }
                    catch(NullPointerException nullP)
                    {
                        // A missing link in the material chain or a vetoed setter marks the
                        // validation as failed.
                        erreur = true;
                    }
                    catch(PropertyVetoException pve)
                    {
                        erreur = true;
                    }
                }
                
                try
                {
                    // The status message is set only when a model exists; without one the action
                    // ends silently.
                    if (erreur==true)
                    {
                        setCalibMessage(res.getString("Valid_ko"));
                        setCalibMessageColor(Color.RED.getRGB());
                    }
                    else
                    {
                        setCalibMessage(res.getString("Valid_ok"));
                        setCalibMessageColor(Color.GREEN.getRGB());
                    }
                }
                catch(PropertyVetoException pve)
                {
                    pve.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the calibration speeds into the material whose type equals getMaterialCiva and that
     * has a file name, then saves it through the loader.
     */
    private class SaveAction extends DAbstractAction
    {
        SaveAction()
        {
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Save24.gif");
            ImageIcon startImage = new ImageIcon(url);
		    putValue(Action.SMALL_ICON, startImage);
            putValue(Action.ACTION_COMMAND_KEY, UsSpeedEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e)
        {
            Set<?> keys = materials.keySet();
            Iterator it = keys.iterator();
            Material mat;
            // Stays true unless a matching material is saved, so no match, or an IOException,
            // gives the failure message.
            boolean erreur = true;
            try
            {
                while(it.hasNext())
                {
                    mat = (Material)materials.get(it.next());
                    // Entries with a null type or no file name are skipped, and the loop stops at
                    // the first match in HashMap order.
                    if (mat.getType() != null && mat.getType().equals(getMaterialCiva()) && mat.getFileName()!= null)
                    {
                        mat.setSpeedL(getSpeedCalibrationL());
                        mat.setSpeedT(getSpeedCalibrationT());
                        mapMaterial.saveMaterial(mat);
					    erreur = false;
                        break;
                    }
                }
            }
            catch (IOException ioe)
            {
				new AppliException(ioe);
            }
            
            try
            {
    		    if (erreur==true)
                {
                    setCalibMessage(res.getString("Save_ko"));
                    setCalibMessageColor(Color.RED.getRGB());
                }
                else
                {
                    setCalibMessage(res.getString("Save_ok"));
                    setCalibMessageColor(Color.GREEN.getRGB());
                }
            }
            catch(PropertyVetoException pve)
            {
                pve.printStackTrace();
            }
        }
    }
}
