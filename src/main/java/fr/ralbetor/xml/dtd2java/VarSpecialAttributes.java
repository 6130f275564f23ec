package fr.ralbetor.xml.dtd2java;

import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.DTD;

import fr.ralbetor.java.util.DresourceBundle;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
*	Lecture et interprétation des attributs spéciaux.
*<p>	Les attributs spéciaux sont définis dans le DTD du descripteur de maquette.
**	Les attributs spéciaux sont totalement ignorés par le parser, donc si le fichier xml est
**	accédé avec un autre parser sans DTD que le notre, les attributs spéciaux seront simplement
**	ignorés.
*<p>	Un attribut spécial doit commencer par le préfixe <b>dtd2java:</b>.
**	La référence à une variable se trouve juste après le préfixe <b>dtd2java:</b> et est placé avant le commande.
**	Un point doit séparait la référence à la variable du mot clé commande.
*<p>	Selon la commande, un attribut spécial peut avoir une valeur. Si cette valeur est illégale,
**	une erreur est signalée.
*<p>	Bref exemple d'affectation d'une valeur à un attribut spécial :
*<pre>
**	<code>&ltlistView MaxWidth="1200" dtd2java:RefVar.JavaName="listV"/></code>
*</pre>
*<p>	Si la référence à une variable est absent, la commande concerne le tag courant.
*<p>	Exemple :
*<pre>
**	<code>&ltlistView Items="value1,value2,value3+sup"  MaxWidth="4" dtd2java:VarName.BeanSupport="oui"/></code>
*</pre>
*<p>	Un attribut spécial peut apparaître plusieurs fois à condition que ce soit sur différentes variables.
**	Attention, s'il comporte une référence à une variable CORRESPONDANT au tag courant, seule la première occurence est prise en compte.
**	Par exemple:
*<pre>
**	<code>&ltlistView Items="value1,value2,value3+sup"  MaxWidth="4" dtd2java:JavaName="jl1" dtd2java:listView.JavaName="jl2"/></code>
*</pre>
*	Le nom Java de la liste sera "jl1" et pas "jl2"
*/

public class VarSpecialAttributes
{
	/** ressources dresourceBundle correspondantes à cette classe. */
	static DresourceBundle res = DresourceBundle.getBundle(VarSpecialAttributes.class);
	/** le préfixe des attributs spéciaux.*/
	private static final String PARAMHDR = "dtd2java:";
	
	// nom sans le préfixe...
	private static final String COMMAND_VERSION = "Version";
	private static final String COMMAND_PACKAGENAME = "Package";
	private static final String COMMAND_INTERFACES_OLD = "Interface";		// pour compatibilité
	private static final String COMMAND_INTERFACES = "Implements";
	private static final String COMMAND_EXTENDS_OLD = "SuperClasse";		// pour compatibilité
	private static final String COMMAND_EXTENDS = "Extends";
	private static final String COMMAND_IMPORT = "Import";
	private static final String COMMAND_JAVANAME = "JavaName";
	private static final String COMMAND_JAVATYPE = "JavaType";
	private static final String COMMAND_JAVADIM = "JavaDim";
	private static final String COMMAND_CONVERTER = "Converter";
	private static final String COMMAND_JAVATYPESTR = "JavaTypeStr";		// convertisseur pour les types xml prédéfinis string...
	private static final String COMMAND_ITEMNAME = "ItemName";
	private static final String COMMAND_FLAVORS_PREFIX = "Flavor";			// valeur par défaut pour le flavor donné correspondant
	private static final String COMMAND_BEANSUPPORT = "BeanSupport";
	public static final String BEANSUPPORT_LINKED_OLD = "Linked";			// compatibilité
	public static final String BEANSUPPORT_LINKED = "bound";
	public static final String BEANSUPPORT_CONSTRAINT_OLD = "Constraint";			// compatibilité
	public static final String BEANSUPPORT_CONSTRAINT = "constrained";
	public static final String BEANPROPERTY_SUPPORTCLASS = "BeanPropSupportClass";
	public static final String BEANVETO_SUPPORTCLASS = "BeanVetoSupportClass";
	public static final String BEAN_CLASSLISTENER = "BeanClassListener";
	private static final String COMMAND_SERIALIZABLE = "Serializable";
	private static final String VALEUR_OUI = "oui";
	private static final String VALEUR_NON = "non";
	private static final String VALEUR_YES = "yes";
	private static final String VALEUR_NO = "no";
	private static final String COMMAND_TRANSIENT = "Transient";
	private static final String WITH_ENABLED_ATTRIBUTE = "WithEnabledAttribute";
	private static final String COMMAND_EXPANDMACROS = "ExpandMacros";
	private static final String COMMAND_IDTARGET = "IdTarget";
	private static final String COMMAND_INDEXSRC = "IndexSrc";
	private static final String COMMAND_INDEXCOL = "IndexCol";
	private static final String COMMAND_INDEXEDIT = "IndexEdit";
	private static final String COMMAND_INDEXGETVAL = "IndexGetVal";
	private static final String COMMAND_INDEXADDTABLE = "IndexAddTable";
	private static final String COMMAND_INDEXNOADDTABLE = "IndexNoAddTable";
	private static final String COMMAND_INDEXGETCOMBO = "IndexGetCombo";
	private static final String COMMAND_TREENODE = "TreeNode";
	private static final String VALEUR_LEAF = "leaf";
	private static final String COMMAND_TREENODEGETINDEX = "TreeNodeGetIndex";
	private static final String COMMAND_DATASOURCE = "DataSource";
	private static final String COMMAND_FORMATSTR = "FormatStr";
	private static final String COMMAND_SRCGEN = "SrcGen";
	private static final String COMMAND_PARAM = "Param";
	private static final String COMMAND_DERIVEDNAME = "DerivedName";
	private static final String COMMAND_ABSTRACT = "abstract";
	private static final String COMMAND_FINAL = "final";
	private static final String COMMAND_DATARANGE = "DataRange";
	private static final String COMMAND_INCREMENTAL_CHANGE_SUPPORT = "IncrementalChangeSupport";
	private static final String COMMAND_LISTENERS = "Listeners";
	private static final String COMMAND_PROPLISTENERS = "PropListeners";
	private static final String COMMAND_VETOLISTENERS = "VetoListeners";
	private static final String COMMAND_SPINNER = "SpinnerStep";
	private static final String COMMAND_DIMENSION = "Dimension";
	private static final String COMMAND_UNIT = "Unit";
	private static final String COMMAND_UNITS_CONVERTER = "UnitsConverter";
	private static final String COMMAND_LOCALIZED = "Localized";
	private static final String COMMAND_CLONEABLE = "Cloneable";
	private static final String COMMAND_DATACHANGEDSUPPORT = "DataChangedSupport";
	private static final String COMMAND_ADDPROPERTYGET = "AddPropertyGet";
	private static final String COMMAND_XMLEVENTLISTENER = "XmlEventListener";
	private static final String COMMAND_DATASOURCEMACRO = "DataSourceMacro";
	
	// nom de la variable ou de l'élément auquel la commande correspond...
	// le nom javaName ou javaType est nul s'il n'y a pas d'attributs un tel nom...
	private String javaType = null;		// nom de type java...
	private String javaName = null;		// nom java...
	/**
	 * Stays 0 until a BeanSupport command is read; the implicit-target guard relies on 0 meaning
	 * unset.
	 */
	private short beanSupportType = 0;			// 0 si indétermine, 1 si bean standard NON, 2 si bean standard, 3 si contraint...
	/**
	 * -1 marks unset. The implicit-target guards test for -1, so an explicit "non" (0) still
	 * blocks later implicit values.
	 */
	private int serializable = -1;				// -1 indéterminé 0 false...
	private int localized = -1;				// -1 indéterminé 0 false...
	private int transientVar = -1;			// -1 indéterminé 0 false...
	private int withEnabledAttribute = -1;	// -1 indéterminé 0 false...
	private int expandMacrosVar = -1;		// -1 indéterminé 0 false...
	private int abstractVar = -1;			// -1 indéterminé 0 false...
	private int dataSourceVar = -1;			// -1 indéterminé 0 false...
	private int finalVar = -1;				// -1 indéterminé 0 false...
	private int xmlEventListenerVar = -1;	// -1 indéterminé 0 false...
	/**
	 * Filled from an integer parsed from JavaDim. Any integer is accepted, with no range check.
	 */
	private int javaDim = -1;			// dimension 0 tableau nul, -1 indéterminé 1 Vector 2 tableau 2D ou Vector de Vector
	
	// Uniquement pour attributs généraux de classes...
	private String packageName = null;	// package...
	private String version = null;	// version...
	private String idTarget = null;	// idTarget...

	private String indexSrc;
	private String indexCol;
	private int indexEdit = -1;			// -1 indéterminé 0 false...
	private String indexGetVal;
	private String indexGetCombo;
	private int indexAddTable = -1;			// -1 indéterminé 0 false...
	private int indexNoAddTable = -1;		// -1 indéterminé 0 false...
	
	private short treeNodeSupportType = 0;	// 0 si indétermine, 1 si KO, 2 si valeur texte, 3 si OUI...
	private int treeNodeGetIndex = -1;	// -1 indéterminé 0 false...
	
	private String formatStr;
	
	private String derivedName;
	private String extendsName;
	private String dataRange;
	private String incrementalChangeSupport;
	private String dimension;
	private String unit;
	private String unitsConverter;
	private String dataSourceMacro;
	private String spinnerStep;
	
	/**
	 * 0 marks unset and blocks nothing. Both 1 and 2 block later implicit values.
	 */
	private short cloneable = 0;		// 0 indéterminé, 1 NON, 2 OUI...
	private short datachangedsupport = 0;	// 0 indéterminé, 1 NON, 2 OUI...

	private String beanPropertySupportClass = null;	// indique la classe de support...
	private String beanVetoSupportClass = null;	// indique la classe de support...
	private short beanClassListener = 0;	// 0 vide, 1 non, 2 oui pour classe implémentant listener java...
	
	/**
	 * Allocated up front, so getInterfaces and getImports never return null. The other lists stay
	 * null until their first command is read.
	 */
	private Vector interfaces = new Vector();
	private Vector imports = new Vector();
	
	private Vector converter = null;	// indique la classe du converter + les paramètres éventuels...
	private Vector srcGenerators = null;	// liste des noms de arbres DOM compagnons à charger/écrire par un SourceGenerator spécifique...
	/**
	 * Values are a String for a key seen once, or a Vector of Strings for a repeated key.
	 */
	private Hashtable params = null;	// liste des paramètres libres addressables par une variable...
	private Vector listeners = null;	// liste des noms de listeners complémentaires...
	private Vector proplisteners = null;	// liste des noms de listeners complémentaires...
	private Vector vetolisteners = null;	// liste des noms de listeners complémentaires...

	/**
	 * After a valid AddPropertyGet, each element is a String[3].
	 */
	private Vector propertyGetVect = null;	// contient les triplets (tabs) des communications ajoutées...

	private String itemName;	// contient le nom d'attribut pour l'item du vecteur ou combo...
	
	private ArrayList flavorsList;	// contient la liste des flavors et des données associées...

	/** retourne le nom java associé à la variable target correspondant à l'attribut spécial.
	 *	Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getJavaName() {
		return javaName;
	}
	
	/** retourne le type java associé à la variable target correspondant à l'attribut spécial.
	 *	Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getJavaType() {
		return javaType;
	}


	/** retourne le type de support de bean associé à la variable target correspondant à l'attribut spécial.
	 *	0 si la valeur n'est pas définie, 1 si pas de support, 2 support simple, 3 support contraint...
	 */
	public short getBeanSupportType() {
		return beanSupportType;
	}


	/** retourne true si l'objet doit avoir le mode serialisable...
	 */
	public boolean isSerializable() {
		return serializable == 1;
	}



	/** retourne true si le noeud a le mode transient...
	 */
	public boolean isTransient() {
		return transientVar == 1;
	}


	/** retourne true si le tag a le mode enabling...
	 */
	public boolean isWithEnabledAttribute() {
		return withEnabledAttribute == 1;
	}


	/** retourne la valeur de l'attribut localized, -1 non positionné 0 non, 1 oui. 
	 */
	public int getLocalized() {
		return localized;
	}


	/** retourne true si les macros doivent être expansées.
	 */
	public boolean isExpandMacros() {
		return expandMacrosVar == 1;
	}


	/** retourne true si l'objet doit être abstrait ou interface...
	 */
	public boolean isAbstract() {
		return abstractVar == 1;
	}


	/** retourne la source de donnée utilisée...
	 */
	public short getDataSource() {
		// Returns -1 when DataSource was not given, 0 for non and 1 for oui.
		return (short) dataSourceVar;
	}


	/** retourne true si l'objet doit être final...
	 */
	public boolean isFinal() {
		return finalVar == 1;
	}



	/** retourne true si l'objet doit recevoir les events xml...
	 */
	public boolean isXmlEventListener() {
		return xmlEventListenerVar == 1;
	}



	/** retourne le type de listener utilisé par la classe...
	 *	0 indéterminé, 1 non, 2 oui...
	 */
	public short getBeanClassListener() {
		return beanClassListener;
	}


	/** retourne la dimension associée à la variable target correspondant à l'attribut spécial.
	 *	-1 si la valeur n'a pas été initiale...
	 * 1 = Vector, 2 tableau 2D 3 tableau 3D...
	 */
	public int getJavaDim() {
		return javaDim;
	}
	
	
	/** retourne les données de converision de ce tag en vers un type java défini par un attribut.
	 *	Le vector est composé au minimum de 1 ou 2 string.
	 *<br>Le premier indique le nom du type java de cible du processus de conversion.
	 *<br>Le deuxième indique le nom de la classe pour la conversion effective. 
	 *<br>	Un troisième string peut donc être renseigné selon le type de classe demandé...
	 *<br>	Exemple d'attribut:
	 *<br>dtd2java:VarName.JavaType="java.util.Date"
	 *<br>dtd2java:VarName.Converter="oralcle.sql.Date fr.ralbetor.xml.dtd2java.TypedConverter fr.ralbetor.application.runtime.RunTimeUtilities.getSQLClause"
	 */
	public Vector getConverter() {
		return converter;
	}


	/** Liste associée à la commande dtd2java:******.AddPropertyGet.
	 * le vecteur est NULL si aucune propriété n'est demandée.
	 * Il peut, si nécessaire,  contenir un ou plusieurs TRIPLETS de la forme :
	 * <br>	elem[0] = string : nom du déclencheur, (le nom de la propriété obligatoirement dans le MaquettePropertyChangeListener);
	 * <br>	elem[1] = string : nom de la classe Java explicitée tel qu'elle sera importée, ou bien le singleton de base si vide...
	 * <br>	elem[2] = string : une expression Java (évaluée sur both) retournant le Objet demandé...
	 * <br>	elem[2] null génère de toute façon l'ajout d'une nouvelle propriété à la classe Maquette...
	 */
	public Vector getAddPropertyGet() {
		return propertyGetVect;
	}

	
	/** retourne le nom du package java associé l'attribut spécial.
	 *	Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getPackageName() {
		return packageName;
	}


	/** retourne la version associée à l'attribut spécial.
	 *	Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getVersion() {
		return version;
	}


	/** retourne le nom de la classe mère en java (si nulle : comportement standard).
	 *	Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getSuperClasse() {
		return extendsName;
	}


	/** retourne la liste des noms des interfaces java associées à cette variable...
	 */
	public Enumeration getInterfaces() {
		// The enumeration reads the live vector, so later commands add to what it returns.
		return interfaces.elements();
	}
	

	/** retourne la liste des ressources java associées à cette variable...
	 */
	public Enumeration getImports() {
		return imports.elements();
	}


	/** retourne le nom du target écouté par la variable (tel que le nom java ou un nom d'id).
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getIdTarget() {
		return idTarget;
	}


	/** retourne le nom de la classe java de support de bean de propriété
	 *	si la variable correspondante est "bound".
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getBeanPropertySupportClass() {
		return beanPropertySupportClass;
	}


	/** retourne le nom de la classe java de support de bean NON de propriété
	 *	si la variable correspondante est NON "bound".
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getBeanVetoSupportClass() {
		return beanVetoSupportClass;
	}



	/** retourne le nom de l'index en xpath, variable de base pour localiser les données
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getIndexSrc() {
		return indexSrc;
	}


	/** retourne la colonne d'index en xpath, variable de base pour localiser les données
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getIndexCol() {
		return indexCol;
	}


	/** retourne true si l'index est editable
	 */
	public boolean getIndexEdit() {
		return indexEdit == 1;
	}

	/** retourne un script qui génère la valeur d'un index clé à partir d'un noeud ou d'un item...
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getIndexGetVal() {
		return indexGetVal;
	}


	/** retourne un script qui implémente la décodage d'une ligne de table en chaîne à afficher dans une combo.
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getIndexGetCombo() {
		return indexGetCombo;
	}



	/** retourne true si l'index a une table liée.
	 */
	public boolean getIndexAddTable() {
		return indexAddTable == 1;
	}


	/** retourne true si l'index n'a pas ou plus de table liée.
	 */
	public boolean getIndexNoAddTable() {
		return indexNoAddTable == 1;
	}


	/** retourne le type de intégration de ce tag au sein de la TreeNode.
	 *	0 indéterminé 1 KO, 2 VALEUR TEXTE, 3 OUI.
	 */
	public short getTreeNodeSupport() {
		return treeNodeSupportType;
	}


	/** retourne true si l'index permet avec TreeNode de récupérer la position des Nodes dans le document.
	 */
	public boolean getTreeNodeGetIndex() {
		return treeNodeGetIndex == 1;
	}


	/** retourne la commande formatStr en xpath pour alimenter la valeur d'une variable.
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getFormatStr() {
		return formatStr;
	}


	/** retourne le nom donné à un cousin attaché à cette variable...
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getDerivedName() {
		return derivedName;
	}


	/** retourne le domaine de définition de la variable...
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getDataRange() {
		return dataRange;
	}


	/** retourne le nom de un MaquetteIncrementalChangeSupport associé à la variable...
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getIncrementalChangeSupport() {
		return incrementalChangeSupport;
	}


	/** retourne la dimension adoptée par la variable...
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getDimension() {
		return dimension;
	}


	/** retourne la macro associée à la dataSource pour les vars spécial...
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getDataSourceMacro() {
		return dataSourceMacro;
	}


	/** retourne le type d'unité associé à la variable...
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getUnit() {
		return unit;
	}


	/** retourne le convertisseur d'unité associé à la variable...
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getUnitsConverter() {
		return unitsConverter;
	}


	/** retourne le pas d'un spinner associé...
	 *<br>Les blancs sont gérés donc la valeur peut être nulle si aucun nom n'a été donné...
	 */
	public String getSpinnerStep() {
		return spinnerStep;
	}


	/** retourne le type de support de cloneable associé à la variable...
	 *	0 si absent, 1 non, 2 oui...
	 */
	public short getCloneable() {
		return cloneable;
	}
	

	/** retourne le type de support de DataChangedSupport associé à la variable...
	 *	0 si absent, 1 non, 2 oui...
	 */
	public short getDataChangedSupport() {
		return datachangedsupport;
	}


	/** retourne la liste des noms de arbres DOM compagnons à charger/écrire par un SourceGenerator spécifique...
	 *	retourne null si aucune indication n'a été donnée...
	 */
	public Vector getSrcGenerators() {
		return srcGenerators;
	}


	/** récupère la liste des paramètres libres addressables par une variable...
	 *	la clef est un string, la valeur associée est un string ou un vector de strings...
	 */
	public Hashtable getParams() {
		return params;
	}


	/** récupère la liste des noms de listeners complémentaires...
	 */
	public Vector getListeners() {
		return listeners;
	}
	
	/** récupère la liste des noms de listeners complémentaires...
	 */
	public Vector getPropListeners() {
		return proplisteners;
	}
	
	/** récupère la liste des noms de listeners complémentaires...
	 */
	public Vector getVetoListeners() {
		return vetolisteners;
	}
	
	/** retourne le nom d'attribut pour l'item du vecteur ou combo...
	 */
	public String getItemName() {
		return itemName;
	}


	/** récupère la liste des flavors...
	 */
	public ArrayList getFlavorsList() {
		return flavorsList;
	}

	/** préparation des informations associées aux attributs spéciaux.
	 *<p>	les erreurs rencontrées sont signalées et le traitement continue avec l'attribut suivant.
	 *<p>	<b>nm</b> string contenant le tag de l'élément à décrire
	 *	<b>varnm</b> string contenant le nom de la variable en Java ici uniquement utilisé pour signaler
	 *	les erreurs en java. Correspond au paramètre de même nom fourni par la méthode analyse de cette variable.
	 */
	public void processSpecialAttributes(String nm, String varnm, DTD dtdtree) {
		String name = varnm;
		if (name == null)
			name = nm;
		Enumeration e = dtdtree.getAttributeDeclarations(nm);

		while (e.hasMoreElements()) {
			AttDef attrib = (AttDef) e.nextElement();
			if (!isSpecialAttribute(attrib))
				continue;
			
			String targetVar = getTargetVarName(attrib);
			boolean implicitTarget = false;

			if (targetVar == null) {	// pas de nom de variable campagnonnant le tag...
				// A target-less attribute belongs to the tag itself, so it is skipped when a
				// variable name was given.
				if (varnm != null)
					continue;
				implicitTarget = true;	// indique que l'affectation est directe...
			} else if (!targetVar.equals(name))	// pas le bon nom de variable campagnonnant le tag...
				continue;

			// seuls ces types déclarés d'attribut sont interprétés...
			switch (attrib.getDeclaredType()) {
				// Only these declared attribute types are read; the others are ignored without a
				// message.
				case 1 :
				case 7 :
				case 8 :
					try {
						// The command value is the attribute's default value in the DTD.
						String val = attrib.getDefaultStringValue();
						String command = getCommand(attrib);
						if (command != null)
							processSpecialAttribute(attrib.getName(), command, val, implicitTarget);
					} catch (fr.ralbetor.application.errtrace.AppliError ae) {
						String n = varnm;
						if (n == null)
							n = "néant";
						fr.ralbetor.application.errtrace.AppliError ae2 = new fr.ralbetor.application.errtrace.AppliError(ae.getMessage() + res.getString("attribut") + n + 
									  res.getString("tag") + nm + ">");
						ae2.processException();
					}
					break;
			}
		}
	}


	/**
	 * Stores one command value. A command not listed here raises an error naming the attribute.
	 * List commands (Implements, Import, SrcGen, Param, AddPropertyGet, the listener lists,
	 * Flavor*) accumulate across attributes and ignore implicitTarget. The other commands keep a
	 * single value.
	 */
	private void processSpecialAttribute(
					String attribName,
					String command,	
					String val, boolean implicitTarget)
				throws fr.ralbetor.application.errtrace.AppliError {
		if (command.equals(COMMAND_JAVANAME)) {
			// The same guard is repeated in each single-valued branch. An implicit target never
			// replaces an earlier value, while an explicit target replaces it. This is why, in the
			// class example, "jl1" wins over "jl2".
			if (implicitTarget && javaName != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			javaName = val;
		} else
		if (command.equals(COMMAND_JAVATYPE)) {
			if (implicitTarget && javaType != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			javaType = val;
		} else
		if (command.equals(COMMAND_JAVATYPESTR)) {
			// The first word of val becomes the Java type. In the converter list it is replaced by
			// the typed string converter class, and the remaining words stay as parameters.
			if (implicitTarget && javaType != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			// Converter and JavaTypeStr both reset the converter list, so the later of the two
			// replaces the other.
			if (converter == null)
				converter = new Vector();
			else converter.clear();
			addStringsTo(converter, val);
			if (!converter.isEmpty())	javaType = (String) converter.elementAt(0);
			converter.setElementAt("fr.ralbetor.xml.dtd2java.TypedStringConverter", 0);
		} else
		if (command.equals(COMMAND_JAVADIM)) {
			if (implicitTarget && javaDim != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			try {
				// Leading and trailing blanks are allowed, but any non-integer raises an error.
				javaDim = Integer.parseInt(val.trim());
			} catch (NumberFormatException ne) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("valeurIllegalePour") + attribName + " -> " + val);
			}
		} else
		if (command.equals(COMMAND_CONVERTER)) {
			if (implicitTarget && converter != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (converter == null)
				converter = new Vector();
			else converter.clear();
			addStringsTo(converter, val);
		} else
		if (command.equals(COMMAND_BEANSUPPORT)) {
			if (implicitTarget && beanSupportType != 0)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			// Values accepted: oui/yes/non/no, case-insensitive. "bound"/"Linked" give 2 and
			// "constrained"/"Constraint" give 3. These last four are compared case-sensitively.
			if (isOui(val)) {
				beanSupportType = 2;
			} else if (isNon(val)) {
				beanSupportType = 1;
			} else if (val.equals(BEANSUPPORT_LINKED) || val.equals(BEANSUPPORT_LINKED_OLD)) {
				beanSupportType = 2;
			} else if (val.equals(BEANSUPPORT_CONSTRAINT) || val.equals(BEANSUPPORT_CONSTRAINT_OLD)) {
				beanSupportType = 3;
			} else {	// valeur illégale
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_SERIALIZABLE)) {
			if (implicitTarget && serializable != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				serializable = 1;
			} else if (isNon(val)) {
				serializable = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_PACKAGENAME)) {
			if (implicitTarget && packageName != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			packageName = val;
		} else
		if (command.equals(COMMAND_EXTENDS) || command.equals(COMMAND_EXTENDS_OLD)) {
			if (implicitTarget && extendsName != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			extendsName = val;
		} else
		if (command.equals(COMMAND_INTERFACES) || command.equals(COMMAND_INTERFACES_OLD)) {
			// Interfaces and imports accumulate; a repeated name is added again.
			addStringsTo(interfaces, val);
		} else
		if (command.equals(COMMAND_IMPORT)) {
			addStringsTo(imports, val);
		} else
		if (command.equals(COMMAND_SRCGEN)) {
			if (srcGenerators == null)
				srcGenerators = new Vector();
			addStringsTo(srcGenerators, val);
		} else
		if (command.equals(COMMAND_PARAM)) {
			if (params == null)
				params = new Hashtable();
			addParams(params, val, attribName);
		} else
		if (command.equals(COMMAND_ADDPROPERTYGET)) {
			if (propertyGetVect == null)
				propertyGetVect = new Vector();
			addPropertyGet(propertyGetVect, val);
			// No valid triple: the list is reset to null so getAddPropertyGet reports nothing,
			// then the value is rejected.
			if (propertyGetVect.size() == 0) {
				propertyGetVect = null;
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("valeurIllegalePour") + attribName + " -> " + val);
			}
		} else
		if (command.equals(COMMAND_IDTARGET)) {
			if (implicitTarget && idTarget != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			idTarget = val;
		} else
		if (command.equals(COMMAND_INDEXSRC)) {
			if (implicitTarget && indexSrc != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			indexSrc = val;
		} else
		if (command.equals(COMMAND_INDEXCOL)) {
			if (implicitTarget && indexCol != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			indexCol = val;
		} else
		if (command.equals(COMMAND_INDEXEDIT)) {
			if (implicitTarget && indexEdit != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				indexEdit = 1;
			} else if (isNon(val)) {
				indexEdit = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_INDEXGETVAL)) {
			if (implicitTarget && indexGetVal != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			indexGetVal = val;
		} else
		if (command.equals(COMMAND_INDEXGETCOMBO)) {
			if (implicitTarget && indexGetCombo != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			indexGetCombo = val;
		} else
		if (command.equals(COMMAND_INDEXADDTABLE)) {
			if (implicitTarget && indexAddTable != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				indexAddTable = 1;
			} else if (isNon(val)) {
				indexAddTable = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_INDEXNOADDTABLE)) {
			if (implicitTarget && indexNoAddTable != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				indexNoAddTable = 1;
			} else if (isNon(val)) {
				indexNoAddTable = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_TREENODE)) {
			if (implicitTarget && treeNodeSupportType != 0)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				treeNodeSupportType = 3;
			} else if (isNon(val)) {
				treeNodeSupportType = 1;
			} else if (val.equals(VALEUR_LEAF)) {
				treeNodeSupportType = 2;
			} else {	// valeur illégale
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_TREENODEGETINDEX)) {
			if (implicitTarget && treeNodeGetIndex != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				treeNodeGetIndex = 1;
			} else if (isNon(val)) {
				treeNodeGetIndex = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_FORMATSTR)) {
			if (implicitTarget && formatStr != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			formatStr = val;
		} else
		if (command.equals(COMMAND_DERIVEDNAME)) {
			if (implicitTarget && derivedName != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			derivedName = val;
		} else
		if (command.equals(COMMAND_DATARANGE)) {
			if (implicitTarget && dataRange != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			dataRange = val;
		} else
		if (command.equals(COMMAND_INCREMENTAL_CHANGE_SUPPORT)) {
			if (implicitTarget && incrementalChangeSupport != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			incrementalChangeSupport = val;
		} else
		if (command.equals(COMMAND_DIMENSION)) {
			if (implicitTarget && dimension != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			dimension = val;
		} else
		if (command.equals(COMMAND_DATASOURCEMACRO)) {
			if (implicitTarget && dataSourceMacro != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			dataSourceMacro = val;
		} else
		if (command.equals(COMMAND_UNIT)) {
			if (implicitTarget && unit != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			unit = val;
		} else
		if (command.equals(COMMAND_UNITS_CONVERTER)) {
			if (implicitTarget && unitsConverter != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			unitsConverter = val;
		} else
		if (command.equals(COMMAND_SPINNER)) {
			if (implicitTarget && spinnerStep != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			spinnerStep = val;
		} else
		if (command.equals(COMMAND_LISTENERS)) {	// liste de listerners...
			if (listeners == null)
				listeners = new Vector();
			addStringsTo(listeners, val);
		} else
		if (command.equals(COMMAND_PROPLISTENERS)) {	// liste de listerners...
			if (proplisteners == null)
				proplisteners = new Vector();
			addStringsTo(proplisteners, val);
		} else
		if (command.equals(COMMAND_VETOLISTENERS)) {	// liste de listerners...
			if (vetolisteners == null)
				vetolisteners = new Vector();
			addStringsTo(vetolisteners, val);
		} else
		if (command.equals(COMMAND_CLONEABLE)) {
			if (implicitTarget && cloneable != (short)0)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				cloneable = 2;
			} else if (isNon(val)) {
				cloneable = 1;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_DATACHANGEDSUPPORT)) {
			if (implicitTarget && datachangedsupport != (short)0)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				datachangedsupport = 2;
			} else if (isNon(val)) {
				datachangedsupport = 1;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_VERSION)) {
			if (implicitTarget && version != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			version = val;
		} else
		if (command.equals(COMMAND_TRANSIENT)) {
			if (implicitTarget && transientVar != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				transientVar = 1;
			} else if (isNon(val)) {
				transientVar = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(WITH_ENABLED_ATTRIBUTE)) {
			if (implicitTarget && withEnabledAttribute != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				withEnabledAttribute = 1;
			} else if (isNon(val)) {
				withEnabledAttribute = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_XMLEVENTLISTENER)) {
			if (implicitTarget && xmlEventListenerVar != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				xmlEventListenerVar = 1;
			} else if (isNon(val)) {
				xmlEventListenerVar = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(BEANPROPERTY_SUPPORTCLASS)) {
			if (implicitTarget && beanPropertySupportClass != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			beanPropertySupportClass = val;
		} else
		if (command.equals(BEANVETO_SUPPORTCLASS)) {
			if (implicitTarget && beanVetoSupportClass != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			beanVetoSupportClass = val;
		} else
		if (command.equals(BEAN_CLASSLISTENER)) {
			if (implicitTarget && beanClassListener != (short)0)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				beanClassListener = 2;
			} else if (isNon(val)) {
				beanClassListener = 1;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_EXPANDMACROS)) {
			if (implicitTarget && expandMacrosVar != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				expandMacrosVar = 1;
			} else if (isNon(val)) {
				expandMacrosVar = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_ABSTRACT)) {
			if (implicitTarget && abstractVar != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				abstractVar = 1;
			} else if (isNon(val)) {
				abstractVar = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_FINAL)) {
			if (implicitTarget && finalVar != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				finalVar = 1;
			} else if (isNon(val)) {
				finalVar = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
		if (command.equals(COMMAND_LOCALIZED)) {
			if (implicitTarget && localized != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				localized = 1;
			} else if (isNon(val)) {
				localized = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else		
		if (command.equals(COMMAND_ITEMNAME)) {
			if (implicitTarget && itemName != null)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (val == null) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + 
										   attribName + res.getString("valeurIllegale") + val);
			} else {
				itemName = val;
			}
		} else
		if (command.startsWith(COMMAND_FLAVORS_PREFIX)) {
			if (val == null) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + 
										   attribName + res.getString("valeurIllegale") + val);
			} else {
				if (flavorsList == null)
					flavorsList = new ArrayList();
				flavorsList.add(val);
			}
		} else
		if (command.equals(COMMAND_DATASOURCE)) {
			if (implicitTarget && dataSourceVar != -1)	// prise en compte seulement si cibles globales et explicitement RubRik NULL (déjà négatif)
				return;
			if (isOui(val)) {
				dataSourceVar = 1;
			} else if (isNon(val)) {
				dataSourceVar = 0;
			} else {	// erreur OUI obligatoire
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("attrib") + attribName + res.getString("valeurIllegale") + val);
			}
		} else
			throw new fr.ralbetor.application.errtrace.AppliError(res.getString("commandeInconnue") + attribName);
	}


	/** signale les attributs spéciaux de la classe qui référencent une variable inconnue de cette classe. */
	public void processBadSpecialAttributes(MaquetteClass cl, DTD dtd) {
		Enumeration e = dtd.getAttributeDeclarations(cl.getTagName());
		while (e.hasMoreElements()) {
			AttDef attrib = (AttDef) e.nextElement();
			if (!isSpecialAttribute(attrib))
				continue;

			String targetName = getTargetVarName(attrib);
			
			// règle puremment informative...
			if (targetName == null)
				continue;
			else if (targetName.equals(cl.getTagName()))
				continue;
			else {
				Enumeration ev = cl.getMembers();
				boolean found = false;
				while (ev.hasMoreElements()) {
					MaquetteVariable mv = (MaquetteVariable) ev.nextElement();
					if (mv.getTagName().equals(getTargetVarName(attrib))) {
						found = true;
						break;
					}
				}
				if (!found) {
					fr.ralbetor.application.errtrace.AppliError err = new fr.ralbetor.application.errtrace.AppliError(res.getString("tagInf") + cl.getTagName() + res.getString("nomVariableInconnu") + 
																  					attrib.getName());
					err.processException();
					err = null;
				}
			}
		}
	}

	/** retourne true si le nom commence par le préfixe général <b>dtd2java:</b>.
	 */
	public static boolean isSpecialAttribute(AttDef attrib) {
		return isSpecialAttribute(attrib.getName());
	}

	/** retourne true si le nom commence par le préfixe général <b>dtd2java:</b>.
	 */
	public static boolean isSpecialAttribute(String name) {
		return name.startsWith(PARAMHDR);
	}

	public static boolean isReservedAttribute(AttDef attrib) {
		return isReservedAttribute(attrib.getName());
	}

	/**
	 * True only for names longer than three characters that start with "xml". For example "xmlns"
	 * gives true, while "xml" alone gives false. The check is case-sensitive.
	 */
	public static boolean isReservedAttribute(String name) {
		if (name.length() <= "xml".length()) {
			return false;
		}
		return name.startsWith("xml");
	}

	/** retourne la commande spéciale associée au nom d'attribut ATTRIB. La méthode affiche un message
	 *	d'information et retourne la valeur null lorsque le nom d'attribut ne correspond pas au format
	 *	des attributs spéciaux.
	 */
	public static String getCommand(AttDef attrib) {
		return getCommand(attrib.getName());
	}

	/** retourne la commande spéciale associée au nom d'attribut ATTRIB. La méthode affiche un message
	 *	d'information et retourne la valeur null lorsque le nom d'attribut ne correspond pas au format
	 *	des attributs spéciaux.
	 */
	public static String getCommand(String attrName) {
		try {
			if (attrName == null) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("errInterneAttribSpecNull"));
			}
			
			String vname = attrName;
			
			if (!vname.startsWith(PARAMHDR)) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("errAttribNonSpecial") + attrName);
			}
			
			vname = attrName.substring(PARAMHDR.length());
			
			if (vname == null) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("errAttribSpecMalFormePasDeCom") + attrName);
			}
			
			// Only the last dot counts, so "dtd2java:a.b.C" splits into the variable "a.b" and the
			// command "C".
			int indx = vname.lastIndexOf('.');
			if (indx >= vname.length()) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("errAttribSpecMalFormePtNonAttendu") + attrName);
			}
			
			if (indx >= 0)
				vname = vname.substring(indx + 1);

			if (vname == null) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("errAttribSpecMalFormePasDeCom") + attrName);
			}
			return vname;
		} catch (fr.ralbetor.application.errtrace.AppliError ae) {
			ae.processException();
			return null;
		}
	}

	/** retourne le nom de variable associé à cette attribut spécial. La valeur retournée
	 *	est NULL si cet attribut spécial ne référence pas une variable en particulier.
	 * Bien noter que cette méthode retournera NULL dans les cas d'erreurs comme dans les
	 * cas de fonctionnement normal.
	 */
	public static String getTargetVarName(AttDef attrib) {
		return getTargetVarName(attrib.getName());
	}

	/** retourne le nom de variable associé à cette attribut spécial. La valeur retournée
	 *	est NULL si cet attribut spécial ne référence pas une variable en particulier.
	 * Bien noter que cette méthode retournera NULL dans les cas d'erreurs comme dans les
	 * cas de fonctionnement normal.
	 */
	public static String getTargetVarName(String attrName) {
		try {
			if (attrName == null) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("errInterneAttribSpecNull"));
			}
			
			String vname = attrName;
			
			if (!vname.startsWith(PARAMHDR)) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("errAttribNonSpecial") + attrName);
			}
			
			vname = attrName.substring(PARAMHDR.length());

			if (vname == null) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("errAttribSpecMalFormPasDeCom") + attrName);
			}
			
			int indx = vname.lastIndexOf('.');
			if (indx >= vname.length()) {
				throw new fr.ralbetor.application.errtrace.AppliError(res.getString("errAttribSpecMalFormPtNonAttendu") + attrName);
			}
			
			if (indx >= 0)
				vname = vname.substring(0, indx);
			else vname = null;

			return vname;
		} catch (fr.ralbetor.application.errtrace.AppliError ae) {
			ae.processException();
			return null;
		}
	}

	/**
	 * Splits val into words and appends them to v. Characters 0 to space separate words, other
	 * characters up to 255 form words, and an apostrophe quotes a string that may contain blanks.
	 * Example: "a b 'c d'" appends "a", "b" and "c d". Other tokens, including characters above
	 * 255 that are not word characters, are ignored. A read failure is reported and the words read
	 * so far are kept.
	 */
	public static void addStringsTo(Vector v, String val) {
		StreamTokenizer sTokenizer = new StreamTokenizer(new StringReader(val));
		// resetSyntax drops the default number parsing and comment handling, so digits and '/'
		// stay inside words.
		sTokenizer.resetSyntax();
		sTokenizer.wordChars(' ', 255);
		sTokenizer.whitespaceChars(0, ' ');
		sTokenizer.quoteChar('\'');
		// les mots sont séparés par des blancs, l'apostrophe sert de délimiteur de chaîne...
		try {
			int tokenType;
			do {
				tokenType = sTokenizer.nextToken();
				switch (tokenType) {
					case StreamTokenizer.TT_WORD:
					case '\'':
						// For a quoted string, sval holds the text without the apostrophes.
						v.addElement(sTokenizer.sval);
						break;
					case StreamTokenizer.TT_EOF:
					default:
				}
				if (tokenType == StreamTokenizer.TT_EOF)
					break;
			} while (true);
		} catch (IOException e) {
			fr.ralbetor.application.errtrace.AppliError ae = new fr.ralbetor.application.errtrace.AppliError(e);
			ae.processException();
		}
	}

	/**
	 * Parses blank-separated "key=value" pairs into params. A repeated key turns its value into a
	 * Vector. Example: "a=1 a=2 b=3" gives a -> ["1","2"] and b -> "3". Malformed pairs are logged
	 * as warnings and skipped.
	 */
	private void addParams(Hashtable params, String val, String name) {
		Vector vparms = new Vector();
		addStringsTo(vparms, val);
		for (Enumeration e = vparms.elements(); e.hasMoreElements();) {
			String s = (String) e.nextElement();
			String key = null;
			int indxval = s.indexOf('=');
			// Rejects a missing '=', an empty key ("=v") and an empty value ("k=").
			if (indxval < 1 || s.length() <= indxval + 1) {
				fr.ralbetor.application.errtrace.Trace.logWarn(name + res.getString("parametreMalDeclare") + s);
				continue;
			}
			
			key = s.substring(0, indxval);
			Object v = params.get(key);
			if (v == null) {
				params.put(key, s.substring(indxval + 1));
			} else if (v instanceof Vector) {
				((Vector)v).addElement(s.substring(indxval + 1));
			} else {
				// Second value for the key: the single String is replaced by a Vector holding both
				// values in arrival order.
				Vector newv = new Vector();
				newv.addElement(v);
				newv.addElement(s.substring(indxval + 1));
				params.put(key, newv);
			}
		}
	}

	/**
	 * Tokenizes val into vprop, then splits each entry again and replaces it in place with a
	 * String[] of its words. Each entry must have exactly three words, so a triple is written as
	 * one quoted string: "'trigger cls expr'" gives {"trigger", "cls", "expr"}. If any entry does
	 * not have three words, the whole vector is cleared. The caller treats an empty vector as an
	 * illegal value.
	 */
	private static void addPropertyGet(Vector vprop, String val) {
		int start = vprop.size();
		addStringsTo(vprop, val);
		Vector v = new Vector();
		for (int i = start; i < vprop.size(); i++) {
			String s = (String) vprop.elementAt(i);
			v.clear();
			addStringsTo(v, s);
			String args[] = new String[v.size()];
			args = (String[]) v.toArray(args);
			if (args.length != 3) {
				// Clearing here also discards the triples already converted by this call.
				vprop.clear();
				return;
			}
			vprop.setElementAt(args, i);
		}
	}
		
	/**
	 * Case-insensitive match of "oui" or "yes".
	 */
	private boolean isOui(String val) {
		if (val.equalsIgnoreCase(VALEUR_OUI))
			return true;
		if (val.equalsIgnoreCase(VALEUR_YES))
			return true;
		return false;
	}

	/**
	 * Case-insensitive match of "non" or "no".
	 */
	private boolean isNon(String val) {
		if (val.equalsIgnoreCase(VALEUR_NON))
			return true;
		if (val.equalsIgnoreCase(VALEUR_NO))
			return true;
		return false;
	}
}
