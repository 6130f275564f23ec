/*
 * A JavaFX control holding a label, a display state and up to two Swing actions; ArrowButtonSkin
 * draws it and routes clicks back here. A click runs an action through the IActionSwingPerform
 * given to setActionSwingPerformer, together with the matching ActionListener. Nothing runs until
 * both the action and the performer are set. isFirst is maintained by the owning ArrowMenu and
 * selects the skin's first-position shape.
 */
package fr.m2m.javafx.controls;

import fr.m2m.application.main.IActionSwingPerform;

import java.awt.event.ActionListener;

import javafx.scene.control.Control;
import javafx.scene.control.Skin;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class ArrowButton extends Control {

    private String text;
    
    protected ArrowButtonSkin skin;
    
    public enum ButtonArrowState {
        LAST, CURRENT, NEXT, OTHER, DISABLED
    };
    
    protected boolean isFirst = true;
    
    protected ButtonArrowState currentState = ButtonArrowState.OTHER;
    
    private boolean enabled=true;
    
    protected AbstractAction actionSwing;
    protected IActionSwingPerform actionPerformer;
    
    protected AbstractAction actionSwingSupp;
    
    protected ActionListener clicActL;
    protected ActionListener clicSuppActL;
    
    public ArrowButton() {
    }
    
    public ArrowButton(AbstractAction actionSwing) {
        this.actionSwing = actionSwing;
    }
    
    @Override
    protected Skin<?> createDefaultSkin() {
        return new ArrowButtonSkin(this);
    }
    
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
    
    /**
     * Creates and caches a skin on the first call, distinct from any instance createDefaultSkin
     * hands to JavaFX, so ArrowMenuSkin keeps drawing through this same one.
     */
    public ArrowButtonSkin getTheSkin(){
        if (skin==null) skin = (ArrowButtonSkin)createDefaultSkin();
        return skin;
    }
    
    public void setIsFirst(boolean first) {
        this.isFirst = first;
    }
    
    public void setState(ButtonArrowState currentState) {
        this.currentState = currentState;
        requestLayout();
    }
    
    /**
     * A disabled button reports DISABLED whatever is stored, and setState's value returns once the
     * button is enabled again.
     */
    public ButtonArrowState getState() {
        if (!this.enabled)
            return ButtonArrowState.DISABLED;
        return currentState;
    }
    
    public AbstractAction getAction() {
        return actionSwing;
    }
    
    public void doClic() {
        if (actionSwing!=null) {
            if (actionPerformer != null)
                actionPerformer.actionPerformInSwing(this, this, actionSwing, clicActL);
        }
    }
    
    public void doClicActionSupp() {
        if (actionSwingSupp!=null) {
            if (actionPerformer != null)
                actionPerformer.actionPerformInSwing(this, null, actionSwingSupp, clicSuppActL);
        }
    }
    
    public void setActionSwingPerformer(IActionSwingPerform actioner) {
        actionPerformer = actioner;
    }
    
    public void setActionSwingSupp(AbstractAction action) {
        actionSwingSupp = action;;
    }
    
    public Action getActionSupp() {
        return actionSwingSupp;
    }
    
    public void setIconForActionSupp(ImageIcon icon) {
    }
    
    public void setClicActionListener(ActionListener actL) {
        this.clicActL = actL;
    }
    
    public void setClicButtonSupActionListener(ActionListener actL) {
        this.clicSuppActL = actL;
    }
    
    /**
     * Sets both the JavaFX disable flag, which the skin checks, and the local flag read by
     * getState, then requests a layout pass.
     */
    public void setEnabled(boolean b) {
        this.setDisable(!b);
        this.enabled=b;
        requestLayout();
    }
}
