/*
 * Builds a fixed Swing panel for a thickness PWI, with an image from the class path above a grid
 * holding a labelled text field and a row of two buttons. The text field and both buttons are
 * bound to data items only through the item names set on them. All widgets are created once, by
 * the constructor. getVisitable lists no consumers.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * editeur pour le PWI de type thickness
 * 
 */

public class APWIThicknessEditor extends M2mJPanel
		implements
			ConsumerContainer

{

	public Object[] getVisitable()
	{
		return null;
	}

	
	/** Constructeur. 
	*/
	public APWIThicknessEditor()
	{
		createEditor();
	}
	
	private void createEditor()
	{
		M2mJPanel panel = new M2mJPanel();
		panel.setLayout(new BorderLayout());
		
    ClassLoader cl = getClass().getClassLoader();
    String resourcePath = "fr/callarex/images/acquire/";
    // The image must be on the class path, because the ImageIcon constructor cannot take the null
    // URL that getResource returns for a missing resource.
    URL url = cl.getResource(resourcePath + "thickness.png");
    
    ImageIcon ii = new ImageIcon(url);
    JLabel label = new JLabel(ii);
    panel.add(label,java.awt.BorderLayout.NORTH);
    
	M2mJPanel panelTxt = new M2mJPanel(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.ipadx = 10;
	gbc.ipady = 5;
	gbc.insets = new Insets(20, 5, 3, 5);
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;

	JLabel lab = new JLabel("Tolerance interval (Ti)");
	panelTxt.add(lab,gbc);
	
	// Row 0 is filled left to right (label, field, unit) by moving gridx. The one constraints
	// object can be reused because add copies it.
	gbc.gridx++;
	IbJtextField txtField = new IbJtextField();
	txtField.setDataItemName("/$ControleDisplayCour/pwiThicknessInterval");
	txtField.setColumns(6);
	panelTxt.add(txtField,gbc);

	gbc.gridx++;
	lab = new JLabel("mm");
	panelTxt.add(lab,gbc);

	gbc.gridx = 0;
	gbc.gridy++;
	// The second row spans all three columns and is centred, so the button strip sits under the
	// whole label, field and unit row.
	gbc.gridwidth = 3;
	gbc.insets = new Insets(20, 5, 3, 5);
	gbc.anchor = GridBagConstraints.CENTER;

	JPanel pan = new M2mJPanel();
	pan.setLayout(new FlowLayout(FlowLayout.CENTER));
	IbJButton button = new IbJButton();
	button.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.actions.PWIThicknessCompute.$ControleCour");
	pan.add(button);
	
	button = new IbJButton();
	button.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.actions.PWITofAnalyse.$ControleCour");
	pan.add(button);
	
	
	panelTxt.add(pan,gbc);
	
	
	panel.add(panelTxt,java.awt.BorderLayout.CENTER);
	add(panel);


	}
	

	
}
