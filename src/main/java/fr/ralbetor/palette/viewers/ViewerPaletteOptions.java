package fr.ralbetor.palette.viewers;

import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Options panel shown beside a colour map view: the thresholds of the palette and the switches
 * (symmetric, threshold mode) the caller asks for, plus an extra button of the caller. A change
 * of the palette updates the panel and redraws the colour map.
 */
public class ViewerPaletteOptions extends JPanel implements PropertyChangeListener {

	private final DPanelView2D colorMap;
	private GradientPaletteEx gradientPaletteEx;
	private final boolean dbLinear;
	private final NumberFormat format = NumberFormat.getNumberInstance();

	private final JLabel labelMax = new JLabel();
	private final JLabel labelOrigine = new JLabel();
	private JCheckBox checkSymetrique = null;
	private JCheckBox checkModeSeuil = null;
	private boolean updating = false;

	/**
	 * @param colorMap the colour map view, redrawn when the palette changes; may be null.
	 * @param gp the palette; may be null until setGradientPaletteEx.
	 * @param background the background of the panel, or null to keep the default one.
	 * @param dbLinear the thresholds are shown in percent of the full scale (dB linear palettes).
	 * @param symetricOption shows the symmetric switch.
	 * @param seuilOption shows the threshold mode switch.
	 * @param thresholdsShown shows the thresholds.
	 * @param extraButton a button of the caller added to the panel, or null.
	 * @param nbDecimals number of decimals of the thresholds shown.
	 */
	public ViewerPaletteOptions(DPanelView2D colorMap, GradientPaletteEx gp, Color background, boolean dbLinear,
			boolean symetricOption, boolean seuilOption, boolean thresholdsShown, JButton extraButton, int nbDecimals) {
		super(new GridLayout(0, 1));
		this.colorMap = colorMap;
		this.dbLinear = dbLinear;
		format.setMaximumFractionDigits(nbDecimals);
		format.setMinimumFractionDigits(nbDecimals);
		if (background != null) {
			setBackground(background);
		}
		if (thresholdsShown) {
			add(labelMax);
			add(labelOrigine);
		}
		if (symetricOption) {
			checkSymetrique = new JCheckBox("+/-");
			checkSymetrique.setOpaque(false);
			checkSymetrique.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (updating || gradientPaletteEx == null) {
						return;
					}
					try {
						gradientPaletteEx.setSymetrique(checkSymetrique.isSelected());
					} catch (PropertyVetoException pve) {
						checkSymetrique.setSelected(gradientPaletteEx.getSymetrique());
					}
					gradientPaletteEx.initialize();
				}
			});
			add(checkSymetrique);
		}
		if (seuilOption) {
			checkModeSeuil = new JCheckBox("T");
			checkModeSeuil.setOpaque(false);
			checkModeSeuil.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (updating || gradientPaletteEx == null) {
						return;
					}
					try {
						gradientPaletteEx.setModeSeuil(checkModeSeuil.isSelected());
					} catch (PropertyVetoException pve) {
						checkModeSeuil.setSelected(gradientPaletteEx.getModeSeuil());
					}
					gradientPaletteEx.initialize();
				}
			});
			add(checkModeSeuil);
		}
		if (extraButton != null) {
			add(extraButton);
		}
		setGradientPaletteEx(gp);
		updateAffichage();
	}

	/**
	 * A hidden button of the caller takes no room: the colour map beside keeps its width.
	 */
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		int w = 0;
		for (Component c : getComponents()) {
			if (c.isVisible()) {
				w = Math.max(w, c.getPreferredSize().width);
			}
		}
		d.width = w + getInsets().left + getInsets().right;
		return d;
	}

	/**
	 * Follows another palette; the listener on the former one is removed.
	 * @param gp the palette.
	 */
	public void setGradientPaletteEx(GradientPaletteEx gp) {
		removeListener();
		gradientPaletteEx = gp;
		if (gradientPaletteEx != null) {
			gradientPaletteEx.addPropertyChangeListener(this);
		}
	}

	/**
	 * Stops following the palette.
	 */
	public void removeListener() {
		if (gradientPaletteEx != null) {
			gradientPaletteEx.removePropertyChangeListener(this);
		}
	}

	/**
	 * Shows the current values of the palette and redraws the colour map.
	 */
	public void updateAffichage() {
		updating = true;
		try {
			if (gradientPaletteEx != null) {
				labelMax.setText(formatValue(gradientPaletteEx.getSeuilMax()));
				labelOrigine.setText(formatValue(gradientPaletteEx.getSeuilOrigine()));
				if (checkSymetrique != null) {
					checkSymetrique.setSelected(gradientPaletteEx.getSymetrique());
				}
				if (checkModeSeuil != null) {
					checkModeSeuil.setSelected(gradientPaletteEx.getModeSeuil());
				}
			} else {
				labelMax.setText("");
				labelOrigine.setText("");
			}
		} finally {
			updating = false;
		}
		if (colorMap != null) {
			colorMap.repaint();
		}
		repaint();
	}

	private String formatValue(double v) {
		if (dbLinear) {
			v = v * 100.0 / Short.MAX_VALUE;
		}
		return format.format(v);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		updateAffichage();
	}
}
