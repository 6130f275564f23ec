package fr.ralbetor.ibviewer;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJtable;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.infobus.producers.GenericImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.IdentityHashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Support des éditeurs d'un objet (ObjEditor) et de la mise à disposition de ses propriétés
 * (ObjDataProducer) :
 * <ul>
 * <li>{@linkplain #setItemAvailable} publie sur l'InfoBus (producteur par défaut) les propriétés
 *     de la liste {@linkplain #getDataItemList}, sous le nom "/" + objet.toString() + "/" +
 *     propriété, chacune avec la classe d'item donnée, et met à disposition les objets
 *     ObjDataProducer portés par les propriétés {@linkplain #getObjDataProducerNames} ;</li>
 * <li>{@linkplain #getComponentEditor} rend l'éditeur {@linkplain #getEditor} (à défaut, un
 *     éditeur d'un champ par propriété de la liste) connecté à l'InfoBus avec l'objet pour
 *     chemin de base ; {@linkplain #releaseComponentEditor} le déconnecte.</li>
 * </ul>
 */
public class DefaultGetComponentSupport {

	/**
	 * Propriété publiée et classe de son item.
	 */
	public static class ItemSpec {
		protected final String name;
		protected final Class itemClass;

		public ItemSpec(String name, Class itemClass) {
			this.name = name;
			this.itemClass = itemClass;
		}

		public String getName() {
			return name;
		}

		public Class getItemClass() {
			return itemClass;
		}
	}

	/** Objet dont les propriétés sont publiées */
	protected Object dataSrc;

	/** Publication des items */
	protected DataSourceSupport itemsSupport;

	/** Objets ObjDataProducer mis à disposition ici */
	protected ArrayList objDataProducers = new ArrayList();

	/** Connexion de chaque éditeur rendu (identité) */
	protected IdentityHashMap editorPluggers = new IdentityHashMap();

	public DefaultGetComponentSupport() {
	}

	/**
	 * Propriétés à publier ; null : aucune.
	 */
	protected ItemSpec[] getDataItemList(Object dataSrc) {
		return null;
	}

	/**
	 * Propriétés portant des objets ObjDataProducer (seuls ou en tableau) à mettre à disposition ;
	 * null : aucune.
	 */
	protected String[] getObjDataProducerNames(Object dataSrc) {
		return null;
	}

	/**
	 * Editeur de l'objet ; null : l'éditeur par défaut.
	 */
	protected Component getEditor(Object dataSrc) {
		return null;
	}

	/**
	 * Publie (available = true) ou retire (false) les propriétés de l'objet.
	 */
	public void setItemAvailable(Object dataSrc, boolean available) throws AppliError {
		if (!available) {
			revokeItems();
			return;
		}
		if (itemsSupport != null) {
			if (this.dataSrc == dataSrc)
				return;
			revokeItems();
		}
		this.dataSrc = dataSrc;
		try {
			itemsSupport = new ItemsSupport(dataSrc, getDataItemList(dataSrc));
			itemsSupport.setDatasAvailable(DDataProducer.getDefaultDataProducer());
			String[] names = getObjDataProducerNames(dataSrc);
			if (names != null) {
				for (int i = 0; i < names.length; i++) {
					if (names[i] == null)
						continue;
					Object v = new DefaultBeanDataItemProducer(dataSrc, names[i]).getValue();
					Object[] t = (v instanceof Object[]) ? (Object[])v : new Object[] {v};
					for (int j = 0; j < t.length; j++) {
						if (t[j] instanceof ObjDataProducer) {
							((ObjDataProducer)t[j]).setDatasAvailable();
							objDataProducers.add(t[j]);
						}
					}
				}
			}
		} catch (AppliError ae) {
			throw ae;
		} catch (AppliException ae) {
			throw new AppliError(ae);
		}
	}

	/**
	 * Retire les propriétés publiées et la mise à disposition des objets portés.
	 */
	public void revokeItems() throws AppliError {
		try {
			for (int i = objDataProducers.size() - 1; i >= 0; i--)
				((ObjDataProducer)objDataProducers.get(i)).revokeDatas();
		} finally {
			objDataProducers.clear();
		}
		if (itemsSupport == null)
			return;
		try {
			itemsSupport.revokeDatas();
		} catch (AppliError ae) {
			throw ae;
		} catch (AppliException ae) {
			throw new AppliError(ae);
		} finally {
			itemsSupport = null;
		}
	}

	public boolean isItemsAvailable() {
		return itemsSupport != null && itemsSupport.isDatasAvailable();
	}

	/**
	 * Rend l'éditeur de l'objet, connecté à l'InfoBus.
	 */
	public Component getComponentEditor(Object dataSrc) {
		Component editor = getEditor(dataSrc);
		if (editor == null)
			editor = createDefaultEditor(dataSrc);
		if (editor == null)
			return null;
		SwingPlugger plugger = new SwingPlugger();
		plugger.setRelativeItemBasePath("/" + dataSrc.toString());
		plugger.traverse(editor);
		try {
			plugger.start();
		} catch (AppliException ae) {
			throw new AppliRuntimeException(ae);
		}
		SwingPlugger old = (SwingPlugger)editorPluggers.put(editor, plugger);
		if (old != null)
			stop(old);
		return editor;
	}

	public boolean isReleasableComponentEditor(Component c) {
		return true;
	}

	/**
	 * Déconnecte un éditeur rendu.
	 */
	public void releaseComponentEditor(Component c) {
		unplugContainer(c);
	}

	/**
	 * Déconnecte de l'InfoBus un éditeur rendu par {@linkplain #getComponentEditor} ; sans effet
	 * pour un autre composant.
	 */
	public void unplugContainer(Component c) {
		SwingPlugger plugger = (SwingPlugger)editorPluggers.remove(c);
		if (plugger != null)
			stop(plugger);
	}

	private static void stop(SwingPlugger plugger) {
		try {
			plugger.stop();
		} catch (AppliException ae) {
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * Editeur par défaut : un libellé et un champ par propriété de la liste ; null si la liste
	 * est vide.
	 */
	protected Component createDefaultEditor(Object dataSrc) {
		ItemSpec[] specs = getDataItemList(dataSrc);
		if (specs == null || specs.length == 0)
			return null;
		DresourceBundle res = DresourceBundle.getBundle(dataSrc.getClass());
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		for (int i = 0; i < specs.length; i++) {
			ItemSpec spec = specs[i];
			String label = res.getString(spec.getName());
			c.gridy = i;
			c.gridx = 0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0;
			if (IbImmBoolDataItem.class.isAssignableFrom(spec.getItemClass())) {
				IbJCheckBox box = new IbJCheckBox(label);
				box.setDataItemName(spec.getName());
				c.gridwidth = 2;
				panel.add(box, c);
			} else if (IbImmTableModelDataItem.class.isAssignableFrom(spec.getItemClass())) {
				panel.add(new JLabel(label), c);
				IbJtable table = new IbJtable();
				table.setDataItemName(spec.getName());
				c.gridx = 1;
				c.fill = GridBagConstraints.BOTH;
				c.weightx = 1;
				panel.add(new JScrollPane(table), c);
			} else {
				panel.add(new JLabel(label), c);
				IbJtextField field = new IbJtextField(12);
				field.setDataItemName(spec.getName());
				c.gridx = 1;
				c.fill = GridBagConstraints.HORIZONTAL;
				c.weightx = 1;
				panel.add(field, c);
			}
		}
		return panel;
	}

	/**
	 * Publication des propriétés de la liste, sous le nom de l'objet.
	 */
	private static class ItemsSupport extends DataSourceSupport {
		private final Object bean;
		private final ItemSpec[] specs;

		ItemsSupport(Object bean, ItemSpec[] specs) {
			super(new SourceName(bean));
			this.bean = bean;
			this.specs = specs;
		}

		protected ArrayList createItemProducers() {
			if (specs == null)
				return null;
			ArrayList list = new ArrayList(specs.length);
			for (int i = 0; i < specs.length; i++) {
				if (specs[i] == null)
					continue;
				Class cl = specs[i].getItemClass();
				DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(bean, specs[i].getName());
				itprod.addFlavor(DDataFlavor.NULL_FLAVOR, cl);
				itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, cl);
				itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, cl);
				if (NumberImmediateDataItem.class.isAssignableFrom(cl))
					itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, cl);
				if (GenericImmediateDataItem.class.isAssignableFrom(cl))
					itprod.addFlavor(InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor, cl);
				list.add(itprod);
			}
			return list;
		}
	}

	/**
	 * Nom de publication d'un objet qui n'est pas une DataSource : son toString().
	 */
	private static class SourceName implements DataSource {
		private final Object bean;

		SourceName(Object bean) {
			this.bean = bean;
		}

		public void setDatasAvailable(DDataProducer prod) {
		}

		public void revokeDatas() {
		}

		public boolean isDatasAvailable() {
			return false;
		}

		public String toString() {
			return bean.toString();
		}
	}
}
