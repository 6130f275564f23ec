package fr.ralbetor.infobus.consumers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.infobus.BasicDataItemConsumer;
import fr.ralbetor.infobus.DImmediateAccess;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.infobus.DataItem;
import javax.infobus.ImmediateAccess;
import javax.infobus.InvalidDataException;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Consumer pour les composants texte.
 * <p>Le texte affiché est la représentation de l'objet immédiat (getPresentationString) ;
 * le texte saisi est écrit dans l'objet immédiat à la validation (action d'un JTextField) et à la
 * perte du focus : par setPresentationString pour un {@link DImmediateAccess}, sinon par
 * setValue. Une valeur refusée est signalée et le texte de l'objet immédiat est réaffiché.
 * <p>Les propriétés shortDescription, enabled et editable du DataItem sont prises en compte.
 * <p>En mode constant, quand l'objet immédiat est remplacé suite à un changement de flavors
 * (changement d'unité), le texte affiché est conservé et réécrit dans le nouvel objet.
 */
public class JTextComponentConsumer extends BasicDataItemConsumer
                           implements ActionListener, FocusListener {

  /** Composant à afficher. */
  protected transient JTextComponent textComponent;

  /** Mode constant. */
  protected boolean modeConstant;

  /** Texte affiché avant un changement de flavors, à réécrire en mode constant. */
  private String textBeforeFlavorChange;

  /** Pour ne pas réécrire le texte affiché venant de la source. */
  private boolean srcChangeInProgress;

  public JTextComponentConsumer(JTextComponent textComponent, String dataItemName) {
    super(dataItemName);
    this.textComponent = textComponent;
    if (textComponent instanceof JTextField)
      ((JTextField)textComponent).addActionListener(this);
    textComponent.addFocusListener(this);
  }

  public void setModeConstant(boolean modeConstant) {
    this.modeConstant = modeConstant;
  }

  public boolean getModeConstant() {
    return modeConstant;
  }

  public void setSupportedFlavors(DataFlavor[] df) {
    // Only a live item with a changed unit has a value worth keeping.
    if (modeConstant && dataItem != null && dataConsumer != null)
      textBeforeFlavorChange = textComponent.getText();
    try {
      super.setSupportedFlavors(df);
    } finally {
      textBeforeFlavorChange = null;
    }
  }

  /**
   * Appelée lors de la MàJ de l'objet immédiat : affiche sa représentation.
   */
  public void dataItemValueChanged(DataItem lastDataItem, DataItem newDataItem) {
    if (newDataItem == null) {
      setText("");
      return;
    }
    if (lastDataItem == null && textBeforeFlavorChange != null && textBeforeFlavorChange.length() > 0) {
      String keep = textBeforeFlavorChange;
      textBeforeFlavorChange = null;
      try {
        dataItemSetValue(keep);
      } catch (AppliException ae) {
        ae.process();
      }
    }
    setText(getImmediateAccessDataItemStringValue());

    Object o = newDataItem.getProperty("shortDescription");
    if (o != null)
      textComponent.setToolTipText((String)o);
    computeEnabled();
  }

  protected void dataItemPropertyChanged(String propName, Object value) {
    if ("shortDescription".equals(propName))
      textComponent.setToolTipText((String)value);
    else if ("enabled".equals(propName) || "editable".equals(propName))
      computeEnabled();
    else if (dataItem != null)
      setText(getImmediateAccessDataItemStringValue());
  }

  /** Les propriétés enabled et editable à false rendent le composant non éditable. */
  private void computeEnabled() {
    if (dataItem == null)
      return;
    Object o = dataItem.getProperty("enabled");
    if (o != null)
      textComponent.setEnabled(((Boolean)o).booleanValue());
    o = dataItem.getProperty("editable");
    if (o != null)
      textComponent.setEditable(((Boolean)o).booleanValue());
  }

  private void setText(String text) {
    srcChangeInProgress = true;
    try {
      textComponent.setText(text == null ? "" : text);
    } finally {
      srcChangeInProgress = false;
    }
  }

  /**
   * Ecrit un texte dans l'objet immédiat.
   * @exception AppliException si l'objet immédiat refuse la valeur
   */
  protected void dataItemSetValue(String presentationStr) throws AppliException {
    if (dataItem == null)
      return;
    try {
      if (dataItem instanceof DImmediateAccess)
        ((DImmediateAccess)dataItem).setPresentationString(presentationStr, null);
      else
        ((ImmediateAccess)dataItem).setValue(presentationStr);
    } catch (InvalidDataException ide) {
      throw new AppliException(ide);
    }
  }

  /**
   * Validation du texte saisi.
   */
  public void actionPerformed(ActionEvent e) {
    commit();
  }

  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
    if (!e.isTemporary())
      commit();
  }

  /**
   * Ecrit le texte affiché s'il diffère de la représentation de l'objet immédiat ; en cas de
   * refus, l'erreur est signalée et la représentation réaffichée.
   */
  private void commit() {
    if (dataItem == null || srcChangeInProgress || !textComponent.isEditable())
      return;
    String text = textComponent.getText();
    String current = getImmediateAccessDataItemStringValue();
    if (text.equals(current))
      return;
    try {
      dataItemSetValue(text);
    } catch (AppliException ae) {
      ae.process();
    }
    // The item may round or refuse the value: its own text is shown.
    if (dataItem != null)
      setText(getImmediateAccessDataItemStringValue());
  }
}
