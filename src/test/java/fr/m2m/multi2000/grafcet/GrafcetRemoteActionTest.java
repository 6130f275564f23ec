package fr.m2m.multi2000.grafcet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.callarex.remote.RemoteActionManager;
import fr.m2m.multi2000.remote.GeneralAction;
import fr.ralbetor.application.errtrace.AppliRuntimeException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The first callers of the remote actions name them by number: TimingAutoTest loads the
 * m2kConfig.xml of a folder with 100 and ends its session with 109, GrafcetAdapterM2k runs 100 for
 * ACT_FILE_OPEN and 134 for ACT_QUIET_MODE through a grafcet RemoteAction, which hands its number
 * and its parameters to the RemoteActionManager.
 */
class GrafcetRemoteActionTest {

	private static final String PROPERTY = "fr.m2m.multi2000.grafcet.test";

	@AfterEach
	void clear() {
		System.clearProperty(PROPERTY);
	}

	@Test
	void theNumbersOfTheFirstCallersNameTheirActions() {
		RemoteActionManager manager = RemoteActionManager.getInstance();
		// as ActionRegister.registerGeneral
		manager.addAction(new GeneralAction.LoadConfigurationAction());
		manager.addAction(new GeneralAction.GoodBye());
		manager.addAction(new GeneralAction.SetQuietMode());
		assertInstanceOf(GeneralAction.LoadConfigurationAction.class, manager.getAction((short) 100));
		assertInstanceOf(GeneralAction.GoodBye.class, manager.getAction((short) 109));
		assertInstanceOf(GeneralAction.SetQuietMode.class, manager.getAction((short) 134));
	}

	@Test
	void aGrafcetActionRunsTheRegisteredActionOfItsNumberWithItsParameters() {
		RemoteActionManager.getInstance().addAction(new GeneralAction.SetSystemProperty());
		RemoteAction action = new RemoteAction();
		action.setNumAction((short) 20);
		// as ActionEx gives the parameters of the grafcet ("name C;value C")
		action.setParam(new Object[] { PROPERTY, "d\u00e9j\u00e0" });
		action.run();
		assertEquals("d\u00e9j\u00e0", System.getProperty(PROPERTY));

		// no action under this number: the grafcet action fails (ActionEx raises its _ERROR sensor)
		action.setNumAction((short) 31999);
		assertThrows(AppliRuntimeException.class, action::run);
	}
}
