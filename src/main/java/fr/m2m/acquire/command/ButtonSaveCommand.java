/*
 * Records and replays clicks on a save-all button as scenario commands. As with the load command,
 * createButtonCommand rejects a taken ID, wires the button and registers the command, and a click
 * hands it to the scenario logger. getCommandAsString puts the saved file path in VALUE. doExecute
 * replays a save to that path inside a Runnable passed to ToolThread.tryRunAndWait.
 */
package fr.m2m.acquire.command;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.m2m.application.main.ButtonImage;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;
import fr.m2m.scenario.comands.AScenarioCommand;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonSaveAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Commande d'un bouton. 
  * 
  */
public class ButtonSaveCommand extends AScenarioCommand
{
	private ButtonImage cible;
	private ButtonSaveAll actionSave; 
	private String action = null;

	private ButtonSaveCommand(String ID)
	{
		super(ID);

	}

	/** Create command button
	 * @param ID ID of command to create
	 * @param button button on which to create command
	 */
	public static ButtonSaveCommand createButtonCommand(String ID, ButtonImage button)
	{
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null)
		{
			throw new AppliRuntimeException("La commande " + ID + " Existe déjà !");
		}

		ButtonSaveCommand buttonC = new ButtonSaveCommand(ID);
		buttonC.setButton(button);
		ScenarioCommandManager.getCommandProvider().addCommand(buttonC);

		return buttonC;

	}

	protected void setButton(ButtonImage button)
	{
		cible = button;
		// The button's action must be a ButtonSaveAll; it supplies the saved path when recording
		// and is reused to perform the save on replay.
		actionSave = (ButtonSaveAll)button.getAction();
		button.setActionListener(new ButtonActionListener());
	}

	public String getCommandAsString()
	{
		String command = IScenarioCommand.formatValue("COMMAND", commandId) + " ";

		command += IScenarioCommand.formatValue("ACTION", "CLIC_L") + " ";

		String fileName = actionSave.getFileSavedPath();

		if(fileName != null)
		{
			command += IScenarioCommand.formatValue("VALUE", fileName);
		}
		else
		{
			// With no saved path yet, null is returned instead of a command without VALUE, so no
			// replayable line is produced.
			return null;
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

			ScenarioCommandManager.getLogger().logCommand(ButtonSaveCommand.this);

		}
	}

	public void doExecute(String commandLine)
	{
		String fileTmp = ScenarioCommandTools.getValue(commandLine, "VALUE");
		if (fileTmp == null)
		{
			return;
		}
		
		// A value starting with "." is taken as relative to the install directory; any other path
		// is used as recorded.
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
				
				DFile df = new DFile(file);
				actionSave.setNameDefault(df);
				// SAVE_BY_REMOTE is a static flag that is true only while setMenuActif runs with
				// the save action and is reset straight after.
				ButtonSaveAll.SAVE_BY_REMOTE = true;
				m2k.setMenuActif(actionSave);
				ButtonSaveAll.SAVE_BY_REMOTE = false;

				status = IScenarioCommand.CommandResult.OK;
			}
		});
	}
}
