/*
 * A strategy job variant that adds limitRolling, starting at -1, next to the accessor type and
 * capacity kept by the base class.
 */
package fr.m2m.lib.java.io;

public class VBBJobStrategyRolling
		extends
		VBBJobStrategy
{

	// ===============================================================================================================
	// #region constructor / variable
	// ===============================================================================================================

	protected long																						limitRolling		= -1;

	VBBJobStrategyRolling( VirtualByteBufferParam.VBBAccessorType accessorType,
			long capacityAbsolute )
	{
		super( accessorType, capacityAbsolute );
	}

}
