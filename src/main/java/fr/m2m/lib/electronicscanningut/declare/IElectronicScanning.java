package fr.m2m.lib.electronicscanningut.declare;

import fr.m2m.lib.dataaccessut.declare.base.IElectronicScanningPropertys;
import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;
import fr.m2m.lib.java.lang.IterableVolatile;

/**
 * A scan that can be iterated over its indexers; each implementation supplies the grouping, the
 * lookup by slice and the delayed lookup.
 */
public interface IElectronicScanning extends IterableVolatile<IElectronicIndexerUT> {

    IElectronicScanningPropertys getElectronicScanningPropertys();


    /**
     * Retourne un onduler ou un multiplexeur ce chargant de la selection des onduler.
     * Le function a pour role de selectionne les onduler pour la sequence de tire.
     * <br>
     * Exempl : 64:1 {1,...,64}, 32:1 {1,1,...,32}
     * 
     * 
     * @return
     */
    IElectronicIndexerUT getElectronicIndexerSelection();

    /**
     * Retourne le groupe classe et multiplexe.
     * 
     * @return
     */

    public IElectronicIndexerUTLinkGroup getGrouping();

    /**
     * Retourne la taille de {@link #getGrouping()} retourne
     * le nombre de sonde organisee geometrique.
     * <br>
     * 
     * @return
     */
    int getLenght();

    /**
     * Returns the indexer for one element slice of the grouping.
     */
    IElectronicIndexerUT getIndexer(int elementSlice);

    /**
     * Retourne la l'index depend de sonde la selection return
     * {@link #getGrouping()} inclure,
     * 
     * <br>
     * Exempl : sondeCur {1,2,3}, sondeNext{2,3,4}
     * 
     * @param electronicIndexer
     * @param delay
     * @return
     */
    IElectronicIndexerUT getIndexer(IElectronicIndexerUT electronicIndexer, int delay);

    /**
     * @return Builde with one prob if not compatibility.
     */
    boolean isVirtualProbeCompatibility();

    /**
     * Narrows the return type so a copy stays usable as a scan without a cast.
     */
    IElectronicScanning clone();
}
