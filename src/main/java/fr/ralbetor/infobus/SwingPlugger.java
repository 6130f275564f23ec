package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.javax.swing.DJTable;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.infobus.InfoBusMembershipException;
import javax.swing.DefaultCellEditor;
import javax.swing.JMenu;

/**
 * Connecte les composants Swing d'un éditeur à l'InfoBus.
 *
 * <p>{@linkplain #traverse} parcourt l'arbre des composants et rattache les
 * {@link DataItemConsumer} des {@link DataItemViewer} et des {@link ConsumerContainer}
 * (ces derniers donnent des consommateurs, des viewers ou d'autres composants), ainsi que les
 * combos des éditeurs d'unités des colonnes d'une {@link DJTable} ;
 * {@linkplain #start} rejoint le bus, les consommateurs reçoivent alors leurs items ;
 * {@linkplain #stop} le quitte.
 *
 * <p>Les noms d'items relatifs le sont au chemin de base
 * ({@linkplain BasicDataConsumer#setRelativeItemBasePath}) ; les macros $NOM des noms sont
 * remplacées par les valeurs empilées ({@linkplain #pushMacrosDefs}) lors du parcours.
 * Les composants {@link Pluggable} sont avertis du démarrage et de l'arrêt.
 */
public class SwingPlugger extends BasicDataConsumer {

	/** Pile des définitions de macros (HashMap) */
	private final ArrayList macrosStack = new ArrayList();

	/** Macros en vigueur lors du parcours, par consommateur rattaché (identité) */
	private final Map consumerMacros = new IdentityHashMap();

	/** Composants Pluggable rencontrés */
	private final ArrayList pluggables = new ArrayList();

	public SwingPlugger() {
		super();
	}

	public SwingPlugger(String initialBusName) {
		super(initialBusName);
	}

	/**
	 * Empile des définitions de macros (nom sans '$' vers valeur) ; null est accepté.
	 */
	public void pushMacrosDefs(Map macros) {
		macrosStack.add(macros);
	}

	/**
	 * Dépile les dernières définitions de macros.
	 */
	public void popMacrosDefs() {
		if (!macrosStack.isEmpty())
			macrosStack.remove(macrosStack.size() - 1);
	}

	/**
	 * Macros en vigueur : les dernières empilées l'emportent.
	 */
	protected HashMap getCurrentMacros() {
		HashMap map = new HashMap();
		for (int i = 0; i < macrosStack.size(); i++) {
			Map m = (Map)macrosStack.get(i);
			if (m != null)
				map.putAll(m);
		}
		return map;
	}

	/**
	 * Parcourt un composant et ses descendants et rattache leurs consommateurs.
	 */
	public void traverse(Component c) {
		if (c == null)
			return;
		HashMap macros = getCurrentMacros();
		traverse0(c, macros);
	}

	private void traverse0(Object o, HashMap macros) {
		if (o == null)
			return;
		if (o instanceof DataItemConsumer) {
			addConsumer((DataItemConsumer)o, macros);
		}
		if (o instanceof DataItemViewer) {
			DataItemConsumer[] dc = ((DataItemViewer)o).getDataItemConsumers();
			if (dc != null) {
				for (int i = 0; i < dc.length; i++) {
					if (dc[i] != null)
						addConsumer(dc[i], macros);
				}
			}
		}
		if (o instanceof Pluggable && !containsSame(pluggables, o)) {
			pluggables.add(o);
			// A component found after start is told at once.
			if (getInfoBus() != null) {
				((Pluggable)o).plug(relativeItemBasePath, false);
				((Pluggable)o).plug(relativeItemBasePath, true);
			}
		}
		if (o instanceof ConsumerContainer) {
			Object[] v = ((ConsumerContainer)o).getVisitable();
			if (v != null) {
				for (int i = 0; i < v.length; i++) {
					if (v[i] != o)
						traverse0(v[i], macros);
				}
			}
		}
		if (o instanceof DJTable) {
			// les combos des editeurs d'unites des colonnes, hors de l'arbre des composants
			DefaultCellEditor[] editors = ((DJTable)o).getCellEditors();
			for (int i = 0; editors != null && i < editors.length; i++) {
				if (editors[i] != null)
					traverse0(editors[i].getComponent(), macros);
			}
		}
		if (o instanceof JMenu) {
			Component[] items = ((JMenu)o).getMenuComponents();
			for (int i = 0; i < items.length; i++)
				traverse0(items[i], macros);
		} else if (o instanceof Container) {
			Component[] children = ((Container)o).getComponents();
			for (int i = 0; i < children.length; i++)
				traverse0(children[i], macros);
		}
	}

	private void addConsumer(DataItemConsumer dc, HashMap macros) {
		synchronized (consumerMacros) {
			consumerMacros.put(dc, macros);
		}
		addDataItemConsumer(dc);
	}

	/**
	 * Rattache un consommateur ; son nom est d'abord complété par les macros en vigueur lors de son
	 * parcours, puis par le chemin de base.
	 */
	public void addDataItemConsumer(DataItemConsumer dataItemConsumer) {
		if (dataItemConsumer.getDataItem() == null && dataItemConsumer.getDataItemNameAbs() == null) {
			String name = dataItemConsumer.getDataItemName();
			if (name != null && name.indexOf('$') >= 0) {
				Map macros;
				synchronized (consumerMacros) {
					macros = (Map)consumerMacros.get(dataItemConsumer);
				}
				if (macros == null)
					macros = getCurrentMacros();
				dataItemConsumer.setDataItemNameAbs(buildFullItemName(relativeItemBasePath, expandMacros(name, macros)));
			}
		}
		super.addDataItemConsumer(dataItemConsumer);
	}

	/**
	 * Rejoint l'InfoBus : les consommateurs rattachés reçoivent leurs items.
	 */
	public void start() throws AppliException {
		Object[] pl = pluggables.toArray();
		for (int i = 0; i < pl.length; i++)
			((Pluggable)pl[i]).plug(relativeItemBasePath, false);
		try {
			joinInfoBus();
		} catch (InfoBusMembershipException ime) {
			throw new AppliException(ime);
		}
		for (int i = 0; i < pl.length; i++)
			((Pluggable)pl[i]).plug(relativeItemBasePath, true);
	}

	/**
	 * Quitte l'InfoBus : les consommateurs rattachés libèrent leurs items et sont détachés (leur nom
	 * absolu est oublié) ; un nouveau parcours les rattache sous les macros et le chemin de base en
	 * vigueur, ceux d'un autre objet édité par le même composant.
	 */
	public void stop() throws AppliException {
		Object[] pl = pluggables.toArray();
		for (int i = 0; i < pl.length; i++)
			((Pluggable)pl[i]).unplug(false);
		try {
			leaveInfoBus();
		} catch (InfoBusMembershipException ime) {
			throw new AppliException(ime);
		}
		for (int i = 0; i < pl.length; i++)
			((Pluggable)pl[i]).unplug(true);
		Object[] lists = itemConsumersByItemName.values().toArray();
		for (int i = 0; i < lists.length; i++) {
			Object[] dc = ((ArrayList)lists[i]).toArray();
			for (int j = 0; j < dc.length; j++)
				((DataItemConsumer)dc[j]).setDataConsumer(null);
		}
		itemConsumersByItemName.clear();
		synchronized (consumerMacros) {
			consumerMacros.clear();
		}
	}

	private static boolean containsSame(ArrayList l, Object o) {
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i) == o)
				return true;
		}
		return false;
	}
}
