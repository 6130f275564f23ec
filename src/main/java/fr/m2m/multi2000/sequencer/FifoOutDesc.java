package fr.m2m.multi2000.sequencer;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

import java.nio.ByteBuffer;

/**
 * Description du dernier declenchement present dans les trois fifos de sortie du sequenceur,
 * passee aux afficheurs (AssynchronousDisplay.dataChanged).
 * <p>Le fifo des descripteurs contient, pour chaque tir physique du declenchement et dans
 * l'ordre des tirs, un descripteur de tir (le meme que dans le fichier acq_desc.bin) :</p>
 * <pre>
 *  int   numero du tir physique                 (octet 0)
 *  long  position des donnees du tir (fichier)  (octet 4)
 *  long  position des AD du tir (fichier)       (octet 12)
 *  float positions cartographiques [nbPosCartoByShot] (octet 20)
 *  int   taille de chaque donnee du tir [nombre de donnees du tir]
 * </pre>
 * <p>Le fifo des donnees contient les donnees des tirs a la suite, de la taille donnee par le
 * descripteur ; le fifo des AD contient les AD des tirs, de taille fixe. Les tableaux
 * fifoDataDesc et fifoADDesc sont indexes par le numero de tir physique ; les positions
 * (offset) de leurs descripteurs de donnees sont celles du declenchement courant.</p>
 */
public class FifoOutDesc {

	/** position du numero de tir dans un descripteur de tir */
	public static final int OFFSET_SHOT = 0;
	/** position de la position des donnees dans un descripteur de tir */
	public static final int OFFSET_DATA = 4;
	/** position de la position des AD dans un descripteur de tir */
	public static final int OFFSET_AD = 12;
	/** position des positions cartographiques dans un descripteur de tir */
	public static final int OFFSET_CARTO = 20;

	public FifoOut fifoDesc;
	public FifoOut fifoData;
	public FifoOut fifoAD;

	/** descripteurs des donnees de chaque tir physique */
	public ShotDesc[] fifoDataDesc;
	/** descripteurs des AD de chaque tir physique */
	public ShotDesc[] fifoADDesc;
	/** position du descripteur de chaque tir physique dans le fifo des descripteurs */
	public long[] offsetDesc;
	/** numeros des tirs physiques dans l'ordre du declenchement */
	public int[] shotOrder;

	private int nbPosCartoByShot;

	/**
	 * @param fifoDesc fifo des descripteurs
	 * @param fifoData fifo des donnees
	 * @param fifoAD fifo des AD
	 * @param dataDesc descripteurs des donnees de chaque tir (indexes par numero de tir)
	 * @param adDesc descripteurs des AD de chaque tir (indexes par numero de tir)
	 * @param nbPosCartoByShot nombre de positions cartographiques par tir
	 */
	public FifoOutDesc(FifoOut fifoDesc, FifoOut fifoData, FifoOut fifoAD, ShotDesc[] dataDesc, ShotDesc[] adDesc,
			int nbPosCartoByShot) {
		this.fifoDesc = fifoDesc;
		this.fifoData = fifoData;
		this.fifoAD = fifoAD;
		this.fifoDataDesc = dataDesc;
		this.fifoADDesc = adDesc;
		this.nbPosCartoByShot = nbPosCartoByShot;
		int nbShot = dataDesc.length;
		offsetDesc = new long[nbShot];
		shotOrder = new int[nbShot];
		for (int i = 0; i < nbShot; i++)
			shotOrder[i] = i;
	}

	/**
	 * @return le nombre de positions cartographiques de chaque descripteur de tir
	 */
	public int getNbPosCartoByShot() {
		return nbPosCartoByShot;
	}

	/**
	 * @return la taille du descripteur du tir numTir (octets)
	 */
	public int getShotDescSize(int numTir) {
		int nbData = fifoDataDesc[numTir] == null ? 0 : fifoDataDesc[numTir].datasDesc.length;
		return OFFSET_CARTO + 4 * nbPosCartoByShot + 4 * nbData;
	}

	/**
	 * Ramene dans le buffer du fifo des descripteurs une position qui depasse sa fin.
	 */
	public int getOffsetFifoRolling(int offset) {
		int capacity = fifoDesc.buff.capacity();
		if (offset >= capacity)
			return offset % capacity;
		return offset;
	}

	/**
	 * @return le numero du tir physique de rang index dans le declenchement
	 */
	public int getShotOrder(int index) {
		return shotOrder[index];
	}

	/**
	 * @return la description du tir numTir dans tab, ou null si tab n'en a pas
	 */
	public ShotDesc getShotDesc(ShotDesc[] tab, int numTir) {
		if (tab == null)
			return null;
		if (numTir >= 0 && numTir < tab.length && tab[numTir] != null && tab[numTir].numTir == numTir)
			return tab[numTir];
		for (int i = 0; i < tab.length; i++) {
			if (tab[i] != null && tab[i].numTir == numTir)
				return tab[i];
		}
		return null;
	}

	/**
	 * @return l'index de la premiere donnee de type dataType du tir numTir, -1 s'il n'y en a pas
	 */
	public int getIndiceFirstData(int numTir, int dataType) {
		return getIndiceNextData(numTir, dataType, 0);
	}

	/**
	 * @return l'index de la premiere donnee de type dataType du tir numTir a partir de
	 *         l'index first, -1 s'il n'y en a pas
	 */
	public int getIndiceNextData(int numTir, int dataType, int first) {
		ShotDesc sd = getShotDesc(fifoDataDesc, numTir);
		if (sd == null || first < 0)
			return -1;
		DataDesc[] tab = sd.datasDesc;
		for (int i = first; i < tab.length; i++) {
			if (tab[i].dataType == dataType)
				return i;
		}
		return -1;
	}

	/**
	 * @param indexShot index du tir dans fifoADDesc
	 * @param dataType type de l'AD
	 * @param indice rang de l'AD (signal, echo)
	 * @return l'index de l'AD de type dataType et de rang indice, -1 s'il n'y en a pas
	 */
	public int getIndiceAD(int indexShot, int dataType, int indice) {
		if (fifoADDesc == null || indexShot < 0 || indexShot >= fifoADDesc.length || fifoADDesc[indexShot] == null)
			return -1;
		DataDesc[] tab = fifoADDesc[indexShot].datasDesc;
		for (int i = 0; i < tab.length; i++) {
			if (tab[i].dataType == dataType && tab[i].indice == indice)
				return i;
		}
		return -1;
	}

	/**
	 * Met a jour la description pour un declenchement dont les blocs sont aux positions
	 * ptrDesc, ptrData et ptrAD des fifos : ordre des tirs, position de leur descripteur,
	 * tailles et positions de leurs donnees et de leurs AD.
	 * @param sizeDesc taille du bloc des descripteurs
	 * @exception IllegalStateException si un descripteur de tir n'est pas coherent
	 */
	public void setTrigger(int ptrDesc, int sizeDesc, int ptrData, int ptrAD) {
		ByteBuffer bDesc = fifoDesc.buff;
		int nbShot = fifoDataDesc.length;
		int pos = ptrDesc;
		int end = ptrDesc + sizeDesc;
		int posData = ptrData;
		int posAD = ptrAD;
		int rank = 0;
		while (pos < end) {
			if (rank >= nbShot)
				throw new IllegalStateException("too many shots in trigger");
			int numTir = bDesc.getInt(getOffsetFifoRolling(pos + OFFSET_SHOT));
			if (numTir < 0 || numTir >= nbShot)
				throw new IllegalStateException("bad shot number in trigger : " + numTir);
			offsetDesc[numTir] = pos;
			shotOrder[rank++] = numTir;
			int posSize = pos + OFFSET_CARTO + 4 * nbPosCartoByShot;
			ShotDesc sd = fifoDataDesc[numTir];
			if (sd != null) {
				for (int i = 0; i < sd.datasDesc.length; i++) {
					DataDesc dd = sd.datasDesc[i];
					dd.size = bDesc.getInt(getOffsetFifoRolling(posSize + 4 * i));
					dd.offset = posData;
					posData += dd.size;
				}
			}
			if (fifoADDesc != null && numTir < fifoADDesc.length && fifoADDesc[numTir] != null) {
				posAD = fifoADDesc[numTir].setOffsets(posAD);
			}
			pos += getShotDescSize(numTir);
		}
	}
}
