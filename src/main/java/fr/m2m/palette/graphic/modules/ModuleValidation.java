/*
 * Supplies the editor's OK, Cancel and Apply buttons for an edited palette, and keeps the original
 * palette that Apply updates. Any change to the edited palette enables Apply. Apply copies the
 * edited palette into the original through setEqualTo, then disables itself. OK records
 * Editor.Result.OK and hides the enclosing Editor window, while Cancel only hides it.
 */
package fr.m2m.palette.graphic.modules;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.editor.Editor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ModuleValidation extends Module {
	
	private JButton buttonOK;
	private JButton buttonCancel;
	private JButton buttonApply;
	
	/**
	 * The original palette, updated with the edited palette when changes are applied
	 */
	protected transient Palette originalPalette;
	
	
	public ModuleValidation(Palette originalPalette, Palette p) {
		super(p);
		this.originalPalette = originalPalette;
		// Any change to the edited palette re-enables Apply, so the new state can be pushed to the
		// original.
		palette.addPaletteChangeListener(new Palette.PaletteChangeListener() {
			@Override
			public void paletteChanged(Palette.PaletteChangeEvent e) {
				buttonApply.setEnabled(true);
			}
		});
	}

	@Override
	public String getEditorLocation() {
		return null;
	}

	@Override
	public JPanel getPanel() {
		JPanel panel = new JPanel(new BorderLayout()); 
		
		// Buttons panel
		JPanel panelButtons = new JPanel(new GridLayout(0, 3, 5, 5));
		panelButtons.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		buttonOK = new JButton();
		buttonOK.setText(properties.getProperty("Editor.OKButton"));
		buttonOK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The panel's root component must be an Editor, and the result is set before that
				// window is hidden.
				Editor frame = (Editor) SwingUtilities.getRoot(panel);
				frame.setResult(Editor.Result.OK);
				frame.setVisible(false);
			}
		});

		buttonCancel = new JButton();
		buttonCancel.setText(properties.getProperty("Editor.CancelButton"));
		buttonCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Editor frame = (Editor) SwingUtilities.getRoot(panel);
				// Cancel hides the window without setting a result.
				frame.setVisible(false);
			}
		});

		buttonApply = new JButton();
		buttonApply.setText(properties.getProperty("Editor.ApplyButton"));
		buttonApply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The edited palette is copied into the original, and Apply stays disabled until
				// the next change.
				originalPalette.setEqualTo(palette);
				buttonApply.setEnabled(false);
			}
		});
		// Apply starts disabled, because nothing differs from the original until the palette
		// reports a change.
		buttonApply.setEnabled(false);
		
		
		panelButtons.add(buttonOK);
		panelButtons.add(buttonCancel);
		panelButtons.add(buttonApply);
		// "After" is the BorderLayout constraint for the line end, so the buttons sit on the
		// trailing side of the panel.
		panel.add(panelButtons, "After");
		
		
		return panel;
	}

}
