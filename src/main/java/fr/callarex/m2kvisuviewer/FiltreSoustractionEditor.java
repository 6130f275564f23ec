/*
 * Shows a titled subtraction-filter panel with an enable checkbox and two action buttons, each
 * bound to a data item by name. A private adapter watches the current straightening-mode flag and
 * enables or disables both buttons from it. getVisitable exposes that adapter so its item can be
 * reached through the ConsumerContainer contract.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.panels.M2mGeneralPanelDefault;

import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.Box;

public class FiltreSoustractionEditor extends M2mGeneralPanelDefault implements ConsumerContainer  {
	
	private static final DresourceBundle res = DresourceBundle.getBundle(FiltreSoustractionEditor.class);
	private final UpdateModeRedresse updateModeRedresse = new UpdateModeRedresse();
	private M2mIbJButton buttonShot = null;
	private M2mIbJButton buttonImport = null;

	/**
	 * Classe permettant de récupere l'état du mode redressement afin de gérer la disponibilité
	 * des boutons associés à la soustraction. Si la cible est en mode redressement, ces boutons
	 * deviennent inaccessibles.
	 *
	 */
	private class UpdateModeRedresse extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour) {
			// The payload must be a non-null Boolean: another type fails the cast, and null fails
			// on unboxing.
			boolean ok = (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
			// Both buttons are assigned in the constructor body, so this callback relies on
			// running after construction has finished.
			buttonShot.setEnabled(!ok);
			buttonImport.setEnabled(!ok);
			// Revalidates and repaints so the enabled-state change shows at once.
			validate();
			repaint();
		}
		
	}

	public Object[] getVisitable() {
		return new Object[] { updateModeRedresse };
	}

	public FiltreSoustractionEditor() {
		super();
		this.setBorder(BorderFactory.createTitledBorder(res.getString("soustractionTitle")));
		GridBagConstraints c = new GridBagConstraints();
		c.fill=GridBagConstraints.HORIZONTAL;
		// Binds the adapter to its item before any widget is added, in the same constructor that
		// creates the buttons it changes.
		this.updateModeRedresse.setDataItemName("/$ControleCour/modeRedresseCour");
		c.gridx = 0;

		IbJCheckBox check = new IbJCheckBox();
		addIbSwingAvecTexte(check,"/$ControleCour/filtreSoustractionEnabledCour", res.getString("soustractionEnabled"), c);

		//Espacement 
		c.gridx = 0;
		add(Box.createVerticalStrut(15), c);	
		
		// Set once and kept for both buttons, because the same constraint object is reused, so
		// each button spans two grid columns.
		c.gridwidth = 2;
		buttonShot = new M2mIbJButton();
		buttonShot.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.FiltreSoustractionEx.FiltreSoustractionSnapshotAction.$FiltreSoustraction");
		add(buttonShot,c);

		buttonImport = new M2mIbJButton();
		buttonImport.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.FiltreSoustractionEx.FiltreSoustractionImportAction.$FiltreSoustraction");
		add(buttonImport,c);
			
	}

}
