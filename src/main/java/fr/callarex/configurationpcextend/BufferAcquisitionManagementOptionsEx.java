/*
 * Extends the buffer acquisition options with a write-trigger length setting held in an
 * enum-backed member. The member reads and writes its string form through the base class's
 * getWriteTriggersLenght and setWriteTriggersLenght. It gives each constant after Disable the
 * number in its name and passes the chosen number to ThreadedDiskWriter through a listener. Each
 * valueChanged call rewrites the PC configuration file. getComponentEditor builds a Swing panel
 * holding a labelled combo box for the member.
 */
package fr.callarex.configurationpcextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.java.util.ServerResourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.java.util.AbstractEnum;
import fr.m2m.lib.java.util.AbstractEnumTools;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.m2m.multi2000.sequencer.ThreadedDiskWriter;
import fr.callarex.application.M2k;
import fr.callarex.configurationpc.BufferAcquisitionManagementOptions;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;

public class BufferAcquisitionManagementOptionsEx extends BufferAcquisitionManagementOptions
{
	private static DresourceBundle res = DresourceBundle.getBundle(BufferAcquisitionManagementOptionsEx.class);
	/**
	 * Every constant after Disable must be "Value_" followed by a number, because the initializer
	 * below parses the rest of the name; any other name makes Double.parseDouble throw while the
	 * field is built.
	 */
	public enum WriteTriggersLenght{Disable,Value_10,Value_100,Value_500,Value_1000}
	
	public AbstractEnumTools.AbstractEnumAccessorMemberString<WriteTriggersLenght> writeTriggers = new AbstractEnumTools.AbstractEnumAccessorMemberString<BufferAcquisitionManagementOptionsEx.WriteTriggersLenght>(WriteTriggersLenght.Value_100, "writeTriggersLenght", "writeTriggersLenght.",  new ServerResourceBundle(res), new AbstractEnumTools.AccessorMemberString()
		{
			@Override
			public String get()
			{
				return getWriteTriggersLenght();
			}
			@Override
			public void set(String v) throws Exception
			{
				setWriteTriggersLenght(v);
			}
		})
		{
			{
				// numeric values are taken from the enum names ("Value_100" -> 100)
				double[] vals = getResourceNumbers();
				// Starts at 1 to skip Disable, whose name holds no number, so its entry keeps
				// whatever getResourceNumbers supplied; for example, i = 3 gives Value_500, then
				// "500", then 500.0.
				for (int i=1; i<vals.length; i++)
				{
					String t = convIndexOrdinalToEnum(i).name();
					t = t.replace("Value_","");
					vals[i] = Double.parseDouble(t);
				}
				setListener(new AbstractEnumTools.ListenerSetter<WriteTriggersLenght>()
				{
					@Override
					public void set(AbstractEnum<WriteTriggersLenght> source, WriteTriggersLenght newValue)
					{
						// Converts the chosen constant back through the number table and truncates
						// it to int, so Value_1000 reaches the writer as 1000.
						int val = (int) convEnumToNumber(newValue);
						ThreadedDiskWriter.setWriteTriggersLenght(val);
					}
				});
			}
			@Override
			protected void valueChanged()
			{
				try
				{
					// Persists the whole configuration; a failure is only reported to
					// MonitorException and is not rethrown, so the new value stays set in memory.
					M2k.writeConfigurationPcFile();
				} 
				catch (Exception e)
				{
					MonitorException.inspect(e);
				}
			}
		};
	
	private class BufferAcquisitionManagementOptionsEditor extends M2mJPanel implements ActionListener
	{
		private static final long serialVersionUID = 1L;

		M2mJPanel panelBufferAcquisition;
		M2mJPanel panelSelectWriteTrigger;
		public BufferAcquisitionManagementOptionsEditor()
		{
			createEditor();
		}
		private void createEditor()
		{
			setLayout(new FlowLayout(FlowLayout.CENTER));
			setBorder(BorderFactory.createTitledBorder(res.getString("title")));
			Box perso = Box.createVerticalBox();
			add(perso);
			panelBufferAcquisition = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			perso.add(panelBufferAcquisition);
			panelSelectWriteTrigger = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			panelSelectWriteTrigger.add(new JLabel(res.getString("writeTriggersLenght")));
			// The combo box is bound to writeTriggers, so picking an entry goes through the member
			// and not through this panel's empty actionPerformed.
			panelSelectWriteTrigger.add(writeTriggers.getJComboBox(this));
			perso.add(panelSelectWriteTrigger);
		}
		@Override
		public void actionPerformed(ActionEvent e)
		{
			
		}

	}
	
	private Component createComponentEditor()
	{
		return new BufferAcquisitionManagementOptionsEditor();
	}
	private Component componentEditor = null;

	public Component getComponentEditor()
	{
		// Clearing the field first means each call builds and returns a new editor panel, never
		// the previous one.
		componentEditor = null;
		if (componentEditor == null)
			componentEditor = createComponentEditor();
		if (componentEditor == null)
			return null;
		return componentEditor;
	}
}
