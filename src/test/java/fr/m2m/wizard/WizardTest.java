package fr.m2m.wizard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

class WizardTest
{
	/** Une valeur lue dans l'assistant s'y reecrit telle quelle, meme deux fois. */
	@Test
	void valuesReadFromTheWizardCanBeWrittenBack()
	{
		final HashMap<String, Component> fields = new HashMap<String, Component>();
		fields.put("salvos", new JList(new DefaultListModel()));
		fields.put("inverted", new JCheckBox());
		Wizard wizard = new Wizard();
		wizard.setSequence(new WizardForm[]
		{ new WizardForm()
		{
			public HashMap<String, Object> getValues()
			{
				return null;
			}

			public HashMap<String, Component> getFields()
			{
				return fields;
			}
		} });
		wizard.setValue("salvos", new Object[][]
		{
				{ 1, 2, 3 },
				{ 2 } });
		wizard.setValue("salvos", wizard.getValue("salvos"));
		assertArrayEquals(new Object[][]
		{
				{ 1, 2, 3 },
				{ 2 } }, (Object[][]) wizard.getValue("salvos"));
		wizard.setValue("inverted", 1);
		wizard.setValue("inverted", wizard.getValue("inverted"));
		assertEquals(Boolean.TRUE, wizard.getValue("inverted"));
	}
}
