/*
 * Builds two variants of an Option button, each of which shows a dialog when pressed.
 * getOptionReader pairs the button with an M2mDialogPanel whose single Ok action answers true to
 * closeMenuWanted, and shows it through showOk. getOptionReader2 builds, on each press, a modal
 * AWT dialog holding a Réparation check box and an Ok button.
 */
package fr.callarex.application.action;

import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;

public class ButtonOpenTools {
    
    //------------  ouverture par modal avec panel d'options -----
    Component getOptionReader()
    {
        
        JButton option=new JButton("Option");
              
        //liste d'options panel
        final M2mDialogPanel mp=new M2mDialogPanel();
        mp.buttonOrientationHorizontal=false;
        
        
        // Boutons
        final M2mDialogAction.ActionListenerAdvanced openWithRepear = new M2mDialogAction.LargeButtonActionListener("Ok") {

            // Returns true on every Ok press.
            public boolean closeMenuWanted() {
                return true;
            }

            public void actionPerformed(ActionEvent e) {
                
            }
        };
        
        // The Ok listener is the panel's only button action.
        mp.setActionsToButton(new M2mDialogAction.ActionListenerAdvanced[]{openWithRepear});
        
        
        option.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                mp.showOk();
                
            }
        });
        
        return option;
    }
    
    Component getOptionReader2()
    {
        JButton option=new JButton("Option");
        option.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // A new modal dialog with no owner frame is built on each press. setVisible blocks
                // until Ok or the window's close box disposes it; the WindowAdapter is needed
                // because an AWT Dialog does nothing on close by default.
                final Dialog dial=new Dialog((Frame)null,"Option",true);
                dial.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent ev) {
                        dial.dispose();
                    }
                });
                M2mJPanel pan=new M2mJPanel();
                JCheckBox cb=new JCheckBox("Réparation");
                JButton ok=new JButton("Ok");
                ok.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ev) {
                        dial.dispose();
                    }
                });
                
                pan.add(cb,BorderLayout.NORTH);
                pan.add(ok,BorderLayout.SOUTH);
                
                // Dialog defaults to BorderLayout, so the panel fills the centre; pack sizes the
                // dialog to it before it is shown.
                dial.add(pan,BorderLayout.CENTER);
                dial.pack();
                
                dial.setVisible(true);
                
            }
        });
        
        return option;
    }
    
   
}
