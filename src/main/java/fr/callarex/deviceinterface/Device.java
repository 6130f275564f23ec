package fr.callarex.deviceinterface;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Appareil d'acquisition : ouverture, initialisation et fermeture de la liaison avec le matériel.
 */
public interface Device {

  /** ouvre la liaison avec l'appareil ; AppliException quand l'appareil n'est pas trouvé */
  void open() throws AppliException;

  /** initialise l'appareil avec le fichier ou répertoire de configuration f */
  int initialize(String f) throws AppliException;

  /** état de l'appareil, -1 quand il n'est pas connu */
  int getStatus();

  void close() throws AppliException;

  /** type d'appareil (3 à 21 : Multix, MultiX BF, Pocket, MultiX++, Panther...) */
  int getType();

  int getSerialNumber();

  /** répertoire des fichiers propres à l'appareil, null si aucun */
  String getBaseDir();
}
