/*
 * Builds a treatment configuration panel, with a treatment area on top and a choice row of combo
 * box, load button and save button at the bottom. An inner consumer listens to the same data item
 * as the combo box. It switches the top area between a label panel (id 0) and a SommeSynchroEditor
 * (id 1). getVisitable hands that consumer to the surrounding ConsumerContainer machinery so it
 * can receive item updates.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.M2mGeneralPanelDefault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

/**
 * <p>JPanel de configuration pour les traitements de signaux bruts</p>
 */
public class TreatmentEditor
    extends M2mJPanel
    implements ConsumerContainer {

  /** Ressources pour l'affichage textuel */
  private static final DresourceBundle res = DresourceBundle.
      getBundle(TreatmentEditor.class);

  /**
   * Bound to the same data item as the combo box, so a selection there decides which panel is
   * shown.
   */
  private final TreatmentDisplayedId treatment = new TreatmentDisplayedId();

  private transient IbJComboBox comboBoxChoixtreatment = null;
  private SommeSynchroEditor sommeSynchroEditor = null;
  private transient M2mIbJButton buttonLoad = null;
  private transient M2mIbJButton buttonSave = null;
  private M2mJPanel panelVide = null;
  private JLabel labelSommeSynchro = null;

  public TreatmentEditor() {
    super();
    setLayout(new BorderLayout());
    // The field is still null here, so the editor is always created before createEditorTraitement
    // adds it.
    if (sommeSynchroEditor == null) {
      sommeSynchroEditor = new SommeSynchroEditor();
    }
    add(createEditorTraitement(), BorderLayout.CENTER);
    add(createEditorChoix(), BorderLayout.SOUTH);
  }

  public String getEditorName() {
    return res.getString("editorName");
  }

  public Icon getIcon() {
    return new ImageIcon(getClass().
                         getClassLoader().getResource("fr/callarex/images/paramUS.gif"));
  }

  private M2mJPanel createEditorChoix() {
    M2mJPanel panelSouth = new M2mJPanel();
    panelSouth.setBorder(new TitledBorder(null,res.getString("title"),TitledBorder.CENTER, TitledBorder.TOP));

    // Same path as the combo box just below, which ties the displayed panel to the chosen
    // treatment.
    treatment.setDataItemName("/$ParametresGenerauxCour/treatmentDisplayedId");

    comboBoxChoixtreatment = new IbJComboBox();
    comboBoxChoixtreatment.
        setDataItemName("/$ParametresGenerauxCour/treatmentDisplayedId");
    comboBoxChoixtreatment.setPreferredSize(new Dimension(150, 25));

    buttonLoad = new M2mIbJButton();
    // Load and save behaviour comes from the bound action data items; no listener is attached
    // here.
    buttonLoad.
        setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx.TreatmentLoad.$ParametresGenerauxCour");

    buttonSave = new M2mIbJButton();
    buttonSave.
        setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx.TreatmentSave.$ParametresGenerauxCour");

    panelSouth.add(comboBoxChoixtreatment);
    panelSouth.add(buttonLoad);
    panelSouth.add(buttonSave);

    return panelSouth;
  }

  private M2mGeneralPanelDefault createEditorTraitement() {

    M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();

    GridBagConstraints c = new GridBagConstraints();
    // The same constraints object is passed to all three adds: horizontal fill, column 0.
    c.fill = GridBagConstraints.HORIZONTAL;

    panelVide = new M2mJPanel();
    panelVide.setLayout(new FlowLayout(FlowLayout.CENTER));
    JLabel label=new JLabel(res.getString("treatmentDispo"));
    panelVide.add(label);
    labelSommeSynchro=new JLabel(res.getString("val"));
    panelVide.add(labelSommeSynchro);
    c.gridx = 0;
    pan.add(panelVide, c);

    // Added alongside panelVide; the consumer keeps only one of the two visible at a time for ids
    // 0 and 1.
    pan.add(sommeSynchroEditor, c);

    // Fixed 15-pixel vertical spacer after the editor.
    pan.add(Box.createVerticalStrut(15), c);

    return pan;
  }

  /**
   * Exposes the consumer so it can be connected to its data item.
   */
  public Object[] getVisitable() {
    return new Object[] {
         treatment};
  }

  /** affiche le panneau correspondant au traitement selectionne */
  private class TreatmentDisplayedId
      extends IbImmConsumerAdapter {

    /**
     * The first available value is handled exactly like a later change.
     */
    public void itemAvailable(Object itemCour, Object lastItem) {
      itemChanged(itemCour);
    }

    public void itemChanged(Object itemCour) {

      // Expects a DefaultImmediateDataItem holding an Integer; any other value type makes the cast
      // throw.
      int id = ( (Integer)( (DefaultImmediateDataItem) itemCour).
                getValueAsObject()).intValue();
      switch (id) {
        case (0):
          panelVide.setVisible(true);
          sommeSynchroEditor.setVisible(false);
          break;
        case (1):
          panelVide.setVisible(false);
          sommeSynchroEditor.setVisible(true);          
          break;
        // Any other id leaves both panels as they were.
        default:
          break;
      }
    }
  }
}
