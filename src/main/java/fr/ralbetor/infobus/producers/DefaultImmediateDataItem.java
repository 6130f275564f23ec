package fr.ralbetor.infobus.producers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.infobus.BeanDataItemProducer;
import fr.ralbetor.infobus.DImmediateAccess;
import fr.ralbetor.infobus.DataItemProducer;

import java.util.Locale;

import javax.infobus.InvalidDataException;

/**
 * Implementation par defaut d'un &lt;objet&gt; implémentant la notion d'element de donnee
 * producteur mais ayant la propriete particuliere de pouvoir etre {@linkplain #setMutable modifie} ({@linkplain #setValue set }
 * et {@linkplain #setPresentationString setString }).
 * <ul>
 * <li>la valeur est lue et ecrite sur le producteur (BeanDataItemProducer), sauf si
 *     une source fixe a ete definie par {@linkplain #setItemDataSource }.</li>
 * <li>la valeur precedente est conservee afin de pouvoir etre restauree par
 *     {@linkplain #restoreItemValue }.</li>
 * </ul>
 * Par defaut, cette classe est {@linkplain #setMutable modifiable}.
 */
public class DefaultImmediateDataItem extends DefaultMDataItem implements DImmediateAccess 
{
/** Indique que la donnee de cet element est rw */
	boolean mutable =true;
/* Objet fixe renvoye comme valeur de l'element; s'il est defini,
* l'element n'est plus modifiable */
	protected Object		itemDataSource;

/** Valeur precedente, utilisee par restoreItemValue
 * @serial */	
	private Object oldValue = null;

	/** Definit l'objet renvoye comme valeur de l'element par
		{@linkplain #getValueAsObject }; l'element est alors mis en lecture seule
		et {@linkplain #getProperty } renvoie null.
		@throws IllegalArgumentException si itemDataSource est null.
		@see #itemDataSource
		@see #setDataItemProducer
		*/
	public void setItemDataSource(Object itemDataSource) {
		if (itemDataSource == null)
			throw new IllegalArgumentException("itemDataSource");
		this.itemDataSource = itemDataSource;
		// A fixed source cannot be written back, so setValue and setPresentationString now throw
		// UnsupportedOperationException.
		setMutable(false);	// mis en lecture seule
	}

	/** Indique si la valeur de l'element est modifiable en lecture/ecriture.
	Mutable = true : autorise les appels a {@linkplain #setValue } et à {@linkplain #setPresentationString setString }
	par le consumer.
	@see #getMutable */
	public void setMutable(boolean mutable) {
		this.mutable = mutable;
	}
	/**
	@see #setMutable */
	public boolean getMutable() {
		return mutable;
	}

    public void setDataItemProducer(DataItemProducer p)
    {
        // Without a fixed source every read and write casts prod to BeanDataItemProducer, so any
        // other producer is refused here. Calling setItemDataSource first lifts this check.
        if ((itemDataSource == null) && (!(p instanceof BeanDataItemProducer)))
            throw new IllegalArgumentException("itemDataSource null => argument doit être instanceof BeanDataItemProducer");
        super.setDataItemProducer(p);
    }

	public void setPresentationString(String newValue, Locale l) throws InvalidDataException 
    {
		if (!mutable)
			throw new javax.infobus.UnsupportedOperationException(prod.getDataItemNameAbs());
		try {		
            Object newObj = StringToObject(newValue, l);
            setValue(newObj);            
		} catch (InvalidDataException ivde)
		{
			// Rethrown as is so that it is not wrapped a second time by the generic handler below.
			throw ivde; 	// déjà traitée
		} catch (Exception e) 
        {
			// Any other conversion failure, such as a NumberFormatException or a
			// ClassCastException from a subclass, is reported as InvalidDataException that names
			// the item, with the original kept as cause.
			InvalidDataException ive = new InvalidDataException(prod.getDataItemNameAbs());
			ive.initCause(e);
			throw ive;
		}
	}
	
	/** Positionne sur le producteur la valeur sous forme d'un objet
     	java compatible avec la classe de la donnee. */
	public void setValue(Object newValue) throws InvalidDataException {
		if (!mutable)
			throw new javax.infobus.UnsupportedOperationException(prod.getDataItemNameAbs());
		try {
            ((BeanDataItemProducer)prod).setValue(newValue);		
		} catch (Exception e)
        {
			InvalidDataException ivde = new InvalidDataException(prod.getDataItemNameAbs() + " : " + e.getMessage());
			ivde.initCause(e);
			throw ivde;
		}
	}

/**
 *  Retourne la valeur de l'element sous forme d'un objet JAVA :
 *  l'objet defini par {@linkplain #setItemDataSource } s'il existe,
 *  sinon la valeur du producteur.
 *
 * @return L'object Java representant l'element de donnee, ou <code>null</code>
 *
 * @see #setValue
 * @see #setItemDataSource 
 *  */
	public Object getValueAsObject() 
    {
		// A fixed source takes precedence: the producer is not read at all in that case.
		if (itemDataSource != null) return itemDataSource;
        try {
            return ((BeanDataItemProducer)prod).getValue();
        } catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
        } 
	}
// ------------------------------- PROPERTYMAP ---------------------
/** Retourne la valeur de la sous-propriete du producteur; renvoie null si une source fixe
 * est definie ou si la valeur est egale au nom de l'element.
*/
	public Object getProperty(String propertyName)
	{
		if (itemDataSource != null) return null;
        Object subSubPropertyValue = prod.getSubPropertyValue(propertyName);
        Object dataItemName = prod.getDataItemName();
        // A sub-property that only echoes the item name counts as not set. Calls
        // getDataItemName().equals, so a null name throws.
        if (dataItemName.equals(subSubPropertyValue))
            return null;
        else
            return prod.getSubPropertyValue(propertyName);
	}

    /** Retourne la valeur de l'element sous forme d'une chaine de caractere;
     * cette chaine est obtenue par appel a la methode {@linkplain #ObjectToString(Object val)   } de
     * cette classe appliquee a la valeur sous forme d'objet.
     *  @see #ObjectToString(Object val)
     *  @see #getValueAsObject
     *  @see java.lang.Object#toString
     */
	public String getValueAsString() {
		Object value = getValueAsObject();
		return ObjectToString(value, null);
	}
    
	/** Retourne la valeur de l'element sous une forme utilisable par la vue,
     * pour la locale donnee.
     *  @see #ObjectToString(Object val)
     *  @see #getValueAsObject
     *  @see java.lang.Object#toString
     */
	public String getPresentationString(Locale l) {
		Object value = getValueAsObject();
		return ObjectToString(value, l);
	}

	
/**
Convertit une chaine de caractere en un objet de la classe de la donnee du producteur
	(String, Character ou StringBuffer). <P>
 *  Dans le cas d'une classe derivee, cette fonction doit etre
 *  surchargee afin de produire une valeur adaptee a l'objet source
	@see #ObjectToString */
	protected Object StringToObject(String val, Locale locale) throws Exception 
	{
        Class srcClass = ((BeanDataItemProducer)prod).getValueClass();   
		if (String.class.isAssignableFrom(srcClass))
			return val;
		else if (char.class.isAssignableFrom(srcClass) || Character.class.isAssignableFrom(srcClass))
			return new Character(val.charAt(0));
		else if (StringBuffer.class.isAssignableFrom(srcClass))
			return new StringBuffer(val);
		// Reached for any other value class; the message names the input class, which is always
		// String, not the target class.
		throw new IllegalArgumentException(val.getClass().getName());
	}


/**
Retourne la valeur de l'element sous forme d'une chaine de caractere;<P>
 *  Dans le cas d'une classe derivee, cette fonction doit etre
 *  surchargee afin de produire une valeur adaptee a l'objet source
	@see #StringToObject
 *  @see java.lang.Object#toString  */
	protected String ObjectToString(Object obj, Locale locale) 
	{
		if (obj== null) return "";
		if (obj instanceof String)	return (String) obj;
		return obj.toString();
	}

/* ---------------------------------------------------------------- */
/*                      DImmediateAccess                            */
/* ---------------------------------------------------------------- */
    /** Indique que l'information va etre changee depuis le consommateur;
     * sans effet pour cet element. */
	public void saveItemValue() 
    {
	}

    /** Remet la valeur precedente si elle est connue, puis memorise la valeur courante;
     * une erreur est traitee par AppliException.
     * */
	public void restoreItemValue() 
    {
 		try {
 			// Without a value recorded by a change event there is nothing to restore, and the call
 			// does nothing.
 			if (oldValue != null)
 			{
                setValue(oldValue);
                // Reads the value back after the write, so that a second restore toggles between
                // the two values.
                oldValue = getValueAsObject();
            }          
	 	} catch (InvalidDataException ide) 
        {
	 		// Errors are handed to AppliException.process rather than propagated, as the method
	 		// declares no exception.
	 		new AppliException(ide).process();
	 	}
	}
/**
 * Fire l'evenement lors du changement de valeur, puis memorise
 * l'ancienne valeur pour {@linkplain #restoreItemValue }.
 * @param oldval ancienne valeur
 * @param newval nouvelle valeur
 */
	public void fireItemValueChanged(Object oldval, Object newval) 
    {        
        super.fireItemValueChanged(oldval, newval);
		// Recorded after the listeners have run, so a restore triggered from a listener still sees
		// the previous oldValue.
		oldValue = oldval;
	}
	public void fireItemSubPropertyChanged(String propertyName, Object propval) 
    {
		// A sub-property change leaves the item's value, so the value to restore stays as it was.
		super.fireItemSubPropertyChanged(propertyName, propval);
    }
}
