package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Loi;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tablemodelmanager.TableModelManager;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;

public class TableModelManagerEx extends TableModelManager implements PropertyChangeListener {
	private static Color ColorFondTableau_clair = new Color(250,250,250);
	private static Color ColorFondTableau_fonce = new Color(240,240,240);
	private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);
	private TableModelParametresDetaillesEmission tmDetailEmission = null;
	private TableModelParametresDetaillesReception tmDetailReception = null;
	public TableModelDacDetails tableModelDacDetails;
	public TableModelDacDetailsNum tableModelDacDetailsNum;

	private ReglagesUs regActifCourant = null;
	private int rafCourUsed = -1;
	private int seqCourUsed = -1;
	private int tirCourUsed = -1;
	private int voieCourUsed = -1;
	private int skewCourUsed = -1;
	private int bigleCourUsed = -1;
	private int tirCourInSequence = -1;

	private int sequenceRecCour;
	private int signalCour;
	private int loiCour;
	private Reception receptionUsed;
	private Loi loiUsed;
	private Signal signalUsed;
	private int numRecepAbsolue;
	private int voieReceptionGain;
	private Tir tirUsed;

	protected ISourceIndexer.IndexerConsign getConsign(boolean reception) {
		ReglagesUs rActif = getReglageUsActif();
		if (rActif == null) {
			return null;
		}
		int numS = getSourceManagerREx().getCurrentSource();
		SourceREx source = (SourceREx) getSourceManagerREx().getSourceRs(numS);
		boolean recMul = rActif.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getIsReconstructionMultiple();
		ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
		// The indexer base is cloned so setting fields to -1 below leaves the source's own indexer
		// untouched.
		consign.indexerBase = source.getIndexerFactory().getsourceIndexer().getIndexerBase().clone();
		consign.bigleIndex = source.getBigleId();
		consign.skewIndex = source.getSkewId();
		if (getBigleCourDetailleAll()) {
			consign.bigleIndex = -1;
		}
		if (getSkewCourDetailleAll()) {
			consign.skewIndex = -1;
		}
		if (getSeqCourDetailleAll()) {
			// With multiple reconstruction and reception requested, the "all" flag clears the
			// reconstruction index instead of the acquisition index; -1 marks the level as "every
			// value".
			if (recMul && reception) {
				consign.indexerBase.indexLogical.indexSequenceBuild = -1;
			} else {
				consign.indexerBase.indexLogical.indexSequence = -1;
			}
		}
		if (getTirCourDetailleAll()) {
			if (recMul && reception) {
				consign.indexerBase.indexLogical.indexShotBuild = -1;

			} else {
				consign.indexerBase.indexLogical.indexShot = -1;
			}
		}
		if (getVoieCourDetailleAll()) {
			consign.indexerBase.indexElementaryChannel = -1;
		}
		consign.useReception = reception;
		return consign;
	}

	private void updateIdsRe(int rowId) {
		ReglagesUs rActif = getReglageUsActif();
		if (rActif == null) {
			return;
		}
		rafCourUsed = getSourceManagerREx().getCurrentSalvoId();
		seqCourUsed = -1;
		tirCourUsed = -1;
		voieCourUsed = -1;

		sequenceRecCour = -1;
		signalCour = -1;
		loiCour = -1;
		voieReceptionGain = -1;
		receptionUsed = null;
		signalUsed = null;
		loiUsed = null;

		// Every field is reset first and then overwritten from the row's indexer, so nothing from
		// the previous row survives if a lookup throws partway through.
		ElectronicIndexerUT indexer = getIndexerList(true).get(rowId);
		rafCourUsed = indexer.indexLogical.indexSalvo;
		seqCourUsed = indexer.indexLogical.indexSequence;
		tirCourUsed = indexer.indexLogical.indexShot;
		sequenceRecCour = indexer.indexLogical.indexSequenceBuild;
		signalCour = indexer.indexLogical.indexShotBuild;
		// The indexer counts elementary channels from 1 while voieCourUsed is 0-based, so 1
		// becomes 0; a value of 0 (no channel) gives -1 and is clamped to 0 below.
		voieCourUsed = indexer.indexElementaryChannel - 1;
		numRecepAbsolue = indexer.indexShotBuildAperture;
		RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
		tirCourInSequence = raf.getShotInSerie(tirCourUsed);
		bigleCourUsed = raf.getIndexBigle(tirCourUsed);
		skewCourUsed = raf.getIndexSkew(tirCourUsed);

		if (voieCourUsed < 0) {
			voieCourUsed = 0;
		}
		receptionUsed = raf.getSequences(seqCourUsed).getTirs(tirCourUsed).getReception();
		if (receptionUsed.getReconstruction() != null) {
			signalUsed = receptionUsed.getReconstruction().getSequenceReconstructions(sequenceRecCour).getSignals(signalCour);
			loiCour = 0;
			loiUsed = signalUsed.getLois(loiCour);
			// Clamps the channel to the last reconstruction pad so getPastillesReconstructions
			// cannot go past the end; with 3 pads, a channel of 5 becomes 2.
			if (voieCourUsed >= signalUsed.getPastillesReconstructionsLength()) {
				voieCourUsed = signalUsed.getPastillesReconstructionsLength() - 1;
			}
			voieReceptionGain = getVoieRecepFromPastille(signalUsed.getPastillesReconstructions(voieCourUsed), receptionUsed);
		} else {
			voieReceptionGain = getVoieRecepFromPastille(receptionUsed.getVoieReceptions(voieCourUsed), receptionUsed);

		}
	}

	public void updateCurrent(int numRaf, int numSeq, int numTir, int numVoie, int numSeqR, int numTirR, boolean emission) {
		ReglagesUs rActif = getReglageUsActif();
		if (rActif == null) {
			return;
		}
		rafCourUsed = numRaf;
		seqCourUsed = numSeq;
		tirCourUsed = numTir;
		voieCourUsed = -1;

		sequenceRecCour = -1;
		signalCour = -1;
		loiCour = -1;
		voieReceptionGain = -1;
		receptionUsed = null;
		signalUsed = null;
		loiUsed = null;

		Sequence[] seq = rActif.getControle().getControleZones(0).getRafales(rafCourUsed).getSequences();
		Tir[] tir = seq[seqCourUsed].getTirs();

		numRecepAbsolue = 0;

		tirUsed = tir[tirCourUsed];

		Reconstruction rec = tirUsed.getReception().getReconstruction();
		// Without reconstruction the channel number is used directly as the reception gain
		// channel, with negative values clamped to 0.
		if (rec == null) {
			voieCourUsed = Math.max(0, numVoie);
			voieReceptionGain = voieCourUsed;
			receptionUsed = tir[tirCourUsed].getReception();
		} else {

			// -3 stands for the single expected sequence reconstruction
			SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
			int nbSR = tabSR.length;
			int numSeqRec = numSeqR;
			// -3 means the caller did not pick a sequence reconstruction; index 0 is used, and any
			// count other than exactly one is rejected because index 0 would then be ambiguous.
			if (numSeqRec == -3) {
				numSeqRec = 0;
				if (nbSR != 1) {
					throw new IllegalStateException("unexpected number of seq rec in DDF (should be 1) : " + nbSR);
				}
			}

			// numRecepAbsolue is the reception's rank across all sequence reconstructions: the
			// signal counts of every earlier sequence reconstruction plus the signal index. With
			// sequence reconstructions of 4 and 3 signals, numSeqR 1 and numTirR 2 give 4 + 2 = 6.
			for (int dd = 0; dd < numSeqRec; dd++) {
				numRecepAbsolue += tabSR[dd].getSignalsLength();
			}

			Signal[] tabSig = tabSR[numSeqRec].getSignals();
			int nbSig = tabSig.length;
			int numSignal = numTirR;
			// Same -3 convention for the signal: index 0 is used, and it is only accepted when the
			// chosen sequence reconstruction holds exactly one signal.
			if (numSignal == -3) {
				numSignal = 0;
				if (nbSig != 1) {
					throw new IllegalStateException("unexpected number of signal rec in DDF (should be 1) : " + nbSig);
				}
			}

			numRecepAbsolue += numSignal;
			voieCourUsed = Math.max(0, numVoie);
			sequenceRecCour = numSeqRec;
			signalCour = numSignal;
			loiCour = 0;
			receptionUsed = tir[tirCourUsed].getReception();
			signalUsed = tabSig[numSignal];
			loiUsed = signalUsed.getLois(loiCour);

			// In emission mode voieReceptionGain stays -1, because the reception channel is only
			// resolved from the pad for reception.
			if (!emission) {
				voieReceptionGain = getVoieRecepFromPastille(signalUsed.getPastillesReconstructions(voieCourUsed), receptionUsed);
			}

		}
	}

	/**
	 * Returns the position of the pad in the reception's channel list, or 0 when the pad is
	 * absent, so an unknown pad falls back to the first channel.
	 */
	private int getVoieRecepFromPastille(int numPastille, Reception recep) {
		int[] tabP = recep.getVoieReceptions();
		for (int i = 0; i < tabP.length; i++) {
			if (tabP[i] == numPastille) {
				return i;
			}
		}
		return 0;
	}


	@Override
	public void setSeqCourDetailleDac(int i) throws PropertyVetoException {
		super.setSeqCourDetailleDac(i);
		updateTableModel();
	}

	@Override
	public void setTirCourDetailleDac(int i) throws PropertyVetoException {
		super.setTirCourDetailleDac(i);
		updateTableModel();
	}

	@Override
	public void setSeqCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setSeqCourDetailleAll(b);
		updateTableModel();
	}

	@Override
	public void setSkewCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setSkewCourDetailleAll(b);
		updateTableModel();
	}

	@Override
	public void setBigleCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setBigleCourDetailleAll(b);
		updateTableModel();
	}

	/**
	 * The DAC "all" setting changes whether the single-index DAC selector is enabled, so listeners
	 * are told the new enabled state before the tables are rebuilt.
	 */
	@Override
	public void setSeqCourDetailleAllDac(boolean b) throws PropertyVetoException {
		super.setSeqCourDetailleAllDac(b);
		boolean state = getSeqCourDetailleDacEnabled();
		firePropertyChange("seqCourDetailleDacEnabled", !state, state);
		updateTableModel();
	}

	@Override
	public void setTirCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setTirCourDetailleAll(b);
		updateTableModel();
	}

	@Override
	public void setTirCourDetailleAllDac(boolean b) throws PropertyVetoException {
		super.setTirCourDetailleAllDac(b);
		boolean state = getTirCourDetailleDacEnabled();
		firePropertyChange("tirCourDetailleDacEnabled", !state, state);
		updateTableModel();
	}

	@Override
	public void setVoieCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setVoieCourDetailleAll(b);
		updateTableModel();
	}

	/**
	 * Structure changes are only fired when at least one source and an active setting exist;
	 * otherwise the models would query absent configuration while rebuilding columns.
	 */
	private void updateTableModel() {
		SourceManagerR s = getSourceManagerREx();
		if (s == null) {
			return;
		}
		if (s.getSourceRsLength() > 0 && getReglageUsActif() != null) {
			if (tmDetailEmission != null) {
				tmDetailEmission.fireTableStructureChanged();
			}
			if (tmDetailReception != null) {
				tmDetailReception.fireTableStructureChanged();
			}
			if (tableModelDacDetails != null) {
				tableModelDacDetails.fireTableStructureChanged();
			}
			if (tableModelDacDetailsNum != null) {
				tableModelDacDetailsNum.fireTableStructureChanged();
			}
		}
	}

	/**
	 * Returns the first settings entry flagged active, or null when the UI, its data or the list
	 * is absent or nothing is active.
	 */
	private ReglagesUsEx getReglageUsActif() {
		ReglagesUs rActif = null;
		M2kIhmEx ihm = getRoot();
		if (ihm == null) {
			return null;
		}
		if (ihm.getM2kData() == null) {
			return null;
		}
		ReglagesUs[] reg = ihm.getM2kData().getConfigurationDeControle().getReglagesUs();
		if (reg != null) {
			for (int jj = 0; jj < reg.length; jj++) {
				if (reg[jj].getActif()) {
					rActif = reg[jj];
					break;
				}
			}
		}
		return (ReglagesUsEx) rActif;
	}

	private SourceManagerREx getSourceManagerREx() {

		if (M2k.getIhmStatic() == null) {
			return null;
		}
		if (M2k.getIhmStatic().getM2kData() == null) {
			return null;
		}
		ConfigurationDeControle c = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		if (c == null) {
			return null;
		}
		return (SourceManagerREx) c.getSourceManagerR();
	}

	/**
	 * Resets the DAC sequence and shot indexes to 0 when they fall outside the current salvo. The
	 * sequence is checked first because the shot bound depends on the sequence, which may just
	 * have been reset.
	 */
	public void verifPosIndex() throws PropertyVetoException {
		ReglagesUs reg = getReglageUsActif();
		if (reg == null) {
			// The super setters are used so the checks do not trigger table rebuilds through the
			// overrides.
			super.setTirCourDetailleDac(0);
			super.setSeqCourDetailleDac(0);
		} else {
			Rafale raf = reg.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId());
			if (getSeqCourDetailleDac() >= raf.getSequencesLength()) {
				super.setSeqCourDetailleDac(0);
			}
			if (getTirCourDetailleDac() >= raf.getSequences(getSeqCourDetailleDac()).getTirsLength()) {
				super.setTirCourDetailleDac(0);
			}
		}
	}

	int getTailleAscanCour() {
		ReglagesUs rActif = getReglageUsActif();
		if (rActif == null) {
			return 0;
		}
		ParametresGenerauxEx pgEx = (ParametresGenerauxEx) rActif.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux();
		return pgEx.getLongueurNumerisationPt();
	}

	public void stopAndRemove() throws PropertyVetoException {
		stop();
	}

	public void stop() {
		regActifCourant = null;
	}

	/**
	 * A change of "retardNumerisation" only refreshes DAC data, "currentDynamiqueRead" is ignored
	 * on purpose, and any other property rebuilds the table structure.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().compareTo("retardNumerisation") == 0) {
			updateTableModelDacDetails();
		} else if (evt.getPropertyName().compareTo("currentDynamiqueRead") == 0) {
		} else {
			updateTableModel();
		}
	}

	public DataRange getSeqCourDetailleDacDataRange() throws AppliError {
		ReglagesUs rActif = getReglageUsActif();
		// With no active setting, max starts at 10001 so the range becomes [0 10000]; otherwise it
		// is the count minus one, e.g. 4 sequences give [0 3].
		int max = 10001;
		if (rActif != null) {
			max = rActif.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getSequencesLength();
		}
		max--;
		return new IntegerRange("[0 " + max + "]");
	}

	public DataRange getTirCourDetailleDacDataRange() throws AppliError {
		ReglagesUs rActif = getReglageUsActif();
		int max = 10001;
		if (rActif != null) {
			max = rActif.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getSequences(getSourceManagerREx().getCurrentSequenceId()).getTirsLength();
		}
		max--;
		return new IntegerRange("[0 " + max + "]");
	}

	/**
	 * Absolute shot index in the salvo: the shot counts of all earlier sequences plus the current
	 * shot. With sequences of 8 and 8 shots, sequence 1 shot 3 gives 11.
	 */
	public int getTirCourAbsolu() {
		ReglagesUs r = getReglageUsActif();
		if (r == null) {
			return 0;
		}
		int numTir = 0;
		Sequence[] tabS = r.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getSequences();
		int seqCour = getSourceManagerREx().getCurrentSequenceId();
		int tCour = getSourceManagerREx().getCurrentShotId();
		for (int i = 0; i < seqCour; i++) {
			numTir += tabS[i].getTirsLength();
		}
		numTir += tCour;
		return numTir;
	}

	/**
	 * Number of amplitude levels for the bit depth, e.g. 12 bits give 4096.
	 */
	public int getAmplitudeDyn() {
		return (int) Math.pow(2, getAmplitudeNbBits());
	}

	private M2kIhmEx getRoot() {
		return M2k.getIhmStatic();
	}

	@SuppressWarnings("unchecked")
	protected UnitsConverter[] getAmplitudeUnitsConverters() {
		HashMap map = getRoot().getAmplitudeUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		return converters;
	}

	@SuppressWarnings("unchecked")
	private UnitsConverter[] getParcoursSonoreUC(int numRaf) {
		Rafale[] raf = getReglageUsActif().getControle().getControleZones(0).getRafales();
		HashMap map = ((ParametresGenerauxEx) raf[numRaf].getParametresGeneraux()).getParcoursSonoreUnitConvert();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		return converters;
	}

	@SuppressWarnings("unchecked")
	protected UnitsConverter[] getPulseUnitsConverters() {
		HashMap map = getRoot().getPulseUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		return converters;
	}

	@SuppressWarnings("unchecked")
	protected UnitsConverter[] getGainUnitsConverters() {
		HashMap map = getRoot().getGainUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		return converters;
	}

	public String getModeAffichageDescription() {
		return (String) getModeAffichageComboValue();
	}

	public String getSeqCourDetailleDacShortDescription() {
		return res.getString("seqCourShortDescription");
	}

	public String getTirCourDetailleDacShortDescription() {
		return res.getString("tirCourShortDescription");
	}

	public void updateTableModelDacDetails() {
		SourceManagerR s = getSourceManagerREx();
		if (s != null && s.getSourceRsLength() > 0 && getReglageUsActif() != null) {
			if (tableModelDacDetails != null) {
				tableModelDacDetails.fireTableDataChanged();
			}
			// The old value is null, so the event always fires even if the shot did not change,
			// and listeners refresh.
			firePropertyChange("tirCourDetailleDac", null, new Integer(getSourceManagerREx().getCurrentShotId()));
		}
	}

	public void updateTableModelDacNumDetails() {
		SourceManagerR s = getSourceManagerREx();
		if (s != null && s.getSourceRsLength() > 0 && getReglageUsActif() != null) {
			if (tableModelDacDetailsNum != null) {
				tableModelDacDetailsNum.fireTableDataChanged();
			}
			firePropertyChange("tirCourDetailleDac", null, new Integer(getSourceManagerREx().getCurrentShotId()));
		}
	}

	public DCloneableAbstractTableModel getTableModelDacDetails() {
		if (tableModelDacDetails == null) {
			tableModelDacDetails = new TableModelDacDetails();
		}
		return tableModelDacDetails;
	}

	public class TableModelDacDetails extends DCloneableAbstractTableModel implements DIncrementalTableModel, ActionListener, UnitTableModel, TableCellRendererColorChooser {
		private static final int DAC_reference = 0;
		private static final int DAC_begin = 1;
		private static final int DAC_end = 4;
		private static final int DAC_threshold = 2;
		private static final int DAC_synchroChannelId = 3;
		private static final int DAC_nbParameters = 5;
		private int[] selectedRows;
		private int selectedColumn;
		private int rafCourUsed = -1;
		private int seqCourUsed = -1;
		private int tirCourUsed = -1;
		private int voieCourUsed = -1;

		private Tir tirUsed;
		private final Object tirUsedObject = new Object();
		private boolean bigleAvailable = false;
		private boolean skewAvailable = false;


		public Color getBackGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {

			// Odd columns get the light background and even columns the dark one, so adjacent
			// columns alternate.
			if (colonne % 2 != 0) {
				return ColorFondTableau_clair;
			}
			return ColorFondTableau_fonce;
		}


		public Color getForeGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
			if (colonne == 3) {
				return Color.red;
			}
			return null;
		}

		/**
		 * Threshold steps by 32, index columns by 1, and the reference column is not incremented;
		 * any other column id throws.
		 */
		@Override
		public double getIncrement(int column) {
			switch (column) {
				case DAC_reference:
					return 0;
				case DAC_begin:
				case DAC_synchroChannelId:
				case DAC_end:
					return 1;
				case DAC_threshold:
					return 32;
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}

		public void setIncrement(int column, double inc) {

		}

		@Override
		public int getRowCount() {
			int rowCount = getIndexerListDac().size();
			return rowCount;
		}

		/**
		 * Starts from the five DAC parameters and drops one column when the device is not a
		 * PantherDevice, and another when the DAC detection type is set.
		 */
		@Override
		public int getColumnCount() {
			int count = DAC_nbParameters;
			boolean typeDetection=TableModelManagerEx.this.getDacTypeDetection();
			MS8UsMDeviceEx mdevice = (MS8UsMDeviceEx) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
			if (!(mdevice instanceof  PantherDevice)){
				count--;
			}
			if (typeDetection==true){
				count--;
			}
			return count;
		}

	}
}
