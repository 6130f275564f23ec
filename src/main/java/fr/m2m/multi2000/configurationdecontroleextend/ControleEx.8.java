package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.AlarmesEx;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

public class ControleEx extends Controle implements fr.callarex.configurationdecontroleextend.GainConsumer,java.beans.PropertyChangeListener{
	protected static final DresourceBundle res = (DresourceBundle) DresourceBundle.getBundle(ControleEx.class);

	private void updateParallel() throws java.beans.PropertyVetoException {
		ModeMixteTools mmt;
		mmt = new ModeMixteTools();
		Rafale[] tabRafale 	  = getControleZones(0).getRafales();
		int      nbApp 		  = M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength();
		// A single rafale is left unchanged.
		if(tabRafale.length>1){
			boolean supprimeParallel =false;
			// If a rafale with a physical index (0 or more) is followed later by one without
			// (below 0), every rafale loses its physical index. Parallel mode is then judged again
			// from scratch.
			for(int i=0;i< tabRafale.length  ;i++)
				if(tabRafale[i].getIndexPhysical()>=0){
				   	for(int j=i+1;j< tabRafale.length;j++){
						if(tabRafale[j].getIndexPhysical()<0){
							   supprimeParallel=true;
						}
					}
				}
			if(supprimeParallel){
				for(int i=0;i< tabRafale.length  ;i++)
  					tabRafale[i].setIndexPhysical(-1);
			}
			boolean para = mmt.hasRafaleParallel(tabRafale,nbApp);
			if(para)
				mmt.createRafaleParallele(tabRafale,nbApp);
		   }
		}//updateParallel

	private void updateAlarmes() {
		M2kIhm m = M2k.getIhmStatic();
		ChassisEx ch=(ChassisEx)(m.getChassis());
		for(int i=0;i<ch.getAbstractUsMDevicesLength();i++){
			HardAlarm ha = ((fr.callarex.deviceinterface.MS8UsMDevice)ch.getAbstractUsMDevices(i)).getAlarmAccessor();
			// Alarms are cleared as soon as one device has no alarm accessor. The user is warned
			// only if some rafale actually had alarm definitions. The return skips the remaining
			// devices.
			if (ha == null){
				boolean error = false;
				for(int j=0;j<getControleZones(0).getRafalesLength();j++){
					if(getControleZones(0).getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefsLength()>0)
						error = true;
				}
				if(error)
					MJOptionPane.showMessageDialog(null,res.getString("Option_impossible"),res.getString("Suppression"),2);
 				try{
				  for(int j=0;j<getControleZones(0).getRafalesLength();j++){
					ParametresGeneraux pg = getControleZones(0).getRafales(j).getParametresGeneraux();
					if(pg.getAlarmes().getAlarmeDefs() !=null)
						getControleZones(0).getRafales(j).getParametresGeneraux().getAlarmes().setAlarmeDefs(null);
					}
 					setTypeAlarme(0);
 				}catch(java.beans.PropertyVetoException e){e.printStackTrace();}
 				return;
  			}else{
 				for(int j=0;j<getControleZones(0).getRafalesLength();j++){
   					for(int k=0;k<getControleZones(0).getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefsLength();k++){
 						AlarmeDef al = getControleZones(0).getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefs(k);
  						int portes = getControleZones(0).getRafales(j).getParametresGeneraux().getNbPorte();
  						// An alarm tied to a gate number above the rafale's gate count gets gate
  						// -1.
  						if(al.getGate()>portes){
  							try{
  								al.setGate(-1);
							}catch (java.beans.PropertyVetoException e){e.printStackTrace();}

 						}
					}
				}
			}
		}
	}//updateAlarmes()

 	private void validNumericalDac(){
 		// coefficients des gains numériques
 		Rafale[] tabRaf = getControleZones(0).getRafales();
 		for(int i=0;i<tabRaf.length;i++){
 			// The step is 1E06 over the real frequency. The slope limit scales 319 by the real
 			// frequency over the device's base frequency: a ratio of 0.5 gives 159.5.
 			double pasNum = 1E06/tabRaf[i].getParametresGeneraux().getFrequenceNumReelle();
 			double coeff = tabRaf[i].getParametresGeneraux().getFrequenceNumReelle()/getAppareil().getFrequenceNumBase();
 			double penteMax = 319*coeff;
  			Sequence[] tabSeq = tabRaf[i].getSequences();
 			for(int numSeq=0;numSeq<tabSeq.length;numSeq++){
 				Tir[] tabTir = tabSeq[numSeq].getTirs();
 				for(int numTir=0;numTir<tabTir.length;numTir++){
 					Reception rec = tabTir[numTir].getReception();
					if(rec.getDacNumeriqueGainsLength() > 0) {
						double[] gains = rec.getDacNumeriqueGains();
						double[] profs = rec.getDacNumeriqueProfs();
						// The last gain is never checked. Each one is checked against the next
						// point, index + 1. The result is written back into the array from the
						// getter, with no setter call.
						for (int index = 0; index < gains.length - 1; index++) {
							gains[index] = checkNumericalDacGain(gains[index], index + 1, profs, gains, penteMax, pasNum);
						}
					}
					if(rec.getReconstruction() != null && rec.getReconstruction().getSequenceReconstructionsLength() > 0){
						SequenceReconstruction[] tabSeqRec = rec.getReconstruction().getSequenceReconstructions();
						for(int numSeqRec=0;numSeqRec<tabSeqRec.length;numSeqRec++){
							Signal[] tabSig = tabSeqRec[numSeqRec].getSignals();
							for(int numSignal=0;numSignal<tabSig.length;numSignal++){
						      if(tabSig[numSignal].getDacNumeriqueGainsLength() > 0){
						    	  double[] gains = tabSig[numSignal].getDacNumeriqueGains();
								  double[] profs = tabSig[numSignal].getDacNumeriqueProfs();
 								  for(int index=0;index<gains.length-1;index++){
						  			gains[index] = checkNumericalDacGain(gains[index],index+1, profs, gains,penteMax,pasNum);
 								  }
							      }
							}
						}
					}
				}
			}
		}
	}

 	private void updateDacNumerique() throws java.beans.PropertyVetoException {
  		// Modes 1 and 2 behave the same. Mode 4 sets only the type and keeps the definition. An
  		// unknown mode changes nothing, but the combo box models are still refreshed.
  		switch (getCurrentModeDac()){
  			case 0: {
  				setCurrentTypeDac(0);
  				if(getCurrentDacNumAutoState())
  					setCurrentDacDefinition(1);
 				else
  					setCurrentDacDefinition(0);
 				break;
  			}
  			case 1:
  			case 2: {
  				setCurrentTypeDac(1);
  				setCurrentDacDefinition(1);
  				break;
  			}
  			case 3: {
  				setCurrentTypeDac(1);
 				setCurrentDacDefinition(0);
  				break;
  			}
  			case 4: {
 				setCurrentTypeDac(2);
  				break;
  			}

  			default:break;
 		}
  		updateDacNumIndexPorteComboBoxModel();
 		updateDacNumSoftIndexPorteComboBoxModel();
 	}

	private void updateIdPorte() throws java.beans.PropertyVetoException {
		int nbRaf = getControleZones(0).getRafalesLength();
		for(int i=0;i<nbRaf;i++){
			DefPortesEx df = (DefPortesEx)getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes();
			Porte[] p = df.getPortes();
			// With no gates the counter is 0, and the alarm counters are left as they were.
			if(p==null)
				df.setOccurenceMaxCour(0);
			else{
				// The occurrence counter starts at the gate count and is raised to any name that
				// parses as an integer. It then gains one for each earlier gate with the same
				// name: three gates named "1", "5", "5" give 6.
				int maxocc = df.getPortesLength();

				for(int j=0;j<p.length;j++){
				    Integer iobj;
					iobj = StringUtil.getInteger(p[j].getNom());
					if (iobj != null) {
						maxocc = Math.max(maxocc, iobj.intValue());
					}
					for (int numPorteBefore=0;numPorteBefore<j;numPorteBefore++){
						if(p[numPorteBefore].getNom().equals(p[j].getNom())){
							maxocc++;
						}
					}
					// Ids are zero-based in both gate and rafale, e.g. "Porte0_R1".
					p[j].setId("Porte"+(j)+"_R"+i);
					//Mise à jour des portes hardwares servant de synchro de début à une autre porte
					if((p[j].getMode()>=12)&&(p[j].getMode()-12 != 1)&&(p[j].getMode()-12!=3)){
						for(int k=0;k<p.length;k++){
							if(p[k].getSynchroStart()==(j+1)){
								p[j].setMode(13);
								break;
							}
						}
					}
				}
				df.setOccurenceMaxCour(maxocc);
			     // The alarm counters are reset to the current hardware and software alarm counts.
			     if(getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes() !=null){
					int nbAlarme = getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes().getAlarmeDefsLength();
			    	((AlarmesEx)getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes()).setOccurenceMaxCour(nbAlarme);
			    	nbAlarme = getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes().getAlarmeSoftsLength();
					((AlarmesEx)getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes()).setOccurenceMaxSoftCour(nbAlarme);
				}
			}
		}
	}

	public void updateCurrentUnitsParcoursSonore() throws java.beans.PropertyVetoException {
		// Every sound-path field takes the current unit of the "G_parcoursSonore" group.
		UnitsManager unitsManager = UnitsManagerFactory.getCurrentUnitsManager();
		String currentUnit = unitsManager.getUnitsGroup("G_parcoursSonore").getCurrentUnit().getName();
		setDebutCurrentUnit(currentUnit);
		setDeltaTCurrentUnit(currentUnit);
		setDistanceCourCurrentUnit(currentUnit);
		setLargeurCurrentUnit(currentUnit);
		setFinCurrentUnit(currentUnit);
		setCurrentProcessingStartUnit(currentUnit);
		setCurrentProcessingWidthUnit(currentUnit);
		setCurrentProcessingEmissionUnit(currentUnit);
		setCurrentProcessingReceptionUnit(currentUnit);
		setCurrentProcessingTofUnit(currentUnit);
		setCurrentDacNumPositionPtCurrentUnit(currentUnit);
		setCurrentDacNumSoftPositionPtCurrentUnit(currentUnit);
	}//updateCurrentUnitsParcoursSonore


	public void changeDebutPorte(double newDebutPorte, int numPorte,int numRaf,int shotId,int signalId) throws PropertyVetoException {
		try {
			// The change is applied to every rafale linked to this one under the "gateStart" key.
			// Any failure, a veto included, comes out as a RuntimeException.
			boolean[] rafalesLinked = getRafalesLinked("gateStart",numRaf);
			int nbRafale = getControleZones(0).getRafalesLength();
			for(int indexRaf=0;indexRaf<nbRafale;indexRaf++){
				if(rafalesLinked[indexRaf])
				  doChangeDebutPorte(newDebutPorte, numPorte,indexRaf,shotId,signalId);
			}

		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
	}

	public void doChangeDebutPorte(double newDebutPorte, int numPorte,int numRaf,int shotId,int signalId) throws PropertyVetoException {
		this.getControleZones(0).getRafalesLength();
        boolean stopDone = false;
        ParametresGenerauxEx pg = (ParametresGenerauxEx) this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
        double retardNumIfPriseEnCompte = 0;
        if (pg.getPriseEnCompteRetardNumBalayage()) {
                retardNumIfPriseEnCompte = pg.getRetardNumerisation();
        }
        

        double debut;
        try {

                debut = newDebutPorte;

                // firstHard is true only for the gate with the lowest index among those with mode
                // 12 or more.
                boolean firstHard = false;
                Porte[] tabP = pg.getDefPortes().getPortes();
                if (tabP != null && tabP.length > numPorte) {
                    if (tabP[numPorte].getMode() >= 12) {
                        firstHard = true;
                        // On cherche si la porte est la premiere dans cette condition
                        for (int numP = 0; numP < numPorte; numP++) {
                            if (tabP[numP].getMode() >= 12) {
                                firstHard = false;
                            }
                        }
                    }

                    // Arrondi voulu mais double efficacement exact
                    debut = pg.convertMsToPoint0(debut);
                    debut = Math.round(debut);
                    debut = pg.convertPoint0ToMs(debut);

                    PorteEx porte = (PorteEx)pg.getDefPortes().getPortes(numPorte);

                    // The digitisation delay is taken off only for a gate with no start synchro
                    // and no DAC synchro. The result is held at or above -delay, so the start plus
                    // the delay never goes below 0.
                    if ((porte.getSynchroStart() == 0) && (!porte.getSynchroDacNum())) {
                        debut = debut - retardNumIfPriseEnCompte;
                        if (debut + retardNumIfPriseEnCompte < 0) {
                                debut = -retardNumIfPriseEnCompte;
                        }
                    }

                    int numTirCheck = signalId;
                    if (numTirCheck < 0)
                        numTirCheck = 0;
                    // The min and max checks run after the delay shift, so the limits apply to the
                    // shifted value. A negative signalId checks against shot 0.
                    debut = ((DefPortesEx)pg.getDefPortes()).checkDebutPorteMin(porte, numTirCheck, debut);
                    debut = ((DefPortesEx)pg.getDefPortes()).checkDebutPorteMax(porte, debut, numTirCheck);

                    if (porte.getMode() < 12 && porte.getSynchroStart() == 0
                                    && !(firstHard && doubleDigitSupport(Rafale.getRafale(pg))) && retardNumIfPriseEnCompte > 0) {
                        if (debut < 0)
                            debut = 0;
                    }

                    // A shot id of -1 means no single target. The targets are set before the
                    // change is fired so listeners see which shots it is for. The physical target
                    // is reset to null afterwards.
                    int[] targetPhysicalShotIds = null;
                    if (shotId != -1) {
                        targetPhysicalShotIds = new int[] { shotId };
                    }
                    porte.setTargetPhysicalShotIds(targetPhysicalShotIds);

                    int[] targetPostBuildShotIds = null;
                    if (signalId != -1) {
                        targetPostBuildShotIds = new int[] { signalId };
                    }

                    porte.setTargetReconstructedShotIds(targetPostBuildShotIds);

                    // This is the point count for a value of 1, passed on to the gate as its
                    // conversion factor.
                    double coeffMsToPt = pg.convertMsToPoint0(1);
                    porte.setCoeffMicroSecToPt(coeffMsToPt);

                    // A negative shotId writes the same start into every entry of debuts.
                    // Otherwise only the entry at signalId changes.
                    if (shotId < 0) {
                        double[] newVal = porte.getDebuts();
                        int size = newVal.length;

                        // The first hardware gate's start is crossing zero if any current start
                        // and the new one differ in sign. In that case, while a download is
                        // running, it is stopped and parameter sending is opened. The finally
                        // block at the end reverses both, only when stopDone was set here.
                        if (!stopDone && firstHard) {
                                // Si on modifie le debut de la premiere porte materielle depis ou vers
                                // un debut negatif, on doit anboiter le deroulement de l'experimentation.

                                boolean faireStop = false;
                                for (int l = 0; l < size; l++) {
                                    if (newVal[l] < 0 && debut >= 0) {
                                            faireStop = true;
                                            break;
                                    }
                                    if (newVal[l] >= 0 && debut < 0) {
                                            faireStop = true;
                                            break;
                                    }
                                }
                                if (faireStop) {
                                    boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
                                    if (isStarted) {
                                        DataDownloadAdapter.getInstance().stop();
                                        this.getAppareil().startSendParam();
                                        stopDone = true;
                                    }
                                }
                        }

                        for (int l = 0; l < size; l++) {
                            newVal[l] = debut;
                        }
                        porte.firePropertyChange("debuts", null, newVal);
                    }

                    else {
                        porte.getDebuts()[signalId] = debut;
                        porte.firePropertyChange("debuts", null, porte.getDebuts());
                    }

                    porte.setTargetPhysicalShotIds(null);
                    try {

                        // Redraw is held while each shot's start and width are recomputed. The
                        // finally block restores it even if the loop throws.
                        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                        for (int l = 0; l < porte.getDebuts().length; l++) {
                            ((DefPortesEx)pg.getDefPortes()).updateDebutLargeurCourPorte(l, porte, coeffMsToPt);
                        }
                    } catch (Exception e) {}

                    finally {
                        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
                    }

                }

        } catch (AppliException ex) {
        	ex.process();
        	
        } finally {
                try {
                        if (stopDone) {
                            this.getAppareil().stopSendParam();
                            DataDownloadAdapter.getInstance().start();
                        }
                } catch (AppliException ae) {
                	ae.process();
                }
        }
   }

	public void changeFinPorte(double newFinPorte, int numPorte,int numRaf,int shotId,int signalId) throws PropertyVetoException {
		try {
			// Linking for the end uses the "gateWidth" key.
			boolean[] rafalesLinked = getRafalesLinked("gateWidth",numRaf);
			int nbRafale = getControleZones(0).getRafalesLength();
			for(int indexRaf=0;indexRaf<nbRafale;indexRaf++){
				if(rafalesLinked[indexRaf])
				  doChangeFinPorte(newFinPorte, numPorte,indexRaf,shotId,signalId);
			}

		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
	}
	public void doChangeFinPorte(double newFinPorte, int numPorte,int numRaf,int shotId,int signalId) throws PropertyVetoException {
		PorteEx porte;
		try {
			ParametresGeneraux pg = this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
			porte = null;
			double fin = newFinPorte;

			// Arrondi voulu mais double efficacement exact
			fin =  ((ParametresGenerauxEx)pg).convertMsToPoint0(fin);
			fin = Math.round(fin);
			fin =  ((ParametresGenerauxEx)pg).convertPoint0ToMs(fin);

			DefPortes dfp = pg.getDefPortes();
			int nbTirs = dfp.getPortes(numPorte).getDebutsLength();

			porte = (PorteEx)dfp.getPortes(numPorte);

			// The digitisation delay is taken off only when the gate has neither start nor end
			// synchro and the setting is on.
			if ((porte.getSynchroStart() == 0) && (porte.getSynchroEnd() == 0) && (pg.getPriseEnCompteRetardNumBalayage())) {
				fin = fin - pg.getRetardNumerisation();
			}
			int[] targetPhysicalShotIds = null;
			if (shotId != -1) {
			    targetPhysicalShotIds = new int[] {shotId };
			}
			porte.setTargetPhysicalShotIds(targetPhysicalShotIds);

			int[] targetPostBuildShotIds = null;
			if (signalId != -1) {
			    targetPostBuildShotIds = new int[] { signalId };
			}

			porte.setTargetReconstructedShotIds(targetPostBuildShotIds);

			if (shotId < 0) {
			    double[] newLarg2 = new double[porte.getLargeurs().length];
			    // A gate with an end synchro stores the given end as is. Otherwise the width is
			    // end minus that shot's start: an end of 10 with a start of 3 gives 7.
			    if (porte.getSynchroEnd() != 0) {
				for (int l = 0; l < nbTirs; l++){
				    newLarg2[l] = fin;
				}
			    }
			    else {
				for ( int l = 0; l < nbTirs; l++){
				    newLarg2[l] = fin - porte.getDebuts(l);
				}
			    }
			    porte.setLargeurs(newLarg2);
			}
			else {
			    if (porte.getSynchroEnd() <= 0){
				fin = fin - porte.getDebuts(signalId);
			    }
			    porte.getLargeurs()[signalId] = fin;
			    porte.firePropertyChange("largeurs", null, porte.getLargeurs());
			}
			porte.setTargetPhysicalShotIds(null);
		} catch (ConversionException ce) {
			ce.process();
		}
	}

	public void changeSaveValuePorte(int numRaf,int numPorte, int newVal) throws PropertyVetoException, AppliException {
		boolean[] rafalesLinked;
		// A running download is stopped for the change and restarted in finally, only if it was
		// running before.
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		try {
		   if (isStarted) {
			DataDownloadAdapter.getInstance().stop();
		   }
			rafalesLinked = getRafalesLinked("gateSave", numRaf);
			int nbRafale = getControleZones(0).getRafalesLength();
			for(int indexRaf=0;indexRaf<nbRafale;indexRaf++){
				if(rafalesLinked[indexRaf])
				  doChangeSaveValuePorte(newVal,numPorte,indexRaf);
			}
			// The main-gate flag is set only after all linked rafales were updated.
			this.setGateMainPropertyChanged(true);
		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
		finally {
		   if (isStarted) {
			DataDownloadAdapter.getInstance().start();
		   }
		}
	}

	public void doChangeSaveValuePorte(int newVal,int numPorte,int numRaf) throws PropertyVetoException, AppliException{
		DefPortes defP;
		ControleZone[] cz = this.getControleZones();
		// A rafale index past the last one is ignored.
		if(numRaf >= cz[0].getRafalesLength()) return;
		defP = cz[0].getRafales(numRaf).getParametresGeneraux().getDefPortes();
		if (isTfm(numRaf)) {
			 ((PorteEx)defP.getPortes(numPorte)).setStoreValueTfm(newVal);
		}
		else {
			 ((PorteEx)defP.getPortes(numPorte)).setStoreValue(newVal,12);
		}
	}


	public void changeConditionStockagePorte(int numRaf,int numPorte, int newVal) throws PropertyVetoException, AppliException {
		try {
			ControleZone[] cz = this.getControleZones();
			// Storage conditions follow the "gateSave" links too. The threshold condition and
			// every per-shot condition get the same value.
			boolean[] rafalesLinked = getRafalesLinked("gateSave",numRaf);
			int nbRafale = getControleZones(0).getRafalesLength();
			for(int indexRaf=0;indexRaf<nbRafale;indexRaf++){
				if(rafalesLinked[indexRaf]){
					DefPortes defP = cz[0].getRafales(indexRaf).getParametresGeneraux().getDefPortes();
					PorteEx porte = (PorteEx)defP.getPortes(numPorte);
					porte.setPorteSeuilCondition(newVal);
					int[] cond = new int[porte.getConditionStockagesLength()];
					for (int l = 0; l < cond.length; l++){
						cond[l] = newVal;
					}
					porte.setConditionStockages(cond);
				}
			}
		this.setGateMainPropertyChanged(true);
		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
	}

}
