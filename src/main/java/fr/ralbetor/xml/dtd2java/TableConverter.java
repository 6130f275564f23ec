/*
 * Converts between text and table values for a MaquetteVariable, reading with TableReader and
 * writing with TableWriter. Each direction first takes the component type and dimension from the
 * variable, and from args when ctx is a Table. It then branches on ctx: a Table supplies the
 * column and row counts, separator, header flag and headers. A read through a Table stores back
 * into it the headers and counts found, and may register it in Tables. Shape checks then reject a
 * primitive component type whose dimension cannot hold the data. dim and componentType are
 * instance fields that are reset on every call, so they are only valid for the call in progress.
 */
package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.reader.TableReader;
import fr.ralbetor.writer.TableWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

public class  TableConverter
    implements   Converter
{
    private static DresourceBundle      res = DresourceBundle.getBundle( TableConverter.class);
    
    /**
     * Dimension of the target value, in the range 0 to 2; 0 is the string case, where lines and
     * columns go into vectors.
     */
    private int dim;
    private Class componentType;

    @Override
    public Object valueOf
    (
            StringBuffer    s,
      MaquetteVariable    mvTarget,
      Object              ctx,
      String              args[]
    )
            throws AppliError
    {
        // Every read path ends up on a Reader: StringBuffer to String to StringReader.
        return( valueOf( s.toString(), mvTarget, ctx, args));
    }

    public Object valueOf
    (   String          s,
		MaquetteVariable mvTarget,
        Object          ctx,
        String          args[]
    )   throws AppliError
    {
    	return( valueOf( new StringReader( s), mvTarget, ctx, args));
    }

    public Object valueOf( Reader r, MaquetteVariable mvTarget, Object ctx, String args[]) throws AppliError 
    {
	    // A Table context takes table-driven settings and args; any other context uses the
	    // variable's defaults and ignores args.
	    if( ctx instanceof Table)  {
    		initConvTable( mvTarget, args);
			return( valueOf( r, mvTarget, (Table )ctx, args));
	    } else {
    		initConvNoTable( mvTarget, args);
    		TableReader tblr = new TableReader();
    		// Outside a Table, only dim 1 sets the reader up for a one-dimensional result of the
    		// component type; other dims keep the reader's defaults.
    		if( dim == 1 ) {
    			tblr.setDim1( true);
    			tblr.setComponentType( componentType);
    		}
			return( valueOf( r, tblr));
    	}
	}

    /**
     * After reading, the Table gets back the headers, column count and row count the reader
     * actually found; on failure the table is logged by its id, or by toString when it has none,
     * and the same exception is rethrown.
     */
    private Object valueOf( Reader r, MaquetteVariable mvTarget, Table t, String args[]) throws AppliError {
    	try {
    		TableReader tblr = new TableReader();
    		int ncol = t.getNcol();
            tblr.setNbc( ncol);
		    int nlig = t.getNlig();
		    tblr.setNbl( nlig);
			tblr.setSeparateur( t.getSeparateur());	
			boolean firstLineHeader = t.getFirstLineHeader();
			tblr.setFirstLineHeader( firstLineHeader);
		    Object elements = valueOf( r, tblr);
		    t.setHeaders( tblr.getColumnHeaders());
		    t.setNcol( tblr.getColumnNumber());
		    t.setNlig( tblr.getRawNumber());
            addToTables(t, mvTarget);
			return( elements);
    	} catch( AppliError ae) {
    		String id = t.getId();
    		if( id == null )
    			id = t.toString();
    		Trace.logDetail( res.getString("erreurSurLaTable") + id);
    		throw( ae);
    	} catch( RuntimeException re) {
    		String id = t.getId();
    		if( id == null )
    			id = t.toString();
    		Trace.logDetail( res.getString("erreurSurLaTable") + id);
    		throw( re);
    	}
	}
			
    /**
     * Sets up the reader according to the table shape and the type, then parses; ncol -1 means the
     * column count is unknown, so lines of different lengths are allowed.
     */
    private Object valueOf( Reader r, TableReader tblr) throws AppliError {
		int ncol = tblr.getColumnNumber();
		int nlig = tblr.getRawNumber();
		if( ncol == -1 )
			tblr.setAllowDifferentLines( true);      // toutes les lignes n'ont pas le même nombre de colonnes
		// A single row or column needs dim >= 1 for a primitive type: for example, 1 column by 5
		// rows of int with dim 1 gives an int array, while 3 columns by 4 rows of int with dim 1
		// fails with typePrimitifNeedDim2.
		if( ncol == 1 || nlig == 1) {
			if( componentType.isPrimitive() ) {
				if( dim < 1 )
					throw( new AppliError( res.getString("typePrimitifNeedDim1")));
				tblr.setComponentType( componentType);
			} else {
				if( dim >= 1 ) 
					tblr.setComponentType( componentType);
				else {  // cas du string
					tblr.setColsInVector( true );
					tblr.setLinesInVector( true );
				}
			}
		} else { // t.getNcol() > 1 && t.getNlig() > 1
            if( componentType.isPrimitive() ) {
                if(  dim != 2 )
                    throw( new AppliError( res.getString("typePrimitifNeedDim2")));
                tblr.setComponentType( componentType);
                // Primitive 2D values have each space changed to '\r' before parsing. Any
                // Reader is accepted, whether or not the call came
                // through a String.
                if( componentType.isPrimitive() ) {
	                // les espaces sont remplacés par des retours chariot
	                Reader sr = r;
	                StringBuffer sb = new StringBuffer();
	                try {
		                // Every space is changed to '\r' before parsing, so "1 2\n3 4" is read as
		                // "1\r2\n3\r4".
		                int next = sr.read();
		                do {
		                	if( ((char )next) == ' ')
		                		next = '\r';
		                	sb.append( (char )next);
		                	next = sr.read();
		                } while( next != -1);
						r = new StringReader( sb.toString());	                	
	                } catch( IOException ioe) {
	                	ioe.printStackTrace();
	                }
                }
            } else {
				// Objects with dim 1 go into column vectors, dim 2 gives a typed 2D result, and
				// dim 0 puts both columns and lines into vectors.
				if( dim == 1 ) // tableau 1D de tableau
					tblr.setColsInVector( true);
				else if( dim == 2 )
					tblr.setComponentType( componentType);
				else  {  // cas du string
					tblr.setColsInVector( true);
					tblr.setLinesInVector( true);
				}
            }
        }
		return( tblr.valueOf( r));	
    }

	// -----  write xml

    @Override
    public String toXmlString(Object src, MaquetteVariable mvTarget, Object ctx, String args[]) 
            throws AppliError {
	    StringWriter sw = new StringWriter();
	    writeXml( sw, src, mvTarget, ctx, args);
	    return( sw.toString());
    } 

    public void writeXml
    (
            Writer w,
            Object src,
      MaquetteVariable mvTarget,
      Object ctx,
      String args[]
    )
            throws AppliError
    {
	    if( ctx instanceof Table) {
    		initConvTable( mvTarget, args);
			writeXml( w, src, mvTarget, (Table )ctx, args);
	    } else {
    		initConvNoTable( mvTarget, args);
    		TableWriter tblw = new TableWriter();
    		// Outside a Table, a variable with dimension below 2 is written with row count 0,
    		// which the shape check below handles like a single row; otherwise with -1.
    		if( mvTarget.getVarDim() < 2 )
    			tblw.setNbl( 0);
    		else
    			tblw.setNbl( -1);
    		writeXml( w, src, tblw);
    	}
    }

    /**
     * The elements written come from the Table, not from src; errors are logged with the table id
     * and rethrown unchanged, as on the read side.
     */
    private void writeXml( Writer w, Object src, MaquetteVariable mvTarget, Table t, String args[]) throws AppliError {
	   try {
		    initConvTable( mvTarget, args);
		    TableWriter tblw = new TableWriter();
		    int ncol = t.getNcol();
		    tblw.setNbc( ncol);
		    int nlig = t.getNlig();
		    tblw.setNbl( nlig);
			tblw.setSeparateur( t.getSeparateur());	
			boolean firstLineHeader = t.getFirstLineHeader();
			tblw.setFirstLineHeader( firstLineHeader);
		    tblw.setColumnHeaders( t.getHeaders());
		    writeXml( w, t.getElements(), tblw);
		} catch( AppliError ae) {
    		String id = t.getId();
    		if( id == null )
    			id = t.toString();
    		Trace.logDetail( res.getString("erreurSurLaTable") + id);
    		throw( ae);
    	} catch( RuntimeException re) {
    		String id = t.getId();
    		if( id == null )
    			id = t.toString();
    		Trace.logDetail( res.getString("erreurSurLaTable") + id);
    		throw( re);
    	}
	}
		
    /**
     * Runs the same primitive-dimension checks as reading, but only to reject bad shapes; the
     * layout itself is left to TableWriter.
     */
    private void writeXml( Writer w, Object elems, TableWriter tblw) throws AppliError {
	    int ncol = tblw.getNbc();
	    int nlig = tblw.getNbl();
		if( ncol == -1 )
            tblw.setAllowDifferentLines( true);      // toutes les lignes n'ont pas le même nombre de colonnes
        if( ncol == 1 || (nlig == 1 || nlig == 0) ) { 
            if( componentType.isPrimitive() ) {
                if(  dim < 1 )
                    throw( new AppliError( res.getString("typePrimitifNeedDim1")));
            } 
	        // else OK: tab, tab2d, string et string[] (String[] colsInVector et pas linesInVector) 
        } else { // t.getNcol() > 1 && t.getNlig() > 1
            if( componentType.isPrimitive() ) {
                if(  dim != 2 )
                    throw( new AppliError( res.getString("typePrimitifNeedDim2")));
            } 
			// else OK: tab2d, string et string[][]  
        }
		tblw.write( w, elems);
	}

    //-------------------------------------------------------------------------
	//--------------- initialisation	
	 //-------------------------------------------------------------------------

    protected void addToTables( Table t, MaquetteVariable mvTarget) throws AppliError {
        // The table is registered only when the variable's special attributes set indexAddTable
        // and do not set indexNoAddTable; a variable without special attributes never registers
        // it, and a non-null return from put is only traced.
        boolean add;
        VarSpecialAttributes spe = mvTarget.getSpecialAttributes();
        if(spe != null) {
       		add = spe.getIndexAddTable() && ! spe.getIndexNoAddTable();
            if(add ) {
            	Object last = Tables.put(t);		
				if( last != null )
					Trace.logDbg( res.getString("tableDejaPresente") + t.getId());
			}
		}
	}
				
	/**
	 * args[1] names a component class, or is "*" to keep the variable's type; args[2] overrides
	 * dim only when args[1] is not "*" and the value is between 0 and 2. For example, {x,
	 * "java.lang.Integer", "1"} gives Integer with dim 1. A name that cannot be loaded, such as a
	 * primitive name like "int", ends as an AppliError wrapping ClassNotFoundException, and a
	 * non-numeric args[2] throws NumberFormatException.
	 */
	protected void initConvTable
    (   MaquetteVariable    mvTarget,
        String[]                args)
        throws          AppliError
    {
    	componentType = mvTarget.getDefaultVarClass();
    	if(componentType == null )
    		throw( new AppliError( res.getString("typeDeVariableNonSupporte")));
    	dim = mvTarget.getVarDim();
    	if(args.length >= 2) {
    		try	{
    			if( ! "*".equals(args[1] )) {
		    		Class argClass = getClass().getClassLoader().loadClass(args[1]);
		    		componentType = argClass;
		    	} // sinon garde le type par défaut de la variable
	    	} catch(ClassNotFoundException cnf) {
	    		throw( new AppliError( cnf));
	    	}
	    }
      	if( args.length >= 3 && ! "*".equals(args[1]) ) {
    		Integer argDim = Integer.valueOf( args[2]);
    		int argdim = argDim.intValue();
    		if(argdim >= 0 && argdim <= 2)
    			dim = argdim;	
	    }    
    }

	/**
	 * Takes the type and dimension from the variable alone; args are not read on this path.
	 */
	protected void initConvNoTable( 
            MaquetteVariable    mvTarget,
        String[]                args)
        throws AppliError
    {
    	componentType = mvTarget.getDefaultVarClass();
    	if(componentType == null )
    		throw( new AppliError( res.getString("typeDeVariableNonSupporte")));
    	dim = mvTarget.getVarDim();
    }

}
