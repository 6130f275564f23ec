package fr.m2m.application.main;

import fr.m2m.java.io.M2mSerializable;

/**
 * <p>
 * Titre : M2kMenuTreeNodeApplet</p>
 * <p>
 * Description : Menu arborescent avec les acces de sauvegarde et chargement</p>
 */
public interface M2kMenuTreeNodeApplet extends M2mSerializable
{
  /**
   * Recuperation des boutons et onglet de menu
   *
   * @return boutons et onglet de menu
   */
  M2kButtonTreeNode getTreeNodeMenu();
  /**
   * Creation de la sauvegarde
   *
   * @return vrai si succes
   */
  @Override
  boolean save();
  /**
   * Demande le chargement des donnees
   *
   * @return vrai si succes
   */
  @Override
  boolean load();
}
