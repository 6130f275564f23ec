package fr.callarex.portesaveextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.callarex.portesave.PorteSave;
import fr.callarex.portesave.PortesaveFactory;

import java.net.URL;

/**
 * Fichier de sauvegarde des portes d'une rafale.
 */
public class PorteSaveEx extends PorteSave {
	private static DresourceBundle res = DresourceBundle.getBundle(PorteSaveEx.class);

	/* lecture d'un fichier XML (dtd2java) de portes */
	public static PorteSave createFromXmlFile(URL url) throws AppliException {
		// A file whose root object is not a PorteSave is reported as an unexpected file.
		try {
			XmlReader xmlReader = new XmlReader(new XmlClassLoader());
			return (PorteSave) xmlReader.read(url);
		} catch (ClassCastException ce) {
			throw new AppliException(res.getString("the_file") + " " + url.getFile() + " " + res.getString("unexpected_file"));
		} catch (AppliException ae) {
			throw ae;
		} catch (Exception exc) {
			throw new AppliException(exc);
		}
	}

	/** ecriture du fichier XML (dtd2java) */
	public void writeToXmlFile(String xmlFileFullPath, boolean writeDefaultValues) throws AppliException {
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(PortesaveFactory.getDtdPublicId(), PortesaveFactory.getDtdName());
		XmlWriter writer = new XmlWriter(classLoader);
		writer.setWriteDefaultValues(writeDefaultValues);
		writer.write(this, xmlFileFullPath);
		TreeNodeDataChangedUtil.setDataChanged(this, false);
	}
}
