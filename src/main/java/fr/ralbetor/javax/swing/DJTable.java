package fr.ralbetor.javax.swing;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.ClipBoardAdapter;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DefaultTransformedTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.DmenuActionTableModel;
import fr.ralbetor.javax.swing.table.PixelColumnTable;
import fr.ralbetor.javax.swing.table.SecondColumnTable;
import fr.ralbetor.javax.swing.table.SelectableTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.ralbetor.javax.swing.table.TransformedTableModel;
import fr.ralbetor.javax.swing.table.TriangleDisplayTable;
import fr.ralbetor.javax.swing.treetable.DAbstractCellEditor;
import fr.ralbetor.javax.swing.treetable.TreeTableModel;
import fr.ralbetor.javax.swing.treetable.TreeTableModelAdapter;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultTreeSelectionModel;

/**
 * <p>
 * Surcharge de la classe <code>JTable</code>
 * </p>
 * <B>But de la classe:</b>
 * <ul>
 * <li>-introduction du rollover dans les entetes</li>
 * <li>-introduction d'un menu compatible avec un modele de table:
 * <code>SelectableTableModel</code>, <code>DmenuActionTableModel</code></li>
 * <li>-introduction des encapsulations:
 * <ul>
 * <li>-<code>TableModel</code></li>
 * <li>-<code>TreeTableModel</code></li>
 * <li>-<code>TransformedTableModel</code></li>
 * <li>- possibilite de mettre le modele comme etant un <code>TableSorter</code></li>
 * </ul>
 * </li>
 * <li>-action "boutonDroit_pour_menu" et trois renderers pour couleurs,
 * comboBox(avec jeu de donnees dynamiques) et action</li>
 * <li>-gestion des incrementations de valeurs numeriques via
 * la classe <code>DefaultTransformedUnitTableModel</code></li>
 * </ul>
 */
public class DJTable extends JTable {

	/**
	 * Pour internationalisation.
	 */
	private static DresourceBundle res = DresourceBundle.getBundle(DJTable.class);

	private final Color colorBackgroundEnabled = new Color(245, 245, 245);
	private final Color colorBackgroundDisabled = Color.LIGHT_GRAY;

	protected boolean isProcessingFocusLost;
	protected boolean isProcessingSetValueAt;
	protected CellFocusListener cellFocusListener = new CellFocusListener();

	private HeaderRenderer headerRenderer = null;
	private HeaderListener headerListener = null;
	private boolean reorderingAllowedJT = true;
	protected boolean afficheBoutonsPlusMoins = false;
	protected transient TransformedTableModel transformedModel;
	private int incrementMultiplicateur = 1;

	private boolean exceptionOnSetValue = false;
	private boolean processException = true;
	private Boolean arrayCellRendererEnableState;
	private transient ActionTableListenner currentTableListenner;

	private boolean multiRowInProgress = false;
	private boolean editOnDoubleClick = false;

	// Gestion des TreeTable.
	protected TreeTableCellRenderer tree;
	protected TreeTableModelAdapter treeTableModelAdapter;

	public DJTable() {
		super();
		init();
	}

	public DJTable(boolean reorderingAllowed) {
		super();
		reorderingAllowedJT = reorderingAllowed;
		init();
	}

	public DJTable(TableModel dm) {
		super(dm);
		init();
	}

	public DJTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
		init();
	}

	public DJTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
		init();
	}

	public DJTable(int numRows, int numColumns) {
		super(numRows, numColumns);
		init();
	}

	public DJTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
		init();
	}

	public DJTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		init();
	}

	/**
	 * On influe sur la taille de la
	 * <code>JTable</code> en fonction du nombre de lignes et de la largeur de la
	 * page.
	 * 
	 * @param nbLignes
	 *            int
	 * @param width
	 *            int
	 */
	public void setDimension(int nbLignes, int width) {

		if (width != 0) {
			if (nbLignes == 0)
				nbLignes = getRowCount();

			// Height is nbLignes times (row height + margin − vertical spacing). For example, 10
			// rows of 16 px with a margin and spacing of 1 give 160 px. A width of 0 changes
			// nothing, and 0 lines means the current row count.
			Dimension dim = new Dimension(width, ((getRowHeight() + getRowMargin()) * (nbLignes))
					- ((int) getIntercellSpacing().getHeight()) * (nbLignes));

			setPreferredScrollableViewportSize(dim);
		}
	}

	/**
	 * Edition de la cellule et place le focus sur le component d'edition.
	 * 
	 * @param l
	 *            int
	 * @param c
	 *            int
	 */
	private void editAndFocusCell(int l, int c) {
		if (isCellEditable(l, c)) {
			editCellAt(l, c);
			Component componentEditor = getEditorComponent();
			if (componentEditor != null) {
				// A combo box editor does not take the focus, so its popup behaves normally; text
				// editors take the focus with their content selected so typing replaces it.
				if (!(componentEditor instanceof JComboBox))
					componentEditor.requestFocus();
				if (componentEditor instanceof JTextComponent)
					((JTextComponent) componentEditor).selectAll();
			}
		}
	}

	/**
	 * Special initialisation:
	 * <ul>
	 * <li>-listener sur <code>JTable</code> et <code>JTableHeader</code>
	 * <li>-<code>Renderer</code>,<code>Editor</code>
	 * </ul>
	 */
	private void init() {

		addKeyListener(new KeyListener() {
			/**
			 * KeyTyped. Rien faire.
			 * 
			 * @param e
			 *            KeyEvent
			 */
			public void keyTyped(KeyEvent e) {
			}

			/**
			 * keyPressed. Rien faire.
			 * 
			 * @param e
			 *            KeyEvent
			 */
			public void keyPressed(KeyEvent e) {
			}

			/**
			 * keyReleased. Detection du tab: pour editer la cellule et placer
			 * le focus
			 * 
			 * @param e
			 *            KeyEvent
			 */
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_TAB) {
					int c = getSelectedColumn();
					int l = getSelectedRow();
					if (c >= 0 && l >= 0)
						editAndFocusCell(l, c);
				}
			}
		});

		// Edition de la cellule selectionnee sur un simple click
		addMouseListener(new MouseListener() {

			public void mouseClicked(MouseEvent e) {
				int c = getSelectedColumn();
				int l = getSelectedRow();
				// A single click edits the cell unless editing is set to double click; Boolean
				// columns are skipped so the checkbox editor toggles them itself.
				if (c >= 0 && l >= 0 && !editOnDoubleClick && getColumnClass(c) != Boolean.class)
					editAndFocusCell(l, c);
			}

			/**
			 * mouseEntered. Rien faire.
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mouseEntered(MouseEvent e) {
			}

			/**
			 * mouseExited. Rien faire.
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mouseExited(MouseEvent e) {
			}

			/**
			 * mousePressed. Rien faire.
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mousePressed(MouseEvent e) {
			}

			/**
			 * mouseReleased. Rien faire.
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mouseReleased(MouseEvent e) {
			}
		});

		headerRenderer = new HeaderRenderer();
		// afficheBoutonsPlusMoins is always false during construction, so this listener is never
		// added here; setIncrementButton adds it.
		if (afficheBoutonsPlusMoins)
			getTableHeader().addMouseListener(headerListener = new HeaderListener(this, headerRenderer));

		InteractionMouse im = new InteractionMouse();
		getTableHeader().addMouseListener(im);
		getTableHeader().addMouseMotionListener(im);

		setUpArrayRenderer();
		setUpArrayEditor();
		setUpSuggestEditor();
		setUpActionRenderer();
		setUpActionEditor();

		new ClipBoardAdapter(this);
		getTableHeader().setReorderingAllowed(reorderingAllowedJT);
	} // init

	/**
	 * La classe
	 * <code>InteractionMouse</code> permet de g&eacute;rer l'interaction avec la
	 * souris dans l'ent&ecirc;te. Les fonctionnalit&eacute;s ajout&eacute;es sont: <br>
	 * -gestion rollover dans l'entete
	 */
	public class InteractionMouse implements MouseListener, MouseMotionListener {

		/**
		 * D&eacute;tection du click<br>
		 * Changement d'&eacute;tat du <code>TableModel</code>
		 * 
		 * @param e
		 *            MouseEvent
		 */
		public void mouseClicked(MouseEvent e) {
			JTableHeader header = getTableHeader();
			int col = header.columnAtPoint(e.getPoint());
			TableModel tableModel = getModel();

			if (tableModel instanceof TriangleDisplayTable) {

				TriangleDisplayTable tmTr = (TriangleDisplayTable) tableModel;
				// The triangle state goes around the cycle 0, 1, 2, 0; state 1 paints a downward
				// triangle, state 2 an upward one, and state 0 paints nothing.
				int state = tmTr.getStateTriangle(col);
				++state;
				if (state > 2)
					state = 0;
				tmTr.setStateTriangle(col, state);
				header.repaint();
			}
		} // mouseClicked

		/**
		 * @param e
		 *            MouseEvent
		 */
		public void mouseEntered(MouseEvent e) {
			JTableHeader header = getTableHeader();
			int col = header.columnAtPoint(e.getPoint());
			headerRenderer.setColRollover(col);
			header.repaint();
		}

		/**
		 * @param e
		 *            MouseEvent
		 */
		public void mouseExited(MouseEvent e) {
			JTableHeader header = getTableHeader();
			headerRenderer.setColRollover(-1);
			header.repaint();
		}

		/**
		 * @param e
		 *            MouseEvent
		 */
		public void mousePressed(MouseEvent e) {
		}

		/**
		 * @param e
		 *            MouseEvent
		 */
		public void mouseReleased(MouseEvent e) {
		}

		/**
		 * @param e
		 *            MouseEvent
		 */
		public void mouseDragged(MouseEvent e) {
		}

		/**
		 * Cette m&eacute;thode n'agit que si un rollover est en cours.
		 * La souris peut passer de colonne en colonne sans
		 * repasser par l'ext&eacute;rieur: on ne redessine l'ent&ecirc;te
		 * que lorsque la colonne survol&eacute;e change.
		 * 
		 * @param e
		 *            MouseEvent
		 */
		public void mouseMoved(MouseEvent e) {
			int colRollover = headerRenderer.getColRollover();
			// Moves are ignored until mouseEntered has set a rollover column, and after
			// mouseExited has cleared it to -1.
			if (colRollover == -1)
				return;

			JTableHeader header = getTableHeader();
			int col = header.columnAtPoint(e.getPoint());

			// The header is repainted only when the hovered column changes, not on every mouse
			// move.
			if (col == colRollover)
				return;

			headerRenderer.setColRollover(col);
			header.repaint();
		} // mouseMoved

	} // InteractionMouse

	/**
	 * Special fonction permettant du changer de couleur le background suivant la
	 * cellule
	 * 
	 * @param row
	 *            int
	 * @param column
	 *            int
	 * @return TableCellRenderer
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {

		// Besides returning the renderer, this method sets up its component for this cell before
		// JTable prepares it, so the enabled state and colors are already in place.
		TableCellRenderer renderer = super.getCellRenderer(row, column);
		if (renderer == null)
			return null;

		TableModel tm = getModel();

		// With a transformed model, the enabled and color state is read from the source model, and
		// through a TableSorter, from the model it wraps, at the row the sorter shows here.
		TableSorter sortedSource = null;
		if (transformedModel != null) {
			tm = transformedModel.getSourceTableModel();
			if (tm instanceof TableSorter) {
				sortedSource = (TableSorter) tm;
				tm = sortedSource.getModel();
			}
		}

		// En general, je mets les libelles au centre.
		if (renderer instanceof JLabel)
			((JLabel) renderer).setHorizontalAlignment(SwingConstants.CENTER);

		int columnModel = convertColumnIndexToModel(column);
		int rowModel = convertRowIndexToModel(row);
		// A negative model row returns the renderer unchanged, with no per-cell styling.
		if (rowModel < 0)
			return renderer;
		if (sortedSource != null)
			rowModel = sortedSource.getRowsModelFromModelSorter(new int[] { rowModel })[0];

		Object obj = tm.getValueAt(rowModel, columnModel);
		Component c = renderer.getTableCellRendererComponent(this, obj, false, false, rowModel, columnModel);

		// Je gere le background pour un DefaultTableCellRenderer,
		// un ArrayRenderer et une JCheckBox
		if (tm instanceof DCloneableAbstractTableModel && c != null) {
			DCloneableAbstractTableModel ctm = (DCloneableAbstractTableModel)tm;
			// The state is read at the model row, where the value above was read.
			boolean enabled = (ctm).isCellEnabled(rowModel, columnModel);
			if (c instanceof DefaultTableCellRenderer) {
				((DefaultTableCellRenderer) c).setEnabled(enabled);
				if (enabled)
					c.setBackground(colorBackgroundEnabled);
				else
					c.setBackground(colorBackgroundDisabled);
			} else if (c instanceof javax.swing.JComboBox) {
				((JComboBox) c).setEnabled(enabled);
				if (enabled)
					c.setBackground(colorBackgroundEnabled);
				else
					c.setBackground(colorBackgroundDisabled);
				// The state is remembered for ArrayRenderer, which builds a new combo each time
				// and copies this state onto it.
				arrayCellRendererEnableState = Boolean.valueOf(enabled);
			} else if (c instanceof javax.swing.JCheckBox) {
				((JCheckBox) c).setEnabled(enabled);
				if (enabled)
					c.setBackground(colorBackgroundEnabled);
				else
					c.setBackground(colorBackgroundDisabled);
			}

		}
		// Colors from a TableCellRendererColorChooser are applied after the enabled and disabled
		// backgrounds, so a non-null color takes precedence.
		if (tm instanceof TableCellRendererColorChooser && c != null) {
			Color color = ((TableCellRendererColorChooser) tm).getForeGroundColor(rowModel, columnModel, true, true);
			if (color != null)
				c.setForeground(color);

			color = ((TableCellRendererColorChooser) tm).getBackGroundColor(rowModel, columnModel, true, true);
			if (color != null)
				c.setBackground(color);

		}

		return renderer;
	}// getCellRenderer

	/**
	 * En utilisant une instance de la classe
	 * <code>HeaderRenderer</code>, on ajoute les boutons + et -
	 * 
	 * @param b
	 *            boolean
	 */
	public void setIncrementButton(boolean b) {
		if (b) {
			afficheBoutonsPlusMoins = true;
			// The old listener is removed first so that calling this twice leaves only one header
			// listener.
			if (headerListener != null) {
				getTableHeader().removeMouseListener(headerListener);
				headerListener = null;
			}
			getTableHeader().addMouseListener(headerListener = new HeaderListener(this, headerRenderer));
		}
	}

	/**
	 * Renderer des entetes de colonnes.
	 */
	public class HeaderRenderer implements TableCellRenderer {

		private int colPressed = -1;
		private int boutonPressed;
		private static final int BOUTON_PLUS = 0;
		private static final int BOUTON_MOINS = 1;
		private int colRollover = -1;

		/**
		 * @param col
		 *            int
		 */
		public void setColPressed(int col) {
			colPressed = col;
		}

		/**
		 * @param bouton
		 *            int
		 */
		public void setBoutonPressed(int bouton) {
			boutonPressed = bouton;
		}

		/**
		 * Determination de la colonne pour gerer le rollover
		 * 
		 * @param rollover
		 *            int
		 */
		public void setColRollover(int rollover) {
			colRollover = rollover;
		}

		/**
		 * retourne la colonne pour gerer le rollover
		 * 
		 * @return int
		 */
		public int getColRollover() {
			return colRollover;
		}

		/**
		 * Classe interne pour g&eacute;rer le Rollover par un triangle rouge
		 */
		public class JPanelRollover extends JPanel {

			int state = 0;
			int ptX[] = new int[3]; // 3 points
			int ptY[] = new int[3];

			public JPanelRollover(BorderLayout b, int state) {
				super(b);
				this.state = state;
			}

			/**
			 * @param g
			 *            Graphics
			 */
			public void paint(Graphics g) {
				super.paint(g);

				if (state == 0)
					return;

				g.setColor(Color.red);

				int w2 = getWidth() / 2;
				ptX[0] = w2 - 5;
				ptX[1] = w2 + 5;
				ptX[2] = w2;
				if (state == 1) {
					ptY[0] = 1;
					ptY[1] = 1;
					ptY[2] = 6;
				} else if (state == 2) {
					ptY[0] = 6;
					ptY[1] = 6;
					ptY[2] = 0;
				}
				g.fillPolygon(ptX, ptY, ptX.length);
			}
		} // JPanelRollover

		/**
		 * Methode qui est appel&eacute;e en fonction de la colonne et de la ligne.
		 * 
		 * @param table
		 *            JTable
		 * @param value
		 *            Object
		 * @param isSelected
		 *            boolean
		 * @param hasFocus
		 *            boolean
		 * @param row
		 *            int
		 * @param column
		 *            int
		 * @return Component
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			String nom = table.getColumnName(column);
			JPanel pan = new JPanel();

			int left = 0;
			if (column == 0)
				left = 1;
			boolean oneLine = true;

			pan.setBorder(BorderFactory.createMatteBorder(1, left, 1, 1, Color.gray));
			pan.setBackground(getTableHeader().getBackground());
			pan.setLayout(new BorderLayout(0, 0));

			if (nom == null)
				return pan;

			int ligneSup = 0;
			String ligneSupS[] = null;
			int ligneSupG[] = null;
			int ligneSupD[] = null;
			int ligneSupCentrage[] = null;

			TableModel tm = getModel();
			if (transformedModel != null)
				tm = transformedModel.getSourceTableModel();

			if (tm instanceof SecondColumnTable) {
				SecondColumnTable sct = (SecondColumnTable) tm;
				ligneSupS = sct.getNameLigneSup();
				ligneSupG = sct.getGaucheLigneSup();
				ligneSupD = sct.getDroiteLigneSup();
				ligneSupCentrage = sct.getCentrageLigneSup();
				if ((ligneSupS != null) && (ligneSupG != null) && (ligneSupD != null) && (ligneSupCentrage != null))
					ligneSup = 1;
			}

			Class cl = table.getColumnClass(column);
			if (transformedModel != null)
				cl = transformedModel.getSourceTableModel().getColumnClass(convertColumnIndexToModel(column));

			boolean hasBoutonPlusMoins = hasBoutonPlusMoins(cl);

			if (!hasBoutonPlusMoins) {
				Vector v = new Vector();
				String line;
				BufferedReader br = new BufferedReader(new StringReader(nom));
				try {
					while ((line = br.readLine()) != null) {

						// Trailing and leading blanks are removed from each line of the header
						// name; a line made only of blanks ends up as an empty string.
						while (line.length() > 0 && line.lastIndexOf(' ') == line.length() - 1)
							line = line.substring(0, line.length() - 1);

						while (line.indexOf(' ') == 0)
							line = line.substring(1, line.length());

						v.addElement(line);
					}
				} catch (IOException ex) {
					throw new AppliRuntimeException(ex);
				}

				// A multi-line name makes the header grow to fit its text; a single line is given
				// a fixed preferred height of 24 px further down.
				if (v.size() > 1)
					oneLine = false;

				JList j = new JList(v);
				j.setBackground(pan.getBackground());
				j.setBorder(null);
				ListCellRenderer renderer = j.getCellRenderer();
				((JLabel) renderer).setHorizontalAlignment(SwingConstants.CENTER);
				j.setCellRenderer(renderer);
				if (tm instanceof TriangleDisplayTable) {

					// Recuperation du status a afficher
					int state = ((TriangleDisplayTable) tm).getStateTriangle(column);

					// The plain list is used only when the column has no triangle and is not under
					// the mouse; otherwise it is wrapped in a panel that draws the red triangle.
					if ((state == 0) && (column != colRollover)) {
						pan.add(j, BorderLayout.NORTH);
					} else {
						JPanelRollover panRollover = new JPanelRollover(new BorderLayout(0, 0), state);
						panRollover.setBorder(null);
						panRollover.add(j, BorderLayout.CENTER);
						j.setBackground(
								new Color(Color.lightGray.getRed(), Color.lightGray.getGreen(), Color.lightGray.getBlue()));
						j.setForeground(Color.cyan);
						pan.add(panRollover, BorderLayout.NORTH);
					}
				} else
					pan.add(j, BorderLayout.NORTH);

				if (tableSorterFlag)
					pan.setToolTipText(res.getString("toolTipTrierTableau"));

			} // finSi

			else {

				int cote = getBoutonsPlusMoinsSize();

				JPanel panRight = new JPanel(new BorderLayout(0, 0));
				JPanel panLeft = new JPanel();
				JButton plus = new JButton("+");
				plus.setMargin(new Insets(0, 0, 0, 0));
				JButton moins = new JButton("-");

				plus.setPreferredSize(new Dimension(cote, cote));
				moins.setMargin(new Insets(0, 0, 0, 0));
				moins.setPreferredSize(new Dimension(cote, cote));

				if (column == colPressed) {
					if (boutonPressed == HeaderRenderer.BOUTON_PLUS)
						plus.getModel().setPressed(true);
					else
						moins.getModel().setPressed(true);
				}

				panLeft.setLayout(new BorderLayout(0, 0));
				panLeft.add(plus, BorderLayout.NORTH);
				panLeft.add(moins, BorderLayout.SOUTH);

				Vector v = new Vector();
				String line;
				BufferedReader br = new BufferedReader(new StringReader(nom));
				try {
					while ((line = br.readLine()) != null) {

						while (line.length() > 0 && line.lastIndexOf(' ') == line.length() - 1)
							line = line.substring(0, line.length() - 1);

						while (line.indexOf(' ') == 0)
							line = line.substring(1, line.length());

						v.addElement(line);
					}
				} catch (IOException ex) {
					throw new AppliRuntimeException(ex);
				}

				if (v.size() > 1)
					oneLine = false;

				JList j = new JList(v);
				j.setBackground(pan.getBackground());
				j.setBorder(null);
				ListCellRenderer renderer = j.getCellRenderer();
				((JLabel) renderer).setHorizontalAlignment(SwingConstants.CENTER);
				j.setCellRenderer(renderer);

				panRight.add(j, BorderLayout.NORTH);
				pan.add(panRight, BorderLayout.CENTER);
				pan.add(panLeft, BorderLayout.WEST);

				if (tableSorterFlag)
					pan.setToolTipText(res.getString("toolTipTrierTableau"));

			} // hasBouton

			// For String columns of a PixelColumnTable, columns with a fixed pixel width are set
			// to it, and the width they give up or take is shared equally among the free (-1)
			// columns. For example, two fixed columns shrinking from 100 to 80 give 40 px, which
			// adds 20 px to each of two free columns. Integer division drops the remainder.
			if ((getTableHeader() != null) && (tm instanceof PixelColumnTable) && (cl == String.class)) {
				// Pour appliquer ma mise en forme
				DefaultTableCellRenderer custom = new DefaultTableCellRenderer();
				PixelColumnTable pixel = (PixelColumnTable) tm;
				custom.setHorizontalAlignment(pixel.getCentrage(column));

				if (getTableHeader().getColumnModel().getColumnCount() > column) {
					getTableHeader().getColumnModel().getColumn(column).setCellRenderer(custom);
				}

				int nbLibre = 0;
				int difference = 0;
				for (int i = 0; i < getTableHeader().getColumnModel().getColumnCount(); i++) {
					int taille = pixel.getMinimumSizePixel(i);

					if (taille == -1)
						nbLibre++;
					else {
						int width = getTableHeader().getColumnModel().getColumn(i).getWidth();
						getTableHeader().getColumnModel().getColumn(i).setWidth(taille);
						difference += (width - taille);
					}
				}

				if (nbLibre > 0) {
					int tailleLibre = difference / nbLibre;
					for (int i = 0; i < getTableHeader().getColumnModel().getColumnCount(); i++) {
						int taille = pixel.getMinimumSizePixel(i);
						if (taille < 0) {
							int width = getTableHeader().getColumnModel().getColumn(i).getWidth();
							getTableHeader().getColumnModel().getColumn(i).setWidth(width + tailleLibre);
						}
					}
				}

			}

			// A SecondColumnTable with all four arrays present adds a bold label line above the
			// header. Centering value 1 means left, 2 means right, and anything else means center;
			// the arrays are read at the view column index.
			if (ligneSup != 0) {

				JPanel pan2 = new JPanel(new BorderLayout(0, 0));
				JLabel lab = null;
				String text = " ";
				if (ligneSupS[column] != null)
					text = ligneSupS[column];

				int centrage = SwingConstants.CENTER;
				if (ligneSupCentrage[column] == 1)
					centrage = SwingConstants.LEFT;
				else if (ligneSupCentrage[column] == 2)
					centrage = SwingConstants.RIGHT;

				lab = new JLabel(text, centrage);
				lab.setFont(lab.getFont().deriveFont(Font.BOLD));
				lab.setBorder(BorderFactory.createMatteBorder(0, ligneSupG[column], 0, ligneSupD[column], Color.gray));

				pan2.add(lab, BorderLayout.NORTH);
				pan2.add(pan, BorderLayout.CENTER);
				return pan2;
			}

			if (oneLine == true) {
				pan.setPreferredSize(new Dimension(8, 24));
			}

			return pan;
		}

	} // HeaderRenderer

	/**
	 * On teste par la classe si c'est un Double, Short, Integer, Byte, Long ou
	 * Float
	 * 
	 * @param cl
	 *            Class
	 * @return boolean
	 */
	protected boolean hasBoutonPlusMoins(Class cl) {
		if (afficheBoutonsPlusMoins == true) {

			if (cl == Double.class || cl == Short.class || cl == Integer.class || cl == Byte.class || cl == Long.class
					|| cl == Float.class)
				return true;
		}
		return false;

	}

	/**
	 * Hauteur du bouton.
	 * 
	 * @return int
	 */
	protected int getBoutonsPlusMoinsSize() {
		JPanel panel = new JPanel();
		java.awt.FontMetrics fm = panel.getFontMetrics(panel.getFont());

		return fm.getHeight();
	}

	/**
	 * inner class HeaderListener
	 * <p>
	 * pour g&eacute;rer l'action de la souris sur les boutons <b>PLUS</b> et
	 * <b>MOINS</b>.
	 */
	private class HeaderListener extends MouseAdapter {

		private final JTable table;
		private ThreadBoutonPressed threadBoutonPressed = null;
		private int col = -1;
		private final Object lockThread = new Object();

		/**
		 * Classe h&eacute;ritant de <code>Thread</code> pour incr&eacute;menter ou
		 * d&eacute;cr&eacute;menter en continu une ou plusieurs cases
		 * s&eacute;lectionn&eacute;es, tant que l'utilisateur presse le bouton <b>PLUS</b> ou
		 * <b>MOINS</b> dans l'ent&ecirc;te d'une colonne donn&eacute;e.
		 * <p>
		 * D'autre part, si l'utilisateur ne termine pas prématurément, il y a
		 * acc&eacute;l&eacute;ration progressive.
		 */
		public class ThreadBoutonPressed extends Thread {

			boolean continuer = true;
			double inc = 0;
			// pour la synchronisation.
			Object lock = new Object();

			public ThreadBoutonPressed(double inc) {
				this.inc = inc;
			}

			public void stopper() {
				synchronized (lock) {
					continuer = false;
					lock.notifyAll();
				}
			}

			/**
			 * D&eacute;marrage du thread
			 */
			public void run() {

				// lockThread is shared by every thread of this listener, so a new press waits
				// until the previous thread has finished its finally block before it starts
				// repeating.
				synchronized (lockThread) {
					try {

						// The first 250 ms pause keeps a short click to the single increment made
						// in mousePressed; a stopper() call during this wait is seen only
						// afterwards through continuer.
						sleep(250);

						if (continuer && transformedModel.getSourceTableModel() instanceof MultiRowPacket) {
							((MultiRowPacket) transformedModel.getSourceTableModel()).setMultiRowSelectionInProgress(true);
							multiRowInProgress = true;
						}
						sleep(250);

						int delay = 100; // En milli-sec
						long t0 = System.currentTimeMillis();

						do {
							synchronized (lock) {
								try {
									long t1 = System.currentTimeMillis();
									// Optimisation du temps de traitement
									if (t1 - t0 > 70) {
										SwingUtilities.invokeLater(new Runnable() {
											public void run() {
												if (continuer)
													// Avec &= la méthode incrementeValeur(inc) est
													// toujours appelée.
													continuer &= incrementeValeur(inc);
											}
										});
										t0 = t1;
									}

								} catch (Exception e) {
								}

								// The delay between steps drops by 5 ms each turn. Below 20 ms it
								// returns to 60 ms and the step doubles, so a held button speeds
								// up: 100, 95, ... 20, 15, then 60 ms with inc x2.
								sleep(delay);
								delay -= 5;
								if (delay < 20) {
									delay = 60;
									inc *= 2;
								}
							}
						} while (continuer);
					} catch (InterruptedException e) {
					} finally {

						// MultiRowPacket batch mode is cleared whatever way the loop ends,
						// including on interruption.
						if (multiRowInProgress) {
							if (transformedModel.getSourceTableModel() instanceof MultiRowPacket) {
								((MultiRowPacket) transformedModel.getSourceTableModel()).setMultiRowSelectionInProgress(false);
								multiRowInProgress = false;
							}
						}
					}
				}
			}

		} // ThreadBoutonPressed

		/**
		 * Constructeur.
		 * 
		 * @param table
		 *            JTable
		 * @param renderer
		 *            HeaderRenderer
		 */
		protected HeaderListener(JTable table, HeaderRenderer renderer) {
			this.table = table;
		}

		/**
		 * M&eacute;thode appel&eacute;e lors de l'appui sur un des boutons de souris.
		 * 
		 * @param e
		 *            MouseEvent
		 */
		public void mousePressed(MouseEvent e) {
			JTableHeader header = table.getTableHeader();
			col = header.columnAtPoint(e.getPoint());
			int columnModel = convertColumnIndexToModel(col);

			int x = e.getX(), y = e.getY();

			// Au cas ou un thread serait encore actif, je le stoppe...
			sortie();

			int rows[] = table.getSelectedRows();

			// One non-editable selected row cancels the whole press, so no partial increment is
			// made.
			boolean editable = true;
			if (rows != null) {
				for (int row : rows) {
					if (!table.isCellEditable(row, col)) {
						editable = false;
						break;
					}
				}
			}

			if (!editable)
				return;

			// Sums the widths of the columns to the left, giving the x where the pressed column
			// starts in the header.
			int debutCel = 0;
			TableColumnModel t = header.getColumnModel();
			for (int i = 0; i < col; i++)
				debutCel += t.getColumn(i).getWidth();

			// The + button covers the top half of the header and - covers the rest, so a press
			// below this height is a decrement. A SecondColumnTable header has an extra label
			// line, so the limit moves to 2/3 of the height: with a 30 px header, 21 px instead of
			// 16.
			int cote = (header.getHeight() / 2) + 1;

			TableModel tm1 = table.getModel();
			if (transformedModel != null)
				tm1 = transformedModel.getSourceTableModel();

			if (tm1 instanceof SecondColumnTable)
				// Ratio de 2/3
				cote = ((2 * header.getHeight()) / 3) + 1;

			// D&eacute;tection d'une pression sur un des 2 boutons
			if ((x - debutCel < cote) && (x - debutCel > 2)) {

				double inc = 1d;
				headerRenderer.setColPressed(col);
				TableModel tm = table.getModel();
				if (tm instanceof DefaultTransformedUnitTableModel) {
					tm = ((DefaultTransformedUnitTableModel) tm).getSourceTableModel();
				}

				if (tm instanceof DIncrementalTableModel) {
					inc = ((DIncrementalTableModel) tm).getIncrement(columnModel);
				}

				if (tm instanceof TreeTableModelAdapter) {
					TreeTableModel ttm = ((TreeTableModelAdapter) tm).getTreeTableModel();
					if (ttm instanceof DIncrementalTableModel) {
						inc = ((DIncrementalTableModel) ttm).getIncrement(columnModel);
					}
				}

				if (y > cote) {
					headerRenderer.setBoutonPressed(HeaderRenderer.BOUTON_MOINS);
					// Decrementation
					inc = -inc;
				} else
					headerRenderer.setBoutonPressed(HeaderRenderer.BOUTON_PLUS);

				header.repaint();

				if (transformedModel != null && table.getRowCount() > 0) {

					// Only the first row's source value is checked for being a Number, so a column
					// with mixed types is not filtered out here.
					Object o = transformedModel.getSourceTableModel().getValueAt(0, columnModel);

					if (o instanceof Number) {

						// Pour pouvoir modifier le incrementMultiplicateur
						if (e.getButton() == MouseEvent.BUTTON3) {
							JTextField lab = new JTextField(Integer.toString(incrementMultiplicateur), 5);
							JPanel pan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
							pan.add(new JLabel("Coefficient multiplicateur du pas: "));
							pan.add(lab);
							DJOptionPane.showMessageDialog(pan);

							try {
								incrementMultiplicateur = Integer.parseInt(lab.getText());
							} catch (Exception ex) {
								new AppliException(ex).process();
							}
						} else {
							// The repeat thread starts only when the first step worked, so a
							// failing cell is not retried over and over.
							if (incrementeValeur(inc * incrementMultiplicateur)) {
								threadBoutonPressed = new ThreadBoutonPressed(inc * incrementMultiplicateur);
								threadBoutonPressed.start();
							}
						}
					}
				}

			} else {
				headerRenderer.setColPressed(-1);
				header.repaint();
			}
		}// mousePressed

		/**
		 * Incrémentation de valeur de plusieurs cellules.
		 */
		public boolean incrementeValeur(double inc) {

			// While this is false, setValueAt only records failures in exceptionOnSetValue and
			// shows no dialog, so a held button does not raise one dialog per step; it is set back
			// to true after the loop.
			processException = false;

			int rows[] = table.getSelectedRows();

			// Premiere pression
			if (rows.length == 0) {
				if (table.getRowCount() == 0) {
					processException = true;
					return false;
				}
				table.setRowSelectionInterval(0, 0);
				rows = table.getSelectedRows();
			}

			removeEditor();

			// A zero increment stops both the first press and the repeat loop, because a false
			// return ends the thread.
			if (inc == 0) {
				processException = true;
				return false;
			}
			int columnModel = convertColumnIndexToModel(col);

			boolean resultat = true;
			exceptionOnSetValue = false;
			int r = 0 ;

			// For a multi-row change, the MultiRowPacket source is told to batch the updates, but
			// only when the repeat thread has not already done so; the finally block turns it off
			// under the same condition so it stays balanced.
			if (transformedModel.getSourceTableModel() instanceof MultiRowPacket && rows.length > 1
					&& (!multiRowInProgress))
				((MultiRowPacket) transformedModel.getSourceTableModel()).setMultiRowSelectionInProgress(true);

			try {
				for (r = 0; r < rows.length; r++) {
					Object o;
					if (transformedModel != null) {

						// The cast requires the transformed model to be a
						// DefaultTransformedUnitTableModel; any other TransformedTableModel throws
						// ClassCastException here.
						DefaultTransformedUnitTableModel nv = (DefaultTransformedUnitTableModel) transformedModel;
						// The selected row is rewritten in place to its source index, so rows[]
						// holds source indexes from here on, and the final tableChanged event is
						// built from those source rows.
						rows[r] = nv.getTransformer().getSourceRowIndex(rows[r]);
						o = transformedModel.getSourceTableModel().getValueAt(rows[r], columnModel);

						if (o instanceof Number) {
							TableModel sourceTm = transformedModel.getSourceTableModel();
							if (o instanceof Double) {
								double newVal = ((Double) o).doubleValue() + inc;
								sourceTm.setValueAt(new Double(newVal), rows[r], columnModel);
							} else if (o instanceof Float) {
								float newVal = ((Float) o).floatValue() + (float) inc;
								sourceTm.setValueAt(new Float(newVal), rows[r], columnModel);
							} else if (o instanceof Long) {
								// Casting the double increment to long truncates toward zero, so
								// an increment of 0.5 adds nothing to a Long cell; the Integer,
								// Byte and Short branches truncate the same way.
								long newVal = ((Long) o).longValue() + (long) inc;
								sourceTm.setValueAt(new Long(newVal), rows[r], columnModel);
							} else if (o instanceof Integer) {
								int newVal = ((Integer) o).intValue() + (int) inc;
								sourceTm.setValueAt(new Integer(newVal), rows[r], columnModel);
							} else if (o instanceof Byte) {
								// The increment goes through int, then byte, and the sum is cast
								// back to byte, so it wraps silently: Byte 120 plus an increment
								// of 10 gives -126.
								byte newVal = (byte) (((Byte) o).byteValue() + (byte) (int) inc);
								sourceTm.setValueAt(new Byte(newVal), rows[r], columnModel);
							} else if (o instanceof Short) {
								// As with Byte, the sum is cast back to short and wraps past 32767
								// with no error.
								short newVal = (short) (((Short) o).shortValue() + (short) (int) inc);
								sourceTm.setValueAt(new Short(newVal), rows[r], columnModel);
							}
						} else if (o instanceof Double) {
							double newVal = ((Double) o).doubleValue() + inc;
							table.setValueAt(new Double(newVal), rows[r], col);
						} else if (o instanceof Float) {
							float newVal = ((Float) o).floatValue() + (float) inc;
							table.setValueAt(new Float(newVal), rows[r], col);
						} else if (o instanceof Long) {
							long newVal = ((Long) o).longValue() + (long) inc;
							table.setValueAt(new Long(newVal), rows[r], col);
						} else if (o instanceof Integer) {
							int newVal = ((Integer) o).intValue() + (int) inc;
							table.setValueAt(new Integer(newVal), rows[r], col);
						} else if (o instanceof Byte) {
							byte newVal = (byte) (((Byte) o).byteValue() + (byte) (int) inc);
							table.setValueAt(new Byte(newVal), rows[r], col);
						} else if (o instanceof Short) {
							short newVal = (short) (((Short) o).shortValue() + (short) (int) inc);
							table.setValueAt(new Short(newVal), rows[r], col);
						}
					}
				}
			} finally {
				processException = true;
				if (transformedModel.getSourceTableModel() instanceof MultiRowPacket && rows.length > 1
						&& (!multiRowInProgress))
					((MultiRowPacket) transformedModel.getSourceTableModel())
							.setMultiRowSelectionInProgress(false);
			}
			// One event for the span from the first to the last rewritten row repaints the whole
			// block at once.
			table.tableChanged(new TableModelEvent(table.getModel(), rows[0], rows[rows.length - 1], convertColumnIndexToModel(col)));

			processException = true;
			// Returning false when any setValueAt failed stops ThreadBoutonPressed on its next
			// step.
			if (exceptionOnSetValue)
				resultat = false;

			return resultat;
		}

		/**
		 * L'action est arret&eacute;e. <br>
		 * Les boutons de l'ent&ecirc;te se d&eacute;pressent visuellement.
		 */
		public void sortie() {

			if (threadBoutonPressed != null) {
				threadBoutonPressed.stopper();
				threadBoutonPressed = null;
			}

			JTableHeader header = table.getTableHeader();
			headerRenderer.setColPressed(-1);
			header.repaint();
		}

		/**
		 * Fin de l'action
		 * 
		 * @param e
		 *            MouseEvent
		 */
		public void mouseReleased(MouseEvent e) {
			sortie();
		}

		/**
		 * Fin de l'action
		 * 
		 * @param e
		 *            MouseEvent
		 */
		public void mouseExited(MouseEvent e) {
			sortie();
		}
	} // HeaderListener

	/**
	 * retourne le <code>TableColumnModel</code> en ajoutant le <code>HeaderRenderer
	 * </code>
	 * 
	 * @return TableColumnModel
	 */
	public TableColumnModel getColumnModel() {
		// The shared header renderer is set on every column each time the column model is read, so
		// columns added later also get it.
		TableColumnModel t = super.getColumnModel();
		for (int i = 0; i < t.getColumnCount(); i++) {
			TableColumn tc = t.getColumn(i);
			tc.setHeaderRenderer(headerRenderer);
		}

		return t;
	}

	/**
	 * Cr&eacute;ation des colonnes &agrave; partir du mod&egrave;le.
	 */
	public void createDefaultColumnsFromModel() {

		TableModel m = getModel();
		if (m != null) {

			// Remove any current columns
			TableColumnModel cm = getColumnModel();
			while (cm.getColumnCount() > 0) {
				cm.removeColumn(cm.getColumn(0));
			}

			// Create new columns from the data model info
			for (int i = 0; i < m.getColumnCount(); i++) {
				TableColumn newColumn = new TableColumn(i);
				// Each header gets "   SS  " appended to the model's column name.
				newColumn.setHeaderValue(m.getColumnName(i) + "   SS  ");
				addColumn(newColumn);
			}
		}
	} // createDefaultColumnsFromModel

	/**
	 * Appelle les m&eacute;thodes:<br>
	 * <ol>
	 * <li>setUpColorRenderer();
	 * <li>setUpColorEditor();
	 * </ol>
	 * ..que l'on peut appeler de mani&egrave;re s&eacute;par&eacute;e.
	 */
	public void setUseColor() {
		setUpColorRenderer();
		setUpColorEditor();
	}// setUseColor

	/**
	 * Captation de l'exception via <code>AppliRuntimeException</code> que l'on fait
	 * <code>Process</code>.
	 * Dans le mode processException=false, l'exception est seulement
	 * memorisee.
	 * 
	 * @param aValue
	 *            Object
	 * @param row
	 *            int
	 * @param column
	 *            int
	 */
	public void setValueAt(Object aValue, int row, int column) {
		try {
			isProcessingSetValueAt = true;
			// The column goes from view to model here, but the row passes as given, so callers
			// must give the row the model expects.
			getModel().setValueAt(aValue, row, convertColumnIndexToModel(column));
		} catch (Exception ex) {
			exceptionOnSetValue = true;
			if (processException) {
				if (ex instanceof AppliRuntimeException)
					((AppliRuntimeException) ex).process();
				else
					new AppliException(ex).process();
			}
		} finally {
			isProcessingSetValueAt = false;
		}
	}

	/**
	 * Valeur pour trier en fonction des colonnes selectionnees
	 */
	protected boolean tableSorterFlag = false;

	/**
	 * le tableau sera tri&eacute; en fonction de la colonne s&eacute;lectionn&eacute;e
	 * 
	 * @param sort
	 *            boolean
	 */
	public void setTrierTable(boolean sort) {
		tableSorterFlag = sort;
	}

	/**
	 * Retourne l'item correspondant au tri en fonction des colonnes (ou non)
	 * 
	 * @return boolean
	 */
	public boolean getTrierTable() {
		return tableSorterFlag;
	}

	/**
	 * Listener d'une cellule de la table, actif si le mod&egrave;le
	 * impl&eacute;mente <code>SelectableTableModel</code> ou
	 * <code>DmenuActionTableModel</code>.
	 */
	private class ActionTableListenner implements MouseListener {

		private JPopupMenu menu = null;

		/**
		 * @param e
		 *            MouseEvent
		 */
		public void mouseClicked(MouseEvent e) {
			if (e.getButton() != MouseEvent.BUTTON3)
				return;

			TableModel tmCour = getModel();
			if (tmCour instanceof TransformedTableModel)
				tmCour = ((TransformedTableModel) tmCour).getSourceTableModel();

			if (tmCour instanceof SelectableTableModel) {
				int[] selectedRows = getSelectedRows();
				int[] selectedColumns = getSelectedColumns();

				((SelectableTableModel) tmCour).setSelectedRows(selectedRows);
				((SelectableTableModel) tmCour).setSelectedColumns(selectedColumns);
			}

			if (tmCour instanceof DmenuActionTableModel) {
				menu = new JPopupMenu();
				DmenuActionTableModel tm = (DmenuActionTableModel) tmCour;

				// Ajout de l'action
				DAbstractAction[] liste = tm.getActionsListe();
				if (liste != null) {
					int[] selectedRows = getSelectedRows();
					int[] selectedColumns = getSelectedColumns();

					// The selected view rows are turned into source rows before they reach the
					// model's actions.
					if ((transformedModel != null) && (transformedModel instanceof DefaultTransformedUnitTableModel)) {
						if (selectedRows != null) {
							int nbSelectedRows = selectedRows.length;
							for (int i = 0; i < nbSelectedRows; i++)
								selectedRows[i] = ((DefaultTransformedUnitTableModel) transformedModel).getTransformer()
										.getSourceRowIndex(selectedRows[i]);
						}
					}
					tm.setSelectedRows(selectedRows);
					tm.setSelectedColumns(selectedColumns);
					for (int i = 0; i < liste.length; i++) {
						JMenuItem item = new JMenuItem(liste[i]);
						menu.add(item);
					}

					menu.show(DJTable.this, e.getX(), e.getY());
				}
			} else {
				// The message key is built from the class name, so it will rarely match an entry
				// in the bundle.
				Trace.logDetail(DJTable.this.getClass() + " " + res.getString("classeInnatendue " + tmCour.getClass()));
			}
		} // mouseClicked

		/**
		 * @param e
		 *            MouseEvent
		 */
		public void mousePressed(MouseEvent e) {
		}

		/**
		 * @param e
		 *            MouseEvent
		 */

		public void mouseReleased(MouseEvent e) {

			if (menu != null) {
				menu.setVisible(false);
				menu = null;
			}
			DJTable.this.requestFocusInWindow();
		}

		/**
		 * @param e
		 *            MouseEvent
		 */
		public void mouseEntered(MouseEvent e) {
		}

		/**
		 * @param e
		 *            MouseEvent
		 */
		public void mouseExited(MouseEvent e) {
		}
	}// ActionTableListenner

	// -----------------------------------------------------------------
	TableSorter sorter = null;

	/**
	 * Assignement du mod&egrave;le de la table. Le listener d'un
	 * mod&egrave;le pr&eacute;c&eacute;dent est retir&eacute;; si le tri est
	 * actif, le mod&egrave;le est encapsul&eacute; dans un <code>TableSorter</code>.
	 * Si le mod&egrave;le impl&eacute;mente <code>SelectableTableModel</code> ou
	 * <code>DmenuActionTableModel</code>, un menu par bouton droit est ajout&eacute;.
	 * 
	 * @param tm
	 *            TableModel
	 */
	public void setModel(TableModel tm) {
		// The menu listener of the previous model is removed first so the table and header never
		// hold two of them.
		if (currentTableListenner != null) {
			removeMouseListener(currentTableListenner);
			if (getTableHeader() != null)
				getTableHeader().removeMouseListener(currentTableListenner);
			currentTableListenner = null;
		}

		Object o = tm;

		// Gestion spéciale, pour simplifier l'utilisation des TreeTable.
		treeTableModelAdapter = null;
		tree = null;

		if (sorter != null) {
			sorter.removeMouseListenerInHeader(this);
			sorter = null;
		}

		// je ne tiens compte que du cas ou l'entete existe pour faire le sorter
		if (getTrierTable() && o != null && getTableHeader() != null) {
			sorter = new TableSorter((TableModel) o);
			// ajoute le listener de maniere invisible
			sorter.addMouseListenerToHeaderInTable(this);
			o = sorter;

		}

		if (tm == null)
			o = new DefaultTableModel();

		// With a transformed model in place, the new model becomes its source and the table keeps
		// showing the transformed model.
		if (transformedModel != null)
			transformedModel.setSourceTableModel((TableModel) o);
		else
			super.setModel((TableModel) o);

		// Ajout du listener
		if (o instanceof SelectableTableModel || o instanceof DmenuActionTableModel) {
			currentTableListenner = new ActionTableListenner();
			addMouseListener(currentTableListenner);
			if (getTableHeader() != null)
				getTableHeader().addMouseListener(currentTableListenner);
			setToolTipText(res.getString("boutonDroit_pour_menu"));
			if (getTableHeader() != null)
				getTableHeader().setToolTipText(res.getString("boutonDroit_pour_menu"));

		}

	} 

	/**
	 * Assignement d'un <code>TreeTableModel</code>: la table affiche l'arbre
	 * via un <code>TreeTableModelAdapter</code>.
	 * 
	 * @param treeTableModel
	 *            TreeTableModel
	 */
	public void setModel(TreeTableModel treeTableModel) {

		if (treeTableModel == null) {
			treeTableModelAdapter = null;
			tree = null;
			super.setModel(new DefaultTableModel());
			return;
		}

		// Pour éviter des conflits entre TableModel et
		// TreeTableModel : on les rend exclusifs.
		setTransformedTableModel(null);

		// Création d'un JTree pour afficher les noeuds.
		tree = new TreeTableCellRenderer();
		tree.setModel(treeTableModel);

		// Un adapter pour convertir le modèle d'arbre en tableModel.
		treeTableModelAdapter = new TreeTableModelAdapter(treeTableModel, tree);
		super.setModel(treeTableModelAdapter);

		// L'arbre et la table partagent la même sélection.
		tree.setSelectionModel(new DefaultTreeSelectionModel() {
			{
				DJTable.this.setSelectionModel(listSelectionModel);
			}
		});
		// The tree rows must match the table rows, because the renderer shifts the tree by
		// visibleRow times the row height.
		tree.setRowHeight(getRowHeight());
		setDefaultRenderer(TreeTableModel.class, tree);
		setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());

		// Mise-en-place des particularités de la table pour un TreeTable.
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0, 0));
	}

	/**
	 * <p>
	 * Assignement d'un mod&egrave;le transform&eacute;. Si le mod&egrave;le
	 * transform&eacute; n'a pas de source, le mod&egrave;le courant devient sa source.
	 * </p>
	 * 
	 * @param ttm
	 *            TransformedTableModel
	 */
	public void setTransformedTableModel(TransformedTableModel ttm) {
		// A transformed model with no source takes the current model; passing null only clears the
		// reference and leaves JTable's model unchanged.
		if (ttm != null) {
			if (ttm.getSourceTableModel() == null)
				ttm.setSourceTableModel(getModel());
			super.setModel(ttm);
		}

		transformedModel = ttm;
	}

	/**
	 * Retourne le transformed Table Model
	 * 
	 * @return TransformedTableModel
	 */
	public TransformedTableModel getTransformedTableModel() {
		return transformedModel;
	}

	/**
	 * Editeurs des unites des colonnes, par colonne du modele source.
	 */
	private transient DefaultCellEditor[] extraCellEditors;

	/**
	 * Assigne les editeurs des unites des colonnes : l'unite de la colonne c du modele source est
	 * editee par editors[c] (une case null : pas d'editeur), dans la cellule supplementaire d'un
	 * modele transforme (<code>DefaultTransformedTableModel</code>) qui la porte. L'unite choisie dans la combo
	 * d'un editeur, ou recue de la donnee a laquelle la combo est liee, est celle dans laquelle
	 * la colonne est affichee (<code>DefaultTransformedUnitTableModel</code>).
	 * 
	 * @param editors
	 *            les editeurs, par colonne du modele source, ou null
	 */
	public void setCellEditor(DefaultCellEditor[] editors) {
		extraCellEditors = editors;
		for (int i = 0; editors != null && i < editors.length; i++) {
			if (editors[i] != null && editors[i].getComponent() instanceof JComboBox)
				((JComboBox) editors[i].getComponent()).addActionListener(new ColumnUnitListener(i));
		}
	}

	/**
	 * @return les editeurs des unites des colonnes, par colonne du modele source, ou null
	 */
	public DefaultCellEditor[] getCellEditors() {
		return extraCellEditors;
	}

	/**
	 * L'unite selectionnee dans la combo de l'editeur d'une colonne devient l'unite d'affichage de
	 * la colonne.
	 */
	private class ColumnUnitListener implements ActionListener {
		private final int column;

		ColumnUnitListener(int column) {
			this.column = column;
		}

		public void actionPerformed(ActionEvent e) {
			Object unit = ((JComboBox) e.getSource()).getSelectedItem();
			if (unit instanceof UnitAlias && transformedModel instanceof DefaultTransformedUnitTableModel) {
				((DefaultTransformedUnitTableModel) transformedModel).setColumnConvertUnit(unit, column);
				// l'entete nomme l'unite de la colonne
				getTableHeader().repaint();
			}
		}
	}

	public TableCellEditor getCellEditor(int row, int column) {
		if (extraCellEditors != null && transformedModel instanceof DefaultTransformedTableModel) {
			DefaultTransformedTableModel dtm = (DefaultTransformedTableModel) transformedModel;
			// ligne et colonne du modele transforme (convertRowIndexToModel donne la ligne source)
			int r = super.convertRowIndexToModel(row);
			int c = convertColumnIndexToModel(column);
			if (r >= 0 && c >= 0 && !dtm.isCellSourceModel(r, c)) {
				// en mode transpose, la ligne de la grille est la colonne du modele source
				int k = dtm.isTransposed() ? dtm.getTransformer().getSourceRowIndex(r)
						: dtm.getTransformer().getSourceColumnIndex(c);
				if (k >= 0 && k < extraCellEditors.length && extraCellEditors[k] != null)
					return extraCellEditors[k];
			}
		}
		return super.getCellEditor(row, column);
	}

	/**
	 * Retourne le mod&egrave;le transform&eacute; s'il existe, sinon le
	 * mod&egrave;le de la <code>JTable</code>.
	 * 
	 * @return TableModel
	 */
	public TableModel getModel() {
		// Callers get the transformed model whenever one is set, never the source behind it.
		TableModel tm = null;
		if (transformedModel != null)
			tm = transformedModel;
		else
			tm = super.getModel();

		return tm;
	}

	/**
	 * Retourne l'adapter du <code>TreeTableModel</code> s'il existe, sinon
	 * <code>getModel()</code>.
	 * 
	 * @return Object
	 */
	public Object getModelDJTable() {

		if (treeTableModelAdapter != null) {
			return treeTableModelAdapter;
		}

		return getModel();
	}

	// ---------------ARRAY Renderer--------------------

	ArrayRenderer arrayRenderer;

	public void setUpArrayRenderer() {
		arrayRenderer = new ArrayRenderer();
		setDefaultRenderer(ImageArraySelection.class, arrayRenderer);
		setDefaultRenderer(ArraySelection.class, arrayRenderer);
	}

	/**
	 * Renderer des cellules de type <code>ArraySelection</code> ou
	 * <code>DefaultComboBoxModel</code> par une <code>JComboBox</code>.
	 */

	class ArrayRenderer extends JComboBox implements TableCellRenderer {

		public ArrayRenderer() {
			super();
		}

		/**
		 * Je g&egrave;re aussi le renderer d'un defaultComboBoxModel
		 * 
		 * @param table
		 *            JTable
		 * @param arraySel
		 *            Object
		 * @param isSelected
		 *            boolean
		 * @param hasFocus
		 *            boolean
		 * @param row
		 *            int
		 * @param column
		 *            int
		 * @return Component
		 */
		public Component getTableCellRendererComponent(JTable table, Object arraySel, boolean isSelected, boolean hasFocus,
				int row, int column) {
			JComboBox cb = null;

			if (arraySel instanceof DefaultComboBoxModel) {
				cb = new JComboBox();
				if (arrayCellRendererEnableState != null)
					cb.setEnabled(arrayCellRendererEnableState.booleanValue());
				DefaultComboBoxModel defaultComboBoxModel = (DefaultComboBoxModel) arraySel;
				cb.setModel(defaultComboBoxModel);
				cb.setSelectedItem(defaultComboBoxModel.getSelectedItem());

			} else {
				ArraySelection al = (ArraySelection) arraySel;
				cb = new MyComboBox(al, row);
				// The combo is built before the null check, so a null selection gets no renderer
				// component.
				if (al == null) {
					return null;
				}

				if (al instanceof ImageArraySelection) {
					((MyComboBox) cb).setIcons(((ImageArraySelection) al).getColumnImages(row, column));
					((MyComboBox) cb).setIconsEnabled(((ImageArraySelection) al).isCellEnabled(row, column));
				}

				if (arrayCellRendererEnableState != null)
					cb.setEnabled(arrayCellRendererEnableState.booleanValue());

				Object[] tabO = al.getValues();
				for (int i = 0; i < tabO.length; i++) {
					cb.addItem(tabO[i].toString());
				}
				int in = al.getCurrent();
				// The current index is applied only when it lies within the item count, so a -1 or
				// stale index leaves nothing selected.
				if (cb.getModel() != null && in >= 0 && in < cb.getModel().getSize()) {
					cb.setSelectedIndex(in);
				}
			}

			return cb;
		}
	}

	/**
	 * Gestion des suggestions par editor
	 */
	private static class TextSuggestRenderer extends DefaultCellEditor {
		JDialog dialog;
		Vector<String> listData = new Vector<String>();
		JList<String> list = new JList<String>();

		/**
		 * Constructeur <code>TextSuggestRenderer</code>
		 * 
		 * @param t
		 *            JTextField
		 */
		public TextSuggestRenderer(JTextField t) {
			super(t);
		}

		/**
		 * @return Object
		 */
		public Object getCellEditorValue() {
			return super.getCellEditorValue();
		}

		/**
		 * Les suggestions ne sont utilis&eacute;es que si le
		 * mod&egrave;le de la table impl&eacute;mente <code>TableModelSuggestion</code>
		 * 
		 * @param table
		 *            JTable
		 * @param value
		 *            Object
		 * @param isSelected
		 *            boolean
		 * @param row
		 *            int
		 * @param column
		 *            int
		 * @return Component
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

			Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);

			TableModel tmSource = table.getModel();
			if (tmSource instanceof TableModelSuggestion && ((TableModelSuggestion) tmSource).isSuggestionEnable(row, column)) {
				// The popup is created on first use and kept, so it keeps the column width and the
				// text field of its first edit.
				if (dialog == null) {
					createDialog(table, (JTextField) c, column);
				}
				updateList((TableModelSuggestion) tmSource, row, column);

				// j'ajoute un mouse listener pour activer le
				// dialog
				c.addMouseListener(new MouseListener() {
					public void mouseReleased(MouseEvent e) {
					}

					public void mousePressed(MouseEvent e) {
					}

					public void mouseExited(MouseEvent e) {
					}

					public void mouseEntered(MouseEvent e) {
					}

					/**
					 * mouseClicked fait appel a showDialog
					 * 
					 * @param e
					 *            MouseEvent
					 */
					public void mouseClicked(MouseEvent e) {
						showDialog((JTextField) e.getSource());
					}
				});

				return c;
			}

			return c;
		}

		/**
		 * @param c
		 *            Component
		 * @return Window
		 */
		private Window getFramePeer(Component c) {
			// Walks up to the enclosing frame or dialog; a table not inside either one reaches a
			// null parent and throws.
			while (!(c instanceof JFrame || c instanceof JDialog))
				c = c.getParent();

			return (Window) c;
		}

		/**
		 * Ajout des listeners sur le component JTextField.
		 * L'affichage de la boite de dialog est fait lors de la prise du focus
		 * du JTextField
		 */
		public void createDialog(JTable table, final JTextField peer, final int column) {

			dialog = new JDialog(getFramePeer(table));
			dialog.setUndecorated(true);
			// The popup never takes the focus, so the text field keeps it and focusLost does not
			// hide the popup as soon as it appears.
			dialog.setFocusableWindowState(false);
			dialog.setFocusable(false);
			list = new JList<String>();
			list.addMouseListener(new MouseListener() {
				private int selected;

				public void mousePressed(MouseEvent e) {
				}

				public void mouseReleased(MouseEvent e) {
					dialog.setVisible(false);
					selected = list.getSelectedIndex();

					// On met a jour le texte du JTextField
					peer.setText(list.getModel().getElementAt(selected));

				}

				public void mouseExited(MouseEvent e) {
				}

				public void mouseEntered(MouseEvent e) {
				}

				public void mouseClicked(MouseEvent e) {
				}
			});

			peer.addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent e) {
					dialog.setVisible(false);
				}

				/**
				 * @param e
				 *            FocusEvent
				 */
				public void focusGained(FocusEvent e) {
					showDialog((JTextField) e.getSource());
				}// focusGained
			});

			int width = table.getColumnModel().getColumn(column).getPreferredWidth();
			if (width > 0)
				list.setPreferredSize(new Dimension(width, 50));

			dialog.add(new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER));
			dialog.pack();
		}

		/**
		 * Mise a jour de la liste a partir du mod&egrave;le
		 * <code>TableModelSuggestion</code>
		 * 
		 * @param tm
		 *            TableModelSuggestion
		 * @param row
		 *            int
		 * @param col
		 *            int
		 */
		protected void updateList(TableModelSuggestion tm, int row, int col) {

			String[] tab = tm.getSuggestion(row, col);
			if (tab == null)
				tab = new String[0];
			list.setListData(tab);
		}

		/**
		 * D&eacute;clenchement de la boite de dialog.
		 */
		public void showDialog(JTextField text) {
			// Positionnement sous le champ texte.
			if (list.getModel().getSize() > 0) {
				Point location = text.getLocationOnScreen();
				location.y += text.getHeight();
				dialog.setLocation(location);
				dialog.doLayout();
				dialog.setVisible(true);
			}
		}
	}

	/**
	 * m&eacute;thode appel&eacute;e par le constructeur
	 */
	public void setUpArrayEditor() {
		setDefaultEditor(ImageArraySelection.class, new ArrayEditor(arrayRenderer));
		setDefaultEditor(ArraySelection.class, new ArrayEditor(arrayRenderer));
	}

	/**
	 * m&eacute;thode appel&eacute;e par le constructeur
	 */
	public void setUpSuggestEditor() {
		setDefaultEditor(String.class, new TextSuggestRenderer(new JTextField()));
	}

	// *********************************************
	/**
	 * <code>MyComboBox</code> extends <code>JComboBox</code>
	 */
	public static class MyComboBox extends JComboBox {
		private Object currentItem;
		private ArraySelection ase;
		private int row;

		/**
		 * Constructeur de l'objet <code>MyComboBox</code>
		 * 
		 * @param ase
		 *            ArraySelection
		 */
		public MyComboBox(ArraySelection ase, int row) {
			super();
			this.ase = ase;
			this.row = row;
			currentItem = getSelectedItem();
			setRenderer(new ComboRenderer(row));
		}

		/**
		 * Constructeur de l'objet <code>MyComboBox</code>
		 * 
		 * @param items
		 *            Object[]
		 */
		public MyComboBox(Object[] items, int row) {
			super(items);
			currentItem = getSelectedItem();
			setRenderer(new ComboRenderer(row));
		}

		/**
		 * positionne les icones.
		 * 
		 * @param icons
		 *            ImageIcon[]
		 */
		public void setIcons(ImageIcon[] icons) {
			ListCellRenderer renderer = getRenderer();
			if ((renderer != null) && (renderer instanceof ComboRenderer))
				((ComboRenderer) renderer).setIcons(icons);
		}

		/**
		 * positionne les icones actifs ou non...
		 * 
		 * @param enabled
		 *            boolean
		 */
		public void setIconsEnabled(boolean enabled) {
			ListCellRenderer renderer = getRenderer();
			if ((renderer != null) && (renderer instanceof ComboRenderer))
				((ComboRenderer) renderer).setIconsEnabled(enabled);
		}

		/**
		 * S&eacute;lection de l'&eacute;l&eacute;ment &agrave; partir de la position.
		 * 
		 * @param index
		 *            int
		 */
		public void setSelectedItem(int index) {
			super.setSelectedItem(this.getItemAt(index));
		}

		/**
		 * On appelle la fonction <code>findItem()</code>
		 * 
		 * @param item
		 *            Object
		 */
		public void setSelectedItem(Object item) {
			if (item != null) {
				if (ase instanceof ArraySelectionEnable) {
					ArraySelectionEnable array = (ArraySelectionEnable) ase;
					// findItem throws when the item is not in the list, so for
					// ArraySelectionEnable the item must already exist.
					boolean isEnabled = array.isCellEnable(row, findItem(item));
					// A disabled choice is turned down: the last accepted item is kept, or, when
					// there is none, the first enabled entry is chosen and made current.
					if (!isEnabled)
						if (currentItem == null) {
							// On scan pour trouver un objet disponible.
							int size = getModel().getSize();
							for (int i = 0; i < size; i++) {
								if (array.isCellEnable(row, i)) {
									item = array.getValues()[i];
									array.setCurrent(i);
									break;
								}
							}
						} else
							item = currentItem;
				}

				// Gestion d'un combo editable
				if (ase instanceof ArraySelectionEditable) {
					// An editable combo accepts new text only if the ArraySelectionEditable takes
					// it; otherwise it falls back to the first value.
					if (tryFindItem(item) < 0) {
						if (((ArraySelectionEditable) ase).addNewValue(item))
							this.addItem(item);
						else {
							item = ase.getValues()[0];
						}
					}
					this.setSelectedItem(tryFindItem(item));
				}

				// setSelectedItem(int) is the overload called here, picking by position through
				// findItem.
				this.setSelectedItem(findItem(item));
				currentItem = item;
			}
		}

		/**
		 * @param item
		 *            Object
		 * @return int
		 */
		private int findItem(Object item) {
			for (int i = 0; i < this.getItemCount(); i++)
				if (this.getItemAt(i).equals(item))
					return i;

			throw new IllegalArgumentException(this + ": No such item [" + item + "]");
		}

		private int tryFindItem(Object item) {
			for (int i = 0; i < this.getItemCount(); i++) {
				if (this.getItemAt(i).equals(item))
					return i;
			}

			return -1;
		}

		/**
		 * Classe interne <code>ComboRenderer</code>
		 */
		// ***********************************************
		private class ComboRenderer extends JLabel implements ListCellRenderer {
			private final int currentRow;

			private ImageIcon[] icons;

			/**
			 * Permet d'activer dynamiquement les ic&ocirc;nes.
			 */
			private boolean iconsEnabled = true;

			public ComboRenderer(int row) {
				super();
				setOpaque(true);
				setBorder(new EmptyBorder(1, 1, 1, 1));
				this.currentRow = row;
			}

			/**
			 * @param icons
			 *            ImageIcon[]
			 */
			public void setIcons(ImageIcon[] icons) {
				this.icons = icons;
			}

			/**
			 * @param b
			 *            boolean
			 */
			public void setIconsEnabled(boolean b) {
				this.iconsEnabled = b;
			}

			/**
			 * @param list
			 *            JList
			 * @param value
			 *            Object
			 * @param index
			 *            int
			 * @param isSelected
			 *            boolean
			 * @param cellHasFocus
			 *            boolean
			 * @return Component
			 */
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				if (isSelected) {
					setBackground(list.getSelectionBackground());
					setForeground(list.getSelectionForeground());
				} else {
					setBackground(list.getBackground());
					setForeground(list.getForeground());
				}

				// The enabled flag and the icon are looked up by the item's position in this
				// combo, so the icons array must follow the same order as the values.
				int item = findItem(value);

				boolean isEnabled = true;

				if (ase instanceof ArraySelectionEnable) {
					isEnabled = ((ArraySelectionEnable) ase).isCellEnable(currentRow, item);
				}

				if (isEnabled == true){
					this.setEnabled (true);
				} 
				else{
					this.setEnabled (false);
				}

				if (icons != null) {
					Icon icon = null;
					if (iconsEnabled)
						icon = icons[item];
					setIcon(icon);
				} else {
					setText(value.toString());
				}

				return this;
			}

		}

	} // .....................MyComboBox

	/**
	 * <code>ArrayEditor</code>
	 */
	private static class ArrayEditor extends DefaultCellEditor {
		private JComboBox cb;
		private DefaultComboBoxModel defaultComboBoxModel = null;

		/**
		 * Constructeur
		 */
		public ArrayEditor(JComboBox c) {
			super(c);

		}

		/**
		 * @return Object
		 */
		public Object getCellEditorValue() {
			// The edited value is the selected index, not the item, so the model receives an
			// Integer position; with a DefaultComboBoxModel this reads from that combo.
			return new Integer(cb.getSelectedIndex());
		}

		/**
		 * Utilisation de la classe <code>MyComboBox
		 * </code>
		 * <p>
		 * Edition du rendu de la cellule. Je construis le comboBox a afficher.
		 * 
		 * @param table
		 *            JTable
		 * @param o
		 *            Object
		 * @param isSelected
		 *            boolean
		 * @param row
		 *            int
		 * @param column
		 *            int
		 * @return Component
		 */
		public Component getTableCellEditorComponent(JTable table, Object o, boolean isSelected, int row, int column) {

			if (o instanceof DefaultComboBoxModel) {
				cb = new JComboBox();
				defaultComboBoxModel = (DefaultComboBoxModel) o;
				cb.setModel(defaultComboBoxModel);
				cb.setSelectedItem(defaultComboBoxModel.getSelectedItem());

			} else {
				ArraySelection al = (ArraySelection) o;
				cb = new MyComboBox(al, row);
				if (al == null) {
					return null;
				}

				if (al instanceof ImageArraySelection) {
					((MyComboBox) cb).setIcons(((ImageArraySelection) al).getColumnImages(row, column));
				}

				Object[] tabO = al.getValues();
				for (int i = 0; i < tabO.length; i++) {
					cb.addItem(tabO[i].toString());
				}

				if (al instanceof ArraySelectionEx) {
					int len = ((ArraySelectionEx) al).getDisplayLength();
					if (len > 0)
						cb.setMaximumRowCount(len);
				}

				if (al instanceof ArraySelectionEditable)
					cb.setEditable(true);

				cb.setSelectedIndex(al.getCurrent());
			}
			// Choosing an item ends the edit at once, so one selection commits it.
			cb.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fireEditingStopped();
				}
			});

			return cb;
		}
	} // ArrayEditor

	// ---------------Couleur---------------------------
	public void setUpColorRenderer() {
		setDefaultRenderer(Color.class, new ColorRenderer(true));
	}

	/**
	 * Renderer d'une cellule de type <code>Color</code>: le fond de la cellule
	 * prend la couleur.
	 */
	private static class ColorRenderer extends JLabel implements TableCellRenderer {
		private Border unselectedBorder = null;
		private Border selectedBorder = null;
		private boolean isBordered = true;

		/**
		 * @param isBordered
		 *            boolean
		 */
		public ColorRenderer(boolean isBordered) {
			this.isBordered = isBordered;
			// The label must be opaque or the background color is not painted.
			setOpaque(true); // MUST do this for background to show up.

			setTransferHandler(new TransferHandler("background"));
		}

		/**
		 * @param table
		 *            JTable
		 * @param color
		 *            Object
		 * @param isSelected
		 *            boolean
		 * @param hasFocus
		 *            boolean
		 * @param row
		 *            int
		 * @param column
		 *            int
		 * @return Component
		 */
		public Component getTableCellRendererComponent(JTable table, Object color, boolean isSelected, boolean hasFocus,
				int row, int column) {

			Color newColor = (Color) color;
			setBackground(newColor);
			if (isBordered == true) {
				if (isSelected == true) {
					if (selectedBorder == null) {
						// Borders are created once from the first table's colors and reused
						// afterwards.
						selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
					}
					setBorder(selectedBorder);
				} else {
					if (unselectedBorder == null) {
						unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
					}
					setBorder(unselectedBorder);
				}

			} // isBordered

			return this;
		}

	} // ColorRenderer

	ColorEditor colorEditor = null;
	JColorChooser colorChooser = null;
	JButton button = null;
	JDialog dialog = null;

	/**
	 * Mise en place de l'editor de couleur: un bouton sans texte qui ouvre un
	 * <code>JColorChooser</code>.
	 */
	public void setUpColorEditor() {
		// Overriding setText keeps the button blank, so only its background shows the color.
		button = new JButton("") {
			/**
			 * @param s
			 *            String
			 */
			public void setText(String s) {
				// Flush the button text.
			}

		};

		button.setBackground(colorBackgroundEnabled);
		button.setBorderPainted(false);
		button.setMargin(new Insets(0, 0, 0, 0));
		colorEditor = new ColorEditor(button);
		setDefaultEditor(Color.class, colorEditor);

		// On affiche un chooser de couleurs
		button.addActionListener(new ActionListener() {
			/**
			 * @param e
			 *            ActionEvent
			 */
			public void actionPerformed(ActionEvent e) {
				colorChooser = new JColorChooser();
				ActionListener okListener = new ActionListener() {
					/**
					 * @param e
					 *            ActionEvent
					 */
					public void actionPerformed(ActionEvent e) {
						// The color changes only when OK is pressed; Cancel leaves currentColor
						// unchanged.
						colorEditor.currentColor = colorChooser.getColor();
					}
				};

				dialog = JColorChooser.createDialog(ApplicationServeur.getMainComponent(),
						DJTable.res.getString("PickaColor"), true, colorChooser, okListener, null);

				button.setBackground(colorEditor.currentColor);
				colorChooser.setColor(colorEditor.currentColor);
				// dialog.show() is modal, so it returns only after the chooser is closed.
				dialog.show(); // Blocks until user brings dialog
			}
		});
	} // setUpColorEditor

	/**
	 * Editor d'une cellule de type <code>Color</code>. L'editor est un
	 * <code>DefaultCellEditor</code> (utilisation de la variable currentColor).
	 */

	private static class ColorEditor extends DefaultCellEditor {
		Color currentColor = null;

		/**
		 * Constructeur: le bouton arr&ecirc;te l'&eacute;dition et supporte le
		 * drag de la couleur.
		 */
		public ColorEditor(JButton b) {
			// DefaultCellEditor requires a component, so a placeholder checkbox is passed, and the
			// button then replaces editorComponent.
			super(new JCheckBox());
			editorComponent = b;
			setClickCountToStart(1); // This is usually 1 or 2.

			// Must do this so that editing stops when appropriate.
			b.addActionListener(new ActionListener() {
				/**
				 * @param e
				 *            ActionEvent
				 */
				public void actionPerformed(ActionEvent e) {
					fireEditingStopped();
				}
			});

			b.setTransferHandler(new TransferHandler("background"));
			b.addMouseMotionListener(new MouseMotionAdapter() {
				/**
				 * @param e
				 *            MouseEvent
				 */
				public void mouseDragged(MouseEvent e) {
					JComponent c = (JComponent) e.getSource();
					TransferHandler handler = c.getTransferHandler();
					// Dragging exports the background color and ends the edit.
					handler.exportAsDrag(c, e, TransferHandler.COPY);
					fireEditingStopped();
				}
			});

		} // constructor ColorEditor

		/**
		 * @return Object
		 */
		public Object getCellEditorValue() {
			return currentColor;
		}

		/**
		 * @param table
		 *            JTable
		 * @param value
		 *            Object
		 * @param isSelected
		 *            boolean
		 * @param row
		 *            int
		 * @param column
		 *            int
		 * @return Component
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			((JButton) editorComponent).setText(value.toString());
			currentColor = (Color) value;
			editorComponent.setBackground(currentColor);

			return editorComponent;

		}

	} // ColorEditor

	/**
	 * La colonne de l'arbre n'est jamais signal&eacute;e comme en cours d'edition.
	 * 
	 * @return int
	 */
	public int getEditingRow() {
		// Reports no editing row while the tree column is being edited, so JTable logic keyed on
		// the editing row leaves the tree column alone; every other column returns the real
		// editingRow.
		return getColumnClass(editingColumn) == TreeTableModel.class ? -1 : editingRow;
	}

	public class TreeTableCellRenderer extends JTree implements TableCellRenderer {
		/** Last table/tree row asked to renderer. */
		protected int visibleRow;
		protected TreeTableModel treeTableModel;

		public void setModel(TreeTableModel model) {
			treeTableModel = model;
			super.setModel(model);
		}

		public void setBounds(int x, int y, int w, int h) {
			// The tree is always laid out at y=0 with the full table height, so it stays as tall
			// as the whole table and paint can shift it to the row being drawn.
			super.setBounds(x, 0, w, DJTable.this.getHeight());
		}

		/**
		 * Subclassed to translate the graphics such that the last visible
		 * row will be drawn at 
		 * 0,0.
		 */
		public void paint(Graphics g) {
			// Shifting by visibleRow rows draws only the tree row for the current cell inside its
			// bounds; a row height of 20 and visibleRow 3 shift by -60 px.
			g.translate(0, -visibleRow * getRowHeight());
			super.paint(g);
		}

		public String convertValueToText(Object value, boolean selected, 
				boolean expanded, boolean leaf, int row, boolean hasFocus) {
			if(treeTableModel!=null){
				return treeTableModel.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
			}
			return "a_voir: convertValueToText"; 
			
		}

		/**
		 * TableCellRenderer method. Displays the tree.
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row, int column) {

			if (isSelected) {
				setBackground(table.getSelectionBackground());
			} else {
				setBackground(table.getBackground());
			}
			visibleRow = row;
			return this;

		}

	} 

	/**
	 * Editor de la colonne de l'arbre: retourne le <code>JTree</code>.
	 */
	public class TreeTableCellEditor extends DAbstractCellEditor implements TableCellEditor {

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c) {
			return tree;
		}
	}

	/**
	 * Listener sur le composant texte d'edition: a la perte du focus, la saisie
	 * est valid&eacute;e.
	 */
	protected class CellFocusListener implements PropertyChangeListener, FocusListener, MouseListener {
		private JTextField cellComponent;

		CellFocusListener() {
			DJTable.this.addPropertyChangeListener(this);
		}

		public void focusLost(FocusEvent e) {
			// The two flags keep focusLost from firing again while it posts the action or while
			// setValueAt is running.
			if (!isProcessingFocusLost && !isProcessingSetValueAt) {
				try {
					isProcessingFocusLost = true;
					if (cellComponent != null)
						cellComponent.postActionEvent();
				} catch (Exception ex) {
					if (ex instanceof AppliException)
						((AppliException) ex).process();
					else
						new AppliException(ex).process();
					// After a failed validation, the focus goes back to the text field so the
					// entry can be corrected.
					cellComponent.requestFocus();
				} finally {
					isProcessingFocusLost = false;
				}
			}
		}

		public void focusGained(FocusEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
			if (e.getButton() != MouseEvent.BUTTON3)
				return;
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		/**
		 * Au changement d'editor, les listeners passent sur le nouveau composant
		 * texte.
		 * 
		 * @param e
		 *            PropertyChangeEvent
		 */
		public void propertyChange(PropertyChangeEvent e) {
			String name = e.getPropertyName();
			// When the editor changes, the listeners move to the new text field, so only one
			// editor is listened to at any time.
			if (!name.equals("tableCellEditor"))
				return;

			if (cellComponent != null) {
				cellComponent.removeFocusListener(this);
				cellComponent.removeMouseListener(this);
				cellComponent = null;
			}

			Component c = getEditorComponent();
			if (c instanceof JTextField) {
				cellComponent = (JTextField) c;
				cellComponent.addFocusListener(this);
				cellComponent.addMouseListener(this);
			}
		}
	}

	// ===================================================================
	ActionRenderer actionRenderer;

	public void setUpActionRenderer() {
		actionRenderer = new ActionRenderer();
		setDefaultRenderer(AbstractAction.class, actionRenderer);
	}

	/**
	 * Renderer d'une action par un bouton.
	 */
	protected static class ActionRenderer extends JButton implements TableCellRenderer {

		public ActionRenderer() {
			super();
		}

		/**
		 * @param table
		 *            JTable
		 * @param action
		 *            Object
		 * @param isSelected
		 *            boolean
		 * @param hasFocus
		 *            boolean
		 * @param row
		 *            int
		 * @param column
		 *            int
		 * @return Component
		 */
		public Component getTableCellRendererComponent(JTable table, Object action, boolean isSelected, boolean hasFocus,
				int row, int column) {
			JButton b = new JButton((Action) action);
			return b;
		}
	}

	/**
	 * Editor d'une action par un bouton, d&eacute;clench&eacute; avec
	 * un simple click.
	 */
	protected static class ActionEditor extends DefaultCellEditor {

		public ActionEditor() {
			super(new JComboBox());
			setClickCountToStart(1); // This is usually 1 or 2.
		}

		/**
		 * @return Object
		 */
		public Object getCellEditorValue() {
			return null;
		}

		/**
		 * @param table
		 *            JTable
		 * @param value
		 *            Object
		 * @param isSelected
		 *            boolean
		 * @param row
		 *            int
		 * @param column
		 *            int
		 * @return Component
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			JButton b = new JButton((Action) value);
			return b;
		}

	}

	public void setUpActionEditor() {
		setDefaultEditor(AbstractAction.class, new ActionEditor());

	}

	/**
	 * Conversion de la ligne affich&eacute;e en ligne du mod&egrave;le source;
	 * un index negatif ou l'absence de mod&egrave;le transform&eacute; retourne
	 * l'index inchang&eacute;.
	 * 
	 * @param viewRowIndex
	 *            int
	 * @return int
	 */
	public int convertRowIndexToModel(int viewRowIndex) {
		// Negative indexes pass through unchanged; with a transformed model it must be a
		// DefaultTransformedUnitTableModel, or the cast throws.
		if (viewRowIndex < 0) {
			return viewRowIndex;
		}
		if (transformedModel == null)
			return viewRowIndex;
		return ((DefaultTransformedUnitTableModel) transformedModel).getTransformer().getSourceRowIndex(viewRowIndex);
	}

	/**
	 * Une edition se fait sur un double click. L'appel doit etre
	 * fait entre l'initialisation et l'affichage
	 * 
	 * @param b
	 *            boolean
	 */
	public void setEditOnDoubleClick(boolean b) {
		// This must be set before the first click, because the single-click listener reads the
		// flag on each click.
		editOnDoubleClick = b;
	}

}
