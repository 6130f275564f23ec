/*
 * Loads a TofdSave tree from an XML document and writes one back out, both through the dtd2java
 * reader and writer; writing also clears the tree's data-changed flag.
 */
package fr.callarex.tofdsaveextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.callarex.tofdsave.TofdSave;

import java.net.URL;

public class TofdSaveEx extends TofdSave {
	private static DresourceBundle res = DresourceBundle.getBundle(TofdSaveEx.class);

	/* basic creation from an external XML (dtd2java) file */
	public static TofdSave createFromXmlFile(URL url) throws AppliException {
		try {   
			XmlReader xmlReader=new XmlReader(new XmlClassLoader());
			// A document whose root maps to another class fails this cast and is reported as an
			// unexpected file, naming the URL's file part.
			return (TofdSave) xmlReader.read(url);
		} catch (ClassCastException ce){
		 throw new AppliException(res.getString("the_file")+" "+url.getFile()+" "+res.getString("unexpected_file"));
		} catch (AppliException ae) {
			throw ae;
		} catch (Exception exc) {
			throw new AppliException(exc);
		}      
	}
	
	/** writes to xml file (wrapper for the dtd2java method) */
	public void writeToXmlFile(String xmlFileFullPath, boolean writeDefaultValues) throws AppliException {
		XmlClassLoader classLoader = new XmlClassLoader();
		// The DTD is registered with the class loader before the writer is built from it.
		classLoader.parseDtd("-//FR.MULTI2000//DTD tofdsave.tofdsave//FR", "tofdsave.dtd");
		XmlWriter writer = new XmlWriter(classLoader);
		writer.setWriteDefaultValues(writeDefaultValues);
		writer.write(this, xmlFileFullPath);
		// Reached only when the write did not throw, so a failed write leaves the tree marked as
		// changed.
		TreeNodeDataChangedUtil.setDataChanged(this, false);
	}
}
