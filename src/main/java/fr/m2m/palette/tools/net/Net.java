package fr.m2m.palette.tools.net;

import java.util.ArrayList;

/**
 * Réseau des éléments (voies, sources...) dont les palettes peuvent être liées entre elles.
 */
public class Net
{
    private static Net instance;

    private final ArrayList<NetItem> items = new ArrayList<NetItem>();

    private Net()
    {
    }

    public static synchronized Net getInstance()
    {
        if (instance == null)
        {
            instance = new Net();
        }
        return instance;
    }

    /**
     * @return les éléments du réseau ; la liste est celle du réseau, ses modifications y sont faites
     */
    public ArrayList<NetItem> getItems()
    {
        return items;
    }
}
