package fr.m2m.scenario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.ibswing.IbJtable;
import fr.m2m.scenario.comands.ButtonCommand;
import fr.m2m.scenario.comands.TableCommand;

import javax.swing.JButton;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * A user click is logged as a command line, and the scenario server replays a line by finding
 * the command of its id and executing it.
 */
class ScenarioCommandTest {

	@Test
	void clickIsLoggedAndReplayed() {
		JButton button = new JButton("start");
		final int[] clicks = {0};
		button.addActionListener(e -> clicks[0]++);
		IScenarioCommand command = ButtonCommand.createButtonCommand("AcquiStartTest", button);
		try {
			button.doClick();
			String line = ScenarioCommandManager.getLogger().getLastCommand();
			assertEquals("COMMAND[AcquiStartTest] ACTION[CLIC_L]", line);

			String received = "[" + line + "\r";
			IScenarioCommand found = ScenarioCommandManager.getCommandProvider()
					.getCommand(ScenarioCommandTools.getCommandId(received));
			assertSame(command, found);
			assertEquals(IScenarioCommand.CommandResult.OK, found.execute(received));
			assertEquals(2, clicks[0]);

			assertThrows(AppliRuntimeException.class, () -> ButtonCommand.createButtonCommand("AcquiStartTest", new JButton()));
		} finally {
			ScenarioCommandManager.getCommandProvider().removeCommand(command);
		}
		assertNull(ScenarioCommandManager.getCommandProvider().getCommand("AcquiStartTest"));
	}

	@Test
	void aTextIsReplayedIntoATableOfTheDefaultModel() {
		IbJtable table = new IbJtable(new DefaultTableModel(2, 2));
		IScenarioCommand command = TableCommand.createCommand("TableCommandTest", table);
		try {
			assertEquals(IScenarioCommand.CommandResult.OK, command.execute("COMMAND[TableCommandTest] ACTION[SET] VALUE[1 , 0 , probe A]"));
			assertEquals("probe A", table.getValueAt(1, 0));
		} finally {
			ScenarioCommandManager.getCommandProvider().removeCommand(command);
		}
	}

	@Test
	void fieldsAreReadFromTheCommandLine() {
		String line = "COMMAND[LoadFile] ACTION[CLIC_L] VALUE[./tmp/wizards/a [1]] XVALUE[9]";
		assertEquals("./tmp/wizards/a [1]", ScenarioCommandTools.getValue(line, "VALUE"));
		assertEquals("CLIC_L", ScenarioCommandTools.getValue(line, "ACTION"));
		assertNull(ScenarioCommandTools.getValue("COMMAND[x]", "VALUE"));
		assertEquals("3", ScenarioCommandTools.getValue("COMMAND[x] VALUE[3\r", "VALUE"));
	}
}
