/*
 * Extends GatesDataManager with loading from an XML URL and with checks on the gate array before
 * it is stored. createFromXmlFile turns every read or cast failure into an AppliException.
 * setGateImpls renumbers the gates by position and clears synchro links that do not point to an
 * earlier gate, then passes the array to the superclass setter.
 */
package fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimplextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.plugins.gatesprocessingplugin.gateimpl.GateImpl;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.beans.PropertyVetoException;
import java.net.URL;

/**
 * This class is a XmlPersistent. -> inheritance/overriding of methods
 * It defines n Gates.
 */
public class GatesDataManagerEx extends GatesDataManager {
	private static final DresourceBundle res=DresourceBundle.getBundle(GatesDataManagerEx.class);
  /**
   * Reads a GatesDataManager from an xml file
   */
  public static GatesDataManager createFromXmlFile(URL url) throws AppliException{
    try {
    	XmlReader xmlReader = new XmlReader(new XmlClassLoader());
    	return (GatesDataManager)xmlReader.read(url);
	}
    catch(ClassCastException ec){
      // The XML was read but its root object is not a GatesDataManager. The message includes the
      // URL's file part.
      throw new AppliException(res.getString("File_")+url.getFile()+res.getString("is_not_a_ANALIS_file"));
    }
    catch (Exception exc) {
      throw new AppliException(exc);
    }
	}	

  /**
   * To ensure that the index is correct in Gate 
   */
  public void setGateImpls(GateImpl[] g) throws PropertyVetoException {
  	if(g!= null) {
  		for(int i=0; i<g.length; i++) {
  			g[i].setIndex(i);
  		}
  	}
  	if (g != null) {
  		for (int i = 0; i < g.length; i++) {
  			// This runs after the renumbering loop because it compares against the new index. For
  			// example, the gate at index 2 with a synchroStart of 2 or 5 gets -1, while 0 or 1 is
  			// kept.
  			if (g[i].getSynchroStart() >= g[i].getIndex())
  				g[i].setSynchroStart(-1);
  			if (g[i].getSynchroEnd() >= g[i].getIndex())
  				g[i].setSynchroEnd(-1);
  		}
  	}
  	super.setGateImpls(g);
  }
}
