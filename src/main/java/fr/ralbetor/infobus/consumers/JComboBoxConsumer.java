package fr.ralbetor.infobus.consumers;

import fr.ralbetor.infobus.BasicDataItemConsumer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.DataItem;
import javax.infobus.ImmediateAccess;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Consumer pour les combos.
 * <p>Flavor supporté : InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor
 * l'objet immédiat est de type javax.swing.ComboBoxModel.
 * <p>L'objet DataItem peut être null (réinitialisation), sinon il ne peut être que de type :
 *         ComboBoxModel only
 * <p>Mais les propriétés du DataItem sont prises en compte.
 */
public class JComboBoxConsumer extends BasicDataItemConsumer {

  /** Combo à afficher. */
  protected transient JComboBox combo;

  /**
   * Modèle par défaut (un seul élément blanc).
   */
  private static final DefaultComboBoxModel emptyList = new DefaultComboBoxModel(new String [] {" "} );

  /**
   * Constructeur avec choix du flavor supporté.
   */
  protected JComboBoxConsumer(JComboBox combo, String dataItemName, DataFlavor df) {
    super(dataItemName);
    this.combo = combo;
    setSupportedFlavors(new DataFlavor [] {
      df
    });
  }

  /**
   * Constructeur.
   */
  public JComboBoxConsumer(JComboBox combo, String dataItemName) {
    this(combo, dataItemName, InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor);
  }

  /**
   * Appelée lors de la MàJ de l'objet immédiat.
   * <p>Récupère la nouvelle valeur de l'objet immédiat et la renseigne dans la combo.
   */
  public void dataItemValueChanged(DataItem lastDataItem,
                                       DataItem newDataItem) {

    Object newdata = null;
    if (dataItem != null)
      newdata = ((ImmediateAccess)dataItem).getValueAsObject();

    // The shared single-blank model is only a fallback here; it is always replaced when the value
    // is non-null, so it never reaches the combo.
    ComboBoxModel newmodel = emptyList;
    if (newdata != null) {
      try {
        newmodel = (ComboBoxModel)newdata;
      }
      catch (ClassCastException ex) {
        throw (new IllegalArgumentException(getDataItemNameAbs()));
      }

      // The model is swapped only when it changes, so properties below are reapplied only on a new
      // model, not on a value change with the same model.
      if (combo.getModel() != newmodel) {
        // Pendant le changement de modèle, il faut éviter la remontée des modifs de la combo
        if (newmodel instanceof DDefaultComboBoxModel)
         ((DDefaultComboBoxModel) newmodel).setIgnoreModelChanges(true);

        // Selection is read before setModel and set again after, so the combo shows the model's
        // own selected item once installed.
        Object sel = newmodel.getSelectedItem();
        combo.setModel(newmodel);
        combo.setSelectedItem(sel);

        if (newmodel instanceof DDefaultComboBoxModel)
         ((DDefaultComboBoxModel) newmodel).setIgnoreModelChanges(false);

        Object o = dataItem.getProperty("enabled");
        if (o != null)
          combo.setEnabled(((Boolean)o).booleanValue());
        o = dataItem.getProperty("editable");
        if (o != null)
          combo.setEditable(((Boolean)o).booleanValue());
        o = dataItem.getProperty("shortDescription");
        if (o != null)
          combo.setToolTipText((String)o);
      }
    }
    else {
      // Le data produit ne contient plus les infos
      combo.setModel(new DefaultComboBoxModel());
      combo.setSelectedItem(null);
    }

  } // dataItemValueChanged


  /**
   * Appelée lors de la MàJ d'une propriété de DataItem.
   * <p>Assure le suivi des demandes de MàJ des propriétés du DataItem associé à l'éditeur
   * et met à jour l'éditeur si besoin est
   */
  protected void dataItemPropertyChanged(String propName, Object value) {
    if ("enabled".equals(propName))
      combo.setEnabled(((Boolean)value).booleanValue());
    else if ("editable".equals(propName))
      combo.setEditable(((Boolean)value).booleanValue());
    else if ("shortDescription".equals(propName))
      combo.setToolTipText((String)value);
    else if ("comboBoxModel".equals(propName))
      combo.setModel((ComboBoxModel)value);
  }

} // class JComboBoxConsumer
