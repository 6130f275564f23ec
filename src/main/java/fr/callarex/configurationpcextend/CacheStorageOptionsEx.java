/*
 * Adds three cache-storage settings to the base CacheStorageOptions: an activity chosen from
 * CacheStorageMaster.VirtualStorage, and sizes for mono-source and multi-source caches. Each
 * setting is an enum member whose string lives in the base class through accessor pairs, and
 * MemberString.valueChanged rewrites the PC configuration file after changes. Setting the activity
 * also passes the old value, the new value and the acquisition file path to
 * CacheStorageMaster.applyChangeActivity. getComponentEditor re-applies the current activity and
 * then builds a panel that hides the size choices while the activity is none.
 */
package fr.callarex.configurationpcextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.application.action.CacheStorageMaster;
import fr.m2m.java.util.ServerResourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.java.util.AbstractEnumTools;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.callarex.application.M2k;
import fr.callarex.configurationpc.CacheStorageOptions;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;

public class CacheStorageOptionsEx extends CacheStorageOptions
{
	private static DresourceBundle res = DresourceBundle.getBundle(CacheStorageOptionsEx.class);
	
	/**
	 * Ordinals of these constants index the width and height tables in MemberSize, so adding a
	 * constant needs matching entries there.
	 */
	public enum EnumSizeCache {low,medium,hight};
	/**
	 * Shared base for the settings here: it wraps the bundle in a ServerResourceBundle and saves
	 * the configuration file when the value changes, reporting failures to MonitorException
	 * without rethrowing.
	 */
	public abstract class MemberString<_E_ extends Enum<_E_>> extends AbstractEnumTools.AbstractEnumAccessorMemberString<_E_>
	{

		public MemberString(_E_ defaut,String nameProp, String prefixResource, DresourceBundle res, AbstractEnumTools.AccessorMemberString ems)
		{
			super(defaut,nameProp, prefixResource,  new ServerResourceBundle(res), ems);
		}
		@Override
		protected void valueChanged()
		{
			try
			{
				M2k.writeConfigurationPcFile();
			} 
			catch (Exception e)
			{
				MonitorException.inspect(e);
			}
		}
	}
	public abstract class MemberSize extends MemberString<EnumSizeCache>
	{
		/**
		 * Sized from the enum so that every constant has a slot; the constructor fills each slot,
		 * and all sizes are square.
		 */
		int width[] = new int[EnumSizeCache.values().length]; 
		int height[] = new int[EnumSizeCache.values().length]; 

		public MemberSize(EnumSizeCache defaut,String nameProp, String prefixResource, DresourceBundle res,
				AbstractEnumTools.AccessorMemberString ems)
		{
			super(defaut,nameProp, prefixResource, res, ems);
			// For example, medium maps to 800 wide and 800 high.
			width[EnumSizeCache.low.ordinal()] = 400;
			width[EnumSizeCache.medium.ordinal()] = 800;
			width[EnumSizeCache.hight.ordinal()] = 1200;

			height[EnumSizeCache.low.ordinal()] = 400;
			height[EnumSizeCache.medium.ordinal()] = 800;
			height[EnumSizeCache.hight.ordinal()] = 1200;
		}
		public int getWidth()
		{
			// Looks up the table with the member's current getIndexOrdinal value, so it follows
			// the selected constant.
			return width[getIndexOrdinal()];
		}
		public int getHeight()
		{
			return height[getIndexOrdinal()];
		}
	}
	public MemberString<CacheStorageMaster.VirtualStorage> activity = new MemberString<CacheStorageMaster.VirtualStorage>(CacheStorageMaster.VirtualStorage.hdd, "typeActivity", "activity.", res, new AbstractEnumTools.AccessorMemberString()
	{
		@Override
		public String get()
		{
			return getTypeActivity();
		}
		@Override
		public void set(String v) throws Exception
		{
			setTypeActivity(v);
		}
	})
	{
		@Override
		protected void setValueAccessor(CacheStorageMaster.VirtualStorage en)
		{
			// Reads the old value before storing the new one so that applyChangeActivity can
			// compare the two.
			CacheStorageMaster.VirtualStorage eo = getValueAccessor();
			super.setValueAccessor(en);
			try
			{
				// Stays null when no static IHM instance exists, and applyChangeActivity then
				// receives a null path.
				String path = null;
				if (M2k.getIhmStatic() != null)
					path = M2k.getIhmStatic().getAcquiFiles();
				CacheStorageMaster.applyChangeActivity(en, eo, path);
			}
			catch (Exception e)
			{
				// The new value is already stored when this runs, so a failed change is reported
				// and not undone.
				MonitorException.inspect(e);
			}
		}
	};
	public MemberSize sizeMonoSource = new MemberSize(EnumSizeCache.low, "sizeMonoSource", "monoSource.", res, new AbstractEnumTools.AccessorMemberString()
	{
		@Override
		public String get()
		{
			return getSizeCacheMonoSource();
		}
		@Override
		public void set(String v) throws Exception
		{
			setSizeCacheMonoSource(v);
		}
	}) {};
	public MemberSize sizeMultiSource = new MemberSize(EnumSizeCache.medium, "sizeMultiSource", "multiSource.", res, new AbstractEnumTools.AccessorMemberString()
	{
		@Override
		public String get()
		{
			return getSizeCacheMultiSource();
		}
		@Override
		public void set(String v) throws Exception
		{
			setSizeCacheMultiSource(v);
		}
	}) {};
	/**
	 * Re-applies the current activity before building a new panel, so the activity's change
	 * handling runs each time the editor is requested.
	 */
	private Component createComponentEditor()
	{
		activity.setEnum(activity.getEnum());	// pour déclenchement de la propagation listener
		return new CacheStorageOptionsEditor();
	}
	private Component componentEditor = null;
	public Component getComponentEditor()
	{
		// Clearing the field first means each call returns a new panel.
		componentEditor = null;
		if (componentEditor == null)
			componentEditor = createComponentEditor();
		if (componentEditor == null)
			return null;
		return componentEditor;
	}
	private class CacheStorageOptionsEditor extends M2mJPanel implements ActionListener
	{
		private static final long serialVersionUID = 1L;

		M2mJPanel panelActivity;
		M2mJPanel panelSize;
		public CacheStorageOptionsEditor()
		{
			createEditor();
		}
		private void createEditor()
		{
			setLayout(new FlowLayout(FlowLayout.CENTER));
			setBorder(BorderFactory.createTitledBorder(res.getString("title")));
			Box perso = Box.createVerticalBox();
			add(perso);

			panelActivity = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			panelActivity.add(new JLabel(res.getString("activity")));
			panelActivity.add(activity.getJComboBox(this));
			perso.add(panelActivity);

			panelSize = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			panelSize.add(new JLabel(res.getString("monoSource")));
			panelSize.add(sizeMonoSource.getJComboBox(this));
			panelSize.add(new JLabel(res.getString("multiSource")));
			panelSize.add(sizeMultiSource.getJComboBox(this));
			perso.add(panelSize);

			// Sets the initial visibility; after this, only action events update it.
			validateVisibility();
		}
		void validateVisibility()
		{
			panelActivity.setVisible(true);
			panelSize.setVisible(false);
			// Only the none activity hides the size row; every other VirtualStorage value shows
			// it.
			if (activity.getEnum()!=CacheStorageMaster.VirtualStorage.none)
				panelSize.setVisible(true);
		}
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Each combo box was created with this panel passed in. On an action event, the size
			// row's visibility is recomputed from the current activity and the panel is repainted.
			validateVisibility();
			repaint();
		}
	}
}
