package fr.m2m.tools;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.Frame;

import javax.swing.JComponent;

/**
 * cette classe représente une fenêtre capable de poser des composants.
 * C'est un singleton qui pourra être garni de composants avec l'aide
 * des méthodes addComponent, showPaletteDialog et hidePaletteDialog
 */


public class PaletteDialog extends ToolBar
{

    /**
     * fournit une instance de PaletteDialog
     *
     *@return l'instance de PaletteDialog
     */
    public static PaletteDialog getInstance()
    {
        // Not synchronized, so this should only be called from one thread, such as the Swing
        // thread, or two instances could be created.
        if (paletteDialog == null)
            paletteDialog = new PaletteDialog();
        return paletteDialog;
    }

    /**
     * remplace le contenu de la palette par un composant
     *
     * @param component le composant à poser.
     */
    public void addComponent(JComponent component)
    {   getContentPane().removeAll();
        // Replaces the whole content rather than appending, so the palette holds one component at
        // a time; validate and repaint refresh the layout.
        getContentPane().add(component);
        super.validate();
        super.repaint();
    }

    /**
     * visualise la fenêtre
     */
    public void showPaletteDialog()
    {   super.show();
        // The window is packed after it is shown, so it sizes itself to the component currently
        // placed in it.
        super.pack();
    }

    /**
     * cache la fenêtre
     */
    public void hidePaletteDialog()
    { super.hide(); }

    // constructeur
    private PaletteDialog()
    {   super((Frame)ApplicationServeur.getMainComponent(), false, 200, 50);
        setTitle(bundle.getString("name"));
        setResizable(false);
    }

    // attributs
    private static DresourceBundle bundle = DresourceBundle.getBundle(PaletteDialog.class);
    private static PaletteDialog paletteDialog = null;


}
