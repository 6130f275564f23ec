/*
 * Shows a modal dialog around a SourceSelectorPanel, with OK and Cancel buttons and an optional
 * caller panel above them. The static requestSelectSources methods build the dialog, block in
 * setVisible until it is hidden, then read and return the stored selection. OK copies the panel's
 * checked objects into selectedSources, while Cancel sets it to null. The OK button is enabled
 * only when something is checked or allowSelectNone is set, and a handler registered on the panel
 * keeps it in step.
 */
package fr.callarex.sourceselector;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SourceSelectorDialog extends JDialog {
   // Ressources
   static DresourceBundle res = DresourceBundle.getBundle(SourceSelectorDialog.class);

   private static final long serialVersionUID = 1L;
   private boolean allowSelectNone = false;
   /**
    * Stays null unless OK is pressed, so Cancel and closing the window both make callers receive
    * null.
    */
   private Object[] selectedSources = null;
   public Object[] getSelectedSources() { return this.selectedSources; }

   public static Object[] requestSelectSources(boolean acquisitionMode, String title, Integer maxFrameHeight, SourceSelectorPanel.ISourceSelectionRetriever sourceSelectionRetriever, boolean allowSelectNone, JPanel customPanel) {
      SourceSelectorDialog selector = new SourceSelectorDialog(acquisitionMode, title, maxFrameHeight, sourceSelectionRetriever, allowSelectNone, customPanel);
      return requestSelectSources(selector, title, maxFrameHeight);
   }
   public static Object[] requestSelectSources(SourceSelectorPanel.ISource[] sources, String title, Integer maxFrameHeight, SourceSelectorPanel.ISourceSelectionRetriever sourceSelectionRetriever, boolean allowSelectNone, JPanel customPanel) {
      SourceSelectorDialog selector = new SourceSelectorDialog(sources, title, maxFrameHeight, sourceSelectionRetriever, allowSelectNone, customPanel);
      return requestSelectSources(selector, title, maxFrameHeight);
   }

   /**
    * Because the dialog is application-modal, setVisible(true) returns only once the dialog is
    * hidden, so selectedSources already holds its final value when it is read.
    */
   private static Object[] requestSelectSources(SourceSelectorDialog selector, String title, Integer maxFrameHeight) {
      selector.setVisible(true);
      Object[] output = selector.getSelectedSources();
      selector.dispose();
      return output;
   }

   private final JButton okButton                = new JButton(res.getString("ok"));
   private final JButton cancelButton            = new JButton(res.getString("cancel"));
   private       SourceSelectorPanel sourceSelectorPanel    = null;

   public SourceSelectorDialog(boolean acquisitionMode, String title, Integer maxHeight, SourceSelectorPanel.ISourceSelectionRetriever sourceSelectionRetriever, boolean allowSelectNone, JPanel customPanel) {
      // (Java) Initialisation des composants de l'interface graphique.
      this.sourceSelectorPanel = new SourceSelectorPanel(acquisitionMode, Color.white, sourceSelectionRetriever);
      // The panel must exist before initialise runs, because initialise adds it to the content
      // pane and reads its selection.
      initialise(title, maxHeight, allowSelectNone, customPanel);
   }
   public SourceSelectorDialog(SourceSelectorPanel.ISource[] sources, String title, Integer maxHeight, SourceSelectorPanel.ISourceSelectionRetriever sourceSelectionRetriever, boolean allowSelectNone, JPanel customPanel) {
      // (Java) Initialisation des composants de l'interface graphique.
      this.sourceSelectorPanel = new SourceSelectorPanel(sources, Color.white, sourceSelectionRetriever);
      initialise(title, maxHeight, allowSelectNone, customPanel);
   }

   private void initialise(String title, Integer maxHeight, boolean allowSelectNone, JPanel customPanel) {
      this.allowSelectNone = allowSelectNone;

      // Titre de la fenêtre.
      setTitle(res.getString("title"));
      if (title != null)
         setTitle(title);
      
      // (M2M) Disposition des composants dans la fenêtre.
      getContentPane().setLayout(new BorderLayout());
      
      // (M2M) Création des composants graphique de la fenêtre.
      getContentPane().add(this.sourceSelectorPanel, BorderLayout.CENTER);
      // (ME) Bouton "OK"
      okButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
         // Stored before hiding, so the blocked requestSelectSources sees the checked objects.
         // This is an empty array when nothing is checked and allowSelectNone let OK be pressed.
         selectedSources = sourceSelectorPanel.getSelectedSources();
         setVisible(false);
         dispose();
      }});
      // (ME) Bouton "Cancel"
      cancelButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
         selectedSources = null;
         setVisible(false);
         dispose();
      }});

      // (M2M) Création du panneau de boutons
      M2mJPanel panelButtons  = new M2mJPanel(new BorderLayout());
      // Zero rows with two columns lets the grid add rows as needed, and it places OK and Cancel
      // side by side at equal width.
      M2mJPanel panelButtons2 = new M2mJPanel(new GridLayout(0, 2, 5, 5));
      panelButtons2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      panelButtons2.add(okButton);
      panelButtons2.add(cancelButton);
      panelButtons.add(panelButtons2, BorderLayout.PAGE_END);
      // When given, the caller's panel sits in the center, above the button row.
      if (customPanel != null)
         panelButtons.add(customPanel, BorderLayout.CENTER);
      getContentPane().add(panelButtons, BorderLayout.PAGE_END);
      pack();
      // Height is only ever reduced: a packed height of 600 with maxHeight 400 becomes 400 at the
      // same width, while a packed height of 300 is kept.
      if (maxHeight != null) {
         if (getSize().height > maxHeight)
            setSize(getSize().width, maxHeight);
      }
      setResizable(false); // Empêche l'utilisateur de redimensionner la fenêtre

      // (M2M) Définition du mode modal (la fenêtre bloque l'accès au reste de l'application tant qu'elle reste affichée)
      setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
      setLocationRelativeTo(null);
      // Needed here because the panel fires its initial selectionChanged inside its constructor,
      // before the handler below is registered. Without this call, OK would keep its default state
      // until the first change.
      updateOKEnabled();
      this.sourceSelectorPanel.addSelectionChangedHandler(new SourceSelectorPanel.ISelectionChangedHandler() {
         @Override public void selectionChanged() {
            updateOKEnabled();
         }
      });
   }

   private void updateOKEnabled() {
      // With allowSelectNone false and nothing checked, the length is 0 and OK is disabled, while
      // one checked source enables it.
      okButton.setEnabled(this.allowSelectNone || this.sourceSelectorPanel.getSelectedSources().length > 0);
   }
}
