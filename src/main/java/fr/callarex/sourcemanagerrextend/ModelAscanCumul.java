package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.callarex.graphic.GraphicEffectDelegate;
import fr.callarex.m2kvisuviewer.MultisalvosEditor;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;

/**
 * modele Ascan cumulant les amplitudes de plusieurs rafales.
 */

public class ModelAscanCumul extends ModelAscan implements GraphicEffectDelegate {

	private static final int DIM_PS = 0; // premier dimension : les points 

	private int[][] salvoTirRefs; // ids physiques par salvo       
	private int[][][] salvoTirDataRefs; // ids des datas par tir par salvo (un tir peut avoir plusieurs datas) 

	private short[] tabSTmp; // modifie par dataChanged.
	private final int[] offsetAscan; //INV:=> 0, Maths calculation is done at init
	private int maxLengthsPt;

	private final boolean isRecMul; // (reconstruction multiple ou numerisee ?): vrai si reconstruction multiple, faux si on affichera reconstruction numerisees
	private boolean[] salvoToCumulIds; // rafales selectionnees pour le cumul
	private ActionListener[] actionListeners;
	private final int nbSalvos;
	private boolean dataNamesUpdated = false;

	public ModelAscanCumul(ReglagesUs reglage, ModelSourceREx ms, 
			String[] dimId, double[] tabNewX, short[] tabNewY, IntervalND bounds) {

		super(reglage, ms, dimId, tabNewX, tabNewY, bounds);

		ControleZoneEx cz = getControleZone();
		nbSalvos = cz.getRafalesLength();
		salvoTirRefs = new int[nbSalvos][];
		salvoTirDataRefs = new int[nbSalvos][][];
		offsetAscan = new int[nbSalvos];
		actionListeners = new ActionListener[nbSalvos];
		for (int r = 0; r < nbSalvos; r++) {
			final int inner_numRaf = r;
			actionListeners[r] = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Toggles the cumul flag of salvo r from the editor; effective only once
					// salvoToCumulIds has been set.
					boolean b = salvoToCumulIds[inner_numRaf];
					salvoToCumulIds[inner_numRaf] = !b;
				}
			};
		}
		// The multiple/digitized kind is fixed from salvo 0 at construction.
		isRecMul = isRecMultiple(0); 
	}

	private ControleZoneEx getControleZone() {
		return (ControleZoneEx) reg.getControle().getControleZones(0);
	}

	protected void positionFftCursors(double numLength) throws AppliException {
		return;
	}

	public int getNumChannel() {
		if (modelSource == null) {
			return 0;  // affichage normal du sous titre ...
		}
		return getSource().getChannelId(); // la voie rf
	}

	public int getNumSalvo() {
		SourceREx src = getSource();
		if (getRecPara()) {
			return -3;
		}
		// d'une source multisalvos avec cumultab.
		if ((src == null) || src.getSourceIntegraleAllSalvoes()) {
			// -2 is the convention for all salvos; -3 means parallel reconstruction.
			return -2; // valeur conventionnelle pour indiquer multi salvos
		}

		return src.getSalvoId();
	}

	public int getNumSequence() {
		if (getRecPara()) {
			return -3;
		}
		return -2; 
	}

	public int getNumShot() {
		if (getRecPara()) {
			return -3;
		}
		return -2; 
	}

	// -3 = pas concerne par la reconstruction
	// -2 = multi-sequences, multi-tirs
	public int getNumSequenceReconstruction() {
		if (getRecPara()) {
			return -3;
		}
		if (isRecMul) {
			return -2;
		}
		return -3;
	}

	// -3 = pas concerne par la reconstruction
	// -2 = multi-sequences, multi-tirs
	public int getNumSignalReconstruction() {
		if (getRecPara()) {
			return -3;
		}
		if (isRecMul) {
			return -2;
		}
		return -3;
	}

	// postCondition: ds les attibs de this, tootes les datas du cumul sont listees
	public void updateDataNames() {
		if (modelSource == null) {
			return;
		}
		updateEfficientShotIds();
	}

	private DataDesc getDataDesc(ShotDesc sd, int indiceData, int dataType) {
		for (int i = 0; i < sd.datasDesc.length; i++) {
			if (sd.datasDesc[i].dataType == dataType
					&& sd.datasDesc[i].indice == indiceData) {
				return sd.datasDesc[i];
			}
		}
		return null;
	}

	public void dataChanged(FifoOutDesc outDesc) {
		try {
			if (freeze) {
				return; 
			}
			if (!dataNamesUpdated) {
				updateDataNames();
			}
			if (salvoToCumulIds == null) {
				return;
			}
			SourceREx src = getSource();
			if (src == null) {
				return;
			}
			
			int numSalvoTreat = -1; // par defaut, on accepte tous les salvos
			if (src.getSourceIntegraleAllSalvoes()) {
				// An all-salvo source must report -2 here; any other answer means the two settings
				// disagree.
				if (getNumSalvo() != -2) { // check
					throw new IllegalStateException("wrong setting for multisalvos !");
				}
			} else {
				numSalvoTreat = getNumSalvo();
				// A negative id (e.g. -3 in parallel reconstruction) means there is nothing to
				// cumulate.
				if (numSalvoTreat < 0) { // no shots for selected salvo
					return;
				}
			}
			boolean first = true;
			boolean dataToDisplay = false;
			for (int r = 0; r < nbSalvos; r++) {
				// numSalvoTreat of -1 accepts every selected salvo; otherwise only the source's
				// own salvo is cumulated.
				if (salvoToCumulIds[r] && (numSalvoTreat < 0 || r == numSalvoTreat)) {
					int offsetCour = offsetAscan[r];
					int[] shots = salvoTirRefs[r]; // ids physiques des tirs par salvo
					int nbShots = shots.length;
					for (int t = 0; t < nbShots; t++) {
						int shot = shots[t];
						int[] shotDatas = salvoTirDataRefs[r][t];
						if (shotDatas != null) {
							for (int d = 0; d < shotDatas.length; d++) {
								// recherche du descripteur de la data
								DataDesc dd = getDataDesc(outDesc.fifoDataDesc[shot], shotDatas[d],
										5);
								if (dd == null) {
									// One missing descriptor abandons the whole frame before the
									// swap, so the previous curve stays displayed.
									return; // erreur de data => pas d'affichage
								}
								// affiche cette data
								int nbSamples = dd.size / 2;  // NB: 2 octets par echantillon

								if (nbSamples >= 1) {

									// premiere data: preparation du tableau de cumul
									if (first) {
										// Arrays are sized once to the combined length computed by
										// initInter and reused while that length does not change.
										if (tabS == null || tabS.length != maxLengthsPt) {
											tabS = new short[maxLengthsPt];
											tabSTemp = new short[maxLengthsPt];
										}
										dataToDisplay = true;
										for (int sampleId = 0; sampleId < tabSTemp.length; sampleId++) {
											// Every point starts at -32768 so that any real sample
											// wins the max; points no salvo covers keep this
											// value.
											tabSTemp[sampleId] = (short) -32768;
								}
										first = false;
									}
									// on prend les donnees : amplitudes
									if (tabSTmp == null
											|| tabSTmp.length < nbSamples) {
										tabSTmp = new short[nbSamples];
									}

									ByteBufferUtil.get(tabSTmp, 0, nbSamples,
											outDesc.fifoData.buff, dd.offset);

									// on traite
									for (int sampleId = 0; sampleId < nbSamples; sampleId++) {
										// A negative sample holds a sign-flipped amplitude: -32768
										// has no positive short, so it is clamped to 32767; any
										// other value is negated, and a negated value that
										// GatesDll flags as particular is shown as 0.
										short val = tabSTmp[sampleId];
										if (val < 0) {
											if (val == (short) -32768) {
										val = 32767;
									} else {
										val = (short) -val;
										if (GatesDll
												.isAmplitudeParticularValue(val)) {
													val = 0;
										}
									}
								}

									// Cumul is a per-point maximum across every selected shot and
									// data, written at the salvo's offset so salvos with different
									// digitization delays line up on one axis; a sample past
									// maxLengthsPt throws ArrayIndexOutOfBounds, caught below.
									if (val > tabSTemp[offsetCour + sampleId]) {
										tabSTemp[offsetCour + sampleId] = val;
									}
									
									}
								}
									}
								}
									}
						}
					}
			// aucune data representee: la courbe est videe
			if (!dataToDisplay) {
				// With nothing to display the null ends up in tabS and is passed to setTaby,
				// clearing the curve.
				tabSTemp = null;
					}
			// echange du tableau de travail et du tableau affiche
			short[] tmp = tabS;
			 tabS = tabSTemp; 
			 tabSTemp = tmp;
			setTaby(tabS);

		} catch (ArrayIndexOutOfBoundsException e) {
			// on recommencera au prochain coup
		}
	}

	// ----- freq : on ne fait pas
	public void setFreqNum(int val) {
	}

	// calcule les bornes en points et l'axe x selon la ou les rafale(s) de la source
	protected void initInter(int longueurPt) throws AppliException {
		// current bornes
		IntervalND inter = getBounds();
		double[] mins = inter.getMins();
		double[] maxs = inter.getMaxs();

		ControleZoneEx cz = getControleZone();
		Rafale[] salvos = cz.getRafales();
		ParametresGenerauxEx pgen = null;

		SourceR source = getSource();
		if(source==null)
		{
			// Without a source, bounds, x axis and maxLengthsPt are left untouched.
			return;
		}
		int minValPoint = Integer.MAX_VALUE;
		int maxValPoint = Integer.MIN_VALUE;
		if (source.getSourceIntegraleAllSalvoes() ) {
			maxLengthsPt = 0;
			int i;
			for (i = 0; i < salvos.length; i++) {
				pgen = (ParametresGenerauxEx) salvos[i].getParametresGeneraux();
				int retard = pgen.getRetardNumerisationBalayagePts();
				int length = pgen.getLongueurNumerisationPt();
				// The axis spans from the smallest delay to the largest delay+length over all
				// salvos. Example: (100,500) and (250,400) give 100..650, so 550 points.
				if (retard + length > maxValPoint) {
					maxValPoint = retard + length;
				}
				if (retard < minValPoint) {
					minValPoint = retard;
				}
			}
			for (i = 0; i < salvos.length; i++) {
				pgen = (ParametresGenerauxEx) salvos[i].getParametresGeneraux();
				int retard = pgen.getRetardNumerisationBalayagePts();
				// Each salvo is shifted by its delay relative to the earliest one. Example: delays
				// 100 and 250 give offsets 0 and 150.
				offsetAscan[i] = retard - minValPoint;
		}
		}
		else 
		{
			// A single-salvo source uses only its own salvo's length, placed at the displayed
			// delay.
			pgen = (ParametresGenerauxEx) salvos[source.getSalvoId()].getParametresGeneraux();
			double retardNumPt =  getDisplayedRetardNumPt(); 
			maxValPoint = (int)( retardNumPt + pgen.getLongueurNumerisationPt());
			minValPoint = (int)( retardNumPt);
		}
		mins[DIM_PS] = minValPoint;
		maxs[DIM_PS] = maxValPoint;
		
		// Number of points shown; x values run minValPoint, minValPoint+1, ... so index i maps to
		// point minValPoint+i.
		maxLengthsPt = maxValPoint - minValPoint;

		double[] newTabX = (double[]) super.getArrayValues(DIM_PS);
		if (newTabX == null || newTabX.length != maxLengthsPt) {
			newTabX = new double[maxLengthsPt];
		}
		for (int i = 0; i < newTabX.length; i++) {
			newTabX[i] = minValPoint + i;
		}	
		setTabx(newTabX);
		fireStructureChanged(); 
	}

	// ----- modification des bornes :
	// on en profite pour verifier si on a eu un changement sur la base des voies
	public void setAmplitudeRange(int min, int max) {
		// The lower bound is always forced to 0, whatever min is passed; cumulated values are
		// never negative.
		super.setAmplitudeRange(0, max);
		updateEfficientShotIds(); 
	}

	private void updateEfficientShotIds() {
		if (modelSource == null) {
			return;
		}

		// The source's displayed-salvo array is then restricted to the cumulable salvos, so the
		// selection coming from the source is kept for those.
		salvoToCumulIds = getSource().getSalvoDisplayeds();
		if (salvoToCumulIds == null) {
			return; // on ne sait pas calculer
		}

		boolean[] cumulables = getSalvoAscanCumulables();

		for (int i = 0; i < salvoToCumulIds.length; i++) {
			salvoToCumulIds[i] = salvoToCumulIds[i] && cumulables[i]; 
		}

		// remplit les ids des tirs et des datas a cumuler par rafale, utilises par dataChanged
		ControleZoneEx cz = getControleZone();
		int nbShots=0;
		int[] tirRefs=null;
		int[][] tirDataRefs=null;
		if (isRecMul) {
			getNumSequenceReconstruction();
			getNumSignalReconstruction();

			for (int r = 0; r < nbSalvos; r++) {
				if (cumulables[r]) {

					//  ids physiques des tirs par salvo ; idem numerisation
					tirRefs = cz.getAbsolutePhysicalShotsIdsFullSalvo(r);

					// allocation
					nbShots = tirRefs.length; // nb tirs
					tirDataRefs = new int[nbShots][];

					Rafale raf = cz.getRafales(r);
					Sequence seq = null;
					Tir tir = null;
					int physicalShotId=0;
					int[] physicalTirDataRefs= null;
					// physicalShotId counts shots across all sequences of the salvo, assuming this
					// order matches getAbsolutePhysicalShotsIdsFullSalvo.
					for (int s = 0; s < raf.getSequencesLength(); s++) {
						seq = raf.getSequences(s);
						for (int t = 0; t < seq.getTirsLength(); t++) { // reset en debut de chaque sequence
							tir = seq.getTirs(t);

							int nbShotRecs = tir.getNbSignaux(); // nb voies de reconstruction
							// Every reconstruction signal index of the shot is requested, with no
							// filtering by channel.
							tirDataRefs[physicalShotId] = new int[nbShotRecs]; // reset à chaque tir
							physicalTirDataRefs = tirDataRefs[physicalShotId];
							for (int d = 0; d < nbShotRecs; d++) {
								physicalTirDataRefs[d] = d; // par defaut, on va chercher toutes les datas, donc pas de distinction de voie
								
							}

							physicalShotId++;
						}
					}

					salvoTirRefs[r] = tirRefs;
					salvoTirDataRefs[r] = tirDataRefs;
				}
			}
		} else { // reconstruction numerisee => une seule data par tir
			getNumSequence();
			getNumShot();

			for (int r = 0; r < nbSalvos; r++) {
				if (cumulables[r]) {

					tirRefs = cz.getAbsolutePhysicalShotsIdsFullSalvo(r);

					// avec 1 unique data par tir
					nbShots = tirRefs.length; // nb tirs
					// Digitized reconstruction has exactly one data per shot, at index 0.
					tirDataRefs = new int[nbShots][1];
					for (int t = 0; t < nbShots; t++) {
						tirDataRefs[t][0] = 0; 
					}

					salvoTirRefs[r] = tirRefs;
					salvoTirDataRefs[r] = tirDataRefs;
				}
			}
		}
		// Set only when a source exists and salvo flags were obtained, so dataChanged retries
		// until then.
		dataNamesUpdated = true;
	}

	// renvoie la source associee, null si pas de model source
	protected SourceREx getSource() {
	if (modelSource == null) {
		return null;
	}
		return modelSource.getPeerUS();
	}

	// ----- Interface GraphicEffectDelegate:
	public java.awt.Component getGraphicEffectEditor(int graphicEffectId) {
		// Only id 3, the multi-salvo editor, is supported; any other id is rejected.
		if (graphicEffectId == 3) { // editeur multi rafales
			MultisalvosEditor editor = new MultisalvosEditor();
			editor.setInputEnabledListeners(actionListeners); // sur la fenetre de choix
			if (modelSource != null) {
				boolean[] cumulables = getSalvoAscanCumulables();
				boolean[] displayeds = getSource().getSalvoDisplayeds();
				editor.setInputSelecteds(displayeds);
				editor.setInputEnableds(cumulables);
			}
			editor.create();

			return editor;
		} else {
			throw new IllegalStateException(
					"unexpected graphic effect id : " + graphicEffectId);
		}
	}

	// selection des salvo cumulables par ce model de l'ascan courant:
	// cumulable si pas de reconstruction parallele et meme type de reconstruction que la rafale 0
	private boolean[] getSalvoAscanCumulables() {

		boolean[] cumulables = new boolean[nbSalvos];
		Arrays.fill(cumulables, true); // tous accessibles a priori
		int i=0;
		// Salvo 0 is the reference: it is excluded only for parallel reconstruction; the others
		// must also share its multiple/digitized kind.
		if (isRecPara(i)) {
			cumulables[i] = false;

		}
		for (i = 1; i < nbSalvos; i++) {
			if (isRecMul != isRecMultiple(i)) {
				cumulables[i] = false; // cause: multi <> numerise

			}
			if (isRecPara(i)) {
				cumulables[i] = false;

			}
		}
		return cumulables;
	}

	private boolean isRecPara(int salvoId) {
		return getControleZone().getRafales(salvoId).getParametresGeneraux().getIsReconstructionParallele();
	}

	private boolean isRecMultiple(int salvoId) {
		return getControleZone().getRafales(salvoId).getParametresGeneraux().getIsReconstructionMultiple();
	}

	public void propertyChange(final java.beans.PropertyChangeEvent evt) {
		try {
			String propertyName = evt.getPropertyName();

			// Selection changes are handled by the editor listeners, not by recomputing data
			// names.
			if (propertyName.equals("salvoDisplayeds")) {
				return;
			}

			if (propertyName.equals("longueurNumerisationPt")) {
				initInter(((Integer) evt.getNewValue()).intValue());
			}

			if (propertyName.equals("retardNumerisation")) {				
				// -1 is passed because initInter does not use its length argument.
				initInter(-1);
			}

			updateDataNames();
			return;

		} catch (AppliException e) {
			throw new AppliRuntimeException();
		}

	}

	public void dispose() throws AppliException {
		super.dispose();
		salvoTirRefs = null;
		salvoTirDataRefs = null;
		tabSTmp = null;
		salvoToCumulIds = null;
		actionListeners = null;
	}

	public Object getArrayValues(int iDim) {
		// Values are available only for the all-channel view (channel 0 or none) outside parallel
		// reconstruction.
		if (getNumChannel() <= 0 && !getRecPara()) { 
			return super.getArrayValues(iDim);
		}
		// pas d'image pour une voie donnee ou en reconstruction parallele

		throw new AppliRuntimeException(res.getString("imageNotAvailable"));
	}

	public boolean getRecPara() {
		SourceREx src = getSource();
		if(reg==null || src==null)
		{
			return false;
		}
		// Both reg and the source are checked before use.
		return isRecPara(src.getSalvoId());
	}

}
