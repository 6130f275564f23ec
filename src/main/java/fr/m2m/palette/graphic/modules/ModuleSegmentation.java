/*
 * Lets the user edit the palette's segmentation through a table where each row is the interval
 * between two neighbouring boundaries, holding its start and end percent, its start and end
 * colour, and a smoothing flag. FillTable rebuilds the rows from the SegmentationManager's list,
 * and the palette's first and last colours close the two outer rows. cellChange maps edited cells
 * back into that list, into the manager's smoothing flags or into the palette's end colours. The
 * add and delete buttons change the same list, refill the table and call the palette's
 * changedExternal, and a palette reset also refills the table.
 */
package fr.m2m.palette.graphic.modules;

import fr.m2m.palette.ModelManager;
import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.segmentation.MutableBoolean;
import fr.m2m.palette.extended.segmentation.Segmentation;
import fr.m2m.palette.extended.segmentation.SegmentationComparator;
import fr.m2m.palette.extended.segmentation.SegmentationManager;
import fr.m2m.palette.extended.segmentation.ValueSegmentation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Module which allows you to edit the segmentation of palette
 */
public class ModuleSegmentation extends Module {

	// ////////////////////////////////////////////
	// ATTRIBUTES
	// ////////////////////////////////////////////

	/**
	 * Button used to add a segment
	 */
	private transient javax.swing.JButton buttonAddSegment;
	/**
	 * Button used to delete a segment
	 */
	private transient javax.swing.JButton buttonDelSegment;
	/**
	 * Button used to display the menu tools
	 */
	private transient javax.swing.JButton buttonToolsSegments;
	/**
	 * Panel used to arrange buttons
	 */
	private transient javax.swing.JPanel panelButtonsSegmentation;
	/**
	 * Table used to edit segments
	 */
	private transient SegmentationTable tableSegments;
	/**
	 * Scroll panel used in the table
	 */
	transient JScrollPane tableSegmentsPane;
	/**
	 * List which contains all the segmentations
	 */
	private transient LinkedList<Segmentation> segmentations;

	/**
	 * Listener which refreshes the table when the palette is reset
	 */
	ChangeListener resetListener;

	// //////////////////////////////////////////////
	// CONSTRUCTORS
	// //////////////////////////////////////////////

	/**
	 * Default constructor
	 */
	public ModuleSegmentation() {

	}

	/**
	 * Constructor used with a palette
	 * 
	 * @param p
	 *            Palette
	 */
	public ModuleSegmentation(final Palette p) {
		super(p);

		// The list returned by the manager is stored here and later added to, sorted and trimmed
		// in place by this module. When the palette has no SegmentationManager the field stays
		// null.
		ModelManager m = p.getManager(SegmentationManager.class);
		if (m != null) {
			this.segmentations = ((SegmentationManager) m).getSegmentations();
		}

		this.tableSegments = new SegmentationTable();

		// Columns size
		this.tableSegments.getTableHeader().setReorderingAllowed(false);
		this.tableSegments.getTableHeader().setResizingAllowed(false);

		// Columns are looked up by their header name, so these strings must match the names the
		// table model gives its columns.
		this.tableSegments.getColumn("Lissé").setMaxWidth(50);
		this.tableSegments.getColumn("% min").setPreferredWidth(5);
		this.tableSegments.getColumn("% max").setPreferredWidth(5);
		this.tableSegments.getColumn("Couleur min").setPreferredWidth(30);
		this.tableSegments.getColumn("Couleur max").setPreferredWidth(30);

		// Single selection lets the add and delete buttons work on the one row returned by
		// getSelectedRow.
		this.tableSegments.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		// Disabled cells
		javax.swing.table.DefaultTableCellRenderer cellRendererDisabled = new javax.swing.table.DefaultTableCellRenderer();
		cellRendererDisabled.setEnabled(false);

		cellRendererDisabled.setBackground(Color.LIGHT_GRAY);
		cellRendererDisabled.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// Ne permet pas la sélection par la touche tabulation
		cellRendererDisabled.setFocusable(false);

		// Cells in columns whose model class is Integer are drawn with this grey, centred,
		// disabled renderer.
		this.tableSegments.setDefaultRenderer(Integer.class, cellRendererDisabled);

		this.tableSegmentsPane = new javax.swing.JScrollPane(this.tableSegments);
		// The preferred width is built from the preferred widths of the table's first columns, and
		// the height is the pane's own preferred height.
		this.tableSegmentsPane.setPreferredSize(new java.awt.Dimension(
				this.tableSegments.getColumnModel().getColumn(0).getPreferredWidth()
						+ this.tableSegments.getColumnModel().getColumn(0).getPreferredWidth()
						+ this.tableSegments.getColumnModel().getColumn(1).getPreferredWidth()
						+ this.tableSegments.getColumnModel().getColumn(2).getPreferredWidth()
						+ this.tableSegments.getColumnModel().getColumn(3).getPreferredWidth()
						+ this.tableSegments.getColumnModel().getColumn(4).getPreferredWidth(),
				this.tableSegmentsPane.getPreferredSize().height));

		// Color cell renderers
		this.tableSegments.getColumnModel().getColumn(2).setCellRenderer(SegmentationTable.getColorRenderer());
		// Columns 2 and 4 hold Color values, which the shared renderer draws as solid panels.
		this.tableSegments.getColumnModel().getColumn(4).setCellRenderer(SegmentationTable.getColorRenderer());

		// On a palette reset the rows are rebuilt from the current segmentations and end colours,
		// so the table does not keep showing old intervals.
		resetListener = new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				FillTable();
				ModuleSegmentation.this.tableSegments.revalidate();

			}

		};

		palette.addResetListener(resetListener);

	}

	// ///////////////////////////////////////////////////
	// METHODS
	// ///////////////////////////////////////////////////

	/**
	 * Method called when a cell of the table "segments" is changed
	 * 
	 * @param col
	 *            Column
	 * @param row
	 *            Row
	 */
	public void cellChange(int col, int row) {
		// The casts below need column 0 and column 1 to hold Float, columns 2 and 4 to hold Color,
		// and column 3 to hold Boolean.
		Object value = this.tableSegments.getModel().getValueAt(row, col);

		// For smooth column
		if (col == 3) {
			// A column 3 edit sets the smoothing flag whose index equals the row index, whatever
			// the row count.
			SegmentationManager m = (SegmentationManager) this.getPalette().getManager(SegmentationManager.class);
			ArrayList<MutableBoolean> smoothing = m.getSmoothing();
			smoothing.get(row).setValue((Boolean) value);
		}

		// A single row means there is no segmentation: that row spans 0 to 1, so only the
		// palette's end colours can change, and the method returns early.
		switch (this.tableSegments.getRowCount()) {
		// If there is no segmentation
		case 1:
			switch (col) {
			case 2:
				// Set first colour
				this.getPalette().setFirst((Color) value);
				this.getPalette().changedExternal();
				return;
			case 4:
				// Set last colour
				this.getPalette().setLast((Color) value);
				this.getPalette().changedExternal();
				return;
			default:
				this.getPalette().changedExternal();
				return;
			}
		// With N segmentations there are N+1 rows, and row r spans boundary r-1 to boundary r. For
		// example, with two segmentations, row 1 column 0 sets segmentations[0]'s value and row 1
		// column 4 sets segmentations[1]'s colour. Row 0 column 2 and last-row column 4 set the
		// palette's first and last colours. Row 0 column 0 and last-row column 1 are the fixed
		// ends and change nothing.
		default:
			// If modifying the first segmentation
			if (row == 0) {
				if (col == 1) {
					this.segmentations.get(0).setFirstValue((Float) value);
				}
				if (col == 2) {
					this.getPalette().setFirst((Color) value);
				}
				if (col == 4) {
					this.segmentations.get(0).setFirstColor((Color) value);
				}
			} else if (row == this.tableSegments.getModel().getRowCount() - 1) {
				// If modifying the last segmentation
				if (col == 0) {
					this.segmentations.get(this.segmentations.size() - 1).setFirstValue((Float) value);
				}
				if (col == 2) {
					this.segmentations.get(this.segmentations.size() - 1).setFirstColor((Color) value);
				}
				if (col == 4) {
					this.getPalette().setLast((Color) value);
				}
			} else {
				// Otherwise
				if (col == 0) {
					this.segmentations.get(row - 1).setFirstValue((Float) value);
				}
				if (col == 1) {
					this.segmentations.get(row).setFirstValue((Float) value);
				}
				if (col == 2) {
					this.segmentations.get(row - 1).setFirstColor((Color) value);
				}
				if (col == 4) {
					this.segmentations.get(row).setFirstColor((Color) value);
				}
			}
		}

		this.getPalette().changedExternal();
	}

	/**
	 * Add a segmentation.
	 * 
	 * @param segToAdd
	 *            The segmentation to add
	 */
	public void addSegmentation(Segmentation segToAdd) {
		// The list is sorted with SegmentationComparator because FillTable builds each row from
		// neighbours in list order. The manager is then asked to rebuild its smoothing flags after
		// the change.
		this.segmentations.add(segToAdd);
		// Sorts the list
		SegmentationComparator segComparator = new SegmentationComparator();
		java.util.Collections.sort(this.segmentations, segComparator);
		SegmentationManager m = (SegmentationManager) this.getPalette().getManager(SegmentationManager.class);
		m.buildSmoothing();

		this.getPalette().changedExternal();
	}

	/**
	 * Returns the panel of this module
	 */
	@Override
	public javax.swing.JPanel getPanel() {
		// Each call creates a fresh panel and fresh buttons, and registers its listeners on the
		// one table built in the constructor.
		javax.swing.JPanel panelReturned = new javax.swing.JPanel(new java.awt.BorderLayout());
		// Title
		panelReturned.setBorder(javax.swing.BorderFactory.createTitledBorder(properties.getProperty("Editor.SegmentsTitle")));
		// Buttons panel
		this.panelButtonsSegmentation = new javax.swing.JPanel(new java.awt.GridLayout(0, 5, 5, 5));

		// Add segment button
		this.buttonAddSegment = new javax.swing.JButton();
		ClassLoader cl = this.getClass().getClassLoader();
		java.net.URL ico = cl.getResource("fr/m2m/ressources/icons/srcAdd.gif");
		this.buttonAddSegment.setIcon(new javax.swing.ImageIcon(ico));
		this.buttonAddSegment.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				// With no row selected, the new boundary splits the last row.
				int indRow = ModuleSegmentation.this.tableSegments.getSelectedRow();
				if (indRow == -1) {
					indRow = ModuleSegmentation.this.tableSegments.getRowCount() - 1;
				}
				// The split point is the midpoint of the row's start and end values, parsed
				// through toString because the last row's end is stored as the Integer 1. For
				// example, a row from 0.5 to 1 gives 0.75.
				Float splitChar = (Float.parseFloat(ModuleSegmentation.this.tableSegments.getModel().getValueAt(indRow, 1).toString()) + Float
						.parseFloat(ModuleSegmentation.this.tableSegments.getModel().getValueAt(indRow, 0).toString())) / 2;
				Color newColor1 = (Color) ModuleSegmentation.this.tableSegments.getModel().getValueAt(indRow, 2);
				Color newColor2 = (Color) ModuleSegmentation.this.tableSegments.getModel().getValueAt(indRow, 4);
				// The new colour is the per-channel average of the row's two colours, using
				// integer division. For example, (0,0,0) and (255,100,51) give (127,50,25).
				Color newColor = new Color((newColor2.getRed() + newColor1.getRed()) / 2, (newColor2.getGreen() + newColor1.getGreen()) / 2,
						(newColor2.getBlue() + newColor1.getBlue()) / 2);

				ModuleSegmentation.this.addSegmentation(new ValueSegmentation(splitChar, newColor));

				FillTable();
				ModuleSegmentation.this.tableSegments.revalidate();
			}
		});

		// Delete segment button
		this.buttonDelSegment = new javax.swing.JButton();
		ico = cl.getResource("fr/m2m/ressources/icons/srcRemove.gif");
		this.buttonDelSegment.setIcon(new javax.swing.ImageIcon(ico));
		this.buttonDelSegment.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				// Nothing is removed when no segmentation exists (a single row) or when no row is
				// selected.
				if (ModuleSegmentation.this.tableSegments.getRowCount() == 1 || ModuleSegmentation.this.tableSegments.getSelectedRowCount() == 0) {
					return;
				}
				int indRow = ModuleSegmentation.this.tableSegments.getSelectedRow();
				// Each row normally loses its end boundary, so row r removes segmentations[r]. The
				// last row ends at the fixed 1, so there its start boundary, the last
				// segmentation, is removed instead.
				if (indRow == 0) {
					// If it is the first segmentation
					ModuleSegmentation.this.segmentations.removeFirst();
				} else if (indRow == ModuleSegmentation.this.tableSegments.getRowCount() - 1) {
					// If it is the last segmentation
					ModuleSegmentation.this.segmentations.removeLast();
				} else {
					// Otherwise
					ModuleSegmentation.this.segmentations.remove(indRow);
				}
				FillTable();
				// The selection is cleared because the refilled table has one row fewer, so the
				// old index would now point at a different interval.
				ModuleSegmentation.this.tableSegments.clearSelection();

				ModuleSegmentation.this.tableSegments.revalidate();
				ModuleSegmentation.this.palette.changedExternal();
			}
		});

		// Tools segments button
		this.buttonToolsSegments = new javax.swing.JButton();
		ico = cl.getResource("fr/m2m/ressources/icons/paramMeca.gif");
		this.buttonToolsSegments.setIcon(new javax.swing.ImageIcon(ico));
		this.buttonToolsSegments.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(java.awt.event.MouseEvent evt) {
				MenuTools popupMenuTools = new MenuTools();
				// The tools popup opens against the button, with its top at the button's y
				// position plus the button's height.
				popupMenuTools.show(ModuleSegmentation.this.buttonToolsSegments, -1, (int) ModuleSegmentation.this.buttonToolsSegments.getLocation()
						.getY()
						+ ModuleSegmentation.this.buttonToolsSegments.getHeight());
			}
		});

		// Add buttons to panel
		this.panelButtonsSegmentation.add(new javax.swing.JLabel());
		this.panelButtonsSegmentation.add(this.buttonAddSegment);
		this.panelButtonsSegmentation.add(this.buttonDelSegment);
		this.panelButtonsSegmentation.add(this.buttonToolsSegments);
		panelReturned.add(this.panelButtonsSegmentation, BorderLayout.PAGE_END);

		FillTable();

		// A press on the table makes the currently selected row the only selected row.
		this.tableSegments.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(java.awt.event.MouseEvent arg0) {
				int row = ModuleSegmentation.this.tableSegments.getSelectedRow();

				ModuleSegmentation.this.tableSegments.setRowSelectionInterval(row, row);

			}
		});

		// Every model change is pushed back into the segmentations and then the table is refilled.
		// FillTable adds and removes rows without events (see SegmentationTableModel), so only
		// edited cells arrive here.
		this.tableSegments.getModel().addTableModelListener(new TableModelListener() {

			@Override
			public void tableChanged(TableModelEvent e) {
				// The event's column and first row identify the edited cell, and cellChange reads
				// the cell's new value back from the model.
				ModuleSegmentation.this.cellChange(e.getColumn(), e.getFirstRow());
				FillTable();
				ModuleSegmentation.this.tableSegments.revalidate();
				ModuleSegmentation.this.palette.changedExternal();
				ModuleSegmentation.this.tableSegments.repaint();
			}

		});

		// Add scroll panel to panel
		panelReturned.add(this.tableSegmentsPane, BorderLayout.CENTER);

		return panelReturned;
	}

	/**
	 * Rebuilds every row from scratch: segmentations at 0.3 and 0.7 give rows 0–0.3, 0.3–0.7 and
	 * 0.7–1. Their colours run from the palette's first colour, through each segmentation's
	 * colour, to the palette's last colour.
	 */
	private void FillTable() {

		SegmentationManager m = (SegmentationManager) this.getPalette().getManager(SegmentationManager.class);
		// One smoothing flag is read per row, using the row index, so this list needs at least as
		// many entries as there are rows.
		ArrayList<Boolean> smoothing = m.getRealSmoothing();

		while (this.tableSegments.getModel().getRowCount() > 0) {
			((SegmentationTableModel) this.tableSegments.getModel()).removeRow(0);
		}

		// With no segmentation, the else branch writes a single row from 0 to 1 between the
		// palette's two end colours.
		if (this.segmentations.size() > 0) {
			((SegmentationTableModel) this.tableSegments.getModel()).addRow(new Object[] { new Float(0.0F), this.segmentations.getFirst().getFirstValue(),
					this.getPalette().getFirst(), smoothing.get(0), this.segmentations.getFirst().getFirstColor() });
			java.util.ListIterator<Segmentation> segIter = this.segmentations.listIterator();
			Segmentation segToAdd = null;
			Segmentation secondSeg = null;
			// cpt is the index of the next row to add and picks that row's smoothing flag. It
			// finishes as the last row's index.
			int cpt = 1;
			while (segIter.hasNext()) {

				segToAdd = segIter.next();

				if (segIter.hasNext()) {

					secondSeg = segIter.next();

					((SegmentationTableModel) this.tableSegments.getModel()).addRow(new Object[] { segToAdd.getFirstValue(), secondSeg.getFirstValue(),
							segToAdd.getFirstColor(), smoothing.get(cpt), secondSeg.getFirstColor() });
					segToAdd = secondSeg;
					// Stepping back one position makes the next pass start again from secondSeg,
					// so each segmentation ends one row and starts the next.
					segIter.previous();
					cpt++;

				}
			}
			// The last row runs from the last segmentation's value up to the fixed end 1, ending
			// on the palette's last colour.
			Segmentation lastSeg = this.segmentations.get(this.segmentations.size() - 1);
			((SegmentationTableModel) this.tableSegments.getModel()).addRow(new Object[] { lastSeg.getFirstValue(), 1,
					lastSeg.getFirstColor(), smoothing.get(cpt), this.getPalette().getLast() });
		} else {
			((SegmentationTableModel) this.tableSegments.getModel()).addRow(new Object[] { 0.0f, 1.0f, this.getPalette().getFirst(), smoothing.get(0),
					this.palette.getLast() });
		}

	}

	@Override
	public String getEditorLocation() {
		return null;
	}

}
