/*
 * Builds a T-scan image view for consumer type 21 of one source: X and Y are distance dimensions,
 * the value is amplitude, and a CAD layer is chosen by the source's salvo id. Each get() call
 * creates and returns a new viewer. This class keeps no reference to it and never adds it to
 * itself. The model's default ND model is set first, then set again only if getModelND() is still
 * null after the dimensions are applied. Background settings are applied only when the model has a
 * US peer.
 */
package fr.callarex.application.Calibration.component;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerr.ConsumerType;
import fr.callarex.sourcemanagerrextend.ConsumerTypeEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.awt.Insets;

import javax.swing.JPanel;

public class PanelTscan extends JPanel {

	public PanelTscan() {
	}

	public DPanelView2D_M2K get(int indexSource) {
		SourceREx peer = (SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR()
				.getSourceRs(indexSource);
		int type = 21;
		DPanelView2D_M2K viewer = new DPanelView2D_M2K();
		try {
			ModelSourceREx ms = (ModelSourceREx) peer.createModelIfNotExist(type);

			ConsumerTypeEx cons = null;
			ConsumerType[] tabC = peer.getConsumerTypes();
			// The first consumer type whose code equals 21 is kept and used later for the title
			// data item path.
			for (int i = 0; i < tabC.length; i++) {
				if (tabC[i].getType() == type) {
					cons = (ConsumerTypeEx) tabC[i];
					break;
				}
			}

			ms.setDefaultModelND();

			DPanelView2D vue = new DPanelView2D();
			vue.setDataItemName(new String[] {"/graphicBag"});

			String dim_X = null;
			String dim_Y = null;
			String dim_VAL = null;
			String unitGroup1 = null;
			String unitGroup2 = null;
			String unitGroup3 = null;

			dim_X = "D_X_Tscan";
			dim_Y = "D_Y_Tscan";
			dim_VAL = "D_amplitude";
			unitGroup1 = "G_distances";
			unitGroup2 = "G_distances";
			unitGroup3 = "G_amplitude";
			vue.setUnitsConvertersProvider(peer);

			// Les dimensions concernées
			DataDimension[] dims = new DataDimension[3];
			dims[0] = DimensionManager.getDimensionById(dim_X);
			dims[1] = DimensionManager.getDimensionById(dim_Y);
			dims[2] = DimensionManager.getDimensionById(dim_VAL);

			vue.setDimensions(dims);
			if (ms.getModelND() == null)
				ms.setDefaultModelND();

			vue.setAxesGauchePresent(true);
			vue.setAxisInsets(new Insets(18, 16, 18, 16));
			vue.setPositionOrigine(2);
			vue.setUnitGroups(new String[] {unitGroup1, unitGroup2, unitGroup3});
			String groupName = ms.getModelId();
			vue.addSelectedLayer(groupName);
			vue.addSelectedLayer(groupName + "_Curseur");
			// The salvo id picks the CAD layer; salvo 3 selects "CAO_3".
			int index = peer.getSalvoId();
			vue.addSelectedLayer("CAO_" + index);
			// Only the cursor layer can be toggled from the menu; the model, CAD and DAC-zone
			// layers stay selected.
			vue.getMenuInteractor().addLayerChangeable(groupName + "_Curseur");
			vue.addSelectedLayer(groupName + "_ZonesDac");

			vue.getVue().setUseDefaultBackGround(false);

			viewer.setPanelView2D(vue);
			IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
			adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
			viewer.setVisitable(new Object[] {adapter});
			viewer.setIconVisible(false);
			viewer.setTitleDataItemName("/fr.callarex.sourcemanagerr.ConsumerType/" + cons.getIdString() + "/titleMaskNone");
			// Background settings are skipped when the model has no US peer.
			if (ms.getPeerUS() != null) {
				viewer.setBackgroundReglages(peer.getSourceId());
			}

			return viewer;
		} catch (AppliException ae) {
			// After the exception is processed, the same viewer is returned, possibly without a
			// view or title.
			ae.process();
		}
		return viewer;
	}
}
