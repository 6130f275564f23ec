/*
 * Turns the ultrasonic ray paths computed by an IModelUS into per-shot data on a Rafale, and
 * serves them back as display paths. loadRayPathAndCao walks every sequence and shot and fetches
 * the L and T paths, with and without bounce, as flat (x, y, z, t) quadruples. It splits them into
 * a new TrajetSonde for each shot, writes angles, speeds and orientation onto the salvo, and
 * rebuilds the salvo's 2D CAD model from specimen profiles. The getRayPath methods and the 3D
 * variant later read those TrajetSonde arrays, so loading must come first. Static fields carry
 * values out of Runnables run on the Swing event thread; path3D is guarded by Locker, and
 * memoFloat is scratch space for the cylinder bounce step.
 */
package fr.callarex.uspath;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.civavisu.core.util.RayPath;
import fr.pelnenia.civavisu.core.util.RayPath3D;
import fr.pelnenia.civavisu.core.util.WaveTypeOptions;
import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.pelnenia.piece.piecemodels.Cylindre;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.TypeRayPathUT;
import fr.m2m.lib.maths.geom3D.Point3D;
import fr.m2m.lib.maths.geom3D.Repere3D;
import fr.m2m.lib.maths.geom3D.Transformation3D;
import fr.m2m.maths.MathAlgo;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontrole.TrajetSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.reference.SpecimenReference;
import fr.m2m.uspath.UsPath;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;

import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Optional;

import javax.swing.SwingUtilities;

/**
 * methodes pour stoquer les trajets ultrasons
 *
 */
public final class UsPathsLoader {
	
	/**
	 * Message bundle for this class; getInterval2D reads its utPathsNotAvailable entry for the
	 * error thrown when the bounding box collapses to a point.
	 */
	private static final DresourceBundle res = DresourceBundle
			.getBundle(UsPathsLoader.class);

    /**
     * Only static members are used, so no instance is ever made.
     */
    private UsPathsLoader() {
    }

    /**
     * Flag values for wave modes. 0x80000000 sets only the int sign bit, so MODE_AVEC_REFLEXION is
     * negative when read as an int, and any test on it needs a bit mask rather than a comparison
     * with zero.
     */
    public static final int MODE_SANS_REFLEXION = 0x00000000;
	public static final int MODE_AVEC_REFLEXION = 0x80000000;

	/**
	 * Wave bits passed as the first argument of WaveTypeOptions when paths are fetched. Off the
	 * event thread, MODE_L is also masked against the model's default wave mode to choose
	 * path_origine_L.
	 */
	public static final int MODE_T = 0x10;
	public static final int MODE_L = 0x08;
	
	/**
	 * Values of typeBalayage for the getRayPath methods. With 0, every point shapes the regression
	 * plane. X keeps only the points of one sequence for the fit and Y only those of one shot,
	 * while all other points are still projected.
	 */
	public static final int BALAYAGE_ELEC_NONE 		= 0; //tir par tir
	public static final int BALAYAGE_ELEC_X_CIVA	= 1; //on control quelles sequences on prend en compte pour le calcul du plan d'un rafale balayage electronique X
	public static final int BALAYAGE_ELEC_Y_CIVA	= 2; //on control quelles sequences on prend en compte pour le calcul du plan d'un rafale balayage electronique Y
	
	/**
	 * Angle for the shot being loaded. It is reset to NaN for each shot and written to the
	 * reception even when it could not be read, so NaN there marks a failed read.
	 */
	static double angle = Double.NaN;
	/**
	 * Last fetched paths, as flat arrays of (x, y, z, t) quadruples with one quadruple per point.
	 * They are static so the Runnables run through invokeAndWait can hand results back to the
	 * loading loop. A null value means the model returned no path.
	 */
	static double[] pathSansRebond_L = null;
	static double[] pathSansRebond_T = null;
	static double[] pathAvecRebond_L = null;
	static double[] pathAvecRebond_T = null;
	/**
	 * True when the longitudinal wave is taken as the shot's reference path. It is recomputed from
	 * the model for every shot, and it is switched to the other wave when the chosen wave has no
	 * stored path.
	 */
	static boolean path_origine_L = true;

	/**
	 * Last specimen profile, with one flat (x, y) array per curve; it is static so the Runnable
	 * can set it. EMPTY_PROFILE is the fallback for an empty Optional, so a single length test of
	 * zero covers both "no value" and "no curve".
	 */
	private static Optional<double[][]> profil = null;
	static private final double[][] EMPTY_PROFILE = new double[0][];
	
	/**
	 * Values read from VueDynamique inside Runnables and copied to the salvo's general parameters.
	 * The -2 values are only starting points and are overwritten by a successful read.
	 */
	static double speed = 0.;
	static int sensCS = -2;
	static int directionCS = -2;
	
	/**
	 * @param rafale
	 * @throws PropertyVetoException
	 */
	public static void loadRayPathAndCao(Rafale rafale, ReglagesUs reglage) throws PropertyVetoException, AppliError, InterruptedException {
		if (M2k.isOptionNoCeaDefined())
			return ;
		IModelUS mod = null;		
		mod = VueDynamique.getModelUs();
		loadRayPathAndCao(mod, rafale, reglage);
	}	
	
	/**
	 * @param mod
	 * @param rafale
	 * @throws PropertyVetoException
	 */
	public static void loadRayPathAndCao(IModelUS mod, Rafale rafale, ReglagesUs reglage) throws PropertyVetoException, AppliError, InterruptedException {
		
		// Works in three stages. First, for each shot, it stores the four paths and the angle on
		// the reception. Next, it copies orientation, wedge speed and focusing angles to the
		// general parameters. Last, it builds the CAD model from two specimen profiles. Every
		// model or VueDynamique read runs directly on the Swing event thread, or through
		// invokeAndWait from any other thread, which blocks until the read is done. Failures
		// inside are reported through AppliException, and the method carries on with the last
		// values held.
		if (M2k.isOptionNoCeaDefined())
			return ;
		// The finally block resets the salvo's mechanical/electronic scanning index to -1 and then
		// refreshes it from VueDynamique, on every exit including an exception.
		try {
	
		Sequence sequence = null;
		Tir tir = null;
	
		Reception rec;
		TrajetSonde trajetSonde;
	
		WaveTypeOptions typeModeCs;
	
		double[] x_SR_L;
		double[] y_SR_L;
		double[] z_SR_L;
		double[] t_SR_L;
		double[] x_SR_T;
		double[] y_SR_T;
		double[] z_SR_T;
		double[] t_SR_T;
		
		double[] x_AR_L;
		double[] y_AR_L;
		double[] z_AR_L;
		double[] t_AR_L;
		double[] x_AR_T;
		double[] y_AR_T;
		double[] z_AR_T;
		double[] t_AR_T;
		
		int pathNbPoints_SR_L;
        int pathNbPoints_SR_T;
        int pathNbPoints_AR_L;
        int pathNbPoints_AR_T;

		int nbTirs;
		int nbPointTotal_SR_L = 0;
		int nbPointTotal_SR_T = 0;
		
		// Each flag is set when any shot has fewer than two points for that wave and bounce kind,
		// and the flags are never cleared inside the loops. Once set, a flag keeps that kind from
		// being stored for the remaining shots, and the flags also steer the choice of L or T for
		// the profile plane.
		boolean onePathIsNull_SRL = false;
		boolean onePathIsNull_ARL = false;
		boolean onePathIsNull_SRT = false;
		boolean onePathIsNull_ART = false;
				
		boolean flexible = false;
		int decalPt = 0;
		
		// decalPt is the number of leading points dropped from every fetched path: each copy loop
		// starts at decalPt, and each stored array has pathNbPoints - decalPt entries.
		if(mod.getChampsonsEx().getTraducteur().getFlexible() != null){
			flexible = true;
			decalPt = 1;//Le premier point de la liste est le centre du traducteur dans le cas de la sonde flexible. 
						//il ne faut pas en tenir compte dans la liste des chemins du rayon US.
		}

		// With typeReglage 3, the event-thread branch fetches no paths; the other branch does not
		// test this value.
		boolean recMul = rafale.getParametresGeneraux().getTypeReglage() == 3;
		
		// s and t are both the indexes passed to getTrajet3D and the position of the reception
		// that receives the result.
		for (int s = 0; s < rafale.getSequencesLength(); s++) {
			sequence = rafale.getSequences(s);
			nbTirs = sequence.getTirsLength();
			for (int t = 0; t < nbTirs; t++) {
				rec = sequence.getTirs(t).getReception();
	
				angle = Double.NaN;
				
				// On the event thread the model is read in place; elsewhere the same reads run
				// inside invokeAndWait. The two branches differ. The first takes the wave choice
				// from the behaviour's T-wave flag and honours hasTrajets, recMul and the
				// transducer type. The second takes the choice from the model's default wave mode
				// and always fetches all four paths.
				if (SwingUtilities.isEventDispatchThread()) {
					path_origine_L = !mod.getChampsonsEx().getModeleReglage().getComportement().getIsOndeT();
				
					angle = getAngle(t, mod);
					
					// The second WaveTypeOptions argument is 0 for the paths stored as without
					// bounce and 1 for those stored as with bounce.
					typeModeCs = new WaveTypeOptions(MODE_L, 0, false);
					if (mod.hasTrajets() && !recMul) {
						pathSansRebond_L = mod.getTrajet3D(0, 0, s, t, typeModeCs, null);

						typeModeCs = new WaveTypeOptions(MODE_T, 0, false);
						// On this branch, buildTrajetUSAccessor is called with the T options
						// before the T fetch; the other branch does not call it.
						mod.buildTrajetUSAccessor(typeModeCs);
						pathSansRebond_T = mod.getTrajet3D(0, 0, s, t, typeModeCs, null);

						// With transducer type 8, the two with-bounce fetches are skipped.
						if (mod.getChampsonsEx().getTraducteur().getTypeTrad() != 8) {
							typeModeCs = new WaveTypeOptions(MODE_L, 1, false);
							pathAvecRebond_L = mod.getTrajet3D(0, 0, s, t, typeModeCs, null);

							typeModeCs = new WaveTypeOptions(MODE_T, 1, false);
							pathAvecRebond_T = mod.getTrajet3D(0, 0, s, t, typeModeCs, null);
						}
					}

					// This per-shot speed is replaced by a fresh read before setWedgeSpeedMS.
					speed = VueDynamique.getSabotVitesseL();
				} else {
					// Final copies of the loop indexes, because the anonymous Runnable can only
					// capture effectively final locals.
					final int ss = s;
					final int tt = t;
				
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							@Override
							public void run() {
								try {
									WaveTypeOptions defaultType = mod.getTypeOndes();
									// MODE_L is 0x08, a positive bit, so a masked value above zero
									// means the bit is set.
									if ((defaultType.getOndeMode() & MODE_L) > 0)
										path_origine_L = true;
									else
										path_origine_L = false;

									angle = getAngle(tt, mod);

									WaveTypeOptions typeModeCs = null;
		
									typeModeCs = new WaveTypeOptions(MODE_L, 0, false);										
									pathSansRebond_L = mod.getTrajet3D(0, 0, ss, tt, typeModeCs, null);
		
									typeModeCs = new WaveTypeOptions(MODE_T, 0, false);
									pathSansRebond_T = mod.getTrajet3D(0, 0, ss, tt, typeModeCs, null);
		
									typeModeCs = new WaveTypeOptions(MODE_L, 1, false);
									pathAvecRebond_L = mod.getTrajet3D(0, 0, ss, tt, typeModeCs, null);
				
									typeModeCs = new WaveTypeOptions(MODE_T, 1, false);
									pathAvecRebond_T = mod.getTrajet3D(0, 0, ss, tt, typeModeCs, null);

									speed = VueDynamique.getSabotVitesseL();
						
								} catch (Exception e) {
									new AppliException(e).process();
								}
							}
						});
					} catch (Exception e) {
						// Catches the InterruptedException or InvocationTargetException from
						// invokeAndWait; the loop then goes on with whatever the static fields
						// last held.
						new AppliException(e).process();
					}
				}
					
					
				// Per-shot locals are cleared before each use, so arrays built for the previous
				// shot cannot be stored on this one.
				x_SR_L = null;
				y_SR_L = null;
				z_SR_L = null;
				t_SR_L = null;
				pathNbPoints_SR_L = 0;

				// Each point takes four doubles. Integer division drops a trailing partial group,
				// so a 10-value array counts as 2 points.
				if (pathSansRebond_L != null)
		            pathNbPoints_SR_L = pathSansRebond_L.length/4;

		        // A path needs at least two points to form one segment.
		        if (pathNbPoints_SR_L < 2)
		            onePathIsNull_SRL = true;
		            

		        x_SR_T = null;
				y_SR_T = null;
				z_SR_T = null;
				t_SR_T = null;
				pathNbPoints_SR_T = 0;

		        if (pathSansRebond_T != null)
		            pathNbPoints_SR_T = pathSansRebond_T.length/4;

		        if (pathNbPoints_SR_T < 2)
		            onePathIsNull_SRT = true;

		        x_AR_L = null;
				y_AR_L = null;
				z_AR_L = null;
				t_AR_L = null;
				pathNbPoints_AR_L = 0;
				
				if (pathAvecRebond_L != null)
		            pathNbPoints_AR_L = pathAvecRebond_L.length/4;

		        if (pathNbPoints_AR_L < 2)
		            onePathIsNull_ARL = true;

		        x_AR_T = null;
				y_AR_T = null;
				z_AR_T = null;
				t_AR_T = null;
				pathNbPoints_AR_T = 0;
				
				if (pathAvecRebond_T != null)
		            pathNbPoints_AR_T = pathAvecRebond_T.length/4;

		        if (pathNbPoints_AR_T < 2)
		            onePathIsNull_ART = true;

		        // The angle is stored before the paths, even when it is NaN.
		        rec.setAngleDeg(angle);
		        
		        // Each shot gets a new TrajetSonde, so any wave or bounce kind not filled below
		        // stays unset on it.
		        trajetSonde = ConfigurationdecontroleFactory.createTrajetSonde();
				
				rec.setTrajetSonde(trajetSonde);
			
				// Splits the quadruples into x, y, z and t arrays. Example with a flexible probe
				// (decalPt 1) and 5 points (20 values): the arrays hold 4 entries, p runs from 1
				// to 4, and x[0] takes value 4, the x of the second point.
				if (pathNbPoints_SR_L > 0 && !onePathIsNull_SRL) {
					x_SR_L = new double[pathNbPoints_SR_L-decalPt];
					y_SR_L = new double[pathNbPoints_SR_L-decalPt];
					z_SR_L = new double[pathNbPoints_SR_L-decalPt];
					t_SR_L = new double[pathNbPoints_SR_L-decalPt];
				    
					for (int p=decalPt; p<pathNbPoints_SR_L; p++) {
						x_SR_L[p-decalPt] = pathSansRebond_L[4*p+0];
						y_SR_L[p-decalPt] = pathSansRebond_L[4*p+1];
						z_SR_L[p-decalPt] = pathSansRebond_L[4*p+2];
						t_SR_L[p-decalPt] = pathSansRebond_L[4*p+3];
						
					}										
		    	    // Running total of stored points, used to size the regression table when the
		    	    // profile plane is built. Only the without-bounce paths are counted.
		    	    nbPointTotal_SR_L += pathNbPoints_SR_L-decalPt;
		    	    
		    	    trajetSonde.setPathLXs(x_SR_L);
		    	    trajetSonde.setPathLYs(y_SR_L);
		    	    trajetSonde.setPathLZs(z_SR_L);
		    	    trajetSonde.setPathLTs(t_SR_L);
				}
				
				// Same split for the T wave without bounce.
				if (pathNbPoints_SR_T > 0 && !onePathIsNull_SRT) {
					x_SR_T = new double[pathNbPoints_SR_T-decalPt];
					y_SR_T = new double[pathNbPoints_SR_T-decalPt];
					z_SR_T = new double[pathNbPoints_SR_T-decalPt];
					t_SR_T = new double[pathNbPoints_SR_T-decalPt];				    

					for (int p=decalPt; p<pathNbPoints_SR_T; p++) {
						x_SR_T[p-decalPt] = pathSansRebond_T[4*p+0];
						y_SR_T[p-decalPt] = pathSansRebond_T[4*p+1];
						z_SR_T[p-decalPt] = pathSansRebond_T[4*p+2];
						t_SR_T[p-decalPt] = pathSansRebond_T[4*p+3];
					}
					nbPointTotal_SR_T += pathNbPoints_SR_T-decalPt;
					
					trajetSonde.setPathTXs(x_SR_T);
		    	    trajetSonde.setPathTYs(y_SR_T);
		    	    trajetSonde.setPathTZs(z_SR_T);
		    	    trajetSonde.setPathTTs(t_SR_T);
				}
				
				// With-bounce T paths go through gestionCylindriqueRebond, which may extend them
				// with up to five reflections inside a full cylinder before they are stored.
				if (pathNbPoints_AR_T > 0 && !onePathIsNull_ART) {
					x_AR_T = new double[pathNbPoints_AR_T-decalPt];
					y_AR_T = new double[pathNbPoints_AR_T-decalPt];
					z_AR_T = new double[pathNbPoints_AR_T-decalPt];
					t_AR_T = new double[pathNbPoints_AR_T-decalPt];				    

					for (int p=decalPt; p<pathNbPoints_AR_T; p++) {
						x_AR_T[p-decalPt] = pathAvecRebond_T[4*p+0];
						y_AR_T[p-decalPt] = pathAvecRebond_T[4*p+1];
						z_AR_T[p-decalPt] = pathAvecRebond_T[4*p+2];
						t_AR_T[p-decalPt] = pathAvecRebond_T[4*p+3];
					}	
							    	    
					// The result is the shared memoFloat array. Its four slots are read into
					// locals at once, because the next call overwrites them.
					double[][] result = gestionCylindriqueRebond(mod, x_AR_T, y_AR_T, z_AR_T, t_AR_T);
					
					x_AR_T = result[0];
					y_AR_T = result[1];
					z_AR_T = result[2];
					t_AR_T = result[3];
					
				    trajetSonde.setPathTXRebonds(x_AR_T);
		    	    trajetSonde.setPathTYRebonds(y_AR_T);
		    	    trajetSonde.setPathTZRebonds(z_AR_T);
		    	    trajetSonde.setPathTTRebonds(t_AR_T);
				}
				
				// Same handling as the T case, for the L wave with bounce.
				if (pathNbPoints_AR_L > 0 && !onePathIsNull_ARL) {
					x_AR_L = new double[pathNbPoints_AR_L-decalPt];
					y_AR_L = new double[pathNbPoints_AR_L-decalPt];
					z_AR_L = new double[pathNbPoints_AR_L-decalPt];
					t_AR_L = new double[pathNbPoints_AR_L-decalPt];				    

					for (int p=decalPt; p<pathNbPoints_AR_L; p++) {
						x_AR_L[p-decalPt] = pathAvecRebond_L[4*p+0];
						y_AR_L[p-decalPt] = pathAvecRebond_L[4*p+1];
						z_AR_L[p-decalPt] = pathAvecRebond_L[4*p+2];
						t_AR_L[p-decalPt] = pathAvecRebond_L[4*p+3];
					}
							    	    
					double[][] result = gestionCylindriqueRebond(mod, x_AR_L, y_AR_L, z_AR_L, t_AR_L);
					
					x_AR_L = result[0];
					y_AR_L = result[1];
					z_AR_L = result[2];
					t_AR_L = result[3];

					trajetSonde.setPathLXRebonds(x_AR_L);
		    	    trajetSonde.setPathLYRebonds(y_AR_L);
		    	    trajetSonde.setPathLZRebonds(z_AR_L);
		    	    trajetSonde.setPathLTRebonds(t_AR_L);
				}
				
				// If the preferred wave has neither path stored, the other wave is taken. The
				// flags are cumulative, so this reflects every shot seen so far.
				if (path_origine_L) {
					if (onePathIsNull_ARL && onePathIsNull_SRL)
						path_origine_L = false;
				} else {
					if (onePathIsNull_ART && onePathIsNull_SRT)
						path_origine_L = true;
				}
				
				rec.setPath_origine_L(path_origine_L);
				
				//debug
				if (ApplicationServeur.isOptionDefined("recalTime")) {
					recalTime(rec.getPathTs());
					recalTime(rec.getPathTAvecRebond_Ls());
					recalTime(rec.getPathTSansRebond_Ts());
					recalTime(rec.getPathTAvecRebond_Ts());
				}
			}
		}
		
		((RafaleEx)rafale).verifyPath();
		
		ReferenceManager.setTrajectUnderProbe(reglage.getControle(), rafale);
		
		// Uses the value left by the last shot.
		rafale.getParametresGeneraux().getUsSpeed().setWaveSelectedL(path_origine_L);
				
		
		// Orientation and control-plane type are read once for the salvo, under the same thread
		// rule as above.
		if (SwingUtilities.isEventDispatchThread()) {
			sensCS = VueDynamique.getTypeSensOrientation();
			directionCS = VueDynamique.getTypePlanControle();
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						try {
							sensCS = VueDynamique.getTypeSensOrientation();
							directionCS = VueDynamique.getTypePlanControle();
			 
						} catch (Exception e) {
							new AppliException(e).process();
						}
					}
				});
			} catch (Exception e) {
				new AppliException(e).process();
			}
		
		}
		
		rafale.getParametresGeneraux().setConfigurationSensCS(sensCS);
		rafale.getParametresGeneraux().setConfigurationDirectionCS(directionCS);


		// The -1 stays in place if the read inside the Runnable fails.
		speed = -1;
		if (SwingUtilities.isEventDispatchThread()) {
			speed = VueDynamique.getSabotVitesseL();
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						try {
							speed = VueDynamique.getSabotVitesseL();
			 
						} catch (Exception e) {
							new AppliException(e).process();
						}
					}
				});
			} catch (Exception e) {
				new AppliException(e).process();
			}
		}
		
		rafale.getParametresGeneraux().setWedgeSpeedMS(speed);
		
		// Types 1 and 2 give one angle and leave the second at 1000; any type not listed leaves
		// both at 1000. The event-thread branch and the invokeAndWait branch repeat the same
		// chain, so a change to one must also be made in the other.
		final double[] angles = new double[2];//pas de focalisation
		angles[0] = 1000.;
		angles[1] = 1000.;
		if (SwingUtilities.isEventDispatchThread()) {
			Comportement c = mod.getChampsonsEx().getModeleReglage().getComportement();
			int typeFoc = c.getTypeFocalisation();
			if (typeFoc == 7) {
				angles[0] = c.getFocBalAngProf().getAngleDepart();
				angles[1] = c.getFocBalAngProf().getAngleArrivee();
			} else if (typeFoc == 6) {
				angles[0] = c.getFocalisationBalayageAng().getAngleDepart();
				angles[1] = c.getFocalisationBalayageAng().getAngleArrivee();
			} else if (typeFoc == 1) {
				angles[0] = c.getFocalisationDevAngulaire().getAngleDeviation();
				angles[1] = 1000.;
			} else if (typeFoc == 2) {
				angles[0] = c.getFocalisationProfAngle().getAnglePlanIncident();
				angles[1] = 1000.;
			} else if (typeFoc == 9) {
				angles[0] = c.getFocBalAngProfRepCapteur().getAngleDepart();
				angles[1] = c.getFocBalAngProfRepCapteur().getAngleArrivee();
			} else if (typeFoc == 10) {
				angles[0] = c.getFocalisationBalayageAngleDistance().getAngleDepart();
				angles[1] = c.getFocalisationBalayageAngleDistance().getAngleArrivee();
			}
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						try {
							Comportement c = mod.getChampsonsEx().getModeleReglage().getComportement();
							int typeFoc = c.getTypeFocalisation();
							if (typeFoc == 7) {
								angles[0] = c.getFocBalAngProf().getAngleDepart();
								angles[1] = c.getFocBalAngProf().getAngleArrivee();
							} else if (typeFoc == 6) {
								angles[0] = c.getFocalisationBalayageAng().getAngleDepart();
								angles[1] = c.getFocalisationBalayageAng().getAngleArrivee();
							} else if (typeFoc == 1) {
								angles[0] = c.getFocalisationDevAngulaire().getAngleDeviation();
								angles[1] = 1000.;
							} else if (typeFoc == 2) {
								angles[0] = c.getFocalisationProfAngle().getAnglePlanIncident();
								angles[1] = 1000.;
							} else if (typeFoc == 9) {
								angles[0] = c.getFocBalAngProfRepCapteur().getAngleDepart();
								angles[1] = c.getFocBalAngProfRepCapteur().getAngleArrivee();
							} else if (typeFoc == 10) {
								angles[0] = c.getFocalisationBalayageAngleDistance().getAngleDepart();
								angles[1] = c.getFocalisationBalayageAngleDistance().getAngleArrivee();
							}
				 
						} catch (Exception e) {
							new AppliException(e).process();
						}
					}
				});
			} catch (Exception e) {
				new AppliException(e).process();
			}
		}
		rafale.getParametresGeneraux().setAngleStartDefinitionMS(angles[0]);
		rafale.getParametresGeneraux().setAngleEndDefinitionMS(angles[1]);
	
		double[][][] profilePolylines = null;	
		double[][][] topDownPolylines = null;
		boolean profile;
		boolean topDown;
		int nbCourbes;
		double[][] tabFinal;
		int nbPointsProfil;

		// The profile plane uses the L points unless there are none or a shot had no L path; in
		// that case, the T totals and flag are used. If T is unusable as well, the else branch
		// below picks a fixed frame.
		int nbPoints = nbPointTotal_SR_L;
		boolean onePathNull = onePathIsNull_SRL;
		boolean useL = true;
		if (nbPoints == 0 || onePathNull) {
			nbPoints = nbPointTotal_SR_T;
			onePathNull = onePathIsNull_SRT;
			useL = false;
		}

		double[] newOrigin = new double[3];

		// The panel-active and mirrored flags of the previous model are kept. From here the salvo
		// holds no CAD model until the new one is complete, and it keeps none if a pass yields no
		// curve.
		ModelCAO2DEx modelCAO = (ModelCAO2DEx)rafale.getParametresGeneraux().getModelCAO2D();
	
		boolean panelActive = false;
		if (modelCAO != null)
			panelActive = modelCAO.isPanelActive();
	
		ModelCAO2DEx oldModel = (ModelCAO2DEx)rafale.getParametresGeneraux().getModelCAO2D();
		
		((ParametresGenerauxEx)rafale.getParametresGeneraux()).setModelCAO2D(null);
	
		ModelCAO2DEx model = (ModelCAO2DEx)ConfigurationdecontroleFactory.createModelCAO2D();
	
		if (oldModel != null)
			model.setMirrored(oldModel.isMirrored());
		
		model.setPanelActive(panelActive);
		
		//récupère le nb de colonne de l'image si flanc de soudures
		int courbeProfileAtfmNbCol = -1;
		
		// Pass 0 builds the top-down polylines and pass 1 the profile ones. Both passes follow the
		// same flow; they differ in the regression points and in the axis adjustments made before
		// the profile request.
		for (int passCounter = 0; passCounter <2; passCounter++) {
			profile = passCounter==1;
			topDown = !profile;
	
			tabFinal = null;
			// The frame is stored as 12 values: origin at 0-2, then three axes at 3-5, 6-8 and
			// 9-11.
			double[] repere = new double[12];
			
			
			// Fitting needs more than two points.
			if (nbPoints > 2 && !onePathNull) {
				
				//récupération des points issue du trajet ultrason
				//sauf si balayage CIVA
				if (profile) {
					// Rows are filled in sequence and shot order from the stored arrays of the
					// chosen wave. Shots with no stored array add nothing, which matches the
					// running total that sized the table.
					tabFinal = new double[nbPoints][4];
					int numP = 0;
					for (int s = 0; s < rafale.getSequencesLength(); s++) {
						sequence = rafale.getSequences(s);
						for (int t = 0; t < sequence.getTirsLength(); t++) {
							tir = sequence.getTirs(t);
							
							double[] x;
							double[] y;
							double[] z;
							double[] tt;
							if (useL) {
								x = tir.getReception().getTrajetSonde().getPathLXs();
								y = tir.getReception().getTrajetSonde().getPathLYs();
								z = tir.getReception().getTrajetSonde().getPathLZs();
								tt = tir.getReception().getTrajetSonde().getPathLTs();
							} else {
								x = tir.getReception().getTrajetSonde().getPathTXs();
								y = tir.getReception().getTrajetSonde().getPathTYs();
								z = tir.getReception().getTrajetSonde().getPathTZs();
								tt = tir.getReception().getTrajetSonde().getPathTTs();
							}
							
							if (x != null) {
								for (int i = 0; i < x.length; i++) {
									tabFinal[numP][0] = x[i];
									tabFinal[numP][1] = y[i];
									tabFinal[numP][2] = z[i];
									tabFinal[numP][3] = tt[i];
									numP++;
								}
							}
	
						}
					}
				} else {
					//plan Y = 0
					tabFinal = new double[3][3];//pour 3 point

					// Three fixed points, the origin and unit steps along the first and second
					// coordinates, so the fit gives the same plane on every top-down pass.
					tabFinal[0][0] = 0;
					tabFinal[0][1] = 0;
					tabFinal[0][2] = 0;					

					tabFinal[1][0] = 1;
					tabFinal[1][1] = 0;
					tabFinal[1][2] = 0;					

					tabFinal[2][0] = 0;
					tabFinal[2][1] = 1;
					tabFinal[2][2] = 0;										
				}
				// Identity axes go in with the points. The fitting call receives repere, and the
				// axes read from it afterwards are those it leaves there.
				repere[3] = 1;
				repere[4] = 0;
				repere[5] = 0;
		
				repere[6] = 0;
				repere[7] = 1;
				repere[8] = 0;
	
				repere[9] = 0;
				repere[10] = 0;
				repere[11] = 1;
		
				MathAlgo.orthDistRegressionPlaneAndRotatePtToYConstant(tabFinal, repere);
					
				
			} else {
				// Without usable paths the axes are fixed. They are the identity when the scanning
				// index is 1 or -1; otherwise the first two axes are swapped and the third is
				// negated. The static path arrays are then cleared.
				int axeElec = VueDynamique.getIndexMechanicalElectronicScanning();
				
				//pour pouvoir controler quels ultrasons sont pris en comptes
				if (axeElec == 1 || axeElec == -1) {
					repere[3] = 1;
					repere[4] = 0;
					repere[5] = 0;
			
					repere[6] = 0;
					repere[7] = 1;
					repere[8] = 0;
		
					repere[9] = 0;
					repere[10] = 0;
					repere[11] = 1;
				} else {
					//pas de trajet, ni de balayage CIVA, on prend le 0X0Z
					repere[3] = 0;
					repere[4] = 1;
					repere[5] = 0;
			
					repere[6] = 1;
					repere[7] = 0;
					repere[8] = 0;
		
					repere[9] = 0;
					repere[10] = 0;
					repere[11] = -1;
				}
						
				//les différents trajets envoyés à beam pour être associé au trajet
				pathSansRebond_L = null;
				pathSansRebond_T = null;
				pathAvecRebond_L = null;
				pathAvecRebond_T = null;
			}
	
			// Final alias of the same array, for use in the Runnable; later writes to repere, such
			// as the origin and the TFM axes, are seen through it.
			final double[] repere_inner = repere;
	

	
			// The origin depends on the coordinate type. Type 0 uses the first two position
			// values; any other type puts the third value in the second coordinate. The third
			// origin value is 0 here, and it is set to 1 below for a flat piece in the top-down
			// pass.
			double[] pT = VueDynamique.getPositionTraducteurPlatineControle(false);
			
			
			//positionnement de l'origine du plan
			if (VueDynamique.getTypeCoordTraducteur() == 0){
				repere[0] = pT[0];
				repere[1] = pT[1];
				repere[2] = 0;
			} else if (VueDynamique.getTypeCoordTraducteur() == 1){
				repere[0] = 0;
				repere[1] = pT[2];
				repere[2] = 0;
			} else {
				repere[0] = 0;
				repere[1] = pT[2];
				repere[2] = 0;
			}
			
			
			
			// A piece counts as flat for configuration type 0, for geometry 53 with weld type 0
			// and geometry 0, or for geometry 6 with extrusion type 0. The variable type is
			// reused, so after the configuration test it holds the piece geometry.
			boolean piecePlane = false;
			
			int type = mod.getChampsonsEx().getModeleControle().getConfigurations(0).getTypeConfiguration();
			if (type == 0) {
				piecePlane = true;
			}


			type = mod.getChampsonsEx().getPiece().getTypeGeom();
			if (type == 53) {
				int typeS = mod.getChampsonsEx().getPiece().getSoudure().getTypeSoudure();
				if (typeS == 0) {
					if (mod.getChampsonsEx().getPiece().getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie() == 0) {
						piecePlane = true;
						
						if (profile) {
							if (((RafaleEx)rafale).isTFM()) {
							}
						}
					}
				}
			}
			
			if (type == 6) {
				int typeExtr = mod.getChampsonsEx().getPiece().getCao2D().getTypeExtrusion();
				if (typeExtr == 0) {
					piecePlane = true;
				}
			}
			
			//orientation des traceurs
			if (profile && ((RafaleEx)rafale).isTFM()) {
				int typePlan = VueDynamique.getTypePlanControle();
				int sens = VueDynamique.getTypeSensOrientation() == 0 ? 1 : -1;
				
				if (piecePlane) {
					if (typePlan == 0 || typePlan == -1) {
						repere[3] = 1;
						repere[4] = 0;
						repere[5] = 0;
				
						repere[6] = 0;
						repere[7] = 1;
						repere[8] = 0;
		
						repere[9] = 0;
						repere[10] = 0;
						repere[11] = 1;
					} else {
						repere[3] = 0;
						repere[4] = 1;
						repere[5] = 0;
				
						repere[6] = -1;
						repere[7] = 0;
						repere[8] = 0;
		
						repere[9] = 0;
						repere[10] = 0;
						repere[11] = 1;
					}
				} else {
					//cas où la pièce n'est pas plane
					if (typePlan == 1) {
						repere[3] = 1;
						repere[4] = 0;
						repere[5] = 0;
				
						repere[6] = 0;
						repere[7] = 1;
						repere[8] = 0;
		
						repere[9] = 0;
						repere[10] = 0;
						repere[11] = 1;
					} else if (typePlan == 4) {
						repere[3] = 0;
						repere[4] = 0;
						repere[5] = 1;
				
						repere[6] = 1;
						repere[7] = 0;
						repere[8] = 0;
			
						repere[9] = 0;
						repere[10] = 1;
						repere[11] = 0;
					} else {
						repere[3] = 0;
						repere[4] = 1;
						repere[5] = 0;
				
						repere[6] = -1;
						repere[7] = 0;
						repere[8] = 0;
						
						repere[9] = 0;
						repere[10] = 0;
						repere[11] = 1;
					}
				}			
			}
			
			
			//en profil, un sens négatif est ramené au sens normal en inversant la normale
			if (profile) {
				// Example: a first axis of (0, -1, 0), with a second axis starting at 1, becomes
				// (0, 1, 0), with the second axis starting at -1.
				if (repere[4] == -1) {//sens négatif
					
					repere[4] = 1;//passage en sens normal
					repere[6] = -repere[6];
				}
			}
			
			if (!profile)
				if (piecePlane)
					repere[2] = 1;		// pour être en 0 XZ ou 0 ZX, on devrait avoir la matrice p de la pièce dans le repère normal (mais là, on inverse l'axe des X si mirror), les axes X et Z valent donc 1 et non 0


			/*patch pour rota 0XZ / ZX*/
			// The profile is requested with the second and third axes swapped, the new third
			// axis being the negated second axis.
			//on teste si la rotation a fonctionné, sinon, on utilise un repère direct XZ (rotation 0)
			final boolean[] rotationKo = new boolean[1];
			// getProfile2D is first asked with the axes ordered first, third, negated second. If
			// that returns no curve, rotationKo records it and a second request uses the order
			// second, third, first. The single-element array lets the Runnable set the flag.
			if (SwingUtilities.isEventDispatchThread()) {
				profil = mod.getProfile2D(IModelUS.EProfileSource.Specimen, new double[]{repere_inner[0],repere_inner[1],repere_inner[2],repere_inner[3],repere_inner[4],repere_inner[5],repere_inner[9],repere_inner[10],repere_inner[11],-repere_inner[6],-repere_inner[7],-repere_inner[8]});
				if (profil.orElse(EMPTY_PROFILE).length == 0) {
					rotationKo[0] = true;
					profil = mod.getProfile2D(IModelUS.EProfileSource.Specimen, new double[]{repere_inner[0],repere_inner[1],repere_inner[2],repere_inner[6],repere_inner[7],repere_inner[8],repere_inner[9],repere_inner[10],repere_inner[11],repere_inner[3],repere_inner[4],repere_inner[5]});
				}
			} else {
				// Off the dispatch thread the profile is fetched there; newOrigin is computed below
				// for both cases.
				try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						try {
							profil = mod.getProfile2D(IModelUS.EProfileSource.Specimen, new double[]{repere_inner[0],repere_inner[1],repere_inner[2],repere_inner[3],repere_inner[4],repere_inner[5],repere_inner[9],repere_inner[10],repere_inner[11],-repere_inner[6],-repere_inner[7],-repere_inner[8]});
							if (profil.orElse(EMPTY_PROFILE).length == 0) {
								rotationKo[0] = true;
								profil = mod.getProfile2D(IModelUS.EProfileSource.Specimen, new double[]{repere_inner[0],repere_inner[1],repere_inner[2],repere_inner[6],repere_inner[7],repere_inner[8],repere_inner[9],repere_inner[10],repere_inner[11],repere_inner[3],repere_inner[4],repere_inner[5]});
							}
						} catch (InterruptedException e) {
							// Inside run, only InterruptedException is caught, and it is only
							// printed.
							e.printStackTrace();
						}
					}
				});
				} catch (InvocationTargetException te) {
					new AppliException(te).process();
				} catch (InterruptedException ie) {
					new AppliException(ie).process();
				}
			}
			// The frame is always built in the first order. rotationKo chooses changementRepere,
			// otherwise changementRepereInverse applies, and the image of (0, 0, 0) becomes the
			// origin subtracted from every profile point.
			Repere3D repere3D = new Repere3D(repere_inner[0],repere_inner[1],repere_inner[2],repere_inner[3],repere_inner[4],repere_inner[5],repere_inner[9],repere_inner[10],repere_inner[11],-repere_inner[6],-repere_inner[7],-repere_inner[8]);
			Transformation3D trans = rotationKo[0] ? Transformation3D.changementRepere(repere3D) : Transformation3D.changementRepereInverse(repere3D);
			Point3D newOr = trans.transform(new Point3D(0, 0, 0));
			newOrigin[0] = newOr.getX();
			newOrigin[1] = newOr.getY();
			newOrigin[2] = newOr.getZ();
			
			double[][] profilPiece = profil.orElse(EMPTY_PROFILE);
			
			nbCourbes = profilPiece.length;
			
			ParametresGenerauxEx pg = (ParametresGenerauxEx)rafale.getParametresGeneraux();
			// Only TFM salvos with typeReglage 7 set the column count.
			if (pg.getIsTfm() && pg.getTypeReglage() == 7) {
				courbeProfileAtfmNbCol = pg.getTFMSettings().getTfmParametresCouplant().getTFMWidthPt();
			}
			
			
			// Each curve is a flat list of (x, y) pairs, so it has length / 2 points, and any odd
			// last value is ignored. Each point is shifted by newOrigin, e.g. (12.5, 3) with
			// origin (2, 1) gives (10.5, 2), and stored as an x row and a y row.
			if (nbCourbes > 0) {
			
				
				//on change les coordonnées pour être dans un repère local commun au ciscan et à la pièce où l'axe Y correspond à l'axe du fond comme pour le ciscan
				final double[][][] tabPolyLine = new double[nbCourbes][][];
				for (int i=0;i<nbCourbes;i++) {
				
					nbPointsProfil = profilPiece[i].length/2;
									
					tabPolyLine[i] = new double [2][nbPointsProfil];
				
					for (int j = 0; j<nbPointsProfil; j++) {
						double x = profilPiece[i][j*2+0];
						double y = profilPiece[i][j*2+1];
				
						//projection des coordonnées dans le repère local
						tabPolyLine[i][0][j] = x - newOrigin[0];
                		tabPolyLine[i][1][j] = y - newOrigin[1];
					}
				}
				
				
				if (profile)
					profilePolylines = tabPolyLine;
				
				if (topDown)
					topDownPolylines = tabPolyLine;
			}
		}
		// Both passes must give curves; otherwise the salvo keeps the null CAD model set above.
		if (profilePolylines != null && topDownPolylines != null) {
			
			model.setPolyLines(profilePolylines, 0);
			
			// For geometry 1, the top-down slot is set to null.
			int type = mod.getChampsonsEx().getPiece().getTypeGeom();
			if (type == 1)
				topDownPolylines = null;		
			
			model.setPolyLines(topDownPolylines, 1);
	
			// The model is attached to the salvo only after it has been built, validated, tied to
			// the salvo and updated.
			model.createAllModel(false);	
			model.setReglageValid(true);
			model.setRafaleCour(rafale);
			model.updateModel();
	
			((ParametresGenerauxEx)rafale.getParametresGeneraux()).setModelCAO2D(model);
		}		
	} finally {
		
		// The index is cleared before the update reads VueDynamique's current value.
		rafale.setIndiceMechanicalElectronicScanning(-1);
		((RafaleEx)rafale).updateIndiceMechanicalElectronicScanning(VueDynamique.getIndexMechanicalElectronicScanning(), reglage.getControle());
	}
	
	
		 
	}
	
	/**
	 * Lock shared by the getRayPath methods and getPath3D. getLocker exposes it so a caller can
	 * hold it across a getRayPath call and a later read of path3D.
	 */
	private static final Object Locker = new Object();
	
    public static Object getLocker() {
        return UsPathsLoader.Locker;
    }
    
	/**
	 * 3D paths left by the last getRayPath call, one slot per path in visiting order. A slot stays
	 * null when timeBegin equals timeEnd.
	 */
	private static transient RayPath3D[] path3D = null;
	
	/**
	 * Returns the array reference itself, read under the lock.
	 */
	public static RayPath3D[] getPath3D() {
        synchronized (getLocker()) {
            return UsPathsLoader.path3D;
        }
    }
	
	/**
	 * Clears path3D and runs the index-based getRayPath only for its side effect, discarding the
	 * 2D result. Java monitors are reentrant, so the nested synchronized block inside does not
	 * block.
	 */
	public static RayPath3D[] getRayPath3D(ControleEx con, Rafale r, int numSeq, int numTir, double timeBegin, double timeEnd, boolean avecRebond, boolean longitudinal, int typeBalayage) {
		synchronized (getLocker()) {
            UsPathsLoader.path3D = null;
            getRayPath(con, r, numSeq, numTir, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
            return UsPathsLoader.path3D;
        }
	}
	
	/**
	 * Retourne les trajets projetés dans le plan de contrôle.
	 * @param con
	 * @param r
	 * @param itIndex
	 * @param timeBegin Temps de vol conditionnant le chemin minimum à afficher.
	 * @param timeEnd Temps de vol conditionnant le chemin maximum à afficher.
	 * @param avecRebond Path with or wihout bounce.
	 * @param longitudinal Path in L or T mode.
	 * @param typeBalayage
	 *   <ul>
	 *   <li>0 : tir par tir</li>
	 *   <li>1 : toutes les sequences</li>
	 *   <li>2 : tous les tirs</li>
	 *   </ul>    
	 * @return le path optimisé
	 */
	public static RayPath[] getRayPath(ControleEx con, Rafale r, Iterable<LogicalIndexerUT> itIndex, double timeBegin, double timeEnd, boolean avecRebond, boolean longitudinal, int typeBalayage) {
		// Works in three passes under the lock. The first counts points and snapshots the indexes.
		// The second flattens every point minus r's probe position and fits a plane. The third
		// cuts the fitted rows back into one 2D path per index, with x from column 0 scaled by the
		// plane coefficient and z from column 2.
		synchronized (getLocker()) {
			int nbPointTotal = 0;
			int nbPath = 0;
			
			ArrayList<LogicalIndexerUT> listIndex = new ArrayList<LogicalIndexerUT>();
			
			LogicalIndexerUT clone;
			
			for (LogicalIndexerUT index : itIndex) {
				Tir tir = r.getSequences(index.indexSequence).getTirs(index.indexShot);
				if (avecRebond) {
					if (longitudinal) {
						nbPointTotal += tir.getReception().getTrajetSonde().getPathLXRebondsLength();
					} else {
						nbPointTotal += tir.getReception().getTrajetSonde().getPathTXRebondsLength();
					}
				} else {
					if (longitudinal) {
						nbPointTotal += tir.getReception().getTrajetSonde().getPathLXsLength();
					} else {
						nbPointTotal += tir.getReception().getTrajetSonde().getPathTXsLength();
					}
				}
				// The later passes walk listIndex rather than itIndex, so the iterable is
				// traversed only once.
				clone = index.clone();
				listIndex.add(clone);
				nbPath ++;
			}
			path3D = new RayPath3D[nbPath];
			
			double[][] pt = new double[nbPointTotal][4];
			//écriture des points pour faire la régression
			int n = 0;
			int p = 0;
			
			int numSeqToControl = -1;
			int numTirToControl = -1;
			//utilise des points exclus de la regression
			boolean[] useForPlan = new boolean[nbPointTotal];
			
			for (int i = 0; i < useForPlan.length; i++) {
				useForPlan[i] = true;	
			}
			
			// With a non-zero type, the first index decides which sequence or shot feeds the fit;
			// an empty iterable then makes get(0) throw IndexOutOfBoundsException.
			if (typeBalayage != 0) {
				LogicalIndexerUT index = listIndex.get(0);
				if (typeBalayage == BALAYAGE_ELEC_X_CIVA)
					numSeqToControl = index.indexSequence;
				if (typeBalayage == BALAYAGE_ELEC_Y_CIVA)
					numTirToControl = index.indexShot;
			}
				
			
			for (LogicalIndexerUT index : listIndex) {
				
				boolean useForPlanLocal = true;
				if (numTirToControl >= 0) {
					if (index.indexShot != numTirToControl)
						useForPlanLocal = false;
				}
				if (numSeqToControl >= 0) {
					if (index.indexSequence != numSeqToControl)
						useForPlanLocal = false;
				}
					
				// The case without bounce and longitudinal keeps these defaults; every other case
				// replaces them.
				Tir tir = r.getSequences(index.indexSequence).getTirs(index.indexShot);
				
				double[] xs = tir.getReception().getTrajetSonde().getPathLXs();
				double[] ys = tir.getReception().getTrajetSonde().getPathLYs();
				double[] zs = tir.getReception().getTrajetSonde().getPathLZs();
				double[] ts = tir.getReception().getTrajetSonde().getPathLTs();
				
				if (!avecRebond) {
					if (!longitudinal) {
						xs = tir.getReception().getTrajetSonde().getPathTXs();
						ys = tir.getReception().getTrajetSonde().getPathTYs();
						zs = tir.getReception().getTrajetSonde().getPathTZs();
						ts = tir.getReception().getTrajetSonde().getPathTTs();
					}
				} else {
					if (longitudinal) {
						xs = tir.getReception().getTrajetSonde().getPathLXRebonds();
						ys = tir.getReception().getTrajetSonde().getPathLYRebonds();
						zs = tir.getReception().getTrajetSonde().getPathLZRebonds();
						ts = tir.getReception().getTrajetSonde().getPathLTRebonds();
					} else {
						xs = tir.getReception().getTrajetSonde().getPathTXRebonds();
						ys = tir.getReception().getTrajetSonde().getPathTYRebonds();
						zs = tir.getReception().getTrajetSonde().getPathTZRebonds();
						ts = tir.getReception().getTrajetSonde().getPathTTRebonds();
					}
				}
				
				// n runs across all paths, so each path's rows follow those of the previous path.
				for (int i = 0; i < xs.length; i++) {
					pt[n][0] = xs[i] - r.getProbePositionX();
					pt[n][1] = ys[i] - r.getProbePositionY();
					pt[n][2] = zs[i] - r.getProbePositionZ();
					pt[n][3] = ts[i];
					useForPlan[n] = useForPlanLocal;
					n++;
				}
				
				double[] time = new double[ts.length];
				for (int i = 0; i < ts.length; i++) {
					time[i] = ts[i];
				}
				
				double trajectoire[] = new double[xs.length*3];
				for (int i = 0; i < xs.length; i++) {
						trajectoire[i*3 + 0] = xs[i] - r.getProbePositionX();
						trajectoire[i*3 +1] = ys[i] - r.getProbePositionY();
						trajectoire[i*3 +2] = zs[i] - r.getProbePositionZ();
				}
				
				// Equal times leave the slot null, but p still advances, so the slots stay aligned
				// with listIndex.
				if (timeBegin != timeEnd) {
					path3D[p] = new RayPath3D(trajectoire, time);
					path3D[p] = path3D[p].limit(timeBegin, timeEnd);
				}
				p++;
			}
	
			// Only rows flagged true shape the plane. The rows are read back afterwards, and
			// column 1 is not used.
			MathAlgo.orthDistRegressionPlaneAndRotatePtToYConstant(pt, null, useForPlan);
			
			RayPath path[] = new RayPath[nbPath];
			n = 0;
			int numPath = 0;
			
			for (LogicalIndexerUT index : listIndex) {
				Tir tir =r.getSequences(index.indexSequence).getTirs(index.indexShot);
				// nbPoint must match the count used in the first pass so that n walks the same
				// rows: with paths of 3 and 4 points, the first takes rows 0-2 and the second rows
				// 3-6.
				int nbPoint = tir.getReception().getTrajetSonde().getPathLXsLength();
								
				if (!avecRebond) {
					if (!longitudinal) {
						nbPoint = tir.getReception().getTrajetSonde().getPathTXsLength();
					}
				} else {
					if (longitudinal) {
						nbPoint = tir.getReception().getTrajetSonde().getPathLXRebondsLength();
					} else {
						nbPoint = tir.getReception().getTrajetSonde().getPathTXRebondsLength();
					}
				}
								
				double offsetPlanControl = 0.0;
				double rotationSonde = r.getRepereSonde().getRotation();
				double offsetY = 0.0;
				double[] coeffXY = SpecimenReference.getCoeffXY(con.getReperePiece());
				double coeffPlanControle = 1.;
				
				// Rotation 90 or 270 pairs the increment offset with scanning orientation 1; any
				// other rotation pairs the scanning offset with orientation 2. x is scaled by
				// coeffXY[1] only for the paired orientation with a non-standard piece reference,
				// and by 1 otherwise.
				if (rotationSonde != 90 && rotationSonde != 270) {
					offsetPlanControl = ProbeReference.getOffsetScanning(con.getReperePlatine(), r.getRepereSonde());
					if (con.getScanningOrientation() == 2) {
						coeffPlanControle = 1.;
						if (!SpecimenReference.isStandard(con.getReperePiece())) {
							coeffPlanControle = coeffXY[1];
							offsetY = con.getReperePiece().getOffsetY();
				
						} else {
							offsetY = -con.getReperePiece().getOffsetY();
						}
					} else {
						coeffPlanControle = 1.;
						offsetY = -con.getReperePiece().getOffsetX();
					}
				} else {
					offsetPlanControl = ProbeReference.getOffsetIncrement(con.getReperePlatine(), r.getRepereSonde());
					if (con.getScanningOrientation() == 1) {
						coeffPlanControle = 1.;
						if (!SpecimenReference.isStandard(con.getReperePiece())) {
							coeffPlanControle = coeffXY[1];
							offsetY = con.getReperePiece().getOffsetY();							
				
						} else {
							offsetY = -con.getReperePiece().getOffsetY();
						}
					} else {
						coeffPlanControle = 1.;
						offsetY = -con.getReperePiece().getOffsetX();
					}
				}
								
				// Interleaved (x, z) pairs with one time per point, the layout RayPathLocal reads.
				double[] xz = new double[nbPoint * 2];
				double[] time = new double[nbPoint];
				int id = 0;
				
				for (int i = 0; i < nbPoint; i++) {
					id = 2 * i;
					xz[id] = pt[n][0] * coeffPlanControle;
					
					id++;
										
					xz[id] = pt[n][2];
					
					time[i] = pt[n][3];
					n++;
				}
				
				if (timeBegin != timeEnd) {
					path[numPath] = new RayPathLocal(xz, time);					
					path[numPath] = path[numPath].limit(timeBegin, timeEnd);
				}
				numPath++;
			}
		
			return path;
		}
	}
	
	/**
	 * Retourne les trajets projetés dans le plan de contrôle.
	 * @param con
	 * @param r
	 * @param numSeq
	 * @param numTir
	 * @param timeBegin Temps de vol conditionnant le chemin minimum à afficher.
	 * @param timeEnd Temps de vol conditionnant le chemin maximum à afficher.
	 * @param avecRebond Path with or wihout bounce.
	 * @param longitudinal Path in L or T mode.
	 * @param typeBalayage
	 *   <ul>
	 *   <li>0 : tir par tir</li>
	 *   <li>1 : toutes les sequences</li>
	 *   <li>2 : tous les tirs</li>
	 *   </ul>
	 * @return le path optimisé
	 */
	public static RayPath[] getRayPath(ControleEx con, Rafale r, int numSeq, int numTir, double timeBegin, double timeEnd, boolean avecRebond, boolean longitudinal, int typeBalayage) {
		// Runs the same three passes as the index-based overload, over a range. A negative numSeq
		// or numTir means all of them, and a fixed numTir is used in every sequence, so each
		// sequence must have that shot. Unlike the other overload, points are not shifted by the
		// probe position, and a piquage reference swaps the axes.
		synchronized (getLocker()) {
			int nbPointTotal = 0;
			int nbPath = 0;
			
			int numSeqStart = 0;
			int numSeqEnd = r.getSequencesLength();
			
			if (numSeq >= 0) {
				numSeqStart = numSeq;
				numSeqEnd = numSeq + 1;
			}
			
			for (int s = numSeqStart; s < numSeqEnd; s++) {
				int numTirStart = 0;
				int numTirEnd = r.getSequences(s).getTirsLength();
				if (numTir >= 0) {
					numTirStart = numTir;
					numTirEnd = numTir + 1;
				}
				for (int t = numTirStart; t < numTirEnd; t++) {
					Tir tir = r.getSequences(s).getTirs(t);
					if (avecRebond) {
						if (longitudinal)
							nbPointTotal += tir.getReception().getTrajetSonde().getPathLXRebondsLength();
						else 
							nbPointTotal += tir.getReception().getTrajetSonde().getPathTXRebondsLength();
					} else {
						if (longitudinal)
							nbPointTotal += tir.getReception().getTrajetSonde().getPathLXsLength();
						else
							nbPointTotal += tir.getReception().getTrajetSonde().getPathTXsLength();
					}
					nbPath ++;
				}
			}
			
			int numSeqToControl = -1;
			int numTirToControl = -1;
			//utilise des points exclus de la regression
			boolean[] useForPlan = new boolean[nbPointTotal];
			
			for (int i = 0; i < useForPlan.length; i++) {
				useForPlan[i] = true;	
			}
			
			// X keeps the first sequence of the range for the fit; Y keeps numTir, or shot 0 when
			// all shots are requested.
			if (typeBalayage != 0) {
				if (typeBalayage == BALAYAGE_ELEC_X_CIVA)
					numSeqToControl = numSeqStart;
				if (typeBalayage == BALAYAGE_ELEC_Y_CIVA) {
					numTirToControl = numTir;
					if (numTir < 0)
						numTirToControl = 0;
				}
			}
			
			path3D = new RayPath3D[nbPath];
			
			double[][] pt = new double[nbPointTotal][4];
			//écriture des points pour faire la régression
			int n = 0;
			int p = 0;
	
			for (int s = numSeqStart; s < numSeqEnd; s++) {
				int numTirStart = 0;
				int numTirEnd = r.getSequences(s).getTirsLength();
				if (numTir >= 0) {
					numTirStart = numTir;
					numTirEnd = numTir + 1;
				}
				for (int t = numTirStart; t < numTirEnd; t++) {
					boolean useForPlanLocal = true;
					if (numTirToControl >= 0) {
						if (t != numTirToControl)
							useForPlanLocal = false;
					}
					if (numSeqToControl >= 0) {
						if (s != numSeqToControl)
							useForPlanLocal = false;
					}
					
					
					Tir tir = r.getSequences(s).getTirs(t);
					
					double[] xs = tir.getReception().getTrajetSonde().getPathLXs();
					double[] ys = tir.getReception().getTrajetSonde().getPathLYs();
					double[] zs = tir.getReception().getTrajetSonde().getPathLZs();
					double[] ts = tir.getReception().getTrajetSonde().getPathLTs();
					
					if (!avecRebond) {
						if (!longitudinal) {
							xs = tir.getReception().getTrajetSonde().getPathTXs();
							ys = tir.getReception().getTrajetSonde().getPathTYs();
							zs = tir.getReception().getTrajetSonde().getPathTZs();
							ts = tir.getReception().getTrajetSonde().getPathTTs();
						}
					} else {
						if (longitudinal) {
							xs = tir.getReception().getTrajetSonde().getPathLXRebonds();
							ys = tir.getReception().getTrajetSonde().getPathLYRebonds();
							zs = tir.getReception().getTrajetSonde().getPathLZRebonds();
							ts = tir.getReception().getTrajetSonde().getPathLTRebonds();
						} else {
							xs = tir.getReception().getTrajetSonde().getPathTXRebonds();
							ys = tir.getReception().getTrajetSonde().getPathTYRebonds();
							zs = tir.getReception().getTrajetSonde().getPathTZRebonds();
							ts = tir.getReception().getTrajetSonde().getPathTTRebonds();
						}
					}
					
					// Raw coordinates go into the regression table, without the probe offset.
					for (int i = 0; i < xs.length; i++) {
						pt[n][0] = xs[i];
						pt[n][1] = ys[i];
						pt[n][2] = zs[i];
						pt[n][3] = ts[i];
						useForPlan[n] = useForPlanLocal;
						n++;
					}
					
					double[] time = new double[ts.length];
					for (int i = 0; i < ts.length; i++) {
						time[i] = ts[i];
					}
					
					double trajectoire[] = new double[xs.length*3];
					for (int i = 0; i < xs.length; i++) {
							trajectoire[i*3 + 0] = xs[i];
							trajectoire[i*3 +1] = ys[i];
							trajectoire[i*3 +2] = zs[i];
					}
					
					if (timeBegin != timeEnd) {
						path3D[p] = new RayPath3D(trajectoire, time);
						path3D[p] = path3D[p].limit(timeBegin, timeEnd);
					}
					p++;
				}
			}
	
			MathAlgo.orthDistRegressionPlaneAndRotatePtToYConstant(pt, null, useForPlan);
			
			RayPath path[] = new RayPath[nbPath];
			n = 0;
			int numPath = 0;
			
			for (int s = numSeqStart; s < numSeqEnd; s++) {
				int numTirStart = 0;
				int numTirEnd = r.getSequences(s).getTirsLength();
				if (numTir >= 0) {
					numTirStart = numTir;
					numTirEnd = numTir + 1;
				}
				for (int t = numTirStart; t < numTirEnd; t++) {
					Tir tir =r.getSequences(s).getTirs(t);
					int nbPoint = tir.getReception().getTrajetSonde().getPathLXsLength();
								
					if (!avecRebond) {
						if (!longitudinal) {
							nbPoint = tir.getReception().getTrajetSonde().getPathTXsLength();
						}
					} else {
						if (longitudinal) {
							nbPoint = tir.getReception().getTrajetSonde().getPathLXRebondsLength();
						} else {
							nbPoint = tir.getReception().getTrajetSonde().getPathTXRebondsLength();
						}
					}
									
					double offsetPlanControl = 0.0;
					double rotationSonde = r.getRepereSonde().getRotation();
					double offsetY = 0.0;
					double[] coeffXY = SpecimenReference.getCoeffXY(con.getReperePiece());
					double coeffPlanControle = 1.;
					
					// Here coeffXY[1] applies whenever the orientation matches, for standard and
					// non-standard piece references alike; only offsetY depends on that test.
					if (rotationSonde != 90 && rotationSonde != 270) {
						offsetPlanControl = ProbeReference.getOffsetScanning(con.getReperePlatine(), r.getRepereSonde());
						if (con.getScanningOrientation() == 2) {
							coeffPlanControle = coeffXY[1];
							if (!SpecimenReference.isStandard(con.getReperePiece())) {
								offsetY = con.getReperePiece().getOffsetY();
							} else {
								offsetY = -con.getReperePiece().getOffsetY();
							}
						} else {
							offsetY = -con.getReperePiece().getOffsetX();
						}
					} else {
						offsetPlanControl = ProbeReference.getOffsetIncrement(con.getReperePlatine(), r.getRepereSonde());
						if (con.getScanningOrientation() == 1) {
							coeffPlanControle = coeffXY[1];
							if (!SpecimenReference.isStandard(con.getReperePiece())) {
								offsetY = con.getReperePiece().getOffsetY();
							} else {
								offsetY = -con.getReperePiece().getOffsetY();
							}
						} else {
							offsetY = -con.getReperePiece().getOffsetX();
						}
					}
					
					
					boolean inverseForPiquage = false;
					double offsetX = 0;			
					
					// Coordinate type 2 replaces offsetY with the L2 length and uses the plane
					// offset as offsetX.
					if (con.getReperePiece().getTypeCoord() == 2) {//piquage
						inverseForPiquage = true;
						offsetY = con.getReperePiece().getPiquageL2();	
						offsetX = offsetPlanControl;
					}
					
					
					double[] xz = new double[nbPoint * 2];
					double[] time = new double[nbPoint];
					int id = 0;
					
					for (int i = 0; i < nbPoint; i++) {
						id = 2 * i;
						xz[id] = pt[n][0] * coeffPlanControle;
						
						id++;
											
						xz[id] = pt[n][2];
						
						//changement de coordonnées en cas de piquage
						if (inverseForPiquage) {
							// For piquage the axes swap: x = z * coeff - offsetX and z = x -
							// offsetY. Example: a row with x 5 and z -20, coeff 1, offsetX 3 and
							// L2 10 gives (-23, -5).
							id = 2 * i;
							xz[id] = pt[n][2] * coeffPlanControle - offsetX;
				
							id++;
							
							xz[id] = pt[n][0] - offsetY;;
						}
						
						time[i] = pt[n][3];
						n++;
					}
						
					if (timeBegin != timeEnd) {
						path[numPath] = new RayPathLocal(xz, time);					
						path[numPath] = path[numPath].limit(timeBegin, timeEnd);
					}
					numPath++;
					
				}
			}
			
			return path;
		}
	}
	
	
	/**
	 * 2D path in the control plane whose time clipping inserts interpolated end points.
	 */
	public static class RayPathLocal extends RayPath {

		public RayPathLocal(double[] xz, double[] time) {
			super(xz, time);
		}
		
		/**
		 * Keeps the part of the path between timeBegin and timeEnd. The first kept index is the
		 * one just before the first inner point whose time reaches timeBegin (default: the
		 * next-to-last point), or that inner point itself when it shares its time with its
		 * predecessor. The last index is the first point reaching timeEnd (default: the final
		 * point). Both end points are replaced by points interpolated on their segments, with the
		 * end time capped at that point's time.
		 */
		@Override
		public RayPath limit(double timeBegin, double timeEnd) {
			
			double[] pt = trajectoires;
			double time[] = tps;
			
			int nbPointOrigine = pt.length / 2;
			
			// Example: times 0, 1, 3, 6 clipped to 2..5 give first index 1 and last index 3. The
			// output has three points, at times 2, 3 and 5: the first lies halfway along segment
			// 1-2 and the last two thirds along segment 2-3.
			int indiceFirstPoint = nbPointOrigine - 2;//par défaut dernier point
			int indiceLastPoint;
			
						
			//recherche du premier point au dessus de timeBegin
			for (int i = 1; i < nbPointOrigine - 1; i++) {
				if (time[i] >= timeBegin) {
					indiceFirstPoint = i - 1;
					
					//on ne prend pas en compte le point d'origine
					if (i < nbPointOrigine-1) {
						if(time[i-1] == time[i]) {
							indiceFirstPoint = i;
						}
					}
					
					break;
				}
			}
			
			indiceLastPoint = nbPointOrigine - 1;
			
			//recherche du premier point au dessus de timeEnd
			for (int i = 1; i < nbPointOrigine; i++) {
				if (time[i] >= timeEnd) {
					indiceLastPoint = i;
					break;
				}
			}
			
			//création du point sur le premier segment
			
			int nbPointFinal = indiceLastPoint - indiceFirstPoint - 1; //-1 car on n'arrive pas au point d'origine du rebond
			// The count comes to last - first + 1: the interior points plus the two interpolated
			// ends.
			nbPointFinal += 2; //les deux points du nouveau segment construit à partir de temps de vol ne correspondant à aucun des points d'inflexion
			
			double[] newXZ = new double[nbPointFinal * 2];
			double[] newTime = new double[nbPointFinal];
			
			int numPoint = 0;
			
			// i reaches nbPointOrigine, but it never falls in the kept range there, since the last
			// index is at most nbPointOrigine - 1.
			for (int i = 0; i <= nbPointOrigine; i++) {
				if (i >=indiceFirstPoint && i <= indiceLastPoint) {
					//on ne recopie pas le point final et le premier point, car remplacé par des points construits par les fonctions affines
					if (i != indiceLastPoint && i != indiceFirstPoint) {
						newXZ[numPoint * 2] = pt[i * 2];
						newXZ[numPoint * 2 + 1] = pt[i * 2 + 1];	
						newTime[numPoint] = time[i];
						
						numPoint++;
					} else {
						//construction des points à des temps de vols spécifiques
						
						if (i == indiceFirstPoint) {
							double timeNewPoint = timeBegin;
							
							int j = indiceFirstPoint;
							
							// Linear interpolation: point j plus the segment vector times
							// (timeNewPoint - time[j]) / (time[j+1] - time[j]).
							newXZ[numPoint * 2] = pt[j * 2] + ((pt[(j + 1) * 2] - pt[(j * 2)]) * (timeNewPoint - time[j])) / (time[j + 1] - time[j]);
							newXZ[numPoint * 2 + 1] = pt[j * 2 + 1] + ((pt[(j + 1) * 2 +1] - pt[(j * 2) + 1]) * (timeNewPoint - time[j])) / (time[j + 1] - time[j]);										
							newTime[numPoint] = timeNewPoint;
							
							numPoint++;
						}
						
						if (i == indiceLastPoint) {
							double timeNewPoint = timeEnd;
							if (timeEnd > time[indiceLastPoint])
								timeNewPoint = time[indiceLastPoint];
							
							
							int j = indiceLastPoint - 1;
							
							newXZ[numPoint * 2] = pt[j * 2] + ((pt[(j + 1) * 2] - pt[(j * 2)]) * (timeNewPoint - time[j])) / (time[j + 1] - time[j]);
							newXZ[numPoint * 2 + 1] = pt[j * 2 + 1] + ((pt[(j + 1) * 2 +1] - pt[(j * 2) + 1]) * (timeNewPoint - time[j])) / (time[j + 1] - time[j]);							
							newTime[numPoint] = timeNewPoint;
							
							numPoint++;
						}
					}
				}
			}		
			return new RayPathLocal(newXZ, newTime);
		}
		
		/**
		 * Returns getNbSegments() + 1 rows of (x, z), taken from the interleaved trajectory.
		 */
		public double[][] getPathControlPlanCoords() {
			double[][] coords = new double[getNbSegments() + 1][2];
			for (int i = 0; i < coords.length; i++) {
				coords[i][0] = trajectoires[2 * i];
				coords[i][1] = trajectoires[2 * i + 1];
			}
			return coords;
		}
		
	}
	
	/**
	 * Computes the bounding box over every point of the given RayPath objects; elements of any
	 * other type throw ClassCastException. A box that collapses to one point within 1e-9 on both
	 * axes raises AppliException. An empty array is not rejected: the box comes back with its mins
	 * at Double.MAX_VALUE and its maxs at -Double.MAX_VALUE.
	 */
	public static IntervalND getInterval2D(Object[] paths) throws AppliException {
		double minY = Double.MAX_VALUE;
		double minX = Double.MAX_VALUE;
		double maxY = -Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE;
		
		RayPath path = null;
		
		double x = 0;
		double y = 0;
		
		int nbPoints = 0;
		
		for (int i = 0; i < paths.length; i++) {
			path = (RayPath)paths[i];
			nbPoints = path.getNbSegments() + 1;
			for (int j = 0; j < nbPoints; j++) {
				x = path.trajectoires[2 * j];
				y = path.trajectoires[2 * j + 1];
				if (x < minX) {
					minX = x;
				}
				if (x > maxX) {
					maxX = x;
				}
				if (y < minY) {
					minY = y;
				}
				if (y > maxY) {
					maxY = y;
				}
			}
		}
		
		double epsilon = 0.000000001;
		
		if (Math.abs(minX - maxX) < epsilon && Math.abs(minY - maxY) < epsilon) {
			throw new AppliException(res.getString("utPathsNotAvailable"));
		}
		
		IntervalNDImplEx interval = new IntervalNDImplEx();	
		try {
			interval.setMins(new double[] {minX, minY});
			interval.setMaxs(new double[] {maxX, maxY});
		
		} catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
		
		return interval;
	}
	
	//Gestion du rebond cylindrique
	//avant envoi vers M2k
	private static double[][] memoFloat = new double[4][];
	/**
	 * memoFloat holds the x, y, z and t arrays of the path being bounced, and it is shared by the
	 * two methods below and by their caller. epsilon, 0.1, is the tolerance for being on a wall,
	 * for telling two coordinates apart and for the direction tests.
	 */
	private static float epsilon = 0.1f;
	
	/**
	 * Reads the cylinder from VueDynamique's model, not from mod. For a piece without a cylinder,
	 * or with a sector under 360, the inputs come back unchanged. Otherwise up to five reflections
	 * are added, and each successful call extends the arrays by one point. Example: an outer
	 * diameter of 100 and a thickness of 10 give radii 50 and 40.
	 */
	private static double[][] gestionCylindriqueRebond(IModelUS mod, double[] xx, double[] yy, double[] zz, double[] tt) {
		
		memoFloat[0] = xx;
		memoFloat[1] = yy;
		memoFloat[2] = zz;
		memoFloat[3] = tt;
		
		PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
		Cylindre cylindre = csPiece.getCylindre();
		if (cylindre == null) {
			//pas un cylindre
			return memoFloat;
		}
		if (cylindre.getSecteurAngulaire() < 360) {
			//pas 360 degré
			return memoFloat;
		}
					
		double epaisseur = cylindre.getEpaisseur();
		double rayonExt = cylindre.getDiametreExt() / 2f;
		double rayonInt = rayonExt - epaisseur;
		
		//pas de trajet rebond droit quand ligne centre traducteur et milieu du cylindre parrallèle !
		
		addOneRebondCylindreToMemoFloat(epaisseur, rayonExt, rayonInt);
		// Each call starts from the last intersection found. Once a call finds no wall hit it
		// changes nothing, so the later calls find none either.
		addOneRebondCylindreToMemoFloat(epaisseur, rayonExt, rayonInt);
		addOneRebondCylindreToMemoFloat(epaisseur, rayonExt, rayonInt);
		addOneRebondCylindreToMemoFloat(epaisseur, rayonExt, rayonInt);
		addOneRebondCylindreToMemoFloat(epaisseur, rayonExt, rayonInt);
		
		
		
		
		return memoFloat;
	}
	
	/**
	 * Takes the next-to-last point as a wall hit and the last point as a point on the outgoing
	 * ray, then finds where that ray meets the opposite wall in the XZ plane. The last point is
	 * replaced by that hit, with an interpolated time, and a new point is appended far along the
	 * reflected ray.
	 */
	private static void addOneRebondCylindreToMemoFloat(double epaisseur, double rayonExt, double rayonInt) {
		boolean surLeRayonInterieur = false;
			
		// At least three points are needed.
		if (memoFloat[0].length < 3)
			return;
			
		int numPoint = memoFloat[0].length - 2;
			
		double x = memoFloat[0][numPoint];
		double y = memoFloat[1][numPoint];
		double z = memoFloat[2][numPoint];
		double t = memoFloat[3][numPoint];
		
		//vérifie qu'un point n'est pas sur le cylindre
		
		double distancePtToOrigine = (float)Math.sqrt(x * x + z * z);//repère en 0XZ
		
		// The distance to the axis is measured in XZ and rounded through float. A point within 0.1
		// of the outer radius is on the outer wall; otherwise a point within 0.1 of the inner
		// radius is on the inner wall; otherwise nothing is added.
		double distancePtToRayonExt = Math.abs(distancePtToOrigine - rayonExt);
		
		if (distancePtToRayonExt > epsilon) {
			double distancePtToRayonInt = Math.abs(distancePtToOrigine - rayonInt);
			if (distancePtToRayonInt > epsilon)
				return;
			
			surLeRayonInterieur = true;
		} else {
			surLeRayonInterieur = false;
		}
		
		//on est sur y paroi (interne ou externe)
		
		//calcul de l'angle de Reflexion
				
		double xNext = memoFloat[0][numPoint + 1];
		double yNext = memoFloat[1][numPoint + 1];
		double zNext = memoFloat[2][numPoint + 1];
		double tNext = memoFloat[3][numPoint + 1];
		
		//equation du nouveau rebond -> droite (ca coupe la diamètre dans le cas d'un cylindre complet)
		
		//intersection point et cercle repère 0 XZ
		//calcul de la nouvelle intersection / cercle
		
		double newX1 = 0;
		double newZ1 = 0;
		
		double newX2 = 0;
		double newZ2 = 0;
		
		//équation cartésienne du plan droite : ax + b + z = 0 sauf pour x = xNext
		boolean computeOnX = true;

		// When x changes, the ray is z = -(a x + b). Substituting into x^2 + z^2 = R^2 gives (1 +
		// a^2) x^2 + 2ab x + b^2 - R^2 = 0, whose reduced discriminant is delta, with R the radius
		// of the wall opposite the one hit. A negative delta makes both roots NaN, so the
		// direction tests fail and nothing is added.
		if (-xNext + x > epsilon || -xNext + x < -epsilon) {
		 
			//newX, newZ -> coordonnées cercle
			//newX2, newZ2 -> point sur droite -> coordonnées recherchées
			
			double a = (-zNext + z) / (xNext - x);
			double b = -z - (x * (-zNext + z)) / (xNext - x);
			
			//intersection avec un cercle en 0XZ ou 0ZX, donc repère ortho direct (invariant par symétrie)
									
			double delta = 0;
			
			if (surLeRayonInterieur) {
				delta = (rayonExt * rayonExt) * (1 + a * a) - b * b;
			} else {
				 delta = (rayonInt * rayonInt) * (1 + a * a) - b * b;
			}

			newX1 = (-a * b + Math.sqrt(delta)) / (1 + a * a);
			newZ1 = -(a * newX1 + b);
			
			newX2 = (-a * b - Math.sqrt(delta)) / (1 + a * a);
			newZ2 = -(a * newX2 + b);
			
		} else {
			// For a ray with constant x, x is kept, and z is set to plus or minus the opposite
			// radius according to the sign of z.
			computeOnX = false;
			
			//x identique, on est dans le cas d'une droite parrallèle porté par axe Z
			
			newX1 = newX2 = x;
			
			if (surLeRayonInterieur) {	//newZ positif ou négatif suivant la position

				if (z > 0) {
					newZ1 = rayonExt;
					newZ2 = rayonExt;
				} else {
					newZ1 = -rayonExt;
					newZ2 = -rayonExt;
				}
			} else {
				if (z > 0) {
					newZ1 = rayonInt;
					newZ2 = rayonInt;
				} else {
					newZ1 = -rayonInt;
					newZ2 = -rayonInt;
				}
			}
		}		
			
		// y follows z linearly along the ray when y changes; otherwise y stays constant.
		double newY1 = y;
		double newY2 = y;
		
		//equation du plan droite : ax + dy + z = 0
		if (-yNext + y > epsilon || -yNext + y < -epsilon) {
		 
			double a = (zNext - z) / (yNext - y);
			double b = z - (y * (zNext - z)) / (yNext - y);
			
			newY1 = (newZ1 - b) / a;
			newY2 = (newZ2 - b) / a;
		}
		
		// Cosines between the outgoing ray and each candidate: a candidate is kept only if its
		// cosine exceeds 0.1, and when both qualify the nearer one wins.
		double normeNext = Math.sqrt((xNext - x) * (xNext - x) + (yNext - y) * (yNext - y) + (zNext - z) * (zNext - z));
		 
		double normeNew1 = Math.sqrt((newX1 - x) * (newX1 - x) + (newY1 - y) * (newY1 - y) + (newZ1 - z) * (newZ1 - z));
		double normeNew2 = Math.sqrt((newX2 - x) * (newX2 - x) + (newY2 - y) * (newY2 - y) + (newZ2 - z) * (newZ2 - z));
		
		double scalNew1 = ((xNext - x) * (newX1 - x) + (yNext - y) * (newY1 - y) + (zNext - z) * (newZ1 - z)) / (normeNew1 * normeNext);
		
		double scalNew2 = ((xNext - x) * (newX2 - x) + (yNext - y) * (newY2 - y) + (zNext - z) * (newZ2 - z)) / (normeNew2 * normeNext);
				
		//on cherche le vecteur qui a une orientation colinéaire à next
		//le vecteur le plus court parmi ceux colinéaires à next
		
		double newX = 0;
		double newY = 0;
		double newZ = 0;
		double newT = 0;
		
		double norme = 0;
		
		if (scalNew1 > epsilon && scalNew2 > epsilon) {
			if (normeNew1 < normeNew2) {
				newX = newX1;
				newY = newY1;
				newZ = newZ1;
				
				norme = normeNew1;
			} else {
				newX = newX2;
				newY = newY2;
				newZ = newZ2;
				
				norme = normeNew2;
			}
		} else if (scalNew1 > epsilon) {
			newX = newX1;
			newY = newY1;
			newZ = newZ1;
			
			norme = normeNew1;
		} else if (scalNew2 > epsilon) {
			newX = newX2;
			newY = newY2;
			newZ = newZ2;
			
			norme = normeNew2;
		} else {
			//le rebond ne s'intersecte pas avec la paroi du cylindre
			return;
		}
		
		// Time grows in proportion to distance: with t 10, tNext 20, the next point 50 away and
		// the hit 30 away, newT is 16.
		double proportion = norme / normeNext;
		
		newT = t + (tNext - t) * proportion;
		
		//ajout du point d'intersection

		memoFloat[0][memoFloat[0].length - 1] = newX;
		memoFloat[1][memoFloat[0].length - 1] = newY;
		memoFloat[2][memoFloat[0].length - 1] = newZ;
		memoFloat[3][memoFloat[0].length - 1] = newT;

		//création d'un tableau pour y ajouter un point
		double[] xx = new double[memoFloat[0].length + 1];
		// Copies with one more slot, for the point on the reflected ray.
		double[] yy = new double[memoFloat[0].length + 1];
		double[] zz = new double[memoFloat[0].length + 1];
		double[] tt = new double[memoFloat[0].length + 1];
		
		for (int i = 0; i < xx.length -1 ; i++) {
			xx[i] = memoFloat[0][i];
			yy[i] = memoFloat[1][i];
			zz[i] = memoFloat[2][i];
			tt[i] = memoFloat[3][i];
		}

		//calcul de la nouvelle droite après rebond

		if (computeOnX) {
			//droite d'équation x * a + b - z = 0 (repère ortho)
			
			double a = (0 + newZ)/ newX;
			// The normal at the hit is the line z = a x through the axis. The old point is
			// projected onto it, using the perpendicular through the old point with intercept z +
			// x / a, and then mirrored to give the reflected direction; y is mirrored about newY.
			double b = 0;
			
			//droite perpendiculaire passant par point
			double bPerpendiculaire = z + x / a;

			double ptSurNormalx = (bPerpendiculaire - b) / (a + 1 / a);
			double ptSurNormaly = y + (newY - y);
			double ptSurNormalz = a * ptSurNormalx + b;
			
			//point symétrique par rapport à la normale
			
			double ptSymetriquex = x + 2 * (ptSurNormalx - x);
			double ptSymetriquey = y + 2 * (ptSurNormaly - y);
			double ptSymetriquez = z + 2 * (ptSurNormalz - z);
			
			// The appended point lies 100 times the mirrored offset from the hit, and its time
			// keeps the incoming leg's rate: a 30-unit leg taking 6 time units puts a point 300
			// units away 60 units later.
			xx[xx.length - 1] = newX + 100 * (ptSymetriquex - newX);
			yy[xx.length - 1] = newY + 100 * (ptSymetriquey - newY);
			zz[xx.length - 1] = newZ + 100 * (ptSymetriquez - newZ);

			double distance1 = Math.sqrt((xx[xx.length - 1] - newX) * (xx[xx.length - 1] - newX) + (yy[xx.length - 1] - newY) * (yy[xx.length - 1] - newY) + (zz[xx.length - 1] - newZ) * (zz[xx.length - 1] - newZ));
			
			double ttNorme = newT - t;
			
			double tt1 = distance1 * ttNorme / norme;
			
			tt[xx.length - 1] = newT + tt1;
			
			memoFloat[0] = xx;
			memoFloat[1] = yy;
			memoFloat[2] = zz;
			memoFloat[3] = tt;
		} else {
			// For a constant-x ray, the mirror keeps x and z and reflects only y about newY, so
			// the ray returns along its own XZ line.
			double deltaY = newY - y;
			
			double ptSymetriquex = x + 2 * (newX - x);
			double ptSymetriquey = y + 2 * (deltaY);
			double ptSymetriquez = z;

			xx[xx.length - 1] = newX + 100 * (ptSymetriquex - newX);
			yy[xx.length - 1] = newY + 100 * (ptSymetriquey - newY);
			zz[xx.length - 1] = newZ + 100 * (ptSymetriquez - newZ);

			double distance1 = Math.sqrt((xx[xx.length - 1] - newX) * (xx[xx.length - 1] - newX) + (yy[xx.length - 1] - newY) * (yy[xx.length - 1] - newY) + (zz[xx.length - 1] - newZ) * (zz[xx.length - 1] - newZ));

			double ttNorme = newT - t;

			double tt1 = distance1 * ttNorme / norme;
			
			tt[xx.length - 1] = newT + tt1;
			
			memoFloat[0] = xx;
			memoFloat[1] = yy;
			memoFloat[2] = zz;
			memoFloat[3] = tt;
		}
	}
	
	/**
	 * Retourne l'angle de focalisation considéré pour un tir.<br/>
	 * 
	 * @param numShot Le numero du tir de l'ouverture.
	 * @return l'angle de focalisation.
	 */
	public static double getAngle(int numShot, IModelUS mod) {
		// Types 1 and 2 read a fixed angle, and type 3 asks the model for the shot's refracted
		// angle. The scan types 6, 7, 9 and 10 interpolate linearly from the start to the end
		// angle over nbpas steps: start 30, end 70, 8 steps and shot 2 give 40. Other types give
		// 0. A result above 90 is folded to 180 minus it, so 120 becomes 60.
		double angleInterne = 0;
		double angledep = 0;
		double angleari = 0;
		int nbpas = 1;
		
		ChampSonsEx cs = mod.getChampsonsEx();
		Comportement comp = cs.getModeleReglage()
				.getComportement();

		int type = comp.getTypeFocalisation();

		switch (type) {
		case 1:
			angleInterne = comp.getFocalisationDevAngulaire()
					.getAngleDeviation();
			break;
		case 2:
			angleInterne = comp.getFocalisationProfAngle()
					.getAnglePlanIncident();
			break;
		case 3:
			angleInterne = mod.getRefractedAngle(numShot);
			break;
		case 6:
			angledep = comp.getFocalisationBalayageAng()
					.getAngleDepart();
			angleari = comp.getFocalisationBalayageAng()
					.getAngleArrivee();
			nbpas = comp.getFocalisationBalayageAng()
					.getNbPas();
			angleInterne = angledep
					+ (angleari - angledep) * numShot
							/ nbpas;
			break;
		case 7:
			angledep = comp.getFocBalAngProf()
					.getAngleDepart();
			angleari = comp.getFocBalAngProf()
					.getAngleArrivee();
			nbpas = comp.getFocBalAngProf()
					.getNbPas();
			angleInterne = angledep
					+ (angleari - angledep) * numShot
							/ nbpas;
			break;
		case 9:
			angledep = comp.getFocBalAngProfRepCapteur()
					.getAngleDepart();
			angleari = comp.getFocBalAngProfRepCapteur()
					.getAngleArrivee();
			nbpas = comp.getFocBalAngProfRepCapteur()
					.getNbPas();
			angleInterne = angledep
					+ (angleari - angledep) * numShot
							/ nbpas;
			break;
		case 10:
				angledep = comp.getFocalisationBalayageAngleDistance().getAngleDepart();
				angleari = comp.getFocalisationBalayageAngleDistance().getAngleArrivee();
				nbpas = comp.getFocalisationBalayageAngleDistance().getNbPas();
				angleInterne = angledep + ((angleari - angledep) * (double)numShot) / (double)nbpas;
				break;
		default:
			break;
		}
		
		if (angleInterne > 90) {
			angleInterne = 180 - angleInterne;
		}
		return angleInterne;
	}
	
	/**
	 * Only the time array of the chosen wave and bounce kind is checked: null, or fewer than two
	 * entries, counts as invalid.
	 */
	public static boolean isUSPathValid(UsPath path, boolean avecRebond, boolean ondeLongitudinale) {
		//un path est valide s'il a au moins 2 points
		if (ondeLongitudinale) {
			if (avecRebond) {
				if(path.getPathLTRebonds() == null || path.getPathLTRebonds().length < 2) {
					return false;
				}
			} else {
				if(path.getPathLTs() == null || path.getPathLTs().length < 2) {
					return false;
				}
			}
		} else {
			if (avecRebond) {
				if(path.getPathTTRebonds() == null || path.getPathTTRebonds().length < 2) {
					return false;
				}
			} else {
				if(path.getPathTTs() == null || path.getPathTTs().length < 2) {
					return false;
				}
			}
		}
		return true;
		
	}
	
	/**
	 * Retourne un tableau de RayPath3D optimisé pour un display M2M.
	 * @param con
	 * @param r
	 * @param itIndex
	 * @param timeBegin Temps de vol conditionnant le chemin minimum à afficher.
	 * @param timeEnd Temps de vol conditionnant le chemin maximum à afficher.
	 * @param typeRayPath The type of ray path
	 * @param localProbe True if you want a local vision of the probe
	 * @return leRayPath3DM2M
	 */

	public static fr.m2m.lib.raypath.RayPath3D[] getRayPath3DM2M(ControleEx con, Rafale r,
			Iterable<LogicalIndexerUT> itIndex, double timeBegin, double timeEnd,
			TypeRayPathUT typeRayPath, boolean localProbe, boolean isSynchronized) {
		// Builds 3D paths for the indexes of this salvo only, skipping the others. It returns null
		// for a multiple-reconstruction salvo, or as soon as any chosen array is null. Unlike the
		// other readers, it takes no lock and leaves path3D untouched. Slots stay null when
		// timeBegin equals timeEnd.
		int nbPath = 0;
		int indexSalvo = r.getIndex();
		ArrayList<LogicalIndexerUT> listIndex = new ArrayList<LogicalIndexerUT>();
		LogicalIndexerUT clone;

		if (r.getParametresGeneraux().getIsReconstructionMultiple()) {
			return null;
		}
		for (LogicalIndexerUT index : itIndex) {
			/* only the current rafale / archive is considered */
			if (index.indexSalvo != indexSalvo) {
				continue;
			}
			nbPath++;
			clone = index.clone();
			listIndex.add(clone);
		}

		// The probe position is added to every point unless localProbe is set.
		double[] posSonde = ReferenceManager.getCartesianPosSondeWithMeca(con, r.getRepereSonde(), -1);

		fr.m2m.lib.raypath.RayPath3D[] path3DM2M = new fr.m2m.lib.raypath.RayPath3D[nbPath];
		int idx = 0;
		double[] xs, ys, zs, ts;
		double[] time, trajectoire;
		for (LogicalIndexerUT index : listIndex) {
			/* only the current rafale / archive is considered */
			if (index.indexSalvo != indexSalvo) {
				continue;
			}
			Tir tir = r.getSequences(index.indexSequence).getTirs(index.indexShot);


			// Any other ray path type throws RuntimeException.
			switch (typeRayPath) {
			case WavePath_L:
				xs = tir.getReception().getTrajetSonde().getPathLXs();
				ys = tir.getReception().getTrajetSonde().getPathLYs();
				zs = tir.getReception().getTrajetSonde().getPathLZs();
				ts = tir.getReception().getTrajetSonde().getPathLTs();
				break;
			case WavePath_T:
				xs = tir.getReception().getTrajetSonde().getPathTXs();
				ys = tir.getReception().getTrajetSonde().getPathTYs();
				zs = tir.getReception().getTrajetSonde().getPathTZs();
				ts = tir.getReception().getTrajetSonde().getPathTTs();
				break;
			case WavePathWithRebound_L:
				xs = tir.getReception().getTrajetSonde().getPathLXRebonds();
				ys = tir.getReception().getTrajetSonde().getPathLYRebonds();
				zs = tir.getReception().getTrajetSonde().getPathLZRebonds();
				ts = tir.getReception().getTrajetSonde().getPathLTRebonds();
				break;
			case WavePathWithRebound_T:
				xs = tir.getReception().getTrajetSonde().getPathTXRebonds();
				ys = tir.getReception().getTrajetSonde().getPathTYRebonds();
				zs = tir.getReception().getTrajetSonde().getPathTZRebonds();
				ts = tir.getReception().getTrajetSonde().getPathTTRebonds();
				break;
			default: throw new RuntimeException("Trajet non d\u00e9finit");
			}
			if (xs == null || ys == null || zs == null || ts == null)
				return null;

				time = new double[ts.length];
				for (int i = 0; i < ts.length; i++) {
					time[i] = ts[i];
				}

				trajectoire = new double[xs.length * 3];
				// time0mm is the time of the second point when the path has more than two points,
				// and 0 otherwise.
				double time0mm = 0d;
				if(localProbe) {
					for (int i = 0; i < xs.length; i++) {
						trajectoire[i * 3 + 0] = xs[i];
						trajectoire[i * 3 + 1] = ys[i];
						trajectoire[i * 3 + 2] = zs[i];
						if(zs.length>2)
							time0mm = time[1];
					}
				}else {					
					for (int i = 0; i < xs.length; i++) {
						trajectoire[i * 3 + 0] = xs[i] + posSonde[0];
						trajectoire[i * 3 + 1] = ys[i] + posSonde[1];
						trajectoire[i * 3 + 2] = zs[i] + posSonde[2];
						if(zs.length>2)
							time0mm = time[1];				
					}
				}
				
				if (timeBegin != timeEnd) {
					double timeBeginLocal=timeBegin, timeEndLocal=timeEnd;
					// With isSynchronized, the window is read relative to time0mm, and the clipped
					// times are shifted back by it. For example, time0mm 4 and window 0..10 clip
					// at 4..14, and then 4 is subtracted from each entry of the array getTimes
					// returns.
					if(isSynchronized) {
						timeBeginLocal = timeBegin + time0mm;
						timeEndLocal = timeEnd + time0mm;
					}

					path3DM2M[idx] = new fr.m2m.lib.raypath.RayPath3D(trajectoire, time);
					path3DM2M[idx] = path3DM2M[idx].limitIntervalTime(timeBeginLocal, timeEndLocal);
					if(isSynchronized) {
						double[] times = path3DM2M[idx].getTimes();
						for(int i=0; i<times.length; i++)
							times[i]-=time0mm;
					}
				}
				idx++;
				}		

		return path3DM2M;
	}
	
	
	/**
	 * Shifts the times in place so the first is zero: 3, 5, 9 becomes 0, 2, 6. A null array is
	 * ignored; an empty one throws ArrayIndexOutOfBoundsException.
	 */
	private static void recalTime(float[] time) {
		
		if (time == null)
			return;
		
		float deb = time[0];
		for (int i = 0; i < time.length; i++) {
			time[i] -= deb;
		}
	}
	
}
