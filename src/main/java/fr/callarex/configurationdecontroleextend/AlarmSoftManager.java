package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.porte.Porte;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.HashMap;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Gere les alarmes logicielles : a chaque bloc de donnees acquises, l'amplitude de chaque porte
 * (le plus grand de ses echos, en %) est comparee au seuil de ses alarmes, signal par signal. Les
 * depassements sont comptes dans les contextes de l'alarme (un par tir, par sequence ou un seul,
 * selon sa proximite) : une alarme se leve apres antiparasiteHaut depassements de suite et son
 * contexte retombe apres antiparasiteBas non-depassements de suite.
 * <p>L'etat de chaque alarme (et la position cartographique de ses defauts) est aussi garde entre
 * deux lectures par le controle a distance.</p>
 */
public class AlarmSoftManager implements AssynchronousDisplay, PropertyChangeListener {

	/** mode d'apparition : depassement vers le haut du seuil */
	public static final int MODE_ABOVE = 0;

	/** position inconnue */
	public static final float NO_POSITION = -1E9f;

	/**
	 * Etat d'une alarme : 1 si levee, et les positions (axes de balayage et d'increment) du debut du
	 * premier defaut et de la fin du dernier.
	 */
	public static class AlarmState {
		public byte state;
		public float beginScanningAxis = NO_POSITION;
		public float beginIncrementAxis = NO_POSITION;
		public float endScanningAxis = NO_POSITION;
		public float endIncrementAxis = NO_POSITION;

	}

	private AlarmesEx[] source;
	private ControleEx controle;
	private boolean enAcquisition = false;

	/** alarmes de toutes les sources, dans l'ordre des sources */
	private AlarmeSoftEx[] alarms = new AlarmeSoftEx[0];
	/** indice de la source (rafale) de chaque alarme */
	private int[] alarmSource = new int[0];
	/** etat gardé depuis la derniere lecture */
	private AlarmState[] buffer = new AlarmState[0];
	/** position de la derniere fin de defaut de chaque alarme */

	private DUnit memUnit;
	private DUnit percentUnit;
	private final float[] tabCarto = new float[3];
	private static Clip clip;

	public synchronized void setSource(AlarmesEx[] s) {
		source = s;
	}

	public void setAcquisition(boolean acqui) {
		enAcquisition = acqui;
	}

	/**
	 * Prepare les contextes de chaque alarme selon sa proximite et la structure de sa rafale, et
	 * remet les etats a zero.
	 */
	public synchronized void init(ControleEx c) {
		controle = c;
		if (source == null) {
			alarms = new AlarmeSoftEx[0];
			alarmSource = new int[0];
			buffer = new AlarmState[0];
			return;
		}
		int nb = 0;
		for (int i = 0; i < source.length; i++) {
			nb += source[i].getAlarmeSoftsLength();
		}
		alarms = new AlarmeSoftEx[nb];
		alarmSource = new int[nb];
		buffer = new AlarmState[nb];
		int k = 0;
		try {
			for (int i = 0; i < source.length; i++) {
				RafaleEx raf = getRafale(source[i]);
				for (int j = 0; j < source[i].getAlarmeSoftsLength(); j++) {
					AlarmeSoftEx a = (AlarmeSoftEx) source[i].getAlarmeSofts(j);
					alarms[k] = a;
					alarmSource[k] = i;
					buffer[k] = new AlarmState();
					initContext(a, raf);
					a.setEtatCourant(false);
					a.setEtatSortieSon(false);
					k++;
				}
			}
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
		File wav = new File(ApplicationServeur.getAppliConstDir() + "/Alarm.wav");
		if (clip == null && wav.exists()) {
			try {
				AudioInputStream in = AudioSystem.getAudioInputStream(wav);
				Clip c2 = AudioSystem.getClip();
				c2.open(in);
				clip = c2;
			} catch (Exception e) {
				clip = null;
			}
		}
	}

	/** @return la rafale qui porte ces alarmes, null si elle n'est pas dans un controle */
	private RafaleEx getRafale(AlarmesEx al) {
		Rafale r = Rafale.getRafale(al);
		return r instanceof RafaleEx ? (RafaleEx) r : null;
	}

	/**
	 * Contextes d'une alarme : un seul (trigger), un par sequence ou un par signal.
	 */
	static void initContext(AlarmeSoftEx a, RafaleEx raf) {
		int nbSignaux = raf == null ? 1 : Math.max(1, raf.getNbSignauxTotal());
		int[] index = new int[nbSignaux];
		int nbContext;
		AlarmeSoftEx.EProximity prox = AlarmeSoftEx.EProximity.getFromOrdinal(a.getProximity());
		if (prox == null) {
			prox = AlarmeSoftEx.EProximity.PROXIMITY_TRIGGER;
		}
		switch (prox) {
		case PROXIMITY_SHOT:
		case PROXIMITY_SHOT_TRIGGER:
			nbContext = nbSignaux;
			for (int s = 0; s < nbSignaux; s++) {
				index[s] = s;
			}
			break;
		case PROXIMITY_SEQUENCE:
		case PROXIMITY_SEQUENCE_TRIGGER: {
			Sequence[] seqs = raf == null ? null : raf.getSequences();
			nbContext = seqs == null ? 1 : Math.max(1, seqs.length);
			int s = 0;
			int numTir = 0;
			for (int q = 0; seqs != null && q < seqs.length; q++) {
				numTir += seqs[q].getTirsLength();
				int end = q == seqs.length - 1 ? nbSignaux : Math.min(nbSignaux, raf.getNbSignauxAvant(numTir));
				for (; s < end; s++) {
					index[s] = q;
				}
			}
			break;
		}
		default:
			nbContext = 1;
			break;
		}
		a.initContext(nbContext, index);
	}

	/** vrai si les contextes de l'alarme repartent de zero a chaque declenchement */
	private static boolean resetAtTrigger(AlarmeSoftEx a) {
		AlarmeSoftEx.EProximity prox = AlarmeSoftEx.EProximity.getFromOrdinal(a.getProximity());
		return prox == null || prox == AlarmeSoftEx.EProximity.PROXIMITY_TRIGGER
				|| prox == AlarmeSoftEx.EProximity.PROXIMITY_SEQUENCE_TRIGGER
				|| prox == AlarmeSoftEx.EProximity.PROXIMITY_SHOT_TRIGGER;
	}

	/**
	 * Les portes ont change : les contextes sont refaits.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if ("portes".equals(evt.getPropertyName()) && controle != null) {
			init(controle);
		}
	}

	public synchronized void dataChanged(FifoOutDesc outDesc) {
		if (source == null || alarms.length == 0 || outDesc.fifoADDesc == null) {
			return;
		}
		readPosition(outDesc);
		for (int k = 0; k < alarms.length; k++) {
			if (resetAtTrigger(alarms[k])) {
				alarms[k].resetContext();
			}
		}
		for (int numAd = 0; numAd < outDesc.fifoADDesc.length; numAd++) {
			if (outDesc.fifoADDesc[numAd] == null) {
				continue;
			}
			int numTirPhysique = outDesc.fifoADDesc[numAd].numTir;
			for (int i = 0; i < source.length; i++) {
				RafaleEx raf = getRafale(source[i]);
				if (raf == null) {
					continue;
				}
				int numTir = numTirPhysique - raf.getNbTirRafalesPrecedentes();
				if (numTir < 0 || numTir >= raf.getNbTirsTotal()) {
					continue;
				}
				treatBlock(i, raf, numTir, outDesc, numAd);
			}
		}
		boolean sound = false;
		try {
			for (int k = 0; k < alarms.length; k++) {
				AlarmeSoftEx a = alarms[k];
				if (a.getInhibWithAcqui() && !enAcquisition) {
					continue;
				}
				boolean raised = a.computeContextResult();
				if (raised) {
					buffer[k].state = 1;
					if (buffer[k].beginScanningAxis == NO_POSITION) {
						buffer[k].beginScanningAxis = tabCarto[0];
						buffer[k].beginIncrementAxis = tabCarto[1];
					}
					buffer[k].endScanningAxis = tabCarto[0];
					buffer[k].endIncrementAxis = tabCarto[1];
				}
				if (a.getEtatSortieSon()) {
					sound = true;
				}
			}
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
		sortieSon(sound);
	}

	/** position cartographique du bloc (axes de balayage et d'increment) */
	private void readPosition(FifoOutDesc outDesc) {
		try {
			ByteBufferUtil.get(tabCarto, 0, 3, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[0] + 20));
		} catch (Exception e) {
			tabCarto[0] = NO_POSITION;
			tabCarto[1] = NO_POSITION;
		}
	}

	/**
	 * Parcourt les donnees AD d'un tir d'une rafale (portes actives, signaux, echos : amplitude,
	 * distance, distance haute definition) et compte les depassements des alarmes de la rafale.
	 */
	private void treatBlock(int numSource, RafaleEx raf, int numTir, FifoOutDesc outDesc, int numAd) {
		Porte[] portes = raf.getParametresGeneraux().getDefPortes() == null ? null
				: raf.getParametresGeneraux().getDefPortes().getPortes();
		if (portes == null || portes.length == 0) {
			return;
		}
		int offsetFirstSignal = raf.getNbSignauxAvant(numTir);
		// For the last shot, getNbSignauxAvant(numTir + 1) gives the burst's total signal count.
		int nbSignaux = raf.getNbSignauxAvant(numTir + 1) - offsetFirstSignal;
		int numPorte = nextActive(portes, 0);
		if (numPorte < 0) {
			return;
		}
		int numSignal = 0;
		int numEcho = 0;
		int nbEcho = DefPortesEx.getNbEchoOutStatic(portes[numPorte]);
		double max = Double.NEGATIVE_INFINITY;
		short[] tab = new short[1];
		DataDesc[] dds = outDesc.fifoADDesc[numAd].datasDesc;
		for (int d = 0; d < dds.length && numPorte >= 0; d++) {
			DataDesc dd = dds[d];
			if (dd.dataType == 8) {
				ByteBufferUtil.get(tab, 0, 1, outDesc.fifoAD.buff, dd.offset);
				double amp = toPercent(tab[0]);
				if (amp > max) {
					max = amp;
				}
			}
			boolean[] hr = portes[numPorte].getDistanceModeHRs();
			boolean distanceHR = hr != null && portes[numPorte].getMode() >= 0 && portes[numPorte].getMode() < hr.length
					&& hr[portes[numPorte].getMode()];
			boolean nextEcho = distanceHR ? dd.dataType == 23 : dd.dataType == 9;
			if (!nextEcho) {
				continue;
			}
			numEcho++;
			if (numEcho < nbEcho) {
				continue;
			}
			count(numSource, numPorte, offsetFirstSignal + numSignal, max);
			max = Double.NEGATIVE_INFINITY;
			numEcho = 0;
			numSignal++;
			if (numSignal >= nbSignaux) {
				numSignal = 0;
				numPorte = nextActive(portes, numPorte + 1);
				if (numPorte >= 0) {
					nbEcho = DefPortesEx.getNbEchoOutStatic(portes[numPorte]);
				}
			}
		}
	}

	private static int nextActive(Porte[] portes, int from) {
		for (int i = from; i < portes.length; i++) {
			if (portes[i].getEtat()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Compte un depassement (ou non) du seuil pour les alarmes d'une porte sur un signal.
	 */
	private void count(int numSource, int numPorte, int signal, double amplitude) {
		for (int k = 0; k < alarms.length; k++) {
			if (alarmSource[k] != numSource) {
				continue;
			}
			AlarmeSoftEx a = alarms[k];
			if (a.getIndiceGate() != numPorte) {
				continue;
			}
			AlarmeSoftEx.AlarmContext ctx;
			try {
				ctx = a.getContextForSignal(signal);
			} catch (RuntimeException e) {
				continue;
			}
			boolean detect = a.getModeApparition() == MODE_ABOVE ? amplitude > a.getSeuil() : amplitude < a.getSeuil();
			if (detect) {
				ctx.nbCountHaut++;
				ctx.nbCountBas = 0;
				if (ctx.nbCountHaut >= Math.max(1, a.getAntiparasiteHaut())) {
					ctx.alarmSelected = 1;
				}
			} else {
				ctx.nbCountBas++;
				ctx.nbCountHaut = 0;
				if (ctx.nbCountBas >= Math.max(1, a.getAntiparasiteBas())) {
					ctx.alarmSelected = 0;
				}
			}
		}
	}

	/** amplitude brute de l'appareil en % (convertisseurs d'amplitude de l'application) */
	private double toPercent(short raw) {
		if (memUnit == null) {
			DUnit mem = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
			memUnit = mem.clone(mem.getUnitName(), "ampliPt");
			percentUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
			HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
			UnitsConverter[] tabC = new UnitsConverter[map.size()];
			map.values().toArray(tabC);
			memUnit.setUnitsConverters(tabC);
		}
		try {
			return memUnit.convertTo(raw, percentUnit);
		} catch (Exception e) {
			return raw;
		}
	}

	private void sortieSon(boolean jouer) {
		if (clip == null) {
			return;
		}
		if (jouer) {
			if (!clip.isActive()) {
				clip.setFramePosition(0);
				clip.start();
			}
		} else if (clip.isActive()) {
			clip.stop();
		}
	}

	public void draw() {
	}

	////////////////
	// etats pour le controle a distance
	////////////////

	/**
	 * @return l'etat courant de chaque alarme (1 : levee, 0 sinon)
	 */
	public synchronized byte[] getCurrentAlarmState() {
		byte[] res = new byte[alarms.length];
		for (int k = 0; k < alarms.length; k++) {
			res[k] = (byte) (alarms[k].getEtatCourant() ? 1 : 0);
		}
		return res;
	}

	/**
	 * @return l'etat de chaque alarme depuis la derniere lecture (1 si elle s'est levee), sans les
	 *         positions ; les etats repartent de zero
	 */
	public synchronized byte[] getBufferAlarmStateAndReset() {
		byte[] res = new byte[buffer.length];
		for (int k = 0; k < buffer.length; k++) {
			res[k] = buffer[k].state;
			buffer[k] = new AlarmState();
		}
		return res;
	}

	/**
	 * @return l'etat de chaque alarme depuis la derniere lecture et les positions du premier et du
	 *         dernier defaut ; les etats repartent de zero
	 */
	public synchronized AlarmState[] getBufferAlarmPositionAndReset() {
		AlarmState[] res = new AlarmState[buffer.length];
		for (int k = 0; k < buffer.length; k++) {
			res[k] = buffer[k];
			buffer[k] = new AlarmState();
		}
		return res;
	}
}
