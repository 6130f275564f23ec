package fr.m2m.topologyextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.panther.PantherEprom;
import fr.callarex.panther.PantherModule;
import fr.callarex.panther.PantherModuleConnection;
import fr.m2m.nativeaccess.PantherNativeAccess;
import fr.ralbetor.application.main.ApplicationServeur;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class PantherTopologyTest
{
	/** L'eprom compte les mois de 1 a 12 : etalonne le 15/12/2023. */
	@Test
	void calibrationDateReadsTheEpromMonthFromOne ()
	{
		int[] image = new int[11];
		image[1] = 15;
		image[2] = 12;
		image[3] = 23;
		PantherModuleConnection module = new PantherModuleConnection (new PantherModule (0, new PantherEprom (0, image)), "");
		PantherDevice device = new PantherDevice (new PantherNativeAccess (), -1, 19, 1, 16,
				new PantherModuleConnection[] { module }, false);
		Calendar calendar = Calendar.getInstance ();
		calendar.setTime (new PantherTopology (device, 0).getCalibDate ());
		assertEquals (15, calendar.get (Calendar.DAY_OF_MONTH));
		assertEquals (Calendar.DECEMBER, calendar.get (Calendar.MONTH));
		assertEquals (2023, calendar.get (Calendar.YEAR));
	}

	/** L'eprom d'un module reel ne s'ecrit pas (ici, pilote absent) : l'echec est signale, pas tu. */
	@Test
	void aFailedEpromWriteIsReported ()
	{
		PantherModuleConnection module = new PantherModuleConnection (new PantherModule (0, new PantherEprom (0, new int[11])), "");
		PantherDevice device = new PantherDevice (new PantherNativeAccess (), 0, 19, 1, 16,
				new PantherModuleConnection[] { module }, false);
		int errors = ApplicationServeur.getErrorCount ();
		new PantherTopology (device, 0).save ();
		assertTrue (ApplicationServeur.getErrorCount () > errors);
	}
}
