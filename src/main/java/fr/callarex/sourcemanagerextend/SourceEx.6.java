package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.DimensionConverters;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.TofdTimeDistanceConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.m2m.application.EditorFactory;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.TrajetSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.units.LinearMultiConverter;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanager.MeasureAreaAcqui;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.sourcemanager.TableModelSource;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import ucar.units.ConversionException;

public class SourceEx extends Source
	implements M2kUSSource, ConvertersProvider, EditorFactory, IDisposable {

	private static final DresourceBundle res = DresourceBundle.getBundle(SourceEx.class);

	private int numZoneMesure = 1;

	private boolean cscanMecaCcatMultiRafalesAvailable;

	private boolean adAvailable;

	// flag indiquant si des vues mecaniques sont configuees dans la configuration de controle
	// en cours
	private boolean mecaViewsAvailable;

	// Flag indiquant que l'acquisition est en cours
	private boolean isRunning = false;

	// Nombres de Line et de colonne de la zone courante

	private int nbLigne, nbColonne;


	private double offsetLigne, offsetColonne;

	private double pasLigne, pasColonne;
	private boolean flagPrimaryTrajInfinite = false;

	/**
	 * Flag permettant de distinguer les updates du measure area de l'agent medium originaires du
	 * viewer.
	 */
	private boolean updateEncours = false;
	// Convertisseurs d'unites par dimension. Initialisation lazy.
	private DimensionConverters[] dimensionsConverters;
	// Conversion temps point0 --> distances corrigees (soundpath)
	private LinearConverter correctedDistanceConverterSP;
	// Conversion temps point0 --> distances corrigees (truedepth)
	private LinearConverter correctedDistanceConverterTD;

	// Liste des zones de mesure
	private final Vector<ModelSource> measureAreas = new Vector<ModelSource>();
	// Actions d'ajout et de suppression des zones de mesure
	private DAbstractAction[] measureActions = null;
	@Override
	public boolean isCscanMecaCcatAvailable() {
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx)m2k.getAcquisition().getScenario();
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx)m2k.getConfigurationDeControle().getParametresMecanique();

		// Mechanical C-scan is available only when the primary axis is not time.
		boolean time = sc.isPrimaryAxisTime();
		return (!time);
	}

	@Override
	public boolean isCscanMecaMultiRafalesCcatAvailable() {
		return cscanMecaCcatMultiRafalesAvailable;
	}

	@Override
	public boolean isADAvailable() {
		return adAvailable;
	}

	@Override
	public boolean isMecaViewersAvailable() {
		return mecaViewsAvailable;
	}

	@Override
	public boolean isPrimaryTrajInfinite(){
		return flagPrimaryTrajInfinite;
	}

	/**
	 * Ajout d'une zone de mesure (M2kUSSource).
	 */
	@Override
	public void addMeasure() throws AppliException{
		addMeasure(null);
	}

	/**
	 * Retourne le nombre d'echo dans la porte courante.
	 * <br>
	 */
	@Override
	public int getCurrentGateNbEchoes() {
		int nbEchoOut = DefPortesEx.getNbEchoOutStatic(getPorte());
		return nbEchoOut;
	}

	/**
	 * Returns the first table model, among all sources, holding a sub-model of the given type and
	 * ids, or null.
	 */
	public TableModelSource getTableModelSourceByType(int type, int echoId, int replayId, int scrollId) {
		for (int i = 0; i < getTableModelSourcesLength(); i++) {
			TableModelSourceEx tableModelSource = (TableModelSourceEx)getTableModelSources(i);
			tableModelSource = tableModelSource.getTableModelSourceOfType(type, echoId, replayId, scrollId);
			if (tableModelSource != null) {
				return tableModelSource;
			}
		}
		return null;
	}

	// Methode interne. Ajoute une zone de mesure a la rafale courante
	public void addMeasure(MeasureAreaAcqui area) throws AppliException{

		try{
			// Without a given area, a new acquisition area is created and registered. A given area
			// is assumed to be registered already.
			if (area == null) {
				area = SourcemanagerFactory.createMeasureAreaAcqui();
				addMeasureAreaAcquis(area);
			}
			ModelSource model = SourcemanagerFactory.createModelSource();

			// Offsets cartographiques (balayage et increment) de la rafale courante
			double offsetCartoRafaleColonne = getSMPeer().getOffsetCartoScanning(getNumRafale());
			double offsetCartoRafaleLigne = getSMPeer().getOffsetCartoIncrement(getNumRafale());

			// Zone geometry comes from the current line and column counts, offsets and steps, plus
			// the salvo's mapping offsets.
			ModelMeasure mm = new ModelMeasure(this,
				area,
				nbLigne, nbColonne,
				offsetLigne, offsetColonne, pasLigne, pasColonne,
				offsetCartoRafaleColonne, offsetCartoRafaleLigne);

			model.setModelND(mm);
			mm.setNumeroZone(numZoneMesure++);
			if (getSMPeer().getReglageUSCour() != null) {
				mm.setReglage(getSMPeer().getReglageUSCour());
			}

			// The gate is set only when the current salvo has gates, as begin and begin plus
			// width.
			if (getSMPeer().getNbPorte(getNumRafale()) > 0) {
				double deb = getSMPeer().getGateBegin(this);
				mm.setPorte(deb, deb + getSMPeer().getGateWidth(this));
			}
			mm.updateZone(); // Mise a jour de la zone (largeur etc ...).
			// ajoute la nouvelle source a la liste,

			try {

				addModelSources(model);
				measureAreas.add(model);
				// Enregistrement de la zone aupres de l'analyse operateur
				getSMPeer().getAnalyseOperateur().addObject(mm);
			} catch (Exception exc) {
				// erreur ignoree
			}

		} catch (PropertyVetoException pve) {
			AppliException exc = new AppliException(pve);
			throw exc;
		}finally{
			// Rafraichissement du viewer
			try {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
			} catch (Exception ex) { }
		}
	}

	/** Methode interne. Suppression des zones de mesure selectionnees */
	@Override
	public void removeMeasures() throws AppliException{
		try{
			// Walks backwards so removing index i does not shift the entries still to visit.
			// measureAreas and the acquisition areas are removed at the same index, so the two
			// lists must stay aligned.
			for (int i = measureAreas.size() - 1; i >= 0; i--) {

				ModelSource model = measureAreas.get(i);

				if (((ModelMeasure)model.getModelND()).getSelected()) {
					// Supprime l'objet qui reference ce modele
					ModelSource[] tabM = getModelSources();
					for (int j = tabM.length - 1; j >= 0; j--) {
						if (tabM[j] == model) {
							removeModelSources(j);
							getSMPeer().getAnalyseOperateur().removeObject(model.getModelND());
						}
					}

					measureAreas.remove(i);
					removeMeasureAreaAcquis(i);
					// The zone counter follows the number of remaining zones, so numbers of later
					// zones may repeat after a removal.
					numZoneMesure--;
				}

			}
			// When either list is empty, both are cleared and numbering restarts at 1.
			if (getMeasureAreaAcquisLength() < 1 || measureAreas.size() < 1) {
				measureAreas.removeAllElements();
				setMeasureAreaAcquis(null);

				numZoneMesure = 1;
			}

		}catch (PropertyVetoException pve) {
			AppliException exc = new AppliException(pve);
			throw exc;
		}finally
		{
			// Rafraichissement global de la vue
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
		}
	}

	// Actions permettant de creer une zone de mesure
	private class AddMeasure extends DAbstractAction {
		public AddMeasure() {
			super(res.getString("AddMeasure"));
		}

		@Override
		protected void doActionPerformed(ActionEvent ae) {
			// Cas ou l'on acquisition est en cours la creation de mesure n'est pas possible ...
			if (isRunning) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
					res.getString("addMeseareNotPossible"));
				return;
			}
			try{
				addMeasure(null);
			}catch(Exception ex){
				new AppliException(ex).process();
			}
		}
	}

	// Action qui supprime les zones selectionnees
	private class RemoveMeasure extends DAbstractAction {
		public RemoveMeasure() {
			super(res.getString("RemoveAllMeasures"));
		}
		@Override
		protected void doActionPerformed(ActionEvent arg0) {
			try{
				removeMeasures();
			}catch(Exception ex){
				new AppliException(ex).process();
			}
		}
	}

	// Creation des actions

	public DAbstractAction[] getMeasureActions() {
		// The actions are created once and shared by every caller.
		if (measureActions == null) {
			measureActions =
				new DAbstractAction[] { new AddMeasure(), new RemoveMeasure() };
		}
		return measureActions;
	}

	/**
	 * Indique si la trajectoire primaire du scenario est infinie.
	 */
	private boolean evalFlagPrimaryTrajInfinite() {
		ScenarioEx scenario = (ScenarioEx) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
		return scenario.getTrajPrimaireObject().isInfinite();
	}
	/**
	 * Indique si la trajectoire primaire du scenario est temporelle.
	 */
	private boolean evalFlagPrimaryTrajTemporal() {
		ScenarioEx scenario = (ScenarioEx) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
		return scenario.getTrajPrimaireObject().isTemporal();
	}

	public void setUpdateEncours(boolean b) {
		updateEncours = b;
	}


	public int getSalvosLength() {
		return getSMPeer().getRafalesLength();
	}

	public int getSequencesLength() {
		return getSMPeer().getRafales(getNumRafale()).getSequencesLength();
	}

	public int getShotsLength() {
		return getSMPeer()
			.getRafales(getNumRafale())
			.getSequences(getNumSequence())
			.getTirsLength();
	}

	public int getChannelsLength() {
		return getSMPeer()
			.getRafales(getNumRafale())
			.getSequences(getNumSequence())
			.getTirs(getNumTir())
			.getReception()
			.getNbVoiesReception();
	}

	public int getSequencesRecLength() {

		TirEx shot =
			(
				TirEx) getSMPeer()
					.getRafales(getNumRafale())
					.getSequences(getNumSequence())
					.getTirs(
				getNumTir());

		return shot.getNbSequencesRec();
	}

	public int getShotsRecLength() {

		TirEx shot =
			(
				TirEx) getSMPeer()
					.getRafales(getNumRafale())
					.getSequences(getNumSequence())
					.getTirs(
				getNumTir());

		return shot.getNbSignaux();
	}

	public Porte getPorte() {
		if (getParametresGeneraux() == null)
			return null;
		// Returns null when there are no general parameters or no gate is defined.
		if (getParametresGeneraux().getDefPortes().getPortesLength() <= 0)
			return null;

		// Remise a zero de l'index de porte s'il depasse le nombre de portes de la rafale
		int numPorte = getNumPorte();
		int nbPorte = getSMPeer().getNbPorte(getNumRafale());
		if (numPorte >= nbPorte && nbPorte > 0)
			try{
				super.setNumPorte(0);
			}catch(Exception ex){
				new AppliException(ex).process();
			}
		return getParametresGeneraux().getDefPortes().getPortes(getNumPorte());
	}

	/**
	 * Returns null without a source manager peer or when there is no salvo.
	 */
	private ParametresGenerauxEx getParametresGeneraux() {
		if (getSMPeer() == null || getSMPeer().getRafalesLength() == 0)
			return null;
		return getSMPeer().getRafales(getNumRafale()).getParametresGeneraux();
	}

	//**********************************************************************
	// INTERFACE ConverterProvider
	//**********************************************************************

	// Cette methode va etre appellee par le ScanViewer si il souhaite connaitre la maniere dont
	// l'application gere les unites
	@Override
	public UnitsConverter[] getUnitsConverters(String dimension) {
		// Converters are built on first request. This can still leave the table null; see
		// createDimensionsConverters.
		if (dimensionsConverters == null)
			createDimensionsConverters();
		UnitsConverter[] converters =
			DimensionConverters.getUnitsConverters(dimension, dimensionsConverters);
		if (dimension.equals("D_profondeurNum")) {
		    // On gere la porte synchronisee ou non.
		    PorteEx porte = (PorteEx)getPorte();
		    if (porte == null) return converters;
		    boolean t0Applied = porte.isSynchronized();
			// Index 2 of the "D_profondeurNum" converters must be the TOFD converter. Its T0 flag
			// follows the synchronisation of the current gate.
			UnitsConverter converter = converters[2];
			if (converter instanceof TofdTimeDistanceConverter) {
				((TofdTimeDistanceConverter)converter).setT0Applied(t0Applied);
			}
		}
		return converters;
	}

	@Override
	public String getLocalizedName(String unitsGroupName, DUnit unit) {
		// Localised names exist only for the sound path group in millimetre or inch. Any other
		// group or unit gives null.
		if (!unitsGroupName.equals("G_parcoursSonore"))
			return null;
		if (getSMPeer() == null)
			return null;
		boolean inch = false;
		if (unit.getName().equals("U_millimeter")) inch = false;
		else if (unit.getName().equals("U_inch")) inch = true;
		else return null;
		RafaleEx raf = getSMPeer().getRafales(getNumRafale());
		if (raf == null) return null;
		if (inch) return raf.getLocalizedNameInch();
		return raf.getLocalizedNameMillimeter();
	}


	private int indexSoundPath = 4;
	private int indexTrueDepth = 5;
	RafaleSelection rafSel;
	/**
	 * Builds the six dimension converters in a fixed order. indexSoundPath and indexTrueDepth
	 * record the last two slots so the update methods can swap them. If there is no current US
	 * setting, it returns before assigning, so the table stays null and is rebuilt on the next
	 * request.
	 */
	private void createDimensionsConverters() {

		// Tableau des convertisseurs par dimension

		DimensionConverters[] dcs = new DimensionConverters[6];
		int id = 0;

		DimensionConverters dc = null;

		// Axe de sondage

		dc = new DimensionConverters();
		dc.setDimension("D_profondeurNum");
		if (getSMPeer().getReglageUSCour() == null) return;
		ParametresGenerauxEx pGen = getSMPeer().getRafales(getNumRafale()).
			getParametresGeneraux();
		UnitsConverter[] psConverters = pGen.getParcoursSonoreTofdUnitConvertTab();
		dc.setUnitsConverters(psConverters);
		dcs[id++] = dc;

		// Balayage

		double scale = getSMPeer().getRafales(getNumRafale()).getSequenceVraiScale();

		dc = new DimensionConverters();
		dc.setDimension("D_numSequence");
		dc.setUnitsConverters(new UnitsConverter[] { UnitsConverterFactory.
			createLinearConverter("U_sequence",
			"U_millimeter",
			scale, 0d)});
		dcs[id++] = dc;

		dc = new DimensionConverters();
		dc.setDimension("D_sequenceReconstruction");
		dc.setUnitsConverters(new UnitsConverter[] { UnitsConverterFactory.
			createLinearConverter("U_sequenceReconstruction",
			"U_millimeter",
			scale, 0d)});
		dcs[id++] = dc;

		dc = new DimensionConverters();
		dc.setDimension("D_distance_z_corrected_3d");
		dc.setUnitsConverters(new UnitsConverter[] {getDepthConverter()});
		dcs[id++] = dc;

		indexSoundPath = id;
		dc = new  DimensionConverters();
		dc.setDimension("D_profondeurNumSoundpath");
		dc.setUnitsConverters(new UnitsConverter[] {getCorrectedDistanceConverterSP()});
		dcs[id++] = dc;
		indexTrueDepth = id;
		dc = new DimensionConverters();
		dc.setDimension("D_profondeurNumTruedepth");
		dc.setUnitsConverters(new UnitsConverter[] {getCorrectedDistanceConverterTD()});
		dcs[id] = dc;
		dimensionsConverters = dcs;
	}

	/**
	 * Returns a multi-segment converter when segment distances are given. Otherwise it returns the
	 * salvo's "timeS_distanceM" linear converter, or null when there are no US settings.
	 */
	private LinearConverter distanceConverterfactory(String fromUnit, String toUnit, double[] segDis, double[] segTps){
		if(segDis != null) return new LinearMultiConverter(fromUnit, toUnit, segDis, segTps);
		ReglagesUs reglages = getReglagesUs();
		// Au cas ou
		if (reglages == null) return null;
		ParametresGenerauxEx pGen =
			(ParametresGenerauxEx) reglages.getControle().getControleZones(0).getRafales(getSalvoId()).
			getParametresGeneraux();
		LinearConverter linear = (LinearConverter)pGen.getParcoursSonoreUnitConvert().get(
			"timeS_distanceM");
		return linear;
	}

	public void updateCorrectedDistanceConverter() {
		SourceManagerEx sm = getSMPeer();
		if(sm == null) return;
		ControleZoneEx cz = sm.getControleZone();
		if (cz == null) return;
		Rafale raf = sm.getRafales(getNumRafale());
		// Tps par les outils, distance par un calcul.
		int idSeq = getNumSequence();
		int idTir = getNumTir();
		// Indices beyond the current salvo's sequences or shots fall back to 0, so a stale
		// selection still reads a valid probe path.
		if(idSeq >= raf.getSequencesLength()) idSeq = 0;
		if(idTir >= raf.getSequences(idSeq).getTirsLength()) idTir = 0;
		TrajetSonde tSonde =
			raf.getSequences(idSeq).getTirs(idTir).getReception().getTrajetSonde();
		ParametresGenerauxEx pGen = (ParametresGenerauxEx) cz.getRafales(raf.getIndex()).getParametresGeneraux();
		double[] tps, mmCorrected;
		boolean rebond = getTypeOndeRebond();
		boolean ondeL = getTypeOndeLongitudinal() ;
		double[] x,y,z,t;


		int len;
		if (!rebond)
		{
			if (ondeL) len = tSonde.getPathLXsLength();
			else len = tSonde.getPathTXsLength();
		} else
		{
			if (ondeL) len = tSonde.getPathLXRebondsLength();
			else len = tSonde.getPathTXRebondsLength();
		}
		// The display A-scan offset converted to point0 units. If conversion fails it stays 0. It
		// is only used when a non multi-segment converter is replaced.
		double offset = 0d;
		try{
			offset = pGen.convertMsToPoint0(raf.getOffsetDisplayAscan());
		} catch (ConversionException e) {
			e.printStackTrace();
		}
		// With no probe path points, both converters get a two-point time range from the
		// digitising delay (only when the scan delay applies, else 0) to the digitising length.
		// segDis is null, so an existing multi-segment converter keeps its old segments.
		if(len == 0){
			double retard = 0d;
			double longueur = pGen.getLongueurNumerisation();
			if(pGen.getPriseEnCompteRetardNumBalayage()) retard = pGen.getRetardNumerisation();
			tps = new double[] {retard, longueur};
			updateCorrectedDistanceConverterSP(offset, null, tps);
			updateCorrectedDistanceConverterTD(offset, null, tps, rebond, longueur);
			return;
		}

		// Remplissage du convertisseur TrueDepth
		tps = new double[len];
		mmCorrected = new double[len];
		if(ondeL){
			if(rebond){
				x = tSonde.getPathLXRebonds();
				y = tSonde.getPathLYRebonds();
				z = tSonde.getPathLZRebonds();
				t = tSonde.getPathLTRebonds();
			}else{
				x = tSonde.getPathLXs();
				y = tSonde.getPathLYs();
				z = tSonde.getPathLZs();
				t = tSonde.getPathLTs();
			}
		}else{
			if(rebond){
				x = tSonde.getPathTXRebonds();
				y = tSonde.getPathTYRebonds();
				z = tSonde.getPathTZRebonds();
				t = tSonde.getPathTTRebonds();
			}else{
				x = tSonde.getPathTXs();
				y = tSonde.getPathTYs();
				z = tSonde.getPathTZs();
				t = tSonde.getPathTTs();
			}
		}
		// A failed conversion leaves the value at 0 for that point and the loop goes on; the
		// converter is still updated with it.
		for(int i=0;i<len;i++){
			try {
				tps[i] = pGen.convertMsToPoint0(t[i]);
			} catch (ConversionException e) {
				e.printStackTrace();
			}
		}
		// TrueDepth uses the raw Z coordinate of each path point as the corrected distance, paired
		// with the time of the same index.
		for(int i=0;i<len;i++){
			mmCorrected[i] = z[i];
		}
		updateCorrectedDistanceConverterTD(offset, mmCorrected, tps, rebond, pGen.getLongueurNumerisation());
		// Remplissage du convertisseur SoundPath (chemins sans rebond)
		tps = new double[len];
		mmCorrected = new double[len];
		if(ondeL){
			x = tSonde.getPathLXs();
			y = tSonde.getPathLYs();
			z = tSonde.getPathLZs();
			t = tSonde.getPathLTs();
		}
		else{
			x = tSonde.getPathTXs();
			y = tSonde.getPathTYs();
			z = tSonde.getPathTZs();
			t = tSonde.getPathTTs();
		}
		// len is taken again from the non-rebound X path, which may differ from the length used
		// for the TrueDepth arrays. tps and mmCorrected were sized with the earlier len, so a
		// longer non-rebound path would overflow them.
		len = x.length;
		for(int i=0;i<len;i++){
			try {
				tps[i] = pGen.convertMsToPoint0(t[i]);
			} catch (ConversionException e) {
				e.printStackTrace();
			}
		}
		// Builds segment lengths between consecutive path points. Point 0 gets minus the first
		// segment length and point 1 gets 0, so with x = {0,3,3} and y, z fixed, the values are
		// {-3, 0, 0}. Each later point i holds only the length of segment i-1..i, not a running
		// total.
		for(int i=1;i<len;i++){
			double distSq = Math.pow(x[i-1] - x[i], 2d);
			distSq += Math.pow(y[i-1] - y[i], 2d);
			distSq += Math.pow(z[i-1] - z[i], 2d);
			if(i == 1){
				mmCorrected[0] = - Math.sqrt(distSq);
				mmCorrected[i] = 0d;
			}
			else mmCorrected[i] = Math.sqrt(distSq);
		}
		updateCorrectedDistanceConverterSP(offset, mmCorrected, tps);
	}

	/**
	 * Lazily creates the SoundPath converter. The first call takes a multi-segment converter when
	 * segDis is given, else the salvo's linear time-to-distance converter. An existing
	 * multi-segment one is updated in place. A linear one is replaced only when segDis is given,
	 * and the slot at indexSoundPath is rebuilt so viewers see the new instance.
	 */
	public void updateCorrectedDistanceConverterSP(double offset, double[] segDis, double[] segTps) {
		// Creating the converter table first makes sure indexSoundPath points at the slot built
		// for this dimension before it may be overwritten.
		if (dimensionsConverters == null) createDimensionsConverters();
		if (correctedDistanceConverterSP == null) {
			correctedDistanceConverterSP = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps);
		} else if (correctedDistanceConverterSP instanceof LinearMultiConverter) {
			if(segDis != null) ((LinearMultiConverter) correctedDistanceConverterSP).update(segDis, segTps);
		} else { // remplacement par un convertisseur multi-segments
			if(segDis != null){
				correctedDistanceConverterSP = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps);
				if ( correctedDistanceConverterSP instanceof LinearMultiConverter)
				((LinearMultiConverter) correctedDistanceConverterSP).update(offset, segDis, segTps);
				DimensionConverters dc = new DimensionConverters();
				dc.setDimension("D_profondeurNumSoundpath");
				dc.setUnitsConverters(new UnitsConverter[] { getCorrectedDistanceConverterSP() });
				dimensionsConverters[indexSoundPath] = dc;
			}
		}
	}

	/**
	 * Same rule as the SoundPath update. In addition, the multi-segment converter carries the
	 * digitising length and the rebound flag, which are set on each update with segments.
	 */
	public void updateCorrectedDistanceConverterTD(double offset, double[] segDis, double[] segTps, boolean rebond, double lngDigit) {
		if (dimensionsConverters == null) createDimensionsConverters();
		if (correctedDistanceConverterTD == null) {
			correctedDistanceConverterTD = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps);
		} else if (correctedDistanceConverterTD instanceof LinearMultiConverter) {
			if(segDis != null){
				((LinearMultiConverter) correctedDistanceConverterTD).update(segDis, segTps);
				((LinearMultiConverter) correctedDistanceConverterTD).setLngDigit(lngDigit);
				((LinearMultiConverter) correctedDistanceConverterTD).setRebond(rebond);
			}
		} else { // remplacement par un convertisseur multi-segments
			if(segDis != null){
				correctedDistanceConverterTD = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps);
				if (correctedDistanceConverterTD instanceof LinearMultiConverter){
					((LinearMultiConverter) correctedDistanceConverterTD).update(offset, segDis, segTps);
					((LinearMultiConverter) correctedDistanceConverterTD).setLngDigit(lngDigit);
					((LinearMultiConverter) correctedDistanceConverterTD).setRebond(rebond);
				}
				DimensionConverters dc = new DimensionConverters();
				dc.setDimension("D_profondeurNumTruedepth");
				dc.setUnitsConverters(new UnitsConverter[] { getCorrectedDistanceConverterTD() });
				dimensionsConverters[indexTrueDepth] = dc;
			}
		}
	}
}
