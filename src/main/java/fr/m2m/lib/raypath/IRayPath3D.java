package fr.m2m.lib.raypath;

/**
 * Interface public du calcul de la Trajectoire de chaque IP
 */
public interface IRayPath3D {


}
