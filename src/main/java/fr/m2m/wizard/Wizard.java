package fr.m2m.wizard;

import fr.pelnenia.util.arrays.ArraysUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.table.DefaultTableModel;

/**
 * Un assistant constitue dans sa globalite un objet contraire au concurent
 * Jwizard qui represente une forme globale. l'assistant comporte un ensemble de
 * form representant chacune une partie de assistant
 */

public class Wizard extends JPanel
{

	private JSplitPane jSplitPane;

	/**
	 * forme Actuellement Visible
	 */
	protected WizardForm wizardForm;

	private NavigationPane wizardNavigation;

	private WizardForm[] sequence;

	public Wizard()
	{
		initComponents();
		// ----------------------------------------------------------------------
		// Ajout des listeners
		// ---------------------------------------------------------------
		wizardNavigation.getPreviousButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Clamped so Previous on the first form stays on form 0.
				setForm(Math.max(0, currentForm - 1));
			}
		});

		wizardNavigation.getNextButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Needs setSequence first; sequence is null until then and this throws.
				setForm(Math.min(currentForm + 1, sequence.length - 1));
			}
		});

		wizardNavigation.getCancelButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Assumes the wizard is placed in a JDialog; any other top-level ancestor makes
				// this cast throw.
				JDialog dialog = (JDialog) getTopLevelAncestor();
				dialog.setVisible(false);
				dialog.dispose();
			}
		});

	}

	// ---------------------------------------------------------------------------
	// Initialisation du composant
	// ---------------------------------------------------------------------
	private void initComponents()
	{
		// BEGIN: Declaration
		jSplitPane = new JSplitPane();
		wizardNavigation = new NavigationPane();

		// END: Declaration Settings
		// BEGIN: Jwizard Settings
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// END: Jwizard Settings
		// BEGIN: FrameForm Settings
		jSplitPane.setDividerLocation(this.getHeight() - 50);
		jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent evt)
			{
				Resized(evt);
			}
		});

		JPanel topPane = new JPanel();
		topPane.setLayout(new BorderLayout());

		jSplitPane.setTopComponent(topPane);
		// In a vertical split the right component is the bottom one, so navigation sits under the
		// form.
		jSplitPane.setRightComponent(wizardNavigation);
		// END: FrameForm Settings
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(jSplitPane));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(jSplitPane, GroupLayout.DEFAULT_SIZE, 300,
				Short.MAX_VALUE));
	}

	// <EVENT>
	// ---------------------------------------------------------------------------
	private void Resized(ComponentEvent evt)
	{
		// Keeps about 50 pixels at the bottom for the navigation buttons.
		this.jSplitPane.setDividerLocation(this.getHeight() - 50);
	}

	/**
	 * Variable representant la forme courrante de assistant
	 */
	private int currentForm = 0;

	// ------------------------------------
	// permet dentrer une Form specifie par son index dans le tableau de sequence
	public void setForm(int formIndex)
	{
		((JPanel) jSplitPane.getTopComponent()).removeAll();
		((JPanel) jSplitPane.getTopComponent()).add(sequence[formIndex],
				BorderLayout.CENTER);

		// Reapplied because swapping the top content can move the divider.
		jSplitPane.setDividerLocation(this.getHeight() - 50);
		this.currentForm = formIndex;
		// Null while the wizard is not yet in a window; the title is then left unchanged.
		JDialog dialog = (JDialog) this.getTopLevelAncestor();
		if (dialog != null)
		{
			dialog.setTitle(this.sequence[this.currentForm].getCaption());
		}
		// Buttons are disabled at the ends, on top of the clamping in the listeners.
		wizardNavigation.getPreviousButton().setEnabled(this.currentForm != 0);
		wizardNavigation.getNextButton().setEnabled(
				this.currentForm != this.sequence.length - 1);
	}

	// ---------------------------------------------------------------------------
	// permet l'acces a une form specifie par son index dans le tableau des sequence
	public WizardForm getForm(int index)
	{
		return this.sequence[index];
	}

	// -----------------------------------------------------------------------------
	// permet l'acces a la zone de naviagation de assistant
	public NavigationPane getNavigationPane()
	{
		return wizardNavigation;
	}

	// -- methode generique permettant l'acces aux donnees du wizard
	// --------------------------
	// ----------------------------------------------------------------------------
	// permet de recuperer le composant associe a une cle
	// ------------------------------------------------------------
	/**
	 * permet de recuperer le commposant associe a une cle
	 * @param key
	 * @return Component
	 */
	public Component getField(String key)
	{
		// Forms are searched in sequence order; the first form with a non-null component for the
		// key wins.
		for (WizardForm form : this.sequence)
		{
			if (form.getFields() == null)
			{
				continue;
			}
			if (form.getFields().containsKey(key))
			{
				Component ret = form.getFields().get(key);
				if (ret != null)
				{
					return ret;
				}
			}
		}
		return null;
	}

	// ----------------------------------------------------------------------------
	// retourne la valeur associe a une cle
	// ---------------------------------------------------------------
	/**
	 * permet de retourner la valeur associe a une cle
	 * @param key
	 * @return object
	 */
	public Object getValue(String key)
	{
		for (WizardForm form : this.sequence)
		{
			if (form.getFields() == null)
			{
				continue;
			}
			// Returns from the first form that holds the key with a known type; unknown types let
			// the search go on to later forms.
			if (form.getFields().containsKey(key))
			{
				Component ret = form.getFields().get(key);
				if (ret instanceof JTextField)
				{
					return ((JTextField) ret).getText();
				}
				else if (ret instanceof JComboBox)
				{
					return ((JComboBox) ret).getSelectedIndex();
				}
				else if (ret instanceof JToggleButton)
				{
					return ((JToggleButton) ret).isSelected();
				}
				else if (ret instanceof JSpinner)
				{
					return ((JSpinner) ret).getValue();
				}
				else if (ret instanceof JList)
				{
					// Holds the whole model and the selection as {items, selected}, the same
					// layout setValue reads back.
					Object[] list = new Object[((JList) ret).getModel().getSize()];
					for (int i = 0; i < list.length; i++)
					{
						list[i] = ((JList) ret).getModel().getElementAt(i);
					}
					return new Object[][]
					{
							list,
							((JList) ret).getSelectedValues()
					};
				}

				else if (ret instanceof JRadioButton)
				{
					return ((JRadioButton) ret).isSelected();

				}
				else if (ret instanceof JTable)
				{
					// The live model is returned, not a copy.
					return ((JTable) ret).getModel();

				}
			}
		}
		return null;
	}

	// ---------------------------------------------------------------------------
	// affecte une valeur au composant associe a une cle
	// -------------------------------------------------
	/**
	 * permet d'affecter une valeur au composant associe a une cle
	 * @param key la cle
	 * @param value la valeur associee a cette cle
	 */
	public void setValue(String key, Object value)
	{
		for (WizardForm form : this.sequence)
		{
			if (form.getFields() == null)
			{
				continue;
			}
			if (form.getFields().containsKey(key))
			{
				Component ret = form.getFields().get(key);
				// Each check is a separate if, so a component matching several types gets each
				// matching update; a JRadioButton is a JToggleButton too.
				if (ret instanceof JTextField)
				{
					((JTextField) ret).setText((String) value);
				}

				if (ret instanceof JComboBox)
				{
					((JComboBox) ret).setSelectedIndex((Integer) value);
				}

				if (ret instanceof JToggleButton)
				{
					((JToggleButton) ret).setSelected(value instanceof Boolean ? (Boolean) value
							: (Integer) value == 1);
				}

				if (ret instanceof JSpinner)
				{
					((JSpinner) ret).setValue(value);

				}
				// BEGIN : Jlist
				if (ret instanceof JList)
				{
					Object[][] values = (Object[][]) value;
					Object[] list = values[0];
					Object[] selection = values[1];
					int[] indices = new int[selection.length];

					// The model is cleared and then refilled with the items;
					// the model must be a DefaultListModel or the cast throws.
					((DefaultListModel) ((JList) ret).getModel()).removeAllElements();
					for (int i = 0; i < list.length; i++)
					{
						((DefaultListModel) ((JList) ret).getModel()).addElement(list[i]);
					}

					for (int i = 0; i < selection.length; i++)
					{
						if (ArraysUtil.toArrayList(list).contains(selection[i]))
						{
							// Selections not found in list keep index 0, so they select the first
							// item.
							indices[i] = ArraysUtil.toArrayList(list).indexOf(selection[i]);
						}
					}
					((JList) ret).setSelectedIndices(indices);
				}
				// END : Jlist

				if (ret instanceof JRadioButton)
				{
					((JRadioButton) ret).setSelected(value instanceof Boolean ? (Boolean) value
							: (Integer) value == 1);
				}
				// BEGIN : Jtable

				if (ret instanceof JTable)
				{
					((JTable) ret).removeAll();
					DefaultTableModel model = (DefaultTableModel) ((JTable) ret).getModel();
					// Rows are removed one by one because only DefaultTableModel is assumed, not a
					// reset method.
					while (model.getRowCount() > 0)
					{
						model.removeRow(0);
					}
					Object[][] values = (Object[][]) value;
					for (int i = 0; i < values.length; i++)
					{
						model.addRow(values[i]);
					}
				}
				// END : Jtable
			}
		}
	}

	// ----------------------------------------------------------------------------
	// retourne tout le tableau du sequences
	// --------------------------------------------------
	/**
	 * permet de retourner toute la sequence a la classe appelante
	 * @return WizardForm[]
	 */
	public WizardForm[] getSequence()
	{
		return this.sequence;
	}

	// ----------------------------------------------------------------------------
	// remplace le tableau des sequences par le nouveau tableau de sequence
	// -------------------------------------------------------------
	/**
	 * permet la modification des sequences, en remplacant le tableau de sequence
	 * @param sequence le nouveau tableau de sequence
	 */
	public void setSequence(WizardForm[] sequence)
	{
		// The array is kept, not copied; setForm should be called after this to show a form.
		this.sequence = sequence;
	}

}
