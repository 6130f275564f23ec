/*
 * Command-line argument of the form id=value that keeps the raw text after the equals sign and
 * also lists numbered value descriptions in its help text.
 */
package fr.m2m.lib.application.control;

import java.io.PrintStream;
import java.text.NumberFormat;
import java.util.HashMap;

public class ListValueStringArgument extends  AbstractArgument {

    /** Valeur du champs */
    private String value;

    private final HashMap< Number, String> desc;

    /**
     * @param id_
     * @param text_
     */
    public ListValueStringArgument( String id_, String text_ ) {
        super( id_, text_ );
        desc = new HashMap< Number, String>( );
    }

    public void addValue( Number value, String valueDesc ) {
        this.desc.put( value, valueDesc );
    }

    /* (non-Javadoc)
     * @see fr.m2m.lib.application.control.IArgument#visit( java.lang.String)
     */
    @Override
    public boolean visit( String arg ) {
        // Prefix match, so an id of "mode" also accepts "modeX=1".
        return arg.startsWith( this.id.trim(  ) );
    }

    /* (non-Javadoc)
     * @see fr.m2m.lib.application.control.IArgument#parse( java.lang.String)
     */
    @Override
    public boolean parse( String arg ) {
        try {
            if( arg.startsWith( this.id.trim(  ) ) ) {
                if( arg.contains( "=" ) ) {
                    // "mode=2" yields "2" and "mode=a=b" keeps only "a"; "mode=" splits to a
                    // single element, so split[1] throws, the exception is swallowed, and value
                    // and active stay unchanged.
                    String[] split = arg.split( "=" );
                    this.value = split[1];

                    this.active = true;

                }
            }
        } catch( Exception e ) {
        }
        // Returns the active flag, which stays true from any earlier successful parse.
        return this.isActive(  );
    }

    /* (non-Javadoc)
     * @see fr.m2m.lib.application.control.IArgument#display(java.io.PrintStream)
     */

    @Override
    public void display(PrintStream printStream) {
        System.out.println( id + ": " + text );

    }

    /**
     * @return value
     */
    public String getValue( ) {
        return value;
    }

    @Override
    public String getText(  ) {
        String textResult = text + "<BR>";
        NumberFormat nf = NumberFormat.getInstance(  );
        // Keys are zero-padded to two digits, so 5 prints as "05"; entries follow HashMap order,
        // not numeric order, and are joined with HTML line breaks.
        nf.setMinimumIntegerDigits( 2 );

        for( Number key : desc.keySet(  ) ) {
            String keyDesc = desc.get( key );
            textResult += nf.format( key ) + " : " + keyDesc + "<BR>";
        }
        return textResult;
    }

}
