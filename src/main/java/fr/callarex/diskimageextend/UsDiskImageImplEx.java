package fr.callarex.diskimageextend;

import fr.callarex.diskimage.UsDiskImageImpl;

/**
 * Image disque d'une acquisition d'avant la version 4.2, lue avec le resultat de l'acquisition
 * (creee par DiskimageFactory.createUsDiskImageImpl).
 */
public class UsDiskImageImplEx extends UsDiskImageImpl
{
	public UsDiskImageImplEx()
	{
		super();
	}
}
