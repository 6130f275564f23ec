/*
 * Builds a scrollable column of checkboxes, one per ISource, under a row of Select all and Select
 * none buttons. Each checkbox is mapped to its source in checkboxBindings, and getSelectedSources
 * walks that map to return the getObject values of the checked boxes. Every change made through a
 * checkbox, its label or the two buttons goes through selectionChanged, which resets the buttons'
 * enabled state and then notifies registered handlers. Sources come either from the caller or from
 * getSourcesDefault, which reads the application's current source managers.
 */
package fr.callarex.sourceselector;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class SourceSelectorPanel extends fr.m2m.javax.swing.M2mJPanel {
   // Ressources
   static DresourceBundle res = DresourceBundle.getBundle(SourceSelectorPanel.class);

   private final ArrayList<ISelectionChangedHandler> selectionChangedHandlers = new ArrayList<ISelectionChangedHandler>();
   /**
    * Null handlers and handlers already registered (by equals) are ignored, so each handler is
    * called once per change.
    */
   public void addSelectionChangedHandler(ISelectionChangedHandler selectionChangedHandler) {
      if (selectionChangedHandler != null)
         if (!this.selectionChangedHandlers.contains(selectionChangedHandler))
            this.selectionChangedHandlers.add(selectionChangedHandler);
   }
   public void removeSelectionChangedHandler(ISelectionChangedHandler selectionChangedHandler) {
      if (selectionChangedHandler != null)
         if (this.selectionChangedHandlers.contains(selectionChangedHandler))
            this.selectionChangedHandlers.remove(selectionChangedHandler);
   }

   private static final long serialVersionUID = 1L;
   /**
    * Keyed by checkbox, so two equal sources still get separate entries. Because this is a
    * HashMap, its iteration order is not the order of sources.
    */
   private final HashMap<JCheckBox, ISource>  checkboxBindings = new HashMap<JCheckBox, ISource>();
   private final JButton      selectAll  = new JButton(res.getString("selectall"));
   private final JButton      selectNone = new JButton(res.getString("selectnone"));
   /**
    * Assigned in both constructors before initialise runs, since initialise builds one checkbox
    * per element and selectionChanged compares against its length.
    */
   private final ISource[]    sources;

   public SourceSelectorPanel(boolean acquisitionMode, Color backgroundColor, ISourceSelectionRetriever sourceSelectionRetriever) {
      this.sources = getSourcesDefault(acquisitionMode);
      initialise(backgroundColor, sourceSelectionRetriever);
   }
   public SourceSelectorPanel(ISource[] sources, Color backgroundColor, ISourceSelectionRetriever sourceSelectionRetriever) {
      this.sources = sources;
      initialise(backgroundColor, sourceSelectionRetriever);
   }

   private void initialise(Color backgroundColor, ISourceSelectionRetriever sourceSelectionRetriever) {
      // Without a retriever, every box starts unchecked.
      if (sourceSelectionRetriever == null) {
         sourceSelectionRetriever = new ISourceSelectionRetriever() {
            @Override
            public boolean isSelected(int sourceIndex) {
               return false;
            }
         };
      }

      // Mise en place du layout
      setBackground(backgroundColor);
      // BoxLayout stacks children in the order they are added, so the button row ends up above the
      // scroll pane.
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

      GridLayout buttonLayout = new GridLayout(1, 2, 5, 5);
      M2mJPanel buttonPanel = new M2mJPanel(buttonLayout);
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      selectAll.addActionListener(new ActionListener() { @Override public void actionPerformed(ActionEvent e) {
         // setSelected fires no action events, so the checkbox listeners stay silent and
         // selectionChanged is called once after the loop.
         for (JCheckBox checkbox : checkboxBindings.keySet())
            checkbox.setSelected(true);
         selectionChanged();
      }});
      selectNone.addActionListener(new ActionListener() { @Override public void actionPerformed(ActionEvent e) {
         for (JCheckBox checkbox : checkboxBindings.keySet())
            checkbox.setSelected(false);
         selectionChanged();
      }});
      buttonPanel.add(selectAll);
      buttonPanel.add(selectNone);
      add(buttonPanel, BorderLayout.NORTH);

      M2mJPanel innerPanel = new M2mJPanel();
      innerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      innerPanel.setBackground(backgroundColor);
      BoxLayout layoutManager = new BoxLayout(innerPanel, BoxLayout.PAGE_AXIS);
      innerPanel.setLayout(layoutManager);

      ArrayList<JCheckBox> checkboxes = new ArrayList<JCheckBox>();

      for (ISource source : sources) {
         final JCheckBox checkbox = new JCheckBox();
         // The checkbox background carries the source's colour, which marks that source in the
         // list.
         checkbox.setBackground(source.getColor());
         checkbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               selectionChanged();
            }
         });
         checkboxes.add(checkbox);
         checkboxBindings.put(checkbox, source);

         final M2mJPanel labeledCheckBox = new M2mJPanel();
         labeledCheckBox.setLayout(new BoxLayout(labeledCheckBox, BoxLayout.X_AXIS));
         labeledCheckBox.setBackground(Color.white);
         labeledCheckBox.add(checkbox);
         JLabel label = new JLabel(source.getName());
         label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
         labeledCheckBox.add(label);
         // Clicking the label with the left button toggles its checkbox. Because a programmatic
         // toggle fires no action event, selectionChanged is called directly.
         label.addMouseListener(new MouseAdapter() {@Override public void mouseClicked(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
               checkbox.setSelected(!checkbox.isSelected());
               selectionChanged();
            }
         }});
         final M2mJPanel trimLabel = new M2mJPanel();
         trimLabel.setBackground(Color.white);
         labeledCheckBox.add(trimLabel);

         innerPanel.add(labeledCheckBox);
      }

      JScrollPane scrollPane = new JScrollPane(innerPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
      add(scrollPane, BorderLayout.PAGE_END);

      // Indexes match the sources array because checkboxes were added in the same order: a
      // retriever returning true for 0 and 2 checks the first and third sources.
      for (int sourceIndex = 0; sourceIndex < checkboxes.size(); ++sourceIndex)
         if (sourceSelectionRetriever.isSelected(sourceIndex))
            checkboxes.get(sourceIndex).setSelected(true);

      // Sets the initial button states. No handler can be registered yet during construction,
      // which is why SourceSelectorDialog calls updateOKEnabled itself.
      selectionChanged();
   }

   private void selectionChanged() {
      // With 3 sources and 3 checked, Select all is disabled, and with 0 checked, Select none is
      // disabled. An empty source list disables both.
      selectAll.setEnabled(getSelectedSources().length < sources.length);
      selectNone.setEnabled(getSelectedSources().length > 0);
      for (ISelectionChangedHandler selectionChangedHandler : this.selectionChangedHandlers)
         selectionChangedHandler.selectionChanged();
   }

   /**
    * When acquisitionMode is false, this wraps the SourceR objects of the control configuration,
    * named by getTitre and coloured by SourceManagerREx. When it is true, it wraps the source
    * manager's Source objects, named by getTitreAff and coloured by SourceManagerEx. Colours are
    * looked up by array position on each call, and the loop index is copied into a final local so
    * the anonymous class can capture it.
    */
   static public ISource[] getSourcesDefault(boolean acquisitionMode) {
      ISource[] output = null;
      if (!acquisitionMode) {
         final SourceR[] sources = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs();
         output = new ISource[sources.length];
         for (int sourceIndex = 0; sourceIndex < sources.length; ++sourceIndex) {
            final SourceR source = sources[sourceIndex];
            final int index = sourceIndex;
            output[sourceIndex] = new ISource() {
               @Override public Color getColor() {return SourceManagerREx.getSourceColor(index);}
               @Override public String getName() {return source.getTitre();}
               @Override public Object getObject() {return source;}
            };
         }
      } else {
         final Source[] sources = M2k.getIhmStatic().getSourceManager().getSources();
         output = new ISource[sources.length];
         for (int sourceIndex = 0; sourceIndex < sources.length; ++sourceIndex) {
            final Source source = sources[sourceIndex];
            final int index = sourceIndex;
            output[sourceIndex] = new ISource() {
               @Override public Color getColor() {return SourceManagerEx.getSourceColor(index);}
               @Override public String getName() {return source.getTitreAff();}
               @Override public Object getObject() {return source;}
            };
         }
      }
      return output;
   }

   /**
    * Builds a new array on each call, empty rather than null when nothing is checked. Its order
    * follows the map's iteration order, not the order of sources.
    */
   public Object[] getSelectedSources() {
      ArrayList<Object> output = new ArrayList<Object>();
      for (JCheckBox checkbox : checkboxBindings.keySet())
         if (checkbox.isSelected())
            output.add(checkboxBindings.get(checkbox).getObject());
      return output.toArray();
   }

   public static interface ISourceSelectionRetriever {
      /**
       * sourceIndex is the position in the sources array the panel was built from.
       */
      boolean isSelected(int sourceIndex);
   }

   public static interface ISelectionChangedHandler {
      /**
       * Called after the panel has updated its own buttons, so getSelectedSources already reflects
       * the change.
       */
      void selectionChanged();
   }

   public static interface ISource {
      Color   getColor();
      String  getName();
      /**
       * Whatever getObject returns is what getSelectedSources, and through it the dialog, hands
       * back to callers.
       */
      Object  getObject();
   }
}
