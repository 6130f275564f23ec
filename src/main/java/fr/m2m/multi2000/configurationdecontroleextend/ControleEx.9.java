package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Gate edits made from the gate table or the graphics; each change is applied to every salvo
 * linked to the edited one for that parameter.
 */
public class ControleEx extends Controle implements
  GainConsumer,
  PropertyChangeListener {

  protected static final DresourceBundle res =
    DresourceBundle.getBundle(ControleEx.class);

  /**
   * Only checked with instanceof PantherDevice; while null it is not a PantherDevice, so the mode
   * 12 and above limit in doChangeSynchroEndPorte applies.
   */
  MS8UsMDevice app = null;

  /**
   * Change la largeur d'une porte.
   */
  public void changeLargeurPorte(double newLargeurPorte, int numPorte, int numRaf, int shotId, int signalId) throws PropertyVetoException {
    try {
      boolean[] rafalesLinked = getRafalesLinked("gateWidth", numRaf);
      int nbRafale = getControleZones(0).getRafalesLength();
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        // Only salvos flagged in rafalesLinked are changed; rafalesLinked needs at least as many
        // entries as there are salvos.
        if (rafalesLinked[indexRaf] == true) {
          doChangeLargeurPorte(newLargeurPorte, numPorte, indexRaf, shotId, signalId);
        }
      }
    } catch (Exception exc) {
      // Every exception, including a PropertyVetoException, leaves this method as a
      // RuntimeException.
      throw new RuntimeException(exc);
    }
  }

  public void doChangeLargeurPorte(double newLargeurPorte, int numPorte, int numRaf, int shotId, int signalId) throws PropertyVetoException {
    try {
      getControleZones(0).getRafalesLength();
      ParametresGeneraux[] pgs = null;
      pgs = new ParametresGeneraux[1];

      ParametresGeneraux pg = getControleZones(0).getRafales(numRaf).getParametresGeneraux();
      pgs[0] = pg;

      Porte[] tabP = pg.getDefPortes().getPortes();
      // A missing gate list or an out of range gate index makes the call a no-op.
      if (tabP == null || tabP.length <= numPorte)
        return;

      for (int j = 0; j < pgs.length; j++) {
        PorteEx porte = (PorteEx) pgs[j].getDefPortes().getPortes(numPorte);
        // Widths are only edited on gates with synchroEnd 0; gates with an end synchro keep their
        // widths untouched here.
        if (porte.getSynchroEnd() == 0) {
          int[] targetPhysicalShotIds = null;
          if (shotId != -1)
            targetPhysicalShotIds = new int[] { shotId };
          porte.setTargetPhysicalShotIds(targetPhysicalShotIds);
          int[] targetPostBuilsShotIds = null;
          if (signalId != -1)
            targetPostBuilsShotIds = new int[] { signalId };
          porte.setTargetReconstructedShotIds(targetPostBuilsShotIds);

          double largeur = newLargeurPorte;
          // Snaps the width to a whole number of points, then converts back. With 10 points per
          // unit, 1.26 becomes 12.6, rounds to 13 and returns as 1.3.
          largeur = ((ParametresGenerauxEx) pgs[j]).convertMsToPoint0(largeur);
          largeur = Math.round(largeur);
          if (largeur < 0)
            largeur = 0.;
          largeur = ((ParametresGenerauxEx) pgs[j]).convertPoint0ToMs(largeur);

          double coeffMsToPt = ((ParametresGenerauxEx) pgs[j]).convertMsToPoint0(1.);
          porte.setCoeffMicroSecToPt(coeffMsToPt);

          // A negative shotId sets every shot's width. Otherwise only the entry at signalId is
          // written, so signalId must be a valid index into the widths.
          if (shotId < 0) {
            double[] newLarg = porte.getLargeurs();
            int size = newLarg.length;
            for (int i = 0; i < size; i++) {
              double fin = largeur + porte.getDebuts(i);
              newLarg[i] = largeur;
            }
            porte.setLargeurs(newLarg);
            porte.firePropertyChange("largeurs", null, newLarg);
          } else {
            double fin = largeur + porte.getDebuts(0);
            porte.getLargeurs()[signalId] = largeur;
            porte.firePropertyChange("largeurs", null, porte.getLargeurs());
          }

          porte.setTargetPhysicalShotIds(null);

          // Redraw is suspended while each shot's current start and width are recomputed, so the
          // display refreshes once. The finally block restarts it even when an update throws.
          try {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            for (int l = 0; l < porte.getLargeurs().length; l++)
              ((DefPortesEx) pgs[j].getDefPortes()).updateDebutLargeurCourPorte(l, porte, coeffMsToPt);
          } catch (Exception e) {
            // errors while updating the display are ignored
          } finally {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
          }
        }
      }
    } catch (ConversionException ce) {
      // Conversion errors are handled here and never reach changeLargeurPorte; any other exception
      // is wrapped there in a RuntimeException.
      ce.process();
    }
  }

  /**
   * Change la hauteur d'une porte.
   */
  public void changeHauteurPorte(double newHauteurPorte, int numPorte, int numRaf, int shotId, int signalId) throws PropertyVetoException {
    try {
      boolean[] rafalesLinked = getRafalesLinked("gateHeight", numRaf);
      int nbRafale = getControleZones(0).getRafalesLength();
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        if (rafalesLinked[indexRaf] == true) {
          doChangeHauteurPorte(newHauteurPorte, numPorte, indexRaf, shotId, signalId);
        }
      }
    } catch (Exception exc) {
      throw new RuntimeException(exc);
    }
  }

  public void doChangeHauteurPorte(double newHauteurPorte, int numPorte, int numRaf, int shotId, int signalId) throws PropertyVetoException {
    ParametresGeneraux pg = getControleZones(0).getRafales(numRaf).getParametresGeneraux();

    // Height is clamped to the range -100 to 100; for example 150 becomes 100.
    if (newHauteurPorte > 100f)
      newHauteurPorte = 100f;
    if (newHauteurPorte < -100f)
      newHauteurPorte = -100f;

    if (pg.getDefPortes().getPortesLength() <= numPorte)
      return;
    PorteEx porte = (PorteEx) pg.getDefPortes().getPortes(numPorte);

    int[] targetPhysicalShotIds = null;
    if (shotId != -1)
      targetPhysicalShotIds = new int[] { shotId };
    porte.setTargetPhysicalShotIds(targetPhysicalShotIds);
    int[] targetPostBuilsShotIds = null;
    if (signalId != -1)
      targetPostBuilsShotIds = new int[] { signalId };
    porte.setTargetReconstructedShotIds(targetPostBuilsShotIds);
    if (shotId < 0) {
      double[] newHauteur = porte.getHauteurs();
      int nbH = newHauteur.length;
      for (int l = 0; l < nbH; l++)
        newHauteur[l] = newHauteurPorte;
      porte.setHauteurs(newHauteur);
      porte.firePropertyChange("hauteurs", null, newHauteur);
    } else {
      porte.getHauteurs()[signalId] = newHauteurPorte;
      porte.firePropertyChange("hauteurs", null, porte.getHauteurs());
    }
    porte.setTargetPhysicalShotIds(null);
  }

  /**
   * Change la synchronisation start d'une porte.
   */
  public void changeSynchroStartPorte(int newSync, int numPorte, int numRaf, boolean fromTM) throws PropertyVetoException,ConversionException {
    try {
      boolean[] rafalesLinked = getRafalesLinked("gateSynchroStart", numRaf);
      int nbRafale = getControleZones(0).getRafalesLength();
      // The source salvo is handled first with the caller's fromTM. Linked salvos get fromTM false
      // and isLinked true, so only the source updates the table's combo.
      doChangeSynchroStartPorte(newSync, numPorte, numRaf, fromTM, false, numRaf);
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        if (rafalesLinked[indexRaf] == true && indexRaf != numRaf) {
          boolean isLinked = indexRaf != numRaf;
          doChangeSynchroStartPorte(newSync, numPorte, indexRaf, (fromTM&!isLinked), isLinked, numRaf);
        }
      }
    } catch (Exception exc) {
      throw new RuntimeException(exc);
    }
  }

  public void doChangeSynchroStartPorte(int newSync, int numPorte, int numRaf, boolean fromTM, boolean isLinked, int numRafsource) throws
      PropertyVetoException,
      ConversionException {
    ParametresGenerauxEx pg = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf).getParametresGeneraux();
    Porte porte = null;
    if (pg.getDefPortes().getPortes() == null || pg.getDefPortes().getPortesLength() <= numPorte)
      return;
    porte = pg.getDefPortes().getPortes(numPorte);
    int nbTirs = porte.getDebutsLength();
    int oldSync = porte.getSynchroStart();
    boolean oldSyncDac = porte.getSynchroDacNum();

    double debSynch = 0;
    // soit nouvelle synchro_start DAC ou porte
    if (newSync > 0)
      if (porte.getMode() < 12)
        if (pg.getDefPortes().getPortes(newSync - 1).getVisuAscan()) {
          return;
        }

    // An edit from the table goes through the table's own combo. Any other edit uses a fresh combo
    // bound to this gate and salvo.
    if (fromTM && getTableModelEditionPorte() != null && ((TableModelEditionPorte) getTableModelEditionPorte()).comboSynchroStart != null) {
      ((TableModelEditionPorte) getTableModelEditionPorte()).comboSynchroStart.setNumGate(numPorte);
      ((TableModelEditionPorte) getTableModelEditionPorte()).comboSynchroStart.setNumSalvo(numRaf);
      ((TableModelEditionPorte) getTableModelEditionPorte()).comboSynchroStart.setCurrent(newSync);
    } else {
      ComboSynchroStart c = new ComboSynchroStart();
      c.setNumGate(numPorte);
      c.setNumSalvo(numRaf);
      // A linked salvo given -3 or the last combo entry copies the whole B synchro set from the
      // same gate in the source salvo, so every linked gate keeps the same reference.
      if (isLinked && (newSync == -3 || newSync == c.getValues().length - 1)) {
        Porte porteSource = getControleZones(0).getRafales(numRafsource).getParametresGeneraux().getDefPortes().getPortes(numPorte);
        porte.setSynchroStart(-3);
        porte.setSynchroBCoeff(porteSource.getSynchroBCoeff());
        porte.setSynchroBPorte(porteSource.getSynchroBPorte());
        porte.setSynchroBRafale(porteSource.getSynchroBRafale());
        porte.setSynchroBSequence(porteSource.getSynchroBSequence());
        porte.setSynchroBSequenceRec(porteSource.getSynchroBSequenceRec());
        porte.setSynchroBTir(porteSource.getSynchroBTir());
        porte.setSynchroBTirPhy(porteSource.getSynchroBTirPhy());
        porte.setSynchroBTirRec(porteSource.getSynchroBTirRec());
        porte.setSynchroBSignalDansTir(porteSource.getSynchroBSignalDansTir());
      } else {
        c.setCurrent(newSync);
      }
    }

    // si la synchronisation a s activement change
    if (oldSync != porte.getSynchroStart() || oldSyncDac != porte.getSynchroDacNum()) {
      double[] deb = porte.getDebuts();
      double[] newDeb = new double[deb.length];
      // The gate loses its reference, so the reference position is added to make each start
      // absolute. A start of 2.0 with a reference at 5.0 becomes 7.0, and results below 0 are set
      // to 0.
      if (porte.getSynchroStart() == 0 && porte.getSynchroDacNum() == false) {
        if (oldSyncDac != porte.getSynchroDacNum())
          debSynch = pg.getDac().getDacNumSynchroPosition();
        else if (oldSync > 0)
          debSynch = pg.getDefPortes().getPortes(oldSync - 1).getDistanceCourNews(0, 0);
        else if (oldSync == -3)
          debSynch = pg.getDefPortes().getPortes(porte.getSynchroBPorte()).getDistanceCourNews(0, 0);
        // Shifts only when the reference position is below 32762.
        if (debSynch < 32762.0) {
          M2mUnitConverter m2mCon = ((M2mUnitConverter) pg);
          // Conversion from points is applied only when the synchro itself changed. When only the
          // DAC flag changed, the position is used as read.
          if (oldSync != porte.getSynchroStart())
            debSynch = m2mCon.convertPoint0ToMs(debSynch);
          for (int l = 0; l < nbTirs; l++) {
            newDeb[l] = deb[l] + debSynch;
            // evite que les portes soient placees avec des valeurs negatives
            if (newDeb[l] < 0.0)
              newDeb[l] = 0;
          }
        }

        porte.setDebuts(newDeb);

      } else {
        // The gate gains a reference, so the reference position is subtracted to make each start
        // relative: 7.0 with a reference at 5.0 gives 2.0. A negative result takes the minimum
        // start from checkDebutPorteMin.
        if (oldSyncDac != porte.getSynchroDacNum())
          debSynch = pg.getDac().getDacNumSynchroPosition();
        else {
          int indexPorte = porte.getSynchroStart() - 1;
          // A synchro of 0 or below, such as -3, takes the reference gate index from
          // synchroBPorte.
          if (indexPorte < 0)
            indexPorte = porte.getSynchroBPorte();
          debSynch = pg.getDefPortes().getPortes(indexPorte).getDistanceCourNews(0, 0);
        }
        if (debSynch < 32762.0) {
          M2mUnitConverter m2mCon = ((M2mUnitConverter) pg);
          if (oldSync != porte.getSynchroStart())
            debSynch = m2mCon.convertPoint0ToMs(debSynch);
          for (int l = 0; l < nbTirs; l++) {
            newDeb[l] = deb[l] - debSynch;
            // evite que les portes soient placees avec des valeurs negatives
            if (newDeb[l] < 0.0)
              newDeb[l] = ((DefPortesEx) pg.getDefPortes()).checkDebutPorteMin(porte, 0, 0.0);
          }
        }
        porte.setDebuts(newDeb);

      }
    }

    // An edit from the table leaves the table to refresh itself; other edits refresh it here.
    if (getTableModelEditionPorte() != null && fromTM == false)
      getTableModelEditionPorte().fireTableDataChanged();

  }

  public void doCopySynchroStartValuesLinked(int numRafSource, int numPorteSource) throws PropertyVetoException,ConversionException {
    try {
      ParametresGenerauxEx pg = (ParametresGenerauxEx) getControleZones(0).getRafales(numRafSource).getParametresGeneraux();
      Porte porteSource = null;
      porteSource = pg.getDefPortes().getPortes(numPorteSource);
      boolean[] rafalesLinked = getRafalesLinked("gateSynchroStart", numRafSource);
      int nbRafale = getControleZones(0).getRafalesLength();
      // Copies only when the source gate uses synchro -3.
      if (porteSource.getSynchroStart() != -3)
    	  return ;
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        if (rafalesLinked[indexRaf] == true) {
          Porte porte = getControleZones(0).getRafales(indexRaf).getParametresGeneraux().getDefPortes().getPortes(numPorteSource);
          porte.setSynchroBCoeff(porteSource.getSynchroBCoeff());
          porte.setSynchroBPorte(porteSource.getSynchroBPorte());
          porte.setSynchroBRafale(porteSource.getSynchroBRafale());
          porte.setSynchroBSequence(porteSource.getSynchroBSequence());
          porte.setSynchroBSequenceRec(porteSource.getSynchroBSequenceRec());
          porte.setSynchroBTir(porteSource.getSynchroBTir());
          porte.setSynchroBTirPhy(porteSource.getSynchroBTirPhy());
          porte.setSynchroBTirRec(porteSource.getSynchroBTirRec());
          porte.setSynchroBSignalDansTir(porteSource.getSynchroBSignalDansTir());
        }
      }
    } catch (Exception exc) {
      throw new RuntimeException(exc);
    }

  }

  /**
   * Change la synchronisation end d'une porte.
   */
  public void changeSynchroEndPorte(int newSync, int numPorte, int numRaf, boolean fromTM) throws PropertyVetoException,ConversionException {
    try {
      boolean[] rafalesLinked = getRafalesLinked("gateSynchroEnd", numRaf);
      int nbRafale = getControleZones(0).getRafalesLength();
      boolean messageShown = false;
      // messageShown is threaded through the salvos, so the dialog is shown at most once for one
      // change.
      messageShown = doChangeSynchroEndPorte(newSync, numPorte, numRaf, fromTM, messageShown, false, numRaf);
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        if (rafalesLinked[indexRaf] == true && indexRaf != numRaf) {
          boolean isLinked = indexRaf != numRaf;
          messageShown = doChangeSynchroEndPorte(newSync, numPorte, indexRaf, (fromTM&!isLinked), messageShown, isLinked, numRaf);
        }
      }
    } catch (Exception exc) {
      throw new RuntimeException(exc);
    }
  }

  public boolean doChangeSynchroEndPorte(
      int newSync,
      int numPorte,
      int numRaf,
      boolean fromTM,
      boolean messageShown,
      boolean isLinked, int numRafaleSource) throws AppliException,
      PropertyVetoException,
      ConversionException {
    ParametresGenerauxEx pg = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf).getParametresGeneraux();
    Porte porte = null;
    if (pg.getDefPortes().getPortes() == null || pg.getDefPortes().getPortesLength() <= numPorte)
      return false;
    porte = pg.getDefPortes().getPortes(numPorte);
    int nbTirs = porte.getDebutsLength();
    int oldSync = porte.getSynchroEnd();

    double debSynch = 0;

    boolean doSetAllShots = false;
    // Going back to no end synchro forces all shots equal to the current shot.
    if (oldSync != 0 && newSync == 0) {
      doSetAllShots = true;
    } else if (newSync != 0 && ((PorteEx) porte).isSetByShot()) {
      // Once messageShown is true, later salvos skip the dialog and reset all shots without
      // asking. When the dialog is cancelled, true is returned and this salvo is left as it was.
      Object[] options = new Object[] { res.getString("ok"), res.getString("cancel") };
      if (messageShown == false) {
        // Une boite de dialogue qui demande si l on veut changer le mode et perdre
        // tous les parametres de portes sur tous les tirs, ou bien si au contraire l on ne veut
        // rien changer.
        int result = DJOptionPane.showOptionDialog(
          ApplicationServeur.getApplication().getMainComponent(),
          res.getString("changeSettingModeMessage"),
          res.getString("changeSettingModeTitle"),
          2,
          2,
          null,
          options,
          options[0]);
        // tout autre choix que le premier bouton annule le changement
        if (result != 0)
          return true;
      } else
        doSetAllShots = true;
    }
    if (newSync != 0 && oldSync == 0) {
      double[] debutC = porte.getDebuts();
      double[] debutSynchro = pg.getDefPortes().getPortes(newSync - 1).getDebutCours();
      double[] ampCour = pg.getDefPortes().getPortes(newSync - 1).getAmplitudeCourNews()[0];
      // Switching to an end synchro is refused when the reference gate's first amplitude is above
      // 6.0 and any shot of this gate starts after the reference gate's start. The message is
      // shown only once.
      if (ampCour[0] > 6.0) {
        for (int idxDeb = 0; idxDeb < debutC.length; idxDeb++) {
          if (debutC[idxDeb] > debutSynchro[idxDeb]) {
            if (messageShown == false) {
              MJOptionPane.showMessageDialog(
                ApplicationServeur.getApplication().getMainComponent(),
                res.getString("synchroEndNotPossible"),
                res.getString("changeSettingModeTitle"),
                2);
              return true;
            } else
              return messageShown;
          }
        }
      }
    }

    // From mode 12 upward, on anything but a PantherDevice, the end synchro is left unchanged and
    // only the table is refreshed.
    if ((newSync != 0) && (porte.getMode() >= 12) && !(app instanceof PantherDevice)) {
      if (getTableModelEditionPorte() != null) {
        getTableModelEditionPorte().fireTableDataChanged();
      }
      return messageShown;
    }

    ComboSynchroEnd combo = new ComboSynchroEnd();
    combo.setNumGate(numPorte);
    combo.setNumSalvo(numRaf);
    if (isLinked && (newSync == -3 || newSync == combo.getValues().length - 1)) {
      Porte porteSource = getControleZones(0).getRafales(numRafaleSource).getParametresGeneraux().getDefPortes().getPortes(numPorte);

      porte.setSynchroEnd(-3);
      porte.setSynchroBEndCoeff(porteSource.getSynchroBEndCoeff());
      porte.setSynchroBEndPorte(porteSource.getSynchroBEndPorte());
      porte.setSynchroBEndRafale(porteSource.getSynchroBEndRafale());
      porte.setSynchroBEndSequence(porteSource.getSynchroBEndSequence());
      porte.setSynchroBEndSequenceRec(porteSource.getSynchroBEndSequenceRec());
      porte.setSynchroBEndTir(porteSource.getSynchroBEndTir());
      porte.setSynchroBEndTirPhy(porteSource.getSynchroBEndTirPhy());
      porte.setSynchroBEndTirRec(porteSource.getSynchroBEndTirRec());
      porte.setSynchroBEndSignalDansTir(porteSource.getSynchroBEndSignalDansTir());
    } else {
      combo.setCurrent(newSync);
    }

    // Width arrays are rebuilt while holding the DefPortes lock.
    synchronized (pg.getDefPortes()) {
      double[] larg = porte.getLargeurs();
      // With no end synchro, widths are rebuilt from the current widths converted to time. A zero
      // width becomes 1.0, so a width is never 0.
      if (porte.getSynchroEnd() == 0) {
        // les largeurs sont reprises des largeurs courantes, jamais nulles
        larg = new double[larg.length];
        for (int l = 0; l < nbTirs; l++) {
          double tmp = 0;
          M2mUnitConverter conv = ((M2mUnitConverter) pg);
          tmp = conv.convertPoint0ToMs(porte.getLargeurCours(l));
          if (tmp == 0)
            tmp = 1.0;
          larg[l] = tmp;
        }
      } else {
        // A gate that newly gets an end synchro starts from zeroed widths; if it already had one,
        // the existing widths are kept.
        if (oldSync == 0)
          larg = new double[larg.length];
        ((PorteEx) porte).setStoreValue(0, 12);
      }

      // Points for one time unit, the same coefficient computed in doChangeLargeurPorte.
      double coeffMsToPt = ((ParametresGenerauxEx) pg).convertMsToPoint0(1.0);
      ((PorteEx) porte).setCoeffMicroSecToPt(coeffMsToPt);
      porte.setLargeurs(larg);

      if (doSetAllShots)
        setAllShotsEqualToCurrentShot(getSourceManagerR(), numPorte, (DefPortesEx) pg.getDefPortes());
    }
    return messageShown;
  }

}
