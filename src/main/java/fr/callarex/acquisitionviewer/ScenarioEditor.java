/*
 * Builds a scenario form: a title at twice the default font size, with one editor panel below it
 * in panelSaisie. The editor stacks three titled groups. The first holds combos and a checkbox
 * bound to trajPrimaire, trajSecondaire and hasTrajSecondaire. The second holds a combo bound to
 * reglageUsCour. The third holds buttons bound to ScenarioEx charge items, with labels between
 * them. Every control is tied to its data only through setDataItemName, and no listeners are added
 * here.
 */
package fr.callarex.acquisitionviewer;

import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ScenarioEditor extends JPanelDefault
{
	static DresourceBundle res = DresourceBundle.getBundle(ScenarioEditor.class);

	public ScenarioEditor()
	{
		JLabel ibtitre = new JLabel(res.getString("Sc_nario"));
		ibtitre.setHorizontalAlignment(JLabel.CENTER);
		Font f = ibtitre.getFont();
		// Keeps the label's font name and style and doubles its size, for example from 12 to 24.
		ibtitre.setFont(new Font(f.getName(), f.getStyle(), 2 * f.getSize()));
		panelTitre.setNewTitre(ibtitre);

		Component jC = getEditor();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints contr = new GridBagConstraints();
		contr.fill = GridBagConstraints.CENTER;
		// With both weights at 1.0, the single cell receives all spare room in panelSaisie.
		contr.weighty = 1.0;
		contr.weightx = 1.0;

		gridbag.setConstraints(jC, contr);
		panelSaisie.setLayout(gridbag);
		panelSaisie.add(jC);
	}

	Component getEditor()
	{
		M2mJPanel pan = new M2mJPanel(new BorderLayout());

		// With a nonzero row count, GridLayout derives the number of columns from the number of
		// children, so the cells fill two rows in the order they are added.
		M2mJPanel panTraj = new M2mJPanel(new GridLayout(2, 3));
		panTraj.setBorder(BorderFactory.createTitledBorder(res.getString("Param_tres_m_caniques")));
		IbJComboBox combo = new IbJComboBox();
		combo.setDataItemName("trajPrimaire");

		// The label cell is right-aligned and the combo cell left-aligned, so each pair meets in
		// the middle.
		M2mJPanel panAlign = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 13, 5));
		panAlign.add(new JLabel(res.getString("Dclenchement_")));
		panTraj.add(panAlign);
		panAlign = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		panAlign.add(combo);
		panTraj.add(panAlign);

		// The second combo is created before the checkbox but added after it, so the checkbox
		// comes first in its row.
		combo = new IbJComboBox();
		combo.setDataItemName("trajSecondaire");

		IbJCheckBox check = new IbJCheckBox(res.getString("Axe_d_incr_ment_"));
		check.setBackground(pan.getBackground());
		check.setDataItemName("hasTrajSecondaire");

		panAlign = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		panAlign.add(check);
		panTraj.add(panAlign);

		panAlign = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		panAlign.add(combo);
		panTraj.add(panAlign);
		panTraj.add(panAlign);

		pan.add(panTraj, BorderLayout.NORTH);

		// A one-cell grid stretches the row to the group's full width.
		M2mJPanel panUs = new M2mJPanel(new GridLayout(1, 1));
		panUs.setBorder(BorderFactory.createTitledBorder(res.getString("Param_tres_ultrasons")));

		combo = new IbJComboBox();
		combo.setDataItemName("reglageUsCour");

		M2mJPanel reg = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		reg.add(new JLabel(res.getString("Rglage_US_")));
		reg.add(combo);
		panUs.add(reg);

		pan.add(panUs, BorderLayout.CENTER);

		M2mJPanel panCharge = new M2mJPanel(new GridLayout(1, 1));
		M2mJPanel subpan = new M2mJPanel();
		panCharge.setBorder(BorderFactory.createTitledBorder(res.getString("charge")));
		// The three indicator buttons lose their border and take the panel's background, each
		// followed by its label; the details button added last keeps its defaults.
		M2mIbJButton button = new M2mIbJButton();
		button.setBorder(null);
		button.setBackground(subpan.getBackground());
		button.setDataItemName("/fr.callarex.acquisitionextend.ScenarioEx.DisplayChargeGreen");
		subpan.add(button);
		JLabel label = new JLabel(res.getString("acqSystemChargeLow"));
		subpan.add(label);
		button = new M2mIbJButton();
		button.setBorder(null);
		button.setBackground(subpan.getBackground());
		button.setDataItemName("/fr.callarex.acquisitionextend.ScenarioEx.DisplayChargeOrange");
		subpan.add(button);
		label = new JLabel(res.getString("acqSystemChargeMiddle"));
		subpan.add(label);
		button = new M2mIbJButton();
		button.setBorder(null);
		button.setBackground(subpan.getBackground());
		button.setDataItemName("/fr.callarex.acquisitionextend.ScenarioEx.DisplayChargeRed");
		subpan.add(button);
		label = new JLabel(res.getString("acqSystemChargeHigh"));
		subpan.add(label);
		button = new M2mIbJButton();
		button.setDataItemName("/fr.callarex.acquisitionextend.ScenarioEx.DisplayChargeDetails");
		subpan.add(button);
		panCharge.add(subpan);
		pan.add(panCharge, BorderLayout.SOUTH);

		M2mJPanel panelActions = new M2mJPanel();
		M2mJPanel panGen = new M2mJPanel(new BorderLayout());

		// Without a constraint the editor goes to the BorderLayout centre, with panelActions below
		// it; no children are added to panelActions here.
		panGen.add(pan);
		panGen.add(panelActions, BorderLayout.SOUTH);

		return panGen;
	}
}
