/*
 * Static factory helpers that give calibration widgets a common look: each takes the text, a float
 * font size and a horizontal alignment, derives the font and returns the widget. The shared
 * hasBorder switch adds a 1-pixel dark grey outline to labels, text fields, radio buttons and
 * toggle switches, but createButton does not check it.
 */
package fr.callarex.application.Calibration.component;

import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJRadioButton;
import fr.ralbetor.ibswing.IbJtextField;
import fr.m2m.acquire.editor.frame.ButtonActionUI;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.javax.swing.MToggleSwitch;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class Frame
{
	/**
	 * Package-visible and read at each factory call, so setting it true affects only widgets
	 * created afterwards.
	 */
	static boolean hasBorder = false;
	/**
	 * Default sizes in points for callers; of these, only fontTitle is read here, by
	 * createTitleLabel.
	 */
	public static float fontText = 16f;
	public static float fontTitle = 28f;
	public static float fontSubTitle = 20f;

	public static IbJLabel createLabel(String txt, float font, int alignment, Color color)
	{
		IbJLabel l = new IbJLabel(txt);
		l.setForeground(color);
		l.setHorizontalAlignment(alignment);
		// The size must stay a float: deriveFont(int) would change the style instead of the size.
		l.setFont(l.getFont().deriveFont(font));

		if (hasBorder)
		{
			l.setBorder(BorderFactory.createLineBorder(AcquireColors.acquireDarkGrey, 1));
		}
		return l;
	}


	public static JLabel createTitleLabel(String txt, int alignment)
	{
		JLabel l = new JLabel(txt);
		l.setHorizontalAlignment(alignment);
		l.setFont(l.getFont().deriveFont(fontTitle));
		l.setOpaque(false);
		l.setForeground(Color.WHITE);
		if (hasBorder)
		{
			l.setBorder(BorderFactory.createLineBorder(AcquireColors.acquireDarkGrey, 1));
		}
		return l;
	}

	public static IbJtextField createTextField(String txt, float font, int alignment)
	{
		// The anonymous subclass returns false from isEnabled whatever setEnabled was given; txt
		// is set as its data item name, not as its text.
		IbJtextField l =new IbJtextField(){
			@Override
			public boolean isEnabled() {
				return false;
			}
		};
		l.setOpaque(false);
		l.setDataItemName(txt);
		l.setFont(l.getFont().deriveFont(font));
		
		if (hasBorder)
		{
			l.setBorder(BorderFactory.createLineBorder(AcquireColors.acquireDarkGrey, 1));
		}
		return l;
	}

	public static IbJRadioButton createRadioButton(String txt, float font, int alignment)
	{
		IbJRadioButton l = new IbJRadioButton(txt);
		l.setFont(l.getFont().deriveFont(font));
		l.setHorizontalAlignment(alignment);
		l.setOpaque(false);
		if (hasBorder)
		{
			l.setBorder(BorderFactory.createLineBorder(AcquireColors.acquireDarkGrey, 1));
		}
		return l;
	}
	
	public static MToggleSwitch createToggleSwitch(String txt, float font, int alignment)
	{
		MToggleSwitch l = new MToggleSwitch();
		l.setText(txt);
		l.setFont(l.getFont().deriveFont(font));
		l.setHorizontalAlignment(alignment);
		l.setOpaque(false);
		if (hasBorder)
		{
			l.setBorder(BorderFactory.createLineBorder(AcquireColors.acquireDarkGrey, 1));
		}
		return l;
	}

	public static IbJButton createButton(String txt, float font, int alignment)
	{
		IbJButton b = new IbJButton(txt);
		b.setUI(ButtonActionUI.createUI(b));
		b.setFont(b.getFont().deriveFont(font));
		return b;
	}

}
