package fr.m2m.m2kapi;

/**
 * Class that represent a dimension.
 * A dimension aggregates several contiguous dataNode.
 * 
 */
public class Dimension
{
	private int id; // identifier of the dimension
	private int quantity; // number of elements contiguous

	/**
	 * Sets the value for the property
	 * <code>Dimension</code> in this container.
	 * 
	 * @param i
	 *            the new value.
	 * @see Dimension
	 */
	public void setId(int i)
	{
		this.id = i;
	}

	/**
	 * Returns the value for the property
	 * <code>ID</code> in this container.
	 * 
	 * @return the ID for this property.
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * Sets the value for the property
	 * <code>quantity</code> in this container.
	 * 
	 * @param i
	 *            the new value.
	 */
	public void setQuantity(int i)
	{
		this.quantity = i;
	}

	/**
	 * Returns the value for the property
	 * <code>quantity</code> in this container.
	 * 
	 * @return the quantity for this property.
	 */
	public int getQuantity()
	{
		return quantity;
	}

	/**
	 * @return the name of the current dimension
	 */
	@Override
	public String toString()
	{
		// The label comes from AnyDataAccessor for this id.
		return "Dimension : " + AnyDataAccessor.getDimensionStr(id);
	}
}
