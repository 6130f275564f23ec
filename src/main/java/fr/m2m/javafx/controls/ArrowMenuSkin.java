/*
 * Rebuilds the whole menu drawing when the button list changes or a layout pass runs: first a
 * background rectangle the size of the control, then each button's nodes from left to right. Each
 * button's x is the previous x plus that button's getWidthDrawn plus 1. The collected nodes
 * replace the skin's children in a single setAll call.
 */
package fr.m2m.javafx.controls;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;
import javafx.scene.text.Text;

public class ArrowMenuSkin extends SkinBase<ArrowMenu> {
   
    Text text;
    
    List<Node> listNode = new ArrayList<Node>();
    
    protected ArrowMenuSkin(ArrowMenu control) {
        super(control);
        getButtons().addListener(new InvalidationListener() {
            @Override
            public void invalidated(Observable observable) {
                updateButtons();
            }
        });
    }
    
    private ObservableList<ArrowButton> getButtons() {
        return getSkinnable().getButtons();
    }
    
    protected double height = 50;
    
    public void updateButtons() {
        ObservableList<ArrowButton> buttons = getButtons();
        
        listNode.clear();
        
        listNode.add(getBackgroundShape());
        
        int x=0, y=0;
        for (ArrowButton ab : buttons) {
            listNode.addAll(ab.getTheSkin().createSkin(x, y, getSkinnable()));
            x += ab.getTheSkin().getWidthDrawn()+1;
        }
        
        getChildren().setAll(listNode);
    }
    
    protected Shape getBackgroundShape() {
        final Rectangle rect = new Rectangle(getSkinnable().getWidth(), getSkinnable().getHeight());
        rect.setFill(Color.rgb(83, 87, 88));
        
        return rect;
    }
    
    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // Rebuilding on each layout pass keeps the background rectangle matched to the control's
        // current width and height.
        updateButtons();
    }
}
