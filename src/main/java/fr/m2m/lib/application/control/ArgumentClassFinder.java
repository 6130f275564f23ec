/*
 * Configures a class finder whose filter accepts only concrete classes that either declare
 * IArgument among their own interfaces or descend from AbstractArgument, and labels the search for
 * reporting.
 */
package fr.m2m.lib.application.control;

import java.lang.reflect.Modifier;

/**
 * Recherche les classes concrètes d'arguments
 */
public class ArgumentClassFinder extends fr.m2m.lib.java.lang.ClassFinder< AbstractArgument> {

    public ArgumentClassFinder( ) {
        super( new fr.m2m.lib.java.lang.ClassFinder.IValidateClass< AbstractArgument>() {
                public boolean acceptClass( Class<?> c  ) {
                    // isAssignableFrom is tested in reverse here: it is true when c is IArgument
                    // itself or one of its supertypes, so those are rejected; the next check does
                    // the same for AbstractArgument.
                    if( c.isAssignableFrom( IArgument.class ) ) {
                        return false;
                    }
                    if( c.isAssignableFrom( AbstractArgument.class ) ) {
                        return false;
                    }
                    if( c.isInterface( ) ) {
                        return false;
                    }
                    if( Modifier.isAbstract( c.getModifiers( ) ) ) {
                        return false;
                    }
                    
                    Class< ?>[] interfaces =  c.getInterfaces( );
                    for( Class<?> inter : interfaces ) {
                        if( inter.isAssignableFrom( IArgument.class ) ) {
                            return true;    
                        }
                    }
                    // Walks the ancestors until Object; reaching AbstractArgument accepts, so a
                    // subclass of StringArgument passes through StringArgument and then
                    // AbstractArgument.
                    while(  ( c = c.getSuperclass( ) ) != null ) {
                        if( c == Object.class ) return false;
                        if( c.isAssignableFrom( IArgument.class ) ) {
                            return true;
                        }
                        if( c.isAssignableFrom( AbstractArgument.class ) ) {
                            return true;
                        }
                        
                    }                    
                    return false;
                }
            
                @Override
                public String getTypeSearch( ) {
                    return "Argument for Runtime (M2M)";
                }
            }                
        , null );
    }

    

}
