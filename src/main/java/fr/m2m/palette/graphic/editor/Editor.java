package fr.m2m.palette.graphic.editor;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.modules.Module;

import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * Class defining an Editor
 * An Editor provide modules to modify a Palette
 *
 */
public abstract class Editor extends JDialog {

	private static final long serialVersionUID = -1553157298662076975L;

	/**
	 * the result of the editor
	 * 
	 *
	 */
	public enum Result {
		OK,
		CANCEL,
		APPLY
	}

	/**
	 *  The current result
	 */
	private Result result=Result.CANCEL;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * children must implement this method.
	 * This method must create layout and components
	 */
	protected abstract void initComponents();

	/**
	 *  children must implement this method
	 *  This method create Modules list
	 */
	protected abstract void build();

	/**
	 * the slots needed to position modules
	 */
	protected HashMap<Map.Entry<Container, String>,Module> slots= new HashMap<>();
	protected HashMap<Module, Container> locations;
	protected HashMap<Module, String> alignments;
	protected Palette palette;
	protected Palette originalPalette;
	ChangeListener resetListener;

	/**
	 * Constructor
	 * 
	 * @param palette palette to edit
	 */
	public Editor(Palette palette) {
		super();

		// The caller's palette is kept untouched so a validation module can compare or restore it;
		// all modules edit the clone.
		originalPalette=palette;
		//build the edited palette (a copy of the given palette)
		this.palette = palette.clone();

		//add a reset listener to update edited palette and panels
		resetListener = new ChangeListener()
		{
			//here we reinit the components
			@Override
			public void stateChanged(ChangeEvent e) {
				// Reset rebuilds every panel from the current palette state, then resizes the
				// dialog to the new content.
				initComponents();
				pack();
			}
		};

		//seting reset listener to palette
		this.palette.addResetListener(resetListener);
	}

	/**
	 * Add the corresponding Panel of each module on the slot
	 */
	protected void make() {

		// Slots are keyed by container and constraint, so a second module put at the same place
		// replaces the first; HashMap gives no fixed add order.
		for(Map.Entry<Map.Entry<Container, String>, Module> slot : slots.entrySet())
		{
			Container container=slot.getKey().getKey();

			String alignment=slot.getKey().getValue();

			// Each call to getPanel builds a fresh panel, so make must follow build on every
			// rebuild.
			container.add(slot.getValue().getPanel(),alignment);
		}
	}

	public void setPalette(Palette palette)
	{
		// The listener stays registered on the previous palette too, which will still trigger
		// rebuilds.
		this.palette=palette;
		//add reset listener to the palette
		palette.addResetListener(resetListener);
	}

	public Palette getPalette() {
		return palette;
	}
}
