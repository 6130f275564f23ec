/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A named bus of the process: producers publish named data items on it, consumers find them or
 * hear of them. Events are delivered at once, in the calling thread.
 */
public class InfoBus {
	/** Open buses by name. */
	private static final HashMap buses = new HashMap();

	private final String name;
	private final ArrayList members = new ArrayList();
	private final ArrayList producers = new ArrayList();
	private final ArrayList consumers = new ArrayList();

	private InfoBus(String name) {
		this.name = name;
	}

	/**
	 * Returns the bus of this name, opened on first use.
	 */
	public static InfoBus get(String busName) {
		if (busName == null)
			throw new IllegalArgumentException("busName");
		synchronized (buses) {
			InfoBus ib = (InfoBus)buses.get(busName);
			if (ib == null) {
				ib = new InfoBus(busName);
				buses.put(busName, ib);
			}
			return ib;
		}
	}

	public String getName() {
		return name;
	}

	public void join(Object member) throws InfoBusMembershipException {
		synchronized (buses) {
			if (members.contains(member))
				throw new InfoBusMembershipException("already a member of " + name);
			members.add(member);
			// A bus closed by its last member is opened again under the same name.
			buses.put(name, this);
		}
	}

	/**
	 * Removes a member; the bus closes when its last member leaves.
	 */
	public void leave(Object member) throws InfoBusMembershipException {
		synchronized (buses) {
			if (!members.remove(member))
				throw new InfoBusMembershipException("not a member of " + name);
			if (members.isEmpty() && buses.get(name) == this)
				buses.remove(name);
		}
	}

	public void addDataProducer(InfoBusDataProducer producer) {
		synchronized (producers) {
			if (!producers.contains(producer))
				producers.add(producer);
		}
	}

	public void removeDataProducer(InfoBusDataProducer producer) {
		synchronized (producers) {
			producers.remove(producer);
		}
	}

	public void addDataConsumer(InfoBusDataConsumer consumer) {
		synchronized (consumers) {
			if (!consumers.contains(consumer))
				consumers.add(consumer);
		}
	}

	public void removeDataConsumer(InfoBusDataConsumer consumer) {
		synchronized (consumers) {
			consumers.remove(consumer);
		}
	}

	/**
	 * Asks the producers, in the order they were added, for an item; the first one that answers
	 * gives it.
	 *
	 * @param flavors flavors wanted, in order of preference; null means any
	 * @return the item, or null if no producer has it
	 */
	public Object findDataItem(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer) {
		Object[] prods;
		synchronized (producers) {
			prods = producers.toArray();
		}
		for (int i = 0; i < prods.length; i++) {
			InfoBusItemRequestedEvent e = new InfoBusItemRequestedEvent(consumer, dataItemName, flavors);
			((InfoBusDataProducer)prods[i]).dataItemRequested(e);
			if (e.getDataItem() != null)
				return e.getDataItem();
		}
		return null;
	}

	/**
	 * Tells every consumer that an item is published.
	 */
	public void fireItemAvailable(String dataItemName, DataFlavor[] flavors, InfoBusDataProducer source) {
		Object[] cons;
		synchronized (consumers) {
			cons = consumers.toArray();
		}
		InfoBusItemAvailableEvent e = new InfoBusItemAvailableEvent(source, dataItemName, flavors);
		for (int i = 0; i < cons.length; i++)
			((InfoBusDataConsumer)cons[i]).dataItemAvailable(e);
	}

	/**
	 * Tells every consumer that an item is withdrawn.
	 */
	public void fireItemRevoked(String dataItemName, InfoBusDataProducer source) {
		Object[] cons;
		synchronized (consumers) {
			cons = consumers.toArray();
		}
		InfoBusItemRevokedEvent e = new InfoBusItemRevokedEvent(source, dataItemName);
		for (int i = 0; i < cons.length; i++)
			((InfoBusDataConsumer)cons[i]).dataItemRevoked(e);
	}
}
