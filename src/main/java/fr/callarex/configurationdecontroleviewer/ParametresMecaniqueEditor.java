/*
 * Panel with a centered title label in panelTitre, bound to the data item "name" and drawn at
 * twice its default font size. Whatever component getEditor returns is centered in panelSaisie
 * through a GridBagLayout with weights of 1.
 */
package fr.callarex.configurationdecontroleviewer;

import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.panels.JPanelDefault;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ParametresMecaniqueEditor extends JPanelDefault{
	public ParametresMecaniqueEditor() {
		IbJLabel ibtitre = new IbJLabel();
		ibtitre.setDataItemName("name");
		ibtitre.setHorizontalAlignment(SwingConstants.CENTER);
		Font f = ibtitre.getFont();
		ibtitre.setFont(new Font(f.getName(), f.getStyle(), 2*f.getSize()));
		panelTitre.setNewTitre(ibtitre);

	
		Component jC = getEditor();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints contr = new GridBagConstraints();
		contr.fill = GridBagConstraints.CENTER;
		contr.weighty = 1.0;
		contr.weightx = 1.0;
		gridbag.setConstraints(jC, contr);
		panelSaisie.setLayout(gridbag);
		panelSaisie.add(jC);
	}

	/**
	 * Called from the constructor, so an override runs before the overriding class's own fields
	 * are initialized.
	 */
	JPanel getEditor() {
		return null;
	}

}
