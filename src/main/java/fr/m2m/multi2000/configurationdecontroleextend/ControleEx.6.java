package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.tools.ToolBar;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.multims8.MultiMs8Exception;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.portesave.PorteSave;
import fr.callarex.portesave.PortesaveFactory;
import fr.callarex.portesaveextend.PorteSaveEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener
{
    /**
     * Set to true only while gates are loaded through the XmlReader fallback of OpenPorteAction.
     */
    public static boolean LOADING_PORTE_IN_PROGRESS = false;
    protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);
    MS8UsMDevice app = null;

    /**
     * Duplique la porte source sur les autres rafales.
     */
    public void dupliquerPorte(int numRafaleSource, Porte porteToDuplicate) throws PropertyVetoException
    {
        // SOURCE MANAGER
        SourceManagerREx sm = (SourceManagerREx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
        // RAFALES
        Rafale[] tabR = getControleZones(0).getRafales();
        // Copies every setting of porteToDuplicate onto the gate with the same name in each other
        // salvo of zone 0. The gate is created in a salvo where it is missing.
        for (int i = 0; i < tabR.length; i++)
        {
            if (i == numRafaleSource)
            {
                // Rafale source ignoree
            }
            else
            {
                DefPortes dp = tabR[i].getParametresGeneraux().getDefPortes();
                Porte porteToCopy = null;

                // Recherche de la porte à dupliquer sur une autre rafale
                if (dp.getPortes() != null)
                {
                    Porte[] tabP = dp.getPortes();
                    for (int numPorte = 0; numPorte < tabP.length; numPorte++)
                    {
                        // Gates are matched across salvos by name only, so the first gate with
                        // that name wins.
                        if (tabP[numPorte].getNom().equals(porteToDuplicate.getNom()))
                        {
                            porteToCopy = tabP[numPorte];
                            break;
                        }
                    }
                }
                try
                {
                    //Si la porte n'est pas trouvee, on cree la place.
                    if (porteToCopy == null)
                    {
                        // No gate with this name exists in salvo i, so a gate is added and taken
                        // as the last one of the salvo.
                        sm.addPorteInRafale(tabR[i], -1, -1);
                        porteToCopy = dp.getPortes(dp.getPortesLength() - 1);
                    }

                    // The target salvo's own shot count sets the length of every per-shot array
                    // copied below.
                    int sizePorte = porteToCopy.getDebutCoursLength(); //Nombre de coups dans la rafale
                    //Mode
                    int mode = porteToDuplicate.getMode();
                    // setMode
                    porteToCopy.setMode(mode);
                    // Sends the salvo's gates to the device right after the mode change, before
                    // the per-shot arrays are copied.
                    updatePorte(dp.getPortes(), i);

                    double[] deb = porteToDuplicate.getDebuts();
                    double[] valDouble = new double[sizePorte];
                    double lastVal = 0;
                    // Source values are copied shot by shot, and the last value is repeated when
                    // the source is shorter. For example, source [1, 2] into 4 shots gives [1, 2,
                    // 2, 2]; a longer source is truncated.
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < deb.length)
                        {
                            lastVal = deb[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setDebuts(valDouble);
                    //TDebut
                    double[] tDeb = porteToDuplicate.getDebutCours();
                    valDouble = new double[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < tDeb.length)
                        {
                            lastVal = tDeb[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setDebutCours(valDouble);
                    //Largeur
                    double[] largeur = porteToDuplicate.getLargeurs();
                    valDouble = new double[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < largeur.length)
                        {
                            lastVal = largeur[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setLargeurs(valDouble);
                    double[] Tlargeur = porteToDuplicate.getLargeurCours();
                    valDouble = new double[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < Tlargeur.length)
                        {
                            lastVal = Tlargeur[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setLargeurCours(valDouble);
                    //Hauteur
                    double[] hauteur = porteToDuplicate.getHauteurs();
                    valDouble = new double[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < hauteur.length)
                        {
                            lastVal = hauteur[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setHauteurs(valDouble);

                    // setCondStockages
                    int cs = porteToDuplicate.getConditionStockage();
                    int[] valInt = new int[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        valInt[numVal] = cs;
                    }
                    porteToCopy.setConditionStockages(valInt);
                    
                    double tmpDouble = porteToDuplicate.getDeltaT();
                    valDouble = new double[sizePorte];
                    for(int numVal = 0 ; numVal < sizePorte ; numVal++) 
                    {
                        valDouble[numVal] = tmpDouble;
                    }
                    porteToCopy.setDeltaTs(valDouble);
                    
                    // BOOL
                    boolean tmpBool = porteToDuplicate.getEtat();
                    porteToCopy.setEtat(tmpBool);
                    
                    //INT
                    int tmpInt = porteToDuplicate.getNbEcho();
                    porteToCopy.setNbEcho(tmpInt);
                    
                    // STRING
                    String tmpString = porteToDuplicate.getNom();
                    porteToCopy.setNom(tmpString);

                    // BOOL
                    tmpBool = porteToDuplicate.getPorteSeuil();
                    porteToCopy.setPorteSeuil(tmpBool);
                    // int
                    tmpInt = porteToDuplicate.getPorteSeuilCondition();
                    porteToCopy.setPorteSeuilCondition(tmpInt);
                    tmpBool = porteToDuplicate.getRedresseResultHard();
                    porteToCopy.setRedresseResultHard(tmpBool);
                    tmpBool = porteToDuplicate.getSaveAD();
                    porteToCopy.setSaveAD(tmpBool);
                    tmpBool = porteToDuplicate.getSaveAscan();
                    porteToCopy.setSaveAscan(tmpBool);
                    tmpBool = porteToDuplicate.getSaveMaxHard();
                    porteToCopy.setSaveMaxHard(tmpBool);
                    tmpInt = porteToDuplicate.getSynchroEnd();
                    porteToCopy.setSynchroEnd(tmpInt);
                    tmpInt = porteToDuplicate.getSynchroHaut();
                    porteToCopy.setSynchroHaut(tmpInt);
                    tmpInt = porteToDuplicate.getSynchroStart();
                    porteToCopy.setSynchroStart(tmpInt);
                    tmpBool = porteToDuplicate.getVisuAscan();
                    porteToCopy.setVisuAscan(tmpBool);
                    tmpInt = porteToDuplicate.getVoie();
                    porteToCopy.setVoie(tmpInt);
                    tmpInt = porteToDuplicate.getSettingMode();
                    porteToCopy.setSettingMode(tmpInt);
                }
                catch (AppliException ae)
                {
                    // A failure on one salvo is reported and the loop goes on with the others.
                    ae.process();
                }
            }// if i != source
        }// for tabr
    }

    /**
     *
     * @param indiceRafale <int> Indice de la rafale sélectionné.
     * @param numPorte <int> Numéro de la porte.
     */
    public void updateModeGate(int indiceRafale, int numPorte, int c)
    {
        // Applies the mode change to each salvo linked to indiceRafale for "gateMode". Any
        // exception is wrapped unchecked.
        try
        {
            boolean[] rafalesLinked = getRafalesLinked("gateMode", indiceRafale);
            int nbRafale = getControleZones(0).getRafalesLength();
            for(int indexRaf = 0 ; indexRaf < nbRafale ; indexRaf++)
            {
                if(rafalesLinked[indexRaf])
                {
                    doUpdateModeGate(indexRaf, numPorte, c);
                }
            }
        }
        catch(Exception exc)
        {
            throw new RuntimeException(exc);
        }
    }

    /**
     *
     * @param indiceRafale <int> Indice de la rafale sélectionné.
     * @param numPorte <int> Numéro de la porte.
     */
    protected void doUpdateModeGate(int indiceRafale, int numPorte, int mode)
    {
        // Modes >= 12 are hard modes, and mode - 12 is the hard mode number. An out-of-range salvo
        // or gate index returns without doing anything.
        Porte p       = null;
        Porte[] pAll  = null;
        ControleZone[] cz = getControleZones();

        if(indiceRafale >= cz[0].getRafalesLength())
        {
            return;
        }

        Rafale rafSelected = cz[0].getRafales(indiceRafale);
        rafSelected.getParametresGeneraux();
        pAll = rafSelected.getParametresGeneraux().getDefPortes().getPortes();
        if(pAll == null || numPorte >= pAll.length)
        {
            return;
        }

        p = pAll[numPorte];
        DataDownloadAdapter dda = DataDownloadAdapter.getInstance();

        boolean isStarted = false;
        boolean stop = false;
        int oldMode = p.getMode();
        int oldNbEchoes = p.getNbEcho();
        try
        {
            // Arret de l'acquisition pendant la modification
            isStarted = dda.isStarted();
            // Acquisition is stopped while the gate changes, and restarted in finally only if this
            // method stopped it.
            if(isStarted)
            {
                stop = true;
                dda.stop();
            }
            // Les modes >= 12 sont des modes hard
            if(oldMode >= 12)
            {
                switch(oldMode - 12)
                {
                case 0:
                    getSourceManagerR().initDeltaT(rafSelected, (PorteEx)p);
                    break;
                }
            }
            if(mode < 12)
            {
                // Nb echo reinitialise sauf pour les modes 4 a 7
                if (mode != 4 && mode != 6 && mode != 7 && mode != 5)
                {
                    p.setNbEcho(1);
                }
                // Nombre d'echos pair pour les modes 5 et 7
                if(mode == 7 || mode == 5)
                {
                	int nb = p.getNbEcho();
                	if(nb % 2 != 0)
                	{
                		// Rounds an odd echo count up to the next even value, e.g. 3 -> 3/2 = 1 ->
                		// 2 -> 4. Even counts are left as they are.
                		nb /= 2;
                		nb++;
                		nb *= 2;
                		p.setNbEcho(nb);
                	}
                	
                }
                // Les portes hard synchronisees sur cette porte ne le sont plus
                for(int i = 0; i < pAll.length; i++)
                {
                    // Synchro references are 1-based, with 0 meaning no synchro, so gate numPorte
                    // is referenced as numPorte + 1. Only hard gates lose their reference here.
                    if(pAll[i].getSynchroStart() == numPorte + 1 && pAll[i].getMode() >= 12)
                    {
                        pAll[i].setSynchroStart(0);
                    }
                }
            }
            else
            {
                int modeHard = mode - 12;
                if(p.getMode() < 12)
                {
                    // On a deja  4     (20 pour une panther) hard => on refuse
                    int nbGateHard = 0;
                    for( int i = 0 ; i < pAll.length ; i++)
                    {
                        if(pAll[i].getMode() >= 12)
                        {
                            nbGateHard++;
                        }
                    }
                    int nbPorteHWMax = 4;
                    if(app instanceof PantherDevice)
                    {
                        nbPorteHWMax = 20;
                    }

                    // The hard-gate limit is 4, or 20 when app is a PantherDevice. It is only
                    // checked when the gate is going from a soft mode to a hard one, so a gate
                    // that is already hard can change hard mode freely.
                    if(nbGateHard >= nbPorteHWMax)
                    {
                        MJOptionPane.showMessageDialog(res.getString("deja4Hard"), res.getString("deja4HardWarning"),
                                                       JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                }
                // Sur une panther, reprend le nb d'echo des autres portes hard
                if(getAppareil() instanceof PantherDevice)
                {
                    // 64 is kept only when no other gate in the salvo is hard. Otherwise the echo
                    // count of the last other hard gate in array order is used.
                    int nbEcho = 64;
                    for(Porte pp : pAll)
                    {
                        if(pp == p)
                        {
                            continue;
                        }
                        if(pp.getMode() >= 12)
                        {
                            nbEcho = pp.getNbEcho();
                        }
                    }
                    p.setNbEcho(nbEcho);
                }
                else
                {
                    p.setNbEcho(1);
                }

                p.setSynchroEnd(0);
                // Si la porte source de synchro n'est pas en mode hard 1 ou 3 => elimination
                if(p.getSynchroStart() > 0)
                {
                    int porteSync = p.getSynchroStart();
                    // The synchro source is a 1-based index into pAll. The reference is dropped
                    // unless that gate is in hard mode 1 or 3.
                    if((pAll[porteSync - 1].getMode() - 12 != 1)
                       && (pAll[porteSync - 1].getMode() - 12 != 3))
                    {
                        p.setSynchroStart(0);
                    }
                }

                // Gates synchronised on this one stay synchronised only if it becomes hard mode 1
                // or 3.
                if((modeHard == 1)
                   || (modeHard == 3))
                {
                    // Les portes synchronisees sur celle-ci sont conservees
                }
                else
                {
                    for(int i = 0; i < pAll.length; i++)
                    {
                        if(pAll[i].getSynchroStart() - 1 == numPorte)
                        {
                            pAll[i].setSynchroStart(0);
                        }
                    }
                }
                p.setSaveAscan(false);
                p.setSaveVoiesElem(false);

                // Hard mode 0 on a device other than a PantherDevice starts from all-zero deltaTs.
                if(!(M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0) instanceof PantherDevice) && (modeHard == 0))
                {
                    double[] dt = p.getDeltaTs();
                    for(int i = 0; i < dt.length; i++)
                    {
                        dt[i] = 0;
                    }
                }

                // The value is capped at 15 only when no gate in pAll is already hard. Otherwise
                // the loop below replaces it with the first deltaT of the last hard gate found. p
                // still has its old mode at this point, so it counts only if it was already hard.
                double deltatT = p.getDeltaTs(0);
                deltatT = Math.min(deltatT, 15.0);

                // le deltaT de toutes les portes doit etre le meme
                // iterate over list of HARD, if a hard deltaT exists take it !!!
                for(int i = 0; i < pAll.length; i++)
                {
                    if(pAll[i].getMode() >= 12)
                    {
                        deltatT = pAll[i].getDeltaTs()[0];
                    }
                }

                // Writes into the array returned by getDeltaTs so that every shot of this gate
                // gets the same deltaT.
                double[] tabDelta = p.getDeltaTs();
                for(int i = 0; i < tabDelta.length; i++)
                {
                    tabDelta[i] = deltatT;
                }
            }

            // update mode
            p.setMode(mode);
            // Mise a jour de l'appareil si l'acquisition a ete arretee
            if(stop)
            {
                // The device is updated only when acquisition was stopped by this method.
                updatePorte(pAll, indiceRafale);
            }
        }
        catch(Exception ae)
        {
            try
            {
                // Only the mode is put back and resent to the device; the other fields changed
                // above keep their new values. If this recovery fails too, the original exception
                // is rethrown unchecked.
                p.setMode(oldMode);
                updatePorte(pAll, indiceRafale);
                new AppliException(ae).process();
            }
            catch(Exception ex)
            {
                throw new AppliRuntimeException(ae);
            }
        }
        finally
        {
            // Notifie une modification non cosmetique
            if(p.getNbEcho() != oldNbEchoes)
            {
                setGateMainPropertyChanged(true);
            }

            // Exceptions while refreshing the table or restarting acquisition are ignored so the
            // finally block always completes.
            try
            {
                getTableModelEditionPorte().fireTableStructureChanged();
                if(stop)
                {
                    dda.start();
                }
            }
            catch(Exception ae)
            {
            }
        }
    }



    /**
     * Met a jour les portes de la rafale dans l'appareil
     */
    private void updatePorte(Porte[] portesUpdate, int indiceRafale) throws AppliException
    {
        // Does nothing when there is no chassis or no device. Otherwise the device is the one
        // given by the salvo's getIndiceAppareil.
        ChassisEx ch  = (ChassisEx)M2k.getIhmStatic().getChassis();
        if(ch != null)
        {
            int nbApp = ch.getAbstractUsMDevicesLength();
            if(nbApp > 0)
            {
                RafaleEx raf = (RafaleEx)getControleZones(0).getRafales(indiceRafale);
                UsMDevice app = ch.getAbstractUsMDevices(raf.getIndiceAppareil());
                // The salvo's gates are cleared on the device before the new array is set.
                app.setPorte(null, indiceRafale);
                app.setPorte(portesUpdate, indiceRafale);
            }
        }
    }

    /**
     * Resizes every per-shot array of the gate to nbTirs. The echo count and mode are then set
     * again with their current values.
     */
    public void updatePorteToNbShots(PorteEx porte, int nbTirs) throws PropertyVetoException, MultiMs8Exception
    {
        porte.setDebutsLength(nbTirs);
        porte.setLargeursLength(nbTirs);
        porte.setHauteursLength(nbTirs);
        porte.setDebutCoursLength(nbTirs);
        porte.setLargeurCoursLength(nbTirs);
        porte.setHauteurCoursLength(nbTirs);
        porte.setConditionStockagesLength(nbTirs);
        porte.setDeltaTsLength(nbTirs);
        porte.setNbEcho(porte.getNbEcho());
        int modeEnregistre = porte.getMode();
        if(modeEnregistre >= 12)
        {
            int i = 4;
        }
        porte.setMode(modeEnregistre);
    }

    /**
     * Action d'ouverture d'un fichier de portes
     */
    private class OpenPorteAction extends DAbstractAction
    {
        OpenPorteAction()
        {
            ClassLoader cl = getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "Open24.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e)
        {
            DFile file = null;
            try
            {
                boolean continuer = true;

                // Repeats the file prompt while the chosen file does not exist and the user
                // confirms. Cancelling either dialog returns without loading.
                while(continuer)
                {
                    continuer = false;

                    // repertoire <dataDir>/desk/gates
                    M2k                 m = (M2k)ApplicationServeur.getApplication();
                    // <dataDir>/desk and <dataDir>/desk/gates are created if missing so the
                    // chooser opens in the gates directory.
                    String              dataDir = m.getDataDir() + "/desk";
                    file = new DFile(dataDir);
                    if(!file.exists())
                    {
                        file.mkdir();
                    }

                    dataDir = dataDir + "/gates";
                    file = new DFile(dataDir);
                    if(!file.exists())
                    {
                        file.mkdir();
                    }
                    String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", res.getString("open"), null, null, null, res.getString("open"), false);
                    if(xmlFileFullPath == null)
                    {
                        return;
                    }
                    // The xml extension is added to the chosen path.
                    xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");

                    file = new DFile(xmlFileFullPath);
                    if(!file.exists())
                    {
                        int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(),
                                                                res.getString("fileNotFound"), "Question", JOptionPane.OK_CANCEL_OPTION);
                        if(ok == JOptionPane.OK_OPTION)
                        {
                            continuer = true;
                        }
                        else
                        {
                            return;
                        }
                    }
                }
                DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
                boolean isStarted = dda.isStarted();
                // Acquisition is stopped while the gates are loaded.
                if(isStarted)
                {
                    dda.stop();
                }

                try
                {
                    PorteSave porteSave = PorteSaveEx.createFromXmlFile(file.toURL());
                    loadGatesFromCollection(porteSave);
                }
                catch(Exception exc)
                {
                    // If the file cannot be read through PorteSaveEx, it is read with the generic
                    // XmlReader. Both old public IDs are mapped to the current portesave DTD.
                    // LOADING_PORTE_IN_PROGRESS is set during this load.
                    XmlClassLoader classLoader = new XmlClassLoader();
                    LOADING_PORTE_IN_PROGRESS = true;
                    HashMap publicIdMap = new HashMap();
                    publicIdMap.put("-//FR.MULTI2000//DTD multi2000.portesave//FR", PortesaveFactory.getDtdPublicId());
                    publicIdMap.put("-//FR.MULTI2000//DTD multi2000.portesave.portesave//FR", PortesaveFactory.getDtdPublicId());
                    classLoader.setPublicIDToPublicIDMap(publicIdMap);
                    XmlReader read = new XmlReader(classLoader);
                    PorteSave porteSave = (PorteSave)read.read(file.getAbsolutePath());
                    loadGatesFromCollection(porteSave);
                    LOADING_PORTE_IN_PROGRESS = false;
                }

                // on reactive l'acquisition si elle etait active
                if(isStarted)
                {
                    dda.start();
                }
            }
            catch(Exception ex)
            {
                new AppliException(ex).process();
            }
            finally
            {
                // Actions are refreshed whether the load succeeded, was cancelled or failed.
                updateActions();
            }
        }
    }

    /**
     * Returns null when there is no source manager or the current salvo id is out of range.
     */
    public DefPortesEx getDefPortesSalvo()
    {
        SourceManagerR sm = getSourceManagerR();
        if(sm == null)
        {
            return(null);
        }
        int numRaf = sm.getCurrentSalvoId();
        return(getDefPortesSalvo(numRaf));
    }


    public DefPortesEx getDefPortesSalvo(int numRaf)
    {
        // Only salvos of zone 0 are considered; an out-of-range index gives null.
        if(numRaf >= 0 && numRaf < getControleZones(0).getRafalesLength())
        {
            return((DefPortesEx)getControleZones(0).getRafales(numRaf).getParametresGeneraux().getDefPortes());
        }
        return(null);
    }

    /**
     * One editable Integer column with one row per gate of the current salvo. Rows beyond
     * numSelecteds show 0.
     */
    private class TableModelSelection extends AbstractTableModel
    {
        public int getRowCount()
        {
            DefPortesEx df = getDefPortesSalvo();
            if(df == null)
            {
                return(0);
            }
            return(df.getPortesLength());
        }

        public int getColumnCount()
        {
            return(1);
        }

        public String getColumnName(int column)
        {
            return(null);
        }

        public Class getColumnClass(int columnIndex)
        {
            return(Integer.class);
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return(true);
        }

        public Object getValueAt(int row, int column)
        {
            if(row >= getNumSelectedsLength())
            {
                return(new Integer(0));
            }

            return(new Integer(getNumSelecteds(row)));
        }

        public void setValueAt(Object aValue, int row, int column)
        {
            try
            {
                setNumSelectedsAt(((Number)aValue).intValue(), row);
            }
            catch(PropertyVetoException pe)
            {
                new AppliException(pe).process();
            }
        }
    }

    /**
     * The selection model is created on first call and then reused.
     */
    public AbstractTableModel getTableModelSelectionPorte()
    {
        if(super.getTableModelSelectionPorte() == null)
        {
            try
            {
                this.setTableModelSelectionPorte(new TableModelSelection());
            }
            catch(PropertyVetoException pe)
            {
                new AppliException(pe).process();
            }
        }
        return(super.getTableModelSelectionPorte());
    }

    /**
     * A gate is selected only when its entry in numSelecteds is > 0; missing entries deselect it.
     * Only the current salvo's gates are updated.
     */
    private void updateSelection() throws PropertyVetoException
    {
        // Rien a faire si charge par l'API ou sans IHM visible
        if(ApplicationProperty.loadedThroughAPI)
        {
            return;
        }
        if(!M2k.getVisibleMainComponent())
        {
            return;
        }
        getControleZones(0).getRafalesLength();
        Rafale[] raf = getControleZones(0).getRafales();
        SourceManagerREx sm = getSourceManagerR();
        if(sm == null)
        {
            return;
        }
        Porte[] tabP = raf[sm.getCurrentSalvoId()].getParametresGeneraux().getDefPortes().getPortes();
        if(tabP == null)
        {
            return;
        }
        int[] sel = getNumSelecteds();
        for (int j = 0; j < tabP.length; j++)
        {
            if(sel != null && sel.length > j && sel[j] > 0)
            {
                tabP[j].setSelected(true);
            }
            else
            {
                tabP[j].setSelected(false);
            }
        }
    }


    public void setNumSelecteds(int[] i) throws PropertyVetoException
    {
        super.setNumSelecteds(i);
        updateSelection();
    }

    public void setNumSelectedsAt(int i, int indx0) throws PropertyVetoException
    {
        // An index past the end of numSelecteds is ignored, but the gate selection is still
        // resynchronised.
        if(getNumSelecteds() != null && getNumSelectedsLength() > indx0)
        {
            super.setNumSelectedsAt(i, indx0);
        }
        updateSelection();
    }
    
    
    /**
     * Action d'affichage des résultats des portes
     */
    private class DisplayResultPorteAction extends DAbstractAction
    {
        private ToolBar      toolBarGates       = null;
        private int          toolBarGatesMemoX  = 0;
        private int          toolBarGatesMemoY  = 0;
        private JPanelResult panelResult        = null;
        private int          locationX          = -1;
        private int          locationY          = -1;
        private boolean      ended              = false;
        private DUnit        pcUnitRapide       = null;
      }    
}
