package fr.m2m.m2kapi;

import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.rafaleparameters.RafaleParameters;
import fr.callarex.tools.CivaSourceReporting;

/**
 * Reads one salvo's civa_parameters file lazily on the first query and keeps the resulting
 * reporting object for later calls.
 */
public class EssentialParameters implements IEssentialParameters {

	private final String fileName;
	private final int salvoId;
	private final Rafale rafale;
	private final M2kData root;

	CivaSourceReporting csReporting = null;

	/**
	 * 
	 * @param fileName : absolute path of the putm file (M2kData) + file name witout extension.
	 * @param salvoId : the salvo id 
	 * @param rafale : required to read civa_sources and motifgroups 
	 * @param root : required to read channels
	 */
	public EssentialParameters(String fileName, int salvoId, Rafale rafale,
			M2kData root) {
		this.fileName = fileName;
		this.salvoId = salvoId;
		this.rafale = rafale;
		this.root = root;
	}

    /* (non-Javadoc)
	 * @see fr.m2m.m2kapi.IEssentialParameters#getParameter(enumeration fr.m2m.m2kapi.IEssentialParameters.EssentialParametersEnum)
	 */
    @Override
	public String getParameter(EssentialParametersEnum type) {
    	init();
		if (csReporting==null)
			return null;
		String id = type.getParameterId();
		String val = csReporting.getParameter(id);
    	return val;
    }

	/**
	 * Does nothing once csReporting is set, so the file is parsed at most once after a successful
	 * read. After a failed read it stays null, and every later call tries the file again.
	 */
	private void init() {
		if (csReporting != null)
			return;
		// Path example: fileName "C:/data/run" with salvoId 3 gives
		// "C:/data/run/CivaParameters/civa_parameters_3.xml".
		String cParamFile = fileName + "/CivaParameters/"
				+ "civa_parameters_" + salvoId + ".xml";
		// Any failure, whether a missing file, a parse error or an object that is not
		// RafaleParameters, is swallowed here, and callers only see null.
		try {
			XmlClassLoader classLoader = new XmlClassLoader();
			XmlReader xml = new XmlReader(classLoader);
			RafaleParameters rafaleParameters = (RafaleParameters) xml
					.read(cParamFile);
			csReporting = new CivaSourceReporting(rafaleParameters, salvoId, rafale,root);
		}
		catch (Exception e)
		{
			csReporting=null;
		}
	}


	/* (non-Javadoc)
	 * @see fr.m2m.m2kapi.IEssentialParameters#getParameterIdLocalized(enumeration fr.m2m.m2kapi.IEssentialParameters.EssentialParametersEnum)
	 */
	@Override
	public String getParameterIdLocalized(EssentialParametersEnum type) {
    	// The lookup below is static and does not use csReporting, but it still returns null when
    	// the salvo file could not be read.
    	init();
		if (csReporting==null)
			return null;
		String id = type.getParameterId();
		String val = CivaSourceReporting.getParameterIdLocalized(id);
    	return val;
	}

}
