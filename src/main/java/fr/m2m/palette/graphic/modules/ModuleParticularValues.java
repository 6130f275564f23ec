package fr.m2m.palette.graphic.modules;

import fr.m2m.palette.ModelManager;
import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.particularvalues.ParticularValue;
import fr.m2m.palette.extended.particularvalues.ParticularValuesManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Module to modify particular values of an Extended Palette
 * See ColorButton for details about how the interface were build
 */
public class ModuleParticularValues extends Module {

	//List of particular values for modify them
	private ArrayList<ParticularValue> particularValues;

	//Panels which contain graphic components
	private final JPanel panelParticularValueLabels;
	private final JPanel panelParticularValueButtons;

	public ModuleParticularValues(Palette palette) {
		super(palette);

		//getting manager for this palette
		ModelManager manager=palette.getManager(ParticularValuesManager.class);

		// Without a manager the list stays null and getPanel fails on size.
		if (manager!=null) particularValues = ((ParticularValuesManager)manager).getParticularValues();

		//building content panels which will show values (left) and colors (right)
		panelParticularValueLabels=new JPanel(new GridLayout(5, 0, 5, 5));
		panelParticularValueLabels.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		
		panelParticularValueButtons=new JPanel(new GridLayout(5, 0, 5, 5));
		panelParticularValueButtons.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
	}

	@Override
	public JPanel getPanel() {
		
		JPanel panel=new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(properties.getProperty("Editor.ParticulaValuesTitle")));

		//reseting:
		//removing old components from content panels,
		//to be replaced.
		panelParticularValueLabels.removeAll();
		panelParticularValueButtons.removeAll();
		
		//adding content panels to the main panel
		panel.add(panelParticularValueLabels,BorderLayout.CENTER);
		panel.add(panelParticularValueButtons,BorderLayout.AFTER_LINE_ENDS);

		//for each particular value, a label/button is created
		for (int i = 0; i < particularValues.size(); i++) {

			//holding index for the particular value of panel/button
			final int index=i;

			JLabel label = new JLabel(particularValues.get(i).getText()+" : ");
			
			//creating a color button and adding listener
			final ColorButton button = new ColorButton();
			// Added after ColorButton's own listener, so it runs after the chooser closes and
			// stores the picked color; a cancelled chooser stores the unchanged color.
			button.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseClicked(MouseEvent e) {
					particularValues.get(index).setColor(button.getBackground().getRGB());
				}
			});

			//setting the initial color of the button
			button.setBackground(new Color(particularValues.get(i).getColor()));

			//adding these panel to content panels
			panelParticularValueLabels.add(label);
			panelParticularValueButtons.add(button);
		}

		return panel;
	}

	@Override
	public String getEditorLocation() {
		return null;
	}

	public ArrayList<ParticularValue> getParticularValues() {
		return particularValues;
	}

	public void setParticularValues(ArrayList<ParticularValue> particularValues) {
		this.particularValues = particularValues;
	}
}
