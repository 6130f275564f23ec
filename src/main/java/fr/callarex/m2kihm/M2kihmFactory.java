package fr.callarex.m2kihm;

import fr.callarex.m2kihmextend.M2kIhmEx;

/**
 * classe de service permettant la création d'objets M2kihm.<br>
 * On ajoute une classe supplémentaire par chaque extension xyzEx.java.<br>
 */
public
class M2kihmFactory {

    private M2kihmFactory() {
    }
    /**
      * retourne le public id de dtd à utiliser.
      */
    public static String getDtdPublicId() {
        // Must match the public identifier declared in the DTD resource.
        return "-//FR.MULTI2000//DTD m2kihm.m2kihm_1_0//FR";
    }
    /**
      * retourne le nom (relatif) de la dtd à utiliser.
      * Ce nom est rajouté au nom du package pour
      * former un nom de ressource.
      */
    public static String getDtdName() {
        return "m2kihm_1_0.dtd";
    }

    //***** classes de service ****************************

    public static M2kTables         createM2kTables() {
        return new M2kTables();
    }

    public static M2kIhm            createM2kIhm() {
        return new M2kIhmEx();
    }

    public static SystemProperty    createSystemProperty() {
        return new SystemProperty();
    }
}
