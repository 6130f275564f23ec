/*
 * Alarm definition whose setters for the low and high anti-interference counts clamp every value
 * into 0..254. Each two-argument setter, when test is true, first rejects negative values and any
 * order where the low count would fall below the high count. It then hands the value to the
 * clamping setter. staticOcc counts the instances created.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.callarex.configurationdecontrole.AlarmeDef;

import java.beans.PropertyVetoException;

public class AlarmeDefEx extends AlarmeDef
{
	static DresourceBundle res = DresourceBundle.getBundle(AlarmeDefEx.class);
	static int staticOcc=0;

	/**
	 * Upper bound of the clamp: setAntiparasiteHaut(300) stores 254 and setAntiparasiteBas(-5)
	 * stores 0.
	 */
	private static final int ANTIPARASITAGE_MAX = 254;
	
	public AlarmeDefEx()
	{
		staticOcc++;
	}
	
	/**
	 * @param nb
	 * @param test
	 * @throws fr.ralbetor.application.errtrace.AppliException
	 */
	public void setAntiparasiteBas(int nb,boolean test) throws AppliException, PropertyVetoException
	{
		// When test is false, negative or out-of-order values pass through and are only clamped.
		if(test)
		{
			int nbHaut = getAntiparasiteHaut();
			
			if (nb<0)
				throw new AppliException(res.getString("pos_count"));
			if (nb<nbHaut)
				throw new AppliException(res.getString("bas_interdit"));
		}
		 
		setAntiparasiteBas(nb);
	}

	/**
	 * @param nb
	 * @param test
	 * @throws fr.ralbetor.application.errtrace.AppliException
	 */
	public void setAntiparasiteHaut(int nb,boolean test) throws AppliException, PropertyVetoException
	{
		if(test)
		{
			int nbBas = getAntiparasiteBas();
			
			if (nb<0)
				throw new AppliException(res.getString("pos_count"));
			// With a low count of 10, a high count of 12 is rejected while 10 is accepted.
			if (nb>nbBas)
				throw new AppliException(res.getString("haut_interdit"));
		}
		
		 setAntiparasiteHaut(nb);
	}
	
	public void setAntiparasiteBas(int nb) throws PropertyVetoException
	{
		if(nb > ANTIPARASITAGE_MAX)
			nb = ANTIPARASITAGE_MAX;
		if(nb < 0)
			nb = 0;
		
		super.setAntiparasiteBas(nb);
	}
	
	public void setAntiparasiteHaut(int nb) throws PropertyVetoException
	{		
		if(nb > ANTIPARASITAGE_MAX)
			nb = ANTIPARASITAGE_MAX;
		if(nb < 0)
			nb = 0;
		super.setAntiparasiteHaut(nb);
	}

	public void setDuree(double d, boolean test) throws AppliException, PropertyVetoException 
	{
		if(test && d < 0)
		{
			throw new AppliException(res.getString("pos_duree"));
		}
		
		setDuree(d);
		
	}
}
