/*
 * Callback that receives a single int value to apply.
 */
package fr.m2m.javax.swing;

/**
 * 
 * Titre : PropertySetter
 */
public interface PropertySetter {

    void setValue( int value );
}
