/*
 * Gives the generic ultrasonic device base class concrete bodies so that it can be created. Range,
 * gate, settings-writing and parameter-check operations throw the checked AppliException, so
 * callers must already handle it. The FIR, subtraction, envelope and USB size methods throw
 * AppliRuntimeException instead. Capability and size queries answer false or 0, and a few setters
 * do nothing. There are no fields, so no call affects what another returns.
 */
package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.PorteInterface;
import fr.callarex.deviceinterface.PorteMS8;

public class AbstractUsMDeviceEx extends AbstractUsMDevice
{
	/**
	 * Writing settings fails on each call, so any save path through this class ends in
	 * AppliException.
	 */
	@Override
	public void writeReglage() throws AppliException
	{
		throw new AppliException("méthode non implémentée");
	}

	/**
	 * addPlage, removeAllPlage, getNumTirPlage and getNbPlage all throw, so no range can be
	 * created, listed or counted through this class.
	 */
	@Override
	public void addPlage(int numPlage, int[] numTirPhysique) throws AppliException
	{
		throw new AppliException("Non implémentée");
	}

	@Override
	public void removeAllPlage() throws AppliException
	{
		throw new AppliException("Non implémentée");
	}

	@Override
	public int[] getNumTirPlage(int numPlage) throws AppliException
	{
		throw new AppliException("Non implémentée");
	}

	@Override
	public int getNbPlage() throws AppliException
	{
		throw new AppliException("Non implémentée");
	}

	public int getNumPlageMax() throws AppliException
	{
		throw new AppliException("Non implémentée");
	}

	/**
	 * Each gate method from here through setNbEcho throws AppliException for any gate, name or
	 * burst index, including null arrays or names, before reading its arguments.
	 */
	@Override
	public void setPorte(PorteInterface[] p, int numPlage) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void addPorte(PorteInterface p, int indiceRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void removePorte(String id, int indiceRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setDebutPorte(String nom, double d, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setHauteurPorte(String nom, double h, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setDeltaTPorte(String nom, double h, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setConditionStockagePorte(String nom, int h, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setLargeurPorte(String nom, double l, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setSynchroStartPorte(String nom, int sy, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setSynchroEndPorte(String nom, int sy, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setSynchroHautPorte(String nom, int sy, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setModePorte(String nom, int m, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setSaveADPorte(String nom, boolean save, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setSaveAscanPorte(String nom, boolean save, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setEtatPorte(String nom, boolean etat, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

	@Override
	public void setNbEcho(String nom, int nb, int numRafale) throws AppliException
	{
		throw new AppliException("Non implemente");
	}

    /**
     * No shot frequency is ever accepted; the check fails with AppliException instead of returning
     * a value.
     */
    @Override
    public int checkParam(int freqTir) throws AppliException
    {
        throw new AppliException("méthode non implémentée");
    }

    /**
     * The signature declares no exception, yet this throws the unchecked AppliRuntimeException, so
     * callers computing a USB burst size get a failure at runtime.
     */
    @Override
    public int getRafaleSizeUsb(int firstShot, int[] tabLongueurNum, PorteMS8[] tabPortes, int nbVoiesUtiles)
    {
        throw new AppliRuntimeException("méthode non implémentée");
    }

    /**
     * FIR support is reported as absent and both coefficient capacities are 0, which matches the
     * FIR setters below, all of which throw.
     */
    @Override
    public boolean hasFir()
    {
        return false;
    }

    @Override
    public int getHardFirFilterCoeffsQty()
    {
        return 0;
    }

    @Override
    public int getHardFirRAMCoeffsQty()
    {
        return 0;
    }

    @Override
    public boolean hasFirHard()
    {
        return false;
    }

    @Override
    public void setFirCoeffs(double[] coeff) throws AppliException
    {
        throw new AppliRuntimeException("méthode non implémentée");
    }

    @Override
    public void setFirCoeffsHard(double[] coeff) throws AppliException
    {
        throw new AppliRuntimeException("méthode non implémentée");
    }

    @Override
    public void setFirIndiceCoeffs(int tir, int numPlage) throws AppliException
    {
        throw new AppliRuntimeException("méthode non implémentée");
    }

    @Override
    public void setFirActif(int tir, boolean actif) throws AppliException
    {
        throw new AppliRuntimeException("méthode non implémentée");
    }

    @Override
    public void setSoustraction(int tir, short[] signal) throws AppliException
    {
        throw new AppliRuntimeException("méthode non implémentée");
    }

    /**
     * The maximum data rate is discarded, so any value, including zero or a negative value, is
     * accepted without effect.
     */
    @Override
    public void setDebitDatasMax(int debit)
    {

    }

    /**
     * The base digitisation frequency is 0, so any caller that derives a period by dividing by it
     * must handle 0.
     */
    @Override
    public int getFrequenceNumBase()
    {
        return 0;
    }

    @Override
    public void setIsFiltreEnveloppe(int tir, boolean b) throws AppliException
    {
      throw new AppliRuntimeException("méthode non implémentée");
    }

    @Override
    public boolean hasIir() { return false; }
    
    /**
     * The coefficients and burst index are ignored, which matches hasIir answering false.
     */
    @Override
    public void setCoeffIir(int[] coeffs, int indiceRafale) {}

    /**
     * Does nothing, so it can be called as the end-of-configuration step even though addPlage
     * always throws.
     */
    @Override
    public void allPlagesSet()
    {
    }


}
