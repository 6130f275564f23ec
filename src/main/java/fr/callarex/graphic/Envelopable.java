package fr.callarex.graphic;

import java.awt.event.ActionListener;

/**
 * An interface for {@link Envelopable} an object with a ActionListener.
 **/
public interface Envelopable
{
  /**
   * The identifier of ActionEvent from ({@link #getEnvelopableDelegate()}.
   */
  public static final String actionCommand = "ENVELOPE";

  /**
   * Return the delegated ActionListener to envelop this object. The
   * {@link #actionCommand} will be passed by each ActionEvent of this
   * listener.
   * 
   * @return The ActionListener to envelop.
   **/
  public ActionListener getEnvelopableDelegate();
}
