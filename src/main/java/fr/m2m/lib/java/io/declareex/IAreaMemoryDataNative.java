package fr.m2m.lib.java.io.declareex;

/**
 * One value of each native type, read and written by value.
 */
public interface IAreaMemoryDataNative {

	public void setBoolean(boolean v);
	public void setByte(byte v);
	public void setChar(char v);
	public void setShort(short v);
	public void setInt(int v);
	public void setLong(long v);
	public void setFloat(float v);
	public void setDouble(double v);

	public boolean getBoolean();
	public byte getByte();
	public char getChar();
	public short getShort();
	public int getInt();
	public long getLong();
	public float getFloat();
	public double getDouble();
}
