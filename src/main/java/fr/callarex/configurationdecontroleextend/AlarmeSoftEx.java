package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.callarex.configurationdecontrole.AlarmeSoft;

import java.beans.PropertyVetoException;

public class AlarmeSoftEx extends AlarmeSoft
{
	static DresourceBundle res = DresourceBundle.getBundle(AlarmeSoftEx.class);
		
	public final static int ALARME_UNDEF = 0;
	public final static int ALARME_OFF = 1;
	public final static int ALARME_ON = 2;

	public static enum EProximity
	{
		PROXIMITY_TRIGGER, 
		PROXIMITY_SEQUENCE, 
		PROXIMITY_SHOT, 
		PROXIMITY_SEQUENCE_TRIGGER, 
		PROXIMITY_SHOT_TRIGGER;

		public String getLabel()
	   {
	      // The label is looked up in the bundle under the constant's name, so renaming a constant
	      // needs a matching resource key.
	      return res.getString(name());
	   }

	   public static String getLabel(int index)
	   {
	      // Ordinals outside 0..4 give null here, and the next line then throws
	      // NullPointerException.
	      EProximity prox = getFromOrdinal(index);
	      return prox.getLabel();
	   }

	   public static EProximity getFromOrdinal(int ordinal)
	   {
	      for(EProximity prox : EProximity.values())
	      {
	         if(prox.ordinal() == ordinal)
	            return prox;
	      }
	      
	      return null;
	   }
	   
	   public static String[] getLabels()
	   {
	      String[] tabLabel = new String[EProximity.values().length];
	      int index = 0;
	      for(EProximity prox : EProximity.values())
	      {
	         tabLabel[index] = prox.getLabel();
	         index++;
	      }
	      
	      return tabLabel;
	   }
	}
	
	private AlarmContext[] alarmContext;
	/**
	 * Maps a signal index to a context index; getContextForSignal requires initContext(int,int[])
	 * to have been called first.
	 */
	private int[] indexContextFromSignal;
	 
	private long timeStartAlarm;

	public static class AlarmContext
	{
		// index dans le tableau des alarmes software de l'objet AlarmesEx
		int indexInAlarm;

		// nombre de counts relatifs à l'alarme de cette alarme
		int nbCountBas;
		/**
		 * Low and high counts checked against the anti-parasite thresholds.
		 */
		int nbCountHaut;

		// 1 si le contexte est relatif à une alarme selectionnee
		int flagSelected;
		// 1 si le contexte a déclenché l'alarme
		int alarmSelected;

		public void reset()
		{
			nbCountBas = 0;
			nbCountHaut = 0;
			flagSelected = 0;
			alarmSelected = 0;
		}
	}

	public void initContext(int nbContext, int[] indexContext)
	{
		// init le tableau des signaux à contextes
		indexContextFromSignal = indexContext;

		// init le tableau de contextes
		initContext(nbContext);
	}

	public void initContext(int nbContext)
	{
		// on recree le tableau de contextes si necessaire
		if (alarmContext == null || alarmContext.length != nbContext)
		{
			alarmContext = new AlarmContext[nbContext];

			for (int i = 0; i < nbContext; i++)
			{
				alarmContext[i] = new AlarmContext();
			}
		}
		// on r?init les contextes
		else
		{
			for (int i = 0; i < nbContext; i++)
			{
				alarmContext[i].reset();
			}
		}
	}

	public void resetContext()
	{
		if (alarmContext == null)
			return;

		for (int i = 0; i < alarmContext.length; i++)
		{
			alarmContext[i].reset();
		}
	}

	public AlarmContext getContextForSignal(int indexSignal)
	{
		return alarmContext[indexContextFromSignal[(indexSignal)]];
	}

	/**
	 * @param nb
	 * @param test
	 * @throws fr.ralbetor.application.errtrace.AppliException
	 */
	public void setAntiparasiteBas(int nb, boolean test) throws AppliException, PropertyVetoException
	{
		if (test)
		{
			int nbHaut = getAntiparasiteHaut();

			if (nb < 0)
				throw new AppliException(res.getString("pos_count"));
			if (nb < nbHaut)
				throw new AppliException(res.getString("bas_interdit"));
		}

		setAntiparasiteBas(nb);
	}

	/**
	 * @param nb
	 * @param test
	 * @throws fr.ralbetor.application.errtrace.AppliException
	 */
	public void setAntiparasiteHaut(int nb, boolean test) throws AppliException, PropertyVetoException
	{
		if (test)
		{
			int nbBas = getAntiparasiteBas();

			if (nb < 0)
				throw new AppliException(res.getString("pos_count"));
			if (nb > nbBas)
				throw new AppliException(res.getString("haut_interdit"));
		}

		setAntiparasiteHaut(nb);
	}
	/**
	 * Gates are numbered from 1, so gate 1 gives index 0.
	 */
	public int getIndiceGate()
	{
		return getGate() - 1;
	}
	
	
	/**
	 * @return le contexte d'indice donne.
	 */
	public AlarmContext getContext(int indice)
	{
		return alarmContext[indice];
	}
	
	private void raiseAlarm() throws PropertyVetoException
	{
		setEtatCourant(true);

		if (getSortieSonore())
			setEtatSortieSon(true);
		else
			setEtatSortieSon(false);

		// Each raise restarts the timer, so the display and sound durations count from the last
		// trigger.
		this.timeStartAlarm = System.currentTimeMillis();
		
	}

	private void updateAlarmNotRaise() throws PropertyVetoException
	{
		long t2 = System.currentTimeMillis();
		long duree = t2 - this.timeStartAlarm;
		
		
		// Durations are set in seconds and compared in ms; e.g. a display duration of 3 turns off
		// after more than 3000 ms.
		if (duree > (getDureeVisu() * 1000))
		{
			// si la dur?e de visu est d?pass?e on eteint la led
			setEtatCourant(false);
		}
		if (duree > (getDureeSon() * 1000))
		{
			// si la dur?e de son est d?pass?e on stoppe le son
			setEtatSortieSon(false);
		}
	}

	/**
	 * Requires initContext first; a null context array throws NullPointerException. Returns true
	 * if any context triggered.
	 */
	public boolean computeContextResult() throws PropertyVetoException
	{
		boolean alarmSelected = false;

		// on regarde s'il y a au moins un contexte qui a d?clench?
		// l'alarme
		for (AlarmContext context : alarmContext)
		{
			if (context.alarmSelected == 1)
			{
				alarmSelected = true;
				break;
			}
		}

		if (alarmSelected == true)
		{
			// gestion de l'alarme software declenchee
			raiseAlarm();
		}
		else
		{
			updateAlarmNotRaise();
		}

		return alarmSelected;
	}
}
