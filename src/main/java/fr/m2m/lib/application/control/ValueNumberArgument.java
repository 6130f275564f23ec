package fr.m2m.lib.application.control;

import java.io.PrintStream;

/**
 * 
 * Argument composé d'un mot clé et d'un nombre
 * Exemple : Argument nommé "maxiterations" associé à une valeur comme "8000" Il pourra être appelé
 * en ligne de commande via "maxiterations=8000"
 * 
 */
public class ValueNumberArgument extends AbstractArgument {

    /**
     * le nombre qui accompagnera le mot clé
     */
    protected double value;

    /**
     * Construire l'objet argument
     * 
     * @param id le mot clé de l'argument (utilisé en ligne de commande)
     * @param text description de l'argument
     */
    public ValueNumberArgument( String id, String text ) {
        super( id, text );
    }

    /**
     * {@inheritDoc}
     */
    public boolean visit( String arg ) {
        // Prefix match: id "max" also accepts "maxiterations=8000".
        return arg.startsWith( this.id.trim( ) );
    }

    /**
     * {@inheritDoc}
     */
    public boolean parse( String arg ) {
        try {
            if ( arg.startsWith( this.id.trim( ) ) ) {
                if ( arg.contains( "=" ) ) {
                    // "maxiterations=8000" sets 8000.0. A non-numeric value prints a trace and
                    // leaves the previous value and active state unchanged.
                    String[] split = arg.split( "=" );
                    String s = split[1];

                    try {
                        this.value = Double.parseDouble( s );

                        this.active = true;

                    } catch ( NumberFormatException e ) {
                        e.printStackTrace( );
                    }
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace( );
        }
        return this.isActive( );
    }

    public void setValue( double value ) {
        this.value = value;
    }

    public double getValue( ) {
        return value;
    }

    public int getValueInt( ) {
        // Clamps to the int range, so 3e10 gives Integer.MAX_VALUE. The cast truncates toward zero
        // (-2.7 becomes -2), and NaN becomes 0.
        if( this.value > Integer.MAX_VALUE ) {
            return Integer.MAX_VALUE;
        }
        if( this.value < Integer.MIN_VALUE ) {
            return Integer.MIN_VALUE;
        }
        return (int)value;
    }
    
    /**
     * {@inheritDoc}
     */
    public void display(PrintStream printStream) {
        printStream.println( id + ": " + text );
    }
}
