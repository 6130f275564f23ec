package fr.m2m.m2kapi;

/**
 * Class that contains all information needed for the client to manage the
 * requested data (description and value).
 */
public class Data
{
	private DataDesc desc; // optional description of the current data
	private Object value; // data itself

	/**
	 * Returns the <code>DataDesc</code> for the property <code>DataDesc</code>
	 * in this container.
	 * 
	 * @return the <code>DataDesc</code> for this property.
	 * @see DataDesc
	 */
	public DataDesc getDesc()
	{
		return desc;
	}

	/**
	 * Sets the value of the <code>desc</code> property.
	 * 
	 * @param desc
	 *            the <code>DataDesc</code>.
	 */
	public void setDesc(DataDesc desc)
	{
		this.desc = desc;
	}

	/**
	 * The <code>value</code> for the property <code>value</code> in this
	 * container.
	 * 
	 * @return the Object value for this property.
	 */
	public Object getValue()
	{
		return value;
	}

	/**
	 * @return the value as a Boolean.
	 */
	public boolean getValueAsBoolean()
	{
		// Each getValueAs method casts directly, so a value of another type throws
		// ClassCastException and a null value throws NullPointerException.
		return ((Boolean) getValue()).booleanValue();
	}

	/**
	 * @return the value as a Short.
	 */
	public short getValueAsShort()
	{
		return ((Short) getValue()).shortValue();
	}

	/**
	 * @return the value as a Integer.
	 */
	public int getValueAsInt()
	{
		return ((Integer) getValue()).intValue();
	}

	public int[] getValueAsInt1D()
	{
		return (int[]) getValue();
	}

	/**
	 * @return the value as a Float.
	 */
	public float getValueAsFloat()
	{
		return ((Float) getValue()).floatValue();
	}

	public float[] getValueAsFloat1D()
	{
		return (float[]) getValue();
	}

	public float[][] getValueAsFloat2D()
	{
		return (float[][]) getValue();
	}

	/**
	 * @return the value as a Double.
	 */
	public double getValueAsDouble()
	{
		return ((Double) getValue()).doubleValue();
	}

	public double[] getValueAsDouble1D()
	{
		return (double[]) getValue();
	}

	/**
	 * Sets the value of the property <code>value</code>.
	 * 
	 * @param value
	 *            a java.lang.Object
	 */
	public void setValue(Object value)
	{
		this.value = value;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return toString(false);
	}

	/**
	 * @param onlyValue
	 *            if true, the information name is not printed.
	 * @return information as a string
	 */
	public String toString(boolean onlyValue)
	{
		// With onlyValue false, desc must be non-null.
		StringBuffer b = new StringBuffer();

		if (!onlyValue)
		{
			b.append(this.desc.getDataName());

			// deprecated ?
			String deprecatedM2kVersion = desc.getDeprecatedM2kVersion();
			if (deprecatedM2kVersion != null)
			{
				b.append(" (deprecated since ");
				b.append(deprecatedM2kVersion);
				b.append(")");
			}
			b.append(" : ");
		}

		if (this.value == null)
		{
			b.append("null");
		}
		else
		{
			// Primitive arrays are printed as items joined by "; "; any other value uses its own
			// toString.
			String strArrayValues = toStringArrayValues();
			if (strArrayValues == null)
			{
				b.append(this.value.toString());
			}
			else
			{
				b.append(strArrayValues);
			}
		}

		if (!onlyValue)
		{
			// the unit code
			String unit = this.desc.getUnitSymbol();
			if (unit != null)
			{
				b.append(" (" + unit + ")");
			}
		}

		return b.toString();
	}

	/**
	 * Returns null for a type that is not a supported primitive array, and an empty string for an
	 * empty array.
	 */
	private String toStringArrayValues()
	{
		StringBuffer b = new StringBuffer();
		String separator = "; ";

		if (this.value instanceof short[])
		{
			short[] values = (short[]) this.value;
			for (int i = 0; i < values.length; i++)
			{
				if (i > 0)
					b.append(separator);
				b.append((new Short(values[i])).toString());
			}
		}
		else if (this.value instanceof int[])
		{
			int[] values = (int[]) this.value;
			for (int i = 0; i < values.length; i++)
			{
				if (i > 0)
					b.append(separator);
				b.append((new Integer(values[i])).toString());
			}
		}
		else if (this.value instanceof long[])
		{
			long[] values = (long[]) this.value;
			for (int i = 0; i < values.length; i++)
			{
				if (i > 0)
					b.append(separator);
				b.append((new Long(values[i])).toString());
			}
		}
		else if (this.value instanceof float[])
		{
			float[] values = (float[]) this.value;
			for (int i = 0; i < values.length; i++)
			{
				if (i > 0)
					b.append(separator);
				b.append((new Float(values[i])).toString());
			}
		}
		else if (this.value instanceof double[])
		{
			double[] values = (double[]) this.value;
			for (int i = 0; i < values.length; i++)
			{
				if (i > 0)
					b.append(separator);
				b.append((new Double(values[i])).toString());
			}
		}
		else
		{
			return null;
		}
		return b.toString();
	}

	/**
	 * get value as a string
	 * 
	 * @return value as a string.
	 */
	public String getValueAsString()
	{
		Object value = getValue();

		if (value instanceof String)
		{
			return (String) value;
		}
		else if (value instanceof Boolean)
		{
			return Boolean.toString(getValueAsBoolean());
		}
		else if (value instanceof Double)
		{
			return Double.toString(getValueAsDouble());
		}
		else if (value instanceof Float)
		{
			return Float.toString(getValueAsFloat());
		}
		else if (value instanceof Integer)
		{
			return Integer.toString(getValueAsInt());
		}
		else if (value instanceof double[])
		{
			return toStringArrayValues();
		}
		else if (value instanceof float[])
		{
			return toStringArrayValues();
		}
		else if (value instanceof int[])
		{
			return toStringArrayValues();
		}
		// Null, Short and long/short arrays reach here and throw.
		throw new IllegalStateException("data type not yet supported !");
	}
}
