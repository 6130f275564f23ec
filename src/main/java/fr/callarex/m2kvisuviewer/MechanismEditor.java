/*
 * Builds an editor for robot mechanism parameters. A text field is bound to robotFileName, two
 * buttons are bound to the open and close items, and a wrapping text area is bound to
 * robotDescription. An inner consumer watches robotImageFileName and redraws the image panel to
 * the right of the description. getVisitable exposes that consumer so the container can reach it,
 * and main opens the editor alone through JPanelDefault.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJTextArea;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class MechanismEditor extends M2mJPanel implements ConsumerContainer {

	// resources
	private static final DresourceBundle res = DresourceBundle.getBundle(MechanismEditor.class);

	private M2mJPanel imagePanel;

	public MechanismEditor() {
		super();
		panelId = "MechanismEditor";
		add(createEditor());
	}

	/**
	 * Field initializers run before the constructor body, so this consumer already exists when
	 * createEditor gives it its data item name.
	 */
	private final ImageFileNameCA imageFileNameCA = new ImageFileNameCA();

	/**
	 * Each call returns a new array holding the same single consumer instance.
	 */
	public Object[] getVisitable() {
		return new Object[] {imageFileNameCA};
	}

	// ======================================METHODS

	private Component createEditor() {
		Box box = Box.createVerticalBox();

		M2mJPanel panel;

		// pesentation du robot
		panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		JLabel label = new JLabel(res.getString("robotFileNameLabel"));
		panel.add(label);

		IbJtextField tf = new IbJtextField();
		tf.setDataItemName("/$PARAMETRESMECANIQUE/robotFileName");
		tf.setColumns(20);
		panel.add(tf);

		M2mIbJButton button = new M2mIbJButton();
		button.setDataItemName("/fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx.RobotOpen");
		panel.add(button);

		button = new M2mIbJButton();
		button.setDataItemName("/fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx.RobotClose");
		panel.add(button);

		box.add(panel);

		panel = new M2mJPanel(new BorderLayout());
		IbJTextArea area = new IbJTextArea(10, 50);
		area.setDataItemName("/$PARAMETRESMECANIQUE/robotDescription");
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		JScrollPane sp = new JScrollPane(area);
		panel.add(sp, BorderLayout.CENTER);

		// imagePanel is still null at this point; itemChanged returns early in that case, so a
		// notice that comes before the panel exists draws nothing.
		imageFileNameCA.setDataItemName("/$PARAMETRESMECANIQUE/robotImageFileName");
		imagePanel = new M2mJPanel(new BorderLayout());
		panel.add(imagePanel, BorderLayout.EAST);
		box.add(panel);

		return box;
	}

	private class ImageFileNameCA extends IbImmConsumerAdapter {

		/**
		 * The first value and later changes both go through itemChanged, so they are shown the
		 * same way.
		 */
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			if (imagePanel == null)
				return;
			// The old image is always removed first. A null name hides the panel, while a name
			// whose file is missing leaves the panel visible but empty.
			imagePanel.removeAll();
			String imageFileName = (String) getDataItemValue();

			if (imageFileName == null) {
				imagePanel.setVisible(false);
			} else {
				DFile file = new DFile(imageFileName);
				if (file.exists()) {
					ImageIcon image = new ImageIcon(imageFileName);
					JLabel component = new JLabel(image, SwingConstants.CENTER);
					component.setPreferredSize(new Dimension(200, 200));
					imagePanel.add(component);
				}
				imagePanel.setVisible(true);
			}
			// Children were added or removed at run time, so the layout must be validated and
			// repainted to show the change.
			imagePanel.validate();
			imagePanel.repaint();
		}
	}

	public static void main(String[] args) {
		MechanismEditor editor = new MechanismEditor();
		JPanelDefault.mainPanelDefault(editor);
	}
}
