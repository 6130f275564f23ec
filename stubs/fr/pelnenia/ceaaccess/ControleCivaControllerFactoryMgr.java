/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess;

/** Gestionnaire de la fabrique de controleurs des controles de simulation. */
public final class ControleCivaControllerFactoryMgr {
	private static final ControleCivaControllerFactoryMgr INSTANCE = new ControleCivaControllerFactoryMgr();

	private ControleCivaControllerFactoryMgr() {
	}

	public static ControleCivaControllerFactoryMgr getInstance() {
		return INSTANCE;
	}

	/** Builds the controller factory that controls are created with. */
	public ControleControllerFactory build() {
		return new ControleControllerFactory();
	}

	/** Fabrique de controleurs. */
	public static final class ControleControllerFactory {
		private ControleControllerFactory() {
		}
	}
}
