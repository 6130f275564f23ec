package fr.m2m.multi2000.tools;

/**
 * Bouton de l'appareil de balayage a roulettes : detection des appuis courts et longs d'apres
 * les etats lus successivement.
 */
public class RollerScanTools {

	/** duree minimale d'un appui long (ms) */
	public static final long LONG_PRESS_MS = 1000;

	/**
	 * Etat du bouton lu dans l'appareil.
	 */
	public static class StateRollerScan {
		/** etat lu : bit 0 a 1 quand le bouton est appuye */
		public final int state;
		/** instant de la lecture (ms) */
		public final long time;

		public StateRollerScan(int state) {
			this(state, System.currentTimeMillis());
		}

		public StateRollerScan(int state, long time) {
			this.state = state;
			this.time = time;
		}

		public boolean isPressed() {
			return (state & 1) != 0;
		}
	}

	/**
	 * Detection des relachements du bouton apres un appui court ou long ; les indicateurs
	 * restent vrais jusqu'a ce que l'appelant les remette a faux.
	 */
	public static class RollerScan {
		public boolean hasFallingEdgeShortPress = false;
		public boolean hasFallingEdgeLongPress = false;

		private boolean pressed = false;
		private long pressTime = 0;

		/**
		 * Prend en compte un nouvel etat lu.
		 */
		public void checkState(StateRollerScan s) {
			if (s == null)
				return;
			if (s.isPressed()) {
				if (!pressed)
					pressTime = s.time;
				pressed = true;
				return;
			}
			if (pressed) {
				if (s.time - pressTime >= LONG_PRESS_MS)
					hasFallingEdgeLongPress = true;
				else
					hasFallingEdgeShortPress = true;
			}
			pressed = false;
		}
	}
}
