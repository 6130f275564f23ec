/*
 * Builds the read-only detail view for one functionality declaration: its title and member
 * references are assembled into one HTML string and shown in a text pane. The text pane sits in an
 * inner scroll pane with adjusted wheel behaviour, stacked in a vertical BoxLayout panel, and that
 * panel is wrapped in the outer scroll pane that is returned. PanelFunctionality calls it each
 * time a tree node is clicked, so every call builds a fresh component tree.
 */
package fr.m2m.lib.functionality;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

public class FunctionnalityContentPanelFactory
{
    public static JScrollPane buildContentPanel( IFunctionalityDeclaration functionalityDeclaration )
    {
        JPanel panel = new JPanel();
        JScrollPane outerScrollPane = new JScrollPane();
        panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );

        final JTextPane content = new JTextPane()
        {
            // Tracks the viewport width only while the preferred width fits the parent, so text
            // wraps; wider content keeps its width and scrolls horizontally. Without a parent it
            // always tracks.
            public boolean getScrollableTracksViewportWidth()
            {
                Component parent = getParent();
                ComponentUI ui = getUI();

                return( parent != null ) ? ( ui.getPreferredSize( this ).width <= parent.getSize().width )
                        : true;
            }
        };
        content.getFont();
        content.setContentType( "text/html" );
        content.setMargin( new Insets( 10, 10, 10, 10 ) );
        content.setEditable( false );
        content.setBackground( null );
        content.setBorder( null );
        String text = "";
        text += "<html><i><b><u><big>" + functionalityDeclaration.getTitle() + ":</i></b></u></big><br />";
        // The first member is skipped. subList(1, size) throws IndexOutOfBoundsException on an
        // empty member list, so at least one member is required.
        for ( FunctionalityDeclarationDefault.RefSelect r : functionalityDeclaration.getListMembers().subList( 1,
                                                                              functionalityDeclaration.getListMembers().size() ) )
        {
            String[] refTxt = r.getRefSelectHTML();
            // Members with no HTML fragments, or whose first fragment is empty, get no heading.
            if ( refTxt.length == 0 )
            {
                continue;
            }
            if ( refTxt[0].isEmpty() )
                continue;
            text += "<br />";
            text += "<b>" + r.getDisplayName() + ": </b><br />";
            // Each fragment starts its own pre block with a leading tab.
            for ( int i = 0; i < refTxt.length; i++ )
                text += ( "<pre>\t" + refTxt[i] );
        }
        text += "</html>";
        content.setText( text );

        JScrollPane scrollPane = new JScrollPane( content )
        {
            @Override
            protected void processMouseWheelEvent( MouseWheelEvent e )
            {

                // With wheel scrolling turned off, the event is passed to the parent in the
                // parent's coordinates, so an enclosing scroll pane can scroll instead.
                if ( !isWheelScrollingEnabled() )
                {
                    if ( this.getParent() != null )
                        this.getParent().dispatchEvent( SwingUtilities.convertMouseEvent( this, e,
                                                                                          this.getParent() ) );
                    return;
                }

                super.processMouseWheelEvent( e );
                Rectangle visible = this.getVisibleRect();
                this.getBounds();

                // Adds 10 pixels per wheel notch on top of the default scroll. For example, a
                // rotation of 2 moves the rectangle 20 pixels down and a rotation of -1 moves it
                // 10 pixels up.
                visible.y += ( 10 * e.getWheelRotation() );
                this.scrollRectToVisible( visible );

            }
        };

        scrollPane.setViewportView(content);
        panel.add( scrollPane );

        outerScrollPane.setViewportView( panel );

        return outerScrollPane;

    }
}
