package fr.m2m.multi2000.sequencer;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

/**
 * Description des donnees d'un tir physique dans un fifo de sortie : numero du tir et
 * descripteurs de ses donnees, dans l'ordre ou elles se suivent dans le fifo.
 */
public class ShotDesc {

	/** numero absolu du tir physique */
	public int numTir;
	/** descripteurs des donnees du tir */
	public DataDesc[] datasDesc;

	public ShotDesc() {
		datasDesc = new DataDesc[0];
	}

	public ShotDesc(int numTir, DataDesc[] datasDesc) {
		this.numTir = numTir;
		this.datasDesc = datasDesc == null ? new DataDesc[0] : datasDesc;
	}

	/**
	 * @return la taille totale des donnees du tir courant (octets)
	 */
	public int getSize() {
		int size = 0;
		for (int i = 0; i < datasDesc.length; i++)
			size += datasDesc[i].size;
		return size;
	}

	/**
	 * Place les donnees du tir a la suite a partir de offset (taille courante de chacune).
	 * @return la position qui suit la derniere donnee
	 */
	public int setOffsets(int offset) {
		for (int i = 0; i < datasDesc.length; i++) {
			datasDesc[i].offset = offset;
			offset += datasDesc[i].size;
		}
		return offset;
	}
}
