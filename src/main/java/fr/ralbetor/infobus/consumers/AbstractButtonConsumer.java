package fr.ralbetor.infobus.consumers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.infobus.BasicDataItemConsumer;
import fr.ralbetor.infobus.InfobusFlavors;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.infobus.DataItem;
import javax.infobus.ImmediateAccess;
import javax.infobus.InvalidDataException;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

/**
 * Consumer pour les boutons : utilisent un modèle.
 * <p>Flavor supporté : InfobusFlavors.IMMEDIATE_AccessFlavor :
 * l'objet immédiat est de type Boolean ou javax.swing.JToggleButton.ToggleButtonModel.
 * <p>Les propriétés shortDescription, enabled et editable du DataItem sont prises en compte.
 * <p>L'objet DataItem peut être null (réinitialisation), sinon il ne peut être que de type :
 *         Boolean ou ToggleButtonModel
 */
public class AbstractButtonConsumer extends BasicDataItemConsumer
                           implements ItemListener,
                                      PropertyChangeListener {

  /** Button à afficher. */
  protected transient AbstractButton button;

  /**
   * Modèle actuel pour le bouton.
   */
  protected ButtonModel currentModel;

  /**
   * Pour ne pas générer d'évènements lors de la modification de l'affichage venant de la source.
   */
  boolean srcChangeInProgress;

  /**
   * Pour ne pas générer d'évènements lors de la modification de l'affichage par l'utilisateur.
   */
  boolean viewChangeInProgress = false;

  /**
   * Constructeur.
   */
  public AbstractButtonConsumer(AbstractButton button, String dataItemName) {
    super(dataItemName);
    this.button = button;
    // The model is cached here because the button may swap it later; propertyChange keeps this
    // reference and the item listener in step.
    currentModel = button.getModel();
    button.addPropertyChangeListener("model", this);
    currentModel.addItemListener(this);
    setSupportedFlavors(new DataFlavor [] {
                            InfobusFlavors.IMMEDIATE_AccessFlavor,
                        });
  }

  /**
   * Appelée lors de la MàJ de l'objet immédiat.
   * <p>Récupère la nouvelle valeur de l'objet immédiat et la renseigne dans le bouton.
   */
  public synchronized void dataItemValueChanged(DataItem lastDataItem,
                                                DataItem newDataItem) {

    {
      // A null data item or a null immediate value both reset the button to unselected; any type
      // other than Boolean or ToggleButtonModel is rejected with the data item name.
      Object newdata = null;
      if (dataItem != null)
        newdata = ((ImmediateAccess)dataItem).getValueAsObject();

      boolean booleanVal = false;
      if (newdata != null) {
        if (newdata instanceof Boolean)
          booleanVal = ((Boolean)newdata).booleanValue();
        else if (newdata instanceof JToggleButton.ToggleButtonModel)
          booleanVal = ((JToggleButton.ToggleButtonModel)newdata).isSelected();
        else
          throw new IllegalArgumentException(this.getDataItemNameAbs());
      }

      srcChangeInProgress = true;
      // The flag is raised around setSelected so that the itemStateChanged this triggers on the
      // model returns early instead of writing the same value back to the data item.
      currentModel.setSelected(booleanVal);
      srcChangeInProgress = false;
    }

    if (dataItem != null) {

      // On récupère les paramètres
      Object o;
      o = dataItem.getProperty("shortDescription");
      if (o != null)
        button.setToolTipText((String)o);

      // Passing true lets the data item's "enabled" and "editable" properties alone decide; either
      // one set to false disables the button.
      computeEnabled(true);

    } // if
  } // dataItemValueChanged


  /**
   * Appelée lors de la MàJ d'une propriété de DataItem.
   * <p>Assure le suivi des demandes de MàJ des propriétés du DataItem associé à l'éditeur
   * et met à jour l'éditeur si besoin est
   */
  protected synchronized void dataItemPropertyChanged(String propName, Object value) {
    if ("shortDescription".equals(propName))
      button.setToolTipText((String)value);
    else {
      // "enabled" and "editable" are treated alike: each recomputes from the stored properties, so
      // the passed value only matters when it is false.
      if (currentModel != null) {
        if ("enabled".equals(propName)) {
          boolean en = ((Boolean)value).booleanValue();
          computeEnabled(en);
        }
        else if ("editable".equals(propName)) {
          boolean en = ((Boolean)value).booleanValue();
          computeEnabled(en);
        }
      }
    }
  } // dataItemPropertyChanged


  /**
   * Tente d'activer/désactiver en fonction des propriétés du DataItem.
   */
  private void computeEnabled(boolean en) {
    if (currentModel == null)
      return;
    // Without a data item there are no properties to combine, so the requested state is applied as
    // is.
    if (dataItem == null) {
      button.setEnabled(en);
      return;
    }

    // Both properties can only lower the requested state, never raise it: en true with "editable"
    // false gives a disabled button.
    Object o = dataItem.getProperty("enabled");
    if (o != null) {
      if (! ((Boolean)o).booleanValue())
        en = false;
    }

    o = dataItem.getProperty("editable");
    if (o != null) {
      if (! ((Boolean)o).booleanValue())
        en = false;
    }

    button.setEnabled(en);
  }

  /**
   * Pour le suivi des modif effectuées via l'affichage:
   * on avertit l'objet immédiat de la modif.
   */
  public synchronized void itemStateChanged(ItemEvent e) {
    if (dataItem == null)
      return;
    if (currentModel == null)
      return;

    if (srcChangeInProgress)
      return; // MàJ initiale ou venant de la source : non gérée

    if (viewChangeInProgress)
      return;

    Boolean newVal = new Boolean( currentModel.isSelected());

    try {
      // Guards against re-entry while the data item is updated, since setValue or
      // setSelectedFromModel can fire another item event on the same model.
      viewChangeInProgress = true;
      ((ImmediateAccess)dataItem).setValue(newVal);
      if (button instanceof IbJCheckBox)
        ((IbJCheckBox)button).setSelectedFromModel(newVal);
    }
    catch (InvalidDataException ex) {
      // An invalid value is only logged; the button keeps the state the user chose even though the
      // data item refused it.
      new AppliException(ex).log();
      return;
    }
    finally {
      viewChangeInProgress = false;
    }
  }

  /**
   * Appelée en cas de changement du modèle du bouton.
   */
  public synchronized void propertyChange(PropertyChangeEvent evt) {
    // Listener moves from the old model to the new one so item events keep reaching this consumer;
    // a null new model leaves no listener attached and disables later item handling.
    currentModel.removeItemListener(this);
    currentModel = (ButtonModel)evt.getNewValue();
    if (currentModel != null) {
      computeEnabled(true);
      currentModel.addItemListener(this);
    }
  }

  /**
   * Etat de la propagation.
   * @return true si une propagation de l'objet immédiat vers l'affichage est en cours.
   */
  public boolean getSrcChangeInProgress() {
    return srcChangeInProgress;
  }

} // class AbstractButtonConsumer
