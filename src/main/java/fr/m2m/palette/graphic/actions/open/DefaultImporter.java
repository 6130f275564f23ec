/*
 * Loads a palette from a ".pal.xml" JAXB document or a ".bin" Java serialization stream, and
 * convert returns it unchanged. Any other extension yields null. An XML parse failure also yields
 * null, after its stack trace is printed. A ClassNotFoundException during deserialization falls
 * back to a freshly built default extended palette.
 */
package fr.m2m.palette.graphic.actions.open;

import fr.m2m.palette.Palette;
import fr.m2m.palette.catalog.Catalog;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.factory.PaletteBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DefaultImporter extends AbstractImporter<Palette>{
	
	@Override
	public Palette open(String path) throws IOException {
		// This stream is opened for every path, so a missing file throws FileNotFoundException
		// before the extension is checked; only the ".bin" branch reads from it.
		FileInputStream stream=new FileInputStream(path);
		PaletteEx palette=null;
		try{
			if(path.endsWith(".pal.xml")){
				try {
					JAXBContext jaxb = JAXBContext.newInstance(PaletteEx.class);

					Unmarshaller xmlConverter = jaxb.createUnmarshaller();
					InputStream is = new FileInputStream(new File(path));
					InputStreamReader isw = new InputStreamReader(is, "UTF-8");
					// Parseur qui ne résout pas les entités externes
					SAXParserFactory parserFactory = SAXParserFactory.newInstance();
					parserFactory.setNamespaceAware(true);
					parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					// The XML is decoded as UTF-8, and the SAX reader is set to skip external
					// general and parameter entities and not to load external DTDs.
					SAXSource source = new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(isw));
					palette=(PaletteEx) xmlConverter.unmarshal(source);
					isw.close();
				} catch (JAXBException | ParserConfigurationException | SAXException e) {
					e.printStackTrace();
				}
			}
			if(path.endsWith(".bin")){
				ObjectInputStream objectStream=new ObjectInputStream(stream){
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// A class that Catalog.isPaletteContentClass rejects raises
						// InvalidClassException, which is an IOException, so it leaves open and
						// makes importPalette return null.
						if(!Catalog.isPaletteContentClass(desc.getName())){
							throw new InvalidClassException(desc.getName(), "classe non autorisée");
						}
						return super.resolveClass(desc);
					}
				};
				palette=(PaletteEx) objectStream.readObject();
				objectStream.close();
			}
		}catch(ClassNotFoundException e){
			palette=(PaletteEx) PaletteBuilder.extendedBuilder.Build();
		}
		stream.close();
		return palette;
	}
	@Override
	public Palette convert(Palette oldPalette) {
		return oldPalette;
	}

}
