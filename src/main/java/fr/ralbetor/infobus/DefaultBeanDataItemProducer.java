package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.infobus.producers.DefaultMDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Producteur d'item pour une propriété d'un bean : la valeur est lue et écrite par les accesseurs
 * get/is&lt;Propriété&gt; et set&lt;Propriété&gt; du bean, et chaque sous-propriété (par exemple
 * "enabled", "formatStr", "dataRange", "nextValue") par l'accesseur
 * get/is&lt;Propriété&gt;&lt;SousPropriété&gt;.
 *
 * <p>Chaque flavor offert est associé à une classe de {@link DDataItem}
 * ({@linkplain #addFlavor}) ; le flavor {@link DDataFlavor#NULL_FLAVOR} sert aux consommateurs
 * qui ne précisent pas de flavor.
 *
 * <p>Le nom d'item donné à la construction (ou plusieurs, séparés par des blancs) est un nom
 * supplémentaire sous lequel l'item est publié ; '*' y vaut le nom de la propriété et les
 * macros $NOM y sont remplacées par le {@link DataSourceSupport}.
 *
 * <p>Le premier consommateur et le départ du dernier sont signalés par
 * {@linkplain #firstConsumerEvent} et {@linkplain #noMoreConsumerEvent}.
 */
public class DefaultBeanDataItemProducer implements BeanDataItemProducer {

	/** Bean portant la propriété */
	protected Object bean;

	/** Nom de la propriété */
	protected String propertyName;

	/** Noms de publication supplémentaires, ou null */
	protected String keywords;

	/** Flavors offerts, et classes d'item associées (mêmes indices) */
	protected ArrayList flavors = new ArrayList();
	protected ArrayList itemClasses = new ArrayList();

	/** Items créés, par flavor demandé */
	protected HashMap items = new HashMap();

	/** Producteur InfoBus qui publie l'item */
	protected DDataProducer source;

	protected String dataItemNameAbs;

	private transient Method getter;
	private transient Method setter;
	private transient HashMap subGetters = new HashMap();

	public DefaultBeanDataItemProducer(Object bean, String propertyName) {
		this(bean, propertyName, null);
	}

	/**
	 * @param keywords nom(s) de publication supplémentaire(s) de l'item
	 */
	public DefaultBeanDataItemProducer(Object bean, String propertyName, String keywords) {
		if (bean == null)
			throw new IllegalArgumentException("bean");
		if (propertyName == null || propertyName.length() == 0)
			throw new IllegalArgumentException("propertyName");
		this.bean = bean;
		this.propertyName = propertyName;
		this.keywords = keywords;
	}

	/**
	 * Offre un flavor, servi par un item de la classe donnée (qui implémente {@link DDataItem}).
	 */
	public void addFlavor(DataFlavor flavor, Class itemClass) {
		if (itemClass == null || !DDataItem.class.isAssignableFrom(itemClass))
			throw new IllegalArgumentException("itemClass : " + itemClass);
		flavors.add(flavor);
		itemClasses.add(itemClass);
	}

	public String getKeywords() {
		return keywords;
	}

	// ---------------------------------------------------------------- DataItemProducer

	public DDataProducer getSource() {
		return source;
	}

	public String getDataItemName() {
		return propertyName;
	}

	public String getDataItemNameAbs() {
		return dataItemNameAbs;
	}

	public DataFlavor[] getDataFlavors() {
		ArrayList l = new ArrayList(flavors.size());
		for (int i = 0; i < flavors.size(); i++) {
			DataFlavor f = (DataFlavor)flavors.get(i);
			if (f != null && !l.contains(f))
				l.add(f);
		}
		return (DataFlavor[])l.toArray(new DataFlavor[l.size()]);
	}

	public void setItemAvailable(DDataProducer source, String dataItemNameAbs) {
		this.source = source;
		this.dataItemNameAbs = dataItemNameAbs;
	}

	public void revokeItems() {
		Object[] its;
		synchronized (items) {
			its = items.values().toArray();
			items.clear();
		}
		for (int i = 0; i < its.length; i++) {
			DDataItem item = (DDataItem)its[i];
			item.revokePending();
			if (item instanceof DefaultMDataItem)
				((DefaultMDataItem)item).fireItemRevoked();
			item.revoked();
		}
		source = null;
		dataItemNameAbs = null;
		// Items still held when withdrawn have no consumer any more.
		if (its.length > 0) {
			try {
				noMoreConsumerEvent();
			} catch (AppliException ae) {
				ae.process();
			}
		}
	}

	public DDataItem getDataItem(DataFlavor[] wanted) throws AppliException {
		int index = -1;
		DataFlavor requested = null;
		if (wanted == null || wanted.length == 0) {
			// The null flavor is served first, then the first flavor offered.
			for (int i = 0; i < flavors.size() && index < 0; i++) {
				if (isNullFlavor((DataFlavor)flavors.get(i)))
					index = i;
			}
			if (index < 0 && !flavors.isEmpty())
				index = 0;
			if (index >= 0)
				requested = (DataFlavor)flavors.get(index);
		} else {
			for (int w = 0; w < wanted.length && index < 0; w++) {
				for (int i = 0; i < flavors.size(); i++) {
					DataFlavor f = (DataFlavor)flavors.get(i);
					if (wanted[w] == null ? isNullFlavor(f) : wanted[w].equals(f)) {
						index = i;
						// The consumer's own flavor is kept, with its parameters.
						requested = wanted[w];
						break;
					}
				}
			}
		}
		if (index < 0)
			return null;

		// Requests with the same flavor and parameters share one item.
		String key = requested == null ? "" : requested.getMimeType();
		synchronized (items) {
			DDataItem item = (DDataItem)items.get(key);
			if (item != null) {
				item.addConsumer();
				return item;
			}
			// The first item made serves the first consumer.
			if (items.isEmpty())
				firstConsumerEvent();
			Class cl = (Class)itemClasses.get(index);
			try {
				item = (DDataItem)cl.getDeclaredConstructor().newInstance();
			} catch (InvocationTargetException ite) {
				throw new AppliException(ite.getTargetException());
			} catch (Exception e) {
				throw new AppliException(e);
			}
			item.setDataItemProducer(this);
			item.setDataItemRequestedFlavor(requested);
			item.addConsumer();
			items.put(key, item);
			return item;
		}
	}

	public void dataItemFullReleased(DDataItem item) throws AppliException {
		boolean last;
		synchronized (items) {
			boolean removed = false;
			Iterator it = items.values().iterator();
			while (it.hasNext()) {
				if (it.next() == item) {
					it.remove();
					removed = true;
				}
			}
			last = removed && items.isEmpty();
		}
		if (last)
			noMoreConsumerEvent();
	}

	/**
	 * Appelé avant de servir le premier consommateur (aucun item n'est en service) ; à redéfinir.
	 */
	protected void firstConsumerEvent() throws AppliException {
	}

	/**
	 * Appelé quand le dernier consommateur a libéré son item ; à redéfinir.
	 */
	protected void noMoreConsumerEvent() throws AppliException {
	}

	public Object getSubPropertyValue(String shortSubPropertyName) {
		if (shortSubPropertyName == null || shortSubPropertyName.length() == 0)
			return null;
		Method m;
		synchronized (subGetters) {
			if (subGetters.containsKey(shortSubPropertyName)) {
				m = (Method)subGetters.get(shortSubPropertyName);
			} else {
				m = findGetter(capitalize(propertyName) + capitalize(shortSubPropertyName));
				subGetters.put(shortSubPropertyName, m);
			}
		}
		if (m == null)
			return null;
		try {
			return m.invoke(bean);
		} catch (InvocationTargetException ite) {
			Trace.logWarn("DefaultBeanDataItemProducer : " + propertyName + "." + shortSubPropertyName + " : " + ite.getTargetException());
			return null;
		} catch (IllegalAccessException iae) {
			Trace.logWarn("DefaultBeanDataItemProducer : " + propertyName + "." + shortSubPropertyName + " : " + iae);
			return null;
		}
	}

	// ---------------------------------------------------------------- BeanDataItemProducer

	public Object getDataSrc() {
		return bean;
	}

	public Class getValueClass() {
		Method m = getGetter();
		if (m != null)
			return m.getReturnType();
		Method s = getSetter();
		if (s != null)
			return s.getParameterTypes()[0];
		return Object.class;
	}

	public Object getValue() throws AppliException {
		Method m = getGetter();
		if (m == null)
			throw new AppliException("pas d'accesseur de lecture pour " + propertyName + " de " + bean.getClass().getName());
		try {
			return m.invoke(bean);
		} catch (InvocationTargetException ite) {
			throw new AppliException(ite.getTargetException());
		} catch (IllegalAccessException iae) {
			throw new AppliException(iae);
		}
	}

	public void setValue(Object value) throws AppliException, PropertyVetoException {
		Method m = getSetter();
		if (m == null)
			throw new AppliException("pas d'accesseur d'écriture pour " + propertyName + " de " + bean.getClass().getName());
		try {
			m.invoke(bean, new Object[] {value});
		} catch (InvocationTargetException ite) {
			Throwable t = ite.getTargetException();
			if (t instanceof PropertyVetoException)
				throw (PropertyVetoException)t;
			if (t instanceof AppliException)
				throw (AppliException)t;
			if (t instanceof RuntimeException)
				throw (RuntimeException)t;
			if (t instanceof Error)
				throw (Error)t;
			throw new AppliException(t);
		} catch (IllegalAccessException iae) {
			throw new AppliException(iae);
		}
	}

	// ---------------------------------------------------------------- changements

	/**
	 * Avertit les items créés d'un changement de valeur de la propriété.
	 */
	public void fireItemValueChanged(Object oldValue, Object newValue) {
		Object[] its = liveItems();
		for (int i = 0; i < its.length; i++) {
			if (its[i] instanceof DefaultMDataItem)
				((DefaultMDataItem)its[i]).fireItemValueChanged(oldValue, newValue);
		}
	}

	/**
	 * Avertit les items créés d'un changement de sous-propriété.
	 */
	public void fireItemSubPropertyChanged(String shortSubPropertyName, Object value) {
		Object[] its = liveItems();
		for (int i = 0; i < its.length; i++) {
			if (its[i] instanceof DefaultMDataItem)
				((DefaultMDataItem)its[i]).fireItemSubPropertyChanged(shortSubPropertyName, value);
		}
	}

	private Object[] liveItems() {
		synchronized (items) {
			return items.values().toArray();
		}
	}

	public String toString() {
		return getClass().getName() + "[" + (dataItemNameAbs != null ? dataItemNameAbs : propertyName) + "]";
	}

	// ---------------------------------------------------------------- outils

	private boolean isNullFlavor(DataFlavor f) {
		return f == null || f.equals(DDataFlavor.NULL_FLAVOR);
	}

	private synchronized Method getGetter() {
		if (getter == null)
			getter = findGetter(capitalize(propertyName));
		return getter;
	}

	private synchronized Method getSetter() {
		if (setter == null) {
			String name = "set" + capitalize(propertyName);
			Method g = getGetter();
			Method[] ms = bean.getClass().getMethods();
			for (int i = 0; i < ms.length; i++) {
				if (!ms[i].getName().equals(name) || ms[i].getParameterTypes().length != 1)
					continue;
				// The setter taking the getter's type wins over its overloads.
				if (setter == null || (g != null && ms[i].getParameterTypes()[0] == g.getReturnType()))
					setter = ms[i];
			}
			if (setter != null)
				makeAccessible(setter);
		}
		return setter;
	}

	/**
	 * Accesseur public sans argument get&lt;suffix&gt; ou is&lt;suffix&gt;, ou null.
	 */
	private Method findGetter(String suffix) {
		Method m = null;
		try {
			m = bean.getClass().getMethod("get" + suffix);
		} catch (NoSuchMethodException e) {
			try {
				m = bean.getClass().getMethod("is" + suffix);
			} catch (NoSuchMethodException e2) {
				return null;
			}
		}
		if (m.getReturnType() == void.class)
			return null;
		makeAccessible(m);
		return m;
	}

	/** Les beans peuvent être des classes internes non publiques. */
	private static void makeAccessible(Method m) {
		try {
			m.setAccessible(true);
		} catch (RuntimeException e) {
			// keeps the public access
		}
	}

	static String capitalize(String s) {
		if (s == null || s.length() == 0)
			return s;
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
