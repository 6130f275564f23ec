/*
 * A strategy job variant that adds limitAbsolute, which starts equal to the capacity because field
 * initializers run after the super constructor has stored capacityAbsolute.
 */
package fr.m2m.lib.java.io;

public class VBBJobStrategyAbsolute
		extends
		VBBJobStrategy
{

	// ===============================================================================================================
	// #region constructor / variable
	// ===============================================================================================================

	protected long																						limitAbsolute		= this.capacityAbsolute;

	VBBJobStrategyAbsolute( VirtualByteBufferParam.VBBAccessorType accessorType,
			long capacityAbsolute )
	{
		super( accessorType, capacityAbsolute );
	}

}
