/*
 * Shows a grid of round alarm indicators fed by three InfoBus consumers, each filling one array:
 * alarm states, circle colours and captions. createEditor builds the consumers and the panel, so
 * setSourceIdString must be called first. A change in alarm count, or the first arrival of
 * captions or colours, rebuilds the grid through updatePanelBoutons. Otherwise only the icons,
 * colours and texts are refreshed through updateAlarmes. tabAlarmes keeps the last applied state
 * and newAlarmes keeps the latest received one, and firstRepaintDone forces every icon to be
 * reapplied after a rebuild or a revoke.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.beans.XMLSerialization;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PersistenceDelegate;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AlarmViewer extends PanelView_M2K implements ConsumerContainer,
		XMLSerialization {

	/**
	 * Last state applied to each indicator; -1 marks an entry not yet drawn, so it differs from
	 * any received value.
	 */
	int[] tabAlarmes;
	/**
	 * Latest states received by TabIntConsumer, always allocated together with tabAlarmes and at
	 * the same length.
	 */
	int[] newAlarmes;
	String[] tabAlarmeName;

	int[] tabAlarmeColor;
	JLabelCercle[] tabLabelBouton;
	JLabel[] tabLabelText;

	M2mJPanel panelBoutons;
	boolean horizontal;
	Color backGround;

	M2mJPanel panelCroix;
	ImageIcon iconOn;
	ImageIcon iconOff;
	ImageIcon iconOnSmall;
	ImageIcon iconOffSmall;
	ImageIcon iconGrey;
	ImageIcon iconGreySmall;

	ImageIcon margeOn;
	ImageIcon margeOff;

	String sourceIdString;
	TabIntConsumer resultConsumer;
	TabColorConsumer colorConsumer;
	TabNameConsumer nameConsumer;

	/**
	 * Chooses 40-pixel small icons over 72-pixel ones; it is toggled by the size button and read
	 * at every rebuild.
	 */
	boolean smallIconEnable;

	/**
	 * False after a rebuild or a revoke, so the next updateAlarmes reapplies every icon even when
	 * the states have not changed.
	 */
	boolean firstRepaintDone = false;

	/**
	 * Each data item name is the source id followed by a fixed suffix; a null sourceIdString gives
	 * names starting with "null/".
	 */
	public void createEditor() {
		resultConsumer = new TabIntConsumer();
		resultConsumer.setDataItemName(sourceIdString + "/currentResultAlarmSofts");

		colorConsumer = new TabColorConsumer();
		colorConsumer.setDataItemName(sourceIdString + "/currentColorAlarmSofts");

		nameConsumer = new TabNameConsumer();
		nameConsumer.setDataItemName(sourceIdString + "/currentNameAlarmSofts");

		panelBoutons = new M2mJPanel();
		panelBoutons.setBackground(backGround);

		setBorder(null);
		setLayout(new BorderLayout(0, 0));
		add(panelBoutons);
		// Icons are loaded before the first rebuild because updatePanelBoutons assigns them to the
		// new labels.
		createIcons();
		updatePanelBoutons();
	}

	/**
	 * Loads eight images from the classpath; the "On" and "Off" margin icons appear on the size
	 * toggle button.
	 */
	private void createIcons() {
		ClassLoader cl = getClass().getClassLoader();

		URL url = cl.getResource("fr/callarex/images/blue.png");
		iconOff = new ImageIcon(url);

		url = cl.getResource("fr/callarex/images/blue_small.png");
		iconOffSmall = new ImageIcon(url);

		url = cl.getResource("fr/callarex/images/red.gif");
		iconOn = new ImageIcon(url);

		url = cl.getResource("fr/callarex/images/red_small.gif");
		iconOnSmall = new ImageIcon(url);

		url = cl.getResource("fr/callarex/images/grey.png");
		iconGrey = new ImageIcon(url);

		url = cl.getResource("fr/callarex/images/grey_small.png");
		iconGreySmall = new ImageIcon(url);

		url = cl.getResource("fr/callarex/images/toolsMarginsOff.png");
		margeOff = new ImageIcon(url);

		url = cl.getResource("fr/callarex/images/toolsMarginsOn.png");
		margeOn = new ImageIcon(url);
	}

	/**
	 * Rebuilds the whole panel from the three arrays; buttons exist only when all three are
	 * non-null, and every array is indexed by the tabAlarmes positions; colour and name entries
	 * beyond the end of their arrays are left unset until a later update.
	 */
	public synchronized void updatePanelBoutons() {
		removeAll();
		firstRepaintDone = false;
		panelBoutons.removeAll();
		panelBoutons.setLayout(new GridBagLayout());

		int width = getWidth();
		int height = getHeight();

		// A width of 0 means the panel has not been laid out yet; with the 50-pixel fallback each
		// indicator wraps to its own row, so the grid starts as one column.
		if (width == 0) {
			width = 50;
			height = 500;
		}

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;

		gbc.ipadx = 5;
		gbc.ipady = 5;
		if (tabAlarmes != null && tabAlarmeColor != null
				&& tabAlarmeName != null) {

			// New label arrays replace the old ones, which is why updateAlarmes must not run from
			// another thread during a rebuild; both methods are synchronized.
			tabLabelBouton = new JLabelCercle[tabAlarmes.length];
			tabLabelText = new JLabel[tabAlarmes.length];

			int sizeLigne = 0;

			for (int i = 0; i < tabAlarmes.length; i++) {
				M2mJPanel panelAlarme = new M2mJPanel(new BorderLayout());

				tabLabelBouton[i] = new JLabelCercle();

				// Indicator side in pixels: 72 normally, 40 when small icons are enabled.
				int size = 72;

				if (smallIconEnable)
					size = 40;

				tabLabelBouton[i].setPreferredSize(new Dimension(size, size));
				if (!smallIconEnable)
					tabLabelBouton[i].setIcon(iconOff);
				else
					tabLabelBouton[i].setIcon(iconOffSmall);

				tabLabelBouton[i].setHorizontalAlignment(SwingConstants.CENTER);
				// A colour is set only when the colour array is long enough; shorter arrays leave
				// the indicator without a circle.
				if (i < tabAlarmeColor.length)
					tabLabelBouton[i].setCircleColor(new Color(tabAlarmeColor[i]));

				panelAlarme.add(tabLabelBouton[i], BorderLayout.CENTER);
				tabLabelText[i] = new JLabel(i < tabAlarmeName.length ? tabAlarmeName[i] : "");
				
				if (smallIconEnable) {
					Font ff = tabLabelText[i].getFont();
					// Small mode also shrinks the caption font by two points.
					ff = ff.deriveFont(ff.getSize() - 2.f);
					tabLabelText[i].setFont(ff);					
				}
				tabLabelText[i]
						.setHorizontalAlignment(SwingConstants.CENTER);
				panelAlarme.add(tabLabelText[i], BorderLayout.SOUTH);

				panelBoutons.add(panelAlarme, gbc);

				gbc.gridx++;
				// Wrapping uses the running width: with width 400 and size 72, each indicator adds
				// 77, and after the fifth the total of 385 reaches 400 - 72 = 328, so the next one
				// starts a new row.
				sizeLigne += size + gbc.ipadx;
				if (sizeLigne >= width - size) {
					sizeLigne = 0;
					gbc.gridx = 0;
					gbc.gridy++;
				}
			}
			// New labels start with the off icon, so the current states are applied to them again
			// here, as AlarmInstrumentedViewer does.
			updateAlarmes();
		}

		setBackground(backGround);
		add(panelBoutons);

		// This local panel is separate from the grid field of the same name; it holds the size
		// toggle, the close button and the move label.
		M2mJPanel panelBoutons = new M2mJPanel(new BorderLayout());
		panelBoutons.setBackground(backGround);
		buttonClose.setVisible(true);
		labelMove.setVisible(true);
		M2mJPanel panelClose = new M2mJPanel(new FlowLayout(FlowLayout.CENTER,
				0, 1));

		JButton buttonSize;

		if (smallIconEnable)
			buttonSize = new JButton(margeOff);
		else
			buttonSize = new JButton(margeOn);

		// Toggling the icon size rebuilds the whole grid, so every label is recreated with the new
		// icon size and font.
		buttonSize.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {

				smallIconEnable = !smallIconEnable;
				updatePanelBoutons();
				validate();
				repaint();
			}
		});
		buttonSize.setMargin(new Insets(0, 0, 0, 0));
		buttonSize.setBorderPainted(false);
		buttonSize.setFocusPainted(false);
		buttonSize.setRolloverEnabled(true);
		buttonSize.setBorder(null);
		panelClose.add(buttonSize);
		panelClose.add(buttonClose);
		// In a horizontal layout the controls sit on the east side and the move handle on the
		// west; otherwise they form a bar across the top.
		if (horizontal) {
			panelBoutons.add(panelClose, BorderLayout.NORTH);
			add(panelBoutons, BorderLayout.EAST);

			M2mJPanel panelMove = new M2mJPanel(new BorderLayout());
			panelMove.add(labelMove, BorderLayout.NORTH);
			add(panelMove, BorderLayout.WEST);
		} else {
			panelBoutons.add(panelClose, BorderLayout.EAST);
			panelBoutons.add(labelMove, BorderLayout.WEST);
			add(panelBoutons, BorderLayout.NORTH);
		}
		// A tiny preferred size leaves the enclosing layout, not the number of indicators, in
		// charge of this panel's size.
		setPreferredSize(new Dimension(10, 10));
	}

	/**
	 * Orientation follows the panel's aspect ratio: when the width exceeds the height the layout
	 * switches to horizontal and the grid is rebuilt. A rebuild happens only when the flag
	 * actually changes, so repeated paints do not loop.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (getWidth() > getHeight()) {
			if (!horizontal) {
				horizontal = true;
				updatePanelBoutons();
				validate();
				repaint();
			}
		} else {
			if (horizontal) {
				horizontal = false;
				updatePanelBoutons();
				validate();
				repaint();
			}
		}
	}

	/**
	 * Copies newAlarmes into the icons only where they differ from tabAlarmes or on the first
	 * pass. The value 1 selects the off icon, 2 the on icon and any other value the grey icon.
	 * Colours and captions are then compared with what the labels show, and one repaint covers all
	 * changes.
	 */
	private synchronized void updateAlarmes() {

		boolean repaint = false;
		if (tabAlarmes != null) {
			for (int i = 0; i < tabAlarmes.length; i++) {
				if (tabAlarmes[i] != newAlarmes[i] || !firstRepaintDone) {
					repaint = true;
					if (newAlarmes[i] == 1) {
						if (smallIconEnable)
							tabLabelBouton[i].setIcon(iconOffSmall);
						else
							tabLabelBouton[i].setIcon(iconOff);
					} else if (newAlarmes[i] == 2) {
						if (smallIconEnable)
							tabLabelBouton[i].setIcon(iconOnSmall);
						else
							tabLabelBouton[i].setIcon(iconOn);
					} else {
						if (smallIconEnable)
							tabLabelBouton[i].setIcon(iconGreySmall);
						else
							tabLabelBouton[i].setIcon(iconGrey);
					}
					tabAlarmes[i] = newAlarmes[i];
				}
			}
			firstRepaintDone = true;
		}
		if (tabAlarmeColor != null) {
			// Both bounds are checked because the colour array and the label array are sized by
			// different consumers.
			for (int i = 0; i < tabAlarmeColor.length && i < tabLabelBouton.length; i++) {
				if (tabAlarmeColor[i] != tabLabelBouton[i].getBackground()
						.getRGB()) {
					repaint = true;
					tabLabelBouton[i].setCircleColor(new Color(tabAlarmeColor[i]));
				}
			}
		}
		if (tabAlarmeName != null) {
			for (int i = 0; i < tabAlarmeName.length && i < tabLabelText.length; i++) {
				// Null captions are skipped, so a label keeps its previous text.
				if (tabAlarmeName[i] != null && !tabAlarmeName[i].equals(tabLabelText[i].getText())) {
					repaint = true;
					tabLabelText[i].setText(tabAlarmeName[i]);
				}
			}
		}
		if (repaint)
			repaint();
	}

	private class TabIntConsumer extends IbImmConsumerAdapter {
		public void itemChanged(final Object itemCour) {

			int[] currentVal = (int[]) ((DefaultImmediateDataItem) itemCour)
					.getValueAsObject();

			// A rebuild is needed when captions or labels are missing or the alarm count changed;
			// otherwise the new values are copied and only the icons are refreshed.
			if (currentVal != null)
				if (tabAlarmeName == null || tabLabelText == null
						|| tabAlarmes == null
						|| tabAlarmes.length != currentVal.length) {

					tabAlarmes = new int[currentVal.length];
					newAlarmes = new int[currentVal.length];

					for (int i = 0; i < currentVal.length; i++) {
						newAlarmes[i] = currentVal[i];
						// -1 guarantees every new indicator differs from its received state, so
						// each icon is set on the first update.
						tabAlarmes[i] = -1;
					}
					updatePanelBoutons();
					validate();
					repaint();
				} else {
					for (int i = 0; i < currentVal.length; i++) {
						newAlarmes[i] = currentVal[i];
					}

					updateAlarmes();
				}
		}

		@Override
		public void itemRevoked(Object lastItem) {
			super.itemRevoked(lastItem);
			// Clearing the flag makes the next itemChanged reapply every icon.
			firstRepaintDone = false;

		}

	}

	private class TabColorConsumer extends IbImmConsumerAdapter {
		public void itemChanged(final Object itemCour) {

			int[] currentVal = (int[]) ((DefaultImmediateDataItem) itemCour)
					.getValueAsObject();

			// Same-length colour updates are only copied into the array and appear at the next
			// updateAlarmes. The grid is rebuilt only when no labels exist yet.
			if (currentVal != null) {
				if (tabAlarmeColor == null
						|| tabAlarmeColor.length != currentVal.length
						|| tabLabelBouton == null) {
					tabAlarmeColor = new int[currentVal.length];

					for (int i = 0; i < currentVal.length; i++) {
						tabAlarmeColor[i] = currentVal[i];
					}
					if (tabLabelBouton == null) {
						updatePanelBoutons();
						validate();
						repaint();
					}

				} else {
					for (int i = 0; i < currentVal.length; i++) {
						tabAlarmeColor[i] = currentVal[i];
					}
				}
			}
		}
	}

	private class TabNameConsumer extends IbImmConsumerAdapter {
		public void itemChanged(final Object itemCour) {

			String[] currentVal = (String[]) ((DefaultImmediateDataItem) itemCour)
					.getValueAsObject();

			// Captions follow the same rule as colours: they are copied in place when the length
			// is unchanged, and the grid is rebuilt only if no labels exist yet.
			if (currentVal != null) {
				if (tabAlarmeName == null
						|| tabAlarmeName.length != currentVal.length) {
					tabAlarmeName = new String[currentVal.length];
					for (int i = 0; i < currentVal.length; i++) {
						tabAlarmeName[i] = currentVal[i];
					}
					if (tabLabelBouton == null) {
						updatePanelBoutons();
						validate();
						repaint();
					}

				} else {
					for (int i = 0; i < currentVal.length; i++) {
						tabAlarmeName[i] = currentVal[i];
					}
				}
			}
		}
	}

	/**
	 * Returns the three consumers made by createEditor; before createEditor runs, all three
	 * entries are null.
	 */
	public Object[] getVisitable() {
		return new Object[] { resultConsumer, colorConsumer, nameConsumer };
	}

	public void setSourceIdString(String sourceId) {
		sourceIdString = sourceId;
	}

	public String getSourceIdString() {
		return sourceIdString;
	}

	public class JLabelCercle extends JLabel {

		Color circleColor = null;

		/**
		 * Draws a grey outline and a filled circle centred in the label, using the smaller side as
		 * diameter, then paints the icon over it. For 72x72 the outline box is 68 wide at (1,1)
		 * and the fill box 67 wide at (2,2).
		 */
		public void paint(Graphics g) {
			if (circleColor != null) {
				Graphics2D g2d = (Graphics2D) g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

				g.setColor(Color.GRAY);
				int decal = 0;
				if (getWidth() > 60) {
					decal = 1;
				}
				int size = getWidth();
				if (getHeight() < size)
					size = getHeight();

				int center = size / 2;
				int posX = getWidth() / 2 - center;
				int posY = getHeight() / 2 - center;

				g.drawArc(posX + 1, posY + 1, size - 4, size - 4, 0, 360);

				g.setColor(circleColor);

				g.fillArc(posX + 2, posY + 2, size - 5, size - 5, 0, 360);
			}
			super.paint(g);
		}

		public void setCircleColor(Color color) {
			circleColor = color;

		}

	}

	public PersistenceDelegate getPersistenceDelegate() {
		return null;
	}

	public void updateAfterSerialization() {
		// Rebuilds the consumers, icons and grid from the restored properties, such as
		// sourceIdString and smallIconEnable.
		createEditor();
	}

	/**
	 * Only stores the flag; it takes effect at the next updatePanelBoutons.
	 */
	public void setSmallIconEnable(boolean enable) {
		smallIconEnable = enable;
	}

	public boolean getSmallIconEnable() {
		return smallIconEnable;
	}

}
