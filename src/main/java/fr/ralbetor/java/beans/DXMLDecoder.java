package fr.ralbetor.java.beans;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.Component;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Relit un objet ecrit par {@link DXMLEncoder} ; un objet {@link XMLSerialization} est ensuite
 * reconstruit par updateAfterSerialization().
 */
public class DXMLDecoder {

	private final static DresourceBundle res = DresourceBundle.getBundle(DXMLDecoder.class);

	public static Object createObjectFromXMLFile(File xmlFile) throws AppliException {
		InputStream in;
		try {
			in = new BufferedInputStream(new FileInputStream(xmlFile));
		} catch (Exception ex) {
			throw new AppliException(ex, res.getFormattedString("IOException", xmlFile.getName()));
		}
		XMLDecoder decoder = new XMLDecoder(in, null, new DXMLEncoder.ExceptionListenerNoMessage());
		Object obj;
		try {
			obj = decoder.readObject();
		} catch (Exception ex) {
			// fichier vide ou sans objet
			throw new AppliException(ex, res.getFormattedString("IOException", xmlFile.getName()));
		} finally {
			decoder.close();
		}
		if (obj instanceof XMLSerialization)
			((XMLSerialization) obj).updateAfterSerialization();
		return obj;
	}

	/**
	 * Relit un composant par fichier ; un fichier absent ou qui ne contient pas un composant
	 * donne null a sa place.
	 */
	public static Component[] createComponentsFromXMLFiles(File[] files) throws AppliException {
		if (files == null)
			return null;
		Component[] res = new Component[files.length];
		for (int i = 0; i < files.length; i++) {
			if (files[i] == null || !files[i].exists())
				continue;
			Object o = createObjectFromXMLFile(files[i]);
			if (o instanceof Component)
				res[i] = (Component) o;
		}
		return res;
	}
}
