/*
 * Measures wedge height and angle from the gate distances of the active ultrasonic setting, then
 * validates them and can apply them to the setting. The Measure action calls
 * computeAngleIncidence, which picks a path by probe pattern: two-step single-element (calibMono),
 * a matrix averaged over lines (computeMatriciel), or a line probe through computePos. That path
 * then uses calibAlgo1 for a straight-line fit or computeCalibCourbe/calibAlgo2 for a curved part
 * of radius rayonPiece. matrixChannel, the tailles, the position tables and the
 * computeAngleToitEncours flag are shared across these steps, and the flag switches element count
 * and size while the roof angle is computed. A separate action moves analog and digital gain
 * toward an 80% amplitude on a background thread.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.WedgeCalibration;
import fr.callarex.application.Calibration.ACalibrationAction;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontroleextend.CalibrationSetting;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import ucar.units.ConversionException;

public class WedgeCalibrationEx extends WedgeCalibration
{	
	final boolean AcquireMode = true;
		
	/**
	 * Resource bundle keyed by this class; it supplies every label, prompt and result message used
	 * below.
	 */
	public static DresourceBundle res = DresourceBundle.getBundle(WedgeCalibrationEx.class);
				
	/**
	 * Outcome of one calculation. CALIB_NO_MEASURE is returned by calibMono when the gate reports
	 * an error code, and it is the starting state in computeMatriciel until some line succeeds.
	 */
	private enum CalibState 
	{
		CALIB_IMPOSSIBLE,
		CALIB_NO_MEASURE,
		CALIB_OK
	};
	
	/**
	 * Height and angle start as NaN, so a path that only sets the state (such as the first
	 * single-element step) leaves them NaN.
	 */
	private class CalibResult
	{
		CalibState state;
		double hauteur = Double.NaN;
		double angle = Double.NaN;		
	}

	/**
	 * The actions are built with the instance and handed out together by getActionsGenerales; they
	 * refer to each other, for example a successful measure enables validCalibAction.
	 */
	AmplitudeAutoAdjust amplitudeAutoAdjust = new AmplitudeAutoAdjust();	
	CalibrationAction calibrationAction = new CalibrationAction();
	RefreshAction refreshAction = new RefreshAction();
	ValidCalibAction validCalibAction = new ValidCalibAction();
	ResetAction resetAction = new ResetAction();
	CancelCalibAction cancelCalibAction = new CancelCalibAction();
	
	/**
	 * Set by setCalibValid; validCalibration reads it to decide whether applyCalibToSetting runs
	 * after the parameters are sent.
	 */
	boolean computeApplyToSetting = false;
	/**
	 * indexSalvoToApply is written by setCurrentSource; indexSettingToApply selects the setting
	 * used by fillWedgeParameters and loadConfigCiva. Both stay -1 until set.
	 */
	int indexSalvoToApply = -1;
	int indexSettingToApply = -1;
	
	/**
	 * Grid [row][column] of zero-based channel numbers; null means the probe is not treated as a
	 * matrix. Channel lists built from it add 1, so lists hold one-based numbers.
	 */
	int matrixChannel[][];
	
	/**
	 * Element positions indexed by zero-based channel number, filled by computeMatrixPosition: X
	 * from the row index, Y from the column index.
	 */
	float voiesPositionX[];
	float voiesPositionY[];
	
	
	/**
	 * tailleIncident is the element pitch along the rows (X) and tailleOrtho the pitch along the
	 * columns (Y).
	 */
	float tailleIncident, tailleOrtho;
	/**
	 * Lower bound of the probe's element numbering, used by setFirstElement to keep the calibrated
	 * range inside the probe.
	 */
	int firstElementCiva;	
	
	/**
	 * Part radius used by calibAlgo2; with the default 0 the curved algorithm always yields NaN
	 * and so CALIB_IMPOSSIBLE.
	 */
	float rayonPiece = 0;
	
	int calibMonoStep; // dans le cas de la calibration monocristal, 2 mesures consecutives sont faites
						// mono_step = 0, realisation premiere mesure
						// mono_step = 1, realisation seconde mesure
	
	private class CalibrationPosition
	{
		/**
		 * posL is the position along the line; hauteur first holds the converted echo time and is
		 * later scaled to a height in place.
		 */
		double posL = 0.0;
		double hauteur = 0.0;
	}
	
	/**
	 * Holds the first echo time between the two single-element measurement steps.
	 */
	CalibrationPosition posFirstMono = new CalibrationPosition();
		
	/**
	 * Pour le dessin du schéma de situation Sabot/Pièce, il est necessaire 
	 * de connaitre, en cours de calcul, la valeur des angles courant et toit.
	 * Il faut donc gerer un flag spécifique.
	 */
	boolean computeAngleToitEncours = false;			

	
	/**
	 * Must be set through setCalibrationAction before the Measure or Reset actions run, since both
	 * call it without a null check.
	 */
	private ACalibrationAction assistant;

	/**
	 * Validation starts disabled so the wizard cannot confirm before a measurement has succeeded.
	 */
	public void setCalibrationAction(ACalibrationAction a)
	{
		this.assistant = a;
		assistant.setValidationOkEnabled(false);
	}
	
	
	/**
	 * Fixed order: measure, refresh, valid, reset, amplitude adjust, cancel.
	 */
	public DAbstractAction [] getActionsGenerales()
	{
		return new DAbstractAction[] {calibrationAction,refreshAction,validCalibAction,resetAction, amplitudeAutoAdjust, cancelCalibAction};				
	}







	private class RefreshAction extends DAbstractAction
	{
		RefreshAction()
		{		
			URL url = getClass().getClassLoader().getResource(
			"fr/callarex/images/Refresh24.gif");
			ImageIcon startImage = new ImageIcon(url);
			putValue(SMALL_ICON, startImage);		
			putValue(ACTION_COMMAND_KEY, WedgeCalibrationEx.this.toString());
		}

		/**
		 * Rebuilds the active setting from this calibration's wedge parameters and pushes it to
		 * acquisition, then restarts the single-element sequence.
		 */
		protected void doActionPerformed(ActionEvent e)
		{		
			try 
			{			
				// passage en config us
				ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();			
				ReglagesUs r = c.getReglageActif();
				// The running state is read before stop() so acquisition is restarted only if it
				// was running beforehand.
				boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
				DataDownloadAdapter.getInstance().stop();
				// apply params
				CalibrationSetting.fillWedgeParameters(WedgeCalibrationEx.this, indexSettingToApply,r);		
				// calibration nred
				((ControleZoneEx)r.getControle().getControleZones(0)).setElectronicScanningPropertyCatalog(null);
				((ControleZoneEx)r.getControle().getControleZones(0)).resetShotBuildGroupGlobal();
				((SourceManagerREx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR()).setReglagesUs();			
				((ReglagesUsEx)r).initParametresUS(0);			
				// The setting is handed to the acquisition adapter and updated only after all
				// parameters and laws have been rebuilt, so the hardware receives the final state.
				DataDownloadAdapter.getInstance().setReglage(r);
				DataDownloadAdapter.getInstance().update();
				if (isStarted)
				{
					DataDownloadAdapter.getInstance().start();
				}	
				// Mode monocristal, init mesures	
				calibMonoStep = 0;
				// A refresh always restarts single-element calibration at the first echo.
				setMessageMono(res.getString("first_echo"));
				
			} catch (PropertyVetoException pve)
			{
				new AppliException(pve).process();
			} catch (AppliException ae)
			{
				ae.process();
			}
		}
	}

	


	
	private class CalibrationAction extends DAbstractAction
	{
		CalibrationAction()
		{
			super(res.getString("Mesure"));		
			putValue(ACTION_COMMAND_KEY, WedgeCalibrationEx.this.toString());
		}		
		
		/**
		 * When the action is already in state b it is first flipped to !b, so setting b is always
		 * an actual change of state.
		 */
		public void setEnabled(boolean b)
		{
			if (isEnabled() == b) super.setEnabled(!b);
			super.setEnabled(b);
		}

		/**
		 * The roof angle runs after the incidence angle and rewrites the result message and
		 * validCalibAction, so a failed roof angle disables validation even when incidence
		 * succeeded; measureDone and the wizard follow that final state.
		 */
		protected void doActionPerformed(ActionEvent e)
		{
			//Calcul de la hauteur et de l'angle
			computeAngleIncidence();			
			resetAction.setEnabled(true);
			
			if(getCalculAngleToitEnable())
			{
				computeAngleToit();
			}
			boolean ok = validCalibAction.isEnabled();
			measureDone.set(ok);
			assistant.setValidationOkEnabled(ok);
		}
	}

   	/**
   	 * Algorithm selectors: ALGO_1 interpolates between the two averaged end positions, ALGO_2 uses
   	 * the curved-part geometry with rayonPiece.
   	 */
   	final int ALGO_1 = 0;
	final int ALGO_2 = 1;
	
	public void computeAngleIncidence()
	{
		try
		{
			CalibResult result;
			float percent = (float)0.5; //calcul sur 50% extremite
	
			CalibrationPosition posFirst = new CalibrationPosition(); 
			CalibrationPosition posLast = new CalibrationPosition();
			
			// Part type 0 keeps ALGO_1; type 1 uses ALGO_1 for cylinder orientation 0 and ALGO_2
			// for orientation 1. Any other value keeps ALGO_1.
			int typeAlgo = ALGO_1;
			if (getTypePiece() == 0)
            {
				typeAlgo = ALGO_1;
            }
			if (getTypePiece() == 1)
            {
	            if (getProbeOrienationCYL() == 0)
                {
	            	typeAlgo = ALGO_1;	// cylindre, algo 1, axe n porte
                }
	            if (getProbeOrienationCYL() == 1) 
                {
	            	typeAlgo = ALGO_2;  // cylindre, algo 2, axe parallèle axe, mono et matrix
                }
            }		
					
			// After a first single-element step succeeds, calibMonoStep is 1 and no OK/KO message
			// is shown, because only the first echo has been stored. If that step finds an error
			// code, calibMonoStep stays 0 and the KO message appears.
			boolean changeResultMessage = true;
			
			// mode monocristal
			if (getProbePattern() == 0)
			{
				// calibMono writes the height itself when its second step succeeds; the angle is
				// not touched in this mode.
				result = calibMono();
				if (calibMonoStep==1) // mesure de l'écho bas non réalisé
				{	
					changeResultMessage = false;
				}			
			}
			else
			{
				// mode matrix
				if (getProbePattern() == 2)
				{
					result = computeMatriciel(typeAlgo, getLineOrientation());	
				}	
				// mode sondes courbe
				else
				{				
					// computePos fills the very objects passed in, since computePositionMoy
					// returns the same instance, so posFirst and posLast carry the averaged values
					// into calibAlgo1.
					result = computePos(posFirst, posLast, percent,getListeVoies(),getLineOrientation());					
					if (result.state == CalibState.CALIB_OK)
					{									
						if (typeAlgo == ALGO_1)
						{
							result = calibAlgo1(posFirst, posLast);						
						}
						if (typeAlgo == ALGO_2)
						{
							// ALGO_2 does not use posFirst and posLast; it recomputes from
							// mirrored channel pairs of the full list.
							result = computeCalibCourbe(getListeVoies(),getLineOrientation());
						}					
					}	
				}
				// Measured values are written only on success; after a failure the previous
				// measured angle and height remain.
				if (result.state == CalibState.CALIB_OK)
				{
					setAngleMesure(result.angle);
					setHauteurMesure(result.hauteur);
				}	
			}	
				
			if (changeResultMessage)
			{
				if (result.state == CalibState.CALIB_OK)
				{
					validCalibAction.setEnabled(true);
					setErrorMessage(res.getString("Measure_ok"));
					setMessageColor(Color.GREEN.getRGB());
				}
				else
				{
					validCalibAction.setEnabled(false);
					setErrorMessage(res.getString("Measure_ko"));
					setMessageColor(Color.RED.getRGB());
				}
			}
			
		} catch (PropertyVetoException pve)
		{
			pve.printStackTrace();
		}		
	}
	
	/**
	 * Pour les pieces analysees matriciellement, cette méthode calcule plusieurs fois la hauteur et l'angle.
	 * Elle fait la moyenne des hauteur et des angles trouvés.
	 */
	public CalibResult computeMatriciel(int typeAlgo,int lineOrientation)
	{
		CalibResult result;
		// The state becomes OK as soon as one line succeeds, and sums are divided only by the
		// number of successful lines. Example: three rows with two successes at heights 10 and 12
		// give 11. If none succeed, NO_MEASURE is returned with zeros.
		CalibResult resultFinal = new CalibResult(); resultFinal.state = CalibState.CALIB_NO_MEASURE;
		resultFinal.hauteur=0.0;
		resultFinal.angle=0.0;
		int nbResult=0;
		float percent = (float)0.5; //calcul sur 50% extremite
		
		// Orientation 1 treats each row matrixChannel[i] as a line; otherwise each column
		// matrixChannel[j][i] is a line. The column count is taken from row 0, so the grid is
		// assumed rectangular.
		if(lineOrientation == 1)
		{
			for(int i = 0; i < matrixChannel.length; i++)
			{
				int[] voies = new int[matrixChannel[i].length];
				for (int j=0;j<matrixChannel[i].length;j++)
				{
					// Converts to one-based channel numbers, the form used by listeVoies and
					// expected by computePos.
					voies[j] = matrixChannel[i][j] + 1;					
				}				

				CalibrationPosition posFirst = new CalibrationPosition(); 
				CalibrationPosition posLast = new CalibrationPosition();				
				result = computePos(posFirst, posLast, (float)0.5,voies,lineOrientation);						
				if (result.state == CalibState.CALIB_OK)
				{									
					if (typeAlgo == ALGO_1)
					{
						result = calibAlgo1(posFirst, posLast);						
					}
					if (typeAlgo == ALGO_2)
					{
						result = computeCalibCourbe(voies,lineOrientation);
					}					
					// Failed lines are skipped, so they do not pull the average toward zero.
					if (result.state != CalibState.CALIB_OK) continue;
					resultFinal.state = result.state;
					resultFinal.hauteur += result.hauteur;
					resultFinal.angle += result.angle;
					nbResult++;
				}				
			}
		}
		else
		{
			for(int i = 0; i < matrixChannel[0].length; i++)
			{
				int[] voies = new int[matrixChannel.length];
				for (int j=0;j<matrixChannel.length;j++)
				{
					voies[j] = matrixChannel[j][i] + 1;					
				}					
				
				CalibrationPosition posFirst = new CalibrationPosition(); 
				CalibrationPosition posLast = new CalibrationPosition();
				result = computePos(posFirst, posLast, (float)0.5,voies,lineOrientation);						
				if (result.state == CalibState.CALIB_OK)
				{									
					if (typeAlgo == ALGO_1)
					{
						result = calibAlgo1(posFirst, posLast);						
					}
					if (typeAlgo == ALGO_2)
					{
						result = computeCalibCourbe(voies,lineOrientation);
					}					
					if (result.state != CalibState.CALIB_OK) continue;
					resultFinal.state = result.state;
					resultFinal.hauteur += result.hauteur;
					resultFinal.angle += result.angle;
					nbResult++;
				}				
			}
		}
		if (resultFinal.state == CalibState.CALIB_OK)
		{
			resultFinal.hauteur /= nbResult;
			resultFinal.angle /= nbResult;
		}		
		return resultFinal;
	}
	
	/**
	 * Calcul de l'angle de toit.
	 */
	public void computeAngleToit() 
	{
	  final int		ALGO_1 = 0;
	  final int		ALGO_2 = 1;

	  
	  try 
	  {
		float 	percent = (float) 0.5; //calcul sur 50% extremite
		if (getProbePattern() == 2)
			percent = (float) 0.5;
		
  		CalibrationPosition posFirst = new CalibrationPosition();
		CalibrationPosition posLast = new CalibrationPosition();
		
		CalibResult result;
		
		/**
		 * Pour le dessin du schéma de situation Sabot/Pièce, il est necessaire 
		 * de connaitre, en cours de calcul, la valeur des angles courant et toit.
		 * Il faut donc gerer un flag spécifique.
		 */
		
		computeAngleToitEncours = true;
		
		// The roof angle is measured across the orthogonal direction: orientation 0 becomes 1, and
		// any other value becomes 0.
		int lineOrientationToit=getLineOrientation();
		if(lineOrientationToit==0)
			lineOrientationToit=1;
		else
			lineOrientationToit=0;

		// For cylinders the choice is the reverse of computeAngleIncidence: orientation 0 uses
		// ALGO_2 and orientation 1 uses ALGO_1.
		int typeAlgo = ALGO_1;
	    if (getTypePiece() == 0)
        {
	    	typeAlgo = ALGO_1;
        }		
	    if (getTypePiece() == 1)
        {	  	
	    	if (getProbeOrienationCYL() == 0)
            {
            	typeAlgo = ALGO_2;	// cylindre, algo 2, axe n porte	
            }            
	    	if (getProbeOrienationCYL() == 1) 
            {
	    		typeAlgo = ALGO_1;	// cylindre, algo 1, axe parallèle, mono et matrix
            }
        }	    
		
	    // Always goes through the matrix path, so matrixChannel must be set here; the flag set
	    // above makes the element getters return the counts and sizes of the orthogonal direction.
	    result = computeMatriciel(typeAlgo, lineOrientationToit);
		if (result.state == CalibState.CALIB_OK)
		{
			setAngleToitMesure(result.angle);
		}
		else
		{
			// A failed roof measurement stores 0 rather than keeping the previous value.
			setAngleToitMesure(0.0);
		}			
		
		// These messages replace the ones written by computeAngleIncidence.
		if (result.state == CalibState.CALIB_OK)
		{
			validCalibAction.setEnabled(true);
			setErrorMessage(res.getString("Measure_ok"));
			setMessageColor(Color.GREEN.getRGB());
		}
		else
		{
			validCalibAction.setEnabled(false);
			setErrorMessage(res.getString("Measure_ko"));
			setMessageColor(Color.RED.getRGB());
		}
	} 
	catch(PropertyVetoException pve)
	{
		pve.printStackTrace();
	}
	finally
	{
		// Reset in finally so the element-count and size getters return to the incidence direction
		// even after an exception.
		computeAngleToitEncours = false;			
	}
}		
	
			
	/**
	 * Marks every stored gate result as Integer.MIN_VALUE, the same initial value used when
	 * getDistance creates the table.
	 */
	private void resetDistance()
	{
		if (getTabResultatPortes() != null)
		{
			int len = getTabResultatPortes().length;			
			for (int i=0; i<len; i++)
			{
				try {
					setTabResultatPortesAt(Integer.MIN_VALUE, i);
				} catch (PropertyVetoException e) {
					throw new RuntimeException(e);
				}
			}			
		}
	}
	
	/**
	 * Reads the distances of gate 0, burst 0, zone 0 of the active setting, one row per channel
	 * with the value in column 0. The caller gets the raw array, while the stored table holds each
	 * value plus the digitizing delay. Example: raw 1200 with delay 50 stores 1250 and returns
	 * 1200.
	 */
	private double[][] getDistance()
	{		
		// recuperation de la distance
		ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();			
		ParametresGenerauxEx pg = (ParametresGenerauxEx) c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
		PorteEx p = (PorteEx) pg.getDefPortes().getPortes(0);
		double[][] dist = p.getDistanceCourNews();
		int len = dist.length;		
		// mise en memoire dans le Vo, la structure doit etre la bonne
		if (getTabResultatPortes() == null)
		{
			try {
				setTabResultatPortes(new double[len]);			
				for (int i=0; i<len; i++)
				{
					try 
					{
						setTabResultatPortesAt(Integer.MIN_VALUE, i);
					} catch (PropertyVetoException e) {
						throw new RuntimeException(e);
					}
				}		
			} catch(PropertyVetoException e) {
				throw new RuntimeException(e);
			}
		}
		final double retard; 
		try {			
			retard = pg.getRetardNumerisationBalayagePts();
		} catch (AppliException e1) {
			throw new RuntimeException(e1);
		}
		
		for (int i=0; i<len; i++)
		{
			try
			{	
				double d = dist[i][0];
				
				// Readings above 32762 are error codes rather than distances; the table gets -1
				// for them, and every reader in this class skips them by the same threshold.
				if (d>32762.0) // gestion des codes erreur
				{
					setTabResultatPortesAt(-1.0,i);
				}
				else setTabResultatPortesAt(d + retard,i);
			}
			catch(PropertyVetoException e)
			{
				throw new RuntimeException(e);
			}
		}
		return dist;		
	}
	
	
	/**
	 * Averages the first and last fraction of the channel list into posFirst and posLast. With 7
	 * channels and 0.5, the first 3 and last 3 are used and the middle one is ignored; with a
	 * single channel the count is forced to 1 and both ends use the same channel.
	 */
	private CalibResult computePos(CalibrationPosition posFirst, CalibrationPosition posLast, float percent,int [] listeVoies, int lineOrientation)
	{
		// acces à la porte
		ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();			
		ParametresGenerauxEx pg = (ParametresGenerauxEx) c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
		
		CalibResult result = new CalibResult();
		
		double dist[][] = getDistance();
		
		// determination du numero de la première voie			
		int numFirst = Integer.MAX_VALUE;
		// The lowest channel number is the base for indexing the distance rows, so row 0
		// corresponds to the smallest channel in the list.
		for (int i=0; i<listeVoies.length; i++)
		{
			if (listeVoies[i] < numFirst) numFirst = listeVoies[i]; 	
		}			
		
		try 
		{
			// calcul avec les percent premiers éléments
			int nbVoies = (int) (listeVoies.length * percent);
			if (nbVoies == 0) nbVoies = 1;
			int voies[] = new int[nbVoies];
			System.arraycopy(listeVoies, 0, voies, 0, voies.length);				
			posFirst = computePositionMoy(posFirst, numFirst, voies, dist, pg,lineOrientation);			
			
			if (posFirst == null)
			{				
				// A dialog is shown when every channel of an end gave an error code.
				DJOptionPane.showMessageDialog(res.getString("calib_impossible"));
				result.state = CalibState.CALIB_IMPOSSIBLE;
				return result;
			}
			// calcul avec les percent derniers
			System.arraycopy(listeVoies, listeVoies.length - voies.length, voies, 0, voies.length);				
			posLast = computePositionMoy(posLast, numFirst, voies, dist, pg,lineOrientation);			
			if (posLast == null)
			{				
				DJOptionPane.showMessageDialog(res.getString("calib_impossible"));
				result.state = CalibState.CALIB_IMPOSSIBLE;
				return result;
			}		
			//  conversion en mm hauteur sabot					
			posFirst.hauteur = posFirst.hauteur * getVitesseSabot() / 2000.0;
			posLast.hauteur = posLast.hauteur * getVitesseSabot() / 2000.0;
			
			result.state = CalibState.CALIB_OK;
			return result;			
		} catch(ConversionException exc)
		{
			new AppliException(exc).process();
			result.state = CalibState.CALIB_IMPOSSIBLE;
			return result;
		}		
	}	

	/**
	 * Calcul de la position toit piece.
	 */
	private CalibResult computePosToit(CalibrationPosition posFirst, CalibrationPosition posLast, float percent,int lineOrientation)
	{
		CalibResult result = new CalibResult();
		
		// acces à la porte
		ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();			
		ParametresGenerauxEx pg = (ParametresGenerauxEx) c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();	
		double dist[][] = getDistance();		
						
		try 
		{	
			int[] voiestotal = getListeVoies();
			int numFirst = Integer.MAX_VALUE;
			for (int i=0; i<voiestotal.length; i++)
			{
				if (voiestotal[i] < numFirst) 
					numFirst = voiestotal[i];
			}
			
			int nbVoies = (int) (voiestotal.length * percent);
			if (nbVoies == 0) 
				nbVoies = 1;
			
			int voies[] = new int[nbVoies];
			System.arraycopy(voiestotal, 0, voies, 0, voies.length);				
			posFirst = computePositionMoy(posFirst, numFirst, voies, dist, pg,lineOrientation);			
			
			if (posFirst == null)
			{				
				DJOptionPane.showMessageDialog(res.getString("calib_impossible"));
				result.state = CalibState.CALIB_IMPOSSIBLE;
				return result;
			}
			
			// calcul avec les percent derniers
			System.arraycopy(voiestotal, voiestotal.length - voies.length, voies, 0, voies.length);				
			posLast = computePositionMoy(posLast, numFirst, voies, dist, pg,lineOrientation);			
			if (posLast == null)
			{				
				DJOptionPane.showMessageDialog(res.getString("calib_impossible"));
				result.state = CalibState.CALIB_IMPOSSIBLE;
				return result;
			}		
			//  conversion en mm hauteur sabot					
			posFirst.hauteur = posFirst.hauteur * getVitesseSabot() / 2000.0;
			posLast.hauteur = posLast.hauteur * getVitesseSabot() / 2000.0;
			
			result.state = CalibState.CALIB_OK;
			return result;									
		} 
		catch (ConversionException exc)
		{
			new AppliException(exc).process();
			result.state = CalibState.CALIB_IMPOSSIBLE;
			return result;
		}		
	}	
	/**
	 * Two-step state machine on channel row 0. Step 0 stores the first echo time and advances;
	 * step 1 computes (2*t1 - t2)/2 * speed / 1000. Example: t1 = 10, t2 = 12 gives 4 * speed /
	 * 1000. A negative height is IMPOSSIBLE.
	 */
	private CalibResult calibMono()
	{
		CalibResult result = new CalibResult();
		
		try {			
			ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();			
			ParametresGenerauxEx pg = (ParametresGenerauxEx) c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();			
			double dist[][] = getDistance();
					
			if (calibMonoStep == 0) // affectation de l'écho haut
			{
				// An error code returns NO_MEASURE and leaves the step unchanged, so the same echo
				// can be measured again.
				if(dist[0][0] > 32762.0)
				{  					
					result.state = CalibState.CALIB_NO_MEASURE;
					return result;
				}
				posFirstMono.hauteur = pg.convertPointToMs(dist[0][0]);
				calibMonoStep++;		
				setMessageMono(res.getString("second_echo"));
				
				result.state = CalibState.CALIB_OK;
				return result;
			}
			else if (calibMonoStep == 1)  // mesure et calcul
			{
				if(dist[0][0] > 32762.0)
				{      				
					result.state = CalibState.CALIB_NO_MEASURE;
					return result;
				}
								
				CalibrationPosition posSecond = new CalibrationPosition();
				posSecond.hauteur = pg.convertPointToMs(dist[0][0]);
				
				double hSabot = (2 * posFirstMono.hauteur - posSecond.hauteur) / 2;	
				hSabot = hSabot * getVitesseSabot() / 1000.0;
				if (hSabot>=0)
				{
					setHauteurMesure(hSabot);
					result.hauteur = hSabot;
					result.state = CalibState.CALIB_OK;
				}
				else
				{
					result.state = CalibState.CALIB_IMPOSSIBLE;
				}		
				// After a second reading, successful or not, the sequence returns to the first
				// echo.
				calibMonoStep = 0;
				setMessageMono(res.getString("measure_done"));
				return result;
			}
		} catch (PropertyVetoException pve)
		{
			new AppliException(pve).process();
		} catch (ConversionException ce)
		{
			new AppliException(ce).process();
		}		
		// Reached after a caught exception, or when calibMonoStep is neither 0 nor 1.
		result.state = CalibState.CALIB_IMPOSSIBLE;
		return result;
	}		
	


	/**
	 * Takes the angle from the height difference over the distance, interpolates the height at the
	 * probe centre d1 = nbElem/2 * size, then divides by cos(angle). Example: h1 = 5, h2 = 7, pos1
	 * = 2, pos2 = 12, 8 elements of 1.5 give d1 = 6, h = 5.8, angle 11.54°, so height 5.92. The
	 * state is always OK.
	 */
	private CalibResult calibAlgo1(CalibrationPosition posFirst, CalibrationPosition posLast)
	{
		CalibResult result = new CalibResult();
		
		double haut1,haut2,pos1,pos2;
		double d1 = 0;
		
		double angleMoy = computeAngle(posFirst.hauteur, posLast.hauteur, posLast.posL - posFirst.posL);
		result.angle = angleMoy;
		
		haut1 = posFirst.hauteur;
		haut2 = posLast.hauteur;
		pos1 = posFirst.posL;
		pos2 = posLast.posL;
		
		// Position verticale de la hauteur
		d1 = (getNbElementForCalib() / 2.0) * getTailleElementForCalib();
			
		// hauteur	
		double h = haut1 + (d1 - pos1) * (haut2 - haut1) / (pos2 - pos1);	

		// correction de l'angle			
		h =  h / Math.cos(angleMoy * Math.PI / 180);				
		result.hauteur = h;
		
		result.state = CalibState.CALIB_OK;
		return result;
	}
	
		
	/**
	 * Pairs channel i with its mirror lastVoie - i over the first quarter of the list. For 16
	 * channels that gives pairs (0,15), (1,14), (2,13) and (3,12). Fewer than 4 channels gives no
	 * pair and IMPOSSIBLE.
	 */
	private CalibResult computeCalibCourbe(int [] listeVoie, int lineOrientation)
	{				
		// acces à la porte
		ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();			
		ParametresGenerauxEx pg = (ParametresGenerauxEx) c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
		// recuperation du resultat
		double[][] resultatPorte = getDistance();
		
		CalibResult resultFinal = new CalibResult();
		int nbResultOk = 0;
		resultFinal.angle = 0;
		resultFinal.hauteur = 0;
		
		int nbCalcul = listeVoie.length / 4;		
		
		int lastVoie = listeVoie.length - 1;		
		CalibrationPosition posFirst = new CalibrationPosition(); 
		CalibrationPosition posLast = new CalibrationPosition();				
		
		// determination du numero de la première voie			
		int numFirst = Integer.MAX_VALUE;
		for (int i=0; i<listeVoie.length; i++)
		{
			if (listeVoie[i] < numFirst) 
				numFirst = listeVoie[i]; 	
		}			
		
		try 
		{
			for (int i=0; i<nbCalcul; i++)
			{				
				// The first channel and its mirror below are both indexed relative to numFirst.
				double dist = resultatPorte[listeVoie[i] - numFirst][0];
		
				// A pair is skipped when either reading is an error code; only pairs that
				// calibAlgo2 accepts enter the average.
				if(dist > 32762.0)
				{
					continue;
				}	
				posFirst.hauteur = pg.convertPointToMs(dist);					
				// Position is looked up with the one-based channel minus 1, while the distance row
				// above uses the offset from numFirst.
				posFirst.posL = getVoiePosition(listeVoie[i] - 1,lineOrientation);
				//  conversion en mm hauteur sabot	
				posFirst.hauteur = posFirst.hauteur * getVitesseSabot() / 2000.0; 
				
				dist = resultatPorte[listeVoie[lastVoie - i] - numFirst][0];	
				if(dist > 32762.0)
				{
					continue;
				}					
				posLast.hauteur = pg.convertPointToMs(dist);					
				posLast.posL = getVoiePosition(listeVoie[lastVoie - i] - 1,lineOrientation);
				//  conversion en mm hauteur sabot					
				posLast.hauteur = posLast.hauteur * getVitesseSabot() / 2000.0;
								
				CalibResult result = calibAlgo2(posFirst, posLast,lineOrientation);						
				if (result.state == CalibState.CALIB_OK)
				{
					resultFinal.angle += result.angle;
					resultFinal.hauteur += result.hauteur;
					nbResultOk++;
				}
			}
			if (nbResultOk > 0)
			{
				resultFinal.state = CalibState.CALIB_OK;
				resultFinal.angle/=nbResultOk;
				resultFinal.hauteur/=nbResultOk;				
			}
			else 
			{
				resultFinal.state = CalibState.CALIB_IMPOSSIBLE;
			}
			
		} catch (ConversionException exc)
		{
			new AppliException(exc).process();							
		}
		return resultFinal;
	}
	
	/**
	 * Calcul de la hauteur et de l'angle pour les pieces courbes.
	 * Attention : les positions en entrée sont en mm.
	 * Les tailles d'elements sur la sonde doivent etre correctes, de meme 
	 * que la valeur du rayon de courbure de la piece.
	 * 
	 * @param posFirst		Position du premier Elem
	 * @param posLast		Position du dernier Elem
	 */
	private CalibResult calibAlgo2(CalibrationPosition posFirst, CalibrationPosition posLast,int lineOrientation)
	{		
		CalibResult result = new CalibResult();
		
		final double rmax = rayonPiece;        
        double a,cosPhi,sinDelta,delta,y0,xm,ym,hSabot,sinAlpha,alpha;
           
        // a is the chord between the two elements. The law of cosines gives the angle phi at the
        // part centre between radii rmax + h1 and rmax + h2.
        a = posLast.posL - posFirst.posL ; 
        cosPhi =(Math.pow(rmax + posFirst.hauteur, 2) + 
                  Math.pow(rmax + posLast.hauteur, 2) - a*a) 
                 / (2 * (rmax + posFirst.hauteur) * (rmax + posLast.hauteur));
        double phi = Math.acos(cosPhi);
        // The law of sines gives delta; since cos(pi/2 - delta) equals sin(delta), y0 is (rmax +
        // h2) * sin(delta).
        sinDelta = ((rmax + posFirst.hauteur) * Math.sin(phi)) / a;
        delta = Math.asin(sinDelta);
        y0 = Math.abs((rmax + posLast.hauteur) * Math.cos((Math.PI /2 ) - delta)); 
       
        // xm is the midpoint of the channel positions and ym the height of the part circle at xm;
        // the wedge height is y0 - ym.
        xm = getPositionCentrale(getListeVoies(), lineOrientation);
        ym = Math.sqrt((rayonPiece*rayonPiece) - (xm*xm));
        
        hSabot = y0 - ym;    
        
        sinAlpha = xm/rmax;
        // The angle is asin(xm / radius) in degrees.
        alpha = Math.asin(sinAlpha) * 180 / Math.PI;		
        
		result.angle = alpha;
		result.hauteur = hSabot;
		
		// NaN arises when an acos or asin argument leaves [-1, 1], or when xm exceeds the radius;
		// those cases and negative heights are rejected.
		if (Double.isNaN(alpha) || Double.isNaN(hSabot) || hSabot < 0)
        {
			result.state = CalibState.CALIB_IMPOSSIBLE;
        }
		else
        {
			result.state = CalibState.CALIB_OK;
        }		
		return result;		
	}
	
	
	/**
	 * For a matrix (pattern 2) this returns the element count along the active line. Orientation 0
	 * uses the row count, matching X = row index * tailleIncident, and the roof flag swaps to the
	 * other dimension. Other patterns use getNbElement().
	 */
	private int getNbElementForCalib()
	{				
		if (getProbePattern() == 1)
        {
			return getNbElement();
        }
		else if (getProbePattern() == 2)
		{
			if (getLineOrientation() == 0)
			{
				if (computeAngleToitEncours)
					return matrixChannel[0].length;
				else
					return matrixChannel.length; 
			}
			else
			{
				if (computeAngleToitEncours)
					return matrixChannel.length;
				else
					return matrixChannel[0].length;
			}
		}		
		else
        {
			return getNbElement();
        }
	}
	
	/**
	 * Returns the pitch matching getNbElementForCalib: orientation 0 gives tailleIncident, swapped
	 * while the roof angle is computed.
	 */
	private double getTailleElementForCalib()
	{		
		if (getProbePattern() == 1)
        {
			return getTailleElement();
        }
		else if (getProbePattern() == 2)
		{
			if (getLineOrientation() == 0)
			{
				if (computeAngleToitEncours)
					return tailleOrtho;
				else
					return tailleIncident;
			}
			else
			{
				if (computeAngleToitEncours)
					return tailleIncident;
				else
					return tailleOrtho;
			}
		}
		else
        {
			return getTailleElement();
        }
	}

	//*******************************************************
	//*************** ANNULLER ****************************
	//*******************************************************
	private class CancelCalibAction extends DAbstractAction
	{		
		private CancelCalibAction()
		{
			super(res.getString("Cancel"));
			putValue(ACTION_COMMAND_KEY, WedgeCalibrationEx.this.toString());			
		}				
		
		public void actionPerformed(ActionEvent e)
		{
			super.actionPerformed(e);
		}
		
		protected void doActionPerformed(ActionEvent e)
		{			
				cancel();
		}
	}
	
	/**
	 * Cancelling only disables Reset; the measured values and measureDone stay as they are.
	 */
	private void cancel()
	{				
		resetAction.setEnabled(false);		
	}	
		
	// *******************************************************
	// ****Action Valid d'une calibration ***************
	// *******************************************************		
	private class ValidCalibAction extends DAbstractAction
	{
		/**
		 * Starts disabled; a successful measurement enables it. Its own handler only disables
		 * Reset.
		 */
		ValidCalibAction()
		{
			super(res.getString("Ok"));
			putValue(ACTION_COMMAND_KEY, WedgeCalibrationEx.this.toString());
			setEnabled(false);
		}

		protected void doActionPerformed(ActionEvent e)
		{
			resetAction.setEnabled(false);
		}
		
		public void setEnabled(boolean b)
		{
			if (isEnabled() == b) 
				super.setEnabled(!b);
			
			super.setEnabled(b);
		}
	}

	private class ResetAction extends DAbstractAction
	{
		ResetAction()
		{
			putValue(NAME, res.getString("Reset"));
			putValue(ACTION_COMMAND_KEY, WedgeCalibrationEx.this.toString());			
			setEnabled(false);
		}

		/**
		 * Returns to the pre-measure state: the gate table is cleared, measures are zeroed,
		 * measureDone is false, validation is off and the single-element sequence restarts.
		 */
		protected void doActionPerformed(ActionEvent e)
		{
			try 
			{
				// reset distance			
				resetDistance();
				setAngleMesure(0);
				setHauteurMesure(0);
				
				measureDone.set(false);
				
	            resetAction.setEnabled(false);
	            validCalibAction.setEnabled(false);
				assistant.setValidationOkEnabled(false);	            
	            setErrorMessage(null);		            	            
	            
				calibMonoStep = 0;
				setMessageMono(res.getString("first_echo"));
				
			} catch (PropertyVetoException pve)
			{
				new AppliException(pve).process();
			}
		}
		
		public void setEnabled(boolean b)
		{
			if (isEnabled() == b) super.setEnabled(!b);
			super.setEnabled(b);
		}
	}
		
		


	/**
	 * Returns asin((d2 - d1) / l1) in degrees. Example: 5, 7 and 10 give 11.54°. When |d2 - d1|
	 * exceeds |l1| the result is NaN.
	 */
	public double computeAngle(double d1,double d2,double l1)
     {
		double angle = Math.asin((d2 - d1) / l1) * 180 / Math.PI;
        return angle;
     }

	/**
	 * Only the wedge speed is editable among these fields; the others are computed or fixed.
	 */
	public boolean getNbElementEnabled() 
	{return false;}

	public boolean getHauteurEnabled() 
	{return false;}

	public boolean getAngleEnabled() 
	{return false;}  
	
	public boolean getVitesseSabotEnabled() 
	{return true;}  	

	public boolean getHauteurMesureEnabled()
	{return false;}

	public boolean getAngleMesureEnabled()
	{return false;}

	public boolean getTailleElementEnabled()
	{return false;}	
	

	
	public int[] getListeVoiesCalibration()
	{
		return getListeVoies();
	}
	
	/**
	 * Averages converted time and position over the channels whose reading is not an error code,
	 * and returns the same pos object. It returns null when every reading is an error code.
	 * Heights are still times here; callers scale them afterwards.
	 */
	private CalibrationPosition computePositionMoy(CalibrationPosition pos, int numFirst, int [] voies, double [][] resultatPorte,ParametresGenerauxEx pg, int lineOrientation) throws ConversionException
	{
		int nbMesure = 0;
		
		pos.hauteur = 0;
		pos.posL = 0;
		
		for (int i=0; i<voies.length; i++)
		{
			double dist = resultatPorte[voies[i] - numFirst][0]; 
			if(dist > 32762.0)
			{
				continue;
			}
			pos.hauteur += pg.convertPointToMs(dist);							
			pos.posL += getVoiePosition(voies[i] - numFirst,lineOrientation);				
			nbMesure++;								
		}
		
		if (nbMesure > 0)
		{
			pos.hauteur /= nbMesure;
			pos.posL /= nbMesure;  
			
			return pos;
		}
		return null;
	}
	
	/**
	 * Does not recompute positions; computeMatrixPosition must follow, after both tailles are set.
	 */
	public void setMatrixChannel(int[][] matrixChannel)
	{
		this.matrixChannel = matrixChannel;
	}
	
	/**
	 * Places each channel at (row * tailleIncident, column * tailleOrtho), indexed by its
	 * zero-based number. Example: channel at [1][2] gets X = tailleIncident and Y = 2 *
	 * tailleOrtho. Channel numbers must lie in [0, rows*cols).
	 */
	public void computeMatrixPosition()
	{
		if (matrixChannel == null)
		{
			voiesPositionX = null;
			voiesPositionY = null;
			return;
		}
		
		int nbVoies = matrixChannel.length * matrixChannel[0].length;		
		
		voiesPositionX = new float[nbVoies];
		voiesPositionY = new float[nbVoies];
		
		for (int i=0;i<matrixChannel.length; i++)
		{
			float posX = i*tailleIncident;
			for (int j=0;j<matrixChannel[0].length; j++)
			{
				float posY = j*tailleOrtho;				
				voiesPositionX[matrixChannel[i][j]] = posX;
				voiesPositionY[matrixChannel[i][j]] = posY;
			}
		}		
	}
	
	/**
	 * Selects the element pitch and rebuilds the matrix channel list before the base setter runs;
	 * without a matrix the list comes back null and is left unchanged.
	 */
	public void setLineOrientation(int i) throws PropertyVetoException
	{	
		int[] listeVoie = getNewListeVoie(i);
		
		if (i == 0)
		{
			setTailleElement(tailleIncident);
		}
		else
		{
			setTailleElement(tailleOrtho);
		}	
		
		if (listeVoie != null)
		{			
			setListeVoies(listeVoie);
		}		
		
		super.setLineOrientation(i);
	}
	
	/**
	 * Matrix positions come from the tables, so computeMatrixPosition must have run. Other cases
	 * use the element centre (voie + 0.5) * size; example: voie 3 with size 0.6 gives 2.1.
	 */
	private double getVoiePosition(int voie,int lineOrientation)
	{
		if (matrixChannel != null)
		{
			if (lineOrientation == 0)			
			{
				return voiesPositionX[voie];
			}
			else if (lineOrientation == 1)
			{
				return voiesPositionY[voie];
			}
		}		
		return (voie + 0.5) * getTailleElementForCalib();		
	}
	
	/**
	 * Midpoint between the smallest and largest positions of the one-based list; an empty list
	 * gives NaN.
	 */
	private double getPositionCentrale(int[] listeVoie,int lineOrientation)
	{
		double posMin = Double.POSITIVE_INFINITY;
		double posMax = Double.NEGATIVE_INFINITY;
		
		for (int i=0; i<listeVoie.length;i++)
		{
			double pos = getVoiePosition(listeVoie[i] - 1,lineOrientation);
			if (pos>posMax)
				posMax = pos;
			if (pos<posMin)
				posMin = pos;
		}
				
		return (posMin + posMax)/2; 
	}
	
	/**
	 * Orientation 1 walks rows and puts the first half of each row's columns at the front and the
	 * rest from indexMilieu. Example: grid [[0,1,2,3],[4,5,6,7]] gives [1,2,5,6,3,4,7,8]. The
	 * other orientation walks columns, upper rows first.
	 */
	protected int[] getNewListeVoie(int lineOrientation) throws PropertyVetoException
	{
		if (matrixChannel == null) 
		{
			voiesPositionX = null;
			voiesPositionY = null;
			return null;
		}
		int[] listeVoie = new int[matrixChannel.length * matrixChannel[0].length];		
		if (lineOrientation == 1)
		{
			int index=0;
			int indexMilieu = (matrixChannel[0].length / 2) * matrixChannel.length;
			for (int i=0;i<matrixChannel.length; i++)
			{
				for (int j=0;j<matrixChannel[i].length; j++)
				{
					if(j<matrixChannel[i].length / 2)
					{
						listeVoie[index++] = matrixChannel[i][j] + 1;	
					}
					else
					{
						listeVoie[indexMilieu++] = matrixChannel[i][j] + 1;	
					}					
				}
			}			
		}
		else 
		{
			int index=0;
			int indexMilieu = (matrixChannel.length / 2) * matrixChannel[0].length;
			int nbCol = matrixChannel[0].length;
			for (int j=0;j<nbCol; j++)
			{							
				for (int i=0;i<matrixChannel.length; i++)
				{
					if(i<matrixChannel.length / 2)
					{
						listeVoie[index++] = matrixChannel[i][j] + 1;	
					}
					else
					{
						listeVoie[indexMilieu++] = matrixChannel[i][j] + 1;	
					}
				}
			}			
		}
		return listeVoie;
	}
	
	
	
	public void setTailleIncident(float size)
	{
		tailleIncident = size;
	}
	
	public void setTailleOrtho(float size)
	{
		tailleOrtho = size;
	}
	
	
	public void setCalibValid(boolean b)
	{
		computeApplyToSetting = b;
	}
	
	/**
	 * Sets the static flag only for the law computation on setting 0, and clears it in finally
	 * even if the computation throws.
	 */
	public void applyCalibToSetting()
	{
		int indexReglage = 0;
		
		ReglageM2KEx.APPLY_ONLY_LAW = true;
		try 
		{
			VueDynamique.computeLoisAndApply(indexReglage,true,true);
		}
		finally
		{
			ReglageM2KEx.APPLY_ONLY_LAW = false;
		}
	}
	
	
	
	/**
	 * Stops acquisition, loads the chosen setting and salvo, rebuilds them as Refresh does, and
	 * always restarts. If any step throws before start(), acquisition stays stopped and the
	 * exception is reported.
	 */
	public void setCurrentSource(int source)
	{
		indexSalvoToApply = source;		
		try 
		{		
			// mettre l'us 
			DataDownloadAdapter.getInstance().stop();
			VueDynamique.loadConfigCiva(indexSettingToApply, indexSalvoToApply);
			
			ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();			
			ReglagesUs r = c.getReglageActif();
			// apply params
			CalibrationSetting.fillWedgeParameters(this, indexSettingToApply,r);		
			// calibration nred
			((ControleZoneEx)r.getControle().getControleZones(0)).setElectronicScanningPropertyCatalog(null);
			((ControleZoneEx)r.getControle().getControleZones(0)).resetShotBuildGroupGlobal();
			((SourceManagerREx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR()).setReglagesUs();			
			DataDownloadAdapter.getInstance().setReglage(r);
			((ReglagesUsEx)r).initParametresUS(0);
			DataDownloadAdapter.getInstance().update();
			DataDownloadAdapter.getInstance().start();
			
		} catch (Exception exc)
		{
			new AppliException(exc).process();
		}
	}
	
	public int getIndexSettingToApply()
	{
		return indexSettingToApply;
	}
	
	public int getIndexSalvoToApply()
	{
		return indexSalvoToApply;
	}
	
	private ReglagesUs getReglageUsToApply()
	{
		return M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs(indexSettingToApply);		
	}
	
	public void setIndexSettingToApply(int index)
	{
		indexSettingToApply = index;
	}
	
	public void setFirstElementCiva(int firstElement)
	{
		firstElementCiva = firstElement;
	}
	
	public void setRayonPiece(float r)
	{
		this.rayonPiece = r;
	}	
	
	
	/**
	 * A count above the probe's element count only shows an error dialog. Outside matrix mode, a
	 * list of another length is rebuilt consecutively from the first element: first 5 and count 4
	 * give [5,6,7,8].
	 */
	public void setNbElementCalib(int nbElem) throws PropertyVetoException 
	{
		if (nbElem > getNbElement())
		{
			DJOptionPane.showMessageDialog(res.getString("nbElem_trop_grand"), res.getString("Calibration"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		super.setNbElementCalib(nbElem);
		if (matrixChannel != null) return;
		
		if (getListeVoies() != null && getListeVoiesLength() != nbElem)
		{
			int tab[] = new int[nbElem];
			
			for (int i=0; i<nbElem; i++)
			{
				tab[i] = getFirstElement() + i;
			}   
			setListeVoies(tab);
		}
	}
		
	public void setFirstElement(int firstElem) throws PropertyVetoException 
	{
		// Keeps the range inside the probe: with firstElementCiva 1, 16 elements and 8 calibrated,
		// 9 is accepted (9+8 = 17) and 10 is rejected.
		if (firstElem + getNbElementCalib() > firstElementCiva + getNbElement())
		{
			DJOptionPane.showMessageDialog(res.getString("firstElem_trop_grand"), res.getString("Calibration"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		super.setFirstElement(firstElem);
		if (matrixChannel != null) return;
		
		if (getListeVoies() != null)
		{
			// Shifts the list to start at the new element while keeping its length.
			int tab[] = new int[getListeVoiesLength()]; 
			for (int i=0; i<tab.length; i++)
			{
				tab[i] = firstElem + i;
			}	
			setListeVoies(tab);
		}
	}
	
	
	
	/**
	 * A null list is ignored. In matrix mode every channel must exist in the grid; otherwise the
	 * current list is fired again so bound views show the unchanged value.
	 */
	public void setListeVoies(int listeVoie[]) throws PropertyVetoException
	{	
		if (listeVoie == null) 
			return;
		
		if (matrixChannel != null)
		{
			for (int voie=0; voie<listeVoie.length; voie++)
			{
				if (!validVoie(listeVoie[voie]))
				{						
					DJOptionPane.showMessageDialog("Error on setting channels", "Error", JOptionPane.ERROR_MESSAGE);
					doFirePropertyChange("listeVoies", null, getListeVoies());	
					return;
				}
			}
		}
		super.setListeVoies(listeVoie);	
	}		
	
	
	/**
	 * One-based match against every grid cell.
	 */
	private boolean validVoie(int numVoie)
	{
		if (matrixChannel == null) return true;
		
		boolean ok = false;
		for (int i=0;i<matrixChannel.length; i++)
		{			
			for (int j=0;j<matrixChannel[i].length; j++)
			{
				if (matrixChannel[i][j]+1 == numVoie)
				{
					ok = true;
					return ok;
				}
			}
		}
		return ok;
	}
	
	
	
	public static void main(String[] args) 
	{
		WedgeCalibrationEx wc = new WedgeCalibrationEx();
		wc.testAlgo2();
	}
	
	/**
	 * Runs calibAlgo2 on fixed inputs and prints the height and angle.
	 */
	private void testAlgo2()
	{
		rayonPiece = (float) 25.1;
		
		CalibrationPosition cpFirst = new CalibrationPosition();
		CalibrationPosition cpLast = new CalibrationPosition();
		
		float sizeElem = (float) 1.1;
		
		cpFirst.hauteur = 3.76;
		cpFirst.posL = 0+sizeElem;
		
		cpLast.hauteur = 8.3425;
		cpLast.posL = 11.0;
		
		try 
		{
			CalibResult cb = calibAlgo2( cpFirst,  cpLast, 0);
			System.out.println("Hauteur : " + cb.hauteur + ", Angle : " + cb.angle);
		} catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}
	
	public void setProbePattern(int i) throws PropertyVetoException 
	{
		super.setProbePattern(i);
		
		// Choosing the single-element pattern resets the prompt only; calibMonoStep keeps its
		// value.
		if( i == 0)
		{
			setMessageMono(res.getString("first_echo"));
		}
	}

	//*******************************************************
	//*************** Ajuste Amplitude Action ***********
	//*******************************************************
	private class AmplitudeAutoAdjust extends DAbstractAction
	{		
		AmplitudeAutoAdjust()
		{
			super(res.getString("80%"));						
			putValue(ACTION_COMMAND_KEY, WedgeCalibrationEx.this.toString());			
		}				
		
		public void actionPerformed(ActionEvent e)
		{
			super.actionPerformed(e);
		}
		
		protected void doActionPerformed(ActionEvent e)
		{			
			try {
				startAmplitudeAutoAdjust();
			} catch(Exception ex) {
				new AppliException(ex).process();
			}
		}
	}	
	
	/**
	 * Runs on a new thread, so the caller returns while getAmplitude polls; errors are reported
	 * from that thread.
	 */
	private void startAmplitudeAutoAdjust() throws Exception
	{	
		Thread th = new Thread()
		{
			public void run() 
			{
				try {
					computeAmplitudeAutoAdjust();					
				} catch(Exception ex) {
					new AppliException(ex).process();
				}				
			}
		};
		th.start();
		
	}
	
	/**
	 * measureDone gates validCalibration; it is set by the Measure action and cleared by Reset.
	 */
	private final AtomicBoolean measureDone = new AtomicBoolean(false);
	private final AtomicBoolean autoAdjustDone = new AtomicBoolean(false);

	/**
	 * Checked and set on entry so that a run starting while another is in progress returns at
	 * once.
	 */
	private final AtomicBoolean autoAdjustEnCours = new AtomicBoolean(false);
	
	/**
	 * Programme handler du bouton de reglage d'amplitude.
	 *
	 */
	protected void computeAmplitudeAutoAdjust() throws AppliException,PropertyVetoException
	{
		//Pourcentage de l'écran pour un recalage d'amplitude
		final double targetAmp = 80.0;		
		
		if (autoAdjustEnCours.get()) return;
		autoAdjustEnCours.set(true);
		try 
		{			
			ConfigurationDeControleEx c =
				(ConfigurationDeControleEx)
				M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		
			
			
			// Amplitude du premier echo
			int nbVal = 1;
			boolean[] select = {true};
			// Recuperation de l'amplitude numerisé en Pointage
			double copy[] = getAmplitude(nbVal,select);
			
			// Maximum de l'amplitude
			double ampMax = Integer.MIN_VALUE;
			for(int i=0;i<1;i++)
			{
				if(select[i])
				{
					double a = Math.abs(copy[i]);
					if(a>ampMax) {
						ampMax=a;						
					}
				}	
			}
	
			
			// Conversion de l'amplitude max en Decibels
			DUnit memUnit =
				(DUnit)
				UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
			// A clone of the memory unit gets the application's amplitude converters before any
			// conversion.
			memUnit = memUnit.clone(memUnit.getUnitName(),"ampliPt");
			DUnit dbUnit =
				(DUnit)
				UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
			DUnit pcUnit =
				(DUnit)
				UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
			
			HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
			UnitsConverter[] converters = new UnitsConverter[map.size()];
			map.values().toArray(converters);
			memUnit.setUnitsConverters(converters);
			
			// objectif d'amplitude GT target % de l'ecran
			double amp = pcUnit.convertTo(targetAmp,memUnit);		
			
			
			// Positive means the echo is above target in decibels. Example: if the echo is 6 dB
			// above target, delta is 6.
			double deltaGain = memUnit.convertTo(Math.abs(ampMax) ,dbUnit)	- memUnit.convertTo(Math.abs(amp) ,dbUnit);			
				
			// récupération des valeurs courantes de gain
			double gAna = c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getGainBalayage();
			double gNum = c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getGainNumerique();
			
			// gain a appliquer
			if(deltaGain>0)
			{	
				// attention, le gain analogique doit etre préservé, sauf en dernier recours				
				if((gNum - deltaGain)>0)
				{
					gNum = gNum - deltaGain;						
				}
				else
				{
					// le numerique pouvant aller sur 80, il suffit de verifier qu'il ne tombe pas en dessous de 0.
					// le gain analogique est affecte à hauteur de la deifference de gain
					deltaGain -= gNum;	
					gNum = 0.0;
					if((gAna - deltaGain)>0)
					{
						gAna = gAna - deltaGain;							
					}	
					else
					{
						gAna = 0.0;	
					}
				}		
				c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux().setGainBalayage(gAna);
				c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux().setGainNumerique(gNum);
			}	
			// gain a appliquer
			else
			{
				// Too weak: analog gain rises up to 40 and the remainder goes to digital, capped
				// at 80. Example: analog 30, digital 10 and delta 15 give analog 40 and digital
				// 15.
				deltaGain *= -1;
				
				// le gain analogique est augmente jusqu'a 40, le reliquat s'applique au numerique (max 80)
				if((gAna + deltaGain)< 40.0)
				{
					gAna = gAna + deltaGain;						
				}
				else
				{
					deltaGain -= (40.0 - gAna);
					gAna = 40.0;
					if((gNum + deltaGain)<80)
					{
						gNum = gNum + deltaGain;							
					}
					else
					{
						gNum = 80.0;
					}	
				}
				c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux().setGainBalayage(gAna);
				c.getReglageActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux().setGainNumerique(gNum);
			}
			autoAdjustDone.set(true);
		}
		catch (AppliException a) {
			// Read failures such as a timeout or a bad echo are shown in a dialog and no gain
			// changes.
			String message = a.getMessage();			
			MJOptionPane.showMessageDialog(message);		
			return;
		}finally {
			autoAdjustEnCours.set(false);			
		}
	}
	
	
	/**
	 * Récupérer l'amplitude en point de measure numérisée
	 *
	 */
	private double[] getAmplitude(int nbVal, boolean[] select) throws AppliException
	{
		ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();	
		PorteEx p = (PorteEx)c.getReglageActif()
		.getControle().getControleZones(0).getRafales(0)
		.getParametresGeneraux().getDefPortes().getPortes(0);
		
		double valA[][] = p.getAmplitudeCourNews();
		// With nbVal 1 both clears hit the same cell. The loop then waits every 50 ms, up to 60
		// times, for the cells to become non-zero again, clearing them each time; the sixth such
		// refresh ends the wait.
		valA[nbVal -1][0]=0;
		valA[0][0]=0;
		
		int minRun = 5;
		int nbMax = 60;
		int last = nbVal -1;
		
		
		int numElem;
		for (numElem = 0; numElem<=nbVal -1; numElem++) {
			if (!select[numElem]) break;
		}
		
		for (numElem = nbVal -1; numElem >=0; numElem--) {
			if (!select[numElem]) break;
		}
		
		
		while(nbMax>0)
    	{
			try {
				Thread.sleep(50);  
			} catch (Exception ex) {
				throw (new AppliException(ex));
			}
			if (valA[0][0]!=0 && valA[nbVal -1][0]!=0) {
				if (--minRun <0) break; 
				
				valA[0][0] = 0;
				valA[nbVal -1][0] = 0;
			}
    		nbMax--;		    		    	 		    			    			    		    			    			    		    		
    	}
		
		// No sixth refresh within the 60 polls aborts with an exception.
		if (nbMax <=0 ) {
			String s= res.getString("calib_impossible2");
			throw new AppliException(s);
		}
		
		valA = p.getAmplitudeCourNews();
		
		double copy[] = new double[nbVal];


		DUnit memUnit =
			(DUnit)
			UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
		memUnit = memUnit.clone(memUnit.getUnitName(),"ampliPt");
		DUnit dbUnit =
			(DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
		DUnit pcUnit =
			(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
		
		HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		memUnit.setUnitsConverters(converters);

		int first = 0;
		for(int i=0; i<nbVal;i++)
			{
				if (!select[i]) continue;
				// Converted values 2.0, 1.0 and 4.0 are status codes (no echo or no measure), and
				// magnitudes beyond the bounds below mean saturation. Each aborts with the
				// one-based element index.
				copy[i] = Math.abs(pcUnit.convertTo(valA[first + i][0],memUnit));
				
				boolean gestionErreur = true;
				if (copy[i] == 2.0) 
				{						
					if (gestionErreur) 
					{
						String s = res.getString("calib_impossible") + " : " + res.getString("no_echo") + " : " + (first + i + 1);
						throw new AppliException(s);
					}
				}
				if (copy[i] == 1.0) 
				{						
					if (gestionErreur) 
					{
						String s = res.getString("calib_impossible") + " : " + res.getString("no_mes") + " : " + (first + i + 1);
						throw new AppliException(s);
					}
				}
				if (copy[i] == 4.0)
				{							
					if (gestionErreur) 
					{
						String s = res.getString("calib_impossible") + " : " + res.getString("no_mes") + " : " + (first + i + 1);
						throw new AppliException(s);
					}
				}
				if (copy[i] > 31783.989999999998 || copy[i] < -31719.0) 
				{						
					if (gestionErreur) 
					{												
						String s = res.getString("calib_impossible") + " : " + res.getString("echo_sat") + " : " + (first + i + 1);
						throw new AppliException(s);						
					}
				}
			}
		return copy;
	}
	
	
	
	/**
	 * handler du bouton de validation des parametres.
	 *
	 */
	public void validCalibration()
	{	
		// Does nothing until a measurement has succeeded. The parameters are sent first; the
		// setting is updated only when computeApplyToSetting is true. Any exception shows the
		// failure message in red.
		if (!measureDone.get()) return;
		
		try {
			
			if(CalibrationSetting.sendWedgeParametersToCiva(this))
			{
				if(computeApplyToSetting)
				{
					applyCalibToSetting();
					setErrorMessage(res.getString("Valid_ok"));
				}
				else
				{
					setErrorMessage(res.getString("Valid_ok_not_applied"));	
				}
			
				setMessageColor(Color.GREEN.getRGB());
			}
			else
			{
				setErrorMessage(res.getString("Valid_ko"));
				setMessageColor(Color.RED.getRGB());
			}
			
		} catch (Exception exc) {
			try {
					setErrorMessage(res.getString("Valid_ko"));					
					setMessageColor(Color.RED.getRGB());
			} catch (PropertyVetoException pve) { pve.printStackTrace(); }				
			exc.printStackTrace();				
		}					
	}
}
