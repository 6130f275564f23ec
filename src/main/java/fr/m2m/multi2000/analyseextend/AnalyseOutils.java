/*
 * Static helpers for the analysis. They truncate a value to a number of decimals, test whether a
 * measurement model and a table model report equal sources, and pick the data object whose source,
 * view and zone names all match.
 */
package fr.m2m.multi2000.analyseextend;

import fr.m2m.multi2000.analyseinterfaces.IAnalyseDatas;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseModelMesure;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseTableModel;

import java.util.ArrayList;

public class AnalyseOutils {

    /**
     * Uses floor, not rounding: format(3.14159, 2) gives floor(314.159)/100 = 3.14, and
     * format(-1.234, 2) gives floor(-123.4)/100 = -1.24.
     */
    public static double format(double tab, int nbDecimale) {
    	double coeff = Math.pow(10, nbDecimale);
    	return (Math.floor(tab*coeff))/coeff;
    }
    
	public static boolean isSameSource(IAnalyseModelMesure modelMesure, IAnalyseTableModel tableModel) {
		boolean isSame = false;
		isSame = modelMesure.getAnalyseSource().equals(tableModel.getAnalyseSource());
		return isSame;
	}
	
    /**
     * Returns null for a null or empty list, or when nothing matches. The loop does not stop
     * early, so if several objects match, the last one in the list is returned.
     */
    public static IAnalyseDatas chercheObjetUnique(ArrayList<IAnalyseDatas> datas, String nameSource, String nameVue, String nameZoneMesure) {
        IAnalyseDatas analyseDatas = null;
    
        if (datas == null) return analyseDatas;
        if (datas.size() == 0) return analyseDatas;
        
    	for(int i = 0; i < datas.size(); i++) {
    		if(datas.get(i).getAnalyseNameSource().equals(nameSource) &&
    		   datas.get(i).getAnalyseNameVue().equals(nameVue) &&
    		   datas.get(i).getAnalyseNameZoneMesure().equals(nameZoneMesure)) {
    			analyseDatas = datas.get(i); 
    		}
     	}
    	
    	return analyseDatas;
    }
}
