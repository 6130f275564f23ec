/*
 * Builds a titled panel with two icon buttons, one to apply analysis settings and one to show
 * results. Icons are loaded from the classpath and tooltips from the resource bundle. The getters
 * hand the buttons out so callers can attach the actions.
 */
package fr.m2m.multi2000.analyseeditor;

import fr.ralbetor.java.util.DresourceBundle;

import java.awt.FlowLayout;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class AnalyseEditorMode  extends JPanel{
    public AnalyseEditorMode(){
    	this.initThis();
    }

    private void initThis(){
        this.setBorder(BorderFactory.createTitledBorder(res.getString("mode")));
		this.setLayout(new FlowLayout(FlowLayout.CENTER));
    	// Icons are resolved through this class's loader, so the image paths are relative to the
    	// classpath root and must be present at run time.
    	ClassLoader cl = getClass().getClassLoader();
    	
		URL url = cl.getResource("fr/callarex/images/applyAnalyseSettings.png");
		Icon icon = new ImageIcon(url);
		this.buttonTraitement = new JButton(icon);
		this.buttonTraitement.setToolTipText(res.getString("reglage"));
		
		url = cl.getResource("fr/callarex/images/salvoAnalyse.png");
		icon = new ImageIcon(url);
		this.buttonResultats = new JButton(icon);
		this.buttonResultats.setToolTipText(res.getString("affichage"));

		
		add(this.buttonTraitement);
		add(this.buttonResultats);
    }
    
    public JButton getButtonTraitement(){
    	return this.buttonTraitement;
    }
    
    public JButton getButtonResultats(){
    	return this.buttonResultats;
    }
    
	private static final DresourceBundle res = DresourceBundle.getBundle(AnalyseEditorMode.class);
	private static final long serialVersionUID = 1L;
	private JButton buttonTraitement = null;
	private JButton buttonResultats = null;
}
