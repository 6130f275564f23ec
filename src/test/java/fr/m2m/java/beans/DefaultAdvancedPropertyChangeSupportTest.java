package fr.m2m.java.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A bean tells the acquisition adapter before and after a property change (stop then restart),
 * only for the properties the adapter listens to.
 */
class DefaultAdvancedPropertyChangeSupportTest {

	@Test
	void requestThenTerminatedReachTheListenersOfThatProperty() {
		final List<String> seen = new ArrayList<>();
		AdvancedPropertyChangeListener l = new AdvancedPropertyChangeListener() {
			public void propertyChangeRequest(PropertyChangeEvent evt) {
				seen.add("request " + evt.getPropertyName() + " " + evt.getOldValue() + ">" + evt.getNewValue());
			}

			public void propertyChangeTerminated(PropertyChangeEvent evt) {
				seen.add("terminated " + evt.getPropertyName() + " " + evt.getNewValue());
			}
		};
		Object bean = new Object();
		DefaultAdvancedPropertyChangeSupport support = new DefaultAdvancedPropertyChangeSupport(bean);
		support.addAdvancedPropertyChangeListener("salvoId", l);

		support.fireChangeRequest("salvoId", 1, 1);
		support.fireChangeRequest("shotId", 0, 2);
		support.fireChangeTerminated("salvoId", null, 1);
		support.removeAdvancedPropertyChangeListener("salvoId", l);
		support.fireChangeTerminated("salvoId", null, 3);

		assertEquals(List.of("request salvoId 1>1", "terminated salvoId 1"), seen);
	}
}
