package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.dacnumeriquesave.CourbeDac;
import fr.callarex.dacnumeriquesave.DacNumeriqueSave;
import fr.callarex.dacnumeriquesoftsave.DacNumeriqueSoftSave;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.dactfmsave.DacTFMSave;
import fr.callarex.dactfmsave.DactfmsaveFactory;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import java.beans.PropertyVetoException;
import javax.swing.JOptionPane;

public class RafaleEx
    extends Rafale
{
  private static DresourceBundle res =
      DresourceBundle.getBundle(RafaleEx.class);
  private MS8UsMDevice app;

  private boolean loadDacNumInProgress = false;
  static boolean loadDacNumSoftInProgress = false;


  /**
   * Writes the TFM DAC to XML. With a given path, an inactive DAC is skipped and -1 is returned.
   * With a null path, the user picks a file under desk/tcgtfm. Write errors are handled by
   * process() and are not returned, so 0 means either saved, cancelled, or failed.
   */
  public int saveDacTFM(String xmlFileFullPath) throws PropertyVetoException {
    DacTFMSave dns = DactfmsaveFactory.createDacTFMSave();
    DacTFM dacSrc = getTFMParam().getDacTFM();
    // This early exit applies only when a path is given. A save started from the file chooser
    // writes even an inactive DAC.
    if (xmlFileFullPath != null && !dacSrc.getActif()) {
      return -1;
    }

    dns.setIsActif(dacSrc.getActif());
    dns.setIsCommune(dacSrc.getCommune());
    dns.setTabGains(dacSrc.getTabGains());
    dns.setTabProfs(dacSrc.getTabProfs());
    dns.setColor(dacSrc.getColorRGB());
    dns.setTabGainParColonnes(dacSrc.getTabGainParColonnes());
    dns.setTabProfParColonnes(dacSrc.getTabProfParColonnes());
    // Calibration zones are copied only when zones exist. Otherwise they stay at the save object's
    // default.
    if (getTFMParam().getDacNumeriqueZones() != null) {
      dns.setZoneTcgCalibs(getTFMParam().getDacNumeriqueZones().getZoneTcgCalibs());
    }

    XmlClassLoader classLoader = new XmlClassLoader();
    M2k m = (M2k) ApplicationServeur.getApplication();
    boolean save = true;

    if (xmlFileFullPath == null) {
      // Création des répertoires par défaut s'ils n'existent pas
      String dataDir = m.getDataDir() + "/desk";
      DFile file = new DFile(dataDir);
      if (!file.exists()) {
        file.mkdir();
      }
      dataDir += "/tcgtfm";
      file = new DFile(dataDir);
      if (!file.exists()) {
        file.mkdir();
      }
      String title = res.getString("writeTitle2");
      xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
          dataDir, "xml", "m2m", title, null, null, null, title, false);

      if (xmlFileFullPath == null) {
        return 0;
      }
      // The .xml extension is added before the existence test, so the overwrite prompt checks the
      // file that will actually be written.
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
      // Test existence fichier
      file = new DFile(xmlFileFullPath);
      if (file.exists()) {
        String msg = res.getString("writeFileExistsMsg") + " :\n" +
            xmlFileFullPath + "\n" + res.getString("replace") + " ? ";
        int ok = MJOptionPane.showConfirmDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            msg, title, JOptionPane.OK_CANCEL_OPTION);
        // Any answer other than OK, including closing the dialog, leaves the existing file
        // untouched.
        if (ok == JOptionPane.YES_OPTION) {
          save = true;
        }
        else {
          save = false;
        }
      }
    }

    if (save) {
      try {
        XmlWriter writer = new XmlWriter(classLoader);
        classLoader.
            parseDtd(DactfmsaveFactory.getDtdPublicId(),
                     DactfmsaveFactory.getDtdName());
        writer.setWriteDefaultValues(false);
        writer.write(dns, xmlFileFullPath);
      }
      catch (AppliException ae) {
        ae.process();
      }

    }
    return 0;
  }

  /**
   * Interactive wrapper around loadDacNumerique(DFile, ...). It creates desk/tcgdigital if needed,
   * asks for a file, and shows the result. Cancelling the chooser returns with no change.
   */
  public void loadDacNumerique(int numSequenceSpec, int numShotSpec, int
                               numSeqRecSpec, int numSignalSpec) {
    DFile file = null;
    String title = res.getString("readTitle");
    M2k m = (M2k) ApplicationServeur.getApplication();
    String dataDir = m.getDataDir() + "/desk";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    dataDir += "/tcgdigital";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    boolean continuer = true;
    // Loops only while the user asks to retry after choosing a missing file. An existing file ends
    // the loop with file set to it.
    while (continuer) {
      continuer = false;
      String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
          dataDir, "xml", "m2m", title, null, null, null, title, false);
      if (xmlFileFullPath == null) {
        return;
      }
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
      // Test existence fichier
      file = new DFile(xmlFileFullPath);
      if (!file.exists()) {
        Object[] options = {
            res.getString("ok"), res.getString("cancel")};
        String msg = res.getString("readFileNotFoundMsg") + " : " +
            xmlFileFullPath;
        int answer = DJOptionPane.showOptionDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
            null, options, options[0]);
        // si option deux, on retente.
        if (answer != JOptionPane.YES_OPTION) {
          continuer = true;
        }
        else {
          return;
        }
      }
    }

    LoadDacNumeriqueResult loadResult = loadDacNumerique(file, numSequenceSpec, numShotSpec, numSeqRecSpec,
        numSignalSpec);
    if (loadResult.getResultType() == LoadDacNumeriqueResultType.INCOMPATIBLE) {
         MJOptionPane.showMessageDialog(null, res.getString("nonCompatible"),
                                        title, JOptionPane.ERROR_MESSAGE);
    }
    else if (loadResult.getResultType() == LoadDacNumeriqueResultType.EXCEPTION) {
        Exception e = loadResult.getException();
        // Exceptions that are not AppliException are wrapped so that every failure goes through
        // the same process() reporting.
        if (!(e instanceof AppliException)) {
            e = new AppliException(e);
         }
            ((AppliException) e).process();
    }
  }

  /**
   * Same dialog flow as loadDacNumerique, rooted at desk/tcggate, for software DAC files.
   */
  public void loadDacNumeriqueSoft() {
    DFile file = null;
    String title = res.getString("readTitle1");
    M2k m = (M2k) ApplicationServeur.getApplication();
    String dataDir = m.getDataDir() + "/desk";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    dataDir += "/tcggate";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    boolean continuer = true;
    while (continuer) {
      continuer = false;
      String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
          dataDir, "xml", "m2m", title, null, null, null, title, false);
      if (xmlFileFullPath == null) {
        return;
      }
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
      // Test existence fichier
      file = new DFile(xmlFileFullPath);
      if (!file.exists()) {
        Object[] options = {
            res.getString("ok"), res.getString("cancel")};
        String msg = res.getString("readFileNotFoundMsg") + " : " +
            xmlFileFullPath;
        int answer = DJOptionPane.showOptionDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
            null, options, options[0]);
        // si option deux, on retente.
        if (answer != JOptionPane.YES_OPTION) {
          continuer = true;
        }
        else {
          return;
        }
      }
    }


    LoadDacNumeriqueResult loadResult = loadDacNumeriqueSoft(file);
    if (loadResult.getResultType() == LoadDacNumeriqueResultType.INCOMPATIBLE) {
         MJOptionPane.showMessageDialog(null, res.getString("nonCompatible"),
                                        title, JOptionPane.ERROR_MESSAGE);
    }
    else if (loadResult.getResultType() == LoadDacNumeriqueResultType.EXCEPTION) {
          Exception e = loadResult.getException();
          if (!(e instanceof AppliException)) {
            e = new AppliException(e);
          }
          ((AppliException) e).process();
    }
  }

  /**
   * Same dialog flow, rooted at desk/tcgtfm, for TFM DAC files written by saveDacTFM.
   */
  public void loadDacTFM() {
    DFile file = null;
    String title = res.getString("readTitle2");
    M2k m = (M2k) ApplicationServeur.getApplication();
    String dataDir = m.getDataDir() + "/desk";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    dataDir += "/tcgtfm";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    boolean continuer = true;
    while (continuer) {
      continuer = false;
      String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
          dataDir, "xml", "m2m", title, null, null, null, title, false);
      if (xmlFileFullPath == null) {
        return;
      }
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
      // Test existence fichier
      file = new DFile(xmlFileFullPath);
      if (!file.exists()) {
        Object[] options = {
            res.getString("ok"), res.getString("cancel")};
        String msg = res.getString("readFileNotFoundMsg") + " : " +
            xmlFileFullPath;
        int answer = DJOptionPane.showOptionDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
            null, options, options[0]);
        // si option deux, on retente.
        if (answer != JOptionPane.YES_OPTION) {
          continuer = true;
        }
        else {
          return;
        }
      }
    }

    LoadDacNumeriqueResult loadResult = loadDacTFM(file);
    if (loadResult.getResultType() == LoadDacNumeriqueResultType.INCOMPATIBLE) {
         MJOptionPane.showMessageDialog(null, res.getString("nonCompatible"),
                                        title, JOptionPane.ERROR_MESSAGE);
    }
    else if (loadResult.getResultType() == LoadDacNumeriqueResultType.EXCEPTION) {
        Exception e = loadResult.getException();
        if (!(e instanceof AppliException)) {
            e = new AppliException(e);
         }
         ((AppliException) e).process();
    }
  }

  /**
   * Outcome of a load. The exception is set only for EXCEPTION and is null otherwise.
   */
  public static class LoadDacNumeriqueResult {

    private final Exception exception;
    private final LoadDacNumeriqueResultType resultType;

    public LoadDacNumeriqueResult(LoadDacNumeriqueResultType resultType, Exception exception) {
        this.exception = exception;
        this.resultType = resultType;
    }

    public Exception getException() {
        return exception;
    }

    public LoadDacNumeriqueResultType getResultType() {
        return resultType;
    }
  }

  public static enum LoadDacNumeriqueResultType {
    INCOMPATIBLE, EXCEPTION, OK;
  }

  public LoadDacNumeriqueResult loadDacNumerique(String fileName, int numSequenceSpec, int
                                 numShotSpec, int numSeqRecSpec, int numSignalSpec)  {
       DFile file = new DFile(fileName);
       return loadDacNumerique(file, numSequenceSpec, numShotSpec, numSeqRecSpec, numSignalSpec);
  }

  public LoadDacNumeriqueResult loadDacNumeriqueSoft(String fileName)  {
        DFile file = new DFile(fileName);
        return loadDacNumeriqueSoft(file);
  }

  public LoadDacNumeriqueResult    loadDacTFM(String fileName) {
        DFile file = new DFile(fileName);
        return loadDacTFM(file);
  }

  /**
   * Reads a digital DAC save file and copies its curves onto every signal or shot. Reception stops
   * while this runs and restarts only if it was running on entry. Results are reported in the
   * returned object, not thrown. INCOMPATIBLE means nothing in the configuration was changed. The
   * four num...Spec arguments are not read here.
   */
  public LoadDacNumeriqueResult    loadDacNumerique(DFile file, int numSequenceSpec, int numShotSpec, int
                                   numSeqRecSpec, int numSignalSpec)  {

    LoadDacNumeriqueResult output = null;
    XmlReader xmlReader = new XmlReader(new XmlClassLoader());
    boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
    try {
      // Raised before the file is read and cleared again in the finally block, so it is false on
      // every exit path, including a read failure.
      loadDacNumInProgress = true;
      if (isStarted) {
        DataDownloadAdapter.getInstance().stop();
      }
      DacNumeriqueSave dns = (DacNumeriqueSave) xmlReader.read(file.toURL());
      boolean regOk = true;

      if (!dns.getIsDacManuelle()) {
        regOk = false;
      }
      // Ajout zone gate
      ZoneTcgCalib[] zone = dns.getZoneTcgCalibs();
      // Gate zones are replaced only when the file carries at least one. A file with an empty zone
      // array keeps the current zones.
      if (dns.getZoneTcgCalibsLength() > 0) {
        getParametresGeneraux().getDac().getDacNumeriqueZones().setZoneTcgCalibs(zone);
      }

      // A per-signal file needs exactly one curve per signal and a non-common DAC. A global file
      // needs the common mode. Any mismatch makes the load INCOMPATIBLE.
      if (!dns.getIsDacGlobale()) {
        if (getParametresGeneraux().getDac().getDacNumCommon()) {
          regOk = false;
        }
        int nbDac = dns.getCourbeDacsLength();
        int nbSignaux = getNbSignauxTotal();
        if (nbDac != nbSignaux) {
          regOk = false;
        }
      }
      else {
        if (!getParametresGeneraux().getDac().getDacNumCommon()) {
          regOk = false;
        }
      }

      if (!regOk) {
        output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.INCOMPATIBLE, null);
      }
      else {

        // Paired with stopSendParam in the finally block, which also runs when an exception is
        // thrown after this point.
        app.startSendParam();
        // Curve 0 is the only curve used in common mode. In per-signal mode it is replaced before
        // the first use.
        CourbeDac courbe = dns.getCourbeDacs(0);
        boolean recMul = getParametresGeneraux().getIsReconstructionMultiple();
        Sequence[] tabSeq = getSequences();
        ControleEx peer = (ControleEx) Controle.getControle(this);
        peer.setCurrentDacNumEtat(true);
        peer.firePropertyChange("currentDacNumEtat", null, Boolean.TRUE);
        peer.setCurrentDacNumSynchro(dns.getIsSynchro());
        boolean common = getParametresGeneraux().getDac().getDacNumCommon();
        // Advances once per signal, in sequence, shot, reconstruction and signal order. The curves
        // in the file must follow that order. The length check above makes it stop at nbDac, so
        // getCourbeDacs cannot overrun.
        int numDacGlobal = 0;
        for (int numSeq = 0; numSeq < tabSeq.length; numSeq++) {
          Tir[] tabTir = tabSeq[numSeq].getTirs();
          for (int numTir = 0; numTir < tabTir.length; numTir++) {
            if (recMul) {
              SequenceReconstruction[] tabSeqRec = tabTir[numTir].
                  getReception().getReconstruction().getSequenceReconstructions();
              for (int numSeqRec = 0; numSeqRec < tabSeqRec.length; numSeqRec++) {
                Signal[] tabSignal = tabSeqRec[numSeqRec].getSignals();
                for (int numSignal = 0; numSignal < tabSignal.length; numSignal++) {
                  if (!common) {
                    courbe = dns.getCourbeDacs(numDacGlobal);
                    numDacGlobal++;
                  }
                  tabSignal[numSignal].setDacNumeriqueDebut(courbe.
                      getSynchroInhib());
                  tabSignal[numSignal].setDacNumeriqueSeuil(courbe.
                      getSynchroSeuil());

              // A curve longer than the current segment count is truncated to its first segments.
              // For example, 20 points with 16 segments keeps indices 0 to 15. A shorter or equal
              // curve is passed through unchanged.
              if (courbe.getDacNumeriqueGainsLength() > getDacNumeriqueSegmentCount())  {
                  double[] newGains = new double[getDacNumeriqueSegmentCount()];
                  double[] newProfs = new double[getDacNumeriqueSegmentCount()];
                  for (int i = 0; i< getDacNumeriqueSegmentCount(); i++) {
                      newGains[i] = courbe.getDacNumeriqueGains(i);
                      newProfs[i] = courbe.getDacNumeriqueProfs(i);
                  }
                  tabSignal[numSignal].setDacNumeriqueGains(newGains);
                  tabSignal[numSignal].setDacNumeriqueProfs(newProfs);
              } else {
                  tabSignal[numSignal].setDacNumeriqueGains(courbe.
                      getDacNumeriqueGains());
                  tabSignal[numSignal].setDacNumeriqueProfs(courbe.
                      getDacNumeriqueProfs());
              }

                }
              }
            }
            else {
              // Without multiple reconstruction, the curve goes on the shot's reception rather
              // than on each signal, and it is never truncated.
              if (!common) {
                courbe = dns.getCourbeDacs(numDacGlobal);
                numDacGlobal++;
              }

              tabTir[numTir].getReception().setDacNumeriqueDebut(courbe.
                  getSynchroInhib());
              tabTir[numTir].getReception().setDacNumeriqueSeuil(courbe.
                  getSynchroSeuil());
              tabTir[numTir].getReception().setDacNumeriqueGains(courbe.
                  getDacNumeriqueGains());
              tabTir[numTir].getReception().setDacNumeriqueProfs(courbe.
                  getDacNumeriqueProfs());

            }
          }
        }

        // Charge Gain balayage
        double gainBalayage = dns.getGainBalayage();
        // A zero gain sweep value in the file leaves the current setting unchanged. The digital
        // gain is always overwritten.
        if (gainBalayage != 0) {
            getParametresGeneraux().setGainBalayage(gainBalayage);
        }

        getParametresGeneraux().setGainNumerique(dns.getGainDigital());
        // Cleared before programmerDacNumerique, presumably so that call does not see a load still
        // in progress.
        loadDacNumInProgress = false;
        programmerDacNumerique(false);
        output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.OK,
        null);
      }
    }
    catch (Exception ae) {
         // Any failure after stopping reception, including a bad cast of the file's root object,
         // is reported as EXCEPTION. Values already copied onto signals are not rolled back.
         output  = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
    }
    finally {
      try {
        app.stopSendParam();
        loadDacNumInProgress = false;
        if (isStarted) {
          DataDownloadAdapter.getInstance().start();
        }
      }
      catch (AppliException ae) {
         // A failure while restarting reception replaces whatever result was set earlier,
         // including OK.
         output  = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
      }
    }
    return output;
  }

  /**
   * Loads a software DAC save. Unlike loadDacNumerique, it has no compatibility check, so only OK
   * or EXCEPTION is returned. The shot and signal layout is not consulted.
   */
  public LoadDacNumeriqueResult loadDacNumeriqueSoft(DFile file) {
    LoadDacNumeriqueResult output = null;
    XmlReader xmlReader = new XmlReader(new XmlClassLoader());
    boolean isStarted = DataDownloadAdapter.getInstance().isStarted();

    try {
      if (isStarted) {
        DataDownloadAdapter.getInstance().stop();
      }
      // This flag is static, so it is shared by every instance for the duration of the load.
      loadDacNumSoftInProgress = true;
      DacNumeriqueSoftSave dns = (DacNumeriqueSoftSave) xmlReader.read(file.
          toURL());

      // Only the first curve is used, and it is applied to all signals through index -1 below.
      fr.callarex.dacnumeriquesoftsave.CourbeDac courbe = dns.getCourbeDacs(0);
      getParametresGeneraux().getIsReconstructionMultiple();
      getSequences();
      ControleEx peer = (ControleEx) Controle.getControle(this);
      peer.doSetCurrentDacNumSoftEtat(dns.getIsEnabled(), -1);
      peer.doSetCurrentDacNumSoftGainApres(-1, dns.getGainApres());
      peer.doSetCurrentDacNumSoftPorteSynchro(dns.getNumPorte(), -1);

      // An old value of null makes the event fire even when the state did not change.
      peer.firePropertyChange("currentDacNumSoftEtat", null, Boolean.TRUE);
      // pour forcer l'évènement
      peer.firePropertyChange("currentDacNumSoftGainApres", null, Float.
                              valueOf(Float.MIN_VALUE));

      // The gains and depths come from the curve's arrays and are set on the current edit table
      // model. Index -1 is passed to both setters.
      TableModelEditionDacNumSoft tm = (TableModelEditionDacNumSoft) peer.getCurrentTableModelEditionDacNumSoft();
      DacNumParam param = new DacNumParam();
      param.gain = courbe.getDacNumeriqueGains();
      param.prof = courbe.getDacNumeriqueProfs();
      tm.setDacNumSoftDepths(-1, param);
      tm.setDacNumSoftGains(-1, param);

      // Cleared before reprogramming, presumably so that call does not treat the load as still
      // running. It is cleared again in finally to cover failures.
      loadDacNumSoftInProgress = false;
      programmerDacNumeriqueSoft();
      tm.fireTableStructureChanged();
      output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.OK, null);

    }
    catch (Exception ae) {
      output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
    }
    finally {
      loadDacNumSoftInProgress = false;
      try {
        if (isStarted) {
          DataDownloadAdapter.getInstance().start();
        }
      }
      catch (AppliException ae) {
        output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
      }
    }
    return output;
  }
}
