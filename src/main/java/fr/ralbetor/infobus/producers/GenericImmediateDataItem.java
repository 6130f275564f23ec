package fr.ralbetor.infobus.producers;

import java.util.Locale;

/**
 * Element de donnee immediat dont la valeur est un objet quelconque (modele de table,
 * ModelND...), rendu tel quel par {@linkplain #getValueAsObject} et ecrit par
 * {@linkplain #setValue} ; sa representation texte est celle de l'objet, et elle n'est
 * saisissable que pour une donnee de type String.
 */
public class GenericImmediateDataItem extends DefaultImmediateDataItem
{
	public GenericImmediateDataItem()
	{}

	/** Seule une donnee String accepte une saisie texte. */
	protected Object StringToObject(String val, Locale locale) throws Exception
	{
		if (String.class.isAssignableFrom(((fr.ralbetor.infobus.BeanDataItemProducer)prod).getValueClass()))
			return val;
		throw new javax.infobus.UnsupportedOperationException(prod.getDataItemNameAbs());
	}

	protected String ObjectToString(Object obj, Locale locale)
	{
		if (obj == null) return "";
		return String.valueOf(obj);
	}
}
