/*
 * Builds a scrollable Swing editor for a calibration: read-only information fields, calibration
 * inputs and measured values, each text field and button bound by name to a data item under
 * "/$WEDGE_COUR" or to an action name. The constructor sets the panel id and then calls
 * createEditor, which assembles the whole component tree once. An instructions section shows help
 * HTML and an image. A consumer, exposed through getVisitable, receives a numeric color item and
 * repaints the error message label, which createEditor must already have assigned before that
 * consumer runs.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Editeur pour la calibration du sabot.
 */
public   class WedgeEditor extends M2mJPanel implements ConsumerContainer
{
   /**
    * One bundle keyed by this class, shared by all instances; it supplies every localized title,
    * caption and the help HTML.
    */
   static DresourceBundle res = DresourceBundle.getBundle(WedgeEditor.class);

   /**
    * Error label bound to "/$WEDGE_COUR/errorMessage"; the red set in createEditor holds only
    * until labelColor delivers its first color value.
    */
   IbJLabel labelMessage;
   /**
    * Field initializers run before the constructor body, so this consumer exists when createEditor
    * gives it its item name.
    */
   LabelColorCA labelColor  = new LabelColorCA();
   
   public WedgeEditor() 
   {
      this.panelId = "WedgeEditor";
      createEditor();
   }

   /**
    * Places three titled sections (information, calibration, instructions) side by side in a
    * centered FlowLayout with a 20 px gap, then adds the message label below them and wraps
    * everything in a scroll pane.
    */
   private void createEditor()
   {  
      // Only the name is set here; values arrive once the container connects the consumers
      // returned by getVisitable.
      labelColor.setDataItemName("/$WEDGE_COUR/messageColor");

      setLayout(new BorderLayout());
      M2mJPanel panGlobal = new M2mJPanel();
      panGlobal.setLayout(new FlowLayout(FlowLayout.CENTER,20,5));
      M2mJPanel panelInfo = new M2mJPanel(new BorderLayout());
      panelInfo.setBorder(BorderFactory.createTitledBorder(res.getString("information")));
      panGlobal.add(panelInfo);
      
      // Ajoute le bouton REFRESH
      IbJButton refresh = new IbJButton();
      // The button is bound by name to a refresh action, so what it does is decided behind that
      // data item, not in this class.
      refresh.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx.RefreshAction.$WEDGE_COUR");
      M2mJPanel panRefresh = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      panRefresh.add(refresh);
      panelInfo.add(panRefresh, "South");
      
      M2mJPanel panelGen = new M2mJPanel(new GridBagLayout());
      panelInfo.add(panelGen, "Center");

      // One constraints object serves every cell of both grids: each row resets gridx to 0 and
      // increments gridy. Because anchor persists between cells, every row sets EAST again before
      // its caption after a WEST unit label.
      GridBagConstraints cons = new GridBagConstraints();
      cons.ipadx = 10;
      cons.ipady = 5;
      cons.insets = new Insets(5, 2, 5, 5);
      cons.anchor = GridBagConstraints.EAST;
      cons.gridx = 0;
      cons.gridy = 0;
      panelGen.add(new JLabel(res.getString("nb_elem") + " :"), cons);
      cons.gridx++;
      // MyIbJtextField always reports itself disabled, so these values are shown in black through
      // the disabled text color and cannot be typed into.
      MyIbJtextField text = new MyIbJtextField();
      text.setColumns(7);
      text.setDisabledTextColor(Color.BLACK);
      text.setDataItemName("/$WEDGE_COUR/nbElement");
      panelGen.add(text, cons);
      cons.gridx = 0;
      cons.gridy++;
      panelGen.add(new JLabel(res.getString("Pitch") +" :"), cons);
      cons.gridx++;
      text = new MyIbJtextField();
      text.setColumns(7);
      text.setDisabledTextColor(Color.BLACK);
      text.setDataItemName("/$WEDGE_COUR/tailleElement");
      panelGen.add(text, cons);
      cons.gridx++;
      cons.anchor = GridBagConstraints.WEST;
      panelGen.add(new JLabel("mm"), cons);
      
      cons.gridx = 0;
      cons.gridy++;
      cons.anchor = GridBagConstraints.EAST;
      panelGen.add(new JLabel(res.getString("hauteur") +" :"), cons);
      cons.gridx++;
      text = new MyIbJtextField();
      text.setColumns(7);
      text.setDisabledTextColor(Color.BLACK);
      text.setDataItemName("/$WEDGE_COUR/hauteur");
      panelGen.add(text, cons);
      cons.gridx++;
      cons.anchor = GridBagConstraints.WEST;
      panelGen.add(new JLabel("mm"), cons);
      cons.gridx = 0;
      cons.gridy++;
      
      cons.anchor = GridBagConstraints.EAST;
      panelGen.add(new JLabel(res.getString("angle") +" :"), cons);
      cons.gridx++;
      text = new MyIbJtextField();
      text.setColumns(7);
      text.setDisabledTextColor(Color.BLACK);
      text.setDataItemName("/$WEDGE_COUR/angle");
      text.setEnabled(false);
      panelGen.add(text, cons);
      cons.gridx++;
      cons.anchor = GridBagConstraints.WEST;
      panelGen.add(new JLabel("°"), cons);

      cons.gridx = 0;
      cons.gridy++;
      cons.anchor = GridBagConstraints.EAST;
      panelGen.add(new JLabel(res.getString("vitesse") +" :"), cons);
      cons.gridx++;
      MyIbJtextField textVit = new MyIbJtextField();
      textVit.setColumns(7);
      textVit.setDisabledTextColor(Color.BLACK);
      textVit.setDataItemName("/$WEDGE_COUR/vitesseSabot");
      panelGen.add(textVit, cons);
      cons.gridx++;
      cons.anchor = GridBagConstraints.WEST;
      panelGen.add(new JLabel("m/s"), cons);

      M2mJPanel panelCalib = new M2mJPanel(new BorderLayout(5,5));
      panelCalib.setBorder(BorderFactory.createTitledBorder(res.getString("calibration")));
      panGlobal.add(panelCalib);

      // The second grid reuses cons: gridx and gridy restart at 0, while ipad and insets carry
      // over from the first grid.
      panelGen = new M2mJPanel(new GridBagLayout());
      panelCalib.add(panelGen,"Center");
      cons.gridx = 0;
      cons.gridy = 0;
      cons.anchor = GridBagConstraints.EAST;
      M2mJPanel panSpace = new M2mJPanel();
      panelGen.add(new JLabel(res.getString("nb_elem")), cons);
      cons.gridx++;
      // A plain IbJtextField, unlike the others, so nbElementCalib and firstElement are the only
      // two text fields in the editor that accept input.
      IbJtextField text2 = new IbJtextField();
      text2.setColumns(7);
      text2.setDisabledTextColor(Color.BLACK);
      text2.setDataItemName("/$WEDGE_COUR/nbElementCalib");
      panelGen.add(text2, cons);
      cons.gridx++;
      cons.gridx = 0;
      cons.gridy++;
      cons.anchor = GridBagConstraints.EAST;

      panelGen.add(new JLabel(res.getString("first_elem")), cons);
      cons.gridx++;
      text2 = new IbJtextField();
      text2.setColumns(7);
      text2.setDisabledTextColor(Color.BLACK);
      text2.setDataItemName("/$WEDGE_COUR/firstElement");
      panelGen.add(text2, cons);
      cons.gridx++;
      cons.gridx = 0;
      cons.gridy++;
      panSpace = new M2mJPanel();
      panSpace.setPreferredSize(new Dimension(10,5));
      // The empty panel fills a row of its own, leaving a gap between the element inputs and the
      // measured values.
      panelGen.add(new JPanel(), cons);
      cons.gridx = 0;
      cons.gridy++;
      cons.anchor = GridBagConstraints.EAST;
      panelGen.add(new JLabel(res.getString("angle_m")), cons);
      cons.gridx++;
      text = new MyIbJtextField();
      text.setColumns(7);
      text.setDisabledTextColor(Color.BLACK);
      text.setDataItemName("/$WEDGE_COUR/angleMesure");
      panelGen.add(text, cons);
      cons.gridx++;
      cons.anchor = GridBagConstraints.WEST;
      panelGen.add(new JLabel("°"), cons);

      cons.gridx = 0;
      cons.gridy++;
      cons.anchor = GridBagConstraints.EAST;
      panelGen.add(new JLabel(res.getString("hauteur_m")), cons);
      cons.gridx++;
      text = new MyIbJtextField();
      text.setColumns(7);
      text.setDisabledTextColor(Color.BLACK);
      text.setDataItemName("/$WEDGE_COUR/hauteurMesure");
      panelGen.add(text, cons);
      cons.gridx++;
      cons.anchor = GridBagConstraints.WEST;
      panelGen.add(new JLabel("mm"), cons);

      cons.gridx = 0;
      cons.gridy++;
      cons.anchor = GridBagConstraints.EAST;
      M2mJPanel panButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      // GridLayout(1, 3) gives the calibrate, validate and reset buttons equal widths in one row,
      // and the outer FlowLayout keeps that group at its preferred size, centered.
      M2mJPanel panButtonInner = new M2mJPanel(new GridLayout(1, 3));

      IbJButton calib = new IbJButton();
      calib.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx.CalibrationAction.$WEDGE_COUR");
      panButtonInner.add(calib);

      IbJButton valid = new IbJButton();
      valid.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx.ValidCalibAction.$WEDGE_COUR");
      panButtonInner.add(valid);

      IbJButton reset = new IbJButton();
      reset.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx.ResetAction.$WEDGE_COUR");
      panButtonInner.add(reset);

      panButton.add(panButtonInner);
      panelCalib.add(panButton, "South");
      
      // The message sits south of the sections inside the scrolled panel, so it scrolls together
      // with them.
      M2mJPanel panScroll = new M2mJPanel();
      panScroll.setLayout(new BorderLayout());

      panScroll.add(panGlobal, BorderLayout.CENTER);

      M2mJPanel panelAide = new M2mJPanel(new BorderLayout(0, 0));
      panelAide.setBorder(BorderFactory.createTitledBorder(res.getString("Instructions")));
      panelAide.add(getMessageAide());
      panGlobal.add(panelAide);

      M2mJPanel panMess = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      labelMessage = new IbJLabel();
      labelMessage.setDataItemName("/$WEDGE_COUR/errorMessage");
      labelMessage.setForeground(Color.red);
      labelMessage.setFont(labelMessage.getFont().deriveFont(18f));
      panMess.add(labelMessage);
      panScroll.add(panMess, BorderLayout.SOUTH);

      // The scroll pane lets the sections, which keep their preferred sizes, be reached when the
      // editor is smaller than they are.
      JScrollPane scroll = new JScrollPane(panScroll);
      add(scroll,"Center");
   }

   /**
    * Help text goes above and the image goes centered below. Wrapping the bundle string in html
    * tags makes the JLabel render it as HTML, so any formatting comes from the resource string.
    */
   private JPanel getMessageAide()
   {
      M2mJPanel pan = new M2mJPanel(new BorderLayout(0, 0));
      pan.add(new JLabel("<html>" + res.getString("aide_html") + "</html>"));
      // The class loader resolves the path from the classpath root, so it takes no leading slash.
      URL imgURL = getClass().getClassLoader().getResource("fr/callarex/images/2015/calib_sabot.png");
      ImageIcon ii = new ImageIcon(imgURL);
      JLabel lab = new JLabel();
      lab.setAlignmentX(0.5f);
      lab.setIcon(ii);
      M2mJPanel panImage = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
      panImage.setBorder(BorderFactory.createEmptyBorder());
      panImage.add(lab);
      pan.add(panImage, BorderLayout.SOUTH);

      return pan;
   }

   /**
    * Text field that overrides isEnabled to return false whatever setEnabled was given, used for
    * values this editor shows but does not edit.
    */
   private class MyIbJtextField extends IbJtextField
   {
      @Override
      public boolean isEnabled()
      {
         return false;
      }
   }
   
   /**
    * Only labelColor is listed, so it is the only consumer the container receives from this panel.
    */
   public Object[] getVisitable()
   {
      return new Object [] {labelColor};
   }

   /**
    * Turns a numeric item value into the foreground color of labelMessage.
    */
   private class LabelColorCA extends IbImmConsumerAdapter
   {

      /**
       * A first delivery is handled exactly like a change; lastItem is ignored.
       */
      public void itemAvailable(Object itemCour, Object lastItem)
      {
         itemChanged(itemCour);
      }

      @Override
      public void itemChanged(Object itemCour)
      {
         // Both casts assume a NumberImmediateDataItem holding a Number, and any other type throws
         // ClassCastException. new Color(int) reads the value as packed RGB with alpha 255: bits
         // 16–23 are red, 8–15 green and 0–7 blue. For example, 16711680 (0xFF0000) gives pure red
         // and 255 gives pure blue.
         Object o =((NumberImmediateDataItem)itemCour).getValueAsObject();
         labelMessage.setForeground(new Color(((Number)o).intValue()));
      }
   }
}
