package fr.m2m.lib.application.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.lib.application.action.ApplicationAction.ApplyAction;
import fr.m2m.lib.application.action.ApplicationAction.stateAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The running actions of the application, as the acquisition steps and the reporting (which waits
 * for the end of a configuration read or save) use them.
 */
class ApplicationActionTest {

	@Test
	void aNestedActionEndsAtItsLastFinishAndCallsTheWaitersOnce() {
		ApplyAction read = ApplicationAction.getAction("TestGlobalReadConfiguration");
		assertSame(read, ApplicationAction.getAction("TestGlobalReadConfiguration"));
		final List<String> stacks = new ArrayList<String>();
		ApplicationAction.getManagerAction().addListenerStatusChanged(new ApplicationAction.IActionListenerStackStatusChanged() {
			public void actionStackPerformed(ApplicationAction source, String stack, ApplicationAction.CallingAction runAction, ApplyAction action) {
				stacks.add(stack);
			}
		});

		read.start();
		read.start();
		assertTrue(ApplicationAction.getManagerAction().isInStackAction(read));
		assertEquals(stateAction.Running, read.getState());

		final int[] calls = new int[1];
		read.addListenerForNextFinish(e -> calls[0]++);
		read.finished();
		assertEquals(stateAction.Running, read.getState());
		assertEquals(0, calls[0]);

		read.finished();
		assertEquals(stateAction.Finished, read.getState());
		assertFalse(ApplicationAction.getManagerAction().isInStackAction(read));
		assertEquals(1, calls[0]);

		// an end without start changes nothing and calls no one again
		read.tryFinish();
		read.finished();
		assertEquals(stateAction.Finished, read.getState());
		assertEquals(1, calls[0]);
		assertTrue(stacks.contains("start TestGlobalReadConfiguration : [TestGlobalReadConfiguration]"), stacks.toString());
		assertTrue(stacks.contains("finished TestGlobalReadConfiguration : []"), stacks.toString());
	}

	@Test
	void anActionWithAnExceptionEndsAsFailedAndTheNextRunIsClean() {
		ApplyAction save = ApplicationAction.getAction("TestGlobalSaveConfiguration");
		ApplicationAction.startAction("TestGlobalSaveConfiguration");
		save.setException(new RuntimeException("disk full"));
		ApplicationAction.finishAction("TestGlobalSaveConfiguration");
		assertEquals(stateAction.FinishedWithException, save.getState());

		save.start();
		save.finished();
		assertEquals(stateAction.Finished, save.getState());
	}
}
