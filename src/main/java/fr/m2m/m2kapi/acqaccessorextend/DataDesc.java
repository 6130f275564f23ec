package fr.m2m.m2kapi.acqaccessorextend;

/**
 * Descripteur d'une donnee d'un tir dans les fifos et les fichiers d'acquisition (type M2K de la
 * donnee, taille, position). Les descripteurs d'un tir forment le tableau datasDesc d'un
 * ShotDesc ; le descripteur de l'API (fr.m2m.m2kapi.DataDesc) decrit la donnee vue de l'API et
 * se construit a partir de celui-ci (voir fr.m2m.m2kapi.Application).
 * <p>Types M2K (dataType) : 2 codeur temps, 3 codeurs, 5 ascan somme, 6 ascan voie elementaire,
 * 8 amplitude, 9 distance, 11 debut DAC, 15 ascan de visualisation de porte, 18 retards
 * d'emission, 19 retards de reception, 20 gains, 21 amplitude max absolue, 22 temps de vol des
 * voies, 23 distance haute definition, 24 debut de synchro DAC, 28 a 33 traitement SAUL,
 * 36 defaut adoucis, 42 alarme, 44 DAC numerique logiciel, 48 alarme instrumentee, 50 TFM,
 * 51 et 52 echodynamique TFM X et Y, 53 ATFM, 54 profil ATFM/APWI, 56 multi-pics,
 * 1000 donnee embarquee.</p>
 */
public class DataDesc {

	/** classType : octet */
	public static final int CLASS_BYTE = 0;
	/** classType : entier 16 bits */
	public static final int CLASS_SHORT = 1;
	/** classType : entier 32 bits */
	public static final int CLASS_INT = 2;
	/** classType : entier 64 bits */
	public static final int CLASS_LONG = 3;
	/** classType : reel 32 bits */
	public static final int CLASS_FLOAT = 4;
	/** classType : reel 64 bits */
	public static final int CLASS_DOUBLE = 5;

	/** type M2K de la donnee */
	public int dataType;
	/** taille de la donnee dans le tir courant (octets) */
	public int size;
	/** rang de la donnee parmi celles de meme type (signal, voie ou echo) */
	public int indice;
	/** identifiant de la donnee (dans le fichier de description) */
	public int identifiant;
	/** position de la donnee dans le buffer du fifo pour le tir courant */
	public int offset;
	/** type des valeurs (CLASS_*) */
	public int classType;
	/** true si la donnee est un tableau de valeurs */
	public boolean array;
	/** true si la donnee est sauvee sur disque */
	public boolean saved;
	/** taille de reference (octets) : taille maximale de la donnee */
	public int sizeRef;

	public DataDesc() {
	}

	public DataDesc(int dataType, int classType, boolean array, int sizeRef, int indice) {
		this.dataType = dataType;
		this.classType = classType;
		this.array = array;
		this.sizeRef = sizeRef;
		this.size = sizeRef;
		this.indice = indice;
		this.saved = true;
	}

	/**
	 * Copie les champs d'un autre descripteur.
	 */
	public void setEqualTo(DataDesc d) {
		dataType = d.dataType;
		size = d.size;
		indice = d.indice;
		identifiant = d.identifiant;
		offset = d.offset;
		classType = d.classType;
		array = d.array;
		saved = d.saved;
		sizeRef = d.sizeRef;
	}

	/**
	 * @param classType type des valeurs (CLASS_*)
	 * @return la taille d'une valeur de ce type (octets)
	 */
	public static int getDataSize(int classType) {
		switch (classType) {
		case CLASS_BYTE:
			return 1;
		case CLASS_SHORT:
			return 2;
		case CLASS_INT:
		case CLASS_FLOAT:
			return 4;
		case CLASS_LONG:
		case CLASS_DOUBLE:
			return 8;
		default:
			throw new IllegalArgumentException("unknown class type : " + classType);
		}
	}

	/**
	 * @param dataType type M2K
	 * @return le nom du type M2K
	 */
	public static String getTypeStr(int dataType) {
		switch (dataType) {
		case 2:
			return "time coder";
		case 3:
			return "coders";
		case 5:
			return "ascan sum";
		case 6:
			return "elementary channel ascan";
		case 8:
			return "amplitude";
		case 9:
			return "distance";
		case 11:
			return "DAC start";
		case 15:
			return "gate display ascan";
		case 18:
			return "emission delays";
		case 19:
			return "reception delays";
		case 20:
			return "gains";
		case 21:
			return "max absolute amplitude";
		case 22:
			return "channels times of flight";
		case 23:
			return "high definition distance";
		case 24:
			return "DAC synchro start";
		case 28:
			return "SAUL processing";
		case 29:
			return "SAUL time of flight";
		case 30:
			return "SAUL amplitude";
		case 31:
			return "SAUL gate";
		case 32:
			return "SAUL invalid";
		case 33:
			return "SAUL reset laws";
		case 36:
			return "smoothed defect";
		case 42:
			return "alarm";
		case 44:
			return "software digital DAC";
		case 48:
			return "instrumented alarm";
		case 50:
			return "TFM";
		case 51:
			return "TFM echodynamic X";
		case 52:
			return "TFM echodynamic Y";
		case 53:
			return "ATFM";
		case 54:
			return "profile";
		case 56:
			return "multi-peak";
		case 1000:
			return "embedded data";
		default:
			return "data type " + dataType;
		}
	}

	public String toString() {
		return getTypeStr(dataType) + " [indice=" + indice + ", offset=" + offset + ", size=" + size + "]";
	}
}
