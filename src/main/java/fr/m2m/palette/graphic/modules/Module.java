package fr.m2m.palette.graphic.modules;

import fr.m2m.palette.Palette;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JPanel;

/**
 * Editor module
 * Module are graphical elements reserved to modify numerical models.
 */
public abstract class Module{

	/**
	 * the palette to edit
	 */
	protected transient Palette palette;
    
    /**
    * Properties
    */
    protected Properties properties;

	/**
	 * Constructor with palette to edit
	 * 
	 * @param palette palette to edit
	 */
	public Module(Palette palette) {
		setPalette(palette);
		properties = new Properties();
		try {
			// If the resource is absent the stream is null and load throws NullPointerException,
			// not caught here.
			properties.load(ClassLoader.getSystemResourceAsStream("fr/m2m/ressources/editor.properties"));
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This constructor leaves properties null, so any subclass reading properties in getPanel
	 * would fail.
	 */
	public Module() {
		setPalette(new Palette());
	}
	
	/**
	 * add the module panel to a container
	 * 
	 * @param pane container to use
	 */
	public void putPanel(JPanel pane)
	{
		// Uses the module's own constraint; a null location lets the container's layout pick its
		// default.
		pane.add(getPanel(), getEditorLocation());
	}

	/**
	 * Build the module panel.
	 * Child classes must implement this methods.
	 * @return the Module panel
	 */
	abstract public JPanel getPanel();


	abstract public String getEditorLocation();


	public Palette getPalette() {
		return palette;
	}

	public void setPalette(Palette palette) {
		this.palette = palette;
	}
}
