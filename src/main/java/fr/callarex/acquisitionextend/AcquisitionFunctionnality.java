/*
 * Declares the acquisition functionality. Its constructor fills the inherited title, objectives,
 * creation and modification dates, support entries, one feature entry and a series of bug entries,
 * some of them tagged with a version and a parsed date. Any exception while filling, such as a
 * date that fails to parse, is printed and ends filling at that point, so only the entries added
 * before it remain. getFonctionnalityMaster returns null.
 */
package fr.callarex.acquisitionextend;

import fr.m2m.lib.functionality.FunctionalityDeclarationDefault;
import fr.m2m.lib.functionality.IFunctionalityDeclaration;

import java.text.SimpleDateFormat;

/**
 * Declaration de la fonctionnalite acquisition
 */
public
class AcquisitionFunctionnality extends FunctionalityDeclarationDefault
{
  public
  AcquisitionFunctionnality()
  {
    super();
    
    title.setTxt("Acquisition");
    objectives.addTxt("Fonctions et outils spécifiques à l'acquisition.");

        // This formatter parses the dashed year-month-day strings given to the dated feature and
        // bug entries; the creation and modification dates go through setDate with slash-separated
        // strings instead.
        SimpleDateFormat    sdf  = new SimpleDateFormat("yyyy-MM-dd");

    try
    {
      dateCreation     .setDate("01/04/2004");
      dateModification .setDate("09/02/2015");
      
      //-------------------------------------------------

      listSupport.addSupport("15-308", "Corruption des données acquises sur gros fichiers (ex bug 2086)");

      //-------------------------------------------------

      fr.m2m.lib.java.lang.Version       ver    =  new fr.m2m.lib.java.lang.Version(8, 4, 0);
    
      // The ver object tags this feature entry; it is later reassigned so that each dated bug
      // group carries its own version.
      listFunc.addFunc(346, sdf.parse("2017-03-02"), ver, "Afficher la taille mémoire des settings dans le hardware.");

      //-------------------------------------------------

      listBug.addBug(2835, "Mode Trigger Rapide plus utilisé pour le calcul de vitesse Max sur déclenchement codeur.");
      listBug.addBug(2832, "Le Model CAO affiché en cours d'acquisition ne suit pas le mouvement mécanique.");
      listBug.addBug(2827, "Erreur au chargement de fichier source externe.");
      listBug.addBug(115, "Acquisition infinie ne foncitonne plus.");
      // Several bug entries share the number 0, so the number alone does not identify an entry.
      listBug.addBug(0,   "NullPointer si on lance une acquisition sans sauvegarde, visu, ni Remote connecté."); 
      listBug.addBug(0, "Erreur lors de la sauvegarde recovery quand on lance une acquisition, copie du répertoire Civa au lieu de fichier bin."); 
      listBug.addBug(167, "Enregistrement du mode de trigger pour les fichiers n'ayant pas d'acquisition.");
      listBug.addBug(171, "La date d'acquisition n'est plus sauvée dans les fichiers m2k.");
      listBug.addBug(298, "Porte manquante en acquisition.");
      listBug.addBug(220, "Increment auto avec pas décimaux autorisés.");
      listBug.addBug(270, "Bloquage acquisition avec voies élémentaires.");
      listBug.addBug(241, "Unavailable views en acquisition.");

      //-------------------------------------------------

      ver = new fr.m2m.lib.java.lang.Version(8, 3, 0);
      listBug.addBug(182, sdf.parse("2017-01-23"), ver, "Affichage des codeurs bras sinus dans le panneau acquisition.");
      
      //-------------------------------------------------
      
      ver = new fr.m2m.lib.java.lang.Version(8, 4, 0);
      listBug.addBug(326, sdf.parse("2017-01-25"), ver, "Erreur données si remontées de voies élémentaires + profondeur importante.");
      listBug.addBug(356, sdf.parse("2017-02-24"), ver, "Débridage pas trajectoire minimum égale au pas codeur.");
      listBug.addBug(370, sdf.parse("2017-05-31"), ver, "Affichage de l'appareil concerné en cas de remplissage de la fifo Hardware.");
      
    }
    catch (Exception exc)
    {
      // The exception is only printed, so construction still completes, with the declaration
      // filled up to the failing call.
      exc.printStackTrace();
    }
  }

  @Override
  public Class<? extends IFunctionalityDeclaration> getFonctionnalityMaster()
  {
    // No master class is declared for this functionality.
    return(null);
  }
}
