package fr.ralbetor.infobus;

/**
 * {@link NumberImmediateAccess} d'un nombre avec unité : la valeur est rendue et saisie dans
 * l'unité demandée par le flavor du consommateur.
 *
 * @see fr.ralbetor.infobus.producers.UNumberImmediateDataItem
 */
public interface UNumberImmediateAccess extends NumberImmediateAccess {
}
