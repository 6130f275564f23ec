package fr.ralbetor.infobus.consumers;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.MutableDataItemConsumer;
import fr.ralbetor.infobus.flavors.UNumberImmediateAccessFlavor;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsGroup;
import fr.ralbetor.javax.units.UnitsManagerFactory;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.IdentityHashMap;

import javax.infobus.DataItem;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Consumer pour les combos d'unités (alias d'unités, UnitAlias).
 * <p>Flavor supporté : InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor : l'objet
 * immédiat est le modèle des alias, dont la sélection suit l'unité courante de l'item.
 * Avant tout item, la combo propose les alias du groupe d'unités donné ({@linkplain #setUnitGroup}),
 * l'unité courante du groupe étant sélectionnée ; à la fin de l'item, elle est vidée (les
 * consommateurs liés, qui perdent aussi leurs items, gardent leur unité).
 * <p>Les consommateurs liés ({@linkplain #addViewer}) reçoivent l'unité choisie : leur flavor
 * UNumber (paramètres unitGroup et unitAlias) est placé en tête de leurs flavors.
 * <p>En mode suivi ({@linkplain #setFollowGroup}), un changement de l'unité courante du groupe
 * est sélectionné dans la combo.
 */
public class UaJComboBoxConsumer extends JComboBoxConsumer implements ItemListener, PropertyChangeListener {

  /** Nom du groupe d'unités, et groupe. */
  private String unitGroupName;
  private UnitsGroup unitGroup;

  /** Consommateurs liés, et leurs flavors d'origine (identité). */
  private final ArrayList viewers = new ArrayList();
  private final IdentityHashMap viewerFlavors = new IdentityHashMap();

  private boolean followGroup;

  /** Alias donné aux consommateurs liés. */
  private UnitAlias appliedAlias;

  public UaJComboBoxConsumer(JComboBox combo, String dataItemName) {
    super(combo, dataItemName, InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor);
    combo.addItemListener(this);
  }

  /**
   * Groupe d'unités proposé sans item (nom G_...), null : aucun.
   */
  public void setUnitGroup(String unitGroupName) {
    if (unitGroup != null && followGroup)
      unitGroup.removePropertyChangeListener(this);
    this.unitGroupName = unitGroupName;
    unitGroup = null;
    if (unitGroupName != null) {
      try {
        unitGroup = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup(unitGroupName);
      } catch (RuntimeException e) {
        Trace.logErr("UaJComboBoxConsumer : groupe " + unitGroupName + " : " + e.getMessage());
      }
    }
    if (unitGroup != null && followGroup)
      unitGroup.addPropertyChangeListener(this);
    if (dataItem == null)
      showGroup();
  }

  public String getUnitGroup() {
    return unitGroupName;
  }

  public void setFollowGroup(boolean followGroup) {
    if (this.followGroup == followGroup)
      return;
    this.followGroup = followGroup;
    if (unitGroup != null) {
      if (followGroup)
        unitGroup.addPropertyChangeListener(this);
      else
        unitGroup.removePropertyChangeListener(this);
    }
  }

  public boolean getFollowGroup() {
    return followGroup;
  }

  /**
   * Lie un consommateur : il reçoit l'unité sélectionnée.
   */
  public void addViewer(MutableDataItemConsumer consumer) {
    for (int i = 0; i < viewers.size(); i++)
      if (viewers.get(i) == consumer)
        return;
    viewers.add(consumer);
    viewerFlavors.put(consumer, consumer.getSupportedFlavors());
    Object sel = combo.getSelectedItem();
    if (sel instanceof UnitAlias)
      applyAlias(consumer, (UnitAlias)sel);
  }

  /**
   * Délie un consommateur : il retrouve ses flavors d'origine.
   */
  public void removeViewer(MutableDataItemConsumer consumer) {
    for (int i = 0; i < viewers.size(); i++) {
      if (viewers.get(i) == consumer) {
        viewers.remove(i);
        consumer.setSupportedFlavors((DataFlavor[])viewerFlavors.remove(consumer));
        return;
      }
    }
  }

  public void dataItemValueChanged(DataItem lastDataItem, DataItem newDataItem) {
    super.dataItemValueChanged(lastDataItem, newDataItem);
    selectionChanged();
  }

  /** Sans item : les alias du groupe, l'unité courante sélectionnée. */
  private void showGroup() {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    if (unitGroup != null) {
      Object[] aliases = unitGroup.getUnitsAliasSet().toArray();
      for (int i = 0; i < aliases.length; i++)
        model.addElement(aliases[i]);
      model.setSelectedItem(unitGroup.getCurrentUnit());
    }
    combo.setModel(model);
    selectionChanged();
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED)
      selectionChanged();
  }

  /** Unité courante du groupe changée : elle est sélectionnée. */
  public void propertyChange(PropertyChangeEvent evt) {
    if (followGroup && "currentUnit".equals(evt.getPropertyName()) && evt.getNewValue() != null)
      combo.setSelectedItem(evt.getNewValue());
  }

  /** Donne l'alias sélectionné aux consommateurs liés. */
  private void selectionChanged() {
    Object sel = combo.getSelectedItem();
    if (!(sel instanceof UnitAlias) || sel == appliedAlias)
      return;
    appliedAlias = (UnitAlias)sel;
    Object[] vs = viewers.toArray();
    for (int i = 0; i < vs.length; i++)
      applyAlias((MutableDataItemConsumer)vs[i], appliedAlias);
  }

  /** Flavor UNumber de l'alias en tête des flavors d'origine du consommateur. */
  private void applyAlias(MutableDataItemConsumer consumer, UnitAlias alias) {
    String group = unitGroupName;
    UnitsGroup g = null;
    try {
      g = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup(alias);
    } catch (RuntimeException e) {
      Trace.logErr("UaJComboBoxConsumer : " + e.getMessage());
    }
    if (g != null)
      group = g.getName();
    DataFlavor uf = UNumberImmediateAccessFlavor.createUNumber(group, alias.getName());
    DataFlavor[] orig = (DataFlavor[])viewerFlavors.get(consumer);
    ArrayList l = new ArrayList();
    l.add(uf);
    if (orig == null) {
      l.add(DDataFlavor.NULL_FLAVOR);
    } else {
      for (int i = 0; i < orig.length; i++)
        if (orig[i] == null || !orig[i].equals(InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor))
          l.add(orig[i]);
    }
    consumer.setSupportedFlavors((DataFlavor[])l.toArray(new DataFlavor[l.size()]));
  }
}
