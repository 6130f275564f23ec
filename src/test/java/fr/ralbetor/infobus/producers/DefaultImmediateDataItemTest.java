package fr.ralbetor.infobus.producers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.ralbetor.infobus.DefaultBeanDataItemProducer;

import org.junit.jupiter.api.Test;

/**
 * The item of a bean property puts back its previous value on restore.
 */
class DefaultImmediateDataItemTest {

	/** Bean with a text property "name". */
	public static class Bean {
		private String name = "a";

		public String getName() {
			return name;
		}

		public void setName(String value) {
			name = value;
		}
	}

	@Test
	void aSubPropertyChangeLeavesThePreviousValueToRestore() throws Exception {
		Bean bean = new Bean();
		DefaultImmediateDataItem item = new DefaultImmediateDataItem();
		item.setDataItemProducer(new DefaultBeanDataItemProducer(bean, "name"));
		item.setValue("b");
		item.fireItemValueChanged("a", "b");
		// "nameEnabled" changes: the sub-property "enabled" of the item
		item.fireItemSubPropertyChanged("enabled", Boolean.FALSE);
		item.restoreItemValue();
		assertEquals("a", bean.getName());
	}
}
