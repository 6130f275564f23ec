package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DefaultHandler2;

/**
 * Lecture d'un document XML en objets des classes générées par dtd2java.
 * <p>L'identifiant public du DOCTYPE désigne la factory des classes (voir XmlClassLoader) ; la
 * racine est créée par la factory, chaque attribut est donné à l'accesseur set du membre de même
 * nom, chaque élément fils est créé par la factory du package du membre qui le reçoit. Un
 * tableau est donné en une fois quand son élément parent est terminé. Une fois le document lu,
 * un XmlEvent d'id 1 (source : ce lecteur) est envoyé à la racine.</p>
 */
public class XmlReader {

	/** événement envoyé à la racine après la lecture */
	private static final int EVENT_READ = 1;

	private final XmlClassLoader classLoader;
	private String xmlFullFileName;

	public XmlReader(XmlClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	/** @return le nom complet du document lu (ou son URL s'il n'est pas un fichier) */
	public String getXmlFullFileName() {
		return xmlFullFileName;
	}

	public Object read(String fileName) throws AppliError {
		return read(new File(fileName));
	}

	public Object read(File file) throws AppliError {
		try {
			return read(file.getAbsoluteFile().toURI().toURL());
		} catch (MalformedURLException mue) {
			throw new AppliError(mue, "fichier XML " + file);
		}
	}

	/**
	 * lit un document
	 * @return l'objet racine
	 * @exception AppliError document illisible, mal formé, ou racine inconnue
	 */
	public Object read(URL url) throws AppliError {
		String name = url.toString();
		if ("file".equals(url.getProtocol())) {
			try {
				name = new File(url.toURI()).getAbsolutePath();
			} catch (Exception e) {
				name = url.getPath();
			}
		}
		xmlFullFileName = name;
		classLoader.setCurrentXmlFile(name);
		Handler handler = new Handler();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(false);
			spf.setValidating(false);
			SAXParser parser = spf.newSAXParser();
			parser.setProperty("http://xml.org/sax/properties/lexical-handler", handler);
			InputStream in = url.openStream();
			try {
				InputSource source = new InputSource(in);
				source.setSystemId(url.toString());
				parser.parse(source, handler);
			} finally {
				in.close();
			}
		} catch (SAXParseException spe) {
			throw new AppliError(spe, "document XML mal formé " + name + " ligne " + spe.getLineNumber()
				+ " colonne " + spe.getColumnNumber() + " : " + spe.getMessage());
		} catch (SAXException se) {
			Exception e = se.getException();
			if (e instanceof AppliError) {
				throw (AppliError) e;
			}
			throw new AppliError(e != null ? e : se, "lecture du document XML " + name);
		} catch (IOException ioe) {
			throw new AppliError(ioe, "lecture du document XML " + name);
		} catch (Exception exc) {
			throw new AppliError(exc, "lecture du document XML " + name);
		}
		Object root = handler.root;
		if (root instanceof XmlEventListener) {
			((XmlEventListener) root).xmlEvent(new XmlEvent(this, EVENT_READ));
		}
		return root;
	}

	/** élément en cours de lecture */
	private static final class Frame {
		String tag;
		/** objet de l'élément, null pour un élément valeur (texte) ou ignoré */
		Object obj;
		/** membre du parent qui reçoit l'élément, null pour la racine */
		XmlClassLoader.Member member;
		boolean skip;
		StringBuilder text = new StringBuilder();
		/** valeurs des tableaux de l'objet, par membre */
		LinkedHashMap arrays;
	}

	private final class Handler extends DefaultHandler2 {
		Object root;
		private String publicId;
		private Class docFactory;
		private final ArrayList stack = new ArrayList();
		private Locator locator;

		@Override
		public void setDocumentLocator(Locator l) {
			locator = l;
		}

		private SAXException error(AppliException ae) {
			if (locator == null) {
				return new SAXException(ae);
			}
			return new SAXException(new AppliError(ae, xmlFullFileName + " ligne " + locator.getLineNumber() + " : " + ae.getMessage()));
		}

		@Override
		public void startDTD(String name, String pubId, String systemId) {
			publicId = pubId;
		}

		@Override
		public InputSource resolveEntity(String name, String pubId, String baseURI, String systemId) {
			// le DTD n'est pas lu : les documents sont décrits par leurs classes
			return new InputSource(new StringReader(""));
		}

		@Override
		public InputSource resolveEntity(String pubId, String systemId) {
			return new InputSource(new StringReader(""));
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
			try {
				start(qName, atts);
			} catch (AppliException ae) {
				throw error(ae);
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			if (!stack.isEmpty()) {
				((Frame) stack.get(stack.size() - 1)).text.append(ch, start, length);
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			try {
				end();
			} catch (AppliException ae) {
				throw error(ae);
			}
		}

		private void start(String tag, Attributes atts) throws AppliException {
			Frame f = new Frame();
			f.tag = tag;
			if (stack.isEmpty()) {
				docFactory = classLoader.getFactoryClass(publicId);
				f.obj = classLoader.createObject(tag, null, docFactory);
				if (f.obj == null) {
					throw new AppliException("élément racine <" + tag + "> inconnu"
						+ (publicId == null ? " (document sans DOCTYPE)" : " pour le DTD " + publicId));
				}
				root = f.obj;
			} else {
				Frame parent = (Frame) stack.get(stack.size() - 1);
				if (parent.skip) {
					f.skip = true;
				} else if (parent.obj == null) {
					throw new AppliException("élément <" + tag + "> inattendu dans la valeur <" + parent.tag + ">");
				} else {
					resolveChild(parent, f);
				}
			}
			stack.add(f);
			if (f.obj != null) {
				setAttributes(f.obj, tag, atts);
			}
		}

		/** trouve le membre du parent qui reçoit l'élément et crée son objet */
		private void resolveChild(Frame parent, Frame f) throws AppliException {
			XmlClassLoader.Member[] members = XmlClassLoader.getMembers(parent.obj.getClass());
			String className = XmlClassLoader.getClassName(f.tag);
			// objet : d'abord le membre dont le type porte le nom de l'élément
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < members.length; i++) {
					XmlClassLoader.Member m = members[i];
					if (m.kind != XmlClassLoader.Member.BEAN && m.kind != XmlClassLoader.Member.BEAN_ARRAY) {
						continue;
					}
					if (pass == 0 && !m.valueType.getSimpleName().equalsIgnoreCase(className)) {
						continue;
					}
					Object o = classLoader.createObject(f.tag, m.valueType, docFactory);
					if (o != null) {
						f.obj = o;
						f.member = m;
						return;
					}
				}
			}
			// valeur : membre simple de même nom
			for (int i = 0; i < members.length; i++) {
				XmlClassLoader.Member m = members[i];
				if (m.kind != XmlClassLoader.Member.BEAN && m.kind != XmlClassLoader.Member.BEAN_ARRAY && m.matches(f.tag)) {
					f.member = m;
					return;
				}
			}
			Trace.logDbg("élément <" + f.tag + "> ignoré dans <" + parent.tag + "> : aucun membre de "
				+ parent.obj.getClass().getName() + " ne le reçoit");
			f.skip = true;
		}

		private void setAttributes(Object obj, String tag, Attributes atts) throws AppliException {
			XmlClassLoader.Member[] members = XmlClassLoader.getMembers(obj.getClass());
			for (int a = 0; a < atts.getLength(); a++) {
				String attName = atts.getQName(a);
				if (attName.startsWith("xmlns")) {
					continue;
				}
				XmlClassLoader.Member member = null;
				for (int i = 0; i < members.length && member == null; i++) {
					if (members[i].kind == XmlClassLoader.Member.SIMPLE && members[i].matches(attName)) {
						member = members[i];
					}
				}
				if (member == null) {
					Trace.logDbg("attribut " + attName + " de <" + tag + "> ignoré : pas de membre de " + obj.getClass().getName());
					continue;
				}
				member.set(obj, XmlClassLoader.valueOf(atts.getValue(a), member.valueType, member.choices,
					"<" + tag + "> " + attName));
			}
		}

		private void end() throws AppliException {
			Frame f = (Frame) stack.remove(stack.size() - 1);
			if (f.skip) {
				return;
			}
			Frame parent = stack.isEmpty() ? null : (Frame) stack.get(stack.size() - 1);
			if (f.obj == null) {
				// élément valeur
				XmlClassLoader.Member m = f.member;
				String name = "<" + parent.tag + "><" + f.tag + ">";
				if (m.kind == XmlClassLoader.Member.SIMPLE) {
					m.set(parent.obj, XmlClassLoader.valueOf(f.text.toString(), m.valueType, m.choices, name));
				} else if (m.kind == XmlClassLoader.Member.SIMPLE_ARRAY) {
					addArrayValue(parent, m, XmlClassLoader.valueOf(f.text.toString(), m.valueType, null, name));
				} else {
					addArrayValue(parent, m, rowOf(f.text.toString(), m.valueType.getComponentType(), name));
				}
				return;
			}
			// objet : tableaux, texte, puis rattachement au parent
			if (f.arrays != null) {
				Iterator it = f.arrays.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry e = (Map.Entry) it.next();
					XmlClassLoader.Member m = (XmlClassLoader.Member) e.getKey();
					ArrayList values = (ArrayList) e.getValue();
					Object array = Array.newInstance(m.valueType, values.size());
					for (int i = 0; i < values.size(); i++) {
						Array.set(array, i, values.get(i));
					}
					m.set(f.obj, array);
				}
			}
			if (f.obj instanceof Table) {
				readTable((Table) f.obj, f.text.toString());
			} else if (f.text.toString().trim().length() > 0) {
				Trace.logDbg("texte de <" + f.tag + "> ignoré");
			}
			if (parent != null) {
				if (f.member.kind == XmlClassLoader.Member.BEAN_ARRAY) {
					addArrayValue(parent, f.member, f.obj);
				} else {
					f.member.set(parent.obj, f.obj);
				}
			}
		}

		private void addArrayValue(Frame parent, XmlClassLoader.Member m, Object value) {
			if (parent.arrays == null) {
				parent.arrays = new LinkedHashMap();
			}
			ArrayList values = (ArrayList) parent.arrays.get(m);
			if (values == null) {
				values = new ArrayList();
				parent.arrays.put(m, values);
			}
			values.add(value);
		}

		/** rangée de valeurs séparées par des blancs */
		private Object rowOf(String text, Class type, String name) throws AppliException {
			String s = text.trim();
			String[] tokens = s.length() == 0 ? new String[0] : s.split("\\s+");
			Object row = Array.newInstance(type, tokens.length);
			for (int i = 0; i < tokens.length; i++) {
				Array.set(row, i, XmlClassLoader.valueOf(tokens[i], type, null, name));
			}
			return row;
		}

		@Override
		public void warning(SAXParseException e) {
			Trace.logWarn(xmlFullFileName + " ligne " + e.getLineNumber() + " : " + e.getMessage());
		}

		@Override
		public void error(SAXParseException e) {
			// erreurs de validité : le DTD n'est pas lu
		}
	}

	/** lit le contenu texte d'une table et l'enregistre dans Tables */
	private void readTable(Table table, String text) throws AppliException {
		if (text.trim().length() > 0) {
			MaquetteVariable mv = getTableVariable(classLoader);
			Object elements = new TableConverter().valueOf(new StringBuffer(text), mv, table,
				new String[] {TableConverter.class.getName()});
			table.setElements(elements);
		}
		Tables.put(table);
	}

	/** @return la variable #PCDATA des tables (texte converti par TableConverter) */
	static MaquetteVariable getTableVariable(XmlClassLoader loader) {
		MaquetteVariable mv = new MaquetteVariable(loader);
		mv.setTagName("elements");
		mv.setXmlType(MaquetteVariable.XMLTYPE_PCDATA);
		return mv;
	}
}
