package fr.m2m.multi2000.tools;

/**
 * Recouvrements (passages successifs) de l'axe d'increment quand il n'a pas de codeur : le
 * nombre de recouvrements donne la position de l'axe.
 */
public class OverlappingTools {

	/**
	 * Origine de la position de l'axe d'increment.
	 */
	public enum TypeOverlapping {
		/** la position vient du codeur de l'axe */
		CODER,
		/** la position est le nombre de recouvrements fois le pas de l'axe */
		AUTOMATIC
	}

	/**
	 * Compte des recouvrements de l'acquisition en cours.
	 */
	public static class Overlapping {

		private static final Overlapping instance = new Overlapping();

		private int numberOverlapping = 0;

		private Overlapping() {
		}

		public static Overlapping getInstance() {
			return instance;
		}

		/**
		 * Un recouvrement de plus : l'axe d'increment passe a la ligne suivante.
		 */
		public synchronized void updateNumberOverlapping() {
			numberOverlapping++;
		}

		public synchronized int getNumberOverlapping() {
			return numberOverlapping;
		}

		/**
		 * Remet le compte a zero (debut d'acquisition).
		 */
		public synchronized void resetNumberOverlapping() {
			numberOverlapping = 0;
		}
	}
}
