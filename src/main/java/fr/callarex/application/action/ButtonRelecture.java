/*
 * Shows the current setting as an HTML report in a read-only editor pane. Pressing the button only
 * makes the action toolbar main user. getEditor then checks through creation that the data and its
 * US settings exist; if they do not, it shows a large centred message and releases the toolbar,
 * otherwise it loads the file from ReportHtml into a scrollable JEditorPane.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.application.M2k;
import fr.callarex.tools.ReportHtml;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Relecture du reglage sous forme de rapport HTML.
 */

public class ButtonRelecture extends AbstractAction implements ActionEditor{
	
	public void actionPerformed(ActionEvent ae) {
		
		M2k m2k = (M2k) ApplicationServeur.getApplication();
		
		m2k.setToolBarMainUser(this);
		
	}//actionperformed
 
	/*
	 * @see ActionEditor#getEditor()
	 */    
	public Component getEditor(){
	        	
		M2k m2k = (M2k) ApplicationServeur.getApplication();
	    
	    M2mJPanel panRes = new M2mJPanel(new BorderLayout());	    
	    
	    //si pas de reglage, affichage du message 
	    if(!creation()){
		    JLabel label = new JLabel("<html><font size=6>" + M2k.res.getString("noReglageRelecture") + "</font></html>", JLabel.CENTER);
		    panRes.add(label,BorderLayout.CENTER);
		    m2k.setToolBarMainUser(null);
		    return panRes;
	    }	    
    	    
	    JEditorPane viewer = new JEditorPane();
	    JScrollPane scrollPane = new JScrollPane(viewer);
	    
	    URL url = null;
	    DFile file = new ReportHtml().getFile();
		
	    try {
	       	if(file != null){
	       	    // The URL is the absolute path prefixed with file:\\. With no report file, url
	       	    // stays null when it is passed to setPage.
	       	    url = new URL("file:\\"+file.getAbsolutePath());
		    }
		    viewer.setPage(url);
		    viewer.setEditable(false); 	    		    
	    }catch(MalformedURLException e1){
	            e1.printStackTrace();
        }catch( IOException e){
            e.printStackTrace();
        }
             
	    // The scroll pane is added even when loading failed, in which case the panel shows an
	    // empty viewer.
	    panRes.add(scrollPane,BorderLayout.CENTER);     
	    
	    return panRes;
	}//getEditor
	
    
	/**
	 * True only when the M2k data exists and its control configuration has US settings. For
	 * example, data present with getReglagesUs returning null gives false.
	 */
	private boolean creation(){
	    
	    boolean creation = true;
	    M2kDataEx m2kData = (M2kDataEx) M2k.getIhmStatic().getM2kData(); 
	    if(m2kData == null) return false;
	    
	    m2kData.getTypeAppareil();
	    if(m2kData.getConfigurationDeControle().getReglagesUs() == null)  creation = false; 	    	    
	    return creation;
	}
	
	 
	/**
	 * Clears the main user set in actionPerformed.
	 */
	public void releaseEditor() {
		 
		M2k m2k = (M2k) ApplicationServeur.getApplication();
		
		m2k.setToolBarMainUser(null);
	}

	
}
