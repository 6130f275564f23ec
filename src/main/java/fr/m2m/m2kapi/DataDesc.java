package fr.m2m.m2kapi;

import java.util.ArrayList;

// objet contenant tout ce que l'on peut avoir besoin pour décrire une donnée


/**
 * Class that contains all information needed to self describe any data (name,
 * identifier, unit, children, size...).
 * 
 */
public class DataDesc implements TreeNode
{
	private int dataTypeId; // type of data
	private int unitId; // unity of the data
	private String dataName; // name of the dataDesc.

	//Name of the Java class if the dataType can be assimilated as a class.
	private String className;

	// the number of items for the current source in the current dataDesc
	private int length = 1; // default value

	/**
	 * data elements containing compounded data (array or otherwise)
	 */
	private DataDesc[] dataDescs;

	/**
	 * Array of dimensions.
	 * 
	 * @see Dimension
	 */
	private Dimension[] dimensions;

	// offset of the dataDesc involved (including choice)
	private int offset;

	//sizes and size according to m2k data interface

	// size of the full dataDesc (may include multiple values (e.g.sizes) or
	// children). Setting it clears the 'sizes' property

	private int size;

	/**
	 * size of the elementary dataDesc (for simple data). Setting it resets
	 * 'size' to 0.
	 */
	private int[] sizes;

	//source of the dataDesc with regards to some informations present in the
	//current M2k data interface (but not required on the java side)

	private Source source;

	private String deprecatedM2kVersion;

	private TreeNode parent;

	/**
	 * @param id
	 *            (see AnyDataAccessor::DT_*)
	 */
	public void setDataTypeId(int id)
	{
		dataTypeId = id;
	}

	/**
	 * @return id (see AnyDataAccessor::DT_*)
	 */
	public int getDataTypeId()
	{
		return dataTypeId;
	}

	/**
	 * @param length
	 */
	public void setLength(int length)
	{
		this.length = length;
	}

	/**
	 * @return dataDesc length (number of items)
	 */
	public int getLength()
	{
		return length;
	}

	/**
	 * Sets the source.
	 * 
	 * @param source
	 *            The source to set
	 */
	public void setSource(Source source)
	{
		this.source = source;
	}

	/**
	 * Returns the source.
	 * 
	 * @return The source
	 */
	public Source getSource()
	{
		return source;
	}

	/**
	 * @param i
	 *            UnitId to set
	 */
	public void setUnitId(int i)
	{
		this.unitId = i;
	}

	/**
	 * @return UnitId (see AnyDataAccessor::UI_*)
	 */
	public int getUnitId()
	{
		return unitId;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	/**
	 * @return the offset
	 */
	public int getOffset()
	{
		return offset;
	}

	/**
	 * get the dataDesc capacity (computed according to the root DataDesc)
	 * @return data capacity
	 */
	public int getDataDescRootCapacity()
	{
		TreeNode node = this;
		while (node.getParent() instanceof DataDesc)
		{
			node = node.getParent();
		}
		DataDesc root = (DataDesc) node;
		return root.length * root.size;
	}

	/**
	 * set the size of the elementary dataDesc (bytes)
	 * @param size
	 */
	public void setSize(int size)
	{
		// size and sizes are mutually exclusive; setting one clears the other.
		this.size = size;
		this.sizes = null;
	}

	/**
	 * @return size of the dataDesc
	 */
	public int getSize()
	{
		return size;
	}

	/**
	 * Set the sizes of the current dataDesc.
	 * 
	 * @param sizes
	 *            The array of sizes to set
	 */
	public void setSizes(int[] sizes)
	{
		this.sizes = sizes;
		this.size = 0;
	}

	/**
	 * Returns sizes (see setSizes)
	 * 
	 * @return The array currently assigned to sizes
	 */
	public int[] getSizes()
	{
		return sizes;
	}

	/**
	 * Set the name of the current DataDesc
	 * 
	 * @param name
	 */
	public void setDataName(String name)
	{
		this.dataName = name;
	}

	/**
	 * @return the name of the current DataDesc
	 */
	public String getDataName()
	{
		return this.dataName;
	}

	/**
	 * @return List of dataNames that can be found in the DataDesc (recursive, include itself)
	 */
	public ArrayList getDataNamesList()
	{
		return getDataNamesList(-1);
	}

	/**
	 * @param dataType
	 *            (AnyDataAccessor::DT_*) or -1 for all
	 * @return List of dataNames that can be found in the DataDesc (recursive, include itself) according or not
	 *         to dataType
	 */
	public ArrayList getDataNamesList(int dataType)
	{
		ArrayList list = new ArrayList();
		if (dataType != -1)
		{
			if (this.dataTypeId == dataType)
			{
				list.add(getDataName());
			}
		}
		else
		{
			list.add(getDataName());
		}
		for (int i = 0; i < getDataDescsLength(); i++)
		{
			list.addAll(getDataDescs(i).getDataNamesList(dataType));
		}

		return list;
	}

	/**
	 * set the class name
	 * 
	 * @param name
	 */
	public void setClassName(String name)
	{
		this.className = name;
	}

	/**
	 * @return the name
	 */
	public String getClassName()
	{
		return this.className;
	}

	/**
	 * Sets the value for the property <code>DataDesc[]</code> in this container.
	 * 
	 * @param c
	 *            the (new) <code>DataDesc[]</code>.
	 */
	public void setDataDescs(DataDesc[] c)
	{
		dataDescs = c;
	}

	/**
	 * Returns the <code>DataDesc[]</code> for the property <code>DataDesc</code>
	 * in this container.
	 * 
	 * @return the <code>DataDesc[]</code> for this property.
	 * @see DataDesc
	 */
	public DataDesc[] getDataDescs()
	{
		return dataDescs;
	}

	/**
	 * Returns the size of the <code>DataDesc[]</code> array for the property
	 * <code>DataDesc</code> in this container. If the array is
	 * <code>null</code> the size is 0.
	 * 
	 * @return the size of the <code>DataDesc[]</code> array for this
	 *         property.
	 */
	public int getDataDescsLength()
	{
		int ln = 0;
		if (dataDescs != null)
			ln = dataDescs.length;
		return ln;
	}

	/**
	 * Returns the <code>DataDesc</code> at the specified index in the
	 * <code>DataDesc</code> array in this container.
	 * 
	 * @param indx0
	 *            the index of the <code>DataDesc</code> to return.
	 * @return the <code>DataDesc</code> at the specified index.
	 * @see DataDesc
	 */
	public DataDesc getDataDescs(int indx0)
	{
		return dataDescs[indx0];
	}

	/**
	 * Sets the value for the property <code>Dimension[]</code> in this container.
	 * 
	 * @param d
	 *            the (new) <code>Dimension[]</code>.
	 */
	public void setDimensions(Dimension[] d)
	{
		dimensions = d;
	}

	/**
	 * Returns the <code>Dimension[]</code> for the property <code>Dimension</code>
	 * in this container.
	 * 
	 * @return the <code>Dimension[]</code> for this property.
	 * @see Dimension
	 */
	public Dimension[] getDimensions()
	{
		return dimensions;
	}

	/**
	 * Returns the size of the <code>Dimension[]</code> array for the property
	 * <code>Dimension</code> in this container. If the array is
	 * <code>null</code> the size is 0.
	 * 
	 * @return the size of the <code>Dimension[]</code> array for this
	 *         property.
	 */
	public int getDimensionsLength()
	{
		int ln = 0;
		if (dimensions != null)
			ln = dimensions.length;
		return ln;
	}

	/**
	 * Returns the <code>Dimension</code> at the specified index in the
	 * <code>Dimension</code> array in this container.
	 * 
	 * @param indx0
	 *            the index of the <code>Dimension</code> to return.
	 * @return the <code>Dimension</code> at the specified index.
	 * @see Dimension
	 */
	public Dimension getDimensions(int indx0)
	{
		return dimensions[indx0];
	}

	/**
	 * @param accessor
	 *            <code>M2kDataAccessor</code> object.
	 * @param className
	 * @param dataTypeId
	 * @param dataName Name of the data
	 * @param unitId unit (see AnyDataAccessor::UI_*)
	 * @param dimensions Dimensions array
	 * @param gateWidthPts
	 * @param nbEchoes
	 */
	public void initialize(M2kDataAccessor accessor, String className, int dataTypeId, String dataName, int unitId, Dimension[] dimensions, int gateWidthPts, int nbEchoes)
	{
		M2kDataAccessorUT accessorUT = (M2kDataAccessorUT)accessor;
		setClassName(className);
		setDataTypeId(dataTypeId);
		setDataName(dataName);
		setUnitId(unitId);
		setDimensions(dimensions);

		int sizeOfShort = 2; //16bit Signed integer
		int sizeOfFloat = 4; //32bit Floating point real number
		int size = 0;
		int length = 1;

		if (AnyDataAccessor.isExternalDataType(dataTypeId))
		{
			length = accessorUT.getDataDescNbValues(dataTypeId);
			size = accessorUT.getDataDescNbBytesByValue(dataTypeId);
		}
		else
		{
			switch (dataTypeId)
			{
			// Type 0 leaves size at 0, so it fails the size check below.
			case 0:
				break;
			case 1:
			case 2:
				size = sizeOfShort;
				// One 16-bit value per echo, e.g. 3 echoes gives length 3 and size 2.
				length = nbEchoes;
				break;
			case 3:
			case 4:
				// A whole gate of 16-bit samples in a single item, e.g. 100 points gives 200
				// bytes.
				size = sizeOfShort * gateWidthPts;
				break;
			case 5:
			case 6:
			case 7:
				size = sizeOfFloat;
				break;
			case 18:
				throw new RuntimeException("TODO AnyDataAccessor.DT_Tfm");
			case 19:
				throw new RuntimeException("TODO AnyDataAccessor.DT_Tfm_echodyn_X");
			case 20:
				throw new RuntimeException("TODO AnyDataAccessor.DT_Tfm_echodyn_Y");
			case 21:
				throw new RuntimeException("TODO AnyDataAccessor.DT_Atfm");
			case 22:
				throw new RuntimeException("TODO AnyDataAccessor.DT_Atfm_Profile");
			case 23:
				throw new RuntimeException("TODO AnyDataAccessor.DT_Atfm_Profile");
			case 24:
				throw new RuntimeException("TODO AnyDataAccessor.DT_Apwi_Transmission_Delay");
			default:
				throw new IllegalStateException("unexpected data type : " + dataTypeId);
			}
		}

		// Both size and length must be positive, or nothing is stored past the earlier setters.
		if (size <= 0)
		{
			throw new IllegalStateException("size should be > 0 (bytes)");
		}
		setSize(size);
		if (length <= 0)
		{
			throw new IllegalStateException("length should be > 0 (number of data)");
		}
		setLength(length);

	}

	/**
	 * get the dataDesc matching the data type, name and source
	 * (use of dataDesc->source attribute too).
	 * @param dataTypeId
	 * @param dataName
	 * @param source
	 * @return this or a children <code>DataDesc</code> (otherwise null)
	 */
	public DataDesc getDataDescEqualTo(int dataTypeId, String dataName, Source source)
	{
		if (equals(dataTypeId, dataName, source))
		{
			return this;
		}

		DataDesc desc = null;
		for (int i = 0; i < getDataDescsLength(); i++)
		{
			desc = getDataDescs(i).getDataDescEqualTo(dataTypeId, dataName, source);
			if (desc != null)
			{
				return desc;
			}
		}
		return null;
	}

	/**
	 * Shifts this node and all its descendants by the same amount; zero is a no-op.
	 */
	public void addOffset(int added)
	{
		if (added == 0)
		{
			return;
		}
		offset += added;
		for (int i = 0; i < getDataDescsLength(); i++)
		{
			getDataDescs(i).addOffset(added);
		}
	}

	/**
	 * @param dataTypeId
	 * @param name
	 * @param source
	 * @return true if data type and source match, and name too when given
	 */
	private boolean equals(int dataTypeId, String name, Source source)
	{

		if (this.dataTypeId != dataTypeId)
		{
			return false;
		}

		// source must be non-null on this node. A null name matches any name.
		if (!this.source.equals(source))
		{
			return false;
		}

		if (name == null)
		{
			return true;
		}
		else
		{
			return name.equals(this.dataName);
		}
	}

	/**
	 * @param level tabulation count (to report the hierarchy)
	 */
	public String toString(int level)
	{
		StringBuffer buffer = new StringBuffer(super.toString());

		// tabulation
		String strTabulation = "";
		for (int i = 0; i < level; i++)
		{
			strTabulation += "\t";
		}
		strTabulation += "|";
		buffer.append("\n");
		buffer.append(strTabulation);
		buffer.append("className : " + className);
		buffer.append("\n");
		buffer.append(strTabulation);
		buffer.append("dataTypeId : " + AnyDataAccessor.getDataTypeIdStr(dataTypeId));
		if (dataName != null)
		{
			buffer.append("\n");
			buffer.append(strTabulation);
			buffer.append("dataName : " + dataName);
		}
		buffer.append("\n");
		buffer.append(strTabulation);
		buffer.append(this.getSource());
		if (Tracer.debug)
		{
			buffer.append("\n");
			buffer.append(strTabulation);
			buffer.append("offset : " + offset);
		}
		if (Tracer.debug)
		{
			buffer.append("\n");
			buffer.append(strTabulation);
			buffer.append("length : " + length);
		}
		for (int i = 0; i < getDataDescsLength(); i++)
		{
			buffer.append("\n");
			buffer.append(strTabulation);
			buffer.append(getDataDescs(i).toString(level + 1));
		}

		return buffer.toString();
	}

	/**
	 * @return the deprecatedM2kVersion
	 */
	public String getDeprecatedM2kVersion()
	{
		return deprecatedM2kVersion;
	}

	/**
	 * M2K version from which the data is deprecated.
	 * @param deprecatedM2kVersion to set
	 */
	public void setDeprecatedM2kVersion(String deprecatedM2kVersion)
	{
		this.deprecatedM2kVersion = deprecatedM2kVersion;
	}

	public String getUnitStr()
	{
		return AnyDataAccessor.getUnitStr(getUnitId());
	}

	public String getUnitSymbol()
	{
		return AnyDataAccessor.getUnitSymbol(getUnitId());
	}

	/**
	 * @param parent
	 *            the parent to set
	 */
	@Override
	public void setParent(TreeNode parent)
	{
		this.parent = parent;
	}

	/**
	 * @return the parent
	 */
	@Override
	public TreeNode getParent()
	{
		return parent;
	}

	/**
	 * Returns the nearest DataDesc, node itself included, or null when none is found.
	 */
	public static TreeNode getTreeNode(TreeNode node)
	{
		TreeNode currentNode = node;
		while (!(currentNode instanceof DataDesc))
		{
			currentNode = currentNode.getParent();
			if (currentNode == null)
			{
				break;
			}
		}
		return currentNode;
	}
}
