/*
 * Infobus consumer driven by an acquisition-running flag. When acquisition starts, it hides the
 * attached view's toolbar and disables its move label and its close, freeze, graphic-tools and
 * sub-viewer buttons. When acquisition stops, these controls are enabled again. Nothing happens
 * while no view has been set.
 */
package fr.callarex.acquisitionviewer;

import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;

import javax.swing.JButton;
import javax.swing.JComponent;

public class EnAcquisitionCA extends IbImmConsumerAdapter{
    private DPanelView2D_M2K panelView = null;

    /**
     * Expects a NumberImmediateDataItem whose value is a Boolean acquisition-running flag.
     */
    public void itemChanged (Object object){
        Object o = ((NumberImmediateDataItem)object).getValueAsObject();
        boolean acquiEnCours = ((Boolean)o).booleanValue();
        if(acquiEnCours){
            if(panelView != null)
                panelView.hideToolBar();
        }
        if(panelView != null){
            boolean state = !acquiEnCours;
            JComponent jc = panelView.getLabelMove();
            if(jc!=null)
                jc.setEnabled(state);
            JButton button = panelView.getButtonClose();
            if(button != null)
                button.setEnabled(state);
            button = panelView.getButtonFreeze();
            if(button != null)
                button.setEnabled(state);
            button = panelView.getButtonGraphicTools();
            if(button != null)
                button.setEnabled(state);
            button = panelView.getButtonSubViewers();
            if(button != null)
                button.setEnabled(state);
        }
    }

    /**
     * View whose controls this consumer drives; null turns the consumer into a no-op.
     */
    public void setPanelView(DPanelView2D_M2K panelView){
        this.panelView = panelView;
    }

    public DPanelView2D_M2K getPanelView(){
        return panelView;
    }
}
