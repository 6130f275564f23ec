package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.pelnenia.modelereglage.modelereglagemodels.OrientationSerie;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglageM2K;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.porte.Porte;
import java.beans.PropertyVetoException;
import javax.swing.JOptionPane;

public class ReglageM2KEx extends ReglageM2K {
  
  private static final DresourceBundle res = DresourceBundle.getBundle(ReglageM2KEx.class) ;

  /* ***************************************************************************
   * M E T H O D E / Determine la série d'orientation associée au type de
   * focalisation du modèle US
   * @param model
   * @return (OrientationSerie) null si on n'a pas trouvé de série
   * d'orientation
   *****************************************************************************/
  private OrientationSerie getOrientationSerie(IModelUS model) {
    OrientationSerie serie = null ;
    Comportement comp =
      model.getChampsonsEx().getModeleReglage().
       getComportement() ;
    // Only the angular scan focalisations (6, 7, 10) can carry an orientation series; any other
    // type returns null.
    int typeFoc = comp.getTypeFocalisation() ;
    int typeOr = 0 ;
    switch(typeFoc) { // typeFocalisation
      case 6 : // balayage angulaire
        typeOr = comp.getFocalisationBalayageAng().
                 getOrientationPlan().getTypeOrientation() ;
        // Type 1 is the only orientation mode read here; other modes leave the result null.
        if(typeOr == 1) // orientation par série
          serie =
            comp.getFocalisationBalayageAng().
            getOrientationPlan().getOrientationSerie() ;
        break ;
      case 7 : // balayage angulaire en profondeur
        typeOr = comp.getFocBalAngProf().
                 getOrientationPlan().getTypeOrientation() ;
        if(typeOr == 1) // orientation par série
          serie =
            comp.getFocBalAngProf().
            getOrientationPlan().getOrientationSerie() ;
        break ;
      case 10 : // balayage angulaire en distance
        typeOr = comp.getFocalisationBalayageAngleDistance().
                 getOrientationPlan().getTypeOrientation() ;
        if(typeOr == 1) // orientation par série
          serie =
            comp.getFocalisationBalayageAngleDistance().
            getOrientationPlan().getOrientationSerie() ;
        break ;
      default :
        break ;
    } // typeFoc
    return(serie) ;
  } // !getOrientationSerie

  /* ***************************************************************************
   * M E T H O D E / Cree les groupes de tirs a reconstruire
   * cad : le nombre de tirs pour un groupe est egal
   *  a nombre tirs pour un biglement ou un skewing (selon focalisation)
   * @param raf (RafaleEx) la rafale
   * @param nbTirsAvant (int) nombre total de tirs avant la rafale en cours
   * @exception PropertyVetoException si la rafale n'est pas modifiable
   *****************************************************************************/
  private void createShotGroup(RafaleEx raf, int nbTirsAvant)
                throws PropertyVetoException {
    // Skewing takes priority; the squint count is used only when there is no skewing. If both are
    // 0, the division below throws ArithmeticException.
    int nbStep = raf.getSkewNb() ;
    if(nbStep == 0)
      nbStep = raf.getBigleNb() ;
    // Absolute shot numbers continue from the shots of the previous bursts, so they stay unique
    // across the whole control.
    int numShotBuildAbs = nbTirsAvant ;
    int[] tabShotAbs ;
    ShotBuildGroup tabShotGroup[] = null ;
    int nbTirInStep, nbTirSeq ;
    int numShotGroup = 0 ;
    // Size assumes every sequence splits into exactly nbStep full groups; a sequence whose shot
    // count is not a multiple of nbStep leaves trailing shots in no group and null slots at the
    // end of the array.
    tabShotGroup = new ShotBuildGroup[raf.getSequencesLength() * nbStep] ;
    for(Sequence seq : raf.getSequences()) { // pour toutes les séquences de la rafale
      // Integer division: 12 shots with 4 steps gives 3 shots per group, so groups hold absolute
      // shot numbers {n,n+1,n+2}, {n+3,n+4,n+5}, and so on. If nbStep exceeds the shot count this
      // is 0 and the first store below throws ArrayIndexOutOfBoundsException.
      nbTirInStep = seq.getTirsLength() / nbStep ;
      nbTirSeq = seq.getTirsLength() ;
      tabShotAbs = new int[nbTirInStep] ;
      for(int numTirInGroup = 0, numTir = 0; numTir < nbTirSeq; numTir++) {
        tabShotAbs[numTirInGroup++] = numShotBuildAbs++ ;
        if(numTirInGroup == nbTirInStep) {
          tabShotGroup[numShotGroup] = new ShotBuildGroup() ;
          tabShotGroup[numShotGroup].setListShotBuildAbs(tabShotAbs) ;
          tabShotGroup[numShotGroup].setIndex(numShotGroup) ;
          numShotGroup++ ;
          numTirInGroup = 0 ;
          // A fresh array is needed because the group keeps a reference to the previous one;
          // reusing it would overwrite that group's shots.
          tabShotAbs = new int[nbTirInStep] ;
        }
      }
    }
    raf.setShotBuildGroups(tabShotGroup) ;
  } // !createShotGroup

  /* ***************************************************************************
   * M E T H O D E / supprime les portes définies sur le veto si celui ci a
   * disparu pour les architectures non liées
   * @param controle le controle
   * @exception PropertyVetoException si rafale non modifiable
   *****************************************************************************/
  private void checkSynchroB(ControleEx controle) throws PropertyVetoException {
    // balayage des portes
    Porte[] tabPorte ;
    Porte porte ;
    Tir tir ;
    Reception recep ;
    Reconstruction recons ;
    // Only the first control zone is scanned.
    Rafale[] tabRaf = controle.getControleZones(0).getRafales() ;
    Rafale raf ; // pour rafale source
    boolean porteOk ; // la porte est valide
    for(int numRaf = 0; numRaf < tabRaf.length; numRaf++) {
      raf = tabRaf[numRaf] ;
      tabPorte = raf.getParametresGeneraux().getDefPortes().getPortes() ;
      if(tabPorte != null) {
        for(int num = 0; num < tabPorte.length; num++) { // pour toutes les portes
          porte = tabPorte[num] ;
          // recherche rafale source pour porte sur synchro
          if(porte.getSynchroStart() == -3) {
            // raf is reassigned to the source burst named by the gate; the outer loop reads
            // tabRaf[numRaf] again at each turn, so this does not skip bursts. The index itself is
            // not range checked.
            raf = tabRaf[porte.getSynchroBRafale()] ;
            porteOk = false ;
            // check tir
            if(porte.getSynchroBSequence() < raf.getSequencesLength() &&
               porte.getSynchroBTir() <
               raf.getSequences(porte.getSynchroBSequence()).getTirsLength()) { //  si OK => on check la reconstruction
              recep = raf.getSequences(porte.getSynchroBSequence()).
                          getTirs(porte.getSynchroBTir()).getReception() ;
              if(recep.getReconstruction() != null) { // si reconstruction on check la sequence et le tir
                recons = recep.getReconstruction() ;
                if(porte.getSynchroBSequenceRec() <
                   recons.getSequenceReconstructionsLength() &&
                   porte.getSynchroBTirRec() <
                   recons.getSequenceReconstructions(porte.getSynchroBSequenceRec()).
                       getSignalsLength())
                  porteOk = true ;
              }
              else // si pas de reconstruction => la porte est OK
                porteOk = true ;
            }
            if(!porteOk) { // on supprime la porte de la définition
              // One modal warning is shown per invalid gate end, so several broken gates give
              // several dialogs.
              JOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                                            res.getString("SynchroB_suppress"),
                                            res.getString("warning"),
                                            JOptionPane.WARNING_MESSAGE) ;
              // Resetting the start synchro to 0 detaches the gate from the vanished source
              // instead of removing it from the array, so indexes of the other gates are
              // unchanged.
              porte.setSynchroStart(0) ;
            } // !if
            else { // la porte est OK => on recupere le numero de tir unique
              // The cast assumes every burst of the control is a RafaleEx.
              int numTirPhy =
                ((RafaleEx)tabRaf[porte.getSynchroBRafale()]).
                    getNumTirPhysique(porte.getSynchroBSequence(),
                                      porte.getSynchroBTir()) ;
              tir = (tabRaf[porte.getSynchroBRafale()]).
                    getSequences(porte.getSynchroBSequence()).
                    getTirs(porte.getSynchroBTir()) ;
              int numSignalDansTir =
                tir.getNumSignalDansTir(porte.getSynchroBSequenceRec(),
                                        porte.getSynchroBTirRec()) ;
              // Physical shot and signal number are cached on the gate so later stages need not
              // resolve the burst, sequence and shot again.
              porte.setSynchroBTirPhy(numTirPhy) ;
              porte.setSynchroBSignalDansTir(numSignalDansTir) ;
            } // else !if
          } // !if
        } // !for tabPorte
        // balayage de toutes les fin de porte type B
        for(int num = 0; num < tabPorte.length; num++) { // pour toutes les portes
          porte = tabPorte[num] ;
          // recherche rafale source pour porte sur synchro
          if(porte.getSynchroEnd() == -3) {
            raf = tabRaf[porte.getSynchroBEndRafale()] ;
            porteOk = false ;
            // check tir
            if(porte.getSynchroBEndSequence() < raf.getSequencesLength() &&
               porte.getSynchroBEndTir() <
               raf.getSequences(porte.getSynchroBEndSequence()).getTirsLength()) { //  si OK => on check la reconstruction
              recep = raf.getSequences(porte.getSynchroBEndSequence()).
                          getTirs(porte.getSynchroBEndTir()).getReception() ;
              if(recep.getReconstruction() != null) { // si reconstruction on check la sequence et le tir
                recons = recep.getReconstruction() ;
                if(porte.getSynchroBEndSequenceRec() <
                   recons.getSequenceReconstructionsLength() &&
                   porte.getSynchroBEndTirRec() <
                   recons.getSequenceReconstructions(porte.getSynchroBEndSequenceRec()).
                       getSignalsLength())
                  porteOk = true ;
              }
              else // si pas de reconstruction => la porte est OK
                porteOk = true ;
            }
            if(!porteOk) { // on supprime la porte de la définition
              JOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                                            res.getString("SynchroB_suppress"),
                                            res.getString("warning"),
                                            JOptionPane.WARNING_MESSAGE) ;
              porte.setSynchroEnd(0) ;
            } // !if
            else { // la porte est OK => on recupere le numero de tir unique
              int numTirPhy =
                ((RafaleEx)tabRaf[porte.getSynchroBEndRafale()]).
                    getNumTirPhysique(porte.getSynchroBEndSequence(),
                                      porte.getSynchroBEndTir()) ;
              tir = (tabRaf[porte.getSynchroBEndRafale()]).
                    getSequences(porte.getSynchroBEndSequence()).
                    getTirs(porte.getSynchroBEndTir()) ;
              int numSignalDansTir =
                tir.getNumSignalDansTir(porte.getSynchroBEndSequenceRec(),
                                        porte.getSynchroBEndTirRec()) ;
              porte.setSynchroBEndTirPhy(numTirPhy) ;
              porte.setSynchroBEndSignalDansTir(numSignalDansTir) ;
            } // else !if
          } // !if
        } // !for tabPorte
      } // !if check portes
    } // !for tabRaf
  } // !checkSynchroB
} // !class
