package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.dacnumeriquesave.CourbeDac;
import fr.callarex.dacnumeriquesave.DacNumeriqueSave;
import fr.callarex.dacnumeriquesave.DacnumeriquesaveFactory;
import fr.callarex.dacnumeriquesoftsave.DacNumeriqueSoftSave;
import fr.callarex.dacnumeriquesoftsave.DacnumeriquesoftsaveFactory;
import java.beans.PropertyVetoException;

public class RafaleEx
	extends Rafale
{
    private static DresourceBundle		res	=	DresourceBundle.getBundle(RafaleEx.class);

	/**
	 * Validates each interior point of a new depth table, then applies it to every reception or
	 * signal in the ranges of param. Returns false and leaves the model unchanged if any point is
	 * rejected.
	 */
	public boolean	setDacNumDepths(DacNumParam param, double[] newDepth)
	throws PropertyVetoException
	{
		double	[] depths	;
		double	[] gains	;
		double	depthCheck	;
			
		depths	=	getDacNumDepths(param);
		gains	=	getDacNumGains(param);
		// Snapshot of the current depths, taken before validation, so they can be written back if
		// a point fails.
		double	[] oldDepth	=	new double[depths.length];
		System.arraycopy(depths, 0, oldDepth, 0, depths.length);
		
		// Digital sample step, 1E06 divided by the real digital frequency. For example, a
		// frequency of 50 gives a step of 20000.
		double	pasNum		=	1E06 / getParametresGeneraux().getFrequenceNumReelle();
		
		// depthCheck holds the running sum of the depths up to point i. For example, {5, 3, 2, 4}
		// gives 5 at i=1 and 8 at i=2.
		depthCheck		=	newDepth[0];
		// The first and last points are not checked one by one. Only indices 1 to length-2 are
		// checked.
		for (int	i = 1; i < newDepth.length - 1; i++)
		{
			boolean depthOk = ControleEx.setNumericalDacDepth(depthCheck, i, newDepth, gains, getCurrentMaxDacNumPente(),pasNum);
			depthCheck		+=	newDepth[i];
			if (!depthOk)
			{
				System.arraycopy(oldDepth, 0, depths, 0, depths.length);
				return false;
			}
		}

		boolean isOk=ControleEx.setNumericalDacDepths(newDepth, depths, gains, getCurrentMaxDacNumPente());
		if (isOk)
		{
			// Every range of param runs from its Deb value (inclusive) to its Fin value
			// (exclusive). If Deb equals Fin, nothing is written.
			for (int numSeq = param.numSeqDeb ; numSeq < param.numSeqFin; numSeq++)
			{
				for (int	numShot = param.numShotDeb; numShot < param.numShotFin; numShot++)
				{
					Reception	recep	=	getSequences(numSeq).getTirs(numShot).getReception();
					// With multiple reconstruction the curve is stored on each signal of each
					// reconstruction sequence. Otherwise it is stored on the reception itself.
					if (getParametresGeneraux().getIsReconstructionMultiple())					
					{
						for (int	numSeqRec = param.numSeqRecDeb; numSeqRec < param.numSeqRecFin; numSeqRec++)
						{
						    for (int	numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++)
						    {
								recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueProfs(newDepth);	
						    }
						}	    			
					}
					else
						recep.setDacNumeriqueProfs(newDepth);
				}
			}
		}

		return isOk;
	}

	/**
	 * Reads the gains only from the first sequence, shot, reconstruction sequence and signal of
	 * the ranges in param. The whole range is assumed to share that curve.
	 */
	public double[] getDacNumGains(DacNumParam param)
	{
		double	[] gains	=	null;

		Reception	recep	=	getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
		if (getParametresGeneraux().getIsReconstructionMultiple())
			gains	=	recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueGains();
		else
			gains	= recep.getDacNumeriqueGains();
		return gains;
	}
	
	/**
	 * Gain Avant
	 */
	public double[] getDacNumSoftGains(DacNumParam param)
	{
		double	[] gains	=	null;

		Reception	recep	=	getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
		if (getParametresGeneraux().getIsReconstructionMultiple())
			gains	=	recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueSoftGains();
		else
			gains	= recep.getDacNumeriqueSoftGains();
		return gains;
	}

	/**
	 * Returns one after-gain per shot, or per signal with multiple reconstruction. The values are
	 * flattened in sequence order, then shot or signal order. The array is empty when the soft DAC
	 * is common.
	 */
	public float	[]	getDacNumSoftGainsApres(DacNumParam param)
	{
		DacNumSoftEx	d	=	(DacNumSoftEx) getDacNumSoft();
		if (d.getDacNumSoftCommon())		return new float[0];
		
		int				nbSignal ;
		Signal		[]	tabSignal;
		float		[]	gain;
		
		if (getParametresGeneraux().getIsReconstructionMultiple())
		{
			// With multiple reconstruction, only the reconstruction of sequence 0, shot 0 is read.
			// Its signals define both the length and the order of the result.
			SequenceReconstruction	[]	tabS	= getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
			int nbSeq = tabS.length;
			// The first pass only counts the entries, so the result array can be sized exactly
			// before the second pass fills it.
			int tabLen	=	0;
			for (int	numSeq = 0 ; numSeq < nbSeq; numSeq++)
			{
				tabSignal	=	tabS[numSeq].getSignals();
				tabLen		+=	tabSignal.length;
			}		
			int	idx			=	0 ;
			gain			=	new float[tabLen];
			for (int	numSeq = 0; numSeq < nbSeq; numSeq++)
			{
				tabSignal	=	tabS[numSeq].getSignals();
				nbSignal	=	tabSignal.length;
				for (int	numSignal = 0; numSignal < nbSignal; numSignal++)
				{
					gain[idx++]	=	tabSignal[numSignal].getDacNumeriqueSoftGainApres();
				}
			}
		}
		else
		{
			int		numSeq, numTir, nbSeq, nbTir;

			Sequence[]	tabS		=	getSequences();
			nbSeq	=	tabS.length;
			int tabLen	=	0;
			for (numSeq = 0 ; numSeq < nbSeq; numSeq++)
			{
				Tir	[]	tabTir	=	tabS[numSeq].getTirs();
				tabLen += tabTir.length;
			}
			int idx	=	0 ;
			gain		=	new float[tabLen];
			for (numSeq = 0 ; numSeq < nbSeq; numSeq++)
			{
				Tir	[]		tabTir	=	tabS[numSeq].getTirs();
				nbTir	=	tabTir.length;
				for (numTir = 0 ; numTir < nbTir; numTir++)
				{
					gain[idx++]	=	tabTir[numTir].getReception().getDacNumeriqueSoftGainApres();
				}
			}
		}
		
		return gain;
	}
	public int getDacNumSoftNbGainAfter(DacNumParam param)
	{	
			float	[]	modelGain	=	getDacNumSoftGainsApres(param);
			return modelGain.length;
	}
	
	/**
	 * Gain Apres
	 */
	public boolean setDacNumSoftGainsApres(DacNumParam param, float[] gains)
	{
		DacNumSoftEx	d	=	(DacNumSoftEx) getDacNumSoft();
		if (d.getDacNumSoftCommon())		return false;
		int nbGain		=	getDacNumSoftNbGainAfter(param);
		if (nbGain != gains.length)		return false;
		
		if (getParametresGeneraux().getIsReconstructionMultiple())
		{
			SequenceReconstruction	[]	tabS	= getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
			int nbSeq	=	tabS.length;

			int	idx	=	0 ;
			for (int	numSeq = 0; numSeq < nbSeq; numSeq++)
			{
				Signal		[]	tabSignal	=	tabS[numSeq].getSignals();
				int nbSignal	=	tabSignal.length;
				int		numSignal;
				numSignal = 0;
				while (numSignal < nbSignal)
				{
					try
					{
					    // A veto stops the loop at once. Entries already set before it keep their
					    // new values.
					    tabSignal[numSignal].setDacNumeriqueSoftGainApres(gains[idx++]);
					    numSignal++;
					} 
					catch(PropertyVetoException e)
					{return false;}
				}
			}			
		}
		else
		{
			int		numSeq, numTir;
			Sequence[]	tabS		=	getSequences();

			int	nbSeq;
			nbSeq = tabS.length;
			int idx;
			idx = 0;
			for (numSeq = 0 ; numSeq < nbSeq; numSeq++)
			{
				Tir	 []		tabTir	=	tabS[numSeq].getTirs();
				int	nbTir	=	tabTir.length;
				numTir = 0;
				while (numTir < nbTir)
				{
					try
					{
					    tabTir[numTir].getReception().setDacNumeriqueSoftGainApres(gains[idx++]);
					    numTir++;
					}
					catch(PropertyVetoException e)
					{return false;}
				}
			}
		}
		return true;
	}	

	/**
	 * Checks every interior gain against the current depths and returns false if any gain would be
	 * changed. Only then are the gains applied to the ranges of param.
	 */
	public boolean	setDacNumGains(DacNumParam param, double[] newGains)
	throws PropertyVetoException
	{
		double	[] depths	;
		double	[] gains	;

		depths	=	getDacNumDepths(param);
		gains	=	getDacNumGains(param);

		double	pasNum			=	1E06 / getParametresGeneraux().getFrequenceNumReelle();
		for (int	i = 1; i < newGains.length - 1; i++)
		{
			// The point index is passed as i + 1. The tolerance is one hundredth of the sample
			// step.
			double	gainok	=	ControleEx.checkNumericalDacGain(newGains[i], i + 1, depths, gains, getCurrentMaxDacNumPente(), 0.01 * pasNum);
			// The comparison is exact. Any adjustment made by the check, however small, rejects
			// the whole table.
			if (gainok != newGains[i])
				return false;
		}

		boolean isOk = ControleEx.setNumericalDacGains(newGains, depths, gains, getCurrentMaxDacNumPente());
		if (isOk)
		{
			for (int numSeq = param.numSeqDeb ; numSeq < param.numSeqFin; numSeq++)
			{
				for (int	numShot = param.numShotDeb; numShot < param.numShotFin; numShot++)
				{
					Reception	recep	=	getSequences(numSeq).getTirs(numShot).getReception();
					if (getParametresGeneraux().getIsReconstructionMultiple())					
					{
						for (int	numSeqRec = param.numSeqRecDeb; numSeqRec < param.numSeqRecFin; numSeqRec++)
						{
						    for (int	numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++)
						    {
								recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueGains(newGains);
						    }
						}	    			
					}
					else
						recep.setDacNumeriqueGains(newGains);
				}
			}
		}

		return isOk;
	}

	/**
	 * Sets gains and depths together. When adaptAvailable is true, gains are replaced by the
	 * checked values and rejected depths are ignored. When it is false, the first rejected gain or
	 * depth makes the method return false with nothing applied.
	 */
	public boolean setDacNumCurve(DacNumParam param, double[] newDepth, double[] newGains, boolean adaptAvailable)
	throws PropertyVetoException
	{
		double	pasNum			=	1E06 / getParametresGeneraux().getFrequenceNumReelle();
		double	depthCheck;

		depthCheck			=	newDepth[0];
		for (int	i = 1; i < newGains.length - 1; i++)
		{
			double	gainok	=	ControleEx.checkNumericalDacGain(newGains[i], i + 1, newDepth, newGains, getCurrentMaxDacNumPente(), 0.01 * pasNum);
			if (adaptAvailable)
				newGains[i]	=	gainok ;
			else if (gainok != newGains[i])
				return false;


			boolean depthOk = ControleEx.setNumericalDacDepth(depthCheck, i, newDepth, newGains, this.getCurrentMaxDacNumPente(),pasNum);
			depthCheck		+=	newDepth[i];
			if (!adaptAvailable && !depthOk)
				return false;
		}

		// newGains is passed both as the new gains and as the current gains, so the check runs
		// against the curve being set rather than the stored one.
		boolean isOk = ControleEx.setNumericalDacGains(newGains, newDepth, newGains, getCurrentMaxDacNumPente());
		if (isOk)
		{
			for (int numSeq = param.numSeqDeb ; numSeq < param.numSeqFin;	numSeq++)
			{
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++)
				{
					Reception	recep	=	getSequences(numSeq).getTirs(numShot).getReception();
					if (getParametresGeneraux().getIsReconstructionMultiple())					
					{
						for (int	numSeqRec = param.numSeqRecDeb; numSeqRec < param.numSeqRecFin; numSeqRec++)
						{
						    for (int	numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++)
						    {
								// Each signal receives its own copy, so a later edit of one curve
								// does not affect the others or the caller's arrays.
								recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueGains((double[])newGains.clone());	
								recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueProfs((double[])newDepth.clone());	
						    }
						}	    			
					}
					else
					{
						recep.setDacNumeriqueGains((double[])newGains.clone());
						recep.setDacNumeriqueProfs((double[])newDepth.clone());
					}
				}
			}
			// param keeps the arrays themselves, not copies, and only when the curve was accepted.
			param.gain	=	newGains;
			param.prof	=	newDepth;
		}
		else
		{
			System.out.println("Gain ko");
		}
		return isOk;
	}

	/**
	 * Maximum DAC slope, 319 scaled by the ratio of the real to the base digital frequency. For
	 * example, a ratio of 2 gives 638.
	 */
	public double getCurrentMaxDacNumPente()
	{
	   // maximum slope scaled by the ratio of the real to the base sampling frequency
	   double coeff = getParametresGeneraux().getFrequenceNumReelle() / getAppareil().getFrequenceNumBase();
	   return 319.0 * coeff;
	}

	/**
	 * Writes the digital DAC to an XML file. Returns -1 when a path is given but the digital DAC
	 * is inactive, and 0 in every other case, including a cancelled dialog, a declined overwrite
	 * or a handled write error.
	 */
	public	int	saveDacNumerique(String	xmlFileFullPath, int numSequence, int numShot, int	numSeqRec, int numSignal)
	throws PropertyVetoException
	{
		// DacNumeriqueSave
		DacNumeriqueSave dns = DacnumeriquesaveFactory.createDacNumeriqueSave();

		dns.setIsDacManuelle(true);
		boolean common = getParametresGeneraux().getDac().getDacNumCommon();
		dns.setIsDacGlobale(common);

		dns.setIsSynchro(getParametresGeneraux().getDac().getDacNumSynchro());
		// The activity check is made only when a path is given. With a null path the user is
		// prompted even if the DAC is inactive.
		if (xmlFileFullPath != null && !getParametresGeneraux().getDac().getDacNumActif())	return -1;

		dns.setNbSequencesConfig(1);

		dns.setProfondeurCalibs(null);
		
		DacNumeriqueZones zone = getParametresGeneraux().getDac().getDacNumeriqueZones();
		if (zone.getZoneTcgCalibsLength()>0)
			dns.setZoneTcgCalibs(zone.getZoneTcgCalibs());

		// A common DAC saves the one curve of the selected shot or signal. Otherwise one curve is
		// saved per shot, or per signal, in sequence, shot, reconstruction sequence, signal order.
		if (common)
		{
			CourbeDac handler = DacnumeriquesaveFactory.createCourbeDac();

			double[] profs;

			double[] gains;
			double inhib;
			double seuil;

			if(getParametresGeneraux().getIsReconstructionMultiple())
			{
				Signal signal = getSequences(numSequence).getTirs(numShot).getReception().getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal);
				profs = signal.getDacNumeriqueProfs();
				gains = signal.getDacNumeriqueGains();
				inhib = signal.getDacNumeriqueDebut();
				seuil = signal.getDacNumeriqueSeuil();
			}
			else
			{
				Reception recep = getSequences(numSequence).getTirs(numShot).getReception();
				profs = recep.getDacNumeriqueProfs();
				gains = recep.getDacNumeriqueGains();
				inhib = recep.getDacNumeriqueDebut();
				seuil = recep.getDacNumeriqueSeuil();
			}

			handler.setDacNumeriqueGains(gains);
			handler.setDacNumeriqueProfs(profs);
			handler.setSynchroInhib(inhib);
			handler.setSynchroSeuil(seuil);

			dns.addCourbeDacs(handler);	
		}
		else
		{
			boolean recMul=getParametresGeneraux().getIsReconstructionMultiple();
			
			Sequence[] tabS = getSequences();

			for (Sequence seq  :tabS) 
			{
				
				Tir[]					tabtir	=	seq.getTirs();
				
				for (Tir tir  :tabtir) 
				{
				
					if(recMul)
					{
						SequenceReconstruction[] tabSeqRec		=	tir.getReception().getReconstruction().getSequenceReconstructions();
						for (SequenceReconstruction seqRec  :tabSeqRec) 
						{
							Signal[]				tabSignal			= seqRec.getSignals();
							for (Signal signal  :tabSignal) 
							{
								
								double[] profs = signal.getDacNumeriqueProfs();
								double[] gains = signal.getDacNumeriqueGains();
								
				                double inhib=signal.getDacNumeriqueDebut();
								double seuil=signal.getDacNumeriqueSeuil();

								CourbeDac handler = DacnumeriquesaveFactory.createCourbeDac();
		
											handler.setDacNumeriqueGains(gains);
											handler.setDacNumeriqueProfs(profs);
											handler.setSynchroInhib(inhib);
											handler.setSynchroSeuil(seuil);
											
											dns.addCourbeDacs(handler);	
							}	
						}
					}
					else
					{
						Reception				recep		=	tir.getReception();
	
						double[] profs = recep.getDacNumeriqueProfs();
						double[] gains = recep.getDacNumeriqueGains();
						
		                double inhib=recep.getDacNumeriqueDebut();
						double seuil=recep.getDacNumeriqueSeuil();
	
						CourbeDac handler = DacnumeriquesaveFactory.createCourbeDac();
	
									handler.setDacNumeriqueGains(gains);
									handler.setDacNumeriqueProfs(profs);
									handler.setSynchroInhib(inhib);
									handler.setSynchroSeuil(seuil);
									
									dns.addCourbeDacs(handler);	
					}
				}	
				
			}		
		}

		dns.setGainBalayage		(getParametresGeneraux().getGainBalayage());
		dns.setGainDigital		(getParametresGeneraux().getGainNumerique());

		XmlClassLoader classLoader=new XmlClassLoader();
	    
	    M2k m = (M2k)ApplicationServeur.getApplication();
	    String dataDir;
	    DFile file;
	    boolean save = true;
	    // A null path opens a file chooser in the data dir under desk/tcgdigital. Both folders are
	    // created if they are missing.
	    if (xmlFileFullPath==null)
	    {
			dataDir	=	m.getDataDir()	+	"/desk";
			file	=	new DFile(dataDir);
			if (!file.exists())	file.mkdir();
			dataDir	+=	"/tcgdigital";
			file	=	new DFile(dataDir);
			if (!file.exists())	file.mkdir();
		    
		    String title=res.getString("writeTitle");
		    xmlFileFullPath=DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", title, null, null, null,title,false);
			if (xmlFileFullPath==null)			return 0;
	    	// The xml extension is added before the existence check, so the overwrite prompt sees
	    	// the name that will actually be written.
	    	xmlFileFullPath=DFile.addExtension(xmlFileFullPath,"xml");
			file   = new DFile(xmlFileFullPath);
		    if (file.exists())
		    {
				String msg=res.getString("writeFileExistsMsg")+" :\n"+xmlFileFullPath+"\n"+res.getString("replace")+" ? ";
				int    ok=MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), msg, title, 2);
				// Only answer 0 of the confirm dialog overwrites the existing file.
				if (ok==0)		save=true;
				else					save=false;
			}
		}

	    if (save)
		{
			try
	    	{
				XmlWriter writer=new XmlWriter(classLoader);
			    // The DTD is parsed before writing so the writer can map the save objects to XML.
			    // Default values are left out of the file.
			    classLoader.parseDtd(DacnumeriquesaveFactory.getDtdPublicId(), DacnumeriquesaveFactory.getDtdName());
	    		writer.setWriteDefaultValues(false);

				writer.write		(dns,xmlFileFullPath);
	    	}
	    	catch (AppliException ae)
	    	{
				// The error is handled here, so the caller still gets 0.
				ae.process();
	    	}
		}
	    
		return 0;
	}	
	/**
	 * Save gain Avant
	 */
	public	int	saveDacNumeriqueSoft(String xmlFileFullPath, int numSequence, int numShot, int	numSeqRec, int numSignal)
	throws PropertyVetoException
	{
		// DacNumeriqueSoftSave
		DacNumeriqueSoftSave dns = DacnumeriquesoftsaveFactory.createDacNumeriqueSoftSave();		
		fr.callarex.dacnumeriquesoftsave.CourbeDac 	handler 	= DacnumeriquesoftsaveFactory.createCourbeDac();
		handler = DacnumeriquesoftsaveFactory.createCourbeDac();

		if (xmlFileFullPath != null && !getDacNumSoft().getDacNumSoftActif())	return -1;

		double[] gains;
		double[] profs;
		
		if(getParametresGeneraux().getIsReconstructionMultiple())
		{
			Signal signal = getSequences(numSequence).getTirs(numShot).getReception().getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal);
			gains = signal.getDacNumeriqueSoftGains();
			profs = signal.getDacNumeriqueSoftProfs();
			signal.getDacNumeriqueSoftDebut();
			signal.getDacNumeriqueSoftSeuil();
		}
		else
		{
			Reception recep = getSequences(numSequence).getTirs(numShot).getReception();
			profs = recep.getDacNumeriqueSoftProfs();
			gains = recep.getDacNumeriqueSoftGains();
			recep.getDacNumeriqueSoftDebut();
			recep.getDacNumeriqueSoftSeuil();
		}
		
		// The state, after-gain and gate are read from the control linked to this burst, not from
		// the selected reception.
		ControleEx peer = (ControleEx)Controle.getControle(this);
			
		dns.setIsEnabled(peer.getCurrentDacNumSoftEtat());
		dns.setGainApres(peer.getCurrentDacNumSoftGainApres());
		dns.setNumPorte(peer.getCurrentDacNumSoftPorteSynchro());
	    
		handler.setDacNumeriqueGains(gains);
		handler.setDacNumeriqueProfs(profs);
	    
	    dns.addCourbeDacs(handler);

		XmlClassLoader classLoader=new XmlClassLoader();
	    
	    M2k m = (M2k)ApplicationServeur.getApplication();
	    String dataDir;
	    DFile file;
	    boolean save = true;
	    
	    if (xmlFileFullPath==null)
	    {
			dataDir	=	m.getDataDir()	+	"/desk";
			file	=	new DFile(dataDir);
			if (!file.exists())	file.mkdir();
			dataDir	+=	"/tcggate";
			file	=	new DFile(dataDir);
			if (!file.exists())	file.mkdir();
		    
		    String title=res.getString("writeTitle1");
		    xmlFileFullPath=DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", title, null, null, null,title,false);
			if (xmlFileFullPath==null)			return 0;
	    	xmlFileFullPath=DFile.addExtension(xmlFileFullPath,"xml");
			file   = new DFile(xmlFileFullPath);
		    if (file.exists())
		    {
				String msg=res.getString("writeFileExistsMsg")+" :\n"+xmlFileFullPath+"\n"+res.getString("replace")+" ? ";
				int    ok=MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), msg, title, 2);
				if (ok==0)		save=true;
				else						save=false;
			}
		}

	    if (save)
		{
	    	try
	    	{
				XmlWriter writer=new XmlWriter(classLoader);
			    classLoader.parseDtd(DacnumeriquesoftsaveFactory.getDtdPublicId(), DacnumeriquesoftsaveFactory.getDtdName());
	    		writer.setWriteDefaultValues(false);

				writer.write		(dns,xmlFileFullPath);
	    	}
	    	catch (AppliException ae)
	    	{
				ae.process();
	    	}
		}
	    
		return 0;
	}		
}
