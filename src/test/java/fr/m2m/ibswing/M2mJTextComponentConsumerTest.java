package fr.m2m.ibswing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.ralbetor.java.util.DresourceBundle;

import java.util.Locale;

import javax.infobus.DataItem;
import javax.infobus.ImmediateAccess;
import javax.infobus.InfoBusEventListener;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * A number typed in a data-bound text field (M2mIbJtextField) of an English session reaches its
 * data item with its value.
 */
class M2mJTextComponentConsumerTest {

	static class Item implements DataItem, ImmediateAccess {
		Object value;

		public Object getProperty(String propertyName) {
			return null;
		}

		public InfoBusEventListener getSource() {
			return null;
		}

		public void release() {
		}

		public String getValueAsString() {
			return String.valueOf(value);
		}

		public String getPresentationString(Locale locale) {
			return getValueAsString();
		}

		public Object getValueAsObject() {
			return value;
		}

		public void setValue(Object newValue) {
			value = newValue;
		}
	}

	@Test
	void englishNumberWithTwoThousandsSeparatorsKeepsItsValue() throws Exception {
		Locale old = DresourceBundle.getLocaleStatic();
		DresourceBundle.setLocale(Locale.US);
		try {
			Item item = new Item();
			M2mJTextComponentConsumer consumer = new M2mJTextComponentConsumer(new JTextField(), "value") {
				{
					dataItem = item;
				}
			};

			consumer.dataItemSetValue("1,250,000");

			assertEquals(1250000.0, Double.parseDouble((String) item.value));
		} finally {
			DresourceBundle.setLocale(old);
		}
	}
}
