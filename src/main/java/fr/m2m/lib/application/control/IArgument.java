package fr.m2m.lib.application.control;

import java.io.PrintStream;

/**
 * Titre : IArgument
 */
public interface IArgument {

    /**
     * is the searched argument or not
     *
     * @param arg
     * @return boolean
     */
    public boolean visit( String arg );

    /**
     * Parse this argument.
     *
     * @param arg
     * @return boolean
     */
    public boolean parse( String arg );

    /**
     * get Identifier argument
     *
     * @return
     */
    public String getID( );

    /**
     * get explanation argument
     * (show in main start interface)
     *
     * @return
     */
    public String getText( );

    /**
     * Display argument to stream
     */
    public void display(PrintStream printStream);

    /**
     * Enabled argument or not
     *
     * @return boolean
     */
    public boolean isActive( );

    /**
     * Visibility levels an argument can declare; AbstractArgument starts every argument at PUBLIC.
     */
    public enum ArgumentVisibility {
        /** Tous le monde peut voir cet argument */
        PUBLIC,
        /** L'argument pour les développeur de M2M */
        M2M_INTERNE,
        /** L'argument pour les développeurs de logiciel associé */
        M2M_DEVELOPPEUR
    }

    /**
     * Returns one of the levels above. In AbstractArgument, only the three-argument constructor
     * changes it.
     */
    public ArgumentVisibility getVisiblity( );

}
