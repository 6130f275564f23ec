package fr.ralbetor.infobus.consumers;

import fr.ralbetor.infobus.BasicDataItemConsumer;
import fr.ralbetor.infobus.InfobusFlavors;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.DataItem;
import javax.infobus.ImmediateAccess;
import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * Consumer pour les boutons : action.
 * <p>Flavor supporté : InfobusFlavors.ABSTRACTACTION_IMMEDIATE_AccessFlavor :
 * l'objet immédiat est de type javax.swing.Action.
 * <p>Ne supporte que les objets immédiats (pas d'autres propriétés).
 * <p>L'objet DataItem peut être null (réinitialisation), sinon il ne peut être que de type :
 *         Action only
 */
public class ActionConsumer extends BasicDataItemConsumer {

  /** Button à afficher. */
  protected transient AbstractButton button;

  /**
   * Constructeur.
   */
  public ActionConsumer(AbstractButton button, String dataItemName) {
    // Only the immediate Action is read; data item properties such as "enabled" are not handled by
    // this consumer.
    super(dataItemName);
    this.button = button;
    setSupportedFlavors(new DataFlavor [] {
                            InfobusFlavors.ABSTRACTACTION_IMMEDIATE_AccessFlavor,
                        });
  }

  /**
   * Appelée lors de la MàJ de l'objet immédiat.
   * <p>Récupère la nouvelle valeur de l'objet immédiat et la renseigne dans le bouton.
   */
  public void dataItemValueChanged(DataItem lastDataItem,
                                   DataItem newDataItem) {

    Object newdata = null;
    if (dataItem != null)
      newdata = ((ImmediateAccess)dataItem).getValueAsObject();

    // Null is allowed and clears the button's action; anything that is not an Action is rejected
    // with the data item name.
    if (newdata != null) {
      if (! (newdata instanceof Action))
        throw new IllegalArgumentException(this.getDataItemNameAbs());
    }
    // setAction also reconfigures the button's text, icon and enabled state from the action's
    // properties.
    button.setAction((Action)newdata);

  } // dataItemValueChanged


} // class ActionConsumer
