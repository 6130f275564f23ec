package fr.m2m.multi2000.configurationdecontroleextend;
import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.swing.table.SecondColumnTable;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.uspath.UsPathException;
import fr.callarex.uspath.UsPathsLoader;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;

import ucar.units.ConversionException;

public class ControleEx extends Controle implements GainConsumer,PropertyChangeListener {
	private static boolean UseCurrentRafale = true;
	protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);
	private TableModelEditionPorte tableModelEditionPorte;

	/** Vecteur qui indique le nombre de signaux pour chaque type carte US M **/
	public int[] getNbSignauxByDevice() {
		ControleZone[] tabcz=getControleZones();
		int[] tabSignaux = new int[M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength()];
		for (int i = 0; i < tabSignaux.length; i++) {
			tabSignaux[i] = 0;
		}
		for (int i=0;i<tabcz.length;i++) {
			Rafale[] tabR=tabcz[i].getRafales();
			for (int ii=0;ii<tabR.length;ii++) {
				// getIndiceAppareil must be below the chassis device count, which sizes the table.
				int idx = ((RafaleEx)tabR[ii]).getIndiceAppareil();
				tabSignaux[idx] += tabR[ii].getNbSignauxTotal();
			}
		}
		return tabSignaux;
	}

    /** Vecteur qui indique le numero (absolu) du premier signal pour chaque type carte US M **/
    public int[] getNumFirstSequenceAbsoluteByDevice() {
       ControleZone[] tabcz=getControleZones();
        int[] tabFirst = new int[M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength()] ;
        int nbTotal = 0;
        for (int i = 0; i < tabFirst.length; i++) {
            tabFirst[i] = -1;
        }
        for (int i=0;i<tabcz.length;i++) {
            Rafale[] tabR=tabcz[i].getRafales();
            for (int ii=0;ii<tabR.length;ii++) {
				int idx = ((RafaleEx)tabR[ii]).getIndiceAppareil();
				// A value of -1 marks a device with no salvo. For salvos on devices 0 (4 signals),
				// 1 (3) and 0 (2), the result is [0,4]: the count runs across all devices.
				if (tabFirst[idx] < 0) {
                    tabFirst[idx] = nbTotal;
				}
                nbTotal += tabR[ii].getNbSignauxTotal();
            }
        }
        return tabFirst;
    }

    /** Tableau fait correspondre un numero de sequence physique a chaque
	numero de signal physique,
	par carte US M : le tableau retourne :
		tab[idxTypeCarte][idxSignal] -> numSequence
	Si la carte n'est pas presente, la ligne du tableau est null.
	Je suppose que les idxSignaux sont consecuitifs, meme si les signaux ne sont pas de meme type (petite carte ou carte de puissance...)
	A chaque sequence contient une liste de signaux par carte US M (dans l'ordre), une sequence de reconstruction ajoute une numero de sequence.
	**/
    public int[][] getNumSequenceForSignal() {
        // Both helper tables walk the zones and salvos in the same order as the loop below. The
        // per-device offsets and row sizes therefore line up with indiceCour.
        int[] sigByDevice = getNbSignauxByDevice();
        int[][] tabAppSeqBySignal = new int[sigByDevice.length][];
        int[] firstSequenceByApp = getNumFirstSequenceAbsoluteByDevice();

        // A row is left null for a device with no signals. Callers must test the row before
        // indexing it.
        for (int i = 0; i < tabAppSeqBySignal.length; i++) {
            if (sigByDevice[i] > 0) {
                tabAppSeqBySignal[i] = new int[sigByDevice[i]];
            }
        }
        int indiceCour = 0;
        int numSequenceCour = 0;
        boolean useReconstruction = false;
        ControleZone[] tabcz=getControleZones();
        for (int i=0;i<tabcz.length;i++) {
            Rafale[] tabR=tabcz[i].getRafales();
            for (int ii=0;ii<tabR.length;ii++) {
				int indiceApp = ((RafaleEx)tabR[ii]).getIndiceAppareil();
				Sequence[] tabS = tabR[ii].getSequences();
				for (int iii = 0; iii < tabS.length; iii++) {
					// Pour les tirs de la sequence
					Tir[] tabTir = tabS[iii].getTirs();
					for (int j = 0; j < tabTir.length; j++) {
						// On regarde si le tirs supporte une reconstruction.
						// Si non, on associe juste le signal de reception
						Reconstruction rec = tabTir[j].getReception().getReconstruction();
						if (rec == null) {
							// The row index is the global signal counter minus the device's first
							// absolute signal number. It stays inside the device row only while
							// each device's salvos come one after another in zone and salvo order.
							tabAppSeqBySignal[indiceApp][indiceCour - firstSequenceByApp[indiceApp]] = numSequenceCour;
							indiceCour++;
						}
						else {
							SequenceReconstruction[] tabSRec = rec.getSequenceReconstructions();
							// On suppose que toutes les sequences construite par une reconstruction de ce tir
							// sont associees au meme tir
							for (int jj = 0; jj < tabSRec.length; jj++) {
								// Each sequence reconstruction contributes its signals under one
								// sequence number. A shot without reconstruction maps one
								// reception signal to the current number.
								int nbSignaux=tabSRec[jj].getSignalsLength();
								for (int jjj=0;jjj<nbSignaux;jjj++) {
									tabAppSeqBySignal[indiceApp][indiceCour - firstSequenceByApp[indiceApp]] = numSequenceCour;
									indiceCour++;
								}
								numSequenceCour++;
							}
							useReconstruction = true;
						}
					}
					// Si on ne doit pas utiliser les reconstructions, on incremente la sequence
					if (!useReconstruction)
						numSequenceCour++;
				}
            }
        }
        return tabAppSeqBySignal;
    }

        M2kIhmEx getRoot() {
		return (M2kIhmEx)M2kIhm.getM2kIhm(this);
	}

	public Sequence getSequences(int cz, int raf, int seq) {
	return getControleZones(cz).getRafales(raf).getSequences(seq);
	}

	public Tir getTirs(int cz, int raf, int seq, int tir) {
	// Only upper bounds are tested. An index at or past its length yields null instead of an
	// exception.
	if ( (cz>=getControleZonesLength()) ||
		(raf>=getControleZones(cz).getRafalesLength()) ||
		(seq>=getControleZones(cz).getRafales(raf).getSequencesLength()) ||
		(tir>=getControleZones(cz).getRafales(raf).getSequences(seq).getTirsLength()) ) {
		return null;
	}
		return getControleZones(cz).getRafales(raf).getSequences(seq).getTirs(tir);
	}

	/**
	 * Fonction permettant d'initialiser a zero les retards d'emission courants
	 * (tableau de meme longueur que les retards) pour chaque tir de la rafale donnee.
	 *
	 */
	public void createCurrentRetardEmissions(int idxRaf) throws PropertyVetoException{
		// UseCurrentRafale is static and never changed here. While it is true, the index given by
		// the caller is used. Only control zone 0 is read.
		if (!UseCurrentRafale) idxRaf = 0;
		Rafale raf = getControleZones(0).getRafales(idxRaf);

		Sequence[] tabS=raf.getSequences();
		for (int numS=0;numS<tabS.length;numS++) {
			Tir[] tabT=tabS[numS].getTirs();
			for (int numT=0;numT<tabT.length;numT++) {
				double[] tab=tabT[numT].getEmission().getRetardEmissions();
				// A new Java double array is zero-filled and has the length of the stored delays.
				// Any previous current array is replaced.
				double[] current=new double[tab.length];
				tabT[numT].getEmission().setCurrentRetardEmissions(current);
			}
		}
	}

	/**
	 * Fonction permettant d'initialiser a zero les retards de reception courants
	 * (tableau de meme longueur que les retards) pour chaque tir de la rafale donnee.
	 *
	 */
	public void createCurrentRetardReceptions(int idxRaf) throws PropertyVetoException{
		if (!UseCurrentRafale) idxRaf = 0;
		Rafale raf = getControleZones(0).getRafales(idxRaf);

		Sequence[] tabS=raf.getSequences();
		for (int numS=0;numS<tabS.length;numS++) {
			Tir[] tabT=tabS[numS].getTirs();
			for (int numT=0;numT<tabT.length;numT++) {
				double[] tab=tabT[numT].getReception().getRetardReceptions();
				double[] current=new double[tab.length];
				tabT[numT].getReception().setCurrentRetardReceptions(current);
			}
		}
	}

	/**
	 * Fonction permettant d'initialiser a zero les gains courants
	 * (tableau de meme longueur que les gains) pour chaque tir de la rafale donnee.
	 *
	 */
	public void createCurrentGains(int idxRaf) throws PropertyVetoException{
		if (!UseCurrentRafale) idxRaf = 0;
		Rafale raf = getControleZones(0).getRafales(idxRaf);

		Sequence[] tabS=raf.getSequences();
		for (int numS=0;numS<tabS.length;numS++) {
			Tir[] tabT=tabS[numS].getTirs();
			for (int numT=0;numT<tabT.length;numT++) {
				double[] tab=tabT[numT].getReception().getGains();
				double[] current=new double[tab.length];
				// The current gains are replaced by a zero-filled array as long as the stored
				// gains.
				tabT[numT].getReception().setCurrentGains(current);
			}
		}
	}

	/**
	 * Gets the minGainConsumed
	 * @return Returns a double
	 */
	@Override
	public double getMinGainConsumed() {
		return getGainConsumed(true);
	}

	/**
	 * Gets the maxGainConsumed
	 * @return Returns a double
	 */
	@Override
	public double getMaxGainConsumed() {
		return getGainConsumed(false);
	}

	@Override
	public VetoableChangeSupport getVetoableChangeSupport() {
		return vetoableChangeListeners;
	}

	@Override
	public double convertFromBinToDb(double d) throws ConversionException {
		UnitTableModel utm = (UnitTableModel)M2k.getIhmStatic().getTableModelManager().getTableModelDetailReception();
		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
		DUnit outputUnit = utm.getColumnUnit(2);
		DUnit inputUnit = umanager.getUnitDB().getUnit("U_mem");
		// The reception table's converters are copied onto the memory unit before converting, so
		// the conversion uses the reception table's converters. This changes the shared unit
		// returned by the units database.
		inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
		return inputUnit.convertTo(d, outputUnit);
	}

	/**
	 * Converts a gain from the unit of the reception table's gain column to the memory unit
	 * @param d the gain to convert
	 * @return the converted gain
	 * @throws ConversionException
	 */
	@Override
	public double convertFromDbToBin(double d) throws ConversionException {
		UnitTableModel utm = (UnitTableModel)M2k.getIhmStatic().getTableModelManager().getTableModelDetailReception();
		// No converters are copied here, so the units' own converters are used.
		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
		DUnit outputUnit = umanager.getUnitDB().getUnit("U_mem");
		DUnit inputUnit = utm.getColumnUnit(2);
		return inputUnit.convertTo(d, outputUnit);
	}


	/**
	 * Computes the gain consumed on the first salvo :
	 * - if no tirInEdition is defined :
	 * 	- the min or max compensated gain over the shots that are not on a Panther device
	 * - else :
	 * 	- the compensated gain of the channel in edition if tirInEdition is on a Panther device
	 * @param min
	 * @return a double
	 */
	private double getGainConsumed(boolean min) {
		Rafale rafale=null;
		Sequence sequence=null;
		TirEx tir=null;
		double extremum=(min?Double.MAX_VALUE:Double.MIN_VALUE),
			extremumChannels=0;

			// Only the first salvo of the first control zone is examined. If every shot is skipped
			// or tirInEdition is never met, the initial extremum is returned unchanged.
			rafale = getControleZones(0).getRafales(0);
			for (int s=0;s<rafale.getSequencesLength();s++) {
				sequence = rafale.getSequences(s);
				for (int t=0;t<sequence.getTirsLength();t++) {
					tir = (TirEx)sequence.getTirs(t);
					if (tirInEdition == null) {
						if (min) {
							if (!tir.isOnPantherDevice()) {
							extremumChannels=fr.m2m.java.lang.Math.min(tir.getGainsCompensed());
							if (extremumChannels<extremum)
								extremum=extremumChannels;
						}
					}
					else {
						if (!tir.isOnPantherDevice()) {
							extremumChannels=fr.m2m.java.lang.Math.max(tir.getGainsCompensed());
							if (extremumChannels>extremum)
								extremum=extremumChannels;
						}
					}
				}
				else if (tir==tirInEdition ) {
					if (((TirEx)tirInEdition).isOnPantherDevice())
						extremum = ((TirEx)tirInEdition).getGainCompensed(channelInEdition);
					return extremum;
				}
				}
			}
		return extremum;
	}


	private Tir tirInEdition;

	private int channelInEdition;

	public void setChannelInEdition(Tir tir, int channel) {
		tirInEdition = tir;
		channelInEdition = channel;
	}

	public double getChannelInEditionGain() {
		// setChannelInEdition must have been called with a TirEx before this call or the next one.
		return ((TirEx)tirInEdition).getReception().getGains(channelInEdition);
	}

	public double getChannelInEditionGainCompensation() {
		return ((TirEx)tirInEdition).getGainCompensation(channelInEdition);
	}

	public Object[] getRayPathsFoncUsParams(ReglagesUs regCour, Rafale rCour, int numSeq, int numTir, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		// A setting of type 2 or of calibration type gives null instead of ray paths. Every caller
		// must accept null.
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;

		ParametresGenerauxEx pgen = (ParametresGenerauxEx)rCour.getParametresGeneraux();
		double timeBegin = pgen.getDigitizingBegin();
		double timeEnd = pgen.getDigitizingEnd();
		return getRayPaths(regCour, rCour, numSeq, numTir, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
	}

	public Object[] getRayPathsFoncUsParams(ReglagesUs regCour, Rafale rCour, Iterable<LogicalIndexerUT> itIndex, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;

		ParametresGenerauxEx pgen = (ParametresGenerauxEx)rCour.getParametresGeneraux();
		double timeBegin = pgen.getDigitizingBegin();
		double timeEnd = pgen.getDigitizingEnd();
		return getRayPaths(regCour, rCour, itIndex, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
	}

	public Object[] getRayPathsFoncGate(ReglagesUs regCour, Rafale rCour, int numSeq, int numTir, int numGate, int shotAbsoluId, Source source, boolean allShots, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;

		ParametresGenerauxEx pgen = (ParametresGenerauxEx)rCour.getParametresGeneraux();
		Porte[] p = pgen.getDefPortes().getPortes();
		if(numGate>=p.length)
			return null;
		PorteEx porte = null;
		int activeId = -1;
		// numGate counts enabled gates only. With gate states [on, off, on], numGate 1 selects
		// p[2]. Because the enabled count is never larger than p.length, the earlier length test
		// can reject an index before the scan.
		for(int i = 0; i<p.length; i++)
			if(p[i].getEtat())
				if(numGate==++activeId) {
					porte=(PorteEx)p[i];
					break;
				}

		if(porte==null)
			return null;

		double timeBegin = 0.0;
		double timeEnd = 0.0;
		if(porte.isSetByShot()) {
			if(allShots) {
				// The source's tree node must have a parent whose user object is a
				// SourceManagerEx. The window then spans the earliest gate begin to the latest
				// gate end over that source's shots.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) source.getTreeNode().getParent();
				SourceManagerEx sm = (SourceManagerEx) node.getUserObject();
				timeBegin=pgen.getDigitizingBegin()+sm.getGateMinBegins(source);
				timeEnd=pgen.getDigitizingBegin()+sm.getGateMaxEnds(source);
			} else {
				timeBegin=pgen.getDigitizingBegin()+porte.getDebuts(shotAbsoluId);
				timeEnd=timeBegin+porte.getLargeurs(shotAbsoluId);
			}
		} else {
			timeBegin=pgen.getDigitizingBegin()+porte.getDebuts(shotAbsoluId);
			// With an end synchro, the end comes from the digitizing delay plus length and is not
			// offset by the digitizing begin like the start. The check below catches a window that
			// comes out reversed.
			if(porte.getSynchroEnd()!=0)
				timeEnd=pgen.getRetardNumerisation()+pgen.getLongueurNumerisation();
			else
				timeEnd=timeBegin+porte.getLargeurs(shotAbsoluId);
			if(timeEnd<timeBegin)
				throw new AppliRuntimeException("timeEnd < timeBegin !");
		}
		return getRayPaths(regCour, rCour, numSeq, numTir, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
	}

	public Object[] getRayPaths(ReglagesUs regCour, Rafale rCour, int numSeq, int numTir, double timeBegin, double timeEnd, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;
		// This ray path call and the one below require regCour's control to be a ControleEx.
		RayPath[] r=UsPathsLoader.getRayPath((ControleEx)regCour.getControle(), rCour, numSeq, numTir, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
		return r;
	}

	public Object[] getRayPaths(ReglagesUs regCour, Rafale rCour, Iterable<LogicalIndexerUT> itIndex, double timeBegin, double timeEnd, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;
		RayPath[] r=UsPathsLoader.getRayPath((ControleEx)regCour.getControle(), rCour, itIndex, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
		return r;
	}

	public int[] getShotOrdersAtSeq(int rafId, int seqId) throws AppliException {
		int[] orders = null;
		Rafale rafale = getControleZones(0).getRafales(rafId);
		if(seqId>-1) {
			int order = 0;
			Sequence sequence = null;
			boolean found = false;
			for(int s = 0; s<rafale.getSequencesLength(); s++) {
				sequence = rafale.getSequences(s);
				if(s==seqId) {
					found=true;
					break;
				}
				// order accumulates the shots of the sequences before seqId. For sequences of 3, 2
				// and 4 shots, seqId 2 gives [5,6,7,8].
				order+=sequence.getTirsLength();
			}

			if(!found)
				throw new IllegalStateException("sequence not found!");
			int ln = sequence.getTirsLength();
			orders = new int[ln];
			for(int i = 0; i<ln; i++)
				orders[i] = order+i;
			return orders;
		} else
			if(seqId==-2) {
				orders=getShotOrdersAllSeqsAllShots(rafale);
				return orders;
			} else
				throw new IllegalStateException("unexpected seqId : "+seqId);
	}

	public int[] getShotOrdersAtShot(int rafId, int tirId) throws AppliException {
		int[] orders = null;
		if(tirId>-1) {
			int order = 0;
			Sequence sequence = null;
			Rafale rafale = getControleZones(0).getRafales(rafId);
			int ln = rafale.getSequencesLength();
			orders = new int[ln];
			int tirsLength = 0;
			for(int i = 0; i<ln; i++) {
				sequence = rafale.getSequences(i);
				tirsLength=sequence.getTirsLength();
				if(tirsLength-1<tirId)
					throw new IllegalStateException("shot not found!");
				// This returns the absolute order of shot tirId in each sequence. For sequences of
				// 3, 2 and 4 shots with tirId 1, it gives [1,4,6]. Any sequence too short for
				// tirId throws.
				orders[i] = order+tirId;
				order+=tirsLength;
			}
		} else {
			orders=getShotOrdersSalvoLinear(rafId);
		}
		return orders;
	}

	private int[] getShotOrdersAllSeqsAllShots(Rafale rafale) {
		int ln = rafale.getNbTirsTotal();
		int[] orders = new int[ln];
		for(int i = 0; i<ln; i++)
			orders[i] = i;
		return orders;
	}

	public int getShotOrder(int numRaf, Tir shot) {
		int order = 0;
		Rafale rafale = null;
		Sequence sequence = null;

		rafale = getControleZones(0).getRafales(numRaf);
		for(int s = 0; s<rafale.getSequencesLength(); s++) {
			sequence = rafale.getSequences(s);
			for(int t = 0; t<sequence.getTirsLength(); t++) {
				// Shots are matched by identity. -1 means the shot is not in this salvo.
				if(sequence.getTirs(t)==shot)
					return order;
				order++;
			}
		}
		return -1;
	}

	/*
	 * Identifies the application type : linear, salvo or matrix
	 * Returns -1 if no salvo is defined
	 */
	public int getApplicationType(int numRaf) {
		if(getControleZones(0).getRafalesLength()==0)
			return -1;
		int seqOrShot = -1;

		Rafale r = getControleZones(0).getRafales(numRaf);

		int nbSequences = r.getSequencesLength();
		int nbTirs = r.getSequences(0).getTirsLength();

		/* Prise en compte des reconstruction multiple... */
		if(r.getParametresGeneraux().getIsReconstructionMultiple()) {
			// Multiple reconstruction requires the first shot of the first sequence to carry a
			// reconstruction with at least one sequence reconstruction.
			Reconstruction rec =  r.getSequences(0).getTirs(0).getReception().getReconstruction();
			int nbSequencesRec = rec.getSequenceReconstructionsLength();
			int nbTirsRec = rec.getSequenceReconstructions(0).getSignalsLength();

			if (nbSequencesRec > nbSequences) nbSequences = nbSequencesRec;
			if (nbTirsRec > nbTirs) nbTirs = nbTirsRec;
		}

		// -1 is returned for linear, for the error case and when no salvo exists, and 1 covers
		// both sequence and matrix layouts. Only sequence 0 supplies the shot count.
		if(nbSequences==1)
			if(nbTirs==1)
				seqOrShot=-1; //linear
			else
				seqOrShot=1;
		else
			if(nbTirs==1)
				seqOrShot=0; //salvo
			else
				if(r.getShotBuildGroupsLength()>0)
					seqOrShot=1; //matrix
				else
					if(r.getIsMatricielScan())
						seqOrShot=1;
					else
						seqOrShot=-1; //error
		return seqOrShot;
	}

	public int[] getShotOrdersSalvoLinear(int rafId) throws AppliException {
		Rafale rafale = getControleZones(0).getRafales(rafId);
		int seqsLength = rafale.getSequencesLength();
		int tirsLength = rafale.getSequences(0).getTirsLength();

		int[] orders = new int[seqsLength*tirsLength];
		int i = 0;
		for(int t = 0; t<tirsLength; t++)
			for(int s = 0; s<seqsLength; s++)
				orders[i++] = t+tirsLength*s;
		return orders;
	}

	public static String[] getItemsStockagePorteStatic() {
		return new String[]{
				res.getString("Pics"),
				res.getString("PicsS"),
				res.getString("PicsSE"),
				res.getString("PicsE"),
				res.getString("VisuS")};
	}

	public String[] getItemsStockagePorte() {
		String[] allItems;
		// The list depends on the current salvo. When that salvo is not Tfm, the five items must
		// match getItemsStockagePorteStatic.
		if (isTfm(getCurrentRafaleIndex()))
		    allItems = new String[] { res.getString("Tfm"), res.getString("TfmFmc")};
		else
			allItems = new String[] {
				res.getString("Pics"),
				res.getString("PicsS"),
				res.getString("PicsSE"),
				res.getString("PicsE"),
				res.getString("VisuS")};
		return allItems;
	}

	@Override
	public synchronized DCloneableAbstractTableModel getTableModelEditionPorte() {
		if (tableModelEditionPorte==null)
			tableModelEditionPorte=new TableModelEditionPorte();
		return tableModelEditionPorte;
	}


	/**
	 * This is an inner class, so each model is bound to the ControleEx that created it.
	 */
	public class TableModelEditionPorte extends DgeneralUnitTableModel implements DIncrementalTableModel, PropertyChangeListener, SecondColumnTable {
		public ComboSynchroStart comboSynchroStart;
		public ComboSynchroEnd comboSynchroEnd;

		private DUnit debutUnit;
		private DUnit largeurUnit;
		private DUnit finUnit;
		private DUnit hauteurUnit;
		private DUnit deltaTUnit;

		/**
		 * Column indices run from 0 to 11 without gaps.
		 */
		private static final int INDEX_POINTING       = 0;
		private static final int INDEX_NAME           = 1;
		private static final int INDEX_COLOR          = 2;
		private static final int INDEX_RECORD_DATA    = 3;
		private static final int INDEX_TRESHOLD       = 4;
		private static final int INDEX_SETTING_MODE   = 5;
		private static final int INDEX_DEBUT          = 6;
		private static final int INDEX_LARGEUR        = 7;
		private static final int INDEX_FIN            = 8;
		private static final int INDEX_HAUTEUR        = 9;
		public static final int INDEX_MODE           = 10;
		private static final int INDEX_NB_ECHO        = 11;
	}

}
