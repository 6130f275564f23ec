/*
 * Paints a check box as a pill-shaped on/off switch whose white knob sits left when unselected and
 * right when selected, with the track colored by the selection state.
 */
package fr.m2m.javax.swing;

import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.ibswing.M2mIbJcheckBox;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 
 * Titre : MToggleSwitch
 *	Description : Bouton comme IOS : OnOff
 */
public class MToggleSwitch extends M2mIbJcheckBox {

    private final Color buttonColor = new Color( 255 , 255, 255 );
    private final Color activeSwitch = AcquireColors.orange;
    private final Color unactiveSwitch = new Color( 128, 128, 128 );
    private final int switchSize = 25;
    /**
     * Knob diameter; with marge 2 above and below, it fills the 25-pixel preferred height exactly
     * (2 + 21 + 2).
     */
    private final int buttonSize = 21;
    private final int marge = 2;
    
    /**
     * Constructeur
     *
     */
    public MToggleSwitch( ) {
        super( );
        this.setVisible( true );
        this.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
        this.setPreferredSize( new Dimension( 50, 25 ) );
    }
    
    @Override
    public void paint( Graphics gr ) {
        Graphics2D g2d = (Graphics2D)gr;
        final RenderingHints rh = new RenderingHints( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        
        Boolean activate = this.isSelected( );

        // Clears the whole area first so the corners outside the rounded track show the component
        // background.
        g2d.setColor( this.getBackground( ) );
        g2d.fillRect( 0, 0, this.getWidth( ), this.getHeight( ) );

        g2d.setRenderingHints( rh );

        // Draw the back
        g2d.setColor( activate ? activeSwitch : unactiveSwitch );
        // The track spans the full component with arcs of switchSize, which gives round ends at
        // the preferred 25-pixel height.
        g2d.fillRoundRect( 0, 0, this.getWidth( ), this.getHeight( ), this.switchSize, this.switchSize );

        // Draw the button
        g2d.setColor( this.buttonColor );
        int posX = 2;

        if( activate ) {
            // On position: at the preferred width of 50, the knob's x is 50 - 2 - 21 = 27, leaving
            // a 2-pixel margin on the right to match the left.
            posX = this.getWidth() - this.marge - this.buttonSize;
        }
        g2d.fillArc(  posX, this.marge, this.buttonSize, this.buttonSize, 0, 360 );
    }
    
    /**
     * TEST MAIN
     * @param args
     */
    public static void main( String[] args ) {
        final JFrame  frame = new JFrame( );

        final MToggleSwitch  mySwitch = new MToggleSwitch( );

        JPanel pan = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
        pan.add( mySwitch );
        frame.getContentPane( ).add( pan );
        frame.pack( );
        frame.setVisible( true );
    }
    
}
