package fr.ralbetor.infobus.producers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.infobus.BeanDataItemProducer;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsGroup;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;

import java.util.Locale;

import javax.infobus.InvalidDataException;
import javax.swing.DefaultComboBoxModel;

/**
 * Element de donnee immediat d'une propriete qui porte le nom d'un alias d'unite (UA_...) :
 * sa valeur est un modele de combo des alias du groupe de cet alias, dont la selection suit la
 * propriete et l'ecrit (nom de l'alias choisi).
 */
public class UaComboBoxModelImmDataItem extends DefaultImmediateDataItem
{
	/** Modele rendu comme valeur */
	protected transient AliasModel model;

	public UaComboBoxModelImmDataItem()
	{}

	/** Rend le modele des alias du groupe de l'alias courant, selection a jour. */
	public Object getValueAsObject()
	{
		UnitAlias alias = getCurrentAlias();
		UnitsGroup group = null;
		if (alias != null)
			group = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup(alias);
		if (model == null || model.group != group)
			model = new AliasModel(group);
		model.update(alias);
		return model;
	}

	/** Nom de l'alias courant. */
	protected String ObjectToString(Object obj, Locale locale)
	{
		if (obj == model && model != null)
			obj = model.getSelectedItem();
		if (obj instanceof UnitAlias)
			return ((UnitAlias)obj).getName();
		return super.ObjectToString(obj, locale);
	}

	/** Un alias est ecrit par son nom. */
	public void setValue(Object newValue) throws InvalidDataException
	{
		if (newValue instanceof UnitAlias)
			newValue = ((UnitAlias)newValue).getName();
		super.setValue(newValue);
	}

	public void fireItemValueChanged(Object oldval, Object newval)
	{
		if (model != null)
			model.update(getCurrentAlias());
		super.fireItemValueChanged(oldval, newval);
	}

	/** Alias nomme par la propriete, ou null. */
	protected UnitAlias getCurrentAlias()
	{
		Object name;
		try {
			name = ((BeanDataItemProducer)prod).getValue();
		} catch (AppliException ae) {
			return null;
		}
		if (name instanceof UnitAlias)
			return (UnitAlias)name;
		if (name == null)
			return null;
		UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
		Object o = um.getObject(name.toString());
		return (o instanceof UnitAlias) ? (UnitAlias)o : null;
	}

	/**
	 * Modele des alias d'un groupe ; une selection par l'utilisateur est ecrite dans la
	 * propriete.
	 */
	protected class AliasModel extends DefaultComboBoxModel
	{
		final UnitsGroup group;
		private boolean updating;

		AliasModel(UnitsGroup group)
		{
			super(group != null ? group.getUnitsAliasSet().toArray() : new Object[0]);
			this.group = group;
		}

		void update(UnitAlias alias)
		{
			updating = true;
			try {
				if (alias != null && getIndexOf(alias) < 0)
					addElement(alias);
				super.setSelectedItem(alias);
			} finally {
				updating = false;
			}
		}

		public void setSelectedItem(Object anObject)
		{
			Object before = getSelectedItem();
			super.setSelectedItem(anObject);
			if (updating || anObject == null || anObject == before)
				return;
			try {
				UaComboBoxModelImmDataItem.this.setValue(anObject);
			} catch (InvalidDataException ide) {
				new AppliException(ide).process();
				update(getCurrentAlias());
			}
		}
	}
}
