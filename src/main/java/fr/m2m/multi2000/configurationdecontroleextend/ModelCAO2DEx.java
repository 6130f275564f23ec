/*
 * Keeps 2D polylines per integer source key in two maps, capteur-frame lines and carto-frame
 * lines, and serves them through inner curve models bound to this instance. xmlEvent with id 1
 * rebuilds the capteur map from the ElementCAO2D array grouped by source, then createAllModel
 * builds every model. updateModel goes the other way and writes the map back into that array. Each
 * ModelCAO reads the map entry for its getKey and recomputes its carto lines on each getPolyLines
 * or bound computation by copying and shifting X with offsets from the current control and burst;
 * it can also build a mirrored copy. The valid, panelActive and boundsEnabled flags gate what the
 * models return.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.multi2000.configurationdecontrole.ElementCAO2D;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model des donnees 2D CAO.
 */
public class ModelCAO2DEx extends fr.m2m.multi2000.configurationdecontrole.ModelCAO2D {


	/**
	 * Read by every inner model: getPolyLines and getBounds return null while it is false, and
	 * xmlEvent sets it from whether an active reglage exists.
	 */
	public void setReglageValid(boolean valide) {
		valid = valide;
	}

	/**
	 * Second gate, checked together with valid in getPolyLines and getBounds.
	 */
	public void setPanelActive(boolean panelActive) {
		this.panelActive = panelActive;
	}


	public boolean isPanelActive() {
		return panelActive;
	}


	/**
	 * Each of these factories builds an inner model tied to this instance with two column names.
	 * None of the plain ModelCAO ones override getKey, so they all read and write the map entry
	 * for key 0.
	 */
	public ModelCAO createModelCAOShot() {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAO(new String[] {"D_X_shotCorrected", "D_Y_shotCorrected"});
		return model;
	}

	public ModelCAO createModelCAOSequence() {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAO(new String[] {"D_X_sequenceCorrected", "D_Y_sequenceCorrected"});
		return model;
	}

	public ModelCAO createModelCAOMultiLinear() {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAO(new String[] {"D_X_salvoLinearCorrectedMulti", "D_Y_salvoLinearCorrectedMulti"});
		return model;
	}

	public ModelCAO createModelCAOMultiAngular() {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAO(new String[] {"D_X_salvoAngularCorrectedMulti", "D_Y_salvoAngularCorrectedMulti"});
		return model;
	}

	public ModelCAO createModelCAOSalvoAngular() {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAO(new String[] {"D_X_salvoAngularCorrected", "D_Y_salvoAngularCorrected"});
		return model;
	}

	public ModelCAO createModelCAOSalvoLinear() {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAO(new String[] {"D_X_salvoLinearCorrected", "D_Y_salvoLinearCorrected"});
		return model;
	}

	public ModelCAO createModelCAOTFM() {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAO(new String[] {"D_X_Tscan", "D_Y_Tscan"});
		return model;
	}

	public ModelCAO createModelCAOTFMProfile() {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAO(new String[] {"D_X_TscanProfile", "D_Y_TscanProfile"});
		return model;
	}

	/**
	 * Unlike the other factories, the result keeps its lines in its own fields of shape
	 * [1][2][nbPtProfile] rather than in the shared maps.
	 */
	public ModelProfileATFM createModelATFMProfile(int nbPtProfile) {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelProfileATFM model =
				this.new ModelProfileATFM(new String[] {"D_X_TscanProfile", "D_Y_TscanProfile"}, nbPtProfile);
		return model;
	}

	public ModelCAO createModelCAOTFMCorrected() {
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAO(new String[] {"D_X_TscanCorrected", "D_Y_TscanCorrected"});
		return model;
	}

	/**
	 * Cree le model de la cao XY.
	 * @return le model de la cao XY
	 */
	public ModelCAO createModelCAOXY() {
		// The only factory using ModelCAOXY, whose key 1 selects a different entry of the shared
		// maps than the other models.
		fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO model =
				this.new ModelCAOXY(new String[] {"D_distance_primary", "D_angle_secondary"});
		return model;
	}
	
	
	/**
	 * Used as keys into both polyline maps: base ModelCAO uses 0 and ModelCAOXY uses 1. The same
	 * keys are the source numbers written by xmlEvent and setPolyLines.
	 */
	public static final int LINESINCARTOREPERE_PROFILE = 0;
	public static final int LINESINCARTOREPERE_XY = 1;

	/**
	 * Maps a source key to its lines, each line being [2][n] with X values at index 0 and Y values
	 * at index 1; filled by xmlEvent and setPolyLines and read back by updateModel.
	 */
	private java.util.HashMap<Integer, double[][][]> linesInCapteurRepere = new java.util.HashMap<Integer, double[][][]>();
	/**
	 * Derived per key by getLinesInCartoRepere, which reuses arrays whose shape matches;
	 * setPolyLines resets an entry to null to force reallocation.
	 */
	private java.util.HashMap<Integer, double[][][]> linesInCartoRepere = new java.util.HashMap<Integer, double[][][]>();


	/**
	 * Met a jour le model des courbes.
	 */
	public void updateModel() throws java.beans.PropertyVetoException {
		// The first pass sizes the element array as the total line count over all non-null
		// entries, e.g. 2 lines for one source and 3 for another give 5.
		int totalSize = 0;
		for (Integer key : linesInCapteurRepere.keySet()) {
			if (linesInCapteurRepere.get(key) != null) {
				totalSize += linesInCapteurRepere.get(key).length;
			}
		}

		int offset = 0;
		// The second pass fills consecutive element slots per source in the map's iteration order.
		// With the example, the first source visited gets slots 0 and 1 and the next gets slots 2
		// to 4; both passes iterate the same map, so the counts agree.
		for (int source : linesInCapteurRepere.keySet()) {
			double[][][] linesInCapteurRepere1 = linesInCapteurRepere.get(source);
			if (linesInCapteurRepere1 == null) {
				continue;
			}

			int nbElem = linesInCapteurRepere1.length;
			ElementCAO2D[] tabElem = null;
											
			// Reallocated elements are brand new, discarding earlier element state. After the
			// first resize the length matches, so later iterations keep the same array; with no
			// non-null entry this branch is never reached and the array is left as it was.
			if (getElementCAO2DsLength() != totalSize) {
				tabElem = new ElementCAO2D[totalSize];
				for (int i = 0; i < totalSize; i++) {
					tabElem[i] = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createElementCAO2D();
				}
				setElementCAO2Ds(tabElem);
			}
			
			tabElem = getElementCAO2Ds();
			for (int i = 0; i < nbElem; i++) {
				double[] tx = tabElem[i + offset].getTabXs();
				double[] ty = tabElem[i + offset].getTabYs();
				// Tags each element with its source so xmlEvent can regroup elements by source
				// later.
				tabElem[i + offset].setSource(source);

				// Existing X/Y arrays are reused when the X length matches the line, which avoids
				// a new allocation on every update; Y is reallocated only together with X.
				if ((tx == null) || (tx.length != linesInCapteurRepere1[i][0].length)) {
					tx = new double[linesInCapteurRepere1[i][0].length];
					tabElem[i + offset].setTabXs(tx);
					ty = new double[linesInCapteurRepere1[i][0].length];
					tabElem[i + offset].setTabYs(ty);
				}
				System.arraycopy(linesInCapteurRepere1[i][0], 0, tx, 0, tx.length);
				System.arraycopy(linesInCapteurRepere1[i][1], 0, ty, 0, ty.length);
			}

			// Advances past this source's lines so the next source starts at the following slot.
			offset += nbElem;
		}
	}


	/**
	 * Model for the XY view. It reads key 1, copies lines to the carto frame without the base
	 * class X shift, and in getPolyLines applies a part-frame origin shift to both axes,
	 * optionally swapping the axes.
	 */
	public class ModelCAOXY extends ModelCAO {
		/**
		 * Constructeur.
		 * @param dim le nom des colonnes de la cao
		 */
		public ModelCAOXY(String[] dim) {
			super(dim);
		}

		/**
		 * Renvoi les polyline a afficher.
		 * @return double[][][]
		 */
		public double[][][] getPolyLines() {
			// The super call returns the stored carto arrays; the shifts below work on clones, so
			// the stored lines stay unshifted.
			double[][][] polyLines = super.getPolyLines();
			if (polyLines == null) {
				return null;
			}

			// Calcul de l'offset de correction
			fr.callarex.sourcemanagerextend.SourceManagerEx sourceEx =
					(fr.callarex.sourcemanagerextend.SourceManagerEx) M2k.getIhmStatic().getSourceManager();

			sourceEx.getCurrentSource().getNumRafale();

			double offsetYCorrige;
			double offsetXCorrige;
			fr.m2m.multi2000.configurationdecontrole.Rafale rafaleCour = null;
			fr.m2m.multi2000.configurationdecontrole.Controle conCour = null;
			// Without general parameters the control stays null and the lines are returned
			// unshifted.
			if (parametresGenerauxEx != null) {
				rafaleCour = fr.m2m.multi2000.configurationdecontrole.Rafale.getRafale(parametresGenerauxEx);
				conCour = fr.m2m.multi2000.configurationdecontrole.Controle.getControle(parametresGenerauxEx);
			}

			offsetYCorrige = 0.;
			offsetXCorrige = 0.;

			boolean inverse = false;
			// Shifts apply only for coordinate type 0; any other type, or a missing control,
			// returns the stored lines as they are.
			if (conCour != null && conCour.getReperePiece().getTypeCoord() == 0) {
				// Orientation 1 keeps X and Y in place; any other orientation swaps the offsets
				// and, below, the axis arrays too.
				if (conCour.getScanningOrientation() == 1) {
					offsetXCorrige = -conCour.getReperePiece().getOffsetX();
					offsetYCorrige = -conCour.getReperePiece().getOffsetY();
				} else {
					offsetXCorrige = -conCour.getReperePiece().getOffsetY();
					offsetYCorrige = -conCour.getReperePiece().getOffsetX();
					// en cas d'inversion X et Y, il faut egalement inversee les donnees.
					inverse = true;
				}

				// inversion des donnees.
				if (inverse) {
					// X <-> Y
					double[][][] polyLineInversion = new double[polyLines.length][][];
					// Reverses the sub-arrays of each line, so the usual [X, Y] pair becomes [Y,
					// X].
					for (int polyLineIndex = 0; polyLineIndex < polyLines.length; polyLineIndex++) {
						polyLineInversion[polyLineIndex] = new double[polyLines[polyLineIndex].length][];

						for (int polyLineSubIndex = 0; polyLineSubIndex < polyLines[polyLineIndex].length; polyLineSubIndex++) {
							// Inversion X et Y
							polyLineInversion[polyLineIndex][polyLineSubIndex] =
									polyLines[polyLineIndex][(polyLines[polyLineIndex].length - (polyLineSubIndex + 1))].clone();
						}
					}
					polyLines = polyLineInversion;
				}

				// appliquer le decalage d'origine a la courbe
				double[][][] polyLineOffset = new double[polyLines.length][][];
				for (int polyLineIndex = 0; polyLineIndex < polyLines.length; polyLineIndex++) {
					polyLineOffset[polyLineIndex] = new double[polyLines[polyLineIndex].length][];

					for (int polyLineSubIndex = 0; polyLineSubIndex < polyLines[polyLineIndex].length; polyLineSubIndex++) {
						polyLineOffset[polyLineIndex][polyLineSubIndex] = polyLines[polyLineIndex][polyLineSubIndex].clone();

						// X
						if (polyLineSubIndex == 0) {
							for (
									int polyLineSubSubIndex = 0;
									polyLineSubSubIndex < polyLineOffset[polyLineIndex][polyLineSubIndex].length;
									polyLineSubSubIndex++) {
								// Subtracting the negated offset adds the part offset: with
								// offsetX 5 and orientation 1, offsetXCorrige is -5 and every X
								// grows by 5.
								polyLineOffset[polyLineIndex][polyLineSubIndex][polyLineSubSubIndex] -= offsetXCorrige;
							}
						}

						// Y
						if (polyLineSubIndex == 1) {
							for (
									int polyLineSubSubIndex = 0;
									polyLineSubSubIndex < polyLineOffset[polyLineIndex][polyLineSubIndex].length;
									polyLineSubSubIndex++) {
								// Only sub-arrays 0 and 1 are shifted; any further sub-array is
								// copied unchanged.
								polyLineOffset[polyLineIndex][polyLineSubIndex][polyLineSubSubIndex] -= offsetYCorrige;
							}
						}
					}
				}
				polyLines = polyLineOffset;
			}

			return polyLines;
		}


		@Override
		public double getOffsetX() {
			// Always 0 here, unlike the base class, which returns the outer offsetX.
			return 0;
		}

		@Override
		protected Integer getKey() {
			return LINESINCARTOREPERE_XY;
		}

		@Override
		protected void getLinesInCartoRepere() {
			// Does the same copy as the base version but without the X shift, since this view's
			// shift is done in getPolyLines. With no capteur lines it returns without storing
			// anything.
			double[][][] linesInCapteurRepere1 = getModelCAOLinesInCapteurRepere();
			double[][][] linesInCartoRepere1 = getModelCAOLinesInCartoRepere();
			if (linesInCapteurRepere1 == null) {
				linesInCartoRepere1 = null;
				return;
			} else if ((linesInCartoRepere1 == null) || (linesInCartoRepere1.length != linesInCapteurRepere1.length)) {
				linesInCartoRepere1 = new double[linesInCapteurRepere1.length][][];
			}

			for (int i = 0; i < linesInCartoRepere1.length; i++) {
				if ((linesInCartoRepere1[i] == null) || (linesInCartoRepere1[i].length != linesInCapteurRepere1[i].length)) {
					linesInCartoRepere1[i] = new double[linesInCapteurRepere1[i].length][];
				}
				for (int j = 0; j < linesInCartoRepere1[i].length; j++) {
					if ((linesInCartoRepere1[i][j] == null) || (linesInCartoRepere1[i][j].length != linesInCapteurRepere1[i][j].length)) {
						linesInCartoRepere1[i][j] = new double[linesInCapteurRepere1[i][j].length];
					}
					for (int k = 0; k < linesInCartoRepere1[i][j].length; k++) {
						linesInCartoRepere1[i][j][k] = linesInCapteurRepere1[i][j][k];
					}
				}
			}

			// Storing both back writes into the key 1 entries of the shared maps.
			setModelCAOLinesInCartoRepere(linesInCartoRepere1);
			setModelCAOLinesInCapteurRepere(linesInCapteurRepere1);
		}

		@Override
		protected void computeBound() {
			// The super call still creates bound and scans the data. The infinite limits then make
			// the XY view unbounded on both axes.
			super.computeBound();

			bound.getMins()[0] = Double.NEGATIVE_INFINITY;
			bound.getMins()[1] = Double.NEGATIVE_INFINITY;
			bound.getMaxs()[0] = Double.POSITIVE_INFINITY;
			bound.getMaxs()[1] = Double.POSITIVE_INFINITY;
		}
	}



	/**
	 * Class gerant le modele du profil ATFM.
	 */
	public class ModelProfileATFM extends ModelCAO {

		/**
		 * Carto-frame lines of this profile, used through the overridden accessors instead of the
		 * shared map; shape [1][2][n].
		 */
		double[][][] polyline;
		/**
		 * Capteur-frame lines. The inherited getLinesInCartoRepere copies these into polyline and
		 * adds the X shift on each call, so the shift does not accumulate.
		 */
		double[][][] polylineCapteur;

		/**
		 * Constructeur.
		 * @param dim le nom des colonnes de la cao
		 */
		public ModelProfileATFM(String[] dim, int nbPtProfile) {
			super(dim);
			// With a zero or negative count both arrays stay null, and getPolyLines then returns
			// null.
			if (nbPtProfile > 0) {
				polyline = new double[1][2][nbPtProfile];
				polylineCapteur = new double[1][2][nbPtProfile];
			}
		}

		/**
		 * Mise a jour du nombre de points du profil ATFM.
		 * @param nbPtProfile
		 */
		public void setNbPtProfile(int nbPtProfile) {
			// Replaces both arrays and discards any stored points; a negative count throws
			// NegativeArraySizeException.
			polyline = new double[1][2][nbPtProfile];
			polylineCapteur = new double[1][2][nbPtProfile];
		}

		/**
		 * Calcul la boite englobante.
		 * @return la boite englobante
		 */
		public fr.ralbetor.dimension.IntervalND getBounds() {
			return super.getBounds();
		}

		@Override
		public int getEpaisseurTrait() {
			// Thickness and color come from the IHM options rather than from the ModelCAO
			// defaults.
			return M2k.getOptions().getIhmOptions().getThicknessProfilATFM();
		}

		@Override
		public int getColor() {
			return M2k.getOptions().getIhmOptions().getColorProfilATFM();
		}

		/* (non-Javadoc)
		 * @see fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO#getModelCAOLinesInCartoRepere()
		 */
		@Override
		protected double[][][] getModelCAOLinesInCartoRepere() {
			return polyline;
		}

		/* (non-Javadoc)
		 * @see fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO#getModelCAOLinesInCapteurRepere()
		 */
		@Override
		public double[][][] getModelCAOLinesInCapteurRepere() {
			return polylineCapteur;
		}

		/* (non-Javadoc)
		 * @see fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO#setModelCAOLinesInCapteurRepere(double[][][])
		 */
		@Override
		protected void setModelCAOLinesInCapteurRepere(double[][][] lines) {
			polylineCapteur = lines;
		}

		/* (non-Javadoc)
		 * @see fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO#setModelCAOLinesInCartoRepere(double[][][])
		 */
		@Override
		protected void setModelCAOLinesInCartoRepere(double[][][] lines) {
			polyline = lines;
		}

		/**
		 * Renvoi les polylines.
		 */
		public double[][][] getPolyLines() {
			return super.getPolyLines();
		}

		/* (non-Javadoc)
		 * @see fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelCAO#getOffsetX()
		 */
		@Override
		public double getOffsetX() {
			return 0;
		}
	}


	/**
	 * Curve model over one key of the outer maps. Display data is rebuilt from the outer state on
	 * each getPolyLines, bound computation or getMirror call, and subclasses change the key or the
	 * storage by overriding getKey and the four line accessors.
	 */
	public class ModelCAO extends fr.ralbetor.dimension.support.AbstractCurveND
	implements fr.callarex.application.GroupedObject, fr.ralbetor.dimension.BoundedModelND, fr.ralbetor.graphic.ColoredSource {

		/** Interval model. */
		protected MutableIntervalND bound;

		/** Image miroir de la courbe. */
		private double[][][] mirroir;

		/**
		 * Default key 0, shared by all plain ModelCAO instances created by the outer factories.
		 */
		protected Integer getKey() {
			return 0;
		}

		public int getEpaisseurTrait() {
			return 1;
		}

		/**
		 * Color changes are ignored; getColor stays black unless overridden.
		 */
		@Override
		public void setColor(int c) {
		}

		@Override
		public int getColor() {
			return java.awt.Color.BLACK.getRGB();
		}

		/**
		 * Returns null when the key is null or absent from the map.
		 */
		protected double[][][] getModelCAOLinesInCapteurRepere() {
			Integer key = getKey();
			double[][][] linesInCapteurRepere = null;
			if ((key != null) && (ModelCAO2DEx.this.linesInCapteurRepere.containsKey(key))) {
				linesInCapteurRepere = ModelCAO2DEx.this.linesInCapteurRepere.get(key);
			}
			return linesInCapteurRepere;
		}

		protected double[][][] getModelCAOLinesInCartoRepere() {
			Integer key = getKey();
			double[][][] linesInCartoRepere = null;
			if ((key != null) && (ModelCAO2DEx.this.linesInCartoRepere.containsKey(key))) {
				linesInCartoRepere = ModelCAO2DEx.this.linesInCartoRepere.get(key);
			}
			return linesInCartoRepere;
		}

		/**
		 * A null key silently skips the store.
		 */
		protected void setModelCAOLinesInCapteurRepere(double[][][] lines) {
			Integer key = getKey();
			if (key != null) {
				ModelCAO2DEx.this.linesInCapteurRepere.put(key, lines);
			}
		}

		protected void setModelCAOLinesInCartoRepere(double[][][] lines) {
			Integer key = getKey();
			if (key != null) {
				ModelCAO2DEx.this.linesInCartoRepere.put(key, lines);
			}
		}

		/**
		 * Constructeur.
		 * @param dim le nom des colonnes de la cao
		 */
		public ModelCAO(String[] dim) {
			super(dim);
		}


		/**
		 * The switch unboxes getKey, so a subclass returning null would throw NullPointerException
		 * here. Key 1 gives "CAO_XY_", and every other key gives "CAO_".
		 */
		protected String getGroupNamePrefix() {
			String groupName = null;
			switch (getKey()) {
			case 0:
				groupName = "CAO_";
				break;
			case 1:
				groupName = "CAO_XY_";
				break;
			default:
				groupName = "CAO_";
				break;
			}
			return groupName;
		}

		/**
		 * The group name is the prefix plus the current burst index: key 1 with a burst of index 3
		 * gives "CAO_XY_3". Without a burst the index is 0.
		 */
		public String getGroupName() {
			if (parametresGenerauxEx == null) {
				return null;
			}
			int index = 0;
			// The burst is looked up once and cached in the outer field shared by all inner
			// models; later calls reuse it until setRafaleCour replaces it.
			if (_rafaleCour == null) {
				_rafaleCour = fr.m2m.multi2000.configurationdecontrole.Rafale.getRafale(parametresGenerauxEx);
			}
			if (_rafaleCour != null) {
				index = _rafaleCour.getIndex();
			}
			return getGroupNamePrefix() + index;
		}

		/**
		 * Sans effet.
		 * @param values tableau des parametres
		 * @param indexes tableau des valeurs
		 */
		public void doSetValue(double[] values, double[] indexes) throws java.beans.PropertyVetoException {
		}

		/**
		 * Sans effet.
		 * @param values tableau des parametres
		 * @param dim l'indice de la dimension
		 * @param index la valeur
		 */
		public void doSetValue(double[] values, int dim, double index) throws java.beans.PropertyVetoException {
		}

		/**
		 * Non utilise : renvoie toujours 0.
		 * @param dim l'indice de la composante
		 * @param paramsdim tableau des parametres fixes
		 */
		public double getMaxValue(int dim, double[] paramsdim) {
			return 0;
		}

		/**
		 * Non utilise : renvoie toujours 0.
		 * @param dim l'indice de la composante
		 * @param paramsdim tableau des parametres fixes
		 */
		public double getMinValue(int dim, double[] paramsdim) {
			return 0;
		}

		/**
		 * Non utilise : renvoie toujours 0.
		 * @param param la valeur du parametre
		 * @param dim l'indice de la dimension
		 * @return 0
		 */
		public double getValue(double param, int dim) {
			return 0;
		}

		/**
		 * Renvoi les polyligne a afficher.
		 * Par defaut renvoi double[1][2][] ou double[0] retourne la
		 * premiere dimension et double[1] la deuxieme.
		 * Peut renvoyer null si rien n'est a afficher
		 * @return un tableau de tableau de points
		 */
		public double[][][] getPolyLines() {
			// Both flags must be true; the carto lines are then recomputed from the capteur lines
			// before being returned.
			if ((!valid) || (!panelActive)) {
				return null;
			}

			getLinesInCartoRepere();
			return getModelCAOLinesInCartoRepere();
		}


		/**
		 * Genere un evenement du type structure changed pour notifier la vue
		 * des corrections apportees.
		 */
		public void fireStructureChanged() {
			// updateModel pushes the current lines into the element array, and clearing bound
			// makes the next getBounds recompute. Listeners are notified even when the update
			// fails with a veto.
			try {
				updateModel();
				bound = null;
			} catch (java.beans.PropertyVetoException pve) {
				new fr.ralbetor.application.errtrace.AppliException(pve).process();
			}
			super.fireStructureChanged();
		}

		/**
		 * Calcul la boite englobante.
		 */
		protected void computeBound() {
			try {
				// The box is allocated once per model and then updated in place; bound being null
				// is the signal for getBounds to recompute.
				if (bound == null) {
					bound = fr.ralbetor.dimension.DimensionFactory.getInstance().createIntervalND(getDimensions());
				}

				double xMin = Double.POSITIVE_INFINITY;
				double xMax = Double.NEGATIVE_INFINITY;
				double yMin = Double.POSITIVE_INFINITY;
				double yMax = Double.NEGATIVE_INFINITY;
				getLinesInCartoRepere();
				double[][][] linesInCartoRepere = getModelCAOLinesInCartoRepere();

				if (linesInCartoRepere != null) {
					for (int i = 0; i < linesInCartoRepere.length; i++) {
						// The Y array is read at the same indexes as X, so each line needs at
						// least as many Y values as X values.
						for (int j = 0; j < linesInCartoRepere[i][0].length; j++) {
							if (xMin > linesInCartoRepere[i][0][j]) {
								xMin = linesInCartoRepere[i][0][j];
							}
							if (yMin > linesInCartoRepere[i][1][j]) {
								yMin = linesInCartoRepere[i][1][j];
							}
							if (xMax < linesInCartoRepere[i][0][j]) {
								xMax = linesInCartoRepere[i][0][j];
							}
							if (yMax < linesInCartoRepere[i][1][j]) {
								yMax = linesInCartoRepere[i][1][j];
							}
						}
					}
				}

				// With no lines the limits stay inverted, with the minimum at +infinity and the
				// maximum at -infinity.
				bound.getMaxs()[0] = xMax;
				bound.getMaxs()[1] = yMax;
				bound.getMins()[0] = xMin;
				bound.getMins()[1] = yMin;
			} catch (java.beans.PropertyVetoException pve) {
				new fr.ralbetor.application.errtrace.AppliException(pve).process();
			}
		}

		/**
		 * Calcul de la cao en repere carto.
		 */
		protected void getLinesInCartoRepere() {
			// Copies the capteur lines into the carto lines, then adds one X shift to every X
			// value.
			double[][][] linesInCapteurRepere = getModelCAOLinesInCapteurRepere();
			double[][][] linesInCartoRepere = getModelCAOLinesInCartoRepere();

			// Without capteur lines nothing is stored, and the previous carto entry stays.
			if (linesInCapteurRepere == null) {
				linesInCartoRepere = null;
				return;
			} else if ((linesInCartoRepere == null) || (linesInCartoRepere.length != linesInCapteurRepere.length)) {
				// Carto arrays are reused level by level when their length matches, so only
				// changed shapes are reallocated.
				linesInCartoRepere = new double[linesInCapteurRepere.length][][];
			}

			for (int i = 0; i < linesInCartoRepere.length; i++) {
				if ((linesInCartoRepere[i] == null) || (linesInCartoRepere[i].length != linesInCapteurRepere[i].length)) {
					linesInCartoRepere[i] = new double[linesInCapteurRepere[i].length][];
				}
				for (int j = 0; j < linesInCartoRepere[i].length; j++) {
					if ((linesInCartoRepere[i][j] == null) || (linesInCartoRepere[i][j].length != linesInCapteurRepere[i][j].length)) {
						linesInCartoRepere[i][j] = new double[linesInCapteurRepere[i][j].length];
					}
					for (int k = 0; k < linesInCartoRepere[i][j].length; k++) {
						linesInCartoRepere[i][j][k] = linesInCapteurRepere[i][j][k];
					}
				}
			}

			// Calcul de l'offset de correction
			double offsetXCorrige;
			fr.m2m.multi2000.configurationdecontrole.Rafale rafaleCour = null;
			fr.m2m.multi2000.configurationdecontrole.Controle conCour = null;
			if (parametresGenerauxEx != null) {
				rafaleCour = fr.m2m.multi2000.configurationdecontrole.Rafale.getRafale(parametresGenerauxEx);
				conCour = fr.m2m.multi2000.configurationdecontrole.Controle.getControle(parametresGenerauxEx);
			}

			// A missing parameter set, burst or control returns right after the copy. Reused carto
			// arrays have then already been overwritten in place, but freshly allocated ones are
			// not stored.
			if (rafaleCour == null || conCour == null) {
				return;
			}


			offsetXCorrige = 0;
			// Chooses the shift by coordinate type. Type 2 gives none; type 0 and the other types
			// pick the part offsetX or offsetY from the probe rotation (0/180 or 90/270, compared
			// exactly) and the scanning orientation, and any other rotation leaves 0. Example:
			// type 0, rotation 90, orientation 2 and offsetX 12 give -12, so every X drops by 12.
			if (conCour.getReperePiece().getTypeCoord() == 0) {

				if (rafaleCour.getRepereSonde().getRotation() == 0.0 ||
						rafaleCour.getRepereSonde().getRotation() == 180.0) {
					if (conCour.getScanningOrientation() == 1) {
						offsetXCorrige = -conCour.getReperePiece().getOffsetX();
					} else {
						offsetXCorrige = -conCour.getReperePiece().getOffsetY();
					}
				}
				if (rafaleCour.getRepereSonde().getRotation() == 90.0 ||
						rafaleCour.getRepereSonde().getRotation() == 270.0) {
					if (conCour.getScanningOrientation() == 2) {
						offsetXCorrige = -conCour.getReperePiece().getOffsetX();
					} else {
						// offsetXCorrige is still 0 here, so this equals -offsetY.
						offsetXCorrige -= conCour.getReperePiece().getOffsetY();
					}
				}
			} else if (conCour.getReperePiece().getTypeCoord() == 2) {
				offsetXCorrige = 0;
			} else {
				if (rafaleCour.getRepereSonde().getRotation() == 0.0 ||
						rafaleCour.getRepereSonde().getRotation() == 180.0) {
					// For types other than 0 and 2 only offsetY is used; it is skipped when the
					// orientation is 3 at 0/180 degrees or 2 at 90/270 degrees.
					if (conCour.getScanningOrientation() != 3) {
						offsetXCorrige = -conCour.getReperePiece().getOffsetY();
					}
				}
				if (rafaleCour.getRepereSonde().getRotation() == 90.0 ||
						rafaleCour.getRepereSonde().getRotation() == 270.0) {
					if (conCour.getScanningOrientation() != 2) {
						offsetXCorrige -= conCour.getReperePiece().getOffsetY();
					}
				}
			}
			// appliquer le decalage d'origine a la courbe
			for (int i = 0; i < linesInCartoRepere.length; i++) {
				// Only sub-array 0 (X) is shifted. It was just refilled from the capteur values,
				// so repeated calls do not add the shift twice.
				for (int k = 0; k < linesInCartoRepere[i][0].length; k++) {
					linesInCartoRepere[i][0][k] += offsetXCorrige;
				}
			}

			// Storing back makes freshly allocated carto arrays the map entry for this key.
			setModelCAOLinesInCartoRepere(linesInCartoRepere);
			setModelCAOLinesInCapteurRepere(linesInCapteurRepere);
		}

		@Override
		public fr.ralbetor.dimension.IntervalND getBounds() {
			// Returns null unless the model is valid, bounds are enabled (toggled by boundsCAO2D)
			// and the panel is active; otherwise the cached box is computed on first use.
			if ((!valid) || (!boundsEnabled) || (!panelActive)) {
				return null;
			}
			if (bound == null) {
				computeBound();
			}
			return bound;
		}

		public void resetBounds() {
			// Clears both caches and recomputes the box immediately, regardless of the gating
			// flags.
			bound = null;
			mirroir = null;
			computeBound();
		}

		public fr.ralbetor.dimension.IntervalND getBoundingBox() {
			return getBounds();
		}

		/**
		 * Retourne l'offset en X.
		 * @return offsetX
		 */
		public double getOffsetX() {
			// Reads the outer offsetX set by setOffsetX; the XY and profile subclasses override
			// this to return 0.
			return offsetX;
		}

		/**
		 * @return mirrored
		 */
		public boolean isMirrored() {
			return mirrored;
		}

		/**
		 * @return image miroir.
		 */
		public double[][][] getMirror() {
			if (!isMirrored()) {
				return null;
			}

			// Mirror geometry: posMin and posMax are minus and plus (inner radius + thickness) of
			// the part, taken from VueDynamique.
			double epaisseur = VueDynamique.getEpaisseurPiece();
			double rayon = VueDynamique.getRayonInternePiece();
			double posMin = -(rayon + epaisseur);
			double posMax = (rayon + epaisseur);
			// Goes through getPolyLines, so the result is null whenever the flags block display.
			double[][][] lines = getPolyLines();
			if (lines == null) {
				return null;
			}
			double yMin = Double.POSITIVE_INFINITY;
			double yMax = Double.NEGATIVE_INFINITY;
			double[] tabLocal;
			// The mirror is built once and cached, so this scan for yMin and yMax runs only while
			// building; its Y values stay until resetBounds clears the cache.
			if (mirroir == null) {
				for (int i = 0; i < lines.length; i++) {
					tabLocal = lines[i][1];
					int size = tabLocal.length;
					// ne prendre en compte que les lignes horizontales, hors points isoles
					if (size >= 2) {
						// Only lines whose first two Y values differ by at most 1 and whose first
						// two X values differ by at least 10 contribute to yMin and yMax, i.e.
						// nearly horizontal lines that are not isolated points.
						if (!(Math.abs(tabLocal[1] - tabLocal[0]) > 1) && !(Math.abs(lines[i][0][1] - lines[i][0][0]) < 10)) {
							for (int pt = 0; pt < size; pt++) {
								if (tabLocal[pt] > yMax) {
									yMax = tabLocal[pt];
								}
								if (tabLocal[pt] < yMin) {
									yMin = tabLocal[pt];
								}
							}
						}
					}
				}
				// With zero thickness, the highest horizontal Y becomes the thickness and the
				// range starts from 0.
				if (epaisseur == 0) {
					epaisseur = yMax;
					yMin = 0.0;
					posMin = 0.0;
				}
			}
			// Symmetric when the horizontal lines span -a to a for a finite a. When the mirror is
			// cached, yMin stays infinite and this is false, but the value is not used then.
			boolean symetrique = yMin == -yMax && !Double.isInfinite(yMin);
			if (mirroir == null) {
				mirroir = new double[lines.length][][];
				for (int i = 0; i < lines.length; i++) {
					mirroir[i] = new double[lines[i].length][];
					for (int j = 0; j < lines[i].length; j++) {
						tabLocal = lines[i][j];
						int size = tabLocal.length;
						double[] miroirLocal = new double[size];
						for (int pt = 0; pt < size; pt++) {
							if (j == 1) { // Y
								// The symmetric case reflects about plus or minus the inner
								// radius, since posMax - epaisseur equals rayon. With rayon 50,
								// thickness 10 and y 55 the mirrored value is 45, and y -55 gives
								// -45.
								if (symetrique) {
									if (tabLocal[pt] >= 0.0) {
										double min = posMax - epaisseur;
										miroirLocal[pt] = min - (tabLocal[pt] - min);
									} else {
										double min = posMin + epaisseur;
										miroirLocal[pt] = min - (tabLocal[pt] - min);
									}
								} else {
									// Otherwise the reflection is about yMin + thickness: with
									// yMin 0, thickness 10 and y 3 the result is 17.
									double max = yMin + epaisseur;
									miroirLocal[pt] = max + (max - tabLocal[pt]);
								}
							} else { // cas X
								miroirLocal[pt] = tabLocal[pt];
							}
						}
						mirroir[i][j] = miroirLocal;
					}
				}
			}
			// mise a jour des points autres que des y
			for (int i = 0; i < lines.length; i++) {
				// X and any other non-Y arrays are recopied from the current lines on every call,
				// so X shifts show up on the cached mirror.
				for (int j = 0; j < lines[i].length; j++) {
					if (j != 1) {
						tabLocal = lines[i][j];
						int size = tabLocal.length;
						for (int pt = 0; pt < size; pt++) {
							mirroir[i][j][pt] = tabLocal[pt];
						}
					}
				}
			}
			return mirroir;
		}
	}
	/**
	 * Attribut non static indiquant si le model est ou non valide.
	 */
	private boolean valid = false;
	/**
	 * Attribut non static indiquant si le model est active ou inactive.
	 */
	boolean panelActive = false;
	/**
	 * Indique si la boite englobante est active.
	 */
	private boolean boundsEnabled = false;
	/**
	 * Returned by ModelCAO.getOffsetX; the XY and profile models ignore it.
	 */
	private double offsetX = 0;
	/**
	 * Source of the control and burst used for offsets, group names and the repere check in
	 * createAllModel; null disables all of these.
	 */
	private ParametresGenerauxEx parametresGenerauxEx = null;
	/**
	 * Cache filled lazily by getGroupName or set by setRafaleCour.
	 */
	private fr.m2m.multi2000.configurationdecontrole.Rafale _rafaleCour;
	
	/**
	 * Read by ModelCAO.isMirrored to decide whether getMirror builds a mirror.
	 */
	private boolean mirrored = false;
	/**
	 * Modeles CAO des rafales multiples (lineaire et angulaire).
	 */
	private transient fr.ralbetor.dimension.ModelND modelCAOMultiLinear;
	private transient fr.ralbetor.dimension.ModelND modelCAOMultiAngular;

	public void setParametresGeneraux(ParametresGenerauxEx p) {
		parametresGenerauxEx = p;
	}

	public void setModelCAOMultiLinear(fr.ralbetor.dimension.ModelND f) {
		modelCAOMultiLinear = f;
	}

	public fr.ralbetor.dimension.ModelND getModelCAOMultiLinear() {
		return modelCAOMultiLinear;
	}

	public void setModelCAOMultiAngular(fr.ralbetor.dimension.ModelND f) {
		modelCAOMultiAngular = f;
	}

	public fr.ralbetor.dimension.ModelND getModelCAOMultiAngular() {
		return modelCAOMultiAngular;
	}



	@Override
	public void xmlEvent(XmlEvent xev) {
		try {
			// Acts only on event id 1 and only when there is at least one element; other events
			// leave all state untouched.
			if (xev.getId() == 1 &&
					getElementCAO2DsLength() > 0) {
				// Mise a jour du tableau de polylines.
				int nbElem = getElementCAO2DsLength();

				// Groups each element's X and Y arrays by source, keeping element order within a
				// source.
				HashMap<Integer, ArrayList<double[][]>> linesInCapteurRepere = new HashMap<Integer, ArrayList<double[][]>>();

				ElementCAO2D[] tabElem = getElementCAO2Ds();
				for (int i = 0; i < nbElem; i++) {
					int source = tabElem[i].getSource();
					if (!linesInCapteurRepere.containsKey(source)) {
						linesInCapteurRepere.put(source, new ArrayList<double[][]>());
					}
					double[][] values = new double[2][];
					values[0] = tabElem[i].getTabXs();
					values[1] = tabElem[i].getTabYs();
					linesInCapteurRepere.get(source).add(values);
				}

				// Replaces the whole capteur map, so sources no longer present disappear. The
				// carto map is kept and reused where shapes still match.
				this.linesInCapteurRepere = new HashMap<Integer, double[][][]>();
				for (Integer source : linesInCapteurRepere.keySet()) {
					// The empty array only gives toArray the element type; the second put
					// overwrites it with the filled array.
					this.linesInCapteurRepere.put(source, new double[0][][]);
					this.linesInCapteurRepere.put(source, linesInCapteurRepere.get(source).toArray(this.linesInCapteurRepere.get(source)));
				}

				// Rebuilds every model from the new lines. If the control has no part repere,
				// createAllModel returns early and the old models stay.
				createAllModel(true);
				// Validity follows whether an active reglage exists; if any object in the chain is
				// null, valid keeps its previous value.
				if (M2k.getIhmStatic() != null && M2k.getIhmStatic().getM2kData() != null &&
						M2k.getIhmStatic().getM2kData().getConfigurationDeControle() != null) {
					if (M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif() != null) {
						setReglageValid(true);
					} else {
						setReglageValid(false);
					}
				}
			}
		} catch (PropertyVetoException pve) {
			new fr.ralbetor.application.errtrace.AppliException(pve).process();
		}
	}

	/**
	 * With onlyIfParam set, nothing is built while the control has no part repere. Without general
	 * parameters the check is skipped and every model is built.
	 */
	public void createAllModel(boolean onlyIfParam) throws PropertyVetoException {
		if (parametresGenerauxEx != null) {
			fr.m2m.multi2000.configurationdecontrole.Controle controle = fr.m2m.multi2000.configurationdecontrole.Controle.getControle(parametresGenerauxEx);
			if (controle.getReperePiece() == null && onlyIfParam) {
				return;
			}
		}
		
		// Generer les models
		ModelCAO model;
		// Each model gets its bounds computed from the current lines right after creation, then is
		// handed to the parent class setter.
		model = createModelCAOShot();
		model.resetBounds();
		setModelCAOShot(model);

		model = createModelCAOSequence();
		model.resetBounds();
		setModelCAOSequence(model);

		model = createModelCAOSalvoLinear();
		model.resetBounds();
		setModelCAOSalvoLinear(model);

		model = createModelCAOSalvoAngular();
		model.resetBounds();
		setModelCAOSalvoAngular(model);

		model = createModelCAOMultiLinear();
		model.resetBounds();
		setModelCAOMultiLinear(model);

		model = createModelCAOMultiAngular();
		model.resetBounds();
		setModelCAOMultiAngular(model);

		model = createModelCAOTFM();
		model.resetBounds();
		setModelCAOTFM(model);

		model = createModelCAOTFMCorrected();
		model.resetBounds();
		setModelCAOTFMCorrected(model);

		model = createModelCAOTFMProfile();
		model.resetBounds();
		setModelCAOTFMProfile(model);

		// The profile model is sized from the parent's profile point count and, unlike the others,
		// gets no bound computation here.
		model = createModelATFMProfile(getNbPointProfilATFM());
		setModelATFMProfile(model);

		model = createModelCAOXY();
		model.resetBounds();
		setModelCAOXY(model);

	}

	public void setPolyLines(double[][][] tabLines, int source) {
		// Clearing the carto entry makes the next carto computation allocate fresh arrays for this
		// source.
		linesInCapteurRepere.put(source, tabLines);
		linesInCartoRepere.put(source, null);
	}

	public final double[][][] getPolyLinesInCapteurRepere(int source) {
		return linesInCapteurRepere.get(source);
	}
	
	public final double[][][] getPolyLinesInCartoRepere(int source) {
		return linesInCartoRepere.get(source);
	}
	

	/**
	 * Active la boite contour de la courbe.
	 */
	public void boundsCAO2D() {
		// Toggles the gating flag and notifies only the shot, sequence and both salvo models; each
		// notification also runs updateModel. The casts require these models to be ModelCAO
		// instances.
		boundsEnabled = !boundsEnabled;
		((ModelCAO) this.getModelCAOShot()).fireStructureChanged();
		((ModelCAO) this.getModelCAOSequence()).fireStructureChanged();
		((ModelCAO) this.getModelCAOSalvoLinear()).fireStructureChanged();
		((ModelCAO) this.getModelCAOSalvoAngular()).fireStructureChanged();
	}

	/**
	 * Definit l'offset en X.
	 * @param val offsetX
	 */
	public void setOffsetX(double val) {
		offsetX = val;
	}

	/**
	 * @param b mirrored
	 */
	public void setMirrored(boolean b) {
		mirrored = b;
	}

	/**
	 * @return mirrored
	 */
	public boolean isMirrored() {
		return mirrored;
	}


	/**
	 * Permet de cloner le model.
	 */
	public void setEqualTo(Object objclone) {
		// The maps are shared by reference with the other instance rather than copied;
		// boundsEnabled, offsetX and the parameters are not taken over.
		super.setEqualTo(objclone);

		ModelCAO2DEx leClone = (ModelCAO2DEx) objclone;
		linesInCapteurRepere = leClone.linesInCapteurRepere;
		linesInCartoRepere = leClone.linesInCartoRepere;
		valid = leClone.valid;
		panelActive = leClone.panelActive;
		mirrored = leClone.mirrored;

		try {
			// Models are rebuilt only when the other instance has a salvo angular model, and a
			// veto is rethrown unchecked.
			if (leClone.getModelCAOSalvoAngular() != null) {
				createAllModel(true);
			}
		} catch (java.beans.PropertyVetoException pve) {
			throw new fr.ralbetor.application.errtrace.AppliRuntimeException(pve);
		}
	}

	/**
	 * Definit la rafale courante.
	 * @param raf rafale
	 */
	public void setRafaleCour(fr.m2m.multi2000.configurationdecontrole.Rafale raf) {
		// Replaces the burst cached for the group names of all inner models.
		_rafaleCour = raf;
	}

	/* (non-Javadoc)
	 * @see fr.m2m.multi2000.configurationdecontrole.ModelCAO2D#getModelATFMProfile()
	 */
	@Override
	public fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelProfileATFM getModelATFMProfile() {
		// Narrows the parent's stored profile model; a stored model of another type would throw
		// ClassCastException.
		return (fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx.ModelProfileATFM) super.getModelATFMProfile();
	}
}
