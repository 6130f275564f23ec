/*
 * Turns each batch of acquisition output into the thickness and diameter texts shown on the
 * control panel. dataChanged first writes "NOT ACTIVE" into any measure whose configuration is
 * switched off. Then, at most once per second, it scans every shot for thickness and diameter data
 * blocks and reduces them to a minimum, maximum, mean column, status string and diameter, which
 * the text converters format. The current Controle must be set with setControle before data
 * arrives, otherwise each call returns without doing anything. The raw diameter block of the last
 * shot read stays in an array that other code can fetch.
 */
package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.mesureepaisseur.DefautAdoucis;
import fr.m2m.multi2000.mesureepaisseur.Diametre;
import fr.m2m.multi2000.mesureepaisseur.Epaisseur;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;

import java.beans.PropertyVetoException;
import java.text.NumberFormat;

/**
 * Le manager pour l'affichage du resultat d'epaisseur et de diametre.<br>
 * Il reçoit les données du FifoManager et les affiche dans les labels Max, Min et Moy du panel de controle
 */
@SuppressWarnings("serial")
public class EpaisseurResultManager  implements AssynchronousDisplay
{
	/**
	 * Scratch buffer that receives the floats of one thickness block, read in groups of four: min,
	 * max, mean column and status code.
	 */
	float tabCour[] = new float[ 64];
	/**
	 * Controle whose thickness manager is read and updated; null until setControle is called.
	 */
	Controle controleCour;
	/**
	 * Time in milliseconds of the last completed scan, used to throttle updates to one per second.
	 */
	long lastTime = 0l;
	
	/**
	 * Floats of the most recent diameter block, of which only the first is displayed;
	 * getLastDiametreValues returns this same array, so callers see it change on later scans.
	 */
	float lastDiametreValues[] = new float[ 4];
	
	public EpaisseurResultManager()
	{
		// Ne fait rien
	}
	
	/***
	 * @see fr.m2m.multi2000.sequencer.AssynchronousDisplay#dataChanged(fr.m2m.multi2000.sequencer.FifoOutDesc)
	 */
	public void dataChanged( FifoOutDesc outDesc)
	{
		// Set when at least one of thickness or diameter is active; if both are off, no data is
		// scanned.
		boolean compute = false;
		if ( (controleCour == null) || !controleCour.getManagerEpaisseur().getEpaisseur().getActif() )
		{
			String notActive = "NOT ACTIVE";
			try
			{
				if ( controleCour == null)
				{
					return;
				}
				Epaisseur ep = controleCour.getManagerEpaisseur().getEpaisseur();
				DefautAdoucis ad = controleCour.getManagerEpaisseur().getDefautAdoucis();
				
				if ( (ep == null) || (ad == null))
				{
					return;
				}
				
				// Each text is rewritten only when it differs, so the setter is not called again
				// on every batch.
				if ( (ep.getEpaisseurMaxCour() == null) || !ep.getEpaisseurMaxCour().equals( notActive)) ep.setEpaisseurMaxCour( notActive);
				if ( (ep.getEpaisseurMinCour() == null) || !ep.getEpaisseurMinCour().equals( notActive)) ep.setEpaisseurMinCour( notActive);
				if ( (ep.getEpaisseurMoyCour() == null) || !ep.getEpaisseurMoyCour().equals( notActive)) ep.setEpaisseurMoyCour( notActive);
			}
			catch ( PropertyVetoException pve)
			{
				new AppliException( pve).process();
			}
		}
		else
		{
			compute = true;
		}
		
		// Same NOT ACTIVE handling for the diameter text; a null Diametre ends the whole call.
		if ( (controleCour == null) || !controleCour.getManagerEpaisseur().getDiametre().getActif() )
		{
			String notActive = "NOT ACTIVE";
			try
			{
				Diametre diam = controleCour.getManagerEpaisseur().getDiametre();
				
				if ( diam == null)
				{
					return;
				}
				
				if ( (diam.getDiametreCour() == null) || !diam.getDiametreCour().equals( notActive)) diam.setDiametreCour( notActive);
			}
			catch ( PropertyVetoException pve)
			{
				new AppliException( pve).process();
			}
		}
		else
		{
			compute = true;
		}
		
		if (!compute)
		{
			return;
		}

		// One FifoDataDesc per shot in this batch.
		int nbShot = outDesc.fifoDataDesc.length;
		
		long time = System.currentTimeMillis();
		// Skipping leaves lastTime unchanged, so the first batch after the second has elapsed is
		// processed.
		if (time - lastTime < 1000)
		{
			return;
		}
		float currentMin = Float.MAX_VALUE;
		float currentMax = Float.MIN_VALUE;
		float currentMoy = Float.MAX_VALUE;
		
		float currentMinErr = 0;
		float currentMaxErr = 0;
		float currentMoyErr = 0;
		
		String status = "";
		
		float currentDiam = Float.MAX_VALUE;
		
		try
		{
			boolean foundEpaisseur = false;
			boolean foundDiametre = false;
			// Counts enabled thickness slots over all shots; zero means every slot found was
			// disabled.
			int sequenceFounded = 0;
			for (int numShot = 0; numShot < nbShot; numShot++)
			{
				// Index of the first data block of type 26 for this shot; only indexes above zero
				// are used.
				int numDataEpaisseur = outDesc.getIndiceFirstData( numShot, 26);
				// Recupere les datas pour l'epaisseur
				if (numDataEpaisseur > 0)
				{
					foundEpaisseur = true;
					DataDesc dd = outDesc.fifoDataDesc[ numShot].datasDesc[ numDataEpaisseur];
					// Copies dd.size / 4 floats from the byte buffer at dd.offset into tabCour.
					ByteBufferUtil.get( tabCour, 0, dd.size / 4, outDesc.fifoData.buff, dd.offset);
					
					int nbEp = dd.size / 4;
					// Each slot takes four floats; a 32-byte block gives nbEp 8, so slots start at
					// 0 and 4.
					for (int numEp = 0; numEp < nbEp; numEp += 4)
					{
						// A first value of -5 marks a disabled slot, which is skipped entirely and
						// adds no status character.
						float val = tabCour[ numEp];
						// Enable ?
						if ( val != -5f)
						{
							sequenceFounded++;
							// Positive values keep the smallest min, the largest max and the
							// smallest mean column; any negative value is kept as an error code,
							// and the last one read wins. Example: slots (12.5, 13.0, 12.8, -1)
							// and (12.2, 13.4, 12.9, -1) give min 12.2, max 13.4, mean 12.8 and
							// status "==".
							if ( (val > 0) && (val < currentMin))
							{
								currentMin = val;
							}
							if ( (val < 0))
							{
								currentMinErr = val;
							}
							val = tabCour[ numEp + 1];
							if ( (val > 0) && (val > currentMax))
							{
								currentMax = val;
							}
							if ( (val < 0))
							{
								currentMaxErr = val;
							}
							val = tabCour[ numEp + 2];
							if ( (val > 0) && (val < currentMoy))
							{
								currentMoy = val;
							}
							if ( (val < 0))
							{
								currentMoyErr = val;
							}
							// Appends one character per enabled slot.
							status += getThicknessStatutTxt( tabCour[ numEp + 3]);
						}
					}
				}
				// Recupere les datas pour le diametre
				int numDataDiametre = outDesc.getIndiceFirstData( numShot, 37);
				// Diameter block of type 37; the whole block overwrites lastDiametreValues, and
				// only its first float is used.
				if (numDataDiametre > 0)
				{
					foundDiametre = true;
					DataDesc dd = outDesc.fifoDataDesc[ numShot].datasDesc[ numDataDiametre];
					ByteBufferUtil.get( lastDiametreValues, 0, dd.size / 4, outDesc.fifoData.buff, dd.offset);
					float val = lastDiametreValues[ 0];
					// Keeps the smallest non-negative diameter across shots, and a negative code
					// replaces it: 25.1 then -2 gives -2.
					if ( (val >= 0) && (val < currentDiam))
					{
						currentDiam = val;
					}
					if ( (val < 0))
					{
						currentDiam = val;
					}
				}
			}
			
			if ( foundEpaisseur)
			{
				// Thickness data was present but every slot was disabled, so all three texts
				// become the -5 text and the status becomes "?".
				if ( sequenceFounded == 0)
				{
					currentMaxErr = -5f;
					currentMinErr = -5f;
					currentMoyErr = -5f;
					status = "?";
				}
				
				String valTxt;
				Epaisseur ep = controleCour.getManagerEpaisseur().getEpaisseur();
				boolean isHD = ep.getCalculHDEnable();
				
				// For each of the three texts, an error code takes precedence over the measured
				// value.
				if ( currentMaxErr < 0)
				{
					valTxt = getThicknessValTxt( currentMaxErr, isHD);
				}
				else
				{
					valTxt = getThicknessValTxt( currentMax, isHD);
				}
				ep.setEpaisseurMaxCour( valTxt);
				if ( currentMinErr < 0)
				{
					valTxt = getThicknessValTxt( currentMinErr, isHD);
				}
				else
				{
					valTxt = getThicknessValTxt( currentMin, isHD);
				}
				ep.setEpaisseurMinCour( valTxt);
				if ( currentMoyErr < 0)
				{
					valTxt = getThicknessValTxt( currentMoyErr, isHD);
				}
				else
				{
					valTxt = getThicknessValTxt( currentMoy, isHD);
				}
				ep.setEpaisseurMoyCour( valTxt);
				
				ep.setEpaisseurStatut( status);
			}
			
			// The diameter text is rewritten only when a diameter block was found in this batch.
			if ( foundDiametre)
			{
				Diametre diam = controleCour.getManagerEpaisseur().getDiametre();
				boolean isHD = diam.getCalculHDEnable();
				String valTxt = getDiametreValTxt( currentDiam, isHD);
				diam.setDiametreCour( valTxt);
			}
		}
		catch (PropertyVetoException pve)
		{
			new AppliException( pve).process();
		}
		// Also reached after a vetoed setter, so a failing batch still starts a new one-second
		// window.
		lastTime = time;
	}
	
	/***
	 * Conversion de la valeur en texte
	 * @param val la valeur
	 * @param isHD le flag de haute definition
	 * @return le texte equivalent
	 */
	private String getThicknessValTxt( float val, boolean isHD)
	{
	    // Formats with 2 fraction digits, or 3 when isHD, in the default locale, then replaces the
	    // text for codes -1 to -5. For example, 12.3456 with isHD gives 12.346 with the locale's
	    // decimal separator, and -2 gives "NO ECHO".
	    NumberFormat nf = NumberFormat.getInstance();
        int nbDigit = 2;
        if (isHD)
        {
            nbDigit = 3;
        }
        nf.setMinimumFractionDigits( nbDigit);
        nf.setMaximumFractionDigits( nbDigit);
        String result = nf.format( val);
        if ( val == -4)
        {
            result = "THROWN OUT";
        }
        if ( val == -2)
        {
            result = "NO ECHO";
        }
        if ( val == -1)
        {
            result = "NO GATE";
        }
        if ( val == -3)
        {
            result = "GATE INVALID";
        }
        if ( val == -5)
        {
            result = "SEQ DISABLE";
        }
        return result;
	}
	
	/***
	 * Conversion du status en texte
	 * @param val la valeur
	 * @return le texte equivalent
	 */
	private String getThicknessStatutTxt( float val)
	{
        // Any code other than -1, -3 or -4, positive values included, gives "?".
        String result = "?";
        if ( val == -1)
        {
            result = "=";
        }
        if ( val == -3)
        {
            result = "-";
        }
        if ( val == -4)
        {
            result = "+";
        }
        return result;
	}
	
	/***
	 * Conversion de la valeur en texte
	 * @param val la valeur
	 * @param isHD le flag de haute definition
	 * @return le texte equivalent
	 */
	private String getDiametreValTxt( float val, boolean isHD)
	{
        // Same formatting as the thickness text, except that -5 reads "NO CALIBRATION" instead of
        // "SEQ DISABLE".
        NumberFormat nf = NumberFormat.getInstance();
        int nbDigit = 2;
        if (isHD)
        {
            nbDigit = 3;
        }
        nf.setMinimumFractionDigits( nbDigit);
        nf.setMaximumFractionDigits( nbDigit);
        String result = nf.format( val);
        if ( val == -4)
        {
            result = "THROWN OUT";
        }
        else if ( val == -2)
        {
            result = "NO ECHO";
        }
        else if ( val == -1)
        {
            result = "NO GATE";
        }
        else if ( val == -3)
        {
            result = "GATE INVALID";
        }
        else if ( val == -5)
        {
            result = "NO CALIBRATION";
        }
        return result;
	}
	
	/***
	 * @see fr.m2m.multi2000.sequencer.AssynchronousDisplay#draw()
	 */
	public void draw()
	{
		// Rien à faire
	}
	
	/***
	 * Positionne le controle courant pour visualisation des données epaisseur.<br>
	 * @param c controle courant
	 */
	public void setControle( Controle c)
	{
		// Takes effect on the next dataChanged call; null makes that call return at once.
		controleCour = c;
	}

	/***
	 * recupere le dernier diametre lu
	 * @return les infos du diamètre retournés par l'acquisition des datas
	 */
	public float[] getLastDiametreValues()
	{
		return lastDiametreValues;
	}
}
