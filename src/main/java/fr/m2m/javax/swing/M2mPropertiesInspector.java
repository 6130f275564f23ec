package fr.m2m.javax.swing;

import fr.m2m.java.io.M2mSerializable;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Editeur des proprietes d'affichage choisies par le preparateur pour un composant : ses
 * proprietes booleennes dont le nom contient "M2m" (isM2mVisible/setM2mVisible,
 * isM2mEnabled/setM2mEnabled...). Un clic droit sur un composant inspecte ouvre l'editeur de
 * ce composant ; un changement est enregistre aussitot (save()) quand le composant, ou le
 * premier de ses parents, sait s'enregistrer.
 */
public class M2mPropertiesInspector {

	/** Ecouteur du clic droit pose par createPropertiesEditor. */
	private static class InspectorMouseListener extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			showPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}

		private void showPopup(MouseEvent e) {
			if (!e.isPopupTrigger() || !(e.getComponent() instanceof JComponent)) {
				return;
			}
			Component editor = new M2mPropertiesInspector().getPropertiesEditor((JComponent) e.getComponent());
			if (editor == null) {
				return;
			}
			JPopupMenu popup = new JPopupMenu();
			popup.add(editor);
			popup.show(e.getComponent(), e.getX(), e.getY());
			e.consume();
		}
	}

	public M2mPropertiesInspector() {
	}

	/**
	 * Pose l'editeur (clic droit) sur le composant et sur tous les composants qu'il contient et
	 * qui ont des proprietes M2m.
	 */
	public void createPropertiesEditor(Component comp) {
		if (comp == null) {
			return;
		}
		if (comp instanceof JComponent && !getProperties(comp).isEmpty() && !hasInspector(comp)) {
			comp.addMouseListener(new InspectorMouseListener());
		}
		if (comp instanceof Container) {
			for (Component c : ((Container) comp).getComponents()) {
				createPropertiesEditor(c);
			}
		}
	}

	/**
	 * Enleve l'editeur du composant et de tous les composants qu'il contient.
	 */
	public void destroyPropertiesEditor(Component comp) {
		if (comp == null) {
			return;
		}
		for (MouseListener l : comp.getMouseListeners()) {
			if (l instanceof InspectorMouseListener) {
				comp.removeMouseListener(l);
			}
		}
		if (comp instanceof Container) {
			for (Component c : ((Container) comp).getComponents()) {
				destroyPropertiesEditor(c);
			}
		}
	}

	private static boolean hasInspector(Component comp) {
		for (MouseListener l : comp.getMouseListeners()) {
			if (l instanceof InspectorMouseListener) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return l'editeur des proprietes M2m du composant (une case a cocher par propriete), ou
	 *         null s'il n'en a pas
	 */
	public Component getPropertiesEditor(final JComponent comp) {
		List<PropertyDescriptor> props = getProperties(comp);
		if (props.isEmpty()) {
			return null;
		}
		JPanel panel = new JPanel(new GridLayout(0, 1));
		String name = comp.getName() != null ? comp.getName() : comp.getClass().getSimpleName();
		panel.setBorder(BorderFactory.createTitledBorder(name));
		for (final PropertyDescriptor pd : props) {
			final JCheckBox box = new JCheckBox(pd.getName().replaceFirst("^m2m", ""));
			try {
				box.setSelected(Boolean.TRUE.equals(pd.getReadMethod().invoke(comp)));
			} catch (Exception e) {
				continue;
			}
			box.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						pd.getWriteMethod().invoke(comp, Boolean.valueOf(box.isSelected()));
					} catch (Exception ex) {
						throw new RuntimeException(ex);
					}
					save(comp);
				}
			});
			panel.add(box);
		}
		return panel;
	}

	/**
	 * Enregistre le premier composant, en remontant les parents, qui sait s'enregistrer.
	 */
	private static void save(Component comp) {
		for (Component c = comp; c != null; c = c.getParent()) {
			if (c instanceof M2mSerializable && ((M2mSerializable) c).save()) {
				return;
			}
		}
	}

	/**
	 * @return les proprietes booleennes M2m du composant, lisibles et modifiables
	 */
	static List<PropertyDescriptor> getProperties(Component comp) {
		List<PropertyDescriptor> l = new ArrayList<PropertyDescriptor>();
		try {
			BeanInfo info = Introspector.getBeanInfo(comp.getClass());
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				Method r = pd.getReadMethod();
				Method w = pd.getWriteMethod();
				if (r != null && w != null && pd.getPropertyType() == boolean.class && r.getName().indexOf("M2m") > 0) {
					l.add(pd);
				}
			}
		} catch (IntrospectionException e) {
			// pas de proprietes
		}
		return l;
	}
}
