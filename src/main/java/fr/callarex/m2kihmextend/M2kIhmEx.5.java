package fr.callarex.m2kihmextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.SavePlugin;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.java.util.M2mUnitConverterManager;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;
import fr.m2m.pluginsinterfaces.ReadSavePluginEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.Dac;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontrole.ReglagesUs;
import fr.callarex.configurationdecontrole.Sequence;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.DacInterface;
import fr.callarex.m2kdata.M2kData;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.util.HashMap;

public class M2kIhmEx
			extends M2kIhm
			implements XmlEventListener, InformateurControlePlugin, M2mUnitConverterManager
{
	public static DresourceBundle res = DresourceBundle.getBundle(M2kIhmEx.class);

	public class FichierOuvrir
	{
	    /**
	     * Renames every gate of the burst so its id ends with the target burst number, notifies
	     * listeners, and resets the per-shot result tables.
	     */
	    void updateAllGates(RafaleEx rafCourNew, int numRafToCopy) throws PropertyVetoException
	    {
	        fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux pg = rafCourNew.getParametresGeneraux();
	        PorteEx p;
	        double[][] params;
	        String s;
	        int index;
	        int nbTirs = rafCourNew.getNbSignauxTotal();

	        for (int i = 0; i < pg.getDefPortes().getPortesLength(); i++)
	        {
	            p = (PorteEx) pg.getDefPortes().getPortes(i);
	            s = p.getId();
	            // Keeps the id up to and including "_R" and appends the burst number, so "P1_R3"
	            // copied to burst 5 becomes "P1_R5". If "_R" is missing, indexOf gives -1 and
	            // index becomes 1, so only the first character is kept before the number.
	            index = s.indexOf("_R") + 2;
	            s = s.substring(0, index);
	            s += numRafToCopy;
	            p.setId(s);

	            // Fires with a null old value, so listeners always see a change and refresh, even
	            // when the arrays are unchanged.
	            p.firePropertyChange("debuts", null, p.getDebuts());
	            p.firePropertyChange("largeurs", null, p.getLargeurs());
	            p.firePropertyChange("hauteurs", null, p.getHauteurs());
	            p.firePropertyChange("debutCours", null, p.getDebutCours());
	            p.firePropertyChange("hauteurCours", null, p.getHauteurCours());
	            p.firePropertyChange("largeurCours", null, p.getLargeurCours());
	            p.firePropertyChange("conditionStockages", null, p.getConditionStockages());
				p.firePropertyChange("deltaTs", null, p.getDeltaTs());
	            // Each result table gets a fresh array sized to shots by echoes. With 4 shots and
	            // 3 echoes that is 4 by 3, all zero, so no results carry over from the source
	            // burst.
	            params = new double[nbTirs][p.getNbEcho()];
	            p.setAmplitudeCourNews(params);
	            params = new double[nbTirs][p.getNbEcho()];
	            p.setDistanceCourNews(params);
	            params = new double[nbTirs][p.getNbEcho()];
	            p.setDistanceHDCourNews(params);
	        }
	    }



	    /**
	     * Does nothing when the burst has no synchronised sum.
	     */
	    void updateAllGatesSommeSynchro(RafaleEx rafCourNew, int numRafToCopy) throws PropertyVetoException
	    {
	        fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux pg = rafCourNew.getParametresGeneraux();
	        if (pg.getSommeSynchro() == null)
	        {
	            return;
	        }
	        PorteEx p = (PorteEx) pg.getSommeSynchro().getPorte();
	        String s = p.getId();
	        // The offset of 2 keeps only "_S" of "_SommeSynchro" before the burst number, so
	        // "G_SommeSynchro" becomes "G_S4" for burst 4. If the marker is missing, only the
	        // first character is kept.
	        int index = s.indexOf("_SommeSynchro") + 2;
	        s = s.substring(0, index);
	        s += numRafToCopy;
	        p.setId(s);
	    }

	    /**
	     * Does nothing when the burst has no adaptive processing.
	     */
	    void updateAllGatesAdaptiveProcessing(RafaleEx rafCourNew, int numRafToCopy) throws PropertyVetoException
	    {
	        AdaptiveProcessing adaptiveProcessing = rafCourNew.getAdaptiveProcessing();
	        if(adaptiveProcessing == null)
	        {
	            return;
	        }
	        for (Porte porte : adaptiveProcessing.getPortes())
	        {
	            PorteEx p = (PorteEx) porte;
	            String s = p.getId();
	            // The offset of 2 keeps only "_a" of "_adaptiveprocessing" before the burst
	            // number, so "G_adaptiveprocessing" becomes "G_a2" for burst 2. If the marker is
	            // missing, only the first character is kept.
	            int index = s.indexOf("_adaptiveprocessing") + 2;
	            s = s.substring(0, index);
	            s += numRafToCopy;
	            p.setId(s);
	        }
	    }

	    private HashMap sourceSuffixes = null;
	    /**
	     * Returns 0 the first time a name is seen, then 1, 2 and so on for each later call with
	     * the same name. The map is created lazily on the first call.
	     */
	    private int getSourceSuffixeValue(String name)
	    {
	        int id = 0;
	        if (sourceSuffixes != null)
	        {
	            Integer sourceId = (Integer) sourceSuffixes.get(name);
	            if (sourceId != null)
	            {
	                id = sourceId.intValue();
	                id++;
	            }
	        }
	        if (sourceSuffixes == null)
	        {
	            sourceSuffixes = new HashMap();
	        }
	        sourceSuffixes.put(name, new Integer(id));
	        return id;
	    }
	}


   /**
    * Builds an extended data tree from an older-format M2kData. Gains move from binary to dB
    * relative to the value at 0, and times move from samples to microseconds. Several arrays from
    * the source are converted in place, so after this call the source object holds converted
    * values.
    */
   static public M2kDataEx convertFile(XmlReader xml, M2kData m) throws AppliException
    {
        M2kData m0 = null;
        try
        {

            M2kIhmEx ihm = M2k.getIhmStatic();
            TableModelManagerEx tmm = (TableModelManagerEx) ihm.getTableModelManager();

            M2kDataEx m2 = null;
            m0 = m;
            m2 = (M2kDataEx)M2kdataFactory.createM2kData();
            m2.setVersionStr(m0.getVersion());
            m2.setAcquisition(m0.getAcquisition());
            if(m2.getAcquisition().getScenario() != null)
            {
                int trajPrimaire = m2.getAcquisition().getScenario().getTrajPrimaire();
                m2.getAcquisition().getScenario().setTriggerSource(trajPrimaire);
            }
            m2.setDataChanged(m0.getDataChanged());
            m2.setNomOngletConfigCours(m0.getNomOngletConfigCours());
            m2.setTitre(m0.getTitre());
            m2.setParametre(M2kdataFactory.createParametre());
            ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();

            cdc.setParametresMecanique(m0.getConfigurationDeControle().getParametresMecanique());
            ProbeEx probe = (ProbeEx) m0.getConfigurationDeControle().getProbe();

            double[] gains = probe.getGainCompensations();
            // Gains are stored relative to the dB value of binary 0. If b(0)=10 dB and b(g)=25 dB,
            // the stored gain is 15.
            double gain0 = tmm.convertReceptionGainFromBinToDb(0.0);
            for (int i = 0; i < gains.length; i++)
            {
            	// Writes into the probe's own array, which is then reused as is.
            	gains[i] = probe.convertFromBinToDb(gains[i]) - gain0;
            }
            cdc.setProbe(probe);
            cdc.setSourceManagerR(m0.getConfigurationDeControle().getSourceManagerR());
            cdc.setReglageM2K(ConfigurationdecontroleFactory.createReglageM2K());

            ReglagesUs tabReg[] = m0.getConfigurationDeControle().getReglagesUs();
            fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] tabNewReg = null;

            int numReglage = 0;
            if (tabReg != null)
            {
                tabNewReg = new fr.m2m.multi2000.configurationdecontrole.ReglagesUs[tabReg.length];

                // Each old setting becomes one control with one zone and one burst.
                for (numReglage = 0; numReglage < tabReg.length; numReglage++)
                {
                    fr.m2m.multi2000.configurationdecontrole.ReglagesUs newReg = ConfigurationdecontroleFactory.createReglagesUs();
                    tabNewReg[numReglage] = newReg;

                    newReg.setActif(tabReg[numReglage].getActif());
                    newReg.setName(tabReg[numReglage].getName());
                    newReg.setSequenceVraiEnable(tabReg[numReglage].getSequenceVraiEnable());
                    newReg.setSequenceVraiScale(tabReg[numReglage].getSequenceVraiScale());

                    Rafale raf;

                    Controle controle = ConfigurationdecontroleFactory.createControle();
                    ((ControleEx) controle).init();
                    controle.setDynamicAmplitude(0);
                    controle.addControleZones(ConfigurationdecontroleFactory.createControleZone());
                    raf = ConfigurationdecontroleFactory.createRafale();
                    controle.getControleZones(0).addRafales(raf);

                    Sequence tabSeq[];

                    ParametresGenerauxEx pgNew;
                    fr.callarex.configurationdecontrole.ParametresGeneraux pg;
                    pgNew = (ParametresGenerauxEx) ConfigurationdecontroleFactory.createParametresGeneraux();
                    pg = (fr.callarex.configurationdecontrole.ParametresGeneraux) tabReg[numReglage].getParametresGeneraux();
                    raf.setParametresGeneraux(pgNew);
                    pgNew.setAlarmes(pg.getAlarmes());
                    pgNew.setAmplRef(pg.getAmplRef());
                    pgNew.setChangeDac(pg.getChangeDac());
                    if(pg.getUsSpeed() != null)
                    {
                        pgNew.setUsSpeed(UsSpeedEx.createUsSpeed(pg.getUsSpeed()));
                    }
                    pgNew.setFrequenceTir(pg.getFrequenceTir());
                    // The combo value is in MHz. For example, "100" becomes 1e8 Hz.
                    pgNew.setFrequenceNumReelle(Double.parseDouble((String) pg.getFreqNumComboValue()) * 1000000.0d);
                    // Microseconds per sample. At 100 MHz this gives 1/(1e8*1e-6) = 0.01, so 500
                    // samples become 5 µs.
                    double coeffptus = 1.0 / (pgNew.getFrequenceNumReelle() * 0.000001);

                    pgNew.setLongueurNumerisation(
                        pg.getLongueurNumerisation() *
                        coeffptus);

                    //mise a l'echelle des debuts et largeurs de porte
                    DefPortes dp = pg.getDefPortes();
                    if (dp != null && dp.getPortes() != null)
                    {
                        Porte tabP[] = dp.getPortes();
                        double val[];
                        for (int i = 0; i < tabP.length; i++)
                        {
                            val = tabP[i].getDebuts();
                            for (int ii = 0; ii < val.length; ii++)
                            {
                                val[ii] *= coeffptus;
                            }

                            val = tabP[i].getLargeurs();
                            for (int ii = 0; ii < val.length; ii++)
                            {
                                val[ii] *= coeffptus;
                            }
                            // Older gates may have no delta array. A zeroed array with the same
                            // length as the starts is created so the scaling loop below has
                            // something to work on.
                            if(tabP[i].getDeltaTs() == null)
                            {
                            	tabP[i].setDeltaTs(new double[tabP[i].getDebutsLength()]);
                            }
                            val = tabP[i].getDeltaTs();
                            for (int ii = 0; ii < val.length; ii++)
                            {
                                val[ii] *= coeffptus;
                            }
                        }
                    } // fin de la mise a echelle des portes


                    pgNew.setRetardNumerisation(
                        pg.getRetardNumerisationBalayage());
                    pgNew.setTensionEmmission(pg.getTensionEmmissionBalayage());
                    pgNew.setTensionDyn(pg.getTensionDyn());
                    pgNew.setTensionMaxV(pg.getTensionMaxV());
                    pgNew.setTensionNbBits(pg.getTensionNbBits());
                    pgNew.setGainDyn(pg.getGainDyn());
                    pgNew.setGainNbBits(pg.getGainNbBits());
                    pgNew.setGainNumerique(pg.getGainNumerique());

                    // Must come after the gain dynamic and bit settings above, since the
                    // conversion depends on them.
                    gain0 = pgNew.convertFromBinToDb(0.0);

                    pgNew.setGainBalayage(pgNew.convertFromBinToDb(pg.getGainBalayage()) - gain0);
                    pgNew.setModeRedresse(pg.getModeRedresse());
                    pgNew.setNbPorte(pg.getNbPorte());
                    pgNew.setPulseScale(pg.getPulseScale());
                    pgNew.setIndex(pg.getIndex());
                    pgNew.setLabelSaturation(pg.getLabelSaturation());
                    // Older pulse widths are scaled by a factor of 2.5.
                    pgNew.setLargeurPulse(pg.getLargeurPulseBalayage() * 2.5);
                    pgNew.setTypeReglage(pg.getTypeReglage());

                    ///////////DAC//////////////////////

                    DacEx dacNew = (DacEx) ConfigurationdecontroleFactory.createDac();
                    Dac dac = (Dac) pg.getDac();

                    AbstractUsMDevice[] apps = ihm.getChassis().getAbstractUsMDevices();
                    // DAC points are only copied and converted when at least one device exists.
                    // apps[0] must exist and expose a "dac" parameter.
                    if (apps != null)
                    {
                        double[] amplitudes;
                        dacNew.setAmplitudePts(dac.getAmplitudePts());
                        amplitudes = dacNew.getAmplitudePts();
                        if (amplitudes != null)
                        {
                            double max = ((DacInterface) apps[0].getParam("dac")).getRealMaxValue();
                            dacNew.setApp(apps[0]);
                            ihm.updateDacUnitsConverters(dacNew);
                            // Only files newer than version 1.0.1 get the dB conversion. Values
                            // above the device's maximum are clamped to it.
                            if (M2k.compareVersions(m2.getVersionStr(), "1.0.1") > 0)
                            {
                                gain0 = dacNew.convertFromBinToDb(0.0);
                                for (int i = 0; i < amplitudes.length; i++)
                                {
                                    // Here the offset at 0 is subtracted before the conversion,
                                    // not after it as for the other gains.
                                    amplitudes[i] = dacNew.convertFromBinToDb(amplitudes[i] - gain0);
                                    if (amplitudes[i] > max)
                                    {
                                        amplitudes[i] = max; //il y a saturation
                                    }
                                }
                            }
                        }
                    }

                    dacNew.setColorRGB(dac.getColorRGB());

                    dacNew.setDacEditionMode(dac.getDacEditionMode());
                    dacNew.setEditionDone(dac.getEditionDone());
                    dacNew.setEtat(dac.getEtat());
                    dacNew.setFreq(dac.getFreq());
                    dacNew.setPositionPts(dac.getPositionPts());
                    dacNew.setSynchro(dac.getSynchro());
                    pgNew.setDac(dacNew);
                    ///////////FIN DAC ////////////////////

                    pgNew.setVoiesCsEms(pg.getVoiesCsEms());
                    pgNew.setVoiesCsRes(pg.getVoiesCsRes());

                    ////////////////// TIRS ///////////////////
                    tabSeq = tabReg[numReglage].getControle().getRafales(0).getSequences();
                    fr.m2m.multi2000.configurationdecontrole.Sequence[] tabNewSeq = new fr.m2m.multi2000.configurationdecontrole.Sequence[tabSeq.length];

                    Tir newTir = null;
                    fr.callarex.configurationdecontrole.Tir[] oldTirs;
                    fr.callarex.configurationdecontrole.Tir oldTir = null;
                    Tir newTirs[];
                    for (int numSequence = 0; numSequence < tabSeq.length; numSequence++)
                    {
                        tabNewSeq[numSequence] = ConfigurationdecontroleFactory.createSequence();
                        oldTirs = tabSeq[numSequence].getTirs();
                        newTirs = new Tir[oldTirs.length];
                        for (int numTir = 0; numTir < oldTirs.length; numTir++)
                        {
                            newTirs[numTir] = newTir = ConfigurationdecontroleFactory.createTir();
                            oldTir = oldTirs[numTir];
                            ((TirEx)newTir).creerArbre();
                            newTir.setIndex(oldTir.getIndex());
                            ////////////////////Emission/////////////////
                            newTir.getEmission().setLargeurPulses(oldTir.getLargeurPulses());
                            // The number of emission channels is taken as the number of pulse
                            // widths.
                            newTir.getEmission().setNbVoiesEmission(oldTir.getLargeurPulsesLength());
                            newTir.getEmission().setPulseEnables(oldTir.getPulseEnables());
                            newTir.getEmission().setRetardEmissions(oldTir.getRetardEmissions());
                            newTir.getEmission().setVoieEmissions(oldTir.getVoieEmissions());
                            ///////////////////Numerisation///////////
                            newTir.getNumerisation().setLongueurNumerisation(
                                tabReg[numReglage].getParametresGeneraux().getLongueurNumerisation());
                            newTir.getNumerisation().setRetardNumerisation(
                                tabReg[numReglage].getParametresGeneraux().getRetardNumerisationBalayage());
                            ///////////////////Reception//////////
                            newTir.getReception().setGainNumerique(0.0);
                            // Converts the old shot's gain array in place before handing it to the
                            // new reception.
                            gains = oldTir.getGains();
                            gain0 = tmm.convertReceptionGainFromBinToDb(0.0);
                            for (int i = 0; i < gains.length; i++)
                            {
                                gains[i] = tmm.convertReceptionGainFromBinToDb(gains[i]) - gain0;
                            }
                            newTir.getReception().setGains(gains);
                            newTir.getReception().setNbVoiesReception(oldTir.getGainsLength());
                            newTir.getReception().setPathTs(oldTir.getPathTs());
                            newTir.getReception().setPathXs(oldTir.getPathXs());
                            newTir.getReception().setPathYs(oldTir.getPathYs());
                            newTir.getReception().setPathZs(oldTir.getPathZs());
                            newTir.getReception().setVoieReceptions(oldTir.getVoieReceptions());
                            newTir.getReception().setRetardReceptions(oldTir.getRetardReceptions());
                            newTir.getReception().setSaveElemEnables(oldTir.getSaveEnables());
                            newTir.getReception().setSommeEnables(oldTir.getSommeEnables());
                            newTir.getReception().setSaveSommeEnable(true);
                            newTir.getReception().setReconstruction(null);

                            if (oldTir.getDacSpe() != null)
                            {
                                DacSpe ds = ConfigurationdecontroleFactory.createDacSpe();
                                ds.setBegin(oldTir.getDacSpe().getBegin());
                                ds.setSynchroChannelId(oldTir.getDacSpe().getSynchroChannelId());
                                ds.setThreshold(oldTir.getDacSpe().getThreshold());
                                newTir.getReception().setDacSpe(ds);
                            }
                        }
                        tabNewSeq[numSequence].setTirs(newTirs);
                    }
                    raf.setSequences(tabNewSeq);
                    ////////////////FIN TIRS ///////////////////
                    pgNew.setDefPortes(pg.getDefPortes());
                    newReg.setControle(controle);
                }
            }

            cdc.setReglagesUs(tabNewReg);
            m2.setConfigurationDeControle(cdc);
            // Event code 1 is sent once the tree is fully assembled.
            m2.xmlEvent(new XmlEvent(xml, 1));
            return m2;
        }
        catch (PropertyVetoException pve)
        {
            throw new AppliException(pve);
        }
    }

    /**
     * Reads a data file, converting older formats, and tags the result with its file name. Returns
     * null when any read/save plugin asks to stop.
     */
    public fr.m2m.multi2000.m2kdata.M2kData createFromXmlFile(String cheminDefaultDataInOut, String xmlFileFullPath) throws AppliException
    {
        M2kDataEx root = null;
        try
        {
            XmlClassLoader classLoader = new XmlClassLoader();

            HashMap publicIdMap = new HashMap();
            // Maps the older public DTD identifier to the current one, so older files still load.
            publicIdMap.put("-//FR.MULTI2000//DTD m2k.m2kdata_1_0//FR", "-//FR.MULTI2000//DTD m2kdata.m2kdata_1_0//FR");
            classLoader.setPublicIDToPublicIDMap(publicIdMap);

            XmlReader xml = new XmlReader(classLoader);

            // Adds the ".xml" extension to the path.
            xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
            
            try
            {
            	// Only opens a stream as a check. Any failure is printed and reading still goes
            	// ahead.
            	URL url = new File(xmlFileFullPath).toURL();
				url.openStream();
			}
            catch (Exception e)
            {
				System.out.println(e);
			}
			
            Object oo = xml.read(xmlFileFullPath);
            int typeElectronique = 0; // appareil standard par defaut
            if(getChassis().getAbstractUsMDevicesLength() > 0)
            {
                // The first device's type decides which files are accepted. When there are no
                // devices, the type stays 0.
                typeElectronique = ((Integer)getChassis().getAbstractUsMDevices(0).getParam("typeAppareil")).intValue();
            }
            if (oo instanceof M2kData)
            {
                M2kData m = (M2kData) oo;
                // Device type 9 rejects all old-format files.
                if(typeElectronique == 9)
                {
                    throw new AppliException(res.getString("badCfgFromAppareil"));
                }
                root = convertFile(xml, m);
            }
            else
            {
                M2kDataEx m = (M2kDataEx) oo;
                // Device type 9 accepts extended files only when they were saved for type 9.
                if((typeElectronique == 9) && (((M2kDataEx)m).getTypeAppareil() != 9))
                {
                    throw new AppliException(res.getString("badCfgFromAppareil"));
                }
                root = m;
           }
                DFile df = new DFile(xmlFileFullPath);
                root.setM2kDataBaseFileName(df.getName());
                root.setM2kDataFullFilePath(xmlFileFullPath);
                // Cleared after the path setters so a freshly loaded file does not show as
                // modified.
                TreeNodeDataChangedUtil.setDataChanged(root, false);
                if (ApplicationServeur.getAppliPluginsSupport() != null)
                {
                	GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(SavePlugin.class);
                    int i = 0;
                    if(listPlugin != null)
                    {
                    	DFile dirFiles = new DFile(df.getParentFile()); 
	                    // The counter only advances after a successful read. The first plugin
	                    // failure aborts the whole load.
	                    while (i < listPlugin.length)
	                    {
	                    	try
	                    	{
	                    		((SavePlugin) listPlugin[i]).readPluginDatas(dirFiles.toURL());
	                    		i++;
	                    	}
	                    	catch (Exception e)
	                    	{
	                    		AppliException aexc = new AppliException(e);
	                    		throw aexc;
							}
	                    }
                    }

                    listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(ReadSavePluginEx.class);
                    if(listPlugin != null)
                    {
                        for(i=0; i < listPlugin.length; i++)
                        {
                            // Plugins are checked in order, and the first one that returns false
                            // stops the load.
                            if(! ((ReadSavePluginEx)listPlugin[i]).getContinueRead())
                            {
                                return null;
                            }
                        }
                    }
                }
            // Only reached on success; an exception or a plugin stop skips this reset.
            setLireFichierDansTmp(false);
            return root;
        }

        //impossible de caster un object au format M2kData
        catch (ClassCastException ec)
        {
            // Casts of the read object, or of the devices and parameters, fail here with a message
            // naming the file.
            throw new AppliException("Le fichier : " + xmlFileFullPath + " n'est pas de type M2kData ou mauvaise version");
        }
        catch (PropertyVetoException px)
        {
            throw new AppliException(px);
        }
        // Erreur pendant la lecture du fichier
        catch (Exception px)
        {
            throw new AppliException(px);
        }

    }

}
