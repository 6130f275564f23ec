package fr.ralbetor.infobus.producers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.infobus.BeanDataItemProducer;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.infobus.InvalidDataException;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Element de donnee immediat d'une propriete a choix : sa valeur est un modele de combo
 * ({@link javax.swing.ComboBoxModel}) des libelles des choix, dont la selection suit la
 * propriete et l'ecrit.
 *
 * <p>Les libelles sont ceux du tableau statique de la classe du bean nomme comme la propriete
 * en majuscules (par exemple FIRMWARELOADING pour "firmwareLoading"). Une propriete entiere
 * vaut l'indice du choix, une propriete booleenne vaut true pour un indice non nul, une autre
 * propriete vaut le libelle du choix.
 *
 * <p>Un bean qui rend lui-meme le modele de la propriete (get&lt;Propriete&gt;ComboBoxModel)
 * le donne comme valeur ; une selection dans ce modele est ecrite par
 * set&lt;Propriete&gt;ComboValue.
 */
public class ComboBoxModelImmDataItem extends DefaultImmediateDataItem
{
	/** Modele rendu comme valeur */
	protected transient ChoiceModel model;

	public ComboBoxModelImmDataItem()
	{}

	/** Modeles du bean deja suivis */
	private transient java.util.Map beanModels = new java.util.WeakHashMap();

	/** Nombre de modeles en construction par leur bean : leurs selections ne sont pas ecrites */
	private static int beansBuilding;

	/** Rend le modele des choix, selection a jour. */
	public Object getValueAsObject()
	{
		Object beanModel;
		beansBuilding++;
		try {
			beanModel = ((DefaultBeanDataItemProducer)prod).getSubPropertyValue("comboBoxModel");
		} finally {
			beansBuilding--;
		}
		if (beanModel instanceof ComboBoxModel) {
			if (!beanModels.containsKey(beanModel)) {
				beanModels.put(beanModel, null);
				((ComboBoxModel)beanModel).addListDataListener(new BeanSelectionListener());
			}
			return beanModel;
		}
		if (model == null)
			model = new ChoiceModel(getChoices());
		model.update();
		return model;
	}

	/** Libelle du choix courant. */
	protected String ObjectToString(Object obj, Locale locale)
	{
		if (obj == model && model != null)
			obj = model.getSelectedItem();
		return super.ObjectToString(obj, locale);
	}

	/** Un libelle de choix est ecrit comme la valeur du choix ; une autre valeur telle quelle. */
	public void setValue(Object newValue) throws InvalidDataException
	{
		super.setValue(choiceToValue(newValue));
	}

	protected Object StringToObject(String val, Locale locale) throws Exception
	{
		return val;
	}

	public void fireItemValueChanged(Object oldval, Object newval)
	{
		if (model != null)
			model.update();
		super.fireItemValueChanged(oldval, newval);
	}

	/** Valeur de la propriete pour un choix ; l'objet tel quel s'il n'est pas un choix. */
	protected Object choiceToValue(Object choice)
	{
		Object[] choices = getChoices();
		int index = -1;
		for (int i = 0; i < choices.length; i++)
			if (choices[i] != null && choices[i].equals(choice)) { index = i; break; }
		if (index < 0)
			return choice;
		Class c = ((BeanDataItemProducer)prod).getValueClass();
		if (int.class == c || Integer.class == c)
			return new Integer(index);
		if (boolean.class == c || Boolean.class == c)
			return Boolean.valueOf(index != 0);
		return choice;
	}

	/** Choix correspondant a la valeur courante, ou null. */
	protected Object valueToChoice(Object value)
	{
		Object[] choices = getChoices();
		int index = -1;
		if (value instanceof Number)
			index = ((Number)value).intValue();
		else if (value instanceof Boolean)
			index = ((Boolean)value).booleanValue() ? 1 : 0;
		else
			return value;
		return (index >= 0 && index < choices.length) ? choices[index] : null;
	}

	/** Libelles des choix : tableau statique NOMPROPRIETE de la classe du bean. */
	protected Object[] getChoices()
	{
		Object bean = ((DefaultBeanDataItemProducer)prod).getDataSrc();
		String name = prod.getDataItemName().toUpperCase();
		try {
			Field f = bean.getClass().getField(name);
			Object o = f.get(null);
			if (o instanceof Object[])
				return (Object[])o;
		} catch (Exception e) {
			// no choice table
		}
		return new Object[0];
	}

	/**
	 * Ecrit la selection d'un modele du bean par son set&lt;Propriete&gt;ComboValue.
	 */
	protected class BeanSelectionListener implements ListDataListener
	{
		/** vrai juste apres l'ajout du premier element d'un modele vide, que le modele selectionne de lui-meme */
		private boolean firstAdded;

		public void contentsChanged(ListDataEvent e)
		{
			boolean filling = firstAdded;
			firstAdded = false;
			// une selection (indices -1), hors construction d'un modele demande a son bean et hors
			// celle que fait de lui-meme le modele que son bean remplit ; un changement de contenu
			// reste dans le modele
			if (e.getIndex0() != -1 || e.getIndex1() != -1 || beansBuilding > 0 || filling)
				return;
			Object bean = ((DefaultBeanDataItemProducer)prod).getDataSrc();
			String name = prod.getDataItemName();
			try {
				Method m = bean.getClass().getMethod("set" + Character.toUpperCase(name.charAt(0))
						+ name.substring(1) + "ComboValue", Object.class);
				m.invoke(bean, ((ComboBoxModel)e.getSource()).getSelectedItem());
			} catch (NoSuchMethodException nsme) {
				// selection non ecrite
			} catch (java.lang.reflect.InvocationTargetException ite) {
				new AppliException(ite.getTargetException()).process();
			} catch (IllegalAccessException iae) {
				new AppliException(iae).process();
			}
		}

		public void intervalAdded(ListDataEvent e)
		{
			firstAdded = ((ComboBoxModel)e.getSource()).getSize() == 1;
		}

		public void intervalRemoved(ListDataEvent e)
		{
			firstAdded = false;
		}
	}

	/**
	 * Modele des choix ; une selection par l'utilisateur est ecrite dans la propriete.
	 */
	protected class ChoiceModel extends DefaultComboBoxModel
	{
		private boolean updating;

		ChoiceModel(Object[] choices)
		{
			super(choices);
		}

		/** Met la selection a la valeur courante de la propriete. */
		void update()
		{
			Object sel;
			try {
				sel = valueToChoice(((BeanDataItemProducer)prod).getValue());
			} catch (AppliException ae) {
				return;
			}
			updating = true;
			try {
				super.setSelectedItem(sel);
			} finally {
				updating = false;
			}
		}

		public void setSelectedItem(Object anObject)
		{
			Object before = getSelectedItem();
			super.setSelectedItem(anObject);
			if (updating || anObject == null || anObject.equals(before))
				return;
			try {
				ComboBoxModelImmDataItem.this.setValue(anObject);
			} catch (InvalidDataException ide) {
				new AppliException(ide).process();
				update();
			}
		}
	}
}
