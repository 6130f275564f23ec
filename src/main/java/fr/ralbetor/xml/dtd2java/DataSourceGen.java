/*
 * Writes pieces of Java source that let a generated model class publish its members as data items
 * through a data source support object, with an optional editor component and an optional
 * ObjDataProducer interface. The caller drives writeSrc once per phase code: 0 imports, 1 static
 * fields, 2 instance fields, 3 public methods, 4 protected methods, 5 implements clause, 6 inner
 * class. Phase 0 must come first, because it fills itemDescSet and the option flags that later
 * phases read, and phase 1 sets the flag phase 6 checks before emitting getObjDataSourceNames.
 * Each member's flavor strings are split by getTokens inside processFlavorString and resolved
 * against the static flavor tables through getDefaultFlavors and getDefaultItemClass.
 */
package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The fields below carry what phase 0 reads into the later phases, so all phases for one generated
 * class must run on the same instance.
 */
public class DataSourceGen implements SrcGenerator
{
	/**
	 * Supplies the text of error messages, looked up by keys such as declarationMultiple and
	 * tropDeParametres.
	 */
	static DresourceBundle res = DresourceBundle.getBundle(
			DataSourceGen.class );

	/**
	 * Serves both as the key read from the class parameters and as the name of the emitted field;
	 * the emitted method bodies spell dataSourceSupport literally, so this value must stay in step
	 * with them.
	 */
	private final static String DATASOURCESUPPORTVarName = "dataSourceSupport";	
	/**
	 * Replaced by the class named under the dataSourceSupport parameter, if one is given; the
	 * emitted field and createDataSourceSupport then use that type.
	 */
	private String dataSourceSupportClass 
			= "fr.ralbetor.infobus.DataSourceSupport";
	/**
	 * When true, phase 6 emits an inner subclass of DataSourceSupport and createDataSourceSupport
	 * instantiates it; when false, the configured class is instantiated directly through a
	 * no-argument constructor.
	 */
	private boolean isDefaultDataSourceSupport = true;
	
	public final static String EDITORSUPPORTVarName = "editorComponent";
	/**
	 * Read only when EDITORSUPPORTVarName is absent; it selects the IbSwingPlugger based editor
	 * code instead of SwingPlugger.
	 */
	public final static String OLDEDITORSUPPORTVarName = "editorComponentOld";
	/**
	 * Class name emitted in createComponentEditor as "new X()"; null when the parameter was the
	 * literal "null".
	 */
	private String editorComponent;
	private boolean isEditorSupport;
	private boolean isOldEditorSupport;
	
	/**
	 * Pairs two source expressions, a flavor constant and an item class literal, which phase 6
	 * copies verbatim into itprod.addFlavor(flavor, itemClass) calls.
	 */
	private static class FlavorDesc 
	{
		String flavor;
		String itemClass;

		FlavorDesc() {}
		FlavorDesc( String fl, String item )
		{
			flavor = fl;
			itemClass = item;
		}
	}

	/**
	 * Default flavors for members whose type code is 3 or 10 and which are not choices;
	 * EnumStringFlavors repeats this set and adds the combo box model flavor.
	 */
	private static final FlavorDesc[] StringFlavors = 
	{
		new FlavorDesc( "fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR"
			, "fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class" )
	};

	private static final FlavorDesc[] EnumStringFlavors = 
	{
		new FlavorDesc( "fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR"
			, "fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class" )
	};

	/**
	 * Default flavors for numeric type codes without a unit; every entry uses the same item class.
	 */
	private static final FlavorDesc[] NumberFlavors = 
	{
		new FlavorDesc( "fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR"
			, "fr.ralbetor.infobus.producers.NumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.NumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.NumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.NumberImmediateDataItem.class" )
	};

	private static final FlavorDesc[] EnumNumberFlavors = 
	{
		new FlavorDesc( "fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR"
			, "fr.ralbetor.infobus.producers.NumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.NumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.NumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.NumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class" )
	};

	/**
	 * Chosen when the member has a unit; the last entry maps the unit flavor to
	 * UnitImmediateDataItem rather than UNumberImmediateDataItem.
	 */
	private static final FlavorDesc[] UNumberFlavors = 
	{
		new FlavorDesc( "fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR"
			, "fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class" )
		,new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.UnitImmediateDataItem.class" )
	};

	/**
	 * Only reached for type code 0 when the declared type is one of the three names in
	 * checkTypeTableModel.
	 */
	private static final FlavorDesc[] TableModelFlavors = 
	{
		new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.GenericImmediateDataItem.class" )
	};

	/**
	 * Fallback table used by getDefaultItemClass for an explicit flavor that is missing from the
	 * member's own default table.
	 */
	private final static FlavorDesc[] FlavorsConnues =
	{
		new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.UnitImmediateDataItem.class" )
		, new FlavorDesc( "fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor"
			, "fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class" )
	};

	/**
	 * One entry per data-source member that ended up with at least one flavor; name produces the
	 * create<Name>DataItemProducer method, and itemName, when not null, becomes an extra
	 * constructor argument.
	 */
	private static class ItemDesc
	{
		String name;
		String itemName;
		ArrayList flavorDesc;
	}

	/**
	 * Rebuilt at the start of each phase 0 and read in phase 6 both to list and to define the
	 * producer methods.
	 */
	private ArrayList itemDescSet;

	/**
	 * Set in phase 1 only when OBJDATASOURCENAMES was emitted, so phase 6 never references an
	 * array that was not written.
	 */
	private boolean objDataSourceNamesPresent;


	//option = "ObjDataProducer" 
	//provoque un support de l'interface fr.ralbetor.application.objet.ObjDataProducer
	private final static String editorOptionVarName  = "editorOption";
	/**
	 * Holds a single parameter value wrapped into a Vector, or the Vector supplied when the option
	 * appears several times.
	 */
	private Vector editorOptions;
	private final static String editorOptionObjDataProducer 	= "ObjDataProducer";
	private boolean optObjDataProducer;

	/**
	 * Emits one phase of source into writer and returns the updated addFlg. Phases 0, 1, 2 and 5
	 * force it to true, while 3, 4 and 6 return it as given. Phase 5 uses the incoming value to
	 * choose between opening an implements clause and appending to one already written. Any
	 * AppliException raised while reading the model is rethrown as AppliError.
	 */
	@Override
    public boolean writeSrc(PrintWriter writer, MaquetteClass cl
		, short type, boolean addFlg)
		throws AppliError
	{
		try {
			switch( type )
			{
			case 0 : //analyse des attributs et imports
			{
				// A fresh list each time, so descriptions from an earlier phase 0 call are not
				// carried over.
				itemDescSet = new ArrayList();

				Enumeration e = cl.getMembers();
				while( e.hasMoreElements() )
				{
					MaquetteVariable v = (MaquetteVariable)e.nextElement();
					if( !v.isVarDataSource() )
						//pas un DataItem
						continue;
					// A null list means the member has no flavor declaration and is skipped; an
					// empty list leaves desc with no flavors, so it is dropped below.
					ArrayList flavorList = v.getVarFlavorList();
					if( flavorList==null )
						//flavor n'est pas définie
						continue;

					ItemDesc desc = new ItemDesc();
					desc.name = v.getVarName();
					desc.itemName = v.getVarItemName();
					desc.flavorDesc = new ArrayList();
					Iterator i = flavorList.iterator();
					while( i.hasNext() )
						processFlavorString( v, desc, (String)i.next() );
					// A member whose only flavor is "*" but which is an array or has type code 9
					// resolves to nothing and gets no producer method.
					if( desc.flavorDesc.size()>0 )
						itemDescSet.add( desc );
				}

				Hashtable parms = null;
				VarSpecialAttributes sp = cl.getSpecialAttributes();
				// parms stays null when the class has no special attributes, and then every option
				// keeps its field value.
				if( sp !=null )
					parms = sp.getParams();
				if( parms !=null )
				{
					Object edtSupName = parms.get( DATASOURCESUPPORTVarName );
					if( edtSupName!=null )
					{
						// A value that is not a String is rejected with the declarationMultiple
						// message, naming the key and the class tag.
						if( ! (edtSupName instanceof String) )
							throw new AppliError(res.getString(
								"declarationMultiple")+DATASOURCESUPPORTVarName
								+res.getString("dansClasse")+cl.getTagName()+">");
						String support = (String)edtSupName;
						// Compared before the assignment, so naming the default class explicitly
						// keeps the default behaviour, inner class included.
						isDefaultDataSourceSupport = dataSourceSupportClass.equals( support );
						dataSourceSupportClass = support;
					}

					editorComponent = (String)parms.get( EDITORSUPPORTVarName );
					if( editorComponent!=null )
					{
						isEditorSupport = true;

						// The literal "null" turns on editor support while createComponentEditor
						// returns null and getComponentEditor then returns null.
						if( editorComponent.equals("null") )
							editorComponent = null;					
					}
					else
					{
						// The old key is consulted only when the new one is absent, and it sets
						// both flags, so the old editor code wins over the new one in every phase.
						editorComponent = (String)parms.get( OLDEDITORSUPPORTVarName );
						if( editorComponent!=null )
						{
							isEditorSupport = true;
							isOldEditorSupport = true;

							if( editorComponent.equals("null") )
								editorComponent = null;					
						}
					}

					Object p = parms.get( editorOptionVarName );
					if( p !=null )
					{
						// Wrapping a single value lets one loop handle one or many options; values
						// other than ObjDataProducer are ignored.
						if( !(p instanceof Vector) )
						{
							editorOptions = new Vector(1);
							editorOptions.addElement( p );
						}
						else
							editorOptions = (Vector)p;

						e = editorOptions.elements();
						while( e.hasMoreElements() )
						{
							String opt = (String)e.nextElement();
							if( editorOptionObjDataProducer.equals(opt) )
								optObjDataProducer = true;
						}
					}
				}

				writer.println("import java.util.ArrayList;");
				if( isDefaultDataSourceSupport )
					writer.println("import java.util.HashMap;");
				writer.println("import fr.ralbetor.application.errtrace.AppliException;");
				writer.println("import fr.ralbetor.application.objet.ObjActionDescriptor;");
				writer.println("import fr.ralbetor.javax.swing.DAbstractAction;");
				if( isDefaultDataSourceSupport )
					writer.println("import fr.ralbetor.infobus.*;");
				else
				{
				    writer.println("import fr.ralbetor.infobus.DataSource;");
				}
				if( isOldEditorSupport )
				{
					writer.println("\n//support interface ObjEditor pour compatibilité anciennes versions");
					writer.println("import java.awt.Component;");
					writer.println("import java.util.Hashtable;");
					writer.println("import fr.ralbetor.application.objet.ObjEditor;");
					writer.println("import fr.ralbetor.ibviewer.*;\n");
				}
				else if( isEditorSupport  )
				{
					writer.println("\n//support interface ObjEditor");
					writer.println("import java.awt.Component;");
					if( !isDefaultDataSourceSupport  )
						writer.println("import java.util.HashMap;");
					writer.println("import fr.ralbetor.application.objet.ObjEditor;");
					writer.println("import fr.ralbetor.infobus.SwingPlugger;\n");
				}
				if( optObjDataProducer )
					writer.println("import fr.ralbetor.application.objet.ObjDataProducer;");

				addFlg = true;
				break;
			}

			// Emits OBJDATASOURCENAMES only when at least one data-source variable has a
			// MaquetteClass; for variables a and b it writes {, then   "a", then , "b", then };.
			case 1 : //variables statiques
			{
				boolean first = true;
				addFlg = true;
				Enumeration e = cl.getVariables();
				while( e.hasMoreElements() )
				{
					//recherches des variables associées à des DataSource
					//constitution d'un tableau des noms de ces variables
					MaquetteVariable v = (MaquetteVariable)e.nextElement();

					// Only variables whose MaquetteClass is known are listed, since the array
					// names child objects that take part in data source propagation.
					if( ! v.isVarDataSource() )
						continue;
					MaquetteClass c = (MaquetteClass)v.getMaquetteClass();
					if( c==null )
						continue;

					if( first )
					{
						objDataSourceNamesPresent = true;
						writer.print("\tprotected static final String[] OBJDATASOURCENAMES = ");
						writer.println("{");
						writer.print("\t\t  ");
						first = false;
					}
					else
						writer.print("\t\t, ");
					writer.println("\""+v.getVarName()+"\"");
                    
				}
				// first still true means no name was written, so the array's closing brace is not
				// emitted either.
				if( !first )
					writer.println("\t};");
				break;
			}

			// Declares the support field with the configured class type; the editor fields use
			// IbSwingPlugger or SwingPlugger according to the same flags phase 3 and phase 4 read.
			case 2 : //variables d'instance
				writer.print( "\tprotected "+dataSourceSupportClass+
					" "+DATASOURCESUPPORTVarName+";");

				if( isEditorSupport )
				{
					writer.println("\t//support interface ObjEditor");
					if( isOldEditorSupport )
					{
						writer.println("\tprotected Component componentEditor;");
						writer.println("\tprotected IbSwingPlugger swingPlugger;");
					}
					else
					{
						writer.println("\tprotected Component componentEditor;");
						writer.println("\tprotected SwingPlugger swingPlugger;");
					}
				}
				addFlg = true;
				break;

			// Emits releaseComponentEditor, setDatasAvailable and revokeDatas; with the
			// ObjDataProducer option, revokeDatas wraps AppliException into AppliError and a
			// no-argument setDatasAvailable forwards null.
			case 3 : //méthodes publiques
				if( isEditorSupport )
				{	
					writer.println("\t//support interface ObjEditor");
					writer.println("\tpublic void releaseComponentEditor( Component c) {");
					writer.println("\t\tif( swingPlugger != null ) {");
					if( isOldEditorSupport )
						writer.println("\t\t\tswingPlugger.unplugAll();");
					else
					{
						// The new plugger's stop can throw the checked AppliException, which
						// releaseComponentEditor cannot declare, so the emitted code wraps it in
						// AppliRuntimeException.
						writer.println("\t\t\ttry {");
						writer.println("\t\t\t\tswingPlugger.stop();");
						writer.println("\t\t\t}");
						writer.println("\t\t\tcatch( fr.ralbetor.application.errtrace.AppliException ae ) {");
						writer.println("\t\t\t\tthrow new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);");
						writer.println("\t\t\t}");
					}
					writer.println("\t\t\tswingPlugger = null;");
					writer.println("\t\t}");
					writer.println("\t}");
				}

				if( optObjDataProducer )
				{
					writer.println("\tpublic void setDatasAvailable( ) throws AppliError {");
					writer.println("\t\ttry {");
					writer.println("\t\t\tsetDatasAvailable(null);");
					writer.println("\t\t}");
					writer.println("\t\tcatch( AppliException ae ) { throw new AppliError(ae); }");
					writer.println("\t}");
				}

				// The emitted method throws IllegalStateException if a support object is still
				// set, so revokeDatas must run between two calls.
				writer.println("\tpublic void setDatasAvailable( DDataProducer prod ) throws AppliException {");
				writer.println("\t\tif( dataSourceSupport != null )");
				writer.println("\t\t\tthrow new IllegalStateException(\"revoke non fait\");");
				writer.println("\t\tdataSourceSupport = createDataSourceSupport( );");
				writer.println("\t\tdataSourceSupport.setDatasAvailable(prod);");
				writer.println("\t}");

				if( optObjDataProducer )
				{
					writer.println("\tpublic void revokeDatas( ) throws AppliError {");
					writer.println("\t\tif( dataSourceSupport == null )");
					writer.println("\t\t\treturn;");			
					writer.println("\t\ttry {");			
					writer.println("\t\t\tdataSourceSupport.revokeDatas();");
					writer.println("\t\t}");			
					writer.println("\t\tcatch( AppliException ae ) { throw new AppliError(ae); }");			
					// The emitted finally clears the field even when revokeDatas throws, so a
					// later setDatasAvailable is not blocked.
					writer.println("\t\tfinally {");			
					writer.println("\t\t\tdataSourceSupport = null;");			
					writer.println("\t\t}");			
					writer.println("\t}");			
					// Leaving here keeps the AppliException version below from being emitted, so
					// the generated class has exactly one revokeDatas.
					break;
				}
				
				writer.println("\tpublic void revokeDatas( ) throws AppliException {");
				writer.println("\t\tif( dataSourceSupport == null )");
				writer.println("\t\t\treturn;");			
				writer.println("\t\ttry {");			
				writer.println("\t\t\tdataSourceSupport.revokeDatas();");
				writer.println("\t\t}");			
				writer.println("\t\tfinally {");			
				writer.println("\t\t\tdataSourceSupport = null;");			
				writer.println("\t\t}");			
				writer.println("\t}");			

				break;

			// createDataSourceSupport returns the existing object if any, otherwise the inner
			// <VarName>DataSourceSupport class or the configured class; isDatasAvailable reports
			// false while no support object exists.
			case 4 : //méthodes protégées
				writer.println("\tprotected "+dataSourceSupportClass+
					" createDataSourceSupport() {");
				writer.println("\t\tif( dataSourceSupport != null )");
				writer.println("\t\t\treturn dataSourceSupport;");
				if( isDefaultDataSourceSupport )
					writer.println("\t\treturn new "+cl.getVarName()+"DataSourceSupport( );");
				else
					writer.println("\t\treturn new "+dataSourceSupportClass+"( );");
				writer.println("\t}");
				writer.println("\tpublic boolean isDatasAvailable( ) {");
				writer.println("\t\tif( dataSourceSupport == null )");
				writer.println("\t\t\treturn false;");			
				writer.println("\t\treturn dataSourceSupport.isDatasAvailable();");
				writer.println("\t}");			
				writer.println();			

				// getComponentEditor creates the component on first use, then builds a plugger,
				// pushes macro definitions, walks the component tree and plugs or starts the
				// plugger; the old code pops the macros in a finally block.
				if( isEditorSupport  )
				{
					writer.println();
					writer.println("\t//support interface ObjEditor");
					writer.println("\tprotected Component createComponentEditor() {");
					
					if( editorComponent !=null )
						writer.println("\t\t\treturn new "+editorComponent+"();");
					else
						writer.println("\t\t\treturn null;");
					
					writer.println("\t}");
					writer.println("\t//support interface ObjEditor");
					// The old API expects a Hashtable of macros and the new one a HashMap; both
					// emitted versions return null.
					if( isOldEditorSupport )
					{
						writer.println("\tprotected Hashtable getMacrosDefs() {");
						writer.println("\t\t\treturn null;");
					}
					else
					{
						writer.println("\tprotected HashMap getMacrosDefs() {");
						writer.println("\t\t\treturn null;");
					}
					writer.println("\t}");
					writer.println("\t//support interface ObjEditor");
					writer.println("\tpublic Component getComponentEditor() {");
					writer.println("\t\tif( componentEditor == null )");
					writer.println("\t\t\tcomponentEditor = createComponentEditor();");
					writer.println("\t\tif( componentEditor == null )");
					writer.println("\t\t\treturn null;");
					if( isOldEditorSupport )
					{
						writer.println("\t\tswingPlugger = new IbSwingPlugger();");
						writer.println("\t\tif ( this instanceof ObjActionDescriptor ) {");
						writer.println("\t\t\tswingPlugger.setActionList(((ObjActionDescriptor)this).getActionsGenerales());");
						writer.println("\t\t}");
						writer.println("\t\tIbDataItem.pushMacrosDefs(getMacrosDefs());");
						writer.println("\t\ttry {");
						writer.println("\t\tnew RecursiveIbComponentTreeTraversal( swingPlugger ).traverse(componentEditor);");
						writer.println("\t\tswingPlugger.plugAll(\"DeliBus\", \"infobus:/DeliBus/\" + this.toString());");
						writer.println("\t\t}");
						writer.println("\t\tcatch( AppliError ae ) {");
						writer.println("\t\tthrow new AppliRuntimeException(ae);");
						writer.println("\t\t}");
						writer.println("\t\tfinally {");
						writer.println("\t\tIbDataItem.popMacrosDefs();");
						writer.println("\t\t}");
					}
					else					
					{
						writer.println("\t\tswingPlugger = new SwingPlugger();");
						writer.println("\t\tswingPlugger.setRelativeItemBasePath(\"/\"+this.toString());");
						writer.println("\t\tswingPlugger.pushMacrosDefs(getMacrosDefs());");
						writer.println("\t\tswingPlugger.traverse(componentEditor);");
						writer.println("\t\ttry {");
						writer.println("\t\t\tswingPlugger.start();");
						writer.println("\t\t}");
						writer.println("\t\tcatch( fr.ralbetor.application.errtrace.AppliException ae ) {");
						writer.println("\t\t\tthrow new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);");
						writer.println("\t\t}");
					}
					writer.println("\t\treturn componentEditor;");
					writer.println("\t}");	
					writer.println("\t//support interface ObjEditor");
					writer.println("\tpublic boolean isReleasableComponentEditor(Component c) {");
					writer.println("\t\treturn true;");
					writer.println("\t}");	
					writer.println();
				}

				break;

			case 5 : //interfaces implémentées

				// With addFlg false nothing has opened an implements clause yet, so this phase
				// writes the keyword; otherwise it continues the list with a comma.
				writer.println();
				if( ! addFlg )
					writer.print("\t\timplements\t  ");
				else
					writer.print("\t\t\t\t\t, ");
				writer.print("DataSource");

				if( optObjDataProducer )
					writer.print(", ObjDataProducer");

				if( isEditorSupport  )
					writer.print(", ObjEditor");
				addFlg = true;
				break;

			case 6 : //classe interne
				// Only default support needs the inner class; a configured support class is used
				// as it is.
				if( isDefaultDataSourceSupport )
				{
					writer.println();
					writer.println("\tprotected class "+cl.getVarName()+
						"DataSourceSupport");
					writer.println("\t\t\t\t\t\textends DataSourceSupport");
					writer.println("\t{");
					writer.println("\t\t//constructeur");
					writer.println("\t\tprotected "+cl.getVarName()+"DataSourceSupport() {");
					// The emitted constructor hands the enclosing generated instance to the
					// DataSourceSupport superclass.
					writer.println("\t\t\tsuper("+cl.getVarName()+".this);");
					writer.println("\t\t}");

					if( objDataSourceNamesPresent )
					{
						writer.println("\t\t//pour propagation aux noeuds fils qui supportent DataSource");
						writer.println("\t\tprotected String[] getObjDataSourceNames() {");
						writer.println("\t\t\treturn OBJDATASOURCENAMES;");
						writer.println("\t\t}");
					}

					//création des macros
					boolean first = true;
					Enumeration e = cl.getMembers();
					while( e.hasMoreElements() )
					{
						MaquetteVariable v = (MaquetteVariable)e.nextElement();
						String macroname = v.getVarDataSourceMacroStr();
						if( macroname == null )
							continue;
						if( first )
						{
							first = false;
							writer.println("\t\t//création des macros");
							writer.println("\t\tprotected HashMap getMacrosDefs() {");
							writer.println("\t\t\tHashMap map = (HashMap)super.getMacrosDefs().clone();");
						}
						writer.println("\t\t\tmap.put(\""+macroname+"\", "+
								v.getMethodName(false)+"());");
					}
					if( !first )
					{
						writer.println("\t\t\treturn map;");
						writer.println("\t\t}");
					}
					//support des actions
					writer.println("\t\t//support des actions");
					writer.println("\t\tprotected DAbstractAction[] getActionsGenerales() {");
					writer.println("\t\t\tif ( "+cl.getVarName()+".this instanceof ObjActionDescriptor )");
					writer.println("\t\t\t\treturn ((ObjActionDescriptor)"+cl.getVarName()+
							".this).getActionsGenerales();");					
					writer.println("\t\t\treturn null;");
					writer.println("\t\t}");


					//création des Producer items					
					writer.println("\t\t//création des items producteurs");
					// The emitted method returns null when itemDescSet is empty, otherwise a list
					// sized to the number of items holding one producer per item.
					writer.println("\t\tprotected ArrayList createItemProducers() {");

					first = true;
					Iterator it = itemDescSet.iterator();
					while( it.hasNext() )
					{
						if( first )
						{
							first = false;
							writer.println("\t\t\tArrayList itemlist = new ArrayList("+
								itemDescSet.size()+");");
						}	
						ItemDesc itemDesc = (ItemDesc)it.next();
						// Upper-cases only the first character: a member named price gives
						// createPriceDataItemProducer.
						String name = Character.toUpperCase(itemDesc.name.charAt(0))+
									itemDesc.name.substring(1);
						writer.println("\t\t\titemlist.add(create"+name+"DataItemProducer());");
					}
					if( first )
						writer.println("\t\t\treturn null;");
					else
						writer.println("\t\t\treturn itemlist;");
					writer.println("\t\t}");

					it = itemDescSet.iterator();
					while( it.hasNext() )
					{
						ItemDesc itemDesc = (ItemDesc)it.next();
						// The inner loop restarts from the start and runs to the end, so the outer
						// loop body runs at most once and every item gets exactly one factory
						// method.
						it = itemDescSet.iterator();
						while( it.hasNext() )
						{
							itemDesc = (ItemDesc)it.next();
							String name = Character.toUpperCase(itemDesc.name.charAt(0))+
									itemDesc.name.substring(1);
							writer.println("\t\tprotected DataItemProducer create"+name+"DataItemProducer() {");
							writer.println("\t\t\tDefaultBeanDataItemProducer itprod =");
							// The producer gets the enclosing instance and the member name, plus
							// the item name when one is set, then one addFlavor call per resolved
							// flavor, in list order.
							writer.print(  "\t\t\t\tnew DefaultBeanDataItemProducer("+cl.getVarName()+".this, \""+itemDesc.name+"\"");
							if( itemDesc.itemName !=null )
								writer.print( ",\""+itemDesc.itemName+"\"");
							writer.println(");");
							Iterator ifl = itemDesc.flavorDesc.iterator();
							while( ifl.hasNext() )
							{
								FlavorDesc flavorDesc = (FlavorDesc)ifl.next();
								writer.println("\t\t\titprod.addFlavor("+flavorDesc.flavor+","+
											flavorDesc.itemClass+");");
							}
							writer.println("\t\t\treturn itprod;");
							writer.println("\t\t}");
						}
					}


					writer.println("\t}");
				}
				break;
			}
			return addFlg;
		}
		catch( AppliException ae ) { throw new AppliError(ae); }
	}

	/**
	 * Splits the flavor string into at most two words. A first word of "*" appends the member's
	 * default flavor table, except for arrays and type code 9, which add nothing. Any other first
	 * word is taken as the flavor expression, with the item class from the second word, or
	 * resolved by getDefaultItemClass when the second word is missing or "*". For example "F
	 * Item.class" yields flavor F with item class Item.class.
	 */
	private void processFlavorString( MaquetteVariable mv, ItemDesc desc
		, String flavorStr )
		throws AppliException
	{
		String[] tokens = getTokens( flavorStr, 2, false );
		if( "*".equals( tokens[0] ) )
		{
			if( mv.getVarDim() > 0 )
				return;
			short vt = mv.getVarType();
			if( vt==9 )
				return;

			FlavorDesc[] def = getDefaultFlavors( mv ) ;
			if( def!=null )
				for( int i=0; i<def.length; i++ )
					desc.flavorDesc.add( def[i] );
		}
		else
		{
			FlavorDesc fldesc = new FlavorDesc();
			fldesc.flavor = tokens[0];
			if( tokens[1]==null || "*".equals( tokens[1] ) )
				fldesc.itemClass = getDefaultItemClass( mv, fldesc.flavor );
			else
				fldesc.itemClass = tokens[1];
			desc.flavorDesc.add( fldesc );	
		}
	}

	/**
	 * Chooses a table from the type code, isChoix and hasUnit; arrays and codes not listed return
	 * null. For example code 5 with a unit and no choice gives UNumberFlavors, while code 0
	 * qualifies only for the three table model type names.
	 */
	private FlavorDesc[] getDefaultFlavors( MaquetteVariable v )
		throws AppliException
	{
		FlavorDesc[] def = null;
		if( v.getVarDim() > 0 )
			return null;

		short vt = v.getVarType();
		switch( vt )
		{
		case 3 :
		case 10 :
			// Type codes 3 and 10 ignore hasUnit, and codes 6 to 8 ignore isChoix, so each group
			// has exactly two possible tables.
			if( v.isChoix () )
				def = EnumStringFlavors;
			else
				def = StringFlavors;
			break;

		case 1 :
		case 2 :
		case 4 :
		case 5 :
			if( v.isChoix () )
				def = EnumNumberFlavors;
			else if( v.hasUnit() )
				def = UNumberFlavors;
			else 
				def = NumberFlavors;
			break;

		case 6 :
		case 7 :
		case 8 :
			if( v.hasUnit() ) 
				def = UNumberFlavors;
			else 
				def = NumberFlavors;
			break;

		case 0 :
		{
			String varType = v.getVarTypeStr();
			if( checkTypeTableModel( varType ) )
				def = TableModelFlavors;
			break;
		}
		}

		return def;
	}

	/**
	 * Exact match on fully qualified names only; a subclass or a short name returns false.
	 */
	private boolean checkTypeTableModel( String varType  )
	{
		if( "javax.swing.table.TableModel".equals( varType ) )
			return true;
		if( "javax.swing.table.AbstractTableModel".equals( varType ) )
			return true;
		if( "fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel".equals( varType ) )
			return true;

		return false;
	}

	/**
	 * Searches the member's default table first, then FlavorsConnues. A numeric member without a
	 * unit that names the UNIT flavor misses NumberFlavors and gets UnitImmediateDataItem.class
	 * from the fallback. A flavor found in neither throws, asking for the producer to be given.
	 */
	private String getDefaultItemClass( MaquetteVariable mv, String flavorStr )
		throws AppliException
	{
		FlavorDesc[] def = getDefaultFlavors( mv );
		if( def!=null )
			for( int i=0; i<def.length; i++ )
				if( def[i].flavor.equals( flavorStr ) )
					return def[i].itemClass;

		def = FlavorsConnues;
		for( int i=0; i<def.length; i++ )
			if( def[i].flavor.equals( flavorStr ) )
				return def[i].itemClass;


		throw new AppliException( mv.getTagName()+
			" flavor non supportée, (indiquer le producteur) : "+flavorStr);
	}

	/**
	 * Splits val on spaces and control characters into at most dim words; slots left unfilled stay
	 * null, which is how processFlavorString detects a missing second word.
	 */
	private String[] getTokens( String val, int dim, boolean check )
		throws AppliException
	{
		StreamTokenizer sTokenizer = new StreamTokenizer( new StringReader(val) );

		// Clearing the default syntax keeps quotes, digits, dots and comment characters inside
		// words, so class literals such as a.b.C.class arrive as one token.
		sTokenizer.resetSyntax();
		sTokenizer.wordChars( ' ', 255 );
		// Must follow wordChars, which also marked the space as a word character; this call turns
		// the space back into a separator.
		sTokenizer.whitespaceChars( 0, ' ' );

		String[] tokens = new String[dim];
		int tokenIndex = 0;
		int tokenType;
		try {
			nextToken:
			do {
				tokenType = sTokenizer.nextToken();
				switch( tokenType )
				{
				case StreamTokenizer.TT_WORD:
					// One word too many raises AppliError with the tropDeParametres message; fewer
					// words are accepted unless check is true.
					if( tokenIndex >= dim )
						throw new AppliError(res.getString("tropDeParametres")+val);
					tokens[tokenIndex++] = sTokenizer.sval;
					break;
				case StreamTokenizer.TT_EOF:
					break nextToken;
				}
			}
			while( tokenType != StreamTokenizer.TT_EOF );
		if( check && tokenIndex != dim )
			throw new AppliError(res.getString("pasAssezDeParametres")+val);
		return tokens;
		}
		catch( IOException ioe ) { throw new AppliError(ioe); }
	}
}
