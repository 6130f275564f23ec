package fr.ralbetor.dimension;

/**
 * Dimension inconnue ou absente d'un modele.
 */
public class DimensionRuntimeException extends RuntimeException
{
	public DimensionRuntimeException(String message)
	{
		super(message);
	}
}
