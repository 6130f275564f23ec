/*
 * Reads a tab-separated delay law file for one salvo of the active setting and writes its emission
 * and reception delays into that salvo's shots, or into its reconstruction signals when multiple
 * reconstruction is on. loadFile is the entry point: it pauses DataDownloadAdapter, skips the
 * header, decodes each line into retardEmission and retardReception indexed by sequence and shot,
 * checks their sizes against the salvo, rounds the delays, then applies them. These two lists and
 * numRafale are shared state that each step reads after the previous one fills it. Failures are
 * returned as negative ErrorCode values, with an error dialog unless setShowErrorMessage(false)
 * was called.
 */
package fr.callarex.m2kihmextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.configurationdecontroleextend.ImportationCalcul;
import fr.callarex.hardwareadapter.DataDownloadAdapter;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class LawFileLoader {
	
	private static final DresourceBundle res = DresourceBundle.getBundle(LawFileLoader.class);	
	
	/**
	 * loadPastille also writes channel numbers from the file, taken as 1-based and stored 0-based.
	 * autoCompletion lets the file have fewer sequences or shots than the salvo, and the last file
	 * entry is reused for the extra ones.
	 */
	public static class LawFileOption
	{
		public boolean loadPastille = false;
		public boolean autoCompletion = false;
	}
	
	
	M2kIhmEx root;
	/**
	 * Indexed [sequence][shot], each a list of RetardVoie in file line order; both are rebuilt on
	 * every loadFile call.
	 */
	ArrayList<ArrayList<ArrayList<RetardVoie>>> retardEmission, retardReception;
	/**
	 * -1 means the current salvo is looked up by getRafale, which then stores the result so later
	 * calls in the same load use the same salvo.
	 */
	int numRafale = -1;
	boolean showErrorMessage = true;
	private final LawFileOption options;
	


	public LawFileLoader(M2kIhmEx root, LawFileOption options) {
		super();
		this.root = root;
		this.options = options;
	}
	
	public void setShowErrorMessage(boolean showError)
	{
		showErrorMessage = showError;
	}

	/**
	 * Returns 0 on success. It returns -1 when there is no data or no active setting, which
	 * matches ERR_NO_ACTIVE_SETTING. It returns the negative code from loadLois, or
	 * ERR_APPLYING_PARAMETERS for any exception thrown while reading or applying.
	 */
	public int loadFile(DFile file, int numRafale)
	{			
		retardEmission = new ArrayList<ArrayList<ArrayList<RetardVoie>>>();
		retardReception = new ArrayList<ArrayList<ArrayList<RetardVoie>>>();		
		int loadOk = -1;
		this.numRafale = numRafale;
		if(root.getM2kData() != null && root.getM2kData().getConfigurationDeControle().getReglageActif() != null)
		{			
			loadOk = 0;
		}		
		if(loadOk == 0)
		{
			// Acquisition is stopped for the whole read-and-apply sequence; the finally block
			// restarts it only if it was running beforehand.
			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			try
			{
				DataDownloadAdapter.getInstance().stop();
				FileReader fReader = new FileReader(file);
				BufferedReader bReader = new BufferedReader(fReader);
				// Advances the reader past the header lines before the data lines are decoded.
				validHeader(bReader);
				int error = loadLois(bReader);
				if(error < 0)
				{
					loadOk = error;
					showErrorMessage();
				}
				bReader.close();
				fReader.close();
			}
			catch(Exception exc)
			{				
				// Parse errors, a malformed header and index errors from empty or short lists in
				// the file all end here.
				loadOk = ErrorCode.ERR_APPLYING_PARAMETERS;
				showErrorMessage();
			}
			finally 
			{
				try 
				{
					if(isStarted)
						DataDownloadAdapter.getInstance().start();
				}
				catch (AppliException ae)
				{
					ae.process();
				}					
			}				
		}
		else
		{
			showErrorMessage();
		}
		return loadOk;
	}
		
	private void showErrorMessage()
	{
		if(showErrorMessage)
			MJOptionPane.showMessageDialog(null, 
					res.getString("impossible_ouvrir"), 
					res.getString("title"), 
					JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * The first line is skipped, and the second line's text from index 7 onward is parsed as the
	 * version. The third line is consumed only when the version is exactly 1.0. A non-numeric
	 * version or a missing line throws, and loadFile turns that into ERR_APPLYING_PARAMETERS.
	 */
	private boolean validHeader(BufferedReader reader) throws IOException
	{
		boolean ok = false;
		reader.readLine();
		String version = reader.readLine();
		version = version.substring(7);
		double ver = Double.parseDouble(version);
		if(ver == 1.0d)
		{
			ok = true;
		reader.readLine();
		}			
		return ok;
	}
	
	static private class LigneLoi
	{
		int numRaf, numSeq, numTir, numLoi, numVoie;
		double retardEm, amplEm, retardRe, amplRe;
	}
	
	/**
	 * One LigneLoi is reused for every line, because addValue copies the channel and delay into a
	 * new RetardVoie. A line with both a law and a shot number set is rejected. Otherwise a
	 * nonzero law number takes the place of the shot number, so "0 1 0 3 …" files the delay under
	 * sequence 1, shot 3. Only salvo column 0 is accepted.
	 */
	private int loadLois(BufferedReader reader) throws Exception
	{
		LigneLoi ligneLoi = null;
		String ligne = reader.readLine();
		int err = 0;
		while(ligne != null)
		{
			ligneLoi= decodeLigne(ligne, ligneLoi);			
			if(ligneLoi.numLoi != 0 && ligneLoi.numTir != 0)
				return ErrorCode.ERR_LAW_CONFIGURATION_NOT_SUPPORTED;
			if(ligneLoi.numLoi != 0)
				ligneLoi.numTir = ligneLoi.numLoi;
			if(ligneLoi.numRaf != 0)
				return ErrorCode.ERR_MULTI_SALVO_LAW_NOT_SUPPORTED;
			addLigne(ligneLoi);
			ligne = reader.readLine();
		}
		err = validArrays();
		if(err < 0)
			return err;
		computeRetard();
		return applyLoi();
	}
	
	/**
	 * Channel number as written in the file, and the delay for that channel.
	 */
	private class RetardVoie
	{
		int numVoie;
		double retard;
	}
	
	/**
	 * A zero amplitude leaves that direction out, so each shot's lists hold only the active
	 * channels.
	 */
	private void addLigne(LigneLoi ligne)
	{
		if(ligne.amplEm != 0.0d)
			addValue(ligne, retardEmission, ligne.retardEm);
		if(ligne.amplRe != 0.0d)
			addValue(ligne, retardReception, ligne.retardRe);
		
	}
	
	/**
	 * Grows the nested lists with empty entries up to the needed index, so numSeq 2 on an empty
	 * list adds three sequence lists. Skipped indices stay as empty lists.
	 */
	private void addValue(LigneLoi ligne, ArrayList<ArrayList<ArrayList<RetardVoie>>> list, double value)
	{
		while(ligne.numSeq >= list.size())
			list.add(new ArrayList<ArrayList<RetardVoie>>());
		ArrayList<ArrayList<RetardVoie>> seqCour = list.get(ligne.numSeq);
		while(ligne.numTir >= seqCour.size())
			seqCour.add(new ArrayList<RetardVoie>());
		ArrayList<RetardVoie> tirCour = seqCour.get(ligne.numTir);
		RetardVoie rv = new RetardVoie();
		rv.numVoie = ligne.numVoie;
		rv.retard = value;
		tirCour.add(rv);
	}
		
	
	
	/**
	 * Column order is salvo, sequence, shot, law, channel, emission delay, emission amplitude,
	 * reception delay, reception amplitude. A line with fewer fields makes a parse call fail on a
	 * null or bad string.
	 */
	private LigneLoi decodeLigne(String ligne, LigneLoi struct)
	{
		if(struct == null) struct = new LigneLoi();
		LineDecoder lineDecoder = new LineDecoder(ligne);
		struct.numRaf = lineDecoder.getNextInt();
		struct.numSeq = lineDecoder.getNextInt();
		struct.numTir = lineDecoder.getNextInt();
		struct.numLoi = lineDecoder.getNextInt();
		struct.numVoie = lineDecoder.getNextInt();
		struct.retardEm = lineDecoder.getNextDouble();
		struct.amplEm = lineDecoder.getNextDouble();
		struct.retardRe = lineDecoder.getNextDouble();
		struct.amplRe = lineDecoder.getNextDouble();
		return struct;
	}
	
	/**
	 * Splits on tabs. indexDeb is the start of the next field, or -1 once the line is used up, and
	 * indexFin is that field's end.
	 */
	private class LineDecoder
	{
		String line;
		int indexDeb, indexFin;
		String separator = "\t";		
		
		public LineDecoder(String line) 
		{
			super();
			this.line = line;
			indexDeb = 0;
			// With no tab in the line, indexFin stays -1 and the first read throws
			// StringIndexOutOfBoundsException.
			indexFin = line.indexOf(separator);
		}		

		public int getNextInt() {
			String next = getNextString();
			int val = Integer.parseInt(next);
			return val;
		}	
		
		public boolean hasNext()
		{
			boolean result = false;
			if(indexDeb >= 0) result = true;
			return result;
					
		}
		
		/**
		 * Trace for "1\t2\t": the first call returns "1" and moves to 2..3, the second returns
		 * "2", and indexDeb reaches the length and becomes -1, so a third call returns null. A
		 * last field with no trailing tab ends at the line length.
		 */
		private String getNextString()
		{						
			if(indexDeb < 0)
				return null;
			String subString;
			subString = line.substring(indexDeb, indexFin);
			indexDeb =indexFin + 1;
			if(indexDeb == line.length())
				indexDeb = -1;
			else
			{
				indexFin = line.indexOf(separator,indexDeb);
				if(indexFin == -1)
					indexFin = line.length();
			}		
			return subString;
		}

		public double getNextDouble() {			
			// Forces '.' as the decimal separator whatever the default locale is.
			// DecimalFormat.parse stops at the first character it cannot use, so trailing text in
			// a field is ignored.
			DecimalFormat df = (DecimalFormat)NumberFormat.getInstance();
			DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
			dfs.setDecimalSeparator('.');
			df.setDecimalFormatSymbols(dfs);
			double val = Double.NaN;
			try 
			{
				val = df.parse(getNextString()).doubleValue();
			} catch (ParseException pe) 
			{
				throw new RuntimeException(pe);
			}
			return val;
		}
	}
	
	/**
	 * The salvo always comes from control zone 0 of the active setting.
	 */
	Rafale getRafale()
	{
		if(numRafale == -1)
			numRafale = root.getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
		Rafale raf = root.getM2kData().getConfigurationDeControle().getReglageActif()
				.getControle().getControleZones(0).getRafales(numRafale);		
		return raf;
	}
	
	/**
	 * Salvo sizes come from sequence 0, shot 0, and file sizes come from the first sequence and
	 * shot. Each check overwrites ok, so when several fail, the last failing one decides the code.
	 * In multiple reconstruction mode, counts come from the reconstruction sequences and signals,
	 * and the emission channel count is not compared.
	 */
	private int validArrays()
	{
		Rafale raf = getRafale();
		boolean isRecMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
		int nbSeq = raf.getSequencesLength();
		int nbTir = raf.getSequences(0).getTirsLength();
		int nbVoieEm = raf.getSequences(0).getTirs(0).getEmission().getNbVoiesEmission();
		int nbVoieRec = raf.getSequences(0).getTirs(0).getReception().getNbVoiesReception();
		
		int nbSeqRec = -1, nbTirRec = -1;
		if(isRecMul)
		{
			Reconstruction reconstruction = raf.getSequences(0).getTirs(0).getReception().getReconstruction();		
			nbSeqRec = reconstruction.getSequenceReconstructionsLength();
			nbTirRec = reconstruction.getSequenceReconstructions(0).getSignalsLength();
			nbVoieRec = reconstruction.getSequenceReconstructions(0).getSignals(0).getNbVoiesReconstruction();			
		}
		
		int fileNbSeq = retardEmission.size();
		int fileNbTir = retardEmission.get(0).size();
		int fileNbVoieRe = retardReception.get(0).get(0).size();
		int fileNbVoieEm = retardEmission.get(0).get(0).size();
		int ok = 0;
		if(!isRecMul)
		{
			if(options.autoCompletion)
			{
				if(nbSeq < fileNbSeq)
					ok = ErrorCode.ERR_WRONG_SEQUENCE_LENGHT;
				if(nbTir < fileNbTir)
					ok = ErrorCode.ERR_WRONG_SHOT_LENGHT;
			}
			else
			{
				if(nbSeq != fileNbSeq)
					ok = ErrorCode.ERR_WRONG_SEQUENCE_LENGHT;
				if(nbTir != fileNbTir)
					ok = ErrorCode.ERR_WRONG_SHOT_LENGHT;
			}			
			if(nbVoieEm != fileNbVoieEm)
				ok = ErrorCode.ERR_WRONG_TRANSMISSION_CHANNEL_LENGHT;
			if(nbVoieRec != fileNbVoieRe)
				ok = ErrorCode.ERR_WRONG_RECEPTION_CHANNEL_LENGHT;
		}
		else
		{
			if(options.autoCompletion)
			{
				if(nbSeqRec < fileNbSeq)
					ok = ErrorCode.ERR_WRONG_SEQUENCE_LENGHT;
				if(nbTirRec < fileNbTir)
					ok = ErrorCode.ERR_WRONG_SHOT_LENGHT;
			}
			else
			{
				if(nbSeqRec != fileNbSeq)
					ok = ErrorCode.ERR_WRONG_SEQUENCE_LENGHT;
				if(nbTirRec != fileNbTir)
					ok = ErrorCode.ERR_WRONG_SHOT_LENGHT;
			}
			if(nbVoieRec != fileNbVoieRe)
				ok = ErrorCode.ERR_WRONG_RECEPTION_CHANNEL_LENGHT;
		}		
		return ok;
	}
	/**
	 * Returns the smallest channel number in the list, or Integer.MAX_VALUE when the list is
	 * empty.
	 */
	public int getFirst(ArrayList<RetardVoie> list)
	{
		int min = Integer.MAX_VALUE;
		for(RetardVoie rv : list)
			if(rv.numVoie<min)
				min = rv.numVoie;
		return min;
	}
	
	/**
	 * Emission delays are rounded in place to the device's "ERdelay" step. Reception delays are
	 * mirrored within each shot as max − d + min before rounding, so 10, 30, 50 becomes 50, 30,
	 * 10. Each emission shot needs a reception list at the same index, or get throws.
	 */
	public void computeRetard() throws AppliException
	{			
		double pasDelay = (Double) ((RafaleEx)getRafale()).getAppareil().getParam("ERdelay");
		for(int indexSeq = 0 ; indexSeq < retardEmission.size() ; indexSeq++)
		{
			int nbTir = retardEmission.get(indexSeq).size();
			for(int indexTir = 0 ; indexTir < nbTir ; indexTir++)
			{
				int nbVoieEmission = retardEmission.get(indexSeq).get(indexTir).size();
				double retardReMax = 0;
				double retardReMin = Double.MAX_VALUE;
				ArrayList<RetardVoie> listRetard = retardEmission.get(indexSeq).get(indexTir);
				for(RetardVoie rv : listRetard)
				{
					double retard = rv.retard;
					retard = ImportationCalcul.calculArrondisHardRetard(retard, pasDelay);
					rv.retard = retard;
				}				
				listRetard = retardReception.get(indexSeq).get(indexTir);
				for(RetardVoie rv : listRetard)
				{
					double retard = rv.retard;
					if(retard > retardReMax)
						retardReMax = retard;
					if(retard < retardReMin)
						retardReMin = retard;
				}
				for(RetardVoie rv : listRetard)
				{
					double retard = rv.retard;					
					retard = retardReMax - rv.retard + retardReMin;
					retard = ImportationCalcul.calculArrondisHardRetard(retard, pasDelay);
					rv.retard = retard;
				}
			}
		}
	}
	
	/**
	 * Multiple reconstruction goes to applyLoiRecMul. Outside packet mode, all writes sit between
	 * startSendParam and stopSendParam, and the finally block makes sure the stop runs. The n-th
	 * channel of a shot takes the n-th file entry of its list, in file order, not matched by
	 * channel number.
	 */
	private int applyLoi() throws AppliException, PropertyVetoException
	{
		RafaleEx raf = (RafaleEx)getRafale();
		if(raf.getParametresGeneraux().getIsReconstructionMultiple())
			return applyLoiRecMul();
		boolean modePaquet = raf.getAppareil().getModePaquetEnable();
		if(!modePaquet)
			raf.getAppareil().startSendParam();
		try
		{
		Sequence[] tabSeq = raf.getSequences();
		int indexTir = 0, indexSeq = 0;
		for(Sequence seq : tabSeq)
		{
			for(Tir tir : seq.getTirs())
			{
				double[] retardEm = tir.getEmission().getRetardEmissions();
				double[] retardRe = tir.getReception().getRetardReceptions();
				int[] tabPastilleEm = tir.getEmission().getVoieEmissions();
				int[] tabPastilleRe = tir.getReception().getVoieReceptions();
				
				int nbVoiesEm = tir.getEmission().getNbVoiesEmission();
				int nbVoiesRe = tir.getReception().getNbVoiesReception();
				int nbVoies = Math.max(nbVoiesEm, nbVoiesRe);
				
				//copie du tableau
				double[] retardTmp = new double[retardRe.length];
				System.arraycopy(retardRe, 0, retardTmp, 0, retardRe.length);
				retardRe = retardTmp;												
				
				// Example: with autoCompletion, a file holding 2 shots and a sequence of 4 makes
				// salvo shots 3 and 4 reuse file shot index 1.
				if(indexSeq >= retardEmission.size() && options.autoCompletion)
					indexSeq = retardEmission.size()-1;
				if(indexTir >= retardEmission.get(indexSeq).size() && options.autoCompletion)				
					indexTir = retardEmission.get(indexSeq).size()-1;
				
				ArrayList<RetardVoie> listRetardEm = retardEmission.get(indexSeq).get(indexTir);
				ArrayList<RetardVoie> listRetardRe = retardReception.get(indexSeq).get(indexTir);
				
				for(int numVoie = 0 ; numVoie < nbVoies; numVoie++)
				{
					if(numVoie < nbVoiesEm)
						retardEm[numVoie] = listRetardEm.get(numVoie).retard;
					if(numVoie < nbVoiesRe)
						retardRe[numVoie] = listRetardRe.get(numVoie).retard;
					if(options.loadPastille)
					{						
						if(numVoie < nbVoiesRe)
						{
							int numPastille = listRetardRe.get(numVoie).numVoie;
							// File channel numbers are 1-based, and the salvo arrays store them
							// 0-based.
							numPastille--;
							tabPastilleRe[numVoie] = numPastille;
						}
						if(numVoie < nbVoiesEm)
						{
							int numPastille = listRetardEm.get(numVoie).numVoie;
							numPastille--;	
							tabPastilleEm[numVoie] = numPastille;
						}
					}
				}
				// Counts salvo shots within the current sequence; it is reset to 0 for each new
				// sequence.
				indexTir++;
				tir.getEmission().setRetardEmissions(retardEm);
				tir.getReception().setRetardReceptions(retardRe);
				if(options.loadPastille)
				{
					tir.getEmission().setVoieEmissions(tabPastilleEm);
					tir.getReception().setVoieReceptions(tabPastilleRe);
				}
			}
			indexTir = 0; indexSeq++;
		}
		}
		finally
		{
			if(!modePaquet)
				raf.getAppareil().stopSendParam();
		}
		return 0;
	}
	
	/**
	 * Emission delays go only into shot 0 of sequence 0, by chaining the shot-0 lists of
	 * successive file sequences. For example, 16 entries in file sequence 0 and 16 in sequence 1
	 * fill emission channels 0–15 and 16–31. Reception delays go into each reconstruction signal,
	 * with reconstruction sequences and signals mapped onto file sequences and shots.
	 */
	private int applyLoiRecMul() throws AppliException, PropertyVetoException
	{
		RafaleEx raf = (RafaleEx)getRafale();
		boolean modePaquet = raf.getAppareil().getModePaquetEnable();
		if(!modePaquet)
			raf.getAppareil().startSendParam();
		try
		{
		SequenceReconstruction[] tabSeq = raf.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
		int indexTir = 0, indexSeq = 0;
		
		
		// on commence par l'emission
		Tir tirEmission = raf.getSequences(0).getTirs(0);
		double[] retardEm = tirEmission.getEmission().getRetardEmissions();			
		int[] tabPastilleEm = tirEmission.getEmission().getVoieEmissions();
		
		int nbVoies = tirEmission.getEmission().getNbVoiesEmission();			
		
		ArrayList<RetardVoie> listRetardEm = retardEmission.get(indexSeq).get(indexTir);
		int numVoieDansList = 0;
		for(int numVoie = 0 ; numVoie < nbVoies; numVoie++)
		{
			if(numVoieDansList == listRetardEm.size())
			{ 
				indexSeq++;				
				if(indexSeq >= retardEmission.size() && options.autoCompletion)
					indexSeq = retardEmission.size()-1;
				listRetardEm = retardEmission.get(indexSeq).get(indexTir);
				numVoieDansList = 0;
			}					
			retardEm[numVoie] = listRetardEm.get(numVoieDansList).retard;
			// The emission channel array is always filled, but it is handed to setVoieEmissions
			// only when loadPastille is set.
			tabPastilleEm[numVoie] = listRetardEm.get(numVoieDansList).numVoie - 1;
			numVoieDansList++;
		}		
		tirEmission.getEmission().setRetardEmissions(retardEm);
		if(options.loadPastille)
			tirEmission.getEmission().setVoieEmissions(tabPastilleEm);
		
		// on fait ensuite la reception
		indexTir = 0;
		indexSeq = 0;
		int nbVoiesUsed = 0;
		// Sized by the device parameter "ouvertureCapteur", so a file channel number above that
		// count throws an index error.
		int nbVoiesApp = (Integer) raf.getAppareil().getParam("ouvertureCapteur");
		boolean[] voiesUsedRecep = new boolean[nbVoiesApp];
		
		for(SequenceReconstruction seq : tabSeq)
		{
			for(Signal signal : seq.getSignals())
			{
				double[] retardRe = signal.getLois(0).getRetardReconstructions();
				int[] tabPastilleRe = signal.getPastillesReconstructions();				
				nbVoies = signal.getNbVoiesReconstruction();				
				
				if(indexSeq >= retardReception.size() && options.autoCompletion)
					indexSeq = retardReception.size()-1;
				if(indexTir >= retardReception.get(indexSeq).size() && options.autoCompletion)				
					indexTir = retardReception.get(indexSeq).size()-1;
				
				ArrayList<RetardVoie> listRetardRe = retardReception.get(indexSeq).get(indexTir);			
				
				for(int numVoie = 0 ; numVoie < nbVoies ; numVoie++)
				{
					retardRe[numVoie] = listRetardRe.get(numVoie).retard;
					if(options.loadPastille)
					{
						int numPastille = listRetardRe.get(numVoie).numVoie;
						numPastille--;
						tabPastilleRe[numVoie] = numPastille;
						if(!voiesUsedRecep[numPastille])
							nbVoiesUsed++;
						voiesUsedRecep[numPastille] = true;						
					}
				}
				
				indexTir++;
				signal.getLois(0).setRetardReconstructions(retardRe);
				if(options.loadPastille)
				{
					signal.setPastillesReconstructions(tabPastilleRe);
				}
			}
			indexTir = 0; indexSeq++;
		}
		
		// With loadPastille, the number of distinct reception channels used must equal shot 0's
		// reception channel count. When it does, that list is rebuilt in ascending order, so
		// channels used {5, 2, 7} give [2, 5, 7].
		int result = 0;
		if(options.loadPastille && nbVoiesUsed != tirEmission.getReception().getVoieReceptionsLength())
			result = ErrorCode.ERR_WRONG_RECEPTION_CHANNEL_LENGHT;
		else if(options.loadPastille)
		{
			int[] voiesRecep = tirEmission.getReception().getVoieReceptions();
			int indexTabVoie = 0;
			for(int i = 0 ; i<voiesUsedRecep.length ; i++)
				if(voiesUsedRecep[i])
				{
					voiesRecep[indexTabVoie] = i;
					indexTabVoie++;
				}
			tirEmission.getReception().setVoieReceptions(voiesRecep);
		}		
		
		// These calls run inside the try, so outside packet mode they still happen before
		// stopSendParam.
		raf.updateSignalConstructor(raf.getAppareil());
		raf.programmerDacNumerique(false);
		return result;
		}
		finally
		{
			if(!modePaquet)
				raf.getAppareil().stopSendParam();
		}
	}
	
}
