package fr.m2m.multi2000.remote;

/**
 * Groupe des actions de configuration
 */

public class ConfigurationAction implements IRemoteGroup
{
    /**
     * Name under which this group of actions is identified.
     */
    @Override
    public String getGroupName() {
        return "Configuration Actions";
    }

    @Override
    public String getDocIntroduction() {
        // No introduction text, since the group is not documented.
        return "";
    }

    @Override
    public boolean isGroupInDoc() {
        // Ce groupe est interne, absent de la documentation
        return false;
    }
}
