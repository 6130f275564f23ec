/*
 * Provides static helpers and formatters that restyle the Swing components held by dialog action
 * listeners. Each single formatter tests the listener's type and then the component's type with
 * instanceof, and leaves anything else untouched. List formatters take a whole array:
 * GroupToListFormater runs its registered formatters on each listener, and colorListFormatter
 * paints alternating row colours down each container's component tree.
 * updateActionListenerAbstractEnum keeps a button bar in step with an enum's texts, enable flags
 * and current index. scrollingAreaTextFormatter moves a text area into a scroll pane, so it only
 * has an effect once the area has a parent.
 */
package fr.m2m.lib.tools.m2mdialog;

import fr.m2m.lib.java.util.AbstractEnum;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.AbstractTextAreaActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvanced;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvancedCaption;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IActionListenerAdvancedContainer;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IActionListenerAdvancedNode;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IComponentFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IComponentListFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeLabelActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.SubTitleLabelActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.TextActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.TextAreaActionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/**
 * Classe contenant l'ensemble des formateurs standard de M2mDialogAction
 * 
 */
public class M2mDialogActionFormatter
{
	/**
	 * Methode permettant de mettre à jour un enuméré lié à des boutons<br>
	 * @param abstractEnum
	 * @param buttons
	 */
	static public void updateActionListenerAbstractEnum(AbstractEnum<?> abstractEnum,
			JButton[] buttons)
	{

		// The loop count comes from the enable array, so buttons must hold at least that many
		// entries or indexing throws; a null array skips all the work.
		int count = abstractEnum.getResourceEnables().length;
		if (buttons != null)
		{
			// The current ordinal is compared with each button index to pick which button is bold.
			int indexCurrent = abstractEnum.getIndexOrdinal();
			for (int i = 0; i < count; i++)
			{
				JButton button = buttons[i];
				boolean enable = abstractEnum.isEnable();

				button
						.setText(abstractEnum.getResourceTexts()[i]);

				// The per-button flag is ANDed with the enum-wide flag, so a disabled enum
				// disables every button whatever its own flag says.
				button.setEnabled(abstractEnum.getResourceEnables()[i] & enable);
				Font font;
				// A new Font keeps the button's font name and size and changes only the style:
				// bold for the current index while the enum is enabled, plain in every other case.
				if (enable)
				{
					if (indexCurrent == i)
					{
						font = new Font(button.getFont().getName(), Font.BOLD, button
								.getFont().getSize());
					} else
					{
						font = new Font(button.getFont().getName(), Font.PLAIN, button
								.getFont().getSize());
					}
				} else
				{
					font = new Font(button.getFont().getName(), Font.PLAIN, button
							.getFont().getSize());
				}
				// on change la police (qui ne prend pas compte de l'etat entable
				// ou pas)
				button.setFont(font);
				// The current button turns red when the enum is enabled but that button's own flag
				// is off; other buttons get light grey, and all buttons get darker grey when the
				// enum is disabled.
				if (enable)
				{
					if (indexCurrent == i && !abstractEnum.getResourceEnables()[i])
					{
						button.setBackground(Color.red);
					} else
					{
						button.setBackground(new Color(240, 240, 240));
					}
				} else
				{
					button.setBackground(new Color(140, 140, 140));
				}
			}
		}
	}

	/**
	 * Standard liste formatter<br>
	 * Formatte successivement une liste de formatteur
	 */
	static public class GroupToListFormater implements IComponentListFormatter {
		
		/**
		 * Formatters are kept and applied in the order they were added.
		 */
		private final List<IComponentFormatter> listComponentFormater=new ArrayList<IComponentFormatter>();
		
		/**
		 * Returning this allows chaining, e.g. new
		 * GroupToListFormater().add(captionStandardFormatter).add(textStandardFormatter).
		 */
		public GroupToListFormater add(IComponentFormatter formator)
		{
			listComponentFormater.add(formator);
			return this;
		}
		
		public void format(ActionListenerAdvanced[] actionListeners)
		{
			// For each listener, every formatter runs before the next listener is handled; an
			// empty listener array does nothing.
			for(IActionListenerAdvancedNode ala:actionListeners)
			{
				for(IComponentFormatter icf:listComponentFormater)
				{
					icf.format((ActionListenerAdvanced)ala);
				}
			}
		}
	};

	/**
	 * Standard formatter
	 */
	static public final IComponentFormatter captionStandardFormatter = new IComponentFormatter() {

		public void format(ActionListenerAdvanced actionListenerAdvanced)
		{
			if (actionListenerAdvanced instanceof ActionListenerAdvancedCaption)
			{
				JComponent captionComponent = ((ActionListenerAdvancedCaption) actionListenerAdvanced)
						.getJComponentCaption();
				if (captionComponent instanceof JLabel)
				{
					JLabel label = (JLabel) captionComponent;
					label.setHorizontalAlignment(SwingConstants.LEFT);
					label.setFont(label.getFont().deriveFont(Font.BOLD));
					// The empty border replaces any existing border and gives 2 px of padding at
					// top and bottom and 4 px at left and right.
					label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
				} else if (captionComponent instanceof JTextArea)
				{
					JTextArea textArea = (JTextArea) captionComponent;
					textArea.setFont(textArea.getFont().deriveFont(Font.BOLD));
					textArea.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
				}
			}
		}
	};
/**
 * formatter default - text without border
 */
	static public final IComponentFormatter textStandardFormatter = new IComponentFormatter() {
		public void format(ActionListenerAdvanced actionListenerAdvanced)
		{
			// TextActionListener is tested first, so the text-area branch runs only for listeners
			// that are not TextActionListener.
			if (actionListenerAdvanced instanceof TextActionListener)
			{
				JComponent textComponent = ((TextActionListener) actionListenerAdvanced)
						.getJComponent();
				if (textComponent instanceof JTextField)
				{
					JTextField text = (JTextField) textComponent;
					// With no arguments the empty border has zero insets, so the field shows no
					// frame.
					text
							.setBorder(BorderFactory.createEmptyBorder());
				}
			} else if (actionListenerAdvanced instanceof TextAreaActionListener)
			{
				JComponent textComponent = ((TextAreaActionListener) actionListenerAdvanced)
						.getJComponent();
				if (textComponent instanceof JTextArea)
				{
					JTextArea text = (JTextArea) textComponent;
					text
							.setBorder(BorderFactory.createEmptyBorder());
				}
			}
		}
	};
/**
 * formatter default - subtitle (Title subpart) type
 */
	static public final IComponentFormatter subTitleStandardFormatter = new IComponentFormatter() {
		public void format(ActionListenerAdvanced actionListenerAdvanced)
		{
			if (actionListenerAdvanced instanceof SubTitleLabelActionListener)
			{
				JComponent textComponent = ((SubTitleLabelActionListener) actionListenerAdvanced)
						.getJComponent();
				if (textComponent instanceof JLabel)
				{
					JLabel label = (JLabel) textComponent;
					// The size is scaled by 1.2 on top of bold italic, e.g. a 12 pt label becomes
					// 14.4 pt.
					label.setFont(label.getFont().deriveFont(Font.BOLD | Font.ITALIC)
							.deriveFont((float) (label.getFont().getSize2D() * 1.2)));
					label
							.setHorizontalAlignment(SwingConstants.LEFT);
					label.setBorder(BorderFactory
							.createBevelBorder(BevelBorder.RAISED));
				}
			}
		}
	};
/**
 * formatter default - bold text
 */
	static public final IComponentFormatter textBoldStandardFormatter = new IComponentFormatter() {
		public void format(ActionListenerAdvanced actionListenerAdvanced)
		{
			if (actionListenerAdvanced instanceof TextActionListener)
			{
				JComponent textComponent = ((TextActionListener) actionListenerAdvanced)
						.getJComponent();
				if (textComponent instanceof JTextField)
				{
					JTextField text = (JTextField) textComponent;
					text
							.setFont(text.getFont().deriveFont(Font.BOLD));
				}
			} else if (actionListenerAdvanced instanceof TextAreaActionListener)
			{
				JComponent textComponent = ((TextAreaActionListener) actionListenerAdvanced)
						.getJComponent();
				if (textComponent instanceof JTextArea)
				{
					JTextArea text = (JTextArea) textComponent;
					text
							.setFont(text.getFont().deriveFont(Font.BOLD));
				}
			}
		}
	};
	/**
	 * Gestionnaires d'action de texte grand
	 */
	static public final IComponentFormatter largeLabelFormatter = new IComponentFormatter() {

		public void format(ActionListenerAdvanced actionListenerAdvanced)
		{
			if (actionListenerAdvanced instanceof LargeLabelActionListener)
			{
				JComponent captionComponent = ((LargeLabelActionListener) actionListenerAdvanced)
						.getJComponent();
				if (captionComponent instanceof JLabel)
				{
					JLabel label = (JLabel) captionComponent;
					label.setHorizontalAlignment(SwingConstants.LEFT);
					label.setFont(label.getFont().deriveFont(Font.BOLD));

					label.setForeground(Color.BLUE);
					// The raised bevel goes on the parent panel, not on the label, so a label that
					// is not yet inside a JPanel gets no bevel.
					if (label.getParent() instanceof JPanel)
					{
						JPanel panel = (JPanel) label.getParent();
						panel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
					}
				} else if (captionComponent instanceof JTextArea)
				{
					JTextArea textArea = (JTextArea) captionComponent;
					textArea.setFont(textArea.getFont().deriveFont(Font.BOLD));
					textArea.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
				}
			}
		}
	};

	/**
	 * Coloriseur en liste de ActionListener
	 */
	static public final IComponentListFormatter colorListFormatter = new IComponentListFormatter() {
		/**
		 * Mettre une bordure autour et colorer alternativement les elements
		 */
		public void format(ActionListenerAdvanced[] actionListeners)
		{
			// colorSwitch flips before each row, so it is true on even indexes and false on odd
			// ones.
			boolean	colorSwitch=false;
			Color color = null;
			for (int actionListenerIndex = 0; actionListenerIndex < actionListeners.length; actionListenerIndex++)
			{
				colorSwitch=!colorSwitch;
				Color textColor = null;
				ActionListenerAdvanced actionListener = actionListeners[actionListenerIndex];
				if (actionListener instanceof IActionListenerAdvancedContainer)
				{
					((IActionListenerAdvancedContainer) actionListener).getJComponentContainer().setBorder(new EmptyBorder(2,0,2,0));
				}
				// Index parity picks the colours: row 0 gets a black background and yellow text,
				// row 1 a yellow background and black text, and so on alternately.
				color = ((actionListenerIndex & 1) == 0) ? Color.black
						: Color.yellow;
				textColor = ((actionListenerIndex & 1) == 0) ? Color.yellow
						: Color.black;
				if (color != null)
				{
					// The check sums RGB over a 0 to 765 range; black sums to 0 and gets white
					// text, so even rows end with white text, while yellow sums to 510 and keeps
					// black.
					if (color.getRed() + color.getGreen() + color.getBlue() < 446.25)
					{
						textColor = Color.WHITE;
					}
					// brighter() is applied only on odd rows, where colorSwitch is false.
					if(!colorSwitch)
					{
						color=color.brighter();
					}
					if (actionListener instanceof IActionListenerAdvancedContainer)
					{
						floodComponent(((IActionListenerAdvancedContainer) actionListener).getJComponentContainer(),color,textColor);
					}
				}
			}
		}

		// Sets the background, and the foreground when textColor is non-null, on the component and
		// on every JComponent below it; plain AWT children and their subtrees are skipped.
		private void floodComponent(JComponent component,Color color,Color textColor)
		{
			
			component.setBackground(color);
			if(textColor!=null)
			{
				component.setForeground(textColor);
			}
			
			for(Component child:component.getComponents())
			{
				if(child instanceof JComponent)floodComponent((JComponent)child,color,textColor);
			}
		}
	};

	/**
	 * Zone de texte avec defilement
	 */
	static public final IComponentFormatter scrollingAreaTextFormatter = new IComponentFormatter() {
		public void format(ActionListenerAdvanced actionListenerAdvanced)
		{
			if (actionListenerAdvanced instanceof AbstractTextAreaActionListener)
			{
				JComponent textComponent = ((AbstractTextAreaActionListener) actionListenerAdvanced)
						.getJComponent();
				if (textComponent instanceof JTextArea)
				{
					JTextArea textArea = (JTextArea) textComponent;
					// An area with no parent is left as it is, because the wrapper must be added
					// to the parent the area came from.
					if (textArea.getParent() != null)
					{
						Container parent = textArea.getParent();
						// The area is removed from its old parent first, and the scroll pane's
						// viewport then becomes its parent.
						parent.remove(textArea);
						JScrollPane scroll = new JScrollPane(textArea);
						scroll.createVerticalScrollBar();
						scroll.createHorizontalScrollBar();
						JPanel panelInfo = new JPanel(new BorderLayout());
						panelInfo.add(scroll, BorderLayout.CENTER);
						// The panel is added with no index or layout constraint, so the area's
						// former position among its siblings is not kept.
						parent.add(panelInfo);
					}
				}
			}
		}
	};

}
