/*
 * Records and replays clicks on a load button as scenario commands. createButtonCommand builds the
 * command, wires the button and registers it, and each click hands the command to the scenario
 * logger. getCommandAsString writes COMMAND, ACTION and an optional VALUE holding the loaded file.
 * doExecute reads VALUE back and expands a leading "." against the install directory. It then
 * clears current data and opens that folder's M2kConfig.xml, inside a Runnable passed to
 * ToolThread.tryRunAndWait.
 */
package fr.m2m.acquire.command;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.application.main.ButtonImage;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;
import fr.m2m.scenario.comands.AScenarioCommand;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonOpen;
import fr.callarex.application.action.ButtonVisuResultats;
import fr.callarex.m2kihmextend.M2kIhmEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Commande d'un bouton. 
  * 
  */
public class ButtonLoadCommand extends AScenarioCommand
{
	private ButtonImage cible;
	private ButtonOpen actionOpen; 
	private String action = null;

	private ButtonLoadCommand(String ID)
	{
		super(ID);

	}

	/** Create command button
	 * @param ID ID of command to create
	 * @param button button on which to create command
	 */
	public static ButtonLoadCommand createButtonCommand(String ID, ButtonImage button)
	{
		// IDs are unique in the provider: a second command with the same ID is refused with an
		// AppliRuntimeException before anything is built or wired.
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null)
		{
			throw new AppliRuntimeException("La commande " + ID + " Existe déjà !");
		}

		ButtonLoadCommand buttonC = new ButtonLoadCommand(ID);
		buttonC.setButton(button);
		ScenarioCommandManager.getCommandProvider().addCommand(buttonC);

		return buttonC;

	}

	protected void setButton(ButtonImage button)
	{
		cible = button;
		// The button's action must be a ButtonOpen or the cast fails; getCommandAsString later
		// asks it for the loaded file.
		actionOpen = (ButtonOpen)button.getAction();
		button.setActionListener(new ButtonActionListener());
	}

	public String getCommandAsString()
	{
		String command = IScenarioCommand.formatValue("COMMAND", commandId) + " ";

		command += IScenarioCommand.formatValue("ACTION", "CLIC_L") + " ";

		String fileName = actionOpen.getFileLoaded();
		if(fileName != null)
		{
			String wizDir = ApplicationServeur.getAppliInstallDir() + "/tmp/wizards/";
			wizDir = wizDir.replace('\\', '/');
			fileName = fileName.replace('\\', '/');

			// Files from the wizard directory are stored relative to the install directory
			if (fileName.startsWith(wizDir))
			{
				// Backslashes were turned into slashes on both sides so the prefix test works on
				// Windows paths, and since that keeps the length, cutting at the install directory
				// length is exact. Example: install dir C:\app and file
				// C:\app\tmp\wizards\w.acquire_app give ./tmp/wizards/w.acquire_app.
				fileName = "." + fileName.substring(ApplicationServeur.getAppliInstallDir().length());
			}
			command += IScenarioCommand.formatValue("VALUE", fileName);
		}

		return command;
	}

	private class ButtonActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			action = "CLIC_L";
			//appelle de la commande via l'observer du buton

			ScenarioCommandManager.getLogger().logCommand(ButtonLoadCommand.this);

		}
	}

	public void doExecute(String commandLine)
	{
		String fileTmp = ScenarioCommandTools.getValue(commandLine, "VALUE");
		if (fileTmp == null)
		{
			return;
		}

		// Reverses the relative form written by getCommandAsString: ./tmp/wizards/w.acquire_app
		// becomes the install directory followed by /tmp/wizards/w.acquire_app.
		if (fileTmp.startsWith("."))
		{
			fileTmp = ApplicationServeur.getAppliInstallDir() + fileTmp.substring(1);
		}
		final String file = fileTmp;

		ToolThread.tryRunAndWait(new Runnable()
		{
			@Override
			public void run()
			{
				M2k m2k = (M2k) ApplicationServeur.getApplication();

				try
				{
					m2k.releaseMenuActif();
					if(m2k.getButtonAcqui() != null)
					{
						((ButtonVisuResultats)m2k.getButtonAcqui()).forceUnplugAndDestroy();
					}

					// Loading only goes ahead when destroyData(false) returns true; otherwise
					// nothing is opened and status is left unchanged.
					if (M2k.getIhmStatic().destroyData(false))
					{
						String fileName = file +"/M2kConfig.xml";
						M2kIhmEx.FichierOuvrir fouvrir = M2k.getIhmStatic().new FichierOuvrir(fileName,false);
						fouvrir.setAppliquer(true);
						fouvrir.ouvrir();

						if (M2k.getVisibleMainComponent())
						{
							m2k.resetDataChangedDuringReglage(true);
						}
						else
						{
							m2k.resetDataChangedDuringReglage(false);
						}

						m2k.majTitleEtoile();
						// A read error flagged by M2k after opening becomes an exception, so
						// status is not set to OK and the catch below hands it to AppliException.
						if (M2k.lectureDernierFichierErreur)
						{
							throw new RuntimeException("File "+file+" not found");
						}

						status = IScenarioCommand.CommandResult.OK;
					}
				}
				catch(Exception exc)
				{
					new AppliException(exc).process();
				}
			}
		});

	}


}
