package fr.callarex.m2kihmextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.java.util.M2mUnitConverterManager;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModeMultiRafalesCalcul;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.CartographiqueAxis;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataLauncher;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;
import fr.callarex.acquisitionextend.AssynchronousDisplayDataPositionningRC;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;
import fr.callarex.deviceinterface.MDevice;
import fr.callarex.dynamicviewersextend.DynamicViewersEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.managergradientpalette.GradientPaletteSourceReglage;
import fr.callarex.managergradientpalette.ManagerGradientPalette;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.reportingextend.ManagerRPC;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.uspath.ModelCoherency;
import fr.callarex.uspath.UsPathsLoader;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.SwingUtilities;

public class M2kIhmEx extends M2kIhm implements XmlEventListener, InformateurControlePlugin, M2mUnitConverterManager {
	
	/**
	 * Ressources
	 */
	public static DresourceBundle res = DresourceBundle.getBundle(M2kIhmEx.class) ;

	private boolean displayReglageUsAfterLoad = true;
	
	/**
	 * <P>Ouverture d'un fichier de données : lecture, mises à jour selon la version du fichier
	 * et rafraîchissement de l'interface</P>
	 */
	public class FichierOuvrir {
		
		/**
		 * Nom du fichier à ouvrir
		 */
		private String fichierOuvrir = null;
		
		/**
		 * Booléen qui permet d'indiquer si l'on applique ou non l'hexograhique chargé
		 */
		private boolean appliquer;
		
		/**
		 * Indique si l'on affiche les erreurs
		 * true par défaut
		 */
		private boolean affichageErreur = true;
		
		/**
		 * Indique s'il y a eu une erreur
		 */
		private boolean erreurOuverture = false;
		
		/**
		 * Liste des fichiers à ajouter à l'ouverture du fichier principal
		 */
		private String[] nameRafalesSup = null;
		
		private String deviceNameFirst ;
		
		/**
		 * Nombre de rafales à ajouter pour chacun des fichiers supplémentaires
		 */
		private int[] nbRafalesSup = null;

		/**
		 * <P>Lecture du fichier de données et mise à jour de l'interface</P>
		 */
		@SuppressWarnings("unchecked")
		public void goLecture() {
			fr.m2m.multi2000.m2kdata.M2kData m2kdata = null ;
			M2k m2k = (M2k)ApplicationServeur.getApplication();
			
			CivaConfigurationManager civaManager = CivaConfigurationManager.getInstance();
			civaManager.resetNumRafCsCharger() ;
			
			try {
				M2k.lectureFichierEncours = true ; 
				M2k.lectureFichierDataEncours = true ;
				M2k.lectureDernierFichierErreur = false ;
				
				try {
					try {
						
//-----------------------------------------------------------Debut du "try" sur les M2kData complet
						M2kDataEx.publicationAutorise = false ;
						PorteEx.loadingInProgress = true ;
						M2k.resetLastValueForCharge() ;
						AcquisitionEngine.getInstance().getSequencer().resetTriggerDurationMs();
						AssynchronousDisplayDataPositionningRC.resetSendGateResult() ;
						
						m2kdata = new M2kDataLauncher(m2k,true).createFromXmlFile(getDirOpen(),fichierOuvrir) ;

						// A null result ends the read as an error and replaces it by a new empty
						// file.
						if ( m2kdata == null ) {
							M2k.lectureDernierFichierErreur = true ;
							M2kDataEx.publicationAutorise = true;
							doFichierNouveau() ;
							return ;
						}
						
						if (nameRafalesSup != null) {
							ManagerRPC.copyFichierRPCToTmp(m2kdata.getConfigurationDeControle().getReglagesUs(0).getName(),nameRafalesSup[0],0,0);
						}
						if (nameRafalesSup != null) {
							if (deviceNameFirst != null) {
								Rafale[] tabR = m2kdata.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafales();
								for (Rafale raf : tabR) {
									raf.setDeviceName(deviceNameFirst) ;	
								}
							}
							m2kdata.getAcquisition().setResultatAcquisition(null);
							m2kdata.setInAcquisition(false);
							addRafalesSup(m2kdata) ;
							// addRafalesSup sets erreurOuverture on failure, which aborts the read
							// the same way.
							if (erreurOuverture) {
								M2k.lectureDernierFichierErreur = true ;
								M2kDataEx.publicationAutorise = true;
								doFichierNouveau();
								return ;
							}
						
							fr.m2m.multi2000.configurationdecontrole.ReglagesUs reglageOrigine = m2kdata.getConfigurationDeControle().getReglagesUs(0) ;
							CartographiqueAxis cartoAxis =  new CartographiqueAxis(false);
							
							if (nameRafalesSup == null) {
								cartoAxis.initFromCiva((ControleEx)reglageOrigine.getControle()) ;							     
							}
						}
						updatePastilles(m2kdata);
						updateAlarmes(m2kdata);
						
					}
					
					finally {
						M2k.lectureFichierDataEncours = false ;
						PorteEx.loadingInProgress = false ;
					}
//-----------------------------------------------------------Fin du "try" sur les M2kData complet
					
					SourceManagerREx smrData = (SourceManagerREx)m2kdata.getConfigurationDeControle().getSourceManagerR();
					if (smrData == null) {
						smrData = (SourceManagerREx)SourcemanagerrFactory.createSourceManagerR();
						m2kdata.getConfigurationDeControle().setSourceManagerR(smrData);
					}
					
					// Data incompatible with the hardware or the chassis capabilities is refused
					// and a new file is opened instead.
					if ( !compatibleHardwareM2kData(m2kdata)) {
						M2kDataEx.publicationAutorise = true;
						doFichierNouveau() ;
						return ;
					}
					ChassisEx.IDeviceCapability deviceCapability  = ChassisEx.createDeviceCapability((ChassisEx)M2k.getIhmStatic().getChassis(), m2kdata);
					if (!deviceCapability.isCapability()){
						deviceCapability.displayMessage();
						M2kDataEx.publicationAutorise = true;
						doFichierNouveau() ;
						return ;
					}
					if ( m2k!=null && M2k.getVisibleMainComponent() ) {
						m2kdata.setDatasAvailable(null);
					}		
					if (  !M2k.isOptionNoCeaDefined() ) {
						if ( m2kdata.getConfigurationDeControle().getReglagesUs()!=null) {
							csChargeR0R0=false;
							fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] reg = m2kdata.getConfigurationDeControle().getReglagesUs() ;
							for (int numReg=0; numReg < reg.length ; numReg++ ) {
								fr.m2m.multi2000.configurationdecontrole.Rafale[] raf =  reg[numReg].getControle().getControleZones(0).getRafales() ;
								if (raf != null ) {
									for (int i=0; i<raf.length ; i++) {
										civaManager.copyFichierCsToTmp(fichierOuvrir, numReg,i,i);
										
										boolean update = false;
										if (M2k.compareVersions(m2kdata.getVersionStr(),"6.1.6")<0){
											update = true;
										}
										
										// Only files older than 6.1.6 reload their CS file here,
										// and only for rafales whose setting type is not 2 and
										// that are not calibrations.
										if(update && (raf[i].getParametresGeneraux().getTypeReglage()!=2) && ((ParametresGenerauxEx)raf[i].getParametresGeneraux()).isTypeCalibration()==false) {
											boolean onEventDispatch = SwingUtilities.isEventDispatchThread();
											if (onEventDispatch){
												if (civaManager.chargerFichierCsTmp(numReg,i,true)) {
													if (numReg ==0 &&  i==0) {
														csChargeR0R0=true;
													}
													UsPathsLoader.loadRayPathAndCao(raf[i],reg[numReg]);
												}
											}
											else {
												// Chargement dans le thread de l'interface
												class RunnableR implements Runnable {
													fr.m2m.multi2000.m2kdata.M2kData m = null;	
													fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] r = null;	
													int iTS = 0; int numRegTS=0;Rafale rafTS=null;
													public void setM2kData(fr.m2m.multi2000.m2kdata.M2kData m2kdata) {m = m2kdata;}
													public void setReglagesUs(fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] reg, int i, int numReg,Rafale raf) {r = reg; iTS=i;numRegTS=numReg;rafTS=raf;}
													@Override
													public void run() {
														try {
															if (civaManager.chargerFichierCsTmp(numRegTS,iTS,true)) {
																if (numRegTS ==0 &&  iTS==0) {
																	csChargeR0R0=true;
																}
																UsPathsLoader.loadRayPathAndCao(rafTS,r[numRegTS]);
															}
														} catch (Exception e) {
															new AppliException(e).process();
														} 
													}
												}
												RunnableR r = new RunnableR();
												r.setM2kData(m2kdata);
												r.setReglagesUs(reg,i,numReg,raf[i]);
												// invokeAndWait blocks this loading thread until the
												// CS file is loaded on the interface thread, so
												// later steps see csChargeR0R0 and the ray paths
												// already set.
												SwingUtilities.invokeAndWait(r);
												 
											    r=null;
											}
										}  
									}
								}
							}
							// When the first rafale of the first setting got no CS file above, its
							// file is still loaded so a default is always in place for rafale 0 of
							// setting 0.
							if (!csChargeR0R0) {
								//On charge par défaut le fichier de la première rafale du premier réglage
								Rafale[] raf = reg[0].getControle().getControleZones(0).getRafales() ;
								if (raf!=null) {
									if(raf[0].getParametresGeneraux().getTypeReglage()!=2 && ((ParametresGenerauxEx)raf[0].getParametresGeneraux()).isTypeCalibration()==false) {
										if (SwingUtilities.isEventDispatchThread()) {
											civaManager.chargerFichierCsTmp(0, 0,true);
										}
										else {
											SwingUtilities.invokeAndWait(new Runnable() {
												@Override
												public void run() {
													try {
														civaManager.chargerFichierCsTmp(0, 0 ,true);
													}
													catch (Exception e) {
														new AppliException(e).process() ;
													}
												}
											});
										}
									}
								}
							}
						}
					}
					//modification version
					
					if (M2k.compareVersions(m2kdata.getVersionStr(),"6.1.9")<=0){
						ArrayList<ReglagesUsEx> reglages = ((M2kDataEx)m2kdata).getAllReglagesUS();
						for (ReglagesUsEx regCour : reglages) {
							ArrayList<Rafale> rafales = regCour.getAllRafales();
							for (Rafale raf : rafales) {
								double[] tabProf = raf.getParametresGeneraux().getDac().getDacNumeriqueAuto().getProfondeurCalibs();
								if (tabProf!=null) {
									raf.getParametresGeneraux().getDac().getDacNumeriqueAuto();
									fr.m2m.multi2000.configurationdecontrole.Sequence[] t = raf.getSequences();
									int nbSequence = t.length;
									for (int numSequence=0; numSequence<nbSequence; numSequence++) {
										fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = t[numSequence].getTirs();
										int nbTir = tabTir.length;
										for (int numTir=0; numTir<nbTir; numTir++) {
											Reception recep = tabTir[numTir].getReception();
											double[] gains = recep.getDacNumeriqueGains();
											if ( gains!=null) {
												double[] prof = recep.getDacNumeriqueProfs();
												// Files up to version 6.1.9 store one more DAC point
												// than needed: the first gain is dropped, each gain
												// moves down one slot and the depths are merged
												// pairwise, so both arrays shrink by one. Gains and
												// depths must have at least two entries here, or
												// ii-1 and the arrays go out of range.
												double[] newGains = new double[gains.length-1];
												double[] newProf = new double[prof.length-1];
												for (int ii=0; ii<newGains.length; ii++) {
													newGains[ii] = gains[ii+1];
													//le dernier ...on fixe le nouveau à celui d'avant
													if ( ii== newGains.length-1) {
														// The last new gain is overwritten with the one
														// before it, so gains {g0,g1,g2,g3} become
														// {g1,g2,g2}.
														newGains[ii] = newGains[ii-1];
													}
													if ( ii==0) {
														// The first depth becomes prof[0] plus half of
														// prof[1], the others the midpoint of two
														// neighbouring depths; e.g. prof {0,10,20} gives
														// newProf {5,15}.
														newProf[ii] = prof[ii]+prof[ii+1]/2;
													}
													else {
														newProf[ii] = prof[ii]/2+prof[ii+1]/2;
													}
												}
												recep.setDacNumeriqueGains(newGains);
												recep.setDacNumeriqueProfs(newProf);
											}
										}
									}
								}
							}
						}
					}
						
					if (M2k.compareVersions(m2kdata.getVersionStr(),"9.3.0")<0) {
						ModelCoherency.convert_xx_to_9_3( (ControleEx) m2kdata.getConfigurationDeControle().getReglagesUs(0).getControle()) ;	
					}
					
					fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] tabReg = m2kdata.getConfigurationDeControle().getReglagesUs();
					if (tabReg != null ) {
						for (int numReg = 0; numReg < tabReg.length; numReg++) {
								// saved turns true as soon as any signal in this setting has a
								// non-zero reconstruction order; the break only leaves the
								// innermost signal loop.
								boolean saved = false;
								fr.m2m.multi2000.configurationdecontrole.Rafale[] raf =  tabReg[numReg].getControle().getControleZones(0).getRafales();
								for (int i=0; i<raf.length ; i++) {
									fr.m2m.multi2000.configurationdecontrole.Sequence[] tabSeq = raf[i].getSequences() ;							
									//Boucle sur les sequences pour chercher les tirs...
									for (int numSequence = 0; numSequence < tabSeq.length; numSequence++) {
										fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = tabSeq[numSequence].getTirs();
										for (int numTir = 0; numTir < tabTir.length ; numTir++) {
											if (tabTir[numTir].getReception().getReconstruction() != null) {
												Reconstruction rc = tabTir[numTir].getReception().getReconstruction();
												fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction[] tabSR = rc.getSequenceReconstructions();
												//Boucle sur les signaux 
												int numSignalDansTir = 0;
												if (tabSR!=null) {
													for (int numSR = 0; numSR < tabSR.length; numSR++) {
														fr.m2m.multi2000.configurationdecontrole.Signal[] tabSignal = tabSR[numSR].getSignals();
														if (tabSignal!=null) {
															for (int numSignal = 0; numSignal < tabSignal.length; numSignal++) {
																if (tabSignal[numSignal].getOrdreReconstruction() != 0) {
																	saved = true;
																	break;
																}	
															}														
														}
													}
												}
											}
										}
									}
								}
								
								//Aucun ordre de reconstruction enregistré : on numérote les signaux de chaque tir
								if (!saved) {
									for (int iRaf=0; iRaf<raf.length ; iRaf++) {
										fr.m2m.multi2000.configurationdecontrole.Sequence[] tabSeq = raf[iRaf].getSequences() ;							
										//Boucle sur les sequences pour chercher les tirs...
										for (int numSequence = 0; numSequence < tabSeq.length; numSequence++) {
											fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = tabSeq[numSequence].getTirs();
											for (int numTir = 0; numTir < tabTir.length ; numTir++) {
												if (tabTir[numTir].getReception().getReconstruction() != null ) {
													Reconstruction rc = tabTir[numTir].getReception().getReconstruction();
													fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction[] tabSR = rc.getSequenceReconstructions();
													//Boucle sur les signaux 
													int numSignalDansTir = 0;
													if (tabSR!=null) {
														for (int numSR = 0; numSR < tabSR.length; numSR++) {
															fr.m2m.multi2000.configurationdecontrole.Signal[] tabSignal = tabSR[numSR].getSignals();
															if (tabSignal!=null) {
																for (int numSignal = 0; numSignal < tabSignal.length; numSignal++) {
																	tabSignal[numSignal].setOrdreReconstruction(numSignalDansTir++);
																}														
															}
														}
													}
												}
											}
										}
									}
									
								}							
							}
						}
					// Before 6.9.18 every sum flag of a multiple-reconstruction rafale is forced
					// on; the array is changed in place. tabReg must not be null here.
					if (M2k.compareVersions(m2kdata.getVersionStr(),"6.9.18")<0) {
						for (int numReg = 0; numReg < tabReg.length; numReg++) {
							fr.m2m.multi2000.configurationdecontrole.Rafale[] raf =  tabReg[numReg].getControle().getControleZones(0).getRafales();
								for (int i=0; i<raf.length ; i++) {
									if (raf[i].getParametresGeneraux().getIsReconstructionMultiple()) {
										fr.m2m.multi2000.configurationdecontrole.Sequence[] tabSeq = raf[i].getSequences();
										for (int numSequence = 0; numSequence < tabSeq.length; numSequence++) {
											fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = tabSeq[numSequence].getTirs();
											for (int numTir = 0; numTir<tabTir.length; numTir++) {
												boolean[] tabBool = tabTir[numTir].getReception().getSommeEnables();
												for (int numV=0; numV<tabBool.length; numV++) {
													tabBool[numV] = true;
												}
											}
										}
									}								
								}
						}
					}
						
					// Up to 6.7.26 every rafale of a setting takes the scan delay flag of its
					// first rafale.
					if ( M2k.compareVersions(m2kdata.getVersionStr(),"6.7.26")<=0) {
						ArrayList<ReglagesUsEx> reglages = ((M2kDataEx)m2kdata).getAllReglagesUS();
						for (ReglagesUsEx regCour : reglages) {
							ArrayList<Rafale> rafales = regCour.getAllRafales();
							boolean first=true;
							boolean synchroEmission=false;
							for (Rafale raf : rafales) {
								if (first) {
									first=false;
									synchroEmission = raf.getParametresGeneraux().getPriseEnCompteRetardNumBalayage();
								}
								else {
									raf.getParametresGeneraux().setPriseEnCompteRetardNumBalayage(synchroEmission);
								}
							}
						}
					}			

						
					// An old file with no part reference rebuilds piece, mechanical and probe
					// offsets from the first rafale of setting 0.
					if ( M2k.compareVersions(m2kdata.getVersionStr(),"9.3.0")<=0) {
						if (tabReg[0].getControle().getReperePiece() == null) {
							Rafale raf = tabReg[0].getControle().getControleZones(0).getRafales(0) ;
							ReferenceManager.updateOffsetPiece(tabReg[0].getControle(), raf, VueDynamique.getModelUs()) ;
							ReferenceManager.updateOffsetMeca(tabReg[0].getControle(), VueDynamique.getModelUs()) ;
							ReferenceManager.updateOffsetSonde(tabReg[0].getControle(), raf, VueDynamique.getModelUs()) ;					
						}				
					}
					
					setM2kData(m2kdata) ;
						
					String versionStr = m2kdata.getVersionStr() ;
					if (M2k.compareVersions(versionStr,"4.2.6")>=0) {
						String sSemaFile = new DFile(m2kdata.getM2kDataFullFilePath()).getParent() ;
						String name = sSemaFile+"/acq_files" ;
					}
					
					String gridFileName = new DFile(m2kdata.getM2kDataFullFilePath()).getParent() + "/acq_files/acq_grid.bin" ;
					File f = new File(gridFileName) ;
						// The acquisition grid file is created next to the data file when it is
						// missing.
						if (!f.exists()) {
							String configStr = new DFile(m2kdata.getM2kDataFullFilePath()).getParent() ;
							createGridBinFile(m2kdata,configStr) ;
						}
					
					String sNameSeul = DFile.getNameWithoutExtension(fichierOuvrir);
					String sAvant = new DFile(fichierOuvrir).getParent();
						File dataRootDir=null;
						String nameDirectory = sAvant + "\\"+sNameSeul+".sim" ;
						
						File fd = new File(nameDirectory);
						// If no ".sim" directory exists, dataRootDir is the directory of the
						// opened file; otherwise dataRootDir stays null and later uses of it
						// throw.
						if( !fd.isDirectory() ) { 
							nameDirectory = sAvant + "\\"+sNameSeul+"_files" ;

							dataRootDir = new DFile(fichierOuvrir).getParentFile();
						}
						
						if (M2kIhmEx.this.getChassis().getAbstractUsMDevicesLength()>0) {
							AbstractUsMDevice[] tabDevice = M2kIhmEx.this.getChassis().getAbstractUsMDevices();
							for (int numDevice=0; numDevice<tabDevice.length; numDevice++) {
								MDevice device = M2kIhmEx.this.getChassis().getAbstractUsMDevices(numDevice);
								String alarmFile = sAvant+"\\"+"alarmInput.xml";
								XmlClassLoader classLoader = new XmlClassLoader();
								File fAlarm = new File(alarmFile);
								// With no alarmInput.xml beside the file, the device default path
								// is read instead; nothing is set when that is null too.
								if (!fAlarm.exists()) {
									alarmFile = (String)device.getParam("alarmInputFileDefault");						
								}

								if (alarmFile != null ) {
									HashMap helpMap = new HashMap();
									XmlReader xml = new XmlReader(classLoader);
									Object alarminput = xml.read(alarmFile);
									device.setParam(new MS8UsMDeviceParamEx("alarmInput" , alarminput));
								}
							}
						}
						
						if ( m2k!=null && M2k.getVisibleMainComponent() ) {
							ManagerGradientPaletteEx.readRootManagerGradientPalette(dataRootDir.getAbsolutePath()+"\\gradientPalette.xml", false);
							SourceManagerEx sm = (SourceManagerEx)M2kIhmEx.this.getSourceManager() ;
							if (nameRafalesSup !=null) {
								sm.setSources(null);
								sm.setIndexSelected(-1);
								sm.addNewSource(false,0);
							}
							else {
								sm.updateFromXmlFile(dataRootDir);
							}

							DynamicViewersEx dv = (DynamicViewersEx)M2kIhmEx.this.getDynamicViewers() ;
							if ( M2k.compareVersions(m2kdata.getVersionStr(),"1.0.1")<=0 ) {
								dv.updateFromXmlFile(null);
							}
							else {
								dv.updateFromXmlFile(dataRootDir);
							}
							
							int nbRaf = 0;
							if (  M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUsLength() > 0  ) {
								nbRaf = M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafalesLength();
							}
							
							SourceManagerREx smr = (SourceManagerREx)M2kIhmEx.this.getM2kData().getConfigurationDeControle().getSourceManagerR();
							String sviewer = dataRootDir.getAbsolutePath()+"/viewersR.xml";
							SourceManagerR sNew = SourceManagerREx.openSourceManagerFromFile(new DFile(sviewer));
							if (sNew != null) {
								SourceR[] tabSUS = sNew.getSourceRs();
								sNew.setSourceRs(null);
								if (nameRafalesSup !=null && tabSUS != null) {
									
									GradientPalette[] tabG = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteSourceReglage().getGradientPalettes();
									// When sources are added from extra files, the last two
									// gradient palettes are removed, and only if there are more
									// than two.
									if (tabG.length > 2) {
										GradientPaletteSourceReglage gps = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteSourceReglage();
										int nb = tabG.length;
										for (int i=nb-1; i>nb-3; i--) {
											gps.removeGradientPalettes(i);
										}
									}
									
									Vector<SourceR> v = new Vector<SourceR>();
									for (int i=0; i<tabSUS.length; i++) {
										if (!tabSUS[i].getSourceIntegraleAllSalvoes()) {
											int numRafale = tabSUS[i].getSalvoId();
											// Only the first per-rafale source for a given salvo
											// id is kept; integral sources are dropped entirely.
											for (int j=0; j<i; j++) {
												if (numRafale==tabSUS[j].getSalvoId()) {
													numRafale=Integer.MAX_VALUE;
													break;
												}
											}
											if (numRafale == Integer.MAX_VALUE) {
												//On ne garde que la première source de chaque rafale.
												continue;
											}
											v.add(tabSUS[i]);
										}

									}
									SourceR[] tmp = new SourceR[v.size()];
									for (int i = 0 ; i < tmp.length ; i ++){
										tmp[i] = v.get(i);
									}
									tabSUS = tmp ;
									String name = ModeMultiRafalesCalcul.extractSourceNameFromFile(dataRootDir.getPath() + "\\M2kConfig.xml");
									for (int i=0; i<tabSUS.length; i++) {
										String alias = name;
										int id = getSourceSuffixeValue(alias);
										if (id > 0 ){
											alias = alias+ "_" + id ;
										}
										
										tabSUS[i].setAlias(alias);
									}
								}
								
								smr.setSourceRs(tabSUS);
								smr.updateSourceOccNum() ;
								smr.setCurrentSource(sNew.getCurrentSource());
								if (tabSUS != null) {
								    fr.m2m.multi2000.configurationdecontrole.ReglagesUs reg = m2kdata.getConfigurationDeControle().getReglagesUs(0) ;
								    if (reg != null) {
								        fr.m2m.multi2000.configurationdecontrole.Rafale[] raf = reg.getControle().getControleZones(0).getRafales() ;
								        if (raf!=null) {
								            for (int i=0 ; i<tabSUS.length; i++) {
								                int numSalvo = tabSUS[i].getSalvoId() ;
								                // numSalvo indexes raf directly, so a salvo id not
								                // below raf.length throws.
								                if ( raf[numSalvo]!=null) {
								                    boolean modeRedresse = raf[numSalvo].getParametresGeneraux().getModeRedresse() ;
										           ((SourceREx)tabSUS[i]).updatePalette(modeRedresse);
								                }
								            }
								        }
								    }
								    
								}
							}
							if (nameRafalesSup != null) {
								SourceR[] tabS = smr.getSourceRs();
								int nbSalvoExist = 0;
								if (tabS != null) {
									for (int nsource=0; nsource<tabS.length; nsource++) {
										nbSalvoExist++;
									}
								}
								SourceREx.setUpdatePaletteOnInit(false);
								// Each extra file adds nbRafalesSup[i] sources, each with a cloned
								// palette from that file's directory and a salvo id following
								// those already present. Palette updates on init are turned off
								// meanwhile and turned back on after.
								for (int i=0; i<nameRafalesSup.length; i++) {
									String name = ModeMultiRafalesCalcul.extractSourceNameFromFile(nameRafalesSup[i]);
									DFile df = new DFile(nameRafalesSup[i]);
									df = new DFile(df.getParent());
									tabS = smr.getSourceRs();
									int nbrafNames = nbRafalesSup[i];
									for (int j = 0 ; j < nbrafNames ; j++){
										int id = getSourceSuffixeValue(name);
										if (id > 0 ){
											smr.addNewSourceAction(name+"_"+id);
										}
										else {
											smr.addNewSourceAction(name);
										}
										SourceR sNewAdded = smr.getSourceRs(smr.getSourceRsLength()-1);
										ManagerGradientPalette mgp = ManagerGradientPaletteEx.createFromXmlFile(df.getAbsolutePath()+"\\gradientPalette.xml");
										GradientPalette gp = mgp.getGradientPaletteSourceReglage().getGradientPalettes(0);
										String nameGradient = sNewAdded.getIdString()+"_R_A"; 
										gp = ManagerGradientPaletteEx.cloneFull(gp, nameGradient, "D_amplitude");
										ManagerGradientPaletteEx.addPaletteGradientReglage(gp);
										sNewAdded.setSalvoId(nbSalvoExist++);
									}
								}
								SourceREx.setUpdatePaletteOnInit(true);
								smr.setCurrentSource(0);
							}
							
							// With more than one rafale both managers must hold an integral
							// source; one is added to each if missing.
							if ( M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUsLength() > 0 && nbRaf>1 ) {
								boolean atLeastOneIsIntegrale = false;
								for (int i=0; i<smr.getSourceRsLength(); i++) {
									if ( smr.getSourceRs(i).getSourceIntegraleAllSalvoes()) {
										atLeastOneIsIntegrale = true;
									}
								}
								if (!atLeastOneIsIntegrale) {
									smr.addSourceIntegrale() ;
								}
								
								atLeastOneIsIntegrale = false;
								for (int i=0; i<sm.getSourcesLength(); i++) {
									if ( sm.getSources(i).getSourceIntegraleAllSalvoes()) {
										atLeastOneIsIntegrale = true;
									}
								}
								if (!atLeastOneIsIntegrale) {
									Source so = sm.addNewSource(false);
									so.setTitreAff(res.getString("integraleSalvoes")) ;
									sm.getSources(sm.getSourcesLength()-1).setSourceIntegraleAllSalvoes(true) ;
									sm.getSources(sm.getSourcesLength()-1).setNumRafale(0) ;
								}			
							}
							try {
								if ( smr.getSourceRsLength()==0 ) {		//Creation de la sources par defaut lors de l'ouverture du fichier XML
									smr.initialize(M2kIhmEx.this.getChassis());
								}
								// Fewer sources than rafales plus one for the integral means the
								// set is rebuilt from the chassis.
								if ( M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUsLength() > 0 && nbRaf>1 && smr.getSourceRsLength() < nbRaf+1 ) { //+1 pour l'intégrale
									smr.initialize(M2k.getIhmStatic().getChassis());
								}
							}
							catch (Exception e) {
								new AppliException(e).process() ;
							} 
							
							if (M2kIhmEx.this.getChassis().getAbstractUsMDevicesLength()>0) {
								ParametresGEditor.readDndDivisiblePanel(new DFile(sviewer));
							}
							
							if ( M2kIhmEx.this.getM2kData()!=null && M2kIhmEx.this.getM2kData().getAcquisition().getResultatAcquisition()!=null && M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUsLength()>0) {
								fr.m2m.multi2000.configurationdecontrole.ReglagesUs r = M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUs(0);
								sm.updateClone(r, M2kIhmEx.this.getM2kData().getAcquisition().getScenario(), M2kIhmEx.this.getM2kData().getConfigurationDeControle().getParametresMecanique(), true) ;
								if (M2kIhmEx.this.getM2kData().getAcquisition().getScenario()!=null) {
									((ScenarioEx)M2kIhmEx.this.getM2kData().getAcquisition().getScenario()).updateSrcManager();
								}
							}
							else {
								sm.updateClone(null, null, null, true) ;	
							}
						}
					
					if ( isDevicePocket_8_32() ) {
						//On copie la longueur de numérisation de la première rafale sur les autres rafales...
						int nbRegUS = m2kdata.getConfigurationDeControle().getReglagesUsLength() ;
						for (int i=0;i<nbRegUS;i++) {
							fr.m2m.multi2000.configurationdecontrole.ReglagesUs reg = m2kdata.getConfigurationDeControle().getReglagesUs(i) ;
							ControleZone cz = reg.getControle().getControleZones(0) ;
							int nbRafales = cz.getRafalesLength() ;
							if ( nbRafales > 1 ) {
								fr.m2m.multi2000.configurationdecontrole.Rafale rafale = cz.getRafales(0) ;
								double ln = rafale.getParametresGeneraux().getLongueurNumerisation() ;
								for ( int j=1 ; j<nbRafales ; j++ ) {
									rafale = cz.getRafales(j) ;
									rafale.getParametresGeneraux().setLongueurNumerisation(ln) ;
								}
							}						
						}
						
					}
					//Voie de synchro ramenée dans le nombre de voies de réception
					if (m2kdata.getConfigurationDeControle().getReglagesUsLength() > 0) {
						Rafale[] tabRaf = m2kdata.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafales();
						for (int i=0; i<tabRaf.length; i++) {
							fr.m2m.multi2000.configurationdecontrole.Sequence[] tabSeq  = tabRaf[i].getSequences();
							for (int numSeq=0; numSeq<tabSeq.length; numSeq++) {
								fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = tabSeq[numSeq].getTirs();
								for (int numTir=0; numTir<tabTir.length; numTir++) {
									int nbVoies = tabTir[numTir].getReception().getNbVoiesReception();
									int voieSynchro = tabTir[numTir].getReception().getDacSpe().getSynchroChannelId();
									// A sync channel beyond the receive channel count is brought
									// back to the middle: 16 channels give channel 9.
									if (voieSynchro > nbVoies) {
										tabTir[numTir].getReception().getDacSpe().setSynchroChannelId(nbVoies/2+1);
									}
								}
							}
						}
					}
					
					if ( M2k.getVisibleMainComponent() ) {
						String[] rafaleName = (((SourceManagerREx)m2kdata.getConfigurationDeControle().getSourceManagerR()).getRafalesName()) ;
						m2kdata.getConfigurationDeControle().getProbe().setSalvoNames(rafaleName);
					}
					
					// When the settings are not applied, every setting is made inactive and cannot
					// be activated.
					if ( appliquer  ) {
						openAndInitHard(m2kdata);
						fr.m2m.multi2000.configurationdecontrole.ReglagesUs r = M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUs(0);
						 ((ControleEx)r.getControle()).updateMoyennageAfterLoadingHexo() ;
					}
					else if (m2kdata.getConfigurationDeControle() != null) {
						fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] tabR = m2kdata.getConfigurationDeControle().getReglagesUs() ;
						
						if ( tabR != null ) {
							for (int i=0; i<tabR.length; i++) {
								if (tabR[i].getActif()) {
									tabR[i].setActif(false);
								}
								((ReglagesUsEx)tabR[i]).setUnactivable() ;
							}
						}
					}
					String path = new File(fichierOuvrir).getParent();
					ManagerRPC.getInstance().initRpcMulti2000(path,m2kdata);

				}
				
				catch (Exception exGeneral) {
					// Any failure marks the opening in error, optionally reports it and falls back
					// to a new empty file.
					erreurOuverture = true ;
					if ( affichageErreur ) {
						new AppliException(exGeneral).process();
					}
					try {
						M2kDataEx.publicationAutorise = true;
						doFichierNouveau() ;
					}
					catch (Exception e) {
						if ( affichageErreur ) {
							new AppliException(e).process();
						}
					}
				}
				finally {
					// Returning from finally discards any exception thrown in the try when no data
					// was read.
					if ( m2kdata == null ) {
						return ;
					}
					M2k.lectureFichierEncours = false ;
					boolean goToAcquisition = m2kdata.getInAcquisition()	 ;
					Application application = ApplicationServeur.getApplication() ;
	                if (application instanceof M2k){
	                	if ( !erreurOuverture ) {
	                		if( displayReglageUsAfterLoad){
			                	boolean launchSettingMenu = displaySettingPanelAfterOpening() ;
			                	if ( SwingUtilities.isEventDispatchThread() ) {
			                		if (launchSettingMenu){
			                    		((M2k)application).setMenuActifUSParameters();
			                    	}else{
			                    		((M2k)application).setMenuActifVisuResultats();
			                    	}
			                	}
			                	else {
					                try {
					                	SwingUtilities.invokeAndWait(new Runnable() {
					                		public void run(){
					                			Application application = ApplicationServeur.getApplication() ;
								                // During acquisition or replay the results view is
								                // always shown, whatever the settings panel choice.
								                if(  goToAcquisition==false && M2k.isRelecture==false ) {
								                	if (launchSettingMenu){
								                		((M2k)application).setMenuActifUSParameters();
								                	}else{
								                		((M2k)application).setMenuActifVisuResultats();
								                	}
								                }
								                else {
								                	((M2k)application).setMenuActifVisuResultats();
								                }
								                
					                		}
					                	});
					                } catch (InvocationTargetException ite) {
										if ( affichageErreur ) {
											new AppliException(ite.getCause()).process();
										}
									} catch (Exception ex) {
										if ( affichageErreur ) {
											new AppliException(ex).process();
										}
									}		                	
			                	}
			                	((M2k)application).updateIcon(0);
			                }else{
				                try {
				                	if (M2kIhmEx.this.getM2kData() != null) {
				                		fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] r = M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUs();
				                		if (r !=null && r.length>0){
				      				       ((ReglagesUsEx)r[0]).activeReglage();
				                		}
				                	}
				                    int charge = ((M2k)application).getMaxChargeLevel() ;
				                    ((M2k)application).updateIcon(charge);   
				                }
				                catch (Exception ex) {}
			                }
	                	}
	                }
				}
			}
			finally {
				if ( m2kdata == null ) {
					return ;
				}
				// Publication is allowed again whatever the outcome, and the loaded data is marked
				// unchanged.
				M2kDataEx.publicationAutorise = true;
				if (M2kIhmEx.this.getM2kData() != null) {
					TreeNodeDataChangedUtil.setDataChanged(M2kIhmEx.this.getM2kData(), false);
					M2k m2kNew = (M2k)ApplicationServeur.getApplication();
					if (nameRafalesSup == null) {
						String s = new DFile(M2kIhmEx.this.getM2kData().getM2kDataFullFilePath()).getParent();
						m2kNew.majNameTitle(s);
					}
					else {
						// Data merged from extra files is given no file path, so the title shows
						// no name.
						try {
							M2kIhmEx.this.getM2kData().setM2kDataFullFilePath(null);
						}
						catch (Exception e1) {}
						m2kNew.majNameTitle(null);
					}
				}
			}
		}
	}
	
	private boolean csChargeR0R0=false ;

}
