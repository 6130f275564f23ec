package fr.callarex.m2kihmextend;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.java.util.M2mUnitConverterManager;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueAuto;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontroleextend.ModeMultiRafalesCalcul;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataLauncher;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontrole.Dac;
import fr.callarex.configurationdecontrole.ParametresGeneraux;
import fr.callarex.configurationdecontrole.ReglagesUs;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kdata.M2kData;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probe.Probe;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.reportingextend.ManagerRPC;
import java.io.File;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class M2kIhmEx extends M2kIhm
  implements XmlEventListener, InformateurControlePlugin, M2mUnitConverterManager {

  // ressources de la classe
  public static DresourceBundle res = DresourceBundle.getBundle(M2kIhmEx.class);

  /** Classe qui gere l'ouverture du ficher de parametres. */
  public class FichierOuvrir {
    private boolean erreurOuverture = false;
    private String[] nameRafalesSup = null;
    private String[] deviceNameByRafale = null;
    private int[] nbRafalesSup = null;

    /**
     * indique s'il faut afficher le panneau de reglage apres l'ouverture
     * (faux si une acquisition existe avec son repertoire acq_files)
     */
    boolean displaySettingPanelAfterOpening() {
      boolean displaySettingPanel = true;
      try {
        if (M2kIhmEx.this.getM2kData().getAcquisition().getResultatAcquisition() != null) {
          // The acq_files directory is looked for next to the loaded data file, and only when an
          // acquisition result exists.
          String fileAcqui = new DFile(M2kIhmEx.this.getM2kData().getM2kDataFullFilePath()).getParent() + "/acq_files";
          File f = new File(fileAcqui);
          if (f.exists()) {
            displaySettingPanel = false;
          }
        }
      } catch (Exception e) {
        displaySettingPanel = true;
        e.printStackTrace();
      }

      return displaySettingPanel;
    }

    void addRafalesSup(fr.m2m.multi2000.m2kdata.M2kData m2kdata) throws Exception {
      M2k m2k = (M2k) ApplicationServeur.getApplication();
      if (m2kdata != null) {
        // creation des M2kdata a partir des fichiers supplementaires
        fr.m2m.multi2000.m2kdata.M2kData[] m2kDataSup = new fr.m2m.multi2000.m2kdata.M2kData[nameRafalesSup.length];
        // Each extra file is read from the opening directory. The first one that fails to load
        // flags an opening error and stops the whole merge before the original is changed.
        for (int i = 0; i < nameRafalesSup.length; i++) {
          M2kDataLauncher m2kLauncher = new M2kDataLauncher(m2k, true);
          m2kDataSup[i] = m2kLauncher.createFromXmlFile(M2kIhmEx.this.getDirOpen(), nameRafalesSup[i]);
          if (m2kDataSup[i] == null) {
            erreurOuverture = true;
            return;
          }
          // When device names are given, entry i is applied to every salvo of extra file i, so the
          // array is indexed like nameRafalesSup.
          if (deviceNameByRafale != null) {
            // Update DeviceName
            Rafale[] tabR = m2kDataSup[i].getConfigurationDeControle().getReglagesUs(0).getControle().
              getControleZones(0).getRafales();
            for (Rafale raf : tabR) {
              raf.setDeviceName(deviceNameByRafale[i]);
            }
          }
        }

        if (m2kdata.getConfigurationDeControle().getReglagesUsLength() > 0) {
          int nbTirsAvantRafaleSup = 0;

          // recuperation du reglage d'origine
          fr.m2m.multi2000.configurationdecontrole.ReglagesUs reglageOrigine =
            m2kdata.getConfigurationDeControle().getReglagesUs(0);
          // With no salvo in the original there is nothing to merge into, and the extra files are
          // dropped without any error flag.
          if (reglageOrigine.getControle().getControleZones(0).getRafalesLength() <= 0) {
            return;
          }

          fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux paramOrigine =
            reglageOrigine.getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
          // garde la frequence de tir la plus basse
          int minFrequenceTir = paramOrigine.getFrequenceTir();
          // etat du dac d'origine
          boolean etat = paramOrigine.getDac().getEtat();
          // test existence alarmes
          boolean alarmsHard = false;
          AlarmeDef[] alarmeDef = paramOrigine.getAlarmes().getAlarmeDefs();
          // Any non-null alarm-definition array, even an empty one, counts as hardware alarms and
          // is copied to the added salvos.
          if (alarmeDef != null) {
            alarmsHard = true;
          }
          boolean reconstructionMultiple = paramOrigine.getIsReconstructionMultiple();
          boolean reconstructionParallele = paramOrigine.getIsReconstructionParalleleEnable();
          boolean modeMixte = paramOrigine.getModeMixteConverter() != null;

          // calcul du nombre de tirs total
          Rafale[] tabRaf = reglageOrigine.getControle().getControleZones(0).getRafales();
          for (Rafale raf : tabRaf) {
            nbTirsAvantRafaleSup += raf.getNbTirsTotal();
          }

          boolean merge = true;

          boolean hasModeFastSaul = false;
          boolean hasMultiRafSaul = false;

          Rafale rafaleOrigine = reglageOrigine.getControle().getControleZones(0).getRafales(0);

          MS8UsMDevice appareilUS = null;
          ChassisEx ch = (ChassisEx) M2kIhmEx.this.getChassis();
          if (ch.getAbstractUsMDevicesLength() > 0) {
            appareilUS = (MS8UsMDevice) ch.getAbstractUsMDevices(0);
          }
          if (rafaleOrigine.getAdaptiveProcessing() != null) {
            rafaleOrigine.setAdaptiveProcessing(null);
            hasMultiRafSaul = true;
          }
          if (rafaleOrigine.getAdaptiveProcessing() != null &&
            rafaleOrigine.getAdaptiveProcessing().getProcessingFast()) {
            hasModeFastSaul = true;
          }

          // pour versions anterieures (dac autocal suppr).
          // sans fichier de calibration externe, la calibration est perdue.
          if (M2k.compareVersions(m2kdata.getVersionStr(), "8.0.0") <= 0) {
            ProbeEx pOrigine = (ProbeEx) m2kdata.getConfigurationDeControle().getProbe();
            if (pOrigine.getExternalFileUsed() == false) {
              double[] gains = pOrigine.getGainCompensations();
              boolean calib = false;
              for (int i = 0; i < gains.length; i++) {
                if (gains[i] != 0) {
                  calib = true;
                  break;
                }
              }
              if (calib) {
                MJOptionPane.showMessageDialog(null, res.getString(
                  "calib_lost"), res.getString(
                  "warning"), JOptionPane.WARNING_MESSAGE);
                pOrigine.resetCalib();
              }
            }
          }


          /* verification si c'est un analogue dac by Salvo (ne plus utiliser le dac auto du premier paquet) */
          boolean hasAnalogDacBySalvo = true;

          Probe[] tabProbe = new Probe[m2kDataSup.length];

          // Slot 0 holds the original salvos and slot i+1 the salvos taken from extra file i, so
          // the calibration merge can pair each probe with its salvos. Slots of skipped files stay
          // null.
          Rafale[][] tabRafaleParFichier = new Rafale[m2kDataSup.length + 1][];
          for (int m2kNum = 0; m2kNum < m2kDataSup.length; m2kNum++) {
            if (m2kDataSup[m2kNum] == null ||
              m2kDataSup[m2kNum].getConfigurationDeControle().getReglagesUsLength() <= 0) {
              continue;
            }
            // nombre de rafales du fichier
            int nbRaf = m2kDataSup[m2kNum].getConfigurationDeControle().getReglagesUs(0).
              getControle().getControleZones(0).getRafalesLength();
            // nbRafalesSup must already hold one slot per extra file; it records each file's salvo
            // count, including 0 for a file with no salvo.
            nbRafalesSup[m2kNum] = nbRaf;
            if (nbRaf <= 0) {
              continue;
            }
            // couplage tableau rafale nouveau (destination) + tableau rafales ancien (source)
            tabRafaleParFichier[m2kNum + 1] = new Rafale[nbRaf];
            // rafales de base
            tabRafaleParFichier[0] = reglageOrigine.getControle().getControleZones(0).getRafales();

            // traitement reseau : decalage du nombre de groupes de tirs
            // decalage du nombre de tirs des rafales precedentes
            int nbTirAvantLocal = 0;

            // boucle sur les rafales à copier
            for (int numRafToCopy = 0; numRafToCopy < nbRaf; numRafToCopy++) {
              RafaleEx rafCourSup = (RafaleEx) m2kDataSup[m2kNum].getConfigurationDeControle().
                getReglagesUs(0).getControle().getControleZones(0).getRafales(numRafToCopy);
              if (rafCourSup == null) {
                continue;
              }
              // verif mode mixte
              boolean modeMixteRafale = rafCourSup.getParametresGeneraux().getModeMixteConverter() != null;
              boolean reconstructionMultipleRafale = rafCourSup.getParametresGeneraux().getIsReconstructionMultiple();
              boolean mixOK = true;
              // Multiple reconstruction must agree between the original and each added salvo. A
              // salvo whose side lacks it is accepted only when that side uses the mixed-mode
              // converter; otherwise opening fails.
              if (reconstructionMultiple && (modeMixteRafale != true) &&
                (reconstructionMultipleRafale != true)) {
                mixOK = false;
              }
              if ((reconstructionMultipleRafale && (modeMixte != true) &&
                reconstructionMultiple != true)) {
                mixOK = false;
              }
              if (!mixOK) {
                MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
                  res.getString(
                    "reconstructionMultipleImpossible"));
                erreurOuverture = true;
                return;
              }
              // Gestion du mode parallele
              if (rafCourSup.getParametresGeneraux().getIsReconstructionParalleleEnable() !=
                reconstructionParallele) {
                MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
                  res.getString(
                    "reconstructionParaImpossible"));
                erreurOuverture = true;
                return;
              }
              // Verifier si Options Dff
              Reception recepSup = rafCourSup.getSequences(0).getTirs(0).getReception();
              boolean ddfSup = false;
              if ((recepSup.getReconstruction() != null) &&
                (recepSup.getReconstruction().getSequenceReconstructions(0).getSignals(0).
                 getLoisLength() > 1)) {
                ddfSup = true;
              }

              RafaleEx rafCourNew = rafCourSup;

              // mise a jour de l'index de rafales
              int nbRafAvantAjout = reglageOrigine.getControle().
                getControleZones(0).getRafalesLength();
              // The added salvo takes the index it will have once appended, i.e. the salvo count
              // before the add; with 2 original salvos, the first added one gets index 2 and the
              // next one 3.
              rafCourNew.setIndex(nbRafAvantAjout);
              // calcul next group count
              rafCourNew.updateShotBuildGroup(nbTirAvantLocal,
                                              nbTirsAvantRafaleSup);
              // With an original of 10 shots and an added salvo of 4 shots, the next added salvo
              // is shifted by 14 overall and by 4 within its own file.
              nbTirsAvantRafaleSup += rafCourNew.getNbTirsTotal();
              nbTirAvantLocal += rafCourNew.getNbTirsTotal();

              ParametresGenerauxEx pgNew = rafCourNew.getParametresGeneraux();
              //* correction pour les Analogdac redefinis par Salvo
              boolean isSupport = false;
              if(M2k.getIhmStatic() != null
                 && M2k.getIhmStatic().getChassis() != null
                 && M2k.getIhmStatic().getChassis().getAbstractUsMDevices() != null
                 && M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
                isSupport = ((MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).hasAnalogDacBySalvo();
              }

              // Without analog-DAC support on the first device, each added salvo inherits the
              // original DAC and state, and a message about auto DACs is shown once at the end.
              if (!isSupport) {
                fr.m2m.multi2000.configurationdecontrole.Dac dacNew = pgNew.getDac();
                DacNumeriqueAuto dna = ConfigurationdecontroleFactory.createDacNumeriqueAuto();
                dna.setEqualTo(dacNew.getDacNumeriqueAuto());
                boolean saveActif = dacNew.getDacNumActif();
                int savRGB = dacNew.getDacNumColorRGB();
                boolean saveSynchro = dacNew.getDacNumSynchro();
                float savePosition = dacNew.getDacNumSynchroPosition();
                // Copying the original DAC overwrites the whole DAC, so the digital-DAC fields of
                // the added salvo (active flag, colour, synchro and its position, auto settings)
                // are saved just before and restored just after.
                dacNew.setEqualTo(paramOrigine.getDac());
                dacNew.setDacNumActif(saveActif);
                dacNew.setDacNumColorRGB(savRGB);
                dacNew.setDacNumSynchro(saveSynchro);
                dacNew.setDacNumSynchroPosition(savePosition);
                dacNew.setDacNumeriqueAuto(dna);
                dacNew.setEtat(etat);

                hasAnalogDacBySalvo = false;
              }

            if (rafCourNew.getAdaptiveProcessing() != null) {
              rafCourNew.setAdaptiveProcessing(null);
              hasMultiRafSaul = true;
            }
            if (rafCourNew.getAdaptiveProcessing() != null &&
              rafCourNew.getAdaptiveProcessing().getProcessingFast()) {
              hasModeFastSaul = true;
            }


              // redefinition des dac alarmes
              if (alarmsHard) {
                AlarmeDef[] alarmeDefNew = new AlarmeDef[alarmeDef.length];
                for (int i = 0; i < alarmeDefNew.length; i++) {
                  alarmeDefNew[i] = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmeDef();
                  alarmeDefNew[i].setEqualTo(alarmeDef[i]);
                }
                pgNew.getAlarmes().setAlarmeDefs(alarmeDefNew);
              }
              else {
                AlarmeDef[] def = pgNew.getAlarmes().getAlarmeDefs();
                if (def != null) {
                  for (int i = def.length - 1; i >= 0; i--) {
                    pgNew.getAlarmes().removeAlarmeDefs(i);
                  }
                }
              }
              // redefinition frequences de tir, frequences numeriques reelles
              pgNew.setFrequenceNumReelle(paramOrigine.getFrequenceNumReelle());
              pgNew.setFreqNum(paramOrigine.getFreqNum());
              pgNew.doSetTensionEmmission(paramOrigine.getTensionEmmission());
              // The lowest firing frequency among all salvos is tracked here and set on the
              // original salvo at the end, outside Panther devices.
              if (pgNew.getFrequenceTir() < minFrequenceTir) {
                minFrequenceTir = pgNew.getFrequenceTir();
              }
              // changement reference circuitcal / reference fichier sommeSynchro
              updateAllGates(rafCourNew, nbRafAvantAjout);
              updateAllGatesSommeSynchro(rafCourNew, nbRafAvantAjout);
              updateAllGatesAdaptiveProcessing(rafCourNew, nbRafAvantAjout);

              // les types de reglage 1, 4 et 5 sont remis a 0
              if (pgNew.getTypeReglage() == 1 || pgNew.getTypeReglage() == 4
                  || pgNew.getTypeReglage() == 5) {
                pgNew.setTypeReglage(0);
              }
              // portage des $cs de mesure/analyse
              pgNew.setVoiesCsEms(rafCourSup.getParametresGeneraux().getVoiesCsEms());
              pgNew.setVoiesCsRes(rafCourSup.getParametresGeneraux().getVoiesCsRes());
              // !ajout de la rafale modifiee a la configuration de controle
              reglageOrigine.getControle().getControleZones(0).addRafales(rafCourNew);
              // copie des $cs dans le dir temp vers les $csMs de la conf de controle
              CivaConfigurationManager.getInstance().copyFichierCsToTmp(nameRafalesSup[m2kNum], 0,
                      numRafToCopy, nbRafAvantAjout);
              // portage des courbes de balayage
              ManagerRPC.copyFichierRPCToTmp(reglageOrigine.getName(), nameRafalesSup[m2kNum], numRafToCopy, nbRafAvantAjout);

              // refresh des index des tirs
              int nb = rafCourNew.getNbTirRafalesPrecedentes();
              for (int numSeq = 0; numSeq < rafCourNew.getSequencesLength(); numSeq++) {
                for (int numTir = 0; numTir < rafCourNew.getSequences(numSeq).getTirsLength(); numTir++) {
                  rafCourNew.getSequences(numSeq).getTirs(numTir).setIndex(nb++);
                }
              }
              // couplage nouvelle rafale, rafale source en destination
              tabRafaleParFichier[m2kNum + 1][numRafToCopy] = rafCourNew;
            }
            tabProbe[m2kNum] = m2kDataSup[m2kNum].getConfigurationDeControle().getProbe();
          }
          // mode APWI

          if (m2kDataSup.length == 1) {
            if (ModeMultiRafalesCalcul.isModeAPWIEnabled()) {
              // il faut TypeReglage==6 et un nombre de voies d'emission sup a 1
              Rafale rafSurface = reglageOrigine.getControle().getControleZones(0).getRafales(0);
              Rafale rafMatiere = reglageOrigine.getControle().getControleZones(0).getRafales(1);
              if (rafSurface.getParametresGeneraux().getTypeReglage() == 6 &&
                rafMatiere.getParametresGeneraux().getTypeReglage() == 6) {
                if (rafSurface.getSequences(0).getTirs(0).getEmission().getNbVoiesEmission() > 1 &&
                  rafMatiere.getSequences(0).getTirs(0).getEmission().getNbVoiesEmission() > 1) {
                  if (rafMatiere.getSequences(0).getTirsLength() < 2) { //Erreur
                    JOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                      "Specimen salvo must be set with a sectorial scanning focusing type.\n APWI mode will not be activated.",
                      "APWI Error", JOptionPane.ERROR_MESSAGE);
                  }
                  else {
                    // APWI pairs the surface salvo (type 8) with the specimen salvo (type 9). This
                    // needs both salvos at type 6 with more than one emission channel, and at
                    // least two shots on the specimen salvo.
                    rafSurface.getParametresGeneraux().setTypeReglage(8);
                    rafMatiere.getParametresGeneraux().setTypeReglage(9);
                  }
                }
              }
            }
          }
          // APWI pour epaisseur
          if (m2kDataSup.length == 1) {
            if (ModeMultiRafalesCalcul.isAPWIThicknessEnabled()) {
              Rafale rafEpaisseur = reglageOrigine.getControle().getControleZones(0).getRafales(0);
              Rafale rafPWI = reglageOrigine.getControle().getControleZones(0).getRafales(1);
              if (rafEpaisseur.getParametresGeneraux().getTypeReglage() == 6 &&
                rafPWI.getParametresGeneraux().getTypeReglage() == 6) {
                // APWI thickness turns a pair of type-6 salvos into types 10 and 11.
                rafEpaisseur.getParametresGeneraux().setTypeReglage(10);
                rafPWI.getParametresGeneraux().setTypeReglage(11);
              }
            }
          }
          if (m2kDataSup.length == 1) {
            // TFM corrosion
            if (ModeMultiRafalesCalcul.isTFMCorrosionEnabled()) {
              Rafale rafSurface = reglageOrigine.getControle().getControleZones(0).getRafales(0);
              Rafale rafMatiere = reglageOrigine.getControle().getControleZones(0).getRafales(1);
              if (rafSurface.getSequencesLength() == 1
                  &&rafSurface.getSequences(0).getTirsLength() == 1
                  &&rafMatiere.getParametresGeneraux().getTypeReglage() == 6) {
                // TFM corrosion needs a surface salvo with a single sequence of a single shot and
                // a type-6 material salvo, which become types 12 and 13.
                rafSurface.getParametresGeneraux().setTypeReglage(12);
                rafMatiere.getParametresGeneraux().setTypeReglage(13);
              }
            }
          }

          // traitement du merge des calibrations de toutes les probes
          ProbeEx pOrigine = (ProbeEx) m2kdata.getConfigurationDeControle().getProbe();
          // A failed calibration merge only warns the user; opening goes on.
          merge = pOrigine.mergeAll(tabProbe, tabRafaleParFichier);
          if (!merge) {
            MJOptionPane.showMessageDialog(
              null, res.getString("merge_calib_impossible"),
              res.getString("calib_title"),
              JOptionPane.WARNING_MESSAGE);
          }

          /* Analog dac by Salvo  -> message des DacAuto */
          if (!hasAnalogDacBySalvo) {
            // invokeAndWait makes these messages modal on the Swing thread and holds the opening
            // until each one is closed.
            SwingUtilities.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                MJOptionPane.showMessageDialog(
                  ApplicationServeur.getMainComponent(), res.getString("messageDac"),
                  res.getString("titleDac"),
                  JOptionPane.INFORMATION_MESSAGE);
              }
            });
          }

          /* messages (Fast, multirafale) */
          if (hasMultiRafSaul) {
            SwingUtilities.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                MJOptionPane.showMessageDialog(
                  ApplicationServeur.getMainComponent(), res.getString("messageSaul1"),
                  res.getString("titleSaul"),
                  JOptionPane.INFORMATION_MESSAGE);
              }
            });
          }
          if (hasModeFastSaul) {
            SwingUtilities.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                MJOptionPane.showMessageDialog(
                  ApplicationServeur.getMainComponent(), res.getString("messageSaul"),
                  res.getString("titleSaul"),
                  JOptionPane.INFORMATION_MESSAGE);
              }
            });
          }

          // mise a jour de la frequence de tir
          if (!ChassisServerEx.isDeviceTypePanther(appareilUS.getType())) {
            ((ParametresGenerauxEx) paramOrigine).setFrequenceTir(minFrequenceTir);
          }
        }
      }
    }
  }
}
