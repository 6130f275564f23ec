/*
 * A lazily created single window, titled from the resource bundle and not resizable, that shows
 * one gain editor at a time for whichever panel last claimed it.
 */
package fr.callarex.amplification;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.tools.ToolBar;

import java.awt.Frame;

import javax.swing.JComponent;

public class AmplificationDialog extends ToolBar{

	private static final DresourceBundle bundle = DresourceBundle.getBundle(AmplificationDialog.class);


	private static AmplificationDialog amplificationDialog = null;

	public static AmplificationDialog getInstance() {
		if (amplificationDialog == null) {
			amplificationDialog = new AmplificationDialog();
		}
		return amplificationDialog;
	}

	private AmplificationDialog(){
		super((Frame)ApplicationServeur.getMainComponent(),false,200,50);
		super.setTitle( bundle.getString("amplification") );
		super.setResizable( false );
	}

	/**
	 * Clears the content pane first, so the window holds only the latest editor; validate then
	 * lays it out again.
	 */
	public void addComponent( final JComponent component ){

		super.getContentPane().removeAll();
		super.getContentPane().add(component);

		super.validate();
		super.repaint();
	}


	public void showAmplificationDialog(){
		super.show();
		super.pack();
	}

	public void hideAmplificationDialog(){
		super.hide();
	}




}
