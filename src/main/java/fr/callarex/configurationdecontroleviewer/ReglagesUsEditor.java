/*
 * Settings panel built like ParametresMecaniqueEditor: a double-size centered title bound to
 * "name" goes into panelTitre, and the panel from getEditor is centered in panelSaisie. Here
 * getEditor supplies one row with a label and a text field bound to the same "name" data item, so
 * the title and the field show one value.
 */
package fr.callarex.configurationdecontroleviewer;

import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ReglagesUsEditor extends JPanelDefault{
	/**
	 * Bundle looked up by this class; getEditor reads the label text for the key "nom_du_noeud"
	 * from it.
	 */
	static DresourceBundle res = DresourceBundle.getBundle(ReglagesUsEditor.class);

	public ReglagesUsEditor() {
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

	JPanel getEditor() {
		M2mJPanel panG = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		// Copies panelSaisie's background so the flow panel does not show a different colour
		// inside it.
		panG.setBackground(panelSaisie.getBackground());
		
		
		IbJtextField ibname = new IbJtextField();
		ibname.setDataItemName("name");
		panG.add(new JLabel(res.getString("nom_du_noeud"), SwingConstants.RIGHT));
		panG.add(ibname);

		return panG;
	}

}
