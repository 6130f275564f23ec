/*
 * Wraps a native USB digital I/O card, loaded through Dll and called through CFunc, as one shared
 * instance that exposes inputs and outputs both directly and as grafcet sensors and actions.
 * open() loads three native libraries, opens module 1, then builds one sensor per input and one
 * action per output, registering each action under ACT_3C_OUTPUT_n. In simulation mode, input and
 * output states live in boolean arrays instead of on the card. Callers index channels from 0,
 * while every native call takes 1-based numbers.
 */
package fr.m2m.multi2000.io;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.jdll.CFunc;
import fr.ralbetor.jdll.Dll;
import fr.m2m.grafcet.grafcetimplextend.CapteurSoft;
import fr.m2m.grafcet.grafcetinterface.ActionGrafcet;
import fr.m2m.grafcet.grafcetinterface.Capteur;

import java.util.HashMap;

public class USBIOCard extends Dll{

	/**
	 * Prefix for sensor names, so input index 0 is named "3C_USB_INPUT_1".
	 */
	public static final String CAPTEURS_NAME = "3C_USB_INPUT_";
	boolean founded = false;
	/**
	 * Static, so the flag passed to getIOCard also changes the behaviour of an instance that
	 * already exists.
	 */
	private static boolean simulation = false; 
	
	boolean simulWindow = false;
	int nbInput = 8;
	int nbOutput = 6;
	
	boolean inputState[];
	boolean outputState[];
	
	InputCapteur inputCapteur[] = null;
	SetOutputAction outputAction[] = null;
	
	HashMap mapAction = new HashMap();
	
	private static USBIOCard singleton;
	
	/**
	 * Records the simulation flag before creating the instance, so open() sees it. When no card is
	 * found it returns null but keeps the instance cached, so later calls do not reopen.
	 */
	static public USBIOCard getIOCard(boolean simulation)
	{
		USBIOCard.simulation = simulation;
		if (singleton == null)
		{
			singleton = new USBIOCard();
			singleton.open();
		}
			
		if (singleton.isFounded())
			return singleton;
		else
			return null;
	}

	/**
	 * Refresh runs before the branch, so even a simulated read makes a native call. Index 0 reads
	 * native input 1, and any nonzero value counts as true.
	 */
	public boolean getInputState(int numInput)
	{
		refresh();
		if (simulation)
			return inputState[numInput];
		
		int val = readInput(numInput+1);
		if (val == 0)
			return false;
		else
			return true;
	}
	
	public boolean isSimulation()
	{
		return simulation;
	}
	
	/**
	 * Outside simulation the card input is not written; only the sensor's state changes, and the
	 * requested state is echoed back.
	 */
	public boolean setSimulInputState(int numInput, boolean state)
	{
		if (simulation)
		{
			inputState[numInput] = state;
			inputCapteur[numInput].setEtat(state);
			return inputState[numInput];
		}
		else
		{
			inputCapteur[numInput].setEtat(state);
			return state; // on n'a pas le droit de positionner l'entree
		}
	}
	
	/**
	 * Unlike getInputState, simulation returns before refresh, so no native call is made.
	 */
	public boolean getOutputState(int numOutput)
	{
		if (simulation)
			return outputState[numOutput];

		refresh();
		int val = readOutput(numOutput+1);
		if (val == 0)
			return false;
		else
			return true;
	}
	
	/**
	 * Sends 1 or 0 to output numOutput+1; the returned value is the requested state, not a
	 * read-back.
	 */
	public boolean setOutputStateWithoutRefresh(int numOutput, boolean state)
	{
		if (simulation)
		{
			outputState[numOutput] = state;
			return outputState[numOutput];
		}
		else
		{
			int etat = 0;
			if (state)
				etat = 1;
			writeOutput(numOutput+1, etat);
			return state; 
		}
	}
	
	/**
	 * Write, refresh, then read back, so on hardware the result comes from the card's read-back
	 * register rather than from the request.
	 */
	public boolean setOutputState(int numOutput, boolean state)
	{
		boolean result = setOutputStateWithoutRefresh(numOutput, state);
		refresh();
		result = getOutputState(numOutput);
		return result;
	}
		
	/**
	 *Rafraichissement des valeurs lues et ecrites de la carte TCUSB 16IO
	 */
	public synchronized void refresh()
	{
		CFunc cf = new CFunc(this, "m2m_TCUSB16IO_Refresh", 1);
		cf.callInt(new Object[] { numModule });
	}

	public void close()
	{
		closeDevice();
		// Clearing the instance makes the next getIOCard or getInstance create and open a new one.
		singleton = null;
	}
	
	// singleton 
	private USBIOCard()
	{
	}
	
	
	/**
	 * @deprecated
	 */
	static public USBIOCard getInstance()
	{
		if (singleton == null)
		{
			singleton = new USBIOCard();
			singleton.open();
			// On failure an error is reported but the instance is still returned, and its state
			// arrays stay null.
			if (singleton.founded || simulation)
			{
				
			}
			else
			{
				AppliException er = new AppliException("Carte Entrée/Sortie non trouvée.");
				er.process();
			}
		}
		return singleton;
	}
	
	public boolean open()
	{
		String sLoad = System.getProperty("fr.m2m.multi2000.io.USBIOCard.LoadCard");
		// Property value "no" skips loading entirely, returns false and leaves founded false.
		if ( sLoad != null && sLoad.equals("no") )
		{
			return false;
		}
		// Semicolon-separated list of three libraries, handed to Dll through a system property
		// named after this class.
		String path = ApplicationServeur.getAppliInstallDir()+"/native/tc_usb_io/debug/tcusbad.dll;";
		path += ApplicationServeur.getAppliInstallDir()+"/native/tc_usb_io/debug/TCUSB16IO.dll;";
		path += ApplicationServeur.getAppliInstallDir()+"/native/tc_usb_io/debug/ftd2xx.dll";
		System.setProperty("fr.m2m.multi2000.io.USBIOCard", path);
		
		setDllPropertyName("fr.m2m.multi2000.io.USBIOCard");
		load();
		openDevice();
		
		if (simulation && !founded)
		{
			nbInput = 8;
			nbOutput = 6;
			founded = true;
		}
		
		if (founded)
		{
			inputState = new boolean[nbInput];
			outputState = new boolean[nbOutput];
			inputCapteur = new InputCapteur[nbInput];
			outputAction = new SetOutputAction[nbOutput];
			for (int i=0;i<nbOutput;i++)
			{
				outputAction[i] = new SetOutputAction();
				outputAction[i].setNumSortie(i);
				// Action keys are 1-based: output index 0 is stored as "ACT_3C_OUTPUT_1".
				mapAction.put("ACT_3C_OUTPUT_"+(i+1), (Object) outputAction[i]);
			}

			for (int i=0;i<nbInput;i++)
			{
				inputCapteur[i] = new InputCapteur(i); 
			}

			simulWindow = false;
			String showFrameProp = System.getProperty("fr.m2m.multi2000.io.USBIOCard.showIOFrame"); 
			// The window opens only when this property equals "yes", whatever the simulation flag.
			if (showFrameProp != null && showFrameProp.equals("yes"))
				simulWindow = true;
			
			if (simulWindow)
			{
				USBIOCardSimulEditor frame = new USBIOCardSimulEditor();
				frame.setVisible(true);
			}
		}
		return founded;
	}
	
	public boolean isFounded()
	{
		return founded;
	}
	
	public int getNbInput()
	{
		return nbInput;
	}
	
	public int getNbOutput()
	{
		return nbOutput;
	}
	
	public Capteur[] getCapteurs()
	{
		return inputCapteur;
	}
	
	public HashMap getActions()
	{
		return mapAction;
	}
	
	/**
	 * Module number passed as the first argument to every native call.
	 */
	Integer numModule = new Integer(1);
		
	private synchronized void openDevice()
	{
		CFunc cf = new CFunc(this, "m2m_TCUSB16IO_Open", 1);
		int err = cf.callInt(new Object[] { numModule });
		// A nonzero result means failure, except in simulation, where the card counts as found
		// anyway.
		if (err != 0
			&& !simulation)
			founded = false;
		else
			founded = true;
	}

	private synchronized void closeDevice()
	{
		CFunc cf = new CFunc(this, "m2m_TCUSB16IO_Close", 1);
		cf.callInt(new Object[] { numModule });
	}

	private synchronized void readInput()
	{
		CFunc cf =
			new CFunc(this, "m2m_TCUSB16IO_Input", 1);
		int tabInput[] = new int[1];
		cf.callInt(new Object[] { numModule, tabInput });
	}
	
	private synchronized void writeOutput(int sortie,  int etat)
	{
		CFunc cf =
			new CFunc(this, "m2m_TCUSB16IO_BitOutput", 1);
		int tabInput[] = new int[1];
		cf.callVoid(new Object[] { numModule, new Integer(sortie), new Integer(etat) });
	}
	
	private synchronized int readInput(int entree)
	{
		CFunc cf =
			new CFunc(this, "m2m_TCUSB16IO_BitInput", 1);
		int tabInput[] = new int[1];
		int val = cf.callInt(new Object[] { numModule, new Integer(entree) });
		return val;

	}
	
	private int readOutput(int numSortie)
	{
		CFunc cf =
			new CFunc(this, "m2m_TCUSB16IO_BitReadBack", 1);
		int tabInput[] = new int[1];
		int val = cf.callInt(new Object[] { numModule, new Integer(numSortie) });
		return val;
	}
	

	
	
	private class InputCapteur extends CapteurSoft
	{

		int numInput;
		
		public InputCapteur(int indexEntree)
		{
			super();
			numInput = indexEntree;
			super.setNom(CAPTEURS_NAME+""+(numInput+1));
		}


		/**
		 * Polls the input every 10 ms while holding the sensor lock, until it matches or the time
		 * is used up. Example: dureeMax 25 waits at waitTotal 0, 10 and 20, then stops at 30. A
		 * dureeMax of 0 gives a single read with no wait. Any exception ends the wait silently,
		 * and the last state read decides the result.
		 */
		public boolean waitEtat(int dureeMax, boolean waitingEtat)
		{
			int reactivite = 10;
			synchronized (lock)
			{
				int waitTotal = 0;
				try
				{
					// important pour avoir une prise en compte rapide d'un capteur déjà vrai
					etat = USBIOCard.this.getInputState(numInput);

					// si cet etat est different de celui qu'on attend,
					// on se met en attente pendant le temps
					while ( (etat != waitingEtat)
						&& (waitTotal < dureeMax))
					{
						lock.wait(reactivite);
						waitTotal += reactivite;
						etat = USBIOCard.this.getInputState(numInput);
					}
				}
				catch (Exception e)
				{

				}
			}
			return ( etat == waitingEtat);
		}
		
	}
	
	
	/**
	 * Grafcet action for one output: setParam must supply a Boolean in param[0] before run,
	 * otherwise etat stays false. Errors from the write are swallowed.
	 */
	private class SetOutputAction implements ActionGrafcet
	{
		private int numSortie;
		private boolean etat;
		
		public void run()
		{
			try 
			{
				USBIOCard.this.setOutputState(numSortie, etat);
			}
			catch(Exception e)
			{}
		}
		
		public void setNumSortie(int numSortie)
		{
			this.numSortie = numSortie;
		}
		
		public void setParam(Object[] param)
		{
			etat = ((Boolean)param[0]).booleanValue();
		}
	}	

	
}
