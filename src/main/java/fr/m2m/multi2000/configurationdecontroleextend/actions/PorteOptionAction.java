/*
 * Opens a small options popup for gate processing, placed just above the button that fired the
 * action. A checkbox toggles the static saveAllValuesEchoMax flag of GateTreatmentPanther and
 * saves it to the application option file at once. A text field edits the extend-synchro-lost
 * duration in milliseconds; applyProlongation applies it when Enter or OK is pressed and pushes it
 * to GateTreatmentPanther and to the option file. The help button opens a modal message and raises
 * showHelp, so the popup's focus-loss handler leaves the popup open meanwhile.
 */
package fr.m2m.multi2000.configurationdecontroleextend.actions;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.sequencer.GateTreatmentPanther;
import fr.callarex.application.M2k;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class PorteOptionAction extends DAbstractAction {

	ControleEx controle;
	
	private static final DresourceBundle res = DresourceBundle.getBundle(PorteOptionAction.class);
	
    /**
     * Read by applyProlongation and reassigned each time the popup is built, so it always refers
     * to the field of the latest popup.
     */
    private JTextField textProlonge;
    /**
     * True only while the modal help message is open; the focus listener checks it before
     * disposing the popup.
     */
    private boolean showHelp = false;

    

	public PorteOptionAction(ControleEx controle) {
		this.controle = controle;
		
	    URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/tools24.png");
	    ImageIcon icon = new ImageIcon(url);
	    putValue(Action.SMALL_ICON, icon);

		putValue(Action.ACTION_COMMAND_KEY, controle.toString());

	}

	@Override
	public  boolean isEnabled(){
		return true;
	}
	
	@Override
    protected void doActionPerformed(ActionEvent e)
    {
        final JFrame frame = new JFrame(); 
        frame.setUndecorated(false);
        frame.setTitle(res.getString("Options"));
       
        M2mJPanel panMain = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        panMain.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panMain.setPreferredSize(new Dimension(400,120));
        
        Box box = Box.createVerticalBox();
        panMain.add(box);
        // Seuil maxi à sauvegarder
        M2mJPanel panSeuil = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        final JCheckBox checkSeuilMax = new JCheckBox(res.getString("keep_value"));
        checkSeuilMax.setSelected(GateTreatmentPanther.saveAllValuesEchoMax);
        checkSeuilMax.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The live flag is updated first and then persisted; if writing the option file
				// fails, the error goes through AppliException and the live flag stays changed.
				GateTreatmentPanther.saveAllValuesEchoMax=checkSeuilMax.isSelected();
		        try {
					M2k.getOptions().setSaveAllValuesEchoMax(GateTreatmentPanther.saveAllValuesEchoMax);
			        M2k.writeOptionFile();
				} catch (Exception ioe) {
					new AppliException(ioe).process();
				}
			}
        	
        });
        checkSeuilMax.setSelected(GateTreatmentPanther.saveAllValuesEchoMax);
        checkSeuilMax.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				GateTreatmentPanther.saveAllValuesEchoMax=checkSeuilMax.isSelected();
		        try {
					M2k.getOptions().setSaveAllValuesEchoMax(GateTreatmentPanther.saveAllValuesEchoMax);
			        M2k.writeOptionFile();
				} catch (Exception ioe) {
					new AppliException(ioe).process();
				}
			}});
        
        panSeuil.add(checkSeuilMax);
        box.add(panSeuil);
        
        M2mJPanel panProlonge = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel labelProlonge = new JLabel(res.getString("Prolonge"));
        panProlonge.add(labelProlonge);
        textProlonge=new JTextField();
        textProlonge.setColumns(6);
        // -1 is the stored value for no limit and is displayed as the infinity sign; any other
        // value is shown as its integer.
        int value=M2k.getOptions().getHardOptions().getExtendSynchroLostDuration();
        String text=Integer.toString(value);
        if(value==-1)
        	text="\u221E"; // ∞
        textProlonge.setText(text);
        textProlonge.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Pressing Enter in the field applies the value without closing the popup.
				applyProlongation();
			}
        	
        });
        panProlonge.add(textProlonge);
        panProlonge.add(new JLabel("ms"));
        
        // Bouton aide
        
        ClassLoader cl = this.getClass().getClassLoader();
        URL url=cl.getResource("fr/callarex/images/help16.png");
        ImageIcon icon=new ImageIcon(url);
        JButton button=new JButton(icon);
        button.setBorder(null);
        button.setMargin(new Insets(0,0,0,0));
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
        button.setFocusPainted(false);

        button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				showProlongationHelp(frame);
				
			}
        });

        panProlonge.add(button);
        
        
        box.add(panProlonge);
        
        M2mJPanel panOK = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        JButton buttonOk = new JButton("OK");
        buttonOk.addActionListener(new ActionListener() {
            

			@Override
			public void actionPerformed(ActionEvent e) {
				// OK applies the typed value before hiding the popup.
				applyProlongation();
				frame.setVisible(false);
				
			}
            
        });
        panOK.add(buttonOk);
        
        box.add(panOK);
        
        
        frame.getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER));
        frame.getContentPane().add(panMain);
        

        frame.pack();
     // position doit etre fait après le pack pour prendre en compte la taille
        JButton source = (JButton) e.getSource();
        
        // This is the screen position of the firing button, and the cast requires the event source
        // to be a JButton. Example: a button at (300, 500) that is 24 wide, with a frame 150 high,
        // puts the frame's corner at (312, 340). That is 10 pixels above the button, starting at
        // its middle.
        Point pt = source.getLocationOnScreen();
        pt.y-=frame.getHeight()+10;
        pt.x+=source.getWidth()/2;
        frame.setLocation(pt);
        
        // The window behaves like a popup and is disposed when it loses focus, unless the help
        // dialog took that focus.
        frame.addWindowFocusListener(new WindowAdapter(){
			@Override
			public void windowLostFocus(WindowEvent e) {
				if(!showHelp)
					frame.dispose();
				
			}
        });

        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e)
            {
            }
        });

        
        
        frame.setVisible(true);
    }

    /**
     * Parses the field as an integer. -1 is kept as the no-limit value and redisplayed as the
     * infinity sign, any other negative becomes 0 ("-5" stores 0), and other values are used as
     * typed. Text that is not an integer, including the infinity sign itself, makes parseInt throw
     * and is ignored, so pressing OK with an unchanged infinity sign leaves the stored -1
     * untouched.
     */
    public void applyProlongation()
    {
        int value;
        String text=textProlonge.getText();
        try {
        	value=Integer.parseInt(text);
			
			if(value<0&&value!=-1)
				value=0;
			
			if(value==-1)
				textProlonge.setText("\u221E"); // ∞


			// The value reaches the running gate treatment before it is saved; a failed save is
			// reported but does not undo it.
			GateTreatmentPanther.setKeepSynchroDuration(value);
	        try {
				M2k.getOptions().getHardOptions().setExtendSynchroLostDuration(value);
		        M2k.writeOptionFile();
			} catch (Exception ioe) {
				new AppliException(ioe).process();
			}
		} catch (Exception e) {
			
		}
        


        
    }
    
    
    /**
     * JOptionPane.showMessageDialog blocks until the message is closed, so showHelp stays true
     * while the popup has lost focus to it.
     */
    public void showProlongationHelp(JFrame frame){
    	showHelp=true;
    	M2mJPanel panel= new M2mJPanel();
    	Box box=Box.createVerticalBox();
    	JLabel lab1=new JLabel(res.getString("prolonge_help1"));
    	box.add(lab1);
    	JLabel lab2=new JLabel(res.getString("prolonge_help2"));
    	box.add(lab2);
    	JLabel lab3=new JLabel(res.getString("prolonge_help3"));
    	box.add(lab3);
    	panel.add(box);
        JOptionPane.showMessageDialog(frame, panel,res.getString("Options"), JOptionPane.INFORMATION_MESSAGE);

    	showHelp=false;
    	
    }
    


}
