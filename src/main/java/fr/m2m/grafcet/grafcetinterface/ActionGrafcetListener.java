package fr.m2m.grafcet.grafcetinterface;

/**
 * Declaration des abonnements dans les classes métiers
 */
public interface ActionGrafcetListener
{
    /**
     * Start and stop calls bracket the subscriptions of a business class.
     */
    public void start();

    public void stop();
}
