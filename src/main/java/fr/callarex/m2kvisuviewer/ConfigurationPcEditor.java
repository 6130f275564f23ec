/*
 * Builds an options panel from the application's PC configuration: the cache-storage editor and
 * the acquisition-buffer editor are stacked in a vertical box, which is centered in a
 * GridBagLayout panel placed in the center of this BorderLayout panel. The constructor builds it
 * through createEditor. The inner adapter switches the enabled state of a set of components from a
 * boolean data item. The two subclasses add SelfActionEnable to an IbJLabel and an IbJButton
 * without changing their behavior.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.SelfActionEnable;
import fr.callarex.application.M2k;
import fr.callarex.configurationpc.ConfigurationPc;
import fr.callarex.configurationpcextend.BufferAcquisitionManagementOptionsEx;
import fr.callarex.configurationpcextend.CacheStorageOptionsEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

public class ConfigurationPcEditor extends M2mJPanel implements ConsumerContainer {
	/** les textes viens des fichiers properties */
	static DresourceBundle res = DresourceBundle.getBundle(ConfigurationPcEditor.class);

	public ConfigurationPcEditor() {
		createEditor();
	}

	/**
	 * (re)cree l'éditeur
	 */
	public void createEditor() {
		final Box box = Box.createVerticalBox();
		final ConfigurationPc configurationPc = M2k.getConfigurationPc();
		// The casts require the configuration to return the extended option classes; any other
		// type throws ClassCastException here. A null editor is skipped together with its 10-pixel
		// strut, so no empty gap is left.
		final Component cacheStorage = ((CacheStorageOptionsEx) configurationPc.getCacheStorageOptions())
				.getComponentEditor();
		if (cacheStorage != null) {
			box.add(cacheStorage);
			box.add(Box.createVerticalStrut(10));
		}
		
		final Component cacheBuffer = ((BufferAcquisitionManagementOptionsEx)
				configurationPc.getBufferAcquisitionManagementOptions()).getComponentEditor();
		if (cacheBuffer != null) {
			box.add(cacheBuffer);
			box.add(Box.createVerticalStrut(10));
		}
		
		final GridBagLayout gridbag = new GridBagLayout();
		final GridBagConstraints contr = new GridBagConstraints();
		contr.fill = GridBagConstraints.CENTER;
		// Weights of 1.0 give all spare space to the only cell, so the box stays centered by the
		// default anchor as the panel grows.
		contr.weighty = 1.0;
		contr.weightx = 1.0;
		// The constraints are registered for box on this layout before panelSaisie uses the layout
		// and box is added, so they apply to it.
		gridbag.setConstraints(box, contr);
		setLayout(new BorderLayout());
		final M2mJPanel panelSaisie = new M2mJPanel();
		panelSaisie.setLayout(gridbag);
		panelSaisie.add(box);
		add(panelSaisie, BorderLayout.CENTER);
	}

	/**
	 * Creation d'un panel de bouton des options generales
	 * 
	 * @return JPanel
	 */
	private JPanel createOptionsGeneralEditor() {
		final M2mJPanel pan = new M2mJPanel();
		pan.setBorder(BorderFactory.createTitledBorder(res.getString("options_gen"))); //$NON-NLS-1$
		M2k.getConfigurationPc();
		final M2mJPanel panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		pan.add(panS);
		return pan;
	}

	/**
	 * Active / désactive des composants selon la valeur booléenne de l'item
	 */
	private class ComponentEnableAdapter extends IbImmConsumerAdapter {
		/** les composants activé / désactivé avec la checkBox */
		Component[] comp;

		public void setComponent(final Component[] c) {
			comp = c;
		}

		/**
		 * The first value and every later change go through the same code.
		 */
		public void itemAvailable(final Object itemCour, final Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(final Object itemCour) {
			// The item must be a NumberImmediateDataItem holding a Boolean, or a
			// ClassCastException is thrown. setComponent must have been called first, or
			// comp.length throws NullPointerException.
			final Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			final boolean etat = ((Boolean) o).booleanValue();
			for (int i = 0; i < comp.length; i++) {
				comp[i].setEnabled(etat);
			}
		}
	}

	private class IbJLabelEx extends IbJLabel implements SelfActionEnable {
		public void setEnabled(final boolean b) {
			super.setEnabled(b);
		}
	}

	private class IbJButtonEx extends IbJButton implements SelfActionEnable {
		public void setEnabled(final boolean b) {
			super.setEnabled(b);
		}
	}

	@Override
	public Object[] getVisitable() {
		return null;
	}
}
