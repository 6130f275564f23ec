package fr.ralbetor.units;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.text.Format;

/**
 * Veto d'une propriete dont la nouvelle valeur sort de son DataRange.
 * <p>Celui qui affiche la valeur dans une autre unite que celle du bean peut y reporter les
 * bornes converties et le symbole de son unite (setMinMaxAndUnitSymbol) : le message les
 * donne alors a la place de la description brute du domaine.</p>
 */
public class DataRangePropertyVetoException extends PropertyVetoException
{
	private final transient DataRange dataRange;

	private Double min;
	private Double max;
	private String unitSymbol;
	private transient Format format;

	/**
	 * @param mess le message
	 * @param evt l'evenement refuse
	 * @param range le domaine de validite de la propriete
	 * @param beanClassName la classe du bean qui porte la propriete (le message la nomme deja)
	 */
	public DataRangePropertyVetoException(String mess, PropertyChangeEvent evt, DataRange range, String beanClassName)
	{
		super(mess, evt);
		this.dataRange = range;
	}

	public DataRange getDataRange()
	{
		return dataRange;
	}

	/**
	 * Bornes du domaine et symbole de l'unite dans lesquels la valeur a ete saisie.
	 */
	public void setMinMaxAndUnitSymbol(Double min, Double max, String unitSymbol, Format format)
	{
		this.min = min;
		this.max = max;
		this.unitSymbol = unitSymbol;
		this.format = format;
	}

	public String getMessage()
	{
		if (min == null || max == null)
			return super.getMessage();
		String smin = format != null ? format.format(min) : min.toString();
		String smax = format != null ? format.format(max) : max.toString();
		String unit = unitSymbol != null ? " " + unitSymbol : "";
		return "valeur hors de l'intervalle [" + smin + " " + smax + "]" + unit;
	}
}
