/*
 * Creates a titled panel with three bare buttons for add measure, remove measure and resize, given
 * no text, icon or listener here. Callers reach them through the getters to configure and wire
 * them.
 */
package fr.m2m.multi2000.analyseeditor;

import fr.ralbetor.java.util.DresourceBundle;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class AnalyseEditorOptions extends JPanel{
	public AnalyseEditorOptions(){
		this.initThis();
	}
	
    private void initThis(){
        this.setBorder(BorderFactory.createTitledBorder(res.getString("options")));
		this.setLayout(new FlowLayout(FlowLayout.CENTER));
		{
	    	// The braces only scope each creation; nothing else happens inside them.
	    	this.buttonAddMeasure = new JButton();
		}
		{
	    	this.buttonRemoveMeasure = new JButton();
		}
		{
	    	this.buttonResize = new JButton();
		}
		// The order of these calls sets the buttons' left-to-right order in the centred flow
		// layout.
		add(this.buttonAddMeasure);
		add(this.buttonRemoveMeasure);
		add(this.buttonResize);
    }
    
	public JButton getButtonResize(){
		return this.buttonResize;
	}
	
	public JButton getButtonAddMeasure(){
		return this.buttonAddMeasure;
	}

	public JButton getButtonRemoveMeasure(){
		return this.buttonRemoveMeasure;
	}
	
	private static final DresourceBundle res = DresourceBundle.getBundle(AnalyseEditorOptions.class);
	
	private static final long serialVersionUID = 1L;
	private JButton buttonResize = null;
	private JButton buttonAddMeasure = null;
	private JButton buttonRemoveMeasure = null;
}
