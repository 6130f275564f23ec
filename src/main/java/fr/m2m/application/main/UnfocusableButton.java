package fr.m2m.application.main;

/**
 * Action utilisé sur des boutons qu'il ne faut pas rendre actifs (leur action ne doit pas changer leur aparence dans
 * la barre de menu).
 *
 */
public interface UnfocusableButton
{
  
}
