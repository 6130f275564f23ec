package fr.m2m.m2kapi.acqaccessorextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.m2m.m2kapi.datatreatment.Job;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acces aux acquisitions sauvees au format 4.2 (repertoire acq_files) :
 * <ul>
 * <li>acq_desc.xml : description des donnees de chaque tir (ControlDataDescSaveEx) ;</li>
 * <li>acq_desc.bin : pour chaque declenchement, les descripteurs de ses tirs (numero du tir,
 * position de ses donnees dans acq_data.bin, position de ses AD dans acq_ad.bin, positions
 * cartographiques, taille de chaque donnee) ;</li>
 * <li>acq_data.bin, acq_ad.bin : donnees et AD des tirs ;</li>
 * <li>acq_grid.bin : grille d'acquisition et, pour chaque cellule, le premier et le dernier
 * declenchement qui y sont tombes, puis le decalage des positions s'il y en a un
 * (createGridBinFile).</li>
 * </ul>
 * La position d'un declenchement est celle du premier tir de son descripteur. Les valeurs des
 * fichiers sont dans l'ordre natif de la machine.
 */
public class AcqAccessorImpl42 extends AcqAccessorImpl {

	static final String FILE_PREFIX = "acq_";
	/** marque du fichier de grille ("GRID") */
	static final int GRID_MAGIC = 0x47524944;
	static final int GRID_VERSION = 1;

	/**
	 * positions des declenchements de la derniere acquisition ouverte, par axe (triees) ; null
	 * tant qu'aucune n'est ouverte (une acquisition en cours n'a encore aucun declenchement relu)
	 */
	private static float[][] sortedPositions = null;
	/** l'acces qui a donne sortedPositions */
	private static AcqAccessorImpl42 sortedOwner;

	private final String configStr;
	private ControlDataDescSaveEx acqDes;
	private RandomAccessFile fileDesc, fileData, fileAD;
	private FileChannel channelDesc, channelData, channelAD;

	private int nbShot;
	private int nbCarto;
	private int triggerDescSize;
	private int nbTrigger;
	private int[] shotDescSize;
	private DataDesc[][] dataDescs;
	private DataDesc[][] adDescs;
	/** positions des declenchements [declenchement][axe] */
	private float[][] triggerPositions;

	/** premier et dernier declenchement de chaque cellule de la grille, null sans grille */
	private int[] gridFirst, gridLast;
	/** tous les declenchements de chaque cellule (critere ALL) */
	private int[][] gridAll;
	/** decalage ajoute aux positions des declenchements sur la grille, null sans decalage */
	private float[] gridOffsets;

	private boolean skipNullCellData = false;
	private int lastTriggersLength = 0;

	private ByteBuffer bbTrigger;
	private int bbTriggerIndex = -1;
	private ByteBuffer bbRead;

	/**
	 * @param acqDir repertoire des fichiers de l'acquisition (acq_files)
	 * @exception AppliRuntimeException repertoire absent : la configuration n'a pas de resultats
	 *                d'acquisition (voir fr.m2m.m2kapi.M2kDataAccessor)
	 * @exception FileNotFoundException fichier des descripteurs absent du repertoire
	 */
	public AcqAccessorImpl42(String acqDir) throws FileNotFoundException {
		if (acqDir == null)
			throw new FileNotFoundException("no acquisition directory");
		if (!new File(acqDir).isDirectory())
			throw new AppliRuntimeException("no acquisition results : " + acqDir);
		if (!new File(getBinDescFileName(acqDir)).isFile())
			throw new FileNotFoundException(getBinDescFileName(acqDir));
		configStr = acqDir;
	}

	public static String getDescXmlFileName(String acqDir) {
		return DFile.addPath(acqDir, FILE_PREFIX) + "desc.xml";
	}

	public static String getBinDescFileName(String acqDir) {
		return DFile.addPath(acqDir, FILE_PREFIX) + "desc.bin";
	}

	public static String getBinDataFileName(String acqDir) {
		return DFile.addPath(acqDir, FILE_PREFIX) + "data.bin";
	}

	public static String getBinADFileName(String acqDir) {
		return DFile.addPath(acqDir, FILE_PREFIX) + "ad.bin";
	}

	public static String getBinGridFileName(String acqDir) {
		return DFile.addPath(acqDir, FILE_PREFIX) + "grid.bin";
	}

	public String getConfigStr() {
		return configStr;
	}

	public ControlDataDescSaveEx getAcqDes() {
		return acqDes;
	}

	/**
	 * Ouvre les fichiers, lit la description, les positions des declenchements et la grille si
	 * elle existe.
	 */
	public synchronized void initialize(int criterion) throws AppliException {
		close();
		this.criterion = criterion;
		try {
			acqDes = (ControlDataDescSaveEx) ControlDataDescSaveEx.createFromXmlFile(getDescXmlFileName(configStr));
		} catch (FileNotFoundException e) {
			throw new AppliException(e);
		} catch (ClassCastException e) {
			throw new AppliException(e);
		}
		nbShot = acqDes.getShotDescSavesLength();
		nbCarto = acqDes.getNbCartoByShot();
		shotDescSize = new int[nbShot];
		dataDescs = new DataDesc[nbShot][];
		adDescs = new DataDesc[nbShot][];
		triggerDescSize = 0;
		for (int i = 0; i < nbShot; i++) {
			shotDescSize[i] = acqDes.getBinDescShotSize(i);
			triggerDescSize += shotDescSize[i];
			dataDescs[i] = acqDes.getDataDescs(i);
			adDescs[i] = acqDes.getADDescs(i);
		}
		try {
			fileDesc = new RandomAccessFile(getBinDescFileName(configStr), "r");
			channelDesc = fileDesc.getChannel();
			fileData = openIfExists(getBinDataFileName(configStr));
			channelData = fileData == null ? null : fileData.getChannel();
			fileAD = openIfExists(getBinADFileName(configStr));
			channelAD = fileAD == null ? null : fileAD.getChannel();
			nbTrigger = triggerDescSize == 0 ? 0 : (int) (channelDesc.size() / triggerDescSize);
			readTriggerPositions();
			readGridFile();
		} catch (IOException e) {
			close();
			throw new AppliException(e);
		}
		setSortedPositions(this, triggerPositions);
	}

	private static RandomAccessFile openIfExists(String name) throws IOException {
		if (!new File(name).isFile())
			return null;
		return new RandomAccessFile(name, "r");
	}

	public synchronized void close() {
		setSortedPositions(this, null);
		closeQuietly(fileDesc);
		closeQuietly(fileData);
		closeQuietly(fileAD);
		fileDesc = fileData = fileAD = null;
		channelDesc = channelData = channelAD = null;
		bbTriggerIndex = -1;
	}

	private static void closeQuietly(RandomAccessFile f) {
		if (f == null)
			return;
		try {
			f.close();
		} catch (IOException e) {
			Trace.logWarn("AcqAccessorImpl42 close : " + e);
		}
	}

	private void checkOpen() throws AppliException {
		if (channelDesc == null)
			throw new AppliException("acquisition " + configStr + " not initialized");
	}

	/**
	 * @return le nombre de declenchements de l'acquisition
	 */
	public synchronized int getNbTriggers() {
		return nbTrigger;
	}

	/**
	 * @return le nombre de declenchements rendus par la derniere lecture
	 */
	public synchronized int getTriggersLength() {
		return lastTriggersLength;
	}

	public int getNbCartographicPositionsStored() {
		return nbCarto;
	}

	public int getCartoAxisNb() {
		if (gridAxisTab != null)
			return gridAxisTab.length;
		return Math.max(1, Math.min(nbCarto, 2));
	}

	public void setSkipNullCellData(boolean b) {
		skipNullCellData = b;
	}

	// ------------------------------------------------------------------ descripteurs

	/** lit le bloc des descripteurs du declenchement */
	private ByteBuffer readTriggerDesc(int trigger) throws IOException {
		if (bbTriggerIndex == trigger)
			return bbTrigger;
		if (bbTrigger == null || bbTrigger.capacity() < triggerDescSize) {
			bbTrigger = ByteBuffer.allocateDirect(Math.max(triggerDescSize, 1));
			bbTrigger.order(ByteOrder.nativeOrder());
		}
		bbTrigger.clear();
		bbTrigger.limit(triggerDescSize);
		readFully(channelDesc, bbTrigger, (long) trigger * triggerDescSize);
		bbTriggerIndex = trigger;
		return bbTrigger;
	}

	private static void readFully(FileChannel ch, ByteBuffer bb, long pos) throws IOException {
		while (bb.hasRemaining()) {
			int n = ch.read(bb, pos);
			if (n < 0)
				throw new IOException("unexpected end of file");
			pos += n;
		}
	}

	/** @return la position du descripteur du tir numShot dans le bloc du declenchement, -1 sinon */
	private int findShotDesc(ByteBuffer desc, int numShot) {
		int pos = 0;
		while (pos < triggerDescSize) {
			int shot = desc.getInt(pos);
			if (shot < 0 || shot >= nbShot)
				return -1;
			if (shot == numShot)
				return pos;
			pos += shotDescSize[shot];
		}
		return -1;
	}

	private void readTriggerPositions() throws IOException {
		int nbAxis = Math.max(nbCarto, 0);
		triggerPositions = new float[nbTrigger][nbAxis];
		if (nbTrigger == 0 || nbAxis == 0)
			return;
		int chunk = Math.max(1, (1 << 20) / triggerDescSize);
		ByteBuffer bb = ByteBuffer.allocateDirect(chunk * triggerDescSize);
		bb.order(ByteOrder.nativeOrder());
		for (int t0 = 0; t0 < nbTrigger; t0 += chunk) {
			int n = Math.min(chunk, nbTrigger - t0);
			bb.clear();
			bb.limit(n * triggerDescSize);
			readFully(channelDesc, bb, (long) t0 * triggerDescSize);
			for (int k = 0; k < n; k++) {
				int base = k * triggerDescSize + ControlDataDescSaveEx.SHOT_DESC_HEADER_SIZE;
				for (int a = 0; a < nbAxis; a++)
					triggerPositions[t0 + k][a] = bb.getFloat(base + 4 * a);
			}
		}
	}

	/**
	 * @return les positions du declenchement (une par position cartographique stockee)
	 */
	public synchronized float[] getTriggerPosition(int trigger) {
		return triggerPositions[trigger].clone();
	}

	// ------------------------------------------------------------------ tailles

	/**
	 * @return la taille d'une valeur de la premiere donnee de type dataType du tir, 0 sinon
	 */
	public int getDataSize(int numShot, int dataType) {
		return getDataSize(numShot, dataType, 0, (int[][]) null);
	}

	/**
	 * @return la taille d'une valeur (octets, d'apres son classType) de la donnee de type
	 *         dataType et de rang idInData du tir, 0 sinon : la taille d'un A-scan est ce nombre
	 *         de points fois cette taille (voir fr.m2m.m2kapi.Application) ; une position
	 *         cartographique (POSITIONS) est un float
	 */
	public int getDataSize(int numShot, int dataType, int idInData, int[][] shotsRebuiltIdInData) {
		if (dataType == DataRef.POSITIONS)
			return nbCarto > 0 ? 4 : 0;
		if (shotsRebuiltIdInData != null && shotsRebuiltIdInData.length > 0 && shotsRebuiltIdInData[0] != null
				&& shotsRebuiltIdInData[0].length > 0)
			idInData = shotsRebuiltIdInData[0][0];
		DataDesc dd = findDataDesc(numShot, dataType, idInData);
		return dd == null ? 0 : DataDesc.getDataSize(dd.classType);
	}

	/**
	 * Taille d'une donnee dans le premier declenchement.
	 * @param numShot tir
	 * @param offsetShotDesc position du descripteur du tir dans le bloc du declenchement
	 * @param dataType type M2K
	 * @param idInData rang de la donnee parmi celles de ce type
	 * @return la taille, 0 si la donnee n'existe pas ou s'il n'y a aucun declenchement
	 */
	public synchronized int getBinDescShotDataSize(int numShot, long offsetShotDesc, int dataType, int idInData)
			throws AppliException {
		checkOpen();
		int id = acqDes.getDataSaveDataDescSaveId(numShot, dataType, idInData);
		if (id < 0) {
			DataDesc dd = findDataDesc(numShot, dataType, idInData);
			return dd == null ? 0 : dd.sizeRef;
		}
		if (nbTrigger == 0)
			return 0;
		try {
			ByteBuffer desc = readTriggerDesc(0);
			int pos = (int) offsetShotDesc;
			if (desc.getInt(pos) != numShot)
				pos = findShotDesc(desc, numShot);
			if (pos < 0)
				return 0;
			return desc.getInt(pos + ControlDataDescSaveEx.SHOT_DESC_HEADER_SIZE + 4 * nbCarto + 4 * id);
		} catch (IOException e) {
			throw new AppliException(e);
		}
	}

	/** descripteur (donnee ou AD) de type dataType et de rang idInData du tir, null sinon */
	private DataDesc findDataDesc(int numShot, int dataType, int idInData) {
		if (acqDes == null || numShot < 0 || numShot >= nbShot)
			return null;
		int id = acqDes.getDataSaveDataDescSaveId(numShot, dataType, idInData);
		if (id >= 0)
			return dataDescs[numShot][id];
		id = acqDes.getADSaveDataDescSaveId(numShot, dataType, idInData);
		if (id >= 0)
			return adDescs[numShot][id];
		return null;
	}

	/**
	 * @return la taille (octets) des donnees lues pour un tir de rang shotRank
	 */
	public int getShotDataSize(DataRef ref, int numShot, int shotRank, int[][] rebuilt) {
		if (ref.getDataType() == DataRef.POSITIONS)
			return 4 * ref.getDataLength();
		int[] ids = getIds(ref, shotRank, rebuilt);
		int size = 0;
		for (int k = 0; k < ids.length; k++) {
			DataDesc dd = findDataDesc(numShot, ref.getDataType(), ids[k]);
			size += getItemReadSize(ref, shotRank, dd, dd == null ? 0 : dd.sizeRef);
		}
		return size;
	}

	/** rangs des donnees lues pour le tir de rang shotRank */
	private static int[] getIds(DataRef ref, int shotRank, int[][] rebuilt) {
		if (rebuilt != null) {
			int[] r = rebuilt[Math.min(shotRank, rebuilt.length - 1)];
			if (r != null)
				return r;
		}
		int[] ids = new int[ref.getDataLength()];
		for (int k = 0; k < ids.length; k++)
			ids[k] = ref.getIdInData() + k;
		return ids;
	}

	/** taille lue dans une donnee de taille itemSize */
	private static int getItemReadSize(DataRef ref, int shotRank, DataDesc dd, int itemSize) {
		if (ref.getIdInArray() < 0 || dd == null)
			return itemSize;
		int elem = DataDesc.getDataSize(dd.classType);
		int n = ref.getArrayLength(shotRank);
		if (n < 0)
			n = Math.max(0, itemSize / elem - ref.getIdInArray());
		return n * elem;
	}

	// ------------------------------------------------------------------ lecture d'un declenchement

	/**
	 * Ecrit dans out les donnees designees par ref de chaque tir du declenchement.
	 */
	private void writeTriggerData(int trigger, DataRef ref, int[] shots, int[][] rebuilt, ByteBuffer out)
			throws IOException {
		ByteBuffer desc = readTriggerDesc(trigger);
		for (int s = 0; s < shots.length; s++) {
			int numShot = shots[s];
			int pos = findShotDesc(desc, numShot);
			if (ref.getDataType() == DataRef.POSITIONS) {
				for (int k = 0; k < ref.getDataLength(); k++) {
					int a = ref.getIdInData() + k;
					float v = (pos >= 0 && a < nbCarto)
							? desc.getFloat(pos + ControlDataDescSaveEx.SHOT_DESC_HEADER_SIZE + 4 * a) : 0f;
					out.putFloat(v);
				}
				continue;
			}
			int[] ids = getIds(ref, s, rebuilt);
			for (int k = 0; k < ids.length; k++)
				writeItem(desc, pos, numShot, s, ref, ids[k], out);
		}
	}

	private void writeItem(ByteBuffer desc, int pos, int numShot, int shotRank, DataRef ref, int idInData, ByteBuffer out)
			throws IOException {
		int dataType = ref.getDataType();
		int id = acqDes.getDataSaveDataDescSaveId(numShot, dataType, idInData);
		DataDesc dd;
		FileChannel ch;
		long itemPos;
		int itemSize;
		if (id >= 0) {
			dd = dataDescs[numShot][id];
			ch = channelData;
			if (pos < 0) {
				itemSize = dd.sizeRef;
				itemPos = -1;
			} else {
				int posSize = pos + ControlDataDescSaveEx.SHOT_DESC_HEADER_SIZE + 4 * nbCarto;
				long p = desc.getLong(pos + 4);
				for (int i = 0; i < id; i++)
					p += desc.getInt(posSize + 4 * i);
				itemPos = p;
				itemSize = desc.getInt(posSize + 4 * id);
			}
		} else {
			id = acqDes.getADSaveDataDescSaveId(numShot, dataType, idInData);
			if (id < 0) {
				// donnee absente du tir : la place est remplie de zeros
				fill(out, getItemReadSize(ref, shotRank, null, 0));
				return;
			}
			dd = adDescs[numShot][id];
			ch = channelAD;
			itemSize = dd.sizeRef;
			itemPos = pos < 0 ? -1 : desc.getLong(pos + 12) + dd.offset;
		}
		int readSize = getItemReadSize(ref, shotRank, dd, itemSize);
		int start = ref.getIdInArray() < 0 ? 0 : ref.getIdInArray() * DataDesc.getDataSize(dd.classType);
		int available = Math.max(0, Math.min(readSize, itemSize - start));
		if (itemPos < 0 || ch == null)
			available = 0;
		if (available > 0) {
			if (bbRead == null || bbRead.capacity() < available) {
				bbRead = ByteBuffer.allocateDirect(available);
				bbRead.order(ByteOrder.nativeOrder());
			}
			bbRead.clear();
			bbRead.limit(available);
			readFully(ch, bbRead, itemPos + start);
			bbRead.flip();
			out.put(bbRead);
		}
		fill(out, readSize - available);
	}

	private static void fill(ByteBuffer out, int n) {
		for (int i = 0; i < n; i++)
			out.put((byte) 0);
	}

	/**
	 * @return la taille d'un declenchement dans un resultat (positions comprises)
	 */
	private int getTriggerResultSize(int nbPositions, DataRef ref, int[] shots, int[][] rebuilt) {
		int size = 4 * nbPositions;
		for (int s = 0; s < shots.length; s++)
			size += getShotDataSize(ref, shots[s], s, rebuilt);
		return size;
	}

	/**
	 * Lit les donnees d'un declenchement (sans ses positions).
	 * @return le buffer rempli (position 0)
	 */
	public synchronized ByteBuffer getTriggerData(int trigger, DataRef ref, int[] shots, int[][] rebuilt, ByteBuffer buffer)
			throws AppliException {
		checkOpen();
		if (trigger < 0 || trigger >= nbTrigger)
			throw new AppliException("trigger " + trigger + " out of [0, " + nbTrigger + "[");
		int size = getTriggerResultSize(0, ref, shots, rebuilt);
		buffer = ensure(buffer, size);
		try {
			writeTriggerData(trigger, ref, shots, rebuilt, buffer);
		} catch (IOException e) {
			throw new AppliException(e);
		}
		buffer.flip();
		return buffer;
	}

	private static ByteBuffer ensure(ByteBuffer b, int size) {
		if (b == null || !b.isDirect() || b.capacity() < size) {
			b = ByteBuffer.allocateDirect(Math.max(size, 16));
		}
		b.order(ByteOrder.nativeOrder());
		b.clear();
		return b;
	}

	private ByteBuffer readTriggers(int[] triggers, int nbTriggers, int nbPositions, DataRef ref, int[] shots,
			int[][] rebuilt, ByteBuffer buffer, Job job) throws AppliException {
		int size = nbTriggers * getTriggerResultSize(nbPositions, ref, shots, rebuilt);
		buffer = ensure(buffer, size);
		try {
			for (int i = 0; i < nbTriggers; i++) {
				if (job != null && job.isStopJobWanted())
					break;
				int t = triggers[i];
				for (int a = 0; a < nbPositions; a++)
					buffer.putFloat(a < triggerPositions[t].length ? triggerPositions[t][a] : 0f);
				writeTriggerData(t, ref, shots, rebuilt, buffer);
			}
		} catch (IOException e) {
			throw new AppliException(e);
		}
		buffer.flip();
		return buffer;
	}

	private void setResult(int[] triggers, int n, int[] triggerLn, ResultRequest rr) {
		lastTriggersLength = n;
		if (triggerLn != null && triggerLn.length > 0)
			triggerLn[0] = n;
		if (rr != null)
			rr.setIndexTrigger(Arrays.copyOf(triggers, n), n);
	}

	public synchronized ByteBuffer getData(float[] positions, DataRef dataRef, int[] shots, int[][] shotsRebuiltIdInData,
			ByteBuffer buffer, Job job, int[] triggerLn, ResultRequest rr) throws AppliException {
		checkOpen();
		int[] triggers = findTriggersAt(positions);
		setResult(triggers, triggers.length, triggerLn, rr);
		return readTriggers(triggers, triggers.length, positions.length, dataRef, shots, shotsRebuiltIdInData, buffer, job);
	}

	public synchronized ByteBuffer getData(float[] begins, float[] ends, DataRef dataRef, int[] shots,
			int[][] shotsRebuiltIdInData, ByteBuffer buffer, Job job, int[] triggerLn, ResultRequest rr)
			throws AppliException {
		checkOpen();
		int[] triggers = findTriggersIn(begins, ends);
		setResult(triggers, triggers.length, triggerLn, rr);
		return readTriggers(triggers, triggers.length, begins.length, dataRef, shots, shotsRebuiltIdInData, buffer, job);
	}

	/**
	 * @return les declenchements dont la position est dans la fenetre [begins, ends]
	 */
	public synchronized ArrayList<Trigger> getTriggers(float[] begins, float[] ends) throws AppliException {
		checkOpen();
		int[] t = findTriggersIn(begins, ends);
		ArrayList<Trigger> list = new ArrayList<Trigger>(t.length);
		for (int i = 0; i < t.length; i++)
			list.add(new Trigger(t[i], triggerPositions[t[i]].clone()));
		return list;
	}

	// ------------------------------------------------------------------ choix des declenchements

	/** index dans la grille de la cellule de la position, -1 hors de la grille */
	private int getGridCell(float[] pos) {
		return getGridCell(gridAxisTab, pos);
	}

	/** index dans la grille d'axes axes de la cellule de la position, -1 hors de la grille */
	private int getGridCell(GridAxis[] axes, float[] pos) {
		int cell = 0;
		int mult = 1;
		for (int a = 0; a < axes.length; a++) {
			if (a >= pos.length)
				return -1;
			int c = axes[a].getCellIndex(pos[a]);
			if (c < 0)
				return -1;
			cell += c * mult;
			mult *= axes[a].getNbCells();
		}
		return cell;
	}

	/** positions du declenchement sur la grille (decalees de gridOffsets, comme dans createGridBinFile) */
	private float[] getGridPosition(int t) {
		if (gridOffsets == null)
			return triggerPositions[t];
		float[] pos = triggerPositions[t].clone();
		for (int a = 0; a < pos.length && a < gridOffsets.length; a++)
			pos[a] += gridOffsets[a];
		return pos;
	}

	private boolean hasGrid() {
		return gridAxisTab != null && gridFirst != null;
	}

	/** declenchements retenus dans une cellule selon le critere */
	private int[] getCellTriggers(int cell) {
		if (cell < 0 || gridFirst[cell] < 0)
			return new int[0];
		switch (criterion) {
		case CRITERION_LAST:
			return new int[] { gridLast[cell] };
		case CRITERION_ALL:
		case CRITERION_GEN_NB:
			return gridAll[cell];
		default:
			return new int[] { gridFirst[cell] };
		}
	}

	private int[] findTriggersAt(float[] positions) {
		if (hasGrid())
			return getCellTriggers(getGridCell(positions));
		// sans grille : le declenchement le plus proche
		int best = -1;
		double bestD = Double.MAX_VALUE;
		for (int t = 0; t < nbTrigger; t++) {
			double d = 0;
			for (int a = 0; a < positions.length && a < triggerPositions[t].length; a++) {
				double e = triggerPositions[t][a] - positions[a];
				d += e * e;
			}
			if (d < bestD) {
				bestD = d;
				best = t;
			}
		}
		return best < 0 ? new int[0] : new int[] { best };
	}

	private boolean isInWindow(int t, float[] begins, float[] ends) {
		float[] pos = getGridPosition(t);
		for (int a = 0; a < begins.length; a++) {
			if (a >= pos.length)
				return false;
			if (!isInWindow(pos[a], begins[a], ends[a]))
				return false;
		}
		return true;
	}

	private int[] findTriggersIn(float[] begins, float[] ends) {
		int[] res = new int[nbTrigger];
		int n = 0;
		boolean filter = hasGrid() && criterion != CRITERION_ALL && criterion != CRITERION_GEN_NB;
		for (int t = 0; t < nbTrigger; t++) {
			if (!isInWindow(t, begins, ends))
				continue;
			if (filter) {
				int cell = getGridCell(getGridPosition(t));
				int[] kept = getCellTriggers(cell);
				if (kept.length == 0 || kept[0] != t)
					continue;
			}
			res[n++] = t;
		}
		return Arrays.copyOf(res, n);
	}

	// ------------------------------------------------------------------ lecture par cellules

	/**
	 * @return la taille des donnees rendues par fillData pour les cellules [begins, ends]
	 */
	public synchronized int getDataSize(int[] begins, int[] ends, DataRef dataRef, int[] shots, int[][] shotsRebuiltIdInData) {
		long nbCells = 1;
		for (int a = 0; a < begins.length; a++)
			nbCells *= Math.abs(ends[a] - begins[a]) + 1;
		return (int) (nbCells * getTriggerResultSize(0, dataRef, shots, shotsRebuiltIdInData));
	}

	/**
	 * Remplit data avec les donnees des cellules [begins, ends] de la grille (le premier axe
	 * varie le plus vite ; is2d : deux axes). Une cellule vide est remplie de zeros, ou sautee
	 * si setSkipNullCellData(true).
	 * @return true si au moins une cellule a des donnees
	 */
	public synchronized boolean fillData(int[] begins, int[] ends, DataRef dataRef, int[] shots, ByteBuffer data, boolean is2d)
			throws AppliException {
		checkOpen();
		if (!hasGrid())
			throw new AppliException("no acquisition grid for " + configStr);
		int nbAxis = is2d ? 2 : 1;
		int cellSize = getTriggerResultSize(0, dataRef, shots, null);
		int b0 = Math.min(begins[0], ends[0]), e0 = Math.max(begins[0], ends[0]);
		int b1 = 0, e1 = 0;
		if (nbAxis > 1) {
			b1 = Math.min(begins[1], ends[1]);
			e1 = Math.max(begins[1], ends[1]);
		}
		int nb0 = gridAxisTab[0].getNbCells();
		boolean filled = false;
		ByteBuffer cellBuffer = null;
		try {
			for (int c1 = b1; c1 <= e1; c1++) {
				for (int c0 = b0; c0 <= e0; c0++) {
					int cell = (nbAxis > 1 ? c1 * nb0 : 0) + c0;
					int trigger = -1;
					if (c0 >= 0 && c0 < nb0 && cell >= 0 && cell < gridFirst.length)
						trigger = criterion == CRITERION_FIRST || criterion == CRITERION_NONE ? gridFirst[cell] : gridLast[cell];
					if (trigger < 0) {
						if (!skipNullCellData)
							fill(data, cellSize);
						continue;
					}
					filled = true;
					cellBuffer = getTriggerData(trigger, dataRef, shots, null, cellBuffer);
					data.put(cellBuffer);
				}
			}
		} catch (AppliException e) {
			throw e;
		}
		return filled;
	}

	// ------------------------------------------------------------------ grille

	private void readGridFile() throws IOException {
		gridFirst = gridLast = null;
		gridAll = null;
		gridOffsets = null;
		File f = new File(getBinGridFileName(configStr));
		if (!f.isFile())
			return;
		RandomAccessFile raf = new RandomAccessFile(f, "r");
		try {
			ByteBuffer bb = ByteBuffer.allocateDirect((int) raf.length());
			bb.order(ByteOrder.nativeOrder());
			readFully(raf.getChannel(), bb, 0);
			bb.flip();
			if (bb.remaining() < 12 || bb.getInt() != GRID_MAGIC || bb.getInt() != GRID_VERSION) {
				Trace.logWarn("bad grid file " + f);
				return;
			}
			int nbAxis = bb.getInt();
			GridAxis[] axes = createGridAxis(nbAxis);
			for (int a = 0; a < nbAxis; a++) {
				double begin = bb.getDouble();
				double end = bb.getDouble();
				double step = bb.getDouble();
				int unit = bb.getInt();
				axes[a].setWindow(begin, end, step, unit);
			}
			int nbCells = bb.getInt();
			int[] first = new int[nbCells];
			int[] last = new int[nbCells];
			for (int i = 0; i < nbCells; i++) {
				first[i] = bb.getInt();
				last[i] = bb.getInt();
			}
			float[] offsets = null;
			if (bb.remaining() >= 4 * nbAxis) {
				offsets = new float[nbAxis];
				for (int a = 0; a < nbAxis; a++)
					offsets[a] = bb.getFloat();
			}
			gridAxisTab = axes;
			gridFirst = first;
			gridLast = last;
			gridOffsets = offsets;
			buildGridAll();
		} finally {
			raf.close();
		}
	}

	/** tous les declenchements de chaque cellule, d'apres les positions sur la grille */
	private void buildGridAll() {
		int nbCells = gridFirst.length;
		int[] count = new int[nbCells];
		int[] cellOf = new int[nbTrigger];
		for (int t = 0; t < nbTrigger; t++) {
			cellOf[t] = getGridCell(getGridPosition(t));
			if (cellOf[t] >= 0 && cellOf[t] < nbCells)
				count[cellOf[t]]++;
			else
				cellOf[t] = -1;
		}
		gridAll = new int[nbCells][];
		for (int c = 0; c < nbCells; c++)
			gridAll[c] = new int[count[c]];
		Arrays.fill(count, 0);
		for (int t = 0; t < nbTrigger; t++) {
			if (cellOf[t] >= 0)
				gridAll[cellOf[t]][count[cellOf[t]]++] = t;
		}
	}

	/**
	 * Cree le fichier de la grille d'acquisition : pour chaque cellule, le premier et le dernier
	 * declenchement dont la position (decalee de offsets) y tombe.
	 * @param gridAxis axes de la grille
	 * @param offsets decalage ajoute aux positions de chaque axe (garde avec la grille), null sinon
	 * @param monitor progression, null sinon
	 * @param overwrite remplace un fichier existant
	 */
	public synchronized void createGridBinFile(GridAxis[] gridAxis, float[] offsets, ModalProgressMonitor monitor,
			boolean overwrite) throws AppliException {
		File f = new File(getBinGridFileName(configStr));
		if (f.exists() && !overwrite)
			return;
		boolean opened = channelDesc != null;
		if (!opened)
			initialize(criterion);
		try {
			int nbCells = 1;
			for (int a = 0; a < gridAxis.length; a++)
				nbCells *= Math.max(gridAxis[a].getNbCells(), 0);
			int[] first = new int[nbCells];
			int[] last = new int[nbCells];
			Arrays.fill(first, -1);
			Arrays.fill(last, -1);
			float[] pos = new float[gridAxis.length];
			for (int t = 0; t < nbTrigger; t++) {
				for (int a = 0; a < pos.length; a++) {
					float p = a < triggerPositions[t].length ? triggerPositions[t][a] : 0f;
					pos[a] = offsets == null || a >= offsets.length ? p : p + offsets[a];
				}
				int cell = getGridCell(gridAxis, pos);
				if (cell >= 0 && cell < nbCells) {
					if (first[cell] < 0)
						first[cell] = t;
					last[cell] = t;
				}
				if (monitor != null && (t & 0xFFF) == 0) {
					if (monitor.isCanceled())
						return;
					monitor.setProgress((int) (100L * t / Math.max(nbTrigger, 1)));
				}
			}
			ByteBuffer bb = ByteBuffer.allocateDirect(16 + gridAxis.length * 28 + 8 * nbCells + (offsets == null ? 0 : 4 * gridAxis.length));
			bb.order(ByteOrder.nativeOrder());
			bb.putInt(GRID_MAGIC);
			bb.putInt(GRID_VERSION);
			bb.putInt(gridAxis.length);
			for (int a = 0; a < gridAxis.length; a++) {
				bb.putDouble(gridAxis[a].getBegin());
				bb.putDouble(gridAxis[a].getEnd());
				bb.putDouble(gridAxis[a].getStep());
				bb.putInt(gridAxis[a].getUnitId());
			}
			bb.putInt(nbCells);
			for (int i = 0; i < nbCells; i++) {
				bb.putInt(first[i]);
				bb.putInt(last[i]);
			}
			for (int a = 0; offsets != null && a < gridAxis.length; a++)
				bb.putFloat(a < offsets.length ? offsets[a] : 0f);
			bb.flip();
			RandomAccessFile raf = new RandomAccessFile(f, "rw");
			try {
				raf.setLength(0);
				FileChannel ch = raf.getChannel();
				while (bb.hasRemaining())
					ch.write(bb);
			} finally {
				raf.close();
			}
			// la grille ne change qu'une fois le fichier ecrit : axes et cellules ensemble
			gridAxisTab = gridAxis;
			gridFirst = first;
			gridLast = last;
			gridOffsets = offsets;
			buildGridAll();
		} catch (IOException e) {
			throw new AppliException(e);
		} finally {
			if (!opened)
				close();
		}
	}

	// ------------------------------------------------------------------ pertes de donnees

	/**
	 * L'acquisition ouverte par owner devient la derniere ouverte (positions non null) ; fermee
	 * (positions null), elle cesse de l'etre si elle l'etait.
	 */
	private static synchronized void setSortedPositions(AcqAccessorImpl42 owner, float[][] positions) {
		if (positions == null) {
			if (sortedOwner == owner) {
				sortedOwner = null;
				sortedPositions = null;
			}
			return;
		}
		sortedOwner = owner;
		int nbAxis = positions.length == 0 ? 0 : positions[0].length;
		float[][] sorted = new float[nbAxis][positions.length];
		for (int a = 0; a < nbAxis; a++) {
			for (int t = 0; t < positions.length; t++)
				sorted[a][t] = positions[t][a];
			Arrays.sort(sorted[a]);
		}
		sortedPositions = sorted;
	}

	private static synchronized boolean getDataLost(int axis, double p1, double p2, double step) {
		// sans acquisition ouverte, aucun declenchement n'est connu entre les deux positions
		if (sortedPositions == null)
			return Math.abs(p2 - p1) > step;
		if (axis >= sortedPositions.length)
			return false;
		float[] s = sortedPositions[axis];
		double a = Math.min(p1, p2);
		double b = Math.max(p1, p2);
		int i = Arrays.binarySearch(s, (float) a);
		if (i < 0)
			i = -i - 1;
		double prev = a;
		for (; i < s.length && s[i] <= b; i++) {
			if (s[i] - prev > step)
				return true;
			prev = s[i];
		}
		return b - prev > step;
	}

	/**
	 * @return true si l'acquisition ouverte en dernier n'a aucun declenchement pendant plus d'un
	 *         pas entre les positions x1 et x2 de l'axe de balayage
	 */
	public static boolean getDataLostX(double x1, double x2, double step) {
		return getDataLost(0, x1, x2, step);
	}

	/**
	 * @return true si l'acquisition ouverte en dernier n'a aucun declenchement pendant plus d'un
	 *         pas entre les positions y1 et y2 de l'axe d'increment
	 */
	public static boolean getDataLostY(double y1, double y2, double step) {
		return getDataLost(1, y1, y2, step);
	}
}
