package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBJobPlug;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;

import java.nio.ByteBuffer;

/**
 * Holds the plug state for one job: its mapped buffers, the window bounds, the current relative
 * position and counters.
 */
public class VBBJobPlug extends VBBJob implements IVBBJobPlug
{

	protected long				position = 0;
	
	/**
	 * Marque courante.
	 */
	protected long 				mark;

	/**
	 * Modèle (charactéristique) de mise en oeuvre de l'accés au tableau d'octets virtuel.
	 */
	protected IVBBJobStrategy 	jobStrategy;

	/**
	 * Buffer dans lequel est réalisé le plugage sur le tableau d'octets virtuel.
	 */
	protected ByteBuffer		buffersPlug[];

	/**
	 * Statistique sur les opérations réalisées (Nop/Read/Write).
	 */
	protected final int actionStatistique[] = new int[ 3];

	/**
	 * Indication si le plug est en mode lock.
	 */
	protected boolean 					isPlugLocked;
	
	/**
	 * Position absolue maximum (exclusif) dans le buffer VBB.
	 */
	protected long 						mapPlugPositionAbsMax_exclus;
	
	/**
	 * Position absolue minimale dans le buffer VBB.
	 */
	protected long 						mapPlugPositionAbsMin;
	
	/**
	 * Position courante (relative à la base du plug) dans le VBB.
	 */
	protected long						positionVBB = -1;
	
	/**
	 * Absolute position that positionVBB and the areaMem offsets are measured from.
	 */
	protected long						positionVBBBasePlug;
	
	int									countJobRun;

	protected VBBJobPlug()
	{
	}
	
	void setJobStrategy( final IVBBJobStrategy jobStrategy)
	{
		// The strategy can be set only once, and a second call throws even if it passes the same
		// value.
		if( this.jobStrategy != null)
		{
			throw new RuntimeException( "job already setted");
		}
		this.jobStrategy = jobStrategy;
	}

	@Override
	public boolean isPlugLocked()
	{
		return isPlugLocked;
	}

	@Override
	public VirtualByteBufferParam.VBBAccessorType getAccessorType()
	{
		return jobStrategy.getAccessorType();
	}

	@Override
	public long getMapPlugPositionAbsMin()
	{
		return mapPlugPositionAbsMin;
	}

	@Override
	public long getMapPlugPositionAbsMax_exclus()
	{
		return mapPlugPositionAbsMax_exclus;
	}
	
	@Override
	public long getMapPlugLength()
	{
		// The length follows from the exclusive maximum. For example, min 100 and max 300 give 200
		// bytes.
		return mapPlugPositionAbsMax_exclus - mapPlugPositionAbsMin;
	}

	@Override
	public ByteBuffer[] getBuffersPlug()
	{
		// Returns the array itself, not a copy.
		return buffersPlug;
	}

	@Override
	public long getPositionVBBPlug()
	{
		return positionVBB;
	}
	
	@Override
	public long getPositionVBBBasePlug()
	{
		return positionVBBBasePlug;
	}

	@Override
	public String getLineInfo()
	{
		// Throws a NullPointerException if the strategy has not yet been set.
		String s = String.format( "Plug count run - (Nop/Read/Write): %5d - (%4d/%4d/%4d), ", 
				countJobRun,
				actionStatistique[ 0],
				actionStatistique[ 1],
				actionStatistique[ 2])
				+ jobStrategy.getLineInfo();
		return s;
	}

}
