/*
 * Provides the remote actions that read and change the ultrasonic inspection setup of one salvo:
 * specimen geometry and dimensions, material, coupling and wedge velocities, probe and
 * virtual-probe positions, ray-path areas and focal-law parameters. Each nested action declares
 * its code, name, inputs and results in its constructor and fills the results in doExecute. Most
 * actions read from the dynamic view's model after the salvo's configuration file has been loaded
 * when needed. Setters apply at once for a non-negative salvo index. For a negative index they
 * queue themselves in the shared static list, and ComputeCivaLaws with a negative index later
 * replays that list on every salvo before recomputing and saving the laws.
 */
package fr.m2m.multi2000.remote;

import fr.pelnenia.material.materialmodels.FluidED;
import fr.pelnenia.material.materialmodels.Material;
import fr.pelnenia.material.materialmodels.SimpleIsotropicED;
import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationProfAngle;
import fr.pelnenia.modelereglage.modelereglagemodels.Reception;
import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.pelnenia.piece.piecemodels.Cylindre;
import fr.pelnenia.piece.piecemodels.Plane;
import fr.ralbetor.dimension.IntervalND;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.remote.CivaRemoteActions.ICivaRemoteAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetBeamSteeringParamAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetCylindricalDimensionAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetDirectionDepthParamAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetPlanarDimensionAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetSectorialScanningDepthParamAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetSectorialScanningParamAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetSinglePointFocusingParamAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetSpecimenTypeAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetTransmissionEqualsReceptionAction;
import fr.m2m.multi2000.remote.CivaRemoteActions.SetTypeFocalisationAction;
import fr.m2m.multi2000.remote.RemoteDocumentation.NotInDocRemote;
import fr.m2m.multi2000.remote.RemoteParameter.DoubleParameter;
import fr.m2m.multi2000.remote.RemoteParameter.FloatArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.FloatParameter;
import fr.m2m.multi2000.remote.RemoteParameter.IntParameter;
import fr.m2m.multi2000.remote.RemoteParameter.ShortParameter;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.VueDynamique;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.remote.IControleThread;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.uspath.UsPathsLoader;

import java.util.ArrayList;

/**
 * Groups the nested actions under one name for the remote documentation. The nested static classes
 * are the actions themselves, and the only state they share directly is the static action queue
 * declared at the end of the class.
 */
public class CivaParameters implements IRemoteGroup {

	/**
	 * Codes accepted by the velocity-type input of GetVelocity and SetVelocity. Each code selects
	 * which material is read or written: the first volume of the piece, the coupling medium, or
	 * the wedge of the first transducer.
	 */
	private static final int VELOCITY_TYPE_MATERIAL = 0;
	private static final int VELOCITY_TYPE_COUPLING = 1;
	private static final int VELOCITY_TYPE_WEDGE = 2;

	/**
	 * Fixed title under which every action of this group is listed.
	 */
	@Override
	public String getGroupName() {
		return "Civa configuration Actions";
	}

	/**
	 * The group has no introductory text, so an empty string is returned.
	 */
	@Override
	public String getDocIntroduction() {
		return "";
	}

	/**
	 * The group appears in the documentation, although single actions can still opt out through
	 * the NotInDocRemote annotation.
	 */
	@Override
	public boolean isGroupInDoc() {
		return true;
	}

	/**
	 * Legacy specimen-type query. It looks at the piece's geometry fields directly instead of the
	 * geometry code used by GetSpecimenType, and it does not load any salvo file first.
	 */
	public static class GetSpecimenTypeOld extends MRemoteAction {
		public GetSpecimenTypeOld() {
			super((short) 175, "GetSpecimenTypeOld");
			executeInSwing(false);
			addResultParameter(new ShortParameter("Specimen type"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the type of the piece defined in the configuration part:"+
					".\\n\t+ -1 = Unknow\\n \t+ 0 = Plane\\n \t+ 1 = Cylinder\\n \t+ 2 = Cone\\n \t+ 3 = CAO 2D\\n \t+ 4 = CAO 3D" +
					"\\n Deprecated, use Action 4000 instead. ";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// -1 stays when no geometry field is set or the model lookup throws. The finally block
			// still publishes it before the exception propagates to the caller.
			short type = -1;
			try {
				PieceEx  csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
				// The checks run in a fixed order and the first non-null geometry wins. For
				// example, a piece that carries both a plane and a cylinder reports 0.
				if (csPiece.getPlane() != null){
					type = 0;
				} else if (csPiece.getCylindre() != null){
					type = 1;
				} else if (csPiece.getCone() != null){
					type = 2;
				} else if (csPiece.getCao2D() != null){
					type = 3;
				} else if (csPiece.getCao3D() != null){
					type = 4;
				}
			} finally {
				getResultParameter(0).setValue(type);
			}
		}
	}

	/**
	 * Reads the cylinder radius from the current piece model. It does not take a salvo index, so
	 * it answers from whatever configuration is loaded at the time.
	 */
	public static class GetInnerRadiusIfPieceCylinder extends MRemoteAction {
		public GetInnerRadiusIfPieceCylinder() {
			super((short) 176, "GetInnerRadiusIfPieceCylinder");
			executeInSwing(false);
			addResultParameter(new DoubleParameter("Inner Radius"));
		}

		@Override
		public String getDocDescription() {
			return "If GetSpecimenType is equals to 1 (cylinder), return the value in mm of the inner radius of the cylinder.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// 0.0 is reported when the piece is not a cylinder or when the lookup fails, because
			// the finally block always writes the current value.
			double radius = 0.0;
			try {
				PieceEx  csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
				if (csPiece.getCylindre() != null){
					// The value comes from the cylinder's getRayon, with no conversion applied.
					radius = csPiece.getCylindre().getRayon();
				}
			} finally {
				getResultParameter(0).setValue(radius);
			}
		}
	}

	/**
	 * Reads the cylinder thickness from the current piece model, following the same pattern as the
	 * radius query above.
	 */
	public static class GetThicknessIfPieceCylinder extends MRemoteAction {
		public GetThicknessIfPieceCylinder() {
			super((short) 177, "GetThicknessIfPieceCylinder");
			executeInSwing(false);
			addResultParameter(new DoubleParameter("Thickness"));
		}

		@Override
		public String getDocDescription() {
			return "If GetSpecimenType is equals to 1 (cylinder), return the value in mm of the thickness of the cylinder.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// 0.0 stays for non-cylinder pieces or on failure, because the finally block always
			// publishes it.
			double thickness = 0.0;
			try {
				PieceEx  csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
				if (csPiece.getCylindre() != null){
					thickness = csPiece.getCylindre().getEpaisseur();
				}
			} finally {
				getResultParameter(0).setValue(thickness);
			}
		}
	}

	/**
	 * Computes the spatial box covered by the ray paths of every gate in a salvo and reports it as
	 * six bounds.
	 */
	public static class GetMinMaxAreaRange extends MRemoteAction {

		public GetMinMaxAreaRange() {
			super((short) 1208, "GetMinMaxAreaRange");
			executeInSwing(false);
			addParameter(new ShortParameter("Salvo index"));
			addResultParameter(new DoubleParameter("xMin"));
			addResultParameter(new DoubleParameter("xMax"));
			addResultParameter(new DoubleParameter("yMin"));
			addResultParameter(new DoubleParameter("yMax"));
			addResultParameter(new DoubleParameter("zMin"));
			addResultParameter(new DoubleParameter("zMax"));
		}

		@Override
		public String getDocDescription() {
			return "This action returns the range in mm of the area used by all shots in this salvo. This area will be calculated with all gates defined in the salvo, " +
			"and will use the Transversal or Longitudinal waves depending of the user selection in the Unit Tab of The parameters windows. It will " +
			"always calculate with the reflection mode.\\n " +
			"If the calculation is not available, return 0 for each value.\\n " +
			"Calls this action only if IsErrorToStartAcquisition action return 0.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// The short salvo index is widened to int to select the salvo.
			int numRaf = (Short) getParameter(0).getValue();
			// All six bounds stay 0.0 when the salvo has no gates or a step throws. This gives the
			// all-zero "not available" answer promised by the description.
			double xMin = 0.0;
			double xMax = 0.0;
			double yMin = 0.0;
			double yMax = 0.0;
			double zMin = 0.0;
			double zMax = 0.0;

			try {
				Rafale rCour = getControleZone().getRafales(numRaf);
				boolean longitudinal = true;
				// The salvo's wave selection decides whether longitudinal or transverse paths are
				// traced.
				if (rCour.getParametresGeneraux().getUsSpeed().getWaveSelectedL()){
					longitudinal = true;
				} else {
					longitudinal = false;
				}
				// Starting from the infinities means the first gate always replaces them, so the
				// loop ends with the union of all gate time windows.
				double timeBegin = Double.POSITIVE_INFINITY;
				double timeEnd = Double.NEGATIVE_INFINITY;
				ParametresGenerauxEx pgen = (ParametresGenerauxEx)rCour.getParametresGeneraux();
				if (pgen.getDefPortes().getPortesLength()>0){
					Porte[] p = pgen.getDefPortes().getPortes();
					for (int i=0; i<pgen.getDefPortes().getPortesLength(); i++){
						// A gate's start is the digitizing begin plus the gate's first start
						// value.
						double timeBeginLocal = pgen.getDigitizingBegin() + p[i].getDebuts(0);
						double timeEndLocal = 0;
						// A gate synchronised on its end runs to the end of the digitized range
						// instead of using its own width. For example, digitizing begin 10, gate
						// start 5 and width 20 give [15, 35]. A second end-synchronised gate with
						// delay 0 and length 100 widens the union to [15, 100].
						if (p[i].getSynchroEnd() != 0){
							timeEndLocal = pgen.getRetardNumerisation() + pgen.getLongueurNumerisation();
						} else {
							timeEndLocal = timeBeginLocal + p[i].getLargeurs(0);
						}

						if (timeBeginLocal < timeBegin){
							timeBegin = timeBeginLocal;
						}
						if (timeEndLocal > timeEnd){
							timeEnd = timeEndLocal;
						}
					}

					// Ray paths are requested from the active setting over the merged time window,
					// with the reflection flag set to true.
					Object[] paths = ((ControleEx)getReglageActif().getControle()).getRayPaths(getReglageActif(), rCour, -1,-1,timeBegin, timeEnd, true, longitudinal, 0);
					// The paths are reduced to a 2D box, and the scanning index below decides
					// which of x, y or z each box axis becomes.
					IntervalND boundingBox = UsPathsLoader.getInterval2D(paths);
					// Index 1 maps the box to x and z, index 2 to y and z, and index 3 to z then
					// x. Any other value maps it to x and y. The coordinate that is not covered
					// keeps 0.0.
					if (rCour.getIndiceMechanicalElectronicScanning() == 1){
						xMin = boundingBox.getMins(0);
						zMin = boundingBox.getMins(1);
						xMax = boundingBox.getMaxs(0);
						zMax = boundingBox.getMaxs(1);
					} else if (rCour.getIndiceMechanicalElectronicScanning() == 2){
						yMin = boundingBox.getMins(0);
						zMin = boundingBox.getMins(1);
						yMax = boundingBox.getMaxs(0);
						zMax = boundingBox.getMaxs(1);
					} else if (rCour.getIndiceMechanicalElectronicScanning() == 3){
						zMin = boundingBox.getMins(0);
						xMin = boundingBox.getMins(1);
						zMax = boundingBox.getMaxs(0);
						xMax = boundingBox.getMaxs(1);
					} else {
						xMin = boundingBox.getMins(0);
						yMin = boundingBox.getMins(1);
						xMax = boundingBox.getMaxs(0);
						yMax = boundingBox.getMaxs(1);
					}
				}

			} finally {
				// The six bounds are written in x, y, z min/max order even if the computation
				// threw.
				getResultParameter(0).setValue(xMin);
				getResultParameter(1).setValue(xMax);
				getResultParameter(2).setValue(yMin);
				getResultParameter(3).setValue(yMax);
				getResultParameter(4).setValue(zMin);
				getResultParameter(5).setValue(zMax);
			}
		}
	}

	/**
	 * Returns the begin and end deflection angles that the platform layer reports for a salvo,
	 * using 1000 as the "not available" marker.
	 */
	public static class GetDeflectionAngleSetting extends MRemoteAction {

		public GetDeflectionAngleSetting() {
			super((short) 1209, "GetAnglesDeviationSetting");
			executeInSwing(false);
			addParameter(new ShortParameter("Salvo index"));
			addResultParameter(new DoubleParameter("Min angle"));
			addResultParameter(new DoubleParameter("Max angle"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the angles defined by the user in the configuration part. If only one angle is defined"+
			", only AngleBegin will be set and AngleEnd set to 1000 (special impossible value). If these angles are not available"+
			", return 1000 in both case.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = (Short) getParameter(0).getValue();
			// Only the upper bound is tested. An index at or past the salvo count answers 1000 for
			// both angles and status -1 without querying the model.
			if (!(numRaf<getControleZone().getRafalesLength())) {
				getResultParameter(0).setValue(1000.0);
				getResultParameter(1).setValue(1000.0);
				status.setValue(Short.valueOf((short)-1));
				return;
			}
			// A null array, including the case where the query throws, sets both results to 1000
			// in the finally block.
			double[] angles = null;
			try {
				angles = getM2kIhm().getAngleDefinitionCS(getM2kData(), (short) numRaf);
			}
			finally {
				if (angles == null) {
					getResultParameter(0).setValue(1000.0);
					getResultParameter(1).setValue(1000.0);
				}
				else {
					// Entries 0 and 1 of the returned array become the first and second results,
					// unchanged.
					getResultParameter(0).setValue(angles[0]);
					getResultParameter(1).setValue(angles[1]);
				}
			}
		}
	}

	/**
	 * Reports each virtual probe position of a salvo relative to an anchor point, as interleaved
	 * X/Y floats in mm.
	 */
	public static class GetVirtualProbePosition extends MRemoteAction {

		public GetVirtualProbePosition() {
			super((short) 1224, "GetVirtualProbePosition");
			executeInSwing(false);
			addParameter(new IntParameter("Salvo index"));
			addResultParameter(new IntParameter("Nb Virtual Probe"));
			addResultParameter(new FloatArrayParameter("Virtual Probe Position (X and Y) in mm"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the position of all the virtual Probe for a salvo. The given position is relative to the center of the probe." +
					"In case of an exception during the call, the number of virtual probe return is -1." ;
		}

		@Override
		public void adaptResultParameters(IControleThread controle){
			clearResultParameterList();
			addResultParameter(new IntParameter("Nb Virtual Probe"));
			// The count result is added back first so it keeps index 0, even on the early return
			// below.
			int numSalvo = (Integer)getParameter(0).getValue();
			double posX[] = null;
			if (getControleZone() !=null)
			{
				// An index past the last salvo sets status -1 and leaves only the count result.
				// The finished method then forces that count to -1.
				if (numSalvo>=getControleZone().getRafalesLength())
				{
					status.setValue(Short.valueOf((short)-1));
					return;
				}
				Rafale raf = getControleZone().getRafales(numSalvo);
				double milieuY = raf.getAncrageProbeY();
				// A positive Y anchor switches to positions expressed on the probes. Otherwise the
				// salvo's plain sequence positions are used. doExecute repeats this choice.
				if (milieuY > 0)
				{
					posX = raf.getPosSequencesXOnProbes();
				}
				else
				{
					posX = raf.getPosSequencesXs();
				}
			}
			// When there is no control zone, or the salvo gives no array, positions come from the
			// source manager's table for this salvo index.
			if (posX == null)
			{
				posX = ((SourceManagerEx)getM2kIhm().getSourceManager()).getPosSequencesXs()[numSalvo];
			}
			addResultParameter(new FloatArrayParameter("Virtual Probe Position (X and Y) in mm\"", 2 * posX.length));
		}

		@Override
		public void doExecute(IControleThread control) throws Exception {
			int numSalvo = (Integer)getParameter(0).getValue();
			// -1 marks "no anchor". The value stays when no control zone exists, so the center is
			// then derived from the positions.
			double milieuX = -1.0;
			double milieuY = -1.0;
			double[] posX = null;
			double[] posY = null;
			if (getControleZone() !=null)
			{
				Rafale raf = getControleZone().getRafales(numSalvo);
				milieuX = raf.getAncrageProbeX();
				milieuY = raf.getAncrageProbeY();
				// The X and Y arrays are taken from the same source so that index i describes the
				// same probe in both.
				if (milieuY > 0)
				{
					posX = raf.getPosSequencesXOnProbes();
					posY = raf.getPosSequencesYOnProbes();
				}
				else
				{
					posX = raf.getPosSequencesXs();
					posY = raf.getPosSequencesYs();
				}
			}
			if (posX == null)
			{
				// The fallback source must have the same length for X and Y, because both are
				// walked with the X length.
				posX = ((SourceManagerEx)getM2kIhm().getSourceManager()).getPosSequencesXs()[numSalvo];
				posY = ((SourceManagerEx)getM2kIhm().getSourceManager()).getPosSequencesYs()[numSalvo];
			}
			double[] posSequencesParRapportAncrageX = new double[posX.length];
			double[] posSequencesParRapportAncrageY = new double[posY.length];
			// The extremes are seeded from the first element, so the source must contain at least
			// one position.
			double minX = posX[0];
			double maxX = posX[0];
			double minY = posY[0];
			double maxY = posY[0];
			for (int i=0 ; i < posX.length ; i++)
			{
				if (posX[i] < minX)
				{
					minX = posX[i];
				}
				if (posX[i] > maxX)
				{
					maxX = posX[i];
				}
				if (posY[i] < minY)
				{
					minY = posY[i];
				}
				if (posY[i] > maxY)
				{
					maxY = posY[i];
				}

			}
			// A negative X anchor replaces both anchors with the center of the bounding box. For
			// example, X {0, 10, 20} and Y {0, 0, 4} give the center (10, 2).
			if (milieuX < 0)
			{
				milieuX = (minX + maxX) / 2;
				milieuY = (minY + maxY) / 2;
			}

			// Each position is shifted by the anchor. With the center above, the offsets are (-10,
			// -2), (0, -2) and (10, 2).
			for (int i=0 ; i < posX.length ; i++)
			{
				posSequencesParRapportAncrageX[i] = posX[i] - milieuX;
				posSequencesParRapportAncrageY[i] = posY[i] - milieuY;
			}

			getResultParameter(0).setValue(posX.length);
			// The array belongs to the result parameter and is filled in place as X0, Y0, X1, Y1
			// and so on. The offsets above become [-10, -2, 0, -2, 10, 2]. The array must hold 2*n
			// floats, which is the size adaptResultParameters gives it.
			float[] tabPos = ((FloatArrayParameter)getResultParameter(1)).getValue();
			for (int i=0; i<posX.length; i++) {
				tabPos[2*i] = (float)posSequencesParRapportAncrageX[i];
				tabPos[2*i+1] = (float)posSequencesParRapportAncrageY[i];
			}

		}

		@Override
		public void finished(IControleThread controle){
			if (status.getValue() < 0){
				this.getResultParameter(0).setValue(-1);
			}
		}

	}

	/**
	 * Reports the probe position in the piece's frame through the platform layer, which receives
	 * this action and fills the results.
	 */
	public static class GetProbePosition extends MRemoteAction {

		public GetProbePosition() {
			super((short) 120, "GetProbePosition");
			executeInSwing(false);
			addParameter(new ShortParameter("Index Salvo"));

			addResultParameter(new ShortParameter("Type coord."));
			listResultParameter.get(listResultParameter.size() - 1).setComment("0 : Scalar\\n 1 : Cylindrivcal\\n -1 : unknown.");

			addResultParameter(new ShortParameter("Probe outside"));
			listResultParameter.get(listResultParameter.size() - 1).setComment("0 : Probe inside\\n 1 : Probe outside");

			addResultParameter(new FloatParameter("X position"));
			addResultParameter(new FloatParameter("Y position"));
			addResultParameter(new FloatParameter("Z position"));
		}

		@Override
		public String getDocDescription() {
			return "Sends the position of the probe on the piece in the piece referential. Positions are in mm.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// The index is kept as a short because it is passed to the platform call as is.
			short numRaf = (Short) listParameter.get(0).getValue();

			// When a control zone exists, a missing salvo array or an index above its length turns
			// the index into -1.
			if (getControleZone() != null) {
				Rafale raf[] = getControleZone().getRafales();
				if (raf == null) {
					numRaf = -1;
				} else {
					if (raf.length < numRaf) {
						numRaf = -1;
					}
				}
			}

			// The platform call writes the five results itself. A true return is handled like a
			// negative index: both publish -1 for the two codes and 0 for the three coordinates.
			if (numRaf < 0 || getM2kIhm().getProbePosition(getM2kData(), numRaf, this)) {
				listResultParameter.get(0).setValue(-1);
				listResultParameter.get(1).setValue(-1);
				listResultParameter.get(2).setValue(0);
				listResultParameter.get(3).setValue(0);
				listResultParameter.get(4).setValue(0);
			}

		}
	}

	/**
	 * Returns the control plane type and direction of a salvo. It uses values cached on the salvo
	 * when possible and reloads them from the temporary buffer otherwise.
	 */
	public static class GetConfigurationDirection extends MRemoteAction {
		public GetConfigurationDirection() {
			super((short) 128, "GetConfigurationDirection");
			executeInSwing(false);
			addParameter(new ShortParameter("Index Salvo"));
			addResultParameter(new ShortParameter("Control plane type."));
			listResultParameter.get(listResultParameter.size() - 1).setComment("0 : Along X\\n 1 : Along Y\\n 2 : Oblic\\n -1 : unknown.");

			addResultParameter(new ShortParameter("Control direction"));
			listResultParameter.get(listResultParameter.size() - 1).setComment("0 : positive direction\\n 1 : Negative direction\\n -1 : unknown.");
		}

		@Override
		public String getDocDescription() {
			return "Gets direction and orientation of control.";
		}
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			short numRaf = (Short) listParameter.get(0).getValue();

			ControleZoneEx cz = getControleZone();

			// The cached values on the salvo's general parameters are read first.
			int typePlanControle =  cz.getRafales(numRaf).getParametresGeneraux().getConfigurationDirectionCS();
			int sens =  cz.getRafales(numRaf).getParametresGeneraux().getConfigurationSensCS();
			// A -2 in either cached value triggers the reload below. The values read there are
			// stored back on the salvo, so later calls answer from the cache.
			if ((typePlanControle == -2) || (sens == -2)){
				// Cas spécifique :  on cherche les param en temporaire.
				ConfigurationDeControleEx co = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
				// The active setting's position in the configuration list is found by reference
				// identity. If it is not found, the search falls back to 0.
				int indiceReglage = 0;
				for (int i=0;  i< co.getReglagesUsLength(); i++){
					if (co.getReglagesUs(i) == getReglageActif()){
						indiceReglage = i;
						break;
					}
				}
				// On s'assure que le tampon est chargé.
				boolean charge = CivaConfigurationManager.getInstance().chargerFichierCsTmp(indiceReglage, numRaf, true);

				// If the buffer cannot be loaded, both results are -1 and the cache is left
				// untouched, so the next call tries again.
				if (charge) {
					// On récupère les valeurs.
					typePlanControle = VueDynamique.getTypePlanControle();
					sens = VueDynamique.getTypeSensOrientation();

					// Writing back both values ends the reload path for this salvo.
					cz.getRafales(numRaf).getParametresGeneraux().setConfigurationDirectionCS(typePlanControle);
					cz.getRafales(numRaf).getParametresGeneraux().setConfigurationSensCS(sens);
				} else {
					getResultParameter(0).setValue((short) -1);
					getResultParameter(1).setValue((short) -1);
					return;
				}
			}

			// Results are narrowed to short to match the declared parameter types.
			getResultParameter(0).setValue((short) typePlanControle);
			getResultParameter(1).setValue((short) sens);
		}

	}


	/**
	 * Older velocity query that returns a single piece velocity, chosen by the salvo's wave
	 * selection.
	 */
	public static class GetMaterialVelocity extends MRemoteAction {
		public GetMaterialVelocity() {
			super((short) 127, "GetMaterialVelocity");

			addParameter(new ShortParameter("Salvo index"));

			addResultParameter(new DoubleParameter("Material velocity "));
			listResultParameter.get(listResultParameter.size() - 1).setComment("Velocity in m/s.");
		}

		@Override
		public String getDocDescription() {
			return "Gets the velocity (m/s) of the material. Deprecated, use GetVelocity (4023) instead." ;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// The result is preset to -1 so that a later throw still leaves -1. The same value is
			// kept when no control zone exists.
			double velocity = -1.0;
			getResultParameter(0).setValue(velocity);

			short indxRaf = (Short) listParameter.get(0).getValue() ;

			if (getControleZone() != null) {
				Rafale raf = getControleZone().getRafales(indxRaf);
				// The salvo only decides which wave is used. The speed itself comes from the
				// dynamic view's piece model.
				if (raf.getParametresGeneraux().getUsSpeed().getWaveSelectedL()){
					velocity = VueDynamique.getModelUs().getVitessePieceOndeL();
				} else {
					velocity = VueDynamique.getModelUs().getVitessePieceOndeT();
				}
			}
			getResultParameter(0).setValue(velocity);
		}
	}

	/**
	 * Reads the longitudinal and transverse velocities of the piece, the coupling medium or the
	 * wedge after loading the salvo's configuration.
	 */
	public static class GetVelocity extends MRemoteAction {
		public GetVelocity() {
			super((short) 4023, "GetVelocity");

			addParameter(new ShortParameter("Salvo index"));
			addParameter(new ShortParameter("Velocity type [0 2]."));
			getParameter(1).setComment("0 for Material, 1 for Coupling, 2 for Wedge.");
			addResultParameter(new FloatParameter("Material velocity for Longitudinal wave."));
			listResultParameter.get(listResultParameter.size() - 1).setComment("Velocity in m/s.");
			addResultParameter(new FloatParameter("Material velocity for Transverse wave."));
			listResultParameter.get(listResultParameter.size() - 1).setComment("Velocity in m/s. Return NaN for coupling medium.");
		}

		@Override
		public String getDocDescription() {
			return "Gets the velocity (m/s) of the material, coupling medium or wedge. If Probe has wedge and coupling medium is asked, function will return NaN for the two values.\n" +
						"If Probe is in immersion type and wedge is asked, function will return NaN for the two values." ;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Both results start as NaN. Anything not filled below stays NaN, such as the
			// transverse value for coupling or any unknown type code.
			getResultParameter(0).setValue(Float.NaN);
			getResultParameter(1).setValue(Float.NaN);

			short indxRaf = (Short) listParameter.get(0).getValue() ;
			short type = (Short)listParameter.get(1).getValue();

			// Loading the salvo's file first makes the model reflect this salvo before any
			// material is read.
			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indxRaf, false);
			switch (type){
				case VELOCITY_TYPE_MATERIAL:{
					// The material comes from the piece's first volume only.
					Material mat = VueDynamique.getModelUs().getChampsonsEx().getPiece().getVolumes(0).getMaterial();
					SimpleIsotropicED isoTropic = mat.getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED();
					getResultParameter(0).setValue((float)isoTropic.getLWaveVelocity_ms());
					getResultParameter(1).setValue((float)isoTropic.getTWaveVelocity_ms());
					break;
				}
				case VELOCITY_TYPE_COUPLING:{
					// The coupling medium is a fluid with a single P-wave speed, so only the first
					// result is set.
					Material mat = VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getMilieuCouplant().getMaterial();
					FluidED fluid = mat.getSimpleMaterial().getSimpleParamED().getFluidED();
					getResultParameter(0).setValue((float)fluid.getPWaveVelocity_ms());
					break;
				}
				case VELOCITY_TYPE_WEDGE:{
					// The wedge material is taken from the first transducer of the array.
					Material mat = VueDynamique.getModelUs().getChampsonsEx().getReseauTraducteur().getTraducteurs(0).getSabotContact().getMaterial();
					SimpleIsotropicED isoTropic = mat.getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED();
					getResultParameter(0).setValue((float)isoTropic.getLWaveVelocity_ms());
					getResultParameter(1).setValue((float)isoTropic.getTWaveVelocity_ms());
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Writes velocities into the selected material and then recomputes and applies the focal laws
	 * so the change takes effect.
	 */
	public static class SetVelocity extends MRemoteAction {
		public SetVelocity() {
			super((short) 4024, "SetVelocity");

			addParameter(new ShortParameter("Salvo index"));
			addParameter(new ShortParameter("Velocity type [0 2]."));
			getParameter(1).setComment("0 for Material, 1 for Coupling, 2 for Wedge.");
			addParameter(new FloatParameter("Material velocity for Longitudinal wave."));
			getParameter(2).setComment("Velocity in m/s.");
			addParameter(new FloatParameter("Material velocity for Transverse wave."));
			getParameter(3).setComment("Velocity in m/s. Value ignored for coupling type.");

			addResultParameter(status);
		}

		@Override
		public String getDocDescription() {
			return "Sets the velocity (m/s) of the material, coupling medium or wedge, return 0 if velocity correctly set. If Probe has wedge and coupling medium is set, function will return status of -1.\n" +
						"If Probe is in immersion type and wedge is set, function will return status of -1." ;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			short indxRaf = (Short) listParameter.get(0).getValue();
			short type = (Short)listParameter.get(1).getValue();

			// The salvo file is loaded before the writes, so the changes land in that salvo's
			// model.
			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indxRaf, false);

			float lSpeed = (Float)listParameter.get(2).getValue();
			float tSpeed = (Float)listParameter.get(3).getValue();
			// Status stays -1 until the very end, so an exception anywhere below leaves -1.
			status.setValue((short)-1);
			switch (type){
				case VELOCITY_TYPE_MATERIAL:{
					Material mat = VueDynamique.getModelUs().getChampsonsEx().getPiece().getVolumes(0).getMaterial();
					SimpleIsotropicED isoTropic = mat.getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED();
					isoTropic.setLWaveVelocity_ms(lSpeed);
					isoTropic.setTWaveVelocity_ms(tSpeed);
					break;
				}
				case VELOCITY_TYPE_COUPLING:{
					Material mat = VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getMilieuCouplant().getMaterial();
					FluidED fluid = mat.getSimpleMaterial().getSimpleParamED().getFluidED();
					// Fluid media have only one speed. The longitudinal input is stored as the
					// P-wave speed and the transverse input is ignored.
					fluid.setPWaveVelocity_ms(lSpeed);
					break;
				}
				case VELOCITY_TYPE_WEDGE:{
					Material mat = VueDynamique.getModelUs().getChampsonsEx().getReseauTraducteur().getTraducteurs(0).getSabotContact().getMaterial();
					SimpleIsotropicED isoTropic = mat.getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED();
					isoTropic.setLWaveVelocity_ms(lSpeed);
					isoTropic.setTWaveVelocity_ms(tSpeed);
					break;
				}
				default:
					break;
			}
			// The laws are recomputed from the changed model. Acquisition is stopped around the
			// computation when it is running, the running flag is passed on, and acquisition is
			// restarted afterwards.
			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			if (isStarted){
				DataDownloadAdapter.getInstance().stop();
			}
			VueDynamique.computeLoisAndApply(0, false, isStarted);
			if (isStarted){
				DataDownloadAdapter.getInstance().start();
			}
			// Success is reported even for an unknown type code, which changes no material but
			// still triggers the recompute.
			status.setValue(Short.valueOf((short) 0));
		}
	}

	/**
	 * Returns the wedge speed of a salvo. It uses a value cached on the salvo when positive and
	 * otherwise loads it from the temporary buffer.
	 */
	public static class GetWedgeSpeed extends MRemoteAction {
		public GetWedgeSpeed() {
			super((short) 149, "GetWedgeSpeed");

			addParameter(new ShortParameter("Salvo index"));
			addResultParameter(new FloatParameter("Wedge speed"));
		}

		@Override
		public String getDocDescription() {
			return "Gets the speed in the wedge (m/s). Deprecated, use GetVelocity (4023) instead." ;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// 0.0 is reported if nothing below succeeds. The finally block always writes the
			// current speed.
			float speed = 0.0f;
			try {
				short numRaf = (Short) getParameter(0).getValue();
				ReglagesUs r = getReglageActif();
				if (r != null){
					// A positive cached speed is returned at once. The early return still goes
					// through finally, which publishes the speed.
					speed = (float) r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getWedgeSpeedMS();
					if (speed > 0.0f){
						return;
					}
				}

				// The active setting's index is found by identity in the configuration list, with
				// 0 as the fallback.
				ConfigurationDeControleEx co = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
				int indiceReglage = 0;
				for (int i=0;  i< co.getReglagesUsLength(); i++){
					if (co.getReglagesUs(i) == r){
						indiceReglage = i;
						break;
					}
				}
				// On s'assure que le tampon est chargé.
				boolean charge = CivaConfigurationManager.getInstance().chargerFichierCsTmp(indiceReglage, numRaf, true);

				if (charge) {
					// On récupère les valeurs.
					speed = VueDynamique.getSabotVitesseL();
					// The loaded speed is cached on the salvo, so the next call takes the early
					// return. When loading fails, the non-positive cached value is reported
					// instead.
					r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setWedgeSpeedMS(speed);
				}

			}
			finally {
				getResultParameter(0).setValue(Float.valueOf(speed));
			}
		}
	}

	/**
	 * Reports which wave the salvo's speed measurement uses.
	 */
	public static class GetTypeOfWave extends MRemoteAction {
		public GetTypeOfWave() {
			super((short) 158, "GetTypeOfWave");
			executeInSwing(false);
			addParameter(new ShortParameter("Salvo index"));

			addResultParameter(new ShortParameter("Type of Wave"));
			listResultParameter.get(listResultParameter.size() - 1).setComment("0 : Longitudinal Waves.\\n 1 : Transversal " +
					" Waves.\\n -1 means unknow");
		}

		@Override
		public String getDocDescription() {
			return "Gets the type of wave used for Speed measurement." ;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// -1 stays when the salvo lookup throws, for example on a bad index, because the
			// finally block publishes it.
			short typeOfWave = -1;
			try
			{
				int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				Rafale[] raf = getControleZone().getRafales();
				// A selected longitudinal wave gives 0, and any other selection gives 1.
				if (raf[numRaf].getParametresGeneraux().getUsSpeed().getWaveSelectedL()) {
					typeOfWave = 0;
				} else {
					typeOfWave = 1;
				}

			}
			finally {
			 getResultParameter(0).setValue(Short.valueOf(typeOfWave));
			}
		}
	}

	/**
	 * Sends every shot's probe-path points of a salvo as x, y, z and time quadruples, after two
	 * counts that describe the array's shape.
	 */
	@NotInDocRemote
	public static class GetShot_XYZ_T extends MRemoteAction {
		public GetShot_XYZ_T() {
			super((short) 118, "GetShot_XYZ_T");
			executeInSwing(false);
			addParameter(new ShortParameter("Salvo index"));
			addResultParameter(new ShortParameter("Trajectory length"));
			addResultParameter(new ShortParameter("Point Length"));
			addResultParameter(new FloatArrayParameter("Positions array x,y,z,t"));
			// The array result is marked as dynamically sized because its length depends on the
			// shot and point counts of the salvo.
			listResultParameter.get(2).setHasDynamicSize(true);

		}

		@Override
		public String getDocDescription() {
			return "Send XYZ and time for each trajectory defined in the specific salvo." +
					"First short value is the number of trajectories that will be sent, second " +
					"one is the number of points (x,y,z,t) that will be sent by trajectory." +
					"X,Y and Z are in mm, and time in &mu;s." +
					"The referencial is the piece referencial. You can use GetProbePosition action if you want to get path in the probe referencial." +
					"A value of 0x7fc00000 could be sent. This means that the position is unknow.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {

			short numRaf = (Short) getParameter(0).getValue();

			int[] typeSens = new int[2];
			// The call fills type and direction codes into the two-slot array. Only the type is
			// used here.
			getM2kIhm().getTypeAndSensConfigurationCS(getM2kData(), numRaf,typeSens);
			int type = typeSens[0];

			ReglagesUsEx r = getReglageActif();
			short nbTraj = 0;
			int nb = 0;
			// Types -1 and 2 answer zero trajectories and zero points and leave the array result
			// unset.
			if ((type == -1) || type == 2)
			{
				getResultParameter(0).setValue(Short.valueOf(nbTraj));
				getResultParameter(1).setValue(nb);
			}
			else
			{
				// The first pass counts the shots of every sequence in the salvo. Each shot is one
				// trajectory.
				if (r != null){
					if ((numRaf >= 0) && (numRaf < r.getControle().getControleZones(0).getRafalesLength())) {
						for (int numSeq = 0; numSeq < r.getControle().getControleZones(0).getRafales(numRaf).getSequencesLength(); numSeq++) {
							for (int numShot = 0; numShot < r.getControle().getControleZones(0).getRafales(numRaf).getSequences(numSeq).getTirsLength(); numShot++) {
								nbTraj ++;
								// The point count is taken from the first shot only, from its L or
								// T path depending on the shot's path-origin flag. Every shot is
								// then sent with exactly that many points.
								if ((numShot == 0) && (numSeq == 0)) {
									fr.m2m.multi2000.configurationdecontrole.Reception rec = r.getControle().getControleZones(0).getRafales(numRaf).getSequences(numSeq).getTirs(numShot).getReception();
									if (rec.getPath_origine_L()) {
										nb = (short) rec.getTrajetSonde().getPathLXsLength();
									} else {
										nb = (short) rec.getTrajetSonde().getPathTXsLength();
									}
								}
							}
						}

					}
				}
				getResultParameter(0).setValue(Short.valueOf(nbTraj));
				getResultParameter(1).setValue(nb);
				// The buffer is sized from the total shot count of the whole control at 4 floats
				// per point. For example, 6 shots and 50 points give 1200 floats. Only nbTraj * nb
				// * 4 of them are written for this salvo.
				int nbTir = r.getControle().getNbTirsTotal();
				float[] traj = new float[nbTir * nb * 4];

				int numPt = 0;
				double[] x = null;
				double[] y = null;
				double[] z = null;
				double[] t = null;
				// The second pass walks the shots in the same order as the first, so trajectory k
				// in the array is the k-th counted shot.
				if (r != null) {
					if ((numRaf >= 0) && (numRaf < r.getControle().getControleZones(0).getRafalesLength())) {
						for (int numSeq = 0; numSeq < r.getControle().getControleZones(0).getRafales(numRaf).getSequencesLength(); numSeq++) {
							for (int numShot = 0; numShot < r.getControle().getControleZones(0).getRafales(numRaf).getSequences(numSeq).getTirsLength(); numShot++) {
								fr.m2m.multi2000.configurationdecontrole.Reception rec = r.getControle().getControleZones(0).getRafales(numRaf).getSequences(numSeq).getTirs(numShot).getReception();
								// Each shot picks its L or T arrays from its own path-origin flag,
								// which may differ from the first shot's flag.
								if (rec.getPath_origine_L()) {
									x = rec.getTrajetSonde().getPathLXs();
									y = rec.getTrajetSonde().getPathLYs();
									z = rec.getTrajetSonde().getPathLZs();
									t = rec.getTrajetSonde().getPathLTs();
								} else {
									x = rec.getTrajetSonde().getPathTXs();
									y = rec.getTrajetSonde().getPathTYs();
									z = rec.getTrajetSonde().getPathTZs();
									t = rec.getTrajetSonde().getPathTTs();
								}

								// Shorter or missing arrays are padded per point, so every
								// trajectory keeps the stride nb * 4 that the receiver derives
								// from the counts.
								for (int i = 0; i < nb; i++) {
									if (x==null || y==null || z==null || t==null
											|| i>=x.length || i>=y.length || i>=z.length || i>=t.length){
										// Missing path points are sent as NaN.
										traj[numPt++] = Float.NaN;
										traj[numPt++] = Float.NaN;
										traj[numPt++] = Float.NaN;
										traj[numPt++] = Float.NaN;
									} else {
										traj[numPt++] = (float) x[i];
										traj[numPt++] = (float) y[i];
										traj[numPt++] = (float) z[i];
										traj[numPt++] = (float) t[i];
									}
								}
							}
						}
					}
				}
				getResultParameter(2).setValue(traj);
			}
		}
	}

    /**
     * Returns the geometry code of a salvo's specimen, translated to the public numbering listed
     * in the description.
     */
    public static class GetSpecimenType extends MRemoteAction {
		public GetSpecimenType() {
			super((short) 4000, "GetSpecimenType");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addResultParameter(new ShortParameter("Specimen type"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the type of the piece defined in the configuration part for the specified Salvo.\\n" +
					"The type is one of the following values : [ " +
							" -1 = Unknown, " +
							" 0 = Plane, " +
							" 1 = Cylinder," +
							" 2 = Cone," +
							" 3 = Sphere," +
							" 4 = Elbow," +
							" 5 = Nozzle," +
							" 6 = 2D CAO," +
							" 7 = 3D CAO," +
							" 8 =  Fastened plate," +
							" 9 = Section Transition," +
							" 10 = Blade Groove," +
							" 11 = Blade root," +
							" 12 = TWP," +
							" 13 = Weld," +
							" 14 = EPR Cover";
		}


		@Override
		public void doExecute(IControleThread controle) throws Exception {
			short type = -1;
			try {

				int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				// The salvo file is loaded first, so the piece read next belongs to that salvo.
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);

		  		PieceEx  csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();

		  		// Codes 0 to 7 pass through unchanged. The listed higher codes are compacted, for
		  		// example 22 becomes 8 and 60 becomes 14.
		  		int typeGeom = csPiece.getTypeGeom();

		  		switch (typeGeom) {
					case 0:
						type = 0;
						break;
					case 1:
						type = 1;
						break;
					case 2:
						type = 2;
						break;
					case 3:
						type = 3;
						break;
					case 4:
						type = 4;
						break;
					case 5:
						type = 5;
						break;
					case 6:
						type = 6;
						break;
					case 7:
						type = 7;
						break;
					case 22:
						type = 8;
						break;
					case 26:
						type = 9;
						break;
					case 33:
						type = 10;
						break;
					case 34:
						type = 11;
						break;
					case 52:
						type = 12;
						break;
					case 53:
						type = 13;
						break;
					case 60:
						type = 14;
						break;
		  			// Any code outside the switch, and any failure before the switch, reports -1.
		  			default:
		  				type = -1;
		  				break;
		  		}
			} finally {
				getResultParameter(0).setValue(type);
			}
		}
    }

    /**
     * Changes the specimen geometry of a salvo, either immediately or later through the shared
     * queue.
     */
    public static class SetSpecimenType extends MRemoteAction {
		public SetSpecimenType() {
			super((short) 4001, "SetSpecimenType");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Specimen type"));
			addResultParameter(new ShortParameter("Apply Status"));
		}

		@Override
		public String getDocDescription() {
			return "Set the type of the piece defined in the configuration part for the specified Salvo.\\n" +
					"The type is one of the following values : [ " +
							" -1 = Unknown, " +
							" 0 = Plane, " +
							" 1 = Cylinder," +
							" 2 = Cone, " +
							" 3 = Sphere," +
							" 4 = Elbow," +
							" 5 = Nozzle," +
							" 6 = Not available," +
							" 7 = Not Available," +
							" 8 =  Fastened plate," +
							" 9 = Section Transition," +
							" 10 = Blade Groove," +
							" 11 = Blade root," +
							" 12 = TWP," +
							" 13 = Weld," +
							" 14 = EPR Cover.\\n"  +
							"Apply status return 0 if success, -1 if error occured during apply, " +
							"-2 in case of bad specimen type arg. Apply status is significant only if salvo index is positive.";
		}


		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();
			short type = ((Short)getParameter(1).getValue()).shortValue();

  			// The requested change is wrapped in an action object so it can be applied now or
  			// replayed later on every salvo.
  			SetSpecimenTypeAction act = new SetSpecimenTypeAction();
  			act.type = type;

			// The result is preset to 0, which stays as the answer when the action is only queued.
			getResultParameter(0).setValue(Short.valueOf((short)0));
			// A non-negative salvo is applied at once after its file is loaded, and apply's code
			// becomes the result. A negative index queues the action for ComputeCivaLaws with -1.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
			} else {
				listAction.add(act);
			}
		}
    }

    /**
     * Returns the length, width and thickness of a planar specimen for a salvo.
     */
    public static class GetPlanarDimension extends MRemoteAction {
		public GetPlanarDimension() {
			super((short) 4002, "GetPlanarDimension");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addResultParameter(new FloatParameter("Specimen Length (mm)"));
			addResultParameter(new FloatParameter("Specimen Width (mm)"));
			addResultParameter(new FloatParameter("Specimen Thickness (mm)"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the dimensions of the planar specimen.  The dimensions returned are Length, Width and Thickness, in mm." +
					"If Specimen is not a planar type return -1 for each dimension.";
		}


		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short) getParameter(0).getValue()).shortValue();

			// The salvo's file is loaded so the piece reflects that salvo.
			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);

	  		PieceEx  csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
	  		Plane plane = csPiece.getPlane();
	  		// A piece without a plane reports -1 for all three dimensions.
	  		if (plane == null){
				getResultParameter(0).setValue(-1f);
				getResultParameter(1).setValue(-1f);
				getResultParameter(2).setValue(-1f);
	  		} else {
				getResultParameter(0).setValue(plane.getLongueur());
				getResultParameter(1).setValue(plane.getLargeur());
				getResultParameter(2).setValue(plane.getEpaisseur());
	  		}
		}
    }

	/**
	 * Sets the planar dimensions of a salvo now, or queues the change for a later all-salvo law
	 * computation.
	 */
	public static class SetPlanarDimension extends MRemoteAction {
		public SetPlanarDimension() {
			super((short) 4003, "SetPlanarDimension");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new FloatParameter("Specimen Length (mm)"));
			addParameter(new FloatParameter("Specimen Width (mm)"));
			addParameter(new FloatParameter("Specimen Thickness (mm)"));
			addResultParameter(new ShortParameter("Apply Status"));
		}

		@Override
		public String getDocDescription() {
			return "Sets the dimensions of the planar specimen.  The dimensions to set are Length, Width and Thickness, in mm.\\nApply status return 0 if success, -1 if error occured during apply, " +
			"-2 in case of bad specimen type. Apply status is significant only if salvo index is positive.\\n" +
			"In case of error, value for each dimension is -1.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();
			// The three inputs are copied into the action so it can be replayed unchanged from the
			// queue.
			SetPlanarDimensionAction act = new SetPlanarDimensionAction();
			act.longueur = ((Float)getParameter(1).getValue()).floatValue();
			act.largeur = ((Float)getParameter(2).getValue()).floatValue();
			act.epaisseur = ((Float)getParameter(3).getValue()).floatValue();

			getResultParameter(0).setValue(Short.valueOf((short)0));
			// The immediate-or-queued rule is the same as for the specimen type. In addition, a
			// negative apply code also sets the action status to -1.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				listAction.add(act);
			}
		}
	}

    /**
     * Returns the outer diameter, length, thickness and angular sector of a cylindrical specimen.
     */
    public static class GetCylindricalDimension extends MRemoteAction {
		public GetCylindricalDimension() {
			super((short) 4004, "GetCylindricalDimension");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addResultParameter(new FloatParameter("Specimen Outer diameter (mm)"));
			addResultParameter(new FloatParameter("Specimen Length (mm)"));
			addResultParameter(new FloatParameter("Specimen Thickness (mm)"));
			addResultParameter(new FloatParameter("Specimen Angular sector (°)"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the dimensions of the cylindrical specimen.  The dimensions returned are Outer diameter, Length, " +
					"Thickness in mm, and Angular sector in degree. Angular sector is usually equals to 360°." +
					"If Specimen is not a cylindrical type return -1 for each dimension\\n";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short) getParameter(0).getValue()).shortValue();

			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);

	  		PieceEx  csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
	  		Cylindre cylindre = csPiece.getCylindre();
	  		// A piece without a cylinder reports -1 for all four values.
	  		if (cylindre == null){
				getResultParameter(0).setValue(-1f);
				getResultParameter(1).setValue(-1f);
				getResultParameter(2).setValue(-1f);
				getResultParameter(3).setValue(-1f);
	  		} else {
				getResultParameter(0).setValue(cylindre.getDiametreExt());
				getResultParameter(1).setValue(cylindre.getLongueur());
				getResultParameter(2).setValue(cylindre.getEpaisseur());
				getResultParameter(3).setValue(cylindre.getSecteurAngulaire());
	  		}
		}
    }

	/**
	 * Sets the cylindrical dimensions of a salvo now, or queues them for replay on every salvo.
	 */
	public static class SetCylindricalDimension extends MRemoteAction {
		public SetCylindricalDimension() {
			super((short) 4005, "SetCylindricalDimension");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new FloatParameter("Specimen Outer diameter (mm)"));
			addParameter(new FloatParameter("Specimen Length (mm)"));
			addParameter(new FloatParameter("Specimen Thickness (mm)"));
			addParameter(new FloatParameter("Specimen Angular sector (°)"));
			addResultParameter(new ShortParameter("Apply Status"));
		}

		@Override
		public String getDocDescription() {
			return "Sets the dimensions of the cylindrical specimen.  The dimensions to set are Outer diameter, Length, " +
					"Thickness in mm, and Angular sector in degree. Angular sector is usually equals to 360°." +
					"Apply status return 0 if success, -1 if error occured during apply, " +
					"-2 in case of bad specimen type. Apply status is significant only if salvo index is positive.\\n" +
					"In case of error, value for each dimension is -1.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

			// The four inputs are copied into the action before the branch, so both paths carry
			// the same values.
			SetCylindricalDimensionAction act = new SetCylindricalDimensionAction();
			act.diametreExterne = ((Float)getParameter(1).getValue()).floatValue();
			act.longueur = ((Float)getParameter(2).getValue()).floatValue();
			act.epaisseur = ((Float)getParameter(3).getValue()).floatValue();
			act.secteurAngulaire = ((Float)getParameter(4).getValue()).floatValue();

			getResultParameter(0).setValue(Short.valueOf((short)0));
			// A non-negative index loads and applies immediately and mirrors a negative code into
			// the status. A negative index only queues the action.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				listAction.add(act);
			}
		}
	}

    /**
     * Returns the focalisation type used for transmission or reception, when the salvo's
     * initialization function supports one.
     */
    public static class GetTypeFocalisation extends MRemoteAction {
		public GetTypeFocalisation() {
			super((short) 4006, "GetTypeFocalisation");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));

			addResultParameter(new ShortParameter("Type of focalisation"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the type of focalisation sets in Configuration panel. The type of focalisation determines the parameters used to sets focal law algorithm. " +
					"User can set different type between transmission and reception, use the transmission/Reception parameters to get the corresponding value. " +
					"Focalisation type is one of the following values [ " +
					"0 = Single Point focusing, " +
					"1 = Beam steering, " +
					"2 = Direction and depth, " +
					"3 = Multi-points focusing, " +
					"4 = Several depths focusing, " +
					"5 = not used, " +
					"6 =  Sectorial scanning, " +
					"7 = Sectorial scanning - Depth, " +
					"8 = not used, " +
					"9 = Sectorial scanning - SoundPath, " +
					"10 = Sectorial scanning projection, " +
					"11 = not used, " +
					"12 = not used, " +
					"13 = Null delay law\\n" +
					"This parameters is only available when intialization function is set to Unisequential," +
					"SimpleElectronicScanning or Manuel, function returns -1 if parameter is not available.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();
			// The salvo file is loaded before the model's initialization choice is inspected.
			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
			int isReception = ((Short)getParameter(1).getValue()).shortValue();

			int type = -1;
	  		// Only the initialization choices listed in the switch expose a focalisation type.
	  		// Every other choice answers -1.
	  		int choix = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getInitialisation().getChoixFonction();
	  		switch (choix) {
	  			 case 0:
	  			 case 1:
	  			 case 2:
	  			 case 10:
	  			 case 15:
	  			 case 16:

	  					// The transmission type is read first and is the answer for transmission
	  					// requests.
	  					type = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement().getTypeFocalisation();
	  					if (isReception == 1){
	  						// On met à jour type avec les valeurs de la réception.
	  						boolean idem = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission();

	  						// A reception request gets reception's own type only when reception is
	  						// not flagged as identical to transmission. Otherwise it gets the
	  						// transmission type.
	  						if (!idem){
	  							type = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getTypeFocalisation();
	  						}
	  					}
	  					break;
  				default:
	  					break;
	  		}
	  		getResultParameter(0).setValue(type);
		}
    }

	/**
	 * Sets the focalisation type for transmission or reception now, or queues it for replay.
	 */
	public static class SetTypeFocalisation extends MRemoteAction {
		public SetTypeFocalisation() {
			super((short) 4007, "SetTypeFocalisation");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addParameter(new ShortParameter("Type of focalisation"));
			addResultParameter(new ShortParameter("Apply Status"));
		}

		@Override
		public String getDocDescription() {
			return "Set the type of focalisation sets in Configuration panel. The type of focalisation determines the parameters used to sets focal law algorithm. " +
					"User can set different type between transmission and reception, use the transmission/Reception parameters to set the corresponding value. " +
					"Focalisation type is one of the following values [ " +
					"0 = Single Point focusing, " +
					"1 = Beam steering, " +
					"2 = Direction and depth, " +
					"3 = Multi-points focusing, " +
					"4 = Several depths focusing, " +
					"5 = not used, " +
					"6 =  Sectorial scanning, " +
					"7 = Sectorial scanning - Depth, " +
					"8 = not used, " +
					"9 = Sectorial scanning - SoundPath, " +
					"10 = Sectorial scanning projection, " +
					"11 = not used, " +
					"12 = not used, " +
					"13 = Null delay law\\n" +
					"This parameters is only available when intialization function is set to Unisequential," +
					"SimpleElectronicScanning or Manuel, function has no effect if parameter is not available." +
					"Apply status return 0 if success, -1 if error occured during apply, " +
					"-2 in case of bad focalisation type, -3 if reception asked and reception is set to identical to transmission. " +
					"Apply status is significant only if salvo index is positive.\\n";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

  			// The side and type are stored on the action. Apply reports -3 when reception is
  			// targeted while flagged identical to transmission.
  			SetTypeFocalisationAction act = new SetTypeFocalisationAction();
  			act.isReception = ((Short)getParameter(1).getValue()).shortValue();
  			act.typeFocalisation = ((Short)getParameter(2).getValue()).shortValue();

  			getResultParameter(0).setValue(Short.valueOf((short)0));
			// A non-negative salvo is applied at once with its code as the result. A negative
			// salvo is queued with result 0.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				listAction.add(act);
			}
		}
	}

    /**
     * Returns depth, wave type and backwall-reflection flag of single-point focusing for
     * transmission or reception.
     */
    public static class GetSinglePointFocusingParam extends MRemoteAction {
		public GetSinglePointFocusingParam() {
			super((short) 4016, "GetSinglePointFocusingParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addResultParameter(new FloatParameter("Depth (mm)"));
			addResultParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addResultParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the parameters of the single point focusing function. If function is not set, return -1 for each parameter.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();
  			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
			short isReception = ((Short) getParameter(1).getValue()).shortValue();

			// The first three results are preset to -1 in case reading the model throws.
			getResultParameter(0).setValue(-1f);
			getResultParameter(1).setValue(-1f);
			getResultParameter(2).setValue(-1f);

			// A reception request falls back to the transmission settings when reception is
			// flagged as identical.
			if (isReception == 1 &&
					VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission()) {
				isReception = 0;
			}

			if (isReception == 0) {
				Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
				// Depth comes from the focal point. The wave and rebound booleans are reported as
				// 1 or 0.
				getResultParameter(0).setValue(comp.getFocalisationPoint().getProfondeur());
				getResultParameter(1).setValue(comp.getIsOndeT() ? 1 : 0);
				getResultParameter(2).setValue(comp.getRebond() ? 1 : 0);
			} else {
				Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
				getResultParameter(0).setValue(recep.getFocalisationPoint().getProfondeur());
				getResultParameter(1).setValue(recep.getIsOndeT() ? 1 : 0);
				getResultParameter(2).setValue(recep.getRebond() ? 1 : 0);
			}
		}
	}

    /**
     * Sets single-point focusing parameters now or queues them.
     */
    public static class SetSinglePointFocusingParam extends MRemoteAction {
		public SetSinglePointFocusingParam() {
			super((short) 4017, "SetSinglePointFocusingParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addParameter(new FloatParameter("Depth (mm)"));
			addParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
			addResultParameter(new ShortParameter("Apply Status"));
		}

		@Override
		public String getDocDescription() {

			return "Set the parameters of the single point focusing function.\\n" +
			"Apply status return 0 if success, -1 if error occured during apply, " +
			"-3 if reception asked and reception is set to identical to transmission. " +
			"Apply status is significant only if salvo index is positive.\\n";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

  			// The short wave-type and rebound inputs are passed to the action as given.
  			SetSinglePointFocusingParamAction act = new SetSinglePointFocusingParamAction();
  			act.isReception = ((Short)getParameter(1).getValue()).shortValue();
			act.profondeur = ((Float)getParameter(2).getValue()).floatValue();
			act.typeOnde = ((Short)getParameter(3).getValue()).shortValue();
			act.isRebond  = ((Short)getParameter(4).getValue()).shortValue();

  			getResultParameter(0).setValue(Short.valueOf((short)0));
			// The immediate path loads the salvo file before apply so the change targets that
			// salvo.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				listAction.add(act);
			}
		}
	}

	/**
	 * Reports whether reception is flagged as identical to transmission, as 1 or 0.
	 */
	public static class GetTransmissionEqualsReception extends MRemoteAction {
		public GetTransmissionEqualsReception() {
			super((short) 4008, "GetTransmissionEqualsReception");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));

			addResultParameter(new ShortParameter("Transmission equals Reception (1) or not (0)"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the parameters transmission equals reception. Reception must be different of transmission to set different focalisation type between transmission and reception.\\" +
					"Return -1 if initialization function is not compatible with this parameter.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

  			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
  			// The -1 preset is what remains if reading the model throws. Otherwise the flag is
  			// returned as 1 or 0.
  			getResultParameter(0).setValue((short) -1);

  			boolean idem = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission();
  			int val = (idem?1:0);
  			getResultParameter(0).setValue(val);

		}
	}

    /**
     * Sets or clears the "reception identical to transmission" flag, which the reception
     * focalisation setters depend on.
     */
    public static class SetTransmissionEqualsReception extends MRemoteAction {
		public SetTransmissionEqualsReception() {
			super((short) 4009, "SetTransmissionEqualsReception");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission equals Reception (1) or not (0)"));

			addResultParameter(new ShortParameter("Status"));
		}

		@Override
		public String getDocDescription() {
			return "Set the parameters transmission equals reception. Reception must be different of transmission to set different focalisation type between transmission and reception.\\" +
					"Return -1 if initialization function is not compatible with this parameter.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

  			// The flag is stored as a short, using the same 1/0 convention as the getter.
  			SetTransmissionEqualsReceptionAction act = new SetTransmissionEqualsReceptionAction();
  			act.isEquals = ((Short)getParameter(1).getValue()).shortValue();

  			getResultParameter(0).setValue(Short.valueOf((short)0));
			// A negative index defers the change to the queue, so it must run before a queued
			// reception setter that depends on it. Queue order is replay order.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				listAction.add(act);
			}

		}
	}

	/**
	 * Returns the angle range, step count, wave type and rebound flag of sectorial scanning for
	 * transmission or reception.
	 */
	public static class GetSectorialScanningParam extends MRemoteAction {
		public GetSectorialScanningParam() {
			super((short) 4010, "GetSectorialScanningParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addResultParameter(new FloatParameter("Initial angle (°)"));
			addResultParameter(new FloatParameter("Final angle (°)"));
			addResultParameter(new ShortParameter("Step number (must be > 0)"));
			addResultParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addResultParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the parameters of the sectorial angle focusing function. \\n" +
					"If function is not set, return -1 for each parameter.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();
  			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
			short isReception = ((Short) getParameter(1).getValue()).shortValue();

			// The presets cover the first three results before the model is read.
			getResultParameter(0).setValue(-1f);
			getResultParameter(1).setValue(-1f);
			getResultParameter(2).setValue(-1f);

			// Reception falls back to transmission when flagged as identical.
			if (isReception == 1 &&
					VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission()) {
				isReception = 0;
			}

			if (isReception == 0) {
				Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
				getResultParameter(0).setValue(comp.getFocalisationBalayageAng().getAngleDepart());
				getResultParameter(1).setValue(comp.getFocalisationBalayageAng().getAngleArrivee());
				// The stored step count is reported plus one, so a stored 10 is returned as 11.
				getResultParameter(2).setValue(comp.getFocalisationBalayageAng().getNbPas() + 1);
				getResultParameter(3).setValue(comp.getIsOndeT() ? 1 : 0);
				getResultParameter(4).setValue(comp.getRebond() ? 1 : 0);
			} else {
				Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
				getResultParameter(0).setValue(recep.getFocalisationBalayageAng().getAngleDepart());
				getResultParameter(1).setValue(recep.getFocalisationBalayageAng().getAngleArrivee());
				getResultParameter(2).setValue(recep.getFocalisationBalayageAng().getNbPas() + 1);
				getResultParameter(3).setValue(recep.getIsOndeT() ? 1 : 0);
				getResultParameter(4).setValue(recep.getRebond() ? 1 : 0);
			}
		}
	}

    /**
     * Sets sectorial scanning parameters now or queues them for a later all-salvo computation.
     */
    public static class SetSectorialScanningParam extends MRemoteAction {
		public SetSectorialScanningParam() {
			super((short) 4011, "SetSectorialScanningParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addParameter(new FloatParameter("Initial angle (°)"));
			addParameter(new FloatParameter("Final angle (°)"));
			addParameter(new ShortParameter("Step number (must be > 0)"));
			addParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
			addResultParameter(new ShortParameter("Status"));
		}

		@Override
		public String getDocDescription() {
			return "Set the parameters of the sectorial angle focusing function. \\n" +
					"If function is not set, status return -1.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

  			// The action receives all seven inputs except the salvo index, which is supplied when
  			// it is applied.
  			SetSectorialScanningParamAction act = new SetSectorialScanningParamAction();
  			act.isReception = ((Short)getParameter(1).getValue()).shortValue();
			act.angleDeb = ((Float)getParameter(2).getValue()).floatValue();
			act.angleFin = ((Float)getParameter(3).getValue()).floatValue();
			act.nbPas = ((Short)getParameter(4).getValue()).shortValue();
			act.typeOnde = ((Short)getParameter(5).getValue()).shortValue();
			act.isRebond  = ((Short)getParameter(6).getValue()).shortValue();

  			getResultParameter(0).setValue(Short.valueOf((short)0));
			// Immediate application loads the file and reports apply's code. A negative code also
			// marks the status -1.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				listAction.add(act);
			}
		}
	}

	/**
	 * Returns the algorithm type, angle range, depth range, step count, wave type and rebound flag
	 * of sectorial depth scanning.
	 */
	public static class GetSectorialScanningDepthParam extends MRemoteAction {
		public GetSectorialScanningDepthParam() {
			super((short) 4012, "GetSectorialScanningDepthParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addResultParameter(new ShortParameter("Type Algo (0 = optimized point, 1 = Geometrical point)"));
			addResultParameter(new FloatParameter("Initial angle (°)"));
			addResultParameter(new FloatParameter("Final angle (°)"));
			addResultParameter(new FloatParameter("Initial depth (mm)"));
			addResultParameter(new FloatParameter("Final depth (mm)"));
			addResultParameter(new ShortParameter("Step number (must be > 0)"));
			addResultParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addResultParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the parameters of the sectorial angle depth focusing function. \\nIf function is not set, return -1 for each parameter.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();
  			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
			short isReception = ((Short) getParameter(1).getValue()).shortValue();

			// All eight results start at -1 in case reading the model throws.
			for (int i=0; i<8; i++){
				getResultParameter(i).setValue(-1f);
			}

			// Reception falls back to the transmission block when flagged as identical.
			if (isReception == 1 &&
					VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission()) {
				isReception = 0;
			}
			if (isReception == 0) {
				Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
				// The angle-depth block is read as stored. Its step count is reported without the
				// plus one used by the plain sectorial query.
				getResultParameter(0).setValue(comp.getFocBalAngProf().getTypeAlgoAngleProfondeur());
				getResultParameter(1).setValue(comp.getFocBalAngProf().getAngleDepart());
				getResultParameter(2).setValue(comp.getFocBalAngProf().getAngleArrivee());
				getResultParameter(3).setValue(comp.getFocBalAngProf().getProfDepart());
				getResultParameter(4).setValue(comp.getFocBalAngProf().getProfArrivee());
				getResultParameter(5).setValue(comp.getFocBalAngProf().getNbPas());
				getResultParameter(6).setValue(comp.getIsOndeT() ? 1 : 0);
				getResultParameter(7).setValue(comp.getRebond() ? 1 : 0);
			} else {
				Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
				getResultParameter(0).setValue(recep.getFocBalAngProf().getTypeAlgoAngleProfondeur());
				getResultParameter(1).setValue(recep.getFocBalAngProf().getAngleDepart());
				getResultParameter(2).setValue(recep.getFocBalAngProf().getAngleArrivee());
				getResultParameter(3).setValue(recep.getFocBalAngProf().getProfDepart());
				getResultParameter(4).setValue(recep.getFocBalAngProf().getProfArrivee());
				getResultParameter(5).setValue(recep.getFocBalAngProf().getNbPas());
				getResultParameter(6).setValue(recep.getIsOndeT() ? 1 : 0);
				getResultParameter(7).setValue(recep.getRebond() ? 1 : 0);
			}
		}
	}

	/**
	 * Sets sectorial depth scanning parameters now or queues them.
	 */
	public static class SetSectorialScanningDepthParam extends MRemoteAction {
		public SetSectorialScanningDepthParam() {
			super((short) 4013, "SetSectorialScanningDepthParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addParameter(new ShortParameter("Type Algo  (0 = Optimized point, 1 = Geometrical point)"));
			addParameter(new FloatParameter("Initial angle (°)"));
			addParameter(new FloatParameter("Final angle (°)"));
			addParameter(new FloatParameter("Initial depth (mm)"));
			addParameter(new FloatParameter("Final depth (mm)"));
			addParameter(new ShortParameter("Step number (must be > 0)"));
			addParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
			addResultParameter(new ShortParameter("Status"));
		}

		@Override
		public String getDocDescription() {
			return "Set the parameters of the sectorial angle depth focusing function. \\n " +
					"Note that if backwall reflection is set to Yes, the type algo must be Geometrical point." +
					"If function is not set, status return -1.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

  			// false selects the depth variant of the shared action class. The sound-path setter
  			// builds the same class with true.
  			SetSectorialScanningDepthParamAction act = new SetSectorialScanningDepthParamAction(false);
  			act.isReception = ((Short)getParameter(1).getValue()).shortValue();
			act.typeAlgo = ((Short)getParameter(2).getValue()).shortValue();
			act.angleDeb = ((Float)getParameter(3).getValue()).floatValue();
			act.angleFin = ((Float)getParameter(4).getValue()).floatValue();
			act.profDeb = ((Float)getParameter(5).getValue()).floatValue();
			act.profFin = ((Float)getParameter(6).getValue()).floatValue();
			act.nbPas = ((Short)getParameter(7).getValue()).shortValue();
			act.typeOnde = ((Short)getParameter(8).getValue()).shortValue();
			act.isRebond  = ((Short)getParameter(9).getValue()).shortValue();

  			getResultParameter(0).setValue(Short.valueOf((short)0));
			// The same immediate-or-queued rule applies, with a negative apply code mirrored into
			// the status.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				listAction.add(act);
			}
		}
	}

	/**
	 * Returns the sound-path variant of sectorial scanning, which reads distances from the
	 * sensor-referenced block.
	 */
	public static class GetSectorialScanningSoundPathParam extends MRemoteAction {
		public GetSectorialScanningSoundPathParam() {
			super((short) 4014, "GetSectorialScanningSoundPathParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addResultParameter(new ShortParameter("Type Algo (0 = optimized point, 1 = Geometrical point)"));
			addResultParameter(new FloatParameter("Initial angle (°)"));
			addResultParameter(new FloatParameter("Final angle (°)"));
			addResultParameter(new FloatParameter("Initial distance (mm)"));
			addResultParameter(new FloatParameter("Final distance (mm)"));
			addResultParameter(new ShortParameter("Step number (must be > 0)"));
			addResultParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addResultParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the parameters of the sectorial angle soundpath focusing function. \\n" +
					"If function is not set, return -1 for each parameter.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();
  			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
			short isReception = ((Short) getParameter(1).getValue()).shortValue();

			// All eight results start at -1 in case reading the model throws.
			for (int i=0; i<8; i++){
				getResultParameter(i).setValue(-1f);
			}
			// Reception falls back to transmission when flagged as identical.
			if (isReception == 1 &&
					VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission()) {
				isReception = 0;
			}
			if (isReception == 0) {
				Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
				// The initial and final values come from the distance fields of the
				// sensor-referenced block, not from depth fields.
				getResultParameter(0).setValue(comp.getFocBalAngProfRepCapteur().getTypeAlgoAngleProfondeur());
				getResultParameter(1).setValue(comp.getFocBalAngProfRepCapteur().getAngleDepart());
				getResultParameter(2).setValue(comp.getFocBalAngProfRepCapteur().getAngleArrivee());
				getResultParameter(3).setValue(comp.getFocBalAngProfRepCapteur().getDistanceDepart());
				getResultParameter(4).setValue(comp.getFocBalAngProfRepCapteur().getDistanceArrivee());
				getResultParameter(5).setValue(comp.getFocBalAngProfRepCapteur().getNbPas());
				getResultParameter(6).setValue(comp.getIsOndeT() ? 1 : 0);
				getResultParameter(7).setValue(comp.getRebond() ? 1 : 0);
			} else {
				Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
				getResultParameter(0).setValue(recep.getFocBalAngProfRepCapteur().getTypeAlgoAngleProfondeur());
				getResultParameter(1).setValue(recep.getFocBalAngProfRepCapteur().getAngleDepart());
				getResultParameter(2).setValue(recep.getFocBalAngProfRepCapteur().getAngleArrivee());
				getResultParameter(3).setValue(recep.getFocBalAngProfRepCapteur().getDistanceDepart());
				getResultParameter(4).setValue(recep.getFocBalAngProfRepCapteur().getDistanceArrivee());
				getResultParameter(5).setValue(recep.getFocBalAngProfRepCapteur().getNbPas());
				getResultParameter(6).setValue(recep.getIsOndeT() ? 1 : 0);
				getResultParameter(7).setValue(recep.getRebond() ? 1 : 0);
			}
		}
	}

	/**
	 * Sets sectorial sound-path parameters through the depth action class.
	 */
	public static class SetSectorialScanningSoundPathParam extends MRemoteAction {
		public SetSectorialScanningSoundPathParam() {
			super((short) 4015, "SetSectorialScanningSoundPathParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addParameter(new ShortParameter("Type Algo  (0 = Optimized point, 1 = Geometrical point)"));
			addParameter(new FloatParameter("Initial angle (°)"));
			addParameter(new FloatParameter("Final angle (°)"));
			addParameter(new FloatParameter("Initial distance (mm)"));
			addParameter(new FloatParameter("Final distance (mm)"));
			addParameter(new ShortParameter("Step number (must be > 0)"));
			addParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
			addResultParameter(new ShortParameter("Status"));
		}

		@Override
		public String getDocDescription() {
			return "Set the parameters of the sectorial angle soundpath focusing function. \\n " +
					"Note that if backwall reflection is set to Yes, the type algo must be Geometrical point." +
					"If function is not set, status return -1.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

  			// true selects the sound-path variant. The initial and final distances are passed
  			// through the action's depth fields.
  			SetSectorialScanningDepthParamAction act = new SetSectorialScanningDepthParamAction(true);
  			act.isReception = ((Short)getParameter(1).getValue()).shortValue();
			act.typeAlgo = ((Short)getParameter(2).getValue()).shortValue();
			act.angleDeb = ((Float)getParameter(3).getValue()).floatValue();
			act.angleFin = ((Float)getParameter(4).getValue()).floatValue();
			act.profDeb = ((Float)getParameter(5).getValue()).floatValue();
			act.profFin = ((Float)getParameter(6).getValue()).floatValue();
			act.nbPas = ((Short)getParameter(7).getValue()).shortValue();
			act.typeOnde = ((Short)getParameter(8).getValue()).shortValue();
			act.isRebond  = ((Short)getParameter(9).getValue()).shortValue();

  			getResultParameter(0).setValue(Short.valueOf((short)0));
			// A non-negative salvo is applied now. A negative salvo is queued for ComputeCivaLaws
			// with -1.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				listAction.add(act);
			}
		}
	}

	/**
	 * Returns the deviation angle, wave type and rebound flag of beam-steering focusing.
	 */
	public static class GetBeamSteeringParam extends MRemoteAction {
		public GetBeamSteeringParam() {
			super((short) 4018, "GetBeamSteeringParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addResultParameter(new FloatParameter("Deviation angle (°)"));
			addResultParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addResultParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the parameters of the beam steering focusing function. If function is not set, return -1 for each parameter.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();
  			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
			short isReception = ((Short) getParameter(1).getValue()).shortValue();

			// Three presets cover the three results.
			getResultParameter(0).setValue(-1f);
			getResultParameter(1).setValue(-1f);
			getResultParameter(2).setValue(-1f);

			// Reception falls back to transmission when flagged as identical.
			if (isReception == 1 &&
					VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission()) {
				isReception = 0;
			}

			if (isReception == 0) {
				Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
				// The angle comes from the angular-deviation block of the chosen side.
				getResultParameter(0).setValue(comp.getFocalisationDevAngulaire().getAngleDeviation());
				getResultParameter(1).setValue(comp.getIsOndeT() ? 1 : 0);
				getResultParameter(2).setValue(comp.getRebond() ? 1 : 0);
			} else {
				Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
				getResultParameter(0).setValue(recep.getFocalisationDevAngulaire().getAngleDeviation());
				getResultParameter(1).setValue(recep.getIsOndeT() ? 1 : 0);
				getResultParameter(2).setValue(recep.getRebond() ? 1 : 0);
			}
		}
	}

    /**
     * Sets beam-steering parameters now or queues them.
     */
    public static class SetBeamSteeringParam extends MRemoteAction {
		public SetBeamSteeringParam() {
			super((short) 4019, "SetBeamSteeringParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addParameter(new FloatParameter("Deviation Angle (°)"));
			addParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
			addResultParameter(new ShortParameter("Apply Status"));
		}

		@Override
		public String getDocDescription() {
			return "Set the parameters of the beam steering focusing function.\\n" +
					"Apply status return 0 if success, -1 if error occured during apply, " +
					"-3 if reception asked and reception is set to identical to transmission. " +
					"Apply status is significant only if salvo index is positive.\\n";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

  			// The angle and the two short flags are copied into the action for immediate or
  			// deferred use.
  			SetBeamSteeringParamAction act = new SetBeamSteeringParamAction();
  			act.isReception = ((Short)getParameter(1).getValue()).shortValue();
			act.angle = ((Float)getParameter(2).getValue()).floatValue();
			act.typeOnde = ((Short)getParameter(3).getValue()).shortValue();
			act.isRebond  = ((Short)getParameter(4).getValue()).shortValue();

  			getResultParameter(0).setValue(Short.valueOf((short)0));
			// The immediate path loads, applies, reports apply's code, and mirrors a negative code
			// into the status.
			if (numRaf >= 0) {
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				listAction.add(act);
			}
		}
	}

	/**
	 * Returns the algorithm type, incident angle, depth, wave type and rebound flag of
	 * direction-and-depth focusing.
	 */
	public static class GetDirectionDepthParam extends MRemoteAction {
		public GetDirectionDepthParam() {
			super((short) 4020, "GetDirectionDepthParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addResultParameter(new ShortParameter("Type algo  (0 = Optimized, 1 = Geometrical)"));
			addResultParameter(new FloatParameter("Deviation angle (°)"));
			addResultParameter(new FloatParameter("Depth (mm)"));
			addResultParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addResultParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
		}

		@Override
		public String getDocDescription() {
			return "Returns the parameters of the Direction and depth steering focusing function. If function is not set, return -1 for each parameter.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();
  			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
			short isReception = ((Short) getParameter(1).getValue()).shortValue();

			// All five results are preset to -1 in case reading the model throws.
			getResultParameter(0).setValue(-1);
			getResultParameter(1).setValue(-1f);
			getResultParameter(2).setValue(-1f);
			getResultParameter(3).setValue(-1f);
			getResultParameter(4).setValue(-1f);

			// Reception falls back to transmission when flagged as identical.
			if (isReception == 1 &&
					VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission()) {
				isReception = 0;
			}
			if (isReception == 0) {
				Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
				// Both branches go through the same helper, so the result order is defined in one
				// place.
				setResults(comp.getFocalisationProfAngle(), comp.getIsOndeT(), comp.getRebond());
			} else {
				Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
				setResults(recep.getFocalisationProfAngle(), recep.getIsOndeT(), recep.getRebond());
			}
		}

		/**
		 * Copies the algorithm type, incident-plane angle and depth, then the two booleans as 1 or
		 * 0, into results 0 to 4.
		 */
		private void setResults(FocalisationProfAngle focalisation, boolean ondeT, boolean rebond) {
			getResultParameter(0).setValue(focalisation.getTypeAlgoAngleProfondeur());
			getResultParameter(1).setValue(focalisation.getAnglePlanIncident());
			getResultParameter(2).setValue(focalisation.getProfondeur());
			getResultParameter(3).setValue(ondeT ? 1 : 0);
			getResultParameter(4).setValue(rebond ? 1 : 0);
		}
	}

	/**
	 * Sets direction-and-depth focusing now or queues it, with an extra range check on the salvo
	 * index.
	 */
	public static class SetDirectionDepthParam extends MRemoteAction {
		public SetDirectionDepthParam() {
			super((short) 4021, "SetDirectionDepthParam");
			executeInSwing(true);
			addParameter(new ShortParameter("Salvo Index"));
			addParameter(new ShortParameter("Transmission (0) or Reception (1)"));
			addParameter(new ShortParameter("Type algo  (0 = Optimized, 1 = Geometrical)"));
			addParameter(new FloatParameter("Deviation angle (°)"));
			addParameter(new FloatParameter("Depth (mm)"));
			addParameter(new ShortParameter("Wave type  (0 = L, 1 = T)"));
			addParameter(new ShortParameter("Backwall Reflection (0 = No, 1 = Yes)"));
			addResultParameter(new ShortParameter("Apply Status"));
		}

		@Override
		public String getDocDescription() {
			return "Set the parameters of the Direction and depth focusing function.\\n" +
					"Apply status return 0 if success, -1 if error occured during apply, " +
					"-3 if reception asked and reception is set to identical to transmission. " +
					"Apply status is significant only if salvo index is positive.\\n";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			int numRaf = ((Short)getParameter(0).getValue()).shortValue();

  			// The inputs are copied into the action before the branch so that queued replays use
  			// the same values.
  			SetDirectionDepthParamAction act = new SetDirectionDepthParamAction();
  			act.isReception = ((Short)getParameter(1).getValue()).shortValue();
			act.typeAlgo = ((Short)getParameter(2).getValue()).shortValue();
			act.angle = ((Float)getParameter(3).getValue()).floatValue();
			act.profondeur = ((Float)getParameter(4).getValue()).floatValue();
			act.typeOnde = ((Short)getParameter(5).getValue()).shortValue();
			act.isRebond  = ((Short)getParameter(6).getValue()).shortValue();

  			this.getResultParameter(0).setValue(Short.valueOf((short)0));
			if (numRaf >= 0) {
				// An index past the last salvo is rejected with -1 before any file is loaded.
				if (!(numRaf<getControleZone().getRafalesLength())) {
					this.getResultParameter(0).setValue((short) -1);
					return;
				}
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				int err = act.apply(numRaf);
				this.getResultParameter(0).setValue(err);
				if (err < 0){
					status.setValue(Short.valueOf((short)-1));
				}
			} else {
				// A negative index queues the action with result 0.
				listAction.add(act);
			}
		}
	}

	/**
	 * Computes and applies the focal laws for one salvo or for all of them. The all-salvo form
	 * also replays every queued setter first.
	 */
	public static class ComputeCivaLaws extends MRemoteAction {
		public ComputeCivaLaws() {
			super((short) 4022, "ComputeCivaLaws");
			addParameter(new ShortParameter("Salvo Index."));
			addParameter(new ShortParameter("Future Use."));

			addResultParameter(new ShortParameter("Apply Status"));
			// The Swing flag is set after the parameters, which makes no difference because the
			// constructor only records it.
			executeInSwing(true);
		}

		@Override
		public String getDocDescription() {
			return "Compute Civa Focal law for the specified Salvo index. If salvo Index " +
					"value is set to -1, compute laws for all salvoes of the configuration.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {

			int numRaf = (Short) getParameter(0).getValue();

			try {

				// An index past the last salvo returns -1 at once. Negative indexes pass and
				// select the all-salvo branch.
				if (!(numRaf<getControleZone().getRafalesLength())) {
					this.getResultParameter(0).setValue((short) -1);
					return;
				}
				// The running state is remembered, so acquisition is restarted only if it was
				// running before.
				boolean isStarted = DataDownloadAdapter.getInstance().isStarted();

				if (isStarted)
				{
					DataDownloadAdapter.getInstance().stop();
				}
			//Calcul de toutes les lois.
			if (numRaf >= 0){
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
				// For a single salvo, its file is loaded, the laws are computed and applied, and
				// the temporary file is saved. Queued actions are not replayed here.
				VueDynamique.computeLoisAndApply(0, false, isStarted);
				CivaConfigurationManager.getInstance().sauverFichierCsTmp(0, numRaf);
			}else {
				Rafale tabRafale[] = getControleZone().getRafales();
				for (int numRafale=0; numRafale<tabRafale.length; numRafale++){
					// Each salvo's file is loaded before the queued actions run on it, so every
					// queued change lands in every salvo, in queue order.
					CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRafale, false);
					// On applique les paramètres si il y en a.
					int size = listAction.size();
					for (int i=0; i<size; i++){
						listAction.get(i).apply(numRafale);
					}
					// The laws are computed after the replays, so they reflect the queued changes
					// for this salvo.
					VueDynamique.computeLoisAndApply(0, false, isStarted);
					CivaConfigurationManager.getInstance().sauverFichierCsTmp(0, numRafale);
				}
				// The queue is emptied only after all salvoes are processed, so the same changes
				// are not applied again by a later all-salvo run.
				listAction.clear();
			}

			// Acquisition is restarted only if it was running before the computation.
			if (isStarted)
			{
				DataDownloadAdapter.getInstance().start();
			}


		  // 0 is reported only after every step of the chosen branch has finished.
		  this.getResultParameter(0).setValue(Short.valueOf((short)0));
		}
			catch (Exception exc) {
				// Any failure reports -1, and the exception is rethrown to the caller.
				this.getResultParameter(0).setValue(Short.valueOf((short) -1));
		        throw exc;
			}
		}
	}

	/**
	 * Static, so it is shared by every action instance. Setters called with a negative salvo index
	 * append here, and only ComputeCivaLaws with a negative index replays and clears the list.
	 */
	private static ArrayList<ICivaRemoteAction> listAction = new ArrayList<ICivaRemoteAction>();
}
