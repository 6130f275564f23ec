/*
 * Gives read access to the RafaleEx array used as parameters.
 */
package fr.m2m.multi2000.application.test;

import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;

/**
 * Interface d'acces aux parametres
 */
public interface IContextFonctionnalTextMulti2000 {	
	
	RafaleEx[] getRafales();
	
}
