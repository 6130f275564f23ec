/*
 * Builds a 2D view for consumer type 33 that plots amplitude against the "D_X_Tscan" dimension for
 * one source. It is not itself a panel: every get() call creates a new viewer and stores it in the
 * field. getInfobusListener() therefore returns null before the first get() and the latest viewer
 * afterward. Unlike the echodynamic base class, the view is installed with setPanelView2D instead
 * of createEditor, the default background is not turned off, and the display interval comes from
 * the "_echoX" curve layer. An AppliException is processed, and the viewer is returned in whatever
 * state it reached.
 */
package fr.callarex.application.Calibration.component;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerr.ConsumerType;
import fr.callarex.sourcemanagerrextend.ConsumerTypeEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.awt.Insets;
import java.beans.PropertyChangeListener;

public class PanelEchoDynTfm {

	public PanelEchoDynTfm() {
	}
	
	/**
	 * Replaced on each get(), so a listener registered earlier keeps pointing at the previous
	 * viewer.
	 */
	private DPanelView2D_M2K viewer;

	public PropertyChangeListener getInfobusListener() {
		return this.viewer;
	}

	public DPanelView2D_M2K get(int indexSource) {
		SourceREx peer = (SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR()
				.getSourceRs(indexSource);
		int type = 33;
		viewer = new DPanelView2D_M2K();
		try {
			ModelSourceREx ms = (ModelSourceREx) peer.createModelIfNotExist(type);
			ConsumerTypeEx cons = null;
			ConsumerType[] tabC = peer.getConsumerTypes();
			// Keeps the first consumer type whose code is 33; it supplies the title data item
			// below.
			for (int i = 0; i < tabC.length; i++)
				if (tabC[i].getType() == type) {
					cons = (ConsumerTypeEx) tabC[i];
					break;
				}

			DPanelView2D vue1d = new DPanelView2D();
			vue1d.setDataItemName(new String[] {"/graphicBag"});

			// Les dimensions concernées
			DataDimension[] dims = new DataDimension[2];

			dims[0] = DimensionManager.getDimensionById("D_X_Tscan");
			dims[1] = DimensionManager.getDimensionById("D_amplitude");

			vue1d.setAxisInsets(new Insets(18, 16, 18, 16));
			vue1d.setPositionOrigine(0);
			vue1d.setDimensions(dims);
			ms.setDefaultModelND();

			String nameLay = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE;
			nameLay += " " + peer.getIdString() + "_R_A";

			String groupName = ms.getModelId();
			// The curve layer gets an "_echoX" suffix, and the same name drives the display
			// interval.
			String groupNameCurve = groupName + "_echoX";
			vue1d.addSelectedLayer(groupNameCurve);
			vue1d.addSelectedLayer("Quadrillage");
			vue1d.addSelectedLayer(groupName + "_Curseur");
			vue1d.addSelectedLayer(groupName + "_DacTFM");
			vue1d.addSelectedLayer(groupName + "_MeasureArea");
			vue1d.addSelectedLayer(groupName + "_ThresholdCalib");
			vue1d.setUnitGroups(new String[] {"G_distances", "G_amplitude"});
			vue1d.setUnitsConvertersProvider(peer);
			// Only the grid, the palette cursor layer and the model's cursor layer can be toggled
			// from the menu; the DAC, measure and threshold layers stay fixed.
			vue1d.getMenuInteractor().addLayerChangeable(new String[] {"Quadrillage", nameLay, groupName + "_Curseur"});
			vue1d.setLayersUsedForInterval(new String[] {groupNameCurve} );
			vue1d.setNbDigitAxeX(0); // plus de valeur decimal sur la vue
			vue1d.setNbDigitAxeY(0);

			viewer.setIconVisible(false);

			viewer.setPanelView2D(vue1d);

			IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
			adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
			viewer.setVisitable(new Object[] {adapter});
			viewer.setTitleDataItemName("/fr.callarex.sourcemanagerr.ConsumerType/" + cons.getIdString() + "/titleMaskNone");
			{
				int sourceId = peer.getSourceId();
				// Background settings are keyed by the source id, not the source index passed to
				// get().
				viewer.setBackgroundReglages(sourceId);
			}
		} catch (AppliException ae) {
			ae.process();
		}
		return viewer;
		
	
	}
}
