/*
 * A fixed-height JavaFX control holding an ordered list of ArrowButtons, drawn by ArrowMenuSkin.
 * Every change to the list marks the first button as isFirst and clears the flag on the rest, so a
 * button's position decides which shape it gets.
 */
package fr.m2m.javafx.controls;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

public class ArrowMenu extends Control {
   
   // TODO : Rajouter une props height
    
    protected double height = 60;

    private final ObservableList<ArrowButton> listButtons;
    
    public ArrowMenu() {
        listButtons = FXCollections.observableArrayList();
        
        // Permet de mettre a jour la propriete isFirst des boutons
        // lors de la mise a jour de la liste
        listButtons.addListener(new InvalidationListener() {

            @Override
            public void invalidated(Observable observable) {
                boolean first = true;
                for (ArrowButton ab : listButtons) {
                    ab.setIsFirst(first);
                    first = false;
                }
            }
            
        });
    }
    
    public ObservableList<ArrowButton> getButtons() {
        return listButtons;
    }
    
    @Override
    protected double computeMinHeight(double width) {
        return height;
    }

    @Override
    protected double computeMaxHeight(double width) {
        return height;
    }
    
    @Override
    protected double computePrefHeight(double width) {
        return height;
    }
    
    @Override
    protected Skin<?> createDefaultSkin() {
        return new ArrowMenuSkin(this);
    }
}
