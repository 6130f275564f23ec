/*
 * A panel with a text field where the user reads and changes a gain in dB. Pressing Enter or
 * leaving the field parses the text in testValue and hands it to the owning Amplification, which
 * spreads it over its salvo. Arrow keys and the mouse wheel first step the value by 0.4 dB. inTest
 * stops a second test from starting while one runs, and timeAffichage limits stepping to one step
 * per second.
 */
package fr.callarex.amplification;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 *  Panel d'indication du gain
 *
 *  Amplifie la valeur displays d'une fenetre
 */
public class AmplificationEditor extends M2mJPanel implements ActionListener, FocusListener,KeyListener,MouseWheelListener{

	
	private static final DresourceBundle bundle = DresourceBundle.getBundle(AmplificationEditor.class);

	
	private JTextField fieldGain;

	/**
	 * True only while testValue runs; each trigger checks it, so a nested event cannot start a
	 * second update.
	 */
	private boolean inTest;

	private final Amplification amplification;
	
	private final double increment = 0.4;
	
	
	/**
	 * Time of the last arrow or wheel step, shared by both; because it starts at 0, the first step
	 * goes through at once.
	 */
	private long timeAffichage = 0;

	public AmplificationEditor(final Amplification amplification){
		super();
		this.amplification = amplification;
		this.initEditor();
	}

	private void initEditor(){
		super.setLayout(new BorderLayout());

		final M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		fieldGain = new JTextField("0");
		fieldGain.setPreferredSize(new Dimension(50,25));
		fieldGain.addActionListener(this);
		fieldGain.addFocusListener(this);
		fieldGain.addKeyListener(this);
		fieldGain.addMouseWheelListener(this);
		
		panel.add(new JLabel(bundle.getString("gain")));
		panel.add(fieldGain);
		panel.add(new JLabel("dB"));

		super.add(panel,BorderLayout.CENTER);
	}

	public void actionPerformed(ActionEvent e) {
		if( e.getSource() == fieldGain && !inTest ){
			this.testValue();
		}
	}

	public void updateGain(final float gain ){
		// Only the text changes; setText fires no action event, so this does not feed back into
		// updateAllGainSalvos.
		fieldGain.setText(String.valueOf(gain));
	}

	/**
	 * Donner une couleur au composant
	 */
	public void updateColor(final Color color){
		if ( super.getComponents() != null ){
			final int nbComps = super.getComponentCount();
			for (int i = 0; i < nbComps; i++) {
				super.getComponent(i).setBackground(color);
			}
		}

		super.setBackground(color);
		super.repaint();
		super.validate();
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		if ( e.getSource() == fieldGain && !inTest){
			this.testValue();
		}
	}

	private void testValue(){
		inTest = true;
		float value = 0;
		try{
			// Text that is not a float resets the field to "0"; the return still runs the finally
			// block, so a gain of 0 is then sent to every model of the salvo.
			value = Float.valueOf(fieldGain.getText());
		}catch( Exception e ){
			fieldGain.setText("0");
			value = 0;
			return;
		}finally{
			amplification.updateAllGainSalvos(value);
			inTest = false;
		}
	}


	public void keyPressed(KeyEvent e) {
		if ( e.getSource() == fieldGain ){

    		boolean update = false;

    		final String save = fieldGain.getText();
			try{
	    		if( e.getKeyCode() == KeyEvent.VK_UP  ){
                    //fastscroll
                    final long t=System.currentTimeMillis();
                    // If the clock went backwards, the reference time is pulled back so the
                    // elapsed time stays non-negative.
                    if(t<timeAffichage){
                        timeAffichage=t;
                    }
                    // Presses within 1000 ms of the last step are ignored, so holding the key
                    // moves the gain at most once per second.
                    if(System.currentTimeMillis()-timeAffichage>1000){

	    				double value = Double.valueOf(fieldGain.getText());
	    				value += increment;
	    				// Steps are truncated to two decimals: text 1.237 plus 0.4 gives 1.637,
	    				// floored to 1.63.
	    				value = Math.floor(value*100)/100;
	    				fieldGain.setText(String.valueOf(value));
	    				update = true;
	    				timeAffichage=System.currentTimeMillis();
                    }
	    		}else if ( e.getKeyCode() == KeyEvent.VK_DOWN ){
                    final long t=System.currentTimeMillis();
                    if(t<timeAffichage){
                        timeAffichage=t;
                    }
                    if(System.currentTimeMillis()-timeAffichage>1000){
	    				double value = Double.valueOf(fieldGain.getText());
	    				value -= increment;
	    				value = Math.floor(value*100)/100;
	    				fieldGain.setText(String.valueOf(value));
	    				update = true;
	    				timeAffichage=System.currentTimeMillis();
                    }
				}

	    		if ( update && !inTest ){
					this.testValue();
	    		}
			}catch( Exception exe ){
				// Non-numeric text makes Double.valueOf throw; the saved text is restored and no
				// update is sent.
				fieldGain.setText(save);
			}

		}

	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		if ( e.getSource() == fieldGain ){

    		boolean update = false;

    		final String save = fieldGain.getText();
			try{
                //fastscroll
                final long t=System.currentTimeMillis();
                if(t<timeAffichage){
                    timeAffichage=t;
                }
                if(System.currentTimeMillis()-timeAffichage>1000){

    				double value = Double.valueOf(fieldGain.getText());

    				// A negative rotation (wheel turned away from the user) raises the gain and
    				// any other rotation lowers it, both by the same throttled step.
    				if( e.getWheelRotation() < 0  ){
	    				value += increment;
    				}else{
	    				value -= increment;
    				}
    				value = Math.floor(value*100)/100;
    				fieldGain.setText(String.valueOf(value));
    				update = true;
    				timeAffichage=System.currentTimeMillis();
                }

	    		if ( update && !inTest ){
					this.testValue();
	    		}
			}catch( Exception exe ){
				fieldGain.setText(save);
			}

		}
	}

}
