package fr.callarex.application;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.graphic.awt2d.implextend.Quadrillage2D;
import fr.ralbetor.graphic.awt2d.implextend.QuadrillageOptimise;
import fr.ralbetor.graphic.awt2d.implextend.Traceur2DDouble;
import fr.ralbetor.graphic.awt2d.implextend.Traceur2DShort;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.lib.tools.monitordebug.MonitorEvent;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.FiltreSoustraction;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.action.BugReporter;
import fr.callarex.configurationdecontrole.AlarmeSoft;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.graphic.GraphicValidMeasure;
import fr.callarex.graphic.model.ModelArrow;
import fr.callarex.graphic.model.ModelCroix;
import fr.callarex.hardwareadapter.HardwareUpdater;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.options.IhmOptions;
import fr.callarex.porte.Porte;
import fr.callarex.probe.Probe;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable {

    private static M2kIhm ihmstatic = null;
    
    public static boolean lectureFichierEncours=false;
    public static boolean modifOffsetsEncours=false;
    public static boolean reglageEncours=false;
    public static boolean inAcquisitionPanel=false;
    
    // dernière valeur de charge CPU reçue
	private static double lastValueForCharge=0;

	//Permet de savoir si les données ont été modifiées pendant le règlage
    public transient int[] dataChangedDuringReglage=new int[3];
    /**
     * Kept the same length as dataChangedDuringReglage so both arrays can be indexed by the same
     * ReglagesUs index; an index of 3 or more would throw ArrayIndexOutOfBoundsException.
     */
    public transient int[] dataChangedDuringReglageAbs=new int[dataChangedDuringReglage.length];

    /**
     * When false, settings changes are no longer counted per ReglagesUs, though general changes
     * still raise the counters.
     */
    public static boolean settingEtoile=true;

	/**
	 * écouteur des modifications des données : met à jour l'étoile du titre
	 * pour les réglages modifiés et l'icône de charge.
	 */
	private class EcouteurFull implements PropertyChangeListener {

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			// All events are ignored while a file is being read, offsets are being modified or a
			// setting is being applied, so bulk changes made by the program itself neither mark
			// the title nor refresh the charge icon.
			if ((!reglageEncours) && (!lectureFichierEncours) && (!modifOffsetsEncours)){
				MonitorEvent.inspect(evt);
				Object oSrc=evt.getSource();
				if (oSrc==null) {
					return;
				}

				String name=evt.getPropertyName();
				// "unitsConverters" and "position" events are frequent and carry no settings
				// change, so they are dropped before any inspection of the source.
				if (name.equals("unitsConverters") || name.equals("position")){
					return;
				} else if (name.equals("VoltageCorruption")){					
					BugReporter bg = new BugReporter();
					bg.doReportAssynchrone(false);
					return;
				}
				boolean dataChangedForCharge=false;
				boolean dataChangedDuringReglageCour=false;
				boolean dataChangedGeneral=false;

				if (name.equals("saveAcqui")){
					dataChangedForCharge=true;
				} else if (name.equals("chargeCPU")){
					// The new value must be a Double; any other type throws ClassCastException out
					// of the listener.
					lastValueForCharge = (Double)(evt.getNewValue());
					dataChangedForCharge=true;
				}

				// Pour tous élèments 

				if (name.equals("parametresGeneraux")){
					dataChangedDuringReglageCour=true;
				}

				if (name.equals("reglageChanged")){
					dataChangedDuringReglageCour=true;
				}
				if (oSrc instanceof UsSpeed) {
					if (name.startsWith("speed")){
						dataChangedDuringReglageCour=true;
					}
				} else if (oSrc instanceof Rafale) {
					if (name.startsWith("tofd")){
						dataChangedDuringReglageCour=true;
					}
					if (name.startsWith("offsetDisplayAscan")){
						dataChangedDuringReglageCour=true;
					}
					if (name.startsWith("probePositionTetaCylindricalOffset")){
						dataChangedDuringReglageCour=true;
					}
					if (name.startsWith("offsetDisplayAscan")){
						dataChangedDuringReglageCour=true;
					}
					if (name.startsWith("offsetCarto") && ((M2k)ApplicationServeur.getApplication()).isMenuActifUSParameters()){
						dataChangedDuringReglageCour=true;
					}
				} else if (oSrc instanceof Probe){
					if (name.equals("gainCompensations")){
						dataChangedDuringReglageCour=true;			
					}
				} else if (oSrc instanceof ReperePlatine) {

					if (!inAcquisitionPanel) {	// les modifs de repères durant l'acquisition ne sont pas prises en compte
						dataChangedDuringReglageCour=true;
					}
				} 
				
				else if (oSrc instanceof RepereSonde) {
					if (!inAcquisitionPanel) {
						dataChangedDuringReglageCour=true;
					}
				} 
				
				else if (oSrc instanceof ReperePiece) {

					if (!inAcquisitionPanel) {	
						dataChangedDuringReglageCour=true;
					}
				} else if (oSrc instanceof Porte) {
					if (name.equals("debuts") || name.equals("largeurs") || name.equals("etat")
							|| name.equals("synchroEnd") || name.equals("saveVoiesElem")
							|| name.equals("saveAscan") || name.equals("visuAscan") || 
							name.equals("nbEcho") || name.equals("mode")){
						HardwareUpdater.getInstance().propertyChange(evt);
						dataChangedForCharge=true;
						dataChangedDuringReglageCour=true;
					} else if (name.equals("debuts") || name.equals("hauteurs") || name.equals("deltatTs") || name.equals("conditionStockages") || name.equals("SynchroStart")){
						HardwareUpdater.getInstance().propertyChange(evt);
						dataChangedDuringReglageCour=true;
					}
				} else if (oSrc instanceof AdaptiveProcessing){
					if (name.equals("processingIteration")|| name.equals("isProcessRunning")){
						dataChangedForCharge=true;
					}

				} else if (oSrc instanceof ParametresGeneraux){
					if (name.equals("nbPorte") || name.equals("freqNum")){
						dataChangedForCharge=true;
						dataChangedDuringReglageCour=true;
					} else if (name.equals("frequenceTir")){
						// A null old value is taken as the initial assignment during construction,
						// so it does not count as a user change; the same rule applies to the
						// other parameters tested this way below.
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}				
					}
					else if (name.equals("gainBalayage")|| name.equals("gainNumerique") || name.equals("modeRedresse") 
							|| name.equals("largeurPulse") || name.equals("tensionEmmission")){
						dataChangedDuringReglageCour=true;
					} else if (name.equals("retardNumerisationBalayage")){
						if (evt.getOldValue()!=null){
							// on suppose que si oldValue est null on est surement dans le constructeur donc inutile de le prendre en compte
							dataChangedDuringReglageCour=true;
						}
					} else if (name.equals("retardNumerisation")){
						if (evt.getOldValue()!=null){
							dataChangedDuringReglageCour=true;
						}
					} else if (name.equals("longueurNumerisation")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}
					} else if (name.equals("compressionActif")||name.equals("tauxRedresse")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}
					} else if (name.equals("moyennageActif") || name.equals("moyennage")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}
					}else if (name.equals("averageChannelEnable") || name.equals("averageChannelValue")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}
					}
					if (name.equals("priseEnCompteRetardNumBalayage")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
						}
					}
					if (name.equals("isReconstructionParallele")){
						dataChangedForCharge=true;
					}

				} else if (oSrc instanceof ReglagesUs) {
					if (name.equals("name")){
						dataChangedDuringReglageCour=true;
						majTitleEtoile();
					} else 
						if (name.equals("actif")){
						dataChangedForCharge=true;
						majTitleEtoile();
					}
				} else if (oSrc instanceof ParametresMecanique){
					if (name.equals("mecaPositionsStocked")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					}else if (name.equals("robotTransformer")) {
						dataChangedGeneral=true;
					}

				} else if (oSrc instanceof ConfigurationDeControle){
					if (name.equals("reglagesUs")){
						dataChangedForCharge=true;
					}

				} else if (oSrc instanceof M2kIhm){
					if (name.equals("m2kDatas")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					}
				} else if (oSrc instanceof Trajectoire){
					if (name.equals("debut")|| name.equals("fin") || name.equals("pas")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					} else if (name.equals("speed") || name.equals("coeff")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					} else if (name.equals("offset")){
						dataChangedGeneral=true;
					}
				}
				else if (oSrc instanceof Scenario){
					if (name.equals("trajSecondaire") || name.equals("trajPrimaire") || name.equals("hasTrajSecondaire")
							|| name.equals("coeff")
							|| name.equals("randomScanning") || name.equals("triggerSource") || name.equals("triggerStep")){

						dataChangedForCharge=true;
						dataChangedGeneral=true;
					}


				}
				else if (oSrc instanceof FiltreSoustraction){
					if (name.equals("enabled")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					}
				}
				else if (oSrc instanceof AlarmeSoft){
					dataChangedDuringReglageCour=true;
				}  
				else if (oSrc instanceof IhmOptions) { // modif des options 
					dataChangedForCharge=true;
				}
				else if (oSrc instanceof ControleEx) 
				{
					if (name.equals("offsetCartoLigne") || name.equals("offsetCartoColonne")  ||  name.equals("indiceMechanicalReferenceColonne") || name.equals("indiceMechanicalReferenceLigne") ){
						dataChangedDuringReglageCour=true;
						dataChangedGeneral=true;
					}
				}


				// A general change counts against every tracked setting at once, raising each of
				// the three counters and its absolute counterpart by one.
				if (dataChangedGeneral){
					for (int i=0;i<dataChangedDuringReglage.length;i++){
						dataChangedDuringReglage[i]++;
						dataChangedDuringReglageAbs[i]++;
					}
					majTitleEtoile();
				}


				// Only events flagged as settings changes reach this point, and only when the star
				// feature is on and an IHM with loaded data exists; otherwise the counters stay
				// unchanged.
				if (dataChangedDuringReglageCour && settingEtoile && (ihmstatic != null) && (ihmstatic.getM2kData() != null )){

					M2kData m2kData = ((M2kIhm)ihmstatic).getM2kData();
					ConfigurationDeControleEx cdc = (ConfigurationDeControleEx)m2kData.getConfigurationDeControle();
					ReglagesUs reg=null;
					Object o = evt.getSource();
					if ((name != null) && name.equals("parametresGeneraux")){
						notifyDataChangedDuringReglage(0);
					} else if ((name != null) && name.equals("reglageChanged")){
						notifyDataChangedDuringReglage(0);
					} else if ((o instanceof Rafale) || (o instanceof UsSpeed)){
						// A negative id means no active ReglagesUs, so the whole handler returns
						// here and the charge icon refresh below is skipped for this event.
						int i = ((M2kIhmEx)ihmstatic).getReglagesUsActifId();
						if (i<0) return;
						notifyDataChangedDuringReglage(i);
					} else if (o instanceof Porte) {
						Porte pToFind = (Porte)o;
						// Each Porte is matched by identity against the gates of every rafale in
						// control zone 0 of every ReglagesUs; the break only leaves the innermost
						// loop, so a gate shared by several rafales of one setting notifies that
						// setting once per rafale.
						for (int i=0;i<cdc.getReglagesUsLength();i++){
							Rafale r[] = cdc.getReglagesUs(i).getControle().getControleZones(0).getRafales();
							for (int numRaf=0;numRaf<r.length;numRaf++) {
								Porte p[] = r[numRaf].getParametresGeneraux().getDefPortes().getPortes();
								if (p != null){
									for (int j=0;j<p.length;j++){
										if (p[j] == pToFind){
											notifyDataChangedDuringReglage(i);
											break;
										}
									}
								}
							}
						}
					} else if (o instanceof ParametresGeneraux){
						reg = ReglagesUs.getReglagesUs((ParametresGeneraux)o);
						for (int i=0;i<cdc.getReglagesUsLength();i++){
							if (cdc.getReglagesUs(i) == reg){
								notifyDataChangedDuringReglage(i);
								break;
							}
						}
					} else if (o instanceof Probe){
						// A probe change is counted against every ReglagesUs, not only the active
						// one.
						for (int i=0;i<cdc.getReglagesUsLength();i++){
							notifyDataChangedDuringReglage(i);
						}
					} else if ((o instanceof ReglagesUs) || (o instanceof ControleEx)){
						for (int i=0;i<cdc.getReglagesUsLength();i++){
							if (o == cdc.getReglagesUs(i)){
								notifyDataChangedDuringReglage(i);
							}
						}
					} else if (o instanceof AlarmeSoft){
						AlarmeSoft src = (AlarmeSoft)o;
						// The labelled break stops at the first ReglagesUs that owns this
						// AlarmeSoft, so each alarm change is counted once.
						out:
							for (int i=0;i<cdc.getReglagesUsLength();i++){
								Rafale r[] = cdc.getReglagesUs(i).getControle().getControleZones(0).getRafales();
								for (int numRaf=0;numRaf<r.length;numRaf++) {
									Alarmes al = r[numRaf].getParametresGeneraux().getAlarmes();
									if (al != null){
										AlarmeSoft tabAl[]=al.getAlarmeSofts();
										if (tabAl != null){
											for (int numAl=0;numAl<tabAl.length;numAl++) {
												if (tabAl[numAl] == src) {
													notifyDataChangedDuringReglage(i);
													break out;
												}
											}
										}
									}
								}
							}
					} 
					else if (o instanceof ReperePiece) {
						notifyDataChangedDuringReglage(0);
					}
					else if (o instanceof ReperePlatine) {
						notifyDataChangedDuringReglage(0);
					}
					else if (o instanceof RepereSonde) {
						notifyDataChangedDuringReglage(0);
					}
					else {
						// Any source flagged as a settings change must be mapped to a ReglagesUs
						// index above; a new source type that sets dataChangedDuringReglageCour
						// without a branch here is reported as a programming error.
						new AppliException("Erreur de programmation: évènement non pris en compte").process();
					}
				}

				if (dataChangedForCharge) {
					try {
						// A failure while computing the charge level or updating the icon only
						// leaves the icon stale; it must not abort the change tracking already
						// done above.
						updateIcon(getMaxChargeLevel());
					} catch (Exception e) {
						// erreur ignorée : l'icône de charge n'est simplement pas mise à jour
					}
				}

			}
		}

		/**
		 * The per-setting counter is reset elsewhere, while the Abs counter only grows; the title
		 * star is refreshed only on the transition from 0 to 1, so later changes to the same
		 * setting cost nothing.
		 */
		private void notifyDataChangedDuringReglage(int i) {
			dataChangedDuringReglage[i]++;
			dataChangedDuringReglageAbs[i]++;
			
			if (dataChangedDuringReglage[i] == 1) {
				majTitleEtoile();
			}
		}
	}

	public void setMenu() throws AppliException {
		setMenu(false);
		
	}
	
    /**
     * Pushes the IHM display options into the static drawing settings of the tracers, grids and
     * tool models, so it must be called again after the options change for the new look to apply.
     */
    public static void setViewConfig() throws AppliException {
    	IhmOptions options = getOptions().getIhmOptions();
    	
    	int typeView = getOptions().getIhmOptions().getTypeVisuView();
    	boolean hidePlotGrid = getOptions().getIhmOptions().getHidePlotGrids();
    	boolean filledGraph = getOptions().getIhmOptions().getFilledGraph();
    	
    	int cCourbe,cContraste,cFond,	cCourbeAd, cContrasteAd,cFondAd,cEchoDynDist , colorEchoDynAlarm;
    	int thickCurve, thickCont , thickCurveAd, thickContAd,cEchoDynDistAd;
    	
    	
    	cCourbe = options.getColorCourbe();
    	cContraste = options.getColorContraste();
    	cFond = options.getColorFond();
    	
    	cCourbeAd = options.getColorCourbeAd();
    	cContrasteAd = options.getColorContrasteAd();
    	cFondAd = options.getColorFondAd();
    	
    	cEchoDynDist = options.getColorEchoDynDist();
    	
    	
    	colorEchoDynAlarm = options.getColorEchoDynAlarm();
    	
        thickCurve = options.getThickCurve();
        thickCont = options.getThickContraste();
        
        thickCurveAd = options.getThickCurveAd();
        thickContAd = options.getThickContrasteAd();
        
        cEchoDynDistAd = options.getColorEchoDynDistAd();
    
        
        
        
		Color defaultAlarmColor = Color.RED;
    	
    	
    	// View 0 resets to built-in defaults with null curve colors; views 1 to 3 use the user
    	// colors; only view 4 uses the "Ad" colors, the "Ad" thicknesses and a user alarm color
    	// instead of red. Views 0 and 1 leave the thicknesses and contrast color as they were.
    	switch (typeView) {
		case 0:
			// couleurs par défaut, non contrasté
			QuadrillageOptimise.setBackGroundColor(Color.BLACK);
			Traceur2DShort.setCurveColor(null);
			Traceur2DDouble.setCurveColor(null);

			Traceur2DShort.setAlarmColor(defaultAlarmColor);
			Traceur2DDouble.setAlarmColor(defaultAlarmColor);


			M2k.setCurrentColorEchoDynDist(null);
			M2k.setCurrentColor(null);

			Traceur2DShort.setContrastMode(false);
			Traceur2DDouble.setContrastMode(false);
			break;
		case 1:
			// non contrasté
			QuadrillageOptimise.setBackGroundColor(new Color(cFond));
			M2k.setCurrentColor(new Color(cCourbe));


			Traceur2DShort.setCurveColor(new Color(cCourbe));
			Traceur2DDouble.setCurveColor(new Color(cCourbe));

			Traceur2DShort.setAlarmColor(defaultAlarmColor);
			Traceur2DDouble.setAlarmColor(defaultAlarmColor);




			M2k.setCurrentColorEchoDynDist(new Color(cEchoDynDist));
			Traceur2DShort.setContrastMode(false);
			Traceur2DDouble.setContrastMode(false);

			break;

		case 2:
			// contrasté

			M2k.setCurrentColor(new Color(cCourbe));


			QuadrillageOptimise.setBackGroundColor(new Color(cFond));
			Traceur2DShort.setCurveColor(new Color(cCourbe));
			Traceur2DDouble.setCurveColor(new Color(cCourbe));
			Traceur2DShort.setAlarmColor(defaultAlarmColor);
			Traceur2DDouble.setAlarmColor(defaultAlarmColor);



			M2k.setCurrentColorEchoDynDist(new Color(cEchoDynDist));



			Traceur2DShort.setColorContrast(new Color(cContraste));
			Traceur2DDouble.setColorContrast(new Color(cContraste));

			Traceur2DDouble.setThickCurve(thickCurve);
			Traceur2DDouble.setThickCont(thickCont);

			Traceur2DShort.setThickCurve(thickCurve);
			Traceur2DShort.setThickCont(thickCont);

			Traceur2DShort.setContrastMode(true);
			Traceur2DDouble.setContrastMode(true);

			break;

		case 3:
			// contrasté
			M2k.setCurrentColor(new Color(cCourbe));

			QuadrillageOptimise.setBackGroundColor(new Color(cFond));


			Traceur2DShort.setCurveColor(new Color(cCourbe));
			Traceur2DDouble.setCurveColor(new Color(cCourbe));
			

			Traceur2DShort.setAlarmColor(defaultAlarmColor);
			Traceur2DDouble.setAlarmColor(defaultAlarmColor);


			Traceur2DShort.setColorContrast(new Color(cContraste));
			Traceur2DDouble.setColorContrast(new Color(cContraste));
			M2k.setCurrentColorEchoDynDist(new Color(cEchoDynDist));

			Traceur2DShort.setContrastMode(true);
			Traceur2DDouble.setContrastMode(true);



			Traceur2DDouble.setThickCurve(thickCurve);
			Traceur2DDouble.setThickCont(thickCont);

			Traceur2DShort.setThickCurve(thickCurve);
			Traceur2DShort.setThickCont(thickCont);

			break;
			
		case 4:
			// contrasté, couleurs et épaisseurs "Ad"
			
			M2k.setCurrentColor(new Color(cCourbeAd));

			QuadrillageOptimise.setBackGroundColor(new Color(cFondAd));



			Traceur2DShort.setCurveColor(new Color(cCourbeAd));
			Traceur2DDouble.setCurveColor(new Color(cCourbeAd));
			Traceur2DShort.setAlarmColor(new Color(colorEchoDynAlarm)); 
			Traceur2DDouble.setAlarmColor(new Color(colorEchoDynAlarm));

			Traceur2DShort.setColorContrast(new Color(cContrasteAd));
			Traceur2DDouble.setColorContrast(new Color(cContrasteAd));

			M2k.setCurrentColorEchoDynDist(new Color(cEchoDynDistAd));

			Traceur2DShort.setContrastMode(true);
			Traceur2DDouble.setContrastMode(true);



			Traceur2DDouble.setThickCurve(thickCurveAd);
			Traceur2DDouble.setThickCont(thickContAd);

			Traceur2DShort.setThickCurve(thickCurveAd);
			Traceur2DShort.setThickCont(thickContAd);
			
			break;
    	}
    	// These settings apply whatever the view type, including values outside 0 to 4 that match
    	// no case.
    	QuadrillageOptimise.setHidePlotGrid(hidePlotGrid);
    	
    	Traceur2DDouble.setFilledGraph(filledGraph);

    	Quadrillage2D.setColorQuadTofd(new Color(options.getColorToolTofdQuad()));
    	
    	ModelCroix.setColorCroix(new Color(options.getColorToolTofdCross()));
    	ModelCroix.setTailleCroix(options.getSizeToolTofdCross());
    	ModelCroix.setEpaisseurCroix(options.getThicknessToolTofdCross());
    	
     	ModelArrow.setColorArrow(new Color(options.getColorToolTofdCursor()));
    	// The arrow size is taken from the cursor thickness option, not a size option.
    	ModelArrow.setSizeArrow(options.getThicknessToolTofdCursor());
    	
        GraphicValidMeasure.setColorCroix(new Color(options.getColorToolTofdCross()));
        GraphicValidMeasure.setTailleCroix(options.getSizeToolTofdCross());
        GraphicValidMeasure.setEpaisseurCroix(options.getThicknessToolTofdCross());
    	
    }



}
