package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.javax.swing.DAbstractAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.Action;

/**
 * Support de l'interface {@link DataSource} : publie sur l'InfoBus, par un {@link DDataProducer},
 * les items d'un objet source.
 *
 * <p>Une classe dérivée donne :
 * <ul>
 * <li>les producteurs d'items ({@linkplain #createItemProducers}), publiés sous le nom
 *     "/" + source.toString() + "/" + nom de l'item, et sous leurs mots-clés ;</li>
 * <li>les actions générales ({@linkplain #getActionsGenerales}), publiées chacune sous le nom
 *     "/" + nom de sa classe (les '$' remplacés par '.') + "." + sa commande
 *     (Action.ACTION_COMMAND_KEY) si elle en a une, avec une valeur immédiate qui est l'action ;</li>
 * <li>les noms des propriétés qui portent d'autres sources ({@linkplain #getObjDataSourceNames}) :
 *     ces sources (seules, en tableau ou en collection) sont mises à disposition avec le même
 *     producteur ;</li>
 * <li>les macros ($NOM) des mots-clés ({@linkplain #getMacrosDefs}).</li>
 * </ul>
 *
 * <p>Les évènements PropertyChange de la source sont transmis aux items : un changement de la
 * propriété "xxx" change la valeur de l'item "xxx", un changement de "xxxEnabled" la
 * sous-propriété "enabled" de l'item "xxx".
 */
public class DataSourceSupport {

	/** Source des données */
	protected DataSource dataSource;

	/** Producteur InfoBus utilisé pendant la mise à disposition */
	protected DDataProducer dataProducer;

	/** Producteurs d'items publiés (propriétés, puis actions) */
	protected ArrayList itemProducers;

	/** Sources filles mises à disposition ici, par nom de propriété */
	protected HashMap objDataSources;

	private boolean datasAvailable;

	/** Ecouteurs posés sur la source et sur les autres beans des items, par bean (identité : des
	 * beans n'ont pas de hashCode) */
	private IdentityHashMap beanListeners;

	protected DataSourceSupport(DataSource dataSource) {
		if (dataSource == null)
			throw new IllegalArgumentException("dataSource");
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Met les données à disposition.
	 *
	 * @param prod producteur InfoBus à utiliser, ou null : le producteur par défaut
	 * @exception IllegalStateException si c'est déjà fait
	 */
	public void setDatasAvailable(DDataProducer prod) throws AppliException {
		if (datasAvailable)
			throw new IllegalStateException("revoke non fait");
		if (prod == null)
			prod = DDataProducer.getDefaultDataProducer();
		// Set first, so that a revoke cleans up after a failure part way.
		datasAvailable = true;
		dataProducer = prod;
		itemProducers = new ArrayList();
		objDataSources = new HashMap();

		String basePath = "/" + dataSource.toString();
		HashMap macros = getMacrosDefs();

		ArrayList list = createItemProducers();
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				DataItemProducer ip = (DataItemProducer)it.next();
				if (ip == null)
					continue;
				ArrayList names = new ArrayList(2);
				names.add(basePath + "/" + ip.getDataItemName());
				if (ip instanceof DefaultBeanDataItemProducer) {
					String kw = ((DefaultBeanDataItemProducer)ip).getKeywords();
					if (kw != null) {
						StringTokenizer st = new StringTokenizer(kw);
						while (st.hasMoreTokens()) {
							String name = DInfoBusBeanSupport.expandMacros(st.nextToken(), macros);
							names.add(name.replace("*", ip.getDataItemName()));
						}
					}
				}
				itemProducers.add(ip);
				prod.addDataItemProducer(ip, (String[])names.toArray(new String[names.size()]));
			}
		}

		DAbstractAction[] actions = getActionsGenerales();
		if (actions != null) {
			for (int i = 0; i < actions.length; i++) {
				if (actions[i] == null)
					continue;
				DefaultBeanDataItemProducer ip = new DefaultBeanDataItemProducer(new ActionHolder(actions[i]), "action");
				ip.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
				ip.addFlavor(InfobusFlavors.ABSTRACTACTION_IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
				ip.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
				itemProducers.add(ip);
				prod.addDataItemProducer(ip, new String[] {getActionItemName(actions[i])});
			}
		}

		// The source is listened to, and so is every other bean an item reads.
		beanListeners = new IdentityHashMap();
		listenTo(dataSource);
		for (int i = 0; i < itemProducers.size(); i++) {
			Object ip = itemProducers.get(i);
			if (ip instanceof DefaultBeanDataItemProducer && !(((DefaultBeanDataItemProducer)ip).getDataSrc() instanceof ActionHolder))
				listenTo(((DefaultBeanDataItemProducer)ip).getDataSrc());
		}

		String[] objNames = getObjDataSourceNames();
		if (objNames != null) {
			for (int i = 0; i < objNames.length; i++) {
				if (objNames[i] != null)
					updateObjDataSources(objNames[i], readProperty(objNames[i]));
			}
		}
	}

	/**
	 * Retire la mise à disposition : sources filles, puis items ; sans effet si elle n'est pas
	 * faite.
	 */
	public void revokeDatas() throws AppliException {
		if (!datasAvailable)
			return;
		try {
			if (beanListeners != null) {
				Iterator il = beanListeners.entrySet().iterator();
				while (il.hasNext()) {
					java.util.Map.Entry e = (java.util.Map.Entry)il.next();
					invokeListenerMethod(e.getKey(), "removePropertyChangeListener", (PropertyChangeListener)e.getValue());
				}
				beanListeners = null;
			}
			AppliException first = null;
			Iterator it = objDataSources.values().iterator();
			while (it.hasNext()) {
				ArrayList l = (ArrayList)it.next();
				for (int i = 0; i < l.size(); i++) {
					try {
						((DataSource)l.get(i)).revokeDatas();
					} catch (AppliException ae) {
						if (first == null)
							first = ae;
					}
				}
			}
			objDataSources.clear();
			for (int i = itemProducers.size() - 1; i >= 0; i--)
				dataProducer.removeDataItemProducer((DataItemProducer)itemProducers.get(i));
			itemProducers.clear();
			if (first != null)
				throw first;
		} finally {
			datasAvailable = false;
			dataProducer = null;
		}
	}

	public boolean isDatasAvailable() {
		return datasAvailable;
	}

	/**
	 * Noms des propriétés de la source qui portent des sources filles ; null : aucune.
	 */
	protected String[] getObjDataSourceNames() {
		return null;
	}

	/**
	 * Actions à publier ; null : aucune.
	 */
	protected DAbstractAction[] getActionsGenerales() {
		return null;
	}

	/**
	 * Producteurs d'items ({@link DataItemProducer}) à publier ; null : aucun.
	 */
	protected ArrayList createItemProducers() {
		return null;
	}

	/**
	 * Macros des mots-clés des producteurs d'items, par nom (sans '$') ; les classes dérivées
	 * complètent une copie de celles-ci.
	 */
	protected HashMap getMacrosDefs() {
		return new HashMap();
	}

	/**
	 * Nom de publication d'une action.
	 */
	public static String getActionItemName(Action action) {
		String name = "/" + action.getClass().getName().replace('$', '.');
		Object cmd = action.getValue(Action.ACTION_COMMAND_KEY);
		if (cmd != null)
			name = name + "." + cmd;
		return name;
	}

	// -------------------------------------------------------------- outils

	private Object readProperty(String name) throws AppliException {
		return new DefaultBeanDataItemProducer(dataSource, name).getValue();
	}

	/**
	 * Met à disposition les sources portées par la valeur d'une propriété, et retire celles
	 * qu'elle ne porte plus.
	 */
	private void updateObjDataSources(String name, Object value) throws AppliException {
		ArrayList now = new ArrayList();
		collectDataSources(value, now);
		ArrayList before = (ArrayList)objDataSources.get(name);
		ArrayList kept = new ArrayList(now.size());
		AppliException first = null;
		if (before != null) {
			for (int i = 0; i < before.size(); i++) {
				DataSource ds = (DataSource)before.get(i);
				if (containsSame(now, ds)) {
					kept.add(ds);
				} else {
					try {
						ds.revokeDatas();
					} catch (AppliException ae) {
						if (first == null)
							first = ae;
					}
				}
			}
		}
		for (int i = 0; i < now.size(); i++) {
			DataSource ds = (DataSource)now.get(i);
			// A source already made available elsewhere keeps its producer.
			if (containsSame(kept, ds) || ds.isDatasAvailable())
				continue;
			ds.setDatasAvailable(dataProducer);
			kept.add(ds);
		}
		objDataSources.put(name, kept);
		if (first != null)
			throw first;
	}

	private static void collectDataSources(Object value, ArrayList l) {
		if (value instanceof DataSource) {
			if (!containsSame(l, value))
				l.add(value);
		} else if (value instanceof Object[]) {
			Object[] t = (Object[])value;
			for (int i = 0; i < t.length; i++)
				collectDataSources(t[i], l);
		} else if (value instanceof Collection) {
			Iterator it = ((Collection)value).iterator();
			while (it.hasNext())
				collectDataSources(it.next(), l);
		}
	}

	private void listenTo(Object bean) {
		if (beanListeners.containsKey(bean))
			return;
		PropertyChangeListener l = new SourceListener(bean);
		beanListeners.put(bean, l);
		invokeListenerMethod(bean, "addPropertyChangeListener", l);
	}

	/** Présence dans la liste du même objet (les sources comparent leur contenu par equals). */
	private static boolean containsSame(ArrayList l, Object o) {
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i) == o)
				return true;
		}
		return false;
	}

	/**
	 * Ajoute ou retire un écouteur par la méthode
	 * add/removePropertyChangeListener(PropertyChangeListener) du bean, s'il en a une.
	 */
	private static void invokeListenerMethod(Object bean, String methodName, PropertyChangeListener l) {
		try {
			Method m = bean.getClass().getMethod(methodName, new Class[] {PropertyChangeListener.class});
			m.setAccessible(true);
			m.invoke(bean, new Object[] {l});
		} catch (NoSuchMethodException nsme) {
			Trace.logDetail("DataSourceSupport : pas de " + methodName + " sur " + bean.getClass().getName());
		} catch (Exception e) {
			Trace.logErr("DataSourceSupport : " + methodName + " : " + e);
		}
	}

	/**
	 * Transmet les changements d'un bean à ses items.
	 */
	private class SourceListener implements PropertyChangeListener {
		private final Object bean;

		SourceListener(Object bean) {
			this.bean = bean;
		}

		/** Producteur d'item de ce bean pour la propriété de ce nom, ou null. */
		private DefaultBeanDataItemProducer getBeanItemProducer(String propertyName) {
			for (int i = 0; i < itemProducers.size(); i++) {
				Object ip = itemProducers.get(i);
				if (ip instanceof DefaultBeanDataItemProducer && ((DefaultBeanDataItemProducer)ip).getDataSrc() == bean
						&& propertyName.equals(((DefaultBeanDataItemProducer)ip).getDataItemName()))
					return (DefaultBeanDataItemProducer)ip;
			}
			return null;
		}

		public void propertyChange(PropertyChangeEvent evt) {
			if (!datasAvailable)
				return;
			String name = evt.getPropertyName();
			if (name == null) {
				// Unknown change: every item is refreshed.
				for (int i = 0; i < itemProducers.size(); i++) {
					Object ip = itemProducers.get(i);
					if (ip instanceof DefaultBeanDataItemProducer && ((DefaultBeanDataItemProducer)ip).getDataSrc() == bean)
						((DefaultBeanDataItemProducer)ip).fireItemValueChanged(null, null);
				}
				return;
			}
			DefaultBeanDataItemProducer ip = getBeanItemProducer(name);
			if (ip != null) {
				ip.fireItemValueChanged(evt.getOldValue(), evt.getNewValue());
			}
			// The longest item name that prefixes the property names the item of a
			// sub-property: "gainEnabled" is "enabled" of "gain", published or not as an item
			// of its own.
			DefaultBeanDataItemProducer best = null;
			for (int i = 0; i < itemProducers.size(); i++) {
				Object o = itemProducers.get(i);
				if (!(o instanceof DefaultBeanDataItemProducer) || ((DefaultBeanDataItemProducer)o).getDataSrc() != bean)
					continue;
				String p = ((DefaultBeanDataItemProducer)o).getDataItemName();
				if (name.length() > p.length() && name.startsWith(p) && Character.isUpperCase(name.charAt(p.length()))
						&& (best == null || p.length() > best.getDataItemName().length()))
					best = (DefaultBeanDataItemProducer)o;
			}
			if (best != null) {
				String sub = name.substring(best.getDataItemName().length());
				sub = Character.toLowerCase(sub.charAt(0)) + sub.substring(1);
				best.fireItemSubPropertyChanged(sub, evt.getNewValue());
			}
			if (bean == dataSource && objDataSources.containsKey(name)) {
				try {
					updateObjDataSources(name, evt.getNewValue());
				} catch (AppliException ae) {
					Trace.logErr("DataSourceSupport : " + name + " : " + ae.getMessage());
				}
			}
		}
	}

	/**
	 * Porte une action publiée comme valeur d'item.
	 */
	private static class ActionHolder {
		private final Action action;

		ActionHolder(Action action) {
			this.action = action;
		}

		public Action getAction() {
			return action;
		}
	}
}
