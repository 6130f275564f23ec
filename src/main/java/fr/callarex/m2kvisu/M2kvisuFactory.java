package fr.callarex.m2kvisu;

/**
 * M2kvisuFactory.java
 * Cette classe est la factory permettant l'accès à l'instanciation des classes de M2kvisu.java.
 * Elle contient aussi quelques constantes indispensables au parsing XML par l'API dtd2java...
 */
public class M2kvisuFactory {

    /**
     * Private so the class is only used through its static methods and is never instantiated.
     */
    private M2kvisuFactory() {
    }


    /**
     * Id Public de la DTD du fichier XML.
     */
    static public String getDtdPublicId() {
        // Public identifier the XML parser matches against the DOCTYPE declaration; it must stay
        // identical to the one written in the document headers.
        return "-//FR.MULTI2000//DTD multi2000.visu_1_0//FR";
    }

    /**
     * Nom du fichier DTD.
     */
    static public String getDtdName() {
        // File name used with the public id above to locate the DTD; renaming the file without
        // changing this breaks parsing.
        return "visu_1_0.dtd";
    }

    /**
     * Accès à la création d'une instance de VisuTrajectoire.
     */
    static public VisuTrajectoire createVisuTrajectoire() {
        // Each create method returns a fresh, empty instance, so callers never share objects built
        // by the factory.
        return new VisuTrajectoire();
    }

    /**
     * Accès à la création d'une instance de VisuDac.
     */
    static public VisuDac createVisuDac() {
        return new VisuDac();
    }

    /**
     * Accès à la création d'une instance de VisuCodeur.
     */
    static public VisuCodeur createVisuCodeur() {
        return new VisuCodeur();
    }

    /**
     * Accès à la création d'une instance de VisuParametresElementaires.
     */
    static public VisuParametresElementaires createVisuParametresElementaires() {
        return new VisuParametresElementaires();
    }

    /**
     * Accès à la création d'une instance de Visu.
     */
    static public Visu createVisu() {
        return new Visu();
    }

    /**
     * Accès à la création d'une instance de VisuPorte.
     */
    static public VisuPorte createVisuPorte() {
        return new VisuPorte();
    }

    /**
     * Accès à la création d'une instance de VisuParametresGeneraux.
     */
    static public VisuParametresGeneraux createVisuParametresGeneraux() {
        return new VisuParametresGeneraux();
    }



}
