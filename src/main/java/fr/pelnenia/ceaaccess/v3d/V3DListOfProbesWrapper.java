package fr.pelnenia.ceaaccess.v3d;

import fr.pelnenia.ceaaccess.iv3d.IFlexibleProbeModel;
import fr.pelnenia.ceaaccess.iv3d.IProbeModel;
import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.pelnenia.champsons.v3d.objects.vtk.V3DReseauTraducteursInteractifFixedVTK;
import fr.pelnenia.champsons.v3d.statenodes.IV3DReseauTraducteursInteractifFixedStateNode;
import fr.pelnenia.math.geom3d.Point3D;
import fr.pelnenia.math.geom3d.Repere3D;
import fr.pelnenia.math.geom3d.Vecteur3D;
import fr.pelnenia.traducteur.v3d.objects.vtk.V3DPastilleFlexibleVTK;
import fr.pelnenia.traducteur.v3d.objects.vtk.V3DPistonFlexibleVTK;
import fr.pelnenia.traducteur.v3d.objects.vtk.V3DTraducteurFlexibleVTK;
import fr.pelnenia.traducteur.v3d.objects.vtk.V3DTraducteurVTK;
import fr.pelnenia.traducteur.v3d.states.V3DPastilleFlexibleState;
import fr.pelnenia.traducteur.v3d.states.V3DPistonFlexibleState;
import fr.pelnenia.traducteur.v3d.states.V3DPistonsFlexibleState;
import fr.pelnenia.traducteur.v3d.states.V3DTraducteurFlexibleState;
import fr.pelnenia.traducteur.v3d.states.V3DTraducteurState;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;

public final class V3DListOfProbesWrapper

		/* inheritance */
		extends AV3DObjectWrapper<IV3DObjectVTK<?, ?>>

		/* interface implementation */
		implements IV3DListOfProbesWrapper {

	// Constructors
	// ===================================================================

	public V3DListOfProbesWrapper(
			IV3DReseauTraducteursInteractifFixedStateNode stateNode,
			String suffix) {
		super(new V3DReseauTraducteursInteractifFixedVTK(stateNode, false));
		// The VTK object is created by the super call, so the suffix can only be set after it.
		getListOfProbesVTK().setSuffix(suffix);
	}

	// Methodes
	// ===================================================================

	private V3DReseauTraducteursInteractifFixedVTK getListOfProbesVTK() {
		return (V3DReseauTraducteursInteractifFixedVTK) getV3DObjectVTKIntern();
	}

	@Override
	public int getNumberOfProbes() {
		return getListOfProbesVTK().getNumberOfProbes();
	}

	/**
	 * The same opacity is applied to every probe in the list.
	 */
	public void setOpacity(final float opacity) {
		final int nbProbe = getNumberOfProbes();
		for (int i = 0; i < nbProbe; i++)
			this.getListOfProbesVTK().getProbeVTK(i).setOpacity(opacity);
	}

	@Override
	public IProbeModel getProbe(final int indexProbe) {
		// Each call wraps the probe currently at this index in a new model. The VTK probe is
		// looked up once, when the model is built.
		return new ProbeModel(indexProbe);
	}

	// Subclasses
	// ===================================================================

	/** Modelisation d'un traducteur du reseau */
	private class ProbeModel implements IProbeModel {

		// Fields
		// -------------------------------------------------------------------

		/** Indice du traducteur */
		private final int indexProbe;

		/** Traducteur de la liste d'elt */
		protected final V3DTraducteurVTK probeVTK;

		// Constructors
		// -------------------------------------------------------------------

		public ProbeModel(final int indexProbe) {
			this.indexProbe = indexProbe;
			this.probeVTK = V3DListOfProbesWrapper.this.getListOfProbesVTK()
					.getProbeVTK(indexProbe);
		}

		// Methods
		// -------------------------------------------------------------------

		/**
		 * Renvoie le vecteur {@code d'origine}, {@code x}, {@code y} et
		 * {@code z} du repere du traducteur sous forme de tableau de longueur
		 * 12: {@code [0..2]} contiennent les coordonnees X, Y, Z de l'origine,
		 * {@code [3..5]}, {@code [6..8]} et {@code [9..11]} contiennent les
		 * composantes X, Y et Z de x, y et z, respectivement.
		 */
		@Override
		public final double[] getPositionAsArray() {
			// The layout is 12 values: origin, then the x, y and z axes, three components each.
			return Repere3D.toArray(probeVTK.getPosition());
		}

		/**
		 * Definit le {@code repere} du traducteur a partir d'un tableau de
		 * longueur 12.
		 * 
		 * @see #getPositionAsArray()
		 * @param probePosition
		 */
		@Override
		public final void setPositionFromArray(
				final double[] probePosition) {
			probeVTK.setPosition(Repere3D.fromArray(probePosition));
		}

		public boolean isFlexible() {
			// The double cast through Object works around the declared generic state type. The
			// call throws ClassCastException if the state is not a V3DTraducteurState.
			return ((V3DTraducteurState) (Object) probeVTK.getState())
					.getType() == V3DTraducteurState.Type.FLEXIBLE;
		}

		public IFlexibleProbeModel asFlexible() {
			if (isFlexible()) {
				// A new flexible view is built on each call, and the probe model itself is never
				// converted.
				return new FlexibleProbeModel(indexProbe);
			} else {
				throw new UnsupportedOperationException();
			}
		}

		public void setDelayLawsVisible(final boolean delayLawsVisible) {
			probeVTK.getProperties()
					.setDelayLawsVisible(delayLawsVisible);
		}

		public boolean isDelayLawsVisible() {
			return probeVTK.getProperties()
					.isDelayLawsVisible();
		}

	}

	/** Modelisation un traducteur flexible du reseau */
	private class FlexibleProbeModel extends ProbeModel
			implements IFlexibleProbeModel {

		// Fields
		// -------------------------------------------------------------------

		/** Traducteur de la liste d'elt */
		private final V3DTraducteurFlexibleVTK flexibleProbe;

		// Constructors
		// -------------------------------------------------------------------

		/**
		 * Constructeur pour {@link ProbeModel#asFlexible()}.
		 * 
		 * @param indexProbe
		 */
		public FlexibleProbeModel(final int indexProbe) {
			super(indexProbe);
			// This is valid only for probes of type FLEXIBLE. asFlexible checks that before it
			// calls this constructor.
			flexibleProbe = probeVTK.getTraducteurFlexibleVTK();
		}

		// Methods
		// -------------------------------------------------------------------

		@Override
		public boolean isFlexible() {
			return true;
		}

		@Override
		public IFlexibleProbeModel asFlexible() {
			return this;
		}

		public int getNumberOfPistons() {
			V3DPistonsFlexibleState pistonsState = (V3DPistonsFlexibleState) (Object) flexibleProbe
					.getPistons().getState();
			return pistonsState.getSize();
		}

		public double getPistonZ(final int indexPiston) {
			V3DPistonFlexibleState pistonsState = flexibleProbe
					.getPistons().getPiston(indexPiston).getState();
			// Piston states store the origin Z without the element thickness. This getter adds the
			// thickness and setPistonZ subtracts it, so a value that is read and then written back
			// stays the same.
			return pistonsState.getRepere().getOrigine().getZ()
					+ getEpaisseurElements();
		}

		public void setPistonZ(final int indexPiston, final double z) {
			V3DPistonFlexibleVTK piston = flexibleProbe.getPistons()
					.getPiston(indexPiston);
			V3DPistonFlexibleState pistonsState = piston
					.getState();
			// States are replaced rather than changed in place. getStateWithNewZ builds the new
			// state and setState pushes it to the piston.
			piston.setState(
					pistonsState.getStateWithNewZ(z - getEpaisseurElements()));
		}

		private double getEpaisseurElements() {
			return (flexibleProbe.getPastille()
					.getState()).getEpaisseurElements();
		}

		public int getNumberOfElements() {
			return (flexibleProbe.getPastille()
					.getState()).getNbElements();
		}

		/**
		 * On cherche {@code (ix, iy)} les indices dans X et Y en parcourant
		 * nbY(ix) pour chaque ix croissant, on s'arrete a debut[ix+1] >
		 * indexElement.
		 */
		public double[] getElementPosition(final int indexElement) {
			V3DPastilleFlexibleState pastilleState = flexibleProbe
					.getPastille().getState();
			int nbElementsPassed = 0;
			int i, j = 0;
			for (i = 0; i < pastilleState.getNbX(); i++) {
				int nbY = pastilleState.getNbY(i);
				nbElementsPassed += nbY;
				if (indexElement < nbElementsPassed) {
					// The element index is flattened column by column: each ix holds getNbY(ix)
					// elements. Example: with nbY = [3, 2] and indexElement 4, the running total
					// reaches 5 at ix 1, so j = 2 - (5 - 4) = 1.
					j = nbY - (nbElementsPassed - indexElement);
					break;
				}
			}
			Point3D position = pastilleState.getPosition(i, j);
			Vecteur3D normale = pastilleState.getNormale(i, j);
			// Orientation
			// On commence par calculer un vecteur vx
			Repere3D repere = ((V3DTraducteurFlexibleState) (Object) flexibleProbe
					.getState()).getRepere();
			Vecteur3D vx = repere.getDx().getVecteur();
			// The element frame keeps the probe's own x axis and takes the element normal as z. y
			// is then normal × x, so the probe's x should not be parallel to the normal.
			Vecteur3D vy = normale.cross(vx);
			Repere3D repereElement = new Repere3D(position, vx, vy, normale);

			return Repere3D.toArray(repereElement);
		}

		/**
		 * @see #getElementPosition(int)
		 */
		public void setElementPosition(final int indexElement,
				final double[] position) {
			V3DPastilleFlexibleVTK pastille = flexibleProbe.getPastille();
			V3DPastilleFlexibleState pastilleState = pastille
					.getState();
			int nbElementsPassed = 0;
			int i, j = 0;
			for (i = 0; i < pastilleState.getNbX(); i++) {
				int nbY = pastilleState.getNbY(i);
				nbElementsPassed += nbY;
				if (indexElement < nbElementsPassed) {
					j = nbY - (nbElementsPassed - indexElement);
					break;
				}
			}
			// Only the origin and the z axis of the 12-value frame are kept. The x and y axes
			// given by the caller are dropped, and a later read rebuilds them from the probe's x
			// axis.
			Repere3D repereElement = Repere3D.fromArray(position);
			Point3D positionElement = repereElement.getOrigine();
			Vecteur3D normaleElement = repereElement.getDz().getVecteur();

			V3DPastilleFlexibleState newPastilleState = pastilleState
					.getStateWithNewElementPosition(i, j, positionElement,
							normaleElement);
			pastille.setState(newPastilleState);
		}

		public void setElementsPositions(final double[][] positions) {
			final int numberOfElements = getNumberOfElements();
			// positions must hold exactly one frame per element, in the same flattened order that
			// getElementPosition uses.
			if (positions != null && positions.length == numberOfElements) {
				// Controle pas ideal que je fais la ... je ne sais pas
				// comment gere ca
				for (final double[] position : positions) {
					// Every entry is checked before any state is built, so one bad entry leaves
					// the pastille untouched.
					if (position == null || position.length != 12) {
						throw new IllegalArgumentException(
								"a position is null or its length is not equal to 12");
					}
				}
				V3DPastilleFlexibleVTK pastille;
				pastille = flexibleProbe.getPastille();
				V3DPastilleFlexibleState pastilleState = pastille
						.getState();
				for (int index = 0; index < numberOfElements; index++) {
					Repere3D repereElement = Repere3D
							.fromArray(positions[index]);
					Point3D positionElement = repereElement.getOrigine();
					Vecteur3D normaleElement = repereElement.getDz()
							.getVecteur();
					// TODO : peut etre plus ideal de ne pas passer a chaque
					// fois par V3DPastillefFlexibleState mais plutot de faire
					// ca
					// dans V3DPastilleFlexibleVTK
					// Index to (ix, iy) in pastille
					int x = 0;
					int y = index;
					// This walks the same column-by-column flattening as getElementPosition, by
					// subtracting each column's size. Example: with nbY = [3, 2] and index 3, y
					// drops to 0 at x 1, giving (1, 0).
					for (x = 0; x < pastilleState.getNbX(); ++x) {
						assert y >= 0;
						int nbY = pastilleState.getNbY(x);
						if (y >= nbY) {
							y -= nbY;
						} else {
							break;
						}
					}
					// Each call returns a new state, and the next element builds on it. The whole
					// set is committed once, by the single setState after the loop.
					pastilleState = pastilleState.getStateWithNewElementPosition(
							x, y, positionElement, normaleElement);
				}
				pastille.setState(pastilleState);
			} else {
				throw new IllegalArgumentException(
						"positions is null or its length is not equal to getNumberOfElements()");
			}
		}

	}
}
