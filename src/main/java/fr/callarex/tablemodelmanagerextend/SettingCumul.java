/*
 * Holds a named set of equation strings, one slot per Type constant, plus three mutable flags, and
 * saves or loads the whole object by binary serialization. The equation array is built lazily by
 * init(), which set, get and isEqual call first, so an object whose array is still null gets
 * defaults on first use.
 */
package fr.callarex.tablemodelmanagerextend;

import fr.m2m.lib.java.io.MFile;

import java.io.Serializable;

public class SettingCumul implements Serializable {
	/**
	 * Mutable boolean holder so a flag can be shared and changed through a reference; clone gives
	 * a separate holder with the same value.
	 */
	public static class BoolRef implements Serializable{
		private boolean value;
		public BoolRef(boolean initialValue) {
			set(initialValue);
		}
		public void set(boolean newValue)
		{
			value=newValue;
		}
		public boolean get()
		{
			return value;
		}
		@Override
		public BoolRef clone() {
			return new BoolRef(value);
		}
	}
	public static boolean writeToFile(String file, SettingCumul sc, boolean displayPopUpOnError) {
		// The path is stored before serializing, so the written object carries it.
		sc.nameFileModel=file;
		return MFile.trySerializeToBinaryFile(file, sc, displayPopUpOnError);
	}
	public static SettingCumul readFromFile(String file, boolean displayPopUpOnError) {
		SettingCumul sc=(SettingCumul)MFile.tryDeserializeFromBinaryFile(file, displayPopUpOnError);
		// A failed read yields null; otherwise the path is reset to the file actually read.
		if(sc!=null)
			sc.nameFileModel=file;
		return sc;
	}
	public final static int TypeViewGravityX=0;
	public final static int TypeViewGravityY=1;
	public final static int TypeViewOffsetX=2;
	public final static int TypeViewOffsetY=3;
	public final static int TypeViewRotationZ=4;
	public final static int TypeViewEnableDraw=5;
	public final static int TypePositionGetX =6;
	public final static int TypePositionGetY =7;
	public final static int TypePositionSetX =8;
	public final static int TypePositionSetY =9;
	public final static int TypeMax=10;
	public BoolRef runEnable3D  =new BoolRef(false);
	public BoolRef runEnableAcqui  =new BoolRef(false);
	public BoolRef runFocusForOneIncrement  =new BoolRef(true);
	/**
	 * Array length used by init: TypeMax, so 10 slots for indexes 0 to 9.
	 */
	protected int TotalEquation = TypeMax;
	protected String name;
	protected String nameFileModel;
	protected String[] ListEquation = null;
	private static final long serialVersionUID = 2L;
	
	public SettingCumul() {
		// Name has no initializer, so this always sets "?".
		if(name==null)
			name="?";
	}
	public SettingCumul(String name)
	{
		this.name=name;
	}
	protected void init() {
		// Runs only while the array is null; e.g. get(TypePositionGetY) on a new object returns
		// "y", and any other unset slot returns "0.0".
		if (ListEquation == null) {
			ListEquation = new String[TotalEquation];
			for (int i = 0; i < ListEquation.length; i++) {
				ListEquation[i] = "0.0";
			}
			ListEquation[TypePositionGetX] = "x";
			ListEquation[TypePositionSetX] = "x";
			ListEquation[TypePositionGetY] = "y";
			ListEquation[TypePositionSetY] = "y";
			ListEquation[TypeViewEnableDraw] = "1";
		}
	}
	
	public void setName(String name) {
		this.name=name;
	}
	public String getName() {
		return name;
	}
	public String getNameFileModel() {
		return nameFileModel;
	}
	public void set(int index,String s)
	{
		init();
		ListEquation[index]=s;
	}
	public String get(int index) {
		init();
		return ListEquation[index];
	}
	public boolean isEqual(SettingCumul obj) {
		if (obj == null)
			return false;
		// Both sides are initialized, so two new objects compare equal; name, path and flags are
		// not compared.
		init();
		obj.init();
		if (obj.ListEquation.length != ListEquation.length)
			return false;
		for (int i = 0; i < obj.ListEquation.length; i++) {
			if (!obj.ListEquation[i].equals(ListEquation[i]))
				return false;
		}
		return true;
	}
	@Override
	public SettingCumul clone() {
		SettingCumul obj = new SettingCumul();
		obj.name = name ;
		obj.nameFileModel  = nameFileModel;
		// Array copied so the clone's set() leaves this object unchanged; flags get new holders.
		obj.ListEquation  = ListEquation == null ? null : ListEquation   .clone();
		obj.runEnable3D  =runEnable3D  .clone();
		obj.runEnableAcqui  =runEnableAcqui  .clone();
		obj.runFocusForOneIncrement  =runFocusForOneIncrement  .clone();
		return obj;
	}
}
