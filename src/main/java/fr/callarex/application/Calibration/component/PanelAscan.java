/*
 * Builds a display viewer for one source of the control configuration: a two-dimension view over
 * D_amplitude and D_profondeurNum for the source's model of type 0. get looks the source up by
 * index through the application's static accessor, obtains that model and finds the matching
 * consumer type. It then configures a DPanelView2D with dimensions, layers and unit groups named
 * after the model, and wraps it in a DPanelView2D_M2K bound to the model's consumer-count data
 * item. Each call builds and returns a new viewer; the panel keeps no state.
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

import javax.swing.JPanel;

public class PanelAscan extends JPanel{
    public PanelAscan() {
        super();
    }

    public DPanelView2D_M2K get(int indexSource) {

        // The index selects a source from the configuration's source manager; the cast to
        // SourceREx is needed for model creation and unit conversion below.
        SourceREx peer = (SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs(indexSource);
        int type = 0;

        DPanelView2D_M2K viewer = new DPanelView2D_M2K();

        try {
            // Obtains the source's model for this type; its model id and id string name the layers
            // and data items below.
            ModelSourceREx ms = (ModelSourceREx) peer.createModelIfNotExist(type);

            ConsumerTypeEx cons = null;
            ConsumerType[] tabC = peer.getConsumerTypes();
            // Keeps the first consumer type whose type equals the model type; its id string later
            // forms the title data item name.
            for (int i = 0; i < tabC.length; i++) {
                if (tabC[i].getType() == type) {
                    cons = (ConsumerTypeEx) tabC[i];
                    break;
                }
            }

            // --- Construction de la vue 1D de l'acquisition donnees Imm au format ND xxD(i.e. 1D dans cas) --- //
            DPanelView2D vue1d = new DPanelView2D();
            vue1d.setDataItemName(new String[]{"/graphicBag"});
            DataDimension[] dims = new DataDimension[2];
            dims[0] = DimensionManager.getDimensionById("D_amplitude");
            dims[1] = DimensionManager.getDimensionById("D_profondeurNum");

            vue1d.setAxisInsets(new Insets(18, 16, 18, 16));
            vue1d.setPositionOrigine(2);
            vue1d.setDimensions(dims);
            ms.setDefaultModelND();
            // Palette cursor layer name: the constant, a space, the source id string and "_R_A".
            // It is offered in the layer menu but not selected for display.
            String nameLay = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE;
            nameLay = nameLay + " " + peer.getIdString() + "_R_A";
            // The model id prefixes each model-specific layer name below; for example, an id "M"
            // gives "M_Dac", "M_Portes" and "M_Curseur".
            String groupName = ms.getModelId();
            vue1d.addSelectedLayer(groupName);
            vue1d.addSelectedLayer("Quadrillage");
            vue1d.addSelectedLayer(groupName + "_Dac");
            vue1d.addSelectedLayer(groupName + "_Portes");
            vue1d.addSelectedLayer(groupName + "_Curseur");
            vue1d.addSelectedLayer(groupName + "_MeasureArea");
            vue1d.addSelectedLayer(groupName + "_R_FftCursors");
            vue1d.setUnitGroups(new String[]{"G_amplitude", "G_parcoursSonore"});
            vue1d.setUnitsConvertersProvider(peer);
            // Only these layers can be toggled from the view menu; the model layer and
            // _MeasureArea are shown but not listed here.
            vue1d.getMenuInteractor().addLayerChangeable(new String[]{"Quadrillage", groupName + "_Dac", groupName + "_Portes", nameLay, groupName + "_R_FftCursors",groupName + "_Curseur"});
            // The interval is computed from the model's own layer alone.
            vue1d.setLayersUsedForInterval(new String[]{groupName});

            vue1d.setNbDigitAxeX(0);
            vue1d.setNbDigitAxeY(0);

            viewer.setIconVisible(false);
            viewer.setPanelView2D(vue1d);
            IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
            // Binds the adapter to the consumer-count item of this model under the ModelSourceR
            // path.
            adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
            viewer.setVisitable(new Object[]{adapter});
            viewer.setTitleDataItemName("/" + ConsumerType.class.getName() + "/" + cons.getIdString() + "/titleMaskNone");

            int sourceId = peer.getSourceId();
            // Background settings are chosen by the source id.
            viewer.setBackgroundReglages(sourceId);

            return viewer;

        } catch (AppliException ae) {
            // On AppliException the error is processed and the viewer is returned as far as it was
            // configured, possibly with no view attached.
            ae.process();
        }

        return viewer ;
    }

}
