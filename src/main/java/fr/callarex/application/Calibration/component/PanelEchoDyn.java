/*
 * Base class for echodynamic views: get() looks up a source by index, gets its model for a
 * consumer type code, builds a 2D view with three dimensions and matching unit groups, and
 * installs that view into this panel's single viewer. Subclasses supply the fixed type code, curve
 * id, dimension ids and unit groups. The viewer is created with the instance, so repeated get()
 * calls configure and return the same object. If an AppliException occurs, it is processed and the
 * viewer is returned anyway, perhaps only partly set up.
 */
package fr.callarex.application.Calibration.component;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerr.ConsumerType;
import fr.callarex.sourcemanagerrextend.ConsumerTypeEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.awt.Insets;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public abstract class PanelEchoDyn extends JPanel {

	/**
	 * Created with the panel, so getInfobusListener() returns this same viewer whether or not
	 * get() has run yet.
	 */
	private final DPanelView2D_M2KEcho viewer = new DPanelView2D_M2KEcho();

	public PropertyChangeListener getInfobusListener() {
		return viewer;
	}

	/**
	 * The consumer type is found by a linear scan that keeps the first entry whose type code
	 * equals the requested type.
	 */
	protected DPanelView2D_M2KEcho get(int type, int curveId, String dim_X, String dim_Y, String dim_VAL, String unitGroup1, String unitGroup2, String unitGroup3, int indexSource) {
		SourceREx peer = (SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR()
				.getSourceRs(indexSource);
		try {
			ModelSourceREx ms = (ModelSourceREx) peer.createModelIfNotExist(type);
			ConsumerTypeEx cons = null;
			ConsumerType[] tabC = peer.getConsumerTypes();
			for (int i = 0; i < tabC.length; i++)
				if (tabC[i].getType() == type) {
					cons = (ConsumerTypeEx) tabC[i];
					break;
				}

			DPanelView2D vue1d = new DPanelView2D();
			vue1d.setDataItemName(new String[] { "/graphicBag" });

			// Les dimensions concernées
			DataDimension[] dims = new DataDimension[3];

			// The dimension order is X, Y, then value, and setUnitGroups below follows the same
			// order.
			dims[0] = DimensionManager.getDimensionById(dim_X);
			dims[1] = DimensionManager.getDimensionById(dim_Y);
			dims[2] = DimensionManager.getDimensionById(dim_VAL);

			vue1d.setAxisInsets(new Insets(18, 16, 18, 16));
			vue1d.setPositionOrigine(2);
			vue1d.setDimensions(dims);
			ms.setDefaultModelND();

			// The palette cursor layer name gets the source id and "_R_A" appended. It is offered
			// only as a menu-toggleable layer, never as a selected one.
			String nameLay = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE;
			nameLay += " " + peer.getIdString() + "_R_A";

			// Most layer names come from the model id; for a model id "M" they are "M_Portes",
			// "M_Curseur", "M_MeasureArea" and "M_R_FftCursors".
			String groupName = ms.getModelId();
			vue1d.addSelectedLayer(groupName);

			vue1d.addSelectedLayer("Quadrillage");
			vue1d.addSelectedLayer(groupName + "_Portes");
			vue1d.addSelectedLayer(groupName + "_Curseur");
			vue1d.addSelectedLayer(groupName + "_MeasureArea");
			vue1d.addSelectedLayer(groupName + "_R_FftCursors");
			vue1d.addSelectedLayer("Courbes");
			vue1d.setUnitGroups(new String[] {unitGroup1, unitGroup2, unitGroup3});
			vue1d.setUnitsConvertersProvider(peer);
			vue1d.getMenuInteractor().addLayerChangeable(new String[] {"Quadrillage", groupName + "_Dac", groupName + "_Portes", nameLay, groupName + "_R_FftCursors", groupName + "_Curseur"});
			// Only the model's own layer is used to compute the display interval, not the cursors
			// or the grid.
			vue1d.setLayersUsedForInterval(new String[] {groupName});

			vue1d.setNbDigitAxeX(0);
			vue1d.setNbDigitAxeY(0);// plus de valeur decimal sur la vue
			vue1d.getVue().setUseDefaultBackGround(false);

			// Links the curve id, the model and the configured view inside the shared viewer.
			viewer.createEditor(curveId, ms, vue1d);
			viewer.setIconVisible(false);
			IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
			// Binds the adapter to this model's consumer count, using the model's id string in the
			// path.
			adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
			viewer.setVisitable(new Object[] {adapter});
			viewer.setTitleDataItemName("/fr.callarex.sourcemanagerr.ConsumerType/" + cons.getIdString() + "/titleMaskNone");
			{
				int sourceId = peer.getSourceId();
				viewer.setBackgroundReglages(sourceId);
			}
		} catch (AppliException ae) {
			// The exception is processed here instead of being rethrown, and execution goes on to
			// return the viewer.
			ae.process();
		}

		return viewer;
	}
}
