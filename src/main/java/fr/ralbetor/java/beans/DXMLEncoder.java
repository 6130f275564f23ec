/*
 * Writes an object to a file as java.beans XML. An object that implements XMLSerialization
 * supplies the persistence delegate used for its own class. If the file cannot be opened, the
 * method throws an AppliException with a localized message. Once the encoder is created, it is
 * closed in the finally block, which finishes the document.
 */
package fr.ralbetor.java.beans;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;

import java.beans.ExceptionListener;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class DXMLEncoder
{
	private final static DresourceBundle res = DresourceBundle.getBundle(DXMLEncoder.class);

	public static void createXMLFromObject(File xmlFile, Object obj) throws AppliException
	{
		XMLEncoder encoder = null;
		try {
				BufferedOutputStream out = null;
				try {
						out = new BufferedOutputStream(new FileOutputStream(xmlFile));
				}catch (Exception ex) {
						throw new AppliException(res.getFormattedString("IOException", xmlFile.getName()));
				}

				encoder = new XMLEncoder(out);
    	    	// The encoder hands the exceptions it meets while writing to this listener, which
    	    	// discards them, so writeObject goes on past values it cannot encode.
    	    	ExceptionListenerNoMessage exceptionListener = new ExceptionListenerNoMessage();
        		encoder.setExceptionListener(exceptionListener);
				if(obj instanceof XMLSerialization)
						encoder.setPersistenceDelegate(obj.getClass(),
							((XMLSerialization)obj).getPersistenceDelegate());
				encoder.writeObject(obj);
		}catch(AppliException aexc) {
				throw aexc;
		}catch(Exception ex) {
				new AppliException(ex).process();
		} finally {
				if(encoder != null)
						encoder.close();
		}
	}


	public static class ExceptionListenerNoMessage implements ExceptionListener
	{
		@Override
    	public void exceptionThrown(Exception e) {}
	}

}
