package fr.ralbetor.infobus.producers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.infobus.BeanDataItemProducer;
import fr.ralbetor.infobus.NumberImmediateAccess;
import fr.ralbetor.java.lang.DMath;
import fr.ralbetor.java.util.DresourceBundle;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.Locale;

import javax.infobus.InvalidDataException;

/** Specific DataItem for Number
 *  Les Number sont convertis automatiquement suivant la classe de la donnee de l'item.
 *<ul>
 *<li>Il est possible de definir une valeur particuliere (particularValue) representee par un caractere unique,
 * particularValueSymbol , repeté {@linkplain #particularValueFormatted autant de fois qu'il y a de caracteres 
 * dans le format } ou affiche une seule fois.</li>
 * <li>On peut specifier un format {@linkplain java.text.DecimalFormat DecimalFormat}; la saisie accepte
 *  alors son separateur decimal ou la virgule.</li>
 *</ul>
 */
public class NumberImmediateDataItem extends DefaultImmediateDataItem implements NumberImmediateAccess
{
    /** ressource de la classe */
    protected static final DresourceBundle res = DresourceBundle.getBundle(NumberImmediateDataItem.class);
   
/** pour conversion des Number en String; null = comportement natif getValueAsString etc*/
	protected transient DecimalFormat format;
/** Longueur du format si format !=null */
	protected transient int formatLn;

    /** Valeur particuliere demandee par le producteur de l'element */
    protected transient Number particularValue;

    /** Valeur particuliere lue sur la sous-propriete particularValueTab */
    protected transient Number particularValueTab;

    /** Symbole representant la valeur particuliere */
    protected transient Character particularValueSymbol = new Character('*');

    /** Indique si le particulier va etre formaté */
    protected transient Boolean  particularValueFormatted = new Boolean(true);

    /* ************************************************************* */
	/**
	Constructeur.
	*/
	public NumberImmediateDataItem() 
    { 
	}

    /** Definit un format pour la conversion des Number en String;
     * null = comportement natif getValueAsString etc; en tant que DataItem generique,
     * si la propriete {@linkplain #getProperty getProperty}.'length' est demande par quelqu'un,
     * sa valeur renvoyee est formatLn;
	@see #setFormat 
	@see #getFormat 
	 @see #getFormatStr 
	@see  java.text.DecimalFormat */
	public void setFormatStr(String s)
	{
		if (s == null)
		{
			format = null;
			formatLn = 0;
			return;
		}
		// An existing DecimalFormat is reused through applyPattern, so callers holding it from
		// getFormat see the new pattern too.
		if (format == null)
			format = new DecimalFormat(s);
		else
			format.applyPattern(s);

		// formatLn is the pattern length, not the output width; "#,##0.00" gives 8.
		formatLn = getFormatLn(s);
	}

	/** Positionne le format de conversion au format en parametre
	@see #setFormatStr 
	@see #getFormatStr 
	@see #setFormat 
	@see #getFormat 
	 */
	public void setFormat(DecimalFormat f) 
	{
		format = f;
		if (f == null)
		{
			formatLn = 0;
			return;
		}
		String s = f.toPattern();
		formatLn = getFormatLn(s);
	}

	/** Recupere le format sous forme d'une chaine de caractere'
	@see #setFormatStr 
	@see #getFormatStr 
	@see #setFormat 
	@see #getFormat  */
	public String getFormatStr() 
	{
		if (format == null) return null;
		return format.toPattern();
	}

	/** Retourne la reference sur le format DecimalFormat  
	@see #setFormatStr 
	@see #getFormatStr 
	@see  #setFormat 
	@see #getFormat  */
	public DecimalFormat getFormat() 
	{
		return format;
	}

/*------------------------------------------------
  |              DataItemProducer                  |
  /**----------------------------------------------*/
/** Appelé lors de l'ajout d'un consommateur sur le data item; au premier
 *  consommateur, lit sur le producteur les sous-proprietes particularValueSymbol,
 *  particularValueFormatted, formatStr, particularValueTab et particularValue.
 */
	public void addConsumer() 
	{
            super.addConsumer();
            // Sub-properties are read only for the first consumer; later consumers share the
            // settings already loaded.
            if (nbCons == 1) 
            {
                Character symbol = (Character)((BeanDataItemProducer)prod).getSubPropertyValue("particularValueSymbol");
                if (symbol != null) 
                    particularValueSymbol = symbol;
                Boolean formatted = (Boolean)((BeanDataItemProducer)prod).getSubPropertyValue("particularValueFormatted");
                if (formatted != null) 
                    particularValueFormatted = formatted;

                // Loaded before particularValue, and a null formatStr leaves any format already
                // set in place.
                String fmtStr = (String)((BeanDataItemProducer)prod).getSubPropertyValue("formatStr");
                if(fmtStr != null) 
                    setFormatStr(fmtStr);
                particularValueTab = (Number) ((BeanDataItemProducer)prod).getSubPropertyValue("particularValueTab");
                particularValue    = (Number) ((BeanDataItemProducer)prod).getSubPropertyValue("particularValue");
                // Both values set at once is rejected, but the fields are already assigned by the
                // time of the throw.
                if ((particularValueTab != null) && (particularValue != null))
                        throw new AppliRuntimeException("Propriété :particularValueTab " +
                                "particularValueTab ne peuvent être définies simultannément");
            }
	}
/** Suppression du DataItem; si tous les consommateurs ont ete
 * satisfaits, on libere le DataItem producer.
 * Remet particularValue et le format a null. Ceci permet de rendre à nouveau
 *  le comportement augmenté du NumberImmediateDataItem utilise comme simple DefaultDataItem. 
	@see #addConsumer 
	@see #getDataItemProducer */
	public void release()
	{	
		// Checked before super.release decrements, so this matches the last consumer leaving.
		// particularValueTab, the symbol and the formatted flag are left as they are.
		if (nbCons == 1)	
		{
			setFormatStr(null);
			particularValue = null;
		}		
		super.release();
	}

/** Retourne la longueur du format pour la propriete 'length' si un format est defini;
 *  sinon delegue a la classe mere.
	@see #getFormatStr*/
	public Object getProperty(String propertyName)
	{
		// A formatLn of 0 (no format) falls through to the producer's own 'length' property.
		if (formatLn != 0 && "length".equals(propertyName))
			return new Integer(formatLn);
        else return super.getProperty(propertyName);
	}
/**
 * Met a jour le format lorsque la sous-propriete 'formatStr' change,
 * puis delegue a la classe mere.
 * @param propertyName Nom court de la sous-propriété
 * @param propval 
 */
	public void fireItemSubPropertyChanged(String propertyName, Object propval)
    {
		// The format is updated before listeners run, so they already format with the new pattern.
		if ("formatStr".equals(propertyName))
             setFormatStr((String)propval);
		super.fireItemSubPropertyChanged(propertyName, propval);
	}

    /** Positionne la valeur. Hormis pour les booleen, cette valeur doit etre un Number;
     * si la classe de donnee est un entier et l'objet fourni un Double/Float,
     * on prend sa valeur arrondie. Le Number est ensuite converti dans la classe
     * de donnee du producteur.
     * @see #setFormatStr  
     * @see #setFormat 
     * @param obj Valeur sous forme d'un objet JAVA compatible avec la classe de donnee du DataItemProducer.
     */
    public void setValue(Object obj) throws InvalidDataException
    {
       try { Class srcClass = ((BeanDataItemProducer)prod).getValueClass();
        if (boolean.class.isAssignableFrom(srcClass) || 
            Boolean.class.isAssignableFrom(srcClass))
            	super.setValue(obj);	         
        else
        {
        // Anything but a Number throws ClassCastException here, which is not an AppliException and
        // so is not wrapped below.
        Number n = (Number)obj;
        if (!isFlottant(srcClass))
        {
            // Integer targets round Double or Float input, for example 2.6 becomes 3, before
            // narrowing; other Number kinds go on unchanged.
            if (n instanceof Double)
                n = new Long(DMath.round(n.doubleValue()));
            else if (n instanceof Float)
                n = new Long(DMath.round(n.floatValue()));
        }
        if (double.class.isAssignableFrom(srcClass) ||
            Double.class.isAssignableFrom(srcClass))
        {            
            if (!(n instanceof Double)) n = new Double(n.doubleValue());
        } else if (float.class.isAssignableFrom(srcClass) ||
                        Float.class.isAssignableFrom(srcClass))
        {
            if (!(n instanceof Float)) n = new Float(n.floatValue());            
        } else if (int.class.isAssignableFrom(srcClass) ||
               Integer.class.isAssignableFrom(srcClass))
        {
            // Narrowing uses the Java primitive conversions and silently wraps on overflow: 300
            // stored to a Byte gives 44.
            if (!(n instanceof Integer)) n = new Integer(n.intValue());
        } else if (long.class.isAssignableFrom(srcClass) ||
                   Long.class.isAssignableFrom(srcClass))
        {
            if (!(n instanceof Long)) n = new Long(n.longValue());
        } else if (short.class.isAssignableFrom(srcClass) || 
                   Short.class.isAssignableFrom(srcClass))
        {            
            if (!(n instanceof Short)) n = new Short(n.shortValue());        
        } else if (byte.class.isAssignableFrom(srcClass) ||
                   Byte.class.isAssignableFrom(srcClass))
        {
            if (!(n instanceof Byte)) n = new Byte(n.byteValue());   
        }  else throw new AppliException(res.getString("item ")+ prod.getDataItemNameAbs()+ 
                                                 " "+res.getString("typeNonSupporte")+" "+srcClass.getName());            

		super.setValue(n);
		}
	 } catch (AppliException ae) {
	     throw new AppliRuntimeException(ae);
	 }
    }

	/** Prend le String val comme un nombre. Une chaine composee uniquement du symbole
     * particulier donne la valeur particuliere. Pour un booleen, cree un <code>Boolean</code>.
     * Sinon cree un <code>Double</code> si la donnee est flottante ou si la chaine contient
     * '.', 'N', 'I', 'e' ou 'E', un <code>Long</code> sinon; le separateur decimal du format
     * et la virgule sont remplaces par un point.
     * @param locale Locale
	 * @param val String au format local
	*/
	protected Object StringToObject(String val, Locale locale) throws Exception 
	{		
        // With no particular value defined, the symbol has no meaning and is parsed like any other
        // text.
        if (particularValue != null)
        {
            boolean isparticular = false;

            // An empty string is not taken as the particular value. Both "*" and "***"
            // match for symbol '*', whatever the format length.
            if (val.length() > 0 && val.charAt(0) == particularValueSymbol.charValue())
            {                
                isparticular = true;
                for (int i=1; i< val.length(); i++)
                        if (val.charAt(i) != particularValueSymbol.charValue())
                                { isparticular = false; break; }
                }
                if (isparticular) return particularValue;
            }        
            Class srcClass = ((BeanDataItemProducer)prod).getValueClass();            
            try {
			if (boolean.class.isAssignableFrom(srcClass) ||
            	Boolean.class.isAssignableFrom(srcClass))            
                return new Boolean(val);                  
			
			// Normalise le separateur decimal
			if (format != null)
			{
				char sep = format.getDecimalFormatSymbols().getDecimalSeparator();
				// The decimal separator is mapped before the comma, so "1,5" and "1.5" both parse
				// as 1.5. A grouping comma is also turned into a point, and "1,000" then parses as
				// 1.0.
				val = val.replace(sep,'.');
				val = val.replace(',','.');
			} else val = val.replace(',','.');
			
            boolean inputIsFloat = true;
            if (!isFlottant(srcClass))
            {
                    // For an integer target, text that looks like a floating value is parsed as a
                    // Double ("NaN", "Infinity", "1e3") and rounded later by setValue; otherwise
                    // Long parsing rejects it.
                    inputIsFloat = (val.indexOf(".") != -1) || (val.indexOf("N") != -1) || // not-a-number 
                                    (val.indexOf("I") != -1) ||                            // infinity
                                    (val.indexOf("e") != -1) || (val.indexOf("E") != -1);
            }
            if (inputIsFloat) return new Double(val);
            else		      return new Long(val);
		 } catch (java.lang.NumberFormatException nfe) 
		{
			// Surfaces to setPresentationString as InvalidDataException, with this as cause.
			throw new AppliException(res.getString("donneeInvalide")+ val);
		}
	}
/**
	Retourne la valeur de l'element sous forme d'une chaine de caractere,
	selon le format s'il est defini; la valeur particuliere est representee par son symbole.
 */
	protected String ObjectToString(Object obj, Locale locale) 
	{
        if (obj == null) return "";
        if (format == null)
		{		
			if ((particularValue != null) && (particularValue.equals(obj)))
				return particularValueSymbol.toString();
		    else return obj.toString();
        }
		StringBuffer buff = new StringBuffer(64);
		FieldPosition fp = new FieldPosition(0);
		if ((particularValue != null)	&& (particularValue.equals(obj)))
        {
			// With a format "0.00", formatLn is 4, so the particular value shows as "****".
			if (particularValueFormatted) // symbole repete sur la longueur du format
            {
                for(int i=0; i < formatLn; i++)
                    buff.append(particularValueSymbol.charValue());
			} else // symbole une seule fois
				buff.append(particularValueSymbol.charValue());
        }
        else if (isFlottant(obj.getClass()))
        {
            // Goes through toString and reparsing rather than doubleValue; a Float 0.1f thus
            // formats as 0.1 and not as 0.100000001.
            double val = new Double(((Number)obj).toString()).doubleValue();
            format.format(val, buff, fp);
        } else
        {
            // entiers
            long val = new Long(((Number)obj).toString()).longValue();
            format.format(val, buff, fp);
        }
        return buff.toString();
	}

    private boolean isFlottant(Class objClass)
    {
        return float.class.isAssignableFrom(objClass) ||
               Float.class.isAssignableFrom(objClass) || 
               double.class.isAssignableFrom(objClass) ||
               Double.class.isAssignableFrom(objClass);
    }    

	private int getFormatLn(String s)
	{
		// avec un sous-format negatif, garde la partie la plus longue
		int indexNeg = s.indexOf(';');
		String subFmt = s;
		// With a negative subpattern, for example "0.0;(0.0)", the right part is kept when it is
		// longer than the left (5 over 3); otherwise the left part is kept.
		if (indexNeg >= 0)
			if (s.length() > 1 && s.length()-indexNeg > indexNeg) subFmt = s.substring(indexNeg+1);
			else subFmt = s.substring(0,indexNeg);
		return subFmt.length();
	}
}
