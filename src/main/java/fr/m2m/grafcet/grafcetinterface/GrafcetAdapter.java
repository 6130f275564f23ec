package fr.m2m.grafcet.grafcetinterface;

//class ayant les mêmes methode que Grafcet
public interface GrafcetAdapter
{


    /**
     * Lookups by name matching those declared on GrafcetInterface.
     */
    public Capteur getCapteur(String pNomCapteur);

    public ActionGrafcet getAction(String pNomAction);



}
