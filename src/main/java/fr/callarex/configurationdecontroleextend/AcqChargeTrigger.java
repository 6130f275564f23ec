/*
 * Extends the acquisition charge display record with a maximum speed and a maximum PRF, each
 * paired with a unit string; the setters store the values unchanged, with no check against the
 * inherited limit value or state.
 */
package fr.callarex.configurationdecontroleextend;

public class AcqChargeTrigger extends AcqCharge
{
	private double vitesseMax;
	private String vitesseMaxUnit;
	private double prfMax;
	private String prfMaxUnit;
	
	public AcqChargeTrigger()
	{
		super();
	}



	public double getVitesseMax()
	{
		return vitesseMax;
	}



	public void setVitesseMax(double vitesseMax)
	{
		this.vitesseMax = vitesseMax;
	}



	public String getVitesseMaxUnit()
	{
		return vitesseMaxUnit;
	}



	public void setVitesseMaxUnit(String vitesseMaxUnit)
	{
		this.vitesseMaxUnit = vitesseMaxUnit;
	}



	public double getPrfMax()
	{
		return prfMax;
	}



	public void setPrfMax(double prfMax)
	{
		this.prfMax = prfMax;
	}



	public String getPrfMaxUnit()
	{
		return prfMaxUnit;
	}



	public void setPrfMaxUnit(String prfMaxUnit)
	{
		this.prfMaxUnit = prfMaxUnit;
	}
	
	
}
