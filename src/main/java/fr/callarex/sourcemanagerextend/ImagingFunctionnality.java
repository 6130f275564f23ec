/*
 * Declares a functionality entry for a console application: its title, objective text, creation
 * and modification dates, change log, delivered functions and fixed bugs. Every value is written
 * in the constructor into fields inherited from FunctionalityDeclarationDefault. Entries are added
 * in source order, and some carry a parsed date and a Version object. A date that fails to parse
 * ends the constructor's additions at that point. getFonctionnalityMaster links this declaration
 * to M2kFunctionalityConsole as its parent.
 */
package fr.callarex.sourcemanagerextend;

import fr.m2m.lib.functionality.FunctionalityDeclarationDefault;
import fr.m2m.lib.functionality.IFunctionalityDeclaration;
import fr.m2m.lib.java.lang.Version;
import fr.callarex.application.M2kFunctionalityConsole;

import java.text.SimpleDateFormat;

public class ImagingFunctionnality extends FunctionalityDeclarationDefault {
    public ImagingFunctionnality() {
      
      // The title and objective strings are French text with accented letters written as Unicode
      // escapes, so the source file stays ASCII.
      title.setTxt("Imagerie");
      objectives.addTxtLn("Affichage d'images en r\u00e8glage et acquisition et outils associ\u00e9s.");

      // This formatter reads only the dated arguments of addFunc and addBug. The setDate and log
      // calls take their own string forms.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      // Every call that can throw, including each sdf.parse, sits inside this block. A failure
      // skips all later entries while keeping those already added.
      try {
      
        dateCreation.setDate("01/04/2004");
        dateModification.setDate("09/02/2015");
                
        // Change-log entries take a date string and the text, passed as plain strings and not
        // parsed here.
        log.addTxtLn("09/10/2015", " Ajout prise en compte capteur matriciels si balayage sur lignes ou colonnes. ");
        log.addTxtLn("10/12/2015", " Optimisation de l'affichage en r\u00e9glage. ");
        log.addTxtLn("16/12/2015", " Le Bscan voies Saul devient sp\u00e9cifique ");

        // addFunc without date or version records a function by identifier and description only.
        listFunc.addFunc(332, "Pinceau r\u00e9glable pour le Multi-rafales");
        
        // A single Version object is shared by the dated entries that follow, until ver is
        // reassigned.
        Version ver = new Version(8, 4, 0);
        listFunc.addFunc(278, sdf.parse("2017-01-20"), ver, "Portes fausses sur vues corrig\u00e9es avec rebond");
        listFunc.addFunc(313, sdf.parse("2017-02-08"), ver, "Sources non conserv\u00e9es apr\u00e8s recalcul des lois.");
        listFunc.addFunc(110, sdf.parse("2017-03-22"), ver, "Vues corrig\u00e9es fausse car les trajets Civa ne commencent pas \u00e0 0.");
        
        // Bug entries without a date or version take only an identifier and a description. Several
        // entries share an identifier, including some with zero, and this class does not check for
        // repeats.
        listBug.addBug(2831, "Distance HR non freez\u00e9e dans le Ascan");
        listBug.addBug(69, "Affichage des Cscans concat\u00e9n\u00e9s MultiPics ne marchait pas");
        listBug.addBug(15, "Manqe d\u00e9finition couleur sur Bscans angulaire");
        listBug.addBug(48, "Drop d'une vue juxtapos\u00e9e fige l'appli");
        listBug.addBug(47, "Exception Java sur fermeture vue 3D");
        listBug.addBug(111, "Interdiction export texte sur echoDyn en acquisition");
        listBug.addBug(112, "Model CAO pas toujours pr\u00e9sent");
        listBug.addBug(88, "Bscan corrig\u00e9 faux sur config piquage");
        listBug.addBug(95, "Erreur lors de l'appel au fonction du ClipBoard dans le rapport");
        listBug.addBug(93, "champs mal afficher dans la fen\u00eatre rapport html");
        
        listBug.addBug(0, "Cscan concat\u00e9n\u00e9s multiRafales s'affichent sans \"bavures\".");
        listBug.addBug(0, "Bscanc corrig\u00e9s synchro plantent si porte sans \u00e9cho");
        listBug.addBug(0, "Cscans concat\u00e9n\u00e9s affichent des donn\u00e9es de test.");
        listBug.addBug(13, "Probl\u00e8me dnas l'obtention de la CAO 2D.");
        listBug.addBug(84, "CAO 2D ne s'affiche plus apr\u00e8s cr\u00e9tion multirafale ou calibration.");
        listBug.addBug(146, "Le cscan \u00e9l\u00e9ctronique ne s'affiche pas correctement apr\u00e8s le premier incr\u00e9ment.");
        listBug.addBug(150, "Les information du ascan ne sont pas mises \u00e0 jour lors du d\u00e9placement du curseur sur axe s\u00e9quence ou tir.");
        listBug.addBug(147, "Le Cscan concat\u00e9n\u00e9 scrolling ne foncitonne plus.");
        listBug.addBug(157, "CAO sur Cscan fausse : contournement pour pi\u00e8ces planes uniquement.");
        listBug.addBug(172, "Acc\u00e8s \u00e0 la boite \u00e0 outil du Ascan cumul\u00e9 ne fonctionne pas.");
        listBug.addBug(177, "Erreur d'arrondit dans le calcul de a taille du ascan cumul\u00e9.");
        listBug.addBug(262, "Plantage avec voies \u00e9l\u00e9mentaire si fen\u00eatre num trop longue.");
        listBug.addBug(294, "Offset carto incr\u00e9ment non appliqu\u00e9 sur vue 3D.");
        listBug.addBug(312, "Exception dans les vues redress\u00e9e quand on ajoute une source.");
        listBug.addBug(316, "Bug affichage en acquisition sur Ascan cumul\u00e9 si voie \u00e9l\u00e9mentaire.");
        listBug.addBug(352, "Affichage des portes synchro faux en r\u00e9glage si amplitude synchro n\u00e9gative.");
        listBug.addBug(365, "Bug Ascan cumul\u00e9 vue int\u00e9grale MR parall\u00e8le.");
        listBug.addBug(282, "Trous dans la carto ou une seule ligne dans la carto.");
        listBug.addBug(280, "Probl\u00e8me d'affichage des Dac analogiques pour les rafales > \u00e0 16.");
        listBug.addBug(279, "Erreur si plus de 3 vues 3D+CAO");
        listBug.addBug(272, "Donn\u00e9es manquantes en acquisition.");
        listBug.addBug(260, "Mauvaise position trajets vue Bscan corrig\u00e9.");
        listBug.addBug(259, "Vue Bscan elec disparait.");
        listBug.addBug(258, "Message d'erreur avec Ascan combin\u00e9.");
        listBug.addBug(254, "Vues Bscan bugg\u00e9es.");
        listBug.addBug(245, "Bscan corrig\u00e9 avec rebond faux en matriciel.");
        listBug.addBug(238, "Dac analogique fant\u00f4me.");
        
        // Reassigning ver changes the version given to the bug entries that follow. Entries
        // already added keep the object they were given.
        ver = new Version(8, 3, 0);
        listBug.addBug(184, sdf.parse("2017-01-23"), ver, "Dispoarition du model CAO en acquisition apres A/R en r\u00e9glage.");
        listBug.addBug(336, sdf.parse("2017-01-23"), ver, "Les ascans ne se mettent pas \u00e0 jour en fonction du signal reconstruit en restitution.");

        // A new Version object is built for the next group, not reused from the earlier variable,
        // since ver has been reassigned in between.
        ver = new Version(8, 4, 0);
        listBug.addBug(277, sdf.parse("2017-05-05"), ver, "Smooth Palette foncitonne dans les 2 sens.");
        listBug.addBug(345, sdf.parse("2017-02-07"), ver, "Portes par tir mal prises en compte dans l'affichage de la distance des Cscan.");
        listBug.addBug(352, sdf.parse("2017-02-24"), ver, "Affichage des portes synchro faux en r\u00e9glage si amplitude synchro n\u00e9gative.");
        listBug.addBug(354, sdf.parse("2017-02-24"), ver, "Les curseurs position ne sont plus r\u00e9sett\u00e9s au passage dans le panneau acquisition.");
        listBug.addBug(362, sdf.parse("2017-03-06"), ver, "Erreur sur les Bscan lors d'une acquisition sur porte sans voie somm\u00e9e.");
        listBug.addBug(364, sdf.parse("2017-03-06"), ver, "Suppression des vues corrig\u00e9e pour les configurations FMC.");
        listBug.addBug(374, sdf.parse("2017-03-24"), ver, "Coupe CAO positionn\u00e9e au mauvais endroit sur configs cylindriques.");
        listBug.addBug(372, sdf.parse("2017-03-24"), ver, "Cscan sur axe rotatif peuvent \u00eatre limit\u00e9 \u00e0 moins de 360\u00b0.");
        listBug.addBug(372, sdf.parse("2017-04-13"), ver, "Suite correction n'\u00e9tait pas bonne si offsets rafales pr\u00e9sents.");
        listBug.addBug(388, sdf.parse("2017-04-19"), ver, "Erreur sur la vue Cscan corrig\u00e9 sur sommes.");
        listBug.addBug(383, sdf.parse("2017-04-20"), ver, "Bug acquisition h\u00e9licoidale (Dscan faux en acquisition, disparition curseur sur changement axe).");

        
      } catch(Exception exc) {
        // Exceptions are only printed. The object is still built, holding whatever entries were
        // added before the failure.
        exc.printStackTrace();
        
      }
        
    }

    /**
     * Returns the class, not an instance, naming M2kFunctionalityConsole as the parent declaration
     * of this functionality.
     */
    @Override
    public Class<? extends IFunctionalityDeclaration> getFonctionnalityMaster() {
      return M2kFunctionalityConsole.class;
    }

}
