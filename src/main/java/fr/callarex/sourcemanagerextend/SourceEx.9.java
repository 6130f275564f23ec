package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.TofdTimeDistanceConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.m2m.application.EditorFactory;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.m2m.multi2000.analyseeditor.AnalyseEditor;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.application.GradientPaletteUtil;
import fr.callarex.application.M2k;
import fr.callarex.graphic.model.ModelArrow;
import fr.callarex.graphic.model.ModelCroix;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanager.MeasureAreaAcqui;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.sourcemanager.TableModelSource;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.HashMap;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SourceEx extends Source implements M2kUSSource, ConvertersProvider, EditorFactory, IDisposable {
	private static final DresourceBundle res = DresourceBundle.getBundle(SourceEx.class);

	private boolean isRunning = false;

	private boolean[] correctionApplicables;

	protected transient SourceManagerEx smPeer;

	@Override
	public void setMeasureAreaAcquis(MeasureAreaAcqui[] ms) throws PropertyVetoException {
		// A null array is passed straight to the parent. Otherwise, entries whose dimensions are
		// not accepted are removed.
		if (ms == null) {
			super.setMeasureAreaAcquis(ms);
		}
		else {
			int i;
			int nbSetToNull = 0;
			for (i = 0; i < ms.length; i++) {
				if (!dimensionsOk(ms[i])) {
					// This nulls rejected entries in the caller's array itself, so the caller sees
					// the array changed.
					ms[i] = null;
					nbSetToNull++;
				}
			}

			if (nbSetToNull > 0) {
				// The survivors are compacted into a new array in their original order. If every
				// entry was rejected, null is passed instead of an empty array.
				if (ms.length > nbSetToNull) {
					MeasureAreaAcqui[] newms = new MeasureAreaAcqui[ms.length - nbSetToNull];
					int j = 0;
					for (i = 0; i < ms.length; i++) {
						if (ms[i] != null) {
							newms[j++] = ms[i];
						}
					}
					ms = null;
					super.setMeasureAreaAcquis(newms);
				}
				else {
					super.setMeasureAreaAcquis(null);
				}
			}
			else {
				super.setMeasureAreaAcquis(ms);
			}
		}
	}

	/**
	 * Only 0 (no positions) or exactly 64 positions are accepted. A null entry here throws a
	 * NullPointerException.
	 */
	private boolean dimensionsOk(MeasureAreaAcqui m) {
		if (m.getPosMinsLength() != 0 && m.getPosMinsLength() != 64) {
			return false;
		}
		return true;
	}

	public boolean[] getSalvoCorrectionApplicables() {
		return correctionApplicables;
	}

	private void evalSalvoCorrectionApplyables() {
		SourceManagerEx sm = getSMPeer();
		int nbSalvos = sm.getRafalesLength();
		// With no salvos the cache is cleared to null, so callers of getSalvoCorrectionApplicables
		// must handle null. The array is reallocated only when the salvo count changes.
		if (nbSalvos < 1) {
			correctionApplicables = null;
			return;
		}
		if (correctionApplicables == null || correctionApplicables.length != nbSalvos) {
			correctionApplicables = new boolean[nbSalvos];
		}
		for (int i = 0; i < nbSalvos; i++) {
			correctionApplicables[i] = isCorrectionApplyable(i);
		}
	}

	public boolean isBscanCorrectionApplyable() {
		int salvoId = getNumRafale();
		// The B-scan correction requires the A-scan to be saved for this gate in the current
		// salvo. The gate number indexes the per-gate array directly.
		if(!getSMPeer().getSaveAscanPorte(salvoId)[getNumPorte()]) {
			return false;
		}
		return hasUTPathReceptionAvailable(salvoId);
	}

	public boolean isCorrectionApplyable(int salvoId) {
		boolean applyable = false;

		SourceManagerEx sm = getSMPeer();
		int nbSalvos = sm.getRafalesLength();
		if (nbSalvos > 0) {
			// only if the UT path reception is available
			if (hasUTPathReceptionAvailable(salvoId)) {
				applyable = true;
			}
		}
		return applyable;
	}

	/**
	 * mise a jour des param de la palette
	 */
	public void updatePalette() {
		try {
			GradientPaletteEx g = null;
			String nameSource = getNameSrc();
			String nameGradientA = nameSource + "_A_A";

			int numRafale = getNumRafale();
			ParametresGenerauxEx ex = getSMPeer().getRafales(numRafale).getParametresGeneraux();
			// Without general parameters for the current salvo, the palette is left untouched.
			if (ex == null) {
				return;
			}
			int min = ex.getMinAmplitudeValue();
			int max = ex.getMaxAmplitudeValue();

			M2kData mdata = M2k.getIhmStatic().getM2kData();
			ResultatAcquisitionEx resultatAcqui = (ResultatAcquisitionEx) mdata.getAcquisition().getResultatAcquisition();
			resultatAcqui.validDynamiqueAmplitude(getSMPeer().getReglageUSCour());
			int dyn = resultatAcqui.getDynamicAmplitude();
			// The amplitude bounds are scaled by 2^dyn. For example, dyn=2 turns 100..200 into
			// 400..800.
			double coeff = Math.pow(2, dyn);
			min = (int) Math.round(min * coeff);
			max = (int) Math.round(max * coeff);

			boolean redresse = ex.getModeRedresse();

			// The palette is looked up under the same name "<source>_A_A" that
			// setPaletteGradientAcquiAmplitude registers. If it is absent, nothing is updated.
			g = (GradientPaletteEx) ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
			if (g != null) {
				g.setRangeAffichageMin(min);
				g.setRangeAffichageMax(max);
				g.setRedresse(redresse);
				g.initialize();
			}
		}
		catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		catch (AppliException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Determine si l'acquisition est "linaire"
	 */
	public boolean isLinear() {
		int type = getViewerBuildingApplicationType();
		// Only types 0 and 1 are valid. Any other value is treated as a configuration error and
		// thrown rather than guessed.
		if (type == 0) {
			return true;
		}
		else if (type == 1) {
			return false;
		}
		else {
			throw new IllegalStateException("unexpected viewer building application type : " + type);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	// GESTION EXTERNE
	// ////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Recupere la table d'objets extern
	 */
	public HashMap<String, Object> initDataExterne() {
		HashMap<String, Object> table = getDataExtern();
		if (table == null) {
			try {
				// The new table is assigned to the local variable before being stored. If the
				// setter is vetoed, the caller still receives a usable but unattached table.
				setDataExtern(table = new HashMap<String, Object>());
			}
			catch (PropertyVetoException e) {
				MonitorException.inspect(e);
			}
		}
		return table;
	}

	/**
	 * Recupere un objet extern par son nom.
	 */
	public Object getDataExterne(final String name) {
		// recuperer la table
		HashMap<String, Object> table = initDataExterne();
		// recuperer l objet
		Object obj = table.get(name);
		// tracer
		MonitorDebug.getDefault().Info(name).use(obj).param("Table.Size = " + String.valueOf(table.size()));
		// retourner
		return obj;
	}

	/**
	 * Ajoute un objet extern
	 */
	public void addDataExterne(final String name, final Object obj) {
		// recuperer la table
		HashMap<String, Object> table = initDataExterne();
		// debuter le tracing
		MonitorDebugEvent start = MonitorDebug.getDefault().Info(name).use(obj).param("Table.Size = " + String.valueOf(table.size()));
		// le faire
		try {
			// A null object means remove, so the table never holds null values.
			if (obj == null) {
				table.remove(name);
			}
			else {
				table.put(name, obj);
			}
		}
		catch (Exception e) {
			MonitorException.inspect(e).startBy(start);
		}
	}

	private void updateDataLoss() {
		TableModelSource[] ex = getTableModelSources();
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			((TableModelSourceEx) ex[i]).updateDataLoss();
			// also the sub models of each model
			for (int j = 0; j < ex[i].getTableModelSourcesLength(); j++) {
				((TableModelSourceEx) ex[i].getTableModelSources(j)).updateDataLoss();
			}
		}
	}

	/**
	 * Cree une palette
	 * @throws AppliException
	 */
	public void setPaletteGradientAcquiAmplitude() throws AppliException {
		GradientPalette gp;
		String nameGradient;
		GradientPalette gp2;
		try {
			nameGradient = getNameSrc() + "_A_A";
			gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradient);
			// The palette is cloned from default entry 0 and registered only on first use. Later
			// calls reuse the registered palette by name.
			if (gp == null) {
				gp2 = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
				gp = ManagerGradientPaletteEx.cloneFull(gp2, nameGradient, "D_amplitude");
				ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
			}
			setGradientPaletteAmp(gp);
		}
		catch (CloneNotSupportedException c) {
			throw new AppliException(c);
		}
		catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	/**
	 * Cree une palette
	 * @throws AppliException
	 */
	public void setPaletteGradientAcquiDistance() throws AppliException {
		GradientPalette gp;
		String nameGradient;
		GradientPalette gp2;
		try {
			nameGradient = getNameSrc() + "_A_D";
			gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradient);
			if (gp == null) {
				// Both the distance and depth palettes start from default entry 3, with different
				// unit keys.
				gp2 = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(3);
				gp = ManagerGradientPaletteEx.cloneFull(gp2, nameGradient, "D_profondeurNum");
				ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
			}
			setGradientPaletteDist(gp);
		}
		catch (CloneNotSupportedException c) {
			throw new AppliException(c);
		}
		catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	/**
	 * Cree une palette
	 * @throws AppliException
	 */
	public void setPaletteGradientAcquiProfondeur() throws AppliException {
		GradientPalette gp;
		String nameGradient;
		GradientPalette gp2;
		try {
			nameGradient = getNameSrc() + "_A_P";
			gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradient);
			if (gp == null) {
				gp2 = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(3);
				gp = ManagerGradientPaletteEx.cloneFull(gp2, nameGradient, "D_distance_z_corrected_3d");
				ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
				// Only a freshly cloned depth palette gets the full signed 16-bit bin range. This
				// matches updateDepthConverter's mapping onto Short.MIN_VALUE..Short.MAX_VALUE. An
				// existing palette keeps its current range.
				GradientPaletteUtil.initRangePalette((GradientPaletteEx)gp, -32768, 32760);
			}
			setGradientPaletteProf(gp);
		}
		catch (CloneNotSupportedException c) {
			throw new AppliException(c);
		}
		catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	@Override
	public M2kModel getAmplitudeDistanceAlternativeM2kModelScrolling(int m2kModelType) {
		int alternativeType = -1;

		// Types are paired as amplitude/distance alternates, so mapping twice returns the original
		// type. Unlisted types have no alternate and yield null.
		switch (m2kModelType) {
		case 1: alternativeType = 2; break;
		case 2: alternativeType = 1; break;

		case 3: alternativeType = 4; break;
		case 4: alternativeType = 3; break;

		case 5: alternativeType = 6; break;
		case 6: alternativeType = 5; break;

		case 7: alternativeType = 8; break;
		case 8: alternativeType = 7; break;

		case 9: alternativeType = 10; break;
		case 10: alternativeType = 9; break;

		case 19: alternativeType = 20; break;
		case 20: alternativeType = 19; break;

		case 25: alternativeType = 26; break;
		case 26: alternativeType = 25; break;

		case 27: alternativeType = 28; break;
		case 28: alternativeType = 27; break;

		case 29: alternativeType = 30; break;
		case 30: alternativeType = 29; break;

		case 31: alternativeType = 32; break;
		case 32: alternativeType = 31; break;

		case 33: alternativeType = 34; break;
		case 34: alternativeType = 33; break;

		case 35: alternativeType = 36; break;
		case 36: alternativeType = 35; break;

		default:
			return null;
		}
		return (M2kModel) getTableModelSourceByType(alternativeType, -1, -1, 2);
	}

	// /////////////////////////////////////////////////////////
	// Gestion action specifiques
	// /////////////////////////////////////////////////////////

	private class AnalyseAction extends DAbstractAction {
		public AnalyseAction() {
			super(AnalyseEditor.res.getString("m2m_analyse"));

			// The icon is resolved through this class's loader. If the resource is missing, the
			// URL is null.
			final ClassLoader cl = getClass().getClassLoader();
			// chaine contenant le chemin vers les icones
			final String resourcePath = "fr/callarex/images/";
			final URL url = cl.getResource(resourcePath + "statistique.png");
			final ImageIcon icon = new ImageIcon(url);
			putValue(Action.SMALL_ICON, icon);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			if (getSMPeer() != null) {
				if (getSMPeer().getAnalyseOperateur() != null) {
					getSMPeer().getAnalyseOperateur().actionPerformed(null);
				}
			}
		}
	}

	private DAbstractAction[] analyseActions = null;

	public DAbstractAction[] getAnalyseActions() {
		// The actions are created once and the same array is returned to every caller.
		if (analyseActions == null) {
			analyseActions = new DAbstractAction[] { new AnalyseAction() };
		}
		return analyseActions;
	}

	// Gestion d'une palette specifique pour la palette attenuee
	private GradientPalette gradientPaletteAtt = null; // Palette d amplitude

	public void setGradientPaletteAtt(GradientPalette pal) {
		gradientPaletteAtt = pal;
	}

	public GradientPalette getGradientPaletteAtt() {
		return gradientPaletteAtt;
	}

	/**
	 * Fait le lien avec sa palette d'amplitude
	 * @throws AppliException
	 */
	public void setPaletteGradientAcquiAttenuee() throws AppliException {
		GradientPalette gp;
		String nameGradient;
		GradientPalette gp2;
		try {
			nameGradient = getNameSrc() + "_A_ATT";
			gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradient);
			if (gp == null) {
				// A dedicated attenuated default is preferred, falling back to amplitude entry 0.
				gp2 = ManagerGradientPaletteEx.getGradientAttenueeDefault();
				if (gp2 == null) {
					gp2 = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
				}
				gp = ManagerGradientPaletteEx.cloneFull(gp2, nameGradient, "D_amplitude");
				ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
			}
			((GradientPaletteEx) gp).checkParamAtt();
			setGradientPaletteAtt(gp);
		}
		catch (CloneNotSupportedException c) {
			throw new AppliException(c);
		}
		catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	/**
	 * Detruit l'attenuation des modeles de la source
	 */
	private void updateAttenuation() {
		TableModelSource[] ex = getTableModelSources();
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			((TableModelSourceEx) ex[i]).destroyAttenuation();
		}
	}

	@Override
	public void setAmplitudeReference(final double d) throws PropertyVetoException {
		// The parent is updated first so the models receive the new reference. With no models, the
		// operator analysis is not notified.
		super.setAmplitudeReference(d);
		// Mise a jour des modeles de la source
		TableModelSource[] ex = getTableModelSources();
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			((TableModelSourceEx) ex[i]).updateAmplitudeAttenuation(d);
		}
		updateAnalyseOperateur();
	}

	@Override
	public void setGainReference(final double d) throws PropertyVetoException {
		super.setGainReference(d);
		// Mise a jour des modeles de la source
		TableModelSource[] ex = getTableModelSources();
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			((TableModelSourceEx) ex[i]).updateGainAttenuation(d);
		}
		updateAnalyseOperateur();
	}

	/**
	 * Reinitialise la palette attenuee
	 */
	public void updatePaletteAtt() {
		if (getGradientPaletteAtt() != null) {
			((GradientPaletteEx) getGradientPaletteAtt()).initializeFull();
		}
	}

	public void updateDepthConverter(double min, double max) {
		double a, b;
		short maxBinValue = Short.MAX_VALUE;
		short minBinValue = Short.MIN_VALUE;

		// Swapping the bounds keeps the slope positive. If min equals max, the division below is
		// by zero and yields an infinite or NaN slope.
		if (min > max) {
			double tmp = min;
			min = max;
			max = tmp;
		}
		if (depthConverter == null) {
			depthConverter = UnitsConverterFactory.createLinearConverter("U_millimeter_prof_palette", "U_millimeter", 1, 0);
		}
		// Maps the depth range [min, max] in millimetres linearly onto the full signed 16-bit
		// range. For example, min=0 and max=100 give a = 65535/100 = 655.35 and b = -32768, so 0
		// mm maps to -32768 and 100 mm maps to 32767.
		a = (maxBinValue - minBinValue) / (max - min);
		b = minBinValue - a * min;
		depthConverter.setA(a);
		depthConverter.setB(b);
	}

	public void updateDepthConverterAndPaletteTFM() throws AppliException{
		TFMParam param = smPeer.getRafales(getSalvoId()).getTFMParam();

		double zMin= param.getZoneMinY();
		double zMax = param.getZoneMaxY();

		short minBin = 0;
		// The zone height in points is narrowed to short, so heights above 32767 wrap to negative
		// values.
		short maxBin = (short)param.getZoneHeightPt();

		updateDepthConverterTFM(minBin, maxBin, zMin, zMax);
		// The depth palette is ranged over the same bins, 0..maxBin, that the converter produces.
		GradientPaletteUtil.initRangePalette((GradientPaletteEx)getGradientPaletteProf(), 0, maxBin);

	}

	public void updateDepthConverterTFM(short minBin, short maxBin, double min, double max) {
		double a, b;
		if (min > max) {
			double tmp = min;
			min = max;
			max = tmp;
		}
		// The converter is created lazily with an identity mapping (a=1, b=0) and then
		// overwritten. It is shared with updateDepthConverter, so whichever method runs last sets
		// the mapping.
		if (depthConverter == null) {
			depthConverter = UnitsConverterFactory.createLinearConverter("U_millimeter_prof_palette", "U_millimeter", 1, 0);
		}
		// Maps [min, max] onto [minBin, maxBin]. For example, minBin=0, maxBin=200, min=10 and
		// max=60 give a = 200/50 = 4 and b = -40, so 10 mm maps to bin 0 and 60 mm maps to bin
		// 200. The short operands are promoted to int, and the result becomes double through the
		// double divisor.
		a = (maxBin-minBin) / (max - min);
		b = minBin - a * min;
		depthConverter.setA(a);
		depthConverter.setB(b);
	}

	public LinearConverter getDepthConverter() {
		return depthConverter;
	}

	public short convertDepthToBin(double depthmm) {
		// Throws a NullPointerException if neither update method has run yet. The cast to short
		// truncates toward zero, and values outside the short range wrap rather than clamp.
		short res = (short) depthConverter.convertTo(depthmm);
		return res;
	}

	private LinearConverter depthConverter;

	/**
	 * Detruit l'amplification des modeles, recursivement
	 */
	private void updateAmplification(TableModelSource[] ex) {
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			// Children are processed before their parent, depth first.
			updateAmplification(ex[i].getTableModelSources());
			((TableModelSourceEx) ex[i]).destroyAmplification();
		}
	}

	/**
	 * Notifie l'analyse operateur
	 */
	public void updateAnalyseOperateur() {
		if (getSMPeer() != null) {
			if (getSMPeer().getAnalyseOperateur() != null) {
				getSMPeer().getAnalyseOperateur().updateAnalyse();
			}
		}
	}

	public void updateTofdConvertisseur() {
		UnitsConverter[] converters = getUnitsConverters("D_profondeurNum");
		TofdTimeDistanceConverter convertersTofd = null;
		if (converters == null) {
			return;
		}
		// Only a three-element converter chain whose third element is a TOFD converter is handled.
		// Any other shape is ignored.
		if (converters.length == 3) {
			if (converters[2] == null) {
				return;
			}
			if (converters[2] instanceof TofdTimeDistanceConverter) {
				convertersTofd = (TofdTimeDistanceConverter) converters[2];
			}
		}
		else {
			return;
		}

		// The TOFD distance is not recomputed while the flag is set.
		if (!isRunning) {
			if (convertersTofd != null) {
				updateModelTofd();
				double value = updateTofdValue();
				convertersTofd.setD(value);
			}
		}
	}

	public boolean hasCalibrationTOFD() {
		boolean hasCalibrationTofd = false;
		try {
			int indiceRafale = getNumRafale();
			hasCalibrationTofd = getSMPeer().getRafales(indiceRafale).getTofdSelected();
		}
		catch (Exception exception) {
			hasCalibrationTofd = false;
		}
		return hasCalibrationTofd;
	}

	private ModelCroix modelCroixTofd;
	private ModelArrow modelArrowTofd;

	/**
	 * On initialise la mantis croix
	 */
	private void createModelTofd() {
		try {
			if (SourceEx.this.hasCalibrationTOFD()) {
				// Cree et ajoute la croix
				if (modelCroixTofd == null) {
					modelCroixTofd = new ModelCroix(this);
					ModelSource modelSource = SourcemanagerFactory.createModelSource();

					modelSource.setModelND(modelCroixTofd);
					addModelSources(modelSource);
				}

				// Cree et ajoute la fleche
				if (modelArrowTofd == null) {
					modelArrowTofd = new ModelArrow(this);
					ModelSource modelSource = SourcemanagerFactory.createModelSource();

					modelSource.setModelND(modelArrowTofd);
					addModelSources(modelSource);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();

			modelCroixTofd = null;
			modelArrowTofd = null;
		}
	}

	
}
