package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/** classe d'une variable interne */
		
public  class MaquetteVariable {
	
	/** initialisation de la page de ressources
	*/
	
	protected static final DresourceBundle ressource = 
			DresourceBundle.getBundle(MaquetteVariable.class);
			
	/** indication de la nature xml de la variable
			<ul>
				<li>XMLTYPE_UNKNOWN  =0 type inconnu, en chaine
				<li>XMLTYPE_CDATA    =1 #CDATA ou CDATA, en chaine
				<li>XMLTYPE_ELEM    =2 element ou attribut, en chaine
				<li>XMLTYPE_IDREF    =3 IDREF, en chaine = cle de l'element qui pointe
				<li>XMLTYPE_IDREFS   =4 IDREFS, en objet[]
				<li>XMLTYPE_ID 	    =5 ID, en chaine (cle de cet element)
				<li>XMLTYPE_CHOIX    =6 liste de choix en constantes entieres
				<li>XMLTYPE_PCDATA   =7 #PCDATA, element texte en chaine
				<li>XMLTYPE_ANY 	=8 ANY element en objet[]
			</ul>
	*/		
	public static final short XMLTYPE_UNKNOWN=0;
	public static final short XMLTYPE_CDATA  =1;
	public static final short XMLTYPE_ELEM  =2;
	public static final short XMLTYPE_IDREF  =3;
	public static final short XMLTYPE_IDREFS =4;
	public static final short XMLTYPE_ID     =5;
	public static final short XMLTYPE_CHOIX  =6;
	public static final short XMLTYPE_PCDATA =7;
	public static final short XMLTYPE_ANY    =8;
	
	
	/** indication de la nature java de la variable
			<ul>
				<li>VARIABLE_UNKNOWN =0 			UnknownObject
				<li>VARIABLE_BOOL    =1             boolean
				<li>VARIABLE_BYTE    =2             byte
				<li>VARIABLE_CHAR    =3             char
				<li>VARIABLE_SHORT    =4            short
				<li>VARIABLE_INT      =5           int
				<li>VARIABLE_LONG     =6           long
				<li>VARIABLE_FLOAT    =7			float
				<li>VARIABLE_DOUBLE   =8			double
				<li>VARIABLE_OBJECT   =9            Object
				<li>VARIABLE_STRING  =10			String
			</ul>
	*/	
	public static final short VARIABLE_UNKNOWN=0;
	public static final short VARIABLE_BOOL  =1;
	public static final short VARIABLE_BYTE  =2;
	public static final short VARIABLE_CHAR  =3;
	public static final short VARIABLE_SHORT  =4;
	public static final short VARIABLE_INT   =5;
	public static final short VARIABLE_LONG   =6;
	public static final short VARIABLE_FLOAT   =7;
	public static final short VARIABLE_DOUBLE =8;
	public static final short VARIABLE_OBJECT  =9;
	public static final short VARIABLE_STRING  =10;
	/**
	 * The primitive types are the codes from 1 to 8. isPrimitive and hasDefaultConverter test this
	 * range, so a new primitive code must stay between these two bounds.
	 */
	private static final short VARIABLE_FIRST_PRIMITIF = VARIABLE_BOOL;
	private static final short VARIABLE_LASTPRIMITIF   = VARIABLE_DOUBLE;
	/**
	 * Indexed by the VARIABLE_xxx codes: the entry at position n must be the name for code n, so
	 * the order here must follow the constants above.
	 */
	private static final String[] VARIABLE_TYPESTR = {
		"unknown", "boolean", "byte", "char", "short", "int"
		, "long", "float", "double", "Object", "String"
		};
    /**
     * Same order as VARIABLE_TYPESTR. Position 0 (unknown) holds null, so getDefaultVarClass gives
     * null for an unknown type.
     */
    private static final Class[]   VARIABLE_CLASSES = {
		null, boolean.class, byte.class, char.class, short.class,int.class
		,long.class, float.class, double.class
		,Object.class, String.class
		};
		
	/** indication de la interface d'implementation de la classe pour le treeNode
			<ul>
				<li>TREENODESUPPORT_UNDEF =0 pas specifie (heritage)
				<li>TREENODESUPPORT_NO =1	non, l'objet ne peut etre referencie dans un noeud ID/IDREF
				<li>TREENODESUPPORT_LEAF =2  interface TreeNodeSupport et valeur feuille du noeud
				<li>TREENODESUPPORT_YES =3  interface TreeNodeSupport et valeur noeud
			</ul>
	*/		
	public static final short TREENODESUPPORT_UNDEF=0;
	public static final short TREENODESUPPORT_NO  =1;
	public static final short TREENODESUPPORT_LEAF  =2;
	public static final short TREENODESUPPORT_YES  =3;
	
	/** indication de l'attribut cloneable
			<ul>
				<li>CLONEABLE_UNDEF =0 non defini
				<li>CLONEABLE_NO =1 non clonable
				<li>CLONEABLE_YES =2 clonable
			</ul>
    */		
	public static final short CLONEABLE_UNDEF=0;
	public static final short CLONEABLE_NO  =1;
	public static final short CLONEABLE_YES  =2;
	
	/** indication de l'attribut dataChangedSupport
			<ul>
				<li>DATACHANGEDSUPPORT_UNDEF =0 non defini
				<li>DATACHANGEDSUPPORT_NO =1 non supporte
				<li>DATACHANGEDSUPPORT_YES =2 support demande
			</ul>
    */		
	public static final short DATACHANGEDSUPPORT_UNDEF=0;
	public static final short DATACHANGEDSUPPORT_NO  =1;
	public static final short DATACHANGEDSUPPORT_YES  =2;
	
	/** indication de l'attribut deli:beanSupport
			<ul>
				<li>	BEANSUPPORT_UNDEF = 0 	<deli:beanSupport value="undef"/><!-- undef = heritage -->
				<li>	BEANSUPPORT_NOTLINKED = 1 		<deli:beanSupport value="notlinked"/><!-- la propriete n'est pas support java beans -->
				<li>	BEANSUPPORT_LINKED = 2 		<deli:beanSupport value="linked"/><!-- support java beans sans contrainte (accesseurs lies) ou ClassListener -->
				<li>	BEANSUPPORT_CONSTRAINT = 3 		<deli:beanSupport value="constraint"/><!-- support java beans avec contrainte (accesseurs lies) ou ClassListener, dataRange implique linked+constraint -->
			</ul>
    */		
	public static final short BEANSUPPORT_UNDEF = 0;
	public static final short BEANSUPPORT_NOTLINKED = 1;
	public static final short BEANSUPPORT_LINKED = 2;
	public static final short BEANSUPPORT_CONSTRAINT = 3;
	
	/** indication de l'attribut deli:classListener
			<ul>
				<li>CLASSLISTENER_UNDEF = 0  pas specifie
				<li>CLASSLISTENER_NO = 1  sans
				<li>CLASSLISTENER_YES = 2  avec
			</ul>
    */		
	public static final short CLASSLISTENER_UNDEF = 0;
	public static final short CLASSLISTENER_NO = 1;
	public static final short CLASSLISTENER_YES = 2;

    
    /** nom de la balise associee au champ
    */
    
	private String tagName;
	
	/** nature XML du champ : CDATA, element, IDREF, IDREFS, ID, choix 
	*/
	
	private short xmlType=XMLTYPE_UNKNOWN;
	
	/** dimension du tableau eventuel
	*/
	private int dim=0;
	
	/** commentaire a associer a la variable en sortie d'une classe java
	*/
	private String comment;
	
	/** valeur par defaut de la variable en sortie d'une classe java
	*/
	private String defaultValue;
	
	/** liste des choix des constantes developpees en chaine de caracteres
	*/
	private String[] choixStr;
	
	/** indique si la variable est declaree toujours au niveau de la classe
		0 = rien, sinon type de membre
	*/
	private int cm1Type;
	
	/** indication d'une valeur facultative pour un choix
	*/
	private boolean implied;
	
	/**	attributs speciaux
	*/
	private VarSpecialAttributes specialAtt;		
	
	/** lien vers la factory des MaquetteVariable
	*/
	private MaquetteVariableFactory myFactory;
	
	/** lien vers la MaquetteVariable englobante (gestion de l'heritage)
	*/
	private MaquetteVariable parent;
	
//public methods
//=================
	
	/** creer une variable vierge d'informations
	*/	
	public MaquetteVariable() {
		;
	}

	/** creer une variable vierge d'informations
	 * @param f la factory du MaquetteVariable
	*/	
	public MaquetteVariable(MaquetteVariableFactory f) {
		myFactory = f;
	}

	/** creer une variable vierge
	*@param tagName nom de la variable
	*/
	public MaquetteVariable(String tagName) {
		this.tagName = tagName;
	}

	/** renseigner le nom de la variable
	*@param s nom de la variable
	*/
	public void setTagName(String s) {
		tagName = s;
	}	

	/** renvoyer le nom de la variable
	*@return nom de la variable
	*/
	public String getTagName() {
		return tagName;
	}
	
	/** renseigner la nature xml de la variable
	*@param t : type xml
	*/
	public void setXmlType(short t) {
		xmlType = t;
	}	

	/** renvoyer la nature xml de la variable
	*@return nature xml de la variable
	*/
	public short getXmlType() {
		return xmlType;
	}
	
	/** renseigner la dimension de la variable
	*@param d : dimension
	*/
	public void setDim(int d) {
		dim = d;
	}	

	/** renvoyer la dimension de la variable
	*@return dimension de la variable
	*/
	public int getDim() {
		return dim;
	}
	
	/** renseigner le commentaire d'une variable en sortie java
	*@param c  : commentaire
	*/
	public void setComment(String c) {
		comment = c;
	}	
	
	/** renseigner le type de variable en sortie java
		 0=rien, sinon type de membre
	*@param type  : type de variable
	*/
	public void setCm1Type(int type) {
		cm1Type = type;
	}	

	/** renseigner la valeur par defaut de la variable en sortie java
	*@param c  : valeur par defaut
	*/
	public void setDefaultValue(String c) {
		defaultValue = c;
	}	
	
	/** indique si la variable est facultative
	*@param b  : facultatif ?
	*/
	public void setImplied(boolean b) {
		implied = b;
	}	

	/** renvoie si la variable est facultative
	*@return true si variable facultative
	*/
	public boolean getImplied() {
		return implied;
	}	

	/** renseigner la liste des choix en sortie java
	*@param s  : liste des choix
	*/
	public void setchoixStr(String[] s) {
		choixStr = s;
	}	

	/** renseigner la factory
	*@param f  : factory
	*/
	public void setFactory(MaquetteVariableFactory f) {
		myFactory = f;
	}	
	
	/** renseigner les attributs speciaux de cette variable
	*@param attSpe les attributs
	*/
	public void setSpecialAttributes(VarSpecialAttributes attSpe) {
		specialAtt = attSpe;
	}	

	/** renvoyer les attributs speciaux de cette variable
	*@return attributs 
	*/
	public VarSpecialAttributes getSpecialAttributes() {
		return specialAtt;
	}	

	/** renseigner la MaquetteVariable englobante
	* @param p : MaquetteVariable
	 */
	public void setParent(MaquetteVariable p) {
		parent = p;
	}	
	
	/** renvoyer la MaquetteVariable englobante
	* @return MaquetteVariable
	 */
	public MaquetteVariable getParent() {
		return parent;
	}
	
	/** dit si la variable est de type #PCDATA
	*@return true si c'est un PCDATA
	*/
	public boolean isPcData() {
		return getXmlType()==XMLTYPE_PCDATA;
	}
	
	/** dit si la variable est de type choix
	*@return true si c'est un choix
	*/
	public boolean isChoix() {
		return getXmlType()==XMLTYPE_CHOIX;
	}

	/** dit si la variable est de type IDREF
	*@return true si c'est un IDREF
	*/
	public boolean isIdRef() {
		return getXmlType()==XMLTYPE_IDREF;
	}

	/** dit si la variable est de type IDREFS
	*@return true si c'est un IDREFS
	*/
	public boolean isIdRefs() {
		return getXmlType()==XMLTYPE_IDREFS;
	}
				
	/** dit si la variable est de type ID
	*@return true si c'est un ID
	*/
	public boolean isId() {
		return getXmlType()==XMLTYPE_ID;
	}
	
	/** si une MaquetteVariable englobante existe, fournit-elle des informations ?
	* @return true si des informations sont heritees
	 * @see #isVarInherited(String)
	 */
	public boolean isVarInherited() {
		// The parent == this test stops the recursion when a variable is its own enclosing
		// variable.
		if( parent == this || parent == null ) return false;
		else
			return parent.isVarInherited(getVarName());
	}
	
	/** si une MaquetteVariable englobante existe, fournit-elle des informations ?
	 * @param varName le nom de la variable qui correspond dans cette classe
	* @return true si des informations sont heritees
	 * @see #isVarInherited()
	 */
	public boolean isVarInherited(String varName) {
		if( parent == this || parent == null ) return false;
		else
			return parent.isVarInherited(varName);
	}
	
	
	/**(private)(static)
	* obtenir le type java interne a partir du type nomme
	*@param typeName : type java defini par son nom
	*@return son type interne
	*/
	private static short getDefinedType(String typeName) {
		// Scans from the last name down to index 1 and never compares index 0. A name that matches
		// nothing leaves i at 0, which is VARIABLE_UNKNOWN. For example "int" gives 5 and
		// "Integer" gives 0. A null typeName throws NullPointerException.
		int i = VARIABLE_TYPESTR.length-1;
		while( i>0 ) {
			if( typeName.equals(VARIABLE_TYPESTR[i]) )
				break;
			i--;
		}
		return (short)i;
	}
	
	/**(private)
	* obtenir le type java pour une correspondance simple
	*@param xmlType : type xml natif
	*@return son type java si existe
	*/
	private short convertXmlType(short xmlType) {
		// Only the XML types with a fixed Java form are mapped here. ELEM and ANY stay
		// VARIABLE_UNKNOWN so that the caller resolves them through the element class. Any other
		// code is rejected.
		short varType=VARIABLE_UNKNOWN;
		switch( xmlType ) {
			case XMLTYPE_CDATA :
			case XMLTYPE_PCDATA :
			case XMLTYPE_ID :
				varType = VARIABLE_STRING;
				break;
			case XMLTYPE_ELEM :
				break;
			case XMLTYPE_IDREF :
			case XMLTYPE_IDREFS :
				varType = VARIABLE_OBJECT;
				break;
			case XMLTYPE_CHOIX :
				varType = VARIABLE_INT;
				break;
			case XMLTYPE_ANY :
				break;
			default :
				throw new IllegalArgumentException(ressource.getString("bugClasseLoader"));
		}
		return varType;
	}
	
	/** obtenir la classe dans le package de sortie si variable de nature element
	*@return MaquetteVariable si c'est une classe, null si c'est une chaine
	*@exception fr.ralbetor.application.errtrace.AppliError : erreur a l'analyse de la classe
	*/

	public MaquetteVariable getMaquetteClass() throws AppliError {
		String objType = null;
		if( specialAtt != null )
			objType = specialAtt.getJavaType();
		if( objType == null ) {
			if( getXmlType() != XMLTYPE_ELEM )
				return null;
			objType = getTagName();
		}
		MaquetteVariable v = null;
		try {
			v = myFactory.getMaquetteVariable(objType);
			// A variable that finds itself under its own type name is treated as having no class.
			// Otherwise every method that delegates to getMaquetteClass would call itself without
			// end.
			if( v==this) v=null;
		}
		catch( AppliError ae ) {
			v= null;
		}
		return v;
	}
	
	/** obtenir la classe dans le package de sortie pour un objet particulier
	* appele en basant xmlType pour element (pour AnyElem)
	*@param val : objet dont il faut determiner la classe
	*@return MaquetteVariable si c'est une classe, null si c'est une chaine
	*@exception AppliError : erreur a l'analyse de la classe
	*/

	public MaquetteVariable getMaquetteClass(Object val) throws AppliError {
		// The class of the actual object comes first. The declared class of the variable is the
		// fallback.
		MaquetteVariable mv = myFactory.getMaquetteVariable(val);
		if( mv == null )
			mv = getMaquetteClass(); // cas par defaut
		return mv;
	}

	/** info variable est une classe qui n'est associee qu'a un seul mot clef isolé
	*@return true si c'est un element simple
	*/	
	public boolean isSimpleElement() {
		MaquetteVariable c = null;
		try {
			c = getMaquetteClass();
		}
		catch( AppliError ae ) { ; }
		// With no class, the variable counts as a simple element. Otherwise the answer comes from
		// walking down the class chain.
		if( c == null ) return true;
		return c.isSimpleElement();
	}	
	
	
	/** obtenir le type de variable base sur le type xml, les attributs speciaux et les
	objets MaquetteVariable
	@return obtenir le type interne de la variable
	@exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/	
	public short getVarType() throws AppliError {
		short xtype = getXmlType();
		if( specialAtt != null ) {
			String objType = specialAtt.getJavaType();
			if( objType != null ) {
				short varType = getDefinedType(objType);
				// A choice is generated as boolean only when it has exactly two values, the first
				// read as false and the second as true. With zero, one or three values the type
				// falls back to int, even if boolean was requested.
				if( xtype == XMLTYPE_CHOIX && varType == VARIABLE_BOOL ) {
					int len=0;
					if( choixStr != null ) len= choixStr.length;
					if( len != 2 )
						varType = VARIABLE_INT;
				}
				return varType;
			}
		}
		short varType = convertXmlType(xtype);
		if( varType != VARIABLE_UNKNOWN )
			return varType;

		// ANY is returned as unknown and is not looked up as a class. The type string for it is
		// chosen in getVarTypeStr.
		if( xtype == XMLTYPE_ANY ) 
			return varType; // a voir
		
		// An element with no explicit Java type takes the type of the class found under its tag
		// name. If there is no such class, the exception message below needs a parent.
		MaquetteVariable c = getMaquetteClass();
		if( c != null ) {
			varType = c.getVarType();
			return varType;
		}
		throw new IllegalArgumentException(ressource.getString("classe")+getTagName()+ressource.getString("referenceDans")
							+getParent().getTagName()+ressource.getString("etNondeclaree"));
	}

	/** obtenir le type de la variable demande pour ses attributs (en ligne)
	* appele a partir des valeurs xml natives si le type n'a pas
	*@return le nom du type Java soit directement le type, soit une chaine representant son nom
	*/	
	public String getVarTypeStr() throws AppliError {
		short type = getVarType();
		// A known code is turned into its name through VARIABLE_TYPESTR. Only VARIABLE_UNKNOWN
		// goes on to the special-attribute, ANY and class lookups.
		if( type != VARIABLE_UNKNOWN ) return VARIABLE_TYPESTR[type];
		
		if( specialAtt != null ) {
			String typeStr = specialAtt.getJavaType();
			if( typeStr != null ) return typeStr;
		}
			
		if( getXmlType() == XMLTYPE_ANY )
			return "java.util.Vector"; // a voir

		MaquetteVariable v = getMaquetteClass();
		if( v != this && v != null ) {
			return v.getVarTypeStr();
		}
		throw new IllegalArgumentException(ressource.getString("bugClasseLoader"));
	}
	
	/** obtenir le nom de variable demande pour ses attributs
	 * @return nom de variable traduit en nom java
	 */
	public String getVarName() {
		return getVarName(true);
	}
	
	/** obtenir le nom de variable demande
	 * @param convert true  si convertion en nom java, false si nom tel que dans la DTD
	 * @return nom de variable eventuellement traduit par le nom java si demande
	 */
	public String getVarName(boolean convert) {
		String nm=null;
		if( specialAtt != null ) {
			nm = specialAtt.getJavaName();
			// An explicit Java name from the special attributes is returned as is. Neither the
			// namespace prefix nor the naming convention is applied to it.
			if( nm != null ) return nm;
		}
		nm = getNSLocalName(tagName);
		if( ! convert ) return nm;
		// Example: "CODE" becomes "code", and "Name" becomes "name". With an array dimension above
		// 0, "item" becomes "items", while "lines" and "LINES" keep their last letter. An empty
		// local name throws at charAt(0).
		if( myFactory.isForceJavaNameConvention() ) {
			if( isUpperString(nm) )  nm = nm.toLowerCase();
			char c = nm.charAt(0);
			if( Character.isUpperCase(c) ) {
				if( nm.length() > 1 )
					nm = Character.toLowerCase(c) + nm.substring(1);
				else
					nm = nm.toLowerCase();
			}				
			// getVarDim is used here, not dim, so the plural follows the Java dimension from the
			// special attributes.
			if( getVarDim() > 0 && ! nm.endsWith("s") && ! nm.endsWith("S") )
				nm += "s";
		}
		return nm;
	}
	
	/**(private)
	 * obtenir le nom complet du fichier converter dans le sous repertoire
	 * produit de l'element titre
	 * @param o objet du champ pour generer un nom de fichier
	 * @param ext extension du fichier
	 * @return son nom complet
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	private String getFullFileConverterFileName(Object o, String ext) throws AppliError {
		String s = myFactory.getCurrentSubDirPath();
		// '@', '.' and '$' are not kept in the file name. For example "a.B@1f" gives "a_B_1f", and
		// the variable name is then added after an underscore.
		String oname = o.toString().replace('@','_').replace('.','_');
		oname = oname.replace('$','_'); // tag de classe interne
		DFile df = new DFile( s, oname+"_"+getVarName());
		s = df.getAbsolutePath();
		if( ext != null )
			s = DFile.addExtension(s, ext, true);
		return s;
	}
	
	/**(private)
	 * obtenir le nom complet du fichier converter dans le sous repertoire
	 * produit de l'element titre
	 * <p>si le nom du fichier est absolu, celui-ci n'est pas modifie. Sinon, on cree le nom relatif au sous
	 * repertoire courant
	 * @param name nom du fichier
	 * @param ext extension du fichier
	 * @return son nom complet
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	private String getFullFileConverterFileName(String name, String ext) throws AppliError {
		DFile df = new DFile(name);
		// An absolute name is returned without the extension. Only a relative name is placed under
		// the current subdirectory and gets the extension.
		if( df.isAbsolute() ) return name;
		String path = myFactory.getCurrentSubDirPath();
		df = new DFile( path, name);
		path = df.getAbsolutePath();
		if( ext != null )
			path = DFile.addExtension(path, ext, true);
		return path;
	}
	
	/** obtenir le service de liaison pour la proprieté
	 * <p>herité de la descendance
	 * @return le type de service demandé
	 */
	public int getVarBeanSupportType() {
		int support = BEANSUPPORT_UNDEF;
		if( specialAtt != null )
			support = specialAtt.getBeanSupportType();
		// Only an undefined value is taken from the parent. An explicit NOTLINKED here is kept,
		// even if the parent is LINKED.
		if( support == BEANSUPPORT_UNDEF && parent != this && parent != null )
			support = parent.getVarBeanSupportType();
		return support;
	}
	
	/** obtenir le service de liaison pour la classe
	 * <p>herité de la descendance
	 * @return le type de service demandé
	 */
	public int getClassListenerSupportType() {
		// With no special attributes, the listener support is on by default. With special
		// attributes, their value is used, and only an undefined value is taken from the parent.
		int support = CLASSLISTENER_YES;
		if( specialAtt != null )
			support = specialAtt.getBeanClassListener();
		if( support == CLASSLISTENER_UNDEF && parent != this && parent != null )
			support = parent.getClassListenerSupportType();
		return support;
	}
	
	/** obtenir le nom pour le componentDerived associée au nom XML
	 * @return le nom donné ou null
	 */
	public String getDerivedName() {
		String derivedName = null;
		if( specialAtt != null )
			derivedName = specialAtt.getDerivedName();
		return derivedName;
	}
	
	/** obtenir la dataRange
	 * <p>pas hérité de la descendance
	 * @return dataRange ou null
	 */
	public String getVarDataRangeStr() {
		String dataRange = null;
		if( specialAtt != null )
			dataRange = specialAtt.getDataRange();
		return dataRange;
	}
	
	/** obtenir IncrementalChangeSupport
	 * <p>pas hérité de la descendance
	 * @return incrementalChangeSupport ou null
	 */
	public String getVarIncrementalChangeSupportStr() {
		String incrementalChangeSupport = null;
		if( specialAtt != null )
			incrementalChangeSupport = specialAtt.getIncrementalChangeSupport();
		return incrementalChangeSupport;
	}
	
	/** obtenir la dimension
	 * <p>pas hérité de la descendance
	 * @return dimension ou null
	 */
	public String getVarDimensionStr() {
		String dimension = null;
		if( specialAtt != null )
			dimension = specialAtt.getDimension();
		return dimension;
	}
	
	/** obtenir la macro source de donnée
	 * <p>pas hérité de la descendance
	 * @return dataSourceMacro ou null
	 */
	public String getVarDataSourceMacroStr() {
		String dataSourceMacro = null;
		if( specialAtt != null )
			dataSourceMacro = specialAtt.getDataSourceMacro();
		return dataSourceMacro;
	}
	
	/** obtenir l'unité
	 * <p>pas hérité de la descendance
	 * @return unité ou null
	 */
	public String getVarUnitStr() {
		String unit = null;
		if( specialAtt != null )
			unit = specialAtt.getUnit();
		return unit;
	}
	
	/** obtenir la définition du converter d'unité
	 * <p>pas hérité de la descendance
	 * @return la chaine de définition ou null
	 */
	public String getVarUnitsConverterStr() {
		String unitsConverter = null;
		if( specialAtt != null )
			unitsConverter = specialAtt.getUnitsConverter();
		return unitsConverter;
	}
	
	/** la variable a une définition d'unité
	 * <p>pas hérité de la descendance
	 * @return true si oui
	 */
	public boolean hasUnit() {
		return getVarUnitStr() != null || getVarDimensionStr() != null;
	}
	
	/** obtenir le pas pour le spinner
	 * <p>pas hérité de la descendance
	 * @return le pas (à convertir en Xxxx) ou null
	 */
	public String getVarSpinnerStepStr() {
		String spinnerStep = null;
		if( specialAtt != null )
			spinnerStep = specialAtt.getSpinnerStep();
		return spinnerStep;
	}
	
	/** la variable a une combobox associee
	 * @return true si oui
	 */
	public boolean isVarIndexGetCombo() {
		if( specialAtt == null )
			return false;
		return specialAtt.getIndexGetCombo() != null;
	}
	
	/** obtenir le format a utiliser
	 * @return la chaine du format, ou null si pas de formatage
	 */
	public String getVarFormatStr() {
		if( specialAtt == null )
			return null;
		return specialAtt.getFormatStr();
	}
	
	/** obtenir le nom d'élément de la propriété si c'est un tableau
	 * <br>herité de la descendance (surcharge d'attribut)
	 * @return le nom donné ou null
	 */
	public String getVarItemName() {
		String itemName = null;
		if( specialAtt != null )
			itemName = specialAtt.getItemName();
		if( itemName == null && parent != this && parent != null ) {
			itemName = parent.getVarItemName();
			if( itemName != null && ! itemName.endsWith("/*") )
				itemName = itemName.concat("/*");
		}
		return itemName;
	}
	
	/** obtenir la liste des flavors
	 * <br>herité de la descendance (surcharge d'attribut)
	 * @return la liste des flavors ou null
	 */
	public ArrayList getVarFlavorList() {
		ArrayList fl = null;
		if( specialAtt != null )
			fl = specialAtt.getFlavorsList();
		if( fl == null && parent != this && parent != null ) {
			fl = parent.getVarFlavorList();
		}
		return fl;
	}
	
	/** la variable supporte la serialisation
	 * <p>herité de la descendance si pas explicite
	 * @return true si oui
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isVarSerializable() throws AppliError {
		boolean serializable = false;
		if( specialAtt != null )
			serializable = specialAtt.isSerializable();
		if( ! serializable ) {
			MaquetteVariable v = getMaquetteClass();
			if( v != null )
				serializable = v.isVarSerializable();
		}
		return serializable;
	}
	
	/** la variable est declaree transient
	 * <p>pas herité de la descendance
	 * @return true si oui
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isTransient() throws AppliError {
		boolean varTransient = false;
		if( specialAtt != null )
			varTransient = specialAtt.isTransient();
		return varTransient;
	}
	
	/** la classe de la variable a un attribut "enable"
	 * <p>pas herité de la descendance
	 * @return true si oui
	 */
	public boolean isWithEnabledAttribute() {
		boolean isWithEnabledAttribute = false;
		if( specialAtt != null )
			isWithEnabledAttribute = specialAtt.isWithEnabledAttribute();
		return isWithEnabledAttribute;
	}
	
	/** la classe de la variable doit appeler la localisation
	 * <p>pas herité de la descendance
	 * @return -1 si demande heritee, 0 pas localise, 1 localise
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public int getLocalized() throws AppliError {
		int varLocalized = -1;
		if( specialAtt != null )
			varLocalized = specialAtt.getLocalized();
		return varLocalized;
	}
	
	/** la variable doit appliquer les macros et proprietes d'applications
	 * <p>pas herité de la descendance
	 * @return true si oui
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isExpandMacros() throws AppliError {
		boolean varExpandMacros = false;
		if( specialAtt != null )
			varExpandMacros = specialAtt.isExpandMacros();
		return varExpandMacros;
	}
	
	/** la variable est declaree final (et de ce fait,n'a pas de methode "set") 
	 * <p>herité de la descendance si pas explicite
	 * @return true si oui
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isFinal() throws AppliError {
		boolean varFinal = false;
		if( specialAtt != null )
			varFinal = specialAtt.isFinal();
		if( ! varFinal ) {
			MaquetteVariable v = getMaquetteClass();
			if( v != null )
				varFinal = v.isFinal();
		}
		return varFinal;
	}
	
	/** la classe est declaree abstraite (et de ce fait, ne peut etre instanciee) 
	 * <p>herité de la descendance si pas explicite
	 * @return true si oui
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isAbstract() throws AppliError {
		boolean varAbstract = false;
		if( specialAtt != null )
			varAbstract = specialAtt.isAbstract();
		if( ! varAbstract ) {
			MaquetteVariable v = getMaquetteClass();
			if( v != null )
				varAbstract = v.isAbstract();
		}
		return varAbstract;
	}
	
	/** la variable est declaree comme source de donnée
	 * <p>herité de la descendance si pas explicite
	 * @return true si oui
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isVarDataSource() throws AppliError {
		short varDataSource = -1;
		if( specialAtt != null )
			varDataSource = specialAtt.getDataSource();
		// IDREF and IDREFS are never data sources. Forcing 0 also skips the lookup through the
		// class and the parent.
		if( isIdRef() || isIdRefs() )
			varDataSource = 0;
		// -1 means not specified. The class of the variable answers first, then the enclosing
		// variable.
		if( varDataSource==-1 ) {
			MaquetteVariable v = getMaquetteClass();
			if( v != null )
				return v.isVarDataSource();
			v = getParent();
			if( v != this && v != null )
				return v.isVarDataSource();
		}
		return varDataSource > 0;
	}
	
	/** la classe de la variable interprete les notifications de changement  (xml events) 
	 * <p>herité de la descendance si pas explicite
	 * @return true si oui
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isXmlEventListener() throws AppliError {
		boolean varXmlEventListener = false;
		if( specialAtt != null )
			varXmlEventListener = specialAtt.isXmlEventListener();
		if( ! varXmlEventListener ) {
			MaquetteVariable v = getMaquetteClass();
			if( v != null )
				varXmlEventListener = v.isXmlEventListener();
		}
		return varXmlEventListener;
	}
	
	/** la classe de la variable possede une liste d'indexation
	 * <br>herité de la descendance si pas explicite
	 * @return true si oui
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isVarIndex() throws AppliError {
		boolean index = false;
		if( specialAtt != null )
			index = specialAtt.getIndexGetVal() != null;
		if( ! index ) {
			MaquetteVariable v = getMaquetteClass();
			if( v != null )
				index = v.isVarIndex();
		}
		return index;
	}
	
	/** la classe de la variable supporte l'interface TreeNodeSupport et est
	*   un noeud ou une feuille
	 *	<p>herité de la descendance si pas explicite
	* <br>si c'est une reference ID/IDREF non specifiee : pas de support
	* <br>si la variable englobante n'est pas un noeud : pas de support
	* 
	* @return le type de support TREENODESUPPORT_xxx
	 */
	public short getTreeNodeSupport() throws AppliError {
		short treeNodeSupport = 0;
		if( specialAtt != null )
			treeNodeSupport = specialAtt.getTreeNodeSupport();
		// An ID or IDREF reference with nothing specified has no node support, because the target
		// belongs to another node.
		if( treeNodeSupport == TREENODESUPPORT_UNDEF && ( isIdRef() || isIdRefs() ))
			treeNodeSupport = TREENODESUPPORT_NO;
		if( treeNodeSupport == TREENODESUPPORT_UNDEF ) {
			MaquetteVariable v = getMaquetteClass();
			if( v != null )
				treeNodeSupport = v.getTreeNodeSupport();
		}
		// Whatever was found above, the variable gets no support unless the enclosing variable is
		// a full node (YES). A LEAF parent therefore turns its children to NO.
		if( parent != this && parent != null ) {
			short parentSupport = parent.getTreeNodeSupport();
			if( parentSupport != TREENODESUPPORT_YES )
				treeNodeSupport = TREENODESUPPORT_NO;
		}
		
		return treeNodeSupport;
	}
	
	/** la classe de la variable supporte clonage
	 *	<p>herité de la descendance si pas explicite
	* @return vrai si clonable
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isCloneable() throws AppliError {
		return getCloneable() == CLONEABLE_YES;
	}
	
	/** la classe de la variable supporte clonage
	 *	<p>herité de la descendance si pas explicite
	* @return CLONEABLE_UNDEF si non defini
				<li>CLONEABLE_NO si non clonable
				<li>CLONEABLE_YES si clonable
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public short getCloneable() throws AppliError {
		short cloneable = CLONEABLE_UNDEF;
		if( specialAtt != null )
			cloneable = specialAtt.getCloneable();
		if( cloneable == CLONEABLE_UNDEF ) {
			MaquetteVariable v = getMaquetteClass();
			if( v != null )
				cloneable = v.getCloneable();
		}
		return cloneable;
	}
	
	/** la classe de la variable supporte l'interface DataChangedCapability
	 *	<p>herité de la descendance si pas explicite
	* @return vrai si support demande
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isDataChangedSupport() throws AppliError {
		return getDataChangedSupport() == DATACHANGEDSUPPORT_YES;
	}
	
	/** la classe de la variable supporte l'interface DataChangedCapability
	 *	<p>herité de la descendance si pas explicite
	* @return DATACHANGEDSUPPORT_UNDEF si non defini<li>DATACHANGEDSUPPORT_NO si non supporte<li>DATACHANGEDSUPPORT_YES si support demande
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public short getDataChangedSupport() throws AppliError {
		short datachangedsupport = DATACHANGEDSUPPORT_UNDEF;
		if( specialAtt != null )
			datachangedsupport = specialAtt.getDataChangedSupport();
		if( datachangedsupport == DATACHANGEDSUPPORT_UNDEF ) {
			MaquetteVariable v = getMaquetteClass();
			if( v != null )
				datachangedsupport = v.getDataChangedSupport();
		}
		return datachangedsupport;
	}
	
	/** la classe de la variable doit passer systematiquement par la methode getTreeNodeIndex
	 *	pour obtenir l'indice d'insertion dans le noeud 
	 *	<p>pas herité de la descendance
	* @return true si oui
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean needTreeNodeGetIndex() throws AppliError {
		if( specialAtt != null )
			return specialAtt.getTreeNodeGetIndex();
		return false;
	}
	
	/** la classe de la variable contient un membre tableau
	 *	<p>herité de la descendance si pas explicite
	* @return true si oui
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean hasMemberArray() throws AppliError {
		boolean hasArray = false;
		MaquetteVariable v = getMaquetteClass();
		if( v != null )
			hasArray = v.hasMemberArray();
		return hasArray;
	}
	
	/** la variable est associee a un convertisseur
	 *	<p>pas herité de la descendance
	* @return true si avec un convertisseur
	 */
	public boolean hasConverter() throws AppliError {
		boolean hasConv = false;
		if( specialAtt != null )
			hasConv = specialAtt.getConverter()!=null;
		return hasConv;
	}
	
	/** la variable a des proprietes additionnelles
	 *	<p>pas herité de la descendance
	* @return true si avec des proprietes
	 */
	public boolean hasAddPropertyGet() throws AppliError {
		boolean hasProp = false;
		if( specialAtt != null )
			hasProp = specialAtt.getAddPropertyGet()!=null;
		return hasProp;
	}
	
	/** la variable a une propriété additionnelle
	 *	<p>pas herité de la descendance
	 *	@param subPropertyName nom de la sous-propriété
	* @return true si avec une propriété ayant le nom demandé
	 */
	public boolean hasAddPropertyGet(String subPropertyName) throws AppliError {
		if(! hasAddPropertyGet()) return false;
		Vector vector = specialAtt.getAddPropertyGet();
		String[] addPropertyGetValues = null;
		for( int i=0; i < vector.size(); i++ ) {
			addPropertyGetValues = (String[])vector.get(i);
			if( addPropertyGetValues[1].equals(subPropertyName))
				return true;
		}
		return false;
	}
	
	/** obtenir le nombre de proprietes de la classe de la variable
	* @return nombre de proprietes
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public int getVariablesSize() throws AppliError {
		int nb = 0;
		MaquetteVariable v = getMaquetteClass();
		if( v != null )
			nb = v.getVariablesSize();
		return nb;
	}
	
	/** obtenir la variable ID de la classe de la variable
	* @return variable ID ou null
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public MaquetteVariable getVariableId() throws AppliError {
		MaquetteVariable vid = null;
		MaquetteVariable v = getMaquetteClass();
		if( v != null ) vid = v.getVariableId();
		return vid;
	}
	
	/** obtenir la classe java pour cette variable
	 * @return classe soit primitive soit specifique java.lang
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public Class getDefaultVarClass() throws AppliError {
		return VARIABLE_CLASSES[getVarType()];
	}
	
	/** obtenir si un type est primitif : boolean,byte,char,short,int,long,float,double
	 * @return true si c'est un type primitif
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isPrimitive() throws AppliError {
		short type = getVarType();
		return type >= VARIABLE_FIRST_PRIMITIF && type <= VARIABLE_LASTPRIMITIF;
	}
				
	/** obtenir si un type est associe a un convertisseur par defaut
	 * @return true si c'est un type primitif ou String
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean hasDefaultConverter() throws AppliError {
		short type = getVarType();
		if( type ==  VARIABLE_STRING ) return true;
		return type >= VARIABLE_FIRST_PRIMITIF && type <= VARIABLE_LASTPRIMITIF;
	}
				
	/** obtenir si un type est defini : different de VARIABLE_UNKNOWN
	 * @return vrai si un type est defini
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public boolean isDefinedType() throws AppliError {
		short type = getVarType();
		return type != VARIABLE_UNKNOWN;
	}
				
	/** obtenir la dimension du tableau de cet element	avec priorite
	*a la dimension java des attributs speciaux (sinon dim de l'element)
	*@return dimension
	*/
	public int getVarDim() {
		int dimspe=-1;
		if( specialAtt != null )
			dimspe = specialAtt.getJavaDim();
		// A negative Java dimension means not set, and the dimension of the element is used. With
		// no special attributes, the dimension of the element is used too.
		if( dimspe < 0 ) return dim;
		return dimspe;
	}		
	
	/** obtenir le commentaire a associer a la variable en sortie d'une classe java
	 * @return the comment
	 * @param c commentaire par defaut de la DTD
	 */
	public String getComment(String c) {
		return comment;
	}
	
	/** obtenir le type de variable en sortie java
		 0=rien, sinon type de membre
		 @return the cm1Type
	 */
	public int getCm1Type() {
		return cm1Type;
	}
	
	/** obtenir la valeur par defaut de la variable en sortie java
		@return valeur par defaut 
	*/
	public String getDefaultValue() {
		return defaultValue;
	}
	
	/** obtenir la factory
		@return the factory
	 */
	public MaquetteVariableFactory getFactory() {
		return myFactory;
	}


	/** obtenir la liste des choix en sortie java
		@return choixStr  : liste des choix
	*/
	public String[] setchoixStr() {
		return choixStr;
	}	


	/**
	 * la variable est elle une constante (surcharge)
	 * <br>version qui retourne false
	 * @return true si c'est une constante
	 */
	public boolean isConstante() {
		return false; 
	}
	
	/**
	 * obtenir l'ID de la proprieté cible
	 * @return la proprieté
	 */
	public String getIdTarget() {
		if( specialAtt != null )
			return specialAtt.getIdTarget();
		else
			return null;
	}
//methods util pour classe
//=================
	
	/** ecrire le code de la variable pour classe java
	*/

	public void toJavaSrcDecl(PrintWriter writer) throws AppliError {
		boolean commentWritten = false;
		// A comment over 50 characters is written as a javadoc block before the field, in lines of
		// at most 80 characters. For example, 130 characters give a line of 80 and a line of 50. A
		// shorter comment goes after the field as a // comment.
		if( comment!=null && comment.length() > 50) {
			commentWritten=true;
			int lnw;
			int offset=0;
			while( offset < comment.length() ) {
				lnw = comment.length() - offset;
				if( lnw > 80 ) lnw = 80;
				if( offset == 0 ) writer.println("	/**");
				writer.print("	*");
				writer.print(comment.substring(offset,offset+lnw));
				writer.println();
				offset += lnw;
			}
			if( offset!=0) writer.println("	*/");
		}
		writer.print("	");
		if( ! isConstante() )
			writer.print("private");
		else 
			writer.print("public static final");
		writer.print(" ");
		if( isTransient() )
			writer.print("transient ");
		writer.print(getVarTypeStr());
		for( int i=0;i< getVarDim();i++)
			writer.print("[]");
		writer.print("		");
		writer.print(getVarName());
		// IDREF and IDREFS fields never get an initial value in the generated code.
		if( defaultValue != null && ! isIdRef() && ! isIdRefs() ) {
			String defaultStr = defaultValue;
			int t = getVarType();
			if( isChoix() ) {
				// For a choice, t is forced to 0 so that the default branch writes the constant
				// name, for example MODE_on, instead of a literal.
				t = 0;
				defaultStr = getIntConstName(defaultValue);
			}
			switch( t ) {
				case VARIABLE_BYTE :
					writer.print(" = (byte)"+defaultValue);
					break;
				case VARIABLE_CHAR :
					writer.print(" = '"+defaultValue+"'");
					break;
				case VARIABLE_SHORT :
					writer.print(" = (short)"+defaultValue);
					break;
				case VARIABLE_LONG :
					writer.print(" = (long)"+defaultValue);
					break;
				case VARIABLE_FLOAT :
					writer.print(" = "+defaultValue);
					break;
				case VARIABLE_DOUBLE :
					writer.print(" = "+defaultValue);
					break;
				case VARIABLE_STRING :
					writer.print(" = \""+defaultValue+"\"");
					break;
				default :
					writer.print(" = "+defaultStr);
					break;
			}
		}
		else if( implied && isChoix() ) {
			// An optional choice with no default starts at the "undef" constant. toJavaSrcCte
			// gives that constant the value -1.
			writer.print(" = "+getIntConstName("undef"));
		}
		writer.print(";");
		if( ! commentWritten && comment!=null) writer.print("	//"+comment);
		writer.println();
	}
	
	
	/** ecrire la constante associee (enumeration du choix des valeurs)
	*@param writer : sortie
	*@exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/
	public void toJavaSrcCte(PrintWriter writer) throws AppliError {
		if( ! isChoix() ) return;
		
		writer.println("	/* choix des valeurs pour "+getVarName()+"*/");
		StringBuffer buff = new StringBuffer(128);
		buff.append("	public static final String[] ");
		buff.append(getVarName().toUpperCase());
		buff.append(" = {");
		int nbl=0;
		for( int i=0; i< choixStr.length; i++ ) {
			// The array of choice strings is broken into lines of about 80 characters. Each
			// continuation line starts with a tab and ", ".
			if( buff.length() > 0 && buff.length()+choixStr[i].length() > 80 ) {
				writer.print(buff.toString());
				writer.println();
				buff.setLength(0);
				nbl++;
			}
			if( i==0 )
				buff.append(" ");
			else if( buff.length() == 0 )
				buff.append("	, ");
			else
				buff.append(", ");
			buff.append("\""+choixStr[i]+"\"");
		}
		if( buff.length()>0) writer.print(buff.toString());
		// When the array spans several lines, the closing brace goes on a line of its own.
		// Otherwise it ends the same line.
		if( nbl > 0 ) {
			writer.println();
			writer.print("	};");
		}
		else
			writer.println(" };");
		writer.println();
		
		switch ( getVarType()  ) {
		case VARIABLE_BOOL :
			writer.print("	public static final boolean ");
			// The first choice is false and the second is true. valueOf and toXmlString use the
			// same order, with index 1 meaning true.
			writer.print(getIntConstName(choixStr[0]));
			writer.println(" = false;");
			writer.print("	public static final boolean ");
			writer.print(getIntConstName(choixStr[1]));
			writer.println(" = true;");
			break;

		case VARIABLE_INT :
			if( implied ) {
				writer.print("	public static final int ");
				writer.print(getIntConstName("undef"));
				// -1 is the "not set" value. It agrees with valueOf, which maps a null choice to
				// -1, and with toXmlString, which writes nothing for a value below 0.
				writer.println(" = -1;");
			}
			for( int i=0; i< choixStr.length; i++ ) {
				writer.print("	public static final int ");
				writer.print(getIntConstName(choixStr[i]));
				// Each constant is the position of its value in choixStr. For example, choices
				// {"a","b"} give 0 and 1, so the order of choixStr is part of the generated API.
				writer.println(" = "+i+ ";");
			}
			break;
		default :
			throw new AppliError("type non supporté pour énumération");
		}
		
		writer.println();
	}

	
	
	/** ecrire les methodes associees a la variable pour classe java
	*/

	public void toJavaSrcMethod(PrintWriter writer) throws AppliError {
		if( ! isConstante() )
			toJavaSrcMethodSet(writer);
		toJavaSrcMethodGet(writer);
		toJavaSrcMethodAddPropertyGet(writer);
		if( getVarDim() > 0 ) {
			if( ! isConstante() ) {
				toJavaSrcMethodSetAt(writer);
				toJavaSrcMethodAdd1(writer);
				toJavaSrcMethodLength(writer);
				toJavaSrcMethodAdd(writer);
			}
			toJavaSrcMethodGetAt(writer);
			if( ! isConstante() )
				toJavaSrcMethodRemove(writer);
		}
		toJavaSrcMethodGetIndxVal(writer);
		toJavaSrcMethodGetIndxCombo(writer);
		toJavaSrcMethodGetFormatStr(writer);
		toJavaSrcMethodGetDataRange(writer);
		toJavaSrcMethodIncrementalChangeSupport(writer);
		toJavaSrcMethodGetDimension(writer);
		toJavaSrcMethodGetUnit(writer);
		toJavaSrcMethodGetSpinnerStep(writer);
		toJavaSrcMethodGetLocalized(writer);
	}
	
	
	/** ecrire la methode java associee a la variable pour classe java
	*/

	private void toJavaSrcMethodSet(PrintWriter writer) throws AppliError {
		// A dataRange always makes the setter constrained, because the range is checked through a
		// veto. Constrained also implies linked.
		boolean isConstraint = getVarBeanSupportType() == BEANSUPPORT_CONSTRAINT;
		boolean isLinked = getVarBeanSupportType() == BEANSUPPORT_LINKED
						|| isConstraint;
		boolean needVeto = getVarDataRangeStr() != null;
		isConstraint = isConstraint || needVeto;
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print("void");
		writer.print(" ");
		writer.print(getMethodName(true));
		String varDecl = getVarTypeStr();
		for( int i=0;i< getVarDim();i++)
			varDecl += "[]";
		writer.print("( ");
		writer.print(varDecl);
		writer.print(" ");
		// The parameter name is the first letter of the type in lower case. For example "int"
		// gives i and "String" gives s.
		char parmLetter = Character.toLowerCase(getVarTypeStr().charAt(0));
		writer.print(parmLetter);
		writer.print(" )");
		if( isConstraint) {
			writer.println();
			writer.println("			throws java.beans.PropertyVetoException");
			writer.println("	{");
		}
		else
			writer.println(" {");
			
		String oldName = "old"+getVarName();
		String newName = "new"+getVarName();
		if( isLinked || isConstraint ) 
			writer.println("		"+varDecl+" "+oldName+" = "+getVarName()+";");
		
		String classEq = null;
		// Only a scalar is wrapped in its matching object class. An array is passed to the
		// listeners as is.
		if( (isConstraint || isLinked ) 
			&& getVarDim() == 0 ) {
			classEq = getPrimitiveEqClassName();
		}
		if( (isConstraint || isLinked ) && classEq!= null ) {
			// Boolean is built through valueOf. The other wrappers are built with new.
			if( classEq.equals("Boolean") ) {
				writer.println("		Object "+oldName+"Obj = Boolean.valueOf("+oldName+");");
				writer.println("		Object "+newName+"Obj = Boolean.valueOf("+parmLetter+");");
			}
			else {
				writer.println("		Object "+oldName+"Obj = new "+classEq+"("+oldName+");");
				writer.println("		Object "+newName+"Obj = new "+classEq+"("+parmLetter+");");
			}
		}
		if( isConstraint ) {
			writer.println();
			// The veto is fired before the assignment. A PropertyVetoException therefore leaves
			// the field unchanged.
			if( classEq == null )
				writer.println("		vetoableChangeListeners.fireVetoableChange(\""+getVarName()+"\", "
							+oldName+", "+parmLetter+");");
			else
				writer.println("		vetoableChangeListeners.fireVetoableChange(\""+getVarName()+"\", "
							+oldName+"Obj"+", "+newName+"Obj);");
			writer.println();
			if( getClassListenerSupportType() != CLASSLISTENER_NO ) {
				toJavaSrcFireChg(writer, oldName, parmLetter, classEq, true,true);
				writer.println();
			}
		}
		// LEAF is 2 and YES is 3. Both have bit 2 set, so both leaf and node variables update the
		// tree.
		if( ( getTreeNodeSupport() & TREENODESUPPORT_LEAF ) != 0 ) {
			// The insertion index is read before the field changes, while the old node is still in
			// place.
			writer.println("		int nodeIndex = getInsertionIndex(\""+getVarName()+"\", 0);");
		}

		writer.println("		"+getVarName()+" = "+parmLetter+";");
		writer.println();
		if( isLinked ) {
			if( classEq == null )
				writer.println("		doFirePropertyChange(\""+getVarName()+"\", "
							+oldName+", "+parmLetter+");");
			else
				writer.println("		doFirePropertyChange(\""+getVarName()+"\", "
							+oldName+"Obj"+", "+newName+"Obj);");
			if( getClassListenerSupportType() != CLASSLISTENER_NO )
				toJavaSrcFireChg(writer, oldName, parmLetter, classEq, isConstraint,false);
		}
		if( ( getTreeNodeSupport() & TREENODESUPPORT_LEAF ) != 0 ) {
			writer.println("		//mise à jour treeNode");
			if( getVarDim() == 0 ) {
				writer.println("		DefaultMutableTreeNode oldNode = null;");
				writer.println("		DefaultMutableTreeNode newNode = null;");
				writer.println("		if("+oldName+" != null ) oldNode = "+oldName+".getTreeNode();");
				writer.println("		if("+parmLetter+" != null ) newNode = "+parmLetter+".getTreeNode();");
				
				writer.println("		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()");
				writer.println("										, oldNode, newNode");
				writer.println("										, \""+getVarName()+"\"");
				writer.println("										, nodeIndex");
				writer.println("										);");
			}
			else if( getVarDim() == 1 ) {
				writer.println("		int oldln = 0;");
				writer.println("		int newln = 0;");
				writer.println("		int nbNodes = 0;");
				writer.println("		if( "+oldName+" != null ) oldln = "+oldName+".length;");
				writer.println("		if( "+parmLetter+" != null ) newln = "+parmLetter+".length;");
				writer.println("		int nb = Math.max( oldln, newln );");
				// When the array grows or keeps its size, the loop runs forward. When it shrinks,
				// it runs backward. For example, old length 3 and new length 1 give inc -1 and
				// start at index 2.
				writer.println("		int inc = oldln <= newln ? 1:-1;");
				writer.println("		int deb = inc >0 ? 0 : nb-1;");
				
				writer.println("		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {");
				
				writer.println("			DefaultMutableTreeNode oldNode = null;");
				writer.println("			if("+oldName+" != null && ii < oldln ) oldNode = "+oldName+"[ii].getTreeNode();");
				writer.println("			DefaultMutableTreeNode newNode = null;");
				writer.println("			if("+parmLetter+" != null && ii < newln ) newNode = "+parmLetter+"[ii].getTreeNode();");
				
				writer.println("			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()");
				writer.println("										, oldNode, newNode");
				writer.println("										, \""+getVarName()+"\"");
				writer.println("										, nodeIndex + nbNodes");
				writer.println("										);");
				// nbNodes shifts the position of each following node by the number of new nodes
				// already inserted.
				writer.println("			if( newNode != null ) nbNodes++;");
				writer.println("		}");
				
			}
			else
				throw new AppliError("support Treenode non implémenté pour tableaux à dimension >1 : variable "+getVarName());
			
		}
		writer.println("	}");
	}
	
		
	/** ecrire l'appel des ClassListeners pour un changement de la variable
	*/

	private void toJavaSrcFireChg(PrintWriter writer, String oldName, char parmLetter
					, String classEq, boolean hasveto, boolean typeListenerVeto)
						throws AppliError {
		String oldObj = "old"+getVarName()+"Obj";
		String newObj = "new"+getVarName()+"Obj";
		writer.print("		");
		// The "Vector targets" declaration is written only when the generated method has not
		// declared it yet. The linked call inside a constrained setter reuses the variable
		// declared by the veto call.
		if( typeListenerVeto  || ! hasveto)
			writer.print("Vector ");
		if( classEq == null )
			writer.println("targets = getClassListeners("+oldName+", "+parmLetter+");");
		else
			writer.println("targets = getClassListeners("+oldObj+", "+newObj+");");
			
		writer.println("		if (targets != null) {");
		writer.println("			for (int ii = 0; ii < targets.size(); ii++) {");
		// The listener interface is named from the enclosing variable, so a parent is required
		// here.
		writer.println("				"+getParent().getVarName()+"Listener target = ("+getParent().getVarName()+"Listener)targets.elementAt(ii);");
		String typeEv = "PropChg";
		if( typeListenerVeto ) typeEv = "VetoChg";
		if( classEq == null )
			writer.println("				target."+getVarName()+typeEv+"( this, "
							+oldName+", "+parmLetter+");");
		else
			writer.println("				target."+getVarName()+typeEv+"( this, "
							+oldObj+", "+newObj+");");
		writer.println("			}");
		writer.println("		}");
	}
	
	/** ecrire la methode java associee a la variable pour classe java
	*/

	private void toJavaSrcMethodGet(PrintWriter writer) throws AppliError {
	
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print(getVarTypeStr());
		for( int i=0;i< getVarDim();i++)
			writer.print("[]");
		writer.print("	");
		writer.print(getMethodName(false));
		writer.print("( )");
		
		writer.println(" {");
		// For an ID, the generated getter falls back to the toString of the object, with '@' and
		// '$' turned into '.', when no key was set.
		if( ! isId() ) {
			if( ! isExpandMacros() )
				writer.println("		return "+getVarName()+";");
			else {
				writer.println("		return fr.ralbetor.java.util.StringUtil.expandMacros("+getVarName());
				writer.println("			, fr.ralbetor.application.main.ApplicationServeur.getApplicationProperties());");
			}
		}
		else {
			writer.println("		String s = "+getVarName()+";");
			writer.println("		if( s == null ) {");
			writer.println("			s = toString();");
			writer.println("			if( s != null ) {");
			writer.println("				s = s.replace('@','.');");
			writer.println("				s = s.replace('$','.');");
			writer.println("			}");
			writer.println("		}");
			writer.println("		return s;");
		}
		writer.println("	}");
	}
	
	
	/** ecrire la methode java associee a la variable pour classe java
	 * qui determine additionnellement une propriété
	*/

	private void toJavaSrcMethodAddPropertyGet(PrintWriter writer) throws AppliError {
		if( ! hasAddPropertyGet() ) return;
		Vector addPropVect = specialAtt.getAddPropertyGet();
		Enumeration e = addPropVect.elements();
		while( e.hasMoreElements() ) {
			String[] args = (String[])e.nextElement();
			writer.print("	");
			writer.print("public");
			writer.print(" ");
			writer.print(args[0] /* type de retour*/ );
			writer.print("	");
			// Each entry holds the return type at index 0, the suffix of the method name at 1 and
			// the returned expression at 2.
			writer.print(getMethodName(false)  + args[1] /* nom de la methode*/ );
			writer.print("( )");
			
			writer.println(" {");
			writer.println("		return "+args[2]+";");
			writer.println("	}");
		}
		writer.println();
	}
	
	/** ecrire la methode java associee a la variable pour classe java
	*/

	private void toJavaSrcMethodSetAt(PrintWriter writer) throws AppliError {
	
		boolean isConstraint = getVarBeanSupportType() == BEANSUPPORT_CONSTRAINT;
		boolean isLinked = getVarBeanSupportType() == BEANSUPPORT_LINKED
						|| isConstraint;
		boolean needVeto = getVarDataRangeStr() != null;
		isConstraint = isConstraint || needVeto;
		int i;
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print("void");
		writer.print(" ");
		writer.print(getMethodName(true));
		String varDecl = getVarTypeStr();
		writer.print("At( ");
		writer.print(varDecl);
		writer.print(" ");
		char parmLetter = Character.toLowerCase(getVarTypeStr().charAt(0));
		writer.print(parmLetter);
		for( i=0;i< getVarDim();i++)
			writer.print(", int indx"+i);
		writer.print(" )");
		if( isConstraint) {
			writer.println();
			writer.println("			throws java.beans.PropertyVetoException");
			writer.println("	{");
		}
		else
			writer.println(" {");
			
		String oldName = "old"+getVarName();
		String newName = "new"+getVarName();
		if( isLinked || isConstraint ) {
			writer.print("		"+varDecl+" "+oldName+" = "+getVarName());
			for( i=0;i< getVarDim();i++)
				writer.print("[indx"+i+"]");
			writer.println(";");
		}
		String classEq = null;
		if( isConstraint || isLinked ) {
			classEq = getPrimitiveEqClassName();
		}
		if( (isConstraint || isLinked ) && classEq!= null ) {
			if( classEq.equals("Boolean") ) {
				writer.println("		Object "+oldName+"Obj = Boolean.valueOf("+oldName+");");
				writer.println("		Object "+newName+"Obj = Boolean.valueOf("+parmLetter+");");
			}
			else {
				writer.println("		Object "+oldName+"Obj = new "+classEq+"("+oldName+");");
				writer.println("		Object "+newName+"Obj = new "+classEq+"("+parmLetter+");");
			}
		}
		if( isConstraint ) {
			writer.println();
			if( classEq == null )
				writer.println("		vetoableChangeListeners.fireVetoableChange(\""+getVarName()+"\", "
							+oldName+", "+parmLetter+");");
			else
				writer.println("		vetoableChangeListeners.fireVetoableChange(\""+getVarName()+"\", "
							+oldName+"Obj"+", "+newName+"Obj);");
			writer.println();
			if( getClassListenerSupportType() != CLASSLISTENER_NO ) {
				toJavaSrcFireChg(writer, oldName, parmLetter, classEq,true,true);
				writer.println();
			}
		}
		if( ( getTreeNodeSupport() & TREENODESUPPORT_LEAF ) != 0 ) {
			// The node index uses only the first index. Dimensions above 1 are rejected further
			// down.
			writer.println("		int nodeIndex = getInsertionIndex(\""+getVarName()+"\", indx0);");
			writer.println("		DefaultMutableTreeNode oldNode = null;");
			// modele valable pour treeNode en tableau
			writer.println("		if("+getVarName()+"[indx0] != null ) oldNode = "
							+getVarName()+"[indx0].getTreeNode();");
		}

		writer.print("		"+getVarName());
		for( i=0;i< getVarDim();i++)
			writer.print("[indx"+i+"]");
		writer.println(" = "+parmLetter+";");
		if( isLinked ) {
			if( classEq == null )
				writer.println("		doFirePropertyChange(\""+getVarName()+"\", "
							+oldName+", "+parmLetter+");");
			else
				writer.println("		doFirePropertyChange(\""+getVarName()+"\", "
							+oldName+"Obj"+", "+newName+"Obj);");
			if( getClassListenerSupportType() != CLASSLISTENER_NO )
				toJavaSrcFireChg(writer, oldName, parmLetter, classEq, isConstraint,false);
		}
		if( ( getTreeNodeSupport() & TREENODESUPPORT_LEAF ) != 0 ) {
			if( getVarDim() > 1 )
				throw new AppliError("support Treenode non implémenté pour tableaux à dimension >1 : variable "+getVarName());
			writer.println("		//mise à jour treeNode");
			writer.println("		DefaultMutableTreeNode newNode = null;");
			writer.println("		if("+parmLetter+" != null ) newNode = "+parmLetter+".getTreeNode();");
			
			writer.println("		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()");
			writer.println("										, oldNode, newNode");
			writer.println("										, \""+getVarName()+"\"");
			writer.println("										, nodeIndex");
			writer.println("										);");
		}
		
		writer.println("	}");
	}
	
	/** ecrire la methode java associee a la variable pour classe java
	*/
	
	private void toJavaSrcMethodAdd(PrintWriter writer) throws AppliError {
		if( getVarDim() != 1 )
			return; // methode uniquement pour dimension 1
			
			
		boolean isConstraint = getVarBeanSupportType() == BEANSUPPORT_CONSTRAINT;
		boolean needVeto = getVarDataRangeStr() != null;
		isConstraint = isConstraint || needVeto;
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print("void");
		writer.print(" ");
		String s = getMethodName(true);
		// The "set" prefix is swapped for "add", so setItems gives addItems.
		s = "add" + s.substring(3);
		writer.print(s);
		String varDecl = getVarTypeStr();
		for( int i=0;i< getVarDim();i++)
			varDecl += "[]";
		writer.print("( ");
		writer.print(varDecl);
		writer.print(" ");
		char parmLetter = Character.toLowerCase(getVarTypeStr().charAt(0));
		writer.print(parmLetter);
		writer.print(" )");
		if( isConstraint) {
			writer.println();
			writer.println("			throws java.beans.PropertyVetoException");
			writer.println("	{");
		}
		else
			writer.println(" {");
			
		String oldName = "old"+getVarName();
		String newName = "new"+getVarName();
		
		writer.println("		"+varDecl+" "+oldName+" = "+getVarName()+";");
		writer.println("		"+varDecl+" "+newName+";");
		writer.println("		int indxdeb = 0;");
		writer.println("		if( "+oldName+" != null ) {");
		writer.println("			indxdeb = "+oldName+".length;");
		// The generated add joins the old array and the new values into a new array, then goes
		// through the setter so that listeners and veto run.
		writer.println("			"+newName+" = new "+getVarTypeStr()+"[indxdeb+"+parmLetter+".length];");
		writer.println("			System.arraycopy("+oldName+", 0, "+newName+", 0, indxdeb);");
		writer.println("			System.arraycopy("+parmLetter+",0,"+newName+", indxdeb, "+parmLetter+".length);");
		writer.println("		}");
		writer.println("		else {");
		writer.println("			"+newName+" = new "+getVarTypeStr()+"["+parmLetter+".length];");
		writer.println("			System.arraycopy("+parmLetter+",0,"+newName+", 0, "+parmLetter+".length);");
		writer.println("		}");
		writer.println();
		writer.println("		"+getMethodName(true)+"("+newName+");");
			
		writer.println("	}");
	}
	
	/** ecrire la methode java associee a la variable pour classe java
	*/
	
	private void toJavaSrcMethodAdd1(PrintWriter writer) throws AppliError {
		if( getVarDim() != 1 )
			return; // methode uniquement pour dimension 1
			
			
		boolean isConstraint = getVarBeanSupportType() == BEANSUPPORT_CONSTRAINT;
		boolean needVeto = getVarDataRangeStr() != null;
		isConstraint = isConstraint || needVeto;
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print("void");
		writer.print(" ");
		String s = getMethodName(true);
		s = "add" + s.substring(3);
		writer.print(s);
		writer.print("( ");
		String typeStr = getVarTypeStr();
		writer.print(typeStr);
		writer.print(" ");
		char parmLetter = Character.toLowerCase(typeStr.charAt(0));
		writer.print(parmLetter);
		writer.print(" )");
		if( isConstraint) {
			writer.println();
			writer.println("			throws java.beans.PropertyVetoException");
			writer.println("	{");
		}
		else
			writer.println(" {");
			
		// Adding one element wraps it in a one-element array and calls the array version of add.
		writer.println("		"+typeStr+"[]"+parmLetter+"tab = new "+typeStr+"[] {"+parmLetter+"};");
		writer.println("		" + s +"("+parmLetter+"tab);");
		writer.println("	}");
	}
	
	/** ecrire la methode java associee a la variable pour classe java
	*/
	
	private void toJavaSrcMethodLength(PrintWriter writer) throws AppliError {
		if( getVarDim() != 1 )
			return; // methode uniquement pour dimension 1
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print("int");
		writer.print(" ");
		String s = getMethodName(false) + "Length( ) {";
		writer.println(s);
		
		writer.println("		int ln = 0;");
		writer.println("		if( " + getVarName()+ " != null )");
		writer.println("			ln = " + getVarName() + ".length;");
		writer.println("		return ln;");
		writer.println("	}");
	}
	
	/** ecrire la methode java associee a la variable pour classe java
	*/
	
	private void toJavaSrcMethodGetAt(PrintWriter writer) throws AppliError {
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print(getVarTypeStr());
		writer.print("	");
		writer.print(getMethodName(false));
		writer.print("( ");
		for( int i=0;i< getVarDim();i++)
			writer.print((i>0?", ":"")+"int indx"+i);
		writer.print(" )");
		writer.println(" {");
		
		if( ! isExpandMacros() ) {
			writer.print("		return "+getVarName());
			for( int i=0; i < getVarDim(); i++) writer.print("[indx"+i+"]");
			writer.println(";");
		}
		else {
			writer.print("		String s = "+getVarName());
			for( int i=0; i < getVarDim(); i++) writer.print("[indx"+i+"]");
			writer.println(";");
			writer.println("		return fr.ralbetor.java.util.StringUtil.expandMacros(s");
			writer.println("			, fr.ralbetor.application.main.ApplicationServeur.getApplicationProperties());");
		}
		
		writer.println("	}");
		writer.println();
	}
	
	
	/** ecrire la methode java associee a la variable pour classe java
	*/
	
	private void toJavaSrcMethodRemove(PrintWriter writer) throws AppliError {
		if( getVarDim() != 1 )
			return; // methode uniquement pour dimension 1
			
			
		boolean isConstraint = getVarBeanSupportType() == BEANSUPPORT_CONSTRAINT;
		boolean needVeto = getVarDataRangeStr() != null;
		isConstraint = isConstraint || needVeto;
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print("void");
		writer.print(" ");
		String s = getMethodName(true);
		s = "remove" + s.substring(3);
		writer.print(s);
		String varDecl = getVarTypeStr();
		for( int i=0;i< getVarDim();i++)
			varDecl += "[]";
		writer.print("( int indx )");
		if( isConstraint) {
			writer.println();
			writer.println("			throws AppliError, java.beans.PropertyVetoException");
			writer.println("	{");
		}
		else
			writer.println(" throws AppliError {");
			
		String oldName = "old"+getVarName();
		String newName = "new"+getVarName();
		
		writer.println("		"+varDecl+" "+oldName+" = "+getVarName()+";");
		writer.println("		"+varDecl+" "+newName+" = null;");
		writer.println("		if( "+oldName+" != null ) {");
		// An index past the end raises AppliError in the generated code. Removing the only element
		// sets the field to null, not to an empty array.
		writer.println("			if( indx >= "+oldName+".length )");
		writer.println("				throw new AppliError(\"l'élément n° \"+(indx+1)+\" n'existe pas\");");
		writer.println("			if( "+oldName+".length > 1 ) {");
		writer.println("				"+newName+" = new "+getVarTypeStr()+"["+oldName+".length-1];");
		writer.println("				if( indx > 0 )");
		writer.println("					System.arraycopy("+oldName+",0,"+newName+",0,indx);");
		writer.println("				if( indx < "+oldName+".length-1 )");
		writer.println("					System.arraycopy("+oldName+",indx+1,"+newName+",indx,"+oldName+".length-indx-1);");
		writer.println("			}");
		writer.println("		}");
		writer.println("		"+getMethodName(true)+"("+newName+");");
			
		writer.println("	}");
	}
	
	/** ecrire la methode java associee a la variable pour avoir le format d'affichage
	*/
	
	private void toJavaSrcMethodGetFormatStr(PrintWriter writer) throws AppliError {
		
		String formatStr = getVarFormatStr();
		if( formatStr == null ) return;
		
		writer.print("	");
		writer.print("public String ");
		writer.print(getMethodName(false)+"FormatStr");
		writer.print("( )");
		writer.println(" {");
		writer.println("		return \""+formatStr+"\";");
		writer.println("	}");
	}
	

	/** ecrire la methode java associee a la variable pour avoir le DataRange
	*/
	
	private void toJavaSrcMethodGetDataRange(PrintWriter writer) throws AppliError {
	
		String dataRangeStr = getVarDataRangeStr();
		if( dataRangeStr == null ) return;
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print("DataRange");
		writer.print(" ");
		writer.println(getMethodName(false)+"DataRange ( ) throws AppliError {");
		String dataRangeTypeStr=null;
		if( getVarDim() > 0 )
			dataRangeTypeStr = "ArrayRange";
		else {
			short type = getVarType();
			switch( type ) {
				case VARIABLE_BYTE :
					dataRangeTypeStr = "ByteRange";
					break;
				case VARIABLE_CHAR :
					dataRangeTypeStr = "CharacterRange";
					break;
				case VARIABLE_SHORT :
					dataRangeTypeStr = "ShortRange";
					break;
				case VARIABLE_INT :
					dataRangeTypeStr = "IntegerRange";
					break;
				case VARIABLE_LONG :
					dataRangeTypeStr = "LongRange";
					break;
				case VARIABLE_FLOAT :
					dataRangeTypeStr = "FloatRange";
					break;
				case VARIABLE_DOUBLE :
					dataRangeTypeStr = "DoubleRange";
					break;
				case VARIABLE_STRING :
					dataRangeTypeStr = "StringRange";
					break;
				case VARIABLE_BOOL :
				case VARIABLE_OBJECT :
				case VARIABLE_UNKNOWN :
				default :
					break;
			}
		}
		writer.println("		 return new "+dataRangeTypeStr+"(\""
						+dataRangeStr+"\");");
		writer.println("	}");
	}
	
	
	/** ecrire la methode java associee a la variable pour avoir le valIncrement
	*/
	
	private void toJavaSrcMethodIncrementalChangeSupport(PrintWriter writer) throws AppliError {
	
		String incrementalChangeSupportStr = getVarIncrementalChangeSupportStr();
		if( incrementalChangeSupportStr == null ) return;
		
		// The previous and next values are defined only for scalars.
		if( getVarDim() > 0 ) throw new AppliError(
						"attribut IncrementalChangeSupport non autorisé si dim>0");
		
		String dataRangeTypeStr=null;
		String numberTypeStr=null;
		String primitiveTypeStr =null;
		short type = getVarType();
		switch( type ) {
			case VARIABLE_BYTE :
				dataRangeTypeStr = "ByteRange";
				numberTypeStr = "Byte";
				primitiveTypeStr = "byte";
				break;
			case VARIABLE_CHAR :
				dataRangeTypeStr = "CharacterRange";
				numberTypeStr = "Character";
				primitiveTypeStr = "char";
				break;
			case VARIABLE_SHORT :
				dataRangeTypeStr = "ShortRange";
				numberTypeStr = "Short";
				primitiveTypeStr = "short";
				break;
			case VARIABLE_INT :
				dataRangeTypeStr = "IntegerRange";
				numberTypeStr = "Integer";
				primitiveTypeStr = "int";
				break;
			case VARIABLE_LONG :
				dataRangeTypeStr = "LongRange";
				numberTypeStr = "Long";
				primitiveTypeStr = "long";
				break;
			case VARIABLE_FLOAT :
				dataRangeTypeStr = "FloatRange";
				numberTypeStr = "Float";
				primitiveTypeStr = "float";
				break;
			case VARIABLE_DOUBLE :
				dataRangeTypeStr = "DoubleRange";
				numberTypeStr = "Double";
				primitiveTypeStr = "double";
				break;
			case VARIABLE_STRING :
				dataRangeTypeStr = "StringRange";
				primitiveTypeStr = "String";
				break;
			case VARIABLE_BOOL :
			case VARIABLE_OBJECT :
			case VARIABLE_UNKNOWN :
			default :
				break;
		}
		// Without a dataRange, no bounds are read, and the generated methods step without any
		// clamping.
		if( getVarDataRangeStr() == null ) dataRangeTypeStr = null;
		
		writer.println("	/**");
		writer.println("	 * obtenir la valeur précédente pour la variable");
		writer.println("	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE");
		writer.println("	 * @return la valeur précédente ou null si pas de valeur précédente");
		writer.println("	 */");
		
		writer.print("	public Object ");
		String getMethodName = getMethodName(false);
		String varName1up = getVarName1Upper();
		writer.println(getMethodName + "PreviousValue ( ) {");
		String tabs = "		";
		if( dataRangeTypeStr != null ) {
			writer.println("		try {");
			writer.println("			" +dataRangeTypeStr+" r = ("+dataRangeTypeStr+")"+getMethodName + "DataRange();");
			writer.println("			" +primitiveTypeStr+" min"+" = r.getMin();");
			tabs = "			";
		}
		writer.println(tabs + primitiveTypeStr+" cour = " + getMethodName + "();");
		if( dataRangeTypeStr != null ) {
			// Numeric types are compared with == and <. String, which has no wrapper here, is
			// compared with equals and compareTo.
			if( numberTypeStr != null ) {
				writer.println("			if( cour == min )");
				writer.println("				return null;");
			}
			else {
				writer.println("			if( cour != null && cour.equals(min) )");
				writer.println("				return null;");
			}
		}
		writer.println(tabs + primitiveTypeStr + " next = compute" + varName1up + "IncrementalValue( cour, false);");
		if( dataRangeTypeStr != null ) {
			if( numberTypeStr != null ) {
				writer.println("			if( next < min )");
				writer.println("				next = min;");
			}
			else {
				writer.println("			if( next != null && next.compareTo(min) < 0 )");
				writer.println("				next = min;");
			}
		}
		if( numberTypeStr != null )
			writer.println(tabs + "return new " + numberTypeStr + "(next);");
		else
			writer.println(tabs + "return next;");
		if( dataRangeTypeStr != null ) {
			writer.println("		}");
			writer.println("		catch( AppliError ae ) {");
			writer.println("			throw new AppliRuntimeException(ae);");
			writer.println("		}");
		}
		writer.println("	}\n");

		writer.println("	/**");
		writer.println("	 * obtenir la valeur suivante pour la variable");
		writer.println("	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE");
		writer.println("	 * @return la valeur suivante ou null si pas de valeur suivante");
		writer.println("	 */");

		writer.print("	public Object ");
		writer.println(getMethodName + "NextValue ( ) {");
		if( dataRangeTypeStr != null ) {
			writer.println("		try {");
			writer.println("			" +dataRangeTypeStr+" r = ("+dataRangeTypeStr+")"+getMethodName + "DataRange();");
			writer.println("			" +primitiveTypeStr+" max"+" = r.getMax();");
			tabs = "			";
		}
		writer.println(tabs + primitiveTypeStr+" cour = " + getMethodName + "();");
		if( dataRangeTypeStr != null ) {
			if( numberTypeStr != null ) {
				writer.println("			if( cour == max )");
				writer.println("				return null;");
			}
			else {
				writer.println("			if( cour != null && cour.equals(max) )");
				writer.println("				return null;");
			}
		}
		writer.println(tabs + primitiveTypeStr + " next = compute" + varName1up + "IncrementalValue( cour, true);");
		if( dataRangeTypeStr != null ) {
			if( numberTypeStr != null ) {
				writer.println("			if( next > max )");
				writer.println("				next = max;");
			}
			else {
				writer.println("			if( next != null && next.compareTo(max) > 0 )");
				writer.println("				next = max;");
			}
		}
		if( numberTypeStr != null )
			writer.println(tabs + "return new " + numberTypeStr + "(next);");
		else
			writer.println(tabs + "return next;");
		if( dataRangeTypeStr != null ) {
			writer.println("		}");
			writer.println("		catch( AppliError ae ) {");
			writer.println("			throw new AppliRuntimeException(ae);");
			writer.println("		}");
		}
		writer.println("	}\n");
		
		// A step method is generated only for numeric types. For String,
		// compute...IncrementalValue returns the value unchanged.
		if( numberTypeStr != null ) {
			
			writer.println("	/**");
			writer.println("	 * obtenir le pas d'incrément (ou décrément) pour la variable");
			writer.println("	 * @return le pas");
			writer.println("	 */");
			writer.println("	protected " + primitiveTypeStr + " " + getMethodName + "IncrementalStep() {");
			writer.println("		return " + incrementalChangeSupportStr + ";");
			writer.println("	}");
		}

		writer.println("	/**");
		writer.println("	 * obtenir la valeur suivante (ou précédente) pour la variable");
		writer.println("	 * @param cour valeur courante");
		writer.println("	 * @param plus true pour valeur suivante, false pour précédente");
		writer.println("	 * @return la valeur suivante (ou précédente)");
		writer.println("	 */");

		writer.println("	protected " + primitiveTypeStr + " compute" + varName1up + "IncrementalValue(" 
						+primitiveTypeStr+" cour, boolean plus) {");
		if( numberTypeStr != null) {
			writer.println("		" + primitiveTypeStr + " step = " + getMethodName + "IncrementalStep();");
			writer.println("		" + primitiveTypeStr + " next = cour;");
			writer.println("		if(plus)");
			writer.println("			next += step;");
			writer.println("		else");
			writer.println("			next -= step;");
			writer.println("		return next;");
		}
		else {
			writer.println("		String stepStr = \"" + incrementalChangeSupportStr + "\"; //provient du DTD");
			writer.println("		return cour; //doit être surchargé");
		}
		writer.println("	}");
	}

	
	/** ecrire la methode java associee a la variable pour avoir une dimension
	 * 
	*/
	
	private void toJavaSrcMethodGetDimension(PrintWriter writer) throws AppliError {
	
		String dimensionStr = getVarDimensionStr();
		if( dimensionStr == null ) return;
		
		writer.print("	public fr.ralbetor.dimension.DataDimension ");
		writer.println(getMethodName(false)+"Dimension ( ) {");
		// The method header is written before this check, so on failure part of the method is
		// already in the output.
		if( getVarDim() > 1 )
			throw new AppliError("dimension non supportée pour tableaux à dimension >1 : variable "+getVarName());
		writer.println("		 fr.ralbetor.dimension.DataDimension dim = fr.ralbetor.dimension.support.DimensionManager.getDimensionById(\""
						+dimensionStr+"\");");
		writer.println("		 if (dim==null) {");
		writer.println("			  throw new fr.ralbetor.dimension.DimensionRuntimeException(");
		writer.println("				  \"La dimension "+dimensionStr+" n\\'\u00e9xiste pas\");");
		writer.println("		 }");
		writer.println("		 return dim;");
		writer.println("	}");
	}
	
	/** ecrire la methode java associee a la variable pour avoir une unite
	 * 
	*/
	
	private void toJavaSrcMethodGetUnit(PrintWriter writer) throws AppliError {
	
		String unitStr = getVarUnitStr();
		String dimensionStr = getVarDimensionStr();
		if( dimensionStr == null && unitStr == null) return;
		String unitsConverter = getVarUnitsConverterStr();
		String uvarName = null;
		if( unitsConverter != null ) {
			unitsConverter = getString1Upper(unitsConverter);
			uvarName = "_"+getVarName()+"Unit";
			// With a units converter, the generated class keeps a copy of the unit in a field so
			// that the converters are attached only once.
			writer.println("\n		private fr.ralbetor.javax.units.DUnit "+uvarName+"; //mémo unit pour support convertisseur\n");
		}
		
		writer.print("	public fr.ralbetor.javax.units.DUnit ");
		writer.println(getMethodName(false)+"Unit ( ) {");
		if( uvarName != null ) {
			writer.println("		if("+uvarName+" != null )");
			writer.println("			return "+uvarName+";");
		}
		writer.println("		fr.ralbetor.javax.units.DUnit u = ");
		if( unitStr != null )
			writer.println("			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit(\""
						+unitStr+"\");");
		else if( dimensionStr!= null)
			writer.print("			"+getMethodName(false)+"Dimension().getUnit();");
		if( uvarName == null )
			writer.println("		return u;");
		else {
			writer.println("		if(u == null )");
			writer.println("			return null;");
			writer.println("		"+uvarName+" = u.clone(u.getUnitName(),\""+getVarName()+"\");");
			writer.println("		"+uvarName+".setUnitsConverters(get"+unitsConverter+"UnitsConverters());");
			writer.println("		return "+uvarName+";");
		}
		writer.println("	}");
	}
	
	/** ecrire la methode java associee a la variable pour avoir une indication de localisation
	 * 
	*/
	
	private void toJavaSrcMethodGetLocalized(PrintWriter writer) throws
			AppliError {
	
		int loc = getLocalized();
		// -1 means the localization is taken from elsewhere, and no method is generated.
		if( loc < 0 ) return;
		
		writer.print("	public boolean ");
		writer.println(getMethodName(false)+"Localized( ) {");
		writer.println("		return " +(loc >0 ? "true":"false")+";");
		writer.println("	}");
	}
	
	/** ecrire la methode java associee a la variable pour avoir un spinner
	 * 
	*/
	
	private void toJavaSrcMethodGetSpinnerStep(PrintWriter writer) throws
			AppliError {
	
		String spinnerStr = getVarSpinnerStepStr();
		if( spinnerStr == null ) return;
		
		String numberValue, numberClass;
		short type = getVarType();
		// A spinner needs a numeric type. boolean, char, String and objects are rejected.
		switch( type ) {
			case VARIABLE_BYTE :
				numberValue = "byte";
				numberClass = "Byte";
				break;
			case VARIABLE_SHORT :
				numberValue = "short";
				numberClass = "Short";
				break;
			case VARIABLE_INT :
				numberValue = "int";
				numberClass = "Integer";
				break;
			case VARIABLE_LONG :
				numberValue = "long";
				numberClass = "Long";
				break;
			case VARIABLE_FLOAT :
				numberValue = "float";
				numberClass = "Float";
				break;
			case VARIABLE_DOUBLE :
				numberValue = "double";
				numberClass = "Double";
				break;
			default:
				throw new AppliError("Impossible de créer un Spinner pour une variable de type : "
										+getVarTypeStr());
		}
		
		writer.println("	public "+numberValue+" "+getMethodName(false)+"SpinnerStep ( ) {");
		writer.println("		return "+spinnerStr+";");
		writer.println("	}");
		
		writer.print("	public DSpinnerNumberModel ");
		writer.println(getMethodName(false)+"Spinner ( ) {");
		writer.println("		DSpinnerNumberModel dSpinnerNumberModel = null;");
		writer.println("		try {");
		writer.println("			"+numberClass+"Range range = ("+numberClass+"Range)"+getMethodName(false)+"DataRange();");
		writer.println("			dSpinnerNumberModel = new DSpinnerNumberModel("+getMethodName(false)+"()"
						+",range.getMin()"
						+", range.getMax()"
						+", "+getMethodName(false)+"SpinnerStep())");
		writer.println("			{");
		writer.println("				public void setValue(Object value) {");
		writer.println("					"+numberClass+" d = ("+numberClass+")value;");
		writer.println("					try {");
		writer.println("						"+numberClass+"Range range = ("+numberClass+"Range)"+getMethodName(false)+"DataRange();");
		writer.println("						// mise a jour dynamique des bornes en fonction du DataRange");
		writer.println("						this.setMaximum(new "+numberClass+"(range.getMax()));");
		writer.println("						this.setMinimum(new "+numberClass+"(range.getMin()));");
		writer.println("						this.setStepSize(new "+numberClass+"("+getMethodName(false)+"SpinnerStep()));");
		writer.println("						"+getMethodName(true)+"(d."+numberValue+"Value());");
		writer.println("						super.setValue(value);");
		writer.println("					}");
		writer.println("					catch(java.beans.PropertyVetoException pe)");
		writer.println("					{");
		writer.println("						new AppliException(pe).process();");
		writer.println("					} catch(AppliError ae) {");
		writer.println("						new AppliException(ae).process();");
		writer.println("					}");
		writer.println("				}");
		writer.println("			};");
		writer.println("		}");
		writer.println("		catch(AppliException ae)");
		writer.println("		{");
		writer.println("			ae.process();");
		writer.println("		}");
		writer.println("		return dSpinnerNumberModel;");
		writer.println("	}");
		
	}
	
	/** ecrire le code de la variable pour interface sortie java
	*/

	public void toJavaSrcChangeListeners(PrintWriter writer) throws AppliError {
		toJavaSrcListener(writer, false);
	}
	
	/** ecrire le code de la variable pour interface par default
	*/

	public void toJavaSrcDefaultListener(PrintWriter writer) throws AppliError {
		toJavaSrcListener(writer, true);
	}
	
	/** ecrire le code de la variable pour interface
	*/

	private void toJavaSrcListener(PrintWriter writer, boolean withBody) throws AppliError {
		boolean isConstraint = getVarBeanSupportType() == BEANSUPPORT_CONSTRAINT;
		boolean isLinked = getVarBeanSupportType() == BEANSUPPORT_LINKED
						|| isConstraint;
		boolean needVeto = getVarDataRangeStr() != null;
		isConstraint = isConstraint || needVeto;
		
		String baseMethodName = getVarName();
		if( isLinked ) {
			if( withBody ) writer.print("	public void ");
			else writer.print("	void "); //default pas public
			writer.print(baseMethodName+"PropChg(Object source, Object oldValue, Object newValue )");
			if( withBody ) {
				writer.println();
				writer.println("	{ }");
			}
			else 
				writer.println(";");
			writer.println();
		}
		if( isConstraint ) {
			if( withBody ) writer.print("	public void ");
			else writer.print("	void "); //default pas public
			writer.print(baseMethodName+"VetoChg(Object source, Object oldValue, Object newValue )");
			writer.println();
			writer.print("			throws java.beans.PropertyVetoException");
			if( withBody ) {
				writer.println();
				writer.println("	{ }");
			}
			else
				writer.println(";");
			writer.println();
		}
	}
	
	
	/** ecrire la methode java associee a la variable pour indexation par value
	*/

	private void toJavaSrcMethodGetIndxVal(PrintWriter writer) throws AppliError {
		if( specialAtt == null ) return;
		if( specialAtt.getIndexGetVal() == null ) return;
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print("Object");
		writer.print("	");
		writer.print(getMethodName(false));
		writer.print("IndxVal");
		writer.print("( ");
		writer.print(" )");
		writer.print(" throws AppliError");
		
		writer.println(" {");
		String src = "(String)null";
		if( specialAtt.getIndexSrc() != null)
			src = "\""+specialAtt.getIndexSrc()+"\"";
		String col=null;
		boolean allowEdit = specialAtt.getIndexEdit();
		if( specialAtt.getIndexCol() != null ) {
			col = "\""+specialAtt.getIndexCol() + "\"";
			String valstr=null;
			if( isChoix() ) {
				switch( getVarType() ) {
					case VARIABLE_BOOL :
						// A boolean choice picks its string with index 1 for true and 0 for false,
						// as in toJavaSrcCte.
						valstr = getVarName().toUpperCase() +"["+getVarName()+"?1:0]";
						break;
					case VARIABLE_INT :
						// An optional int choice at -1 has no entry in the table, so the generated
						// method returns null.
						if( implied ) {
							writer.println("		if("+getVarName()+"< 0 )");
							writer.println("			return null;");
						}
						valstr = getVarName().toUpperCase() +"["+getVarName()+"]";
						break;
					default:
						break;
				}
			}
			else {
				switch (getVarType()) {
					case VARIABLE_STRING :
						valstr = getVarName();
						break;
					default :
						break;
				}
			}
			if( valstr == null )
				throw new AppliError("<"+getVarName()+ressource.getString("type")+getVarTypeStr()+ressource.getString("nonSupportePourDtd2java"));
			
			
			writer.println("		return Tables.getValForIndex( "+src+",");
			writer.println("		\""+specialAtt.getIndexGetVal()+"\"," +col+", "+valstr+", "+allowEdit+" );");
		}
		else {
			if( getXmlType() == XMLTYPE_CHOIX && implied ) {
				writer.println("		if("+getVarName()+"< 0 )");
				writer.println("			return null;");
			}
			writer.println("		return Tables.getValForIndex( "+src+",");
			writer.println("		\""+specialAtt.getIndexGetVal()+"\"," + getVarName() +", "+ allowEdit+");");
		}
		writer.println("	}");
	}
	
	/** ecrire la methode java 'DDefaultComboBoxModel' associee a la variable pour indexation par value
	*/

	private void toJavaSrcMethodGetIndxCombo(PrintWriter writer) throws AppliError {
		if( ! isVarIndexGetCombo() ) return;
		
		String colCombo = "\""+specialAtt.getIndexGetCombo() + "\"";
		
		writer.print("	");
		writer.print("public");
		writer.print(" ");
		writer.print("DDefaultComboBoxModel");
		writer.print("	");
		writer.print(getMethodName(false));
		writer.print("ComboBoxModel");
		writer.print("( )");
		writer.print(" throws AppliError");
		
		writer.print(" {");
		
		String src = "(String)null";
		if( specialAtt.getIndexSrc() != null)
			src = "\""+specialAtt.getIndexSrc()+"\"";
		if( src==null )
			throw new AppliError("support getIndexCombo demandé et pas de table source définie : variable "+getVarName());
		String col = "\""+specialAtt.getIndexCol()+"\"";
		if( col==null )
			throw new AppliError("support getIndexCombo demandé et pas de colonne clé définie : variable "+getVarName());
		boolean allowEdit = specialAtt.getIndexEdit();
		short typeVar = getVarType();
		
		writer.println();
		writer.println("		Object[] colCombo = (Object[])Tables.getColumn("+src+","+colCombo+");");
		writer.println("		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);");
		
		boolean hasConst =  isChoix();
		boolean isString = false;
		// Any type other than int or boolean is handled as a string. Such a type gets an extra
		// setter by index that maps a combo position back to a value.
		if( typeVar != VARIABLE_INT && typeVar != VARIABLE_BOOL )
			isString = true;
		boolean needVeto = getVarDataRangeStr() != null;
		boolean isConstraint = getVarBeanSupportType() == BEANSUPPORT_CONSTRAINT || needVeto;
			
		writer.println("			combomod.setSelectedItem("+getMethodName(false)+"ComboValue( ));");
		writer.println("		return combomod;");
		writer.println("	}");

		writer.println("	/** rend l'objet courant sélectionné pour la combobox");
		writer.println("	*/");
		writer.print("	public Object "+getMethodName(false)+"ComboValue( )");
		writer.println(" {");
		
		writer.println("		try {");
		
		writer.println("			Object[] colCombo = (Object[])Tables.getColumn("+src+","+colCombo+");");
		if( typeVar == VARIABLE_INT )
			writer.println("			int currentSel = "+ getMethodName(false) + "();");
		else if( typeVar == VARIABLE_BOOL ) 
			writer.println("			int currentSel = "+ getMethodName(false) + "()?1:0;");
		else {
			writer.print("			int currentSel = Tables.getIndex("+src+","+col+","+getMethodName(false)+"(),");
			if( allowEdit )
				writer.println("true);");
			else
				writer.println("false);");
		}
		if( allowEdit ) {
			writer.println("			if( currentSel < 0 )");
			writer.println("				return "+ getMethodName(false) + "();");
		}
		writer.println("			return colCombo[currentSel];");
		writer.println("		} catch ( AppliError ae ) {");
		writer.println("			ae.processException();");
		writer.println("			return null;");
		writer.println("		}");
		writer.println("	}");
		
		writer.println("	/** affecte l'objet courant en correspondance avec la sélection de la combobox");
		writer.println("	*/");
		writer.print("	public void "+getMethodName(true)+"ComboValue( Object val )");
		if( isConstraint ) {
			writer.println();
			writer.println("			throws java.beans.PropertyVetoException");
			writer.println("	{");
		}
		else
			writer.println(" {");
		
		writer.println("		int currentSel = -1;");
		writer.println("		try {");
		writer.print("			 currentSel = Tables.getIndex("+src+","+colCombo+", val,");
		if( allowEdit )
			writer.println("true);");
		else
			writer.println("false);");
		writer.println("		} catch ( AppliError ae ) { ae.processException(); }");
			
		if( typeVar == VARIABLE_BOOL )
			writer.println("		"+ getMethodName(true) + "( currentSel > 0 ? true : false );");
		else if( typeVar == VARIABLE_INT )
			writer.println("		"+ getMethodName(true) + "( currentSel );");
		else if( allowEdit ) {
			writer.println("		if( currentSel < 0 )");
			writer.println("			"+ getMethodName(true) + "( (String)val );");
			writer.println("		else");
			writer.println("			"+ getMethodName(true) + "( currentSel );");
		}
		else
			writer.println("		"+ getMethodName(true) + "( currentSel );");
		writer.println("	}");
			
		if( isString ) {
			writer.print("	public void "+getMethodName(true)+"( int indx )");
			if( isConstraint ) {
				writer.println();
				writer.println("			throws java.beans.PropertyVetoException");
				writer.println("	{");
			}
			else
				writer.println(" {");
			
			if( hasConst ) {
				writer.println("		"+ getMethodName(true) + "("+getVarName().toUpperCase() +"[indx]);");
			}
			else {
				writer.println("		Object val = null;");
				writer.println("		try {");
				writer.print("			val = Tables.getValForIndex( "+src+","+col+",indx,");
				if( allowEdit )
					writer.println("true);");
				else
					writer.println("false);");
				writer.println("		} catch ( AppliError ae ) { ae.processException(); }");
				writer.println("		"+ getMethodName(true) + "( (String)val);");
			}
			writer.println("	}");
		}
		
		if( allowEdit  ) {
			writer.println("	public boolean is"+getVarName1Upper()+"ComboBoxModelEditable() {");
			writer.println("		return true;");
			writer.println("	}");
		}
		
		writer.println();
	}
	
	/** obtenir le nom de la variable avec sa premiere lettre en majuscule
	 * @return nom de la variable premiere lettre en majuscule
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/
	
	private String getVarName1Upper() throws AppliError {
		String varName1Up = getVarName();
		return getString1Upper(varName1Up);
	}
	
	/** obtenir le passage en majuscule de la premiere lettre de la chaine
	* si elle etait en minuscule
	 * @return chaine premiere lettre en majuscule
	*/
	
	public static String getString1Upper(String varName) {
		// A null name stays null. An empty name throws at charAt(0).
		if( varName  == null ) return null;
		char firstC = varName.charAt(0);
		if( Character.isLowerCase(firstC) ) {
			if( varName.length() > 1 )
				varName = Character.toUpperCase(firstC) + varName.substring(1);
			else
				varName = varName.toUpperCase();
		}
		return varName;
	}
	
	/** obtenir la classe Eq associee a un type primitif
	* @return nom de la classe, ou null si le type n'est pas primitif
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/
	private String getPrimitiveEqClassName() throws AppliError {
		
		String classEq=null;
		short type = getVarType();
		switch( type ) { // affectation uniquement aux types possibles
			case VARIABLE_BOOL :
				classEq = "Boolean";
				break;
			case VARIABLE_BYTE :
				classEq = "Byte";
				break;
			case VARIABLE_CHAR :
				classEq = "Character";
				break;
			case VARIABLE_SHORT :
				classEq = "Short";
				break;
			case VARIABLE_INT :
				classEq = "Integer";
				break;
			case VARIABLE_LONG :
				classEq = "Long";
				break;
			case VARIABLE_FLOAT :
				classEq = "Float";
				break;
			case VARIABLE_DOUBLE :
				classEq = "Double";
				break;
			case VARIABLE_OBJECT :
				break;
			case VARIABLE_UNKNOWN :
				break;
				
		}
		return classEq;
	}
		
	/** verifier si une chaine ne contient aucune minuscule
	 * (ex : CodeXML retourne faux)
	 * @param s chaine demande
	 * @return true si ne contient que des majuscules
	 */
	public static boolean isUpperString( String s )  {

		for( int i=0;i< s.length();i++) {
			if( Character.isLowerCase(  s.charAt(i) ) ) return false;
		}
		return true;
	}
	
	/** obtenir le nom defini pour un item d'enumeration
	*@return nom de l'item
	*@param s : valeur de l'enumeration par defaut de la variable courante
	*@exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/	
	private String getIntConstName(String s) throws AppliError {
		// The value is added as is after the upper-cased variable name. For example "mode" with
		// "on" gives MODE_on.
		return getVarName().toUpperCase()+"_"+s;
	}
	
	/** obtenir le nom de la methode demande
	@param isSet : true si nom pour methode "set", false si methode "get"
	@return nom de la methode
	@exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/
	
	public String getMethodName(boolean isSet) throws AppliError {
		String varName = getVarName();
		return getMethodName( varName, isSet );
	}
	
	/** obtenir le nom de la methode demande
	@param varName nom de variable
	@param isSet : true si nom pour methode "set", false si methode "get"
	@return nom de la methode
	*/
				
	public static String getMethodName(String varName, boolean isSet)  {
		varName = getString1Upper(varName);
		if( isSet )
			varName = "set"+varName;
		else
			varName = "get"+varName;
		return varName;
	}

	
	/** obtenir le nom de la methode d'ajout d'elements
	@param isRemove true si remove (supprimer) et false si add (ajouter)
	@return nom de la methode
	@exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/
	
	public String getAddMethodName(boolean isRemove) throws AppliError {
		String varName = getVarName();
		return getAddMethodName( varName, isRemove );
	}
	
	/** obtenir le nom de la methode d'ajout d'elements
	@param varName nom de variable
	@param isRemove true si remove (supprimer) et false si add (ajouter)
	@return nom de la methode
	*/
	
	public static String getAddMethodName(String varName, boolean isRemove)  {
		// Built from the "get" name by swapping its first three letters, so items gives addItems
		// or removeItems.
		String s = getMethodName( varName, false);
		if( isRemove )
			s = "remove"+s.substring(3);
		else
			s = "add"+s.substring(3);
		return s;
	}
	
	/** obtenir la variable Java stockee par le champ appli
	* @param val  : valeur dans la chaine
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/

	private Object valueOf(String val)  throws AppliError {
		Object simpleObj=null;
		short vartype = getVarType();
		try {
			if( getXmlType() == XMLTYPE_CHOIX ) {
				switch( vartype ) {
					case VARIABLE_BOOL :
						if( val == null )
							simpleObj = Boolean.FALSE;
						else {
							// A value not in choixStr leaves the result null.
							for( int i=0;i< choixStr.length;i++ )
								if( choixStr[i].equals( val ) ) {
									// Index 1 is true and every other index is false, as in the
									// generated constants.
									simpleObj = i == 1;
									break;
								}
						}
						break;
					case VARIABLE_INT :
						if( val == null )
							simpleObj =  new Integer(-1); 
						else {
							for( int i=0;i< choixStr.length;i++ )
								if( choixStr[i].equals( val ) ) {
									simpleObj =  new Integer(i);
									break;
								}
						}
						break;
					default:
						throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("typeSimpleNonPourEnum")+getVarType());
				}
				return simpleObj;
			}
			switch( vartype ) {
				case VARIABLE_OBJECT :
				case VARIABLE_UNKNOWN :
					simpleObj = val;
					break;
				case VARIABLE_BOOL :
					if( val == null )
						simpleObj = Boolean.FALSE;
					else
						simpleObj =  Boolean.valueOf(val);
					break;
				case VARIABLE_BYTE :
					if( val == null )
						simpleObj = new Byte((byte)0);
					else
						simpleObj =  new Byte(val.trim());
					break;
				case VARIABLE_CHAR :
					if( val == null )
						simpleObj = new Character('0');
					else if( val.length() >= 1)
						simpleObj =  new Character(val.charAt(0));
					break;
				case VARIABLE_SHORT :
					if( val == null )
						simpleObj = new Short((short)0);
					else
						simpleObj =  new Short(val.trim());
					break;
				case VARIABLE_INT :
					if( val == null )
						simpleObj = new Integer(0);
					else
						simpleObj =  new Integer(val.trim());
					break;
				case VARIABLE_LONG :
					if( val == null )
						simpleObj = new Long(0);
					else
						simpleObj =  new Long(val.trim());
					break;
				case VARIABLE_FLOAT :
					if( val == null )
						simpleObj = new Float(0);
					else
						if( val.equals("Float.NaN") )
							simpleObj = new Float(Float.NaN);
						else
							simpleObj =  new Float(val.trim());
					break;
				case VARIABLE_DOUBLE :
					if( val == null )
						simpleObj = new Double(0);
					else
						if( val.equals("Double.NaN") )
							simpleObj = new Double(Double.NaN);
						else
							simpleObj =  new Double(val.trim());
					break;
				case VARIABLE_STRING :
					simpleObj = val;
					break;
				default : 
					throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("typeSimpleInconnu")+getVarType());
			}
			return simpleObj;
		} catch( NumberFormatException exc ) {
			throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("valeurIllegale")+val+ressource.getString("pourType")+getVarTypeStr());
		}
	}
	
	/** obtenir la variable Java stockee par le flux textuel du fichier
	* @param val  : valeur dans la chaine
	* @param parent objet contenant le champ
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/

	public Object valueOf(StringBuffer val, Object parent) throws AppliError  {
		
		String[] converterArgs = null;
		if( specialAtt != null ) {
			Vector vconv = specialAtt.getConverter();
			if( vconv != null && vconv.size()>=1) {
				converterArgs = new String[ vconv.size() ];
				vconv.toArray(converterArgs);
			}
		}
		if( converterArgs == null ) {
		
			boolean okToConvert = hasDefaultConverter();
			if( getVarDim() == 1 ) {
				// For an array, only elements and IDREFS are converted here. Any other array needs
				// an explicit converter.
				okToConvert = (okToConvert || isIdRefs()) && (getXmlType() == XMLTYPE_ELEM || isIdRefs()); // le type doit etre un objet
			}
			else {
				okToConvert = (okToConvert || isIdRef()) && (getVarDim() == 0);
			}
			if( okToConvert )
				return valueOf(val.toString());
			if( getVarType() == VARIABLE_OBJECT )
				return val.toString();
		}
		Object res=null;
		if( converterArgs == null )
			throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("pasDeConvertisseurDefini"));
		try {
			Object o = getClass().getClassLoader().loadClass( converterArgs[0] ).newInstance();
			if( o instanceof FileConverter ) { // test special fichier plutot que convert=elem
				FileConverter fc = (FileConverter)o;
				Properties prop = new Properties();
				String valStr = val.toString();
				// la chaine ne doit pas etre dans forme de sauts de lignes
				valStr = valStr.replace('\'','\n');
				if( valStr.length() > 0 && valStr.charAt(0) == '\'' )
					valStr= valStr.substring(1);
			
				byte[] b = valStr.getBytes();
				prop.load(new ByteArrayInputStream(b));
				String filename = prop.getProperty("filename");
				// The properties must hold "filename". A relative name is then resolved in the
				// current subdirectory with the extension of the converter.
				if( filename == null ) throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("valeurNeContientPasLa Propr")+"filename");
				filename = getFullFileConverterFileName(filename,fc.getFileExt());
				res = fc.valueOf(filename, prop, this, parent, converterArgs);
			}
			else if( o instanceof Converter ) {
				Converter converter = (Converter)o;
				try {
					res = converter.valueOf(val,this, parent, converterArgs);
				}
				catch(AppliError ae) {
					Trace.logDetail(ressource.getString("erreurSur")+getTagName()+ressource.getString("convertisseur")+converterArgs[0]);
					throw ae;
				}
			}
			else
				throw new AppliError(ressource.getString("erreurSur")+getTagName()+ressource.getString("elementtypeConv")+converterArgs[0]);
		}
		catch( ClassNotFoundException exc ) {
			throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("convertisseurNonTrouv")+converterArgs[0]);
		}
		catch( Exception exc ) {
			if( exc instanceof AppliError )
				throw (AppliError)exc;
			else
				throw new AppliError(exc, ressource.getString("element")+getTagName()+ressource.getString("surAccesAuConvertisseur")+converterArgs[0]);
		}
		return res;
	}

	/** obtenir la chaine xml de la variable Java stockee par le champ appli
	* @param val  : valeur Java
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/

	public String toXmlString(Object val) throws AppliError  {
		String str= null;
		try {
			short vartype = getVarType();
			if( getXmlType() == XMLTYPE_CHOIX ) {
				switch( vartype ) {
					case VARIABLE_BOOL :
						if( val == null ) return str;
						// true gives choixStr[1] and false gives choixStr[0].
						int choix = ((Boolean)val).booleanValue()?1:0; 
						str = choixStr[choix];
						break;
					case VARIABLE_INT :
						if( val == null ) return str;
						// A String is taken as an XML value that is already final and is written
						// as is.
						if( val instanceof String )
							return (String)val;
						choix = ((Integer)val).intValue(); 
						// An optional choice at -1 writes nothing (null).
						if( choix < 0 ) return str;
						str = choixStr[choix];
						break;
					default:
						throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("typeSimpleNonSupporte")+getVarType());
				}
				return str;
			}
		
			switch( vartype ) {
				case VARIABLE_OBJECT :
				case VARIABLE_UNKNOWN :
					if( isIdRef()  || isIdRefs() ) {
						if( val== null ) return null; // cas IDREFS vide
						try {
							if( isIdRef() ) {
								MaquetteVariable classtarget = getMaquetteClass(val);
								if( classtarget == null ) throw new AppliError(ressource.getString("laClasse")+getTagName()+ressource.getString("estCibleIDREFDoitEtreDefDansDtd") );
								MaquetteVariable
									idtarget = classtarget.getVariableId();
								if( idtarget == null ) throw new AppliError(ressource.getString("laClasse")+classtarget.getTagName()+ressource.getString("estCibleIDREFDoitEtreDefDansParam") );
								// An IDREF is written as the ID value of the target, read through
								// its generated getter.
								str = (String)idtarget.genericGet(val);
								return str;
							}
							{
									Object tab[] = (Object[])val;
									StringBuffer buff = new StringBuffer();
									MaquetteVariable
										 classtarget=null
										,idtarget=null;
									Class lastClass=null;
									for( int i=0; i< tab.length; i++ ) {
										Object vali = tab[i];
										Class classi = vali.getClass();
										// The class and its ID variable are looked up again only
										// when the class changes from one element to the next. The
										// values are joined by single spaces.
										if( ! classi.equals(lastClass) ) {
											lastClass = classi;
											classtarget = getMaquetteClass(vali);
											if( classtarget == null ) throw new AppliError(ressource.getString("laClasse")+getTagName()+ressource.getString("estCibleIDREFDoitEtreDefDansDtd") );
											idtarget = classtarget.getVariableId();
											if( idtarget == null ) throw new AppliError(ressource.getString("laClasse")+classtarget.getTagName()+ressource.getString("estCibleIDREFDoitEtreDefDansParam") );
										}
										if( i != 0 )
											buff.append(' ');
										buff.append((String)idtarget.genericGet(vali));
									}
									str = buff.toString();
									return str;
							}
						} catch( AppliError ae ) {
							throw ae;
						}catch( java.lang.reflect.InvocationTargetException tex ) {
							//methode acces : terminer par le target
							throw new AppliError(tex.getTargetException());
						}
						catch( Exception e ) {
							throw new AppliError(e);
						}
					}
					break;
				case VARIABLE_BOOL :
				case VARIABLE_BYTE :
				case VARIABLE_CHAR :
				case VARIABLE_SHORT :
				case VARIABLE_INT :
				case VARIABLE_LONG :
				case VARIABLE_FLOAT :
				case VARIABLE_DOUBLE :
					if( val != null )
						str =  val.toString();
					return str;
				case VARIABLE_STRING :
					str = (String)val;
					return str;
				default : 
					break;
			}
			throw new AppliError(ressource.getString("element")+getTagName() +ressource.getString("convertisseurRequis")+getVarType());
		} catch( NumberFormatException exc ) {
			throw new AppliError(ressource.getString("element")+getTagName()+"> valeur illégale \"" + val + "\" pour type " + getVarTypeStr());
		}
	}

	/** obtenir la variable Java stockee par le champ appli
	* @param value  : valeur a convertir
	* @param parent objet contenant le champ
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/

	public Object valueOf(Object value, Object parent) throws AppliError  {
		
		String[] converterArgs = null;
		if( specialAtt != null ) {
			Vector vconv = specialAtt.getConverter();
			if( vconv != null && vconv.size()>=1) {
				converterArgs = new String[ vconv.size() ];
				vconv.toArray(converterArgs);
			}
		}
		if( converterArgs == null )
			return value;
		Object res=null;
		try {
			Object o = getClass().getClassLoader().loadClass( converterArgs[0] ).newInstance();
			if( o instanceof FileConverter )
				throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("notObjectConverter")+converterArgs[0]);
			else { //obj conv
				ObjectConverter oc = (ObjectConverter)o;
				res = oc.valueOf( value, this, parent, converterArgs );
			}
		}
		catch( ClassNotFoundException exc ) {
			throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("convertisseurNonTrouv")+converterArgs[0]);
		}
		catch( Exception exc ) {
			if( exc instanceof AppliError )
				throw (AppliError)exc;
			else
				throw new AppliError(exc, ressource.getString("element")+getTagName()+ressource.getString("surAccesAuConvertisseur")+converterArgs[0]);
		}
		return res;
	}

	/** rendre la chaine xml pour la valeur qui contient un objet
	* @param val  : objet Java
	* @param parent objet contenant le champ
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/

	public String toXmlString(Object val, Object parent) throws AppliError, NoConverterException  {
		
		String[] converterArgs = null;
		if( specialAtt != null ) {
			Vector vconv = specialAtt.getConverter();
			if( vconv != null && vconv.size()>=1) {
				converterArgs = new String[ vconv.size() ];
				vconv.toArray(converterArgs);
			}
		}
		if( converterArgs == null ) {
			if( isIdRefs() ) {// les id multiples sont gérés
				return toXmlString(val);
			}
			boolean okToConvert = hasDefaultConverter(); 
			okToConvert = okToConvert || isIdRef(); 
			// An array value always needs a converter, except for IDREFS, which is handled above.
			okToConvert = okToConvert && ! val.getClass().isArray();
		
			if( okToConvert )
				return toXmlString(val);
			if( getVarType() == VARIABLE_OBJECT && val instanceof String )
				return (String)val;
		}
				
		if( converterArgs == null )
			throw new NoConverterException(ressource.getString("element")+getTagName()+ressource.getString("pasDeConvertisseurDefini"));
		try {
			Object o = getClass().getClassLoader().loadClass( converterArgs[0] ).newInstance();
			if( o instanceof FileConverter ) { // test special fichier plutot que converter=elem
				FileConverter fc = (FileConverter)o;
				SerializerSupport serializerSupport = myFactory.getSerializerSupport();
				String filename = getFullFileConverterFileName(parent,fc.getFileExt());
				
				Properties prop = fc.toXmlString( filename, val, this, parent, converterArgs);
				if( prop==null ) return null;
				// A converter that leaves "filename" empty gets the short name of the file that
				// was produced.
				if( prop.getProperty("filename")==null ) {
					// converter sortie qui ne renseigne pas le nom du fichier : pas de copie en place
					DFile df = new DFile(filename);
					prop.setProperty("filename", df.getName() );
				}
				
				if( serializerSupport != null && ! serializerSupport.isBackupOldFiles() )
					serializerSupport.addFile(prop.getProperty("filename").trim());
					
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				prop.store(b,null);
				String s = b.toString();
				// Line breaks become quotes so that the properties fit in one XML value, and a
				// leading quote is added if missing. valueOf(StringBuffer, Object) reverses this.
				s = s.replace('\n','\'');
				if( s.charAt(0) != '\'')
					s = "'"+s;
				return s;
			}
			else if( o instanceof Converter ) {
				Converter converter = (Converter)o;
				return converter.toXmlString(val, this, parent, converterArgs);
			}
			else
				throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("typeDeConvertiseurInconnu")+converterArgs[0]);
		}
		catch( ClassNotFoundException exc ) {
			throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("convertisseurNonTrouve")+converterArgs[0]);
		}
		catch( Exception exc ) {
			if( exc instanceof AppliError )
				throw (AppliError)exc;
			else
				throw new AppliError(exc, ressource.getString("element")+getTagName()+ressource.getString("surAccesAuConvertisseur")+converterArgs[0]);
		}
	}
	
	
	/** transformer un objet applicatif en un objet xml
	* @param appliObj  : objet applicatif
	* @param parent objet contenant le champ
	* @exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/

	public Object toXmlObject(Object appliObj, Object parent) throws AppliError  {
		
		String[] converterArgs = null;
		if( specialAtt != null ) {
			Vector vconv = specialAtt.getConverter();
			if( vconv != null && vconv.size()>=1) {
				converterArgs = new String[ vconv.size() ];
				vconv.toArray(converterArgs);
			}
		}
		if( converterArgs == null )
			return appliObj;

		Object res=null;
		try {
			Object o = getClass().getClassLoader().loadClass( converterArgs[0] ).newInstance();
			if( o instanceof ObjectConverter ) {
				ObjectConverter oc = (ObjectConverter)o;
				res = oc.toXmlObject( appliObj, this, parent, converterArgs );
			}
			else
				throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("notObjectConverter")+converterArgs[0]);
		}
		catch( ClassNotFoundException exc ) {
			throw new AppliError(ressource.getString("element")+getTagName()+ressource.getString("convertisseurNonTrouv")+converterArgs[0]);
		}
		catch( Exception exc ) {
			if( exc instanceof AppliError )
				throw (AppliError)exc;
			else
				throw new AppliError(exc, ressource.getString("element")+getTagName()+ressource.getString("surAccesAuConvertisseur")+converterArgs[0]);
		}
		return res;
	}

	/** acces à distance a une propriete mais sans le if instanceof
	 * @param target  : objet cible
	 * @param value  : objet a installer
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public void genericSet(Object target, Object value) throws AppliError {
		genericSet( target, value, getMethodName(true) );
	}
	
	/** acces à distance a une propriete mais sans le if instanceof
	 * @param target  : objet cible
	 * @param value  : objet a installer
	 * @param methName nom de la methode
	 * @exception fr.ralbetor.application.errtrace.AppliError : erreur
	 */
	public void genericSet(Object target, Object value, String methName) throws AppliError {
		Class cl;
		boolean reverseTeste=false;
		Class[] parameterTypes = {getDefaultVarClass()};
		// For an object, unknown or array type, the parameter type comes from the value. A null
		// array uses the class of an empty array of the element type.
		if( parameterTypes[0] == null || getVarDim() > 0 ) {
			if( getVarDim() > 0 && value == null ) {
				Object objectArray = Array.newInstance( parameterTypes[0], 0);
				parameterTypes[0] = objectArray.getClass();
			}
			else
				parameterTypes[0] = value.getClass();
		}
		Method meth = null;
		cl = parameterTypes[0];
		while( true ) {
			try {
				// After the search by name, a null type means the first public method with this
				// name is taken, whatever its parameters.
				if( parameterTypes[0] == null ) {
					Method[] tabMethod = target.getClass().getMethods();
					for( Method method : tabMethod) {
						if( method.getName().equals(methName )) {
							meth = method;
							break;
						}
					}
					break;
				}
				meth = target.getClass().getMethod( methName, parameterTypes );
			}
			catch( NoSuchMethodException m ) {
				// When no exact match exists, one search finds a one-parameter method whose type
				// accepts the value. Two such methods make the call ambiguous and raise
				// AppliError.
				if( ! reverseTeste ) {
					// recherche d'une methode a un parametre compatible avec le type
					reverseTeste = true;
					Class prmType = parameterTypes[0];
					parameterTypes[0] = null;
					Method[] methtab = target.getClass().getMethods();
					for( int mi=0;mi < methtab.length;mi++) {
						Method mm = methtab[mi];
						if( mm.getName().equals( methName ) ) {
							Class[] prms = mm.getParameterTypes();
							if( prms.length == 1 ) {
								if( prms[0].isAssignableFrom( prmType ) ) {
									if( parameterTypes[0] != null )
										throw new AppliError(ressource.getString("cible")+target.getClass().getName()+ressource.getString("appelMethodeAmbigu")+methName+"("+prmType.getName()+")");
									parameterTypes[0] = prms[0];
								}
							}
						}
					}
				}
				if( parameterTypes[0] == null )
					throw new AppliError(ressource.getString("cible")+target.getClass().getName()+" méthode non trouvée : "+methName+"("+cl.getName()+")");
				if( meth == null )
					continue;
			}
			break;
		}
		try	{
			Object[] args = {value};
			meth.invoke(target,args);
			return;
		}
		catch( InvocationTargetException re ) {
			Throwable t =  re.getTargetException();
			// An AppliError thrown by the setter is passed on unchanged. Any other throwable is
			// wrapped with the method name.
			if( t instanceof AppliError )
				throw (AppliError)t;
			else if( t instanceof Exception )
				throw new AppliError((Exception)t,ressource.getString("surAppel")+methName+"("+parameterTypes[0].getName()+")");
			else //Error
				throw new AppliError(t,ressource.getString("surAppel")+methName+"("+parameterTypes[0].getName()+")");
		}
		catch( Exception e ) {
			throw new AppliError(ressource.getString("cible")+target.getClass().getName()+" échec sur appel méthode : "+methName+"("+parameterTypes[0].getName()+") , raison : "+e.toString());
		}
	}
	
	/** les methodes sont generees sur le moule :
			<item>@return Object : objet obtenu par la methode en fait Integer, Float ...
			<item>@param target  : objet cible
	*/
	
	public Object genericGet(Object target) throws Exception {
		String getName = getMethodName(false);
		Method meth=null;
		try {
			meth = target.getClass().getMethod(getName,null);
		}
		catch( NoSuchMethodException m ) {
			throw new AppliError(ressource.getString("cible")+target.getClass().getName()+ressource.getString("methodeNonTrouvee")+getName+"()");
		}
				
		return meth.invoke(target,null);
	}

	/** les methodes sont generees sur le moule :
			<item>@return Object : objet obtenu par la methode en fait Integer, Float ...
			<item>@param target  : objet cible
			<item>@param indx  : indice dans le tableau
	*/
	
	public Object genericGet(Object target, int indx) throws Exception {
		String getName = getMethodName(false);
		Method meth=null;
		Class[]	   parameterTypes = {int.class};
		try {
			meth = target.getClass().getMethod( getName, parameterTypes );
		}
		catch( NoSuchMethodException m ) {
			throw new AppliError(ressource.getString("cible")+target.getClass().getName()+" méthode non trouvée : "+getName+"()");
		}
		Object[] parms = { new Integer(indx) };
		return meth.invoke(target,parms);
	}
    
    
  /** indique si l'element est nomme avec son espace de noms
    @param tagName  : element
    @return vrai si le tag est gere avec son espace de noms
  */
  
    public static boolean isNsTag( String tagName ) {
			// A colon at position 0 does not count as a namespace.
			return tagName.indexOf(':') > 0;
    }
  
  /** obtenir l'identifiant local de l'espace de noms
	  @param tagName  : tag
	  @return identifiant, ou nom de tag, s'il n'y a pas de namespace
  */
    public static String getNSLocalName(String tagName)  {
    	// The part after the last colon is kept. For example "a:b:item" gives "item".
    	int indx = tagName.lastIndexOf(':');
    	if( indx == -1 )
    		return tagName;
    	return tagName.substring(indx+1);
    }
  
  /** former le nom local de l'espace de noms
	  @param nSName  : identifiant de l'espace de noms
	  @param nSLocalName  : element
	  @return nom unique
  */
    public static String createExpandedName(String nSName, String nSLocalName)  {
    	if( nSName == null )
    		return nSLocalName;
    	
    	return nSName+':'+nSLocalName;
    }
  
	/** obtenir le nom de redefinition de la creation de l'objet
		pour redirection a la création de tag
	@return nom de la methode
	@exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/
	
	public String getCreateMethodName()  throws AppliError {
		MaquetteVariable v = getMaquetteClass();
		if( v != null )
			return v.getCreateMethodName();
		throw new AppliError(ressource.getString("errInternegetCreateMethodName"));
	}
	
	/** obtenir le nom du package des classes
        @return nom du package
	@exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/
	
	public String getPackageName()  throws AppliError {
		MaquetteVariable v = getMaquetteClass();
		if( v != null )
			return v.getPackageName();
		throw new AppliError(ressource.getString("errInternegetCreateMethodName"));
	}

	/** obtenir le nom de la classe factory du package
        @return nom de la classe
	@exception fr.ralbetor.application.errtrace.AppliError : erreur
	*/
	
	public String getPackageFactoryClassName()  throws AppliError {
		return getPackageFactoryClassName(getPackageName());
	}
	
	/** obtenir le nom de la classe factory du package
        @param packageName nom du package
        @return nom de la classe
	*/
	
	public static String getPackageFactoryClassName(String packageName) {
		// Only the last segment of the package is kept, with a capital first letter. For example
		// "fr.ralbetor.Demo" gives "DemoFactory".
		String factoryClassName = packageName.toLowerCase();
		int indx = factoryClassName.lastIndexOf('.');
		if( indx > -1 )
			factoryClassName = factoryClassName.substring(indx+1);
		if( factoryClassName.length() > 1 )
			factoryClassName = Character.toUpperCase(factoryClassName.charAt(0))
							+factoryClassName.substring(1);
		else
			factoryClassName = factoryClassName.toUpperCase();
		factoryClassName = factoryClassName + "Factory";
		return factoryClassName;
	}

	public class NoConverterException extends AppliException	{
		public NoConverterException(String s) {
			super(s);
		}
	}
}
