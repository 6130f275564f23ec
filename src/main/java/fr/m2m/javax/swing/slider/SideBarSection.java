package fr.m2m.javax.swing.slider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Section d'une SideBar : un titre (bouton) et un contenu, montre seulement quand la section
 * est depliee.
 */
public class SideBarSection extends JPanel {

	private static final long serialVersionUID = 1L;

	private final SideBar owner;
	private final JComponent content;
	private final JButton header;
	private boolean expanded = false;

	/**
	 * @param owner la barre de la section
	 * @param title titre
	 * @param content contenu
	 * @param icon icone du titre, ou null
	 */
	public SideBarSection(SideBar owner, String title, JComponent content, Icon icon) {
		super(new BorderLayout());
		this.owner = owner;
		this.content = content;
		header = new JButton(title, icon);
		header.setHorizontalAlignment(SwingConstants.LEFT);
		header.setFocusPainted(false);
		if (owner != null && owner.getMode() == SideBar.SideBarMode.TOP_LEVEL) {
			header.setFont(header.getFont().deriveFont(Font.BOLD));
		} else {
			header.setBorder(BorderFactory.createEmptyBorder(2, 12, 2, 2));
			header.setContentAreaFilled(false);
		}
		header.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setExpanded(!expanded);
			}
		});
		add(header, BorderLayout.NORTH);
		if (content != null) {
			add(content, BorderLayout.CENTER);
			content.setVisible(false);
		}
		setAlignmentX(LEFT_ALIGNMENT);
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Deplie ou replie la section.
	 */
	public void setExpanded(boolean b) {
		expanded = b;
		if (content != null) {
			content.setVisible(b);
			if (b && owner != null && owner.getMinContentHeight() > 0) {
				Dimension d = content.getPreferredSize();
				if (d.height < owner.getMinContentHeight()) {
					content.setMinimumSize(new Dimension(d.width, owner.getMinContentHeight()));
				}
			}
		}
		if (b && owner != null) {
			owner.sectionExpanded(this);
		}
		revalidate();
		repaint();
	}

	public Dimension getMaximumSize() {
		Dimension d = getPreferredSize();
		return new Dimension(Integer.MAX_VALUE, expanded ? Integer.MAX_VALUE : d.height);
	}
}
