/*
 * Binds an enum-valued AbstractEnum property to a backing store, which is an external integer,
 * string or boolean accessor or a plain field. Each subclass implements getValueAccessor, which
 * reads the store and converts it to a constant, and setValueAccessor, which converts a constant
 * and writes it. A write happens only when the stored value differs, and it is followed by the
 * optional ListenerSetter callback and then valueChanged. When a stored value cannot be converted,
 * the default constant is written back and returned. Checked exceptions from accessors surface as
 * RuntimeException.
 */
package fr.m2m.lib.java.util;

import java.io.Serializable;

import javax.swing.JComboBox;

public class AbstractEnumTools
{
	/**
	 * Getter and setter pair for one backing value; set may throw a checked exception, which every
	 * caller in this file rethrows wrapped in RuntimeException.
	 */
	public static interface AccessorMember<_M_>
	{
		public void set(_M_ value) throws Exception;
		
		public _M_ get();
	}
	
	public static interface AccessorMemberString extends AccessorMember<String>
	{
	}
	
	public static interface AccessorMemberInteger extends AccessorMember<Integer>
	{
	}
	
	/**
	 * Two constants that each carry their boolean, so a boolean store can be shown and chosen as
	 * an enum; get returns the carried flag.
	 */
	public static enum BoolEnum
	{
		False(false),
		
		True(true);
		
		
		private final boolean bool;
		
		private BoolEnum(boolean b)
		{
			bool = b;
		}
		
		public boolean get()
		{
			return bool;
		}
	}
	
	public static interface AccessorMemberBoolean extends AccessorMember<Boolean>
	{
	}
	
	
	/**
	 * Callback told the owner and the new constant after the owner writes a changed value to its
	 * store, and on every update.
	 */
	public static interface ListenerSetter<_E_ extends Enum<_E_>>
	{
		public void set(AbstractEnum<_E_> owner,_E_ value);
	}
	
	public static abstract class AbstractEnumAccessorMember<_E_ extends Enum<_E_>> extends AbstractEnum<_E_> implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		
		/**
		 * Optional; each call site checks it for null before notifying.
		 */
		protected ListenerSetter<_E_> listenerSetter;
		
		
		public AbstractEnumAccessorMember(_E_ defaut,String nameProp,String prefixRes,IServerResourceBundle res)
		{
			super(defaut,nameProp,prefixRes,res);
		}
		public AbstractEnumAccessorMember(_E_ defaut,String nameProp)
		{
			super(defaut,nameProp);
		}
		
		public void setListener(ListenerSetter<_E_> listener)
		{
			listenerSetter = listener;
		}
		
		public ListenerSetter<_E_> getListener()
		{
			return listenerSetter;
		}
		
		/**
		 * Reads the current constant through getEnum and hands it back to setEnum, then notifies
		 * the listener even when nothing changed, so the listener hears the current value on every
		 * call.
		 */
		public void update()
		{
			_E_ e = getEnum();
			
			setEnum(e);
			
			if(listenerSetter != null)
				listenerSetter.set(this,e);
		}
		
		/**
		 * Runs update before the combo box is built by the parent.
		 */
		@Override
		public JComboBox getJComboBox(java.awt.event.ActionListener listenerExtern)
		{
			update();
			
			return super.getJComboBox(listenerExtern);
		}
	}
	
	public static abstract class AbstractEnumAccessorMemberInteger<_E_ extends Enum<_E_>> extends AbstractEnumAccessorMember<_E_>
	{
		private static final long serialVersionUID = 1L;
		
		
		/**
		 * Backing integer holding the index that convEnumToIndexOrdinal produces for the selected
		 * constant.
		 */
		final AccessorMemberInteger accessor;
		
		
		public AbstractEnumAccessorMemberInteger(_E_ defaut,String nameProp,String prefixResource,IServerResourceBundle res,AccessorMemberInteger ems)
		{
			super(defaut,nameProp,prefixResource,res);
			
			accessor = ems;
		}
		
		public AbstractEnumAccessorMemberInteger(_E_ defaut,String nameProp,AccessorMemberInteger ems)
		{
			super(defaut,nameProp);
			
			accessor = ems;
		}
		
		@Override
		protected void setValueAccessor(_E_ e)
		{
			int v = convEnumToIndexOrdinal(e);
			
			// Both sides compare as ints after unboxing; an unchanged value returns early, with no
			// listener call and no valueChanged.
			if(accessor.get() == v)
				return;
			
			// accessor.set may throw a checked exception, which this override cannot declare, so
			// it is rethrown wrapped.
			try
			{
				accessor.set(v);
				
				if(listenerSetter != null)
					listenerSetter.set(this,e);
				
				valueChanged();
			} catch(Exception ex) { throw new RuntimeException(ex); }
		}
		
		@Override
		protected _E_ getValueAccessor()
		{
			// Starts from valueDefault; if the stored integer does not convert, e stays the
			// default, which is written back, announced and returned. A failed write back throws
			// RuntimeException.
			_E_ e = valueDefault;
			
			try { e = convIndexOrdinalToEnum(accessor.get()); } 
			catch (Exception ex)
			{
				try
				{
					accessor.set(convEnumToIndexOrdinal(e));
					
					if(listenerSetter != null)
						listenerSetter.set(this,e);
					
					valueChanged();
					
				} catch(Exception e1) { throw new RuntimeException(e1); }
			}
			
			return e;
		}
	}
	
	public static abstract class AbstractEnumAccessorMemberString<_E_ extends Enum<_E_>> extends AbstractEnumAccessorMember<_E_>
	{
		private static final long serialVersionUID = 1L;
		
		
		/**
		 * Backing string holding the text convEnumToString produces for the selected constant.
		 */
		final AccessorMemberString accessor;
		
		
		public AbstractEnumAccessorMemberString(_E_ defaut,String nameProp,String prefixResource,IServerResourceBundle res,AccessorMemberString ems)
		{
			super(defaut,nameProp,prefixResource,res);
			
			accessor = ems;
		}
		
		public AbstractEnumAccessorMemberString(_E_ defaut,String nameProp,AccessorMemberString ems)
		{
			super(defaut,nameProp);
			
			accessor = ems;
		}
		
		@Override
		protected void setValueAccessor(_E_ e)
		{
			String v = convEnumToString(e);
			
			// Uses equals, so an equal but distinct string instance still counts as unchanged.
			if(accessor.get().equals(v))
				return;
			
			try
			{
				accessor.set(v);
				
				if(listenerSetter != null)
					listenerSetter.set(this,e);
				
				valueChanged();
			} catch(Exception ex) { throw new RuntimeException(ex); }
		}
		
		@Override
		protected _E_ getValueAccessor()
		{
			_E_ e = valueDefault;
			
			// Same repair path as the integer variant: an unconvertible string is overwritten with
			// the default's string form.
			try { e = convStringToEnum(accessor.get()); } 
			catch (Exception ex)
			{
				try
				{
					accessor.set(convEnumToString(e));
					
					if(listenerSetter != null)
						listenerSetter.set(this,e);
					
					valueChanged();
					
				} catch(Exception e1) { throw new RuntimeException(e1); }
			}
			
			return e;
		}
	}
	
	/**
	 * Holds only the boolean accessor; conversion between constants and booleans is supplied by
	 * subclasses such as BoolEnumAccessor.
	 */
	public static abstract class AbstractEnumAccessorMemberBoolean<_E_ extends Enum<_E_>> extends AbstractEnumAccessorMember<_E_>
	{
		private static final long serialVersionUID = 1L;
		
		
		final AccessorMemberBoolean accessor;
		
		
		public AbstractEnumAccessorMemberBoolean(_E_ defaut,String nameProp,String prefixResource,IServerResourceBundle res,AccessorMemberBoolean ems)
		{
			super(defaut,nameProp,prefixResource,res);
			
			accessor = ems;
		}
		
		public AbstractEnumAccessorMemberBoolean(_E_ defaut,String nameProp,AccessorMemberBoolean ems)
		{
			super(defaut,nameProp);
			
			accessor = ems;
		}
	}
	
	/**
	 * Keeps the value in its own field instead of an external accessor, starting at the default;
	 * valueChanged does nothing here.
	 */
	public static class EnumValueDefault<_E_ extends Enum<_E_>> extends AbstractEnumAccessorMember<_E_> implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		
		protected _E_ valueInternal;
		
		
		public EnumValueDefault(_E_ defaut,String nameProp,String prefixRes,IServerResourceBundle res)
		{
			super(defaut,nameProp,prefixRes,res);
			
			valueInternal = defaut;
		}
		
		public EnumValueDefault(_E_ defaut,String nameProp)
		{
			super(defaut,nameProp);
			
			valueInternal = defaut;
		}
		
		@Override
		protected _E_ getValueAccessor() { return valueInternal; }

		@Override
		protected void setValueAccessor(_E_ e)
		{
			// Enum constants are singletons, so reference comparison detects a change.
			if(e != valueInternal)
			{
				valueInternal = e;
				
				if(listenerSetter != null)
					listenerSetter.set(this,e);
				
				valueChanged();
			}
		}
		
		@Override
		protected void valueChanged() { }
	}
	
	public static class BoolEnumAccessor extends AbstractEnumAccessorMemberBoolean<BoolEnum>
	{
		private static final long serialVersionUID = 1L;
		
		
		public BoolEnumAccessor(BoolEnum defaut,String nameProp,String prefixResource,IServerResourceBundle res,AccessorMemberBoolean ems)
		{
			super(defaut,nameProp,prefixResource,res,ems);
		}
		
		public BoolEnumAccessor(BoolEnum defaut,String nameProp,AccessorMemberBoolean ems)
		{
			super(defaut,nameProp,ems);
		}
		
		@Override
		protected void setValueAccessor(BoolEnum e)
		{
			// Example: BoolEnum.True gives v true; if the store already holds true, nothing is
			// written.
			boolean v = e.get();
			
			if(accessor.get() == v)
				return;
			
			try
			{
				accessor.set(v);
				
				if(listenerSetter != null)
					listenerSetter.set(this,e);
				
				valueChanged();
			} catch(Exception ex) { throw new RuntimeException(ex); }
		}
		
		@Override
		protected BoolEnum getValueAccessor()
		{
			BoolEnum e = valueDefault;
			
			try
			{
				// A null Boolean from the accessor throws on unboxing and lands in the catch
				// below, so the default is written back and returned.
				if(accessor.get())
					e = BoolEnum.True;
				else
					e = BoolEnum.False;
			}
			catch (Exception ex)
			{
				try
				{
					accessor.set(e.get());
					
					if(listenerSetter != null)
						listenerSetter.set(this,e);
					
					valueChanged();
					
				} catch(Exception e1) { throw new RuntimeException(e1); }
			}
			
			return e;
		}
		
		public void set(boolean enable)
		{
			if(enable)
				setEnum(BoolEnum.True);
			else
				setEnum(BoolEnum.False);
		}
		
		/**
		 * Reports true only for BoolEnum.True; any other result, including null, gives false.
		 */
		public boolean get()
		{
			BoolEnum b = getEnum();
			
			if(b == BoolEnum.True)
				return true;
			else
				return false;
		}
		
		@Override
		protected void valueChanged() { }
	}
	
	public static class EnumBool extends EnumValueDefault<BoolEnum> implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		
		/**
		 * When true, the combo box comes back disabled and setValueAccessor keeps the current
		 * value.
		 */
		protected boolean readOnly;
		
		
		public EnumBool(BoolEnum defaut,String nameProp) { this(defaut,nameProp,null,null); }
		public EnumBool(BoolEnum defaut,String nameProp,String prefixRes,IServerResourceBundle res)
		{
			super(defaut,nameProp,prefixRes,res);
		}
		
		
		@Override
		public JComboBox getJComboBox(java.awt.event.ActionListener listenerExtern)
		{
			JComboBox combo = super.getJComboBox(listenerExtern);
			
			if(readOnly)
				combo.setEnabled(false);
			
			return combo;
		}
		
		@Override
		protected void setValueAccessor(BoolEnum v)
		{
			// Substituting the current value makes the parent see no change, so a read-only
			// property ignores the write and fires no listener.
			if(readOnly)
				v = getValueAccessor();
			
			super.setValueAccessor(v);
		}
		
		public void set(boolean enable)
		{
			if(enable)
				setEnum(BoolEnum.True);
			else
				setEnum(BoolEnum.False);
		}
		
		public boolean get()
		{
			BoolEnum b = getEnum();
			
			if(b == BoolEnum.True)
				return true;
			else
				return false;
		}
	}
}
