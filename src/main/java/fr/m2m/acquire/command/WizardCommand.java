/*
 * Records which wizard a user picks from an M2kFileListEditor and replays that choice by copying
 * the wizard's file into the install directory's tmp/wizards folder. Picking an entry stores its
 * action command as wizardName and hands the command to the scenario logger, and
 * getCommandAsString writes that name as VALUE. doExecute finds the list entry with that name and
 * copies its file inside a Runnable passed to ToolThread.tryRunAndWait. The copy lies under
 * tmp/wizards/, which the load command's getCommandAsString records as a ./ relative path.
 */
package fr.m2m.acquire.command;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.wizard.editor.M2kFileListEditor;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;
import fr.m2m.scenario.comands.AScenarioCommand;
import fr.callarex.application.M2k;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JList;

/** Commande du wizard. 
  * 
  */
public class WizardCommand extends AScenarioCommand
{
	private IActionListenerSupport actionSupport;
	private M2kFileListEditor cible;
	private String wizardName = null;

	private WizardCommand(String ID)
	{
		super(ID);

	}

	/** Create command wizard
	 * @param ID ID of command to create
	 * @param button button on which to create command
	 */
	public static WizardCommand createButtonCommand(String ID, M2kFileListEditor button)
	{
		if (ScenarioCommandManager.getCommandProvider().getCommand(ID) != null)
		{
			throw new AppliRuntimeException("La commande " + ID + " Existe déjà !");
		}

		WizardCommand buttonC = new WizardCommand(ID);
		buttonC.setButton(button);
		ScenarioCommandManager.getCommandProvider().addCommand(buttonC);

		return buttonC;

	}

	protected void setButton(M2kFileListEditor button)
	{
		cible = button;
		// The editor's action listener is set to this command's listener, so each pick is recorded
		// through this command.
		cible.setActionListener(new ButtonActionListener());
	}

	public String getCommandAsString()
	{
		String command = IScenarioCommand.formatValue("COMMAND", commandId) + " ";
		command += IScenarioCommand.formatValue("ACTION", "CLIC_L") + " ";
		command += IScenarioCommand.formatValue("VALUE", wizardName);
		return command;
	}

	private class ButtonActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// This action command is what getCommandAsString later writes as VALUE and what
			// doExecute compares with each entry's file description name.
			wizardName = e.getActionCommand();
			//appelle de la commande via l'observer du buton
			ScenarioCommandManager.getLogger().logCommand(WizardCommand.this);
		}
	}

	public void doExecute(String commandLine)
	{
		final String name = ScenarioCommandTools.getValue(commandLine, "VALUE");

		ToolThread.tryRunAndWait(new Runnable()
		{
			@Override
			public void run()
			{
				M2k m2k = (M2k) ApplicationServeur.getApplication();

				try
				{
					JList<M2kFileListEditor.WizardStruct> list = cible.getList();
					int size = list.getModel().getSize();
					M2kFileListEditor.WizardStruct structFound = null;
					// The first entry whose file description name equals VALUE is used; later
					// entries with the same name are ignored.
					for (int i = 0; i < size; i++)
					{
						M2kFileListEditor.WizardStruct struct = list.getModel().getElementAt(i);
						if (struct.getFileDesc().getName().equals(name))
						{
							structFound = struct;
							break;
						}
					}

					// Recreate an empty temporary wizard directory
					String tmpPath = ApplicationServeur.getAppliInstallDir() + "/tmp/wizards";
					DFile file = new DFile(tmpPath);
					if (!file.exists())
					{
						file.mkdirs();
					}
					else
					{
						// An existing folder is deleted and recreated, so copies from an earlier
						// wizard do not remain beside the new one.
						file.deleteDir();
						file.mkdirs();
					}

					String fileName = structFound.getFileDesc().getShortName();
					// Example: short name weld gives the install directory followed by
					// /tmp/wizards/weld.acquire_app.
					fileName = "/" + fileName + "." + "acquire_app";
					DFile fileToOpen = new DFile(tmpPath + fileName);

					try
					{
						DFile.xcopy(new DFile(structFound.getM2kFilePath()), fileToOpen, true);
						// Status becomes OK only after the copy succeeds; an IOException is only
						// printed and leaves status unchanged.
						status = IScenarioCommand.CommandResult.OK;
					}
					catch (IOException ioe)
					{
						ioe.printStackTrace();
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
