/*
 * Shows a local HTML file read-only inside a modal dialog with localized OK and cancel buttons and
 * returns the dialog's result. The file name must be set before realize, and the size falls back
 * to 800 by 800 when none was given.
 */
package fr.m2m.meca.robotviewers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

public class WizzardRazEditor extends JPanelDefault {

	static DresourceBundle res =
		DresourceBundle.getBundle(WizzardRazEditor.class);

	private String htmlFileName;

	private Dimension dimension;




	public WizzardRazEditor() {
		super();
	}
	
	public void setHtmlFileName(String htmlFileName) {
		this.htmlFileName = htmlFileName;
	}
	
	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}

	/**
	 * A page that fails to load is reported through AppliException, and the dialog still opens
	 * with an empty pane.
	 */
	public int realize() {

		M2mJPanel pan = new M2mJPanel();
		pan.setLayout(new BorderLayout());

		JEditorPane jEditorPane = new JEditorPane();


		try {
			File file = new File(htmlFileName);
			jEditorPane.setPage(file.toURI().toURL());
			jEditorPane.setEditable(false);
		} catch (IOException e) {
			new AppliException(e).process();
		}

		pan.add(jEditorPane, BorderLayout.CENTER);


		Object[] message = { pan };

		String[] options = {
				res.getString("ok"),
				res.getString("cancel")
		};


		// Stored through the setter, so later calls on this editor reuse the default.
		if (dimension == null) setDimension(new Dimension(800, 800));
		
		// OK is the initial selection; the value returned is whatever DJOptionPane gives for these
		// two options.
		int result = DJOptionPane.showOptionDialog(this, message,
				res.getString("title"), JOptionPane.DEFAULT_OPTION,

		JOptionPane.PLAIN_MESSAGE, null, options, options[0],
				dimension);
		return result;
	}

	public static void main(String[] args) {
		WizzardRazEditor editor = new WizzardRazEditor();
		editor.setHtmlFileName("C:/multi2000.dev_svn/desk/robot/random/RT_wizzardRAZ.html");
		editor.setDimension(new Dimension(600, 550));
		editor.realize();
	}

}
