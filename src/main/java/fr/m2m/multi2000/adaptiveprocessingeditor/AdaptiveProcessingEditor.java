/*
 * Panel that lets the user pick an adaptive processing type and shows the matching editor. The
 * constructor builds one editor per TypeAdaptiveProcessing constant through
 * ProcessingEditorFactory and wraps them in a scroll pane. The inner consumer ProcessingDisplayCA
 * is tied to the current processing name on the bus and exposed by getVisitable. Incoming values
 * select the combo entry. Combo actions write the chosen constant's name back to the bus, then
 * show only the editor whose name matches and hide the others.
 */
package fr.m2m.multi2000.adaptiveprocessingeditor;

import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition.TypeAdaptiveProcessing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.infobus.InvalidDataException;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public class AdaptiveProcessingEditor extends M2mJPanel implements ConsumerContainer, ActionListener {

	/** resource */
	private static final DresourceBundle res = DresourceBundle.getBundle(AdaptiveProcessingEditor.class);

	/** Consumer du nom du processing courant */
	private final ProcessingDisplayCA processingDisplayCA = new ProcessingDisplayCA();

	/**
	 * One slot per TypeAdaptiveProcessing constant, in values() order; a slot stays null when the
	 * factory builds no editor for that type.
	 */
	public ProcessingEditor[] processingEditor;
	private JComboBox comboProcessing;

	/**
	 * Constructor
	 */
	public AdaptiveProcessingEditor() {
		
		setLayout(new BorderLayout());

		M2mJPanel panelMain = new M2mJPanel();
		panelMain.setLayout(new BorderLayout());
		panelMain.add(createEditorProcessing(), BorderLayout.CENTER);

		// Finalization build, add the main panel
		add(new JScrollPane(panelMain));
	}

	public String getEditorName() {
		return res.getString("editorName");
	}

	public Icon getIcon() {
		return new ImageIcon(getClass().getClassLoader().getResource("fr/callarex/images/paramUS.gif"));
	}

	/** Panel affichant les parametres du processing */
	private M2mJPanel createEditorProcessing() {
		M2mJPanel panel = new M2mJPanel();
		panel.setLayout(new BorderLayout());

		// Editors are kept in the array as well as in the panel because updateAffichage later
		// walks it to toggle visibility.
		int nbProcessing = TypeAdaptiveProcessing.values().length;
		processingEditor = new ProcessingEditor[nbProcessing];
		for (int i=0; i<nbProcessing; i++) {
			processingEditor[i] = ProcessingEditorFactory.getProcessingEditor(TypeAdaptiveProcessing.values()[i]);
			if (processingEditor[i] != null) {
				panel.add(processingEditor[i], BorderLayout.CENTER);
			}
		}

		return panel;
	}

	/** Panel affichant le choix du processing */
	private M2mJPanel createEditorChoice() {
		
		M2mJPanel panelChoice = new M2mJPanel();
		panelChoice.setLayout(new BorderLayout());
		
		M2mJPanel panel = new M2mJPanel();
		panel.setLayout(new GridLayout(0, 1));
		panel.setBorder(new TitledBorder(null, res.getString("title"), TitledBorder.LEFT, TitledBorder.TOP));

		// The bus item holds the selected processing as an enum name such as "SAUL", not its
		// localized label.
		processingDisplayCA.setDataItemName("/$ControleCour/currentProcessingName");

		comboProcessing = new JComboBox(TypeAdaptiveProcessing.values());
		comboProcessing.addActionListener(this);
		comboProcessing.setPreferredSize(new Dimension(200, 25));

		panel.add(comboProcessing);
		panelChoice.add(panel, BorderLayout.NORTH);
		
		return panelChoice;
	}

	@Override
	public Object[] getVisitable() {
		// Exposes processingDisplayCA as the panel's only bus consumer.
		return new Object[] {processingDisplayCA };
	}

	/** Consumer Adapter pour initialiser les termes affiches a l'ouverture */
	private class ProcessingDisplayCA extends IbImmConsumerAdapter {
		@Override
		public void itemAvailable(Object itemCour, Object lastItem) {
			// The first value is handled exactly like a later change, so the combo reflects the
			// stored processing as soon as the item is available.
			itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour) {
			// The value must be a String equal to a constant's name; valueOf throws
			// IllegalArgumentException for any other text.
			Object id = ((DefaultImmediateDataItem) itemCour).getValueAsObject();
			comboProcessing.setSelectedItem(TypeAdaptiveProcessing.valueOf((String) id));
		}
		
		public void setObjetValue(Object value) {
			try {
				// remise a jour de la valeur
				dataItemSetValue(value);

				// Runs only after the write succeeded; on InvalidDataException the trace is
				// printed and the visible editor is left unchanged.
				updateAffichage();
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
		
		private void updateAffichage() {
			Object object = comboProcessing.getSelectedItem();
			
			for (int i=0; i<processingEditor.length; i++) {
				// Matches on the localized display name, so it relies on the editor being built
				// with toString() of the same constant. A type without an editor is skipped.
				if (processingEditor[i] == null) {
					continue;
				}
				if (processingEditor[i].getNameProcessing().equals(((TypeAdaptiveProcessing) object).toString()) ) {
					processingEditor[i].setVisible(true);
					processingEditor[i].setBorder(new TitledBorder(null, ((TypeAdaptiveProcessing) object).toString(), TitledBorder.CENTER, TitledBorder.TOP));
				} else {
					processingEditor[i].setVisible(false);
				}
			}
			
			// Visibility changes affect layout, so the panel is revalidated and repainted to show
			// the newly visible editor.
			validate();
			repaint();
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only combo events are handled; the selected constant's name(), not its localized
		// toString, is published so itemChanged can map it back with valueOf.
		if(e.getSource() == comboProcessing) {
			Object object = comboProcessing.getSelectedItem();
			processingDisplayCA.setObjetValue( ((TypeAdaptiveProcessing) object).name() );
		}
	}
}
