package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.M2k;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tablemodelmanager.TableModelManager;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class TableModelManagerEx extends TableModelManager
                                 implements
                                 PropertyChangeListener {

  static public boolean displayMessage = true;

  private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);
  private TableModelParametresDetaillesEmission tmDetailEmission = null;
  private TableModelParametresDetaillesReception tmDetailReception = null;
  private ReglagesUs regActifCourant = null;

  private boolean appliquerDacNumDetail = false;
  private int rafCourUsed = -1;
  private Tir tirUsed;
  
  public void setDacNumDetailsEditionMode(int i) throws PropertyVetoException {
    ReglagesUs regActif = getReglageUsActif();
    // Without active settings there is nothing to copy, so the parent handles the change with no
    // dialog and no indexer work.
    if (regActif == null) {
      super.setDacNumDetailsEditionMode(i);
      return;
    }
    int old = getDacNumDetailsEditionMode();
    // Starts true so that any path skipping the dialog applies the mode; only a refused
    // confirmation clears it.
    appliquerDacNumDetail = true;
    // The confirmation is asked only when leaving mode 2 for the same active settings as the
    // previous call, with messages enabled and no remote control connected; in every other case
    // the change goes through without a dialog.
    if (displayMessage && 
        old == 2 && 
        regActif == regActifCourant &&
        !M2k.isRemoteControlConnected()) {
      if (SwingUtilities.isEventDispatchThread()) {
        int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), res
                                                .getString("message_unique"), "ATTENTION",
                                                0);
        // Any answer other than 0 from the confirm dialog, including closing it, cancels the whole
        // change before the parent mode is set.
        if (ok != 0) appliquerDacNumDetail = false;
      } else {
        try {
          // The dialog must run on the event dispatch thread; invokeAndWait blocks this caller
          // until the answer is known, so the test below reads the final value of the field.
          SwingUtilities.invokeAndWait(new Runnable() {
              public void run() {
                int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), res
                                                        .getString("message_unique"), "ATTENTION",
                                                        0);
                if (ok != 0) appliquerDacNumDetail = false;
              }
            });
        } catch (InvocationTargetException ite) {
          new AppliException(ite).process();
        } catch (InterruptedException ie) {
          new AppliException(ie).process();
        }
      }
    }
    if (!appliquerDacNumDetail) {
      return;
    }
    super.setDacNumDetailsEditionMode(i);
    ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
    SourceREx source = getSourceManagerREx().getCurrentSourceObject();
    consign.indexerBase = source.getIndexerFactory().getsourceIndexer().
        getIndexerBase();
    consign.bigleIndex = source.getBigleId();
    consign.skewIndex = source.getSkewId();
    switch (i) {
    case 0:
      // The digital DAC copy and the synchronous DAC programming happen only on the transition
      // from mode 2 to mode 0; entering mode 0 from mode 0 just resets the current sequence and
      // shot.
      if (old == 2) {
        dacNumDetailsApply(consign, i);
        try {
          SourceManagerR sm = getSourceManagerREx();
          if (sm != null) {
            ((DacEx)regActif.getControle().getControleZones(0).getRafales(sm.getCurrentSalvoId()).
             getParametresGeneraux().getDac()).programmerDacSynchro();
          }
        } catch (AppliException ae) {
          ae.process();
        }
      }
      setSeqCourDetailleDac(0);
      setSeqCourDetailleAllDac(false);
      setTirCourDetailleDac(0);
      setTirCourDetailleAllDac(false);
      break;
    case 2:
      setSeqCourDetailleAllDac(true);
      setTirCourDetailleAllDac(true);
      break;
    default:
      // Only modes 0 and 2 are accepted here, although the parent mode was already set before this
      // check.
      throw new IllegalStateException("unexpected DAC details edition mode : " +
          i);
    }
    updateTableModelDacNumDetails();
    // Recorded only after a successful change, so the next call can tell whether the active
    // settings are still the same ones.
    regActifCourant = regActif;
  }
  
  /**
   * Defaults to true, so the DAC is spread over every salvo unless a chassis is present and its
   * first device indexes the analog DAC by salvo.
   */
  private boolean isApplyAllSalvo() {
    boolean isApplyAllSalvo = true;
    if(M2k.getIhmStatic()!=null && M2k.getIhmStatic().getChassis()!=null) {
      AbstractUsMDevice usDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);

      if (((MS8UsMDevice)usDevice).hasAnalogDacBySalvo()) {
      // Indexation par salvo pour le DAC
        isApplyAllSalvo = false;
      }
    }
    return isApplyAllSalvo;
  }

  /**
   * permet de recopier les parametres DAC du tir regle avec la salvette courante
   * @param indexerConsign IndexerConsign
   * @param dacEditionMode int
   */
  public void dacDetailsApply(ISourceIndexer.IndexerConsign indexerConsign, int dacEditionMode) {
    // With no active settings nothing is copied.
    ReglagesUs r = getReglageUsActif();
    if (r==null) return;
    // Dans le cas ou le US a qu'une seule zone controle
    ControleZone controle = r.getControle().getControleZones(0);
    Rafale rafale = null;
    Sequence sequence = null;
    Tir tirCour = null;
    DacSpe dacCible = null;
    LogicalIndexerUT indexL = indexerConsign.indexerBase.indexLogical;

    // Read once before the loops so every salvo of one call sees the same choice.
    boolean isApplyAllSalvo = isApplyAllSalvo();

    try {
      switch (dacEditionMode) {
        case 0: {
          // On applique les parametres DAC du tir selectionne a tous les tirs
          // On se sert comme source le tir ayant la reception selectionnee
          DacSpe dacSpeSrc = controle.getRafales(indexL.indexSalvo)
                             .getSequences(indexL.indexSequence)
                             .getTirs(indexL.indexShot)
                             .getReception().getDacSpe();
          for (int i = 0; i < controle.getRafalesLength(); i++) {
            // When only the current salvo is concerned the outer loop still starts at 0 but always
            // targets the current salvo and stops after one pass below.
            if (isApplyAllSalvo) rafale = controle.getRafales(i);
            else rafale = controle.getRafales(indexL.indexSalvo);
            for (int j = 0; j < rafale.getSequencesLength(); j++) {
              sequence = rafale.getSequences(j);
              for (int k = 0; k < sequence.getTirsLength(); k++) {
                tirCour = sequence.getTirs(k);
                dacCible = tirCour.getReception().getDacSpe();
                // On recopie les parametres dac source du tir selectionne
                dacCible.setBegin(dacSpeSrc.getBegin());
                dacCible.setEnd(dacSpeSrc.getEnd());
                dacCible.setThreshold(dacSpeSrc.getThreshold());

                int numChannel = dacSpeSrc.getSynchroChannelId(); //la numerotation des voie commence a 1!!!
                // si la voie source depasse le nombre de voies de la reception
                if (tirCour.getReception().getNbVoiesReception() <
                    numChannel) {
                  // on place sur la voie du milieu
                  numChannel = tirCour.getReception().getNbVoiesReception() / 2 + 1;
                }

                // on remet avec la numerotation des voies
                dacCible.setSynchroChannelId(numChannel);

              }
            }
            // Si on n'applique le DAC detaillé que sur le salvo courant, on sort de la boucle
            if (!isApplyAllSalvo) break;
          }
          break;
        }

        case 1: {
          // On va se caler sur le salvo courant

          RafaleEx raf = (RafaleEx)controle.getRafales(indexL.indexSalvo);
          sequence = raf.getSequences(indexL.indexSequence);

          // The series length starts as the whole sequence, then a bigle and next a skew setting
          // override it; when both are available the skew count wins because it is read last.
          int nbShot = sequence.getTirsLength();
          if(raf.getBigleAvailable())
            nbShot = raf.getNbShotInBigle();
          
          if(raf.getSkewAvailable())
            nbShot = raf.getNbShotInSkew();

          // One source per shot of the series, picked through the skew and bigle indices of the
          // consign, so the array order follows the series and not the raw shot order.
          DacSpe[] dacSpeSrcs = new DacSpe[nbShot];
          for (int i = 0; i < dacSpeSrcs.length; i++) {
            int numShot = raf.getShotInSequence(i, indexerConsign.skewIndex, indexerConsign.bigleIndex);
            
            dacSpeSrcs[i] = sequence.getTirs(numShot).getReception().getDacSpe();
          }

          for (int i = 0; i < controle.getRafalesLength(); i++) {
            if (isApplyAllSalvo) rafale = controle.getRafales(i);
            else rafale = controle.getRafales(indexL.indexSalvo);
            for (int j = 0; j < rafale.getSequencesLength(); j++) {

              sequence = rafale.getSequences(j);
              for (int k = 0; k < sequence.getTirsLength(); k++) {
                // Each target shot k takes the source at k % nbShot, so the captured series
                // repeats along the sequence: with nbShot 4, shots 0..7 read sources
                // 0,1,2,3,0,1,2,3.
                int shotInSerie = k % nbShot;
                tirCour = sequence.getTirs(k);
                dacCible = tirCour.getReception().getDacSpe();
                // On recopie les parametres dac source du tir selectionne
                dacCible.setBegin(dacSpeSrcs[shotInSerie].getBegin());
                dacCible.setEnd(dacSpeSrcs[shotInSerie].getEnd());
                dacCible.setThreshold(dacSpeSrcs[shotInSerie].getThreshold());

                int numChannel = dacSpeSrcs[shotInSerie].getSynchroChannelId();
                // si la voie source depasse le nombre de voies de la reception
                if (tirCour.getReception().getNbVoiesReception() < numChannel) {
                  // on place sur la voie du milieu
                  numChannel = tirCour.getReception().getNbVoiesReception() / 2;
                }

                // on remet avec la numerotation des voies
                dacCible.setSynchroChannelId(numChannel);

              }
            }
            // Si on n'applique le DAC detaillé que sur le salvo courant, on sort de la boucle
            if (!isApplyAllSalvo) break;
          }
          break;
        }
        // Mode 2 copies nothing.
        case 2:
          break;
        default:
          throw new IllegalStateException(
              "unexpected DAC details edition mode : " +
              getDacDetailsEditionMode());
      }
    } catch (PropertyVetoException pve) {
      new AppliException(pve).process();
    }
  }

  /**
   * permet de recopier les parametres DAC NUM SPECIFIQUE du tir regle avec la salvette courante
   * @param indexerConsign IndexerConsign
   * @param dacNumEditionMode int
   */
  public void dacNumDetailsApply(ISourceIndexer.IndexerConsign indexerConsign, int dacNumEditionMode) {
    ReglagesUs r = getReglageUsActif();
    if (r==null) return;
    // Dans le cas ou le US a qu'une seule zone controle
    ControleZone controle = r.getControle().getControleZones(0);
    Tir tirCible = null;
    Signal sigCible = null;
    Rafale rafale = null;
    Sequence sequence = null;
    LogicalIndexerUT indexL = indexerConsign.indexerBase.indexLogical;

    try {
      switch (dacNumEditionMode) {
      case 0:
        // Local variable shadowing the field of the same name; the field is left unchanged.
        Tir tirUsed = controle.getRafales(indexL.indexSalvo)
                      .getSequences(indexL.indexSequence)
                      .getTirs(indexL.indexShot);

        // Unlike the analog copy, the digital copy always runs over all salvos whatever the salvo
        // indexing of the device.
        for (int i = 0; i < controle.getRafalesLength(); i++) {

          rafale = controle.getRafales(i);
          ParametresGenerauxEx pg = (ParametresGenerauxEx)((RafaleEx)rafale).getParametresGeneraux();
          // Si le mode est en RM
          boolean isRM = pg.getIsReconstructionMultiple();

          for (int j = 0; j < rafale.getSequencesLength(); j++) {
            sequence = rafale.getSequences(j);
            for (int k = 0; k < sequence.getTirsLength(); k++) {
              tirCible = sequence.getTirs(k);
              if (isRM) {
                // On applique les reglages TDB vers toutes les cibles TDC
                Signal sigUsed = tirUsed.getReception().getReconstruction()
                                 .getSequenceReconstructions(indexL.indexSequenceBuild).
                                 getSignals(indexL.indexShotBuild);
                int lenSR = tirCible.getReception().getReconstruction()
                            .getSequenceReconstructionsLength();
                for (int l = 0; l < lenSR; l++) {
                  int lenSig = tirCible.getReception().getReconstruction()
                               .getSequenceReconstructions(l)
                               .getSignalsLength();
                  for (int m = 0; m < lenSig; m++) {
                    sigCible = tirCible.getReception().getReconstruction()
                               .getSequenceReconstructions(l).getSignals(m);
                    sigCible.setDacNumeriqueSeuil(sigUsed.
                        getDacNumeriqueSeuil());
                    sigCible.setDacNumeriqueDebut(sigUsed.
                        getDacNumeriqueDebut());
                    sigCible.setDacNumeriqueFin(sigUsed.getDacNumeriqueFin());
                  }
                }
              } else {
                // On applique les reglages TDB vers toutes les cibles TDC
                tirCible.getReception().setDacNumeriqueSeuil(tirUsed.
                    getReception().getDacNumeriqueSeuil());
                tirCible.getReception().setDacNumeriqueDebut(tirUsed.
                    getReception().getDacNumeriqueDebut());
                tirCible.getReception().setDacNumeriqueFin(tirUsed.
                    getReception().getDacNumeriqueFin());
              }
            }
          }
        }
        break;
      case 2:

        break;
      default:
        throw new IllegalStateException("unexpected DAC details edition mode : " +
                                        getDacDetailsEditionMode());
      }
    } catch (PropertyVetoException pve) {
      new AppliException(pve).process();
    }
  }

  /**
   * A per-sequence choice is possible only when the DAC does not already apply to all sequences.
   */
  public boolean getSeqCourDetailleDacEnabled() {
    boolean ret = ! getSeqCourDetailleAllDac();
    return ret;
  }

  public boolean getTirCourDetailleDacEnabled() {
    boolean ret = ! getTirCourDetailleAllDac();
    return ret;
  }

  public boolean getVoieCourDetailleEnabled() {
    boolean ret = ! getVoieCourDetailleAll();
    return ret;
  }

  /**
   * Icon-only action, disabled at construction and doing nothing when triggered.
   */
  private static class ParametreDetailleOpen
      extends DAbstractAction {
    public ParametreDetailleOpen() {
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";

      URL url = cl.getResource(resourcePath+"Open24.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);

      putValue(SMALL_ICON, icone);

      setEnabled(false);
    }

    protected void doActionPerformed(ActionEvent e) {}

  }

  private static class ParametreDetailleSave
      extends DAbstractAction {
    public ParametreDetailleSave() {
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";

      URL url = cl.getResource(resourcePath + "Save24.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      putValue(SMALL_ICON, icone);

      setEnabled(false);
    }

    protected void doActionPerformed(ActionEvent e) {
    }

  }

  /**
   * Always enabled whatever the enabled state set elsewhere, because isEnabled is overridden.
   */
  private class ParametreDetailleEquilibrageA
      extends DAbstractAction {
    ParametreDetailleEquilibrageA() {
      super(res.getString("ParametreDetailleEquilibrageA"));
    }

    protected void doActionPerformed(ActionEvent e) {
      trim(true);
    }

    public boolean isEnabled() {
      return true;
    }
  }

  private class ParametreDetailleEquilibrageD
      extends DAbstractAction {
    ParametreDetailleEquilibrageD() {
      super(res.getString("ParametreDetailleEquilibrageD"));
    }

    protected void doActionPerformed(ActionEvent e) {
      trim(false);
    }

    public boolean isEnabled() {
      return true;
    }
  }

  /**
   * Runs the balancing on a worker thread so the event dispatch thread is not blocked; the table
   * refresh is then posted back to it.
   */
  void trim(final boolean amplitude) {
    try {
      Thread th = new Thread() {
        public void run() {
          try {
            boolean ret = Boolean.FALSE;
            // Salvo index comes from the field rafCourUsed, which starts at -1; the balancing is
            // run in reconstruction mode when that salvo is.
            if(getReglageUsActif().getControle().getControleZones(0).getRafales(rafCourUsed).getParametresGeneraux().getIsReconstructionMultiple())
              ret = equilibreAscans(amplitude,true);
            else
              ret = equilibreAscans(amplitude,false);

            // Only a successful balancing refreshes a table: amplitude refreshes the reception
            // table, otherwise the emission table, each only if it exists.
            if (ret) {
              SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                  if (amplitude) {
                    if (tmDetailReception != null) {
                      tmDetailReception.fireTableStructureChanged();
                    }
                  }
                  else {
                    if (tmDetailEmission != null) {
                      tmDetailEmission.fireTableStructureChanged();
                    }
                  }
                }
              });
            }
          }
          catch (Exception e) {
          }
        }
      };
      th.start();
    }
    catch (Exception ex) {
      new AppliException(ex).process();
    }
  }

}
