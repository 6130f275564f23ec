package fr.m2m.acquire.imaging.tfm;

/**
 * Describes the salvos that can be combined into one composite TFM image, along with the
 * composition mode used.
 */
public interface ITFMMultiModeSource {
    
    /**
     * Renvoie la liste des tirs que l'on peut utiliser. 
     */
    public String[] getRafalesName();

    /* Indique si la rafale i doit etre utilisee pour une image composite */
    public boolean getRafaleSelected (int i);

    /**
     * Index i refers to the same position in the array returned by getRafalesName.
     */
    public void setRafaleSelected (int i, boolean selected);
    
    public int getRafaleSelectedArrayLength ();
    
    public void setComposition (int composition);
    
    public int getComposition ();
    
    public void setFusionCoeff (int f);
    
    public double getFusionCoeff ();
    
    public double getFusionCoeff0dB ();
    
    public long getFusionCoeffBase ();

    int[] getTfmValues(int rafaleEx);
    double getCoefficientNormalisation(int rafale);
    int getTFMWidth();
    int getTFMHeight();
    public boolean getTFMDirectionInverse (int rafale);
}
