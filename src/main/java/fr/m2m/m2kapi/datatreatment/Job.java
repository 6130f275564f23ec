package fr.m2m.m2kapi.datatreatment;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Lecture des donnees d'une acquisition sauvee pour une vue : les donnees (type, rang, elements)
 * de quelques tirs, a une position (setPosCartoVal) ou dans une fenetre (setBeginsVal,
 * setEndsVal).
 * <p>La lecture est faite par readData, ou dans un thread par start : le thread lit, fait
 * afficher la vue (JobDisplayable.display) puis previent les ecouteurs (jobTerminated). Chaque
 * declenchement lu (trame) donne ses positions puis les donnees de chaque tir (voir
 * AcqAccessor) ; les valeurs sont lues dans ce resultat par les methodes get.</p>
 * <p>En mode amplitude et distance (setBothAmplDist), les amplitudes (type 8), les distances
 * (type 9) et, avec setDistHD, les distances haute definition (type 23) sont lues ensemble.</p>
 */
public class Job {

	/** type M2K des amplitudes */
	static final int TYPE_AMPLITUDE = 8;
	/** type M2K des distances */
	static final int TYPE_DISTANCE = 9;
	/** type M2K des distances haute definition */
	static final int TYPE_DISTANCE_HD = 23;
	/** type M2K des valeurs des codeurs */
	static final int TYPE_CODERS = 3;
	/** part de l'avancement donnee a la lecture, le reste est pour l'affichage */
	static final double READ_PROGRESS_END = 0.5;

	private final ArrayList<JobListener> listeners = new ArrayList<JobListener>();
	private JobDisplayable displayable;
	private AcqAccessorOwner owner;

	private int dataDescType;
	private int gateId;
	private int idInData;
	private int[] idInDataByShot;
	private int[] idInDataTab;
	private int idInArray = -1;
	private int arrayLength = -1;
	private int[] arrayLengths;
	private int nbData = 1;
	private int dataLength = 1;
	private int[] shots = new int[0];
	private int[][] shotsRebuiltIdInData;
	private float[] posCartoVal;
	private float[] beginsVal;
	private float[] endsVal;
	private boolean bothAmplDist = false;
	private boolean distHD = false;
	private boolean readCoder = false;
	private int nbValueCoder = 0;
	private boolean readInThread = false;

	/** resultat de la lecture */
	private ByteBuffer buffer;
	private ByteBuffer bufferDist;
	private ByteBuffer bufferHD;
	private ByteBuffer bufferCoder;
	private ByteBuffer bufferTrigger;
	private final AcqAccessor.ResultRequest resultRequest = new AcqAccessor.ResultRequest();
	private int nbTrame = 0;
	private int nbPos = 0;
	/** taille des donnees de chaque tir dans une trame */
	private int[] shotSizes = new int[0];
	/** positions stockees des trames (lecture ou liste de declenchements) */
	private float[][] tramePositions = new float[0][];
	private int[] trameTriggers = new int[0];

	private Thread thread;
	private volatile boolean stopWanted = false;

	// ------------------------------------------------------------------ ecouteurs

	public synchronized void addJobListener(JobListener l) {
		if (l != null && !listeners.contains(l))
			listeners.add(l);
	}

	public synchronized void removeJobListener(JobListener l) {
		listeners.remove(l);
	}

	private synchronized JobListener[] getListeners() {
		return listeners.toArray(new JobListener[listeners.size()]);
	}

	public void setDisplayable(JobDisplayable d) {
		displayable = d;
	}

	public void setAcqAccessorOwner(AcqAccessorOwner o) {
		owner = o;
	}

	// ------------------------------------------------------------------ consigne

	public void setDataDescType(int type) {
		dataDescType = type;
	}

	public void setGateId(int id) {
		gateId = id;
	}

	public int getGateId() {
		return gateId;
	}

	/** rang de la premiere donnee lue parmi celles de son type dans chaque tir */
	public void setIdInData(int id) {
		idInData = id;
		idInDataByShot = null;
		idInDataTab = null;
	}

	/** rang de la donnee lue dans chaque tir (un par tir) */
	public void setIdInDataByShot(int[] ids) {
		idInDataByShot = ids;
	}

	/** rangs des donnees lues dans chaque tir (les memes pour tous les tirs) */
	public void setIdInDataTab(int[] ids) {
		idInDataTab = ids;
	}

	public int[] getIdInDataTab() {
		return idInDataTab;
	}

	/** premier element lu dans chaque donnee, negatif pour toute la donnee */
	public void setIdInArray(int id) {
		idInArray = id;
	}

	/** nombre d'elements lus dans chaque donnee */
	public void setArrayLength(int length) {
		arrayLength = length;
		arrayLengths = null;
	}

	/** nombre d'elements lus dans la donnee de chaque tir */
	public void setArrayLengths(int[] lengths) {
		arrayLengths = lengths;
	}

	/** nombre de donnees consecutives lues dans chaque tir (echos d'une porte) */
	public void setNbData(int nb) {
		nbData = Math.max(1, nb);
	}

	/** nombre de valeurs lues dans chaque tir (positions) */
	public void setDataLength(int length) {
		dataLength = Math.max(1, length);
	}

	public void setShots(int[] s) {
		shots = s == null ? new int[0] : s;
	}

	public int[] getShots() {
		return shots;
	}

	public void setShotsRebuiltIdInData(int[][] ids) {
		shotsRebuiltIdInData = ids;
	}

	public int[][] getShotsRebuiltIdInData() {
		return shotsRebuiltIdInData;
	}

	/** lecture a une position (un float par axe) */
	public void setPosCartoVal(float[] pos) {
		posCartoVal = pos;
		beginsVal = null;
		endsVal = null;
	}

	/** debut de la fenetre lue (un float par axe) */
	public void setBeginsVal(float[] begins) {
		beginsVal = begins;
		posCartoVal = null;
	}

	/** fin de la fenetre lue (un float par axe) */
	public void setEndsVal(float[] ends) {
		endsVal = ends;
		posCartoVal = null;
	}

	public void setBothAmplDist(boolean b) {
		bothAmplDist = b;
	}

	public void setDistHD(boolean b) {
		distHD = b;
	}

	public void setReadCoder(boolean b) {
		readCoder = b;
	}

	public void setNbValueCoder(int nb) {
		nbValueCoder = nb;
	}

	public void setReadInThread(boolean b) {
		readInThread = b;
	}

	public boolean getReadInThread() {
		return readInThread;
	}

	// ------------------------------------------------------------------ lecture

	private AcqAccessor getAccessor() throws AppliException {
		if (owner == null)
			throw new AppliException("Job : no acquisition accessor owner");
		AcqAccessor a = owner.getAcqAccessor();
		if (a == null)
			throw new AppliException("Job : no acquisition data");
		return a;
	}

	public boolean getHasTrajSecondaire() {
		try {
			return getAccessor().getHasTrajSecondaire();
		} catch (AppliException e) {
			return false;
		}
	}

	/** reference des donnees lues, pour le type donne */
	private AcqAccessorImpl.DataRef createRef(int type) {
		AcqAccessorImpl.DataRef ref = AcqAccessorImpl.createDataRef();
		int length = type == AcqAccessorImpl.DataRef.POSITIONS ? dataLength : nbData;
		int[] lengths = arrayLengths;
		if (lengths == null && arrayLength >= 0)
			lengths = new int[] { arrayLength };
		ref.init(type, idInData, Math.max(length, 1), idInArray, lengths, 1);
		return ref;
	}

	/** rangs des donnees de chaque tir quand ils ne suivent pas idInData */
	private int[][] getRebuilt() {
		if (shotsRebuiltIdInData != null)
			return shotsRebuiltIdInData;
		if (idInDataByShot != null) {
			int[][] r = new int[shots.length][];
			for (int s = 0; s < shots.length; s++)
				r[s] = new int[] { idInDataByShot[Math.min(s, idInDataByShot.length - 1)] };
			return r;
		}
		if (idInDataTab != null)
			return new int[][] { idInDataTab };
		return null;
	}

	private ByteBuffer read(AcqAccessor a, int type, ByteBuffer b, int[] tl) throws AppliException {
		AcqAccessorImpl.DataRef ref = createRef(type);
		int[][] rebuilt = type == AcqAccessorImpl.DataRef.POSITIONS ? null : getRebuilt();
		if (posCartoVal != null)
			return a.getData(posCartoVal, ref, shots, rebuilt, b, this, tl, resultRequest);
		if (beginsVal == null || endsVal == null)
			throw new AppliException("Job : no position nor window to read");
		return a.getData(beginsVal, endsVal, ref, shots, rebuilt, b, this, tl, resultRequest);
	}

	/**
	 * Lit les donnees de la consigne.
	 */
	public synchronized void readData() throws AppliException {
		AcqAccessor a = getAccessor();
		int[] tl = new int[1];
		int mainType = bothAmplDist ? TYPE_AMPLITUDE : dataDescType;
		buffer = read(a, mainType, buffer, tl);
		nbTrame = tl[0];
		nbPos = posCartoVal != null ? posCartoVal.length : beginsVal.length;
		AcqAccessorImpl.DataRef ref = createRef(mainType);
		int[][] rebuilt = getRebuilt();
		shotSizes = new int[shots.length];
		for (int s = 0; s < shots.length; s++)
			shotSizes[s] = a.getShotDataSize(ref, shots[s], s, rebuilt);
		bufferDist = null;
		bufferHD = null;
		if (bothAmplDist) {
			bufferDist = read(a, TYPE_DISTANCE, null, tl);
			if (distHD)
				bufferHD = read(a, TYPE_DISTANCE_HD, null, tl);
		}
		trameTriggers = new int[nbTrame];
		tramePositions = new float[nbTrame][];
		for (int i = 0; i < nbTrame; i++) {
			trameTriggers[i] = AcqAccessor.ResultRequest.getIndexTrigger(resultRequest, i);
			tramePositions[i] = trameTriggers[i] >= 0 ? a.getTriggerPosition(trameTriggers[i]) : readPositions(i);
		}
		bufferCoder = null;
		if (readCoder)
			readCoder();
	}

	/** positions d'une trame lues dans le resultat */
	private float[] readPositions(int i) {
		float[] p = new float[nbPos];
		int base = i * getTrameSize();
		for (int a = 0; a < nbPos; a++)
			p[a] = buffer.getFloat(base + 4 * a);
		return p;
	}

	/**
	 * Lit les valeurs des codeurs (setNbValueCoder valeurs) des trames de la derniere lecture.
	 */
	public synchronized void readCoder() throws AppliException {
		AcqAccessor a = getAccessor();
		if (shots.length == 0)
			return;
		AcqAccessorImpl.DataRef ref = AcqAccessorImpl.createDataRef();
		ref.init(TYPE_CODERS, 0, 1, 0, new int[] { Math.max(nbValueCoder, 1) }, 1);
		int size = 4 * Math.max(nbValueCoder, 1);
		int[] first = new int[] { shots[0] };
		if (bufferCoder == null || bufferCoder.capacity() < size * Math.max(nbTrame, 1))
			bufferCoder = ByteBuffer.allocateDirect(size * Math.max(nbTrame, 1)).order(java.nio.ByteOrder.nativeOrder());
		bufferCoder.clear();
		ByteBuffer one = null;
		for (int i = 0; i < nbTrame; i++) {
			if (trameTriggers[i] < 0)
				continue;
			one = a.getTriggerData(trameTriggers[i], ref, first, null, one);
			bufferCoder.position(i * size);
			bufferCoder.put(one);
		}
		bufferCoder.clear();
	}

	/**
	 * Lance la lecture dans un thread ; a la fin, la vue est affichee puis les ecouteurs sont
	 * prevenus.
	 */
	public synchronized void start() {
		if (thread != null && thread.isAlive())
			return;
		stopWanted = false;
		thread = new Thread("Job") {
			public void run() {
				runJob();
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	private void runJob() {
		try {
			fireValueReached(0);
			readData();
			if (stopWanted)
				return;
			fireValueReached(READ_PROGRESS_END);
			if (displayable != null)
				displayable.display();
			if (stopWanted)
				return;
			JobListener[] l = getListeners();
			for (int i = 0; i < l.length; i++)
				l[i].jobTerminated();
		} catch (Exception e) {
			if (!stopWanted)
				Trace.logExc("Job : " + e);
		} finally {
			synchronized (this) {
				notifyAll();
			}
		}
	}

	private void fireValueReached(double v) {
		JobListener[] l = getListeners();
		for (int i = 0; i < l.length; i++)
			l[i].fireValueReached(v);
	}

	/**
	 * @return la part de l'avancement donnee a la lecture (le reste est pour l'affichage)
	 */
	public double getReadProgressEnd() {
		return READ_PROGRESS_END;
	}

	/** @return true si l'arret du thread de lecture est demande */
	public boolean isStopJobWanted() {
		return stopWanted;
	}

	/** @return true si le thread de lecture tourne */
	public synchronized boolean isAlive() {
		return thread != null && thread.isAlive();
	}

	/** @return true si aucune lecture n'est en cours dans le thread */
	public boolean isTerminated() {
		return !isAlive();
	}

	/**
	 * @param terminated true pour demander l'arret de la lecture en cours
	 */
	public void setTerminated(boolean terminated) {
		stopWanted = terminated;
	}

	/**
	 * Attend la fin du thread de lecture.
	 * @param millis attente maximale (0 : sans limite)
	 */
	public void join(long millis) {
		Thread t;
		synchronized (this) {
			t = thread;
		}
		if (t == null || t == Thread.currentThread())
			return;
		try {
			t.join(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Abandonne la lecture en cours ; les ecouteurs ne sont pas prevenus de sa fin.
	 */
	public void cancel() {
		stopWanted = true;
	}

	/**
	 * Abandonne la lecture en cours et libere les resultats.
	 */
	public void dispose() {
		cancel();
		join(1000);
		synchronized (this) {
			listeners.clear();
			displayable = null;
			buffer = bufferDist = bufferHD = bufferCoder = bufferTrigger = null;
			nbTrame = 0;
		}
	}

	// ------------------------------------------------------------------ resultats

	/** @return le resultat de la derniere lecture (position 0) */
	public ByteBuffer getBuffer() {
		return buffer;
	}

	/** @return les declenchements de la derniere lecture */
	public AcqAccessor.ResultRequest getBufferResultRequest() {
		return resultRequest;
	}

	/** @return le nombre de trames de la derniere lecture */
	public int getTriggersLength() {
		return nbTrame;
	}

	/**
	 * @param dataLength nombre de valeurs par trame (non utilise : la taille des trames est
	 *            connue)
	 * @return le nombre de trames de la derniere lecture
	 */
	public int getNbTrame(int dataLength, boolean hasTrajSecondaire) {
		return nbTrame;
	}

	private int getTrameSize() {
		int size = 4 * nbPos;
		for (int s = 0; s < shotSizes.length; s++)
			size += shotSizes[s];
		return size;
	}

	/** position dans le resultat des donnees du tir de rang shot de la trame */
	private int getShotOffset(int iTrame, int shot) {
		int pos = iTrame * getTrameSize() + 4 * nbPos;
		for (int s = 0; s < shot; s++)
			pos += shotSizes[s];
		return pos;
	}

	/**
	 * @return les positions de la trame
	 */
	public float[] getPosCarto(int iTrame, int dataLength) {
		float[] p = tramePositions[iTrame];
		int n = nbPos > 0 ? Math.min(nbPos, p.length) : p.length;
		float[] res = new float[Math.max(n, 1)];
		System.arraycopy(p, 0, res, 0, n);
		return res;
	}

	/**
	 * @return les positions de la trame sur deux axes (0 pour un axe absent)
	 */
	public float[] getPosCarto2D(int iTrame, int dataLength) {
		float[] p = tramePositions[iTrame];
		int nbAxis = getHasTrajSecondaire() ? 2 : 1;
		return new float[] { p.length > 0 ? p[0] : 0f, (nbAxis > 1 && p.length > 1) ? p[1] : 0f };
	}

	/**
	 * @return les codeurs gardes avec les positions de la trame (apres les positions
	 *         cartographiques)
	 */
	public float[] getCodersStore(int iTrame, int dataLength, boolean hasTrajSecondaire, int nbCoders) {
		float[] p = tramePositions[iTrame];
		int first = hasTrajSecondaire ? 2 : 1;
		float[] res = new float[nbCoders];
		for (int i = 0; i < nbCoders && first + i < p.length; i++)
			res[i] = p[first + i];
		return res;
	}

	/**
	 * @return les valeurs des codeurs de la trame lues par readCoder, null sans lecture
	 */
	public float[] getCodersValue(int iTrame, int dataLength) {
		if (bufferCoder == null || iTrame < 0 || iTrame >= nbTrame)
			return null;
		int n = Math.max(nbValueCoder, 1);
		float[] res = new float[n];
		for (int i = 0; i < n; i++)
			res[i] = bufferCoder.getFloat((iTrame * n + i) * 4);
		return res;
	}

	/**
	 * @return les valeurs (16 bits) de tous les tirs de la trame
	 */
	public short[] getPeakValues(int iTrame, int dataLength) {
		int start = getShotOffset(iTrame, 0);
		int size = getTrameSize() - 4 * nbPos;
		short[] res = new short[size / 2];
		for (int i = 0; i < res.length; i++)
			res[i] = buffer.getShort(start + 2 * i);
		return res;
	}

	/**
	 * @return les valeurs (16 bits) de tous les tirs de la trame
	 */
	public short[] getPeakValues(int iTrame, int dataLength, boolean hasTrajSecondaire, boolean copy) {
		return getPeakValues(iTrame, dataLength);
	}

	/**
	 * Donne l'amplitude, la distance et la distance haute definition de chaque tir de la trame
	 * (premiere donnee de chaque tir) ; un tableau null n'est pas rempli.
	 */
	public void getPeakValues(int iTrame, int dataLength, boolean hasTrajSecondaire, short[] amplitudes, short[] distances,
			short[] distancesHD) {
		for (int s = 0; s < shots.length; s++) {
			int pos = getShotOffset(iTrame, s);
			if (amplitudes != null && s < amplitudes.length)
				amplitudes[s] = buffer.getShort(pos);
			if (distances != null && s < distances.length && bufferDist != null)
				distances[s] = bufferDist.getShort(pos);
			if (distancesHD != null && s < distancesHD.length && bufferHD != null)
				distancesHD[s] = bufferHD.getShort(pos);
		}
	}

	/**
	 * Donne les amplitudes et les distances des donnees de la trame (echos de la porte, tir
	 * apres tir).
	 */
	public void fillPeakValues(int iTrame, boolean hasTrajSecondaire, short[] amplitudes, short[] distances) {
		int start = getShotOffset(iTrame, 0);
		int n = (getTrameSize() - 4 * nbPos) / 2;
		for (int i = 0; i < n; i++) {
			if (amplitudes != null && i < amplitudes.length)
				amplitudes[i] = buffer.getShort(start + 2 * i);
			if (distances != null && i < distances.length && bufferDist != null)
				distances[i] = bufferDist.getShort(start + 2 * i);
		}
	}

	/** rang du tir de plus grande amplitude de la trame */
	private int getShotMax(int iTrame) {
		int best = 0;
		int max = -1;
		for (int s = 0; s < shots.length; s++) {
			int v = Math.abs(buffer.getShort(getShotOffset(iTrame, s)));
			if (v > max) {
				max = v;
				best = s;
			}
		}
		return best;
	}

	/**
	 * @return l'amplitude de la trame (la plus grande des tirs)
	 */
	public short getAmplitudeAtPosCarto2D(int iTrame, int dataLength) {
		if (shots.length == 0)
			return 0;
		return buffer.getShort(getShotOffset(iTrame, getShotMax(iTrame)));
	}

	/**
	 * @return la distance du tir de plus grande amplitude de la trame
	 */
	public short getDistanceAtPosCarto2D(int iTrame, int dataLength) {
		if (shots.length == 0 || bufferDist == null)
			return 0;
		return bufferDist.getShort(getShotOffset(iTrame, getShotMax(iTrame)));
	}

	/**
	 * @return la distance haute definition du tir de plus grande amplitude de la trame
	 */
	public short getDistanceHDAtPosCarto2D(int iTrame, int dataLength) {
		if (shots.length == 0 || bufferHD == null)
			return 0;
		return bufferHD.getShort(getShotOffset(iTrame, getShotMax(iTrame)));
	}

	/**
	 * @return la valeur (16 bits) de rang index dans les donnees de la trame
	 */
	public short getDataAtPosCarto2D(int iTrame, int dataLength, int index) {
		int n = (getTrameSize() - 4 * nbPos) / 2;
		if (index < 0 || index >= n)
			return 0;
		return buffer.getShort(getShotOffset(iTrame, 0) + 2 * index);
	}

	/**
	 * @return l'ascan (length points) du premier tir de la premiere trame, null sans trame
	 */
	public short[] getAscanValues(int length, int nbCartoAxis) {
		if (nbTrame < 1 || shots.length == 0)
			return null;
		short[] res = new short[Math.max(length, 0)];
		int start = getShotOffset(0, 0);
		int n = Math.min(res.length, shotSizes[0] / 2);
		for (int i = 0; i < n; i++)
			res[i] = buffer.getShort(start + 2 * i);
		return res;
	}

	/**
	 * @return pour chaque tir (nbShots premiers), length points de sa donnee dans la premiere
	 *         trame ; null sans trame
	 */
	public short[][] getAmplitudes(int nbShots, int length) {
		return getAmplitudes(nbShots, length, null);
	}

	/**
	 * @param result tableau a remplir s'il a la bonne taille, null sinon
	 * @see #getAmplitudes(int, int)
	 */
	public short[][] getAmplitudes(int nbShots, int length, short[][] result) {
		int[] lengths = new int[nbShots];
		for (int i = 0; i < nbShots; i++)
			lengths[i] = length;
		return getAmplitudes(nbShots, lengths, result);
	}

	/**
	 * @return pour chaque tir (nbShots premiers), lengths[tir] points de sa donnee dans la
	 *         premiere trame ; null sans trame
	 */
	public short[][] getAmplitudes(int nbShots, int[] lengths, short[][] result) {
		if (nbTrame < 1 || buffer == null)
			return null;
		int nb = Math.min(nbShots, shots.length);
		if (result == null || result.length != nb)
			result = new short[nb][];
		for (int s = 0; s < nb; s++) {
			int len = lengths[Math.min(s, lengths.length - 1)];
			if (result[s] == null || result[s].length != len)
				result[s] = new short[len];
			int start = getShotOffset(0, s);
			int n = Math.min(len, shotSizes[s] / 2);
			for (int i = 0; i < n; i++)
				result[s][i] = buffer.getShort(start + 2 * i);
		}
		return result;
	}

	/**
	 * @see #getAmplitudes(int, int, short[][])
	 */
	public short[][] getAmplitudesFromBufferTab(int nbShots, int length, short[][] result) {
		return getAmplitudes(nbShots, length, result);
	}

	// ------------------------------------------------------------------ liste de declenchements

	/**
	 * @return les declenchements de la fenetre de la consigne ; leurs positions deviennent
	 *         celles des trames (getPosCarto)
	 */
	public synchronized ArrayList<AcqAccessor.Trigger> getTriggerList() throws AppliException {
		AcqAccessor a = getAccessor();
		float[] begins = beginsVal, ends = endsVal;
		if (posCartoVal != null) {
			begins = posCartoVal;
			ends = posCartoVal;
		}
		ArrayList<AcqAccessor.Trigger> list = a.getTriggers(begins, ends);
		nbTrame = list.size();
		nbPos = begins.length;
		trameTriggers = new int[nbTrame];
		tramePositions = new float[nbTrame][];
		for (int i = 0; i < nbTrame; i++) {
			trameTriggers[i] = list.get(i).index;
			tramePositions[i] = a.getTriggerPosition(trameTriggers[i]);
		}
		return list;
	}

	/**
	 * @return les positions du declenchement (une par axe de la consigne) puis les donnees de
	 *         la consigne de chaque tir
	 */
	public synchronized ByteBuffer readOneTrigger(AcqAccessor.Trigger trigger) throws AppliException {
		AcqAccessor a = getAccessor();
		AcqAccessorImpl.DataRef ref = createRef(dataDescType);
		ByteBuffer data = a.getTriggerData(trigger.index, ref, shots, getRebuilt(), null);
		int n = posCartoVal != null ? posCartoVal.length : (beginsVal != null ? beginsVal.length : 1);
		int size = 4 * n + data.remaining();
		if (bufferTrigger == null || bufferTrigger.capacity() < size)
			bufferTrigger = ByteBuffer.allocateDirect(size).order(java.nio.ByteOrder.nativeOrder());
		bufferTrigger.clear();
		for (int i = 0; i < n; i++)
			bufferTrigger.putFloat(i < trigger.positions.length ? trigger.positions[i] : 0f);
		bufferTrigger.put(data);
		bufferTrigger.flip();
		return bufferTrigger;
	}
}
