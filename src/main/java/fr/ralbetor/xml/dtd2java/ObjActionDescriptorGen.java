/*
 * Writes the parts of a generated class source that make the class implement ObjActionDescriptor,
 * one part per call to writeSrc, selected by type. The type 0 call reads the actionDescriptor
 * parameter from the class's special attributes and sets the fields that the later calls use, so
 * it must come first for each class. When a descriptor class name is set, the generated class
 * creates an instance of it lazily and delegates both action getters to it; otherwise both getters
 * return null.
 */
package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;

import java.io.PrintWriter;
import java.util.Hashtable;

public class ObjActionDescriptorGen implements SrcGenerator {
	
	/**
	 * Used both as the key in the special-attribute params and as the field name in the generated
	 * code; upper-cased, it gives the constant name ACTIONDESCRIPTOR.
	 */
	private final String actionDescriptorVarName = "actionDescriptor"; 

	private String varActionDescriptorDefaut;
	/**
	 * The literal value "null" in the params is treated as no descriptor.
	 */
	private String actionDescriptor;  // classname si non null

	/**
	 * addFlg comes in and goes out as a shared flag; in the type 5 case it tells whether an
	 * implements clause has already been opened, and type 3 or any other value writes nothing and
	 * returns it unchanged.
	 */
	@Override
	public boolean writeSrc( PrintWriter writer, MaquetteClass cl, short type, boolean addFlg) throws AppliError {
		switch( type ) {
			case 0: // imports
			{
				// récupère aussi le paramètre actionDescriptor
				Hashtable parms = null;
				VarSpecialAttributes sp = cl.getSpecialAttributes();
				if( sp != null)
					parms = sp.getParams();
				// With no params, actionDescriptor keeps whatever value it already had.
				if( parms != null) {
					actionDescriptor = (String)parms.get( actionDescriptorVarName);
					if( actionDescriptor != null && actionDescriptor.equals( "null"))
						actionDescriptor = null;
				} 					
				varActionDescriptorDefaut = actionDescriptorVarName.toUpperCase();
				writer.println( "import fr.ralbetor.javax.swing.DAbstractAction;");
				writer.println( "import fr.ralbetor.application.objet.ObjActionDescriptor;");
				addFlg = true;
				break;
			}
			case 1: // constantes statiques
				// The constant is only written when a descriptor class is set; otherwise the field
				// below is declared without an initializer.
				if( actionDescriptor != null && varActionDescriptorDefaut != null) {
					if( actionDescriptor != null)
							writer.println( "\tpublic static final String " + varActionDescriptorDefaut + " = \"" + actionDescriptor + "\";");
					else
						 writer.println( "\tpublic static final String " + varActionDescriptorDefaut + " = null;");
					addFlg = true;
				}
				break;

			case 2: // membres données
				// For a descriptor "p.Handler" this writes "protected String actionDescriptor =
				// ACTIONDESCRIPTOR;" and then "protected p.Handler
				// componentActionDescriptorSupport;".
				writer.print( "\tprotected String " + actionDescriptorVarName);
				if(  actionDescriptor != null && varActionDescriptorDefaut != null)
					writer.print( " = " + varActionDescriptorDefaut);
				writer.println( ";");
				if( actionDescriptor != null)
					writer.println( "\tprotected " + actionDescriptor + " componentActionDescriptorSupport;");
				addFlg = true;
				break;

	   		case 4: // méthodes de l'action descriptor
				writer.println( "\tpublic DAbstractAction[] getActionsGenerales() {");
				if( actionDescriptor != null) {
					writer.println( "\t\tif( componentActionDescriptorSupport == null )");
					writer.println( "\t\t\tcomponentActionDescriptorSupport = new " + actionDescriptor + "( );");
					writer.println( "\t\treturn componentActionDescriptorSupport.getActionsGenerales(this);");
					writer.println( "\t}");
				} else {
					writer.println( "\t\treturn null;");
					writer.println( "\t}");
				}
				writer.println( "\tpublic DAbstractAction[] getActionsIhm() {");
				if( actionDescriptor != null) {
					writer.println( "\t\tif( componentActionDescriptorSupport == null )");
					writer.println( "\t\t\tcomponentActionDescriptorSupport = new " + actionDescriptor + "( );");
					writer.println( "\t\treturn componentActionDescriptorSupport.getActionsIhm(this);");
				} else {
					writer.println( "\t\treturn null;");
				}
				writer.println( "\t}");
				break;

			case 5: // clause implements
				writer.println();
				// If no earlier generator opened the clause, this writes "implements
				// ObjActionDescriptor"; otherwise it appends ", ObjActionDescriptor" to the
				// existing list.
				if( ! addFlg )
					writer.print( "\t\timplements\t  ");
				else
					writer.print( "\t\t\t\t\t, ");
				writer.print( "ObjActionDescriptor");
				addFlg = true;
				break;
		}
		return addFlg;
	}
	
}
