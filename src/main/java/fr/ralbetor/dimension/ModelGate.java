package fr.ralbetor.dimension;

/**
 * représente une position sur une porte d'un graphique représenté par un range
 */
public interface ModelGate 
{
   /**
    * @return la hauteur de la porte en %
    */
    public double getGateHeightPercent();
  
    /**
     * Start and end of the gate along the range this interface describes.
     */
    public double getGateStart();

    public double getGateEnd();
}
