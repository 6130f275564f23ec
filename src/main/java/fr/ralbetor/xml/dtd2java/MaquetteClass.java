/*
 * Describes one DTD element as a Java class to generate and writes that class's source files.
 * Members are kept in two ordered lists, variables and parametres, which the factory and parser
 * fill through the add and remove methods; getMembers joins them with variables first.
 * toJavaSrc(String) resolves the package directory and writes the main class through
 * toJavaSrc(PrintWriter). When the members call for them, it also writes a Listener interface, a
 * DefaultListener class and a RangeVetoListener class. The superclass model, found through the
 * factory from the extends name, sets the "dejaFait" (already done) flags so support fields and
 * methods the superclass already declares are not declared again. Pluggable SrcGenerator
 * instances, loaded by class name, are called at numbered hook points while the class text is
 * written.
 */
package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;

import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.stream.Stream;

/** * Classe Maquette : description d'une classe * */
public class MaquetteClass extends MaquetteVariable {

	/**
	 * Shared resource bundle for the error and warning texts that this class puts into AppliError
	 * messages and trace warnings.
	 */
	private static final DresourceBundle res = DresourceBundle.getBundle(MaquetteClass.class);

	/**
	 * Only read by isSimpleElement and isExternalType, which both require it to be empty.
	 */
	private final Vector constantes = new Vector();      //MaquetteVariables
	/**
	 * Child members in insertion order; this order fixes the order of declarations and accessors
	 * in the generated source, and getVarType reads its first element.
	 */
	private final Vector variables = new Vector(); 
	/**
	 * Second member list; getMembers lists it after the variables, getVariableId searches only
	 * here, and getVariable and getVariablePCDATA never look here.
	 */
	private final Vector parametres = new Vector();
	/**
	 * Set only by the factory constructor and by setFactory; getVarName, getMaquetteSuperClass and
	 * every header writer dereference it, so an instance built with the other constructors needs
	 * setFactory before source generation.
	 */
	private MaquetteClassFactory myFactory;

	/**
	 * Leaves myFactory null; setFactory must follow before any naming or generation call.
	 */
	public MaquetteClass() {
	}

	public MaquetteClass( String tagName ) {
		this();
		setTagName( tagName );
	}

	/**
	 * Keeps its own reference besides the superclass's copy, because this class reads the factory
	 * directly for naming rules, DTD reference and superclass lookup.
	 */
	public MaquetteClass( MaquetteClassFactory factory ) {
		super(factory);
		myFactory=factory;
	}

	/**
	 * Appended at the end, so its declaration is written after the earlier parameters; the Vector
	 * accepts duplicates.
	 */
	public void addParametre( MaquetteVariable variable ) {
		parametres.addElement( variable );
	}

	/**
	 * Appended at the end of variables; duplicates are not rejected, and a second entry with the
	 * same tag would be generated twice.
	 */
	public void addVariable( MaquetteVariable variable ) {
		variables.addElement( variable );
	}

	public void addConstante( MaquetteVariable variable ) {
		variables.addElement( variable );
	}

	/**
	 * Vector.removeElement removes only the first element equal to the argument and does nothing
	 * if none matches.
	 */
	public void removeVariable( MaquetteVariable variable ) {
		variables.removeElement( variable );
	}

	public void removeParametre( MaquetteVariable variable ) {
		parametres.removeElement( variable );
	}

	/**
	 * The Enumeration walks the live Vector, so adding a variable while iterating shows up in the
	 * same walk.
	 */
	public java.util.Enumeration getVariables() {
		return variables.elements();
	}
	
	@Override
	public int getVariablesSize() {
		return variables.size();
	}

	@Override
	public MaquetteVariable getVariableId() throws AppliError {
		// Scans the parameters only, in insertion order, and returns the first one flagged as id;
		// returns null when none is, so callers must handle a class without an id.
		Enumeration e = getParametres();
		MaquetteVariable mv = null;
		while ( e.hasMoreElements() ) {
			mv = (MaquetteVariable) e.nextElement();
			if( mv.isId() ) {
				return mv;
			}
		}
		return null;
	}
	
	/** get membres = variables + paramètres du DTD */
	public Enumeration getMembers() {
		// Builds a fresh Vector on each call, variables first and then parameters. Callers can
		// iterate while members are added or removed, and getMember returns a variable rather than
		// a parameter when both share a tag name.
		Vector members = new Vector( variables.size() + parametres.size() );
		members.addAll( variables );
		members.addAll( parametres );
		return members.elements();
	}
	
	public int getMembersSize() {
		return parametres.size() + variables.size();
	}
	
	/** get variable membre (non paramètre) */
	public MaquetteVariable getVariable( String tagName ) {
		// Matches on the XML tag name, not the Java name. A null argument never equals a tag, so
		// it yields null, and so does an empty list.
		Enumeration e = getVariables();
		MaquetteVariable mv = null;
		while ( e.hasMoreElements() ) {
			mv = (MaquetteVariable) e.nextElement();
			if( mv.getTagName().equals(tagName) ) {
				return mv;
			}
		}
		return null;
	}

	/** get membre */
	public MaquetteVariable getMember( String tagName ) {
		// Same search as getVariable but over variables then parameters, so the first tag match
		// wins in that order.
		Enumeration e = getMembers();
		MaquetteVariable mv = null;
		while ( e.hasMoreElements() ) {
			mv = (MaquetteVariable) e.nextElement();
			if( mv.getTagName().equals(tagName) ) {
				return mv;
			}
		}
		return null;
	}
	
	/**
	 * Streams the live parameter Vector directly; modifying the list while the stream runs is not
	 * supported by Vector's spliterator.
	 */
	public Stream<MaquetteVariable> getParametresStream() {
		return parametres.stream();
	}
	
	public java.util.Enumeration getParametres() {
		return parametres.elements();
	}

	public MaquetteVariable getParametre( String tagName ) {
		// Searches only the parameters by tag name; returns null when absent, so a variable with
		// that tag is not found here.
		Enumeration e = getParametres();
		MaquetteVariable mv = null;
		while ( e.hasMoreElements() ) {
			mv = (MaquetteVariable) e.nextElement();
			if( mv.getTagName().equals(tagName) ) {
				return mv;
			}
		}
		return null;
	}

	public void setFactory( MaquetteClassFactory factory ) {
		// Updates both the superclass copy and myFactory, so the two never disagree after this
		// call.
		super.setFactory(factory);
		myFactory=factory;
	}
	
	/** -------- Overrides ----------  */
	
	public void setType( short t ) { }
	
	/**
	 * Element-level attributes have no meaning for a class description, so these setters, like
	 * setType above, are no-ops and silently drop values the shared parsing code passes in.
	 */
	@Override
	public void setParent( MaquetteVariable parent ) { }

	@Override
	public void setDim( int dim ) { }
	
	@Override
	public void setDefaultValue( String valdef ) { }
	
	@Override
	public void setchoixStr( String [] options ) { }

	/* écriture source */
	
	@Override
	public void toJavaSrcDecl( PrintWriter writer ) { }

	/**
	 * The class does not write itself as a member of another class; toJavaSrc writes its own file
	 * instead, so these member writers produce nothing.
	 */
	@Override
	public void toJavaSrcCte( PrintWriter writer ) { }


	@Override
	public void toJavaSrcMethod( PrintWriter writer ) { }
	
	/**  écriture source méthode de création de la classe */
	public void toJavaSrcMethodCreate( PrintWriter writer ) throws AppliError {
		// Writes a static factory method. For var name "Point" in package "geo" with no derived
		// name, it produces "public static Point\tcreatePoint( ) {" followed by "return new
		// geo.Point();", or "geo.Point" as the return type when the tag is a namespace tag.
		writer.print("\t");
		writer.print("public static");
	    writer.print(" ");
	    writer.print(getVarTypeStr());
		writer.print("\t");
	    String s = getCreateMethodName();
	    writer.print(s);
	    writer.print("( )");
	    writer.println(" {");
	    // A derived class name, when declared, is instantiated instead of this class. An abstract
	    // class without one cannot be instantiated, so AppliError is thrown; the signature line is
	    // already written to the writer by then.
	    String effectiveClassName = getDerivedName();
	    if( effectiveClassName==null ) {
	    	if( isAbstract() ) {
	    		throw new AppliError(res.getString("classeAbstraiteDoitEtreDerivee")+res.getString("impossibleGenererFactory"));
	    	}
	    	effectiveClassName = getQualifiedClassName();
	    }
	    writer.println("\t\treturn new " + effectiveClassName + "();");
	    writer.println("\t}");
	}

	public String getVersion() {
		// Null when the class has no special attributes or declares no version; toJavaSrc then
		// writes no DTD2JAVA_VERSION constant and logs a warning.
		String version= null;

		VarSpecialAttributes sp = getSpecialAttributes();
		if( sp != null ) {
			version= sp.getVersion();
		}
		return version;
	}

	
	public Enumeration getImports( ) {
		// Null when the class has no special attributes; otherwise the imports declared for this
		// element in the DTD.
		VarSpecialAttributes sp = getSpecialAttributes();
		if( sp != null ) {
			return sp.getImports();
		}
		return null;
	}
	
	public Enumeration getInterfaces() {
		VarSpecialAttributes sp = getSpecialAttributes();
		if( sp != null ) {
			return sp.getInterfaces();
		}
		return null;
	}
	
	public String getExtendsName() {
		// The superclass name declared in the DTD; it feeds both the generated extends clause and
		// getMaquetteSuperClass.
		VarSpecialAttributes sp = getSpecialAttributes();
		if( sp != null ) {
			return sp.getSuperClasse();
		}
		return null;
	}
	
	public  String getQualifiedClassName() throws AppliError {
		// Example: package "a.b" and var name "Item" give "a.b.Item"; a null or empty package
		// gives "Item".
		String name = getPackageName();
		if( name!= null && name.length() > 0 ) {	//classe du package courant
			name += "." + getVarName();
		} else {
			name= getVarName();
		}
		return name;
	}


	@Override
	public  short getVarType() throws AppliError {
	    // Returns 0 unless the class is a simple element, in which case it returns the type of its
	    // single PCDATA child. isSimpleElement guarantees exactly one variable, so firstElement
	    // cannot fail here.
	    short type= 0;
		if( isSimpleElement( ) ) {
			// rendu type de l'enfant si simpleElement
			MaquetteVariable v = (MaquetteVariable) variables.firstElement();
			type=v.getVarType();
		}
		return type;
	}

	
	@Override
	public  String getVarTypeStr() throws AppliError {
		//classe incluse
		if( MaquetteVariable.isNsTag( getTagName() ) ) {
			return getQualifiedClassName();
		} 
		return getVarName();
	}
	
	@Override
	public  String getCreateMethodName() throws AppliError {
	    // Example: var name "Point" gives "createPoint". The same name is used by
	    // toJavaSrcMethodCreate and by the generated setEqualTo when it asks a factory for a new
	    // member object.
	    String s = "create" + getVarName();
	    return s;
	}
	
	@Override
	public  String getPackageName() throws AppliError {
		// Null when no special attributes exist; callers treat both null and "" as "no package
		// statement".
		String name=null;

		VarSpecialAttributes sp = getSpecialAttributes();
		if( sp != null ) {
			name= sp.getPackageName();
		}
	    
	    return name;
	}

	
	/** get variable spéciale PCDATA */
	public MaquetteVariable getVariablePCDATA( ) {
		// Searches variables only and returns the first member flagged PCDATA, or null.
		Enumeration e = getVariables();
		MaquetteVariable mv = null;
		while ( e.hasMoreElements() ) {
			mv = (MaquetteVariable) e.nextElement();
			if( mv.isPcData() ) {
				return mv;
			}
		}
		return null;
	}
	
	/** get Nom en majuscule, avec pour CLASSE, CLASSE0 type : NomClasse, NomClasse0 */
	@Override
	public  String getVarName() {
	    // Starts from the superclass name without its own adjustment. With the factory's Java
	    // convention forced, an all-upper name is lowered first and then the first letter is
	    // raised, so "CLASSE" becomes "Classe" and "maClasse" becomes "MaClasse". charAt(0)
	    // requires a non-empty name.
	    String nm= super.getVarName(false);
	    if( myFactory.isForceJavaNameConvention() ) {
		    //si tout majuscule, transpose en minuscule
		    if( isUpperString(nm)){
		    	nm = nm.toLowerCase();	
		    }
		    //débute par une majuscule
		    char c= nm.charAt(0);
		    if( Character.isLowerCase(c) ) {
		    	// Both branches give an upper-case first letter; a one-letter name such as "x"
		    	// simply becomes "X".
		    	if( nm.length()> 1) {
		    		nm = Character.toUpperCase(c) + nm.substring(1);
		    	} else {
		    		nm= nm.toUpperCase();
		    	}
		    }
	    }
		return nm;
	}
	
	public String getClassPath(String dirpath) throws AppliError {
		// Despite the method name, this is the package directory the .java file goes into, not a
		// classpath string.
		return makePathFromjavaName(dirpath, getPackageName());
	}
	
	public static String makePathFromjavaName(String dirpath, String classFullName) {
		// Example: dirpath "out" and "a.b" give "out/a/b". With a null or empty dirpath the result
		// is "a/b". A null or empty package name returns dirpath unchanged, which may itself be
		// null.
		String classPath=dirpath;
		if(classFullName!=null) {
			String pk = classFullName.replace('.','/');
			if (pk.length() > 0) {
		    	if( classPath != null && classPath.length() > 0 ) {
		    		classPath+= "/" + pk;
		    	} else {
		    		classPath = pk;
		    	}
			}
		}
		return classPath;
	}

	
	/**  write JavaSrc dans répertoire "dirpath"  */
	public void toJavaSrc(String dirpath) throws AppliError, IOException 
	{
		// An existing directory is accepted; otherwise mkdirs creates it with any missing parents,
		// and failure stops generation with the absolute path in the message.
		File packagePath = new File(getClassPath(dirpath));
		if (!packagePath.isDirectory() 
				&& !packagePath.mkdirs() ) {
			throw new AppliError(res.getString("impossibleCreerOuAcceder")+packagePath.getAbsolutePath());
		}
		File fullpath = new File(packagePath,getVarName()+".java");
		// Deletes any earlier output first, since the written files are then set read-only and the
		// old copy must not be left in the way of the new writer.
		fullpath.delete();								//supprime le fichier
		// PrintWriter never throws on write errors, so failures are detected only through
		// checkError after closing.
		PrintWriter fw = new TunablePrintWriter(new BufferedWriter(new FileWriter(fullpath)));
		toJavaSrc( fw ); 		//écrit la classe
		// Closing before checkError makes buffered output reach the file, so a failed final write
		// or close is also reported.
		fw.close();
		fullpath.setReadOnly();
		// On a write error the partial file is removed and generation stops, so no truncated
		// source is left behind.
		if( fw.checkError() ){
			fullpath.delete();
			throw new AppliError(res.getString("erreurSurEcriture")+fullpath);
		}
		//génère interface listener seulement si classe bean
		if( hasMemberBean() && hasMemberWithClassListenerSupport() ) { 
			fullpath = new File(packagePath,getVarName()+"Listener.java");
			fullpath.delete();													//supprime le fichier
			fw = new TunablePrintWriter(new BufferedWriter(new FileWriter(fullpath)));
			toJavaSrcListener( fw ); 											//écrit la classe
			fw.close();
			if( fw.checkError() ) {
				fullpath.delete();
				throw new AppliError(res.getString("erreurSurEcriture")+fullpath);
			}
			//listener par défaut
			fullpath = new File(packagePath,getVarName()+"DefaultListener.java");
			fullpath.delete();								//supprime le fichier
			fw = new TunablePrintWriter(new BufferedWriter(new FileWriter(fullpath)));
			toJavaSrcDefaultListener( fw ); 			//write JavaSrcDefaultListener
			fw.close();
			fullpath.setReadOnly();
			if( fw.checkError() ) {
				fullpath.delete();
				throw new AppliError(res.getString("erreurSurEcriture")+fullpath);
			}
		}
		//génère veto listener quand nécessaire
		if( hasMemberWithDataRange() ) { 
			fullpath = new File(packagePath,getVarName()+"RangeVetoListener.java");
			fullpath.delete();													//supprime le fichier
			fw = new TunablePrintWriter(new BufferedWriter(new FileWriter(fullpath)));
			toJavaSrcRangeVetoListener( fw ); 											//écrit la classe
			fw.close();
			fullpath.setReadOnly();
			if( fw.checkError() ) {
				fullpath.delete();
				throw new AppliError(res.getString("erreurSurEcriture")+fullpath);
			}
		}
	}
	

	public void toJavaSrc( PrintWriter writer ) throws AppliError {
		// Generators are instantiated once and reused at every hook; null when the DTD declares
		// none, in which case activateSrcGenerators returns its flag unchanged.
		Vector generatorInstances = createSrcGenerators( );
		boolean linesWritten= false;
		//pré-analyse structures pour compiler paramètre DTD
		Vector listeners=null;
		Vector proplisteners=null;
		Vector vetolisteners=null;
		boolean hasPropListeners=false;
		boolean hasVetoListeners=false;

		// General listeners count as both property and veto listeners. Declaring only veto
		// listeners gives hasPropListeners false and hasVetoListeners true.
		VarSpecialAttributes spe = getSpecialAttributes();
		if( spe != null ) {
			listeners = spe.getListeners();
			proplisteners = spe.getPropListeners();
			vetolisteners = spe.getVetoListeners();
			hasPropListeners= listeners!=null || proplisteners!=null;
			hasVetoListeners= listeners!=null || vetolisteners!=null;
		}

		//pré-analyse méthodes utiles
		boolean superIsXmlEventListener = false;
		// Null when there is no extends name or the factory cannot resolve it; all super flags
		// then stay false and this class declares its own support members.
		MaquetteClass sc = getMaquetteSuperClass();
		if( sc != null ) {
			superIsXmlEventListener= sc.isXmlEventListener();
		}
		
		/* écriture package et imports */

		/** Entête et infos de génération */
		writer.println("/*");
		writer.println("\tgénéré automatiquement par dtd2Java, NE PAS MODIFIER");
		writer.println("*\tACME (contact@acme.example) France");
		writer.println("*");
		// The header records the DTD reference and the source tag, so a generated file can be
		// traced back to its element.
		writer.println("*\tDTD source : "+myFactory.getDtdRef()+"" );
		writer.println("*\ttag XML    : <"+getTagName()+">");
		writer.println("*/");
		/**  packages */
		String packageName=getPackageName();
		// The package statement is written only for a non-empty package; otherwise the class lands
		// in the default package.
		if( packageName != null && packageName.length() > 0 ) {
			writer.println("package " + packageName + ";");
			writer.println();
			writer.println();
		}
		
		/**  Imports externes demandés dans le DTD */
		linesWritten = false;
		// Each DTD import becomes one line; "java.util.List" gives "import java.util.List;".
		Enumeration e = getImports();
		while ( e.hasMoreElements() ) {
			writer.println("import " + (String)e.nextElement() +";");
			linesWritten = true;
		}
		/**   imports pour interfaces implémentées : Serialisable ... */
		if( isSerializable() ) {
			writer.println("import java.io.*;");
			linesWritten = true;
		}


		/**   imports generés implémentation BeanSupport */
		String propertyChangeSupportClassName=null;
		boolean swingFree=false;
		// java.beans.* is needed for bean members, property listeners and range vetoes. Vector is
		// imported only when the superclass has no bean members, because only then is the
		// myClasseListeners field declared here.
		if( hasMemberBean() || hasPropListeners || hasMemberWithDataRange() ) {
			boolean dejaFait = false;
			if( sc != null ) {
				dejaFait = sc.hasMemberBean();
			}
			//import vector si support localisé
			if( !dejaFait && hasMemberWithClassListenerSupport() ) {
				writer.println("import java.util.Vector;");
			}
			writer.println("import java.beans.*;");
			//import support bean spécial
			VarSpecialAttributes sp = getSpecialAttributes();
			if( sp != null ) {
				propertyChangeSupportClassName=sp.getBeanPropertySupportClass();
				// The swing-free support is chosen only when the DTD names that exact support
				// class and no derived class is declared. swingFree then also selects the
				// interface name written in the implements clause.
				if( "fr.ralbetor.java.beans.SwingFreePropertyChangeSupport".equals(propertyChangeSupportClassName)
						&& getDerivedName()==null  ) {
					swingFree=true;
					writer.println("import fr.ralbetor.java.beans.SwingFreeDPropertyChangeSupport;");
				}
			}
			if( !swingFree && hasMemberBean() ) {
				writer.println("import fr.ralbetor.java.beans.DPropertyChangeSupport;");
			}
			linesWritten = true;
		}

		//pré-analyse membre supportant constraint : peuvent provoquer PropertyVetoException
		boolean superHasLinked = false;
		boolean superhasConstraint = false;
		boolean superHasListener = false;
		boolean superHasdataRange = false;
		boolean superHasdataChangedSupport = false;
		boolean superTreeNodeSupport = false;
		boolean superHasMemberBean = false;
		// Computed once from the superclass model. These flags mark support fields, methods and
		// interfaces the superclass already declares, so the subclass does not redeclare them.
		if( sc != null ) {
			superHasLinked = sc.hasMemberLinked();
			superhasConstraint = sc.hasMemberConstraint();
			VarSpecialAttributes superspe = sc.getSpecialAttributes();
			if( superspe != null ) {
				superHasListener=superspe.getListeners()!=null;
			}
			superHasdataRange = sc.hasMemberWithDataRange();
			superTreeNodeSupport= (sc.getTreeNodeSupport() & 2) != 0;
			superHasdataChangedSupport = sc.isDataChangedSupport();
			superHasMemberBean = sc.hasMemberBean();
		}

		//imports DefaultMutableTreeNode
		if( (getTreeNodeSupport() & 2) != 0 ) {
			writer.println("import javax.swing.tree.DefaultMutableTreeNode;");
			writer.println("import fr.ralbetor.javax.swing.tree.TreeNodeElement;");
			linesWritten = true;
		}

		//imports errtrace : à cause des contrôles dans setEqualTo()
		//                          ou d'index
		if( hasMemberIndex()||hasMemberWithDataRange()||isCloneable()||hasMemberArray() ) {
			writer.println("import fr.ralbetor.application.errtrace.*;");
			linesWritten = true;
		}
		
		//imports interface DCloneable
		if( isCloneable() ) {
			writer.println("import fr.ralbetor.java.lang.DCloneable;");
			linesWritten = true;
		}
		//imports pour support index 
		if( hasMemberIndex() || hasMemberIndexGetCombo() ) {
			writer.println("import fr.ralbetor.xml.dtd2java.Tables;");
			linesWritten = true;
		}

		//imports pour support de DDefaultComboBoxModel
		if(hasMemberIndexGetCombo()) {
			writer.println("import fr.ralbetor.javax.swing.DDefaultComboBoxModel;");
			linesWritten = true;
		}
		
		//imports pour support unités de mesure
		if( hasMemberWithDataRange() ) {
			writer.println("import fr.ralbetor.units.*;");
			linesWritten = true;
		}

		//imports pour support spinner
		if( hasMemberWithSpinnerStep(false) ) {
			writer.println("import fr.ralbetor.javax.swing.DSpinnerNumberModel;");
			linesWritten = true;
		}
		
		//import interface DataChangedSupport
		if( isDataChangedSupport() ) {
			writer.println("import fr.ralbetor.application.etat.DataChangedSupport;");
			linesWritten= true;
		}
		
		//imports interface XmlEventListener
		if( !superIsXmlEventListener && isXmlEventListener() ) {
			writer.println("import fr.ralbetor.xml.dtd2java.XmlEventListener;");
			writer.println("import fr.ralbetor.xml.dtd2java.XmlEvent;");
			linesWritten= true;
		}

		// A blank line follows the imports only if at least one was written, and the flag is reset
		// for the next section.
		if( linesWritten ) {
			writer.println();
			linesWritten = false;
		}

		//Activation des générateurs pour imports éventuels
		linesWritten = activateSrcGenerators( generatorInstances,  writer,  (short) 0, false );
		if( linesWritten ) {
			writer.println();
			linesWritten = false;
		}
		
		
		/* écriture classe */
		
		writer.println();

		writer.print("public");
		if( isFinal() ) {
			writer.print(" final");
		}
		if( isAbstract() ) {
			writer.print(" abstract");
		}
		// Produces "public [final] [abstract] class Name", then "extends X " when a non-empty
		// extends name exists.
		writer.print(" class "+getVarName()+" ");
		String extendsName = getExtendsName();
		if( extendsName != null && extendsName.length() >0 )
			writer.print("extends "+getExtendsName()+" ");
		linesWritten = false;
		// linesWritten now means an "implements" keyword has been written, so later interfaces are
		// joined with a comma. DTD interfaces "A" and "B" give "implements A, B".
		e = getInterfaces();
		if( e.hasMoreElements() || isSerializable() ) {
			linesWritten = true;
			writer.println();
			writer.print("\t\timplements ");
			if( e.hasMoreElements() ) {
				writer.print( (String) e.nextElement() );
				while( e.hasMoreElements() ) {
					writer.print( ", "+(String) e.nextElement() );
				}
				if( isSerializable() )
					writer.print( ", Serializable" );
			} else
				writer.print( "Serializable" );
			writer.println();
		}
		//Clonable : si non déclaré dans superclasse
		if( isCloneable() && (sc==null || !sc.isCloneable() ) ) {
			writer.println();
			if( !linesWritten ) {
				writer.print("\t\timplements\t  ");
			} else {
				writer.print("\t\t\t\t\t, ");
			}
			writer.print("DCloneable");
			linesWritten = true;
		}
		//DataChangedSupport : si non déclaré dans superclasse
		if( isDataChangedSupport() && (sc==null || !sc.isDataChangedSupport()) ) {
			writer.println();
			if( !linesWritten ) {
				writer.print("\t\timplements\t  ");
			} else {
				writer.print("\t\t\t\t\t, ");
			}
			writer.print("DataChangedSupport");
			linesWritten = true;
		}
		
		
		//interface PropertyChangeSupport
		if( hasMemberBean() && (sc==null||!sc.hasMemberBean()) ) {
			writer.println();
			if( !linesWritten ) {
				writer.print("\t\timplements\t  ");
			} else {
				writer.print("\t\t\t\t\t, ");
			}
			if(!swingFree)
				writer.print("DPropertyChangeSupport");
			else
				writer.print("SwingFreeDPropertyChangeSupport");
			linesWritten = true;
		}
		//Interface TreeNodeElement si support : si non déclaré dans superclasse
		if( (getTreeNodeSupport() & 2) != 0 
					&& (sc==null || (sc.getTreeNodeSupport() & 2) == 0) ) {
			writer.println();
			if( !linesWritten ) {
				writer.print("\t\timplements\t  ");
			} else {
				writer.print("\t\t\t\t\t, ");
			}
			writer.print("TreeNodeElement");
			linesWritten = true;
		}

		//interface XmlEventListener si non déclaré dans super classe
		if( !superIsXmlEventListener && isXmlEventListener() ) {
			writer.println();
			if( !linesWritten ) {
				writer.print("\t\timplements\t  ");
			} else {
				writer.print("\t\t\t\t\t, ");
			}
			writer.print("XmlEventListener");
			linesWritten = true;
		}
		
		//Activation des générateurs
		linesWritten = activateSrcGenerators( generatorInstances,  writer,  (short) 5, linesWritten );
		if( linesWritten ) {
			writer.println();
			linesWritten = false;
		}
		
		/* écriture corps de classe */
		writer.println("{");
		writer.println();
		writer.println("/* Déclaration des constantes */");
		//Version
		String version = getVersion();
		if( version!=null )
			writer.println("\tpublic static final String DTD2JAVA_VERSION = \""+version+"\";");
		else
			Trace.logWarn(res.getString("LaClasse")+getVarName()+res.getString("entiteVersionNonDeclare"));
		//parametres
		e = getParametres();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isVarInherited() )
				continue;
			mv.toJavaSrcCte(writer);
		}
		
		writer.println();
		//Activation des générateurs
		if( activateSrcGenerators( generatorInstances,  writer,  (short) 1, false ) ) {
			writer.println();
		}


		linesWritten = false;
		writer.println();
		writer.println("/* Déclaration des variables parametres */");
		// Parameter fields come before member-variable fields, each in insertion order.
		// linesWritten adds a separating blank line only when something was declared.
		e = getParametres();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isVarInherited() )
				continue;
			linesWritten= true;
			mv.toJavaSrcDecl(writer);
		}
		if(linesWritten) {
			writer.println();
			linesWritten= false;
		}

		linesWritten = false;
		writer.println();
		writer.println("/* Déclaration des variables membre */");
		e = getVariables();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isVarInherited() )
				continue;
			linesWritten= true;
			mv.toJavaSrcDecl(writer);
		}
		if(linesWritten) {
			writer.println();
			linesWritten= false;
		}

		writer.println();
		writer.println("/* Déclaration des variables implémentation */");
		//Variables de compte d'ocurrence
		writer.println("\tprivate static int occNum = 0;\t\t//compteur d'ocurrence");
		writer.println("\tprivate transient int idNum;\t\t//identificateur d'ocurrence");
		//Variables support BeanSupport
		if( hasMemberLinked() || hasMemberConstraint() 
				|| hasPropListeners || hasVetoListeners || hasMemberWithDataRange(  ) ) {
			boolean dejaFait = superHasLinked || superhasConstraint
			                    || superHasListener || superHasdataRange ;
			//classe du support si déclaré dans le DTD
			String cl=propertyChangeSupportClassName;
			if(cl!=null) {
				if( dejaFait )
					throw new AppliError("<"+getVarName()+res.getString("BeanPropSupportClass"));
			} else { //sinon support property par défaut
				cl="PropertyChangeSupport";
			}
			if( !dejaFait ) {
				writer.println("\tprotected transient PropertyChangeSupport propertyChangeListeners = new "+cl+"(this);");
			}
		}
		// myClasseListeners is declared only where the property support field itself is declared
		// here and a member has class-listener support.
		if( hasMemberLinked() || hasMemberConstraint() 
				|| hasPropListeners || hasVetoListeners || hasMemberWithDataRange(  ) ) {
			boolean dejaFait = superHasLinked || superhasConstraint 
            		|| superHasListener || superHasdataRange ;
			if( !dejaFait && hasMemberWithClassListenerSupport() ) {
				writer.println("\tprivate transient Vector myClasseListeners = null;");
			}
		}
		// As for property support, a veto support class named in the DTD while the superclass
		// already provides the field is rejected with AppliError.
		if( hasMemberConstraint() || hasVetoListeners|| hasMemberWithDataRange() ) {
			boolean dejaFait = superhasConstraint 
			|| superHasListener || superHasdataRange ;
			//classe du support si déclaré dans le DTD
			String cl=null;
			VarSpecialAttributes sp = getSpecialAttributes();
			if( sp != null ) {
				cl= sp.getBeanVetoSupportClass();
			}
			if(cl!=null) {
				if( dejaFait )
					throw new AppliError("<"+getVarName()+res.getString("BeanVetoSupportClass"));
			} else { //sinon support veto par défaut
				cl="VetoableChangeSupport";
			}
			if( !dejaFait ) {
				writer.println("\tprotected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);");
			}
		}
		//Variables support treenode
		if( getTreeNodeSupport() == 2 
			&& !superTreeNodeSupport ) {
			writer.println("\tprivate transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);");
		}
		if( getTreeNodeSupport() == 3 
			&& !superTreeNodeSupport ){
			if( hasMemberTreeNode() ) {
				writer.println("\tprivate transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, true);");
			} else {
				writer.println("\tprivate transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);");
			}
		}
		//Interface DataChangedSupport
		if( isDataChangedSupport() && !superHasdataChangedSupport) {
			writer.println("\tprivate transient boolean dataChanged;");
		}

		writer.println();
		//Activation des générateurs
		if( activateSrcGenerators( generatorInstances,  writer,  (short) 2, false ) ) {
			writer.println();
		}
		
		/*Méthodes constructeurs */
		writer.println();
		writer.println("/* Déclaration des constructeurs */");
		//constructeurs
		writer.println("\tpublic "+ getVarName()+"() {");
			//compte d'ocurrence
		writer.println("\t\tidNum = ++occNum;");
			//add listener lié à la classe
		if( hasMemberWithDataRange( true ) ) {
			// Only this class's own ranged members trigger registration; ranges inherited from the
			// superclass are registered by the superclass constructor, which Java runs first.
			writer.println("\t\taddVetoableChangeListener( new "+getVarName()+"RangeVetoListener() );");
		}
			//add custom listeners déclarés dans le DTD
		if(listeners!=null) {
			// Each declared listener becomes a local listener0, listener1 and so on. If the
			// generator can load the class, Class.forName also initialises it and registration is
			// chosen now through isAssignableFrom. If not, instanceof tests in the generated code
			// decide at run time.
			e = listeners.elements();
			int i=0;
			while( e.hasMoreElements() ) {
				String listener=(String) e.nextElement();
				writer.println("\t\t"+listener+" listener"+i+" = new "+listener+"();");
				// cas : classe générée par dtd2java
				if( hasMemberBean() && hasMemberWithClassListenerSupport() ) {
					// When this class has its own listener interface, any listener implementing it
					// is also registered with add<Name>Listener.
					String listenerClassName = getVarName()+"Listener";
					writer.println("\t\tif ( listener"+i+" instanceof "+listenerClassName+" )");
					writer.println("\t\t\tadd"+listenerClassName+"((" + listenerClassName + ")listener"+i+" );");
				}
				//cas général, classe externe
				try {
					Class listenerClass=Class.forName(listener);
					if( hasVetoListeners && VetoableChangeListener.class.isAssignableFrom(listenerClass) )
						writer.println("\t\taddVetoableChangeListener(listener"+i+");");
	
					if( hasPropListeners && PropertyChangeListener.class.isAssignableFrom(listenerClass) )
						writer.println("\t\taddPropertyChangeListener(listener"+i+");");
				} catch (ClassNotFoundException e1) {
					//recherche d'interface
					if( hasVetoListeners ) {
						writer.println("\t\tif (listener"+i+" instanceof VetoableChangeListener)");
						writer.println("\t\t\taddVetoableChangeListener((VetoableChangeListener) listener"+i+");");
					}
					if( hasPropListeners ) {
						writer.println("\t\tif (listener"+i+" instanceof PropertyChangeListener)");
						writer.println("\t\t\taddPropertyChangeListener((PropertyChangeListener) listener"+i+");");
						}
				}
				i++;
			} 
		}
			//add property listeners
		if(proplisteners!=null) {
			// Example: property listeners A and B give "Object listenerObj = new A();" then
			// "listenerObj = new B();", each followed by its instanceof test and registration.
			e = proplisteners.elements();
			boolean first=true;
			while( e.hasMoreElements() ) {
				String listener=(String) e.nextElement();
		        // The first listener declares the local listenerObj and later ones reassign it. The
		        // veto block below reuses it when it was declared here.
		        if( first ) {
		        	writer.print("\t\tObject ");
		        	first = false;
		        }else
		        	writer.print("\t\t");
				writer.println("listenerObj = new " + listener + "();");
				writer.println("\t\tif ( listenerObj instanceof PropertyChangeListener )");
				writer.println("\t\t\taddPropertyChangeListener( (PropertyChangeListener)listenerObj );");
			}
		}
		
		//add vetoable listeners
		if(vetolisteners!=null) {
			e = vetolisteners.elements();
			// The veto block declares listenerObj itself only when the property block declared
			// nothing, covering both a null and an empty property listener list.
			boolean first= proplisteners==null || proplisteners.isEmpty();
			while( e.hasMoreElements() ) {
				String listener=(String) e.nextElement();
		        if( first ) {
		        	writer.print("\t\tObject ");
		        	first = false;
		        }else
		        	writer.print("\t\t");
				writer.println("listenerObj = new " + listener + "();");
				writer.println("\t\tif ( listenerObj instanceof VetoableChangeListener )");
				writer.println("\t\t\taddVetoableChangeListener( (VetoableChangeListener)listenerObj );");
			}
		}
		writer.println("\t}");
		writer.println();
		
		/* Méthodes d'accès */
		//accès parametre
		writer.println();
		writer.println("/* Déclaration des méthodes d'accès */");

	    // Collects each distinct units-converter name, as returned by getString1Upper, in order of
	    // first appearance, parameters before variables.
	    ArrayList convNames= new ArrayList();
	    String convn;
		e = getParametres();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isVarInherited() )
				continue;
			// Each non-inherited member writes its own accessors; inherited ones are left to the
			// superclass.
			mv.toJavaSrcMethod( writer );
			//convertisseur unités
			if( mv.hasUnit() ) {
				convn=mv.getVarUnitsConverterStr();
				convn=MaquetteVariable.getString1Upper(convn);
				if( convn != null && ! convNames.contains(convn) )
				{
					convNames.add(convn);
				}
			}
		}
		//accès variable membre
		e = getVariables();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isVarInherited() )
				continue;
			mv.toJavaSrcMethod( writer );
			//convertisseur unités
			if( mv.hasUnit() ) {
				convn=mv.getVarUnitsConverterStr();
				convn=MaquetteVariable.getString1Upper(convn);
				if( convn != null && ! convNames.contains(convn) )
				{
					convNames.add(convn);
				}
			}
		}
		
		//si convertisseurs d'unités, accesseurs virtuels
		if(!convNames.isEmpty()) {
			writer.println();
			writer.println();
			writer.println("/* Déclaration des méthodes liées aux convertisseurs d'unités */");
		    Iterator i= convNames.iterator();
		    while (i.hasNext()) {
		    	String unitsConverter = (String) i.next();
			    writer.print("\tprotected fr.ralbetor.javax.units.converter.UnitsConverter[] ");
			    writer.println("get"+unitsConverter+"UnitsConverters ( ) {");
				  writer.println("\t\treturn null;");
				  writer.println("\t}");
			}
		}

		writer.println();
		writer.println();
		writer.println("/* Déclaration des méthodes d'implémentation */");
		//interface Serializable : write Object et read Object
		if( isSerializable() ) {
			writer.println("\tvoid writeObject(ObjectOutputStream oos) throws IOException {");
			writer.println("\t\toos.defaultWriteObject();");
			writer.println("\t}");
			writer.println("\tvoid readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {");
			writer.println("\t\tois.defaultReadObject();");
			writer.println("\t}");
		}
		//Méthodes support BeanSupport
		if( hasMemberLinked() || hasMemberConstraint() || hasPropListeners ) {
			boolean dejaFait = superHasLinked || superhasConstraint;
			if( !dejaFait ) {
				writer.println("\tpublic synchronized void addPropertyChangeListener(PropertyChangeListener l) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\tpropertyChangeListeners.addPropertyChangeListener(l);");
				writer.println("\t}");
		
				writer.println("\tpublic synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\tpropertyChangeListeners.addPropertyChangeListener(propertyName, l);");
				writer.println("\t}");
		
				writer.println("\tpublic synchronized void removePropertyChangeListener(PropertyChangeListener l) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\tpropertyChangeListeners.removePropertyChangeListener(l);");
				writer.println("\t}");
		
				writer.println("\tpublic synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\tpropertyChangeListeners.removePropertyChangeListener(propertyName, l);");
				writer.println("\t}");
		
				writer.println("\tpublic synchronized boolean hasListeners(String propertyName) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\t return propertyChangeListeners.hasListeners(propertyName);");
				if(getExtendsName()!=null) {
					writer.println("\t\treturn false;");
				}
				writer.println("\t}");
		
				writer.println("\tpublic void firePropertyChange(PropertyChangeEvent evt) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\tpropertyChangeListeners.firePropertyChange(evt);");
				writer.println("\t}");
		
				writer.println("\tpublic void firePropertyChange(String propertyName,boolean oldValue, boolean newValue) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\tpropertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);");
				writer.println("\t}");
		
				writer.println("\tpublic void firePropertyChange(String propertyName,int oldValue, int newValue) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\tpropertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);");
				writer.println("\t}");
		
				writer.println("\tpublic void firePropertyChange(String propertyName,Object oldValue, Object newValue) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\tpropertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);");
				writer.println("\t}");
			}
		}
		//Méthodes support classeListeners
		if( hasMemberBean() ) {
			boolean dejaFait = superHasMemberBean;
			if( !dejaFait && hasMemberWithClassListenerSupport() ) {
				writer.println("\tpublic synchronized void add"+ getVarName()+"Listener("+getVarName()+"Listener l) {");
				writer.println("\t\tif (myClasseListeners == null) {");
				writer.println("\t\t\tmyClasseListeners = new java.util.Vector();");
				writer.println("\t\t}");
				writer.println("\t\tmyClasseListeners.addElement(l);");
				writer.println("\t}");
				writer.println("\tpublic synchronized void remove"+ getVarName()+"Listener("+getVarName()+"Listener l) {");
				writer.println("\t\tif (myClasseListeners == null) {");
				writer.println("\t\t\treturn;");
				writer.println("\t\t}");
				writer.println("\t\tmyClasseListeners.removeElement(l);");
				writer.println("\t}");
				writer.println();
			}
		}

		//Méthodes veto support
		if( hasMemberConstraint() || hasMemberWithDataRange() || hasVetoListeners ) {
			boolean dejaFait = superhasConstraint || superHasdataRange;
			if( !dejaFait ) {
				//Listeners
				writer.println("\tpublic synchronized void addVetoableChangeListener(VetoableChangeListener l) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (vetoableChangeListeners!=null)");
				}
				writer.println("\t\tvetoableChangeListeners.addVetoableChangeListener(l);");
				writer.println("\t}");
		
				writer.println("\tpublic synchronized void removeVetoableChangeListener(VetoableChangeListener l) {");
				if(getExtendsName()!=null) {
					writer.println("\t\tif (vetoableChangeListeners!=null)");
				}
				writer.println("\t\tvetoableChangeListeners.removeVetoableChangeListener(l);");
				writer.println("\t}");
				writer.println();
			}
		}
		
		//méthodes propageant changement propriété
		if( hasMemberLinked() || hasMemberConstraint() || hasPropListeners ) {
			boolean dejaFait = superHasLinked || superhasConstraint;
			// The generated helper returns null when old and new values are equal and non-null, or
			// when no listener is registered. Otherwise it returns a copy of the listener Vector
			// taken under the object's lock, so callers can iterate it without holding that lock.
			if( !dejaFait && hasMemberWithClassListenerSupport() ) {
				writer.println("\tprivate Vector getClassListeners( Object oldValue, Object newValue) {");
				writer.println("\t\tif (oldValue != null && newValue != null && oldValue.equals(newValue)) {");
				writer.println("\t\t\treturn null;");
				writer.println("\t\t}");
				writer.println("\t\tjava.util.Vector targets = null;");
				writer.println("\t\tsynchronized (this) {");
				writer.println("\t\t\tif (myClasseListeners != null) {");
				writer.println("\t\t\t\ttargets = (java.util.Vector) myClasseListeners.clone();");
				writer.println("\t\t\t}");
				writer.println("\t\t}");
				writer.println("\t\treturn targets;");
				writer.println("\t}");
				writer.println();
			}
		}
		writer.println();
		
		if( hasMemberLinked() || hasMemberConstraint() || hasPropListeners ) {
			boolean dejaFait = superHasLinked || superhasConstraint;
			if( !dejaFait ) {
				// The int and boolean overloads box their values and funnel into the Object
				// version. Hooks 7 and 8 let generators add code before and after the firing line.
				writer.println("\tprotected void doFirePropertyChange(String propertyName,int oldValue, int newValue) {");
				writer.println("\t\tdoFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));");
				writer.println("\t}");
				writer.println("\tprotected void doFirePropertyChange(String propertyName,boolean oldValue, boolean newValue) {");
				writer.println("\t\tdoFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));");
				writer.println("\t}");
				writer.println("\t/**");
				writer.println("\t * gère l'envoi de l'ev. PropertyChange pour toutes les propriétés");
				writer.println("\t * de la classe");
				writer.println("\t */");
				writer.println("\tprotected void doFirePropertyChange(String propertyName,Object oldValue, Object newValue) {");
				linesWritten = activateSrcGenerators( generatorInstances,  writer,  (short) 7, false );
				if( linesWritten ) {
					writer.println();
				}

				// propriétés normales : déclenche évennement si support PropertyChange
				if(getExtendsName()!=null) {
					writer.println("\t\tif (propertyChangeListeners!=null)");
				}
				writer.println("\t\tpropertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);");
				linesWritten = activateSrcGenerators( generatorInstances,  writer,  (short) 8, false );
				if( linesWritten ) {
					writer.println();
				}
				writer.println("\t}");
			}
		}
		writer.println();

		//Gestion interface TreeNodeElement
		if( (getTreeNodeSupport() & 2) != 0 ) {
			// getTreeNode and getObjIndex come from the superclass when it has tree-node support,
			// but the static get<Name> navigator below is written for every tree-node class, since
			// it is specific to this type.
			if( !superTreeNodeSupport ) {
				writer.println("\t//support treenode");
				writer.println("\tpublic DefaultMutableTreeNode getTreeNode() {");
				writer.println("\t\treturn treeNode;");
				writer.println("\t}");
				//indexOf si TreeNodeGetIndex 
				if( needTreeNodeGetIndex() ) {
					writer.println("\t//rend index de l'objet dans le tableau du parent");
					writer.println("\tpublic int getObjIndex() {");
					writer.println("\t\treturn fr.ralbetor.javax.swing.tree.TreeNodeSupport.getObjIndex(this);");
					writer.println("\t}");
				}
			}
			//rend le noeud de la classe parent
			writer.println();
			writer.println("\t/**");
			writer.println("\t * utilitaire de navigation : rend le noeud de la classe "+getVarName()+"");
			writer.println("\t * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)");
			writer.println("\t */");
			// The generated method walks the user-object path from the given node toward the root
			// and returns the nearest object of this class, including the node's own object, or
			// null.
			writer.println("\tpublic static "+getVarName()+" get"+getVarName()+"( TreeNodeElement te ) {");
			writer.println("\t\tDefaultMutableTreeNode tn = te.getTreeNode();");
			writer.println("\t\tObject[] path = tn.getUserObjectPath();");
			writer.println("\t\tfor(int i = path.length-1; i >= 0 ; i-- ) {");
			writer.println("\t\t\tif( path[i] instanceof "+getVarName()+" )");
			writer.println("\t\t\t\treturn ("+getVarName()+")path[i];");
			writer.println("\t\t}");
			writer.println("\t\treturn null;");
			writer.println("\t}");
		}
		//rend l'index d'insertion d'un objet parmi les différents tableaux : classe
		if( getTreeNodeSupport() == 3 ) {
			boolean first= true;
			boolean superGenerated= false;
			e = getMembers();
			while( e.hasMoreElements() ) {
				MaquetteVariable v = (MaquetteVariable) e.nextElement();
				if( (v.getTreeNodeSupport() & 2) == 0 )
					continue;
				// The method header opens at the first tree-node member even if it is inherited,
				// so a class whose tree-node members are all inherited gets a body that only adds
				// the superclass result.
				if(first) {
					writer.println();
					writer.println("\tprotected int getInsertionIndex(String nomVar, int indexVar) {");
					writer.println("\t\tint index=0;");
					first=false;
				}
				if( v.isVarInherited() ) {
					superGenerated = true;
					continue;
				}
				String nomVarCour = v.getVarName();
				int nbdim = v.getVarDim();
				if( nbdim == 0 ) {
					writer.println("\t\tif( nomVar.equals(\"" + nomVarCour + "\")) return index;");
					writer.println("\t\telse if(" + nomVarCour + "!= null ) index++;");
				} else if( nbdim == 1 ) {
					writer.println("\t\tif( nomVar.equals(\"" + nomVarCour + "\")) {");
					writer.println("\t\t\tif(" + nomVarCour + " != null) {");
					writer.println("\t\t\t\tfor(int i=0; i<"+nomVarCour+".length && i <indexVar; i++ )");
					writer.println("\t\t\t\t\tif(" + nomVarCour + "[i] != null) index++;");
					writer.println("\t\t\t}");
					writer.println("\t\t\treturn index;");
					writer.println("\t\t}");
					writer.println("\t\tif("+nomVarCour+" != null) {");
					writer.println("\t\t\tfor(int i=0; i<"+nomVarCour+".length; i++ )");
					writer.println("\t\t\t\tif("+nomVarCour+"[i] != null) index++;");
					writer.println("\t\t}");
				} else {
					throw new AppliError("support Treenode non implémenté pour tableaux à dimension >1 : variable "
							+nomVarCour+" classe "+getVarName());
				}
			}
			if( !first ) {
				if(superGenerated)
					writer.println("\t\tindex += super.getInsertionIndex( nomVar, indexVar);");
				writer.println("\t\treturn index;");
				writer.println("\t}");
			}
		}
		
		writer.println();

		// Clone, equals and setEqualTo are written whenever the class is cloneable, even when the
		// superclass is too; the generated code then calls the superclass versions.
		if( isCloneable() ) {
			toJavaSrcCloneable( writer );
		}
		if( isDataChangedSupport() && !superHasdataChangedSupport ) {
			toJavaSrcDataChangedSupport( writer );
		}
		if( !superIsXmlEventListener && isXmlEventListener() ) {
			toJavaSrcXmlEventListener( writer );
		}
		//Activation des générateurs
		if( activateSrcGenerators( generatorInstances,  writer,  (short) 3, false ) ) {
			writer.println();
		}

		
		//Activation des générateurs
		if( activateSrcGenerators( generatorInstances,  writer,  (short) 4, false ) ) {
			writer.println();
		}
		//toString : identifiant d'occurrence
		writer.println("\t//redéfinition toString");
		writer.println("\tpublic String toString() {");
		// Example output: an instance of geo.Point created third prints "geo.Point@3".
		writer.println("\t\t return (getClass().getName() + '@' + Integer.toString(idNum));");
		writer.println("\t}");
		writer.println();
	
		//Activation des générateurs
		if( activateSrcGenerators( generatorInstances,  writer,  (short) 6, false ) ) {
			writer.println();
		}

		writer.println("}");
	}
	

	/** écriture de l'interface écouteur d'évenements de la classe */
	public void toJavaSrcListener( PrintWriter writer ) throws AppliError, IOException 
	{
		
		/** Entête et infos de génération */
		writer.println("/*");
		writer.println("\tgénéré automatiquement par dtd2Java, NE PAS MODIFIER");
		writer.println("*\tACME (contact@acme.example) France");
		writer.println("*");
		writer.println("*\tDTD source : "+myFactory.getDtdRef()+"" );
		writer.println("*\ttag XML    : <"+getTagName()+">");
		writer.println("*/");
		/**  packages */
		String packageName=getPackageName();
		if( packageName != null && packageName.length() > 0 ) {
			writer.println("package " + packageName + ";");
			writer.println();
			writer.println();
		}
		writer.println();
		writer.println();
		/* écriture classe */
		writer.print("public");
		writer.print(" interface "+getVarName()+"Listener ");
		
		// The interface extends the superclass's Listener whenever a superclass model exists.
		MaquetteClass sc = getMaquetteSuperClass();
		if(sc!=null) {
			writer.print("extends "+sc.getVarName()+"Listener ");
		}

		writer.println("{");

		// Each non-inherited member adds its own change-listener methods to the interface.
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isVarInherited() )
				continue;
			mv.toJavaSrcChangeListeners( writer );
			writer.println();
		}
		writer.println("}");
	}

	/** écriture d'une implémentation par défaut de écouteur d'évenements */
	@Override
	public void toJavaSrcDefaultListener( PrintWriter writer ) throws AppliError 
	{
		
		/* écriture classe */
		writer.println("/*");
		writer.println("\tgénéré automatiquement par dtd2Java, NE PAS MODIFIER");
		writer.println("*\tACME (contact@acme.example) France");
		writer.println("*");
		writer.println("*\tDTD source : "+myFactory.getDtdRef()+"" );
		writer.println("*\ttag XML    : <"+getTagName()+">");
		writer.println("*/");
		/**  packages */
		String packageName=getPackageName();
		if( packageName != null && packageName.length() > 0 ) {
			writer.println("package " + packageName + ";");
			writer.println();
			writer.println();
		}
		writer.println();
		writer.println();
		/* écriture classe */
		
		writer.print("public");
		writer.print(" class "+getVarName()+"DefaultListener ");
		// The default listener extends the superclass's default listener only when the superclass
		// has bean members.
		MaquetteClass sc = getMaquetteSuperClass();
		//si superclasse contient un évenement
		if(sc!=null && sc.hasMemberBean() ) {
			writer.print("extends "+sc.getVarName()+"DefaultListener ");
		}
 
		writer.println();
		writer.println("\t\timplements "+getVarName()+"Listener");
		writer.println("{");
		writer.println();
		writer.println();
		//construct
		writer.println("/* Déclaration des constructeurs */");
		writer.println("\tpublic "+ getVarName()+"DefaultListener( ) {");
		writer.println("\t}");
		writer.println();
		
		/* Méthodes d'accès */
		writer.println("/* Déclaration des méthodes d'accès */");
		
		//accès variable membre
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isVarInherited() )
				continue;
			mv.toJavaSrcDefaultListener( writer );
			writer.println();
		}

		writer.println("}");
	}

	/**
	 * Writes a VetoableChangeListener that checks each proposed value against the data range of
	 * the changed property and vetoes values outside it.
	 */
	protected void toJavaSrcRangeVetoListener(PrintWriter writer) throws AppliError , IOException {
		writer.println("/*");
		writer.println("\tgénéré automatiquement par dtd2Java, NE PAS MODIFIER");
		writer.println("*\tACME (contact@acme.example) France");
		writer.println("*");
		writer.println("*\tDTD source : "+myFactory.getDtdRef()+"" );
		writer.println("*\ttag XML    : <"+getTagName()+">");
		writer.println("*/");
		/**  packages */
		String packageName=getPackageName();
		if( packageName != null && packageName.length() > 0 ) {
			writer.println("package " + packageName + ";");
			writer.println();
			writer.println();
		}
		
		//imports
		writer.println("import fr.ralbetor.application.errtrace.AppliError;");
		writer.println("import fr.ralbetor.units.DataRange;");
		writer.println("import fr.ralbetor.units.DataRangePropertyVetoException;");
		writer.println("import java.beans.PropertyChangeEvent;");
		writer.println("import java.beans.VetoableChangeListener;");
		writer.println("import java.beans.PropertyVetoException;");

		writer.println();
		writer.println();
		
		//class
		writer.print("public");
		writer.print(" class "+getVarName()+"RangeVetoListener ");
		MaquetteClass sc = getMaquetteSuperClass();
		// It extends the superclass's range listener when the superclass has ranged members;
		// otherwise it implements VetoableChangeListener directly.
		boolean superGenerated=false;
		if(sc!=null) {
			if( sc.hasMemberWithDataRange() ) {
				superGenerated=true;
				writer.print("extends "+sc.getVarName()+"RangeVetoListener ");
			} 
		} 
		if(!superGenerated){
			writer.println();
			writer.print("\t\timplements VetoableChangeListener");
		}
		writer.println();
		writer.println("{");
		writer.println();
		writer.println();
		//construct
		writer.println("/* Déclaration des constructeurs */");
		writer.println("\tpublic "+ getVarName()+"RangeVetoListener( ) {");
		writer.println("\t}");
		writer.println();
		writer.println();
		
		writer.println();
		writer.println("/* Interface VetoableChangeListener */");
		writer.println("\tpublic void vetoableChange(PropertyChangeEvent evt)");
		writer.println("\t\t\t\t\t\t\t\tthrows PropertyVetoException");
		writer.println("\t{");
		writer.println("\t\tString property = evt.getPropertyName();");
		writer.println("\t\tboolean inRange = true;");
		writer.println("\t\tDataRange range = null;");
		writer.println("\t\t"+getVarName()+" src = ("+getVarName()+")evt.getSource();");
		writer.println("\t\ttry {");
		
		// Builds an if/else-if chain with one branch per own ranged member, matched on the Java
		// name used as property name; "x" gives a branch that reads src.getXDataRange() and checks
		// the new value.
		Enumeration e = getMembers();
		boolean first=true;
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.getVarDataRangeStr()==null || mv.isVarInherited() ) {
				continue;
			}
			if( ! first ) {
				writer.println("\t\telse");
			} else {
				first=false;
			}
			writer.println("\t\tif( property.equals(\""+mv.getVarName()+"\")) {");
			writer.println("\t\t\trange = src."+mv.getMethodName(false)+"DataRange();");
			String subPropertyName = "ParticularValue";
			// When the member has a "ParticularValue" getter, a new value equal to that value is
			// accepted without a range check.
			if(mv.hasAddPropertyGet(subPropertyName)) {
				String theGetMethodName = mv.getMethodName(false) + subPropertyName + "()";
				writer.println("\t\t\tif (((Number)evt.getNewValue()).doubleValue() != src." + theGetMethodName + ")");
				writer.println("\t\t\t\tinRange = range.isInRange(evt.getNewValue());");
			} else {
				writer.println("\t\t\tinRange = range.isInRange(evt.getNewValue());");
			}
			writer.println("\t\t}");
		}
		// Properties not matched locally go to the superclass listener, which vetoes on its own;
		// inRange is then reset to true. Without local branches the call is unconditional.
		if(superGenerated) {
			if( ! first ) {
				writer.println("\t\telse {");
			}
			writer.println("\t\t\tsuper.vetoableChange(evt);");
			writer.println("\t\t\tinRange = true;");
			if( ! first ) {
				writer.println("\t\t}");
			}
		}
		writer.println("\t\t} catch ( AppliError ae ) { ae.processException(); }");
		writer.println("\t\tif(!inRange)");
		// The derived name is embedded as a string literal, so a class without one produces the
		// text "null".
		writer.println("\t\t\tthrow new DataRangePropertyVetoException(\""+getVarName()+" / \"+property+\" : \"+range.getErrMess(), evt,range,\""+getDerivedName()+"\");");
		writer.println("\t}");
		writer.println("}");
	}
	
	
	/**
	 * The generated clone starts from super.clone() and then deep-copies each non-null member that
	 * is cloneable, not inherited, not a defined type and not an IDREF or IDREFS. Array members
	 * get a new array with each element cloned; arrays of more than one dimension throw.
	 */
	protected void toJavaSrcCloneable( PrintWriter writer ) throws AppliError {
		writer.println("\t/* Interface DCloneable */");
		writer.println();
		writer.println("\t/*clone : rend null si non Cloneable");
		writer.println("\t* NB : effectue un clonage en profondeur, mais seulement");
		writer.println("\t* sur les variables décrites dans le DTD, les autres sont clonées");
		writer.println("\t* par la méthode clone() standard, qui clone en surface */");
		writer.println("\tpublic Object clone( )");
		writer.println("\t\t\t\tthrows CloneNotSupportedException");
		writer.println("\t{");
		writer.println("\t\ttry {");
		writer.println("\t\t\t"+getVarName()+" leclone = ("+getVarName()+")super.clone();");
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			// si types non clonables : ne les clone pas ...
			if( mv.isVarInherited() 
					|| mv.isDefinedType() || mv.isIdRef() || mv.isIdRefs()
					|| !mv.isCloneable() ) {
				continue;			
			}
			writer.println("\t\t\tif( this."+mv.getVarName()+" != null ) {");
			int nbdim=mv.getVarDim();
			if(nbdim>1) {
				throw new AppliError("support cloneable impossible pour tableau >1D");
			} else if(nbdim==1) {//tableau de classes
				writer.println("\t\t\t\tleclone."+mv.getVarName()+" = new "+mv.getVarTypeStr()+"["+mv.getVarName()+".length];");
				writer.println("\t\t\t\tfor( int i = 0; i < "+mv.getVarName()+".length; i++ )");
				writer.println("\t\t\t\t\tleclone."+mv.getVarName()+"[i] = ("+mv.getVarTypeStr()+")this."+mv.getVarName()+"[i].clone();");
			} else {
				writer.println("\t\t\t\tleclone."+mv.getVarName()+" = ("+mv.getVarTypeStr()+")this."+mv.getVarName()+".clone();");
			}
			writer.println("\t\t\t}");
		}
		writer.println("\t\t\treturn leclone;");
		writer.println("\t\t}");
		writer.println("\t\tcatch( CloneNotSupportedException ce ) {");
		writer.println("\t\t\tnew AppliError(ce).processException();");
		writer.println("\t\t\tthrow ce;");
		writer.println("\t\t}");
		writer.println("\t}");
		writer.println();
		//equals
		writer.println("\tpublic int hashCode() {");
		writer.println("\t\tthrow new RuntimeException(\"hashCode undefined !\");");
		writer.println("\t}");
		writer.println("\t/*equals : remplacement de Object.equals()");
		writer.println("\t* NB compare uniquement les variables (non transient) décrites dans le DTD");
		writer.println("\t* ATTENTION : non consistant avec hashcode()");
		writer.println("\t*             ne pas utiliser l'objet comme clé d'une Hashtable*/");
		// The generated equals checks identity, then type, then super.equals when the superclass
		// is DCloneable. It then compares each own non-constant, non-transient member: primitives
		// with !=, arrays by length and element-wise with null handling, other objects with
		// equals.
		writer.println("\tpublic boolean equals(Object obj) {");
		writer.println("\t\tif( this == obj )");
		writer.println("\t\t\treturn true;");
		writer.println("\t\tif( obj == null || !(obj instanceof "+getVarName()+") )");
		writer.println("\t\t\treturn false;");
		writer.println("\t\tif( DCloneable.class.isAssignableFrom("+getVarName()+".class.getSuperclass()) && !super.equals(obj) )");
		writer.println("\t\t\treturn false;");
		e = getMembers();
		if( e.hasMoreElements() ) {
			writer.println();
			writer.println("\t\t"+getVarName()+" o = ("+getVarName()+")obj;");
		}
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isConstante() || mv.isTransient() )
				continue;
			if( mv.isVarInherited() )
				continue;
			if( mv.isPrimitive() ) {
				writer.println("\t\tif( "+mv.getVarName()+" != o."+mv.getVarName()+")");
				writer.println("\t\t\treturn false;");
			} else { 
				int nbdim=mv.getVarDim();
				if(nbdim>1) {
					throw new AppliError("support cloneable impossible pour tableau >1D");
				} else if(nbdim==1) {//tableau de classes
					writer.println("\t\tif( "+mv.getVarName()+" == null ) {");
					writer.println("\t\t\tif( o."+mv.getVarName()+" != null )");
					writer.println("\t\t\t\treturn false;");
					writer.println("\t\t}");
					writer.println("\t\telse if( o."+mv.getVarName()+" == null )");
					writer.println("\t\t\treturn false;");
					writer.println("\t\telse {");
					writer.println("\t\t\tif( "+mv.getVarName()+".length != o."+mv.getVarName()+".length )");
					writer.println("\t\t\t\t\treturn false;");
					writer.println("\t\t\tfor( int i = 0; i < "+mv.getVarName()+".length; i++ ) {");
					writer.println("\t\t\t\tif( "+mv.getVarName()+"[i] ==  null ) {");
					writer.println("\t\t\t\t\tif( o."+mv.getVarName()+"[i] != null)");
					writer.println("\t\t\t\t\t\treturn false;");
					writer.println("\t\t\t\t\tcontinue;");
					writer.println("\t\t\t\t}");
					writer.println("\t\t\t\tif( !"+mv.getVarName()+"[i].equals(o."+mv.getVarName()+"[i]))");
					writer.println("\t\t\t\t\treturn false;");
					writer.println("\t\t\t}");
					writer.println("\t\t}");
				} else {
					writer.println("\t\tif( "+mv.getVarName()+" ==  null ) {");
					writer.println("\t\t\tif( o."+mv.getVarName()+" != null)");
					writer.println("\t\t\t\t\treturn false;");
					writer.println("\t\t}");
					writer.println("\t\telse {");
					writer.println("\t\t\tif( !"+mv.getVarName()+".equals(o."+mv.getVarName()+"))");
					writer.println("\t\t\t\treturn false;");
					writer.println("\t\t}");
				}
			}
		}
		writer.println();
		writer.println("\t\treturn true; //ok");
		writer.println("\t}");

		//setEqualTo
		writer.println("\t/** setEqualTo : affecte l'objet courant avec celui fourni");
		writer.println("\t * NB affecte uniquement les variables (non transient) décrites dans le DTD");
		writer.println("\t * après cette opération equals() rend vrai");
		writer.println("\t * si DataChanged support, copie aussi variable dataChanged");
		writer.println("\t * ATTENTION l'affectation est directe pour les variables non DCloneable et IDREF");
		writer.println("\t * LIMITATION ne fonctione pas si la superclasse est DCloneable");
		writer.println("\t * et qu'elle n'est pas définie dans ce DTD*/");
		writer.println("\tpublic void setEqualTo( Object objclone ) {");
		MaquetteClass sc = getMaquetteSuperClass();
		// The superclass copies its own members first, so this class then only handles members it
		// declares itself.
		if(sc!=null && sc.isCloneable() ) {
			writer.println("\t\t\tsuper.setEqualTo(objclone);");
		}
		// A first pass finds whether any copyable member exists and stops at the first one that is
		// constrained (bean support type 3) or ranged. Such a member's setter can raise
		// PropertyVetoException, so the generated copies are then wrapped in a try/catch.
		boolean hasMemberConstraint=false;
		boolean hasMemberCloneable=false;
		e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isConstante() || mv.isTransient() )
				continue;
			if( mv.isVarInherited() )
				continue;
			hasMemberCloneable=true;
			hasMemberConstraint = (mv.getVarBeanSupportType()==3 || mv.getVarDataRangeStr()!=null);
			if(hasMemberConstraint) {
				break;
			}
		}
		if( hasMemberCloneable ) {
			if( hasMemberConstraint ) {
				writer.println("\t\ttry {");
			}
			writer.println("\t\t\t"+getVarName()+" o = ("+getVarName()+")objclone;");
			writer.println("\t\t\t");
		}
		e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isConstante() || mv.isTransient() )
				continue;
			if( mv.isVarInherited() )
				continue;

			// Cloneable non-IDREF members get their own copies. A scalar with a local object is
			// updated in place with setEqualTo; a null one is created through the member's factory
			// create method, for example "geo.F.createPoint()" with package "geo" and factory "F".
			// Other members are assigned through their setter and share the source's reference.
			if( mv.isCloneable() && !mv.isIdRef() && !mv.isIdRefs() ) {
				String s=null;
				String factoryClassName=mv.getPackageName();
				if( factoryClassName != null && factoryClassName.length() > 0 ) {
					factoryClassName += "." +  mv.getPackageFactoryClassName();
				} else {
					factoryClassName =  mv.getPackageFactoryClassName();
				}
				s = mv.getCreateMethodName();
				// si types clonables 
				int nbdim=mv.getVarDim();
				if(nbdim>1) {
					throw new AppliError(res.getString("supportCloneableImpossible"));
				} else if(nbdim==1) {//tableau de classes
					// Array members are always rebuilt element by element and stored through the
					// setter, or set to null when the source array is null.
					writer.println("\t\t\t\tif( o."+mv.getVarName()+" == null)");
					writer.println("\t\t\t\t\t"+mv.getMethodName(true)+"( null );");
					writer.println("\t\t\t\telse {");
					writer.println("\t\t\t\t\t"+mv.getVarTypeStr()+"[] newO = new "+mv.getVarTypeStr()+"[o."+mv.getVarName()+".length];");
					writer.println("\t\t\t\t\tfor( int i = 0; i < o."+mv.getVarName()+".length; i++ ) {");
					writer.println("\t\t\t\t\t\t"+mv.getVarTypeStr()+" c = "+factoryClassName+"."+s+"();");
					writer.println("\t\t\t\t\t\tc.setEqualTo( o."+mv.getVarName()+"[i]);");
					writer.println("\t\t\t\t\t\tnewO[i] = c;");
					writer.println("\t\t\t\t\t}");
					writer.println("\t\t\t\t\t"+mv.getMethodName(true)+"(newO);");
					writer.println("\t\t\t\t}");
				} else {
					writer.println("\t\t\t\tif("+mv.getVarName()+" == null) {");
					writer.println("\t\t\t\t\tif(o."+mv.getVarName()+" != null) {");
					writer.println("\t\t\t\t\t\t"+mv.getVarTypeStr()+" c = "+factoryClassName+"."+s+"();");
					writer.println("\t\t\t\t\t\tc.setEqualTo( o."+mv.getVarName()+");");
					writer.println("\t\t\t\t\t\t"+mv.getMethodName(true)+"( c );");
					writer.println("\t\t\t\t\t}");
					writer.println("\t\t\t\t}");
					writer.println("\t\t\t\telse {");
					writer.println("\t\t\t\t\tif(o."+mv.getVarName()+" == null)");
					writer.println("\t\t\t\t\t\t"+mv.getMethodName(true)+"( null );");
					writer.println("\t\t\t\t\telse");
					writer.println("\t\t\t\t\t\t"+mv.getVarName()+".setEqualTo(o."+mv.getVarName()+");");
					writer.println("\t\t\t\t}");
				}
			} else {
				writer.println("\t\t\t"+mv.getMethodName(true)+"(o."+mv.getVarName()+");");
			}
		}
		// The dataChanged flag is copied after all setters, so the copy ends with the source's
		// value whatever the setters did to it.
		if( hasMemberCloneable && isDataChangedSupport() ) {
			writer.println("\t\t\tsetDataChanged ( o.isDataChanged() );");
		}
		if( hasMemberConstraint ) {
			writer.println("\t\t}");
			writer.println("\t\tcatch( PropertyVetoException pe ) {");
			writer.println("\t\t\tnew AppliError(pe).processException();");
			writer.println("\t\t}");
		}
		writer.println("\t}");
			
		writer.println("\t/*rend vrai pour les propriétés testées dans equals()");
		writer.println("\t* et setEqualTo()");
		writer.println("\t*/");
		// Lists own non-transient member names, constants included, and defers to the superclass
		// when it is cloneable, otherwise returns false.
		writer.println("\tpublic boolean isEqualProperty( String propertyname ) {");
		e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.isTransient() )
				continue;
			if( mv.isVarInherited() )
				continue;
			writer.println("\t\tif( \""+mv.getVarName()+"\".equals(propertyname) )");
			writer.println("\t\t\treturn true;");
		}
		if(sc!=null && sc.isCloneable() ) {
			writer.println("\t\treturn super.isEqualProperty( propertyname );");
		} else {
			writer.println("\t\treturn false;");
		}
		writer.println("\t}");

		writer.println();

	}
	
	protected void toJavaSrcDataChangedSupport( PrintWriter writer ) throws AppliError {
		writer.println("\t/* Interface DataChangedSupport */");
		writer.println();
		writer.println("\t/*isDataChanged : rend vrai si dataChanged=true");
		writer.println("\t*/");
		writer.println("\tpublic boolean isDataChanged( ) {");
		writer.println("\t\treturn dataChanged;");
		writer.println("\t}");
		writer.println("\t/*getDataChanged : idem isDataChanged()");
		writer.println("\t*/");
		writer.println("\tpublic boolean getDataChanged( ) {");
		writer.println("\t\treturn isDataChanged();");
		writer.println("\t}");
		
		// The class's own bean support type decides notification: type 3 counts as linked as well
		// as type 2. A linked class fires a "dataChanged" property change with the boxed old and
		// new values.
		boolean isConstraint = getVarBeanSupportType()==3;
		boolean isLinked = getVarBeanSupportType()==2 || isConstraint;
			writer.println("\t/*setDataChanged : affecte la variable dataChanged avec la valeur");
			writer.println("\t* NB émet un évennement property change si la classe a ce support");
			writer.println("\t*/");
			writer.println("\tpublic void setDataChanged( boolean b ) {");
			if(isLinked) {
				writer.println("\t\tBoolean oldb =  Boolean.valueOf(dataChanged);");
			}
			writer.println();
			writer.println("\t\tdataChanged = b;");
			writer.println();
			if(isLinked) {
				writer.println("\t\tpropertyChangeListeners.firePropertyChange(\"dataChanged\", oldb,  Boolean.valueOf(dataChanged));");
			}
			writer.println("\t}");
			writer.println();
	}
	
	/**
	 * The generated xmlEvent forwards the event to each own variable member that is an
	 * XmlEventListener, skipping null scalars and null array elements; parameters are not visited,
	 * and deeper arrays throw.
	 */
	protected void toJavaSrcXmlEventListener( PrintWriter writer ) throws AppliError {
		writer.println();
		writer.println("\t/**");
		writer.println("\t * support récursif Interface XmlEventListener");
		writer.println("\t * propage l'évènement sur toutes les variable membres");
		writer.println("\t * correspondant à un élément inclus qui supportent l'interface");
		writer.println("\t *");
		writer.println("\t * @param xev evenement xml à propager");
		writer.println("\t */");
		writer.println("\tpublic void xmlEvent( XmlEvent xev) {");
		Enumeration e = getVariables();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( !mv.isXmlEventListener() )
				continue;
			if( mv.isVarInherited() )
				continue;
			int nbdim=mv.getVarDim();
			if(nbdim>1) {
				throw new AppliError("support xmlEventListener impossible pour tableau >1D");
			} else if(nbdim==1) {//tableau de classes
				writer.println("\t\tif( "+mv.getVarName()+" != null ) {");
				writer.println("\t\t\tfor( int i = 0; i < "+mv.getVarName()+".length; i++ ) {");
				writer.println("\t\t\t\tif( "+mv.getVarName()+"[i] !=  null )");
				writer.println("\t\t\t\t\t"+mv.getVarName()+"[i].xmlEvent(xev);");
				writer.println("\t\t\t}");
				writer.println("\t\t}");
			} else {
				writer.println("\t\tif( "+mv.getVarName()+" != null )");
				writer.println("\t\t\t"+mv.getVarName()+".xmlEvent(xev);");
			}
		}
		writer.println("\t}");
		writer.println();

	}


	/*		utilitaires */

	private boolean hasMemberLinked() {
		// Counts inherited members too, since getMembers lists every stored member. Bean support
		// type 2 marks a linked member.
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.getVarBeanSupportType() == 2 ) {
				return true;
			}
		}
		return false;
	}

	private boolean hasMemberConstraint() {
		// Bean support type 3 marks a constrained member; inherited members count as well.
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
		if( mv.getVarBeanSupportType() == 3 ) {
			return true;
			}
		}
		return false;
	}

	/**
	 * True when any member is linked or constrained; the constraint scan runs only when no linked
	 * member was found.
	 */
	private boolean hasMemberBean( ) {
		boolean b;
		b= hasMemberLinked();
		if( !b ) {
			b = hasMemberConstraint();
		}
		return b;
	}
	
	private boolean hasMemberWithClassListenerSupport( ) {
		// Any class-listener support type other than 1 counts as support.
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( mv.getClassListenerSupportType() != 1 ) {
				return true;
				}
		}
		return false;
	}
	
	@Override
	public boolean hasMemberArray( ) {
		return hasMemberArray(false);
	}
	
	public boolean hasMemberArray( boolean ignoreSuper ) {
		// With ignoreSuper false, inherited members count; with true, only members declared by
		// this class.
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if( !ignoreSuper || !mv.isVarInherited() ) {
				if(	mv.getVarDim() > 0 ) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean hasMemberTreeNode( ) throws AppliError {
		return hasMemberTreeNode(false);
	}

	public boolean hasMemberTreeNode( boolean ignoreSuper ) throws AppliError {
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable v = (MaquetteVariable) e.nextElement();
			if(!ignoreSuper || !v.isVarInherited() ) {
				if( (v.getTreeNodeSupport() & 2) != 0 )
					return true;
			}
		}
		return false;
	}

	public boolean hasMemberIndexGetCombo() throws AppliError {
		return hasMemberIndexGetCombo(false);
	}
	
	public boolean hasMemberIndexGetCombo( boolean ignoreSuper ) throws AppliError {
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable v = (MaquetteVariable) e.nextElement();
			if(!ignoreSuper || !v.isVarInherited() ) {
				if( v.isVarIndexGetCombo() )
					return true;
			}
		}
		return false;
	}

	public boolean hasMemberWithDataRange() throws AppliError {
		return hasMemberWithDataRange(false);
	}

	public boolean hasMemberWithDataRange( boolean ignoreSuper ) throws AppliError {
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable v = (MaquetteVariable) e.nextElement();
			if(!ignoreSuper || !v.isVarInherited() ) {
				if( v.getVarDataRangeStr() != null )
					return true;
			}
		}
		return false;
	}

	public boolean hasMemberWithSpinnerStep(boolean ignoreSuper) throws AppliError {
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable v = (MaquetteVariable) e.nextElement();
			if(!ignoreSuper || !v.isVarInherited() ) {
				if( v.getVarSpinnerStepStr() != null )
					return true;
			}
		}
		return false;
	}

	public boolean hasMemberIndex() throws AppliError {
		return hasMemberIndex(false);
	}

	private boolean hasMemberIndex( boolean ignoreSuper ) throws AppliError {
		Enumeration e = getMembers();
		while ( e.hasMoreElements() ) {
			MaquetteVariable mv = (MaquetteVariable) e.nextElement();
			if(!ignoreSuper || !mv.isVarInherited() ) {
				if( mv.isVarIndex() )
					return true;
			}
		}
		return false;
	}
	/** 
	 * rend vrai s'agit d'un élément simple : 1 seul enfant variable, variable de type primitif
	 */
	@Override
	public boolean isSimpleElement( ) {
		// Example: an element with exactly one scalar PCDATA child and nothing else is simple, and
		// getVarType then reports that child's type.
		if( constantes.size() == 0
				&& parametres.size() == 0
				&& variables.size() == 1 ) {
			MaquetteVariable v = (MaquetteVariable) variables.firstElement();
			return ( v.isPcData() && v.getDim()==0);
		} 
		return false;
	}

	/** get déclaration de la classe suporte l'interface Serializable */
	private boolean isSerializable( ) throws AppliError {
		boolean serializable = false;	//par défaut non serializable
		return serializable;
	}
	
	public MaquetteClass getMaquetteSuperClass( ){
		// A lookup failure is mapped to null, so a superclass the factory cannot resolve is
		// treated as having no model. The lookup is repeated on every call.
		String extn=getExtendsName();
		if( extn==null )
			return null;
		MaquetteClass sc;
		try {
			sc = myFactory.getMaquetteClass(extn);
		} catch (AppliError e) {
			sc = null;
		}
		return sc;
	}

	@Override
	public boolean isVarInherited( ){
		// For a class, "inherited" means a superclass model exists, not that this class comes from
		// another.
		return (getMaquetteSuperClass() != null );
	}

	@Override
	public boolean isVarInherited( String varName ) {
		// True when the superclass model has a member with this Java name.
		return getMaquetteSuperVar(varName)!=null;	
	}

	/**
	 * Searches the variables, then the parameters, of the super class and returns the first member
	 * whose Java name matches.
	 */
	public MaquetteVariable getMaquetteSuperVar(String varName){
		/** cherche parmi les membres de la super classe la variable correspondante */
		MaquetteClass sc = getMaquetteSuperClass();
		// Names are compared through getVarName, so the factory's naming convention applies to
		// both sides.
		if (sc == null) return null;
		Enumeration elms=sc.getMembers();
		while (elms.hasMoreElements()){
			MaquetteVariable v=(MaquetteVariable)elms.nextElement();
			if (v.getVarName().equals(varName )) {
				return v;
			}
		}
		return null;
	}
	
	/** get type externe : classe sans membres, avec seulement un type java déclaré
	 */
	public boolean isExternalType( ) throws AppliError {
		// Requires getVarType to return 9, no members in any list, and a Java type declared in the
		// special attributes.
		boolean isExt = false;
		if( getVarType()== 9 
				&& constantes.size() == 0
				&& parametres.size() == 0
				&& variables.size() == 0 ) {
			VarSpecialAttributes spe = getSpecialAttributes();
			if( spe != null && spe.getJavaType()!=null ) {
				isExt = true;
			}
		}
		return isExt;
	}
	
	/*			utilitaires génération de code		*/  
	//Crée les instances des générateurs de code source
	private Vector createSrcGenerators(  ) throws AppliError 
	{
		// Each declared name is loaded with this class's loader and instantiated through its
		// no-argument constructor, and it must implement SrcGenerator. Any failure becomes
		// AppliError. The list keeps declaration order, and the method returns null when no
		// generator is declared.
		Vector generatorInstances = null;
		Vector generators = null;
		
		VarSpecialAttributes spe = getSpecialAttributes();
		generators= spe.getSrcGenerators();
		if( generators == null )
			return null;
		Enumeration e = generators.elements();
		while ( e.hasMoreElements() ) {
			String gene = (String) e.nextElement();
			try {
				Class genecl = (this.getClass().getClassLoader()).loadClass(gene);
				Object generator = genecl.newInstance();
				if( !(generator instanceof SrcGenerator) ) {
					throw new AppliError(res.getString("genrteurNeSupprtePasSrcGen")+gene);
				}
				if( generatorInstances == null ) {
					generatorInstances = new Vector();
				}
				generatorInstances.add(generator);
			} catch ( Exception ex) {
				throw new AppliError(ex, res.getString("pourGenerateurSource"));
			}
		}
		return generatorInstances;
	}
	
	private boolean activateSrcGenerators(Vector generatorInstances, PrintWriter writer, short type, boolean addFlg) 
																		throws AppliError 
	{
		
		// Generators run in declaration order, each given the hook type and the flag so far, and
		// results are OR-ed. If the first returns true, the second already sees true, and the
		// method returns true. Hooks used by toJavaSrc are 0 imports, 5 implements clause, 1
		// constants, 2 fields, 7 and 8 inside doFirePropertyChange, then 3, 4 and 6.
		if( generatorInstances != null ) {
			Enumeration e = generatorInstances.elements();
			while( e.hasMoreElements() ) {
				Object generator = e.nextElement();
				addFlg |= ((SrcGenerator) generator).writeSrc( writer,  this,  type, addFlg );
			}
		}
		return addFlg;
	}
	
	public Object genericGet(String memberName, Object src) throws Exception {
		// Finds the member by tag name, variables before parameters. An unknown tag raises
		// AppliError naming both tags; otherwise the member itself reads its value from src.
		MaquetteVariable mv= getMember(memberName);
		if( mv==null )
			throw new AppliError(("<"+memberName+res.getString("TagInconnu")+getTagName()+">"));
		return mv.genericGet(src);
		}

	
}
