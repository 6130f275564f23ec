package fr.m2m.nodemodel;

/**
 * Interface pour les noeuds
 *
 */
public interface ITreeNodeModel {

}
