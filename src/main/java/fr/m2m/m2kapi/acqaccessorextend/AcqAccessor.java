package fr.m2m.m2kapi.acqaccessorextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.m2kapi.datatreatment.Job;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Acces aux donnees d'une acquisition sauvee.
 * <p>Les donnees lues sont rendues dans un ByteBuffer direct (ordre natif) : pour chaque
 * declenchement retenu, les positions cartographiques du declenchement (un float par axe
 * demande), puis pour chaque tir demande les donnees designees par la DataRef (voir
 * AcqAccessorImpl.DataRef).</p>
 */
public interface AcqAccessor {

	/**
	 * Declenchements retenus par la derniere lecture.
	 */
	public static class ResultRequest {
		/** index des declenchements lus, dans l'ordre du buffer */
		public int[] indexTrigger = new int[0];
		private int length = 0;

		public int getLength() {
			return length;
		}

		public void setIndexTrigger(int[] index, int length) {
			indexTrigger = index;
			this.length = length;
		}

		/**
		 * @return l'index du i-eme declenchement du resultat, -1 s'il n'y a pas de resultat
		 */
		public static int getIndexTrigger(ResultRequest rr, int i) {
			if (rr == null || i < 0 || i >= rr.length)
				return -1;
			return rr.indexTrigger[i];
		}
	}

	/**
	 * Un declenchement de l'acquisition.
	 */
	public static class Trigger {
		/** index du declenchement dans l'acquisition */
		public final int index;
		/** positions cartographiques du declenchement */
		public final float[] positions;

		public Trigger(int index, float[] positions) {
			this.index = index;
			this.positions = positions;
		}
	}

	/**
	 * Ouvre l'acquisition.
	 * @param criterion choix du declenchement d'une cellule de la grille (voir
	 *            AcqAccessorImpl.CRITERION_*)
	 */
	public void initialize(int criterion) throws AppliException;

	public void close();

	/**
	 * @return la chaine de configuration (repertoire des fichiers) de l'acquisition
	 */
	public String getConfigStr();

	/**
	 * @return la description des donnees de l'acquisition, null si elle n'est pas connue
	 */
	public ControlDataDescSaveEx getAcqDes();

	/**
	 * @return le nombre d'axes cartographiques de l'acquisition
	 */
	public int getCartoAxisNb();

	public AcqAccessorImpl.GridAxis[] getGridAxisTab();

	public void setGridAxisTab(AcqAccessorImpl.GridAxis[] axis);

	/**
	 * @return true si l'acquisition a une trajectoire secondaire
	 */
	public boolean getHasTrajSecondaire();

	/**
	 * Lit les donnees des declenchements de la cellule de la grille qui contient positions.
	 * @param positions position (un float par axe)
	 * @param dataRef donnees a lire dans chaque tir
	 * @param shots tirs physiques
	 * @param shotsRebuiltIdInData index des donnees reconstruites de chaque tir, null sinon
	 * @param buffer buffer a remplir (un autre est cree s'il est null ou trop petit)
	 * @param job lecture en cours (arret demande), null sinon
	 * @param triggerLn recoit le nombre de declenchements lus, peut etre null
	 * @param rr recoit les index des declenchements lus, peut etre null
	 * @return le buffer rempli (position 0, limite a la fin des donnees)
	 */
	public ByteBuffer getData(float[] positions, AcqAccessorImpl.DataRef dataRef, int[] shots, int[][] shotsRebuiltIdInData,
			ByteBuffer buffer, Job job, int[] triggerLn, ResultRequest rr) throws AppliException;

	/**
	 * Lit les donnees des declenchements dont la position est dans la fenetre [begins, ends].
	 * @see #getData(float[], AcqAccessorImpl.DataRef, int[], int[][], ByteBuffer, Job, int[], ResultRequest)
	 */
	public ByteBuffer getData(float[] begins, float[] ends, AcqAccessorImpl.DataRef dataRef, int[] shots,
			int[][] shotsRebuiltIdInData, ByteBuffer buffer, Job job, int[] triggerLn, ResultRequest rr) throws AppliException;

	/**
	 * @return les declenchements dont la position est dans la fenetre [begins, ends]
	 */
	public ArrayList<Trigger> getTriggers(float[] begins, float[] ends) throws AppliException;

	/**
	 * Lit les donnees d'un declenchement (sans ses positions).
	 * @return le buffer rempli (position 0)
	 */
	public ByteBuffer getTriggerData(int trigger, AcqAccessorImpl.DataRef dataRef, int[] shots, int[][] shotsRebuiltIdInData,
			ByteBuffer buffer) throws AppliException;

	/**
	 * @return les positions stockees du declenchement (positions cartographiques puis codeurs
	 *         gardes)
	 */
	public float[] getTriggerPosition(int trigger);

	/**
	 * @return la taille (octets) des donnees lues dans un tir de rang shotRank
	 */
	public int getShotDataSize(AcqAccessorImpl.DataRef dataRef, int numShot, int shotRank, int[][] shotsRebuiltIdInData);
}
