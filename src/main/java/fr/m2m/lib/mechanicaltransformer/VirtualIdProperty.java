package fr.m2m.lib.mechanicaltransformer;

import fr.m2m.lib.mechanicaltransformer.declare.IVirtualIdProperty;

/**
 * Name and id of a virtual property: the name is fixed, the id starts as the name and follows the
 * property it is linked to (setId, setEqualTo).
 */
public class VirtualIdProperty implements IVirtualIdProperty {

	protected final String name;
	protected String id;

	public VirtualIdProperty(String name)
	{
		this.name = name;
		this.id = name;
	}

	@Override
	public String getName() { return name; }

	@Override
	public String getId() { return id; }

	@Override
	public void setId(String id) { this.id = id; }

	/**
	 * Takes the id of a property of the same name.
	 */
	@Override
	public void setEqualTo(IVirtualIdProperty ref) {
		if (name.equals(ref.getName())==false)
			throw new RuntimeException("imcompatible dimension : "+name+" - "+ref.getName());
		id=ref.getId();
	}
}
