/*
 * Static entry point that names the DTD for this data and creates new, empty DacNumeriqueSoftSave
 * and CourbeDac objects; DacNumeriqueSoftSave.setEqualTo uses it to build its curve copies.
 */
package fr.callarex.dacnumeriquesoftsave;

public class DacnumeriquesoftsaveFactory
{

    /**
     * Private, so the class is used only through its static methods.
     */
    private DacnumeriquesoftsaveFactory() { }

    public static String getDtdPublicId()
    {
        return "-//FR.MULTI2000//DTD dacnumeriquesoftsave.dacnumeriquesoftsave//FR";
    }
    public static String getDtdName()
    {
        return "dacnumeriquesoftsave.dtd";
    }
    //a mettre dans le modele
    public static DacNumeriqueSoftSave createDacNumeriqueSoftSave()
    {
        DacNumeriqueSoftSave retour = null;
        retour = new DacNumeriqueSoftSave();
        return retour;
    }
    public static CourbeDac createCourbeDac()
    {
        CourbeDac retour = null;
        retour = new CourbeDac();
        return retour;
    }
}
