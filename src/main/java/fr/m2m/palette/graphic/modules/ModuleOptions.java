/*
 * Shows one checkbox per entry of the palette's OptionsManager map and writes the box state back
 * into that map on each click. A click on the symmetric option, checked or unchecked, clamps max
 * down to center when max is larger and fires a reset; every click then signals an external
 * change.
 */
package fr.m2m.palette.graphic.modules;

import fr.m2m.palette.ModelManager;
import fr.m2m.palette.OptionsManager;
import fr.m2m.palette.Palette;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Module to modify a numerical model options
 *
 */
public class ModuleOptions extends Module {

	@Override
	public JPanel getPanel() {

		ModelManager manager=palette.getManager(OptionsManager.class);

		// The cast expects the palette to hold an OptionsManager; the map returned is written to
		// directly, so clicks change the manager's options.
		final Map<String,Boolean> options=((OptionsManager)manager).getOptions();
		

		// Five rows with zero columns, so columns are added as options exceed five.
		JPanel panel=new JPanel(new GridLayout(5, 0, 0, 0));
		panel.setBorder(BorderFactory.createTitledBorder(properties.getProperty("Editor.OptionsTitle")));

		//for each option
		for ( final String key : options.keySet() ) {
			
			final JCheckBox checkBox = new JCheckBox();
			checkBox.setText(key);
			checkBox.setSelected(options.get(key));

			checkBox.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseClicked(MouseEvent e) {
					options.put(checkBox.getText(), checkBox.isSelected());

					// For example center 0 and max 10 gives max 0, and reseted lets reset
					// listeners rebuild from the clamped palette.
					if (OptionsManager.SYMMETRIC.equals(checkBox.getText()) && (palette.getMax()>palette.getCenter()) ) {
						palette.setMax(palette.getCenter());
						palette.reseted();
					}
					getPalette().changedExternal();
				}
			});
			panel.add(checkBox);
		}
		return panel;
	}

	@Override
	public String getEditorLocation() {
		return BorderLayout.AFTER_LINE_ENDS;
	}

	public ModuleOptions(Palette palette) {
		super(palette);
	}

}
