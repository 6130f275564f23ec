/*
 * Builds the Swing viewer component for one consumer type of an acquisition source and keeps that
 * consumer's identity and titles. createEditor first refuses a duplicate consumer for the current
 * mask. It then picks a builder by the numeric type. Most builders create the model source through
 * the peer, set up a DPanelView2D with dimensions, unit groups and layers named after the model
 * id, and wrap it in a viewer bound to the model's nbConsumers and this consumer's title property.
 * The builders expect the peer from setSource, which also reaches child consumer types; the mask
 * from setMask selects the title property and, in getEditorVscan, the echo viewer.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.m2m.application.EditorFactory;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K_3D;
import fr.callarex.acquisitionviewer.ScrollingViewer;
import fr.callarex.application.M2k;
import fr.callarex.m2kvisuviewer.AlarmInstrumentedViewer;
import fr.callarex.m2kvisuviewer.AlarmViewer;
import fr.callarex.m2kvisuviewer.BasicPanelView_M2K;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.reportingeditor.EssentialParametersViewer;
import fr.callarex.sourcemanagerr.ConsumerType;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;

import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;

public class ConsumerTypeEx extends ConsumerType implements EditorFactory {

	private static final DresourceBundle res = DresourceBundle.getBundle(ConsumerTypeEx.class);
	/**
	 * Source these viewers are built for. It is set by setSource, cleared by destroyAll, and used
	 * by getModelSource as a fallback when SourceR.getSourceR(this) finds nothing.
	 */
	private SourceR peer = null;
	/**
	 * Set only by the plugin constructor. When non-null, getIdString appends "plugin" to the model
	 * id and getEditorEmbedded builds its panel from it.
	 */
	private EditorExtendPlugin plugin = null;

	/**
	 * Mask for the next createEditor call, 1 by default. getTitlePropertyName accepts only 1, 2
	 * and 4 and throws on any other value.
	 */
	private int maskEditorFactory = 1;
	
	public ConsumerTypeEx() {
		super();
	}

	/**
	 * Fixes the type at 100, which createEditor routes to getEditorEmbedded. A veto from setType
	 * is rethrown unchecked.
	 */
	public ConsumerTypeEx(EditorExtendPlugin eep) {
		try {
			plugin = eep;
			setType(100);
		}
		catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		}
	}
	
	/**
	 * True only when this type's model source exists and already reports a primitive consumer for
	 * the mask. With no model yet, a first createEditor always passes this check. The warning
	 * dialog shows only when displayWarning is set.
	 */
	public boolean getConsumerExists(int mask, boolean displayWarning) {
		ModelSourceREx ms = (ModelSourceREx) getModelSource();
		if (ms == null) {
			return false;
		}
		if (ms.getPrimitiveConsumerExists(mask)) {
			if (displayWarning) {
				MJOptionPane.showMessageDialog(res.getString("affichageDejaPresent"),
						res.getString("affichageDejaPresentTitre"),
						2);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Allows one scrolling view per peer. If the peer already holds scrolling settings, it warns
	 * and returns null, and createEditor then skips the consumer notification. The new settings
	 * are started and attached to the peer only when the application IHM and its data exist.
	 * Without them the view is still built, but the peer keeps no settings.
	 */
	private Component getEditorScrollingVscan() throws AppliException {
		if (peer.getScrollingSettings() != null) {
			MJOptionPane.showMessageDialog(res.getString("affichageDejaPresent"),
					res.getString("affichageDejaPresentTitre"),
					2);
			return null;
		}

		ScrollingSettingsEx scrollingSettings = (ScrollingSettingsEx) SourcemanagerrFactory
				.createScrollingSettings();
		try {
			scrollingSettings.setIdString(peer.getIdString());
			if (M2k.getIhmStatic() != null && M2k.getIhmStatic().getM2kData() != null) {
				ConfigurationDeControleEx configContr = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
				scrollingSettings.setReglagesUsActif(configContr.getReglageActif());
				scrollingSettings.setSourceR(peer);
				// The timer is started before the settings are attached to the peer, so the peer
				// never holds settings whose timer has not run.
				scrollingSettings.startTimer();
				peer.setScrollingSettings(scrollingSettings);
			}
		} catch (PropertyVetoException e) {
			// A veto is processed here instead of thrown, so the viewer below is still returned.
			new AppliException(e).process();
		}
		ScrollingViewer view = new ScrollingViewer();
		view.setPeerId(peer.getIdString());
		view.setSourceIndex(((SourceREx) peer).getSourceId());
		// 11 is the same type createEditor routes to this method.
		return view.create(11);
	}
	
	private Component getEditorFft() throws AppliException {
		DPanelView2D vue1d = new DPanelView2D();
		vue1d.setDataItemName(new String[] { "/graphicBag" });
		vue1d.setAxisInsets(new Insets(18, 16, 18, 16));
		vue1d.setPositionOrigine(0);
		// Creates or reuses the model of type 5. Its default N-D model is set before the model id
		// is read for the layer names.
		ModelSourceREx ms = (ModelSourceREx) ((SourceREx) peer).createModelIfNotExist(5);
		ms.setDefaultModelND();
		DataDimension[] dims = new DataDimension[2];
		// The frequency dimension is specific to the source, for example a peer id "S1" gives
		// "D_frequency_S1_R".
		dims[0] = DimensionManager.getDimensionById("D_frequency_" + peer.getIdString() + "_R");
		dims[1] = DimensionManager.getDimensionById("D_gainFft");
		vue1d.setDimensions(dims);
		String groupName = ms.getModelId();
		vue1d.addSelectedLayer(groupName);
		vue1d.addSelectedLayer(groupName + "_Curseur");
		vue1d.addSelectedLayer(groupName + "_MeasureArea");
		vue1d.addSelectedLayer("Quadrillage");
		vue1d.setUnitGroups(new String[] { "G_frequency", "G_gainFft" });
		vue1d.setLayersUsedForInterval(new String[] { groupName });
		// Only the grid and the cursor layers can be toggled from the menu. The measure area and
		// the curve stay as selected above.
		vue1d.getMenuInteractor().addLayerChangeable(
				new String[] { "Quadrillage",
						groupName + "_Curseur" });
		vue1d.setNbDigitAxeX(0);
		vue1d.setNbDigitAxeY(0);
		DPanelView2D_M2K viewer = new DPanelView2D_M2K();
		viewer.setIconVisible(true);
		viewer.setPanelView2D(vue1d);
		IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
		adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
		viewer.setVisitable((new Object[] { adapter }));
		// getIdString resolves to the model's id here because the model was created above.
		viewer.setTitleDataItemName("fr.callarex.sourcemanagerr.ConsumerType/" + getIdString() + "/titleMaskNone");
		viewer.setBackgroundReglages(((SourceREx) peer).getSourceId());
		return viewer;
	}

	/**
	 * Builds the 3D viewer for the given model type. The peer's salvo id indexes the salvos of
	 * control zone 0 of the active settings, so an id at or past the array length throws
	 * ArrayIndexOutOfBoundsException. The method also needs M2k.getIhmStatic() and its data to be
	 * non-null.
	 */
	private Component getEditor3d(int type3D) throws AppliException {
		ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		ReglagesUs r = c.getReglageActif();
		int numRafCour = ((SourceREx) peer).getSalvoId();
		Rafale[] rafale = r.getControle().getControleZones(0).getRafales();
		Rafale ra = rafale[numRafCour];
		((SourceREx) peer).getSequenceId();
		DPanelView2D_M2K_3D viewer = new DPanelView2D_M2K_3D();
		viewer.setIconVisible(true);
		ModelSourceREx ms1 = null;
		// The model is created with the caller's type, not getType(). getEditorTscan3D passes 25
		// this way.
		ms1 = (ModelSourceREx) ((SourceREx) peer).createModelIfNotExist(type3D);
		IbImmConsumerAdapter3d adapter3d1 = new IbImmConsumerAdapter3d();
		adapter3d1.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms1.getIdString() + "/nbConsumers");
		viewer.setVisitable((new Object[] { adapter3d1 }));
		viewer.setTitleDataItemName("fr.callarex.sourcemanagerr.ConsumerType/" + getIdString() + "/titleMaskNone");
		viewer.setBackgroundReglages(((SourceREx) peer).getSourceId());
		return viewer;
	}

	/**
	 * Accepts only types 0, 19, 28 and 29. Any other type throws AppliException, which
	 * createEditor rethrows unchecked. Types 28 and 29 each use their own depth dimension on X; 0
	 * and 19 share D_profondeurNum.
	 */
	private Component getEditorAscan() throws AppliException {
		int type = getType();
		ModelSourceREx ms = (ModelSourceREx) ((SourceREx) peer).createModelIfNotExist(type);
		DPanelView2D vue1d = new DPanelView2D();
		vue1d.setDataItemName(new String[] { "/graphicBag" });
		DataDimension[] dims = new DataDimension[2];

		if (type == 28) {
			dims[0] = DimensionManager.getDimensionById("D_profondeurNumSoundpath");
		} else if (type == 29) {
			dims[0] = DimensionManager.getDimensionById("D_profondeurNumTruedepth");
		} else {
			dims[0] = DimensionManager.getDimensionById("D_profondeurNum");
		}
		dims[1] = DimensionManager.getDimensionById("D_amplitude");
		vue1d.setAxisInsets(new Insets(18, 16, 18, 16));
		vue1d.setPositionOrigine(0);
		vue1d.setDimensions(dims);
		ms.setDefaultModelND();
		// Palette cursor layer for this peer, for example "<palette name> S1_R_A". It is offered
		// only as a menu-changeable layer, never selected.
		String nameLay = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE;
		nameLay = nameLay + " " + peer.getIdString() + "_R_A";
		String groupName = ms.getModelId();

		if(type==0 ) {
			vue1d.addSelectedLayer(groupName);
			vue1d.addSelectedLayer("Quadrillage");
			vue1d.addSelectedLayer(groupName+"_Dac");
			vue1d.addSelectedLayer(groupName+"_Portes");
			vue1d.addSelectedLayer(groupName+"_Portes_MP");
			vue1d.addSelectedLayer(groupName+"_Curseur");
			vue1d.addSelectedLayer(groupName+"_MeasureArea");
			vue1d.addSelectedLayer(groupName+"_R_FftCursors");
			vue1d.setUnitGroups(new String[] {"G_parcoursSonore", "G_amplitude" });
			vue1d.setUnitsConvertersProvider((ConvertersProvider) peer);
			vue1d.getMenuInteractor().addLayerChangeable( new String[] { "Quadrillage", groupName+"_Dac" , groupName+"_Portes", nameLay,groupName+"_Portes_MP" ,groupName+"_R_FftCursors",groupName+"_Curseur"});
			vue1d.setLayersUsedForInterval( new String[] { groupName });
		}else if(type==19) {
			// For type 19 the model id must contain "_cumul". The part before it names the A-scan
			// group whose cursor and measure layers are reused, so "X_cumulY" gives "X". Without
			// "_cumul", indexOf returns -1 and substring throws.
			String groupNameAscan = groupName.substring(0,groupName.indexOf("_cumul"));
			vue1d.addSelectedLayer(groupName);
			vue1d.addSelectedLayer("Quadrillage");
			vue1d.addSelectedLayer(groupNameAscan+"_Curseur");
			vue1d.addSelectedLayer(groupNameAscan+"_MeasureArea");
			vue1d.setUnitGroups(new String[] {"G_parcoursSonore", "G_amplitude" });
			vue1d.setUnitsConvertersProvider((ConvertersProvider) peer);
			vue1d.getMenuInteractor().addLayerChangeable( new String[] { "Quadrillage", nameLay,groupNameAscan+"_Curseur"});
			vue1d.setLayersUsedForInterval( new String[] { groupName });

		}else if(type==28 ||type==29) {
			vue1d.addSelectedLayer(groupName);
			vue1d.addSelectedLayer("Quadrillage");
			vue1d.addSelectedLayer(groupName+"_Dac");
			vue1d.addSelectedLayer(groupName+"_Portes");
			vue1d.addSelectedLayer(groupName+"_Curseur");
			vue1d.addSelectedLayer(groupName+"_MeasureArea");
			vue1d.addSelectedLayer(groupName+"_R_FftCursors");
			vue1d.setUnitGroups(new String[] {"G_distanceCorrigee", "G_amplitude" });
			vue1d.setUnitsConvertersProvider((ConvertersProvider) peer);
			vue1d.getMenuInteractor().addLayerChangeable( new String[] { "Quadrillage", groupName+"_Dac" , groupName+"_Portes", nameLay,groupName+"_R_FftCursors",groupName+"_Curseur"});
			vue1d.setLayersUsedForInterval( new String[] { groupName });
		}else {
			throw new AppliException("unexpected modelsource type ! : " + type);
		}


		vue1d.setNbDigitAxeX(0);
		vue1d.setNbDigitAxeY(0);
		DPanelView2D_M2K viewer = new DPanelView2D_M2K();
		viewer.setIconVisible(true);
		viewer.setPanelView2D(vue1d);
		IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
		adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
		viewer.setVisitable((new Object[] { adapter }));
		viewer.setTitleDataItemName("fr.callarex.sourcemanagerr.ConsumerType/" + getIdString() + "/titleMaskNone");
		int sourceId = ((SourceREx) peer).getSourceId();
		viewer.setBackgroundReglages(sourceId);
		return viewer;
	}

	/**
	 * Builds the A-scan view for the types createEditor routes here. Only type 31 passes
	 * corrected=true. Types 23 and 33 plot along X with origin 0. All other types plot amplitude
	 * against depth with origin 2, where corrected picks the corrected Y dimension.
	 */
	private Component getEditorAscanTfm(boolean corrected) throws AppliException {
		int type = getType();
		ModelSourceREx ms = (ModelSourceREx) ((SourceREx) peer).createModelIfNotExist(type);
		DPanelView2D vue1d = new DPanelView2D();
		vue1d.setDataItemName(new String[] { "/graphicBag" });
		DataDimension[] dims = new DataDimension[2];
		String[] unitGroup;
		// types 23 and 33 display the echo along X, the others along Y
		if(type==23 || type==33 ) {
			dims[0] = DimensionManager.getDimensionById("D_X_Tscan");
			dims[1] = DimensionManager.getDimensionById("D_amplitude");
			vue1d.setPositionOrigine(0);
			unitGroup =  new String[] { "G_distances", "G_amplitude" };
		} else {
			dims[0] = DimensionManager.getDimensionById("D_amplitude");
			if (corrected) {
				dims[1] = DimensionManager.getDimensionById("D_Y_TscanCorrected");
			} else {
				dims[1] = DimensionManager.getDimensionById("D_Y_Tscan");
			}
			vue1d.setPositionOrigine(2);
			unitGroup =  new String[] { "G_amplitude", "G_distances" };
		}
		vue1d.setAxisInsets(new Insets(18, 16, 18, 16));
		vue1d.setDimensions(dims);

		ms.setDefaultModelND();

		String nameLay = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE;
		nameLay = nameLay + " " + peer.getIdString() + "_R_A";
		String groupName = ms.getModelId();
		String groupNameCurve = groupName;
		// The curve layer gets the suffix "_echoX" for 23 and 33, "_echoY" for 24, and "_TFM" for
		// every other type. Only this curve layer drives the axis interval.
		if(type==23 || type==33 ) {

			groupNameCurve = groupName+"_echoX";
		}else {
			if(type==24) {
				groupNameCurve = groupName+"_echoY";
			}else {
				groupNameCurve = groupName+"_TFM";
			}
		}

		vue1d.addSelectedLayer(groupNameCurve);
		vue1d.addSelectedLayer("Quadrillage");
		vue1d.addSelectedLayer(groupName+"_Curseur");
		// corrected also switches the DAC layer, in both orientations.
		if (corrected) {
			vue1d.addSelectedLayer(groupName + "_DacTFMCorr");
		}else {
			vue1d.addSelectedLayer(groupName + "_DacTFM");
		}
		vue1d.addSelectedLayer(groupName + "_MeasureArea");

		vue1d.setUnitGroups(unitGroup);
		vue1d.setUnitsConvertersProvider((ConvertersProvider) peer);
		vue1d.getMenuInteractor().addLayerChangeable( new String[] { "Quadrillage", nameLay,groupName+"_Curseur"});
		vue1d.setLayersUsedForInterval( new String[] { groupNameCurve });


		vue1d.setNbDigitAxeX(0);
		vue1d.setNbDigitAxeY(0);
		DPanelView2D_M2K viewer = new DPanelView2D_M2K();
		viewer.setIconVisible(true);
		viewer.setPanelView2D(vue1d);
		IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
		adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
		viewer.setVisitable((new Object[] { adapter }));
		viewer.setTitleDataItemName("fr.callarex.sourcemanagerr.ConsumerType/" + getIdString() + "/titleMaskNone");
		int sourceId = ((SourceREx) peer).getSourceId();
		viewer.setBackgroundReglages(sourceId);
		return viewer;
	}
	
    /**
     * Before this type's model exists, the id is the source id plus the type, for example "S1_21".
     * Afterwards it is the model id, plus "plugin" for the plugin consumer. The id therefore
     * changes once a builder creates the model. Title paths are built after that creation, so they
     * use the model form.
     */
    public @Override String getIdString() {
    	ModelSourceR ms = getModelSource();
    	if(ms==null) {
    		SourceREx source = (SourceREx) peer;
    		if(source==null) {
    			source = (SourceREx)SourceR.getSourceR(this);
    		}
    		String idStr = source.getIdString() +"_"+getType();
    		return idStr;
    	}
    	String idStr = ms.getIdString();
    	if(plugin!=null) {
    		idStr+="plugin";
    	}
    	return idStr;
    }

	/**
	 * Prefers the source registered for this consumer and falls back to the peer. It needs one of
	 * them, and returns null when that source has no model of this type.
	 */
	private ModelSourceR getModelSource() {
		SourceREx source = (SourceREx) SourceR.getSourceR(this);
		if(source==null) {
			source = (SourceREx) peer;
		}
		ModelSourceR ms = null;
		ms = (ModelSourceR)source.getModelSourceByType(getType());
		return ms;
	}

	private Component getEditorTscan3D(int type) throws AppliException {
		return getEditor3d(type);
	}

	
	/**
	 * Builds the T-scan view. isProfile takes precedence over corrected when choosing the X and Y
	 * dimensions. createEditor calls (false,false) for 21 and 34, (true,false) for 30 and
	 * (false,true) for 32. The CAO layer of the peer's salvo index is shown with the model's
	 * layers.
	 */
	private Component getEditorTscan(boolean corrected, boolean isProfile) throws AppliException {
		ModelSourceREx ms = null;
		String srcSuffixe = null;
		if (peer != null) {
			ms = (ModelSourceREx) ((SourceREx) peer).createModelIfNotExist(getType());
			srcSuffixe = "_" + ms.getPeerUS().getIdString() + "_R";
		}
		DPanelView2D vue = new DPanelView2D();
		vue.setDataItemName(new String[] { "/graphicBag" });
		String dim_X = null;
		String dim_Y = null;
		String dim_VAL = null;
		String unitGroup1 = null;
		String unitGroup2 = null;
		String unitGroup3 = null;
		if (isProfile) {
			dim_X = "D_X_TscanProfile";
			dim_Y = "D_Y_TscanProfile";
		} else if (!corrected) {
			dim_X = "D_X_Tscan";
			dim_Y = "D_Y_Tscan";
		} else {
			dim_X = "D_X_TscanCorrected";
			dim_Y = "D_Y_TscanCorrected";
		}
		dim_VAL = "D_amplitude";
		unitGroup1 = "G_distances";
		unitGroup2 = "G_distances";
		unitGroup3 = "G_amplitude";
		vue.setUnitsConvertersProvider((ConvertersProvider) peer);
		DataDimension[] dims = new DataDimension[3];

		dims[0] = DimensionManager.getDimensionById(dim_X);
		dims[1] = DimensionManager.getDimensionById(dim_Y);
		dims[2] = DimensionManager.getDimensionById(dim_VAL);

		vue.setDimensions(dims);
		vue.setAxesGauchePresent(true);
		vue.setAxisInsets(new Insets(18, 16, 18, 16));
		vue.setPositionOrigine(2);
		vue.setUnitGroups(new String[] { unitGroup1, unitGroup2, unitGroup3 });

		// ms is created only in the peer branch above, so this method needs setSource to have been
		// called.
		String groupName = ms.getModelId();
		vue.addSelectedLayer(groupName);
		vue.addSelectedLayer(groupName + "_Curseur");
		int index = ((SourceREx) peer).getSalvoId();
        vue.addSelectedLayer("CAO_" + index);
		vue.getMenuInteractor().addLayerChangeable(groupName + "_Curseur");
		vue.addSelectedLayer(groupName + "_MeasureArea");

		vue.getVue().setUseDefaultBackGround(false);
		DPanelView2D_M2K viewer = null;

		viewer = new DPanelView2D_M2K();
		viewer.setPanelView2D(vue);
		// Unlike the A-scan builders, the default N-D model is set only when none exists, so an
		// existing model is kept.
		if (ms.getModelND() == null) {
			ms.setDefaultModelND();
		}

		IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
		adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
		viewer.setVisitable((new Object[] { adapter }));
		viewer.setIconVisible(true);
		String titlePropertyName = getTitlePropertyName(maskEditorFactory);
		viewer.setTitleDataItemName("fr.callarex.sourcemanagerr.ConsumerType/" + getIdString() + "/" + titlePropertyName);
		// The settings background is applied only when the model has an ultrasonic peer.
		if (ms.getPeerUS() != null) {
			viewer.setBackgroundReglages(((SourceREx) peer).getSourceId());
		}
		return viewer;
	}

	/**
	 * Builds the 2D scan view for the types createEditor routes here. The switch picks the X, Y
	 * and value dimensions and the unit groups. It also decides whether the gates layer is added
	 * and, for some types, uses the peer as the unit converter. Types 2, 4, 8, 9, 12 and 20 leave
	 * the first unit group null. Types with no case, such as 10000 to 10006, keep every dimension
	 * id and unit group null.
	 */
	private Component getEditorVscan() throws AppliException {
		ModelSourceREx ms = null;
		String srcSuffixe = null;
		if (peer != null) {
			ms = (ModelSourceREx) ((SourceREx) peer).createModelIfNotExist(getType());
			srcSuffixe = "_" + ms.getPeerUS().getIdString() + "_R";
		}
		DPanelView2D vue = new DPanelView2D();
		vue.setDataItemName(new String[] { "/graphicBag" });
		String dim_X = null;
		String dim_Y = null;
		String dim_VAL = null;
		String unitGroup1 = null;
		String unitGroup2 = null;
		String unitGroup3 = null;
		boolean addLayerGate = false;
		int type = getType();
		switch (type) {
		case 1:
			dim_X = "D_numSequence";
			dim_Y = "D_profondeurNum";
			dim_VAL = "D_amplitude";
			unitGroup1 = "G_sequence";
			unitGroup2 = "G_parcoursSonore";
			unitGroup3 = "G_amplitude";
			vue.setUnitsConvertersProvider((ConvertersProvider) peer);
			addLayerGate = true;
			break;
		case 2:
			dim_X = "D_numTir";
			dim_Y = "D_profondeurNum";
			dim_VAL = "D_amplitude";
			unitGroup2 = "G_parcoursSonore";
			unitGroup3 = "G_amplitude";
			vue.setUnitsConvertersProvider((ConvertersProvider) peer);
			addLayerGate = true;
			break;
		case 3:
			dim_X = "D_X_shotCorrected";
			dim_Y = "D_Y_shotCorrected";
			dim_VAL = "D_amplitude";
			unitGroup1 = "G_distances";
			unitGroup2 = "G_distances";
			unitGroup3 = "G_amplitude";
			addLayerGate = true;
			break;
		case 4:
		case 20:
			dim_X = "D_numVoie";
			dim_Y = "D_profondeurNum";
			dim_VAL = "D_amplitude";
			unitGroup2 = "G_parcoursSonore";
			unitGroup3 = "G_amplitude";
			vue.setUnitsConvertersProvider((ConvertersProvider) peer);
			addLayerGate = true;
			break;
		case 6:
			dim_X = "D_X_sequenceCorrected";
			dim_Y = "D_Y_sequenceCorrected";
			dim_VAL = "D_amplitude";
			unitGroup1 = "G_distances";
			unitGroup2 = "G_distances";
			unitGroup3 = "G_amplitude";
			addLayerGate = true;
			break;
		case 7:
			dim_X = "D_numSequence";
			// srcSuffixe comes from the model's ultrasonic peer, for example "_S1_R" gives
			// "D_frequency_S1_R".
			dim_Y = "D_frequency" + srcSuffixe;
			dim_VAL = "D_gainFft";
			unitGroup1 = "G_sequence";
			unitGroup2 = "G_frequency";
			unitGroup3 = "G_gainFft";
			break;
		case 8:
			dim_X = "D_numTir";
			dim_Y = "D_frequency" + srcSuffixe;
			dim_VAL = "D_gainFft";
			unitGroup2 = "G_frequency";
			unitGroup3 = "G_gainFft";
			break;
		case 9:
			dim_X = "D_numVoie";
			dim_Y = "D_frequency" + srcSuffixe;
			dim_VAL = "D_gainFft";
			unitGroup2 = "G_frequency";
			unitGroup3 = "G_gainFft";
			break;
		case 10:
		case 15:
		case 16:
		case 18:
			dim_X = "D_X_3D";
			dim_Y = "D_Y_3D";
			dim_VAL = "D_amplitude";
			unitGroup1 = "G_distances";
			unitGroup2 = "G_distances";
			unitGroup3 = "G_amplitude";
			break;
		case 12:
			dim_X = "D_tirReconstruction";
			dim_Y = "D_profondeurNum";
			dim_VAL = "D_amplitude";
			unitGroup2 = "G_parcoursSonore";
			unitGroup3 = "G_amplitude";
			vue.setUnitsConvertersProvider((ConvertersProvider) peer);
			addLayerGate = true;
			break;
		case 13:
			dim_X = "D_sequenceReconstruction";
			dim_Y = "D_profondeurNum";
			dim_VAL = "D_amplitude";
			unitGroup1 = "G_sequence_rec";
			unitGroup2 = "G_parcoursSonore";
			unitGroup3 = "G_amplitude";
			vue.setUnitsConvertersProvider((ConvertersProvider) peer);
			addLayerGate = true;
			break;
		case 14:
			dim_X = "D_X_salvoAngularCorrected";
			dim_Y = "D_Y_salvoAngularCorrected";
			dim_VAL = "D_amplitude";
			unitGroup1 = "G_distances";
			unitGroup2 = "G_distances";
			unitGroup3 = "G_amplitude";
			addLayerGate = true;
			break;
		case 17:
			dim_X = "D_X_salvoLinearCorrected";
			dim_Y = "D_Y_salvoLinearCorrected";
			dim_VAL = "D_amplitude";
			unitGroup1 = "G_distances";
			unitGroup2 = "G_distances";
			unitGroup3 = "G_amplitude";
			addLayerGate = true;
			break;
		default:
			break;
		}
		DataDimension[] dims = new DataDimension[3];

		dims[0] = DimensionManager.getDimensionById(dim_X);
		dims[1] = DimensionManager.getDimensionById(dim_Y);
		dims[2] = DimensionManager.getDimensionById(dim_VAL);

		vue.setDimensions(dims);
		// The axis layout is chosen by type. 10003 gets an auto-sized square, and 10000 to 10002
		// drop the left axis. Types 10004 to 10006 use origin 0, and every other type uses origin
		// 2. 10000 to 10003 leave the origin unchanged.
		if(type==10003) {
			vue.setAxisInsets(new Insets(18, 16, 18, 16));
			vue.setAutoSizeSquare(true);
		}else if(type==10000
				||type==10001
				||type==10002) {
			vue.setAxesGauchePresent(false);
			vue.setAxisInsets(new Insets(18, 16, 18, 16));
		}else if(type!=10004
				&&type!=10005
				&& type!=10006 ) {
			vue.setAxisInsets(new Insets(18, 16, 18, 16));
			vue.setPositionOrigine(2);
		} else {
			vue.setAxisInsets(new Insets(18, 16, 18, 16));
			vue.setPositionOrigine(0);
		}
		vue.setUnitGroups(new String[] { unitGroup1, unitGroup2, unitGroup3 });

		String groupName = ms.getModelId();
		vue.addSelectedLayer(groupName);
		vue.addSelectedLayer("Courbes");
		String[] layerInter = { groupName };


		// Salvo-based types also show the CAO layer of the peer's salvo index, and include it in
		// the interval so the axis range covers both.
		if (type == 3 || type == 8
				|| type == 6
				|| type == 17
				|| type == 14
				|| type == 7
				|| type == 9) {
			int index = ((SourceREx) peer).getSalvoId();
			vue.addSelectedLayer("CAO_" + index);
			layerInter = new String[] { groupName, "CAO_" + index };
		}
		vue.addSelectedLayer(groupName + "_Curseur");
		vue.getMenuInteractor().addLayerChangeable(groupName + "_Curseur");
		vue.addSelectedLayer(groupName + "_MeasureArea");

		if (addLayerGate) {
			vue.addSelectedLayer(groupName + "_Portes");
			vue.getMenuInteractor().addLayerChangeable(groupName + "_Portes");
		}
		// The FFT cursor layer is only made toggleable from the menu. It is not selected here.
		if(ms.supportsFFT()) {
			vue.getMenuInteractor().addLayerChangeable(groupName + "_R_FftCursors");
		}
		vue.setLayersUsedForInterval(layerInter);
		vue.setNbDigitAxeX(0);
		vue.setNbDigitAxeY(0);
		// Corrected-geometry types and 10003 are drawn isometric. A veto is turned into
		// AppliException.
		if (type == 6 || type == 3
				|| type == 17
				|| type == 14
				|| type==10003) {
			try {
				vue.setIsometrique(true);
			} catch (PropertyVetoException pe) {
				throw new AppliException(pe);
			}
		}

		vue.getVue().setUseDefaultBackGround(false);
		DPanelView2D_M2K viewer = null;

		// Types 3, 6, 14 and 17 always get the plain viewer. Other types get the plain viewer for
		// mask 1, and otherwise the echo viewer. Its curve is 0 when the mask defines 4 and 1 when
		// it defines 2, tested in that order. A mask defining neither throws.
		switch (type) {
		case 3:
		case 6:
		case 14:
		case 17:
			viewer = new DPanelView2D_M2K();
			viewer.setPanelView2D(vue);
			break;
		default:
			if (maskEditorFactory == 1) {
				viewer = new DPanelView2D_M2K();
				viewer.setPanelView2D(vue);
			} else {
				viewer = new DPanelView2D_M2KEcho();
				if (ms.getModelND() == null) {
					ms.setDefaultModelND();
				}
				int curveId = -1;
				if(ViewersReferencesManager.isMaskDefined(maskEditorFactory, 4)) {
					curveId = 0;
				}else if(ViewersReferencesManager.isMaskDefined(maskEditorFactory, 2)){
					curveId = 1;
				}else {
					throw new IllegalStateException("unexpected mask definition : "+maskEditorFactory);
				}
				((DPanelView2D_M2KEcho) viewer).createEditor(curveId, ms, vue);
			}
			break;
		}

		IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
		adapter.setDataItemName("fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
		viewer.setVisitable((new Object[] { adapter }));
		viewer.setIconVisible(true);
		String titlePropertyName = getTitlePropertyName(maskEditorFactory);
		viewer.setTitleDataItemName(
				"fr.callarex.sourcemanagerr.ConsumerType/" + getIdString() + "/" + titlePropertyName);
		if (ms.getPeerUS() != null) {
			viewer.setBackgroundReglages(((SourceREx) peer).getSourceId());
		}
		return viewer;
	}

	/**
	 * Sets the peer here and in every child consumer type, recursively. Each child must be a
	 * ConsumerTypeEx or the cast throws.
	 */
	public void setSource(SourceR peer) {
		this.peer = peer;
		for (int i = 0; i < getConsumerTypesLength(); i++) {
			((ConsumerTypeEx) getConsumerTypes(i)).setSource(peer);
		}
	}

	public SourceR getSource() {
		return peer;
	}

	/**
	 * Checks for a duplicate consumer with a warning, then dispatches on the type. A null
	 * component, from a duplicate scrolling view or a missing plugin, is returned as is. Only a
	 * component built with mask 1 is reported to the model as an added consumer. AppliException is
	 * rethrown unchecked, and an unknown type throws IllegalStateException.
	 */
	public @Override Component createEditor() {
		try {
			if (getConsumerExists(maskEditorFactory, true)) {
				return null;
			}
			Component component = null;
			int type = getType();

			switch (type) {
			case 0:
			case 19:
			case 28:
			case 29:
				component = getEditorAscan();
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 6:
			case 7:
			case 8:
			case 9:
			case 12:
			case 13:
			case 14:
			case 17:
			case 20:
				component = getEditorVscan();
				break;
			case 5:
				component = getEditorFft();
				break;
			case 10:
			case 15:
			case 16:
			case 18:
				component = getEditor3d(type);
				break;
			case 11:
				component = getEditorScrollingVscan();
				break;
			case 21:
				component = getEditorTscan(false, false);
				break;
			case 22:
			case 23:
			case 24:
			case 33:
			case 35:
			case 36:
				component = getEditorAscanTfm(false);
				break;
			case 25:
				component = getEditorTscan3D(type);
				break;
			case 30:
				component = getEditorTscan(true, false);
				break;
			case 31:
				component = getEditorAscanTfm(true);
				break;
			case 32:
				component = getEditorTscan(false, true);
				break;
			case 34: 
				component = getEditorTscan(false, false);
				break;
			case 100:
				component = getEditorEmbedded();
				break;
			case 101:
				// Types 101 to 103 are bound to the first source of the peer's source manager, not
				// to the peer itself.
				AlarmViewer av = new AlarmViewer();
				SourceManagerR sm = SourceManagerR.getSourceManagerR(peer);
				av.setSourceIdString("fr.callarex.sourcemanager.SourceR/" + sm.getSourceRs(0).getIdString());
				av.createEditor();
				component = av;
				break;
			case 102:
				EssentialParametersViewer pv = new EssentialParametersViewer();
				SourceManagerR sm1 = SourceManagerR.getSourceManagerR(peer);
				pv.setSourceIdString("fr.callarex.sourcemanager.SourceR/" + sm1.getSourceRs(0).getIdString());
				pv.createEditor();
				component = pv;
				break;
			case 103:
				SourceManagerR sm2 = SourceManagerR.getSourceManagerR(peer);
				AlarmInstrumentedViewer aiv = new AlarmInstrumentedViewer();
				aiv.setSourceIdString("fr.callarex.sourcemanager.SourceR/" + sm2.getSourceRs(0).getIdString());
				aiv.createEditor();
				component = aiv;
				break;
			// These types go through getEditorVscan's special axis-layout branches.
			case 10000:
			case 10001:
			case 10002:
			case 10003:
			case 10004:
			case 10005:
			case 10006:
				component = getEditorVscan();
				break;
			default:
				throw new IllegalStateException("unexpected type for model source : " + type);
			}
			if (component != null) {
				if (maskEditorFactory == 1) {
					ModelSourceREx ms = (ModelSourceREx) getModelSource();
					if (ms != null) {
						ms.notifyConsumerAdded(maskEditorFactory);
					}
				}
			}
			return component;
		} catch (AppliException ae) {
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * Affects only later createEditor calls. A viewer that is already built keeps its title
	 * property.
	 */
	public @Override void setMask(int mask) {
		this.maskEditorFactory = mask;
	}
	@Override
	public String getEditorName() {
		return null;
	}

	/**
	 * For the 3D types, DPanelView2D_M2K_3D is returned only when the "nocea" option is not
	 * defined and this source's 3D viewer in the manager is open. In every other case it returns
	 * null.
	 */
	public @Override Class getClassReplacementAuthorized() {
		switch(getType()) {
		case 10:
		case 15:
		case 16:
		case 18:
		case 25:
			if(ApplicationServer.getInstance().isOptionDefined("nocea")){
				return null;
			}

			SourceManagerREx sm=(SourceManagerREx)SourceManagerR.getSourceManagerR(peer);
			SourceREx sex=(SourceREx)peer;
			int numSource3D=sm.getNumSource(sex);
			boolean opened=sm.getViewer3d(numSource3D).isOpened();
			if(!opened){
				return null;
			}
			return DPanelView2D_M2K_3D.class ;
		default:
			return null;
		}
	}

	/**
	 * Depth-first search with children checked before this node. The first match is returned, so a
	 * child of the wanted type wins over this consumer.
	 */
	public ConsumerTypeEx getConsumerTypeOfType(int type) {
		ConsumerTypeEx consumerFound = null;

		for (int i = 0; i < getConsumerTypesLength(); i++) {
			consumerFound = ((ConsumerTypeEx) getConsumerTypes(i)).getConsumerTypeOfType(type);
			if (consumerFound != null) {
				return consumerFound;
			}
		}
		if (getType() == type) {
			return this;
		}
		return null;
	}

	/**
	 * Children are refreshed first. Each of the three title properties is then fired with a null
	 * old value.
	 */
	public void updateTitle() {
		for (int i = 0; i < getConsumerTypesLength(); i++) {
			((ConsumerTypeEx) getConsumerTypes(i)).updateTitle();
		}
		firePropertyChange("titleMaskNone", null, getTitleMaskNone());
		firePropertyChange("titleMaskEchoH", null, getTitleMaskEchoH());
		firePropertyChange("titleMaskEchoV", null, getTitleMaskEchoV());
	}

	public @Override String getTitleMaskNone() {
		String s = getTitle(1);
		return s;
	}

	public @Override String getTitleMaskEchoH() {
		return getTitle(2);
	}

	public @Override String getTitleMaskEchoV() {
		return getTitle(4);
	}

	public String getTitleMaskNoneShortDescription() {
		return getTitleShortDescription(1);
	}

	public String getTitleMaskEchoHShortDescription() {
		return getTitleShortDescription(2);
	}

	public String getTitleMaskEchoVShortDescription() {
		return getTitleShortDescription(4);
	}

	/**
	 * Returns the peer's alias, or null when no peer is set, so the three title getters return the
	 * same text.
	 */
	private String getTitle(int mask) {
		String s = null;
		if (peer != null) {
			s = peer.getAlias();
		}
		return s;
	}

	/**
	 * Builds the alias, " : ", the side title for this type and mask, then the channel suffix. For
	 * example "S1 : <side> <abbr>2". With no peer the alias part is the text "null". With no model
	 * source the whole result is null, because getTitleChannelIndiced returns null.
	 */
	private String getTitleShortDescription(int mask) {

		String title = null;
		if (peer != null) {
			title = peer.getAlias();
		}
		title = title + " : ";
		title = title + ViewersReferencesManager.getTitleSettingSide(getType(), mask, true);
		title = getTitleChannelIndiced(title);
		return title;
	}

	/**
	 * Appends a space, the channel abbreviation and the channel string when present. It then
	 * appends the cf string with no separator. Returns null when this type has no model.
	 */
	private String getTitleChannelIndiced(String title) {

		ModelSourceREx ms = (ModelSourceREx) getModelSource();
		if (ms == null) {
			return null;
		}
		String channelStr = ms.getCurrentChannelStr();
		if (channelStr != null) {
			title = title + " " + ViewersReferencesManager.getTitleChannelAbbreviation() + channelStr;
		}
		String cfStr = ms.getCurrentCfStr();
		if (cfStr != null) {
			title = title + cfStr;
		}

		return title;

	}

	/**
	 * These names match the properties fired by updateTitle and the title paths given to the
	 * viewers.
	 */
	private String getTitlePropertyName(int mask) {
		switch (mask) {
		case 1:
			return "titleMaskNone";
		case 2:
			return "titleMaskEchoH";
		case 4:
			return "titleMaskEchoV";
		default:
			throw new IllegalStateException("unexpected mask id : " + mask);
		}
	}

	/**
	 * Returns null without a plugin. The plugin's display must be a JComponent for the cast to
	 * succeed.
	 */
	private Component getEditorEmbedded() throws AppliException {
		if (this.plugin == null) {
			return null;
		}
		BasicPanelView_M2K pan = new BasicPanelView_M2K();
		// The plugin supplies both the center component and the panel title.
		pan.setComponentCenter((JComponent) plugin.getEditorDisplay());
		pan.setTitleStr(plugin.getEditorDisplayName());
		return pan;
	}	

	/**
	 * Clears the peer in this consumer and every descendant, leaving the plugin and mask in place.
	 * Builders need setSource again before the next createEditor.
	 */
	public void destroyAll() {
		peer = null;
		if (getConsumerTypes() != null) {
			for (ConsumerType c : getConsumerTypes()) {
				((ConsumerTypeEx) c).destroyAll();
			}		
		}
	}
}
