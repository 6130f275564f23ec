package fr.m2m.external.graphic3d;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;

/**
 * Usine pour creer un Viewer3d (venant d'un plugin
 * sinon defaut)
 */
public class Viewer3dFactory {

    /**
     * Usine par defaut.
     * Cree un Viewer3D
     */
    public static Viewer3d createViewer3d()
    {
        // The first plugin whose createViewer3D returns non-null wins; later plugins are not
        // asked.
        Viewer3d result = null;

        // Chargement par plugins ( s'il est present )
        if (ApplicationServeur.getAppliPluginsSupport() != null) {
            // Every service returned here is cast to EditorExtendPlugin below, so each must
            // implement it.
            GenericPlugin[] plugins = ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
            if (plugins != null) {
                for (int i=0;i<plugins.length && result == null;i++) {
                    EditorExtendPlugin pluginEditeur = (EditorExtendPlugin)plugins[i];
                    result = pluginEditeur.createViewer3D();
                }
            }
        }

        // Sinon creation directe
        if (result == null) result = new Viewer3d();

		// Never null: falls back to a plain Viewer3d when no plugin support exists or no plugin
		// supplies one.
		return result;
    }

}
