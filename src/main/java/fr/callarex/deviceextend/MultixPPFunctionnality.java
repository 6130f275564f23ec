/*
 * Groups two functionality declarations for the MultiX++ devices as static nested classes, so each
 * can be created without an instance of the empty outer class. Each fills its inherited text
 * fields and dates in the constructor and returns M2kFunctionalityChassis.class as its master,
 * placing both under the chassis record.
 */
package fr.callarex.deviceextend;

import fr.m2m.lib.functionality.FunctionalityDeclarationDefault;
import fr.m2m.lib.functionality.IFunctionalityDeclaration;

public class MultixPPFunctionnality {
	/**
	 * Describes hot swapping of firmware; unlike the embedded declaration it also fills the
	 * limitations field and records one bug with id 0.
	 */
	public static class SwapFirmwareFunctionality extends FunctionalityDeclarationDefault{
		public SwapFirmwareFunctionality(){
			title.setTxt("SwapFirmware");
			objectives.addTxtLn("Changement de firmware (monosomme/multisommes...) à chaud, en fonction des réglages.");
			objectives.addTxtLn("Fonctionne pour les MultiX++ uniquement.");
			limitations.addTxtLn("Temps de chargement lent, car reprogrammation des cartes IO.");
			limitations.addTxtLn("ATTENTION profondeur de numérisation mal gérés entre 2 swap.");
			dateCreation.setDate("01/12/2013");
			dateModification.setDate("01/11/2014");
			log.addTxtLn("01/11/2014"," Fonctionnement entre carte IO b & c ");
			listBug.addBug(0, "Décalage de la Dac synchro analogique");
		}
	
		@Override
		public Class<? extends IFunctionalityDeclaration> getFonctionnalityMaster(){
			return M2kFunctionalityChassis.class;
		}

	}
	
	public static class EmbeddedFunctionality extends FunctionalityDeclarationDefault{
		public EmbeddedFunctionality(){
			title.setTxt("Embedded tools");
			objectives.addTxtLn("Ensemble des fonctions embarquées : ");
			objectives.addTxtLn("Description et évolution des différentes fonction embarquées des Multix++.");
			objectives.addTxtLn("Alarmes, Epaisseurs, Diamètre et défaut Adoucis");
			dateCreation.setDate("01/01/2010");
			dateModification.setDate("09/02/2015");
			log.addTxtLn("09/02/2015","Mise à jour version industrielle, récupération du calcul des vitesses par séquence, et de la correction du moyennage glissant.");
		}
	
		@Override
		public Class<? extends IFunctionalityDeclaration> getFonctionnalityMaster(){
			// Same master as the firmware swap declaration, so both attach to the chassis.
			return M2kFunctionalityChassis.class;
		}

	}
}
