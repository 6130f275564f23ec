/*
 * Builds a toolbar of three buttons: open and save show a palette file chooser and pass the chosen
 * path to Catalog, and the preset button pops up the catalog menu beneath itself. Each getPanel
 * call creates new buttons and listeners, storing the buttons in fields the listeners read. Save
 * failures are printed and shown in an error dialog. The editor location is null, since
 * ExtendedEditor places this panel through its own slot.
 */
package fr.m2m.palette.graphic.modules;

import fr.m2m.palette.Palette;
import fr.m2m.palette.catalog.Catalog;
import fr.m2m.palette.catalog.PaletteChooser;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.xml.bind.JAXBException;

public class ModuleMain extends Module {

	private JButton buttonOpen, buttonSave;
	private JButton buttonPreset;

	public ModuleMain(Palette palette) {
		super(palette);
	}

	@Override
	public JPanel getPanel() {

		JPanel panel = new JPanel(new BorderLayout());
		// Zero rows and three columns keep the three buttons on one row with 5-pixel gaps.
		JPanel panelButton = new JPanel(new GridLayout(0, 3, 5, 5));
		panelButton.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		buttonOpen = new JButton();
		ClassLoader classLoader = getClass().getClassLoader();
		URL resource = classLoader.getResource("fr/m2m/ressources/icons/Open16.gif");
		buttonOpen.setIcon(new ImageIcon(resource));
		buttonOpen.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				PaletteChooser pc = new PaletteChooser();
				pc.showOpenDialog(buttonOpen);
				//dialog cancelled
				if (pc.getSelectedFile() == null) return;
				try {
					// Errors while opening are only printed; the user gets no message.
					Catalog.Open(pc.getSelectedFile().getAbsolutePath());
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (JAXBException e1) {
					e1.printStackTrace();
				}
			}

		});

		buttonSave = new JButton();
		resource = classLoader.getResource("fr/m2m/ressources/icons/Save16.gif");
		buttonSave.setIcon(new ImageIcon(resource));
		buttonSave.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				PaletteChooser pc = new PaletteChooser();
				pc.showSaveDialog(buttonSave);
				//dialog cancelled
				if (pc.getSelectedFile() == null) return;
				try {
					// Saves the palette held by this module, which in ExtendedEditor is the edited
					// copy rather than the original.
					Catalog.Save(pc.getSelectedFile().getAbsolutePath(), getPalette());
				} catch (JAXBException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(buttonSave, e1.toString(), null, JOptionPane.ERROR_MESSAGE);
				} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(buttonSave, e1.toString(), null, JOptionPane.ERROR_MESSAGE);
				}
			}

		});

		buttonPreset = new JButton();
		buttonPreset.setText(properties.getProperty("Editor.Preset"));
		buttonPreset.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// The menu opens one pixel left of the preset button and just below its bottom
				// edge, using the button's location in its parent as coordinates in the root
				// component's space.
				Catalog.getInstance().getMenu().show(SwingUtilities.getRoot(panel),
						   (int)buttonPreset.getLocation().getX()-1,
						   (int)buttonPreset.getLocation().getY()
						            + buttonPreset.getHeight());
			}

		});

		panelButton.add(buttonOpen);
		panelButton.add(buttonSave);
		panelButton.add(buttonPreset);

		panel.add(panelButton, BorderLayout.BEFORE_LINE_BEGINS);

		return panel;
	}

	@Override
	public String getEditorLocation() {
		return null;
	}
}
