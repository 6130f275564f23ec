/*
 * Adds a colour cell editor to a DJTable whose editor is a button showing the cell colour;
 * clicking it opens a modal chooser dialog that writes the picked colour back through the editor.
 * The editor records the table, row and column of the cell being edited, and the dialog reads them
 * when it is built, so a cell edit must begin before the button is clicked. For cells in column 2
 * or 4, the dialog can also copy the colour to the matching column of the neighbouring row,
 * keeping a segment's end colour equal to the next segment's start colour.
 */
package fr.callarex.paletteeditor;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJTable;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.TransferHandler;

class EditorTableSegments
extends DJTable {

	//		---------------------------------------------------------------------------
	//		Initialisation
	//		---------------------------------------------------------------------------
	
	static DresourceBundle res = DresourceBundle.getBundle(EditorTableSegments.class);
	
	@Override
	public void setUpColorEditor() {
		// setText is made empty so that the editor's call with the colour's string never puts text
		// on the swatch.
		button = new JButton("") {
			@Override
			public void setText(String s) {
			}
		};
		button.setBackground(colorBackgroundEnabled);
		button.setBorderPainted(false);
		button.setMargin(new Insets(0, 0, 0, 0));
		// The editor takes this same button as its component, so the button both shows the cell
		// colour and opens the dialog.
		colorEditor = new ColorEditor(button);
		setDefaultEditor(Color.class, colorEditor);

		// ouverture du dialogue de choix de couleur
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new dialog is built on each click because its constructor captures the cell's
				// row, column and row count from colorEditor at that moment.
				dialog = new ColorChooserTableSegments();
				dialog.setColor(colorEditor.currentColor);
				button.setBackground(colorEditor.currentColor);
				// The dialog is modal, so this call blocks until OK or Cancel; on OK,
				// colorEditor.currentColor then holds the colour that getCellEditorValue returns.
				dialog.setVisible(true);
			}});
	}

	//	-------------------------------------------------------------------------
	//	Attributs
	//	-------------------------------------------------------------------------

	private JButton button = null;
	private ColorEditor colorEditor = null;
	private ColorChooserTableSegments dialog = null;
	private final Color colorBackgroundEnabled = java.awt.Color.WHITE;

	//	-------------------------------------------------------------------------
	//	Editeur de couleur à la place d'une zone de saisie (enabled)
	//	-------------------------------------------------------------------------

	/**
	 * The default editor to edit colors.
	 */
	private static class ColorEditor extends DefaultCellEditor {

		/**
		 * The colour being edited; getTableCellEditorComponent sets it from the cell, and the
		 * dialog's OK overwrites it.
		 */
		Color currentColor = null;

		/**
		 * The position and table of the last cell handed to getTableCellEditorComponent, kept for
		 * the dialog to read.
		 */
		int row;
		int column;
		JTable table;

		public ColorEditor(JButton b) {
			// DefaultCellEditor needs a component in its constructor; the check box only satisfies
			// it and is replaced by the button on the next line.
			super(new JCheckBox());

			editorComponent = b;
			// A single click starts editing, so one click on a colour cell brings up the button.
			setClickCountToStart(1);

			// Stops editing when the button is clicked.
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fireEditingStopped();
				}
			});

			// Dragging exports the button's background property, so the dragged value is the
			// colour it shows.
			b.setTransferHandler(new TransferHandler("background"));

			b.addMouseMotionListener(new MouseMotionAdapter() {
				public void mouseDragged(MouseEvent e) {
					JComponent c = (JComponent) e.getSource();
					TransferHandler handler = c.getTransferHandler();
					handler.exportAsDrag(c, e, TransferHandler.COPY);
					// Editing stops once the drag starts, so the cell keeps its current colour.
					fireEditingStopped();
				}
			});
		}

		public Object getCellEditorValue() {
			return currentColor;
		}

		/**
		 * value must be a non-null Color: it is cast and its toString is called, and null would
		 * throw.
		 */
		public Component getTableCellEditorComponent(
				JTable table,
				Object value,
				boolean isSelected,
				int row,
				int column
		) {
			((JButton) editorComponent).setText(value.toString());
			currentColor = (Color) value;
			editorComponent.setBackground(currentColor);
			this.row = row;
			this.column = column;
			this.table = table;
			return editorComponent;
		}
	}

	//	-------------------------------------------------------------------------
	//	Dialogue sélecteur de couleur
	//	-------------------------------------------------------------------------

	public class ColorChooserTableSegments
	extends JDialog
	implements ActionListener {

		//	---------------------------------------------------------------------
		//	Attributs
		//	---------------------------------------------------------------------

		JColorChooser colorChooser;
		JCheckBox ApplyCheckBox;
		JButton OKButton;
		JButton CancelButton;
		
		JTable table;
		int nbRows;
		
		int row;
		int column;
		
		//	---------------------------------------------------------------------
		//	Constructeur
		//	---------------------------------------------------------------------
		
		public ColorChooserTableSegments() {
			super((Frame)ApplicationServeur.getApplication().getMainComponent(),true);
			
			table = colorEditor.table;
			nbRows = table.getRowCount();
			row = colorEditor.row;
			column = colorEditor.column;
			
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setTitle(res.getString("PickaColor"));
			getContentPane().setLayout(new BorderLayout());

			// colorChooser
			colorChooser = new JColorChooser();
			getContentPane().add(colorChooser,BorderLayout.CENTER);
			
			// OKButton / CancelButton
			OKButton = new JButton(res.getString("OKButton"));
			OKButton.setActionCommand("ok");
			OKButton.addActionListener(this);
			CancelButton = new JButton(res.getString("CancelButton"));
			CancelButton.setActionCommand("cancel");
			CancelButton.addActionListener(this);
			M2mJPanel panelButton = new M2mJPanel(new GridLayout(0,4,5,5));
			panelButton.add(new JLabel());
			panelButton.add(OKButton);
			panelButton.add(CancelButton);
			panelButton.add(new JLabel());
			
			// ApplyCheckBox
			ApplyCheckBox = new JCheckBox(res.getString("ApplyToSeuil"));
			ApplyCheckBox.setFont(new Font(ApplyCheckBox.getFont().getName(),Font.BOLD,ApplyCheckBox.getFont().getSize()+1));
			boolean addApplyCheckBox = true;
			setApply(false);
			// In column 2 the linked cell is column 4 of the row above; the box starts ticked only
			// when both already hold equal colours, and row 0 has no row above, so the box is
			// hidden there.
			if (column == 2) {
				if ((row>0) && (table.getValueAt(row-1, 4).equals(table.getValueAt(row, 2)))) {
					setApply(true);
				}
				if (row<=0) {
					addApplyCheckBox = false;
				}
			}
			else
			if (column == 4) {
				// In column 4 the linked cell is column 2 of the row below; on the last row (row
				// >= nbRows-1) there is none, so the box is hidden. For any other column the box
				// stays shown but does nothing.
				if ((row<nbRows-1) && (table.getValueAt(row+1, 2).equals(table.getValueAt(row, 4)))) {
					setApply(true);
				}
				if (row>=nbRows-1) {
					addApplyCheckBox = false;
				}
			}

			// panelControl
			M2mJPanel panelControl = new M2mJPanel(new BorderLayout());
			if (addApplyCheckBox) {
				M2mJPanel pannelApplyCheckBox = new M2mJPanel();
				pannelApplyCheckBox.setBorder(BorderFactory.createTitledBorder(res.getString("OptionsTitle")));
				pannelApplyCheckBox.add(ApplyCheckBox);
				panelControl.add(pannelApplyCheckBox,BorderLayout.CENTER);
			}
			else {
				// With no check box, a grid panel replaces the BorderLayout one; GridLayout
				// ignores the PAGE_END constraint on the next line.
				panelControl = new M2mJPanel(new GridLayout(1,0,5,5));
			}
			panelControl.add(panelButton,BorderLayout.PAGE_END);
			getContentPane().add(panelControl,BorderLayout.PAGE_END);

			// mise a jour de la taille de la fenetre
			pack();
			
			Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
			// Centres the dialog on screen: a 600x400 dialog on a 1920x1080 screen goes to (660,
			// 340).
			this.setLocation((int)(0.5 * (screenDim.getWidth() - this.getWidth())), (int)(0.5 * (screenDim.getHeight() - this.getHeight())));
		};

		//	---------------------------------------------------------------------
		//	Getters / Setters
		//	---------------------------------------------------------------------
		
		public Color getColor() {
			return colorChooser.getColor();
		}

		public void setColor(Color c) {
			colorChooser.setColor(c);
		}

		public boolean getApply() {
			return ApplyCheckBox.isSelected();
		}

		public void setApply(boolean b) {
			ApplyCheckBox.setSelected(b);
		}

		//	---------------------------------------------------------------------
		//	Actions : OK ou CANCEL
		//	---------------------------------------------------------------------
		
		public void actionPerformed(ActionEvent e) {
			if ("ok".equals(e.getActionCommand())) {
				// Only OK changes currentColor; Cancel leaves it alone, so editing ends with the
				// cell's old colour.
				colorEditor.currentColor = getColor();
				if ((column == 2) && (getApply())) {
					// Copies the colour into column 4 of the row above. The box is only shown when
					// row > 0, so row-1 is a valid index.
					table.setValueAt(getColor(), row-1, 4);			
				}
				if ((column == 4) && (getApply())) {
					table.setValueAt(getColor(), row+1, 2);			
				}
				setVisible(false);
			} else if ("cancel".equals(e.getActionCommand())) {
				setVisible(false);
			}
		}
	}
}
