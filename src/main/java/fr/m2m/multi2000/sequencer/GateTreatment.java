package fr.m2m.multi2000.sequencer;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.ByteBuffer;

/**
 * Traitement des resultats de portes pendant l'acquisition : garde les AD du dernier
 * declenchement et fournit les ascans demandes par un client distant.
 */
public class GateTreatment implements AssynchronousDisplay, IGateTreatment {

	/** types M2K des ascans somme */
	static final int DATA_TYPE_ASCAN_SUM = 5;
	static final int DATA_TYPE_ASCAN_GATE = 15;
	/** type M2K des ascans de voie elementaire */
	static final int DATA_TYPE_ASCAN_ELEM = 6;

	/**
	 * Ascans rendus a un client distant ; ascanChannel n'a de sens que si ascanChannelPresent.
	 */
	public static class AscanRemoteBuffer {
		public int nbAscanOutput;
		public boolean[] ascanChannelPresent;
		public short[] ascanChannel;
		/** nombre de points de chaque ascan */
		public int[] ascanSize;
		/** points de chaque ascan (valeurs 16 bits dans l'ordre natif) */
		public byte[][] ascanData;

		AscanRemoteBuffer(int nb) {
			nbAscanOutput = 0;
			ascanChannelPresent = new boolean[nb];
			ascanChannel = new short[nb];
			ascanSize = new int[nb];
			ascanData = new byte[nb][];
		}
	}

	/** demande d'ascans en attente du prochain declenchement */
	static class AscanRequest {
		final ActionListener listener;
		final int firstShot;
		final int nbAscans;
		final int nbShotTotal;
		final short channel;
		final AscanRemoteBuffer buffer;
		/** demande suivante en attente du meme declenchement */
		AscanRequest next;

		AscanRequest(ActionListener listener, int firstShot, int nbAscans, int nbShotTotal, short channel) {
			this.listener = listener;
			this.firstShot = firstShot;
			this.nbAscans = nbAscans;
			this.nbShotTotal = nbShotTotal;
			this.channel = channel;
			this.buffer = new AscanRemoteBuffer(Math.max(nbAscans, 0));
		}
	}

	/** traitement de l'acquisition en cours, null hors acquisition */
	private static GateTreatment running;
	private static AscanRequest pendingRequest;

	/** AD du dernier declenchement, par numero de tir */
	private byte[][] lastAD = new byte[0][];

	/**
	 * Demande les ascans de nbAscans tirs a partir du tir firstShot, pour la voie channel
	 * (0 : somme). Ils sont pris dans le prochain declenchement, puis listener est appele. Hors
	 * acquisition, le buffer rendu est vide et listener est appele tout de suite.
	 * @return le buffer qui recoit les ascans
	 */
	public static AscanRemoteBuffer sendAllAscanToOutputNew(ActionListener listener, int firstShot, int nbAscans,
			int nbShotTotal, short channel) {
		AscanRequest req = new AscanRequest(listener, firstShot, nbAscans, nbShotTotal, channel);
		synchronized (GateTreatment.class) {
			if (running != null) {
				if (pendingRequest == null) {
					pendingRequest = req;
				} else {
					AscanRequest last = pendingRequest;
					while (last.next != null)
						last = last.next;
					last.next = req;
				}
				return req.buffer;
			}
		}
		fire(req);
		return req.buffer;
	}

	/**
	 * Debut ou fin de l'acquisition : une demande en attente a la fin est terminee vide.
	 */
	static void setRunning(GateTreatment g) {
		AscanRequest req = null;
		synchronized (GateTreatment.class) {
			running = g;
			if (g == null) {
				req = pendingRequest;
				pendingRequest = null;
			}
		}
		for (; req != null; req = req.next)
			fire(req);
	}

	private static void fire(AscanRequest req) {
		if (req.listener != null)
			req.listener.actionPerformed(new ActionEvent(req.buffer, ActionEvent.ACTION_PERFORMED, "ascanRemote"));
	}

	public void dataChanged(FifoOutDesc outDesc) {
		keepAD(outDesc);
		AscanRequest req;
		synchronized (GateTreatment.class) {
			req = pendingRequest;
			pendingRequest = null;
		}
		for (; req != null; req = req.next) {
			fillAscans(outDesc, req);
			fire(req);
		}
	}

	private synchronized void keepAD(FifoOutDesc outDesc) {
		ShotDesc[] tab = outDesc.fifoADDesc;
		if (tab == null)
			return;
		if (lastAD.length != tab.length)
			lastAD = new byte[tab.length][];
		ByteBuffer buff = outDesc.fifoAD.buff;
		for (int numTir = 0; numTir < tab.length; numTir++) {
			if (tab[numTir] == null) {
				lastAD[numTir] = null;
				continue;
			}
			int size = tab[numTir].getSize();
			if (lastAD[numTir] == null || lastAD[numTir].length != size)
				lastAD[numTir] = new byte[size];
			if (size > 0) {
				int start = tab[numTir].datasDesc[0].offset;
				for (int i = 0; i < size; i++)
					lastAD[numTir][i] = buff.get(start + i);
			}
		}
	}

	private void fillAscans(FifoOutDesc outDesc, AscanRequest req) {
		AscanRemoteBuffer b = req.buffer;
		int nbShot = req.nbShotTotal > 0 ? req.nbShotTotal : outDesc.fifoDataDesc.length;
		for (int i = 0; i < req.nbAscans; i++) {
			int numTir = (req.firstShot + i) % nbShot;
			int numData = findAscan(outDesc, numTir, req.channel);
			if (numData < 0)
				continue;
			DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[numData];
			int k = b.nbAscanOutput++;
			b.ascanChannelPresent[k] = req.channel != 0;
			b.ascanChannel[k] = req.channel;
			b.ascanSize[k] = dd.size / 2;
			b.ascanData[k] = new byte[dd.size];
			ByteBuffer buff = outDesc.fifoData.buff;
			for (int j = 0; j < dd.size; j++)
				b.ascanData[k][j] = buff.get(dd.offset + j);
		}
	}

	/** index de l'ascan du tir pour la voie channel (0 : somme), -1 s'il n'y en a pas */
	static int findAscan(FifoOutDesc outDesc, int numTir, short channel) {
		if (numTir < 0 || numTir >= outDesc.fifoDataDesc.length || outDesc.fifoDataDesc[numTir] == null)
			return -1;
		DataDesc[] tab = outDesc.fifoDataDesc[numTir].datasDesc;
		for (int j = 0; j < tab.length; j++) {
			if (channel == 0) {
				if (tab[j].dataType == DATA_TYPE_ASCAN_SUM || tab[j].dataType == DATA_TYPE_ASCAN_GATE)
					return j;
			} else if (tab[j].dataType == DATA_TYPE_ASCAN_ELEM && tab[j].indice == channel) {
				return j;
			}
		}
		return -1;
	}

	public synchronized byte[] fillADToOutput(int nbShotTotal) {
		int size = 0;
		int nb = Math.min(nbShotTotal, lastAD.length);
		for (int i = 0; i < nb; i++)
			size += lastAD[i] == null ? 0 : lastAD[i].length;
		byte[] res = new byte[size];
		int pos = 0;
		for (int i = 0; i < nb; i++) {
			if (lastAD[i] != null) {
				System.arraycopy(lastAD[i], 0, res, pos, lastAD[i].length);
				pos += lastAD[i].length;
			}
		}
		return res;
	}

	public void draw() {
	}
}
