/*
 * Shows the card's inputs and outputs as radio buttons and lets a user toggle them. A background
 * thread polls every 200 ms and copies card state into the buttons under lockRefresh. Clicks push
 * the new state back: inputs through setSimulInputState, outputs through setOutputState. Closing
 * the window stops the thread, waits for it to end, then closes the card. Every access goes
 * through USBIOCard.getInstance.
 */
package fr.m2m.multi2000.io;

import fr.m2m.javax.swing.MJOptionPane;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class USBIOCardSimulEditor extends JFrame
{
	private JRadioButtonEx[] inputState;
	private JRadioButtonEx[] outputState;
	private ThreadUpdate thUpdate;
	private final Object lockRefresh = new Object();
	private boolean refreshEncours = false;
	public USBIOCardSimulEditor()
	{
		getContentPane().add(getEditor());
		setTitle("Contrôle de la carte I/O");
		pack();
		
		addWindowListener(
			new WindowListener()
			{
				public void windowOpened(WindowEvent e)
				{
				}
				
				//arrêt du thread de mise à jour  et fermeture de la carte
				public void windowClosing(WindowEvent e)
				{
					try
					{
						thUpdate.arret();
						thUpdate.join();
						USBIOCard.getInstance().close();
					}
					catch (Exception exc)
					{
					}
				}
				
				public void windowClosed(WindowEvent e)
				{
					
				}
				
				public void windowIconified(WindowEvent e)
				{
				}
				
				public void windowDeiconified(WindowEvent e)
				{
				}
				
				public void windowActivated(WindowEvent e)
				{
				}
				
				public void windowDeactivated(WindowEvent e)
				{
				}
				
			});
		
	}
	
	/**
	 * The polling thread starts on the first show and is stopped on hide without being joined.
	 */
	public void setVisible(boolean visible)
	{
		if (visible == true)
		{
			if (thUpdate == null)
			{
				thUpdate = new ThreadUpdate();			
				thUpdate.start();
			}
		}
		else
		{
			if (thUpdate != null)
			{
				thUpdate.arret();
				thUpdate = null;
			}
		}
		super.setVisible(visible);
	}
	
	public JPanel getEditor()
	{
		JPanel panMain = new JPanel();
		
		USBIOCard card = USBIOCard.getInstance();
		inputState = new JRadioButtonEx[card.getNbInput()];
		outputState = new JRadioButtonEx[card.getNbOutput()];
		
		// 4 colonnes pour les entrées et pour les sorties
		int nbLignes = (int) (
			(Math.ceil(inputState.length / 4.0) + 0.5d));
		int nbLignes2 = (int) (Math.ceil(outputState.length / 4.0) + 0.5d);
		nbLignes = Math.min(nbLignes, nbLignes2);
		if (nbLignes > 8)
		{
			nbLignes = nbLignes / 2;
		}
		
		JPanel inputPanel = getRadioPanel(inputState, "IN ", nbLignes, true);
		inputPanel.setBorder(BorderFactory.createTitledBorder("Entrees"));
		panMain.add(inputPanel);
		
		JPanel outputPanel = getRadioPanel(outputState, "OUT ", nbLignes, false);
		outputPanel.setBorder(BorderFactory.createTitledBorder("Sorties"));
		panMain.add(outputPanel);
		
		return panMain;
	}
	
	/**
	 * Test entry point that forces simulation and the window property; open() creates the window
	 * itself, so main only reports a missing card.
	 */
	public static void main(String[] args)
	{
		String installDir = "C:/multi2000.6.9.0";
		System.setProperty("fr.ralbetor.application.install.dir", installDir);
		System.setProperty("fr.ralbetor.jdll.JDll", "C:/multi2000.6.9.0/native/delicomponents/JDll/Debug/JDll.dll");
		
		// charge la fenetre de simulation de la carte E/S
		String frame = "yes";
		System.setProperty("fr.m2m.multi2000.io.USBIOCard.showIOFrame", frame);
		
		// force le mode simulation
		USBIOCard ioCard = USBIOCard.getIOCard(true);
		if (ioCard == null)
		{
			MJOptionPane.showMessageDialog(null, "CARTE TC/USB - 16IO NON TROUVEE !!", "Erreur", 0);
			System.exit(0);
		}
	}
	
	public JPanel getRadioPanel(JRadioButtonEx[] tabRadio, String prefix, int nbLignes, boolean input)
	{
		// Columns hold the remaining buttons. Example: 6 outputs over 2 rows give 3 columns.
		// Buttons are created in index order with 1-based labels.
		int nbColonnes = (int) (
			(Math.ceil(tabRadio.length / (double) nbLignes) + 0.5d));
		JPanel radioPanel = new JPanel(new GridLayout(nbLignes, nbColonnes, 10,
			8));
		int numRadio = 0;
		for (int i = 0; i < nbColonnes; i++)
		{
			for (int j = 0; j < nbLignes; j++)
			{
				if (numRadio < tabRadio.length)
				{
					tabRadio[numRadio] = new JRadioButtonEx(prefix + (numRadio + 1));
					tabRadio[numRadio].setIndex(numRadio);
					tabRadio[numRadio].setIsInput(input);
					radioPanel.add(tabRadio[numRadio]);
					numRadio++;
				}
			}
		}
		
		return radioPanel;
	}
	
	private class JRadioButtonEx extends JRadioButton implements ActionListener
	{
		int index = 0;
		boolean input = false;
		public void setIndex(int index)
		{
			this.index = index;
		}
		
		public void setIsInput(boolean input)
		{
			this.input = input;
		}
		
		
		public JRadioButtonEx(String text)
		{
			super(text);
			addActionListener(this);
		}
		
		/**
		 * Taking lockRefresh makes selection changes wait while a refresh pass holds it; refresh's
		 * own calls re-enter the lock freely.
		 */
		public void setSelected(boolean selected)
		{
			synchronized (lockRefresh)
			{
				super.setSelected(selected);
			}
		}
		
		/**
		 * Runs on a user click, with the button already toggled, then refreshes the card so both
		 * sides match.
		 */
		public void actionPerformed(ActionEvent e)
		{
			boolean s = isSelected();
			if (input)
			{
				USBIOCard.getInstance().setSimulInputState(index, s);
			}
			else
			{
				USBIOCard.getInstance().setOutputState(index, s);
			}
			USBIOCard.getInstance().refresh();
		}
	}
	
	private void refresh()
	{
		USBIOCard card = USBIOCard.getInstance();
		synchronized(lockRefresh)
		{
			refreshEncours = true;
			int nbInput = inputState.length;
			for (int i = 0; i < nbInput; i++)
			{
				// The input state is read and written back through setSimulInputState, so the
				// grafcet sensor follows what the window shows.
				inputState[i].setSelected(card.getInputState(i)); 
				card.setSimulInputState(i, card.getInputState(i));
			}
			int nbOutput = outputState.length;
			for (int i = 0; i < nbOutput; i++)
			{
				outputState[i].setSelected(card.getOutputState(i));
			}
			refreshEncours = false;
		}
	}

	private class ThreadUpdate extends Thread
	{
		boolean continuer = true;
		
		public void run()
		{
			try
			{
				// arret only clears the flag, so the loop ends after the current sleep and
				// refresh; an interrupt ends it through the catch.
				while (continuer)
				{
					this.sleep(200);
					refresh();
				}
			}
			catch (Exception e)
			{
			}
		}
		
		public void arret()
		{
			continuer = false;
		}
	}
	
}
