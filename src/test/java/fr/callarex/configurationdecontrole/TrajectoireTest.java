package fr.callarex.configurationdecontrole;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A cloned trajectory is a separate object: its listeners and events are its own.
 */
class TrajectoireTest {

	@Test
	void aCloneHasItsOwnListenersAndEvents() throws Exception {
		Trajectoire original = ConfigurationdecontroleFactory.createTrajectoire();
		Trajectoire copy = (Trajectoire) original.clone();
		List<PropertyChangeEvent> seenByCopy = new ArrayList<PropertyChangeEvent>();
		copy.addPropertyChangeListener(seenByCopy::add);

		original.setDebut(5);
		assertTrue(seenByCopy.isEmpty());

		copy.setDebut(7);
		assertEquals(1, seenByCopy.size());
		assertSame(copy, seenByCopy.get(0).getSource());
		assertEquals(5, original.getDebut(), 1e-9);
	}
}
