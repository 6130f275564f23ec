package fr.callarex.tablemodelmanagerextend;

/**
 * Renseigne que le modèle ne doit pas être utilisé en mode acquisition.
 */
public interface IRasterizableRestitutionOnly {

}
