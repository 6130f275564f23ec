/*
 * Builds, entirely in its constructor, the descriptive record for the chassis level: a title,
 * creation and change dates, a dated change log, a list of numbered functionalities and a list of
 * numbered bugs, all written into fields inherited from FunctionalityDeclarationDefault. Nothing
 * is computed; the content is fixed text added by sequential calls. It declares no master, and the
 * two declarations nested in MultixPPFunctionnality return this class as their master, so it sits
 * at the top of that chain.
 */
package fr.callarex.deviceextend;

import fr.m2m.lib.functionality.FunctionalityDeclarationDefault;
import fr.m2m.lib.functionality.IFunctionalityDeclaration;
import fr.m2m.lib.java.lang.Version;

import java.text.SimpleDateFormat;

public class M2kFunctionalityChassis extends FunctionalityDeclarationDefault{
	public M2kFunctionalityChassis(){
		title.addTxt("M2k (Chassis)");
		// Only used to turn the ISO-style strings below into Date objects for the dated addFunc
		// and addBug overloads; the creation, modification and log dates are instead passed as
		// day/month/year text and are not parsed here.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		dateCreation.setDate("01/04/2004");
		dateModification.setDate("09/02/2015");
		// The try block exists because SimpleDateFormat.parse declares the checked ParseException;
		// a failing parse stops every later add call in this block, while entries added before it
		// stay in place.
		try{
			// Entries go in in the order written, which is not date order (a 2016 entry comes
			// before 2015 ones); this code does no sorting.
			log.addTxtLn("19/01/2016","Possiblité de choisir le plugin actif par défaut entre TCI et SAUL");
			log.addTxtLn("30/10/2015"," Ajout gestion multi2000 Compact en multiAppareil ");
			log.addTxtLn("30/10/2015"," Démarrage multi-appareil optimisé ");
			log.addTxtLn("09/11/2015"," Ajout gestion pocket 16x64 en multiAppareil.");
			log.addTxtLn("09/11/2015"," Amélioration n°134 : Ajout possibilité d'activer la sortie synchro en mono-appareil. ");
			log.addTxtLn("01/12/2015"," Gestion de la marge sur la PRF via fichier XML ");
			log.addTxtLn("10/12/2015"," Optimisation de la Dac Porte ");
			log.addTxtLn("16/12/2015"," Ajout du mode Ping Pong pour les 32x128 ");
			
			log.addTxtLn("07/02/2017"," Ajout panneau indiquant la taille des setting dans la fenêtre diagnostique");
			log.addTxtLn("13/03/2017"," Optimisation lecture USB, on lit maintenant ne parallèle les différents appareils.");
			log.addTxtLn("28/03/2017"," Mode PRF synchro sur Trigger sur Pocket 16x64.");
			
			
			
			// Holds the version attached by the dated overloads; the four undated addFunc calls
			// that follow take no version, so it is first used on the entry for 295.
			Version ver = new Version(8,4,0);
			listFunc.addFunc(331, "Ajout de zones d'activation pour les alarmes soft.");
			listFunc.addFunc(334, "Fréquence de numérisation paramétrable par appareil.");
			listFunc.addFunc(337, "Moyannage voies élémentaires sur Mx++.");
			listFunc.addFunc(338, "Possibilité d'être en synchro codeur dans le mode réglage.");
			
			// Each such parse gives midnight of that day in the default time zone, so 2017-03-21
			// becomes 21 March 2017 at 00:00 local time.
			listFunc.addFunc(295,sdf.parse("2017-03-21"),ver, "Protection contre le débordement en Multi-appareil.");
			listFunc.addFunc(330,sdf.parse("2017-03-21"),ver, "Synchronisation Multi-appareil sur les Pocket 16x64.");
			
			listFunc.addFunc(370,sdf.parse("2017-03-13"),ver, "Amélioration gestion du débit USB, tient compte du port sur lequel est branché l'appareil");
			
			listFunc.addFunc(376,sdf.parse("2017-04-14"),ver, "Ajout d'une courbe de gain pour améliorer la linéarité des BF");
			
			listBug.addBug(2826, "En DDF, interdiction de remonter les Bscan voies pour tous les appareils.");
			listBug.addBug(92,"Multix BF : Burst mal programmés");
			listBug.addBug(99,"Changement dynamique d'hexo pose problème");
			listBug.addBug(114, "Mise à jour des LED TTL alarmes sur 32x128");
			listBug.addBug(98, "Prise ne compte freq. echantillonage dans les temsp d'attente firmware");
			listBug.addBug(121, "Pas de signal en reconstruction mixte (ancienne)");
			listBug.addBug(144, "Problème d'assignement du mux émission en mode ping pong sur 32x128");
			listBug.addBug(143, "Rechargement d'hexos intempestif sur 32x128");
			listBug.addBug(153, "Blocage système si calibration auto avec un seul trou");
			listBug.addBug(156, "Tir incohérents en mode mixte si mode trigger continu activé");
			listBug.addBug(161, "Tir non définit sur application matriciel sans balayage réception");
			listBug.addBug(166, "Seuil d'alarmes non modifiées lors du passage du gain numérique en hard sur MultiX");
			listBug.addBug(0, "Dac numérique synchro ne tient pas compte correctement qu'elle est sauvée si pas d'Ascan sauvés.");
			listBug.addBug(0, "Erreur lors de l'activation de la Dac numérique synchro ne mode séquentiel.");
			
			listBug.addBug(0, "Choix synchro appareil.");
			listBug.addBug(0, "Ne supprime plus le premier tir en multi-appareil.");
			listBug.addBug(0, "Démarrage 64x256 + 32x128 ne fonctionne pas.");
			
			listBug.addBug(186, "Crash rafales parralèles 2x2 avec longueurs différentes.");
			listBug.addBug(0, "Plantage après plusieurs calculs débit USB consécutifs.");
			listBug.addBug(297,"Impossible de modifier la PRF en simulation.");
			listBug.addBug(301,"Les codeurs directionnels ne foncitonnent pas en multi-appareil.");
			listBug.addBug(357,"Tirs incohérent + dac synchro crash sur 32x128.");
			listBug.addBug(317,"Pb remontée des Ascan en synchro codeur en réglage.");
			
			listBug.addBug(292,"Tir non cohérnet su rPoxket 64//.");
			listBug.addBug(271,"Non linéarité du gain numérique.");
			
			listBug.addBug(261,"Moyennage voies élémentaires.");
			listBug.addBug(255,"Perte alarmes avec pocket 16x64.");
			listBug.addBug(247,"Impossible de remodifier l'Eprom après avoir entré un mauvais nombre de voies.");
			listBug.addBug(242,"Dac analogique appliquée à la mauvaise rafale.");
			
			
			
			
			
			// The variable is reassigned in place, so order matters: only the entry for 55 gets
			// 8.3.0, and resetting to 8.4.0 just after is what tags every later dated bug with
			// 8.4.0 rather than 8.3.0.
			ver = new Version(8,3,0);
			listBug.addBug(55,sdf.parse("2017-01-23"),ver,"Bridage fenêtre diagnostic au démarrage.");
			ver = new Version(8,4,0);
			listBug.addBug(0,sdf.parse("2017-01-05"),ver,"Mauvaise interprétation du flux sur appareils multiplexés en reconstruction multiple.");
			listBug.addBug(0,sdf.parse("2017-01-05"),ver,"Fonction redresse tourne en boucle en reconstruction multiple sur appareils multiplexés.");
			listBug.addBug(62,sdf.parse("2017-02-07"),ver,"(Partiel) Correction placement synchro Dac sur voies élémentaire décalée dans le temps.");
			listBug.addBug(62,sdf.parse("2017-02-07"),ver,"Remise en route Dac synchro sur somme (Rev firmware 7969).");
			
			listBug.addBug(0,sdf.parse("2017-03-07"),ver,"Possibilité d'afficher l'eprom sur les appareils avec + de 128 voies.");
			listBug.addBug(371,sdf.parse("2017-03-27"),ver,"Problème de mise à jour et de calcul de PRF Max sur Mx++.");
			listBug.addBug(379,sdf.parse("2017-03-28"),ver,"Collusion entre les valeurs de moyennage somme et voies élémentaires sur mx++.");
			listBug.addBug(370,sdf.parse("2017-04-11"),ver,"Bug dans la gestion des nouveaux débits USB");
			listBug.addBug(385,sdf.parse("2017-04-12"),ver,"Moyennage élémentaire mx++ ne fonctionne plus");
			
			listBug.addBug(400,sdf.parse("2017-05-30"),ver,"Bridage longueur sur filtrage voie élémentaire.");
			listBug.addBug(406,sdf.parse("2017-05-30"),ver,"Mise à jour longueur numérisation au passage séquentiel ver RM.");
			

		}catch(Exception exc){
			// On failure the stack trace goes to standard error and the constructor still returns
			// normally, leaving a partially filled record instead of throwing to the caller.
			exc.printStackTrace();
		}
	
		
		
	}

	@Override
	public Class<? extends IFunctionalityDeclaration> getFonctionnalityMaster(){
		// Null means this declaration names no master of its own.
		return null;
	}

	
}
