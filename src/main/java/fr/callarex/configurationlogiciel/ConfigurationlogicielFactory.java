/*
 * Supplies the DTD public identifier and file name for ConfigurationLogiciel documents, and
 * creates new instances as the ConfigurationLogicielEx subclass.
 */
package fr.callarex.configurationlogiciel;

public class ConfigurationlogicielFactory {

    private ConfigurationlogicielFactory() {
    }

public static String getDtdPublicId() {
    return "-//FR.MULTI2000//DTD configurationlogiciel.ConfigurationLogiciel//FR";
}

public static String getDtdName(){
    return "ConfigurationLogiciel.dtd";
}
public static ConfigurationLogiciel createConfigurationLogiciel (){
      return new fr.callarex.configurationlogicielextend.ConfigurationLogicielEx();
}
}
