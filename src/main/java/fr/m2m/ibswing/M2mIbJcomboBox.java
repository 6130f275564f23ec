package fr.m2m.ibswing;

import fr.ralbetor.ibswing.IbJComboBox;
import fr.m2m.javax.swing.HelpFactory;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Combo liee a une donnee, avec aide contextuelle ; l'ecouteur de commande (setActionCommandListener)
 * n'est prevenu que des choix faits par l'utilisateur (clic ou clavier sur la combo ou sa
 * liste), pas des changements venus de la donnee.
 */
@SuppressWarnings("serial")
public class M2mIbJcomboBox extends IbJComboBox {

	private ActionListener commandListener;

	public M2mIbJcomboBox() {
		super();
		init();
	}

	public M2mIbJcomboBox(ComboBoxModel aModel) {
		super(aModel);
		init();
	}

	public M2mIbJcomboBox(Object[] items) {
		super(items);
		init();
	}

	public M2mIbJcomboBox(Vector items) {
		super(items);
		init();
	}

	private void init() {
		HelpFactory.createHelp(this);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (commandListener != null && isUserEvent()) {
					commandListener.actionPerformed(
							new ActionEvent(M2mIbJcomboBox.this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
				}
			}
		});
	}

	public void setActionCommandListener(ActionListener list) {
		commandListener = list;
	}

	public ActionListener getActionCommandListener() {
		return commandListener;
	}

	/**
	 * @return vrai si l'evenement en cours est un clic ou une frappe sur cette combo ou sur sa
	 *         liste deroulante
	 */
	private boolean isUserEvent() {
		AWTEvent e = EventQueue.getCurrentEvent();
		if (!(e instanceof InputEvent) || !(e.getSource() instanceof Component)) {
			return false;
		}
		Component c = (Component) e.getSource();
		if (c == this || SwingUtilities.isDescendingFrom(c, this)) {
			return true;
		}
		JPopupMenu popup = (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, c);
		return popup != null && popup.getInvoker() == this;
	}

	/**
	 * Combine l'etat demande avec celui d'un M2mJPanel parent : un panneau inactif garde la combo
	 * inactive.
	 */
	public void setEnabled(boolean b) {
		Container c = this.getParent();
		if (c instanceof M2mJPanel) {
			b &= ((M2mJPanel) c).isM2mEnabled();
		}
		super.setEnabled(b);
	}
}
