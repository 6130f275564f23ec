package fr.m2m.javax.swing;

/**
 * Callback invoked on wheel movement; implementations return nothing to the caller.
 */
public interface WheelListener {
    
    /**
     * Appelle lors d'un mouvement du Wheel
     * 
     * @param xtot
     * @param ytot
     * @param delta
     */
    void wheel( int xtot , int ytot , int delta );
}
