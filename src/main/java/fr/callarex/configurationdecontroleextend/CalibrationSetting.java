/*
 * Builds new ultrasonic settings for three calibration kinds and moves wedge and speed values
 * between the acoustic model and calibration objects. createCalibration, createCalibrationWedge,
 * createCalibrationSpeed and createCalibrationWedgeOld each show a modal progress monitor and
 * build the setting on a worker thread. The worker finishes with progressM.close in a finally
 * block, and the caller waits in progressM.waitEnd. Each worker copies general parameters from an
 * existing setting, deactivates all settings, resets the source manager ids to 0, and adds the new
 * setting as the active one. The static helpers read the model from VueDynamique.getModelUs() into
 * WedgeCalibrationEx or UsSpeed, and sendWedgeParametersToCiva writes measured values back. The
 * chassis field and the static occ counter are shared by every method that builds a setting.
 */
package fr.callarex.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMulti;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.Voies;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosImmersion;
import fr.pelnenia.traducteur.traducteurmodels.SabotContact;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.m2m.multi2000.configurationdecontrole.WedgeCalibration;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglageM2KEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx;
import fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class CalibrationSetting{
	
	/**
	 * Localized strings for setting names, the progress note and error dialogs; static, so all
	 * instances share it.
	 */
	static DresourceBundle res=DresourceBundle.getBundle(CalibrationSetting.class);
	
	/**
	 * Chassis given to the constructor; it supplies the default device index, the device's channel
	 * count and aperture, and the device names used by every create method.
	 */
	ChassisEx chassis=null;
	
	/**
	 * Counts constructor calls across all instances and is never reset; it is appended to new
	 * setting names, so the third instance created names its settings with a trailing 3.
	 */
	static int occ = 0;
	
	/**
	 * Stores the chassis and bumps the shared occ counter, so each instance gets its own number
	 * for the names it builds.
	 */
	public CalibrationSetting(ChassisEx c)
	{
		super();
		chassis=c;
		occ++;
	}
	
	/**
	 * Replaced at the start of each create method; a worker closes whichever monitor this field
	 * holds when its finally block runs.
	 */
	ModalProgressMonitor progressM = null;
	
	/**
	 * Adds a setting that scans the device's channels linearly, then has the probe rebuild its
	 * calibration for that salvo and channel range. Exceptions in the worker go to
	 * AppliException.process and do not reach the caller.
	 */
	public void createCalibration(final ReglageM2KEx result) throws AppliException
	{
		// Indeterminate monitor with range 1 to 3 and progress fixed at 2. The popup delays are 0
		// so it shows at once, and there is no cancel button, so the work cannot be interrupted.
		progressM = new ModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(), "",
				"", res.getString("Initialisation_en"), 1, 3);
		progressM.setMillisToDecideToPopup(0);
		progressM.setMillisToPopup(0);
		progressM.setIndeterminate(true);
		progressM.setButtonCancel(false);
		progressM.setProgress(2);
		Thread thr = new Thread()
		{
			// Runs the whole build off the calling thread; every step below depends on the ones
			// before it, in order.
			public void run()
			{
				try
				{
					ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(result);
										
					int nbReglagesExistant = c.getReglagesUsLength();
					ReglagesUs rCourActif=null;	
					// Looks for the first setting flagged active; the loop stops at the first
					// match, so later active settings are ignored.
					if (nbReglagesExistant > 0)
						for (int i=0;i<nbReglagesExistant;i++)
							if(c.getReglagesUs(i).getActif())
							{
								rCourActif=c.getReglagesUs(i);
								break;
							}
					
					int numRaf = 0;
					// Device index defaults to the chassis default and is replaced by the current
					// salvo's device when an active setting exists.
					int numApp=chassis.getIndexDefaultApp(M2k.getSystemConfig());
								
					if (rCourActif !=null)
					{
						// numRaf is the current salvo's index in the active setting; it later
						// selects which salvo's parameters and probe part are used.
						ControleEx controle=(ControleEx)rCourActif.getControle();
						numApp=controle.getCurrentRafale().getIndiceAppareil();
						numRaf = controle.getCurrentRafale().getIndex();
					}
					
					// first is handled as 1-based: first-1 is the zero-based start channel passed
					// to the scan builder.
					int nbVoiesMax=VueDynamique.getTraducteurNbElement();
					
					int first=VueDynamique.getNumPremiereVoie(0);
					// limit the channel count to the probe aperture of the device
					int ouverture=((MS8UsMDevice)chassis.getAbstractUsMDevices(numApp)).getOuvertureCapteur();
					// For example, first=5, 64 elements and aperture 64 give 4+64=68>64, so
					// nbVoiesMax becomes 64-4=60.
					if(first - 1 + nbVoiesMax > ouverture)
						nbVoiesMax = ouverture - (first - 1);



				// Template shot with default parameters for one channel; its reception delays are
				// replaced by a zeroed array as long as the emission delays.
				TirEx tircFromFile = (TirEx) ConfigurationdecontroleFactory.createTir();
				
				initTirsRetard(tircFromFile,1);
				double[] d = tircFromFile.getEmission().getRetardEmissions();
				double[] rec = new double[d.length];
				tircFromFile.getReception().setRetardReceptions(rec);
				
				// New control holding one zone, one salvo and one sequence; creerBalayageLineaire
				// then fills it from the template over nbVoiesMax channels starting at first-1.
				final Controle co = ConfigurationdecontroleFactory.createControle();
				((ControleEx)co).init();
				// Dynamic amplitude is carried over only when an active setting exists; otherwise
				// the value from init stays.
				if (rCourActif != null)
					co.setDynamicAmplitude(rCourActif.getControle().getDynamicAmplitude());
				
				final Sequence[] seq = new Sequence[1];
				for (int i = 0; i < seq.length; i++)
				{
					seq[i] = ConfigurationdecontroleFactory.createSequence();
				}
				Rafale rafDest= ConfigurationdecontroleFactory.createRafale();
				ControleZone cz=ConfigurationdecontroleFactory.createControleZone();
				co.addControleZones(cz);
				cz.addRafales(rafDest);
				rafDest.addSequences(seq);
				ModeTestCalcul.creerBalayageLineaire(co, tircFromFile, first-1, nbVoiesMax , chassis);
				
				ReglagesUsEx r=(ReglagesUsEx) ConfigurationdecontroleFactory.createReglagesUs();
				
				r.setControle(co);
				ParametresGeneraux p = ConfigurationdecontroleFactory.createParametresGeneraux();
				// Device name comes from numApp here and is overwritten below by the active
				// salvo's device name when one exists.
				rafDest.setDeviceName(chassis.getNameFromIndex(M2k.getSystemConfig(),numApp));
				rafDest.setTofdSelectedEnable(false);
				
				// The copy needs at least one salvo in zone 0 of the active setting; the converter
				// is cleared after setEqualTo copies it.
				if (rCourActif != null)
					if(rCourActif.getControle().getControleZones(0).getRafalesLength()>0)
					{
						p.setEqualTo(rCourActif.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux());
						p.setModeMixteConverter(null);
						rafDest.setDeviceName(rCourActif.getControle().getControleZones(0).getRafales(numRaf).getDeviceName());
					}			
						
				((UsSpeedEx)p.getUsSpeed()).updateMaterialsList();
				((ParametresGenerauxEx) p).deleteComponentEditor();
				// Turns off TFM, masked time and both reconstruction modes on the copied
				// parameters.
				p.setIsTfm(false);
				p.setIsTempsMasque(false);
				p.setIsReconstructionMultiple(false);
				p.setIsReconstructionParallele(false);
				// Alarm definitions and soft alarms are cleared only when an alarm object exists.
				if (p.getAlarmes() != null)
					{p.getAlarmes().setAlarmeDefs(null);
					 p.getAlarmes().setAlarmeSofts(null);
					}
				r.setSequenceVraiEnable(false);
				// A fresh DAC, gate definition, FIR filters and subtraction filter replace
				// whatever setEqualTo copied.
				Dac dac = ConfigurationdecontroleFactory.createDac();
				p.setDac(dac);
				DefPortes porte=fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createDefPortes();
				r.getControle().getControleZones(0).getRafales(0).setParametresGeneraux(p);
				p.setDefPortes(porte);
				
				
				// The gate start moves in by 10% of the digitized length, and that length minus
				// 20% is passed as the width. For example, begin 0 and length 100 give lng 10,
				// start 10 and width 80.
				double fin = ((ParametresGenerauxEx) p).getLongueurNumerisation();
				
				// gate covers the digitized range minus 10% at each end
				double debut = ((ParametresGenerauxEx) p).getDigitizingBegin();
				double lng = fin * .10d;
				debut += lng;
				fin -= lng * 2;
				p.setFiltresFir(fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createFiltresFir());
				p.setFiltreSoustraction(ConfigurationdecontroleFactory.createFiltreSoustraction());
				
				((ParametresGenerauxEx) p).updateParcoursSonoreUnitsConverters();
				((ParametresGenerauxEx) p).updateDistanceCorrigeeUnitsConverters();
				
				// Name combines the localized prefix with the instance counter occ.
				String newName=res.getString("Calibration ")+occ;
				r.setName(newName);
				p.setTypeReglage(1);
				// Every existing setting is deactivated so that the new one is the only active
				// setting once added.
				ReglagesUs[] tabR = c.getReglagesUs();
				
				if (tabR != null)
				{
					for (int i = 0;i < tabR.length;i++)
						tabR[i].setActif(false);
					
				}
				// A source manager is created and initialized from the chassis when it or its
				// source list is missing.
				if ((c.getSourceManagerR() == null) || (c.getSourceManagerR().getSourceRs() == null))
				{
					c.setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
					((SourceManagerREx)c.getSourceManagerR()).initialize(chassis);
				}
				
				// Current salvo, sequence and shot ids above 0 are set to 0, and each source's ids
				// are zeroed, because the new setting has one salvo, one sequence and starts at
				// shot 0.
				final SourceR[] sr = c.getSourceManagerR().getSourceRs();
				if (sr != null)
				{
					SourceManagerR srm = c.getSourceManagerR();
					if (srm.getCurrentSalvoId() > 0)
						srm.setCurrentSalvoId(0);
					if (srm.getCurrentSequenceId() > 0)
						srm.setCurrentSequenceId(0);
					if (srm.getCurrentShotId() > 0)
						srm.setCurrentShotId(0);
					
					for (int i = 0;i < sr.length;i++)
					{
						sr[i].setShotId(0);
						sr[i].setSalvoId(0);
						sr[i].setChannelId(0);
						sr[i].setSequenceId(0);
						
					}
				}
				
				// The setting is added before gate 0 is created and sized, so the gate calls act
				// on a control that already belongs to the configuration.
				c.addReglagesUs(r);
				r.setActiveValue(true);
				((ControleEx)r.getControle()).addGate(0,0,-1);
				((ControleEx)r.getControle()).changeDebutPorte(debut,0,0,-1,-1);
				((ControleEx)r.getControle()).changeLargeurPorte(fin,0,0,-1,-1);
				
				// The probe's current salvo is remembered before being set to numRaf, so a change
				// of salvo is detected below.
				ProbeEx pb = ((ProbeEx)c.getProbe());
				int oldRaf=pb.getCurrentSalvo();
				pb.setCurrentSalvo(numRaf);
				// Without an external file the calibration is always rebuilt; with one it is
				// rebuilt only when the zero-based first element, the element count or the salvo
				// differ.
				if(!pb.getProbeParts(numRaf).getExternalFileUsed())
				{
					pb.createCalibration(numRaf,first,nbVoiesMax);
				}
				else
				{
					if(first-1 != pb.getProbeParts(numRaf).getFirstElement() || nbVoiesMax != pb.getProbeParts(numRaf).getNbElement() || oldRaf != numRaf)
					{
						pb.createCalibration(numRaf,first,nbVoiesMax);
					}
				}
				
				
			}
			catch (java.lang.Exception ae)
			{
				
				// Any failure in the build is reported through the application's error handling;
				// the setting may then be partly built.
				new AppliException(ae).process();
			}
			finally
			{
				// Closing in finally ends the monitor on both the success and failure paths.
				progressM.close();
				
			}
			}
		};
		// The worker starts before waitEnd, so the build runs while the caller waits on the
		// monitor.
		thr.start();
		progressM.waitEnd();
	}

	/**
	 * Fills wc from the model, falling back to the defaults below when no model is loaded, and
	 * returns the channel count. When reglageCalib is given, its sequence is grown or shrunk to
	 * that count, channels are remapped, the gate is adapted and the detail tables are refreshed.
	 */
	public static int fillWedgeParameters(WedgeCalibrationEx wc,int indexReglage,ReglagesUs reglageCalib) throws AppliException, PropertyVetoException 
	{
		// Default channel count is the aperture of device 0 on the application chassis; a linear
		// or matrix cutting replaces it.
		int nbVoiesMax = ((Integer)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("ouvertureCapteur")).intValue();
		// Defaults for velocity, height, angle, roof angle and element size; they stay only when
		// no model is loaded or the model lacks the value.
		double vitesse = 2650;
		double hauteur = 10;
		double angle = 30;
		double angleToit = 0;
		double taillePastille = 1;
		boolean error=false;
		int voieMin = 0;
		
		int probeOrientationCyl=2;
		int typePiece = 2;
		boolean calibValid=false;
		boolean calculAngleToit=false;
		
		if (VueDynamique.getModelUs() != null)
		{
			IModelUS model = VueDynamique.getModelUs();

			// The multi-element cutting is read before the multi-element test; a null cutting in
			// multi-element mode marks the configuration as inconsistent.
			DecoupageMulti dm=  model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
			if (model.isMultiElem())
			{
				if(dm!= null)
				{

					if(dm.getDecoupageLineaire() != null)
					{
						DecoupageLineaire dl = dm.getDecoupageLineaire();
						// Element pitch is element width plus spacing.
						taillePastille = dl.getWidthIncid()+dl.getSpaceInterIncid();
						nbVoiesMax = dl.getNbElements();
						// voieMin is the smallest zero-based id among the first nbElements
						// channels. For ids 9, 10, 11 it is 8, and the list becomes 9, 10, 11,
						// consecutive from the smallest id.
						voieMin = Integer.MAX_VALUE;
						for (int i=0;i< nbVoiesMax;i++)
						{
							int id = dl.getVoies(i).getId()-1;
							if(id < voieMin)	voieMin = id;
						}
						wc.setProbePattern(1);
						int []voies = new int[nbVoiesMax];
						for (int i=0;i< nbVoiesMax;i++)
							voies[i]=voieMin +i +1;
						wc.setListeVoies(voies);
						wc.setTailleElement(taillePastille);
						calibValid=true;
					}
					else if (dm.getDecoupageMatriciel() != null)
					{
						wc.setProbePattern(2);
						// Every row is taken to have lines[0].length entries. col holds 1-based
						// channel numbers, while voieMin is tracked on the raw entries.
						int [][] lines = dm.getDecoupageMatriciel().getLines();
						int[] col=new int[lines.length*lines[0].length];
						voieMin = Integer.MAX_VALUE;
						int index=0;
						int index2 = 0;
						// For 2 lines of 4 columns, indexMilieu is 2*2=4. Rows [a,b,c,d] and
						// [e,f,g,h] give col = a,b,e,f,c,d,g,h, each plus 1.
						int indexMilieu = (lines[0].length/2) * lines.length;
						
						// first half of each line is stored first, second half after indexMilieu
						for (int i=0 ; i < lines.length ; i++)
						{
							for (int j=0 ; j < lines[i].length ; j++)
							{
								if (j < lines[i].length/2)
									col[index++]=lines[i][j] + 1 ;
								else
									col[indexMilieu + index2++]=lines[i][j] + 1 ;
								
								if (voieMin > lines[i][j]) voieMin = lines[i][j];
							}
								
						}
						// The channel count comes from the matrix's own count, not from the length
						// of col.
						nbVoiesMax = dm.getDecoupageMatriciel().getNbVoies();
						
						wc.setTailleIncident(dm.getDecoupageMatriciel().getWidthIncid()+dm.getDecoupageMatriciel().getSpaceInterIncid());
						wc.setTailleOrtho(dm.getDecoupageMatriciel().getWidthOrtho()+dm.getDecoupageMatriciel().getSpaceInterOrtho());
						wc.setListeVoies(col);
						wc.setLineOrientation(0);
						wc.setMatrixChannel(lines);
						wc.computeMatrixPosition();
						calibValid=true;
						calculAngleToit=true;
					}
					else
					{
						calibValid=false;
						error=true;
					}
				}
				else
				{
					calibValid=false;
					error=true;
				}
				
			}
			// A cutting value of 0 overrides any multi-element result, including clearing error,
			// and uses one channel numbered 1.
			if (model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupage() == 0)
			{
				wc.setProbePattern(0);
				int []voies = new int[1];
				voies[0]=1;
				wc.setListeVoies(voies);
				calibValid=true;
				error=false;
				nbVoiesMax = 1;
				// The first emission channel of the chosen setting supplies voieMin. A negative
				// index uses 0 instead.
				if (indexReglage >= 0)
				{
					 // With a non-negative index, voieMin is the first emission channel of shot 0
					 // in salvo 0 of that setting.
					 Rafale raf = (M2k.getIhmStatic().getM2kData()).
						  getConfigurationDeControle().getReglagesUs(indexReglage).
						  getControle().getControleZones(0).getRafales(0);
					 voieMin =raf.getSequences(0).getTirs(0).getEmission().getVoieEmissions(0);
				}
				else
					voieMin =0;
				
			}
			
			// Types 0 and 2 read the wedge, and type 2 adds the roof angle. Type 1 reads water
			// height, incidence and couplant P-wave velocity from the first positioning. Any other
			// type marks an error.
			if (model.getChampsonsEx().getTraducteur().getTypeTrad() == 0)
			{
				wc.setProbeType(0);
				
				// When the wedge material chain is incomplete, velocity keeps its default and the
				// error flag is set.
				SabotContact sc = model.getChampsonsEx().getTraducteur().getSabotContact();
				hauteur =sc.getHauteur();
				angle = sc.getAngleIncidenceSnell();
				if (sc.getMaterial() != null && sc.getMaterial().getSimpleMaterial() != null && sc.getMaterial().getSimpleMaterial().getSimpleParamED() != null )
				{
					vitesse = sc.getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
				}
				else
					error=true;
			}
			else if (model.getChampsonsEx().getTraducteur().getTypeTrad() == 1)
			{
				wc.setProbeType(1);				
				PosImmersion pos=model.getChampsonsEx().getModeleControle().getPositionnements()[0].getPosImmersion();
				hauteur =pos.getHeau();
				angle = pos.getAincid();
				vitesse = model.getChampsonsEx().getModeleControle().getMilieuCouplant().getMaterial().getSimpleMaterial().getSimpleParamED().getFluidED().getPWaveVelocity_ms();
			}
			else if (model.getChampsonsEx().getTraducteur().getTypeTrad() == 2)
			{
				wc.setProbeType(2);
				SabotContact sc = model.getChampsonsEx().getTraducteur().getSabotContact();
				hauteur =sc.getHauteur();
				angle = sc.getAngleIncidenceSnell();
				angleToit = sc.getAngleToit();
				if (sc.getMaterial() != null && sc.getMaterial().getSimpleMaterial() != null && sc.getMaterial().getSimpleMaterial().getSimpleParamED() != null )
				{
					vitesse = sc.getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
				}
				else
					error=true;
			}
			else
			{
				calibValid=false;
				error=true;
			}
			// Geometry 1 reads the control plane type, where 0 and 1 set the orientation and
			// anything else is an error, and then the cylinder radius. Geometries 0 and 53 give
			// piece type 0, and any other geometry is an error.
			if (model.getChampsonsEx().getPiece().getTypeGeom() == 1)
			{
				typePiece=1;
				int planC=model.getChampsonsEx().getModeleControle().getConfigurations(0).getConfigurationsPieceCylindrique().getTypePlanControle();
				
				if ( planC == 0)
				{
					probeOrientationCyl =0;
				}
				else if(planC==1)
				{
					probeOrientationCyl =1;
				}
				else
				{
					probeOrientationCyl =2;	
					calibValid=false;
					error=true;
				}
				wc.setRayonPiece(model.getChampsonsEx().getPiece().getCylindre().getRayon());
			}
			else if(model.getChampsonsEx().getPiece().getTypeGeom() == 0 || model.getChampsonsEx().getPiece().getTypeGeom() == 53)
			{
				probeOrientationCyl=2;
				typePiece=0;
			}
			else
			{
				probeOrientationCyl=2;
				typePiece=2;
				calibValid=false;
				error=true;
			}
		}
		// The message is fixed here from the model checks; the reset of error in the block below
		// does not change it.
		String errorMess = null;
		if(error)	errorMess =WedgeCalibrationEx.res.getString("config_not_coherent");
		if (reglageCalib != null)
		{
			// A first reception channel that differs from voieMin only marks the tables for
			// refresh.
			int voieMinReg=reglageCalib.getControle().getControleZones(0).getRafales(0).getSequences(0).getTirs(0).getReception().getVoieReceptions(0);		
			boolean update=false;
			error = false;
			if (voieMinReg != voieMin) update=true;
			// Shots are added or removed so that the sequence holds exactly nbVoiesMax shots.
			int nbTir = reglageCalib.getControle().getControleZones(0).getRafales(0).getSequences(0).getTirsLength();
			Sequence seq = reglageCalib.getControle().getControleZones(0).getRafales(0).getSequences(0);
			// adjust the number of shots to the channel count
			if (nbTir < nbVoiesMax)
			{
				// New shots copy the first delay, pulse width and gain of shot 0. For example, 1
				// shot and 4 channels add shots with indices 1, 2 and 3.
				Tir lSource = seq.getTirs(0);
				for(int nb = nbTir; nb < nbVoiesMax;nb++)
				{
					final Tir tir = ConfigurationdecontroleFactory.createTir();
					((TirEx)tir).creerParametresDefaut(1,(ChassisEx)M2k.getIhmStatic().getChassis());
					System.arraycopy(lSource.getEmission().getRetardEmissions(), 0,tir.getEmission().getRetardEmissions(), 0,1);
					System.arraycopy(lSource.getReception().getRetardReceptions(), 0,tir.getReception().getRetardReceptions(), 0,1);
					System.arraycopy(lSource.getEmission().getLargeurPulses(), 0,	tir.getEmission().getLargeurPulses(), 0,1);
					System.arraycopy(lSource.getReception().getGains(), 0, tir.getReception().getGains(), 0,1);
					tir.setIndex(nb);
					seq.addTirs(tir);
				}
				update=true;
			}
			else if (nbTir > nbVoiesMax)
			{
				// Removal starts from the end. For example, 6 shots and 4 channels remove index 5
				// and then index 4.
				for(int nb = nbTir; nb > nbVoiesMax;nb--)
				{
					seq.removeTirs(nb-1);
				}	
				update=true;
			}
			// Remapping comes after resizing because it indexes shots 0 to nbVoiesMax-1.
			setVoiesUsedforCalibWedge(wc,indexReglage,reglageCalib);
			// Gate 0 of salvo 0 is adapted to the new shot count.
			PorteEx porte = (PorteEx)reglageCalib.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getDefPortes().getPortes(0);
			porte.adaptPorteToTir(nbVoiesMax);
			
			// Table structure is refreshed only when the shot count or first channel changed.
			if(update)
			{
				M2k.getIhmStatic().getTableModelManager().getTableModelDetailEmission().fireTableStructureChanged();
				M2k.getIhmStatic().getTableModelManager().getTableModelDetailReception().fireTableStructureChanged();
			}
		}
		// Every value is written into wc whether or not an error was found; calibValid and the
		// message tell the caller.
		wc.setCalibValid(calibValid);
		wc.setErrorMessage(errorMess);
		wc.setMessageColor(Color.BLACK.getRGB());
		wc.setAngle(angle);
		wc.setAngleToit(angleToit);
		wc.setHauteur(hauteur);
		wc.setVitesseSabot(vitesse);
		// voieMin is zero-based, so both first-element fields are voieMin+1.
		wc.setFirstElementCiva(voieMin+1);
		wc.setNbElement(nbVoiesMax);
		wc.setNbElementCalib(nbVoiesMax);
		wc.setFirstElement(voieMin+1);
		wc.setIndexSettingToApply(indexReglage);
		wc.setCalculAngleToitEnable(calculAngleToit);
		
		// When no branch set a list, the channels are consecutive from the first element. For
		// example, first 1 and 16 channels give 1 to 16.
		if(wc.getListeVoies() == null)
		{
			int []voies = new int[nbVoiesMax];
			for (int i=0;i< voies.length;i++)
				voies[i]=wc.getFirstElement() +i;
			
			wc.setListeVoies(voies);
		}
		// With a single element, the measured angle starts from the nominal angle.
		if(wc.getProbePattern() == 0)
			wc.setAngleMesure(wc.getAngle());
		
		wc.setTypePiece(typePiece);
		wc.setProbeOrienationCYL(probeOrientationCyl);
		
		
		return nbVoiesMax;
	}

	/**
	 * Sets emission and reception channel 0 of each shot in reglageCalib from the model's channel
	 * table, and does nothing when reglageCalib is null. The sequence must already hold at least
	 * as many shots as the channel count found.
	 */
	public static void setVoiesUsedforCalibWedge(WedgeCalibrationEx wc,int indexReglage,ReglagesUs reglageCalib) throws AppliException, PropertyVetoException 
	{
		int nbVoiesMax = ((Integer)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("ouvertureCapteur")).intValue();
		if(reglageCalib== null) return;
		Tir [] tabTir = reglageCalib.getControle().getControleZones(0).getRafales(0).getSequences(0).getTirs();

		
		if (VueDynamique.getModelUs() != null)
		{
			IModelUS model = VueDynamique.getModelUs();

			DecoupageMulti dm=  model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
			if (model.isMultiElem())
			{
				if(dm!= null)
				{

					if(dm.getDecoupageLineaire() != null)
					{
						DecoupageLineaire dl = dm.getDecoupageLineaire();
						// The element count replaces the aperture read above.
						nbVoiesMax = dl.getNbElements();
						// separate reception channels follow the emission ones
						int offsetRecep=0;
						// When the table holds twice as many channels as elements, receptions are
						// looked up at i+nbVoiesMax. For example, with 16 elements and 32
						// channels, shot 3 receives on the channel holding list index 19.
						int nbVoiesTotal = dl.getVoiesLength();
						if(nbVoiesTotal == nbVoiesMax *2) offsetRecep=nbVoiesMax;
						
						for (int i=0;i< nbVoiesMax;i++)
						{
							// The found id is made zero-based; an index missing from every list
							// yields -1, which is stored as -2.
							int numVoie=getIdFromIndexListe(dl.getVoies(),i)-1;
							tabTir[i].getEmission().setVoieEmissionsAt(numVoie,0);
							numVoie=getIdFromIndexListe(dl.getVoies(),i+offsetRecep)-1;
							tabTir[i].getReception().setVoieReceptionsAt(numVoie,0);
						}
					}
					else if (dm.getDecoupageMatriciel() != null)
					{
						// Here col keeps the raw list indices in row order, without the half-line
						// reordering or the +1 used in fillWedgeParameters.
						wc.setProbePattern(2);
						int [][] lines = dm.getDecoupageMatriciel().getLines();
						nbVoiesMax = lines.length*lines[0].length;
						
						int nbVoiesTotal = dm.getDecoupageMatriciel().getVoiesLength();
						Voies [] tabVoies=dm.getDecoupageMatriciel().getVoies();
						int offsetRecep=0;
						if(nbVoiesTotal == nbVoiesMax *2) offsetRecep=nbVoiesMax;
						
						int[] col=new int[lines.length*lines[0].length];
						
						int index=0;
						for (int i=0 ; i < lines.length ; i++)
						{
							for (int j=0 ; j < lines[i].length ; j++)
							{
								col[index++]=lines[i][j];
							}	
						}
						for (int i=0;i< nbVoiesMax;i++)
						{
							int numVoie=getIdFromIndexListe(tabVoies,col[i])-1;
							tabTir[i].getEmission().setVoieEmissionsAt(numVoie,0);
							numVoie=getIdFromIndexListe(tabVoies,col[i]+offsetRecep)-1;
							tabTir[i].getReception().setVoieReceptionsAt(numVoie,0);
						}
					}
				}
				
			}
			if (model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupage() == 0)
			{

			}

		}
	}
	
	/** Returns the id of the channel whose lists contain indexListe, or -1. */
	private static int getIdFromIndexListe(Voies []voies,int indexListe)
	{
		// Channels are scanned in order, so when an index appears in several lists the first
		// channel wins.
		int id=-1;
		for(int i =0; i < voies.length; i++)
		{
			int[]listes =voies[i].getListes();
			for (int j=0; j < listes.length; j++)
			{
				if(listes[j] == indexListe)
					return voies[i].getId();
			}
		}
		return id;
	}

	/**
	 * Writes longitudinal and transverse speeds and the material name into speed. Without a model,
	 * the fixed speeds are used and the name is null.
	 */
	public static void fillSpeedParameters(UsSpeed speed,ReglagesUs reg) throws AppliException, PropertyVetoException 
	{

		double speedL=5900;
		double speedT=3230;
		String name = null;
		
		
		if (VueDynamique.getModelUs() != null)
		{
			IModelUS model = VueDynamique.getModelUs();
			speedL = model.getVitessePieceOndeL();
			speedT = model.getVitessePieceOndeT();
			name = model.getNomMateriauPiece();
		}
		speed.setSpeedCivaL(speedL);
		speed.setSpeedCivaT(speedT);
		speed.setMaterialCiva(name);
		
	}
	/**
	 * Writes the measured height, the angle (skipped for single-element pattern 0), the roof angle
	 * when enabled, and the velocity back into the model. It returns true only for probe types 0,
	 * 1 and 2, but saves the temporary file for the chosen setting and salvo whenever a model
	 * exists.
	 */
	public static boolean sendWedgeParametersToCiva(WedgeCalibrationEx wc) throws PropertyVetoException 
	{
		boolean updateOk=false;
		if (VueDynamique.getModelUs() != null)
		{
			IModelUS model = VueDynamique.getModelUs();
			boolean sendAngle=true;
			if(wc.getProbePattern() == 0)
				sendAngle=false;
			
			// Types 0 and 2 write the wedge; its material chain is dereferenced without the null
			// checks used when reading.
			if((wc.getProbeType()==0 || wc.getProbeType()==2) )
			{
				SabotContact sc = model.getChampsonsEx().getTraducteur().getSabotContact();
				sc.setHauteur((float)wc.getHauteurMesure());
				if(sendAngle)
					sc.setAngleIncidenceSnell((float)wc.getAngleMesure());
				if(wc.getCalculAngleToitEnable())
					sc.setAngleToit((float)wc.getAngleToitMesure());
				sc.getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().setLWaveVelocity_ms(wc.getVitesseSabot());
				updateOk=true;
				
			}
			else if (wc.getProbeType()==1)
			{
				// Immersion writes into the first positioning and the couplant fluid's P-wave
				// velocity.
				PosImmersion pos=model.getChampsonsEx().getModeleControle().getPositionnements()[0].getPosImmersion();
				pos.setHeau((float)wc.getHauteurMesure());
				if(sendAngle)
					pos.setAincid((float)wc.getAngleMesure());
				model.getChampsonsEx().getModeleControle().getMilieuCouplant().getMaterial().getSimpleMaterial().getSimpleParamED().getFluidED().setPWaveVelocity_ms(wc.getVitesseSabot());
				updateOk=true;
			}
			int index=wc.getIndexSettingToApply();
			CivaConfigurationManager.getInstance().sauverFichierCsTmp(index,wc.getIndexSalvoToApply());
		}
		return updateOk;
	}

	
		
	/**
	 * Adds a wedge calibration setting. indexReglage selects the setting whose parameters are
	 * copied, and a negative value uses the first active one. With applyCalib false, the
	 * calibration is marked invalid.
	 */
	public void createCalibrationWedge(final ReglageM2KEx result,final int indexReglage,final boolean applyCalib) throws AppliException
	{
		progressM = new ModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(), "",
				"", res.getString("Initialisation_en"), 1, 3);
		// This monitor waits 200 ms before popping up, unlike the other create methods.
		progressM.setMillisToDecideToPopup(200);
		progressM.setMillisToPopup(200);
		progressM.setIndeterminate(true);
		progressM.setButtonCancel(false);
		progressM.setProgress(2);
		Thread thr = new Thread()
		{
			public void run()
			{
				try
				{
						
				int numApp=chassis.getIndexDefaultApp(M2k.getSystemConfig());
				
				// nbVoiesChassis is the aperture of the default device.
				int nbVoiesChassis=(((Integer)chassis.getAbstractUsMDevices(numApp).getParam("ouvertureCapteur"))).intValue();
				
				WedgeCalibrationEx wc = (WedgeCalibrationEx) ConfigurationdecontroleFactory.createWedgeCalibration();
				// reglageCalib is null, so fillWedgeParameters only reads the model and leaves all
				// settings untouched.
				int nbVoiesMax=fillWedgeParameters(wc,indexReglage,null);
				
				int voieMin = wc.getFirstElement()-1;
				// For example, voieMin 60, 8 channels and aperture 64 give 68>64, so an error
				// dialog is shown and the worker returns; finally still closes the monitor.
				if(nbVoiesMax+voieMin > nbVoiesChassis)
				{
					DJOptionPane.showMessageDialog (res.getString("wedge_voie_trop_grande"), res.getString
							("erreur"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				if(!applyCalib) wc.setCalibValid(false);
				
				IModelUS model = VueDynamique.getModelUs();
				
				TirEx tircFromFile = (TirEx) ConfigurationdecontroleFactory.createTir();
				initTirsRetard(tircFromFile,1); 
				double[] d = tircFromFile.getEmission().getRetardEmissions();
				double[] rec = new double[d.length];
				tircFromFile.getReception().setRetardReceptions(rec);
				
				final Controle co = ConfigurationdecontroleFactory.createControle();
				((ControleEx)co).init();

				
				final Sequence[] seq = new Sequence[1];
				for (int i = 0; i < seq.length; i++)
					seq[i] = ConfigurationdecontroleFactory.createSequence();

				Rafale rafDest= ConfigurationdecontroleFactory.createRafale();
				ControleZone cz=ConfigurationdecontroleFactory.createControleZone();
				co.addControleZones(cz);
				cz.addRafales(rafDest);
				rafDest.addSequences(seq);
				rafDest.setTofdSelectedEnable(false);
				
				// The scan starts at the zero-based first element reported by wc.
				ModeTestCalcul.creerBalayageLineaire(co, tircFromFile, voieMin, nbVoiesMax , chassis);
				
				ReglagesUsEx r=(ReglagesUsEx) ConfigurationdecontroleFactory.createReglagesUs();
				
				r.setControle(co);

				ParametresGenerauxEx p = (ParametresGenerauxEx) ConfigurationdecontroleFactory.createParametresGeneraux();
				ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(result);
				
				
				// An explicit index takes priority; otherwise the first active setting is used.
				int nbReglagesExistant = c.getReglagesUsLength();
				ReglagesUs rCourActif=null;	
				if(indexReglage >= 0)
				{
					rCourActif=c.getReglagesUs(indexReglage);
				}
				else if (nbReglagesExistant > 0)
					for (int i=0 ; i < nbReglagesExistant ; i++)
					{
						if(c.getReglagesUs(i).getActif())
						{
							rCourActif=c.getReglagesUs(i);
							break;
						}
					}
					
				// Parameters are copied from salvo 0 of the source setting, not from its current
				// salvo.
				if (rCourActif != null)
					if(rCourActif.getControle().getControleZones(0).getRafalesLength()>0)
						p.setEqualTo(rCourActif.getControle().getControleZones(0).getRafales(0).getParametresGeneraux());

				p.setModeMixteConverter(null);

				((UsSpeedEx)p.getUsSpeed()).updateMaterialsList();
				// Remaps the shots built by creerBalayageLineaire to the model's channel table; it
				// runs before p is attached to the salvo.
				setVoiesUsedforCalibWedge(wc,indexReglage,r);			
				p.deleteComponentEditor();
				p.setIsReconstructionMultiple(false);
				p.setIsReconstructionParallele(false);
				p.setIsTempsMasque(false);
				// The filled wedge calibration travels with the setting's parameters.
				p.setWedgeCalibration(wc);
				Dac dac = ConfigurationdecontroleFactory.createDac();
				p.setDac(dac);
				
				r.setSequenceVraiEnable(false);
				DefPortes porte=fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createDefPortes();
				r.getControle().getControleZones(0).getRafales(0).setParametresGeneraux(p);
				p.setDefPortes(porte);
			
				p.setFiltresFir(fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createFiltresFir());
				p.setFiltreSoustraction(ConfigurationdecontroleFactory.createFiltreSoustraction());
				
				p.updateParcoursSonoreUnitsConverters();
				p.updateDistanceCorrigeeUnitsConverters();
				
				
				
				if (rCourActif != null)
					co.setDynamicAmplitude(rCourActif.getControle().getDynamicAmplitude());
				
				
				// Same gate rule as createCalibration: start plus 10% of the length, width equal
				// to the length minus 20%.
				double fin = p.getLongueurNumerisation();
				
				// gate covers the digitized range minus 10% at each end
				double debut = p.getDigitizingBegin();
				double lng = fin * .10d;
				debut += lng;
				fin -= lng * 2;
				
				String newName=res.getString("CalibrationSabot")+" " + occ;
				r.setName(newName);
				// Type code 4 is shared with createCalibrationWedgeOld.
				p.setTypeReglage(4);
				ReglagesUs[] tabR = c.getReglagesUs();
				
				if (tabR != null)
				{
					for (int i = 0;i < tabR.length;i++)
						tabR[i].setActif(false);
					
				}
				if ((c.getSourceManagerR() == null) || (c.getSourceManagerR().getSourceRs() == null))
				{
					c.setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
					((SourceManagerREx)c.getSourceManagerR()).initialize(chassis);
				}
				
				SourceR[] sr = c.getSourceManagerR().getSourceRs();
				if (sr != null)
				{
					SourceManagerR srm = c.getSourceManagerR();
					if (srm.getCurrentSalvoId() > 0)
						srm.setCurrentSalvoId(0);
					if (srm.getCurrentSequenceId() > 0)
						srm.setCurrentSequenceId(0);
					if (srm.getCurrentShotId() > 0)
						srm.setCurrentShotId(0);
					
					for (int i = 0;i < sr.length;i++)
					{
						sr[i].getSalvoId();
						sr[i].getSequenceId();
						sr[i].getShotId();
						sr[i].getChannelId();
						sr[i].setSalvoId(0);
						sr[i].setSequenceId(0);
						sr[i].setShotId(0);
						sr[i].setChannelId(0);
						
					}
				}
				
				// Setting added and activated before its gate is created and sized.
				c.addReglagesUs(r);
				r.setActiveValue(true);
				((ControleEx)r.getControle()).addGate(0,0,-1);
				((ControleEx)r.getControle()).changeDebutPorte(debut,0,0,-1,-1);
				((ControleEx)r.getControle()).changeLargeurPorte(fin,0,0,-1,-1);
				
				// Registers shots 0 to nbVoiesMax-1 as range 0 on device 0.
				int [] tirs = new int[nbVoiesMax];
				for(int i=0; i < nbVoiesMax;i++)
					tirs[i]=i;
				chassis.getAbstractUsMDevices(0).addPlage(0,tirs);				
				
				}
				catch (Exception ae)
				{

					new AppliException(ae).process();
				}
				finally
				{
					progressM.close();
				}
			}
		};
		thr.start();
		progressM.waitEnd();
	}
	
	/**
	 * Fills lSource with default parameters for nbVoies channels using this instance's chassis;
	 * the create methods call it for their template shots.
	 */
	void initTirsRetard(TirEx lSource, int nbVoies) throws AppliException{
		lSource.creerParametresDefaut(nbVoies,chassis);

	}

	/**
	 * Adds a speed calibration setting with one shot on every channel of the default device and
	 * two gates.
	 */
	public void createCalibrationSpeed(final ReglageM2KEx result) throws AppliException
	{
		progressM = new ModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(), "",
				"", res.getString("Initialisation_en"), 1, 3);
		progressM.setMillisToDecideToPopup(0);
		progressM.setMillisToPopup(0);
		progressM.setIndeterminate(true);
		progressM.setButtonCancel(false);
		progressM.setProgress(2);
		Thread thr = new Thread()
		{
			public void run()
			{
				try
				{
				
				int numApp=chassis.getIndexDefaultApp(M2k.getSystemConfig());
				final MS8UsMDeviceEx device = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(numApp);
				// The shot covers all nbVoies channels of the device, not a scan over them.
				int nbVoies=device.getNbVoies();
				
				final TirEx tirAllChannel = (TirEx) ConfigurationdecontroleFactory.createTir();
				initTirsRetard(tirAllChannel, nbVoies); 
				final Controle co = ConfigurationdecontroleFactory.createControle();
				((ControleEx)co).init();
				
				final Sequence[] seq = new Sequence[1];
				for (int i = 0; i < seq.length; i++)
				{
					seq[i] = ConfigurationdecontroleFactory.createSequence();
				}
				Rafale raf= ConfigurationdecontroleFactory.createRafale();
				ControleZone cz=ConfigurationdecontroleFactory.createControleZone();
				co.addControleZones(cz);
				cz.addRafales(raf);
				raf.addSequences(seq);
				raf.setTofdSelectedEnable(false);
				
				seq[0].addTirs(tirAllChannel);
								
				final ReglagesUsEx r = (ReglagesUsEx)ConfigurationdecontroleFactory.createReglagesUs();
				r.setControle(co);
				ParametresGeneraux pGen = ConfigurationdecontroleFactory.createParametresGeneraux();
				pGen.getUsSpeed().setFirstElementCalib(1);
				// The calibration starts at element 1 and spans at most 16 elements. For example,
				// 64 channels give 16 and 8 channels give 8.
				int nbVoiesCalib=Math.min(16,nbVoies);
				pGen.getUsSpeed().setNbElementCalib(nbVoiesCalib);
				
				// Model speeds are filled before the parameters are copied from the active setting
				// below.
				fillSpeedParameters(pGen.getUsSpeed(),null);
				ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(result);
				
				int nbReglagesExistant = c.getReglagesUsLength();
				ReglagesUs rCourActif=null;	
				if (nbReglagesExistant > 0)
				{
					for (int i=0 ; i < nbReglagesExistant ; i++)
						if(c.getReglagesUs(i).getActif())
						{
							rCourActif=c.getReglagesUs(i);
							break;
						}
					
					if (rCourActif != null)
						if(rCourActif.getControle().getControleZones(0).getRafalesLength()>0)
							pGen.setEqualTo(rCourActif.getControle().getControleZones(0).getRafales(0).getParametresGeneraux());
						
					// The converter is cleared only when at least one setting exists.
					pGen.setModeMixteConverter(null);
				}
				((UsSpeedEx)pGen.getUsSpeed()).updateMaterialsList();
				((ParametresGenerauxEx) pGen).deleteComponentEditor();
				pGen.setIsReconstructionMultiple(false);
				pGen.setIsReconstructionParallele(false);
				pGen.setIsTempsMasque(false);				
				
				Dac dac = ConfigurationdecontroleFactory.createDac();
				pGen.setDac(dac);
				r.setSequenceVraiEnable(false);
				DefPortes porte=fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createDefPortes();
				// pGen is attached to salvo 0 before updateReglageCalib below receives that salvo.
				r.getControle().getControleZones(0).getRafales(0).setParametresGeneraux(pGen);
				pGen.setDefPortes(porte);
				pGen.setFiltresFir(fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createFiltresFir());
				pGen.setFiltreSoustraction(ConfigurationdecontroleFactory.createFiltreSoustraction());
				
				((UsSpeedEx)pGen.getUsSpeed()).updateReglageCalib(r.getControle().getControleZones(0).getRafales(0),false);
				
				String newName=res.getString("CalibrationVitesse")+" " + occ;
				r.setName(newName);
				pGen.setTypeReglage(5);
				ReglagesUs[] tabR = c.getReglagesUs();
				
				if (tabR != null)
				{
					for (int i = 0;i < tabR.length;i++)
						tabR[i].setActif(false);
					
				}
				if ((c.getSourceManagerR() == null) || (c.getSourceManagerR().getSourceRs() == null))
				{
					c.setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
					((SourceManagerREx)c.getSourceManagerR()).initialize(chassis);
				}
				
				final SourceR[] sr = c.getSourceManagerR().getSourceRs();
				if (sr != null)
				{
					SourceManagerR srm = c.getSourceManagerR();
					if (srm.getCurrentSalvoId() > 0)
						srm.setCurrentSalvoId(0);
					if (srm.getCurrentSequenceId() > 0)
						srm.setCurrentSequenceId(0);
					if (srm.getCurrentShotId() > 0)
						srm.setCurrentShotId(0);
					
					for (int i = 0;i < sr.length;i++)
					{
						sr[i].setSalvoId(0);
						sr[i].setSequenceId(0);
						sr[i].setShotId(0);
						sr[i].setChannelId(0);
						
					}
				}
				
				// Setting added and activated before the sampling frequency and unit converters
				// are updated.
				c.addReglagesUs(r);
				r.setActiveValue(true);
				
				((ParametresGenerauxEx)pGen).updateFrequenceNum();
				((ParametresGenerauxEx) pGen).updateParcoursSonoreUnitsConverters();
				
				// Range 0 on device 0 holds only shot 0, the single all-channel shot.
				int [] tirs = new int[1];
				tirs[0]=0;
				chassis.getAbstractUsMDevices(0).addPlage(0,tirs);
				
				ControleEx controle = (ControleEx) r.getControle();
				
				if (rCourActif != null)
					co.setDynamicAmplitude(rCourActif.getControle().getDynamicAmplitude());
				
				
								
				// Both gates are created before either is sized; gate 0 keeps its default start
				// and only its width changes.
				controle.addGate(0,0,-1);
				controle.addGate(0,0,-1);


				
				// two gates: the first over the first third, the second starting at mid-range
				controle.changeLargeurPorte(3.4133333333333336, 0,0,-1,-1);
				controle.changeDebutPorte(5.12,1,0,-1,-1);
				controle.changeLargeurPorte(3.4133333333333336, 1,0,-1,-1);

				
				}
				catch (Exception ae)
				{
					new AppliException(ae).process();
				}
				finally
				{
					progressM.close();
				}
			}
		};
		thr.start();
		progressM.waitEnd();
	}
	
	/**
	 * Simpler wedge fill that handles only a linear cutting and a contact wedge, and always sets
	 * the first element to 1. Given reg, it shows a warning dialog when reg's first reception
	 * channel or shot count does not match the model, without changing reg.
	 */
	public static int fillWedgeParametersOld(WedgeCalibration wc,int idx,ReglagesUs reg) throws AppliException, PropertyVetoException 
	{
		int nbVoiesMax = ((Integer)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("ouvertureCapteur")).intValue();
		double vitesse = 2650;
		double hauteur = 10;
		double angle = 30;
		double taillePastille = 1;
		boolean error=false;
		int voieMin = 0;
		
		if (VueDynamique.getModelUs() != null)
		{
			IModelUS model = VueDynamique.getModelUs();

			DecoupageMulti dm=  model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
			DecoupageLineaire dl=null;
			// A multi-element model without a linear cutting sets the error flag.
			if (model.isMultiElem())
			{
				if(dm!= null)
				dl = dm.getDecoupageLineaire();
				if(dl != null)
				{
					taillePastille = dl.getWidthIncid()+dl.getSpaceInterIncid();
					nbVoiesMax = dl.getNbElements();
					int nbVoies = dl.getVoiesLength();
					voieMin = Integer.MAX_VALUE;
					// Unlike fillWedgeParameters, the minimum is taken over every channel in the
					// table, not only the first nbElements.
					for (int i=0;i< nbVoies;i++)
					{
						int id = dl.getVoies(i).getId()-1;
						if(id < voieMin)	voieMin = id;
					}
				}
				else
					error=true;
				
			}
			// Without a contact wedge, the defaults stay and the error flag is set.
			if (model.getChampsonsEx().getTraducteur().getSabotContact() != null)
			{
				SabotContact sc = model.getChampsonsEx().getTraducteur().getSabotContact();
				hauteur =sc.getHauteur();
				angle = sc.getAngleIncidenceSnell();
				if (sc.getMaterial() != null && sc.getMaterial().getSimpleMaterial() != null && sc.getMaterial().getSimpleMaterial().getSimpleParamED() != null )
				{
					vitesse = sc.getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
				}
				else
					error=true;
			}
			else
				error=true;
		}
		String errorMess = null;
		if(error)	errorMess=WedgeCalibrationEx.res.getString("config_not_coherent");

		// The message is already fixed; error is reused here only to decide whether to show the
		// dialog.
		if (reg!=null)
		{
			int voieMinReg=reg.getControle().getControleZones(0).getRafales(0).getSequences(0).getTirs(0).getReception().getVoieReceptions(0);		
		error = false;
		if (voieMinReg != voieMin) error=true;
		int nbTir = reg.getControle().getControleZones(0).getRafales(0).getSequences(0).getTirsLength();
		if (nbTir != nbVoiesMax) error=true;
		if (error)
			MJOptionPane.showMessageDialog(res.getString("maj_impossible"), res.getString
					("erreur"), JOptionPane.WARNING_MESSAGE);
		}
		wc.setErrorMessage(errorMess)	;
		wc.setAngle(angle);
		wc.setHauteur(hauteur);
		wc.setVitesseSabot(vitesse);
		wc.setNbElement(nbVoiesMax);
		wc.setNbElementCalib(nbVoiesMax);
		wc.setFirstElement(1);
		wc.setTailleElement(taillePastille);
		return nbVoiesMax;
	}

	/**
	 * Writes the measured height and the angle, via setAngleIncidence rather than the Snell
	 * setter, into the contact wedge. It returns true only when a model with a wedge exists.
	 */
	public static boolean sendWedgeParametersToCivaOld(WedgeCalibrationEx wc) throws PropertyVetoException 
	{		
		if (VueDynamique.getModelUs() != null)
		{
			IModelUS model = VueDynamique.getModelUs();
			if (model.getChampsonsEx().getTraducteur().getSabotContact() != null)
			{
				SabotContact sc = model.getChampsonsEx().getTraducteur().getSabotContact();
				sc.setHauteur((float)wc.getHauteurMesure());
				sc.setAngleIncidence((float)wc.getAngleMesure());
				
			}
			else
			{
				return false;
			}	
			return true;
		}
		return false;
	}

	
	/**
	 * Wedge calibration build that uses only a linear cutting for the channel range and adds its
	 * gate through the control's add-gate action.
	 */
	public void createCalibrationWedgeOld(final ReglageM2KEx result) throws AppliException
	{
		progressM = new ModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(), "",
				"", res.getString("Initialisation_en"), 1, 3);
		progressM.setMillisToDecideToPopup(0);
		progressM.setMillisToPopup(0);
		progressM.setIndeterminate(true);
		progressM.setButtonCancel(false);
		progressM.setProgress(2);
		Thread thr = new Thread()
		{
			public void run()
			{
				try
				{
				
				WedgeCalibrationEx wc = (WedgeCalibrationEx) ConfigurationdecontroleFactory.createWedgeCalibration();
				// wc is filled for setting 0 with no setting to resize; the channel range below is
				// then recomputed from the linear cutting when one exists.
				int nbVoiesMax=fillWedgeParameters(wc,0,null);
				
				int voieMin = 0;
				IModelUS model = VueDynamique.getModelUs();
				DecoupageMulti dm=  model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
				DecoupageLineaire dl=null;
				if(dm!= null)
					dl = dm.getDecoupageLineaire(); 
				if(dl != null)
				{
					int nbVoies = dl.getVoiesLength();
					voieMin = Integer.MAX_VALUE;
					for (int i=0;i< nbVoies;i++)
					{
						int id = dl.getVoies(i).getId();
						if(id < voieMin)	voieMin = id;
					}
					// The smallest id is made zero-based only when positive. For example, ids 17
					// to 32 give voieMin 16.
					if(voieMin > 0) voieMin--;
					nbVoiesMax = dl.getNbElements();
				}
				
				
				TirEx tircFromFile = (TirEx) ConfigurationdecontroleFactory.createTir();
				initTirsRetard(tircFromFile,1); 
				double[] d = tircFromFile.getEmission().getRetardEmissions();
				double[] rec = new double[d.length];
				tircFromFile.getReception().setRetardReceptions(rec);
				final Controle co = ConfigurationdecontroleFactory.createControle();
				((ControleEx)co).init();
				// Dynamic amplitude is fixed here instead of being copied from the active setting.
				co.setDynamicAmplitude(3);
				final Sequence[] seq = new Sequence[1];
				for (int i = 0; i < seq.length; i++)
					seq[i] = ConfigurationdecontroleFactory.createSequence();

				Rafale raf= ConfigurationdecontroleFactory.createRafale();
				ControleZone cz=ConfigurationdecontroleFactory.createControleZone();
				co.addControleZones(cz);
				cz.addRafales(raf);
				raf.addSequences(seq);
				raf.setTofdSelectedEnable(false);
				
				ModeTestCalcul.creerBalayageLineaire(co, tircFromFile, voieMin, nbVoiesMax , chassis);
				ReglagesUsEx r=(ReglagesUsEx) ConfigurationdecontroleFactory.createReglagesUs();
				
				r.setControle(co);

				ParametresGeneraux p = ConfigurationdecontroleFactory.createParametresGeneraux();
				ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(result);
				
				int nbReglagesExistant = c.getReglagesUsLength();
				ReglagesUs rCourActif=null;	
				if (nbReglagesExistant > 0)
				{
					for (int i=0 ; i < nbReglagesExistant ; i++)
						if(c.getReglagesUs(i).getActif())
						{
							rCourActif=c.getReglagesUs(i);
							break;
						}

					if (rCourActif != null)
						if(rCourActif.getControle().getControleZones(0).getRafalesLength()>0)
							p.setEqualTo(rCourActif.getControle().getControleZones(0).getRafales(0).getParametresGeneraux());

					p.setModeMixteConverter(null);

				}
				((UsSpeedEx)p.getUsSpeed()).updateMaterialsList();
				((ParametresGenerauxEx) p).deleteComponentEditor();
				p.setIsReconstructionMultiple(false);
				p.setIsReconstructionParallele(false);
				p.setIsTempsMasque(false);				
				
				p.setWedgeCalibration(wc);
				Dac dac = ConfigurationdecontroleFactory.createDac();
				p.setDac(dac);
				r.setSequenceVraiEnable(false);
				DefPortes porte=fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createDefPortes();
				r.getControle().getControleZones(0).getRafales(0).setParametresGeneraux(p);
				p.setDefPortes(porte);
			
				p.setFiltresFir(fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createFiltresFir());
				p.setFiltreSoustraction(ConfigurationdecontroleFactory.createFiltreSoustraction());
				

				((ParametresGenerauxEx) p).updateParcoursSonoreUnitsConverters();
				((ParametresGenerauxEx) p).updateDistanceCorrigeeUnitsConverters();
				
				
				
				String newName=res.getString("CalibrationSabot")+" " + occ;
				r.setName(newName);
				p.setTypeReglage(4);
				ReglagesUs[] tabR = c.getReglagesUs();
				
				if (tabR != null)
				{
					for (int i = 0;i < tabR.length;i++)
						tabR[i].setActif(false);
					
				}
				if ((c.getSourceManagerR() == null) || (c.getSourceManagerR().getSourceRs() == null))
				{
					c.setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
					((SourceManagerREx)c.getSourceManagerR()).initialize(chassis);
				}
				
				final SourceR[] sr = c.getSourceManagerR().getSourceRs();
				if (sr != null)
				{
					SourceManagerR srm = c.getSourceManagerR();
					if (srm.getCurrentSalvoId() > 0)
						srm.setCurrentSalvoId(0);
					if (srm.getCurrentSequenceId() > 0)
						srm.setCurrentSequenceId(0);
					if (srm.getCurrentShotId() > 0)
						srm.setCurrentShotId(0);
					
					for (int i = 0;i < sr.length;i++)
					{
						sr[i].getSalvoId();
						sr[i].getSequenceId();
						sr[i].getShotId();
						sr[i].getChannelId();
						sr[i].setSalvoId(0);
						sr[i].setSequenceId(0);
						sr[i].setShotId(0);
						sr[i].setChannelId(0);
						
					}
				}
				
				c.addReglagesUs(r);
				r.setActiveValue(true);

				// Registers shots 0 to nbVoiesMax-1 as range 0 on device 0.
				int [] tirs = new int[nbVoiesMax];
				for(int i=0; i < nbVoiesMax;i++)
					tirs[i]=i;
				chassis.getAbstractUsMDevices(0).addPlage(0,tirs);		
				// The gate comes from the control's add-gate action instead of the addGate and
				// change calls used elsewhere.
				AbstractAction ajout=((ControleEx) r.getControle()).getAjouterPorteAction();
				// Inside the anonymous Thread, this is the worker thread itself, so the event's
				// source is that thread.
				ajout.actionPerformed(new ActionEvent(this,0,null));
				
				}
				catch (Exception ae)
				{
					new AppliException(ae).process();
				}
				finally
				{
					progressM.close();
				}
			}
		};
		thr.start();
		progressM.waitEnd();
		
	}
}
