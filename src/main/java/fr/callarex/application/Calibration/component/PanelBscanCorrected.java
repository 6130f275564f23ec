/*
 * Shared builder for three-dimension views, whose subclasses supply the model type, the x, y and
 * value dimension ids and the three unit groups. get follows the same source lookup, model, layer
 * and wrapping steps as PanelBscan. It also makes the view isometric, shows the _ZonesDac layer
 * and sets no title data item. Background settings apply only when the model's getPeerUS returns a
 * value, and every call builds a new viewer.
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
import java.beans.PropertyVetoException;

import javax.swing.JPanel;

public abstract class PanelBscanCorrected extends JPanel {

    public PanelBscanCorrected() {
        super();
    }

    /**
     * indexSource picks the source, and type picks both the model and the consumer type searched
     * below; dimension ids and unit groups arrive in x, y, value order.
     */
    protected DPanelView2D_M2K get(int type, String dim_X, String dim_Y, String dim_VAL, String unitGroup1, String unitGroup2, String unitGroup3,int indexSource) {

        SourceREx peer = (SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs(indexSource);

        DPanelView2D_M2K viewer = new DPanelView2D_M2K();

        try {
            ModelSourceREx ms = (ModelSourceREx) peer.createModelIfNotExist(type);

            ConsumerTypeEx cons = null;
            ConsumerType[] tabC = peer.getConsumerTypes();
            for (int i = 0; i < tabC.length; i++) {
                if (tabC[i].getType() == type) {
                    cons = (ConsumerTypeEx) tabC[i];
                    break;
                }
            }

            DPanelView2D vue = new DPanelView2D();
            vue.setDataItemName(new String[]{"/graphicBag"});
            vue.setUnitsConvertersProvider(peer);


            DataDimension[] dims = new DataDimension[3];
            dims[0] = DimensionManager.getDimensionById(dim_X);
            dims[1] = DimensionManager.getDimensionById(dim_Y);
            dims[2] = DimensionManager.getDimensionById(dim_VAL);
            vue.setDimensions(dims);
            vue.setAxisInsets(new Insets(18, 16, 18, 16));
            vue.setPositionOrigine(2);

            ms.setDefaultModelND();

            vue.setUnitGroups(new String[]{unitGroup1, unitGroup2, unitGroup3});
            // The model id prefixes the cursor, _ZonesDac and FFT layer names.
            String groupName = ms.getModelId();

            vue.addSelectedLayer(groupName);
            vue.addSelectedLayer("Courbes");
            String[] layerInter = {groupName};

            vue.addSelectedLayer(groupName + "_Curseur");
            vue.getMenuInteractor().addLayerChangeable(groupName + "_Curseur");

            vue.addSelectedLayer(groupName + "_ZonesDac");

            if (ms.supportsFFT()) {
                vue.getMenuInteractor().addLayerChangeable(groupName + "_R_FftCursors");
            }
            // A PropertyVetoException is rethrown unchecked, so it escapes the AppliException
            // handler below and reaches the caller.
            try {
                vue.setIsometrique(true);
            } catch (PropertyVetoException e) {
                throw new RuntimeException(e);
            }


            vue.setLayersUsedForInterval(layerInter);

            vue.setNbDigitAxeX(0);
            vue.setNbDigitAxeY(0);

            // Turns off the default background of the inner view.
            vue.getVue().setUseDefaultBackGround(false);

            viewer.setPanelView2D(vue);
            viewer.setIconVisible(false);
            IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
            adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
            viewer.setVisitable(new Object[]{adapter});

            // Background settings are applied only when getPeerUS returns a value.
            if (ms.getPeerUS() != null) {

                viewer.setBackgroundReglages(peer.getSourceId());
            }
            return viewer;
        } catch (AppliException ae) {
            // On AppliException the error is processed and the partly configured viewer is
            // returned.
            ae.process();
        }

        return viewer;
    }

}
