package fr.m2m.m2kapi.acqaccessorextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.callarex.diskimage.FileDesc;
import fr.callarex.diskimageextend.DiskImageImplEx;
import fr.callarex.diskimageextend.FileDescEx;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Acces aux acquisitions sauvees avant la version 4.2 (image disque M2kConfig_files) : quatre
 * fichiers par porte (amplitudes, distances, ascans somme, ascans des voies elementaires), une
 * cellule de la grille par enregistrement de taille fixe (setCellSizes), les valeurs des tirs a
 * la suite dans l'enregistrement. La grille est l'ancienne : la cellule i couvre
 * [debut + i * pas, debut + (i + 1) * pas[, le premier axe varie le plus vite.
 */
public class AcqAccessorImplOld extends AcqAccessorImpl {

	/** type M2K des amplitudes */
	static final int TYPE_AMPLITUDE = 8;
	/** type M2K des distances */
	static final int TYPE_DISTANCE = 9;
	/** type M2K des ascans somme */
	static final int TYPE_ASCAN = 5;
	/** type M2K des ascans des voies elementaires */
	static final int TYPE_ASCAN_ELEM = 6;

	private DiskImageImplEx diskImage;
	private boolean rasterScan;
	private int nbGates;
	private int[] gatesBeginsPts;
	/** taille d'une cellule de chaque fichier de chaque porte [porte][fichier] */
	private int[][] cellSizes;
	private int lastTriggersLength;
	private int nbPhysicalShots = 0;

	// ------------------------------------------------------------------ ancienne grille

	/**
	 * @return le nombre de cellules de la fenetre (ancienne grille)
	 */
	public static int getNbCells(double begin, double end, double step) throws AppliException {
		if (!(step > 0))
			throw new AppliException("grid step should be > 0 : " + step);
		return (int) Math.ceil(Math.abs(end - begin) / step - EPSILON);
	}

	/**
	 * @param position position
	 * @param begin debut de la fenetre
	 * @param end fin de la fenetre
	 * @param step pas
	 * @param clamp ramene une position hors de la fenetre a la cellule du bord
	 * @return la cellule de la position (ancienne grille), -1 hors de la fenetre sans clamp
	 */
	public static int getCellIndex(double position, double begin, double end, double step, boolean clamp)
			throws AppliException {
		int nb = getNbCells(begin, end, step);
		int id = (int) Math.floor((position - Math.min(begin, end)) / step + EPSILON);
		if (id < 0 || id >= nb) {
			if (!clamp)
				return -1;
			id = Math.max(0, Math.min(id, nb - 1));
		}
		return id;
	}

	public static boolean isInWindow(double value, double begin, double end) {
		return AcqAccessorImpl.isInWindow(value, begin, end);
	}

	/**
	 * @return true si la cellule est dans la fenetre (ancienne grille)
	 */
	public static boolean isInWindow(int cellId, double begin, double end, double step) throws AppliException {
		return cellId >= 0 && cellId < getNbCells(begin, end, step);
	}

	// ------------------------------------------------------------------ reglages

	public void setDiskImage(DiskImageImplEx d) {
		diskImage = d;
	}

	public void setRasterScan(boolean b) {
		rasterScan = b;
	}

	public boolean getRasterScan() {
		return rasterScan;
	}

	public void setNbGates(int n) {
		nbGates = n;
	}

	public void setGatesBeginsPts(int[] begins) {
		gatesBeginsPts = begins;
	}

	/**
	 * @param sizes taille d'une cellule de chaque fichier de chaque porte [porte][0..3]
	 */
	public void setCellSizes(int[][] sizes) {
		cellSizes = sizes;
	}

	/**
	 * @param nb nombre de tirs physiques d'un enregistrement (0 : le plus grand tir demande plus
	 *            un)
	 */
	public void setNbPhysicalShots(int nb) {
		nbPhysicalShots = nb;
	}

	public void initialize(int criterion) throws AppliException {
		this.criterion = criterion;
	}

	public void close() {
	}

	public String getConfigStr() {
		return null;
	}

	public ControlDataDescSaveEx getAcqDes() {
		return null;
	}

	public int getCartoAxisNb() {
		return gridAxisTab == null ? 1 : gridAxisTab.length;
	}

	public int getTriggersLength() {
		return lastTriggersLength;
	}

	// ------------------------------------------------------------------ lecture

	/** index du fichier d'une porte pour un type de donnees (0 a 3) */
	private static int getFileRank(int dataType) throws AppliException {
		switch (dataType) {
		case TYPE_AMPLITUDE:
			return 0;
		case TYPE_DISTANCE:
			return 1;
		case TYPE_ASCAN:
			return 2;
		case TYPE_ASCAN_ELEM:
			return 3;
		default:
			throw new AppliException("data type not in acquisitions older than 4.2 : " + dataType);
		}
	}

	private String getFileName(int gate, int fileRank) {
		if (diskImage == null)
			return null;
		FileDesc fd = diskImage.getFileDescByNumFile(gate * 4 + fileRank);
		if (fd == null)
			return null;
		String name = diskImage.getFullFileName() + ((FileDescEx) fd).getSuffixeByNumFile();
		return new File(name).isFile() ? name : null;
	}

	/** cellule de la grille d'une position, -1 hors de la grille */
	private int getCell(float[] positions) throws AppliException {
		if (gridAxisTab == null)
			return -1;
		int cell = 0;
		int mult = 1;
		for (int a = 0; a < gridAxisTab.length && a < positions.length; a++) {
			GridAxis g = gridAxisTab[a];
			int c = getCellIndex(positions[a], g.getBegin(), g.getEnd(), g.getStep(), false);
			if (c < 0)
				return -1;
			int nb = getNbCells(g.getBegin(), g.getEnd(), g.getStep());
			// balayage aller-retour : une ligne sur deux est parcourue a l'envers
			if (a == 0 && rasterScan && gridAxisTab.length > 1) {
				GridAxis g1 = gridAxisTab[1];
				int row = getCellIndex(positions[1], g1.getBegin(), g1.getEnd(), g1.getStep(), false);
				if (row >= 0 && (row & 1) == 1)
					c = nb - 1 - c;
			}
			cell += c * mult;
			mult *= nb;
		}
		return cell;
	}

	/**
	 * Lit, pour la cellule de la position, les donnees designees par dataRef de chaque tir dans
	 * les fichiers de la porte gate.
	 * @return le buffer : les positions puis, pour chaque tir, les valeurs (16 bits) ; null si la
	 *         donnee n'est pas dans l'acquisition
	 */
	public ByteBuffer getData(float[] positions, DataRef dataRef, int[] shots, int[][] shotsRebuiltIdInData, ByteBuffer buffer,
			int gate) throws AppliException {
		int fileRank = getFileRank(dataRef.getDataType());
		if (cellSizes == null || gate < 0 || gate >= cellSizes.length)
			return null;
		String name = getFileName(gate, fileRank);
		int cell = getCell(positions);
		if (name == null || cell < 0) {
			lastTriggersLength = 0;
			return null;
		}
		int cellSize = cellSizes[gate][fileRank];
		int valuesPerShot = dataRef.getDataLength();
		int valueSize = 2;
		int size = 4 * positions.length + shots.length * valuesPerShot * valueSize;
		if (buffer == null || !buffer.isDirect() || buffer.capacity() < size)
			buffer = ByteBuffer.allocateDirect(size);
		buffer.order(ByteOrder.nativeOrder());
		buffer.clear();
		for (int a = 0; a < positions.length; a++)
			buffer.putFloat(positions[a]);
		try {
			RandomAccessFile raf = new RandomAccessFile(name, "r");
			try {
				long cellPos = (long) cell * cellSize;
				// l'enregistrement d'une cellule a les valeurs de chaque tir physique, tir apres tir
				int nbShotsInRecord = getNbShotsInRecord(shots);
				int shotSize = cellSize / Math.max(nbShotsInRecord, 1);
				int gateBegin = getGateBegin(gate, fileRank, nbShotsInRecord);
				for (int s = 0; s < shots.length; s++) {
					int[] ids = shotsRebuiltIdInData != null && s < shotsRebuiltIdInData.length && shotsRebuiltIdInData[s] != null
							? shotsRebuiltIdInData[s] : null;
					for (int k = 0; k < valuesPerShot; k++) {
						// rang dans les valeurs du tir de la porte (les fichiers sont par porte)
						// (les valeurs d'une porte suivent celles des portes precedentes)
						int id = (ids != null ? ids[Math.min(k, ids.length - 1)] : dataRef.getIdInData() + k) - gateBegin;
						long p = cellPos + (long) shots[s] * shotSize + (long) id * valueSize;
						short v = 0;
						if (id >= 0 && p + valueSize <= raf.length() && id * valueSize < shotSize) {
							raf.seek(p);
							byte lo = raf.readByte();
							byte hi = raf.readByte();
							v = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? (short) ((lo & 0xFF) | (hi << 8))
									: (short) ((hi & 0xFF) | (lo << 8));
						}
						buffer.putShort(v);
					}
				}
			} finally {
				raf.close();
			}
		} catch (IOException e) {
			throw new AppliException(e);
		}
		lastTriggersLength = 1;
		buffer.flip();
		return buffer;
	}

	public ByteBuffer getData(float[] positions, DataRef dataRef, int[] shots, int[][] shotsRebuiltIdInData, ByteBuffer buffer,
			Job job, int[] triggerLn, ResultRequest rr) throws AppliException {
		ByteBuffer b = getData(positions, dataRef, shots, shotsRebuiltIdInData, buffer, getGate(dataRef, shots));
		if (triggerLn != null && triggerLn.length > 0)
			triggerLn[0] = b == null ? 0 : 1;
		return b;
	}

	/** nombre de tirs d'un enregistrement : les tirs physiques s'ils sont connus, sinon le plus grand tir + 1 */
	private int getNbShotsInRecord(int[] shots) {
		if (nbPhysicalShots > 0)
			return nbPhysicalShots;
		int nb = 0;
		for (int s = 0; s < shots.length; s++)
			nb = Math.max(nb, shots[s] + 1);
		return nb;
	}

	/** rang de la premiere valeur de la porte dans un tir : somme des valeurs par tir des portes precedentes */
	private int getGateBegin(int gate, int fileRank, int nbShotsInRecord) {
		int begin = 0;
		for (int g = 0; g < gate; g++)
			begin += cellSizes[g][fileRank] / Math.max(nbShotsInRecord, 1) / 2;
		return begin;
	}

	/** porte dont les valeurs contiennent le rang de la donnee (0 sans tailles de cellules) */
	private int getGate(DataRef dataRef, int[] shots) throws AppliException {
		int fileRank = getFileRank(dataRef.getDataType());
		int nbShotsInRecord = getNbShotsInRecord(shots);
		// debut de la porte suivante, cumule porte apres porte (= getGateBegin(gate + 1, ...))
		int begin = 0;
		int gate = 0;
		while (cellSizes != null && gate + 1 < cellSizes.length) {
			begin += cellSizes[gate][fileRank] / Math.max(nbShotsInRecord, 1) / 2;
			if (begin > dataRef.getIdInData())
				break;
			gate++;
		}
		return gate;
	}

	public ByteBuffer getData(float[] begins, float[] ends, DataRef dataRef, int[] shots, int[][] shotsRebuiltIdInData,
			ByteBuffer buffer, Job job, int[] triggerLn, ResultRequest rr) throws AppliException {
		throw new AppliException("window reading not available for acquisitions older than 4.2");
	}

	public ArrayList<Trigger> getTriggers(float[] begins, float[] ends) throws AppliException {
		throw new AppliException("trigger list not available for acquisitions older than 4.2");
	}

	public ByteBuffer getTriggerData(int trigger, DataRef dataRef, int[] shots, int[][] shotsRebuiltIdInData, ByteBuffer buffer)
			throws AppliException {
		throw new AppliException("trigger reading not available for acquisitions older than 4.2");
	}

	public float[] getTriggerPosition(int trigger) {
		return new float[0];
	}

	public int getShotDataSize(DataRef dataRef, int numShot, int shotRank, int[][] shotsRebuiltIdInData) {
		return 2 * dataRef.getDataLength();
	}

}
