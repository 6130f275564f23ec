package fr.m2m.multi2000.report.reportdataextend;

import fr.m2m.multi2000.report.reportdata.ElementList;
import fr.m2m.multi2000.report.reportdata.ReportData;

/** Extension de ElementList pour les traductions. */
public class ElementListEx extends ElementList {

	/** Retourne le nom de la liste dans la langue demande.
	 * @param reportData  porteur des langues courantes.	
	 * @return  nom de la liste. */
	public String getNameLangueCour(ReportData reportData) {
		String name=null;
		// Index 0, 1 and 2 select the first, second and third translated name; any other index
		// throws rather than returning null.
		switch (reportData.getDefaultLanguage()) {
		case 0:
			name=getNameL1();
			break;
		case 1:
			name=getNameL2();
			break;
		case 2:
			name=getNameL3();
			break;	
		default :
			throw new RuntimeException("Unknown language");
		}
		
		/* Si la chaine recherchee est a null, se rabbatre sur la premiere */
		if (name==null) {
			// A missing translation falls back to the first name, so the result is null only when
			// the first name is null too.
			name=getNameL1();
		}
		return name;
	}
}
