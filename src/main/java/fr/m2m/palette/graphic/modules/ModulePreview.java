/*
 * Embeds a PaletteRenderer drawing the edited palette in a bordered panel. The renderer is created
 * on the first getPanel call and reused by later ones, and each resize of the titled panel calls
 * changedExternal on the renderer's palette so its listeners can redraw.
 */
package fr.m2m.palette.graphic.modules;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.ExtendedRenderer;
import fr.m2m.palette.graphic.PaletteRenderer;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Module to show previews of current palette
 *
 */
public class ModulePreview extends Module {

	JPanel panelPalette;
	transient PaletteRenderer renderer;

	public ModulePreview(Palette palette) {
		super(palette);
	}

	@Override
	public JPanel getPanel() {
		
		// Created lazily once; on later rebuilds the same renderer is added to a new panelPalette,
		// which Swing moves out of its previous parent.
		if (renderer == null) renderer = new PaletteRenderer(new ExtendedRenderer(getPalette()), false);

		JPanel panel=new JPanel(new GridLayout(1, 0));

		panelPalette=new JPanel(new GridLayout(1, 0));
		panelPalette.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 15));

		panelPalette.add(renderer);
		
		panel.setBorder(BorderFactory.createTitledBorder(properties.getProperty("Editor.PreviewTitle")));
		panel.add(panelPalette);

		//fixed width, height follows the panel
		renderer.setPreferredSize(new Dimension(30,panel.getPreferredSize().height));

		// The bounds are computed with a zeroed origin, but only changedExternal acts on the
		// resize.
		panel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {

				//notify the palette listeners
				Rectangle bounds=panel.getBounds();
				bounds.y=0;
				bounds.x=0;
				renderer.getRenderer().getPalette().changedExternal();
			}
		});

		return panelPalette;
	}


	@Override
	public String getEditorLocation() {
		return null;
	}


	public PaletteRenderer getRenderer() {
		return renderer;
	}
}
