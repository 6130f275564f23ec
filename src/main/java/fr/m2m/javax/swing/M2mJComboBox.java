package fr.m2m.javax.swing;

import java.awt.Font;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * M2mJComboBox est une JComboBox qui signale un changement de renderer
 * lorsque sa police est modifiée.
 *
*/
public class M2mJComboBox extends JComboBox {

	/**
	 * Creates a new M2mJComboBox instance
	 */
	public M2mJComboBox() {
		super();
	}

	/**
	 * Creates a new M2mJComboBox instance
	 */
	public M2mJComboBox(ComboBoxModel aModel) {
		super(aModel);
	}

	/**
	 * Creates a new M2mJComboBox instance
	 */
	public M2mJComboBox(Object[] items) {
		super(items);
	}

	/**
	 * Creates a new M2mJComboBox instance
	 */
	public M2mJComboBox(Vector<?> items) {
		super(items);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#setFont(java.awt.Font)
	 */
	public void setFont(Font f) {
		super.setFont(f);
		// A "renderer" property change with null old and new values, so listeners that watch the
		// renderer also redo layout after a font change.
		firePropertyChange("renderer", null, null);
	}
}
