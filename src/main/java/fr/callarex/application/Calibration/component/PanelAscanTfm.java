/*
 * Builds a display viewer for the source's model of type 22 over D_amplitude and D_Y_Tscan,
 * plotting the layer named after the model id with "_TFM" appended. The lookup, layer and wrapping
 * steps are the same as in the other panels. Unlike them, it keeps the last viewer built in a
 * field, so getInfobusListener can hand out that same viewer as a PropertyChangeListener. That
 * listener is null until get has run, and each get call replaces it.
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

import javax.swing.JPanel;

public class PanelAscanTfm extends JPanel {

    private DPanelView2D_M2K viewer;

    /**
     * Returns the viewer from the most recent get call.
     */
    public PropertyChangeListener getInfobusListener() {
        return viewer;
    }

    public DPanelView2D_M2K get(int indexSource) {

        SourceREx peer = (SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs(indexSource);
        int type = 22;

        // Assigned to the field before configuration, so getInfobusListener returns this viewer
        // even if configuration stops midway.
        viewer = new DPanelView2D_M2K();

        try {
            ModelSourceREx ms = (ModelSourceREx) peer.createModelIfNotExist(type);

            ConsumerTypeEx cons = null;
            ConsumerType[] tabC = peer.getConsumerTypes();
            for (int i = 0; i < tabC.length; i++) {
                // The first consumer type with the same type value is kept; its id names the title
                // data item.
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
            dims[1] = DimensionManager.getDimensionById("D_Y_Tscan");

            vue1d.setAxisInsets(new Insets(18, 16, 18, 16));
            vue1d.setPositionOrigine(2);
            vue1d.setDimensions(dims);
            ms.setDefaultModelND();
            String nameLay = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE;
            // Palette cursor layer name built from the source id string; it is offered in the
            // layer menu only.
            nameLay = nameLay + " " + peer.getIdString() + "_R_A";
            String groupName = ms.getModelId();
            // The curve layer is the model id plus "_TFM"; for id "M" this is "M_TFM", which is
            // both displayed and used for the interval.
            String groupNameCurve = groupName+"_TFM";
            vue1d.addSelectedLayer(groupNameCurve);
            vue1d.addSelectedLayer("Quadrillage");
            vue1d.addSelectedLayer(groupName+"_Curseur");
            vue1d.addSelectedLayer(groupName+"_DacTFM");
            vue1d.addSelectedLayer(groupName + "_MeasureArea");
            vue1d.setUnitGroups(new String[]{"G_amplitude", "G_distances"});
            vue1d.setUnitsConvertersProvider(peer);
            // Only the grid, palette cursor and cursor layers can be toggled; _DacTFM and
            // _MeasureArea are shown but not offered.
            vue1d.getMenuInteractor().addLayerChangeable(new String[]{"Quadrillage", nameLay, groupName+"_Curseur"});
            vue1d.setLayersUsedForInterval(new String[]{groupNameCurve});

            vue1d.setNbDigitAxeX(0);
            vue1d.setNbDigitAxeY(0);

            viewer.setIconVisible(false);
            viewer.setPanelView2D(vue1d);
            IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
            adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ms.getIdString() + "/nbConsumers");
            viewer.setVisitable(new Object[]{adapter});
            viewer.setTitleDataItemName("/" + ConsumerType.class.getName() + "/" + cons.getIdString() + "/titleMaskNone");

            int sourceId = peer.getSourceId();
            viewer.setBackgroundReglages(sourceId);

        } catch (AppliException ae) {
            // The error is processed and the field's viewer is returned as far as it was
            // configured.
            ae.process();
        }

        return viewer;
    }
}
