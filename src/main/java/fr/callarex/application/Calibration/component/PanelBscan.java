/*
 * Builds a display viewer for the source's model of type 2 as a three-dimension view: D_numTir by
 * D_profondeurNum, with D_amplitude as the value. It follows the same lookup, layer and wrapping
 * steps as the other panels. It differs in that only the second and third unit groups are set and
 * the FFT cursor layer is offered only when the model supports FFT. The default background is also
 * turned off, and background settings apply only when the model returns a getPeerUS value. A new
 * viewer is built per call.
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

public class PanelBscan extends JPanel{

    public PanelBscan() {
        super();
    }

    public DPanelView2D_M2K get(int indexSource) {

        SourceREx peer =(SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
                .getSourceManagerR().getSourceRs(indexSource);
        int type = 2;

        DPanelView2D_M2K viewer = new DPanelView2D_M2K();

        try {
            ModelSourceREx ms = (ModelSourceREx) peer.createModelIfNotExist(type);

            ConsumerTypeEx cons = null;
            ConsumerType[] tabC = peer.getConsumerTypes();
            for (int i = 0; i < tabC.length; i++) {
                // The first matching consumer type is kept for the title data item name.
                if (tabC[i].getType() == type) {
                    cons =(ConsumerTypeEx) tabC[i];
                    break;
                }
            }
            DPanelView2D vue = new DPanelView2D();
            vue.setDataItemName(new String[]{"/graphicBag"});
            String dim_X = null;
            String dim_Y = null;
            String dim_VAL = null;
            String unitGroup1 =null;
            String unitGroup2 =null;
            String unitGroup3 =null;

            // Dimension ids and unit groups are fixed here; unitGroup1 is left null and becomes
            // the first entry of the unit group array.
            dim_X="D_numTir";
            dim_Y="D_profondeurNum";

            dim_VAL = "D_amplitude";
            unitGroup2 = "G_parcoursSonore";
            unitGroup3 = "G_amplitude";
            // The source is the unit converter for this view.
            vue.setUnitsConvertersProvider(peer);


            // Dimensions are ordered x, y, then value, and the unit group array below follows the
            // same order.
            DataDimension[] dims = new DataDimension[3];
            dims[0] = DimensionManager.getDimensionById(dim_X);
            dims[1] = DimensionManager.getDimensionById(dim_Y);
            dims[2] = DimensionManager.getDimensionById(dim_VAL);
            vue.setDimensions(dims);
            vue.setAxisInsets(new Insets(18, 16, 18, 16));
            vue.setPositionOrigine(2);

            ms.setDefaultModelND();

            vue.setUnitGroups(new String[]{unitGroup1, unitGroup2, unitGroup3});
            String groupName = ms.getModelId();

            vue.addSelectedLayer(groupName);
            vue.addSelectedLayer("Courbes");
            // Only the model layer drives the interval.
            String[] layerInter ={groupName};

            vue.addSelectedLayer(groupName+"_Curseur");
            // Cursor and gate layers are both shown and toggleable, while _MeasureArea and
            // _ValidMeasure are shown only.
            vue.getMenuInteractor().addLayerChangeable(groupName+"_Curseur");

            vue.addSelectedLayer(groupName+"_MeasureArea");
            vue.addSelectedLayer(groupName+"_ValidMeasure");

            vue.addSelectedLayer(groupName+"_Portes");
            vue.getMenuInteractor().addLayerChangeable(groupName+"_Portes");

            // The FFT cursor layer becomes toggleable only when the model supports FFT; it is
            // never added to the selected layers here.
            if(ms.supportsFFT()){

                vue.getMenuInteractor().addLayerChangeable(groupName+"_R_FftCursors");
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
            viewer.setTitleDataItemName(ConsumerType.class.getName() + "/" + cons.getIdString() + "/titleMaskNone");

            // Background settings are applied only when getPeerUS returns a value.
            if(ms.getPeerUS() != null){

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
