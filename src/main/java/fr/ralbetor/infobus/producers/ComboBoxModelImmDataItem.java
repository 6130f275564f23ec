package fr.ralbetor.infobus.producers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.infobus.BeanDataItemProducer;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;

import java.lang.reflect.Field;
import java.util.Locale;

import javax.infobus.InvalidDataException;
import javax.swing.DefaultComboBoxModel;

/**
 * Element de donnee immediat d'une propriete a choix : sa valeur est un modele de combo
 * ({@link javax.swing.ComboBoxModel}) des libelles des choix, dont la selection suit la
 * propriete et l'ecrit.
 *
 * <p>Les libelles sont ceux du tableau statique de la classe du bean nomme comme la propriete
 * en majuscules (par exemple FIRMWARELOADING pour "firmwareLoading"). Une propriete entiere
 * vaut l'indice du choix, une propriete booleenne vaut true pour un indice non nul, une autre
 * propriete vaut le libelle du choix.
 */
public class ComboBoxModelImmDataItem extends DefaultImmediateDataItem
{
	/** Modele rendu comme valeur */
	protected transient ChoiceModel model;

	public ComboBoxModelImmDataItem()
	{}

	/** Rend le modele des choix, selection a jour. */
	public Object getValueAsObject()
	{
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
