package fr.m2m.lib.electronicscanningut.declare;

/**
 * Cette interface permet de definir is le parent initial est un onduler ou un
 * multiplexeur afin d'etre retourner lors de l'iteration pour localiser la
 * sonduse.
 */
public interface IElectronicIndexerUTLinkGroup extends Iterable<IElectronicIndexerUTLink> {

}
