package fr.m2m.m2kapi.acqaccessorextend;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Base des acces aux acquisitions sauvees : grille d'acquisition, designation des donnees
 * (DataRef) et calculs de cellules.
 * <p>Grille : sur un axe, les cellules sont centrees sur trajBegin + k * pas ; la fenetre
 * [begin, end] retient les cellules dont le centre y est, numerotees a partir de 0.</p>
 */
public abstract class AcqAccessorImpl implements AcqAccessor {

	/** choix du declenchement d'une cellule : premier passage, contenu non lu */
	public static final int CRITERION_NONE = 0;
	/** choix du declenchement d'une cellule : premier passage */
	public static final int CRITERION_FIRST = 1;
	/** choix du declenchement d'une cellule : dernier passage */
	public static final int CRITERION_LAST = 2;
	/** choix du declenchement d'une cellule : tous les passages */
	public static final int CRITERION_ALL = 3;
	/** choix du declenchement d'une cellule : tous les passages, limites en nombre */
	public static final int CRITERION_GEN_NB = 4;

	/** precision des calculs de cellule (fraction de pas) */
	static final double EPSILON = 1e-6;

	protected int criterion = CRITERION_NONE;
	protected GridAxis[] gridAxisTab;

	/**
	 * Axe de la grille d'acquisition.
	 */
	public static class GridAxis {
		private double begin;
		private double end;
		private double step = 1.0;
		private int unitId;

		/**
		 * @param begin debut de la fenetre
		 * @param end fin de la fenetre
		 * @param step pas de la grille
		 * @param unitId unite (1 applicative, 2 temps, 8 espace, 17 temperature)
		 */
		public void setWindow(double begin, double end, double step, int unitId) {
			this.begin = begin;
			this.end = end;
			this.step = step;
			this.unitId = unitId;
		}

		public double getBegin() {
			return begin;
		}

		public void setBegin(double begin) {
			this.begin = begin;
		}

		public double getEnd() {
			return end;
		}

		public void setEnd(double end) {
			this.end = end;
		}

		public double getStep() {
			return step;
		}

		public int getUnitId() {
			return unitId;
		}

		/**
		 * @return le nombre de cellules de la fenetre
		 */
		public int getNbCells() {
			try {
				return AcqAccessorImpl.getNbCells(begin, begin, end, step);
			} catch (AppliException e) {
				return 0;
			}
		}

		/**
		 * @return la cellule qui contient la position, -1 hors de la fenetre
		 */
		public int getCellIndex(double position) {
			try {
				return AcqAccessorImpl.getCellIndex(begin, position, begin, end, step);
			} catch (AppliException e) {
				return -1;
			}
		}

		/**
		 * @return la position du centre de la cellule
		 */
		public double getMiddleCartoPosition(int cellIndex) {
			return begin + (AcqAccessorImpl.getFirstCell(begin, begin, end, step) + cellIndex) * step;
		}

		public String toString() {
			return "[" + begin + ", " + end + "] step " + step;
		}
	}

	/**
	 * Designation des donnees a lire dans chaque tir : dataLength donnees de type dataType a
	 * partir du rang idInData parmi les donnees de ce type du tir (rang dans les positions
	 * cartographiques pour le type POSITIONS) ; dans chaque donnee, arrayLengths elements a
	 * partir de l'element idInArray, ou toute la donnee si idInArray est negatif.
	 */
	public static class DataRef {
		/** type des positions cartographiques des tirs */
		public static final int POSITIONS = 17;

		private int dataType;
		private int idInData;
		private int dataLength = 1;
		private int idInArray = -1;
		private int[] arrayLengths;
		private int nbData = 1;

		/**
		 * @param dataType type M2K des donnees (POSITIONS pour les positions)
		 * @param idInData rang de la premiere donnee
		 * @param dataLength nombre de donnees consecutives
		 * @param idInArray premier element lu dans chaque donnee, -1 pour toute la donnee
		 * @param arrayLengths nombre d'elements lus (un par tir, ou un pour tous), null pour
		 *            tous les elements
		 * @param nbData nombre de donnees designees (1)
		 */
		public void init(int dataType, int idInData, int dataLength, int idInArray, int[] arrayLengths, int nbData) {
			if (dataLength < 1)
				throw new IllegalArgumentException("dataLength should be > 0 : " + dataLength);
			this.dataType = dataType;
			this.idInData = idInData;
			this.dataLength = dataLength;
			this.idInArray = idInArray;
			this.arrayLengths = arrayLengths;
			this.nbData = nbData;
		}

		public int getDataType() {
			return dataType;
		}

		public int getIdInData() {
			return idInData;
		}

		public int getDataLength() {
			return dataLength;
		}

		public int getIdInArray() {
			return idInArray;
		}

		public int[] getArrayLengths() {
			return arrayLengths;
		}

		/**
		 * @return le nombre d'elements lus pour le tir de rang shotRank, -1 pour tous
		 */
		public int getArrayLength(int shotRank) {
			if (idInArray < 0 || arrayLengths == null || arrayLengths.length == 0)
				return -1;
			if (shotRank < arrayLengths.length)
				return arrayLengths[shotRank];
			return arrayLengths[0];
		}

		public int getNbData() {
			return nbData;
		}
	}

	public static DataRef createDataRef() {
		return new DataRef();
	}

	/**
	 * @return nbAxis axes de grille vides
	 */
	public static GridAxis[] createGridAxis(int nbAxis) {
		GridAxis[] tab = new GridAxis[nbAxis];
		for (int i = 0; i < nbAxis; i++)
			tab[i] = new GridAxis();
		return tab;
	}

	/**
	 * @return le nom d'un critere de choix du declenchement d'une cellule
	 */
	public static String getCriterionStr(int criterion) {
		switch (criterion) {
		case CRITERION_NONE:
			return "none (first passage, content not read)";
		case CRITERION_FIRST:
			return "first passage";
		case CRITERION_LAST:
			return "last passage";
		case CRITERION_ALL:
			return "all passages";
		case CRITERION_GEN_NB:
			return "all passages (limited number)";
		default:
			return "unknown criterion " + criterion;
		}
	}

	private static void checkStep(double step) throws AppliException {
		if (!(step > 0))
			throw new AppliException("grid step should be > 0 : " + step);
	}

	/** numero absolu (depuis trajBegin) de la cellule qui contient la position */
	private static long getAbsoluteCell(double trajBegin, double position, double step) {
		return Math.round((position - trajBegin) / step);
	}

	/** numero absolu de la premiere cellule de la fenetre */
	private static long getFirstCell(double trajBegin, double begin, double end, double step) {
		double low = Math.min(begin, end);
		return (long) Math.ceil((low - trajBegin) / step - EPSILON);
	}

	/** numero absolu de la derniere cellule de la fenetre */
	private static long getLastCell(double trajBegin, double begin, double end, double step) {
		double high = Math.max(begin, end);
		return (long) Math.floor((high - trajBegin) / step + EPSILON);
	}

	/**
	 * @return le nombre de cellules de la fenetre [begin, end]
	 */
	public static int getNbCells(double trajBegin, double begin, double end, double step) throws AppliException {
		checkStep(step);
		long n = getLastCell(trajBegin, begin, end, step) - getFirstCell(trajBegin, begin, end, step) + 1;
		return n < 0 ? 0 : (int) n;
	}

	/**
	 * @return le nombre de cellules de la fenetre [begin, end], la premiere centree sur begin
	 */
	public static int getNbCells(double begin, double end, double step) throws AppliException {
		return getNbCells(begin, begin, end, step);
	}

	/**
	 * @return l'index (depuis la premiere cellule de la fenetre) de la cellule qui contient la
	 *         position, -1 si elle est hors de la fenetre
	 */
	public static int getCellIndex(double trajBegin, double position, double begin, double end, double step)
			throws AppliException {
		checkStep(step);
		long cell = getAbsoluteCell(trajBegin, position, step);
		long first = getFirstCell(trajBegin, begin, end, step);
		long last = getLastCell(trajBegin, begin, end, step);
		if (cell < first || cell > last)
			return -1;
		return (int) (cell - first);
	}

	/**
	 * @return true si la position est dans la fenetre
	 */
	public static boolean isInWindow(double value, double begin, double end) {
		return value >= Math.min(begin, end) && value <= Math.max(begin, end);
	}

	/**
	 * @return true si la cellule est dans la fenetre
	 */
	public static boolean isInWindow(int cellId, double trajBegin, double begin, double end, double step)
			throws AppliException {
		return cellId >= 0 && cellId < getNbCells(trajBegin, begin, end, step);
	}

	/**
	 * Rang d'une donnee AD (amplitude ou distance) parmi les AD de son type dans un tir : les
	 * AD d'une porte suivent celles des portes precedentes ; dans une porte, les echos de chaque
	 * signal reconstruit se suivent dans l'ordre des signaux.
	 * @param gateId porte
	 * @param echoId echo dans la porte (negatif : tous les echos, a partir du premier)
	 * @param nbEchoesPerGate nombre d'echos de chaque porte
	 * @param seqRec sequence reconstruite (sans reconstruction : ignoree)
	 * @param shotRec signal dans la sequence reconstruite
	 * @param shotsPerSeqRec nombre de signaux de chaque sequence reconstruite, null sans
	 *            reconstruction
	 */
	public static int getIdAD(int gateId, int echoId, int[] nbEchoesPerGate, int seqRec, int shotRec, int[] shotsPerSeqRec) {
		int nbSignals = 1;
		int signal = 0;
		if (shotsPerSeqRec != null) {
			nbSignals = 0;
			for (int s = 0; s < shotsPerSeqRec.length; s++) {
				if (s < seqRec)
					signal += shotsPerSeqRec[s];
				nbSignals += shotsPerSeqRec[s];
			}
			signal += shotRec;
		}
		int id = 0;
		for (int g = 0; g < gateId; g++)
			id += nbEchoesPerGate[g] * nbSignals;
		return id + signal * nbEchoesPerGate[gateId] + Math.max(echoId, 0);
	}

	public int getCriterion() {
		return criterion;
	}

	public GridAxis[] getGridAxisTab() {
		return gridAxisTab;
	}

	public void setGridAxisTab(GridAxis[] axis) {
		gridAxisTab = axis;
	}

	public boolean getHasTrajSecondaire() {
		return gridAxisTab != null && gridAxisTab.length > 1;
	}
}
