package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.m2m.scenario.comands.ButtonCommand;
import fr.m2m.scenario.comands.CheckBoxCommand;
import fr.m2m.scenario.comands.TableCommand;
import fr.callarex.application.status.CalibrationStatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.infobus.InvalidDataException;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableModel;

public class DacTFMEditor
    extends M2mJPanel

    implements ConsumerContainer
{

 // Bundle
    private static DresourceBundle res=DresourceBundle.getBundle(DacTFMEditor.class);
    private static DresourceBundle resDacGen=DresourceBundle.getBundle(DacEditor.class);
//   Composants d'affichage
    private transient M2mJPanel panCentre;
    private transient JLabel color;
    private transient ColorConsumer colorConsumer=new ColorConsumer();
    private transient DacEtatCA dacEtatCA=new DacEtatCA();
    private transient DacCommonCA dacCommonCA=new DacCommonCA();
    private transient Color couleurDac;
    private transient IbJtableCalibre ibgen;
    private transient M2mJPanel panDacGeneM ;
    private transient JButton insertButton;
    private transient JButton removeButton;
    private transient boolean dacEtat;
    private transient boolean dacCommon;

    /**
     * Constructeur
     */
    public DacTFMEditor()
    {
        createEditor();
    }
    /**
     * Création de l'editeur
     */
    public void createEditor() {

      setLayout(new FlowLayout());
      M2mJPanel panMain = new M2mJPanel(new FlowLayout()) ;

      JLabel ibNomDac = new JLabel(res.getString("TCG_TFM"));
     //Commmande pour la case a cocher de l'état du dac
      IbJCheckBox ibEtatDac=new IbJCheckBox()
      {
        // Overriding setSelected keeps the insert and remove buttons enabled only while the DAC is
        // active, whichever path changes the box state; insertButton and removeButton must exist
        // before the box is first selected, which holds because createPanelBoutons runs later in
        // this method but before data arrives.
        public void setSelected(boolean b)
      {
        super.setSelected(b);
        insertButton.setEnabled(b);
        removeButton.setEnabled(b);
      }
      };
      ibEtatDac.setBackground(panMain.getBackground());
//      On ajoute l'objet pour lier la case a une IB.
      ibEtatDac.setDataItemName("/$ControleCour/currentDacTFMActif");
/* Insertion de la case a cocher avec un bouton de commande */
      CheckBoxCommand.createCommand(CommandList.DacTFMEtat.getID(),ibEtatDac);


//  Commande pour la case a cocher du dac en commun.
      IbJCheckBox ibCommonDac=new IbJCheckBox()
      {
        public void setSelected(boolean b)
      {
        super.setSelected(b);
      }

      };
      ibCommonDac.setBackground(panMain.getBackground());
      ibCommonDac.setDataItemName("/$ControleCour/currentDacTFMCommune");
/* Insertion de la case a cocher avec un bouton de commande*/
      CheckBoxCommand.createCommand(CommandList.DacTFMCommon.getID(),ibCommonDac);
/* Fin creation des cases a cocher avec le pattern Command mais avec par contre
    la code associe a chaque boutons pour le trigger de certains event*/


//   IbCommand pour la couleur du DacTFM

      color = new JLabel();
      color.setOpaque (true);
      color.addMouseListener(new ColorListener(color));
      color.setToolTipText(resDacGen.getString("tooltip_dac_color"));
      // couleurDac is still null here, so the first icon is built without a colour until
      // ColorConsumer receives the bus value.
      color.setIcon(DacEditor.getSourceIcon(this, couleurDac, 20));
      // The label itself has no bus binding; the colour is read and written through colorConsumer,
      // which is listed among the visitables.
      colorConsumer.setDataItemName("/$ControleCour/currentDacTFMColor");



//Creation du Panel pour la configuration du Dac
// on va positionner les composants sur un des parties du panel qu'on nomme

      M2mJPanel panDacGene=new M2mJPanel(new BorderLayout());
      M2mJPanel panDacGeneL=new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      panDacGeneM=new M2mJPanel(new FlowLayout(FlowLayout.CENTER));


      panDacGene.add(panDacGeneL,BorderLayout.WEST );
      panDacGene.add(panDacGeneM,BorderLayout.CENTER );
//  mettre la couleur dans le panel Gauche
      panDacGeneL.add(color);
      panDacGeneL.add(ibNomDac);

      panDacGeneL.add(new JLabel("  "));



/*  Panel du centre*/

    panDacGeneM.add(ibEtatDac);
    panDacGeneM.add(new JLabel(resDacGen.getString("Active"), JLabel.RIGHT));
    panDacGeneM.add(ibCommonDac);
    panDacGeneM.add(new JLabel(resDacGen.getString("Commune"), JLabel.RIGHT));
    panDacGeneM.add(Box.createHorizontalStrut(15));


//Liaison des consommateurs d'etat et de mise en commun du dac.
    dacEtatCA.setDataItemName("/$ControleCour/currentDacTFMActif");
    dacCommonCA.setDataItemName("/$ControleCour/currentDacTFMCommune");

    panCentre = new M2mJPanel(new BorderLayout());


    // The three-entry array is passed with all slots null; setcelleditors is false so the table
    // does not install them.
    DefaultCellEditor [] cellEditor = new DefaultCellEditor[3]  ;


//*******************************************************************************
//      On va creer une table dans le panel pour editerle dacTFM
//     il est chargé de faire la presentation de u tableau et les differentes cellules*/


M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
ibgen =(IbJtableCalibre)pan.addIbJTable (7,//Nombre de colonne
                                          0,//0 si taille  fixe, 1 si modifiable
                                          "/$ControleCour/currentTableModelEditionDacTFM",//Gestion des modeles
                                          cellEditor,//tableau des editeurs
                                          null,//tableau des renderers
                              /*widthmod*/null,//tableau de de largeurs
                              true, //autocreateremodel
                                          false, //setcelleditors
                                          false, //sellistener
                                          false, //fixedcolormodel
                                          false, //colHeaderlistner
                                          false,
                                          false,
                              new GridBagConstraints());



   ibgen.setAutoResizeMode(ibgen.AUTO_RESIZE_ALL_COLUMNS);
   ibgen.getTableHeader().setReorderingAllowed(false);

/* Listener souris sur la table pour les operations par colonne */
    ibgen.addMouseListener(new ActionMouseListener ());

//Cration d'un nouveau Panel pour le tableau ibgen

    JScrollPane panTable = new JScrollPane(ibgen);
    panTable.createVerticalScrollBar();
TableCommand.createCommand(CommandList.DacTFMTable.getID(), ibgen);


  ibgen.setRowHeight(24);
//      On ajoute la table au panel central.
    panCentre.add(panTable,BorderLayout.CENTER);

    panCentre.add(panDacGene ,BorderLayout.NORTH);
    panCentre.add(createPanelBoutons(),BorderLayout.SOUTH);



    // The frame layout is FlowLayout, so the BorderLayout.WEST constraint has no placing effect;
    // components appear in add order.
    add(new CalibrationStatusBar(2, res.getString("calibTCG")), BorderLayout.WEST);
    add(panCentre);
  }






/* Creation des boutons ajout, insertion, suppression, enregistrer et charger */
  public  JPanel createPanelBoutons(){

    M2mIbJButton addButton=new M2mIbJButton();
    addButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AjouterPointDacTFMAction.$ControleCour");
/*Commande pour le bouton d'ajout */
    ButtonCommand.createButtonCommand(CommandList.DacTFMAdd.getID(),addButton);

            ClassLoader cl = getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"RowInsert24.gif");
            ImageIcon icone = new ImageIcon(url);
            insertButton=new JButton(icone);
            insertButton.setToolTipText(resDacGen.getString("insertTooltTip"));
            insertButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt){

      int rowSel[] = ibgen.getSelectedRows();
      if ((rowSel == null) || (rowSel.length == 0)) {
        MJOptionPane.showMessageDialog(null,
                                       resDacGen.getString("Option_impossible"),
                                       resDacGen.getString("Insersion"),
                                       JOptionPane.WARNING_MESSAGE);
      }
      else {
        // Insertion needs exactly one reference row; with several selected only a warning is
        // shown.
        if(rowSel.length > 1) {
          MJOptionPane.showMessageDialog(null,
                                         resDacGen.getString("Option_impossible1"),
                                         resDacGen.getString(
              "Insersion"), JOptionPane.WARNING_MESSAGE);
        }
        else {
          Object[] options = {
              resDacGen.getString("Ins_rer_avant"),
              resDacGen.getString("Ins_rer_apr_s"),
              resDacGen.getString("Cancel")};
          int n = JOptionPane.showOptionDialog(null,
                                               resDacGen.getString(
                                                   "Etes_vous_s_r_de"),
                                               resDacGen.getString(
                                                   "Confirmation"),
                                               JOptionPane.
                                               YES_NO_CANCEL_OPTION,
                                               JOptionPane.QUESTION_MESSAGE,
                                               null, options, options[0]);
          // With three custom options, YES_OPTION is the first button (insert before) and
          // NO_OPTION the second (insert after); Cancel or closing the dialog returns other values
          // and leaves the table untouched.
          if ( (n == JOptionPane.YES_OPTION) ||
              (n == JOptionPane.NO_OPTION)) {
            // Selected indexes are view rows; when the source model is a TableSorter they are
            // mapped back to rows of the wrapped model before editing, so the insert lands beside
            // the row the user actually picked rather than the row at the same sorted position.
            TableModel model = ibgen.getTransformedTableModel().
                getSourceTableModel();
            if(model instanceof TableSorter) {
              TableSorter ts = (TableSorter)model;
              model = ts.getModel();
              rowSel = ts.getRowsModelFromModelSorter(rowSel);
            }

            try {
              // The boolean passed to insertRow selects the side of the selected row: true for
              // before, false for after.
              if(n == JOptionPane.YES_OPTION) {
                ( (ControleEx.TableModelEditionDacTFM) model).insertRow(rowSel[0], true);
              }
              else { //n==JOptionPane.NO_OPTION
                ( (ControleEx.TableModelEditionDacTFM) model).insertRow(rowSel[0], false);
              }
            }
            catch(Exception exc) {
              new AppliException(exc).process();
            }
            // The selection is cleared and the structure change fired even if the insertion threw,
            // so the table is always redrawn from the model after a confirmed choice.
            ibgen.clearSelection();
            ( (ControleEx.TableModelEditionDacTFM) model).fireTableStructureChanged();
          }
        }
      }
    }

    });
/*Commande pour le bouton d'insertion */
      ButtonCommand.createButtonCommand(CommandList.DacTFMInsert.getID(),insertButton);


    cl = getClass().getClassLoader();
    resourcePath = "fr/callarex/images/";
    url = cl.getResource(resourcePath+"srcRemove.gif");
    icone = new ImageIcon(url);
    removeButton=new JButton(icone);
    removeButton.setToolTipText(resDacGen.getString("removeTooltTip"));
    removeButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      int rowSel[] = ibgen.getSelectedRows();

      if ((rowSel == null) || (rowSel.length == 0)) {
        MJOptionPane.showMessageDialog(null,
                                       resDacGen.getString("Option_impossible"),
                                       resDacGen.getString("Suppression"),
                                       JOptionPane.WARNING_MESSAGE);
      }
      else {
        int n = MJOptionPane.showConfirmDialog(
            null, resDacGen.getString("Etes_vous_s_r_de1"),
            resDacGen.getString("Confirmation"), JOptionPane.OK_CANCEL_OPTION);
        // Zero is JOptionPane.OK_OPTION; Cancel or closing the dialog skips the removal.
        if (n == 0) {
          TableModel model = ibgen.getTransformedTableModel().
              getSourceTableModel();
          // Same mapping as for insertion: the view selection is translated through the
          // TableSorter so removeRow receives indexes of the unsorted model; the whole selected
          // array is passed, so several rows can be removed at once.
          if(model instanceof TableSorter) {
            TableSorter ts = (TableSorter)model;
            model = ts.getModel();
            rowSel = ts.getRowsModelFromModelSorter(rowSel);
          }

          try {
            ( (ControleEx.TableModelEditionDacTFM) model).removeRow(rowSel);

          }
          catch(Exception exc) {
            exc.printStackTrace();
          }

          ibgen.clearSelection();
        ( (ControleEx.TableModelEditionDacTFM) model).fireTableStructureChanged();
        }
      }
    }

    });
/*Commande pour le bouton de suppression */
      ButtonCommand.createButtonCommand(CommandList.DacTFMRemove.getID(),removeButton);



           M2mJPanel panButton=new M2mJPanel(new FlowLayout(FlowLayout.CENTER,10,10));
           panButton.add(addButton);
           panButton.add(insertButton);
           panButton.add(removeButton);
            M2mIbJButton saveButton=new M2mIbJButton();
            saveButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacTFMSave.$ControleCour");
            panButton.add(saveButton);

            M2mIbJButton openButton=new M2mIbJButton();
           openButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacTFMLoad.$ControleCour");
           panButton.add(openButton);


          return panButton;

  }




   /**
    * This initialiser runs before the constructor body, so the consumers it lists are the same
    * instances bound in createEditor.
    */
   private final Object [] visitables= {colorConsumer,dacEtatCA,dacCommonCA};
/* Tableau des visitables de la vue */
  public Object[] getVisitable() {
    return visitables;
  }



  private class ColorConsumer extends IbImmConsumerAdapter{

   public void itemChanged(Object itemCour) {
          if (itemCour instanceof NumberImmediateDataItem) {
          // The bus value is an integer packed RGB as written by setIntValue; new Color(int)
          // ignores the alpha byte, e.g. 0xFF0000 gives pure red.
          int val = ( (Number) ( (NumberImmediateDataItem) itemCour).
                     getValueAsObject()).
              intValue();
          couleurDac = new Color(val);
          color.setIcon(DacEditor.getSourceIcon(DacTFMEditor.this, couleurDac,
              20));
        }
        else {
          // Any other item type is reported rather than applied, leaving the previous colour
          // shown.
          new AppliException(
              "Classe inattendue" + itemCour.getClass() +
              " au lieu de NumberImmediateDataItem").process();
        }

    }

    /**
     * Writes the value back to the bound data item; a rejected value is rethrown as AppliException
     * for the caller to process.
     */
    public void setIntValue( int i)
      throws AppliException {
    Integer v = new Integer(i);
    try {dataItemSetValue(v);}
    catch(InvalidDataException ide){throw new AppliException(ide);}
  }


}



    private class DacEtatCA extends IbImmConsumerAdapter{
    public void itemAvailable(Object itemCour,Object lastItem) {
    itemChanged(itemCour); }

      public void itemChanged(Object itemCour) {

      // Assumes the item is a NumberImmediateDataItem holding a Boolean; any other type throws
      // ClassCastException.
      Object o = ((NumberImmediateDataItem)itemCour).getValueAsObject();
      dacEtat = ( (Boolean) o).booleanValue();
       removeButton.setEnabled(dacEtat);
      insertButton.setEnabled(dacEtat);

    }
  }


   private class DacCommonCA extends IbImmConsumerAdapter{

      public void itemAvailable(Object itemCour,Object lastItem) {
      itemChanged(itemCour); }
      public void itemChanged(Object itemCour){

        Object o=((NumberImmediateDataItem)itemCour).getValueAsObject();
        dacCommon=((Boolean)o).booleanValue();
    }

  }


/** Listener assigné sur le label couleur du Dac. */
  protected class ColorListener
      extends MouseAdapter {
    private final Component comp;
    public ColorListener(Component c) {
      comp = c;
    }

    public void mouseClicked(MouseEvent e) {
      if ( (e.getButton() == MouseEvent.BUTTON1) && (e.getClickCount() == 2)) {
        // The dialog starts on the current colour; the icon is refreshed with the old colour, and
        // the new one is only shown once the bus echoes it back through ColorConsumer.
        Color c = JColorChooser.showDialog(null,
                                    resDacGen.getString("couleur_dac"),
                                    couleurDac);
        ( (JLabel) comp).setIcon(DacEditor.getSourceIcon(DacTFMEditor.this,
            couleurDac, 20));
        setDacColor(c);
      }

    }
  }
 void setDacColor(Color c){
 try {
    // A null colour means the chooser was cancelled, so nothing is written.
    if (c == null) return;
    // getRGB includes the alpha byte, so opaque colours give negative ints, e.g. opaque red is
    // 0xFFFF0000.
    colorConsumer.setIntValue(c.getRGB());
  }
  catch (AppliException ae) {
    ae.process();
  }
}

  /**
   * Positionne la nouvelle couleur source.
   * @param c La nouvelle couleur.
   */
  public void setSourceColor(Color c) {
    setBackground(c);
    setSourceColor(c, this);
  }

  /**
   * Positionne la nouvelle couleur source pour le composant donné et propage
   * sur les composants enfants.
   * @param color La nouvelle couleur.
   * @param comp Le composant cible.
   */

  public void setSourceColor(Color color, Component comp) {
    // Scroll panes and everything inside them, including the table, keep their own background.
    if (comp instanceof JScrollPane)return;
    comp.setBackground(color);
    if (comp instanceof Container) {
      Component[] tab = ( (Container) comp).getComponents();
      if (tab == null)return;
      for (int i = 0; i < tab.length; i++) {
        setSourceColor(color, tab[i]);
      }
    }

  }

private class ActionMouseListener
    extends MouseInputAdapter {


  public ActionMouseListener() {
  }

  public void mouseClicked(MouseEvent e) {
    int column = ibgen.columnAtPoint(e.getPoint());
    // This cast assumes the source model is always a TableSorter wrapping a
    // TableModelEditionDacTFM, unlike the insert and remove handlers which test with instanceof
    // first; the clicked mouse button, column and current selection, mapped to rows of the
    // unsorted model, are handed to the model.
    if (column != -1) {
      TableSorter ts = (TableSorter) ibgen.getTransformedTableModel().
          getSourceTableModel();
      ( (ControleEx.TableModelEditionDacTFM) ts.getModel()).
          doOperationOnColumn(e.getButton(), column,
                              ts.getRowsModelFromModelSorter(ibgen.getSelectedRows()));
    }

  }
}

}
