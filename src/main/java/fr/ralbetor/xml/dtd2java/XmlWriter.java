package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Ecriture d'un objet des classes générées par dtd2java en document XML (ISO-8859-1).
 * <p>Ligne 1 la déclaration XML, ligne 2 le DOCTYPE du DTD déclaré au XmlClassLoader par
 * parseDtd, ligne 3 la balise ouvrante de la racine avec tous ses attributs. Les membres simples
 * sont des attributs, les objets des éléments fils au nom de leur classe générée, les tableaux de
 * valeurs des éléments fils répétés (voir XmlReader, qui relit ce document).</p>
 * <p>Un XmlEvent d'id 2 est envoyé à la racine avant l'écriture, d'id 3 après.</p>
 */
public class XmlWriter implements SerializerSupport {

	private static final int EVENT_BEFORE_WRITE = 2;
	private static final int EVENT_AFTER_WRITE = 3;
	private static final String ENCODING = "ISO-8859-1";
	private static final String INDENT = "\t";

	private final XmlClassLoader classLoader;
	private boolean writeDefaultValues = true;
	private boolean backupOldFiles = true;
	private final HashSet files = new HashSet();
	private final HashMap defaultInstances = new HashMap();

	public XmlWriter(XmlClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	/** @param b false pour ne pas écrire les valeurs égales à celles d'un objet neuf */
	public void setWriteDefaultValues(boolean b) {
		writeDefaultValues = b;
	}

	/** @param b true pour garder l'ancien document (nom.bak) avant de le remplacer */
	public void setBackupOldFiles(boolean b) {
		backupOldFiles = b;
	}

	@Override
	public boolean isBackupOldFiles() {
		return backupOldFiles;
	}

	@Override
	public void addFile(String fileName) {
		files.add(fileName);
	}

	/**
	 * écrit le document
	 * @param root objet racine
	 * @param fileName fichier à écrire
	 * @exception AppliError en cas d'échec, l'ancien document est laissé en place
	 */
	public void write(Object root, String fileName) throws AppliError {
		files.clear();
		classLoader.setSerializerSupport(this);
		classLoader.setCurrentXmlFile(fileName);
		XmlEventListener listener = root instanceof XmlEventListener ? (XmlEventListener) root : null;
		try {
			if (listener != null) {
				listener.xmlEvent(new XmlEvent(this, EVENT_BEFORE_WRITE));
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			Writer out = new OutputStreamWriter(bytes, ENCODING);
			out.write("<?xml version=\"1.0\" encoding=\"" + ENCODING + "\"?>\n");
			String tag = XmlClassLoader.getTagName(root, null);
			String[] doctype = classLoader.getDoctype(root);
			if (doctype != null && doctype[0] != null) {
				out.write("<!DOCTYPE " + tag + " PUBLIC \"" + doctype[0] + "\" \"" + (doctype[1] == null ? "" : doctype[1]) + "\">\n");
			} else {
				out.write("<!DOCTYPE " + tag + ">\n");
			}
			writeElement(out, root, null, "");
			out.close();
			File file = new File(fileName);
			if (backupOldFiles && file.exists()) {
				File bak = new File(fileName + ".bak");
				bak.delete();
				if (!file.renameTo(bak)) {
					Trace.logWarn("sauvegarde de " + fileName + " en " + bak + " impossible");
				}
			}
			OutputStream os = new FileOutputStream(file);
			try {
				bytes.writeTo(os);
			} finally {
				os.close();
			}
		} catch (IOException ioe) {
			throw new AppliError(ioe, "écriture du document XML " + fileName);
		} catch (AppliError ae) {
			throw ae;
		} catch (AppliException ae) {
			throw new AppliError(ae, "écriture du document XML " + fileName);
		} finally {
			classLoader.setSerializerSupport(null);
			if (listener != null) {
				listener.xmlEvent(new XmlEvent(this, EVENT_AFTER_WRITE));
			}
		}
	}

	private void writeElement(Writer out, Object obj, Class declared, String indent) throws IOException, AppliException {
		String tag = XmlClassLoader.getTagName(obj, declared);
		XmlClassLoader.Member[] members = XmlClassLoader.getMembers(obj.getClass());
		Object defaults = writeDefaultValues ? null : getDefaultInstance(obj.getClass());
		out.write(indent);
		out.write('<');
		out.write(tag);
		for (int i = 0; i < members.length; i++) {
			XmlClassLoader.Member m = members[i];
			if (m.kind != XmlClassLoader.Member.SIMPLE) {
				continue;
			}
			Object value = m.get(obj);
			if (defaults != null && value != null && value.equals(m.get(defaults))) {
				continue;
			}
			String str = XmlClassLoader.toXmlString(value, m.choices);
			if (str != null) {
				out.write(' ');
				out.write(m.name);
				out.write("=\"");
				out.write(escape(str, true));
				out.write('"');
			}
		}
		boolean open = false;
		String childIndent = indent + INDENT;
		for (int i = 0; i < members.length; i++) {
			XmlClassLoader.Member m = members[i];
			if (m.kind == XmlClassLoader.Member.SIMPLE) {
				continue;
			}
			Object value = m.get(obj);
			if (value == null) {
				continue;
			}
			if (!open) {
				out.write(">\n");
				open = true;
			}
			if (m.kind == XmlClassLoader.Member.BEAN) {
				writeElement(out, value, m.valueType, childIndent);
				continue;
			}
			int n = Array.getLength(value);
			for (int k = 0; k < n; k++) {
				Object v = Array.get(value, k);
				if (v == null) {
					continue;
				}
				if (m.kind == XmlClassLoader.Member.BEAN_ARRAY) {
					writeElement(out, v, m.valueType, childIndent);
					continue;
				}
				String text;
				if (m.kind == XmlClassLoader.Member.SIMPLE_ARRAY) {
					text = XmlClassLoader.toXmlString(v, null);
				} else {
					StringBuilder row = new StringBuilder();
					for (int c = 0; c < Array.getLength(v); c++) {
						if (c > 0) {
							row.append(' ');
						}
						row.append(XmlClassLoader.toXmlString(Array.get(v, c), null));
					}
					text = row.toString();
				}
				out.write(childIndent + "<" + m.getElementTag() + ">" + escape(text, false) + "</" + m.getElementTag() + ">\n");
			}
		}
		if (obj instanceof Table && ((Table) obj).getElements() != null) {
			Table table = (Table) obj;
			String text = new TableConverter().toXmlString(table.getElements(), XmlReader.getTableVariable(classLoader),
				table, new String[] {TableConverter.class.getName()});
			if (!open) {
				out.write(">\n");
				open = true;
			}
			out.write(escape(text, false));
			if (!text.endsWith("\n")) {
				out.write('\n');
			}
		}
		if (open) {
			out.write(indent + "</" + tag + ">\n");
		} else {
			out.write("/>\n");
		}
	}

	private Object getDefaultInstance(Class c) {
		if (!defaultInstances.containsKey(c)) {
			defaultInstances.put(c, XmlClassLoader.createDefaultInstance(c));
		}
		return defaultInstances.get(c);
	}

	/**
	 * remplace les caractères réservés, et ceux hors ISO-8859-1, par des références ; les
	 * caractères de contrôle que XML 1.0 n'admet pas sont omis
	 */
	static String escape(String s, boolean attribute) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); ) {
			int c = s.codePointAt(i);
			i += Character.charCount(c);
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append(attribute ? "&quot;" : "\"");
					break;
				case '\t':
				case '\n':
				case '\r':
					if (attribute) {
						sb.append("&#").append(c).append(';');
					} else {
						sb.append((char) c);
					}
					break;
				default:
					if (c > 0xFF) {
						sb.append("&#").append(c).append(';');
					} else if (c >= ' ') {
						sb.append((char) c);
					}
			}
		}
		return sb.toString();
	}
}
