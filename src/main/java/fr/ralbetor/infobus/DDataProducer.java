package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusDataProducer;
import javax.infobus.InfoBusItemRequestedEvent;
import javax.infobus.InfoBusMembershipException;

/**
 * Producteur InfoBus des {@link DataItemProducer} qui lui sont confiés (en général par les
 * {@link DataSourceSupport} des objets mis à disposition par
 * {@link DataSource#setDatasAvailable(DDataProducer)}).
 *
 * <p>Chaque item est publié sous son nom complet et ses alias : l'arrivée d'un item est annoncée
 * sur le bus, et chaque demande d'item par nom y est servie par son producteur d'item.
 *
 * @see fr.ralbetor.infobus.BasicDataConsumer
 */
public class DDataProducer extends DInfoBusBeanSupport {

	/** Producteur par défaut, sur le bus par défaut, utilisé quand aucun n'est donné */
	private static DDataProducer defaultDataProducer;

	/** Producteurs d'item par nom complet (nom principal et alias) */
	private final HashMap itemProducersByName = new HashMap();

	private final Producer producer = new Producer();

	public DDataProducer() {
		super();
	}

	public DDataProducer(String initialBusName) {
		super(initialBusName);
	}

	/**
	 * Producteur par défaut, qui a rejoint le bus par défaut ; créé au premier appel.
	 */
	public static synchronized DDataProducer getDefaultDataProducer() throws AppliException {
		if (defaultDataProducer == null) {
			DDataProducer p = new DDataProducer();
			try {
				p.joinInfoBus();
			} catch (InfoBusMembershipException ime) {
				throw new AppliException(ime);
			}
			defaultDataProducer = p;
		}
		return defaultDataProducer;
	}

	/**
	 * Producteur InfoBus de ce bean.
	 */
	public InfoBusDataProducer getProducer() {
		return producer;
	}

	/**
	 * Publie un item sous ses noms (le premier est son nom principal) ; un nom déjà pris par un
	 * autre item est ignoré.
	 *
	 * @param itemNames noms absolus ('/' en tête) ou complets
	 */
	public void addDataItemProducer(DataItemProducer itemProducer, String[] itemNames) {
		ArrayList added = new ArrayList(itemNames.length);
		synchronized (itemProducersByName) {
			for (int i = 0; i < itemNames.length; i++) {
				String name = buildFullItemName(null, itemNames[i]);
				if (name == null)
					continue;
				Object other = itemProducersByName.get(name);
				if (other != null) {
					if (other != itemProducer)
						Trace.logWarn("DDataProducer : item déjà publié : " + name);
					continue;
				}
				itemProducersByName.put(name, itemProducer);
				added.add(name);
			}
		}
		if (added.isEmpty())
			return;
		itemProducer.setItemAvailable(this, (String)added.get(0));
		InfoBus ib = getInfoBus();
		if (ib != null) {
			for (int i = 0; i < added.size(); i++)
				ib.fireItemAvailable((String)added.get(i), itemProducer.getDataFlavors(), producer);
		}
	}

	/**
	 * Retire un item publié : le retrait est annoncé sur le bus, puis ses DataItems sont retirés.
	 */
	public void removeDataItemProducer(DataItemProducer itemProducer) {
		ArrayList removed = new ArrayList();
		synchronized (itemProducersByName) {
			Iterator it = itemProducersByName.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				if (entry.getValue() == itemProducer) {
					removed.add(entry.getKey());
					it.remove();
				}
			}
		}
		InfoBus ib = getInfoBus();
		if (ib != null) {
			for (int i = 0; i < removed.size(); i++)
				ib.fireItemRevoked((String)removed.get(i), producer);
		}
		itemProducer.revokeItems();
	}

	/**
	 * Producteur d'item publié sous ce nom (relatif à la racine, absolu ou complet), ou null.
	 */
	public DataItemProducer getDataItemProducer(String itemName) {
		synchronized (itemProducersByName) {
			return (DataItemProducer)itemProducersByName.get(buildFullItemName(null, itemName));
		}
	}

	protected void infobusJoined(InfoBus ib) throws InfoBusMembershipException {
		ib.addDataProducer(producer);
		// Items published before joining are announced now.
		Object[] entries;
		synchronized (itemProducersByName) {
			entries = itemProducersByName.entrySet().toArray();
		}
		for (int i = 0; i < entries.length; i++) {
			Map.Entry entry = (Map.Entry)entries[i];
			ib.fireItemAvailable((String)entry.getKey(), ((DataItemProducer)entry.getValue()).getDataFlavors(), producer);
		}
	}

	protected void infobusLeaving(InfoBus ib) throws InfoBusMembershipException {
		Object[] names;
		synchronized (itemProducersByName) {
			names = itemProducersByName.keySet().toArray();
		}
		for (int i = 0; i < names.length; i++)
			ib.fireItemRevoked((String)names[i], producer);
		ib.removeDataProducer(producer);
	}

	/**
	 * Sert les demandes d'items du bus.
	 */
	protected class Producer implements InfoBusDataProducer {

		public void dataItemRequested(InfoBusItemRequestedEvent e) {
			DataItemProducer ip;
			synchronized (itemProducersByName) {
				ip = (DataItemProducer)itemProducersByName.get(e.getDataItemName());
			}
			if (ip == null)
				return;
			DataFlavor[] flavors = e.getDataFlavors();
			try {
				DDataItem item = ip.getDataItem(flavors);
				if (item == null)
					return;
				e.setDataItem(item);
				// Another producer answered first: the count taken for this request is given back.
				if (e.getDataItem() != item)
					item.release();
			} catch (AppliException ae) {
				Trace.logErr("DDataProducer : item " + e.getDataItemName() + " : " + ae.getMessage());
			}
		}

		public void propertyChange(PropertyChangeEvent evt) {
		}

		public String toString() {
			return DDataProducer.this.toString();
		}
	}
}
