package fr.callarex.sourcemanagerrextend;

/**
 * Interface permettant de gerer le scrolling mode sur un modele VScan.
 * 
 */
public interface ScrollingModel {
    // ---------methode de la classe --------------------
    /** appele a chaque tick du timer, permet de gerer la rotation du buffer */
    public void updateDatas();

    /** appele quand le pas de temps ou la duree max change */
    public void reset(int nbPoint, double timeStep);
}
