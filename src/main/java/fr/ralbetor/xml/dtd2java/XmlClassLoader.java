package fr.ralbetor.xml.dtd2java;

import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.DTD;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.io.DFile;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Chargeur des classes d'un document XML.
 * <p>Un document désigne par l'identifiant public de son DOCTYPE le package de ses classes
 * générées et sa factory : "-//PROPRIETAIRE//DTD chemin.du.package.nomdtd//FR" désigne le package
 * se terminant par "chemin.du.package" dont la factory (par exemple ChassisFactory pour le
 * package ...chassis) rend cet identifiant par getDtdPublicId(). Un élément est créé par la
 * méthode create&lt;Element&gt;() de la factory du package de son type.</p>
 * <p>Les membres persistants d'une classe générée sont ses champs non statiques et non
 * transitoires qui ont un accesseur set&lt;Nom&gt;. Les valeurs simples sont des attributs,
 * les objets et les tableaux des éléments fils.</p>
 * <p>parseDtd lit aussi le DTD quand il est trouvé (fichier, URL, ou ressource à côté de la
 * factory) et en décrit les classes (MaquetteClass) pour la génération des sources.</p>
 */
public class XmlClassLoader implements MaquetteClassFactory {

	/** nom de la constante qui marque une classe générée */
	static final String DTD2JAVA_VERSION = "DTD2JAVA_VERSION";

	private static final HashMap generatedCache = new HashMap();		// Class -> Boolean
	private static final HashMap packageFactoryCache = new HashMap();	// nom package -> Class ou Boolean.FALSE
	private static final HashMap membersCache = new HashMap();			// Class -> Member[]
	private static final HashMap factoryByPublicId = new HashMap();	// id public -> Class
	private static List factoryNames;									// noms des factories du class path

	private Map publicIdMap = new HashMap();
	private final LinkedHashMap dtds = new LinkedHashMap();				// id public -> DtdEntry
	private DtdEntry currentDtd;
	private final LinkedHashMap maquetteClasses = new LinkedHashMap();	// tag -> MaquetteClass
	private String currentXmlFile;
	private SerializerSupport serializerSupport;

	public XmlClassLoader() {
	}

	/**
	 * donne les identifiants publics remplacés par d'autres (anciennes versions des documents)
	 * @param map identifiant lu -> identifiant à utiliser
	 */
	public void setPublicIDToPublicIDMap(Map map) {
		publicIdMap = map == null ? new HashMap() : new HashMap(map);
	}

	/** @return l'identifiant public à utiliser pour l'identifiant lu */
	String getEffectivePublicId(String publicId) {
		String id = publicId;
		for (int i = 0; id != null && i < 10 && publicIdMap.containsKey(id); i++) {
			id = (String) publicIdMap.get(id);
		}
		return id;
	}

	/**
	 * déclare le DTD des documents à écrire ou à lire ; le DTD est lu s'il est trouvé.
	 * @param publicId identifiant public du DTD
	 * @param dtdName nom (identifiant système) du DTD
	 * @exception AppliError si le DTD trouvé ne peut être lu
	 */
	public void parseDtd(String publicId, String dtdName) throws AppliError {
		String id = getEffectivePublicId(publicId);
		DtdEntry entry = new DtdEntry();
		entry.publicId = id;
		entry.systemId = dtdName;
		entry.factory = getFactoryClass(id);
		dtds.put(id, entry);
		currentDtd = entry;
		URL url = findDtd(dtdName, entry.factory);
		if (url == null) {
			Trace.logDbg("DTD " + dtdName + " (" + id + ") non trouvé : document décrit par ses classes");
			return;
		}
		entry.dtdRef = url.toString();
		if ("file".equals(url.getProtocol())) {
			try {
				entry.dtdRef = new File(url.toURI()).getPath();
			} catch (Exception e) {
				entry.dtdRef = url.getPath();
			}
		}
		try {
			InputStream in = url.openStream();
			try {
				DTD dtd = new DTD(new InputStreamReader(in, "ISO-8859-1"), url);
				entry.rootTag = buildModel(dtd);
			} finally {
				in.close();
			}
		} catch (IOException exc) {
			throw new AppliError(exc, "lecture du DTD " + url + " impossible");
		}
	}

	private static URL findDtd(String dtdName, Class factory) {
		if (dtdName == null) {
			return null;
		}
		try {
			URL url = new URL(dtdName);
			if (!"file".equals(url.getProtocol()) || isFileUrl(url)) {
				return url;
			}
		} catch (MalformedURLException mue) {
			File f = new File(dtdName);
			if (f.isFile()) {
				try {
					return f.toURI().toURL();
				} catch (MalformedURLException e) {
					return null;
				}
			}
		}
		if (factory != null) {
			return factory.getResource(DFile.getName(dtdName));
		}
		return null;
	}

	private static boolean isFileUrl(URL url) {
		try {
			return new File(url.toURI()).isFile();
		} catch (Exception e) {
			return new File(url.getPath()).isFile();
		}
	}

	/** @return l'identifiant public du dernier DTD déclaré */
	public String getDtdPublicId() {
		return currentDtd == null ? null : currentDtd.publicId;
	}

	/** @return la référence du dernier DTD lu (chemin d'un fichier, sinon URL), sinon son nom */
	@Override
	public String getDtdRef() {
		if (currentDtd == null) {
			return null;
		}
		return currentDtd.dtdRef != null ? currentDtd.dtdRef : currentDtd.systemId;
	}

	/** @return les classes (MaquetteClass) des DTD lus */
	public Enumeration getMaquetteClass() {
		return Collections.enumeration(new ArrayList(maquetteClasses.values()));
	}

	/** @return la classe de l'élément racine du dernier DTD lu */
	public MaquetteClass getRootClass() {
		if (currentDtd == null || currentDtd.rootTag == null) {
			return null;
		}
		return (MaquetteClass) maquetteClasses.get(currentDtd.rootTag);
	}

	@Override
	public MaquetteClass getMaquetteClass(String name) throws AppliError {
		MaquetteClass cl = (MaquetteClass) maquetteClasses.get(name);
		if (cl == null) {
			Iterator it = maquetteClasses.values().iterator();
			while (it.hasNext()) {
				MaquetteClass c = (MaquetteClass) it.next();
				if (name.equals(c.getVarName())) {
					return c;
				}
			}
			throw new AppliError("classe <" + name + "> non décrite dans le DTD");
		}
		return cl;
	}

	@Override
	public MaquetteVariable getMaquetteVariable(String name) throws AppliError {
		return getMaquetteClass(name);
	}

	@Override
	public MaquetteVariable getMaquetteVariable(Object val) {
		if (val == null) {
			return null;
		}
		for (Class c = val.getClass(); c != null; c = c.getSuperclass()) {
			Iterator it = maquetteClasses.values().iterator();
			while (it.hasNext()) {
				MaquetteClass mc = (MaquetteClass) it.next();
				try {
					if (c.getName().equals(mc.getQualifiedClassName())) {
						return mc;
					}
				} catch (AppliError ae) {
					// classe sans nom java : ignorée
				}
			}
		}
		return null;
	}

	@Override
	public boolean isForceJavaNameConvention() {
		return true;
	}

	/** le document en cours de lecture ou d'écriture */
	void setCurrentXmlFile(String fileName) {
		currentXmlFile = fileName;
	}

	/** le support de l'écriture en cours (null hors écriture) */
	void setSerializerSupport(SerializerSupport support) {
		serializerSupport = support;
	}

	@Override
	public SerializerSupport getSerializerSupport() {
		return serializerSupport;
	}

	/**
	 * @return le répertoire des fichiers compagnons du document en cours : pour
	 * "dir/nom.xml", "dir/nom_files"
	 */
	@Override
	public String getCurrentSubDirPath() throws AppliError {
		if (currentXmlFile == null) {
			throw new AppliError("aucun document XML en cours");
		}
		File f = new File(currentXmlFile);
		String name = DFile.getNameWithoutExtension(f.getName());
		return new File(f.getAbsoluteFile().getParentFile(), name + "_files").getPath().replace(File.separatorChar, '/');
	}

	// ---------------------------------------------------------------------------------------
	// description des classes par le DTD (génération des sources)

	/**
	 * décrit chaque élément du DTD par une MaquetteClass : attributs en paramètres, éléments fils
	 * et #PCDATA en variables, attributs spéciaux dtd2java:
	 * @return le tag de l'élément racine (le premier qui n'est fils d'aucun autre)
	 */
	private String buildModel(DTD dtd) {
		ArrayList names = Collections.list(dtd.getElementNames());
		LinkedHashSet referenced = new LinkedHashSet();
		for (int i = 0; i < names.size(); i++) {
			String tag = (String) names.get(i);
			MaquetteClass cl = new MaquetteClass(this);
			cl.setTagName(tag);
			VarSpecialAttributes spe = new VarSpecialAttributes();
			spe.processSpecialAttributes(tag, null, dtd);
			cl.setSpecialAttributes(spe);
			Enumeration atts = dtd.getAttributeDeclarations(tag);
			while (atts.hasMoreElements()) {
				AttDef att = (AttDef) atts.nextElement();
				if (VarSpecialAttributes.isSpecialAttribute(att) || VarSpecialAttributes.isReservedAttribute(att)) {
					continue;
				}
				MaquetteVariable mv = new MaquetteVariable(this);
				mv.setTagName(att.getName());
				switch (att.getDeclaredType()) {
					case AttDef.ID:
						mv.setXmlType(MaquetteVariable.XMLTYPE_ID);
						break;
					case AttDef.IDREF:
						mv.setXmlType(MaquetteVariable.XMLTYPE_IDREF);
						break;
					case AttDef.IDREFS:
						mv.setXmlType(MaquetteVariable.XMLTYPE_IDREFS);
						mv.setDim(1);
						break;
					case AttDef.NAME_TOKEN_GROUP:
					case AttDef.NOTATION:
						mv.setXmlType(MaquetteVariable.XMLTYPE_CHOIX);
						mv.setchoixStr(att.getEnumeration());
						break;
					default:
						mv.setXmlType(MaquetteVariable.XMLTYPE_CDATA);
						break;
				}
				mv.setDefaultValue(att.getDefaultStringValue());
				mv.setImplied("#IMPLIED".equals(att.getDefaultType()));
				mv.setParent(cl);
				mv.setSpecialAttributes(getSpecialAttributes(tag, att.getName(), dtd));
				cl.addParametre(mv);
			}
			String content = dtd.getContentModel(tag);
			LinkedHashMap children = parseContentModel(content);
			Iterator it = children.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry child = (Map.Entry) it.next();
				String childTag = (String) child.getKey();
				MaquetteVariable mv = new MaquetteVariable(this);
				mv.setTagName(childTag);
				if ("#PCDATA".equals(childTag)) {
					mv.setXmlType(MaquetteVariable.XMLTYPE_PCDATA);
				} else if ("ANY".equals(childTag)) {
					mv.setXmlType(MaquetteVariable.XMLTYPE_ANY);
					mv.setDim(1);
				} else {
					mv.setXmlType(MaquetteVariable.XMLTYPE_ELEM);
					mv.setDim(((Boolean) child.getValue()).booleanValue() ? 1 : 0);
					referenced.add(childTag);
				}
				mv.setParent(cl);
				mv.setSpecialAttributes(getSpecialAttributes(tag, childTag, dtd));
				cl.addVariable(mv);
			}
			maquetteClasses.put(tag, cl);
		}
		for (int i = 0; i < names.size(); i++) {
			MaquetteClass cl = (MaquetteClass) maquetteClasses.get(names.get(i));
			cl.getSpecialAttributes().processBadSpecialAttributes(cl, dtd);
		}
		for (int i = 0; i < names.size(); i++) {
			if (!referenced.contains(names.get(i))) {
				return (String) names.get(i);
			}
		}
		return names.isEmpty() ? null : (String) names.get(0);
	}

	private static VarSpecialAttributes getSpecialAttributes(String tag, String varTag, DTD dtd) {
		VarSpecialAttributes spe = new VarSpecialAttributes();
		spe.processSpecialAttributes(tag, varTag, dtd);
		return spe;
	}

	/**
	 * @param content modèle de contenu sans blancs : "EMPTY", "ANY", "(#PCDATA)", "(a,b*,(c|d)+)"...
	 * @return les noms des fils dans l'ordre, avec true si le fils peut être répété
	 */
	static LinkedHashMap parseContentModel(String content) {
		LinkedHashMap children = new LinkedHashMap();
		if (content == null || "EMPTY".equals(content)) {
			return children;
		}
		if ("ANY".equals(content)) {
			children.put("ANY", Boolean.TRUE);
			return children;
		}
		// répétition de chaque groupe ouvert : vraie si sa parenthèse fermante est suivie de * ou +
		int len = content.length();
		int[] match = new int[len];
		ArrayList stack = new ArrayList();
		for (int k = 0; k < len; k++) {
			char c = content.charAt(k);
			if (c == '(') {
				stack.add(Integer.valueOf(k));
			} else if (c == ')' && !stack.isEmpty()) {
				match[((Integer) stack.remove(stack.size() - 1)).intValue()] = k;
			}
		}
		ArrayList repeated = new ArrayList();
		int k = 0;
		while (k < len) {
			char c = content.charAt(k);
			if (c == '(') {
				int close = match[k];
				char after = close + 1 < len ? content.charAt(close + 1) : ' ';
				repeated.add(Boolean.valueOf(after == '*' || after == '+'));
				k++;
			} else if (c == ')') {
				if (!repeated.isEmpty()) {
					repeated.remove(repeated.size() - 1);
				}
				k++;
			} else if ("|,?*+".indexOf(c) >= 0) {
				k++;
			} else {
				int start = k;
				while (k < len && "()|,?*+".indexOf(content.charAt(k)) < 0) {
					k++;
				}
				String name = content.substring(start, k);
				boolean multiple = k < len && (content.charAt(k) == '*' || content.charAt(k) == '+');
				for (int r = 0; r < repeated.size() && !multiple; r++) {
					multiple = ((Boolean) repeated.get(r)).booleanValue();
				}
				if ("#PCDATA".equals(name)) {
					multiple = false;
				}
				Boolean old = (Boolean) children.get(name);
				children.put(name, Boolean.valueOf(multiple || old != null));
			}
		}
		return children;
	}

	// ---------------------------------------------------------------------------------------
	// factories

	/**
	 * @return la factory des documents de cet identifiant public, null si aucune n'est trouvée
	 */
	Class getFactoryClass(String publicId) {
		if (publicId == null) {
			return null;
		}
		String id = getEffectivePublicId(publicId);
		DtdEntry entry = (DtdEntry) dtds.get(id);
		if (entry != null && entry.factory != null) {
			return entry.factory;
		}
		synchronized (factoryByPublicId) {
			if (factoryByPublicId.containsKey(id)) {
				return (Class) factoryByPublicId.get(id);
			}
		}
		Class factory = searchFactory(id);
		synchronized (factoryByPublicId) {
			factoryByPublicId.put(id, factory);
		}
		return factory;
	}

	/**
	 * "-//FR.M2M//DTD meca.robot.robot_1_0//FR" : package se terminant par "meca.robot", factory
	 * RobotFactory ; le propriétaire en minuscules est essayé comme début du package, puis les
	 * factories du class path.
	 */
	private static Class searchFactory(String publicId) {
		String[] parts = publicId.split("//");
		if (parts.length < 3) {
			return null;
		}
		String owner = parts[1].trim();
		String path = parts[2].trim();
		if (path.startsWith("DTD ")) {
			path = path.substring(4).trim();
		}
		int dot = path.lastIndexOf('.');
		if (dot <= 0) {
			return null;
		}
		String tail = path.substring(0, dot);
		Class f = getPackageFactory(owner.toLowerCase() + "." + tail);
		if (f != null && hasPublicId(f, publicId)) {
			return f;
		}
		String factoryName = MaquetteVariable.getPackageFactoryClassName(tail);
		String suffix = "." + tail + "." + factoryName;
		List names = getFactoryClassNames();
		Class candidate = null;
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.get(i);
			if (name.endsWith(suffix)) {
				Class c = loadClass(name);
				if (c != null && hasPublicId(c, publicId)) {
					return c;
				}
			}
		}
		for (int i = 0; i < names.size() && candidate == null; i++) {
			Class c = loadClass((String) names.get(i));
			if (c != null && publicId.equals(getStaticString(c, "getDtdPublicId"))) {
				candidate = c;
			}
		}
		return candidate;
	}

	private static boolean hasPublicId(Class factory, String publicId) {
		String id = getStaticString(factory, "getDtdPublicId");
		return id == null || id.equals(publicId);
	}

	/** @return la valeur d'une méthode statique sans paramètre rendant une chaîne, null si absente */
	static String getStaticString(Class c, String methodName) {
		try {
			Method m = c.getMethod(methodName);
			if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == String.class) {
				return (String) m.invoke(null);
			}
		} catch (Exception e) {
			// pas de telle méthode
		} catch (LinkageError le) {
			Trace.logDbg("factory " + c.getName() + " inutilisable : " + le);
		}
		return null;
	}

	private static Class loadClass(String name) {
		try {
			return Class.forName(name, false, XmlClassLoader.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			return null;
		} catch (LinkageError le) {
			Trace.logDbg("classe " + name + " inutilisable : " + le);
			return null;
		}
	}

	/** @return la factory du package (règle des noms de dtd2java), null si absente */
	static Class getPackageFactory(String packageName) {
		synchronized (packageFactoryCache) {
			Object o = packageFactoryCache.get(packageName);
			if (o != null) {
				return o instanceof Class ? (Class) o : null;
			}
		}
		Class f = loadClass(packageName + "." + MaquetteVariable.getPackageFactoryClassName(packageName));
		synchronized (packageFactoryCache) {
			packageFactoryCache.put(packageName, f != null ? (Object) f : Boolean.FALSE);
		}
		return f;
	}

	static Class getPackageFactory(Class c) {
		return getPackageFactory(getPackageName(c));
	}

	private static String getPackageName(Class c) {
		String name = c.getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(0, dot);
	}

	/** @return les noms des factories de package présentes dans le class path */
	static synchronized List getFactoryClassNames() {
		if (factoryNames != null) {
			return factoryNames;
		}
		LinkedHashSet roots = new LinkedHashSet();
		try {
			URL own = XmlClassLoader.class.getProtectionDomain().getCodeSource().getLocation();
			roots.add(new File(own.toURI()));
		} catch (Exception e) {
			// emplacement inconnu
		}
		String cp = System.getProperty("java.class.path");
		if (cp != null) {
			String[] entries = cp.split(File.pathSeparator);
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].length() > 0) {
					roots.add(new File(entries[i]));
				}
			}
		}
		for (ClassLoader cl = XmlClassLoader.class.getClassLoader(); cl != null; cl = cl.getParent()) {
			if (cl instanceof URLClassLoader) {
				URL[] urls = ((URLClassLoader) cl).getURLs();
				for (int i = 0; i < urls.length; i++) {
					if ("file".equals(urls[i].getProtocol())) {
						try {
							roots.add(new File(urls[i].toURI()));
						} catch (Exception e) {
							// URL non convertible
						}
					}
				}
			}
		}
		ArrayList names = new ArrayList();
		ArrayList todo = new ArrayList(roots);
		LinkedHashSet done = new LinkedHashSet();
		for (int i = 0; i < todo.size(); i++) {
			File root = (File) todo.get(i);
			if (!done.add(root.getAbsolutePath())) {
				continue;
			}
			if (root.isDirectory()) {
				scanDirectory(root, "", names);
			} else if (root.isFile() && root.getName().endsWith(".jar")) {
				scanJar(root, names, todo);
			}
		}
		factoryNames = names;
		return factoryNames;
	}

	private static void scanDirectory(File dir, String packageName, List names) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if (f.isDirectory()) {
				scanDirectory(f, packageName.length() == 0 ? f.getName() : packageName + "." + f.getName(), names);
			} else {
				addFactoryName(packageName, f.getName(), names);
			}
		}
	}

	private static void scanJar(File jar, List names, List todo) {
		try {
			JarFile jf = new JarFile(jar);
			try {
				Enumeration entries = jf.entries();
				while (entries.hasMoreElements()) {
					String path = ((JarEntry) entries.nextElement()).getName();
					int slash = path.lastIndexOf('/');
					String packageName = slash < 0 ? "" : path.substring(0, slash).replace('/', '.');
					addFactoryName(packageName, path.substring(slash + 1), names);
				}
				// class path d'un jar manifeste (lanceurs de tests)
				Manifest mf = jf.getManifest();
				String cp = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
				if (cp != null) {
					String[] entriesCp = cp.trim().split("\\s+");
					for (int i = 0; i < entriesCp.length; i++) {
						try {
							URL u = new URL(jar.toURI().toURL(), entriesCp[i]);
							if ("file".equals(u.getProtocol())) {
								todo.add(new File(u.toURI()));
							}
						} catch (Exception e) {
							// entrée illisible
						}
					}
				}
			} finally {
				jf.close();
			}
		} catch (IOException ioe) {
			Trace.logDbg("jar illisible " + jar + " : " + ioe);
		}
	}

	private static void addFactoryName(String packageName, String fileName, List names) {
		if (!fileName.endsWith("Factory.class") || fileName.indexOf('$') >= 0 || packageName.length() == 0) {
			return;
		}
		String simpleName = fileName.substring(0, fileName.length() - ".class".length());
		if (simpleName.equals(MaquetteVariable.getPackageFactoryClassName(packageName))) {
			names.add(packageName + "." + simpleName);
		}
	}

	// ---------------------------------------------------------------------------------------
	// correspondance classes java / éléments XML

	/** @return true si la classe est générée par dtd2java (constante DTD2JAVA_VERSION ou factory de package) */
	static boolean isGeneratedClass(Class c) {
		if (c == null || c.isPrimitive() || c.isArray() || c.getName().startsWith("java")) {
			return false;
		}
		synchronized (generatedCache) {
			Boolean b = (Boolean) generatedCache.get(c);
			if (b != null) {
				return b.booleanValue();
			}
		}
		boolean generated = false;
		try {
			Field f = c.getDeclaredField(DTD2JAVA_VERSION);
			generated = Modifier.isStatic(f.getModifiers());
		} catch (NoSuchFieldException e) {
			generated = getPackageFactory(c) != null;
		}
		synchronized (generatedCache) {
			generatedCache.put(c, Boolean.valueOf(generated));
		}
		return generated;
	}

	/** @return le nom d'élément d'un objet : nom de sa première classe générée */
	static String getTagName(Object o, Class declared) {
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			if (isGeneratedClass(c)) {
				return c.getSimpleName();
			}
		}
		return declared != null ? declared.getSimpleName() : o.getClass().getSimpleName();
	}

	/** @return le nom de classe d'un élément : CLASSE donne Classe, classe donne Classe */
	static String getClassName(String tag) {
		String nm = MaquetteVariable.getNSLocalName(tag);
		if (MaquetteVariable.isUpperString(nm)) {
			nm = nm.toLowerCase();
		}
		return MaquetteVariable.getString1Upper(nm);
	}

	/**
	 * crée l'objet d'un élément
	 * @param tag nom de l'élément
	 * @param declared type attendu (membre du parent), null pour la racine
	 * @param docFactory factory du document (peut être null)
	 * @return l'objet créé, null si l'élément ne désigne aucune classe de ce type
	 */
	Object createObject(String tag, Class declared, Class docFactory) throws AppliException {
		String local = MaquetteVariable.getNSLocalName(tag);
		String[] classNames = {MaquetteVariable.getString1Upper(local), getClassName(tag)};
		ArrayList factories = new ArrayList();
		if (declared != null && getPackageFactory(declared) != null) {
			factories.add(getPackageFactory(declared));
		}
		if (docFactory != null && !factories.contains(docFactory)) {
			factories.add(docFactory);
		}
		if (declared == null) {
			Iterator it = dtds.values().iterator();
			while (it.hasNext()) {
				DtdEntry e = (DtdEntry) it.next();
				if (e.factory != null && !factories.contains(e.factory)) {
					factories.add(e.factory);
				}
			}
		}
		for (int n = 0; n < classNames.length; n++) {
			for (int i = 0; i < factories.size(); i++) {
				Object o = createByFactory((Class) factories.get(i), classNames[n], declared);
				if (o != null) {
					return o;
				}
			}
		}
		if (declared != null) {
			for (int n = 0; n < classNames.length; n++) {
				Class c = classNames[n].equals(declared.getSimpleName()) ? declared
						: loadClass(getPackageName(declared) + "." + classNames[n]);
				if (c != null && declared.isAssignableFrom(c)) {
					Class f = getPackageFactory(c);
					Object o = f != null ? createByFactory(f, classNames[n], declared) : null;
					o = o != null ? o : newInstance(c);
					if (o != null) {
						return o;
					}
				}
			}
			return null;
		}
		// racine sans DTD connu : les factories du class path
		List names = getFactoryClassNames();
		for (int n = 0; n < classNames.length; n++) {
			for (int i = 0; i < names.size(); i++) {
				Class f = loadClass((String) names.get(i));
				Object o = f != null ? createByFactory(f, classNames[n], null) : null;
				if (o != null) {
					return o;
				}
			}
		}
		return null;
	}

	private static Object createByFactory(Class factory, String className, Class declared) throws AppliException {
		Method m;
		try {
			m = factory.getMethod("create" + className);
		} catch (NoSuchMethodException e) {
			return null;
		}
		if (!Modifier.isStatic(m.getModifiers()) || (declared != null && !declared.isAssignableFrom(m.getReturnType())
				&& !m.getReturnType().isAssignableFrom(declared))) {
			return null;
		}
		Object o;
		try {
			o = m.invoke(null);
		} catch (java.lang.reflect.InvocationTargetException ite) {
			throw new AppliException(ite.getTargetException(), "création de " + className + " par " + factory.getName());
		} catch (Exception e) {
			throw new AppliException(e, "création de " + className + " par " + factory.getName());
		}
		if (o != null && declared != null && !declared.isInstance(o)) {
			return null;
		}
		return o;
	}

	private static Object newInstance(Class c) throws AppliException {
		if (c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
			return null;
		}
		try {
			return c.getDeclaredConstructor().newInstance();
		} catch (java.lang.reflect.InvocationTargetException ite) {
			throw new AppliException(ite.getTargetException(), "création de " + c.getName());
		} catch (Exception e) {
			throw new AppliException(e, "création de " + c.getName());
		}
	}

	/**
	 * @return un objet neuf de la première classe générée concrète de c (valeurs par défaut),
	 * null si aucun
	 */
	static Object createDefaultInstance(Class c) {
		for (; c != null; c = c.getSuperclass()) {
			if (isGeneratedClass(c)) {
				try {
					return newInstance(c);
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	/** @return les membres persistants d'une classe, ceux des super classes d'abord */
	static Member[] getMembers(Class c) {
		synchronized (membersCache) {
			Member[] m = (Member[]) membersCache.get(c);
			if (m != null) {
				return m;
			}
		}
		ArrayList chain = new ArrayList();
		for (Class k = c; k != null && k != Object.class; k = k.getSuperclass()) {
			chain.add(0, k);
		}
		ArrayList members = new ArrayList();
		HashMap byName = new HashMap();
		for (int i = 0; i < chain.size(); i++) {
			Class k = (Class) chain.get(i);
			if (!isGeneratedClass(k)) {
				continue;
			}
			Field[] fields = k.getDeclaredFields();
			for (int j = 0; j < fields.length; j++) {
				Field f = fields[j];
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || byName.containsKey(f.getName())) {
					continue;
				}
				Member member = Member.create(c, f);
				if (member != null) {
					members.add(member);
					byName.put(f.getName(), member);
				}
			}
		}
		Member[] m = (Member[]) members.toArray(new Member[members.size()]);
		synchronized (membersCache) {
			membersCache.put(c, m);
		}
		return m;
	}

	/**
	 * Membre persistant d'une classe générée : champ et accesseur set.
	 */
	static final class Member {
		static final int SIMPLE = 0;		// attribut
		static final int SIMPLE_ARRAY = 1;	// éléments fils répétés, un par valeur
		static final int SIMPLE_ARRAY2 = 2;// éléments fils répétés, une rangée de valeurs par élément
		static final int BEAN = 3;			// élément fils
		static final int BEAN_ARRAY = 4;	// éléments fils répétés

		final String name;
		final Field field;
		final Method setter;
		final int kind;
		/** type des valeurs (composante pour un tableau, rangée pour SIMPLE_ARRAY2) */
		final Class valueType;
		/** choix d'une énumération (int ou boolean), null sinon */
		final String[] choices;

		private Member(String name, Field field, Method setter, int kind, Class valueType, String[] choices) {
			this.name = name;
			this.field = field;
			this.setter = setter;
			this.kind = kind;
			this.valueType = valueType;
			this.choices = choices;
		}

		static Member create(Class c, Field f) {
			Class type = f.getType();
			int kind;
			Class valueType;
			if (isSimpleType(type)) {
				kind = SIMPLE;
				valueType = type;
			} else if (type.isArray() && isSimpleType(type.getComponentType())) {
				kind = SIMPLE_ARRAY;
				valueType = type.getComponentType();
			} else if (type.isArray() && type.getComponentType().isArray()
					&& isSimpleType(type.getComponentType().getComponentType())) {
				kind = SIMPLE_ARRAY2;
				valueType = type.getComponentType();
			} else if (type.isArray() && isBeanType(type.getComponentType())) {
				kind = BEAN_ARRAY;
				valueType = type.getComponentType();
			} else if (isBeanType(type)) {
				kind = BEAN;
				valueType = type;
			} else {
				return null;
			}
			Method setter = findSetter(c, f.getName(), type);
			if (setter == null) {
				return null;
			}
			String[] choices = null;
			if (kind == SIMPLE && (type == int.class || type == boolean.class)) {
				choices = findChoices(f.getDeclaringClass(), f.getName().toUpperCase());
				if (type == boolean.class && choices != null && choices.length != 2) {
					choices = null;
				}
			}
			try {
				f.setAccessible(true);
			} catch (RuntimeException e) {
				return null;
			}
			return new Member(f.getName(), f, setter, kind, valueType, choices);
		}

		private static Method findSetter(Class c, String name, Class type) {
			String setName = MaquetteVariable.getMethodName(name, true);
			try {
				return c.getMethod(setName, type);
			} catch (NoSuchMethodException e) {
				Method[] methods = c.getMethods();
				for (int i = 0; i < methods.length; i++) {
					Method m = methods[i];
					if (m.getName().equals(setName) && m.getParameterTypes().length == 1
							&& m.getParameterTypes()[0].isAssignableFrom(type)) {
						return m;
					}
				}
			}
			return null;
		}

		private static String[] findChoices(Class c, String constName) {
			try {
				Field f = c.getField(constName);
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == String[].class) {
					return (String[]) f.get(null);
				}
			} catch (Exception e) {
				// pas d'énumération
			}
			return null;
		}

		boolean isArray() {
			return kind == SIMPLE_ARRAY || kind == SIMPLE_ARRAY2 || kind == BEAN_ARRAY;
		}

		/** @return le nom des éléments fils d'un tableau de valeurs : dacNumeriqueProfs donne DacNumeriqueProf */
		String getElementTag() {
			String nm = name;
			if (nm.length() > 1 && (nm.endsWith("s") || nm.endsWith("S"))) {
				nm = nm.substring(0, nm.length() - 1);
			}
			return MaquetteVariable.getString1Upper(nm);
		}

		/** @return true si le nom d'attribut ou d'élément désigne ce membre */
		boolean matches(String xmlName) {
			String nm = MaquetteVariable.getNSLocalName(xmlName);
			if (nm.length() == 0) {
				return false;
			}
			if (MaquetteVariable.isUpperString(nm)) {
				nm = nm.toLowerCase();
			}
			nm = Character.toLowerCase(nm.charAt(0)) + nm.substring(1);
			return name.equals(nm) || (isArray() && name.equals(nm + "s"));
		}

		Object get(Object target) throws AppliException {
			try {
				return field.get(target);
			} catch (IllegalAccessException e) {
				throw new AppliException(e, "lecture de " + name);
			}
		}

		void set(Object target, Object value) throws AppliException {
			try {
				setter.invoke(target, new Object[] {value});
			} catch (java.lang.reflect.InvocationTargetException ite) {
				Throwable t = ite.getTargetException();
				if (t instanceof AppliException) {
					throw (AppliException) t;
				}
				throw new AppliException(t, target.getClass().getName() + "." + setter.getName() + " : " + t);
			} catch (Exception e) {
				throw new AppliException(e, target.getClass().getName() + "." + setter.getName());
			}
		}
	}

	/** @return true pour les types écrits en texte : primitifs, enveloppes, String, Color */
	static boolean isSimpleType(Class c) {
		return c.isPrimitive() || c == String.class || c == Boolean.class || c == Character.class
			|| Number.class.isAssignableFrom(c) && c.getName().startsWith("java.lang.") || c == Color.class;
	}

	/** @return true pour les objets décrits par des éléments : classes du projet */
	static boolean isBeanType(Class c) {
		return !c.isPrimitive() && !c.isArray() && !c.getName().startsWith("java.") && !c.getName().startsWith("javax.");
	}

	/**
	 * @return la valeur java d'un texte XML
	 * @exception AppliException texte illégal pour le type
	 */
	static Object valueOf(String text, Class type, String[] choices, String name) throws AppliException {
		try {
			if (choices != null) {
				for (int i = 0; i < choices.length; i++) {
					if (choices[i].equals(text)) {
						return type == boolean.class ? (Object) Boolean.valueOf(i == 1) : (Object) Integer.valueOf(i);
					}
				}
				throw new AppliException(name + " : valeur \"" + text + "\" hors des choix " + java.util.Arrays.asList(choices));
			}
			if (type == String.class) {
				return text;
			}
			String s = text.trim();
			if (type == int.class || type == Integer.class) {
				return Integer.valueOf(s);
			} else if (type == double.class || type == Double.class) {
				return "Double.NaN".equals(s) ? Double.valueOf(Double.NaN) : Double.valueOf(s);
			} else if (type == boolean.class || type == Boolean.class) {
				return Boolean.valueOf(s);
			} else if (type == float.class || type == Float.class) {
				return "Float.NaN".equals(s) ? Float.valueOf(Float.NaN) : Float.valueOf(s);
			} else if (type == long.class || type == Long.class) {
				return Long.valueOf(s);
			} else if (type == short.class || type == Short.class) {
				return Short.valueOf(s);
			} else if (type == byte.class || type == Byte.class) {
				return Byte.valueOf(s);
			} else if (type == char.class || type == Character.class) {
				if (text.length() == 0) {
					throw new AppliException(name + " : caractère vide");
				}
				return Character.valueOf(text.charAt(0));
			} else if (type == Color.class) {
				if (!s.startsWith("#") || (s.length() != 7 && s.length() != 9)) {
					throw new AppliException(name + " : couleur \"" + text + "\" attendue sous la forme #RRGGBB ou #AARRGGBB");
				}
				long v = Long.parseLong(s.substring(1), 16);
				return new Color((int) v, s.length() == 9);
			}
		} catch (NumberFormatException nfe) {
			throw new AppliException(name + " : valeur illégale \"" + text + "\" pour le type " + type.getName());
		}
		throw new AppliException(name + " : type non supporté " + type.getName());
	}

	/** @return le texte XML d'une valeur java, null pour ne rien écrire */
	static String toXmlString(Object value, String[] choices) {
		if (value == null) {
			return null;
		}
		if (choices != null) {
			int i = value instanceof Boolean ? (((Boolean) value).booleanValue() ? 1 : 0) : ((Integer) value).intValue();
			return i >= 0 && i < choices.length ? choices[i] : null;
		}
		if (value instanceof Color) {
			Color c = (Color) value;
			if (c.getAlpha() == 255) {
				return String.format("#%06X", Integer.valueOf(c.getRGB() & 0xFFFFFF));
			}
			return String.format("#%08X", Integer.valueOf(c.getRGB()));
		}
		return value.toString();
	}

	/** DTD déclaré par parseDtd */
	private static final class DtdEntry {
		String publicId;
		String systemId;
		String dtdRef;
		Class factory;
		String rootTag;
	}

	/**
	 * @return l'identifiant public et le nom du DTD d'un objet racine : le DTD déclaré de sa
	 * factory, sinon le dernier DTD déclaré, sinon ceux de la factory de sa classe générée
	 */
	String[] getDoctype(Object root) {
		Class generated = null;
		for (Class c = root.getClass(); c != null && generated == null; c = c.getSuperclass()) {
			if (isGeneratedClass(c)) {
				generated = c;
			}
		}
		Class factory = generated != null ? getPackageFactory(generated) : null;
		Iterator it = dtds.values().iterator();
		while (it.hasNext()) {
			DtdEntry e = (DtdEntry) it.next();
			if (factory != null && factory == e.factory) {
				return new String[] {e.publicId, e.systemId};
			}
		}
		if (currentDtd != null) {
			return new String[] {currentDtd.publicId, currentDtd.systemId};
		}
		if (factory != null) {
			String id = getStaticString(factory, "getDtdPublicId");
			if (id != null) {
				return new String[] {id, getStaticString(factory, "getDtdName")};
			}
		}
		return null;
	}
}
