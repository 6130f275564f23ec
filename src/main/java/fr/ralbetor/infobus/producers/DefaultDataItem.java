package fr.ralbetor.infobus.producers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.infobus.DDataItem;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.InfoBusEventListener;

/**
 * Implementation par defaut d'un &lt;objet&gt; implémentant la notion d'element de donnee
 * producteur; cette classe propose les operations suivantes :
 * <ul>
 *     <li>conserve sur le DataItem le decompte du nombre de 
 *          consommateurs faisant appel a ce DataItem ({@linkplain #addConsumer } et {@linkplain #release }).</li>
 *     <li>delegue la lecture des proprietes au
 *          {@linkplain #getDataItemProducer producteur}.</li>
 *     <li>conserve le flavor que les consommateurs veulent utiliser
 *          ({@linkplain #setDataItemRequestedFlavor }).</li>
 * </ul>
 * @see #getDataItemProducer
 * @see #setDataItemProducer
 */

public class DefaultDataItem implements DDataItem
{
/** Ressource de la classe */
    private static final DresourceBundle res = DresourceBundle.getBundle(DefaultDataItem.class);

/** Nombre de consommateurs faisant appel a ce DataItem
 * @serial */
	protected int         nbCons      = 0;

/** Data item amont 
 * @serial */
    protected DataItemProducer    prod = null;

	/** Flavor demande/utilisable sous forme d'objet par les consommateurs */
	protected DataFlavor reqfl = null;

	/**------------------------------------------------------------------
	 * Constructeur.
     *-----------------------------------------------------------------*/
    public DefaultDataItem()
    {}

	/** Definit le producteur de cet element de donnee.
		@param producer 
	    @see #getDataItemProducer
	                                                         */
    public void setDataItemProducer(DataItemProducer producer)
    {
        prod = producer;
    }

	/** Retourne le DataItem producteur d'information de cet element . 
		@see #setDataItemProducer
		*/
    public DataItemProducer getDataItemProducer() {
        return prod;
    }

/** Definit le flavor que le consommateur veut utiliser pour recuperer
 * l'information sous la forme d'un objet JAVA.
 * @see java.awt.datatransfer.DataFlavor
 */
	public void setDataItemRequestedFlavor(DataFlavor df) {
		reqfl = df;
	}

	/** Indique que ce data item comporte un consommateur suppplementaire.
		Ceci permet de conserver pour chaque DataItem le decompte des consommateurs
		y faisant appel, afin de savoir si au retour d'un release il possede encore
		des consommateurs.
		@see #release */
	public void addConsumer() {
		nbCons++;
	}

	/** Retourne le producteur InfoBus de la source du producteur de ce data item. */
    public InfoBusEventListener getSource() {
        // Throws NullPointerException while no producer has been set.
        return prod.getSource().getProducer();
    }
/** Positionnee pendant l'appel a {@linkplain #release };
 *  empeche de rentrer plusieurs fois dans cette methode. */
    private boolean releaseInProgress = false;

/** 
 * Libere le dataitem lors de l'enlevement d'un consommateur;
 * decremente le nombre de consommateurs presents sur ce dataItem;
 * si ce nombre tombe a 0, previent le data item producteur.
 * @see #addConsumer
 * @see #getDataItemProducer
 */
    public void release()
    {
        // Re-entry guard: dataItemFullReleased may call back into release on this same item; the
        // nested call returns at once instead of decrementing the count a second time.
        if (releaseInProgress) return;
        releaseInProgress = true;
        try {
	        // Releasing more times than addConsumer was called is refused with
	        // IllegalStateException, so the count never goes below zero.
	        if (nbCons <= 0) throw new IllegalStateException(res.getString("release") +" "+
	                    res.getString("plusDeConsumersConnectes") + (prod != null ? prod.getDataItemNameAbs() : "?"));
	        nbCons--;
	        // The producer hears only on the transition from one consumer to none, never on the
	        // later extra releases, which fail above.
	        if ((nbCons == 0) && (prod != null))
	            prod.dataItemFullReleased(this);
        } catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
        } finally {
            // Reset in finally so that an exception thrown by the producer does not leave the item
            // blocked for every later release.
            releaseInProgress = false;
        }
    }

/** Sans effet pour cet element.
 */
    public void revokePending()
    {}

/** Sans effet pour cet element.
 */
	public void revoked()
	{
	}

    /** Retourne la valeur d'une propriete par l'appel a la methode
     * {@linkplain DataItemProducer#getSubPropertyValue(String) equivalente du DataItemProducer}. 
     */
	public Object getProperty(String propertyName) 
    {
		// Needs a producer to be set; with prod null this throws NullPointerException.
		return prod.getSubPropertyValue(propertyName);
	}
}
