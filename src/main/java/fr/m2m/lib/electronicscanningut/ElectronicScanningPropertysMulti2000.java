package fr.m2m.lib.electronicscanningut;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fr.m2m.lib.dataaccessut.TypeRayPathUtExtends;
import fr.m2m.lib.electronicindexerut.ConverterLogicalToPhysical;
import fr.m2m.lib.electronicindexerut.ConverterPhysicalToLogical;
import fr.m2m.lib.electronicmanager.ManagerTriggerFlowV1;
import fr.m2m.lib.electronicmanager.TriggerType;
import fr.m2m.lib.java.util.declare.IArrayAbstractSize;
import fr.m2m.lib.raypath.RayPath3D;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.m2kdata.M2kData;

/**
 * 
 * Sauvegarde les propriétés initiales de scannings depuis le M2KData.
 * 
 */
@XStreamAlias("fr.m2m.lib.electronicscanningut.ElectronicScanningPropertysCatalog")
public class ElectronicScanningPropertysMulti2000 extends ElectronicScanningPropertysCatalog {

	protected transient boolean isPanelParam = false;
	protected transient boolean isPanelAcquisition = true;


	protected transient int countErrorCreation;

	protected ElectronicScanningPropertysMulti2000(IArrayAbstractSize.TypeArrayAbstractSize typeArray, ManagerTriggerFlowV1 managerTriggerFlow) {
		super(typeArray, managerTriggerFlow);
	}

	/**
	 *
	 * @param isPanelAcquisition
	 * @param isPanelParam
	 */
	public void setPanels(boolean isPanelAcquisition, boolean isPanelParam) {
		this.isPanelAcquisition = isPanelAcquisition;
		this.isPanelParam = isPanelParam;
	}

	/**
	 * Ajout des données de scanning (zoneView).
	 * @param indexTypeTrigger
	 * @param control
	 * @param controlZone
	 * @return
	 */
	public ElectronicScanningPropertys addElectronicScanningPropertys(int indexTypeTrigger, Controle control, ControleZoneEx controlZone) {
		// Steps run in this order because the physical-to-logical table is built from the
		// logical-to-physical one stored on the scanning.
		MonitorDebugEvent start = debug.Start("create: ElectronicScanningPropertysMulti2000( )");

		// The trigger type is looked up by index in the trigger flow, so the catalog entry is tied
		// to that trigger.
		TriggerType type = managerTriggerFlow.getTypeDirect(indexTypeTrigger);
		Rafale[] rafales = controlZone.getRafales();
		ElectronicScanningPropertys scanning = new ElectronicScanningPropertys(new ElectronicScanningPropertysContainer(), type);

		/* ConverterLogicalToPhysical */
		scanning.setConverterLogicalToPhysical(computeConverterLogicalToPhysical(rafales));

		/* ConverterPhysicalToLogical */
		scanning.setConverterPhysicalToLogical(computeConverterPhysicalToLogical(scanning.container.converterLogicalToPhysical));

		/* DataUT */
		addScanning(computeDataUT(scanning, rafales, control));

		debug.Stop(start);

		return scanning;
	}

	/**
	 * C'est une méthode spéciale, utilisé uniquement par l'Api.
	 * 
	 * @param pathAcquisition 
	 * @param m2kData
	 * @param managerTriggerFlow
	 * @param acquisition
	 * @return
	 */
	public static ElectronicScanningPropertysMulti2000 createApiReading(String pathAcquisition, M2kData m2kData, ManagerTriggerFlowV1 managerTriggerFlow, boolean acquisition) {
		ReglagesUs reg = null;

		if(acquisition) {
			reg = m2kData.getConfigurationDeControle().getReglagesUs(m2kData.getAcquisition().getScenario().getReglageUsCour());
		}else {
			reg = m2kData.getConfigurationDeControle().getReglageActif();
		}

		ControleEx control = (ControleEx)reg.getControle();
		ControleZoneEx controlZone = (ControleZoneEx)control.getControleZones(0);

		ElectronicScanningPropertysMulti2000 em =  new ElectronicScanningPropertysMulti2000(
				IArrayAbstractSize.TypeArrayAbstractSize.EArrayAbsoluteExpandable,
				managerTriggerFlow);

		/* Panneau d'acquisition seulement. */
		em.addElectronicScanningPropertys(0, control, controlZone);

		return em;
	}

	/**
	 * Obtient la table de correspondance entre les indices physiques et les indices logiques.
	 * 
	 * @param rafales
	 */
	protected ConverterLogicalToPhysical computeConverterLogicalToPhysical(Rafale[] rafales)
	{
		ConverterLogicalToPhysical conv = new ConverterLogicalToPhysical();

		// Both tables get one slot per rafale, so the rafale index r is the first index of every
		// later lookup.
		conv.indexShotPhysical = new int [rafales.length][][];
		conv.indexShotBuildAbsolu = new int [rafales.length][][][][];

		int length = 0;
		int indexShotPhysical = 0;

		/* Rafales. */
		for (int r = 0; r < rafales.length; r++) {
			Rafale raf = rafales[r];
			Sequence[] seqs  = raf.getSequences();

			conv.indexShotPhysical[r] = new int [seqs.length][];
			conv.indexShotBuildAbsolu[r] = new int [seqs.length][][][];

			/* Sequences. */
			for (int s = 0; s < seqs.length; s++) {
				Sequence seq = seqs[s];
				Tir[] shots  = seq.getTirs();

				conv.indexShotPhysical[r][s] = new int [shots.length];
				conv.indexShotBuildAbsolu[r][s] = new int [shots.length][][];

				/* Shot. */
				for (int t = 0; t < shots.length; t++) {
					Tir shot = shots[t];

					// Physical shot numbers run 0,1,2... across all rafales and sequences in loop
					// order; e.g. rafales of 2 and 3 shots give 0,1 then 2,3,4.
					conv.indexShotPhysical[r][s][t] = indexShotPhysical;
					indexShotPhysical++;

					// A shot with reconstruction sequences gets one logical index per signal of
					// each sequence, in order.
					if (shot.getReception().getReconstruction() != null) {
						SequenceReconstruction[] seqsB = shot.getReception().getReconstruction().getSequenceReconstructions();

						conv.indexShotBuildAbsolu[r][s][t] = new int [seqsB.length][];

						/* SequencesB. */
						for (int sb = 0; sb < seqsB.length; sb++) {
							SequenceReconstruction seqB = seqsB[sb];
							Signal[] tabSig = seqB.getSignals();

							conv.indexShotBuildAbsolu[r][s][t][sb] = new int [tabSig.length];

							/* Shots B. */
							for (int tb = 0; tb < tabSig.length; tb++) {
								conv.indexShotBuildAbsolu[r][s][t][sb][tb] = length;
								length++;
							}
						}
					}else {
						// A shot without reconstruction still takes one logical slot at [0][0], so
						// every physical shot maps to at least one logical index.
						conv.indexShotBuildAbsolu[r][s][t] = new int [1][];
						conv.indexShotBuildAbsolu[r][s][t][0] = new int [1];
						conv.indexShotBuildAbsolu[r][s][t][0][0] = length;
						length++;
					}
				}
			}
		}

		// Both totals are the next free counter, so they equal the number of indices handed out;
		// the reverse converter sizes its arrays from shotBuildAbsoluLength.
		conv.shotPhysicalLength = indexShotPhysical;
		conv.shotBuildAbsoluLength = length;

		return conv;
	}

	protected ConverterPhysicalToLogical computeConverterPhysicalToLogical(ConverterLogicalToPhysical conv){

		// Walks the same r, s, t, sb, tb order as the forward table, so id equals the value stored
		// at indexShotBuildAbsolu[r][s][t][sb][tb].
		ConverterPhysicalToLogical ref = new ConverterPhysicalToLogical(conv.shotBuildAbsoluLength);

		int id = 0;

		/* Rafales. */
		for (int r = 0; r < conv.indexShotBuildAbsolu.length; r++) {

			/* Sequences. */
			for (int s = 0; s < conv.indexShotBuildAbsolu[r].length; s++) {

				/* Shot. */
				for (int t = 0; t < conv.indexShotBuildAbsolu[r][s].length; t++) {

					/* SequencesB. */
					for (int sb = 0; sb < conv.indexShotBuildAbsolu[r][s][t].length; sb++) {

						/* Shots B. */
						for (int tb = 0; tb < conv.indexShotBuildAbsolu[r][s][t][sb].length; tb++) {

							ref.salvo[id] = r;
							ref.seq[id] = s;
							ref.shot[id] = t;
							ref.seqBuild[id] = sb;
							ref.shotBuild[id] = tb;
							id++;
						}
					}
				}
			}
		}

		/* TODO ...
		 * c'est pour vérifier l'index
		 * il serait intéressant de voir comment faire cette vérification
		 * car on cherche à avoir des performances optimum.
		 */
		if(id != conv.shotBuildAbsoluLength) throw new RuntimeException();




		return ref;
	}

	/**
	 * True si la compression est active.
	 * 
	 * @param rafaleSource
	 * @return
	 */
	protected boolean getCompressionEnabled(RafaleEx rafaleSource) {
		ParametresGeneraux pgen = rafaleSource.getParametresGeneraux();
		return pgen.getCompressionActif();
	}

	/**
	 * Niveau de compression.
	 * Exemple 4, pour une compression de X par 4, 1/4.
	 * 
	 * @param rafaleSource 
	 * 
	 * @return
	 */
	protected int getCompressionRate(RafaleEx rafaleSource) {
		ParametresGeneraux pgen = rafaleSource.getParametresGeneraux();
		int tauxRedresse = pgen.getTauxRedresse();
		if(tauxRedresse < 0) throw new IllegalStateException("value 'tauxRedresse' should be > 0 ! : " + tauxRedresse);
		// The setting is an exponent of two: 0 gives 1, 2 gives 4, 3 gives 8. Negative values are
		// rejected just above; 0 passes.
		int rate = (int)Math.pow(2, tauxRedresse);
		return rate;
	}

	/**
	 * Voie element.
	 * @param tirEx 
	 * 
	 * @return
	 */
	protected int getChannelElementaryLenght(TirEx tirEx) {
		return tirEx.getReception().getVoieReceptionsLength();
	}

	/**
	 * ElectronicScanningPropertys.
	 * 
	 * @param scanning
	 * @param rafalesSource
	 * @param control
	 * @return
	 */
	protected ElectronicScanningPropertys computeDataUT(ElectronicScanningPropertys scanning, Rafale[] rafalesSource, Controle control) {

		/* TODO ...
		 * Gérer toutes les RayPath */

		return scanning;
	}

	/**
	 * RayPath selon le type de RayPath ; lève toujours une RuntimeException (code supprimé).
	 * 
	 * @param scanning
	 * @param type
	 * @param middlePlan
	 * @param indexPhysicalShot
	 * @return
	 */
	protected RayPath3D getRayPath(ElectronicScanningPropertys scanning, TypeRayPathUtExtends type, boolean middlePlan, int indexPhysicalShot) {
		throw new RuntimeException("Code supprimé");
	}

	/**
	 * Modifie le rayPath, pour la partie UT.
	 * 
	 * @param scanning
	 * @param r
	 * @param type
	 * @param middlePlan
	 * @param indexPhysicalShot
	 * @param xs
	 * @param ys
	 * @param zs
	 * @param ts
	 * @param rayPathProcessing
	 * @param velocity
	 */
	protected void setRayPath(
			ElectronicScanningPropertys scanning, Rafale r,
			TypeRayPathUtExtends type, boolean middlePlan, int indexPhysicalShot,
			float[] xs, float[] ys, float[] zs, float[] ts,
			IRayPathProcessing rayPathProcessing,
			double velocity) {

		double[] time = null;
		double[] trajectoire = null;

		/* Si aucun point de rayPath, on en crée 2 en dur. */
		if(xs == null && ys == null && zs == null && ts == null) {
			time = new double[2];
			trajectoire = new double[6];

			time[0] = 0;
			time[1] = 1000; /* 1ms = 1000us. */
			trajectoire[0] = 0;
			trajectoire[1] = 0;
			trajectoire[2] = 0;
			trajectoire[3] = 0;
			trajectoire[4] = 0;

			trajectoire[5] = (1000/* delay en us */ / (velocity * 2));

			/* Si le delay n'est pas defini, on le met par défaut à 100us.
			 * La voie n'est pas loin (100us = 3cm par défaut).
			 */
		}else if(ts != null && ts.length < 2
			&& xs != null && xs.length < 2) 
		{
			time = new double[2];
			trajectoire = new double[6];

			time[0] = ts[0];
			time[1] = 100 /* 100us. */;
			trajectoire[0] = xs[0];
			trajectoire[1] = ys[0];
			trajectoire[2] = zs[0];
			trajectoire[3] = xs[0];
			trajectoire[4] = ys[0];
			/* delay / 1000 (1ms = 1000us) * velocity (m/s = mm/ms = um/us).
			 * le coeff est donc indépendant de l'unité de la vitesse (m/s ou mm/ms ou um/us).
			 */
			trajectoire[5] = zs[0] + velocity * 100 * 0.001;

		}else {
			time = new double[ts.length];
			trajectoire = new double[xs.length * 3];

			for (int i = 0; i < xs.length; i++) {
				time[i] = ts[i];
				trajectoire[i * 3 + 0] = xs[i];
				trajectoire[i * 3 + 1] = ys[i];
				trajectoire[i * 3 + 2] = zs[i];
			}
		}

		if(rayPathProcessing != null) {
			rayPathProcessing.process(r, trajectoire);
		}

		// Only with this option set, each time lower than the one before it is counted in
		// countErrorCreation and logged.
		if(ApplicationServer.getInstance().isOptionDefined("versionDevV7"))
		{
			double time0 = time[0];
			for (double t : time) {
				if(t < time0) {
					countErrorCreation++;
					System.err.println("RayPath Error " + type.name() + " (point): " + t + ", (point - 1): " + time0 + " micro-sec");
				}

				time0 = t;
			}
		}
	}

	private static interface IRayPathProcessing {
		double[] process(Rafale r, double[] trajectoire);
	}

	/* Traitement particulier des trajectoires des RayPath. */
	final transient IRayPathProcessing rayPathWaveL = new IRayPathProcessing() {

		@Override
		public double[] process(Rafale rafale, double[] trajectoire) {
			/* La UT utilise des mm. */
			float refX = rafale.getProbePositionX();
			float refY = rafale.getProbePositionY();

			/* On enleve au rayPath la position de la sonde.
			 * L'origine est la sonde.
			 */

			for (int i = 0; i < trajectoire.length; i += 3) {
			// Only x and y of each triplet are shifted by the probe position; z stays as it is.
			trajectoire[i + 0] = trajectoire[i + 0] - refX;
			trajectoire[i + 1] = trajectoire[i + 1] - refY;
		}
			return trajectoire;
		}

	};

	/* Traitement particulier des trajectoires des RayPath. */
	final transient IRayPathProcessing rayPathWaveT = new IRayPathProcessing() {

		@Override
		public double[] process(Rafale rafale, double[] trajectoire) {
			/* La UT utilise des mm. */
			float refX = rafale.getProbePositionX();
			float refY = rafale.getProbePositionY();

			/* On enleve au rayPath la position de la sonde.
			 * L'origine est la sonde.
			 */

		for (int i = 0; i < trajectoire.length; i += 3) {
			trajectoire[i + 0] = trajectoire[i + 0] - refX;
			trajectoire[i + 1] = trajectoire[i + 1] - refY;
		}
		return trajectoire;
		}

	};

	/* Traitement particulier des trajectoires des RayPath. */
	final transient IRayPathProcessing rayPathWaveLWithRebound = new IRayPathProcessing() {

		@Override
		public double[] process(Rafale rafale, double[] trajectoire) {
			/* La UT utilise des mm. */
			float refX = rafale.getProbePositionX();
			float refY = rafale.getProbePositionY();

			/* On enleve au rayPath la position de la sonde.
			 * L'origine est la sonde.
			 */

		for (int i = 0; i < trajectoire.length; i += 3) {
			trajectoire[i + 0] = trajectoire[i + 0] - refX;
			trajectoire[i + 1] = trajectoire[i + 1] - refY;
		}
		return trajectoire;
		}

	};

	/* Traitement particulier des trajectoires des RayPath. */
	final transient IRayPathProcessing rayPathWaveTWithRebound = new IRayPathProcessing() {

		@Override
		public double[] process(Rafale rafale, double[] trajectoire) {
			/* La UT utilise des mm. */
			float refX = rafale.getProbePositionX();
			float refY = rafale.getProbePositionY();

			/* On enleve au rayPath la position de la sonde.
			 * L'origine est la sonde.
			 */

			for (int i = 0; i < trajectoire.length; i += 3) {
			trajectoire[i + 0] = trajectoire[i + 0] - refX;
			trajectoire[i + 1] = trajectoire[i + 1] - refY;
		}
			return trajectoire;
		}

	};

}
